/*
 * Value object holding inspectProject, unit and technolgyStandard strings under a
 * PartInspectionPK. Equality, hashing and printing use the key only.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("serial")
public class PartInspectionVO extends VO
  implements Serializable
{
  /**
   * Each ORDER_BY value is the exact name of one of the string fields below, spelling included.
   */
  public static final String ORDER_BY_INSPECTPROJECT = "inspectProject";
  public static final String ORDER_BY_UNIT = "unit";
  public static final String ORDER_BY_TECHNOLGYSTANDARD = "technolgyStandard";
  /**
   * pk starts null while the three strings start empty. With a null key, every new instance equals
   * every other one until setPk is called.
   */
  private PartInspectionPK pk;
  private String inspectProject = "";
  private String unit = "";
  private String technolgyStandard = "";

  public String getInspectProject()
  {
    return this.inspectProject;
  }

  public void setInspectProject(String inspectProject) {
    this.inspectProject = inspectProject;
  }

  public PartInspectionPK getPk() {
    return this.pk;
  }

  public void setPk(PartInspectionPK pk) {
    this.pk = pk;
  }

  public String getUnit() {
    return this.unit;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public String getTechnolgyStandard() {
    return this.technolgyStandard;
  }

  public void setTechnolgyStandard(String technolgyStandard) {
    this.technolgyStandard = technolgyStandard;
  }

  public String toString()
  {
    return new ToStringBuilder(this)
      .append("pk", getPk()).toString();
  }

  /**
   * Ignores inspectProject, unit and technolgyStandard, so two rows with the same key but
   * different values are equal.
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof PartInspectionVO))
      return false;
    PartInspectionVO castOther = (PartInspectionVO)other;
    return new EqualsBuilder()
      .append(getPk(), castOther.getPk()).isEquals();
  }

  public int hashCode()
  {
    return new HashCodeBuilder()
      .append(getPk()).toHashCode();
  }
}
