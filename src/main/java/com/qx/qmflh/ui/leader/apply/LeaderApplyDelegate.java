/*
 * Fills the leader-apply screen. When data initialisation runs, it sets a description made of
 * alternating plain and clickable text pieces. Tapping the invite image opens a web page. The
 * presenter arrives through showData and is stored.
 */
package com.qx.qmflh.ui.leader.apply;

import com.qx.base.config.HostConfig;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.SpanTextView;
import com.qx.app.utils.AppRouter;

import java.util.ArrayList;
import java.util.List;

public class LeaderApplyDelegate extends BaseDelegate implements LeaderApplyConstruct.View {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;

    @BindView(R.id.desc_tv)
    SpanTextView descTv;
    @BindView(R.id.invite_friend_img)
    ImageView inviteFriendImg;
    private LeaderApplyConstruct.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leader_apply;
    }

    /**
     * Builds eight pieces in display order, alternating plain and clickable and starting with a
     * plain one; the four clickable pieces hold the figures. Line breaks inside the texts split
     * the description across lines, so the order of the list is the order on screen.
     */
    private List<SpanTextView.SpanItem> buildSpanItems() {
        List<SpanTextView.SpanItem> spanItems = new ArrayList<>();
        SpanTextView.SpanItem s1 = new SpanTextView.PlainSpanItem();
        s1.setText("申请成为团长，每月立赚");
        spanItems.add(s1);

        SpanTextView.SpanItem s2 = new SpanTextView.ClickSpanItem();
        s2.setText("2000+");
        spanItems.add(s2);

        SpanTextView.SpanItem s3 = new SpanTextView.PlainSpanItem();
        s3.setText(".团长专享公益贡献奖励+团队金币奖励\n升级为团长，立享专属收益（团长福利）百万商品，购物都返钱，年省约");
        spanItems.add(s3);

        SpanTextView.SpanItem s4 = new SpanTextView.ClickSpanItem();
        s4.setText("￥14593\n");
        spanItems.add(s4);

        SpanTextView.SpanItem s5 = new SpanTextView.PlainSpanItem();
        s5.setText("粉丝购物，平台捐款，你得超级贡献奖励，月超￥1000\n开心赚钱，收益 。团员赚钱，额外奖励");
        spanItems.add(s5);

        SpanTextView.SpanItem s6 = new SpanTextView.ClickSpanItem();
        s6.setText("20%");
        spanItems.add(s6);

        SpanTextView.SpanItem s7 = new SpanTextView.PlainSpanItem();
        s7.setText("成为团长预估月收益：");
        spanItems.add(s7);

        SpanTextView.SpanItem s8 = new SpanTextView.ClickSpanItem();
        s8.setText("￥2000+");
        spanItems.add(s8);

        return spanItems;
    }

    @Override
    public void initData() {
        super.initData();
        // The click listener body is empty, so tapping a clickable piece does nothing beyond what
        // SpanTextView itself does.
        descTv.setText(buildSpanItems(), new SpanTextView.SpanClickListener() {
            @Override
            public void onSpanClick(int position) {

            }
        });
    }

    @Override
    public void showData(LeaderApplyConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.invite_friend_img)
    public void onClick() {
        // The address is the PROMO host from HostConfig followed by a fixed hash route and query.
        // AppRouter opens it in a web view.
        String url = HostConfig.get(HostConfig.PROMO) + "/#/app_h5/captain_red_packet_invite_v2?fromScene=captain_invite";
        AppRouter.openWebView(url);
    }
}
