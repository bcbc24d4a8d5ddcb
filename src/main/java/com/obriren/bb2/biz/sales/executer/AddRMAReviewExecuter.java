/*
 * Creates an RMA review record for one employee. The constructor normalises the employee ID and
 * appends a non-empty check for it. execute confirms the employee exists through HumanResourceDao,
 * rejects the ID if RmaDao already holds a review for it, then inserts a review with fixed
 * defaults and returns the normalised ID. Database failures are rethrown as BizException.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.RMAReview;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RMAReviewVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

public class AddRMAReviewExecuter extends Executer {
   
    private String employeeID;
    
    public AddRMAReviewExecuter (String employeeID, BB2Account account) throws BizException {
        super(account);
        
        this.append( new NotEmptyStringChecker("EMPLOYEE_ID", employeeID));
        
        // The ID is trimmed and uppercased so the employee lookup, the duplicate check and the
        // stored key all use one form; for example " e01 " becomes "E01".
        this.employeeID = employeeID.trim().toUpperCase();
    }
    
    public Object execute() throws BizException {
        if (employeeID==null) {
            return null;
        }
        try {
            // check 1: the employee must exist
            EmployeeCard emp = new HumanResourceDao(getAccount()).getEmployeeCardPoById(this.employeeID);
            if (emp==null) {
                throw new BizException("EMPLOYEE", BIZReason.EMPLOYEE_ID_NOT_EXIST);
            }
            
            // check 2: duplicate review record for EMPLOYEE_ID
            RmaDao dao = new RmaDao(this.getAccount());
            // Only one review may exist per employee, so an existing record aborts before anything
            // is written.
            if (dao.isRMAReviewExist(this.employeeID)) {
                throw new BizException("RMA_REVIEW", BIZReason.RMA_REVIEW_ALREADY_EXIST);
            }
            
            // add new RMA_REVIEW record
            RMAReview po = new RMAReview();
            // A fresh RMAReviewVO is copied onto the new PO first; the fields set below then
            // overwrite its values.
            PVFactory.getInstance().copyVOToPO(new RMAReviewVO(), po);
            po.setEmployeeID(this.employeeID);
            // New reviews start with a zero review limit, no right to review the employee's own
            // RMAs, and RMB as currency. The user name is taken from the employee card found in
            // check 1.
            po.setReviewLimit(BigDecimal.ZERO);
            po.setCanReviewOwnRMA("N");
            po.setCurrency("RMB");
            po.setUserName(emp.getUserName());
            
            dao.addRMAReview(po);
            
            return this.employeeID;
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }

}
