/*
 * Creates a purchase order from an existing request for quote: the constructor prepares it and
 * execute saves it. The constructor loads the quote, rejects unapproved ones, and copies the
 * header fields into a new PurchaseOrderVO. It also copies each remaining item, with its
 * manufacturers, and appends checkers and filters for vendor, order number and user name. execute
 * calls the base execute before the DAO insert, so the insert happens only if that call returns
 * without throwing.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.addr.checker.VendorLockedChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.pur.checker.IsRequestForQuoteExistChecker;
import com.obriren.bb2.biz.pur.checker.LegalPurchaseOrderNumberChecker;
import com.obriren.bb2.biz.pur.checker.NewPurchaseOrderNumberFilter;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderItemManufacturerPK;
import com.obriren.bb2.common.PurchaseOrderItemManufacturerVO;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.RequestForQuoteItemManufacturerPK;
import com.obriren.bb2.common.RequestForQuoteItemManufacturerVO;
import com.obriren.bb2.common.RequestForQuoteItemPK;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 创建正常的采购单
 * 
 */
public class AddPurchaseOrderFromRequestForQuoteExecuter extends Executer {

    /** 采购单VO */
    private PurchaseOrderVO purchaseOrder = null;
    /** 采购单DAO */
    private PurchaseOrderDao dao = null;
    /** 询价单DAO */
    private RfqDao rfqDao = null;

    /**
     * Everything is prepared here and execute only stores it. A quote in "NOT APPROVED" status, in
     * any letter case, fails at once with a BizException.
     */
    public AddPurchaseOrderFromRequestForQuoteExecuter(String rfqNumber,
        BB2Account account) throws BizException {
        this.setAccount(account);
        this.dao = new PurchaseOrderDao(this.getAccount());
        this.rfqDao = new RfqDao(this.getAccount());

        this.append(new IsRequestForQuoteExistChecker("REQUEST_FOR_QUOTE",
                rfqNumber)).append(
            new NotEmptyStringChecker("USER_NAME", getUserName()));

        try {
            // The quote is read directly here even though the existence checker is only appended,
            // so a missing quote is caught by the null test below.
            RequestForQuoteVO rfq = rfqDao
                .getRequestForQuoteByRfqNumber(rfqNumber);
            if (rfq == null)
                throw new BizException("REQUEST_FOR_QUOTE",
                    BIZReason.GET_REQUEST_FOR_QUOTE_ERROR);

            if (rfq.getStatus().equalsIgnoreCase("NOT APPROVED"))
                throw new BizException("REQUEST_FOR_QUOTE",
                    BIZReason.NOT_APPROVED_REQUEST_FOR_QUOTE_IS_NOT_ALLOWED_TO_PURCHASE_ORDER);

            // Appended only after the quote is loaded, because it needs the quote's vendor ID.
            this.append(new VendorLockedChecker("VENDOR_ID", rfq.getVendorId()));

            this.purchaseOrder = new PurchaseOrderVO();
            this.purchaseOrder.setCompanyUnitId(rfq.getCompanyUnitId());
            this.purchaseOrder.setActual(rfq.getActual());
            this.purchaseOrder.setAdate(rfq.getAdate());
            this.purchaseOrder.setApNet(rfq.getApNet());
            this.purchaseOrder.setApOpen(rfq.getApOpen());
            // Paid and received amounts start at zero and approval is blank, since the new order
            // has not been paid, received or approved; the change order starts at "00".
            this.purchaseOrder.setApPaidReceived(BigDecimal.ZERO);
            this.purchaseOrder.setApprovedBy("");
            this.purchaseOrder.setApprovedDate(null);
            this.purchaseOrder.setApReceived(BigDecimal.ZERO);
            this.purchaseOrder.setBillToId(rfq.getBillToId());
            this.purchaseOrder.setBp(rfq.getBp());
            this.purchaseOrder.setBuyer(rfq.getBuyer());
            this.purchaseOrder.setCarrier(rfq.getCarrier());
            this.purchaseOrder.setCarrierAccount(rfq.getCarrierAcct());
            this.purchaseOrder.setChangeOrder("00");
            this.purchaseOrder.setContact(rfq.getContact());
            this.purchaseOrder.setCurrency(rfq.getCurrency());
            this.purchaseOrder.setDateRequired(rfq.getDelivery());
            this.purchaseOrder.setDebitAccount(rfq.getDebitAccount());
            this.purchaseOrder.setDelayDays(rfq.getDelay());
            this.purchaseOrder.setGrantTotal(rfq.getGrantTotal());
            this.purchaseOrder.setIncoterm(rfq.getIncoterm());
            this.purchaseOrder.setIncotermPlacePort(rfq.getIncotermPlacePort());
            this.purchaseOrder.setLanguage(rfq.getLanguage());
            this.purchaseOrder.setLastChangeDate(new Date());
            this.purchaseOrder.setLastChangeTimes(0);
            this.purchaseOrder.setLastChangeUser(getLegalName());
            this.purchaseOrder.setLocate(rfq.getLocation());
            this.purchaseOrder.setOriginal(rfq.getOriginal());
            this.purchaseOrder.setPoDate(new Date());
            this.purchaseOrder.setPriority(rfq.getPriority());
            this.purchaseOrder.setProjectName(rfq.getProjectName());
            this.purchaseOrder.setPurchaseOrderComments(rfq.getRfqComments());
            this.purchaseOrder.setPurchaseOrderPrivateNotes(rfq
                .getRfqPrivateNotes());
            this.purchaseOrder.setRelatedDoc(rfq.getRelatedDoc());
            this.purchaseOrder.setRequester(rfq.getRequester());
            this.purchaseOrder.setSalesOrderNumber(rfq.getSalesOrderNumber());
            this.purchaseOrder.setShipToId(rfq.getShipToId());
            this.purchaseOrder.setShipVia(rfq.getShipVia());
            // Every new order starts as "NOT APPROVED", whatever the quote's own status is.
            this.purchaseOrder.setStatus("NOT APPROVED");
            this.purchaseOrder.setSubTotal(rfq.getSubTotal());
            this.purchaseOrder.setTerms(rfq.getTerms());
            this.purchaseOrder.setTotalDiscount(rfq.getApDiscount());
            this.purchaseOrder.setTotalFreight(rfq.getTotalFreight());
            this.purchaseOrder.setTotalTax(rfq.getTotalTax());
            this.purchaseOrder.setVendorId(rfq.getVendorId());
            // The rate is taken for today's date and the quote's currency, not for the quote date.
            java.math.BigDecimal exchangeRate = com.obriren.bb2.biz.CommonUtil
                .getCurrencyExchangeRate(new Date(), rfq.getCurrency(),
                    getAccount());
            this.purchaseOrder.setExchange(exchangeRate);

            // The filter gets the order, a setter name and the order's current number; this
            // constructor never sets the order number directly.
            this.append(new NewPurchaseOrderNumberFilter(this.purchaseOrder,
                "PURCHASEORDER_NUMBER", "setPurchaseOrderNumber",
                this.purchaseOrder.getPurchaseOrderNumber()));

            // Raw collections are used, and each entry is cast to the quote item type.
            java.util.Iterator it = rfq.getRequestForQuoteItem().iterator();
            java.util.HashSet set = new java.util.HashSet();
            while (it.hasNext()) {
                RequestForQuoteItemVO rfqItem = (RequestForQuoteItemVO) it
                    .next();
                // Null items, items without a key and items in "NOT APPROVED" status are left out
                // of the order.
                if ((rfqItem == null) || (rfqItem.getPk() == null))
                    continue;

                if (rfqItem.getStatus().equalsIgnoreCase("NOT APPROVED"))
                    continue;

                RequestForQuoteItemPK rfqItemPk = rfqItem.getPk();
                PurchaseOrderItemVO item = new PurchaseOrderItemVO();
                PurchaseOrderItemPK itemPk = new PurchaseOrderItemPK();
                itemPk
                    .setPurchaseOrderNumber(this.purchaseOrder
                        .getPurchaseOrderNumber());
                // The order item reuses the quote item number, so lines keep their numbering from
                // the quote; the order-number part is whatever the order holds at this point.
                itemPk.setPurchaseOrderItemNumber(rfqItemPk
                    .getRequestForQuoteItemNumber());
                item.setPk(itemPk);
                item.setActual(rfqItem.getActual());
                // The net amount comes from the quote's extended price, and the item subtotal
                // comes from getApSub.
                item.setApNet(rfqItem.getExtentPrice());
                item.setApOpen(rfqItem.getApOpen());
                item.setApReceived(rfqItem.getApReceived());
                item.setApTotal(rfqItem.getApTotal());
                item.setCostPerUnit(rfqItem.getCostPerUnit());
                item.setDateRequired(rfqItem.getDateRequired());
                item.setDelayDays(rfqItem.getDelay());
                item.setDescription(rfqItem.getDescription());
                item.setDiscount(rfqItem.getDiscount());
                item.setDwg(rfqItem.getDwg());
                item.setHqa(rfqItem.getHqa());
                item.setItemComments(rfqItem.getRfqItemComments());
                item.setItemPrivateNotes(rfqItem.getRfqItemPrivateNotes());
                item.setItemSubTotal(rfqItem.getApSub());
                item.setItemTotalDiscount(rfqItem.getApDiscount());
                item.setItemTotalTax(rfqItem.getApTax());
                item.setLocate(rfqItem.getLocation());
                item.setMfg(rfqItem.getMfg());
                item.setModelNumber(rfqItem.getModelNumber());
                item.setMpn(rfqItem.getMpn());
                item.setOriginal(rfqItem.getOriginal());
                item.setPartFrom(rfqItem.getPartFrom());
                item.setPartNumber(rfqItem.getPartNumber());
                item.setPartType(rfqItem.getPartType());
                item.setPriority(rfqItem.getPriority());
                item.setQr(rfqItem.getQr());
                item.setQuantityOrdered(rfqItem.getQuantity());
                // Received and shipped quantities start at zero.
                item.setQuantityReceived(BigDecimal.ZERO);
                item.setQuantityShipped(BigDecimal.ZERO);
                item.setReferenceDoc1(rfqItem.getReferenceDoc1());
                item.setReferenceDoc2(rfqItem.getReferenceDoc2());
                item.setRevision(rfqItem.getRevision());
                item.setShipVia(rfqItem.getShipVia());
                item.setStatus("NOT APPROVED");
                item.setTaxRate(rfqItem.getTaxRate());
                item.setUnit(rfqItem.getUnit());
                // Negative delays are clamped to zero before the arrival date is derived. A delay
                // of -3 becomes 0, so the arrive date equals the date required; a delay of 5 gives
                // the date five days after it via BB2Util.getDateAfter.
                item.setDelayDays(item.getDelayDays() < 0 ? 0 : item.getDelayDays());
                item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));

                // Manufacturer rows take the new item's order and item numbers and use the quote
                // row's getIi value as their item number; null rows and rows without a key are
                // skipped.
                java.util.Iterator ite = rfqItem
                    .getRequestForQuoteItemManufacturer().iterator();
                java.util.HashSet hash = new java.util.HashSet();
                while (ite.hasNext()) {
                    RequestForQuoteItemManufacturerVO rfqManuf = (RequestForQuoteItemManufacturerVO) ite
                        .next();
                    if ((rfqManuf == null) || (rfqManuf.getPk() == null))
                        continue;
                    RequestForQuoteItemManufacturerPK rfqManufPk = rfqManuf
                        .getPk();
                    PurchaseOrderItemManufacturerVO manuf = new PurchaseOrderItemManufacturerVO();
                    PurchaseOrderItemManufacturerPK manufPk = new PurchaseOrderItemManufacturerPK();
                    manufPk.setPurchaseOrderNumber(item.getPk()
                        .getPurchaseOrderNumber());
                    manufPk.setPurchaseOrderItemNumber(item.getPk()
                        .getPurchaseOrderItemNumber());
                    manufPk.setItemNumber(rfqManufPk.getIi());
                    manuf.setPk(manufPk);
                    manuf.setManufacturerName(rfqManuf.getManufacturerName());
                    manuf.setManufacturerPartNumber(rfqManuf
                        .getManufacturerPartNumber());

                    hash.add(manuf);
                }
                // An item with no manufacturers still gets an empty set.
                item.setPurchaseOrderItemManufacturer(hash);

                set.add(item);
            }
            // If every quote item was skipped, the order still gets built, with an empty item set.
            this.purchaseOrder.setPurchaseOrderItem(set);

            // These act on the values now on the order: the vendor ID must be a vendor, the number
            // must be legal, and the last-change user goes to a filter with the setter
            // setLastChangeUser.
            this.append(new AddressIdIsVendorChecker("VENDOR_ID",
                this.purchaseOrder.getVendorId()))
                .append(new LegalPurchaseOrderNumberChecker(
                    "PURCHASE_ORDER_NUMBER", this.purchaseOrder
                        .getPurchaseOrderNumber())).append(
                    new UserNameToTrueNameFilter(this.purchaseOrder,
                        "USER_NAME", "setLastChangeUser",
                        this.purchaseOrder.getLastChangeUser()));
        } catch (DBAccessException ex) {
            // Database errors while reading the quote become a BizException tagged
            // "PURCHASE_ORDER".
            throw new BizException(ex, "PURCHASE_ORDER");
        }
    }

    /**
     * 执行添加采购单操作。返回当前采购单号
     * @return Object
     */
    public Object execute() throws BizException {
        // Runs before the insert; if it throws, nothing is stored.
        super.execute();
        if (this.purchaseOrder == null)
            return null;

        try {
            // The DAO receives the whole order, including its items and their manufacturer sets.
            this.dao.addPurchaseOrder(this.purchaseOrder);
            return this.purchaseOrder.getPurchaseOrderNumber();
        } catch (DBAccessException ex) {
            // Insert failures are wrapped with the same "PURCHASE_ORDER" tag as the constructor's
            // read failures.
            throw new BizException(ex, "PURCHASE_ORDER");
        }
    }
}
