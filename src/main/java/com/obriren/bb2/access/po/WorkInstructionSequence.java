/*
 * Holds one step of a work instruction, keyed by a pk value. It carries up to three descriptions
 * with two language codes, a work center, a tool, process flags, a revision, six decimal time
 * figures and a set of pictures. Every accessor stores or returns its field as is; only toString,
 * equals and hashCode add logic, all based on pk.
 */
package com.obriren.bb2.access.po;

import com.obriren.bb2.common.WorkInstructionSequencePK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WorkInstructionSequence extends PO implements Serializable {

	private WorkInstructionSequencePK pk;
	private String description = "";
	/**
	 * description2 and description3 sit beside language2 and language3. Nothing here requires a
	 * description when its language is set, or the reverse.
	 */
	private String description2 = "";
	private String description3 = "";
	private String language2 = "";
	private String language3 = "";
	/**
	 * Held as a plain string. Unlike WorkCenterGroupItem, this class keeps no WorkCenter object.
	 */
	private String workCenter = "";
	private String toolNumber = "";
	private String specialProcess = "";
	private String status = "";
	private String outSourcing = "";
	private String ref = "";
	private String sequenceRev = "";
	/**
	 * All six hour and setup figures start at BigDecimal.ZERO, so arithmetic on a new object does
	 * not hit null. Nothing here derives the averages or standards from the estimates; each figure
	 * is stored as set.
	 */
	private BigDecimal estHours = BigDecimal.ZERO;
	private BigDecimal estSetup = BigDecimal.ZERO;
	private BigDecimal avgHours = BigDecimal.ZERO;
	private BigDecimal avgSetup = BigDecimal.ZERO;
	private BigDecimal stdHours = BigDecimal.ZERO;
	private BigDecimal stdSetup = BigDecimal.ZERO;
	/**
	 * Unlike the sequence set in WorkInstruction, this set starts null, so call
	 * setWorkInstructionPictures before adding to what the getter returns.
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

	/**
	 * Accepts null, which replaces the zero default and makes later arithmetic on the getter's
	 * result throw NullPointerException.
	 */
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

	/**
	 * Returns the stored set itself, so changes the caller makes show up in this object.
	 */
	public Set getWorkInstructionPictures() {
		return workInstructionPictures;
	}

	public void setWorkInstructionPictures(Set workInstructionPictures) {
		this.workInstructionPictures = workInstructionPictures;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("pk", getPk())
			.toString();
	}

	/**
	 * Compares pk only, so a sequence with different hours or descriptions still equals one that
	 * shares its pk. Two null pk values count as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof WorkInstructionSequence)) return false;
		WorkInstructionSequence castOther = (WorkInstructionSequence) other;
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
