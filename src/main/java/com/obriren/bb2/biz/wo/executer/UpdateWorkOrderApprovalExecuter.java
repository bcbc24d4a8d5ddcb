/*
 * Updates one work-order approval record for an employee. The constructor binds the account,
 * builds a WorkOrderDao from it, and queues checkers and filters that validate and normalize the
 * record. execute then writes the record and returns the stored copy. The record is kept in a
 * field only after every entry has been appended, so execute works on the same object the filters
 * were given.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultCurrencyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdToTrueNameFilter;
import com.obriren.bb2.biz.wo.checker.CanApproveOwnWorkOrderDefaultFilter;
import com.obriren.bb2.biz.wo.checker.WorkOrderApprovalExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * 修改授权记录。
 */
public class UpdateWorkOrderApprovalExecuter extends Executer {

  /** The logger for this class. */
  private static Logger logger = Logger
      .getLogger(UpdateWorkOrderApprovalExecuter.class);

  /** 授权记录 */
  private WorkOrderApprovalVO approval = null;

  /** DAO */
  private WorkOrderDao dao = null;

  /**
   * 构造方法
   * 
   * @param vo
   *          授权记录
   * @param account
   *          帐号
   * @throws BizException
   *           参数非法异常
   */
  public UpdateWorkOrderApprovalExecuter(WorkOrderApprovalVO vo,
      BB2Account account) throws BizException {
    this.setAccount(account);
    // The DAO is built after setAccount so that it is created with the account just bound, and
    // execute uses this same instance.
    dao = new WorkOrderDao(this.getAccount());

    // Checkers and filters run in this order, each as it is appended, so each getter below
    // reads the value as the entries before it have left it.
    this
        .append(new NotNullChecker("WORK_ORDER_APPROVAL", vo))
        .append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getEmployeeId()))
        .append(
            new ToUpcaseTextFilter(vo, "EMPLOYEE_ID", "setEmployeeId", vo
                .getEmployeeId()))
        .append(new EmployeeIdExistChecker("EMPLOYEE_ID", vo.getEmployeeId()))
        .append(
            new EmployeeIdToTrueNameFilter(vo, "EMPLOYEE_TRUE_NAME",
                "setUserName", vo.getEmployeeId()))
        .append(
            new ToUpcaseTextFilter(vo, "EMPLOYEE_TRUE_NAME", "setUserName", vo
                .getUserName())) // 用户名字会被改变
        .append(
            new WorkOrderApprovalExistChecker("WORK_ORDER_APPROVAL", vo
                .getEmployeeId()))
        .append(
            new DefaultCurrencyFilter(vo, "CURRENCY", "setCurrency", vo
                .getCurrency()))
        .append(
            new CanApproveOwnWorkOrderDefaultFilter(vo,
                "CAN_APPROVE_OWN_WORK_ORDER", "setCanApproveOwnWorkOrder", vo
                    .getCanApproveOwnWorkOrder()));

    // Assigned last, so no executer exists to run if the constructor throws; execute treats a null
    // here as nothing to do and returns null.
    this.approval = vo;
  }

  /**
   * 执行更新授权记录操作
   * 
   * @throws BizException
   *           非法参数异常
   * @return Object
   */
  @Override
  public Object execute() throws BizException {

    if (this.approval == null) {

      return null;
    }

    // 返回值
    WorkOrderApprovalVO result = null;

    try {

      // The update is written first and the record is then reread by employee id, so the caller
      // gets the values as stored rather than the VO it passed in.
      dao.updateWorkOrderApproval(approval);
      // 返回该VO
      result = dao.getWorkOrderApprovalByEmployeeId(approval.getEmployeeId());

      return result;

      // 数据库异常
    } catch (DBAccessException ex) {
      // A DBAccessException from either the update or the reread is wrapped with SAVE_TO_DB_ERROR,
      // so callers see one failure reason for both steps.
      throw new BizException(ex, "WORK_ORDER_APPROVAL",
          BIZReason.SAVE_TO_DB_ERROR);
    }
  }
}
