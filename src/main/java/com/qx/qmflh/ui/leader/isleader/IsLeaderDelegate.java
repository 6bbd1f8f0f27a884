/*
 * Renders the captain page: it binds the header, contract button, RecyclerView and EmptyLayout,
 * hands the presenter's adapter to the list in initData, and reloads data on each resume and on
 * the empty layout's retry click. The presenter must be injected through showData before initData
 * or onResume run, since both call it. A click on the contract button opens an in-app route and
 * then reports the click to ASMProbeHelp, ignoring any error from that report.
 */
package com.qx.qmflh.ui.leader.isleader;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.userlead.LeadNavigator;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.app.utils.AppRouter;

/**
 * 队长页面
 */
public class IsLeaderDelegate extends BaseDelegate implements IsLeaderConstruct.View {

    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    private IsLeaderConstruct.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leader_is;
    }


    /**
     * Reached through the debouncing listener set up in IsLeaderDelegate_ViewBinding; the tracking
     * call has its own try, so a failure there cannot undo the navigation that already ran.
     */
    @OnClick({R.id.tv_contract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_contract:
                AppRouter.openUrl("qmflh://reactNativePage?routeName=TeamInviter");
                break;
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view,false);
        } catch (Throwable e) {

        }
    }

    @Override
    public void setErrorType(int errorType) {
        emptyLayout.setErrorType(errorType);
    }

    @Override
    public void showGuideKey(String key) {
        // A null or empty key means there is no guide to show, so nothing is opened.
        if (!TextUtils.isEmpty(key)) {
            LeadNavigator.getInstance().navigateToLead(getActivity(), key);
        }
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // getAdapter creates a new adapter and item list on every call, so calling it again would
        // leave the presenter filling a list this RecyclerView no longer shows.
        recyclerView.setAdapter(presenter.getAdapter());
        emptyLayout.setRetryClickListener(v -> {
            presenter.loadCaptainData();
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            } catch (Throwable e) {

            }
        });
    }

    @Override
    public void showData(IsLeaderConstruct.Presenter data) {
        this.presenter = data;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the page returns to the foreground; the presenter clears earlier rows
        // before adding the new ones.
        presenter.loadCaptainData();
    }

    @Override
    public void setContractVisible(boolean isVisible) {
        // Guarded because unbind sets tvContract to null, and a response can arrive after that.
        if (tvContract != null) {
            tvContract.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
