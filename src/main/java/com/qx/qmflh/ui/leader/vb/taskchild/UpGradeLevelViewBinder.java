/*
 * Fills one upgrade row from an UpGradeLevel. onCreateViewHolder inflates item_up_grade_level.
 * onBindViewHolder shows taskDesc, splits subject into two spans for the SpanTextView, and wires
 * the button to open a web page under the activity host. Which page opens depends on
 * redPacketActivityStatus read when the button is clicked, not when the row is bound.
 */
package com.qx.qmflh.ui.leader.vb.taskchild;

import com.qx.base.config.HostConfig;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.SpanTextView;
import com.qx.app.utils.AppRouter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class UpGradeLevelViewBinder extends ItemViewBinder<UpGradeLevel, UpGradeLevelViewBinder.ViewHolder> {

    // Splits the subject into a leading part and its last two characters, each as its own span
    private List<SpanTextView.SpanItem> splitSubject(String subject) {
        // subject must be non-null and at least two characters long: null throws
        // NullPointerException and a shorter string makes substring throw. For "Invite 10" the
        // spans are "Invite " and "10".
        List<SpanTextView.SpanItem> items = new ArrayList<>();
        SpanTextView.SpanItem spanItem1 = new SpanTextView.PlainSpanItem();
        spanItem1.setText(subject.substring(0, subject.length() - 2));
        items.add(spanItem1);
        SpanTextView.SpanItem spanItem2 = new SpanTextView.ClickSpanItem();
        spanItem2.setText(subject.substring(subject.length() - 2));
        items.add(spanItem2);
        return items;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UpGradeLevel item) {
        holder.taskName.setText(item.getTaskDesc());
        holder.addInvitiNum.setText(splitSubject(item.getSubject()), null);
        holder.goToCompleteTask.setOnClickListener(v -> {
            // Read inside the listener, so the value at click time decides: 0 opens the invite
            // page, while 1 or any other value opens the same index page.
            int status = item.getRedPacketActivityStatus();
            if (status == 0) {
                // The URL is the ACTIVITY host from HostConfig followed by a fixed hash route and
                // query.
                AppRouter.openWebView(
                    HostConfig.get(HostConfig.ACTIVITY) + "/#/app_h5/captain_red_packet_invite_v2?fromScene=captain_invite");
            } else if (status == 1) {
                AppRouter.openWebView(
                    HostConfig.get(HostConfig.ACTIVITY) + "/#/app_h5/captain_red_packet_index?fromScene=red_packet_button_invite");
            } else {
                AppRouter.openWebView(
                    HostConfig.get(HostConfig.ACTIVITY) + "/#/app_h5/captain_red_packet_index?fromScene=red_packet_button_invite");

            }
            // Tracking runs after navigation, and anything it throws is dropped.
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {}
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_up_grade_level, parent, false);
        return new ViewHolder(root);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.task_name)
        TextView taskName;

        @BindView(R.id.add_inviti_num)
        SpanTextView addInvitiNum;

        @BindView(R.id.go_to_complete_task)
        TextView goToCompleteTask;

        ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
