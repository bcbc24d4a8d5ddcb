/*
 * Holds one work instruction sequence: its key, up to three descriptions with their languages, and
 * its work center, tool, special process, status, outsourcing and revision. It also holds
 * estimated, average and standard hours and setup times. Estimated and average figures are stored
 * as decimal hours, and the H, M and S accessors split them into whole hours, minutes and seconds
 * through seconds() and rebuild them through hours(). This lets each part be read or, for
 * estimates, edited on its own. Identity rests on pk alone for equals, hashCode and toString.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkInstructionSequenceVO extends VO implements Serializable {

	private WorkInstructionSequencePK pk;
	private String description = "";
	private String description2 = "";
	private String description3 = "";
	private String language2 = "";
	private String language3 = "";
	private String workCenter = "";
	private String toolNumber = "";
	private String specialProcess = "";
	private String status = "";
	private String outSourcing = "";
	private String ref = "";
	private String sequenceRev = "";
	/**
	 * Starts at zero. The H, M and S setters replace it with a value of scale 8 built from whole
	 * seconds, so any fraction of a second is dropped.
	 */
	private BigDecimal estHours = BigDecimal.ZERO;
	private BigDecimal estSetup = BigDecimal.ZERO;
	private BigDecimal avgHours = BigDecimal.ZERO;
	private BigDecimal avgSetup = BigDecimal.ZERO;
	/**
	 * Standard hours and setup have no H, M and S accessors; they are read and written only as
	 * decimal hours.
	 */
	private BigDecimal stdHours = BigDecimal.ZERO;
	private BigDecimal stdSetup = BigDecimal.ZERO;
	/**
	 * A raw set whose element type is not fixed by this class; it starts null.
	 */
	private Set workInstructionPictures;

	public WorkInstructionSequencePK getPk() {
		return pk;
	}

	public void setPk(WorkInstructionSequencePK pk) {
		this.pk = pk;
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

	public String getWorkCenter() {
		return workCenter;
	}

	public void setWorkCenter(String workCenter) {
		this.workCenter = workCenter;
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

	public String getSequenceRev() {
		return sequenceRev;
	}

	public void setSequenceRev(String sequenceRev) {
		this.sequenceRev = sequenceRev;
	}

	public BigDecimal getEstHours() {
		return estHours;
	}

	public void setEstHours(BigDecimal estHours) {
		this.estHours = estHours;
	}

	public BigDecimal getEstSetup() {
		return estSetup;
	}

	public void setEstSetup(BigDecimal estSetup) {
		this.estSetup = estSetup;
	}

	public BigDecimal getAvgHours() {
		return avgHours;
	}

	public void setAvgHours(BigDecimal avgHours) {
		this.avgHours = avgHours;
	}

	public BigDecimal getAvgSetup() {
		return avgSetup;
	}

	public void setAvgSetup(BigDecimal avgSetup) {
		this.avgSetup = avgSetup;
	}

	public BigDecimal getStdHours() {
		return stdHours;
	}

	public void setStdHours(BigDecimal stdHours) {
		this.stdHours = stdHours;
	}

	public BigDecimal getStdSetup() {
		return stdSetup;
	}

	public void setStdSetup(BigDecimal stdSetup) {
		this.stdSetup = stdSetup;
	}

	public Set getWorkInstructionPictures() {
		return workInstructionPictures;
	}

	public void setWorkInstructionPictures(Set workInstructionPictures) {
		this.workInstructionPictures = workInstructionPictures;
	}

	// Hours are kept in decimal hours; the hour, minute and second parts below split them and put
	// them together again, to the second.
	private static final BigDecimal SECONDS_PER_HOUR = new BigDecimal(3600);

	/**
	 * Multiplies decimal hours by 3600 and rounds half up to whole seconds, and null counts as 0.
	 * Example: 1.2575 h gives 4527 s, while 0.00013 h gives 0.468 s, which rounds to 0. intValue
	 * keeps only the low 32 bits, so a figure beyond int range comes out wrong.
	 */
	private static int seconds(BigDecimal hours) {
		if (hours == null)
			return 0;
		return hours.multiply(SECONDS_PER_HOUR).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
	}

	/**
	 * Rebuilds decimal hours as total seconds divided by 3600 at 8 places, rounding half up.
	 * Example: 1 h 15 m 27 s = 4527 s, and 4527/3600 = 1.25750000. The error at 8 places stays
	 * under 0.00002 s, so seconds() gets back the same count. Parts are not range-checked, so 90
	 * minutes becomes 1 h 30 m. The sum is computed in int before dividing.
	 */
	private static BigDecimal hours(int h, int m, int s) {
		return new BigDecimal(h * 3600 + m * 60 + s).divide(SECONDS_PER_HOUR, 8, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * A null part counts as 0, so clearing one field on a form zeroes only that part.
	 */
	private static int intValue(Integer value) {
		return value == null ? 0 : value.intValue();
	}

	/**
	 * Whole hours are total seconds divided by 3600: 4527 s gives 1. Negative hours give negative
	 * parts, because int division and % truncate toward zero.
	 */
	public int getEstHoursH() {
		return seconds(estHours) / 3600;
	}

	/**
	 * Minutes are the seconds left after whole hours, divided by 60: 4527 % 3600 = 927, and 927 /
	 * 60 = 15.
	 */
	public int getEstHoursM() {
		return seconds(estHours) % 3600 / 60;
	}

	/**
	 * Seconds are the remainder after whole minutes: 4527 % 60 = 27.
	 */
	public int getEstHoursS() {
		return seconds(estHours) % 60;
	}

	/**
	 * Each setter replaces one part and reads the other two from the current estHours. Example:
	 * from 1.2575 h, setEstHoursM(0) gives 1 h 0 m 27 s = 1.00750000 h. With minutes and seconds
	 * kept within 0 to 59, the order of the three setter calls does not matter; out-of-range parts
	 * carry into the next unit, which makes the order matter.
	 */
	public void setEstHoursH(Integer h) {
		estHours = hours(intValue(h), getEstHoursM(), getEstHoursS());
	}

	public void setEstHoursM(Integer m) {
		estHours = hours(getEstHoursH(), intValue(m), getEstHoursS());
	}

	public void setEstHoursS(Integer s) {
		estHours = hours(getEstHoursH(), getEstHoursM(), intValue(s));
	}

	public int getEstSetupH() {
		return seconds(estSetup) / 3600;
	}

	public int getEstSetupM() {
		return seconds(estSetup) % 3600 / 60;
	}

	public int getEstSetupS() {
		return seconds(estSetup) % 60;
	}

	/**
	 * Works like the estHours setters, but on estSetup: one part is replaced and the other two are
	 * read from the current value.
	 */
	public void setEstSetupH(Integer h) {
		estSetup = hours(intValue(h), getEstSetupM(), getEstSetupS());
	}

	public void setEstSetupM(Integer m) {
		estSetup = hours(getEstSetupH(), intValue(m), getEstSetupS());
	}

	public void setEstSetupS(Integer s) {
		estSetup = hours(getEstSetupH(), getEstSetupM(), intValue(s));
	}

	/**
	 * Average hours have getters only. avgHours changes only through setAvgHours, which takes
	 * decimal hours.
	 */
	public int getAvgHoursH() {
		return seconds(avgHours) / 3600;
	}

	public int getAvgHoursM() {
		return seconds(avgHours) % 3600 / 60;
	}

	public int getAvgHoursS() {
		return seconds(avgHours) % 60;
	}

	/**
	 * Same split as for avgHours, applied to avgSetup: 1.2575 h reads as 1, 15 and 27.
	 */
	public int getAvgSetupH() {
		return seconds(avgSetup) / 3600;
	}

	public int getAvgSetupM() {
		return seconds(avgSetup) % 3600 / 60;
	}

	public int getAvgSetupS() {
		return seconds(avgSetup) % 60;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Only pk is compared, so the descriptions and hour figures do not affect equality.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkInstructionSequenceVO)) return false;
		WorkInstructionSequenceVO castOther = (WorkInstructionSequenceVO) other;
		return new EqualsBuilder()
			.append(this.getPk(), castOther.getPk())
			.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
			.append(getPk())
			.toHashCode();
	}
}
