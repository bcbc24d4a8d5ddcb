/*
 * Serves the ManufacturingBox calls for time cards, work centers and their loads, tools, tool
 * lists and calibrations, equipment and maintenance, work instructions and their requests for
 * change, engineering changes, operating instructions and inspection reports, and tooling
 * purchases. Each method binds a fresh DAO or executer to getBB2Account() and makes one call. The
 * class declares no fields of its own. Direct DAO calls catch DBAccessException, and executer
 * calls catch BizException; both are rethrown as InvokeException with the cause kept, and the
 * executer result is cast to the declared return type. Most listings come as paged find methods
 * paired with a count method over the same filters.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.CalibrationDao;
import com.obriren.bb2.access.dao.ECRequestDao;
import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.access.dao.EquipmentDao;
import com.obriren.bb2.access.dao.MyPrintListDao;
import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.access.dao.OperatingInstructionDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.dao.TimeCardDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.ToolListDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.access.dao.WCLoadDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.dao.WorkCalendarDao;
import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.eng.executer.AddEcnExecuter;
import com.obriren.bb2.biz.eng.executer.AddEcrExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateEcnExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateEcrExecuter;
import com.obriren.bb2.biz.man.calibration.executer.AddToolCalibrationExecuter;
import com.obriren.bb2.biz.man.calibration.executer.MakeToolCalibrationExecuter;
import com.obriren.bb2.biz.man.calibration.executer.UpdateToolCalibrationExecuter;
import com.obriren.bb2.biz.man.maintenance.executer.AddEquipmentExecuter;
import com.obriren.bb2.biz.man.maintenance.executer.AddMaintenanceItemExecuter;
import com.obriren.bb2.biz.man.maintenance.executer.DeleteMaintenanceItemExecuter;
import com.obriren.bb2.biz.man.maintenance.executer.UpdateEquipmentExecuter;
import com.obriren.bb2.biz.man.maintenance.executer.UpdateMaintenanceItemExecuter;
import com.obriren.bb2.biz.man.mpur.executer.AddMPurchaseOrderApprovalExecuter;
import com.obriren.bb2.biz.man.mpur.executer.AddMPurchaseOrderExecuter;
import com.obriren.bb2.biz.man.mpur.executer.AddMPurchaseOrderFromMRequestForQuoteExecuter;
import com.obriren.bb2.biz.man.mpur.executer.AddMPurchaseWorkSheetExecuter;
import com.obriren.bb2.biz.man.mpur.executer.AddMRequestForQuoteExecuter;
import com.obriren.bb2.biz.man.mpur.executer.AddMReturnToVendorExecuter;
import com.obriren.bb2.biz.man.mpur.executer.ApproveMRequestForQuoteExecuter;
import com.obriren.bb2.biz.man.mpur.executer.ApproveMReturnToVendorExecuter;
import com.obriren.bb2.biz.man.mpur.executer.MakeMPurchaseOrderFromMWorkSheetExecuter;
import com.obriren.bb2.biz.man.mpur.executer.MakeMRequestForQuoteFromMWorkSheetExecuter;
import com.obriren.bb2.biz.man.mpur.executer.UpdateMPurchaseOrderApprovalExecuter;
import com.obriren.bb2.biz.man.mpur.executer.UpdateMPurchaseWorkSheetExecuter;
import com.obriren.bb2.biz.man.mpur.executer.UpdateMRequestForQuoteExecuter;
import com.obriren.bb2.biz.man.mpur.executer.UpdateMReturnToVendorExecuter;
import com.obriren.bb2.biz.man.oi.executer.AddInspectionReportExecuter;
import com.obriren.bb2.biz.man.oi.executer.AddOIPrincipalExecuter;
import com.obriren.bb2.biz.man.oi.executer.AddOperatingInstructionExecuter;
import com.obriren.bb2.biz.man.oi.executer.ApproveOperatingInstructionExecuter;
import com.obriren.bb2.biz.man.oi.executer.CancelFinishOperatingInstructionExecuter;
import com.obriren.bb2.biz.man.oi.executer.CloseOperatingInstructionExecuter;
import com.obriren.bb2.biz.man.rfc.executer.AddRequestForChangeExecuter;
import com.obriren.bb2.biz.man.rfc.executer.UpdateRequestForChangeExecuter;
import com.obriren.bb2.biz.man.timeCards.executer.AddTimeCardsExecuter;
import com.obriren.bb2.biz.man.timeCards.executer.BatchLogOffTimeCardsExecuter;
import com.obriren.bb2.biz.man.timeCards.executer.BatchUpdateTimeCardsExecuter;
import com.obriren.bb2.biz.man.timeCards.executer.LogOffTimeCardsExecuter;
import com.obriren.bb2.biz.man.timeCards.executer.UpdateTimeCardsExecuter;
import com.obriren.bb2.biz.man.timeCards.executer.UpdateWorkCalendarExecuter;
import com.obriren.bb2.biz.man.tool.executer.AddToolExecuter;
import com.obriren.bb2.biz.man.tool.executer.AddToolListExecuter;
import com.obriren.bb2.biz.man.tool.executer.InitToolManufacturerVoByAddressIdExecuter;
import com.obriren.bb2.biz.man.tool.executer.InitToolVendorVoByAddressIdExecuter;
import com.obriren.bb2.biz.man.tool.executer.UpdateToolExecuter;
import com.obriren.bb2.biz.man.tool.executer.UpdateToolListExecuter;
import com.obriren.bb2.biz.man.tool.executer.UpdateToolManufacturerExecuter;
import com.obriren.bb2.biz.man.tool.executer.UpdateToolVendorExecuter;
import com.obriren.bb2.biz.man.tool.executer.UpdateToolWithOnhandsExecuter;
import com.obriren.bb2.biz.man.wi.executer.AddWorkInstructionApprovalExecuter;
import com.obriren.bb2.biz.man.wi.executer.AddWorkInstructionExecuter;
import com.obriren.bb2.biz.man.wi.executer.ApproveWorkInstructionExecuter;
import com.obriren.bb2.biz.man.wi.executer.AuditWorkInstructionAvgHrsExecuter;
import com.obriren.bb2.biz.man.wi.executer.CopyToAddWorkInstructionExecuter;
import com.obriren.bb2.biz.man.wi.executer.CopyWorkInstructionExecuter;
import com.obriren.bb2.biz.man.wi.executer.DeleteWorkInstructionExecuter;
import com.obriren.bb2.biz.man.wi.executer.UpdateWorkInstructionApprovalExecuter;
import com.obriren.bb2.biz.man.wi.executer.UpdateWorkInstructionExecuter;
import com.obriren.bb2.biz.man.workCenter.executer.AddWorkCenterExecuter;
import com.obriren.bb2.biz.man.workCenter.executer.AddWorkCenterGroupExecuter;
import com.obriren.bb2.biz.man.workCenter.executer.CopyWorkCenterExecuter;
import com.obriren.bb2.biz.man.workCenter.executer.DeleteWorkCenterExecuter;
import com.obriren.bb2.biz.man.workCenter.executer.DeleteWorkCenterGroupExecuter;
import com.obriren.bb2.biz.man.workCenter.executer.GetWorkCenterLoadExecuter;
import com.obriren.bb2.biz.man.workCenter.executer.ListWorkCenterLoadExecuter;
import com.obriren.bb2.biz.man.workCenter.executer.UpdateWorkCenterExecuter;
import com.obriren.bb2.biz.man.workCenter.executer.UpdateWorkCenterGroupExecuter;
import com.obriren.bb2.biz.pur.executer.AddPurchaseOrderForWISeqExecuter;
import com.obriren.bb2.biz.pur.executer.ApprovePurchaseOrderExecuter;
import com.obriren.bb2.biz.pur.executer.UpdatePurchaseOrderExecuter;
import com.obriren.bb2.biz.wo.executer.ApprovalOrderApprovalExecuter;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartMrpResult;
import com.obriren.bb2.common.BB2Picture;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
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
import com.obriren.bb2.common.InvokeException;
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
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPOnloanDocDeleteExecuter;
import com.obriren.bb2.doc.FTPOnloanDocDownloadExecuter;
import com.obriren.bb2.doc.FTPOnloanDocUploadExecuter;
import com.obriren.bb2.doc.FTPWIDocDeleteExecuter;
import com.obriren.bb2.doc.FTPWIDocDownloadExecuter;
import com.obriren.bb2.doc.FTPWIDocUploadExecuter;
import com.obriren.bb2.doc.FTPWIPictureDeleteExecuter;
import com.obriren.bb2.doc.FTPWIPictureDownloadExecuter;
import com.obriren.bb2.doc.FTPWIPictureUploadExecuter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Facade for manufacturing: time cards, work centers and their loads, tools and tool lists,
 * calibrations, equipment and maintenance, work instructions and their changes, operating
 * instructions and inspection reports, and the tooling purchases (work sheets, purchase orders,
 * RFQs, returns to vendor). Each call uses a new Dao or executer bound to the current account.
 * DAO and business failures both come out as InvokeException.
 */
public class ManufacturingAccessBean extends BasicBean implements ManufacturingBox {
	/**
	 * The context goes to BasicBean, and every method reads it back through getBB2Account() when
	 * it builds its DAO or executer.
	 */
	public ManufacturingAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Single-argument form: the same as addTimeCard(timeCard, false), building
	 * AddTimeCardsExecuter with assignOnHours off.
	 */
	@Override
	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO timeCard) throws InvokeException {
		try {
			// execute() returns a general result that is cast here. A result of another type would
			// raise ClassCastException, which the BizException catch does not turn into
			// InvokeException.
			return (WorkOrderTimeCardVO) new AddTimeCardsExecuter(timeCard, false, getBB2Account()).execute();
		} catch (BizException e) {
			// Business-rule failures from the executer arrive as BizException and leave as
			// InvokeException with the cause kept.
			throw new InvokeException(e);
		}
	}

	/**
	 * assignOnHours goes to the executer as given; the single-argument overload fixes it to false.
	 */
	@Override
	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO timeCard, boolean assignOnHours) throws InvokeException {
		try {
			return (WorkOrderTimeCardVO) new AddTimeCardsExecuter(timeCard, assignOnHours, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes through TimeCardDao directly, with no executer step, so only DBAccessException is
	 * mapped to InvokeException.
	 */
	@Override
	public void deleteTimeCard(WorkOrderTimeCardVO timeCard) throws InvokeException {
		try {
			new TimeCardDao(getBB2Account()).deleteTimeCard(timeCard);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The key is forwarded unchecked, and whatever the DAO returns for it is handed back.
	 */
	@Override
	public WorkOrderTimeCardVO findTimeCardByPk(Long workOrderTimeCardId) throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).findTimeCardByPk(workOrderTimeCardId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Time cards of one work order, paged by startIndex and maxRows as given.
	 * getTimeCardsCountByWO gives the total for the same work order.
	 */
	@Override
	public Collection<WorkOrderTimeCardVO> findTimeCardsByWO(String workOrderId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).findTimeCardsByWO(workOrderId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total matching findTimeCardsByWO for the same workOrderId, for page arithmetic.
	 */
	@Override
	public int getTimeCardsCountByWO(String workOrderId) throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).getTimeCardsCountByWO(workOrderId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged time cards filtered by vendorId; the window values are not range-checked here.
	 */
	@Override
	public Collection<WorkOrderTimeCardVO> findTimeCardsByVendorId(String vendorId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).findTimeCardsByVendorId(vendorId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the int that the like-named DAO method gives for the same vendorId that
	 * findTimeCardsByVendorId filters on.
	 */
	@Override
	public int getTimeCardsByVendorId(String vendorId) throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).getTimeCardsByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Six filters (two work-order item ids, two times, employee and work center) go to the DAO in
	 * this order, followed by the paging window.
	 */
	@Override
	public Collection<WorkOrderItemTimeDetailVO> findCloseTimeCards(String startWoItemId, String endWoItemId, Date startTime, Date endTime, String employeeId, String workCenterId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).findCloseTimeCards(startWoItemId, endWoItemId, startTime, endTime, employeeId, workCenterId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same six filters as findCloseTimeCards. Pass identical values to both so the
	 * total matches the rows paged through.
	 */
	@Override
	public int getCloseTimeCardsCount(String startWoItemId, String endWoItemId, Date startTime, Date endTime, String employeeId, String workCenterId) throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).getCloseTimeCardsCount(startWoItemId, endWoItemId, startTime, endTime, employeeId, workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates one card through UpdateTimeCardsExecuter and returns the executer's result cast to
	 * WorkOrderTimeCardVO.
	 */
	@Override
	public WorkOrderTimeCardVO updateTimeCard(WorkOrderTimeCardVO timeCard) throws InvokeException {
		try {
			return (WorkOrderTimeCardVO) new UpdateTimeCardsExecuter(timeCard, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single-card log-off. Whatever execute() returns is discarded, since the method is void.
	 */
	@Override
	public void logOffTimeCard(WorkOrderTimeCardVO timeCard) throws InvokeException {
		try {
			new LogOffTimeCardsExecuter(timeCard, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch overload taking a raw ArrayList. Its elements are not type-checked here;
	 * BatchUpdateTimeCardsExecuter receives the list as is.
	 */
	@Override
	public void updateTimeCard(ArrayList timeCardVOs) throws InvokeException {
		try {
			new BatchUpdateTimeCardsExecuter(timeCardVOs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Batch log-off, also with a raw list, handed whole to BatchLogOffTimeCardsExecuter in one
	 * execute() call.
	 */
	@Override
	public void logOffTimeCard(ArrayList timeCardVOs) throws InvokeException {
		try {
			new BatchLogOffTimeCardsExecuter(timeCardVOs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered paged listing of all time cards; getAllTimeCardsCount gives its total.
	 */
	@Override
	public Collection<WorkOrderTimeCardVO> findAllTimeCards(int startIndex, int maxRows) throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).findAllTimeCards(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total row count for findAllTimeCards.
	 */
	@Override
	public int getAllTimeCardsCount() throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).getAllTimeCardsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open time cards for one employee id, paged; getOpenTimeCardsCountById counts the same set.
	 */
	@Override
	public Collection<WorkOrderTimeCardVO> findOpenTimeCardsById(String employeeId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).findOpenTimeCardsById(employeeId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenTimeCardsCountById(String employeeId) throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).getOpenTimeCardsCountById(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Like the id version, but matches on an employee name pattern; the pattern is passed to the
	 * DAO untouched.
	 */
	@Override
	public Collection<WorkOrderTimeCardVO> findOpenTimeCardsByEmployeeLike(String name, int startIndex, int maxRows) throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).findOpenTimeCardsByEmployeeLike(name, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findOpenTimeCardsByEmployeeLike for the same name pattern.
	 */
	@Override
	public int getOpenTimeCardsCountByEmployeeLike(String name) throws InvokeException {
		try {
			return new TimeCardDao(getBB2Account()).getOpenTimeCardsCountByEmployeeLike(name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creation runs through AddWorkCenterExecuter, and the returned VO is the executer's result,
	 * not the argument.
	 */
	@Override
	public WorkCenterVO addWorkCenter(WorkCenterVO workCenterVO) throws InvokeException {
		try {
			return (WorkCenterVO) new AddWorkCenterExecuter(workCenterVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update goes through an executer, so business checks can raise BizException before anything
	 * is written.
	 */
	@Override
	public WorkCenterVO updateWorkCenter(WorkCenterVO workCenter) throws InvokeException {
		try {
			return (WorkCenterVO) new UpdateWorkCenterExecuter(workCenter, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Work-center deletion also uses an executer, unlike the plain DAO deletes elsewhere in this
	 * class.
	 */
	@Override
	public void deleteWorkCenter(WorkCenterVO workCenter) throws InvokeException {
		try {
			new DeleteWorkCenterExecuter(workCenter, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds a work center from another one described by the WC2WCAgent, and returns the
	 * executer's new VO.
	 */
	@Override
	public WorkCenterVO copyWorkCenterFromWorkCenter(WC2WCAgent agent) throws InvokeException {
		try {
			return (WorkCenterVO) new CopyWorkCenterExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Maps to the DAO's getWorkCentersById (plural name) with the id only.
	 */
	@Override
	public WorkCenterVO getWorkCenterById(String workCenterId) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCentersById(workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO lookup, with the validGroup flag forwarded as its second argument.
	 */
	@Override
	public WorkCenterVO getWorkCenterById(String workCenterId, boolean validGroup) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCentersById(workCenterId, validGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates to the same one-argument DAO call as getWorkCenterById(String), so both return the
	 * same result for the same id.
	 */
	@Override
	public WorkCenterVO getWorkCenterOrGroupById(String workCenterId) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCentersById(workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test answered by WorkCenterDao for the given id.
	 */
	@Override
	public boolean isWorkCenterExist(String workCenterId) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).isWorkCenterExist(workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test for a group id, through a separate DAO method from the work-center test.
	 */
	@Override
	public boolean isWorkCenterGroupExist(String workCenterGroupId) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).isWorkCenterGroupExist(workCenterGroupId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a raw List from findWorkCentersByWorkCenterNumber, with id, name, the isOpenOnly
	 * flag and the paging window forwarded in order.
	 */
	@Override
	public List findWorkCenterByWcNumber(String workCenterId, String workCenterName, boolean isOpenOnly, int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).findWorkCentersByWorkCenterNumber(workCenterId, workCenterName, isOpenOnly, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the name, this returns the count that pairs with the five-argument finder above,
	 * over the same id, name and isOpenOnly.
	 */
	@Override
	public int getWorkCenterByWcNumber(String workCenterId, String workCenterName, boolean isOpenOnly) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterByWorkCenterNumberCount(workCenterId, workCenterName, isOpenOnly);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Narrower overload: only a name and the paging window go to the DAO's three-argument finder.
	 */
	@Override
	public Collection<WorkCenterVO> findWorkCenterByWcNumber(String wcName, int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).findWorkCentersByWorkCenterNumber(wcName, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the single-name finder, through getWorkCenterByWorkCenterNumberCount(wcName).
	 */
	@Override
	public int getWorkCenterByWcNumber(String wcName) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterByWorkCenterNumberCount(wcName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Group creation through AddWorkCenterGroupExecuter; the result is cast to WorkCenterGroupVO.
	 */
	@Override
	public WorkCenterGroupVO addWorkCenterGroup(WorkCenterGroupVO workCenterGroup) throws InvokeException {
		try {
			return (WorkCenterGroupVO) new AddWorkCenterGroupExecuter(workCenterGroup, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Group update through an executer, returning the cast result.
	 */
	@Override
	public WorkCenterGroupVO updateWorkCenterGroup(WorkCenterGroupVO workCenterGroup) throws InvokeException {
		try {
			return (WorkCenterGroupVO) new UpdateWorkCenterGroupExecuter(workCenterGroup, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls the group finder with empty strings for both id and type. These are the same values
	 * getAllWorkCenterGroupCountById uses, so the list and its count stay aligned.
	 */
	@Override
	public Collection<WorkCenterVO> findAllWorkCenterGroup(int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).findWorkCenterGroupById("", "", startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the same two empty-string arguments as findAllWorkCenterGroup.
	 */
	@Override
	public int getAllWorkCenterGroupCountById() throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterGroupCountById("", "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Group finder with both filters and paging forwarded. The rows come back typed as
	 * WorkCenterVO, not WorkCenterGroupVO.
	 */
	@Override
	public Collection<WorkCenterVO> findWorkCenterGroupById(String workCenterGroupId, String wcType, int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).findWorkCenterGroupById(workCenterGroupId, wcType, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same id and type filters as findWorkCenterGroupById.
	 */
	@Override
	public int getWorkCenterGroupCountById(String workCenterGroupId, String wcType) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterGroupCountById(workCenterGroupId, wcType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single lookup returning WorkCenterGroupVO, a different type from the rows of
	 * findWorkCenterGroupById.
	 */
	@Override
	public WorkCenterGroupVO getWorkCenterGroupById(String workCenterGroupId) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterGroupById(workCenterGroupId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only the id taken from the VO reaches the executer. A null VO throws NullPointerException
	 * inside the try, and the BizException catch does not wrap it.
	 */
	@Override
	public void deleteWorkCenterGroup(WorkCenterVO workCenterGroup) throws InvokeException {
		try {
			new DeleteWorkCenterGroupExecuter(workCenterGroup.getWorkCenterId(), getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged group result rows filtered by work center id and type; getWorkCenterGroupResultsCount
	 * counts the same filters.
	 */
	@Override
	public Collection<WorkCenterGroupResult> findWorkCenterGroupResults(String workCenterId, String wcType, int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).findWorkCenterGroupResults(workCenterId, wcType, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findWorkCenterGroupResults with matching arguments.
	 */
	@Override
	public int getWorkCenterGroupResultsCount(String workCenterId, String wcType) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterGroupResultsCount(workCenterId, wcType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The load list is built by ListWorkCenterLoadExecuter, which gets the agent and the window,
	 * and its result is cast to the row collection.
	 */
	@Override
	public Collection<WorkCenterLoadListResult> findWorkCenterLoadResults(WorkCenterLoadAgent agent, int start, int noPerPage) throws InvokeException {
		try {
			return (Collection<WorkCenterLoadListResult>) new ListWorkCenterLoadExecuter(agent, start, noPerPage, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count comes straight from WorkCenterDao rather than from the executer that builds the
	 * list, so the two take separate paths over the same agent.
	 */
	@Override
	public int getWorkCenterLoadResultsCount(WorkCenterLoadAgent agent) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterLoadListRestulsCount(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the work-center agents for an id that may name a work center or a group, filtered by
	 * type, from WCLoadDao.
	 */
	@Override
	public Collection<WorkCenterAgent> getWCLoadIDs(String wcIdOrWcGrpId, String wcType) throws InvokeException {
		try {
			return new WCLoadDao(getBB2Account()).getWCLoadIDs(wcIdOrWcGrpId, wcType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Load rows for one WCLoadAgent, built by GetWorkCenterLoadExecuter; there is no paging here.
	 */
	@Override
	public Collection<WorkCenterLoadListResult> getWorkCenterLoadListResult(WCLoadAgent wcLoadAgent) throws InvokeException {
		try {
			return (Collection<WorkCenterLoadListResult>) new GetWorkCenterLoadExecuter(wcLoadAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Maps to the DAO's getWCLoadDetailResults2 taking the agent.
	 */
	@Override
	public Collection<WCLoadDetailResult> getWCLoadDetailResults(WCLoadAgent wcLoadAgent) throws InvokeException {
		try {
			return new WCLoadDao(getBB2Account()).getWCLoadDetailResults2(wcLoadAgent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * String overload, also mapped to getWCLoadDetailResults2, keyed by a work center or group id.
	 */
	@Override
	public Collection<WCLoadDetailResult> getWCLoadDetailResults(String wcIdOrWcGrpId) throws InvokeException {
		try {
			return new WCLoadDao(getBB2Account()).getWCLoadDetailResults2(wcIdOrWcGrpId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Load detail rows limited to one work order item key.
	 */
	@Override
	public Collection<WCLoadDetailResult> getWCLoadDetailResultsforWOItem(WorkOrderItemPK workOrderItemPk) throws InvokeException {
		try {
			return new WCLoadDao(getBB2Account()).getWCLoadDetailResultsforWOItem(workOrderItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Load figures for the work center and date described by the agent.
	 */
	@Override
	public WCLoadOnDateResult getWCLoadOnDate(WorkCenterOnDateAgent workCenterOnDateAgent) throws InvokeException {
		try {
			return new WCLoadDao(getBB2Account()).getWCLoadOnDate(workCenterOnDateAgent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a calibration record for a tool part at an address through an executer, and returns
	 * the new VO.
	 */
	@Override
	public ToolCalibrationVO addToolCalibration(PartPK partPK, String addressId) throws InvokeException {
		try {
			return (ToolCalibrationVO) new AddToolCalibrationExecuter(partPK, addressId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Hands the raw list of calibration VOs and toolToFind to the executer. The cast result is the
	 * collection of calibration rows the executer produces.
	 */
	@Override
	public Collection<ToolCalibrateListResult> updateToolCalibration(ArrayList calibrationVOs, PartPK toolToFind) throws InvokeException {
		try {
			return (Collection<ToolCalibrateListResult>) new UpdateToolCalibrationExecuter(calibrationVOs, toolToFind, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the Long produced by MakeToolCalibrationExecuter for the part key.
	 */
	@Override
	public Long makeToolCalibration(PartPK partPk) throws InvokeException {
		try {
			return (Long) new MakeToolCalibrationExecuter(partPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the calibration directly through CalibrationDao, with no business step.
	 */
	@Override
	public void deleteCalibration(ToolCalibrationVO calibration) throws InvokeException {
		try {
			new CalibrationDao(getBB2Account()).deleteCalibration(calibration);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered paged calibration list; getAllCalibrationsCount gives its total.
	 */
	@Override
	public Collection<ToolCalibrateListResult> findAllCalibrations(int startIndex, int maxRows) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).findAllCalibrations(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllCalibrations.
	 */
	@Override
	public int getAllCalibrationsCount() throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).getAllCalibrationsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged lookup by part number and address id, returning full ToolCalibrationVOs rather than
	 * list rows.
	 */
	@Override
	public Collection<ToolCalibrationVO> findCalibrationByPart(String partNumber, String addressId) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).findCalibrationByPart(partNumber, addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged by address id; the matching total is getCalibrationsCountByLocation.
	 */
	@Override
	public Collection<ToolCalibrateListResult> findCalibrationsByLocation(String addressId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).findCalibrationsByLocation(addressId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The day window is an int passed to the DAO as given, so zero or negative values reach the
	 * query unchanged.
	 */
	@Override
	public Collection<ToolCalibrateListResult> findCalibrationsByNextInspectionInDays(int days, int startIndex, int maxRows) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).findCalibrationsByNextInspectionInDays(days, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of calibrations the DAO treats as due; getCalibrationsDueCount counts the same
	 * set.
	 */
	@Override
	public Collection<ToolCalibrateListResult> findCalibrationsDue(int startIndex, int maxRows) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).findCalibrationsDue(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findCalibrationsDue.
	 */
	@Override
	public int getCalibrationsDueCount() throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).getCalibrationsDueCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findCalibrationsByNextInspectionInDays; pass the same days value to both.
	 */
	@Override
	public int getCalibrationsByNextInspectionInDaysCount(int days) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).getCalibrationsByNextInspectionInDaysCount(days);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Two dates, the needToCloseTagOut flag, part key and address id go to the DAO in this order,
	 * then the paging window.
	 */
	@Override
	public Collection<ToolCalibrateListResult> findCalibrationsByDate(Date fromDate, Date toDate, boolean needToCloseTagOut, PartPK partPk, String addressId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).findCalibrationsByDate(fromDate, toDate, needToCloseTagOut, partPk, addressId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same five filters as findCalibrationsByDate.
	 */
	@Override
	public int getCalibrationsCountByDate(Date fromDate, Date toDate, boolean needToCloseTagOut, PartPK partPk, String addressId) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).getCalibrationsCountByDate(fromDate, toDate, needToCloseTagOut, partPk, addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged calibration history of one tool part; getToolCalibrationsByPartCount gives the total.
	 */
	@Override
	public Collection<ToolCalibrateListResult> findToolCalibrationsByPart(PartPK partPk, int startIndex, int maxRows) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).findToolCalibrationsByPart(partPk, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findToolCalibrationsByPart with the same key.
	 */
	@Override
	public int getToolCalibrationsByPartCount(PartPK partPk) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).getToolCalibrationsByPartCount(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged calibrations assigned to an employee id; the count twin follows below.
	 */
	@Override
	public Collection<ToolCalibrateListResult> findCalibrationsByAssignedTo(String employeeId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).findCalibrationsByAssignedTo(employeeId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of calibrations assigned to the employee id.
	 */
	@Override
	public int getCalibrationsByAssignedToCount(String employeeId) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).getCalibrationsByAssignedToCount(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findCalibrationsByLocation.
	 */
	@Override
	public int getCalibrationsCountByLocation(String addressId) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).getCalibrationsCountByLocation(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged calibrations inspected by the employee id.
	 */
	@Override
	public Collection<ToolCalibrateListResult> findCalibrationsByInspectedBy(String employeeId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).findCalibrationsByInspectedBy(employeeId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findCalibrationsByInspectedBy.
	 */
	@Override
	public int getCalibrationsCountByInspectedBy(String employeeId) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).getCalibrationsCountByInspectedBy(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates the approval entry for an employee through an executer and returns the new VO.
	 */
	@Override
	public WorkInstructionApprovalVO addWorkInstructionApproval(String employeeId) throws InvokeException {
		try {
			return (WorkInstructionApprovalVO) new AddWorkInstructionApprovalExecuter(employeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Work instructions are deleted through an executer keyed by their PK, not through the DAO
	 * directly.
	 */
	@Override
	public void deleteWorkInstruction(WorkInstructionPK workInstructionPk) throws InvokeException {
		try {
			new DeleteWorkInstructionExecuter(workInstructionPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval entries, by contrast, are deleted straight through WorkInstructionDao by employee
	 * id.
	 */
	@Override
	public void deleteWorkInstructionApproval(String employeeId) throws InvokeException {
		try {
			new WorkInstructionDao(getBB2Account()).deleteWorkInstructionApproval(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer, returning its VO.
	 */
	@Override
	public WorkInstructionApprovalVO updateWorkInstructionApproval(WorkInstructionApprovalVO workInstructionApprovalVO) throws InvokeException {
		try {
			return (WorkInstructionApprovalVO) new UpdateWorkInstructionApprovalExecuter(workInstructionApprovalVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test for an approval entry for the given employee id.
	 */
	@Override
	public boolean isWorkInstructionApprovalExistent(String employeeId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).isWorkInstructionApprovalExistent(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single approval entry for the employee id, as returned by the DAO.
	 */
	@Override
	public WorkInstructionApprovalVO getWorkInstructionApprovalByEmployeeID(String employeeId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionApprovalByEmployeeID(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged approval entries matched on the employee id; the count twin follows.
	 */
	@Override
	public Collection<WorkInstructionApprovalVO> findWorkInstructionApprovalByEmployeeID(String employeeId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionApprovalByEmployeeID(employeeId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWorkInstructionApprovalByEmployeeID.
	 */
	@Override
	public int getWorkInstructionApprovalByEmployeeIDCount(String employeeId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionApprovalByEmployeeIDCount(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds a new work instruction for the given key through the executer, and returns the VO it
	 * produces.
	 */
	@Override
	public WorkInstructionVO addWorkInstruction(WorkInstructionPK workInstructionPK) throws InvokeException {
		try {
			return (WorkInstructionVO) new AddWorkInstructionExecuter(workInstructionPK, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the WorkInstructionPK from the executer rather than an updated VO.
	 */
	@Override
	public WorkInstructionPK updateWorkInstruction(WorkInstructionVO workInstructionVO) throws InvokeException {
		try {
			return (WorkInstructionPK) new UpdateWorkInstructionExecuter(workInstructionVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval runs through its own executer, and the approved VO is what comes back.
	 */
	@Override
	public WorkInstructionVO approveWorkInstruction(WorkInstructionVO workInstructionVO) throws InvokeException {
		try {
			return (WorkInstructionVO) new ApproveWorkInstructionExecuter(workInstructionVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Executer-based copy for adding a new instruction from an existing VO.
	 */
	@Override
	public WorkInstructionVO copyToAddWorkInstruction(WorkInstructionVO workInstructionVO) throws InvokeException {
		try {
			return (WorkInstructionVO) new CopyToAddWorkInstructionExecuter(workInstructionVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Copy from one key to another. The executer's third argument is fixed to true here.
	 */
	@Override
	public WorkInstructionVO copyWorkInstruction(WorkInstructionPK fromWorkInstructionPk, WorkInstructionPK toWorkInstructionPk) throws InvokeException {
		try {
			return (WorkInstructionVO) new CopyWorkInstructionExecuter(fromWorkInstructionPk, toWorkInstructionPk, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Marks the given instruction as its part's default through the DAO.
	 */
	@Override
	public void setToDefaultWorkInstruction(WorkInstructionPK workInstructionPk) throws InvokeException {
		try {
			new WorkInstructionDao(getBB2Account()).setToDefaultWorkInstruction(workInstructionPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by work instruction key.
	 */
	@Override
	public boolean isWorkInstructionExist(WorkInstructionPK workInstructionPK) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).isWorkInstructionExist(workInstructionPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total count of all work instructions; findAllWorkInstructions gives the paged rows.
	 */
	@Override
	public int getAllWorkInstructionsCount() throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getAllWorkInstructionsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The parameter named partPk is a WorkInstructionPK and is forwarded as is.
	 */
	@Override
	public WorkInstructionVO getWorkInstructionByPk(WorkInstructionPK partPk) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by part and instruction set id.
	 */
	@Override
	public WorkInstructionVO getWorkInstructionByPart(BB2Part part, String wiSetId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionByPart(part, wiSetId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a BB2Part despite its parameter name, and maps to getDefaultWorkInstructionByPartPK.
	 */
	@Override
	public WorkInstructionVO getDefaultWorkInstructionByPartPk(BB2Part partPk) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getDefaultWorkInstructionByPartPK(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Eight-argument form: the same as the nine-argument overload with activeOnly set to false.
	 */
	@Override
	public Collection<WorkInstructionListResult> findWorkInstructionsByPartLike(String partNumber, String defaultWiSetId, String author, String status, String description, boolean all, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionsByPartLike(partNumber, defaultWiSetId, author, status, description, all, start, noPerPage, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Five filters and the all flag, then the window; activeOnly goes last to the DAO.
	 */
	@Override
	public Collection<WorkInstructionListResult> findWorkInstructionsByPartLike(String partNumber, String defaultWiSetId, String author, String status, String description, boolean all, int start, int noPerPage, boolean activeOnly) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionsByPartLike(partNumber, defaultWiSetId, author, status, description, all, start, noPerPage, activeOnly);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over partNumber, set id, author, status, description and the all flag.
	 */
	@Override
	public int getWorkInstructionsCountByPartLike(String partNumber, String wiSetId, String author, String status, String description, boolean all) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionsCountByPartLike(partNumber, wiSetId, author, status, description, all);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged instructions by author employee id; the count twin follows.
	 */
	@Override
	public Collection<WorkInstructionListResult> findWorkInstructionByAuthor(String employeeId, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionByAuthor(employeeId, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWorkInstructionByAuthor.
	 */
	@Override
	public int getWorkInstructionCountByAuthor(String employeeId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionCountByAuthor(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged instructions with the given status; the count twin follows.
	 */
	@Override
	public Collection<WorkInstructionListResult> findWorkInstructionByStatus(String status, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionByStatus(status, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findWorkInstructionByStatus.
	 */
	@Override
	public int getWorkInstructionCountByStatus(String status) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionCountByStatus(status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged instruction sequences for one work center id.
	 */
	@Override
	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByWorkCenter(String workCenterId, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionSeqByWorkCenter(workCenterId, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findWorkInstructionSeqByWorkCenter.
	 */
	@Override
	public int getWorkInstructionSeqCountByWorkCenter(String workCenterId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionSeqCountByWorkCenter(workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged sequences by author employee id.
	 */
	@Override
	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqByAuthor(String employeeId, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionSeqByAuthor(employeeId, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findWorkInstructionSeqByAuthor.
	 */
	@Override
	public int getWorkInstructionSeqCountByAuthor(String employeeId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionSeqCountByAuthor(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged sequences the DAO treats as on hold.
	 */
	@Override
	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqOnHold(int start, int noPerPage) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionSeqOnHold(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findWorkInstructionSeqOnHold.
	 */
	@Override
	public int getWorkInstructionSeqCountOnHold() throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionSeqCountOnHold();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Served by WorkOrderDao, not WorkInstructionDao: work-order items with their instructions,
	 * filtered by part number.
	 */
	@Override
	public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(String partNo, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWoItemWorkInstructionListResults(partNo, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same part number.
	 */
	@Override
	public int getWoItemWorkInstructionListResultsCount(String partNo) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWoItemWorkInstructionListResultsCount(partNo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Date-range overload filtering on the two cutoff dates, also through WorkOrderDao.
	 */
	@Override
	public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(Date cutoffDateStart, Date cutoffDateEnd, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWoItemWorkInstructionListResults(cutoffDateStart, cutoffDateEnd, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same two cutoff dates.
	 */
	@Override
	public int getWoItemWorkInstructionListResultsCount(Date cutoffDateStart, Date cutoffDateEnd) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWoItemWorkInstructionListResultsCount(cutoffDateStart, cutoffDateEnd);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The picture upload runs through an FTP executer driven by the MiscDocAgent, and returns the
	 * picture VO it yields.
	 */
	@Override
	public WorkInstructionPictureVO uploadWorkInstructionPicture(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			return (WorkInstructionPictureVO) new FTPWIPictureUploadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Agent-based delete through the FTP executer; compare the Long overload below, which goes
	 * through the DAO.
	 */
	@Override
	public void deleteWorkInstructionPicture(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			new FTPWIPictureDeleteExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Download returns the executer's result cast to BB2Picture.
	 */
	@Override
	public BB2Picture downloadWorkInstructionPicture(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			return (BB2Picture) new FTPWIPictureDownloadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes the picture VO through WorkInstructionDao rather than an FTP executer.
	 */
	@Override
	public WorkInstructionPictureVO addWorkInstructionPicture(WorkInstructionPictureVO workInstructionPictureVO) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).addWorkInstructionPicture(workInstructionPictureVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Id-based delete through the DAO, with only DBAccessException mapped.
	 */
	@Override
	public void deleteWorkInstructionPicture(Long pictureId) throws InvokeException {
		try {
			new WorkInstructionDao(getBB2Account()).deleteWorkInstructionPicture(pictureId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A request for change is created through an executer, and the VO it returns is handed back.
	 */
	@Override
	public WorkInstructionRequestForChangeVO addRFC(WorkInstructionRequestForChangeVO rfcVO) throws InvokeException {
		try {
			return (WorkInstructionRequestForChangeVO) new AddRequestForChangeExecuter(rfcVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sequence lookup by work-order item key and instruction set id.
	 */
	@Override
	public WorkInstructionSequenceVO getWorkInstructionSequence(WorkOrderItemPK workOrderItemPk, String wiSetId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionSequence(workOrderItemPk, wiSetId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the request for change directly through the DAO.
	 */
	@Override
	public void deleteRFC(WorkInstructionRequestForChangeVO rfcVO) throws InvokeException {
		try {
			new WorkInstructionDao(getBB2Account()).deleteRFC(rfcVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of all requests for change; getAllRFCsCount gives the total.
	 */
	@Override
	public Collection<WorkInstructionRequestForChangeVO> findAllRfcs(int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findAllRfcs(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllRfcs.
	 */
	@Override
	public int getAllRFCsCount() throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getAllRFCsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single request for change by its string id.
	 */
	@Override
	public WorkInstructionRequestForChangeVO findRFCByPk(String rfcId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findRFCByPk(rfcId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer, returning its VO.
	 */
	@Override
	public WorkInstructionRequestForChangeVO updateRFC(WorkInstructionRequestForChangeVO rfcVO) throws InvokeException {
		try {
			return (WorkInstructionRequestForChangeVO) new UpdateRequestForChangeExecuter(rfcVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count paired with findRFCsByRFC for the same id pattern.
	 */
	@Override
	public int getRFCCountByRFC(String rfcId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getRFCCountByRFC(rfcId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged requests matched on rfcId.
	 */
	@Override
	public Collection<WorkInstructionRequestForChangeVO> findRFCsByRFC(String rfcId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findRFCsByRFC(rfcId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findOpenRFCs.
	 */
	@Override
	public int getOpenRFCCount() throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getOpenRFCCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged requests the DAO treats as open.
	 */
	@Override
	public Collection<WorkInstructionRequestForChangeVO> findOpenRFCs(int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findOpenRFCs(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findPastDueRFCs.
	 */
	@Override
	public int getPastDueRFCCount() throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getPastDueRFCCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged requests the DAO treats as past due.
	 */
	@Override
	public Collection<WorkInstructionRequestForChangeVO> findPastDueRFCs(int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findPastDueRFCs(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged instructions the DAO treats as open; the count twin follows.
	 */
	@Override
	public Collection<WorkInstructionVO> findOpenWorkInstructions(int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findOpenWorkInstructions(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findOpenWorkInstructions.
	 */
	@Override
	public int getOpenWorkInstructionsCount() throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getOpenWorkInstructionsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged sequences whose estimated hours the DAO finds to be zero.
	 */
	@Override
	public Collection<WorkInstructionSequenceListResult> findWorkInstructionSeqWithZeroEstHours(int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionSeqWithZeroEstHours(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findWorkInstructionSeqWithZeroEstHours.
	 */
	@Override
	public int getWorkInstructionSeqWithZeroEstHoursCount() throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionSeqWithZeroEstHoursCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged listing whose total is getAllWorkInstructionsCount.
	 */
	@Override
	public Collection<WorkInstructionListResult> findAllWorkInstructions(int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findAllWorkInstructions(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw HashMap of work center ids to hours goes unchecked to the audit executer, which
	 * returns nothing used here.
	 */
	@Override
	public void auditingWorkInstructionAvgHrs(HashMap workCenterIdHoursMap) throws InvokeException {
		try {
			new AuditWorkInstructionAvgHrsExecuter(workCenterIdHoursMap, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Document record by id from the DAO.
	 */
	@Override
	public WorkInstructionDocumentVO getWorkInstructionDocByID(Long id) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionDocByID(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Upload through an FTP executer, whose result is cast to a collection of document VOs.
	 */
	@Override
	public Collection<WorkInstructionDocumentVO> uploadWorkInstructionDocument(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			return (Collection<WorkInstructionDocumentVO>) new FTPWIDocUploadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the executer's result cast to a byte array.
	 */
	@Override
	public byte[] downWorkInstructionDocument(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			return (byte[]) new FTPWIDocDownloadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Document delete through the FTP executer.
	 */
	@Override
	public void deleteWorkInstructionDocument(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			new FTPWIDocDeleteExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Document records attached to one work instruction key.
	 */
	@Override
	public Collection<WorkInstructionDocumentVO> findWorkInstructionDocInfo(WorkInstructionPK wiPk) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionDocInfo(wiPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes the account's language as a second argument, so the same part can yield different
	 * text for users with other language settings.
	 */
	@Override
	public ToolWithOnhandsVO getToolOnhands(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolOnhands(partPk, getBB2Account().getLanguage());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Saves the tool and its on-hand data through one executer.
	 */
	@Override
	public void updateToolWithOnhands(ToolWithOnhandsVO tool) throws InvokeException {
		try {
			new UpdateToolWithOnhandsExecuter(tool, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by part key.
	 */
	@Override
	public boolean isToolExistent(PartPK partpk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).isToolExistent(partpk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only part number, part type, revision and description are taken from the VO; other fields
	 * are not passed. A null getPk() throws NullPointerException, which escapes unwrapped.
	 */
	@Override
	public ToolVO addTool(ToolVO vo) throws InvokeException {
		try {
			return (ToolVO) new AddToolExecuter(vo.getPk().getPartNumber(), vo.getPk().getPartType(), vo.getRevision(),
					vo.getDescription(), getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The whole VO goes to UpdateToolExecuter, unlike addTool.
	 */
	@Override
	public ToolVO updateTool(ToolVO vo) throws InvokeException {
		try {
			return (ToolVO) new UpdateToolExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tool by part key, as the DAO returns it.
	 */
	@Override
	public ToolVO getToolByPk(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered paged tool list; getAllToolsCount gives its total.
	 */
	@Override
	public Collection<ToolBasicInfo> findAllTools(int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findAllTools(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllTools.
	 */
	@Override
	public int getAllToolsCount() throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getAllToolsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Three pattern filters, then the window; the count twin takes the same three.
	 */
	@Override
	public Collection<ToolBasicInfo> findToolsByToolLike(String toolId, String description, String location, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsByToolLike(toolId, description, location, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findToolsByToolLike with the same filters.
	 */
	@Override
	public int getToolsCountByToolLike(String toolId, String description, String location) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsCountByToolLike(toolId, description, location);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged tools the DAO treats as on hold.
	 */
	@Override
	public Collection<ToolBasicInfo> findToolsOnHold(int start, int noPerPage) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsOnHold(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findToolsOnHold.
	 */
	@Override
	public int getToolsCountByOnHold() throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsCountByOnHold();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Description match through the DAO's inside variant; the count twin follows.
	 */
	@Override
	public Collection<ToolBasicInfo> findToolsByDescriptionInside(String description, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsByDescriptionInside(description, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findToolsByDescriptionInside.
	 */
	@Override
	public int getToolsCountByDescriptionInside(String description) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsCountByDescriptionInside(description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Description match through the DAO's start variant; the count twin follows.
	 */
	@Override
	public Collection<ToolBasicInfo> findToolsByDescriptionStart(String description, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsByDescriptionStart(description, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findToolsByDescriptionStart.
	 */
	@Override
	public int getToolsCountByDescriptionStart(String description) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsCountByDescriptionStart(description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Rows carry manufacturer details, matched on the manufacturer part number.
	 */
	@Override
	public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerPn(String manufacturerPN, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsByManufacturerPn(manufacturerPN, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findToolsByManufacturerPn.
	 */
	@Override
	public int getToolsCountByManufacturerPn(String manufacturerPN) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsCountByManufacturerPn(manufacturerPN);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same row type, matched on manufacturer id.
	 */
	@Override
	public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerId(String manufacturerId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsByManufacturerId(manufacturerId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findToolsByManufacturerId.
	 */
	@Override
	public int getToolsCountByManufacturerId(String manufacturerId) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsCountByManufacturerId(manufacturerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged tools that have a drawing, as the DAO decides.
	 */
	@Override
	public Collection<ToolBasicInfo> findToolsWithDrawing(int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsWithDrawing(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findToolsWithDrawing.
	 */
	@Override
	public int getToolsWithDrawingCount() throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsWithDrawingCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Maps to the DAO's findToolsWithWi (lower-case i).
	 */
	@Override
	public Collection<ToolBasicInfo> findToolsWithWI(int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsWithWi(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin, mapped to getToolsWithWiCount.
	 */
	@Override
	public int getToolsWithWICount() throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsWithWiCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged tools that have a tool list, as the DAO decides.
	 */
	@Override
	public Collection<ToolBasicInfo> findToolsWithToolList(int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsWithToolList(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findToolsWithToolList.
	 */
	@Override
	public int getToolsWithToolListCount() throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsWithToolListCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Basic info by part key, without a cost type.
	 */
	@Override
	public ToolBasicInfo getToolBasicInfo(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolBasicInfo(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload passing a costType through, so the DAO can pick the cost figures.
	 */
	@Override
	public ToolBasicInfo getToolBasicInfo(PartPK partPk, String costType) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolBasicInfo(partPk, costType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * True when the DAO finds a tool list for the part.
	 */
	@Override
	public boolean hasToolList(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).hasToolList(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tool list creation through an executer, returning the new VO.
	 */
	@Override
	public ToolListVO addToolList(ToolListVO toolList) throws InvokeException {
		try {
			return (ToolListVO) new AddToolListExecuter(toolList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer, returning its VO.
	 */
	@Override
	public ToolListVO updateToolList(ToolListVO toolList) throws InvokeException {
		try {
			return (ToolListVO) new UpdateToolListExecuter(toolList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The list is deleted straight through ToolListDao.
	 */
	@Override
	public void deleteToolList(ToolListVO toolList) throws InvokeException {
		try {
			new ToolListDao(getBB2Account()).deleteToolList(toolList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items are added through the DAO directly, with no executer.
	 */
	@Override
	public void addToolListItem(ToolListItemVO toolListItem) throws InvokeException {
		try {
			new ToolListDao(getBB2Account()).addToolListItem(toolListItem);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Maps to getToolListByPk for the bill key.
	 */
	@Override
	public ToolListVO getToolList(BillPK billPk) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).getToolListByPk(billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by bill key.
	 */
	@Override
	public boolean isToolListExistent(BillPK billPk) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).isToolListExistent(billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Cost breakdown for one list under the given cost type.
	 */
	@Override
	public ToolListDetailCostResult getToolListDetailCostResult(BillPK billPk, String costType) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).getToolListDetailCostResult(billPk, costType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One list with tool details under a cost type.
	 */
	@Override
	public ToolListWithToolInfoResult getToolListWithToolInfoByBillPk(BillPK billPk, String costType) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).getToolListWithToolInfoByBillPk(billPk, costType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All lists with tool info, paged, under the cost type; its count takes no cost type.
	 */
	@Override
	public Collection<ToolListWithToolInfoResult> findAllToolListsWithToolInfo(String costType, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).findAllToolListsWithToolInfo(costType, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllToolListsWithToolInfo.
	 */
	@Override
	public int getAllToolListsWithToolInfoCount() throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).getAllToolListsWithToolInfoCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Bill number and description patterns, cost type and window, forwarded in that order.
	 */
	@Override
	public Collection<ToolListWithToolInfoResult> findToolListswithToolInfoByBillNumberLike(String billNumber, String description, String costType, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).findToolListswithToolInfoByBillNumberLike(billNumber, description, costType, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the bill number pattern and cost type.
	 */
	@Override
	public int getToolListsCountByBillNumberLike(String billNumber, String costType) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).getToolListsCountByBillNumberLike(billNumber, costType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Links the item to the given parent list through the DAO.
	 */
	@Override
	public void setParentToolList(ToolListVO parentToolListVO, ToolListItemVO toolListItem) throws InvokeException {
		try {
			new ToolListDao(getBB2Account()).setParentToolList(parentToolListVO, toolListItem);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the plural name, returns one item VO for the item key.
	 */
	@Override
	public ToolListItemVO getToolListItems(BillItemPK billItemPk) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).getToolListItems(billItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item update through the DAO.
	 */
	@Override
	public void updateToolListItem(ToolListItemVO toolListItem) throws InvokeException {
		try {
			new ToolListDao(getBB2Account()).updateToolListItem(toolListItem);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item delete through the DAO.
	 */
	@Override
	public void deleteToolListItem(ToolListItemVO toolListItem) throws InvokeException {
		try {
			new ToolListDao(getBB2Account()).deleteToolListItem(toolListItem);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Parent list of the given item.
	 */
	@Override
	public ToolListVO getParentToolList(ToolListItemVO item) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).getParentToolList(item);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item count for one bill key.
	 */
	@Override
	public int getToolListItemCount(BillPK billPk) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).getToolListItemCount(billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged items with tool info; a paged overload follows.
	 */
	@Override
	public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(BillPK billPk, String costType) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).findToolListItemWithToolInfoByBillPk(billPk, costType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Where-used result for a tool part key.
	 */
	@Override
	public ToolWhereUsedResult findToolWhereIsUsed(PartPK partPk) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).findToolWhereIsUsed(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single item with tool info, keyed by item key and cost type.
	 */
	@Override
	public ToolListItemWithToolInfoResult getToolListItemWithToolInfoByBillItemPk(BillItemPK billItemPk, String costType) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).getToolListItemWithToolInfoByBillItemPk(billItemPk, costType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds an item row for the part, item key and quantity through the DAO; the quantity is
	 * forwarded unchecked.
	 */
	@Override
	public ToolListItemWithToolInfoResult initToolListItemWithToolInfo(PartPK partPk, BillItemPK billItemPk, BigDecimal quantity) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).initToolListItemWithToolInfo(partPk, billItemPk, quantity);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged form of the items-with-tool-info finder.
	 */
	@Override
	public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(BillPK billPk, String costType, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).findToolListItemWithToolInfoByBillPk(billPk, costType, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Inventory VO by part key, through ToolDao.
	 */
	@Override
	public ToolInventoryVO getToolInventoryByPk(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolInventoryByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor VOs attached to a part.
	 */
	@Override
	public Collection<ToolVendorVO> findToolVendorsByPartPk(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolVendorsByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer builds a vendor VO for the part and address; the method name starts with a
	 * capital I.
	 */
	@Override
	public ToolVendorVO InitToolVendorVoByAddressId(PartPK partPK, String addressId) throws InvokeException {
		try {
			return (ToolVendorVO) new InitToolVendorVoByAddressIdExecuter(partPK, addressId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw Set of vendor VOs and the part key go to the executer, and one ToolVendorVO comes
	 * back.
	 */
	@Override
	public ToolVendorVO updateToolVendor(Set toolVendorVOs, PartPK partPk) throws InvokeException {
		try {
			return (ToolVendorVO) new UpdateToolVendorExecuter(toolVendorVOs, partPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds a manufacturer VO for the part and address through an executer.
	 */
	@Override
	public ToolManufacturerVO InitToolManufacturerVoByAddressId(PartPK partPK, String addressId) throws InvokeException {
		try {
			return (ToolManufacturerVO) new InitToolManufacturerVoByAddressIdExecuter(partPK, addressId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Manufacturer VOs attached to a part.
	 */
	@Override
	public Collection<ToolManufacturerVO> findToolManufacturersByPartPk(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolManufacturersByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The raw Set of manufacturer VOs goes to the executer with the part key, and one VO comes
	 * back.
	 */
	@Override
	public ToolManufacturerVO updateToolManufacturer(Set toolManufacturerVOs, PartPK partPk) throws InvokeException {
		try {
			return (ToolManufacturerVO) new UpdateToolManufacturerExecuter(toolManufacturerVOs, partPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only part number and type are read from the argument. They are wrapped in a new BB2Part with
	 * the fixed third value "TOOL ROOM" and handed to AddEcnExecuter.
	 */
	@Override
	public EngineeringChangeVO addManufacturerEngineeringChange(EngineeringChangeVO manufacturerEngineeringChange) throws InvokeException {
		try {
			return (EngineeringChangeVO) new AddEcnExecuter(new BB2Part(manufacturerEngineeringChange.getPartNumber(), manufacturerEngineeringChange.getPartType(), "TOOL ROOM"), getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by ECN number through EngineeringChangeDao.
	 */
	@Override
	public EngineeringChangeVO getManufacturerEngineeringChangeById(String ecnNumber) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChange(ecnNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Every manufacturer engineering-change query here passes true for the DAO's boolean flag,
	 * alongside status and paging.
	 */
	@Override
	public Collection<EngineeringChangeListResult> findAllManufacturerEngineeringChanges(String status, int startIndex, int maxRows) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findAllEngineeringChanges(true, status, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the flag set to true.
	 */
	@Override
	public int getAllManufacturerEngineeringChangesCount() throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getAllEngineeringChangesCount(true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * ECN number and description patterns with the flag true.
	 */
	@Override
	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByEcnNumberLike(String ecnNumber, String description, int startIndex, int maxRows) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByEcnNumberLike(ecnNumber, description, true, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the ECN number pattern with the flag true.
	 */
	@Override
	public int getManufacturerEngineeringChangesCountByMecnNumberLike(String manufacturerEcnNumber) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByEcnNumberLike(manufacturerEcnNumber, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part number, address and part description with the flag true.
	 */
	@Override
	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartLike(String partNumber, String addressId, String partDescription, int startIndex, int maxRows) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByPartLike(partNumber, addressId, partDescription, true, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over part number and address with the flag true.
	 */
	@Override
	public int getManufacturerEngineeringChangesCountByPartLike(String partNumber, String addressId) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByPartLike(partNumber, addressId, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part key and status with the flag true.
	 */
	@Override
	public Collection<EngineeringChangeListResult> findManufacturerEngineeringChangeByPartPk(PartPK partPk, String status, int startIndex, int maxRows) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByPartPk(partPk, status, true, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count by part key with the flag true.
	 */
	@Override
	public int getManufacturerEngineeringChangesCountByPartPk(PartPK partPk) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByPartPk(partPk, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open changes for an address, with the flag true.
	 */
	@Override
	public Collection<EngineeringChangeListResult> findOpenManufacturerEngineeringChange(String addressId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findOpenEngineeringChange(addressId, true, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of open changes, flag true.
	 */
	@Override
	public int getOpenManufacturerEngineeringChangesCount() throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getOpenEngineeringChangesCount(true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Due changes for an address, with the flag true.
	 */
	@Override
	public Collection<EngineeringChangeListResult> findDueManufacturerEngineerningChange(String addressId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findDueEngineeringChange(addressId, true, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of due changes, flag true.
	 */
	@Override
	public int getDueManufacturerEngineeringChangesCount() throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getDueEngineeringChangesCount(true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through UpdateEcnExecuter, returning its VO.
	 */
	@Override
	public EngineeringChangeVO updateManufacturerEngineeringChange(EngineeringChangeVO manufacturerEngineeringChange) throws InvokeException {
		try {
			return (EngineeringChangeVO) new UpdateEcnExecuter(manufacturerEngineeringChange, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates the ECR number pattern and the paging window to ECRequestDao.
	 */
	@Override
	public Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByEcrNumberLike(String ecrNumber, String description, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findECRequestByEcrNumberLike(ecrNumber, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same ECR number pattern.
	 */
	@Override
	public int getManufacturerECRequestCountByEcrNumberLike(String ecRequestNumber) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRequestCountByEcrNumberLike(ecRequestNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes directly through the DAO.
	 */
	@Override
	public void deleteManufacturerEngineeringChange(EngineeringChangeVO manufacturerEngineeringChange) throws InvokeException {
		try {
			new EngineeringChangeDao(getBB2Account()).deleteEngineeringChange(manufacturerEngineeringChange);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * AddEcrExecuter gets the VO with true as its second argument.
	 */
	@Override
	public EngineeringChangeRequestVO addMECRequest(EngineeringChangeRequestVO manufacturerECRequest) throws InvokeException {
		try {
			return (EngineeringChangeRequestVO) new AddEcrExecuter(manufacturerECRequest, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload starting from a part key, also with true.
	 */
	@Override
	public EngineeringChangeRequestVO addMECRequest(PartPK partPk) throws InvokeException {
		try {
			return (EngineeringChangeRequestVO) new AddEcrExecuter(partPk, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single request by ECR number.
	 */
	@Override
	public EngineeringChangeRequestVO getMECRequest(String ecrNumber) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRequest(ecrNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates paging to findAllECRequests.
	 */
	@Override
	public Collection<EngineeringChangeRequestListResult> findAllManufacturerECRequests(String status, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findAllECRequests(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total through getAllECRequestsCount.
	 */
	@Override
	public int getAllManufacturerECRequestsCount() throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getAllECRequestsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part number and address id are followed by nulls for the DAO's six further filters, then the
	 * window.
	 */
	@Override
	public Collection<EngineeringChangeRequestListResult> findManufacturerECRequestByPartLike(String partNumber, String addressId, String partDescription, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findECRequestByPartLike(partNumber, addressId, null, null, null, null, null, null, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the same two values and six nulls.
	 */
	@Override
	public int getManufacturerECRequestsCountByPartLike(String partNumber, String addressId) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRequestsCountByPartLike(partNumber, addressId, null, null, null, null, null, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates to findOpenECRequest with the paging window.
	 */
	@Override
	public Collection<EngineeringChangeRequestListResult> findOpenManufacturerECRequest(String addressId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findOpenECRequest(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of open requests.
	 */
	@Override
	public int getOpenManufacturerECRequestsCount() throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getOpenECRequestsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates to findDueECRequest with the paging window.
	 */
	@Override
	public Collection<EngineeringChangeRequestListResult> findDueManufacturerECRequest(String addressId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findDueECRequest(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count of due requests.
	 */
	@Override
	public int getDueManufacturerECRequestsCount() throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getDueECRequestsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through UpdateEcrExecuter, returning its VO.
	 */
	@Override
	public EngineeringChangeRequestVO updateManufacturerECRequest(EngineeringChangeRequestVO manufacturerECRequest) throws InvokeException {
		try {
			return (EngineeringChangeRequestVO) new UpdateEcrExecuter(manufacturerECRequest, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the request through ECRequestDao.
	 */
	@Override
	public void deleteManufacturerECRequest(EngineeringChangeRequestVO manufacturerECRequest) throws InvokeException {
		try {
			new ECRequestDao(getBB2Account()).deleteECRequest(manufacturerECRequest);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Equipment is created through an executer, and its VO is returned.
	 */
	@Override
	public EquipmentVO addEquipment(EquipmentVO equipment) throws InvokeException {
		try {
			return (EquipmentVO) new AddEquipmentExecuter(equipment, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer, returning its VO.
	 */
	@Override
	public EquipmentVO updateEquipment(EquipmentVO equipment) throws InvokeException {
		try {
			return (EquipmentVO) new UpdateEquipmentExecuter(equipment, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Maintenance items are added through an executer.
	 */
	@Override
	public MaintenanceItemVO addMaintenanceItem(MaintenanceItemVO maintenanceItem) throws InvokeException {
		try {
			return (MaintenanceItemVO) new AddMaintenanceItemExecuter(maintenanceItem, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer, returning its VO.
	 */
	@Override
	public MaintenanceItemVO updateMaintenanceItem(MaintenanceItemVO maintenanceItem) throws InvokeException {
		try {
			return (MaintenanceItemVO) new UpdateMaintenanceItemExecuter(maintenanceItem, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete through an executer keyed by the item PK.
	 */
	@Override
	public void deleteMaintenanceItem(MaintenanceItemPK maintenanceItemPk) throws InvokeException {
		try {
			new DeleteMaintenanceItemExecuter(maintenanceItemPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Equipment by id from EquipmentDao.
	 */
	@Override
	public EquipmentVO getEquipmentById(String equipmentId) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getEquipmentById(equipmentId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered paged list; getAllEquipmentsCount gives its total.
	 */
	@Override
	public Collection<EquipmentListResult> findAllEquipments(int startIndex, int maxRows) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).findAllEquipments(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllEquipments.
	 */
	@Override
	public int getAllEquipmentsCount() throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getAllEquipmentsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Four filters, then the window; the count twin takes the same four.
	 */
	@Override
	public Collection<EquipmentListResult> findEquipmentsByEquipmentId(String equipmentId, String mfgDesc, String manufacturerId, String workCenterId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).findEquipmentsByEquipmentId(equipmentId, mfgDesc, manufacturerId, workCenterId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findEquipmentsByEquipmentId with the same filters.
	 */
	@Override
	public int getEquipmentByEquipmentIdCount(String equipmentId, String mfgDesc, String manufacturerId, String workCenterId) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getEquipmentByEquipmentIdCount(equipmentId, mfgDesc, manufacturerId, workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The hours value goes to the DAO as given.
	 */
	@Override
	public Collection<EquipmentListResult> findEquipmentsByHours(int hours, int startIndex, int maxRows) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).findEquipmentsByHours(hours, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findEquipmentsByHours for the same hours value.
	 */
	@Override
	public int getEquipmentByHours(int hours) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getEquipmentByHours(hours);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged equipment for one work center.
	 */
	@Override
	public Collection<EquipmentListResult> findEquipmentByWorkCenterId(String workCenterId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).findEquipmentByWorkCenterId(workCenterId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findEquipmentByWorkCenterId.
	 */
	@Override
	public int getEquipmentByWorkCenterIdCount(String workCenterId) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getEquipmentByWorkCenterIdCount(workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * New purchase order for an employee, built by the executer.
	 */
	@Override
	public PurchaseOrderVO addPurchaseOrder(String employeeId) throws InvokeException {
		try {
			return (PurchaseOrderVO) new AddMPurchaseOrderExecuter(employeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer builds a purchase order from the given RFQ number.
	 */
	@Override
	public PurchaseOrderVO addPurchaseOrderFromRequestForQuote(String rfqNumber) throws InvokeException {
		try {
			return (PurchaseOrderVO) new AddMPurchaseOrderFromMRequestForQuoteExecuter(rfqNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a collection of strings from the executer for the work-instruction-sequence agent.
	 */
	@Override
	public Collection<String> addPurchaseOrderFromWISeq(POForWISeqAgent agent) throws InvokeException {
		try {
			return (Collection<String>) new AddPurchaseOrderForWISeqExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the String result of UpdatePurchaseOrderExecuter.
	 */
	@Override
	public String updatePurchaseOrder(PurchaseOrderVO purchaseOrderVO) throws InvokeException {
		try {
			return (String) new UpdatePurchaseOrderExecuter(purchaseOrderVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * VO overload of the approval.
	 */
	@Override
	public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO purchaseOrderVO) throws InvokeException {
		try {
			return (PurchaseOrderVO) new ApprovePurchaseOrderExecuter(purchaseOrderVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Id overload, using the same executer class with a string id.
	 */
	@Override
	public PurchaseOrderVO approvePurchaseOrder(String purchaseOrderId) throws InvokeException {
		try {
			return (PurchaseOrderVO) new ApprovePurchaseOrderExecuter(purchaseOrderId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes directly through PurchaseOrderDao.
	 */
	@Override
	public void deletePurchaseOrder(PurchaseOrderVO purchaseOrder) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrder(purchaseOrder);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by order id.
	 */
	@Override
	public boolean isPurchaseOrderExistent(String purchaseOrderId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderExistent(purchaseOrderId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Status string as the DAO reports it.
	 */
	@Override
	public String getPurchaseOrderStatus(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderStatus(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered paged orders; getAllPurchaseOrdersCount gives the total.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findAllPurchaseOrders(int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrders(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged boilerplate entries.
	 */
	@Override
	public Collection<PurchaseOrderBoilerplateVO> findAllPurchaseOrderBP(int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderBP(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Status comes from VgDao, not PurchaseOrderDao.
	 */
	@Override
	public String getPoMessageStatus(String poNumber) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getPoMessageStatus(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Checks the order against the current account's user name, so the answer is per user.
	 */
	@Override
	public boolean isPurchaseOrderInMyPrintList(String poNumber) throws InvokeException {
		try {
			return new MyPrintListDao(getBB2Account()).isOrderInMyPrintList(poNumber, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Return-to-vendor shipper rows for a PO number, through RtvDao.
	 */
	@Override
	public Collection<RtvShipperItemListResult> getRtvShipperByPoNumber(String poNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getRtvShipperByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllPurchaseOrders.
	 */
	@Override
	public int getAllPurchaseOrdersCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrdersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Order VO by PO number.
	 */
	@Override
	public PurchaseOrderVO getPurchaseOrderByPoNumber(String purchaseOrderId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderByPoNumber(purchaseOrderId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the getter name, this runs ApprovalOrderApprovalExecuter with the Long id and true,
	 * and returns its result cast to PurchaseOrderVO.
	 */
	@Override
	public PurchaseOrderVO getPurchaseOrderWithOrderApplyByID(Long purchaseOrderId) throws InvokeException {
		try {
			return (PurchaseOrderVO) new ApprovalOrderApprovalExecuter(purchaseOrderId, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged order items; the count twin follows.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findAllPurchaseOrderItems(int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderItems(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllPurchaseOrderItems.
	 */
	@Override
	public int getAllPurchaseOrderItemsCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderItemsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes an empty string as the order id, the same value the count below uses, so the list and
	 * total match.
	 */
	@Override
	public Collection<PurchaseOrderCheckListResult> findAllPurchaseOrderCheckListResults(int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderCheckListResults("", startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the same empty-string id.
	 */
	@Override
	public int getAllPurchaseOrderCheckListResultsCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderCheckListResultsCount("");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Checklist rows for one order id.
	 */
	@Override
	public Collection<PurchaseOrderCheckListResult> findPurchaseOrderCheckListResults(String purchaseOrderId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderCheckListResults(purchaseOrderId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findPurchaseOrderCheckListResults.
	 */
	@Override
	public int getPurchaseOrderCheckListResultsCount(String purchaseOrderId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderCheckListResultsCount(purchaseOrderId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged items for a part key.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartPk(PartPK partPk, int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByPartPk(partPk, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findPurchaseOrderItemsByPartPk.
	 */
	@Override
	public int getPurchaseOrderItemCountByPartPk(PartPK partPk) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item initialisation for a tool comes from ToolDao, not PurchaseOrderDao.
	 */
	@Override
	public PurchaseOrderItemVO initPurchaseOrderItemForTool(String poNumber, String addressId, PartPK partPk, BigDecimal quantity) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).initPurchaseOrderItemForTool(poNumber, addressId, partPk, quantity);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part number and description patterns with the window.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemsByPartNumberLike(String partNumber, String partDescription, int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByPartNumberLike(partNumber, partDescription, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same two patterns.
	 */
	@Override
	public int getPurchaseOrderItemCountByPartNumberLike(String partNumber, String partDescription) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByPartNumberLike(partNumber, partDescription);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged orders matching the PO number.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumber, int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderByPoNumber(poNumber, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findPurchaseOrderByPoNumber.
	 */
	@Override
	public int getPurchaseOrderCountByPoNumber(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderCountByPoNumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Fifteen filters, then a fixed false, go to the DAO; the finder below passes the same false,
	 * so the count matches its rows.
	 */
	@Override
	public int getPurchaseOrderItemCountByDate(String poNumber, Date startDate, Date endDate, String partNumber, String lastLevel, String status, String buyer, String addressId, String poDescription, String workCenterId, String woNumber, String pxRef, String fax, String email, String phone) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByDate(poNumber, startDate, endDate, partNumber, lastLevel, status, buyer, addressId, poDescription, workCenterId, woNumber, pxRef, fax, email, phone, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same fifteen filters and fixed false as the count, then the window.
	 */
	@Override
	public Collection<PurchaseOrderItemListResult> findPurchaseOrderItemByDate(String poNumber, Date startDate, Date endDate, String partNumber, String lastLevel, String status, String buyer, String addressId, String poDescription, String workCenterId, String woNumber, String pxRef, String fax, String email, String phone, int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemByDate(poNumber, startDate, endDate, partNumber, lastLevel, status, buyer, addressId, poDescription, workCenterId, woNumber, pxRef, fax, email, phone, false, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged open order items.
	 */
	@Override
	public Collection<PurchaseOrderOpenDueListResult> findOpenPurchaseOrderItems(int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderItems(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findOpenPurchaseOrderItems.
	 */
	@Override
	public int getOpenPurchaseOrderItemCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderItemCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All items of an order, unpaged.
	 */
	@Override
	public Collection<PurchaseOrderItemVO> findPurchaseOrderItemsByPoNumber(String purchaseOrderId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderItemsByPoNumber(purchaseOrderId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item count for one order.
	 */
	@Override
	public int getPurchaseOrderItemCountByPoNumber(String purchaseOrderId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderItemCountByPoNumber(purchaseOrderId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by item key.
	 */
	@Override
	public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK purchaseOrderItemPk) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderItemExistent(purchaseOrderItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the item directly through the DAO and returns the DAO's VO.
	 */
	@Override
	public PurchaseOrderItemVO addPurchaseOrderItem(PurchaseOrderItemVO purchaseOrderItemVO) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).addPurchaseOrderItem(purchaseOrderItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item update through the DAO.
	 */
	@Override
	public void updatePurchaseOrderItem(PurchaseOrderItemVO purchaseOrderItemVO) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).updatePurchaseOrderItem(purchaseOrderItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single item delete.
	 */
	@Override
	public void deletePurchaseOrderItem(PurchaseOrderItemVO purchaseOrderItemVO) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderItem(purchaseOrderItemVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes every item of the given order id.
	 */
	@Override
	public void deletePurchaseOrderItems(String purchaseOrderId) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderItems(purchaseOrderId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets the first reference document on one item.
	 */
	@Override
	public void setPurchaseOrderItemReferenceDocOne(PurchaseOrderItemPK purchaseOrderItemPk, String docOneId) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).setPurchaseOrderItemReferenceDocOne(purchaseOrderItemPk, docOneId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets the second reference document on one item.
	 */
	@Override
	public void setPurchaseOrderItemReferenceDocTwo(PurchaseOrderItemPK purchaseOrderItemPk, String docTwoId) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).setPurchaseOrderItemReferenceDocTwo(purchaseOrderItemPk, docTwoId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Clears by reference document id rather than by item key.
	 */
	@Override
	public void clearPurchaseOrderItemReferenceDocOne(String referenceDocOneId) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearPurchaseOrderItemReferenceDocOne(referenceDocOneId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Clears the second reference by its document id.
	 */
	@Override
	public void clearPurchaseOrderItemReferenceDocTwo(String referenceDocTwoId) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearPurchaseOrderItemReferenceDocTwo(referenceDocTwoId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Clears the first references on one item key.
	 */
	@Override
	public void clearAllReferenceDocOnesToPurchaseOrderItem(PurchaseOrderItemPK purchaseOrderItemPk) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearAllReferenceDocOnesToPurchaseOrderItem(purchaseOrderItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Clears the second references on one item key.
	 */
	@Override
	public void clearAllReferenceDocTwoesToPurchaseOrderItem(PurchaseOrderItemPK purchaseOrderItemPk) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearAllReferenceDocTwoesToPurchaseOrderItem(purchaseOrderItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged past-due order items.
	 */
	@Override
	public Collection<PurchaseOrderOpenDueListResult> findPastDuePurchaseOrderItems(int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPastDuePurchaseOrderItems(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findPastDuePurchaseOrderItems.
	 */
	@Override
	public int getPastDuePurchaseOrderItemCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPastDuePurchaseOrderItemCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged orders for an address id.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findAllPurchaseOrderByAddressId(String addressId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderByAddressId(addressId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findAllPurchaseOrderByAddressId.
	 */
	@Override
	public int getAllPurchaseOrderCountByAddressId(String addressId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged open orders for an address id.
	 */
	@Override
	public Collection<PurchaseOrderListResult> findOpenPurchaseOrderByAddressId(String addressId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findOpenPurchaseOrderByAddressId(addressId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findOpenPurchaseOrderByAddressId.
	 */
	@Override
	public int getOpenPurchaseOrderCountByAddressId(String addressId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getOpenPurchaseOrderCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval entry for an employee, created by an executer.
	 */
	@Override
	public PurchaseOrderApprovalVO addPurchaseOrderApproval(String employeeId) throws InvokeException {
		try {
			return (PurchaseOrderApprovalVO) new AddMPurchaseOrderApprovalExecuter(employeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer, returning its VO.
	 */
	@Override
	public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO purchaseOrderApprovalVO) throws InvokeException {
		try {
			return (PurchaseOrderApprovalVO) new UpdateMPurchaseOrderApprovalExecuter(purchaseOrderApprovalVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval entries are deleted directly through the DAO.
	 */
	@Override
	public void deletePurchaseOrderApproval(String employeeId) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderApproval(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Maps the user number to the DAO's user-number lookup.
	 */
	@Override
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByUserNumber(String userNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderApprovalByBizBoxUserNumber(userNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval entry by employee id.
	 */
	@Override
	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderApprovalByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by employee id.
	 */
	@Override
	public boolean isPurchaseOrderApprovalExistent(String employeeId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderApprovalExistent(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged approval entries.
	 */
	@Override
	public Collection<PurchaseOrderApprovalVO> findAllPurchaseOrderApprovals(int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findAllPurchaseOrderApprovals(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllPurchaseOrderApprovals.
	 */
	@Override
	public int getAllPurchaseOrderApprovalsCount() throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getAllPurchaseOrderApprovalsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * New RFQ for an employee, built by the executer.
	 */
	@Override
	public RequestForQuoteVO addRequestForQuote(String employeeId) throws InvokeException {
		try {
			return (RequestForQuoteVO) new AddMRequestForQuoteExecuter(employeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer, returning its VO.
	 */
	@Override
	public RequestForQuoteVO updateRequestForQuote(RequestForQuoteVO requestForQuoteVO) throws InvokeException {
		try {
			return (RequestForQuoteVO) new UpdateMRequestForQuoteExecuter(requestForQuoteVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * VO overload of the approval.
	 */
	@Override
	public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO requestForQuoteVO) throws InvokeException {
		try {
			return (RequestForQuoteVO) new ApproveMRequestForQuoteExecuter(requestForQuoteVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * String overload, using the same executer class.
	 */
	@Override
	public RequestForQuoteVO approveRequestForQuote(String rfqNumber) throws InvokeException {
		try {
			return (RequestForQuoteVO) new ApproveMRequestForQuoteExecuter(rfqNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the RFQ through RfqDao.
	 */
	@Override
	public void deleteRequestForQuote(RequestForQuoteVO requestForQuote) throws InvokeException {
		try {
			new RfqDao(getBB2Account()).deleteRequestForQuote(requestForQuote);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by RFQ id.
	 */
	@Override
	public boolean isRequestForQuoteExistent(String requestForQuoteId) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).isRequestForQuoteExistent(requestForQuoteId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Status string as the DAO reports it.
	 */
	@Override
	public String getRequestForQuoteStatus(String rfqNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteStatus(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Boolean open test, separate from reading the status string.
	 */
	@Override
	public boolean isRequestForQuoteOPEN(String rfqNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).isRequestForQuoteOPEN(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload with the POAlreadyCreated flag forwarded ahead of the window.
	 */
	@Override
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String rfqNumber, String lastLevel, String status, boolean POAlreadyCreated, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(rfqNumber, lastLevel, status, POAlreadyCreated, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the same four filters, the flag included.
	 */
	@Override
	public int getRequestForQuoteItemListResultsCount(String rfqNumber, String lastLevel, String status, boolean POAlreadyCreated) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(rfqNumber, lastLevel, status, POAlreadyCreated);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload without the flag.
	 */
	@Override
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResults(String rfqNumber, String lastLevel, String status, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteItemListResults(rfqNumber, lastLevel, status, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same three filters.
	 */
	@Override
	public int getRequestForQuoteItemListResultsCount(String rfqNumber, String lastLevel, String status) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCount(rfqNumber, lastLevel, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part number and description patterns.
	 */
	@Override
	public Collection<RequestForQuoteItemListResult> findRequestForQuoteItemListResultsByPartNumberLike(String partNumber, String partDescription, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteItemListResultsByPartNumberLike(partNumber, partDescription, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same two patterns.
	 */
	@Override
	public int getRequestForQuoteItemListResultsCountByPartNumberLike(String partNumber, String partDescription) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteItemListResultsCountByPartNumberLike(partNumber, partDescription);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged open RFQ items.
	 */
	@Override
	public Collection<RequestForQuoteItemListResult> findOpenRequestForQuoteItemListResults(int startIndex, int maxRows) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findOpenRequestForQuoteItemListResults(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findOpenRequestForQuoteItemListResults.
	 */
	@Override
	public int getOpenRequestForQuoteItemListResultsCount() throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getOpenRequestForQuoteItemListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged due RFQ items.
	 */
	@Override
	public Collection<RequestForQuoteItemListResult> findDueRequestForQuoteItemListResults(int start, int noPerPage) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findDueRequestForQuoteItemListResults(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findDueRequestForQuoteItemListResults.
	 */
	@Override
	public int getDueRequestForQuoteItemListResultsCount() throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getDueRequestForQuoteItemListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RFQ number, part number, part key, quantity and description go in this order to the DAO,
	 * which builds the item.
	 */
	@Override
	public RequestForQuoteItemVO initRequestForQuoteItemForTool(String rfqNumber, String partNumber, PartPK partPk, BigDecimal quantity, String description) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).initRequestForQuoteItemForTool(rfqNumber, partNumber, partPk, quantity, description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * RFQ VO by number.
	 */
	@Override
	public RequestForQuoteVO getRequestForQuoteByRfqNumber(String rfqNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteByRfqNumber(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Three filters, then the window.
	 */
	@Override
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResults(String rfqNumberLike, String vendorId, String description, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteListResults(rfqNumberLike, vendorId, description, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same three filters.
	 */
	@Override
	public int getRequestForQuoteListResultsCount(String rfqNumberLike, String vendorId, String description) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCount(rfqNumberLike, vendorId, description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged by RFQ number pattern.
	 */
	@Override
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByRfqNumber(String rfqNumberLike, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteListResultsByRfqNumber(rfqNumberLike, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin by RFQ number pattern.
	 */
	@Override
	public int getRequestForQuoteListResultsCountByRfqNumber(String rfqNumberLike) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCountByRfqNumber(rfqNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged by vendor id.
	 */
	@Override
	public Collection<RequestForQuoteListResult> findRequestForQuoteListResultsByVendorId(String vendorId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRequestForQuoteListResultsByVendorId(vendorId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin by vendor id.
	 */
	@Override
	public int getRequestForQuoteListResultsCountByVendorId(String vendorId) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteListResultsCountByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload with the alreadyCreated flag.
	 */
	@Override
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String rtvNumber, String lastLevel, String status, boolean alreadyCreated, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(rtvNumber, lastLevel, status, alreadyCreated, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the same four filters.
	 */
	@Override
	public int getReturnToVendorItemListResultsCount(String rtvNumber, String lastLevel, String status, boolean alreadyCreated) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(rtvNumber, lastLevel, status, alreadyCreated);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload without the flag.
	 */
	@Override
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResults(String rtvNumber, String lastLevel, String status, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorItemListResults(rtvNumber, lastLevel, status, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the three filters.
	 */
	@Override
	public int getReturnToVendorItemListResultsCount(String rtvNumber, String lastLevel, String status) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCount(rtvNumber, lastLevel, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part number and description patterns.
	 */
	@Override
	public Collection<ReturnToVendorItemListResult> findReturnToVendorItemListResultsByPartNumberLike(String partNumberLike, String partDescription, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorItemListResultsByPartNumberLike(partNumberLike, partDescription, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same two patterns.
	 */
	@Override
	public int getReturnToVendorItemListResultsCountByPartNumberLike(String partNumberLike, String partDescription) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorItemListResultsCountByPartNumberLike(partNumberLike, partDescription);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged open return items.
	 */
	@Override
	public Collection<ReturnToVendorItemListResult> findOpenReturnToVendorItemListResults(int startIndex, int maxRows) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findOpenReturnToVendorItemListResults(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findOpenReturnToVendorItemListResults.
	 */
	@Override
	public int getOpenReturnToVendorItemListResultsCount() throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getOpenReturnToVendorItemListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged due return items.
	 */
	@Override
	public Collection<ReturnToVendorItemListResult> findDueReturnToVendorItemListResults(int start, int noPerPage) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findDueReturnToVendorItemListResults(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findDueReturnToVendorItemListResults.
	 */
	@Override
	public int getDueReturnToVendorItemListResultsCount() throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getDueReturnToVendorItemListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Empty-string id, matched by getAllRfqCheckListResultsCount.
	 */
	@Override
	public Collection<RequestForQuoteCheckListResult> findAllRfqCheckListResults(int startIndex, int maxRows) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRfqCheckListResults("", startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the same empty-string id.
	 */
	@Override
	public int getAllRfqCheckListResultsCount() throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRfqCheckListResultsCount("");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Checklist rows for one RFQ id.
	 */
	@Override
	public Collection<RequestForQuoteCheckListResult> findRfqCheckListResults(String requestForQuoteId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).findRfqCheckListResults(requestForQuoteId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findRfqCheckListResults.
	 */
	@Override
	public int getRfqCheckListResultsCount(String requestForQuoteId) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRfqCheckListResultsCount(requestForQuoteId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Three filters, then the window.
	 */
	@Override
	public Collection<ReturnToVendorListResult> findReturnToVendorListResults(String rtvNumberLike, String vendorId, String description, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorListResults(rtvNumberLike, vendorId, description, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same three filters.
	 */
	@Override
	public int getReturnToVendorListResultsCount(String rtvNumberLike, String vendorId, String description) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorListResultsCount(rtvNumberLike, vendorId, description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged by return number.
	 */
	@Override
	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByRtvNumber(String returnToVendorId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorListResultsByRtvNumber(returnToVendorId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin by return number.
	 */
	@Override
	public int getReturnToVendorListResultsCountByRtvNumber(String returnToVendorId) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorListResultsCountByRtvNumber(returnToVendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged by vendor id.
	 */
	@Override
	public Collection<ReturnToVendorListResult> findReturnToVendorListResultsByVendorId(String vendorId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findReturnToVendorListResultsByVendorId(vendorId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin by vendor id.
	 */
	@Override
	public int getReturnToVendorListResultsCountByVendorId(String vendorId) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorListResultsCountByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Empty-string id, matched by the count below.
	 */
	@Override
	public Collection<ReturnToVendorCheckListResult> findAllRtvCheckListResults(int startIndex, int maxRows) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findRtvCheckListResults("", startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count with the same empty-string id.
	 */
	@Override
	public int getAllRtvCheckListResultsCount() throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getRtvCheckListResultsCount("");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Checklist rows for one return id.
	 */
	@Override
	public Collection<ReturnToVendorCheckListResult> findRtvCheckListResults(String returnToVendorId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).findRtvCheckListResults(returnToVendorId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findRtvCheckListResults.
	 */
	@Override
	public int getRtvCheckListResultsCount(String returnToVendorId) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getRtvCheckListResultsCount(returnToVendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * New return for a vendor, built by the executer.
	 */
	@Override
	public ReturnToVendorVO addReturnToVendor(String vendorId) throws InvokeException {
		try {
			return (ReturnToVendorVO) new AddMReturnToVendorExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer, returning its VO.
	 */
	@Override
	public ReturnToVendorVO updateReturnToVendor(ReturnToVendorVO returnToVendorVO) throws InvokeException {
		try {
			return (ReturnToVendorVO) new UpdateMReturnToVendorExecuter(returnToVendorVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * VO overload of the approval.
	 */
	@Override
	public ReturnToVendorVO approveReturnToVendor(ReturnToVendorVO returnToVendorVO) throws InvokeException {
		try {
			return (ReturnToVendorVO) new ApproveMReturnToVendorExecuter(returnToVendorVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * String overload, using the same executer class.
	 */
	@Override
	public ReturnToVendorVO approveReturnToVendor(String rtvNumber) throws InvokeException {
		try {
			return (ReturnToVendorVO) new ApproveMReturnToVendorExecuter(rtvNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the return through RtvDao.
	 */
	@Override
	public void deleteReturnToVendor(ReturnToVendorVO returnToVendor) throws InvokeException {
		try {
			new RtvDao(getBB2Account()).deleteReturnToVendor(returnToVendor);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by return id.
	 */
	@Override
	public boolean isReturnToVendorExistent(String returnToVendorId) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).isReturnToVendorExistent(returnToVendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Status string as the DAO reports it.
	 */
	@Override
	public String getReturnToVendorStatus(String returnToVendorId) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorStatus(returnToVendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Return VO by number.
	 */
	@Override
	public ReturnToVendorVO getReturnToVendorByRtvNumber(String rtvNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorByRtvNumber(rtvNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds a return item for a part.
	 */
	@Override
	public ReturnToVendorItemVO initReturnToVendorItemForPart(String rtvNumber, String vendorId, PartPK partPk, BigDecimal quantity) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).initReturnToVendorItemForPart(rtvNumber, vendorId, partPk, quantity);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Tool variant of the return item builder.
	 */
	@Override
	public ReturnToVendorItemVO initReturnToVendorItemForTool(String rtvNumber, String vendorId, PartPK partPk, BigDecimal quantity) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).initReturnToVendorItemForTool(rtvNumber, vendorId, partPk, quantity);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * MRP result for a part, from WareHouseInventoryDao.
	 */
	@Override
	public BB2PartMrpResult getMrpResult(BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getMrpResult(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * No-argument work sheet creation through the executer.
	 */
	@Override
	public PurchaseWorkSheetVO addPurchaseWorkSheet() throws InvokeException {
		try {
			return (PurchaseWorkSheetVO) new AddMPurchaseWorkSheetExecuter(getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload seeding the executer with a given VO.
	 */
	@Override
	public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO purchaseWorkSheetVO) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO) new AddMPurchaseWorkSheetExecuter(purchaseWorkSheetVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer, returning its VO.
	 */
	@Override
	public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO purchaseWorkSheetVO) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO) new UpdateMPurchaseWorkSheetExecuter(purchaseWorkSheetVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes directly through the DAO.
	 */
	@Override
	public void deletePurchaseWorkSheet(PurchaseWorkSheetVO purchaseWorkSheetVO) throws InvokeException {
		try {
			new PurchaseWorkSheetDao(getBB2Account()).deletePurchaseWorkSheet(purchaseWorkSheetVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by work sheet key.
	 */
	@Override
	public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK purchaseWorkSheetPk) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).isPurchaseWorkSheetExistent(purchaseWorkSheetPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Work sheet by key.
	 */
	@Override
	public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK purchaseWorkSheetPK) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetByPk(purchaseWorkSheetPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Turns the work sheet into purchase orders and returns their list rows.
	 */
	@Override
	public Collection<PurchaseOrderListResult> makePurchaseOrders(PurchaseWorkSheetVO purchaseWorkSheetVO) throws InvokeException {
		try {
			return (Collection<PurchaseOrderListResult>) new MakeMPurchaseOrderFromMWorkSheetExecuter(purchaseWorkSheetVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Turns the work sheet into RFQs and returns their list rows.
	 */
	@Override
	public Collection<RequestForQuoteListResult> makeRequestForQuotes(PurchaseWorkSheetVO purchaseWorkSheetVO) throws InvokeException {
		try {
			return (Collection<RequestForQuoteListResult>) new MakeMRequestForQuoteFromMWorkSheetExecuter(purchaseWorkSheetVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged work sheets; the count twin follows.
	 */
	@Override
	public Collection<PurchaseWorkSheetVO> findAllPurchaseWorkSheet(int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findAllPurchaseWorkSheet(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllPurchaseWorkSheet.
	 */
	@Override
	public int getAllPurchaseWorkSheetCount() throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getAllPurchaseWorkSheetCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Uses the current account's employee id, so each user sees their own sheets.
	 */
	@Override
	public Collection<PurchaseWorkSheetVO> findMyPurchaseWorkSheet(int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByEmployeeId(getBB2Account().getEmployeeId(), startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the current account's employee id.
	 */
	@Override
	public int getMyPurchaseWorkSheetByCount() throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetCountByEmployeeId(getBB2Account().getEmployeeId());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Employee id, the myWorkSheetOnly flag and the window, forwarded in order.
	 */
	@Override
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeId(String employeeId, boolean myWorkSheetOnly, int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByEmployeeId(employeeId, myWorkSheetOnly, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count by employee id.
	 */
	@Override
	public int getPurchaseWorkSheetByCountByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetCountByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged by employee email pattern.
	 */
	@Override
	public Collection<PurchaseWorkSheetVO> findPurchaseWorkSheetByEmployeeEmailLike(String email, int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).findPurchaseWorkSheetByEmployeeEmailLike(email, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin by email pattern.
	 */
	@Override
	public int getPurchaseWorkSheetCountByEmployeeEmailLike(String email) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetCountByEmployeeEmailLike(email);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds a tool work-sheet item from ToolDao using the MRP net requirement.
	 */
	@Override
	public PurchaseWorkSheetItemWithRelatedInfoResult initPurchaseWorkSheetItemForTool(PurchaseWorkSheetPK purchaseWorkSheetPk, String vendorId, PartPK partPk, BigDecimal mrpNetRequirement) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).initPurchaseWorkSheetItemForTool(purchaseWorkSheetPk, vendorId, partPk, mrpNetRequirement);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged job process sheets by a lookup string.
	 */
	@Override
	public Collection<JobProcessSheetListResult> findJobProcessSheetListResultsByLookup(String lookup, int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findJobProcessSheetListResultsByLookup(lookup, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin by the lookup string.
	 */
	@Override
	public int getJobProcessSheetListResultsCountByLookup(String lookup) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getJobProcessSheetListResultsCountByLookup(lookup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged sheets by part number pattern.
	 */
	@Override
	public Collection<JobProcessSheetListResult> findJobProcessSheetListResults(String partNumberLike, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findJobProcessSheetListResults(partNumberLike, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin by the part number pattern.
	 */
	@Override
	public int getJobProcessSheetListResultsCount(String partNumberLike) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getJobProcessSheetListResultsCount(partNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sheet result from WorkInstructionDao, taking the add-new flag and the default set id.
	 */
	@Override
	public JobProcessSheetResult getJobProcessSheetResult(PartPK partPk, boolean isAddNewWi, String defaultWiSetId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getJobProcessSheetResult(partPk, isAddNewWi, defaultWiSetId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Summary for a part and its instruction set.
	 */
	@Override
	public WorkInstructionSummaryResult getWorkInstructionSummaryResult(BB2Part part, String wiSetId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionSummaryResult(part, wiSetId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Five filters, then the window.
	 */
	@Override
	public Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults(String partNumber, String defaultWiSetId, String author, String status, String workCenterId, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionSeqAuditListResults(partNumber, defaultWiSetId, author, status, workCenterId, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same five filters.
	 */
	@Override
	public int getWorkInstructionSeqAuditListResultsCount(String partNumber, String wiSetId, String author, String status, String workCenterId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionSeqAuditListResultsCount(partNumber, wiSetId, author, status, workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered audit overload.
	 */
	@Override
	public Collection<WorkInstructionSeqAuditListResult> findWorkInstructionSeqAuditListResults(int start, int noPerPage) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionSeqAuditListResults(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of the unfiltered audit overload.
	 */
	@Override
	public int getWorkInstructionSeqAuditListResultsCount() throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionSeqAuditListResultsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Run-time totals for the agent's selection.
	 */
	@Override
	public WorkCenterRunTimeTotalResult getWorkCenterRunTimeTotalResult(WorkCenterRunTimeAgent agent) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkCenterRunTimeTotalResult(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged run-time rows for the same agent.
	 */
	@Override
	public Collection<WorkCenterRunTimeListResult> findWorkCenterRunTimeListResults(WorkCenterRunTimeAgent agent, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkCenterRunTimeListResults(agent, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findWorkCenterRunTimeListResults.
	 */
	@Override
	public int getWorkCenterRunTimeListResultsCount(WorkCenterRunTimeAgent agent) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkCenterRunTimeListResultsCount(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Work-order item load rows from WCLoadDao.
	 */
	@Override
	public Collection<WorkOrderItemWCLoadResult> getWorkOrderItemWCLoadResults(WorkCenterAgent agent) throws InvokeException {
		try {
			return new WCLoadDao(getBB2Account()).getWorkOrderItemWCLoadResults(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the calendar entry directly through WorkCalendarDao.
	 */
	@Override
	public WorkCalendarVO addWorkCalendar(WorkCalendarVO workCalendarVO) throws InvokeException {
		try {
			return new WorkCalendarDao(getBB2Account()).addWorkCalendar(workCalendarVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates go through an executer, unlike the add and the deletes.
	 */
	@Override
	public WorkCalendarVO updateWorkCalendar(WorkCalendarVO workCalendarVO) throws InvokeException {
		try {
			return (WorkCalendarVO) new UpdateWorkCalendarExecuter(workCalendarVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single calendar delete through the DAO.
	 */
	@Override
	public void deleteWorkCalendar(WorkCalendarVO workCalendarVO) throws InvokeException {
		try {
			new WorkCalendarDao(getBB2Account()).deleteWorkCalendar(workCalendarVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes the set of calendar ids in one DAO call.
	 */
	@Override
	public void deleteCertainWorkCalendar(Set<Long> workCalendarIDs) throws InvokeException {
		try {
			new WorkCalendarDao(getBB2Account()).deleteCertainWorkCalendar(workCalendarIDs);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calendar entry by id.
	 */
	@Override
	public WorkCalendarVO getWorkCalendarByPK(Long workCalendarId) throws InvokeException {
		try {
			return new WorkCalendarDao(getBB2Account()).getWorkCalendarByPK(workCalendarId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The int isWork filter goes to the DAO as given.
	 */
	@Override
	public Collection<WorkCalendarVO> findAllWorkCalendar(Date startDate, Date endDate, int isWork, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new WorkCalendarDao(getBB2Account()).findAllWorkCalendar(startDate, endDate, isWork, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same dates and isWork.
	 */
	@Override
	public int getAllWorkCalendar(Date startDate, Date endDate, int isWork) throws InvokeException {
		try {
			return new WorkCalendarDao(getBB2Account()).getAllWorkCalendar(startDate, endDate, isWork);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by calendar id.
	 */
	@Override
	public boolean isWorkCalendarExist(Long workCalendarId) throws InvokeException {
		try {
			return new WorkCalendarDao(getBB2Account()).isWorkCalendarExist(workCalendarId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the type directly through OperatingInstructionDao.
	 */
	@Override
	public OperatingInstructionsTypeVO addOperatingInstructionsType(OperatingInstructionsTypeVO vo) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).addOperatingInstructionsType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Type update through the DAO.
	 */
	@Override
	public void updateOperatingInstructionsType(OperatingInstructionsTypeVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).updateOperatingInstructionsType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Type by its int id.
	 */
	@Override
	public OperatingInstructionsTypeVO getOperatingInstructionsType(int typeId) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsType(typeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by type id.
	 */
	@Override
	public boolean isOperatingInstructionsTypeExist(int typeId) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).isOperatingInstructionsTypeExist(typeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Type delete by id.
	 */
	@Override
	public void deleteOperatingInstructionsType(int typeId) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).deleteOperatingInstructionsType(typeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged type list.
	 */
	@Override
	public Collection<OperatingInstructionsTypeVO> findAllOperatingInstructionsType(int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findAllOperatingInstructionsType(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findAllOperatingInstructionsType.
	 */
	@Override
	public int getAllOperatingInstructionsTypeCount() throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getAllOperatingInstructionsTypeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the manual through the DAO.
	 */
	@Override
	public OperatingInstructionsManualVO addOperatingInstructionsManual(OperatingInstructionsManualVO vo) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).addOperatingInstructionsManual(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Manual update.
	 */
	@Override
	public void updateOperatingInstructionsManual(OperatingInstructionsManualVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).updateOperatingInstructionsManual(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Manual by its int id.
	 */
	@Override
	public OperatingInstructionsManualVO getOperatingInstructionsManual(int manualId) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsManual(manualId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by manual id.
	 */
	@Override
	public boolean isOperatingInstructionsManualExist(int manualId) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).isOperatingInstructionsManualExist(manualId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Manual delete by id.
	 */
	@Override
	public void deleteOperatingInstructionsManual(int manualId) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).deleteOperatingInstructionsManual(manualId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged manual list.
	 */
	@Override
	public Collection<OperatingInstructionsManualVO> findAllOperatingInstructionsManual(int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findAllOperatingInstructionsManual(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findAllOperatingInstructionsManual.
	 */
	@Override
	public int getAllOperatingInstructionsManualCount() throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getAllOperatingInstructionsManualCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the output file type.
	 */
	@Override
	public OperatingOutputFileTypeVO addOperatingOutputFileType(OperatingOutputFileTypeVO vo) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).addOperatingOutputFileType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Output file type update.
	 */
	@Override
	public void updateOperatingOutputFileType(OperatingOutputFileTypeVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).updateOperatingOutputFileType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Output file type by id.
	 */
	@Override
	public OperatingOutputFileTypeVO getOperatingOutputFileType(int typeId) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getOperatingOutputFileType(typeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by output file type id.
	 */
	@Override
	public boolean isOperatingOutputFileTypeExist(int typeId) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).isOperatingOutputFileTypeExist(typeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Output file type delete by id.
	 */
	@Override
	public void deleteOperatingOutputFileType(int typeId) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).deleteOperatingOutputFileType(typeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged output file types.
	 */
	@Override
	public Collection<OperatingOutputFileTypeVO> findAllOperatingOutputFileType(int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findAllOperatingOutputFileType(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findAllOperatingOutputFileType.
	 */
	@Override
	public int getAllOperatingOutputFileTypeCount() throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getAllOperatingOutputFileTypeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the inspection standard.
	 */
	@Override
	public OperatingInstructionsInspectStandardVO addOperatingInstructionsInspectStandard(OperatingInstructionsInspectStandardVO vo) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).addOperatingInstructionsInspectStandard(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Inspection standard update.
	 */
	@Override
	public void updateOperatingInstructionsInspectStandard(OperatingInstructionsInspectStandardVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).updateOperatingInstructionsInspectStandard(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Inspection standard by id.
	 */
	@Override
	public OperatingInstructionsInspectStandardVO getOperatingInstructionsInspectStandard(int standardId) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsInspectStandard(standardId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by standard id.
	 */
	@Override
	public boolean isOperatingInstructionsInspectStandardExist(int standardId) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).isOperatingInstructionsInspectStandardExist(standardId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Inspection standard delete by id.
	 */
	@Override
	public void deleteOperatingInstructionsInspectStandard(int standardId) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).deleteOperatingInstructionsInspectStandard(standardId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged inspection standards.
	 */
	@Override
	public Collection<OperatingInstructionsInspectStandardVO> findAllOperatingInstructionsInspectStandard(int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findAllOperatingInstructionsInspectStandard(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findAllOperatingInstructionsInspectStandard.
	 */
	@Override
	public int getAllOperatingInstructionsInspectStandardCount() throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getAllOperatingInstructionsInspectStandardCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the inspection method.
	 */
	@Override
	public InspectionReportInspectMethodVO addInspectionReportInspectMethod(InspectionReportInspectMethodVO vo) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).addInspectionReportInspectMethod(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Inspection method update.
	 */
	@Override
	public void updateInspectionReportInspectMethod(InspectionReportInspectMethodVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).updateInspectionReportInspectMethod(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Inspection method by id.
	 */
	@Override
	public InspectionReportInspectMethodVO getInspectionReportInspectMethod(int methodId) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getInspectionReportInspectMethod(methodId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by method id.
	 */
	@Override
	public boolean isInspectionReportInspectMethodExist(int methodId) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).isInspectionReportInspectMethodExist(methodId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Inspection method delete by id.
	 */
	@Override
	public void deleteInspectionReportInspectMethod(int methodId) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).deleteInspectionReportInspectMethod(methodId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged inspection methods.
	 */
	@Override
	public Collection<InspectionReportInspectMethodVO> findAllInspectionReportInspectMethod(int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findAllInspectionReportInspectMethod(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findAllInspectionReportInspectMethod.
	 */
	@Override
	public int getAllInspectionReportInspectMethodCount() throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getAllInspectionReportInspectMethodCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds the inspection item.
	 */
	@Override
	public InspectionItemVO addInspectionItem(InspectionItemVO vo) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).addInspectionItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Inspection item update.
	 */
	@Override
	public void updateInspectionItem(InspectionItemVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).updateInspectionItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Inspection item by key.
	 */
	@Override
	public InspectionItemVO getInspectionItem(InspectionItemPK pk) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getInspectionItem(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by item key.
	 */
	@Override
	public boolean isInspectionItemExist(InspectionItemPK pk) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).isInspectionItemExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Inspection item delete by key.
	 */
	@Override
	public void deleteInspectionItem(InspectionItemPK pk) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).deleteInspectionItem(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The argument order changes here: the DAO takes start and noPerPage first and the flag last.
	 */
	@Override
	public Collection<InspectionItemVO> findAllInspectionItem(int flag, int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findAllInspectionItem(start, noPerPage, flag);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the same flag.
	 */
	@Override
	public int getAllInspectionItemCount(int flag) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getAllInspectionItemCount(flag);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Report creation runs through an executer; the update below goes to the DAO.
	 */
	@Override
	public InspectionReportVO addInspectionReport(InspectionReportVO vo) throws InvokeException {
		try {
			return (InspectionReportVO) new AddInspectionReportExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Report update directly through the DAO.
	 */
	@Override
	public void updateInspectionReport(InspectionReportVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).updateInspectionReport(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Report by string id.
	 */
	@Override
	public InspectionReportVO getInspectionReport(String id) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getInspectionReport(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by report id.
	 */
	@Override
	public boolean isInspectionReportExist(String id) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).isInspectionReportExist(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged reports by ids and description.
	 */
	@Override
	public Collection<InspectionReportInfoVO> findInspectionReport(String ids, String description, int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findInspectionReport(ids, description, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same ids and description.
	 */
	@Override
	public int getInspectionReportCount(String ids, String description) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getInspectionReportCount(ids, description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creation runs through an executer, returning its VO.
	 */
	@Override
	public OperatingInstructionsVO addOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			return (OperatingInstructionsVO) new AddOperatingInstructionExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update directly through the DAO.
	 */
	@Override
	public void updateOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).updateOperatingInstructions(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Operating instructions by string id.
	 */
	@Override
	public OperatingInstructionsVO getOperatingInstructions(String id) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructions(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete by id through the DAO.
	 */
	@Override
	public void deleteOperatingInstructions(String id) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).deleteOperatingInstructions(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence test by id.
	 */
	@Override
	public boolean isOperatingInstructionsExist(String id) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).isOperatingInstructionsExist(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Nine string filters in this order, then the window.
	 */
	@Override
	public Collection<OperatingInstructionsVO> findOperatingInstructions(String id, String description, String typeId, String manualId, String standardId, String staffId, String reviewerId, String inspectorId, String status, int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructions(id, description, typeId, manualId, standardId, staffId, reviewerId, inspectorId, status, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same nine filters.
	 */
	@Override
	public int getOperatingInstructionsCount(String id, String description, String typeId, String manualId, String standardId, String staffId, String reviewerId, String inspectorId, String status) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsCount(id, description, typeId, manualId, standardId, staffId, reviewerId, inspectorId, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged instructions not yet approved.
	 */
	@Override
	public Collection<OperatingInstructionsVO> findNotApprovedOperatingInstructions(int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findNotApprovedOperatingInstructions(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findNotApprovedOperatingInstructions.
	 */
	@Override
	public int getNotApprovedOperatingInstructionsCount() throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getNotApprovedOperatingInstructionsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged open instructions.
	 */
	@Override
	public Collection<OperatingInstructionsVO> findOpenOperatingInstructions(int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findOpenOperatingInstructions(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findOpenOperatingInstructions.
	 */
	@Override
	public int getOpenOperatingInstructionsCount() throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getOpenOperatingInstructionsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged paused instructions.
	 */
	@Override
	public Collection<OperatingInstructionsVO> findPausedOperatingInstructions(int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findPausedOperatingInstructions(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findPausedOperatingInstructions.
	 */
	@Override
	public int getPausedOperatingInstructionsCount() throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getPausedOperatingInstructionsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged instructions awaiting inspection.
	 */
	@Override
	public Collection<OperatingInstructionsVO> findRequestInspectionOperatingInstructions(int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findRequestInspectionOperatingInstructions(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findRequestInspectionOperatingInstructions.
	 */
	@Override
	public int getRequestInspectionOperatingInstructionsCount() throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getRequestInspectionOperatingInstructionsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Status change to cancelled, directly through the DAO.
	 */
	@Override
	public void changeOperatingInstructionsStatusToCancel(OperatingInstructionsVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).changeOperatingInstructionsStatusToCancel(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged instructions the DAO treats as closable.
	 */
	@Override
	public Collection<OperatingInstructionsVO> findOperatingInstructionsCanClose(int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructionsCanClose(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count twin of findOperatingInstructionsCanClose.
	 */
	@Override
	public int getOperatingInstructionsCanCloseCount() throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsCanCloseCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval goes through an executer.
	 */
	@Override
	public void approveOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			new ApproveOperatingInstructionExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pause, continue and finish are plain DAO calls.
	 */
	@Override
	public void pauseOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).pauseOperatingInstructions(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Resumes the instructions through the DAO.
	 */
	@Override
	public void continueOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).continueOperatingInstructions(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Marks the instructions finished through the DAO.
	 */
	@Override
	public void finishOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).finishOperatingInstructions(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Undoing a finish needs an executer.
	 */
	@Override
	public void cancelFinishOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			new CancelFinishOperatingInstructionExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Inspection request through the DAO.
	 */
	@Override
	public void requestInspectionForOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).requestInspectionForOperatingInstructions(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Closing runs through an executer.
	 */
	@Override
	public void closeOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			new CloseOperatingInstructionExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reverses the inspector sign for an instruction and inspect item.
	 */
	@Override
	public void reverseRelatedInspectorSign(String id, String inspectItemId) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).reverseRelatedInspectorSign(id, inspectItemId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reverses the staff sign for an instruction and inspect item.
	 */
	@Override
	public void reverseStaffSign(String id, String inspectItemId) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).reverseStaffSign(id, inspectItemId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reverses the result sign for the instruction id.
	 */
	@Override
	public void reverseResultSign(String id) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).reverseResultSign(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Default-status update through WorkInstructionDao.
	 */
	@Override
	public void updateDefaultStatus(WorkInstructionVO workInstructionVO) throws InvokeException {
		try {
			new WorkInstructionDao(getBB2Account()).updateDefaultStatus(workInstructionVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Default set id for a part.
	 */
	@Override
	public String getDefaultWISetId(BB2Part part) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getDefaultWISetId(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Upload or update through the FTP executer, returning the document list.
	 */
	@Override
	public Collection<OnloanDocumentVO> uploadOrUpdateOnloanDoc(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			return (Collection<OnloanDocumentVO>) new FTPOnloanDocUploadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Download cast to BB2File.
	 */
	@Override
	public BB2File downloadOnloanDoc(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			return (BB2File) new FTPOnloanDocDownloadExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete returns the executer's document list.
	 */
	@Override
	public Collection<OnloanDocumentVO> deleteOnloanDoc(MiscDocAgent miscDocAgent) throws InvokeException {
		try {
			return (Collection<OnloanDocumentVO>) new FTPOnloanDocDeleteExecuter(miscDocAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the principal record.
	 */
	@Override
	public OIPrincipalVO getOIPrincipal() throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getOIPrincipal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through the DAO.
	 */
	@Override
	public void updateOIPrincipal(OIPrincipalVO vo) throws InvokeException {
		try {
			new OperatingInstructionDao(getBB2Account()).updateOIPrincipal(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creation through an executer.
	 */
	@Override
	public OIPrincipalVO addOIPrincipal(OIPrincipalVO vo) throws InvokeException {
		try {
			return (OIPrincipalVO) new AddOIPrincipalExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Loads the record through OnLoanDao, turns it into a VO through the PVFactory singleton, and
	 * casts the result.
	 */
	@Override
	public OnloanDocumentVO getOnloanDocumentByID(Long id) throws InvokeException {
		try {
			return (OnloanDocumentVO) PVFactory.getInstance().getVO(new OnLoanDao(getBB2Account()).getOnloanDocumentPOByID(id));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The dates are Strings here and go to the DAO unparsed.
	 */
	@Override
	public Collection<OperatingInstructionsVO> findOperatingInstructionsUserStatistical(String userId, String startDate, String endDate, int start, int noPerPage) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).findOperatingInstructionsUserStatistical(userId, startDate, endDate, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count over the same user and date strings.
	 */
	@Override
	public int getOperatingInstructionsUserStatisticalCount(String userId, String startDate, String endDate) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getOperatingInstructionsUserStatisticalCount(userId, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
