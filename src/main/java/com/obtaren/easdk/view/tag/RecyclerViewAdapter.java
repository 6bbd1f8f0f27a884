/*
 * Shows each string map of a list as one text row built in code, with no layout file: the holder
 * wraps a bare TextView, and binding reads the "viewType", "title" and "url" keys of the entry at
 * that position.
 */
package com.obtaren.easdk.view.tag;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * Lists a page's parts for the page tag tool, one line each: type, title and url.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ItemHolder> {
    private final Context context;
    private final List<Map<String, String>> list;

    public RecyclerViewAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Padding values are raw pixels, not dp.
        textView.setPadding(16, 12, 16, 12);
        // RecyclerView.LayoutParams make the row fill the list's width and wrap its text height.
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(textView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Map<String, String> item = list.get(position);
        // A missing key prints as "null"; e.g. {viewType=activity, title=A, url=A} shows
        // "activity: A" with "A" on the line below.
        holder.textView.setText(item.get("viewType") + ": " + item.get("title") + "\n" + item.get("url"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ItemHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
