/*
 * Registers on-loan review control for one employee. The constructor checks that the employee id
 * exists and that the current user name is not empty, then creates an OnloanReviewVO holding the
 * employee id. It appends filters that upper-case the id, look up the employee's real name, and
 * fill in currency and own-review defaults. execute saves the VO through OnLoanDao and logs the
 * employee id.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultCurrencyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.biz.war.checker.CanReviewOwnOnloanDefaultFilter;
import com.obriren.bb2.biz.war.checker.OnloanControlExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnloanReviewVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

//为员工添加 on loan 审核控制
public class AddOnloanControlExecuter extends Executer
{
    private static Logger log = Logger.getLogger(AddOnloanControlExecuter.class);
    /**
     * Created in the constructor with only the employee id set. The appended filters receive it
     * together with the names of its setters so they can fill the other fields.
     */
    private OnloanReviewVO approval;

    public AddOnloanControlExecuter(String employeeId, BB2Account account) throws BizException
    {
      this.setAccount(account);
        this.append(new EmployeeIdExistChecker("EMPLOYEE", employeeId ))
                .append(new NotEmptyStringChecker("USER_NAME", this.getUserName()));

      approval = new OnloanReviewVO();
      approval.setEmployeeId( employeeId );
        // The currency and own-review filters receive the VO's current values, which at this point
        // are whatever a freshly constructed OnloanReviewVO holds.
        this.append(new ToUpcaseTextFilter( approval,
                                       "EMPLOYEE_ID",
                                       "setEmployeeId",
                                       approval.getEmployeeId())).
        append( new OnloanControlExistChecker("ONLOAN_CONTROL", employeeId, false)).
        append( new EmployeeIdToTrueNameFilter( approval, "USER_NAME", "setUserName", approval.getEmployeeId())).

        append( new DefaultCurrencyFilter( approval, "CURRENCY", "setCurrency", approval.getCurrency()) ).
        append( new CanReviewOwnOnloanDefaultFilter( approval, "CAN_REVIEW_OWN_ONLOAN", "setCanReviewOwnOnloan", approval.getCanReviewOwnOnloan() ));
    }

    /**
     * Returns the DAO's result and logs at info level only after a successful add. A database
     * failure becomes SAVE_TO_DB_ERROR under ONLOAN_REVIEW.
     */
    public Object execute() throws BizException
    {
        OnloanReviewVO result = null;
        try
        {
            result = new OnLoanDao(getAccount()).addOnloanControl( approval );
            AddOnloanControlExecuter.log.info( "###AddOnloanControlExecuter add employeeId " + approval.getEmployeeId() );
            return result;
        }
        catch (DBAccessException e)
        {
            throw new BizException(e, "ONLOAN_REVIEW", BIZReason.SAVE_TO_DB_ERROR);
        }
    }
}
