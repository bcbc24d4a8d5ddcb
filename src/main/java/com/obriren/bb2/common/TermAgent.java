/*
 * Holds term settings: a term, a day count, a discount, an alias and comments. getTermValue turns
 * them into a string through BB2Util.getTerm. Two setters enforce rules on input: setTerm replaces
 * a null or negative term with 30, and setDiscount passes the value through BB2Util.restrictValue
 * with a limit of 100.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;

public final class TermAgent implements Serializable {

    private Integer term = 30;
    private Integer days = 0;
    private BigDecimal discount = BigDecimal.ZERO;
    private String termAlias = "";
    private String comments = "";

    public TermAgent() {
        super();
    }


    public Integer getTerm() {
        return term;
    }

    public void setTerm(final Integer term) {
        // For example, null gives 30, -5 gives 30, 0 stays 0 and 45 stays 45.
        this.term = (term == null || term < 0)  ? 30 : term;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(final Integer days) {
        // Unlike setTerm, this stores the value unchecked, so null or negative days reach
        // getTermValue.
        this.days = days;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(final BigDecimal discount) {
        this.discount = BB2Util.restrictValue(discount, 100);
    }

    public String getTermAlias() {
        return termAlias;
    }

    public void setTermAlias(final String alias) {
        this.termAlias = alias;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(final String comments) {
        this.comments = comments;
    }

    /**
     * Built from the current term, discount and days on each call, so the result reflects the
     * latest setter calls.
     */
    public String getTermValue() {
        return BB2Util.getTerm(term, discount, days);
    }
}
