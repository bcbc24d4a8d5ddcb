/*
 * Holds one cost record for stock on hand: vendor, per-unit and foreign cost, currencies and
 * exchange rate, location, lot, serial number, received and FIFO quantities and dates, and
 * reference documents. It names its part by plain partNumber, partType and partFrom strings
 * instead of a key object. It declares no equals, hashCode or toString of its own, so those come
 * from PO or Object rather than from any field here. The class does no arithmetic: foreignCost,
 * exchangeRate and costPerUnit sit side by side, and none is derived from another.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PartOnhandCost extends PO implements Serializable
{

	private String vendorId = "";
	/**
	 * Every BigDecimal field starts at BigDecimal.ZERO, so an unset exchange rate reads as 0. A
	 * caller dividing by it gets an ArithmeticException from BigDecimal.
	 */
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private String foreignCurrency = "";
	private BigDecimal exchangeRate = BigDecimal.ZERO;
	/**
	 * Date fields have no default and stay null until set, unlike the string and number fields,
	 * which start empty or at zero.
	 */
	private Date lastOutDate;
	private BigDecimal foreignCost = BigDecimal.ZERO;
	private String localCurrency = "";
	private String location = "";
	private Date fifoDate;
	private String lot = "";
	private BigDecimal onhand = BigDecimal.ZERO;
	/**
	 * Kept apart from onhand, so the FIFO quantity and the plain on-hand quantity can differ.
	 * Nothing here keeps them in step.
	 */
	private BigDecimal fifoOnhand = BigDecimal.ZERO;
	private Date receivedDate;
	/**
	 * The quantity received on receivedDate. This class does not relate it to onhand or change one
	 * when the other changes.
	 */
	private BigDecimal receivedQty = BigDecimal.ZERO;
	private String serialNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String unit = "";
	private String refDoc = "";
	private String refDocReceiver = "";

	public PartOnhandCost() {
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public String getForeignCurrency() {
		return foreignCurrency;
	}

	public void setForeignCurrency(String foreignCurrency) {
		this.foreignCurrency = foreignCurrency;
	}

	public BigDecimal getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(BigDecimal exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public Date getLastOutDate() {
		return lastOutDate;
	}

	public void setLastOutDate(Date lastOutDate) {
		this.lastOutDate = lastOutDate;
	}

	public BigDecimal getForeignCost() {
		return foreignCost;
	}

	public void setForeignCost(BigDecimal foreignCost) {
		this.foreignCost = foreignCost;
	}

	public String getLocalCurrency() {
		return localCurrency;
	}

	public void setLocalCurrency(String localCurrency) {
		this.localCurrency = localCurrency;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Date getFifoDate() {
		return fifoDate;
	}

	public void setFifoDate(Date fifoDate) {
		this.fifoDate = fifoDate;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getFifoOnhand() {
		return fifoOnhand;
	}

	public void setFifoOnhand(BigDecimal fifoOnhand) {
		this.fifoOnhand = fifoOnhand;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getRefDoc() {
		return refDoc;
	}

	public void setRefDoc(String refDoc) {
		this.refDoc = refDoc;
	}

	public String getRefDocReceiver() {
		return refDocReceiver;
	}

	public void setRefDocReceiver(String refDocReceiver) {
		this.refDocReceiver = refDocReceiver;
	}
}
