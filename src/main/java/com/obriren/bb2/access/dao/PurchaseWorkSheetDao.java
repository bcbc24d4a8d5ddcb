/*
 * Stores and reads purchasing work sheets and their items through the BaseDao helpers, turning
 * value objects into persistent objects and back with PVFactory. Sheets are keyed by employee,
 * cart type and sheet number, and items by that key plus an item number; new sheet and item
 * numbers are one more than the current maximum. Item reads are enriched with the part's basic,
 * inventory, vendor and manufacturer data by a PartDao built on the same account. Deleting a sheet
 * removes its items first with a bulk HQL delete, then the sheet itself.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PurchaseWorkSheet;
import com.obriren.bb2.access.po.PurchaseWorkSheetItem;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseWorkSheetItemPK;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;


/**
 * Purchasing work sheets, numbered per employee and per cart ("INVENTORY" for parts, "TOOL ROOM"
 * for tools).
 */
public class PurchaseWorkSheetDao extends BaseDao {

	/**
	 * BaseDao keeps the account, and getItemWithRelatedInfo hands it to each PartDao it creates,
	 * so part lookups run under the same account.
	 */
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
		// The cart type is bound as the literal "TOOL ROOM" or "INVENTORY", so numbering runs
		// separately per employee and cart.
		String hql = "select max(pws.pk.workSheetNumber) from PurchaseWorkSheet pws "
				+ " where pws.pk.employeeId = :EMPLOYEEID and pws.pk.cartType = :CARTTYPE";
		Map map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		map.put("CARTTYPE", isTool ? "TOOL ROOM" : "INVENTORY");
		Object max = queryObject(hql, map);
		// The maximum is read through toString and parseInt, so any numeric type the query returns
		// works. A maximum of 7 gives 8, and no sheet yet (null) gives 1.
		int next = max == null ? 1 : Integer.parseInt(max.toString()) + 1;
		return Integer.valueOf(next);
	}

	public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO vo) throws DBAccessException {
		// The VO becomes a PO first, and the result is converted from the PO that add returns
		// rather than the one passed in, so the caller sees what add hands back.
		PurchaseWorkSheet po = (PurchaseWorkSheet) PVFactory.getInstance().getPO(vo);
		PurchaseWorkSheet po2 = (PurchaseWorkSheet) add(po, po.getPk());
		return (PurchaseWorkSheetVO) PVFactory.getInstance().getVO(po2);
	}

	/**
	 * Saves the new state of the sheet; the stored one (with its items, which the update executer
	 * has just deleted), which the checkers may have loaded into the session, leaves it first.
	 */
	public void updatePurchaseWorkSheet(PurchaseWorkSheetVO vo) throws DBAccessException {
		final PurchaseWorkSheet po = (PurchaseWorkSheet) PVFactory.getInstance().getPO(vo);
		// Replaces the stored sheet under the same key with the converted PO; the sheet's items
		// are not touched here.
		replace(PurchaseWorkSheet.class, po.getPk(), po);
	}

	public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK pk) throws DBAccessException {
		return (PurchaseWorkSheetVO) findByPk(PurchaseWorkSheet.class, pk);
	}

	public void deletePurchaseWorkSheetItems(PurchaseWorkSheetPK pk) throws DBAccessException {
		// The bulk delete matches all three key parts, so every item of exactly this sheet goes
		// and no other sheet's items are touched.
		String hql = "delete from PurchaseWorkSheetItem where pk.employeeId = :EMPLOYEEID"
				+ " and pk.cartType = :CARTTYPE and pk.workSheetNumber = :WORKSHEETNUMBER";
		Map map = new HashMap();
		map.put("EMPLOYEEID", pk.getEmployeeId());
		map.put("CARTTYPE", pk.getCartType());
		map.put("WORKSHEETNUMBER", pk.getWorkSheetNumber());
		updateByHql(hql, map);
	}

	public void deletePurchaseWorkSheet(PurchaseWorkSheetVO vo) throws DBAccessException {
		// Items go before the sheet, so no item rows are left keyed to a sheet that no longer
		// exists.
		deletePurchaseWorkSheetItems(vo.getPk());
		deletePO(PurchaseWorkSheet.class, vo.getPk());
	}

	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int firstIndex, int maxLength) throws DBAccessException {
		// Ordering on the full key keeps pages from firstIndex and maxLength consistent from one
		// call to the next.
		String hql = "from PurchaseWorkSheet pws order by pws.pk.employeeId, pws.pk.cartType, pws.pk.workSheetNumber ";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, new HashMap(), firstIndex, maxLength));
	}

	public int getAllPurchaseWorkSheetCount() throws DBAccessException {
		// No filter, so this is the page total for findAllPurchaseWorkSheet.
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
		// Must keep the same filter as findPurchaseWorkSheetByEmployeeId(String, int, int) so the
		// total matches its pages.
		return getCount("select count(*) from PurchaseWorkSheet pws where pws.pk.employeeId = :EMPLOYEEID ", map);
	}

	/**
	 * The work sheets whose employee e-mail starts with email.
	 */
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String email, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PurchaseWorkSheet pws where pws.employeeEmail like :EMAIL "
				+ " order by pws.pk.employeeId, pws.pk.cartType, pws.pk.workSheetNumber ";
		Map map = new HashMap();
		// The input is trimmed and given a trailing %, so it matches as a prefix. A null or blank
		// email becomes just %, which matches every sheet whose e-mail is not null.
		map.put("EMAIL", (email == null ? "" : email.trim()) + "%");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String email) throws DBAccessException {
		Map map = new HashMap();
		// Built the same way as in the find above, so the count matches its pages.
		map.put("EMAIL", (email == null ? "" : email.trim()) + "%");
		return getCount("select count(*) from PurchaseWorkSheet pws where pws.employeeEmail like :EMAIL ", map);
	}

	public PurchaseWorkSheetItemVO addPurchaseWorkSheetItem(PurchaseWorkSheetItemVO vo) throws DBAccessException {
		// Converted the same way as in addPurchaseWorkSheet; the returned VO comes from the PO
		// that add returns.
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
		// Uses the same cart literals as getNextPurchaseWorkSheetNumber. Ordering by sheet number
		// alone is enough because employee and cart are fixed.
		map.put("CARTTYPE", isToolRoom ? "TOOL ROOM" : "INVENTORY");
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	// ------------------------------------------------------------ items with their part's information

	/**
	 * The items of the work sheet by item number, each with its part's basic and inventory
	 * information, vendors and manufacturers.
	 */
	public Collection<PurchaseWorkSheetItemWithRelatedInfoResult> findPurchaseWorkSheetItemsByWorkSheetPk(PurchaseWorkSheetPK pk) throws DBAccessException {
		String hql = "from PurchaseWorkSheetItem pwsi where pwsi.pk.employeeId = :EMPLOYEE and pwsi.pk.cartType = :CART "
			+ " and pwsi.pk.workSheetNumber = :NUMBER order by pwsi.pk.itemNumber ";
		HashMap map = new HashMap();
		map.put("EMPLOYEE", pk.getEmployeeId());
		map.put("CART", pk.getCartType());
		map.put("NUMBER", pk.getWorkSheetNumber());
		// This queryWithOutOrderBy call takes no paging arguments, so every item of the sheet is
		// loaded.
		List items = PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
		List result = new ArrayList();
		Iterator it = items.iterator();
		// Each item triggers four part queries in getItemWithRelatedInfo, so a sheet of n items
		// costs 4n extra lookups.
		while (it.hasNext()) {
			result.add(getItemWithRelatedInfo((PurchaseWorkSheetItemVO) it.next()));
		}
		return result;
	}

	/**
	 * A new item of the work sheet for the part, delivered today; an empty item number takes one
	 * more than the highest in the work sheet.
	 */
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForPart(PurchaseWorkSheetPK pk, String itemNumber, PartPK partPk, BigDecimal qty) throws DBAccessException {
		Integer number;
		// A null or blank item number means one is allocated. Otherwise the trimmed text is
		// parsed, so " 12 " gives 12, and non-numeric text throws NumberFormatException.
		if (itemNumber == null || itemNumber.trim().length() == 0) {
			String hql = "select max(pwsi.pk.itemNumber) from PurchaseWorkSheetItem pwsi where pwsi.pk.employeeId = :EMPLOYEE "
				+ " and pwsi.pk.cartType = :CART and pwsi.pk.workSheetNumber = :NUMBER ";
			HashMap map = new HashMap();
			map.put("EMPLOYEE", pk.getEmployeeId());
			map.put("CART", pk.getCartType());
			map.put("NUMBER", pk.getWorkSheetNumber());
			// The maximum is cast to Integer. With no items yet it is null and the new item gets
			// 1; a maximum of 4 gives 5.
			Integer max = (Integer) queryObject(hql, map);
			number = Integer.valueOf(max == null ? 1 : max.intValue() + 1);
		} else {
			number = Integer.valueOf(itemNumber.trim());
		}
		// The item is only built in memory here, not stored; the caller must save it, for example
		// through addPurchaseWorkSheetItem.
		PurchaseWorkSheetItemVO item = new PurchaseWorkSheetItemVO();
		item.setPk(new PurchaseWorkSheetItemPK(pk.getEmployeeId(), pk.getCartType(), pk.getWorkSheetNumber(), number));
		item.setPartNumber(partPk.getPartNumber());
		item.setPartType(partPk.getPartType());
		// A null quantity becomes zero, so the item never carries a null quantity.
		item.setQuantity(qty == null ? BigDecimal.ZERO : qty);
		item.setDelivery(new Date());
		return getItemWithRelatedInfo(item);
	}

	private PurchaseWorkSheetItemWithRelatedInfoResult getItemWithRelatedInfo(PurchaseWorkSheetItemVO item) throws DBAccessException {
		// The part key is built from the item's part number and type, and each of the four lookups
		// below uses it.
		PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
		// A fresh PartDao is built on this DAO's account for each item.
		PartDao partDao = new PartDao(getBB2Account());
		PurchaseWorkSheetItemWithRelatedInfoResult result = new PurchaseWorkSheetItemWithRelatedInfoResult();
		result.setWorkSheetItem(item);
		result.setPartBasicInfo(partDao.getPartBasicInfo(partPk));
		result.setPartInventoryVO(partDao.getPartInventoryByPk(partPk));
		result.setPartVendors(partDao.findPartVendorsByPartPk(partPk));
		result.setPartManufacturers(partDao.findPartManufacturersByPartPk(partPk));
		return result;
	}
}
