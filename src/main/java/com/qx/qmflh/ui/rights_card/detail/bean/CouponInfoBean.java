package com.qx.qmflh.ui.rights_card.detail.bean;

import com.qx.base.entity.BaseDataBean;

import java.io.Serializable;

/**
 * Full description of one coupon product. Note that productType and businessType are different
 * codes, and the list screen branches only on businessType.
 */
public class CouponInfoBean extends BaseDataBean implements Serializable {
    public int productId;              //商品ID
    public String brandNo;             //品牌ID
    public String productName;         //商品名
    public String logoUrl;             //商品logoURL
    public int productType;            //商品类型 1:通用页面 2:话费页面
    public String ext;                 //渠道尊享码
    public String brandName;           //品牌名
    public String shortTitle;          //简短标题
    public String durationDesc;        //有效时长描述
    public String mainUrl;             //大图URL
    public double face;                //面值
    public String detailUrl;           //详情使用介绍URL(适配h5)
    public double discountAmount;      //优惠额度
    public double officialPrice;       //官方售价
    public int businessType;           //商品类型 1:视频 2:话费 3:游戏 4:整数话费 5:商城
    public int boughtCount;            //已购买次数
    public int status;                 //上架状态 1：上架 2：下架 3：预售
    public double settlePrice;         //结算价
    public int welfareBusinessType;    //福利社子分类
    public String useGuide;            //使用方法引导json串 形如["1","2","3"]
    public int couponSource;           //分客户券包 渠道id
    public int stockStatus;            //库存状态 0：不足 1：充足
    /**
     * The default of -1 means no tag is shown, so a response without this field shows no label.
     */
    public int activityType = -1;      //活动标签 -1：不显示标签 0限时秒杀 1限时特价 2限时拼团
    public int maxBuyCount;            //商品静态最大可购
    // 用来做购买，是否跳转限制的开关
    public boolean enable = true;
    public boolean isSelect;
    public boolean isCollect = false;
}
