/*
 * Holds one scheduled task's fields for the GUI. setVO(TaskVO) loads stored task values and also
 * looks up a localized name and description keyed by the task name. setVO(BB2Task) loads a task
 * definition's class and parameter template. getTaskVO copies values back into a new TaskVO, but
 * it leaves out comments, the localized texts, taskClass and paramsFormat. Strings start as "" and
 * numbers as 0 until one of these loads runs.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BB2Task;
import com.obriren.bb2.common.TaskVO;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class TaskResult {
	private Long ii;

	private String name = "";

	private String description = "";
	
	/**
	 * Localized display name, filled by setVO(TaskVO) from the key "TaskEditPane." plus the name.
	 */
	private String txtName="";
	
	/**
	 * Localized description, from the same key with "Dec" appended.
	 */
	private String txtDescription="";
	
	private String comments = "";

	/**
	 * These time strings pass unchanged between TaskVO and this object.
	 */
	private String tmin = "";

	private String thrs = "";

	private String tdate = "";

	private String tmonth = "";

	private String tday = "";

	/**
	 * Parameter values as stored on a TaskVO, as opposed to paramsFormat, which holds the template
	 * taken from a BB2Task.
	 */
	private String params = "";

	private String emailto = "";

	private String failEmailto = "";

	/**
	 * failRepeat and repeatDelay are copied as plain ints in both directions.
	 */
	private int failRepeat = 0;

	private int repeatDelay = 0;

	private boolean needLog = false;

	private String taskClass = "";

	/**
	 * Set only by setVO(BB2Task) or its setter, and never written into a TaskVO.
	 */
	private String paramsFormat = "";
	
	
	/**
	 * Start and end dates stay null until a TaskVO supplies them.
	 */
	private Date startDate;

    private Date endDate;

    private boolean sendNotice=false;

   
    private String noticeReceivers="";

    
    private String failNoticeReceivers="";

	public TaskResult() {
		super();
	}

	/**
	 * Builds a new TaskVO on each call, so changes to the returned object do not reach this one.
	 */
	public TaskVO getTaskVO() {
		TaskVO vo = new TaskVO();

		vo.setIi(this.ii);
		vo.setName(this.name);
		vo.setDescription(this.description);
		vo.setTdate(this.tdate);
		vo.setTday(this.tday);
		vo.setThrs(this.thrs);
		vo.setTmin(this.tmin);
		vo.setTmonth(this.tmonth);
		vo.setParams(this.params);
		vo.setEmailto(this.emailto);
		vo.setFailEmailto(this.failEmailto);
		vo.setFailRepeat(this.failRepeat);
		vo.setRepeatDelay(this.repeatDelay);
		vo.setNeedLog(this.needLog);
		
		
		vo.setStartDate(this.startDate);
		vo.setEndDate(this.endDate);
		vo.setSendNotice(this.sendNotice);
		vo.setNoticeReceivers(this.noticeReceivers);
		vo.setFailNoticeReceivers(this.failNoticeReceivers);
		return vo;
	}

	/**
	 * A null vo leaves every field as it was.
	 */
	public void setVO(TaskVO vo) {
		if (vo != null) {
			this.ii = vo.getIi();
			this.name = vo.getName();
			this.description = vo.getDescription();
			// Lookup keys are built from the name just copied, so a null name gives the key
			// "TaskEditPane.null".
			this.txtName =CompanySettingsUtil.getString("TaskEditPane."+name); 
			this.txtDescription = CompanySettingsUtil.getString("TaskEditPane."+name+"Dec"); 
			this.comments = vo.getComments();
			this.tmin = vo.getTmin();
			this.thrs = vo.getThrs();
			this.tdate = vo.getTdate();
			this.tmonth = vo.getTmonth();
			this.tday = vo.getTday();
			this.params = vo.getParams();
			this.emailto = vo.getEmailto();
			this.failEmailto = vo.getFailEmailto();
			this.failRepeat = vo.getFailRepeat();
			this.repeatDelay = vo.getRepeatDelay();
			this.needLog = vo.isNeedLog();
			
		    this.startDate=vo.getStartDate();
		    this.endDate=vo.getEndDate();
		    this.sendNotice=vo.isSendNotice();
		    this.noticeReceivers=vo.getNoticeReceivers();
		    this.failNoticeReceivers=vo.getFailNoticeReceivers();
		}

	}
	/**
	 * Has no null check, and overwrites only name, description, paramsFormat and taskClass; the
	 * other fields keep their values.
	 */
	public void setVO(BB2Task vo) {
		this.name = vo.getName();
		this.description = vo.getDescription();
		this.paramsFormat = vo.getParams();
		this.taskClass = vo.getTaskClass();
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

	
	public void setTaskClass(String taskClass) {
		this.taskClass = taskClass;
	}
	public void setParamsFormat(String paramsFormat) {
		this.paramsFormat = paramsFormat;
	}

	public String getTaskClass() {
		return taskClass;
	}
	public String getParamsFormat() {
		return paramsFormat;
	}

    public Long getIi() {
    	return ii;
    }

    public void setIi(Long ii) {
    	this.ii=ii;
    }
 
	/**
	 * Shows only the name.
	 */
	public String toString() {
    	return new ToStringBuilder(this)
		.append("name", getName())    	
		.toString();
	}
	
	public boolean equals(Object other) {
		if ( this == other ) return true;
		if ( !(other instanceof TaskVO) ) return false;
		TaskVO castOther = (TaskVO) other;
		return new EqualsBuilder()
		.append(this.getName(), castOther.getName())    	
		.isEquals();
	}
	
	/**
	 * The hash depends on the name alone, so results with the same name hash alike.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
		.append(getName())	
		.toHashCode();
	}

	/**
	 * @return txtDescription
	 */
	public String getTxtDescription() {
		// Empty until setVO(TaskVO) or the setter fills it.
		return txtDescription;
	}

	/**
	 * @param txtDescription 要设置的 txtDescription
	 */
	public void setTxtDescription(String txtDescription) {
		this.txtDescription = txtDescription;
	}

	/**
	 * @return txtName
	 */
	public String getTxtName() {
		return txtName;
	}

	/**
	 * @param txtName 要设置的 txtName
	 */
	public void setTxtName(String txtName) {
		this.txtName = txtName;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * False by default; copied in both directions with the receiver lists.
	 */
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

	

	/**
	 * Copied from and to TaskVO like noticeReceivers.
	 */
	public String getFailNoticeReceivers() {
		return failNoticeReceivers;
	}

	public void setFailNoticeReceivers(String failNoticeReceivers) {
		this.failNoticeReceivers = failNoticeReceivers;
	}

	
}
