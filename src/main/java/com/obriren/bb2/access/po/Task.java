/*
 * A persistent bean for a scheduled task. It holds a name, description and comments, five schedule
 * fields kept as text, a parameter string, mail recipients for success and failure, a retry count
 * with a delay, logging and notice flags, and an optional start and end date. Equality, hashing
 * and the text form use only ii, so none of the other fields take part.
 */
package com.obriren.bb2.access.po;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One scheduled task row; carries the properties of TaskVO.
 */
public class Task extends PO implements Serializable {

	/**
	 * A boxed Long that is null on a new instance. Because equals compares it with EqualsBuilder,
	 * two tasks that both still hold null here count as equal.
	 */
	private Long ii;
	private String name = "";
	private String description = "";
	private String comments = "";
	/**
	 * The five schedule fields are plain strings with empty defaults; this class does no parsing
	 * or validation on them.
	 */
	private String tmin = "";
	private String thrs = "";
	private String tdate = "";
	private String tmonth = "";
	private String tday = "";
	private String params = "";
	private String emailto = "";
	private String failEmailto = "";
	/**
	 * Both default to 0 and no bound is enforced, so a negative value is stored as given.
	 */
	private int failRepeat = 0;
	private int repeatDelay = 0;
	private boolean needLog = false;
	/**
	 * Null until set; nothing here checks that startDate comes before endDate.
	 */
	private Date startDate;
	private Date endDate;
	private boolean sendNotice = false;
	private String noticeReceivers = "";
	private String failNoticeReceivers = "";

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getTmin() {
		return tmin;
	}

	public void setTmin(String tmin) {
		this.tmin = tmin;
	}

	public String getThrs() {
		return thrs;
	}

	public void setThrs(String thrs) {
		this.thrs = thrs;
	}

	public String getTdate() {
		return tdate;
	}

	public void setTdate(String tdate) {
		this.tdate = tdate;
	}

	public String getTmonth() {
		return tmonth;
	}

	public void setTmonth(String tmonth) {
		this.tmonth = tmonth;
	}

	public String getTday() {
		return tday;
	}

	public void setTday(String tday) {
		this.tday = tday;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getEmailto() {
		return emailto;
	}

	public void setEmailto(String emailto) {
		this.emailto = emailto;
	}

	public String getFailEmailto() {
		return failEmailto;
	}

	public void setFailEmailto(String failEmailto) {
		this.failEmailto = failEmailto;
	}

	public int getFailRepeat() {
		return failRepeat;
	}

	public void setFailRepeat(int failRepeat) {
		this.failRepeat = failRepeat;
	}

	public int getRepeatDelay() {
		return repeatDelay;
	}

	public void setRepeatDelay(int repeatDelay) {
		this.repeatDelay = repeatDelay;
	}

	public boolean isNeedLog() {
		return needLog;
	}

	public void setNeedLog(boolean needLog) {
		this.needLog = needLog;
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

	public boolean isSendNotice() {
		return sendNotice;
	}

	public void setSendNotice(boolean sendNotice) {
		this.sendNotice = sendNotice;
	}

	public String getNoticeReceivers() {
		return noticeReceivers;
	}

	public void setNoticeReceivers(String noticeReceivers) {
		this.noticeReceivers = noticeReceivers;
	}

	public String getFailNoticeReceivers() {
		return failNoticeReceivers;
	}

	public void setFailNoticeReceivers(String failNoticeReceivers) {
		this.failNoticeReceivers = failNoticeReceivers;
	}

	/**
	 * Prints only ii, so two tasks with the same ii but different names print the same.
	 */
	public String toString() {
		return new ToStringBuilder(this)
			.append("ii", ii)
			.toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof Task)) return false;
		Task castOther = (Task) other;
		return new EqualsBuilder()
			.append(ii, castOther.ii)
			.isEquals();
	}

	/**
	 * Hashes ii alone to match equals. A null ii gives one fixed hash that all unsaved tasks
	 * share.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
			.append(ii)
			.toHashCode();
	}
}
