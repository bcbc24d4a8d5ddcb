/*
 * Holds the settings for building identifiers: a prefix, a minimum digit count and whether the
 * year is part of the identifier; getNewIdentifier returns null here.
 */
package com.obriren.bb2.biz;

public class BaseIdentifierGenerator extends Systemable implements IdentifierGenerator {
  private String identifierPrefix = "";
  private int identifierMinDigit = 0;
  private boolean generatedByYear = true;

  public BaseIdentifierGenerator(String identifierPrefix, int identifierMinDigit,
      boolean generatedByYear) {
    this.identifierPrefix = identifierPrefix;
    // The minimum rises to at least the prefix length plus two when generated by year, e.g. prefix
    // "PO", minimum 3, by year gives max(3, 4) = 4.
    this.identifierMinDigit =
        Math.max(identifierMinDigit,
            identifierPrefix.length() + (generatedByYear ? 2 : 0));
    this.generatedByYear = generatedByYear;
  }

  public BaseIdentifierGenerator(String identifierPrefix, int identifierMinDigit) {
    this(identifierPrefix, identifierMinDigit, true);
  }

  public int getIdentifierMinDigit() {
    return identifierMinDigit;
  }

  public String getIdentifierPrefix() {
    return identifierPrefix;
  }

  public String getNewIdentifier() {
    return null;
  }

  public boolean isGeneratedByYear() {
    return generatedByYear;
  }

}
