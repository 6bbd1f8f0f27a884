/*
 * A dislike dialog for the ad SDK that lists an ad's filter words as text rows and reports which
 * one the user tapped. The constructor flattens nested options into one list. FilterWordAdapter
 * renders that list into the TTDislikeListView of the dlg_dislike_custom layout. A tap dismisses
 * the dialog and then passes the chosen word to the OnDislikeItemClick listener.
 * getTTDislikeListViewIds tells the SDK base class which list view belongs to the dialog.
 */
package com.qx.qmflh.module.ttad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.qx.qmflh.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Holds only leaf words after flattening; it is never null but can be empty.
     */
    final List<FilterWord> filterWords;
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(@NonNull Context context, List<FilterWord> filterWords) {
        super(context);
        this.filterWords = flattenFilterWords(filterWords);
    }

    /**
     * Recurses depth-first, replacing each word that has second options with its leaves in order.
     * For example, [A, B{B1, B2}, C] becomes [A, B1, B2, C], and a null input yields an empty
     * list.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> flatten = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord fw : filterWords) {
                if (fw.hasSecondOptions()) {
                    flatten.addAll(flattenFilterWords(fw.getOptions()));
                } else {
                    flatten.add(fw);
                }
            }
        }
        return flatten;
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the layout from getLayoutId to contain lv_dislike_custom; otherwise listView is
        // null and setAdapter throws.
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed first, so it closes even when no listener is set or the
                // listener throws.
                DislikeDialog.this.dismiss();
                if (DislikeDialog.this.onDislikeItemClick != null) {
                    FilterWord fw;
                    // If the item lookup or cast fails, the listener is still notified, with null.
                    try {
                        fw = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable t) {
                        fw = null;
                    }
                    DislikeDialog.this.onDislikeItemClick.onDislike(fw);
                }
                try {
                    // Tracking errors are caught and ignored, so they cannot break the click
                    // handling.
                    ASMProbeHelp.getInstance().trackListView(parent, view, position, false);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        //导入布局资源
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    // 返回布局中的筛选项ListView的id
    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }


    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new TextView on every call instead of reusing convertView. fw.getName()
            // relies on getItem returning a word, which holds because filterWords is never null.
            FilterWord fw = (FilterWord) getItem(position);
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(fw.getName());
            return textView;
        }
    }

    public interface OnDislikeItemClick {
        void onDislike(FilterWord filterWord);
    }
}
