package com.obriren.bb2.common.box;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provides an interface for a work order
 */
public interface WorkOrderBox {
    
        // work order (list) access methods
    
        /**
         * finds a collection (infinite) work order list results, unique list based on woNumber
         * @param woNumber
         * @param vendorId
         * @param status
         * @param pageIndex
         * @param pageSize
         * @return collection of work order list results
         * @throws Exception
         */
        public Collection<WorkOrderListResult> findWorkOrderListResults(String woNumber, String vendorId, String status, int pageIndex, int pageSize) throws Exception;

        /**
         * returns the count of work order list results
         * @param woNumber
         * @param vendorId
         * @param status
         * @return
         * @throws Exception
         */
        public int getWorkOrderListResultsCount(String woNumber, String vendorId, String status) throws Exception; 

        /**
         * finds a collection (infinite) work order item results by a work order number
         * @param woNumber
         * @param pageIndex
         * @param pageSize
         * @return collection of work order item list
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findWorkOrderListResultsByWoNumber(String woNumber, int pageIndex, int pageSize) throws Exception;

        /**
         * returns the count of work order (results) by a work order number
         * @param woNumber
         * @return 
         * @throws Exception
         */
        public int getWorkOrderListResultsCountByWoNumber(String woNumber) throws Exception; 

        /**
         * finds an Open Work Order by a work order number
         * @param woNumber
         * @param pageIndex
         * @param pageSize
         * @return collection of work order list
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findOpenWorkOrderListResultsByWoNumber(String woNumber, int pageIndex, int pageSize) throws Exception;

        /**
         * returns the count of Open Work Orders by a work order number
         * @param woNumber
         * @return 
         * @throws Exception
         */
        public int getOpenWorkOrderListResultsByWoNumberCount(String woNumber) throws Exception; 

        /**
         * finds a collection (infinite) of Open Work Orders by Vendor ID
         * @param vendorId
         * @param pageIndex
         * @param pageSize
         * @return collection of work order list results
         * @throws Exception
         */
        public Collection<WorkOrderListResult> findOpenWorkOrderListResults(String vendorId, int pageIndex, int pageSize) throws Exception;

        /**
         * returns the count of Open Work Orders
         * @param vendorId
         * @return 
         * @throws Exception
         */
        public int getOpenWorkOrderListResultsCount(String vendorId) throws Exception; 

        /**
         * finds a collection (infinite) of all (top) master work orders
         * @param dateRequiredStart
         * @param dateRequiredEnd
         * @param woNumber
         * @param partNumber
         * @param vendorId
         * @param status
         * @param closed
         * @param subLinkFlag
         * @param sortField
         * @param sortOrderBy
         * @return collection of work order item list
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findAllTopMasterWorkOrder(Date dateRequiredStart, Date dateRequiredEnd,
                                                                             String woNumber, String partNumber, String vendorId,
                                                                             String status, boolean closed, boolean subLinkFlag,
                                                                             String sortField, String sortOrderBy) throws Exception;

        // wo list access methods
    
        /**
         * finds a collection (infinite) of work orders by Vendor ID
         * @param vendorId
         * @param pageIndex
         * @param pageSize
         * @return collection of work order list results
         * @throws Exception
         */
        public Collection<WorkOrderListResult> findWorkOrderListResultsByVendorId(String vendorId, int pageIndex, int pageSize) throws Exception;

        /**
         * returns the count of work orders by Vendor ID
         * @param vendorId
         * @return 
         * @throws Exception
         */
        public int getWorkOrderListResultsCountByVendorId(String vendorId) throws Exception;

        /**
         * finds a collection of all master work orders
         * @param woNumber
         * @param partNumber
         * @param vendorId
         * @param status
         * @param pageIndex
         * @param pageSize
         * @return collection of work order item information
         * @throws Exception
         */
        public Collection<WorkOrderItemInfoResult> findAllMasterWorkOrder(String woNumber, String partNumber, String vendorId, String status, int pageIndex, int pageSize) throws Exception;

        /**
         * returns the count of all master work orders
         * @param woNumber
         * @param partNumber
         * @param vendorId
         * @param status
         * @return 
         * @throws Exception
         */
        public int getAllMasterWorkOrderCount(String woNumber, String partNumber, String vendorId, String status) throws Exception;

        /**
         * finds a collection of sub work orders
         * @param workOrderItemPK
         * @return collection of sub work order
         * @throws Exception
         */
        public Collection<WorkOrderItemVO> getSubWorkOrderByWorkOrderItemPK(WorkOrderItemPK workOrderItemPK) throws Exception;

        /**
         * get work order by wo number with wo order apply 
         * @param woNumber
         * @return
         * @throws Exception
         */
        public WorkOrderVO getWorkOrderWithOrderApplyByWo(Long woNumber) throws Exception;

        /**
         * get vendor id for work order
         * @param woNumber 
         * @throws InvokeException
         * @return vendorId
         */
        public String getWorkOrderVendorIDByWo(String woNumber) throws InvokeException;

        /**
         * get work order by wo number
         * @param woNumber
         * @return
         * @throws Exception
         */
        public WorkOrderVO getWorkOrderByWo(String woNumber) throws Exception;

        /**
         * set work order reference doc#1 for header
         * @param workOrderItemPK
         * @param refdcuOne
         * @throws Exception
         */
        public void setWorkOrderItemReferenceDocOne(WorkOrderItemPK workOrderItemPK, String refdcuOne) throws Exception;

        /**
         * set work order reference doc#2 for header
         * @param workOrderItemPK
         * @param refdcuTwo
         * @throws Exception
         */
        public void setWorkOrderItemReferenceDocTwo(WorkOrderItemPK workOrderItemPK, String refdcuTwo) throws Exception;

        /**
         * clear work order reference doc#1 for header
         * @param id
         * @throws Exception
         */
        public void clearWorkOrderItemReferenceDocOne(String id) throws Exception;

        /**
         * clear work order reference doc#2 for header
         * @param id
         * @throws Exception
         */
        public void clearWorkOrderItemReferenceDocTwo(String id) throws Exception;

        // work order copy from existent work order
    
        /**
         * copies work orders from an existing work order
         * @param agent 
         * @throws Exception
         * @return created work order number if successful
         */
        public String copyWorkOrderFromWorkOrder(WO2WOAgent agent) throws Exception;

        /**
         * reviews work order item cost
         * @param workOrderItemPK
         * @param reviewer
         * @return work order item pk
         * @throws Exception
         */
        public WorkOrderItemPK reviewWorkOrderItemCost(WorkOrderItemPK workOrderItemPK, String reviewer) throws Exception;

        /**
         * setup work order item
         * @param workOrderItemPK
         * @param workInstructionSeqDateAgents 
         * @return work order item pk
         * @throws Exception
         */
        public WorkOrderItemPK setupWorkOrderItem(WorkOrderItemPK workOrderItemPK, ArrayList workInstructionSeqDateAgents) throws Exception;

        /**
         * gets a work order item by its id 
         * @param id
         * @return
         * @throws Exception
         */
        public WorkOrderItemVO getWorkOrderItemById(WorkOrderItemPK id) throws Exception;

        /**
         * gets simple work order item for work order label 
         * @param id
         * @return
         * @throws Exception
         */
        public WorkOrderItemVO getWorkOrderItemByIdForWOLabel(WorkOrderItemPK id) throws Exception;

        /**
         * gets a work order item w/ work instructions by its id  
         * @param workOrderItemPK
         * @param requiredFrom
         * @param requiredTo
         * @return
         * @throws Exception
         */
        public WorkOrderItemVO getWorkOrderItemWithWIById(WorkOrderItemPK workOrderItemPK, Date requiredFrom, Date requiredTo) throws Exception;

        /**
         * saves work order item dates
         * @param workOrderItemDates
         * @throws Exception
         */
        public void saveWorkOrderItemDate(ArrayList<WorkOrderWorkItemDateAgent> workOrderItemDates) throws Exception;

        /**
         * finds collection of work order item list results by vendor ID (for top master WO list)
         * @param vendorId 
         * @param pageIndex 
         * @param pageSize 
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findNotSetupWorkOrderItemListResults(String vendorId, int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of not setup work order items by vendor ID 
         * @param vendorId 
         * @return 
         * @throws Exception
         */
        public int getNotSetupWorkOrderItemListResultsCount(String vendorId) throws Exception;

        /**
         * finds collection of work order item list results by vendor ID (for top master WO list)
         * @param vendorId 
         * @param includeClosed 
         * @param pageIndex 
         * @param pageSize 
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findNotSetupWorkOrderItemListResults(String vendorId, boolean includeClosed, int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of not setup work order items by vendor ID
         * @param vendorId 
         * @param includeClosed 
         * @return 
         * @throws Exception
         */
        public int getNotSetupWorkOrderItemListResultsCount(String vendorId, boolean includeClosed) throws Exception;

        /**
         * finds collection of work order item list results (for master WO list)
         * @param woNumber 
         * @param partNumber 
         * @param vendorId 
         * @param status 
         * @param includeClosed 
         * @param pageIndex 
         * @param pageSize 
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findWorkOrderItemListResults(String woNumber, String partNumber, String vendorId, String status, boolean includeClosed, int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of work order item list results
         * @param woNumber 
         * @param partNumber 
         * @param vendorId 
         * @param status 
         * @param includeClosed 
         * @return 
         * @throws Exception
         */
        public int getWorkOrderItemListResultsCount(String woNumber, String partNumber, String vendorId, String status, boolean includeClosed) throws Exception;

        /**
         * finds collection of work order item list results
         * @param woNumber 
         * @param partNumber 
         * @param vendorId 
         * @param pageIndex 
         * @param pageSize 
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findWorkOrderItemListResults(String woNumber, String partNumber, String vendorId, int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of work order item list results by part number
         * @param woNumber 
         * @param partNumber 
         * @param vendorId 
         * @return 
         * @throws Exception
         */
        public int getWorkOrderItemListResultsCount(String woNumber, String partNumber, String vendorId) throws Exception;

        /**
         * finds collection of work order item list results (by part primary key)
         * @param partPK 
         * @param pageIndex 
         * @param pageSize 
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResultsByPartPK(PartPK partPK, int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of work order item by part primary key
         * @param partPK 
         * @return 
         * @throws Exception
         */
        public int getOpenWorkOrderItemListResultsByPartPkCount(PartPK partPK) throws Exception;

        /**
         * finds collection of work order item list results (by part number)
         * @param partNumber 
         * @param vendorId 
         * @param pageIndex 
         * @param pageSize 
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByPartNumberLike(String partNumber, String vendorId, int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of work order item list results by part number
         * @param partNumber 
         * @param vendorId 
         * @return 
         * @throws Exception
         */
        public int getWorkOrderItemListResultsCountByPartNumberLike(String partNumber, String vendorId) throws Exception;

        /**
         * finds a collection of all open work order item list results
         * @param filterByPartHold
         * @param pageIndex 
         * @param pageSize 
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResults(boolean filterByPartHold, int pageIndex, int pageSize) throws Exception;

        /**
         * returns the open work order item list results count 
         * @return 
         * @throws Exception
         */
        public int getOpenWorkOrderItemListResultsCount() throws Exception;

        /**
         * find work order items by criteria to issues 
         * @param woNumber
         * @param includeClosed
         * @param requiredDateStart
         * @param requiredDateEnd
         * @param excludingHold 
         * @param pageIndex 
         * @param pageSize 
         * @return collection of work order items
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findWOItemsCanIssue(String woNumber, boolean includeClosed, Date requiredDateStart, Date requiredDateEnd, boolean excludingHold, int pageIndex, int pageSize) throws Exception;

        /**
         * gets count of work order items, still open but not in hold, by criteria to issue 
         * @param woNumber 
         * @param includeClosed 
         * @param requiredDateStart 
         * @param requiredDateEnd
         * @param excludingHold
         * @return 
         * @throws Exception
         */
        public int getWOItemsCanIssueCount(String woNumber, boolean includeClosed, Date requiredDateStart, Date requiredDateEnd, boolean excludingHold) throws Exception;

        /**
         * finds collection of work order list results (by open work order)
         * @param woNumber 
         * @param partNumber 
         * @param vendorId 
         * @param pageIndex
         * @param pageSize 
         * @return collection of open work order item list results
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findOpenWorkOrderItemListResults(String woNumber, String partNumber, String vendorId, int pageIndex, int pageSize) throws Exception;

        /**
         * returns the count of open work order item list results 
         * @param woNumber
         * @param partNumber
         * @param vendorId
         * @return open work order item list results count
         * @throws Exception
         */
        public int getOpenWorkOrderItemListResultsCount(String woNumber, String partNumber, String vendorId) throws Exception;

        /**
         * finds collection of work order item list results (by opened, unhold, not locked work order)
         * @param woLike 
         * @param partLike 
         * @param vendorId 
         * @param filterOutPartsOnHold 
         * @param pageIndex 
         * @param pageSize 
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findOpenUnHoldWorkOrderItemListResults(String woLike, String partLike, String vendorId, boolean filterOutPartsOnHold, int pageIndex, int pageSize) throws Exception;

        /**
         * returns the open, unhold, not locked work order item count
         * @param woLike 
         * @param partLike 
         * @param vendorId 
         * @param filterOutPartsOnHold 
         * @return 
         * @throws Exception
         */
        public int getOpenUnHoldWorkOrderItemListResultsCount(String woLike, String partLike, String vendorId, boolean filterOutPartsOnHold) throws Exception;

        /**
         * finds collection of due work order items
         * @param pageIndex 
         * @param pageSize 
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findDueWorkOrderItemListResults( int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of due work order items
         * @return 
         * @throws Exception
         */
        public int getDueWorkOrderItemListResultsCount() throws Exception;

        /**
         * finds a collection of work order items (by criteria specified)
         * @param woLike
         * @param requiredDateStart
         * @param requiredDateEnd
         * @param partLike
         * @param vendorId 
         * @param woStatusLike
         * @param ignoreStatusLike
         * @param buyerLike
         * @param plannerLike
         * @param filterOneLike
         * @param filterTwoLike
         * @param filterThreeLike
         * @param filterFourLike
         * @param filterOutPartsOnHold
         * @param pageIndex
         * @param pageSize
         * @return collection of work order item list results
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String woLike, Date requiredDateStart, Date requiredDateEnd,
                                                                                      String partLike, String vendorId, String woStatusLike, String[] ignoreStatusLike,
                                                                                      String buyerLike, String plannerLike,
                                                                                      String filterOneLike, String filterTwoLike, String filterThreeLike, String filterFourLike,
                                                                                      boolean filterOutPartsOnHold, int pageIndex, int pageSize) throws Exception;

        /**
         * finds a collection of work order items (by criteria specified)
         * @param woLike
         * @param requiredDateStart
         * @param requiredDateEnd
         * @param partLike
         * @param vendorId 
         * @param woStatusLike
         * @param ignoreStatusLike
         * @param buyerLike
         * @param plannerLike
         * @param filterOneLike
         * @param filterTwoLike
         * @param filterThreeLike
         * @param filterFourLike
         * @param filterOutPartsOnHold
         * @return wo item list results count
         * @throws Exception
         */
        public int getWorkOrderItemListResultsCountByDate(String woLike, Date requiredDateStart, Date requiredDateEnd,
                                                          String partLike, String vendorId, String woStatusLike, String[] ignoreStatusLike,
                                                          String buyerLike, String plannerLike,
                                                          String filterOneLike, String filterTwoLike, String filterThreeLike, String filterFourLike,
                                                          boolean filterOutPartsOnHold) throws Exception;

        /**
         * finds collection of work order (total cost fields)
         * @param vendorId 
         * @param pageIndex 
         * @param pageSize
         * @return collection of work orders
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findOpenWorkOrderByVendorId(String vendorId, int pageIndex, int pageSize) throws Exception;

        /**
         * returns the open work order count for vendor 
         * @param vendorId 
         * @return open work order count for vendor
         * @throws Exception
         */
        public int getOpenWorkOrderCountByVendorId(String vendorId) throws Exception;

        /**
         * finds a collection (infinite) of work order check list results
         * @param pageIndex 
         * @param pageSize 
         * @return collection of work order item list
         * @throws Exception
         */
        public Collection<WorkOrderCheckListResult> findAllWorkOrderCheckListResults(int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of all work order check list results
         * @return 
         * @throws Exception
         */
        public int getAllWorkOrderCheckListResultsCount() throws Exception;

        /**
         * finds a collection (infinite) of work order check list results by work order number
         * @param workOrderNumber
         * @param pageIndex
         * @param pageSize
         * @return collection of work order item list
         * @throws Exception
         */
        public Collection<WorkOrderCheckListResult> findWorkOrderCheckListResults(String workOrderNumber, int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of all work order item list results by work order number
         * @param workOrderNumber
         * @return 
         * @throws Exception
         */
        public int getWorkOrderCheckListResultsCount(String workOrderNumber) throws Exception;

        /**
         * initiates work order item for non-inventory part
         * @param workOrderNumber
         * @param vendor
         * @param itemId
         * @param quantity
         * @return work order item (VO)
         * @throws Exception
         */
        public WorkOrderItemVO initWorkOrderItemForNA(String workOrderNumber, String vendor, String itemId, BigDecimal quantity) throws Exception; 

        /**
         * initiates work order item for part
         * @param workOrderNumber
         * @param vendor
         * @param part
         * @param quantity
         * @return work order item (VO)
         * @throws Exception
         */
        public WorkOrderItemVO initWorkOrderItemForPart(String workOrderNumber, String vendor, PartPK part, BigDecimal quantity) throws Exception;

        /**
         * initiates work order item for tool
         * @param workOrderNumber
         * @param vendor
         * @param part
         * @param quantity
         * @return work order item (VO)
         * @throws Exception
         */
        public WorkOrderItemVO initWorkOrderItemForTool(String workOrderNumber, String vendor, PartPK part, BigDecimal quantity) throws Exception; 

        /**
         * checks if work order item exists 
         * @param workOrderItemPK
         * @return true if work order item exists, false otherwise
         * @throws Exception
         */
        public boolean isWorkOrderItemExist(WorkOrderItemPK workOrderItemPK) throws Exception;

        /**
         * gets the vendor id for a work order
         * @param workOrderNumber 
         * @return 
         * @throws Exception
         */
        public String getVendorForWorkOrder(String workOrderNumber) throws Exception;

        /**
         * creates or retrieves a work order
         * @param workOrderNumber
         * @return
         * @throws Exception
         */
        public String addWorkOrder(String workOrderNumber) throws Exception;

        /**
         * updates a work order
         * @param workOrder 
         * @return
         * @throws Exception
         */
        public String updateWorkOrder(WorkOrderVO workOrder) throws Exception;

        /**
         * approve changes for work order
         * @param workOrder
         * @return
         * @throws Exception
         */
        public WorkOrderVO approveWorkOrder(WorkOrderVO workOrder) throws Exception;

        /**
         * deletes a work order
         * @param workOrder
         * @throws Exception
         */
        public void deleteWorkOrder(WorkOrderVO workOrder) throws Exception;

        /**
         * checks if work order exists 
         * @param woNumber
         * @return true if work order exists, false otherwise
         * @throws Exception
         */
        public boolean isWorkOrderExist(String woNumber) throws Exception;

        // part detail ops
    
        /**
         * gets a collection of work order items with part hold
         * @param pageIndex 
         * @param pageSize 
         * @return collection of WO items
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsWithPartHold(int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of all work order items with part hold
         * @return 
         * @throws Exception
         */
        public int getWorkOrderItemListResultsWithPartHoldCount() throws Exception;
    
        /**
         * finds all work order items (for review cost)
         * @param woNumLike 
         * @param partNumLike 
         * @param vendorId
         * @param status
         * @param schedStartDate 
         * @param reqDate 
         * @param pageIndex
         * @param pageSize
         * @return collection of work order review cost result
         * @throws Exception
         */
        public Collection<WorkOrderItemReviewCostResult> findWorkOrderItemReviewCostResults(String woNumLike, String partNumLike, String vendorId, String status, Date schedStartDate, Date reqDate, int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of all work order items (for review cost)
         * @param woNumLike 
         * @param partNumLike 
         * @param vendor 
         * @param status 
         * @param schedStartDate 
         * @param reqDate 
         * @return wo count
         * @throws Exception
         */
        public int getWorkOrderItemReviewCostResultsCount(String woNumLike, String partNumLike, String vendor, String status, Date schedStartDate, Date reqDate) throws Exception;

        /**
         * finds all not reviewed work order items (for review cost)
         * @param woNumLike 
         * @param partNumLike 
         * @param vendorId 
         * @param schedStartDate 
         * @param reqDate 
         * @param pageIndex
         * @param pageSize
         * @return collection of work order review cost result
         * @throws Exception
         */
        public Collection<WorkOrderItemReviewCostResult> findNotReviewedWorkOrderItemReviewCostResults(String woNumLike, String partNumLike, String vendorId, Date schedStartDate, Date reqDate, int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of all not reviewed work order items (for review cost)
         * @param woNumLike 
         * @param partNumLike 
         * @param vendor 
         * @param schedStartDate 
         * @param reqDate 
         * @return wo count
         * @throws Exception
         */
        public int getNotReviewedWorkOrderItemReviewCostResultsCount(String woNumLike, String partNumLike, String vendor, Date schedStartDate, Date reqDate) throws Exception;

    
        // work order item issue methods
        /**
         * issues material to work order item
         * @param id
         * @param quantity
         * @param unitCost
         * @param extendedCost
         * @param document
         * @return work order part detail item result
         */
        public WorkOrderItemPartDetailItemResult addWorkOrderItemIssue(WorkOrderItemPK id, BigDecimal quantity, BigDecimal unitCost, BigDecimal extendedCost, String document) throws Exception;

        /**
         * Issues one part to the work order item with only a quantity, returning the resulting
         * part detail item. Unlike the five-argument overload, the caller passes no unit cost,
         * extended cost or document, and unlike the map overload only a single part is handled per
         * call.
         */
        public WorkOrderItemPartDetailItemResult addWorkOrderItemIssue(WorkOrderItemPK id, BB2Part part, BigDecimal quantity) throws Exception;

        /**
         * issues materials to work order item
         * @param id
         * @param partQuantities
         * @throws Exception
         */
        public void addWorkOrderItemIssue(WorkOrderItemPK id, LinkedHashMap<BB2Part,BigDecimal> partQuantities) throws Exception;

        /**
         * updates work order item material issue
         * @param issue
         * @return work order part detail item result
         */
        public WorkOrderItemPartDetailItemResult updateWorkOrderItemIssue(WorkOrderItemIssueVO issue) throws Exception;

        /**
         * updates work order item material issue
         * @param woItem
         * @param partQuantities
         * @throws Exception
         */
        public void updateWorkOrderItemIssue(WorkOrderItemPK woItem, LinkedHashMap<BB2Part,BigDecimal> partQuantities) throws Exception;
        
        /**
         * deletes a work order issue item
         * @param issue
         * @throws Exception
         */
        public void deleteWorkOrderItemIssue(WorkOrderItemIssueVO issue) throws Exception;

        /**
         * deletes multiple work order issue items
         * @param ids
         * @throws Exception
         */
        public void deleteWorkOrderItemIssues(ArrayList<WorkOrderItemIssuePK> ids) throws Exception;
    
        /**
         * deletes a work order issue item
         * @param id
         * @throws Exception
         */
        public void deleteWorkOrderItemIssue(WorkOrderItemIssuePK id) throws Exception;

        /**
         * deletes a work order issue item
         * @param issuingItem
         * @throws Exception
         */
        public void deleteWorkOrderItemIssue(IssuingItemResult issuingItem) throws Exception; 
    
        /** 
         * gets a work order item issue vo
         * @param id
         * @return work order item issue vo
         */
        public WorkOrderItemIssueVO getWorkOrderItemIssueByPk(WorkOrderItemIssuePK id) throws Exception;

        /** 
         * gets a work order item part detail item
         * @param id
         * @return work order item part detail item
         */
        public WorkOrderItemPartDetailItemResult getWorkOrderItemPartDetailItemResult(WorkOrderItemIssuePK id) throws Exception;

        /**
         * gets part detail (WOIssueResult) of work order item by id
         * @param id
         * @return work order item part detail result
         * @throws Exception
         */
        public WorkOrderItemPartDetailResult getPartDetailResult(WorkOrderItemPK id) throws Exception;

        /**
         * finds work order issue by part
         * @param woNumberLike
         * @param vendor
         * @param part
         * @return collection of work order item issue vo
         * @throws Exception
         */
        public Collection<WorkOrderItemIssueVO> findOpenAndIssuedWorkOrderItemIssues(String woNumberLike, String vendor, BB2Part part) throws Exception;

        /**
         * finds work order issue by id
         * @param id 
         * @return collection of work order item issue vo
         * @throws Exception
         */
        public Collection<WorkOrderItemIssueVO> findWorkOrderItemIssues(WorkOrderItemPK id) throws Exception;
        
         /**
          * find WIP issue of WO Item by its primary key and time span for not required issue part
          * 
          * @param id WO Item primary key
          * @param startDate time span start
          * @param endDate time span end
          * @return collection of works instruction in wip in terms of the parameters specified
          * @throws Exception
          */
        public Collection<WorkOrderItemIssueVO> findWorkOrderItemWithWipIssues(WorkOrderItemPK id, Date startDate, Date endDate) throws Exception;

        /**
         * get count of work order item part detail by work order pk
         * @param id
         * @return
         * @throws Exception
         */
        public int getWorkOrderItemIssuesCount(WorkOrderItemPK id) throws Exception;

        /**
         * gets number to to render the next WO item issue item_number sequencing
         * @param id
         * @return next item number
         * @throws Exception
         */
        public Short getNextWorkOrderItemIssueItemNumber(WorkOrderItemPK id) throws Exception;

        /**
         * sets the sub order link for consumption pick ticket
         * @param id
         * @param refdocOne
         * @throws Exception
         */
        public void setWorkOrderItemIssueReferenceDocOne(WorkOrderItemIssuePK id, String refdocOne) throws Exception;

        /**
         * clears the sub order link for consumption pick ticket
         * @param id
         * @throws Exception
         */
        public void clearWorkOrderItemIssueReferenceDocOne(String id) throws Exception; // only clear doc#1

        /**
         * gets a collection of PartDetailNotIssueResult (items)
         * @param workOrderNumber 
         * @param pageIndex 
         * @param pageSize 
         * @return 
         * @throws Exception
         */
        public Collection<WOItemPartDetailNotIssue> findWorkOrderItemPartDetailNotIssues(String workOrderNumber, int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of all work order item part detail not issue items
         * @param workOrderNumber 
         * @return 
         * @throws Exception
         */
        public int getWorkOrderItemPartDetailNotIssuesCount(String workOrderNumber) throws Exception;

        /**
         * gets the list of work order item in WIP
         * @param workOrderNumber 
         * @param pageIndex
         * @param pageSize
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderItemInWipListResult> findWorkOrderItemInWipList(String workOrderNumber, int pageIndex, int pageSize) throws Exception;
        
        /**
         * gets the count of all work order items in WIP
         * @param workOrderNumber 
         * @return 
         * @throws Exception
         */
        public int getWorkOrderItemInWipListCount(String workOrderNumber) throws Exception;
    
        /**
         * finds part in WIP
         * @param workOrderNumber 
         * @return 
         * @throws Exception
         */
        public BB2DoubleCost getWorkOrderItemPartInWipTotal(String workOrderNumber) throws Exception;

        /**
         * Returns the count of work order item part details in WIP for a GL number. It is the
         * count that goes with findWoiDetailInWipByGlNumber, so both should apply the same filter
         * for paging totals to match the returned pages.
         */
        public int getWoiDetailInWipCountByGlNumber(String glNumber) throws Exception;
        
        /**
         * Finds one page of work order item part details in WIP for a GL number, selected by
         * pageIndex and pageSize. The total for paging comes from getWoiDetailInWipCountByGlNumber
         * with the same GL number.
         */
        public Collection<WorkOrderItemPartDetailInWipVO> findWoiDetailInWipByGlNumber(String glNumber, int pageIndex, int pageSize) throws Exception;

        /**
         * finds a collection of PartDetailNotIssueResult (part)
         * @param workOrderNumber 
         * @param partNumber 
         * @param vendor 
         * @param woStatus 
         * @param buyer 
         * @param filterOutPartsOnHold 
         * @param planner 
         * @param dateRequiredStart 
         * @param dateRequiredEnd 
         * @param pageIndex 
         * @param pageSize 
         * @return 
         * @throws Exception
         */
        public Collection<WOItemPartDetailNotIssue> findPartInWorkOrderPartDetail(String workOrderNumber, String partNumber, String vendor, String woStatus, String buyer, boolean filterOutPartsOnHold, String planner, Date dateRequiredStart, Date dateRequiredEnd, int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of all PartDetailNotIssueResult (part)
         * @param workOrderNumber 
         * @param partNumber 
         * @param vendor 
         * @param woStatus 
         * @param buyer 
         * @param filterOutPartsOnHold 
         * @param planner 
         * @param dateRequiredStart 
         * @param dateRequiredEnd 
         * @return 
         * @throws Exception
         */
        public int getPartInWorkOrderPartDetailCount(String workOrderNumber, String partNumber, String vendor, String woStatus, String buyer, boolean filterOutPartsOnHold, String planner, Date dateRequiredStart, Date dateRequiredEnd) throws Exception;

        // work order time detail ops
    
        /**
         * adds a work order item time detail
         * @param vo
         * @return work order item time detail
         * @throws Exception
         */
        public WorkOrderItemTimeDetailVO addWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO vo) throws Exception; 
    
    
        /**
         * adds an employee labor
         * @param employeeLaborAgent
         * @return employee  labor id 
         * @throws Exception
         */
        public Long addEmployeeLabor(EmployeeLaborAgent employeeLaborAgent) throws Exception;

    
        /**
         * updates a work order item time detail
         * @param vo
         * @return work order item time detail
         * @throws Exception
         */
        public WorkOrderItemTimeDetailVO updateWorkOrderItemTimeDetail(WorkOrderItemTimeDetailVO vo) throws Exception; 


        /**
         * returns a work order item time detail by primary key (id)
         * @param id
         * @return work order item time detail result (object)
         * @throws Exception
         */
        public WorkOrderItemTimeDetailVO getWorkOrderItemTimeDetailByPk(Long id) throws Exception; 

        /**
         * deletes a work order item time detail
         * @param id
         * @throws Exception
         */
        public void deleteWorkOrderItemTimeDetail(Long id) throws Exception; 

        /**
         * gets time detail of work order item by id
         * @param id
         * @return work order item time detail
         * @throws Exception
         */
        public WorkOrderItemTimeDetailResult getTimeDetailResult(WorkOrderItemPK id) throws Exception;

        /**
         * gets collection of time card (by work order pk)
         * @param id
         * @return work order time card
         * @throws Exception
         */
        public Collection<WorkOrderTimeCardVO> findWorkOrderTimeCards(WorkOrderItemPK id) throws Exception;

        /**
         * get count of work order item time detail by work order pk
         * @param id
         * @return 
         * @throws Exception
         */
        public int getWorkOrderItemTimeDetailsCount(WorkOrderItemPK id) throws Exception;

        /**
         * gets the sum cost of work order item work centers
         * @param id
         * @return total work center cost
         * @throws Exception
         */
        public BigDecimal getWorkOrderItemWorkCenterSumCost(WorkOrderItemPK id) throws Exception;

        // work order approval ops
    
        /**
         * creates or retrieves a work order approval
         * @param approvalValue
         * @return work order approval
         * @throws Exception
         */
        public WorkOrderApprovalVO addWorkOrderApproval(String approvalValue) throws Exception;

        /**
         * updates a work order approval
         * @param workOrderApproval (vo)
         * @return work order approval
         * @throws Exception
         */
        public WorkOrderApprovalVO updateWorkOrderApproval(WorkOrderApprovalVO workOrderApproval) throws Exception;
    
    
        /**
         * deletes a work order approval
         * @param approvalVal
         * @throws Exception
         */
        public void deleteWorkOrderApproval(WorkOrderApprovalVO approvalVal) throws Exception;
    
        /**
         * deletes a work order approval
         * @param approvalVal
         * @throws Exception
         */
        public void deleteWorkOrderApproval(String approvalVal) throws Exception;
    
    
        /**
         * gets work order approval by user number (approver value)
         * @param approver 
         * @return 
         * @throws Exception
         */
        public WorkOrderApprovalVO getWorkOrderApprovalByUserNumber(String approver) throws Exception;

    
        /**
         * gets work order approval by employee id (approver value)
         * @param approver 
         * @return 
         * @throws Exception
         */
        public WorkOrderApprovalVO getWorkOrderApprovalByEmployeeId(String approver) throws Exception;

        /**
         * checks if employee approval exist
         * @param approver
         * @return true if employee approval exists, false otherwise
         * @throws Exception
         */
        public boolean isWorkOrderApprovalExistent(String approver) throws Exception;

    
        /**
         * returns a collection of work order approval by approval value 
         * @param pageIndex 
         * @param pageSize 
         * @return collection of work order approval
         * @throws Exception
         */
        public Collection<WorkOrderApprovalVO> findAllWorkOrderApprovals(int pageIndex, int pageSize) throws Exception; 

        /**
         * gets the all work order approvals count 
         * @return 
         * @throws Exception
         */
        public int getAllWorkOrderApprovalsCount() throws Exception;
    
        // work order work sheet ops
    
        /**
         * adds a work order work sheet
         * @return work order work sheet
         * @throws Exception
         */
        public WorkOrderWorkSheetVO addWorkOrderWorkSheet() throws Exception;

        /**
         * adds a work order work sheet
         * @param agents
         * @return work order work sheet
         * @throws Exception
         */
        public WorkOrderWorkSheetVO addWorkOrderWorkSheet(ArrayList agents) throws Exception;

        /**
         * adds a work order work sheet
         * @param workOrderWorkSheet (vo)
         * @return work order work sheet
         * @throws Exception
         */
        public WorkOrderWorkSheetVO addWorkOrderWorkSheet(WorkOrderWorkSheetVO workOrderWorkSheet) throws Exception;

        /**
         * updates a work order work sheet
         * @param workOrderWorkSheet (vo)
         * @return work order work sheet
         * @throws Exception
         */
        public WorkOrderWorkSheetVO updateWorkOrderWorkSheet(WorkOrderWorkSheetVO workOrderWorkSheet) throws Exception;

        /**
         * deletes a work order work sheet
         * @param workOrderWorkSheet
         * @throws Exception
         */
        public void deleteWorkOrderWorkSheet(WorkOrderWorkSheetVO workOrderWorkSheet) throws Exception;

        /**
         * checks if work order work sheet exists
         * @param workOrderWorkSheetPK
         * @return true if work order work sheet exists, false otherwise
         * @throws Exception
         */
        public boolean isWorkOrderWorkSheetExistent(WorkOrderWorkSheetPK workOrderWorkSheetPK) throws Exception; 

        /**
         * gets number to to render the next WO work sheet sequencing
         * @param employeeId
         * @return work order work sheet number
         * @throws Exception
         */
        public Integer getNextWorkOrderWorkSheetNumber(String employeeId) throws Exception; 

        /**
         * make work orders from a work order work sheet (param approved)
         * @param workOrderWorkSheet (vo)
         * @return collection of work order item list results
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> makeWorkOrders(WorkOrderWorkSheetVO workOrderWorkSheet) throws Exception;

        /**
         * gets a work order work sheet by primary key
         * @param workOrderWorkSheetPK
         * @return work order work sheet
         * @throws Exception
         */
        public WorkOrderWorkSheetVO getWorkOrderWorkSheetByPk(WorkOrderWorkSheetPK workOrderWorkSheetPK) throws Exception; 

        /**
         * gets a collection of all work order work sheet
         * @param pageIndex 
         * @param pageSize 
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderWorkSheetVO> findAllWorkOrderWorkSheet(int pageIndex, int pageSize) throws Exception;

        /**
         * gets the count of all work order work sheet
         * @return 
         * @throws Exception
         */
        public int getAllWorkOrderWorkSheetCount() throws Exception;

        /**
         * finds a collection of work order work sheet by employee id
         * @param employeeId 
         * @param pageIndex
         * @param pageSize
         * @return collection of work order work sheet
         * @throws Exception
         */
        public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeId(String employeeId, int pageIndex, int pageSize) throws Exception;

        /**
         * gets count of work order work sheet
         * @param employeeId
         * @return count
         * @throws Exception
         */
        public int getWorkOrderWorkSheetByCountByEmployeeId(String employeeId) throws Exception; 

        /**
         * finds a collection of work order work sheet by employee approver value
         * @param email 
         * @param pageIndex
         * @param pageSize
         * @return collection of work order work sheet
         * @throws Exception
         */
        public Collection<WorkOrderWorkSheetVO> findWorkOrderWorkSheetByEmployeeEmailLike(String email, int pageIndex, int pageSize) throws Exception;

        /**
         * gets count of work order work sheet
         * @param email
         * @return count
         * @throws Exception
         */
        public int getWorkOrderWorkSheetCountByEmployeeEmailLike(String email) throws Exception; 

        // work order work sheet item ops
    
        /**
         * adds a work order work sheet item
         * @param workOrderWorkSheetItem (vo)
         * @return work order work sheet item
         * @throws Exception
         */
        public WorkOrderWorkSheetItemVO addWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO workOrderWorkSheetItem) throws Exception;

        /**
         * updates a work order work sheet item
         * @param workOrderWorkSheetItem (vo)
         * @throws Exception
         */
        public void updateWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO workOrderWorkSheetItem) throws Exception;

        /**
         * deletes a work order work sheet item
         * @param workOrderWorkSheetItem (vo)
         * @throws Exception
         */
        public void deleteWorkOrderWorkSheetItem(WorkOrderWorkSheetItemVO workOrderWorkSheetItem) throws Exception;

        /**
         * finds a collection of work order work sheet by work order work sheet primary key
         * @param workOrderWorkSheetPK
         * @return collection of work order work sheet
         * @throws Exception
         */
        public Collection<WorkOrderWorkSheetItemWithRelatedInfoResult> findWorkOrderWorkSheetItemsByWorkSheetPk(WorkOrderWorkSheetPK workOrderWorkSheetPK) throws Exception; 

        /**
         * gets number to to render the next WO approval item approval_item_number sequencing
         * @param workOrderWorkSheet
         * @return item number
         * @throws Exception
         */
        public Integer getNextWorkOrderWorkSheetItemNumber(WorkOrderWorkSheetVO workOrderWorkSheet) throws Exception;

        /**
         * initiates a work order work sheet item for part
         * @param workOrderWorkSheetPK
         * @param userId
         * @param partPK
         * @param requiredQty
         * @return work order work sheet item
         * @throws Exception
         */
        public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForPart(WorkOrderWorkSheetPK workOrderWorkSheetPK, String userId, PartPK partPK, BigDecimal requiredQty) throws InvokeException, Exception; // PartPK involved

        /**
         * Initiates a work order work sheet item for a tool, taking the same arguments as
         * initWorkOrderWorkSheetItemForPart: the work sheet key, the user id, the tool's PartPK
         * and the required quantity. It declares InvokeException alongside Exception, as the part
         * variant does.
         */
        public WorkOrderWorkSheetItemWithRelatedInfoResult initWorkOrderWorkSheetItemForTool(WorkOrderWorkSheetPK workOrderWorkSheetPK, String userId, PartPK partPK, BigDecimal requiredQty) throws InvokeException, Exception; // PartPK involved

        // work order item sequence ops
    
        /**
         * finds collection of work order item instruction sequences
         * @param workOrderNumberLike
         * @param vendorId 
         * @param instructionSetLike
         * @param status
         * @param pageIndex 
         * @param pageSize 
         * @return collection of wo
         * @throws Exception
         */
        public Collection<WorkOrderWorkInstructionListResult> findWorkOrderInstructionSeq(String workOrderNumberLike, String vendorId, String instructionSetLike, String status, int pageIndex, int pageSize) throws Exception;
    
        /**
         * gets the totals of wo item instruction sequences
         * @param workOrderNumberLike
         * @param vendor
         * @param instructionSetLike
         * @param status
         * @return totals of wo item instruction seq
         * @throws Exception
         */
        public Collection<BB2DoubleString> getTotalWorkOrderInstructionSeq(String workOrderNumberLike, String vendor, String instructionSetLike, String status) throws Exception;

        /**
         * gets the count of wo item instruction sequences
         * @param workOrderNumberLike
         * @param vendorId
         * @param instructionSetLike
         * @param status
         * @return count of wo item instruction seq
         * @throws Exception
         */
        public int getWorkOrderInstructionSeqCount(String workOrderNumberLike, String vendorId, String instructionSetLike, String status) throws Exception;

        // work order work instruction ops
    
        /**
         * adds a work order work instruction
         * @param workOrderItemPK
         * @param workInstructionPK
         * @return work order work instruction
         * @throws Exception
         */
        public WorkOrderWorkInstructionVO addWorkOrderWorkInstruction(WorkOrderItemPK workOrderItemPK, WorkInstructionPK workInstructionPK) throws Exception;

        /**
         * deletes a work order work instruction
         * @param workOrderWorkInstruction (vo)
         * @throws Exception
         */
        public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionVO workOrderWorkInstruction) throws Exception;

        /**
         * deletes a work order work instruction
         * @param workOrderWorkInstructionPK
         * @throws Exception
         */
        public void deleteWorkOrderWorkInstruction(WorkOrderWorkInstructionPK workOrderWorkInstructionPK) throws Exception;

        /**
         * updates a work order work instruction
         * @param workOrderWorkInstruction (vo)
         * @return work order work instruction
         * @throws Exception
         */
        public WorkOrderWorkInstructionVO updateWorkOrderWorkInstruction(WorkOrderWorkInstructionVO workOrderWorkInstruction) throws Exception;
    
        /**
         * checks if work order work instruction exists
         * @param workOrderWorkInstructionPK
         * @return true if work order work instruction exists, false otherwise
         * @throws Exception
         */
        public boolean isWorkOrderWorkInstructionExist(WorkOrderWorkInstructionPK workOrderWorkInstructionPK) throws Exception;

        /**
         * deletes all work order work instruction sequences under a work order work instruction
         * @param workOrderWorkInstructionPK
         * @throws Exception
         */
        public void deleteAllWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK workOrderWorkInstructionPK) throws Exception;

        /**
         * gets a work order work instruction by primary key
         * @param workOrderWorkInstructionPK (pk)
         * @return work order work instruction
         * @throws Exception
         */
        public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByPk(WorkOrderWorkInstructionPK workOrderWorkInstructionPK) throws Exception;

        /**
         * synchronizes work order item sequence to work instruction item sequence
         * @param workInstructionPK (pk)
         * @param workOrderItemPK (pk)
         * @throws Exception
         */
        public void synchronizeWiSeqToWowiSeq(WorkInstructionPK workInstructionPK, WorkOrderItemPK workOrderItemPK) throws Exception;

        /**
         * gets a work order work instruction by work order item primary key
         * @param workOrderItemPK (pk)
         * @return work order work instruction
         * @throws Exception
         */
        public WorkOrderWorkInstructionVO getWorkOrderWorkInstructionByWoItemPk(WorkOrderItemPK workOrderItemPK) throws Exception;

    
        /**
         * gets a work instruction by part and vendor
         * @param part
         * @param vendorId
         * @return work instruction
         * @throws Exception
         */
        public WorkInstructionVO getManWorkInstructionByWoItemPk(BB2Part part, String vendorId) throws Exception;

        /**
         * check if work order instruction exist
         * @param workOrderItemPK (pk)
         * @param workInstructionPK (pk)
         * @throws Exception
         */
        public boolean isWorkInstructionExist(WorkOrderItemPK workOrderItemPK, WorkInstructionPK workInstructionPK) throws Exception;

        // work order work instruction sequence ops
    
        /**
         * adds a work order work instruction sequence
         * @param workOrderWorkInstructionSequence (vo)
         * @return work order work instruction sequence
         * @throws Exception
         */
        public WorkOrderWorkInstructionSequenceVO addWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO workOrderWorkInstructionSequence) throws Exception;

        /**
         * deletes a work order work instruction sequence
         * @param workOrderWorkInstructionSequence (vo)
         * @throws Exception
         */
        public void deleteWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO workOrderWorkInstructionSequence) throws Exception;

        /**
         * updates a work order work instruction sequence
         * @param workOrderWorkInstructionSequence (vo)
         * @throws Exception
         */
        public void updateWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequenceVO workOrderWorkInstructionSequence) throws Exception;

        /**
         * update finish flag of work order instruction seq
         * @param workOrderWorkInstructionSequencePK
         * @param seqFinished
         * @throws Exception
         */
        public void finishWorkOrderWorkInstructionSequence(WorkOrderWorkInstructionSequencePK workOrderWorkInstructionSequencePK, boolean seqFinished) throws Exception;

        /**
         * gets a work order work instruction sequence by primary key
         * @param workOrderWorkInstructionSequencePK (pk)
         * @return work order work instruction sequence
         * @throws Exception
         */
        public WorkOrderWorkInstructionSequenceVO getWorkOrderWorkInstructionSequenceByPk(WorkOrderWorkInstructionSequencePK workOrderWorkInstructionSequencePK) throws Exception;
        
        /**
         * gets a collection of all work order work instruction sequence by work order item work instruction primary key
         * @param workOrderWorkInstructionPK 
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderWorkInstructionSequenceVO> findWorkOrderWorkInstructionSequences(WorkOrderWorkInstructionPK workOrderWorkInstructionPK) throws Exception;

        /**
         * gets the count of all work order work instruction sequence by work order item work instruction primary key
         * @param workOrderWorkInstructionPK 
         * @return 
         * @throws Exception
         */
        public int getWorkOrderWorkInstructionSequencesCount(WorkOrderWorkInstructionPK workOrderWorkInstructionPK) throws Exception;
        
        /**
         * checks if work orders work instruction sequences all finished
         * @param workOrderWorkInstructionSequencePK (pk)
         * @return true if all sequences are finished, false otherwise.
         * @throws Exception
         */
        public boolean isWorkOrderWorkInstructionSequencesFinished(WorkOrderWorkInstructionSequencePK workOrderWorkInstructionSequencePK) throws Exception;

        /**
         * saves work order instruction sequence date
         * @param workOrderItemSeqDates
         * @throws Exception
         */
        public void saveWoItemSeqStartDate(ArrayList<WorkOrderWorkInstructionSequenceDateAgent> workOrderItemSeqDates) throws Exception;

        /**
         * get wo item seq description 
         * @param id
         * @return seqDesc (for wo item work center)
         * @throws Exception
         */
        public String getWOWISeqDescription(WorkOrderWorkInstructionSequencePK id) throws Exception;

        // wo to wo ops
    
        /**
         * gets a collection of wo-to-wo item by wo number
         * @param woNumberLike 
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderReceiverVO> getWOReceiverItemListResultsOfWorkOrder(String woNumberLike) throws Exception;

        // refdoc ops
    
        /**
         * adds a refdoc two record
         * @param workOrderItemPK
         * @param workOrderNumber 
         * @param vendorId 
         * @param requiredQty 
         * @return refdoc
         * @throws Exception
         */
        public RefdocVO addRefdocTwo(WorkOrderItemPK workOrderItemPK, String workOrderNumber, String vendorId, BigDecimal requiredQty) throws Exception;

        /**
         * updates a refdoc record
         * @param refdoc 
         * @return refdoc
         * @throws Exception
         */
        public RefdocVO updateRefdocTwo(RefdocVO refdoc) throws Exception;

        /**
         * deletes a refdoc record
         * @param refdocPK
         * @throws Exception
         */
        public void deleteRefdocTwo(BB2RefdocPK refdocPK) throws Exception;

        /**
         * adds a refdoc one record
         * @param woItemPK
         * @param issueDocType 
         * @param issueDocNumber 
         * @param issueQty
         * @return refdoc
         * @throws Exception
         */
        public RefdocVO addRefdocOne(WorkOrderItemPK woItemPK, String issueDocType, String issueDocNumber, BigDecimal issueQty) throws Exception;

        /**
         * updates refdoc one
         * @param refdoc
         * @return refdoc
         * @throws Exception
         */
        public RefdocVO updateRefdocOne(RefdocVO refdoc) throws Exception;

        /**
         * deletes refdoc one
         * @param refdocPK
         * @throws Exception
         */
        public void deleteRefdocOne(BB2RefdocPK refdocPK) throws Exception;


        // work order boilerplate ops
    
        /**
         * adds work order boilerplate
         * @param workOrderBoilerplateVO
         * @return work order boilerplate
         * @throws Exception
         */
        public WorkOrderBoilerplateVO addWorkOrderBP(WorkOrderBoilerplateVO workOrderBoilerplateVO) throws Exception;

        /**
         * updates work order boilerplate
         * @param workOrderBoilerplateVO
         * @return work order boilerplate
         * @throws Exception
         */
        public WorkOrderBoilerplateVO updateWorkOrderBP(WorkOrderBoilerplateVO workOrderBoilerplateVO) throws Exception;

        /**
         * deletes a work order boilerplate
         * @param boilerplatePK (pk)
         * @throws Exception
         */
        public void deleteWorkOrderBP(String boilerplatePK) throws Exception;

        /**
         * gets count of all work order boilerplates
         * @return 
         * @throws Exception
         */
        public int getAllWorkOrderBPCount() throws Exception;

        /**
         * finds all collection of all work order boilerplate
         * @param pageIndex 
         * @param pageSize 
         * @return collection of work order boilerplates
         * @throws Exception
         */
        public Collection<WorkOrderBoilerplateVO> findAllWorkOrderBP(int pageIndex, int pageSize) throws Exception;

        /**
         * gets count of work order boilerplate by boilerplate id
         * @param boilerplateId
         * @return work order boilerplate count
         * @throws Exception
         */
        public int getWorkOrderBPCountByBPId(String boilerplateId) throws Exception;

        /**
         * finds collection of work order boilerplate by boilerplate id
         * @param boilerplateId 
         * @param pageIndex
         * @param pageSize
         * @return collection of work order boilerplate (vo)
         * @throws Exception
         */
        public Collection<WorkOrderBoilerplateVO> findWorkOrderBPByBPId(String boilerplateId, int pageIndex, int pageSize) throws Exception;

        /**
         * gets a work order boilerplate by primary key
         * @param boilerplatePK (pk)
         * @return work order boilerplate (vo)
         * @throws Exception
         */
        public WorkOrderBoilerplateVO getWorkOrderBPByPk(String boilerplatePK) throws Exception;

        /**
         * checks if work order boilerplate exists
         * @param workOrderBoilerplateBoilerplatePK
         * @return true/false
         * @throws Exception
         */
        public boolean isWorkOrderBoilerplateExist(String workOrderBoilerplateBoilerplatePK) throws Exception;

        // work order issued detail (or consumption detail) methods
    
        /**
         * finds part issued detail list by work order item primary key, part (optional), and employee id (optional)
         * @param workOrderItemPK (pk)
         * @param part 
         * @param employeeId (optional)
         * @param pageIndex
         * @param pageSize
         * @return collection of part issued detail list
         * @throws Exception
         */
        public Collection<PartIssuedVO> findWorkOrderIssuedDetail(WorkOrderItemPK workOrderItemPK, BB2Part part, String employeeId, int pageIndex, int pageSize) throws Exception;
    
        /**
         * gets part detail list count by work order item primary key, part (optional), and employee id (optional)
         * @param workOrderItemPK (pk)
         * @param part 
         * @param employeeId (optional)
         * @return count of part issued detail list
         * @throws Exception
         */
        public int getWorkOrderIssuedDetail(WorkOrderItemPK workOrderItemPK, BB2Part part, String employeeId) throws Exception;

        /**
         * gets a work order issued detail (total field)
         * @param workOrderItemPK (pk)
         * @param part
         * @param employeeId
         * @return
         * @throws Exception
         */
        public PartIssueTotalResult getWorkOrderIssuedDetailTotal(WorkOrderItemPK workOrderItemPK, BB2Part part, String employeeId) throws Exception;

        /**
         * Find WI set IDs belong to certain part
         * @param part
         * @return work instruction set id
         * @throws Exception
         */
        public Collection<String> getWISetIDs(BB2Part part) throws Exception;

    
        /**
         * finds all sub work orders exist for a parent work order item
         * @param workOrderNumber 
         * @param vendorId 
         * @return 
         * @throws Exception
         */
        public Collection<RefdocVO> getSubOrders(String workOrderNumber, String vendorId) throws Exception;

        /**
         * finds parent work order that already has a sub work order under it
         * @param workOrderNumber 
         * @param vendorId 
         * @return 
         * @throws Exception
         */
        public Collection<RefdocVO> getParentOrder(String workOrderNumber, String vendorId) throws Exception;

    
        /**
         * verifies that a sub work order exist for a parent work order item
         * @param workOrderNumber 
         * @param vendor 
         * @return 
         * @throws Exception
         */
        public boolean isOrderHaveSubOrders(String workOrderNumber, String vendor) throws Exception;

        /**
         * verifies that parent work order exists for a sub work order item
         * @param workOrderNumber 
         * @param vendor 
         * @return 
         * @throws Exception
         */
        public boolean isOrderHaveParentOrder(String workOrderNumber, String vendor) throws Exception;

        /**
         * finds master work order tree items (WorkOrderItemTreeStruct + treeLevelFormat)
         * @param billPK 
         * @param workOrderItemPK 
         * @param orderQuantity
         * @param excludeSubOrder 
         * @param status 
         * @return collection of master work order tree items
         * @throws Exception
         */
        public Collection<MasterWorkOrderTreeItemResult> getMasterWorkOrderTreeItem(BillPK billPK, WorkOrderItemPK workOrderItemPK, BigDecimal orderQuantity, boolean excludeSubOrder, String status) throws Exception;

        /**
         * creates work orders from master work order tree items
         * @param requiredDate 
         * @param workOrderItemPK 
         * @param agentsByWO 
         * @return collection (work order item list results)
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> addWorkOrderFromMasterWorkOrder(Date requiredDate, WorkOrderItemPK workOrderItemPK, HashMap<String, HashSet<WorkOrderItemAgent>> agentsByWO) throws Exception;

        // over issued item list methods
    
        /**
         * finds all over issued items
         * @param unclosedOnly
         * @param requiredDateStart
         * @param requiredDateEnd
         * @param woNumberLike
         * @param partNumberLike
         * @param vendor
         * @param buyerLike 
         * @param plannerLike 
         * @param pageIndex 
         * @param pageSize 
         * @return
         * @throws Exception
         */
        public Collection<WorkOrderOverIssueListResult> findOverIssueItemList( boolean unclosedOnly, Date requiredDateStart, Date requiredDateEnd, String woNumberLike, String partNumberLike, String vendor, String buyerLike, String plannerLike, int pageIndex, int pageSize ) throws Exception;

        /**
         * gets the count of over issued items
         * @param unclosedOnly
         * @param requiredDateStart
         * @param requiredDateEnd
         * @param woNumberLike
         * @param partNumberLike
         * @param vendor
         * @param buyerLike 
         * @param plannerLike 
         * @return 
         * @throws Exception
         */
        public int getOverIssueItemListCount(boolean unclosedOnly, Date requiredDateStart, Date requiredDateEnd, String woNumberLike, String partNumberLike, String vendor, String buyerLike, String plannerLike ) throws Exception;

        // work order item can assy 
        /**
         * gets a collection of work order items can assembly
         * @param woItemCanAssyAgent (constructed)
         * @return 
         * @throws Exception
         */
        public Collection<WorkOrderItemCanAssyResult> getWorkOrderItemCanAssyResults(WorkOrderItemCanAssyAgent woItemCanAssyAgent) throws Exception;

        /**
         * gets collection of part can assy
         * @param bomCanAssyAgent (constructed)
         * @return 
         * @throws Exception
         */
        public Collection<PartPK> getPartCanAssy(BOMCanAssyAgent bomCanAssyAgent) throws Exception;

        /**
         * gets a can assy result by part primary key that has transient attributes set 
         * @param partPK
         * @return 
         * @throws Exception
         */
        public BOMCanAssyListResult getBOMCanAssyListResult(PartPK partPK) throws Exception;

        /**
         * gets a collection of can assy result by part primary keys that has transient attributes set
         * @param partPKs
         * @return 
         * @throws Exception
         */
        public Collection<BOMCanAssyListResult> getBOMCanAssyListResults(ArrayList<PartPK> partPKs) throws Exception;
    
        // vendor on-time-delivery rate 
        /**
         * gets vendor on-time delivery rate list by vendor id
         * @param vendorId
         * @param requiredDateStart
         * @param requiredDateEnd
         * @param minimumOffsetQuantity (optional)
         * @param minimumOffsetDays (optional)
         * @param startIndex
         * @param recordsPerPage
         * @return collection of vendor on time delivery rate
         * @throws Exception
         */
        public Collection<OntimeDeliveryRateListResult> findVendorOnTimeDeliveryRateByVendorId(String vendorId, Date requiredDateStart, Date requiredDateEnd, int minimumOffsetQuantity, int minimumOffsetDays, int startIndex, int recordsPerPage) throws Exception;
    
        /**
         * gets the count of vendor on-time delivery rate by vendor id
         * @param vendorId
         * @param requiredDateStart
         * @param requiredDateEnd
         * @param minimumOffsetQuantity
         * @param minimumOffsetDays
         * @return otd count by vendor id
         * @throws Exception
         */
        public int getVendorOnTimeDeliveryRateCountByVendorId(String vendorId, Date requiredDateStart, Date requiredDateEnd, int minimumOffsetQuantity, int minimumOffsetDays) throws Exception;

        /**
         * gets vendor on time delivery rate result by duration (holder)
         * @param vendorId
         * @param requiredDateStart
         * @param requiredDateEnd
         * @param minimumOffsetQuantity
         * @param minimumOffsetDays
         * @return otd holder
         * @throws Exception
         */
        public OntimeDeliveryRateResult getVendorOnTimeDeliveryRate(String vendorId, Date requiredDateStart, Date requiredDateEnd, int minimumOffsetQuantity, int minimumOffsetDays) throws Exception;
    
        /**
         * returns 12-month rolling on-time-delivery rate
         * @param vendorId
         * @return 12-month rolling on-time-delivery rate
         * @throws Exception
         */
        public Map<Date,OntimeDeliveryRateResult> getLast12MonthOntimeDeliveryRate(String vendorId) throws Exception; // 12 month rolling otd 
    
        // work order item by vendor id 
        /**
         * gets all work order item by vendor id
         * @param vendorId
         * @param dateRequiredStart
         * @param dateRequiredEnd
         * @param pageIndex
         * @param pageSize
         * @return collection of wo item list results by vendor id
         * @throws Exception
         */
        public Collection<WorkOrderItemListResult> findWorkOrderItemByVendorId(String vendorId, Date dateRequiredStart, Date dateRequiredEnd, int pageIndex, int pageSize) throws Exception;

        /**
         * gets count of work order item by vendor id
         * @param vendorId
         * @param dateRequiredStart
         * @param dateRequiredEnd
         * @return count by vendor id
         * @throws Exception
         */
        public int getWorkOrderItemByVendorIdCount(String vendorId, Date dateRequiredStart, Date dateRequiredEnd) throws Exception;

        /**
         * checks if the required date is expired for a work instruction
         * @param workInstPK
         * @param requiredDate
         * @param today
         * @return true/false
         * @throws Exception
         */
        public boolean isRequiredDateExpired(WorkInstructionPK workInstPK, Date requiredDate, Date today) throws Exception;

        /**
         * attach manual or update default work instruction manual
         * @param agent
         * @return Collection of Document VO
         * @throws Exception
         */
        public Collection<WorkOrderDocumentVO> uploadOrUpdateFTPWODoc(MiscDocAgent agent) throws Exception;

        /**
         * download manual
         * @param agent
         * @return document content
         * @throws Exception
         */
        public byte[] downloadFTPWODoc(MiscDocAgent agent) throws Exception;

        /**
         * delete manual
         * @param agent
         * @throws Exception
         */
        public void deleteFTPWODoc(MiscDocAgent agent) throws Exception;
    
        /**
         * find work order document information
         * @param woNumber
         * @throws Exception
         */
        public Collection<WorkOrderDocumentVO> findWorkOrderDocumentInfo(String woNumber) throws Exception;
    
        /**
         * get work order document by id
         * @param workOrderDocumentId
         * @throws Exception
         */
        public WorkOrderDocumentVO getWorkOrderDocumentByID(Long workOrderDocumentId) throws Exception;
    
        /**
         * approve order change by id
         * @param workOrderApplyId
         * @param employeeId
         * @throws Exception
         */
        public void approveOrderChangeByID(Long workOrderApplyId, String employeeId) throws Exception;
    
        /**
         * cancel order change by id
         * @param workOrderApplyId
         * @param employeeId
         * @throws Exception
         */
        public void cancelOrderChangeByID(Long workOrderApplyId, String employeeId) throws Exception;
    
        /**
         * delete order change by id
         * @param workOrderApplyId
         * @throws Exception
         */    
        public void deleteOrderChangeByID(Long workOrderApplyId) throws Exception;
    
        /**
         * find order approval by vo
         * @param orderApprovalVO
         * @param pageIndex
         * @param pageSize
         * @throws Exception
         */
        public Collection<OrderApprovalVO> findOrderApprovalByVO(OrderApprovalVO orderApprovalVO, int pageIndex, int pageSize) throws Exception;
    
        /**
         * get order approval by work order number
         * @param order
         * @throws Exception
         */
        public OrderApprovalVO getOrderApprovalByOrder(String order) throws Exception;

        // work order issue statistics  
        /**
         * gets work order issue statistic results.
         * @param dateStart
         * @param dateEnd
         * @param woNumberLike
         * @param partNumberLike
         * @param vendorId
         * @param status
         * @param pageIndex
         * @param pageSize
         * @return collection of wo item list results
         * @throws Exception
         */
        public Collection<WorkOrderIssueStatisticsResult> findWorkOrderIssueStatisticsResults(Date dateStart, Date dateEnd, String woNumberLike, String partNumberLike, String vendorId, String status, int pageIndex, int pageSize) throws Exception;

        /**
         * gets count work order issue statistic results
         * @param dateStart
         * @param dateEnd
         * @param woNumberLike
         * @param partNumberLike
         * @param vendorId
         * @param status
         * @return count of wo issue statistic results
         * @throws Exception
         */
        public int getdWorkOrderIssueStatisticsResultsCount(Date dateStart, Date dateEnd, String woNumberLike, String partNumberLike, String vendorId, String status) throws Exception;
    
        /**
         * find part use type by usetype id
         * @param useTypeId
         * @return usetype vo
         * @throws Exception
         */
        public PartUseTypeVO findPartUseTypeByPK(String useTypeId) throws Exception;

        /**
         * update part use type
         * @param partUseType
         * @return usetype vo
         * @throws Exception
         */
        public PartUseTypeVO updatePartUseType(PartUseTypeVO partUseType) throws Exception;

        /**
         * add part use type
         * @param partUseType
         * @return usetype vo
         * @throws Exception
         */
        public PartUseTypeVO addPartUseType(PartUseTypeVO partUseType) throws Exception;

        /**
         * delete part use type
         * @param partUseType
         * @throws Exception
         */
        public void deletePartUseType(PartUseTypeVO partUseType) throws Exception;

        /**
         * find part use type
         * @param useTypeId
         * @param partNumber
         * @param buyerEmployeeId
         * @param statisticsStatus
         * @param pageIndex
         * @param pageSize
         * @return
         * @throws Exception
         */
        public Collection<PartUseTypeVO> findPartUseType(String useTypeId, String partNumber, String buyerEmployeeId, String statisticsStatus, int pageIndex, int pageSize) throws Exception;

        /**
         * find part use type count
         * @param useTypeId
         * @param partNumber
         * @param buyerEmployeeId
         * @param statisticsStatus
         * @return
         * @throws Exception
         */
        public int findPartUseTypeCount(String useTypeId, String partNumber, String buyerEmployeeId, String statisticsStatus) throws Exception;

        /**
         * find part use type
         * @return 
         * @throws Exception
         */
        public Collection<PartUseTypeVO> findAllPartUseType() throws Exception;


        /**
         * find po and wo status 
         * @param fromOrderDate
         * @param toOrderDate
         * @param vendorId
         * @return
         * @throws Exception
         */
        public POAndWOStatusResult findPOAndWOStatus(Date fromOrderDate, Date toOrderDate, String vendorId) throws Exception;

        /**
         * gets an exist part in use type result
         * @param partPK
         * @return 
         * @throws Exception
         */
        public boolean isExistPartInUseType(PartPK partPK) throws Exception;
    
}
