/*
 * Renders the free zone activity as three rows in one RecyclerView: the activity header, a title,
 * and a category group. Data is requested through the presenter when the view initialises, on
 * pull-to-refresh, when the fragment is shown again, and on an EventMessage with code 8. Code 10
 * scrolls to the last row. The presenter calls back into showProduct, showErrorType and
 * stopRefresh.
 */
package com.qx.qmflh.ui.freezone.product;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qx.base.entity.EventMessage;
import com.qx.base.entity.FreeZoneActivityStatus;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.freezone.bean.FreeZoneActivityBean;
import com.qx.qmflh.ui.freezone.bean.FreeZoneActivityInfo;
import com.qx.qmflh.ui.freezone.bean.FreeZoneTitle;
import com.qx.qmflh.ui.freezone.helper.FreeZoneHelper;
import com.qx.qmflh.ui.freezone.vb.FreeZoneCategoryGroup;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows header, title and category group rows through a MultiTypeAdapter. showData must supply the
 * presenter before initData, which uses it.
 */
public class FreeZoneProductDelegate extends BaseDelegate implements FreeZoneProductConstruct.View {
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout svFresh;

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private Items items;
    private MultiTypeAdapter adapter;
    private FreeZoneProductConstruct.Presenter presenter;
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_freezone_product;
    }

    /**
     * Pull-to-refresh passes true, so the empty layout is not switched to loading over the visible
     * list.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.requestData(true);
        }
    }

    @Override
    public void showProduct(FreeZoneActivityBean.FreeZoneProductData data) {
        // FreeZoneHelper.showFragmentForStatus decides first whether this screen goes on to render
        // for the activity status. If it returns false, the rows stay as they were.
        if (data == null) return;
        FreeZoneActivityStatus rebateActivityStatus = data.getAllRebateActivityStatusInfo();
        FreeZoneActivityInfo rebateActivityInfo = data.getAllRebateActivityInfo();
        boolean isContinue = FreeZoneHelper.getInstance().showFragmentForStatus(getActivity(), rebateActivityStatus, false);
        if (!isContinue) return;
        if (rebateActivityStatus.getActivityStatus() == 4 || rebateActivityStatus.getActivityStatus() == 3) {
            FreeZoneHelper.getInstance().showInitDialog(getActivity());
        }
        if (rebateActivityStatus.getActivityStatus() == 2 && !rebateActivityStatus.isHasPlayedAnimation()) {
            FreeZoneHelper.getInstance().markPacketAnimationShowed(getActivity(), rebateActivityInfo.getAllAmount(), rebateActivityInfo.getRebateDays());
        }

        // The rows are rebuilt from scratch on each response, so repeated loads replace the three
        // rows rather than adding to them.
        items.clear();

        items.add(rebateActivityInfo);

        FreeZoneTitle title = new FreeZoneTitle();
        title.zoneTitle = data.getZoneTitle();
        title.zoneSubTitle = data.getZoneSubTitle();
        items.add(title);

        FreeZoneCategoryGroup categoryGroup = new FreeZoneCategoryGroup();
        categoryGroup.setCategories(data.getProductCategoryList());
        // The category group carries the rebate-in-advance flag in expanded, the locked product id
        // in name, and the lock time in desc.
        categoryGroup.setExpanded(rebateActivityStatus.isHasRebateInAdvance());
        categoryGroup.setName(rebateActivityStatus.getRebateInAdvanceProductId());
        categoryGroup.setDesc(data.getLockProductTime());

        items.add(categoryGroup);
        // items is the same list given to createAdapter, so setItems and the notify redraw the
        // rows just rebuilt.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void stopRefresh() {
        if (svFresh != null) {
            svFresh.finishRefresh();
        }
    }

    @Override
    public void showErrorType(int errorType) {
        if (emptyLayout != null) {
            emptyLayout.setErrorType(errorType);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isHide) {
        // isHide false means the fragment became visible, which reloads with isInit false and so
        // shows the loading state first.
        if (presenter != null && !isHide) {
            presenter.requestData(false);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fresh(EventMessage message) {
        // Code 8 is posted by FreeBottomProductFragment after buyProduct completes.
        if (message != null && message.getCode() == 8) {
            if (presenter != null) {
                presenter.requestData(false);
            }
        }
    }

    @Override
    public void initData() {
        // The request goes out before items and the adapter exist. The response is handed to the
        // main thread by observeOn and reaches showProduct only after this method has returned.
        super.initData();
        this.context = getActivity();
        if (presenter != null) {
            presenter.requestData(false);
        }
        svFresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        items = new Items();
        // presenter is used without a null check here, unlike above.
        adapter = presenter.createAdapter(context, items);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void showData(FreeZoneProductConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scroll(EventMessage message) {
        if (message != null && message.getCode() == 10) {
            if (recyclerView != null) {
                // After showProduct the last row is the category group at index 2.
                recyclerView.smoothScrollToPosition(items.size() - 1);
            }

        }
    }

}
