/*
 * Shop lookup response with an error code, an error message and a list of shops. Each nested shop
 * has an id, name, address, latitude and longitude stored as strings, and a float distance.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import java.io.Serializable;
import java.util.List;

public class ShopInfoResultBean implements Serializable {
    public int errorCode;
    public String errorMsg;
    public List<ShopInfoBean> data;

    public static class ShopInfoBean implements Serializable {
        public int id;
        public String restaurantName; // 门店名称
        public String restaurantAddress; // 门店地址
        public String latitude; //纬度
        public String longitude; //经度
        public float distance;
    }
}
