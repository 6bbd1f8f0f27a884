/*
 * Serializable response body for the main tab request: a result status plus a MainTabData payload.
 * MainTabLoadObserver shows the payload only when result reports success and data is non-null;
 * otherwise the view shows the no-data state.
 */
package com.qx.qmflh.ui.main.bean;

import com.qx.base.entity.BaseDataBean;
import com.qx.base.entity.BaseResultBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MainTabBean implements Serializable {

    /**
     * MainTabLoadObserver calls getResult().isSuccess() without a null check, so a non-null
     * response is expected to carry result.
     */
    private BaseResultBean result;
    private MainTabData data;

    public BaseResultBean getResult() {
        return result;
    }

    public MainTabData getData() {
        return data;
    }

    public void setResult(BaseResultBean result) {
        this.result = result;
    }

    public void setData(MainTabData data) {
        this.data = data;
    }

    /**
     * Payload of the tab response; it extends BaseDataBean, so it also carries the fields that
     * base class defines.
     */
    public static class MainTabData extends BaseDataBean {

        private String availableGuideKey;
        /**
         * Uses the same BannerBean type that MainTabPresenter shows as the login-guide banner.
         */
        private BannerBean floatWindowInfo;
        private MainRightsFundBean newRightsFundAccount;
        /**
         * A list of loose maps rather than typed beans, so readers must look up keys and cast the
         * values themselves.
         */
        private List<Map<String, Object>> sortData;
        private WindowInfoBean windowPopupInfo;


        public String getAvailableGuideKey() {
            return availableGuideKey;
        }

        public void setAvailableGuideKey(String availableGuideKey) {
            this.availableGuideKey = availableGuideKey;
        }

        public BannerBean getFloatWindowInfo() {
            return floatWindowInfo;
        }

        public void setFloatWindowInfo(BannerBean floatWindowInfo) {
            this.floatWindowInfo = floatWindowInfo;
        }

        public MainRightsFundBean getNewRightsFundAccount() {
            return newRightsFundAccount;
        }

        public void setNewRightsFundAccount(MainRightsFundBean newRightsFundAccount) {
            this.newRightsFundAccount = newRightsFundAccount;
        }

        public List<Map<String, Object>> getSortData() {
            return sortData;
        }

        public void setSortData(List<Map<String, Object>> sortData) {
            this.sortData = sortData;
        }

        public WindowInfoBean getWindowPopupInfo() {
            return windowPopupInfo;
        }

        public void setWindowPopupInfo(WindowInfoBean windowPopupInfo) {
            this.windowPopupInfo = windowPopupInfo;
        }
    }
}
