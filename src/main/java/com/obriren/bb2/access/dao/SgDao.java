package com.obriren.bb2.access.dao;

import com.obriren.bb2.common2.BB2Account;

/**
 * Base for the DAOs that work on the "sg" database of the account's system: every query of a
 * subclass runs on the sg session factory instead of the main one.
 */
public class SgDao extends BaseDao {

	public SgDao(BB2Account account) {
		super(account);
		// Set in the constructor so it holds before any subclass method runs.
		setDefaultSG(true);
	}
}
