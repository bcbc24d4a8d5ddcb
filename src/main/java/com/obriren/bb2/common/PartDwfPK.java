/*
 * Serializable four-part key of part number, part type, source and language, compared, hashed and
 * printed field by field through the commons-lang builders.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartDwfPK
  implements Serializable
{
  private String partNumber;
  private String partType;
  /**
   * A key keeps "INVENTORY" only if setPartFrom is never called on it. PartDwfAgent.getPartDwfPk
   * always overwrites it.
   */
  private String partFrom = "INVENTORY";
  private String language;

  public String getPartNumber()
  {
    return this.partNumber;
  }

  public void setPartNumber(String partNumber) {
    this.partNumber = partNumber;
  }

  public String getPartType() {
    return this.partType;
  }

  public void setPartType(String partType) {
    this.partType = partType;
  }

  public String toString()
  {
    return new ToStringBuilder(this)
      .append("partNumber", getPartNumber())
      .append("partType", getPartType())
      .append("partFrom", getPartFrom())
      .append("language", getLanguage()).toString();
  }

  /**
   * All four fields take part and are compared case-sensitively. PartDwfAgent normalises case
   * before filling them, so keys built there compare consistently.
   */
  public boolean equals(Object other) {
    if (!(other instanceof PartDwfPK))
      return false;
    PartDwfPK castOther = (PartDwfPK)other;
    return new EqualsBuilder()
      .append(getPartNumber(), castOther.getPartNumber())
      .append(getPartType(), castOther.getPartType())
      .append(getPartFrom(), castOther.getPartFrom())
      .append(getLanguage(), castOther.getLanguage()).isEquals();
  }

  /**
   * Uses the same four getters as equals, so equal keys always hash alike.
   */
  public int hashCode() {
    return new HashCodeBuilder()
      .append(getPartNumber())
      .append(getPartType())
      .append(getPartFrom())
      .append(getLanguage()).toHashCode();
  }

  public String getPartFrom() {
    return this.partFrom;
  }

  public void setPartFrom(String partFrom) {
    this.partFrom = partFrom;
  }

  public String getLanguage() {
    return this.language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }
}
