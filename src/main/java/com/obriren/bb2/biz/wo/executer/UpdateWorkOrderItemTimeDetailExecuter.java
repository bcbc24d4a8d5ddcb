/*
 * Updates one time-detail record of a work-order item. The constructor queues checkers and filters
 * for the record, its item, its work order, and the part number, type and source. It adds part or
 * tool existence checks for a real part and a work-center check when one is given, then fills in
 * the changing user and, if blank, the employee. execute writes the record and returns it reread
 * by its key.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.man.workCenter.checker.WorkCenterExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemTimeDetailExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * 修改工单工时记录。
 */
public class UpdateWorkOrderItemTimeDetailExecuter extends Executer {

  /** The logger for this class. */
  private static Logger logger = Logger
      .getLogger(UpdateWorkOrderItemTimeDetailExecuter.class);

  /** DAO */
  private WorkOrderDao dao = null;

  private SalesAffixDao affixDao = null;

  /** 工单时间明细 */
  private WorkOrderItemTimeDetailVO timeDetailVo = null;

  /**
   * 构造方法
   * 
   * @param vo
   *          工单时间明细
   * @param account
   *          帐号
   * @throws BizException
   *           参数非法异常
   */
  public UpdateWorkOrderItemTimeDetailExecuter(WorkOrderItemTimeDetailVO vo,
      BB2Account account) throws BizException {
    this.setAccount(account);
    this.dao = new WorkOrderDao(this.getAccount());
    this.affixDao = new SalesAffixDao(this.getAccount());

    this.append(new NotNullChecker("WORK_ORDER_ITEM_TIME_DETAIL", vo)).append(
        new WorkOrderItemTimeDetailExistChecker(
            "WORK_ORDER_ITEM_TIME_DETAIL", vo));

    // The item key is built from the record's own work order and item numbers, so the item and
    // work order it points at are checked.
    WorkOrderItemPK itemPk = new WorkOrderItemPK(vo.getWorkOrderNumber(), vo
        .getWorkOrderItemNumber());
    this
        .append(new WorkOrderItemExistChecker("WORK_ORDER_ITEM", itemPk))
        .append(new WorkOrderExistChecker("WORK_ORDER", vo.getWorkOrderNumber()))
        .append(
            new ToUpcaseTextFilter(vo, "PART_NUMBER", "setPartNumber", vo
                .getPartNumber()))
        .append(new LegalPartNumberChecker("PART_NUMBER", vo.getPartNumber()))
        .append(
            new PartTypeNullEmptyFilter(vo, "PART_TYPE", "setPartType", vo
                .getPartType()))
        .append(
            new ToUpcaseTextFilter(vo, "PART_TYPE", "setPartType", vo
                .getPartType()))
        .append(new PartTypeExistChecker("PART_TYPE", vo.getPartType()))
        .append(
            new DefaultPartFromFilter(vo, "PART_FROM", "setPartFrom", vo
                .getPartFrom()))
        .append(
            new ToUpcaseTextFilter(vo, "PART_FROM", "setPartFrom", vo
                .getPartFrom()))
        .append(new PartFromExistChecker("PART_FROM", vo.getPartFrom()));

    // 创建零件信息
    PartPK partPk = new PartPK(vo.getPartNumber(), vo.getPartType());

    // 如果该零件包含零件
    if (!partPk.getPartNumber().equalsIgnoreCase("NA")) {

      // No part check is added for part number NA. INVENTORY requires an existing, undeleted part,
      // TOOL ROOM requires an existing tool, and any other source gets no check.
      if (vo.getPartFrom().equalsIgnoreCase("INVENTORY")) {
        this.append(new PartExistChecker("PART", partPk)).append(
            new PartDeletedChecker("PART", partPk));
      }

      else if (vo.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
        this.append(new ToolExistChecker("TOOL", partPk));
      }
    }

    // 车间代码
    if (vo.getWorkCenter() != null && !vo.getWorkCenter().trim().equals("")) {

      // The work center is optional: a null or blank value skips this check, so a code must exist
      // only when one is supplied.
      this.append(new WorkCenterExistChecker("WORK_CENTER", vo.getWorkCenter()));
    }

    // 填写员工和最近一次改变人
    String legalName = this.getLegalName();
    // The last change user is overwritten with the account's legal name on every update, whatever
    // the caller sent.
    vo.setLastChangeUser(legalName);
    if (vo.getEmployee() == null || vo.getEmployee().equalsIgnoreCase("")) {
      // The employee is defaulted to the same legal name only when null or exactly empty; a value
      // made of spaces is kept.
      vo.setEmployee(legalName);
    }

    // Stored last, so execute sees the record after the user fields were set.
    this.timeDetailVo = vo;
  }

  /**
   * 执行更新工单时间明细操作
   * 
   * @throws BizException
   *           非法参数异常
   * @return Object
   */
  @Override
  public Object execute() throws BizException {

    if (this.timeDetailVo == null) {

      return null;
    }

    // 返回值
    WorkOrderItemTimeDetailVO result = null;
    try {

      // The record is written first and then reread by getIi, so the caller gets the stored row; a
      // DB error in either step is wrapped under WORK_ORDER_ITEM_TIME_DETAIL.
      dao.updateWorkOrderItemTimeDetail(this.timeDetailVo);

      // 返回该VO
      result = dao.getWorkOrderItemTimeDetailByPk(this.timeDetailVo.getIi());

      return result;

      // 数据库异常
    } catch (DBAccessException ex) {
      throw new BizException(ex, "WORK_ORDER_ITEM_TIME_DETAIL");
    }
  }
}
