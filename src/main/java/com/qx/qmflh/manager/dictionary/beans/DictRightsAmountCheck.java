/*
 * Serializable holder with two Product entries, each carrying a target URL, a price and a
 * standard, and a LotteryResult that groups three LotteryInfo entries made of content, bt,
 * targetUrl and btTips strings.
 */
package com.qx.qmflh.manager.dictionary.beans;

import java.io.Serializable;

public class DictRightsAmountCheck implements Serializable {
    public Product newUserDialog;
    public Product lotteryDialog;
    public LotteryResult lotteryResult;

    public static class Product implements Serializable{
        public String targetUrl;
        public double price;
        public double standard;
    }

    public static class LotteryInfo implements Serializable{
        public String content;
        public String bt;
        public String targetUrl;
        public String btTips;
    }
    public static class LotteryResult implements Serializable{
        public LotteryInfo vipRenew;//续费
        public LotteryInfo vipRecharge;//充值
        public LotteryInfo buy;//购买
    }
}
