package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

/**
 * Checks whether a cycle work sheet exists, or with existIsWish false, that it does not.
 */
public class CycleWorkSheetExistChecker extends NotNullChecker {

	private boolean existIsWish = true;
	
	/**
	 *	constructs a new instance of <E>CycleWorkSheetExistChecker<E> that expects the work sheet to exist.
	 * 
	 * 	@param  name  the name of the property to check.
	 *	@param  value  the work sheet number to check.
	 */
	public CycleWorkSheetExistChecker(String name, Object value) {
		this(name, value, true);
	}
	
	/**
	 *	constructs a new instance of <E>CycleWorkSheetExistChecker<E> with the specific name and the specific value.
	 * 
	 * 	@param  name  the name of the property to check.
	 *	@param  value  the work sheet number to check.
	 *	@param  existIsWish  whether the work sheet is expected to exist.
	 */
	public CycleWorkSheetExistChecker(String name, Object value, boolean existIsWish) {
		super(name, value);
		this.existIsWish = existIsWish;
	}
	
	/**
	 * Checks whether the cycle work sheet exists as expected.
	 * 
	 * @throws  BizException throws if the value is null or the existence of the work sheet is not as expected.
	 */
	public void execute() throws BizException {
		super.execute();
		
		// The value may be any object whose text is an integer; other text throws
		// NumberFormatException.
		Integer value = Integer.valueOf(getValue().toString());

		try{
			PhysicalInventoryDao dao = new PhysicalInventoryDao(getAccount());
			boolean isExist = dao.isCycleWorkSheetExist(value);
			// Each direction has its own reason so the message tells whether the sheet was
			// expected or not.
			if(isExist && !existIsWish) throw new BizException("CYCLE_WORK_SHEET", BIZReason.CYCLE_WORK_SHEET_HAS_EXIST, value.intValue()+"");
			if(!isExist && existIsWish) throw new BizException("CYCLE_WORK_SHEET", BIZReason.CYCLE_WORK_SHEET_NOT_EXIST, value.intValue()+"");
			return;
		}catch(DBAccessException ex){
			throw new BizException(ex);
		}

	}

}
