/*
 * Validates and adds a vendor critical level. The constructor registers null and non-empty checks.
 * It then asks CustomerVendorTypeDao whether the level already exists and throws at once if so.
 * execute inserts the VO through the same DAO and returns its result.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.CustomerVendorTypeDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.common2.BB2Account;

public class AddVendorCriticalLevelExecuter extends Executer {
	
	private CustomerVendorTypeDao dao = null;
    private String criticalLevel=null;
	private VendorCriticalLevelVO vo = null;

	/*
	 * constuct vendor critical level object 
	 */
	public AddVendorCriticalLevelExecuter(VendorCriticalLevelVO vo, BB2Account account) throws BizException {
		super(account);
		this.append(new NotNullChecker("Vendor_Critical_LevelVO", vo))
			.append(new NotEmptyStringChecker("CRITICAL_LEVEL", vo.getCriticalLevel()))
			;
		dao = new CustomerVendorTypeDao(getAccount());
		try{
			if(vo != null) {
				// The level is looked up exactly as given, with no trimming or case change.
				criticalLevel = vo.getCriticalLevel();
			    boolean isExist = dao.isVendorCriticalLevelExist(criticalLevel);
			    if(isExist) {
					throw new BizException("VENDOR_CRITICAL_LEVEL", BIZReason.VENDOR_CATALOG_ALREADY_EXIST, criticalLevel);
				}
			}
		}catch(DBAccessException e){
			throw new BizException(e);
		}
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try{
			return dao.addVendorCriticalLevel(vo);
		}catch(DBAccessException e){
			// Insert failures are wrapped as a save error under the VENDOR_CRITICAL_LEVEL key.
			throw new BizException(e, "VENDOR_CRITICAL_LEVEL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
	
}
