/*
 * Adds to a bill item result with part and inventory data five more values: an already-set-up
 * flag, an orphan flag, and issued, setup and order quantities. The copying constructor turns an
 * existing bill item result into one of these by passing each inherited property through its
 * setter. The new fields stay false or zero for the caller to fill in afterwards.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

public class MasterWorkOrderTreeItemResult extends BillItemOnHandWithPartInfoResult implements Serializable {

	private boolean alreadySetup;
	private BigDecimal issuedQty = BigDecimal.ZERO;
	private boolean orphan;
	private BigDecimal setupQty = BigDecimal.ZERO;
	private BigDecimal orderQty = BigDecimal.ZERO;

	/**
	 * The fields declared here start false or zero.
	 */
	public MasterWorkOrderTreeItemResult() {}

	/**
	 * Starts from a bill item with its part and inventory information.
	 */
	public MasterWorkOrderTreeItemResult(BillItemOnHandWithPartInfoResult item) {
		// Copies property by property, so a property added to the parent class is not carried over
		// unless a matching line is added here. A null item throws NullPointerException at this
		// first call.
		setAsmSequenceNo(item.getAsmSequenceNo());
		setBill(item.getBill());
		setBillItemPk(item.getBillItemPk());
		setBillItemReplacements(item.getBillItemReplacements());
		setComments(item.getComments());
		setEngGroup(item.getEngGroup());
		setKitNumber(item.getKitNumber());
		setPartPk(item.getPartPk());
		setPartQuantity(item.getPartQuantity());
		setSparePart(item.getSparePart());
		setDescription(item.getDescription());
		setPartUnit(item.getPartUnit());
		setRevision(item.getRevision());
		setDrawing(item.getDrawing());
		setHold(item.getHold());
		setTraceable(item.getTraceable());
		setTraceableLevel(item.getTraceableLevel());
		setWi(item.getWi());
		setMakeBuy(item.getMakeBuy());
		setWeight(item.getWeight());
		setWeightUnit(item.getWeightUnit());
		setVolume(item.getVolume());
		setVolumeUnit(item.getVolumeUnit());
		setBuyerCode(item.getBuyerCode());
		setMaterial(item.getMaterial());
		setModelNumber(item.getModelNumber());
		setCommodityCode(item.getCommodityCode());
		setSaleable(item.getSaleable());
		setPartManufacturer(item.getPartManufacturer());
		setOndemand(item.getOndemand());
		setOnhand(item.getOnhand());
		setOnorder(item.getOnorder());
		setInSip(item.getInSip());
		setInSit(item.getInSit());
		setInWip(item.getInWip());
	}

	/**
	 * The traceable level as the part mapping stores it, a number.
	 */
	public void setTraceableLevel(Byte traceableLevel) {
		// Converts the number to text and hands it to the String-taking setter: null becomes an
		// empty string, and a Byte of 3 becomes "3".
		setTraceableLevel(traceableLevel == null ? "" : traceableLevel.toString());
	}

	public boolean isAlreadySetup() {
		return alreadySetup;
	}

	public void setAlreadySetup(boolean alreadySetup) {
		this.alreadySetup = alreadySetup;
	}

	public BigDecimal getIssuedQty() {
		return issuedQty;
	}

	public void setIssuedQty(BigDecimal issuedQty) {
		this.issuedQty = issuedQty;
	}

	public boolean isOrphan() {
		return orphan;
	}

	public void setOrphan(boolean orphan) {
		this.orphan = orphan;
	}

	public BigDecimal getSetupQty() {
		return setupQty;
	}

	public void setSetupQty(BigDecimal setupQty) {
		this.setupQty = setupQty;
	}

	public BigDecimal getOrderQty() {
		return orderQty;
	}

	public void setOrderQty(BigDecimal orderQty) {
		this.orderQty = orderQty;
	}

	/**
	 * Shows only three of the fields declared here, leaving out setupQty, orderQty and every
	 * inherited property.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("alreadySetup", alreadySetup)
			.append("issuedQty", issuedQty)
			.append("orphan", orphan)
			.toString();
	}
}
