/*
 * Client-side gateway for the manufacturing module. It is a single shared instance, reached
 * through getInstance. Its working methods pack their arguments and pass them to helpers inherited
 * from AbstractServerActionManager, then cast the untyped reply to the type each method declares.
 * Plain adds, updates, deletes, key lookups, existence checks, pages and counts use the typed
 * helpers; calls with several arguments, flags or primitives use the general invoke, sometimes
 * with an explicit Class array. Searches mostly come in pairs: a paged find and a count that takes
 * the same filters without the two paging ints.
 */
package com.obriren.bb2.gui.server;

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
import com.obriren.bb2.common.box.ManufacturingBox;
import com.obriren.bb2.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Service to access server side SessionBeans. 
 */

public class ManServerActionManager extends AbstractServerActionManager implements ManufacturingBox{

	/**
	 * Nested holder class: the JVM initializes it on the first call to getInstance, not when
	 * ManServerActionManager itself loads. The one instance is therefore built lazily and exactly
	 * once, even if several threads race on that first call.
	 */
	static class ManServerActionManagerHolder {
		/**
		 * Runs during class initialization. An exception thrown while constructing here would
		 * surface as ExceptionInInitializerError and leave the holder unusable for the rest of the
		 * run.
		 */
		static ManServerActionManager instance = new ManServerActionManager();
	}
	
	/**
	 * Every caller shares this one object. The class declares no fields of its own, so sharing it
	 * adds no per-caller state here.
	 */
	public static ManServerActionManager getInstance(){		
		return ManServerActionManagerHolder.instance;
	}
	
	/**
	 * Override returning a constant literal, so every call made through this singleton reports the
	 * same module name.
	 */
	protected String getModuleName() {		
		return "ManufacturingAccess";
	}

	/**
	 * Single-argument form goes through addObject. The cast back to WorkOrderTimeCardVO means a
	 * reply of another type fails here with ClassCastException instead of later in the caller.
	 */
	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO wotcVO)
			throws ServerActionException {	
		return (WorkOrderTimeCardVO) addObject(wotcVO);
	}
	
	/**
	 * Two-argument overload bypasses addObject and uses invoke. The flag is boxed with
	 * Boolean.valueOf, so unfinish true arrives as Boolean.TRUE in the second slot of the
	 * parameter array.
	 */
	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO wotcvo, boolean unfinish) throws ServerActionException{
		WorkOrderTimeCardVO nwotcvo = null;
		Object[] params = new Object[]{wotcvo, Boolean.valueOf(unfinish)};
		// The cast lets a null reply through unchanged; only a non-null reply of another type
		// throws ClassCastException.
		nwotcvo = (WorkOrderTimeCardVO) invoke(params);
		return nwotcvo;
	}
	
	/**
	 * Passes the whole value object, not only its key, to deleteObject. Nothing is returned, so a
	 * failure is visible only as a thrown ServerActionException.
	 */
	public void deleteTimeCard(WorkOrderTimeCardVO wotcVO)
			throws ServerActionException {
		deleteObject(wotcVO);
	}

	/**
	 * Lookup by the Long key through getObject. A null reply passes the cast and comes back as
	 * null for the caller to check.
	 */
	public WorkOrderTimeCardVO findTimeCardByPk(Long id)
			throws ServerActionException {
		return (WorkOrderTimeCardVO) getObject(id);
	}

	/**
	 * Paged find keyed on the work order string alone. getTimeCardsCountByWO takes the same string
	 * without the paging pair, so a caller pairs the two by passing the same workOrder to both.
	 */
	public Collection<WorkOrderTimeCardVO> findTimeCardsByWO(String workOrder,
			int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(workOrder, firstIndex, maxLength);
	}
	
	public int getTimeCardsCountByWO(String workOrder) throws ServerActionException{
		return getObjectsCountByRestriction(workOrder);
	}

	/**
	 * Eight slots: six filters, then firstIndex and maxLength. The ints are boxed into Integer
	 * objects, so the types array names int.class for those two slots, since the boxed values by
	 * themselves report Integer.class. For example, firstIndex 40 and maxLength 20 travel as
	 * Integer 40 and Integer 20, declared int and int.
	 */
	public Collection<WorkOrderItemTimeDetailVO> findCloseTimeCards(String employeeId, String workOrder, Date fromDate, Date toDate, String department, String workCenter,int firstIndex, int maxLength) throws ServerActionException {
		Object[] params = new Object[] { employeeId, workOrder, fromDate, toDate, department, workCenter, new Integer(firstIndex), new Integer(maxLength)};
		// Must match params slot by slot: both arrays hold eight entries, with the two Date
		// entries third and fourth. A filter left null still gets its type from here, which the
		// null value itself cannot supply.
		Class[] types = new Class[] { String.class, String.class, Date.class, Date.class, String.class, String.class, int.class, int.class};
		return (Collection<WorkOrderItemTimeDetailVO>) invoke(params, types);
	}
	
	/**
	 * Count partner of findCloseTimeCards, with the same six filters and no paging pair. It also
	 * passes a types array, because any of the six may be null and a null carries no class.
	 */
	public int getCloseTimeCardsCount(String employeeId, String workOrder, Date fromDate, Date toDate, String department, String workCenter) throws ServerActionException {
		Object[] params = new Object[] { employeeId, workOrder, fromDate, toDate, department, workCenter};
		Class[] types = new Class[] { String.class, String.class, Date.class, Date.class, String.class, String.class};
		// The Integer reply is auto-unboxed for the int return, so a null from invoke would throw
		// NullPointerException here.
		return (Integer) invoke(params, types);
	}

	/**
	 * Update through invoke rather than updateObject. The card is sent alone in a one-element
	 * array, and the reply is returned cast to WorkOrderTimeCardVO.
	 */
	public WorkOrderTimeCardVO updateTimeCard(WorkOrderTimeCardVO wotcVO)
			throws ServerActionException {
		WorkOrderTimeCardVO updatedwotcVO = null;
		Object[] param = new Object[] { wotcVO };
		updatedwotcVO = (WorkOrderTimeCardVO) invoke(param);
		return updatedwotcVO;
	}
		
	/**
	 * Same one-element array shape as updateTimeCard, but the result of invoke is discarded.
	 */
	public void logOffTimeCard(WorkOrderTimeCardVO wotcVO)
			throws ServerActionException {
		Object[] param = new Object[]{wotcVO};
		invoke(param);
	}

	/**
	 * Batch overload taking a raw ArrayList. The list is wrapped as one array element, so it
	 * travels as a single argument and is not spread across the parameter array.
	 */
	public void updateTimeCard(ArrayList arrayList) throws ServerActionException{
		Object[] param = new Object[] { arrayList };
		invoke(param);
	}
	
	/**
	 * Batch form of logOffTimeCard. As with the batch update, the whole list is one slot and no
	 * result comes back.
	 */
	public void logOffTimeCard(ArrayList arrayList) throws ServerActionException {
		Object[] param = new Object[] { arrayList };
		invoke(param);		
	}
	
	/**
	 * Unfiltered page through findAllObjects. getAllTimeCardsCount supplies the matching total
	 * through getAllCount.
	 */
	public Collection<WorkOrderTimeCardVO> findAllTimeCards(int firstIndex, int maxLength)
			throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllTimeCardsCount() throws ServerActionException{
		return getAllCount();
	}
	
	/**
	 * Body is identical to findOpenTimeCardsById: both pass employeeId as the only restriction, so
	 * the two differ only in method name.
	 */
	public Collection<WorkOrderTimeCardVO> findOpenTimeCardsByEmployeeLike(
			String employeeId, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(employeeId, firstIndex, maxLength);
	}
	
	/**
	 * Count partner of findOpenTimeCardsByEmployeeLike, taking the same employeeId without paging.
	 */
	public int getOpenTimeCardsCountByEmployeeLike(String employeeId)
			throws ServerActionException {
		return getObjectsCountByRestriction(employeeId);
	}
	
	/**
	 * Same body as getOpenTimeCardsCountByEmployeeLike; only the method name separates the two
	 * counts.
	 */
	public int getOpenTimeCardsCountById(String employeeId)
			throws ServerActionException {
		return getObjectsCountByRestriction(employeeId);
	}
	
	public Collection<WorkOrderTimeCardVO> findOpenTimeCardsById(
			String employeeId, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(employeeId, firstIndex, maxLength);
	}

	/**
	 * Returns an int count, not records, with vendorId as the only restriction. The paged rows
	 * come from findTimeCardsByVendorId.
	 */
	public int getTimeCardsByVendorId(String vendorId) throws ServerActionException {
		return getObjectsCountByRestriction(vendorId);
	}
	
	public Collection<WorkOrderTimeCardVO> findTimeCardsByVendorId(String vendorId, int firstIndex, int maxLength)
	throws ServerActionException {
		return findObjectsWithRestriction(vendorId, firstIndex, maxLength);
	}
	
	/**
	 * Work center writes use the typed add, update and delete helpers. Add and update cast the
	 * reply back to WorkCenterVO.
	 */
	public WorkCenterVO addWorkCenter(WorkCenterVO workCenterVO)
			throws ServerActionException {
		return (WorkCenterVO) addObject(workCenterVO);
	}

	public WorkCenterVO updateWorkCenter(WorkCenterVO workCenterVO)
			throws ServerActionException {
		return (WorkCenterVO) updateObject(workCenterVO);
	}

	public void deleteWorkCenter(WorkCenterVO workCenterVO)
			throws ServerActionException {
		deleteObject(workCenterVO);
	}

	/**
	 * Lookup by string id through getObject. The overload below adds a flag and uses a different
	 * helper.
	 */
	public WorkCenterVO getWorkCenterById(String id)
			throws ServerActionException {
		return (WorkCenterVO) getObject(id);
	}
	
	/**
	 * Body matches getWorkCenterById(String) exactly; the two differ only by name.
	 */
	public WorkCenterVO getWorkCenterOrGroupById(String id)
		throws ServerActionException {
		return (WorkCenterVO) getObject(id);
	}

	/**
	 * Overload with a flag: id and isNeedGroup go to getObjectByRestrictions, and the boolean is
	 * autoboxed to Boolean on the way.
	 */
	public WorkCenterVO getWorkCenterById(String id, boolean isNeedGroup)
			throws ServerActionException {
		return (WorkCenterVO) getObjectByRestrictions(id, isNeedGroup);
	}

	/**
	 * Five-slot invoke: number, description, the boxed include-group flag, then boxed firstIndex
	 * and maxLength. No types array is passed, so each slot reports only its wrapper class. The
	 * reply is returned as a raw List.
	 */
	public List findWorkCenterByWcNumber(String wcNumber, String description, boolean isIncludeGroup, int firstIndex,
			int maxLength) throws ServerActionException {
		return (List) invoke(new Object[]{wcNumber, description, Boolean.valueOf(isIncludeGroup), Integer
				.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}
	
	/**
	 * Count partner of the five-argument find, sending the same first three slots. The intValue
	 * call throws NullPointerException on a null reply.
	 */
	public int getWorkCenterByWcNumber(String wcNumber, String description, boolean isIncludeGroup) throws ServerActionException{
		return ((Integer)invoke(new Object[] {wcNumber, description, Boolean.valueOf(isIncludeGroup)})).intValue();
	}
	
	/**
	 * Same name as the five-argument form but one restriction, sent through
	 * findObjectsWithRestriction instead of invoke, so the two overloads take different paths.
	 */
	public Collection<WorkCenterVO> findWorkCenterByWcNumber(String wcNumber,
			int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(wcNumber, firstIndex, maxLength);
	}
	
	/**
	 * Count for the one-argument find. It shares its name with the three-argument count above and
	 * is told apart only by arity.
	 */
	public int getWorkCenterByWcNumber(String wcNumber) throws ServerActionException {
		return getObjectsCountByRestriction(wcNumber);
	}
	
	/**
	 * Group writes mirror the work center writes, cast to WorkCenterGroupVO instead.
	 */
	public WorkCenterGroupVO addWorkCenterGroup(WorkCenterGroupVO wcgVo)
			throws ServerActionException {
		return (WorkCenterGroupVO) addObject(wcgVo);
	}
	
	public WorkCenterGroupVO updateWorkCenterGroup(WorkCenterGroupVO workCenterGroupVo) 
		throws ServerActionException {
		return (WorkCenterGroupVO) updateObject(workCenterGroupVo);
	}
	
	/**
	 * Typed as a collection of WorkCenterVO although it lists groups. Generic types are erased at
	 * run time, and the collection from findAllObjects is returned directly with no element check.
	 */
	public Collection<WorkCenterVO> findAllWorkCenterGroup(int firstIndex,
			int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}
	
	/**
	 * Total for the unfiltered group page, taken through getAllCount with no argument.
	 */
	public int getAllWorkCenterGroupCountById() throws ServerActionException {
		return getAllCount();
	}
	
	/**
	 * Two restrictions, group id and then description, ahead of the paging pair.
	 * getWorkCenterGroupCountById sends the same two without paging.
	 */
	public Collection<WorkCenterVO> findWorkCenterGroupById(String workCenterGroupId, String description, int firstIndex,
			int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(workCenterGroupId, description, firstIndex,
				maxLength);
	}
	
	public int getWorkCenterGroupCountById(String workCenterGroupId, String description) throws ServerActionException {
		return getObjectsCountByRestriction(workCenterGroupId, description);
	}
	
	/**
	 * Group lookup by string id, cast to WorkCenterGroupVO.
	 */
	public WorkCenterGroupVO getWorkCenterGroupById(String id)
			throws ServerActionException {
		return (WorkCenterGroupVO) getObject(id);
	}

	/**
	 * Existence check through invoke. The Boolean reply is unboxed with booleanValue, so a null
	 * answer throws NullPointerException.
	 */
	public boolean isWorkCenterExist(String wcId) throws ServerActionException {
		return ((Boolean) invoke(new Object[] { wcId })).booleanValue();
	}

	/**
	 * Takes a WorkCenterVO, not a WorkCenterGroupVO, and passes it straight to deleteObject.
	 */
	public void deleteWorkCenterGroup(WorkCenterVO workCenterVO)
			throws ServerActionException {
		deleteObject(workCenterVO);
	}
	
	/**
	 * Same invoke-and-unbox shape as isWorkCenterExist, keyed by the group id.
	 */
	public boolean isWorkCenterGroupExist(String groupId)
		throws ServerActionException {
		return ((Boolean) invoke(new Object[] { groupId })).booleanValue();
	}
	
	/**
	 * Result-row variant of the group search: same two restrictions as findWorkCenterGroupById,
	 * but typed as WorkCenterGroupResult.
	 */
	public Collection<WorkCenterGroupResult> findWorkCenterGroupResults(String wcg, String description, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(wcg, description, firstIndex, maxLength);
	}
	
	public int getWorkCenterGroupResultsCount(String wcg, String description) throws ServerActionException {
		return getObjectsCountByRestriction(wcg, description);
	}
	
	/**
	 * The agent object carries all load filters as one restriction. A new filter is added to the
	 * agent, not to this signature, and the count method takes the same agent.
	 */
	public Collection< WorkCenterLoadListResult > findWorkCenterLoadResults(WorkCenterLoadAgent agent, int firstIndex, int maxLength)throws ServerActionException{
		return findObjectsWithRestriction(agent, firstIndex, maxLength);
	}
	
	public int getWorkCenterLoadResultsCount(WorkCenterLoadAgent agent)throws ServerActionException{
		return getObjectsCountByRestriction(agent);
	}
	
	/**
	 * Creates a calibration from the part key and serial number, sent in that order as a two-slot
	 * array with no types array.
	 */
	public ToolCalibrationVO addToolCalibration(PartPK partPk, String serialNumber)throws ServerActionException{
		return (ToolCalibrationVO) invoke(new Object[] {partPk, serialNumber});
	}
	
	/**
	 * Batch update: the list and the part key travel as two slots. The reply is cast to a
	 * collection of calibration rows without any element check.
	 */
	public Collection<ToolCalibrateListResult> updateToolCalibration(ArrayList toolCalibrations, PartPK partPk) 
		throws ServerActionException{
		return (Collection<ToolCalibrateListResult>)invoke(new Object[]{toolCalibrations, partPk});
	}
	
	/**
	 * Deletes by passing the whole calibration object to deleteObject.
	 */
	public void deleteCalibration(ToolCalibrationVO toolCalibrationVO) throws ServerActionException {
		deleteObject(toolCalibrationVO);
	}
	
	/**
	 * Unfiltered calibration page with getAllCalibrationsCount as its total.
	 */
	public Collection<ToolCalibrateListResult> findAllCalibrations(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllCalibrationsCount() throws ServerActionException {
		return getAllCount();
	}
	
	/**
	 * Unpaged search through invoke. Only the part number pattern and the part type are sent.
	 */
	public Collection<ToolCalibrationVO> findCalibrationByPart(String pnLike, String partType) 
		throws ServerActionException {
		return (Collection<ToolCalibrationVO>) invoke(new Object[]{pnLike, partType});
	}
	
	/**
	 * Location is the one restriction. getCalibrationsCountByLocation, further down, takes the
	 * same string.
	 */
	public Collection<ToolCalibrateListResult> findCalibrationsByLocation(String location, int firstIndex, int maxLength) 
		throws ServerActionException {
		return findObjectsWithRestriction(location, firstIndex, maxLength);
	}
	
	/**
	 * The int is boxed into an Integer so it can serve as the only restriction. For example, 30
	 * travels as Integer 30, and the count partner boxes the same way.
	 */
	public Collection<ToolCalibrateListResult> findCalibrationsByNextInspectionInDays(int daysInNextInspection, int firstIndex, int maxLength)
		throws ServerActionException {
		return findObjectsWithRestriction(new Integer(daysInNextInspection), firstIndex, maxLength);
	}
	
	/**
	 * No-filter page through findAllObjects. Its total comes from getCalibrationsDueCount.
	 */
	public Collection<ToolCalibrateListResult> findCalibrationsDue(int firstIndex, int maxLength) 
		throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getCalibrationsDueCount() throws ServerActionException {
		return getAllCount();
	}
	
	public int getCalibrationsByNextInspectionInDaysCount(int daysInNextInspection) throws ServerActionException {
		return getObjectsCountByRestriction(new Integer(daysInNextInspection));
	}
	
	/**
	 * Seven slots: two dates, the isLast flag, part key, assignee, then paging. isLast is
	 * autoboxed to Boolean in params while types declares boolean.class, and the paging ints are
	 * boxed with new Integer. For example, isLast true, firstIndex 0 and maxLength 50 become
	 * Boolean.TRUE, Integer 0 and Integer 50.
	 */
	public Collection<ToolCalibrateListResult> findCalibrationsByDate(Date fromDate, Date toDate, boolean isLast, PartPK partPk, String assign, int firstIndex, int maxLength)
		throws ServerActionException {
		Object[] params = new Object[] { fromDate, toDate, isLast, partPk, assign, new Integer(firstIndex), new Integer(maxLength)};
		Class[] types = new Class[] { Date.class, Date.class, boolean.class, PartPK.class, String.class, int.class, int.class};
		return (Collection<ToolCalibrateListResult>) invoke(params, types);
	}

	/**
	 * Count partner with the first five slots and a matching five-entry types array. The Integer
	 * cast is unboxed for the int return.
	 */
	public int getCalibrationsCountByDate(Date fromDate, Date toDate, boolean isLast, PartPK partPk, String assign)
		throws ServerActionException {
		Object[] params = new Object[] { fromDate, toDate, isLast, partPk, assign };
		Class[] types = new Class[] { Date.class, Date.class, boolean.class, PartPK.class, String.class };
		return (Integer) invoke(params, types);
	} 
	
	/**
	 * Part key as the only restriction. getToolCalibrationsByPartCount takes the same key.
	 */
	public Collection<ToolCalibrateListResult> findToolCalibrationsByPart(PartPK partPk, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(partPk, firstIndex, maxLength);
	}
	
	public int getToolCalibrationsByPartCount(PartPK partPk) throws ServerActionException {
		return getObjectsCountByRestriction(partPk);
	}
	
	/**
	 * Passes employeeId as the only restriction. findCalibrationsByInspectedBy has the identical
	 * body, so the method name is all that tells them apart.
	 */
	public Collection<ToolCalibrateListResult> findCalibrationsByAssignedTo(String employeeId, int firstIndex, int maxLength) 
		throws ServerActionException{
		return findObjectsWithRestriction(employeeId, firstIndex, maxLength);
	}
	
	public int getCalibrationsByAssignedToCount(String employeeId) throws ServerActionException {
		return getObjectsCountByRestriction(employeeId);
	}
	
	public int getCalibrationsCountByLocation(String location) throws ServerActionException {
		return getObjectsCountByRestriction(location);
	}
	
	/**
	 * Same body as findCalibrationsByAssignedTo, with its own count partner
	 * getCalibrationsCountByInspectedBy.
	 */
	public Collection<ToolCalibrateListResult> findCalibrationsByInspectedBy(String employeeId, int firstIndex, int maxLength) 
		throws ServerActionException {
		return findObjectsWithRestriction(employeeId, firstIndex, maxLength);
	}
	
	public int getCalibrationsCountByInspectedBy(String employeeId) throws ServerActionException {
		return getObjectsCountByRestriction(employeeId);
	}

	/**
	 * Adds an approval record from the employee id string alone. The created object is returned
	 * cast to WorkInstructionApprovalVO.
	 */
	public WorkInstructionApprovalVO addWorkInstructionApproval(String employeeId) throws ServerActionException {
		return (WorkInstructionApprovalVO) addObject(employeeId);
	}
	
	/**
	 * Deletes by the employee id string, not by value object.
	 */
	public void deleteWorkInstructionApproval(String employeeId)  throws ServerActionException {
		deleteObject(employeeId) ;
	}
		
	
	public WorkInstructionApprovalVO updateWorkInstructionApproval(WorkInstructionApprovalVO workInstApprovalVO)  throws ServerActionException{
		return (WorkInstructionApprovalVO) updateObject(workInstApprovalVO);
	}
	
	/**
	 * Uses the typed isObjectExistent helper, unlike the invoke-based existence checks elsewhere
	 * in this class.
	 */
	public boolean isWorkInstructionApprovalExistent(String employeeId) throws ServerActionException {
		return isObjectExistent(employeeId);
	}
	

	/**
	 * Single record for one employee id, through getObject.
	 */
	public WorkInstructionApprovalVO getWorkInstructionApprovalByEmployeeID(String employeeId)  throws ServerActionException{
		return (WorkInstructionApprovalVO) getObject(employeeId);		
	}
	
	/**
	 * Paged search on employee id. The next method counts with the same id.
	 */
	public Collection<WorkInstructionApprovalVO> findWorkInstructionApprovalByEmployeeID(String employeeId, int firstIndex, int maxlength) throws ServerActionException{
		return findObjectsWithRestriction(employeeId, firstIndex, maxlength);		
	}
	
	public int getWorkInstructionApprovalByEmployeeIDCount(String employeeId) throws ServerActionException{
		return getObjectsCountByRestriction(employeeId);
		
	}
	


    /**
     * Starts a new work instruction from a key alone. addObject receives the WorkInstructionPK,
     * and the reply is cast to WorkInstructionVO.
     */
    public WorkInstructionVO addWorkInstruction(WorkInstructionPK workInstructionPK)   throws ServerActionException{
    	return (WorkInstructionVO) addObject(workInstructionPK);		
    }
    
    /**
     * Returns the key, not the updated object: the reply from updateObject is cast to
     * WorkInstructionPK.
     */
    public WorkInstructionPK updateWorkInstruction(WorkInstructionVO workInstructionVO)   throws ServerActionException{
    	return (WorkInstructionPK) updateObject(workInstructionVO);		
    }
    
    /**
     * Adds from a full value object instead of a key, through the same addObject helper as
     * addWorkInstruction.
     */
    public WorkInstructionVO copyToAddWorkInstruction(WorkInstructionVO newworkInstructionVO) throws ServerActionException{
    	return (WorkInstructionVO) addObject(newworkInstructionVO);		
    }	
    
    /**
     * Copy call with oldPk in the first slot and newPk in the second. Swapping the arguments swaps
     * the slots the server receives.
     */
    public WorkInstructionVO copyWorkInstruction(WorkInstructionPK oldPk, WorkInstructionPK newPk)  throws ServerActionException{
    	return (WorkInstructionVO) invoke(new Object[] { oldPk, newPk});
    }	
    
    public int getAllWorkInstructionsCount()  throws ServerActionException{
    	return getAllCount();		
    }	
    
    /**
     * Lookup by key through getObject.
     */
    public WorkInstructionVO getWorkInstructionByPk(WorkInstructionPK workInstructionPk)  throws ServerActionException{
    	return (WorkInstructionVO) getObject(workInstructionPk);		
    }	
    
    /**
     * Lookup by part plus set id through invoke. getDefaultWorkInstructionByPartPk, next, passes
     * the part alone to getObject.
     */
    public WorkInstructionVO getWorkInstructionByPart(BB2Part part, String setId)  throws ServerActionException{
    	return (WorkInstructionVO) invoke(new Object[] { part, setId });	
    }	
    
    public WorkInstructionVO getDefaultWorkInstructionByPartPk(BB2Part part)  throws ServerActionException {
    	return (WorkInstructionVO) getObject(part);
    }
    
    
    /**
     * Nine slots: five strings, the boxed revMismatched flag, boxed firstIndex and maxLength, then
     * isLike last. The eight-argument overload near the end of the class sends the same leading
     * eight slots without isLike.
     */
    public Collection<WorkInstructionListResult> findWorkInstructionsByPartLike(String partNumber, String partType, String partFrom, String setID, String status, boolean revMismatched, int firstIndex, int maxLength, boolean isLike) throws ServerActionException{
    	return (Collection<WorkInstructionListResult>) invoke(new Object[] {partNumber, partType, partFrom, setID, status, Boolean.valueOf(revMismatched),Integer.valueOf(firstIndex), Integer.valueOf(maxLength), Boolean.valueOf(isLike) });    
    }
    
    /**
     * Count partner for both find overloads. It sends the six filter slots and never isLike.
     */
    public int getWorkInstructionsCountByPartLike(String partNumber, String partType, String partFrom, String setID, String status, boolean revMismatched)throws ServerActionException{
    	return ((Integer) invoke(new Object[] {partNumber, partType, partFrom, setID, status, Boolean.valueOf(revMismatched) })).intValue();    	
    }      
    
    /**
     * Author is the only restriction. getWorkInstructionCountByAuthor takes the same string.
     */
    public Collection<WorkInstructionListResult> findWorkInstructionByAuthor(String author, int firstIndex, int maxLength)throws ServerActionException{
    	return findObjectsWithRestriction(author, firstIndex, maxLength);    	
    }    
    
    public int getWorkInstructionCountByAuthor(String author) throws ServerActionException {
    	return getObjectsCountByRestriction(author);
    }
    
    /**
     * Status string as the only restriction, with a matching count method.
     */
    public Collection<WorkInstructionListResult> findWorkInstructionByStatus(String status, int firstIndex, int maxLength) throws ServerActionException{
    	return findObjectsWithRestriction(status, firstIndex, maxLength);    
    }
        
    public int getWorkInstructionCountByStatus(String status) throws ServerActionException {
    	return getObjectsCountByRestriction(status);
    }
    
    /**
     * Sequence searches return WorkInstructionSequenceListResult rows, keyed by work center here
     * and by author below.
     */
    public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByWorkCenter(String wc, int firstIndex, int maxLength) throws ServerActionException{
    	return findObjectsWithRestriction(wc, firstIndex, maxLength);    
    }
    
    public int getWorkInstructionSeqCountByWorkCenter(String wc) throws ServerActionException {
    	return getObjectsCountByRestriction(wc);
    }
    
    
	 public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByAuthor(String author, int firstIndex, int maxLength) throws ServerActionException{
	 	return findObjectsWithRestriction(author, firstIndex, maxLength);
	 }
	 
    public int getWorkInstructionSeqCountByAuthor(String author) throws ServerActionException {
    	return getObjectsCountByRestriction(author);
    }
    
    /**
     * No-filter page of sequences through findAllObjects, with getWorkInstructionSeqCountOnHold as
     * its total.
     */
    public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqOnHold(int firstIndex, int maxLength) throws ServerActionException{
    	return findAllObjects(firstIndex, maxLength);    
    }    
    
    public int getWorkInstructionSeqCountOnHold() throws ServerActionException{
    	return getAllCount();
    }      
    
    /**
     * First of two overloads, keyed by the work order number. The other takes a date range, and
     * the count methods follow the same split.
     */
    public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(String woNumber, int firstIndex, int maxLength) throws ServerActionException{
    	return findObjectsWithRestriction(woNumber, firstIndex, maxLength);    
    }
    
    public int getWoItemWorkInstructionListResultsCount(String woNumber) throws ServerActionException{
    	return getObjectsCountByRestriction(woNumber);
    }        
    
    /**
     * Date-range form: fromDate and toDate are two separate restrictions ahead of the paging pair.
     */
    public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException{
    	return findObjectsWithRestriction(fromDate, toDate, firstIndex, maxLength);    
    }
    
    public int getWoItemWorkInstructionListResultsCount(Date fromDate, Date toDate) throws ServerActionException{
    	return getObjectsCountByRestriction(fromDate, toDate);
    }  
        
    /**
     * Adds a picture record through addObject. uploadWorkInstructionPicture, further down, takes a
     * MiscDocAgent and uses invoke instead.
     */
    public WorkInstructionPictureVO addWorkInstructionPicture(WorkInstructionPictureVO workInstructionPictureVO) throws ServerActionException{
    	return (WorkInstructionPictureVO) addObject(workInstructionPictureVO);
    }

    /**
     * Removes a picture by its Long id. A second overload further down takes a MiscDocAgent and
     * goes through invoke.
     */
    public void deleteWorkInstructionPicture(Long id) throws ServerActionException{
    	deleteObject(id);
    }    
    
    /**
     * Open work instructions come back as full value objects. findAllWorkInstructions, below,
     * returns list rows.
     */
    public Collection<WorkInstructionVO> findOpenWorkInstructions(int firstIndex, int maxLength) throws ServerActionException{
    	return findAllObjects(firstIndex, maxLength);
    }   
    
    public int getOpenWorkInstructionsCount() throws ServerActionException{
    	return getAllCount();
    }
    
    public Collection<WorkInstructionListResult> findAllWorkInstructions(int firstIndex, int maxLength) throws ServerActionException{
    	return findAllObjects(firstIndex, maxLength);
    }
	
	/**
	 * Adds a request for change through invoke instead of addObject. The reply is cast back to
	 * WorkInstructionRequestForChangeVO.
	 */
	public WorkInstructionRequestForChangeVO addRFC(WorkInstructionRequestForChangeVO workInstructionRequestForChangeVO) throws ServerActionException {
		return (WorkInstructionRequestForChangeVO) invoke(new Object[] { workInstructionRequestForChangeVO });
	}
	
	/**
	 * Sequence lookup for a work order item and an operation sequence number, sent in that order
	 * as a two-slot array.
	 */
	public  WorkInstructionSequenceVO getWorkInstructionSequence(WorkOrderItemPK workOrderItemPK, String  operationSequenceNumber) throws ServerActionException {
		return (WorkInstructionSequenceVO) invoke(new Object[] {workOrderItemPK, operationSequenceNumber});
	}  
	
	public void deleteRFC(WorkInstructionRequestForChangeVO workInstructionRequestForChangeVO) throws ServerActionException {
	}
	
	/**
	 * Unfiltered page of requests with getAllRFCsCount as its total.
	 */
	public Collection<WorkInstructionRequestForChangeVO> findAllRfcs(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllRFCsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Fetched by its string id through getObject.
	 */
	public WorkInstructionRequestForChangeVO findRFCByPk(String rfcId) throws ServerActionException {
		return (WorkInstructionRequestForChangeVO) getObject(rfcId);
	}
	
	/**
	 * Same one-element invoke shape as addRFC.
	 */
	public WorkInstructionRequestForChangeVO updateRFC(WorkInstructionRequestForChangeVO workInstructionRequestForChangeVO) throws ServerActionException {
		return (WorkInstructionRequestForChangeVO) invoke(new Object[] { workInstructionRequestForChangeVO });
	}

	/**
	 * Pattern count for the rfcLike string. findRFCsByRFC pages the same restriction.
	 */
	public int getRFCCountByRFC(String rfcLike) throws ServerActionException {
		return getObjectsCountByRestriction(rfcLike);
	}

	public Collection<WorkInstructionRequestForChangeVO> findRFCsByRFC(String rfcLike, int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(rfcLike, firstIndex, maxLength);
	}

	/**
	 * Sends no filter. getPastDueRFCCount has the identical body, so only the names differ.
	 */
	public int getOpenRFCCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<WorkInstructionRequestForChangeVO> findOpenRFCs(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getPastDueRFCCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Same body as findOpenRFCs: a no-filter page through findAllObjects.
	 */
	public Collection<WorkInstructionRequestForChangeVO> findPastDueRFCs(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}
	
	/**
	 * The HashMap of command parameters is sent as a single slot, and nothing is returned.
	 */
	public void auditingWorkInstructionAvgHrs(HashMap commandParaMap) throws ServerActionException{
		invoke(new Object[]{commandParaMap});
	}
	
	 /**
	  * Unboxes the Boolean reply, so a null from invoke would throw NullPointerException.
	  */
	 public boolean isToolExistent(PartPK partPK) throws ServerActionException{
		 return  ((Boolean)invoke(new Object[]{partPK})).booleanValue();
	  }
	 
	 /**
	  * Tool update and add use the typed helpers and cast the reply back to ToolVO.
	  */
	 public ToolVO updateTool(ToolVO toolVO) throws ServerActionException {				
			return (ToolVO) updateObject(toolVO);
		}
	
	 public ToolVO addTool(ToolVO toolVO) throws ServerActionException {		
			return  (ToolVO) addObject(toolVO);
		}
	 
	 /**
	  * Full tool record by part key. getToolBasicInfo, below, returns the lighter ToolBasicInfo
	  * for the same key type.
	  */
	 public ToolVO getToolByPk(PartPK partPK) throws ServerActionException{
		 return (ToolVO) getObject(partPK);
	 }
	 
	/**
	 * Two overloads: this one uses getObject with the key, and the language form below uses invoke
	 * with key and language code.
	 */
	public ToolBasicInfo getToolBasicInfo(PartPK pk)throws ServerActionException{
		return (ToolBasicInfo) getObject(pk);
	}
	
	public ToolBasicInfo getToolBasicInfo(PartPK pk, String language)throws ServerActionException{
		return  (ToolBasicInfo) invoke(new Object[] {pk, language});
	}
	
	/**
	 * Part key and vendor id travel as a two-slot array, and the reply is cast to ToolVendorVO.
	 * The name starts with a capital letter, so callers must use that exact spelling.
	 */
	public ToolVendorVO InitToolVendorVoByAddressId(PartPK partPk, String vendId) throws ServerActionException{
		return (ToolVendorVO) invoke(new Object[] {partPk, vendId});
	}
	
	/**
	 * Same shape as InitToolVendorVoByAddressId, with the manufacturer id in the second slot and
	 * the reply cast to ToolManufacturerVO.
	 */
	public  ToolManufacturerVO  InitToolManufacturerVoByAddressId(PartPK partPk, String mfgId) throws ServerActionException{
		return (ToolManufacturerVO) invoke(new Object[] {partPk, mfgId});
	}
	 
	/**
	 * Tool searches return ToolBasicInfo rows. This unfiltered page has getAllToolsCount as its
	 * total.
	 */
	public Collection<ToolBasicInfo> findAllTools( int firstIndex, int maxLength) throws ServerActionException{
		return findAllObjects( firstIndex, maxLength);
	}
	
	public  int getAllToolsCount() throws ServerActionException{
		return getAllCount();
	}
	
	/**
	 * Three filters and boxed paging ints through invoke, with no types array. The count partner
	 * sends the same three filters.
	 */
	public Collection<ToolBasicInfo> findToolsByToolLike(String pn, String ed, String partType, int firstIndex, int maxLength) throws ServerActionException{
		return (Collection<ToolBasicInfo>) invoke(new Object[] {pn, ed, partType, Integer.valueOf(firstIndex),Integer.valueOf(maxLength) });  
	}
	
	public int getToolsCountByToolLike(String pn, String ed, String partType) throws ServerActionException{
		return ((Integer) invoke(new Object[] {pn, ed, partType})).intValue(); 
	}

	/**
	 * No-filter page through findAllObjects. getToolsCountByOnHold gives its total.
	 */
	public Collection<ToolBasicInfo> findToolsOnHold(int firstIndex, int maxLength) throws ServerActionException{
		return  findAllObjects(firstIndex, maxLength);
	}
	
	public int getToolsCountByOnHold() throws ServerActionException { 
		return getAllCount();
	}
	
	/**
	 * No-filter page like findToolsOnHold; its total comes from getToolsWithToolListCount.
	 */
	public Collection<ToolBasicInfo> findToolsWithToolList(int firstIndex, int maxLength) throws ServerActionException { 
		return  findAllObjects(firstIndex, maxLength);
	}
	
	public int getToolsWithToolListCount() throws ServerActionException{ 
		return  getAllCount();
	}
	
	/**
	 * Manufacturer part number pattern as the only restriction, with rows that include
	 * manufacturer data.
	 */
	public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerPn(String mnpLike, int firstIndex, int maxLength) throws ServerActionException{
		return findObjectsWithRestriction(mnpLike, firstIndex, maxLength);  
	}
	
	public int getToolsCountByManufacturerPn(String mnpLike) throws ServerActionException{
		return getObjectsCountByRestriction(mnpLike);  		
	}
		
	/**
	 * Same row type as the part number search, keyed instead by the manufacturer pattern.
	 */
	public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerId(String manufacturerLike, int firstIndex, int maxLength) throws ServerActionException{
		return findObjectsWithRestriction(manufacturerLike, firstIndex, maxLength); 		
	}
	
	public int getToolsCountByManufacturerId(String manufacturerLike) throws ServerActionException{ 
		return getObjectsCountByRestriction(manufacturerLike); 
	}
	
	/**
	 * Same no-filter shape as the other tool pages, with getToolsWithDrawingCount as its total.
	 */
	public Collection<ToolBasicInfo> findToolsWithDrawing(int firstIndex, int maxLength) throws ServerActionException{ 
		return findAllObjects(firstIndex, maxLength); 
	}
	
	public int getToolsWithDrawingCount() throws ServerActionException{ 
		return getAllCount(); 
		}
	
	public Collection<ToolBasicInfo> findToolsWithWI(int firstIndex, int maxLength) throws ServerActionException{ 
		return findAllObjects(firstIndex, maxLength); 
	}
	
	public int getToolsWithWICount() throws ServerActionException{ 
		return getAllCount(); 
	}
	
	/**
	 * Passes ed as the only restriction. findToolsByDescriptionInside has the identical body, so
	 * only the method names differ.
	 */
	public Collection<ToolBasicInfo> findToolsByDescriptionStart(String ed, int firstIndex, int maxLength) throws ServerActionException{
		return findObjectsWithRestriction(ed, firstIndex, maxLength);
	}
	
	public int getToolsCountByDescriptionStart(String ed) throws ServerActionException{
		return getObjectsCountByRestriction(ed);  
		}
	
	/**
	 * Same body as findToolsByDescriptionStart, with its own count method.
	 */
	public Collection<ToolBasicInfo> findToolsByDescriptionInside(String ed, int firstIndex, int maxLength) throws ServerActionException{
		return findObjectsWithRestriction(ed, firstIndex, maxLength); 
	}
	
	public int getToolsCountByDescriptionInside(String ed) throws ServerActionException{
		return getObjectsCountByRestriction(ed);  	
	} 
	
	 //  Tool List
    public ToolListVO addToolList(ToolListVO billVO) throws ServerActionException {
		// Tool lists are keyed by BillPK. Add, update and delete take the whole ToolListVO.
		return (ToolListVO) addObject(billVO);
	}
    
    public ToolListVO updateToolList(ToolListVO billVO) throws ServerActionException {
		return (ToolListVO) updateObject(billVO);
	}
    
    public void deleteToolList(ToolListVO billVO) throws ServerActionException {
		deleteObject(billVO);
	}
    
    /**
     * Tool list by key, cast to ToolListVO.
     */
    public ToolListVO getToolList(BillPK billPk) throws ServerActionException {
		return (ToolListVO) getObject(billPk);
	}
    
    /**
     * Uses the typed isObjectExistent helper with the BillPK.
     */
    public boolean isToolListExistent(BillPK billPk)throws ServerActionException {
    	return isObjectExistent(billPk);
    }
    
    public void addToolListItem(ToolListItemVO billItemVO)throws ServerActionException {
    	// The reply of addObject is discarded, so a caller that needs the stored item has to fetch
    	// it again, for example through getToolListItems.
    	addObject(billItemVO);
    }
    
	/**
	 * Three restrictions (number pattern, bill type, language) then paging. The count method drops
	 * the language and keeps number and type.
	 */
	public Collection<ToolListWithToolInfoResult> findToolListswithToolInfoByBillNumberLike(String billNumberLike, String billType, String language, int firstIndex, int maxLength)throws ServerActionException {
		return findObjectsWithRestriction(billNumberLike, billType, language, firstIndex, maxLength);
	}
	
	public int getToolListsCountByBillNumberLike(String billNumberLike, String billType)throws ServerActionException {
		return getObjectsCountByRestriction(billNumberLike, billType);
	}
	
    
	public void setParentToolList(ToolListVO toolListVO, ToolListItemVO billItemVO) throws ServerActionException{
	}

	
	public void updateToolListItem(ToolListItemVO billItemVO) throws ServerActionException {
	}

	
	public void deleteToolListItem(ToolListItemVO billItemVO) throws ServerActionException {
	}
	
	
	public ToolListVO getParentToolList(ToolListItemVO billItemVO) throws ServerActionException{
		// Fetches the parent list by passing the item object itself to getObject.
		return (ToolListVO) getObject(billItemVO);
	}
	

	/**
	 * Counts the items of one list, keyed by BillPK.
	 */
	public int getToolListItemCount(BillPK billPk) throws ServerActionException {
		return getObjectsCountByRestriction(billPk);
	}
	
	/**
	 * Builds an item row from part key, item key and quantity. The BigDecimal reference goes into
	 * the array unchanged, so a quantity such as 2.50 keeps its scale of two on this side.
	 */
	public  ToolListItemWithToolInfoResult initToolListItemWithToolInfo(PartPK partPk,BillItemPK billItemPk, BigDecimal qty) throws ServerActionException{
		Object[] params = new Object[]{partPk, billItemPk, qty};
		return (ToolListItemWithToolInfoResult) invoke(params);
		
	}
	/**
	 * Two-slot form. An overload further down adds boxed firstIndex and maxLength as slots three
	 * and four under the same name.
	 */
	public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(BillPK billPk, String language)throws ServerActionException{
		Object[] params = new Object[]{billPk, language};
		return (Collection<ToolListItemWithToolInfoResult>) invoke(params);
	}
	
 //Tool PO
	  
	    
	public PurchaseOrderVO addPurchaseOrder(String vendorId)	throws ServerActionException {
			// Creates an order from the vendor id alone through addObject.
			return (PurchaseOrderVO) addObject(vendorId);
		}

	public PurchaseOrderVO addPurchaseOrderFromRequestForQuote(String rfqNumber) throws ServerActionException {
		// Same addObject helper, given an RFQ number string instead of a vendor id. Both are plain
		// Strings, so only the method name distinguishes them.
		return (PurchaseOrderVO) addObject(rfqNumber);
	}
	
	public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent agent) throws ServerActionException{
		// The agent carries the selection. The reply is a collection of strings, cast without
		// checking its elements.
		return (Collection<String>) invoke(new Object[]{agent});
	}
	
	public String updatePurchaseOrder(PurchaseOrderVO purchaseOrderVO)
			throws ServerActionException {
		// Returns a String, not the order: the reply from updateObject is cast to String.
		return (String) updateObject(purchaseOrderVO);
	}
	
	public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO purchaseOrderVO) throws ServerActionException {
		// Approve by value object. The next overload approves by order number and returns the same
		// type.
		return (PurchaseOrderVO) invoke(new Object[] {purchaseOrderVO});
	}
	
	public PurchaseOrderVO approvePurchaseOrder(String po) throws ServerActionException {
		return (PurchaseOrderVO) invoke(new Object[] {po});
	}
	
	public void deletePurchaseOrder(PurchaseOrderVO purchaseOrderVO)
			throws ServerActionException {
		deleteObject(purchaseOrderVO);
	}
	
	public boolean isPurchaseOrderExistent(String purchaseOrderNumber)
			throws ServerActionException {
		// Existence check by order number, unboxed from the Boolean reply.
		return ((Boolean) invoke(new Object[] { purchaseOrderNumber }))
				.booleanValue();
	}

	public String getPurchaseOrderStatus(String purchaseOrderNumber)
			throws ServerActionException {
		// Returns the status string, or null if invoke returns null; no unboxing is involved.
		return (String) invoke(new Object[] { purchaseOrderNumber });
	}
	
	public Collection<PurchaseOrderListResult> findAllPurchaseOrders(
			int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}
	public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int firstIndex, int maxLength)throws ServerActionException{
		// Boilerplate entries are paged the same way but have no count method in this class.
		return findAllObjects(firstIndex, maxLength);
	}

	public String getPoMessageStatus(String poNumber) throws ServerActionException{
		// Message status comes back as a String cast from the invoke reply.
		return (String) invoke(new Object[] {poNumber});
	}

    /**
     * Check if a purchase order is in user's print list.
     */

	public boolean isPurchaseOrderInMyPrintList(String poNumber) throws ServerActionException {
        // Only the PO number is sent, and the Boolean reply is unboxed.
        return ((Boolean) invoke(new Object[] {poNumber})).booleanValue();
	}
	
	public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String poNumber) throws ServerActionException {
		// Despite the get prefix, this returns a collection of shipper rows for the order number.
		return (Collection<RtvShipperItemListResult>) invoke(new Object[] {poNumber});
	}

	public int getAllPurchaseOrdersCount() throws ServerActionException{
		return getAllCount();
	}
	
	public PurchaseOrderVO getPurchaseOrderByPoNumber(String purchaseOrderNumber)
			throws ServerActionException {
		// Lookup by the PO number string through getObject.
		return (PurchaseOrderVO) getObject(purchaseOrderNumber);
	}
	
	public PurchaseOrderVO getPurchaseOrderWithOrderApplyByID(Long id) throws ServerActionException{
		// Lookup by a Long id instead of the PO number. Both use getObject, so the key's type is
		// the only difference in what is passed.
		return (PurchaseOrderVO) getObject(id);
	}
	
	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems(int firstIndex,
			int maxLength) throws ServerActionException {
		// Unfiltered item page with getAllPurchaseOrderItemsCount as its total.
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllPurchaseOrderItemsCount() throws ServerActionException{
		return getAllCount();
	}
	
	public Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults(
			int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllPurchaseOrderCheckListResultsCount() throws ServerActionException {
		return getAllCount();
	}
	
	public Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults(String purchaseOrderNumberStart,
			int firstIndex, int maxLength) throws ServerActionException {
		// Start-of-number string as the only restriction, with its count method next.
		return findObjectsWithRestriction(purchaseOrderNumberStart, firstIndex, maxLength);
	}
	
	public int getPurchaseOrderCheckListResultsCount(String purchaseOrderNumberStart) throws ServerActionException {
		return getObjectsCountByRestriction(purchaseOrderNumberStart);
	}
	
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk(PartPK partPk,
			int firstIndex, int maxLength) throws ServerActionException {
		// Part key restriction; getPurchaseOrderItemCountByPartPk counts with the same key.
		return findObjectsWithRestriction(partPk, firstIndex, maxLength);
	}
	
	public int getPurchaseOrderItemCountByPartPk(PartPK partPk) throws ServerActionException {
		return getObjectsCountByRestriction(partPk);
	}
	
	public PurchaseOrderItemVO initPurchaseOrderItemForTool(String poNumber, String itemNumber, PartPK pk, BigDecimal qty)throws ServerActionException{
		// Item for a tool on an order, built from order number, item number, part key and
		// quantity, in that slot order.
		return (PurchaseOrderItemVO) invoke(new Object[]{poNumber, itemNumber, pk, qty});
	}

	
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike(String partNumberLike, String type,
			int firstIndex, int maxLength) throws ServerActionException {
		// Part number pattern and type as two restrictions ahead of paging.
		return findObjectsWithRestriction(partNumberLike, type, firstIndex, maxLength);
	}
	
	public int getPurchaseOrderItemCountByPartNumberLike(String partNumberLike, String type)
			throws ServerActionException {
		return getObjectsCountByRestriction(partNumberLike, type);
	}
	
	public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String purchaseOrderNumber,
			int firstIndex, int maxLength) throws ServerActionException {
		// Header rows by order number, with a count partner taking the same string.
		return findObjectsWithRestriction(purchaseOrderNumber, firstIndex, maxLength);
	}
	
	public int getPurchaseOrderCountByPoNumber(String purchaseOrderNumber)
			throws ServerActionException {
		return getObjectsCountByRestriction(purchaseOrderNumber);
	}
	
	public int getPurchaseOrderItemCountByDate(String dateType, Date fromDate,
			Date toDate, String status,
			String partNumberLike, String partType, String shipto,
			String vendorId, String project,
			String requester, String buyer, String currency,
			String relatedDoc, String accountNumber, String companyUnitId)
			throws ServerActionException {
		// Fifteen filters, no paging, in a fixed slot order that must match the types array below.
		Object[] params = new Object[]{dateType, fromDate, toDate, status, partNumberLike, partType,
				shipto, vendorId, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId};
		// Fifteen entries: String, two Dates, then twelve Strings. A filter left null still gets a
		// declared type from here.
		Class[] types = new Class[]{String.class, Date.class, Date.class, String.class, String.class, String.class, String.class,
				String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class};
		// The Integer reply is unboxed for the int return, so a null would throw
		// NullPointerException.
		return ((Integer) invoke(params, types)).intValue();
	}

	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate(
			String dateType, Date fromDate, Date toDate,
			String status, String partNumberLike, String partType,
			String shipto, String vendorId, String project,
			String requester, String buyer, String currency,
			String relatedDoc, String accountNumber, String companyUnitId,
			int firstIndex, int maxlength) throws ServerActionException {
		// Same fifteen filters plus boxed firstIndex and maxLength, seventeen slots in all. Adding
		// a filter means editing params and types here and in the count above, at the same
		// position.
		Object[] params = new Object[]{dateType, fromDate, toDate, status, partNumberLike, partType,
				shipto, vendorId, project, requester, buyer, currency, relatedDoc, accountNumber, companyUnitId,
				new Integer(firstIndex), new Integer(maxlength)};
		// Ends with int.class twice for the two paging slots, matching the boxed Integer values in
		// params.
		Class[] types = new Class[]{String.class, Date.class, Date.class, String.class, String.class, String.class, String.class,
				String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class,
				int.class, int.class};
		return (Collection<PurchaseOrderItemListResult>) invoke(params, types);
	}
	
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems(int firstIndex,
			int maxLength) throws ServerActionException {
		// No-filter page of open-due rows, with getOpenPurchaseOrderItemCount as its total.
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getOpenPurchaseOrderItemCount() throws ServerActionException {
		return getAllCount();
	}
	
	public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String purchaseOrderNumber)
			throws ServerActionException {
		// Returns every item of one order without paging, through the one-restriction form of
		// findObjectsWithRestriction.
		return findObjectsWithRestriction(purchaseOrderNumber);
	}
	
	public int getPurchaseOrderItemCountByPoNumber(String purchaseOrderNumber)
			throws ServerActionException {
		// Count by order number; it shares its restriction with the unpaged find above.
		return getObjectsCountByRestriction(purchaseOrderNumber);
	}
	
	
	public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK purchaseOrderItemPK)
		throws ServerActionException {
		// Existence check by item key, unboxed from the Boolean reply.
		return ((Boolean) invoke(new Object[] { purchaseOrderItemPK })).booleanValue();
	}
	
	public PurchaseOrderItemVO addPurchaseOrderItem(
			PurchaseOrderItemVO purchaseOrderItemVO) throws ServerActionException {
		// Item add through addObject, cast back to PurchaseOrderItemVO.
		return (PurchaseOrderItemVO) addObject(purchaseOrderItemVO);
	}
	
	public void updatePurchaseOrderItem(
			PurchaseOrderItemVO purchaseOrderItemVO) throws ServerActionException {
	}
	
	public void deletePurchaseOrderItem(
			PurchaseOrderItemVO purchaseOrderItemVO) throws ServerActionException {
	}
	
	public void deletePurchaseOrderItems(String purchaseOrderNumber)
			throws ServerActionException {
	}
	
	
	public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK purchaseOrderItemPK, String documentReferenceId)
			throws ServerActionException {
		// Links an order item to a document id. The One and Two setters have identical bodies, so
		// only the method name separates the two reference slots.
		invoke(new Object[] { purchaseOrderItemPK, documentReferenceId });
	}
	
	
	public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK purchaseOrderItemPK, String documentReferenceId)
			throws ServerActionException {
		// Identical to the One setter apart from its name.
		invoke(new Object[] { purchaseOrderItemPK, documentReferenceId });
	}
	
	
	public void clearPurchaseOrderItemReferenceDocOne(String documentReferenceId)
			throws ServerActionException {
		// Clears by document id alone; no item key is sent from here.
		invoke(new Object[] { documentReferenceId });
	}
	
	
	public void clearPurchaseOrderItemReferenceDocTwo(String documentReferenceId)
			throws ServerActionException {
		// Same single-slot shape as the One clearer.
		invoke(new Object[] { documentReferenceId });
	}
	
	
	public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK purchaseOrderItemPK)
			throws ServerActionException {
		// Clears by item key, the reverse of clearing by document id.
		invoke(new Object[] { purchaseOrderItemPK });
	}
	
	
	public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK purchaseOrderItemPK)
			throws ServerActionException {
		// Item-key clearer for the Two slot, same shape as the One version.
		invoke(new Object[] { purchaseOrderItemPK });
	}
	
	
	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems(int firstIndex,
			int maxLength) throws ServerActionException {
		// No-filter page of past-due rows, with getPastDuePurchaseOrderItemCount as its total.
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getPastDuePurchaseOrderItemCount() throws ServerActionException {
		return getAllCount();
	}
	
	/** History PO **/
    public Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId(String vendorId, int firstIndex, int maxLength)
		throws ServerActionException {
    	// Vendor history: the all and open order searches by vendor id have identical bodies and
    	// differ only by name, each with its own count.
    	return findObjectsWithRestriction(vendorId, firstIndex, maxLength);
    }
    
    public int getAllPurchaseOrderCountByAddressId(String vendorId)
		throws ServerActionException {
		return getObjectsCountByRestriction(vendorId);
	}
    
    public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId(String vendorId, int firstIndex, int maxLength)
		throws ServerActionException {
    	// Same body as findAllPurchaseOrderByAddressId.
    	return findObjectsWithRestriction(vendorId, firstIndex, maxLength);
    }
    
    public int getOpenPurchaseOrderCountByAddressId(String vendorId)
		throws ServerActionException {
    	return getObjectsCountByRestriction(vendorId);
	}
    
    
   //PO Approval
	public PurchaseOrderApprovalVO addPurchaseOrderApproval(String approvalUserName) throws ServerActionException {
		// Approval record created from the user name string through addObject.
		return (PurchaseOrderApprovalVO) addObject(approvalUserName);
	}
	
	public void deletePurchaseOrderApproval(String employeeId) throws Exception {
		// Declares throws Exception instead of ServerActionException, so callers must catch the
		// wider type.
		deleteObject(employeeId);
	}

	
	public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO purchaseOrderApprovalVO)
			throws ServerActionException {
		// Update through updateObject, cast back to PurchaseOrderApprovalVO.
		return (PurchaseOrderApprovalVO) updateObject(purchaseOrderApprovalVO);
	}
	
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String approvalUserName) throws ServerActionException {
		// Same getObject call as getPurchaseOrderApprovalByEmployeeId. Both pass a string key and
		// differ only in parameter name.
		return (PurchaseOrderApprovalVO) getObject(approvalUserName);
	}
	
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws ServerActionException {
		return (PurchaseOrderApprovalVO) getObject(employeeId);
	}
	
	public boolean isPurchaseOrderApprovalExistent(String approvalUserName)
			throws ServerActionException {
		// Existence by user name through invoke, unboxed from the Boolean reply.
		return ((Boolean) invoke(new Object[] { approvalUserName }))
			.booleanValue();
	}
	
	public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(
			int firstIndex, int maxLength) throws ServerActionException {
		// Unfiltered approval page with getAllPurchaseOrderApprovalsCount as its total.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllPurchaseOrderApprovalsCount() throws ServerActionException{
		return getAllCount();
	}
	
	
	
	//RFQ
	public RequestForQuoteVO addRequestForQuote(String vendorId) throws ServerActionException {
		// RFQ created from the vendor id, the same pattern as addPurchaseOrder.
		return (RequestForQuoteVO) addObject(vendorId);
	}
	
	public RequestForQuoteVO updateRequestForQuote(RequestForQuoteVO requestForQuoteVO) throws ServerActionException {
		return (RequestForQuoteVO) updateObject(requestForQuoteVO);
	}
	
	
	public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO requestForQuoteVO)
			throws ServerActionException {
		// Approve by value object. The string overload next approves by RFQ number.
		return (RequestForQuoteVO) invoke(new Object[] { requestForQuoteVO });
	}
	
	public RequestForQuoteVO approveRequestForQuote(String rfqNumber) throws ServerActionException {
		return (RequestForQuoteVO) invoke(new Object[] { rfqNumber });
	}
	
	public void deleteRequestForQuote(RequestForQuoteVO requestForQuoteVO)
			throws ServerActionException {
		
	}
	
	public boolean isRequestForQuoteExistent(String requestForQuoteNumber)
			throws ServerActionException {
		return ((Boolean) invoke(new Object[] { requestForQuoteNumber }))
				.booleanValue();
	}
	
	public boolean isRequestForQuoteOPEN(String requestForQuoteNumber)
			throws ServerActionException {
		// Returns an unboxed boolean, while getRequestForQuoteStatus returns the raw status
		// string.
		return ((Boolean) invoke(new Object[] { requestForQuoteNumber }))
				.booleanValue();
	}

	public String getRequestForQuoteStatus(String requestForQuoteNumber)
			throws ServerActionException {
		return (String) invoke(new Object[] { requestForQuoteNumber });
	}
	
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike,
			String partType, String status, boolean isOverdue, int firstIndex, int maxLength)
			throws ServerActionException {
		// Six slots: three strings, isOverdue autoboxed to Boolean, then paging boxed with new
		// Integer. No types array is sent, so the flag travels only as a Boolean.
		Object[] params = new Object[]{partNumberLike, partType, status, isOverdue, new Integer(firstIndex), new Integer(maxLength)};
		return (Collection<RequestForQuoteItemListResult>) invoke(params);
	}
	
	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String status, boolean isOverdue)
			throws ServerActionException {
		// Count partner sending the first four slots.
		Object[] params = new Object[]{partNumberLike, partType, status, isOverdue};
		return ((Integer) invoke(params)).intValue();
	}
	
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String partNumberLike, String partType, String status,
			int firstIndex, int maxLength) throws ServerActionException {
		// This three-filter overload uses findObjectsWithRestriction, yet its count partner below
		// goes through invoke with a three-slot array. Keep their filters in step when changing
		// either.
		return findObjectsWithRestriction(partNumberLike, partType, status, firstIndex, maxLength);
	}
	
	public int getRequestForQuoteItemListResultsCount(String partNumberLike, String partType, String status)
			throws ServerActionException {
		// Built as an array for invoke rather than using getObjectsCountByRestriction.
		Object[] params = new Object[]{partNumberLike, partType, status};
		return ((Integer) invoke(params)).intValue();
	}
	
	
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike(String partNumberLike, String partType,
			int firstIndex, int maxLength) throws ServerActionException {
		// Part number pattern and type only, with a count partner using the same two restrictions.
		return findObjectsWithRestriction(partNumberLike, partType, firstIndex, maxLength);
	}
	
	public int getRequestForQuoteItemListResultsCountByPartNumberLike(String partNumberLike, String partType)
			throws ServerActionException {
		return getObjectsCountByRestriction(partNumberLike, partType);
	}

	
	public Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults(int firstIndex, int maxLength)
			throws ServerActionException {
		// Open and due RFQ pages share a body: a no-filter call to findAllObjects.
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getOpenRequestForQuoteItemListResultsCount()
			throws ServerActionException {
		return getAllCount();
	}
	
	
	public Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults(int firstIndex, int maxLength)
			throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getDueRequestForQuoteItemListResultsCount()
			throws ServerActionException {
		return getAllCount();
	}
	
	public RequestForQuoteItemVO initRequestForQuoteItemForTool(String requestForQuoteNumber, String itemNumber, PartPK partPk, BigDecimal qty, String languageCode)
			throws ServerActionException{
		Object[] params = new Object[]{requestForQuoteNumber, itemNumber, partPk, qty, languageCode};
		// Five slots: RFQ number, item number, part key, quantity, language code.
		return (RequestForQuoteItemVO) invoke(params);
	}

	public RequestForQuoteVO getRequestForQuoteByRfqNumber(String requestForQuoteNumber)
			throws ServerActionException {
		// RFQ by its number through getObject.
		return (RequestForQuoteVO) getObject(requestForQuoteNumber);
	}
	
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String rfqNumberLike, String status, String vendorId, int firstIndex, int maxLength)
			throws ServerActionException {
		// Three restrictions ahead of paging. The count partner below sends the same three through
		// invoke instead.
		return findObjectsWithRestriction(rfqNumberLike, status, vendorId, firstIndex, maxLength);
	}
	
	public int getRequestForQuoteListResultsCount(String rfqNumberLike, String status, String vendorId)
			throws ServerActionException {
		Object[] params = new Object[]{rfqNumberLike, status, vendorId};
		// Invoke-based count, unboxed for the int return.
		return ((Integer) invoke(params)).intValue();
	}
	
    public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber(String rfqNumberLike, int firstIndex, int maxLength)
			throws ServerActionException {
		// Number pattern only, with a matching restriction count.
		return findObjectsWithRestriction(rfqNumberLike, firstIndex, maxLength);
	}
	
	public int getRequestForQuoteListResultsCountByRfqNumber(String rfqNumberLike)
			throws ServerActionException {
		return getObjectsCountByRestriction(rfqNumberLike);
	}
	
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId(String vendorId, int firstIndex,
			int maxLength) throws ServerActionException {
		// Vendor id only, with a matching restriction count.
		return findObjectsWithRestriction(vendorId, firstIndex, maxLength);
	}
	
	public int getRequestForQuoteListResultsCountByVendorId(String vendorId)
			throws ServerActionException {
		return getObjectsCountByRestriction(vendorId);
	}
	
	//RTV
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike,
			String partType, String status, boolean isOverdue, int firstIndex, int maxLength)
				throws ServerActionException {
		// Mirrors the RFQ item search: three strings, the autoboxed isOverdue flag, then paging
		// boxed with new Integer.
		Object[] params = new Object[]{partNumberLike, partType, status, isOverdue, new Integer(firstIndex), new Integer(maxLength)};
		return (Collection<ReturnToVendorItemListResult>) invoke(params);
	}
	
	public int getReturnToVendorItemListResultsCount(String partNumberLike, String partType, String status, boolean isOverdue)
			throws ServerActionException {
		Object[] params = new Object[]{partNumberLike, partType, status, isOverdue};
		return ((Integer) invoke(params)).intValue();
	}
	
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String partNumberLike, String partType, String status,
			int firstIndex, int maxLength) throws ServerActionException {
		// Three-filter overload through findObjectsWithRestriction. Its count partner uses invoke,
		// as on the RFQ side.
		return findObjectsWithRestriction(partNumberLike, partType, status, firstIndex, maxLength);
	}
	
	public int getReturnToVendorItemListResultsCount(String partNumberLike, String partType, String status)
			throws ServerActionException {
		Object[] params = new Object[]{partNumberLike, partType, status};
		return ((Integer) invoke(params)).intValue();
	}
	
	
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike(String partNumberLike, String partType,
			int firstIndex, int maxLength) throws ServerActionException {
		// Part number pattern and type only, for return-to-vendor items.
		return findObjectsWithRestriction(partNumberLike, partType, firstIndex, maxLength);
	}
	
	public int getReturnToVendorItemListResultsCountByPartNumberLike(String partNumberLike, String partType)
			throws ServerActionException {
		return getObjectsCountByRestriction(partNumberLike, partType);
	}
	
	public Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults(int firstIndex, int maxLength)
			throws ServerActionException {
		// Open and due pages here have identical bodies, each with a getAllCount total.
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getOpenReturnToVendorItemListResultsCount()
			throws ServerActionException {
		return getAllCount();
	}
	
		
	public Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults(int firstIndex, int maxLength)
			throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getDueReturnToVendorItemListResultsCount()
			throws ServerActionException {
		return getAllCount();
	}
	
	public Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults(int firstIndex, int maxLength) 
			throws ServerActionException {
		// Unfiltered RFQ checklist with getAllRfqCheckListResultsCount as its total.
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllRfqCheckListResultsCount() throws ServerActionException {
		return getAllCount();
	}
	
	public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String requestForQuoteNumberStart,
			int firstIndex, int maxLength) throws ServerActionException {
		// Start-of-number restriction for RFQ checklist rows.
		return findObjectsWithRestriction(requestForQuoteNumberStart, firstIndex, maxLength);
	}
	
	public int getRfqCheckListResultsCount(String requestForQuoteNumberStart)
			throws ServerActionException {
		return getObjectsCountByRestriction(requestForQuoteNumberStart);
	}
	
	public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String rtvNumberLike, String status, String vendorId, int firstIndex, int maxLength)
			throws ServerActionException {
		// Three restrictions then paging. The count partner sends the same three through invoke.
		return findObjectsWithRestriction(rtvNumberLike, status, vendorId, firstIndex, maxLength);
	}
	
	public int getReturnToVendorListResultsCount(String rtvNumberLike, String status, String vendorId)
			throws ServerActionException {
		Object[] params = new Object[]{rtvNumberLike, status, vendorId};
		return ((Integer) invoke(params)).intValue();
	}
	
	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber(String rtvNumberLike, int firstIndex, int maxLength)
			 throws ServerActionException {
		// Number pattern only, with a restriction-based count.
		return findObjectsWithRestriction(rtvNumberLike, firstIndex, maxLength);
	}
	
	public int getReturnToVendorListResultsCountByRtvNumber(String rtvNumberLike)
		throws ServerActionException {
		return getObjectsCountByRestriction(rtvNumberLike);
	}
	
	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId(String vendorId, int firstIndex,
			int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(vendorId, firstIndex, maxLength);
	}
	
	public int getReturnToVendorListResultsCountByVendorId(String vendorId)
		throws ServerActionException {
		return getObjectsCountByRestriction(vendorId);
	}
	
	public Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults(int firstIndex, int maxLength) 
			throws ServerActionException {
		// Unfiltered return-to-vendor checklist with getAllRtvCheckListResultsCount as its total.
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getAllRtvCheckListResultsCount() throws ServerActionException {
		return getAllCount();
	}
	
	public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String returnToVendorNumberStart, 
			int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(returnToVendorNumberStart, firstIndex, maxLength);
	}
	
	public int getRtvCheckListResultsCount(String returnToVendorNumberStart)
			throws ServerActionException {
		return getObjectsCountByRestriction(returnToVendorNumberStart);
	}
	
	//RTV
	public ReturnToVendorVO addReturnToVendor(String vendorId) throws ServerActionException {
		// Created from the vendor id, the same pattern as orders and RFQs.
		return (ReturnToVendorVO) addObject(vendorId);
	}
	
	public ReturnToVendorVO updateReturnToVendor(ReturnToVendorVO returnToVendorVO) throws ServerActionException {
		return (ReturnToVendorVO) updateObject(returnToVendorVO);
	}
	
	public ReturnToVendorVO approveReturnToVendor(ReturnToVendorVO returnToVendorVO)
		throws ServerActionException {
		// Approve by value object. The string overload next approves by return number.
		return (ReturnToVendorVO) invoke(new Object[] { returnToVendorVO });
	}
	
	public ReturnToVendorVO approveReturnToVendor(String rtvNumber) throws ServerActionException {
		return (ReturnToVendorVO) invoke(new Object[] { rtvNumber });
	}
	
	public void deleteReturnToVendor(ReturnToVendorVO returnToVendorVO)
		throws ServerActionException {
		
	}
	
	public boolean isReturnToVendorExistent(String returnToVendorNumber)
			throws ServerActionException {
		// Existence by return number, unboxed from the Boolean reply.
		return ((Boolean) invoke(new Object[] { returnToVendorNumber }))
			.booleanValue();
	}

	
	public String getReturnToVendorStatus(String returnToVendorNumber)
			throws ServerActionException {
		// Status string returned as is, with no unboxing.
		return (String) invoke(new Object[] { returnToVendorNumber });
	}

	public ReturnToVendorVO getReturnToVendorByRtvNumber(String rtvNumber)
			throws ServerActionException {
		return (ReturnToVendorVO) getObject(rtvNumber);
	}
	
	public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber, String itemNumber, PartPK partPk, BigDecimal qty)throws ServerActionException{
		Object[] params = new Object[]{rtvNumber, itemNumber, partPk, qty};
		// Item built from return number, item number, part key and quantity.
		// initReturnToVendorItemForPart sends the same four slots.
		return (ReturnToVendorItemVO) invoke(params);
	}
	
	
	public EngineeringChangeVO addManufacturerEngineeringChange(EngineeringChangeVO engChangeVO)throws ServerActionException{
		// Engineering change writes use the typed helpers and cast the reply back to
		// EngineeringChangeVO.
		return (EngineeringChangeVO) addObject(engChangeVO);
	}
	
	public EngineeringChangeVO getManufacturerEngineeringChangeById(String engineeringChangeId) throws ServerActionException{
		return (EngineeringChangeVO) getObject(engineeringChangeId);
	}
	
	public Collection<EngineeringChangeListResult> findAllManufacturerEngineeringChanges(String languageCode, int firstIndex, int maxLength)throws ServerActionException{
		// The language code is the only restriction. The count partner takes no arguments, so the
		// count does not receive the language.
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}
	
	public int getAllManufacturerEngineeringChangesCount()throws ServerActionException{
		return getAllCount();
	}
	
	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByEcnNumberLike(String ecnNumberLike, String languageCode, int firstIndex, int maxLength)throws ServerActionException{
		// The count partner drops languageCode and sends only the number pattern.
		return findObjectsWithRestriction(ecnNumberLike, languageCode, firstIndex, maxLength);
	}
	
	public int getManufacturerEngineeringChangesCountByMecnNumberLike(String ecnNumberLike)throws ServerActionException{
		return getObjectsCountByRestriction(ecnNumberLike);
	}
	
	
	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartLike(String pnRegex, String partType, String language, int firstIndex, int maxLength)throws ServerActionException{
		// Part pattern, type and language as restrictions. The count keeps pattern and type only.
		return findObjectsWithRestriction(pnRegex, partType, language, firstIndex, maxLength);
	}
	
	public int getManufacturerEngineeringChangesCountByPartLike(String pnRegex, String partType)throws ServerActionException{
		return getObjectsCountByRestriction(pnRegex, partType);
	}
	
	
	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartPk(PartPK partPk, String languageCode, int firstIndex, int maxLength) throws ServerActionException{
		// Part key and language as restrictions. The count sends only the key.
		return findObjectsWithRestriction(partPk, languageCode, firstIndex, maxLength);
	}
	
	public int getManufacturerEngineeringChangesCountByPartPk(PartPK partPk) throws ServerActionException{
		return getObjectsCountByRestriction(partPk);
	}
	
	public Collection<EngineeringChangeListResult> findOpenManufacturerEngineeringChange(String languageCode, int firstIndex, int maxLength) throws ServerActionException{
		// Open and due searches share a body, with the language code as the only restriction, and
		// their counts use getAllCount.
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}
	
	public int getOpenManufacturerEngineeringChangesCount() throws ServerActionException{
		return getAllCount();
	}
	
	public Collection<EngineeringChangeListResult> findDueManufacturerEngineerningChange(String languageCode, int firstIndex, int maxLength) throws ServerActionException{
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}
	
	public int getDueManufacturerEngineeringChangesCount() throws ServerActionException{
		return getAllCount();
	}
	
	public EngineeringChangeVO updateManufacturerEngineeringChange(EngineeringChangeVO engChange) throws ServerActionException{
		return (EngineeringChangeVO) updateObject(engChange);
	}
	
	public Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByEcrNumberLike(String ecrNumberLike, String languageCode, int firstIndex, int maxLength) throws ServerActionException {
		// Request search by number pattern and language. Its count sends only the pattern.
		return findObjectsWithRestriction(ecrNumberLike, languageCode, firstIndex, maxLength);
	}

	public int getManufacturerECRequestCountByEcrNumberLike(String ecrNumberLike) throws ServerActionException {
		return getObjectsCountByRestriction(ecrNumberLike);
	}
	
	public void deleteManufacturerEngineeringChange(EngineeringChangeVO engineeringChangeVO) throws ServerActionException{
		deleteObject(engineeringChangeVO);
	}
	
	public EngineeringChangeRequestVO addMECRequest(EngineeringChangeRequestVO ecRequestVO)throws ServerActionException{
		// Two add overloads: one from a full request object, the next from a part key alone, both
		// through addObject.
		return (EngineeringChangeRequestVO) addObject(ecRequestVO);
		
	}

    public EngineeringChangeRequestVO addMECRequest(PartPK partPK)throws ServerActionException{
    	return (EngineeringChangeRequestVO) addObject(partPK);
    }
	public EngineeringChangeRequestVO getMECRequest(String mecrNumber) throws ServerActionException{
		// Request by number through getObject.
		return (EngineeringChangeRequestVO) getObject(mecrNumber);
	}
	
	public Collection<EngineeringChangeRequestListResult> findAllManufacturerECRequests( String languageCode, int firstIndex, int maxLength) 
	    throws ServerActionException {
		// The language code is the only restriction for this page, while the count takes no
		// arguments.
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}

	public int getAllManufacturerECRequestsCount() throws ServerActionException{
		return getAllCount();
	}
	
	public Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByPartLike( String pnRegex, String partType, String language, int firstIndex, int maxLength)
		throws ServerActionException{
		// Part pattern, type and language. The count keeps only pattern and type.
		return findObjectsWithRestriction(pnRegex, partType, language, firstIndex, maxLength);
	}
	
	public int getManufacturerECRequestsCountByPartLike(String pnRegex, String partType)throws ServerActionException{
		return getObjectsCountByRestriction(pnRegex, partType);
	}
		

	public Collection<EngineeringChangeRequestListResult> findOpenManufacturerECRequest( String languageCode, int firstIndex, int maxLength) throws ServerActionException{
		// Open and due request searches share this body shape.
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}

	public int getOpenManufacturerECRequestsCount() throws ServerActionException{
		return getAllCount();
	}

	public Collection<EngineeringChangeRequestListResult> findDueManufacturerECRequest( String languageCode, int firstIndex, int maxLength) throws ServerActionException{
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}

	public int getDueManufacturerECRequestsCount() throws ServerActionException{
		return getAllCount();
	}
		
	public EngineeringChangeRequestVO updateManufacturerECRequest(EngineeringChangeRequestVO ecRequestVO) throws ServerActionException{
		// Request update through updateObject, cast back to EngineeringChangeRequestVO.
		return (EngineeringChangeRequestVO) updateObject(ecRequestVO);
	}
	
	public void deleteManufacturerECRequest(EngineeringChangeRequestVO ecRequestVO) throws ServerActionException{
		deleteObject(ecRequestVO);
	}
	
	public EquipmentVO addEquipment(EquipmentVO equipmentVO)throws ServerActionException{
		// Equipment methods all use invoke, including add, update and lookup, rather than the
		// typed helpers.
		return (EquipmentVO) invoke(new Object[]{equipmentVO});
	}
	
	public Collection<EquipmentListResult> findAllEquipments(int firstIndex, int maxLength) throws ServerActionException{
		// Paging goes through invoke, with the two boxed ints as the whole parameter array.
		return (Collection<EquipmentListResult>) invoke(new Object[] {Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}
	
	public Collection<EquipmentListResult> findEquipmentByWorkCenterId(String workCenterId, int firstIndex, int maxLength) throws ServerActionException{
		// Cast to List although the declared return is Collection, so a reply that is a Collection
		// but not a List would throw ClassCastException here.
		return (List<EquipmentListResult>) invoke(new Object[] {workCenterId, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}
	
	public Collection<EquipmentListResult> findEquipmentsByHours(int hours, int firstIndex, int maxLength) throws ServerActionException{
		// Hours, then the paging pair, all boxed with Integer.valueOf.
		return (Collection<EquipmentListResult>) invoke(new Object[] {Integer.valueOf(hours), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}
	
	public int getAllEquipmentsCount() throws ServerActionException{
		// Empty parameter array: the call carries no arguments, and the Integer reply is unboxed.
		return ((Integer) invoke(new Object[] {})).intValue();
	}
	
	public int getEquipmentByHours(int hours)throws ServerActionException{
		// Returns an int count for the hours value, despite a name that reads like a lookup.
		return ((Integer) invoke(new Object[] {Integer.valueOf(hours)})).intValue();
		
	}

	public EquipmentVO getEquipmentById(String equipmentId)throws ServerActionException {
		return (EquipmentVO) invoke(new Object[]{equipmentId});

	}
	
	public int getEquipmentByWorkCenterIdCount(String workCenterId)throws ServerActionException{
		// Count for the work center search, unboxed from the Integer reply.
		return ((Integer) invoke(new Object[] {workCenterId})).intValue();
	}
	
	public EquipmentVO updateEquipment(EquipmentVO equipmentVO)throws ServerActionException{
		return (EquipmentVO) invoke(new Object[]{equipmentVO});
	}
	
	public MaintenanceItemVO addMaintenanceItem(MaintenanceItemVO maintenanceItemVO) throws ServerActionException{
		// Maintenance items use the typed add and update helpers.
		return (MaintenanceItemVO) addObject(maintenanceItemVO);
	}
	
	public MaintenanceItemVO updateMaintenanceItem(MaintenanceItemVO maintenanceItemVO) throws ServerActionException{
		return (MaintenanceItemVO) updateObject(maintenanceItemVO);
	}
	public void deleteMaintenanceItem(MaintenanceItemPK maintenanceItemPK) throws ServerActionException{
		// Deletes by key, not by value object.
		deleteObject(maintenanceItemPK);
	}
	public PurchaseWorkSheetVO addPurchaseWorkSheet() throws ServerActionException{
		// No-argument overload sends an empty array to invoke. The other overload sends a
		// worksheet to addObject.
		return (PurchaseWorkSheetVO) invoke(new Object[]{});
	}
	
	public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO pwsVo) throws ServerActionException {
		return (PurchaseWorkSheetVO) addObject(pwsVo);
	}

	
	public WorkInstructionVO approveWorkInstruction(WorkInstructionVO workInstructionVO) throws ServerActionException {
		return (WorkInstructionVO) getObject(workInstructionVO);
	}
	
	public void deletePurchaseWorkSheet(PurchaseWorkSheetVO pwsVo)throws ServerActionException{
		// Deletes by passing the whole worksheet object.
		deleteObject(pwsVo);
	}
	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int firstIndex, int maxLength)throws ServerActionException {
		// Unfiltered worksheet page with getAllPurchaseWorkSheetCount as its total.
		return findAllObjects(firstIndex, maxLength);
	}
	
	public Collection<ToolListWithToolInfoResult> findAllToolListsWithToolInfo(String language, int firstIndex, int maxLength) throws ServerActionException {
		// Language code as the only restriction. Its count, getAllToolListsWithToolInfoCount,
		// takes no arguments.
		return findObjectsWithRestriction(language, firstIndex, maxLength);
	}
	
	public BB2PartMrpResult getMrpResult(BB2Part part) throws ServerActionException{
		// MRP result for a part, fetched through getObject with the part object as key.
		return (BB2PartMrpResult)getObject(part);
	}
	
	public Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet(int firstIndex, int maxLength)throws ServerActionException{
		// No-filter page through findAllObjects, with getMyPurchaseWorkSheetByCount as its total.
		return findAllObjects(firstIndex, maxLength);
	}
	
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String empEmailLike, 
			int firstIndex, int maxLength)throws ServerActionException{
		// Email pattern as the only restriction. getPurchaseWorkSheetCountByEmployeeEmailLike
		// counts with it.
		return findObjectsWithRestriction(empEmailLike, firstIndex, maxLength);		
	}
	
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, 
			boolean isMfrPurchaseWorkSheet, int firstIndex, int maxLength)throws ServerActionException{
		// Employee id and the boxed isMfrPurchaseWorkSheet flag are two restrictions ahead of
		// paging. The count partner takes only the id, so its total is not given the flag.
		return findObjectsWithRestriction(employeeId, Boolean.valueOf(isMfrPurchaseWorkSheet), firstIndex, maxLength);
	}
	
	
	public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(BillPK billPk, String language, int firstIndex, int maxLength) throws ServerActionException{
	// Four-slot overload: bill key, language, then paging boxed with Integer.valueOf.
	Object[] params = new Object[]{billPk, language, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)};
	return (Collection<ToolListItemWithToolInfoResult>) invoke(params);
	}
	
	public Collection<ToolManufacturerVO> findToolManufacturersByPartPk(PartPK pk) throws ServerActionException{
		// Manufacturer and vendor lists for a part come back as unpaged collections.
		return (Collection<ToolManufacturerVO>) invoke(new Object[]{pk});
	}
	
	public Collection<ToolVendorVO> findToolVendorsByPartPk(PartPK pk) throws ServerActionException{
		return (Collection<ToolVendorVO>) invoke(new Object[]{pk});
	}
	
	public ToolWhereUsedResult findToolWhereIsUsed(PartPK pk) throws ServerActionException{
		// A single where-used result object, fetched through getObject with the part key.
		return (ToolWhereUsedResult)getObject(pk);
	}
	
	public int getAllPurchaseWorkSheetCount()throws ServerActionException{
		return getAllCount();
	}

	public int getAllToolListsWithToolInfoCount()throws ServerActionException{
		return getAllCount();
	}

	public int getMyPurchaseWorkSheetByCount()throws ServerActionException{
		return getAllCount();
	}
	
	public int getPurchaseWorkSheetByCountByEmployeeId(String employeeId)throws ServerActionException{
		// Count by employee id alone, without the manufacturing flag that the paged find sends.
		return getObjectsCountByRestriction(employeeId);
	}
	
	public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK pk)throws ServerActionException{
		// Worksheet by key through getObject.
		return (PurchaseWorkSheetVO) getObject(pk);
	}
	
	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String empEmailLike) throws ServerActionException {
		return getObjectsCountByRestriction(empEmailLike);
	}
	
	public ToolInventoryVO getToolInventoryByPk(PartPK pk)throws ServerActionException{
		// Inventory record by part key through getObject.
		return (ToolInventoryVO)getObject(pk);
	}
	
	public ToolListDetailCostResult getToolListDetailCostResult(BillPK billPk, String language)throws ServerActionException{
		// Cost summary for one tool list in the given language.
		return (ToolListDetailCostResult)invoke(new Object[]{billPk, language}); 
	}
	
	public ToolListItemWithToolInfoResult getToolListItemWithToolInfoByBillItemPk(BillItemPK billItemPk, String language)throws ServerActionException{
		// One item row by item key and language, while getToolListItems below fetches the plain
		// item by key.
		return (ToolListItemWithToolInfoResult)invoke(new Object[]{billItemPk, language}); 
	}

	public ToolListItemVO getToolListItems(BillItemPK pk)throws ServerActionException{
		return (ToolListItemVO)getObject(pk);

	}
	
	public ToolListWithToolInfoResult getToolListWithToolInfoByBillPk(BillPK pk, String language)throws ServerActionException{
		// Header row for one list by key and language.
		return (ToolListWithToolInfoResult)invoke(new Object[]{pk, language}); 
	}
	
	public boolean hasToolList(PartPK pk)throws ServerActionException{
		// Boolean reply unboxed, so a null would throw NullPointerException.
		return ((Boolean)invoke(new Object[]{pk})).booleanValue(); 
	}
	
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForTool(PurchaseWorkSheetPK pk, String itemNum, PartPK partPk, BigDecimal qty) throws ServerActionException{
		// Worksheet item built from worksheet key, item number, part key and quantity.
		return (PurchaseWorkSheetItemWithRelatedInfoResult)invoke(new Object[]{pk, itemNum, partPk, qty}); 
	}
	
	public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber,
			String itemNumber, PartPK partPk, BigDecimal qty)
	throws ServerActionException {
		// Same four slots as initReturnToVendorItemForTool; only the method name differs.
		return (ReturnToVendorItemVO)invoke(new Object[]{rtvNumber, itemNumber, partPk, qty}); 

	}
	
	public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK pk)throws ServerActionException{
		// Existence by worksheet key, unboxed from the Boolean reply.
		return ((Boolean)invoke(new Object[]{pk})).booleanValue();
	}
	
	
	public Collection<PurchaseOrderListResult> makePurchaseOrders(PurchaseWorkSheetVO p)throws ServerActionException{
		// Both conversion calls send the worksheet as one slot. This one returns order rows and
		// the next returns RFQ rows.
		return (Collection<PurchaseOrderListResult>) invoke(new Object[]{p});
	}
	
	public Collection<RequestForQuoteListResult> makeRequestForQuotes(PurchaseWorkSheetVO p)throws ServerActionException{
		return (Collection<RequestForQuoteListResult>)invoke(new Object[]{p});
	}
	
	public void setToDefaultWorkInstruction(WorkInstructionPK workInstructionPK)throws ServerActionException{
		// Key sent as one slot, and nothing is returned.
		invoke(new Object[]{workInstructionPK});
	}

	public boolean isWorkInstructionExist(WorkInstructionPK workInstructionPK)throws ServerActionException{
		// Existence by key through invoke, not isObjectExistent.
		return ((Boolean)invoke(new Object[]{workInstructionPK})).booleanValue();
	}
	public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO pwsVo)throws ServerActionException{
		// Worksheet update through updateObject, cast back to PurchaseWorkSheetVO.
		return (PurchaseWorkSheetVO)updateObject(pwsVo);
	}
	
	public ToolManufacturerVO updateToolManufacturer(Set partManufacturerSet, PartPK partPk) throws ServerActionException{
		// Sends the whole raw Set plus the part key and returns a single ToolManufacturerVO, not a
		// collection.
		return (ToolManufacturerVO)invoke(new Object[]{partManufacturerSet, partPk});
	}
	
	public ToolVendorVO updateToolVendor(Set partVendorVoSet, PartPK partPk) throws ServerActionException{
		// Same shape for vendors: the raw Set, the part key, and one ToolVendorVO back.
		return (ToolVendorVO)invoke(new Object[]{partVendorVoSet, partPk});
	}
	
	public Collection<JobProcessSheetListResult> findJobProcessSheetListResultsByLookup(String woNumber, int firstIndex,int maxLength)throws ServerActionException{
		// Lookup and plain job process sheet searches share a body, each passing the work order
		// string as the only restriction.
		return findObjectsWithRestriction(woNumber, firstIndex, maxLength);
	}
	
	public int getJobProcessSheetListResultsCountByLookup(String woNumber)throws ServerActionException{
		return getObjectsCountByRestriction(woNumber);
	}
	
	public Collection<JobProcessSheetListResult> findJobProcessSheetListResults( String woNm , int firstIndex,int maxLength)	throws ServerActionException{
		return findObjectsWithRestriction( woNm, firstIndex, maxLength );
	}
	
	public int getJobProcessSheetListResultsCount( String woNm)throws ServerActionException{
		return getObjectsCountByRestriction(woNm);
	}
	
	public JobProcessSheetResult getJobProcessSheetResult( PartPK partPk,boolean isTool,String setId)throws ServerActionException {
		// isTool is boxed with Boolean.valueOf into the middle slot: part key, flag, set id.
		return (JobProcessSheetResult) invoke(new Object[] { partPk,Boolean.valueOf(isTool),setId });
	}
	
	public WorkInstructionSummaryResult getWorkInstructionSummaryResult( BB2Part pk,String setId)throws ServerActionException {
		// Summary for a part and set id, as a two-slot array.
		return (WorkInstructionSummaryResult) invoke(new Object[] { pk,setId });
	}
	
	public Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults( String pnLike,String partType, String WISID,String seqNumber, String wcNumber, int firstIndex, int maxLength )throws ServerActionException{
		// Seven slots: five string filters, then boxed paging. A no-argument overload below pages
		// the full list through findAllObjects instead.
		return (Collection<WorkInstructionSeqAuditListResult>)invoke(new Object[] { pnLike, partType ,WISID, seqNumber, wcNumber, Integer.valueOf( firstIndex ), Integer.valueOf( maxLength ) });
	}
	
	public int getWorkInstructionSeqAuditListResultsCount(String pnLike,String partType, String WISID, String seqNumber, String wcNumber)throws ServerActionException{
		// Count partner sending the five filters, unboxed from the Integer reply.
		return ((Integer)invoke(new Object[] {
		pnLike, partType , WISID, seqNumber, wcNumber}) ).intValue();
	}
	
	public Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults( int firstIndex, int maxLength )throws ServerActionException{
		return findAllObjects(firstIndex, maxLength);
	}
	
	public int getWorkInstructionSeqAuditListResultsCount()throws ServerActionException
	{
		return getAllCount();
	}
	
	public WorkCenterRunTimeTotalResult getWorkCenterRunTimeTotalResult(WorkCenterRunTimeAgent agent)throws ServerActionException	{
		// Total for the agent's filters, returned as a single result object rather than a count.
		return (WorkCenterRunTimeTotalResult)invoke(new Object[]{agent});
	}
	
	public Collection<WorkCenterRunTimeListResult> findWorkCenterRunTimeListResults( WorkCenterRunTimeAgent agent, int firstIndex, int maxLength)throws ServerActionException {
		// The same agent type serves as the only restriction for the paged run-time rows and for
		// their count.
		return findObjectsWithRestriction( agent, firstIndex, maxLength );
	}
	
	public  int getWorkCenterRunTimeListResultsCount( WorkCenterRunTimeAgent agent)throws ServerActionException{
		return getObjectsCountByRestriction( agent );
	}
	
	public Collection<WorkCenterAgent> getWCLoadIDs( String wcLike , String depart ) throws ServerActionException{
		// Returns work center agents, cast to List.
		return (List<WorkCenterAgent>)invoke( new Object[] { wcLike, depart});
	}
	
	public Collection<WorkCenterLoadListResult > getWorkCenterLoadListResult(WCLoadAgent cAgent)throws ServerActionException{
		// The load list for a load agent, cast to List.
		return (List<WorkCenterLoadListResult> )invoke(new Object[]{cAgent });	
		}
	
	public  Collection<WCLoadDetailResult> getWCLoadDetailResults( WCLoadAgent agent )throws ServerActionException{
		// Agent overload. The String overload next sends a one-slot array whose element is a work
		// center id instead.
		return (List<WCLoadDetailResult>)invoke( new Object[] { agent } );
	}
	
	public  Collection<WCLoadDetailResult> getWCLoadDetailResults( String wcID )throws ServerActionException{
		return (List<WCLoadDetailResult>)invoke( new Object[] { wcID } );
	}
	
	public Collection<WCLoadDetailResult> getWCLoadDetailResultsforWOItem( WorkOrderItemPK workOrderItemPK )throws ServerActionException{
		// Load details for one work order item key.
		return (List<WCLoadDetailResult>)invoke( new Object[] { workOrderItemPK} );
	}
	
	public Collection<WorkOrderItemWCLoadResult> getWorkOrderItemWCLoadResults( WorkCenterAgent agent )throws ServerActionException{
		// Work order item load rows for a work center agent.
		return (List<WorkOrderItemWCLoadResult>)invoke( new Object[] { agent } );
	}
	
	public void deleteWorkInstruction(WorkInstructionPK pk) throws ServerActionException {
		// Deletes a work instruction by key through deleteObject.
		deleteObject(pk);
		
	}
	
	public WorkInstructionPictureVO uploadWorkInstructionPicture(MiscDocAgent agent) throws ServerActionException {
		// Picture upload, delete and download all send the MiscDocAgent as their one slot.
		return (WorkInstructionPictureVO)invoke( new Object[] { agent } );
	}
	
	public void deleteWorkInstructionPicture(MiscDocAgent agent) throws ServerActionException {
		invoke( new Object[] { agent } );
	}
	
	public BB2Picture downloadWorkInstructionPicture(MiscDocAgent agent)throws ServerActionException{
		// Download returns the picture object cast from the reply.
		return (BB2Picture)invoke(new Object[]{agent});
	}
	
	public WorkCenterVO copyWorkCenterFromWorkCenter(WC2WCAgent agent) throws ServerActionException
	{
		// Copies between work centers described by the agent and returns the resulting
		// WorkCenterVO.
		return (WorkCenterVO)invoke(new Object[]{agent});
	}
	
	public Long makeToolCalibration( PartPK partPk) throws ServerActionException

{	
		// Returns a Long cast without unboxing, so a null reply reaches the caller as null.
		return (Long)invoke(new Object[]{partPk});
	}
	
	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqWithZeroEstHours(int firstIndex, int maxLength) throws ServerActionException{
		// Paging through invoke with only the two boxed ints.
		return (Collection< WorkInstructionSequenceListResult>)invoke(new Object[]{Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}
	
	public int getWorkInstructionSeqWithZeroEstHoursCount()throws ServerActionException{
		// Empty parameter array, with the Integer reply unboxed.
		return ((Integer)invoke(new Object[]{})).intValue();
	}
	
	public WCLoadOnDateResult getWCLoadOnDate(WorkCenterOnDateAgent agent)throws ServerActionException{
		// Load for the date and work center given by the agent.
		return (WCLoadOnDateResult)invoke(new Object[]{agent});
	}
	
	public boolean  isWorkCalendarExist(Long workDate) throws ServerActionException{
		// The date is a Long key, and the Boolean reply is unboxed.
		return ((Boolean)invoke(new Object[]{workDate})).booleanValue();
	}
	
	public WorkCalendarVO getWorkCalendarByPK(Long dayNumber) throws ServerActionException
	{
		// Calendar lookup through invoke, not getObject, keyed by the Long day number.
		return (WorkCalendarVO)invoke(new Object[]{dayNumber});
	}
	
	public WorkCalendarVO updateWorkCalendar( WorkCalendarVO workCalendarVO) throws ServerActionException
	{	
		// Update through invoke and returns the cast reply.
		return (WorkCalendarVO)invoke(new Object[]{workCalendarVO});
	}
	
	public void deleteCertainWorkCalendar(Set<Long> deletedDays) throws ServerActionException{
		// Sends the whole Set of day keys as one slot.
		invoke(new Object[]{deletedDays});
	}
	
	public Collection<WorkCalendarVO> findAllWorkCalendar(Date dateFrom,Date dateTo, int isWork,  int firstIndex, int maxLength) throws ServerActionException{
		// isWork is an int boxed with new Integer. This find sends no types array, while its count
		// partner getAllWorkCalendar declares int.class for that slot.
		return (List<WorkCalendarVO> ) invoke( new Object[] { dateFrom, dateTo, new Integer( isWork), Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });
	}
	
	public int getAllWorkCalendar( Date dateFrom, Date dateTo, int isWork )throws ServerActionException{
		// Three slots typed Date, Date, int. Despite its name, it returns the count for the same
		// filters the find uses.
		return ((Integer)invoke( new Object[] { dateFrom, dateTo, new Integer( isWork) }, new Class[] { Date.class, Date.class, int.class }) ).intValue();
	}
	
	public WorkCalendarVO addWorkCalendar( WorkCalendarVO workCalendarVO) throws ServerActionException{
		// Unlike updateWorkCalendar, which uses invoke, add and delete use the typed helpers.
		return (WorkCalendarVO) addObject( workCalendarVO );
	}
	
	public void deleteWorkCalendar( WorkCalendarVO workCalendarVO)throws ServerActionException{
		deleteObject( workCalendarVO );	
	}
	
	public Collection<EquipmentListResult> findEquipmentsByEquipmentId(String equipmentId,String type,String workCenterId,String maintenanceBy, int firstIndex, int maxLength) throws ServerActionException{
		// Four string filters then paging through invoke, without a types array.
		return (Collection<EquipmentListResult>)invoke(new Object[] { equipmentId, type, workCenterId, maintenanceBy, Integer.valueOf(firstIndex), Integer.valueOf(maxLength) });	
	}

	
	public int getEquipmentByEquipmentIdCount(String equipmentId,String type,String workCenterId,String maintenanceBy)throws ServerActionException	{
		// Count partner with the four filters, unboxed from the Integer reply.
		return ((Integer)invoke(new Object[] { equipmentId, type, workCenterId, maintenanceBy })).intValue();
	}
	
	public ToolWithOnhandsVO getToolOnhands(PartPK pk)throws ServerActionException{
		// On-hand view of a tool by part key.
		return (ToolWithOnhandsVO)invoke(new Object[]{pk});
	}
	
	public void updateToolWithOnhands( ToolWithOnhandsVO toolWithOnhandsVO)throws ServerActionException{
		// Sends the on-hand view back as one slot, and nothing is returned.
		invoke(new Object[]{toolWithOnhandsVO});
	}

	/* (non-Javadoc)
	 * 新增操作辅助站位
	 */
	public OperatingInstructionsTypeVO addOperatingInstructionsType(
			OperatingInstructionsTypeVO operatingInstructionsTypeVO)
			throws ServerActionException {
		// Operating instruction types are keyed by a primitive int id in the lookup, existence and
		// delete methods that follow.
		return (OperatingInstructionsTypeVO)addObject(operatingInstructionsTypeVO);
	}
	
	/* (non-Javadoc)
	 * 更新操作辅助站位
	 */
	public void updateOperatingInstructionsType(OperatingInstructionsTypeVO operatingInstructionsTypeVO)
			throws ServerActionException {
		// The reply of updateObject is dropped, since this method returns void.
		updateObject(operatingInstructionsTypeVO);
	}
	
	/* (non-Javadoc)
	 * 得到操作辅助站位
	 */
	public OperatingInstructionsTypeVO getOperatingInstructionsType(int operatingInstructionsTypeId)
			throws ServerActionException {
		// Fetched by the int id and cast to OperatingInstructionsTypeVO.
		return (OperatingInstructionsTypeVO) getObject(operatingInstructionsTypeId);
	}
	
	/* (non-Javadoc)
	 * 判断操作辅助站位是否存在。
	 */
	public boolean isOperatingInstructionsTypeExist(int operatingInstructionsTypeId)
			throws ServerActionException {
		// Existence by int id through isObjectExistent.
		return isObjectExistent(operatingInstructionsTypeId);
	}
	
	/* (non-Javadoc)
	 * 删除操作辅助站位
	 */
	public void deleteOperatingInstructionsType(int OperatingInstructionsTypeId)
			throws ServerActionException {
		deleteObject(OperatingInstructionsTypeId);
	}
	
	/* (non-Javadoc)
	 * 得到所有操作辅助站位
	 */
	public Collection<OperatingInstructionsTypeVO> findAllOperatingInstructionsType( int firstIndex,
			int maxLength) throws ServerActionException {
		// Unfiltered page with getAllOperatingInstructionsTypeCount as its total.
		return findAllObjects(firstIndex,maxLength);
	}
	
	/* (non-Javadoc)
	 * 得到所有操作辅助站位个数
	 */
	public int getAllOperatingInstructionsTypeCount()
			throws ServerActionException {
		return getAllCount();
	};
	
	//Operating Instructions Manual Starting Code

	public OperatingInstructionsManualVO addOperatingInstructionsManual(
			OperatingInstructionsManualVO operatingInstructionsManualVO)
			throws ServerActionException {
		// Manuals follow the same add, update, get, exists, delete and page pattern as the types
		// above.
		return (OperatingInstructionsManualVO)addObject(operatingInstructionsManualVO);
	}

	public void updateOperatingInstructionsManual(
			OperatingInstructionsManualVO operatingInstructionsManualVO)
			throws ServerActionException {
		// Update reply discarded, as with the type update.
		updateObject(operatingInstructionsManualVO);

	}

	public OperatingInstructionsManualVO getOperatingInstructionsManual(
			int operatingInstructionsManualId) throws ServerActionException {
		// Manual by int id, cast to OperatingInstructionsManualVO.
		return (OperatingInstructionsManualVO) getObject(operatingInstructionsManualId);

	}

	public boolean isOperatingInstructionsManualExist(
			int operatingInstructionsManualId) throws ServerActionException {
		return isObjectExistent(operatingInstructionsManualId);
	}

	public void deleteOperatingInstructionsManual(
			int operatingInstructionsManualId) throws ServerActionException {
		deleteObject(operatingInstructionsManualId);

	}

	public Collection<OperatingInstructionsManualVO> findAllOperatingInstructionsManual(
			 int firstIndex, int maxLength) throws ServerActionException {
		// Unfiltered manual page with getAllOperatingInstructionsManualCount as its total.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllOperatingInstructionsManualCount()
			throws ServerActionException {
		return getAllCount();
	};
	
	//Operating Output File Type Starting Code

	
	public OperatingOutputFileTypeVO addOperatingOutputFileType(
			OperatingOutputFileTypeVO operatingOutputFileTypeVO)
			throws ServerActionException {
		// Output file types use the same typed helpers, keyed by an int id.
		return (OperatingOutputFileTypeVO)addObject(operatingOutputFileTypeVO);
	}

	public void updateOperatingOutputFileType(
			OperatingOutputFileTypeVO operatingOutputFileTypeVO) throws ServerActionException {
		updateObject(operatingOutputFileTypeVO);

	}

	public OperatingOutputFileTypeVO getOperatingOutputFileType(
			int operatingOutputFileTypeId) throws ServerActionException {
		// Output file type by int id, cast to OperatingOutputFileTypeVO.
		return (OperatingOutputFileTypeVO) getObject(operatingOutputFileTypeId);

	}

	public boolean isOperatingOutputFileTypeExist(
			int operatingOutputFileTypeId) throws ServerActionException {
		return isObjectExistent(operatingOutputFileTypeId);
	}

	public void deleteOperatingOutputFileType(int operatingOutputFileTypeId)
			throws ServerActionException {
		deleteObject(operatingOutputFileTypeId);

	}

	public Collection<OperatingOutputFileTypeVO> findAllOperatingOutputFileType(
			int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllOperatingOutputFileTypeCount() throws ServerActionException {
		return getAllCount();
	};
	
	
	//Operating Instructions Inspect Standard Starting code

	public OperatingInstructionsInspectStandardVO addOperatingInstructionsInspectStandard(
			OperatingInstructionsInspectStandardVO operatingInstructionsInspectStandardVO)
			throws ServerActionException {
		// Inspect standards repeat the int-keyed pattern, casting replies to
		// OperatingInstructionsInspectStandardVO.
		return (OperatingInstructionsInspectStandardVO)addObject(operatingInstructionsInspectStandardVO);
	}

	public void updateOperatingInstructionsInspectStandard(
			OperatingInstructionsInspectStandardVO operatingInstructionsInspectStandardVO)
			throws ServerActionException {
		updateObject(operatingInstructionsInspectStandardVO);

	}

	public OperatingInstructionsInspectStandardVO getOperatingInstructionsInspectStandard(
			int operatingInstructionsInspectStandardId)
			throws ServerActionException {
		return (OperatingInstructionsInspectStandardVO) getObject(operatingInstructionsInspectStandardId);

	}

	public boolean isOperatingInstructionsInspectStandardExist(
			int operatingInstructionsInspectStandardId)
			throws ServerActionException {
		return isObjectExistent(operatingInstructionsInspectStandardId);
	}

	public void deleteOperatingInstructionsInspectStandard(
			int operatingInstructionsInspectStandardId)
			throws ServerActionException {
		deleteObject(operatingInstructionsInspectStandardId);

	}

	public Collection<OperatingInstructionsInspectStandardVO> findAllOperatingInstructionsInspectStandard(
			int firstIndex, int maxLength) throws ServerActionException {
		// Unfiltered page of inspect standards with a getAllCount total.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllOperatingInstructionsInspectStandardCount()
			throws ServerActionException {
		return getAllCount();
	};
	
	//Inspection Report Inspect Method Starting code

	
	public InspectionReportInspectMethodVO addInspectionReportInspectMethod(
			InspectionReportInspectMethodVO inspectionReportInspectMethodVO)
			throws ServerActionException {
		// Inspect methods repeat the int-keyed pattern for inspection reports.
		return (InspectionReportInspectMethodVO)addObject(inspectionReportInspectMethodVO);
	}

	public void updateInspectionReportInspectMethod(
			InspectionReportInspectMethodVO inspectionReportInspectMethodVO)
			throws ServerActionException {
		updateObject(inspectionReportInspectMethodVO);

	}

	public InspectionReportInspectMethodVO getInspectionReportInspectMethod(
			int inspectionReportInspectMethodId) throws ServerActionException {
		return (InspectionReportInspectMethodVO) getObject(inspectionReportInspectMethodId);

	}

	public boolean isInspectionReportInspectMethodExist(
			int inspectionReportInspectMethodId) throws ServerActionException {
		return isObjectExistent(inspectionReportInspectMethodId);
	}

	public void deleteInspectionReportInspectMethod(
			int inspectionReportInspectMethodId) throws ServerActionException {
		deleteObject(inspectionReportInspectMethodId);

	}

	public Collection<InspectionReportInspectMethodVO> findAllInspectionReportInspectMethod(
			int firstIndex, int maxLength) throws ServerActionException {
		// Unfiltered page of inspect methods.
		return findAllObjects(firstIndex, maxLength);
	}

	public int getAllInspectionReportInspectMethodCount() throws ServerActionException {
		return getAllCount();
	};
	
	
	//Inspection Item Starting Code

	
	public InspectionItemVO addInspectionItem(InspectionItemVO inspectionItemVO) throws ServerActionException {
		// Inspection items are keyed by InspectionItemPK, not by an int.
		return (InspectionItemVO)addObject(inspectionItemVO);
	}

	public void updateInspectionItem(InspectionItemVO inspectionItemVO) throws ServerActionException {
		updateObject(inspectionItemVO);

	}

	public InspectionItemVO getInspectionItem(
			InspectionItemPK inspectionItemVOPk) throws ServerActionException {
		// Item by key through getObject.
		return (InspectionItemVO) getObject(inspectionItemVOPk);

	}

	public boolean isInspectionItemExist(InspectionItemPK inspectionItemVOPk)
			throws ServerActionException {
		return isObjectExistent(inspectionItemVOPk);
	}

	public void deleteInspectionItem(InspectionItemPK inspectionItemVOPk)
			throws ServerActionException {
		deleteObject(inspectionItemVOPk);

	}

	public Collection<InspectionItemVO> findAllInspectionItem(int operatingInstructionsTypeId, 
			 int firstIndex, int maxLength) throws ServerActionException {
		// The type id is boxed into an Integer restriction, and the count method boxes it the same
		// way.
		return findObjectsWithRestriction(new Integer(operatingInstructionsTypeId),firstIndex,maxLength);
	}

	public int getAllInspectionItemCount(int operatingInstructionsTypeId)
			throws ServerActionException {
		return getObjectsCountByRestriction(new Integer(operatingInstructionsTypeId));
	};
	
	//Inspection Report starting code

	public InspectionReportVO addInspectionReport(
			InspectionReportVO inspectionReportVO) throws ServerActionException {
		// Reports are keyed by a string id.
		return (InspectionReportVO)addObject(inspectionReportVO);
	}

	public void updateInspectionReport(InspectionReportVO inspectionReportVO)
			throws ServerActionException {
		updateObject(inspectionReportVO);

	}

	public InspectionReportVO getInspectionReport(String inspectionReportId)
			throws ServerActionException {
		// Report by string id through getObject.
		return (InspectionReportVO) getObject(inspectionReportId);

	}

	public boolean isInspectionReportExist(String inspectionReportId)
			throws ServerActionException {
		return isObjectExistent(inspectionReportId);
	}

	public Collection<InspectionReportInfoVO> findInspectionReport(String inspectionReportIdLike,String operatingInstructionsNumberLike,int firstIndex, int maxLength) throws ServerActionException {
		// Two like-patterns then paging through invoke. The rows are InspectionReportInfoVO, not
		// full reports.
		return  (Collection<InspectionReportInfoVO>) invoke(new Object[]{inspectionReportIdLike, operatingInstructionsNumberLike, new Integer(firstIndex), new Integer(maxLength)});
	}

	public int getInspectionReportCount(String inspectionReportIdLike,String operatingInstructionsNumberLike) throws ServerActionException {
		// Count partner with the same two patterns.
		return  ((Integer) invoke(new Object[]{inspectionReportIdLike, operatingInstructionsNumberLike})).intValue();
	};
	
	
	//Operating Instructions Starting code

	public OperatingInstructionsVO addOperatingInstructions(
			OperatingInstructionsVO operatingInstructionsVO)
			throws ServerActionException {
		// Operating instructions are keyed by their number string.
		return (OperatingInstructionsVO)addObject(operatingInstructionsVO );
	}
	
	public void updateOperatingInstructions(
			OperatingInstructionsVO operatingInstructionsVO)
			throws ServerActionException {
		updateObject(operatingInstructionsVO );

	}

	public OperatingInstructionsVO getOperatingInstructions(
			String operatingInstructionsNumber) throws ServerActionException {
		// Lookup by number through getObject.
		return (OperatingInstructionsVO) getObject(operatingInstructionsNumber);

	}

	public boolean isOperatingInstructionsExist(String operatingInstructionsNumber) throws ServerActionException {
		return isObjectExistent(operatingInstructionsNumber);
	}

	public Collection<OperatingInstructionsVO> findOperatingInstructions(
			String oiNumber,
			String woAndItemNumber, String type,
			String responsibility, String project,
			String serial, String staff,
			String status, String irNumber, int firstIndex,
			int maxLength) throws ServerActionException {
		// Eleven slots: nine string filters in a fixed order, then paging, with a matching
		// eleven-entry types array. For example, a search on status alone sends nulls in the other
		// eight filter slots, and the types array keeps each of them typed as String.
		return (Collection<OperatingInstructionsVO>) invoke(new Object[]{oiNumber,woAndItemNumber, type,
			    responsibility, project, serial, staff,
				status, irNumber,new Integer(firstIndex), new Integer(maxLength)},new Class[] {String.class,String.class,String.class,String.class,
				String.class,String.class,String.class,String.class,String.class,int.class, int.class});
	}
	public int getOperatingInstructionsCount(
			String oiNumber, String woAndItemNumber, String type,
		    String responsibility,String project, String serial, String staff,
			String status, String irNumber) throws ServerActionException {
		 // Count partner with the nine string filters and a nine-entry types array, unboxed for
		 // the int return.
		 return ((Integer) invoke(new Object[]{oiNumber,woAndItemNumber, type,
			    responsibility, project, serial, staff,
				status, irNumber},new Class[] {String.class,String.class,String.class,String.class,
				String.class,String.class,String.class,String.class,String.class})).intValue();
	};

	public Collection<OperatingInstructionsVO> findNotApprovedOperatingInstructions(
			 int firstIndex, int maxLength) throws ServerActionException {
		// No-filter page through findAllObjects, with getNotApprovedOperatingInstructionsCount as
		// its total.
		return findAllObjects(firstIndex, maxLength);
	};
	
	public int getNotApprovedOperatingInstructionsCount() throws ServerActionException {
		return getAllCount();
	};
	
	public Collection<OperatingInstructionsVO> findOpenOperatingInstructions(int firstIndex, int maxLength)
		throws ServerActionException{
		// Open, paused, request-inspection and can-close lists share this no-filter body, and each
		// has its own getAllCount total.
		return findAllObjects(firstIndex,maxLength);
	};
	
	public int getOpenOperatingInstructionsCount()throws ServerActionException{
		return getAllCount();
	};
	
	public Collection<OperatingInstructionsVO> findPausedOperatingInstructions(int firstIndex, int maxLength) throws ServerActionException{
		return findAllObjects(firstIndex,maxLength);
	};
	
	public int getPausedOperatingInstructionsCount() throws ServerActionException{
		return getAllCount();
	};
	public Collection<OperatingInstructionsVO> findRequestInspectionOperatingInstructions(int firstIndex, int maxLength) throws ServerActionException{
		return findAllObjects(firstIndex,maxLength);
	};
	
	public int getRequestInspectionOperatingInstructionsCount() throws ServerActionException{
		return getAllCount();
	}
	
	
	public Collection<OperatingInstructionsVO> findOperatingInstructionsCanClose(int firstIndex, int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex,maxLength);
	}
	public int getOperatingInstructionsCanCloseCount() throws ServerActionException {
		return getAllCount();
	}

	
	public void approveOperatingInstructions(OperatingInstructionsVO vo) throws ServerActionException	{
		// This and the next six transition methods each send the whole value object as one slot
		// and return nothing; only their names differ.
		invoke(new Object[]{vo});
	}
	
	public void pauseOperatingInstructions( OperatingInstructionsVO vo ) throws ServerActionException
	{
		invoke(new Object[]{vo});
	}
	
	public void continueOperatingInstructions( OperatingInstructionsVO  vo) throws ServerActionException
	{
		invoke(new Object[]{vo});	
	}
	
	
	public void finishOperatingInstructions( OperatingInstructionsVO vo) throws ServerActionException
	{
		invoke(new Object[]{vo});
		
	}
	
	public void cancelFinishOperatingInstructions(OperatingInstructionsVO vo )throws ServerActionException
	{
		invoke(new Object[]{vo});
	}
	
	public void requestInspectionForOperatingInstructions( OperatingInstructionsVO vo)throws ServerActionException 
	{
		invoke(new Object[]{vo});
	}
	
	public void closeOperatingInstructions(OperatingInstructionsVO vo) throws ServerActionException
	{
		invoke(new Object[]{vo});
	}	
	
	public void reverseRelatedInspectorSign(String operatingInstructionsNumber, String reverseRelatedInspectorSign )throws Exception 
	{
		// Declares throws Exception. The two strings go with an explicit String types array, so a
		// null sign value still has a declared type.
		invoke(new Object[] { operatingInstructionsNumber,reverseRelatedInspectorSign },
				new Class[] { String.class, String.class });

	}

	public void reverseStaffSign(String operatingInstructionsNumber, String reverseStaffSign)throws ServerActionException 
	{
		// Same two-string typed call as reverseRelatedInspectorSign, but declares
		// ServerActionException.
		invoke(new Object[] { operatingInstructionsNumber,reverseStaffSign },
				new Class[] { String.class, String.class });

	 }

	public void deleteOperatingInstructions(String operatingInstructionsNumber ) throws ServerActionException 
	 {
	        // Deletes by number through invoke with one declared String type, not through
	        // deleteObject.
	        invoke(new Object[] { operatingInstructionsNumber },
	                new Class[] { String.class });
	 }
	
	public void changeOperatingInstructionsStatusToCancel(OperatingInstructionsVO vo)throws ServerActionException
	{
		// Same one-slot shape as the other status transitions.
		invoke(new Object[]{vo});
	}
	
	public void deleteWorkInstructionDocument(MiscDocAgent agent) throws ServerActionException
	{
		// Document delete, download and upload each send the MiscDocAgent as their one slot.
		invoke(new Object[]{agent});
	}
	
	public byte[] downWorkInstructionDocument(MiscDocAgent agent) throws ServerActionException
	{
		// The download reply is cast to a raw byte array.
		return (byte[]) invoke(new Object[]{agent});
	}
	
	public Collection<WorkInstructionDocumentVO> findWorkInstructionDocInfo(WorkInstructionPK workInstructionPk ) throws ServerActionException
	{
		// Document info list for one work instruction key.
		return (Collection<WorkInstructionDocumentVO>)invoke(new Object[]{workInstructionPk});
	}

	public WorkInstructionDocumentVO getWorkInstructionDocByID(Long id) throws ServerActionException
	{
		// Single document by Long id through invoke.
		return (WorkInstructionDocumentVO)invoke(new Object[]{id});
	}
	

	public Collection<WorkInstructionDocumentVO> uploadWorkInstructionDocument(MiscDocAgent agent) throws ServerActionException
	{
		// Raw Collection cast, so the element type goes unchecked.
		return (Collection)invoke(new Object[]{agent});
	}
	
	public void reverseResultSign(String operatingInstructionsNumber)throws Exception{
		 // Declares throws Exception, and the reply is discarded.
		 invoke(new Object[]{operatingInstructionsNumber});
	}
	
	/*
	 * General WorkInstruction find method
	 */
	public Collection<WorkInstructionListResult> findWorkInstructionsByPartLike(String partNumber, String partType, String partFrom, String setID, String status, 
			boolean revMismatched, int firstIndex, int maxLength)   throws ServerActionException{
		// Eight-slot overload: the nine-slot one above without the trailing isLike.
		return (Collection<WorkInstructionListResult>) invoke(new Object[]{partNumber, partType, partFrom, setID, status,Boolean.valueOf(revMismatched),Integer.valueOf(firstIndex),Integer.valueOf(maxLength)});
	}

	/* (non-Javadoc)
	 * set Default Work Instruction Status
	 */
	public void updateDefaultStatus(WorkInstructionVO vo) throws Exception
	{
		// Declares throws Exception and sends the value object as one slot.
		invoke(new Object[]{vo});
	}
	
	/*
	 * Get default setId for Work Instruction
	 */
    public String getDefaultWISetId(BB2Part key)throws ServerActionException{
    	// Default set id returned as a String for the part key.
    	return (String)invoke( new Object[] { key } );
    }

    public Collection<OnloanDocumentVO> uploadOrUpdateOnloanDoc(MiscDocAgent agent)throws ServerActionException{
    	// Upload or update returns the document collection cast from the reply.
    	return (Collection<OnloanDocumentVO>)invoke( new Object[] {agent } );
    }
    
    public BB2File downloadOnloanDoc(MiscDocAgent agent)throws ServerActionException{
    	// Download returns a BB2File cast from the reply.
    	return (BB2File)invoke( new Object[] {agent } );
    }

	public Collection<OnloanDocumentVO> deleteOnloanDoc(MiscDocAgent agent)throws ServerActionException{
		// Delete returns a collection rather than void.
		return (Collection<OnloanDocumentVO>)invoke( new Object[] {agent } );
	}
	
	public OnloanDocumentVO getOnloanDocumentByID(Long id) throws ServerActionException{
		// Single on-loan document by Long id through invoke.
		return (OnloanDocumentVO)invoke( new Object[] {id } );
	}
	
	public OIPrincipalVO getOIPrincipal()throws ServerActionException{
		// Calls invoke with no arguments at all, not even an empty array.
		return (OIPrincipalVO)invoke();
	}
	
	public void updateOIPrincipal(OIPrincipalVO oiPrincipalVO)throws ServerActionException{
		 // Sends the principal with an explicit OIPrincipalVO type, and the reply is discarded.
		 invoke(new Object[] {oiPrincipalVO}, new Class[] {OIPrincipalVO.class });
	}
	
	public OIPrincipalVO addOIPrincipal(OIPrincipalVO oiPrincipalVO)throws ServerActionException{
    	// Same typed call as the update, returning the cast reply.
    	return (OIPrincipalVO)invoke( new Object[] {oiPrincipalVO}, new Class[] {OIPrincipalVO.class } );

	}

	public Collection<OperatingInstructionsVO> findOperatingInstructionsUserStatistical(String userName,String type, String responsibility, int firstIndex, int maxLength) throws ServerActionException{
	       // Three filters then paging boxed with new Integer, without a types array.
	       return (Collection<OperatingInstructionsVO>) invoke(new Object[]{userName, type, responsibility, new Integer(firstIndex), new Integer(maxLength)});
	}

	public int getOperatingInstructionsUserStatisticalCount(String userName,String type, String responsibility) throws ServerActionException{
	       // Count partner with the same three filters, unboxed from the Integer reply.
	       return ((Integer) invoke(new Object[]{userName, type, responsibility})).intValue();
	}
}
