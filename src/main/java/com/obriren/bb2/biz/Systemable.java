/*
 * Wraps a BB2Account and exposes its system, user name, login session and several derived
 * properties. setAccount stores four property values on the account itself, computed through
 * CommonUtil. The getters then read those values from the account's property store. Every getter
 * except getAccount dereferences the account, so setAccount must be called first.
 */
package com.obriren.bb2.biz;

import com.obriren.bb2.common2.BB2Account;

public class Systemable {

	private static final String LEGAL_NAME_KEY = "LEGAL_NAME_KEY";
	
	private static final String EMPLOYEE_ID_KEY = "EMPLOYEE_ID_KEY";
	
	private static final String USER_TYPE_KEY = "USER_TYPE_KEY";
	
	private static final String COMPANY_UNIT_ID_KEY = "COMPANY_UNIT_ID_KEY";

	
	private BB2Account account = null;

	public BB2Account getAccount() {
		return account;
	}

	public void setAccount(BB2Account account) {
		this.account = account;

		// Properties are written onto the account object, so another holder of the same account
		// sees them. Keys that are already set are not recomputed.
		initAccountProperties();
	}

	public String getSystem() {
		return account.getSystem();
	}

	public String getUserName() {
		return account.getUserName();
	}

	public String getBB2LoginSession() {
		return account.getBB2LoginSession();
	}
	
	public String getLegalName(){
		return (String) account.getProperty(LEGAL_NAME_KEY);
	}

	public String getEmployeeID() {
		return (String) account.getProperty(EMPLOYEE_ID_KEY);
	}
	
	public String getCompanyUnitId(){
		return (String) account.getProperty(COMPANY_UNIT_ID_KEY);
	}
	
	/**
	 * Each key is computed only when it is missing. USER_TYPE_KEY is filled here but has no getter
	 * in this class.
	 */
	private void initAccountProperties(){
		if(account.getProperty(LEGAL_NAME_KEY) == null) {
			account.setProperty(LEGAL_NAME_KEY, CommonUtil.getLegalName(account));
		}
		if(account.getProperty(EMPLOYEE_ID_KEY) == null) {
			account.setProperty(EMPLOYEE_ID_KEY, CommonUtil.getEmployeeID(account));
		}
		if(account.getProperty(USER_TYPE_KEY) == null) {
			account.setProperty(USER_TYPE_KEY, CommonUtil.getUserType(account));
		}
		if(account.getProperty(COMPANY_UNIT_ID_KEY) == null) {
			account.setProperty(COMPANY_UNIT_ID_KEY, CommonUtil.getCompanyUnitId(account));
		}
	}
}
