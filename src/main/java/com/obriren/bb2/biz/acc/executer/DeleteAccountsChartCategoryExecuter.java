/*
 * Deletes one chart-of-accounts category by its key and refuses predefined categories. The
 * constructor looks the category up straight away and throws if it is predefined; execute() then
 * removes it through the same DAO and returns the key.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * 删除帐户类别
 */
public class DeleteAccountsChartCategoryExecuter extends Executer {

	private AccountChartDao dao;
	private Long pk;

	public DeleteAccountsChartCategoryExecuter(Long pk, BB2Account account) throws BizException {
		super(account);
		
		this.append(new NotNullChecker("CATEGORY_ID", pk));
		
		dao = new AccountChartDao(this.getAccount());
		this.pk = pk;
		
		// The lookup runs now, not in execute, and a category that is not found (null) is not
		// refused here.
		AccountsChartCategoryVO vo = getAccountsChartCategoryByPk(pk);
		if (vo != null && vo.isPredefined()) {
			throw new BizException("ACCOUNT_CHART_CATEGORY", 
					BIZReason.CAN_NOT_DELETE_PREDEFINED_CHART_ACCOUNT_CATEGORY, vo.getCategoryName());
		}
	}
	
	/**
	 * Deletes the category and returns its key; database errors become FIND_DB_ERROR.
	 */
	@Override
	public Object execute() throws BizException{
		try {
			dao.deleteAccountsChartCategory(pk); 
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_CHART_CATEGORY", BIZReason.FIND_DB_ERROR);
		}
		return pk;
	}
	
	private AccountsChartCategoryVO getAccountsChartCategoryByPk(Long pk) throws BizException {
		try {
			return dao.getAccountsChartCategoryByPk(pk);
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_CHART_CATEGORY", BIZReason.FIND_DB_ERROR);
		}
	}
}
