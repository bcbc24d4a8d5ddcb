/*
 * Checks a contract price number against the database, requiring either that it exists or that it
 * does not, depending on existIsMyWish. execute runs the inherited non-empty-string check first,
 * then queries ContractDao through checkDB, and throws a BizException carrying the number when the
 * answer is the wrong one.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class ContractPriceExistChecker
    extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(
        ContractPriceExistChecker.class);

    /**
     * true requires the number to exist and is the default from the two-argument constructor;
     * false requires it to be absent.
     */
    private boolean existIsMyWish = true;
        
    public ContractPriceExistChecker(String name, String value) {
        this(name, value, true); 
    }
    
    public ContractPriceExistChecker(String name, String value, 
            boolean existIsMyWish) {        
        super(name, value);
        this.existIsMyWish = existIsMyWish;
    }

    public void execute() throws BizException {
        super.execute();
        
        String contractPriceNumber = (String)getValue();
        
        // The lookup runs only after the inherited check has passed, so the DAO is not queried
        // when that check throws.
        boolean isExist = checkDB(contractPriceNumber);
        
        if (existIsMyWish) {
            if (! isExist) {
                logger.debug("ContractPriceExistChecker " + this.getName()
                    + " : " + getValue() + " doesn't exit, but exist hoped.");
                throw new BizException("CONTRACE_PRICE", 
                        BIZReason.CONTRACT_PRICE_NOT_EXIST, contractPriceNumber); 
            }
        }
        else {
            if (isExist) {
                logger.debug("ContractPriceExistChecker " + this.getName()
                    + " : " + getValue() + " has exit, but not exist hoped.");
                throw new BizException("CONTRACE_PRICE", 
                        BIZReason.CONTRACT_PRICE_HAS_EXIST, contractPriceNumber);
            }
        }
    }

    private boolean checkDB(String contractNumber) throws BizException {
        boolean isExist;
        try {
            ContractDao pricingDao = new ContractDao(getAccount());
            
            isExist = pricingDao.isContractPriceExistent(contractNumber);
        }       
        catch (DBAccessException ex) {
            // Database failures become a BizException in the CONTRACE_PRICE group, so execute
            // propagates a single exception type.
            throw new BizException (ex, "CONTRACE_PRICE");       
        }
        return isExist;
    }

}
