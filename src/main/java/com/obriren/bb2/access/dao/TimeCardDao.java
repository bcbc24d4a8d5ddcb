/*
 * Reads and writes work order time cards and searches the time details kept once cards are closed,
 * converting rows to VOs through PVFactory. Each search has a paged finder and a count built from
 * the same conditions, and all finders pass through findTimeCards. Open cards are looked up by
 * work order, vendor, employee id or employee name prefix. Closed ones are looked up through
 * optional filters assembled by closeTimeCardConditions.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkOrderTimeCard;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Time cards of the employees logged on to work order sequences, one row per open log-on.
 */
public class TimeCardDao extends BaseDao {

	public TimeCardDao(BB2Account account) {
		super(account);
	}

	public boolean isTimeCardsExist(Long ii) throws DBAccessException {
		return isExist(WorkOrderTimeCard.class, ii);
	}

	/**
	 * Stores the time card under a new id and returns it as stored.
	 */
	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO vo) throws DBAccessException {
		WorkOrderTimeCard po = (WorkOrderTimeCard) PVFactory.getInstance().getPO(vo);
		// The null key lets the insert assign the id, and the VO is built from the row add returns
		// so the new id is included.
		WorkOrderTimeCard po2 = (WorkOrderTimeCard) add(po, null);
		return (WorkOrderTimeCardVO) PVFactory.getInstance().getVO(po2);
	}

	public void updateTimeCard(WorkOrderTimeCardVO vo) throws DBAccessException {
		// Loads the stored row and copies the VO onto it, unlike addTimeCard, which builds a new
		// PO from the VO.
		WorkOrderTimeCard po = (WorkOrderTimeCard) findPoByPk(WorkOrderTimeCard.class, vo.getIi());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public void deleteTimeCard(WorkOrderTimeCardVO vo) throws DBAccessException {
		deletePO(WorkOrderTimeCard.class, vo.getIi());
	}

	/**
	 * The status stored for the time card, or null when there is no such card.
	 */
	public String getOldLoginStatus(Long ii) throws DBAccessException {
		String hql = "select tc.status from WorkOrderTimeCard tc where tc.ii = :II";
		Map map = new HashMap();
		map.put("II", ii);
		return (String) queryObject(hql, map);
	}

	public WorkOrderTimeCardVO findTimeCardByPk(Long ii) throws DBAccessException {
		return (WorkOrderTimeCardVO) findByPk(WorkOrderTimeCard.class, ii);
	}

	public List findTimeCardsByWO(String workOrderNumber, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		map.put("WO", workOrderNumber);
		// Ordered by ii so paging is stable; getTimeCardsCountByWO counts the same rows.
		return findTimeCards("from WorkOrderTimeCard tc where tc.workOrderNumber = :WO order by tc.ii", map, firstIndex, maxLength);
	}

	public int getTimeCardsCountByWO(String workOrderNumber) throws DBAccessException {
		Map map = new HashMap();
		map.put("WO", workOrderNumber);
		return getCount("select count(*) from WorkOrderTimeCard tc where tc.workOrderNumber = :WO", map);
	}

	public List findTimeCardsByVendorId(String vendorId, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		map.put("VENDOR", vendorId);
		return findTimeCards("from WorkOrderTimeCard tc where tc.vendorId = :VENDOR order by tc.ii", map, firstIndex, maxLength);
	}

	/**
	 * The count for findTimeCardsByVendorId.
	 */
	public int getTimeCardsByVendorId(String vendorId) throws DBAccessException {
		Map map = new HashMap();
		map.put("VENDOR", vendorId);
		return getCount("select count(*) from WorkOrderTimeCard tc where tc.vendorId = :VENDOR", map);
	}

	public List findAllTimeCards(int firstIndex, int maxLength) throws DBAccessException {
		// The query has no named parameters, so the map is null.
		return findTimeCards("from WorkOrderTimeCard tc order by tc.ii", null, firstIndex, maxLength);
	}

	public int getAllTimeCardsCount() throws DBAccessException {
		return getCount("select count(*) from WorkOrderTimeCard tc", null);
	}

	/**
	 * Every stored card is still open, so these are all the cards of the employee.
	 */
	public List findOpenTimeCardsById(String employeeId, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		map.put("EMPLOYEE", employeeId);
		return findTimeCards("from WorkOrderTimeCard tc where tc.employeeId = :EMPLOYEE order by tc.ii", map, firstIndex, maxLength);
	}

	public int getOpenTimeCardsCountById(String employeeId) throws DBAccessException {
		Map map = new HashMap();
		map.put("EMPLOYEE", employeeId);
		return getCount("select count(*) from WorkOrderTimeCard tc where tc.employeeId = :EMPLOYEE", map);
	}

	/**
	 * The name is a prefix of the employee name.
	 */
	public List findOpenTimeCardsByEmployeeLike(String name, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// Trimmed and given a trailing %, so "ab " matches names starting with "ab" and a null
		// name matches every non-null name.
		map.put("NAME", (name == null ? "" : name.trim()) + "%");
		return findTimeCards("from WorkOrderTimeCard tc where tc.employeeName like :NAME order by tc.ii", map, firstIndex, maxLength);
	}

	public int getOpenTimeCardsCountByEmployeeLike(String name) throws DBAccessException {
		Map map = new HashMap();
		map.put("NAME", (name == null ? "" : name.trim()) + "%");
		return getCount("select count(*) from WorkOrderTimeCard tc where tc.employeeName like :NAME", map);
	}

	/**
	 * Closed time cards, kept as work order item time details. Each filter that is given narrows
	 * the search: the employee, work order and work center exactly, the department through the
	 * work centers of that department, and the days of the log-on time.
	 */
	public List findCloseTimeCards(String employeeId, String workOrderNumber, Date from, Date to, String department,
			String workCenter, int firstIndex, int maxLength) throws DBAccessException {
		Map map = new HashMap();
		// The always-true "1 = 1" lets every optional condition start with "and", and with no
		// filters given every detail is returned.
		String hql = "from WorkOrderItemTimeDetail td where 1 = 1"
				+ closeTimeCardConditions(employeeId, workOrderNumber, from, to, department, workCenter, map)
				+ " order by td.timeOn, td.ii";
		return findTimeCards(hql, map, firstIndex, maxLength);
	}

	public int getCloseTimeCardsCount(String employeeId, String workOrderNumber, Date from, Date to, String department,
			String workCenter) throws DBAccessException {
		Map map = new HashMap();
		String hql = "select count(*) from WorkOrderItemTimeDetail td where 1 = 1"
				+ closeTimeCardConditions(employeeId, workOrderNumber, from, to, department, workCenter, map);
		return getCount(hql, map);
	}

	private String closeTimeCardConditions(String employeeId, String workOrderNumber, Date from, Date to, String department,
			String workCenter, Map map) {
		// Appends one condition per given filter and puts its value into map, so the clause and
		// map must go to the same query. Text values are trimmed before use.
		String hql = "";
		if (BB2Util.isNotEmptyString(employeeId)) {
			hql += " and td.employeeId = :EMPLOYEE";
			map.put("EMPLOYEE", employeeId.trim());
		}
		if (BB2Util.isNotEmptyString(workOrderNumber)) {
			hql += " and td.workOrderNumber = :WO";
			map.put("WO", workOrderNumber.trim());
		}
		if (BB2Util.isNotEmptyString(workCenter)) {
			hql += " and td.workCenter = :WORKCENTER";
			map.put("WORKCENTER", workCenter.trim());
		}
		if (BB2Util.isNotEmptyString(department)) {
			// Work center and department may both be given; a detail then needs that work center,
			// and that work center must belong to the department.
			hql += " and td.workCenter in (select wc.workCenterId from WorkCenter wc where wc.department = :DEPARTMENT)";
			map.put("DEPARTMENT", department.trim());
		}
		if (from != null) {
			hql += " and td.timeOn >= :FROM";
			// The dates widen to whole days: from and to both set to one day take every log-on of
			// that day.
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and td.timeOn <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		return hql;
	}

	private List findTimeCards(String hql, Map map, int firstIndex, int maxLength) throws DBAccessException {
		// Converts the queried POs to VOs through PVFactory; the same path serves the time card
		// and the time detail queries.
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
}
