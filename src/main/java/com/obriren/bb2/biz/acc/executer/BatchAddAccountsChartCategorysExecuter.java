/*
 * Validates a batch of accounts-chart categories and inserts them. The constructor checks the list
 * and each entry's name, report type and index, rejects an index already used under the same
 * parent, and copies accepted entries into voList. execute then adds them one by one through
 * AccountChartDao and returns that list.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

public class BatchAddAccountsChartCategorysExecuter extends Executer {

	private AccountChartDao dao = null;
	private List<AccountsChartCategoryVO> voList = new ArrayList<AccountsChartCategoryVO>();

	public BatchAddAccountsChartCategorysExecuter(
			List<AccountsChartCategoryVO> voList, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNT_CHART_CATEGORYS", voList));
		for (AccountsChartCategoryVO vo : voList) {
			append(new NotNullChecker("ACCOUNT_CHART_CATEGORY", vo))
					.append(
							new NotEmptyStringChecker("CATEGORY_NAME", vo
									.getCategoryName())).append(
							new NotEmptyStringChecker("REPORT_TYPE", vo
									.getReportType())).append(
							new NotNullChecker("CATEGORY_INDEX", vo.getIndex()));
			// Categories without a parent skip the index check. For children the DAO is queried,
			// so only indexes already stored are compared, and a single clash aborts the whole
			// batch before anything is written.
			if (vo.getParentCategory() != null) {
				// 判断编号是否在同层已经存在
				boolean isExist = isIndexExistInParentCategory(vo.getIndex(),
						vo.getParentCategory());
				if (isExist) {
					throw new BizException("CATEGORY_INDEX",
							BIZReason.CATEGORY_INDEX_ALREADY_EXIST_IN_PARENT_CATEGORY);
				}
			}
			this.voList.add(vo);
		}
		dao = new AccountChartDao(getAccount());
	}

	@Override
	public Object execute() throws BizException {
		try {
			// A DBAccessException on any entry ends the loop, so the add calls for the entries
			// before it have already been made.
			for (AccountsChartCategoryVO vo : voList) {
				vo = (dao.addAccountsChartCategory(vo));
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		return voList;
	}

	private boolean isIndexExistInParentCategory(int index, Long parentCategory)
			throws BizException {
		try {
			return new AccountChartDao(getAccount())
					.isIndexExistInParentCategory(index, parentCategory);
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_CHART", BIZReason.FIND_DB_ERROR);
		}
	}
}
