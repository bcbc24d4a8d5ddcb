/*
 * Carries a report type code such as BS, PL, TAX or one ending in PRE, together with its category
 * VOs. retrieveVO builds one of these, and AccountCategoryUI.setVO reads both values from it. The
 * data may be null.
 */
package com.obriren.bb2.gui.acc.gl.category;

import com.obriren.bb2.common.AccountsChartCategoryVO;

import java.util.Collection;

public class AccountCategoryUIVO {
	
	private String categoryReportType ="";
	
	private Collection<AccountsChartCategoryVO> data = null;
	
	public AccountCategoryUIVO(String categoryReportType, Collection<AccountsChartCategoryVO> data){
		this.categoryReportType = categoryReportType;
		this.data = data;
	}
	
	public Collection<AccountsChartCategoryVO> getData() {
		return data;
	}

	public void setData(Collection<AccountsChartCategoryVO> data) {
		this.data = data;
	}

	public String getCategoryReportType() {
		return categoryReportType;
	}

	public void setCategoryReportType(String categoryReportType) {
		this.categoryReportType = categoryReportType;
	}
	 
}
