/*
 * Turns a request for quote that is not marked NOT APPROVED into a new, not yet approved purchase
 * order. The constructor loads the request and rejects it if its status is NOT APPROVED. It copies
 * the header onto a fresh order with a new order number, today's dates and zeroed payment figures.
 * It then walks the request's items and each item's manufacturers, copying every usable entry
 * under the new order number. Checks on the request, vendor and order number are queued with
 * append, and execute inserts the finished order with its items through the purchase-order DAO.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.mpur.checker.IsMRequestForQuoteExistChecker;
import com.obriren.bb2.biz.man.mpur.checker.LegalMPurchaseOrderNumberChecker;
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
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Class AddMPurchaseOrderFromMRequestForQuoteExecuter.
 * @see Executer
 */
public class AddMPurchaseOrderFromMRequestForQuoteExecuter extends Executer {
    /** Logger */
    private static Logger logger = Logger.getLogger(AddMPurchaseOrderFromMRequestForQuoteExecuter.class);
    /** The purchaseOrder. */
    private PurchaseOrderVO purchaseOrder = null;
    /** The dao. */
    private PurchaseOrderDao dao = null;
    /** The rfq dao. */
    private RfqDao rfqDao = null;

    /**
     * Instantiates a new AddMPurchaseOrderFromMRequestForQuoteExecuter.
     *
     * @param rfqNumber the rfq number
     * @param account the account
     * @throws BizException the biz exception
     */
    public AddMPurchaseOrderFromMRequestForQuoteExecuter(String rfqNumber, BB2Account account) throws BizException {
        super(account);
        // Two DAOs share the executer's account: the RFQ DAO is used only while building, and the
        // purchase-order DAO both for the next number and for the insert.
        rfqDao = new RfqDao(getAccount());
        dao = new PurchaseOrderDao(getAccount());

        // The request is also fetched directly below, so a missing one already fails during
        // construction.
        this.append(new IsMRequestForQuoteExistChecker("REQUEST_FOR_QUOTE", rfqNumber))
                .append(new NotEmptyStringChecker("USER_NAME", getUserName()));

        try {
            RequestForQuoteVO rfq = rfqDao.getRequestForQuoteByRfqNumber(rfqNumber);
            if (rfq == null) {
                throw new BizException("REQUEST_FOR_QUOTE", BIZReason.GET_REQUEST_FOR_QUOTE_ERROR);
            }

            // Initiate Purchase Order from Request for Quote
            if (rfq.getStatus().equalsIgnoreCase("NOT APPROVED")) {
                // The status test ignores case, so "not approved" or "Not Approved" is rejected as
                // well; any other status lets the conversion go on.
                throw new BizException("REQUEST_FOR_QUOTE", BIZReason.NOT_APPROVED_REQUEST_FOR_QUOTE_IS_NOT_ALLOWED_TO_PURCHASE_ORDER);
            }

            purchaseOrder = new PurchaseOrderVO();
            purchaseOrder.setActual(rfq.getActual());
            purchaseOrder.setAdate(rfq.getAdate());
            purchaseOrder.setApNet(rfq.getApNet());
            purchaseOrder.setApOpen(rfq.getApOpen());
            // Paid and received amounts start at zero and the approval fields are cleared, so the
            // order begins with no payment, receipt or approver.
            purchaseOrder.setApPaidReceived(BigDecimal.ZERO);
            purchaseOrder.setApprovedBy("");
            purchaseOrder.setApprovedDate(null);
            purchaseOrder.setApReceived(BigDecimal.ZERO);
            purchaseOrder.setBillToId(rfq.getBillToId());
            purchaseOrder.setBp(rfq.getBp());
            purchaseOrder.setBuyer(rfq.getBuyer());
            purchaseOrder.setCarrier(rfq.getCarrier());
            purchaseOrder.setCarrierAccount(rfq.getCarrierAcct());
            // A new order starts at change order "00" with zero recorded changes (set below).
            purchaseOrder.setChangeOrder("00");
            purchaseOrder.setContact(rfq.getContact());
            purchaseOrder.setCurrency(rfq.getCurrency());
            // Several fields change name on the way across: the request's delivery becomes the
            // date required, delay becomes delay days, carrierAcct the carrier account, location
            // the locate field, and apDiscount the total discount.
            purchaseOrder.setDateRequired(rfq.getDelivery());
            purchaseOrder.setDebitAccount(rfq.getDebitAccount());
            purchaseOrder.setDelayDays(rfq.getDelay());
            purchaseOrder.setGrantTotal(rfq.getGrantTotal());
            purchaseOrder.setIncoterm(rfq.getIncoterm());
            purchaseOrder.setIncotermPlacePort(rfq.getIncotermPlacePort());
            purchaseOrder.setLanguage(rfq.getLanguage());
            // Both the last-change date and the order date are the moment of construction, not
            // dates taken from the request.
            purchaseOrder.setLastChangeDate(new Date());
            purchaseOrder.setLastChangeTimes(0);
            // The last change is credited to the current user's legal name, while buyer, requester
            // and contact keep the request's values.
            purchaseOrder.setLastChangeUser(getLegalName());
            purchaseOrder.setLocate(rfq.getLocation());
            purchaseOrder.setOriginal(rfq.getOriginal());
            purchaseOrder.setPoDate(new Date());
            purchaseOrder.setPriority(rfq.getPriority());
            purchaseOrder.setProjectName(rfq.getProjectName());
            purchaseOrder.setPurchaseOrderComments(rfq.getRfqComments());
            // Get Next Purchase Order Number/
            purchaseOrder.setPurchaseOrderNumber(dao.getNextPurchaseOrderNumber(true));
            purchaseOrder.setPurchaseOrderPrivateNotes(rfq.getRfqPrivateNotes());
            purchaseOrder.setRelatedDoc(rfq.getRelatedDoc());
            purchaseOrder.setRequester(rfq.getRequester());
            purchaseOrder.setSalesOrderNumber(rfq.getSalesOrderNumber());
            purchaseOrder.setShipToId(rfq.getShipToId());
            purchaseOrder.setShipVia(rfq.getShipVia());
            // Whatever the request's status, the order itself always starts as NOT APPROVED.
            purchaseOrder.setStatus("NOT APPROVED");
            purchaseOrder.setSubTotal(rfq.getSubTotal());
            purchaseOrder.setTerms(rfq.getTerms());
            purchaseOrder.setTotalDiscount(rfq.getApDiscount());
            purchaseOrder.setTotalFreight(rfq.getTotalFreight());
            purchaseOrder.setTotalTax(rfq.getTotalTax());
            purchaseOrder.setVendorId(rfq.getVendorId());
            // The rate is for today and the request's currency, and it is set as returned, so a
            // null rate is stored as null.
            purchaseOrder.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), rfq.getCurrency(), getAccount()));

            // The request's item collection must be non-null; items go into a raw HashSet, so the
            // order's item set has no defined order.
            Iterator it = rfq.getRequestForQuoteItem().iterator();
            HashSet set = new HashSet();
            while (it.hasNext()) {
                RequestForQuoteItemVO rfqItem = (RequestForQuoteItemVO) it.next();

                // Entries without a key are skipped, since the new item's key is built from the
                // request item's key.
                if (rfqItem == null || rfqItem.getPk() == null) {
                    continue;
                }

                // Items marked NOT APPROVED, in any letter case, are left off the order.
                if (rfqItem.getStatus().equalsIgnoreCase("NOT APPROVED")) {
                    continue;
                }

                RequestForQuoteItemPK rfqItemPk = rfqItem.getPk();
                PurchaseOrderItemVO item = new PurchaseOrderItemVO();
                PurchaseOrderItemPK pk = new PurchaseOrderItemPK();
                pk.setPurchaseOrderNumber(purchaseOrder.getPurchaseOrderNumber());
                // The request item's number is reused as the order item number, so skipped items
                // leave gaps: request items 1, 2 and 3 with item 2 not approved give order items 1
                // and 3.
                pk.setPurchaseOrderItemNumber(rfqItemPk.getRequestForQuoteItemNumber());
                item.setPk(pk);
                item.setActual(rfqItem.getActual());
                // Amounts are renamed on the way: extentPrice becomes the item net, apSub the item
                // subtotal, and apDiscount and apTax the item discount and tax totals.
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
                // The requested quantity becomes the ordered quantity, and received and shipped
                // quantities start at zero.
                item.setQuantityOrdered(rfqItem.getQuantity());
                item.setQuantityReceived(BigDecimal.ZERO);
                item.setQuantityShipped(BigDecimal.ZERO);
                item.setReferenceDoc1(rfqItem.getReferenceDoc1());
                item.setReferenceDoc2(rfqItem.getReferenceDoc2());
                item.setRevision(rfqItem.getRevision());
                item.setShipVia(rfqItem.getShipVia());
                item.setStatus("NOT APPROVED");
                item.setTaxRate(rfqItem.getTaxRate());
                item.setUnit(rfqItem.getUnit());

                // Each item's manufacturer collection must be non-null as well; entries with no
                // key are skipped the same way.
                Iterator ite = rfqItem.getRequestForQuoteItemManufacturer().iterator();
                HashSet hash = new HashSet();
                while (ite.hasNext()) {
                    RequestForQuoteItemManufacturerVO rfqManuf = (RequestForQuoteItemManufacturerVO) ite.next();

                    if (rfqManuf == null || rfqManuf.getPk() == null) {
                        continue;
                    }

                    RequestForQuoteItemManufacturerPK rfqManufPk = rfqManuf.getPk();
                    PurchaseOrderItemManufacturerVO manuf = new PurchaseOrderItemManufacturerVO();
                    PurchaseOrderItemManufacturerPK manufPk = new PurchaseOrderItemManufacturerPK();
                    manufPk.setPurchaseOrderNumber(item.getPk().getPurchaseOrderNumber());
                    manufPk.setPurchaseOrderItemNumber(item.getPk().getPurchaseOrderItemNumber());
                    // The manufacturer key combines the order number and item number taken from
                    // the new item with the getIi value of the request manufacturer's key.
                    manufPk.setItemNumber(rfqManufPk.getIi());
                    manuf.setPk(manufPk);
                    manuf.setManufacturerName(rfqManuf.getManufacturerName());
                    manuf.setManufacturerPartNumber(rfqManuf.getManufacturerPartNumber());
                    // Whether two manufacturer entries with equal keys collapse in this set
                    // depends on the equals and hashCode of the manufacturer VO.
                    hash.add(manuf);
                }

                item.setPurchaseOrderItemManufacturer(hash);
                set.add(item);
            }

            purchaseOrder.setPurchaseOrderItem(set);

            // These checks are queued only after the order is built, because they read the vendor
            // id, order number and last-change user from it; only the last-change user gets a name
            // filter here.
            this.append(new AddressIdIsVendorChecker("VENDOR_ID", purchaseOrder.getVendorId()))
                    .append(new LegalMPurchaseOrderNumberChecker("PURCHASE_ORDER_NUMBER", purchaseOrder.getPurchaseOrderNumber()))
                    .append(new UserNameToTrueNameFilter(purchaseOrder, "USER_NAME", "setLastChangeUser", purchaseOrder.getLastChangeUser()));

        } catch (DBAccessException ex) {
            throw new BizException(ex, "PURCHASE_ORDER");
        }
    }

    /**
     * @see com.obriren.bb2.biz.Executer#execute()
     */
    @Override
    public Object execute() throws BizException {
        // The base execute runs before the insert; a BizException from it propagates and nothing
        // is stored.
        super.execute();
        if (purchaseOrder == null) {
            return null;
        }

        Object result = null;

        try {
            // Items and their manufacturers travel inside the order object; a database failure is
            // reported as a BizException tagged PURCHASE_ORDER.
            result = dao.addPurchaseOrder(purchaseOrder);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PURCHASE_ORDER");
        }

        return result;
    }
}
