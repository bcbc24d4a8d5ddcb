/*
 * Updates an existing shipper that ships parts against a sales order. It moves stock between the
 * warehouse and the shipment and keeps the sales order lines' shipped quantities, costs and
 * statuses in step. The constructor normalizes and defaults the incoming ShipperVO, registers
 * checkers and filters through append, loads the sales order and the stored shipper, and validates
 * each incoming item, throwing BizException at the first failure. It leaves three maps keyed by
 * item number that tie each sales order line to its stored and its incoming shipper item. execute
 * walks those maps, reverses or applies stock per line, saves the shipper and returns it read back
 * by number.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.ShipperDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SalesOrder;
import com.obriren.bb2.access.po.SalesOrderItem;
import com.obriren.bb2.access.po.Shipper;
import com.obriren.bb2.access.po.ShipperItem;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.DefaultCurrencyFilter;
import com.obriren.bb2.biz.common.DefaultLanguageFilter;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.BB2PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class UpdateSalesOrderShipperExecuter extends Executer {
   private static Logger logger = Logger.getLogger(UpdateSalesOrderShipperExecuter.class);
   /**
    * Shipper data access, built from the account; the constructor uses it to load and execute uses
    * it to count, save and reload.
    */
   private ShipperDao dao = null;
   /**
    * Sales order data access; it loads the order in the constructor and refreshes its status in
    * execute.
    */
   private SalesOrderDao soDao = null;
   /**
    * The incoming shipper; it is assigned only after every constructor check has passed, and
    * execute copies it onto shPO.
    */
   private ShipperVO shVO;
   /**
    * The shipper as stored before this update; its items are the baseline that quantity changes
    * are measured from.
    */
   private Shipper shPO;
   private SalesOrder soPO;
   /**
    * Stored shipper items by shipper item number; each holds the old quantity, part, location and
    * cost of a line.
    */
   private HashMap<String, ShipperItem> itemPOs = new HashMap<String, ShipperItem>();
   /**
    * Incoming shipper items by shipper item number; the constructor also uses it to reject a
    * second item with the same number.
    */
   private HashMap<String, ShipperItemVO> itemVOs = new HashMap<String, ShipperItemVO>();
   /**
    * Sales order items by sales order item number. A shipper item belongs to the order line with
    * the same number, and execute visits only numbers found here.
    */
   private HashMap<String, SalesOrderItem> soItemPOs = new HashMap<String, SalesOrderItem>();
   /**
    * setAccount must run first, because both DAOs are built from getAccount().
    */
   public UpdateSalesOrderShipperExecuter(ShipperVO vo, BB2Account account) throws BizException {
      setAccount(account);
      dao = new ShipperDao(getAccount());
      soDao = new SalesOrderDao(getAccount());
      
      // Header fields are normalized and defaulted through the registered filters. The customer id
      // must pass AddressIdIsCustomerChecker, and the shipper and sales order numbers must pass
      // NotEmptyStringChecker.
      append(new NotNullChecker("SHIPPER", vo))
      .append(new ToUpcaseTextFilter(vo, "INVOICE_NUMBER", "setArInvoiceNumber", vo.getArInvoiceNumber()))
      .append(new ToUpcaseTextFilter(vo, "BILL_TO_ID", "setBillToId", vo.getBillToId()))
      .append(new ToUpcaseTextFilter(vo, "CARRIER", "setCarrier", vo.getCarrier()))
      .append(new ToUpcaseTextFilter(vo, "CURRENCY", "setCurrency", vo.getCurrency()))
      .append(new ToUpcaseTextFilter(vo, "CUSTOMER_ID", "setCustomerId", vo.getCustomerId()))
      .append(new ToUpcaseTextFilter(vo, "CUSTOMER_PO", "setCustomerPo", vo.getCustomerPo()))
      .append(new ToUpcaseTextFilter(vo, "FREIGHT_BILL", "setFreightBill", vo.getFreightBill()))
      .append(new ToUpcaseTextFilter(vo, "FREIGHT_RATE_CODE", "setFreightRateCode", vo.getFreightRateCode()))
      .append(new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo.getIncoterm()))
      .append(new ToUpcaseTextFilter(vo, "INCOTERM_PLACE_PORT", "setIncotermPlacePort", vo.getIncotermPlacePort()))
      .append(new ToUpcaseTextFilter(vo, "RELATED_DOC", "setRelatedDoc", vo.getRelatedDoc()))
      .append(new ToUpcaseTextFilter(vo, "REMIT_ID", "setRemitId", vo.getRemitId()))
      .append(new ToUpcaseTextFilter(vo, "SALESMAN", "setSalesman", vo.getSalesman()))
      .append(new ToUpcaseTextFilter(vo, "SO_NUMBER", "setSalesOrderNumber", vo.getSalesOrderNumber()))
      .append(new ToUpcaseTextFilter(vo, "SHIPPED_BY", "setShippedBy", vo.getShippedBy()))
      .append(new ToUpcaseTextFilter(vo, "SHIPPER_NUMBER", "setShipperNumber", vo.getShipperNumber()))
      .append(new ToUpcaseTextFilter(vo, "SHIP_TO_ID", "setShipToId", vo.getShipToId()))
      .append(new ToUpcaseTextFilter(vo, "SHIP_VIA", "setShipVia", vo.getShipVia()))
      .append(new ToUpcaseTextFilter(vo, "TERMS", "setTerms", vo.getTerms()))
      .append(new ToLowcaseTextFilter(vo, "LANGUAGE", "setLanguage", vo.getLanguage()))
      .append(new DefaultLanguageFilter(vo, "LANGUAGE", "setLanguage", vo.getLanguage()))
      .append(new AddressIdIsCustomerChecker("CUSTOMER_ID", vo.getCustomerId()))
      .append(new DefaultCurrencyFilter(vo, "CURRENCY", "setCurrency", vo.getCurrency()))
      .append(new NotEmptyStringChecker("SHIPPER_NUMBER", vo.getShipperNumber()))
      .append(new NotEmptyStringChecker("SO_NUMBER", vo.getSalesOrderNumber()))
      ;
      
      // Only sales order numbers starting with "S" are accepted, so "S100" passes and "P100" is
      // rejected as not being for a sales order.
      if (!vo.getSalesOrderNumber().startsWith("S")) {
         throw new BizException("SHIPPER", BIZReason.SHIPPER_NOT_FOR_SALES_ORDER, vo.getShipperNumber());
      }
      
      // A given bill-to id must exist as an address; a null or empty one falls back to the
      // customer id.
      if (vo.getBillToId() != null && !"".equals(vo.getBillToId())) {
         append(new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId()));
      } else {
         vo.setBillToId(vo.getCustomerId());
      }
      
      // Ship-to follows the same rule: an explicit id must exist, otherwise the customer id is
      // used.
      if (vo.getShipToId() != null && !"".equals(vo.getShipToId())) {
         append(new AddressIdExistChecker("SHIP_TO_ID", vo.getShipToId()));
      } else {
         vo.setShipToId(vo.getCustomerId());
      }
      
      // A missing shipped-by defaults to the account's legal name, and a missing shipped date
      // defaults to the current time.
      if (vo.getShippedBy() == null || "".equals(vo.getShippedBy())) {
         vo.setShippedBy(getLegalName());
      }
      if (vo.getShippedDate() == null) {
         vo.setShippedDate(new Date());
      }
      // With no invoice number, the invoiced-by field is blanked and the invoiced date is cleared,
      // so the shipper does not carry invoice data without an invoice.
      if (vo.getArInvoiceNumber() == null || "".equals(vo.getArInvoiceNumber())) {
         vo.setInvoicedBy("");
         vo.setInvoicedDate(null);
      }
      
      try {
         // The sales order must exist. Its lines are indexed by number so that each shipper item
         // can be matched to the line it ships.
         soPO = soDao.getSalesOrderPoById(vo.getSalesOrderNumber());
         if (soPO == null) {
            throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, vo.getSalesOrderNumber());
         }
         
         for (Iterator<SalesOrderItem>  iter = soPO.getSalesOrderItems().iterator(); iter.hasNext();) {
            SalesOrderItem soItem = iter.next();
            soItemPOs.put(soItem.getPk().getSalesOrderItemNumber(), soItem);
         }
         
         // The shipper must already exist, since this only updates. Its current items are indexed
         // so each incoming item can be compared with what was shipped before.
         shPO = dao.getShipperPoById(vo.getShipperNumber());
         if (shPO == null) {
            throw new BizException("SHIPPER", BIZReason.SHIPPER_NOT_EXIST, vo.getShipperNumber());
         }
         
         for (Iterator<ShipperItem>  iter = shPO.getShipperItems().iterator(); iter.hasNext();) {
            ShipperItem item = iter.next();
            itemPOs.put(item.getPk().getShipperItemNumber(), item);
         }
         
         // A null or empty item set skips all item checks and leaves itemVOs empty. execute then
         // reverses every stored item whose number matches an order line.
         Set<ShipperItemVO> list = (Set<ShipperItemVO>) vo.getShipperItems();
         
         if (list != null && !list.isEmpty()) {
            for (Iterator<ShipperItemVO>  iter = list.iterator(); iter.hasNext();) {
               ShipperItemVO item = iter.next();
               // Each item gets its own null checks, upper-casing and defaults for part source and
               // part type before its part is built.
               append(new NotNullChecker("SHIPPER_ITEM", item))
               .append(new NotNullChecker("SHIPPER_ITEM_PK", item.getPk()))
               .append(new ToUpcaseTextFilter(item.getPk(), "ITEM_NUMBER", "setShipperItemNumber", item.getPk().getShipperItemNumber()))
               .append(new ToUpcaseTextFilter(item, "LOCATION", "setLocation", item.getLocation()))
               .append(new ToUpcaseTextFilter(item, "MFG", "setMfg", item.getMfg()))
               .append(new ToUpcaseTextFilter(item, "MPN", "setMpn", item.getMpn()))
               .append(new ToUpcaseTextFilter(item, "PART_FROM", "setPartFrom", item.getPartFrom()))
               .append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber()))
               .append(new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
               .append(new ToUpcaseTextFilter(item, "SHIP_VIA", "setShipVia", item.getShipVia()))
               .append(new DefaultPartFromFilter(item, "PART_FROM", "setPartFrom", item.getPartFrom()))
               .append(new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType()));
               
               // The part is identified by number, type and source, and must exist.
               BB2Part shPart = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
               append(new BB2PartExistChecker("PART", shPart));
               
               // Key and order reference are forced from the header, so an item cannot point at
               // another shipper or order.
               item.getPk().setShipperNumber(vo.getShipperNumber());
               item.setSalesOrder(vo.getSalesOrderNumber());
               
               // The item number must also be a line of the sales order. The error names both
               // sides, as order number dot item number and shipper number dot item number.
               SalesOrderItem soItemPO = soItemPOs.get(item.getPk().getShipperItemNumber());
               if (soItemPO == null) {
                  throw new BizException("SHIPPER_ITEM", BIZReason.SALES_ORDER_ITEM_NOT_EXIST_FOR_THIS_SHIPPER_ITEM, new String[]{item.getSalesOrder()+"."+item.getPk().getShipperItemNumber(), item.getPk().getShipperNumber()+"."+item.getPk().getShipperItemNumber()});
               }
               
               // The part shipped must be exactly the part ordered on that line.
               BB2Part soPart = new BB2Part(soItemPO.getPartNumber(), soItemPO.getPartType(), soItemPO.getPartFrom());
               if (!shPart.equals(soPart)) {
                  throw new BizException("SHIPPER_ITEM", BIZReason.PART_NOT_SAME_BETWEEN_TWO_ORDERS);
               }
               // The ordered quantity is copied from the order line rather than taken from the
               // caller, and it is used just below.
               item.setSoQuantity(soItemPO.getQuantityOrdered());
               
               // Only the increase over the stored quantity is checked against on-hand stock. With
               // old 10 and new 15, the increase is 5; if on hand is 3, 5 > 3 and the update
               // fails. A new item has an old quantity of zero, so its full quantity is checked. A
               // null on-hand skips the check.
               BigDecimal onhand = CommonUtil.getOnhandQty(soPart.getPartPk(), soPart.getPartFrom(), getSystem());
               ShipperItem shipPo = itemPOs.get(item.getPk().getShipperItemNumber());
               BigDecimal oldShipQty = shipPo == null ? BigDecimal.ZERO : shipPo.getQuantityShip();
               BigDecimal newqty = item.getQuantityShip().subtract(oldShipQty);
               if (onhand != null && newqty.compareTo(onhand) > 0) {
                  throw new BizException("SHIPPER_ITEM", BIZReason.SHIP_QTY_IS_OVER_THAN_ONHAND);
               }
               // Here the full ship quantity, not the increase, is compared with the ordered
               // quantity, so shipping 6 on a line ordered 5 fails.
               if (item.getQuantityShip().compareTo(item.getSoQuantity()) > 0) {
                  throw new BizException("SHIPPER_ITEM", BIZReason.SHIP_QTY_IS_OVER_THAN_SO_ITEM_ORDERED);
               }
               // A repeated item number is rejected. Because this check comes last, any earlier
               // failure on the repeated item is reported first.
               if (itemVOs.containsKey(item.getPk().getShipperItemNumber())) {
                  throw new BizException("SHIPPER_ITEM", BIZReason.DUPLICATE_ITEM);
               }
               itemVOs.put(item.getPk().getShipperItemNumber(), item);
            }
         }
      } catch (DBAccessException e) {
         // Database failures while loading or checking are rethrown as BizException.
         throw new BizException(e);
      }
      
      // shVO is set last, so it only ever refers to a VO that got through every check above.
      shVO = vo;
   }
   
   
   
   
   /**
    * For each order line touched by the old or new shipper, exactly one case applies. Same part on
    * both sides moves only the difference. A changed part reverses the old item in full, then
    * applies the new one. A single side is reversed or applied alone. Each movement is logged and
    * folded into the line's shipped quantity and weighted cost. Then the order, the shipper and
    * part usage are updated.
    */
   @Override
   public Object execute() throws BizException {
      SalesOrderItem soItemPO = null;
      ShipperItem shItemPO = null;
      ShipperItemVO shItemVO = null;
      // addQty is the signed movement being applied: positive when more leaves the warehouse,
      // negative when stock comes back.
      BigDecimal addQty = BigDecimal.ZERO;
      LogInventory log = null;
      try {
         for (Iterator<String>  iter = soItemPOs.keySet().iterator(); iter.hasNext();) {
            String itemNum = iter.next();
            // Order lines with no old or new shipper item are skipped.
            if (itemPOs.containsKey(itemNum) || itemVOs.containsKey(itemNum)) {
               shItemPO = itemPOs.get(itemNum);
               shItemVO = itemVOs.get(itemNum);
               soItemPO = soItemPOs.get(itemNum);
               BB2Part poPart = null;
               BigDecimal poRecQty = BigDecimal.ZERO;
               BB2Part voPart = null;
               BigDecimal voRecQty = BigDecimal.ZERO;
               if (shItemPO != null) {
                  poPart = new BB2Part(shItemPO.getPartNumber(), shItemPO.getPartType(), shItemPO.getPartFrom());
                  poRecQty = shItemPO.getQuantityShip();
               }
               if (shItemVO != null) {
                  voPart = new BB2Part(shItemVO.getPartNumber(), shItemVO.getPartType(), shItemVO.getPartFrom());
                  voRecQty = shItemVO.getQuantityShip();
               }
               if (voPart != null && poPart != null) {
                  // Same part on both sides. If the quantity is also unchanged there is nothing to
                  // move, and the continue skips the status updates for that line as well.
                  if (voPart.equals(poPart)) {
                     if (poRecQty.compareTo(voRecQty) == 0) {
                        continue;
                     }
                     
                     // For example, old 10 and new 6 give −4, so 4 units go back to the warehouse;
                     // old 10 and new 15 give 5 more shipped.
                     addQty = voRecQty.subtract(poRecQty);
                          BigDecimal  addAvgCost = BigDecimal.ZERO;
                     // A decrease returns the units to the stored item's location at the stored
                     // average cost. That same cost is what the order line gives back per unit.
                     if (addQty.compareTo(BigDecimal.ZERO) < 0) {
                        // ======PO===========
                        log = CommonUtil.getNewInstanceOfLogInventory(poPart, getLegalName(), shItemPO.getPk().getShipperNumber()+"."+shItemPO.getPk().getShipperItemNumber(), shItemPO.getLocation(), getSystem());
                        CommonUtil.receiveToWareHouse(poPart.getPartPk(), poPart.getPartFrom(), addQty.negate(), shItemPO.getAverageCost(), shItemPO.getLocation(), getSystem());
                        addAvgCost = shItemPO.getAverageCost();
                        // getNewInstanceOfLogInventory may yield null, so the serial is set only
                        // when a log object exists.
                        if (log != null) log.setSerial("reback from shipper");
                        // The returned quantity and cost go in the receiving positions, with the
                        // outgoing ones null. The log reference names the warehouse location.
                        CommonUtil.saveLogInventory(log, addQty.negate(), null, addAvgCost, null, "WAREHOUSE " + shItemPO.getLocation(), getSystem());
                     } else {
                        // ======VO===========
                        log = CommonUtil.getNewInstanceOfLogInventory(voPart, getLegalName(), soPO.getSalesOrderNumber(), shItemVO.getLocation(), getSystem());
                        // An increase takes addQty from on hand at the new item's location, then
                        // reads the part's average cost after that change.
                        CommonUtil.subtractOnHandQtyOfPart(voPart.getPartPk(), voPart.getPartFrom(), addQty, shItemVO.getLocation(), getSystem());
                        BigDecimal ptCost = CommonUtil.getAvgCost(voPart.getPartPk(), voPart.getPartFrom(), getSystem());
                        // If the caller kept the stored cost and the part cost now differs, the
                        // item cost becomes the weighted mix. For example, 10 at 2.00 plus 5 at
                        // 3.00 gives 35 / 15, rounded at the total's scale and then set to the
                        // company decimal length. Note that equals here also compares scale,
                        // unlike compareTo.
                        if (shItemVO.getAverageCost().compareTo(shItemPO.getAverageCost()) == 0 && !ptCost.equals(shItemVO.getAverageCost())) { 
                           BigDecimal total = shItemPO.getAverageCost().multiply(shItemPO.getQuantityShip()).add(addQty.multiply(ptCost));
                           if (shItemVO.getQuantityShip().compareTo(BigDecimal.ZERO) > 0) {
                              shItemVO.setAverageCost(total.divide(shItemVO.getQuantityShip(), BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
                           }
                        }
                        // When the item cost differs from the stored one, the added units are
                        // costed so that the totals agree: (15 × 2.33 − 10 × 2.00) / 5 = 2.99.
                        // Otherwise the added units take the current part cost.
                        if (shItemVO.getAverageCost().compareTo(shItemPO.getAverageCost()) != 0) {
                           addAvgCost = (shItemVO.getQuantityShip().multiply(shItemVO.getAverageCost()).subtract(shItemPO.getQuantityShip().multiply(shItemPO.getAverageCost()))).divide(addQty, BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP);
                        } else {
                           addAvgCost = ptCost;
                        }
                        if (log != null) log.setSerial("add to shipper");
                        // An increase is logged in the outgoing positions, with the item cost and
                        // the reference shipper number dot item number.
                        CommonUtil.saveLogInventory(log, null, addQty, null, shItemVO.getAverageCost(), shItemVO.getPk().getShipperNumber()+"."+shItemVO.getPk().getShipperItemNumber(), getSystem());
                     }
                     
                     
                     // The order line cost is a weighted average. Shipped 10 at 2.00 with a change
                     // of −4 at 2.00 gives a total of 12 over 6 shipped, so the cost stays 2.00.
                     // If shipped falls to zero or below, the cost is left unchanged rather than
                     // divided by zero.
                     BigDecimal total = soItemPO.getQuantityShipped().multiply(soItemPO.getCost()).add(addQty.multiply(addAvgCost));
                     soItemPO.setQuantityShipped(soItemPO.getQuantityShipped().add(addQty));
                     if (soItemPO.getQuantityShipped().compareTo(BigDecimal.ZERO) > 0) {
                        soItemPO.setCost(total.divide(soItemPO.getQuantityShipped(), BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
                     }
                     // The line closes once shipped plus getSipQty reaches the ordered quantity,
                     // for example ordered 10, shipped 7 and sip 3. Otherwise the line stays open
                     // and the shipper item is marked partial.
                     if (soItemPO.getQuantityOrdered().compareTo(soItemPO.getQuantityShipped().add(soItemPO.getSipQty())) <= 0) {
                        soItemPO.setStatus("CLOSED");
                        shItemVO.setStatus("SHIPPED");
                     } else {
                        soItemPO.setStatus("OPEN");
                        shItemVO.setStatus("PARTIAL");
                     }
                     
                     // Only increases reset the part's last date.
                     if (addQty.compareTo(BigDecimal.ZERO) > 0) {
                        CommonUtil.resetLastDate(voPart, getAccount(), true);
                     }
                     // Demand moves by the signed change, so a return passes a negative amount.
                     // Usage is recounted after each demand change.
                     if (!addQty.equals(BigDecimal.ZERO)) {
                        CommonUtil.subtractOnDemandQtyOfPart(voPart.getPartPk(), voPart.getPartFrom(), addQty, getSystem());
                        CommonUtil.recountUsage(voPart, getAccount());
                     }
                     
                  } else {
                     // ======PO===========
                     log = CommonUtil.getNewInstanceOfLogInventory(poPart, getLegalName(), shItemPO.getPk().getShipperNumber()+"."+shItemPO.getPk().getShipperItemNumber(), shItemPO.getLocation(), getSystem());
                     // The part changed on this line, so the old item is fully reversed first.
                     // Negating twice makes the warehouse receive the full old quantity while the
                     // order line loses it.
                     addQty = poRecQty.negate();
                     CommonUtil.receiveToWareHouse(poPart.getPartPk(), poPart.getPartFrom(), addQty.negate(), shItemPO.getAverageCost(), shItemPO.getLocation(), getSystem());
                     BigDecimal  addAvgCost = shItemPO.getAverageCost();
                     if (log != null) log.setSerial("reback from shipper");
                     CommonUtil.saveLogInventory(log, addQty.negate(), null, addAvgCost, null, "WAREHOUSE " + shItemPO.getLocation(), getSystem());
                     
                     BigDecimal total = soItemPO.getQuantityShipped().multiply(soItemPO.getCost()).add(addQty.multiply(addAvgCost));
                     soItemPO.setQuantityShipped(soItemPO.getQuantityShipped().add(addQty));
                     if (soItemPO.getQuantityShipped().compareTo(BigDecimal.ZERO) > 0) {
                        soItemPO.setCost(total.divide(soItemPO.getQuantityShipped(), BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
                     }
                     // These statuses are provisional; the new item's pass below sets them again
                     // for the same line.
                     if (soItemPO.getQuantityOrdered().compareTo(soItemPO.getQuantityShipped().add(soItemPO.getSipQty())) <= 0) {
                        soItemPO.setStatus("CLOSED");
                        shItemVO.setStatus("SHIPPED");
                     } else {
                        soItemPO.setStatus("OPEN");
                        shItemVO.setStatus("PARTIAL");
                     }
                     
                     if (!addQty.equals(BigDecimal.ZERO)) {
                        CommonUtil.subtractOnDemandQtyOfPart(poPart.getPartPk(), poPart.getPartFrom(), addQty, getSystem());
                        CommonUtil.recountUsage(poPart, getAccount());
                     }
                     
                     // ======VO===========
                     log = CommonUtil.getNewInstanceOfLogInventory(voPart, getLegalName(), soPO.getSalesOrderNumber(), shItemVO.getLocation(), getSystem());
                     // The new item is then applied in full. Its average cost is replaced by the
                     // part's cost read after the stock is taken, so any cost sent by the caller
                     // is ignored.
                     addQty = voRecQty;
                     CommonUtil.subtractOnHandQtyOfPart(voPart.getPartPk(), voPart.getPartFrom(), addQty, shItemVO.getLocation(), getSystem());
                     BigDecimal ptCost = CommonUtil.getAvgCost(voPart.getPartPk(), voPart.getPartFrom(), getSystem());
                     shItemVO.setAverageCost(ptCost);
                     if (log != null) log.setSerial("add to shipper");
                     CommonUtil.saveLogInventory(log, null, addQty, null, shItemVO.getAverageCost(), shItemVO.getPk().getShipperNumber()+"."+shItemVO.getPk().getShipperItemNumber(), getSystem());
                     
                     // The order line is updated a second time, starting from the already reduced
                     // figures, so both movements end up in its shipped quantity and cost.
                     addAvgCost = ptCost;
                     total = soItemPO.getQuantityShipped().multiply(soItemPO.getCost()).add(addQty.multiply(addAvgCost));
                     soItemPO.setQuantityShipped(soItemPO.getQuantityShipped().add(addQty));
                     if (soItemPO.getQuantityShipped().compareTo(BigDecimal.ZERO) > 0) {
                        soItemPO.setCost(total.divide(soItemPO.getQuantityShipped(), BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
                     }
                     if (soItemPO.getQuantityOrdered().compareTo(soItemPO.getQuantityShipped().add(soItemPO.getSipQty())) <= 0) {
                        soItemPO.setStatus("CLOSED");
                        shItemVO.setStatus("SHIPPED");
                     } else {
                        soItemPO.setStatus("OPEN");
                        shItemVO.setStatus("PARTIAL");
                     }
                     
                     if (addQty.compareTo(BigDecimal.ZERO) > 0) {
                        CommonUtil.resetLastDate(voPart, getAccount(), true);
                     }
                     if (!addQty.equals(BigDecimal.ZERO)) {
                        CommonUtil.subtractOnDemandQtyOfPart(voPart.getPartPk(), voPart.getPartFrom(), addQty, getSystem());
                        CommonUtil.recountUsage(voPart, getAccount());
                     }
                     
                  }
               } else {
                  // Only a stored item exists, so it is removed by a full reversal. With no new
                  // item there is no shipper item status to set, so only the order line status
                  // changes.
                  if (poPart != null) {
                     // ======PO===========
                     log = CommonUtil.getNewInstanceOfLogInventory(poPart, getLegalName(), shItemPO.getPk().getShipperNumber()+"."+shItemPO.getPk().getShipperItemNumber(), shItemPO.getLocation(), getSystem());
                     addQty = poRecQty.negate();
                     CommonUtil.receiveToWareHouse(poPart.getPartPk(), poPart.getPartFrom(), addQty.negate(), shItemPO.getAverageCost(), shItemPO.getLocation(), getSystem());
                     BigDecimal  addAvgCost = shItemPO.getAverageCost();
                     if (log != null) log.setSerial("reback from shipper");
                     CommonUtil.saveLogInventory(log, addQty.negate(), null, addAvgCost, null, "WAREHOUSE " + shItemPO.getLocation(), getSystem());
                     BigDecimal total = soItemPO.getQuantityShipped().multiply(soItemPO.getCost()).add(addQty.multiply(addAvgCost));
                     soItemPO.setQuantityShipped(soItemPO.getQuantityShipped().add(addQty));
                     if (soItemPO.getQuantityShipped().compareTo(BigDecimal.ZERO) > 0) {
                        soItemPO.setCost(total.divide(soItemPO.getQuantityShipped(), BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
                     }
                     if (soItemPO.getQuantityOrdered().compareTo(soItemPO.getQuantityShipped().add(soItemPO.getSipQty())) <= 0) {
                        soItemPO.setStatus("CLOSED");
                     } else {
                        soItemPO.setStatus("OPEN");
                     }
                     if (!addQty.equals(BigDecimal.ZERO)) {
                        CommonUtil.subtractOnDemandQtyOfPart(poPart.getPartPk(), poPart.getPartFrom(), addQty, getSystem());
                        CommonUtil.recountUsage(poPart, getAccount());
                     }
                  }
                  // Only a new item exists, so it is applied in full at the current part cost, as
                  // in the changed-part case.
                  if (voPart != null) {
                     // ======VO===========
                     log = CommonUtil.getNewInstanceOfLogInventory(voPart, getLegalName(), soPO.getSalesOrderNumber(), shItemVO.getLocation(), getSystem());
                     addQty = voRecQty;
                     CommonUtil.subtractOnHandQtyOfPart(voPart.getPartPk(), voPart.getPartFrom(), addQty, shItemVO.getLocation(), getSystem());
                     BigDecimal ptCost = CommonUtil.getAvgCost(voPart.getPartPk(), voPart.getPartFrom(), getSystem());
                     shItemVO.setAverageCost(ptCost);
                     if (log != null) log.setSerial("add to shipper");
                     CommonUtil.saveLogInventory(log, null, addQty, null, shItemVO.getAverageCost(), shItemVO.getPk().getShipperNumber()+"."+shItemVO.getPk().getShipperItemNumber(), getSystem());
                     BigDecimal  addAvgCost = ptCost;
                     BigDecimal total = soItemPO.getQuantityShipped().multiply(soItemPO.getCost()).add(addQty.multiply(addAvgCost));
                     soItemPO.setQuantityShipped(soItemPO.getQuantityShipped().add(addQty));
                     if (soItemPO.getQuantityShipped().compareTo(BigDecimal.ZERO) > 0) {
                        soItemPO.setCost(total.divide(soItemPO.getQuantityShipped(), BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
                     }
                     if (soItemPO.getQuantityOrdered().compareTo(soItemPO.getQuantityShipped().add(soItemPO.getSipQty())) <= 0) {
                        soItemPO.setStatus("CLOSED");
                        shItemVO.setStatus("SHIPPED");
                     } else {
                        soItemPO.setStatus("OPEN");
                        shItemVO.setStatus("PARTIAL");
                     }
                     
                     if (addQty.compareTo(BigDecimal.ZERO) > 0) {
                        CommonUtil.resetLastDate(voPart, getAccount(), true);
                     }
                     if (!addQty.equals(BigDecimal.ZERO)) {
                        CommonUtil.subtractOnDemandQtyOfPart(voPart.getPartPk(), voPart.getPartFrom(), addQty, getSystem());
                        CommonUtil.recountUsage(voPart, getAccount());
                     }
                  }
               }
            }
         }
         
         // The order status is refreshed after all lines change. The VO is then copied onto the
         // stored shipper before countAccount and updateShipper, so both work on the new values.
         soDao.refreshStatus(soPO);
         PVFactory.getInstance().copyVOToPO(shVO, shPO);
         dao.countAccount(shPO);
         dao.updateShipper(shPO);
         
         // recount usage of every part touched by the old or the new shipper items
         for (Iterator<String>  iter = soItemPOs.keySet().iterator(); iter.hasNext();) {
            // The same order line numbers as the first loop are visited, including lines skipped
            // there by the continue.
            String itemNum = iter.next();
            shItemPO = itemPOs.get(itemNum);
            shItemVO = itemVOs.get(itemNum);
            soItemPO = soItemPOs.get(itemNum);
            BB2Part voPart = null;
            BB2Part poPart = null;
            if (shItemVO != null) {
               voPart = new BB2Part(shItemVO.getPartNumber(), shItemVO.getPartType(), shItemVO.getPartFrom());
            }
            if (shItemPO != null) {
               poPart = new BB2Part(shItemPO.getPartNumber(), shItemPO.getPartType(), shItemPO.getPartFrom());
            }
            if (voPart != null) {
               CommonUtil.recountUsage(voPart, getAccount());
            }
            // A part shared by the old and new item is recounted once. Under the equals contract,
            // comparing with a null voPart is false, so the part of a removed item is still
            // recounted.
            if (poPart != null && !poPart.equals(voPart)) {
               CommonUtil.recountUsage(poPart, getAccount());
            }
         }
         
         // The shipper is read back by number instead of returning shPO, so the caller gets the
         // stored result.
         return dao.getShipperById(shPO.getShipperNumber());
      } catch (DBAccessException e) {
         // Database failures during the update are rethrown as BizException.
         throw new BizException(e);
      }
   }
}
