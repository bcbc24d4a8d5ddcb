/*
 * Applies an edit to an existing warehouse receiver that belongs to a purchase order, and carries
 * the quantity and cost changes through to the purchase order, inventory and work-order issues.
 * The constructor adds the field filters and checkers to the executer's chain. It also loads the
 * stored receiver and purchase order, and collects every item key from both the request and the
 * stored receiver into pks. It then checks each item's reference-document link against inspection
 * report items. execute() walks pks and compares the old and new sides of each item. It adjusts PO
 * received quantities and statuses, moves and logs inventory, corrects on-order quantities,
 * spreads changes onto work-order issues for NA parts, and finally copies the request into the
 * stored receiver and saves both. execute() does nothing unless the constructor has set receiver,
 * recPO and poPO.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.InspectionConformanceReportItem;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PurchaseOrder;
import com.obriren.bb2.access.po.PurchaseOrderItem;
import com.obriren.bb2.access.po.Receiver;
import com.obriren.bb2.access.po.ReceiverItem;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.access.po.WorkOrderItemIssue;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.DefaultCurrencyFilter;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartFromExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.qua.checker.ICRItemExistChecker;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class UpdatePurchaseOrderReceiverExecuter extends Executer {

    private static Logger logger = Logger.getLogger(UpdatePurchaseOrderReceiverExecuter.class);
    /**
     * Both DAOs are built in the constructor with the caller's account and are reused by
     * execute().
     */
    private WareHouseReceiverDao dao = null;
    private PurchaseOrderDao purDao = null;
    /**
     * The incoming receiver. It is assigned only after the inline validation reaches the end of
     * the item loop, so getItemVO returns null until then.
     */
    private ReceiverVO receiver = null;
    /**
     * The stored receiver. Its items are the "old" side of every comparison, and it is the object
     * that gets updated and saved.
     */
    private Receiver recPO = null;
    /**
     * The stored purchase order. Its items' received quantities and statuses are changed in
     * execute().
     */
    private PurchaseOrder poPO = null;
    /**
     * Holds the union of incoming and stored receiver item keys, matched through ReceiverItemPK
     * equality. The constructor fills it and execute() iterates it, so removed, changed and new
     * items are all handled.
     */
    private HashSet<ReceiverItemPK> pks = new HashSet<ReceiverItemPK>();
    /**
     * Read from company settings. It decides whether the tax rate is part of the real unit cost.
     */
    private boolean includePoTax = true;

    public UpdatePurchaseOrderReceiverExecuter(ReceiverVO vo, BB2Account account) throws BizException {
        setAccount(account);
        dao = new WareHouseReceiverDao(getAccount());
        purDao = new PurchaseOrderDao(getAccount());

        //Receiver
        this.append(new NotNullChecker("RECEIVER", vo)).// Receiver is a required parameter
                append(new ToUpcaseTextFilter(vo, "RECEIVER", "setReceiverNumber", vo.getReceiverNumber())).// Convert Receiver Number to up case
                append(new NotEmptyStringChecker("RECEIVER", vo.getReceiverNumber())).// Receiver Number shall not be empty
                append(new ToUpcaseTextFilter(vo, "PO_NUMBER", "setPurchaseOrderNumber", vo.getPurchaseOrderNumber())).// Convert PO Number to up case
                append(new NotEmptyStringChecker("PO_NUMBER", vo.getPurchaseOrderNumber())).//PO Number shall not be empty
                append(new ToUpcaseTextFilter(vo, "CURRENCY", "setCurrency", vo.getCurrency())).// Convert currency to up case
                append(new DefaultCurrencyFilter(vo, "CURRENCY", "setCurrency", vo.getCurrency())).//Default Currency 
                append(new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId", vo.getVendorId())).// Convert VendorId to up case
                append(new NotEmptyStringChecker("VENDOR_ID", vo.getVendorId())).// Vendor ID shall not empty
                append(new AddressIdIsVendorChecker("VENDOR_ID", vo.getVendorId()));

        //Check Company Settings
        includePoTax = getCompany().isIncludePoTax();

        //Receiver must exist
        try {
            // Fails with RECEIVER_NOT_EXIST when no stored receiver has this number; database
            // errors are wrapped into a BizException.
            recPO = dao.getReceiverPoById(vo.getReceiverNumber());
            if (recPO == null) {
                throw new BizException("RECEIVER", BIZReason.RECEIVER_NOT_EXIST, vo.getReceiverNumber());
            }
        } catch (DBAccessException e) {
            throw new BizException(e);
        }

        //Purchase order must exist
        try {
            // The purchase order must already exist; a null lookup throws
            // PURCHASE_ORDER_NOT_EXIST.
            poPO = purDao.getPurchaseOrderPoByPoNumber(vo.getPurchaseOrderNumber());
            if (poPO == null) {
                throw new BizException("PURCHASE_ORDER", BIZReason.PURCHASE_ORDER_NOT_EXIST, vo.getPurchaseOrderNumber());
            }
        } catch (DBAccessException e) {
            throw new BizException(e);
        }

        //Incoterm
        if (!(vo.getIncoterm().trim().equals(""))) {
            // A blank incoterm is allowed; only a non-blank one must exist.
            this.append(new IncotermExistChecker("INCOTERM", vo.getIncoterm()));
        }

        //append checker and filter   
        for (ReceiverItemVO itemVO : (Set<ReceiverItemVO>) vo.getReceiverItem()) {
            // Each item gets its own chain. Part type and part from are defaulted before they are
            // upcased and checked for existence, so an empty value becomes a valid default rather
            // than a failure.
            this.append(new NotNullChecker("RECEIVER_ITEM", itemVO)).// Receiver item shall be given 
                    append(new NotNullChecker("RECEIVER_ITEM_PK", itemVO.getPk())).// Receiver item Number's pk shall be given
                    append(new NotEmptyStringChecker("ITEM_NUMBER", itemVO.getPk().getReceiverItemNumber())).// Receiver Item Number shall not be empty
                    append(new ToUpcaseTextFilter(itemVO.getPk(), "ITEM_NUMBER", "setReceiverItemNumber", itemVO.getPk().getReceiverItemNumber())).// Convert Receiver Item Number to up case
                    append(new ToUpcaseTextFilter(itemVO, "PART_NUMBER", "setPartNumber", itemVO.getPartNumber())).// Convert Part Number to up case                               
                    append(new LegalPartNumberChecker("PART_NUMBER", itemVO.getPartNumber())).// Legal part number     
                    append(new PartTypeNullEmptyFilter(itemVO, "PART_TYPE", "setPartType", itemVO.getPartType())).//Default Part Type  
                    append(new ToUpcaseTextFilter(itemVO, "PART_TYPE", "setPartType", itemVO.getPartType())).//Convert part type to up case
                    append(new PartTypeExistChecker("PART_TYPE", itemVO.getPartType())).// Part Type must exist and not deleted            
                    append(new DefaultPartFromFilter(itemVO, "PART_FROM", "setPartFrom", itemVO.getPartFrom())).//Default Part From
                    append(new ToUpcaseTextFilter(itemVO, "PART_FROM", "setPartFrom", itemVO.getPartFrom())).//Convert Part From to up case
                    append(new PartFromExistChecker("PART_FROM", itemVO.getPartFrom())).// Part From must exist and not deleted            
                    append(new ToUpcaseTextFilter(itemVO, "REVISION", "setRevision", itemVO.getRevision()));

            // Stamps the header receiver number into each incoming key, so incoming keys can be
            // compared with the stored item keys in pks, getItem and getItemVO.
            itemVO.getPk().setReceiverNumber(vo.getReceiverNumber());

            // Part number NA skips part checks. INVENTORY parts must exist and not be deleted,
            // TOOL ROOM parts must exist as tools, and any other source gets no part check.
            if (!(itemVO.getPartNumber().equalsIgnoreCase("NA"))) {
                if (itemVO.getPartFrom().equalsIgnoreCase("INVENTORY")) {
                    this.append(new PartExistChecker("PART", new PartPK(itemVO.getPartNumber(), itemVO.getPartType()))).// Part must exist & not delete   
                            append(new PartDeletedChecker("PART", new PartPK(itemVO.getPartNumber(), itemVO.getPartType())));
                } else if (itemVO.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
                    this.append(new ToolExistChecker("TOOL", new PartPK(itemVO.getPartNumber(), itemVO.getPartType())));
                }
            }
            // PK should not be duplicated               
            if (pks.contains(itemVO.getPk())) {
                // A key given twice in the request fails at once, before any stored keys are
                // merged in.
                throw new BizException("RECEIVER_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
            } else {
                pks.add(itemVO.getPk());
            }

        }
        // Stored items missing from the request are added too, so execute() treats them as
        // removals. Example: stored items 1 and 2 with incoming items 1 and 3 give pks {1,2,3},
        // and item 2 is processed with a new quantity of zero.
        if (recPO.getReceiverItem() != null && !(recPO.getReceiverItem().isEmpty())) {
            for (ReceiverItem item : (Set<ReceiverItem>) recPO.getReceiverItem()) {
                if (!(pks.contains(item.getPk()))) {
                    pks.add(item.getPk());
                }
            }
        }
        // Set before the assignment below, so copyVOToPO in execute() carries the change user and
        // date into the stored receiver.
        vo.setLastChangeUser(this.getLegalName());
        vo.setLastChangeDate(new Date());
        // Must come before the ref-doc loop, because getItemVO reads this field.
        this.receiver = vo;

        //Check Ref Doc
        for (ReceiverItemPK pk : pks) {
            // For a given key, either side may be missing. The missing side keeps an empty set, so
            // it contributes no link.
            ReceiverItemVO itemVO = this.getItemVO(pk);
            ReceiverItem item = this.getItem(pk);
            RefdocVO newRefDoc = null;
            Refdoc oldRefDoc = null;
            Set refDocNew = new HashSet();
            Set refDocOld = new HashSet();

            if (itemVO != null && item != null) {
                refDocNew = itemVO.getRefDocTwoes();
                refDocOld = item.getRefDocTwoes();
            } else if (itemVO == null && item != null) {
                refDocOld = item.getRefDocTwoes();
            } else if (itemVO != null && item == null) {
                refDocNew = itemVO.getRefDocTwoes();
            }

            // Only the first reference document on each side is considered.
            if (refDocNew != null && refDocNew.size() > 0) {
                newRefDoc = (RefdocVO) refDocNew.iterator().next();
            }
            if (refDocOld != null && refDocOld.size() > 0) {
                oldRefDoc = (Refdoc) refDocOld.iterator().next();
            }
            // An item may link to at most one order.
            if (refDocNew.size() > 1) {
                throw new BizException("RECEIVER", BIZReason.CAN_NOT_LINK_TO_MORE_THAN_ONE_ORDERS);
            }
            try {
                // When a link is removed, the first element returned by getAvailableIcrItem for
                // this PO and item is compared with the old link's target. A different ICR number
                // blocks the change.
                if (newRefDoc == null && oldRefDoc != null) {
                    Object[] available
                            = new NonConformanceDao(getAccount()).getAvailableIcrItem(vo.getPurchaseOrderNumber(), pk.getReceiverItemNumber());
                    if (available != null) {
                        InspectionConformanceReportItem icrItem = (InspectionConformanceReportItem) available[0];
                        if (icrItem != null && (!icrItem.getPk().getIcrNumber().equals(oldRefDoc.getTorderNumber()))) {
                            throw new BizException("RECEIVER_ITEM", BIZReason.RECEIVER_QTY_CAN_NOT_BE_CHANGED);
                        }
                    }
                } else if (newRefDoc != null) {

                    // The same ICR comparison applies when an existing link is replaced.
                    if (oldRefDoc != null) {
                        Object[] available
                                = new NonConformanceDao(getAccount()).getAvailableIcrItem(vo.getPurchaseOrderNumber(), pk.getReceiverItemNumber());
                        if (available != null) {
                            InspectionConformanceReportItem icrItem = (InspectionConformanceReportItem) available[0];
                            if (icrItem != null && (!icrItem.getPk().getIcrNumber().equals(oldRefDoc.getTorderNumber()))) {
                                throw new BizException("RECEIVER_ITEM", BIZReason.RECEIVER_QTY_CAN_NOT_BE_CHANGED);
                            }

                        }
                        
                    }

                    // The new link must target an order number starting with "IR". Any other
                    // target, including null, ends in REF_DOC_LINK_TO_NOT_EXIST_ORDER.
                    String toOrderNumber = newRefDoc.getTorderNumber();
                    String toOrderItemNumber = newRefDoc.getTitemNumber();
                    BigDecimal irTotalRecQty = BigDecimal.ZERO;

                    if (toOrderNumber != null && toOrderNumber.startsWith("IR")) {
                        InspectionConformanceReportItemPK icrItemPK = new InspectionConformanceReportItemPK(toOrderNumber, toOrderItemNumber);
                        // The IR item's existence is checked later through the chain, while the
                        // quantity check below runs now.
                        this.append(new ICRItemExistChecker("IR", icrItemPK));

                        irTotalRecQty = irTotalRecQty.add(newRefDoc.getQty());

                        // check qty is available?                                    
                        try {
                            // Sums the quantities already linked to this IR item from other
                            // receiver items, adds the new quantity, and requires the total not to
                            // exceed the qualified quantity. Example: qualified 10 and others 6; a
                            // new quantity of 5 gives 11 and throws, while 4 gives 10 and passes.
                            InspectionConformanceReportItem irItem = new NonConformanceDao(getAccount()).findIcrItemPoById(icrItemPK);
                            Set<Refdoc> refDocs = irItem.getRefDocOnes();
                            BigDecimal totalRec = BigDecimal.ZERO;
                            for (Refdoc refDoc : refDocs) {
                                // A link is skipped only when both its source receiver and source
                                // item match this item. Its old quantity is therefore not counted
                                // twice against the new one.
                                if (!(refDoc.getForderNumber().equalsIgnoreCase(receiver.getReceiverNumber())) || !(refDoc.getFitemNumber().equalsIgnoreCase(pk.getReceiverItemNumber()))) {
                                    totalRec = totalRec.add(refDoc.getQty());
                                }
                            }
                            BigDecimal qualitifiedQty = irItem.getQtyQualified();
                            if (qualitifiedQty.compareTo(irTotalRecQty.add(totalRec)) < 0) {
                                throw new BizException("IR", BIZReason.HAVE_NOT_ENOUGH_QTY_TO_REC_IN_IR);
                            }
                        } catch (DBAccessException e) {
                            // A lookup failure here is reported as an IR error instead of the
                            // outer RECEIVER error.
                            throw new BizException("IR", BIZReason.FIND_DB_ERROR);
                        }

                    } else {
                        throw new BizException("RECEIVER", BIZReason.REF_DOC_LINK_TO_NOT_EXIST_ORDER);
                    }
                }
            } catch (DBAccessException e) {
                throw new BizException("RECEIVER", BIZReason.FIND_DB_ERROR);
            }

        }

    }

    @Override
    public Object execute() throws BizException {
        // Returns null without touching anything when any of the three objects is unset.
        if (receiver != null && recPO != null && poPO != null) {

            try {
                // Rates are taken at each receiver's own received date and currency. A missing or
                // non-positive rate falls back to 1, which keeps the division in calPoItemRealCost
                // from hitting zero.
                BigDecimal newExchange = CommonUtil.getCurrencyExchangeRate(receiver.getDateReceived(), receiver.getCurrency(), getAccount());
                if (newExchange == null || newExchange.compareTo(BigDecimal.ZERO) <= 0) {
                    newExchange = BigDecimal.ONE;
                }
                BigDecimal oldExchange = CommonUtil.getCurrencyExchangeRate(recPO.getDateReceived(), recPO.getCurrency(), getAccount());
                if (oldExchange == null || oldExchange.compareTo(BigDecimal.ZERO) <= 0) {
                    oldExchange = BigDecimal.ONE;
                }

                // refDoc1 holds "PO.item" and refDoc2 holds "receiver.item". Both serve as
                // references in the inventory logs and issue lookups below.
                String refDoc1 = "";
                String refDoc2 = "";

                LogInventory log = null;

                for (ReceiverItemPK pk : pks) {
                    String itemNumber = pk.getReceiverItemNumber();
                    // A receiver item number maps to the PO item number by cutting at the first
                    // underscore. For example, "3_1" becomes PO item "3".
                    if (itemNumber.contains("_")) {
                        itemNumber = itemNumber.substring(0, itemNumber.indexOf("_"));
                    }
                    PurchaseOrderItem poItem = getItem(itemNumber);

                    if (poItem == null) {
                        // A receiver item with no matching PO item aborts the whole update.
                        throw new BizException("PURCHASE_ORDER_ITEM", BIZReason.PURCHASE_ORDER_ITEM_NOT_EXIST, poPO.getPurchaseOrderNumber() + "." + pk.getReceiverItemNumber());
                    }
                    refDoc1 = poItem.getPk().getPurchaseOrderNumber() + "." + poItem.getPk().getPurchaseOrderItemNumber();

                    PartPK partPK = null;
                    String partFrom = "INVENTORY";
                    BigDecimal newRecQty = BigDecimal.ZERO;
                    BigDecimal newCost = BigDecimal.ZERO;
                    String newlocate = "";
                    BigDecimal oldRecQty = BigDecimal.ZERO;
                    BigDecimal oldCost = BigDecimal.ZERO;
                    String oldlocate = "";
                    BigDecimal addedQty = BigDecimal.ZERO;

                    ReceiverItemVO itemVO = this.getItemVO(pk);
                    ReceiverItem item = this.getItem(pk);

                    // A missing side costs zero, so the cost comparison below differs whenever
                    // only one side exists and its cost is non-zero.
                    newCost = this.calPoItemRealCost(itemVO, newExchange);
                    oldCost = this.calPoItemRealCost(item, oldExchange);

                    // When both sides exist, part and location come from the new side. A removed
                    // item takes its data from the stored item, and an added item takes it from
                    // the request.
                    if (item != null && itemVO != null) {
                        newRecQty = itemVO.getQuantityReceived();
                        oldRecQty = item.getQuantityReceived();
                        newlocate = itemVO.getLocation();
                        oldlocate = item.getLocation();
                        partPK = new PartPK(itemVO.getPartNumber(), itemVO.getPartType());
                        partFrom = itemVO.getPartFrom();
                        refDoc2 = itemVO.getPk().getReceiverNumber() + "." + itemVO.getPk().getReceiverItemNumber();
                    } else if (item != null && itemVO == null) {
                        oldRecQty = item.getQuantityReceived();
                        oldlocate = item.getLocation();
                        partPK = new PartPK(item.getPartNumber(), item.getPartType());
                        partFrom = item.getPartFrom();
                        refDoc2 = item.getPk().getReceiverNumber() + "." + item.getPk().getReceiverItemNumber();
                    } else if (item == null && itemVO != null) {
                        newRecQty = itemVO.getQuantityReceived();
                        newlocate = itemVO.getLocation();
                        partPK = new PartPK(itemVO.getPartNumber(), itemVO.getPartType());
                        partFrom = itemVO.getPartFrom();
                        refDoc2 = itemVO.getPk().getReceiverNumber() + "." + itemVO.getPk().getReceiverItemNumber();
                    }
                    // Writes the link changes before inventory moves. Its DBAccessException is
                    // caught at the end of execute().
                    setReceiverRefDoc(itemVO, item);
                    // New minus old. A removed item gives a negative value, and an added item
                    // gives its full quantity.
                    addedQty = newRecQty.subtract(oldRecQty);
                    //update PO qty received
                    poItem.setQuantityReceived(poItem.getQuantityReceived().add(addedQty));
                    // The PO item closes once received reaches ordered. Example: ordered 10,
                    // received 6, and an item raised from 4 to 8 adds 4, so received becomes 10
                    // and the status is CLOSED.
                    poItem.setStatus(poItem.getQuantityReceived().compareTo(poItem.getQuantityOrdered()) >= 0 ? "CLOSED" : "OPEN");
                    // update receiver item status
                    if (itemVO != null) {
                        if (poItem.getStatus().equals("CLOSED")) {
                            itemVO.setStatus("RECEIVED");
                        } else {
                            itemVO.setStatus("PARTIAL");
                        }
                        if (itemVO.getAccountPayableNumber() != null && !(itemVO.getAccountPayableNumber().isEmpty())) {
                            itemVO.setStatus("CLOSED");
                        }
                    }
                    // inventory
                    if (newCost.compareTo(oldCost) != 0) {
                        // return old qty to inventory and then receive the new qty to inventory
                        log = CommonUtil.getNewInstanceOfLogInventory(new BB2Part(partPK, partFrom), this.getLegalName(), refDoc1, oldlocate, getSystem());
                        // On a cost change, the whole old quantity is withdrawn at the old cost
                        // and location, then the whole new quantity is received at the new cost
                        // and location, each with its own log. Example: old 5 at 2.00 and new 6 at
                        // 2.10 give -5 at 2.00, then +6 at 2.10.
                        CommonUtil.receiveToWareHouse(partPK, partFrom, oldRecQty.negate(), oldCost, oldlocate, getSystem());
                        if (log != null) {
                            log.setSerial("Update Qty Received, Cost");
                        }
                        // Following the argument pattern used below, the second and fourth
                        // arguments are quantity and cost in, and the third and fifth are quantity
                        // and cost out.
                        CommonUtil.saveLogInventory(log, null, oldRecQty, null, oldCost, refDoc2, getSystem());

                        log = CommonUtil.getNewInstanceOfLogInventory(new BB2Part(partPK, partFrom), this.getLegalName(), refDoc1, newlocate, getSystem());
                        CommonUtil.receiveToWareHouse(partPK, partFrom, newRecQty, newCost, newlocate, getSystem());
                        if (log != null) {
                            log.setSerial("Update Qty Received, Cost");
                        }
                        CommonUtil.saveLogInventory(log, newRecQty, null, newCost, null, refDoc2, getSystem());

                    } else {
                        // With an unchanged cost, only the difference is moved, at the new
                        // location and cost. A zero difference writes no inventory or log.
                        if (addedQty.compareTo(BigDecimal.ZERO) != 0) {
                            // A positive difference fills the "in" slots; a negative one fills the
                            // "out" slots with its absolute value.
                            boolean isAdd = BigDecimal.ZERO.compareTo(addedQty) < 0 ? true : false;
                            log = CommonUtil.getNewInstanceOfLogInventory(new BB2Part(partPK, partFrom), this.getLegalName(), refDoc1, newlocate, getSystem());
                            CommonUtil.receiveToWareHouse(partPK, partFrom, addedQty, newCost, newlocate, getSystem());
                            if (log != null) {
                                log.setSerial("Update Qty Received");
                            }
                            CommonUtil.saveLogInventory(log, isAdd ? addedQty : null, isAdd ? null : addedQty.negate(), isAdd ? newCost : null, isAdd ? null : newCost, refDoc2, getSystem());

                        }
                    }
                    // Finally, substract on order qty
                    if (addedQty.compareTo(BigDecimal.ZERO) != 0) {
                        // On-order quantity falls by the added amount; a negative amount raises it
                        // back.
                        CommonUtil.subtractOnOrderQtyOfPart(partPK, partFrom, addedQty, getSystem());
                    }
                    // update last received date
                    if (addedQty.compareTo(BigDecimal.ZERO) > 0) {
                        // The last-received date is reset only when the quantity grew.
                        CommonUtil.resetLastDate(new BB2Part(partPK, partFrom), this.getAccount(), false);
                    }

                    // Keeps the part snapshot on the request item in step with the inventory
                    // change: on-order goes down and on-hand goes up by the added amount.
                    if (itemVO != null && itemVO.getPart() != null) {
                        itemVO.getPart().getPartInventory().setOnOrderQty(itemVO.getPart().getPartInventory().getOnOrderQty().add(addedQty.negate()));
                        itemVO.getPart().getPartInventory().setOnhand(itemVO.getPart().getPartInventory().getOnhand().add(addedQty));
                    }

                    // PO lines for NA parts that are linked to work orders pass the quantity
                    // change on to those orders' issue records.
                    if (poItem.getPartNumber().trim().toUpperCase().equals("NA") && (addedQty.compareTo(BigDecimal.ZERO) != 0) && (poItem.getRefDocTwoes() != null) && !(poItem.getRefDocTwoes().isEmpty())) {
                        //update WorkOrderItemIssue

                        BigDecimal tQty = addedQty;
                        WorkOrderDao wDao = new WorkOrderDao(getAccount());
                        WorkOrderItemIssue is = null;
                        for (Refdoc r : (Set<Refdoc>) poItem.getRefDocTwoes()) {
                            // Only links whose target starts with "W" are used, and the loop stops
                            // once the remaining quantity reaches zero.
                            if (r.getTorderNumber().trim().toUpperCase().startsWith("W") && tQty.compareTo(BigDecimal.ZERO) != 0) {
                                WorkOrderItemPK woiPK = new WorkOrderItemPK(r.getTorderNumber(), r.getTitemNumber());
                                is = wDao.getWorkOrderItemIssueForNA(woiPK, refDoc1);
                                if (is != null) {
                                    BigDecimal oQty = is.getIssueQuantity();
                                    // A positive change fills each issue up to its quantity, and
                                    // the rest carries over. Example: quantity 10, issued 7 and
                                    // tQty 5 give issued 10 and a remaining tQty of 2.
                                    if (tQty.compareTo(BigDecimal.ZERO) > 0) {
                                        if ((is.getQuantity().compareTo(is.getIssueQuantity())) > 0) {
                                            BigDecimal t = is.getQuantity().subtract(is.getIssueQuantity());
                                            if (tQty.compareTo(t) >= 0) {
                                                is.setIssueQuantity(is.getQuantity());
                                                tQty = tQty.subtract(t);
                                            } else {
                                                is.setIssueQuantity(is.getIssueQuantity().add(tQty));
                                                tQty = BigDecimal.ZERO;
                                            }
                                        }

                                    } else {
                                        // A negative change lowers issued toward zero. Example:
                                        // issued 3 and tQty -5 give issued 0 and a remaining tQty
                                        // of -2.
                                        if ((is.getIssueQuantity().compareTo(BigDecimal.ZERO)) > 0) {
                                            BigDecimal t = is.getIssueQuantity();
                                            if (tQty.negate().compareTo(t) >= 0) {
                                                is.setIssueQuantity(BigDecimal.ZERO);
                                                tQty = tQty.add(t);
                                            } else {
                                                is.setIssueQuantity(is.getIssueQuantity().add(tQty));
                                                tQty = BigDecimal.ZERO;
                                            }
                                        }
                                    }

                                    wDao.updateWorkOrderItemIssue(is);
                                    // Records only the change in issued quantity, measured against
                                    // the value saved in oQty before this adjustment.
                                    CommonUtil.addPartIssued(null, null, r.getTorderNumber() + "." + r.getTitemNumber(), woiPK, new BB2Part(poItem.getPartNumber(), poItem.getPartType(), partFrom), item != null ? item.getDescription() : itemVO.getDescription(), is.getIssueQuantity().subtract(oQty), newCost, "", "", getAccount());

                                }

                            }
                            if (tQty.compareTo(BigDecimal.ZERO) == 0) {
                                break;
                            }
                        }
                        // Any quantity left over after all links goes onto the last issue found,
                        // even past its quantity or below zero.
                        if (tQty.compareTo(BigDecimal.ZERO) != 0 && is != null) {
                            is.setIssueQuantity(is.getIssueQuantity().add(tQty));
                            wDao.updateWorkOrderItemIssue(is);
                            CommonUtil.addPartIssued(null, null, is.getPk().getWorkOrderNumber() + "." + is.getPk().getWorkOrderItemNumber(), new WorkOrderItemPK(is.getPk().getWorkOrderNumber(), is.getPk().getWorkOrderItemNumber()), new BB2Part(poItem.getPartNumber(), poItem.getPartType(), partFrom), item != null ? item.getDescription() : itemVO.getDescription(), tQty, newCost, "", "", getAccount());
                            tQty = BigDecimal.ZERO;
                        }
                    }
                }
                // The request is copied into the stored receiver first, so countAccount works on
                // the merged values. Its result replaces recPO and is what gets saved.
                PVFactory.getInstance().copyVOToPO(receiver, recPO);
                recPO = dao.countAccount(recPO);

                // update purchase order
                poPO.setLastChangeUser(this.getLegalName());
                boolean isClosed = true;
                // The PO closes only when every item is CLOSED. Each item goes through
                // countAccount before the header does.
                for (PurchaseOrderItem i : poPO.getPurchaseOrderItem()) {
                    purDao.countAccount(i);
                    if (!(i.getStatus().equals("CLOSED"))) {
                        isClosed = false;
                    }
                }
                purDao.countAccount(poPO);
                poPO.setStatus(isClosed ? "CLOSED" : "OPEN");
                // The purchase order is saved before the receiver.
                purDao.updatePurchaseOrder(poPO);
                dao.updateReceiver(recPO);
                return recPO.getReceiverNumber();

            } catch (DBAccessException ex) {
                throw new BizException(ex, "RECEIVER");
            }
        }

        return null;
    }

    /**
     * Linear search for a stored item by key equality; it returns null when the key or the stored
     * set is absent.
     */
    private ReceiverItem getItem(ReceiverItemPK pk) {
        if (!(recPO == null || recPO.getReceiverItem() == null || recPO.getReceiverItem().isEmpty() || pk == null)) {
            for (ReceiverItem i : (Set<ReceiverItem>) recPO.getReceiverItem()) {
                if (i.getPk().equals(pk)) {
                    return i;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    private ReceiverItemVO getItemVO(ReceiverItemPK pk) {
        if (!(receiver == null || receiver.getReceiverItem() == null || receiver.getReceiverItem().isEmpty() || pk == null)) {
            for (ReceiverItemVO i : (Set<ReceiverItemVO>) receiver.getReceiverItem()) {
                if (i.getPk().equals(pk)) {
                    return i;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Matches PO items by item number, ignoring case and surrounding spaces of the argument.
     */
    private PurchaseOrderItem getItem(String itemNumber) {
        if (!(poPO == null || poPO.getPurchaseOrderItem() == null || poPO.getPurchaseOrderItem().isEmpty() || itemNumber == null)) {
            for (PurchaseOrderItem i : poPO.getPurchaseOrderItem()) {
                if (i.getPk().getPurchaseOrderItemNumber().equalsIgnoreCase(itemNumber.trim())) {
                    return i;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Real cost is cost × (1 − discount/100) × (1 + tax/100, only when includePoTax) / exchange,
     * rounded half-up to the company's decimal length. Example: cost 100, discount 10, tax 5 and
     * exchange 2 give 47.25 with tax, or 45 without.
     */
    private BigDecimal calPoItemRealCost(ReceiverItemVO item, BigDecimal exchange) {
        if (item == null) {
            return BigDecimal.ZERO;
        }

        if (exchange == null) {
            exchange = BigDecimal.ONE;
        }

        BigDecimal oCost = BigDecimal.ZERO;
        BigDecimal disc = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;

        if (item.getCostPerUnit() != null) {
            oCost = item.getCostPerUnit();
        }

        if (item.getDiscount() != null) {
            disc = item.getDiscount().movePointLeft(2);
        }

        if (item.getTaxRate() != null) {
            tax = item.getTaxRate().movePointLeft(2);
        }

        if (includePoTax) {
            return oCost.multiply(BigDecimal.ONE.subtract(disc)).multiply(BigDecimal.ONE.add(tax)).divide(exchange, BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(this.getAccount()), BigDecimal.ROUND_HALF_UP);
        } else {
            return oCost.multiply(BigDecimal.ONE.subtract(disc)).divide(exchange, BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(this.getAccount()), BigDecimal.ROUND_HALF_UP);
        }

    }

    /**
     * Turns a settings lookup failure into FIND_COMPANY_SETTINGS_ERROR.
     */
    private CompanyVO getCompany() throws BizException {
        try {
            return new CompanySettingsDao(this.getAccount()).getCompanySettings();
        } catch (DBAccessException e) {
            throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
        }
    }

    /**
     * The same cost formula, applied to a stored receiver item.
     */
    private BigDecimal calPoItemRealCost(ReceiverItem item, BigDecimal exchange) {
        if (item == null) {
            return BigDecimal.ZERO;
        }

        if (exchange == null) {
            exchange = BigDecimal.ONE;
        }

        BigDecimal oCost = BigDecimal.ZERO;
        BigDecimal disc = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;

        if (item.getCostPerUnit() != null) {
            oCost = item.getCostPerUnit();
        }

        if (item.getDiscount() != null) {
            disc = item.getDiscount().movePointLeft(2);
        }

        if (item.getTaxRate() != null) {
            tax = item.getTaxRate().movePointLeft(2);
        }

        if (includePoTax) {
            return oCost.multiply(BigDecimal.ONE.subtract(disc)).multiply(BigDecimal.ONE.add(tax)).divide(exchange, BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(this.getAccount()), BigDecimal.ROUND_HALF_UP);
        } else {
            return oCost.multiply(BigDecimal.ONE.subtract(disc)).divide(exchange, BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(this.getAccount()), BigDecimal.ROUND_HALF_UP);
        }

    }

    /**
     * Syncs the first link of an item. A removed link is deleted. A replaced link is overwritten
     * in place with the new target and the received quantity, and is deleted if the received
     * quantity is zero. A new link is added with the received quantity unless that quantity is
     * zero.
     */
    private void setReceiverRefDoc(ReceiverItemVO recItemVO, ReceiverItem recItem) throws DBAccessException {
        RefdocVO newRefDoc = null;
        Refdoc oldRefDoc = null;
        Set refDocNew = new HashSet();
        Set refDocOld = new HashSet();
        RefDocDao dao = new RefDocDao(getAccount());

        if (recItemVO != null && recItem != null) {
            refDocNew = recItemVO.getRefDocTwoes();
            refDocOld = recItem.getRefDocTwoes();
        } else if (recItemVO == null && recItem != null) {
            refDocOld = recItem.getRefDocTwoes();
        } else if (recItemVO != null && recItem == null) {
            refDocNew = recItemVO.getRefDocTwoes();
        }

        if (refDocNew != null && refDocNew.size() > 0) {
            newRefDoc = (RefdocVO) refDocNew.iterator().next();
        }
        if (refDocOld != null && refDocOld.size() > 0) {
            oldRefDoc = (Refdoc) refDocOld.iterator().next();
        }
        if (newRefDoc == null && oldRefDoc != null) {
            dao.deleteRefdocPo(oldRefDoc);
        } else if (newRefDoc != null && oldRefDoc != null) {
            oldRefDoc.setTorderNumber(newRefDoc.getTorderNumber());
            oldRefDoc.setTitemNumber(newRefDoc.getTitemNumber());
            oldRefDoc.setQty(newRefDoc.getQty());
            oldRefDoc.setLastChangeDate(new Date());
            oldRefDoc.setLastChangeUser(getAccount().getTrueName());
            // Overrides the quantity copied from the new link: the stored link always carries the
            // item's received quantity.
            oldRefDoc.setQty(recItemVO.getQuantityReceived());

            if (recItemVO.getQuantityReceived().compareTo(BigDecimal.ZERO) == 0) {
                dao.deleteRefdocPo(oldRefDoc);
            } else {
                dao.updateRefdoc(oldRefDoc);
            }
        } else if (newRefDoc != null && oldRefDoc == null) {
            newRefDoc.setQty(recItemVO.getQuantityReceived());
            if (recItemVO.getQuantityReceived().compareTo(BigDecimal.ZERO) == 0) {
                dao.deleteRefdocPo(oldRefDoc);
            } else {
                dao.addRefdoc(newRefDoc);
            }
        }
    }
}
