/*
 * A composite key for one manufacturer entry of a part, made of part number, part type and a Byte
 * item number. equals, hashCode and toString all use the same three fields in the same order, so
 * two keys match only when all three match, with null matching null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartManufacturerPK implements Serializable {

  private String partNumber;

  private String partType;

  private Byte manufacturerItem;

  /**
   * Stores the three parts as given, with no null or range checks; the item number is a Byte, so
   * it cannot go above 127.
   */
  public PartManufacturerPK(String partNumber, String partType, Byte manufacturerItem) {
    this.partNumber = partNumber;
    this.partType = partType;
    this.manufacturerItem = manufacturerItem;
  }

  /**
   * Leaves all three fields null; two keys built this way compare equal until their setters are
   * called.
   */
  public PartManufacturerPK() {
  }

  public String getPartNumber() {
    return partNumber;
  }

  public void setPartNumber(String partNumber) {
    this.partNumber = partNumber;
  }

  public String getPartType() {
    return partType;
  }

  public void setPartType(String partType) {
    this.partType = partType;
  }


  public Byte getManufacturerItem() {
    return manufacturerItem;
  }

  /**
   * Its parameter is named supplierItem, but it is stored in manufacturerItem, which is the field
   * that equals and hashCode compare.
   */
  public void setManufacturerItem(Byte supplierItem) {
    this.manufacturerItem = supplierItem;
  }

  public String toString() {
    return new ToStringBuilder(this).
        append("partNumber", getPartNumber()).
        append("partType", getPartType()).
        append("manufacturerItem", getManufacturerItem()).
        toString();
  }

  public boolean equals(Object other) {
    if ( !(other instanceof PartManufacturerPK))
      return false;
    PartManufacturerPK castOther = (PartManufacturerPK) other;
    // Each field is compared with EqualsBuilder, so nulls are handled: a null part type equals
    // only another null part type. The instanceof test also returns false for a null argument.
    return new EqualsBuilder().
        append(getPartNumber(), castOther.getPartNumber()).
        append(getPartType(), castOther.getPartType()).
        append(getManufacturerItem(), castOther.getManufacturerItem()).
        isEquals();
  }

  public int hashCode() {
    // Hashes the current values of all three fields. Since every field has a setter, a key changed
    // after it was put into a hash-based map will no longer be found under its new hash.
    return new HashCodeBuilder().
        append(getPartNumber()).
        append(getPartType()).
        append(getManufacturerItem()).
        toHashCode();
  }
}
