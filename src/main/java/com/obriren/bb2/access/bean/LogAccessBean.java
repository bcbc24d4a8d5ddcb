/*
 * Exposes the operation log to callers of LogBox: paged finders over logged user actions, matching
 * counts, lookup by key, and IP address information. Each method builds a fresh LogDao bound to
 * the account from getBB2Account(), makes one DAO call and returns its result unchanged. Only
 * DBAccessException is caught, and it is rethrown as InvokeException with the original kept as the
 * cause; unchecked exceptions pass through as they are. Every paged finder has a count method with
 * matching filters, so a caller can size its pages.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.LogDao;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.IpAddressVO;
import com.obriren.bb2.common.OperationLogVO;
import com.obriren.bb2.common.box.LogBox;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;

/**
 * Server side of the operation log: finders and counts over the users' logged actions.
 * Each call uses a new DAO or executer bound to the current account; DAO and business failures
 * both come out as InvokeException.
 */
public class LogAccessBean extends BasicBean implements LogBox {
	/**
	 * The account goes to BasicBean. Every method asks getBB2Account() for it on each call, so
	 * each LogDao is bound to the account BasicBean hands back.
	 */
	public LogAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Total row count behind findAllLogs. Pair the two to work out paging: for example, 45 rows at
	 * 20 per page gives 3 pages.
	 */
	@Override
	public int getAllLogsCount() throws InvokeException {
		// A new DAO per call means this bean keeps no DAO instance between calls.
		try {
			return new LogDao(getBB2Account()).getAllLogsCount();
		} catch (DBAccessException e) {
			// Wrapping keeps the DBAccessException as the cause, so callers handle one checked
			// type, InvokeException, for data failures.
			throw new InvokeException(e);
		}
	}

	/**
	 * startIndex and maxResults go to the DAO unchanged. The bean does no range check, so zero or
	 * negative values reach the query as given.
	 */
	@Override
	public Collection<OperationLogVO> findAllLogs(int startIndex, int maxResults) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).findAllLogs(startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The logId, null included, is passed on unchecked, and the DAO's result comes back as is.
	 */
	@Override
	public OperationLogVO findLogByPk(Long logId) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).findLogByPk(logId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Combined search. Every filter argument is forwarded in the same order, so the DAO decides
	 * how null or blank filters are treated.
	 */
	@Override
	public Collection<OperationLogVO> findLogs(String userName, String name, boolean initRootAttributes, String remoteUser, String action, String target, Date startDate, Date endDate, int startIndex, int maxResults) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).findLogs(userName, name, initRootAttributes, remoteUser, action, target, startDate, endDate, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findLogs. Its boolean sits where findLogs has initRootAttributes and the other
	 * filters match, so the total lines up with the found rows only when both calls get the same
	 * values.
	 */
	@Override
	public int getLogsCount(String userName, String name, boolean same, String remoteUser, String action, String target, Date startDate, Date endDate) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).getLogsCount(userName, name, same, remoteUser, action, target, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finder by user name; getLogsCountByUserName gives the total for the same name.
	 */
	@Override
	public Collection<OperationLogVO> findLogsByUserName(String userName, int startIndex, int maxResults) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).findLogsByUserName(userName, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getLogsCountByUserName(String userName) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).getLogsCountByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The name is forwarded to the DAO's true-name finder; pair it with getLogsCountByTrueName for
	 * paging.
	 */
	@Override
	public Collection<OperationLogVO> findLogsByTrueName(String name, int startIndex, int maxResults) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).findLogsByTrueName(name, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getLogsCountByTrueName(String name) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).getLogsCountByTrueName(name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Finder by last name, paged like the others; its total comes from getLogsCountByLastName.
	 */
	@Override
	public Collection<OperationLogVO> findLogsByLastName(String lastName, int startIndex, int maxResults) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).findLogsByLastName(lastName, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getLogsCountByLastName(String lastName) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).getLogsCountByLastName(lastName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * findAllEmployeeLogs and findAllNotEmployeeLogs split the log by the DAO's employee test, and
	 * each has its own count method.
	 */
	@Override
	public Collection<OperationLogVO> findAllEmployeeLogs(int startIndex, int maxResults) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).findAllEmployeeLogs(startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllEmployeeLogsCount() throws InvokeException {
		try {
			return new LogDao(getBB2Account()).getAllEmployeeLogsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OperationLogVO> findAllNotEmployeeLogs(int startIndex, int maxResults) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).findAllNotEmployeeLogs(startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllNotEmployeeLogsCount() throws InvokeException {
		try {
			return new LogDao(getBB2Account()).getAllNotEmployeeLogsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters on the logged action string; getLogsCountByAction takes the same string.
	 */
	@Override
	public Collection<OperationLogVO> findLogsByAction(String action, int startIndex, int maxResults) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).findLogsByAction(action, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getLogsCountByAction(String action) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).getLogsCountByAction(action);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters on the logged target string; getLogsCountByTarget takes the same string.
	 */
	@Override
	public Collection<OperationLogVO> findLogsByTarget(String target, int startIndex, int maxResults) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).findLogsByTarget(target, startIndex, maxResults);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getLogsCountByTarget(String target) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).getLogsCountByTarget(target);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up information for a client IP string through the same LogDao. The string is passed on
	 * without any check here.
	 */
	@Override
	public IpAddressVO getIpAddressInfo(String clientIpAddress) throws InvokeException {
		try {
			return new LogDao(getBB2Account()).getIpAddressInfo(clientIpAddress);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
