/*
 * Reads and writes work sheets and their items through the BaseDao helpers. Value objects are
 * turned into persistent objects with PVFactory before a write, and results are turned back after
 * a read. Sheets are keyed by employee id, cart type and sheet number, and items add an item
 * number to that key; each next number is the current maximum plus one. Each paged finder has a
 * count method with the same filter, so callers can size their pages. Item lookups add part,
 * inventory, manufacturer and vendor data from PartDao, and tool data from ToolDao, all under the
 * same account.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkOrderWorkSheet;
import com.obriren.bb2.access.po.WorkOrderWorkSheetItem;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.WorkOrderWorkSheetItemPK;
import com.obriren.bb2.common.WorkOrderWorkSheetItemVO;
import com.obriren.bb2.common.WorkOrderWorkSheetPK;
import com.obriren.bb2.common.WorkOrderWorkSheetItemWithRelatedInfoResult;
import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;


/**
 * Work order work sheets, numbered per employee in the "INVENTORY" cart.
 */
public class WorkOrderWorkSheetDao extends BaseDao {

	public WorkOrderWorkSheetDao(BB2Account account) {
		// The account is kept by BaseDao, and getRelatedInfo later reads it back to build the
		// PartDao and ToolDao it queries.
		super(account);
	}

	public boolean isWorkOrderWorkSheetExistent(WorkOrderWorkSheetPK pk) throws DBAccessException {
		return isExist(WorkOrderWorkSheet.class, pk);
	}

	/**
	 * One more than the highest work sheet number of the employee; 1 for the first work sheet.
	 */
	public Integer getNextWorkOrderWorkSheetNumber(String employeeId) throws DBAccessException {
		// The cart type is fixed to "INVENTORY", so an employee's sheets in other carts never
		// raise this number.
		String hql = "select max(wws.pk.workSheetNumber) from WorkOrderWorkSheet wws "
				+ " where wws.pk.employeeId = :EMPLOYEEID and wws.pk.cartType = :CARTTYPE";
		Map map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		map.put("CARTTYPE", "INVENTORY");
		Object max = queryObject(hql, map);
		// The maximum comes back untyped, so it is parsed from its string form: with sheets 1, 2
		// and 7 the result is 8, and with no sheet the maximum is null and the result is 1.
		int next = max == null ? 1 : Integer.parseInt(max.toString()) + 1;
		return Integer.valueOf(next);
	}

	public WorkOrderWorkSheetVO addWorkOrderWorkSheet(WorkOrderWorkSheetVO vo) throws DBAccessException {
		WorkOrderWorkSheet po = (WorkOrderWorkSheet) PVFactory.getInstance().getPO(vo);
		// The key is passed to add separately from the object, and the returned value object is
		// built from what add hands back rather than from the input.
		WorkOrderWorkSheet po2 = (WorkOrderWorkSheet) add(po, po.getPk());
		return (WorkOrderWorkSheetVO) PVFactory.getInstance().getVO(po2);
	}

	/**
	 * Saves the new state of the sheet; the stored one, which the checkers have loaded into the
	 * session, leaves the session (with its items) first.
	 */
	public void updateWorkOrderWorkSheet(WorkOrderWorkSheetVO vo) throws DBAccessException {
		final WorkOrderWorkSheet po = (WorkOrderWorkSheet) PVFactory.getInstance().getPO(vo);
		// The key is read from the converted object, so the value object's pk decides which stored
		// sheet this write replaces.
		replace(WorkOrderWorkSheet.class, po.getPk(), po);
	}

	public WorkOrderWorkSheetVO getWorkOrderWorkSheetByPk(WorkOrderWorkSheetPK pk) throws DBAccessException {
		return (WorkOrderWorkSheetVO) findByPk(WorkOrderWorkSheet.class, pk);
	}

	public void deleteWorkOrderWorkSheetItems(WorkOrderWorkSheetPK pk) throws DBAccessException {
		// One bulk HQL delete, matched on all three key parts, removes every item of the sheet
		// whatever its item number.
		String hql = "delete from WorkOrderWorkSheetItem where pk.employeeId = :EMPLOYEEID"
				+ " and pk.cartType = :CARTTYPE and pk.workSheetNumber = :WORKSHEETNUMBER";
		Map map = new HashMap();
		map.put("EMPLOYEEID", pk.getEmployeeId());
		map.put("CARTTYPE", pk.getCartType());
		map.put("WORKSHEETNUMBER", pk.getWorkSheetNumber());
		updateByHql(hql, map);
	}

	public void deleteWorkOrderWorkSheet(WorkOrderWorkSheetVO vo) throws DBAccessException {
		// The sheet's items are removed before the sheet, so no item row stays keyed to a sheet
		// that is gone; the two deletes run as separate calls.
		deleteWorkOrderWorkSheetItems(vo.getPk());
		deletePO(WorkOrderWorkSheet.class, vo.getPk());
	}

	public Collection<WorkOrderWorkSheetVO> findAllWorkOrderWorkSheet(int firstIndex, int maxLength) throws DBAccessException {
		// Ordering on every key part gives each row a fixed place, so successive pages fetched
		// with firstIndex and maxLength neither overlap nor skip rows while the data stays the
		// same.
		String hql = "from WorkOrderWorkSheet wws order by wws.pk.employeeId, wws.pk.cartType, wws.pk.workSheetNumber ";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, new HashMap(), firstIndex, maxLength));
	}

	public int getAllWorkOrderWorkSheetCount() throws DBAccessException {
		// Counts, without a filter, the same rows that findAllWorkOrderWorkSheet pages through.
		return getCount("select count(*) from WorkOrderWorkSheet wws ", new HashMap());
	}

	/**
	 * The work sheets of the employee.
	 */
	public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeId(String employeeId, int firstIndex, int maxLength) throws DBAccessException {
		// Unlike the sheet number generator, this matches every cart type of the employee, sorted
		// by cart type and then by number.
		String hql = "from WorkOrderWorkSheet wws where wws.pk.employeeId = :EMPLOYEEID "
				+ " order by wws.pk.cartType, wws.pk.workSheetNumber ";
		Map map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getWorkOrderWorkSheetCountByEmployeeId(String employeeId) throws DBAccessException {
		Map map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		return getCount("select count(*) from WorkOrderWorkSheet wws where wws.pk.employeeId = :EMPLOYEEID ", map);
	}

	/**
	 * The work sheets whose employee e-mail starts with email.
	 */
	public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeEmailLike(String email, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from WorkOrderWorkSheet wws where wws.employeeEmail like :EMAIL "
				+ " order by wws.pk.employeeId, wws.pk.cartType, wws.pk.workSheetNumber ";
		Map map = new HashMap();
		// The address is trimmed and made into a prefix pattern: "  ann " becomes "ann%", and null
		// becomes "%", which matches every sheet whose e-mail is not null.
		map.put("EMAIL", (email == null ? "" : email.trim()) + "%");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getWorkOrderWorkSheetCountByEmployeeEmailLike(String email) throws DBAccessException {
		Map map = new HashMap();
		// The pattern is built exactly as in the finder, so the count matches the rows that the
		// finder pages through.
		map.put("EMAIL", (email == null ? "" : email.trim()) + "%");
		return getCount("select count(*) from WorkOrderWorkSheet wws where wws.employeeEmail like :EMAIL ", map);
	}

	public WorkOrderWorkSheetItemVO addWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO vo) throws DBAccessException {
		WorkOrderWorkSheetItem po = (WorkOrderWorkSheetItem) PVFactory.getInstance().getPO(vo);
		WorkOrderWorkSheetItem po2 = (WorkOrderWorkSheetItem) add(po, po.getPk());
		return (WorkOrderWorkSheetItemVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO vo) throws DBAccessException {
		WorkOrderWorkSheetItem po = (WorkOrderWorkSheetItem) PVFactory.getInstance().getPO(vo);
		// Unlike sheets, items are written through update on the converted object rather than
		// through replace by key.
		update(po);
	}

	public void deleteWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO vo) throws DBAccessException {
		// Only the key of the value object is used; its other fields play no part.
		deletePO(WorkOrderWorkSheetItem.class, vo.getPk());
	}

	/**
	 * One more than the highest item number on the work sheet; 1 for the first item.
	 */
	public Integer getNextWorkOrderWorkSheetItemNumber(WorkOrderWorkSheetVO vo) throws DBAccessException {
		// The query is scoped to one sheet by all three key parts, so item numbers start again at
		// 1 on each sheet; with items 1 to 4 the next one is 5.
		String hql = "select max(wwsi.pk.itemNumber) from WorkOrderWorkSheetItem wwsi where wwsi.pk.employeeId = :EMPLOYEEID"
				+ " and wwsi.pk.cartType = :CARTTYPE and wwsi.pk.workSheetNumber = :WORKSHEETNUMBER";
		Map map = new HashMap();
		map.put("EMPLOYEEID", vo.getPk().getEmployeeId());
		map.put("CARTTYPE", vo.getPk().getCartType());
		map.put("WORKSHEETNUMBER", vo.getPk().getWorkSheetNumber());
		Object max = queryObject(hql, map);
		int next = max == null ? 1 : Integer.parseInt(max.toString()) + 1;
		return Integer.valueOf(next);
	}

	/**
	 * The items of the work sheet in item number order, each with the data of its part.
	 */
	public Collection<WorkOrderWorkSheetItemWithRelatedInfoResult> findWorkOrderWorkSheetItemsByWorkSheetPk(WorkOrderWorkSheetPK pk)
			throws DBAccessException {
		String hql = "from WorkOrderWorkSheetItem wwsi where wwsi.pk.employeeId = :EMPLOYEEID"
				+ " and wwsi.pk.cartType = :CARTTYPE and wwsi.pk.workSheetNumber = :WORKSHEETNUMBER order by wwsi.pk.itemNumber";
		Map map = new HashMap();
		map.put("EMPLOYEEID", pk.getEmployeeId());
		map.put("CARTTYPE", pk.getCartType());
		map.put("WORKSHEETNUMBER", pk.getWorkSheetNumber());
		// The query orders the items by item number, and the loop below keeps that order in the
		// result.
		List items = PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
		List result = new ArrayList();
		for (Iterator it = items.iterator(); it.hasNext();) {
			WorkOrderWorkSheetItemVO item = (WorkOrderWorkSheetItemVO) it.next();
			// Tool data is looked up when the cart type equals "TOOL ROOM" ignoring case, so "Tool
			// Room" counts too; each item costs several more queries inside getRelatedInfo.
			result.add(getRelatedInfo(item, "TOOL ROOM".equalsIgnoreCase(pk.getCartType())));
		}
		return result;
	}

	/**
	 * A new, unsaved item of the work sheet for the part (or tool) with the given quantity, with the
	 * data of the part.
	 */
	public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItem(WorkOrderWorkSheetPK sheetPk, String itemNum,
			PartPK partPk, BigDecimal qty, boolean isTool) throws DBAccessException {
		// The item is built only in memory; nothing is written, so a caller must still pass it to
		// addWorkOrderWorkSheetItem to keep it.
		WorkOrderWorkSheetItemVO item = new WorkOrderWorkSheetItemVO();
		// itemNum is trimmed before parsing, so " 3 " gives item 3; a non-numeric value throws
		// NumberFormatException, and a null value throws NullPointerException.
		item.setPk(new WorkOrderWorkSheetItemPK(sheetPk.getEmployeeId(), sheetPk.getCartType(), sheetPk.getWorkSheetNumber(),
				Integer.valueOf(itemNum.trim())));
		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		item.setQuantity(qty);
		return getRelatedInfo(item, isTool);
	}

	/**
	 * Adds the part's basic data, inventory, manufacturers and vendors to the item; a tool also gets
	 * its tool data, which then serves as its basic data.
	 */
	private WorkOrderWorkSheetItemWithRelatedInfoResult getRelatedInfo(WorkOrderWorkSheetItemVO item, boolean isTool)
			throws DBAccessException {
		PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
		// One PartDao serves the basic info, inventory, manufacturer and vendor lookups below.
		PartDao partDao = new PartDao(getBB2Account());
		WorkOrderWorkSheetItemWithRelatedInfoResult result = new WorkOrderWorkSheetItemWithRelatedInfoResult();
		result.setWorkSheetItem(item);
		if (isTool) {
			ToolBasicInfo toolInfo = new ToolDao(getBB2Account()).getToolBasicInfo(partPk);
			result.setToolBasicInfo(toolInfo);
			// The tool data fills both slots, so anyone reading the part basic info of a tool item
			// sees the tool's data.
			result.setPartBasicInfo(toolInfo);
		} else {
			result.setPartBasicInfo(partDao.getPartBasicInfo(partPk));
		}
		result.setPartInventoryVO(partDao.getPartInventoryByPk(partPk));
		// The lists are copied into LinkedHashSets, which keep the order the DAO returned them in
		// and drop any entries that compare equal.
		result.setPartManufacturers(new LinkedHashSet(partDao.findPartManufacturersByPartPk(partPk)));
		result.setPartVendors(new LinkedHashSet(partDao.findPartVendorsByPartPk(partPk)));
		return result;
	}
}
