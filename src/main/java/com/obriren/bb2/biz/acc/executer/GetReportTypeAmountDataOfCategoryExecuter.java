package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;

/**
 * The amounts, for a GL month, of the company's categories of one report type ("BS" balance
 * sheet, "TAX" tax payable), or of every report type when the type is null.
 */
public class GetReportTypeAmountDataOfCategoryExecuter extends GetAmountDataOfCategoryExecuter {

	/**
	 * Null means every report type.
	 */
	private String reportType = null;

	public GetReportTypeAmountDataOfCategoryExecuter(String reportType, String monthYear, BB2Account account) throws BizException {
		super(monthYear, account);
		this.reportType = reportType;
	}

	@Override
	public Collection<AccountsChartCategoryVO> findAmountDateCategoryByName() throws DBAccessException {
		// Passed through unchanged, so a null type loads the categories of every report type.
		return dao.findAccountsChartCategories(reportType);
	}
}
