/*
 * Renders the empty search screen: two left-aligned flow lists for history and recommended
 * keywords, an optional banner image, and a delete icon that asks for confirmation before wiping
 * history. The presenter is injected through showData. initData then attaches the presenter's
 * adapters and calls loadDefault, whose result comes back through showBanner and getHistoryLayout.
 * Search events from the bus add terms to history, and events arriving within 500 ms of an
 * accepted one are ignored.
 */
package com.qx.qmflh.ui.search.empty;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.PreferencesUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.search.SearchQuery;
import com.qx.qmflh.ui.view.CommomDialog;
import com.qx.app.utils.AppRouter;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmptyDelegate extends BaseDelegate implements EmptyConstruct.View {

    @BindView(R.id.history_search)
    RecyclerView historySearch;
    @BindView(R.id.recommend_search)
    RecyclerView recommendSearch;
    @BindView(R.id.banner_img)
    AppCompatImageView bannerImg;
    @BindView(R.id.delete_im)
    ImageView deleteIm;
    @BindView(R.id.history_search_ll)
    LinearLayout historySearchLl;
    private EmptyConstruct.Presenter presenter;
    private CommomDialog confirmDialog;


    /**
     * Needs presenter to be set already, so showData has to run before initData.
     */
    private void initHistoryView() {
        // Removing the per-line limit lets as many chips sit on a row as the width allows, and
        // auto-measure lets the RecyclerView size itself to its items.
        FlowLayoutManager layoutManager = new FlowLayoutManager().removeItemPerLineLimit();
        layoutManager.setAlignment(Alignment.LEFT);
        layoutManager.setAutoMeasureEnabled(true);
        historySearch.setLayoutManager(layoutManager);
        historySearch.setAdapter(presenter.getHistoryAdapter());
    }

    private void initRecommendView() {
        FlowLayoutManager layoutManager = new FlowLayoutManager().removeItemPerLineLimit();
        layoutManager.setAlignment(Alignment.LEFT);
        layoutManager.setAutoMeasureEnabled(true);
        recommendSearch.setLayoutManager(layoutManager);
        recommendSearch.setAdapter(presenter.getRecommendAdapter());
    }

    /**
     * True for 500 ms after a search term is recorded; events arriving in that window are dropped.
     */
    private boolean searchPending = false;

    private void resetSearchPending() {
        searchPending = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchKeyWord(EventMessage<SearchQuery> message) {
        if (!searchPending) {
            // Only code 4 carries a SearchQuery to record, so other codes on the same event type
            // are ignored. Example: two code-4 events 200 ms apart record only the first query.
            if (message != null && message.getCode() == 4) {
                searchPending = true;
                String currentMessage = message.getData().query;
                presenter.addHistory(currentMessage);
                // The reset is queued on the RecyclerView's message queue, so it runs on the main
                // thread.
                historySearch.postDelayed(() -> resetSearchPending(), 500);
            }
        }
    }


    @Override
    public void initData() {
        super.initData();
        initHistoryView();
        initRecommendView();
        // Runs after both adapters exist, because the network callback appends into the item lists
        // they create.
        presenter.loadDefault();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_empty;
    }

    @Override
    public void showBanner(SearchDefaultBean.DataBean.BannerListBeanX bannerListBeanX) {
        // Reads only the first inner banner, for both the image URL and the tap target.
        Glide.with((FragmentActivity) getActivity()).load(bannerListBeanX.getBannerList().get(0).getBannerImageUrl()).into(bannerImg);
        bannerImg.setOnClickListener(v -> {
            AppRouter.openUrl(bannerListBeanX.getBannerList().get(0).getSchemeUrl());
            try {
                // Any Throwable from tracking is swallowed; the URL has already been opened by
                // then.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable ignored) {
            }
        });
    }

    public void showConfirmDialog() {
        // A fresh dialog is built on each delete tap, replacing the previous reference.
        confirmDialog = new CommomDialog(getActivity(), "删除数据将无法恢复请再次确认！！！", "确认");
        confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void showData(EmptyConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.delete_im})
    public void onDeleteClicked() {
        showConfirmDialog();
        showDeleteConfirm();

    }

    public void showDeleteConfirm() {
        if (confirmDialog != null) {
            confirmDialog.show();
            confirmDialog.setClickListener(new CommomDialog.ClickListenerInterface() {
                @Override
                public void onCancel() {
                    confirmDialog.dismiss();
                }

                @Override
                public void apply() {
                    // Removes the persisted history first, then clears the shown list and hides
                    // its container.
                    PreferencesUtils.remove(getActivity(), "searchContent");
                    presenter.clearHistory();
                    confirmDialog.dismiss();
                }
            });
        }
    }

    @Override
    public LinearLayout getHistoryLayout() {
        return historySearchLl;
    }
}
