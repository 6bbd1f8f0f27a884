/*
 * Drives the bottom tab bar. Each tab method resets all four tabs, highlights one, sets the status
 * bar and swaps the fragment in the content frame. tabIndex holds the requested tab, so restoreTab
 * can show it again after a new intent or a successful login; the free-zone and mine tabs open the
 * login UI when nobody is logged in. A productId and type in an intent make the presenter load
 * that product, which is then shown as a dialog. EventBus events handle login results, forced
 * logout and refreshes of the free-zone tag.
 */
package com.qx.qmflh.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.entity.EventMessage;
import com.qx.base.entity.FreeZoneActivityStatus;
import com.qx.base.utils.Linking;
import com.qx.base.utils.PreferencesUtils;
import com.qx.login.LoginManager;
import com.qx.login.core.bean.LoginEvent;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.MainApplication;
import com.qx.qmflh.R;
import com.qx.qmflh.socket.WebSocketManager;
import com.qx.qmflh.ui.buy.BuyRightFragment;
import com.qx.qmflh.ui.freezone.helper.FreeZoneHelper;
import com.qx.qmflh.ui.main.MainTabFragment;
import com.qx.qmflh.ui.mine.MineFragment;
import com.qx.qmflh.ui.search.fragment.vb.GoodsBean;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTabDelegate extends BaseDelegate implements HomeTabConstruct.View {

    @BindView(R.id.home_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_leader)
    TextView tvLeader;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tab_home_img)
    ImageView tabHomeImg;
    @BindView(R.id.tab_two_img)
    ImageView tabTwoImg;
    @BindView(R.id.tab_leader_img)
    ImageView tabLeaderImg;
    @BindView(R.id.tab_mine_img)
    ImageView tabMineImg;
    @BindView(R.id.tv_free_zone_tag)
    TextView tvFreeZoneTag;
    @BindView(R.id.content)
    FrameLayout content;

    /**
     * Null until setPresenter runs; handleProductBundle and showMainTab check for that.
     */
    private HomeTabConstruct.Presenter presenter;
    private FragmentManager fragmentManager;
    /**
     * The three tab fragments are created once with the delegate and reused; switchFragment adds
     * each one the first time it is shown and afterwards only hides or shows it.
     */
    private MainTabFragment mainTabFragment = new MainTabFragment();
    private BuyRightFragment buyRightFragment = new BuyRightFragment();
    private MineFragment mineFragment = new MineFragment();

    /**
     * Fragment now in the content frame, passed as the one to hide on the next switch; updated by
     * switchFragment and by the FreeZoneHelper listener.
     */
    private Fragment currentFragment = null;
    private boolean ready = false;
    /**
     * Tab for restoreTab: 0 main, 1 buy-right, 2 free zone, 3 mine. The free-zone and mine methods
     * set it before their login check, so a tap while logged out is remembered and shown after
     * login succeeds.
     */
    private int tabIndex = 0;

    /**
     * Hides from and shows to in a single transaction, adding to under tag when it is not added or
     * the manager has no fragment with that tag. commitAllowingStateLoss avoids the exception a
     * plain commit throws after state is saved, and executePendingTransactions applies the change
     * at once. Nothing is committed while the activity is finishing. Exceptions are printed and
     * swallowed, though currentFragment has already been set.
     */
    private void switchFragment(Fragment from, Fragment to, String tag) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!to.isAdded() || fragmentManager.findFragmentByTag(tag) == null) {
                // 如果to Fragment还未被 add
                if(from != null) {
                    transaction.hide(from);
                }
                transaction.add(R.id.content, to, tag).show(to);
            } else {
                // 隐藏当前的Fragment，显示下一个
                transaction.hide(from).show(to);
            }
            currentFragment = to;
            if (!getActivity().isFinishing()) {
                transaction.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts every tab into its unselected icon and grey text; callers then highlight one tab. It
     * also refreshes the free-zone tag: the first label when there is no status or the status is
     * 5, otherwise the second.
     */
    private void resetTabs() {
        tabHomeImg.setImageResource(R.mipmap.tab_home_normal);
        tvHome.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        tabTwoImg.setImageResource(R.mipmap.tab_two_normal);
        tvTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        tabLeaderImg.setImageResource(R.mipmap.tab_free_zone_normal);
        tvLeader.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        tabMineImg.setImageResource(R.mipmap.tab_mine_normal);
        tvMine.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));

        FreeZoneActivityStatus fz = LoginManager.getInstance().getFreeZoneActivityStatus();
        if(fz == null || fz.getActivityStatus() == 5) {
            tvFreeZoneTag.setText("50%中奖率");
        } else {
            tvFreeZoneTag.setText("待领取");
        }
    }

    @Override
    public void setPresenter(HomeTabConstruct.Presenter presenter) {

        this.presenter = presenter;

        // A product link in the launch intent's data or extras is handled here because
        // handleProductBundle does nothing until presenter is set.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            String url = intent.getDataString();
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = Linking.getPageBundle(url);
                handleProductBundle(bundle);
            } else {
                handleProductBundle(intent.getExtras());
            }
        }

        // onAttach runs after the launch intent is checked, so any product request is made before
        // the presenter's start-up work.
        this.presenter.onAttach();
    }

    private void setCurrentFragment(Fragment f) {
        currentFragment = f;
    }

    /**
     * A non-empty data URL takes precedence, and only the bundle parsed from it is used; otherwise
     * the extras are used. selectIndex in the bundle picks the tab, defaulting to 0; with no
     * bundle the previous tabIndex is kept. For any non-null intent the tab is then shown again
     * through restoreTab.
     */
    private void handleIntent(Intent intent) {
        if(null == intent) {
            return;
        }
        String url = intent.getDataString();
        Bundle bundle = null;
        if (!TextUtils.isEmpty(url)) {
            bundle = Linking.getPageBundle(url);
        } else {
            bundle = intent.getExtras();
        }
        if(bundle != null) {
            handleProductBundle(bundle);

            tabIndex = AppRouter.getBundleExtra(bundle, "selectIndex",0);
        }

        restoreTab();
    }


    /**
     * Requests the product only when both productId and type are non-empty; a null bundle or
     * presenter does nothing.
     */
    private void handleProductBundle(Bundle bundle) {
        if (bundle != null) {
            if (null == presenter) {
                return;
            }
            String productId = bundle.getString("productId");
            String type = bundle.getString("type");
            if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(type)) {
                presenter.loadGoodsDetail(productId, type);
            }
        }
    }

    /**
     * commitNow applies each removal synchronously, so every old fragment is gone before the next
     * is removed and before the first tab is shown.
     */
    private void removeFragment(Fragment f) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(f);
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_tab;
    }

    /**
     * Fragments already held by the fragment manager, such as those restored after the activity
     * was recreated, are removed first, so the tabs start from their own instances with no stale
     * copies left in the content frame. The FreeZoneHelper listener keeps currentFragment in step
     * when that helper swaps fragments itself.
     */
    @Override
    public void initData() {
        super.initData();

        fragmentManager = ((AppCompatActivity)getActivity()).getSupportFragmentManager();
        List<Fragment> list = fragmentManager.getFragments();
        if(list.size() > 0) {
            for(Fragment f: list) {
                removeFragment(f);
            }
        }
        handleIntent(getActivity().getIntent());

        FreeZoneHelper.getInstance().setListener(f->{
            setCurrentFragment(f);
        });
    }

    /**
     * Index 1: white status bar, and true passed for the status text mode.
     */
    private void showBuyRightTab() {
        resetTabs();
        tabIndex = 1;
        StatusBarUtils.with(getActivity())
                .setColor(Color.WHITE)
                .init()
                .setStatusTextColor(true, getActivity());
        switchFragment(currentFragment, buyRightFragment, "buyRight");

        tabTwoImg.setImageResource(R.mipmap.tab_two_press);
        tvTwo.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FD4D37));
    }

    /**
     * Index 0: the status bar is re-initialised without a colour, and the presenter refreshes user
     * info every time this tab is shown, restores included.
     */
    private void showMainTab() {
        resetTabs();
        tabIndex = 0;
        StatusBarUtils.with(getActivity())
                .init()
                .setStatusTextColor(false, getActivity());
        switchFragment(currentFragment, mainTabFragment, "mainTab");

        tabHomeImg.setImageResource(R.mipmap.tab_home_pres);
        tvHome.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FD4D37));
        if(null != presenter) {
            presenter.refreshUserInfo();
        }
    }

    /**
     * The fragment switch here is left to FreeZoneHelper, which shows the product fragment while
     * the activity is open and the rights fragment once it is closed; its listener then updates
     * currentFragment. For a logged-in user with no status, the tab is highlighted but the content
     * does not change.
     */
    private void showFreeZoneTab() {
        tabIndex = 2;

        if(!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().goWxLoginUI(getActivity());
            return;
        }
        resetTabs();
        StatusBarUtils.with(getActivity())
                .setColor(Color.WHITE)
                .init()
                .setStatusTextColor(true, getActivity());
        tabLeaderImg.setImageResource(R.mipmap.tab_free_zone_press);
        tvLeader.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FD4D37));

        FreeZoneActivityStatus fz = LoginManager.getInstance().getFreeZoneActivityStatus();
        if(fz == null) {
            // 异常
            return;
        }

        if(!FreeZoneHelper.getInstance().isActivityClosed(fz)) {
            FreeZoneHelper.getInstance().showProductFragment(getActivity(), null, currentFragment, FreeZoneHelper.getInstance().getProductFragment());

        } else {
            FreeZoneHelper.getInstance().showRightsFragment(getActivity(), null, currentFragment, FreeZoneHelper.getInstance().getRightsFragment());
        }

        tvFreeZoneTag.setText(fz.getActivityStatus() == 5 ? "50%中奖率": "待领取");
    }

    /**
     * When nobody is logged in, only tabIndex changes and the login UI opens; the earlier tab
     * stays selected until onLoginResult calls restoreTab.
     */
    private void showMineTab() {
        tabIndex = 3;

        if(!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().goWxLoginUI(getActivity());
            return;
        }

        resetTabs();
        tabMineImg.setImageResource(R.mipmap.tab_mine_press);
        tvMine.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FD4D37));
        StatusBarUtils.with(getActivity())
                .setColor(Color.parseColor("#0D141F"))
                .init()
                .setStatusTextColor(false, getActivity());
        switchFragment(currentFragment, mineFragment, "mine");
    }

    /**
     * A null bean shows nothing; otherwise the dialog is also stored in the static
     * MainApplication.clipResultDialog.
     */
    @SuppressLint("CheckResult")
    @Override
    public void showGoods(GoodsBean bean) {
        if(bean == null) {
            return;
        }

        MainApplication.clipResultDialog = DialogUtil.showClipBoardResultDialog(getActivity(), bean);
    }

    /**
     * Click tracking runs after the tab switch, and any Throwable from it is ignored, so tracking
     * cannot stop tab navigation.
     */
    @OnClick({R.id.tab_home, R.id.tab_two, R.id.tab_leader, R.id.tab_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                showMainTab();
                break;
            case R.id.tab_two:
                showBuyRightTab();
                break;
            case R.id.tab_leader:
                showFreeZoneTab();
                break;
            case R.id.tab_mine:
                showMineTab();
                break;
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * A new intent can both request a product and select a tab through selectIndex.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Acts only on code 5 with a successful login: it shows the tab stored in tabIndex, so a tab
     * that needed login opens now. It opens the new-user page once when login_from is red_packet,
     * then clears that flag, and starts the WebSocket connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResult(EventMessage<LoginEvent> event) {
        if(event == null || event.getCode() != 5) return;
        if(event!= null && event.getData().loginResult) {
            restoreTab();

            if(TextUtils.equals("red_packet", PreferencesUtils.getString(getActivity(), "login_from", ""))) {
                AppRouter.openUrl("qmflh://reactNativePage?routeName=NewUserActivity");
                PreferencesUtils.remove(getActivity(), "login_from");
            }
            WebSocketManager.getInstance().start();
        }
    }

    /**
     * Any tabIndex outside 0 to 3 changes nothing.
     */
    public void restoreTab() {
        switch(tabIndex){
            case 3:
                showMineTab();
                break;
            case 1:
                showBuyRightTab();
                break;
            case 2:
                showFreeZoneTab();
                break;
            case 0:
                showMainTab();
                break;
        }
    }

    /**
     * Receives every EventMessage: code 1 logs out and opens the login UI, and code 11 recomputes
     * the free-zone tag by the same rule as resetTabs. The null check on tvFreeZoneTag skips that
     * update when the views are not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginUnAuth(EventMessage event) {
        if (event != null && event.getCode() == 1) {
            LoginManager.getInstance().logout();
            LoginManager.getInstance().goWxLoginUI(getActivity());
        } else if(event != null && event.getCode() == 11 && tvFreeZoneTag != null) {
            FreeZoneActivityStatus fz = LoginManager.getInstance().getFreeZoneActivityStatus();
            tvFreeZoneTag.setText(fz == null || fz.getActivityStatus() == 5 ? "50%中奖率": "待领取");
        }
    }
}
