package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

/**
 * Checks whether a page of a cycle work sheet exists, or with existIsWish false, that it does not.
 */
public class CyclelWorkSheetPageNumberExistChecker extends NotNullChecker {
	
	private boolean existIsWish = true;
	
	/**
	 *	constructs a new instance of <E>CyclelWorkSheetPageNumberExistChecker<E> that expects the page to exist.
	 * 
	 * 	@param  name  the name of the property to check.
	 *	@param  value  the work sheet number and the page number to check.
	 */
	public CyclelWorkSheetPageNumberExistChecker(String name, Object[] value) {
		this(name, value, true);
	}
	
	/**
	 *	constructs a new instance of <E>CyclelWorkSheetPageNumberExistChecker<E> with the specific name and the specific value.
	 * 
	 * 	@param  name  the name of the property to check.
	 *	@param  value  the work sheet number and the page number to check.
	 *	@param  existIsWish  whether the page is expected to exist.
	 */
	public CyclelWorkSheetPageNumberExistChecker(String name, Object[] value, boolean existIsWish) {
		super(name, value);
		this.existIsWish = existIsWish;
	}
	
	/**
	 * Checks whether the page of the cycle work sheet exists as expected.
	 * 
	 * @throws  BizException throws if the value is null or too short, or the existence of the page is not as expected.
	 */
	public void execute() throws BizException {
		
		// The value must hold the sheet number then the page number, both Integer; extra elements
		// are ignored.
		Object[] value = (Object[])getValue();
		if(value==null||value.length<2) throw new BizException(new NullPointerException());

		int ws = ((Integer)value[0]).intValue();
		int page = ((Integer)value[1]).intValue();

		try{
			PhysicalInventoryDao dao = new PhysicalInventoryDao(getAccount());
			boolean isExist = dao.isCycleWorkSheetPageExist(ws, page);
			// The sheet and page are reported as "ws.page", for example sheet 12 page 3 as "12.3".
			if(isExist && !existIsWish) throw new BizException("CYCLE_WORK_SHEET_PAGE_NUMBER", BIZReason.CYCLE_WORK_SHEET_PAGE_NUMBER_HAS_EXIST, ws+"."+page);
			if(!isExist && existIsWish) throw new BizException("CYCLE_WORK_SHEET_PAGE_NUMBER", BIZReason.CYCLE_WORK_SHEET_PAGE_NUMBER_NOT_EXIST, ws+"."+page);
			return;
		}catch(DBAccessException ex){
			throw new BizException(ex);
		}
		
	}

}
