/*
 * Switches password encryption on or off for the account's system and rewrites the passwords of
 * the users the DAO returns to match. A lock object per system, created on first use in the static
 * LOCKS map, serialises runs for the same system. Login is locked while passwords are rewritten,
 * and the CompanyContext flag changes only after the rewrite finishes.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.po.BizboxUser;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.common2.BB2JCE;
import com.obriren.bb2.common2.CompanyContext;

import java.util.HashMap;
import java.util.List;

/**
 * should be synchronized
 * 
 */
public class EnablePasswordEncryptExecuter extends Executer {

	private Boolean enablePW = null;

	/**
	 * Field initializers run after super(account) returns, so getAccount() here already sees the
	 * constructor's account.
	 */
	private UserDao dao = new UserDao(getAccount());

	private static HashMap<String, Object> LOCKS = new HashMap<String, Object>();	

	public EnablePasswordEncryptExecuter(Boolean enablePW,BB2Account account) throws BizException {
		super(account);
		this.enablePW = enablePW;
		if (!LOCKS.containsKey(getSystem())) {
			LOCKS.put(getSystem(), new Object());
		}
	}

	public Object execute() throws BizException {
		if (this.enablePW == null) {
			return Boolean.FALSE;
		}
		// The flag is checked once without the lock for a quick return and again inside it,
		// because another run may switch the flag while this one waits.
		if (CompanyContext.getInstance(getSystem()).isEncryptPW() == this.enablePW.booleanValue())
			return Boolean.TRUE;
		synchronized (LOCKS.get(getSystem())) {
			if (CompanyContext.getInstance(getSystem()).isEncryptPW() == this.enablePW.booleanValue())
				return Boolean.TRUE;
			CompanyContext.getInstance(getSystem()).setLoginLocked(true);
			try {
				// The flag is stored before the passwords are converted. A DBAccessException
				// leaves the context flag as it was, and the finally block lifts the login lock on
				// every path.
				new CompanySettingsDao(getAccount()).makeEncryptFlag(enablePW);
				List<BizboxUser> t = dao.getAllUserPOs();
				if (t.isEmpty()) {
					return Boolean.TRUE;
				}
				if (enablePW) {
					for (BizboxUser p : t) {
						p.setPassword(BB2JCE.getInstance(super.getSystem()).encrypt(p.getPassword()));
						dao.updateUserPOWithoutAutoEncrypt(p);
					}
				} else {
					for (BizboxUser p : t) {
						p.setPassword(BB2JCE.getInstance(super.getSystem()).decrypt(p.getPassword()));
						dao.updateUserPOWithoutAutoEncrypt(p);
					}
				}
			} catch (DBAccessException e) {
				throw new BizException(e);
			} finally {
				CompanyContext.getInstance(getSystem()).setLoginLocked(false);
			}
			CompanyContext.getInstance(getSystem()).setEncryptPW(this.enablePW);
			return Boolean.TRUE;
		}
	}
}
