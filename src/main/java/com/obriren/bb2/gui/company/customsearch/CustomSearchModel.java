/*
 * Holds one custom search as CustomSearchUtil reads it from XML: its naming strings, whether its
 * queries are HQL, the result, count and total query lists, the search input components and the
 * result table columns. Every field starts non-null, as empty strings, false or empty lists, so a
 * definition missing an attribute or child still gives a usable model. The list getters return the
 * live lists, and the parser adds to them in place through those getters.
 */
package com.obriren.bb2.gui.company.customsearch;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class CustomSearchModel {
	/**
	 * The XML element's tag name, not an attribute value.
	 */
	String name = "";
	/**
	 * Set by the parser with the "Custom_" prefix already added.
	 */
	String actionCode = "";
	boolean hql = false;
	String buttonText = "";
	String title = "";
	boolean titleUseParam = false;
	String permission = "";
	/**
	 * A full class name; the parser puts a bare name into the shared VO package.
	 */
	String clazz = "";
	ArrayList<String> resultSqls = new ArrayList<String>();
	ArrayList<String> countSqls = new ArrayList<String>();
	ArrayList<String> totalSqls = new ArrayList<String>();
	ArrayList<CustomSearchComponent> customSearchComponents = new ArrayList<CustomSearchComponent>();

	/**
	 * Keys here carry a "bb2." prefix when the model has a class.
	 */
	ArrayList<ElementAttribute> customSearchTableColumns = new ArrayList<ElementAttribute>();

	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getActionCode() {
		return actionCode;
	}
	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}
	public String getPermission() {
		return permission;
	}
	public void setPermission(String permission) {
		this.permission = permission;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public ArrayList<String> getCountSqls() {
		return countSqls;
	}

	public void setCountSqls(ArrayList<String> countSqls) {
		this.countSqls = countSqls;
	}

	public ArrayList<CustomSearchComponent> getCustomSearchComponents() {
		return customSearchComponents;
	}

	public void setCustomSearchComponents(
			ArrayList<CustomSearchComponent> customSearchComponents) {
		this.customSearchComponents = customSearchComponents;
	}

	public ArrayList<ElementAttribute> getCustomSearchTableColumns() {
		return customSearchTableColumns;
	}

	public void setCustomSearchTableColumns(
			ArrayList<ElementAttribute> customSearchTableColumns) {
		this.customSearchTableColumns = customSearchTableColumns;
	}

	public boolean isHql() {
		return hql;
	}

	public void setHql(boolean hql) {
		this.hql = hql;
	}

	public ArrayList<String> getResultSqls() {
		return resultSqls;
	}

	public void setResultSqls(ArrayList<String> resultSqls) {
		this.resultSqls = resultSqls;
	}

	
	public boolean isTitleUseParam() {
		return titleUseParam;
	}

	public void setTitleUseParam(boolean titleUseParam) {
		this.titleUseParam = titleUseParam;
	}

	public ArrayList<String> getTotalSqls() {
		return totalSqls;
	}

	public void setTotalSqls(ArrayList<String> totalSqls) {
		this.totalSqls = totalSqls;
	}

}
