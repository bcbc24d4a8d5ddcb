/*
 * Validates and prepares an update of a request for quote in the constructor, then writes it to
 * the database in execute. The constructor rejects an APPROVED status outright and appends
 * checkers and filters for the header, each item and each item's manufacturers. It rejects any
 * item or manufacturer whose key points at another record or repeats, and asks RfqDao to fill in
 * tool, vendor and amount data. When there is at least one item and every item is CLOSED, the
 * header status becomes CLOSED. The prepared object is kept in rfq; execute looks up the stored
 * status, refuses a CLOSED record, and otherwise deletes the stored manufacturers and items,
 * updates the header and reads it back.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.DefaultLanguageFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotEmptyStringFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ReferenceDocChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.mpur.checker.IsMRequestForQuoteExistChecker;
import com.obriren.bb2.biz.man.mpur.checker.LegalMRequestForQuoteItemNumberChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RequestForQuoteItemManufacturerVO;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Each instance handles one update: the constructor does all validation and enrichment, and
 * execute only works from the object the constructor left in rfq.
 */
public class UpdateMRequestForQuoteExecuter extends Executer {
    private static Logger logger = Logger.getLogger(UpdateMRequestForQuoteExecuter.class);

    /**
     * Holds the fully prepared request for quote; it is assigned only as the constructor's last
     * step, and execute returns null while it is unset.
     */
    private RequestForQuoteVO rfq = null;
    private RfqDao dao = null;
    /**
     * Item numbers already seen in the request being prepared, used to reject repeated item keys;
     * it is cleared before the item loop.
     */
    private HashSet set = new HashSet();

    public UpdateMRequestForQuoteExecuter(RequestForQuoteVO vo, BB2Account account) throws BizException {
        super(account);

        // The DAO is built from the executer's account and is shared by the enrichment calls here
        // and the writes in execute.
        dao = new RfqDao(getAccount());

        // check request for quote should be not null
        append(new NotNullChecker("REQUEST_FOR_QUOTE", vo)).append(new IsMRequestForQuoteExistChecker("REQUEST_FOR_QUOTE", vo.getRequestForQuoteNumber()));

        try {
            // An incoming status of APPROVED, in any letter case, stops the update at once with an
            // exception rather than being queued as a check.
            if (vo.getStatus().equalsIgnoreCase("APPROVED")) {
                throw new BizException("REQUEST_FOR_QUOTE", BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);
            }

            // Each address id goes through the upper-case filter. The vendor id then goes to the
            // vendor checker, and the bill-to and ship-to ids go to the existence checker; all
            // three also go to the deleted checker. Each checker gets the getter's value as it is
            // when the checker is built.
            append(new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId", vo.getVendorId()))
                    .append(new AddressIdIsVendorChecker("VENDOR_ID", vo.getVendorId()))
                    .append(new AddressIdDeletedChecker("VENDOR_ID", vo.getVendorId()))
                    .append(new ToUpcaseTextFilter(vo, "BILL_TO_ID", "setBillToId", vo.getBillToId()))
                    .append(new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId()))
                    .append(new AddressIdDeletedChecker("BILL_TO_ID", vo.getBillToId()))
                    .append(new ToUpcaseTextFilter(vo, "SHIP_TO_ID", "setShipToId", vo.getShipToId()))
                    .append(new AddressIdExistChecker("SHIP_TO_ID", vo.getShipToId()))
                    .append(new AddressIdDeletedChecker("SHIP_TO_ID", vo.getShipToId()));

            /* if status='not approved' then set approvedBy='', approvedDate=null */
            if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
                // The approver goes through a filter whose fallback is "", while the approval date
                // is cleared directly on vo.
                append(new NotEmptyStringFilter(vo, "APPROVED_BY", "setApprovedBy", vo.getApprovedBy(), ""));
                vo.setApprovedDate(null);
            }

            // Both the request date and the respond-by date go to null checks, and the language
            // goes through the lower-case and default-language filters.
            append(new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo.getIncoterm()))
                    .append(new ToLowcaseTextFilter(vo, "LANGUAGE", "setLanguage", vo.getLanguage()))
                    .append(new DefaultLanguageFilter(vo, "LANGUAGE", "setLanguage", vo.getLanguage()))
                    .append(new NotNullChecker("REQUEST_FOR_QUOTE_DATE", vo.getRfqDate()))
                    .append(new NotNullChecker("REQUEST_FOR_QUOTE_PLEASE_RESPOND_DATE", vo.getPleaseRespondBy()));

            // Incoterm existence is only checked when an incoterm is given, so a null or empty
            // incoterm is accepted.
            if (vo.getIncoterm() != null && !vo.getIncoterm().equals("")) {
                append(new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo.getIncoterm()))
                        .append(new IncotermExistChecker("INCOTERM", vo.getIncoterm()));
            }

            set.clear();
            // Closing rule, traced: items CLOSED and CLOSED make the header CLOSED; items CLOSED
            // and OPEN leave the status as sent; an empty item list also leaves it unchanged
            // because the flag is reset here.
            boolean isAllItemClosed = true;
            Collection rfqItems = vo.getRequestForQuoteItem();
            if (rfqItems.isEmpty()) {
                isAllItemClosed = false;
            }
            RequestForQuoteItemVO item = null;
            for (Iterator it = rfqItems.iterator(); it.hasNext(); ) {
                item = (RequestForQuoteItemVO) it.next();
                // The item, its key and its item number go to checkers, while the lines below read
                // the key's fields directly.
                append(new NotNullChecker("REQUEST_FOR_QUOTE_ITEM", item))
                        .append(new NotNullChecker("REQUEST_FOR_QUOTE_ITEM_PK", item.getPk()))
                        .append(new LegalMRequestForQuoteItemNumberChecker("REQUEST_FOR_QUOTE_ITEM_NUMBER", item.getPk().getRequestForQuoteItemNumber()));

                // Every item key must name this same request for quote number, compared without
                // regard to case.
                if (!item.getPk().getRequestForQuoteNumber().equalsIgnoreCase(vo.getRequestForQuoteNumber())) {
                    throw new BizException("REQUEST_FOR_QUOTE_ITEM", BIZReason.NOT_RIGHT_REQUEST_FOR_QUOTE_ITEM);
                }
                // The lookup uses exact string equality, so item numbers that differ only in
                // letter case are not caught as duplicates here.
                if (set.contains(item.getPk().getRequestForQuoteItemNumber())) {
                    throw new BizException("REQUEST_FOR_QUOTE_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
                }
                set.add(item.getPk().getRequestForQuoteItemNumber());

                append(new ReferenceDocChecker("REFERENCE_DOC_ONE", item.getReferenceDoc1()))
                        .append(new ReferenceDocChecker("REFERENCE_DOC_TWO", item.getReferenceDoc2()))
                        .append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber()))
                        .append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber()))
                        .append(new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
                        .append(new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
                        .append(new PartTypeExistChecker("PART_TYPE", item.getPartType()));
                // A part number of NA, in any letter case, skips the tool existence check for that
                // item.
                if (!item.getPartNumber().equalsIgnoreCase("NA")) {
                    append(new ToolExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())));
                }
                append(new ToUpcaseTextFilter(item, "REVISION", "setRevision", item.getRevision()))
                        .append(new ToUpcaseTextFilter(item, "MANUFACTURER_NAME", "setMfg", item.getMfg()))
                        .append(new ToUpcaseTextFilter(item, "MANUFACTURER_PART_NUMBER", "setMpn", item.getMpn()));

                RequestForQuoteItemManufacturerVO manuf = null;
                /* If there is a manufacturer, set the first manufacturer's name and part number to the item */
                Iterator ite = item.getRequestForQuoteItemManufacturer().iterator();
                // A fresh set is made for each item, so the manufacturer index ii only has to be
                // unique within one item, not across the whole request.
                HashSet hash = new HashSet();
                String manufName = "";
                String manufPartNumber = "";
                while (ite.hasNext()) {
                    manuf = (RequestForQuoteItemManufacturerVO) ite.next();

                    append(new NotNullChecker("REQUEST_FOR_QUOTE_ITEM_MANUFACTURER", manuf))
                            .append(new NotNullChecker("REQUEST_FOR_QUOTE_ITEM_MANUFACTURER_PK",
                                    manuf.getPk()))
                            .append(new NotEmptyStringChecker("MANUFACTURER_NAME", manuf.getManufacturerName()))
                            .append(new NotEmptyStringChecker("MANUFACTURER_PART_NUMBER",
                                    manuf.getManufacturerPartNumber()));

                    // Each manufacturer key must carry both this item's request number and its
                    // item number, compared ignoring case.
                    if (!manuf.getPk().getRequestForQuoteNumber().equalsIgnoreCase(item.getPk().getRequestForQuoteNumber()) ||
                            !manuf.getPk().getRequestForQuoteItemNumber().equalsIgnoreCase(item.getPk().getRequestForQuoteItemNumber())) {
                        throw new BizException("REQUEST_FOR_QUOTE_ITEM_MANUFACTURER", BIZReason.NOT_RIGHT_REQUEST_FOR_QUOTE_ITEM_MANUFACTURER);
                    }

                    byte ii = manuf.getPk().getIi();
                    if (hash.contains(new Byte(ii))) {
                        throw new BizException("REQUEST_FOR_QUOTE_ITEM_MANUFACTURER", BIZReason.DUPLICATE_KEY_ITEM);
                    }
                    hash.add(new Byte(ii));

                    // The first manufacturer is copied onto the item, and a later one replaces it
                    // only while the kept name or part number is empty. Example: manufacturers
                    // (M1, P1) then (M2, P2) leave mfg M1 and mpn P1 on the item.
                    if ((manufName.equalsIgnoreCase(""))||(manufPartNumber.equalsIgnoreCase(""))) {
                        manufName = manuf.getManufacturerName();
                        manufPartNumber = manuf.getManufacturerPartNumber();
                        item.setMfg(manufName);
                        item.setMpn(manufPartNumber);
                    }
                }

                /* set tool info of the part and count the item's amounts */
                item = dao.setToolInfo(item, new PartPK(item.getPartNumber(), item.getPartType()));
                // Amounts are counted on the item returned by setToolInfo, and the status tested
                // below is read from the item that countAccount returns.
                item = dao.countAccount(item);

                if (!item.getStatus().equalsIgnoreCase("CLOSED")) {
                    isAllItemClosed = false;
                }
            }

            // Only a non-empty request whose items all came back CLOSED is marked CLOSED;
            // otherwise the status sent by the caller is kept.
            if (isAllItemClosed) {
                vo.setStatus("CLOSED");
            }
            // Vendor data and header amounts are filled in only after every item has been counted.
            vo = dao.setVendorInfo(vo, vo.getVendorId());
            vo = dao.countAccount(vo);

        } catch (DBAccessException ex) {
            // Any DAO failure during header, item or manufacturer enrichment is reported as a read
            // error, not as a save error.
            throw new BizException("REQUEST_FOR_QUOTE", BIZReason.GET_REQUEST_FOR_QUOTE_ERROR);
        }

        // The last-change user is resolved from the account's user name, which goes to the
        // non-empty checker; this step runs after the try block.
        append(new NotEmptyStringChecker("USER_NAME", getUserName()))
                .append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", getUserName()));

        // The last-change date is the time the executer is built, not the time execute runs.
        vo.setLastChangeDate(new Date());
        rfq = vo;
    }

    @Override
    public Object execute() throws BizException {
        // With no prepared request there is nothing to write, so null is returned without touching
        // the database.
        if (rfq == null) {
            return null;
        }

        RequestForQuoteVO result = null;
        try {
            // The decision uses the status currently stored, not the status on rfq, which the
            // constructor may already have changed to CLOSED.
            String oldStatus = dao.getRequestForQuoteStatus(rfq.getRequestForQuoteNumber());
            // A null stored status also returns null without writing anything.
            if (oldStatus == null) {
                return null;
            }

            // A record already stored as CLOSED cannot be updated again, whatever the incoming
            // data says.
            if (oldStatus.equalsIgnoreCase("CLOSED")) {
                logger.info("## WHEN REQUEST FOR QUOTE STATUS='CLOSED', FORBID TO UPDATE OBJECT");

                throw new BizException("REQUEST_FOR_QUOTE", BIZReason.CLOSED_OBJECT_NOT_ALLOW_UPDATE_AGAIN);
            } else {
                logger.info("## WHEN REQUEST FOR QUOTE STATUS='NOT APPROVED' or 'OPEN', UPDATE REQUEST FOR QUOTE");

                // Manufacturer rows, whose keys include the item number, are deleted before the
                // item rows. The header is then updated from rfq and the stored record is read
                // back as the result.
                dao.deleteRequestForQuoteItemManufacturers(rfq.getRequestForQuoteNumber());
                dao.deleteRequestForQuoteItems(rfq.getRequestForQuoteNumber());
                dao.updateRequestForQuote(rfq);
                result = dao.getRequestForQuoteByRfqNumber(rfq.getRequestForQuoteNumber());
            }
        } catch (DBAccessException ex) {
            // A failure while reading the status or writing here is reported as a save error, with
            // the database exception passed as its cause.
            throw new BizException(ex, "REQUEST_FOR_QUOTE", BIZReason.SAVE_TO_DB_ERROR);
        }
        return result;
    }
}
