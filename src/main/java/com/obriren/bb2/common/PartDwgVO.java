/*
 * Stored record for one drawing revision: its PartDwgPK, who last changed it and when, the file
 * length and extension, plus a picture. Identity rests on the key alone: equals, hashCode and
 * toString all go through getPk, and the other fields play no part in them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import javax.swing.ImageIcon;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("serial")
public class PartDwgVO extends VO
  implements Serializable
{
  private PartDwgPK pk;
  private String lastChangeUser;
  private Date lastChangeDate;
  private long dwgLength;
  private String dwgExtension;
  private ImageIcon picture;

  public PartDwgVO(PartDwgPK pk, String lastChangeUser, Date lastChangeDate, long dwgLength, String dwgExtension)
  {
    super();
    this.pk = pk;
    this.lastChangeUser = lastChangeUser;
    this.lastChangeDate = lastChangeDate;
    this.dwgLength = dwgLength;
    this.dwgExtension = dwgExtension;
  }

  /**
   * Leaves every field at its Java default: null references and a length of 0. equals and hashCode
   * therefore see a null key until setPk is called.
   */
  public PartDwgVO() {
}

/**
 * Same as the full constructor except that lastChangeDate stays null.
 */
public PartDwgVO(PartDwgPK pk, String lastChangeUser, long dwgLength,
		String dwgExtension) {
	this.pk = pk;
	this.lastChangeUser = lastChangeUser;
	this.dwgLength = dwgLength;
	this.dwgExtension = dwgExtension;
}

public PartDwgPK getPk() {
    return this.pk;
  }

  public void setPk(PartDwgPK pk) {
    this.pk = pk;
  }

  public String getLastChangeUser() {
    return this.lastChangeUser;
  }

  public void setLastChangeUser(String lastChangeUser) {
    this.lastChangeUser = lastChangeUser;
  }

  public Date getLastChangeDate() {
    return this.lastChangeDate;
  }

  public void setLastChangeDate(Date lastChangeDate) {
    this.lastChangeDate = lastChangeDate;
  }

  public long getDwgLength() {
    return this.dwgLength;
  }

  public void setDwgLength(long dwgLength) {
    this.dwgLength = dwgLength;
  }

  public String getDwgExtension() {
    return this.dwgExtension;
  }

  public void setDwgExtension(String dwgExtension) {
    this.dwgExtension = dwgExtension;
  }

  public String toString()
  {
    return new ToStringBuilder(this)
      .append("pk", getPk()).toString();
  }

  /**
   * Records with equal keys are equal even when their user, date, length or extension differ. Two
   * records with null keys are also equal.
   */
  public boolean equals(Object other)
  {
    if (!(other instanceof PartDwgVO))
      return false;
    PartDwgVO castOther = (PartDwgVO)other;
    return new EqualsBuilder()
      .append(getPk(), castOther.getPk()).isEquals();
  }

  public int hashCode()
  {
    return new HashCodeBuilder()
      .append(getPk()).toHashCode();
  }

  public ImageIcon getPicture()
  {
    return this.picture;
  }

  public void setPicture(ImageIcon picture) {
    this.picture = picture;
  }
}
