/*
 * Validates, normalises and enriches a request-for-quote update, then writes it. Each constructor
 * takes the quote, either as a value object or as a RequestForQuote, and queues checkers and text
 * filters through append. It then checks item and manufacturer keys for mismatches and duplicates,
 * fills in part, vendor and account data through RfqDao, derives the header status from item
 * statuses, and stamps the last-change user and date. The prepared object is kept in rfq or po for
 * execute. execute deletes the stored items and their manufacturers, then rewrites the quote.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.access.po.RequestForQuote;
import com.obriren.bb2.access.po.RequestForQuoteItem;
import com.obriren.bb2.access.po.RequestForQuoteItemManufacturer;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.DefaultLanguageFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotEmptyStringFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToLowcaseTextFilter;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.pur.checker.IsRequestForQuoteExistChecker;
import com.obriren.bb2.biz.pur.checker.LegalRequestForQuoteItemNumberChecker;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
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

public class UpdateRequestForQuoteExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdateRequestForQuoteExecuter.class);

	/**
	 * Prepared value object, set only at the end of the value-object constructor.
	 */
	private RequestForQuoteVO rfq = null;
	private RfqDao dao = null;
	/**
	 * Item numbers already seen in the current item loop; it is cleared before the loop, so
	 * repeats are caught within one quote only.
	 */
	private HashSet set = new HashSet();
	/**
	 * Prepared RequestForQuote, set only at the end of the RequestForQuote constructor.
	 */
	private RequestForQuote po;

	// constructor
	public UpdateRequestForQuoteExecuter(RequestForQuoteVO vo, BB2Account account) throws BizException {
		// The account must be set before RfqDao is built, because the DAO takes getAccount().
		setAccount(account);
		dao = new RfqDao(getAccount());
		append(new NotNullChecker("REQUEST_FOR_QUOTE", vo)).append(
				new IsRequestForQuoteExistChecker("REQUEST_FOR_QUOTE", vo.getRequestForQuoteNumber()));

		// The debit account is upcased and checked only when given; an empty account skips both.
		if (BB2Util.isNotEmptyString(vo.getDebitAccount()))
			append(
					new ToUpcaseTextFilter(vo, "ACCOUNT_NUMBER", "setDebitAccount", vo.getDebitAccount())
					).append(
							new AccountNumberExistChecker("ACCOUNT_NUMBER", vo.getDebitAccount()));

		// A company unit that is empty or "0" counts as none and is not checked; the unit-account
		// pair is checked only when both unit and debit account are present.
		if (BB2Util.isNotEmptyString(vo.getCompanyUnitId()) && !vo.getCompanyUnitId().equalsIgnoreCase("0")) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getCompanyUnitId()));
			if (BB2Util.isNotEmptyString(vo.getDebitAccount()))
				append(
						new CompanyUnitAccountExistChecker(
								"COMPANY_UNIT_ACCOUNT", 
								new CompanyUnitAccountPK(vo.getCompanyUnitId(), vo.getDebitAccount())));
		}

		try {
			// An update may not carry status APPROVED, in any letter case; it fails here before
			// the remaining checks are queued.
			if (vo.getStatus().equalsIgnoreCase("APPROVED"))
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);

			// Each filter gets the target object, its field label, the setter name and the value
			// read at this moment. Vendor, bill-to and ship-to IDs are each upcased, checked and
			// checked for deletion; the vendor must be an address of vendor kind.
			append(
					new ToUpcaseTextFilter(vo, "VENDOR_ID", "setVendorId", vo.getVendorId())
					).append(
							new AddressIdIsVendorChecker ("VENDOR_ID", vo.getVendorId())
					).append(
							new AddressIdDeletedChecker ("VENDOR_ID", vo.getVendorId())
					).append(
							new ToUpcaseTextFilter(vo, "BILL_TO_ID", "setBillToId", vo.getBillToId())
					).append(
							new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId())
					).append(
							new AddressIdDeletedChecker ("BILL_TO_ID", vo.getBillToId())
					).append(
							new ToUpcaseTextFilter(vo, "SHIP_TO_ID", "setShipToId", vo.getShipToId())
					).append(
							new AddressIdExistChecker("SHIP_TO_ID", vo.getShipToId())
					).append(
							new AddressIdDeletedChecker ("SHIP_TO_ID", vo.getShipToId())
					);

			// Returning to NOT APPROVED clears the approval: approvedBy goes through a filter with
			// an empty-string argument, and the approved date is nulled.
			if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
				append(
						new NotEmptyStringFilter(vo, "APPROVED_BY", "setApprovedBy", vo.getApprovedBy(), "")
						);

				vo.setApprovedDate(null);
			}

			append(
					new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo.getIncoterm())
					).append(
							new ToLowcaseTextFilter(vo, "LANGUAGE", "setLanguage", vo.getLanguage())
					).append(
							new DefaultLanguageFilter(vo, "LANGUAGE", "setLanguage", vo.getLanguage())
					).append(
							new NotNullChecker("REQUEST_FOR_QUOTE_DATE", vo.getRfqDate())
					).append(
							new NotNullChecker("REQUEST_FOR_QUOTE_PLEASE_RESPOND_DATE", vo.getPleaseRespondBy())
					);

			// Incoterm existence is checked only when an incoterm is given.
			if (vo.getIncoterm() != null && !vo.getIncoterm().equals(""))
				append(
						new ToUpcaseTextFilter(vo, "INCOTERM", "setIncoterm", vo.getIncoterm())
						).append(
								new IncotermExistChecker("INCOTERM", vo.getIncoterm()));

			// These flags drive the header status. An empty item list clears isAllItemClosed, so a
			// quote with no items is never set to CLOSED.
			set.clear();
			boolean isAllItemClosed = true;
			boolean hasOpenItem = false;
			boolean hasNotApprovedItem = false;
			Collection rfqItems = vo.getRequestForQuoteItem();
			if(rfqItems.isEmpty()) {
				isAllItemClosed = false;
			}

			for (Iterator it = rfqItems.iterator(); it.hasNext();) {
				RequestForQuoteItemVO item = (RequestForQuoteItemVO) it.next();

				append(
						new NotNullChecker("REQUEST_FOR_QUOTE_ITEM", item))
						.append(
								new NotNullChecker("REQUEST_FOR_QUOTE_ITEM_PK", item.getPk()))
								.append(new LegalRequestForQuoteItemNumberChecker(
										"REQUEST_FOR_QUOTE_ITEM_NUMBER", 
										item.getPk().getRequestForQuoteItemNumber()));

				// Every item must belong to this quote; quote numbers are compared ignoring case.
				if (!item.getPk().getRequestForQuoteNumber().equalsIgnoreCase(vo.getRequestForQuoteNumber()))
					throw new BizException("REQUEST_FOR_QUOTE_ITEM", BIZReason.NOT_RIGHT_REQUEST_FOR_QUOTE_ITEM);

				// Example: item numbers 1, 2, 1 raise DUPLICATE_KEY_ITEM on the third item.
				if (set.contains(item.getPk().getRequestForQuoteItemNumber()))
					throw new BizException("REQUEST_FOR_QUOTE_ITEM", BIZReason.DUPLICATE_KEY_ITEM);

				set.add(item.getPk().getRequestForQuoteItemNumber());

				append(
						new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber())
						).append(
								new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber())
						).append(
								new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType())
						).append(
								new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType())
						).append(
								new PartTypeExistChecker("PART_TYPE", item.getPartType())
						).append(
								new ToUpcaseTextFilter(item, "REVISION", "setRevision", item.getRevision())
						).append(
								new ToUpcaseTextFilter(item, "MANUFACTURER_NAME", "setMfg", item.getMfg())
						).append(
								new ToUpcaseTextFilter(item, "MANUFACTURER_PART_NUMBER", "setMpn", item.getMpn())
						);

				// Part number NA skips lookup. INVENTORY parts must exist and not be deleted, and
				// TOOL ROOM parts must exist as tools; any other source is not looked up.
				if (!item.getPartNumber().equalsIgnoreCase("NA")) {
					if (item.getPartFrom().equalsIgnoreCase("INVENTORY")) {
						append(new PartExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())))
								.append(new PartDeletedChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())));
					}
					else if (item.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
						append(new ToolExistChecker("TOOL", new PartPK(item.getPartNumber(), item.getPartType())));
				}

				// hash holds this item's manufacturer ii values; manufName and manufPartNumber
				// hold the pair copied onto the item.
				Iterator ite = item.getRequestForQuoteItemManufacturer().iterator();
				HashSet hash = new HashSet();
				String manufName = "";
				String manufPartNumber = "";
				while (ite.hasNext()) {
					RequestForQuoteItemManufacturerVO manuf = (RequestForQuoteItemManufacturerVO) ite.next();
					append(
							new NotNullChecker("REQUEST_FOR_QUOTE_ITEM_MANUFACTURER", manuf))
							.append(
									new NotNullChecker("REQUEST_FOR_QUOTE_ITEM_MANUFACTURER_PK", manuf.getPk()));

					// A manufacturer row must carry the same quote and item numbers as its item.
					if ((!manuf.getPk().getRequestForQuoteNumber().equalsIgnoreCase(item.getPk().getRequestForQuoteNumber())) ||
							(!manuf.getPk().getRequestForQuoteItemNumber().equalsIgnoreCase(item.getPk().getRequestForQuoteItemNumber()))) {
						throw new BizException(
								"REQUEST_FOR_QUOTE_ITEM_MANUFACTURER",
								BIZReason.NOT_RIGHT_REQUEST_FOR_QUOTE_ITEM_MANUFACTURER);
					}

					// The byte is boxed to be stored in the set; two manufacturers with the same
					// ii under one item raise DUPLICATE_KEY_ITEM.
					byte ii = manuf.getPk().getIi();
					if (hash.contains(new Byte(ii)))
						throw new BizException("REQUEST_FOR_QUOTE_ITEM_MANUFACTURER", BIZReason.DUPLICATE_KEY_ITEM);

					hash.add(new Byte(ii));

					// the item takes the first manufacturer that has both a name and a part number
					if (manufName.equalsIgnoreCase("") || manufPartNumber.equalsIgnoreCase("")) {
						// Example: row one has name M1 and an empty part number, and row two has
						// M2 and P2. Row two overwrites row one, and a third row is ignored
						// because both values are then set.
						manufName = manuf.getManufacturerName();
						manufPartNumber = manuf.getManufacturerPartNumber();

						item.setMfg(manufName);
						item.setMpn(manufPartNumber);
					}
				}
				// The DAO returns the item with part data for its number, type and source, and
				// then with account counts; each returned reference replaces item.
				item = (RequestForQuoteItemVO) dao.setBB2PartInfo(
						(RequestForQuoteItemVO) item,
						new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()));
				item = (RequestForQuoteItemVO) dao.countAccount((RequestForQuoteItemVO) item);

				// Statuses are trimmed and compared case-sensitively. Example: items CLOSED, OPEN
				// and NOT APPROVED leave isAllItemClosed false with both flags true.
				if( !((RequestForQuoteItemVO) item).getStatus().trim().equals("CLOSED") ) {
					isAllItemClosed = false;
					if( ((RequestForQuoteItemVO) item).getStatus().trim().equals("OPEN"))
						hasOpenItem = true;
					if( ((RequestForQuoteItemVO) item).getStatus().trim().equals("NOT APPROVED"))
						hasNotApprovedItem = true;
				}
			}

			// Asking for CLOSED fails while any item is open or when there are no items.
			if( !isAllItemClosed && vo.getStatus().equals("CLOSED") ) {
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.HAVE_ITEMS_NOT_CLOSED);
			}

			// All items closed gives CLOSED. Otherwise OPEN is set first and NOT APPROVED
			// overrides it, so the example above ends as NOT APPROVED; with neither flag set, the
			// requested status stays.
			if( isAllItemClosed )
				vo.setStatus("CLOSED");
			else {
				if( hasOpenItem )
					vo.setStatus("OPEN");
				if( hasNotApprovedItem )
					vo.setStatus("NOT APPROVED");
			}

			// Vendor details and header account counts come back from the DAO as the object to
			// keep.
			vo = (RequestForQuoteVO) dao.setVendorInfo((RequestForQuoteVO) vo, vo.getVendorId());
			vo = (RequestForQuoteVO) dao.countAccount((RequestForQuoteVO) vo);
		}
		catch (DBAccessException ex) {
			// Any database failure during preparation becomes GET_REQUEST_FOR_QUOTE_ERROR, and the
			// cause is not attached.
			throw new BizException("REQUEST_FOR_QUOTE", BIZReason.GET_REQUEST_FOR_QUOTE_ERROR);
		}

		// The account's user name must be non-empty, and it is passed through
		// UserNameToTrueNameFilter into setLastChangeUser.
		append(new NotEmptyStringChecker("USER_NAME", getUserName())).append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", getUserName()));

		// The change date is taken at construction, not when execute runs.
		vo.setLastChangeDate(new Date());

		rfq = vo;
	}

	/**
	 * Same preparation for a RequestForQuote, with fewer checks. There are no debit-account or
	 * company-unit checks and no address deletion checks, and only CLOSED is ever derived for the
	 * status.
	 */
	public UpdateRequestForQuoteExecuter(RequestForQuote po, BB2Account account) throws BizException {
		setAccount(account);
		dao = new RfqDao(getAccount());
		append(new NotNullChecker("REQUEST_FOR_QUOTE", po)).append(
				new IsRequestForQuoteExistChecker("REQUEST_FOR_QUOTE", po.getRequestForQuoteNumber()));

		try {
			if (po.getStatus().equalsIgnoreCase("APPROVED"))
				throw new BizException("REQUEST_FOR_QUOTE", BIZReason.APPROVED_ACTION_IS_FORBIDDEN_WHEN_UPDATE);

			append(
					new ToUpcaseTextFilter(po, "VENDOR_ID", "setVendorId", po.getVendorId())
					).append(
							new AddressIdIsVendorChecker("VENDOR_ID", po.getVendorId())
					).append(
							new ToUpcaseTextFilter(po, "BILL_TO_ID", "setBillToId", po.getBillToId())
					).append(
							new AddressIdExistChecker("BILL_TO_ID", po.getBillToId())
					).append(
							new ToUpcaseTextFilter(po, "SHIP_TO_ID", "setShipToId", po.getShipToId())
					).append(
							new AddressIdExistChecker("SHIP_TO_ID", po.getShipToId())
					);

			if (po.getStatus().equalsIgnoreCase("NOT APPROVED")) {
				append(
						new NotEmptyStringFilter(po, "APPROVED_BY", "setApprovedBy", po.getApprovedBy(), "")
						);

				po.setApprovedDate(null);
			}

			append(
					new ToUpcaseTextFilter(po, "INCOTERM", "setIncoterm", po.getIncoterm())
					).append(
							new ToLowcaseTextFilter(po, "LANGUAGE", "setLanguage", po.getLanguage())
					).append(
							new DefaultLanguageFilter(po, "LANGUAGE", "setLanguage", po.getLanguage())
					).append(new NotNullChecker("REQUEST_FOR_QUOTE_DATE", po.getRfqDate())
					).append(new NotNullChecker("REQUEST_FOR_QUOTE_PLEASE_RESPOND_DATE", po.getPleaseRespondBy())
					);

			if (po.getIncoterm() != null && !po.getIncoterm().equals(""))
				append(
						new ToUpcaseTextFilter(po, "INCOTERM", "setIncoterm", po.getIncoterm())
						).append(
								new IncotermExistChecker("INCOTERM", po.getIncoterm()));

			// With no items, isAllItemClosed is false, so the status passed in is kept.
			set.clear();
			boolean isAllItemClosed = true;
			Collection rfqItems = po.getRequestForQuoteItem();
			if(rfqItems.isEmpty()) {
				isAllItemClosed = false;
			}
			for (Iterator it = rfqItems.iterator(); it.hasNext();) {
				RequestForQuoteItem item = (RequestForQuoteItem) it.next();

				append(
						new NotNullChecker("REQUEST_FOR_QUOTE_ITEM", item)
						).append(
								new NotNullChecker("REQUEST_FOR_QUOTE_ITEM_PK", item.getPk())
						).append(
								new LegalRequestForQuoteItemNumberChecker (
										"REQUEST_FOR_QUOTE_ITEM_NUMBER", 
										item.getPk().getRequestForQuoteItemNumber()));

				if (!item.getPk().getRequestForQuoteNumber().equalsIgnoreCase(po.getRequestForQuoteNumber()))
					throw new BizException ("REQUEST_FOR_QUOTE_ITEM", BIZReason.NOT_RIGHT_REQUEST_FOR_QUOTE_ITEM);

				if (set.contains(item.getPk().getRequestForQuoteItemNumber()))
					throw new BizException ("REQUEST_FOR_QUOTE_ITEM", BIZReason.DUPLICATE_KEY_ITEM);

				set.add(item.getPk().getRequestForQuoteItemNumber());

				append(
						new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber())
						).append(
								new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber())
						).append(
								new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType())
						).append(
								new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType())
						).append(
								new PartTypeExistChecker("PART_TYPE", item.getPartType())
						).append(
								new ToUpcaseTextFilter(item, "REVISION", "setRevision", item.getRevision())
						).append(
								new ToUpcaseTextFilter(item, "MANUFACTURER_NAME", "setMfg", item.getMfg())
						).append(
								new ToUpcaseTextFilter(item, "MANUFACTURER_PART_NUMBER", "setMpn", item.getMpn())
						);

				if (!item.getPartNumber().equalsIgnoreCase("NA")) {
					if (item.getPartFrom().equalsIgnoreCase("INVENTORY")){
						append (
								new PartExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType()))
								).append (
										new PartDeletedChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())));
					}
					else if (item.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
						append(
								new ToolExistChecker("TOOL", new PartPK(item.getPartNumber(), item.getPartType())));
				}

				Iterator ite = item.getRequestForQuoteItemManufacturer().iterator();
				HashSet hash = new HashSet();
				String manufName = "";
				String manufPartNumber = "";
				while (ite.hasNext()) {
					RequestForQuoteItemManufacturer manuf = (RequestForQuoteItemManufacturer) ite.next();
					append(
							new NotNullChecker("REQUEST_FOR_QUOTE_ITEM_MANUFACTURER", manuf)
							).append(
									new NotNullChecker("REQUEST_FOR_QUOTE_ITEM_MANUFACTURER_PK", manuf.getPk()));

					if ((!manuf.getPk().getRequestForQuoteNumber().equalsIgnoreCase(item.getPk().getRequestForQuoteNumber())) ||
							(!manuf.getPk().getRequestForQuoteItemNumber().equalsIgnoreCase(item.getPk().getRequestForQuoteItemNumber())))
					{
						throw new BizException (
								"REQUEST_FOR_QUOTE_ITEM_MANUFACTURER",
								BIZReason.NOT_RIGHT_REQUEST_FOR_QUOTE_ITEM_MANUFACTURER);
					}

					byte ii = manuf.getPk().getIi();
					if (hash.contains (new Byte(ii)))
						throw new BizException("REQUEST_FOR_QUOTE_ITEM_MANUFACTURER", BIZReason.DUPLICATE_KEY_ITEM);

					hash.add(new Byte(ii));

					if(manufName.equalsIgnoreCase("") || manufPartNumber.equalsIgnoreCase("")) {
						manufName = manuf.getManufacturerName();
						manufPartNumber = manuf.getManufacturerPartNumber();

						item.setMfg(manufName);
						item.setMpn(manufPartNumber);
					}
				}
				item = (RequestForQuoteItem) dao.setBB2PartInfo((RequestForQuoteItem) item, new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom()));
				item = (RequestForQuoteItem) dao.countAccount((RequestForQuoteItem) item);
				// Unlike the value-object path, item status is compared ignoring case and without
				// trimming.
				if( !((RequestForQuoteItem) item).getStatus().equalsIgnoreCase("CLOSED") )
					isAllItemClosed = false;
			}

			// Only an all-closed item list changes the status; a requested CLOSED with open items
			// is not rejected here.
			if( isAllItemClosed )
				po.setStatus("CLOSED");

			po = (RequestForQuote) dao.setVendorInfo((RequestForQuote) po, po.getVendorId());
			po = (RequestForQuote) dao.countAccount((RequestForQuote) po);
		}
		catch (DBAccessException ex) {
			throw new BizException ("REQUEST_FOR_QUOTE", BIZReason.GET_REQUEST_FOR_QUOTE_ERROR);
		}

		append(
				new NotEmptyStringChecker("USER_NAME", getUserName())
				).append(
						new UserNameToTrueNameFilter(po, "USER_NAME", "setLastChangeUser", getUserName())
				);

		po.setLastChangeDate(new Date());

		this.po = po;
	}


	@Override
	public Object execute() throws BizException {
		// Only the value-object constructor sets rfq, so an instance built from a RequestForQuote
		// returns null here without writing.
		if (rfq == null)
			return null;

		try {
			// A null stored status means there is no stored quote, so nothing is deleted or
			// written.
			String oldStatus = dao.getRequestForQuoteStatus(rfq.getRequestForQuoteNumber());

			if (oldStatus == null)
				return null;

			logger.info ("## WHEN REQUEST FOR QUOTE STATUS='CLOSED', FORBID TO UPDATE OBJECT");
			logger.info ("## WHEN REQUEST FOR QUOTE STATUS='NOT APPROVED' or 'OPEN', UPDATE REQUEST FOR QUOTE");

			// existing items and their manufacturers are removed before the quote is rewritten
			dao.deleteRequestForQuoteItemManufacturers(rfq.getRequestForQuoteNumber());
			dao.deleteRequestForQuoteItems(rfq.getRequestForQuoteNumber());

			// po is non-null only after the RequestForQuote constructor; otherwise the prepared
			// value object is written.
			if(po == null)
				dao.updateRequestForQuote(rfq);
			else
				dao.updateRequestForQuote(po);

			return rfq.getRequestForQuoteNumber();
		}
		catch (DBAccessException ex) {
			// Unlike the constructor, this keeps the database exception as the cause.
			throw new BizException(ex, "REQUEST_FOR_QUOTE", BIZReason.SAVE_TO_DB_ERROR);
		}

	}
}
