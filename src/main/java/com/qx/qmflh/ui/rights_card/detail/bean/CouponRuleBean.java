/*
 * Serializable holder for a list of usage guide strings, which is set through its constructor.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import java.io.Serializable;
import java.util.List;

public class CouponRuleBean implements Serializable {
    public List<String> useGuide;

    public CouponRuleBean(List<String> useGuide) {
        this.useGuide = useGuide;
    }
}
