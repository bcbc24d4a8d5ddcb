/*
 * Changes one material line of a work-order item and keeps the part and tool demand figures in
 * step. The constructor validates and normalizes the line, refuses an item whose status is missing
 * or CLOSED, loads the work order's language code and the operator's true name, and runs
 * AddRawPartInventoryExecuter for a real part. execute reads the old part, source, open demand and
 * issued flag before writing, and rejects a part change on an issued line. It then moves open
 * demand from the old part to the new one, writes the line, refreshes in-work figures, and stamps
 * the work order's last user and cost alarm.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.WorkOrderItemIssue;
import com.obriren.bb2.biz.CommonUtil;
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
import com.obriren.bb2.biz.war.executer.AddRawPartInventoryExecuter;
import com.obriren.bb2.biz.wo.checker.WorkOrderExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemIssueExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;

/**
 * 修改工单所有物料。
 * 
 */
public class UpdateWorkOrderItemIssueExecuter extends Executer {

  /** DAO */
  private WorkOrderDao dao = null;

  /** DAO */
  private PartDao partDao = null;

  /** DAO */
  private ToolDao toolDao = null;

  /** 工单所有物料信息 */
  private WorkOrderItemIssueVO issueVo = null;

  /** 操作人 */
  private String trueName = "";

  /** 公用一个语言代码以免查询多次 */
  private String languageCode = null;

  /**
   * 构造方法
   * 
   * @param vo
   *          工单所有物料信息
   * @param account
   *          帐号
   * @throws BizException
   *           非法参数异常
   */
  public UpdateWorkOrderItemIssueExecuter(WorkOrderItemIssueVO vo,
      BB2Account account) throws BizException {
    this.setAccount(account);
    this.partDao = new PartDao(this.getAccount());
    this.toolDao = new ToolDao(this.getAccount());
    this.dao = new WorkOrderDao(this.getAccount());

    this.append(new NotNullChecker("WORK_ORDER_ITEM_ISSUE", vo)).append(
        new WorkOrderItemIssueExistChecker("WORK_ORDER_ITEM_ISSUE_IDENTIFIER",
            vo.getPk()));

    // The item key is built from the issue key's work order and item numbers, so the item and
    // work-order checks below look at the parent of this line.
    WorkOrderItemPK itemPk = new WorkOrderItemPK(vo.getPk()
        .getWorkOrderNumber(), vo.getPk().getWorkOrderItemNumber());
    this
        .append(new WorkOrderItemExistChecker("WORK_ORDER_ITEM", itemPk))
        .append(new WorkOrderExistChecker("WORK_ORDER", itemPk.getWorkOrderNumber()))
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

    // This check runs at once rather than as an appended checker. A null status or CLOSED in any
    // letter case throws WORK_ORDER_ITEM_HAS_CLOSED, keyed as work order, dot, item, e.g. WO1.3.
    String itemStatus = this.getWorkOrderItemStatus(itemPk);
    if (itemStatus == null
        || itemStatus.equalsIgnoreCase("CLOSED")) {
      throw new BizException(
          "WORK_ORDER_ITEM",
          BIZReason.WORK_ORDER_ITEM_HAS_CLOSED,
          new StringBuilder().append(itemPk.getWorkOrderNumber()).append(".")
              .append(itemPk.getWorkOrderItemNumber()).toString());
    }

    // 创建零件信息
    try {
      // Fetched once here and reused by execute to build the part description.
      this.languageCode = this.dao.getWorkOrderLanguageCode(vo.getPk()
          .getWorkOrderNumber());
      PartPK partPk = new PartPK(vo.getPartNumber(), vo.getPartType());

      // 如果该零件包含零件
      if (!partPk.getPartNumber().equalsIgnoreCase("NA")) {

        // Part number NA means the line carries no part, so nothing in this block runs for it.
        // INVENTORY needs the part to exist and not be deleted, and a source other than INVENTORY
        // or TOOL ROOM gets no extra check.
        if (vo.getPartFrom().equalsIgnoreCase("INVENTORY")) {
          this.append(new PartExistChecker("PART", partPk)).append(
              new PartDeletedChecker("PART", partPk));

          BB2Part bb2Part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
          // Run directly inside the constructor for the line's part number, type and source, so
          // this side effect happens even if execute is never called.
          new AddRawPartInventoryExecuter(bb2Part, this.getAccount()).execute();
        }

        else if (vo.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
          // Same path as INVENTORY, but with a tool existence check in place of the part checks.
          this.append(new ToolExistChecker("TOOL", partPk));

          BB2Part bb2Part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
          new AddRawPartInventoryExecuter(bb2Part, this.getAccount()).execute();
        }
      }

      this.issueVo = vo;
      // The operator's true name is looked up from the account's user name now and written to the
      // work order at the end of execute.
      this.trueName = new UserDao(this.getAccount()).findTrueName(this
          .getUserName());

    } catch (DBAccessException ex) {
      throw new BizException(ex, "WORK_ORDER_ITEM_ISSUE");
    }
  }

  /**
   * 执行修改操作
   * 
   * @throws BizException
   *           非法参数异常
   * @return Object
   */
  @Override
  public Object execute() throws BizException {

    // Without a line or its key there is nothing to update, so null is returned with no writes.
    if (this.issueVo == null || this.issueVo.getPk() == null) {

      return null;
    }

    try {

      // 重要：①处是老的信息，②处是新的信息。
      WorkOrderItemIssuePK issuePk = this.issueVo.getPk();
      // All four old values must be read before updateWorkOrderItemIssue runs; read afterwards,
      // they would return the new values and the demand moved below would be wrong.
      PartPK oldPartPk = this.dao.getPartPkOfWorkOrderItemIssue(issuePk); // ①

      String oldPartFrom = this.dao.getPartFromOfWorkOrderItemIssue(issuePk); // ①

      BigDecimal oldDemandQty = this.dao
          .getPartDemandQtyOfWorkOrderItemIssue(issuePk);// ①

      boolean hasIssued = this.dao.hasWorkOrderItemIssueBeenIssued(issuePk);// ①

      // If the stored line lacks a part, source or demand, execute returns null without touching
      // any figure.
      if (oldPartPk == null || oldPartFrom == null || oldDemandQty == null) {

        return null;
      }

      PartPK newPartPk = new PartPK(this.issueVo.getPartNumber(), this.issueVo
          .getPartType());// ②
      String newPartFrom = this.issueVo.getPartFrom();// ②
      // New open demand is ordered quantity less quantity already issued; for example, 10 ordered
      // with 4 issued gives 6.
      BigDecimal newDemandQty = this.issueVo.getQuantity().subtract(
          this.issueVo.getIssueQuantity());// ②

      // 如果已经发放，则不能改变零件。要操作就必须先撤回，然后再重发。
      if (hasIssued
          && (!oldPartPk.equals(newPartPk) || !oldPartFrom
              .equalsIgnoreCase(newPartFrom))) {
        // On an issued line only quantities and other fields may change. A different part key, or
        // a different source compared ignoring case, throws, keyed as work order, item and line.
        throw new BizException(
            "WORK_ORDER_ITEM_ISSUE",
            BIZReason.CAN_NOT_CHANGE_PART_FOR_HAS_ISSUED,
            new StringBuilder().append(
                this.issueVo.getPk().getWorkOrderNumber()).append(".").append(
                this.issueVo.getPk().getWorkOrderItemNumber()).append(".")
                .append(this.issueVo.getPk().getItemNumber()).toString());
      }

      // 更新日清零件（其他的数据不会变化）
      if (oldPartFrom.equalsIgnoreCase("INVENTORY")) {

        // The whole old open demand is taken off the old part here, and the new demand is added
        // after the write, so an unchanged part going from 5 to 6 nets +1. A source other than
        // INVENTORY or TOOL ROOM holds no demand.
        this.partDao.subtractPartOndemandQty(oldPartPk, oldDemandQty);
      }

      else if (oldPartFrom.equalsIgnoreCase("TOOL ROOM")) {

        this.toolDao.subtractToolOndemandQty(oldPartPk, oldDemandQty);
      }

      // 填写描述
      if (!this.issueVo.getPartNumber().trim().equalsIgnoreCase("NA")) {
        // The description is rebuilt from the new part and source in the work order's language; an
        // NA line keeps the description it came with.
        String descript = CommonUtil.getPartDescription(new BB2Part(newPartPk, newPartFrom),
            this.languageCode, this.getSystem());

        this.issueVo.setDescription(descript);
      }

      // 修改工单物料（包括物料切换操作）
      this.dao.updateWorkOrderItemIssue(this.issueVo);

      // 更新日清零件（新的数据）
      if (newPartPk.getPartNumber() != null
          && !newPartPk.getPartNumber().trim().equalsIgnoreCase("NA")) {

        // The new demand goes on the register for the new source, then the new part's in-work
        // figure is recomputed; an NA part skips both steps.
        if (newPartFrom.equalsIgnoreCase("INVENTORY")) {

          this.partDao.addPartOndemandQty(newPartPk, newDemandQty);
        }

        else if (newPartFrom.equalsIgnoreCase("TOOL ROOM")) {

          this.toolDao.addToolOndemandQty(newPartPk, newDemandQty);
        }

        // 更新在制零件
        CommonUtil.updateInWIPQtyOfPart(new BB2Part(newPartPk, newPartFrom),
                this.getSystem());

      }

      // 更新在制零件（老的零件）
      if (oldPartPk.getPartNumber() != null
          && !oldPartPk.getPartNumber().trim().equalsIgnoreCase("NA")
          && (!oldPartPk.equals(newPartPk) || !oldPartFrom
              .equalsIgnoreCase(newPartFrom))) {

        // The old part's in-work figure is recomputed only when the part or source changed;
        // otherwise the call above already covered the same part.
        CommonUtil.updateInWIPQtyOfPart(new BB2Part(oldPartPk, oldPartFrom),
                this.getSystem());
      }

      // 更新负责人姓名
      this.dao.setWorkOrderLastUserName(issuePk.getWorkOrderNumber(),
          this.trueName);

      // 更新工单成本报警
      this.dao.alarmWorkOrderItemCost(new WorkOrderItemPK(this.issueVo.getPk()
          .getWorkOrderNumber(), this.issueVo.getPk().getWorkOrderItemNumber()));

      return null;
    } catch (DBAccessException ex) {
      throw new BizException(ex, "WORK_ORDER_ITEM_ISSUE");
    }
  }

  /**
   * 得到工单工序状态
   * 
   * @param itemPk
   *          工单工序Pk
   * @return 工序状态
   * @throws BizException
   *           数据库访问异常
   */
  private String getWorkOrderItemStatus(WorkOrderItemPK itemPk)
      throws BizException {
    try {

      // Returns the stored status as given; the constructor counts a null result the same as
      // CLOSED, and DB errors are wrapped under WORK_ORDER.
      return this.dao.getWorkOrderItemStatus(itemPk);

    } catch (DBAccessException ex) {
      throw new BizException(ex, "WORK_ORDER");
    }
  }

  /**
   * 获得工单所有物料项目的PO对象。
   */
  private WorkOrderItemIssue getWorkOrderItemIssuePo(WorkOrderItemIssuePK itemPk)
      throws BizException {
    try {

      // Loads the stored line by its key and wraps DB errors under WORK_ORDER, the same way the
      // status lookup does.
      return this.dao.getWorkOrderItemIssuePoByPk(itemPk);

    } catch (DBAccessException ex) {
      throw new BizException(ex, "WORK_ORDER");
    }
  }
}
