/*
 * Carries the same header values as InspectionReport but without its three child-item sets,
 * lastChangeUser or origin, so it holds only scalar values and the type reference. Strings start
 * as empty strings and quantities at BigDecimal.ZERO, while the date and both type fields start
 * null. Equals, hashCode and toString use only inspectionReportNumber, read through its getter.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class InspectionReportInfo extends PO implements Serializable {

	/**
	 * Only field compared in equals and hashed in hashCode; editing it while the object is inside
	 * a hash-based collection leaves it filed under the old hash.
	 */
	private String inspectionReportNumber = "";
	private String operatingInstructionsNumber = "";
	/**
	 * The id and the OperatingInstructionsType reference are set independently, and neither setter
	 * updates the other.
	 */
	private Integer operatingInstructionsTypeId;
	private OperatingInstructionsType operatingInstructionsType;
	private String printedBoardNumber = "";
	private String drawingNumber = "";
	/**
	 * Both boolean flags, this one and checkEachOther, default to false.
	 */
	private boolean operatingEnvironment;
	private String pickListOrderNumber = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	private String sealWorker = "";
	private String measureWorker = "";
	private String cleanWorker = "";
	private boolean checkEachOther;
	/**
	 * goodQty and rejectQty start at zero and are never checked against quantity, so a quantity of
	 * 5 with goodQty 4 and rejectQty 3 is stored as given.
	 */
	private BigDecimal goodQty = BigDecimal.ZERO;
	private BigDecimal rejectQty = BigDecimal.ZERO;
	private String rejectReason = "";
	private String inspectionResult = "";
	private String inspector = "";
	/**
	 * Starts null, unlike the string fields, so formatting it needs a null check.
	 */
	private Date inspectionReportDate;

	public String getInspectionReportNumber() {
		return inspectionReportNumber;
	}

	public void setInspectionReportNumber(String inspectionReportNumber) {
		this.inspectionReportNumber = inspectionReportNumber;
	}

	public String getOperatingInstructionsNumber() {
		return operatingInstructionsNumber;
	}

	public void setOperatingInstructionsNumber(String operatingInstructionsNumber) {
		this.operatingInstructionsNumber = operatingInstructionsNumber;
	}

	public Integer getOperatingInstructionsTypeId() {
		return operatingInstructionsTypeId;
	}

	public void setOperatingInstructionsTypeId(Integer operatingInstructionsTypeId) {
		this.operatingInstructionsTypeId = operatingInstructionsTypeId;
	}

	public OperatingInstructionsType getOperatingInstructionsType() {
		return operatingInstructionsType;
	}

	public void setOperatingInstructionsType(OperatingInstructionsType operatingInstructionsType) {
		this.operatingInstructionsType = operatingInstructionsType;
	}

	public String getPrintedBoardNumber() {
		return printedBoardNumber;
	}

	public void setPrintedBoardNumber(String printedBoardNumber) {
		this.printedBoardNumber = printedBoardNumber;
	}

	public String getDrawingNumber() {
		return drawingNumber;
	}

	public void setDrawingNumber(String drawingNumber) {
		this.drawingNumber = drawingNumber;
	}

	public boolean isOperatingEnvironment() {
		return operatingEnvironment;
	}

	public void setOperatingEnvironment(boolean operatingEnvironment) {
		this.operatingEnvironment = operatingEnvironment;
	}

	public String getPickListOrderNumber() {
		return pickListOrderNumber;
	}

	public void setPickListOrderNumber(String pickListOrderNumber) {
		this.pickListOrderNumber = pickListOrderNumber;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getSealWorker() {
		return sealWorker;
	}

	public void setSealWorker(String sealWorker) {
		this.sealWorker = sealWorker;
	}

	public String getMeasureWorker() {
		return measureWorker;
	}

	public void setMeasureWorker(String measureWorker) {
		this.measureWorker = measureWorker;
	}

	public String getCleanWorker() {
		return cleanWorker;
	}

	public void setCleanWorker(String cleanWorker) {
		this.cleanWorker = cleanWorker;
	}

	public boolean isCheckEachOther() {
		return checkEachOther;
	}

	public void setCheckEachOther(boolean checkEachOther) {
		this.checkEachOther = checkEachOther;
	}

	public BigDecimal getGoodQty() {
		return goodQty;
	}

	public void setGoodQty(BigDecimal goodQty) {
		this.goodQty = goodQty;
	}

	public BigDecimal getRejectQty() {
		return rejectQty;
	}

	public void setRejectQty(BigDecimal rejectQty) {
		this.rejectQty = rejectQty;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	public String getInspectionResult() {
		return inspectionResult;
	}

	public void setInspectionResult(String inspectionResult) {
		this.inspectionResult = inspectionResult;
	}

	public String getInspector() {
		return inspector;
	}

	public void setInspector(String inspector) {
		this.inspector = inspector;
	}

	public Date getInspectionReportDate() {
		return inspectionReportDate;
	}

	/**
	 * Keeps the Date reference it receives, so a caller that later mutates that Date changes this
	 * value too.
	 */
	public void setInspectionReportDate(Date inspectionReportDate) {
		this.inspectionReportDate = inspectionReportDate;
	}

	/**
	 * The output shows only the report number, so a log line cannot tell apart two objects that
	 * share a number.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("inspectionReportNumber", getInspectionReportNumber())
			.toString();
	}

	/**
	 * An InspectionReport with the same number is still unequal here, because the instanceof test
	 * accepts only this class and its subclasses.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof InspectionReportInfo)) return false;
		InspectionReportInfo castOther = (InspectionReportInfo) other;
		return new EqualsBuilder()
			.append(this.getInspectionReportNumber(), castOther.getInspectionReportNumber())
			.isEquals();
	}

	/**
	 * With the builder's default seeds, number "A" gives 17*37 + 65 = 694, the same hash an
	 * InspectionReport numbered "A" gets.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getInspectionReportNumber())
			.toHashCode();
	}
}
