/*
 * Validates an edited purchase work sheet with its items and saves it. The constructor appends
 * checkers and filters for the sheet, for the optional debit account and company unit, and for
 * each item. It also runs some checks at once and throws on failure: the format of the
 * manufacturer and vendor id lists, that each item key matches the sheet, and that no item number
 * repeats. Along the way it fills blank item key parts from the sheet key and stamps each item's
 * change date. execute deletes the sheet's stored items, then updates the sheet and reads it back.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.AccountNumberExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.company.checker.CompanyUnitIdExistChecker;
import com.obriren.bb2.biz.company.executer.CompanyUnitAccountExistChecker;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.pur.checker.IsPurchaseWorkSheetExist;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseWorkSheetItemPK;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class UpdatePurchaseWorkSheetExecuter extends Executer {
	private static Logger logger = Logger.getLogger(UpdatePurchaseWorkSheetExecuter.class);
	private PurchaseWorkSheetVO pwsVO = null;
	private PurchaseWorkSheetDao dao = null;

	public UpdatePurchaseWorkSheetExecuter(final PurchaseWorkSheetVO vo, BB2Account account) throws BizException {
		this.setAccount(account);
		dao = new PurchaseWorkSheetDao(this.getAccount());

		append(new NotNullChecker("PURCHASE_WORK_SHEET", vo)).append(new NotNullChecker("PURCHASE_WORK_SHEET_IDENTIFIER", vo.getPk()))
				.append(new IsPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", vo.getPk()));
		// Debit account checks run only when an account is given.
		if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
			append(new ToUpcaseTextFilter(vo, "ACCOUNT_NUMBER", "setDebitAccount", vo.getDebitAccount())).append(
					new AccountNumberExistChecker("ACCOUNT_NUMBER", vo.getDebitAccount()));
		}
		// An empty company unit id, or "0", skips the company unit checks. The unit and account
		// pair is checked only when a debit account is also given.
		if (BB2Util.isNotEmptyString(vo.getCompanyUnitId()) && !vo.getCompanyUnitId().equalsIgnoreCase("0")) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo.getCompanyUnitId()));
			if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
				append(new CompanyUnitAccountExistChecker("COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(vo.getCompanyUnitId(), vo
						.getDebitAccount())));
			}
		}
		PurchaseWorkSheetPK pk = vo.getPk();
		// Collects item numbers from the submission to catch duplicates within it.
		HashSet set = new HashSet();

		for (Iterator it = vo.getPurchaseWorkSheetItem().iterator(); it.hasNext();) {
			PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();

			append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM", item)).append(
					new NotNullChecker("PURCHASE_WORK_SHEET_ITEM_IDENTIFIER", item.getPk())).append(
					new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber", item.getPartNumber())).append(
					new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber())).append(
					new PartTypeNullEmptyFilter(item, "PART_TYPE", "setPartType", item.getPartType())).append(
					new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType", item.getPartType())).append(
					new PartTypeExistChecker("PART_TYPE", item.getPartType()));

			// A part number of "NA", in any case, skips the part existence and deleted checks.
			if (!item.getPartNumber().equalsIgnoreCase("NA")) {
				append(new PartExistChecker("PART", new PartPK(item.getPartNumber(), item.getPartType()))).append(
						new PartDeletedChecker("PART", new PartPK(item.getPartNumber(), item.getPartType())));
			}

			// Write-in vendor and RFQ ids are checked only when not empty.
			if (!item.getVendIdWritein().equalsIgnoreCase("")) {
				append(
						new ToUpcaseTextFilter(item, "INPUT_VENDOR_ID", "setVendIdWritein", item.getVendIdWritein()))
						.append(new AddressIdIsVendorChecker("INPUT_VENDOR_ID", item.getVendIdWritein()));
			}

			if (!item.getRfqIdWritein().equalsIgnoreCase("")) {
				append(new ToUpcaseTextFilter(item, "INPUT_RFQ_ID", "setRfqIdWritein", item.getRfqIdWritein())).append(
						new AddressIdExistChecker("INPUT_RFQ_ID", item.getRfqIdWritein()));
			}

			// manufacturer ids must be a comma separated list of numbers
			if (!item.getMfgIds().equalsIgnoreCase("")) {
				// Only digits and commas are accepted: "12,7" passes, while "12, 7" fails on the
				// space.
				if (!item.getMfgIds().matches("[0-9,]*")) {
					logger.info("## Manufactuers group checker " + item.getMfgIds() + " not right format, should be ii1,ii2,...,iin");
					throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT);
				}
			}
			// vendor ids must be a comma separated list of numbers
			if (!item.getRfqIds().equalsIgnoreCase("")) {
				if (!item.getRfqIds().matches("[0-9,]*")) {
					logger.info("## vendor Ids checker " + item.getRfqIds() + " not right format, should be ii1,ii2,...,iin");
					throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_VENDORS_GROUP_FORMAT);
				}
			}
			PurchaseWorkSheetItemPK itemPk = item.getPk();

			// Blank employee id and cart type are taken from the sheet key; the work sheet number
			// is always overwritten with the sheet's.
			if (itemPk.getEmployeeId().equalsIgnoreCase("")) {
				itemPk.setEmployeeId(pk.getEmployeeId());
			}
			if (itemPk.getCartType().equalsIgnoreCase("")) {
				itemPk.setCartType(pk.getCartType());
			}
			itemPk.setWorkSheetNumber(pk.getWorkSheetNumber());

			// After defaulting, an item whose employee id or cart type still differs from the
			// sheet's, compared ignoring case, is rejected.
			if (!itemPk.getEmployeeId().equalsIgnoreCase(pk.getEmployeeId())
					|| !itemPk.getCartType().equalsIgnoreCase(pk.getCartType())) {
				throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
			}
			// Two items with equal item numbers fail with DUPLICATE_KEY_ITEM.
			if (set.contains(itemPk.getItemNumber())) {
				throw new BizException("PURCHASE_WORK_SHEET_ITEM", BIZReason.DUPLICATE_KEY_ITEM);
			}

			set.add(itemPk.getItemNumber());

			// Appended once per item; the filter sets the item's last change user from the current
			// user name.
			append(new NotEmptyStringChecker("USER_NAME", getUserName())).append(
					new UserNameToTrueNameFilter(item, "USER_NAME", "setLastChangeUser", getUserName()));

			// The change date is the construction time, not the time of execute.
			item.setLastChangeDate(new Date());
		}

		pwsVO = vo;
	}

	@Override
	public Object execute() throws BizException {
		PurchaseWorkSheetVO result = null;

		try {
			// Stored items are deleted before the update, so items left out of the submission are
			// not kept.
			dao.deletePurchaseWorkSheetItems(pwsVO.getPk());
			dao.updatePurchaseWorkSheet(pwsVO);
			result = dao.getPurchaseWorkSheetByPk(pwsVO.getPk());
		} catch (DBAccessException ex) {
			// Any database error becomes a BizException for PURCHASE_WORK_SHEET with reason
			// SAVE_TO_DB_ERROR; the original exception is not passed on.
			throw new BizException("PURCHASE_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
		}

		return result;
	}
}
