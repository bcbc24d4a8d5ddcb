/*
 * Creates a salesman record from a last name. The constructor upper-cases the name, appends
 * non-empty checks for it and for the current user name plus a true-name filter for the change
 * user, and stamps the change date. execute takes the next salesman ID from SalesmanDao, sets it
 * and inserts the record.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.SalesmanDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * add a new salesman.
**/
public class AddSalesmanExecuter extends Executer {
    private Logger logger = Logger.getLogger(AddSalesmanExecuter.class);

    private SalesmanDao dao = null;

    private SalesmanVO salesman = null;

    public AddSalesmanExecuter(String lastName, BB2Account account) throws BizException {
        this.setAccount(account);
        // Upper-casing comes before the checks, so "smith" is checked and stored as "SMITH".
        lastName = lastName.toUpperCase();
        this.append(new NotEmptyStringChecker("LAST_NAME_OF_NEW_SALESMAN", lastName))
            .append(new NotEmptyStringChecker("CHANGE_USER", getUserName()));
        this.salesman = new SalesmanVO();
        this.salesman.setLastName(lastName);
        this.append(new UserNameToTrueNameFilter(this.salesman, "LAST_CHANGE_NAME", "setLastChangeUser", this.getUserName()));
        this.salesman.setLastChangeDate(new Date());
    }
    
    public Object execute() throws BizException {
        this.dao = new SalesmanDao(this.getAccount());
        SalesmanVO result = null;
        if (this.salesman == null) return null;
        try{
            // The ID is drawn only at execute time, just before the insert; a DBAccessException
            // from either call becomes a BizException with SAVE_TO_DB_ERROR.
            int newId = this.dao.getNextSalesmanId();
            this.salesman.setSalesmanId(newId);
            result = this.dao.addSalesman(this.salesman);
        }catch(DBAccessException ex){
            throw new BizException(ex, "SALESMAN", BIZReason.SAVE_TO_DB_ERROR);
        }
        return result;
    }
}
