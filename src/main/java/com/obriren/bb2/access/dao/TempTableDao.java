package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * DAO for the scratch tables that the reports fill per user and per call. Their rows are only
 * meaningful while a report is being built, so they are emptied when the server starts.
 */
public class TempTableDao extends BaseDao {

	// Entities whose rows are rebuilt on demand by the reports that read them.
	private static final String[] TEMP_ENTITIES = new String[] {
		"TempAccountDebitCredit",
		"TempAccountsBalance",
		"TempAccountsProfitLoss",
		"TempAccountsCashFlow",
		"TempInventoryNotUsed",
		"TempWiAudit",
		"TempArApAging",
		"TempPartsToDelete",
		"TempCurrencyExchange"
	};

	public TempTableDao(BB2Account account) {
		super(account);
	}

	/**
	 * Deletes every row of the scratch tables.
	 */
	public void initAllTempTables() throws DBAccessException {
		// The entity names come only from the fixed array above. Each delete empties the whole
		// table for every user.
		for (int i = 0; i < TEMP_ENTITIES.length; i++) {
			delete("delete from " + TEMP_ENTITIES[i]);
		}
	}
}
