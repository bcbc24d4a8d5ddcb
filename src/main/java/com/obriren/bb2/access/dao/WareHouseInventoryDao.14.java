package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartInQA;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartInventoryResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.HighUsagePartResult;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.PartPK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;

/**
 * Data access for warehouse quantities (work in process, usage, on order, on demand, on hand) and
 * for PartInQA records. Keys are part number and type, and most queries only look at parts whose
 * partFrom is INVENTORY.
 */
public class WareHouseInventoryDao extends BaseDao {

	/**
	 * Gets all of inwip
	 * @return the map contains all
	 * @throws DBAccessException if something goes wrong
	 */
	public LinkedHashMap<PartPK, BigDecimal> getAllInWipMap()
			throws DBAccessException {
		// The map keeps the query order (part number, then type). Callers that walk it get parts
		// in that order.
		LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap<PartPK, BigDecimal>(1000);
		HashMap pmap = new HashMap();
		pmap.put("STATUS", "OPEN");
		pmap.put("PF", "INVENTORY");
		pmap.put("PN", "NA");

		// build hql string
		String hql = "select wois.partNumber, wois.partType,  sum(wois.issueQuantity-round(wois.quantity*woi.quantityAsm/woi.quantity,4)) as wip  from WorkOrderItem woi,WorkOrderItemIssue wois "
				+ " where woi.pk.workOrderNumber=wois.pk.workOrderNumber "
				+ " and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber "
				+ " and woi.quantity>0 and woi.quantity>woi.quantityAsm "
				+ " and woi.quantityAsm>=0 "
				+ " and woi.status=:STATUS and wois.partNumber!=:PN "
				+ " and wois.partFrom=:PF group by wois.partNumber, wois.partType "
				+ " order by wois.partNumber, wois.partType ";

		// query
		List temp = queryWithOutOrderBy(hql, pmap);
		Iterator it = null;
		if (temp != null) {
			it = temp.iterator();
			while (it.hasNext()) {
				Object[] items = (Object[]) it.next();
				PartPK pk = new PartPK(items[0].toString(), items[1].toString());
				BigDecimal qty = (BigDecimal) items[2];
				// A null sum or a part that has given back more than it took counts as zero, so no
				// part drags the map below zero.
				if (qty == null || qty.compareTo(BigDecimal.ZERO) < 0)
					qty = BigDecimal.ZERO;
				// Repeated keys are summed rather than overwritten, so this map stays correct even
				// if one key arrives in several rows.
				if (map.containsKey(pk))
					map.put(pk, (map.get(pk)).add(qty));
				else
					map.put(pk, qty);
			}
		}

		return map;
	}

	/**
	 * Gets the bb2 parts average usage map
	 * @return the map
	 * @throws DBAccessException if something goes wrong
	 */
	public LinkedHashMap<PartPK, BigDecimal> getAllUsageMap(Date startDate)
			throws DBAccessException {
		LinkedHashMap<PartPK, BigDecimal> map = new LinkedHashMap<PartPK, BigDecimal>(2000);
		// With no start date, the window starts at BB2Util.getDateAfter(-1, 1). The same default
		// is used by every usage method here.
		if (startDate == null)
			startDate = BB2Util.getDateAfter(-1, 1);

		java.sql.Date start = new java.sql.Date(startDate.getTime());

		HashMap pmap = new HashMap();
		pmap.put("PF", "INVENTORY");
		pmap.put("PN", "NA");
		pmap.put("FDATE", start);

		// build hql string
		String hql = "select partNumber, partType, sum(quantityShip) as usage from ShipperItem "
				+ "where dateShipped>:FDATE and quantityShip>0 "
				+ "and partNumber!=:PN "
				+ "and partFrom=:PF "
				+ "group by partNumber, partType "
				+ "order by partNumber, partType";

		// query
		List temp = queryWithOutOrderBy(hql, pmap);
		Iterator it = null;
		if (temp != null) {
			it = temp.iterator();
			while (it.hasNext()) {
				Object[] items = (Object[]) it.next();
				PartPK pk = new PartPK(items[0].toString(), items[1].toString());
				BigDecimal qty = new BigDecimal(items[2].toString());
				if (map.containsKey(pk))
					map.put(pk, (map.get(pk)).add(qty));
				else
					map.put(pk, qty);
			}
		}

		// Work order issues are added onto the shipment totals already in the map. Parts with only
		// issues are appended after all parts from the shipment query.
		hql = "select partNumber, partType, sum(issueQuantity) as usage from WorkOrderItemIssue "
				+ "where dateIssued>:FDATE and issueQuantity>0 "
				+ "and partNumber!=:PN "
				+ "and partFrom=:PF "
				+ "group by partNumber, partType "
				+ "order by partNumber, partType";
		temp = queryWithOutOrderBy(hql, pmap);
		if (temp != null) {
			it = temp.iterator();
			while (it.hasNext()) {
				Object[] items = (Object[]) it.next();
				PartPK pk = new PartPK(items[0].toString(), items[1].toString());
				BigDecimal qty = new BigDecimal(items[2].toString());
				if (map.containsKey(pk))
					map.put(pk, (map.get(pk)).add(qty));
				else
					map.put(pk, qty);
			}
		}
		return map;
	}

	public BigDecimal getSumOfOnOrder(BB2Part part) throws DBAccessException {
		BigDecimal sum = BigDecimal.ZERO;

		// Set query string map
		HashMap pmap = new HashMap();
		pmap.put("STATUS", "OPEN");
		pmap.put("PF", part.getPartFrom());
		pmap.put("PN", part.getPartNumber());
		pmap.put("PT", part.getPartType());

		// PurchaseOrderItem
		String hql = "select sum(quantityOrdered-quantityReceived) as onorder "
				+ "from PurchaseOrderItem "
				+ "where status=:STATUS and quantityOrdered>quantityReceived "
				+ "and partNumber=:PN and partType=:PT and partFrom=:PF "
				+ "group by partNumber, partType, partFrom";

		// query
		Object temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.add(new BigDecimal(temp.toString()));

		// WorkOrderItem
		hql = "select sum(quantity-quantityAsm) as onorder "
				+ "from WorkOrderItem "
				+ "where status=:STATUS and quantity>quantityAsm "
				+ "and partNumber=:PN and partType=:PT and partFrom=:PF "
				+ "group by partNumber, partType, partFrom";

		// query
		temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.add(new BigDecimal(temp.toString()));

		return sum;
	}

	public BigDecimal getSumOfOnDemand(BB2Part part) throws DBAccessException {
		BigDecimal sum = BigDecimal.ZERO;

		// Set query string map
		HashMap pmap = new HashMap();
		pmap.put("STATUS", "OPEN");
		pmap.put("PF", part.getPartFrom());
		pmap.put("PN", part.getPartNumber());
		pmap.put("PT", part.getPartType());

		// SalesOrderItem
		String hql = "select sum(quantityOrdered-quantityShipped-sipQty) as ondemand "
				+ "from SalesOrderItem "
				+ "where status=:STATUS and quantityOrdered>quantityShipped+sipQty "
				+ "and partNumber=:PN and partType=:PT and partFrom=:PF "
				+ "group by partNumber, partType, partFrom";

		// query
		Object temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.add(new BigDecimal(temp.toString()));

		// WorkOrderItemIssue
		hql = "select sum(wois.quantity-wois.issueQuantity) as ondemand "
				+ "from WorkOrderItem woi,WorkOrderItemIssue wois "
				+ "where woi.pk.workOrderNumber=wois.pk.workOrderNumber and woi.pk.workOrderItemNumber=wois.pk.workOrderItemNumber and woi.status=:STATUS "
				+ "and wois.quantity!=wois.issueQuantity "
				+ "and wois.partNumber=:PN and wois.partType=:PT and wois.partFrom=:PF "
				+ "group by wois.partNumber, wois.partType, wois.partFrom ";

		// query
		temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.add(new BigDecimal(temp.toString()));

		return sum;
	}

	public BigDecimal getSumOfUsage(BB2Part part, Date startDate)
			throws DBAccessException {
		BigDecimal sum = BigDecimal.ZERO;
		if (startDate == null)
			startDate = BB2Util.getDateAfter(-1, 1);

		java.sql.Date start = new java.sql.Date(startDate.getTime());

		// Set query string map
		HashMap pmap = new HashMap();
		pmap.put("PF", part.getPartFrom());
		pmap.put("PN", part.getPartNumber());
		pmap.put("PT", part.getPartType());
		pmap.put("FDATE", start);

		// ShipperItem
		String hql = "select sum(quantityShip) as usage from ShipperItem "
				+ "where dateShipped>:FDATE and quantityShip>0 "
				+ "and partNumber=:PN and partType=:PT and partFrom=:PF "
				+ "group by partNumber, partType, partFrom";

		// query
		Object temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.add(new BigDecimal(temp.toString()));

		// WorkOrderItemIssue
		hql = "select sum(issueQuantity) as usage from WorkOrderItemIssue "
				+ "where dateIssued>:FDATE and issueQuantity>0 "
				+ "and partNumber=:PN and partType=:PT and partFrom=:PF "
				+ "group by partNumber, partType, partFrom";

		// query
		temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.add(new BigDecimal(temp.toString()));

		// minus RMA Received
		hql = "select sum(rmari.quantityRcv) as usage from RMAReceiver rmar left join rmar.items rmari "
				+ "where rmari.quantityRcv > 0 "
				+ "and rmari.partNumber=:PN "
				+ "and rmari.partType=:PT "
				+ "and rmari.partFrom=:PF "
				+ "and rmar.dateReceived > :FDATE "
				+ "group by rmari.partNumber, rmari.partType, rmari.partFrom ";

		temp = queryObject(hql, pmap);
		if (temp != null)
			sum = sum.subtract(new BigDecimal(temp.toString()));

		return sum;
	}

	public int getHighUsagePartCount(Date date) throws DBAccessException {
		if (date == null)
			date = BB2Util.getDateAfter(-1, 1);

		java.sql.Date start = new java.sql.Date(date.getTime());

		// The count runs over a union of shipment groups and issue rows within the same date
		// window used by findHighUsagePart, and is used with it for paging.
		String sql = "select count(pn) from ( select pn "
				+ " from sois where date_shipped>:STARTDATE group by pn/*,pn"
				+ " ,description*/ union all select pn "
				+ " from wois where date_issued>:STARTDATE"
				+ " ) as t";
		HashMap map = new HashMap();
		map.put("STARTDATE", start);

		return super.getSqlCount(sql, map);
	}

	public Collection<HighUsagePartResult> findHighUsagePart(Date date,
			int firstIndex, int maxLength) throws DBAccessException {
		if (date == null)
			date = BB2Util.getDateAfter(-1, 1);

		java.sql.Date start = new java.sql.Date(date.getTime());

		// Each source is split into calendar quarters by QUARTER(). A window longer than a year
		// therefore adds the same quarter from different years together. RMA receipts go in as
		// negative amounts, so a quarter can come out below zero.
		String sql = "select pn,pa,/*description,*/sum(q1) as q1,sum(q2)as q2,sum(q3) as q3, sum(q4) as q4,sum(q1+q2+q3+q4) as qty from ( "
				+ "select pn,pa, /*description,*/ sum(case QUARTER(date_shipped) when 1 then qty_ship else 0 end) as q1, sum(case QUARTER(date_shipped) when 2 then qty_ship else 0 end) as q2, sum(case QUARTER(date_shipped) when 3 then qty_ship else 0 end) as q3, sum(case QUARTER(date_shipped) when 4 then qty_ship else 0 end) as q4 from sois where date_shipped>:STARTDATE group by pn,pa /*,description*/ union all "
				+ "select pn,pa, /*description,*/ sum(case QUARTER(date_issued) when 1 then isu else 0 end) as q1, sum(case QUARTER(date_issued) when 2 then isu else 0 end) as q2, sum(case QUARTER(date_issued) when 3 then isu else 0 end) as q3, sum(case QUARTER(date_issued) when 4 then isu else 0 end) as q4 from wois where date_issued>:STARTDATE group by pn,pa /* ,description*/ union all "
				+ " select pn,pa, sum(case QUARTER(date_received) when 1 then 0 - rmair.qty_rcv else 0 end ) as q1, sum(case QUARTER(date_received) when 2 then 0 - rmair.qty_rcv else 0 end) as q2, sum(case QUARTER(date_received) when 3 then 0 - rmair.qty_rcv else 0 end) as q3, sum(case QUARTER(date_received) when 4 then 0 - rmair.qty_rcv else 0 end) as q4 "
				+ " from rmar left join rmair on rmar.rn = rmair.rn "
				+ " where rmar.date_received > :STARTDATE "
				+ " group by rmair.pn,rmair.pa "
				+ " ) as t group by pn ,pa /*,description */";

		HashMap map = new HashMap();
		map.put("STARTDATE", start);

		// Only these six columns are mapped. The summed qty column is not read, and the yearly
		// total is rebuilt below from the four quarters.
		Map mapType = new LinkedHashMap();
		mapType.put("pn", Hibernate.STRING);
		mapType.put("pa", Hibernate.STRING);
		mapType.put("q1", Hibernate.DOUBLE);
		mapType.put("q2", Hibernate.DOUBLE);
		mapType.put("q3", Hibernate.DOUBLE);
		mapType.put("q4", Hibernate.DOUBLE);

		List list = super.queryWithSqlWithOrderBy(sql, map, mapType, firstIndex,
				maxLength);
		Collection<HighUsagePartResult> result = new ArrayList<HighUsagePartResult>();
		Iterator it = null;
		if (!list.isEmpty()) {
			it = list.iterator();
			while (it.hasNext()) {
				Object o = it.next();
				if (o == null)
					continue;

				Object[] i = (Object[]) o;
				String partNumber = String.valueOf(i[0]);
				String partType = String.valueOf(i[1]);

				// Quarter sums come back as doubles. The BigDecimal values built from them carry
				// double rounding, not the exact database decimals.
				Double q1 = Double.valueOf(i[2].toString());
				Double q2 = Double.valueOf(i[3].toString());
				Double q3 = Double.valueOf(i[4].toString());
				Double q4 = Double.valueOf(i[5].toString());

				HighUsagePartResult highUsagePart = new HighUsagePartResult();
				// Every result is labelled INVENTORY, whatever source the row came from.
				highUsagePart.setPart(new BB2Part(partNumber, partType,
						"INVENTORY"));
				highUsagePart.setQtr1Qty(BigDecimal.valueOf(q1));
				highUsagePart.setQtr2Qty(BigDecimal.valueOf(q2));
				highUsagePart.setQtr3Qty(BigDecimal.valueOf(q3));
				highUsagePart.setQtr4Qty(BigDecimal.valueOf(q4));
				// The yearly total is q1+q2+q3+q4 computed here, and it includes the negative RMA
				// amounts.
				highUsagePart.setYtrQty(BigDecimal.valueOf(q1 + q2 + q3 + q4));

				result.add(highUsagePart);
			}
		}

		return result;
	}

	/**
	 * Finds the inventory results for the given BB2 parts
	 * 
	 * @param bb2Parts the bb2 parts
	 * @return the inventory results for the parts
	 */
	public List<BB2PartInventoryResult> findBB2PartInventoryResults(
			HashSet<BB2Part> bb2Parts) throws DBAccessException {
		// One query runs per part. The order of the results follows the iteration order of the
		// HashSet, not any sort.
		ArrayList result = new ArrayList();
		for (BB2Part part : bb2Parts)
			result.add(findBB2PartInventoryResult(part));
		return result;
	}

	public BB2PartInventoryResult findBB2PartInventoryResult(BB2Part part)
			throws DBAccessException {

		String s = "";
		// Tool room parts are read from ToolInventory, all others from PartInInventory. The entity
		// name comes only from these two literals.
		if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom()))
			s = "ToolInventory";
		else
			s = "PartInventory";

		String hql = "select pt.onhand, "
				+ " pt.onOrderQty, "
				+ " pt.onDemandQty, "
				+ " pt.workInProcessQty, "
				+ " pt.shipInProcessQty, "
				+ " pt.shipInTransactionQty, "
				+ " pt.averageCost "
				+ " from "
				+ s
				+ " as pt "
				+ " where pt.pk.partNumber=:PN and pt.pk.partType=:PA ";

		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());

		Object[] obj = (Object[]) queryObject(hql, map);

		BB2PartInventoryResult item = new BB2PartInventoryResult(part);
		// When no inventory row exists, the result holds only the part and every quantity keeps
		// its default from BB2PartInventoryResult.
		if (obj != null && obj.length == 7) {
			item.setOnhand((BigDecimal) obj[0]);
			item.setOnOrderQty((BigDecimal) obj[1]);
			item.setOnDemandQty((BigDecimal) obj[2]);
			item.setWorkInProcessQty((BigDecimal) obj[3]);
			item.setShipInProcessQty((BigDecimal) obj[4]);
			item.setShipInTransactionQty((BigDecimal) obj[5]);
			item.setAvgcost((BigDecimal) obj[6]);
		}
		return item;
	}

	/**
	 * Gets the part onhand counting in location level
	 * 
	 * @param part the bb2 part
	 * @return the LinkedHashMap<String, BigDecimal>
	 * @throws DBAccessException if something goes wrong
	 */
	public LinkedHashMap<String, BigDecimal> getLocationOnhand(BB2Part part)
			throws DBAccessException {
		LinkedHashMap<String, BigDecimal> res = new LinkedHashMap<String, BigDecimal>();
		// A null part or key gives an empty map, not an exception.
		if (part == null || part.getPartPk() == null)
			return res;

		String ptod = "PartOnhand";
		// The partFrom value is trimmed here before comparing, unlike the check in
		// findBB2PartInventoryResult.
		if (part.getPartFrom() != null
				&& part.getPartFrom().trim().equalsIgnoreCase("TOOL ROOM"))
			ptod = "ToolOnhand";

		// build hql
		String hql = "select pk.location,onHandQuantity from " + ptod + " "
				+ "where pk.partNumber=:PN and pk.partType=:PA "
				+ "order by pk.location";

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());

		List list = queryWithOutOrderBy(hql, map);

		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Object[] is = (Object[]) it.next();
				String locate = (String) is[0];
				BigDecimal qty = new BigDecimal(is[1].toString());
				// Sorted by location, so the LinkedHashMap lists locations in that order. A
				// repeated location would keep only its last quantity.
				res.put(locate, qty);
			}
		}
		return res;
	}

	/**
	 * Adds the given po
	 * @param po wanted to be saved
	 * @return the saved instance
	 * @throws DBAccessException if something goes wrong
	 */
	public PartInQA addPartInQA(PartInQA po) throws DBAccessException {
		return (PartInQA) add(po, po.getIi());
	}

	/**
	 * Adds the given vo
	 * @param vo wanted to be saved
	 * @return the saved instance
	 * @throws DBAccessException if something goes wrong
	 */
	public PartInQAVO addPartInQA(PartInQAVO vo) throws DBAccessException {
		// The VO is turned into a PO, saved, and the saved PO is turned back, so the caller gets
		// the stored state.
		return (PartInQAVO) PVFactory.getInstance().getVO(addPartInQA((PartInQA) PVFactory.getInstance().getPO(vo)));
	}

	/**
	 * Updates po
	 * @param po wanted to be updated
	 * @return the saved instance
	 * @throws DBAccessException if something goes wrong
	 */
	public PartInQA updatePartInQA(PartInQA po) throws DBAccessException {
		update(po);
		// The record is read back by its id after the update, so the return value reflects what
		// the database holds.
		return getPartInQAPO(po.getIi());
	}

	/**
	 * Updates vo
	 * @param vo wanted to be updated
	 * @return the saved instance
	 * @throws DBAccessException if something goes wrong
	 */
	public PartInQAVO updatePartInQA(PartInQAVO vo) throws DBAccessException {
		return (PartInQAVO) PVFactory.getInstance().getVO(updatePartInQA(
				(PartInQA) PVFactory.getInstance().getPO(vo)));
	}

	/**
	 * Deletes the po by id
	 * @param ii is the po id wanted to be deleted
	 * @throws DBAccessException if something goes wrong
	 */
	public void deletePartInQA(Integer ii) throws DBAccessException {
		deletePO(PartInQA.class, ii);
	}

	/**
	 * Deletes the po by the given part number, type, from and receivedFrom
	 * @param part the bb2 part
	 * @param receivedFrom where the part was received from
	 * @throws DBAccessException if something goes wrong
	 */
	public void deletePartInQA(BB2Part part, String receivedFrom)
			throws DBAccessException {
		String hql = "delete from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF";

		HashMap<String, String> map = new HashMap<String, String>();
		// Every criterion is trimmed and upper-cased before matching. Null values in the part or
		// receivedFrom throw a NullPointerException before any delete runs.
		map.put("PN", part.getPartNumber().trim().toUpperCase());
		map.put("PA", part.getPartType().trim().toUpperCase());
		map.put("PF", part.getPartFrom().trim().toUpperCase());
		map.put("RF", receivedFrom.trim().toUpperCase());

		delete(hql, map);
	}

	/**
	 * Gets the po by ii
	 * @param ii is the pk wanted to be found
	 * @return the instance of PartInQA
	 * @throws DBAccessException if something goes wrong
	 */
	public PartInQA getPartInQAPO(Integer ii) throws DBAccessException {
		return (PartInQA) findPoByPk(PartInQA.class, ii);
	}

	/**
	 * Gets the PartInQA by ii
	 * @param ii is the pk wanted to be found
	 * @return the instance of PartInQAVO
	 * @throws DBAccessException if something goes wrong
	 */
	public PartInQAVO getPartInQA(Integer ii) throws DBAccessException {
		return (PartInQAVO) findByPk(PartInQA.class, ii);
	}

	/**
	 * Returns true if there is a PartInQA with the given ii
	 * @param ii is the pk wanted to be found
	 * @return true if there is a PartInQA with the given ii
	 * @throws DBAccessException if something goes wrong
	 */
	public boolean isPartInQA(Integer ii) throws DBAccessException {
		String hql = "select count(*) from PartInQA where ii=:II";

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("II", ii);

		return isExist(hql, map);
	}

	/**
	 * Finds PartInQA by the given criteria
	 * 
	 * @param pnLike the bb2 part number
	 * @param pnType the bb2 part type
	 * @param pnFrom the bb2 part from
	 * @param receivedBy the named user received this bb2 part record
	 * @param receivedFrom where this bb2 part record was received from
	 * @param ncrNumber the ncrNumber for this bb2 part record
	 * @param firstIndex the first item of the result
	 * @param maxLength the total maxLength of the result
	 * @return the matching parts in qa
	 * @throws DBAccessException if something goes wrong
	 */
	public List<PartInQAVO> findPartInQAs(String pnLike, String pnType,
			String pnFrom, String receivedBy, String receivedFrom,
			String ncrNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		// Null part number and type become empty strings, which the checks below treat as no
		// filter.
		pnLike = (pnLike == null) ? "" : pnLike.trim().toUpperCase();
		pnType = (pnType == null) ? "" : pnType.trim().toUpperCase();

		String hql = "from PartInQA where 1=1 ";

		HashMap<String, Object> map = new HashMap<String, Object>();

		// Part number, receivedBy and receivedFrom are prefix matches: the upper-cased value gets
		// a trailing % wildcard.
		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql = hql + " and partNumber like :PN";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}
		// A type of ALL, in any case, means no type filter.
		if (pnType != null && !"".equals(pnType.trim())
				&& !"ALL".equals(pnType.trim().toUpperCase())) {
			hql = hql + " and partType = :PA";
			map.put("PA", pnType.trim().toUpperCase());
		}
		// A null partFrom means no filter. Any other value that is not TOOL ROOM is searched as
		// INVENTORY.
		if (pnFrom != null) {
			// Default value is INVENTORY
			pnFrom = ("TOOL ROOM".equals(pnFrom.trim().toUpperCase())) ? "TOOL ROOM" : "INVENTORY";
			hql = hql + " and partFrom = :PF";
			map.put("PF", pnFrom.trim().toUpperCase());
		}
		if (receivedBy != null && !"".equals(receivedBy.trim())) {
			hql = hql + " and receivedBy like :RB";
			map.put("RB", receivedBy.trim().toUpperCase() + "%");
		}
		if (receivedFrom != null && !"".equals(receivedFrom.trim())) {
			hql = hql + " and receivedFrom like :RF";
			map.put("RF", receivedFrom.trim().toUpperCase() + "%");
		}
		// A non-null NCR number also matches records whose NCR number is empty. Null skips the NCR
		// filter altogether.
		if (ncrNumber != null) {
			hql = hql + " and (ncrNumber = :NCR or ncrNumber='')";
			map.put("NCR", ncrNumber.trim().toUpperCase());
		}

		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Gets the PartInQAs count by the given criteria
	 * 
	 * @param pnLike the bb2 part number
	 * @param pnType the bb2 part type
	 * @param pnFrom the bb2 part from
	 * @param receivedBy the named user received this bb2 part record
	 * @param receivedFrom where this bb2 part record was received from
	 * @param ncrNumber the ncrNumber for this bb2 part record
	 * @return the count of the matching parts in qa
	 * @throws DBAccessException if something goes wrong
	 */
	public int getPartInQAsCount(String pnLike, String pnType, String pnFrom,
			String receivedBy, String receivedFrom, String ncrNumber)
			throws DBAccessException {
		// These filters must stay the same as in findPartInQAs, or the count will not match the
		// pages that query returns.
		pnLike = (pnLike == null) ? "" : pnLike.trim().toUpperCase();
		pnType = (pnType == null) ? "" : pnType.trim().toUpperCase();

		String hql = "select count(*) from PartInQA where 1=1 ";

		HashMap<String, Object> map = new HashMap<String, Object>();

		if (pnLike != null && !"".equals(pnLike.trim())) {
			hql = hql + " and partNumber like :PN";
			map.put("PN", pnLike.trim().toUpperCase() + "%");
		}
		if (pnType != null && !"".equals(pnType.trim())
				&& !"ALL".equals(pnType.trim().toUpperCase())) {
			hql = hql + " and partType = :PA";
			map.put("PA", pnType.trim().toUpperCase());
		}
		if (pnFrom != null) {
			// Default value is INVENTORY
			pnFrom = ("TOOL ROOM".equals(pnFrom.trim().toUpperCase())) ? "TOOL ROOM" : "INVENTORY";
			hql = hql + " and partFrom = :PF";
			map.put("PF", pnFrom.trim().toUpperCase());
		}
		if (receivedBy != null && !"".equals(receivedBy.trim())) {
			hql = hql + " and receivedBy like :RB";
			map.put("RB", receivedBy.trim().toUpperCase() + "%");
		}
		if (receivedFrom != null && !"".equals(receivedFrom.trim())) {
			hql = hql + " and receivedFrom like :RF";
			map.put("RF", receivedFrom.trim().toUpperCase() + "%");
		}
		if (ncrNumber != null) {
			hql = hql + " and (ncrNumber = :NCR or ncrNumber='')";
			map.put("NCR", ncrNumber.trim().toUpperCase());
		}

		return getCount(hql, map);
	}

	/**
	 * Finds all PartInQA records
	 */
	public List findAllPartInQAs(int firstIndex, int maxLength)
			throws DBAccessException {
		// All criteria null means no filters, so every PartInQA record is paged through.
		return findPartInQAs(null, null, null, null, null, null, firstIndex,
				maxLength);
	}

	/**
	 * Gets the total count for all PartInQA
	 */
	public int getAllPartInQAsCount() throws DBAccessException {
		return getPartInQAsCount(null, null, null, null, null, null);
	}

	/**
	 * Finds All PartInQA by the given part
	 * @param part to be searched
	 */
	public List findAllPartInQAsFor(BB2Part part, int firstIndex, int maxLength)
			throws DBAccessException {
		return findPartInQAs(part.getPartNumber(), part.getPartType(),
				part.getPartFrom(), null, null, null, firstIndex, maxLength);
	}
}
