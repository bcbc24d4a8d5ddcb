package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PurchaseWorkSheet;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.Map;

/**
 * Purchasing work sheets, numbered per employee and per cart ("INVENTORY" for parts, "TOOL ROOM"
 * for tools).
 */
public class PurchaseWorkSheetDao extends BaseDao {

	public PurchaseWorkSheetDao(BB2Account account) {
		super(account);
	}

	public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK pk) throws DBAccessException {
		return isExist(PurchaseWorkSheet.class, pk);
	}

	/**
	 * One more than the highest work sheet number of the employee in the tool room cart (isTool)
	 * or the inventory cart; 1 for the first work sheet.
	 */
	public Integer getNextPurchaseWorkSheetNumber(boolean isTool, String employeeId) throws DBAccessException {
		String hql = "select max(pws.pk.workSheetNumber) from PurchaseWorkSheet pws "
				+ " where pws.pk.employeeId = :EMPLOYEEID and pws.pk.cartType = :CARTTYPE";
		Map map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		map.put("CARTTYPE", isTool ? "TOOL ROOM" : "INVENTORY");
		Object max = queryObject(hql, map);
		int next = max == null ? 1 : Integer.parseInt(max.toString()) + 1;
		return Integer.valueOf(next);
	}

	public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO vo) throws DBAccessException {
		PurchaseWorkSheet po = (PurchaseWorkSheet) PVFactory.getInstance().getPO(vo);
		PurchaseWorkSheet po2 = (PurchaseWorkSheet) add(po, po.getPk());
		return (PurchaseWorkSheetVO) PVFactory.getInstance().getVO(po2);
	}

	public void updatePurchaseWorkSheet(PurchaseWorkSheetVO vo) throws DBAccessException {
		PurchaseWorkSheet po = (PurchaseWorkSheet) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK pk) throws DBAccessException {
		return (PurchaseWorkSheetVO) findByPk(PurchaseWorkSheet.class, pk);
	}

	public void deletePurchaseWorkSheetItems(PurchaseWorkSheetPK pk) throws DBAccessException {
		String hql = "delete from PurchaseWorkSheetItem where pk.employeeId = :EMPLOYEEID"
				+ " and pk.cartType = :CARTTYPE and pk.workSheetNumber = :WORKSHEETNUMBER";
		Map map = new HashMap();
		map.put("EMPLOYEEID", pk.getEmployeeId());
		map.put("CARTTYPE", pk.getCartType());
		map.put("WORKSHEETNUMBER", pk.getWorkSheetNumber());
		updateByHql(hql, map);
	}
}
