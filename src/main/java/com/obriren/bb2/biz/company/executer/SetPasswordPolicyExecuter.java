/*
 * Applies a password policy to the company settings. Lifetime and minimum length are written to
 * the Company record, and an encryption change is handed to EnablePasswordEncryptExecuter. Each
 * setting is touched only when the agent marks it as changed.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.Company;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PasswordPolicyAgent;
import com.obriren.bb2.common2.BB2Account;

public class SetPasswordPolicyExecuter extends Executer {
	
	private PasswordPolicyAgent agent = null;
	private CompanySettingsDao dao = null;

	public SetPasswordPolicyExecuter(PasswordPolicyAgent agent, BB2Account account) throws BizException {
		super(account);
		this.dao = new CompanySettingsDao(getAccount());
		append(new NotNullChecker("PASSWORD_POLICY",agent));
		this.agent = agent;
	}

	@Override
	public Object execute() throws BizException {
		
		// Returns true without touching the database when the agent is null or none of its three
		// change flags is set.
		if (agent == null || (!agent.isChangePasswordEncrypt() && !agent.isChangePasswordLifetime() && !agent.isChangePasswordMinLength())) {
			return true;
		}
		
		try {
			Company po = dao.getCompanySettingsPO();
			if (po == null) {
				// When there is no settings record, nothing is updated and the call still returns
				// true.
				return true;
			}
			// A value is copied only when its flag is set, the value is non-null and it differs
			// from the stored one. The record is saved whenever either flag is set, even if
			// nothing was copied.
			if (agent.isChangePasswordLifetime() || agent.isChangePasswordMinLength()) {
				if (agent.isChangePasswordLifetime() && (agent.getPasswordLifetime() != null && 
						!agent.getPasswordLifetime().equals(po.getPasswordLifetime()))) {
					po.setPasswordLifetime(agent.getPasswordLifetime());
				}
				if (agent.isChangePasswordMinLength() && (agent.getPasswordMinLength() != null && 
						!agent.getPasswordMinLength().equals(po.getPasswordMinLength()))) {
					po.setPasswordMinLength(agent.getPasswordMinLength());
				}
				dao.updateCompanyPO(po);
			}
			if (agent.isChangePasswordEncrypt() && agent.getPasswordEncrypt() != null) {
				// Runs after the record update, so any lifetime and length changes are stored
				// before encryption is switched.
				new EnablePasswordEncryptExecuter(agent.getPasswordEncrypt(), getAccount()).execute();
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}

		return true;
	}

}
