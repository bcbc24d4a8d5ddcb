/*
 * Supplies the inherited category-amount executer with profit and loss categories read through the
 * inherited dao, and passes the month on unchanged.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;

//从日记帐里得到损益数据
public class GetProfitLossAmountDataOfCategoryExecuter extends GetAmountDataOfCategoryExecuter {

	
	public GetProfitLossAmountDataOfCategoryExecuter(String monthYear, BB2Account account) throws BizException {
		super( monthYear, account);
	}
	//根据名字查询损益表分类
	@Override
	public Collection<AccountsChartCategoryVO> findAmountDateCategoryByName() throws DBAccessException {
		// The DAO's collection is returned as it comes, with no further filtering here.
		Collection<AccountsChartCategoryVO> list = dao.findFrofitLossCategoryByName("", 0, Integer.MAX_VALUE);
		return list;
	}

}
