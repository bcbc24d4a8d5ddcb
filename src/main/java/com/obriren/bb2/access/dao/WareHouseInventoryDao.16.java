package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Warehouse;
import com.obriren.bb2.common.AuditOnDemandResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.HistoricalInventoryVO;
import com.obriren.bb2.common.InventoryTotalCostResult;
import com.obriren.bb2.common.LocationPrefixResult;
import com.obriren.bb2.common.PartCostVarianceListResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WarehouseVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.hibernate.Hibernate;

public class WareHouseInventoryDao extends BaseDao {

	/**
	 * Find historical inventorys, including those with zero on hand.
	 *
	 * @param pnLike part number prefix, "%" is appended
	 * @param paLike part type
	 * @param fDate from date
	 * @param tDate to date
	 * @param firstIndex
	 * @param maxlength
	 * @return
	 * @throws DBAccessException
	 */
	public List<HistoricalInventoryVO> findHistoricalInventorys(String pnLike, String paLike, Date fDate, Date tDate, int firstIndex, int maxlength) throws DBAccessException {
		// Passes false, so records with zero on hand are kept.
		return this.findHistoricalInventorys(pnLike, paLike, fDate, tDate, false, firstIndex, maxlength);
	}

	/**
	 * @param pnLike part number prefix, "%" is appended
	 * @param paLike part type
	 * @param fDate from date
	 * @param tDate to date
	 * @param isShowOnHand true: only records with on hand != 0
	 * @param firstIndex
	 * @param maxlength
	 * @return
	 * @throws com.obriren.bb2.common.DBAccessException
	 */
	private List<HistoricalInventoryVO> findHistoricalInventorys(String pnLike, String paLike, Date fDate, Date tDate, boolean isShowOnHand, int firstIndex, int maxlength) throws DBAccessException {
		// "1=1" lets every later filter be added with " and ..." whether or not an earlier one was
		// added.
		String hql = "from HistoricalInventory where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			// The part number is matched as a prefix, e.g. "AB" finds "AB100".
			map.put("PN", pnLike.trim() + "%");
		}

		// The part type filter is skipped when isNotAllString is false, so every part type is
		// searched.
		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {//Date Above
			hql += " and date >= :FDATE";
			map.put("FDATE", fDate);
		}

		if (tDate != null) {//Date Under
			hql += " and date <= :TDATE";
			map.put("TDATE", tDate);
		}
		if (isShowOnHand) {
			hql += " and (onhand != 0)";
		}
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxlength));
	}

	/**
	 * Calculate inventory cost totals per date for report
	 *
	 * @param pnLike
	 * @param paLike
	 * @param fDate
	 * @param tDate
	 * @param isShowOnHand
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<InventoryTotalCostResult> findHisotricalInentorysTotal(String pnLike, String paLike, Date fDate, Date tDate, boolean isShowOnHand) throws DBAccessException {

		// Only rows with some quantity in quality checking, shipping or work in process are
		// summed, so rows that have only on hand add nothing to these totals.
		String hql = "select date as date, sum((pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty)*pt.averageCost) as totalInventoryAvgCost, "
			+ " sum((pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty)*pt.standardCost) as totalInventoryStdCost, "
			+ " sum((pt.inQualityCheckingQty + pt.onhand + pt.shipInProcessQty + pt.workInProcessQty)*pt.listPrice) as totalInventoryListPrice, "
			+ " sum(pt.onhand*pt.averageCost) as totalOnhandAvgCost, "
			+ " sum(pt.onhand*pt.standardCost) as totalOnhandStdCost, "
			+ " sum(pt.onhand*pt.listPrice) as totalOnhandListPrice, "
			+ " sum(pt.inQualityCheckingQty*pt.averageCost) as totalInQaAvgCost, "
			+ " sum(pt.inQualityCheckingQty*pt.standardCost) as totalInQaStdCost, "
			+ " sum(pt.inQualityCheckingQty*pt.listPrice) as totalInQaListPrice, "
			+ " sum(pt.workInProcessQty*pt.averageCost) as totalInWipAvgCost, "
			+ " sum(pt.workInProcessQty*pt.standardCost) as totalInWipStdCost, "
			+ " sum(pt.workInProcessQty*pt.listPrice) as totalInWipListPrice, "
			+ " sum(pt.shipInProcessQty*pt.averageCost) as totalInSipAvgCost, "
			+ " sum(pt.shipInProcessQty*pt.standardCost) as totalInSipStdCost, "
			+ " sum(pt.shipInProcessQty*pt.listPrice) as totalInSipListPrice "
			+ " from HistoricalInventory as pt "
			+ " where ((pt.inQualityCheckingQty != 0) or "
			+ " (pt.shipInProcessQty != 0) or (pt.workInProcessQty != 0)) ";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {//Date Above
			hql += " and date >= :FDATE";
			map.put("FDATE", fDate);
		}

		if (tDate != null) {//Date Under
			hql += " and date <= :TDATE";
			map.put("TDATE", tDate);
		}
		if (isShowOnHand) {
			hql += " and (onhand != 0)";
		}
		// One result row per date, holding the cost totals for that date.
		hql += " group by date";
		return super.findByHqlTransformer(hql, map, InventoryTotalCostResult.class);
	}

	public int getHistoricalInventorysCount(String pnLike, String paLike, Date date, boolean isShowOnHand) throws DBAccessException {
		String hql = "select count(*) from HistoricalInventory where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		if (BB2Util.isNotAllString(paLike)) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (date != null) {
			// Matches one exact date value, unlike the range used by the list methods.
			hql += " and date = :DATE";
			map.put("DATE", date);
		}
		if (isShowOnHand) {
			hql += " and (onhand != 0)";
		}

		return this.getCount(hql, map);
	}

	public int getInventoryReportListCount(String pnLike, String paLike, Date fDate, Date tDate) throws DBAccessException {
		// Counts each part number once, however many dates it has in the range.
		String hql = "select count(distinct partNumber) from HistoricalInventory where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql += " and partNumber like :PN";
			map.put("PN", pnLike.trim() + "%");
		}

		// Part type "ALL" or an empty value turns off the part type filter; the match here is
		// case-sensitive.
		if (BB2Util.isNotEmptyString(paLike) && !paLike.trim().equals("ALL")) {
			hql += " and partType = :PA";
			map.put("PA", paLike.trim());
		}

		if (fDate != null) {//Date Above
			hql += " and date >= :FDATE";
			map.put("FDATE", fDate);
		}

		if (tDate != null) {//Date Under
			hql += " and date <= :TDATE";
			map.put("TDATE", tDate);
		}

		return this.getCount(hql, map);
	}

	public boolean isHistoricalInventoryDate(Date date) throws DBAccessException {
		// The date is widened to cover its whole day, so any time on that day counts.
		Date from = BB2Util.getDateWithMinTime(date);
		Date to = BB2Util.getDateWithMaxTime(date);
		String hql = "select count(*) from HistoricalInventory where date between :FDATE and :TDATE";

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("FDATE", from);
		map.put("TDATE", to);

		return isExist(hql, map);
	}

	public int getInventoryCostVarianceCount(String partNumber, String partType, String makeBuy,
			BigDecimal variancePercent) throws DBAccessException {
		String hql = "select count(*) "
				+ "from Part ps left join ps.partInventory pt "
				+ " where 1=1 ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if (BB2Util.isNotAllString(makeBuy)) {
			hql += " and ps.makeBuy = :MAKEBUY ";
			map.put("MAKEBUY", makeBuy.trim());
		}
		boolean zero = BigDecimal.ZERO.compareTo(variancePercent) == 0;
		// A variance of zero uses a strict ">" so parts whose standard and average cost are equal
		// are left out; any other value keeps parts at exactly that percentage with ">=".
		hql += " and abs(pt.standardCost - pt.averageCost)/pt.averageCost*100 " + (zero ? ">" : ">=") + " :VARIANCEPERCENT ";
		map.put("VARIANCEPERCENT", variancePercent);

		return this.getCount(hql, map);
	}

	public Collection<PartCostVarianceListResult> findInventoryCostVarianceCount(String partNumber,
			String partType, String makeBuy, BigDecimal variancePercent, int firstIndex, int maxLength) throws DBAccessException {
		// Columns 6 and 7 are the absolute cost difference and that difference as a percent of
		// average cost; for standard 12 and average 10 they are 2 and 20.
		String hql = "select ps.pk.partNumber, ps.pk.partType, ps.makeBuy, ps.description, pt.standardCost, pt.averageCost, "
				+ " abs(pt.standardCost - pt.averageCost), abs(pt.standardCost - pt.averageCost)/pt.averageCost*100 "
				+ " from Part ps left join ps.partInventory pt "
				+ " where 1=1 ";
		HashMap map = new HashMap();

		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and ps.pk.partNumber like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(partType)) {
			hql += " and ps.pk.partType = :PA ";
			map.put("PA", partType.trim());
		}
		if (BB2Util.isNotAllString(makeBuy)) {
			hql += " and ps.makeBuy = :MAKEBUY ";
			map.put("MAKEBUY", makeBuy.trim());
		}
		boolean zero = BigDecimal.ZERO.compareTo(variancePercent) == 0;
		// Must match the condition in getInventoryCostVarianceCount so the page count agrees with
		// the rows listed; a zero variance excludes parts with equal costs, e.g. standard 10 and
		// average 10.
		hql += " and abs(pt.standardCost - pt.averageCost)/pt.averageCost*100 " + (zero ? ">" : ">=") + " :VARIANCEPERCENT ";
		map.put("VARIANCEPERCENT", variancePercent);

		Collection<PartCostVarianceListResult> result = new ArrayList<PartCostVarianceListResult>();
		List list = this.query(hql, map, firstIndex, maxLength);
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[]) it.next();
				String itemPartNumber = (String) items[0];
				String itemPartType = (String) items[1];
				String itemMakeBuy = (String) items[2];
				String itemPartDescription = (String) items[3];
				BigDecimal standardCost = (BigDecimal) items[4];
				BigDecimal averageCost = (BigDecimal) items[5];
				// The computed columns are rebuilt from their text form instead of being cast, so
				// the database may return any numeric type for them.
				BigDecimal variance = new BigDecimal(items[6].toString());
				BigDecimal itemVariancePercent = new BigDecimal(items[7].toString());

				// last purchase order of the part (open or closed)
				String lastPurchaseOrderNumberAndItemNumber = "";
				BigDecimal lastPurchasePrice = null;
				String lastPurchaseOrderVendorID = "";
				String lastPurchaseOrderVendorName = "";
				String subSql = "select poi.pk.purchaseOrderNumber, poi.pk.purchaseOrderItemNumber, poi.costPerUnit, "
						+ "po.vendorId, po.vendorAddressInfo.name, po.currency "
						+ " from PurchaseOrderItem poi, PurchaseOrder po"
						+ " where poi.pk.purchaseOrderNumber = po.purchaseOrderNumber "
						+ " and poi.partNumber = :PN and poi.partType = :PA and poi.partFrom = 'INVENTORY' "
						+ " and (poi.status = 'OPEN' or poi.status = 'CLOSED') "
						+ " order by po.purchaseOrderNumber desc";
				HashMap subMap = new HashMap();
				subMap.put("PN", itemPartNumber);
				subMap.put("PA", itemPartType);
				// Only the first row is read, and the query sorts by purchase order number
				// descending, so the highest-numbered open or closed order for this part is taken
				// as the last purchase.
				List subList = this.queryWithOutOrderBy(subSql, subMap, 0, 1);
				if (subList != null && !subList.isEmpty()) {
					Object[] subItems = (Object[]) subList.iterator().next();
					// Order and item numbers are joined with a dot, e.g. order "P100" item 3
					// becomes "P100.3"; with no matching order the fields stay empty and the price
					// stays null.
					lastPurchaseOrderNumberAndItemNumber = (String) subItems[0]
							+ "." + subItems[1];
					lastPurchasePrice = (BigDecimal) subItems[2];
					lastPurchaseOrderVendorID = (String) subItems[3];
					lastPurchaseOrderVendorName = (String) subItems[4];
				}
				PartCostVarianceListResult item = new PartCostVarianceListResult();
				item.setPartNumber(itemPartNumber);
				item.setPartType(itemPartType);
				item.setMakeBuy(itemMakeBuy);
				item.setPartDescription(itemPartDescription);
				item.setStandardCost(standardCost);
				item.setAverageCost(averageCost);
				item.setVariance(variance);
				item.setVariancePercent(itemVariancePercent);
				item.setLastPurchaseOrderVendorID(lastPurchaseOrderVendorID);
				item.setLastPurchaseOrderNumberAndItemNumber(lastPurchaseOrderNumberAndItemNumber);
				item.setLastPurchasePrice(lastPurchasePrice);
				item.setLastPurchaseOrderVendorName(lastPurchaseOrderVendorName);

				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Get all part list of total location onhand !=system onhand
	 *
	 * @param partNumber
	 * @param partType
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<AuditOnDemandResult> findAllOnHandAudit(String partNumber, String partType,
			int firstIndex, int maxLength) throws DBAccessException {
		// A part is listed when its system on hand differs from the sum over its locations, or
		// when it has positive on hand but no location rows at all, so that sum is null.
		String sql = "select distinct pt.pn,pt.pa,pt.onhand,onhand.locate_total_onhand,ps.ed "
				+ "from ps ps ,pt pt "
				+ "left join (select pn,pa,sum(onhand) locate_total_onhand from pt_onhand group by pn,pa) onhand "
				+ "on onhand.pn= pt.pn and onhand.pa = pt.pa "
				+ "where (pt.onhand != onhand.locate_total_onhand ||(pt.onhand>0 and onhand.locate_total_onhand is null)) "
				+ "and ps.pa = pt.pa and ps.pn= pt.pn";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(partNumber)) {
			sql += " and pt.pn like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}
		// Part type "ALL" in any case turns off the part type filter.
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			sql += " and pt.pa = :PA ";
			map.put("PA", partType.trim());
		}
		sql += " order by pt.pn,pt.pa ";
		Collection<AuditOnDemandResult> result = new ArrayList<AuditOnDemandResult>();
		List list = this.queryWithSqlWithOrderBy(sql, map, null, firstIndex, maxLength);
		System.out.println(list.size());
		if (list != null && !list.isEmpty()) {
			for (Iterator it = list.iterator(); it.hasNext();) {
				Object[] items = (Object[]) it.next();
				String itemPartNumber = (String) items[0];
				String itemPartType = (String) items[1];
				// A null quantity is read as zero so the result never holds a null on hand or
				// location total.
				BigDecimal onhand = items[2] == null ? BigDecimal.ZERO : new BigDecimal(items[2].toString());
				BigDecimal systemOnhand = items[3] == null ? BigDecimal.ZERO : new BigDecimal(items[3].toString());
				String description = (String) items[4];

				AuditOnDemandResult item = new AuditOnDemandResult();
				PartPK pk = new PartPK(itemPartNumber, itemPartType);
				item.setPartPk(pk);
				item.setOnhandQty(onhand);
				item.setAuditOnhandQty(systemOnhand);
				item.setDescription(description);

				result.add(item);
			}
		}
		return result;
	}

	public int getAllOnHandAuditCount(String partNumber, String partType) throws DBAccessException {
		// Uses the same joins and conditions as findAllOnHandAudit so the count agrees with the
		// listed rows.
		String sql = "select count(*) "
				+ "from ps ps ,pt pt "
				+ "left join (select pn,pa,sum(onhand) locate_total_onhand from pt_onhand group by pn,pa) onhand "
				+ "on onhand.pn= pt.pn and onhand.pa = pt.pa "
				+ "where (pt.onhand != onhand.locate_total_onhand ||(pt.onhand>0 and onhand.locate_total_onhand is null)) "
				+ "and ps.pa = pt.pa and ps.pn= pt.pn";

		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(partNumber)) {
			sql += " and pt.pn like :PN ";
			map.put("PN", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			sql += " and pt.pa = :PA ";
			map.put("PA", partType.trim());
		}

		Object i = this.queryObjectWithSql(sql, map);
		// A null count result is returned as zero.
		return i == null ? 0 : Integer.valueOf(i.toString());
	}

	// Sets system onhand to the total of the location onhand where they differ
	public void auditAllOnHand() throws DBAccessException {
		// Uses the same mismatch condition as the audit list, so only parts shown by
		// findAllOnHandAudit are changed; a part with positive on hand and no location rows is set
		// to the null location total.
		String sql = "update pt left join (select pn,pa,sum(onhand) locate_total_onhand from pt_onhand group by pn,pa) onhand "
				+ "on onhand.pn= pt.pn and onhand.pa = pt.pa "
				+ "set pt.onhand = onhand.locate_total_onhand "
				+ "where (pt.onhand != onhand.locate_total_onhand ||(pt.onhand>0 and onhand.locate_total_onhand is null))";
		this.updateBySql(sql);
	}

	public int getPartLocationCount(String location) throws DBAccessException {
		// Grouping by location means each group gives its own count row; the location filter goes
		// in "having" because it applies after grouping.
		String hql = "select count(*) from PartOnhand group by pk.location ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(location)) {
			hql += " having pk.location like :LOCATION ";
			map.put("LOCATION", location.trim() + "%");
		}
		hql += " order by pk.location";
		return this.getCount(hql, map);
	}

	public List<String> findPartLocation(String location, int firstIndex, int maxLength) throws DBAccessException {
		// Each location appears once because of the grouping, and the filter is a prefix match on
		// the location.
		String hql = "select pk.location from PartOnhand group by pk.location ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(location)) {
			hql += " having pk.location like :LOCATION ";
			map.put("LOCATION", location.trim() + "%");
		}
		hql += " order by pk.location";
		List list = this.query(hql, map, firstIndex, maxLength);

		List<String> result = new ArrayList<String>();
		if (list != null && !list.isEmpty()) {
			for (Object item : list) {
				result.add((String) ((Object[]) item)[0]);
			}
		}
		return result;
	}

	public void addWarehouse(WarehouseVO vo) throws DBAccessException {
		Warehouse po = (Warehouse) PVFactory.getInstance().getPO(vo);
		this.add(po, po.getWarehousePrefix());
	}

	public void updateWarehouse(WarehouseVO vo) throws DBAccessException {
		Warehouse po = (Warehouse) this.findPoByPk(Warehouse.class, vo.getWarehousePrefix());

		// The warehouse is looked up by its prefix, so the prefix itself is not changed by this
		// update.
		PVFactory.getInstance().copyVOToPO(vo, po);
		this.update(po);
	}

	public void deleteWarehouse(String warehousePrefix) throws DBAccessException {
		this.deletePO(Warehouse.class, warehousePrefix);
	}

	public Warehouse getWarehousePOByPK(String warehousePrefix) throws DBAccessException {
		return (Warehouse) this.findPoByPk(Warehouse.class, warehousePrefix);
	}

	public WarehouseVO getWarehouseByPK(String warehousePrefix) throws DBAccessException {
		return (WarehouseVO) this.findByPk(Warehouse.class, warehousePrefix);
	}

	public boolean isWarehouseExist(String warehousePrefix) throws DBAccessException {
		return this.isExist(Warehouse.class, warehousePrefix);
	}

	public boolean isWarehouseUsing(String warehousePrefix) throws DBAccessException {
		HashMap map = new HashMap();
		// A warehouse is in use when any location starts with its prefix in upper case, e.g. "a1"
		// matches "A1-05".
		map.put("WAREHOUSE", warehousePrefix.trim().toUpperCase() + "%");
		return this.getCount("select count(*) from PartOnhand where pk.location like :WAREHOUSE", map) != 0;
	}

	public void initAvgCost() throws DBAccessException {
		// Copies each part's average cost to all of its location rows, matched on part number and
		// part type.
		String sql = "update pt_onhand,pt set pt_onhand.avg_cost=pt.avg_cost where pt_onhand.pn=pt.pn and pt_onhand.pa=pt.pa";
		this.updateBySql(sql);
	}

	public Collection<WarehouseVO> findAllWarehouses(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "select warehousePrefix as warehousePrefix, name as name, comments as comments, lastChangeUser as lastChangeUser, lastChangeDate as lastChangeDate, adate as adate, origin as origin "
				+ " from Warehouse "
				+ "order by warehousePrefix";
		return this.findByHqlTransformer(hql, WarehouseVO.class, firstIndex, maxLength);
	}

	public int getAllWarehousesCount() throws DBAccessException {
		String hql = "select count(*) from Warehouse";
		return this.getCount(hql, null);
	}

	// Replaces the warehouse prefix of all matching locations
	public void moveWarehouse(String warehouseFrom, String warehouseTo) throws DBAccessException {
		// Keeps everything after the old prefix and puts the new prefix in front, e.g. moving "A"
		// to "B" turns "A-01" into "B-01". The old-prefix parameter holds the prefix with "%"
		// appended, and CHAR_LENGTH counts that "%" as well.
		String sql = "update pt_onhand "
				+ "set locate = CONCAT(:WAREHOUSETO,SUBSTRING(locate,CHAR_LENGTH(:WAREHOUSEFROM)+1)) "
				+ "where locate like :WAREHOUSEFROM";
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Both prefixes are trimmed and upper-cased, so locations are matched and rewritten in
		// upper case.
		map.put("WAREHOUSEFROM", warehouseFrom.trim().toUpperCase() + "%");
		map.put("WAREHOUSETO", warehouseTo.trim().toUpperCase());

		this.updateBySql(sql, map);
	}

	// Counts locations per first character of the location
	public Collection<LocationPrefixResult> findLocationPrefix() throws DBAccessException {
		// Empty locations are grouped under an empty prefix so they are counted too, not dropped.
		String sql = "select (case when length(locate)>0 then substring(locate,1,1) else '' end) as prefix, count(*) as locationCount from pt_onhand group by prefix";
		LinkedHashMap map = new LinkedHashMap();
		map.put("prefix", Hibernate.STRING);
		map.put("locationCount", Hibernate.INTEGER);
		return super.findBySqlTransformer(sql, null, map, LocationPrefixResult.class);
	}

	// Prepends the warehouse id to the locations with the given prefix (empty prefix: empty locations)
	public void initWarehouse(String locationPrefix, String warehouseId) throws DBAccessException {
		String sql = "update pt_onhand set locate = CONCAT(:WAREHOUSEID,locate) where locate ";
		HashMap map = new HashMap();
		// Only the exact empty prefix selects empty locations by equality; any other prefix is
		// matched with a trailing "%" after trimming and upper-casing.
		if ("".equalsIgnoreCase(locationPrefix)) {
			sql += "= :LOCATIONPREFIX ";
			map.put("LOCATIONPREFIX", locationPrefix.trim().toUpperCase());
		} else {
			sql += "like :LOCATIONPREFIX ";
			map.put("LOCATIONPREFIX", locationPrefix.trim().toUpperCase() + "%");
		}

		// The warehouse id is trimmed and upper-cased, then placed in front of each selected
		// location, e.g. id "w1" and location "A-01" give "W1A-01".
		map.put("WAREHOUSEID", warehouseId.trim().toUpperCase());
		this.updateBySql(sql, map);

		(new CompanySettingsDao(this.getBB2Account())).setInitBranchWarehouseFlag(true);
	}
}
