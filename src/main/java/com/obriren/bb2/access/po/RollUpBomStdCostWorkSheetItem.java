/*
 * Plain bean holding a description, a standard cost, a roll-up cost, an on-hand quantity and an
 * int level, keyed by ii together with pk. Equality, hashing and the string form read only ii and
 * pk, so the cost and quantity fields can change freely while the row sits in a hash set, but
 * changing ii or pk there strands the entry.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;

import com.obriren.bb2.common.BillPK;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RollUpBomStdCostWorkSheetItem extends PO implements Serializable {

	private Long ii;
	private BillPK pk;
	private String description = "";
	/**
	 * The three BigDecimal amounts start at zero rather than null, so a new row reads 0 until a
	 * setter runs; a setter still stores null if given it.
	 */
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal rollUpCost = BigDecimal.ZERO;
	private BigDecimal onHand = BigDecimal.ZERO;
	/**
	 * level is a primitive int, so a new row reads 0 and can never be null.
	 */
	private int level;

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public BillPK getPk() {
		return pk;
	}

	public void setPk(BillPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getRollUpCost() {
		return rollUpCost;
	}

	public void setRollUpCost(BigDecimal rollUpCost) {
		this.rollUpCost = rollUpCost;
	}

	public BigDecimal getOnHand() {
		return onHand;
	}

	public void setOnHand(BigDecimal onHand) {
		this.onHand = onHand;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", getIi())
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Compares ii and then pk with EqualsBuilder, which counts two nulls as equal, so two rows
	 * with neither value set are equal. Null or any other type gives false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof RollUpBomStdCostWorkSheetItem)) return false;
		RollUpBomStdCostWorkSheetItem castOther = (RollUpBomStdCostWorkSheetItem) other;
		return new EqualsBuilder()
			.append(this.getIi(), castOther.getIi())
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	/**
	 * Uses HashCodeBuilder's default seed 17 and multiplier 37; with ii and pk both null the
	 * result is 17×37×37 = 23273 for every such row.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getIi())
			.append(getPk())
			.toHashCode();
	}
}
