/*
 * Updates an existing user's record and role set. The constructor does all validation: at least
 * one role, the user must exist, and the duplicate-account check must pass. For a self-edit it
 * also confirms the caller is that user, stamps the password change date and enforces the
 * company's minimum password length. execute then copies the VO onto the loaded row, saves it,
 * replaces the roles and clears the cached security and account data for that user.
 */
package com.obriren.bb2.biz.sec.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.RoleDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.BizboxUser;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.login.SecurityCenter;

import java.util.Date;

import org.apache.log4j.Logger;

public class UpdateBizboxUserExecuter extends Executer {

	private Logger logger = Logger.getLogger(UpdateBizboxUserExecuter.class);
	
	private UserDao dao = null;
	private RoleDao roleDao = null;
	
	private BizboxUserVO vo = null;
	private BizboxUser po =  null;
	private String[] roleIDs = null;
	
	public UpdateBizboxUserExecuter( BizboxUserVO vo, boolean isSelf, String[] roleIDs, BB2Account account ) throws BizException{
		super();
		this.setAccount(account);
		
		dao =  new UserDao( this.getAccount());
		roleDao = new RoleDao(this.getAccount());
		
		// Roles are checked first, so an update that would leave the user with no roles fails
		// before any database read.
		if(roleIDs==null|| roleIDs.length==0){
			throw new BizException("BIZBOX_USER", BIZReason.BIZBOX_USER_HAS_NO_RULES, vo.getUserName() );
		}
		
		this.roleIDs = roleIDs;
		
		this.append( new NotNullChecker("BIZBOX_USER", vo) );
		try {
			po =dao.getUserPOByPk(vo.getUserName());
			if(po==null){
				throw new BizException("BIZBOX_USER", BIZReason.BIZBOX_USER_NOT_EXIST, vo.getUserName() );
			}
			// The update is refused when the DAO reports a duplicate for this refId and user name.
			if ( dao.checkDuplicateAccountExist(vo.getRefId(), vo.getUserName() ) ){
				throw new BizException("BIZBOX_USER", BIZReason.EMPLOYEE_ALREADY_HAS_BIZBOX_USER_ACCOUNT, vo.getUserName() );
			}
			
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
		
		// A self-edit may only target the caller's own user name, compared ignoring case.
		if ( isSelf ){
			if ( !vo.getUserName().equalsIgnoreCase(this.getUserName())){
				throw new BizException("BIZBOX_USER", BIZReason.INVALID_USER );
			}
			String oldPassWord = this.getUserPassWordById(vo.getUserName());
			
			// The change date is stamped whenever the new and stored passwords differ, null
			// included. For example, stored "abc" with new "abd" stamps it, stored "x" with new
			// null stamps it, and both null does not.
			if (  (vo.getPassword()!=null && oldPassWord!=null && !vo.getPassword().equals(oldPassWord)) ||
			       vo.getPassword()==null && oldPassWord!=null ||vo.getPassword()!=null && oldPassWord==null ) {
				vo.setLastChangePassword( new Date());
			}
			
			// verify minimum password length
			try{
				CompanySettingsDao companySetting = new CompanySettingsDao(this.getAccount());
				int minPasswordLength = companySetting.getPasswordMinLength();
				
				// A minimum of zero or less turns the check off. With a minimum of 8, a null or
				// 6-character password is rejected.
				if( minPasswordLength>0 && ( vo.getPassword()==null || vo.getPassword().length()<minPasswordLength )){
					throw new BizException("BIZBOX_USER", BIZReason.PASSWORD_IS_TOO_SHORT );
				}
			} catch (DBAccessException e) {
				throw new BizException(e);
			}
		}
		
		// vo is stored only after every check has passed.
		this.vo = vo;
	}
	
	@Override
	public Object execute() throws BizException {
		if ( vo==null ) {
			return null;
		}
		try {
			// The VO's values are written onto the row loaded in the constructor, and that row is
			// what gets saved.
			PVFactory.getInstance().copyVOToPO( vo, po );
			
			dao.updateUserPO(po);
			
			// The user's roles are set to exactly roleIDs.
			roleDao.updateUserRoles(vo.getUserName(), roleIDs);

			// Cached security data for this user on the account's system is dropped, and the log
			// method is reloaded after the account properties are cleared.
			SecurityCenter.clear(this.getAccount().getSystem(),vo.getUserName());
			// the user's employee, legal name and company unit are read again on the next call
			BB2Account.clearProperties(vo.getUserName(), this.getAccount().getSystem());
			SecurityCenter.loadLogMethod();
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return null;
	}
	
	/**
	 * Any database failure becomes FIND_DB_ERROR, and the original exception is not kept.
	 */
	private String getUserPassWordById(String userId) throws BizException{
		try {
			return dao.getUserPasswordByPk(userId);
		} catch (DBAccessException e) {
			throw new BizException("BIZBOX_USER", BIZReason.FIND_DB_ERROR);
		}
	}

}
