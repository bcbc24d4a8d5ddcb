/*
 * Holds one tax account record as a serializable VO: an ii identifier, sales and purchase tax
 * rates, and an account number, each with a plain getter and setter. Identity rests on ii alone,
 * because equals and hashCode both feed only ii to the commons-lang builders. So two objects with
 * different rates or account numbers still compare equal, and hash alike, when their ii matches.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TaxAccountVO extends VO implements Serializable {
    private java.lang.Integer ii;
    /**
     * Both rates start null rather than zero, so a caller reading a rate that was never set gets
     * null.
     */
    private java.math.BigDecimal salesTaxRate = null;
    private java.math.BigDecimal purchaseTaxRate = null;
    /**
     * Starts as an empty string, not null.
     */
    private String accountNumber = "";

    public TaxAccountVO() {
        super();
    }

    public void setIi(java.lang.Integer ii) {
        this.ii = ii;
    }

    public void setSalesTaxRate(java.math.BigDecimal salesTaxRate) {
        this.salesTaxRate = salesTaxRate;
    }

    public void setPurchaseTaxRate(java.math.BigDecimal purchaseTaxRate) {
        this.purchaseTaxRate = purchaseTaxRate;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public java.lang.Integer getIi() {
        return this.ii;
    }

    public java.math.BigDecimal getSalesTaxRate() {
        return this.salesTaxRate;
    }

    public java.math.BigDecimal getPurchaseTaxRate() {
        return this.purchaseTaxRate;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Equal when both objects have the same ii.
     *
     * @param other Object to compare to.
     * @return true if other is a TaxAccountVO with the same ii.
     */
    public boolean equals(final Object other) {
        // instanceof is false for null, so equals(null) returns false with no separate check, and
        // a subclass instance passes this test.
        if (!(other instanceof TaxAccountVO))
            return false;
        final TaxAccountVO castOther = (TaxAccountVO)other;
        // EqualsBuilder treats two null values as equal, so two objects whose ii was never set
        // compare equal.
        return new EqualsBuilder()
            .append(this.getIi(), castOther.getIi())
            .isEquals();
    }

    /**
     * Hash code built from ii.
     *
     * @return Hash code.
     */
    public int hashCode() {
        // Hashes only ii so that objects equal under equals hash alike; a null ii still yields a
        // fixed hash.
        return new HashCodeBuilder()
            .append(this.getIi())
            .toHashCode();
    }

}
