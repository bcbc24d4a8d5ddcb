/*
 * Holds the inputs for one account statement: an id with its id type, a currency, four collections
 * of AR and prepayment results and amounts, a print type and an as-of date. The constructors
 * without printType delegate with All. The constructors without idType leave it at CUSTOMER. asOf
 * is set to the construction time and changes only through setAsOf. Every field has a plain getter
 * and setter, and none of them checks its value.
 */
package com.obriren.bb2.gui.acc;

import java.util.Collection;
import java.util.Date;

public class StatementData {
    /**
     * Print-type values; All is what the shorter constructors pass when no print type is given.
     */
    public static final int All = 100;

    public static final int Current = 0;

    public static final int One = 1;

    public static final int Thirty = 31;

    public static final int Sixty = 61;

    public static final int Ninety = 91;

    /**
     * Id-type names; idType is a plain String, so values other than these two are also accepted.
     */
    public static class IDType {
        public static final String CUSTOMER = "CUSTOMER";
        public static final String BILLTO = "BILLTO";
    }

    private String id;

    /**
     * Every constructor overwrites this initial value, so it only documents the default.
     */
    private int printType = All;

    /**
     * Kept only by the two constructors that take no idType; the other two overwrite it.
     */
    private String idType = IDType.CUSTOMER;

    private String currency;

    /**
     * These four collections are raw and stored as the caller's references, so later changes by
     * the caller show through the getters.
     */
    private Collection arResult;

    private Collection arMoney;

    private Collection prepayResult;

    private Collection prepayMoney;

    /**
     * No constructor takes a date, so a new instance always starts at the moment it was created.
     */
    private Date asOf = new Date();

    /**
     * Chains to the printType constructor with All; idType stays CUSTOMER.
     */
    public StatementData(String id, String currency, Collection arResult, Collection arMoney, Collection prepayResult, Collection prepayMoney) {
        this(id, currency, arResult, arMoney, prepayResult, prepayMoney, All);
    }

    public StatementData(String id, String idType, String currency, Collection arResult, Collection arMoney, Collection prepayResult, Collection prepayMoney) {
        this(id, idType, currency, arResult, arMoney, prepayResult, prepayMoney, All);
    }

    /**
     * Sets every field except idType and asOf, which keep their initial values.
     */
    public StatementData(String id, String currency, Collection arResult, Collection arMoney, Collection prepayResult, Collection prepayMoney, int printType) {
        this.id = id;
        this.currency = currency;
        this.arResult = arResult;
        this.arMoney = arMoney;
        this.prepayResult = prepayResult;
        this.prepayMoney = prepayMoney;
        this.printType = printType;
    }


    /**
     * Full constructor that sets every field except asOf.
     */
    public StatementData(String id, String idType, String currency, Collection arResult, Collection arMoney, Collection prepayResult, Collection prepayMoney, int printType) {
        this.id = id;
        this.idType = idType;
        this.currency = currency;
        this.arResult = arResult;
        this.arMoney = arMoney;
        this.prepayResult = prepayResult;
        this.prepayMoney = prepayMoney;
        this.printType = printType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPrintType() {
        return printType;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }


    public Collection getArMoney() {
        return arMoney;
    }

    public void setArMoney(Collection arMoney) {
        this.arMoney = arMoney;
    }

    public Collection getArResult() {
        return arResult;
    }

    public void setArResult(Collection arResult) {
        this.arResult = arResult;
    }

    public Collection getPrepayMoney() {
        return prepayMoney;
    }

    public void setPrepayMoney(Collection prepayMoney) {
        this.prepayMoney = prepayMoney;
    }

    public Collection getPrepayResult() {
        return prepayResult;
    }

    public void setPrepayResult(Collection prepayResult) {
        this.prepayResult = prepayResult;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public Date getAsOf() {
        return asOf;
    }

    public void setAsOf(Date asOf) {
        this.asOf = asOf;
    }
}
