/*
 * Declares the operations a client calls for shop-floor and purchasing records: labor time cards,
 * work centers and their load, tool calibrations, tools and tool lists, work instructions with
 * their pictures and documents, engineering changes, equipment, purchase orders, quote requests,
 * vendor returns, purchase worksheets, work calendars, and operating instructions with their
 * inspection data. Records move in and out as value objects. They are looked up by primary-key
 * objects, plain string ids or numeric ids, and list screens get lighter result rows. Many list
 * queries come in pairs: a finder that takes a paging window, and a method that returns an int for
 * the same filters. A caller sizes its pager from the int and then fetches each page. Every method
 * declares throws Exception, so each call site must catch or rethrow a checked exception.
 */
package com.obriren.bb2.common.box;

import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartMrpResult;
import com.obriren.bb2.common.BB2Picture;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.EngineeringChangeListResult;
import com.obriren.bb2.common.EngineeringChangeRequestListResult;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.common.EquipmentListResult;
import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.common.InspectionItemPK;
import com.obriren.bb2.common.InspectionItemVO;
import com.obriren.bb2.common.InspectionReportInfoVO;
import com.obriren.bb2.common.InspectionReportInspectMethodVO;
import com.obriren.bb2.common.InspectionReportVO;
import com.obriren.bb2.common.JobProcessSheetListResult;
import com.obriren.bb2.common.JobProcessSheetResult;
import com.obriren.bb2.common.MaintenanceItemPK;
import com.obriren.bb2.common.MaintenanceItemVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.OIPrincipalVO;
import com.obriren.bb2.common.OnloanDocumentVO;
import com.obriren.bb2.common.OperatingInstructionsInspectStandardVO;
import com.obriren.bb2.common.OperatingInstructionsManualVO;
import com.obriren.bb2.common.OperatingInstructionsTypeVO;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.common.OperatingOutputFileTypeVO;
import com.obriren.bb2.common.POForWISeqAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.common.PurchaseOrderCheckListResult;
import com.obriren.bb2.common.PurchaseOrderItemListResult;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderOpenDueListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.PurchaseWorkSheetItemWithRelatedInfoResult;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common.RequestForQuoteCheckListResult;
import com.obriren.bb2.common.RequestForQuoteItemListResult;
import com.obriren.bb2.common.RequestForQuoteItemVO;
import com.obriren.bb2.common.RequestForQuoteListResult;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.ReturnToVendorCheckListResult;
import com.obriren.bb2.common.ReturnToVendorItemListResult;
import com.obriren.bb2.common.ReturnToVendorItemVO;
import com.obriren.bb2.common.ReturnToVendorListResult;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common.RtvShipperItemListResult;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolCalibrateListResult;
import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.common.ToolListDetailCostResult;
import com.obriren.bb2.common.ToolListItemVO;
import com.obriren.bb2.common.ToolListItemWithToolInfoResult;
import com.obriren.bb2.common.ToolListVO;
import com.obriren.bb2.common.ToolListWithToolInfoResult;
import com.obriren.bb2.common.ToolManufacturerVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.ToolVendorVO;
import com.obriren.bb2.common.ToolWhereUsedResult;
import com.obriren.bb2.common.ToolWithManufacturerInfoResult;
import com.obriren.bb2.common.ToolWithOnhandsVO;
import com.obriren.bb2.common.WC2WCAgent;
import com.obriren.bb2.common.WCLoadAgent;
import com.obriren.bb2.common.WCLoadDetailResult;
import com.obriren.bb2.common.WCLoadOnDateResult;
import com.obriren.bb2.common.WoItemWorkInstructionListResult;
import com.obriren.bb2.common.WorkCalendarVO;
import com.obriren.bb2.common.WorkCenterAgent;
import com.obriren.bb2.common.WorkCenterGroupResult;
import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.common.WorkCenterLoadAgent;
import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.common.WorkCenterOnDateAgent;
import com.obriren.bb2.common.WorkCenterRunTimeAgent;
import com.obriren.bb2.common.WorkCenterRunTimeListResult;
import com.obriren.bb2.common.WorkCenterRunTimeTotalResult;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.common.WorkInstructionDocumentVO;
import com.obriren.bb2.common.WorkInstructionListResult;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionPictureVO;
import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.common.WorkInstructionSeqAuditListResult;
import com.obriren.bb2.common.WorkInstructionSequenceListResult;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkInstructionSummaryResult;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.common.WorkOrderTimeCardVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * No constants, fields or default methods are declared here, so every behavior is set by the
 * implementing class. That includes what the paging window means, what a lookup returns when no
 * record matches, and whether an argument object is changed. Callers should rely only on the
 * parameter and return types shown.
 */
public interface ManufacturingBox
{
	/**
	 * This form and the overload below both take the card to store and return a
	 * WorkOrderTimeCardVO. The returned object is the one to keep, because nothing in the
	 * signature promises that the argument itself is updated.
	 */
	public abstract WorkOrderTimeCardVO addTimeCard( WorkOrderTimeCardVO timeCard ) throws Exception;

	/**
	 * This is the same call as the one-argument addTimeCard plus an assignOnHours flag. The
	 * one-argument form passes no such choice, so it leaves that decision to the implementing
	 * class.
	 */
	public abstract WorkOrderTimeCardVO addTimeCard( WorkOrderTimeCardVO timeCard, boolean assignOnHours ) throws Exception;

	/**
	 * Deletion takes the whole WorkOrderTimeCardVO, while findTimeCardByPk takes only its Long id.
	 * A caller that holds just the id therefore has to fetch the card before it can delete it.
	 */
	public abstract void deleteTimeCard( WorkOrderTimeCardVO timeCard ) throws Exception;

	public abstract WorkOrderTimeCardVO findTimeCardByPk( Long workOrderTimeCardId ) throws Exception;

	/**
	 * This finder pages the cards of one work order by startIndex and maxRows.
	 * getTimeCardsCountByWO, called with the same workOrderId, gives the total that a pager needs.
	 */
	public abstract Collection<WorkOrderTimeCardVO> findTimeCardsByWO( String workOrderId, int startIndex, int maxRows ) throws Exception;

	public abstract int getTimeCardsCountByWO( String workOrderId ) throws Exception;

	public abstract Collection<WorkOrderTimeCardVO> findTimeCardsByVendorId( String vendorId, int startIndex, int maxRows ) throws Exception;

	/**
	 * The name has no Count in it, yet the method returns an int and takes the vendor filter of
	 * findTimeCardsByVendorId without the paging pair. That makes it the total for that finder.
	 */
	public abstract int getTimeCardsByVendorId( String vendorId ) throws Exception;

	/**
	 * The filters are a range of work order item ids, a time window, an employee and a work
	 * center, each passed as a separate argument. Neighbouring parameters share the types String
	 * and Date, so a swapped pair still compiles, and argument order needs care.
	 */
	public abstract Collection<WorkOrderItemTimeDetailVO> findCloseTimeCards( String startWoItemId, String endWoItemId, Date startTime,
																			  Date endTime, String employeeId, String workCenterId, int startIndex, int maxRows )
		 throws Exception;

	/**
	 * This takes the six filters of findCloseTimeCards in the same order, without paging. Both
	 * calls must get identical values, or the total will not describe the pages that are shown.
	 */
	public abstract int getCloseTimeCardsCount( String startWoItemId, String endWoItemId, Date startTime, Date endTime, String employeeId,
												String workCenterId ) throws Exception;

	/**
	 * This single-card update returns the stored card. The batch overload further down takes a raw
	 * ArrayList and returns nothing.
	 */
	public abstract WorkOrderTimeCardVO updateTimeCard( WorkOrderTimeCardVO timeCard ) throws Exception;

	/**
	 * This logs off one card. The ArrayList overload further down logs off several cards in one
	 * call and also returns nothing.
	 */
	public abstract void logOffTimeCard( WorkOrderTimeCardVO timeCard ) throws Exception;

	/**
	 * The list is a raw ArrayList, so the compiler checks nothing about its elements, and a wrong
	 * element type can only surface at run time. Because the method returns void, callers must
	 * re-read the cards to see what was stored.
	 */
	public abstract void updateTimeCard( ArrayList timeCardVOs ) throws Exception;

	/**
	 * Like the batch updateTimeCard, this takes a raw ArrayList whose element types go unchecked
	 * at compile time, and it returns nothing.
	 */
	public abstract void logOffTimeCard( ArrayList timeCardVOs ) throws Exception;

	/**
	 * This lists every time card with no filter, page by page. getAllTimeCardsCount gives its
	 * total.
	 */
	public abstract Collection<WorkOrderTimeCardVO> findAllTimeCards( int startIndex, int maxRows ) throws Exception;

	public abstract int getAllTimeCardsCount() throws Exception;

	/**
	 * This narrows to one employee by exact id, while findOpenTimeCardsByEmployeeLike matches on a
	 * name argument. Each has its own count method that takes the same single filter.
	 */
	public abstract Collection<WorkOrderTimeCardVO> findOpenTimeCardsById( String employeeId, int startIndex, int maxRows ) throws Exception;

	public abstract int getOpenTimeCardsCountById( String employeeId ) throws Exception;

	public abstract Collection<WorkOrderTimeCardVO> findOpenTimeCardsByEmployeeLike( String name, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getOpenTimeCardsCountByEmployeeLike( String name ) throws Exception;

	/**
	 * Work centers are created and updated as WorkCenterVO, and both calls return a WorkCenterVO.
	 * Deletion below also takes the whole VO rather than an id.
	 */
	public abstract WorkCenterVO addWorkCenter( WorkCenterVO workCenterVO ) throws Exception;

	public abstract WorkCenterVO updateWorkCenter( WorkCenterVO workCenter ) throws Exception;

	public abstract void deleteWorkCenter( WorkCenterVO workCenter ) throws Exception;

	/**
	 * All inputs for the copy travel in one WC2WCAgent instead of separate arguments, and the
	 * resulting work center comes back as a WorkCenterVO.
	 */
	public abstract WorkCenterVO copyWorkCenterFromWorkCenter( WC2WCAgent agent ) throws Exception;

	public abstract WorkCenterVO getWorkCenterById( String workCenterId ) throws Exception;

	/**
	 * This overload of getWorkCenterById adds a validGroup flag. The one-argument form carries no
	 * such choice.
	 */
	public abstract WorkCenterVO getWorkCenterById( String workCenterId, boolean validGroup ) throws Exception;

	/**
	 * Retrieves a work center or a work center group.
	 */
	public abstract WorkCenterVO getWorkCenterOrGroupById( String workCenterId ) throws Exception;

	/**
	 * These existence checks return a boolean for a work center id and, in the next method, for a
	 * group id. A caller can test for a record without loading it.
	 */
	public abstract boolean isWorkCenterExist( String workCenterId ) throws Exception;

	public abstract boolean isWorkCenterGroupExist( String workCenterGroupId ) throws Exception;

	/**
	 * This returns a raw List, while the one-filter overload below returns
	 * Collection<WorkCenterVO>, so the elements here are not type-checked at compile time. The
	 * filters are an id, a name and an isOpenOnly flag.
	 */
	public abstract List findWorkCenterByWcNumber( String workCenterId, String workCenterName, boolean isOpenOnly, int startIndex,
												   int maxRows ) throws Exception;

	/**
	 * Despite the get prefix and the missing Count, this returns an int for the three filters of
	 * the finder above, in the same order. That makes it the total for that finder.
	 */
	public abstract int getWorkCenterByWcNumber( String workCenterId, String workCenterName, boolean isOpenOnly ) throws Exception;

	/**
	 * This overload filters by wcName alone, and its int partner is the one-argument
	 * getWorkCenterByWcNumber. The overloads differ in how many arguments they take, so the
	 * argument count decides which one runs.
	 */
	public abstract Collection<WorkCenterVO> findWorkCenterByWcNumber( String wcName, int startIndex, int maxRows ) throws Exception;

	public abstract int getWorkCenterByWcNumber( String wcName ) throws Exception;

	/**
	 * Groups are written as WorkCenterGroupVO but listed and deleted as WorkCenterVO (see
	 * findAllWorkCenterGroup and deleteWorkCenterGroup). A row taken from a group listing can
	 * therefore be passed straight to delete.
	 */
	public abstract WorkCenterGroupVO addWorkCenterGroup( WorkCenterGroupVO workCenterGroup ) throws Exception;

	public abstract WorkCenterGroupVO updateWorkCenterGroup( WorkCenterGroupVO workCenterGroup ) throws Exception;

	public abstract Collection<WorkCenterVO> findAllWorkCenterGroup( int startIndex, int maxRows ) throws Exception;

	/**
	 * Despite ById in its name, this takes no id. With no arguments, it is the total for
	 * findAllWorkCenterGroup.
	 */
	public abstract int getAllWorkCenterGroupCountById() throws Exception;

	/**
	 * This filters by a group id plus a wcType string. getWorkCenterGroupCountById takes the same
	 * two values in the same order.
	 */
	public abstract Collection<WorkCenterVO> findWorkCenterGroupById( String workCenterGroupId, String wcType, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getWorkCenterGroupCountById( String workCenterGroupId, String wcType ) throws Exception;

	/**
	 * This single lookup returns a WorkCenterGroupVO, unlike the group listings around it, which
	 * return WorkCenterVO.
	 */
	public abstract WorkCenterGroupVO getWorkCenterGroupById( String workCenterGroupId ) throws Exception;

	public abstract void deleteWorkCenterGroup( WorkCenterVO workCenterGroup ) throws Exception;

	/**
	 * This returns WorkCenterGroupResult rows filtered by a work center id and a wcType.
	 * getWorkCenterGroupResultsCount takes the same pair and gives the total.
	 */
	public abstract Collection<WorkCenterGroupResult> findWorkCenterGroupResults( String workCenterId, String wcType, int startIndex,
																				  int maxRows ) throws Exception;

	public abstract int getWorkCenterGroupResultsCount( String workCenterId, String wcType ) throws Exception;

	/**
	 * All filters for the load listing live in one WorkCenterLoadAgent. Passing the same agent to
	 * getWorkCenterLoadResultsCount gives the matching total. The paging pair here is named start
	 * and noPerPage.
	 */
	public abstract Collection<WorkCenterLoadListResult> findWorkCenterLoadResults( WorkCenterLoadAgent agent, int start, int noPerPage )
		 throws Exception;

	public abstract int getWorkCenterLoadResultsCount( WorkCenterLoadAgent agent ) throws Exception;

	/**
	 * This returns WorkCenterAgent objects for one work center or group id and a type.
	 * WorkCenterAgent is also the parameter of getWorkOrderItemWCLoadResults further down, so its
	 * output can feed that call.
	 */
	public abstract Collection<WorkCenterAgent> getWCLoadIDs( String wcIdOrWcGrpId, String wcType ) throws Exception;

	/**
	 * This call is not paged: the WCLoadAgent alone defines the result, and the whole collection
	 * comes back at once. The same agent type also drives one overload of getWCLoadDetailResults.
	 */
	public abstract Collection<WorkCenterLoadListResult> getWorkCenterLoadListResult( WCLoadAgent wcLoadAgent ) throws Exception;

	public abstract Collection<WCLoadDetailResult> getWCLoadDetailResults( WCLoadAgent wcLoadAgent ) throws Exception;

	/**
	 * This overload is keyed by a bare id string, where the other form takes a full WCLoadAgent.
	 * getWCLoadDetailResultsforWOItem narrows by one WorkOrderItemPK instead.
	 */
	public abstract Collection<WCLoadDetailResult> getWCLoadDetailResults( String wcIdOrWcGrpId ) throws Exception;

	public abstract Collection<WCLoadDetailResult> getWCLoadDetailResultsforWOItem( WorkOrderItemPK workOrderItemPk ) throws Exception;

	/**
	 * This returns a single WCLoadOnDateResult, not a collection, for the inputs carried in the
	 * WorkCenterOnDateAgent.
	 */
	public abstract WCLoadOnDateResult getWCLoadOnDate( WorkCenterOnDateAgent workCenterOnDateAgent ) throws Exception;

	/**
	 * This creates a calibration from a part key and an address id and returns the new
	 * ToolCalibrationVO. makeToolCalibration takes only a PartPK and returns a Long instead.
	 */
	public abstract ToolCalibrationVO addToolCalibration( PartPK partPK, String addressId ) throws Exception;

	/**
	 * The calibrations arrive in a raw ArrayList, so their type is unchecked at compile time.
	 * toolToFind is a separate PartPK, and the call returns list rows, not the VOs that were
	 * passed in.
	 */
	public abstract Collection<ToolCalibrateListResult> updateToolCalibration( ArrayList calibrationVOs, PartPK toolToFind ) throws Exception;

	public abstract Long makeToolCalibration( PartPK partPk ) throws Exception;

	public abstract void deleteCalibration( ToolCalibrationVO calibration ) throws Exception;

	public abstract Collection<ToolCalibrateListResult> findAllCalibrations( int startIndex, int maxRows ) throws Exception;

	public abstract int getAllCalibrationsCount() throws Exception;

	/**
	 * This lookup is not paged. It takes a part number string and an address id and returns full
	 * ToolCalibrationVO objects, while the other calibration finders return paged
	 * ToolCalibrateListResult rows.
	 */
	public abstract Collection<ToolCalibrationVO> findCalibrationByPart( String partNumber, String addressId ) throws Exception;

	/**
	 * The total for this listing is getCalibrationsCountByLocation, which is declared further down
	 * rather than next to it, with the same addressId.
	 */
	public abstract Collection<ToolCalibrateListResult> findCalibrationsByLocation( String addressId, int startIndex, int maxRows )
		 throws Exception;

	/**
	 * days is a whole number of days. Pass the same value to
	 * getCalibrationsByNextInspectionInDaysCount to get the total.
	 */
	public abstract Collection<ToolCalibrateListResult> findCalibrationsByNextInspectionInDays( int days, int startIndex, int maxRows )
		 throws Exception;

	/**
	 * This listing takes no filter arguments, and getCalibrationsDueCount gives its total.
	 */
	public abstract Collection<ToolCalibrateListResult> findCalibrationsDue( int startIndex, int maxRows ) throws Exception;

	public abstract int getCalibrationsDueCount() throws Exception;

	public abstract int getCalibrationsByNextInspectionInDaysCount( int days ) throws Exception;

	/**
	 * This combines a date range, a needToCloseTagOut flag, a part key and an address id.
	 * getCalibrationsCountByDate takes the same five values in the same order, without paging.
	 */
	public abstract Collection<ToolCalibrateListResult> findCalibrationsByDate( Date fromDate, Date toDate, boolean needToCloseTagOut,
																				PartPK partPk, String addressId, int startIndex,
																				int maxRows ) throws Exception;

	public abstract int getCalibrationsCountByDate( Date fromDate, Date toDate, boolean needToCloseTagOut, PartPK partPk, String addressId )
		 throws Exception;

	/**
	 * This is keyed by a PartPK rather than the part number string that findCalibrationByPart
	 * uses. getToolCalibrationsByPartCount gives its total.
	 */
	public abstract Collection<ToolCalibrateListResult> findToolCalibrationsByPart( PartPK partPk, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getToolCalibrationsByPartCount( PartPK partPk ) throws Exception;

	/**
	 * The assigned-to and inspected-by finders both take an employee id, and each has its own
	 * count method taking that same id.
	 */
	public abstract Collection<ToolCalibrateListResult> findCalibrationsByAssignedTo( String employeeId, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getCalibrationsByAssignedToCount( String employeeId ) throws Exception;

	public abstract int getCalibrationsCountByLocation( String addressId ) throws Exception;

	public abstract Collection<ToolCalibrateListResult> findCalibrationsByInspectedBy( String employeeId, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getCalibrationsCountByInspectedBy( String employeeId ) throws Exception;

	/**
	 * Approval records are keyed by employee id: add, delete, the existence check and the single
	 * lookup all take that string. Only the update takes the whole WorkInstructionApprovalVO.
	 */
	public abstract WorkInstructionApprovalVO addWorkInstructionApproval( String employeeId ) throws Exception;

	/**
	 * This sits among the approval methods but deletes a work instruction. It takes a
	 * WorkInstructionPK, the same key type used by addWorkInstruction and getWorkInstructionByPk.
	 */
	public abstract void deleteWorkInstruction( WorkInstructionPK workInstructionPk ) throws Exception;

	public abstract void deleteWorkInstructionApproval( String employeeId ) throws Exception;

	public abstract WorkInstructionApprovalVO updateWorkInstructionApproval( WorkInstructionApprovalVO workInstructionApprovalVO )
		 throws Exception;

	public abstract boolean isWorkInstructionApprovalExistent( String employeeId ) throws Exception;

	public abstract WorkInstructionApprovalVO getWorkInstructionApprovalByEmployeeID( String employeeId ) throws Exception;

	/**
	 * This is the paged form of the lookup above and returns a collection for one employee id.
	 * getWorkInstructionApprovalByEmployeeIDCount gives its total.
	 */
	public abstract Collection<WorkInstructionApprovalVO> findWorkInstructionApprovalByEmployeeID( String employeeId, int startIndex,
																								   int maxRows ) throws Exception;

	public abstract int getWorkInstructionApprovalByEmployeeIDCount( String employeeId ) throws Exception;

	/**
	 * Adding takes only a key and returns a WorkInstructionVO. Updating takes the VO and returns a
	 * WorkInstructionPK, so after an update the returned key is the one to use for later reads.
	 */
	public abstract WorkInstructionVO addWorkInstruction( WorkInstructionPK workInstructionPK ) throws Exception;

	public abstract WorkInstructionPK updateWorkInstruction( WorkInstructionVO workInstructionVO ) throws Exception;

	/**
	 * Approval takes and returns a WorkInstructionVO. The returned object is the one to carry
	 * forward.
	 */
	public abstract WorkInstructionVO approveWorkInstruction( WorkInstructionVO workInstructionVO ) throws Exception;

	/**
	 * There are two copy paths. This one starts from a VO, while copyWorkInstruction below takes
	 * explicit source and target keys.
	 */
	public abstract WorkInstructionVO copyToAddWorkInstruction( WorkInstructionVO workInstructionVO ) throws Exception;

	/**
	 * Both keys have the same type, so swapping fromWorkInstructionPk and toWorkInstructionPk
	 * compiles without any warning.
	 */
	public abstract WorkInstructionVO copyWorkInstruction( WorkInstructionPK fromWorkInstructionPk, WorkInstructionPK toWorkInstructionPk )
		 throws Exception;

	/**
	 * This works from a key. updateDefaultStatus near the end takes a full VO, and
	 * getDefaultWISetId reads a set id from a BB2Part.
	 */
	public abstract void setToDefaultWorkInstruction( WorkInstructionPK workInstructionPk ) throws Exception;

	public abstract boolean isWorkInstructionExist( WorkInstructionPK workInstructionPK ) throws Exception;

	public abstract int getAllWorkInstructionsCount() throws Exception;

	/**
	 * The parameter is named partPk, but its type is WorkInstructionPK.
	 */
	public abstract WorkInstructionVO getWorkInstructionByPk( WorkInstructionPK partPk ) throws Exception;

	/**
	 * This looks up by a BB2Part plus a wiSetId. getDefaultWorkInstructionByPartPk takes only the
	 * BB2Part.
	 */
	public abstract WorkInstructionVO getWorkInstructionByPart( BB2Part part, String wiSetId ) throws Exception;

	public abstract WorkInstructionVO getDefaultWorkInstructionByPartPk( BB2Part partPk ) throws Exception;

	/**
	 * The filters are part number, default set id, author, status, description and an all flag.
	 * The overload that follows adds activeOnly. getWorkInstructionsCountByPartLike takes the
	 * first six filters in the same order.
	 */
	public abstract Collection<WorkInstructionListResult> findWorkInstructionsByPartLike( String partNumber, String defaultWiSetId,
																						  String author, String status,
																						  String description, boolean all, int start,
																						  int noPerPage ) throws Exception;

	/**
	 * This is the previous finder with a trailing activeOnly flag; the other filters and the
	 * paging pair sit in the same positions.
	 */
	public abstract Collection<WorkInstructionListResult> findWorkInstructionsByPartLike( String partNumber, String defaultWiSetId,
																						  String author, String status,
																						  String description, boolean all, int start,
																						  int noPerPage, boolean activeOnly )
		 throws Exception;

	public abstract int getWorkInstructionsCountByPartLike( String partNumber, String wiSetId, String author, String status,
															String description, boolean all ) throws Exception;

	/**
	 * The author and status finders each take one filter and a start/noPerPage window, and each
	 * has its own count method.
	 */
	public abstract Collection<WorkInstructionListResult> findWorkInstructionByAuthor( String employeeId, int start, int noPerPage )
		 throws Exception;

	public abstract int getWorkInstructionCountByAuthor( String employeeId ) throws Exception;

	public abstract Collection<WorkInstructionListResult> findWorkInstructionByStatus( String status, int start, int noPerPage )
		 throws Exception;

	public abstract int getWorkInstructionCountByStatus( String status ) throws Exception;

	/**
	 * Sequence listings return WorkInstructionSequenceListResult rows, filtered by work center, by
	 * author, or with no filter for sequences on hold. Each is paired with a count that takes the
	 * same filter.
	 */
	public abstract Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByWorkCenter( String workCenterId, int start,
																									 int noPerPage ) throws Exception;

	public abstract int getWorkInstructionSeqCountByWorkCenter( String workCenterId ) throws Exception;

	public abstract Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByAuthor( String employeeId, int start,
																								  int noPerPage ) throws Exception;

	public abstract int getWorkInstructionSeqCountByAuthor( String employeeId ) throws Exception;

	public abstract Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqOnHold( int start, int noPerPage ) throws Exception;

	public abstract int getWorkInstructionSeqCountOnHold() throws Exception;

	/**
	 * There are two overloads: one filters by part number, the other by a cutoff date range. The
	 * count methods are overloaded the same way, so the argument types pick the matching total.
	 */
	public abstract Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults( String partNo, int start, int noPerPage )
		 throws Exception;

	public abstract int getWoItemWorkInstructionListResultsCount( String partNo ) throws Exception;

	public abstract Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults( Date cutoffDateStart,
																									  Date cutoffDateEnd,
																									  int start, int noPerPage )
		 throws Exception;

	public abstract int getWoItemWorkInstructionListResultsCount( Date cutoffDateStart, Date cutoffDateEnd ) throws Exception;

	/**
	 * Picture upload, delete and download all take a MiscDocAgent. Download returns a BB2Picture,
	 * while upload returns the WorkInstructionPictureVO record.
	 */
	public abstract WorkInstructionPictureVO uploadWorkInstructionPicture( MiscDocAgent miscDocAgent ) throws Exception;

	public abstract void deleteWorkInstructionPicture( MiscDocAgent miscDocAgent ) throws Exception;

	public abstract BB2Picture downloadWorkInstructionPicture( MiscDocAgent miscDocAgent ) throws Exception;

	/**
	 * This takes a VO that is already formed. The Long overload of deleteWorkInstructionPicture
	 * removes a picture by its id rather than through an agent.
	 */
	public abstract WorkInstructionPictureVO addWorkInstructionPicture( WorkInstructionPictureVO workInstructionPictureVO ) throws Exception;

	public abstract void deleteWorkInstructionPicture( Long pictureId ) throws Exception;

	/**
	 * Requests for change are written as whole WorkInstructionRequestForChangeVO objects and read
	 * back by a String rfcId.
	 */
	public abstract WorkInstructionRequestForChangeVO addRFC( WorkInstructionRequestForChangeVO rfcVO ) throws Exception;

	/**
	 * This returns one sequence for a work order item key and a wiSetId, even though it is
	 * declared among the change-request methods.
	 */
	public abstract WorkInstructionSequenceVO getWorkInstructionSequence( WorkOrderItemPK workOrderItemPk, String wiSetId )
		 throws Exception;

	public abstract void deleteRFC( WorkInstructionRequestForChangeVO rfcVO ) throws Exception;

	public abstract Collection<WorkInstructionRequestForChangeVO> findAllRfcs( int startIndex, int maxRows ) throws Exception;

	public abstract int getAllRFCsCount() throws Exception;

	public abstract WorkInstructionRequestForChangeVO findRFCByPk( String rfcId ) throws Exception;

	public abstract WorkInstructionRequestForChangeVO updateRFC( WorkInstructionRequestForChangeVO rfcVO ) throws Exception;

	/**
	 * getRFCCountByRFC and findRFCsByRFC both take an rfcId, so a search by id also comes in a
	 * paged list form next to findRFCByPk.
	 */
	public abstract int getRFCCountByRFC( String rfcId ) throws Exception;

	public abstract Collection<WorkInstructionRequestForChangeVO> findRFCsByRFC( String rfcId, int startIndex, int maxRows ) throws Exception;

	/**
	 * The open and past-due change-request listings take no filters, and each has a count with no
	 * arguments.
	 */
	public abstract int getOpenRFCCount() throws Exception;

	public abstract Collection<WorkInstructionRequestForChangeVO> findOpenRFCs( int startIndex, int maxRows ) throws Exception;

	public abstract int getPastDueRFCCount() throws Exception;

	public abstract Collection<WorkInstructionRequestForChangeVO> findPastDueRFCs( int startIndex, int maxRows ) throws Exception;

	/**
	 * This returns full WorkInstructionVO objects, unlike findAllWorkInstructions below, which
	 * returns WorkInstructionListResult rows.
	 */
	public abstract Collection<WorkInstructionVO> findOpenWorkInstructions( int startIndex, int maxRows ) throws Exception;

	public abstract int getOpenWorkInstructionsCount() throws Exception;

	public abstract Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqWithZeroEstHours( int startIndex, int maxRows )
		 throws Exception;

	public abstract int getWorkInstructionSeqWithZeroEstHoursCount() throws Exception;

	/**
	 * The total for this listing is getAllWorkInstructionsCount, which is declared earlier in the
	 * interface.
	 */
	public abstract Collection<WorkInstructionListResult> findAllWorkInstructions( int startIndex, int maxRows ) throws Exception;

	/**
	 * This takes a raw HashMap, so neither key nor value types are checked at compile time, and it
	 * returns nothing.
	 */
	public abstract void auditingWorkInstructionAvgHrs( HashMap workCenterIdHoursMap ) throws Exception;

	/**
	 * Documents are read by a Long id here and by WorkInstructionPK in findWorkInstructionDocInfo.
	 * Upload, download and delete all go through a MiscDocAgent.
	 */
	public abstract WorkInstructionDocumentVO getWorkInstructionDocByID( Long id ) throws Exception;

	/**
	 * Upload returns a collection of document records, not a single record.
	 */
	public abstract Collection<WorkInstructionDocumentVO> uploadWorkInstructionDocument( MiscDocAgent miscDocAgent ) throws Exception;

	/**
	 * Download returns the content as a byte array, unlike picture download, which returns a
	 * BB2Picture.
	 */
	public abstract byte[] downWorkInstructionDocument( MiscDocAgent miscDocAgent ) throws Exception;

	public abstract void deleteWorkInstructionDocument( MiscDocAgent miscDocAgent ) throws Exception;

	public abstract Collection<WorkInstructionDocumentVO> findWorkInstructionDocInfo( WorkInstructionPK wiPk ) throws Exception;

	/**
	 * On-hand data is read by PartPK and written back as a whole ToolWithOnhandsVO, with no return
	 * value.
	 */
	public abstract ToolWithOnhandsVO getToolOnhands( PartPK partPk ) throws Exception;

	public abstract void updateToolWithOnhands( ToolWithOnhandsVO tool ) throws Exception;

	/****
	 * Retrieves boolean toolExists.
	 * 
	 * @param partpk
	 * @return boolean
	 * @throws Exception
	 */
	public abstract boolean isToolExistent( PartPK partpk ) throws Exception;

	/**
	 * Tools are keyed by PartPK. Add and update both return a ToolVO, which is the object to keep.
	 */
	public abstract ToolVO addTool( ToolVO vo ) throws Exception;

	public abstract ToolVO updateTool( ToolVO vo ) throws Exception;

	public abstract ToolVO getToolByPk( PartPK partPk ) throws Exception;

	public abstract Collection<ToolBasicInfo> findAllTools( int startIndex, int maxRows ) throws Exception;

	public abstract int getAllToolsCount() throws Exception;

	/**
	 * Tool search takes an id, a description and a location. getToolsCountByToolLike takes the
	 * same three values in the same order.
	 */
	public abstract Collection<ToolBasicInfo> findToolsByToolLike( String toolId, String description, String location, int startIndex,
																   int maxRows ) throws Exception;

	public abstract int getToolsCountByToolLike( String toolId, String description, String location ) throws Exception;

	public abstract Collection<ToolBasicInfo> findToolsOnHold( int start, int noPerPage ) throws Exception;

	public abstract int getToolsCountByOnHold() throws Exception;

	/**
	 * The two description searches, one named Inside and one named Start, each take only the
	 * description string plus paging, and each has its own count.
	 */
	public abstract Collection<ToolBasicInfo> findToolsByDescriptionInside( String description, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getToolsCountByDescriptionInside( String description ) throws Exception;

	public abstract Collection<ToolBasicInfo> findToolsByDescriptionStart( String description, int startIndex, int maxRows ) throws Exception;

	public abstract int getToolsCountByDescriptionStart( String description ) throws Exception;

	/**
	 * Manufacturer searches return ToolWithManufacturerInfoResult rows rather than ToolBasicInfo,
	 * and each has a count that takes the same single filter.
	 */
	public abstract Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerPn( String manufacturerPN, int startIndex,
																						  int maxRows ) throws Exception;

	public abstract int getToolsCountByManufacturerPn( String manufacturerPN ) throws Exception;

	public abstract Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerId( String manufacturerId, int startIndex,
																						  int maxRows ) throws Exception;

	public abstract int getToolsCountByManufacturerId( String manufacturerId ) throws Exception;

	/**
	 * The drawing, work instruction and tool list listings take no filter, and each has a count
	 * with no arguments.
	 */
	public abstract Collection<ToolBasicInfo> findToolsWithDrawing( int startIndex, int maxRows ) throws Exception;

	public abstract int getToolsWithDrawingCount() throws Exception;

	public abstract Collection<ToolBasicInfo> findToolsWithWI( int startIndex, int maxRows ) throws Exception;

	public abstract int getToolsWithWICount() throws Exception;

	public abstract Collection<ToolBasicInfo> findToolsWithToolList( int startIndex, int maxRows ) throws Exception;

	public abstract int getToolsWithToolListCount() throws Exception;

	public abstract ToolBasicInfo getToolBasicInfo( PartPK partPk ) throws Exception;

	/**
	 * This overload of getToolBasicInfo adds a costType string. costType recurs across the tool
	 * list methods below.
	 */
	public abstract ToolBasicInfo getToolBasicInfo( PartPK partPk, String costType ) throws Exception;

	/**
	 * hasToolList takes a PartPK, while isToolListExistent takes a BillPK. Tool lists themselves
	 * are keyed by BillPK.
	 */
	public abstract boolean hasToolList( PartPK partPk ) throws Exception;

	public abstract ToolListVO addToolList( ToolListVO toolList ) throws Exception;

	public abstract ToolListVO updateToolList( ToolListVO toolList ) throws Exception;

	public abstract void deleteToolList( ToolListVO toolList ) throws Exception;

	/**
	 * Items are added one at a time with no return value, unlike addToolList, which returns the
	 * ToolListVO.
	 */
	public abstract void addToolListItem( ToolListItemVO toolListItem ) throws Exception;

	public abstract ToolListVO getToolList( BillPK billPk ) throws Exception;

	public abstract boolean isToolListExistent( BillPK billPk ) throws Exception;

	/**
	 * Each tool list result method here takes a costType string next to its key or filters, so the
	 * same list can come back under different cost types.
	 */
	public abstract ToolListDetailCostResult getToolListDetailCostResult( BillPK billPk, String costType ) throws Exception;

	public abstract ToolListWithToolInfoResult getToolListWithToolInfoByBillPk( BillPK billPk, String costType ) throws Exception;

	public abstract Collection<ToolListWithToolInfoResult> findAllToolListsWithToolInfo( String costType, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getAllToolListsWithToolInfoCount() throws Exception;

	/**
	 * This takes a bill number, a description and a costType, plus paging.
	 */
	public abstract Collection<ToolListWithToolInfoResult> findToolListswithToolInfoByBillNumberLike( String billNumber, String description,
																									  String costType, int startIndex,
																									  int maxRows ) throws Exception;

	public abstract int getToolListsCountByBillNumberLike( String billNumber, String costType ) throws Exception;

	/**
	 * This links an item to a parent list, and getParentToolList reads that parent back from an
	 * item.
	 */
	public abstract void setParentToolList( ToolListVO parentToolListVO, ToolListItemVO toolListItem ) throws Exception;

	/**
	 * Despite the plural name, this returns one ToolListItemVO for one BillItemPK.
	 */
	public abstract ToolListItemVO getToolListItems( BillItemPK billItemPk ) throws Exception;

	public abstract void updateToolListItem( ToolListItemVO toolListItem ) throws Exception;

	public abstract void deleteToolListItem( ToolListItemVO toolListItem ) throws Exception;

	public abstract ToolListVO getParentToolList( ToolListItemVO item ) throws Exception;

	public abstract int getToolListItemCount( BillPK billPk ) throws Exception;

	/**
	 * This overload returns every item for the bill and cost type; the one below adds paging.
	 * getToolListItemCount gives the item total for a BillPK.
	 */
	public abstract Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk( BillPK billPk, String costType )
		 throws Exception;

	/**
	 * This returns one ToolWhereUsedResult for a part key, not a collection.
	 */
	public abstract ToolWhereUsedResult findToolWhereIsUsed( PartPK partPk ) throws Exception;

	public abstract ToolListItemWithToolInfoResult getToolListItemWithToolInfoByBillItemPk( BillItemPK billItemPk, String costType )
		 throws Exception;

	/**
	 * This builds an item result from a part key, an item key and a BigDecimal quantity.
	 */
	public abstract ToolListItemWithToolInfoResult initToolListItemWithToolInfo( PartPK partPk, BillItemPK billItemPk,
																				 BigDecimal quantity ) throws Exception;

	public abstract Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk( BillPK billPk, String costType,
																									 int startIndex, int maxRows )
		 throws Exception;

	public abstract ToolInventoryVO getToolInventoryByPk( PartPK partPk ) throws Exception;

	public abstract Collection<ToolVendorVO> findToolVendorsByPartPk( PartPK partPk ) throws Exception;

	/**
	 * Vendor and manufacturer entries follow one pattern. An Init method builds a VO from a part
	 * key and an address id, a find method lists the entries for a part, and an update method
	 * takes a Set of VOs with the part key.
	 */
	public abstract ToolVendorVO InitToolVendorVoByAddressId( PartPK partPK, String addressId ) throws Exception;

	/**
	 * The Set is raw, so its element types go unchecked at compile time. The call returns a single
	 * ToolVendorVO rather than the set.
	 */
	public abstract ToolVendorVO updateToolVendor( Set toolVendorVOs, PartPK partPk ) throws Exception;

	public abstract ToolManufacturerVO InitToolManufacturerVoByAddressId( PartPK partPK, String addressId ) throws Exception;

	public abstract Collection<ToolManufacturerVO> findToolManufacturersByPartPk( PartPK partPk ) throws Exception;

	public abstract ToolManufacturerVO updateToolManufacturer( Set toolManufacturerVOs, PartPK partPk ) throws Exception;

	/**
	 * Engineering changes are read by ecnNumber and written as whole EngineeringChangeVO objects.
	 * Some of their listings take a status string.
	 */
	public abstract EngineeringChangeVO addManufacturerEngineeringChange( EngineeringChangeVO manufacturerEngineeringChange )
		 throws Exception;

	public abstract EngineeringChangeVO getManufacturerEngineeringChangeById( String ecnNumber ) throws Exception;

	public abstract Collection<EngineeringChangeListResult> findAllManufacturerEngineeringChanges( String status, int startIndex,
																								   int maxRows ) throws Exception;

	public abstract int getAllManufacturerEngineeringChangesCount() throws Exception;

	public abstract Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByEcnNumberLike( String ecnNumber,
																											  String description,
																											  int startIndex,
																											  int maxRows )
		 throws Exception;

	public abstract int getManufacturerEngineeringChangesCountByMecnNumberLike( String manufacturerEcnNumber ) throws Exception;

	/**
	 * Part searches take a part number pattern, an address id and a part description, plus paging.
	 */
	public abstract Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartLike( String partNumber, String addressId,
																										 String partDescription, int startIndex,
																										 int maxRows )
		 throws Exception;

	public abstract int getManufacturerEngineeringChangesCountByPartLike( String partNumber,
																		  String addressId ) throws Exception;

	/**
	 * This is keyed by PartPK with a status filter. getManufacturerEngineeringChangesCountByPartPk
	 * takes only the PartPK.
	 */
	public abstract Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartPk( PartPK partPk, String status,
																										int startIndex, int maxRows )
		 throws Exception;

	public abstract int getManufacturerEngineeringChangesCountByPartPk( PartPK partPk ) throws Exception;

	/**
	 * The open and due listings take an addressId, and each has a count with no arguments.
	 */
	public abstract Collection<EngineeringChangeListResult> findOpenManufacturerEngineeringChange( String addressId, int startIndex,
																								   int maxRows ) throws Exception;

	public abstract int getOpenManufacturerEngineeringChangesCount() throws Exception;

	public abstract Collection<EngineeringChangeListResult> findDueManufacturerEngineerningChange( String addressId, int startIndex,
																									int maxRows ) throws Exception;

	public abstract int getDueManufacturerEngineeringChangesCount() throws Exception;

	public abstract EngineeringChangeVO updateManufacturerEngineeringChange( EngineeringChangeVO manufacturerEngineeringChange )
		 throws Exception;

	/**
	 * Change requests follow the same layout as the changes above and are read by ecrNumber.
	 */
	public abstract Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByEcrNumberLike( String ecrNumber,
																											 String description,
																											 int startIndex,
																											 int maxRows )
		 throws Exception;

	public abstract int getManufacturerECRequestCountByEcrNumberLike( String ecRequestNumber ) throws Exception;

	public abstract void deleteManufacturerEngineeringChange( EngineeringChangeVO manufacturerEngineeringChange ) throws Exception;

	/**
	 * There are two ways to create a request: from a full VO, or from a PartPK alone.
	 */
	public abstract EngineeringChangeRequestVO addMECRequest( EngineeringChangeRequestVO manufacturerECRequest ) throws Exception;

	public abstract EngineeringChangeRequestVO addMECRequest( PartPK partPk ) throws Exception;

	public abstract EngineeringChangeRequestVO getMECRequest( String ecrNumber ) throws Exception;

	public abstract Collection<EngineeringChangeRequestListResult> findAllManufacturerECRequests( String status, int startIndex,
																								   int maxRows ) throws Exception;

	public abstract int getAllManufacturerECRequestsCount() throws Exception;

	public abstract Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByPartLike( String partNumber, String addressId,
																										String partDescription, int startIndex,
																										int maxRows ) throws Exception;

	public abstract int getManufacturerECRequestsCountByPartLike( String partNumber, String addressId ) throws Exception;

	public abstract Collection<EngineeringChangeRequestListResult> findOpenManufacturerECRequest( String addressId, int startIndex,
																								  int maxRows ) throws Exception;

	public abstract int getOpenManufacturerECRequestsCount() throws Exception;

	public abstract Collection<EngineeringChangeRequestListResult> findDueManufacturerECRequest( String addressId, int startIndex,
																									int maxRows ) throws Exception;

	public abstract int getDueManufacturerECRequestsCount() throws Exception;

	public abstract EngineeringChangeRequestVO updateManufacturerECRequest( EngineeringChangeRequestVO manufacturerECRequest )
		 throws Exception;

	public abstract void deleteManufacturerECRequest( EngineeringChangeRequestVO manufacturerECRequest ) throws Exception;

	/**
	 * Equipment is keyed by a string id and written as EquipmentVO. Maintenance items are added
	 * and updated as VOs but deleted by MaintenanceItemPK.
	 */
	public abstract EquipmentVO addEquipment( EquipmentVO equipment ) throws Exception;

	public abstract EquipmentVO updateEquipment( EquipmentVO equipment ) throws Exception;

	public abstract MaintenanceItemVO addMaintenanceItem( MaintenanceItemVO maintenanceItem ) throws Exception;

	public abstract MaintenanceItemVO updateMaintenanceItem( MaintenanceItemVO maintenanceItem ) throws Exception;

	public abstract void deleteMaintenanceItem( MaintenanceItemPK maintenanceItemPk ) throws Exception;

	public abstract EquipmentVO getEquipmentById( String equipmentId ) throws Exception;

	public abstract Collection<EquipmentListResult> findAllEquipments( int startIndex, int maxRows ) throws Exception;

	public abstract int getAllEquipmentsCount() throws Exception;

	/**
	 * The four filters are equipment id, mfgDesc, manufacturerId and workCenterId.
	 * getEquipmentByEquipmentIdCount takes the same four in the same order.
	 */
	public abstract Collection<EquipmentListResult> findEquipmentsByEquipmentId( String equipmentId, String mfgDesc, String manufacturerId,
																				 String workCenterId, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getEquipmentByEquipmentIdCount( String equipmentId, String mfgDesc, String manufacturerId, String workCenterId )
		 throws Exception;

	/**
	 * hours is an int. getEquipmentByHours returns an int for the same value and serves as the
	 * total.
	 */
	public abstract Collection<EquipmentListResult> findEquipmentsByHours( int hours, int startIndex, int maxRows ) throws Exception;

	public abstract int getEquipmentByHours( int hours ) throws Exception;

	public abstract Collection<EquipmentListResult> findEquipmentByWorkCenterId( String workCenterId, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getEquipmentByWorkCenterIdCount( String workCenterId ) throws Exception;

	/**
	 * There are three ways to create purchase orders: from an employee id, from an RFQ number, or
	 * from a POForWISeqAgent. The last returns a collection of strings rather than a VO.
	 */
	public abstract PurchaseOrderVO addPurchaseOrder( String employeeId ) throws Exception;

	public abstract PurchaseOrderVO addPurchaseOrderFromRequestForQuote( String rfqNumber ) throws Exception;

	public abstract Collection<String> addPurchaseOrderFromWISeq( POForWISeqAgent agent ) throws Exception;

	/**
	 * Update returns a String rather than the VO, unlike approvePurchaseOrder, which returns a
	 * PurchaseOrderVO.
	 */
	public abstract String updatePurchaseOrder( PurchaseOrderVO purchaseOrderVO ) throws Exception;

	/**
	 * Approval has two overloads: one takes the VO, the other takes the order's id as a string.
	 */
	public abstract PurchaseOrderVO approvePurchaseOrder( PurchaseOrderVO purchaseOrderVO ) throws Exception;

	public abstract PurchaseOrderVO approvePurchaseOrder( String purchaseOrderId ) throws Exception;

	public abstract void deletePurchaseOrder( PurchaseOrderVO purchaseOrder ) throws Exception;

	/**
	 * The existence, status, message-status and print-list checks all take the order number as a
	 * string. getPurchaseOrderWithOrderApplyByID differs by taking a Long.
	 */
	public abstract boolean isPurchaseOrderExistent( String purchaseOrderId ) throws Exception;

	public abstract String getPurchaseOrderStatus( String poNumber ) throws Exception;

	public abstract Collection<PurchaseOrderListResult> findAllPurchaseOrders( int startIndex, int maxRows ) throws Exception;

	public abstract Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP( int startIndex, int maxRows ) throws Exception;

	public abstract String getPoMessageStatus( String poNumber ) throws Exception;

	public abstract boolean isPurchaseOrderInMyPrintList( String poNumber ) throws Exception;

	/**
	 * This returns vendor-return shipper rows for one order number, with no paging.
	 */
	public abstract Collection<RtvShipperItemListResult> getRtvShipperByPoNumber( String poNumber ) throws Exception;

	public abstract int getAllPurchaseOrdersCount() throws Exception;

	public abstract PurchaseOrderVO getPurchaseOrderByPoNumber( String purchaseOrderId ) throws Exception;

	public abstract PurchaseOrderVO getPurchaseOrderWithOrderApplyByID( Long purchaseOrderId ) throws Exception;

	public abstract Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems( int startIndex, int maxRows ) throws Exception;

	public abstract int getAllPurchaseOrderItemsCount() throws Exception;

	/**
	 * Check-list results come in an unfiltered form and a per-order form, and each has its own
	 * count.
	 */
	public abstract Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults( int startIndex, int maxRows )
		 throws Exception;

	public abstract int getAllPurchaseOrderCheckListResultsCount() throws Exception;

	public abstract Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults( String purchaseOrderId, int startIndex,
																								 int maxRows ) throws Exception;

	public abstract int getPurchaseOrderCheckListResultsCount( String purchaseOrderId ) throws Exception;

	public abstract Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk( PartPK partPk, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getPurchaseOrderItemCountByPartPk( PartPK partPk ) throws Exception;

	/**
	 * This builds an item from an order number, an address id, a part key and a BigDecimal
	 * quantity.
	 */
	public abstract PurchaseOrderItemVO initPurchaseOrderItemForTool( String poNumber, String addressId, PartPK partPk, BigDecimal quantity )
		 throws Exception;

	public abstract Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike( String partNumber, String partDescription,
																									int startIndex, int maxRows )
		 throws Exception;

	public abstract int getPurchaseOrderItemCountByPartNumberLike( String partNumber, String partDescription ) throws Exception;

	public abstract Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber( String poNumber, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getPurchaseOrderCountByPoNumber( String poNumber ) throws Exception;

	/**
	 * This takes fifteen filters in a fixed order, and findPurchaseOrderItemByDate takes the same
	 * fifteen in the same order plus paging. Most of them are neighbouring Strings, so a swapped
	 * pair compiles silently and the count no longer matches the pages.
	 */
	public abstract int getPurchaseOrderItemCountByDate( String poNumber, Date startDate, Date endDate, String partNumber, String lastLevel,
														 String status, String buyer, String addressId, String poDescription,
														 String workCenterId, String woNumber, String pxRef, String fax, String email,
														 String phone ) throws Exception;

	public abstract Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate( String poNumber, Date startDate, Date endDate,
																						 String partNumber, String lastLevel, String status,
																						 String buyer, String addressId, String poDescription,
																						 String workCenterId, String woNumber,
																						 String pxRef, String fax, String email,
																						 String phone, int startIndex, int maxRows )
		 throws Exception;

	public abstract Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems( int startIndex, int maxRows ) throws Exception;

	public abstract int getOpenPurchaseOrderItemCount() throws Exception;

	/**
	 * This lists an order's item VOs without paging. getPurchaseOrderItemCountByPoNumber takes the
	 * same id.
	 */
	public abstract Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber( String purchaseOrderId ) throws Exception;

	public abstract int getPurchaseOrderItemCountByPoNumber( String purchaseOrderId ) throws Exception;

	public abstract boolean isPurchaseOrderItemExistent( PurchaseOrderItemPK purchaseOrderItemPk ) throws Exception;

	public abstract PurchaseOrderItemVO addPurchaseOrderItem( PurchaseOrderItemVO purchaseOrderItemVO ) throws Exception;

	public abstract void updatePurchaseOrderItem( PurchaseOrderItemVO purchaseOrderItemVO ) throws Exception;

	public abstract void deletePurchaseOrderItem( PurchaseOrderItemVO purchaseOrderItemVO ) throws Exception;

	/**
	 * This removes all items of an order by its id, unlike deletePurchaseOrderItem, which takes
	 * one VO.
	 */
	public abstract void deletePurchaseOrderItems( String purchaseOrderId ) throws Exception;

	/**
	 * Each item has two reference document slots. Setting a slot takes the item key and a document
	 * id, clearing takes the document id, and the clearAll methods take the item key.
	 */
	public abstract void setPurchaseOrderItemReferenceDocOne( PurchaseOrderItemPK purchaseOrderItemPk, String docOneId ) throws Exception;

	public abstract void setPurchaseOrderItemReferenceDocTwo( PurchaseOrderItemPK purchaseOrderItemPk, String docTwoId ) throws Exception;

	public abstract void clearPurchaseOrderItemReferenceDocOne( String referenceDocOneId ) throws Exception;

	public abstract void clearPurchaseOrderItemReferenceDocTwo( String referenceDocTwoId ) throws Exception;

	public abstract void clearAllReferenceDocOnesToPurchaseOrderItem( PurchaseOrderItemPK purchaseOrderItemPk ) throws Exception;

	public abstract void clearAllReferenceDocTwoesToPurchaseOrderItem( PurchaseOrderItemPK purchaseOrderItemPk ) throws Exception;

	/**
	 * The past-due and open item listings both return PurchaseOrderOpenDueListResult rows, and
	 * each has a count with no arguments.
	 */
	public abstract Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems( int startIndex, int maxRows ) throws Exception;

	public abstract int getPastDuePurchaseOrderItemCount() throws Exception;

	/**
	 * The all and open listings by vendor address each take an addressId, and each count takes the
	 * same id.
	 */
	public abstract Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId( String addressId, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getAllPurchaseOrderCountByAddressId( String addressId ) throws Exception;

	public abstract Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId( String addressId, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getOpenPurchaseOrderCountByAddressId( String addressId ) throws Exception;

	/**
	 * Approvals are keyed by employee id, with one extra lookup by userNumber.
	 */
	public abstract PurchaseOrderApprovalVO addPurchaseOrderApproval( String employeeId ) throws Exception;

	public abstract PurchaseOrderApprovalVO updatePurchaseOrderApproval( PurchaseOrderApprovalVO purchaseOrderApprovalVO ) throws Exception;

	public abstract void deletePurchaseOrderApproval( String employeeId ) throws Exception;

	public abstract PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber( String userNumber ) throws Exception;

	public abstract PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId( String employeeId ) throws Exception;

	public abstract boolean isPurchaseOrderApprovalExistent( String employeeId ) throws Exception;

	public abstract Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals( int startIndex, int maxRows ) throws Exception;

	public abstract int getAllPurchaseOrderApprovalsCount() throws Exception;

	/**
	 * Request-for-quote records follow the purchase order layout: add by employee id, and approve
	 * by VO or by number. Update here returns a VO, where updatePurchaseOrder returns a String.
	 */
	public abstract RequestForQuoteVO addRequestForQuote( String employeeId ) throws Exception;

	public abstract RequestForQuoteVO updateRequestForQuote( RequestForQuoteVO requestForQuoteVO ) throws Exception;

	public abstract RequestForQuoteVO approveRequestForQuote( RequestForQuoteVO requestForQuoteVO ) throws Exception;

	public abstract RequestForQuoteVO approveRequestForQuote( String rfqNumber ) throws Exception;

	public abstract void deleteRequestForQuote( RequestForQuoteVO requestForQuote ) throws Exception;

	public abstract boolean isRequestForQuoteExistent( String requestForQuoteId ) throws Exception;

	public abstract String getRequestForQuoteStatus( String rfqNumber ) throws Exception;

	/**
	 * This returns a boolean next to getRequestForQuoteStatus, which returns the status string.
	 */
	public abstract boolean isRequestForQuoteOPEN( String rfqNumber ) throws Exception;

	/**
	 * This overload adds a POAlreadyCreated flag. The form without it and its count follow, and
	 * each count takes the filters of its finder.
	 */
	public abstract Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults( String rfqNumber, String lastLevel,
																									  String status, boolean POAlreadyCreated,
																									  int startIndex, int maxRows )
		 throws Exception;

	public abstract int getRequestForQuoteItemListResultsCount( String rfqNumber, String lastLevel, String status, boolean POAlreadyCreated )
		 throws Exception;

	public abstract Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults( String rfqNumber, String lastLevel,
																									  String status, int startIndex,
																									  int maxRows ) throws Exception;

	public abstract int getRequestForQuoteItemListResultsCount( String rfqNumber, String lastLevel, String status ) throws Exception;

	/**
	 * The part search takes a part number pattern and a description, and the count takes the same
	 * two values.
	 */
	public abstract Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike( String partNumber,
																												 String partDescription,
																												 int startIndex,
																												 int maxRows )
		 throws Exception;

	public abstract int getRequestForQuoteItemListResultsCountByPartNumberLike( String partNumber, String partDescription )
		 throws Exception;

	public abstract Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults( int startIndex, int maxRows )
		 throws Exception;

	public abstract int getOpenRequestForQuoteItemListResultsCount() throws Exception;

	public abstract Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults( int start, int noPerPage )
		 throws Exception;

	public abstract int getDueRequestForQuoteItemListResultsCount() throws Exception;

	/**
	 * This builds an item from an rfqNumber, a partNumber, a part key, a BigDecimal quantity and a
	 * description.
	 */
	public abstract RequestForQuoteItemVO initRequestForQuoteItemForTool( String rfqNumber, String partNumber, PartPK partPk,
																		  BigDecimal quantity,
																		  String description ) throws Exception;

	public abstract RequestForQuoteVO getRequestForQuoteByRfqNumber( String rfqNumber ) throws Exception;

	/**
	 * This three-filter search is followed by single-filter variants for number and vendor, each
	 * with a matching count.
	 */
	public abstract Collection<RequestForQuoteListResult> findRequestForQuoteListResults( String rfqNumberLike, String vendorId,
																						  String description, int startIndex,
																						  int maxRows ) throws Exception;

	public abstract int getRequestForQuoteListResultsCount( String rfqNumberLike, String vendorId, String description ) throws Exception;

	public abstract Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber( String rfqNumberLike, int startIndex,
																									 int maxRows ) throws Exception;

	public abstract int getRequestForQuoteListResultsCountByRfqNumber( String rfqNumberLike ) throws Exception;

	public abstract Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId( String vendorId, int startIndex,
																									int maxRows ) throws Exception;

	public abstract int getRequestForQuoteListResultsCountByVendorId( String vendorId ) throws Exception;

	/**
	 * Vendor-return item listings follow the quote item listings, with an alreadyCreated flag in
	 * one overload.
	 */
	public abstract Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults( String rtvNumber, String lastLevel,
																								 String status, boolean alreadyCreated,
																								 int startIndex, int maxRows )
		 throws Exception;

	public abstract int getReturnToVendorItemListResultsCount( String rtvNumber, String lastLevel, String status,
															   boolean alreadyCreated ) throws Exception;

	public abstract Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults( String rtvNumber, String lastLevel,
																								 String status, int startIndex,
																								 int maxRows ) throws Exception;

	public abstract int getReturnToVendorItemListResultsCount( String rtvNumber, String lastLevel, String status ) throws Exception;

	public abstract Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike( String partNumberLike,
																												String partDescription,
																												int startIndex,
																												int maxRows )
		 throws Exception;

	public abstract int getReturnToVendorItemListResultsCountByPartNumberLike( String partNumberLike, String partDescription )
		 throws Exception;

	public abstract Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults( int startIndex, int maxRows )
		 throws Exception;

	public abstract int getOpenReturnToVendorItemListResultsCount() throws Exception;

	public abstract Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults( int start, int noPerPage )
		 throws Exception;

	public abstract int getDueReturnToVendorItemListResultsCount() throws Exception;

	/**
	 * Quote check-list results come in an unfiltered form and a per-quote form, and each has a
	 * count.
	 */
	public abstract Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults( int startIndex, int maxRows ) throws Exception;

	public abstract int getAllRfqCheckListResultsCount() throws Exception;

	public abstract Collection<RequestForQuoteCheckListResult> findRfqCheckListResults( String requestForQuoteId, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getRfqCheckListResultsCount( String requestForQuoteId ) throws Exception;

	/**
	 * This takes an rtvNumber pattern, a vendorId and a description. The count method takes the
	 * same three in order.
	 */
	public abstract Collection<ReturnToVendorListResult> findReturnToVendorListResults( String rtvNumberLike, String vendorId,
																						String description, int startIndex,
																						int maxRows ) throws Exception;

	public abstract int getReturnToVendorListResultsCount( String rtvNumberLike, String vendorId, String description ) throws Exception;

	public abstract Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber( String returnToVendorId, int startIndex,
																								   int maxRows ) throws Exception;

	public abstract int getReturnToVendorListResultsCountByRtvNumber( String returnToVendorId ) throws Exception;

	public abstract Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId( String vendorId, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getReturnToVendorListResultsCountByVendorId( String vendorId ) throws Exception;

	public abstract Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults( int startIndex, int maxRows ) throws Exception;

	public abstract int getAllRtvCheckListResultsCount() throws Exception;

	public abstract Collection<ReturnToVendorCheckListResult> findRtvCheckListResults( String returnToVendorId, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getRtvCheckListResultsCount( String returnToVendorId ) throws Exception;

	/**
	 * A vendor return is created from a vendorId. Approval accepts the VO or the rtvNumber.
	 */
	public abstract ReturnToVendorVO addReturnToVendor( String vendorId ) throws Exception;

	public abstract ReturnToVendorVO updateReturnToVendor( ReturnToVendorVO returnToVendorVO ) throws Exception;

	public abstract ReturnToVendorVO approveReturnToVendor( ReturnToVendorVO returnToVendorVO ) throws Exception;

	public abstract ReturnToVendorVO approveReturnToVendor( String rtvNumber ) throws Exception;

	public abstract void deleteReturnToVendor( ReturnToVendorVO returnToVendor ) throws Exception;

	public abstract boolean isReturnToVendorExistent( String returnToVendorId ) throws Exception;

	public abstract String getReturnToVendorStatus( String returnToVendorId ) throws Exception;

	public abstract ReturnToVendorVO getReturnToVendorByRtvNumber( String rtvNumber ) throws Exception;

	/**
	 * The part and tool init methods take identical parameter lists: number, vendor, part key and
	 * quantity.
	 */
	public abstract ReturnToVendorItemVO initReturnToVendorItemForPart( String rtvNumber, String vendorId, PartPK partPk, BigDecimal quantity )
		 throws Exception;

	public abstract ReturnToVendorItemVO initReturnToVendorItemForTool( String rtvNumber, String vendorId, PartPK partPk, BigDecimal quantity )
		 throws Exception;

	/**
	 * This returns a BB2PartMrpResult for a BB2Part.
	 */
	public abstract BB2PartMrpResult getMrpResult( BB2Part part ) throws Exception;

	/**
	 * The worksheet add method has two overloads: one with no argument, and one that takes a VO to
	 * start from.
	 */
	public abstract PurchaseWorkSheetVO addPurchaseWorkSheet() throws Exception;

	public abstract PurchaseWorkSheetVO addPurchaseWorkSheet( PurchaseWorkSheetVO purchaseWorkSheetVO ) throws Exception;

	public abstract PurchaseWorkSheetVO updatePurchaseWorkSheet( PurchaseWorkSheetVO purchaseWorkSheetVO ) throws Exception;

	public abstract void deletePurchaseWorkSheet( PurchaseWorkSheetVO purchaseWorkSheetVO ) throws Exception;

	public abstract boolean isPurchaseWorkSheetExistent( PurchaseWorkSheetPK purchaseWorkSheetPk ) throws Exception;

	public abstract PurchaseWorkSheetVO getPurchaseWorkSheetByPk( PurchaseWorkSheetPK purchaseWorkSheetPK ) throws Exception;

	/**
	 * A PurchaseWorkSheetVO feeds both makePurchaseOrders and makeRequestForQuotes, and each
	 * returns list rows of what was produced.
	 */
	public abstract Collection<PurchaseOrderListResult> makePurchaseOrders( PurchaseWorkSheetVO purchaseWorkSheetVO ) throws Exception;

	public abstract Collection<RequestForQuoteListResult> makeRequestForQuotes( PurchaseWorkSheetVO purchaseWorkSheetVO ) throws Exception;

	public abstract Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet( int startIndex, int maxRows ) throws Exception;

	public abstract int getAllPurchaseWorkSheetCount() throws Exception;

	/**
	 * Nothing in this call's arguments names a user, so whose worksheets count as "my" is not set
	 * through the parameters.
	 */
	public abstract Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet( int startIndex, int maxRows ) throws Exception;

	public abstract int getMyPurchaseWorkSheetByCount() throws Exception;

	/**
	 * This takes an employeeId and a myWorkSheetOnly flag. getPurchaseWorkSheetByCountByEmployeeId
	 * takes only the employeeId.
	 */
	public abstract Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId( String employeeId, boolean myWorkSheetOnly,
																					   int startIndex, int maxRows ) throws Exception;

	public abstract int getPurchaseWorkSheetByCountByEmployeeId( String employeeId ) throws Exception;

	public abstract Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike( String email, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getPurchaseWorkSheetCountByEmployeeEmailLike( String email ) throws Exception;

	/**
	 * This builds a worksheet item from a worksheet key, a vendorId, a part key and a BigDecimal
	 * mrpNetRequirement.
	 */
	public abstract PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForTool( PurchaseWorkSheetPK purchaseWorkSheetPk,
																								 String vendorId, PartPK partPk,
																								 BigDecimal mrpNetRequirement )
		 throws Exception;

	/**
	 * This takes a single lookup string. getJobProcessSheetListResultsCountByLookup takes the same
	 * string.
	 */
	public abstract Collection<JobProcessSheetListResult> findJobProcessSheetListResultsByLookup( String lookup, int startIndex, int maxRows )
		 throws Exception;

	public abstract int getJobProcessSheetListResultsCountByLookup( String lookup ) throws Exception;

	public abstract Collection<JobProcessSheetListResult> findJobProcessSheetListResults( String partNumberLike, int start, int noPerPage )
		 throws Exception;

	public abstract int getJobProcessSheetListResultsCount( String partNumberLike ) throws Exception;

	/**
	 * This takes a part key, an isAddNewWi flag and a defaultWiSetId, and returns one
	 * JobProcessSheetResult.
	 */
	public abstract JobProcessSheetResult getJobProcessSheetResult( PartPK partPk, boolean isAddNewWi, String defaultWiSetId )
		 throws Exception;

	public abstract WorkInstructionSummaryResult getWorkInstructionSummaryResult( BB2Part part, String wiSetId ) throws Exception;

	/**
	 * This takes five filters plus paging. The count takes the same five filters in order, and a
	 * no-filter overload follows.
	 */
	public abstract Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults( String partNumber,
																										  String defaultWiSetId,
																										  String author, String status,
																										  String workCenterId, int start,
																										  int noPerPage ) throws Exception;

	public abstract int getWorkInstructionSeqAuditListResultsCount( String partNumber, String wiSetId, String author, String status,
																	String workCenterId ) throws Exception;

	public abstract Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults( int start, int noPerPage )
		 throws Exception;

	public abstract int getWorkInstructionSeqAuditListResultsCount() throws Exception;

	/**
	 * One WorkCenterRunTimeAgent drives the total, the paged list and the count. Passing the same
	 * agent to all three keeps them consistent.
	 */
	public abstract WorkCenterRunTimeTotalResult getWorkCenterRunTimeTotalResult( WorkCenterRunTimeAgent agent ) throws Exception;

	public abstract Collection<WorkCenterRunTimeListResult> findWorkCenterRunTimeListResults( WorkCenterRunTimeAgent agent, int start,
																							  int noPerPage ) throws Exception;

	public abstract int getWorkCenterRunTimeListResultsCount( WorkCenterRunTimeAgent agent ) throws Exception;

	public abstract Collection<WorkOrderItemWCLoadResult> getWorkOrderItemWCLoadResults( WorkCenterAgent agent ) throws Exception;

	/**
	 * Calendar entries are keyed by a Long id, and deleteCertainWorkCalendar removes several of
	 * them at once from a Set<Long>.
	 */
	public abstract WorkCalendarVO addWorkCalendar( WorkCalendarVO workCalendarVO ) throws Exception;

	public abstract WorkCalendarVO updateWorkCalendar( WorkCalendarVO workCalendarVO ) throws Exception;

	public abstract void deleteWorkCalendar( WorkCalendarVO workCalendarVO ) throws Exception;

	public abstract void deleteCertainWorkCalendar( Set<Long> workCalendarIDs ) throws Exception;

	public abstract WorkCalendarVO getWorkCalendarByPK( Long workCalendarId ) throws Exception;

	/**
	 * isWork 0 returns only days with a time period set, 1 only days without one, and any other
	 * value all days. getAllWorkCalendar returns the matching count for the same date range and
	 * isWork.
	 */
	public abstract Collection<WorkCalendarVO> findAllWorkCalendar( Date startDate, Date endDate, int isWork, int firstIndex, int maxLength )
		 throws Exception;

	public abstract int getAllWorkCalendar( Date startDate, Date endDate, int isWork ) throws Exception;

	public abstract boolean isWorkCalendarExist( Long workCalendarId ) throws Exception;

	/**
	 * Reference tables here are keyed by int: types, manuals, output file types, inspect standards
	 * and inspect methods. Each has an add that returns a VO, an update that returns nothing, get,
	 * exists and delete by int, and a paged listing with a count.
	 */
	public abstract OperatingInstructionsTypeVO addOperatingInstructionsType( OperatingInstructionsTypeVO vo ) throws Exception;

	public abstract void updateOperatingInstructionsType( OperatingInstructionsTypeVO vo ) throws Exception;

	public abstract OperatingInstructionsTypeVO getOperatingInstructionsType( int typeId ) throws Exception;

	public abstract boolean isOperatingInstructionsTypeExist( int typeId ) throws Exception;

	public abstract void deleteOperatingInstructionsType( int typeId ) throws Exception;

	public abstract Collection<OperatingInstructionsTypeVO> findAllOperatingInstructionsType( int start, int noPerPage ) throws Exception;

	public abstract int getAllOperatingInstructionsTypeCount() throws Exception;

	public abstract OperatingInstructionsManualVO addOperatingInstructionsManual( OperatingInstructionsManualVO vo ) throws Exception;

	public abstract void updateOperatingInstructionsManual( OperatingInstructionsManualVO vo ) throws Exception;

	public abstract OperatingInstructionsManualVO getOperatingInstructionsManual( int manualId ) throws Exception;

	public abstract boolean isOperatingInstructionsManualExist( int manualId ) throws Exception;

	public abstract void deleteOperatingInstructionsManual( int manualId ) throws Exception;

	public abstract Collection<OperatingInstructionsManualVO> findAllOperatingInstructionsManual( int start, int noPerPage ) throws Exception;

	public abstract int getAllOperatingInstructionsManualCount() throws Exception;

	public abstract OperatingOutputFileTypeVO addOperatingOutputFileType( OperatingOutputFileTypeVO vo ) throws Exception;

	public abstract void updateOperatingOutputFileType( OperatingOutputFileTypeVO vo ) throws Exception;

	public abstract OperatingOutputFileTypeVO getOperatingOutputFileType( int typeId ) throws Exception;

	public abstract boolean isOperatingOutputFileTypeExist( int typeId ) throws Exception;

	public abstract void deleteOperatingOutputFileType( int typeId ) throws Exception;

	public abstract Collection<OperatingOutputFileTypeVO> findAllOperatingOutputFileType( int start, int noPerPage ) throws Exception;

	public abstract int getAllOperatingOutputFileTypeCount() throws Exception;

	public abstract OperatingInstructionsInspectStandardVO addOperatingInstructionsInspectStandard( OperatingInstructionsInspectStandardVO vo )
		 throws Exception;

	public abstract void updateOperatingInstructionsInspectStandard( OperatingInstructionsInspectStandardVO vo )
		 throws Exception;

	public abstract OperatingInstructionsInspectStandardVO getOperatingInstructionsInspectStandard( int standardId ) throws Exception;

	public abstract boolean isOperatingInstructionsInspectStandardExist( int standardId ) throws Exception;

	public abstract void deleteOperatingInstructionsInspectStandard( int standardId ) throws Exception;

	public abstract Collection<OperatingInstructionsInspectStandardVO> findAllOperatingInstructionsInspectStandard( int start, int noPerPage )
		 throws Exception;

	public abstract int getAllOperatingInstructionsInspectStandardCount() throws Exception;

	public abstract InspectionReportInspectMethodVO addInspectionReportInspectMethod( InspectionReportInspectMethodVO vo )
		 throws Exception;

	public abstract void updateInspectionReportInspectMethod( InspectionReportInspectMethodVO vo ) throws Exception;

	public abstract InspectionReportInspectMethodVO getInspectionReportInspectMethod( int methodId ) throws Exception;

	public abstract boolean isInspectionReportInspectMethodExist( int methodId ) throws Exception;

	public abstract void deleteInspectionReportInspectMethod( int methodId ) throws Exception;

	public abstract Collection<InspectionReportInspectMethodVO> findAllInspectionReportInspectMethod( int start, int noPerPage )
		 throws Exception;

	public abstract int getAllInspectionReportInspectMethodCount() throws Exception;

	/**
	 * Inspection items are keyed by InspectionItemPK. The listing and its count both take an int
	 * flag.
	 */
	public abstract InspectionItemVO addInspectionItem( InspectionItemVO vo ) throws Exception;

	public abstract void updateInspectionItem( InspectionItemVO vo ) throws Exception;

	public abstract InspectionItemVO getInspectionItem( InspectionItemPK pk ) throws Exception;

	public abstract boolean isInspectionItemExist( InspectionItemPK pk ) throws Exception;

	public abstract void deleteInspectionItem( InspectionItemPK pk ) throws Exception;

	public abstract Collection<InspectionItemVO> findAllInspectionItem( int start, int noPerPage, int flag ) throws Exception;

	public abstract int getAllInspectionItemCount( int flag ) throws Exception;

	/**
	 * Inspection reports are keyed by a String id, and update returns nothing.
	 */
	public abstract InspectionReportVO addInspectionReport( InspectionReportVO vo ) throws Exception;

	public abstract void updateInspectionReport( InspectionReportVO vo ) throws Exception;

	public abstract InspectionReportVO getInspectionReport( String id ) throws Exception;

	public abstract boolean isInspectionReportExist( String id ) throws Exception;

	/**
	 * ids is a single String, and getInspectionReportCount takes the same ids and description.
	 */
	public abstract Collection<InspectionReportInfoVO> findInspectionReport( String ids, String description, int start, int noPerPage )
		 throws Exception;

	public abstract int getInspectionReportCount( String ids, String description ) throws Exception;

	/**
	 * Operating instructions are keyed by a String id, and update returns nothing.
	 */
	public abstract OperatingInstructionsVO addOperatingInstructions( OperatingInstructionsVO vo ) throws Exception;

	public abstract void updateOperatingInstructions( OperatingInstructionsVO vo ) throws Exception;

	public abstract OperatingInstructionsVO getOperatingInstructions( String id ) throws Exception;

	public abstract void deleteOperatingInstructions( String id ) throws Exception;

	public abstract boolean isOperatingInstructionsExist( String id ) throws Exception;

	/**
	 * This takes nine string filters. typeId, manualId and standardId are Strings here, unlike the
	 * int keys of their own tables. The count takes the same nine filters in the same order.
	 */
	public abstract Collection<OperatingInstructionsVO> findOperatingInstructions( String id, String description, String typeId,
																				   String manualId, String standardId, String staffId,
																				   String reviewerId, String inspectorId, String status,
																				   int start, int noPerPage ) throws Exception;

	public abstract int getOperatingInstructionsCount( String id, String description, String typeId, String manualId, String standardId,
													   String staffId, String reviewerId, String inspectorId, String status )
		 throws Exception;

	/**
	 * The not-approved, open, paused and request-inspection listings take no filters, and each has
	 * a count with no arguments.
	 */
	public abstract Collection<OperatingInstructionsVO> findNotApprovedOperatingInstructions( int start, int noPerPage ) throws Exception;

	public abstract int getNotApprovedOperatingInstructionsCount() throws Exception;

	public abstract Collection<OperatingInstructionsVO> findOpenOperatingInstructions( int start, int noPerPage ) throws Exception;

	public abstract int getOpenOperatingInstructionsCount() throws Exception;

	public abstract Collection<OperatingInstructionsVO> findPausedOperatingInstructions( int start, int noPerPage ) throws Exception;

	public abstract int getPausedOperatingInstructionsCount() throws Exception;

	public abstract Collection<OperatingInstructionsVO> findRequestInspectionOperatingInstructions( int start, int noPerPage )
		 throws Exception;

	public abstract int getRequestInspectionOperatingInstructionsCount() throws Exception;

	/**
	 * Each of these state calls takes the whole OperatingInstructionsVO and returns nothing. The
	 * caller gets no updated copy back; getOperatingInstructions by id is the read path.
	 */
	public abstract void changeOperatingInstructionsStatusToCancel( OperatingInstructionsVO vo ) throws Exception;

	public abstract Collection<OperatingInstructionsVO> findOperatingInstructionsCanClose( int start, int noPerPage ) throws Exception;

	public abstract int getOperatingInstructionsCanCloseCount() throws Exception;

	public abstract void approveOperatingInstructions( OperatingInstructionsVO vo ) throws Exception;

	public abstract void pauseOperatingInstructions( OperatingInstructionsVO vo ) throws Exception;

	public abstract void continueOperatingInstructions( OperatingInstructionsVO vo ) throws Exception;

	public abstract void finishOperatingInstructions( OperatingInstructionsVO vo ) throws Exception;

	public abstract void cancelFinishOperatingInstructions( OperatingInstructionsVO vo ) throws Exception;

	public abstract void requestInspectionForOperatingInstructions( OperatingInstructionsVO vo ) throws Exception;

	public abstract void closeOperatingInstructions( OperatingInstructionsVO vo ) throws Exception;

	/**
	 * The reverse calls for inspector and staff signatures take the instruction id and an inspect
	 * item id. reverseResultSign takes only the id.
	 */
	public abstract void reverseRelatedInspectorSign( String id, String inspectItemId ) throws Exception;

	public abstract void reverseStaffSign( String id, String inspectItemId ) throws Exception;

	public abstract void reverseResultSign( String id ) throws Exception;

	public abstract void updateDefaultStatus( WorkInstructionVO workInstructionVO ) throws Exception;

	public abstract String getDefaultWISetId( BB2Part part ) throws Exception;

	/**
	 * On-loan documents go through a MiscDocAgent. Upload and delete return the document
	 * collection, and download returns a BB2File.
	 */
	public abstract Collection<OnloanDocumentVO> uploadOrUpdateOnloanDoc( MiscDocAgent miscDocAgent ) throws Exception;

	public abstract BB2File downloadOnloanDoc( MiscDocAgent miscDocAgent ) throws Exception;

	public abstract Collection<OnloanDocumentVO> deleteOnloanDoc( MiscDocAgent miscDocAgent ) throws Exception;

	/**
	 * getOIPrincipal takes no arguments and returns a single record, which is written through add
	 * and update.
	 */
	public abstract OIPrincipalVO getOIPrincipal() throws Exception;

	public abstract void updateOIPrincipal( OIPrincipalVO vo ) throws Exception;

	public abstract OIPrincipalVO addOIPrincipal( OIPrincipalVO vo ) throws Exception;

	public abstract OnloanDocumentVO getOnloanDocumentByID( Long id ) throws Exception;

	/**
	 * The date bounds here are Strings, not Date as in the calendar and time card methods, so no
	 * type check guards their form.
	 */
	public abstract Collection<OperatingInstructionsVO> findOperatingInstructionsUserStatistical( String userId, String startDate,
																								  String endDate, int start, int noPerPage )
		 throws Exception;

	public abstract int getOperatingInstructionsUserStatisticalCount( String userId, String startDate, String endDate ) throws Exception;
}
