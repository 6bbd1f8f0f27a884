/*
 * Holds the parsed response of the default-search request, filled through its setters by fastjson
 * from a JSON object with data, result, trace id and version. EmptyPresenter reads only data. From
 * it the presenter takes the first banner group and the recommended keywords, and the view then
 * takes the first banner's image and scheme URL. Result, platformList and most banner fields are
 * mapped but read by neither EmptyPresenter nor EmptyDelegate.
 */
package com.qx.qmflh.ui.search.empty;

import java.io.Serializable;
import java.util.List;

/**
 * fastjson's parseObject builds it through the implicit no-arg constructor and the setters; a JSON
 * key with no matching setter is skipped.
 */
public class SearchDefaultBean implements Serializable {

    /**
     * Null when the response has no data key, and the presenter then shows nothing and does not
     * load stored history.
     */
    private DataBean data;
    /**
     * Mapped from the response but read by neither the presenter nor the view.
     */
    private String globalTraceId;
    /**
     * loadDefault uses data without looking at result or its success flag.
     */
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
     * The presenter checks each list it uses for both null and empty before touching it.
     */
    public static class DataBean implements Serializable {
        /**
         * Banner groups; only the group at index 0 is passed to showBanner.
         */
        private List<BannerListBeanX> bannerList;
        /**
         * Parsed when present but not read on this screen.
         */
        private List<PlatformListBean> platformList;
        /**
         * Plain strings appended as they are to the recommendation list in server order. Example:
         * ["a","b"] shows two chips, a then b, on a left-aligned row.
         */
        private List<String> recommendedKeyWords;

        public List<BannerListBeanX> getBannerList() {
            return bannerList;
        }

        public List<PlatformListBean> getPlatformList() {
            return platformList;
        }

        public List<String> getRecommendedKeyWords() {
            return recommendedKeyWords;
        }

        public void setBannerList(List<BannerListBeanX> bannerList) {
            this.bannerList = bannerList;
        }

        public void setPlatformList(List<PlatformListBean> platformList) {
            this.platformList = platformList;
        }

        public void setRecommendedKeyWords(List<String> recommendedKeyWords) {
            this.recommendedKeyWords = recommendedKeyWords;
        }

        /**
         * One platform entry; sort is a primitive int, so it reads 0 when the JSON omits it.
         */
        public static class PlatformListBean implements Serializable {

            private String platformCode;
            private String platformName;
            private int sort;

            public String getPlatformCode() {
                return platformCode;
            }

            public String getPlatformName() {
                return platformName;
            }

            public int getSort() {
                return sort;
            }

            public void setPlatformCode(String platformCode) {
                this.platformCode = platformCode;
            }

            public void setPlatformName(String platformName) {
                this.platformName = platformName;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * A banner group: bannerType labels the group and the inner bannerList holds the banners
         * themselves. showBanner reads only the first inner entry, for both the image and the
         * click.
         */
        public static class BannerListBeanX implements Serializable {

            private List<BannerListBean> bannerList;
            private String bannerType;

            public List<BannerListBean> getBannerList() {
                return bannerList;
            }

            public String getBannerType() {
                return bannerType;
            }

            public void setBannerList(List<BannerListBean> bannerList) {
                this.bannerList = bannerList;
            }

            public void setBannerType(String bannerType) {
                this.bannerType = bannerType;
            }

            /**
             * One banner. The view uses bannerImageUrl to load the image through Glide and
             * schemeUrl as the tap target.
             */
            public static class BannerListBean implements Serializable {

                private String appRoutePath;
                private String backgroundColor;
                private String bannerDesc;
                /**
                 * Primitive int, like countDown, so both read 0 when the key is absent.
                 */
                private int bannerId;
                private String bannerImageUrl;
                private String bannerName;
                /**
                 * Kept as the raw string from the response; nothing here parses it as a date.
                 */
                private String bannerStartDate;
                /**
                 * Mapped separately from the group's bannerType in BannerListBeanX.
                 */
                private String bannerType;
                private int countDown;
                private String mark;
                /**
                 * Primitive boolean, false when the key is absent.
                 */
                private boolean needTransfer;
                /**
                 * Passed to AppRouter.openUrl when the banner image is tapped.
                 */
                private String schemeUrl;
                private String transferApiAddress;
                private String transferParams;
                private String urlType;
                private String webUrl;

                public String getAppRoutePath() {
                    return appRoutePath;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public String getBannerDesc() {
                    return bannerDesc;
                }

                public int getBannerId() {
                    return bannerId;
                }

                public String getBannerImageUrl() {
                    return bannerImageUrl;
                }

                public String getBannerName() {
                    return bannerName;
                }

                public String getBannerStartDate() {
                    return bannerStartDate;
                }

                public String getBannerType() {
                    return bannerType;
                }

                public int getCountDown() {
                    return countDown;
                }

                public String getMark() {
                    return mark;
                }

                public String getSchemeUrl() {
                    return schemeUrl;
                }

                public String getTransferApiAddress() {
                    return transferApiAddress;
                }

                public String getTransferParams() {
                    return transferParams;
                }

                public String getUrlType() {
                    return urlType;
                }

                public String getWebUrl() {
                    return webUrl;
                }

                public boolean isNeedTransfer() {
                    return needTransfer;
                }

                public void setAppRoutePath(String appRoutePath) {
                    this.appRoutePath = appRoutePath;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
                }

                public void setBannerDesc(String bannerDesc) {
                    this.bannerDesc = bannerDesc;
                }

                public void setBannerId(int bannerId) {
                    this.bannerId = bannerId;
                }

                public void setBannerImageUrl(String bannerImageUrl) {
                    this.bannerImageUrl = bannerImageUrl;
                }

                public void setBannerName(String bannerName) {
                    this.bannerName = bannerName;
                }

                public void setBannerStartDate(String bannerStartDate) {
                    this.bannerStartDate = bannerStartDate;
                }

                public void setBannerType(String bannerType) {
                    this.bannerType = bannerType;
                }

                public void setCountDown(int countDown) {
                    this.countDown = countDown;
                }

                public void setMark(String mark) {
                    this.mark = mark;
                }

                public void setNeedTransfer(boolean needTransfer) {
                    this.needTransfer = needTransfer;
                }

                public void setSchemeUrl(String schemeUrl) {
                    this.schemeUrl = schemeUrl;
                }

                public void setTransferApiAddress(String transferApiAddress) {
                    this.transferApiAddress = transferApiAddress;
                }

                public void setTransferParams(String transferParams) {
                    this.transferParams = transferParams;
                }

                public void setUrlType(String urlType) {
                    this.urlType = urlType;
                }

                public void setWebUrl(String webUrl) {
                    this.webUrl = webUrl;
                }
            }
        }
    }

    /**
     * Call status as sent by the server; nothing on this screen reads it.
     */
    public static class ResultBean implements Serializable {

        /**
         * A String rather than a number, so codes compare as text.
         */
        private String code;
        private String message;
        /**
         * Primitive boolean, false when the key is absent.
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
}
