/*
 * Puts work order operations behind the WorkOrderBox interface. Simple reads, counts and plain
 * deletes go straight to a DAO method, while many creates, rule-bearing updates, approvals, issue
 * batches and FTP document transfers run an executer whose untyped result is cast to the
 * interface's return type. The class declares no fields, so its methods share no state here and
 * need no particular call order between them. Many list queries come paired with a count method
 * that takes the same filters, so a caller can size pages. A few methods add logic of their own:
 * the work instruction lookup by item key, the reference document methods and the order approval
 * lookup.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.InfoCenterDao;
import com.obriren.bb2.access.dao.OrderApprovalDao;
import com.obriren.bb2.access.dao.OrderBoilerplateDao;
import com.obriren.bb2.access.dao.RefDocDao;
import com.obriren.bb2.access.dao.WareHouseReceiverDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.dao.WorkOrderWorkInstructionDao;
import com.obriren.bb2.access.dao.WorkOrderWorkSheetDao;
import com.obriren.bb2.access.po.OrderApproval;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.biz.common.executer.AddRefdocExecuter;
import com.obriren.bb2.biz.common.executer.UpdateRefdocExecuter;
import com.obriren.bb2.biz.war.executer.ListWorkOrderItemCanAssyExecuter;
import com.obriren.bb2.biz.wo.executer.AddEmployeeLaborExecuter;
import com.obriren.bb2.biz.wo.executer.AddMultipleWorkOrderFromMasterWorkOrderExecuter;
import com.obriren.bb2.biz.wo.executer.AddPartUseTypeExecuter;
import com.obriren.bb2.biz.wo.executer.AddWorkOrderApprovalExecuter;
import com.obriren.bb2.biz.wo.executer.AddWorkOrderExecuter;
import com.obriren.bb2.biz.wo.executer.AddWorkOrderItemIssueExecuter;
import com.obriren.bb2.biz.wo.executer.AddWorkOrderItemTimeDetailExecuter;
import com.obriren.bb2.biz.wo.executer.AddWorkOrderWorkInstructionExecuter;
import com.obriren.bb2.biz.wo.executer.AddWorkOrderWorkSheetExecuter;
import com.obriren.bb2.biz.wo.executer.ApprovalOrderApprovalExecuter;
import com.obriren.bb2.biz.wo.executer.ApproveWorkOrderExecuter;
import com.obriren.bb2.biz.wo.executer.BatchAddWorkOrderItemIssueExecuter;
import com.obriren.bb2.biz.wo.executer.BatchDeleteWorkOrderItemIssueExecuter;
import com.obriren.bb2.biz.wo.executer.BatchUpdateWorkOrderItemIssueExecuter;
import com.obriren.bb2.biz.wo.executer.CopyWorkOrderExcuter;
import com.obriren.bb2.biz.wo.executer.DeleteWorkOrderItemIssueExecuter;
import com.obriren.bb2.biz.wo.executer.FindPOAndWOStatusExecuter;
import com.obriren.bb2.biz.wo.executer.FindTopMainWorkOrderIssueCostExecuter;
import com.obriren.bb2.biz.wo.executer.GetWorkInstructionExecuter;
import com.obriren.bb2.biz.wo.executer.MakeWorkOrderFromWorkSheetExecuter;
import com.obriren.bb2.biz.wo.executer.RejectOrderApprovalExecuter;
import com.obriren.bb2.biz.wo.executer.ReviewWorkOrderItemCostExecuter;
import com.obriren.bb2.biz.wo.executer.SetupWorkOrderItemExecuter;
import com.obriren.bb2.biz.wo.executer.UpdatePartUseTypeExecuter;
import com.obriren.bb2.biz.wo.executer.UpdateWorkOrderApprovalExecuter;
import com.obriren.bb2.biz.wo.executer.UpdateWorkOrderExecuter;
import com.obriren.bb2.biz.wo.executer.UpdateWorkOrderItemIssueExecuter;
import com.obriren.bb2.biz.wo.executer.UpdateWorkOrderItemTimeDetailExecuter;
import com.obriren.bb2.biz.wo.executer.UpdateWorkOrderWorkInstructionExecuter;
import com.obriren.bb2.biz.wo.executer.UpdateWorkOrderWorkSheetExecuter;
import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.BOMCanAssyAgent;
import com.obriren.bb2.common.BOMCanAssyListResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EmployeeLaborAgent;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.IssuingItemResult;
import com.obriren.bb2.common.MasterWorkOrderTreeItemResult;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.OntimeDeliveryRateListResult;
import com.obriren.bb2.common.OntimeDeliveryRateResult;
import com.obriren.bb2.common.OrderApprovalVO;
import com.obriren.bb2.common.POAndWOStatusResult;
import com.obriren.bb2.common.PartIssueTotalResult;
import com.obriren.bb2.common.PartIssuedVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartUseTypeVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.WO2WOAgent;
import com.obriren.bb2.common.WOItemPartDetailNotIssue;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderApprovalVO;
import com.obriren.bb2.common.WorkOrderBoilerplateVO;
import com.obriren.bb2.common.WorkOrderCheckListResult;
import com.obriren.bb2.common.WorkOrderDocumentVO;
import com.obriren.bb2.common.WorkOrderIssueStatisticsResult;
import com.obriren.bb2.common.WorkOrderItemAgent;
import com.obriren.bb2.common.WorkOrderItemCanAssyAgent;
import com.obriren.bb2.common.WorkOrderItemCanAssyResult;
import com.obriren.bb2.common.WorkOrderItemInWipListResult;
import com.obriren.bb2.common.WorkOrderItemInfoResult;
import com.obriren.bb2.common.WorkOrderItemIssuePK;
import com.obriren.bb2.common.WorkOrderItemIssueVO;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemPartDetailInWipVO;
import com.obriren.bb2.common.WorkOrderItemPartDetailItemResult;
import com.obriren.bb2.common.WorkOrderItemPartDetailResult;
import com.obriren.bb2.common.WorkOrderItemReviewCostResult;
import com.obriren.bb2.common.WorkOrderItemTimeDetailResult;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderListResult;
import com.obriren.bb2.common.WorkOrderOverIssueListResult;
import com.obriren.bb2.common.WorkOrderReceiverVO;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionListResult;
import com.obriren.bb2.common.WorkOrderWorkInstructionPK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceDateAgent;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderWorkInstructionVO;
import com.obriren.bb2.common.WorkOrderWorkItemDateAgent;
import com.obriren.bb2.common.WorkOrderWorkSheetItemVO;
import com.obriren.bb2.common.WorkOrderWorkSheetItemWithRelatedInfoResult;
import com.obriren.bb2.common.WorkOrderWorkSheetPK;
import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.common.box.WorkOrderBox;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPWoDocDeleteExecuter;
import com.obriren.bb2.doc.FTPWoDocDownloadExecuter;
import com.obriren.bb2.doc.FTPWoDocUploadExecuter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Facade for work orders and their items, issues, work instructions, work sheets, reference
 * documents, boilerplates and order change approvals. Each call uses a new DAO or executer bound
 * to the current account. DAO and business failures both come out as InvokeException.
 */
public class WorkOrderAccessBean extends BasicBean implements WorkOrderBox {
	/**
	 * Hands the account to BasicBean; this class keeps no fields of its own, so every method
	 * builds its DAO or executer from getBB2Account() at call time rather than holding one across
	 * calls.
	 */
	public WorkOrderAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Passes the three filters and the paging values through unchanged and fills the DAO's fourth
	 * filter argument with null, which this bean never sets. getWorkOrderListResultsCount passes
	 * the same null in the same place, so the count lines up with this list when a caller pages
	 * through it.
	 */
	@Override
	public Collection<WorkOrderListResult> findWorkOrderListResults(String woNumber, String status, String vendorId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderListResults(woNumber, status, vendorId, null, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findWorkOrderListResults; keep its filter arguments in step with that
	 * method, including the fixed null, or page totals and page contents will disagree.
	 */
	@Override
	public int getWorkOrderListResultsCount(String woNumber, String status, String vendorId) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderListResultsCount(woNumber, status, vendorId, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item-level rows for one work order number. It reuses the seven-argument DAO query behind
	 * findWorkOrderItemListResults, with empty strings for part number, vendor and status and
	 * includeClosed fixed to false, so the caller can set none of those here.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderListResultsByWoNumber(String woNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemListResults(woNumber, "", "", "", false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findWorkOrderListResultsByWoNumber, with the same three empty strings and
	 * includeClosed false so the two agree for paging.
	 */
	@Override
	public int getWorkOrderListResultsCountByWoNumber(String woNumber) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemListResultsCount(woNumber, "", "", "", false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open work orders narrowed by work order number, paged by pageIndex and pageSize as given;
	 * getOpenWorkOrderListResultsByWoNumberCount gives the matching total.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findOpenWorkOrderListResultsByWoNumber(String woNumber, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findOpenWorkOrderListResultsByWoNumber(woNumber, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenWorkOrderListResultsByWoNumberCount(String woNumber) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getOpenWorkOrderListResultsByWoNumberCount(woNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open work orders narrowed only by vendor; the vendor id and paging values reach the DAO
	 * unchanged, and getOpenWorkOrderListResultsCount takes the same vendor for the total.
	 */
	@Override
	public Collection<WorkOrderListResult> findOpenWorkOrderListResults(String vendorId, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findOpenWorkOrderListResults(vendorId, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenWorkOrderListResultsCount(String vendorId) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getOpenWorkOrderListResultsCount(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the top master work order cost query as an executer rather than a DAO call, passing all
	 * ten filters and both display flags in their declared order. The executer returns an Object,
	 * and the cast to a generic Collection checks only that it is a Collection; a wrong element
	 * type would surface later, where the caller reads an element.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findAllTopMasterWorkOrder(Date fromDate, Date toDate, String projectName, String workOrderNumber, String partNumber, String partType, boolean isShowCost, boolean isShowMainWO, String status, String dateType) throws InvokeException {
		try {
			return (Collection<WorkOrderItemListResult>) new FindTopMainWorkOrderIssueCostExecuter(fromDate, toDate, projectName, workOrderNumber, partNumber, partType, isShowCost, isShowMainWO, status, dateType, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor-only form of findWorkOrderListResults: it calls the same DAO query with an empty work
	 * order number, a null status and the same null fourth argument, so only the vendor id and
	 * paging values come from the caller.
	 */
	@Override
	public Collection<WorkOrderListResult> findWorkOrderListResultsByVendorId(String vendorId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderListResults("", null, vendorId, null, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findWorkOrderListResultsByVendorId; the empty number, null status and null
	 * fourth argument mirror that method exactly so the totals match.
	 */
	@Override
	public int getWorkOrderListResultsCountByVendorId(String vendorId) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderListResultsCount("", null, vendorId, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Master work order query with four filters and paging, returning WorkOrderItemInfoResult
	 * rows; getAllMasterWorkOrderCount takes the same four filters.
	 */
	@Override
	public Collection<WorkOrderItemInfoResult> findAllMasterWorkOrder(String woNumber, String partNumber, String vendorId, String status, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findAllMasterWorkOrder(woNumber, partNumber, vendorId, status, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllMasterWorkOrderCount(String woNumber, String partNumber, String vendorId, String status) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getAllMasterWorkOrderCount(woNumber, partNumber, vendorId, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the sub work order items the DAO finds under the given item key.
	 */
	@Override
	public Collection<WorkOrderItemVO> getSubWorkOrderByWorkOrderItemPK(WorkOrderItemPK workOrderItemPK) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getSubWorkOrderByWorkOrderItemPK(workOrderItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes an approval request id, not a work order number. It runs the
	 * ApprovalOrderApprovalExecuter overload that takes a boolean, here true, and casts the result
	 * to WorkOrderVO. approveOrderChangeByID uses the overload of the same executer that takes a
	 * reason and discards its result.
	 */
	@Override
	public WorkOrderVO getWorkOrderWithOrderApplyByWo(Long applyID) throws InvokeException {
		try {
			return (WorkOrderVO) new ApprovalOrderApprovalExecuter(applyID, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the vendor id the DAO holds for the given work order id.
	 */
	@Override
	public String getWorkOrderVendorIDByWo(String id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderVendorId(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderVO getWorkOrderByWo(String woNumber) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderByWo(woNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the first reference document value onto the item named by its key. Its clearing
	 * counterpart, clearWorkOrderItemReferenceDocOne, takes a bare String id instead of a
	 * WorkOrderItemPK.
	 */
	@Override
	public void setWorkOrderItemReferenceDocOne(WorkOrderItemPK workOrderItemPK, String refdcuOne) throws InvokeException {
		try {
			new WorkOrderDao(getBB2Account()).setWorkOrderItemReferenceDocOne(workOrderItemPK, refdcuOne);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same as setWorkOrderItemReferenceDocOne but for the second reference document value, paired
	 * with clearWorkOrderItemReferenceDocTwo.
	 */
	@Override
	public void setWorkOrderItemReferenceDocTwo(WorkOrderItemPK workOrderItemPK, String refdcuTwo) throws InvokeException {
		try {
			new WorkOrderDao(getBB2Account()).setWorkOrderItemReferenceDocTwo(workOrderItemPK, refdcuTwo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void clearWorkOrderItemReferenceDocOne(String id) throws InvokeException {
		try {
			new WorkOrderDao(getBB2Account()).clearWorkOrderItemReferenceDocOne(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void clearWorkOrderItemReferenceDocTwo(String id) throws InvokeException {
		try {
			new WorkOrderDao(getBB2Account()).clearWorkOrderItemReferenceDocTwo(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Copies a work order as described by the WO2WOAgent through CopyWorkOrderExcuter and returns
	 * the executer's String result; a non-String result would fail the cast with a
	 * ClassCastException, which is not wrapped.
	 */
	@Override
	public String copyWorkOrderFromWorkOrder(WO2WOAgent agent) throws InvokeException {
		try {
			return (String) new CopyWorkOrderExcuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Records a cost review by the named reviewer through an executer and returns the item key it
	 * reports back.
	 */
	@Override
	public WorkOrderItemPK reviewWorkOrderItemCost(WorkOrderItemPK workOrderItemPK, String reviewer) throws InvokeException {
		try {
			return (WorkOrderItemPK) new ReviewWorkOrderItemCostExecuter(workOrderItemPK, reviewer, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw ArrayList of sequence date agents goes to the executer as given; with no element
	 * type, nothing here checks what the list holds.
	 */
	@Override
	public WorkOrderItemPK setupWorkOrderItem(WorkOrderItemPK workOrderItemPK, ArrayList workInstructionSeqDateAgents) throws InvokeException {
		try {
			return (WorkOrderItemPK) new SetupWorkOrderItemExecuter(workOrderItemPK, workInstructionSeqDateAgents, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Loads one work order item by key; getWorkOrderItemByIdForWOLabel makes the identical DAO
	 * call and so returns the same data.
	 */
	@Override
	public WorkOrderItemVO getWorkOrderItemById(WorkOrderItemPK id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemById(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as getWorkOrderItemById; nothing here differs for the label use.
	 */
	@Override
	public WorkOrderItemVO getWorkOrderItemByIdForWOLabel(WorkOrderItemPK workOrderItemPK) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemById(workOrderItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Loads an item with its work instruction data, narrowed to the requiredFrom to requiredTo
	 * window; both dates pass to the DAO unchanged, so what a null date means is up to the DAO.
	 */
	@Override
	public WorkOrderItemVO getWorkOrderItemWithWIById(WorkOrderItemPK workOrderItemPK, Date requiredFrom, Date requiredTo) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemWithWIById(workOrderItemPK, requiredFrom, requiredTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Saves the whole list of item date agents in one DAO call; an empty list is passed on like
	 * any other.
	 */
	@Override
	public void saveWorkOrderItemDate(ArrayList<WorkOrderWorkItemDateAgent> workOrderItemDates) throws InvokeException {
		try {
			new WorkOrderDao(getBB2Account()).saveWorkOrderItemDate(workOrderItemDates);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This overload fixes includeClosed to false; the four-argument overload further down calls
	 * the same DAO method and lets the caller choose.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findNotSetupWorkOrderItemListResults(String woNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findNotSetupWorkOrderItemListResults(woNumber, false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getNotSetupWorkOrderItemListResultsCount(String woNumber) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getNotSetupWorkOrderItemListResultsCount(woNumber, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lets the caller choose includeClosed; pairs with the two-argument count overload that takes
	 * the same flag.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findNotSetupWorkOrderItemListResults(String vendorId, boolean includeClosed, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findNotSetupWorkOrderItemListResults(vendorId, includeClosed, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getNotSetupWorkOrderItemListResultsCount(String vendorId, boolean includeClosed) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getNotSetupWorkOrderItemListResultsCount(vendorId, includeClosed);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Full item search with four text filters and the includeClosed flag, all passed through
	 * unchanged; getWorkOrderItemListResultsCount with the same five arguments gives the total.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResults(String woNumber, String partNumber, String vendorId, String status, boolean includeClosed, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemListResults(woNumber, partNumber, vendorId, status, includeClosed, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderItemListResultsCount(String woNumber, String partNumber, String vendorId, String status, boolean includeClosed) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemListResultsCount(woNumber, partNumber, vendorId, status, includeClosed);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Five-argument form of the item search with no status or includeClosed;
	 * findWorkOrderItemListResultsByPartNumberLike also routes through this DAO overload.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResults(String woNumber, String partNumber, String vendorId, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemListResults(woNumber, partNumber, vendorId, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderItemListResultsCount(String woNumber, String partNumber, String vendorId) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemListResultsCount(woNumber, partNumber, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open items for one part, keyed by PartPK; getOpenWorkOrderItemListResultsByPartPkCount gives
	 * the total for the same part.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResultsByPartPK(PartPK partPK, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findOpenWorkOrderItemListResultsByPartPK(partPK, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenWorkOrderItemListResultsByPartPkCount(PartPK partPK) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getOpenWorkOrderItemListResultsByPartPkCount(partPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reuses the five-argument DAO item query, putting the part number pattern and part type in
	 * its first two argument places and an empty string in the third; the count method below fills
	 * the same places the same way.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByPartNumberLike(String partNumberLike, String partType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemListResults(partNumberLike, partType, "", firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderItemListResultsCountByPartNumberLike(String partNumberLike, String partType) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemListResultsCount(partNumberLike, partType, "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The boolean filterByPartHold goes straight to the DAO; the count method below does not take
	 * this flag.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResults(boolean filterByPartHold, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findOpenWorkOrderItemListResults(filterByPartHold, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls the three-filter open item count with all three filters empty, the same DAO method
	 * that getOpenWorkOrderItemListResultsCount(String, String, String) fills from its arguments.
	 */
	@Override
	public int getOpenWorkOrderItemListResultsCount() throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getOpenWorkOrderItemListResultsCount("", "", "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items open to issuing, narrowed by work order number, includeClosed, a required date window
	 * and excludingHold; getWOItemsCanIssueCount takes the same five filters for the total.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWOItemsCanIssue(String woNumber, boolean includeClosed, Date requiredDateStart, Date requiredDateEnd, boolean excludingHold, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWOItemsCanIssue(woNumber, includeClosed, requiredDateStart, requiredDateEnd, excludingHold, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWOItemsCanIssueCount(String woNumber, boolean includeClosed, Date requiredDateStart, Date requiredDateEnd, boolean excludingHold) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWOItemsCanIssueCount(woNumber, includeClosed, requiredDateStart, requiredDateEnd, excludingHold);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open items narrowed by work order number, part number and vendor; the three-argument count
	 * overload takes the same filters.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResults(String woNumber, String partNumber, String vendorId, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findOpenWorkOrderItemListResults(woNumber, partNumber, vendorId, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenWorkOrderItemListResultsCount(String woNumber, String partNumber, String vendorId) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getOpenWorkOrderItemListResultsCount(woNumber, partNumber, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Forwards to the DAO's findUnHoldWorkOrderItemListResults with the two patterns, part type
	 * and showAllIssued unchanged; getOpenUnHoldWorkOrderItemListResultsCount uses the matching
	 * DAO count.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findOpenUnHoldWorkOrderItemListResults(String woNumberLike, String partNumberLike, String partType, boolean showAllIssued, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findUnHoldWorkOrderItemListResults(woNumberLike, partNumberLike, partType, showAllIssued, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenUnHoldWorkOrderItemListResultsCount(String woNumberLike, String partNumberLike, String partType, boolean showAllIssued) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getUnHoldWorkOrderItemListResultsCount(woNumberLike, partNumberLike, partType, showAllIssued);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Due items with the DAO's three text filters all empty, so only the paging values come from
	 * the caller.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findDueWorkOrderItemListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findDueWorkOrderItemListResults("", "", "", firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDueWorkOrderItemListResultsCount() throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getDueWorkOrderItemListResultsCount("", "", "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Wide date-based item search. The null, false and null values placed among the caller's
	 * filters fill DAO arguments that this bean does not expose; the status array passes through
	 * as given. The count below calls a shorter DAO method, so any change to a shared filter has
	 * to be made in both calls to keep pages and totals consistent.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String dateType, Date fromDate, Date toDate, String partNumberLike, String partType, String vendId, String[] status, String project, String originator, String relateDoc, String contact, String accountNumber, String companyUnitId, boolean isHold, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemListResultsByDate(null, dateType, fromDate, toDate, partNumberLike, partType, vendId, status, project, false, originator, relateDoc, contact, false, accountNumber, companyUnitId, null, isHold, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findWorkOrderItemListResultsByDate, forwarding the same caller filters plus
	 * its own fixed null first argument and the false after project.
	 */
	@Override
	public int getWorkOrderItemListResultsCountByDate(String dateType, Date fromDate, Date toDate, String partNumberLike, String partType, String vendId, String[] status, String project, String originator, String relateDoc, String contact, String accountNumber, String companyUnitId, boolean isHold) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemListResultsCountByDate(null, dateType, fromDate, toDate, partNumberLike, partType, vendId, status, project, false, originator, relateDoc, contact, accountNumber, companyUnitId, isHold);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open item list for one vendor built on the date-based query: every text filter is empty,
	 * both dates null, the status array holds the single value "OPEN", and hold is false. For
	 * example, vendor "V1" with paging 0 and 20 asks the DAO for "OPEN" items of V1 with no date
	 * bound.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findOpenWorkOrderByVendorId(String vendorId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemListResultsByDate(null, "", null, null, "", "", vendorId, new String[]{"OPEN"}, "", false, "", "", "", false, "", "", "", false, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findOpenWorkOrderByVendorId, also fixing status to the single value "OPEN"
	 * and the dates to null.
	 */
	@Override
	public int getOpenWorkOrderCountByVendorId(String vendorId) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemListResultsCountByDate("", "", null, null, "", "", vendorId, new String[]{"OPEN"}, "", false, "", "", "", "", "", false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All check list results: the same DAO query as findWorkOrderCheckListResults with an empty
	 * work order number.
	 */
	@Override
	public Collection<WorkOrderCheckListResult> findAllWorkOrderCheckListResults(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderCheckListResults("", firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllWorkOrderCheckListResultsCount() throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderCheckListResultsCount("");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Check list results for one work order number, paged as given;
	 * getWorkOrderCheckListResultsCount takes the same number.
	 */
	@Override
	public Collection<WorkOrderCheckListResult> findWorkOrderCheckListResults(String workOrderNumber, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderCheckListResults(workOrderNumber, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderCheckListResultsCount(String workOrderNumber) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderCheckListResultsCount(workOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO to prepare a work order item for a free item id with the given quantity; the
	 * Part and Tool variants below take a PartPK and call their own DAO methods.
	 */
	@Override
	public WorkOrderItemVO initWorkOrderItemForNA(String workOrderNumber, String vendor, String itemId, BigDecimal quantity) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).initWorkOrderItemForNA(workOrderNumber, vendor, itemId, quantity);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Prepares a work order item for a part; it differs from initWorkOrderItemForTool only in the
	 * DAO method called.
	 */
	@Override
	public WorkOrderItemVO initWorkOrderItemForPart(String workOrderNumber, String vendor, PartPK part, BigDecimal quantity) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).initWorkOrderItemForPart(workOrderNumber, vendor, part, quantity);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderItemVO initWorkOrderItemForTool(String workOrderNumber, String vendor, PartPK part, BigDecimal quantity) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).initWorkOrderItemForTool(workOrderNumber, vendor, part, quantity);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's answer on whether an item with this key exists.
	 */
	@Override
	public boolean isWorkOrderItemExist(WorkOrderItemPK workOrderItemPK) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).isWorkOrderItemExist(workOrderItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String getVendorForWorkOrder(String workOrderNumber) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getVendorForWorkOrder(workOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a work order under the given number through AddWorkOrderExecuter and returns the
	 * executer's String result.
	 */
	@Override
	public String addWorkOrder(String workOrderNumber) throws InvokeException {
		try {
			return (String) new AddWorkOrderExecuter(workOrderNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates go through an executer and return a String, while deleteWorkOrder below calls the
	 * DAO directly with no executer.
	 */
	@Override
	public String updateWorkOrder(WorkOrderVO workOrder) throws InvokeException {
		try {
			return (String) new UpdateWorkOrderExecuter(workOrder, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval runs through ApproveWorkOrderExecuter and returns the work order it gives back,
	 * cast to WorkOrderVO.
	 */
	@Override
	public WorkOrderVO approveWorkOrder(WorkOrderVO workOrder) throws InvokeException {
		try {
			return (WorkOrderVO) new ApproveWorkOrderExecuter(workOrder, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion goes straight to the DAO; unlike add, update and approve, no executer runs here.
	 */
	@Override
	public void deleteWorkOrder(WorkOrderVO workOrder) throws InvokeException {
		try {
			new WorkOrderDao(getBB2Account()).deleteWorkOrder(workOrder);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isWorkOrderExist(String woNumber) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).isWorkOrderExist(woNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items whose parts are on hold, paged as given; getWorkOrderItemListResultsWithPartHoldCount
	 * gives the total.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsWithPartHold(int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemListResultsWithPartHold(pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderItemListResultsWithPartHoldCount() throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemListResultsWithPartHoldCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cost review rows narrowed by two patterns, vendor, status and two dates; the count below
	 * takes the same six filters.
	 */
	@Override
	public Collection<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(String woNumLike, String partNumLike, String vendorId, String status, Date schedStartDate, Date reqDate, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemReviewCostResults(woNumLike, partNumLike, vendorId, status, schedStartDate, reqDate, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderItemReviewCostResultsCount(String woNumLike, String partNumLike, String vendor, String status, Date schedStartDate, Date reqDate) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemReviewCostResultsCount(woNumLike, partNumLike, vendor, status, schedStartDate, reqDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same as findWorkOrderItemReviewCostResults minus the status filter, using the DAO's
	 * not-reviewed query; its count partner takes the same five filters.
	 */
	@Override
	public Collection<WorkOrderItemReviewCostResult> findNotReviewedWorkOrderItemReviewCostResults(String woNumLike, String partNumLike, String vendorId, Date schedStartDate, Date reqDate, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findNotReviewedWorkOrderItemReviewCostResults(woNumLike, partNumLike, vendorId, schedStartDate, reqDate, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getNotReviewedWorkOrderItemReviewCostResultsCount(String woNumLike, String partNumLike, String vendor, Date schedStartDate, Date reqDate) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getNotReviewedWorkOrderItemReviewCostResultsCount(woNumLike, partNumLike, vendor, schedStartDate, reqDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Issue built from explicit quantity, unit cost, extended cost and document; the DAO is not
	 * consulted here for costs, so whatever the caller passes reaches the executer as given.
	 */
	@Override
	public WorkOrderItemPartDetailItemResult addWorkOrderItemIssue(WorkOrderItemPK id, BigDecimal quantity, BigDecimal unitCost, BigDecimal extendedCost, String document) throws InvokeException {
		try {
			return (WorkOrderItemPartDetailItemResult) new AddWorkOrderItemIssueExecuter(id, quantity, unitCost, extendedCost, document, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Issue built from a part and a quantity; it uses a different constructor of the same
	 * AddWorkOrderItemIssueExecuter and also returns the new detail row.
	 */
	@Override
	public WorkOrderItemPartDetailItemResult addWorkOrderItemIssue(WorkOrderItemPK id, BB2Part part, BigDecimal quantity) throws InvokeException {
		try {
			return (WorkOrderItemPartDetailItemResult) new AddWorkOrderItemIssueExecuter(id, part, quantity, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch form: the LinkedHashMap keeps insertion order, so parts reach
	 * BatchAddWorkOrderItemIssueExecuter in the order the caller put them. Keys follow Map rules,
	 * so a part put twice keeps only its last quantity. Nothing is returned.
	 */
	@Override
	public void addWorkOrderItemIssue(WorkOrderItemPK workOrderItemPK, LinkedHashMap<BB2Part,BigDecimal> map) throws InvokeException {
		try {
			new BatchAddWorkOrderItemIssueExecuter(workOrderItemPK, map, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates one issue through an executer and returns its refreshed detail row.
	 */
	@Override
	public WorkOrderItemPartDetailItemResult updateWorkOrderItemIssue(WorkOrderItemIssueVO issue) throws InvokeException {
		try {
			return (WorkOrderItemPartDetailItemResult) new UpdateWorkOrderItemIssueExecuter(issue, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch update with the same ordered part to quantity map as the batch add; nothing is
	 * returned.
	 */
	@Override
	public void updateWorkOrderItemIssue(WorkOrderItemPK workOrderItemPK, LinkedHashMap<BB2Part,BigDecimal> map) throws InvokeException {
		try {
			new BatchUpdateWorkOrderItemIssueExecuter(workOrderItemPK, map, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One executer class serves three delete forms, by issue value here, by issue key and by
	 * IssuingItemResult below; the list form uses BatchDeleteWorkOrderItemIssueExecuter instead.
	 */
	@Override
	public void deleteWorkOrderItemIssue(WorkOrderItemIssueVO issue) throws InvokeException {
		try {
			new DeleteWorkOrderItemIssueExecuter(issue, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes every issue key in the list in one executer run.
	 */
	@Override
	public void deleteWorkOrderItemIssues(ArrayList<WorkOrderItemIssuePK> delList) throws InvokeException {
		try {
			new BatchDeleteWorkOrderItemIssueExecuter(delList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteWorkOrderItemIssue(WorkOrderItemIssuePK id) throws InvokeException {
		try {
			new DeleteWorkOrderItemIssueExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteWorkOrderItemIssue(IssuingItemResult issuingItem) throws InvokeException {
		try {
			new DeleteWorkOrderItemIssueExecuter(issuingItem, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the issue the DAO finds for the key.
	 */
	@Override
	public WorkOrderItemIssueVO getWorkOrderItemIssueByPk(WorkOrderItemIssuePK id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemIssueByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderItemPartDetailItemResult getWorkOrderItemPartDetailItemResult(WorkOrderItemIssuePK id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemPartDetailItemResult(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part detail summary for one item, as built by the DAO.
	 */
	@Override
	public WorkOrderItemPartDetailResult getPartDetailResult(WorkOrderItemPK id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getPartDetailResult(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open and issued issues narrowed by a work order number pattern, vendor and part, unpaged.
	 */
	@Override
	public Collection<WorkOrderItemIssueVO> findOpenAndIssuedWorkOrderItemIssues(String woNumberLike, String vendor, BB2Part part) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findOpenAndIssuedWorkOrderItemIssues(woNumberLike, vendor, part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<WorkOrderItemIssueVO> findWorkOrderItemIssues(WorkOrderItemPK id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemIssues(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Issues of one item narrowed to the startDate to endDate window, unpaged.
	 */
	@Override
	public Collection<WorkOrderItemIssueVO> findWorkOrderItemWithWipIssues(WorkOrderItemPK id, Date startDate, Date endDate) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemWithWipIssues(id, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderItemIssuesCount(WorkOrderItemPK id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemIssuesCount(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The next issue item number comes back as a Short, so item numbers are bounded by its range
	 * of at most 32767.
	 */
	@Override
	public Short getNextWorkOrderItemIssueItemNumber(WorkOrderItemPK id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getNextWorkOrderItemIssueItemNumber(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the first reference document value onto one issue;
	 * clearWorkOrderItemIssueReferenceDocOne clears it by a bare String id.
	 */
	@Override
	public void setWorkOrderItemIssueReferenceDocOne(WorkOrderItemIssuePK id, String refdocOne) throws InvokeException {
		try {
			new WorkOrderDao(getBB2Account()).setWorkOrderItemIssueReferenceDocOne(id, refdocOne);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void clearWorkOrderItemIssueReferenceDocOne(String id) throws InvokeException {
		try {
			new WorkOrderDao(getBB2Account()).clearWorkOrderItemIssueReferenceDocOne(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part detail rows not yet issued for one work order, paged;
	 * getWorkOrderItemPartDetailNotIssuesCount gives the total.
	 */
	@Override
	public Collection<WOItemPartDetailNotIssue> findWorkOrderItemPartDetailNotIssues(String workOrderNumber, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemPartDetailNotIssues(workOrderNumber, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderItemPartDetailNotIssuesCount(String workOrderNumber) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemPartDetailNotIssuesCount(workOrderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Backed by the DAO's issued-list query for the given month-year string; the count and total
	 * below use the matching issued-list DAO methods.
	 */
	@Override
	public Collection<WorkOrderItemInWipListResult> findWorkOrderItemInWipList(String monthYear, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemIssuedList(monthYear, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderItemInWipListCount(String monthYear) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemIssuedListCount(monthYear);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's issued total for the month-year string as a BB2DoubleCost.
	 */
	@Override
	public BB2DoubleCost getWorkOrderItemPartInWipTotal(String monthYear) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemPartIssuedTotal(monthYear);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findWoiDetailInWipByGlNumber for the same GL number.
	 */
	@Override
	public int getWoiDetailInWipCountByGlNumber(String glNumber) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWoiDetailInWipCountByGlNumber(glNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<WorkOrderItemPartDetailInWipVO> findWoiDetailInWipByGlNumber(String glNumber, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWoiDetailInWipByGlNumber(glNumber, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part detail search with nine filters including filterOutPartsOnHold and a required date
	 * window; the count below takes the same nine.
	 */
	@Override
	public Collection<WOItemPartDetailNotIssue> findPartInWorkOrderPartDetail(String workOrderNumber, String partNumber, String vendor, String woStatus, String buyer, boolean filterOutPartsOnHold, String planner, Date dateRequiredStart, Date dateRequiredEnd, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findPartInWorkOrderPartDetail(workOrderNumber, partNumber, vendor, woStatus, buyer, filterOutPartsOnHold, planner, dateRequiredStart, dateRequiredEnd, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartInWorkOrderPartDetailCount(String workOrderNumber, String partNumber, String vendor, String woStatus, String buyer, boolean filterOutPartsOnHold, String planner, Date dateRequiredStart, Date dateRequiredEnd) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getPartInWorkOrderPartDetailCount(workOrderNumber, partNumber, vendor, woStatus, buyer, filterOutPartsOnHold, planner, dateRequiredStart, dateRequiredEnd);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Time detail add and update go through executers and return the saved value object, while get
	 * and delete by Long id go straight to the DAO.
	 */
	@Override
	public WorkOrderItemTimeDetailVO addWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO vo) throws InvokeException {
		try {
			return (WorkOrderItemTimeDetailVO) new AddWorkOrderItemTimeDetailExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Records employee labor through an executer and returns the Long it reports.
	 */
	@Override
	public Long addEmployeeLabor(EmployeeLaborAgent employeeLaborAgent) throws InvokeException {
		try {
			return (Long) new AddEmployeeLaborExecuter(employeeLaborAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderItemTimeDetailVO updateWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO vo) throws InvokeException {
		try {
			return (WorkOrderItemTimeDetailVO) new UpdateWorkOrderItemTimeDetailExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderItemTimeDetailVO getWorkOrderItemTimeDetailByPk(Long id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemTimeDetailByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a time detail by its Long id directly through the DAO.
	 */
	@Override
	public void deleteWorkOrderItemTimeDetail(Long id) throws InvokeException {
		try {
			new WorkOrderDao(getBB2Account()).deleteWorkOrderItemTimeDetail(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Time detail summary for one item; findWorkOrderTimeCards and
	 * getWorkOrderItemTimeDetailsCount below query the same item key.
	 */
	@Override
	public WorkOrderItemTimeDetailResult getTimeDetailResult(WorkOrderItemPK id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getTimeDetailResult(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<WorkOrderTimeCardVO> findWorkOrderTimeCards(WorkOrderItemPK id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderTimeCards(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderItemTimeDetailsCount(WorkOrderItemPK id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemTimeDetailsCount(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Work center cost sum for one item as a BigDecimal from the DAO.
	 */
	@Override
	public BigDecimal getWorkOrderItemWorkCenterSumCost(WorkOrderItemPK id) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemWorkCenterSumCost(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates an approver entry from a single String value through an executer; updates also use
	 * an executer, while the two deletes below call the DAO.
	 */
	@Override
	public WorkOrderApprovalVO addWorkOrderApproval(String approvalValue) throws InvokeException {
		try {
			return (WorkOrderApprovalVO) new AddWorkOrderApprovalExecuter(approvalValue, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderApprovalVO updateWorkOrderApproval(WorkOrderApprovalVO workOrderApproval) throws InvokeException {
		try {
			return (WorkOrderApprovalVO) new UpdateWorkOrderApprovalExecuter(workOrderApproval, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Two delete overloads, by value object and by String, each calling the DAO method that takes
	 * the same type.
	 */
	@Override
	public void deleteWorkOrderApproval(WorkOrderApprovalVO approvalVal) throws InvokeException {
		try {
			new WorkOrderDao(getBB2Account()).deleteWorkOrderApproval(approvalVal);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteWorkOrderApproval(String approvalVal) throws InvokeException {
		try {
			new WorkOrderDao(getBB2Account()).deleteWorkOrderApproval(approvalVal);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up the approver entry by user number; getWorkOrderApprovalByEmployeeId looks it up by
	 * employee id through a separate DAO method.
	 */
	@Override
	public WorkOrderApprovalVO getWorkOrderApprovalByUserNumber(String approver) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderApprovalByUserNumber(approver);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderApprovalVO getWorkOrderApprovalByEmployeeId(String approver) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderApprovalByEmployeeId(approver);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isWorkOrderApprovalExistent(String approver) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).isWorkOrderApprovalExistent(approver);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All approver entries, paged; getAllWorkOrderApprovalsCount gives the total.
	 */
	@Override
	public Collection<WorkOrderApprovalVO> findAllWorkOrderApprovals(int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findAllWorkOrderApprovals(pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllWorkOrderApprovalsCount() throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getAllWorkOrderApprovalsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Three add overloads run the same executer class with no input, a raw list of agents, or a
	 * prepared work sheet, and each returns the sheet the executer produces.
	 */
	@Override
	public WorkOrderWorkSheetVO addWorkOrderWorkSheet() throws InvokeException {
		try {
			return (WorkOrderWorkSheetVO) new AddWorkOrderWorkSheetExecuter(getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderWorkSheetVO addWorkOrderWorkSheet(ArrayList agents) throws InvokeException {
		try {
			return (WorkOrderWorkSheetVO) new AddWorkOrderWorkSheetExecuter(agents, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderWorkSheetVO addWorkOrderWorkSheet(WorkOrderWorkSheetVO workOrderWorkSheet) throws InvokeException {
		try {
			return (WorkOrderWorkSheetVO) new AddWorkOrderWorkSheetExecuter(workOrderWorkSheet, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderWorkSheetVO updateWorkOrderWorkSheet(WorkOrderWorkSheetVO workOrderWorkSheet) throws InvokeException {
		try {
			return (WorkOrderWorkSheetVO) new UpdateWorkOrderWorkSheetExecuter(workOrderWorkSheet, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the whole sheet through the DAO; sheet items have their own delete method further
	 * down.
	 */
	@Override
	public void deleteWorkOrderWorkSheet(WorkOrderWorkSheetVO workOrderWorkSheet) throws InvokeException {
		try {
			new WorkOrderWorkSheetDao(getBB2Account()).deleteWorkOrderWorkSheet(workOrderWorkSheet);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isWorkOrderWorkSheetExistent(WorkOrderWorkSheetPK workOrderWorkSheetPK) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).isWorkOrderWorkSheetExistent(workOrderWorkSheetPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Next sheet number for one employee, as an Integer from the DAO.
	 */
	@Override
	public Integer getNextWorkOrderWorkSheetNumber(String employeeId) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).getNextWorkOrderWorkSheetNumber(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Turns a work sheet into work orders through an executer; the Collection cast checks only the
	 * container type, not its elements.
	 */
	@Override
	public Collection<WorkOrderItemListResult> makeWorkOrders(WorkOrderWorkSheetVO workOrderWorkSheet) throws InvokeException {
		try {
			return (Collection<WorkOrderItemListResult>) new MakeWorkOrderFromWorkSheetExecuter(workOrderWorkSheet, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderWorkSheetVO getWorkOrderWorkSheetByPk(WorkOrderWorkSheetPK workOrderWorkSheetPK) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).getWorkOrderWorkSheetByPk(workOrderWorkSheetPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<WorkOrderWorkSheetVO> findAllWorkOrderWorkSheet(int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).findAllWorkOrderWorkSheet(pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllWorkOrderWorkSheetCount() throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).getAllWorkOrderWorkSheetCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sheets of one employee, paged; its count partner is
	 * getWorkOrderWorkSheetByCountByEmployeeId.
	 */
	@Override
	public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeId(String employeeId, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).findWorkOrderWorkSheetByEmployeeId(employeeId, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Forwards to the DAO's getWorkOrderWorkSheetCountByEmployeeId for the same employee id as
	 * findWorkOrderWorkSheetByEmployeeId.
	 */
	@Override
	public int getWorkOrderWorkSheetByCountByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).getWorkOrderWorkSheetCountByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sheets whose employee email matches the pattern, paged; the count below takes the same
	 * pattern.
	 */
	@Override
	public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeEmailLike(String email, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).findWorkOrderWorkSheetByEmployeeEmailLike(email, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderWorkSheetCountByEmployeeEmailLike(String email) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).getWorkOrderWorkSheetCountByEmployeeEmailLike(email);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sheet item add, update and delete go straight to the DAO with no executer; add returns the
	 * saved item.
	 */
	@Override
	public WorkOrderWorkSheetItemVO addWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO workOrderWorkSheetItem) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).addWorkOrderWorkSheetItem(workOrderWorkSheetItem);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO workOrderWorkSheetItem) throws InvokeException {
		try {
			new WorkOrderWorkSheetDao(getBB2Account()).updateWorkOrderWorkSheetItem(workOrderWorkSheetItem);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO workOrderWorkSheetItem) throws InvokeException {
		try {
			new WorkOrderWorkSheetDao(getBB2Account()).deleteWorkOrderWorkSheetItem(workOrderWorkSheetItem);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<WorkOrderWorkSheetItemWithRelatedInfoResult> findWorkOrderWorkSheetItemsByWorkSheetPk(WorkOrderWorkSheetPK workOrderWorkSheetPK) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).findWorkOrderWorkSheetItemsByWorkSheetPk(workOrderWorkSheetPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Next item number within the given sheet, as an Integer from the DAO.
	 */
	@Override
	public Integer getNextWorkOrderWorkSheetItemNumber(WorkOrderWorkSheetVO workOrderWorkSheet) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).getNextWorkOrderWorkSheetItemNumber(workOrderWorkSheet);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part and tool forms share one DAO method and differ only in its last argument: false here,
	 * true in initWorkOrderWorkSheetItemForTool.
	 */
	@Override
	public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForPart(WorkOrderWorkSheetPK workOrderWorkSheetPK, String itemNum, PartPK partPK, BigDecimal qty) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).initWorkOrderWorkSheetItem(workOrderWorkSheetPK, itemNum, partPK, qty, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForTool(WorkOrderWorkSheetPK workOrderWorkSheetPK, String itemNum, PartPK partPK, BigDecimal qty) throws InvokeException {
		try {
			return new WorkOrderWorkSheetDao(getBB2Account()).initWorkOrderWorkSheetItem(workOrderWorkSheetPK, itemNum, partPK, qty, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Instruction sequence rows narrowed by work order pattern, vendor, instruction set pattern
	 * and status; the total and count below take the same four filters.
	 */
	@Override
	public Collection<WorkOrderWorkInstructionListResult> findWorkOrderInstructionSeq(String workOrderNumberLike, String vendorId, String instructionSetLike, String status, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).findWorkOrderInstructionSeq(workOrderNumberLike, vendorId, instructionSetLike, status, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns totals for the same four filters as findWorkOrderInstructionSeq, as BB2DoubleString
	 * pairs from the DAO.
	 */
	@Override
	public Collection<BB2DoubleString> getTotalWorkOrderInstructionSeq(String workOrderNumberLike, String vendor, String instructionSetLike, String status) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).getTotalWorkOrderInstructionSeq(workOrderNumberLike, vendor, instructionSetLike, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderInstructionSeqCount(String workOrderNumberLike, String vendorId, String instructionSetLike, String status) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).getWorkOrderInstructionSeqCount(workOrderNumberLike, vendorId, instructionSetLike, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Attaches a work instruction to an item through an executer and returns the created link; the
	 * two deletes below call the DAO by value or by key.
	 */
	@Override
	public WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(WorkOrderItemPK workOrderItemPK, WorkInstructionPK workInstructionPK) throws InvokeException {
		try {
			return (WorkOrderWorkInstructionVO) new AddWorkOrderWorkInstructionExecuter(workOrderItemPK, workInstructionPK, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionVO workOrderWorkInstruction) throws InvokeException {
		try {
			new WorkOrderWorkInstructionDao(getBB2Account()).deleteWorkOrderWorkInstruction(workOrderWorkInstruction);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionPK workOrderWorkInstructionPK) throws InvokeException {
		try {
			new WorkOrderWorkInstructionDao(getBB2Account()).deleteWorkOrderWorkInstruction(workOrderWorkInstructionPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates go through an executer, unlike the DAO-only deletes and sequence writes around it.
	 */
	@Override
	public WorkOrderWorkInstructionVO updateWorkOrderWorkInstruction(WorkOrderWorkInstructionVO workOrderWorkInstruction) throws InvokeException {
		try {
			return (WorkOrderWorkInstructionVO) new UpdateWorkOrderWorkInstructionExecuter(workOrderWorkInstruction, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isWorkOrderWorkInstructionExist(WorkOrderWorkInstructionPK workOrderWorkInstructionPK) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).isWorkOrderWorkInstructionExist(workOrderWorkInstructionPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes every sequence under one work order instruction key in a single DAO call.
	 */
	@Override
	public void deleteAllWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK workOrderWorkInstructionPK) throws InvokeException {
		try {
			new WorkOrderWorkInstructionDao(getBB2Account()).deleteAllWorkOrderWorkInstructionSequences(workOrderWorkInstructionPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByPk(WorkOrderWorkInstructionPK workOrderWorkInstructionPK) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).getWorkOrderWorkInstructionByPk(workOrderWorkInstructionPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Synchronizes the work instruction's sequences to the item's instruction sequences in one DAO
	 * call.
	 */
	@Override
	public void synchronizeWiSeqToWowiSeq(WorkInstructionPK workInstructionPK, WorkOrderItemPK workOrderItemPK) throws InvokeException {
		try {
			new WorkOrderWorkInstructionDao(getBB2Account()).synchronizeWiSeqToWowiSeq(workInstructionPK, workOrderItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByWoItemPk(WorkOrderItemPK workOrderItemPK) throws InvokeException {
		try {
			// an item with a work instruction set of its part gets that instruction copied onto it
			// at its first lookup (GetWorkInstructionExecuter)
			WorkOrderItemVO item = new WorkOrderDao(getBB2Account()).getWorkOrderItemById(workOrderItemPK);
			// Falls back to the plain DAO lookup when the item is missing, has a null set id, or a
			// set id that is blank after trim; for example a set id of "  " trims to length 0 and
			// takes this path.
			if (item == null || item.getSetId() == null || item.getSetId().trim().length() == 0)
				return new WorkOrderWorkInstructionDao(getBB2Account()).getWorkOrderWorkInstructionByWoItemPk(workOrderItemPK);
			// The work instruction key is built from the loaded item's part number, part type,
			// part from and set id, so a change to any of those on the item changes which
			// instruction is used.
			return (WorkOrderWorkInstructionVO) new GetWorkInstructionExecuter(workOrderItemPK, new WorkInstructionPK(item.getPartNumber(),
					item.getPartType(), item.getPartFrom(), item.getSetId()), getBB2Account()).execute();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up a work instruction by part and vendor directly in the DAO.
	 */
	@Override
	public WorkInstructionVO getManWorkInstructionByWoItemPk(BB2Part part, String vendorId) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).getManWorkInstructionByWoItemPk(part, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks whether the given work instruction is already attached to the given item.
	 */
	@Override
	public boolean isWorkInstructionExist(WorkOrderItemPK workOrderItemPK, WorkInstructionPK workInstructionPK) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).isWorkInstructionExist(workOrderItemPK, workInstructionPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sequence add, delete, update and finish all go straight to the DAO; add returns the saved
	 * sequence.
	 */
	@Override
	public WorkOrderWorkInstructionSequenceVO addWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO workOrderWorkInstructionSequence) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).addWorkOrderWorkInstructionSequence(workOrderWorkInstructionSequence);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO workOrderWorkInstructionSequence) throws InvokeException {
		try {
			new WorkOrderWorkInstructionDao(getBB2Account()).deleteWorkOrderWorkInstructionSequence(workOrderWorkInstructionSequence);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO workOrderWorkInstructionSequence) throws InvokeException {
		try {
			new WorkOrderWorkInstructionDao(getBB2Account()).updateWorkOrderWorkInstructionSequence(workOrderWorkInstructionSequence);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * seqFinished is passed through, so the same call can set a sequence finished or unfinished.
	 */
	@Override
	public void finishWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequencePK workOrderWorkInstructionSequencePK, boolean seqFinished) throws InvokeException {
		try {
			new WorkOrderWorkInstructionDao(getBB2Account()).finishWorkOrderWorkInstructionSequence(workOrderWorkInstructionSequencePK, seqFinished);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderWorkInstructionSequenceVO getWorkOrderWorkInstructionSequenceByPk(WorkOrderWorkInstructionSequencePK workOrderWorkInstructionSequencePK) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).getWorkOrderWorkInstructionSequenceByPk(workOrderWorkInstructionSequencePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<WorkOrderWorkInstructionSequenceVO> findWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK workOrderWorkInstructionPK) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).findWorkOrderWorkInstructionSequences(workOrderWorkInstructionPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count partner of findWorkOrderWorkInstructionSequences for the same key.
	 */
	@Override
	public int getWorkOrderWorkInstructionSequencesCount(WorkOrderWorkInstructionPK workOrderWorkInstructionPK) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).getWorkOrderWorkInstructionSequencesCount(workOrderWorkInstructionPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isWorkOrderWorkInstructionSequencesFinished(WorkOrderWorkInstructionSequencePK workOrderWorkInstructionSequencePK) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).isWorkOrderWorkInstructionSequencesFinished(workOrderWorkInstructionSequencePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Saves the whole list of sequence start date agents in one DAO call.
	 */
	@Override
	public void saveWoItemSeqStartDate(ArrayList<WorkOrderWorkInstructionSequenceDateAgent> workOrderItemSeqDates) throws InvokeException {
		try {
			new WorkOrderWorkInstructionDao(getBB2Account()).saveWoItemSeqStartDate(workOrderItemSeqDates);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String getWOWISeqDescription(WorkOrderWorkInstructionSequencePK id) throws InvokeException {
		try {
			return new WorkOrderWorkInstructionDao(getBB2Account()).getWOWISeqDescription(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Receiver rows for a work order number pattern, read from WareHouseReceiverDao rather than
	 * the work order DAO.
	 */
	@Override
	public Collection<WorkOrderReceiverVO> getWOReceiverItemListResultsOfWorkOrder(String woNumberLike) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getWOReceiverItemListResultsOfWorkOrder(woNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RefdocVO addRefdocTwo(WorkOrderItemPK workOrderItemPK, String orderNumber, String itemNumber, BigDecimal refdocQty) throws InvokeException {
		try {
			// In the "Two" form the work order item occupies the first pair of the key and the
			// other order the second. For work order W1 item 1 and order P9 item 2 the key is (W1,
			// 1, P9, 2); addRefdocOne builds (P9, 2, W1, 1).
			BB2RefdocPK pk = new BB2RefdocPK(workOrderItemPK.getWorkOrderNumber(), workOrderItemPK.getWorkOrderItemNumber(), orderNumber, itemNumber);
			return (RefdocVO) new AddRefdocExecuter(pk, refdocQty, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RefdocVO updateRefdocTwo(RefdocVO refdocVO) throws InvokeException {
		try {
			// The value object is turned into a persistence object first, because the executer
			// works on Refdoc; the two nulls and the true flag are the fixed arguments for the
			// "Two" form, and updateRefdocOne passes false instead.
			Refdoc po = (Refdoc) PVFactory.getInstance().getPO(refdocVO);
			return (RefdocVO) new UpdateRefdocExecuter(po, null, null, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteRefdocTwo(BB2RefdocPK refdocPK) throws InvokeException {
		try {
			RefDocDao dao = new RefDocDao(getBB2Account());
			Refdoc po = dao.getRefdocPoByPk(refdocPK);
			// A key with no matching record is ignored rather than reported, so deleting twice
			// does not fail.
			if (po != null) dao.deleteRefdocPo(po);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RefdocVO addRefdocOne(WorkOrderItemPK workOrderItemPK, String orderNumber, String itemNumber, BigDecimal refdocQty) throws InvokeException {
		try {
			// Reverses the key order of addRefdocTwo: the other order fills the first pair and the
			// work order item the second.
			BB2RefdocPK pk = new BB2RefdocPK(orderNumber, itemNumber, workOrderItemPK.getWorkOrderNumber(), workOrderItemPK.getWorkOrderItemNumber());
			return (RefdocVO) new AddRefdocExecuter(pk, refdocQty, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RefdocVO updateRefdocOne(RefdocVO refdocVO) throws InvokeException {
		try {
			// Same conversion as updateRefdocTwo, but with false as the executer's flag.
			Refdoc po = (Refdoc) PVFactory.getInstance().getPO(refdocVO);
			return (RefdocVO) new UpdateRefdocExecuter(po, null, null, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same body as deleteRefdocTwo; only the key the caller builds decides which record goes.
	 */
	@Override
	public void deleteRefdocOne(BB2RefdocPK refdocPK) throws InvokeException {
		try {
			RefDocDao dao = new RefDocDao(getBB2Account());
			Refdoc po = dao.getRefdocPoByPk(refdocPK);
			if (po != null) dao.deleteRefdocPo(po);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Boilerplate add, update, delete and lookups all go straight to OrderBoilerplateDao; add and
	 * update return the saved value.
	 */
	@Override
	public WorkOrderBoilerplateVO addWorkOrderBP(WorkOrderBoilerplateVO workOrderBoilerplateVO) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).addWorkOrderBP(workOrderBoilerplateVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderBoilerplateVO updateWorkOrderBP(WorkOrderBoilerplateVO workOrderBoilerplateVO) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).updateWorkOrderBP(workOrderBoilerplateVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteWorkOrderBP(String boilerplatePK) throws InvokeException {
		try {
			new OrderBoilerplateDao(getBB2Account()).deleteWorkOrderBP(boilerplatePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllWorkOrderBPCount() throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).getAllWorkOrderBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All boilerplates, paged; getAllWorkOrderBPCount gives the total.
	 */
	@Override
	public Collection<WorkOrderBoilerplateVO> findAllWorkOrderBP(int pageIndex, int pageSize) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).findAllWorkOrderBP(pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderBPCountByBPId(String boilerplateId) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).getWorkOrderBPCountByBPId(boilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Boilerplates for one boilerplate id, paged; getWorkOrderBPCountByBPId gives the total.
	 */
	@Override
	public Collection<WorkOrderBoilerplateVO> findWorkOrderBPByBPId(String boilerplateId, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).findWorkOrderBPByBPId(boilerplateId, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderBoilerplateVO getWorkOrderBPByPk(String boilerplatePK) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).getWorkOrderBPByPk(boilerplatePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isWorkOrderBoilerplateExist(String workOrderBoilerplateBoilerplatePK) throws InvokeException {
		try {
			return new OrderBoilerplateDao(getBB2Account()).isWorkOrderBoilerplateExist(workOrderBoilerplateBoilerplatePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Issued detail rows narrowed by item key, part and description; the method below returns
	 * their count and the one after it their totals.
	 */
	@Override
	public Collection<PartIssuedVO> findWorkOrderIssuedDetail(WorkOrderItemPK pk, BB2Part part, String description, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderIssuedDetail(pk, part, description, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a count, from the DAO's getWorkOrderIssuedDetailCount, for the same three filters as
	 * findWorkOrderIssuedDetail.
	 */
	@Override
	public int getWorkOrderIssuedDetail(WorkOrderItemPK pk, BB2Part part, String description) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderIssuedDetailCount(pk, part, description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PartIssueTotalResult getWorkOrderIssuedDetailTotal(WorkOrderItemPK pk, BB2Part part, String description) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderIssuedDetailTotal(pk, part, description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Work instruction set ids for one part, read from WorkInstructionDao.
	 */
	@Override
	public Collection<String> getWISetIDs(BB2Part part) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWISetIDs(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RefdocVO> getSubOrders(String orderNumber, String orderItemNumber) throws InvokeException {
		try {
			// Reads the "One" side of the reference document records for the order and item, then
			// converts the persistence objects to value objects through PVFactory; getParentOrder
			// does the same on the "Two" side.
			return PVFactory.getInstance().getVOList(new RefDocDao(getBB2Account()).getRefDocOnes(orderNumber, orderItemNumber));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RefdocVO> getParentOrder(String orderNumber, String orderItemNumber) throws InvokeException {
		try {
			return PVFactory.getInstance().getVOList(new RefDocDao(getBB2Account()).getRefDocTwos(orderNumber, orderItemNumber));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isOrderHaveSubOrders(String orderNumber, String orderItemNumber) throws InvokeException {
		try {
			// Fetches the full list and tests it for emptiness, so the result is true when at
			// least one record exists; isOrderHaveParentOrder does the same on the "Two" side.
			return !new RefDocDao(getBB2Account()).getRefDocOnes(orderNumber, orderItemNumber).isEmpty();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isOrderHaveParentOrder(String orderNumber, String orderItemNumber) throws InvokeException {
		try {
			return !new RefDocDao(getBB2Account()).getRefDocTwos(orderNumber, orderItemNumber).isEmpty();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds the master work order tree for a bill, an item key and an order quantity, with
	 * excludeSubOrder and status passed through.
	 */
	@Override
	public Collection<MasterWorkOrderTreeItemResult> getMasterWorkOrderTreeItem(BillPK billPK, WorkOrderItemPK workOrderItemPK, BigDecimal orderQuantity, boolean excludeSubOrder, String status) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getMasterWorkOrderTreeItem(billPK, workOrderItemPK, orderQuantity, excludeSubOrder, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The agents arrive grouped by String key in a HashMap of HashSets, so neither the groups nor
	 * the agents within a group carry any iteration order, and an agent equal to another in the
	 * same set appears once.
	 */
	@Override
	public Collection<WorkOrderItemListResult> addWorkOrderFromMasterWorkOrder(Date requiredDate, WorkOrderItemPK workOrderItemPK, HashMap<String,HashSet<WorkOrderItemAgent>> agentsByWO) throws InvokeException {
		try {
			return (Collection<WorkOrderItemListResult>) new AddMultipleWorkOrderFromMasterWorkOrderExecuter(requiredDate, workOrderItemPK, agentsByWO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Over-issue rows with unclosedOnly, a required date window and five text filters;
	 * getOverIssueItemListCount takes the same eight filters.
	 */
	@Override
	public Collection<WorkOrderOverIssueListResult> findOverIssueItemList(boolean unclosedOnly, Date requiredDateStart, Date requiredDateEnd, String woNumberLike, String partNumberLike, String vendor, String buyerLike, String plannerLike, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findOverIssueItemList(unclosedOnly, requiredDateStart, requiredDateEnd, woNumberLike, partNumberLike, vendor, buyerLike, plannerLike, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOverIssueItemListCount(boolean unclosedOnly, Date requiredDateStart, Date requiredDateEnd, String woNumberLike, String partNumberLike, String vendor, String buyerLike, String plannerLike) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getOverIssueItemListCount(unclosedOnly, requiredDateStart, requiredDateEnd, woNumberLike, partNumberLike, vendor, buyerLike, plannerLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the can-assemble executer from the warehouse package with the given agent; the
	 * Collection cast checks only the container type.
	 */
	@Override
	public Collection<WorkOrderItemCanAssyResult> getWorkOrderItemCanAssyResults(WorkOrderItemCanAssyAgent agent) throws InvokeException {
		try {
			return (Collection<WorkOrderItemCanAssyResult>) new ListWorkOrderItemCanAssyExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part keys that can be assembled for the agent, read from WareHouseReceiverDao like the two
	 * BOM methods below.
	 */
	@Override
	public Collection<PartPK> getPartCanAssy(BOMCanAssyAgent bomCanAssyAgent) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getPartCanAssy(bomCanAssyAgent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BOMCanAssyListResult getBOMCanAssyListResult(PartPK partPK) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getBOMCanAssyListResult(partPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch form of getBOMCanAssyListResult: one DAO call for the whole list of part keys.
	 */
	@Override
	public Collection<BOMCanAssyListResult> getBOMCanAssyListResults(ArrayList<PartPK> partPKs) throws InvokeException {
		try {
			return new WareHouseReceiverDao(getBB2Account()).getBOMCanAssyListResults(partPKs);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-time delivery queries pass a null filter and the fixed value "WorkOrder" to
	 * InfoCenterDao, so all four methods here ask for work order data; delayDays and beforeDays
	 * pass through unchanged.
	 */
	@Override
	public Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeliveryRateByVendorId(String vendorId, Date from, Date to, int delayDays, int beforeDays, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).findVendorOnTimeDeleveryRateByVendorId(vendorId, from, to, null, delayDays, beforeDays, "WorkOrder", firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getVendorOnTimeDeliveryRateCountByVendorId(String vendorId, Date from, Date to, int delayDays, int beforeDays) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeleveryRateCountByVendorId(vendorId, from, to, null, delayDays, beforeDays, "WorkOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String vendorId, Date from, Date to, int delayDays, int beforeDays) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getVendorOnTimeDeliveryRate(vendorId, from, to, null, delayDays, beforeDays, "WorkOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's map of the last twelve months of rates for the vendor, keyed by Date, with
	 * the same null and "WorkOrder" arguments.
	 */
	@Override
	public Map<Date,OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String vendorId) throws InvokeException {
		try {
			return new InfoCenterDao(getBB2Account()).getLast12MonthOntimeDeliveryRate(vendorId, null, "WorkOrder");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items for one vendor in a required date window, paged; the count below takes the same three
	 * filters.
	 */
	@Override
	public Collection<WorkOrderItemListResult> findWorkOrderItemByVendorId(String vendorId, Date dateRequiredStart, Date dateRequiredEnd, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderItemByVendorId(vendorId, dateRequiredStart, dateRequiredEnd, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getWorkOrderItemByVendorIdCount(String vendorId, Date dateRequiredStart, Date dateRequiredEnd) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderItemByVendorIdCount(vendorId, dateRequiredStart, dateRequiredEnd);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Forwards to the DAO's isRequiredExpired with the instruction key, start date and required
	 * date.
	 */
	@Override
	public boolean isRequiredDateExpired(WorkInstructionPK pk, Date startDate, Date requiredDate) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).isRequiredExpired(pk, startDate, requiredDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Uploads or replaces a work order document over FTP through an executer and returns the
	 * document list it reports.
	 */
	@Override
	public Collection<WorkOrderDocumentVO> uploadOrUpdateFTPWODoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<WorkOrderDocumentVO>) new FTPWoDocUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer's result is cast to byte[], so a non-array result fails with a
	 * ClassCastException that is not wrapped.
	 */
	@Override
	public byte[] downloadFTPWODoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (byte[]) new FTPWoDocDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the document named by the agent through the FTP executer; nothing is returned.
	 */
	@Override
	public void deleteFTPWODoc(MiscDocAgent agent) throws InvokeException {
		try {
			new FTPWoDocDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Document records for one work order number from the DAO; getWorkOrderDocumentByID loads one
	 * by its Long control number.
	 */
	@Override
	public Collection<WorkOrderDocumentVO> findWorkOrderDocumentInfo(String woNumber) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderDocumentInfo(woNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public WorkOrderDocumentVO getWorkOrderDocumentByID(Long controlNumber) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkOrderDocByID(controlNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval runs the reason-taking ApprovalOrderApprovalExecuter overload and discards whatever
	 * it returns.
	 */
	@Override
	public void approveOrderChangeByID(Long applyID, String reason) throws InvokeException {
		try {
			new ApprovalOrderApprovalExecuter(applyID, reason, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cancelling runs RejectOrderApprovalExecuter with the reason and the flag true.
	 */
	@Override
	public void cancelOrderChangeByID(Long applyID, String reason) throws InvokeException {
		try {
			new RejectOrderApprovalExecuter(applyID, reason, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the request directly through OrderApprovalDao, without the executers that approve
	 * and cancel use.
	 */
	@Override
	public void deleteOrderChangeByID(Long applyID) throws InvokeException {
		try {
			new OrderApprovalDao(getBB2Account()).deleteOrderApproval(applyID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Requests matching the example value object, paged.
	 */
	@Override
	public Collection<OrderApprovalVO> findOrderApprovalByVO(OrderApprovalVO orderApprovalVO, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new OrderApprovalDao(getBB2Account()).findOrderApprovalByVO(orderApprovalVO, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public OrderApprovalVO getOrderApprovalByOrder(String orderNumber) throws InvokeException {
		try {
			OrderApproval po = new OrderApprovalDao(getBB2Account()).getWaringOrderApprovalPO(orderNumber);
			// Returns null when the DAO finds no record for the order; otherwise PVFactory
			// converts the persistence object to an OrderApprovalVO.
			return po == null ? null : (OrderApprovalVO) PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Issue statistics narrowed by a date window, two patterns, vendor and status; the count below
	 * takes the same six filters.
	 */
	@Override
	public Collection<WorkOrderIssueStatisticsResult> findWorkOrderIssueStatisticsResults(Date dateStart, Date dateEnd, String woNumberLike, String partNumberLike, String vendorId, String status, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkOrderIssueStatisticsResults(dateStart, dateEnd, woNumberLike, partNumberLike, vendorId, status, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getdWorkOrderIssueStatisticsResultsCount(Date dateStart, Date dateEnd, String woNumberLike, String partNumberLike, String vendorId, String status) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getdWorkOrderIssueStatisticsResultsCount(dateStart, dateEnd, woNumberLike, partNumberLike, vendorId, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part use types: add and update go through executers, while lookup, delete and searches call
	 * WorkOrderDao directly.
	 */
	@Override
	public PartUseTypeVO findPartUseTypeByPK(String useTypeId) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findPartUseTypeByPK(useTypeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PartUseTypeVO updatePartUseType(PartUseTypeVO partUseType) throws InvokeException {
		try {
			return (PartUseTypeVO) new UpdatePartUseTypeExecuter(partUseType, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PartUseTypeVO addPartUseType(PartUseTypeVO partUseType) throws InvokeException {
		try {
			return (PartUseTypeVO) new AddPartUseTypeExecuter(partUseType, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deletePartUseType(PartUseTypeVO partUseType) throws InvokeException {
		try {
			new WorkOrderDao(getBB2Account()).deletePartUseType(partUseType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Use types narrowed by id, part number, buyer and statistics status, paged;
	 * findPartUseTypeCount takes the same four filters.
	 */
	@Override
	public Collection<PartUseTypeVO> findPartUseType(String useTypeId, String partNumber, String buyerEmployeeId, String statisticsStatus, int pageIndex, int pageSize) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findPartUseType(useTypeId, partNumber, buyerEmployeeId, statisticsStatus, pageIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int findPartUseTypeCount(String useTypeId, String partNumber, String buyerEmployeeId, String statisticsStatus) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findPartUseTypeCount(useTypeId, partNumber, buyerEmployeeId, statisticsStatus);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PartUseTypeVO> findAllPartUseType() throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findAllPartUseType();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds the purchase and work order status result for an order date window and vendor through
	 * an executer.
	 */
	@Override
	public POAndWOStatusResult findPOAndWOStatus(Date fromOrderDate, Date toOrderDate, String vendorId) throws InvokeException {
		try {
			return (POAndWOStatusResult) new FindPOAndWOStatusExecuter(fromOrderDate, toOrderDate, vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether the part appears in any use type.
	 */
	@Override
	public boolean isExistPartInUseType(PartPK partPK) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).isExistPartInUseType(partPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
