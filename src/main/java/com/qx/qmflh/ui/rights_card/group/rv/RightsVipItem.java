/*
 * Serializable model for one cell of the grid. It holds display fields (image URL, title,
 * subtitle, icon mark) and navigation fields (scheme URL, web URL, transfer flag, API address,
 * params, VIP flag). BottomRightVipViewBinder fills it from a VipRightBean.
 * RightsVipItemViewBinder draws the display fields and, on click, packs the navigation fields into
 * an AdEntity.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

import java.io.Serializable;

public class RightsVipItem implements Serializable {
    private String  imgUrl;
    private String  title;
    private String  subTitle;
    private String  schemaUrl;
    private String  webUrl;
    /**
     * Passed into AdEntity together with transferApiAddress and transferParams; this class does
     * not check that the three agree.
     */
    private boolean needTransfer;
    private String  transferApiAddress;
    private String  transferParams;
    private boolean needVip;
    /**
     * A null or empty mark hides the cell's tag view; any other text is shown in that view.
     */
    private String  iconMark;

    public String getIconMark() {
        return iconMark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTransferApiAddress() {
        return transferApiAddress;
    }

    public String getTransferParams() {
        return transferParams;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isNeedTransfer() {
        return needTransfer;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    public void setIconMark(String iconMark) {
        this.iconMark = iconMark;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNeedTransfer(boolean needTransfer) {
        this.needTransfer = needTransfer;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransferApiAddress(String transferApiAddress) {
        this.transferApiAddress = transferApiAddress;
    }

    public void setTransferParams(String transferParams) {
        this.transferParams = transferParams;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
