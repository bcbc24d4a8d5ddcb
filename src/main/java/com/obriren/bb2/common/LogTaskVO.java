/*
 * Records one run of a task: its taskId, name and description, start and end dates, a success flag
 * and comments, each with a getter and setter. Equality, hash and toString use ii only, so taskId
 * takes no part in them.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class LogTaskVO extends VO implements Serializable {

	private Long ii;
	private Long taskId;
	private String name = "";
	private String description = "";
	/**
	 * Both dates start null, and nothing here requires endDate to fall after startDate.
	 */
	private Date startDate;
	private Date endDate;
	/**
	 * A primitive boolean, so a run that is never marked reads as failed (false).
	 */
	private boolean success;
	private String comments = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", ii)
			.toString();
	}

	/**
	 * Two runs with the same ii are equal even if their taskId values differ; a null ii on both
	 * sides also counts as equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof LogTaskVO)) return false;
		LogTaskVO castOther = (LogTaskVO) other;
		return new EqualsBuilder()
			.append(ii, castOther.ii)
			.isEquals();
	}

	/**
	 * ii 1 hashes to 17*37+1 = 630, and a null ii hashes to 629.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(ii)
			.toHashCode();
	}
}
