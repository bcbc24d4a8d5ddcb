/*
 * A serializable bean for one row of a receiver listing. Its sort constants name columns of
 * temp_por_without_ap. Each row holds the search criteria that produced it (save date, date range,
 * id, buyer, currency) next to the row's own receiver, purchase order, vendor, amount, receipt and
 * status data. Accessors only store and return values, with no validation, copying or equality
 * override. So nothing checks that dateReceived lies between searchDateFrom and searchDateTo, or
 * that grantTotal relates to subTotal.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class TempReceiverWithoutAPInfo extends VO implements Serializable {
    /**
     * Each value has the form temp_por_without_ap.column, a table-qualified column name rather
     * than a field name of this class.
     */
    public static final String ORDER_BY_DATESAVE = "temp_por_without_ap.date_save";
    public static final String ORDER_BY_SEARCHDATEFROM = "temp_por_without_ap.search_date_from";
    public static final String ORDER_BY_SEARCHDATETO = "temp_por_without_ap.search_date_to";
    public static final String ORDER_BY_SEARCHID = "temp_por_without_ap.search_id";
    public static final String ORDER_BY_SEARCHBUYER = "temp_por_without_ap.search_buyer";
    public static final String ORDER_BY_SEARCHCURRENCY = "temp_por_without_ap.search_curreny";
    /**
     * Column names here differ from the field names: receiverNumber sorts by rn,
     * purchaseOrderNumber by po, vendorId by id, vendorName by name, subTotal by ap_net and
     * grantTotal by ap_total.
     */
    public static final String ORDER_BY_RECEIVERNUMBER = "temp_por_without_ap.rn";
    public static final String ORDER_BY_PURCHASEORDERNUMBER = "temp_por_without_ap.po";
    public static final String ORDER_BY_VENDORID = "temp_por_without_ap.id";
    public static final String ORDER_BY_VENDORNAME = "temp_por_without_ap.name";
    public static final String ORDER_BY_SUBTOTAL = "temp_por_without_ap.ap_net";
    public static final String ORDER_BY_GRANTTOTAL = "temp_por_without_ap.ap_total";
    public static final String ORDER_BY_CURRENCY = "temp_por_without_ap.currency";
    public static final String ORDER_BY_DATERECEIVED = "temp_por_without_ap.date_received";
    public static final String ORDER_BY_RECEIVEDBY = "temp_por_without_ap.received_by";
    public static final String ORDER_BY_STATUS = "temp_por_without_ap.status";

    /**
     * The search dates start null while the search strings start empty, so an unset criterion
     * reads as null for dates and as "" for text.
     */
    private Date dateSave = null;
    private Date searchDateFrom = null;
    private Date searchDateTo = null;
    private String searchId = "";
    private String searchBuyer = "";
    private String searchCurrency = "";

    private String receiverNumber = "";
    private String purchaseOrderNumber = "";
    private String vendorId = "";
    private String vendorName = "";
    /**
     * Both totals start null, not zero, so a row whose amounts were never set has no number to add
     * up.
     */
    private BigDecimal subTotal = null;
    private BigDecimal grantTotal = null;
    private String currency = "";
    private Date dateReceived = null;
    private String receivedBy = "";

    /**
     * Starts empty.
     */
    private String status = "";

    /**
     * Only calls the VO constructor, so every field keeps the default given in its declaration.
     */
    public TempReceiverWithoutAPInfo() {
        super();
    }


    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Date getDateReceived() {
        return dateReceived;
    }

    /**
     * Keeps the caller's Date object rather than a copy, so later changes to that Date show up
     * here; the same holds for the save and search dates.
     */
    public void setDateReceived(Date dateReceived) {
        this.dateReceived = dateReceived;
    }

    public Date getDateSave() {
        return dateSave;
    }

    public void setDateSave(Date dateSave) {
        this.dateSave = dateSave;
    }

    public BigDecimal getGrantTotal() {
        return grantTotal;
    }

    /**
     * Stored as given; no rounding or scale is applied, and null clears the amount.
     */
    public void setGrantTotal(BigDecimal grantTotal) {
        this.grantTotal = grantTotal;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public String getReceivedBy() {
        return receivedBy;
    }

    public void setReceivedBy(String receivedBy) {
        this.receivedBy = receivedBy;
    }

    public String getReceiverNumber() {
        return receiverNumber;
    }

    public void setReceiverNumber(String receiverNumber) {
        this.receiverNumber = receiverNumber;
    }

    public String getSearchBuyer() {
        return searchBuyer;
    }

    public void setSearchBuyer(String searchBuyer) {
        this.searchBuyer = searchBuyer;
    }

    public String getSearchCurrency() {
        return searchCurrency;
    }

    public void setSearchCurrency(String searchCurrency) {
        this.searchCurrency = searchCurrency;
    }

    public Date getSearchDateFrom() {
        return searchDateFrom;
    }

    public void setSearchDateFrom(Date searchDateFrom) {
        this.searchDateFrom = searchDateFrom;
    }

    public Date getSearchDateTo() {
        return searchDateTo;
    }

    /**
     * Accepted even when earlier than searchDateFrom, since neither setter compares the two dates.
     */
    public void setSearchDateTo(Date searchDateTo) {
        this.searchDateTo = searchDateTo;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BigDecimal getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(BigDecimal subTotal) {
        this.subTotal = subTotal;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    /**
     * Stores the name as given, so passing null replaces the empty default with null; the other
     * string setters behave the same way.
     */
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
