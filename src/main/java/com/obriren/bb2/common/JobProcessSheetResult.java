/*
 * Bundles the header of one job process sheet with the ordered set of its sequences. The header
 * holds the work order and item numbers, part key, partFrom, setId, description, qty, due date and
 * both comment texts. Only partPK and dueDate start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The job process sheet of a part: the work order item it is printed for and the sequences of the part's work instruction.
 */
public class JobProcessSheetResult implements Serializable {

	private String woNumber = "";
	private String woItemNumber = "";
	private PartPK partPK;
	private String partFrom = "";
	private String setId = "";
	private String description = "";
	private BigDecimal qty = BigDecimal.ZERO;
	private Date dueDate;
	private String woComments = "";
	private String itemComments = "";
	/**
	 * A LinkedHashSet returns sequences in the order added and drops a second equal one. If the
	 * rows are JobProcessSheetItemResult, that means one per seqNumber.
	 */
	private Set seqs = new LinkedHashSet();

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}

	public String getWoItemNumber() {
		return woItemNumber;
	}

	public void setWoItemNumber(String woItemNumber) {
		this.woItemNumber = woItemNumber;
	}

	public PartPK getPartPK() {
		return partPK;
	}

	public void setPartPK(PartPK partPK) {
		this.partPK = partPK;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public String getWoComments() {
		return woComments;
	}

	public void setWoComments(String woComments) {
		this.woComments = woComments;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public Set getSeqs() {
		return seqs;
	}

	/**
	 * Replaces the set outright, so passing a HashSet loses the insertion order the default keeps.
	 */
	public void setSeqs(Set seqs) {
		this.seqs = seqs;
	}
}
