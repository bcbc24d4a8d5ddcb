/*
 * Checks a contract price item key against the database and throws a BizException when its
 * presence differs from what existIsMyWish asks for. execute runs the inherited not-null check,
 * casts the value to ContractPriceItemPK, asks ContractDao through checkDB, and reports the item
 * and its contract in the error.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceItemPK;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class ContractPriceItemExistChecker 
    extends NotNullChecker {

    private static Logger logger = Logger.getLogger(
        ContractPriceItemExistChecker.class);

    /**
     * true means the item must already exist; false means it must not. The two-argument
     * constructor passes true.
     */
    private boolean existIsMyWish = true;
        
    public ContractPriceItemExistChecker(String name, 
        ContractPriceItemPK pk, boolean existIsMyWish) {        
        super(name, pk);
        this.existIsMyWish = existIsMyWish;
    }
    
    public ContractPriceItemExistChecker(String name,
            ContractPriceItemPK pk) {
        this(name, pk, true);
    }

    public void execute() throws BizException {
        super.execute();
        
        ContractPriceItemPK pk = (ContractPriceItemPK)this.getValue();
        
        boolean isExist = checkDB(pk);
        
        if (existIsMyWish) {
            if (! isExist) {
                logger.debug("ContractPriceItemExistChecker " + this.getName()
                    + " : " + getValue() + " doesn't exit, but exist hoped.");
                // The item is reported as its part number and part type joined by a dot, followed
                // by the contract number. For example, part "A100" with type "R" appears as
                // "A100.R".
                throw new BizException("CONTRACE_PRICE_ITEM", 
                    BIZReason.CONTRACT_PRICE_ITEM_NOT_EXIST, 
                    new String[]{pk.getPartNumber()+"."+pk.getPartType(),
                    pk.getContractNumber()});
            }
        }
        else {
            if (isExist) {
                logger.debug("ContractPriceItemExistChecker " + this.getName()
                    + " : " + getValue() + " has exit, but not exist hoped.");
                throw new BizException("CONTRACE_PRICE_ITEM", 
                    BIZReason.CONTRACT_PRICE_ITEM_HAS_EXIST, 
                    new String[]{pk.getPartNumber()+"."+pk.getPartType(),
                    pk.getContractNumber()});
            }
        }
    }

    private boolean checkDB(ContractPriceItemPK pk) 
            throws BizException {
        boolean isExist;
        try {
            // A new ContractDao is created for the checker's account on each call. A
            // DBAccessException is wrapped in the CONTRACE_PRICE_ITEM group.
            isExist = new ContractDao(getAccount()).isContractPriceItemExistent(pk);
        } 
        catch (DBAccessException ex) {
            throw new BizException (ex, "CONTRACE_PRICE_ITEM");       
        }
                
        return isExist;
    }
    
}
