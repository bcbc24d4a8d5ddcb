/*
 * Stores and reads operation log entries through the BaseDao helpers. Each public finder builds an
 * HQL where fragment and a map of named parameters. It hands them either to the private findLogs,
 * which adds newest-first ordering, pages the rows and turns them into value objects through
 * PVFactory, or to the private getLogsCount, which runs count(*) on the same fragment. Each find
 * method and its count twin build the same condition, so a page and its total agree.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.IpAddress;
import com.obriren.bb2.access.po.OperationLog;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.IpAddressVO;
import com.obriren.bb2.common.OperationLogVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * DAO for the users' operation log.
 */
public class LogDao extends BaseDao {

	public LogDao(BB2Account account) {
		super(account);
	}

	/**
	 * Stores one log entry; an entry without a time is stamped with the current time.
	 */
	public void addLogPo(OperationLog po) throws DBAccessException {
		if (po.getActionTime() == null)
			po.setActionTime(new Date());
		add(po, null);
	}

	/** Entries of employees carry type 0. */
	private static final String EMPLOYEE = " ol.type = 0 ";
	/**
	 * The opposite filter to EMPLOYEE, used by the finders that want every entry not written by an
	 * employee.
	 */
	private static final String NOT_EMPLOYEE = " ol.type <> 0 ";
	/**
	 * Only the list queries append this; getLogsCount leaves it off because the count needs no
	 * ordering.
	 */
	private static final String ORDER = " order by ol.actionTime desc ";

	/**
	 * The where argument must be a complete condition, since it is placed straight after "where".
	 * firstIndex and maxLength are passed through for paging.
	 */
	private List findLogs(String where, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from OperationLog ol where " + where + ORDER;
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	/**
	 * Takes the same where fragment and map as findLogs, so the count is the total behind the
	 * paged list.
	 */
	private int getLogsCount(String where, HashMap map) throws DBAccessException {
		return getCount("select count(*) from OperationLog ol where " + where, map);
	}

	/**
	 * Trims the text and wraps it in % so it matches anywhere in the field. For example "  bob "
	 * becomes "%bob%", and null becomes "%%".
	 */
	private String like(String text) {
		return "%" + (text == null ? "" : text.trim()) + "%";
	}

	/**
	 * Counts through getObjectCount with no condition, so it should equal the total behind
	 * findAllLogs.
	 */
	public int getAllLogsCount() throws DBAccessException {
		return getObjectCount("OperationLog");
	}

	public List findAllLogs(int firstIndex, int maxLength) throws DBAccessException {
		// " 1 = 1 " is a condition that always holds, so the generated "where" clause stays valid
		// when there is no filter.
		return findLogs(" 1 = 1 ", new HashMap(), firstIndex, maxLength);
	}

	public OperationLogVO findLogByPk(Long logId) throws DBAccessException {
		return (OperationLogVO) findByPk(OperationLog.class, logId);
	}

	/**
	 * Filters on user name, true name, action, target and comment (each a part of the text, empty
	 * matches all) and on the time range; employee picks the entries of employees (type 0) or of
	 * the others.
	 */
	private String getLogsWhere(String userName, String trueName, boolean employee, String action,
			String target, String comment, Date startDate, Date endDate, HashMap map) {
		// Starting from the type filter lets every later condition begin with " and".
		StringBuffer where = new StringBuffer(employee ? EMPLOYEE : NOT_EMPLOYEE);
		// Each row holds the entity property, the named parameter and the value to match.
		String[][] texts = { { "userName", "USER_NAME", userName }, { "trueName", "TRUE_NAME", trueName },
				{ "action", "ACTION", action }, { "target", "TARGET", target }, { "comment", "COMMENTS", comment } };
		for (int i = 0; i < texts.length; i++) {
			// A null or blank text adds no clause. For example, userName "ann" with employee true
			// and the rest null gives " ol.type = 0  and ol.userName like :USER_NAME" with
			// USER_NAME bound to "%ann%".
			if (texts[i][2] != null && texts[i][2].trim().length() > 0) {
				where.append(" and ol." + texts[i][0] + " like :" + texts[i][1]);
				map.put(texts[i][1], like(texts[i][2]));
			}
		}
		// Both date bounds are inclusive, and a null bound leaves that side of the range open.
		if (startDate != null) {
			where.append(" and ol.actionTime >= :START_DATE");
			map.put("START_DATE", startDate);
		}
		if (endDate != null) {
			where.append(" and ol.actionTime <= :END_DATE");
			map.put("END_DATE", endDate);
		}
		return where.toString();
	}

	public List findLogs(String userName, String trueName, boolean employee, String action, String target,
			String comment, Date startDate, Date endDate, int firstIndex, int maxLength) throws DBAccessException {
		// getLogsWhere fills this map as a side effect, so each query needs a fresh one.
		HashMap map = new HashMap();
		String where = getLogsWhere(userName, trueName, employee, action, target, comment, startDate, endDate, map);
		return findLogs(where, map, firstIndex, maxLength);
	}

	public int getLogsCount(String userName, String trueName, boolean employee, String action, String target,
			String comment, Date startDate, Date endDate) throws DBAccessException {
		HashMap map = new HashMap();
		String where = getLogsWhere(userName, trueName, employee, action, target, comment, startDate, endDate, map);
		return getLogsCount(where, map);
	}

	private HashMap textMap(String text) {
		HashMap map = new HashMap();
		// Every single-field finder below binds its value to :TEXT, so one map builder serves all
		// of them.
		map.put("TEXT", like(text));
		return map;
	}

	public List findLogsByUserName(String userName, int firstIndex, int maxLength) throws DBAccessException {
		// This match has no type filter, so it covers employees and non-employees alike.
		return findLogs(" ol.userName like :TEXT ", textMap(userName), firstIndex, maxLength);
	}

	public int getLogsCountByUserName(String userName) throws DBAccessException {
		return getLogsCount(" ol.userName like :TEXT ", textMap(userName));
	}

	public List findLogsByTrueName(String trueName, int firstIndex, int maxLength) throws DBAccessException {
		// Matches trueName only among employee entries. findLogsByLastName runs the same match on
		// the other entries.
		return findLogs(EMPLOYEE + " and ol.trueName like :TEXT ", textMap(trueName), firstIndex, maxLength);
	}

	public int getLogsCountByTrueName(String trueName) throws DBAccessException {
		return getLogsCount(EMPLOYEE + " and ol.trueName like :TEXT ", textMap(trueName));
	}

	/**
	 * Entries of users that are not employees, by the name they logged with.
	 */
	public List findLogsByLastName(String lastName, int firstIndex, int maxLength) throws DBAccessException {
		return findLogs(NOT_EMPLOYEE + " and ol.trueName like :TEXT ", textMap(lastName), firstIndex, maxLength);
	}

	public int getLogsCountByLastName(String lastName) throws DBAccessException {
		return getLogsCount(NOT_EMPLOYEE + " and ol.trueName like :TEXT ", textMap(lastName));
	}

	public List findAllEmployeeLogs(int firstIndex, int maxLength) throws DBAccessException {
		return findLogs(EMPLOYEE, new HashMap(), firstIndex, maxLength);
	}

	public int getAllEmployeeLogsCount() throws DBAccessException {
		return getLogsCount(EMPLOYEE, new HashMap());
	}

	public List findAllNotEmployeeLogs(int firstIndex, int maxLength) throws DBAccessException {
		return findLogs(NOT_EMPLOYEE, new HashMap(), firstIndex, maxLength);
	}

	public int getAllNotEmployeeLogsCount() throws DBAccessException {
		return getLogsCount(NOT_EMPLOYEE, new HashMap());
	}

	public List findLogsByAction(String action, int firstIndex, int maxLength) throws DBAccessException {
		return findLogs(" ol.action like :TEXT ", textMap(action), firstIndex, maxLength);
	}

	public int getLogsCountByAction(String action) throws DBAccessException {
		return getLogsCount(" ol.action like :TEXT ", textMap(action));
	}

	public List findLogsByTarget(String target, int firstIndex, int maxLength) throws DBAccessException {
		return findLogs(" ol.target like :TEXT ", textMap(target), firstIndex, maxLength);
	}

	public int getLogsCountByTarget(String target) throws DBAccessException {
		return getLogsCount(" ol.target like :TEXT ", textMap(target));
	}

	public IpAddressVO getIpAddressInfo(String ipAddress) throws DBAccessException {
		// The primary key of an IpAddress is the address string itself.
		return (IpAddressVO) findByPk(IpAddress.class, ipAddress);
	}
}
