/*
 * Checks a contract-price-customer key against the database and throws a BizException when its
 * presence is not what the caller asked for. execute runs the inherited not-null check first, then
 * asks ContractDao through checkDB, then compares the answer with existIsMyWish: true requires the
 * row to exist, false requires it to be absent.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceCustomerPK;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class ContractPriceCustomerExistChecker 
    extends NotNullChecker {

    private static Logger logger = Logger.getLogger(
        ContractPriceCustomerExistChecker.class);

    /**
     * Direction of the check, set only by the constructors; the two-argument constructor passes
     * true.
     */
    private boolean existIsMyWish = true;
        
    public ContractPriceCustomerExistChecker(String name, 
        ContractPriceCustomerPK pk, boolean existIsMyWish) {        
        super(name, pk);
        this.existIsMyWish = existIsMyWish;
    }
    
    public ContractPriceCustomerExistChecker(String name,
            ContractPriceCustomerPK pk) {
        this(name, pk, true);
    }

    public void execute() throws BizException {
        super.execute();
        
        // The cast relies on the constructor having stored a ContractPriceCustomerPK as the
        // checked value.
        ContractPriceCustomerPK pk = (ContractPriceCustomerPK)this.getValue();
        
        boolean isExist = checkDB(pk);
        
        if (existIsMyWish) {
            if (! isExist) {
                logger.debug("ContractPriceCustomerExistChecker " + this.getName()
                    + " : " + getValue() + " doesn't exit, but exist hoped.");
                // Both failure cases pass the same message arguments: the key's id followed by its
                // contract number.
                throw new BizException("CONTRACE_PRICE_CUSTOMER", 
                    BIZReason.CONTRACT_PRICE_CUSTOMER_NOT_EXIST, 
                    new String[] {pk.getId(), pk.getContractNumber()});
            }
        }
        else {
            if (isExist) {
                logger.debug("ContractPriceCustomerExistChecker " + this.getName()
                    + " : " + getValue() + " has exit, but not exist hoped.");
                throw new BizException("CONTRACE_PRICE_CUSTOMER", 
                    BIZReason.CONTRACT_PRICE_CUSTOMER_HAS_EXIST, 
                    new String[] {pk.getId(), pk.getContractNumber()});
            }
        }
    }

    private boolean checkDB(ContractPriceCustomerPK pk) 
            throws BizException {
        boolean isExist;
        try {
            // Each lookup creates a new ContractDao bound to the checker's account. A
            // DBAccessException is wrapped as a BizException in the CONTRACE_PRICE_CUSTOMER group,
            // so callers only have to handle BizException.
            isExist = new ContractDao(getAccount()).isContractPriceCustomerExistent(pk);
        } 
        catch (DBAccessException ex) {
            throw new BizException (ex, "CONTRACE_PRICE_CUSTOMER");       
        }
                
        return isExist;
    }
    
}
