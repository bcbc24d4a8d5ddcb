/*
 * Lists work-order items that can be assembled. The constructor validates the options with a
 * NotNullChecker, defaults the to-date to seven days ahead and forces by-on-hand mode. execute
 * then loads the initial results from WareHouseReceiverDao and removes rows in place before
 * returning the same list.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.WorkOrderItemCanAssyAgent;
import com.obriren.bb2.common.WorkOrderItemCanAssyResult;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public class ListWorkOrderItemCanAssyExecuter extends Executer {

	private WorkOrderItemCanAssyAgent agent = null;
	private WareHouseReceiverDao dao = null;
	public ListWorkOrderItemCanAssyExecuter(WorkOrderItemCanAssyAgent agent, BB2Account account) throws BizException {
		super(account);
		dao = new WareHouseReceiverDao(getAccount());
		this.append(new NotNullChecker("WORK_ORDER_ITEM_CAN_ASSY_OPTIONS", agent));
		if (agent.getToDate() == null) {
			agent.setToDate(BB2Util.getDateAfter(7));
		}
		this.agent = agent;
		// Set unconditionally, so execute sees by-on-hand mode unless the agent is changed later.
		this.agent.setByOnHand(true);
	}

	public Object execute() throws BizException {
		
		try {
			List list = dao.getInitWorkOrderItemCanAssyResults(agent);
			if (!list.isEmpty()) {
				Iterator i = list.iterator();
				while (i.hasNext()) {
					WorkOrderItemCanAssyResult v = (WorkOrderItemCanAssyResult)i.next();
					// Removes a row only when available quantity is below one and, in by-on-hand
					// mode, max assembly quantity is also below one; avail 0.5 with max 2 stays,
					// avail 0.5 with max 0 goes.
					if (v.getAvialQty().compareTo(BigDecimal.ONE) < 0 && 
							(!agent.isByOnHand() || v.getMaxAssyQty().compareTo(BigDecimal.ONE) < 0)) {
						i.remove();
					}
				}
			}
			
			return list;
			
		} catch (Exception e) {
			throw new BizException(e);
		}
	}
}
