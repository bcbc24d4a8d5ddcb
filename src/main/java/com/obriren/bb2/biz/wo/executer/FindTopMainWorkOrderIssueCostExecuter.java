/*
 * Builds a report of top-level main work orders, doing all database work in the constructor so
 * that execute only hands back the prepared set. A DAO query picks the work orders using the date,
 * project, work order, part, status and main-work-order filters, and each result is then filled in
 * place in one of two ways. With cost shown, the issue-part rows of its sub work orders are summed
 * into issued and non-issued cost, and the part's WIP quantity and average cost are attached.
 * Otherwise the work order's current work instruction step is attached.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.dao.WorkOrderWorkInstructionDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

public class FindTopMainWorkOrderIssueCostExecuter extends Executer {

	private WorkOrderDao dao = null;
	private PartDao partDao = null;
	private WorkOrderWorkInstructionDao wowiDao = null;
	
	/**
	 * Filled once by the constructor and returned unchanged by execute; its elements are modified
	 * in place during construction.
	 */
	Set<WorkOrderItemListResult> topMainWO = null;
	
	private boolean isProjectLike = true;

	public FindTopMainWorkOrderIssueCostExecuter(Date fromDate, Date toDate,
			String projectName, String workOrderNumber, String partNumber,
			String partType, boolean isShowCost, boolean isShowMainWO,
			String status, String dateType, BB2Account account)
			throws BizException {
		// Sets isProjectLike to true, which is passed to the work order query along with the
		// project name.
		this(fromDate, toDate,
				projectName, true, workOrderNumber, partNumber,
				partType, isShowCost, isShowMainWO,
				status, dateType, account);

	}
	
	
	public FindTopMainWorkOrderIssueCostExecuter(Date fromDate, Date toDate,
			String projectName, boolean isProjectLike, 
			String workOrderNumber, String partNumber,
			String partType, boolean isShowCost, boolean isShowMainWO, 
			String status, String dateType, BB2Account account)

	throws BizException {
		
		super(account);
		this.isProjectLike = isProjectLike;
		dao = new WorkOrderDao(getAccount());
		wowiDao = new WorkOrderWorkInstructionDao(getAccount());
		partDao = new PartDao(getAccount());
		
		try{
			BigDecimal totalIssuedCost = BigDecimal.ZERO;
			BigDecimal totalNonIssuedCost = BigDecimal.ZERO;
			// Comma-separated work order numbers become the array that the query matches against.
			String[] workOrders = BB2Util.splitStrings(workOrderNumber,",");
			topMainWO =
				dao.findAllTopMainWorkOrder(dateType, fromDate, toDate, projectName,
				isProjectLike, workOrders, partNumber, partType,
				isShowMainWO, status);
			// the date range only restricts the issued parts when filtering by issue date
			if(!dateType.trim().equalsIgnoreCase("ISSUEDATE")){
				fromDate = null;
				toDate = null;
			}
			for(WorkOrderItemListResult result: topMainWO){

				// Totals are reset for each work order so that each result carries only its own
				// sums.
				totalIssuedCost = BigDecimal.ZERO;
				totalNonIssuedCost = BigDecimal.ZERO;
				
				BigDecimal partAvgCost = BigDecimal.ZERO;
				BigDecimal issueQuantity = null;

				BigDecimal qty[] = null; 
		
				if(isShowCost){
					
					BigDecimal wowiPartAvgCost = BigDecimal.ZERO;

					totalIssuedCost = BigDecimal.ZERO;
					totalNonIssuedCost = BigDecimal.ZERO;
		
					partAvgCost = BigDecimal.ZERO;
					// This average cost and the WIP quantity below are for the main work order's
					// own part, not for the issued parts summed below.
					wowiPartAvgCost = CommonUtil.getAvgCost(result.getPartPk(), result.getPartFrom(), getSystem());
					
					BigDecimal inWip = CommonUtil.getWipQty(result.getPartPk(), result.getPartFrom(), getSystem());
					
					/*
					 * 取得主工單底下子工單的耗用零件總成本	
					 */
					
					Collection subWOIssueParts = dao.findWorkOrderIssuePartsByDate(
							result.getWoItemPk(), fromDate, toDate);
				
					if(subWOIssueParts != null && subWOIssueParts.size()>0){
						for(Object issuePart : subWOIssueParts){
							// Each row is an array: index 0 is the issued quantity, 1 the unit
							// cost, 2 the sub work order marker, 5 the total required quantity,
							// and 6 and 7 the part number and type; no other index is read.
							Object[] issuePartArray = (Object[])(Object[])issuePart;
							issueQuantity = (BigDecimal)issuePartArray[0];
							BigDecimal cost = (BigDecimal)issuePartArray[1];
							
							String isHasSubWorkOrder = (String)issuePartArray[2];
							
							BigDecimal totalQuantity = (BigDecimal)issuePartArray[5];
							String partNumber2 = (String)issuePartArray[6];
							String partType2 = (String)issuePartArray[7];

							// Average cost is requested first, so qty[0] is the stored average
							// cost that prices the non-issued quantity.
							qty = partDao.getPartQtys(
									new PartPK(partNumber2, partType2), new String[]{"averageCost","workInProcessQty"});
							// without a unit cost, fall back to the average cost kept so far
							if(cost.compareTo(BigDecimal.ZERO) <= 0){
								cost = partAvgCost;
							}
							
							// partAvgCost carries over to the next row, where it becomes the
							// fallback for a cost that is zero or negative.
							if(qty != null && qty.length > 0){
								partAvgCost = qty[0];
							}else{
								partAvgCost = cost;
							}
							
							/*
							 * For part not issued
							 * 1. Part Avg Cost
							 * 2. In WIP Qty
							 * 3. Total Qty
							 */
							if(!BB2Util.isNotEmptyString(isHasSubWorkOrder)){
								totalIssuedCost = totalIssuedCost.add(cost.multiply(issueQuantity));
								totalNonIssuedCost = totalNonIssuedCost.add(partAvgCost.multiply(totalQuantity.subtract(issueQuantity)));
							}
						}
					}
					
					result.setInWIPQty(inWip);
					// Per-part figures are set to zero; only the WIP quantity, the two totals and
					// the main part's average cost carry data.
					result.setPartAvgCost(BigDecimal.ZERO);
					result.setCostPerUnit(BigDecimal.ZERO);
					result.setAsm(BigDecimal.ZERO);
					result.setNonIssueQty(BigDecimal.ZERO);
					result.setTotalNonIssueCost(totalNonIssuedCost);
					result.setTotalIssuedCost(totalIssuedCost);
					result.setWowiPartAvgCost(wowiPartAvgCost);
				}else{

					// Without cost, the result instead gets the work order's current instruction
					// sequence, its work center and its description.
					WorkOrderWorkInstructionSequenceVO wowiSeqVO = wowiDao.getWowiCurrentInstrucationSeqByWoItemPk(result.getWoItemPk());
					
					if(wowiSeqVO != null && wowiSeqVO.getPk() != null){
						String workInstructionSequence = wowiSeqVO.getPk().getWorkInstructionSequence();
						String wowiCurrentInstrucationSeqWC =wowiSeqVO.getWorkCenterId();
						String wowiCurrentInstrucationSeqWCDesc = wowiSeqVO.getDescription();
						result.setWowiCurrentInstrucationSeq(workInstructionSequence);

						result.setWowiCurrentInstrucationSeqWC(wowiCurrentInstrucationSeqWC);

						result.setWowiCurrentInstrucationSeqWCDesc(wowiCurrentInstrucationSeqWCDesc);
						
						result.setSetId(wowiSeqVO.getSetId());
					}else{
						// When there is no current step, a single space rather than null fills
						// each field.
						result.setWowiCurrentInstrucationSeq(" ");
						
						result.setWowiCurrentInstrucationSeqWC(" ");
						
						result.setWowiCurrentInstrucationSeqWCDesc(" ");

						result.setSetId(" ");
					}
					

				}
				
			}
			
		}catch(DBAccessException e){
			// Database failures surface as a BizException tagged WORK_ORDER.
			throw new BizException(e, "WORK_ORDER");
		}

	
	}

	
	@Override
	public Object execute() throws BizException {
		// Returns the set prepared in the constructor; no query runs here.
		return topMainWO;
	}

	
}
