/*
 * Full record of one operating instruction: identity, type, status and version, work details,
 * staff and inspector signs, dates and elapsed hours, process notes, inspection fields and five
 * collections of linked items. Values move in and out only through plain getters and setters, with
 * no checks or derived values, so any consistency between fields rests on callers. Equality,
 * hashing and printing use the instructions number alone. Strings other than status default to
 * empty, BigDecimals to zero and booleans to false. The dates, the version, the type id, the type
 * object and all the sets start null.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OperatingInstructionsVO extends VO implements Serializable {

	/**
	 * The sole key for equals and hashCode. Because it defaults to an empty string, two new
	 * objects with no number set are equal, and a HashSet keeps just one of them.
	 */
	private String operatingInstructionsNumber = "";
	private String workOrderAndItemNumber = "";
	/**
	 * Held separately from the operatingInstructionsType object below, and no setter keeps the two
	 * in step. Setting a type object whose ii is 3 leaves this id unchanged.
	 */
	private Integer operatingInstructionsTypeId;
	private OperatingInstructionsTypeVO operatingInstructionsType;
	/**
	 * New objects start with this literal status. The setter accepts any string, including null,
	 * without checking it.
	 */
	private String status = "NOT APPROVED";
	/**
	 * Null until set; nothing here increments or compares it.
	 */
	private Integer version;
	private String responsibility = "";
	private String project = "";
	private String serial = "";
	/**
	 * Starts at zero and accepts any BigDecimal as given, including a negative value or null.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private String pickListOrderNumber = "";
	private String drawingNumber = "";
	/**
	 * Primitive flag, false by default, read through isOperatingEnvironment.
	 */
	private boolean operatingEnvironment;
	private String operatingInstructionsDescription = "";
	private String operatingInstructionsNotes = "";
	/**
	 * Null until assigned, so callers must check for null before iterating. The setter stores the
	 * given Set itself, so later changes to that Set show here.
	 */
	private Set<OperatingInstructionsManualItemVO> operatingInstructionsManuals;
	private String staff = "";
	/**
	 * The sign fields are plain strings with empty defaults. No check ties them to staff or to the
	 * inspection status.
	 */
	private String staffSign = "";
	private String relatedInspectorSign = "";
	/**
	 * The four dates (start, end, request inspection and adate) are stored and returned by
	 * reference without copies and are null until set.
	 */
	private Date startDate;
	private Date endDate;
	private Date requestInspectionDate;
	/**
	 * Not computed from startDate and endDate. A start at 09:00 and an end at 12:00 leave this at
	 * zero until a caller sets 3.
	 */
	private BigDecimal elapsedTimeByHour = BigDecimal.ZERO;
	private String operatingProcessRecord = "";
	private String operatingProcessNotes = "";
	/**
	 * Null until set, like the other four collections.
	 */
	private Set<OperatingOutputFileItemVO> operatingOutputFiles;
	private String inspectionContent = "";
	private String inspectionResult = "";
	/**
	 * The resolve result and its sign are independent strings; nothing here requires a sign when a
	 * result is present.
	 */
	private String resolveResult = "";
	private String resolveResultSign = "";
	/**
	 * Paired with inspectionOutputFileNumber below, but the setters do not tie one to the other,
	 * so the flag can be false while a number is stored.
	 */
	private boolean inspectionOutputFile;
	private String inspectionOutputFileNumber = "";
	/**
	 * Typed sets of item objects whose own equality rests on their keys, so two items that share a
	 * key count once in a HashSet.
	 */
	private Set<OperatingInstructionsInspectStandardItemVO> operatingInstructionsInspectStandardItems;
	private Set<OperatingInstructionsInspectMethodItemVO> operatingInstructionsInspectMethodItems;
	/**
	 * Declared as a raw Set, so the compiler checks no element type and readers must cast what
	 * they take out.
	 */
	private Set operatingInstructionsInspectResultItems;
	private String inspectionReportNumber = "";
	/**
	 * Set only through its setter; nothing in this class updates it when other fields change.
	 */
	private String lastChangeUser = "";
	private String origin = "";
	private Date adate;

	public String getOperatingInstructionsNumber() {
		return operatingInstructionsNumber;
	}

	public void setOperatingInstructionsNumber(String operatingInstructionsNumber) {
		this.operatingInstructionsNumber = operatingInstructionsNumber;
	}

	public String getWorkOrderAndItemNumber() {
		return workOrderAndItemNumber;
	}

	public void setWorkOrderAndItemNumber(String workOrderAndItemNumber) {
		this.workOrderAndItemNumber = workOrderAndItemNumber;
	}

	public Integer getOperatingInstructionsTypeId() {
		return operatingInstructionsTypeId;
	}

	public void setOperatingInstructionsTypeId(Integer operatingInstructionsTypeId) {
		this.operatingInstructionsTypeId = operatingInstructionsTypeId;
	}

	public OperatingInstructionsTypeVO getOperatingInstructionsType() {
		return operatingInstructionsType;
	}

	public void setOperatingInstructionsType(OperatingInstructionsTypeVO operatingInstructionsType) {
		this.operatingInstructionsType = operatingInstructionsType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getResponsibility() {
		return responsibility;
	}

	public void setResponsibility(String responsibility) {
		this.responsibility = responsibility;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getPickListOrderNumber() {
		return pickListOrderNumber;
	}

	public void setPickListOrderNumber(String pickListOrderNumber) {
		this.pickListOrderNumber = pickListOrderNumber;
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

	public String getOperatingInstructionsDescription() {
		return operatingInstructionsDescription;
	}

	public void setOperatingInstructionsDescription(String operatingInstructionsDescription) {
		this.operatingInstructionsDescription = operatingInstructionsDescription;
	}

	public String getOperatingInstructionsNotes() {
		return operatingInstructionsNotes;
	}

	public void setOperatingInstructionsNotes(String operatingInstructionsNotes) {
		this.operatingInstructionsNotes = operatingInstructionsNotes;
	}

	/**
	 * Returns the stored Set itself, so adding through it changes this object's collection. It is
	 * null if never set.
	 */
	public Set<OperatingInstructionsManualItemVO> getOperatingInstructionsManuals() {
		return operatingInstructionsManuals;
	}

	public void setOperatingInstructionsManuals(Set<OperatingInstructionsManualItemVO> operatingInstructionsManuals) {
		this.operatingInstructionsManuals = operatingInstructionsManuals;
	}

	public String getStaff() {
		return staff;
	}

	public void setStaff(String staff) {
		this.staff = staff;
	}

	public String getStaffSign() {
		return staffSign;
	}

	public void setStaffSign(String staffSign) {
		this.staffSign = staffSign;
	}

	public String getRelatedInspectorSign() {
		return relatedInspectorSign;
	}

	public void setRelatedInspectorSign(String relatedInspectorSign) {
		this.relatedInspectorSign = relatedInspectorSign;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getRequestInspectionDate() {
		return requestInspectionDate;
	}

	public void setRequestInspectionDate(Date requestInspectionDate) {
		this.requestInspectionDate = requestInspectionDate;
	}

	public BigDecimal getElapsedTimeByHour() {
		return elapsedTimeByHour;
	}

	public void setElapsedTimeByHour(BigDecimal elapsedTimeByHour) {
		this.elapsedTimeByHour = elapsedTimeByHour;
	}

	public String getOperatingProcessRecord() {
		return operatingProcessRecord;
	}

	public void setOperatingProcessRecord(String operatingProcessRecord) {
		this.operatingProcessRecord = operatingProcessRecord;
	}

	public String getOperatingProcessNotes() {
		return operatingProcessNotes;
	}

	public void setOperatingProcessNotes(String operatingProcessNotes) {
		this.operatingProcessNotes = operatingProcessNotes;
	}

	public Set<OperatingOutputFileItemVO> getOperatingOutputFiles() {
		return operatingOutputFiles;
	}

	public void setOperatingOutputFiles(Set<OperatingOutputFileItemVO> operatingOutputFiles) {
		this.operatingOutputFiles = operatingOutputFiles;
	}

	public String getInspectionContent() {
		return inspectionContent;
	}

	public void setInspectionContent(String inspectionContent) {
		this.inspectionContent = inspectionContent;
	}

	public String getInspectionResult() {
		return inspectionResult;
	}

	public void setInspectionResult(String inspectionResult) {
		this.inspectionResult = inspectionResult;
	}

	public String getResolveResult() {
		return resolveResult;
	}

	public void setResolveResult(String resolveResult) {
		this.resolveResult = resolveResult;
	}

	public String getResolveResultSign() {
		return resolveResultSign;
	}

	public void setResolveResultSign(String resolveResultSign) {
		this.resolveResultSign = resolveResultSign;
	}

	public boolean isInspectionOutputFile() {
		return inspectionOutputFile;
	}

	public void setInspectionOutputFile(boolean inspectionOutputFile) {
		this.inspectionOutputFile = inspectionOutputFile;
	}

	public String getInspectionOutputFileNumber() {
		return inspectionOutputFileNumber;
	}

	public void setInspectionOutputFileNumber(String inspectionOutputFileNumber) {
		this.inspectionOutputFileNumber = inspectionOutputFileNumber;
	}

	public Set<OperatingInstructionsInspectStandardItemVO> getOperatingInstructionsInspectStandardItems() {
		return operatingInstructionsInspectStandardItems;
	}

	public void setOperatingInstructionsInspectStandardItems(Set<OperatingInstructionsInspectStandardItemVO> operatingInstructionsInspectStandardItems) {
		this.operatingInstructionsInspectStandardItems = operatingInstructionsInspectStandardItems;
	}

	public Set<OperatingInstructionsInspectMethodItemVO> getOperatingInstructionsInspectMethodItems() {
		return operatingInstructionsInspectMethodItems;
	}

	public void setOperatingInstructionsInspectMethodItems(Set<OperatingInstructionsInspectMethodItemVO> operatingInstructionsInspectMethodItems) {
		this.operatingInstructionsInspectMethodItems = operatingInstructionsInspectMethodItems;
	}

	public Set getOperatingInstructionsInspectResultItems() {
		return operatingInstructionsInspectResultItems;
	}

	public void setOperatingInstructionsInspectResultItems(Set operatingInstructionsInspectResultItems) {
		this.operatingInstructionsInspectResultItems = operatingInstructionsInspectResultItems;
	}

	public String getInspectionReportNumber() {
		return inspectionReportNumber;
	}

	public void setInspectionReportNumber(String inspectionReportNumber) {
		this.inspectionReportNumber = inspectionReportNumber;
	}

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	/**
	 * Prints only the number, for example ...[operatingInstructionsNumber=N1], so the other fields
	 * never show in this output.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("operatingInstructionsNumber", getOperatingInstructionsNumber())
			.toString();
	}

	/**
	 * A null or non-matching argument gives false. Otherwise two objects with the same number are
	 * equal even when their status, dates or items differ.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OperatingInstructionsVO)) return false;
		OperatingInstructionsVO castOther = (OperatingInstructionsVO) other;
		return new EqualsBuilder()
			.append(this.getOperatingInstructionsNumber(), castOther.getOperatingInstructionsNumber())
			.isEquals();
	}

	/**
	 * Hashes the number only, in step with equals. Changing the number of an object already in a
	 * hash set leaves it filed under the old hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(getOperatingInstructionsNumber())
			.toHashCode();
	}
}
