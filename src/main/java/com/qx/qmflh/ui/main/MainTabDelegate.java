/*
 * Runs the home tab screen: it fills a RecyclerView with the feed the presenter supplies and turns
 * the collapsing app bar's scroll offset into fades and colour swaps of the top bar. setPresenter
 * must run before initData, because initData asks the presenter for the adapter, wires the
 * refresh, retry, scroll and offset listeners, and then requests data. Results come back through
 * the MainTabConstruct.View callbacks, and EventBus subscribers handle login, city and
 * rights-amount events. Fields such as bannerInfo, hasRightsFund, cityName/cityCode and
 * scrollRange carry state from those callbacks into the click and scroll handlers. Overlays such
 * as the login tips, the float image and the red-packet window are added to and removed from the
 * root CoordinatorLayout.
 */
package com.qx.qmflh.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qx.base.entity.AdEntity;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.ImageUtil;
import com.qx.base.utils.PreferencesUtils;
import com.qx.login.LoginManager;
import com.qx.login.core.bean.LoginEvent;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.module.alibctrade.AlibcTradeHelper;
import com.qx.qmflh.module.qxad.QxAdManager;
import com.qx.qmflh.module.window.RNWindowsManager;
import com.qx.qmflh.qrscan.SimpleQRScanActivity;
import com.qx.qmflh.ui.lhs.bean.LocationBean;
import com.qx.qmflh.ui.main.bean.BannerBean;
import com.qx.qmflh.ui.main.bean.MainRightsFundBean;
import com.qx.qmflh.ui.main.bean.MainTabBean;
import com.qx.qmflh.ui.main.bean.HomeItemParser;
import com.qx.qmflh.ui.main.recycle.InterceptRefreshLayout;
import com.qx.qmflh.ui.main.recycle.data_module.EmptyRecyclerItem;
import com.qx.qmflh.ui.rights_card.category.bean.CouponItemBean;
import com.qx.qmflh.ui.search.SearchActivity;
import com.qx.qmflh.ui.userlead.LeadNavigator;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.app.utils.AppRouter;
import com.qx.app.utils.ScreenUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTabDelegate extends BaseDelegate implements MainTabConstruct.View {

    /**
     * Preference key read in initData with a default of true, so a fresh install counts as a first
     * run until initData writes false.
     */
    private static final String KEY_IS_FIRST_RUN = "is_first_run";
    private Context context;
    private MultiTypeAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.root_view)
    CoordinatorLayout mRootView;
    @BindView(R.id.refresh)
    InterceptRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_back_to_top)
    ImageView ivBackToTop;
    @BindView(R.id.search_action)
    LinearLayout searchAction;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Set through setPresenter; initData calls createAdapter on it, so it has to be present before
     * initData runs.
     */
    private MainTabConstruct.Presenter presenter;
    /**
     * Holds the float image currently on screen; showFloatWindow removes it before creating its
     * replacement.
     */
    private ImageView floatWindowImage;
    /**
     * Last inflated login-tips view; onLoginResult removes this view from the root on a successful
     * login.
     */
    private View loginTipsView;
    /**
     * City name and code start empty and are passed to HomeItemParser.parseItems each time the
     * feed is rebuilt.
     */
    private String cityName = "";
    private String cityCode = "";
    /**
     * First top banner from the latest showTabData; stays null until one arrives; also supplies
     * the head-banner click target and the app bar background colour.
     */
    private BannerBean bannerInfo;
    @BindView(R.id.head_banner_ad)
    ImageView head_banner_ad;

    @BindView(R.id.ll_left)
    LinearLayout llSearchIcon;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    @BindView(R.id.iv_main_top_icon)
    ImageView logoIcon;

    @BindView(R.id.iv_main_top_search)
    ImageView topSearch;

    @BindView(R.id.iv_main_top_goods_car)
    ImageView topGoodsCar;

    @BindView(R.id.iv_main_top_card)
    ImageView topCard;

    @BindView(R.id.tv_card)
    TextView tvCard;

    @BindView(R.id.tv_goods_car)
    TextView tvGoodsCar;

    @BindView(R.id.tv_main_tab_top_rights_num)
    TextView rightsNum;

    @BindView(R.id.iv_main_top_rights)
    TextView rightsTitle;

    @BindView(R.id.tv_main_tab_top_rights_help)
    ImageView fundHelp;

    @BindView(R.id.iv_sao_ma)
    ImageView ivSaoMa;
    /**
     * True only while the available rights amount is above zero; it picks the logo and title
     * colours in updateToolbarAlpha and gates flushRightsAmount.
     */
    private boolean hasRightsFund;

    /**
     * Cached total scroll range of the app bar; 0 means it is re-read on the next offset change,
     * so showTabData resets it after the header may have changed height.
     */
    private int scrollRange;
    /**
     * Lets exactly one requestLayout be posted each time the bar becomes fully transparent; it is
     * re-armed once alpha climbs back to 0.1 or more.
     */
    private boolean layoutRequested = true;
    @BindView(R.id.ll_middle)
    LinearLayout llGoodsCar;
    @BindView(R.id.ll_right)
    LinearLayout llFCard;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.edit_text)
    AppCompatEditText editText;

    @OnClick({R.id.ll_left, R.id.ll_right, R.id.ll_middle, R.id.tv_main_tab_top_rights_help,
            R.id.iv_sao_ma, R.id.iv_back_to_top, R.id.edit_text,
            R.id.iv_main_top_rights, R.id.tv_main_tab_top_rights_num, R.id.search_action,
            R.id.head_banner_ad})

    public void onClick(View view) {
        // The login-gated cases open the login screen and break early, so their real action runs
        // only for a logged-in user.
        switch (view.getId()) {

            case R.id.edit_text:
            case R.id.search_action:

            // The edit text, the search action and the collapsed search icon all fall through to
            // this branch and open SearchActivity.
            case R.id.ll_left:

                Intent toSearch = new Intent();
                toSearch.setClass(getActivity(), SearchActivity.class);
                getActivity().startActivity(toSearch);
                break;

            case R.id.head_banner_ad:

                // Before showTabData has found a top banner, tapping the header does nothing.
                if (bannerInfo == null) {
                    break;
                }
                // The banner's scheme and web URLs, transfer settings and VIP flag are packed into
                // an AdEntity, and QxAdManager decides what the tap opens.
                AdEntity adEntity = new AdEntity(
                        bannerInfo.getSchemeUrl(),
                        bannerInfo.getWebUrl(),
                        bannerInfo.isNeedTransfer(),
                        bannerInfo.getTransferApiAddress(),
                        bannerInfo.getTransferParams(),
                        bannerInfo.isNeedVip()
                );
                QxAdManager.getInstance().handleAdClick(adEntity);
                break;

            case R.id.iv_main_top_rights:
            case R.id.tv_main_tab_top_rights_num:
                AppRouter.openReactPage("RightsDetail");
                break;

            case R.id.iv_back_to_top:

                if (null != rv) {
                    rv.scrollToPosition(0);
                    // Scrolling the list alone does not reopen the collapsed header, so the app
                    // bar is expanded explicitly as well.
                    appbar.setExpanded(true);
                }
                break;

            case R.id.tv_main_tab_top_rights_help:
                AppRouter.openReactPage("RightsRule");
                break;

            case R.id.ll_middle:
                if (!LoginManager.getInstance().isLogin()){
                   LoginManager.getInstance().goWxLoginUI(getActivity());
                   break;
                }
                AlibcTradeHelper.openCartPage();
                break;
            case R.id.ll_right:
                if (!LoginManager.getInstance().isLogin()){
                    LoginManager.getInstance().goWxLoginUI(getActivity());
                    break;
                }
                // The user id, nickname and avatar URL are passed to AppRouter.openContact under
                // the keys it expects.
                Map<String, Object> map = new HashMap<>();
                map.put("用户编号", LoginManager.getInstance().getMainUserId());
                map.put("用户昵称", LoginManager.getInstance().getUserInfo().userBasicInformation.fansName);
                map.put("用户头像", LoginManager.getInstance().getUserInfo().userBasicInformation.headImgUrl);
                AppRouter.openContact(map, null);
                break;
            case R.id.iv_sao_ma:
                if (!LoginManager.getInstance().isLogin()){
                    LoginManager.getInstance().goWxLoginUI(getActivity());
                    break;
                }
                Intent x = new Intent(getActivity(), SimpleQRScanActivity.class);
                getActivity().startActivity(x);
                break;
        }

        // This runs after every click handled above, including the early-break cases; anything
        // ASMProbeHelp throws is swallowed so the click is not affected.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view,false);
        }catch (Throwable e){

        }
    }

    /**
     * Attaches one listener that shows or hides the back-to-top button and asks the presenter for
     * more items near the end of the list.
     */
    private void setupScrollListener(RecyclerView rv) {

        if (null == rv) {
            return;
        }

        // initData sets a LinearLayoutManager before calling this method, so the cast holds; a
        // null manager makes both callbacks return at once.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (null == layoutManager) {
                    return;
                }
                int itemPosition = layoutManager.findFirstVisibleItemPosition();
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The button is checked only when scrolling stops: with item 0 as the
                        // first visible item it is hidden; with item 3 first, for example, it is
                        // shown.
                        if (0 == itemPosition) {
                            ivBackToTop.setVisibility(View.GONE);
                        } else {
                            ivBackToTop.setVisibility(View.VISIBLE);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null == layoutManager) {
                    return;
                }
                if (recyclerView.getAdapter() == null) {
                    return;
                }
                // Lists of five items or fewer never trigger loadMore.
                if (recyclerView.getAdapter().getItemCount() - 5 <= 0) {
                    return;
                }
                // 滑到倒数第 5 项之后加载更多
                if (layoutManager.findLastVisibleItemPosition() > (recyclerView.getAdapter().getItemCount() - 5)) {
                    // With 20 items, any scroll event whose last visible position is 16 or more
                    // calls loadMore, so one scroll gesture can call it several times.
                    presenter.loadMore();
                }
            }
        });

    }

    /**
     * Places the banner image 60dp wide at the bottom-end corner, with a bottom margin of 20% of
     * the screen height, e.g. 400px on a 2000px-high screen.
     */
    private void showFloatWindow(BannerBean bannerInfo) {
        Activity activity = getActivity();

        if (bannerInfo == null || activity == null || mRootView == null) {
            return;
        }
        String imageUrl = bannerInfo.getBannerImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        int screenHeight = ScreenUtil.getScreenHeight(getActivity().getResources());
        // Removing the previous image first keeps at most one float image attached to the root.
        hideFloatWindow();
        floatWindowImage = new ImageView(activity);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ScreenUtil.dpToPx(60.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.END;
        lp.bottomMargin = (int) (screenHeight * 0.2f);
        lp.rightMargin = ScreenUtil.dpToPx(15.0f);
        floatWindowImage.setLayoutParams(lp);

        // Memory and disk caching are both turned off, so each call downloads the image again.
        Glide.with(activity)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(bannerInfo.getBannerImageUrl())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's normal path.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The scale maps the image width onto 60dp. At a density of 3 that is
                        // 180px, so a 360x240 image scales by 0.5 and comes out about 180x120
                        // after the crop.
                        int targetWidth = ScreenUtil.dpToPx(60.0f);
                        int originWidth = resource.getWidth();
                        int originHeight = resource.getHeight();
                        float scaled = (float) targetWidth / (float) originWidth;
                        Matrix matrix = new Matrix();
                        matrix.setScale(scaled, scaled);
                        //裁掉图片顶部和左侧各 1 像素
                        Bitmap target1 = Bitmap.createBitmap(resource, 1, 1,
                                originWidth - 1, originHeight - 1, matrix, true);
                        floatWindowImage.setImageBitmap(target1);
                        // Returning true stops Glide from also placing the unscaled bitmap into
                        // the view.
                        return true;
                    }
                })
                .into(floatWindowImage);
        // A tap forwards the banner to QxAdManager.onBannerClick and then reports the click.
        floatWindowImage.setOnClickListener(x -> {
            QxAdManager.getInstance().onBannerClick(bannerInfo);
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(x,false);
            }catch (Throwable t){

            }
        });
        // The view is added to the CoordinatorLayout root, so the gravity and margins set above
        // take effect.
        mRootView.addView(floatWindowImage);
    }

    /**
     * The view is inflated without a parent and gets its bottom-aligned, full-width layout params
     * when it is added. The close button removes it, and tapping the body opens login when the
     * user is logged out.
     */
    private void showLoginTips() {
        loginTipsView = LayoutInflater.from(getActivity()).inflate(R.layout.view_float_login_tips, null);

        // loginTipsView is assigned before this check, so it holds the inflated view even when no
        // root exists to add it to.
        if (mRootView == null) {
            return;
        }
        ImageView closeBtn = loginTipsView.findViewById(R.id.iv_login_tips_close);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        lp.bottomMargin = ScreenUtil.dpToPx(5.0f);
        lp.rightMargin = ScreenUtil.dpToPx(10.0f);
        lp.leftMargin = ScreenUtil.dpToPx(10.0f);
        closeBtn.setOnClickListener(x -> onLoginTipsClose(x));
        loginTipsView.setOnClickListener(x -> onLoginTipsClick(x));
        mRootView.addView(loginTipsView, lp);
    }


    /**
     * Alpha is 1 when the bar is fully expanded and 0 when fully collapsed. With scrollRange 300,
     * an offset of -150 gives 0.5 and -300 gives 0.
     */
    private void updateToolbarAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange == 0) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        float alpha = 1.0f - Math.abs(verticalOffset * 1.0f) / scrollRange;
        // The search row and header banner fade out while the collapsed search icon fades in.
        llSearch.setAlpha(alpha);
        head_banner_ad.setAlpha(alpha);
        llSearchIcon.setAlpha(1.0f - alpha);
        // The search icon and text are reset to white on every call; the collapsed branch below
        // then recolours them.
        ImageUtil.setImageViewColor(topSearch, R.color.white);
        tvSearch.setTextColor(Color.parseColor("#FFFFFF"));
        // Below 0.5 the icons are tinted dark and fade in as 1 - alpha; otherwise they stay white
        // and fade out as alpha. At 0.3 dark icons show at 0.7 opacity; at 0.8 white icons show at
        // 0.8.
        if (alpha < 0.5f) {
            //透明度小于0.5，一些图标为黑色
            StatusBarUtils.with(getActivity())
                    .init()
                    .setStatusTextColor(true, getActivity());
            if (hasRightsFund) {
                logoIcon.setImageResource(R.mipmap.ic_rights_gold_coin);
                rightsTitle.setTextColor(getActivity().getResources().getColor(R.color.color_FF6041));
                rightsTitle.setClickable(true);
            } else {
                logoIcon.setImageResource(R.mipmap.icon_main_tab_top_logo);
                rightsTitle.setTextColor(getActivity().getResources().getColor(R.color.black));
                rightsTitle.setClickable(false);
            }

            ImageUtil.setImageViewColor(topGoodsCar, R.color.black);
            ImageUtil.setImageViewColor(topCard, R.color.black);
            ImageUtil.setImageViewColor(topSearch, R.color.black);
            ImageUtil.setImageViewColor(fundHelp, R.color.color_888888);

            tvSearch.setTextColor(getActivity().getResources().getColor(R.color.color_666666));

            rightsNum.setTextColor(getActivity().getResources().getColor(R.color.color_FF6041));
            tvCard.setTextColor(getActivity().getResources().getColor(R.color.color_666666));
            tvGoodsCar.setTextColor(getActivity().getResources().getColor(R.color.color_666666));

            topGoodsCar.setAlpha(1.0f - alpha);
            topCard.setAlpha(1.0f - alpha);
            tvCard.setAlpha(1.0f - alpha);
            tvGoodsCar.setAlpha(1.0f - alpha);

            rightsNum.setAlpha(1.0f - alpha);
            rightsTitle.setAlpha(1.0f - alpha);
            fundHelp.setAlpha(1.0f - alpha);
            logoIcon.setAlpha(1.0f - alpha);
        } else {
            //透明度不小于0.5，一些图标为白色
            if (hasRightsFund) {
                logoIcon.setImageResource(R.mipmap.ic_rights_gold_coin);
                rightsTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
                rightsTitle.setClickable(true);
            } else {
                logoIcon.setImageResource(R.mipmap.icon_main_tab_top_logo_white);
                rightsTitle.setTextColor(getActivity().getResources().getColor(R.color.white));
                rightsTitle.setClickable(false);
            }
            StatusBarUtils.with(getActivity())
                    .init()
                    .setStatusTextColor(false, getActivity());
            ImageUtil.setImageViewColor(topGoodsCar, R.color.white);
            ImageUtil.setImageViewColor(topCard, R.color.white);
            ImageUtil.setImageViewColor(fundHelp, R.color.white);

            rightsNum.setTextColor(getActivity().getResources().getColor(R.color.white));
            tvCard.setTextColor(getActivity().getResources().getColor(R.color.white));
            tvGoodsCar.setTextColor(getActivity().getResources().getColor(R.color.white));

            topGoodsCar.setAlpha(alpha);
            topCard.setAlpha(alpha);
            tvCard.setAlpha(alpha);
            tvGoodsCar.setAlpha(alpha);

            rightsNum.setAlpha(alpha);
            rightsTitle.setAlpha(alpha);
            fundHelp.setAlpha(alpha);
            logoIcon.setAlpha(alpha);
        }


        // Below 0.1 the bar is see-through, the collapsed search icon becomes clickable, and the
        // full search row is removed. A single relayout is posted through a Handler on the current
        // thread's looper.
        if (alpha < 0.1f) {
            //完全透明
            appbar.setBackgroundColor(Color.parseColor("#00000000"));
            llSearchIcon.setClickable(true);
            llSearch.setVisibility(View.GONE);
            if (layoutRequested) {
                new Handler().post(appBarLayout::requestLayout);
                layoutRequested = false;
            }
        } else {
            // Above 0.1 the background comes from the banner's colour string, or the default
            // colour if there is none. parseColor accepts only #RRGGBB or #AARRGGBB and throws on
            // anything else.
            if (bannerInfo == null || TextUtils.isEmpty(bannerInfo.getBackgroundColor())) {
                appbar.setBackgroundColor(Color.parseColor("#ff7f2b"));
            } else {
                appbar.setBackgroundColor(Color.parseColor(bannerInfo.getBackgroundColor()));
            }

            llSearchIcon.setClickable(false);
            llSearch.setVisibility(View.VISIBLE);
            layoutRequested = true;
        }
    }


    /**
     * Drops the fraction only when it is all zeros: 12.0 becomes "12", 12.5 stays "12.5", and
     * 1.0E7 stays "1.0E7" because its second part is "0E7".
     */
    private String formatAmount(double param) {
        String str = String.valueOf(param);
        if (!TextUtils.isEmpty(str)) {
            String s[] = str.split("\\.");
            if (s.length > 1) {
                if (s[1].equals("000") || s[1].equals("00") || s[1].equals("0")) {
                    str = s[0];
                }
            }
        }
        return str;
    }

    /**
     * Interception is switched on while a pull-to-refresh reload is in flight. showTabData and
     * finishRefresh switch it off again.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        smartRefreshLayout.setIntercept(true);
        presenter.reloadBanner();
    }

    /**
     * The retry button on the empty layout reloads the banner like pull-to-refresh, but without
     * switching on interception.
     */
    private void onRetryClick(View x) {
        presenter.reloadBanner();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(x,false);
        }catch (Throwable e){
            
        }
    }

    /**
     * Walks up from the close button to the ancestor whose parent is mRootView, which is the tips
     * root, and removes that whole overlay.
     */
    private void onLoginTipsClose(View x) {
        View tips = x;
        while (tips.getParent() instanceof View && tips.getParent() != mRootView) {
            tips = (View) tips.getParent();
        }
        mRootView.removeView(tips);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(x,false);
        }catch (Throwable e){

        }
    }

    private void onLoginTipsClick(View x) {
        if (!LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().goWxLoginUI(getActivity());
        }

        try {
            ASMProbeHelp.getInstance().trackViewOnClick(x,false);
        }catch (Throwable e){

        }
    }

    /**
     * A logged-in user opens the React Native page. Otherwise "red_packet" is stored under
     * "login_from" before the login screen opens. In both cases the window keyed "new_red_package"
     * is dismissed.
     */
    private void onNewRedPacketClick(View x) {
        if (LoginManager.getInstance().isLogin()) {
            AppRouter.openUrl("qmflh://reactNativePage?routeName=NewUserActivity");
        } else {
            PreferencesUtils.put(getActivity(), "login_from", "red_packet");
            LoginManager.getInstance().goWxLoginUI(getActivity());
        }
        RNWindowsManager.getInstance().dismiss("new_red_package", null);
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(x,false);
        }catch (Throwable e){

        }
    }

    /**
     * Dismisses the red-packet window and, when the user is logged out, falls back to the login
     * tips overlay.
     */
    private void onRedPacketClose(View x) {
        RNWindowsManager.getInstance().dismiss("new_red_package", null);
        if (!LoginManager.getInstance().isLogin()) {
            showLoginTips();
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(x,false);
        }catch (Throwable e){
            
        }
    }

    @Override
    public void setPresenter(MainTabConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTabData(MainTabBean.MainTabData data) {
        // A null result returns before interception is cleared, so in that case only finishRefresh
        // switches it off.
        if (data == null) {
            return;
        }

        smartRefreshLayout.setIntercept(false);

        //刷新权益金额
        MainRightsFundBean rightsFundAccount = data.getNewRightsFundAccount();

        // With a null account, hasRightsFund becomes false but the title and number views keep
        // whatever they last showed.
        if (rightsFundAccount != null) {
            double availableAmount = rightsFundAccount.getAvailableAmount();
            // Zero or a negative amount shows the app name at 16sp and hides the number and help
            // icon. An amount of 25.0 shows the rights title at 13sp next to "25".
            if (availableAmount <= 0) {
                //无可用礼金时显示应用名
                hasRightsFund = false;
                rightsTitle.setVisibility(View.VISIBLE);
                rightsTitle.setTextSize(16);
                rightsTitle.setText(getActivity().getResources().getText(R.string.app_name));
                rightsNum.setVisibility(View.GONE);
                fundHelp.setVisibility(View.GONE);
            } else {
                rightsTitle.setVisibility(View.VISIBLE);
                hasRightsFund = true;
                rightsTitle.setTextSize(13);
                rightsTitle.setText("权益礼金 ");
                rightsNum.setVisibility(View.VISIBLE);
                rightsNum.setText(formatAmount(availableAmount));
                fundHelp.setVisibility(View.VISIBLE);
            }
        } else {
            hasRightsFund = false;
        }

        //刷新数据
        if (data.getSortData() == null || data.getSortData().isEmpty()) {
            return;
        }

        scrollRange = 0;
        // The feed is rebuilt with the city last set by setCity or onLhsPickCity.
        Items items = HomeItemParser.parseItems(data.getSortData(), cityName, cityCode);
        // The adapter is null until initData runs, so data arriving earlier updates the header but
        // not the list.
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

        if (head_banner_ad != null) {
            List<BannerBean> bannerList = HomeItemParser.parseTopBanners(data.getSortData());
            if (!bannerList.isEmpty()) {
                // bannerInfo is replaced before its image loads, so clicks and background colour
                // use the new banner straight away.
                bannerInfo = bannerList.get(0);
                Glide.with((FragmentActivity) getActivity())
                        .asBitmap()
                        .load(bannerInfo.getBannerImageUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The banner is scaled to screen width: on a 1080px screen a
                                // 750x300 image scales by 1.44, and the 749x299 crop comes out
                                // about 1079x431.
                                int screenWidth = ScreenUtil.getScreenWidth(getActivity().getResources());
                                int originWidth = resource.getWidth();
                                int originHeight = resource.getHeight();
                                float scaled = (float) screenWidth / (float) originWidth;
                                Matrix matrix = new Matrix();
                                matrix.setScale(scaled, scaled);
                                //裁掉图片顶部和左侧各 1 像素
                                Bitmap target = Bitmap.createBitmap(resource, 1, 1,
                                        originWidth - 1, originHeight - 1, matrix, true);
                                if (target == null) {
                                    return;
                                }
                                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
                                lp.width = screenWidth;
                                // The app bar height is the banner height plus the toolbar's
                                // measured height plus 32dp, which leaves room for the search row.
                                lp.height = target.getHeight() + toolbar.getMeasuredHeight() + ScreenUtil.dpToPx(32.0f);
                                appbar.setLayoutParams(lp);

                                //AppBar 背景
                                if (TextUtils.isEmpty(bannerInfo.getBackgroundColor())) {
                                    appbar.setBackgroundColor(Color.parseColor("#ff7f2b"));
                                } else {
                                    appbar.setBackgroundColor(Color.parseColor(bannerInfo.getBackgroundColor()));
                                }
                                //Toolbar的头图
                                CollapsingToolbarLayout.LayoutParams lp2 = (CollapsingToolbarLayout.LayoutParams) head_banner_ad.getLayoutParams();
                                lp2.width = screenWidth;
                                lp2.height = target.getHeight();
                                head_banner_ad.setLayoutParams(lp2);
                                head_banner_ad.setImageBitmap(target);
                                // The collapsed search icon is made visible only after the banner
                                // has been placed.
                                llSearchIcon.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }
        String availableGuideKey = data.getAvailableGuideKey();
        // A non-empty guide key hands navigation to LeadNavigator for that guide.
        if (!TextUtils.isEmpty(availableGuideKey)) {
            LeadNavigator.getInstance().navigateToLead(getActivity(), availableGuideKey);
        }

        //窗口弹窗信息
        QxAdManager.getInstance().showGlobalActivityModal(data.getWindowPopupInfo());

        //浮动窗参数
        BannerBean floatWinndows = data.getFloatWindowInfo();
        // A missing float-window entry leaves any float image already on screen in place.
        if (floatWinndows != null) {
            showFloatWindow(floatWinndows);
        }
    }

    /**
     * A null list means the coupon request failed, and one EmptyRecyclerItem is appended. A
     * non-empty list is appended to the existing items, and an empty list changes nothing.
     */
    @Override
    public void showCoupons(List<CouponItemBean> couponItemBeans) {
        if (adapter == null) {
            return;
        }

        //券包信息获取失败
        if (couponItemBeans == null) {
            // The adapter's own Items list is changed in place, so each failed call adds one more
            // empty item after the current feed.
            Items items = (Items) adapter.getItems();
            EmptyRecyclerItem emptyRecyclerItem = new EmptyRecyclerItem();
            items.add(emptyRecyclerItem);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            return;
        }

        //券包信息获取成功
        Items items = (Items) adapter.getItems();
        if (!couponItemBeans.isEmpty()) {
            items.addAll(couponItemBeans);
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Only stores the values; the feed uses them on the next showTabData.
     */
    @Override
    public void setCity(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    @Override
    public void showErrorType(int errorType) {
        // The error type is passed straight to EmptyLayout, which chooses what to show.
        emptyLayout.setErrorType(errorType);
    }

    /**
     * Handles only code-13 events while a rights amount is shown, adding the event value to the
     * displayed number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void flushRightsAmount(EventMessage<String> messageEvent) {

        if (messageEvent == null || messageEvent.getCode() != 13 || !hasRightsFund) {
            return;
        }

        if (TextUtils.isEmpty(messageEvent.getData())) {
            return;
        }
        if (rightsNum == null) {
            return;
        }

        try {
            // With "25" on screen, an event of "3.5" shows "28.5" and "5" shows "30". A zero on
            // either side, or a sum of zero, leaves the text unchanged, and text that does not
            // parse is caught and logged.
            double buy_profit = Double.parseDouble(messageEvent.getData());
            double rightsNumText = Double.parseDouble(rightsNum.getText().toString());

            if (buy_profit == 0) {
                return;
            }
            if (rightsNumText == 0) {
                return;
            }
            double r_rights_amount = buy_profit + rightsNumText;
            if (r_rights_amount != 0) {
                rightsNum.setText(formatAmount(r_rights_amount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Detaches the image but keeps the field pointing at it; the next showFloatWindow replaces the
     * field.
     */
    @Override
    public void hideFloatWindow() {
        if (mRootView != null && floatWindowImage != null) {
            mRootView.removeView(floatWindowImage);
        }
    }

    /**
     * Switches off the interception set in onRefresh and ends the refresh header animation.
     */
    @Override
    public void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setIntercept(false);
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * init data
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // The layout manager is set here, before setupScrollListener reads it back from rv below.
        super.initData();
        context = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);

        adapter = presenter.createAdapter(getActivity());
        rv.setAdapter(adapter);

        // 初始化 smartRefresh
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more is off in the refresh layout because paging is driven by the scroll listener.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setHeaderHeight(45);
        smartRefreshLayout.setOnRefreshListener(x -> onRefresh(x));
        emptyLayout.setRetryClickListener(x -> onRetryClick(x));
        // Initial data is always requested. On the first run refreshData is also called and the
        // flag is stored as false; on later runs a logged-out user gets the login tips.
        presenter.loadInitialData();
        // 初始化数据加载
        if (PreferencesUtils.getBoolean(getActivity(), KEY_IS_FIRST_RUN, true)) {
            presenter.refreshData();
            PreferencesUtils.put(getActivity(), KEY_IS_FIRST_RUN, false);
        } else {
            if (!LoginManager.getInstance().isLogin()) {
                showLoginTips();
            }
        }

        setupScrollListener(rv);
        // Every app bar offset change is routed to updateToolbarAlpha.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> updateToolbarAlpha(appBarLayout, verticalOffset));

    }

    /**
     * showBanner
     *
     * @param bannerInfo
     */
    @Override
    public void showBanner(BannerBean bannerInfo) {
        if (bannerInfo == null) {
            showLoginTips();
            return;
        }

        String imageUrl = bannerInfo.getBannerImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            showLoginTips();
            return;
        }
        View newRedPacketView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_new_red_package, null);
        ImageView close = newRedPacketView.findViewById(R.id.iv_close);
        ImageView newRedPacketCover = newRedPacketView.findViewById(R.id.iv_red_bag_bg);
        Glide.with((FragmentActivity) getActivity())
                .load(imageUrl)
                .into(newRedPacketCover);
        CountdownView countdownView = newRedPacketView.findViewById(R.id.tv_new_red_packet_countdown);
        countdownView.start(1000 * 60 * 3);
        close.setOnClickListener(this::onRedPacketClose);
        newRedPacketCover.setOnClickListener(this::onNewRedPacketClick);
        RNWindowsManager.getInstance().presentView("new_red_package",
                newRedPacketView, false, true, R.style.SplashScreen_Fullscreen_Black_Bg);
    }

    /**
     * 选择了新的地址
     *
     * @param event bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLhsPickCity(EventMessage<LocationBean> event) {
        if (event == null || event.getCode() != 6) {
            return;
        }
        LocationBean data = event.getData();
        if (data == null) {
            return;
        }
        // This local variable shadows the field; the next lines copy it into this.cityCode.
        String cityCode = data.adCode;
        cityName = data.cityName;
        this.cityCode = cityCode;
        //城市编号为空不请求
        if (TextUtils.isEmpty(cityCode)) {
            return;
        }
        if (presenter == null) {
            return;
        }
        presenter.search(cityCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResult(EventMessage<LoginEvent> event) {
        if (event == null || event.getCode() != 5) {
            return;
        }

        if (presenter != null) {
            presenter.reloadBanner();

            if (mRootView != null && loginTipsView != null) {
                mRootView.removeView(loginTipsView);
            }
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab;
    }
}
