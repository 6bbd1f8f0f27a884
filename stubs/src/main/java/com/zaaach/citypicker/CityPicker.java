// Replacement of citypicker's CityPicker (com.zaaach.citypicker, not served): a dialog listing the hot cities; a tap picks one.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    public static final String TAG = "CityPicker";

    private final FragmentActivity activity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener listener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities == null ? new ArrayList<>() : hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only the hot cities are listed, and onLocate is never called in this stub, unlike the
     * library's picker, which lists all cities and calls onLocate to ask for the current location.
     */
    public void show() {
        PickerDialog dialog = new PickerDialog();
        dialog.picker = this;
        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    /** The dialog: one row per hot city. */
    public static class PickerDialog extends DialogFragment {
        CityPicker picker;
        private boolean picked;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(requireActivity());
            ListView list = new ListView(requireActivity());
            List<String> names = new ArrayList<>();
            for (City city : picker.hotCities) {
                names.add(city.getName());
            }
            list.setAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener((parent, view, position, id) -> {
                picked = true;
                dismiss();
                if (picker.listener != null) {
                    picker.listener.onPick(position, picker.hotCities.get(position));
                }
            });
            dialog.setContentView(list);
            return dialog;
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            super.onCancel(dialog);
            if (!picked && picker != null && picker.listener != null) {
                picker.listener.onCancel();
            }
        }
    }
}
