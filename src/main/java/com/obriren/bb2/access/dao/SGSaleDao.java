/*
 * Stores and reads SG sale items, keyed by a Long ii, and SG customer service requests, keyed by a
 * CSR number string, and answers paged searches over both. Searches come in find/count pairs that
 * call one private condition builder. For each non-blank filter, the builder appends a clause and
 * binds a named parameter into the caller's map, so both halves of a pair apply the same filters.
 * Find methods convert the loaded persistent objects into value objects through PVFactory before
 * returning them. getMaxCSRNumber looks up the highest existing request number for a prefix and
 * year code.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SGCustomerServiceRequest;
import com.obriren.bb2.access.po.SGSaleItem;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SGCustomerServiceRequestVO;
import com.obriren.bb2.common.SGSaleItemVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Items sold to portal customers (SG sale items) and their customer service requests.
 */
public class SGSaleDao extends BaseDao {

	public SGSaleDao(BB2Account account) {
		super(account);
	}

	// ------------------------------------------------------------ sale items

	public SGSaleItem addSGSaleItem(SGSaleItem po) throws DBAccessException {
		// The item's ii is passed to add as the key, and the object add returns is cast back to
		// SGSaleItem.
		return (SGSaleItem) add(po, po.getIi());
	}

	/**
	 * Returns the stored item read back after the update.
	 */
	public SGSaleItemVO updateSGSaleItem(SGSaleItemVO vo) throws DBAccessException {
		// The value object is turned into a persistent object before the update. The re-read by
		// vo.getIi() then returns the row as stored, not the caller's object.
		SGSaleItem po = (SGSaleItem) PVFactory.getInstance().getPO(vo);
		update(po);
		return (SGSaleItemVO) findByPk(SGSaleItem.class, vo.getIi());
	}

	public boolean isSGSaleItemExist(Long ii) throws DBAccessException {
		// Existence is answered with a count over the key, which is handed to isExist.
		String hql = "select count(*) from SGSaleItem si where si.ii = :II ";
		HashMap map = new HashMap();
		map.put("II", ii);
		return isExist(hql, map);
	}

	/**
	 * The item sold to the customer for the part on the given sales order item with the given
	 * serial number, or null.
	 */
	public SGSaleItem getSGSaleItem(String custID, BB2Part part, String soNumber, String soItemNumber, String serialNumber)
			throws DBAccessException {
		// Every field is an equality test, so each argument must match exactly; the part supplies
		// its number, type and from values.
		String hql = "from SGSaleItem si where si.custID = :CUSTID "
			+ " and si.partNumber = :PN and si.partType = :PA and si.partFrom = :PF "
			+ " and si.salesOrderNumber = :SO and si.salesOrderItemNumber = :SI "
			+ " and si.serialNumber = :SERIAL ";
		HashMap map = new HashMap();
		map.put("CUSTID", custID);
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		map.put("PF", part.getPartFrom());
		map.put("SO", soNumber);
		map.put("SI", soItemNumber);
		map.put("SERIAL", serialNumber);
		return (SGSaleItem) getPo(hql, map);
	}

	/**
	 * The catalog the part is listed in, or null.
	 */
	public String getCatalog(BB2Part part) throws DBAccessException {
		// Matches the three parts of the catalog entry's composite key, all taken from the part.
		String hql = "select catalog from PartCatalog where pk.partNumber=:PN"
			+ " and pk.partType=:PA and pk.partFrom=:PF ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PA", part.getPartType());
		map.put("PF", part.getPartFrom());
		return (String) queryObject(hql, map);
	}

	// ------------------------------------------------------------ service requests

	public SGCustomerServiceRequest getSGCustomerServiceRequestPO(String csrNumber) throws DBAccessException {
		return (SGCustomerServiceRequest) findPoByPk(SGCustomerServiceRequest.class, csrNumber);
	}

	public void updateSGCustomerServiceRequest(SGCustomerServiceRequest po) throws DBAccessException {
		update(po);
	}

	/**
	 * Builds a LIKE pattern with one '_' per remaining digit, so only numbers of exactly that
	 * length match; the highest such number comes first.
	 */
	public String getMaxCSRNumber(String csrPrefix, String yearCode, int digits) throws DBAccessException {
		// Example: prefix "C", year code "07" and digits 5 give "C07___", where each of the three
		// '_' stands for exactly one character.
		String queryMaxNumber = csrPrefix + yearCode;
		for (int ii = 1; ii <= digits - yearCode.length(); ii++) {
			queryMaxNumber += "_";
		}
		// Unlike getMaxRtvShipperNumber, this selects the numbers themselves sorted descending
		// instead of using max.
		String hql = "select csrNumber from SGCustomerServiceRequest where csrNumber like :CSR_PREFIX "
			+ " order by csrNumber desc ";
		HashMap map = new HashMap();
		map.put("CSR_PREFIX", queryMaxNumber);
		return (String) queryObject(hql, map);
	}

	public SGSaleItemVO getSGSaleItem(int ii) throws DBAccessException {
		// The int is wrapped in a Long, the key type that isSGSaleItemExist also uses.
		return (SGSaleItemVO) findByPk(SGSaleItem.class, new Long(ii));
	}

	public void deleteSGSaleItem(int ii) throws DBAccessException {
		// Deletes by the same Long-wrapped key.
		deletePO(SGSaleItem.class, new Long(ii));
	}

	public SGCustomerServiceRequestVO getSGCustomerServiceRequest(String csrNumber) throws DBAccessException {
		return (SGCustomerServiceRequestVO) findByPk(SGCustomerServiceRequest.class, csrNumber);
	}

	/**
	 * SG sale items matching the filters (blank filters are skipped, part type "ALL" turns its
	 * filter off), newest first.
	 */
	public List findSGSaleItems(String custID, String soNumber, String poNumber, String pnNumber, String paType, String serial,
			int firstIndex, int maxLength) throws DBAccessException {
		// The map is created first and filled by sgSaleItemCondition while the where text is
		// built, so the clauses and parameters stay in step.
		HashMap map = new HashMap();
		String hql = "from SGSaleItem si " + sgSaleItemCondition(custID, soNumber, poNumber, pnNumber, paType, serial, map)
			+ " order by si.ii desc ";
		return toVOs(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getSGSaleItemsCount(String custID, String soNumber, String poNumber, String pnNumber, String paType, String serial)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Uses the same builder as findSGSaleItems, so the count covers the same rows.
		return getCount("select count(*) from SGSaleItem si " + sgSaleItemCondition(custID, soNumber, poNumber, pnNumber, paType, serial, map), map);
	}

	private String sgSaleItemCondition(String custID, String soNumber, String poNumber, String pnNumber, String paType, String serial,
			HashMap map) {
		// "where 1=1" lets every filter start with "and", even when none is set.
		String where = " where 1=1 ";
		where += sgLikeFilter("si.custID", "CUSTID", custID, map);
		where += sgLikeFilter("si.salesOrderNumber", "SONUMBER", soNumber, map);
		where += sgLikeFilter("si.custPONumber", "PONUMBER", poNumber, map);
		where += sgLikeFilter("si.partNumber", "PARTNUMBER", pnNumber, map);
		// Part type is an exact match; "all" in any letter case switches the filter off, just as a
		// blank value does.
		if (paType != null && !paType.trim().equals("") && !paType.trim().equalsIgnoreCase("ALL")) {
			where += " and si.partType = :PARTTYPE ";
			map.put("PARTTYPE", paType.trim());
		}
		where += sgLikeFilter("si.serialNumber", "SERIAL", serial, map);
		return where;
	}

	/**
	 * Customer service requests matching the filters (blank filters are skipped, status "ALL"
	 * turns its filter off) with the request date in the range, newest first.
	 */
	public List findSGCustomerServiceRequestsByDate(String csrNumber, String custID, String pnLike, String soLike, String serial,
			String status, String csiNum, Date fDate, Date tDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The count method below builds its where clause with the same csrCondition call, so page
		// totals match.
		String where = csrCondition(csrNumber, custID, pnLike, soLike, serial, status, csiNum, fDate, tDate, map);
		return toVOs(queryWithOutOrderBy("from SGCustomerServiceRequest csr " + where + " order by csr.csrNumber desc ", map, firstIndex, maxLength));
	}

	public int getSGCustomerServiceRequestsCountByDate(String csrNumber, String custID, String pnLike, String soLike, String serial,
			String status, String csiNum, Date fDate, Date tDate) throws DBAccessException {
		HashMap map = new HashMap();
		String where = csrCondition(csrNumber, custID, pnLike, soLike, serial, status, csiNum, fDate, tDate, map);
		return getCount("select count(*) from SGCustomerServiceRequest csr " + where, map);
	}

	public List findOpenSGCustomerServiceRequests(int firstIndex, int maxLength) throws DBAccessException {
		// Every other filter is null, so only the status OPEN applies and any date is accepted.
		return findSGCustomerServiceRequestsByDate(null, null, null, null, null, "OPEN", null, null, null, firstIndex, maxLength);
	}

	public int getOpenSGCustomerServiceRequestsCount() throws DBAccessException {
		return getSGCustomerServiceRequestsCountByDate(null, null, null, null, null, "OPEN", null, null, null);
	}

	/**
	 * Requests still waiting for approval ("NOT APPROVED").
	 */
	public List findPendingSGCustomerServiceRequests(int firstIndex, int maxLength) throws DBAccessException {
		return findSGCustomerServiceRequestsByDate(null, null, null, null, null, "NOT APPROVED", null, null, null, firstIndex, maxLength);
	}

	public int getPendingSGCustomerServiceRequestsCount() throws DBAccessException {
		return getSGCustomerServiceRequestsCountByDate(null, null, null, null, null, "NOT APPROVED", null, null, null);
	}

	private String csrCondition(String csrNumber, String custID, String pnLike, String soLike, String serial, String status,
			String csiNum, Date fDate, Date tDate, HashMap map) {
		String where = " where 1=1 ";
		where += sgLikeFilter("csr.csrNumber", "CSRNUMBER", csrNumber, map);
		where += sgLikeFilter("csr.custID", "CUSTID", custID, map);
		where += sgLikeFilter("csr.partNumber", "PARTNUMBER", pnLike, map);
		where += sgLikeFilter("csr.salesOrderNumber", "SONUMBER", soLike, map);
		where += sgLikeFilter("csr.serial", "SERIAL", serial, map);
		where += sgLikeFilter("csr.csiNumber", "CSINUMBER", csiNum, map);
		// Status is matched exactly; a blank value or ALL in any letter case adds no condition.
		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
			where += " and csr.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		// Date bounds are inclusive and are bound as Date values, without the Timestamp wrapping
		// used in RtvShipperDao.
		if (fDate != null) {
			where += " and csr.csrDate >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fDate));
		}
		if (tDate != null) {
			where += " and csr.csrDate <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(tDate));
		}
		return where;
	}

	private String sgLikeFilter(String property, String name, String value, HashMap map) {
		// Returns an empty string for a blank value, so callers can append the result
		// unconditionally. Example: custID " AB " binds "AB%" and yields " and si.custID like
		// :CUSTID ".
		if (value == null || value.trim().equals(""))
			return "";
		map.put(name, value.trim() + "%");
		return " and " + property + " like :" + name + " ";
	}

	private List toVOs(List pos) {
		// Builds a new list and leaves the loaded list as it is; an empty input gives an empty
		// list.
		List list = new ArrayList();
		Iterator it = pos.iterator();
		while (it.hasNext())
			list.add(PVFactory.getInstance().getVO((PO) it.next()));
		return list;
	}
}
