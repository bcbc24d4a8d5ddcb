/*
 * Client-side proxy for the work order module. Most methods pack their arguments into an Object
 * array in declared parameter order, then pass it to a helper inherited from
 * AbstractServerActionManager: invoke, getObject, addObject, updateObject, deleteObject, the find
 * and count helpers, or isObjectExistent. They then cast the returned Object to the WorkOrderBox
 * return type. No remote operation name appears in any call, so argument order and count are the
 * only per-call data given here. Callers share one instance through getInstance, and paged lists
 * take firstIndex and maxLength beside a count method taking the same filters.
 */
package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.BB2DoubleCost;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2RefdocPK;
import com.obriren.bb2.common.BOMCanAssyAgent;
import com.obriren.bb2.common.BOMCanAssyListResult;
import com.obriren.bb2.common.BillPK;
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
import com.obriren.bb2.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Manage all server side actions  for Work Order Action
 *
 */
public class WorkOrderServerActionManager extends AbstractServerActionManager implements WorkOrderBox
{
	/**
	 * Holds the shared instance in a nested class, so it is built only when getInstance first
	 * reads the field. The JVM runs a class's static initializer once, so all callers see the same
	 * object.
	 */
	static class WorkOrderServerActionManagerHolder
	{
		/**
		 * Created during the holder's class initialization. If the constructor throws, the holder
		 * class fails to initialize, and later getInstance calls fail with NoClassDefFoundError
		 * instead of retrying.
		 */
		static WorkOrderServerActionManager instance = new WorkOrderServerActionManager();
	}

	/**
	 * Get the instance of WorkOrderServerActionManager.
	 *
	 * @return instance
	 */
	public static WorkOrderServerActionManager getInstance()
	{
		// Reading this field is what triggers the holder's initialization. No lock is written
		// here, because the JVM already serializes class initialization.
		return WorkOrderServerActionManagerHolder.instance;
	}

	/**
	 * @see AbstractServerActionManager#getModuleName()
	 */
	protected String getModuleName()
	{
		// Overrides the base class hook. The value never varies, so the base class gets the same
		// module name on every call.
		return "WorkOrderAccess";
	}

	/**
	 * @see WorkOrderBox#findOpenWorkOrderListResultsByWoNumber(String, int, int)
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderListResultsByWoNumber(String woNumber, int firstIndex,
		int maxLength) throws ServerActionException
	{
		// firstIndex and maxLength are autoboxed to Integer inside the array, and no types array
		// is given. Neither bound is range-checked here; a negative firstIndex is sent as is.
		return (Collection<WorkOrderItemListResult>)invoke(new Object[]{woNumber, firstIndex, maxLength});
	}

	/**
	 * @see WorkOrderBox#getOpenWorkOrderListResultsByWoNumberCount(String)
	 */
	public int getOpenWorkOrderListResultsByWoNumberCount(String woNumber) throws ServerActionException
	{
		// The cast result is unboxed to int, so a null reply raises NullPointerException here
		// rather than reading as zero. A reply of Integer 12, for example, returns 12.
		return (Integer)invoke(new Object[]{woNumber});
	}

	/**
	 * @see WorkOrderBox#findWorkOrderListResultsByWoNumber(String, int, int)
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderListResultsByWoNumber(String woNumber, int firstIndex,
		int maxLength) throws ServerActionException
	{
		// The cast is checked only as far as Collection. Element types are not verified, so a
		// wrong element surfaces as a ClassCastException where the caller reads it.
		return (Collection<WorkOrderItemListResult>)findObjectsWithRestriction(woNumber, firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderListResultsCountByWoNumber(String)
	 */
	public int getWorkOrderListResultsCountByWoNumber(String woNumber) throws ServerActionException
	{
		// Count partner of findWorkOrderListResultsByWoNumber. Pass the same woNumber so the total
		// matches the rows the paged list returns.
		return getObjectsCountByRestriction(woNumber);
	}

	/**
	 * @see WorkOrderBox#findWorkOrderListResultsByVendorId(String, int, int)
	 */
	public Collection<WorkOrderListResult> findWorkOrderListResultsByVendorId(String vendorId, int firstIndex,
		int maxLength) throws ServerActionException
	{
		// Same restriction pattern as the woNumber query, but keyed by vendorId. The page window
		// passes through unchanged.
		return (Collection<WorkOrderListResult>)findObjectsWithRestriction(vendorId, firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderListResultsCountByVendorId(String)
	 */
	public int getWorkOrderListResultsCountByVendorId(String vendorId) throws ServerActionException
	{
		// Pairs with findWorkOrderListResultsByVendorId and takes the same single vendorId filter,
		// without paging.
		return getObjectsCountByRestriction(vendorId);
	}

	/**
	 * @see WorkOrderBox#findOpenWorkOrderListResults(String, int, int)
	 */
	public Collection<WorkOrderListResult> findOpenWorkOrderListResults(String woNumber, int firstIndex, int maxLength)
		throws ServerActionException
	{
		// No cast is written here. The helper's reply is assigned straight to the declared
		// Collection return type.
		return findObjectsWithRestriction(woNumber, firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getOpenWorkOrderListResultsCount(String)
	 */
	public int getOpenWorkOrderListResultsCount(String woNumber) throws ServerActionException
	{
		// Count partner of findOpenWorkOrderListResults, with the same single woNumber filter.
		return getObjectsCountByRestriction(woNumber);
	}

	/**
	 * @see WorkOrderBox#findAllTopMasterWorkOrder(Date, Date, String, String, String, String, boolean, boolean,
	 * String, String)
	 */
	public Collection<WorkOrderItemListResult> findAllTopMasterWorkOrder(Date fromDate, Date toDate,
		String projectName, String workOrderNumber, String partNumber, String partType, boolean isShowCost,
		boolean isShowMainWO, String status, String dateType) throws ServerActionException
	{
		// Ten values and ten types, paired by position. A null fromDate or toDate has no runtime
		// class to read, and the two flags travel as Boolean objects while their declared types
		// are boolean.class, so the types cannot be read from the values. Keep both arrays aligned
		// when adding a filter.
		return (Collection<WorkOrderItemListResult>)invoke(new Object[]{fromDate, toDate, projectName,
			workOrderNumber, partNumber, partType, Boolean.valueOf(isShowCost), Boolean.valueOf(isShowMainWO), status,
			dateType}, new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class,
			boolean.class, boolean.class, String.class, String.class});
	}

	/**
	 * @see WorkOrderBox#findPOAndWOStatus(Date, Date, String)
	 */
	public POAndWOStatusResult findPOAndWOStatus(Date fromDate, Date toDate, String project)
		throws ServerActionException
	{
		// Three values, three types. A null Date gives no class to read, so the types array states
		// Date for both date positions.
		return (POAndWOStatusResult)invoke(new Object[]{fromDate, toDate, project}, new Class[]{Date.class, Date.class, String.class});
	}

	/**
	 * @see WorkOrderBox#isWorkOrderExist(String)
	 */
	public boolean isWorkOrderExist(String woNumber) throws ServerActionException
	{
		// The Boolean reply is unboxed, so a null reply throws NullPointerException rather than
		// reading as false.
		return (Boolean)invoke(new Object[]{woNumber});
	}

	public String getWorkOrderVendorIDByWo(String id) throws InvokeException {
		return null;
	}

	/**
	 * @see WorkOrderBox#getWorkOrderByWo(String)
	 */
	public WorkOrderVO getWorkOrderByWo(String orderNumber) throws ServerActionException
	{
		// Looks up by a single order-number key through getObject. A reply of another type throws
		// ClassCastException at this cast, while a null reply is returned as null.
		return (WorkOrderVO)getObject(orderNumber);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderWithOrderApplyByWo(Long)
	 */
	public WorkOrderVO getWorkOrderWithOrderApplyByWo(Long applyID) throws ServerActionException
	{
		// Same getObject path as getWorkOrderByWo, but the key is a Long applyID instead of an
		// order-number string. A null applyID is passed on unchanged.
		return (WorkOrderVO)getObject(applyID);
	}

	/**
	 * @see WorkOrderBox#setWorkOrderItemReferenceDocOne(WorkOrderItemPK, String)
	 */
	public void setWorkOrderItemReferenceDocOne(WorkOrderItemPK workOrderItemPK, String referenceDoc)
		throws ServerActionException
	{
		// Order is fixed: the item key first, then the reference document text. Nothing is
		// validated locally, so a null referenceDoc goes out as null.
		invoke(new Object[]{workOrderItemPK, referenceDoc});
	}


	/**
	 * @see WorkOrderBox#setWorkOrderItemReferenceDocTwo(WorkOrderItemPK, String)
	 */
	public void setWorkOrderItemReferenceDocTwo(WorkOrderItemPK workOrderItemPK, String referenceDoc)
		throws ServerActionException
	{
		// Same argument types and order as the One variant, so the arguments alone never tell the
		// two reference-document slots apart; only the method called does.
		invoke(new Object[]{workOrderItemPK, referenceDoc});
	}


	/**
	 * @see WorkOrderBox#clearWorkOrderItemReferenceDocOne(String)
	 */
	public void clearWorkOrderItemReferenceDocOne(String referenceDoc) throws ServerActionException
	{
		// Sends only the reference document text; no item key narrows the call.
		invoke(new Object[]{referenceDoc});
	}


	/**
	 * @see WorkOrderBox#clearWorkOrderItemReferenceDocTwo(String)
	 */
	public void clearWorkOrderItemReferenceDocTwo(String referenceDoc) throws ServerActionException
	{
		// Mirror of clearWorkOrderItemReferenceDocOne, with the same single text argument.
		invoke(new Object[]{referenceDoc});
	}


	/**
	 * @see WorkOrderBox#addWorkOrder(String)
	 */
	public String addWorkOrder(String addressId) throws ServerActionException
	{
		// addObject receives only the address id, and its reply is cast to String. A null reply
		// stays null.
		return (String)addObject(addressId);
	}

	/**
	 * @see WorkOrderBox#updateWorkOrder(WorkOrderVO)
	 */
	public String updateWorkOrder(WorkOrderVO workOrder) throws ServerActionException
	{
		// updateObject's reply is cast to String, so any other reply type throws
		// ClassCastException at this line.
		return (String)updateObject(workOrder);
	}


	/**
	 * @see WorkOrderBox#approveWorkOrder(WorkOrderVO)
	 */
	public WorkOrderVO approveWorkOrder(WorkOrderVO workOrder) throws ServerActionException
	{
		// Goes through invoke rather than updateObject, and expects a WorkOrderVO back instead of
		// a String.
		return (WorkOrderVO)invoke(new Object[]{workOrder});
	}

	/**
	 * @see WorkOrderBox#deleteWorkOrder(WorkOrderVO)
	 */
	public void deleteWorkOrder(WorkOrderVO workOrder) throws ServerActionException
	{
		// The whole VO is handed to deleteObject, not just its key.
		deleteObject(workOrder);
	}


	/**
	 * @see WorkOrderBox#setupWorkOrderItem(WorkOrderItemPK, ArrayList)
	 */
	public WorkOrderItemPK setupWorkOrderItem(WorkOrderItemPK workOrderItemPK, ArrayList items)
		throws ServerActionException
	{
		// The server casts each element to WorkOrderItemSetupItemAgent; nothing checks that here.
		return (WorkOrderItemPK)invoke(new Object[]{workOrderItemPK, items});
	}

	/**
	 * @see WorkOrderBox#initWorkOrderItemForPart(String, String, PartPK, BigDecimal)
	 */
	public WorkOrderItemVO initWorkOrderItemForPart(String woNumber, String itemNum, PartPK partPk,
		BigDecimal qty) throws ServerActionException
	{
		// partPk and qty are placed in the array unchecked, so either may be null when sent.
		Object[] objs = new Object[]{woNumber, itemNum, partPk, qty};
		// Argument order woNumber, itemNum, partPk, qty must match the remote method; the types are
		// given, as a null qty (the BOM picker's top row) would be typed as a String.
		return (WorkOrderItemVO)invoke(objs, new Class[]{String.class, String.class, PartPK.class, BigDecimal.class});
	}

	/**
	 * @see WorkOrderBox#initWorkOrderItemForTool(String, String, PartPK, BigDecimal)
	 */
	public WorkOrderItemVO initWorkOrderItemForTool(String woNumber, String itemNum, PartPK partPk,
		BigDecimal qty) throws ServerActionException
	{
		// Same four values as initWorkOrderItemForPart, sent without a types array.
		Object[] objs = new Object[]{woNumber, itemNum, partPk, qty};
		// Cast to WorkOrderItemVO; a null reply is returned as null.
		return (WorkOrderItemVO)invoke(objs);
	}


	/**
	 * @see WorkOrderBox#isWorkOrderItemExist(WorkOrderItemPK)
	 */
	public boolean isWorkOrderItemExist(WorkOrderItemPK workOrderItemPK) throws ServerActionException
	{
		// Unboxing the Boolean reply throws NullPointerException if the server sends null.
		return (Boolean)invoke(new Object[]{workOrderItemPK});
	}


	/**
	 * @see WorkOrderBox#getVendorForWorkOrder(String)
	 */
	public String getVendorForWorkOrder(String woNumber) throws ServerActionException
	{
		// The server's String is returned as is; no trimming or default value is applied here.
		return (String)invoke(new Object[]{woNumber});
	}

	/**
	 * @see WorkOrderBox#findWorkOrderItemListResultsByPartNumberLike(String, String, int, int)
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByPartNumberLike(
		String partNumberLike, String partType, int firstIndex, int maxLength) throws ServerActionException
	{
		// Two filters and the page window go to the helper in this order: partNumberLike,
		// partType, firstIndex, maxLength. The count partner takes only the first two.
		return (Collection<WorkOrderItemListResult>)findObjectsWithRestriction(partNumberLike, partType, firstIndex,
			maxLength);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderItemListResultsCountByPartNumberLike(String, String)
	 */
	public int getWorkOrderItemListResultsCountByPartNumberLike(String partNumberLike, String partType)
		throws ServerActionException
	{
		// Takes the same two filters as findWorkOrderItemListResultsByPartNumberLike, without
		// paging, so both describe the same filter.
		return getObjectsCountByRestriction(partNumberLike, partType);
	}

	/**
	 * @see WorkOrderBox#findOpenWorkOrderItemListResultsByPartPK(PartPK, int, int)
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResultsByPartPK(PartPK partPk, int firstIndex, int maxLength)
		throws ServerActionException
	{
		// Keyed by a PartPK object rather than a string. The key is sent as given, with no null
		// check.
		return (Collection<WorkOrderItemListResult>)findObjectsWithRestriction(partPk, firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getOpenWorkOrderItemListResultsByPartPkCount(PartPK)
	 */
	public int getOpenWorkOrderItemListResultsByPartPkCount(PartPK partPk) throws ServerActionException
	{
		// Count partner of the PartPK query above, with the same single key.
		return getObjectsCountByRestriction(partPk);
	}

	/**
	 * @see WorkOrderBox#findDueWorkOrderItemListResults(int, int)
	 */
	public Collection<WorkOrderItemListResult> findDueWorkOrderItemListResults(int firstIndex, int maxLength)
		throws ServerActionException
	{
		// No filter at all: findAllObjects gets only the page window.
		return (Collection<WorkOrderItemListResult>)findAllObjects(firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getDueWorkOrderItemListResultsCount()
	 */
	public int getDueWorkOrderItemListResultsCount() throws ServerActionException
	{
		// Takes no arguments, matching the unfiltered find above.
		return getAllCount();
	}

	/**
	 * @see WorkOrderBox#findOpenWorkOrderItemListResults(boolean, int, int)
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResults(
		boolean isOrderByDateRequiredAsc, int firstIndex, int maxLength) throws ServerActionException
	{
		// The flag is boxed explicitly and the two ints are autoboxed. With no types array, the
		// three values go out as Boolean, Integer and Integer objects.
		return (Collection<WorkOrderItemListResult>)invoke(new Object[]{
			Boolean.valueOf(isOrderByDateRequiredAsc), firstIndex, maxLength});
	}


	/**
	 * @see WorkOrderBox#findWOItemsCanIssue(String, boolean, Date, Date, boolean, int, int)
	 */
	public Collection<WorkOrderItemListResult> findWOItemsCanIssue(String partFrom, boolean isDueDateType,
		Date fromDate, Date toDate, boolean showAllIssued, int firstIndex, int maxLength) throws ServerActionException
	{
		// Seven values and seven types. The two boolean flags sit at positions 1 and 4 in both
		// arrays, and the page window closes both lists as int.class.
		return (Collection<WorkOrderItemListResult>)invoke(new Object[]{partFrom, Boolean.valueOf(isDueDateType), fromDate,
			toDate, Boolean.valueOf(showAllIssued), firstIndex, maxLength}, new Class[]{String.class, boolean.class,
			Date.class, Date.class, boolean.class, int.class, int.class});
	}


	/**
	 * @see WorkOrderBox#getWOItemsCanIssueCount(String, boolean, Date, Date, boolean)
	 */
	public int getWOItemsCanIssueCount(String partFrom, boolean isDueDateType, Date fromDate, Date toDate,
		boolean showAllIssued) throws ServerActionException
	{
		// Same five filters as findWOItemsCanIssue, in the same order and with the same types,
		// minus the paging pair. A null reply fails on unboxing.
		return (Integer)invoke(new Object[]{partFrom, Boolean.valueOf(isDueDateType), fromDate, toDate,
			Boolean.valueOf(showAllIssued)}, new Class[]{String.class, boolean.class, Date.class, Date.class,
			boolean.class});
	}


	/**
	 * @see WorkOrderBox#getOpenWorkOrderItemListResultsCount()
	 */
	public int getOpenWorkOrderItemListResultsCount() throws ServerActionException
	{
		// Uses the argument-free getAllCount, so the ordering flag used by the matching find plays
		// no part in the total.
		return getAllCount();
	}

	/**
	 * @see WorkOrderBox#findNotSetupWorkOrderItemListResults(String, int, int)
	 */
	public Collection<WorkOrderItemListResult> findNotSetupWorkOrderItemListResults(String woNumber, int firstIndex,
		int maxLength) throws ServerActionException
	{
		// Single-filter form. The overload below adds onlyApprovedWOItem between woNumber and the
		// page window.
		return (Collection<WorkOrderItemListResult>)findObjectsWithRestriction(woNumber, firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getNotSetupWorkOrderItemListResultsCount(String)
	 */
	public int getNotSetupWorkOrderItemListResultsCount(String woNumber) throws ServerActionException
	{
		// Count for the single-filter form. Use the two-argument count when the list was fetched
		// with onlyApprovedWOItem.
		return getObjectsCountByRestriction(woNumber);
	}

	/**
	 * @see WorkOrderBox#findNotSetupWorkOrderItemListResults(String, boolean, int, int)
	 */
	public Collection<WorkOrderItemListResult> findNotSetupWorkOrderItemListResults(
		String woNumber, boolean onlyApprovedWOItem, int firstIndex, int maxLength) throws ServerActionException
	{
		// The boolean is autoboxed as the second restriction value. Java picks the overload by
		// parameter list at compile time, so passing the flag selects this form.
		return (Collection<WorkOrderItemListResult>)findObjectsWithRestriction(woNumber,
			onlyApprovedWOItem, firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getNotSetupWorkOrderItemListResultsCount(String, boolean)
	 */
	public int getNotSetupWorkOrderItemListResultsCount(String woNumber, boolean onlyApprovedWOItem)
		throws ServerActionException
	{
		// Same woNumber and flag as the paged form, without paging.
		return getObjectsCountByRestriction(woNumber, onlyApprovedWOItem);
	}

	/**
	 * @see WorkOrderBox#findWorkOrderItemListResultsByDate(String, Date, Date, String, String, String, String[],
	 * String, String, String, String, String, String, boolean, int, int)
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String dateType, Date fromDate,
			Date toDate, String partNumberLike, String partType, String vendId, String[] status, String project,
			String originator, String relateDoc, String contact, String accountNumber, String companyUnitId,
			boolean isHold, int firstIndex, int maxLength) throws ServerActionException
	{
		// Sixteen values: thirteen filters, isHold, then the two paging ints. status is a String[]
		// placed whole at index 6, not spread into separate values.
		Object[] objs = new Object[]{ dateType, fromDate, toDate, partNumberLike, partType, vendId, status, project,
				originator, relateDoc, contact, accountNumber, companyUnitId, isHold,
			new Integer(firstIndex), new Integer(maxLength)};
		// Sixteen types matching the values by position: String[].class at index 6, boolean.class
		// for isHold at 13, and int.class for the paging pair at 14 and 15.
		Class[] classes = new Class[]{String.class, Date.class, Date.class, String.class, String.class, String.class,
				String[].class, String.class, String.class, String.class, String.class, String.class, String.class,
				boolean.class, int.class, int.class};
		// A difference in length or order between the two arrays is not caught here. Add any new
		// filter to both at the same index.
		return (Collection<WorkOrderItemListResult>)invoke(objs, classes);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderItemListResultsCountByDate(String, Date, Date, String, String, String,
	 * String[], String, String, String, String, String, String, boolean)
	 */
	public int getWorkOrderItemListResultsCountByDate(String dateType, Date fromDate, Date toDate,
		String partNumberLike, String partType, String vendId, String[] status,
		String project, String originator, String relateDoc, String contact, String accountNumber,
		String companyUnitId, boolean isHold) throws ServerActionException
	{
		// Fourteen values: the same thirteen filters and isHold as the find, without the page
		// window.
		Object[] objs = new Object[]{dateType, fromDate, toDate, partNumberLike, partType, vendId,
			status, project, originator, relateDoc, contact, accountNumber, companyUnitId, isHold};
		// Fourteen types, identical to the first fourteen entries of the find's types array.
		Class[] classes = new Class[]{String.class, Date.class, Date.class, String.class, String.class,
			String.class, String[].class, String.class, String.class, String.class, String.class, String.class,
				String.class, boolean.class};
		// A null reply fails on unboxing. A reply of 250 with pages of 50, for example, means five
		// pages from the find above.
		return (Integer)invoke(objs, classes);
	}


	/**
	 * @see WorkOrderBox#findWorkOrderListResults(String, String, String, int, int)
	 */
	public Collection<WorkOrderListResult> findWorkOrderListResults(String woNumber, String status, String vendorId,
		int firstIndex, int maxLength) throws ServerActionException
	{
		// Three filters, then the page window, through the restriction helper. Values are
		// positional, so the order woNumber, status, vendorId must be kept.
		return (Collection<WorkOrderListResult>)findObjectsWithRestriction(woNumber,
			status, vendorId, firstIndex, maxLength);
	}


	/**
	 * @see WorkOrderBox#getWorkOrderListResultsCount(String, String, String)
	 */
	public int getWorkOrderListResultsCount(String woNumber, String status, String vendorId) throws ServerActionException
	{
		// As in the find above, the given status is sent, so count and list
		// agree.
		Object[] params = new Object[]{woNumber, status, vendorId};
		// Goes through invoke rather than the count helper, and the Integer reply is unboxed, so a
		// null reply throws NullPointerException.
		return (Integer)invoke(params);
	}


	/**
	 * @see WorkOrderBox#findOpenWorkOrderByVendorId(String, int, int)
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderByVendorId(String vendorId, int firstIndex,
		int maxLength) throws ServerActionException
	{
		// No cast: the helper's reply is returned as the declared Collection type.
		return findObjectsWithRestriction(vendorId, firstIndex, maxLength);
	}


	/**
	 * @see WorkOrderBox#getOpenWorkOrderCountByVendorId(String)
	 */
	public int getOpenWorkOrderCountByVendorId(String vendorId) throws ServerActionException
	{
		// Takes the same single vendorId filter as the paged query above.
		return getObjectsCountByRestriction(vendorId);
	}


	/**
	 * @see WorkOrderBox#findAllWorkOrderCheckListResults(int, int)
	 */
	public Collection<WorkOrderCheckListResult> findAllWorkOrderCheckListResults(int firstIndex, int maxLength)
		throws ServerActionException
	{
		// Unfiltered page of check-list rows. The cast does not check element types.
		return (Collection<WorkOrderCheckListResult>)findAllObjects(firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getAllWorkOrderCheckListResultsCount()
	 */
	public int getAllWorkOrderCheckListResultsCount() throws ServerActionException
	{
		// Total for the unfiltered check-list page above.
		return getAllCount();
	}

	/**
	 * @see WorkOrderBox#findWorkOrderItemListResultsWithPartHold(int, int)
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsWithPartHold(int firstIndex, int maxLength)
		throws ServerActionException
	{
		// Takes only the page window. Which items count as on hold is not decided in this class.
		return (Collection<WorkOrderItemListResult>)findAllObjects(firstIndex, maxLength);
	}


	/**
	 * @see WorkOrderBox#getWorkOrderItemListResultsWithPartHoldCount()
	 */
	public int getWorkOrderItemListResultsWithPartHoldCount() throws ServerActionException
	{
		// Count partner for the part-hold page, with no filter.
		return getAllCount();
	}

	/**
	 * @see WorkOrderBox#addWorkOrderItemIssue(WorkOrderItemPK, BB2Part, BigDecimal)
	 */
	public WorkOrderItemPartDetailItemResult addWorkOrderItemIssue(
		WorkOrderItemPK workOrderItemPK, BB2Part part, BigDecimal quantity) throws ServerActionException
	{
		// Three values in order: item key, part, quantity. A null quantity is sent as null.
		Object[] params = new Object[]{workOrderItemPK, part, quantity};
		// The reply is cast to the part-detail row type; a null reply is returned as null.
		return (WorkOrderItemPartDetailItemResult)invoke(params);
	}


	/**
	 * @see WorkOrderBox#addWorkOrderItemIssue(WorkOrderItemPK, BigDecimal, BigDecimal, BigDecimal, String)
	 */
	public WorkOrderItemPartDetailItemResult addWorkOrderItemIssue(
		WorkOrderItemPK workOrderItemPK,
		BigDecimal qty,
		BigDecimal qtyIssued,
		BigDecimal cost,
		String description) throws ServerActionException
	{
		// Five values: key, qty, qtyIssued, cost, description. Three BigDecimals sit side by side,
		// so swapping qty and qtyIssued would compile unnoticed; keep the order.
		return (WorkOrderItemPartDetailItemResult)invoke(
			new Object[]{workOrderItemPK, qty, qtyIssued, cost, description});
	}


	/**
	 * @see WorkOrderBox#addWorkOrderItemIssue(WorkOrderItemPK, LinkedHashMap)
	 */
	public void addWorkOrderItemIssue(
		WorkOrderItemPK workOrderItemPK, LinkedHashMap<
		BB2Part, BigDecimal> map) throws ServerActionException
	{
		// The LinkedHashMap keeps the parts in the order they were put, and the map is sent as one
		// value. Nothing is returned to the caller.
		invoke(new Object[]{workOrderItemPK, map});
	}


	/**
	 * @see WorkOrderBox#updateWorkOrderItemIssue(WorkOrderItemPK, LinkedHashMap)
	 */
	public void updateWorkOrderItemIssue(WorkOrderItemPK workOrderItemPK, LinkedHashMap<
		BB2Part, BigDecimal> map) throws ServerActionException
	{
		// Same two-value shape as the map-based add; the parts map is sent whole.
		invoke(new Object[]{workOrderItemPK, map});
	}


	/**
	 * @see WorkOrderBox#updateWorkOrderItemIssue(WorkOrderItemIssueVO)
	 */
	public WorkOrderItemPartDetailItemResult updateWorkOrderItemIssue(WorkOrderItemIssueVO itemIssue)
		throws ServerActionException
	{
		// Goes through updateObject and expects a part-detail row back, not the VO it was given.
		return (WorkOrderItemPartDetailItemResult)updateObject(itemIssue);
	}

	/**
	 * @see WorkOrderBox#deleteWorkOrderItemIssue(WorkOrderItemIssueVO)
	 */
	public void deleteWorkOrderItemIssue(WorkOrderItemIssueVO itemIssue) throws ServerActionException
	{
		// Three delete overloads share this name. The compile-time type of the argument picks one,
		// and each hands its argument to deleteObject unchanged.
		deleteObject(itemIssue);
	}

	/**
	 * @see WorkOrderBox#deleteWorkOrderItemIssue(WorkOrderItemIssuePK)
	 */
	public void deleteWorkOrderItemIssue(WorkOrderItemIssuePK workOrderItemIssuePK)
		throws ServerActionException
	{
		// Key form of the delete, for when only the WorkOrderItemIssuePK is at hand.
		deleteObject(workOrderItemIssuePK);
	}

	/**
	 * @see WorkOrderBox#deleteWorkOrderItemIssue(IssuingItemResult)
	 */
	public void deleteWorkOrderItemIssue(IssuingItemResult item) throws ServerActionException
	{
		// List-row form: the IssuingItemResult itself is the value passed to deleteObject.
		deleteObject(item);
	}

	/**
	 * @see WorkOrderBox#deleteWorkOrderItemIssues(ArrayList)
	 */
	public void deleteWorkOrderItemIssues(ArrayList<WorkOrderItemIssuePK> delList) throws ServerActionException
	{
		// The whole list goes to deleteObject as a single value, not one call per key. An empty
		// list is sent as is.
		deleteObject(delList);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderItemIssueByPk(WorkOrderItemIssuePK)
	 */
	public WorkOrderItemIssueVO getWorkOrderItemIssueByPk(WorkOrderItemIssuePK workOrderItemIssuePK)
		throws ServerActionException
	{
		// Looks up by issue key through getObject and casts the reply to the issue VO.
		return (WorkOrderItemIssueVO)getObject(workOrderItemIssuePK);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderItemPartDetailItemResult(WorkOrderItemIssuePK)
	 */
	public WorkOrderItemPartDetailItemResult getWorkOrderItemPartDetailItemResult(
		WorkOrderItemIssuePK workOrderItemIssuePK) throws ServerActionException
	{
		// Same key as getWorkOrderItemIssueByPk, but the reply is cast to the detail row type. A
		// reply of another type throws ClassCastException.
		return (WorkOrderItemPartDetailItemResult)getObject(workOrderItemIssuePK);
	}

	/**
	 * @see WorkOrderBox#findOpenAndIssuedWorkOrderItemIssues(String, String, BB2Part)
	 */
	public Collection<WorkOrderItemIssueVO> findOpenAndIssuedWorkOrderItemIssues(
		String woNumber, String itemNumber, BB2Part part) throws ServerActionException
	{
		// Three values: woNumber, itemNumber, part. No types array is given.
		return (Collection<WorkOrderItemIssueVO>)invoke(new Object[]{woNumber, itemNumber, part});

	}


	/**
	 * @see WorkOrderBox#findWorkOrderItemIssues(WorkOrderItemPK)
	 */
	public Collection<WorkOrderItemIssueVO> findWorkOrderItemIssues(WorkOrderItemPK workOrderItemPK)
		throws ServerActionException
	{
		// The item key alone goes to the restriction helper, with no page window.
		return (Collection<WorkOrderItemIssueVO>)findObjectsWithRestriction(workOrderItemPK);
	}

	/**
	 * @see WorkOrderBox#findWorkOrderItemWithWipIssues(WorkOrderItemPK, Date, Date)
	 */
	public Collection<WorkOrderItemIssueVO> findWorkOrderItemWithWipIssues(
		WorkOrderItemPK workOrderItemPK, Date fromDate, Date endDate) throws ServerActionException
	{
		// Three values; either date may be null.
		Object[] objs = new Object[]{workOrderItemPK, fromDate, endDate};
		// WorkOrderItemPK, Date, Date by position. A null date gives no runtime class to read, so
		// these types carry that information.
		Class[] classes = new Class[]{WorkOrderItemPK.class, Date.class, Date.class};
		// Cast only to Collection; element types are not checked here.
		return (Collection<WorkOrderItemIssueVO>)invoke(objs, classes);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderItemIssuesCount(WorkOrderItemPK)
	 */
	public int getWorkOrderItemIssuesCount(WorkOrderItemPK workOrderItemPK) throws ServerActionException
	{
		// Counts issues under one item key, with no date range, unlike the WIP query above.
		return getObjectsCountByRestriction(workOrderItemPK);
	}

	/**
	 * @see WorkOrderBox#getNextWorkOrderItemIssueItemNumber(WorkOrderItemPK)
	 */
	public Short getNextWorkOrderItemIssueItemNumber(WorkOrderItemPK workOrderItemPK) throws ServerActionException
	{
		// The return type is the boxed Short, so a null reply reaches the caller as null instead
		// of throwing on unboxing.
		return (Short)getObject(workOrderItemPK);
	}

	/**
	 * @see WorkOrderBox#setWorkOrderItemIssueReferenceDocOne(WorkOrderItemIssuePK, String)
	 */
	public void setWorkOrderItemIssueReferenceDocOne(WorkOrderItemIssuePK workOrderItemIssuePK, String referenceDoc)
		throws ServerActionException
	{
		// The issue key goes first, then the document text.
		invoke(new Object[]{workOrderItemIssuePK, referenceDoc});
	}

	/**
	 * @see WorkOrderBox#clearWorkOrderItemIssueReferenceDocOne(String)
	 */
	public void clearWorkOrderItemIssueReferenceDocOne(String referenceDoc) throws ServerActionException
	{
		// Only the text is sent; no issue key limits the call.
		invoke(new Object[]{referenceDoc});
	}

	/**
	 * @see WorkOrderBox#addWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO)
	 */
	public WorkOrderItemTimeDetailVO addWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO timeDetail)
		throws ServerActionException
	{
		// addObject with the time detail; the reply is cast back to the same VO type.
		return (WorkOrderItemTimeDetailVO)addObject(timeDetail);
	}


	/**
	 * @see WorkOrderBox#addEmployeeLabor(EmployeeLaborAgent)
	 */
	public Long addEmployeeLabor(EmployeeLaborAgent agent) throws ServerActionException
	{
		// The Long reply is returned boxed, so a null reply passes through.
		return (Long)invoke(new Object[]{agent});
	}


	/**
	 * @see WorkOrderBox#updateWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO)
	 */
	public WorkOrderItemTimeDetailVO updateWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO timeDetail)
		throws ServerActionException
	{
		// updateObject, with the reply cast back to the time-detail VO.
		return (WorkOrderItemTimeDetailVO)updateObject(timeDetail);
	}


	/**
	 * @see WorkOrderBox#getWorkOrderItemTimeDetailByPk(Long)
	 */
	public WorkOrderItemTimeDetailVO getWorkOrderItemTimeDetailByPk(Long id)
		throws ServerActionException
	{
		// Looks up by a Long id; a null id is sent unchanged.
		return (WorkOrderItemTimeDetailVO)getObject(id);
	}


	/**
	 * @see WorkOrderBox#deleteWorkOrderItemTimeDetail(Long)
	 */
	public void deleteWorkOrderItemTimeDetail(Long id) throws ServerActionException
	{
		// Deletes by Long id through deleteObject, rather than by VO.
		deleteObject(id);
	}


	/**
	 * @see WorkOrderBox#getWorkOrderItemTimeDetailsCount(WorkOrderItemPK)
	 */
	public int getWorkOrderItemTimeDetailsCount(WorkOrderItemPK workOrderItemPK) throws ServerActionException
	{
		// Arguments match getWorkOrderItemIssuesCount's exactly; the two differ only in the method
		// called.
		return getObjectsCountByRestriction(workOrderItemPK);
	}

	/**
	 * @see WorkOrderBox#findWorkOrderTimeCards(WorkOrderItemPK)
	 */
	public Collection<WorkOrderTimeCardVO> findWorkOrderTimeCards(WorkOrderItemPK workOrderItemPK)
			throws ServerActionException
	{
		// Uses getObject rather than a find helper and casts the single reply to a Collection. A
		// reply that is not a Collection throws ClassCastException.
		return (Collection<WorkOrderTimeCardVO>)getObject(workOrderItemPK);
	}

	/**
	 * @see WorkOrderBox#addWorkOrderApproval(String)
	 */
	public WorkOrderApprovalVO addWorkOrderApproval(String employeeId) throws ServerActionException
	{
		// addObject receives only the employee id, and the reply is cast to the approval VO.
		return (WorkOrderApprovalVO)addObject(employeeId);
	}

	/**
	 * @see WorkOrderBox#updateWorkOrderApproval(WorkOrderApprovalVO)
	 */
	public WorkOrderApprovalVO updateWorkOrderApproval(WorkOrderApprovalVO workOrderApproval)
		throws ServerActionException
	{
		// updateObject, with the reply cast back to WorkOrderApprovalVO.
		return (WorkOrderApprovalVO)updateObject(workOrderApproval);
	}

	/**
	 * @see WorkOrderBox#deleteWorkOrderApproval(WorkOrderApprovalVO)
	 */
	public void deleteWorkOrderApproval(WorkOrderApprovalVO workOrderApproval)
		throws ServerActionException
	{
		// VO form of the approval delete; the String overload below deletes by employee id.
		deleteObject(workOrderApproval);
	}

	/**
	 * @see WorkOrderBox#deleteWorkOrderApproval(String)
	 */
	public void deleteWorkOrderApproval(String employeeId)
		throws ServerActionException
	{
		// Key form: the employee id string is handed to deleteObject.
		deleteObject(employeeId);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderApprovalByUserNumber(String)
	 */
	public WorkOrderApprovalVO getWorkOrderApprovalByUserNumber(String userName)
		throws ServerActionException
	{
		// getObject with a user-name string. The cast fails only for a non-null reply of another
		// type.
		return (WorkOrderApprovalVO)getObject(userName);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderApprovalByEmployeeId(String)
	 */
	public WorkOrderApprovalVO getWorkOrderApprovalByEmployeeId(String employeeId) throws ServerActionException
	{
		// Same call shape as getWorkOrderApprovalByUserNumber, with a string key; the two differ
		// only in the method called.
		return (WorkOrderApprovalVO) getObject(employeeId);
	}

	/**
	 * @see WorkOrderBox#isWorkOrderApprovalExistent(String)
	 */
	public boolean isWorkOrderApprovalExistent(String approvalUserName)
		throws ServerActionException
	{
		// Unboxes the Boolean reply, so a null reply throws NullPointerException.
		return (Boolean)invoke(new Object[]{approvalUserName});
	}

	/**
	 * @see WorkOrderBox#findAllWorkOrderApprovals(int, int)
	 */
	public Collection<WorkOrderApprovalVO> findAllWorkOrderApprovals(int firstIndex, int maxLength)
		throws ServerActionException
	{
		// Unfiltered page of approvals.
		return (Collection<WorkOrderApprovalVO>)findAllObjects(firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getAllWorkOrderApprovalsCount()
	 */
	public int getAllWorkOrderApprovalsCount() throws ServerActionException
	{
		// Total for the unfiltered approvals page.
		return getAllCount();
	}

	/**
	 * @see WorkOrderBox#addWorkOrderWorkSheet()
	 */
	public WorkOrderWorkSheetVO addWorkOrderWorkSheet() throws ServerActionException
	{
		// Sends an empty argument array, since this overload takes no input.
		return (WorkOrderWorkSheetVO)invoke(new Object[]{});
	}

	/**
	 * @see WorkOrderBox#addWorkOrderWorkSheet(ArrayList)
	 */
	public WorkOrderWorkSheetVO addWorkOrderWorkSheet(ArrayList list)
		throws ServerActionException
	{
		// Raw ArrayList: element types are checked neither by the compiler nor here.
		return (WorkOrderWorkSheetVO)invoke(new Object[]{list});
	}

	/**
	 * @see WorkOrderBox#addWorkOrderWorkSheet(WorkOrderWorkSheetVO)
	 */
	public WorkOrderWorkSheetVO addWorkOrderWorkSheet(WorkOrderWorkSheetVO workOrderWorkSheet)
		throws ServerActionException
	{
		// This form goes through addObject, while the other two overloads use invoke.
		return (WorkOrderWorkSheetVO)addObject(workOrderWorkSheet);
	}

	/**
	 * @see WorkOrderBox#updateWorkOrderWorkSheet(WorkOrderWorkSheetVO)
	 */
	public WorkOrderWorkSheetVO updateWorkOrderWorkSheet(WorkOrderWorkSheetVO workOrderWorkSheet)
		throws ServerActionException
	{
		// updateObject, with the reply cast back to the worksheet VO.
		return (WorkOrderWorkSheetVO)updateObject(workOrderWorkSheet);
	}

	/**
	 * @see WorkOrderBox#deleteWorkOrderWorkSheet(WorkOrderWorkSheetVO)
	 */
	public void deleteWorkOrderWorkSheet(WorkOrderWorkSheetVO workOrderWorkSheet)
		throws ServerActionException
	{
		// The whole worksheet VO is handed to deleteObject.
		deleteObject(workOrderWorkSheet);
	}

	/**
	 * @see WorkOrderBox#isWorkOrderWorkSheetExistent(WorkOrderWorkSheetPK)
	 */
	public boolean isWorkOrderWorkSheetExistent(WorkOrderWorkSheetPK sheetPK)
		throws ServerActionException
	{
		// The Boolean reply is unboxed, so null throws.
		return (Boolean)invoke(new Object[]{sheetPK});
	}

	/**
	 * @see WorkOrderBox#getNextWorkOrderWorkSheetNumber(String)
	 */
	public Integer getNextWorkOrderWorkSheetNumber(String employeeId)
		throws ServerActionException
	{
		// Boxed Integer return, so a null reply passes through.
		return (Integer)getObject(employeeId);
	}

	/**
	 * @see WorkOrderBox#makeWorkOrders(WorkOrderWorkSheetVO)
	 */
	public Collection<WorkOrderItemListResult> makeWorkOrders(WorkOrderWorkSheetVO workSheetVO)
		throws ServerActionException
	{
		// One worksheet in, a collection of item rows out. The cast leaves element types
		// unchecked.
		return (Collection<WorkOrderItemListResult>)invoke(new Object[]{workSheetVO});
	}

	/**
	 * @see WorkOrderBox#getWorkOrderWorkSheetByPk(WorkOrderWorkSheetPK)
	 */
	public WorkOrderWorkSheetVO getWorkOrderWorkSheetByPk(WorkOrderWorkSheetPK workOrderWorkSheetPK)
		throws ServerActionException
	{
		// Looks up by worksheet key and casts to the VO.
		return (WorkOrderWorkSheetVO)getObject(workOrderWorkSheetPK);
	}

	/**
	 * @see WorkOrderBox#findAllWorkOrderWorkSheet(int, int)
	 */
	public Collection<WorkOrderWorkSheetVO> findAllWorkOrderWorkSheet(int firstIndex, int maxLength)
		throws ServerActionException
	{
		// Unfiltered page of worksheets.
		return (Collection<WorkOrderWorkSheetVO>)findAllObjects(firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getAllWorkOrderWorkSheetCount()
	 */
	public int getAllWorkOrderWorkSheetCount() throws ServerActionException
	{
		// Total for the unfiltered worksheet page.
		return getAllCount();
	}

	/**
	 * @see WorkOrderBox#findWorkOrderWorkSheetByEmployeeId(String, int, int)
	 */
	public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeId(String employeeId, int firstIndex, int maxLength)
		throws ServerActionException
	{
		// employeeId, then the page window.
		return (Collection<WorkOrderWorkSheetVO>)findObjectsWithRestriction(employeeId, firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderWorkSheetByCountByEmployeeId(String)
	 */
	public int getWorkOrderWorkSheetByCountByEmployeeId(String employeeId)
		throws ServerActionException
	{
		// Pairs with findWorkOrderWorkSheetByEmployeeId on the same employeeId.
		return getObjectsCountByRestriction(employeeId);
	}

	/**
	 * @see WorkOrderBox#findWorkOrderWorkSheetByEmployeeEmailLike(String, int, int)
	 */
	public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeEmailLike(String employeeEmailLike,
		int firstIndex, int maxLength) throws ServerActionException
	{
		// The pattern string is sent as given; no wildcard is added here.
		return (Collection<WorkOrderWorkSheetVO>)findObjectsWithRestriction(employeeEmailLike, firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderWorkSheetCountByEmployeeEmailLike(String)
	 */
	public int getWorkOrderWorkSheetCountByEmployeeEmailLike(String employeeEmailLike)
		throws ServerActionException
	{
		// Takes the same pattern string as the paged find.
		return getObjectsCountByRestriction(employeeEmailLike);
	}

	/**
	 * @see WorkOrderBox#addWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO)
	 */
	public WorkOrderWorkSheetItemVO addWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO workSheetItemVO)
		throws ServerActionException
	{
		// addObject, with the reply cast back to the item VO.
		return (WorkOrderWorkSheetItemVO)addObject(workSheetItemVO);
	}

	/**
	 * @see WorkOrderBox#updateWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO)
	 */
	public void updateWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO workSheetItem)
		throws ServerActionException
	{
		// intentionally does nothing
	}

	/**
	 * @see WorkOrderBox#deleteWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO)
	 */
	public void deleteWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO workSheetItem)
		throws ServerActionException
	{
		// The delete takes the whole item VO.
		deleteObject(workSheetItem);
	}

	/**
	 * @see WorkOrderBox#findWorkOrderWorkSheetItemsByWorkSheetPk(WorkOrderWorkSheetPK)
	 */
	public Collection<WorkOrderWorkSheetItemWithRelatedInfoResult> findWorkOrderWorkSheetItemsByWorkSheetPk(WorkOrderWorkSheetPK sheetPK)
		throws ServerActionException
	{
		// Callers read the elements as WorkOrderWorkSheetItemWithRelatedInfoResult; a wrong type
		// fails there, not here.
		return (Collection<WorkOrderWorkSheetItemWithRelatedInfoResult>)invoke(new Object[]{sheetPK});
	}

	/**
	 * @see WorkOrderBox#getNextWorkOrderWorkSheetItemNumber(WorkOrderWorkSheetVO)
	 */
	public Integer getNextWorkOrderWorkSheetItemNumber(WorkOrderWorkSheetVO workOrderWorkSheet)
		throws ServerActionException
	{
		// Takes the whole worksheet VO rather than its key. The boxed Integer return lets a null
		// reply through.
		return (Integer)invoke(new Object[]{workOrderWorkSheet});
	}

	/**
	 * @see WorkOrderBox#initWorkOrderWorkSheetItemForPart(WorkOrderWorkSheetPK, String, PartPK, BigDecimal)
	 */
	public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForPart(
		WorkOrderWorkSheetPK workOrderWorkSheetPK, String itemNum, PartPK partPK,
		BigDecimal qty) throws ServerActionException
	{
		// Worksheet key, item number, part key and quantity, in that order, with no types array.
		Object[] objs = new Object[]{workOrderWorkSheetPK, itemNum, partPK, qty};
		// Cast to the item row; a null reply passes through.
		return (WorkOrderWorkSheetItemWithRelatedInfoResult)invoke(objs);
	}

	/**
	 * @see WorkOrderBox#initWorkOrderWorkSheetItemForTool(WorkOrderWorkSheetPK, String, PartPK, BigDecimal)
	 */
	public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForTool(
		WorkOrderWorkSheetPK workOrderWorkSheetPK, String itemNum, PartPK partPK,
		BigDecimal qty) throws ServerActionException
	{
		// Same four values as the part variant; the two differ only in the method called.
		Object[] objs = new Object[]{workOrderWorkSheetPK, itemNum, partPK, qty};
		// Cast to the item row; a null reply passes through.
		return (WorkOrderWorkSheetItemWithRelatedInfoResult)invoke(objs);
	}

	/**
	 * @see WorkOrderBox#addWorkOrderWorkInstruction(WorkOrderItemPK, WorkInstructionPK)
	 */
	public WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(
		WorkOrderItemPK workOrderItemPK, WorkInstructionPK workInstructionPK)
		throws ServerActionException
	{
		// Item key first, then the work instruction key.
		Object[] objs = new Object[]{workOrderItemPK, workInstructionPK};
		// The reply is cast to the linking VO.
		return (WorkOrderWorkInstructionVO)invoke(objs);
	}


	/**
	 * @see WorkOrderBox#addWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO)
	 */
	public WorkOrderWorkInstructionSequenceVO addWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO sequenceVO)
		throws ServerActionException
	{
		// addObject with the sequence VO; the reply is cast back.
		return (WorkOrderWorkInstructionSequenceVO)addObject(sequenceVO);
	}


	/**
	 * @see WorkOrderBox#deleteAllWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK)
	 */
	public void deleteAllWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK pk)
		throws ServerActionException
	{
		// A WorkOrderWorkInstructionPK goes to deleteObject. The PK overload of
		// deleteWorkOrderWorkInstruction below passes the same type the same way, so only the
		// method called tells them apart.
		deleteObject(pk);
	}


	/**
	 * @see WorkOrderBox#deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionVO)
	 */
	public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionVO workOrderWorkInstructionVO)
		throws ServerActionException
	{
		// VO form of the instruction delete.
		deleteObject(workOrderWorkInstructionVO);
	}


	/**
	 * @see WorkOrderBox#deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionPK)
	 */
	public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionPK workOrderWorkInstructionPK)
		throws ServerActionException
	{
		// Key form of the instruction delete, with the same key type as
		// deleteAllWorkOrderWorkInstructionSequences.
		deleteObject(workOrderWorkInstructionPK);
	}


	/**
	 * @see WorkOrderBox#deleteWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO)
	 */
	public void deleteWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO wowiSeq)
		throws ServerActionException
	{
		// Deletes one sequence by its VO.
		deleteObject(wowiSeq);
	}

	/**
	 * @see WorkOrderBox#findOpenWorkOrderItemListResults(String, String, String, int, int)
	 */
	public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResults(String woNumberLike,
		String partNumberLike, String partType, int firstIndex, int maxLength) throws ServerActionException
	{
		// Five values; new Integer makes fresh objects for the paging ints, but their values equal
		// what Integer.valueOf would give.
		Object[] objs = new Object[]{woNumberLike, partNumberLike, partType, new Integer(firstIndex),
			new Integer(maxLength)};
		// No types array; each value goes out as its runtime object.
		return (Collection<WorkOrderItemListResult>)invoke(objs);
	}

	/**
	 * @see WorkOrderBox#findWorkOrderCheckListResults(String, int, int)
	 */
	public Collection<WorkOrderCheckListResult> findWorkOrderCheckListResults(
		String startWith, int firstIndex, int maxLength) throws ServerActionException
	{
		// startWith is sent as given; pair it with getWorkOrderCheckListResultsCount.
		return (Collection<WorkOrderCheckListResult>)findObjectsWithRestriction(startWith, firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#findWorkOrderItemListResults(String, String, String, String, boolean, int, int)
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResults(String woNumberLike, String partNumberLike,
		String partType, String status, boolean isDue, int firstIndex, int maxLength) throws ServerActionException
	{
		// Seven values; isDue is autoboxed to Boolean at index 4, after status.
		Object[] objs = new Object[]{woNumberLike, partNumberLike, partType, status, isDue, new Integer(firstIndex),
			new Integer(maxLength)};
		// Paired with the five-argument getWorkOrderItemListResultsCount.
		return (Collection<WorkOrderItemListResult>)invoke(objs);
	}

	/**
	 * @see WorkOrderBox#findWorkOrderItemListResults(String, String, String, int, int)
	 */
	public Collection<WorkOrderItemListResult> findWorkOrderItemListResults(String partNumberLike,
		String partType, String status, int firstIndex, int maxLength) throws ServerActionException
	{
		// Five values: three filters, then paging. This overload has neither woNumberLike nor
		// isDue.
		Object[] objs = new Object[]{partNumberLike, partType, status, new Integer(firstIndex),
			new Integer(maxLength)};
		// Paired with the three-argument getWorkOrderItemListResultsCount.
		return (Collection<WorkOrderItemListResult>)invoke(objs);
	}

	/**
	 * @see WorkOrderBox#findWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK)
	 */
	public Collection<WorkOrderWorkInstructionSequenceVO> findWorkOrderWorkInstructionSequences(
		WorkOrderWorkInstructionPK wowiPK) throws ServerActionException
	{
		// One instruction key in, its sequences out; element types are not checked.
		return (Collection<WorkOrderWorkInstructionSequenceVO>)invoke(new Object[]{wowiPK});
	}

	/**
	 * @see WorkOrderBox#getOpenWorkOrderItemListResultsCount(String, String, String)
	 */
	public int getOpenWorkOrderItemListResultsCount(String woNumberLike,
		String partNumberLike, String partType) throws ServerActionException
	{
		// Same three filters as the five-argument open-items find, without paging.
		Object[] objs = new Object[]{woNumberLike, partNumberLike, partType};
		// The Integer reply is unboxed, so null throws NullPointerException.
		return (Integer)invoke(objs);
	}

	/**
	 * @see WorkOrderBox#findOpenUnHoldWorkOrderItemListResults(String, String, String, boolean, int, int)
	 */
	public Collection<WorkOrderItemListResult> findOpenUnHoldWorkOrderItemListResults(String woNumberLike,
		String partNumberLike, String partType, boolean showAllIssued, int firstIndex, int maxLength)
		throws ServerActionException
	{
		// Six values: showAllIssued is boxed at index 3, then the page window.
		return (Collection<WorkOrderItemListResult>)invoke(new Object[]{woNumberLike, partNumberLike, partType,
			Boolean.valueOf(showAllIssued), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	/**
	 * @see WorkOrderBox#getOpenUnHoldWorkOrderItemListResultsCount(String, String, String, boolean)
	 */
	public int getOpenUnHoldWorkOrderItemListResultsCount(String woNumberLike,
		String partNumberLike, String partType, boolean showAllIssued) throws ServerActionException
	{
		// Same four filters as the find above, in the same order.
		return (Integer)invoke(new Object[]{woNumberLike, partNumberLike, partType, Boolean.valueOf(showAllIssued)});
	}

	/**
	 * @see WorkOrderBox#getPartDetailResult(WorkOrderItemPK)
	 */
	public WorkOrderItemPartDetailResult getPartDetailResult(WorkOrderItemPK workOrderItemPK)
		throws ServerActionException
	{
		// getObject with the item key, cast to the part-detail result.
		return (WorkOrderItemPartDetailResult)getObject(workOrderItemPK);
	}

	/**
	 * @see WorkOrderBox#getTimeDetailResult(WorkOrderItemPK)
	 */
	public WorkOrderItemTimeDetailResult getTimeDetailResult(WorkOrderItemPK workOrderItemPK)
		throws ServerActionException
	{
		// Same key through getObject, cast to the time detail; the two lookups differ only in the
		// method called.
		return (WorkOrderItemTimeDetailResult)getObject(workOrderItemPK);
	}

	/**
	 * @see WorkOrderBox#getWOReceiverItemListResultsOfWorkOrder(String)
	 */
	public Collection<WorkOrderReceiverVO> getWOReceiverItemListResultsOfWorkOrder(
		String workOrder) throws ServerActionException
	{
		// One work order string in, receivers out; element types are not checked.
		return (Collection<WorkOrderReceiverVO>)invoke(new Object[]{workOrder});
	}

	/**
	 * @see WorkOrderBox#getWorkOrderCheckListResultsCount(String)
	 */
	public int getWorkOrderCheckListResultsCount(String startWith) throws ServerActionException
	{
		// Pairs with findWorkOrderCheckListResults on the same startWith.
		return getObjectsCountByRestriction(startWith);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderItemById(WorkOrderItemPK)
	 */
	public WorkOrderItemVO getWorkOrderItemById(WorkOrderItemPK workOrderItemPK) throws ServerActionException
	{
		// Looks up the item by key through getObject.
		return (WorkOrderItemVO)getObject(workOrderItemPK);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderItemByIdForWOLabel(WorkOrderItemPK)
	 */
	public WorkOrderItemVO getWorkOrderItemByIdForWOLabel(WorkOrderItemPK workOrderItemPK) throws ServerActionException
	{
		// The body matches getWorkOrderItemById; any difference in the returned item is not made
		// in this class.
		return (WorkOrderItemVO)getObject(workOrderItemPK);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderItemWithWIById(WorkOrderItemPK, Date, Date)
	 */
	public WorkOrderItemVO getWorkOrderItemWithWIById(WorkOrderItemPK workOrderItemPK, Date fromDate, Date endDate)
		throws ServerActionException
	{
		// Three values with three types; either date may be null.
		return (WorkOrderItemVO)invoke(new Object[]{workOrderItemPK, fromDate, endDate},
			new Class[]{WorkOrderItemPK.class, Date.class, Date.class});
	}

	/**
	 * @see WorkOrderBox#getWorkOrderItemListResultsCount(String, String, String, String, boolean)
	 */
	public int getWorkOrderItemListResultsCount(String woNumberLike, String partNumberLike, String partType,
		String status, boolean isDue) throws ServerActionException
	{
		// Five values in the same order as the seven-argument find, minus the page window.
		Object[] params = new Object[]{woNumberLike, partNumberLike, partType, status, isDue};
		// The Integer reply is unboxed, so null throws NullPointerException.
		return (Integer)invoke(params);
	}
	/**
	 * @see WorkOrderBox#getWorkOrderItemListResultsCount(String, String, String)
	 */
	public int getWorkOrderItemListResultsCount(String partNumberLike, String partType, String status) throws ServerActionException
	{
		// The three filters of the five-argument find, without paging.
		return (Integer)invoke(new Object[]{partNumberLike, partType, status});
	}

	/**
	 * @see WorkOrderBox#getWorkOrderWorkInstructionByPk(WorkOrderWorkInstructionPK)
	 */
	public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByPk(WorkOrderWorkInstructionPK wowiPk)
		throws ServerActionException
	{
		// Looks up by the instruction-link key.
		return (WorkOrderWorkInstructionVO)getObject(wowiPk);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderWorkInstructionByWoItemPk(WorkOrderItemPK)
	 */
	public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByWoItemPk(WorkOrderItemPK woItemPk)
			throws ServerActionException
	{
		// Looks up by the item key instead, cast to the same VO.
		return (WorkOrderWorkInstructionVO)getObject(woItemPk);
	}

	/**
	 * @see WorkOrderBox#getManWorkInstructionByWoItemPk(BB2Part, String)
	 */
	public WorkInstructionVO getManWorkInstructionByWoItemPk(BB2Part part, String setId)
			throws ServerActionException
	{
		// Part first, then set id; the reply is cast to the instruction VO.
		return (WorkInstructionVO)invoke(new Object[]{part, setId});
	}

	/**
	 * @see WorkOrderBox#isWorkInstructionExist(WorkOrderItemPK, WorkInstructionPK)
	 */
	public boolean isWorkInstructionExist(WorkOrderItemPK workOrderItemPK,
		WorkInstructionPK workInstructionPK) throws ServerActionException
	{
		// Two keys in order; the Boolean reply is unboxed.
		return (Boolean)invoke(new Object[]{workOrderItemPK, workInstructionPK});
	}

	/**
	 * @see WorkOrderBox#getWorkOrderWorkInstructionSequenceByPk(WorkOrderWorkInstructionSequencePK)
	 */
	public WorkOrderWorkInstructionSequenceVO getWorkOrderWorkInstructionSequenceByPk(WorkOrderWorkInstructionSequencePK sequencePK)
		throws ServerActionException
	{
		// Looks up by sequence key.
		return (WorkOrderWorkInstructionSequenceVO)getObject(sequencePK);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderWorkInstructionSequencesCount(WorkOrderWorkInstructionPK)
	 */
	public int getWorkOrderWorkInstructionSequencesCount(WorkOrderWorkInstructionPK workOrderWorkInstructionPK)
		throws ServerActionException
	{
		// Counts the sequences under one instruction link.
		return getObjectsCountByRestriction(workOrderWorkInstructionPK);
	}

	/**
	 * @see WorkOrderBox#initWorkOrderItemForNA(String, String, String, BigDecimal)
	 */
	public WorkOrderItemVO initWorkOrderItemForNA(String woNumber, String itemNum,
		String naDescription, BigDecimal qty) throws ServerActionException
	{
		// A free-text description takes the part key's place, as the third of four values.
		Object[] objs = new Object[]{woNumber, itemNum, naDescription, qty};
		// Cast to the item VO; a null reply passes through.
		return (WorkOrderItemVO)invoke(objs);
	}

	/**
	 * @see WorkOrderBox#isWorkOrderWorkInstructionExist(WorkOrderWorkInstructionPK)
	 */
	public boolean isWorkOrderWorkInstructionExist(WorkOrderWorkInstructionPK workOrderWorkInstructionPK)
		throws ServerActionException
	{
		// The Boolean reply is unboxed, so null throws.
		return (Boolean)invoke(new Object[]{workOrderWorkInstructionPK});
	}

	/**
	 * @see WorkOrderBox#updateWorkOrderWorkInstruction(WorkOrderWorkInstructionVO)
	 */
	public WorkOrderWorkInstructionVO updateWorkOrderWorkInstruction(WorkOrderWorkInstructionVO wowi)
		throws ServerActionException
	{
		// updateObject, with the reply cast back to the instruction VO.
		return (WorkOrderWorkInstructionVO) updateObject(wowi);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderItemCanAssyResults(WorkOrderItemCanAssyAgent)
	 */
	@SuppressWarnings("unchecked")
	public Collection<WorkOrderItemCanAssyResult> getWorkOrderItemCanAssyResults(WorkOrderItemCanAssyAgent agent)
		throws ServerActionException
	{
		// Cast to List although the method returns Collection, so the reply must be a List; any
		// other Collection throws ClassCastException here.
		return (List<WorkOrderItemCanAssyResult>) invoke(new Object[]{agent});
	}

	/**
	 * @see WorkOrderBox#updateWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO)
	 */
	public void updateWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO workOrderWorkInstructionSequence)
		throws ServerActionException
	{
		// The updateObject reply is discarded.
		updateObject(workOrderWorkInstructionSequence);
	}

	/**
	 * @see WorkOrderBox#addRefdocTwo(com.obriren.bb2.common.WorkOrderItemPK, java.lang.String, java.lang.String, java.math.BigDecimal)
	 */
	public RefdocVO addRefdocTwo(WorkOrderItemPK workOrderItemPK, String orderNumber, String itemNumber,
		BigDecimal refdocQty) throws ServerActionException
	{
		// Four values: item key, order number, item number, quantity.
		return (RefdocVO)invoke(new Object[]{workOrderItemPK, orderNumber, itemNumber, refdocQty});
	}

	/**
	 * @see WorkOrderBox#updateRefdocTwo(RefdocVO) 
	 */
	public RefdocVO updateRefdocTwo(RefdocVO refdocVO) throws ServerActionException
	{
		// updateObject with the VO, cast back.
		return (RefdocVO)updateObject(refdocVO);
	}

	/**
	 * @see WorkOrderBox#deleteRefdocTwo(BB2RefdocPK)
	 */
	public void deleteRefdocTwo(BB2RefdocPK refdocDetailPK) throws ServerActionException
	{
		// Deletes by BB2RefdocPK through deleteObject.
		deleteObject(refdocDetailPK);
	}

	/**
	 * @see WorkOrderBox#addRefdocOne(WorkOrderItemPK, String, String, BigDecimal)
	 */
	public RefdocVO addRefdocOne(WorkOrderItemPK workOrderItemPK, String orderNumber, String itemNumber,
		BigDecimal refdocQty) throws ServerActionException
	{
		// Same four values as addRefdocTwo; only the method called tells them apart.
		return (RefdocVO)invoke(new Object[]{workOrderItemPK, orderNumber, itemNumber, refdocQty});
	}

	/**
	 * @see WorkOrderBox#updateRefdocOne(RefdocVO) 
	 */
	public RefdocVO updateRefdocOne(RefdocVO refdocVO) throws ServerActionException
	{
		// updateObject with the VO, cast back.
		return (RefdocVO)updateObject(refdocVO);
	}

	/**
	 * @see WorkOrderBox#deleteRefdocOne(BB2RefdocPK)
	 */
	public void deleteRefdocOne(BB2RefdocPK refdocPK) throws ServerActionException
	{
		// Deletes by key, with the same key type as deleteRefdocTwo.
		deleteObject(refdocPK);
	}

	/**
	 * @see WorkOrderBox#addWorkOrderBP(WorkOrderBoilerplateVO)
	 */
	public WorkOrderBoilerplateVO addWorkOrderBP(WorkOrderBoilerplateVO workOrderBoilerplateVO) throws ServerActionException
	{
		// addObject with the boilerplate VO, cast back.
		return (WorkOrderBoilerplateVO)addObject(workOrderBoilerplateVO);
	}

	/**
	 * @see WorkOrderBox#updateWorkOrderBP(WorkOrderBoilerplateVO)
	 */
	public WorkOrderBoilerplateVO updateWorkOrderBP(WorkOrderBoilerplateVO workOrderBoilerplateVO) throws ServerActionException
	{
		// updateObject with the boilerplate VO, cast back.
		return (WorkOrderBoilerplateVO)updateObject(workOrderBoilerplateVO);
	}

	/**
	 * @see WorkOrderBox#deleteWorkOrderBP(String)
	 */
	public void deleteWorkOrderBP(String workOrderBoilerplateId) throws ServerActionException
	{
		// Deletes by boilerplate id string.
		deleteObject(workOrderBoilerplateId);
	}

	/**
	 * @see WorkOrderBox#getAllWorkOrderBPCount()
	 */
	public int getAllWorkOrderBPCount() throws ServerActionException
	{
		// Total for the unfiltered boilerplate page.
		return getAllCount();
	}

	/**
	 * @see WorkOrderBox#findAllWorkOrderBP(int, int)
	 */
	public Collection<WorkOrderBoilerplateVO> findAllWorkOrderBP(int firstIndex, int maxLength) throws ServerActionException
	{
		// Unfiltered page of boilerplates.
		return (Collection<WorkOrderBoilerplateVO>)findAllObjects(firstIndex,maxLength);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderBPCountByBPId(String)
	 */
	public int getWorkOrderBPCountByBPId(String workOrderBoilerplateId) throws ServerActionException
	{
		// Pairs with findWorkOrderBPByBPId on the same id.
		return getObjectsCountByRestriction(workOrderBoilerplateId);
	}

	/**
	 * @see WorkOrderBox#findWorkOrderBPByBPId(String, int, int)
	 */
	public Collection<WorkOrderBoilerplateVO> findWorkOrderBPByBPId(String workOrderBoilerplateId, int firstIndex, int maxLength) throws ServerActionException
	{
		// No cast: the helper's reply is returned as the declared type.
		return findObjectsWithRestriction(workOrderBoilerplateId, firstIndex, maxLength);
	}

	/**
	 * @see WorkOrderBox#getWorkOrderBPByPk(String)
	 */
	public WorkOrderBoilerplateVO getWorkOrderBPByPk(String workOrderBoilerplateId) throws ServerActionException
	{
		// Looks up by boilerplate id string.
		return (WorkOrderBoilerplateVO)getObject(workOrderBoilerplateId);
	}

	/**
	 * Unboxes the Boolean reply, so a null reply throws NullPointerException.
	 */
	public boolean isWorkOrderBoilerplateExist(String workOrderBoilerplateId) throws ServerActionException
	{
		return (Boolean)invoke(new Object[]{workOrderBoilerplateId});
	}


	/**
	 * @see WorkOrderBox#findWorkOrderIssuedDetail(WorkOrderItemPK, BB2Part, String, int, int);
	 */
	public Collection<PartIssuedVO> findWorkOrderIssuedDetail(WorkOrderItemPK pk, BB2Part part,
			String description, int firstIndex, int maxLength) throws ServerActionException
	{
		// Five values: key, part, description, then the page window as boxed Integers.
		return (Collection<PartIssuedVO>)invoke(new Object[]{pk, part, description, Integer.valueOf(firstIndex),
				Integer.valueOf(maxLength)});
	}


	/**
	 * @see WorkOrderBox#getWorkOrderIssuedDetail(WorkOrderItemPK, BB2Part, String);
	 */
	public int getWorkOrderIssuedDetail(WorkOrderItemPK pk, BB2Part part, String description) throws ServerActionException
	{
		// The find's three filters, without paging; the reply is unboxed to int.
		return (Integer)invoke(new Object[]{pk, part, description});
	}


	/**
	 * @see WorkOrderBox#getWorkOrderIssuedDetailTotal(WorkOrderItemPK, BB2Part, String);
	 */
	public PartIssueTotalResult getWorkOrderIssuedDetailTotal(WorkOrderItemPK pk, BB2Part part,
			String description) throws ServerActionException
	{
		// Same three values as the count, cast to a totals result.
		return (PartIssueTotalResult)invoke(new Object[]{pk, part, description});
	}

	/**
	 * Shared by the four order-relation queries below. The array stays mutable even though the
	 * field is final, but nothing here writes to it.
	 */
	private final static Class[] DOUBLE_STRING_TYPE = new Class[]{String.class, String.class};

	/**
	 * @see WorkOrderBox#getSubOrders(String, String)
	 */
	public Collection<RefdocVO> getSubOrders(String orderNumber, String orderItemNumber)
			throws ServerActionException
	{
		// Cast to List though the declared return is Collection, so a non-List reply throws
		// ClassCastException.
		return (List<RefdocVO>)invoke(new Object[]{orderNumber, orderItemNumber}, DOUBLE_STRING_TYPE);
	}

	/**
	 * @see WorkOrderBox#getParentOrder(String, String)
	 */
	public Collection<RefdocVO> getParentOrder(String orderNumber, String orderItemNumber)
			throws ServerActionException
	{
		// Same two strings and types as getSubOrders, but cast only to Collection.
		return (Collection<RefdocVO>)invoke(new Object[]{orderNumber, orderItemNumber}, DOUBLE_STRING_TYPE);
	}

	/**
	 * @see WorkOrderBox#isOrderHaveSubOrders(String, String)
	 */
	public boolean isOrderHaveSubOrders(String orderNumber, String orderItemNumber)
			throws ServerActionException
	{
		// The Boolean reply is unboxed, so null throws.
		return (Boolean)invoke(new Object[]{orderNumber, orderItemNumber}, DOUBLE_STRING_TYPE);
	}

	/**
	 * @see WorkOrderBox#isOrderHaveParentOrder(String, String)
	 */
	public boolean isOrderHaveParentOrder(String orderNumber, String orderItemNumber)
			throws ServerActionException
	{
		// The Boolean reply is unboxed, so null throws.
		return (Boolean)invoke(new Object[]{orderNumber, orderItemNumber}, DOUBLE_STRING_TYPE);
	}

	/**
	 * @see WorkOrderBox#getMasterWorkOrderTreeItem(BillPK, WorkOrderItemPK, BigDecimal, boolean, String)
	 */
	public Collection<MasterWorkOrderTreeItemResult> getMasterWorkOrderTreeItem(
			BillPK billPk, WorkOrderItemPK woItemPk, BigDecimal qty, boolean calculateOrphan, String langCode)
			throws ServerActionException
	{
		// Five values, with calculateOrphan boxed at index 3 and no types array; the reply must be
		// a List.
		return (List<MasterWorkOrderTreeItemResult>)invoke(new Object[]{billPk,
				woItemPk, qty, Boolean.valueOf(calculateOrphan), langCode});
	}

	/**
	 * @see WorkOrderBox#addWorkOrderFromMasterWorkOrder(Date, WorkOrderItemPK, HashMap)
	 */
	public Collection<WorkOrderItemListResult> addWorkOrderFromMasterWorkOrder(Date dueDate,
			WorkOrderItemPK masterWoPK, HashMap<String, HashSet<WorkOrderItemAgent>> workOrderMap)
			throws ServerActionException
	{
		// HashMap.class is stated because a subclass such as LinkedHashMap would report its own
		// class, not HashMap.
		return (Collection<WorkOrderItemListResult>)invoke(new Object[]{dueDate, masterWoPK, workOrderMap},
				new Class[]{Date.class, WorkOrderItemPK.class, HashMap.class});
	}

	/**
	 * @see WorkOrderBox#isWorkOrderWorkInstructionSequencesFinished(WorkOrderWorkInstructionSequencePK)
	 */
	public boolean isWorkOrderWorkInstructionSequencesFinished(WorkOrderWorkInstructionSequencePK pk)
			throws ServerActionException
	{
		// Delegates to isObjectExistent with the sequence key and returns its answer unchanged.
		return isObjectExistent(pk);
	}

	/**
	 * @see WorkOrderBox#findOverIssueItemList(boolean, Date, Date, String, String, String, String, String, int, int)
	 */
	public Collection<WorkOrderOverIssueListResult> findOverIssueItemList(boolean isDueDateType,
			Date fromDate, Date toDate, String vendorId, String woNumberLike, String woItemNumberLike,
			String partNumberLike, String partType, int firstIndex, int maxLength) throws ServerActionException
	{
		// Ten values and ten types: the flag leads both arrays as boolean.class, and the page
		// window closes them as int.class. The reply must be a List.
		return (List<WorkOrderOverIssueListResult>)invoke(new Object[]{Boolean.valueOf(isDueDateType), fromDate,
				toDate, vendorId, woNumberLike, woItemNumberLike, partNumberLike, partType, Integer.valueOf(firstIndex),
				Integer.valueOf(maxLength)},
				new Class[]{boolean.class, Date.class, Date.class, String.class, String.class, String.class,
				String.class, String.class, int.class, int.class});
	}

	/**
	 * @see WorkOrderBox#getOverIssueItemListCount(boolean, Date, Date, String, String, String, String, String)
	 */
	public int getOverIssueItemListCount(boolean isDueDateType, Date fromDate, Date toDate,
			String vendorId, String woNumberLike, String woItemNumberLike, String partNumberLike, String partType)
			throws ServerActionException
	{
		// The find's first eight values and types.
		return (Integer)invoke(new Object[]{Boolean.valueOf(isDueDateType), fromDate, toDate, vendorId, woNumberLike,
				woItemNumberLike, partNumberLike, partType},
				new Class[]{boolean.class, Date.class, Date.class, String.class, String.class, String.class,
				String.class, String.class});
	}

	/**
	 * @see WorkOrderBox#copyWorkOrderFromWorkOrder(WO2WOAgent)
	 */
	public String copyWorkOrderFromWorkOrder(
			WO2WOAgent agent) throws ServerActionException
	{
		// One agent in; the reply is cast to String.
		return (String)invoke(new Object[]{agent});
	}

	/**
	 * @see WorkOrderBox#finishWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequencePK, boolean)
	 */
	public void finishWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequencePK seqPK, boolean finish)
			throws ServerActionException
	{
		// finish is autoboxed to Boolean, and no types array is given.
		invoke(new Object[] { seqPK, finish });
	}

	/**
	 * @see WorkOrderBox#findAllMasterWorkOrder(String, String, String, String, int, int)
	 */
	public Collection<WorkOrderItemInfoResult> findAllMasterWorkOrder(String workOrderNumber, String relatedDoc,
			String partNumber, String partType, int firstIndex, int maxLength)
			throws ServerActionException
	{
		// Six values: four filters, then the page window.
		return (Collection<WorkOrderItemInfoResult>)invoke(new Object[]{workOrderNumber,
				relatedDoc, partNumber, partType, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	/**
	 * @see WorkOrderBox#getAllMasterWorkOrderCount(String, String, String, String)
	 */
	public int getAllMasterWorkOrderCount(String workOrderNumber, String relatedDoc, String partNumber,
			String partType) throws ServerActionException
	{
		// The find's first four values.
		return (Integer)invoke(new Object[]{workOrderNumber, relatedDoc, partNumber, partType});
	}

	/**
	 * @see WorkOrderBox#getSubWorkOrderByWorkOrderItemPK(WorkOrderItemPK)
	 */
	@SuppressWarnings("unchecked")
	public Collection<WorkOrderItemVO> getSubWorkOrderByWorkOrderItemPK(WorkOrderItemPK pk)
			throws ServerActionException
	{
		// Item key in, sub work order items out; the elements are not checked.
		return (Collection<WorkOrderItemVO>) invoke(new Object[]{ pk });
	}


	/**
	 * @see WorkOrderBox#getPartCanAssy(BOMCanAssyAgent)
	 */
	@SuppressWarnings("unchecked")
	public Collection<PartPK> getPartCanAssy(BOMCanAssyAgent agent) throws ServerActionException
	{
		// The reply must be a List, or the cast fails.
		return (List<PartPK>) invoke(new Object[]{ agent });
	}


	/**
	 * @see WorkOrderBox#getBOMCanAssyListResults(ArrayList)
	 */
	@SuppressWarnings("unchecked")
	public Collection<BOMCanAssyListResult> getBOMCanAssyListResults(ArrayList<PartPK> input)
			throws ServerActionException
	{
		// The whole list of part keys goes as one value; the reply must be a List.
		return (List<BOMCanAssyListResult>) invoke(new Object[]{ input });
	}


	/**
	 * @see WorkOrderBox#saveWoItemSeqStartDate(ArrayList)
	 */
	public void saveWoItemSeqStartDate(
			ArrayList<WorkOrderWorkInstructionSequenceDateAgent> data)
			throws ServerActionException
	{
		// The list of date agents goes as one value; nothing is returned.
		invoke(new Object[] { data });
	}


	/**
	 * @see WorkOrderBox#getWOWISeqDescription(WorkOrderWorkInstructionSequencePK)
	 */
	public String getWOWISeqDescription(WorkOrderWorkInstructionSequencePK pk)
			throws ServerActionException
	{
		// Sequence key in, description string out.
		return (String)invoke(new Object[] { pk });
	}


	/**
	 * @see WorkOrderBox#saveWorkOrderItemDate(ArrayList)
	 */
	public void saveWorkOrderItemDate(ArrayList<WorkOrderWorkItemDateAgent> woiList) throws ServerActionException
	{
		// The whole list goes as one value.
		invoke(new Object[] { woiList });
	}


	/**
	 * @see WorkOrderBox#findWorkOrderItemPartDetailNotIssues(String, int, int)
	 */
	@SuppressWarnings("unchecked")
	public Collection<WOItemPartDetailNotIssue> findWorkOrderItemPartDetailNotIssues(
			String orderNumber, int firstIndex, int maxLength) throws ServerActionException
	{
		// Three values, with the paging ints autoboxed; the reply must be a List.
		return (List<WOItemPartDetailNotIssue>) invoke(new Object[]{ orderNumber,
				firstIndex, maxLength });
	}


	/**
	 * @see WorkOrderBox#getWorkOrderItemPartDetailNotIssuesCount(String)
	 */
	public int getWorkOrderItemPartDetailNotIssuesCount(String orderNumber)
		throws ServerActionException
	{
		// Takes the same orderNumber as the find.
		return (Integer) invoke(new Object[]{ orderNumber });
	}


	/**
	 * @see WorkOrderBox#getVendorOnTimeDeliveryRate(String, Date, Date, int, int)
	 */
	public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(
			String vendorId, Date from, Date to, int delayDays, int beforeDays)
			throws ServerActionException
	{
		// Five values and types, with delayDays at index 3 and beforeDays at 4.
		return (OntimeDeliveryRateResult) invoke(new Object[] { vendorId, from, to,
				Integer.valueOf(delayDays), Integer.valueOf(beforeDays) },
				new Class[] { String.class, Date.class, Date.class, int.class, int.class });
	}


	/**
	 * @see WorkOrderBox#getLast12MonthOntimeDeliveryRate(String)
	 */
	@SuppressWarnings("unchecked")
	public LinkedHashMap<Date, OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(
			String vendorId) throws ServerActionException
	{
		// The cast requires a LinkedHashMap, which iterates in insertion order. A plain HashMap
		// reply throws ClassCastException.
		return (LinkedHashMap<Date, OntimeDeliveryRateResult>) invoke(
				new Object[] { vendorId });
	}


	/**
	 * @see WorkOrderBox#findWorkOrderItemByVendorId(String, Date, Date, int, int)
	 */
	@SuppressWarnings("unchecked")
	public Collection<WorkOrderItemListResult> findWorkOrderItemByVendorId(String vendorId,
			Date from, Date to, int firstIndex, int maxLength) throws ServerActionException
	{
		// Five values and types; the reply must be a List.
		return (List<WorkOrderItemListResult>) invoke(new Object[] { vendorId, from, to,
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength) },
				new Class[] { String.class, Date.class, Date.class, int.class, int.class });
	}


	/**
	 * @see WorkOrderBox#getWorkOrderItemByVendorIdCount(String, Date, Date)
	 */
	public int getWorkOrderItemByVendorIdCount(String vendorId, Date from, Date to)
		throws ServerActionException
	{
		// The find's first three values and types.
		return (Integer) invoke(new Object[] { vendorId, from, to },
				new Class[] { String.class, Date.class, Date.class });
	}


	/**
	 * @see WorkOrderBox#reviewWorkOrderItemCost(WorkOrderItemPK, String)
	 */
	public WorkOrderItemPK reviewWorkOrderItemCost(WorkOrderItemPK pk, String desc)
		throws ServerActionException
	{
		// Key and description in; the reply is cast to the item key.
		return (WorkOrderItemPK) invoke(new Object[] { pk, desc });
	}


	/**
	 * @see WorkOrderBox#findWorkOrderItemReviewCostResults(String, String, String, String, Date, Date, int, int)
	 */
	@SuppressWarnings("unchecked")
	public Collection<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(
			String woLike, String vendorID, String pnLike, String reviewedBy, Date fromDate,
			Date toDate, int firstIndex, int maxLength) throws ServerActionException
	{
		// Eight values: four strings, two dates and two page ints, each matched by position in the
		// types array. The reply must be a List.
		return (List<WorkOrderItemReviewCostResult>) invoke(new Object[] { woLike, vendorID,
				pnLike, reviewedBy, fromDate, toDate, Integer.valueOf(firstIndex),
				Integer.valueOf(maxLength) }, new Class[] { String.class, String.class,
				String.class, String.class, Date.class, Date.class, int.class, int.class });
	}


	/**
	 * @see WorkOrderBox#getWorkOrderItemReviewCostResultsCount(String, String, String, String, Date, Date)
	 */
	public int getWorkOrderItemReviewCostResultsCount(String woLike, String vendorID, String pnLike,
			String reviewedBy, Date fromDate, Date toDate) throws ServerActionException
	{
		// The find's first six values and types.
		return (Integer) invoke(new Object[] { woLike, vendorID, pnLike, reviewedBy, fromDate, toDate },
				new Class[] { String.class, String.class, String.class, String.class, Date.class, Date.class });
	}


	/**
	 * @see WorkOrderBox#findNotReviewedWorkOrderItemReviewCostResults(String, String, String, Date, Date, int, int)
	 */
	@SuppressWarnings("unchecked")
	public Collection<WorkOrderItemReviewCostResult> findNotReviewedWorkOrderItemReviewCostResults(
			String woLike, String vendorID, String pnLike, Date fromDate, Date toDate, int firstIndex,
			int maxLength) throws ServerActionException
	{
		// Seven values, without reviewedBy; the reply must be a List.
		return (List<WorkOrderItemReviewCostResult>) invoke(new Object[] { woLike, vendorID,
				pnLike, fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) },
				new Class[] { String.class, String.class, String.class, Date.class, Date.class,
				int.class, int.class });
	}


	/**
	 * @see WorkOrderBox#getNotReviewedWorkOrderItemReviewCostResultsCount(String, String, String, Date, Date)
	 */
	public int getNotReviewedWorkOrderItemReviewCostResultsCount(String woLike, String vendorID,
			String pnLike, Date fromDate, Date toDate)
		throws ServerActionException
	{
		// The find's first five values and types.
		return (Integer) invoke(new Object[] { woLike, vendorID, pnLike, fromDate, toDate },
				new Class[] { String.class, String.class, String.class, Date.class, Date.class });
	}


	/**
	 * @see WorkOrderBox#getTotalWorkOrderInstructionSeq(String, String, String, String)
	 */
	@SuppressWarnings("unchecked")
	public Collection<BB2DoubleString> getTotalWorkOrderInstructionSeq(
			String partNumber, String partType, String workOrderNumber, String status)
			throws ServerActionException
	{
		// Four strings with four String types.
		return (Collection<BB2DoubleString>) invoke(
				new Object[] { partNumber, partType, workOrderNumber, status },
				new Class[] { String.class, String.class, String.class, String.class });
	}


	/**
	 * @see WorkOrderBox#getWorkOrderInstructionSeqCount(String, String, String, String)
	 */
	public int getWorkOrderInstructionSeqCount(String partNumber, String partType,
			String workOrderNumber, String status) throws ServerActionException
	{
		// Same four strings as the totals call.
		return (Integer) invoke(new Object[] { partNumber, partType, workOrderNumber, status },
				new Class[] { String.class, String.class, String.class, String.class });
	}


	/**
	 * @see WorkOrderBox#findWorkOrderInstructionSeq(String, String, String, String, int, int)
	 */
	@SuppressWarnings("unchecked")
	public Collection<WorkOrderWorkInstructionListResult> findWorkOrderInstructionSeq(
			String partNumber, String partType, String workOrderNumber, String status,
			int firstIndex, int maxLength) throws ServerActionException
	{
		// Six values: the four strings, then the page window.
		return (Collection<WorkOrderWorkInstructionListResult>) invoke(new Object[] {
					partNumber, partType, workOrderNumber, status,
					Integer.valueOf(firstIndex), Integer.valueOf(maxLength) },
				new Class[] { String.class, String.class, String.class, String.class,
					int.class, int.class });
	}


	/**
	 * @see WorkOrderBox#getWorkOrderItemWorkCenterSumCost(WorkOrderItemPK)
	 */
	public BigDecimal getWorkOrderItemWorkCenterSumCost(WorkOrderItemPK pk)
		throws ServerActionException
	{
		// The getObject reply is cast to BigDecimal; a null reply passes through.
		return (BigDecimal) getObject(pk);
	}


	/**
	 * @see WorkOrderBox#getWISetIDs(BB2Part)
	 */
	@SuppressWarnings("unchecked")
	public Collection<String> getWISetIDs(BB2Part part) throws ServerActionException
	{
		// The part alone goes to the restriction helper, with no page window.
		return (Collection<String>) findObjectsWithRestriction(part);
	}


	/**
	 * @see WorkOrderBox#getBOMCanAssyListResult(PartPK)
	 */
	public BOMCanAssyListResult getBOMCanAssyListResult(PartPK pk) throws ServerActionException
	{
		// Single-part lookup, unlike getBOMCanAssyListResults, which sends a list.
		return (BOMCanAssyListResult) getObject(pk);
	}


	/**
	 * @see WorkOrderBox#isRequiredDateExpired(WorkInstructionPK, Date, Date)
	 */
	public boolean isRequiredDateExpired(WorkInstructionPK pk, Date startDate, Date requiredDate)
		throws ServerActionException
	{
		// Three values with types; the Boolean reply is unboxed.
		return (Boolean) invoke(new Object[] { pk, startDate, requiredDate },
				new Class[] { WorkInstructionPK.class, Date.class, Date.class });
	}


	/**
	 * @see WorkOrderBox#findVendorOnTimeDeliveryRateByVendorId(String, Date, Date, int, int, int, int)
	 */
	@SuppressWarnings("unchecked")
	public Collection<OntimeDeliveryRateListResult>
		findVendorOnTimeDeliveryRateByVendorId(String vendorId, Date from,
				Date to, int delayDays, int beforeDays, int firstIndex, int maxLength)
			throws ServerActionException
	{
		// Seven values and types: three filters, two day counts, then the page window.
		return (Collection<OntimeDeliveryRateListResult>) invoke(new Object[] { vendorId, from, to,
				Integer.valueOf(delayDays), Integer.valueOf(beforeDays), Integer.valueOf(firstIndex),
					Integer.valueOf(maxLength) },
				new Class[] { String.class, Date.class, Date.class, int.class, int.class,
					int.class, int.class });
	}


	/**
	 * @see WorkOrderBox#getVendorOnTimeDeliveryRateCountByVendorId(String, Date, Date, int, int)
	 */
	public int getVendorOnTimeDeliveryRateCountByVendorId(String vendorId, Date from, Date to,
			int delayDays,int beforeDays) throws ServerActionException
	{
		// The find's first five values and types.
		return (Integer)invoke(new Object[] { vendorId, from, to,
				Integer.valueOf(delayDays), Integer.valueOf(beforeDays) },
				new Class[] { String.class, Date.class, Date.class, int.class, int.class });
	}


	/**
	 * @see WorkOrderBox#getWorkOrderItemPartInWipTotal(String)
	 */
	public BB2DoubleCost getWorkOrderItemPartInWipTotal(String monthYear)
		throws ServerActionException
	{
		// monthYear is sent as given; no format check is done here.
		return (BB2DoubleCost) invoke(new Object[] { monthYear });
	}


	/**
	 * @see WorkOrderBox#findWoiDetailInWipByGlNumber(String, int, int)
	 */
	@SuppressWarnings("unchecked")
	public Collection<WorkOrderItemPartDetailInWipVO> findWoiDetailInWipByGlNumber(String glNumber,
			int firstIndex, int maxLength) throws ServerActionException
	{
		// glNumber, then the page window as boxed Integers, with no types array.
		return (Collection<WorkOrderItemPartDetailInWipVO>) invoke(
				new Object[] { glNumber, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	}


	/**
	 * @see WorkOrderBox#getWoiDetailInWipCountByGlNumber(String)
	 */
	public int getWoiDetailInWipCountByGlNumber(String glNumber) throws ServerActionException
	{
		// glNumber alone, the same filter as the find.
		return getObjectsCountByRestriction(glNumber);
	}


	/**
	 * @see WorkOrderBox#findWorkOrderItemInWipList(String, int, int)
	 */
	@SuppressWarnings("unchecked")
	public Collection<WorkOrderItemInWipListResult> findWorkOrderItemInWipList(
			String monthYear, int firstIndex, int maxLength) throws ServerActionException
	{
		// monthYear, then the page window.
		return (Collection<WorkOrderItemInWipListResult>) invoke(new Object[] { monthYear,
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	}


	/**
	 * @see WorkOrderBox#getWorkOrderItemInWipListCount(String)
	 */
	public int getWorkOrderItemInWipListCount(String monthYear) throws ServerActionException
	{
		// monthYear alone, the same filter as the find.
		return getObjectsCountByRestriction(monthYear);
	}


	/**
	 * @see WorkOrderBox#findPartInWorkOrderPartDetail(String, String, String, String, String,
	 * 		boolean, String, Date, Date, int, int)
	 */
	@SuppressWarnings("unchecked")
	public Collection<WOItemPartDetailNotIssue> findPartInWorkOrderPartDetail(String woNumber,
			String pnLike, String paLike, String pfLike, String project, boolean isRefDoc,
			String dateType, Date dateFrom, Date dateTo, int firstIndex, int maxLength)
		throws ServerActionException
	{
		// Eleven values and types: isRefDoc at index 5 as boolean.class, dateType at 6, dates at 7
		// and 8, and the page window at 9 and 10.
		return (Collection<WOItemPartDetailNotIssue>) invoke(
				new Object[] { woNumber, pnLike, paLike, pfLike, project, Boolean.valueOf(isRefDoc), dateType,
					dateFrom, dateTo, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) },
				new Class[] { String.class, String.class, String.class, String.class, String.class,
					boolean.class, String.class, Date.class, Date.class, int.class, int.class });
	}


	/**
	 * @see WorkOrderBox#getPartInWorkOrderPartDetailCount(String, String, String, String, String,
	 * 		boolean, String, Date, Date)
	 */
	public int getPartInWorkOrderPartDetailCount(String woNumber, String pnLike, String paLike,
			String pfLike, String project, boolean isRefDoc, String dateType, Date dateFrom, Date dateTo)
		throws ServerActionException
	{
		// The find's first nine values and types.
		return (Integer) invoke(
				new Object[] { woNumber, pnLike, paLike, pfLike, project, Boolean.valueOf(isRefDoc),
					dateType, dateFrom, dateTo },
				new Class[] { String.class, String.class, String.class, String.class, String.class,
					boolean.class, String.class, Date.class, Date.class });
	}


	/**
	 * @see WorkOrderBox#synchronizeWiSeqToWowiSeq(WorkInstructionPK, WorkOrderItemPK)
	 */
	public void synchronizeWiSeqToWowiSeq(WorkInstructionPK wiPK, WorkOrderItemPK woItemPK)
		throws ServerActionException
	{
		// Instruction key first, then item key; the order is fixed.
		invoke(new Object[] { wiPK, woItemPK });
	}


	/**
	 * @see WorkOrderBox#deleteFTPWODoc(MiscDocAgent)
	 */
	public void deleteFTPWODoc(MiscDocAgent agent) throws ServerActionException
	{
		// One agent in; nothing is returned.
		invoke(new Object[] { agent });
	}


	/**
	 * @see WorkOrderBox#downloadFTPWODoc(MiscDocAgent)
	 */
	public byte[] downloadFTPWODoc(MiscDocAgent agent) throws ServerActionException
	{
		// Cast to byte[]; a null reply passes as null.
		return (byte[]) invoke(new Object[] { agent });
	}


	/**
	 * @see WorkOrderBox#findWorkOrderDocumentInfo(String)
	 */
	@SuppressWarnings("unchecked")
	public Collection<WorkOrderDocumentVO> findWorkOrderDocumentInfo(
			String woNumber) throws ServerActionException
	{
		// Document list for one work order; the elements are not checked.
		return (Collection<WorkOrderDocumentVO>) invoke(new Object[] { woNumber });
	}


	/**
	 * @see WorkOrderBox#getWorkOrderDocumentByID(Long)
	 */
	public WorkOrderDocumentVO getWorkOrderDocumentByID(Long controlNumber) throws ServerActionException
	{
		// A Long control number in; the reply is cast to the document VO.
		return (WorkOrderDocumentVO) invoke(new Object[] { controlNumber });
	}


	/**
	 * @see WorkOrderBox#uploadOrUpdateFTPWODoc(MiscDocAgent)
	 */
	public Collection<WorkOrderDocumentVO> uploadOrUpdateFTPWODoc(MiscDocAgent agent) throws ServerActionException
	{
		// The reply is cast to a collection of document VOs.
		return	(Collection<WorkOrderDocumentVO>) invoke(new Object[] { agent});
	}


	/**
	 * @see WorkOrderBox#approveOrderChangeByID(Long, String)
	 */
	public void approveOrderChangeByID(Long applyID, String reason) throws ServerActionException
	{
		// Apply id, then reason.
		invoke(new Object[]{applyID, reason});
	}


	/**
	 * @see WorkOrderBox#cancelOrderChangeByID(Long, String)
	 */
	public void cancelOrderChangeByID(Long applyID, String reason) throws ServerActionException
	{
		// Same two values as the approve call.
		invoke(new Object[]{applyID, reason});
	}


	/**
	 * @see WorkOrderBox#deleteOrderChangeByID(Long)
	 */
	public void deleteOrderChangeByID(Long applyID) throws ServerActionException
	{
		// Sends only the apply id.
		invoke(new Object[]{applyID });
	}


	/**
	 * @see WorkOrderBox#getOrderApprovalByOrder(String)
	 */
	public OrderApprovalVO getOrderApprovalByOrder(String orderNumber) throws ServerActionException
	{
		// Order number in, approval VO out.
		return (OrderApprovalVO) invoke(new Object[]{orderNumber });
	}


	/**
	 * @see WorkOrderBox#findOrderApprovalByVO(OrderApprovalVO, int, int)
	 */
	@SuppressWarnings("unchecked")
	public Collection<OrderApprovalVO> findOrderApprovalByVO(OrderApprovalVO vo, int firstIndex, int maxLength)
			throws ServerActionException
	{
		// The VO acts as the filter, followed by the page window.
		return (Collection<OrderApprovalVO>) invoke(new Object[]{ vo, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	/**
	 * @see WorkOrderBox#findWorkOrderIssueStatisticsResults(Date, Date, String, String, String, String, int, int)
	 */
	@SuppressWarnings("unchecked")
	public Collection<WorkOrderIssueStatisticsResult> findWorkOrderIssueStatisticsResults(
			Date from, Date to, String project, String partNumber,
			String partType,String partFrom, int firstIndex, int maxLength)
			throws ServerActionException
	{
		// Eight values and types: two dates, four strings, then the page window.
		return (Collection<WorkOrderIssueStatisticsResult>) invoke(
				new Object[]{ from, to, project, partNumber, partType,
						partFrom, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
				new Class[]{Date.class, Date.class, String.class, String.class, String.class,
						String.class, int.class, int.class});
	}


	/**
	 * @see WorkOrderBox#getdWorkOrderIssueStatisticsResultsCount(Date, Date, String, String,
	 * 		String, String)
	 */
	public int getdWorkOrderIssueStatisticsResultsCount(Date from, Date to,
			String project, String partNumber, String partType, String partFrom)
			throws ServerActionException
	{
		// The find's first six values and types.
		return (Integer) invoke(new Object[]{ from, to, project,
			partNumber, partType, partFrom },
			new Class[]{Date.class, Date.class, String.class, String.class, String.class, String.class});
	}


	/**
	 * @see WorkOrderBox#findPartUseTypeByPK(String)
	 */
	public PartUseTypeVO findPartUseTypeByPK(String useType) throws ServerActionException
	{
		// Looks up by use-type string through getObject.
		return (PartUseTypeVO) getObject(useType);
	}


	/**
	 * @see WorkOrderBox#updatePartUseType(PartUseTypeVO)
	 */
	public PartUseTypeVO updatePartUseType(PartUseTypeVO puVO) throws ServerActionException
	{
		// updateObject with the VO, cast back.
		return (PartUseTypeVO) updateObject(puVO);
	}


	/**
	 * @see WorkOrderBox#addPartUseType(PartUseTypeVO)
	 */
	public PartUseTypeVO addPartUseType(PartUseTypeVO puVO) throws ServerActionException
	{
		// addObject with the VO, cast back.
		return (PartUseTypeVO)addObject(puVO);
	}


	/**
	 * @see WorkOrderBox#deletePartUseType(PartUseTypeVO)
	 */
	public void deletePartUseType(PartUseTypeVO puVO) throws ServerActionException
	{
		// The whole VO is handed to deleteObject.
		deleteObject(puVO);
	}


	/**
	 * @see WorkOrderBox#findPartUseType(String, String, String, String, int, int)
	 */
	@SuppressWarnings("unchecked")
	public Collection<PartUseTypeVO> findPartUseType(String partNumber, String partType,
			String partFrom, String useType, int firstIndex, int maxLength) throws ServerActionException
	{
		// Six values with six types: four strings, then the page window.
		return (Collection<PartUseTypeVO>) invoke(
				new Object[] { partNumber, partType, partFrom, useType,
					Integer.valueOf(firstIndex), Integer.valueOf(maxLength) },
				new Class[] { String.class, String.class, String.class, String.class,
					Integer.class, Integer.class });
	}


	/**
	 * @see WorkOrderBox#findPartUseTypeCount(String, String, String, String)
	 */
	public int findPartUseTypeCount(String partNumber, String partType,
			String partFrom, String useType) throws ServerActionException
	{
		// The find's first four values and types.
		return (Integer) invoke(new Object[] { partNumber, partType, partFrom, useType },
				new Class[] { String.class, String.class, String.class, String.class });
	}


	/**
	 * @see WorkOrderBox#findAllPartUseType()
	 */
	@SuppressWarnings("unchecked")
	public Collection<PartUseTypeVO> findAllPartUseType() throws ServerActionException
	{
		// Uses invoke's no-argument form; nothing filters the query here.
		return (Collection<PartUseTypeVO>) invoke();
	}


	/**
	 * @see WorkOrderBox#isExistPartInUseType(PartPK)
	 */
	public boolean isExistPartInUseType(PartPK pk) throws ServerActionException
	{
		// Part key in; the Boolean reply is unboxed, so null throws.
		return (Boolean) invoke(new Object[] { pk });
	}
}
