/*
 * Response data holding two boolean lists, one for fast records and one for slow records.
 */
package com.qx.qmflh.ui.rights_card.detail.bean;

import com.qx.base.entity.BaseDataBean;

import java.util.List;

public class CouponCollectStatusDataBean extends BaseDataBean {
    public List<Boolean> fastRecords;
    public List<Boolean> slowRecords;
}
