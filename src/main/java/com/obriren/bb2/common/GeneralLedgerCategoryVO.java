/*
 * Holds one general-ledger category record: an id, a name, a GL type, and the debit and credit
 * accounts, each as a single string, with bean accessors. Each ORDER_BY value is the name of one
 * of these five fields.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class GeneralLedgerCategoryVO extends VO implements Serializable {

	public static final String ORDER_BY_ID = "id";
	public static final String ORDER_BY_NAME = "name";
	public static final String ORDER_BY_GLTYPE = "glType";
	public static final String ORDER_BY_DEBITACCOUNTS = "debitAccounts";
	public static final String ORDER_BY_CREDITACCOUNTS = "creditAccounts";

	/**
	 * All five fields start as empty strings, so the getters return non-null text until a setter
	 * is given null.
	 */
	private String id = "";
	private String name = "";
	private String glType = "";
	private String debitAccounts = "";
	private String creditAccounts = "";

	public String getCreditAccounts() {
		return creditAccounts;
	}

	public void setCreditAccounts(String creditAccounts) {
		this.creditAccounts = creditAccounts;
	}

	public String getDebitAccounts() {
		return debitAccounts;
	}

	public void setDebitAccounts(String debitAccounts) {
		this.debitAccounts = debitAccounts;
	}

	public String getGlType() {
		return glType;
	}

	public void setGlType(String glType) {
		this.glType = glType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
