/*
 * Stores and searches preventive action requests and their item documents through BaseDao. Every
 * PAR search goes through one private builder. The builder appends optional filters after "where
 * 1=1" and writes their parameters into a map that the caller creates fresh for each call. The
 * public list and count methods come in pairs that pass identical arguments, so a page and its
 * total agree. Lists are turned into value objects by PVFactory, with the highest PAR number
 * first.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PreventiveActionRequest;
import com.obriren.bb2.access.po.PreventiveActionRequestItem;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PreventiveActionRequestItemVO;
import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Preventive action requests (PAR) and their item documents.
 */
public class PARDao extends BaseDao {

	public PARDao(BB2Account account) {
		super(account);
	}

	public PreventiveActionRequestVO addPAR(PreventiveActionRequestVO vo) throws DBAccessException {
		// The value object is converted to a persistent object and stored under its PAR number.
		PreventiveActionRequest po = (PreventiveActionRequest) PVFactory.getInstance().getPO(vo);
		add(po, po.getParNumber());
		// Returns the value object that was passed in, not a conversion of what add hands back.
		// The boilerplate adds and most part adds return the converted result.
		return vo;
	}

	public void updatePAR(PreventiveActionRequestVO vo) throws DBAccessException {
		// Loads the stored object and copies the value object onto it, instead of building a new
		// persistent object as addPAR does. The PAR must already exist.
		PreventiveActionRequest po = (PreventiveActionRequest) findPoByPk(PreventiveActionRequest.class, vo.getParNumber());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public PreventiveActionRequestVO findPARByPk(String parNumber) throws DBAccessException {
		return (PreventiveActionRequestVO) findByPk(PreventiveActionRequest.class, parNumber);
	}

	public String getMaxParNumber() throws DBAccessException {
		// max on a text column follows string order, so the highest number is the one that sorts
		// last. With no PARs the query gives null.
		return (String) queryObject("select max(par.parNumber) from PreventiveActionRequest par");
	}

	public boolean isParExistChecker(String parNumber) throws DBAccessException {
		// An exact match on the number, with no trimming or upper-casing, unlike the searches
		// below.
		String hql = "select count(*) from PreventiveActionRequest par where par.parNumber = :PARNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("PARNUMBER", parNumber);
		return isExist(hql, paraMap);
	}

	public PreventiveActionRequestItem getParDocPOByPk(Long parItemNumber) throws DBAccessException {
		// Returns the persistent item itself, for callers that change it and hand it to
		// updateParItem.
		return (PreventiveActionRequestItem) findPoByPk(PreventiveActionRequestItem.class, parItemNumber);
	}

	/**
	 * Saves a new item document row; its item number is generated.
	 */
	public PreventiveActionRequestItem addParItem(PreventiveActionRequestItem po) throws DBAccessException {
		return (PreventiveActionRequestItem) add(po, null);
	}

	public void updateParItem(PreventiveActionRequestItem po) throws DBAccessException {
		update(po);
	}

	public void deleteParItem(Long parItemNumber) throws DBAccessException {
		// Removes a single item document by its generated number.
		deletePO(PreventiveActionRequestItem.class, parItemNumber);
	}

	public Collection<PreventiveActionRequestItemVO> getPARItemsByPARNumber(String parNumber) throws DBAccessException {
		// The items of one PAR in ascending item-number order, converted to value objects.
		String hql = "from PreventiveActionRequestItem item where item.parNumber = :PARNUMBER"
				+ " order by item.parItemNumber asc";
		HashMap paraMap = new HashMap();
		paraMap.put("PARNUMBER", parNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, paraMap));
	}

	/**
	 * The where clause shared by the par searches and their counts, so paging agrees. Blank
	 * values add no condition; numbers and part numbers match as a prefix.
	 */
	private String getPreventiveActionRequestCondition(String number, String pn, String partType, String id, Date fromDate,
			Date toDate, String status, boolean pastDue, HashMap paraMap) {
		// Starting with 1=1 lets every optional filter begin with "and", whichever filters are
		// present.
		String hql = " where 1=1 ";
		if (BB2Util.isNotEmptyString(number)) {
			hql += " and par.parNumber like :PARNUMBER";
			// Example: " p12 " binds P12%. Part numbers and department ids are trimmed and
			// upper-cased in the same way.
			paraMap.put("PARNUMBER", number.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(pn)) {
			hql += " and par.partNumber like :PN";
			paraMap.put("PN", pn.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(partType)) {
			hql += " and par.partType = :PARTTYPE";
			// Part type and status are trimmed but matched exactly, and they keep their case.
			paraMap.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(id)) {
			// The id argument is matched against departmentId as a prefix.
			hql += " and par.departmentId like :ID";
			paraMap.put("ID", id.trim().toUpperCase() + "%");
		}
		if (fromDate != null) {
			hql += " and par.dateEntered >= :FROMDATE";
			// The from date is moved to the start of its day and the to date to the end of its
			// day. Equal from and to dates therefore cover that whole day.
			paraMap.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and par.dateEntered <= :TODATE";
			paraMap.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(status)) {
			hql += " and par.status = :STATUS";
			paraMap.put("STATUS", status.trim());
		}
		if (pastDue) {
			// Due before the moment of the call, not before the start of today.
			hql += " and par.dueDate < :TODAY";
			paraMap.put("TODAY", new Date());
		}
		return hql;
	}

	private Collection findPreventiveActionRequests(String number, String pn, String partType, String id, Date fromDate, Date toDate,
			String status, boolean pastDue, int firstIndex, int maxLength) throws DBAccessException {
		HashMap paraMap = new HashMap();
		// The list is sorted newest first by PAR number, and the map starts empty on each call.
		String hql = "from PreventiveActionRequest par"
				+ getPreventiveActionRequestCondition(number, pn, partType, id, fromDate, toDate, status, pastDue, paraMap)
				+ " order by par.parNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, paraMap, firstIndex, maxLength));
	}

	private int getPreventiveActionRequestsCount(String number, String pn, String partType, String id, Date fromDate, Date toDate,
			String status, boolean pastDue) throws DBAccessException {
		HashMap paraMap = new HashMap();
		// Same builder and arguments as the list, without the ordering.
		String hql = "select count(*) from PreventiveActionRequest par"
				+ getPreventiveActionRequestCondition(number, pn, partType, id, fromDate, toDate, status, pastDue, paraMap);
		return getCount(hql, paraMap);
	}

	public void deletePAR(String parNumber) throws DBAccessException {
		deletePO(PreventiveActionRequest.class, parNumber);
	}

	public Collection<PreventiveActionRequestVO> findAllPars(int firstIndex, int maxLength) throws DBAccessException {
		// All-null filters and pastDue false add no condition, so every PAR is listed.
		return findPreventiveActionRequests(null, null, null, null, null, null, null, false, firstIndex, maxLength);
	}

	public int getAllPARsCount() throws DBAccessException {
		return getPreventiveActionRequestsCount(null, null, null, null, null, null, null, false);
	}

	public Collection<PreventiveActionRequestVO> findPARsByParNumber(String parNumber, int firstIndex, int maxLength) throws DBAccessException {
		return findPreventiveActionRequests(parNumber, null, null, null, null, null, null, false, firstIndex, maxLength);
	}

	public int getPARsCountByParNumber(String parNumber) throws DBAccessException {
		return getPreventiveActionRequestsCount(parNumber, null, null, null, null, null, null, false);
	}

	public Collection<PreventiveActionRequestVO> findOpenPARs(int firstIndex, int maxLength) throws DBAccessException {
		// Status matched exactly against Constant.Status.Open, with no other filter.
		return findPreventiveActionRequests(null, null, null, null, null, null, Constant.Status.Open, false, firstIndex, maxLength);
	}

	public int getOpenPARsCount() throws DBAccessException {
		return getPreventiveActionRequestsCount(null, null, null, null, null, null, Constant.Status.Open, false);
	}

	public Collection<PreventiveActionRequestVO> findPARsByPn(String pn, String partType, int firstIndex, int maxLength) throws DBAccessException {
		// Part number as an upper-cased prefix, and the part type as an exact match when it is not
		// blank.
		return findPreventiveActionRequests(null, pn, partType, null, null, null, null, false, firstIndex, maxLength);
	}

	public int getPARsCountByPn(String pn, String partType) throws DBAccessException {
		return getPreventiveActionRequestsCount(null, pn, partType, null, null, null, null, false);
	}

	/**
	 * The client pages these rows with getOpenPARsCountByDate, so both apply the same filters.
	 */
	public Collection<PreventiveActionRequestVO> findPARsByDate(String pn, String partType, String customerId, Date fromDate,
			Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		// customerId goes into the id slot, so it is matched against departmentId as a prefix. No
		// status filter applies, either here or in getOpenPARsCountByDate.
		return findPreventiveActionRequests(null, pn, partType, customerId, fromDate, toDate, null, false, firstIndex, maxLength);
	}

	public int getOpenPARsCountByDate(String pn, String partType, String customerId, Date fromDate, Date toDate) throws DBAccessException {
		return getPreventiveActionRequestsCount(null, pn, partType, customerId, fromDate, toDate, null, false);
	}

	/**
	 * Open PARs whose due date has passed.
	 */
	public Collection<PreventiveActionRequestVO> findDuePARs(int firstIndex, int maxLength) throws DBAccessException {
		// Status Open plus the past-due test; getDuePARsCount applies the same two conditions.
		return findPreventiveActionRequests(null, null, null, null, null, null, Constant.Status.Open, true, firstIndex, maxLength);
	}

	public int getDuePARsCount() throws DBAccessException {
		return getPreventiveActionRequestsCount(null, null, null, null, null, null, Constant.Status.Open, true);
	}
}
