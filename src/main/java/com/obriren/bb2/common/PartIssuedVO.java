/*
 * Records one issue of a part, which can be tied to an order line and a work order line, with
 * quantity, date, operator, costs, unit, serial, lot, location, picker and transaction number. The
 * class offers field access plus one derived value, the standard-cost subtotal of quantity times
 * standard cost. Identity comes only from ii: equals, hashCode and toString read nothing else.
 * String fields default to empty strings and amounts to zero, while ii, orderNumber, itemNumber
 * and note start null, and dateIssued is filled in when the object is constructed.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartIssuedVO extends VO implements Serializable {

  /**
   * Each constant is an alias-qualified field list on pis; the order number and work order ones
   * list two fields each, so rows are ordered by the number first and then by the item.
   */
  public static final String ORDER_BY_ORDERNUMBER = "pis.orderNumber,pis.itemNumber";

  public static final String ORDER_BY_VENDORID = "pis.vendorId";

  public static final String ORDER_BY_WORKORDERNUMBER =
      "pis.workOrderNumber,pis.workOrderItemNumber";

  public static final String ORDER_BY_PARTNUMBER = "pis.partNumber";

  public static final String ORDER_BY_DATEISSUED = "pis.dateIssued";

  public static final String ORDER_BY_LOCATE = "pis.locate";

  public static final String ORDER_BY_PICKER = "pis.picker";

  public static final String ORDER_BY_TRANSACTIONNUMBER = "pis.transactionNumber";


  // primary key
  private Integer ii;
  /**
   * Unlike the string fields below, orderNumber and itemNumber have no default and stay null until
   * set; itemNumber is a Short, so it is limited to that type's range.
   */
  private Integer orderNumber;
  private Short itemNumber;

  private String vendorId = "";

  //==============================================================
  // work order
  // ==============================================================
  //work order number
  private String workOrderNumber = "";

  //work order item number
  private String workOrderItemNumber = "";

  // =============================================================
  // part information
  // ==============================================================
  private String partNumber = "";

  private String partType = "";
  private String partFrom = "";

  //part description name
  private String description = "";

  // =============================================================
  // transaction information
  // ==============================================================
  //  issued qty
  private BigDecimal qtyIssued = BigDecimal.ZERO;

  /**
   * Evaluated per instance at construction, so a new record carries whatever
   * BB2TimeFactory.getBB2Time() returned at that moment unless setDateIssued replaces it.
   */
  private Date dateIssued = BB2TimeFactory.getBB2Time();

  private String operator = "";

  /**
   * cost and stdCost both start at BigDecimal.ZERO, so getStdCostSubTotal on a new record returns
   * zero at the requested scale instead of failing.
   */
  private BigDecimal cost = BigDecimal.ZERO;

  private BigDecimal stdCost = BigDecimal.ZERO;

  private String unit = "";

  private String serial = "";

  private String lot = "";

  private String locate = "";

  /**
   * The only string field here without a default, so getNote returns null on a new object while
   * the other string getters return empty strings.
   */
  private String note;

  /** picker use for issue an selected group of part issue */
  private String picker = "";

  /** use to refer to the issue of lots of parts under one transaction */
  private String transactionNumber = "";

  public Integer getIi()
  {
    return ii;
  }

  public void setIi(final Integer ii)
  {
    this.ii = ii;
  }

  public String getVendorId()
  {
    return vendorId;
  }

  public void setVendorId(final String vendorId)
  {
    this.vendorId = vendorId;
  }

  public String getWorkOrderNumber()
  {
    return workOrderNumber;
  }

  public void setWorkOrderNumber(final String workOrderNumber)
  {
    this.workOrderNumber = workOrderNumber;
  }

  public String getWorkOrderItemNumber()
  {
    return workOrderItemNumber;
  }

  public void setWorkOrderItemNumber(final String workOrderItemNumber)
  {
    this.workOrderItemNumber = workOrderItemNumber;
  }

  public String getPartNumber()
  {
    return partNumber;
  }

  public void setPartNumber(final String partNumber)
  {
    this.partNumber = partNumber;
  }

  public String getPartType()
  {
    return partType;
  }

  public void setPartType(final String partType)
  {
    this.partType = partType;
  }

  public String getPartFrom()
  {
    return partFrom;
  }

  public void setPartFrom(final String partFrom)
  {
    this.partFrom = partFrom;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(final String description)
  {
    this.description = description;
  }

  public BigDecimal getQtyIssued()
  {
    return qtyIssued;
  }

  public void setQtyIssued(final BigDecimal qtyIssued)
  {
    this.qtyIssued = qtyIssued;
  }

  public Date getDateIssued()
  {
    return dateIssued;
  }

  public void setDateIssued(final Date dateIssued)
  {
    this.dateIssued = dateIssued;
  }

  public BigDecimal getCost()
  {
    return cost;
  }

  public void setCost(final BigDecimal cost)
  {
    this.cost = cost;
  }

  public String getUnit()
  {
    return unit;
  }

  public void setUnit(final String unit)
  {
    this.unit = unit;
  }

  public String getSerial()
  {
    return serial;
  }

  public void setSerial(final String serial)
  {
    this.serial = serial;
  }

  public String getLot()
  {
    return lot;
  }

  public String getOperator()
  {
    return operator;
  }

  public void setLot(final String lot)
  {
    this.lot = lot;
  }

  public void setOperator(final String operator)
  {
    this.operator = operator;
  }

  public Short getItemNumber()
  {
    return itemNumber;
  }

  public void setItemNumber(final Short itemNumber)
  {
    this.itemNumber = itemNumber;
  }


  public String getLocate()
  {
    return locate;
  }

  public void setLocate(final String locate)
  {
    this.locate = locate;
  }

  public String getNote()
  {
    return note;
  }

  public void setNote(final String note)
  {
    this.note = note;
  }

  public Integer getOrderNumber()
  {
    return orderNumber;
  }

  public void setOrderNumber(final Integer orderNumber)
  {
    this.orderNumber = orderNumber;
  }

  /**
   * Prints only ii, so records that differ in every other field but share an ii produce the same
   * text.
   */
  public String toString() {
    return new ToStringBuilder(this).
        append("ii", getIi()).
        toString();
  }

  /**
   * Compares ii only, and instanceof lets subclass instances such as PartIssuedListResult compare
   * equal to a PartIssuedVO. Two records whose ii are both null are equal, so records without an
   * ii cannot be told apart by equals.
   */
  public boolean equals(Object other) {
    if ( !(other instanceof PartIssuedVO))
      return false;
    PartIssuedVO castOther = (PartIssuedVO) other;
    return new EqualsBuilder().
        append(getIi(), castOther.getIi()).
        isEquals();
  }

  /**
   * Hashes ii alone to stay consistent with equals. Because ii can be changed with setIi, a record
   * whose ii changes after being put into a hash-based collection will no longer be found there.
   */
  public int hashCode() {
    return new HashCodeBuilder().
        append(getIi()).
        toHashCode();
  }

  public String getPicker()
  {
    return picker;
  }

  public void setPicker(final String picker)
  {
    this.picker = picker;
  }

  public String getTransactionNumber()
  {
    return transactionNumber;
  }

  public void setTransactionNumber(final String transactionNumber)
  {
    this.transactionNumber = transactionNumber;
  }

  public BigDecimal getStdCost()
  {
      return stdCost;
  }

  public void setStdCost(
          final BigDecimal stdCost)
  {
      this.stdCost = stdCost;
  }

  /**
   * Multiplies the standard cost by the issued quantity and rounds half-up to mu decimal places.
   * For example, stdCost 2.345 times qtyIssued 2 gives 4.690, and with mu 1 that rounds to 4.7. A
   * null stdCost or qtyIssued throws NullPointerException.
   */
  public BigDecimal getStdCostSubTotal(int mu){
  	return stdCost.multiply(qtyIssued).setScale(mu, BigDecimal.ROUND_HALF_UP);
  }
}
