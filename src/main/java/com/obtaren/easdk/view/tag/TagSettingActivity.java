/*
 * Reads the tagged page's class and web address from the launching intent, then hosts a selection
 * fragment that is given this activity. Choosing the page builds a row for the class, plus one for
 * the web page when there is one, and shows them above an alias field in a dialog. Confirming
 * uploads the alias with the class as context. Any dismissal of the dialog finishes the activity,
 * and destroying it shows the floating tag icon again.
 */
package com.obtaren.easdk.view.tag;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.easdk.R;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened from the page tag icon with the tagged page's class ("url") and its web page ("h5"):
 * choosing the page asks for an alias and uploads it; leaving shows the icon again.
 */
public class TagSettingActivity extends FragmentActivity implements TagFragmentSelect.FragmentClickEvent {
    private String url;
    private String h5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        h5 = getIntent().getStringExtra("h5");
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding another would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new TagFragmentSelect(this))
                    .commit();
        }
    }

    @Override
    public void onFragmentClickPage() {
        // Null root, because the view goes into a dialog that sizes it.
        View view = LayoutInflater.from(this).inflate(R.layout.ea_tag_view, null);
        List<Map<String, String>> items = new ArrayList<>();
        Map<String, String> page = new HashMap<>();
        page.put("viewType", "activity");
        page.put("url", url);
        // The title is the class name too, so the row shows the same value twice.
        page.put("title", url);
        items.add(page);
        // The web row is optional; an absent or empty extra leaves only the activity row.
        if (!TextUtils.isEmpty(h5)) {
            Map<String, String> web = new HashMap<>();
            web.put("viewType", "h5");
            web.put("url", h5);
            web.put("title", h5);
            items.add(web);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new RecyclerViewAdapter(this, items));
        final EditText editTextTag = view.findViewById(R.id.page_tag);
        // The field's text is read when confirm is pressed, not when the dialog is built.
        new AlertDialog.Builder(this)
                .setTitle("标注页面")
                .setView(view)
                .setNeutralButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the page class goes into the context, not the web address; the
                        // alias is sent as typed, even when empty.
                        Map<String, Object> xcontext = new HashMap<>();
                        xcontext.put("$url", url);
                        PageTagManager.getInstance().pageViewUpload(editTextTag.getText().toString(), xcontext);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on any dismissal (either button, back or a tap outside), so the
                        // activity closes with its dialog.
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onFragmentClickItem() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The icon is looked up by the name "iconView"; when no such window exists nothing is
        // shown.
        IFloatWindow icon = FloatWindow.get("iconView");
        if (icon != null) {
            icon.show();
        }
    }
}
