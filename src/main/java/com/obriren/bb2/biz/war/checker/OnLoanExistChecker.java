/*
 * Checks that a loan number names an existing on-loan record. After the parent check passes, it
 * queries OnLoanDao and throws ON_LOAN_NOT_EXIST carrying the number when no record is found.
 * Database failures become a BizException tagged ON_LOAN.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * OnLoanExistChecker
 * 
 */
public class OnLoanExistChecker extends NotEmptyStringChecker
{
    /**
     * Logger for this class
     */
    private static Logger logger = Logger.getLogger(OnLoanExistChecker.class);

    /**
     * Constructor
     * 
     * @param name field name
     * @param loanNumber String
     */
    public OnLoanExistChecker(String name, String loanNumber)
    {
        super(name, loanNumber);
    }

    /**
     * execute checking
     * 
     * @throws BizException
     */
    public void execute() throws BizException
    {
        // Runs the parent check first; if it throws, no database lookup happens.
        super.execute();
        
        try
        {
            String loanNumber = (String) getValue();
            boolean isExist = false;

            OnLoanDao dao = new OnLoanDao(getAccount());
            isExist = dao.isOnLoanExist(loanNumber);

            if (!isExist)
            {
                logger.debug("## OnLoanExistChecker : " + super.getName() + " doesn't exist ");
                // Not caught by the DBAccessException handler below, so it reaches the caller
                // unchanged.
                throw new BizException(getName(), BIZReason.ON_LOAN_NOT_EXIST, loanNumber);
            }
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "ON_LOAN");
        }
    }
}
