/*
 * Turns a caller's edits to a sales order into a pending approval request instead of applying
 * them. The constructor loads any waiting approval for the order, or starts a new one. It then
 * loads the stored order and compares its items with the incoming ones by primary key, producing
 * UPDATE, ADD and DELETE approval items. It also rewrites the incoming order so that its items and
 * totals match the stored order until the request is decided. execute then saves the approval, or
 * deletes an existing waiting one when no differences were found.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.OrderApprovalDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.po.OrderApproval;
import com.obriren.bb2.access.po.OrderApprovalItems;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class AddSalesOrderApprovalExecuter extends Executer {
    private static Logger logger = Logger.getLogger(AddSalesOrderApprovalExecuter.class);
    private OrderApprovalDao dao = null;
    private SalesOrderDao SOdao = null;
    /**
     * The order as currently stored; its items are the baseline for every comparison, and its
     * totals are copied back onto the incoming order.
     */
    private SalesOrderVO dbvo = null;
    /**
     * Approval items built during the constructor; they replace whatever items the approval object
     * held before.
     */
    private Set<com.obriren.bb2.access.po.OrderApprovalItems> orderApprovalList = null;
    private OrderApproval orderApprovalPO = null;

    public AddSalesOrderApprovalExecuter(SalesOrderVO vo, BB2Account account) throws BizException {
        this.setAccount(account);
        this.SOdao = new SalesOrderDao(this.getAccount());
        this.dao = new OrderApprovalDao(this.getAccount());

        try {
            // An existing waiting approval is reused, so a new edit replaces its item list rather
            // than adding a second request; in both branches the item set starts empty.
            this.orderApprovalPO = this.dao.getWaringOrderApprovalPO(vo.getSalesOrderNumber());
            if (this.orderApprovalPO == null) {
                this.orderApprovalPO = new OrderApproval();
                this.orderApprovalList = new HashSet();
            } else {
                this.orderApprovalList = new HashSet();
            }

            this.dbvo = this.SOdao.getSalesOrderById(vo.getSalesOrderNumber());
            Collection<SalesOrderItemVO> VOItems = (Collection)vo.getSalesOrderItems();
            Iterator it = VOItems.iterator();
            SalesOrderItemVO voOrderItem = null;
            SalesOrderItemVO poOrderItem = null;
            // Items keyed by primary key, so lookups depend on the key's equals and hashCode.
            // originalPartMap holds the stored items. newPartMap holds every incoming key,
            // including ADD items that are later removed from the incoming collection.
            Map<Object, SalesOrderItemVO> originalPartMap = new HashMap();
            Map<Object, SalesOrderItemVO> newPartMap = new HashMap();
            Iterator dbItemIterator = this.dbvo.getSalesOrderItems().iterator();

            OrderApprovalItems oa;
            while(dbItemIterator.hasNext()) {
                poOrderItem = (SalesOrderItemVO)dbItemIterator.next();
                originalPartMap.put(poOrderItem.getPk(), poOrderItem);
            }

            while(it.hasNext()) {
                voOrderItem = (SalesOrderItemVO)it.next();
                newPartMap.put(voOrderItem.getPk(), voOrderItem);
                poOrderItem = (SalesOrderItemVO)originalPartMap.get(voOrderItem.getPk());
                if (poOrderItem != null) {
                    // An item counts as changed when quantity, part number, part type, cost,
                    // standard cost, discount, tax rate or unit price differs, or when the arrive
                    // or delivery date falls on a different day. A change only of time, such as
                    // 09:00 to 17:00 on the same day, is not a change.
                    if (voOrderItem.getQuantityOrdered().compareTo(poOrderItem.getQuantityOrdered()) != 0 || !voOrderItem.getPartNumber().equals(poOrderItem.getPartNumber()) || !voOrderItem.getPartType().equals(poOrderItem.getPartType()) || voOrderItem.getCost().compareTo(poOrderItem.getCost()) != 0 || voOrderItem.getStdCost().compareTo(poOrderItem.getStdCost()) != 0 || voOrderItem.getDiscount().compareTo(poOrderItem.getDiscount()) != 0 || voOrderItem.getTaxRate().compareTo(poOrderItem.getTaxRate()) != 0 || voOrderItem.getPricePerUnit().compareTo(poOrderItem.getPricePerUnit()) != 0 || BB2Util.compareDateWithoutTime(voOrderItem.getArriveDate(), poOrderItem.getArriveDate()) != 0 || BB2Util.compareDateWithoutTime(voOrderItem.getDeliveryDate(), poOrderItem.getDeliveryDate()) != 0) {
                        oa = new OrderApprovalItems();
                        oa.setAction("UPDATE");
                        oa.setOriginalOrderItem(poOrderItem.getPk().getSalesOrderItemNumber());
                        oa.setOriginalPartNumber(poOrderItem.getPartNumber());
                        oa.setOriginalPartType(poOrderItem.getPartType());
                        oa.setOriginalQty(poOrderItem.getQuantityOrdered());
                        // The unit price, not the cost, is recorded as the average cost, on both
                        // the original side and the new side.
                        oa.setOriginalAvgCost(poOrderItem.getPricePerUnit());
                        oa.setOriginalStdCost(poOrderItem.getStdCost());
                        oa.setOriginalDiscount(poOrderItem.getDiscount());
                        oa.setOriginalTaxRate(poOrderItem.getTaxRate());
                        // For an update, the delivery date is stored as the start date and the
                        // arrive date as the end date.
                        oa.setOriginalStartDate(poOrderItem.getDeliveryDate());
                        oa.setOriginalExtendPrice(poOrderItem.getExtendPrice());
                        oa.setOriginalEndDate(poOrderItem.getArriveDate());
                        oa.setOriginalPartDesc(poOrderItem.getSalesItemDescription());
                        oa.setPartNumber(voOrderItem.getPartNumber());
                        oa.setPartType(voOrderItem.getPartType());
                        oa.setQty(voOrderItem.getQuantityOrdered());
                        oa.setAvgCost(voOrderItem.getPricePerUnit());
                        oa.setStdCost(voOrderItem.getStdCost());
                        oa.setDiscount(voOrderItem.getDiscount());
                        oa.setTaxRate(voOrderItem.getTaxRate());
                        oa.setExtendPrice(voOrderItem.getExtendPrice());
                        oa.setStartDate(voOrderItem.getDeliveryDate());
                        oa.setEndDate(voOrderItem.getArriveDate());
                        oa.setOrderApproval(this.orderApprovalPO);
                        this.orderApprovalList.add(oa);
                        // After the change is recorded, the incoming item is reset to the stored
                        // values, so the order keeps its current content while the request waits.
                        voOrderItem.setPartNumber(poOrderItem.getPartNumber());
                        voOrderItem.setPartType(poOrderItem.getPartType());
                        voOrderItem.setQuantityOrdered(poOrderItem.getQuantityOrdered());
                        voOrderItem.setPartNumber(poOrderItem.getPartNumber());
                        voOrderItem.setPartType(poOrderItem.getPartType());
                        voOrderItem.setPricePerUnit(poOrderItem.getPricePerUnit());
                        voOrderItem.setStdCost(poOrderItem.getStdCost());
                        voOrderItem.setCost(poOrderItem.getCost());
                        voOrderItem.setDiscount(poOrderItem.getDiscount());
                        voOrderItem.setTaxRate(poOrderItem.getTaxRate());
                        voOrderItem.setExtendPrice(poOrderItem.getExtendPrice());
                        voOrderItem.setArriveDate(poOrderItem.getArriveDate());
                        voOrderItem.setDeliveryDate(poOrderItem.getDeliveryDate());
                    }
                } else {
                    // No stored item with this key means a new line; its full detail goes into an
                    // ADD item, with the desired date as start and the delivery date as end.
                    oa = new OrderApprovalItems();
                    oa.setAction("ADD");
                    oa.setOriginalOrderItem(voOrderItem.getPk().getSalesOrderItemNumber());
                    oa.setPartNumber(voOrderItem.getPartNumber());
                    oa.setPartType(voOrderItem.getPartType());
                    oa.setOriginalPartDesc(voOrderItem.getSalesItemDescription());
                    oa.setQty(voOrderItem.getQuantityOrdered());
                    oa.setAvgCost(voOrderItem.getPricePerUnit());
                    oa.setStdCost(voOrderItem.getStdCost());
                    oa.setDiscount(voOrderItem.getDiscount());
                    oa.setTaxRate(voOrderItem.getTaxRate());
                    oa.setStartDate(voOrderItem.getDesiredDate());
                    oa.setEndDate(voOrderItem.getDeliveryDate());
                    oa.setRevision(voOrderItem.getRevision());
                    oa.setDwg(voOrderItem.getDwg());
                    oa.setUnit(voOrderItem.getUnit());
                    oa.setShipVia(voOrderItem.getShipVia());
                    oa.setMfg(voOrderItem.getMfg());
                    oa.setMpn(voOrderItem.getMpn());
                    oa.setOriginal(voOrderItem.getOriginal());
                    oa.setDescription(voOrderItem.getSalesItemDescription());
                    oa.setItemComments(voOrderItem.getSalesOrderItemComments());
                    oa.setItemPrivateNotes(voOrderItem.getSalesOrderItemPrivateNotes());
                    oa.setOrderApproval(this.orderApprovalPO);
                    this.orderApprovalList.add(oa);
                    // Removing through the iterator avoids a ConcurrentModificationException and
                    // keeps the new line out of the incoming collection until approval.
                    it.remove();
                }
            }

            // Second pass over the stored items: each one whose key is absent from newPartMap was
            // dropped by the caller and becomes a DELETE item.
            dbItemIterator = this.dbvo.getSalesOrderItems().iterator();

            itemLoop:
            while(true) {
                SalesOrderItemVO salesOrderItem;
                // Skips stored items that are still present in the incoming order; when the
                // iterator runs out, the approval header is filled and the outer loop is left.
                do {
                    if (!dbItemIterator.hasNext()) {
                        this.orderApprovalPO.setOrderNumber(this.dbvo.getSalesOrderNumber());
                        this.orderApprovalPO.setOrderType("SalesOrder");
                        this.orderApprovalPO.setStatus("WAITING");
                        this.orderApprovalPO.setApplyBy(this.getLegalName());
                        this.orderApprovalPO.setApplyDate(new Date());
                        // Clearing before addAll makes a reused waiting approval carry only the
                        // differences found now.
                        this.orderApprovalPO.getItems().clear();
                        this.orderApprovalPO.getItems().addAll(this.orderApprovalList);
                        break itemLoop;
                    }

                    salesOrderItem = (SalesOrderItemVO)dbItemIterator.next();
                } while(newPartMap.containsKey(salesOrderItem.getPk()));

                if (!dbItemIterator.hasNext() && newPartMap.containsKey(salesOrderItem.getPk())) {
                    break;
                }

                oa = new OrderApprovalItems();
                oa.setAction("DELETE");
                oa.setOriginalOrderItem(salesOrderItem.getPk().getSalesOrderItemNumber());
                oa.setOriginalPartNumber(salesOrderItem.getPartNumber());
                oa.setOriginalPartType(salesOrderItem.getPartType());
                oa.setOriginalPartDesc(salesOrderItem.getSalesItemDescription());
                oa.setOriginalQty(salesOrderItem.getQuantityOrdered());
                oa.setOriginalAvgCost(salesOrderItem.getPricePerUnit());
                oa.setOriginalStdCost(salesOrderItem.getStdCost());
                oa.setOriginalDiscount(salesOrderItem.getDiscount());
                oa.setOriginalTaxRate(salesOrderItem.getTaxRate());
                oa.setOriginalStartDate(salesOrderItem.getDesiredDate());
                oa.setOriginalEndDate(salesOrderItem.getDeliveryDate());
                oa.setOrderApproval(this.orderApprovalPO);
                this.orderApprovalList.add(oa);
                // The dropped stored item is put back into the incoming collection, so the
                // deletion also waits for approval.
                VOItems.add(salesOrderItem);
            }
        } catch (DBAccessException e) {
            // A database error is logged and passed on as a BizException.
            logger.error(e);
            throw new BizException(e);
        }

        // Totals come from the stored order, matching the reverted items. The grand total is
        // stored subtotal plus stored tax plus the caller's freight, for example 100 + 8 + 5 =
        // 113.
        vo.setSubTotal(this.dbvo.getSubTotal());
        vo.setTotalDiscount(this.dbvo.getTotalDiscount());
        vo.setTotalTax(this.dbvo.getTotalTax());
        vo.setGrantTotal(this.dbvo.getSubTotal().add(vo.getTotalTax().add(vo.getTotalFreight())));
    }

    public Object execute() throws BizException {
        try {
            // With at least one difference the approval is saved. With none, a waiting approval
            // whose getIi() is non-null is deleted, and a fresh empty one is not stored. The
            // result is null in every case.
            if (this.orderApprovalPO.getItems() != null && this.orderApprovalPO.getItems().size() > 0) {
                this.dao.addOrderApprovalPO(this.orderApprovalPO);
            } else if (this.orderApprovalPO.getIi() != null) {
                this.dao.deleteOrderApproval(this.orderApprovalPO.getIi());
            }

            return null;
        } catch (DBAccessException ex) {
            logger.error(ex);
            throw new BizException(ex);
        }
    }
}
