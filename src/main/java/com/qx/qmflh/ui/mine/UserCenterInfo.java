package com.qx.qmflh.ui.mine;

import com.qx.base.entity.BaseResultBean;
import com.qx.qmflh.ui.main.bean.WindowInfoBean;
import com.qx.qmflh.ui.mine.bean.FunctionBlockBean;
import com.qx.qmflh.ui.mine.bean.NewRightsAccountBean;
import com.qx.qmflh.ui.mine.bean.RightsFundUseBean;
import com.qx.qmflh.ui.mine.vb.CashInfo;
import com.qx.qmflh.ui.mine.vb.MineBanner;
import com.qx.qmflh.ui.mine.vb.VIPInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ma.v1.mine.query (read with fastjson): the user centre shown on the mine tab.
 */
public class UserCenterInfo implements Serializable {
    /**
     * Holds the status of the answer; data is the payload.
     */
    private BaseResultBean result;
    private Data data;

    public BaseResultBean getResult() {
        return result;
    }

    public void setResult(BaseResultBean result) {
        this.result = result;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested so fastjson can create it without an outer UserCenterInfo instance.
     */
    public static class Data implements Serializable {
        /**
         * fastjson binds each JSON key through the setter of the same name, so renaming a setter
         * pair changes which key is read. A key missing from the answer leaves its field null, and
         * missing lists stay null rather than empty.
         */
        private String availableGuideKey;
        /**
         * This is what the presenter hands to showVipInfo for the header colour.
         */
        private VIPInfo vipInfo;
        private String mineRightsPopWindowImg;
        private NewRightsAccountBean newRightsFundAccount;
        private RightsFundUseBean rightsFundUseBehavior;
        private CashInfo accountInfo;
        /**
         * The menu grid and the banner rows of the mine list come from these two lists.
         */
        private List<FunctionBlockBean> functionBlockList;
        private List<MineBanner> bannerInfo;
        private WindowInfoBean windowPopupInfo;

        public String getAvailableGuideKey() {
            return availableGuideKey;
        }

        public void setAvailableGuideKey(String availableGuideKey) {
            this.availableGuideKey = availableGuideKey;
        }

        public VIPInfo getVipInfo() {
            return vipInfo;
        }

        public void setVipInfo(VIPInfo vipInfo) {
            this.vipInfo = vipInfo;
        }

        public String getMineRightsPopWindowImg() {
            return mineRightsPopWindowImg;
        }

        public void setMineRightsPopWindowImg(String mineRightsPopWindowImg) {
            this.mineRightsPopWindowImg = mineRightsPopWindowImg;
        }

        public NewRightsAccountBean getNewRightsFundAccount() {
            return newRightsFundAccount;
        }

        public void setNewRightsFundAccount(NewRightsAccountBean newRightsFundAccount) {
            this.newRightsFundAccount = newRightsFundAccount;
        }

        public RightsFundUseBean getRightsFundUseBehavior() {
            return rightsFundUseBehavior;
        }

        public void setRightsFundUseBehavior(RightsFundUseBean rightsFundUseBehavior) {
            this.rightsFundUseBehavior = rightsFundUseBehavior;
        }

        public CashInfo getAccountInfo() {
            return accountInfo;
        }

        public void setAccountInfo(CashInfo accountInfo) {
            this.accountInfo = accountInfo;
        }

        public List<FunctionBlockBean> getFunctionBlockList() {
            return functionBlockList;
        }

        public void setFunctionBlockList(List<FunctionBlockBean> functionBlockList) {
            this.functionBlockList = functionBlockList;
        }

        public List<MineBanner> getBannerInfo() {
            return bannerInfo;
        }

        public void setBannerInfo(List<MineBanner> bannerInfo) {
            this.bannerInfo = bannerInfo;
        }

        public WindowInfoBean getWindowPopupInfo() {
            return windowPopupInfo;
        }

        public void setWindowPopupInfo(WindowInfoBean windowPopupInfo) {
            this.windowPopupInfo = windowPopupInfo;
        }
    }
}
