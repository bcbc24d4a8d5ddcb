/*
 * Records an employee's labor against one open work order item as a time detail row. The
 * constructor queues a not-null check on the agent and an employee-exists check. It then reads the
 * work order and the item through WorkOrderDao and throws at once if either is missing or not
 * open. execute builds the row from the agent's hours, cost and comments plus the item's part
 * data, inserts it and returns the new row's id.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkOrderItemTimeDetail;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EmployeeLaborAgent;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

public class AddEmployeeLaborExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddEmployeeLaborExecuter.class);
	private WorkOrderDao dao=null;
	private EmployeeLaborAgent agent=null;
	/**
	 * Fixed work instruction sequence written on every labor row this class creates.
	 */
	private final String seqNumber="000";
	private WorkOrderItemVO itemVO=null;
	public AddEmployeeLaborExecuter(EmployeeLaborAgent agent,BB2Account account) throws BizException{
		setAccount(account);
		dao=new WorkOrderDao(getAccount());
		
		append(new NotNullChecker("EMPLOYEE_LABOR", agent));
		WorkOrderItemPK itemPk=new WorkOrderItemPK(agent.getWorkOrderNumber(),agent.getWorkOrderItemNumber());
		append(new EmployeeIdExistChecker("EMPLOYEE_ID", agent.getEmployeeId()));		
			try {
				String status=dao.getWorkOrderStatus(agent.getWorkOrderNumber());
				// The status comparison ignores case, so "open" passes. Any other non-null value
				// is rejected as not open, and a null status means the work order does not exist.
				if (status!=null&&!status.equalsIgnoreCase("OPEN"))
					throw new BizException("WORK_ORDER", BIZReason.WORK_ORDER_NOT_OPEN,agent.getWorkOrderNumber());
				else if(status==null)
					throw new BizException("WORK_ORDER", BIZReason.WORK_ORDER_NOT_EXIST,agent.getWorkOrderNumber());
				itemVO=dao.getWorkOrderItemById(itemPk);
				if (itemVO==null){
					throw new BizException("WORK_ORDER", BIZReason.WORK_ORDER_ITEM_NOT_EXIST,agent.getWorkOrderNumber()+"."+agent.getWorkOrderItemNumber());
				}
				// The item check is looser than the order check: a null item status passes, and
				// only a non-null value other than OPEN is rejected.
				status=itemVO.getStatus();
				if (status!=null&&!status.equalsIgnoreCase("OPEN"))
					throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_OPEN,agent.getWorkOrderNumber()+"."+agent.getWorkOrderItemNumber());
				
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
		
		// Assigned last, so it is set only once every check above has passed.
		this.agent=agent;
	}

	@Override
	public Object execute() throws BizException {
		if (agent==null||itemVO==null)
			return null;
		try {
			WorkOrderItemTimeDetail d=new WorkOrderItemTimeDetail();
			// The row starts from the values a fresh WorkOrderItemTimeDetailVO carries, so any
			// field not set below keeps those defaults.
			PVFactory.getInstance().copyVOToPO(new WorkOrderItemTimeDetailVO(), d);
			d.setWorkOrderNumber(agent.getWorkOrderNumber());
			d.setWorkOrderItemNumber(agent.getWorkOrderItemNumber());
			d.setWorkInstructionSequence(seqNumber);
			d.setComments(agent.getComments());
			d.setEmployeeId(agent.getEmployeeId());
			// The stored employee name is looked up from the id at insert time, while
			// lastChangeUser is the current account's legal name.
			d.setEmployee(CommonUtil.getLegalNameByEmployeeID(getAccount(), agent.getEmployeeId()));
			d.setCost(agent.getCost());
			d.setDescription(itemVO.getDescription());
			d.setHours(agent.getHours());
			d.setLastChangeDate(new Date());
			d.setLastChangeUser(getLegalName());
			d.setModelNumber(itemVO.getModelNumber());
			d.setPartFrom(itemVO.getPartFrom());
			d.setPartNumber(itemVO.getPartNumber());
			d.setPartType(itemVO.getPartType());
			// Labor rows always get quantity one, an empty work center and the labor-cost flag
			// set.
			d.setQty(BigDecimal.ONE);
			d.setRevision(itemVO.getRevision());
			d.setUnit(itemVO.getUnit());
			d.setWorkCenter("");
			d.setEmployeeLaborCost(true);
			// The DAO returns the persisted row, and its generated ii is what execute returns.
			d=dao.addWorkOrderItemTimeDetailPo(d);
			
			return d.getIi();
		} catch (DBAccessException e) {
			throw new BizException(e);
		} 
	}

}
