/*
 * Holds the data part of the order-list response: two sections, rights orders and other orders,
 * each an OrderListItemBean with a name and a list of MenuOrderBean entries. Either section may be
 * null, and the delegate adds a row only for sections that are present.
 */
package com.qx.qmflh.ui.rights_card.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDataBean implements Serializable {
    private OrderListItemBean otherOrder;
    private OrderListItemBean rightsOrder;

    public OrderListItemBean getOtherOrder() {
        return otherOrder;
    }

    public OrderListItemBean getRightsOrder() {
        return rightsOrder;
    }

    public void setOtherOrder(OrderListItemBean otherOrder) {
        this.otherOrder = otherOrder;
    }

    public void setRightsOrder(OrderListItemBean rightsOrder) {
        this.rightsOrder = rightsOrder;
    }

    /**
     * Section type; RightsOrderList holds one of these as its orderData.
     */
    public static class OrderListItemBean implements Serializable {
        private List<MenuOrderBean> menuList;
        private String name;

        public List<MenuOrderBean> getMenuList() {
            return menuList;
        }

        public String getName() {
            return name;
        }

        public void setMenuList(List<MenuOrderBean> menuList) {
            this.menuList = menuList;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
