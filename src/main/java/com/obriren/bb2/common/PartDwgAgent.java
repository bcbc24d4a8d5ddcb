/*
 * Carries the details needed to move one part's drawing archive: part identity, revision, the
 * sender's network details, the archive length and an optional picture. It derives the archive
 * name and a normalised PartDwgPK from the raw fields. Equality is Object's inherited identity
 * comparison.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import javax.swing.ImageIcon;

@SuppressWarnings("serial")
public class PartDwgAgent
  implements Serializable
{
  /**
   * The string fields start null, so getFileName and getPartDwgPk throw NullPointerException until
   * every field they trim has been set.
   */
  private String partNumber;
  private String partType;
  private String partFrom;
  private String revision;
  private String wanIp;
  private String lanIp;
  private String macAdd;
  private int dwgLength = 0;
  
  private ImageIcon picture = null;

  public String getPartType()
  {
    return this.partType;
  }

  public void setPartType(String partType) {
    this.partType = partType;
  }

  public String getPartNumber() {
    return this.partNumber;
  }

  public void setPartNumber(String partNumber) {
    this.partNumber = partNumber;
  }

  public String getLanIp()
  {
    return this.lanIp;
  }

  public void setLanIp(String lanIp) {
    this.lanIp = lanIp;
  }

  public String getMacAdd() {
    return this.macAdd;
  }

  public void setMacAdd(String macAdd) {
    this.macAdd = macAdd;
  }

  public String getWanIp() {
    return this.wanIp;
  }

  public void setWanIp(String wanIp) {
    this.wanIp = wanIp;
  }

  public String getFileName()
  {
    // Example: part "ab12" and revision " b " give "AB12_B.zip".
    return getPartNumber().trim().toUpperCase() + "_" + getRevision().trim().toUpperCase() + ".zip";
  }

  public PartDwgPK getPartDwgPk() {
    PartDwgPK result = new PartDwgPK();
    // Each key field is trimmed and upper-cased, so " ab12 " and "AB12" lead to the same key.
    result.setPartNumber(getPartNumber().trim().toUpperCase());
    result.setPartType(getPartType().trim().toUpperCase());
    result.setPartFrom(getPartFrom().trim().toUpperCase());
    result.setRevision(getRevision().trim().toUpperCase());
    return result;
  }

  public String getPartFrom()
  {
    return this.partFrom;
  }

  public void setPartFrom(String partFrom) {
    this.partFrom = partFrom;
  }

  public String getRevision() {
    return this.revision;
  }

  public void setRevision(String revision) {
    this.revision = revision;
  }

  
  public ImageIcon getPicture()
  {
    return this.picture;
  }

  public void setPicture(ImageIcon picture) {
    this.picture = picture;
  }

  public int getDwgLength() {
    return dwgLength;
  }

  public void setDwgLength(int dwgLength) {
    this.dwgLength = dwgLength;
  }
}
