/*
 * Serializable model for the funds block of the mine page. It bundles the withdrawal-account
 * CashInfo, a VIP flag, and the rights-fund account and usage beans. In the shown binder,
 * MineRightsMoneyViewBinder reads only the CashInfo and the NewRightsAccountBean.
 */
package com.qx.qmflh.ui.mine.vb;

import com.qx.qmflh.ui.mine.bean.NewRightsAccountBean;
import com.qx.qmflh.ui.mine.bean.RightsFundUseBean;

import java.io.Serializable;

public class MineRightsMoney implements Serializable {
    private CashInfo cashInfo;//提现账户

    private boolean isVip;
    /**
     * Either bean may be null; the binder checks the rights-fund account for null before it reads
     * availableAmount.
     */
    private RightsFundUseBean rightsFundUseBehavior;
    private NewRightsAccountBean newRightsFundAccount;

    public CashInfo getCashInfo() {
        return cashInfo;
    }

    public NewRightsAccountBean getNewRightsFundAccount() {
        return newRightsFundAccount;
    }

    public RightsFundUseBean getRightsFundUseBehavior() {
        return rightsFundUseBehavior;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setCashInfo(CashInfo cashInfo) {
        this.cashInfo = cashInfo;
    }

    public void setNewRightsFundAccount(NewRightsAccountBean newRightsFundAccount) {
        this.newRightsFundAccount = newRightsFundAccount;
    }

    public void setRightsFundUseBehavior(RightsFundUseBean rightsFundUseBehavior) {
        this.rightsFundUseBehavior = rightsFundUseBehavior;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
