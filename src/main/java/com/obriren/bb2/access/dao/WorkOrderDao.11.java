package com.obriren.bb2.access.dao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.JobProcessSheetListResult;
import com.obriren.bb2.common.MrpReportAgent;
import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common.WoItemPickListItemResult;
import com.obriren.bb2.common.WoItemPickListResult;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorkOrderDao extends BaseDao {

	public List findOrphanedWorkOrderItemPart(MrpReportAgent agent, boolean isTool) throws DBAccessException {

		// A null agent skips this check, but the filters below dereference agent, so callers must
		// pass one.
		if (agent != null) {
			if (!agent.isComputeOrpSOWO())
				return null;
		}

		String hql = "";
		if (!isTool) {
			// Candidates are BOM components of open, inventory-sourced work order items with no
			// first reference document and not an NA-prefixed part; distinct keeps one row per
			// component part.
			hql = "select distinct bn.partNumber, bn.partType " +
					" from BillItem bn, WorkOrderItem woi, Part ps " +
					" where bn.pk.billNumber = woi.partNumber " +
					" and bn.pk.billType = woi.partType " +
					" and bn.partQuantity > 0 " +
					" and woi.partFrom = 'INVENTORY' " +
					" and woi.referenceDoc1 = '' " +
					" and woi.status like 'OPEN%' " +
					" and woi.partNumber not like 'NA%' " +
					" and ps.pk.partNumber = bn.partNumber " +
					" and ps.pk.partType = bn.partType ";

		} else {
			// Same selection for tools: tool list components of open TOOL ROOM items.
			hql = "select distinct bn.partNumber, bn.partType " +
					" from ToolListItem bn, WorkOrderItem woi, Tool ps " +
					" where bn.pk.billNumber = woi.partNumber " +
					" and bn.pk.billType = woi.partType " +
					" and bn.partQuantity > 0 " +
					" and woi.partFrom = 'TOOL ROOM' " +
					" and woi.referenceDoc1 = '' " +
					" and woi.status like 'OPEN%' " +
					" and woi.partNumber not like 'NA%' " +
					" and ps.pk.partNumber = bn.partNumber " +
					" and ps.pk.partType = bn.partType ";

		}

		HashMap<String, String> map = new HashMap<String, String>();

		// Buyer code matches as a prefix, e.g. "AB" also matches "ABC".
		if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) {
			hql += " and ps.buyerCode like :CODE";
			map.put("CODE", agent.getBuyerCode() + "%");
		}

		// Only MAKE, BUY and BOTH narrow the result; any other value applies no make/buy filter.
		// MAKE and BUY are compared case-insensitively but inserted as typed.
		if (agent.getMakeBuy() != null && !agent.getMakeBuy().trim().equalsIgnoreCase("")) {
			if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
				hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
			}
			else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
				hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
			}
			else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {
				hql += " and ps.makeBuy in ('MAKE','BUY') ";
			}
		}

		if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) {
			hql += " and ps.commodityCode = :CCODE";
			map.put("CCODE", agent.getCommodityCode());
		}

		// With only a lower bound the comparison is strict, so the start part itself is excluded;
		// with both bounds "between" includes both ends.
		if (agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")
				&& (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) {
			hql += " and ps.pk.partNumber > :PARTFROM";
			map.put("PARTFROM", agent.getPartNumberFrom());
		}
		else if ((agent.getPartNumberFrom() == null || agent.getPartNumberFrom().trim().equals(""))
				&& (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
			hql += " and ps.pk.partNumber < :PARTTO";
			map.put("PARTTO", agent.getPartNumberTo());
		}
		else if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals(""))
				&& (agent.getPartNumberTo() != null && !agent.getPartNumberTo().trim().equals(""))) {
			hql += " and ps.pk.partNumber between :PARTFROM and :PARTTO ";
			map.put("PARTFROM", agent.getPartNumberFrom());
			map.put("PARTTO", agent.getPartNumberTo());
		}

		// Rows come back as [partNumber, partType] pairs, matching the select order.
		List poList = query(hql, map);
		List result = new ArrayList();

		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[]) iter.next();
				String pn = (String) item[0];
				String pa = (String) item[1];

				PartPK partPk = new PartPK(pn, pa);
				result.add(partPk);
			}
		}

		return result;
	}

	public List findJobProcessSheetListResultsByLookup(final String woNumber, final int firstIndex,
			final int maxLength) throws DBAccessException {
		return findJobProcessSheetListResults(woNumber, false, firstIndex, maxLength);
	}

	public int getJobProcessSheetListResultsCountByLookup(final String woNumber) throws DBAccessException {
		return getJobProcessSheetListResultsCount(woNumber, false);
	}

	public List findJobProcessSheetListResults(String woNumberLike, final int firstIndex, final int maxLength)
			throws DBAccessException {

		return findJobProcessSheetListResults(woNumberLike, false, firstIndex, maxLength);
	}

	public int getJobProcessSheetListResultsCount(String woNumberLike) throws DBAccessException {

		return getJobProcessSheetListResultsCount(woNumberLike, false);
	}

	/**
	 * The lookup form matches one work order exactly; the list form treats the input as a prefix,
	 * so null or blank matches every open work order item.
	 */
	private List findJobProcessSheetListResults(String woNumberLike, boolean isLookup, final int firstIndex,
			final int maxLength) throws DBAccessException {

		// Input is trimmed and upper-cased, so matching assumes work order numbers are stored
		// upper-case.
		woNumberLike = (woNumberLike == null) ? "" : woNumberLike.trim().toUpperCase();

		String hql = "select woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, "
				+ "woi.partNumber, woi.partType, woi.partFrom, woi.description, "
				+ "woi.quantity, woi.quantityAsm, woi.dateRequired, woi.status, "
				+ "woi.referenceDoc1, woi.referenceDoc2,  wo.vendorId,  woi.setId "
				+ "  from WorkOrderItem woi, WorkOrder wo "
				+ " where woi.status='OPEN' and "
				+ "wo.workOrderNumber=woi.pk.workOrderNumber ";

		HashMap<String, String> map = new HashMap<String, String>();

		if (isLookup) {
			hql += " and woi.pk.workOrderNumber = :WO";
			map.put("WO", woNumberLike);
		}
		else {
			hql += " and woi.pk.workOrderNumber like :WO";
			map.put("WO", woNumberLike + "%");
		}

		// Stable ordering is needed for firstIndex/maxLength paging to return consistent pages.
		hql += " order by woi.pk.workOrderNumber, woi.pk.workOrderItemNumber asc";

		List list = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();

		// Column positions below must stay in step with the select list above.
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object[] item = (Object[]) it.next();
			String woNum = (String) item[0];
			String itemNum = (String) item[1];
			String pn = (String) item[2];
			String pa = (String) item[3];
			String partFrom = (String) item[4];
			String desc = (String) item[5];
			BigDecimal qty = (BigDecimal) item[6];
			BigDecimal asm = (BigDecimal) item[7];
			Date dueDate = (Date) item[8];
			String woiStatus = (String) item[9];
			String refDoc1 = (String) item[10];
			String refDoc2 = (String) item[11];
			String vendorId = (String) item[12];
			String setId = (String) item[13];

			JobProcessSheetListResult itemResult = new JobProcessSheetListResult();
			WorkOrderItemPK itemPk = new WorkOrderItemPK();
			itemPk.setWorkOrderNumber(woNum);
			itemPk.setWorkOrderItemNumber(itemNum);
			PartPK partPk = new PartPK(pn, pa);
			itemResult.setWoItemItemPk(itemPk);
			itemResult.setPartPk(partPk);
			itemResult.setPartFrom(partFrom);
			itemResult.setDescription(desc);
			itemResult.setDueDate(dueDate);
			itemResult.setQuantity(qty);
			itemResult.setQuantityAsm(asm);
			itemResult.setStatus(woiStatus);
			itemResult.setRefDoc1(refDoc1);
			itemResult.setRefDoc2(refDoc2);
			itemResult.setVendorId(vendorId);
			itemResult.setSetId(setId);

			result.add(itemResult);
		}

		return result;
	}

	/**
	 * Must apply the same status and work order filter as the list query so counts match the paged
	 * rows; the vendor join is absent, so items without a matching work order would still be
	 * counted.
	 */
	private int getJobProcessSheetListResultsCount(String woNumberLike, boolean isLookup) throws DBAccessException {

		woNumberLike = (woNumberLike == null) ? "" : woNumberLike.trim().toUpperCase();

		String hql = "select count(*) from WorkOrderItem woi where woi.status = 'OPEN' ";

		HashMap<String, String> map = new HashMap<String, String>();

		if (isLookup) {
			hql += " and woi.pk.workOrderNumber = :WO";
			map.put("WO", woNumberLike);
		}
		else {
			hql += " and woi.pk.workOrderNumber like :WO";
			map.put("WO", woNumberLike + "%");
		}

		return getCount(hql, map);
	}

	public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK itemPk, boolean seperateByBranchWarehouse)
			throws DBAccessException {

		return getWoItemPickListResult(itemPk, null, seperateByBranchWarehouse);
	}

	public Collection<WoItemPickListResult> findWoItemPickListResultsByVendorId(String vendorId)
			throws DBAccessException {

		// Only OPEN items for the vendor are taken, unpaged, and each one issues its own pick list
		// queries.
		Collection<WorkOrderItemListResult> c = findWorkOrderItemListResultsByDate(null, null, null, null, null, null,
				vendorId, new String[] { "OPEN" }, null, null, false, null, null, 0, Integer.MAX_VALUE);

		ArrayList<WoItemPickListResult> list = new ArrayList<WoItemPickListResult>();
		for (Iterator<WorkOrderItemListResult> it = c.iterator(); it.hasNext();) {
			WorkOrderItemListResult result = it.next();
			WoItemPickListResult picklist = getWoItemPickListResult(result.getWoItemPk(), false);
			list.add(picklist);
		}
		return list;
	}

	public WoItemPickListResult getWoItemPickListResult(WorkOrderItemPK itemPk, BigDecimal qty1,
			boolean seperateByBranchWarehouse) throws DBAccessException {

		WorkOrderVO woVo = getWorkOrderByWo(itemPk.getWorkOrderNumber());
		WorkOrderItemVO woiVo = getWorkOrderItemById(itemPk);

		// Returns null when the work order or its item no longer exists.
		if (woVo != null && woiVo != null) {
			WoItemPickListResult result = new WoItemPickListResult();
			result.setPartFrom(woiVo.getPartFrom());
			result.setPartPk(new PartPK(woiVo.getPartNumber(), woiVo.getPartType()));

			BB2Part bb2Part = new BB2Part(result.getPartPk(), result.getPartFrom());
			// The catalogue description wins; the item's stored description is only a fallback
			// when it is blank.
			String desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());

			if (desc == null || desc.trim().equals(""))
				desc = woiVo.getDescription();

			result.setDescription(desc);
			// A null, zero or negative requested quantity means "pick the whole item", so the
			// item's own quantity is used.
			if (qty1 == null || qty1.compareTo(BigDecimal.ZERO) <= 0)
				qty1 = woiVo.getQuantity();

			result.setTopOrder(getTopWorkOrder(itemPk, true));
			result.setQuantity(qty1);

			result.setRevision(woiVo.getRevision());
			result.setChangeOrder(woVo.getChangeOrder());
			result.setQtyAsm(woiVo.getQuantityAsm());
			result.setPartUnit(woiVo.getUnit());
			result.setWoDate(woVo.getEntered());
			result.setWoItemPk(itemPk);
			result.setWoItemStatus(woiVo.getStatus());
			result.setWoStatus(woVo.getStatus());

			result.setWorkOrderItemComments(woiVo.getWorkOrderItemComments());
			result.setWorkOrderItemPrivateNotes(woiVo.getWorkOrderItemPrivateNotes());
			result.setProject(woVo.getProject());
			// Assumes every work order has vendor address info.
			result.setVendorId(woVo.getVendorAddressInfo().getId());
			result.setVendorName(woVo.getVendorAddressInfo().getName());
			result.setDateRequired(woiVo.getDateRequired());
			result.setStartDate(woiVo.getStartDate());

			// Reference documents are copied only when present, leaving the result's default
			// otherwise.
			if (woiVo.getRefDocTwoes() != null && woiVo.getRefDocTwoes().size() > 0) {
				result.setRefDocTwoes(woiVo.getRefDocTwoes());
			}

			// A null or zero item quantity is replaced by 1 before it becomes the divisor, so pct
			// equals qty1 itself; this writes back into woiVo.
			if (woiVo.getQuantity() == null || woiVo.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
				woiVo.setQuantity(new BigDecimal(1));
			}

			// share of the item quantity being picked, applied to each issue quantity
			BigDecimal pct = qty1.divide(woiVo.getQuantity(), 4);
			List issues = findWorkOrderItemIssues(itemPk);
			Set items = new LinkedHashSet();

			WareHouseInventoryDao wareDao = new WareHouseInventoryDao(getBB2Account());
			boolean isUseBranchWarehouse = new CompanySettingsDao(getBB2Account()).getCompanySettings()
					.isUseBranchWarehouse();

			for (Iterator it = issues.iterator(); it.hasNext();) {
				WorkOrderItemIssueVO itemVo = (WorkOrderItemIssueVO) it.next();

				// Lines are split per warehouse only when the caller asks, the company setting
				// allows it, and the issue is not the "NA" placeholder part; otherwise each issue
				// becomes exactly one line.
				if (seperateByBranchWarehouse
						&& isUseBranchWarehouse
						&& !"NA".equalsIgnoreCase(itemVo.getPartNumber())) {
					PartPK partPk = new PartPK(itemVo.getPartNumber(), itemVo.getPartType());
					desc = CommonUtil.getPartDescription(new BB2Part(partPk, itemVo.getPartFrom()), getLanguage(),
							getSystem());

					if (desc == null || desc.trim().equals(""))
						desc = itemVo.getDescription();

					// one pick list line per warehouse, keyed by the first character of the location
					Map<String, WoItemPickListItemResult> map = new HashMap<String, WoItemPickListItemResult>();

					if ("INVENTORY".equalsIgnoreCase(itemVo.getPartFrom())) {
						List<PartOnhandVO> partOnhands = new WareHouseInventoryDao(getBB2Account())
								.findPartOnhandByPartPk(partPk);

						// An issue with no on-hand rows produces no line at all on this path,
						// unlike the single-line path below.
						if (partOnhands != null && !partOnhands.isEmpty()) {
							for (PartOnhandVO onhand : partOnhands) {
								String warehousePrefix = "";

								// An empty location falls into the "" group, so those rows still
								// get a line rather than being dropped.
								if (onhand.getPk().getLocation().length() > 0)
									warehousePrefix = onhand.getPk().getLocation().substring(0, 1);

								// Several on-hand rows from the same warehouse merge into one line
								// whose on-hand quantity is their sum and whose location lists
								// each location separated by ", ".
								WoItemPickListItemResult itemResult = map.get(warehousePrefix);

								if (itemResult == null) {
									itemResult = new WoItemPickListItemResult();
									itemResult.setWarehousePrefix(warehousePrefix);
									itemResult.setPartFrom(itemVo.getPartFrom());
									itemResult.setPartPk(partPk);
									itemResult.setDescription(desc);
									itemResult.setPartUnit(itemVo.getUnit());
									itemResult.setQtyIssued(itemVo.getIssueQuantity());
									itemResult.setQuantity(itemVo.getQuantity().multiply(pct));
									itemResult.setQtyRequired(
											itemVo.getQuantity().multiply(pct).subtract(itemVo.getIssueQuantity()));
									itemResult.setWoItemIssuePk(itemVo.getPk());
									itemResult.setRevision(itemVo.getRevision());
									itemResult.setLastDate(itemVo.getLastDate());
									itemResult.setComments(itemVo.getComments());

									// items is a LinkedHashSet, so lines keep the order issues and
									// on-hand rows were read in; a line is added once, when its
									// warehouse is first seen.
									items.add(itemResult);
									map.put(warehousePrefix, itemResult);
								}

								itemResult.getPartOnhands().add(onhand);
								itemResult.setOnhand(itemResult.getOnhand().add(onhand.getOnHandQuantity()));
								if (!itemResult.getLocation().isEmpty())
									itemResult.setLocation(itemResult.getLocation() + ", ");
								itemResult.setLocation(itemResult.getLocation() + onhand.getPk().getLocation());
							}
						}
					}
					else {
						List<ToolOnhandVO> toolOnhands = new WareHouseInventoryDao(getBB2Account())
								.findToolOnhandByPartPk(partPk);

						if (toolOnhands != null && !toolOnhands.isEmpty()) {
							for (ToolOnhandVO onhand : toolOnhands) {
								String warehousePrefix = "";

								if (onhand.getPk().getLocation().length() > 0)
									warehousePrefix = onhand.getPk().getLocation().substring(0, 1);

								WoItemPickListItemResult itemResult = map.get(warehousePrefix);

								if (itemResult == null) {
									itemResult = new WoItemPickListItemResult();
									itemResult.setWarehousePrefix(warehousePrefix);
									itemResult.setPartFrom(itemVo.getPartFrom());
									itemResult.setPartPk(partPk);
									itemResult.setDescription(desc);
									itemResult.setPartUnit(itemVo.getUnit());
									itemResult.setQtyIssued(itemVo.getIssueQuantity());
									itemResult.setQuantity(itemVo.getQuantity().multiply(pct));
									itemResult.setQtyRequired(
											itemVo.getQuantity().multiply(pct).subtract(itemVo.getIssueQuantity()));
									itemResult.setWoItemIssuePk(itemVo.getPk());
									itemResult.setRevision(itemVo.getRevision());
									itemResult.setLastDate(itemVo.getLastDate());
									itemResult.setComments(itemVo.getComments());

									items.add(itemResult);
									map.put(warehousePrefix, itemResult);
								}

								itemResult.getPartOnhands().add(onhand);
								itemResult.setOnhand(itemResult.getOnhand().add(onhand.getOnHandQuantity()));
								if (!itemResult.getLocation().isEmpty())
									itemResult.setLocation(itemResult.getLocation() + ", ");
								itemResult.setLocation(itemResult.getLocation() + onhand.getPk().getLocation());
							}
						}
					}
				}
				else {
					WoItemPickListItemResult itemResult = new WoItemPickListItemResult();
					itemResult.setPartFrom(itemVo.getPartFrom());
					itemResult.setPartPk(new PartPK(itemVo.getPartNumber(), itemVo.getPartType()));

					bb2Part = new BB2Part(itemResult.getPartPk(), itemResult.getPartFrom());
					desc = CommonUtil.getPartDescription(bb2Part, getLanguage(), getSystem());
					if (desc == null || desc.trim().equals(""))
						desc = itemVo.getDescription();

					itemResult.setDescription(desc);

					itemResult.setPartUnit(itemVo.getUnit());
					itemResult.setQtyIssued(itemVo.getIssueQuantity());
					itemResult.setQuantity(itemVo.getQuantity().multiply(pct));
					itemResult.setQtyRequired(itemVo.getQuantity().multiply(pct).subtract(itemVo.getIssueQuantity()));
					itemResult.setWoItemIssuePk(itemVo.getPk());
					itemResult.setRevision(itemVo.getRevision());
					itemResult.setLastDate(itemVo.getLastDate());
					itemResult.setComments(itemVo.getComments());

					// On the single-line path, location and on-hand are totals across all
					// warehouses for the part.
					String location = wareDao.getAllLocation(bb2Part);
					BigDecimal onhand = CommonUtil.getTotalOnhand(bb2Part, getSystem());
					itemResult.setOnhand(onhand);
					itemResult.setLocation(location);

					items.add(itemResult);
				}
			}
			result.setItems(items);

			return result;
		}

		return null;
	}

	/**
	 * Builds a comma-separated list of the top-level orders ("order.item") that the given work order item
	 * belongs to, following parent work orders recursively.
	 */
	public String getTopWorkOrder(WorkOrderItemPK itemPk, boolean isTop) throws DBAccessException {

		String result = "";
		boolean hasMasterOrder = false;
		boolean isTopSales = true;

		// Refs on the item decide where the chain goes; a missing item makes woiVo null and the
		// next line fails.
		WorkOrderItemVO woiVo = getWorkOrderItemById(itemPk);
		Set<RefdocVO> refs = woiVo.getRefDocTwoes();
		// If any reference points to a work order, sales references are ignored for this item and
		// only the chain through parent work orders is followed.
		if (refs != null && refs.size() > 0) {
			for (RefdocVO ref : refs) {
				if (ref.getTorderNumber().startsWith("W")) {
					isTopSales = false;
				}
			}

			for (RefdocVO ref : refs) {
				String orderNumber = ref.getTorderNumber();
				String itemNumber = ref.getTitemNumber();

				if (isTopSales && orderNumber.startsWith("S")) {
					result += orderNumber + "." + itemNumber + ",";
				}
				else if (orderNumber.startsWith("W")) {
					hasMasterOrder = true;
					// Recursion passes isTop false, so every intermediate work order item along
					// the chain is listed; a cycle among work order references would recurse
					// without end.
					result += getTopWorkOrder(new WorkOrderItemPK(orderNumber, itemNumber), false);
				}
			}

			// The item itself is listed when nothing above it is a work order, or when it is an
			// intermediate level; the starting item is left out once a parent work order covers
			// it. For example, W2.1 referenced by S5.1 yields "S5.1,W2.1".
			if (!hasMasterOrder || !isTop)
				result += itemPk.getWorkOrderNumber() + "." + itemPk.getWorkOrderItemNumber() + ",";
		}
		else if (refs == null || refs.size() == 0) {
			result += itemPk.getWorkOrderNumber() + "." + itemPk.getWorkOrderItemNumber() + ",";
		}
		// Every branch appends a trailing comma, which is trimmed once here at each level; callers
		// one level up rely on the same trim before concatenating.
		return BB2Util.removeLastComma(result);
	}

}
