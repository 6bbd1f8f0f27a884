/*
 * Shows one search suggestion as a line of text with the typed keyword greyed out, and reports a
 * tap through the event bus. onBindViewHolder takes the first string of the LinkWord's list, marks
 * the first occurrence of the keyword with a grey foreground span, and sets a listener that posts
 * the LinkWord.
 */
package com.qx.qmflh.ui.search.linkvb;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.qmflh.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 联想词viewBinder
 */
public class LinkWordViewBinder extends ItemViewBinder<LinkWord, LinkWordViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_link_word, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LinkWord item) {

        // The list must be non-empty and the keyword non-null, since both are used here without
        // checks.
        String content = item.getList().get(0);
        String key_word = item.getKeyWord();
        holder.spanTextView.setText(content);

        SpannableString spannableString = new SpannableString(content);
        // Example: content apple juice with keyword apple gives start 0 and end 5, greying
        // characters 0 to 4; a keyword absent from the content gives -1 and no span.
        if (content.length() >= key_word.length()) {
            //获取填充词在联想词中出现的起始位置
            int start = content.indexOf(key_word);
            //获取填充词在联想词中出现的结束位置，为起始位置+填充词长度
            int end = start + key_word.length();
            //因为indexof在找不到时会返回-1，所以要判断开始位置大于等于0
            if (start >= 0) {
                //这一步是将填充词设置为灰色
                spannableString.setSpan(new ForegroundColorSpan(
                                Color.parseColor("#999999")), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.spanTextView.setText(spannableString);

        holder.itemView.setOnClickListener(v -> {
            // Posts code 3 with the whole bound LinkWord, so subscribers get the keyword and the
            // full list, not just the shown text.
            EventBusUtils.post(new EventMessage<>(3, item));
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {
            }

        });

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.spanTextView)
        TextView spanTextView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
