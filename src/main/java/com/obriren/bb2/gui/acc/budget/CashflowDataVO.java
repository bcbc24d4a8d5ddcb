/*
 * Carries the data behind the cash flow and fiscal year budget screens: the company unit, a month
 * range and month list, the AllBudgetResult with its expense and revenue rows, and optional totals
 * and month report results. Callers build it with one of two constructors and attach fiscal year
 * details through setters afterwards. The UI and print classes read it back through the getters.
 */
package com.obriren.bb2.gui.acc.budget;

import com.obriren.bb2.common.AllBudgetResult;
import com.obriren.bb2.common.CashFlowByMonthReportResult;
import com.obriren.bb2.common.CashFlowMonthTotalResult;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.FiscalYearSettingsVO;
import com.obriren.bb2.common.VO;

import java.util.Collection;

public class CashflowDataVO extends VO {
	private String startMonth;
	private String thruMonth;
	/**
	 * Raw collection as returned by the server; the tree tables receive it through initTable.
	 */
	private Collection months;
	private AllBudgetResult result;
	/**
	 * Neither constructor sets fiscalYear or fiscalYearSettingsVO; both stay null until their
	 * setters are called.
	 */
	private String fiscalYear;
	private FiscalYearSettingsVO fiscalYearSettingsVO;
	private Collection<CashFlowMonthTotalResult> totalResult;
	private CashFlowByMonthReportResult monthReportResult;
	private CompanyUnitVO companyUnit = null;

	/**
	 * Short form used when there are no totals and no month report. It delegates with null for
	 * both, so getTotals and getMonthReportResult return null.
	 */
	public CashflowDataVO(CompanyUnitVO companyUnit,String startMonth, String thruMonth, Collection months, AllBudgetResult result)
	{
		this(companyUnit,startMonth,thruMonth,months,result,null,null);
	}
	
	
	public CashflowDataVO(CompanyUnitVO companyUnit, String startMonth, String thruMonth, Collection months, AllBudgetResult result, Collection<CashFlowMonthTotalResult> totalResult, CashFlowByMonthReportResult monthReportResult)
	{
		this.companyUnit = companyUnit;
		this.startMonth = startMonth;
		this.thruMonth = thruMonth;
		this.months = months;
		this.result = result;
		this.totalResult = totalResult;
		this.monthReportResult = monthReportResult;
	}
	
	
	public Collection getMonths() {
		return months;
	}
	public void setMonths(Collection months) {
		this.months = months;
	}
	public AllBudgetResult getResult() {
		return result;
	}
	public void setResult(AllBudgetResult result) {
		this.result = result;
	}
	public String getStartMonth() {
		return startMonth;
	}
	public void setStartMonth(String startMonth) {
		this.startMonth = startMonth;
	}
	public String getThruMonth() {
		return thruMonth;
	}
	public void setThruMonth(String thruMonth) {
		this.thruMonth = thruMonth;
	}


	public void setFiscalYear(String fiscalYear) {
		this.fiscalYear = fiscalYear;
	}


	public String getFiscalYear() {
		return fiscalYear;
	}


	public void setFiscalYearSettingsVO(FiscalYearSettingsVO fiscalYearVO) {
		this.fiscalYearSettingsVO = fiscalYearVO;
	}


	public void setTotalResult(Collection<CashFlowMonthTotalResult> totalResult) {
		this.totalResult = totalResult;
	}


	public void setMonthReportResult(CashFlowByMonthReportResult monthReportResult) {
		this.monthReportResult = monthReportResult;
	}


	public void setCompanyUnit(CompanyUnitVO companyUnit) {
		this.companyUnit = companyUnit;
	}


	public FiscalYearSettingsVO getFiscalYearSettingsVO() {
		return fiscalYearSettingsVO;
	}


	/**
	 * The getter name differs from the field: it returns totalResult.
	 */
	public Collection<CashFlowMonthTotalResult> getTotals() {
		return totalResult;
	}


	public CashFlowByMonthReportResult getMonthReportResult() {
		return monthReportResult;
	}


	public CompanyUnitVO getCompanyUnit() {
		return companyUnit;
	}
}
