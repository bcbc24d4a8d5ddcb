/*
 * Serves the engineering screens by passing each request to one of many DAOs or to an executer and
 * returning what comes back, cast where an executer returns Object. Reads go straight to a DAO, as
 * do some edits; other edits, approvals, copies, audits and file transfers run through an
 * executer. Apart from the account kept by BasicBean the bean has no fields, so calls share
 * nothing and need no order. Beyond reshaping arguments, only getPartBasicInfo with a language
 * code and getRecursivePartPKs change what they get: the first overlays a translated description,
 * the second drops repeated part keys.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.ECRequestDao;
import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.access.dao.EngineeringDCDao;
import com.obriren.bb2.access.dao.EngineeringDrawingDao;
import com.obriren.bb2.access.dao.EngineeringSharingDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PartMaterialDao;
import com.obriren.bb2.access.dao.PartPictureDao;
import com.obriren.bb2.access.dao.TempPartsToDeleteDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.TraceableDao;
import com.obriren.bb2.access.dao.UnitDao;
import com.obriren.bb2.access.dao.VendorQtyPriceDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.company.executer.AuditPartBomExecuter;
import com.obriren.bb2.biz.company.executer.AuditPartDrawingExecuter;
import com.obriren.bb2.biz.company.executer.AuditPartPictureExecuter;
import com.obriren.bb2.biz.company.executer.AuditPartWIExecuter;
import com.obriren.bb2.biz.company.executer.GetBillWithoutItemsExecuter;
import com.obriren.bb2.biz.company.executer.GetPartToAuditBOMExecuter;
import com.obriren.bb2.biz.company.executer.GetPartToAuditDrawingExecuter;
import com.obriren.bb2.biz.company.executer.GetPartToAuditPictureExecuter;
import com.obriren.bb2.biz.company.executer.GetPartToAuditWIExecuter;
import com.obriren.bb2.biz.company.executer.RemoveBillWithoutItemsExecuter;
import com.obriren.bb2.biz.eng.executer.AddBomApprovalExecuter;
import com.obriren.bb2.biz.eng.executer.AddBomExecuter;
import com.obriren.bb2.biz.eng.executer.AddDesignControlExecuter;
import com.obriren.bb2.biz.eng.executer.AddEcnExecuter;
import com.obriren.bb2.biz.eng.executer.AddEcrExecuter;
import com.obriren.bb2.biz.eng.executer.AddEcnApproveExecuter;
import com.obriren.bb2.biz.eng.executer.AddEcrApproveExecuter;
import com.obriren.bb2.biz.eng.executer.AddEngGroupUserExecuter;
import com.obriren.bb2.biz.eng.executer.AddEngineeringSharingExecuter;
import com.obriren.bb2.biz.eng.executer.AddEngineeringSharingItemByPartExecuter;
import com.obriren.bb2.biz.eng.executer.AddEngineeringSharingItemExecuter;
import com.obriren.bb2.biz.eng.executer.AddEngineeringSharingItemsExecuter;
import com.obriren.bb2.biz.eng.executer.AddPartExecuter;
import com.obriren.bb2.biz.eng.executer.AddPartMaterialExecuter;
import com.obriren.bb2.biz.eng.executer.AddPartPictureExecuter;
import com.obriren.bb2.biz.eng.executer.AddPartVendorExecuter;
import com.obriren.bb2.biz.eng.executer.AddTraceableCategoriesExecuter;
import com.obriren.bb2.biz.eng.executer.AddTraceableSpecsExecuter;
import com.obriren.bb2.biz.eng.executer.ApproveBillExecuter;
import com.obriren.bb2.biz.eng.executer.ApproveECNExecuter;
import com.obriren.bb2.biz.eng.executer.ApproveECRExecuter;
import com.obriren.bb2.biz.eng.executer.CopyBOMExecuter;
import com.obriren.bb2.biz.eng.executer.CopyEcrToEcnExecuter;
import com.obriren.bb2.biz.eng.executer.CopyPartExecuter;
import com.obriren.bb2.biz.eng.executer.CopyPartMaterialExecuter;
import com.obriren.bb2.biz.eng.executer.DeleteEngGroupExecuter;
import com.obriren.bb2.biz.eng.executer.DeleteEngineeringSharingExecuter;
import com.obriren.bb2.biz.eng.executer.DeletePartMaterialExecuter;
import com.obriren.bb2.biz.eng.executer.DeletePartPictureExecuter;
import com.obriren.bb2.biz.eng.executer.DeletePartSecurityLevelExecuter;
import com.obriren.bb2.biz.eng.executer.DeletePartTraceableExecuter;
import com.obriren.bb2.biz.eng.executer.DeleteTraceableCategoriesExecuter;
import com.obriren.bb2.biz.eng.executer.DeleteTraceableSpecsExecuter;
import com.obriren.bb2.biz.eng.executer.EnableReplacePartFromBOMExecuter;
import com.obriren.bb2.biz.eng.executer.FindPartsToDeleteByPnsExecuter;
import com.obriren.bb2.biz.eng.executer.GetPartsToRollUPExecuter;
import com.obriren.bb2.biz.eng.executer.GetRecursiveBillExecuter;
import com.obriren.bb2.biz.eng.executer.InitPartManufacturerVoByAddressIdExecuter;
import com.obriren.bb2.biz.eng.executer.InitPartVendorVoByAddressIdExecuter;
import com.obriren.bb2.biz.eng.executer.ReplacePartForBOMExecuter;
import com.obriren.bb2.biz.eng.executer.RollupStdCostExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateBomApprovalExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateBomExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateDeletedFlagExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateDesignControlExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateEcnExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateEcrExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateEngGroupUserExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateEngineeringSharingExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateEngineeringSharingItemExecuter;
import com.obriren.bb2.biz.eng.executer.UpdatePartEngGroupAndLevelExecuter;
import com.obriren.bb2.biz.eng.executer.UpdatePartExecuter;
import com.obriren.bb2.biz.eng.executer.UpdatePartInventoryExecuter;
import com.obriren.bb2.biz.eng.executer.UpdatePartManufacturerExecuter;
import com.obriren.bb2.biz.eng.executer.UpdatePartMaterialExecuter;
import com.obriren.bb2.biz.eng.executer.UpdatePartOnhandsExecuter;
import com.obriren.bb2.biz.eng.executer.UpdatePartTraceableExecuter;
import com.obriren.bb2.biz.eng.executer.UpdatePartTypeExecuter;
import com.obriren.bb2.biz.eng.executer.UpdatePartVendorExecuter;
import com.obriren.bb2.biz.eng.executer.UpdatePartVendorsExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateTraceableCategoriesExecuter;
import com.obriren.bb2.biz.eng.executer.UpdateTraceableSpecsExecuter;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Picture;
import com.obriren.bb2.common.BOMTreeRollUPMap;
import com.obriren.bb2.common.BillDetailCostResult;
import com.obriren.bb2.common.BillItemOnHandUsageResult;
import com.obriren.bb2.common.BillItemOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemSalesCostResult;
import com.obriren.bb2.common.BillItemUsageResult;
import com.obriren.bb2.common.BillItemVO;
import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.common.BillLogVO;
import com.obriren.bb2.common.BillOnHandWithPartInfoResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BillSalesResult;
import com.obriren.bb2.common.BillSalesXResult;
import com.obriren.bb2.common.BillVO;
import com.obriren.bb2.common.BillWhereUsedResult;
import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BomApprovalVO;
import com.obriren.bb2.common.BomWithOEMResult;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.DesignControlDocumentVO;
import com.obriren.bb2.common.DesignControlListResult;
import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.common.ECNReviewVO;
import com.obriren.bb2.common.ECRReviewVO;
import com.obriren.bb2.common.EcnCheckOrderResult;
import com.obriren.bb2.common.EngGroupUserPK;
import com.obriren.bb2.common.EngGroupUserVO;
import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.common.EngineeringChangeDocumentVO;
import com.obriren.bb2.common.EngineeringChangeListResult;
import com.obriren.bb2.common.EngineeringChangeRequestDocumentVO;
import com.obriren.bb2.common.EngineeringChangeRequestListResult;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.common.EngineeringSharingItemPK;
import com.obriren.bb2.common.EngineeringSharingItemVO;
import com.obriren.bb2.common.EngineeringSharingVO;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.LogPartDwfVO;
import com.obriren.bb2.common.LogPartDwgVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartBasicInfoWithNewEngGroup;
import com.obriren.bb2.common.PartBasicInfoWithNewListPrice;
import com.obriren.bb2.common.PartCatagoryPK;
import com.obriren.bb2.common.PartCatagoryVO;
import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common.PartDwfPK;
import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.common.PartDwgAgent;
import com.obriren.bb2.common.PartDwgPK;
import com.obriren.bb2.common.PartDwgWithPartInfoResult;
import com.obriren.bb2.common.PartInventoryVO;
import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartMaterialBomListResult;
import com.obriren.bb2.common.PartMaterialListResult;
import com.obriren.bb2.common.PartMaterialReportAgent;
import com.obriren.bb2.common.PartMaterialVO;
import com.obriren.bb2.common.PartMaterialWhereUsedResult;
import com.obriren.bb2.common.PartWhereUsedResult;
import com.obriren.bb2.common.PartOnHandWithMfgInfoResult;
import com.obriren.bb2.common.PartOnHandWithPartBasicInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartPictureVO;
import com.obriren.bb2.common.PartSecurityLevelVO;
import com.obriren.bb2.common.PartToAuditFlagResult;
import com.obriren.bb2.common.PartTraceableCategoryPK;
import com.obriren.bb2.common.PartTraceableCategoryVO;
import com.obriren.bb2.common.PartTraceableInfoResult;
import com.obriren.bb2.common.PartTraceableListResult;
import com.obriren.bb2.common.PartTraceableResult;
import com.obriren.bb2.common.PartTraceableSpecPK;
import com.obriren.bb2.common.PartTraceableSpecVO;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common.PartWhereUsedResult;
import com.obriren.bb2.common.PartWithManufacturerInfoResult;
import com.obriren.bb2.common.PartWithOnhandsVO;
import com.obriren.bb2.common.PurchaseOrderItemListResult;
import com.obriren.bb2.common.RecursiveBillPath;
import com.obriren.bb2.common.RollUPPartStandardCostResult;
import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.common.TraceableCategoriesVO;
import com.obriren.bb2.common.TraceableSpecsVO;
import com.obriren.bb2.common.UnitVO;
import com.obriren.bb2.common.VendorQtyPricePK;
import com.obriren.bb2.common.VendorQtyPriceVO;
import com.obriren.bb2.common.WorkOrderItemPartDetail;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.doc.FTPDesignControlDocumentDeleteExecuter;
import com.obriren.bb2.doc.FTPDesignControlDocumentDownloadExecuter;
import com.obriren.bb2.doc.FTPDesignControlDocumentUploadExecuter;
import com.obriren.bb2.doc.FTPDwfDeleteExecuter;
import com.obriren.bb2.doc.FTPDwfDownloaderExecuter;
import com.obriren.bb2.doc.FTPDwfUploaderExecuter;
import com.obriren.bb2.doc.FTPDwgDeleteExecuter;
import com.obriren.bb2.doc.FTPECDocDeleteExecuter;
import com.obriren.bb2.doc.FTPECDocDownloadExecuter;
import com.obriren.bb2.doc.FTPECDocUploadExecuter;
import com.obriren.bb2.doc.FTPECRDocDeleteExecuter;
import com.obriren.bb2.doc.FTPECRDocDownloadExecuter;
import com.obriren.bb2.doc.FTPECRDocUploadExecuter;
import com.obriren.bb2.doc.FTPPartPictureDeleteExecuter;
import com.obriren.bb2.doc.FTPPartPictureDownloadAllExecuter;
import com.obriren.bb2.doc.FTPPartPictureDownloadMainExecuter;
import com.obriren.bb2.doc.FTPPartPictureUploadExecuter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Facade for the engineering module: parts, bills of material, design controls, engineering
 * changes and requests, drawings, part materials and engineering sharing. Each call uses a new
 * DAO or executer bound to the current account. DAO and business failures both come out as
 * InvokeException. Not all of EngineeringBox is served yet, so the bean does not declare it.
 */
public class EngineeringAccessBean extends BasicBean {
	/**
	 * Hands the account to BasicBean; each method reads it back with getBB2Account and builds its
	 * DAO or executer from it, and the bean keeps none of them.
	 */
	public EngineeringAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Runs AddDesignControlExecuter and returns its result cast to DesignControlVO; a result of
	 * another type would throw ClassCastException, which is not caught and so is not wrapped.
	 */
	public DesignControlVO addDC(DesignControlVO designControl) throws InvokeException {
		try {
			return (DesignControlVO) new AddDesignControlExecuter(designControl, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns what UpdateDesignControlExecuter produces, not the argument; what happens to the
	 * argument itself is left to the executer.
	 */
	public DesignControlVO updateDC(DesignControlVO designControl) throws InvokeException {
		try {
			return (DesignControlVO) new UpdateDesignControlExecuter(designControl, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion skips the executer layer and calls EngineeringDCDao directly, so only
	 * DBAccessException is wrapped here, while addDC and updateDC wrap BizException.
	 */
	public void deleteDc(DesignControlVO designControl) throws InvokeException {
		try {
			new EngineeringDCDao(getBB2Account()).deleteDc(designControl);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered count; unlike the other design-control counts, no paged list sits beside it in
	 * this bean.
	 */
	public int getAllDCsCount() throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getAllDCsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Both findAllPartNumbers overloads read PartDao; this one passes partNumber and orderBy
	 * unchanged, so any ordering rule lives in the DAO.
	 */
	public Collection<BB2DoubleString> findAllPartNumbers(String partNumber, String orderBy) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllPartNumbers(partNumber, orderBy);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * No-argument overload: neither a filter nor an order is set here.
	 */
	public Collection<BB2DoubleString> findAllPartNumbers() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllPartNumbers();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the single record for dcNumber as the DAO gives it; the bean does not check for
	 * null.
	 */
	public DesignControlVO getDCByDcNumber(String dcNumber) throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getDCByDcNumber(dcNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * start and count pass to the DAO unchanged; getDCCountByDcNumber takes the same dcNumber to
	 * give the total.
	 */
	public Collection<DesignControlListResult> findDCsByDcNumber(String dcNumber, int start, int count) throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).findDCsByDcNumber(dcNumber, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDCCountByDcNumber(String dcNumber) throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getDCCountByDcNumber(dcNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same paging pair with engineerName as the filter; getDCCountByEngineerNameLike has to
	 * receive the same name for the totals to match.
	 */
	public Collection<DesignControlListResult> findDCsByEngineerNameLike(String engineerName, int start, int count) throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).findDCsByEngineerNameLike(engineerName, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDCCountByEngineerNameLike(String engineerName) throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getDCCountByEngineerNameLike(engineerName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * pnfrom, pnto and engGroup go through in this order to both this list and
	 * getDCCountByPartLike; keep the two in step when the filter changes.
	 */
	public Collection<DesignControlListResult> findDCsByPartLike(String pnfrom, String pnto, String engGroup, int start, int count) throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).findDCsByPartLike(pnfrom, pnto, engGroup, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDCCountByPartLike(String pnfrom, String pnto, String engGroup) throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getDCCountByPartLike(pnfrom, pnto, engGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The open and past-due lists take no filter, only the page window; their totals come from
	 * getOpenDCCount and getPastDueDCCount.
	 */
	public Collection<DesignControlListResult> findOpenDCs(int start, int count) throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).findOpenDCs(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenDCCount() throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getOpenDCCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<DesignControlListResult> findPastDueDCs(int start, int count) throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).findPastDueDCs(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPastDueDCCount() throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getPastDueDCCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The generic cast is unchecked: Java verifies only that the result is some object, so a wrong
	 * element type surfaces later, where an element is read, not here.
	 */
	public Collection<DesignControlDocumentVO> uploadDCDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<DesignControlDocumentVO>) new FTPDesignControlDocumentUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the same executer as uploadDCDoc with the same argument; the two methods differ only in
	 * name.
	 */
	public Collection<DesignControlDocumentVO> updateDCDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<DesignControlDocumentVO>) new FTPDesignControlDocumentUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The file content comes back as the executer's result cast to byte[].
	 */
	public byte[] downloadDCDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (byte[]) new FTPDesignControlDocumentDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the executer's collection after the delete, cast unchecked like the upload result.
	 */
	public Collection<DesignControlDocumentVO> deleteDCDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<DesignControlDocumentVO>) new FTPDesignControlDocumentDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * serial is a boxed Long, so a null reaches the DAO as null; the bean does not check it.
	 */
	public DesignControlDocumentVO getDCDocByPk(Long serial) throws InvokeException {
		try {
			return new EngineeringDCDao(getBB2Account()).getDCDocByPk(serial);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads through getPartWithOnhandsByPk; despite its name, partNumber is a full PartPK.
	 */
	public PartWithOnhandsVO getPartWithOnhands(PartPK partNumber) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartWithOnhandsByPk(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns nothing, so to see the stored state a caller rereads it with getPartWithOnhands.
	 */
	public void updatePartWithOnhands(PartWithOnhandsVO partVo) throws InvokeException {
		try {
			new UpdatePartOnhandsExecuter(partVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A DAO failure comes out as InvokeException, never as false.
	 */
	public boolean isPartExistent(PartPK partPk) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).isPartExistent(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findPartsByPartLike when given the same pnfrom and pnto.
	 */
	public int getPartsCountByPartLike(String pnfrom, String pnto) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByPartLike(pnfrom, pnto);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsCountByOnHold() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByOnHold();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findPartsByDescriptionInside; all three filters have to match the list call for
	 * the totals to agree.
	 */
	public int getPartsCountByDescriptionInside(String description, String engGroup, String partType) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByDescriptionInside(description, engGroup, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * start and count reach the DAO unchanged; getPartsCountByDescriptionStart gives the total for
	 * the same description.
	 */
	public Collection<PartBasicInfo> findPartsByDescriptionStart(String description, int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByDescriptionStart(description, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsCountByDescriptionStart(String description) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByDescriptionStart(description);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The eleven filters pass in declared order, then start and count; getPartsCountByPartAndDesc
	 * takes the same eleven.
	 */
	public Collection<PartBasicInfo> findPartsByPartAndDesc(String pnfrom, String pnto, String engGorup, String descfrom, String descto, String descfrom1, String descto1, String descfrom2, String descto2, String descfrom3, String descto3, int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByPartAndDesc(pnfrom, pnto, engGorup, descfrom, descto, descfrom1, descto1, descfrom2, descto2, descfrom3, descto3, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsCountByPartAndDesc(String pnfrom, String pnto, String engGroup, String descfrom, String descto, String descfrom1, String descto1, String descfrom2, String descto2, String descfrom3, String descto3) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByPartAndDesc(pnfrom, pnto, engGroup, descfrom, descto, descfrom1, descto1, descfrom2, descto2, descfrom3, descto3);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The array is passed by reference, not copied or checked, so a null or empty array reaches
	 * the DAO unchanged.
	 */
	public Collection<PartBasicInfo> findPartsByDescriptionAndLang(String[] desciptions, String language, int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByDescriptionAndLang(desciptions, language, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls the DAO's getPartsCountByDescriptionAndLang; only this method's own name has Counts in
	 * the plural.
	 */
	public int getPartsCountsByDescriptionAndLang(String[] desciptions, String language) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByDescriptionAndLang(desciptions, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpacks part number and type from the key and revision, group and description from the VO,
	 * and passes them beside the VO itself. A null part or a null key throws NullPointerException
	 * before the executer runs, and that exception is not wrapped. The executer's result is cast
	 * to PartPK.
	 */
	public PartPK addPart(PartVO part) throws InvokeException {
		try {
			return (PartPK) new AddPartExecuter(part, part.getPk().getPartNumber(), part.getPk().getPartType(), part.getRevision(), part.getEngGroup(), part.getDescription(), getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The result is the executer's key cast to PartPK; the bean does not compare it with the key
	 * inside part.
	 */
	public PartPK updatePart(PartVO part) throws InvokeException {
		try {
			return (PartPK) new UpdatePartExecuter(part, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the old and the new key together; the key the executer returns is cast to PartPK.
	 */
	public PartPK updatePartType(PartPK oldPn, PartPK newPn) throws InvokeException {
		try {
			return (PartPK) new UpdatePartTypeExecuter(oldPn, newPn, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Both flags go straight to PartDao with no executer, so only DBAccessException is wrapped
	 * here.
	 */
	public void updateSaleableFlag(PartPK pn, boolean saleable, boolean defaultSaleable) throws InvokeException {
		try {
			new PartDao(getBB2Account()).updateSaleableFlag(pn, saleable, defaultSaleable);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike updateSaleableFlag, this flag change runs through UpdateDeletedFlagExecuter.
	 */
	public void updateDeletedFlag(PartPK pn, boolean deleted) throws InvokeException {
		try {
			new UpdateDeletedFlagExecuter(pn, deleted, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns nothing: the executer's result is dropped. The lists below read TempPartsToDeleteDao
	 * and WorkOrderDao, not anything this call returns.
	 */
	public void initPartsToDeleteByPns(String[] pns, String currentEmployeeId) throws InvokeException {
		try {
			new FindPartsToDeleteByPnsExecuter(pns, currentEmployeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged with start and count; getPartsToDeleteInSoCount gives the total.
	 */
	public Collection<SalesOrderItemListResult> findPartsToDeleteInSo(int start, int count) throws InvokeException {
		try {
			return new TempPartsToDeleteDao(getBB2Account()).findPartsToDeleteInSo(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsToDeleteInSoCount() throws InvokeException {
		try {
			return new TempPartsToDeleteDao(getBB2Account()).getPartsToDeleteInSoCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Purchase-order counterpart of findPartsToDeleteInSo, also read from TempPartsToDeleteDao.
	 */
	public Collection<PurchaseOrderItemListResult> findPartsToDeleteInPo(int start, int count) throws InvokeException {
		try {
			return new TempPartsToDeleteDao(getBB2Account()).findPartsToDeleteInPo(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsToDeleteInPoCount() throws InvokeException {
		try {
			return new TempPartsToDeleteDao(getBB2Account()).getPartsToDeleteInPoCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Its source is WorkOrderDao.findNotClosedWoItemPartDetail, not TempPartsToDeleteDao like its
	 * neighbours.
	 */
	public Collection<WorkOrderItemPartDetail> findPartsToDeleteInWoItemDetail(int start, int count) throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).findNotClosedWoItemPartDetail(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total through WorkOrderDao.getNotClosedWoItemPartDetailCount, the counterpart of the list
	 * above.
	 */
	public int getPartsToDeleteInWoItemDetailCount() throws InvokeException {
		try {
			return new WorkOrderDao(getBB2Account()).getNotClosedWoItemPartDetailCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged with start and count; getAllPartsToDeleteCount gives the total.
	 */
	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsToDelete(int start, int count) throws InvokeException {
		try {
			return new TempPartsToDeleteDao(getBB2Account()).findAllPartsToDelete(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPartsToDeleteCount() throws InvokeException {
		try {
			return new TempPartsToDeleteDao(getBB2Account()).getAllPartsToDeleteCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Bill rows come from the same TempPartsToDeleteDao as the part rows; getAllBomsToDeleteCount
	 * gives the total.
	 */
	public Collection<BillOnHandWithPartInfoResult> findAllBomsToDelete(int start, int count) throws InvokeException {
		try {
			return new TempPartsToDeleteDao(getBB2Account()).findAllBomsToDelete(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllBomsToDeleteCount() throws InvokeException {
		try {
			return new TempPartsToDeleteDao(getBB2Account()).getAllBomsToDeleteCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the executer's PartInventoryVO, not the argument.
	 */
	public PartInventoryVO updatePartInventory(PartInventoryVO inventory) throws InvokeException {
		try {
			return (PartInventoryVO) new UpdatePartInventoryExecuter(inventory, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * engGroup and level pass as plain strings; the bean does not check them.
	 */
	public void updatePartEngGroupAndLevel(PartPK pn, String engGroup, String level) throws InvokeException {
		try {
			new UpdatePartEngGroupAndLevelExecuter(pn, engGroup, level, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes both a new part string and a new PartPK, with the description and the saleable flag;
	 * the copy comes back from the executer cast to PartVO.
	 */
	public PartVO copyPart(PartPK oldPart, String newPart, String description, PartPK newPartNumber, boolean isSaleable) throws InvokeException {
		try {
			return (PartVO) new CopyPartExecuter(oldPart, newPart, description, newPartNumber, isSaleable, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads PartDao.getPartByPk; the bean adds no null check on the result.
	 */
	public PartVO findPart(PartPK partPk) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Security levels are added and updated straight through PartDao but deleted through an
	 * executer, so the three calls wrap different exception types.
	 */
	public PartSecurityLevelVO addPartSecurityLevel(PartSecurityLevelVO personalSecurity) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).addPartSecurityLevel(personalSecurity);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updatePartSecurityLevel(PartSecurityLevelVO personalSecurity) throws InvokeException {
		try {
			new PartDao(getBB2Account()).updatePartSecurityLevel(personalSecurity);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion is keyed by user and runs DeletePartSecurityLevelExecuter, so it is BizException,
	 * not DBAccessException, that becomes InvokeException.
	 */
	public void deletePartSecurityLevel(String user) throws InvokeException {
		try {
			new DeletePartSecurityLevelExecuter(user, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Keyed by employeeId; findPartSecurityLevelById and getPartSecurityLevelByIdCount take the
	 * same id, with and without paging.
	 */
	public PartSecurityLevelVO getPartSecurityLevelByPk(String employeeId) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartSecurityLevelByPk(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<PartSecurityLevelVO> findPartSecurityLevelById(String employeeId, int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartSecurityLevelById(employeeId, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartSecurityLevelByIdCount(String employeeId) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartSecurityLevelByIdCount(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered page; getAllPartSecurityLevelCount gives the total.
	 */
	public Collection<PartSecurityLevelVO> findAllPartSecurityLevel(int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllPartSecurityLevel(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPartSecurityLevelCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getAllPartSecurityLevelCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * An EngGroup record is added and updated straight through PartDao; deleteEngGroup runs an
	 * executer instead.
	 */
	public EngGroupVO addEngGroup(EngGroupVO engGroup) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).addEngGroup(engGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updateEngGroup(EngGroupVO engGroup) throws InvokeException {
		try {
			new PartDao(getBB2Account()).updateEngGroup(engGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion by id string runs DeleteEngGroupExecuter rather than a PartDao call.
	 */
	public void deleteEngGroup(String engGroup) throws InvokeException {
		try {
			new DeleteEngGroupExecuter(engGroup, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public EngGroupVO getEngGroupByPK(String id) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getEngGroupByPK(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered page of groups; getAllEngGroupCount gives the total.
	 */
	public Collection<EngGroupVO> findAllEngGroup(int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllEngGroup(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllEngGroupCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getAllEngGroupCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filtered by id with paging; getEngGroupListCount takes the same id.
	 */
	public Collection<EngGroupVO> findEngGroupListById(String id, int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findEngGroupListById(id, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngGroupListCount(String id) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getEngGroupListCount(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A false result means the DAO answered; a DAO failure arrives as InvokeException instead.
	 */
	public boolean isEngGroupExistent(String id) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).isEngGroupExistent(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns every picture the executer gives for the agent, cast unchecked to a collection of
	 * BB2Picture.
	 */
	public Collection<BB2Picture> downloadAllPartPictureByPk(MiscDocAgent doc) throws InvokeException {
		try {
			return (Collection<BB2Picture>) new FTPPartPictureDownloadAllExecuter(doc, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the one picture the main-picture executer gives, cast to BB2Picture.
	 */
	public BB2Picture downloadMainPartPicture(MiscDocAgent doc) throws InvokeException {
		try {
			return (BB2Picture) new FTPPartPictureDownloadMainExecuter(doc, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns nothing; success is the absence of an exception.
	 */
	public void uploadPartPicture(MiscDocAgent doc) throws InvokeException {
		try {
			new FTPPartPictureUploadExecuter(doc, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This overload takes a MiscDocAgent and runs the FTP delete executer; the Long overload below
	 * runs DeletePartPictureExecuter instead.
	 */
	public void deletePartPicture(MiscDocAgent doc) throws InvokeException {
		try {
			new FTPPartPictureDeleteExecuter(doc, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the singular name, returns the collection from findPartPicturesByPk.
	 */
	public Collection<PartPictureVO> getPartPictureByPk(PartPK partPk) throws InvokeException {
		try {
			return new PartPictureDao(getBB2Account()).findPartPicturesByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one picture record through PartPictureDao.getMainPartPicture.
	 */
	public PartPictureVO getMainPartPicture(PartPK partPk) throws InvokeException {
		try {
			return new PartPictureDao(getBB2Account()).getMainPartPicture(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns nothing, so no part of the executer's result reaches the caller.
	 */
	public void addPartPicture(PartPictureVO partPicture) throws InvokeException {
		try {
			new AddPartPictureExecuter(partPicture, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Keyed by the picture's Long id; the MiscDocAgent overload above runs a different executer.
	 */
	public void deletePartPicture(Long partPictureId) throws InvokeException {
		try {
			new DeletePartPictureExecuter(partPictureId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Goes straight to PartPictureDao with the picture id, with no executer.
	 */
	public void resetMainPartPicture(Long partPictureId) throws InvokeException {
		try {
			new PartPictureDao(getBB2Account()).resetMainPartPicture(partPictureId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered page; getAllPartsCount gives the total.
	 */
	public Collection<PartBasicInfo> findAllParts(int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllParts(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPartsCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getAllPartsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * pnfrom and pnto bound the search, then paging; getPartsCountByPartLike takes the same pair.
	 */
	public Collection<PartBasicInfo> findPartsByPartLike(String pnfrom, String pnto, int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByPartLike(pnfrom, pnto, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list; getPartsCountByOnHold gives the total.
	 */
	public Collection<PartBasicInfo> findPartsOnHold(int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsOnHold(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Three filters then paging; getPartsCountByDescriptionInside takes the same three.
	 */
	public Collection<PartBasicInfo> findPartsByDescriptionInside(String description, String engGroup, String partType, int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByDescriptionInside(description, engGroup, partType, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the executer's result cast to TraceableCategoriesVO.
	 */
	public TraceableCategoriesVO addTraceableCategories(TraceableCategoriesVO categories) throws InvokeException {
		try {
			return (TraceableCategoriesVO) new AddTraceableCategoriesExecuter(categories, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes id separately from the VO that holds the new values; both go to the executer.
	 */
	public TraceableCategoriesVO updateTraceableCategories(String id, TraceableCategoriesVO newCategories) throws InvokeException {
		try {
			return (TraceableCategoriesVO) new UpdateTraceableCategoriesExecuter(id, newCategories, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This overload deletes by VO straight through TraceableDao; the String overload below runs an
	 * executer.
	 */
	public void deleteTraceableCategories(TraceableCategoriesVO categories) throws InvokeException {
		try {
			new TraceableDao(getBB2Account()).deleteTraceableCategories(categories);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion by id runs DeleteTraceableCategoriesExecuter, so its failures arrive as
	 * BizException.
	 */
	public void deleteTraceableCategories(String id) throws InvokeException {
		try {
			new DeleteTraceableCategoriesExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public TraceableCategoriesVO getTraceableCategoriesByPk(String id) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).getTraceableCategoriesByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One of two separate checks by id: this asks whether the id exists,
	 * isTraceableCategoriesIDUsed whether it is used; each is one DAO call.
	 */
	public boolean isTraceableCategoriesIDExist(String id) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).isTraceableCategoriesIDExist(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isTraceableCategoriesIDUsed(String id) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).isTraceableCategoriesIDUsed(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered page; getAllTraceableCategoriesCount gives the total.
	 */
	public Collection<TraceableCategoriesVO> findAllTraceableCategories(int start, int count) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).findAllTraceableCategories(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllTraceableCategoriesCount() throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).getAllTraceableCategoriesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Specs mirror categories but are keyed by a Short id rather than a String.
	 */
	public TraceableSpecsVO addTraceableSpecs(TraceableSpecsVO specs) throws InvokeException {
		try {
			return (TraceableSpecsVO) new AddTraceableSpecsExecuter(specs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * id is a boxed Short; a null reaches the executer unchanged.
	 */
	public TraceableSpecsVO updateTraceableSpecs(Short id, TraceableSpecsVO newSpecs) throws InvokeException {
		try {
			return (TraceableSpecsVO) new UpdateTraceableSpecsExecuter(id, newSpecs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * VO overload goes straight to TraceableDao; the Short overload below runs an executer.
	 */
	public void deleteTraceableSpecs(TraceableSpecsVO specs) throws InvokeException {
		try {
			new TraceableDao(getBB2Account()).deleteTraceableSpecs(specs);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion by id runs DeleteTraceableSpecsExecuter, so its failures arrive as BizException.
	 */
	public void deleteTraceableSpecs(Short id) throws InvokeException {
		try {
			new DeleteTraceableSpecsExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public TraceableSpecsVO getTraceableSpecsByPk(Short id) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).getTraceableSpecsByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence and use are separate DAO checks, as for categories.
	 */
	public boolean isTraceableSpecsIDExist(Short id) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).isTraceableSpecsIDExist(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isTraceableSpecsIDUsed(Short id) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).isTraceableSpecsIDUsed(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered page; getAllTraceableSpecsCount gives the total.
	 */
	public Collection<TraceableSpecsVO> findAllTraceableSpecs(int start, int count) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).findAllTraceableSpecs(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllTraceableSpecsCount() throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).getAllTraceableSpecsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part-level category links are added and removed straight through TraceableDao, with no
	 * executer.
	 */
	public PartTraceableCategoryVO addPartTraceableCategory(PartTraceableCategoryVO addCategory) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).addPartTraceableCategory(addCategory);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePartTraceableCategory(PartTraceableCategoryVO deleteCategory) throws InvokeException {
		try {
			new TraceableDao(getBB2Account()).deletePartTraceableCategory(deleteCategory);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Keyed by PartTraceableCategoryPK; returns what the DAO finds, unchecked.
	 */
	public PartTraceableCategoryVO getPartTraceableCategoryByPk(PartTraceableCategoryPK id) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).getPartTraceableCategoryByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes the category links for a whole part key in one DAO call.
	 */
	public void deletePartTraceableCategories(PartPK part) throws InvokeException {
		try {
			new TraceableDao(getBB2Account()).deletePartTraceableCategories(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Spec links mirror category links and also go straight to TraceableDao.
	 */
	public PartTraceableSpecVO addPartTraceableSpec(PartTraceableSpecVO addSpec) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).addPartTraceableSpec(addSpec);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Two overloads delete a spec link, by VO here and by PartTraceableSpecPK below; both call
	 * TraceableDao.
	 */
	public void deletePartTraceableSpec(PartTraceableSpecVO deleteSpec) throws InvokeException {
		try {
			new TraceableDao(getBB2Account()).deletePartTraceableSpec(deleteSpec);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePartTraceableSpec(PartTraceableSpecPK id) throws InvokeException {
		try {
			new TraceableDao(getBB2Account()).deletePartTraceableSpec(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartTraceableSpecVO getPartTraceableSpecByPk(PartTraceableSpecPK id) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).getPartTraceableSpecByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes the spec links for a whole part key in one DAO call.
	 */
	public void deletePartTraceableSpecs(PartPK part) throws InvokeException {
		try {
			new TraceableDao(getBB2Account()).deletePartTraceableSpecs(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates through UpdatePartTraceableExecuter and returns its result cast to
	 * PartTraceableInfoResult.
	 */
	public PartTraceableInfoResult updatePartTraceableInfoResult(PartTraceableInfoResult partTraceableInfoResult) throws InvokeException {
		try {
			return (PartTraceableInfoResult) new UpdatePartTraceableExecuter(partTraceableInfoResult, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike deletePartTraceableCategories and deletePartTraceableSpecs, which each call
	 * TraceableDao, this runs an executer.
	 */
	public void deletePartTraceable(PartPK part) throws InvokeException {
		try {
			new DeletePartTraceableExecuter(part, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads PartDao, not TraceableDao; traceLevel is a primitive int and both arrays pass
	 * uncopied. getTraceableCategoriesByPartCount takes the same five filters.
	 */
	public Collection<PartTraceableResult> findTraceableCategoriesByPart(String partNumber, String partType, int traceLevel, String[] categories, Short[] specs, int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findTraceableCategoriesByPart(partNumber, partType, traceLevel, categories, specs, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getTraceableCategoriesByPartCount(String partNumber, String partType, int traceLevel, String[] categories, Short[] specs) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getTraceableCategoriesByPartCount(partNumber, partType, traceLevel, categories, specs);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads TraceableDao.findPartTraceableByPk for one part key.
	 */
	public PartTraceableInfoResult findPartTraceableByPk(PartPK partPk) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).findPartTraceableByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * pnFrom and engGroup filter with paging; getPartTraceabeListResultsCount takes the same pair,
	 * named partNumber and engGroup there.
	 */
	public Collection<PartTraceableListResult> findPartTraceableListResults(String pnFrom, String engGroup, int start, int count) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).findPartTraceableListResults(pnFrom, engGroup, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartTraceabeListResultsCount(String partNumber, String engGroup) throws InvokeException {
		try {
			return new TraceableDao(getBB2Account()).getPartTraceabeListResultsCount(partNumber, engGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list; getPartsWithBomCount gives the total.
	 */
	public Collection<PartBasicInfo> findPartsWithBom(int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsWithBom(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsWithBomCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsWithBomCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Bill key and language code pass unchanged to BillDao.
	 */
	public BillOnHandWithPartInfoResult getBillOnHandWithPartInfoResultByBillPk(BillPK billPk, String languageCode) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillOnHandWithPartInfoResultByBillPk(billPk, languageCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Five filters, two of them dates, then paging; getBillLogCount takes the same five.
	 */
	public Collection<BillLogVO> findBillLog(String userName, String billNumber, String department, Date startDate, Date endDate, int start, int count) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).findBillLog(userName, billNumber, department, startDate, endDate, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getBillLogCount(String userName, String billNumber, String department, Date startDate, Date endDate) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillLogCount(userName, billNumber, department, startDate, endDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list; getPartsWithDeletedCount gives the total.
	 */
	public Collection<PartBasicInfo> findPartsWithDeleted(int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsWithDeleted(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsWithDeletedCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsWithDeletedCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list; getPartsWithWiCount gives the total.
	 */
	public Collection<PartBasicInfo> findPartsWithWi(int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsWithWi(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsWithWiCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsWithWiCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list; getPartsWithDrawingCount gives the total.
	 */
	public Collection<PartBasicInfo> findPartsWithDrawing(int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsWithDrawing(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsWithDrawingCount() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsWithDrawingCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO result untouched; the overload below can replace its description.
	 */
	public PartBasicInfo getPartBasicInfo(PartPK partPk) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartBasicInfo(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The basic information of the part with its description in the given language, where it has
	 * one.
	 */
	public PartBasicInfo getPartBasicInfo(PartPK partPk, String languageCode) throws InvokeException {
		// One try covers both DAO calls, so a failure in either gives InvokeException and no
		// partial info.
		try {
			// With no PartDao row there is nothing to translate, so the language lookup is skipped
			// and null is returned.
			PartBasicInfo info = new PartDao(getBB2Account()).getPartBasicInfo(partPk);
			if (info != null) {
				// The lookup wraps the key in a BB2Part tagged "INVENTORY", the same tag
				// addEngineeringChange uses.
				String description = new BB2CommonDao(getBB2Account()).getBB2PartDescription(new BB2Part(partPk, "INVENTORY"), languageCode);
				// An empty string keeps the PartDao description; a null from the lookup would
				// throw NullPointerException here, not InvokeException. Example: PartDao gives
				// description A and the lookup gives B, so the result has B; if the lookup gives
				// an empty string, the result keeps A.
				if (!description.equals(""))
					info.setDescription(description);
			}
			return info;
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes false for the DAO's flag, as every EngineeringChangeDao call in this bean that passes
	 * a literal flag does, so callers of the bean cannot choose true.
	 */
	public int getEngineeringChangesCountByEcnNumberLike(String ecnNumber) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByEcnNumberLike(ecnNumber, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part range pnfrom to pnto, with the same fixed false flag.
	 */
	public int getEngineeringChangesCountByPartLike(String pnfrom, String pnto) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByPartLike(pnfrom, pnto, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * approver goes before the fixed false flag, then paging; getEngineeringChangesCountByPartPk
	 * takes no approver.
	 */
	public Collection<EngineeringChangeListResult> findEngineeringChangeByPartPk(PartPK partNumber, String approver, int start, int count) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByPartPk(partNumber, approver, false, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngineeringChangesCountByPartPk(PartPK partNumber) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangesCountByPartPk(partNumber, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Fixed false flag; findOpenEngineeringChange is the list counterpart.
	 */
	public int getOpenEngineeringChangesCount() throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getOpenEngineeringChangesCount(false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Fixed false flag; findDueEngineerningChange is the list counterpart.
	 */
	public int getDueEngineeringChangesCount() throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getDueEngineeringChangesCount(false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only the part number and part type of engChangeVo reach the executer, wrapped in a BB2Part
	 * tagged "INVENTORY"; no other field of the VO is read here, and the change comes back from
	 * the executer.
	 */
	public EngineeringChangeVO addEngineeringChange(EngineeringChangeVO engChangeVo) throws InvokeException {
		try {
			return (EngineeringChangeVO) new AddEcnExecuter(new BB2Part(engChangeVo.getPartNumber(), engChangeVo.getPartType(), "INVENTORY"), getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the DAO's getEngineeringChange by ecnNumber.
	 */
	public EngineeringChangeVO getEngineeringChangeById(String ecnNumber) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChange(ecnNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * In this DAO call the fixed false flag comes first, before approver.
	 */
	public Collection<EngineeringChangeListResult> findAllEngineeringChanges(String approver, int start, int count) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findAllEngineeringChanges(false, approver, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllEngineeringChangesCount() throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getAllEngineeringChangesCount(false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * ecnNumber and approver, then the fixed false flag, then paging.
	 */
	public Collection<EngineeringChangeListResult> findEngineeringChangeByEcnNumberLike(String ecnNumber, String approver, int start, int count) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByEcnNumberLike(ecnNumber, approver, false, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part range and approver, then the fixed false flag, then paging.
	 */
	public Collection<EngineeringChangeListResult> findEngineeringChangeByPartLike(String pnfrom, String pnto, String approver, int start, int count) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findEngineeringChangeByPartLike(pnfrom, pnto, approver, false, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * approver, the fixed false flag, then paging.
	 */
	public Collection<EngineeringChangeListResult> findOpenEngineeringChange(String approver, int start, int count) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findOpenEngineeringChange(approver, false, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls the DAO's findDueEngineeringChange; only this method's own name is spelled
	 * Engineerning.
	 */
	public Collection<EngineeringChangeListResult> findDueEngineerningChange(String approver, int start, int count) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findDueEngineeringChange(approver, false, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the executer's result cast to EngineeringChangeVO.
	 */
	public EngineeringChangeVO updateEngineeringChange(EngineeringChangeVO engineeringChangeVO) throws InvokeException {
		try {
			return (EngineeringChangeVO) new UpdateEcnExecuter(engineeringChangeVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion goes straight to EngineeringChangeDao, not through an executer.
	 */
	public void deleteEngineeringChange(EngineeringChangeVO engineeringChangeVO) throws InvokeException {
		try {
			new EngineeringChangeDao(getBB2Account()).deleteEngineeringChange(engineeringChangeVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval needs only the number; the result of ApproveECNExecuter is cast to
	 * EngineeringChangeVO.
	 */
	public EngineeringChangeVO approveEngineeringChange(String ecnNumber) throws InvokeException {
		try {
			return (EngineeringChangeVO) new ApproveECNExecuter(ecnNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a BB2Part, not a PartPK, and returns the DAO's result.
	 */
	public EcnCheckOrderResult getEcnCheckOrderResult(BB2Part bb2Part) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEcnCheckOrderResult(bb2Part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * sortBy orders the list only; getEcnCountByConditions takes the other eight filters without
	 * it. sqlDueDate is a String, passed unchanged.
	 */
	public Collection<EngineeringChangeListResult> findEcnByConditions(String ecnNumber, String pnFrom, String pnTo, String status, String requester, String approver, String reviewer, String sqlDueDate, String sortBy, int start, int count) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findEcnByConditions(ecnNumber, pnFrom, pnTo, status, requester, approver, false, reviewer, sqlDueDate, sortBy, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEcnCountByConditions(String ecnNumber, String pnFrom, String pnTo, String status, String requester, String approver, String reviewer, String sqlDueDate) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEcnCountByConditions(ecnNumber, pnFrom, pnTo, status, requester, false, approver, reviewer, sqlDueDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered page of ECN control rows; getAllECNControlCount gives the total.
	 */
	public Collection<ECNReviewVO> findAllECNControl(int start, int count) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findAllECNControl(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllECNControlCount() throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getAllECNControlCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One of three lookups of a control row, by employee id, user number or user name; each is a
	 * single DAO call.
	 */
	public ECNReviewVO getECNControlByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getECNControlByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ECNReviewVO getECNControlByBizBoxUserNumber(String userNumber) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getECNControlByBizBoxUserNumber(userNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ECNReviewVO getECNControlByUserName(String userName) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getECNControlByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks the DAO whether a control row exists for userName.
	 */
	public boolean isECNControlRecorded(String userName) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).isECNControlRecorded(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * userName filter with paging; getECNControlCountByUserName takes the same name.
	 */
	public Collection<ECNReviewVO> findECNControlByUserName(String userName, int start, int count) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).findECNControlByUserName(userName, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getECNControlCountByUserName(String userName) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getECNControlCountByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds by userName alone through AddEcnApproveExecuter; update and delete below go straight to
	 * the DAO.
	 */
	public ECNReviewVO addECNControl(String userName) throws InvokeException {
		try {
			return (ECNReviewVO) new AddEcnApproveExecuter(userName, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateECNControl(ECNReviewVO ecnReviewVO) throws InvokeException {
		try {
			new EngineeringChangeDao(getBB2Account()).updateECNControl(ecnReviewVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by userName, the same key addECNControl takes.
	 */
	public void deleteECNControl(String userName) throws InvokeException {
		try {
			new EngineeringChangeDao(getBB2Account()).deleteECNControl(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs AddBomExecuter and returns its result cast to BillVO.
	 */
	public BillVO addBill(BillVO billVo) throws InvokeException {
		try {
			return (BillVO) new AddBomExecuter(billVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Copies from the oldBill key to the newBill key; the key CopyBOMExecuter returns is cast to
	 * BillPK.
	 */
	public BillPK copyBill(BillPK oldBill, BillPK newBill) throws InvokeException {
		try {
			return (BillPK) new CopyBOMExecuter(oldBill, newBill, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs ApproveBillExecuter on the whole VO and returns its BillVO.
	 */
	public BillVO approvalBill(BillVO billVo) throws InvokeException {
		try {
			return (BillVO) new ApproveBillExecuter(billVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the executer's map from bill key to a raw List; the cast is unchecked, so neither
	 * key nor element types are verified here.
	 */
	public Map<BillPK,List> getPartUseds(ArrayList<BillPK> bomList, PartPK partNumber) throws InvokeException {
		try {
			return (Map<BillPK,List>) new EnableReplacePartFromBOMExecuter(bomList, partNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the same list of bill keys as getPartUseds plus the old and new part keys; the
	 * executer's PartPK is returned.
	 */
	public PartPK replacePartForBOM(ArrayList<BillPK> bomList, PartPK oldPart, PartPK newPart) throws InvokeException {
		try {
			return (PartPK) new ReplacePartForBOMExecuter(bomList, oldPart, newPart, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads BillDao.getBillByPk.
	 */
	public BillVO getBill(BillPK billPK) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillByPk(billPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a single String from BillDao for the bill.
	 */
	public String getMfgBillSetupInfo(BillPK billPK) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getMfgBillSetupInfo(billPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A false result means the DAO answered; a DAO failure arrives as InvokeException.
	 */
	public boolean isBillExistent(BillPK billPk) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).isBillExistent(billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillWithPartInfoResult getBillWithPartInfoByBillPk(BillPK billPk, String languageCode) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillWithPartInfoByBillPk(billPk, languageCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Language code then paging; getAllBillsWithPartInfoCount takes neither.
	 */
	public Collection<BillWithPartInfoResult> findAllBillsWithPartInfo(String languageCode, int start, int count) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).findAllBillsWithPartInfo(languageCode, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillWithPartInfoResult> findBillswithPartInfoByBillNumberLike(boolean isCreatedDate, Date fromDate, Date toDate, String billNumber, String billType, String languageCode, boolean isPFEP, String lastChangeUser, String origin, String status, int start, int count) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).findBillswithPartInfoByBillNumberLike(isCreatedDate, fromDate, toDate, billNumber, billType, languageCode, isPFEP, lastChangeUser, origin, status, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getBillsCountByBillNumberLike(boolean isCreatedDate, Date fromDate, Date toDate, String billNumber, String billType, boolean isPFEP, String lastChangeUser, String origin, String status) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillsCountByBillNumberLike(isCreatedDate, fromDate, toDate, billNumber, billType, lastChangeUser, origin, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllBillsWithPartInfoCount() throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getAllBillsWithPartInfoCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs UpdateBomExecuter and returns its result cast to BillVO.
	 */
	public BillVO updateBill(BillVO billVo) throws InvokeException {
		try {
			return (BillVO) new UpdateBomExecuter(billVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Only the key of billVo reaches BillDao.deleteBill, with no executer; the DAO is built before
	 * getPk runs, so a null VO throws NullPointerException, unwrapped.
	 */
	public void deleteBill(BillVO billVo) throws InvokeException {
		try {
			new BillDao(getBB2Account()).deleteBill(billVo.getPk());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Items are added, updated and deleted straight through BillDao, with no executer.
	 */
	public void addBillItem(BillItemVO billItemVo) throws InvokeException {
		try {
			new BillDao(getBB2Account()).addBillItem(billItemVo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns one item from getBillItemByPk despite the plural name.
	 */
	public BillItemVO getBillItems(BillItemPK billItemPk) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillItemByPk(billItemPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updateBillItem(BillItemVO billItemVo) throws InvokeException {
		try {
			new BillDao(getBB2Account()).updateBillItem(billItemVo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes only the item key to BillDao.deleteBillItem.
	 */
	public void deleteBillItem(BillItemVO billItemVo) throws InvokeException {
		try {
			new BillDao(getBB2Account()).deleteBillItem(billItemVo.getPk());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds the owning bill's key from the item key's bill number and bill type, then reads that
	 * bill. Example: an item keyed under bill number N and type T leads to getBillByPk(new
	 * BillPK(N, T)). A null item or key throws NullPointerException, unwrapped.
	 */
	public BillVO getParentBill(BillItemVO billItemVo) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillByPk(new BillPK(billItemVo.getPk().getBillNumber(), billItemVo.getPk().getBillType()));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item count for one bill key.
	 */
	public int getBillItemCount(BillPK billPK) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillItemCount(billPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * active is passed on as the third argument; the bean does not interpret it.
	 */
	public Collection<BillItemOnHandWithPartInfoResult> findBillItemOnHandWithPartInfoByBillPk(BillPK billPK, String languageCode, boolean active) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).findBillItemOnHandWithPartInfoByBillPk(billPK, languageCode, active);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls BillDao.getBomPartPKsCount with pn; getRootBOMPartPKs below calls getBomPartPKs with
	 * the same pn.
	 */
	public int getPartPKsCountForRecursiveBill(String pn) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBomPartPKsCount(pn);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's collection as it is, unlike getRecursivePartPKs, which copies into a set.
	 */
	public Collection<PartPK> getRootBOMPartPKs(String pn) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBomPartPKs(pn);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer's result is cast unchecked to a collection of RecursiveBillPath.
	 */
	public Collection<RecursiveBillPath> getRecursiveBill(PartPK parent) throws InvokeException {
		try {
			return (Collection<RecursiveBillPath>) new GetRecursiveBillExecuter(parent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Audits come in pairs: a Get executer lists flags for a part number and an Audit executer
	 * takes a set of keys; this pair is for BOMs.
	 */
	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForBOM(String partNumber) throws InvokeException {
		try {
			return (Collection<PartToAuditFlagResult>) new GetPartToAuditBOMExecuter(partNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a HashSet of PartPK; the drawing audit below takes BB2Part instead.
	 */
	public void auditPartBomFlag(HashSet<PartPK> partPKs) throws InvokeException {
		try {
			new AuditPartBomExecuter(partPKs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Picture pair of the audit: a list of flags for the part number, cast unchecked.
	 */
	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForPicture(String partNumber) throws InvokeException {
		try {
			return (Collection<PartToAuditFlagResult>) new GetPartToAuditPictureExecuter(partNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a HashSet of PartPK and returns nothing.
	 */
	public void auditPartPictureFlag(HashSet<PartPK> partPKs) throws InvokeException {
		try {
			new AuditPartPictureExecuter(partPKs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * languageCode is the only input; the result is cast unchecked.
	 */
	public Collection<BillWithPartInfoResult> getBillWithoutItems(String languageCode) throws InvokeException {
		try {
			return (Collection<BillWithPartInfoResult>) new GetBillWithoutItemsExecuter(languageCode, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the bill keys to remove and returns nothing.
	 */
	public void deleteBillWithoutItems(ArrayList<BillPK> billPKs) throws InvokeException {
		try {
			new RemoveBillWithoutItemsExecuter(billPKs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds by employeeId alone through AddBomApprovalExecuter.
	 */
	public BomApprovalVO addBomApproval(String employeeId) throws InvokeException {
		try {
			return (BomApprovalVO) new AddBomApprovalExecuter(employeeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update runs UpdateBomApprovalExecuter, while deleteBomApproval below calls BillDao directly.
	 */
	public void updateBomApproval(BomApprovalVO bomApprovalVo) throws InvokeException {
		try {
			new UpdateBomApprovalExecuter(bomApprovalVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteBomApproval(String employeeId) throws InvokeException {
		try {
			new BillDao(getBB2Account()).deleteBomApproval(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BomApprovalVO getBomApprovalByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBomApprovalByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls BillDao.isBomApprovalExist.
	 */
	public boolean isBomApprovalExistent(String employeeId) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).isBomApprovalExist(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered page; getAllBomApprovalsCount gives the total.
	 */
	public Collection<BomApprovalVO> findAllBomApprovals(int start, int count) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).findAllBomApprovals(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllBomApprovalsCount() throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getAllBomApprovalsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getECRequestsCountByPartLike(String ecrNumber, String pnfrom, String pnto, String status, String requester, String approver, String reviewer, String dueDate) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRequestsCountByPartLike(ecrNumber, pnfrom, pnto, status, requester, approver, dueDate, reviewer);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes false as the executer's flag, fixed here; the request comes back cast from the
	 * executer's result.
	 */
	public EngineeringChangeRequestVO addECRequest(EngineeringChangeRequestVO ecrVO) throws InvokeException {
		try {
			return (EngineeringChangeRequestVO) new AddEcrExecuter(ecrVO, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads ECRequestDao.getECRequest by number.
	 */
	public EngineeringChangeRequestVO getECRequest(String ecrNumber) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRequest(ecrNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * approver is not passed to the DAO, so the list is the same for any approver;
	 * getAllECRequestsCount takes no filter either.
	 */
	public Collection<EngineeringChangeRequestListResult> findAllECRequests(String approver, int start, int count) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findAllECRequests(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllECRequestsCount() throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getAllECRequestsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestListResult> findECRequestByPartLike(String ecrNumber, String pnfrom, String pnto, String status, String requester, String approver, String reviewer, String dueDate, String sortBy, int start, int count) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findECRequestByPartLike(ecrNumber, pnfrom, status, requester, approver, reviewer, dueDate, sortBy, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * approver is not passed on; only the page window reaches the DAO.
	 */
	public Collection<EngineeringChangeRequestListResult> findOpenECRequest(String approver, int start, int count) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findOpenECRequest(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenECRequestsCount() throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getOpenECRequestsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * approver is not passed on; only the page window reaches the DAO, matching
	 * getDueECRequestsCount.
	 */
	public Collection<EngineeringChangeRequestListResult> findDueECRequest(String approver, int start, int count) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findDueECRequest(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueECRequestsCount() throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getDueECRequestsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * approver is not passed on; getECRequestCountByEcrNumberLike takes the same ecrNumber.
	 */
	public Collection<EngineeringChangeRequestListResult> findECRequestByEcrNumberLike(String ecrNumber, String approver, int start, int count) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findECRequestByEcrNumberLike(ecrNumber, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getECRequestCountByEcrNumberLike(String ecrNumber) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRequestCountByEcrNumberLike(ecrNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs UpdateEcrExecuter and returns its result cast to EngineeringChangeRequestVO.
	 */
	public EngineeringChangeRequestVO updateECRequest(EngineeringChangeRequestVO ecrVO) throws InvokeException {
		try {
			return (EngineeringChangeRequestVO) new UpdateEcrExecuter(ecrVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion goes straight to ECRequestDao, not through an executer.
	 */
	public void deleteECRequest(EngineeringChangeRequestVO ecrVO) throws InvokeException {
		try {
			new ECRequestDao(getBB2Account()).deleteECRequest(ecrVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Approval needs only the number; returns the executer's result.
	 */
	public EngineeringChangeRequestVO approvedECR(String ecrNumber) throws InvokeException {
		try {
			return (EngineeringChangeRequestVO) new ApproveECRExecuter(ecrNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the String the executer produces from the request number.
	 */
	public String copyEcrToEcn(String ecrNumber) throws InvokeException {
		try {
			return (String) new CopyEcrToEcnExecuter(ecrNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The request control methods mirror the ECN control ones above but read ECRequestDao.
	 */
	public Collection<ECRReviewVO> findAllECRControl(int start, int count) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findAllECRControl(start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllECRControlCount() throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getAllECRControlCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One of three lookups of a request control row, by employee id, user number or user name.
	 */
	public ECRReviewVO getECRControlByEmployeeId(String employeeId) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRControlByEmployeeId(employeeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ECRReviewVO getECRControlByBizBoxUserNumber(String userNumber) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRControlByBizBoxUserNumber(userNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public ECRReviewVO getECRControlByUserName(String userName) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRControlByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isECRControlRecorded(String userName) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).isECRControlRecorded(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * userName filter with paging; getECRControlCountByUserName takes the same name.
	 */
	public Collection<ECRReviewVO> findECRControlByUserName(String userName, int start, int count) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).findECRControlByUserName(userName, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getECRControlCountByUserName(String userName) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRControlCountByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds by userName through AddEcrApproveExecuter; update and delete go straight to
	 * ECRequestDao.
	 */
	public ECRReviewVO addECRControl(String userName) throws InvokeException {
		try {
			return (ECRReviewVO) new AddEcrApproveExecuter(userName, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateECRControl(ECRReviewVO ecrReviewVO) throws InvokeException {
		try {
			new ECRequestDao(getBB2Account()).updateECRControl(ecrReviewVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteECRControl(String userName) throws InvokeException {
		try {
			new ECRequestDao(getBB2Account()).deleteECRControl(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Drawing pair of the audit: a list of flags for the part number, cast unchecked.
	 */
	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForDrawing(String partNumber) throws InvokeException {
		try {
			return (Collection<PartToAuditFlagResult>) new GetPartToAuditDrawingExecuter(partNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a set of BB2Part, not PartPK like the BOM, picture and WI audits.
	 */
	public void auditPartDwgFlag(HashSet<BB2Part> bb2Parts) throws InvokeException {
		try {
			new AuditPartDrawingExecuter(bb2Parts, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reuses the DAO's findPartDwf with fixed values: an empty string first, null second and
	 * fourth, true for the flag, with partNumber among them. The count below passes the same fixed
	 * values, so list and total match.
	 */
	public Collection<PartDwfWithPartInfoResult> findMismatchedPartDrawingWithPartInfoResults(String partNumber, int start, int count) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).findPartDwf("", null, partNumber, null, true, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Has to pass the same fixed values as the list above for the totals to match.
	 */
	public int getMismatchedPartDrawingWithPartInfoResultsCount(String partNumber) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).getPartDwfCount("", null, partNumber, null, true);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads PartDao.getPartInventoryByPk.
	 */
	public PartInventoryVO getPartInventoryByPk(PartPK partPk) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartInventoryByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * All vendor records for a part key, with no paging.
	 */
	public Collection<PartVendorVO> findPartVendorsByPartPk(PartPK partPk) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartVendorsByPartPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the executer's PartVendorVO built for partPk and vendorId.
	 */
	public PartVendorVO InitPartVendorVoByAddressId(PartPK partPk, String vendorId) throws InvokeException {
		try {
			return (PartVendorVO) new InitPartVendorVoByAddressIdExecuter(partPk, vendorId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This overload takes a raw HashSet, so its element type is not checked at compile time; the
	 * executer's result is cast unchecked to a collection of PartVendorVO.
	 */
	public Collection<PartVendorVO> updatePartVendor(HashSet partVendorVos, PartPK partPk) throws InvokeException {
		try {
			return (Collection<PartVendorVO>) new UpdatePartVendorsExecuter(partVendorVos, partPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs AddPartVendorExecuter and returns its PartVendorVO.
	 */
	public PartVendorVO addPartVendor(PartVendorVO partVendorVo) throws InvokeException {
		try {
			return (PartVendorVO) new AddPartVendorExecuter(partVendorVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single-vendor overload, run through UpdatePartVendorExecuter rather than the plural
	 * executer.
	 */
	public PartVendorVO updatePartVendor(PartVendorVO partVendorVo) throws InvokeException {
		try {
			return (PartVendorVO) new UpdatePartVendorExecuter(partVendorVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Manufacturer counterpart of InitPartVendorVoByAddressId.
	 */
	public PartManufacturerVO InitPartManufacturerVoByAddressId(PartPK partPk, String manufacturerId) throws InvokeException {
		try {
			return (PartManufacturerVO) new InitPartManufacturerVoByAddressIdExecuter(partPk, manufacturerId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite its name, partNumber is a PartPK.
	 */
	public Collection<PartManufacturerVO> findPartManufacturersByPartPk(PartPK partNumber) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartManufacturersByPartPk(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Raw HashSet like the vendor overload; the result is cast unchecked.
	 */
	public Collection<PartManufacturerVO> updatePartManufacturer(HashSet partManufacturerVos, PartPK partPk) throws InvokeException {
		try {
			return (Collection<PartManufacturerVO>) new UpdatePartManufacturerExecuter(partManufacturerVos, partPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Asks ToolDao, not PartDao, whether the manufacturer part exists.
	 */
	public boolean isManufacturerPartExistent(String manufacturerId, String manufacturerInfo) throws InvokeException {
		try {
			return new ToolDao(getBB2Account()).isManufacturerPartExistent(manufacturerId, manufacturerInfo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates the material record from the part key alone; the executer's PartMaterialVO is
	 * returned.
	 */
	public PartMaterialVO addPartMaterial(PartPK partPk) throws InvokeException {
		try {
			return (PartMaterialVO) new AddPartMaterialExecuter(partPk, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the executer's result, not the argument.
	 */
	public PartMaterialVO updatePartMaterial(PartMaterialVO partMaterialVo) throws InvokeException {
		try {
			return (PartMaterialVO) new UpdatePartMaterialExecuter(partMaterialVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes partMaterialVo with the target part key to CopyPartMaterialExecuter.
	 */
	public PartMaterialVO copyPartMaterial(PartPK partNumber, PartMaterialVO partMaterialVo) throws InvokeException {
		try {
			return (PartMaterialVO) new CopyPartMaterialExecuter(partNumber, partMaterialVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads PartMaterialDao.getPartMaterialByPk.
	 */
	public PartMaterialVO getPartMaterialByPk(PartPK partPk) throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).getPartMaterialByPk(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion by part key runs DeletePartMaterialExecuter.
	 */
	public void deletePartMaterial(PartPK partNumber) throws InvokeException {
		try {
			new DeletePartMaterialExecuter(partNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a PartPK rather than a range; getPartMaterialCountByPartLike takes the same key.
	 */
	public Collection<PartMaterialListResult> findPartMaterialByPartLike(PartPK partNumber, int start, int count) throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).findPartMaterialByPartLike(partNumber, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartMaterialCountByPartLike(PartPK partNumber) throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).getPartMaterialCountByPartLike(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPartMaterialExist(PartPK partPk) throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).isPartMaterialExist(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * agent carries the report filters; getPartMaterialCount takes the same agent without paging.
	 */
	public Collection<PartMaterialListResult> findPartMaterial(PartMaterialReportAgent agent, int start, int count) throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).findPartMaterial(agent, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartMaterialCount(PartMaterialReportAgent agent) throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).getPartMaterialCount(agent);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartMaterialListResult getPartMaterialInfo(PartPK partPk) throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).getPartMaterialInfo(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part range then paging; getPartMaterialBomListResultsCount takes the same range.
	 */
	public Collection<PartMaterialBomListResult> findPartMaterialBomListResults(String pnfrom, String pnto, int start, int count) throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).findPartMaterialBomListResults(pnfrom, pnto, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartMaterialBomListResultsCount(String pnfrom, String pnto) throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).getPartMaterialBomListResultsCount(pnfrom, pnto);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Bill key and language code go unchanged to BillDao.
	 */
	public BillDetailCostResult getBillDetailCostResult(BillPK billPk, String languageCode) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillDetailCostResult(billPk, languageCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads BillDao, while getPartMaterialWhereUsedResult below reads PartMaterialDao.
	 */
	public PartWhereUsedResult findPartWhereIsUsed(PartPK partPk) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).findPartWhereIsUsed(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartMaterialWhereUsedResult getPartMaterialWhereUsedResult(PartPK partPk) throws InvokeException {
		try {
			return new PartMaterialDao(getBB2Account()).getPartMaterialWhereUsedResult(partPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same BB2CommonDao call getPartBasicInfo with a language makes; here the string comes
	 * back as it is, empty or not.
	 */
	public String getBB2PartDescription(BB2Part bb2Part, String localeCode) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).getBB2PartDescription(bb2Part, localeCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor quantity prices are added, updated and deleted straight through VendorQtyPriceDao,
	 * with no executer.
	 */
	public void addVendorQtyPrice(VendorQtyPriceVO vendorQtyPriceVO) throws InvokeException {
		try {
			new VendorQtyPriceDao(getBB2Account()).addVendorQtyPrice(vendorQtyPriceVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updateVendorQtyPrice(VendorQtyPriceVO vendorQtyPriceVO) throws InvokeException {
		try {
			new VendorQtyPriceDao(getBB2Account()).updateVendorQtyPrice(vendorQtyPriceVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes one price row by key; deleteVendorQtyPrices below deletes by part and vendor
	 * instead.
	 */
	public void deleteVendorQtyPrice(VendorQtyPricePK vendorQtyPricePK) throws InvokeException {
		try {
			new VendorQtyPriceDao(getBB2Account()).deleteVendorQtyPrice(vendorQtyPricePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteVendorQtyPrices(BB2Part bb2Part, String vendorId) throws InvokeException {
		try {
			new VendorQtyPriceDao(getBB2Account()).deleteVendorQtyPrices(bb2Part, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public VendorQtyPriceVO getVendorQtyPrice(VendorQtyPricePK vendorQtyPricePK) throws InvokeException {
		try {
			return new VendorQtyPriceDao(getBB2Account()).getVendorQtyPrice(vendorQtyPricePK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Rows for a part and vendor, the same pair deleteVendorQtyPrices takes.
	 */
	public Collection<VendorQtyPriceVO> getVendorQtyPrices(BB2Part bb2Part, String vendorId) throws InvokeException {
		try {
			return new VendorQtyPriceDao(getBB2Account()).getVendorQtyPrices(bb2Part, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * engGroup filter with paging; getPartBasicInfoToRollUPCount takes the same group.
	 */
	public Collection<PartBasicInfo> findPartBasicInfoToRollUP(String engGroup, int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartBasicInfoToRollUP(engGroup, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartBasicInfoToRollUPCount(String engGroup) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartBasicInfoToRollUPCount(engGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns bill keys for the group; isApproved is passed on unchanged.
	 */
	public Collection<BillPK> getBillPKsToRollUP(String engGroup, boolean isApproved) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillPKsToRollUP(engGroup, isApproved);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls BillDao.getBOMTreeRollUPMap; the DAO name has no Full in it.
	 */
	public BOMTreeRollUPMap getFullBOMTreeRollUPMap(BillPK billPK) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBOMTreeRollUPMap(billPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer's result is cast unchecked to a collection of RollUPPartStandardCostResult.
	 */
	public Collection<RollUPPartStandardCostResult> getPartsToRollUPunder(BillPK billPK) throws InvokeException {
		try {
			return (Collection<RollUPPartStandardCostResult>) new GetPartsToRollUPExecuter(billPK, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the part keys the executer gives back, cast unchecked.
	 */
	public Collection<PartPK> rollupPartStandardCost(PartPK partPK) throws InvokeException {
		try {
			return (Collection<PartPK>) new RollupStdCostExecuter(partPK, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * WI pair of the audit: a list of flags for the part number, cast unchecked.
	 */
	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForWI(String partNumber) throws InvokeException {
		try {
			return (Collection<PartToAuditFlagResult>) new GetPartToAuditWIExecuter(partNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a HashSet of PartPK and returns nothing.
	 */
	public void auditPartWIFlag(HashSet<PartPK> partPKs) throws InvokeException {
		try {
			new AuditPartWIExecuter(partPKs, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Eleven filters, two of them dates, then paging; getPartDwgLogCount takes the same eleven.
	 */
	public Collection<LogPartDwgVO> findPartDwgLog(String pnFrom, String pnto, String engGroup, String dwgNumber, String user, String status, String requester, String approver, String reviewer, Date startEffectDate, Date endEffectDate, int start, int count) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).findPartDwgLog(pnFrom, pnto, engGroup, dwgNumber, user, status, requester, approver, reviewer, startEffectDate, endEffectDate, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartDwgLogCount(String pnfrom, String pnto, String engGroup, String dwgNumber, String user, String status, String requester, String approver, String reviewer, Date startEffectDate, Date endEffectDate) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).getPartDwgLogCount(pnfrom, pnto, engGroup, dwgNumber, user, status, requester, approver, reviewer, startEffectDate, endEffectDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPartDwgExist(PartDwgPK partDwgPk) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).isPartDwgExist(partDwgPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Four filters then paging; getPartDwgCount takes the same four.
	 */
	public Collection<PartDwgWithPartInfoResult> findPartDwg(String pnfrom, String pnto, String engGroup, String dwgNumber, int start, int count) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).findPartDwg(pnfrom, pnto, engGroup, dwgNumber, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartDwgCount(String pnfrom, String pnto, String engGroup, String dwgNumber) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).getPartDwgCount(pnfrom, pnto, engGroup, dwgNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads one drawing with part info by key.
	 */
	public PartDwgWithPartInfoResult getPartDwgWithPartInfoResult(PartDwgPK partDwgPk) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).getPartDwgWithPartInfoResult(partDwgPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void downLoadDWG(String dwgNumber) throws InvokeException {
		// Carries no data: the facade logs the call, with the drawing, in the operation log.
	}

	/**
	 * Deletes through FTPDwgDeleteExecuter and returns nothing.
	 */
	public void deleteFtpDWG(PartDwgAgent dwgAgent) throws InvokeException {
		try {
			new FTPDwgDeleteExecuter(dwgAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Eleven filters, two of them dates, then paging; getPartDwfLogCount takes the same eleven.
	 */
	public Collection<LogPartDwfVO> findPartDwfLog(String pnfrom, String pnto, String engGroup, String dwfNumber, String user, String status, String requester, String approver, String reviewer, Date startEffectDate, Date endEffectDate, int start, int count) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).findPartDwfLog(pnfrom, pnto, engGroup, dwfNumber, user, status, requester, approver, reviewer, startEffectDate, endEffectDate, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartDwfLogCount(String pnfrom, String pnto, String engGroup, String dwfNumber, String user, String status, String requester, String approver, String reviewer, Date startEffectDate, Date endEffectDate) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).getPartDwfLogCount(pnfrom, pnto, engGroup, dwfNumber, user, status, requester, approver, reviewer, startEffectDate, endEffectDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isPartDwfExist(PartDwfPK partDwfPk) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).isPartDwfExist(partDwfPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * isActive joins the four filters; getPartDwfCount takes all five.
	 */
	public Collection<PartDwfWithPartInfoResult> findPartDwf(String pnfrom, String pnto, String engGroup, String dwfNumber, boolean isActive, int start, int count) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).findPartDwf(pnfrom, pnto, engGroup, dwfNumber, isActive, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartDwfCount(String pnfrom, String pnto, String engGroup, String dwfNumber, boolean isActive) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).getPartDwfCount(pnfrom, pnto, engGroup, dwfNumber, isActive);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartDwfWithPartInfoResult getPartDwfWithPartInfoResult(PartDwfPK partDwfPk) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).getPartDwfWithPartInfoResult(partDwfPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns nothing; success is the absence of an exception.
	 */
	public void uploadFtpDWF(PartDwfAgent dwfAgent) throws InvokeException {
		try {
			new FTPDwfUploaderExecuter(dwfAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * downloadFtpDWF and downloadFtpDWFForView run the same executer with the same agent and
	 * return its bytes; they differ only in name.
	 */
	public byte[] downloadFtpDWF(PartDwfAgent dwfAgent) throws InvokeException {
		try {
			return (byte[]) new FTPDwfDownloaderExecuter(dwfAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public byte[] downloadFtpDWFForView(PartDwfAgent dwfAgent) throws InvokeException {
		try {
			return (byte[]) new FTPDwfDownloaderExecuter(dwfAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes through FTPDwfDeleteExecuter and returns nothing.
	 */
	public void deleteFtpDWF(PartDwfAgent dwfAgent) throws InvokeException {
		try {
			new FTPDwfDeleteExecuter(dwfAgent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * requester is not passed on; only the part key and paging reach the DAO.
	 */
	public Collection<PartDwfWithPartInfoResult> findDwfDrawingByPartPk(PartPK partNumber, String requester, int start, int count) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).findDwfDrawingByPartPk(partNumber, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * requester is not passed on here either, so list and count use the same DAO filter.
	 */
	public int getDwfDrawingCountByPartPk(PartPK partNumber, String requester) throws InvokeException {
		try {
			return new EngineeringDrawingDao(getBB2Account()).getDwfDrawingCountByPartPk(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Units are added, updated and deleted straight through UnitDao, with no executer.
	 */
	public UnitVO addUnit(UnitVO unitVo) throws InvokeException {
		try {
			return new UnitDao(getBB2Account()).addUnit(unitVo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteUnit(UnitVO unitVo) throws InvokeException {
		try {
			new UnitDao(getBB2Account()).deleteUnit(unitVo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's UnitVO, not the argument.
	 */
	public UnitVO updateUnit(UnitVO unitVo) throws InvokeException {
		try {
			return new UnitDao(getBB2Account()).updateUnit(unitVo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * unitId is a boxed Long; a null reaches the DAO unchanged.
	 */
	public UnitVO getUnitByPk(Long unitId) throws InvokeException {
		try {
			return new UnitDao(getBB2Account()).getUnitByPk(unitId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The same refUnit4ToUnit4 string keys the existence check, the list and the count.
	 */
	public boolean isUnitExist(String refUnit4ToUnit4) throws InvokeException {
		try {
			return new UnitDao(getBB2Account()).isUnitExist(refUnit4ToUnit4);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<UnitVO> findUnit(String refUnit4ToUnit4, int start, int count) throws InvokeException {
		try {
			return new UnitDao(getBB2Account()).findUnit(refUnit4ToUnit4, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getUnitsCount(String refUnit4ToUnit4) throws InvokeException {
		try {
			return new UnitDao(getBB2Account()).getUnitsCount(refUnit4ToUnit4);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs AddEngineeringSharingExecuter and returns its result cast to EngineeringSharingVO.
	 */
	public EngineeringSharingVO addEngineeringSharing(EngineeringSharingVO engineeringSharingVO) throws InvokeException {
		try {
			return (EngineeringSharingVO) new AddEngineeringSharingExecuter(engineeringSharingVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update and delete of a sharing also run executers, and both return nothing.
	 */
	public void updateEngineeringSharing(EngineeringSharingVO engineeringSharingVO) throws InvokeException {
		try {
			new UpdateEngineeringSharingExecuter(engineeringSharingVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deletedEngineeringSharing(String companyId) throws InvokeException {
		try {
			new DeleteEngineeringSharingExecuter(companyId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns one VO for the company id from getEngineeringSharingsById.
	 */
	public EngineeringSharingVO getEngineeringSharingsById(String companyId) throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).getEngineeringSharingsById(companyId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Company id with paging; getEngineeringSharingByCompanyIdCount takes the same id.
	 */
	public Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyId(String companyId, int start, int count) throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).findEngineeringSharingsByCompanyId(companyId, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngineeringSharingByCompanyIdCount(String companyId) throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).getEngineeringSharingByCompanyIdCount(companyId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Company name with paging; getEngineeringSharingByCompanyNameCount takes the same name.
	 */
	public Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyName(String companyName, int start, int count) throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).findEngineeringSharingsByCompanyName(companyName, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngineeringSharingByCompanyNameCount(String companyName) throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).getEngineeringSharingByCompanyNameCount(companyName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds a single item through AddEngineeringSharingItemExecuter; the overload below takes part
	 * keys and a company id.
	 */
	public EngineeringSharingItemVO addEngineeringSharingItem(EngineeringSharingItemVO engineeringSharingItemVO) throws InvokeException {
		try {
			return (EngineeringSharingItemVO) new AddEngineeringSharingItemExecuter(engineeringSharingItemVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns nothing; the executer receives the whole key list in one call.
	 */
	public void addEngineeringSharingItems(ArrayList<PartPK> partPKs, String companyId) throws InvokeException {
		try {
			new AddEngineeringSharingItemsExecuter(partPKs, companyId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateEngineeringSharingItem(EngineeringSharingItemVO engineeringSharingItemVO) throws InvokeException {
		try {
			new UpdateEngineeringSharingItemExecuter(engineeringSharingItemVO, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a single item by key through the DAO; deletedBatchEngineeringSharingItem takes a
	 * list.
	 */
	public void deletedEngineeringSharingItem(EngineeringSharingItemPK engineeringSharingItemPK) throws InvokeException {
		try {
			new EngineeringSharingDao(getBB2Account()).deleteEngineeringSharingItem(engineeringSharingItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngineeringSharingItemVO getEngineeringSharingItemByPk(EngineeringSharingItemPK engineeringSharingItemPK) throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).getEngineeringSharingItemByPk(engineeringSharingItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringSharingItemVO> findEngineeringSharingItemByCompanyId(String companyId, String partNumberStart, String partNumberEnd, String description, int start, int count) throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).findEngineeringSharingItemByCompanyId(companyId, partNumberStart, partNumberEnd, description, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngineeringSharingItemByCompanyIdCount(String companyId, String partNumberStart, String partNumberEnd) throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).getEngineeringSharingItemByCompanyIdCount(companyId, partNumberStart, partNumberEnd);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls the DAO's isPartNumberExist with the item key.
	 */
	public boolean isEngineeringSharingItemExist(EngineeringSharingItemPK engineeringSharingItemPK) throws InvokeException {
		try {
			return new EngineeringSharingDao(getBB2Account()).isPartNumberExist(engineeringSharingItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes company id, part range, group and type to AddEngineeringSharingItemByPartExecuter;
	 * returns nothing.
	 */
	public void addEngineeringSharingItemsByPart(String companyId, String pnFrom, String pnTo, String engGroup, String partType) throws InvokeException {
		try {
			new AddEngineeringSharingItemByPartExecuter(companyId, pnFrom, pnTo, engGroup, partType, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes items by company id in one DAO call.
	 */
	public void deleteEngineeringSharingItemByCompanyId(String companyId) throws InvokeException {
		try {
			new EngineeringSharingDao(getBB2Account()).deleteEngineeringSharingItemByCompanyId(companyId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes the whole key list to deleteEngineeringSharingItems in one DAO call.
	 */
	public void deletedBatchEngineeringSharingItem(ArrayList<EngineeringSharingItemPK> engineeringSharingItemPKs) throws InvokeException {
		try {
			new EngineeringSharingDao(getBB2Account()).deleteEngineeringSharingItems(engineeringSharingItemPKs);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The cast is unchecked; the DAO's result is returned as it is.
	 */
	public Collection<String> findAllEngGroupId() throws InvokeException {
		try {
			return (Collection<String>) new PartDao(getBB2Account()).findAllEngGroupId();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls PartDao.findPartsByPnAndEngGroup; getEngSharingPartsCountByPnAndengGroup takes the
	 * same four filters.
	 */
	public Collection<PartBasicInfo> findEngSharingPartsByPnAndEngGroup(String pnFrom, String pnTo, String engGroup, String partType, int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByPnAndEngGroup(pnFrom, pnTo, engGroup, partType, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngSharingPartsCountByPnAndengGroup(String pnFrom, String pnTo, String engGroup, String partType) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByPnAndEngGroup(pnFrom, pnTo, engGroup, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * withDeleted is not passed on; this overload calls the same DAO method as the no-argument
	 * one.
	 */
	public Collection<String> findAllEngGroupId(boolean withDeleted) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllEngGroupId();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Add and update run executers, while delete goes straight to PartDao; the add returns the
	 * executer's VO.
	 */
	public EngGroupUserVO addEngGroupUser(EngGroupUserVO engGroupUser) throws InvokeException {
		try {
			return (EngGroupUserVO) new AddEngGroupUserExecuter(engGroupUser, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateEngGroupUser(EngGroupUserVO engGroupUser) throws InvokeException {
		try {
			new UpdateEngGroupUserExecuter(engGroupUser, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteEngGroupUser(EngGroupUserPK pkObj) throws InvokeException {
		try {
			new PartDao(getBB2Account()).deleteEngGroupUser(pkObj);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public EngGroupUserVO getEngGroupUserByPk(EngGroupUserPK pkObj) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getEngGroupUserByPk(pkObj);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isEngGroupUserExist(EngGroupUserPK pkObj) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).isEngGroupUserExist(pkObj);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * engGroup and user filter with paging; getEngGroupUserCountByEmpoyeeId takes the same pair.
	 */
	public Collection<EngGroupUserVO> findEngGroupUserByEmployeeId(String engGroup, String user, int start, int count) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findEngGroupUserByEmployeeId(engGroup, user, start, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getEngGroupUserCountByEmpoyeeId(String engGroup, String user) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getEngGroupUserCountByEmpoyeeId(engGroup, user);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The employee id comes from the bean's own account, not from the caller, so the answer is for
	 * that account; getBB2Account is called twice, once for the DAO and once for the id.
	 */
	public boolean isCurrentUserHasEngGroupPermission(PartPK partPK) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).isCurrentUserHasEngGroupPermission(partPK, getBB2Account().getEmployeeId());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Upload and update share FTPECDocUploadExecuter; its result is cast unchecked.
	 */
	public Collection<EngineeringChangeDocumentVO> uploadOrUpdateFTPECDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<EngineeringChangeDocumentVO>) new FTPECDocUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The file content comes back as the executer's result cast to byte[].
	 */
	public byte[] downloadFTPECDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (byte[]) new FTPECDocDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the executer's collection after the delete, cast unchecked.
	 */
	public Collection<EngineeringChangeDocumentVO> deleteFTPECDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<EngineeringChangeDocumentVO>) new FTPECDocDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Calls the DAO's getEngineeringChangeDocumentById.
	 */
	public EngineeringChangeDocumentVO getEngineeringChangeDocumentByID(Long serial) throws InvokeException {
		try {
			return new EngineeringChangeDao(getBB2Account()).getEngineeringChangeDocumentById(serial);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Request documents mirror the change documents above through the ECR executers.
	 */
	public Collection<EngineeringChangeRequestDocumentVO> uploadOrUpdateFTPECRDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<EngineeringChangeRequestDocumentVO>) new FTPECRDocUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public byte[] downloadFTPECRDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (byte[]) new FTPECRDocDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<EngineeringChangeRequestDocumentVO> deleteFTPECRDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<EngineeringChangeRequestDocumentVO>) new FTPECRDocDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads ECRequestDao.getECRDocumentById.
	 */
	public EngineeringChangeRequestDocumentVO getEngineeringChangeRequestDocumentByID(Long serial) throws InvokeException {
		try {
			return new ECRequestDao(getBB2Account()).getECRDocumentById(serial);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Catagory records are added, updated and deleted straight through PartDao.
	 */
	public PartCatagoryVO addPartCatagory(PartCatagoryVO partCatagoryVO) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).addPartCatagory(partCatagoryVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updatePartCatagory(PartCatagoryVO partCatagoryVO) throws InvokeException {
		try {
			new PartDao(getBB2Account()).updatePartCatagory(partCatagoryVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes one record by key; the String overload below deletes by bigCatagory.
	 */
	public void deletePartCatagory(PartCatagoryPK pkObj) throws InvokeException {
		try {
			new PartDao(getBB2Account()).deletePartCatagory(pkObj);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deletePartCatagory(String bigCatagory) throws InvokeException {
		try {
			new PartDao(getBB2Account()).deletePartCatagory(bigCatagory);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public PartCatagoryVO getPartCatagoryByPk(PartCatagoryPK pkObj) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartCatagoryByPk(pkObj);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes no paging arguments.
	 */
	public Collection<PartCatagoryVO> findAllPartCatagorys() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllPartCatagorys();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns plain strings, not VOs.
	 */
	public Collection<String> findAllBigCatagorys() throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllBigCatagorys();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<String> findAllSmallCatagorys(String bigCatagory) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllSmallCatagorys(bigCatagory);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * restriction filters, firstIndex and maxLength page; getPartsCountByManufacturerId takes the
	 * same restriction.
	 */
	public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerId(String restriction, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByManufacturerId(restriction, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsCountByManufacturerId(String restriction) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByManufacturerId(restriction);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same shape as the manufacturer-id search; getPartsCountByManufacturerPn takes the same
	 * restriction.
	 */
	public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerPn(String restriction, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByManufacturerPn(restriction, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsCountByManufacturerPn(String restriction) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByManufacturerPn(restriction);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * mpnRegex passes unchanged; the bean neither compiles nor checks it.
	 */
	public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerPnStartWith(String mpnRegex, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByManufacturerPnStartWith(mpnRegex, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsCountByManufacturerPnStartWith(String mpnRegex) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByManufacturerPnStartWith(mpnRegex);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Three filters then firstIndex and maxLength; getAllPartsWithOnhandInfoCount takes the same
	 * three.
	 */
	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsWithOnhandInfo(String partNumber, String partDes, String partType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllPartsWithOnhandInfo(partNumber, partDes, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPartsWithOnhandInfoCount(String partNumber, String partDes, String partType) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getAllPartsWithOnhandInfoCount(partNumber, partDes, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The billNumbers array passes uncopied; getAllBomItemsCount takes the same array and
	 * partType.
	 */
	public Collection<PartOnHandWithMfgInfoResult> findAllBomItems(String[] billNumbers, String partType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findAllBomItems(billNumbers, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllBomItemsCount(String[] billNumbers, String partType) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getAllBomItemsCount(billNumbers, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * listPricePercent goes to the list with the commodity filter; batchUpdatePartsListPrice takes
	 * the same two arguments.
	 */
	public Collection<PartBasicInfoWithNewListPrice> findPartsByPartCommodityCode(BigDecimal listPricePercent, String commodityCodeLike, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByPartCommodityCode(listPricePercent, commodityCodeLike, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count of the parts findPartsByPartCommodityCode lists; the percentage changes no count.
	 */
	public int getPartsByPartCommodityCode(BigDecimal listPricePercent, String commodityCodeLike) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByPartCommodityCode(commodityCodeLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns nothing; the update is one PartDao call for the whole filter.
	 */
	public void batchUpdatePartsListPrice(BigDecimal listPricePercent, String commodityCodeLike) throws InvokeException {
		try {
			new PartDao(getBB2Account()).batchUpdatePartsListPrice(listPricePercent, commodityCodeLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * newEngGroup joins the three filters in the list; batchUpdatePartsEngGroup takes the same
	 * four.
	 */
	public Collection<PartBasicInfoWithNewEngGroup> findPartsByPartEngGroup(String partNumber, String partType, String engGroup, String newEngGroup, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByPartEngGroup(partNumber, partType, engGroup, newEngGroup, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count of the parts findPartsByPartEngGroup lists; the new group changes no count.
	 */
	public int getPartsByPartEngGroup(String partNumber, String partType, String engGroup, String newEngGroup) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByPartEngGroup(partNumber, partType, engGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns nothing; the update is one PartDao call for the whole filter.
	 */
	public void batchUpdatePartsEngGroup(String partNumber, String partType, String engGroup, String newEngGroup) throws InvokeException {
		try {
			new PartDao(getBB2Account()).batchUpdatePartsEngGroup(partNumber, partType, engGroup, newEngGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Parts for one company id with paging; getPartsCountByEngineeringSharingRule takes the same
	 * id.
	 */
	public Collection<PartBasicInfo> findPartsByEngineeringSharingRule(String companyId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).findPartsByEngineeringSharingRule(companyId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getPartsCountByEngineeringSharingRule(String companyId) throws InvokeException {
		try {
			return new PartDao(getBB2Account()).getPartsCountByEngineeringSharingRule(companyId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A direct PartDao call with the BB2Part; returns nothing.
	 */
	public void resetBB2PartAvgCost(BB2Part part) throws InvokeException {
		try {
			new PartDao(getBB2Account()).resetBB2PartAvgCost(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged overload; the next one adds firstIndex and maxLength.
	 */
	public Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(BillPK billPk, String languageCode, boolean needMfg) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).findBillItemWithPartInfoByBillPk(billPk, languageCode, needMfg);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(BillPK billPk, String languageCode, boolean needMfg, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).findBillItemWithPartInfoByBillPk(billPk, languageCode, needMfg, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns sales cost rows rather than item rows, from the same three arguments.
	 */
	public Collection<BillItemSalesCostResult> findSalesBillItemWithPartInfoByBillPk(BillPK billPk, String languageCode, boolean needMfg) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).findSalesBillItemWithPartInfoByBillPk(billPk, languageCode, needMfg);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillItemWithPartInfoResult getBillItemWithPartInfoByBillItemPk(BillItemPK billItemPk, String languageCode) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillItemWithPartInfoByBillItemPk(billItemPk, languageCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillItemOnHandWithPartInfoResult getBillItemOnHandWithPartInfoByBillItemPk(BillItemPK billItemPk, String languageCode) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillItemOnHandWithPartInfoByBillItemPk(billItemPk, languageCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Usage rows for a bill key; getBillItemUsageResultsWitCost is the variant with cost.
	 */
	public Collection<BillItemUsageResult> getBillItemUsageResults(BillPK pk) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillItemUsageResults(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillItemUsageResult> getBillItemUsageResultsWitCost(BillPK pk) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillItemUsageResultsWitCost(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * On-hand usage rows for the same bill key.
	 */
	public Collection<BillItemOnHandUsageResult> getBillItemOnHandUsageResults(BillPK pk) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillItemOnHandUsageResults(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillSalesResult getBillSalesResult(BillPK pk) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillSalesResult(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public BillSalesXResult getBillSalesXResult(BillPK pk, String languageCode) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillSalesXResult(pk, languageCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes a single part key; getBillWhereUsedResults below takes a list of keys against the same
	 * bill.
	 */
	public BillWhereUsedResult getBillWhereUsedResult(PartPK pk, BillPK billPk) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillWhereUsedResult(pk, billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<BillWhereUsedResult> getBillWhereUsedResults(ArrayList<PartPK> pkList, BillPK billPk) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBillWhereUsedResults(pkList, billPk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * mfgId passes unchanged with the bill key.
	 */
	public BomWithOEMResult getBomWithOEMResult(BillPK pk, String mfgId) throws InvokeException {
		try {
			return new BillDao(getBB2Account()).getBomWithOEMResult(pk, mfgId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A set, as the client takes it.
	 */
	public Collection<PartPK> getRecursivePartPKs(String bill) throws InvokeException {
		try {
			// Copies the DAO's collection into a LinkedHashSet, which drops repeated keys by
			// PartPK's equals and hashCode and keeps first-seen order: [A, B, A] becomes [A, B]. A
			// null DAO result throws NullPointerException from the constructor, not
			// InvokeException.
			return new LinkedHashSet<PartPK>(new BillDao(getBB2Account()).getRecursivePartPKs(bill));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
