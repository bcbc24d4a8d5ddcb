/*
 * Serializable result row pairing a part key, unit and description with its total demand and two
 * lists of detail rows.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class PartInMrpListResult
  implements Serializable
{
  private PartPK partPk;
  private String partUnit = "";
  private String description = "";
  /**
   * Starts at BigDecimal.ZERO, so a row without demand data still holds a number.
   */
  private BigDecimal totalOndemand = BigDecimal.ZERO;

  /**
   * Raw lists whose element type is up to the caller. The getters hand out these same list
   * objects, so adding to a returned list changes this row.
   */
  private ArrayList soDetails = new ArrayList();
  private ArrayList woDetails = new ArrayList();

  public ArrayList getSoDetails()
  {
    return this.soDetails;
  }

  public void setSoDetails(ArrayList soDetails) {
    this.soDetails = soDetails;
  }

  public BigDecimal getTotalOndemand() {
    return this.totalOndemand;
  }

  public void setTotalOndemand(BigDecimal totalOndemand) {
    this.totalOndemand = totalOndemand;
  }

  public ArrayList getWoDetails() {
    return this.woDetails;
  }

  public void setWoDetails(ArrayList woDetails) {
    this.woDetails = woDetails;
  }

  public PartPK getPartPk() {
    return this.partPk;
  }

  public void setPartPk(PartPK partPk) {
    this.partPk = partPk;
  }

  public String getPartUnit() {
    return this.partUnit;
  }

  public void setPartUnit(String partUnit) {
    this.partUnit = partUnit;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
