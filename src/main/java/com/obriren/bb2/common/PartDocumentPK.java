/*
 * Serializable three-part key of part number, document type and language. equals, hashCode and
 * toString all read the same three getters in the same order, so equal keys always hash alike.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class PartDocumentPK
implements Serializable
{
/**
 * All three fields start null. EqualsBuilder treats two nulls as equal, so unset keys match each
 * other, while a null never matches a non-null value.
 */
private String partNumber;
private String documentType;
private String language;

public String getPartNumber()
{
  return this.partNumber;
}

public void setPartNumber(String partNumber) {
  this.partNumber = partNumber;
}

public String getDocumentType() {
  return this.documentType;
}

public void setDocumentType(String documentType) {
  this.documentType = documentType;
}

public String getLanguage() {
  return this.language;
}

public void setLanguage(String language) {
  this.language = language;
}

public String toString()
{
  return new ToStringBuilder(this)
  .append("partNumber", getPartNumber())
  .append("documentType", getDocumentType())
  .append("language", getLanguage()).toString();
}

/**
 * Strings are compared with equals, so "EN" and "en" make different keys.
 */
public boolean equals(Object other) {
  if (!(other instanceof PartDocumentPK))
    return false;
  PartDocumentPK castOther = (PartDocumentPK)other;
  return new EqualsBuilder()
  .append(getPartNumber(), castOther.getPartNumber())
  .append(getDocumentType(), castOther.getDocumentType())
  .append(getLanguage(), castOther.getLanguage()).isEquals();
}

public int hashCode() {
  return new HashCodeBuilder()
  .append(getPartNumber())
  .append(getDocumentType())
  .append(getLanguage()).toHashCode();
}

}
