/*
 * A serializable bean that holds one row of a receivable or payable aging listing, with money
 * amounts as BigDecimal and dates as java.util.Date. The ORDER_BY constants name its sortable
 * properties. Getters and setters only store and return values, with no checks or derived values.
 * It does not override equals or hashCode.
 */
package com.obriren.bb2.common;

public class TempArApAgingVO extends com.obriren.bb2.common.VO
implements java.io.Serializable {

    // order-by constants
    public static final String ORDER_BY_CUSTOMERID = "customerId";
    /**
     * Each value is the bare name of a field below with no table prefix, unlike the tc.- and
     * temp_por_without_ap.-prefixed constants in the other classes here.
     */
    public static final String ORDER_BY_CUSTOMERNAME = "customerName";
    public static final String ORDER_BY_CURRENCY = "currency";
    public static final String ORDER_BY_ARAPNUMBER = "arApNumber";
    public static final String ORDER_BY_ARAPDATE = "arApDate";
    public static final String ORDER_BY_PAYDATE = "payDate";
    public static final String ORDER_BY_PONUMBER = "poNumber";
    public static final String ORDER_BY_COMPANYUNITID = "companyUnitId";

    /**
     * Starts null, so a new row has no identifier until setIi is called.
     */
    private Long ii = null;
    private String user = "";
    /**
     * Stored and returned exactly as given; starts empty.
     */
    private String mothedParm = "";
    /**
     * The three dates start null rather than at any default time.
     */
    private java.util.Date lastChangeDate;
    private String arApNumber = "";
    private String poNumber = "";
    private java.util.Date arApDate;
    private java.util.Date payDate;
    /**
     * Alone among the text fields, customerId starts null instead of empty, so a caller that never
     * sets it gets null back.
     */
    private String customerId;
    private String customerName = "";
    private String currency = "";
    /**
     * exchange, arApTotal, paid and due all start null, with no zero default.
     */
    private java.math.BigDecimal exchange;
    private java.math.BigDecimal arApTotal;
    private java.math.BigDecimal paid;
    /**
     * Nothing here derives due from arApTotal and paid: with a total of 100 and 40 paid, due holds
     * 60 only if the caller sets 60.
     */
    private java.math.BigDecimal due;
    private String status = "";
    /**
     * Defaults to the text "0", not to an empty string or null.
     */
    private String companyUnitId = "0";

    public TempArApAgingVO() {
        super();
    }

    public void setIi(Long ii) {
        this.ii = ii;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setMothedParm(String mothedParm) {
        this.mothedParm = mothedParm;
    }

    /**
     * Keeps the caller's Date object itself, not a copy, so changing that Date afterwards also
     * changes this row; the same holds for every Date setter and getter here.
     */
    public void setLastChangeDate(java.util.Date lastChangeDate) {
        this.lastChangeDate = lastChangeDate;
    }

    public void setArApNumber(String arApNumber) {
        this.arApNumber = arApNumber;
    }

    public void setArApDate(java.util.Date arApDate) {
        this.arApDate = arApDate;
    }

    public void setPayDate(java.util.Date payDate) {
        this.payDate = payDate;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExchange(java.math.BigDecimal exchange) {
        this.exchange = exchange;
    }

    public void setArApTotal(java.math.BigDecimal arApTotal) {
        this.arApTotal = arApTotal;
    }

    public void setPaid(java.math.BigDecimal paid) {
        this.paid = paid;
    }

    /**
     * Stores the amount as given, so a null or negative value is kept as it is.
     */
    public void setDue(java.math.BigDecimal due) {
        this.due = due;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getIi() {
        return ii;
    }

    public String getUser() {
        return this.user;
    }

    public String getMothedParm() {
        return mothedParm;
    }

    public java.util.Date getLastChangeDate() {
        return lastChangeDate;
    }

    public String getArApNumber() {
        return arApNumber;
    }

    public java.util.Date getArApDate() {
        return arApDate;
    }

    public java.util.Date getPayDate() {
        return payDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCurrency() {
        return currency;
    }

    public java.math.BigDecimal getExchange() {
        return exchange;
    }

    public java.math.BigDecimal getArApTotal() {
        return arApTotal;
    }

    public java.math.BigDecimal getPaid() {
        return paid;
    }

    public java.math.BigDecimal getDue() {
        return due;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public String getStatus() {
        return status;
    }

	/**
	 * Returns "0" for a row whose company unit was never set.
	 */
	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}
}
