/*
 * Holds one sequence of a work order work instruction: part, three descriptions with two language
 * fields, work center and tool, status, estimated, average and standard hours and setup times,
 * planned and actual dates, and the finish percentage. Besides plain getters and setters, it
 * exposes the estimated and average hours and setup times as whole hour, minute and second parts,
 * worked out on each call from the stored decimal hours through the private seconds helper.
 * Setting the hour part of an estimate rebuilds the decimal value from the new hour and the
 * current minute and second parts. Identity rests only on pk.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkOrderWorkInstructionSequenceVO extends VO implements Serializable {

	private WorkOrderWorkInstructionSequencePK pk;
	private String setId = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String description2 = "";
	private String description3 = "";
	private String language2 = "";
	private String language3 = "";
	private String workCenterId = "";
	private int workCenterItem;
	private String toolNumber = "";
	private String specialProcess = "";
	private String status = "";
	private String outSourcing = "";
	private String ref = "";
	private String sequanceRev = "";
	private String calcLoad = "";
	private BigDecimal estHrs = BigDecimal.ZERO;
	private BigDecimal estSetup = BigDecimal.ZERO;
	private BigDecimal avgHrs = BigDecimal.ZERO;
	private BigDecimal avgSetup = BigDecimal.ZERO;
	private BigDecimal stdHrs = BigDecimal.ZERO;
	private BigDecimal stdSetup = BigDecimal.ZERO;
	private Date startDate;
	private Date endDate;
	private Date beginDate;
	private Date finishedDate;
	private BigDecimal finishPercent = BigDecimal.ZERO;
	private boolean finished;

	public WorkOrderWorkInstructionSequenceVO() {}

	// Hours are kept in decimal hours; the hour, minute and second parts below split them and put
	// them together again, to the second.
	private static final BigDecimal SECONDS_PER_HOUR = new BigDecimal(3600);

	/**
	 * Converts decimal hours to whole seconds, rounding half up, with null counted as zero. For
	 * example, 1.5 hours times 3600 is 5400.0, giving 5400, while 0.0001 hours is 0.36 seconds and
	 * rounds to 0. A negative value gives negative seconds, and the part getters then return
	 * negative or zero parts, because Java's / and % keep the sign of the dividend.
	 */
	private static int seconds(BigDecimal hours) {
		if (hours == null)
			return 0;
		return hours.multiply(SECONDS_PER_HOUR).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
	}

	/**
	 * Rebuilds decimal hours from the parts, divided to eight decimal places with half-up
	 * rounding. For example, 2 h 30 m 0 s gives 9000 / 3600 = 2.50000000, and 0 h 0 m 1 s gives
	 * 0.00027778. Parts out of range still add up, so 0 h 90 m becomes 1.50000000.
	 */
	private static BigDecimal hours(int h, int m, int s) {
		return new BigDecimal(h * 3600 + m * 60 + s).divide(SECONDS_PER_HOUR, 8, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Lets a null Integer from a caller act as zero instead of failing on unboxing.
	 */
	private static int intValue(Integer value) {
		return value == null ? 0 : value.intValue();
	}

	/**
	 * Whole hours of estHrs, taken as seconds / 3600, so 5400 seconds gives 1; values of 24 hours
	 * or more stay in this part, since there is no day part.
	 */
	public Integer getEstHrsH() {
		return Integer.valueOf(seconds(estHrs) / 3600);
	}

	/**
	 * Minutes left after the whole hours: 5400 % 3600 = 1800, and 1800 / 60 = 30.
	 */
	public Integer getEstHrsM() {
		return Integer.valueOf(seconds(estHrs) % 3600 / 60);
	}

	/**
	 * Seconds left after the whole minutes, from 0 to 59 for a non-negative value; 5400 % 60 = 0.
	 */
	public Integer getEstHrsS() {
		return Integer.valueOf(seconds(estHrs) % 60);
	}

	/**
	 * Reads the current minute and second parts before estHrs is replaced, so they survive and
	 * only the hour changes: estHrs of 1.5 with h = 2 becomes 2.50000000. Because the parts come
	 * back rounded to the second, any fraction finer than a second is dropped, and a null h sets
	 * the hour part to zero.
	 */
	public void setEstHrsH(Integer h) {
		estHrs = hours(intValue(h), getEstHrsM().intValue(), getEstHrsS().intValue());
	}

	public Integer getEstSetupH() {
		return Integer.valueOf(seconds(estSetup) / 3600);
	}

	public Integer getEstSetupM() {
		return Integer.valueOf(seconds(estSetup) % 3600 / 60);
	}

	public Integer getEstSetupS() {
		return Integer.valueOf(seconds(estSetup) % 60);
	}

	/**
	 * Works like setEstHrsH but on estSetup: the minutes and seconds are kept, the hour is
	 * replaced, and null means zero hours.
	 */
	public void setEstSetupH(Integer h) {
		estSetup = hours(intValue(h), getEstSetupM().intValue(), getEstSetupS().intValue());
	}

	/**
	 * Read-only views of avgHrs and avgSetup, split by the same rule as the estimate parts.
	 */
	public Integer getAvgHrsH() {
		return Integer.valueOf(seconds(avgHrs) / 3600);
	}

	public Integer getAvgHrsM() {
		return Integer.valueOf(seconds(avgHrs) % 3600 / 60);
	}

	public Integer getAvgHrsS() {
		return Integer.valueOf(seconds(avgHrs) % 60);
	}

	public Integer getAvgSetupH() {
		return Integer.valueOf(seconds(avgSetup) / 3600);
	}

	public Integer getAvgSetupM() {
		return Integer.valueOf(seconds(avgSetup) % 3600 / 60);
	}

	public Integer getAvgSetupS() {
		return Integer.valueOf(seconds(avgSetup) % 60);
	}

	public WorkOrderWorkInstructionSequencePK getPk() {
		return pk;
	}

	public void setPk(WorkOrderWorkInstructionSequencePK pk) {
		this.pk = pk;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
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

	public String getDescription2() {
		return description2;
	}

	public void setDescription2(String description2) {
		this.description2 = description2;
	}

	public String getDescription3() {
		return description3;
	}

	public void setDescription3(String description3) {
		this.description3 = description3;
	}

	public String getLanguage2() {
		return language2;
	}

	public void setLanguage2(String language2) {
		this.language2 = language2;
	}

	public String getLanguage3() {
		return language3;
	}

	public void setLanguage3(String language3) {
		this.language3 = language3;
	}

	public String getWorkCenterId() {
		return workCenterId;
	}

	public void setWorkCenterId(String workCenterId) {
		this.workCenterId = workCenterId;
	}

	public int getWorkCenterItem() {
		return workCenterItem;
	}

	public void setWorkCenterItem(int workCenterItem) {
		this.workCenterItem = workCenterItem;
	}

	public String getToolNumber() {
		return toolNumber;
	}

	public void setToolNumber(String toolNumber) {
		this.toolNumber = toolNumber;
	}

	public String getSpecialProcess() {
		return specialProcess;
	}

	public void setSpecialProcess(String specialProcess) {
		this.specialProcess = specialProcess;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOutSourcing() {
		return outSourcing;
	}

	public void setOutSourcing(String outSourcing) {
		this.outSourcing = outSourcing;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public String getSequanceRev() {
		return sequanceRev;
	}

	public void setSequanceRev(String sequanceRev) {
		this.sequanceRev = sequanceRev;
	}

	public String getCalcLoad() {
		return calcLoad;
	}

	public void setCalcLoad(String calcLoad) {
		this.calcLoad = calcLoad;
	}

	/**
	 * Returns the stored decimal value; after setEstHrsH it has scale 8, as in 2.50000000, so
	 * compare it to another BigDecimal such as 2.5 with compareTo, because BigDecimal.equals also
	 * checks scale.
	 */
	public BigDecimal getEstHrs() {
		return estHrs;
	}

	public void setEstHrs(BigDecimal estHrs) {
		this.estHrs = estHrs;
	}

	public BigDecimal getEstSetup() {
		return estSetup;
	}

	public void setEstSetup(BigDecimal estSetup) {
		this.estSetup = estSetup;
	}

	public BigDecimal getAvgHrs() {
		return avgHrs;
	}

	public void setAvgHrs(BigDecimal avgHrs) {
		this.avgHrs = avgHrs;
	}

	public BigDecimal getAvgSetup() {
		return avgSetup;
	}

	public void setAvgSetup(BigDecimal avgSetup) {
		this.avgSetup = avgSetup;
	}

	public BigDecimal getStdHrs() {
		return stdHrs;
	}

	public void setStdHrs(BigDecimal stdHrs) {
		this.stdHrs = stdHrs;
	}

	public BigDecimal getStdSetup() {
		return stdSetup;
	}

	public void setStdSetup(BigDecimal stdSetup) {
		this.stdSetup = stdSetup;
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

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getFinishedDate() {
		return finishedDate;
	}

	public void setFinishedDate(Date finishedDate) {
		this.finishedDate = finishedDate;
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

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", pk)
			.toString();
	}

	/**
	 * Equal only on pk, and two null pks count as equal, so two new instances without a pk match;
	 * part, hours and dates are ignored.
	 */
	public boolean equals(Object other) {
		if ( !(other instanceof WorkOrderWorkInstructionSequenceVO) ) return false;
		WorkOrderWorkInstructionSequenceVO castOther = (WorkOrderWorkInstructionSequenceVO) other;
		return new EqualsBuilder()
			.append(this.pk, castOther.pk)
			.isEquals();
	}

	/**
	 * Hashes pk alone to match equals; changing pk while the object is in a hash-based Set breaks
	 * lookups for it.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(pk)
			.toHashCode();
	}
}
