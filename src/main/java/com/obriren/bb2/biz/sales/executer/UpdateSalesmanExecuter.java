/*
 * Updates an existing salesman record. The constructor registers checks and filters on the passed
 * value object, stamps its last-change date and keeps the object. execute writes it through
 * SalesmanDao and reads the stored row back by primary key, so the caller receives what the
 * database now holds. Database failures surface as a BizException tagged as a save error.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.SalesmanDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.sales.checker.SalesmanExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * @summary 
 * <p>Feature:促销员更新</p>
 * @desc 
 * <p>Details:
 *	1、非空检查</p>
 * 2、salesman是否存在</p>
 * 3、name转换成大写</p>
 * 4、最后修改人和最后修改日期</p>
 * 5、更新salesman</p>
 * </p>
 */

public class UpdateSalesmanExecuter extends Executer {

    private Logger logger = Logger.getLogger(UpdateSalesmanExecuter.class);
    private SalesmanDao dao = null;
    /**
     * Value object prepared in the constructor; while it is null, execute returns null without
     * touching the database.
     */
    private SalesmanVO salesman = null;

    public UpdateSalesmanExecuter(SalesmanVO vo, BB2Account account) throws BizException {
        setAccount(account);

        append(new NotNullChecker("SALESMAN", vo))
                .append(new SalesmanExistChecker("SALESMAN", vo.getSalesmanId()))
                .append(new ToUpcaseTextFilter(vo, "USER_NAME", "setUserName", vo.getUserName()))
                .append(new NotEmptyStringChecker("SALESMAN_LAST_NAME", vo.getLastName()))
                .append(new ToUpcaseTextFilter(vo, "SALESMAN_LAST_NAME", "setLastName", vo.getLastName()))
                .append(new ToUpcaseTextFilter(vo, "SALESMAN_FIRST_NAME", "setFirstName", vo.getFirstName()))
                .append(new UserNameToTrueNameFilter(vo, "LAST_CHANGE_NAME", "setLastChangeUser", getUserName()));

        // The last-change date is taken when the executer is built, not when execute runs.
        vo.setLastChangeDate(new Date());

        this.salesman = vo;
    }

    @Override
    public Object execute() throws BizException {
        // A new DAO is built on every call, bound to the account set in the constructor.
        dao = new SalesmanDao(getAccount());
        SalesmanVO result = null;

        if (this.salesman == null) {
            return null;
        }

        try {
            this.dao.updateSalesman(this.salesman);
            // Reading back by primary key returns the persisted state rather than the in-memory
            // object that was written.
            result = this.dao.getSalesmanByPk(this.salesman.getSalesmanId());
        } catch (DBAccessException ex) {
            throw new BizException(ex, "SALESMAN", BIZReason.SAVE_TO_DB_ERROR);
        }

        return result;
    }
}
