/*
 * Builds a two-pane category screen: a left list of category names and a right list where each
 * category is a title followed by a block of its rights, ending with a blank filler item. The
 * presenter reports state through showState and delivers data through showRightsGroup, which fills
 * both lists and links them. Tapping a left row jumps the right list to that category's title, and
 * scrolling the right list highlights the left row whose name matches the title at the top.
 * initData must run before data arrives, since it creates the two item lists.
 */
package com.qx.qmflh.ui.rights_card.group;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.VipRightBean;
import com.qx.qmflh.ui.main.bean.VipRightCategoryBean;
import com.qx.qmflh.ui.main.bean.VipRightOutBean;
import com.qx.qmflh.ui.rights_card.category.bean.RightsGroupBean;
import com.qx.qmflh.ui.rights_card.group.rv.BottomRightVipViewBinder;
import com.qx.qmflh.ui.rights_card.group.rv.RightsBlankItem;
import com.qx.qmflh.ui.rights_card.group.rv.RightsBlankItemViewBinder;
import com.qx.qmflh.ui.rights_card.group.rv.RightsGroupLeftItem;
import com.qx.qmflh.ui.rights_card.group.rv.RightsGroupLeftItemViewBinder;
import com.qx.qmflh.ui.rights_card.group.rv.RightsGroupRightTitle;
import com.qx.qmflh.ui.rights_card.group.rv.RightsGroupVip;
import com.qx.qmflh.ui.rights_card.group.rv.RightsTitleViewBinder;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RightsGroupDelegate extends BaseDelegate implements RightsGroupConstruct.View {

    @BindView(R.id.title_bar)
    QxTitleBar titleBar;

    @BindView(R.id.left_rv)
    RecyclerView leftRv;

    @BindView(R.id.right_rv)
    RecyclerView rightRv;

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private Activity activity;

    /**
     * Holds only RightsGroupLeftItem entries; selectLeftItem and the scroll listener cast every
     * element to that type.
     */
    private Items leftItems;
    /**
     * Mixes titles, rights blocks and a trailing blank item, so a left position has to be
     * translated through the index map to find its title.
     */
    private Items rightItems;

    private RightsGroupConstruct.Presenter presenter;

    /**
     * Fills both item lists from data and installs adapters and listeners. Example with categories
     * A and B: left becomes [A, B], right becomes [title A, rights A, title B, rights B, blank],
     * and the map records 0 to 0 and 1 to 2.
     */
    private void setupRights(RightsGroupBean.RightsGroupBeanData data) {
        if (data == null) {
            return;
        }
        // Maps a left position to the right position of that category's title; onLeftItemClick
        // reads it.
        Map<Integer, Integer> mIndexOffsetMap = new HashMap<>();

        List<VipRightCategoryBean> categoryBeans = data.getRightsCategory();
        List<VipRightOutBean> dataRightsList = data.getRightsList();
        // Categories and rights lists are paired by index, so they are used only when their
        // lengths match; otherwise nothing is added and the adapters are attached to the lists as
        // they are.
        if (dataRightsList.size() == categoryBeans.size()) {
            for (int i = 0; i < categoryBeans.size(); i++) {
                VipRightCategoryBean categoryBean = categoryBeans.get(i);
                RightsGroupLeftItem leftItem = new RightsGroupLeftItem();
                // Null or empty names become an empty string, and the same text goes on the right
                // title so the scroll listener can match the two by name.
                leftItem.setCategoryFullName(TextUtils.isEmpty(categoryBean.getCategoryFullName()) ? "" : categoryBean.getCategoryFullName());
                leftItems.add(leftItem);
                int firstPosition = leftItems.size() - 1;

                RightsGroupRightTitle rightTitle = new RightsGroupRightTitle();
                rightTitle.setTitle(TextUtils.isEmpty(categoryBean.getCategoryFullName()) ? "" : categoryBean.getCategoryFullName());
                rightItems.add(rightTitle);
                int secondPosition = rightItems.size() - 1;
                mIndexOffsetMap.put(firstPosition, secondPosition);

                List<VipRightBean> vipRightBeans = dataRightsList.get(i).getVipRightBeanList();
                RightsGroupVip rightVip = new RightsGroupVip();
                rightVip.setRightList(vipRightBeans);
                rightItems.add(rightVip);
            }

            // Trailing filler; when it becomes the first visible row after scrolling stops, the
            // idle handler below scrolls back to the last category.
            rightItems.add(new RightsBlankItem());

        }
        RightsGroupLeftItemViewBinder leftItemBinder = new RightsGroupLeftItemViewBinder(activity);
        MultiTypeAdapter leftAdapter = new MultiTypeAdapter(leftItems);
        leftAdapter.register(RightsGroupLeftItem.class, leftItemBinder);
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(activity);
        leftLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRv.setLayoutManager(leftLayoutManager);
        leftRv.setAdapter(leftAdapter);

        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(activity);
        MultiTypeAdapter rightAdapter = new MultiTypeAdapter(rightItems);
        RightsBlankItemViewBinder blankItemViewBinder = new RightsBlankItemViewBinder();
        rightAdapter.register(RightsGroupRightTitle.class, new RightsTitleViewBinder());
        rightAdapter.register(RightsGroupVip.class, new BottomRightVipViewBinder(activity));
        rightAdapter.register(RightsBlankItem.class, blankItemViewBinder);
        rightLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rightRv.setLayoutManager(rightLayoutManager);
        rightRv.setAdapter(rightAdapter);

        // The lambda captures the index map filled above, so a left click can find the matching
        // right title.
        leftItemBinder.setOnItemClickListener((view, position) -> {
            onLeftItemClick(mIndexOffsetMap, leftAdapter, view, position);
        });

        rightRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (linearLayoutManager == null) {
                    return;
                }

                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                // Only a title at the top of the right list changes the selection; if several left
                // names match, each is selected in turn and the last one stays selected.
                Object item = rightItems.get(firstVisiblePosition);
                if (item instanceof RightsGroupRightTitle) {
                    String title = ((RightsGroupRightTitle) item).getTitle();
                    for (int i = 0; i < leftItems.size(); i++) {
                        if (TextUtils.equals(title, ((RightsGroupLeftItem) leftItems.get(i)).getCategoryFullName())) {
                            Log.e("right", "yes");
                            leftRv.smoothScrollToPosition(i);
                            selectLeftItem(i, leftAdapter, leftItems);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops with the blank filler on top, the list moves back to the
                // last category. In the two-category example size is 5 and item 3 is rights B, so
                // it scrolls to 2, title B; if the item before the blank is not a rights block,
                // the target is that item at size minus 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    if (linearLayoutManager == null) {
                        return;
                    }

                    int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    Object item = rightItems.get(firstVisiblePosition);
                    if (item instanceof RightsBlankItem) {
                        //scroll to last title bar
                        if (rightItems.get(rightItems.size() - 2) instanceof RightsGroupVip) {
                            recyclerView.smoothScrollToPosition(rightItems.size() - 3);
                        } else {
                            recyclerView.smoothScrollToPosition(rightItems.size() - 2);
                        }
                    }
                }
            }

        });
    }


    /**
     * Scrolls the right list so the clicked category's title sits at the very top with offset 0,
     * then highlights the clicked row; in the example, left position 1 maps to right position 2.
     */
    private void onLeftItemClick(Map<Integer, Integer> mIndexOffsetMap, MultiTypeAdapter adapter, View view, int position) {
        //scroll the right list to the title of the clicked category
        ((LinearLayoutManager) rightRv.getLayoutManager()).scrollToPositionWithOffset(mIndexOffsetMap.get(position), 0);

        //select item and unselect the others
        selectLeftItem(position, adapter, leftItems);
    }

    @Override
    public void initData() {
        super.initData();
        activity = getActivity();
        titleBar.setTitleTxt("权益分类");
        titleBar.setBackActionOnClickListener(v -> onBackClick(v));
        titleBar.setTitleBold();
        emptyLayout.setRetryClickListener(v -> onRetryClick(v));
        leftItems = new Items();
        rightItems = new Items();
    }

    /**
     * Closes the screen, then reports the click to ASMProbeHelp; any Throwable from that report is
     * caught and dropped so it cannot disturb the back action.
     */
    private void onBackClick(View v) {
        activity.finish();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    /**
     * Retry starts a new load only when a presenter is set; the click is reported the same way as
     * in onBackClick.
     */
    private void onRetryClick(View v) {
        if (presenter != null) {
            presenter.loadRights();
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }


    /**
     * Marks only the row at position as selected and clears the rest, then redraws the whole list;
     * a position outside the list leaves every row cleared.
     */
    private void selectLeftItem(int position, MultiTypeAdapter adapter, Items leftItems) {
        for (int i = 0; i < leftItems.size(); i++) {
            if (i == position) {
                ((RightsGroupLeftItem) leftItems.get(i)).setSelected(true);
            } else {
                ((RightsGroupLeftItem) leftItems.get(i)).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showState(int errorType, String errorMsg) {
        // The null check drops state changes that arrive while emptyLayout is not bound.
        if (emptyLayout != null) {
            emptyLayout.setErrorType(errorType, errorMsg);
        }
    }

    @Override
    public void showRightsGroup(RightsGroupBean.RightsGroupBeanData data) {
        setupRights(data);
    }

    @Override
    public void setPresenter(RightsGroupConstruct.Presenter presenter) {
        this.presenter = presenter;
        if (this.presenter != null) {
            this.presenter.loadRights();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rights_group;
    }
}
