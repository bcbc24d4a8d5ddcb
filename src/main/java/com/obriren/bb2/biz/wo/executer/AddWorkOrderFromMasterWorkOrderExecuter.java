/*
 * Prepares a new sub work order for a vendor from a master work order item and saves it later. The
 * constructor registers address, user, parts and master-item checkers, merges duplicate parts and
 * builds the whole order in memory. Each item gets cost, description, drawing and work-instruction
 * data, plus a reference document that links it back to the master item. execute then saves the
 * order, its reference documents and the changed issue rows of the master, and finally flags the
 * master item. The order, the master key and the issue rows set by the constructor are what
 * execute writes.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.access.po.Part;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.access.po.Tool;
import com.obriren.bb2.access.po.WorkOrder;
import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.access.po.WorkOrderItemIssue;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.addr.checker.VendorLockedChecker;
import com.obriren.bb2.biz.common.NotEmptyCollectionChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.wo.checker.NewWorkOrderNumberFilter;
import com.obriren.bb2.biz.wo.checker.WorkOrderItemExistChecker;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderItemAgent;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class AddWorkOrderFromMasterWorkOrderExecuter extends Executer {
	/**
	 * Built fully by the constructor; execute returns null without saving anything when this is
	 * still null.
	 */
	private WorkOrder woPo = null;

	private WorkOrderDao dao = null;

	/**
	 * Key of the master work order item. The constructor uses it to read the project row, and
	 * execute uses it to flag the master.
	 */
	private WorkOrderItemPK woItemPK = null;

	private CustomerVendorAddress cvAddressPo = null;

	/**
	 * Master issue rows whose reference field now points at a new item. They are saved in execute
	 * after the order and its reference documents.
	 */
	private HashSet<WorkOrderItemIssue> woisSet = new HashSet<WorkOrderItemIssue>();

	public AddWorkOrderFromMasterWorkOrderExecuter(String addrId, Date dueDate,
			WorkOrderItemPK masterWOPk, HashSet<WorkOrderItemAgent> parts,
			BB2Account account) throws BizException {
		setAccount(account);

		dao = new WorkOrderDao(getAccount());

		if (addrId != null) {
			addrId = addrId.toUpperCase();
		}

		// --------- Checker section -----------//
		// addrId exists
		// addrId not locked
		// addrId not deleted
		// user name not empty
		// parts non-null and not empty
		// masterWOPk non-null
		// masterWOPk is db-exist
		append(new AddressIdExistChecker("VENDOR_ID", addrId))
				.append(new VendorLockedChecker("VENDOR_ID", addrId))
				.append(new AddressIdDeletedChecker("VENDOR_ID", addrId))
				.append(new NotEmptyStringChecker("USER_NAME", getUserName()))
				.append(new NotNullChecker("WORKORDER_ITEMS", parts))
				.append(new NotEmptyCollectionChecker("WORKORDER_ITEMS", parts))
				.append(new NotNullChecker("WORK_ORDER", masterWOPk))
				.append(new WorkOrderItemExistChecker("WORK_ORDER_ITEM",
						masterWOPk));

		// merge duplicate parts, summing their quantities
		this.woItemPK = masterWOPk;
		// Parts are keyed by part key plus source through BB2Part equality. Example: two agents
		// for the same part and source with quantities 2 and 3 become the first agent with
		// quantity 5. The same part from two sources stays as two entries.
		HashMap<BB2Part, WorkOrderItemAgent> tempSet = new HashMap<BB2Part, WorkOrderItemAgent>();
		{
			Iterator iter = parts.iterator();
			while (iter.hasNext()) {
				WorkOrderItemAgent tempItem = (WorkOrderItemAgent) iter.next();
				BB2Part key = new BB2Part(tempItem.getPartPk(), tempItem
						.getPartFrom());
				if (tempSet.containsKey(key)) {
					tempSet.get(key).setQty(
							tempSet.get(key).getQty().add(tempItem.getQty()));
				} else {
					tempSet.put(key, tempItem);
				}
			}
		}
		// The caller's set is cleared and refilled with the merged agents. The first agent of each
		// group now carries the summed quantity.
		parts.clear();
		parts.addAll(tempSet.values());

		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getAccount());
			AccountingSettingsVO accoVo = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();
			// May be null. The item loop then falls back to zero tax rate and zero discount.
			cvAddressPo = new AddressDao(getAccount())
					.getCustomerVendorPOById(addrId);

			if (company == null) {
				throw new BizException("COMPANY_SETTING",
						BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			}

			// Blank or missing bill-to and ship-to ids skip the deleted check rather than failing
			// it.
			if (company.getBillToId() != null
					&& !company.getBillToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("BILL_TO_ID", company
						.getBillToId()));
			}
			if (company.getShipToId() != null
					&& !company.getShipToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("SHIP_TO_ID", company
						.getShipToId()));
			}

			// Set work Order information
			woPo = new WorkOrder();
			// The object returned by setVendorInfo replaces the fresh order. Later steps read its
			// currency and language.
			woPo = dao.setVendorInfo(woPo, addrId);

			// Index 0 is copied as the new order's project. Index 1 is used as the approver only
			// when sub orders are auto-approved.
			Object[] project = dao
					.getWorkOrderProject(woItemPK.getWorkOrderNumber());
			/* Set WorkOrder Detail */
			woPo.setCompanyUnitId(getCompanyUnitId());
			if (accoVo != null) {
				woPo.setDebitAccount(accoVo.getWoDebitAccount());
			}

			woPo.setBillToId(company.getBillToId());
			woPo.setShipToId(company.getShipToId());
			woPo.setLastChangeUser(getLegalName());
			woPo.setOriginator(woPo.getLastChangeUser());
			woPo.setContact(woPo.getLastChangeUser());
			woPo.setProject(((String) project[0]));
			// With auto-approval the order is OPEN and approved now; otherwise it is NOT APPROVED.
			// Inventory and tool items copy this status.
			if (company.isApproveSubWO()) {
				woPo.setStatus("OPEN");
				woPo.setApproved(new Date());
				woPo.setApprovedBy(((String) project[1]));
			} else {
				woPo.setStatus("NOT APPROVED");
			}

			append(new NewWorkOrderNumberFilter(woPo, "WORK_ORDER_NUMBER",
					"setWorkOrderNumber", woPo.getWorkOrderNumber()));

			// Set WorkOrderItem Detail Information
			{
				HashSet woItems = new HashSet();
				// Item numbers start at 1 and rise once per merged part. They follow HashMap
				// iteration order, not the order the caller supplied.
				int ii = 1;
				for (Iterator iter = parts.iterator(); iter.hasNext();) {
					WorkOrderItemAgent element = (WorkOrderItemAgent) iter
							.next();
					String newItemNumber = BB2Util.formatIntegerNumber(ii, 3);
					WorkOrderItemPK itemPk = new WorkOrderItemPK(woPo
							.getWorkOrderNumber(), newItemNumber);

					ii += 1;

					WorkOrderItem item = new WorkOrderItem();
					item.setPk(itemPk);
					item.setPartNumber(element.getPartPk().getPartNumber());
					item.setPartType(element.getPartPk().getPartType());
					item.setPartFrom(element.getPartFrom());
					item.setQuantity(element.getQty());

					// A missing or past due date becomes now. Because dueDate is overwritten,
					// every later item keeps that same replacement date.
					if (dueDate == null
							|| dueDate.compareTo(new Date()) < 0) {
						dueDate = new Date();
					}
					item.setDateRequired(dueDate);

					if (cvAddressPo != null) {
						item.setTaxRate(cvAddressPo.getVendorTaxRate());
						item.setDiscount(cvAddressPo.getVendorDiscount());
					} else {
						item.setTaxRate(BigDecimal.ZERO);
						item.setDiscount(BigDecimal.ZERO);
						item.setDelayDays(0);
					}
					// Items whose part number trims to NA skip costing, description and
					// work-instruction lookup. They keep only quantity, date, tax, discount and
					// the reference document.
					if (!element.getPartPk().getPartNumber().trim()
							.equalsIgnoreCase("NA")) {
						String currency = woPo.getCurrency();
						BigDecimal exchange = CommonUtil
								.getCurrencyExchangeRate(new Date(), currency,
										getAccount());
						// A missing exchange rate counts as 1, so the cost stays in the
						// inventory's currency.
						exchange = exchange == null ? new BigDecimal(1)
								: exchange;

						// Any source other than INVENTORY is looked up as a tool. Both branches
						// still fetch the description with the INVENTORY source.
						if (element.getPartFrom().trim()
								.equalsIgnoreCase("INVENTORY")) {
							Part part = new PartDao(getAccount())
									.getPartPoByPk(element.getPartPk());
							// Cost per unit is average cost times the exchange rate, for example
							// 10.00 × 1.25 = 12.50. It stays unset when there is no inventory
							// record.
							if (part.getPartInventory() != null) {
								item.setCostPerUnit(part
										.getPartInventory()
										.getAverageCost().multiply(exchange));
							}

							String descript = CommonUtil
									.getPartDescription(
											new BB2Part(element.getPartPk(),
													"INVENTORY"),
											woPo
													.getLanguage(),
											getAccount().getSystem());
							item.setDescription(descript);
							item.setDwg(part.getDrawing());
							item.setModelNumber(part.getModelNumber());
							item.setRevision(part.getRevision());
							item.setStatus(woPo.getStatus());
							item.setUnit(part.getPartUnit());
							item.setWiFlag(part.getWi());
						} else {
							Tool part = new ToolDao(getAccount())
									.getToolPoByPk(element.getPartPk());
							if (part.getPartInventory() != null) {
								item.setCostPerUnit(part
										.getPartInventory()
										.getAverageCost().multiply(exchange));
							}
							String descript = CommonUtil
									.getPartDescription(
											new BB2Part(element.getPartPk(),
													"INVENTORY"),
											woPo
													.getLanguage(),
											getAccount().getSystem());
							item.setDescription(descript);
							item.setDwg(part.getDrawing());
							item.setModelNumber(part.getModelNumber());
							item.setRevision(part.getRevision());
							item.setStatus(woPo.getStatus());
							item.setUnit(part.getPartUnit());
							item.setWiFlag(part.getWi());
						}

						WorkInstructionDao wiDao = new WorkInstructionDao(
								getAccount());
						WorkInstructionVO wi = wiDao
								.getDefaultWorkInstructionByPartPK(new BB2Part(
										element.getPartPk(), element
												.getPartFrom()));
						// Only the set id of the part's default work instruction is copied; with
						// no default, the item has no set.
						if (wi != null) {
							item.setSetId(wi.getPk().getSetId());
						}
					}

					/* Create refdoc */
					{
						// The F fields hold the new item and the T fields hold the master item.
						// The quantity equals the merged item quantity.
						Refdoc refdoc2 = new Refdoc();
						refdoc2.setForderNumber(itemPk.getWorkOrderNumber());
						refdoc2.setFitemNumber(itemPk.getWorkOrderItemNumber());

						refdoc2.setTorderNumber(masterWOPk
								.getWorkOrderNumber());
						refdoc2.setTitemNumber(masterWOPk
								.getWorkOrderItemNumber());

						refdoc2.setLastChangeTime(1);
						refdoc2.setLastChangeDate(new Date());
						refdoc2.setLastChangeUser(getLegalName());
						refdoc2.setQty(item.getQuantity());

						refdoc2.setLinkOrRef((short) 1);
						// Each item carries exactly one reference document; execute walks these
						// sets to save them.
						item.setRefDocTwoes(new HashSet());
						item.getRefDocTwoes().add(refdoc2);

						// update issue table reference field
						WorkOrderItemIssue woisItem = dao
								.getWorkOrderItemIssueByBb2part(masterWOPk,
										new BB2Part(element.getPartPk(),
												element.getPartFrom()));
						// The master issue row for the same part and source gets a reference of
						// the form order number, dot, item number. Rows that are not found are
						// skipped.
						if (woisItem != null) {
							woisItem.setReferenceDoc1(refdoc2
									.getForderNumber()
									+ "."
									+ refdoc2.getFitemNumber());
							woisSet.add(woisItem);
						}
					}
					woItems.add(item);
				}
				woPo.setWorkOrderItem(woItems);
			}
			// The object returned by countAccount replaces the order that execute will save.
			woPo = dao.countAccount(woPo);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER");
		}
	}

	/**
	 * Steps run in this order: the order, then each item's reference documents, then the issue
	 * rows, then the master flag. Each later step relies on the order already having been added.
	 */
	public Object execute() throws BizException {
		if (woPo == null) {
			return null;
		}
		try {
			RefDocDao refDao = new RefDocDao(getAccount());

			// This value is what execute returns to the caller.
			String result = dao.addWorkOrder(woPo);
			// add refdoc
			for (Iterator iter = woPo.getWorkOrderItem().iterator(); iter
					.hasNext();) {
				WorkOrderItem element = (WorkOrderItem) iter.next();
				// Null items and items without reference documents are skipped instead of failing
				// the whole save.
				if (element == null) {
					continue;
				}
				if (element.getRefDocTwoes() == null
						|| element.getRefDocTwoes().isEmpty()) {
					continue;
				}
				for (Iterator iterator = element.getRefDocTwoes().iterator(); iterator
						.hasNext();) {
					Refdoc refdoc = (Refdoc) iterator.next();
					if (refdoc == null) {
						continue;
					}
					refDao.addRefdoc(refdoc);
				}
			}
			// update issue table reference field
			if (woisSet != null && !woisSet.isEmpty()) {
				for (Iterator woisIter = woisSet.iterator(); woisIter.hasNext();) {
					WorkOrderItemIssue woisPo = (WorkOrderItemIssue) woisIter
							.next();
					dao.updateWorkOrderItemIssue(woisPo);
				}
			}
			// update master mark
			WorkOrderItem masterWoItem = dao.getWorkOrderItemPoById(woItemPK);
			if (masterWoItem != null) {
				masterWoItem.setMasterWorkOrder(true);
				dao.updateWorkOrderItemPo(masterWoItem);
			}
			return result;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER");
		}
	}
}
