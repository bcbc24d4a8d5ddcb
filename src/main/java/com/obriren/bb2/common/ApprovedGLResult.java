/*
 * Reports the outcome of approving GL entries as three counts and five lists of strings. The
 * counts and lists are set independently: nothing here ties totalGL to the list sizes or to
 * approveSuccessGL plus errorGL.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The approved GL, as the server works it out for the client.
 */
public class ApprovedGLResult implements Serializable {

	/**
	 * The counts default to 0, so a result that was never filled in reports no entries.
	 */
	private int totalGL;
	private int approveSuccessGL;
	private int errorGL;
	/**
	 * Each list starts empty and is returned by reference, so callers can add strings directly
	 * without calling a setter; a setter replaces the whole list.
	 */
	private List<String> approveSuccessGLList = new ArrayList();
	private List<String> approvedErrorList = new ArrayList();
	private List<String> errorGLList = new ArrayList();
	private List<String> overdueList = new ArrayList();
	private List<String> approvedGLList = new ArrayList();

	public int getTotalGL() {
		return totalGL;
	}

	public void setTotalGL(int totalGL) {
		this.totalGL = totalGL;
	}

	public int getApproveSuccessGL() {
		return approveSuccessGL;
	}

	public void setApproveSuccessGL(int approveSuccessGL) {
		this.approveSuccessGL = approveSuccessGL;
	}

	public int getErrorGL() {
		return errorGL;
	}

	public void setErrorGL(int errorGL) {
		this.errorGL = errorGL;
	}

	public List<String> getApproveSuccessGLList() {
		return approveSuccessGLList;
	}

	public void setApproveSuccessGLList(List<String> approveSuccessGLList) {
		this.approveSuccessGLList = approveSuccessGLList;
	}

	public List<String> getApprovedErrorList() {
		return approvedErrorList;
	}

	public void setApprovedErrorList(List<String> approvedErrorList) {
		this.approvedErrorList = approvedErrorList;
	}

	public List<String> getErrorGLList() {
		return errorGLList;
	}

	public void setErrorGLList(List<String> errorGLList) {
		this.errorGLList = errorGLList;
	}

	public List<String> getOverdueList() {
		return overdueList;
	}

	public void setOverdueList(List<String> overdueList) {
		this.overdueList = overdueList;
	}

	public List<String> getApprovedGLList() {
		return approvedGLList;
	}

	public void setApprovedGLList(List<String> approvedGLList) {
		this.approvedGLList = approvedGLList;
	}
}
