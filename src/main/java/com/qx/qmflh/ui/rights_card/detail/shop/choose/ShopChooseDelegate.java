/*
 * Shop chooser screen: it shows the presenter's shops in a RecyclerView, filters them as the user
 * types, and returns the tapped shop to the caller as the activity result. initData wires the
 * widgets and asks for shops; the presenter answers through showShops, showState and
 * setDistrictData. Once district data has arrived, tapping the location label registers this
 * object on EventBus and opens the city page. A code-6 event carrying a LocationBean updates the
 * label, maps its adCode to a district id, and asks the presenter for nearby shops from the newest
 * known position. The registration is dropped again on that event or in onResume.
 */
package com.qx.qmflh.ui.rights_card.detail.shop.choose;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.base.utils.PackageUtil;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.permission.PermissionHelper;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.lhs.bean.LocationBean;
import com.qx.qmflh.ui.rights_card.detail.bean.ShopInfoResultBean;
import com.qx.qmflh.ui.rights_card.detail.viewbinder.ShopListViewBinder;
import com.qx.qmflh.ui.view.EmptyLayout;
import com.qx.qmflh.ui.view.QxTitleBar;
import com.qx.app.utils.AppRouter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopChooseDelegate extends BaseDelegate implements ShopChooseConstruct.View {
    @BindView(R.id.title_bar)
    QxTitleBar titleBar;

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.el_loading)
    EmptyLayout emptyLayout;

    @BindView(R.id.ll_location_tip_container)
    LinearLayout llLocationBox;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    @BindView(R.id.et_keyword)
    EditText etKeyword;

    @BindView(R.id.img_delete)
    ImageView imgDelete;

    /**
     * Set through setPresenter before initData runs; every presenter call in this class assumes it
     * is non-null.
     */
    private ShopChooseConstruct.Presenter presenter = null;

    /**
     * Created by the first showShops, then reused and handed to the adapter, so filterShops can
     * refill it in place.
     */
    private Items items = null;

    private MultiTypeAdapter adapter = null;

    private ShopListViewBinder shopBinder = null;

    /**
     * Full list from the last response; filteredShops is either this same list or a new sublist of
     * it.
     */
    private List<ShopInfoResultBean.ShopInfoBean> shops = null;

    private List<ShopInfoResultBean.ShopInfoBean> filteredShops = null;

    /**
     * An object whose values are arrays of entries with integer districtId and id fields, as read
     * by findDistrictId. It is null until setDistrictData runs, and the location tap does nothing
     * while it is null.
     */
    private JSONObject districtJson = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_choose;
    }

    private void onDistrictsReady() {
    }

    /**
     * Asks for the picked city's shops, measured from the newest position the system knows (0,0
     * without the location permission or a fix).
     */
    @SuppressLint("MissingPermission")
    private void onCitySelected(String code) {
        // Among enabled providers, the fix with the latest timestamp wins; a later provider whose
        // fix has an equal time does not replace an earlier one.
        Location best = null;
        if (PermissionHelper.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        // The district id is sent as a string, so an unmatched code arrives as "-1".
        presenter.searchNearby(findDistrictId(code) + "", best == null ? 0 : best.getLatitude(), best == null ? 0 : best.getLongitude());
    }

    /**
     * Normalises adCode and returns the id of the first entry, across all arrays, whose districtId
     * as text equals the normalised code. Returns -1 when there is no district data or no match.
     */
    private int findDistrictId(String adCode) {
        if (districtJson == null) {
            return -1;
        }

        for (String key : districtJson.keySet()) {
            JSONArray array = districtJson.getJSONArray(key);
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                int code = item.getInteger("districtId");
                // For "110105" this gives "110100". A code of four or fewer characters just gets
                // "00" appended, so "1101" also gives "110100".
                String ad = adCode.length() > 4 ? adCode.substring(0, 4) + "00" : adCode + "00";
                // districtId is compared as text, so a normalised code with leading zeros never
                // equals an integer districtId.
                if (TextUtils.equals(code + "", ad)) {
                    return item.getInteger("id");
                }
            }
        }

        return -1;
    }

    @Override
    public void initData() {
        super.initData();
        // Colour 0 is fully transparent.
        StatusBarUtils.with(getActivity()).setColor(0).init().setStatusTextColor(true, getActivity());

        titleBar.setTitleTxt("门店选择");
        titleBar.setBackActionOnClickListener(v -> onBackClick(v));

        titleBar.setTitleBold();


        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every edit, including the clear done by the delete icon, which
                // brings back the full list.
                filterShops(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Registering the ShopInfoBean binder before any items are set lets the adapter find a
        // binder for every row; tapping a row finishes the screen with that shop.
        adapter = presenter.createAdapter();
        shopBinder = new ShopListViewBinder(getActivity(), shop -> {
            finishWithShop(shop);
        });
        adapter.register(ShopInfoResultBean.ShopInfoBean.class, shopBinder);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        rvContent.setAdapter(adapter);

        // Shops are requested only after the adapter is attached, because showShops writes into
        // it.
        presenter.loadShops();

        emptyLayout.setRetryClickListener(v -> onRetryClick(v));

    }

    @Override
    public void setDistrictData(JSONObject jsonObject) {
        // Storing the JSON is what enables the location tap and findDistrictId; onDistrictsReady
        // is called afterwards and has an empty body.
        districtJson = jsonObject;
        onDistrictsReady();
    }

    private void filterShops(String keyword) {
        // There is nothing to filter before the first non-empty showShops; this check also
        // guarantees items is non-null below.
        if (shops == null || shops.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            filteredShops = shops;
        } else {
            List<ShopInfoResultBean.ShopInfoBean> list = new ArrayList<>();
            for (ShopInfoResultBean.ShopInfoBean s : shops) {
                // Case-sensitive substring match on name or address; a shop matching either is
                // kept once, in its original order.
                if (s.restaurantName.contains(keyword) || s.restaurantAddress.contains(keyword)) {
                    list.add(s);
                }
            }
            filteredShops = list;
        }
        items.clear();
        items.addAll(filteredShops);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showShops(ShopInfoResultBean result) {
        // Replaces both lists and shows the full result, whatever text is already in the keyword
        // box.
        shops = result.data;
        filteredShops = shops;
        if (items == null) {
            items = new Items();
        } else {
            items.clear();
        }
        items.addAll(filteredShops);
        // setItems receives the same Items instance on every call, and filterShops later clears
        // and refills that instance.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showState(int state) {
        emptyLayout.setErrorType(state);
    }

    private void onBackClick(View v) {
        getActivity().finish();
        // Tracking runs after finish, and any Throwable it raises is swallowed, so analytics
        // cannot stop the screen from closing.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    private void finishWithShop(ShopInfoResultBean.ShopInfoBean shop) {
        Intent data = new Intent();
        // The shop goes back under the current_select_shop key with RESULT_OK; putExtra needs the
        // bean to be Serializable or Parcelable.
        data.putExtra("current_select_shop", shop);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    private void onRetryClick(View v) {
        // Retry repeats the same loadShops call that initData made.
        presenter.loadShops();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    @OnClick({R.id.img_delete, R.id.ll_location_tip_container, R.id.tv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_location: {
                // Without district data the tap is ignored, since a picked city could not be
                // mapped to a district id. Registering before the page opens lets onPickCity
                // receive the pick.
                if (districtJson != null) {
                    EventBusUtils.register(this);
                    AppRouter.openPageWithBundle("city", null);
                }
            }
            break;
            case R.id.img_delete: {
                // Clearing the text fires the watcher, which shows the full list again.
                etKeyword.setText("");
            }
            break;
            case R.id.ll_location_tip_container: {
                // The tip is only visible without location permission (see onResume).
                PackageUtil.openSetting(getActivity());
            }
            break;
            default: {
            }
            break;
        }
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPickCity(EventMessage<LocationBean> event) {
        // Only events with code 6 are handled; any other event leaves this registration in place.
        if (event == null || event.getCode() != 6) {
            return;
        }

        LocationBean data = event.getData();
        if (data == null) {
            return;
        }

        // The label shows the city name, while the lookup uses adCode.
        tvLocation.setText(data.cityName);
        onCitySelected(data.adCode);

        // Unregistering after a handled pick means each tap on the location label leads to at most
        // one search.
        EventBusUtils.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the city picker without a pick: drop the registration the tap added.
        EventBusUtils.unregister(this);
        // Rechecked on every resume, so the tip follows permission changes made while the screen
        // was in the background, using the same check as onCitySelected.
        boolean hasPermission = PermissionHelper.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!hasPermission) {
            llLocationBox.setVisibility(View.VISIBLE);
        } else {
            llLocationBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(ShopChooseConstruct.Presenter presenter) {
        this.presenter = presenter;
    }


}
