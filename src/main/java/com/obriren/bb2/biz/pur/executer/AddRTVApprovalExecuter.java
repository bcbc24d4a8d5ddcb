/*
 * Adds an employee to the RTV approval table with default approval rights. The constructor queues
 * a non-empty check and stores the ID trimmed and uppercased. execute then checks that the
 * employee exists and is not yet listed, and writes the record.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.RTVApproval;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RTVApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

public class AddRTVApprovalExecuter extends Executer {
    
    /**
     * Null only when the constructor got null; execute then does nothing.
     */
    private String employeeID;
    
    public AddRTVApprovalExecuter(String employeeID, BB2Account account) throws BizException {      
        super(account);
                
        append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeID));
        
        // Example: " ab12 " is stored as "AB12".
        this.employeeID = employeeID == null ? null : employeeID.trim().toUpperCase();
    }
    
    /**
     * Execute the Checkers and then add RtvApproval to BB2 Database.
     * 
     * @return Object Object that is specific to the change.
     */
    @Override
    public Object execute() throws BizException {
        // With no ID there is nothing to look up or add, so the method returns null without
        // touching the database.
        if (employeeID == null)
            return null; 

        try {
            // check that this employeeID exist
            HumanResourceDao hrDao = new HumanResourceDao(getAccount());
            EmployeeCard emp = hrDao.getEmployeeCardPoById(employeeID);
            // Only employees with an employee card can be added; their user name is taken from
            // that card below.
            if (emp == null)
                throw new BizException("EMPLOYEE", BIZReason.EMPLOYEE_ID_NOT_EXIST, employeeID);
            
            RtvDao dao = new RtvDao(getAccount());
            
            // check that this employeeID already in RTVApproval table
            if (dao.isRTVApprovalExist(employeeID))
                throw new BizException("RTV_APPROVAL", BIZReason.RTV_APPROVAL_ALREADY_EXIST, employeeID);
  
            // create the RTVApproval
            RTVApproval po = new RTVApproval(); 
            PVFactory.getInstance().copyVOToPO(new RTVApprovalVO(), po);

            po.setEmployeeID(employeeID);          
            // New approvers start with a zero limit, cannot approve their own RTVs, and use
            // currency RMB.
            po.setApprovalLimit(BigDecimal.ZERO);
            po.setCanApproveOwnRTV("N");
            po.setCurrency("RMB");
            
            po.setUserName(emp.getUserName());

            dao.addRTVApproval(po);
           
        } catch (DBAccessException e) {
            throw new BizException(e);
        }

        // Returns the normalized ID that was saved.
        return employeeID;
    }
}
