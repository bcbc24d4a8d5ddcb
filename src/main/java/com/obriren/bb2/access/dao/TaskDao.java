/*
 * Stores and reads scheduled tasks and the logs of their runs, converting between the VO types
 * callers pass and the PO types BaseDao persists, both ways through PVFactory. Task lookups go by
 * the ii key, which is assigned on insert. Log searches build one where clause with
 * getLogTaskWhere and share it between the paged list and its count, so both see the same rows.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.LogTask;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Task;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.LogTaskVO;
import com.obriren.bb2.common.TaskVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The scheduled tasks of the TASK table.
 */
public class TaskDao extends BaseDao {

	public TaskDao(BB2Account acnt) {
		super(acnt);
	}

	public TaskVO addTask(TaskVO vo) throws DBAccessException {
		Task po = (Task) PVFactory.getInstance().getPO(vo);
		// the key is generated on insert
		return (TaskVO) PVFactory.getInstance().getVO((Task) this.add(po, null));
	}

	public TaskVO updateTask(TaskVO vo) throws DBAccessException {
		Task po = (Task) PVFactory.getInstance().getPO(vo);
		this.update(po);
		// Converts the same PO that was just updated, so the returned VO holds what was written
		// rather than a fresh read.
		return (TaskVO) PVFactory.getInstance().getVO(po);
	}

	public Task getTaskPo(Long ii) throws DBAccessException {
		return (Task) this.findPoByPk(Task.class, ii);
	}

	public List<TaskVO> findAllTasks(int firstRecord, int maxRecord) throws DBAccessException {
		// Ordered by ii so pages taken with firstRecord and maxRecord stay stable between calls.
		return (List<TaskVO>) PVFactory.getInstance().getVOList(this.query("from Task t order by t.ii", firstRecord, maxRecord));
	}

	/**
	 * Writes the log of one task run.
	 */
	public LogTaskVO addLogTask(LogTaskVO vo) throws DBAccessException {
		LogTask po = (LogTask) PVFactory.getInstance().getPO(vo);
		return (LogTaskVO) PVFactory.getInstance().getVO((LogTask) this.add(po, null));
	}

	public void deleteTask(Long ii) throws DBAccessException {
		this.deletePO(Task.class, ii);
	}

	public boolean isTaskExist(Long ii) throws DBAccessException {
		return this.isExist(Task.class, ii);
	}

	public TaskVO getTask(Long ii) throws DBAccessException {
		return (TaskVO) this.findByPk(Task.class, ii);
	}

	public int getAllTasksCount() throws DBAccessException {
		return this.getObjectCount("Task");
	}

	/**
	 * Fills map with the named parameters the returned clause uses, so the two must go to the same
	 * query. A null name becomes "%", which keeps every name. The dates are widened to whole days,
	 * so startDate and endDate both set to one day select every run started that day.
	 */
	private String getLogTaskWhere(String name, Date startDate, Date endDate, HashMap map) {
		map.put("NAME", (name == null ? "" : name) + "%");
		String where = " where lt.name like :NAME ";
		if (startDate != null) {
			map.put("STARTDATE", BB2Util.getDateWithMinTime(startDate));
			where += " and lt.startDate >= :STARTDATE ";
		}
		if (endDate != null) {
			map.put("ENDDATE", BB2Util.getDateWithMaxTime(endDate));
			where += " and lt.startDate <= :ENDDATE ";
		}
		return where;
	}

	/**
	 * The run logs of the tasks whose name starts with name, started on the days from the first date
	 * through the second (TasksLogHomePage's date pickers).
	 */
	public List<LogTaskVO> findLogTasks(String name, Date startDate, Date endDate, int firstRecord, int maxRecord) throws DBAccessException {
		HashMap map = new HashMap();
		// Sorted by ii descending, so the largest ids come first.
		String hql = "from LogTask lt " + getLogTaskWhere(name, startDate, endDate, map) + " order by lt.ii desc ";
		return (List<LogTaskVO>) PVFactory.getInstance().getVOList(this.queryWithOutOrderBy(hql, map, firstRecord, maxRecord));
	}

	/**
	 * Uses the same where clause as findLogTasks, so the count matches the rows that are paged.
	 */
	public int getLogTasksCount(String name, Date startDate, Date endDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "select count(*) from LogTask lt " + getLogTaskWhere(name, startDate, endDate, map);
		return this.getCount(hql, map);
	}
}
