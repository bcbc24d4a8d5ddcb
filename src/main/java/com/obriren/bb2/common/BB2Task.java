package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * A kind of scheduled task the server can run: its name, description, the format of its
 * parameters ("key=;key=") and the class that runs it.
 */
public class BB2Task implements Serializable {

	private String name = "";
	private String description = "";
	/**
	 * Parameter format, e.g. "key=;key=", which the runner of taskClass reads.
	 */
	private String params = "";
	private String taskClass = "";

	public BB2Task() {
	}

	/**
	 * Values are stored as given; a null argument replaces the "" default.
	 */
	public BB2Task(String name, String description, String params, String taskClass) {
		this.name = name;
		this.description = description;
		this.params = params;
		this.taskClass = taskClass;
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

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getTaskClass() {
		return taskClass;
	}

	public void setTaskClass(String taskClass) {
		this.taskClass = taskClass;
	}
}
