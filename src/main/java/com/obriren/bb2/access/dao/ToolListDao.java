/*
 * Stores tool lists, keyed by a BillPK made of a tool's number and type, and their items, keyed by
 * a BillItemPK that adds an item number. Writes map VOs to POs through PVFactory. Reads that show
 * tools join each list or item with the tool's basic information from ToolDao, in the session's
 * language or a given one. isToolListExistent guards the single-list getters, which return null
 * when the list is missing, and each paged finder has a count built on the same conditions.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.ToolList;
import com.obriren.bb2.access.po.ToolListItem;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SalesBomResult;
import com.obriren.bb2.common.SalesPartListResult;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolListDetailCostResult;
import com.obriren.bb2.common.ToolListItemVO;
import com.obriren.bb2.common.ToolListItemWithToolInfoResult;
import com.obriren.bb2.common.ToolListVO;
import com.obriren.bb2.common.ToolListWithToolInfoResult;
import com.obriren.bb2.common.ToolWhereUsedItemResult;
import com.obriren.bb2.common.ToolWhereUsedResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tool lists: the bill of tools of a tool, keyed like a bill by the tool's number and type.
 */
public class ToolListDao extends BaseDao {

	public ToolListDao(BB2Account account) {
		super(account);
	}

	public boolean isToolListExistent(BillPK pk) throws DBAccessException {
		String hql = "select count(*) from ToolList tl "
				+ " where tl.pk.billNumber = :BILLNUMBER and tl.pk.billType = :BILLTYPE";
		Map map = new HashMap();
		map.put("BILLNUMBER", pk.getBillNumber());
		map.put("BILLTYPE", pk.getBillType());
		// Matches on both parts of the key, so the same tool number with another type is a
		// different list.
		return isExist(hql, map);
	}

	public ToolListVO addToolList(ToolListVO vo) throws DBAccessException {
		ToolList po = (ToolList) PVFactory.getInstance().getPO(vo);
		// Passes the list's own key to add instead of letting one be generated, and returns the VO
		// of the row add gives back.
		ToolList po2 = (ToolList) add(po, po.getPk());
		return (ToolListVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateToolList(ToolListVO vo) throws DBAccessException {
		ToolList po = (ToolList) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deleteToolList(ToolListVO vo) throws DBAccessException {
		deletePO(ToolList.class, vo.getPk());
	}

	public void deleteToolListItems(BillPK pk) throws DBAccessException {
		String hql = "delete from ToolListItem where pk.billNumber = :BILLNUMBER and pk.billType = :BILLTYPE";
		Map map = new HashMap();
		map.put("BILLNUMBER", pk.getBillNumber());
		map.put("BILLTYPE", pk.getBillType());
		// One bulk HQL delete removes every item of the list, whatever its item number.
		updateByHql(hql, map);
	}

	/**
	 * The cost breakdown of the tool list, null when there is no such tool list.
	 */
	public ToolListDetailCostResult getToolListDetailCostResult(BillPK pk, String costType) throws DBAccessException {
		if (!isToolListExistent(pk))
			return null;
		return new ToolListDetailCostResult();
	}

	public ToolListVO getToolListByPk(BillPK pk) throws DBAccessException {
		return (ToolListVO) findByPk(ToolList.class, pk);
	}

	/**
	 * The tool list as a sales bill of materials; null when the tool has no tool list. The result
	 * type carries no values yet.
	 */
	public SalesBomResult getSalesBomResult(BillPK pk) throws DBAccessException {
		if (!isToolListExistent(pk))
			return null;
		return new SalesBomResult();
	}

	/**
	 * The tool list as a sales part list; null when the tool has no tool list. The result type
	 * carries no values yet.
	 */
	public SalesPartListResult getSalesPartListResult(BillPK pk) throws DBAccessException {
		if (!isToolListExistent(pk))
			return null;
		return new SalesPartListResult();
	}

	/**
	 * The item of the tool list that holds the given tool, or null when the list has none.
	 */
	public ToolListItemVO getToolListItem(BillPK billPk, PartPK partPk) throws DBAccessException {
		String hql = "from ToolListItem tli where tli.pk.billNumber = :BILLNUMBER and tli.pk.billType = :BILLTYPE"
				+ " and tli.partNumber = :PARTNUMBER and tli.partType = :PARTTYPE";
		Map map = new HashMap();
		map.put("BILLNUMBER", billPk.getBillNumber());
		map.put("BILLTYPE", billPk.getBillType());
		map.put("PARTNUMBER", partPk.getPartNumber());
		map.put("PARTTYPE", partPk.getPartType());
		// Matches by the tool the item holds, not by item number; getVo turns the matching row
		// into the VO.
		return (ToolListItemVO) getVo(hql, map);
	}

	public void addToolListItem(ToolListItemVO vo) throws DBAccessException {
		ToolListItem po = (ToolListItem) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
	}

	public void updateToolListItem(ToolListItemVO vo) throws DBAccessException {
		ToolListItem po = (ToolListItem) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void deleteToolListItem(ToolListItemVO vo) throws DBAccessException {
		deletePO(ToolListItem.class, vo.getPk());
	}

	/**
	 * Puts the item into the parent tool list: keyed under the parent's bill with its own item
	 * number, it is added, or updated when the parent already holds that item number.
	 */
	public void setParentToolList(ToolListVO parent, ToolListItemVO item) throws DBAccessException {
		// The item keeps only its item number; its bill number and type are replaced by the
		// parent's, so a VO from another list is moved under this one.
		item.setPk(new BillItemPK(parent.getPk().getBillNumber(), parent.getPk().getBillType(), item.getPk().getBillItemNumber()));
		// Looks up by the new key, so an existing item with the same number in the parent is
		// overwritten.
		if (getToolListItems(item.getPk()) == null)
			addToolListItem(item);
		else
			updateToolListItem(item);
	}

	/**
	 * The item with this key, or null.
	 */
	public ToolListItemVO getToolListItems(BillItemPK pk) throws DBAccessException {
		return (ToolListItemVO) findByPk(ToolListItem.class, pk);
	}

	/**
	 * The tool list that holds the item.
	 */
	public ToolListVO getParentToolList(ToolListItemVO item) throws DBAccessException {
		// The first two parts of the item key are the list key.
		return getToolListByPk(new BillPK(item.getPk().getBillNumber(), item.getPk().getBillType()));
	}

	public int getToolListItemCount(BillPK pk) throws DBAccessException {
		String hql = "select count(*) from ToolListItem tli where tli.pk.billNumber = :BILLNUMBER and tli.pk.billType = :BILLTYPE";
		Map map = new HashMap();
		map.put("BILLNUMBER", pk.getBillNumber());
		map.put("BILLTYPE", pk.getBillType());
		return getCount(hql, map);
	}

	//==============================================================
	// tool lists and their items with the information of the tools
	//==============================================================
	public ToolListWithToolInfoResult getToolListWithToolInfoByBillPk(BillPK pk, String languageCode) throws DBAccessException {
		// A missing list gives null rather than a result built from the tool alone.
		if (!isToolListExistent(pk))
			return null;
		return toToolListWithToolInfo(pk, languageCode);
	}

	public List findAllToolListsWithToolInfo(String languageCode, int firstIndex, int maxLength) throws DBAccessException {
		// Ordered by number then type so pages stay stable; getAllToolListsWithToolInfoCount
		// counts the same rows.
		return findToolListsWithToolInfo("from ToolList tl order by tl.pk.billNumber, tl.pk.billType", null, languageCode,
				firstIndex, maxLength);
	}

	public int getAllToolListsWithToolInfoCount() throws DBAccessException {
		return getCount("select count(*) from ToolList tl", null);
	}

	/**
	 * Tool lists by tool number prefix; a blank type or "ALL" takes every type.
	 */
	public List findToolListswithToolInfoByBillNumberLike(String billNumber, String billType, String languageCode,
			int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// billTypeCondition adds the type clause and its parameter only when a type filter
		// applies, so the query and map stay in step.
		String hql = "from ToolList tl where tl.pk.billNumber like :BILLNUMBER" + billTypeCondition(billType, map)
				+ " order by tl.pk.billNumber, tl.pk.billType";
		// Trimmed and given a trailing %, so a null or blank number matches every list.
		map.put("BILLNUMBER", (billNumber == null ? "" : billNumber.trim()) + "%");
		return findToolListsWithToolInfo(hql, map, languageCode, firstIndex, maxLength);
	}

	public int getToolListsCountByBillNumberLike(String billNumber, String billType) throws DBAccessException {
		Map map = new HashMap();
		String hql = "select count(*) from ToolList tl where tl.pk.billNumber like :BILLNUMBER" + billTypeCondition(billType, map);
		map.put("BILLNUMBER", (billNumber == null ? "" : billNumber.trim()) + "%");
		return getCount(hql, map);
	}

	private String billTypeCondition(String billType, Map map) {
		// Null, blank and "ALL" all mean no type filter; for example " P " filters on type "P".
		if (billType == null || billType.trim().equals("") || billType.trim().equals("ALL"))
			return "";
		map.put("BILLTYPE", billType.trim());
		return " and tl.pk.billType = :BILLTYPE";
	}

	private List findToolListsWithToolInfo(String hql, Map map, String languageCode, int firstIndex, int maxLength)
			throws DBAccessException {
		List result = new ArrayList();
		for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			// Only the key of each queried ToolList is used; each row then costs one more ToolDao
			// lookup.
			result.add(toToolListWithToolInfo(((ToolList) it.next()).getPk(), languageCode));
		}
		return result;
	}

	private ToolListWithToolInfoResult toToolListWithToolInfo(BillPK pk, String languageCode) throws DBAccessException {
		ToolListWithToolInfoResult result = new ToolListWithToolInfoResult();
		// The list's key is used as the tool's part key, since a tool list is keyed by the tool's
		// number and type.
		copyToolInfo(new PartPK(pk.getBillNumber(), pk.getBillType()), languageCode, result);
		result.setBillPk(pk);
		return result;
	}

	public List findToolListItemWithToolInfoByBillPk(BillPK pk, String languageCode) throws DBAccessException {
		// Starting at 0 with Integer.MAX_VALUE as the length returns every item of the list.
		return findToolListItemWithToolInfoByBillPk(pk, languageCode, 0, Integer.MAX_VALUE);
	}

	public List findToolListItemWithToolInfoByBillPk(BillPK pk, String languageCode, int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from ToolListItem tli where tli.pk.billNumber = :BILLNUMBER and tli.pk.billType = :BILLTYPE"
				+ " order by tli.pk.billItemNumber";
		Map map = new HashMap();
		map.put("BILLNUMBER", pk.getBillNumber());
		map.put("BILLTYPE", pk.getBillType());
		List result = new ArrayList();
		for (Iterator it = query(hql, map, firstIndex, maxLength).iterator(); it.hasNext();) {
			ToolListItem item = (ToolListItem) it.next();
			result.add(toToolListItemWithToolInfo(new PartPK(item.getPartNumber(), item.getPartType()), item.getPk(),
					item.getPartQuantity(), languageCode));
		}
		return result;
	}

	public ToolListItemWithToolInfoResult getToolListItemWithToolInfoByBillItemPk(BillItemPK pk, String languageCode)
			throws DBAccessException {
		ToolListItem item = (ToolListItem) findPoByPk(ToolListItem.class, pk);
		// A missing item gives null instead of a result holding only its key.
		if (item == null)
			return null;
		return toToolListItemWithToolInfo(new PartPK(item.getPartNumber(), item.getPartType()), item.getPk(),
				item.getPartQuantity(), languageCode);
	}

	/**
	 * A new item row for the tool, not stored.
	 */
	public ToolListItemWithToolInfoResult initToolListItemWithToolInfo(PartPK partPk, BillItemPK billItemPk, BigDecimal quantity)
			throws DBAccessException {
		// Uses the session account's language, where the other builders take one as an argument.
		return toToolListItemWithToolInfo(partPk, billItemPk, quantity, getBB2Account().getLanguage());
	}

	private ToolListItemWithToolInfoResult toToolListItemWithToolInfo(PartPK partPk, BillItemPK billItemPk, BigDecimal quantity,
			String languageCode) throws DBAccessException {
		ToolListItemWithToolInfoResult result = new ToolListItemWithToolInfoResult();
		copyToolInfo(partPk, languageCode, result);
		result.setBillItemPk(billItemPk);
		result.setPartQuantity(quantity);
		return result;
	}

	/**
	 * The tool and the items of the tool lists that hold it.
	 */
	public ToolWhereUsedResult findToolWhereIsUsed(PartPK pk) throws DBAccessException {
		ToolWhereUsedResult result = new ToolWhereUsedResult();
		// One ToolDao serves the tool lookup and every parent lookup below.
		ToolDao toolDao = new ToolDao(getBB2Account());
		result.setToolBasicInfo(toolDao.getToolBasicInfo(pk, getBB2Account().getLanguage()));
		String hql = "from ToolListItem tli where tli.partNumber = :PARTNUMBER and tli.partType = :PARTTYPE"
				+ " order by tli.pk.billNumber, tli.pk.billType, tli.pk.billItemNumber";
		Map map = new HashMap();
		map.put("PARTNUMBER", pk.getPartNumber());
		map.put("PARTTYPE", pk.getPartType());
		List items = new ArrayList();
		// Unpaged, so every item that holds the tool is returned.
		for (Iterator it = query(hql, map).iterator(); it.hasNext();) {
			ToolListItem item = (ToolListItem) it.next();
			ToolWhereUsedItemResult row = new ToolWhereUsedItemResult();
			row.setPk(item.getPk());
			row.setPartQuantity(item.getPartQuantity());
			// The parent tool is the tool whose list holds the item, read from the first two parts
			// of the item key.
			ToolBasicInfo parent = toolDao.getToolBasicInfo(new PartPK(item.getPk().getBillNumber(), item.getPk().getBillType()),
					getBB2Account().getLanguage());
			// A parent with no basic information still yields a row, carrying only its key and
			// quantity.
			if (parent != null) {
				row.setDescription(parent.getDescription());
				row.setBill(parent.getBill());
				row.setDrawing(parent.getDrawing());
				row.setHold(parent.getHold());
			}
			items.add(row);
		}
		result.setToolWhereUsedItemResult(items);
		return result;
	}

	/**
	 * Copies what is known of the tool into the result; a tool that is not found leaves only its
	 * key.
	 */
	private void copyToolInfo(PartPK pk, String languageCode, ToolBasicInfo to) throws DBAccessException {
		to.setPartPk(pk);
		// The key is set before the lookup, so a tool that is not found still leaves its key in
		// the result.
		ToolBasicInfo from = new ToolDao(getBB2Account()).getToolBasicInfo(pk, languageCode);
		if (from == null)
			return;
		to.setRevision(from.getRevision());
		to.setHold(from.getHold());
		to.setDrawing(from.getDrawing());
		to.setBill(from.getBill());
		to.setCalibration(from.getCalibration());
		to.setDescription(from.getDescription());
		to.setWi(from.getWi());
		to.setPartUnit(from.getPartUnit());
		to.setBuyerCode(from.getBuyerCode());
		to.setModelNumber(from.getModelNumber());
		to.setCommodityCode(from.getCommodityCode());
	}
}
