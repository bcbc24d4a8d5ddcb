/*
 * Checks that an accounts chart mapping key either exists or is absent, as the caller's flag
 * requires. execute runs the inherited NotNullChecker check on the key first, then asks
 * AccountChartDao whether the mapping exists. It throws a BizException when the answer disagrees
 * with the flag.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.AccountsChartMappingPK;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class AccountsChartMappingExistChecker extends NotNullChecker {
	private static Logger logger = Logger.getLogger(AccountNumberExistChecker.class);
	
	/**
	 * True requires the mapping to exist; false requires it to be absent, as when a new mapping is
	 * about to be added.
	 */
	private boolean existIsMyWish=true;
	
	public AccountsChartMappingExistChecker(String name, AccountsChartMappingPK pk, boolean existIsMyWish) {
		super(name, pk);
		this.existIsMyWish=existIsMyWish;
	}
	
	/**
	 * Without a flag, the mapping is required to exist.
	 */
	public AccountsChartMappingExistChecker(String name, AccountsChartMappingPK pk) {
		this(name,pk,true);
	}
	
	public void execute() throws BizException {
		// The inherited check runs before the key is cast and sent to the database.
		super.execute();
		
		AccountsChartMappingPK pk = (AccountsChartMappingPK)getValue();
		try {
			AccountChartDao dao = new AccountChartDao(BB2Account.getInstance(getSystem()));	
			boolean isExist = dao.isAccountsChartMappingExist(pk);
			
			if(existIsMyWish && !isExist){
				logger.debug("##AccountsChartMappingExistChecker " + getName() + " " + getValue() +
				" doesn't exist");
				throw new BizException("ACCOUNT_CHART_MAPPING", BIZReason.ACCOUNT_CHART_MAPPING_NOT_EXIST);
			}
			else if ( !existIsMyWish && isExist ){
				logger.debug("##AccountsChartMappingExistChecker " + getName() + " " + getValue() +
				" has exist");
				// The already-exists error carries the sub account number, the server account
				// number and the subcompany id as message arguments, in that order.
				throw new BizException("ACCOUNT_CHART_MAPPING", BIZReason.ACCOUNT_CHART_MAPPING_ALREADY_EXIST, new String[] {pk.getSubAccountNumber(), pk.getServerAccountNumber(), pk.getSubcompanyId()});
			}
		} catch (DBAccessException ex) {
			// A database failure is wrapped with the ACCOUNT_CHART_MAPPING label only, with no
			// BIZReason.
			throw new BizException(ex, "ACCOUNT_CHART_MAPPING");
		
		}
		
	}
}
