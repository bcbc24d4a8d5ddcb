/*
 * Deletes a list of work order item issues one by one through the single delete executer,
 * reporting TRUE when done.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;

public class BatchDeleteWorkOrderItemIssueExecuter extends Executer {
	/**
	 * The constructor copies the caller's keys into this list, so a null or empty argument leaves
	 * it empty.
	 */
	private ArrayList<WorkOrderItemIssuePK> items = new ArrayList<WorkOrderItemIssuePK>();

	public BatchDeleteWorkOrderItemIssueExecuter(ArrayList<WorkOrderItemIssuePK> items, BB2Account account)
			throws BizException {
		super(account);
		if (items != null && !items.isEmpty()) {
			this.items.addAll(items);
		}
	}

	@Override
	public Object execute() throws BizException {
		// Deletes run in list order and an exception stops the rest; TRUE is returned even when
		// there was nothing to delete.
		if (!items.isEmpty()) {
			for (WorkOrderItemIssuePK pk : items) {
				new DeleteWorkOrderItemIssueExecuter(pk,this.getAccount()).execute();
			}
		}
		return Boolean.TRUE;
	}
}
