/*
 * Validates the item keys of an on-loan object against the loan itself. Each item key must be
 * present, carry the loan's own loan number, and have an item number of exactly three characters.
 * The first failing item stops the check with a BizException. execute simply delegates to
 * executer, which first runs the inherited not-null check on the loan object.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;

import java.util.Iterator;

/**
 *	Check the On-Loan Item's Pk.<br/>
 *	
 */
public class OnLoanItemPKChecker extends NotNullChecker {
	/**
	 * Item numbers must be exactly this long, so "001" passes while "1" or "0001" fails.
	 */
	private final int LOAN_ITEM_NUMBER_LENGTH = 3;

	/**
	 * @param name item name
	 * @param lnVo OnLoanVO check object
	 */
	public OnLoanItemPKChecker(String name, OnLoanVO lnVo) {
		super(name, lnVo);
	}

    /**
     * @throws BizException
     * check On-Loan Item PK
     */
    public void execute() throws BizException {
        executer();
    }
    
    /**
     * @throws BizException
     * check On-Loan Item PK
     */
    public void executer() throws BizException {
        // The inherited check on the loan object runs before any item is read.
        super.execute();
        
        OnLoanVO lnVo = (OnLoanVO) this.getValue();
        // A loan with no items passes without further checks.
        if (lnVo != null && lnVo.getOnLoanItems().size() > 0) {
            Iterator iter = lnVo.getOnLoanItems().iterator();
            while (iter.hasNext()) {
            	OnLoanItemVO item = (OnLoanItemVO) iter.next();
                // The key is checked for null first because the two comparisons below call methods
                // on it.
                new NotNullChecker("ITEM_PK", item.getPk()).execute();
                
                if (!item.getPk().getLoanNumber().equals(lnVo.getLoanNumber())) {
                    throw new BizException("ON_LOAN_ITEM", BIZReason.ON_LOAN_ITEM_PK_ERROR);
                }
                if (item.getPk().getLoanItemNumber().length() != LOAN_ITEM_NUMBER_LENGTH) {
                    throw new BizException("ON_LOAN", BIZReason.ON_LOAN_ITEM_PK_ERROR);
                }
            }
        }
    }
}
