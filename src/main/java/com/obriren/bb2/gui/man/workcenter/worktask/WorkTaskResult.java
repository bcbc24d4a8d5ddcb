/*
 * Plain row bean for the work task list, one instance per scheduled operation. WorkTaskListUI
 * fills it from each server load entry, and the table reads its properties for display.
 * description starts as an empty string while every other field starts null. partType, lastSeq and
 * nextSeq have accessors, but that list does not fill them.
 */
package com.obriren.bb2.gui.man.workcenter.worktask;

import com.obriren.bb2.common.BB2Part;

import java.math.BigDecimal;
import java.util.Date;

public class WorkTaskResult {
  private String wo;
  private String woItem;
  private String seq;
  private String wcID;
  /**
   * The row's part, shown through the part renderer in the list.
   */
  private BB2Part part;
  private String partType;
  /**
   * Estimated setup time copied from the server entry's estSetup value without rounding or
   * scaling.
   */
  private BigDecimal estTime;
  private java.util.Date startDate;
  private java.util.Date endDate;
  private String lastSeq;
  private String nextSeq;
  /**
   * Starts empty, so getDescription returns an empty string rather than null unless null is set
   * explicitly.
   */
  private String description = "";
  
  public String getLastSeq() {
    return lastSeq;
  }

  public String getNextSeq() {
    return nextSeq;
  }

  public void setLastSeq(String lastSeq) {
    this.lastSeq = lastSeq;
  }

  public void setNextSeq(String nextSeq) {
    this.nextSeq = nextSeq;
  }

  public Date getEndDate() {
    return endDate;
  }

  public BigDecimal getEstTime() {
    return estTime;
  }

  public String getSeq() {
    return seq;
  }

  public Date getStartDate() {
    return startDate;
  }

  public String getWo() {
    return wo;
  }

  public String getWoItem() {
    return woItem;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  public void setEstTime(BigDecimal estTime) {
    this.estTime = estTime;
  }

  public void setSeq(String seq) {
    this.seq = seq;
  }

  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }

  public void setWo(String wo) {
    this.wo = wo;
  }

  public void setWoItem(String woItem) {
    this.woItem = woItem;
  }

  public BB2Part getPart() {
    return part;
  }

  public String getPartType() {
    return partType;
  }

  public String getWcID() {
    return wcID;
  }

  public void setPart(BB2Part part) {
    this.part = part;
  }

  public void setPartType(String partType) {
    this.partType = partType;
  }

  public void setWcID(String wcID) {
    this.wcID = wcID;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
  

}
