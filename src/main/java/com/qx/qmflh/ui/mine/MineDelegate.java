/*
 * Holds the mine tab's views and carries out MinePresenter's calls. showData stores the presenter;
 * initData, which dereferences it, then finds the views, attaches the presenter's adapter, and
 * wires pull-to-refresh and retry. After that the presenter drives the empty state, header colour,
 * unread badge and guide opening through the View methods.
 */
package com.qx.qmflh.ui.mine;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.mine.vb.VIPInfo;
import com.qx.qmflh.ui.userlead.LeadNavigator;
import com.qx.qmflh.ui.view.EmptyLayout;

/**
 * View of the mine tab: a header with the unread letter count above the user centre list
 * (VIP card, rights money, menu grid, banners) that MinePresenter fills.
 */
public class MineDelegate extends BaseDelegate implements MineConstruct.View {

    private MineConstruct.Presenter presenter;
    private LinearLayout header;
    private TextView unreadCount;
    private SwipeRefreshLayout refreshLayout;
    private EmptyLayout emptyLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void showData(MineConstruct.Presenter presenter) {
        // Must run before initData, which calls presenter.createAdapter and hooks the refresh and
        // retry actions to this presenter.
        this.presenter = presenter;
    }

    @Override
    public void initData() {
        super.initData();
        header = rootView.findViewById(R.id.ll_mine_header);
        unreadCount = rootView.findViewById(R.id.tv_mine_unread_count);
        refreshLayout = rootView.findViewById(R.id.refresh);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(presenter.createAdapter(getActivity()));
        // A pull reloads both the user centre and the unread count.
        refreshLayout.setOnRefreshListener(() -> {
            presenter.refresh();
            presenter.loadData();
        });
        // Retry reloads only the user centre, not the unread count.
        emptyLayout.setRetryClickListener(v -> {
            presenter.refresh();
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable ignored) {
            }
        });
    }

    @Override
    public void showErrorType(int type) {
        emptyLayout.setErrorType(type);
        // Any state but loading ends a pull-to-refresh.
        if (type != EmptyLayout.LOADING) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * MinePresenter hands the answer's guide key here; like the other tabs it opens that guide.
     */
    @Override
    public void openUrl(String url) {
        // Null or empty keys are ignored.
        if (!TextUtils.isEmpty(url)) {
            LeadNavigator.getInstance().navigateToLead(getActivity(), url);
        }
    }

    @Override
    public void showVipInfo(VIPInfo vipInfo) {
        // The header colour depends only on VIP status; vipInfo is dereferenced, so it must not be
        // null.
        header.setBackgroundColor(Color.parseColor(vipInfo.isIsVip() ? "#3B2A12" : "#0D141F"));
    }

    @Override
    public void showUnreadCount(UnreadCount count) {
        int n = count.getData();
        // A count of zero or less hides the badge.
        unreadCount.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
        // The text is capped at 99: a count of 150 shows 99+.
        unreadCount.setText(n > 99 ? "99+" : String.valueOf(n));
    }
}
