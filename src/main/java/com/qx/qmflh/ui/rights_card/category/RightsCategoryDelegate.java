/*
 * Runs the rights category screen: a title bar, a tab bar with a brand picker button, a ViewPager
 * of brand pages, and an empty/loading layout. initData reads the brand and category ids from the
 * launching intent and wires the back and retry clicks; setPresenter then requests brands with
 * those ids. The presenter answers with showLoadState plus either showBrandData, which builds one
 * tab and page per brand and selects the intent's brand, or showNoBrandTabs, which hides the tab
 * bar and shows one page.
 */
package com.qx.qmflh.ui.rights_card.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.androidkun.xtablayout.XTabLayout;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.rights_card.category.adapter.RightCategoryViewPagerAdapter;
import com.qx.qmflh.ui.rights_card.category.bean.CouponBrandDataBean;
import com.qx.qmflh.ui.rights_card.category.fragment.RightCategoryItemFragment;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;
import com.qx.qmflh.ui.view.popup.RightsChoosePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class RightsCategoryDelegate extends BaseDelegate implements RightsCategoryConstruct.View {

    @BindView(R.id.title_bar)
    QxTitleBar titleBar;
    @BindView(R.id.tb_rights_category)
    XTabLayout tabLayout;
    @BindView(R.id.iv_category)
    ImageView ivChoose;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.vp_rights_category)
    ViewPager viewPager;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.divider_1)
    View divider1;
    @BindView(R.id.ll_tab_bar)
    LinearLayout llTab;

    /**
     * Created anew on each brand bind. The choose button's listener is set in the same pass, so a
     * click on that button finds the popup already set.
     */
    RightsChoosePopupWindow popupWindow;

    private Activity activity;
    /**
     * Starts empty and becomes the intent's "id" extra, or "0" when extras exist without that key.
     * It picks the initial tab and is sent with every brand request.
     */
    private String brandId = "";
    private String categoryId;
    private RightCategoryViewPagerAdapter pagerAdapter;
    private RightsCategoryConstruct.Presenter presenter;

    private ArrayList<Fragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_rights_category;
    }


    /**
     * Rebuilds every page and tab from the response, so a repeated call replaces the previous set
     * instead of adding to it. Null data changes nothing. Non-null data with an empty brand list
     * changes only the title.
     */
    private void bindBrandData(final CouponBrandDataBean data) {
        if (data == null) {
            return;
        }

        //设置标题
        titleBar.setTitleTxt(data.getCategoryName());

        final List<CouponBrandDataBean.BrandDataBean> brandDataBeans = data.getBrandList();
        if (brandDataBeans != null && brandDataBeans.size() > 0) {
            List<String> brandList = new ArrayList<>();
            List<String> brandIdList = new ArrayList<>();
            if (!fragments.isEmpty()) {
                fragments.clear();
            }

            for (CouponBrandDataBean.BrandDataBean brandDataBean : brandDataBeans) {
                brandList.add(brandDataBean.getBrandName());
                brandIdList.add(brandDataBean.getBrandNo());
                // Tab titles, brand numbers and pages are added in the same loop, so index i in
                // each list and in brandDataBeans refers to the same brand.
                fragments.add(new RightCategoryItemFragment(brandDataBean.getBrandNo(), null));
            }
            if (pagerAdapter != null) {
                pagerAdapter = null;
            }
            pagerAdapter = new RightCategoryViewPagerAdapter(((AppCompatActivity) activity).getSupportFragmentManager(), fragments, brandList);
            viewPager.setOffscreenPageLimit(0);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            ivChoose.setVisibility(View.VISIBLE);
            llTab.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewPager);
            // For example, seven brands pass a display count of 5, and four brands pass 0.
            if (brandList.size() > 5) {
                tabLayout.setxTabDisplayNum(5);
            } else {
                tabLayout.setxTabDisplayNum(0);
            }

            //设置第一个tab为选中
            XTabLayout.Tab tabAt = tabLayout.getTabAt(0);
            if (tabAt != null) {
                tabAt.select();
            }

            if (!brandIdList.isEmpty()) {
                // With brand numbers ["A","B","C"] and a brandId of "B", index is 1, so tab 1 and
                // page 1 become current. An id that is not in the list leaves tab 0 selected from
                // above.
                int index = brandIdList.indexOf(brandId);
                if (index >= 0) {
                    XTabLayout.Tab tab = tabLayout.getTabAt(index);
                    if (tab == null) {
                        // Returning here also skips setting the choose listener and creating the
                        // popup below.
                        return;
                    }
                    tab.select();

                    viewPager.setCurrentItem(index);
                }
            }

            ivChoose.setOnClickListener(v -> onChooseClick(v));

            // The picker gets the same brandDataBeans list, so a picked item's position in that
            // list matches its tab index.
            popupWindow = new RightsChoosePopupWindow(getActivity(), divider, brandDataBeans, brand -> onBrandPicked(brandDataBeans, brand));
        }


    }

    private void onChooseClick(View view) {
        int index = viewPager.getCurrentItem();
        popupWindow.showAtBottom(divider, index);
        // Tracking runs after the popup is shown, and any Throwable it throws is swallowed, so a
        // tracking failure cannot block or undo the click.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    private void onBrandPicked(List<CouponBrandDataBean.BrandDataBean> beans, CouponBrandDataBean.BrandDataBean item) {
        popupWindow.dismiss();

        // indexOf matches by equals against the list the popup was built with. An item that is not
        // found gives -1 and leaves the tabs unchanged.
        int index = beans.indexOf(item);
        if (index >= 0) {
            XTabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab == null) {
                return;
            }
            tab.select();

            viewPager.setCurrentItem(index);
        }
    }

    private void onBackClick(View view) {
        activity.finish();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    /**
     * Repeats the first request with the same brandId and categoryId. Nothing happens if no
     * presenter has been set yet.
     */
    private void onRetryClick(View view) {
        if (null != presenter) {
            presenter.requestBrands(brandId,categoryId);
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void showNoBrandTabs() {
        // With no brand list, the screen shows one page for brandId, built with this delegate as
        // its second argument, and the adapter gets no tab titles.
        List<String> brandList = new ArrayList<>();
        if (!fragments.isEmpty()) {
            fragments.clear();
        }
        tabLayout.setVisibility(View.GONE);
        divider1.setVisibility(View.GONE);
        ivChoose.setVisibility(View.GONE);
        llTab.setVisibility(View.GONE);

        fragments.add(new RightCategoryItemFragment(brandId, this));
        RightCategoryViewPagerAdapter adapter = new RightCategoryViewPagerAdapter(((AppCompatActivity) activity).getSupportFragmentManager(), fragments, brandList);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void showLoadState(int loadState) {
        if (null != emptyLayout) {
            emptyLayout.setErrorType(loadState);
        }
    }


    @Override
    public void initData() {
        super.initData();

        activity = getActivity();

        titleBar.setBackActionOnClickListener(v -> onBackClick(v));
        titleBar.setTitleBold();

        //取出品牌id
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // These are read only when the intent has extras. Otherwise brandId stays "" and
                // categoryId stays null.
                brandId = bundle.getString("id", "0");
                categoryId = bundle.getString("categoryId", "");
            }
        }

        emptyLayout.setRetryClickListener(v -> onRetryClick(v));

    }

    @Override
    public void setTitle(String title) {
        if (null != titleBar && !TextUtils.isEmpty(title)) {
            titleBar.setTitleTxt(title);
        }
    }


    @Override
    public void setPresenter(RightsCategoryConstruct.Presenter presenter) {
        this.presenter = presenter;
        // Setting the presenter starts the first request at once, so initData must already have
        // filled brandId and categoryId.
        if (null != presenter) {
            presenter.requestBrands(brandId,categoryId);
        }
    }

    @Override
    public void showBrandData(CouponBrandDataBean brandDataBean) {
        bindBrandData(brandDataBean);
    }

}
