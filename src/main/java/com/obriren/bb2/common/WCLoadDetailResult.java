/*
 * Holds one work order sequence as a row of a work center load detail: work order, item and
 * sequence numbers, part data, quantities, hours, planned and actual sequence dates, progress
 * flags and counts of earlier sequences. Every value is stored as given by its setter. Nothing
 * here derives total, finished or a count from the other fields, so whoever fills a row must keep
 * them consistent.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One open work order sequence in the load of a work center.
 */
public class WCLoadDetailResult implements Serializable {

	/**
	 * The string fields start empty rather than null, so a row that is only partly filled still
	 * prints and compares without null checks. A setter given null stores null.
	 */
	private String woNumber = "";
	private String itemNumber = "";
	private String seqNumber = "";
	private String seqWC = "";
	private String workCenter = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	/**
	 * The quantity and rate fields start at zero, so summing them over rows that were never filled
	 * adds nothing.
	 */
	private BigDecimal notAsmQty = BigDecimal.ZERO;
	private BigDecimal qtyToAsm = BigDecimal.ZERO;
	private BigDecimal issuedRate = BigDecimal.ZERO;
	/**
	 * Both dates stay null until set, so any code that sorts or formats rows by date must allow
	 * for null.
	 */
	private Date startDate;
	private Date delivery;
	/**
	 * Setup and hours start at zero. Total is not computed from them here; it holds whatever
	 * setTotal was given, zero by default.
	 */
	private BigDecimal setup = BigDecimal.ZERO;
	private BigDecimal hours = BigDecimal.ZERO;
	private BigDecimal total = BigDecimal.ZERO;
	/**
	 * A primitive flag, so it reads false until set and can never be null.
	 */
	private boolean running;
	/**
	 * The four sequence dates, planned and actual, are null until set. Nothing here checks that an
	 * end or finish date falls after its start or begin date.
	 */
	private Date seqStartDate;
	private Date seqEndDate;
	private Date seqActualBeginDate;
	private Date seqActualFinishedDate;
	/**
	 * Starts at zero and is stored as given. No range is enforced, and it is not tied to the
	 * finished flag below.
	 */
	private BigDecimal finishPercent = BigDecimal.ZERO;
	/**
	 * False until set, and independent of finishPercent: a row may read 100 percent yet not
	 * finished, or the reverse.
	 */
	private boolean finished;
	/**
	 * Both counts are primitive ints that start at 0 and are stored without any check, so a
	 * negative value passes through.
	 */
	private int notCompletedSeqBefore;
	private int notCompletedSeqWithPOBefore;
	/**
	 * Null until set, including when the count of earlier sequences with a PO is 0.
	 */
	private Date finishDateOfSeqWithPOBefore;

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getSeqNumber() {
		return seqNumber;
	}

	public void setSeqNumber(String seqNumber) {
		this.seqNumber = seqNumber;
	}

	public String getSeqWC() {
		return seqWC;
	}

	public void setSeqWC(String seqWC) {
		this.seqWC = seqWC;
	}

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getNotAsmQty() {
		return notAsmQty;
	}

	public void setNotAsmQty(BigDecimal notAsmQty) {
		this.notAsmQty = notAsmQty;
	}

	public BigDecimal getQtyToAsm() {
		return qtyToAsm;
	}

	public void setQtyToAsm(BigDecimal qtyToAsm) {
		this.qtyToAsm = qtyToAsm;
	}

	public BigDecimal getIssuedRate() {
		return issuedRate;
	}

	public void setIssuedRate(BigDecimal issuedRate) {
		this.issuedRate = issuedRate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public BigDecimal getSetup() {
		return setup;
	}

	public void setSetup(BigDecimal setup) {
		this.setup = setup;
	}

	public BigDecimal getHours() {
		return hours;
	}

	public void setHours(BigDecimal hours) {
		this.hours = hours;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public Date getSeqStartDate() {
		return seqStartDate;
	}

	public void setSeqStartDate(Date seqStartDate) {
		this.seqStartDate = seqStartDate;
	}

	public Date getSeqEndDate() {
		return seqEndDate;
	}

	public void setSeqEndDate(Date seqEndDate) {
		this.seqEndDate = seqEndDate;
	}

	public Date getSeqActualBeginDate() {
		return seqActualBeginDate;
	}

	public void setSeqActualBeginDate(Date seqActualBeginDate) {
		this.seqActualBeginDate = seqActualBeginDate;
	}

	public Date getSeqActualFinishedDate() {
		return seqActualFinishedDate;
	}

	public void setSeqActualFinishedDate(Date seqActualFinishedDate) {
		this.seqActualFinishedDate = seqActualFinishedDate;
	}

	public BigDecimal getFinishPercent() {
		return finishPercent;
	}

	public void setFinishPercent(BigDecimal finishPercent) {
		this.finishPercent = finishPercent;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public int getNotCompletedSeqBefore() {
		return notCompletedSeqBefore;
	}

	public void setNotCompletedSeqBefore(int notCompletedSeqBefore) {
		this.notCompletedSeqBefore = notCompletedSeqBefore;
	}

	public int getNotCompletedSeqWithPOBefore() {
		return notCompletedSeqWithPOBefore;
	}

	public void setNotCompletedSeqWithPOBefore(int notCompletedSeqWithPOBefore) {
		this.notCompletedSeqWithPOBefore = notCompletedSeqWithPOBefore;
	}

	public Date getFinishDateOfSeqWithPOBefore() {
		return finishDateOfSeqWithPOBefore;
	}

	public void setFinishDateOfSeqWithPOBefore(Date finishDateOfSeqWithPOBefore) {
		this.finishDateOfSeqWithPOBefore = finishDateOfSeqWithPOBefore;
	}
}
