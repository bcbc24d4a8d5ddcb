package com.obriren.bb2.common2;

import com.obriren.bb2.common.WorkOrderItemPK;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One entry of a work center's load (BB2WCLoadSet): a sequence of a work order item with its run
 * load and setup time, and whether it comes from the work order's own work instruction (WOWI).
 * Entries compare on work order, item and sequence, so one sequence counts once in the set.
 */
class Item implements Serializable {

	private String woNum = "";
	private String itemNum = "";
	private String seqNum = "";
	private BigDecimal load = BigDecimal.ZERO;
	private BigDecimal setup = BigDecimal.ZERO;
	private boolean wowi;

	Item(String woNum, String itemNum, String seqNum, BigDecimal load, BigDecimal setup, boolean wowi) {
		this.woNum = woNum;
		this.itemNum = itemNum;
		this.seqNum = seqNum;
		// A null load or setup becomes zero, so getLoad and getSetup never return null. The three
		// keys are stored as given.
		this.load = load == null ? BigDecimal.ZERO : load;
		this.setup = setup == null ? BigDecimal.ZERO : setup;
		this.wowi = wowi;
	}

	/**
	 * The key of the work order item this sequence belongs to.
	 */
	WorkOrderItemPK getItemPK() {
		// Built fresh on each call from woNum and itemNum, so all sequences of one order item give
		// the same two key values.
		return new WorkOrderItemPK(woNum, itemNum);
	}

	BigDecimal getLoad() {
		return load;
	}

	BigDecimal getSetup() {
		return setup;
	}

	boolean isWowi() {
		return wowi;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("woNum", woNum)
			.append("itemNum", itemNum)
			.append("seqNum", seqNum)
			.append("load", load)
			.append("setup", setup)
			.append("wowi", wowi)
			.toString();
	}

	/**
	 * Load, setup and wowi are left out, so two entries of one sequence with different loads are
	 * equal, and a set keeps only the first.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof Item))
			return false;
		Item castOther = (Item) other;
		return new EqualsBuilder()
			.append(woNum, castOther.woNum)
			.append(itemNum, castOther.itemNum)
			.append(seqNum, castOther.seqNum)
			.isEquals();
	}

	/**
	 * Uses exactly the fields of equals. Add a field to both or to neither.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(woNum)
			.append(itemNum)
			.append(seqNum)
			.toHashCode();
	}
}
