/*
 * Carries one drawing file for a part: its bytes, revision, language, extension, an optional
 * picture and the sender's network details. File names and the PartDwfPK key are built on demand
 * from the raw fields after trimming and case folding. Equality and hashing depend only on that
 * derived key, never on the bytes, picture or addresses.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("serial")
public class PartDwfAgent
  implements Serializable
{
  /**
   * The string fields start non-null, so the trimming in the name and key builders works on an
   * unset field. language defaults to "en", and drawing stays null until set.
   */
  private String partNumber = "";
  private String partType = "";
  private String partFrom = "";
  private String language = "en";
  private String wanIp = "";
  private String lanIp = "";
  private String macAdd = "";
  private String drawingRevision = "";
  private byte[] drawing;
  private String extension = "";
  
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
    // Part number and revision are upper-cased; language and extension are lower-cased. Example:
    // part " ab12 ", revision "c", language "EN" and extension "DWF" give "AB12_C_en.dwf".
    return getPartNumber().trim().toUpperCase() + "_" + getDrawingRevision().trim().toUpperCase() + "_" + getLanguage().trim().toLowerCase() + "." + getExtension().trim().toLowerCase();
  }
  
  public ArrayList<String> getFileNames()
  {
	  // Wraps the single name from getFileName in a new list. The result always has exactly one
	  // element, and changing it does not touch this object.
	  ArrayList<String> files = new ArrayList<String>();
	  String file = this.getFileName();
	  files.add(file);
	  return files;
  }
  
  public String getOldFileName()
  {
    // Same shape as getFileName but with a literal '*' in the revision slot. Example:
    // "AB12_*_en.dwf".
    return getPartNumber().trim().toUpperCase() + "_*_" + getLanguage().trim().toLowerCase() + "." + getExtension().trim().toLowerCase();
  }

  public PartDwfPK getPartDwfPk() {
    PartDwfPK result = new PartDwfPK();
    result.setPartNumber(getPartNumber().trim().toUpperCase());
    result.setPartType(getPartType().trim().toUpperCase());
    // partFrom comes from this object, whose default is an empty string, so it replaces the key's
    // own "INVENTORY" default.
    result.setPartFrom(getPartFrom().trim().toUpperCase());
    result.setLanguage(getLanguage().trim().toLowerCase());
    return result;
  }

  public String getPartFrom()
  {
    return this.partFrom;
  }

  public void setPartFrom(String partFrom) {
    this.partFrom = partFrom;
  }

  public String getDrawingRevision() {
    return this.drawingRevision;
  }

  public void setDrawingRevision(String drawingRevision) {
    this.drawingRevision = drawingRevision;
  }

  public String getLanguage() {
    return this.language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public byte[] getDrawing()
  {
    return this.drawing;
  }

  public void setDrawing(byte[] drawing) {
    this.drawing = drawing;
  }

  public String getExtension() {
    return this.extension;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public String toString()
  {
    return new ToStringBuilder(this)
      .append("pk", getPartDwfPk()).toString();
  }

  public boolean equals(Object other)
  {
    if (!(other instanceof PartDwfAgent))
      return false;
    PartDwfAgent castOther = (PartDwfAgent)other;
    return new EqualsBuilder()
      .append(getPartDwfPk(), castOther.getPartDwfPk()).isEquals();
  }

  public int hashCode()
  {
    PartDwfPK pk = getPartDwfPk();
    return new HashCodeBuilder()
      .append(pk.getPartNumber())
      .append(pk.getPartType())
      .append(pk.getPartFrom())
      .append(pk.getLanguage()).toHashCode();
  }

  public ImageIcon getPicture()
  {
    return this.picture;
  }

  public void setPicture(ImageIcon picture) {
    this.picture = picture;
  }
}
