/*
 * Serializable composite key made of a discount code and a customer type; both strings drive
 * equality, hashing and the printed form together, so two keys match only when both strings match.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartDiscountPK
  implements Serializable
{
  /**
   * Both fields start as empty strings, so two fresh keys compare equal and print without nulls
   * unless a setter is later given null.
   */
  private String dCode = "";
  private String customerType = "";

  public String getCustomerType()
  {
    return this.customerType;
  }

  public void setCustomerType(String customerType) {
    this.customerType = customerType;
  }

  public String getDCode() {
    return this.dCode;
  }

  public void setDCode(String code) {
    this.dCode = code;
  }

  public String toString()
  {
    return new ToStringBuilder(this)
      .append("dCode", getDCode())
      .append("customerType", getCustomerType()).toString();
  }

  public boolean equals(Object other) {
    if (!(other instanceof PartDiscountPK))
      return false;
    PartDiscountPK castOther = (PartDiscountPK)other;
    return new EqualsBuilder()
      .append(getDCode(), castOther.getDCode())
      .append(getCustomerType(), castOther.getCustomerType()).isEquals();
  }

  public int hashCode() {
    return new HashCodeBuilder()
      .append(getDCode())
      .append(getCustomerType()).toHashCode();
  }
}
