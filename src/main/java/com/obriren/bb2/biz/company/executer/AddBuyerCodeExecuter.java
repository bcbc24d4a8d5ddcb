/*
 * Adds a buyer code for an account. Before persisting, it runs a chain of checks and upper-case
 * filters on the buyer code object. execute inserts the object through a fresh CompanySettingsDao
 * and returns the stored result.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.StringPatternChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.BuyerCodeExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BuyerCodeVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * add buyercode to db includes some check work
 */
public class AddBuyerCodeExecuter extends Executer {
	private BuyerCodeVO vo;	

	public AddBuyerCodeExecuter(BuyerCodeVO buyerCodeVo, BB2Account account)
			throws BizException {
		super(account);
		// Checkers and filters are appended in this order: null check, upper-casing of the code,
		// empty check, pattern check, upper-casing of action type, buyer name, department,
		// department id and description, and last BuyerCodeExistChecker with false. The pattern
		// ^[0-9A-Z]{1,4}$ accepts one to four digits or capital letters: "A1B2" matches, while
		// "ABCDE" (five characters), "" and "a1" do not.
		append(new NotNullChecker("BUYER_CODE_VO", buyerCodeVo)).append(
				new ToUpcaseTextFilter(buyerCodeVo, "BUYER_CODE_NUMBER",
						"setBuyerCode", buyerCodeVo.getBuyerCode())).append(
				new NotEmptyStringChecker("BUYER_CODE_NUMBER", buyerCodeVo
						.getBuyerCode())).append(
                new StringPatternChecker("BUYER_CODE_NUMBER", buyerCodeVo.getBuyerCode(),"^[0-9A-Z]{1,4}$")).append(
						new ToUpcaseTextFilter(buyerCodeVo, "ACTION_TYPE",
								"setActionType", buyerCodeVo.getActionType()))
				.append(new ToUpcaseTextFilter(buyerCodeVo, "BUYER_NAME",
						"setBuyerName", buyerCodeVo.getBuyerName())).append(
						new ToUpcaseTextFilter(buyerCodeVo, "DEPARTMENT",
								"setDepartment", buyerCodeVo.getDepartment()))
				.append(new ToUpcaseTextFilter(buyerCodeVo, "DEPARTMENT_ID",
						"setDepartmentId", buyerCodeVo.getDepartmentId()))
				.append(new ToUpcaseTextFilter(buyerCodeVo, "DESCRIPTION",
						"setDescription", buyerCodeVo.getDescription())).append(
						new BuyerCodeExistChecker("BUYER_CODE_ID", buyerCodeVo
								.getBuyerCode(), false));
		vo = buyerCodeVo;
	}

	/**
	 * Database failures become SAVE_TO_DB_ERROR under BUYER_CODE, with the DBAccessException kept
	 * as the cause.
	 */
	public Object execute() throws BizException {
		BuyerCodeVO result = null;
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			result = dao.addBuyerCode(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "BUYER_CODE",
					BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
}
