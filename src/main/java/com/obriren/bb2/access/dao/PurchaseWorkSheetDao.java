package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PurchaseWorkSheet;
import com.obriren.bb2.access.po.PurchaseWorkSheetItem;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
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

	public void deletePurchaseWorkSheet(PurchaseWorkSheetVO vo) throws DBAccessException {
		deletePurchaseWorkSheetItems(vo.getPk());
		deletePO(PurchaseWorkSheet.class, vo.getPk());
	}

	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PurchaseWorkSheet pws order by pws.pk.employeeId, pws.pk.cartType, pws.pk.workSheetNumber ";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, new HashMap(), firstIndex, maxLength));
	}

	public int getAllPurchaseWorkSheetCount() throws DBAccessException {
		return getCount("select count(*) from PurchaseWorkSheet pws ", new HashMap());
	}

	/**
	 * The work sheets of the employee.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PurchaseWorkSheet pws where pws.pk.employeeId = :EMPLOYEEID "
				+ " order by pws.pk.cartType, pws.pk.workSheetNumber ";
		Map map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getPurchaseWorkSheetCountByEmployeeId(String employeeId) throws DBAccessException {
		Map map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		return getCount("select count(*) from PurchaseWorkSheet pws where pws.pk.employeeId = :EMPLOYEEID ", map);
	}

	/**
	 * The work sheets whose employee e-mail starts with email.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String email, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PurchaseWorkSheet pws where pws.employeeEmail like :EMAIL "
				+ " order by pws.pk.employeeId, pws.pk.cartType, pws.pk.workSheetNumber ";
		Map map = new HashMap();
		map.put("EMAIL", (email == null ? "" : email.trim()) + "%");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String email) throws DBAccessException {
		Map map = new HashMap();
		map.put("EMAIL", (email == null ? "" : email.trim()) + "%");
		return getCount("select count(*) from PurchaseWorkSheet pws where pws.employeeEmail like :EMAIL ", map);
	}

	public PurchaseWorkSheetItemVO addPurchaseWorkSheetItem(PurchaseWorkSheetItemVO vo) throws DBAccessException {
		PurchaseWorkSheetItem po = (PurchaseWorkSheetItem) PVFactory.getInstance().getPO(vo);
		PurchaseWorkSheetItem po2 = (PurchaseWorkSheetItem) add(po, po.getPk());
		return (PurchaseWorkSheetItemVO) PVFactory.getInstance().getVO(po2);
	}

	public void updatePurchaseWorkSheetItem(PurchaseWorkSheetItemVO vo) throws DBAccessException {
		PurchaseWorkSheetItem po = (PurchaseWorkSheetItem) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deletePurchaseWorkSheetItem(PurchaseWorkSheetItemVO vo) throws DBAccessException {
		deletePO(PurchaseWorkSheetItem.class, vo.getPk());
	}

	/**
	 * The work sheets of the employee in the tool room cart (isToolRoom) or the inventory cart.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, boolean isToolRoom, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from PurchaseWorkSheet pws where pws.pk.employeeId = :EMPLOYEEID and pws.pk.cartType = :CARTTYPE "
				+ " order by pws.pk.workSheetNumber ";
		Map map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		map.put("CARTTYPE", isToolRoom ? "TOOL ROOM" : "INVENTORY");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}
}
