package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkOrderWorkSheet;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderWorkSheetPK;
import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.Map;

/**
 * Work order work sheets, numbered per employee in the "INVENTORY" cart.
 */
public class WorkOrderWorkSheetDao extends BaseDao {

	public WorkOrderWorkSheetDao(BB2Account account) {
		super(account);
	}

	public boolean isWorkOrderWorkSheetExistent(WorkOrderWorkSheetPK pk) throws DBAccessException {
		return isExist(WorkOrderWorkSheet.class, pk);
	}

	/**
	 * One more than the highest work sheet number of the employee; 1 for the first work sheet.
	 */
	public Integer getNextWorkOrderWorkSheetNumber(String employeeId) throws DBAccessException {
		String hql = "select max(wws.pk.workSheetNumber) from WorkOrderWorkSheet wws "
				+ " where wws.pk.employeeId = :EMPLOYEEID and wws.pk.cartType = :CARTTYPE";
		Map map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		map.put("CARTTYPE", "INVENTORY");
		Object max = queryObject(hql, map);
		int next = max == null ? 1 : Integer.parseInt(max.toString()) + 1;
		return Integer.valueOf(next);
	}

	public WorkOrderWorkSheetVO addWorkOrderWorkSheet(WorkOrderWorkSheetVO vo) throws DBAccessException {
		WorkOrderWorkSheet po = (WorkOrderWorkSheet) PVFactory.getInstance().getPO(vo);
		WorkOrderWorkSheet po2 = (WorkOrderWorkSheet) add(po, po.getPk());
		return (WorkOrderWorkSheetVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateWorkOrderWorkSheet(WorkOrderWorkSheetVO vo) throws DBAccessException {
		WorkOrderWorkSheet po = (WorkOrderWorkSheet) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public WorkOrderWorkSheetVO getWorkOrderWorkSheetByPk(WorkOrderWorkSheetPK pk) throws DBAccessException {
		return (WorkOrderWorkSheetVO) findByPk(WorkOrderWorkSheet.class, pk);
	}

	public void deleteWorkOrderWorkSheetItems(WorkOrderWorkSheetPK pk) throws DBAccessException {
		String hql = "delete from WorkOrderWorkSheetItem where pk.employeeId = :EMPLOYEEID"
				+ " and pk.cartType = :CARTTYPE and pk.workSheetNumber = :WORKSHEETNUMBER";
		Map map = new HashMap();
		map.put("EMPLOYEEID", pk.getEmployeeId());
		map.put("CARTTYPE", pk.getCartType());
		map.put("WORKSHEETNUMBER", pk.getWorkSheetNumber());
		updateByHql(hql, map);
	}
}
