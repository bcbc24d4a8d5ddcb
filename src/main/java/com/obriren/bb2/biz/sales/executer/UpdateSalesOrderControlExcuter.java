/*
 * Checks and fills in a sales order review control for one employee, then saves it and returns the
 * stored row. The constructor chain requires a non-empty employee id and upcases it. The employee
 * must exist and already have a control. The constructor then fills and upcases the employee's
 * real name, sets a default currency and sets a default for reviewing one's own orders. execute
 * updates the control through SalesOrderDao and reads it back by employee id.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultCurrencyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.CanReviewOwnSalesOrderDefaultFilter;
import com.obriren.bb2.biz.sales.checker.SalesOrderControlExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class UpdateSalesOrderControlExcuter extends Executer{

	/**
	 * Static, so every instance shares one logger.
	 */
	private static Logger log = Logger
	.getLogger(UpdateSalesOrderControlExcuter.class);
	
	private SalesOrderReviewVO vo=null;
	
	public UpdateSalesOrderControlExcuter(SalesOrderReviewVO vo, BB2Account account) throws BizException {
		this.setAccount(account);
		
		append(new NotNullChecker("SO_CONTROL",vo)).
		append(new NotEmptyStringChecker("EMPLOYEE_ID",vo.getEmployeeId())).
		append(new ToUpcaseTextFilter(vo,"EMPLOYEE_ID","setEmployeeId",vo.getEmployeeId())).
		append(new EmployeeIdExistChecker("EMPLOYEE_ID",vo.getEmployeeId())).
		append(new SalesOrderControlExistChecker("SO_CONTROL",vo.getEmployeeId())).
		append(new EmployeeIdToTrueNameFilter(vo, "EMPLOYEE_TRUE_NAME", "setUserName", vo.getEmployeeId())).
		append(new ToUpcaseTextFilter(vo, "EMPLOYEE_TRUE_NAME", "setUserName", vo.getUserName())).
		append(new DefaultCurrencyFilter(vo,"CURRENCY","setCurrency",vo.getCurrency())).
		append(new CanReviewOwnSalesOrderDefaultFilter(vo, "CAN_REVIEW_OWN_SALES_ORDER", "setCanReviewOwnSalesOrder", vo.getCanReviewOwnSalesOrder())) ;
		
		// Stored after the chain has been added; execute uses this same object, which the filters
		// above are given as their target.
		this.vo=vo;
		
	}
	
	@Override
	public Object execute() throws BizException {
		SalesOrderReviewVO soReviewVo=null;
		try {
			
			// A new DAO is built on each execute call, using the account set in the constructor.
			SalesOrderDao dao= new SalesOrderDao(getAccount());
			dao.updateSalesOrderControl(vo);
			// The control is re-read by employee id, so the result reflects what the database
			// holds after the update.
			soReviewVo = dao.getSalesOrderControlByEmployeeId(vo.getEmployeeId());
			log.info("###UpdateSalesOrderControlExcuter");
			return soReviewVo;
		} catch (DBAccessException ex) {
			throw new BizException(ex,"SALES_ORDER_REVIEW");
		}
	}

}
