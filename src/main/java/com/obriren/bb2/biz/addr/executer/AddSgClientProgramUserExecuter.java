/*
 * Validates and creates a login user for the SG client program. The constructor registers
 * non-empty checks on the customer id, user name, password, full name and email. It adds one
 * customer checker for each id in the customer id string, then queries the DAO and throws at once
 * if the user name already exists. execute inserts the VO through the same DAO and returns its
 * result.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.SgClientProgramDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SgClientProgramUserVO;
import com.obriren.bb2.common2.BB2Account;

public class AddSgClientProgramUserExecuter extends Executer {
	
	private SgClientProgramDao dao = null;
	private SgClientProgramUserVO vo = null;

	/*
	 * construct sgclient program user object 
	 */
	public AddSgClientProgramUserExecuter(SgClientProgramUserVO vo, BB2Account account) throws BizException {
		super(account);
		this.append(new NotNullChecker("SGCLIENT_PROGRAM_USERVO", vo))
			.append(new NotEmptyStringChecker("ID", vo.getCustID()))
			.append(new NotEmptyStringChecker("USERNAME", vo.getUserName()))
			.append(new NotEmptyStringChecker("PASSWORD", vo.getPassword()))
			.append(new NotEmptyStringChecker("FULLNAME", vo.getFullName()))
			.append(new NotEmptyStringChecker("USEREMAIL", vo.getUserEmail()))
			;
		this.dao = new SgClientProgramDao(getAccount());
		// The customer id field may list several ids; BB2Util.splitStrings with "," gives the
		// array. Each element gets its own AddressIdIsCustomerChecker, so every listed id is
		// checked.
		String[] customerIds = BB2Util.splitStrings(vo.getCustID(), ",");
		for (int i = 0; i < customerIds.length; i++) {
		    this.append(new AddressIdIsCustomerChecker("ID", customerIds[i]));
		}
		try{
			if(vo != null) {    
			    // The duplicate user-name check hits the database during construction, so the
			    // exception reaches the caller before execute can be called.
			    boolean isExist = dao.isSgClientProgramUserExistent(vo.getUserName());
			    if(isExist) {
					throw new BizException("CG_CLIENT_PROGRAM_USER", BIZReason.SG_CLIENT_PROGRAM_USER_ALREADY_EXIST, vo.getUserName());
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
			return dao.addSgClientProgramUser(vo);
		}catch(DBAccessException e){
			throw new BizException(e, "VENDOR_CRITICAL_LEVEL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
	
}
