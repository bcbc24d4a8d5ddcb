/*
 * Validates and saves changes to an existing non-conformance report. The constructor registers
 * field checks and upper-casing filters on the request. It loads the stored report and rejects a
 * part-number change once stock has moved, and it rejects dispositions that exceed the total
 * quantity. It also links an RMA item when one is named, and registers part or tool existence
 * checks plus per-code checks for each quantity row. execute() then saves the RMA link, compares
 * versions to catch a concurrent edit, fills the part revision, sets or clears the close-out date,
 * copies the request onto the loaded record and saves it.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.po.NonConformanceReport;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.ReturnMaterialAuthorizationItem;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.qua.checker.NCRExistChecker;
import com.obriren.bb2.biz.qua.checker.NonConformanceCodeExistChecker;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.NonConformanceQuantityVO;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemPK;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Update a NCR to the database
 */
public class UpdateNonConformanceReportExecuter extends Executer {

	/**
	 * Stored report loaded by the constructor; execute() compares its status with the request,
	 * overwrites it with the request's values and saves it.
	 */
	private NonConformanceReport po;

	/**
	 * The request as adjusted by the constructor; execute() returns it as the result.
	 */
	private NonConformanceReportVO vo;

	/**
	 * Used both to load the stored report in the constructor and to save it in execute().
	 */
	private NonConformanceDao dao = null;

	/**
	 * Stays null unless the RMA number names an existing item; the constructor sets its NCR number
	 * and execute() saves it.
	 */
	private ReturnMaterialAuthorizationItem rmaItemPo = null;

	private RmaDao rmaDao = null;

	/**
	 * Constructor.
	 */
	public UpdateNonConformanceReportExecuter(NonConformanceReportVO ncrVo,
			BB2Account account) throws BizException {
		super();
		this.setAccount(account);
		this.dao = new NonConformanceDao(account);
		this.rmaDao = new RmaDao(account);
		// Registers non-empty and existence checks and upper-casing filters, each given the
		// request, a label, a setter name and the current value, plus a filter that sets the
		// last-change user from the account's user name.
		append(new NotNullChecker("CAR_VO", ncrVo)).append(
				new NotEmptyStringChecker("NCR_NUMBER", ncrVo.getNcrNumber()))
				.append(
						new NCRExistChecker("NCR_NUMBER", ncrVo
								.getNcrNumber())).append(
						new NotEmptyStringChecker("PART_NUMBER", ncrVo
								.getPartNumber())).append(
						new NotEmptyStringChecker("PART_TYPE", ncrVo
								.getPartType())).append(
						new NotEmptyStringChecker("PART_FROM", ncrVo
								.getPartFrom())).append(
						new UserNameToTrueNameFilter(ncrVo, "USER_NAME",
								"setLastChangeUser", getUserName()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "PART_TYPE",
								"setPartType", ncrVo.getPartType())).append(
						new ToUpcaseTextFilter(ncrVo, "PART_NUMBER",
								"setPartNumber", ncrVo.getPartNumber()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "PART_NUMBER",
								"setPartFrom", ncrVo.getPartFrom())).append(
						new ToUpcaseTextFilter(ncrVo, "NCR_NUMBER",
								"setNcrNumber", ncrVo.getNcrNumber())).append(
						new ToUpcaseTextFilter(ncrVo, "VENDOR_ID",
								"setVendorId", ncrVo.getVendorId())).append(
						new ToUpcaseTextFilter(ncrVo, "PART_SERIAL_NUMBER",
								"setPartSerialNumber", ncrVo
										.getPartSerialNumber())).append(
						new ToUpcaseTextFilter(ncrVo,
								"CLOSED_OUT_PRIVATE_NOTES",
								"setClosedOutPrivateNotes", ncrVo
										.getClosedOutPrivateNotes()))
				.append(
						new ToUpcaseTextFilter(ncrVo,
								"PURCHASE_ORDER_NUMBER",
								"setPurchaseOrderNumber", ncrVo
										.getPurchaseOrderNumber())).append(
						new ToUpcaseTextFilter(ncrVo, "RECEIVER_NUMBER",
								"setReceiverNumber", ncrVo.getReceiverNumber()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "WORK_ORDER_NUMBER",
								"setWorkOrderNumber", ncrVo.getWorkOrderNumber()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "SALES_ORDER_NUMBER",
								"setSalesOrderNumber", ncrVo.getSalesOrderNumber()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "PROBLEM_DESCRIPTION",
								"setProblemDescription", ncrVo
										.getProblemDescription()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "PROBLEM_DESPOSITION",
								"setProblemDisposition", ncrVo
										.getProblemDisposition()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "ENG_APPROVED",
								"setDispositionApprovedEng", ncrVo
										.getDispositionApprovedEng()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "MFG_APPROVED",
								"setDispositionApprovedMfg", ncrVo
										.getDispositionApprovedMfg()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "QA_APPROVED",
								"setDispositionApprovedQa", ncrVo
										.getDispositionApprovedQa()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "CLOSE_OUT_APPROVED",
								"setClosedOutApproval", ncrVo
										.getClosedOutApproval()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "STATUS", "setStatus",
								ncrVo.getStatus()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "REF_DOC1", "setRefDoc1",
								ncrVo.getRefDoc1()))
				.append(
						new ToUpcaseTextFilter(ncrVo, "REF_DOC2", "setRefDoc2",
								ncrVo.getRefDoc2()));
		try {
			// A missing report raises NCR_NOT_EXIST here, apart from the existence checker
			// registered above.
			this.po = dao.getNCRPOById(ncrVo.getNcrNumber());

			if (po == null)
				throw new BizException("NCR", BIZReason.NCR_NOT_EXIST, ncrVo
						.getNcrNumber());

			// Stored part number, trimmed and upper-cased, used for comparison with the requested
			// one.
			String partNumber = po.getPartNumber().trim().toUpperCase();
			BigDecimal partPulledFStock = ncrVo.getPartsPulledFromStock();
			BigDecimal partPutBackTStock = ncrVo.getPartPutBackToStock();
			// Once any parts were pulled from stock or put back, the requested part number must
			// equal the stored one; with both quantities zero the part may be changed.
			if ((partPulledFStock.compareTo(BigDecimal.ZERO) != 0 || partPutBackTStock
					.compareTo(BigDecimal.ZERO) != 0)
					&& !ncrVo.getPartNumber().equals(partNumber))
				throw new BizException("NCR",
						BIZReason.NCR_PARTNUMBER_CANNOT_BE_CHANGED);
			BigDecimal inspectedQty = ncrVo.getInspectedQty();
			BigDecimal partScrap = ncrVo.getQtyScrap();
			BigDecimal partRework = ncrVo.getQtyRework();
			BigDecimal partWaiver = ncrVo.getQtyWaiver();
			BigDecimal partRegrade = ncrVo.getQtyRegrade();
			// Quantity already dealt with: put back plus scrap, rework, waiver and regrade.
			BigDecimal totalDeal = partPutBackTStock.add(partScrap).add(
					partRework).add(partWaiver).add(partRegrade);
			BigDecimal totalQty = BigDecimal.ZERO;
			// Total is whichever of pulled-from-stock and inspected is non-zero, their sum if both
			// are, or zero if neither is; pulled 5 and inspected 3 gives 8, pulled 5 and inspected
			// 0 gives 5.
			if (partPulledFStock.compareTo(BigDecimal.ZERO) != 0
					&& inspectedQty.compareTo(BigDecimal.ZERO) == 0)
				totalQty = partPulledFStock;
			else if (partPulledFStock.compareTo(BigDecimal.ZERO) == 0
					&& inspectedQty.compareTo(BigDecimal.ZERO) != 0)
				totalQty = inspectedQty;
			else if (partPulledFStock.compareTo(BigDecimal.ZERO) != 0
					&& inspectedQty.compareTo(BigDecimal.ZERO) != 0) {
				totalQty = inspectedQty.add(partPulledFStock);
			}

			// With a total of 8, put back 2, scrap 4 and rework 3 sum to 9 and are rejected; a sum
			// equal to the total passes.
			if (totalDeal.compareTo(totalQty) > 0)
				throw new BizException("NCR",
						BIZReason.NCR_PART_IN_DEAL_QTY_ALREADY_BIGGER_THAN_TOTAL_QTY);

			if (BB2Util.isNotEmptyString(ncrVo.getRmaNumber())) {
				// The RMA number is split on dots, with the first two parts used as the item key;
				// "R100.2" looks up key R100 and 2, a value without a dot links nothing, and any
				// further parts are ignored.
				final String[] rmaAll = ncrVo.getRmaNumber().split("\\.");
				/** Update rmaItem table, ncrNumber column */
				if (rmaAll.length >= 2) {
					this.rmaItemPo = rmaDao
							.getReturnMaterialAuthorizationItemPOByPk(new ReturnMaterialAuthorizationItemPK(
									rmaAll[0], rmaAll[1]));
					if (this.rmaItemPo != null) {
						// Only the in-memory item changes here; execute() writes it.
						rmaItemPo.setNcrNumber(ncrVo.getNcrNumber());
					}
				}
			}
		} catch (DBAccessException e) {
			// Database errors while loading are rethrown as a BizException.
			throw new BizException(e);
		}

		// Part key built from the request's number and type as they stand now.
		PartPK partPk = new PartPK(ncrVo.getPartNumber(), ncrVo.getPartType());
		// A part number of "NA" in any case skips existence checks; an INVENTORY part must exist
		// and not be deleted, and any other source is checked as a tool.
		if (!ncrVo.getPartNumber().equalsIgnoreCase("NA")) {
			if (ncrVo.getPartFrom().equalsIgnoreCase("INVENTORY"))
				append(new PartExistChecker("PARTPK", partPk)).append(
						new PartDeletedChecker("PARTPK", partPk));
			else {
				append(new ToolExistChecker("PARTPK", partPk));
			}
		}

		// The change time is the construction time, not the time execute() runs.
		ncrVo.setLastChangeDate((new Date()));

		// The quantity rows are optional; a null or empty list registers no code checks.
		if (ncrVo.getNonConformanceQuantity() != null
				&& ncrVo.getNonConformanceQuantity().size() != 0) {
			Iterator iter = ncrVo.getNonConformanceQuantity().iterator();
			while (iter.hasNext()) {
				NonConformanceQuantityVO item = (NonConformanceQuantityVO) iter
						.next();
				// Each row is keyed to this report's number, whatever number it carried before.
				item.getPk().setNcrNumber(ncrVo.getNcrNumber());
				append(new NotEmptyStringChecker("NC_CODE", item.getNonConformanceCode()))
						.append(new ToUpcaseTextFilter(item, "NC_CODE",
								"setNonConformanceCode", item.getNonConformanceCode()));
				
				// The code is split by removing digits and then removing upper-case letters, so
				// "AB12" gives "AB" and "12"; each non-empty part gets its own existence check.
				String cha = item.getNonConformanceCode().replaceAll("[0-9]{0,}", "");
				String num = item.getNonConformanceCode().replaceAll("[A-Z]{0,}", "");

				if (!cha.trim().equals("")) {
					append(new NonConformanceCodeExistChecker("NC_CODE", cha, true));
				}

				if (!num.trim().equals("")) {
					append(new NonConformanceCodeExistChecker("NC_CODE", num, true));
				}
			}
		}

		this.vo = ncrVo;
	}

	/**
	 * Saves the RMA link first, then compares the stored version with the request's and throws
	 * SOMEONE_ELSE_HAVE_UPDATED_IT on a mismatch, so an edit made from stale data is not saved.
	 */
	@Override
	public Object execute() throws BizException {
		try {
			if (rmaItemPo != null) {
				/** Update rmaItem table, ncrNumber column */
				rmaDao.updateReturnMaterialAuthorizationItem(rmaItemPo);
			}

			if ((new NonConformanceDao(getAccount()))
					.getNCRVersion(vo.getNcrNumber()) != vo.getVersion()
					.intValue()) {
				throw new BizException("NCR",BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
			}
			// The part revision is copied from the part or tool record; for "NA" the request keeps
			// whatever revision it carries.
			BB2Part bb2Part = new BB2Part(vo.getPartNumber(), vo.getPartType(),
					vo.getPartFrom());
			PartPK partPk = bb2Part.getPartPk();
			if (!vo.getPartNumber().equalsIgnoreCase("NA")) {
				if (vo.getPartFrom().equalsIgnoreCase("INVENTORY")) {
					PartBasicInfo partInfo = getPartInfo(partPk);
					vo.setPartRevision(partInfo.getRevision());
				} else {
					ToolBasicInfo toolInfo = getToolInfo(partPk);
					vo.setPartRevision(toolInfo.getRevision());
				}
			}

			// The close-out date becomes now only when the status changes to CLOSED, is cleared
			// for any other status, and is left as the request has it when a closed report stays
			// CLOSED.
			if (!po.getStatus().equals(vo.getStatus())
					&& "CLOSED".equals(vo.getStatus())) {
				vo.setClosedOutDate(new Date());
			} else if (!"CLOSED".equals(vo.getStatus())) {
				vo.setClosedOutDate(null);
			}

			// Copies the request onto the loaded record so the save works on the loaded entity.
			PVFactory.getInstance().copyVOToPO(vo, po);

			dao.updateNCR(po);
		} catch (DBAccessException e) {
			// Any database failure in this step is reported as SAVE_TO_DB_ERROR.
			throw new BizException(e, "NCR", BIZReason.SAVE_TO_DB_ERROR);
		}
		return vo;

	}

	/**
	 * Loads basic part info through a new DAO for the account; lookup failures become
	 * FIND_PARTPK_ERROR.
	 */
	private PartBasicInfo getPartInfo(PartPK pk) throws BizException {

		try {
			PartDao partDao = new PartDao(getAccount());
			PartBasicInfo result = partDao.getPartBasicInfo(pk);
			return result;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "NCR", BIZReason.FIND_PARTPK_ERROR);
		}
	}

	/**
	 * Same as getPartInfo, but reads tool info through the tool DAO.
	 */
	private ToolBasicInfo getToolInfo(PartPK pk) throws BizException {

		try {
			ToolDao partDao = new ToolDao(getAccount());
			ToolBasicInfo result = partDao.getToolBasicInfo(pk);
			return result;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "NCR", BIZReason.FIND_PARTPK_ERROR);
		}
	}
}
