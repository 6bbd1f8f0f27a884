/*
 * Shows a city-picker dialog over the host activity as soon as data initialisation runs, and turns
 * the user's choice into an event. A picked city becomes a LocationBean posted on the event bus
 * with code 6, and then the activity closes. Cancelling also closes the activity.
 */
package com.qx.qmflh.ui.citypick;

import androidx.fragment.app.FragmentActivity;

import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.lhs.bean.LocationBean;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.List;

public class CityPickDelegate extends BaseDelegate implements CityPickConstruct.View, OnPickListener {
    private CityPickConstruct.Presenter presenter;

    private CityPicker cityPicker;

    /**
     * Builds a fixed list of seven hot cities, each given as three strings, and opens the picker
     * with this delegate as its listener for pick, cancel and locate.
     */
    private void showCityPicker() {
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京市", "北京", "110000"));
        hotCities.add(new HotCity("上海市", "上海", "310000"));
        hotCities.add(new HotCity("广州市", "广东省", "440100"));
        hotCities.add(new HotCity("深圳市", "广东省", "440300"));
        hotCities.add(new HotCity("杭州市", "浙江省", "330100"));
        hotCities.add(new HotCity("重庆市", "重庆市", "500000"));
        hotCities.add(new HotCity("成都市", "四川省", "510100"));

        // getActivity() must be a FragmentActivity, or this cast throws ClassCastException; the
        // picker instance is kept in cityPicker.
        cityPicker = CityPicker.from((FragmentActivity) getActivity()).setHotCities(hotCities).setOnPickListener(this);
        cityPicker.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_pick;
    }

    @Override
    public void initData() {
        super.initData();
        // Calling this here opens the picker right after the base data setup, without waiting for
        // any user action.
        showCityPicker();
    }

    @Override
    public void setPresenter(CityPickConstruct.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancel() {
        getActivity().finish();
    }

    @Override
    public void onPick(int position, City city) {
        LocationBean bean = new LocationBean(city.getCode(), city.getName());
        // Subscribers receive the bean under event code 6, carrying the picked city's code as
        // adCode and its name as cityName; the activity then finishes, so the empty host screen
        // does not stay behind.
        EventBusUtils.post(new EventMessage<>(6, bean));
        getActivity().finish();
    }

    @Override
    public void onLocate() {

    }
}
