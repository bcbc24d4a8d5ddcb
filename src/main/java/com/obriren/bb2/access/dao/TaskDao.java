package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.LogTask;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Task;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.LogTaskVO;
import com.obriren.bb2.common.TaskVO;
import com.obriren.bb2.common2.BB2Account;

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
		return (TaskVO) PVFactory.getInstance().getVO(po);
	}

	public Task getTaskPo(Long ii) throws DBAccessException {
		return (Task) this.findPoByPk(Task.class, ii);
	}

	public List<TaskVO> findAllTasks(int firstRecord, int maxRecord) throws DBAccessException {
		return (List<TaskVO>) PVFactory.getInstance().getVOList(this.query("from Task t order by t.ii", firstRecord, maxRecord));
	}

	/**
	 * Writes the log of one task run.
	 */
	public LogTaskVO addLogTask(LogTaskVO vo) throws DBAccessException {
		LogTask po = (LogTask) PVFactory.getInstance().getPO(vo);
		return (LogTaskVO) PVFactory.getInstance().getVO((LogTask) this.add(po, null));
	}
}
