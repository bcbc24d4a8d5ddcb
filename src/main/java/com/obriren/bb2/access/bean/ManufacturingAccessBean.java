package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.CalibrationDao;
import com.obriren.bb2.access.dao.EquipmentDao;
import com.obriren.bb2.access.dao.OperatingInstructionDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.dao.TimeCardDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.ToolListDao;
import com.obriren.bb2.access.dao.WCLoadDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.access.dao.WorkCalendarDao;
import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.access.dao.WorkInstructionDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.man.calibration.executer.AddToolCalibrationExecuter;
import com.obriren.bb2.biz.man.calibration.executer.MakeToolCalibrationExecuter;
import com.obriren.bb2.biz.man.calibration.executer.UpdateToolCalibrationExecuter;
import com.obriren.bb2.biz.man.maintenance.executer.AddEquipmentExecuter;
import com.obriren.bb2.biz.man.maintenance.executer.AddMaintenanceItemExecuter;
import com.obriren.bb2.biz.man.maintenance.executer.DeleteMaintenanceItemExecuter;
import com.obriren.bb2.biz.man.maintenance.executer.UpdateEquipmentExecuter;
import com.obriren.bb2.biz.man.maintenance.executer.UpdateMaintenanceItemExecuter;
import com.obriren.bb2.biz.man.mpur.executer.AddMPurchaseOrderApprovalExecuter;
import com.obriren.bb2.biz.man.mpur.executer.AddMPurchaseWorkSheetExecuter;
import com.obriren.bb2.biz.man.mpur.executer.AddMReturnToVendorExecuter;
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
import com.obriren.bb2.biz.pur.executer.AddPurchaseOrderExecuter;
import com.obriren.bb2.biz.pur.executer.AddPurchaseOrderFromRequestForQuoteExecuter;
import com.obriren.bb2.biz.pur.executer.AddPurchaseWorkSheetExecuter;
import com.obriren.bb2.biz.pur.executer.AddRequestForQuoteExecuter;
import com.obriren.bb2.biz.pur.executer.ApprovePurchaseOrderExecuter;
import com.obriren.bb2.biz.pur.executer.ApproveRequestForQuoteExecuter;
import com.obriren.bb2.biz.pur.executer.ApproveReturnToVendorExecuter;
import com.obriren.bb2.biz.pur.executer.UpdatePurchaseOrderApprovalExecuter;
import com.obriren.bb2.biz.pur.executer.UpdatePurchaseOrderExecuter;
import com.obriren.bb2.biz.pur.executer.UpdatePurchaseWorkSheetExecuter;
import com.obriren.bb2.biz.pur.executer.UpdateRequestForQuoteExecuter;
import com.obriren.bb2.biz.pur.executer.UpdateReturnToVendorExecuter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartMrpResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.EquipmentListResult;
import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.common.InspectionReportVO;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.JobProcessSheetListResult;
import com.obriren.bb2.common.MaintenanceItemPK;
import com.obriren.bb2.common.MaintenanceItemVO;
import com.obriren.bb2.common.OIPrincipalVO;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.common.PurchaseOrderListResult;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.common.ReturnToVendorVO;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.common.ToolCalibrateListResult;
import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.common.ToolInventoryVO;
import com.obriren.bb2.common.ToolListVO;
import com.obriren.bb2.common.ToolManufacturerVO;
import com.obriren.bb2.common.ToolVO;
import com.obriren.bb2.common.ToolVendorVO;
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
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.common.box.ManufacturingBox;
import com.obriren.bb2.common2.BB2Account;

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
public class ManufacturingAccessBean extends BasicBean {
	public ManufacturingAccessBean(BB2Account context) {
		super(context);
	}

	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO timeCard) throws InvokeException {
		try {
			return (WorkOrderTimeCardVO) new AddTimeCardsExecuter(timeCard, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public WorkOrderTimeCardVO addTimeCard(WorkOrderTimeCardVO timeCard, boolean assignOnHours) throws InvokeException {
		try {
			return (WorkOrderTimeCardVO) new AddTimeCardsExecuter(timeCard, assignOnHours, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteTimeCard(WorkOrderTimeCardVO timeCard) throws InvokeException {
		try {
			new TimeCardDao(getBB2Account()).deleteTimeCard(timeCard);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkOrderTimeCardVO updateTimeCard(WorkOrderTimeCardVO timeCard) throws InvokeException {
		try {
			return (WorkOrderTimeCardVO) new UpdateTimeCardsExecuter(timeCard, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void logOffTimeCard(WorkOrderTimeCardVO timeCard) throws InvokeException {
		try {
			new LogOffTimeCardsExecuter(timeCard, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateTimeCard(ArrayList timeCardVOs) throws InvokeException {
		try {
			new BatchUpdateTimeCardsExecuter(timeCardVOs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void logOffTimeCard(ArrayList timeCardVOs) throws InvokeException {
		try {
			new BatchLogOffTimeCardsExecuter(timeCardVOs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCenterVO addWorkCenter(WorkCenterVO workCenterVO) throws InvokeException {
		try {
			return (WorkCenterVO) new AddWorkCenterExecuter(workCenterVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCenterVO updateWorkCenter(WorkCenterVO workCenter) throws InvokeException {
		try {
			return (WorkCenterVO) new UpdateWorkCenterExecuter(workCenter, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteWorkCenter(WorkCenterVO workCenter) throws InvokeException {
		try {
			new DeleteWorkCenterExecuter(workCenter, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCenterVO copyWorkCenterFromWorkCenter(WC2WCAgent agent) throws InvokeException {
		try {
			return (WorkCenterVO) new CopyWorkCenterExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCenterVO getWorkCenterById(String workCenterId) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCentersById(workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCenterVO getWorkCenterById(String workCenterId, boolean validGroup) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCentersById(workCenterId, validGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCenterVO getWorkCenterOrGroupById(String workCenterId) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCentersById(workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isWorkCenterExist(String workCenterId) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).isWorkCenterExist(workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isWorkCenterGroupExist(String workCenterGroupId) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).isWorkCenterGroupExist(workCenterGroupId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public List findWorkCenterByWcNumber(String workCenterId, String workCenterName, boolean isOpenOnly, int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).findWorkCentersByWorkCenterNumber(workCenterId, workCenterName, isOpenOnly, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getWorkCenterByWcNumber(String workCenterId, String workCenterName, boolean isOpenOnly) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterByWorkCenterNumberCount(workCenterId, workCenterName, isOpenOnly);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkCenterVO> findWorkCenterByWcNumber(String wcName, int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).findWorkCentersByWorkCenterNumber(wcName, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getWorkCenterByWcNumber(String wcName) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterByWorkCenterNumberCount(wcName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCenterGroupVO addWorkCenterGroup(WorkCenterGroupVO workCenterGroup) throws InvokeException {
		try {
			return (WorkCenterGroupVO) new AddWorkCenterGroupExecuter(workCenterGroup, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCenterGroupVO updateWorkCenterGroup(WorkCenterGroupVO workCenterGroup) throws InvokeException {
		try {
			return (WorkCenterGroupVO) new UpdateWorkCenterGroupExecuter(workCenterGroup, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkCenterVO> findAllWorkCenterGroup(int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).findWorkCenterGroupById("", "", startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllWorkCenterGroupCountById() throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterGroupCountById("", "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkCenterVO> findWorkCenterGroupById(String workCenterGroupId, String wcType, int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).findWorkCenterGroupById(workCenterGroupId, wcType, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getWorkCenterGroupCountById(String workCenterGroupId, String wcType) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterGroupCountById(workCenterGroupId, wcType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCenterGroupVO getWorkCenterGroupById(String workCenterGroupId) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterGroupById(workCenterGroupId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteWorkCenterGroup(WorkCenterVO workCenterGroup) throws InvokeException {
		try {
			new DeleteWorkCenterGroupExecuter(workCenterGroup.getWorkCenterId(), getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkCenterGroupResult> findWorkCenterGroupResults(String workCenterId, String wcType, int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).findWorkCenterGroupResults(workCenterId, wcType, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getWorkCenterGroupResultsCount(String workCenterId, String wcType) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterGroupResultsCount(workCenterId, wcType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkCenterLoadListResult> findWorkCenterLoadResults(WorkCenterLoadAgent agent, int start, int noPerPage) throws InvokeException {
		try {
			return (Collection<WorkCenterLoadListResult>) new ListWorkCenterLoadExecuter(agent, start, noPerPage, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public int getWorkCenterLoadResultsCount(WorkCenterLoadAgent agent) throws InvokeException {
		try {
			return new WorkCenterDao(getBB2Account()).getWorkCenterLoadListRestulsCount(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkCenterAgent> getWCLoadIDs(String wcIdOrWcGrpId, String wcType) throws InvokeException {
		try {
			return new WCLoadDao(getBB2Account()).getWCLoadIDs(wcIdOrWcGrpId, wcType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkCenterLoadListResult> getWorkCenterLoadListResult(WCLoadAgent wcLoadAgent) throws InvokeException {
		try {
			return (Collection<WorkCenterLoadListResult>) new GetWorkCenterLoadExecuter(wcLoadAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WCLoadDetailResult> getWCLoadDetailResultsforWOItem(WorkOrderItemPK workOrderItemPk) throws InvokeException {
		try {
			return new WCLoadDao(getBB2Account()).getWCLoadDetailResultsforWOItem(workOrderItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WCLoadOnDateResult getWCLoadOnDate(WorkCenterOnDateAgent workCenterOnDateAgent) throws InvokeException {
		try {
			return new WCLoadDao(getBB2Account()).getWCLoadOnDate(workCenterOnDateAgent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ToolCalibrationVO addToolCalibration(PartPK partPK, String addressId) throws InvokeException {
		try {
			return (ToolCalibrationVO) new AddToolCalibrationExecuter(partPK, addressId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> updateToolCalibration(ArrayList calibrationVOs, PartPK toolToFind) throws InvokeException {
		try {
			return (Collection<ToolCalibrateListResult>) new UpdateToolCalibrationExecuter(calibrationVOs, toolToFind, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Long makeToolCalibration(PartPK partPk) throws InvokeException {
		try {
			return (Long) new MakeToolCalibrationExecuter(partPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolCalibrateListResult> findToolCalibrationsByPart(PartPK partPk, int startIndex, int maxRows) throws InvokeException {
		try {
			return new CalibrationDao(getBB2Account()).findToolCalibrationsByPart(partPk, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionApprovalVO addWorkInstructionApproval(String employeeId) throws InvokeException {
		try {
			return (WorkInstructionApprovalVO) new AddWorkInstructionApprovalExecuter(employeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteWorkInstruction(WorkInstructionPK workInstructionPk) throws InvokeException {
		try {
			new DeleteWorkInstructionExecuter(workInstructionPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionApprovalVO updateWorkInstructionApproval(WorkInstructionApprovalVO workInstructionApprovalVO) throws InvokeException {
		try {
			return (WorkInstructionApprovalVO) new UpdateWorkInstructionApprovalExecuter(workInstructionApprovalVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isWorkInstructionApprovalExistent(String employeeId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).isWorkInstructionApprovalExistent(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionApprovalVO getWorkInstructionApprovalByEmployeeID(String employeeId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionApprovalByEmployeeID(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionVO addWorkInstruction(WorkInstructionPK workInstructionPK) throws InvokeException {
		try {
			return (WorkInstructionVO) new AddWorkInstructionExecuter(workInstructionPK, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionPK updateWorkInstruction(WorkInstructionVO workInstructionVO) throws InvokeException {
		try {
			return (WorkInstructionPK) new UpdateWorkInstructionExecuter(workInstructionVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionVO approveWorkInstruction(WorkInstructionVO workInstructionVO) throws InvokeException {
		try {
			return (WorkInstructionVO) new ApproveWorkInstructionExecuter(workInstructionVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionVO copyToAddWorkInstruction(WorkInstructionVO workInstructionVO) throws InvokeException {
		try {
			return (WorkInstructionVO) new CopyToAddWorkInstructionExecuter(workInstructionVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionVO copyWorkInstruction(WorkInstructionPK fromWorkInstructionPk, WorkInstructionPK toWorkInstructionPk) throws InvokeException {
		try {
			return (WorkInstructionVO) new CopyWorkInstructionExecuter(fromWorkInstructionPk, toWorkInstructionPk, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isWorkInstructionExist(WorkInstructionPK workInstructionPK) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).isWorkInstructionExist(workInstructionPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionVO getWorkInstructionByPk(WorkInstructionPK partPk) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionVO getWorkInstructionByPart(BB2Part part, String wiSetId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getWorkInstructionByPart(part, wiSetId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionVO getDefaultWorkInstructionByPartPk(BB2Part partPk) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getDefaultWorkInstructionByPartPK(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(String partNo, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWoItemWorkInstructionListResults(partNo, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getWoItemWorkInstructionListResultsCount(String partNo) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWoItemWorkInstructionListResultsCount(partNo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WoItemWorkInstructionListResult> findWoItemWorkInstructionListResults(Date cutoffDateStart, Date cutoffDateEnd, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWoItemWorkInstructionListResults(cutoffDateStart, cutoffDateEnd, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getWoItemWorkInstructionListResultsCount(Date cutoffDateStart, Date cutoffDateEnd) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWoItemWorkInstructionListResultsCount(cutoffDateStart, cutoffDateEnd);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteWorkInstructionPicture(Long pictureId) throws InvokeException {
		try {
			new WorkInstructionDao(getBB2Account()).deleteWorkInstructionPicture(pictureId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionRequestForChangeVO addRFC(WorkInstructionRequestForChangeVO rfcVO) throws InvokeException {
		try {
			return (WorkInstructionRequestForChangeVO) new AddRequestForChangeExecuter(rfcVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionRequestForChangeVO findRFCByPk(String rfcId) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findRFCByPk(rfcId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkInstructionRequestForChangeVO updateRFC(WorkInstructionRequestForChangeVO rfcVO) throws InvokeException {
		try {
			return (WorkInstructionRequestForChangeVO) new UpdateRequestForChangeExecuter(rfcVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void auditingWorkInstructionAvgHrs(HashMap workCenterIdHoursMap) throws InvokeException {
		try {
			new AuditWorkInstructionAvgHrsExecuter(workCenterIdHoursMap, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkInstructionDocumentVO> findWorkInstructionDocInfo(WorkInstructionPK wiPk) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).findWorkInstructionDocInfo(wiPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ToolWithOnhandsVO getToolOnhands(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolOnhands(partPk, getBB2Account().getLanguage());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updateToolWithOnhands(ToolWithOnhandsVO tool) throws InvokeException {
		try {
			new UpdateToolWithOnhandsExecuter(tool, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isToolExistent(PartPK partpk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).isToolExistent(partpk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ToolVO addTool(ToolVO vo) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).addTool(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ToolVO updateTool(ToolVO vo) throws InvokeException {
		try {
			return (ToolVO) new UpdateToolExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public ToolVO getToolByPk(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolBasicInfo> findAllTools(int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findAllTools(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllToolsCount() throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getAllToolsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolBasicInfo> findToolsOnHold(int start, int noPerPage) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsOnHold(start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getToolsCountByOnHold() throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsCountByOnHold();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolBasicInfo> findToolsByDescriptionInside(String description, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsByDescriptionInside(description, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getToolsCountByDescriptionInside(String description) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsCountByDescriptionInside(description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolBasicInfo> findToolsByDescriptionStart(String description, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsByDescriptionStart(description, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getToolsCountByDescriptionStart(String description) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsCountByDescriptionStart(description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerPn(String manufacturerPN, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsByManufacturerPn(manufacturerPN, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getToolsCountByManufacturerPn(String manufacturerPN) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsCountByManufacturerPn(manufacturerPN);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerId(String manufacturerId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsByManufacturerId(manufacturerId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getToolsCountByManufacturerId(String manufacturerId) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsCountByManufacturerId(manufacturerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolBasicInfo> findToolsWithDrawing(int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsWithDrawing(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getToolsWithDrawingCount() throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsWithDrawingCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolBasicInfo> findToolsWithToolList(int startIndex, int maxRows) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolsWithToolList(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getToolsWithToolListCount() throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolsWithToolListCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ToolBasicInfo getToolBasicInfo(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolBasicInfo(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ToolBasicInfo getToolBasicInfo(PartPK partPk, String costType) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolBasicInfo(partPk, costType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean hasToolList(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).hasToolList(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ToolListVO addToolList(ToolListVO toolList) throws InvokeException {
		try {
			return (ToolListVO) new AddToolListExecuter(toolList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public ToolListVO updateToolList(ToolListVO toolList) throws InvokeException {
		try {
			return (ToolListVO) new UpdateToolListExecuter(toolList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteToolList(ToolListVO toolList) throws InvokeException {
		try {
			new ToolListDao(getBB2Account()).deleteToolList(toolList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ToolListVO getToolList(BillPK billPk) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).getToolListByPk(billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isToolListExistent(BillPK billPk) throws InvokeException {
		try {
			return new ToolListDao(getBB2Account()).isToolListExistent(billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ToolInventoryVO getToolInventoryByPk(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).getToolInventoryByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolVendorVO> findToolVendorsByPartPk(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolVendorsByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ToolVendorVO InitToolVendorVoByAddressId(PartPK partPK, String addressId) throws InvokeException {
		try {
			return (ToolVendorVO) new InitToolVendorVoByAddressIdExecuter(partPK, addressId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public ToolVendorVO updateToolVendor(Set toolVendorVOs, PartPK partPk) throws InvokeException {
		try {
			return (ToolVendorVO) new UpdateToolVendorExecuter(toolVendorVOs, partPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public ToolManufacturerVO InitToolManufacturerVoByAddressId(PartPK partPK, String addressId) throws InvokeException {
		try {
			return (ToolManufacturerVO) new InitToolManufacturerVoByAddressIdExecuter(partPK, addressId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ToolManufacturerVO> findToolManufacturersByPartPk(PartPK partPk) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).findToolManufacturersByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ToolManufacturerVO updateToolManufacturer(Set toolManufacturerVOs, PartPK partPk) throws InvokeException {
		try {
			return (ToolManufacturerVO) new UpdateToolManufacturerExecuter(toolManufacturerVOs, partPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public EquipmentVO addEquipment(EquipmentVO equipment) throws InvokeException {
		try {
			return (EquipmentVO) new AddEquipmentExecuter(equipment, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public EquipmentVO updateEquipment(EquipmentVO equipment) throws InvokeException {
		try {
			return (EquipmentVO) new UpdateEquipmentExecuter(equipment, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public MaintenanceItemVO addMaintenanceItem(MaintenanceItemVO maintenanceItem) throws InvokeException {
		try {
			return (MaintenanceItemVO) new AddMaintenanceItemExecuter(maintenanceItem, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public MaintenanceItemVO updateMaintenanceItem(MaintenanceItemVO maintenanceItem) throws InvokeException {
		try {
			return (MaintenanceItemVO) new UpdateMaintenanceItemExecuter(maintenanceItem, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteMaintenanceItem(MaintenanceItemPK maintenanceItemPk) throws InvokeException {
		try {
			new DeleteMaintenanceItemExecuter(maintenanceItemPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public EquipmentVO getEquipmentById(String equipmentId) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getEquipmentById(equipmentId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> findAllEquipments(int startIndex, int maxRows) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).findAllEquipments(startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllEquipmentsCount() throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getAllEquipmentsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> findEquipmentsByEquipmentId(String equipmentId, String mfgDesc, String manufacturerId, String workCenterId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).findEquipmentsByEquipmentId(equipmentId, mfgDesc, manufacturerId, workCenterId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEquipmentByEquipmentIdCount(String equipmentId, String mfgDesc, String manufacturerId, String workCenterId) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getEquipmentByEquipmentIdCount(equipmentId, mfgDesc, manufacturerId, workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> findEquipmentsByHours(int hours, int startIndex, int maxRows) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).findEquipmentsByHours(hours, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEquipmentByHours(int hours) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getEquipmentByHours(hours);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EquipmentListResult> findEquipmentByWorkCenterId(String workCenterId, int startIndex, int maxRows) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).findEquipmentByWorkCenterId(workCenterId, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEquipmentByWorkCenterIdCount(String workCenterId) throws InvokeException {
		try {
			return new EquipmentDao(getBB2Account()).getEquipmentByWorkCenterIdCount(workCenterId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderVO addPurchaseOrder(String employeeId) throws InvokeException {
		try {
			return (PurchaseOrderVO) new AddPurchaseOrderExecuter(employeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderVO addPurchaseOrderFromRequestForQuote(String rfqNumber) throws InvokeException {
		try {
			return (PurchaseOrderVO) new AddPurchaseOrderFromRequestForQuoteExecuter(rfqNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String updatePurchaseOrder(PurchaseOrderVO purchaseOrderVO) throws InvokeException {
		try {
			return (String) new UpdatePurchaseOrderExecuter(purchaseOrderVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderVO approvePurchaseOrder(PurchaseOrderVO purchaseOrderVO) throws InvokeException {
		try {
			return (PurchaseOrderVO) new ApprovePurchaseOrderExecuter(purchaseOrderVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderVO approvePurchaseOrder(String purchaseOrderId) throws InvokeException {
		try {
			return (PurchaseOrderVO) new ApprovePurchaseOrderExecuter(purchaseOrderId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPurchaseOrderExistent(String purchaseOrderId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderExistent(purchaseOrderId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String getPurchaseOrderStatus(String poNumber) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderStatus(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderVO getPurchaseOrderByPoNumber(String purchaseOrderId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderByPoNumber(purchaseOrderId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PurchaseOrderListResult> findPurchaseOrderByPoNumber(String poNumber, int startIndex, int maxRows) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).findPurchaseOrderByPoNumber(poNumber, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPurchaseOrderItemExistent(PurchaseOrderItemPK purchaseOrderItemPk) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderItemExistent(purchaseOrderItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePurchaseOrderItems(String purchaseOrderId) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).deletePurchaseOrderItems(purchaseOrderId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void clearPurchaseOrderItemReferenceDocTwo(String referenceDocTwoId) throws InvokeException {
		try {
			new PurchaseOrderDao(getBB2Account()).clearPurchaseOrderItemReferenceDocTwo(referenceDocTwoId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderApprovalVO addPurchaseOrderApproval(String employeeId) throws InvokeException {
		try {
			return (PurchaseOrderApprovalVO) new AddMPurchaseOrderApprovalExecuter(employeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderApprovalVO updatePurchaseOrderApproval(PurchaseOrderApprovalVO purchaseOrderApprovalVO) throws InvokeException {
		try {
			return (PurchaseOrderApprovalVO) new UpdatePurchaseOrderApprovalExecuter(purchaseOrderApprovalVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseOrderApprovalVO getPurchaseOrderApprovalByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderApprovalByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPurchaseOrderApprovalExistent(String employeeId) throws InvokeException {
		try {
			return new PurchaseOrderDao(getBB2Account()).isPurchaseOrderApprovalExistent(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public RequestForQuoteVO addRequestForQuote(String employeeId) throws InvokeException {
		try {
			return (RequestForQuoteVO) new AddRequestForQuoteExecuter(employeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public RequestForQuoteVO updateRequestForQuote(RequestForQuoteVO requestForQuoteVO) throws InvokeException {
		try {
			return (RequestForQuoteVO) new UpdateRequestForQuoteExecuter(requestForQuoteVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public RequestForQuoteVO approveRequestForQuote(RequestForQuoteVO requestForQuoteVO) throws InvokeException {
		try {
			return (RequestForQuoteVO) new ApproveRequestForQuoteExecuter(requestForQuoteVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public RequestForQuoteVO approveRequestForQuote(String rfqNumber) throws InvokeException {
		try {
			return (RequestForQuoteVO) new ApproveRequestForQuoteExecuter(rfqNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isRequestForQuoteExistent(String requestForQuoteId) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).isRequestForQuoteExistent(requestForQuoteId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String getRequestForQuoteStatus(String rfqNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteStatus(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public RequestForQuoteVO getRequestForQuoteByRfqNumber(String rfqNumber) throws InvokeException {
		try {
			return new RfqDao(getBB2Account()).getRequestForQuoteByRfqNumber(rfqNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ReturnToVendorVO addReturnToVendor(String vendorId) throws InvokeException {
		try {
			return (ReturnToVendorVO) new AddMReturnToVendorExecuter(vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public ReturnToVendorVO updateReturnToVendor(ReturnToVendorVO returnToVendorVO) throws InvokeException {
		try {
			return (ReturnToVendorVO) new UpdateReturnToVendorExecuter(returnToVendorVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public ReturnToVendorVO approveReturnToVendor(ReturnToVendorVO returnToVendorVO) throws InvokeException {
		try {
			return (ReturnToVendorVO) new ApproveReturnToVendorExecuter(returnToVendorVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public ReturnToVendorVO approveReturnToVendor(String rtvNumber) throws InvokeException {
		try {
			return (ReturnToVendorVO) new ApproveReturnToVendorExecuter(rtvNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isReturnToVendorExistent(String returnToVendorId) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).isReturnToVendorExistent(returnToVendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String getReturnToVendorStatus(String returnToVendorId) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorStatus(returnToVendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ReturnToVendorVO getReturnToVendorByRtvNumber(String rtvNumber) throws InvokeException {
		try {
			return new RtvDao(getBB2Account()).getReturnToVendorByRtvNumber(rtvNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BB2PartMrpResult getMrpResult(BB2Part part) throws InvokeException {
		try {
			return new WareHouseInventoryDao(getBB2Account()).getMrpResult(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseWorkSheetVO addPurchaseWorkSheet() throws InvokeException {
		try {
			return (PurchaseWorkSheetVO) new AddPurchaseWorkSheetExecuter(getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseWorkSheetVO addPurchaseWorkSheet(PurchaseWorkSheetVO purchaseWorkSheetVO) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO) new AddMPurchaseWorkSheetExecuter(purchaseWorkSheetVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseWorkSheetVO updatePurchaseWorkSheet(PurchaseWorkSheetVO purchaseWorkSheetVO) throws InvokeException {
		try {
			return (PurchaseWorkSheetVO) new UpdatePurchaseWorkSheetExecuter(purchaseWorkSheetVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPurchaseWorkSheetExistent(PurchaseWorkSheetPK purchaseWorkSheetPk) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).isPurchaseWorkSheetExistent(purchaseWorkSheetPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PurchaseWorkSheetVO getPurchaseWorkSheetByPk(PurchaseWorkSheetPK purchaseWorkSheetPK) throws InvokeException {
		try {
			return new PurchaseWorkSheetDao(getBB2Account()).getPurchaseWorkSheetByPk(purchaseWorkSheetPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<JobProcessSheetListResult> findJobProcessSheetListResultsByLookup(String lookup, int startIndex, int maxRows) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findJobProcessSheetListResultsByLookup(lookup, startIndex, maxRows);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getJobProcessSheetListResultsCountByLookup(String lookup) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getJobProcessSheetListResultsCountByLookup(lookup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<JobProcessSheetListResult> findJobProcessSheetListResults(String partNumberLike, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findJobProcessSheetListResults(partNumberLike, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getJobProcessSheetListResultsCount(String partNumberLike) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getJobProcessSheetListResultsCount(partNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCenterRunTimeTotalResult getWorkCenterRunTimeTotalResult(WorkCenterRunTimeAgent agent) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkCenterRunTimeTotalResult(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkCenterRunTimeListResult> findWorkCenterRunTimeListResults(WorkCenterRunTimeAgent agent, int start, int noPerPage) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findWorkCenterRunTimeListResults(agent, start, noPerPage);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getWorkCenterRunTimeListResultsCount(WorkCenterRunTimeAgent agent) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getWorkCenterRunTimeListResultsCount(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkOrderItemWCLoadResult> getWorkOrderItemWCLoadResults(WorkCenterAgent agent) throws InvokeException {
		try {
			return new WCLoadDao(getBB2Account()).getWorkOrderItemWCLoadResults(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCalendarVO addWorkCalendar(WorkCalendarVO workCalendarVO) throws InvokeException {
		try {
			return new WorkCalendarDao(getBB2Account()).addWorkCalendar(workCalendarVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCalendarVO updateWorkCalendar(WorkCalendarVO workCalendarVO) throws InvokeException {
		try {
			return (WorkCalendarVO) new UpdateWorkCalendarExecuter(workCalendarVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteWorkCalendar(WorkCalendarVO workCalendarVO) throws InvokeException {
		try {
			new WorkCalendarDao(getBB2Account()).deleteWorkCalendar(workCalendarVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteCertainWorkCalendar(Set<Long> workCalendarIDs) throws InvokeException {
		try {
			new WorkCalendarDao(getBB2Account()).deleteCertainWorkCalendar(workCalendarIDs);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkCalendarVO getWorkCalendarByPK(Long workCalendarId) throws InvokeException {
		try {
			return new WorkCalendarDao(getBB2Account()).getWorkCalendarByPK(workCalendarId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkCalendarVO> findAllWorkCalendar(Date startDate, Date endDate, int start, int noPerPage, int calendarType) throws InvokeException {
		try {
			return new WorkCalendarDao(getBB2Account()).findAllWorkCalendar(startDate, endDate, start, noPerPage, calendarType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllWorkCalendar(Date startDate, Date endDate, int calendarType) throws InvokeException {
		try {
			return new WorkCalendarDao(getBB2Account()).getAllWorkCalendar(startDate, endDate, calendarType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isWorkCalendarExist(Long workCalendarId) throws InvokeException {
		try {
			return new WorkCalendarDao(getBB2Account()).isWorkCalendarExist(workCalendarId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isOperatingInstructionsTypeExist(int typeId) throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).isOperatingInstructionsTypeExist(typeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public InspectionReportVO addInspectionReport(InspectionReportVO vo) throws InvokeException {
		try {
			return (InspectionReportVO) new AddInspectionReportExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public OperatingInstructionsVO addOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			return (OperatingInstructionsVO) new AddOperatingInstructionExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void approveOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			new ApproveOperatingInstructionExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void cancelFinishOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			new CancelFinishOperatingInstructionExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void closeOperatingInstructions(OperatingInstructionsVO vo) throws InvokeException {
		try {
			new CloseOperatingInstructionExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public String getDefaultWISetId(BB2Part part) throws InvokeException {
		try {
			return new WorkInstructionDao(getBB2Account()).getDefaultWISetId(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public OIPrincipalVO getOIPrincipal() throws InvokeException {
		try {
			return new OperatingInstructionDao(getBB2Account()).getOIPrincipal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public OIPrincipalVO addOIPrincipal(OIPrincipalVO vo) throws InvokeException {
		try {
			return (OIPrincipalVO) new AddOIPrincipalExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
}
