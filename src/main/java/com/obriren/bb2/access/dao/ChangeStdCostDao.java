package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.ChangeStdCostWorkSheet;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * Data access for the standard cost change worksheets, keyed by ii.
 */
public class ChangeStdCostDao extends BaseDao {

	public ChangeStdCostDao(BB2Account account) {
		super(account);
	}

	/**
	 * Saves the new worksheet and returns the key it was stored under.
	 */
	public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws DBAccessException {
		ChangeStdCostWorkSheet po = (ChangeStdCostWorkSheet) add(PVFactory.getInstance().getPO(vo), vo.getIi());
		return po.getIi();
	}

	public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheet po) throws DBAccessException {
		update(po);
	}

	public ChangeStdCostWorkSheet getChangeStdCostWorkSheetPO(Long ii) throws DBAccessException {
		return (ChangeStdCostWorkSheet) findPoByPk(ChangeStdCostWorkSheet.class, ii);
	}

	public boolean isChangeStdCostWorkSheetExist(Long ii) throws DBAccessException {
		return isExist(ChangeStdCostWorkSheet.class, ii);
	}
}
