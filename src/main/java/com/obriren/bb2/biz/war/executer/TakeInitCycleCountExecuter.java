/*
 * Starts an initial cycle count for a part class. The constructor appends checkers and a filter
 * that upper-cases the agent's part class, and normalizes the agent's description and order.
 * execute() passes the agent and the legal name to PhysicalInventoryDao.takeInitCycleCount and
 * returns the worksheet number it reports as an Integer.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.war.checker.CycleWorkSheetExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.TakeCycleCountAgent;
import com.obriren.bb2.common2.BB2Account;

public class TakeInitCycleCountExecuter extends Executer{
	private PhysicalInventoryDao dao = null;
	private TakeCycleCountAgent agent = null;
	public TakeInitCycleCountExecuter(TakeCycleCountAgent agent,BB2Account account) throws BizException {
		super(account);
		this.append(new NotNullChecker("TAKE_CYCLE_COUNT_AGENT", agent))
			.append(new NotEmptyStringChecker("TAKE_CYCLE_COUNT_AGENT", agent.getPartClass()))
			.append(new ToUpcaseTextFilter(agent, "TAKE_CYCLE_COUNT_AGENT", 
					"setPartClass", agent.getPartClass()));
		
		// Only a positive worksheet number is checked for existence; zero or below adds no
		// checker.
		if (agent.getWorkSheetNumber() > 0) {
			this.append(new CycleWorkSheetExistChecker("CYCLE_WORK_SHEET", 
					new Integer(agent.getWorkSheetNumber()), false));
		}
		// A null description becomes "" and any other is trimmed, so the DAO never receives null.
		agent.setDescription(agent.getDescription() == null ? "" : agent.getDescription().trim());
		// A null or blank order falls back to LOCATION.
		if (agent.getOrderBy() == null || "".equals(agent.getOrderBy().trim())) {
			agent.setOrderBy("LOCATION");
		}
		dao = new PhysicalInventoryDao(this.getAccount());
		this.agent = agent;
	}
	
	public Object execute() throws BizException {
		try {
			int wsNumber = dao.takeInitCycleCount(agent, this.getLegalName());
			return new Integer(wsNumber);
		}catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}
}
