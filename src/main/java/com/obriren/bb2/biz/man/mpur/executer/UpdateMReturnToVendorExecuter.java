/*
 * Validates and prepares an update of a return to vendor in the constructor, then writes it in
 * execute. The constructor rejects an APPROVED status, appends checkers and filters for the header
 * and each item, and rejects items whose key names another return or repeats an item number. It
 * then asks RtvDao for tool, vendor and amount data. A return with at least one item, all of them
 * CLOSED, is itself set to CLOSED. execute refuses a return already stored as CLOSED; otherwise it
 * deletes the stored items, updates the header from rtv and reads it back.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.biz.Executer;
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
import com.obriren.bb2.biz.eng.checker.LegalPartRevisionChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.mpur.checker.IsMReturnToVendorExistChecker;
import com.obriren.bb2.biz.man.mpur.checker.LegalMReturnToVendorItemNumberChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * One instance per update: the constructor validates and enriches, and execute writes what the
 * constructor left in rtv.
 */
public class UpdateMReturnToVendorExecuter extends Executer {
    private static Logger logger = Logger.getLogger(UpdateMReturnToVendorExecuter.class);

    /**
     * Set only as the constructor's final step; execute returns null while it is unset.
     */
    private ReturnToVendorVO rtv = null;
    private RtvDao dao = null;
    /**
     * Item numbers seen so far in this return, cleared before the item loop and used to reject
     * repeated item keys.
     */
    private HashSet set = new HashSet();

    public UpdateMReturnToVendorExecuter(ReturnToVendorVO vo, BB2Account account) throws BizException {
        super(account);

        // The DAO uses the executer's account and serves both the enrichment below and the writes
        // in execute.
        dao = new RtvDao(getAccount());
        /* check return to vendor should be not null */
        append(new NotNullChecker("RETURN_TO_VENDOR", vo)).append(new IsMReturnToVendorExistChecker("RETURN_TO_VENDOR", vo.getReturnToVendorNumber()));

        try {
            // An incoming APPROVED status, in any case, ends construction with an exception.
            if (vo.getStatus().equalsIgnoreCase("APPROVED")) {
                throw new BizException("RETURN_TO_VENDOR", BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);
            }

            // The vendor id goes to the vendor checker, and the bill-to and ship-to ids go only to
            // the existence checker; there is no deleted-address check here. The ship-to value is
            // read and written through getShipTo and setShipTo under the SHIP_TO_ID label.
            append(new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId", vo.getVendorId()))
                    .append(new AddressIdIsVendorChecker("VENDOR_ID", vo.getVendorId()))
                    .append(new ToUpcaseTextFilter(vo, "BILL_TO_ID", "setBillToId", vo.getBillToId()))
                    .append(new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId()))
                    .append(new ToUpcaseTextFilter(vo, "SHIP_TO_ID", "setShipTo", vo.getShipTo()))
                    .append(new AddressIdExistChecker("SHIP_TO_ID", vo.getShipTo()));

            /* if status="not approved", then set approvedBy="", approvedDate=null */
            if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
                // The approver goes through a filter with "" as fallback, while the approval date
                // is cleared directly on vo.
                append(new NotEmptyStringFilter(vo, "APPROVED_BY", "setApprovedBy", vo.getApprovedBy(), ""));
                vo.setApprovedDate(null);
            }

            // Among the dates only the entry date goes to a null check.
            append(new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo.getIncoterm()))
                    .append(new ToLowcaseTextFilter(vo, "LANGUAGE", "setLanguage", vo.getLanguage()))
                    .append(new DefaultLanguageFilter(vo, "LANGUAGE", "setLanguage", vo.getLanguage()))
                    .append(new NotNullChecker("RETURN_TO_VENDOR_DATE", vo.getDateEntered()));

            // Incoterm existence is checked only for a non-empty incoterm, so a blank one is
            // accepted.
            if (vo.getIncoterm() != null && !vo.getIncoterm().equals("")) {
                append(new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo.getIncoterm()))
                        .append(new IncotermExistChecker("INCOTERM", vo.getIncoterm()));
            }

            set.clear();
            // Example: items CLOSED and CLOSED close the return; CLOSED and OPEN keep the sent
            // status; no items also keeps it, because the flag is reset for an empty list.
            boolean isAllItemClosed = true;
            Collection rtvItems = vo.getRtvItems();
            if (rtvItems.isEmpty()) {
                isAllItemClosed = false;
            }
            ReturnToVendorItemVO item = null;
            for (Iterator it = rtvItems.iterator(); it.hasNext(); ) {
                item = (ReturnToVendorItemVO) it.next();
                append(new NotNullChecker("RETURN_TO_VENDOR_ITEM", item))
                        .append(new NotNullChecker("RETURN_TO_VENDOR_ITEM_PK", item.getPk()))
                        .append(new LegalMReturnToVendorItemNumberChecker("RETURN_TO_VENDOR_ITEM_NUMBER", item.getPk().getReturnToVendorItemNumber()));

                // Every item key must name this return's number, compared ignoring case.
                if (!item.getPk().getReturnToVendorNumber().equalsIgnoreCase(vo.getReturnToVendorNumber())) {
                    throw new BizException("RETURN_TO_VENDOR_ITEM", BIZReason.NOT_RIGHT_RETURN_TO_VENDOR_ITEM);
                }
                // Duplicate detection uses exact string equality on the item number.
                if (set.contains(item.getPk().getReturnToVendorItemNumber())) {
                    throw new BizException("RETURN_TO_VENDOR_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
                }
                set.add(item.getPk().getReturnToVendorItemNumber());

                append(new ReferenceDocChecker("REFERENCE_DOC_ONE", item.getRefDoc1()))
                        .append(new ReferenceDocChecker("REFERENCE_DOC_TWO", item.getRefDoc2()))
                        .append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber()))
                        .append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber()))
                        .append(new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
                        .append(new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType()))
                        .append(new PartTypeExistChecker("PART_TYPE", item.getPartType()));
                // Part number NA, in any letter case, skips the tool existence check.
                if (!item.getPartNumber().equalsIgnoreCase("NA")) {
                    append(new ToolExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())));
                }
                // Revision goes to a legality checker as well as to the upper-case filter.
                append(new ToUpcaseTextFilter(item, "REVISION", "setRevision", item.getRevision()))
                        .append(new LegalPartRevisionChecker("REVISION", item.getRevision()))
                        .append(new ToUpcaseTextFilter(item, "MANUFACTURER_NAME", "setMfg", item.getMfg()))
                        .append(new ToUpcaseTextFilter(item, "MANUFACTURER_PART_NUMBER", "setMpn", item.getMpn()));

                /* set tool info of the part and count the item's amounts */
                item = dao.setToolInfo(item, new PartPK(item.getPartNumber(), item.getPartType()));
                // The status tested below comes from the item returned by countAccount, which
                // itself works on the item returned by setToolInfo.
                item = dao.countAccount(item);

                if (!item.getStatus().equalsIgnoreCase("CLOSED")) {
                    isAllItemClosed = false;
                }
            }
            // Only a non-empty return with every item CLOSED is marked CLOSED.
            if (isAllItemClosed) {
                vo.setStatus("CLOSED");
            }
            // Vendor data and totals are computed after every item has been counted, and the
            // logged subtotal is the one countAccount just produced.
            vo = dao.setVendorInfo(vo, vo.getVendorId());
            vo = dao.countAccount(vo);
            logger.info("## ReturnToVendor subTotal: " + vo.getSubTotal());
        } catch (DBAccessException ex) {
            // A DAO failure during enrichment is reported as a read error for the return.
            throw new BizException("RETURN_TO_VENDOR", BIZReason.GET_RETURN_TO_VENDOR_ERROR);
        }
        // The user name must be non-empty and is mapped to the last-change user after the try
        // block.
        append(new NotEmptyStringChecker("USER_NAME", getUserName()))
                .append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", getUserName()));

        // The last-change date records construction time, not execution time.
        vo.setLastChangeDate(new Date());
        rtv = vo;
    }

    @Override
    public Object execute() throws BizException {
        // Nothing prepared means nothing written, so null is returned.
        if (rtv == null) {
            return null;
        }

        ReturnToVendorVO result = null;
        try {
            // The stored status decides the outcome, not the status on rtv, which the constructor
            // may have set to CLOSED.
            String oldStatus = dao.getReturnToVendorStatus(rtv.getReturnToVendorNumber());
            // A null stored status returns null without writing.
            if (oldStatus == null) {
                return null;
            }

            // A return already stored as CLOSED cannot be updated again.
            if (oldStatus.equalsIgnoreCase("CLOSED")) {
                logger.info("## WHEN RETURN TO VENDOR STATUS='CLOSED', FORBID TO UPDATE OBJECT");

                throw new BizException("RETURN_TO_VENDOR", BIZReason.CLOSED_OBJECT_NOT_ALLOW_UPDATE_AGAIN);
            } else {
                logger.info("## WHEN RETURN TO VENDOR STATUS='NOT APPROVED' or 'OPEN', UPDATE RETURN TO VENDOR");

                // Only item rows are deleted before the header is updated from rtv; the record is
                // then read back by its number as the result.
                dao.deleteReturnToVendorItems(rtv.getReturnToVendorNumber());
                dao.updateReturnToVendor(rtv);
                result = dao.getReturnToVendorByRtvNumber(rtv.getReturnToVendorNumber());
            }
        } catch (DBAccessException ex) {
            // Failures here are reported as a save error carrying the database exception as cause.
            throw new BizException(ex, "RETURN_TO_VENDOR", BIZReason.SAVE_TO_DB_ERROR);
        }
        return result;
    }
}
