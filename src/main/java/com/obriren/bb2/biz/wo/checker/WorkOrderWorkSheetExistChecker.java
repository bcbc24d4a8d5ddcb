/*
 * Checks a work sheet's presence in the database against an expectation: existence by default, or
 * absence when the three-argument constructor is given false. execute casts the value to
 * WorkOrderWorkSheetPK, delegates the query to checkDB, and throws a BizException on a mismatch.
 * Both errors use WORK_WORK_SHEET as the name and 'sheetNumber.cartType.employeeId' as the
 * argument.
 */
package com.obriren.bb2.biz.wo.checker;

import com.obriren.bb2.access.dao.WorkOrderWorkSheetDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderWorkSheetPK;

import org.apache.log4j.Logger;

public class WorkOrderWorkSheetExistChecker extends NotNullChecker{
	private static Logger logger = Logger.getLogger(WorkOrderWorkSheetExistChecker.class);

	private boolean existIsMyWish = true;

	public WorkOrderWorkSheetExistChecker(String name, WorkOrderWorkSheetPK value){
		// Delegates so that both constructors share one initialisation path, with existence
		// required by default.
		this(name, value, true);
	}	

	public WorkOrderWorkSheetExistChecker(String name, WorkOrderWorkSheetPK value, boolean existIsMyWish){
		super(name, value);

		this.existIsMyWish = existIsMyWish;
	}

	public void execute() throws BizException{

		super.execute();
		WorkOrderWorkSheetPK pk = (WorkOrderWorkSheetPK)(this.getValue());
		boolean isExist = false;
		
		isExist = checkDB(pk);
		
		// For example, with existIsMyWish false and a matching row present, the second branch
		// throws WORK_WORK_SHEET_HAS_EXIST.
		if (this.existIsMyWish && !isExist){
			logger.debug("## WorkOrderWorkSheetExistChecker " +this.getName()+ " " +pk+ " not exist");			
			throw new BizException("WORK_WORK_SHEET", BIZReason.WORK_WORK_SHEET_NOT_EXIST, pk.getWorkSheetNumber()+"."+pk.getCartType()+"."+pk.getEmployeeId());			
		}else if ( (!this.existIsMyWish) && isExist){
			logger.debug("## WorkOrderWorkSheetExistChecker " +this.getName()+ " " +pk+ " has exist");
			throw new BizException("WORK_WORK_SHEET", BIZReason.WORK_WORK_SHEET_HAS_EXIST, pk.getWorkSheetNumber()+"."+pk.getCartType()+"."+pk.getEmployeeId());
		}

	}

	/**
	 * Isolates the DAO call so that a DBAccessException is converted to a BizException with reason
	 * CHECK_OBJECT_EXIST_ERROR, which keeps database exception handling out of execute.
	 */
	private boolean checkDB(WorkOrderWorkSheetPK pk) throws BizException{

		boolean isExist = false;

		try{
			isExist = new WorkOrderWorkSheetDao(getAccount()).isWorkOrderWorkSheetExistent(pk);
		}catch(DBAccessException ex){
			throw new BizException(ex, "WORK_WORK_SHEET", BIZReason.CHECK_OBJECT_EXIST_ERROR);
		}

		return isExist;
	}


}
