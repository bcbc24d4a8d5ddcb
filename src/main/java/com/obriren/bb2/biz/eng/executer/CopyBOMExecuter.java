/*
 * Copies an existing bill of materials under a new key. The constructor reads the source bill,
 * converts it to a persistent object, and rekeys it, every item and every replacement to the new
 * bill number and type. It also resets audit and approval fields and rejects the copy if
 * isRecursiveBill flags any item. execute stores the prepared bill, calls setPartBOM for the part
 * keyed by the new bill number and type, and returns the new key. All preparation happens in the
 * constructor, so execute only writes.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.Bill;
import com.obriren.bb2.access.po.BillItem;
import com.obriren.bb2.access.po.BillItemReplacement;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.eng.checker.BomExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CopyBOMExecuter extends Executer {
	private BillDao dao = null;

	private Bill po = null;

	public CopyBOMExecuter(BillPK oriPk, BillPK newPk, BB2Account account)
			throws BizException {
		super(account);
		this.dao = new BillDao(this.getAccount());
		// The new key is checked by BomExistChecker with false, and the source key must be
		// non-null.
		this.append(new BomExistChecker("NEW_BOM", newPk, false)).append(
				new NotNullChecker("BOM", oriPk));
		try {
			BillVO vo = this.dao.getBillByPk(oriPk);
			// A missing source bill is reported with its number and type.
			if (vo == null) {
				throw new BizException("BOM", BIZReason.BOM_NOT_EXIST,
						new Object[] { oriPk.getBillNumber(),
								oriPk.getBillType() });
			}
			po = (Bill) PVFactory.getInstance().getPO(vo);

			po.setPk(newPk);
			po.setCreatedDate(new Date());
			po.setLastChangeDate(new Date());
			// The copy is credited to the current user's legal name as both origin and last
			// changer, and both dates are set to now.
			po.setLastChangeUser(this.getLegalName());
			po.setOrigin(this.getLegalName());

			CompanySettingsDao companyDao = new CompanySettingsDao(this
					.getAccount());
			try {
				CompanyVO company = companyDao.getCompanySettings();
				// The initial status follows the company setting: NOT APPROVED when BOM approval
				// is in use, otherwise APPROVED. In either case the approver and approval date are
				// cleared.
				if (company.isUseBomApproval()) {
					po.setStatus("NOT APPROVED");
				} else {
					po.setStatus("APPROVED");
				}
				po.setApprovedBy("");
				po.setApprovedDate(null);
			} catch (DBAccessException e) {
				throw new BizException(e);
			}

			if (po.getBillItem() != null) {
				Set billItem = new HashSet();
				Iterator iter = po.getBillItem().iterator();
				while (iter.hasNext()) {
					BillItem item = (BillItem) iter.next();
					// Item keys take the new bill number and type in upper case, and part number
					// and type are trimmed and upper-cased, so " ab-1 " becomes "AB-1".
					item.getPk().setBillNumber(
							newPk.getBillNumber().toUpperCase());
					item.getPk().setBillType(
							newPk.getBillType().toUpperCase());
					item.setPartNumber(item.getPartNumber().trim().toUpperCase());
					item.setPartType(item.getPartType().trim().toUpperCase());

					PartPK itemPartPK = new PartPK(item.getPartNumber(), item
							.getPartType());

					// Each replacement is rebuilt as a new object that copies the sequence number,
					// ratio and replacement part but carries the upper-cased new bill number and
					// type.
					Set replace = item.getBillItemReplacements();
					item.setBillItemReplacements(new HashSet());
					Set replaceResult = new HashSet();
					Iterator it = replace.iterator();
					while (it.hasNext()) {
						BillItemReplacement billItemReplacementResult = new BillItemReplacement();
						BillItemReplacement billItemReplacement = (BillItemReplacement) it
								.next();
						billItemReplacementResult
								.setAsmSequenceNo(billItemReplacement
										.getAsmSequenceNo());
						billItemReplacementResult.setBillNumber(newPk
								.getBillNumber().toUpperCase());
						billItemReplacementResult.setBillType(newPk
								.getBillType().toUpperCase());
						billItemReplacementResult.setRatio(billItemReplacement
								.getRatio());
						billItemReplacementResult
								.setReplacePartNumber(billItemReplacement
										.getReplacePartNumber());
						billItemReplacementResult
								.setReplacePartType(billItemReplacement
										.getReplacePartType());

						replaceResult.add(billItemReplacementResult);
					}
					item.setBillItemReplacements(replaceResult);

					try {
						// The check uses the new bill key, since po's PK was already set to newPk.
						// When isRecursiveBill returns true for any item's part, the whole copy is
						// aborted with RECURSIVE_BOM_NOT_ALLOWED naming that part.
						if (this.dao.isRecursiveBill(this.po.getPk(), itemPartPK)) {
							throw new BizException("BOM "
									+ item.getPartNumber() + "["
									+ item.getPartType() + "]",
									BIZReason.RECURSIVE_BOM_NOT_ALLOWED);
						}
					} catch (DBAccessException e) {
						throw new BizException(e);
					}
					billItem.add(item);
				}
				// The item set is replaced with the rekeyed items collected above.
				po.setBillItem(new HashSet());
				po.setBillItem(billItem);
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
	}

	@Override
	public Object execute() throws BizException {
		if (this.po == null) {
			return null;
		}
		try {
			// rbFlag is set to N just before the insert.
			po.setRbFlag("N");
			this.dao.addBill(this.po);

			// The part key reuses the bill's number and type, and setPartBOM is called for that
			// part with true and the current user name.
			PartPK partPk = new PartPK(this.po.getPk().getBillNumber(),
					this.po.getPk().getBillType());
			PartDao partDao = new PartDao(this.getAccount());
			partDao.setPartBOM(partPk, true, getUserName());
		} catch (DBAccessException ex) {
			throw new BizException(ex);
		}
		return this.po.getPk();
	}
}
