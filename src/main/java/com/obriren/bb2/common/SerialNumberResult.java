/*
 * Carries one serial number's details for display or printing: company, control value,
 * descriptions, a part object and an item list, all plain get/set with no checks. There is no
 * equals or hashCode, so two results compare only by identity.
 */
package com.obriren.bb2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A serial number with its part and items, for display and printing.
 */
public class SerialNumberResult implements Serializable
{
	private String companyName = "";
	/**
	 * Left null until set, unlike the string fields, which start empty.
	 */
	private Long control;
	private String description = "";
	/**
	 * Starts as an empty ArrayList. The getter hands out this same live list, and setItems keeps
	 * the caller's list itself, so later changes to that list show here.
	 */
	private List items = new ArrayList();
	private BB2Part part;
	private String partDescription = "";
	private String serialNubmer = "";

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public Long getControl() {
		return control;
	}

	public void setControl(Long control) {
		this.control = control;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getPartDescription() {
		return partDescription;
	}

	public void setPartDescription(String partDescription) {
		this.partDescription = partDescription;
	}

	public String getSerialNubmer() {
		return serialNubmer;
	}

	public void setSerialNubmer(String serialNubmer) {
		this.serialNubmer = serialNubmer;
	}

}
