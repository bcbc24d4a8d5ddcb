/*
 * Derives a loan's status from its items' statuses and returns it through getValue, leaving the
 * loan object unchanged. A loan whose status is "NOT REVIEWED", or one with no items, keeps its
 * own status. Otherwise any "OPEN" item makes the result "OPEN"; if every item is "CLOSED" the
 * result is "CLOSED"; any other mix returns the loan's current status.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.OnLoanItemVO;
import com.obriren.bb2.common.OnLoanVO;

import java.util.Iterator;

/**
 * Loan's status set.
 * 
 */
public class OnLoanStatusFilter extends BaseFilter {
    /**
     * constructor
     * 
     * @param loanVo
     *            loan VO
     * @param name
     *            name of this Filter
     * @param methodName
     *            method name
     * @param oldStatus
     *            old status string value
     */
    public OnLoanStatusFilter(Object loanVo, String name, String methodName, String oldStatus) {
        // The method name and old status are handed to BaseFilter unchanged; this class does not
        // read them.
        super(loanVo, name, methodName, oldStatus);
    }

    /**
     * @throws BizException
     * @see com.obriren.bb2.biz.BaseFilter#getValue()
     */
    @Override
    public Object getValue() throws BizException {
        OnLoanVO lnVo = (OnLoanVO) getSource();
        int openItems = 0;
        int closedItems = 0;
        // The loan's own status is the fallback whenever no item-based rule applies.
        String filtedStatus = lnVo.getStatus();
        if (!lnVo.getStatus().equals("NOT REVIEWED") && lnVo.getOnLoanItems() != null
                && lnVo.getOnLoanItems().size() > 0) {

            Iterator iter = lnVo.getOnLoanItems().iterator();
            while (iter.hasNext()) {
                OnLoanItemVO soiVo = (OnLoanItemVO) iter.next();
                // Items with any status other than "CLOSED" or "OPEN" add to neither count.
                if (soiVo.getStatus().equals("CLOSED")) {
                    closedItems++;
                } else {
                    if (soiVo.getStatus().equals("OPEN")) {
                        openItems++;
                    }
                }
            }

            // Open items take precedence: with 1 OPEN and 2 CLOSED items the result is "OPEN".
            if (openItems > 0) {
                filtedStatus = "OPEN";
            } else {
                // Comparing with the list size requires every item to be closed; with 2 CLOSED
                // items and 1 of another status, 2 differs from 3 and the status is kept.
                if (closedItems > 0 && closedItems == lnVo.getOnLoanItems().size()) {
                    filtedStatus = "CLOSED";
                } 
            }
        }

        return filtedStatus;
    }
}
