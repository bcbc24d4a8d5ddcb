/*
 * Updates an on-loan shipper and carries each item's change in shipped quantity into the loan,
 * inventory and part records. The constructor chains checkers and filters for the header and each
 * item using `append`, and loads the stored shipper record. It also stamps the last-change user
 * and date on the VO. `execute` then walks the items and applies each quantity delta, setting
 * every item's status from its loan item. Afterwards it copies the VO onto the loaded record,
 * saves it and returns the shipper as re-read from the database.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.access.dao.OnloanShipperDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.OnloanShipper;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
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
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.biz.war.checker.OnLoanExistChecker;
import com.obriren.bb2.biz.war.checker.OnloanShipperExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnLoanItemPK;
import com.obriren.bb2.common.OnloanShipperItemPK;
import com.obriren.bb2.common.OnloanShipperItemVO;
import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class UpdateOnLoanShipperExecuter extends Executer {

  private static Logger logger = Logger.getLogger(UpdateOnLoanShipperExecuter.class);

  /**
   * Shipper DAO, used both to read previously shipped quantities and to save the updated shipper.
   */
  private OnloanShipperDao dao = null;
  /**
   * Loan DAO that receives the shipped-quantity deltas and the item and loan status updates.
   */
  private OnLoanDao loanDao = null;
  
  private OnloanShipperVO onloanshipperVo = null;
  

  /**
   * Stored shipper record loaded in the constructor; `execute` overwrites it from the VO and
   * persists it.
   */
  private OnloanShipper olShipperPo;
  private String trueName = "";

  public UpdateOnLoanShipperExecuter(OnloanShipperVO vo, BB2Account account) throws BizException {

    setAccount(account);
    dao = new OnloanShipperDao(getAccount());
    loanDao=new OnLoanDao(getAccount());

      // Calling `vo.getLnShipperNumber()` and the other getters here needs a non-null `vo`,
      // because these arguments are evaluated while the chain is built.
      append(new NotNullChecker("SHIPPER", vo)).append(
              new OnloanShipperExistChecker("ONLOANSHIPPER", vo.getLnShipperNumber())).append(
              new OnLoanExistChecker("ONLOAN", vo.getLoanNumber())).append(
              new AddressIdIsCustomerChecker("CUSTOMER_ID", vo.getCustomerId()));
    // Ship-to, bill-to and incoterm are optional: a blank value adds no check, while a null value
    // makes `trim()` throw.
    if (!vo.getShipToId().trim().equals("")) {
      append(new AddressIdExistChecker("SHIP_TO_ID", vo.getShipToId()));}
    if (!vo.getBillToId().trim().equals("")) {
      append(new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId()));}
    if (!vo.getIncoterm().trim().equals("")) {
      append(new IncotermExistChecker("INCOTERM", vo.getIncoterm()));}

 
    Iterator it = vo.getOnloanShipperItems().iterator();
    while (it.hasNext()) {
      OnloanShipperItemVO itemVo = (OnloanShipperItemVO) it.next();

      append(new NotNullChecker("SHIPPER_ITEM", itemVo)).append(
              new NotNullChecker("SHIPPER_ITEM_IDENTIFIER", itemVo.getPk())).append(
              new ToUpcaseTextFilter(itemVo, "PART_NUMBER", "setPartNumber", itemVo.getPartNumber())).append(
              new LegalPartNumberChecker("PART_NUMBER", itemVo.getPartNumber())).append(
              new PartTypeNullEmptyFilter(itemVo, "PART_TYPE", "setPartType", itemVo.getPartType())).append(
              new ToUpcaseTextFilter(itemVo, "PART_TYPE", "setPartType", itemVo.getPartType())).append(
              new PartTypeExistChecker("PART_TYPE", itemVo.getPartType())).append(
              new DefaultPartFromFilter(itemVo, "PART_FROM", "setPartFrom", itemVo.getPartFrom())).append(
              new ToUpcaseTextFilter(itemVo, "PART_FROM", "setPartFrom", itemVo.getPartFrom())).append(
              new PartFromExistChecker("PART_FROM", itemVo.getPartFrom()));

      // Part number "NA" skips all part and tool lookups, as does any part source other than
      // "INVENTORY" or "TOOL ROOM".
      if (!itemVo.getPartNumber().equalsIgnoreCase("NA")) {
        if (itemVo.getPartFrom().equalsIgnoreCase("INVENTORY")) {
          append(new PartExistChecker("PART", new PartPK(itemVo.getPartNumber(), itemVo.getPartType()))).append(
                  new PartDeletedChecker("PART", new PartPK(itemVo.getPartNumber(), itemVo.getPartType())));

        }
        else if (itemVo.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
          append(new ToolExistChecker("TOOL", new PartPK(itemVo.getPartNumber(), itemVo.getPartType())));
        }
      }
      append(new ToUpcaseTextFilter(itemVo, "REVISION", "setRevision", itemVo.getRevision()));
    }

    // Any database failure while loading the existing shipper surfaces as a `BizException` with
    // `FIND_DB_ERROR`.
    try {
      olShipperPo = dao.getOnloanShipperPoById(vo.getLnShipperNumber());
    }
    catch (DBAccessException e) {
      throw new BizException("ONLOAN_SHIPPER", BIZReason.FIND_DB_ERROR);

    }

    // The last-change user and date are set here, so the later VO-to-PO copy carries them into the
    // saved record.
    vo.setLastChangeUser(getLegalName());
    vo.setLastChangedate(new Date());
    this.onloanshipperVo = vo;
  }

  /**
   * This method updates an OnloanShipperVo instance in the BB2 database. Its return type is
   * <code> OnloanShipperVO </code>.
   *
   * @return Object
   * @throws BizException If any error is thrown out.
   */
  @Override
  public Object execute() throws BizException {
    // Returns null without touching the database when no VO was stored or the loan number is
    // empty.
    OnloanShipperVO result = null;
    if (onloanshipperVo == null) {
      return null;
    }

    try {
      String snNumber = onloanshipperVo.getLnShipperNumber();
      String loanNumber = onloanshipperVo.getLoanNumber();
      if (loanNumber.equalsIgnoreCase("")) {
        return null;
      }

      Iterator it = onloanshipperVo.getOnloanShipperItems().iterator();
      while (it.hasNext()) {
        OnloanShipperItemVO item = (OnloanShipperItemVO) it.next();
        if (item != null && item.getPk() != null) {
          // Only items whose key carries a shipper number are applied; other items keep their
          // status and are still copied at the end.
          if (!item.getPk().getLnShipperNumber().equalsIgnoreCase("")) {
            OnloanShipperItemPK itemPk = item.getPk();
            // The loan item key reuses the shipper item number, so shipper item N updates loan
            // item N of the same loan.
            OnLoanItemPK loanItemPk=new OnLoanItemPK(loanNumber, item.getPk().getLnShipperItemNumber());
            String partFrom = item.getPartFrom();
            PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
            BigDecimal newShipQty = item.getQuantityShip();
            String locate = item.getLocation();

            // Null means no quantity was shipped yet, so the whole new quantity counts as the
            // change.
            BigDecimal oldShipQty = dao.getQuantityOnloanShipped(itemPk);  //如果没有shipper,则值为null
            // Delta between the new and stored shipped quantity: old 3, new 5 gives 2; old null,
            // new 4 gives 4; old 5, new 2 gives -3.
            BigDecimal shipAdded = (oldShipQty == null) ? newShipQty : newShipQty.subtract(oldShipQty);

            // A zero delta leaves the loan, inventory and usage untouched, but the item status
            // below is still re-evaluated.
            if ( shipAdded.compareTo(BigDecimal.ZERO) != 0 ) { //released quantity may be negative
              // The same signed delta is added to the loan item's shipped quantity and subtracted
              // from on-hand at the item's location. A negative delta therefore restores stock.
              loanDao.addOnLoanItemQuantityShipped(loanItemPk, shipAdded);
              // The log entry is referenced by loan number and item number, while the saved log
              // also records the shipper number and item number.
              LogInventory log = com.obriren.bb2.biz.CommonUtil.getNewInstanceOfLogInventory(new com.obriren.bb2.common.BB2Part(partPk, partFrom), getLegalName(), loanNumber + "." + item.getPk().getLnShipperItemNumber(), locate, getSystem());
              com.obriren.bb2.biz.CommonUtil.subtractOnHandQtyOfPart(partPk, partFrom, shipAdded, locate, getSystem());
              com.obriren.bb2.biz.CommonUtil.saveLogInventory(log, null, shipAdded, null, item.getAverageCost(), itemPk.getLnShipperNumber() + "." + itemPk.getLnShipperItemNumber(), getSystem());
              BB2Part part = new com.obriren.bb2.common.BB2Part(partPk, partFrom);
              // The part's last date is reset only when more was shipped; usage is recounted for
              // both increases and decreases.
              if ( shipAdded.compareTo(BigDecimal.ZERO) > 0 ) {
                com.obriren.bb2.biz.CommonUtil.resetLastDate(part,getAccount(),true);
              }
              com.obriren.bb2.biz.CommonUtil.recountUsage(part, getAccount());
            }

            // The loan item is first closed if the loan DAO allows it, and its status is then read
            // back to decide the shipper item status.
            loanDao.closeOnLoanItemStatusIfAllowed(loanItemPk);
            String itemStatus=loanDao.getOnLoanItemStatus(loanItemPk);
            // A closed loan item marks the shipper item "SHIPPED"; any other loan item status
            // marks it "PARTIAL".
            if(itemStatus.equalsIgnoreCase("CLOSED")){
              item.setStatus("SHIPPED");
              continue;
            }
            else item.setStatus("PARTIAL");

          }
        }
      }

      // The copy runs after the loop so the item statuses set above reach the persisted record.
      PVFactory.getInstance().copyVOToPO(onloanshipperVo,olShipperPo);
      dao.countAccount(olShipperPo);
      // The loan itself is closed if allowed only after all its items were processed.
      loanDao.closeOnLoanStatusIfAllowed(loanNumber);
      loanDao.setOnLoanLastChangeUser(loanNumber,getLegalName());
     
      dao.updateOnloanShipperPo(olShipperPo);
      // The result is re-read by shipper number rather than returned from the in-memory VO.
      result = dao.getOnloanShipperById(snNumber);
    }catch (DBAccessException ex) {
        // Any database error from the item updates onward is rethrown as a `BizException` tagged
        // "SHIPPER".
        throw new BizException(ex, "SHIPPER");
    }
    return result;
  }
}
