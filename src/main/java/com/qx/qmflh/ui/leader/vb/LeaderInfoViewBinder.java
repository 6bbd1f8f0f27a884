/*
 * Renders a team leader's profile card in a multitype RecyclerView list and wires its buttons to
 * app routes. onCreateViewHolder inflates item_leader_info into a ViewHolder whose fields
 * ButterKnife fills. onBindViewHolder copies the LeaderInfo values into those views and starts the
 * scrolling banner of user heads on the first bind. It also sets click handlers that open React,
 * URL or web pages or copy the WeChat ID, each reporting the click to the tracking helper. The
 * context passed to the constructor is shared by image loading, the banner adapter and the
 * clipboard.
 */
package com.qx.qmflh.ui.leader.vb;

import com.qx.base.config.HostConfig;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qx.base.utils.ClipboardUtil;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.verticalbannerview.VerticalBannerView;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;

public class LeaderInfoViewBinder extends ItemViewBinder<LeaderInfo, LeaderInfoViewBinder.ViewHolder> {

    /**
     * Used for Glide requests, for creating the banner adapter and for clipboard access.
     */
    private Context context;

    /**
     * Created on the first bind and then kept for the binder's lifetime. Its non-null value is
     * what stops later binds from rebuilding the banner.
     */
    private VerticalBannerAdapter bannerAdapter;

    public LeaderInfoViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_leader_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LeaderInfo leaderInfo) {
        // A new options object is built on every bind. Glide.with(context) is tied to this binder's
        // context, not to the holder's view.
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop());

        // asBitmap together with the CircleCrop transform draws the head image as a circle.
        Glide.with(context).asBitmap().load(leaderInfo.getHeadImgUrl()).apply(options).into(holder.headImg);
        holder.leaderName.setText(leaderInfo.getName());
        // The level is shown with a prefix; for example, level 3 is shown as Lv3.
        holder.levelNum.setText("Lv" + leaderInfo.getLevel());
        holder.levelOnePerson.setText(String.valueOf(leaderInfo.getOneNum()));
        holder.levelTwoPerson.setText(String.valueOf(leaderInfo.getTwoNum()));
        // setText followed by append builds one line: the label and the WeChat ID, then a fixed
        // suffix.
        holder.wxNumber.setText("团长助理微信：" + leaderInfo.getTeamLeaderWx());
        holder.wxNumber.append("（多赚20倍)");
        // The banner is only set up once, with the first bound item's data
        if (bannerAdapter == null) {
            // Later binds, whatever item or holder they use, leave the banner and its data
            // untouched. start begins scrolling only after the adapter is set.
            bannerAdapter = new VerticalBannerAdapter(context, leaderInfo.getUserHeadBeans());
            holder.verticalBannerView.setAdapter(bannerAdapter);
            holder.verticalBannerView.start();
        }


        // Listeners are replaced on every bind, so a recycled holder's handlers act on the item
        // most recently bound to it. Tracking runs after navigation, and its errors are ignored.
        holder.levelOneNum.setOnClickListener(view -> {
            AppRouter.openUrl("qmflh://reactNativePage?routeName=MyAgency&props=%7B%22type%22%3A1%7D");
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable ignored) {
            }
        });

        // Opens the same MyAgency route as the first-level counter, with a different props value.
        holder.levelTwoNum.setOnClickListener(view -> {
            AppRouter.openUrl("qmflh://reactNativePage?routeName=MyAgency&props=%7B%22type%22%3A2%7D");
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable ignored) {
            }
        });

        holder.inviteMember.setOnClickListener(view -> {
            // Status 0 opens the invite page. Any other value, 1 included, opens the index page,
            // because both remaining branches build the same URL. Each URL is prefixed with the
            // HD_PROMO host from HostConfig, read at click time.
            int redPacketActivityStatus = leaderInfo.getRedPacketActivityStatus();
            if (redPacketActivityStatus == 0) {
                AppRouter.openWebView(HostConfig.get(HostConfig.HD_PROMO) + "/#/app_h5/captain_red_packet_invite_v2?fromScene=captain_invite");
            } else if (redPacketActivityStatus == 1) {
                AppRouter.openWebView(HostConfig.get(HostConfig.HD_PROMO) + "/#/app_h5/captain_red_packet_index?fromScene=red_packet_button_invite");
            } else {
                AppRouter.openWebView(HostConfig.get(HostConfig.HD_PROMO) + "/#/app_h5/captain_red_packet_index?fromScene=red_packet_button_invite");
            }
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable ignored) {
            }
        });

        holder.upLeaderLevel.setOnClickListener(view -> {
            AppRouter.openReactPage("TeamClassIntrouce");
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            } catch (Throwable ignored) {
            }
        });

        // Delegates to copyWechat, which does its own click tracking.
        holder.cpWx.setOnClickListener(v -> copyWechat(leaderInfo, v));


    }

    /**
     * Copies the value of getTeamLeaderWx to the clipboard, confirms with a short toast, then
     * reports the click. Any Throwable from tracking is ignored.
     */
    private void copyWechat(LeaderInfo leaderInfo, View v) {
        ClipboardUtil.set(context, leaderInfo.getTeamLeaderWx());
        ToastUtils.showShortMessage("复制成功");
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable ignored) {
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vertical_banner_view)
        VerticalBannerView verticalBannerView;
        @BindView(R.id.head_img)
        ImageView headImg;
        @BindView(R.id.leader_name)
        TextView leaderName;
        @BindView(R.id.level_num)
        TextView levelNum;
        @BindView(R.id.invite_member)
        TextView inviteMember;
        @BindView(R.id.level_one_person)
        TextView levelOnePerson;
        @BindView(R.id.level_two_person)
        TextView levelTwoPerson;
        @BindView(R.id.wx_number)
        TextView wxNumber;
        @BindView(R.id.cp_wx)
        TextView cpWx;
        @BindView(R.id.level_one_num)
        LinearLayout levelOneNum;
        @BindView(R.id.level_two_num)
        LinearLayout levelTwoNum;
        @BindView(R.id.up_leader_level)
        TextView upLeaderLevel;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
