/*
 * Validates and adds a vendor group user. The constructor registers non-empty checks on the vendor
 * id, user name, password, full name and email, plus a check that the vendor id is a vendor. It
 * throws at once if VgDao already has the user name. execute inserts the VO through that DAO and
 * returns its result.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorGroupUserVO;
import com.obriren.bb2.common2.BB2Account;

public class AddVgUserExecuter extends Executer {
	
	private VgDao dao = null;
	private VendorGroupUserVO vo = null;

	/*
	 * construct vendor group user object 
	 */
	public AddVgUserExecuter(VendorGroupUserVO vo, BB2Account account) throws BizException {
		super(account);
		this.append(new NotNullChecker("SGCLIENT_PROGRAM_USERVO", vo))
			.append(new NotEmptyStringChecker("ID", vo.getVendorId()))
			.append(new NotEmptyStringChecker("USERNAME", vo.getUserName()))
			.append(new NotEmptyStringChecker("PASSWORD", vo.getPassword()))
			.append(new NotEmptyStringChecker("FULLNAME", vo.getFullName()))
			.append(new NotEmptyStringChecker("USEREMAIL", vo.getUserEmail()))
			;
		this.dao = new VgDao(getAccount());
		// Only a single vendor id is checked here; the string is not split.
		this.append(new AddressIdIsVendorChecker("ID", vo.getVendorId()));
		try{
			if(vo != null) {    
			    // This duplicate check hits the database during construction rather than in
			    // execute.
			    boolean isExist = dao.isVendorGroupUserExistent(vo.getUserName());
			    if(isExist) {
					throw new BizException("VENDOR_GROUP_USER", BIZReason.VENDOR_GROUP_USER_ALREADY_EXISTS, vo.getUserName());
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
			return dao.addVendorGroupUser(vo);
		}catch(DBAccessException e){
			throw new BizException(e, "VENDOR_GROUP_USER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
	
}
