/*
 * Export view of a part that adds owner, shipping weight and unit, revision date and creation date
 * to PartBasicInfo. Identity stays on the inherited part key.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("serial")
public class PartExportInfo extends PartBasicInfo
  implements Serializable
{
  /**
   * Unset text fields read as empty strings, while unset dates read as null.
   */
  private String owner = "";
  private String shippingWeight = "";
  private String shippingWeightUnit = "";
  private Date revisionDate = null;
  private Date createdDate = null;

  public Date getCreatedDate()
  {
    return this.createdDate;
  }

  public void setCreatedDate(Date createdDate) {
    this.createdDate = createdDate;
  }

  public String getOwner() {
    return this.owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public Date getRevisionDate() {
    return this.revisionDate;
  }

  public void setRevisionDate(Date revisionDate) {
    this.revisionDate = revisionDate;
  }

  public String getShippingWeight() {
    return this.shippingWeight;
  }

  public void setShippingWeight(String shippingWeight) {
    this.shippingWeight = shippingWeight;
  }

  public String getShippingWeightUnit()
  {
    return this.shippingWeightUnit;
  }

  public void setShippingWeightUnit(String shippingWeightUnit) {
    this.shippingWeightUnit = shippingWeightUnit;
  }

  public boolean equals(Object other)
  {
    // Accepts any PartBasicInfo, not just this subclass, and compares only getPartPk. So an export
    // row equals a basic row with the same key, whatever its extra fields hold.
    if (!(other instanceof PartBasicInfo))
      return false;
    PartBasicInfo castOther = (PartBasicInfo)other;
    return new EqualsBuilder()
      .append(getPartPk(), castOther.getPartPk()).isEquals();
  }

  public int hashCode() {
    return new HashCodeBuilder()
      .append(getPartPk()).toHashCode();
  }

  public String toString()
  {
    // Reads the inherited partPk field directly instead of through getPartPk.
    return new ToStringBuilder(this)
      .append("PartPK", partPk).toString();
  }
}
