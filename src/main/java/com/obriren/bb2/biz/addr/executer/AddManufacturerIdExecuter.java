/*
 * Validates and saves a new manufacturer address. The constructor registers checks that the VO
 * exists and has an id and a name, filters that upper-case both, and a check that the id is not
 * already in use. A last filter sets the last-change user from the account's user name. execute
 * inserts the VO through AddressDao and returns the DAO's result, wrapping database failures as a
 * save error under the MANUFACTURER key.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.ManufacturerIdNotExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common2.BB2Account;

/**
 * To addr manufacturer id.
 */
public class AddManufacturerIdExecuter extends Executer {
	
	private ManufacturerAddressVO vo;

	/**
     * Constructor Method.
	 * @throws BizException 
     */
	public AddManufacturerIdExecuter(ManufacturerAddressVO vo, BB2Account account ) throws BizException {
		super(account);
		// The id and name passed to the filters and checker are read here, at construction, not
		// when they are applied.
		this.append(new NotNullChecker("MANUFACTURER_ID_VO", vo))
			.append(new NotEmptyStringChecker("MANUFACTURER_ID_NUMBER", vo.getId()))
			.append(new NotEmptyStringChecker("MANUFACTURER_ID_NAME", vo.getName()))
			.append(new ToUpcaseTextFilter(vo, "MANUFACTURER_ID", "setId", vo.getId()))
			.append(new ToUpcaseTextFilter(vo, "MANUFACTURER_ID_NAME", "setName", vo.getName()))
			.append(new ManufacturerIdNotExistChecker("MANUFACTURER_ID", vo.getId()))
			.append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", this.getUserName()))
			;
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		ManufacturerAddressVO result=null;
		try {
			result = new AddressDao(this.getAccount()).addManufacturerAddress(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "MANUFACTURER", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}
	
}
