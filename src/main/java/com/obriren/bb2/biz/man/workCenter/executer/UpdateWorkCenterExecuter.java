/*
 * Saves edits to an existing work center. The constructor queues a non-null check on the VO and a
 * non-empty check on its id, upper-case filters for the id, description and department that write
 * back through the named setters, and a WorkCenterExistChecker on the id. It then stamps the last
 * change date. execute loads the stored record by id, copies the VO onto it, saves it and returns
 * a fresh read; a database failure becomes SAVE_TO_DB_ERROR.
 */
package com.obriren.bb2.biz.man.workCenter.executer;

import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkCenter;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class UpdateWorkCenterExecuter extends Executer {

	private WorkCenterVO vo;
	private WorkCenterDao dao = null;

	public UpdateWorkCenterExecuter(WorkCenterVO wcVo, BB2Account account)
			throws BizException {
		setAccount(account);

		// The values given to each checker and filter are read here at construction, not when they
		// run, so the exist checker receives the id as passed in.
		append(new NotNullChecker("WORK_CENTER_VO", wcVo))
				.append(
						new NotEmptyStringChecker("WORK_CENTER_NUMBER", wcVo
								.getWorkCenterId()))
				.append(
						new ToUpcaseTextFilter(wcVo, "WORK_CENTER_NUMBER",
								"setWorkCenterId", wcVo.getWorkCenterId()))
				.append(
						new ToUpcaseTextFilter(wcVo,
								"WORK_CENTER_DESCRIPTION", "setDescription", wcVo.getDescription()))
				.append(
						new ToUpcaseTextFilter(wcVo,
								"WORK_CENTER_DEPARTMENT", "setDepartment", wcVo.getDepartment()))
				.append(		
						new WorkCenterExistChecker("WORK_CENTER_ID", wcVo
								.getWorkCenterId(), true));

		// The change date is taken when the executer is built, not when execute runs.
		wcVo.setLastChangeDate(new Date());
		this.dao = new WorkCenterDao(this.getAccount());
		this.vo = wcVo;
	}

	public Object execute() throws BizException {
		WorkCenterVO result = null;
		try {
			WorkCenter po = this.dao.getWorkCenterPoById(this.vo
					.getWorkCenterId());
			PVFactory.getInstance().copyVOToPO(this.vo, po);
			dao.updateWorkCenter(po);
			// The re-read returns the stored state rather than the caller's VO.
			result = this.dao.getWorkCentersById(this.vo.getWorkCenterId());
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_CENTER", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

}
