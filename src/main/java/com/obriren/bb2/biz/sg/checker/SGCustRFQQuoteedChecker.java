/*
 * Checks a customer RFQ id in two steps: first the inherited not-empty-string check, then a DAO
 * query on whether the RFQ is still unquoted. The flag decides which quote state is required, and
 * a BizException naming the actual state is thrown otherwise.
 */
package com.obriren.bb2.biz.sg.checker;

import com.obriren.bb2.access.dao.SgClientProgramDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class SGCustRFQQuoteedChecker extends NotEmptyStringChecker {
	
	private static Logger logger = Logger.getLogger(SGCustRFQQuoteedChecker.class);
	/**
	 * When true, the RFQ must already be quoted. When false, it must still be unquoted.
	 */
	private boolean quotedIsMyWish = true;
	
	public SGCustRFQQuoteedChecker(String name, String value) {
		this( name, value, true);
	}
	
	public SGCustRFQQuoteedChecker(String name, String value, boolean quotedIsMyWish) {
		super(name, value);
		this.quotedIsMyWish = quotedIsMyWish;
	}
	
	@Override
	public void execute() throws BizException {
		super.execute();
		try {
			String value = (String)super.getValue();
			
			SgClientProgramDao dao = new SgClientProgramDao(this.getAccount());
			// The DAO answers "not yet quoted", so isExist is true for an unquoted RFQ.
			boolean isExist = dao.isSGCustRequestForQuoteNotQuoteed(value );
			
			// For example, with quotedIsMyWish true and the DAO reporting unquoted,
			// SG_CUST_RFQ_NOT_QUOTED is thrown. With the flag false and the DAO reporting quoted,
			// SG_CUST_RFQ_ALREADY_QUOTED is thrown.
			if ( !quotedIsMyWish ){
				if ( !isExist){
					logger.debug("## SGCustRFQQuoteedChecker : " + super.getName() + " " + value + " isn't exist." );
					throw new BizException( getName(), BIZReason.SG_CUST_RFQ_ALREADY_QUOTED);
				}
			} else {
				if ( isExist){
					logger.debug("## SGCustRFQQuoteedChecker : " + super.getName() + " " + value + " has exist." );
					throw new BizException( getName(), BIZReason.SG_CUST_RFQ_NOT_QUOTED );
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e);
		}
	}
}
