/*
 * Holds the parsed response of the captain tab request: an envelope with a result status, a trace
 * id, a version and a data payload, whose nested static classes mirror the JSON field names so
 * fastjson can fill them through the setters. IsLeaderPresenter checks result.success first and
 * then walks data to build the list rows: the profile, the first banner, total and today income
 * figures and the first task group's tasks. Every class implements Serializable and keeps only
 * plain fields with getters and setters, so any field absent from the JSON stays null, zero or
 * false.
 */
package com.qx.qmflh.ui.leader.isleader;

import com.qx.qmflh.ui.leader.vb.Banner;
import com.qx.qmflh.ui.leader.vb.LeaderInfo;
import com.qx.qmflh.ui.leader.vb.taskchild.TaskChild;
import com.qx.qmflh.ui.main.bean.WindowInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope; the presenter builds rows only when result is non-null and reports success,
 * and otherwise leaves the list cleared with no error shown.
 */
public class CaptainBean implements Serializable {

    /**
     * When this is null on a successful response, the presenter returns before adding any row.
     */
    private DataBean data;
    private String globalTraceId;
    private ResultBean result;
    private String version;

    public DataBean getData() {
        return data;
    }

    public String getGlobalTraceId() {
        return globalTraceId;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getVersion() {
        return version;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setGlobalTraceId(String globalTraceId) {
        this.globalTraceId = globalTraceId;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Status block of the response; among its fields only success decides whether the presenter
     * goes on to read data.
     */
    public static class ResultBean implements Serializable {

        private String code;
        private String message;
        /**
         * Defaults to false when the JSON omits it, which makes the presenter skip building rows.
         */
        private boolean success;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    /**
     * Payload sections, each feeding one row or action in the presenter: the guide key goes to the
     * lead navigator, the profile to the header row, the banner list to a banner row, the profit
     * data to two income rows, the task groups to the daily-task row and the popup info to the ad
     * manager.
     */
    public static class DataBean implements Serializable {

        /**
         * Handed to IsLeaderDelegate.showGuideKey, which opens the lead flow only when the key is
         * non-empty.
         */
        private String availableGuideKey;
        private CaptainBannerListVoBean captainBannerListVo;
        /**
         * Typed as the LeaderInfo row model so the presenter adds it to the list as it is; when it
         * is null the presenter stops before adding any row.
         */
        private LeaderInfo captainProfileVo;
        private CaptainProfitVoBean captainProfitVo;
        private CaptainTaskVoBean captainTaskVo;
        /**
         * Passed to QxAdManager.showGlobalActivityModal after the list has been refreshed.
         */
        private WindowInfoBean windowPopupInfo;

        public String getAvailableGuideKey() {
            return availableGuideKey;
        }

        public CaptainBannerListVoBean getCaptainBannerListVo() {
            return captainBannerListVo;
        }

        public LeaderInfo getCaptainProfileVo() {
            return captainProfileVo;
        }

        public CaptainProfitVoBean getCaptainProfitVo() {
            return captainProfitVo;
        }

        public CaptainTaskVoBean getCaptainTaskVo() {
            return captainTaskVo;
        }

        public WindowInfoBean getWindowPopupInfo() {
            return windowPopupInfo;
        }

        public void setAvailableGuideKey(String availableGuideKey) {
            this.availableGuideKey = availableGuideKey;
        }

        public void setCaptainBannerListVo(CaptainBannerListVoBean captainBannerListVo) {
            this.captainBannerListVo = captainBannerListVo;
        }

        public void setCaptainProfileVo(LeaderInfo captainProfileVo) {
            this.captainProfileVo = captainProfileVo;
        }

        public void setCaptainProfitVo(CaptainProfitVoBean captainProfitVo) {
            this.captainProfitVo = captainProfitVo;
        }

        public void setCaptainTaskVo(CaptainTaskVoBean captainTaskVo) {
            this.captainTaskVo = captainTaskVo;
        }

        public void setWindowPopupInfo(WindowInfoBean windowPopupInfo) {
            this.windowPopupInfo = windowPopupInfo;
        }

        /**
         * Banner section; the presenter reads bannerList but not bannerType.
         */
        public static class CaptainBannerListVoBean implements Serializable {

            /**
             * The presenter checks the size before taking index 0, so an empty list adds no banner
             * row and a longer one still adds only its first element.
             */
            private List<Banner> bannerList;
            private String bannerType;

            public List<Banner> getBannerList() {
                return bannerList;
            }

            public String getBannerType() {
                return bannerType;
            }

            public void setBannerList(List<Banner> bannerList) {
                this.bannerList = bannerList;
            }

            public void setBannerType(String bannerType) {
                this.bannerType = bannerType;
            }

        }

        /**
         * Source of both income rows: incomeStatistics supplies the money values, coinStatistics
         * the coin values, and historyAmount goes only to the total row as its history public
         * award.
         */
        public static class CaptainProfitVoBean implements Serializable {

            private CoinStatisticsBean coinStatistics;
            private double historyAmount;
            private IncomeStatisticsBean incomeStatistics;

            public CoinStatisticsBean getCoinStatistics() {
                return coinStatistics;
            }

            public double getHistoryAmount() {
                return historyAmount;
            }

            public IncomeStatisticsBean getIncomeStatistics() {
                return incomeStatistics;
            }

            public void setCoinStatistics(CoinStatisticsBean coinStatistics) {
                this.coinStatistics = coinStatistics;
            }

            public void setHistoryAmount(double historyAmount) {
                this.historyAmount = historyAmount;
            }

            public void setIncomeStatistics(IncomeStatisticsBean incomeStatistics) {
                this.incomeStatistics = incomeStatistics;
            }

            /**
             * The presenter reads only totalCoinAmount for the total row and todayCoinAmount for
             * the today row.
             */
            public static class CoinStatisticsBean implements Serializable {

                private double todayAmount;
                private double todayCoinAmount;
                private double todayCoinAmountTenThousand;
                private double totalAmount;
                private double totalCoinAmount;
                private double totalCoinAmountTenThousand;

                public double getTodayAmount() {
                    return todayAmount;
                }

                public double getTodayCoinAmount() {
                    return todayCoinAmount;
                }

                public double getTodayCoinAmountTenThousand() {
                    return todayCoinAmountTenThousand;
                }

                public double getTotalAmount() {
                    return totalAmount;
                }

                public double getTotalCoinAmount() {
                    return totalCoinAmount;
                }

                public double getTotalCoinAmountTenThousand() {
                    return totalCoinAmountTenThousand;
                }

                public void setTodayAmount(double todayAmount) {
                    this.todayAmount = todayAmount;
                }

                public void setTodayCoinAmount(double todayCoinAmount) {
                    this.todayCoinAmount = todayCoinAmount;
                }

                /**
                 * Takes an int that Java widens to double on assignment, so a value of 3 is stored
                 * as 3.0.
                 */
                public void setTodayCoinAmountTenThousand(int todayCoinAmountTenThousand) {
                    this.todayCoinAmountTenThousand = todayCoinAmountTenThousand;
                }

                public void setTotalAmount(double totalAmount) {
                    this.totalAmount = totalAmount;
                }

                public void setTotalCoinAmount(double totalCoinAmount) {
                    this.totalCoinAmount = totalCoinAmount;
                }

                public void setTotalCoinAmountTenThousand(double totalCoinAmountTenThousand) {
                    this.totalCoinAmountTenThousand = totalCoinAmountTenThousand;
                }
            }

            /**
             * todayAmount feeds the income of the today row and totalAmount the income of the
             * total row.
             */
            public static class IncomeStatisticsBean implements Serializable {

                private double todayAmount;
                private double totalAmount;

                public double getTodayAmount() {
                    return todayAmount;
                }

                public double getTotalAmount() {
                    return totalAmount;
                }

                public void setTodayAmount(double todayAmount) {
                    this.todayAmount = todayAmount;
                }

                public void setTotalAmount(double totalAmount) {
                    this.totalAmount = totalAmount;
                }
            }
        }

        /**
         * Only the first element of taskGroupList is used; its taskList seeds the daily-task row
         * before the upgrade item is appended.
         */
        public static class CaptainTaskVoBean implements Serializable {

            private List<TaskGroupListBean> taskGroupList;

            public List<TaskGroupListBean> getTaskGroupList() {
                return taskGroupList;
            }

            public void setTaskGroupList(List<TaskGroupListBean> taskGroupList) {
                this.taskGroupList = taskGroupList;
            }

            /**
             * One task group; the presenter reads only taskList, while desc, name, order and
             * taskShelve are kept from the JSON.
             */
            public static class TaskGroupListBean implements Serializable {

                private String desc;
                private String name;
                private int order;
                /**
                 * Elements are added as they are into the Items list of the daily-task row.
                 */
                private List<TaskChild> taskList;
                private int taskShelve;

                public String getDesc() {
                    return desc;
                }

                public String getName() {
                    return name;
                }

                public int getOrder() {
                    return order;
                }

                public List<TaskChild> getTaskList() {
                    return taskList;
                }

                public int getTaskShelve() {
                    return taskShelve;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOrder(int order) {
                    this.order = order;
                }

                public void setTaskList(List<TaskChild> taskList) {
                    this.taskList = taskList;
                }

                public void setTaskShelve(int taskShelve) {
                    this.taskShelve = taskShelve;
                }
            }
        }


    }
}
