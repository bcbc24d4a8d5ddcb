package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkOrderItemIssue;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemPK;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkOrderDao extends BaseDao {

	/**
	 * Returns the WO issues with issued qty calculated. Same with wo issues
	 * if no date range is given.
	 *
	 * @param woIk
	 * @param fromDate
	 * @param toDate
	 * @return List
	 * @throws DBAccessException
	 */
	private List findWorkOrderItemIssuesByDate(WorkOrderItemPK woIk, Date fromDate, Date toDate) throws DBAccessException {
		// With no date range the stored issued quantities are returned unchanged.
		if(fromDate== null && toDate==null){
			return findWorkOrderItemIssues(woIk);
		}
		List result = new ArrayList();

		List list = findWorkOrderItemIssues(woIk);
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				WorkOrderItemIssueVO v = (WorkOrderItemIssueVO) it.next();
				//date range is considered only for issued qty
				BigDecimal issuedQty = getIssueQtyByDate(woIk, v.getPartNumber(), v.getPartType(), v.getPartFrom(), fromDate, toDate);
				//no issue in the given date range
				issuedQty = (issuedQty == null) ? BigDecimal.ZERO : issuedQty;
				v.setIssueQuantity(issuedQty);
				result.add(v);
			}
		}
		return result;
	}


	/**
	 * Returns all of the issues for the item in a work order
	 *
	 * @param iWoIk
	 * @return
	 * @throws DBAccessException
	 */
	public List findWorkOrderItemIssues(WorkOrderItemPK iWoIk) throws DBAccessException {
		String strHql = "from WorkOrderItemIssue where pk.workOrderNumber =:WO  and pk.workOrderItemNumber =:WI ";
		HashMap params = new HashMap();
		params.put("WO", iWoIk.getWorkOrderNumber());
		params.put("WI", iWoIk.getWorkOrderItemNumber());
		strHql += " order by pk.itemNumber asc";
		return PVFactory.getInstance().getVOList(query(strHql, params));
	}

	/*
	 * Returns the WO issues with avg cost in inventory and WIP qty
	 */
	public List findWorkOrderItemWithWipIssues(WorkOrderItemPK itemPK, Date fromDate, Date toDate) throws DBAccessException {
		List list1 = findWorkOrderItemIssuesByDate(itemPK, fromDate, toDate);
		Iterator itt = list1.iterator();
		while (itt.hasNext()) {
			WorkOrderItemIssueVO vo = (WorkOrderItemIssueVO) itt.next();
			PartInventoryVO inventoryVO = new PartDao(getBB2Account()).getPartInventoryByPk(new PartPK(vo.getPartNumber(), vo.getPartType()));

			// Missing inventory gives zero WIP and falls back to the line's own cost as the
			// average.
			if (inventoryVO != null) {
				vo.setInWip(inventoryVO.getWorkInProcessQty());
				vo.setPartAvgCost(inventoryVO.getAverageCost());
			} else {
				//Part number has been deleted from the database
				vo.setInWip(BigDecimal.ZERO);
				vo.setPartAvgCost(vo.getCost());
			}
			//wip already issued to WO has cost = 0
			if (vo.getCost().compareTo(BigDecimal.ZERO) <= 0) {
				vo.setCost(vo.getPartAvgCost());
			}
		}
		return list1;
	}

	/**
	 * Returns the count of WorkOrderIssue items
	 *
	 * @param iWoIk
	 * @return int for the number of work order item issues
	 * @throws DBAccessException
	 */
	public int getWorkOrderItemIssuesCount(WorkOrderItemPK iWoIk) throws DBAccessException {
		String hql = "select count(*) from WorkOrderItemIssue where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
		HashMap params = new HashMap();
		params.put("WO", iWoIk.getWorkOrderNumber());
		params.put("WI", iWoIk.getWorkOrderItemNumber());
		return getCount(hql, params);
	}

	/**
	 * Returns the sum value of the detail part list cost for the asm add qty
	 * against the wo item
	 *
	 * @param iWoIk
	 * @param iWoAsmAddQty
	 * @return BigDecimal
	 * @throws DBAccessException
	 */
	private BigDecimal getWorkOrderItemPartDetailSumAvgCost(WorkOrderItemPK iWoIk, BigDecimal iWoAsmAddQty) throws DBAccessException {
		BigDecimal sumCost = BigDecimal.ZERO;
		BigDecimal wiQty = getWorkOrderItemQuantity(iWoIk);
		// A zero or missing item quantity would make the division below fail, so the sum is zero.
		if (wiQty == null || BigDecimal.ZERO.compareTo(wiQty) == 0) {
			return BigDecimal.ZERO;
		}
		BigDecimal asmOld = getWorkOrderItemQuantityAsm(iWoIk);
		// A zero total assembled quantity yields no consumption, so nothing needs pricing.
		if (asmOld == null || iWoAsmAddQty == null || BigDecimal.ZERO.compareTo(asmOld.add(iWoAsmAddQty)) == 0) {
			return BigDecimal.ZERO;
		}
		// The share of the item already assembled, kept to 8 decimals. Example: old asm 2 plus add
		// 4 over item qty 30 gives 0.20000000.
		BigDecimal consumePtg = asmOld.add(iWoAsmAddQty).divide(wiQty, 8, BigDecimal.ROUND_HALF_UP);
		//for new asm above the old one, like old 3, add 5, current asm = 8; consume ptg can be 1
		//however the total qty = 3
		if (consumePtg.compareTo(BigDecimal.ZERO) > 0) {
			//100% max
			if (consumePtg.compareTo(BigDecimal.ONE) > 0) {
				consumePtg = BigDecimal.ONE;
			}
			String hql = "select wois.quantity, wois.cost, wois.issueQuantity from WorkOrderItemIssue wois where wois.pk.workOrderNumber = :WO and wois.pk.workOrderItemNumber = :WI";
			HashMap params = new HashMap();
			params.put("WO", iWoIk.getWorkOrderNumber());
			params.put("WI", iWoIk.getWorkOrderItemNumber());
			List list = query(hql, params);
			if (list != null && list.size() > 0) {
				Iterator itt = list.iterator();
				while (itt.hasNext()) {
					Object[] arr = (Object[]) itt.next();
					BigDecimal issueQty = (BigDecimal) arr[0];
					BigDecimal issueCost = (BigDecimal) arr[1];
					BigDecimal issuedQty = (BigDecimal) arr[2];
					// Each issue line is charged for its ordered quantity times the share, capped
					// below at what was actually issued. Example: ordered 10 at share 0.2 gives 2;
					// if only 1 was issued, 1 is used.
					BigDecimal orderAsmQty = issueQty.multiply(consumePtg);
					//use current avg cost to sum
					//for new asm input might be not equal to the issued qty
					//6 parts have been issued to a wi with 30 qty
					//wo item asm add qty = 3
					//so the valid wi qty=3
					//3 parts are under consumption of the wo item
					//orderAsmQty can be 3
					//however we use 3 to count the cost of the 3 consumed parts, rather than 6 of them
					BigDecimal consumeQty = (orderAsmQty.compareTo(issuedQty) >= 0) ? issuedQty : orderAsmQty;
					sumCost = sumCost.add(consumeQty.multiply(issueCost));
				}
			}
		}
		return sumCost;
	}

	/**
	 * Returns the sum value of the detail part list cost for the asm add qty
	 * against the wo item
	 *
	 * @param iWoIk
	 * @param iWoAsmAddQty
	 * @return BigDecimal
	 * @throws DBAccessException
	 */
	private BigDecimal getWorkOrderItemPartDetailSumStdCost(WorkOrderItemPK iWoIk, BigDecimal iWoAsmAddQty) throws DBAccessException {
		BigDecimal sumCost = BigDecimal.ZERO;
		BigDecimal wiQty = getWorkOrderItemQuantity(iWoIk);
		if (wiQty == null || BigDecimal.ZERO.compareTo(wiQty) == 0) {
			return BigDecimal.ZERO;
		}
		BigDecimal asmOld = getWorkOrderItemQuantityAsm(iWoIk);
		if (asmOld == null || iWoAsmAddQty == null || BigDecimal.ZERO.compareTo(asmOld.add(iWoAsmAddQty)) == 0) {
			return BigDecimal.ZERO;
		}
		BigDecimal consumePtg = asmOld.add(iWoAsmAddQty).divide(wiQty, 8, BigDecimal.ROUND_HALF_UP);
		if (consumePtg.compareTo(BigDecimal.ZERO) > 0) {
			//100% max
			if (consumePtg.compareTo(BigDecimal.ONE) > 0) {
				consumePtg = BigDecimal.ONE;
			}
			String hql = "select wois.quantity, wois.cost, wois.issueQuantity, wois.partNumber, wois.partType, wois.partFrom from WorkOrderItemIssue wois  where wois.pk.workOrderNumber = :WO and wois.pk.workOrderItemNumber = :WI";
			HashMap params = new HashMap();
			params.put("WO", iWoIk.getWorkOrderNumber());
			params.put("WI", iWoIk.getWorkOrderItemNumber());
			List list = query(hql, params);
			if (list != null && list.size() > 0) {
				Iterator itt = list.iterator();
				while (itt.hasNext()) {
					Object[] arr = (Object[]) itt.next();
					BigDecimal issueQty = (BigDecimal) arr[0]; //orginal qty
					BigDecimal issueCost = (BigDecimal) arr[1]; //bf cost
					BigDecimal issuedQty = (BigDecimal) arr[2];
					String pa = (String) arr[3];
					String pb = (String) arr[4];
					String pc = (String) arr[5];
					// Same share and cap as the avg-cost sum, but priced at the part's current std
					// cost, except NA parts which keep the stored issue cost.
					BigDecimal orderAsmQty = issueQty.multiply(consumePtg);
					//for old data cost = 0
					//for part number is NA use issue cost even it equals to zero
					BigDecimal consumeQty = (orderAsmQty.compareTo(issuedQty) >= 0) ? issuedQty : orderAsmQty;
					if ("NA".equalsIgnoreCase(pa)) {
						sumCost = sumCost.add(consumeQty.multiply(issueCost));
						continue;
					}
					//use current std cost to sum
					//try get crt cost
					sumCost = sumCost.add(consumeQty.multiply(CommonUtil.getStdCost(pa, pb, pc, getBB2Account().getSystem())));
				}
			}
		}
		return sumCost;
	}

	/**
	 * Returns the sum value of the detail part list cost for the asm add qty
	 * against the wo item minus the received qty
	 *
	 * @param iWoIk
	 * @param iWoAsmAddQty
	 * @return BigDecimal
	 * @throws DBAccessException
	 */
	public BigDecimal getWorkOrderItemQuantityAsmButNotReceivedPartDetailSumAvgCost(WorkOrderItemPK iWoIk, BigDecimal iWoAsmAddQty) throws DBAccessException {
		BigDecimal sumCost = getWorkOrderItemPartDetailSumAvgCost(iWoIk, iWoAsmAddQty);
		//return wo item part detail sum cost minus the received part detail sum cost
		BigDecimal sumCostReceived = new WareHouseReceiverDao(getBB2Account()).getWorkOrderItemReceivedOfPartDetailSumCost(iWoIk);
		// The received cost can exceed the consumed cost, so the difference is floored at zero.
		BigDecimal result = sumCost.subtract(sumCostReceived);
		//result may be less than zero
		if (result == null || result.compareTo(BigDecimal.ZERO) < 0) {
			result = BigDecimal.ZERO;
		}
		return result;
	}

	/**
	 * Returns the sum value of the detail part list cost for the asm add qty
	 * against the wo item minus the received qty
	 *
	 * @param iWoIk
	 * @param iWoAsmAddQty
	 * @return BigDecimal
	 * @throws DBAccessException
	 */
	public BigDecimal getWorkOrderItemQuantityAsmButNotReceivedPartDetailSumStdCost(WorkOrderItemPK iWoIk, BigDecimal iWoAsmAddQty) throws DBAccessException {
		BigDecimal sumCost = getWorkOrderItemPartDetailSumStdCost(iWoIk, iWoAsmAddQty);
		//return wo item part detail sum cost minus the received part detail sum cost
		BigDecimal sumCostReceived = new WareHouseReceiverDao(getBB2Account()).getWorkOrderItemReceivedOfPartDetailSumCost(iWoIk);
		BigDecimal result = sumCost.subtract(sumCostReceived);
		//result may be less than zero
		if (result == null || result.compareTo(BigDecimal.ZERO) < 0) {
			result = BigDecimal.ZERO;
		}
		return result;
	}

	/**
	 * Sets the reference doc value in the work order item issues indentified by
	 * the pk
	 *
	 * @param iWoIk
	 * @param iReferenceDoc
	 * @throws DBAccessException
	 */
	public void setWorkOrderItemIssueReferenceDocOne(WorkOrderItemIssuePK iWoIk, String iReferenceDoc) throws DBAccessException {
		//prepare update hql for WO
		StringBuilder strBuilderHql = new StringBuilder();
		strBuilderHql.append("update WorkOrderItemIssue");
		strBuilderHql.append(" set referenceDoc1 = :REF_DOC");
		strBuilderHql.append(" where ");
		strBuilderHql.append(" wo = :WO ");
		strBuilderHql.append(" and wi = :WI ");
		// The item number goes into the statement as a literal in quotes, taken as a byte value,
		// while the other keys are bound parameters.
		strBuilderHql.append(" and ii = '").append(iWoIk.getItemNumber().byteValue()).append("'");
		HashMap params = new HashMap();
		params.put("REF_DOC", String.valueOf(iReferenceDoc));
		params.put("WO", iWoIk.getWorkOrderNumber());
		params.put("WI", iWoIk.getWorkOrderItemNumber());
		//update all item with the reference doc in the work order item
		updateByHql(strBuilderHql.toString(), params);
	}

	/**
	 * Clears the refdoc1 value in the work order item issues that have the
	 * given reference doc
	 *
	 * @param ReferenceDoc1
	 * @throws DBAccessException
	 */
	public void clearWorkOrderItemIssueReferenceDocOne(String ReferenceDoc1) throws DBAccessException {
		//prepare update hql for WO
		StringBuilder strBuilderHql = new StringBuilder();
		strBuilderHql.append("update WorkOrderItemIssue");
		// Cleared rows get an empty string rather than null.
		strBuilderHql.append(" set referenceDoc1 = '' where");
		strBuilderHql.append(" ref_doc1 = :REF");
		HashMap params = new HashMap();
		params.put("REF", ReferenceDoc1);
		//update all item with the reference doc in the work order item
		updateByHql(strBuilderHql.toString(), params);
	}

	/**
	 * Adds the given quantity to the quantity shipped of a work order issue.
	 * This is to reflect that some of the work order item issue parts have
	 * been shipped
	 *
	 * @param iWoInIssuePK
	 * @param iShippedQuantity
	 * @throws DBAccessException
	 */
	public void addQuantityShippedToWorkOrderItemIssue(WorkOrderItemIssuePK iWoInIssuePK, BigDecimal iShippedQuantity, BigDecimal cost, String serial, String lot, boolean isSetDateIssued) throws DBAccessException {
		WorkOrderItemIssue ipo = getWorkOrderItemIssuePoByPk(iWoInIssuePK);
		if (ipo != null) {
			BigDecimal neIssuedQty = ipo.getIssueQuantity();
			BigDecimal newCost = cost;
			//try to valid cost
			BigDecimal wiQty = neIssuedQty.add(iShippedQuantity);
			// With a zero combined quantity there is nothing to weight by, so a zero incoming cost
			// keeps the stored cost.
			if (wiQty.compareTo(BigDecimal.ZERO) == 0) {
				newCost = (cost.equals(BigDecimal.ZERO)) ? ipo.getCost() : cost;
			} else {
				// Weighted average of stored and incoming cost. Example: 4 at 10 plus 2 at 13
				// gives 72 / 6 = 12. The scale comes from the company setting; 4 is the rounding
				// mode passed to divide.
				BigDecimal sumCost = iShippedQuantity.multiply(cost).add(neIssuedQty.multiply(ipo.getCost()));
				newCost = sumCost.divide(wiQty, CompanySettingsDao.getDecimalLength(getBB2Account()), 4);
			}
			ipo.setCost(newCost);
			// The issued quantity is read again after the cost is worked out, so the average uses
			// the value before this shipment.
			ipo.setIssueQuantity(ipo.getIssueQuantity().add(iShippedQuantity));
			//only the sub issue qty will set the shipping date
			if (isSetDateIssued) {
				ipo.setDateIssued(new java.sql.Date(System.currentTimeMillis()));
			}
			//add serial or lot #
			if (serial != null && !("".equals(serial.trim()))) {
				// Serials and lots build up as space-separated text on the row.
				ipo.setSerial((ipo.getSerial() + " " + serial).trim());
			}
			if (lot != null && !("".equals(lot.trim()))) {
				ipo.setLot((ipo.getLot() + " " + lot).trim());
			}
			update(ipo);
		}
	}

	public void addQuantityShippedToWorkOrderItemIssue(WorkOrderItemIssuePK iWoInIssuePK, BigDecimal iShippedQuantity, BigDecimal cost, String serial, String lot) throws DBAccessException {
		addQuantityShippedToWorkOrderItemIssue(iWoInIssuePK, iShippedQuantity, cost, serial, lot, true);
	}

	/**
	 * Issue part qty for wo item, different with the addQuantityShippedToWorkOrderItemIssue
	 * part info is used instead of the 'rec' number
	 *
	 * @param iWoIk wo item pk
	 * @param iPk part pk
	 * @param iPartFrom part from
	 * @param iShippedQuantity qty
	 * @param cost cost
	 * @throws DBAccessException
	 */
	public boolean addAndTemperQuantityIssuedForWorkOrderItemIssue(WorkOrderItemPK iWoIk, PartPK iPk, String iPartFrom, BigDecimal iShippedQuantity, BigDecimal cost, String iSer, String iLot) throws DBAccessException {
		// NA parts and missing keys are never re-spread; false tells the caller nothing was
		// changed.
		if (iWoIk == null || iPk == null || (iPk.getPartNumber() == null) || iPk.getPartNumber().trim().equalsIgnoreCase("NA")) {
			return false;
		}

		if (iShippedQuantity == null) {
			iShippedQuantity = BigDecimal.ZERO;
		}
		// An empty source defaults to INVENTORY, and all key values are trimmed and upper-cased
		// before matching.
		if (iPartFrom == null || iPartFrom.trim().equals("")) {
			iPartFrom = "INVENTORY";
		}

		// A zero quantity still re-spreads the existing totals but does not stamp the issue date.
		boolean isSetShipDate = (iShippedQuantity.compareTo(BigDecimal.ZERO) != 0);

		// Only rows with a positive ordered quantity take part, both in the sum and in the
		// allocation below, and the same params map serves every query.
		String hql = "select sum(issue.issueQuantity) from WorkOrderItemIssue issue  where issue.quantity>0 and issue.pk.workOrderNumber = :WO and issue.pk.workOrderItemNumber = :WI and issue.partNumber = :PART and issue.partType = :PARTTYPE and issue.partFrom = :PFROM";

		HashMap params = new HashMap();
		params.put("WO", iWoIk.getWorkOrderNumber().trim().toUpperCase());
		params.put("WI", iWoIk.getWorkOrderItemNumber().trim().toUpperCase());
		params.put("PART", iPk.getPartNumber().trim().toUpperCase());
		params.put("PARTTYPE", iPk.getPartType().trim().toUpperCase());
		params.put("PFROM", iPartFrom.trim().toUpperCase());

		List list = queryWithOutOrderBy(hql, params);
		if (list == null || list.size() <= 0) {
			return false;
		} else {
			BigDecimal issueQty = (BigDecimal) list.get(0);
			if (issueQty == null) {
				// A null sum means no matching row with positive quantity, so there is nothing to
				// spread.
				return false;
			}
			issueQty = issueQty.add(iShippedQuantity);
			hql = "select issue.pk, issue.quantity, issue.issueQuantity from WorkOrderItemIssue issue  where issue.quantity>0 and issue.pk.workOrderNumber =:WO  and issue.pk.workOrderItemNumber = :WI  and issue.partNumber = :PART  and issue.partType = :PARTTYPE  and issue.partFrom = :PFROM ";

			List list2 = queryWithOutOrderBy(hql, params);
			if (list2 != null && list2.size() > 0) {
				Iterator itt = list2.iterator();
				while (itt.hasNext()) {
					Object[] objs = (Object[]) itt.next();
					WorkOrderItemIssuePK ik = (WorkOrderItemIssuePK) objs[0];
					BigDecimal recv = (BigDecimal) objs[1];
					BigDecimal shipped = (BigDecimal) objs[2];
					BigDecimal shipmentQty = recv.subtract(shipped);
					String tSer = iSer, tLot = iLot;
					// Spread the running total (prior issued sum plus the new quantity) over the
					// matching issue rows in query order. A row that fits wholly is topped up to
					// its ordered quantity, a partial fit is set to the remainder, and rows after
					// the total runs out are reset to zero. Example: total 7 over rows ordered 5
					// and 4 gives issued 5 and 2.
					if (issueQty.compareTo(recv) >= 0) {
						issueQty = issueQty.subtract(recv);
						if (shipmentQty.compareTo(BigDecimal.ZERO) != 0) {
							// A negative delta lowers the issued quantity, so no serial or lot is
							// appended for it.
							if (shipmentQty.compareTo(BigDecimal.ZERO) < 0) {
								tSer = null;
								tLot = null;
							}
							addQuantityShippedToWorkOrderItemIssue(ik, shipmentQty, cost, tSer, tLot, isSetShipDate);
						}
					} else if (issueQty.compareTo(recv) < 0 && issueQty.compareTo(BigDecimal.ZERO) > 0) {
						// The row gets the remainder as its issued quantity, so the delta is the
						// remainder minus what it already shows.
						BigDecimal shipmentQty2 = issueQty.subtract(shipped);
						if (shipmentQty2.compareTo(BigDecimal.ZERO) != 0) {
							if (shipmentQty2.compareTo(BigDecimal.ZERO) < 0) {
								tSer = null;
								tLot = null;
							}
							addQuantityShippedToWorkOrderItemIssue(ik, shipmentQty2, cost, tSer, tLot, isSetShipDate);
						}
						issueQty = BigDecimal.ZERO;
					} else if (issueQty.compareTo(BigDecimal.ZERO) == 0 && shipped.compareTo(BigDecimal.ZERO) != 0) {
						if (shipped.compareTo(BigDecimal.ZERO) > 0) {
							tSer = null;
							tLot = null;
						}
						addQuantityShippedToWorkOrderItemIssue(ik, shipped.negate(), cost, tSer, tLot, isSetShipDate);
					}
				}

				//the padded qty may exceed the sum of the recv qty
				//allocate the remaining qty to the first wo issue term
				if (issueQty.compareTo(BigDecimal.ZERO) > 0) {
					BigDecimal shipmentQty2 = issueQty;

					String sql3 = "select issue.pk from WorkOrderItemIssue issue  where issue.quantity>0 and issue.pk.workOrderNumber =:WO  and issue.pk.workOrderItemNumber = :WI  and issue.partNumber = :PART  and issue.partType = :PARTTYPE  and issue.partFrom = :PFROM ";
					List list5 = queryWithOutOrderBy(sql3, params, 0, 1);
					if (list5 != null && list5.size() > 0) {
						WorkOrderItemIssuePK ik = (WorkOrderItemIssuePK) list5.get(0);
						addQuantityShippedToWorkOrderItemIssue(ik, shipmentQty2, cost, iSer, iLot, isSetShipDate);
					}
				}

				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Checks whether a work order item issue exists for the part, wo item pk
	 *
	 * @param iBB2Part bb2 part
	 * @param iWorkOrder work order item pk
	 * @param refDoc reference doc
	 */
	public boolean isPartAlreadyExistInPartDetail(BB2Part iBB2Part, WorkOrderItemPK iWorkOrder, String refDoc) throws DBAccessException {
		if (iBB2Part == null) {
			return false;
		}
		// NA parts can appear more than once per item, so they are told apart by reference doc.
		boolean isNA = iBB2Part.getPartPk().getPartNumber().trim().equalsIgnoreCase("NA");
		//get the wo item issue
		String hql = "select count(*) from WorkOrderItemIssue wois  where wois.pk.workOrderNumber = :WO_NUM  and wois.pk.workOrderItemNumber = :WOI_NUM  and wois.partNumber = :PN  and wois.partType = :PA  and wois.partFrom = :PF ";
		HashMap params = new HashMap();
		params.put("WO_NUM", iWorkOrder.getWorkOrderNumber());
		params.put("WOI_NUM", iWorkOrder.getWorkOrderItemNumber());
		params.put("PN", iBB2Part.getPartPk().getPartNumber());
		params.put("PA", iBB2Part.getPartPk().getPartType());
		params.put("PF", iBB2Part.getPartFrom());
		//for NA part also match the reference doc
		if (isNA) {
			hql += " and wois.referenceDoc1 = :REF_DOC ";
			params.put("REF_DOC", refDoc);
		}
		return isExist(hql, params);
	}

	/**
	 * Gets the work order item issue for the part, wo item pk
	 *
	 * @param iBB2Part bb2 part
	 * @param iWorkOrder work order item pk
	 * @param refDoc reference doc
	 */
	public WorkOrderItemIssue getWorkOrderItemIssueItem(BB2Part iBB2Part, WorkOrderItemPK iWorkOrder, String refDoc) throws DBAccessException {
		if (iBB2Part == null) {
			return null;
		}
		// Matching is the same as isPartAlreadyExistInPartDetail, including the reference doc for
		// NA parts.
		boolean isNA = iBB2Part.getPartPk().getPartNumber().trim().equalsIgnoreCase("NA");
		//get the wo item issue
		String hql = "from WorkOrderItemIssue wois  where wois.pk.workOrderNumber = :WO_NUM  and wois.pk.workOrderItemNumber = :WOI_NUM  and wois.partNumber = :PN  and wois.partType = :PA  and wois.partFrom = :PF ";
		HashMap params = new HashMap();
		params.put("WO_NUM", iWorkOrder.getWorkOrderNumber());
		params.put("WOI_NUM", iWorkOrder.getWorkOrderItemNumber());
		params.put("PN", iBB2Part.getPartPk().getPartNumber());
		params.put("PA", iBB2Part.getPartPk().getPartType());
		params.put("PF", iBB2Part.getPartFrom());
		//for NA part also match the reference doc
		if (isNA) {
			hql += " and wois.referenceDoc1 = :REF_DOC ";
			params.put("REF_DOC", refDoc);
		}
		WorkOrderItemIssue wo = (WorkOrderItemIssue) queryObject(hql, params);
		return wo;
	}

}
