/*
 * Holds a tax rate for a zip code and tax type as a persistent object whose identity is the ii
 * value alone; toString, equals and hashCode read only ii.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ZipCodeTax extends PO implements Serializable {
  /**
   * Identity key; two instances whose ii is null compare equal, since EqualsBuilder treats two
   * nulls as equal.
   */
  private Integer ii = null;
  private String taxType = "";
  private String zipTo = "";
  private BigDecimal taxRate = null;

  public void setIi(Integer ii) {
    this.ii = ii;
  }

  public Integer getIi() {
    return this.ii;
  }

  public BigDecimal getTaxRate() {
    return this.taxRate;
  }

  public void setTaxRate(BigDecimal taxRate) {
    this.taxRate = taxRate;
  }

  public String getTaxType() {
    return this.taxType;
  }

  public void setTaxType(String taxType) {
    this.taxType = taxType;
  }

  public String getZipTo() {
    return this.zipTo;
  }

  public void setZipTo(String zipTo) {
    this.zipTo = zipTo;
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this).append("ii", getIi()).toString();
  }

  @Override
  public boolean equals(Object other) {
    // The instanceof test also accepts subclasses; objects with the same ii are equal even when
    // taxType, zipTo or taxRate differ.
    if (!(other instanceof ZipCodeTax)) return false;
    ZipCodeTax castOther = (ZipCodeTax) other;
    return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder().append(getIi()).toHashCode();
  }
}
