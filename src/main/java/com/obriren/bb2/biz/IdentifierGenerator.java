/*
 * Contract for producing identifiers from a prefix, a minimum digit count and a year flag.
 */
package com.obriren.bb2.biz;

public interface IdentifierGenerator {
  public String getIdentifierPrefix();
  public int getIdentifierMinDigit();
  public boolean isGeneratedByYear();
  public String getNewIdentifier();
}
