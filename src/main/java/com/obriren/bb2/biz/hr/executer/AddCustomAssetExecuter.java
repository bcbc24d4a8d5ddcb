/*
 * Adds a custom asset. The constructor appends non-empty checks on the asset number and name, and
 * a filter that writes the upper-cased number back through setAssetNumber. execute saves the
 * object through CustomAssetDao and returns the DAO's result.
 */
package com.obriren.bb2.biz.hr.executer;

import com.obriren.bb2.access.dao.CustomAssetDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class AddCustomAssetExecuter extends Executer {
	private CustomAssetVO vo;
	public AddCustomAssetExecuter(CustomAssetVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getAssetNumber()))
		.append(new NotEmptyStringChecker("EMPLOYEE_NAME", vo.getAssetName()))
		.append(new ToUpcaseTextFilter(vo, "EMPLOYEE_ID", "setAssetNumber", vo.getAssetNumber()));
		this.vo=vo;
	}
	
	
	@Override
	public Object execute() throws BizException {
		try {
			CustomAssetVO result = new CustomAssetDao(getAccount()).addCustomAsset(vo);
			return result;
		} catch (DBAccessException e) {
			// The DBAccessException is not passed on: callers see only FIND_DB_ERROR under the
			// EMPLOYEE label.
			throw new BizException("EMPLOYEE", BIZReason.FIND_DB_ERROR);
		}
	}

}
