/*
 * Updates an employee's on-loan review control record. The constructor chains checks on the
 * employee ID and filters that upper-case it, fill in the upper-cased true name, and default the
 * currency and the can-review-own flag. `execute` writes the VO through `OnLoanDao` and returns
 * the record read back by employee ID.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultCurrencyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.biz.war.checker.CanReviewOwnOnloanDefaultFilter;
import com.obriren.bb2.biz.war.checker.OnloanControlExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnloanReviewVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class UpdateOnloanControlExcuter extends Executer {
  
  private static Logger log=Logger.getLogger(UpdateOnloanControlExcuter.class);
  private OnloanReviewVO vo=null;
  public UpdateOnloanControlExcuter(OnloanReviewVO vo,BB2Account account)throws BizException {
    this.setAccount(account);
   
    // Every value passed to these checkers and filters is read from `vo` when the chain is built,
    // which requires a non-null `vo`.
    this.append(new NotNullChecker("ONLOAN_CONTROL",vo))
        .append(new NotEmptyStringChecker("EMPLOYEE_ID",vo.getEmployeeId()))
        .append(new ToUpcaseTextFilter(vo,"EMPLOYEE_ID","setEmployeeId",vo.getEmployeeId()))
        .append(new EmployeeIdExistChecker("EMPLOYEE_ID",vo.getEmployeeId()))
        .append(new OnloanControlExistChecker("ONLOAN_CONTROL",vo.getEmployeeId()))
        .append(new EmployeeIdToTrueNameFilter(vo,"EMPLOYEE_TRUE_NAME","setUserName",vo.getEmployeeId()))
        .append(new ToUpcaseTextFilter(vo,"EMPLOYEE_TRUE_NAME","setUserName",vo.getUserName()))
        .append(new DefaultCurrencyFilter(vo,"CURRENCY","setCurrency",vo.getCurrency()))
        .append(new CanReviewOwnOnloanDefaultFilter(vo,"CAN_REVIEW_OWN_ONLOAN","setCanReviewOwnOnloan",vo.getCanReviewOwnOnloan()));
    
    this.vo=vo;
  }
  
  @Override
  public Object execute()throws BizException{
    // Stays null only if the read-back finds nothing; database errors do not return but throw.
    OnloanReviewVO lnReviewVo=null;
    try{
      OnLoanDao dao=new OnLoanDao(this.getAccount());
      dao.updateOnloanControl(vo);
      // The stored control is read back by employee ID so the caller sees the persisted values.
      lnReviewVo=dao.getOnloanControlByEmployeeId(vo.getEmployeeId());
      log.info("###UpdateOnloanControlExcuter");
    }catch(DBAccessException ex){
      // Database failures from the update or the read are rethrown as a `BizException` tagged
      // "ONLOAN_REVIEW".
      throw new BizException(ex,"ONLOAN_REVIEW");
    }
    return lnReviewVo;
  }
  
}
