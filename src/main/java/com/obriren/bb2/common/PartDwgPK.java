/*
 * Serializable key for one drawing revision of a part: number, type, source and revision. The four
 * values feed equals, hashCode and toString in one fixed order.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("serial")
public class PartDwgPK
  implements Serializable
{
  private String partNumber;
  private String partType;
  /**
   * Only the no-argument constructor keeps this "INVENTORY" default. The four-argument constructor
   * overwrites it with whatever it receives, including null.
   */
  private String partFrom = "INVENTORY";
  private String revision;
  
  /**
   * Stores the arguments as given, with no trimming or case change. PartDwgAgent.getPartDwgPk uses
   * the setters instead and normalises first.
   */
  public PartDwgPK(String partNumber, String partType, String partFrom,
			String revision) {
		super();
		this.partNumber = partNumber;
		this.partType = partType;
		this.partFrom = partFrom;
		this.revision = revision;
	}
  
  public PartDwgPK(){
	  super();
  }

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

  public String getRevision() {
    return this.revision;
  }

  public void setRevision(String revision) {
    this.revision = revision;
  }

  public String toString()
  {
    return new ToStringBuilder(this)
      .append("partNumber", getPartNumber())
      .append("partType", getPartType())
      .append("partFrom", getPartFrom())
      .append("revision", getRevision()).toString();
  }

  /**
   * Case-sensitive on all four fields, and two nulls count as equal. So revisions "A" and "a" make
   * different keys.
   */
  public boolean equals(Object other) {
    if (!(other instanceof PartDwgPK))
      return false;
    PartDwgPK castOther = (PartDwgPK)other;
    return new EqualsBuilder()
      .append(getPartNumber(), castOther.getPartNumber())
      .append(getPartType(), castOther.getPartType())
      .append(getPartFrom(), castOther.getPartFrom())
      .append(getRevision(), castOther.getRevision()).isEquals();
  }

  /**
   * Built from the same fields as equals, so equal keys always give the same hash.
   */
  public int hashCode() {
    return new HashCodeBuilder()
      .append(getPartNumber())
      .append(getPartType())
      .append(getPartFrom())
      .append(getRevision()).toHashCode();
  }

  public String getPartFrom() {
    return this.partFrom;
  }

  public void setPartFrom(String partFrom) {
    this.partFrom = partFrom;
  }
}
