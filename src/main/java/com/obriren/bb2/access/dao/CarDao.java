/*
 * Stores, loads, deletes and searches corrective action requests for one BB2Account. PVFactory
 * converts between CorrectiveActionRequestVO and the stored CorrectiveActionRequest. Every search
 * and every count goes through getCorrectiveActionRequestCondition, which returns the same HQL
 * where clause and fills a fresh parameter map, so a page from findCorrectiveActionRequests and a
 * total from getCorrectiveActionRequestsCount cover the same rows. The public find and count pairs
 * differ only in which filters they pass and which they leave null or false. Pages come with the
 * highest car number first.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CorrectiveActionRequest;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Corrective action requests (CAR).
 */
public class CarDao extends BaseDao {

	/**
	 * The account only goes to the BaseDao constructor; this class keeps no state of its own.
	 */
	public CarDao(BB2Account account) {
		super(account);
	}

	/**
	 * The CorrectiveActionRequest is built from the vo and added under its car number as the key.
	 * The value returned is the caller's own vo; the object that add returns is not used.
	 */
	public CorrectiveActionRequestVO addCar(CorrectiveActionRequestVO vo) throws DBAccessException {
		CorrectiveActionRequest po = (CorrectiveActionRequest) PVFactory.getInstance().getPO(vo);
		add(po, po.getCarNumber());
		return vo;
	}

	/**
	 * Precondition: a record with the vo's car number already exists, because the result of
	 * findPoByPk goes to copyVOToPO without a null check. The vo's values are copied onto that
	 * loaded record, which is then passed to update.
	 */
	public void updateCar(CorrectiveActionRequestVO vo) throws DBAccessException {
		CorrectiveActionRequest po = (CorrectiveActionRequest) findPoByPk(CorrectiveActionRequest.class, vo.getCarNumber());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	/**
	 * The car number is the primary key. The cast expects findByPk to hand back the
	 * CorrectiveActionRequestVO form, not the stored class.
	 */
	public CorrectiveActionRequestVO findCarByPk(String carNumber) throws DBAccessException {
		return (CorrectiveActionRequestVO) findByPk(CorrectiveActionRequest.class, carNumber);
	}

	/**
	 * max over a text column compares as strings, so "CAR9" ranks above "CAR10". SQL max over no
	 * rows gives null, which the String cast lets through.
	 */
	public String getMaxCarNumber() throws DBAccessException {
		return (String) queryObject("select max(car.carNumber) from CorrectiveActionRequest car");
	}

	/**
	 * The where clause shared by the car searches and their counts, so paging agrees. Blank
	 * values add no condition; numbers and part numbers match as a prefix.
	 */
	private String getCorrectiveActionRequestCondition(String number, String pn, String partType, String id, Date fromDate,
			Date toDate, String status, boolean pastDue, HashMap paraMap) {
		// The always-true 1=1 lets each filter be appended as " and ..." without tracking whether
		// it is the first condition.
		String hql = " where 1=1 ";
		// Number, part number and department id are trimmed, upper-cased and given a trailing %,
		// so " car12 " becomes "CAR12%" and matches CAR12, CAR120 and CAR12B.
		if (BB2Util.isNotEmptyString(number)) {
			hql += " and car.carNumber like :CARNUMBER";
			paraMap.put("CARNUMBER", number.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(pn)) {
			hql += " and car.partNumber like :PN";
			paraMap.put("PN", pn.trim().toUpperCase() + "%");
		}
		// Part type and status are trimmed but compared with =, so they must match exactly, in
		// case as given.
		if (BB2Util.isNotEmptyString(partType)) {
			hql += " and car.partType = :PARTTYPE";
			paraMap.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and car.departmentId like :ID";
			paraMap.put("ID", id.trim().toUpperCase() + "%");
		}
		// getDateWithMinTime and getDateWithMaxTime bound the range, so a from date and a to date
		// on the same day take that whole day's entries rather than those at a single instant.
		if (fromDate != null) {
			hql += " and car.dateEntered >= :FROMDATE";
			paraMap.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and car.dateEntered <= :TODATE";
			paraMap.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(status)) {
			hql += " and car.status = :STATUS";
			paraMap.put("STATUS", status.trim());
		}
		// Past due compares the due date with the time at which this clause is built, and the
		// comparison is strict. A search and its count each build their own clause, so each takes
		// its own current time.
		if (pastDue) {
			hql += " and car.dueDate < :TODAY";
			paraMap.put("TODAY", new Date());
		}
		// paraMap now holds exactly the parameter names used in the returned clause, so the caller
		// must give both to the same query.
		return hql;
	}

	/**
	 * Appends the shared condition and a descending car number order, runs the query for the page
	 * from firstIndex with at most maxLength rows, and converts the rows with getVOList.
	 */
	private Collection findCorrectiveActionRequests(String number, String pn, String partType, String id, Date fromDate, Date toDate,
			String status, boolean pastDue, int firstIndex, int maxLength) throws DBAccessException {
		// A new map for each call, because the condition builder writes its parameters into it.
		HashMap paraMap = new HashMap();
		String hql = "from CorrectiveActionRequest car"
				+ getCorrectiveActionRequestCondition(number, pn, partType, id, fromDate, toDate, status, pastDue, paraMap)
				+ " order by car.carNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, paraMap, firstIndex, maxLength));
	}

	/**
	 * Uses the same condition as findCorrectiveActionRequests but no ordering, so the total agrees
	 * with the pages.
	 */
	private int getCorrectiveActionRequestsCount(String number, String pn, String partType, String id, Date fromDate, Date toDate,
			String status, boolean pastDue) throws DBAccessException {
		HashMap paraMap = new HashMap();
		String hql = "select count(*) from CorrectiveActionRequest car"
				+ getCorrectiveActionRequestCondition(number, pn, partType, id, fromDate, toDate, status, pastDue, paraMap);
		return getCount(hql, paraMap);
	}

	/**
	 * Only the vo's car number is used to find the record to delete.
	 */
	public void deleteCar(CorrectiveActionRequestVO vo) throws DBAccessException {
		deletePO(CorrectiveActionRequest.class, vo.getCarNumber());
	}

	/**
	 * With every filter null and pastDue false, the clause is just " where 1=1 ", so every record
	 * is paged.
	 */
	public Collection<CorrectiveActionRequestVO> findAllCars(int firstIndex, int maxLength) throws DBAccessException {
		return findCorrectiveActionRequests(null, null, null, null, null, null, null, false, firstIndex, maxLength);
	}

	public int getAllCarsCount() throws DBAccessException {
		return getCorrectiveActionRequestsCount(null, null, null, null, null, null, null, false);
	}

	/**
	 * The part number matches as a prefix and the part type exactly; a blank part type adds no
	 * condition and any type matches.
	 */
	public Collection<CorrectiveActionRequestVO> findCarsByPn(String pn, String partType, int firstIndex, int maxLength) throws DBAccessException {
		return findCorrectiveActionRequests(null, pn, partType, null, null, null, null, false, firstIndex, maxLength);
	}

	public int getCarsCountByPn(String pn, String partType) throws DBAccessException {
		return getCorrectiveActionRequestsCount(null, pn, partType, null, null, null, null, false);
	}

	/**
	 * Open CARs whose due date has passed.
	 */
	public Collection<CorrectiveActionRequestVO> findCarsByPastDue(int firstIndex, int maxLength) throws DBAccessException {
		// Fixes the status to Constant.Status.Open and sets pastDue, so a record must be open and
		// its due date earlier than now.
		return findCorrectiveActionRequests(null, null, null, null, null, null, Constant.Status.Open, true, firstIndex, maxLength);
	}

	/**
	 * Uses the same two fixed filters as findCarsByPastDue so the counts match its pages.
	 */
	public int getCarsCountByPastDue() throws DBAccessException {
		return getCorrectiveActionRequestsCount(null, null, null, null, null, null, Constant.Status.Open, true);
	}

	/**
	 * Status is the only filter and is compared exactly after trimming.
	 */
	public Collection<CorrectiveActionRequestVO> findCarsByStatus(String status, int firstIndex, int maxLength) throws DBAccessException {
		return findCorrectiveActionRequests(null, null, null, null, null, null, status, false, firstIndex, maxLength);
	}

	public int getCarsCountByStatus(String status) throws DBAccessException {
		return getCorrectiveActionRequestsCount(null, null, null, null, null, null, status, false);
	}

	/**
	 * The free search takes every filter except status and past due, which stay null and false.
	 */
	public Collection<CorrectiveActionRequestVO> findCars(String carNumber, String pn, String partType, String id, Date fromDate,
			Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		return findCorrectiveActionRequests(carNumber, pn, partType, id, fromDate, toDate, null, false, firstIndex, maxLength);
	}

	/**
	 * Takes the same filter values as findCars and must be given them for the total to match its
	 * pages.
	 */
	public int getCarsCount(String carNumber, String pn, String partType, String id, Date fromDate, Date toDate) throws DBAccessException {
		return getCorrectiveActionRequestsCount(carNumber, pn, partType, id, fromDate, toDate, null, false);
	}

	/**
	 * The car number matches as a prefix here, so several cars can come back, unlike findCarByPk.
	 */
	public Collection<CorrectiveActionRequestVO> findCarsByCarNumber(String carNumber, int firstIndex, int maxLength) throws DBAccessException {
		return findCorrectiveActionRequests(carNumber, null, null, null, null, null, null, false, firstIndex, maxLength);
	}

	public int getCarsCountByCarNumber(String carNumber) throws DBAccessException {
		return getCorrectiveActionRequestsCount(carNumber, null, null, null, null, null, null, false);
	}
}
