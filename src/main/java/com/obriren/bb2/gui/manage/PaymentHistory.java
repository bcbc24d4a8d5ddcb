/*
 * Pairs an amount of money with a number of days. toString renders them as both numbers formatted
 * to two digits, separated by a slash and followed by the word days.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.gui.ClientUtil;

import java.math.BigDecimal;

public class PaymentHistory {

    private BigDecimal money;
    /**
     * A Float, so fractional day counts are kept, and toString formats them to two digits like the
     * amount.
     */
    private Float days;

    public PaymentHistory(BigDecimal money, Float days) {
        this.money = money;
        this.days = days;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public Float getDays() {
        return days;
    }

    public void setDays(Float days) {
        this.days = days;
    }

    public String toString() {
        return ClientUtil.getNumberStringWithTwoDigits(money) + " / " + ClientUtil.getNumberStringWithTwoDigits(days) +
                " days";
    }
}
