/*
 * Returns one page of work center load rows. The dao supplies the rows for the agent, firstIndex
 * and maxlength. WorkOrderDao then supplies load and setup hours per work center, and each row
 * gets both plus their sum, with a missing id counted as zero. A null agent, a zero maxlength or a
 * null dao result makes execute return null, and DBAccessException becomes BizException.
 */
package com.obriren.bb2.biz.man.workCenter.executer;

import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkCenterLoadAgent;
import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ListWorkCenterLoadExecuter extends Executer {
	private static Logger logger=  Logger.getLogger(ListWorkCenterLoadExecuter.class);
	private WorkCenterDao dao = null;
	private WorkOrderDao woDao = null;
	private WorkCenterLoadAgent agent = null;
	private int firstIndex = 0;
	private int maxlength = 0;

	public ListWorkCenterLoadExecuter(WorkCenterLoadAgent agent, int firstIndex, int maxLength, BB2Account account)
			throws BizException {
		// The account is set before the daos are built so that they receive it.
		setAccount(account);
		this.dao = new WorkCenterDao(getAccount());
		this.woDao = new WorkOrderDao(getAccount());

		append(new NotNullChecker("WORK_CENTER_LOAD_AGENT", agent));
		this.agent = agent;
		this.firstIndex = firstIndex;
		this.maxlength = maxLength;
	}

	/**
	 * 
	 * @return List<WorkCenterLoadListResult> resultList or null
	 * @throws BizException
	 */
	public Object execute() throws BizException {
		if (this.agent == null) {
			return null;
		}

		// Only exactly zero is short-circuited; any other value, negative included, goes on to the
		// dao.
		if (this.maxlength == 0) {
			return null;
		}
		try {
			List results = this.dao.findWorkCenterLoadListRestuls(this.agent,
					this.firstIndex, this.maxlength);
			if (results == null) {
				return null;
			}
			// load and setup hours per work center
			ArrayList maps =woDao.getWorkCenterLoads(this.agent);
			// Index 0 holds load hours and index 1 holds setup hours, both keyed by work center
			// id, so the returned list needs at least two maps.
			Map loads = (Map)maps.get(0);
			Map setups=(Map)maps.get(1);
			// fill up.
			Iterator it = results.iterator();
			while (it.hasNext()) {
				WorkCenterLoadListResult result = (WorkCenterLoadListResult) it
						.next();
				BigDecimal load = (BigDecimal) loads.get(result.getWorkCenter());
				BigDecimal setup=(BigDecimal) setups.get(result.getWorkCenter());
				if (load == null) {
					load = BigDecimal.ZERO;
				}
				if (setup==null){
					setup=BigDecimal.ZERO;
				}

				result.setLoadHrs(load);
				result.setSetupHrs(setup);
				// For example, 6.5 load hours with no setup entry gives setup 0 and total 6.5.
				result.setTotalHrs(load.add(setup));
			}
			return results;
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}

	}

}
