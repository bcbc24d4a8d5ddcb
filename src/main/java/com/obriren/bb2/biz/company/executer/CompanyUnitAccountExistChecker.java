package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.AccountChartDao;
import com.obriren.bb2.access.dao.CompanyUnitDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * This checker is used to check account does exist in db or not.
 *
 */
public class CompanyUnitAccountExistChecker extends NotNullChecker {

    /**
     * Fails when a company unit account's existence differs from the wish, and can also reject an
     * existing account that has children.
     */
    private static Logger logger = Logger.getLogger(CompanyUnitAccountExistChecker.class);

    private boolean isExist;
    private boolean existIsMyWish;
    /**
     * Set by the four-argument constructor; when true, an existing account that has children is
     * rejected.
     */
    private boolean parentIsMyWish = false;

    /**
     * Constructor with error information required.
     * The constructor will not trigger query action in DB.
     *
     * @param errorObjectName information used by exception.
     */
    public CompanyUnitAccountExistChecker(String errorObjectName, CompanyUnitAccountPK value) {
        super(errorObjectName, value);
        this.isExist = false;
        existIsMyWish = true;
        // The default wish is that the account exists.
        this.parentIsMyWish = false;
    }

    public CompanyUnitAccountExistChecker(String errorObjectName, CompanyUnitAccountPK value, boolean existIsMyWish) {
    	this(errorObjectName, value, existIsMyWish, false);
    }

    /**
     * Constructor with error information required.
     * The constructor will not trigger query action in DB.
     *
     * @param errorObjectName information used by exception.
     * @param existIsMyWish true :exist, false: not exist
     */
    public CompanyUnitAccountExistChecker(String errorObjectName,
    		CompanyUnitAccountPK value,
    		boolean existIsMyWish,
    		boolean parentIsMyWish) {
        super(errorObjectName, value);
        this.isExist = false;
        this.existIsMyWish = existIsMyWish;
        this.parentIsMyWish = parentIsMyWish;
    }

    /**
     * executes the checking. It will trigger the query action on the db.
     *
     * @exception BizException checking failed.
     */
    public void execute() throws BizException {
        // checkDb runs the null check first, so the cast of getValue below always sees a non-null
        // key.
        checkDb();

        CompanyUnitAccountPK pk = (CompanyUnitAccountPK)getValue();

        if( !this.isExist && this.existIsMyWish ){
        	logger.debug("## Company Unit Acc  :" + super.getValue() + " is not exist");
            throw new BizException(getName(), BIZReason.COMPANY_UNIT_ACCOUNT_NOT_EXIST, new String[]{pk.getAccountNumber(), pk.getCompanyUnitId()});
        }

        if (this.isExist && !this.existIsMyWish){
        	logger.debug("## Company Unit Acc :" + super.getValue() + " exist");
            throw new BizException(getName(), BIZReason.COMPANY_UNIT_ACCOUNT_ALREADY_EXIST, new String[]{pk.getAccountNumber(), pk.getCompanyUnitId()});
        }

        // Only reached when existence matched the wish, so isExist here means existence was
        // required.
        try {
	        if (this.isExist && this.parentIsMyWish) {
	        	// The account is looked up through the system's account, not through getAccount().
	        	boolean isParent = new AccountChartDao(BB2Account.getInstance(this.getSystem())).isAccountNumberHasChild(pk.getAccountNumber(), pk.getCompanyUnitId());
	        	if (isParent)
	            	throw new BizException ("ACCOUNT_CHART_NUMBER", BIZReason.ACCOUNT_NUMBER_HAS_CHILD, pk.getCompanyUnitId()+"."+pk.getAccountNumber());
	        }
        } catch (DBAccessException e) {
        	throw new BizException (e, "ACCOUNT_CHART_NUMBER");
        }
	}

    /**
     * Checks db values.
     *
     * @throws BizException db error encountered.
     */
    private void checkDb() throws BizException {
        super.execute();
        try {
            this.isExist = new CompanyUnitDao(getAccount()).isCompanyUnitAccountExistent((CompanyUnitAccountPK)getValue());
        } catch (DBAccessException e) {
            // The DB exception is not passed on; only FIND_DB_ERROR is reported.
            throw new BizException("COMPANY_UNIT_ACCOUNT", BIZReason.FIND_DB_ERROR);
        }
    }
}
