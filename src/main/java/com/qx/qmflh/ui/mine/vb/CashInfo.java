/*
 * Serializable pair of wallet accounts shown in the cash info row. CashAccountBean holds the
 * available and waiting-for-settlement amounts as doubles. CoinAccountBean holds the current coin
 * count as an int. Either account reference may be null until set, and CashInfoViewBinder draws
 * nothing in that case.
 */
package com.qx.qmflh.ui.mine.vb;

import java.io.Serializable;

public class CashInfo implements Serializable {

    private CashAccountBean cashAccount;
    private CoinAccountBean coinAccount;

    public CashAccountBean getCashAccount() {
        return cashAccount;
    }

    public void setCashAccount(CashAccountBean cashAccount) {
        this.cashAccount = cashAccount;
    }

    public CoinAccountBean getCoinAccount() {
        return coinAccount;
    }

    public void setCoinAccount(CoinAccountBean coinAccount) {
        this.coinAccount = coinAccount;
    }

    public static class CashAccountBean implements Serializable {

        /**
         * Doubles default to 0.0; the binder shows an exact zero as "0" instead of "0.0".
         */
        private double availableAmount;
        private double waitSettleAmount;

        public double getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(double availableAmount) {
            this.availableAmount = availableAmount;
        }

        public double getWaitSettleAmount() {
            return waitSettleAmount;
        }

        public void setWaitSettleAmount(double waitSettleAmount) {
            this.waitSettleAmount = waitSettleAmount;
        }
    }

    public static class CoinAccountBean implements Serializable {

        /**
         * Whole number shown by the binder through String.valueOf, for example 120 as "120".
         */
        private int currentCoin;

        public int getCurrentCoin() {
            return currentCoin;
        }

        public void setCurrentCoin(int currentCoin) {
            this.currentCoin = currentCoin;
        }
    }
}
