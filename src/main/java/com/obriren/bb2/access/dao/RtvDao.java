/*
 * Maintains returns to vendor (RTV), their items and the employees listed as RTV approvers. The
 * header and its items are mapped between value objects and persistent objects by PVFactory; the
 * countAccount overloads recompute item money and roll it up into header totals. Search screens
 * pair each paged finder with a count that uses the same condition builder, and that builder also
 * fills the parameter map. New items are built for an inventory part or a tool, filled from the
 * part, inventory or tool data, and priced before they are returned. Vendor, company, tool, user
 * and common lookups go through other DAOs created with this DAO's account.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.access.po.RTVApproval;
import com.obriren.bb2.access.po.ReturnToVendor;
import com.obriren.bb2.access.po.ReturnToVendorItem;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.common.ReturnToVendorByDateListResult;
import com.obriren.bb2.common.ReturnToVendorCheckListResult;
import com.obriren.bb2.common.ReturnToVendorItemListResult;
import com.obriren.bb2.common.ReturnToVendorItemPK;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorListResult;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common.RtvShipperItemListResult;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;


/**
 * DAO for returns to vendor (RTV), their items and the RTV approvers.
 */
public class RtvDao extends BaseDao {

	public RtvDao(BB2Account account) {
		super(account);
	}

	/**
	 * A new return without a date is dated today.
	 */
	public ReturnToVendorVO addReturnToVendor(ReturnToVendorVO vo) throws DBAccessException {
		// The date is set on the caller's object before conversion, so the caller sees it too.
		if (vo.getDateEntered() == null)
			vo.setDateEntered(new Date());
		ReturnToVendor po = (ReturnToVendor) PVFactory.getInstance().getPO(vo);
		// The add result replaces po, and that result is converted back to a value object for
		// return.
		po = (ReturnToVendor) add(po, po.getReturnToVendorNumber());
		return (ReturnToVendorVO) PVFactory.getInstance().getVO(po);
	}

	public void updateReturnToVendor(ReturnToVendorVO vo) throws DBAccessException {
		ReturnToVendor po = (ReturnToVendor) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public void updateReturnToVendor(ReturnToVendor po) throws DBAccessException {
		update(po);
	}

	public void deleteReturnToVendorItems(String rtvNumber) throws DBAccessException {
		String hql = "delete from ReturnToVendorItem where pk.returnToVendorNumber = :RTVNUMBER ";
		HashMap map = new HashMap();
		map.put("RTVNUMBER", rtvNumber);
		delete(hql, map);
	}

	public ReturnToVendorVO getReturnToVendorByRtvNumber(String rtvNumber) throws DBAccessException {
		return (ReturnToVendorVO) findByPk(ReturnToVendor.class, rtvNumber);
	}

	public ReturnToVendor getReturnToVendorPoByRtvNumber(String rtvNumber) throws DBAccessException {
		return (ReturnToVendor) findPoByPk(ReturnToVendor.class, rtvNumber);
	}

	public ReturnToVendorItem getReturnToVendorItemByPK(ReturnToVendorItemPK pk) throws DBAccessException {
		return (ReturnToVendorItem) findPoByPk(ReturnToVendorItem.class, pk);
	}

	/**
	 * The stored status of the RTV, null when it does not exist.
	 */
	public String getReturnToVendorStatus(String rtvNumber) throws DBAccessException {
		String hql = "select rtv.status from ReturnToVendor rtv where rtv.returnToVendorNumber = :RTVNUMBER ";
		HashMap map = new HashMap();
		map.put("RTVNUMBER", rtvNumber);
		// The projection returns a single column, so queryObject yields a String.
		return (String) queryObject(hql, map);
	}

	/**
	 * The stored items of the RTV as value objects.
	 */
	public List getRtvItemPartship(String rtvNumber) throws DBAccessException {
		// Items are sorted by item number inside the return.
		String hql = "from ReturnToVendorItem rtvi where rtvi.pk.returnToVendorNumber = :RTVNUMBER "
			+ " order by rtvi.pk.returnToVendorItemNumber ";
		HashMap map = new HashMap();
		map.put("RTVNUMBER", rtvNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	public boolean isReturnToVendorExistent(String rtvNumber) throws DBAccessException {
		String hql = "select count(*) from ReturnToVendor rtv where rtv.returnToVendorNumber = :RTVNUMBER ";
		HashMap map = new HashMap();
		map.put("RTVNUMBER", rtvNumber);
		return isExist(hql, map);
	}

	/**
	 * True when an RTV that is neither closed nor cancelled names the address as vendor, bill-to
	 * or ship-to.
	 */
	public boolean isAddressIdUsedInRTV(String addressId) throws DBAccessException {
		// The same trimmed id is bound three times, so it matches in any of the three address
		// roles. The NOT LIKE prefixes exclude every status beginning with CLOSED or CANCELLED. A
		// null addressId throws NullPointerException at the trim.
		String hql = "select count(*) from ReturnToVendor rtv where (rtv.vendorId = :VENDORID "
			+ " or rtv.billToId = :BILLTOID "
			+ " or rtv.shipTo = :SHIPTOID) "
			+ " and rtv.status not like 'CLOSED%' and rtv.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("VENDORID", addressId.trim());
		map.put("BILLTOID", addressId.trim());
		map.put("SHIPTOID", addressId.trim());
		return isExist(hql, map);
	}

	/**
	 * True when an RTV item that is neither closed nor cancelled returns the part.
	 */
	public boolean isRTVIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
		String hql = "select count(*) from ReturnToVendorItem rtvi where rtvi.partNumber = :PN and rtvi.partType = :PA "
			+ " and rtvi.partFrom = :PARTFROM "
			+ " and rtvi.status not like 'CLOSED%' and rtvi.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		map.put("PARTFROM", partFrom);
		return isExist(hql, map);
	}

	/**
	 * Builds a LIKE pattern with one '_' per remaining digit, so only numbers of exactly that
	 * length match; the highest such number comes first.
	 */
	public String getMaxRTVNumber(String rtvPrefix, String yearCode, int digits) throws DBAccessException {
		// Example: prefix "RTV", yearCode "24", digits 6 runs the loop 4 times and gives
		// "RTV24____", which matches RTV240001 but not RTV2400001. When digits is not greater than
		// the yearCode length, no "_" is added and only the exact prefix plus year matches.
		String queryMaxNumber = rtvPrefix + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			queryMaxNumber += "_";
		}
		String hql = "select returnToVendorNumber from ReturnToVendor where returnToVendorNumber like :RTV_PREFIX "
			+ " order by returnToVendorNumber desc ";
		HashMap map = new HashMap();
		map.put("RTV_PREFIX", queryMaxNumber);
		// The query sorts descending, so the first row is the highest number; it is null when no
		// return matches the pattern.
		return (String) queryObject(hql, map);
	}

	public ReturnToVendorVO setVendorInfo(ReturnToVendorVO vo, String vendorId) throws DBAccessException {
		// Both lookups run before the null check, so the local currency is read even when the
		// vendor is not found. When the vendor is missing, vo comes back unchanged, including its
		// vendor id.
		CustomerVendorAddress vendor = new AddressDao(getBB2Account()).getCustomerVendorPOById(vendorId);
		String currency = new CompanySettingsDao(getBB2Account()).getLocalCurrency();
		if (vendor != null) {
			vo.setVendorId(vendorId);
			// Each field is filled only when it is null or blank, so values already on the return
			// win over vendor defaults. The currency default comes from the company settings, not
			// from the vendor.
			if (vo.getCurrency() == null || vo.getCurrency().trim().equals("")) vo.setCurrency(currency);
			if (vo.getLanguage() == null || vo.getLanguage().trim().equals("")) vo.setLanguage(vendor.getLanguage());
			if (vo.getShipVia() == null || vo.getShipVia().trim().equals("")) vo.setShipVia(vendor.getVendorShipVia());
			if (vo.getTerms() == null || vo.getTerms().trim().equals("")) vo.setTerms(vendor.getVendorTerms());
		}
		return vo;
	}

	public ReturnToVendorItemVO setBB2PartInfo(ReturnToVendorItemVO vo, BB2Part part) throws DBAccessException {
		// The description is always fetched but is used only when the item has none.
		String desc = new BB2CommonDao(getBB2Account()).getBB2PartDescription(part, "");
		vo.setPartNumber(part.getPartPk().getPartNumber());
		vo.setPartType(part.getPartPk().getPartType());
		vo.setPartFrom(part.getPartFrom());
		if (vo.getDescription() == null || vo.getDescription().trim().equals("")) vo.setDescription(desc);
		return vo;
	}

	public ReturnToVendorItemVO setToolInfo(ReturnToVendorItemVO vo, PartPK partPk) throws DBAccessException {
		// Unlike setBB2PartInfo, this overwrites the description and sets partFrom to "TOOL ROOM".
		// If no tool is found, nothing changes.
		ToolVO tool = new ToolDao(getBB2Account()).getToolByPk(partPk);
		if (tool != null) {
			vo.setPartNumber(partPk.getPartNumber());
			vo.setPartType(partPk.getPartType());
			vo.setPartFrom("TOOL ROOM");
			vo.setDescription(tool.getDescription());
		}
		return vo;
	}

	/**
	 * Recomputes the money of one item from quantity, unit cost, discount percent and tax percent,
	 * each step rounded to 2 places HALF_UP: net = qty * cost - discount, total = net + tax.
	 */
	public ReturnToVendorItemVO countAccount(ReturnToVendorItemVO itemVo) throws DBAccessException {
		// An item without a pk is treated like a missing item and returns null. Quantity, cost,
		// discount and tax rate must all be non-null, because the helpers call methods on each.
		// Example: qty 3, cost 10.005 gives 30.015, rounded to 30.02. A 10 discount gives 3.002,
		// rounded to 3.00, so net is 27.02. A 5 tax rate gives 1.351, rounded to 1.35, so the
		// total is 28.37.
		if (itemVo == null || itemVo.getPk() == null)
			return null;
		BigDecimal apNet = getItemNet(itemVo.getQuantity(), itemVo.getCostPerUnit(), itemVo.getDiscount());
		BigDecimal itemTotalTax = getItemTax(apNet, itemVo.getTaxRate());
		itemVo.setApNet(apNet);
		itemVo.setItemTotalTax(itemTotalTax);
		itemVo.setApTotal(apNet.add(itemTotalTax));
		return itemVo;
	}

	/**
	 * Same arithmetic as the value-object version.
	 */
	public ReturnToVendorItem countAccount(ReturnToVendorItem itemPo) throws DBAccessException {
		if (itemPo == null || itemPo.getPk() == null)
			return null;
		// Same null and pk rules and the same rounding as the value-object version.
		BigDecimal apNet = getItemNet(itemPo.getQuantity(), itemPo.getCostPerUnit(), itemPo.getDiscount());
		BigDecimal itemTotalTax = getItemTax(apNet, itemPo.getTaxRate());
		itemPo.setApNet(apNet);
		itemPo.setItemTotalTax(itemTotalTax);
		itemPo.setApTotal(apNet.add(itemTotalTax));
		return itemPo;
	}

	/**
	 * Recomputes every item, then sums them into the header; freight is added to the grand total
	 * only.
	 */
	public ReturnToVendorVO countAccount(ReturnToVendorVO vo) throws DBAccessException {
		if (vo == null) return null;
		// A header whose item collection is null keeps its stored totals untouched.
		if (vo.getRtvItems() == null) return vo;
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		Iterator it = vo.getRtvItems().iterator();
		while (it.hasNext()) {
			ReturnToVendorItemVO item = countAccount((ReturnToVendorItemVO) it.next());
			// Items skipped by the per-item check (null or without pk) add nothing to the totals.
			if (item == null) continue;
			apNet = apNet.add(item.getApNet());
			apTax = apTax.add(item.getItemTotalTax());
		}
		// Example: items with net 27.02 and tax 1.35, and net 10.00 and tax 0.50, plus freight 5
		// give subtotal 37.02, tax 1.85 and grand total 43.87. Null freight counts as zero.
		BigDecimal freight = vo.getTotalFreight() == null ? BigDecimal.ZERO : vo.getTotalFreight();
		vo.setApNet(apNet);
		// SubTotal and apNet hold the same sum; tax and freight appear only in the grand total.
		vo.setSubTotal(apNet);
		vo.setTotalTax(apTax);
		vo.setGrantTotal(apNet.add(apTax).add(freight));
		return vo;
	}

	/**
	 * Persistent-object twin of the header total calculation.
	 */
	public ReturnToVendor countAccount(ReturnToVendor po) throws DBAccessException {
		if (po == null) return null;
		if (po.getRtvItems() == null) return po;
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		Iterator it = po.getRtvItems().iterator();
		while (it.hasNext()) {
			ReturnToVendorItem item = countAccount((ReturnToVendorItem) it.next());
			// Null items or items without a pk add nothing, as in the value-object version.
			if (item == null) continue;
			apNet = apNet.add(item.getApNet());
			apTax = apTax.add(item.getItemTotalTax());
		}
		BigDecimal freight = po.getTotalFreight() == null ? BigDecimal.ZERO : po.getTotalFreight();
		po.setApNet(apNet);
		po.setSubTotal(apNet);
		po.setTotalTax(apTax);
		po.setGrantTotal(apNet.add(apTax).add(freight));
		return po;
	}

	private BigDecimal getItemNet(BigDecimal qty, BigDecimal cost, BigDecimal discount) {
		// The discount percent is applied to the already-rounded subtotal, and that result is
		// rounded again, so there are two rounding steps before the subtraction.
		BigDecimal itemSubTotal = qty.multiply(cost).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount.movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		return itemSubTotal.subtract(itemTotalDiscount);
	}

	private BigDecimal getItemTax(BigDecimal apNet, BigDecimal taxRate) {
		// movePointLeft(2) turns a percent into a fraction, so 5 becomes 0.05.
		return apNet.multiply(taxRate.movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	public void addRTVApproval(RTVApproval po) throws DBAccessException {
		// Approvals are keyed by the employee id.
		add(po, po.getEmployeeID());
	}

	public void updateRTVApproval(RTVApprovalVO vo) throws DBAccessException {
		RTVApproval po = (RTVApproval) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public RTVApprovalVO getRTVApprovalVO(String employeeId) throws DBAccessException {
		return (RTVApprovalVO) findByPk(RTVApproval.class, employeeId);
	}

	public boolean isRTVApprovalExist(String employeeId) throws DBAccessException {
		String hql = "select count(*) from RTVApproval ra where ra.employeeID = :EMPLOYEEID ";
		HashMap map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		return isExist(hql, map);
	}

	// ------------------------------------------------------------ lists

	/**
	 * Returns whose number starts with rtvNumber, whose status starts with status, of the vendors
	 * starting with vendId.
	 */
	public List findReturnToVendorListResults(String rtvNumber, String status, String vendId, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// getListCondition takes the vendor before the status, which is the reverse of this
		// method's parameter order. It fills the same map that is then passed to the query.
		return findListResults(getListCondition(rtvNumber, vendId, status, map), map, firstIndex, maxLength);
	}

	public int getReturnToVendorListResultsCount(String rtvNumber, String status, String vendId) throws DBAccessException {
		HashMap map = new HashMap();
		// Reuses the same condition and map as the list query, so the count matches the pages.
		return getCount("select count(*) from ReturnToVendor rtv " + getListCondition(rtvNumber, vendId, status, map), map);
	}

	public List findOpenReturnToVendorListResultsByRtvNumber(String rtvNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The open variants keep the blank vendor and status LIKE filters and add an exact OPEN
		// status test. putOpen adds the extra parameter into the same map.
		return findListResults(getListCondition(rtvNumber, "", "", map) + " and rtv.status = :OPENSTATUS ", putOpen(map), firstIndex,
			maxLength);
	}

	public int getOpenReturnToVendorListResultsCountByRtvNumber(String rtvNumber) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from ReturnToVendor rtv " + getListCondition(rtvNumber, "", "", map)
			+ " and rtv.status = :OPENSTATUS ", putOpen(map));
	}

	private HashMap putOpen(HashMap map) {
		map.put("OPENSTATUS", "OPEN");
		return map;
	}

	public List findReturnToVendorListResultsByRtvNumber(String rtvNumber, int firstIndex, int maxLength) throws DBAccessException {
		return findReturnToVendorListResults(rtvNumber, "", "", firstIndex, maxLength);
	}

	public int getReturnToVendorListResultsCountByRtvNumber(String rtvNumber) throws DBAccessException {
		return getReturnToVendorListResultsCount(rtvNumber, "", "");
	}

	public List findReturnToVendorListResultsByVendorId(String vendorId, int firstIndex, int maxLength) throws DBAccessException {
		return findReturnToVendorListResults("", "", vendorId, firstIndex, maxLength);
	}

	public int getReturnToVendorListResultsCountByVendorId(String vendorId) throws DBAccessException {
		return getReturnToVendorListResultsCount("", "", vendorId);
	}

	private String getListCondition(String rtvNumber, String vendorIdLike, String statusLike, HashMap map) {
		// All three filters are always emitted; a blank or null value becomes "%", a bare
		// wildcard. In SQL a NULL column fails LIKE, so returns with a null vendor id or status
		// are not listed even when unfiltered.
		map.put("RTV", (rtvNumber == null ? "" : rtvNumber.trim()) + "%");
		map.put("VENDORID", (vendorIdLike == null ? "" : vendorIdLike.trim()) + "%");
		map.put("STATUS", (statusLike == null ? "" : statusLike.trim()) + "%");
		return " where rtv.returnToVendorNumber like :RTV and rtv.vendorId like :VENDORID and rtv.status like :STATUS ";
	}

	private List findListResults(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		// A single-column projection gives a list of number strings; each row wraps only the RTV
		// number.
		String hql = "select rtv.returnToVendorNumber from ReturnToVendor rtv " + where + " order by rtv.returnToVendorNumber ";
		List list = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			ReturnToVendorListResult row = new ReturnToVendorListResult();
			row.setRtvNumber((String) it.next());
			result.add(row);
		}
		return result;
	}


	// ------------------------------------------------------------ item lists

	/**
	 * Items whose part number starts with partNumberLike, of the part type and the item status
	 * (blank or ALL: any); isDue keeps only open items whose delivery date has passed.
	 */
	public List findReturnToVendorItemListResults(String partNumberLike, String partType, String status, boolean isDue, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findItemListResults(getItemCondition(partNumberLike, partType, status, isDue, map), map, firstIndex, maxLength);
	}

	public int getReturnToVendorItemListResultsCount(String partNumberLike, String partType, String status, boolean isDue) throws DBAccessException {
		HashMap map = new HashMap();
		// ITEM_LIST_FROM already holds the where clause joining items to their return, so the
		// conditions from getItemCondition start with "and".
		return getCount("select count(*) " + ITEM_LIST_FROM + getItemCondition(partNumberLike, partType, status, isDue, map), map);
	}

	public List findReturnToVendorItemListResults(String partNumberLike, String partType, String status, int firstIndex, int maxLength)
			throws DBAccessException {
		return findReturnToVendorItemListResults(partNumberLike, partType, status, false, firstIndex, maxLength);
	}

	public int getReturnToVendorItemListResultsCount(String partNumberLike, String partType, String status) throws DBAccessException {
		return getReturnToVendorItemListResultsCount(partNumberLike, partType, status, false);
	}

	public List findReturnToVendorItemListResultsByPartNumberLike(String partNumberLike, String partType, int firstIndex, int maxLength)
			throws DBAccessException {
		return findReturnToVendorItemListResults(partNumberLike, partType, "", false, firstIndex, maxLength);
	}

	public int getReturnToVendorItemListResultsCountByPartNumberLike(String partNumberLike, String partType) throws DBAccessException {
		return getReturnToVendorItemListResultsCount(partNumberLike, partType, "", false);
	}

	public List findOpenReturnToVendorItemListResults(int firstIndex, int maxLength) throws DBAccessException {
		return findReturnToVendorItemListResults("", "", "OPEN", false, firstIndex, maxLength);
	}

	public int getOpenReturnToVendorItemListResultsCount() throws DBAccessException {
		return getReturnToVendorItemListResultsCount("", "", "OPEN", false);
	}

	public List findDueReturnToVendorItemListResults(int firstIndex, int maxLength) throws DBAccessException {
		// Due items pass an empty status, so only the OPEN test added by isDue filters status.
		return findReturnToVendorItemListResults("", "", "", true, firstIndex, maxLength);
	}

	public int getDueReturnToVendorItemListResultsCount() throws DBAccessException {
		return getReturnToVendorItemListResultsCount("", "", "", true);
	}

	private static final String ITEM_LIST_FROM = " from ReturnToVendor rtv, ReturnToVendorItem rtvi "
		+ " where rtv.returnToVendorNumber = rtvi.pk.returnToVendorNumber ";

	private String getItemCondition(String partNumberLike, String partType, String status, boolean isDue, HashMap map) {
		// The part-number prefix is always applied; a blank value leaves just "%".
		String where = " and rtvi.partNumber like :PN ";
		map.put("PN", (partNumberLike == null ? "" : partNumberLike.trim()) + "%");
		if (partType != null && partType.trim().length() > 0 && !partType.trim().equalsIgnoreCase("ALL")) {
			where += " and rtvi.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if (status != null && status.trim().length() > 0 && !status.trim().equalsIgnoreCase("ALL")) {
			where += " and rtvi.status = :STATUS ";
			// The status is upper-cased, so "open" matches OPEN items.
			map.put("STATUS", status.trim().toUpperCase());
		}
		if (isDue) {
			where += " and rtvi.status = :OPENSTATUS and rtvi.delivery < :TODAY ";
			map.put("OPENSTATUS", "OPEN");
			map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		}
		return where;
	}

	private List findItemListResults(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select rtvi.pk.returnToVendorNumber, rtvi.pk.returnToVendorItemNumber " + ITEM_LIST_FROM + where
			+ " order by rtvi.pk.returnToVendorNumber, rtvi.pk.returnToVendorItemNumber ";
		// Each row is an Object[] holding the return number and the item number, which are rebuilt
		// into the item key.
		List list = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			ReturnToVendorItemListResult item = new ReturnToVendorItemListResult();
			item.setRtvItemPk(new ReturnToVendorItemPK((String) row[0], (String) row[1]));
			result.add(item);
		}
		return result;
	}

	public void deleteReturnToVendor(ReturnToVendorVO vo) throws DBAccessException {
		deletePO(ReturnToVendor.class, vo.getReturnToVendorNumber());
	}

	public void deleteRTVApproval(String employeeId) throws DBAccessException {
		deletePO(RTVApproval.class, employeeId);
	}

	public Collection<RTVApprovalVO> findAllRTVApprovals(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from RTVApproval rtva order by rtva.employeeID ";
		// Approvers are paged in employee-id order.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, new HashMap(), firstIndex, maxLength));
	}

	public int getAllRTVApprovalsCount() throws DBAccessException {
		return getCount("select count(*) from RTVApproval rtva ", new HashMap());
	}

	// ------------------------------------------------------------ check list (waiting for approval)

	public List findRtvCheckListResults(String numberLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select o.returnToVendorNumber as rtvNumber, o.dateEntered as rtvDate, o.vendorId as vendorId, o.buyer as buyer, "
				+ " o.requestor as requestor, o.dateRequired as dateRequired, o.grantTotal as grantTotal, o.currency as currency, "
				+ " o.project as project, o.po as po, o.rtvComments as comments, o.status as status from ReturnToVendor o " + getRtvCheckListCondition(numberLike, map) + " order by o.returnToVendorNumber ";
		return findByHqlTransformer(hql, map, ReturnToVendorCheckListResult.class, firstIndex, maxLength);
	}

	public int getRtvCheckListResultsCount(String numberLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from ReturnToVendor o " + getRtvCheckListCondition(numberLike, map), map);
	}

	// Orders still NOT APPROVED whose number starts with numberLike (null: any).
	private String getRtvCheckListCondition(String numberLike, HashMap map) {
		// The status is an exact match, while the number is a trimmed prefix; a null prefix
		// becomes "%", which matches any number.
		map.put("STATUS", "NOT APPROVED");
		map.put("NUMBER", (numberLike == null ? "" : numberLike.trim()) + "%");
		return " where o.status = :STATUS and o.returnToVendorNumber like :NUMBER ";
	}

	// ------------------------------------------------------------ new items for a part or a tool

	/**
	 * A new NOT APPROVED item of the return for an inventory part, with its description,
	 * revision, drawing, units and model, priced at the part's last purchase cost (its average
	 * cost when it was never bought).
	 */
	public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber, String itemNumber, PartPK partPk, BigDecimal qty) throws DBAccessException {
		ReturnToVendorItemVO item = newReturnToVendorItem(rtvNumber, itemNumber, qty);
		// The part is always described as coming from INVENTORY.
		setBB2PartInfo(item, new BB2Part(partPk, "INVENTORY"));
		String hql = "select ps.revision, ps.drawing, ps.partUnit, ps.partPoUnit, ps.partPoUnitRate, ps.modelNumber "
			+ " from Part ps where ps.pk.partNumber = :PN and ps.pk.partType = :PA ";
		HashMap map = new HashMap();
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		Object[] row = (Object[]) queryObject(hql, map);
		if (row != null) {
			item.setRevision((String) row[0]);
			item.setDwg((String) row[1]);
			item.setUnit((String) row[2]);
			// A blank purchase unit falls back to the stock unit. A missing or non-positive rate
			// counts as 1, which avoids a division by zero.
			item.setPoUnit(row[3] == null || ((String) row[3]).trim().length() == 0 ? (String) row[2] : (String) row[3]);
			BigDecimal rate = row[4] == null || ((BigDecimal) row[4]).signum() <= 0 ? BigDecimal.ONE : (BigDecimal) row[4];
			// Example: quantity 10 with rate 3 gives a purchase-unit quantity of 3.3333, at 4
			// places rounded HALF_UP.
			item.setPoUnitQty(item.getQuantity().divide(rate, 4, BigDecimal.ROUND_HALF_UP));
			item.setModelNumber((String) row[5]);
		}
		PartInventory inventory = (PartInventory) findPoByPk(PartInventory.class, partPk);
		if (inventory != null) {
			BigDecimal cost = inventory.getLastPurchaseCost();
			// A null or zero last purchase cost falls back to the average cost; if that is null
			// too, the cost becomes zero. Without an inventory row, the cost is not set here.
			if (cost == null || cost.signum() == 0)
				cost = inventory.getAverageCost();
			item.setCostPerUnit(cost == null ? BigDecimal.ZERO : cost);
		}
		// The totals are computed last, after quantity and cost are in place.
		return countAccount(item);
	}

	/**
	 * A new NOT APPROVED item of the return for a tool room tool, with the tool's description,
	 * revision, drawing and unit.
	 */
	public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber, String itemNumber, PartPK partPk, BigDecimal qty) throws DBAccessException {
		ReturnToVendorItemVO item = newReturnToVendorItem(rtvNumber, itemNumber, qty);
		setToolInfo(item, partPk);
		// The tool is read a second time here, after setToolInfo. Its unit serves as the purchase
		// unit with a rate of 1, so the purchase quantity equals the quantity.
		ToolVO tool = new ToolDao(getBB2Account()).getToolByPk(partPk);
		if (tool != null) {
			item.setRevision(tool.getRevision());
			item.setDwg(tool.getDrawing());
			item.setUnit(tool.getPartUnit());
			item.setPoUnit(tool.getPartUnit());
			item.setPoUnitQty(item.getQuantity());
		}
		return countAccount(item);
	}

	private ReturnToVendorItemVO newReturnToVendorItem(String rtvNumber, String itemNumber, BigDecimal qty) {
		ReturnToVendorItemVO item = new ReturnToVendorItemVO();
		item.setPk(new ReturnToVendorItemPK(rtvNumber, itemNumber));
		// A null quantity becomes zero, so the later arithmetic never receives a null quantity.
		item.setQuantity(qty == null ? BigDecimal.ZERO : qty);
		item.setStatus("NOT APPROVED");
		// Every new item starts NOT APPROVED and has its delivery set to now.
		item.setDelivery(new Date());
		return item;
	}

	// ------------------------------------------------------------ shippers of returns

	/**
	 * The RTV shippers made against the purchase order.
	 */
	public List getRtvShipperByPoNumber(String poNumber) throws DBAccessException {
		String hql = "select rs.rtvShipperNumber as rtvShipperNumber from RtvShipper rs where rs.poNumber = :PO "
			+ " order by rs.rtvShipperNumber ";
		HashMap map = new HashMap();
		map.put("PO", poNumber);
		// This is the overload without paging, so every shipper for the purchase order is
		// returned.
		return findByHqlTransformer(hql, map, RtvShipperItemListResult.class);
	}

	// ------------------------------------------------------------ item report

	/**
	 * The items of the returns filtered by the given values (blank ones do not filter; text
	 * filters are prefixes; "ALL" status or part type does not filter), entered (isPoDate) or to
	 * be delivered in the date range; refDoc is either reference doc of the item.
	 */
	public List findReturnToVendorItemsListResults(String partNumber, String partType, String status, String shipTo, String vendorId, String po,
			String ncrNumber, String accountNumber, String companyUnitId, boolean isPoDate, Date startDate, Date toDate, String project,
			String requester, String buyer, String enterBy, String refDoc, String currency, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Selecting rtvi.pk gives one item key per row, which is wrapped in the report row.
		String hql = "select rtvi.pk " + getItemReportCondition(partNumber, partType, status, shipTo, vendorId, po, ncrNumber, accountNumber,
			companyUnitId, isPoDate, startDate, toDate, project, requester, buyer, enterBy, refDoc, currency, map)
			+ " order by rtvi.pk.returnToVendorNumber, rtvi.pk.returnToVendorItemNumber ";
		List result = new ArrayList();
		Iterator it = query(hql, map, firstIndex, maxLength).iterator();
		while (it.hasNext()) {
			ReturnToVendorByDateListResult row = new ReturnToVendorByDateListResult();
			row.setRtvItemPk((ReturnToVendorItemPK) it.next());
			result.add(row);
		}
		return result;
	}

	public int getReturnToVendorItemsListResultsCount(String partNumber, String partType, String status, String shipTo, String vendorId, String po,
			String ncrNumber, String accountNumber, String companyUnitId, boolean isPoDate, Date startDate, Date toDate, String project,
			String requester, String buyer, String enterBy, String refDoc, String currency) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) " + getItemReportCondition(partNumber, partType, status, shipTo, vendorId, po, ncrNumber,
			accountNumber, companyUnitId, isPoDate, startDate, toDate, project, requester, buyer, enterBy, refDoc, currency, map), map);
	}

	private String getItemReportCondition(String partNumber, String partType, String status, String shipTo, String vendorId, String po,
			String ncrNumber, String accountNumber, String companyUnitId, boolean isPoDate, Date startDate, Date toDate, String project,
			String requester, String buyer, String enterBy, String refDoc, String currency, HashMap map) {
		String hql = " from ReturnToVendor rtv, ReturnToVendorItem rtvi where rtv.returnToVendorNumber = rtvi.pk.returnToVendorNumber ";
		// Text filters go through itemLikeCondition, so a blank value adds nothing and any other
		// value is a trimmed prefix. "ALL" is skipped only for part type, status, company unit,
		// reference document and currency.
		hql += itemLikeCondition("rtvi.partNumber", "PN", partNumber, map);
		if (!isBlankOrAll(partType)) {
			hql += " and rtvi.partType = :PA ";
			// Part type, company unit and currency are bound as given, untrimmed, and compared for
			// exact equality.
			map.put("PA", partType);
		}
		if (!isBlankOrAll(status)) {
			hql += " and rtvi.status = :STATUS ";
			map.put("STATUS", status.trim().toUpperCase());
		}
		hql += itemLikeCondition("rtv.shipTo", "SHIPTO", shipTo, map);
		hql += itemLikeCondition("rtv.vendorId", "VENDORID", vendorId, map);
		hql += itemLikeCondition("rtv.po", "PO", po, map);
		hql += itemLikeCondition("rtvi.ncrNumber", "NCR", ncrNumber, map);
		hql += itemLikeCondition("rtv.debitAccount", "ACCOUNT", accountNumber, map);
		if (!isBlankOrAll(companyUnitId)) {
			hql += " and rtv.companyUnitId = :COMPANYUNIT ";
			map.put("COMPANYUNIT", companyUnitId);
		}
		hql += itemLikeCondition("rtv.project", "PROJECT", project, map);
		hql += itemLikeCondition("rtv.requestor", "REQUESTER", requester, map);
		hql += itemLikeCondition("rtv.buyer", "BUYER", buyer, map);
		hql += itemLikeCondition("rtv.enterBy", "ENTERBY", enterBy, map);
		if (!isBlankOrAll(refDoc)) {
			// One prefix parameter is used for both reference fields, and matching either is
			// enough.
			hql += " and (rtvi.refDoc1 like :REFDOC or rtvi.refDoc2 like :REFDOC) ";
			map.put("REFDOC", refDoc.trim() + "%");
		}
		if (!isBlankOrAll(currency)) {
			hql += " and rtv.currency = :CURRENCY ";
			map.put("CURRENCY", currency);
		}
		// isPoDate chooses the header entry date; otherwise the item delivery date is filtered.
		String dateProperty = isPoDate ? "rtv.dateEntered" : "rtvi.delivery";
		if (startDate != null) {
			hql += " and " + dateProperty + " >= :FROMDATE ";
			// The start and end bounds pass through BB2Util.getDateWithMinTime and
			// getDateWithMaxTime, and the comparisons include both ends. A null bound leaves that
			// side open.
			map.put("FROMDATE", BB2Util.getDateWithMinTime(startDate));
		}
		if (toDate != null) {
			hql += " and " + dateProperty + " <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return hql;
	}

	private String itemLikeCondition(String property, String name, String value, HashMap map) {
		if (value == null || value.trim().length() == 0)
			return "";
		map.put(name, value.trim() + "%");
		// The parameter name must be unique within the query, because each call adds its own entry
		// to the shared map.
		return " and " + property + " like :" + name + " ";
	}

	private boolean isBlankOrAll(String value) {
		return value == null || value.trim().length() == 0 || value.trim().equalsIgnoreCase("ALL");
	}
}
