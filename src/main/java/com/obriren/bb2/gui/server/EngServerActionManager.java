package com.obriren.bb2.gui.server;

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
import com.obriren.bb2.common.BomApprovalVO;
import com.obriren.bb2.common.BomWithOEMResult;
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
import com.obriren.bb2.common.box.EngineeringBox;
import com.obriren.bb2.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declares no instance fields of its own, so any state a call relies on lives in the inherited
 * base class or beyond it, and sharing the single instance adds nothing here that threads could
 * contend over.
 */
public class EngServerActionManager extends AbstractServerActionManager
		implements
			EngineeringBox {

	/* use static inner class to make sure thread-safe */
	static class EngServerActionManagerHolder {
		/**
		 * Built through the implicit no-argument constructor, so whatever setup the instance needs
		 * comes from the base class constructor.
		 */
		static EngServerActionManager instance = new EngServerActionManager();
	}

	/**
	 * Every call returns the same object, so a caller that caches the result and one that calls
	 * this again work on one instance.
	 */
	public static EngServerActionManager getInstance() {
		return EngServerActionManagerHolder.instance;
	}

	/**
	 * Overrides the base-class hook with a fixed literal. Nothing in this class reads it directly,
	 * so how the value is used lies wholly with the base class, and changing it affects every
	 * method here at once.
	 */
	@Override
	protected String getModuleName() {
		return "EngineeringAccess";
	}

	/**
	 * No argument is passed, so nothing given here tells this count apart from the other
	 * zero-argument counts. Each parameterless get...Count method that calls getAllCount has this
	 * same one-line body.
	 */
	public int getAllBillsWithPartInfoCount() throws ServerActionException {
		return getAllCount();
	}

	public int getAllPartsCount() throws ServerActionException {
		return getAllCount();
	}

	public int getDueEngineeringChangesCount() throws ServerActionException {
		return getAllCount();
	}

	public int getOpenEngineeringChangesCount() throws ServerActionException {
		return getAllCount();
	}

	public int getAllEngineeringChangesCount() throws ServerActionException {
		return getAllCount();
	}

	public int getAllECRequestsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * The bill key is the single restriction handed to the count helper, and a null key is
	 * forwarded as it is.
	 */
	public int getBillItemCount(BillPK pk) throws ServerActionException {
		return getObjectsCountByRestriction(pk);
	}

	public int getEngineeringChangesCountByEcnNumberLike(String ecnNumber)
			throws ServerActionException {
		return getObjectsCountByRestriction(ecnNumber);
	}

	/**
	 * Goes through invoke because eight filter values are sent. The order differs from
	 * findECRequestByPartLike: here originator comes before ecrPriority and there is no
	 * languageCode, while the find method sends languageCode third and ecrPriority before
	 * originator. Each array must keep its own order when either method changes.
	 */
	public int getECRequestsCountByPartLike(String pnRegex, String partType,
			String description, String disposition, String notes,
			String status, String originator, String ecrPriority)
			throws ServerActionException {

		// The cast unboxes the returned Integer into an int. A null result throws
		// NullPointerException at this point, and a result of any other type throws
		// ClassCastException. The same holds for every (Integer) and (Boolean) cast in this class.
		return (Integer) invoke(new Object[]{pnRegex, partType, description,
				disposition, notes, status, originator, ecrPriority});
	}

	/**
	 * The value passed as ecnNumber is the only restriction for this design-control count.
	 */
	public int getDCCountByDcNumber(String ecnNumber)
			throws ServerActionException {
		return getObjectsCountByRestriction(ecnNumber);
	}

	public int getPartsCountByOnHold() throws ServerActionException {
		return getAllCount();
	}

	public int getOpenECRequestsCount() throws ServerActionException {
		return getAllCount();
	}

	public int getPartsWithBomCount() throws ServerActionException {
		return getAllCount();
	}

	public int getPartsWithWiCount() throws ServerActionException {
		return getAllCount();
	}

	public int getPastDueDCCount() throws ServerActionException {
		return getAllCount();
	}

	public int getOpenDCCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Sends the part-number pattern and the part type along with the description text, so all
	 * three narrow the count. findPartsByDescriptionInside sends the same three values first and
	 * then the paging pair.
	 */
	public int getPartsCountByDescriptionInside(String pnRegex,
			String partType, String restriction) throws ServerActionException {
		return (Integer) invoke(new Object[]{pnRegex, partType, restriction});
	}

	/**
	 * Unlike the Inside variant, only the description text is sent, and it goes through the
	 * generic count helper rather than invoke.
	 */
	public int getPartsCountByDescriptionStart(String restriction)
			throws ServerActionException {
		return getObjectsCountByRestriction(restriction);
	}

	/**
	 * Thirteen positional values go through invoke: fPn, tPn, nine filter strings, then firstIndex
	 * and maxLength. getPartsCountByPartAndDesc sends the first eleven in the same order, so a new
	 * filter has to be added to both arrays at the same position.
	 */
	public Collection<PartBasicInfo> findPartsByPartAndDesc(String fPn,
			String tPn, String pType, String descriptionRegex,
			String modelNumberLike, String commodityCode, String productCode,
			String language, String organization, String securityLevel,
			String makebuy, int firstIndex, int maxLength)
			throws ServerActionException {

		// firstIndex and maxLength are autoboxed into the array as Integer and are not checked
		// here, so negative or zero values are passed on as given.
		return (Collection<PartBasicInfo>) invoke(new Object[]{fPn, tPn,
				pType, descriptionRegex, modelNumberLike, commodityCode,
				productCode, language, organization, securityLevel, makebuy,
				firstIndex, maxLength});
	}

	public int getPartsCountByPartAndDesc(String fPn, String tPn, String pType,
			String descriptionRegex, String modelNumberLike,
			String commodityCode, String productCode, String language,
			String organization, String securityLevel, String makebuy)
			throws ServerActionException {

		return (Integer) invoke(new Object[]{fPn, tPn, pType, descriptionRegex,
				modelNumberLike, commodityCode, productCode, language,
				organization, securityLevel, makebuy});
	}

	/**
	 * The descLike array is handed over as one argument, followed by the language code and paging.
	 * getPartsCountsByDescriptionAndLang sends the same two restrictions without paging.
	 */
	public Collection<PartBasicInfo> findPartsByDescriptionAndLang(
			String[] descLike, String languageCode, int firstIndex,
			int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(descLike, languageCode, firstIndex,
				maxLength);
	}

	public int getPartsCountsByDescriptionAndLang(String[] descLike,
			String languageCode) throws ServerActionException {
		return getObjectsCountByRestriction(descLike, languageCode);
	}

	public int getPartsCountByManufacturerPn(String restriction)
			throws ServerActionException {
		return getObjectsCountByRestriction(restriction);
	}

	public int getPartsCountByManufacturerId(String restriction)
			throws ServerActionException {
		return getObjectsCountByRestriction(restriction);
	}

	public int getPartsCountByPartLike(String partNumberRegex, String partType)
			throws ServerActionException {
		return getObjectsCountByRestriction(partNumberRegex, partType);
	}

	/**
	 * Three values go through invoke. findDCsByPartLike sends the same three, named restriction1,
	 * restriction2 and projectDescription, before the paging pair.
	 */
	public int getDCCountByPartLike(String partNumberRegex, String partType,
			String projectDescription) throws ServerActionException {
		return (Integer) invoke(new Object[]{partNumberRegex, partType,
				projectDescription});
	}

	/**
	 * Two restrictions only. The matching findEngineeringChangeByPartLike also sends a language
	 * code after them, which this count does not take.
	 */
	public int getEngineeringChangesCountByPartLike(String restriction1,
			String restriction2) throws ServerActionException {
		return getObjectsCountByRestriction(restriction1, restriction2);
	}

	/**
	 * Passes an explicit parameter-type array alongside the values. With it, each parameter's type
	 * is known even when its value is null, which a null element in an Object array cannot reveal.
	 * It also lets the two flags be declared as primitive boolean, although the Object array can
	 * hold them only boxed as Boolean.
	 */
	public int getBillsCountByBillNumberLike(boolean isCreatedDate,
			Date fromDate, Date toDate, String bnRegex, String billType,
			boolean isPFEP, String lastChangeUser, String origin, String status)
			throws ServerActionException {
		// The count sends nine values while findBillswithPartInfoByBillNumberLike sends twelve,
		// because the find method inserts languageCode after billType and appends firstIndex and
		// maxLength. The sixth value is therefore isPFEP here but languageCode there.
		return (Integer) invoke(new Object[]{isCreatedDate, fromDate, toDate,
				bnRegex, billType, isPFEP, lastChangeUser, origin, status},
				new Class<?>[]{boolean.class, Date.class, Date.class,
						String.class, String.class, boolean.class, String.class,
						String.class, String.class});
	}

	public int getEngineeringChangesCountByPartPk(PartPK partPk)
			throws ServerActionException {
		return getObjectsCountByRestriction(partPk);
	}

	public int getDueECRequestsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Fetches one design-control document by its numeric id through the single-object helper.
	 */
	public DesignControlDocumentVO getDCDocByPk(Long id)
			throws ServerActionException {
		return (DesignControlDocumentVO) getObject(id);
	}

	/**
	 * Design controls are created and updated through invoke rather than addObject or
	 * updateObject. Each returns the DesignControlVO the call yields, while deleteDc below uses
	 * the generic delete helper.
	 */
	public DesignControlVO addDC(DesignControlVO vo) throws ServerActionException {
		return (DesignControlVO) invoke(new Object[]{vo});
	}

	public void deleteDc(DesignControlVO vo) throws ServerActionException {
		deleteObject(vo);
	}

	public DesignControlVO updateDC(DesignControlVO vo) throws ServerActionException {
		return (DesignControlVO) invoke(new Object[]{vo});
	}

	/**
	 * The parameter named pk holds the design-control number string used as the lookup key.
	 */
	public DesignControlVO getDCByDcNumber(String pk) throws ServerActionException {
		return (DesignControlVO) getObject(pk);
	}

	public int getAllDCsCount() throws ServerActionException {
		return getAllCount();
	}

	/**
	 * Reads the traceability info of one part by its key. updatePartTraceableInfoResult sends the
	 * same result type back through the generic update helper.
	 */
	public PartTraceableInfoResult findPartTraceableByPk(PartPK pk)
			throws ServerActionException {
		return (PartTraceableInfoResult) getObject(pk);
	}

	public void deleteECRequest(EngineeringChangeRequestVO ecRequestVO)
			throws ServerActionException {
		deleteObject(ecRequestVO);
	}

	/**
	 * Only the request number is sent, and the String the call yields is returned as is.
	 */
	public String copyEcrToEcn(String ecrNumber) throws ServerActionException {
		return (String) invoke(new Object[]{ecrNumber});
	}

	public void deleteEngineeringChange(EngineeringChangeVO engChange)
			throws ServerActionException {
		deleteObject(engChange);
	}

	public EngineeringChangeRequestVO getECRequest(String id)
			throws ServerActionException {
		return (EngineeringChangeRequestVO) getObject(id);
	}

	/**
	 * Eleven positional values, with languageCode third and ecrPriority before originator. The
	 * cast to a generic Collection checks only that the result is a Collection, since the element
	 * type is erased at run time.
	 */
	public Collection<EngineeringChangeRequestListResult> findECRequestByPartLike(
			String pnRegex, String pnType, String languageCode,
			String description, String disposition, String notes,
			String status, String ecrPriority, String originator,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<EngineeringChangeRequestListResult>) invoke(new Object[]{
				pnRegex, pnType, languageCode, description, disposition, notes,
				status, ecrPriority, originator, firstIndex, maxLength});
	}

	public PartVO findPart(PartPK pk) throws ServerActionException {
		return (PartVO) getObject(pk);
	}

	public PartWhereUsedResult findPartWhereIsUsed(PartPK pk)
			throws ServerActionException {
		return (PartWhereUsedResult) getObject(pk);
	}

	/**
	 * Takes only paging values, so which parts are listed is not decided by anything passed here.
	 * The same holds for findPartsOnHold, findPartsWithWi and findPartsWithBom.
	 */
	public Collection<PartBasicInfo> findPartsWithDrawing(int firstIndex,
			int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public int getPartsWithDrawingCount() throws ServerActionException {
		return getAllCount();
	}

	public PartBasicInfo getPartBasicInfo(PartPK pk)
			throws ServerActionException {
		return (PartBasicInfo) getObject(pk);
	}

	/**
	 * The one-argument overload above goes through getObject, and this one goes through invoke
	 * because it also sends a language code. Neither overload calls the other.
	 */
	public PartBasicInfo getPartBasicInfo(PartPK pk, String languageCode)
			throws ServerActionException {
		return (PartBasicInfo) invoke(new Object[]{pk, languageCode});
	}

	public BillWithPartInfoResult getBillWithPartInfoByBillPk(BillPK billPk,
			String languageCode) throws ServerActionException {
		return (BillWithPartInfoResult) invoke(new Object[]{billPk,
				languageCode});
	}

	public BillVO getBill(BillPK billPk) throws ServerActionException {
		return (BillVO) getObject(billPk);
	}

	public boolean isBillExistent(BillPK pk) throws ServerActionException {
		return isObjectExistent(pk);
	}

	/**
	 * Looks up the owning bill by passing the whole item object, not just its key, as the lookup
	 * argument.
	 */
	public BillVO getParentBill(BillItemVO billItemVO)
			throws ServerActionException {
		return (BillVO) getObject(billItemVO);
	}

	/**
	 * Sends both the bill and the item and returns nothing, so the caller gets no updated bill or
	 * item back from this call.
	 */
	public void setParentBill(BillVO billVO, BillItemVO billItemVO)
			throws ServerActionException {
		invoke(new Object[]{billVO, billItemVO});
	}

	/**
	 * Returns one BillItemVO for one item key.
	 */
	public BillItemVO getBillItems(BillItemPK itemPk)
			throws ServerActionException {
		return (BillItemVO) getObject(itemPk);
	}

	/**
	 * The result is cast to Set, so the call must yield a Set. A List would throw
	 * ClassCastException here even though the declared return type is only Collection, and the
	 * element type is not checked at run time.
	 */
	public Collection<PartPK> rollupPartStandardCost(PartPK pk)
			throws ServerActionException {
		return (Set<PartPK>) invoke(new Object[]{pk});
	}

	/**
	 * Cast to List, so a result that is not a List fails with ClassCastException. The bill string
	 * is the only filter, and getPartBasicInfoToRollUPCount takes the same string.
	 */
	public Collection<PartBasicInfo> findPartBasicInfoToRollUP(String bill,
			int firstIndex, int maxLength) throws ServerActionException {
		return (List<PartBasicInfo>) invoke(new Object[]{bill, firstIndex,
				maxLength});
	}

	public int getPartBasicInfoToRollUPCount(String bill)
			throws ServerActionException {
		return (Integer) invoke(new Object[]{bill});
	}

	/**
	 * The boolean root is autoboxed into the argument array, and the result must be a Set of bill
	 * keys.
	 */
	public Collection<BillPK> getBillPKsToRollUP(String bill, boolean root)
			throws ServerActionException {
		return (Set<BillPK>) invoke(new Object[]{bill, root});
	}

	public BOMTreeRollUPMap getFullBOMTreeRollUPMap(BillPK pk)
			throws ServerActionException {
		return (BOMTreeRollUPMap) invoke(new Object[]{pk});
	}

	/**
	 * The result must be a List, although callers see only Collection.
	 */
	public Collection<RollUPPartStandardCostResult> getPartsToRollUPunder(
			BillPK pk) throws ServerActionException {
		return (List<RollUPPartStandardCostResult>) invoke(new Object[]{pk});
	}

	public Collection<EngineeringChangeRequestListResult> findECRequestByEcrNumberLike(
			String ecrNumberLike, String languageCode, int firstIndex,
			int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(ecrNumberLike, languageCode,
				firstIndex, maxLength);
	}

	public int getECRequestCountByEcrNumberLike(String ecrNumberLike)
			throws ServerActionException {
		return getObjectsCountByRestriction(ecrNumberLike);
	}

	public Collection<PartBasicInfo> findPartsOnHold(int firstIndex,
			int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public Collection<EngineeringChangeRequestListResult> findDueECRequest(
			String languageCode, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}

	/**
	 * Sends the same shape of arguments as findDueECRequest above, a language code and paging, so
	 * what separates the two lists does not come from anything passed here.
	 */
	public Collection<EngineeringChangeRequestListResult> findOpenECRequest(
			String languageCode, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}

	/**
	 * Sends partFrom plus paging. The count method below sends partFrom alone.
	 */
	public Collection<PartDwfWithPartInfoResult> findMismatchedPartDrawingWithPartInfoResults(
			String partFrom, int firstIndex, int maxLength)
			throws ServerActionException {

		return (Collection<PartDwfWithPartInfoResult>) invoke(new Object[]{
				partFrom, firstIndex, maxLength});
	}

	public int getMismatchedPartDrawingWithPartInfoResultsCount(String partFrom)
			throws ServerActionException {

		return (Integer) invoke(new Object[]{partFrom});
	}

	public Collection<EngineeringChangeRequestListResult> findAllECRequests(
			String languageCode, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}

	/**
	 * Takes a BB2Part as the key for this check, unlike most part lookups here, which take PartPK.
	 */
	public EcnCheckOrderResult getEcnCheckOrderResult(BB2Part pk)
			throws ServerActionException {
		return (EcnCheckOrderResult) getObject(pk);
	}

	/**
	 * Bills use the generic add, update and delete helpers and return the BillVO they yield, while
	 * copy and approval go through invoke.
	 */
	public BillVO addBill(BillVO billVO) throws ServerActionException {
		return (BillVO) addObject(billVO);
	}

	/**
	 * Sends fpk first and tpk second. Both are BillPK, so swapping them still compiles but changes
	 * what the call receives. The result is a BillPK.
	 */
	public BillPK copyBill(BillPK fpk, BillPK tpk) throws ServerActionException {

		return (BillPK) invoke(new Object[]{fpk, tpk});
	}

	public BillVO updateBill(BillVO billVO) throws ServerActionException {
		return (BillVO) updateObject(billVO);
	}

	public void deleteBill(BillVO billVO) throws ServerActionException {
		deleteObject(billVO);
	}

	public BillVO approvalBill(BillVO billVO) throws ServerActionException {
		return (BillVO) invoke(new Object[]{billVO});
	}

	/**
	 * Bill items use the generic helpers, and add, update and delete all return nothing here, so
	 * the caller keeps its own item object.
	 */
	public void addBillItem(BillItemVO itemVO) throws ServerActionException {
		addObject(itemVO);
	}

	public void updateBillItem(BillItemVO billItemVO)
			throws ServerActionException {
		updateObject(billItemVO);
	}

	public void deleteBillItem(BillItemVO billItemVO)
			throws ServerActionException {
		deleteObject(billItemVO);
	}

	public Collection<BillWithPartInfoResult> findAllBillsWithPartInfo(
			String languageCode, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}

	public Collection<PartBasicInfo> findPartsWithWi(int firstIndex,
			int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public Collection<DesignControlListResult> findPastDueDCs(int firstIndex,
			int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public Collection<DesignControlListResult> findOpenDCs(int firstIndex,
			int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	public Collection<EngineeringChangeListResult> findOpenEngineeringChange(
			String languageCode, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}

	public Collection<PartBasicInfo> findAllParts(int firstIndex, int maxLength)
			throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * Passes the shared empty array from ServerActionUtil. The two-argument overload below sends
	 * language and part type, and each overload reaches invoke as its own call.
	 */
	public Collection<BB2DoubleString> findAllPartNumbers()
			throws ServerActionException {
		return (Collection<BB2DoubleString>) invoke(ServerActionUtil.EMPTY_OBJECT_ARRAY);
	}

	public Collection<BB2DoubleString> findAllPartNumbers(String language,
			String partType) throws ServerActionException {
		return (Collection<BB2DoubleString>) invoke(new Object[]{language,
				partType});
	}

	public Collection<EngineeringChangeListResult> findDueEngineerningChange(
			String languageCode, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(languageCode, firstIndex, maxLength);
	}

	public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerId(
			String restriction, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(restriction, firstIndex, maxLength);
	}

	/**
	 * Three values, then paging. The count counterpart sends only the first two and no language
	 * code.
	 */
	public Collection<EngineeringChangeListResult> findEngineeringChangeByPartLike(
			String partNumberRegex, String partType, String languageCode,
			int firstIndex, int maxLength) throws ServerActionException {
		return findObjectsWithRestriction(partNumberRegex, partType,
				languageCode, firstIndex, maxLength);
	}

	public Collection<PartBasicInfo> findPartsByPartLike(String partNumberRegex,
			String partType, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(partNumberRegex, partType, firstIndex,
				maxLength);
	}

	/**
	 * Twelve values with explicit types. Here the paging pair is declared int.class, while
	 * findPartDwf and the log searches declare Integer.class, so the declared types differ between
	 * methods and each type array has to be written for its own method.
	 */
	public Collection<BillWithPartInfoResult> findBillswithPartInfoByBillNumberLike(
			boolean isCreatedDate, Date fromDate, Date toDate, String bnRegex,
			String billType, String languageCode, boolean isPFEP,
			String lastChangeUser, String origin, String status, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<BillWithPartInfoResult>) invoke(new Object[]{
				isCreatedDate, fromDate, toDate, bnRegex, billType,
				languageCode, isPFEP, lastChangeUser, origin, status,
				firstIndex, maxLength}, new Class<?>[]{boolean.class,
				Date.class, Date.class, String.class, String.class,
				String.class, boolean.class, String.class, String.class,
				String.class, int.class, int.class});
	}

	public Collection<DesignControlListResult> findDCsByPartLike(
			String restriction1, String restriction2, String projectDescription,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<DesignControlListResult>) invoke(new Object[]{
				restriction1, restriction2, projectDescription, firstIndex,
				maxLength});
	}

	/**
	 * A part key plus a language code. getEngineeringChangesCountByPartPk sends the key alone.
	 */
	public Collection<EngineeringChangeListResult> findEngineeringChangeByPartPk(
			PartPK partPk, String languageCode, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(partPk, languageCode, firstIndex,
				maxLength);
	}

	public Collection<EngineeringChangeListResult> findEngineeringChangeByEcnNumberLike(
			String ecRegex, String languageCode, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(ecRegex, languageCode, firstIndex,
				maxLength);
	}

	public Collection<DesignControlListResult> findDCsByDcNumber(
			String dcNumber, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(dcNumber, firstIndex, maxLength);
	}

	public Collection<DesignControlListResult> findDCsByEngineerNameLike(
			String engineerNameLike, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(engineerNameLike, firstIndex,
				maxLength);
	}

	public int getDCCountByEngineerNameLike(String engineerLike)
			throws ServerActionException {
		return getObjectsCountByRestriction(engineerLike);
	}

	/**
	 * Calls the restriction helper with the part key as its only argument and no paging values.
	 */
	public Collection<PartPictureVO> getPartPictureByPk(PartPK restriction)
			throws ServerActionException {
		return findObjectsWithRestriction(restriction);
	}

	/**
	 * A picture is added as a PartPictureVO but deleted below by numeric id. The MiscDocAgent
	 * overload of deletePartPicture further down goes through invoke instead.
	 */
	public void addPartPicture(PartPictureVO vo) throws ServerActionException {
		addObject(vo);
	}

	public void deletePartPicture(Long id) throws ServerActionException {
		deleteObject(id);
	}

	/**
	 * Without paging, this overload goes through invoke. The paged overload below sends the same
	 * three values first through the restriction helper.
	 */
	public Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(
			BillPK billPk, String languageCode, boolean needMfg)
			throws ServerActionException {
		return (Collection<BillItemWithPartInfoResult>) invoke(new Object[]{
				billPk, languageCode, needMfg});
	}

	/**
	 * Cast to List, so the call must yield a List.
	 */
	public Collection<BillItemSalesCostResult> findSalesBillItemWithPartInfoByBillPk(
			BillPK billPk, String languageCode, boolean needMfg)
			throws ServerActionException {
		return (List<BillItemSalesCostResult>) invoke(new Object[]{billPk,
				languageCode, needMfg});

	}

	public Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(
			BillPK billPk, String languageCode, boolean needMfg,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<BillItemWithPartInfoResult>) findObjectsWithRestriction(
				billPk, languageCode, needMfg, firstIndex, maxLength);
	}

	public Collection<BillItemOnHandWithPartInfoResult> findBillItemOnHandWithPartInfoByBillPk(
			BillPK billPk, String languageCode, boolean needOnhandLocation)
			throws ServerActionException {
		return (Collection<BillItemOnHandWithPartInfoResult>) invoke(new Object[]{
				billPk, languageCode, needOnhandLocation});
	}

	public BillItemWithPartInfoResult getBillItemWithPartInfoByBillItemPk(
			BillItemPK billItemPk, String languageCode)
			throws ServerActionException {
		return (BillItemWithPartInfoResult) invoke(new Object[]{billItemPk,
				languageCode});
	}

	public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerPn(
			String restriction, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(restriction, firstIndex, maxLength);
	}

	public Collection<PartBasicInfo> findPartsByDescriptionStart(
			String restriction, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(restriction, firstIndex, maxLength);
	}

	/**
	 * Sends the pattern, the part type and the description text ahead of paging, the same first
	 * three values as getPartsCountByDescriptionInside.
	 */
	public Collection<PartBasicInfo> findPartsByDescriptionInside(String pnRegex,
			String partType, String restriction, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<PartBasicInfo>) invoke(new Object[]{pnRegex, partType,
				restriction, firstIndex, maxLength});
	}

	public EngineeringChangeVO getEngineeringChangeById(String ec)
			throws ServerActionException {
		return (EngineeringChangeVO) getObject(ec);
	}

	public Collection<EngineeringChangeListResult> findAllEngineeringChanges(
			String languageFlag, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(languageFlag, firstIndex, maxLength);
	}

	public Collection<PartBasicInfo> findPartsWithBom(int firstIndex,
			int maxLength) throws ServerActionException {
		return findAllObjects(firstIndex, maxLength);
	}

	/**
	 * getObject's result is cast to Boolean and unboxed, so the helper must yield a non-null
	 * Boolean for a part key. isBillExistent instead uses the existence helper.
	 */
	public boolean isPartExistent(PartPK pk) throws ServerActionException {
		return (Boolean) getObject(pk);
	}

	/**
	 * The generic add yields the new key, cast to PartPK. updatePart below likewise returns a
	 * PartPK and not the updated PartVO.
	 */
	public PartPK addPart(PartVO part) throws ServerActionException {
		return (PartPK) addObject(part);

	}

	public PartPK updatePart(PartVO vo) throws ServerActionException {
		return (PartPK) updateObject(vo);
	}

	/**
	 * Five values: pk, rev, description, oldPk and the flag. pk and oldPk share a type, so their
	 * order must be kept. With no type array, the flag reaches invoke only as a boxed Boolean.
	 */
	public PartVO copyPart(PartPK pk, String rev, String description,
			PartPK oldPk, boolean onlyChangeParType)
			throws ServerActionException {
		return (PartVO) invoke(new Object[]{pk, rev, description, oldPk,
				onlyChangeParType});
	}

	/**
	 * Change requests and notices are created and updated through invoke rather than the generic
	 * helpers. Each returns the VO the call yields.
	 */
	public EngineeringChangeRequestVO addECRequest(
			EngineeringChangeRequestVO ecRequestVO)
			throws ServerActionException {
		return (EngineeringChangeRequestVO) invoke(new Object[]{ecRequestVO});
	}

	public EngineeringChangeRequestVO updateECRequest(
			EngineeringChangeRequestVO ecr) throws ServerActionException {
		return (EngineeringChangeRequestVO) invoke(new Object[]{ecr});
	}

	public EngineeringChangeVO updateEngineeringChange(EngineeringChangeVO ecn)
			throws ServerActionException {
		return (EngineeringChangeVO) invoke(new Object[]{ecn});
	}

	public EngineeringChangeVO addEngineeringChange(EngineeringChangeVO ecn)
			throws ServerActionException {
		return (EngineeringChangeVO) invoke(new Object[]{ecn});
	}

	public PartInventoryVO getPartInventoryByPk(PartPK partPk)
			throws ServerActionException {
		return (PartInventoryVO) getObject(partPk);
	}

	public PartInventoryVO updatePartInventory(PartInventoryVO vo)
			throws ServerActionException {
		return (PartInventoryVO) updateObject(vo);
	}

	/**
	 * Sends the part key and vendorId and returns the one PartVendorVO the call yields.
	 */
	public PartVendorVO InitPartVendorVoByAddressId(PartPK partPk,
			String vendorId) throws ServerActionException {
		return (PartVendorVO) invoke(new Object[]{partPk, vendorId});
	}

	/**
	 * Uses the single-object helper with a part key but casts the result to a Collection, so one
	 * lookup yields a collection of vendor records.
	 */
	public Collection<PartVendorVO> findPartVendorsByPartPk(PartPK partPk)
			throws ServerActionException {
		return (Collection<PartVendorVO>) getObject(partPk);
	}

	/**
	 * Takes a raw HashSet, so its elements are unchecked, and sends it with the part key through
	 * invoke. The single-VO overload below uses the generic update helper and returns one
	 * PartVendorVO.
	 */
	public Collection<PartVendorVO> updatePartVendor(
			HashSet partVendorVoSet, PartPK partPk)
			throws ServerActionException {
		return (Collection<PartVendorVO>) invoke(new Object[]{partVendorVoSet,
				partPk});
	}

	public PartVendorVO addPartVendor(PartVendorVO vo)
			throws ServerActionException {
		return (PartVendorVO) addObject(vo);
	}

	public PartVendorVO updatePartVendor(PartVendorVO vo) throws ServerActionException {
		return (PartVendorVO) updateObject(vo);
	}

	/**
	 * Mirrors the vendor initializer above: a part key and a manufacturer id, returning one
	 * PartManufacturerVO.
	 */
	public PartManufacturerVO InitPartManufacturerVoByAddressId(PartPK partPk,
			String manufacturerId) throws ServerActionException {
		return (PartManufacturerVO) invoke(new Object[]{partPk, manufacturerId});
	}

	public Collection<PartManufacturerVO> findPartManufacturersByPartPk(
			PartPK partPk) throws ServerActionException {
		return (Collection<PartManufacturerVO>) getObject(partPk);
	}

	public Collection<PartTraceableListResult> findPartTraceableListResults(
			String partNumber, String partType, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<PartTraceableListResult>) findObjectsWithRestriction(
				partNumber, partType, firstIndex, maxLength);
	}

	public int getPartTraceabeListResultsCount(String partNumber,
			String partType) throws ServerActionException {
		return getObjectsCountByRestriction(partNumber, partType);
	}

	/**
	 * Uses the single-result restriction helper with two restrictions. It is the only method here
	 * that calls findObjectByRestrictions.
	 */
	public BillDetailCostResult getBillDetailCostResult(BillPK billPk,
			String languageCode) throws ServerActionException {
		return (BillDetailCostResult) findObjectByRestrictions(billPk,
				languageCode);
	}

	public PartTraceableInfoResult updatePartTraceableInfoResult(
			PartTraceableInfoResult vo) throws ServerActionException {
		return (PartTraceableInfoResult) updateObject(vo);
	}

	/**
	 * Category ids are Strings and spec ids are Shorts throughout, for lookup, delete, update and
	 * the exist and used checks.
	 */
	public Collection<TraceableCategoriesVO> findAllTraceableCategories(
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<TraceableCategoriesVO>) findAllObjects(firstIndex,
				maxLength);
	}

	public Collection<TraceableSpecsVO> findAllTraceableSpecs(int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<TraceableSpecsVO>) findAllObjects(firstIndex,
				maxLength);
	}

	public TraceableCategoriesVO addTraceableCategories(
			TraceableCategoriesVO traceableCategoriesVO)
			throws ServerActionException {
		return (TraceableCategoriesVO) addObject(traceableCategoriesVO);
	}

	public TraceableSpecsVO addTraceableSpecs(TraceableSpecsVO traceableSpecsVO)
			throws ServerActionException {
		return (TraceableSpecsVO) addObject(traceableSpecsVO);
	}

	/**
	 * Both deleteTraceableCategories overloads call deleteObject, one with the id string and one
	 * with the whole VO, so the helper receives whichever of the two is given.
	 */
	public void deleteTraceableCategories(String categoryId)
			throws ServerActionException {
		deleteObject(categoryId);
	}

	public void deleteTraceableCategories(
			TraceableCategoriesVO traceableCategoriesVO)
			throws ServerActionException {
		deleteObject(traceableCategoriesVO);
	}

	public void deleteTraceableSpecs(TraceableSpecsVO traceableSpecsVO)
			throws ServerActionException {
		deleteObject(traceableSpecsVO);
	}

	public void deleteTraceableSpecs(Short specId) throws ServerActionException {
		deleteObject(specId);
	}

	/**
	 * Sends oldCategoryId first and the VO second, so the existing id travels separately from the
	 * id the VO holds.
	 */
	public TraceableCategoriesVO updateTraceableCategories(
			String oldCategoryId, TraceableCategoriesVO traceableCategoriesVO)
			throws ServerActionException {

		return (TraceableCategoriesVO) invoke(new Object[]{oldCategoryId,
				traceableCategoriesVO});
	}

	/**
	 * Same pattern with a Short id, oldSpecId first and the specs VO second.
	 */
	public TraceableSpecsVO updateTraceableSpecs(Short oldSpecId,
			TraceableSpecsVO traceableCategoriesVO)
			throws ServerActionException {
		return (TraceableSpecsVO) invoke(new Object[]{oldSpecId,
				traceableCategoriesVO});
	}

	/**
	 * Sends only the part key to the generic add helper. No material values are passed, and the
	 * result is cast to PartMaterialVO.
	 */
	public PartMaterialVO addPartMaterial(PartPK partPk) throws ServerActionException {
		return (PartMaterialVO) addObject(partPk);
	}

	public PartMaterialVO updatePartMaterial(PartMaterialVO partMaterialVo)
			throws ServerActionException {
		return (PartMaterialVO) updateObject(partMaterialVo);
	}

	public PartMaterialVO getPartMaterialByPk(PartPK partPk)
			throws ServerActionException {
		return (PartMaterialVO) getObject(partPk);
	}

	public Collection<PartMaterialListResult> findPartMaterialByPartLike(
			PartPK partPk, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<PartMaterialListResult>) findObjectsWithRestriction(
				partPk, firstIndex, maxLength);
	}

	public int getPartMaterialCountByPartLike(PartPK partPk)
			throws ServerActionException {
		return getObjectsCountByRestriction(partPk);
	}

	/**
	 * Checks through invoke rather than the existence helper, and unboxes the Boolean result.
	 */
	public boolean isPartMaterialExist(PartPK partPk)
			throws ServerActionException {
		return (Boolean) invoke(new Object[]{partPk});
	}

	/**
	 * The report agent is the single restriction, and getPartMaterialCount sends the same agent
	 * without paging.
	 */
	public Collection<PartMaterialListResult> findPartMaterial(
			PartMaterialReportAgent agent, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(agent, firstIndex, maxLength);
	}

	public int getPartMaterialCount(PartMaterialReportAgent agent)
			throws ServerActionException {
		return getObjectsCountByRestriction(agent);
	}

	/**
	 * deletePartMaterial, deletePartTraceableCategories and deletePartTraceableSpecs all call
	 * deleteObject with one PartPK, so the three calls do not differ in anything they pass.
	 */
	public void deletePartMaterial(PartPK partPk) throws ServerActionException {
		deleteObject(partPk);
	}

	public PartTraceableCategoryVO addPartTraceableCategory(
			PartTraceableCategoryVO cat) throws ServerActionException {
		return (PartTraceableCategoryVO) addObject(cat);
	}

	public PartTraceableSpecVO addPartTraceableSpec(PartTraceableSpecVO spec)
			throws ServerActionException {
		return (PartTraceableSpecVO) addObject(spec);
	}

	public void deletePartTraceableCategories(PartPK pk)
			throws ServerActionException {
		deleteObject(pk);
	}

	public void deletePartTraceableCategory(PartTraceableCategoryVO cat)
			throws ServerActionException {
		deleteObject(cat);
	}

	public void deletePartTraceableSpec(PartTraceableSpecVO spec)
			throws ServerActionException {
		deleteObject(spec);
	}

	/**
	 * This overload goes through invoke with the spec key, while the VO overload above uses
	 * deleteObject.
	 */
	public void deletePartTraceableSpec(PartTraceableSpecPK pk)
			throws ServerActionException {
		invoke(new Object[]{pk});
	}

	public void deletePartTraceableSpecs(PartPK pk)
			throws ServerActionException {
		deleteObject(pk);
	}

	public int getAllTraceableCategoriesCount() throws ServerActionException {
		return getAllCount();
	}

	public int getAllTraceableSpecsCount() throws ServerActionException {
		return getAllCount();
	}

	public PartMaterialListResult getPartMaterialInfo(PartPK pk)
			throws ServerActionException {
		return (PartMaterialListResult) getObject(pk);
	}

	public PartTraceableCategoryVO getPartTraceableCategoryByPk(
			PartTraceableCategoryPK catPk) throws ServerActionException {
		return (PartTraceableCategoryVO) getObject(catPk);
	}

	public PartTraceableSpecVO getPartTraceableSpecByPk(PartTraceableSpecPK specPk)
			throws ServerActionException {
		return (PartTraceableSpecVO) getObject(specPk);
	}

	public TraceableCategoriesVO getTraceableCategoriesByPk(String catPk)
			throws ServerActionException {
		return (TraceableCategoriesVO) getObject(catPk);
	}

	public TraceableSpecsVO getTraceableSpecsByPk(Short specPk)
			throws ServerActionException {
		return (TraceableSpecsVO) getObject(specPk);
	}

	public boolean isManufacturerPartExistent(String mfgName, String mpn)
			throws ServerActionException {
		return (Boolean) invoke(new Object[]{mfgName, mpn});
	}

	public boolean isTraceableCategoriesIDExist(String categoryID)
			throws ServerActionException {
		return (Boolean) invoke(new Object[]{categoryID});
	}

	public boolean isTraceableCategoriesIDUsed(String categoryID)
			throws ServerActionException {
		return (Boolean) invoke(new Object[]{categoryID});
	}

	public boolean isTraceableSpecsIDExist(Short specID)
			throws ServerActionException {
		return (Boolean) invoke(new Object[]{specID});
	}

	public boolean isTraceableSpecsIDUsed(Short specID)
			throws ServerActionException {
		return (Boolean) invoke(new Object[]{specID});
	}

	/**
	 * Takes a raw HashSet, so its element types are unchecked, and sends it with the part key.
	 */
	public Collection<PartManufacturerVO> updatePartManufacturer(
			HashSet partManufacturerSet, PartPK partPk)
			throws ServerActionException {
		return (Collection<PartManufacturerVO>) invoke(new Object[]{
				partManufacturerSet, partPk});
	}

	public BomWithOEMResult getBomWithOEMResult(BillPK pk, String mfgId)
			throws ServerActionException {
		return (BomWithOEMResult) invoke(new Object[]{pk, mfgId});
	}

	/**
	 * Sends a part key with a material VO and returns the PartMaterialVO the call yields.
	 */
	public PartMaterialVO copyPartMaterial(PartPK partPk, PartMaterialVO vo)
			throws ServerActionException {
		return (PartMaterialVO) invoke(new Object[]{partPk, vo});
	}

	public Collection<PartMaterialBomListResult> findPartMaterialBomListResults(
			String billNumber, String billType, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<PartMaterialBomListResult>) findObjectsWithRestriction(
				billNumber, billType, firstIndex, maxLength);
	}

	public int getPartMaterialBomListResultsCount(String billNumber,
			String billType) throws ServerActionException {
		return getObjectsCountByRestriction(billNumber, billType);
	}

	public PartMaterialWhereUsedResult getPartMaterialWhereUsedResult(PartPK pk)
			throws ServerActionException {
		return (PartMaterialWhereUsedResult) getObject(pk);
	}

	public BillWhereUsedResult getBillWhereUsedResult(PartPK pk, BillPK billPk)
			throws ServerActionException {
		return (BillWhereUsedResult) invoke(new Object[]{pk, billPk});
	}

	/**
	 * Batch form of the lookup above. It sends an ArrayList of part keys with one bill key and
	 * expects a Collection back instead of a single result.
	 */
	public Collection<BillWhereUsedResult> getBillWhereUsedResults(
			ArrayList<PartPK> pkList, BillPK billPk)
			throws ServerActionException {
		return (Collection<BillWhereUsedResult>) invoke(new Object[]{pkList,
				billPk});
	}

	public BillSalesXResult getBillSalesXResult(BillPK pk, String languageCode)
			throws ServerActionException {
		return (BillSalesXResult) invoke(new Object[]{pk, languageCode});
	}

	public BillSalesResult getBillSalesResult(BillPK pk)
			throws ServerActionException {
		return (BillSalesResult) getObject(pk);
	}

	public BillOnHandWithPartInfoResult getBillOnHandWithPartInfoResultByBillPk(
			BillPK billPk, String languageCode) throws ServerActionException {
		return (BillOnHandWithPartInfoResult) invoke(new Object[]{billPk,
				languageCode});
	}

	public BillItemOnHandWithPartInfoResult getBillItemOnHandWithPartInfoByBillItemPk(
			BillItemPK billItemPk, String languageCode)
			throws ServerActionException {
		return (BillItemOnHandWithPartInfoResult) invoke(new Object[]{
				billItemPk, languageCode});
	}

	public String getBB2PartDescription(BB2Part part, String language)
			throws ServerActionException {
		return (String) invoke(new Object[]{part, language});
	}

	public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerPnStartWith(
			String mpnRegex, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(mpnRegex, firstIndex, maxLength);
	}

	public int getPartsCountByManufacturerPnStartWith(String mpnRegex)
			throws ServerActionException {
		return getObjectsCountByRestriction(mpnRegex);
	}

	/**
	 * The returned map is keyed by bill with raw List values, so the element types are unchecked.
	 * replacePartForBOM below takes the same bill list and oPartPk, plus dPartPk.
	 */
	public Map<BillPK, List> getPartUseds(ArrayList<BillPK> list, PartPK oPartPk)
			throws ServerActionException {
		return (Map<BillPK, List>) invoke(new Object[]{list, oPartPk});
	}

	/**
	 * oPartPk and dPartPk share a type, so swapping them compiles but changes the call. The result
	 * is a PartPK.
	 */
	public PartPK replacePartForBOM(ArrayList<BillPK> list, PartPK oPartPk,
			PartPK dPartPk) throws ServerActionException {
		return (PartPK) invoke(new Object[]{list, oPartPk, dPartPk});
	}

	/**
	 * Vendor quantity prices use the generic helpers by VO or key, while the bulk delete and the
	 * list read below go through invoke with a BB2Part and vendorId.
	 */
	public void addVendorQtyPrice(VendorQtyPriceVO vo)
			throws ServerActionException {
		this.addObject(vo);
	}

	public void updateVendorQtyPrice(VendorQtyPriceVO vo)
			throws ServerActionException {
		this.updateObject(vo);
	}

	public void deleteVendorQtyPrice(VendorQtyPricePK pk)
			throws ServerActionException {
		this.deleteObject(pk);
	}

	public void deleteVendorQtyPrices(BB2Part pk, String vendorId)
			throws ServerActionException {
		this.invoke(new Object[]{pk, vendorId});
	}

	public VendorQtyPriceVO getVendorQtyPrice(VendorQtyPricePK pk)
			throws ServerActionException {
		return (VendorQtyPriceVO) this.getObject(pk);
	}

	public Collection<VendorQtyPriceVO> getVendorQtyPrices(BB2Part pk,
			String vendorId) throws ServerActionException {
		return (Collection<VendorQtyPriceVO>) this.invoke(new Object[]{pk,
				vendorId});
	}

	/**
	 * Takes a part-number pattern. deleteBillWithoutItems below takes an ArrayList of bill keys,
	 * and the caller is the only link between the two calls.
	 */
	public Collection<BillWithPartInfoResult> getBillWithoutItems(String pnLike)
			throws ServerActionException {
		return (Collection<BillWithPartInfoResult>) this
				.invoke(new Object[]{pnLike});
	}

	public void deleteBillWithoutItems(ArrayList<BillPK> set)
			throws ServerActionException {
		this.invoke(new Object[]{set});
	}

	/**
	 * An approval record is created from an employee id alone. Update takes the whole VO, while
	 * delete, lookup and the existence check take the id.
	 */
	public BomApprovalVO addBomApproval(String employeeId)
			throws ServerActionException {
		return (BomApprovalVO) invoke(new Object[]{employeeId});
	}

	public void updateBomApproval(BomApprovalVO bomApprovalVO)
			throws ServerActionException {
		updateObject(bomApprovalVO);
	}

	public void deleteBomApproval(String employeeId)
			throws ServerActionException {
		deleteObject(employeeId);
	}

	public BomApprovalVO getBomApprovalByEmployeeId(String employeeId)
			throws ServerActionException {
		return (BomApprovalVO) invoke(new Object[]{employeeId});
	}

	public boolean isBomApprovalExistent(String employeeId)
			throws ServerActionException {
		return (Boolean) invoke(new Object[]{employeeId});
	}

	public Collection<BomApprovalVO> findAllBomApprovals(int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<BomApprovalVO>) invoke(new Object[]{firstIndex,
				maxLength});
	}

	/**
	 * invoke is called here with no arguments at all, whereas other zero-argument counts pass an
	 * empty array or use getAllCount.
	 */
	public int getAllBomApprovalsCount() throws ServerActionException {
		return (Integer) invoke();
	}

	public void resetBB2PartAvgCost(BB2Part part) throws ServerActionException {
		invoke(new Object[]{part});
	}

	/**
	 * The audit flow pairs a read with a write for each kind: this returns flag results for a
	 * pattern, and auditPartBomFlag takes a set of part keys. The drawing variant uses a set of
	 * BB2Part instead.
	 */
	@SuppressWarnings("unchecked")
	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForBOM(
			String pnLike) throws ServerActionException {
		// Cast to List, so the helper must yield a List. The drawing variant below casts only to
		// the declared Collection.
		return (List<PartToAuditFlagResult>) findObjectsWithRestriction(pnLike);
	}

	public void auditPartBomFlag(HashSet<PartPK> partBOMList)
			throws ServerActionException {
		invoke(new Object[]{partBOMList});
	}

	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForDrawing(
			String pnLike) throws ServerActionException {
		return findObjectsWithRestriction(pnLike);
	}

	public void auditPartDwgFlag(HashSet<BB2Part> partDrawingList)
			throws ServerActionException {
		invoke(new Object[]{partDrawingList});
	}

	@SuppressWarnings("unchecked")
	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForWI(
			String pnLike) throws ServerActionException {
		return (List<PartToAuditFlagResult>) findObjectsWithRestriction(pnLike);
	}

	public void auditPartWIFlag(HashSet<PartPK> partWIList)
			throws ServerActionException {
		invoke(new Object[]{partWIList});
	}

	public boolean isPartDwgExist(PartDwgPK pk) throws ServerActionException {
		return (Boolean) invoke(new Object[]{pk});
	}

	public boolean isPartDwfExist(PartDwfPK pk) throws ServerActionException {

		return (Boolean) invoke(new Object[]{pk});
	}

	/**
	 * Sends the part key and partFrom ahead of paging. getDwfDrawingCountByPartPk sends the same
	 * two.
	 */
	public Collection<PartDwfWithPartInfoResult> findDwfDrawingByPartPk(
			PartPK pk, String partFrom, int firstIndex, int maxLength)
			throws ServerActionException {
		return findObjectsWithRestriction(pk, partFrom, firstIndex, maxLength);
	}

	public int getDwfDrawingCountByPartPk(PartPK pk, String partFrom)
			throws ServerActionException {
		return getObjectsCountByRestriction(pk, partFrom);
	}

	/**
	 * The flag is boxed with Boolean.valueOf but declared boolean.class, while the paging values
	 * are declared Integer.class. getPartDwfCount sends the first five values with the same first
	 * five types.
	 */
	@SuppressWarnings("unchecked")
	public Collection<PartDwfWithPartInfoResult> findPartDwf(String pnLike,
			String partType, String partFrom, String description,
			boolean onlyShowMissmatchedDWF, int firstIndex, int maxLength)
			throws ServerActionException {
		return (List<PartDwfWithPartInfoResult>) invoke(new Object[]{pnLike,
				partType, partFrom, description,
				Boolean.valueOf(onlyShowMissmatchedDWF), Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
				new Class<?>[]{String.class, String.class, String.class,
						String.class, boolean.class, Integer.class,
						Integer.class});
	}

	public int getPartDwfCount(String pnLike, String partType,
			String partFrom, String description,
			boolean onlyShowMissmatchedDWF) throws ServerActionException {
		return (Integer) invoke(new Object[]{pnLike, partType, partFrom,
				description, Boolean.valueOf(onlyShowMissmatchedDWF)},
				new Class<?>[]{String.class, String.class, String.class,
						String.class, boolean.class});
	}

	/**
	 * Thirteen values with explicit types: nine Strings, the two Dates and the paging pair. A null
	 * dateFrom or dateTo still carries its Date type through the type array. The count below sends
	 * the first eleven values with the first eleven types.
	 */
	public Collection<LogPartDwfVO> findPartDwfLog(String partNumber,
			String partType, String partFrom, String action,
			String operator, String wanIp, String lanIp, String macAddress,
			String description, Date dateFrom, Date dateTo, int firstIndex,
			int maxLength) throws ServerActionException {
		return (List<LogPartDwfVO>) invoke(new Object[]{partNumber, partType,
				partFrom, action, operator, wanIp, lanIp, macAddress,
				description, dateFrom, dateTo, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
				new Class<?>[]{String.class, String.class, String.class,
						String.class, String.class, String.class, String.class,
						String.class, String.class, Date.class, Date.class,
						Integer.class, Integer.class});
	}

	public int getPartDwfLogCount(String partNumber, String partType,
			String partFrom, String action, String operator,
			String wanIp, String lanIp, String macAddress, String description,
			Date dateFrom, Date dateTo) throws ServerActionException {
		return (Integer) invoke(new Object[]{partNumber, partType, partFrom,
				action, operator, wanIp, lanIp, macAddress, description,
				dateFrom, dateTo}, new Class<?>[]{String.class, String.class,
				String.class, String.class, String.class, String.class,
				String.class, String.class, String.class, Date.class, Date.class});
	}

	/**
	 * Same thirteen values and types as the DWF log search, but the result is cast to Collection
	 * rather than List.
	 */
	public Collection<LogPartDwgVO> findPartDwgLog(String partNumber,
			String partType, String partFrom, String action,
			String operator, String wanIp, String lanIp, String macAddress,
			String description, Date dateFrom, Date dateTo, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<LogPartDwgVO>) invoke(new Object[]{partNumber, partType,
				partFrom, action, operator, wanIp, lanIp, macAddress,
				description, dateFrom, dateTo, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
				new Class<?>[]{String.class, String.class, String.class,
						String.class, String.class, String.class, String.class,
						String.class, String.class, Date.class, Date.class,
						Integer.class, Integer.class});
	}

	public int getPartDwgLogCount(String partNumber, String partType,
			String partFrom, String action, String operator,
			String wanIp, String lanIp, String macAddress, String description,
			Date dateFrom, Date dateTo) throws ServerActionException {
		return (Integer) invoke(new Object[]{partNumber, partType, partFrom,
				action, operator, wanIp, lanIp, macAddress, description,
				dateFrom, dateTo}, new Class<?>[]{String.class, String.class,
				String.class, String.class, String.class, String.class,
				String.class, String.class, String.class, Date.class, Date.class});
	}

	/**
	 * No type array here, unlike findPartDwf. The count below sends the first four values.
	 */
	public Collection<PartDwgWithPartInfoResult> findPartDwg(String pnLike,
			String partType, String partFrom, String description,
			int firstIndex, int maxLength) throws ServerActionException {

		return (Collection<PartDwgWithPartInfoResult>) invoke(new Object[]{
				pnLike, partType, partFrom, description,
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getPartDwgCount(String pnLike, String partType,
			String partFrom, String description)
			throws ServerActionException {

		return (Integer) invoke(new Object[]{pnLike, partType, partFrom,
				description});
	}

	public PartDwgWithPartInfoResult getPartDwgWithPartInfoResult(PartDwgPK pk)
			throws ServerActionException {
		return (PartDwgWithPartInfoResult) invoke(new Object[]{pk});
	}

	/**
	 * Sends an empty argument array and returns nothing.
	 */
	public void upLoadDWG() throws ServerActionException {

		invoke(new Object[]{});
	}

	public void downLoadDWG(String log) throws ServerActionException {

		invoke(new Object[]{log});
	}

	/**
	 * The DWF transfer calls all take a PartDwfAgent, and the two downloads return raw bytes.
	 */
	public void uploadFtpDWF(PartDwfAgent agent) throws ServerActionException {
		invoke(new Object[]{agent});
	}

	public byte[] downloadFtpDWF(PartDwfAgent agent)
			throws ServerActionException {
		return (byte[]) invoke(new Object[]{agent});
	}

	/**
	 * Declares the broad Exception instead of ServerActionException, so callers must catch or
	 * declare Exception itself.
	 */
	public byte[] downloadFtpDWFForView(PartDwfAgent agent) throws Exception {
		return (byte[]) invoke(new Object[]{agent});
	}

	public void deleteFtpDWF(PartDwfAgent agent) throws ServerActionException {
		invoke(new Object[]{agent});
	}

	public PartDwfWithPartInfoResult getPartDwfWithPartInfoResult(PartDwfPK pk)
			throws ServerActionException {
		return (PartDwfWithPartInfoResult) invoke(new Object[]{pk});
	}

	public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForPicture(
			String pnLike) throws ServerActionException {
		return (Collection<PartToAuditFlagResult>) invoke(new Object[]{pnLike});
	}

	public void auditPartPictureFlag(HashSet<PartPK> partPKs)
			throws ServerActionException {
		invoke(new Object[]{partPKs});
	}

	/**
	 * Both this and getRootBOMPartPKs cast to Set and take only the bill string.
	 */
	public Collection<PartPK> getRecursivePartPKs(String bill)
			throws ServerActionException {
		return (Set<PartPK>) invoke(new Object[]{bill});
	}

	public Collection<PartPK> getRootBOMPartPKs(String bill)
			throws ServerActionException {
		return (Set<PartPK>) invoke(new Object[]{bill});
	}

	/**
	 * The result must be a List of paths for the part key.
	 */
	public Collection<RecursiveBillPath> getRecursiveBill(PartPK pk)
			throws ServerActionException {
		return (List<RecursiveBillPath>) invoke(new Object[]{pk});
	}

	public int getPartPKsCountForRecursiveBill(String bill)
			throws ServerActionException {
		return (Integer) invoke(new Object[]{bill});
	}

	public PartPictureVO getMainPartPicture(PartPK pk)
			throws ServerActionException {
		return (PartPictureVO) invoke(new Object[]{pk});
	}

	/**
	 * Both flags are boxed with Boolean.valueOf and sent without a type array, saleable first.
	 */
	public void updateSaleableFlag(PartPK pk, boolean saleable,
			boolean salesDWG) throws ServerActionException {
		invoke(new Object[]{pk, Boolean.valueOf(saleable),
				Boolean.valueOf(salesDWG)});

	}

	public Collection<BillItemUsageResult> getBillItemUsageResults(BillPK pk)
			throws ServerActionException {
		return (List<BillItemUsageResult>) invoke(new Object[]{pk});

	}

	public Collection<BillItemUsageResult> getBillItemUsageResultsWitCost(
			BillPK pk) throws ServerActionException {
		return (List<BillItemUsageResult>) invoke(new Object[]{pk});

	}

	/**
	 * Unlike deleteFtpDWF, which uses invoke, this drawing delete passes the agent to the generic
	 * delete helper.
	 */
	public void deleteFtpDWG(PartDwgAgent agent) throws ServerActionException {
		deleteObject(agent);

	}

	public void deletePartTraceable(PartPK pk) throws ServerActionException {
		invoke(new Object[]{pk});

	}

	public Collection<BillItemOnHandUsageResult> getBillItemOnHandUsageResults(
			BillPK pk) throws ServerActionException {
		return (List<BillItemOnHandUsageResult>) invoke(new Object[]{pk});

	}

	/**
	 * Eleven values with languageCode sixth. The count below sends eight, dropping languageCode
	 * and paging, so importECN moves from seventh to sixth.
	 */
	public Collection<EngineeringChangeListResult> findEcnByConditions(
			String ecNumberLike, String partNumber, String partType,
			String originator, String status, String languageCode,
			String importECN, String importCompanyId, String ernDescription,
			int firstIndex, int maxLength) throws ServerActionException {
		return (List<EngineeringChangeListResult>) invoke(new Object[]{
				ecNumberLike, partNumber, partType, originator, status,
				languageCode, importECN, importCompanyId, ernDescription,
				firstIndex, maxLength});
	}

	public int getEcnCountByConditions(String ecNumberLike, String partNumber,
			String partType, String originator, String status,
			String importECN, String importCompanyId, String ernDescription)
			throws ServerActionException {
		return (Integer) invoke(new Object[]{ecNumberLike, partNumber,
				partType, originator, status, importECN, importCompanyId,
				ernDescription});
	}

	public String getMfgBillSetupInfo(BillPK billPk)
			throws ServerActionException {
		return (String) invoke(new Object[]{billPk});
	}

	/**
	 * Design-control documents travel in a MiscDocAgent. Download returns bytes, while upload,
	 * update and delete each return the Collection of DesignControlDocumentVO the call yields.
	 */
	public byte[] downloadDCDoc(MiscDocAgent agent)
			throws ServerActionException {
		return (byte[]) invoke(new Object[]{agent});
	}

	public Collection<DesignControlDocumentVO> uploadDCDoc(MiscDocAgent agent)
			throws ServerActionException {
		return (Collection<DesignControlDocumentVO>) invoke(new Object[]{agent});

	}

	public Collection<DesignControlDocumentVO> updateDCDoc(MiscDocAgent agent)
			throws ServerActionException {
		return (Collection<DesignControlDocumentVO>) invoke(new Object[]{agent});

	}

	public Collection<DesignControlDocumentVO> deleteDCDoc(MiscDocAgent agent)
			throws ServerActionException {
		return (Collection<DesignControlDocumentVO>) invoke(new Object[]{agent});

	}

	/**
	 * Sends only paging values, and the count below sends an empty array.
	 */
	public Collection<PartBasicInfo> findPartsWithDeleted(int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<PartBasicInfo>) invoke(new Object[]{firstIndex,
				maxLength});
	}

	public int getPartsWithDeletedCount() throws ServerActionException {
		return (Integer) invoke(new Object[]{});
	}

	/**
	 * The boolean is autoboxed and sent without a type array.
	 */
	public void updateDeletedFlag(PartPK pk, boolean isDeleted)
			throws ServerActionException {
		invoke(new Object[]{pk, isDeleted});
	}

	/**
	 * traceableLevel is autoboxed to Integer, and the category-id and spec-id arrays are each one
	 * element of the argument array. The count below sends the first five values.
	 */
	public Collection<PartTraceableResult> findTraceableCategoriesByPart(
			String partNumber, String partType, int traceableLevel,
			String[] categoryIds, Short[] specificationIds, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<PartTraceableResult>) invoke(new Object[]{
				partNumber, partType, traceableLevel, categoryIds,
				specificationIds, firstIndex, maxLength});
	}

	public int getTraceableCategoriesByPartCount(String partNumber,
			String partType, int traceableLevel, String[] categoryIds,
			Short specificationIds[]) throws ServerActionException {
		return (Integer) invoke(new Object[]{partNumber, partType,
				traceableLevel, categoryIds, specificationIds});
	}

	/**
	 * oldPartPk goes first and newPartPk second. Both are PartPK, so their order must be kept, and
	 * the result is a PartPK.
	 */
	public PartPK updatePartType(PartPK oldPartPk, PartPK newPartPk)
			throws ServerActionException {
		return (PartPK) invoke(new Object[]{oldPartPk, newPartPk});
	}

	/**
	 * Units are added, deleted, updated and read through invoke. They are keyed by a Long id for
	 * lookup and checked by name for existence.
	 */
	public UnitVO addUnit(UnitVO vo) throws ServerActionException {
		return (UnitVO) invoke(new Object[]{vo});
	}

	public void deleteUnit(UnitVO vo) throws ServerActionException {
		invoke(new Object[]{vo});
	}

	public UnitVO updateUnit(UnitVO vo) throws ServerActionException {
		return (UnitVO) invoke(new Object[]{vo});
	}

	public UnitVO getUnitByPk(Long id) throws ServerActionException {
		return (UnitVO) invoke(new Object[]{id});
	}

	public boolean isUnitExist(String unitName) throws ServerActionException {
		return (Boolean) invoke(new Object[]{unitName});
	}

	/**
	 * Cast to List, so the call must yield a List. The paging values are boxed with
	 * Integer.valueOf.
	 */
	public Collection<UnitVO> findUnit(String unitName, int firstIndex, int maxLength)
			throws ServerActionException {
		return (List<UnitVO>) invoke(new Object[]{unitName, Integer.valueOf(firstIndex),
				Integer.valueOf(maxLength)});
	}

	public int getUnitsCount(String unitName) throws ServerActionException {
		return (Integer) invoke(new Object[]{unitName});
	}
	
	/**
	 * Picture transfers take a MiscDocAgent. The bulk download returns a Collection and the
	 * main-picture download returns one BB2Picture.
	 */
	public Collection<BB2Picture> downloadAllPartPictureByPk(
			MiscDocAgent agent) throws ServerActionException {
		return (Collection<BB2Picture>) invoke(new Object[]{agent});
	}

	public BB2Picture downloadMainPartPicture(MiscDocAgent agent)
			throws ServerActionException {
		return (BB2Picture) invoke(new Object[]{agent});
	}

	public void uploadPartPicture(MiscDocAgent agent)
		throws ServerActionException {
		invoke(new Object[]{agent});
	}

	public void deletePartPicture(MiscDocAgent agent)
		throws ServerActionException {
		invoke(new Object[]{agent});
	}
	
	/**
	 * A sharing entry is read and deleted by addressId, while the list searches below take a
	 * company id or name with paging.
	 */
	public EngineeringSharingVO addEngineeringSharing(
			EngineeringSharingVO vo) throws ServerActionException {
		return (EngineeringSharingVO) invoke(new Object[]{vo});
	}

	public void updateEngineeringSharing(EngineeringSharingVO vo)
			throws ServerActionException {
		invoke(new Object[]{vo});
	}

	public void deletedEngineeringSharing(String addressId)
			throws ServerActionException {
		invoke(new Object[]{addressId});
	}

	public EngineeringSharingVO getEngineeringSharingsById(
			String addressId) throws ServerActionException {
		return (EngineeringSharingVO) invoke(new Object[]{addressId});
	}

	public Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyId(
			String companyId, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<EngineeringSharingVO>) invoke(new Object[]{
				companyId, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getEngineeringSharingByCompanyIdCount(String companyId)
			throws ServerActionException {
		return (Integer) invoke(new Object[]{companyId});
	}

	public Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyName(
			String companyName, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<EngineeringSharingVO>) invoke(new Object[]{companyName,
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getEngineeringSharingByCompanyNameCount(String companyName)
			throws ServerActionException {
		return (Integer) invoke(new Object[]{companyName});
	}

	public EngineeringSharingItemVO addEngineeringSharingItem(
			EngineeringSharingItemVO vo) throws ServerActionException {
		return (EngineeringSharingItemVO) invoke(new Object[]{vo});
	}

	public void updateEngineeringSharingItem(EngineeringSharingItemVO vo)
			throws ServerActionException {
		invoke(new Object[]{vo});
	}

	public void deletedEngineeringSharingItem(EngineeringSharingItemPK pk)
			throws ServerActionException {
		invoke(new Object[]{pk});
	}

	public EngineeringSharingItemVO getEngineeringSharingItemByPk(
			EngineeringSharingItemPK pk) throws ServerActionException {

		return (EngineeringSharingItemVO) invoke(new Object[]{pk});
	}

	public boolean isEngineeringSharingItemExist(EngineeringSharingItemPK pk)
			throws ServerActionException {
		return (Boolean) invoke(new Object[]{pk});
	}

	/**
	 * Sends fPn, tPn, pType, companyId and engGroup. addEngineeringSharingItems further down adds
	 * by an explicit list of part keys instead.
	 */
	public void addEngineeringSharingItemsByPart(String fPn, String tPn,
			String pType, String companyId, String engGroup)
			throws ServerActionException {
		invoke(new Object[]{fPn, tPn, pType, companyId, engGroup});
	}

	/**
	 * The count below sends the first three values, without languageCode and paging.
	 */
	public Collection<EngineeringSharingItemVO> findEngineeringSharingItemByCompanyId(
			String addressId, String partNumber, String partType, String languageCode,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<EngineeringSharingItemVO>) invoke(new Object[]{addressId,
				partNumber, partType, languageCode, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getEngineeringSharingItemByCompanyIdCount(String companyId,
			String partNumber, String partType) throws ServerActionException {
		return (Integer) invoke(new Object[]{companyId, partNumber, partType});
	}

	public void deleteEngineeringSharingItemByCompanyId(String companyId)
			throws ServerActionException {
		invoke(new Object[]{companyId});
	}

	/**
	 * Declares ArrayList.class as the only parameter type, so the list is described as an
	 * ArrayList even when a subclass instance is passed.
	 */
	public void deletedBatchEngineeringSharingItem(
			ArrayList<EngineeringSharingItemPK> pkList)
			throws ServerActionException {
		invoke(new Object[]{pkList},new Class<?>[]{ArrayList.class});
	}

	/**
	 * Security levels are keyed by a String levelId for lookup, delete and the id search.
	 */
	public PartSecurityLevelVO addPartSecurityLevel(PartSecurityLevelVO vo)
			throws ServerActionException {
		return (PartSecurityLevelVO) invoke(new Object[]{vo});
	}

	public void deletePartSecurityLevel(String levelId)
			throws ServerActionException {
		invoke(new Object[]{levelId});
	}

	public Collection<PartSecurityLevelVO> findAllPartSecurityLevel(
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartSecurityLevelVO>) invoke(new Object[]{
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getAllPartSecurityLevelCount() throws ServerActionException {
		return (Integer) invoke(new Object[]{});
	}

	public PartSecurityLevelVO getPartSecurityLevelByPk(String levelId)
			throws ServerActionException {
		return (PartSecurityLevelVO) invoke(new Object[]{levelId});
	}

	public Collection<PartSecurityLevelVO> findPartSecurityLevelById(
			String levelId, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<PartSecurityLevelVO>) invoke(new Object[]{levelId,
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getPartSecurityLevelByIdCount(String levelId)
			throws ServerActionException {
		return (Integer) invoke(new Object[]{levelId});
	}

	/**
	 * Sends the part key, engGroup and levelId in that order. engGroup and levelId are both
	 * Strings, so swapping them still compiles.
	 */
	public void updatePartEngGroupAndLevel(PartPK pk, String engGroup,
			String levelId) throws ServerActionException {
		invoke(new Object[]{pk, engGroup, levelId});
	}

	public void updatePartSecurityLevel(PartSecurityLevelVO vo)
			throws ServerActionException {
		invoke(new Object[]{vo});
	}

	/**
	 * Engineering groups use the generic helpers keyed by a String id, while the id search and its
	 * count go through invoke.
	 */
	public EngGroupVO addEngGroup(EngGroupVO vo) throws ServerActionException {
		return (EngGroupVO) addObject(vo);
	}

	public void deleteEngGroup(String id) throws ServerActionException {
		deleteObject(id);
	}

	public Collection<EngGroupVO> findAllEngGroup(int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<EngGroupVO>) findAllObjects(firstIndex, maxLength);
	}

	public int getAllEngGroupCount() throws ServerActionException {
		return getAllCount();
	}

	public EngGroupVO getEngGroupByPK(String id) throws ServerActionException {
		return (EngGroupVO) getObject(id);
	}

	/**
	 * isObjectExistent's result is cast to Boolean and then unboxed back to boolean, so the cast
	 * leaves the value as it is.
	 */
	public boolean isEngGroupExistent(String id) throws ServerActionException {
		return (Boolean) isObjectExistent(id);
	}

	public void updateEngGroup(EngGroupVO vo) throws ServerActionException {
		updateObject(vo);
	}

	public Collection<EngGroupVO> findEngGroupListById(String id,
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<EngGroupVO>) invoke(new Object[]{id,
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getEngGroupListCount(String id)
			throws ServerActionException {
		return (Integer) invoke(new Object[]{id});
	}

	/**
	 * The no-argument overload sends an empty array and returns a List. The boolean overload below
	 * boxes its flag and returns a Collection.
	 */
	public List<String> findAllEngGroupId() throws ServerActionException {
		return (List<String>) invoke(new Object[]{});
	}

	public List<PartBasicInfo> findEngSharingPartsByPnAndEngGroup(
			String partFrom, String partTo, String partType, String engGroup,
			int firstIndex, int maxLength) throws ServerActionException {
		return (List<PartBasicInfo>) invoke(new Object[]{partFrom, partTo,
				partType, engGroup, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public int getEngSharingPartsCountByPnAndengGroup(String partFrom,
			String partTo, String partType, String engGroup)
			throws ServerActionException {
		return (Integer) invoke(new Object[]{partFrom, partTo, partType,
				engGroup});
	}

	public Collection<String> findAllEngGroupId(boolean containImport)
			throws ServerActionException {
		return (Collection<String>) invoke(new Object[]{Boolean.valueOf(containImport)});
	}

	public void addEngineeringSharingItems(ArrayList<PartPK> pks,
			String companyId) throws ServerActionException {
		invoke(new Object[]{pks, companyId});
	}
	
	/**
	 * Sends an array of part numbers and one part type as two elements. The ToDelete find and
	 * count methods below take no filter, so nothing in their calls refers back to these numbers.
	 */
	public void initPartsToDeleteByPns(String[] partNumbers,String partType)
		throws ServerActionException {
		invoke(new Object[]{partNumbers,partType});
	}

	@SuppressWarnings("unchecked")
	public Collection<BillOnHandWithPartInfoResult> findAllBomsToDelete(
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<BillOnHandWithPartInfoResult>) invoke(new Object[]{
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	@SuppressWarnings("unchecked")
	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsToDelete(
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PartOnHandWithPartBasicInfoResult>) invoke(new Object[]{
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	@SuppressWarnings("unchecked")
	public Collection<PurchaseOrderItemListResult> findPartsToDeleteInPo(
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<PurchaseOrderItemListResult>) invoke(new Object[]{
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	@SuppressWarnings("unchecked")
	public Collection<SalesOrderItemListResult> findPartsToDeleteInSo(
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<SalesOrderItemListResult>) invoke(new Object[]{
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	public Collection<WorkOrderItemPartDetail> findPartsToDeleteInWoItemDetail(
			int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<WorkOrderItemPartDetail>) invoke(new Object[]{
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	/**
	 * Each ToDelete count calls invoke with no arguments.
	 */
	public int getAllBomsToDeleteCount() throws ServerActionException {
		return (Integer) invoke();
	}

	public int getAllPartsToDeleteCount() throws ServerActionException {
		return (Integer) invoke();
	}

	public int getPartsToDeleteInPoCount() throws ServerActionException {
		return (Integer) invoke();
	}

	public int getPartsToDeleteInSoCount() throws ServerActionException {
		return (Integer) invoke();
	}

	public int getPartsToDeleteInWoItemDetailCount()
			throws ServerActionException {
		return (Integer) invoke();
	}
	
	/**
	 * Sends the Long named ii as the only value.
	 */
	public void resetMainPartPicture(Long ii)throws ServerActionException{
		invoke(new Object[]{ii});
	}

	public PartWithOnhandsVO getPartWithOnhands(PartPK pk)throws ServerActionException{
		return (PartWithOnhandsVO)invoke(new Object[]{pk});
	}

	public void updatePartWithOnhands(PartWithOnhandsVO vo)throws ServerActionException{
		invoke(new Object[]{vo});
	}

	/**
	 * The percent and the commodity pattern come first with explicit types, and paging is declared
	 * int.class. The count below sends the first two values with the first two types.
	 */
	public Collection<PartBasicInfoWithNewListPrice> findPartsByPartCommodityCode(
			BigDecimal listPricePercent, String commodityCodeLike, int firstIndex,
			int maxLength) throws ServerActionException {

		return (Collection<PartBasicInfoWithNewListPrice>) invoke(new Object[]{
				listPricePercent, commodityCodeLike, firstIndex, maxLength},
				new Class<?>[]{BigDecimal.class, String.class, int.class,
						int.class});
	}

	public int getPartsByPartCommodityCode(BigDecimal listPricePercent,
			String commodityCodeLike) throws ServerActionException {

		return (Integer) invoke(new Object[]{listPricePercent, commodityCodeLike},
				new Class<?>[]{BigDecimal.class, String.class});
	}

	/**
	 * Sends the same two values as the preview pair above but with no type array, so a null
	 * listPricePercent reaches invoke without a declared type.
	 */
	public void batchUpdatePartsListPrice(BigDecimal listPricePercent,
			String commodityCodeLike) throws ServerActionException {

		invoke(new Object[]{listPricePercent, commodityCodeLike});
	}

	/**
	 * Both BOM-item methods send the bill-number array as one element, followed by the part type.
	 */
	@Override
	public int getAllBomItemsCount(String[] billNumbers, String partType)
			throws ServerActionException {
		return (Integer) invoke(new Object[]{billNumbers, partType});
	}

	@Override
	public Collection<PartOnHandWithMfgInfoResult> findAllBomItems(
			String[] billNumbers, String partType, int firstIndex,
			int maxLength) throws ServerActionException {

		return (Collection<PartOnHandWithMfgInfoResult>) invoke(new Object[]{
				billNumbers, partType, firstIndex, maxLength});
	}

	/**
	 * Seven values with explicit types: Date for the range and Integer for paging. The count below
	 * sends the first five.
	 */
	@Override
	public Collection<BillLogVO> findBillLog(String billNumber, String billType,
			String userName, Date fromDate, Date toDate, int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<BillLogVO>) invoke(new Object[]{billNumber, billType, userName,
				fromDate, toDate, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)},
				new Class<?>[]{String.class, String.class, String.class,
						Date.class, Date.class, Integer.class, Integer.class});

	}

	@Override
	public int getBillLogCount(String billNumber, String billType,
			String userName, Date fromDate, Date toDate)
			throws ServerActionException {

		return (Integer) invoke(new Object[]{billNumber, billType, userName,
				fromDate, toDate}, new Class<?>[]{String.class, String.class,
				String.class, Date.class, Date.class});
	}

	/**
	 * Three filter strings, then paging boxed with Integer.valueOf. The count below sends the
	 * three strings.
	 */
	@Override
	public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsWithOnhandInfo(
			String partNumber, String partDes, String partType, int firstIndex, int maxLength)
			throws ServerActionException {

		return (Collection<PartOnHandWithPartBasicInfoResult>) invoke(new Object[]{partNumber,
				partDes, partType, Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	@Override
	public int getAllPartsWithOnhandInfoCount(String partNumber, String partDes,
			String partType) throws ServerActionException {
		return (Integer) invoke(new Object[]{partNumber, partDes, partType});
	}
	
	/**
	 * Sends partNumber, partType, engGroup and newEngGroup with no type array.
	 * findPartsByPartEngGroup and its count send the same four with explicit String types.
	 */
	public void batchUpdatePartsEngGroup(String partNumber, String partType, String engGroup,
			String newEngGroup) throws ServerActionException {
		invoke(new Object[]{partNumber, partType, engGroup, newEngGroup});
	}

	@Override
	public Collection<PartBasicInfoWithNewEngGroup> findPartsByPartEngGroup(
			String partNumber, String partType, String engGroup, String newEngGroup,
			int firstIndex, int maxLength) throws ServerActionException {

		return (Collection<PartBasicInfoWithNewEngGroup>) invoke(new Object[]{
				partNumber, partType, engGroup, newEngGroup, firstIndex, maxLength},
				new Class<?>[]{String.class, String.class, String.class,
						String.class, Integer.class, Integer.class});
	}

	@Override
	public int getPartsByPartEngGroup(String partNumber, String partType, String engGroup,
			String newEngGroup) throws ServerActionException {

		return (Integer) invoke(new Object[]{partNumber, partType, engGroup, newEngGroup},
				new Class<?>[]{String.class, String.class, String.class,
						String.class});
	}

	/**
	 * Group-user links use the generic add, update, delete, get and existence helpers, keyed by
	 * EngGroupUserPK.
	 */
	@Override
	public EngGroupUserVO addEngGroupUser(EngGroupUserVO vo)
			throws ServerActionException {
		return (EngGroupUserVO) this.addObject(vo);
	}

	@Override
	public void updateEngGroupUser(EngGroupUserVO vo)
			throws ServerActionException {
		this.updateObject(vo);
	}

	@Override
	public void deleteEngGroupUser(EngGroupUserPK pk)
			throws ServerActionException {
		this.deleteObject(pk);
	}

	@Override
	public EngGroupUserVO getEngGroupUserByPk(EngGroupUserPK pk)
			throws ServerActionException {
		return (EngGroupUserVO) this.getObject(pk);
	}

	@Override
	public boolean isEngGroupUserExist(EngGroupUserPK pk)
			throws ServerActionException {

		return this.isObjectExistent(pk);
	}

	/**
	 * firstIndex and maxLength are autoboxed ints declared as Integer.class.
	 */
	@Override
	public Collection<EngGroupUserVO> findEngGroupUserByEmployeeId(
			String engGroupId, String empId, int firstIndex, int maxLength)
			throws ServerActionException {

		return (Collection<EngGroupUserVO>) this.invoke(new Object[]{engGroupId,
				empId, firstIndex, maxLength}, new Class<?>[]{
				String.class, String.class, Integer.class, Integer.class});
	}

	@Override
	public int getEngGroupUserCountByEmpoyeeId(String engGroupId,
			String empId) throws ServerActionException {

		return (Integer) invoke(new Object[]{engGroupId, empId},
				new Class<?>[]{String.class, String.class});
	}

	/**
	 * Uses the same existence helper as isBillExistent and passes only a part key. Nothing about
	 * the current user is passed here.
	 */
	@Override
	public boolean isCurrentUserHasEngGroupPermission(PartPK pk)
			throws ServerActionException {
		return this.isObjectExistent(pk);
	}

	/**
	 * Sends the company id with boxed paging. The count below sends the company id alone.
	 */
	public Collection<PartBasicInfo> findPartsByEngineeringSharingRule(
			String companyId, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<PartBasicInfo>) invoke(new Object[]{companyId,
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});

	}

	public int getPartsCountByEngineeringSharingRule(String companyId)
			throws ServerActionException {

		return (Integer) invoke(new Object[]{companyId});

	}

	/**
	 * ECN document upload and update share one call that takes a MiscDocAgent and must yield a
	 * List. Download returns bytes and delete returns a List.
	 */
	public List<EngineeringChangeDocumentVO> uploadOrUpdateFTPECDoc(
			MiscDocAgent agent) throws ServerActionException {
		return (List<EngineeringChangeDocumentVO>) invoke(new Object[]{agent});
	}

	@Override
	public byte[] downloadFTPECDoc(MiscDocAgent agent)
			throws ServerActionException {
		return (byte[]) invoke(new Object[]{agent});
	}

	@Override
	public List<EngineeringChangeDocumentVO> deleteFTPECDoc(MiscDocAgent agent)
			throws ServerActionException {
		return (List<EngineeringChangeDocumentVO>) invoke(new Object[]{agent});
	}
	
	/**
	 * Looks up one document by the Long named controlNumber.
	 */
	public EngineeringChangeDocumentVO getEngineeringChangeDocumentByID(Long controlNumber)
			throws ServerActionException{
		return (EngineeringChangeDocumentVO)invoke(new Object[]{controlNumber});
	}
	/**
	 * Mirrors the ECN document calls above for ECR documents.
	 */
	@Override
	public List<EngineeringChangeRequestDocumentVO> uploadOrUpdateFTPECRDoc(
			MiscDocAgent agent) throws ServerActionException {
		return  (List<EngineeringChangeRequestDocumentVO>) invoke(new Object[]{agent});
	}

	@Override
	public byte[] downloadFTPECRDoc(MiscDocAgent agent)
			throws ServerActionException {
		return  (byte[]) invoke(new Object[]{agent});
	}

	@Override
	public List<EngineeringChangeRequestDocumentVO> deleteFTPECRDoc(
			MiscDocAgent agent) throws ServerActionException {
		return (List<EngineeringChangeRequestDocumentVO>) invoke(new Object[]{agent});
	}

	@Override
	public EngineeringChangeRequestDocumentVO getEngineeringChangeRequestDocumentByID(
			Long controlNumber) throws ServerActionException {
		return (EngineeringChangeRequestDocumentVO)invoke(new Object[]{controlNumber});
	}

	/**
	 * Part catagory records are created, read and updated by VO or PartCatagoryPK, and can be
	 * deleted by key or by a bigCatagory string, each through invoke.
	 */
	@Override
	public PartCatagoryVO addPartCatagory(PartCatagoryVO vo)
			throws ServerActionException {
		return (PartCatagoryVO)invoke(new Object[]{vo});
	}

	@Override
	public void deletePartCatagory(PartCatagoryPK pk)
			throws ServerActionException {
		invoke(new Object[]{pk});		
	}

	@Override
	public void deletePartCatagory(String bigCatagory)
			throws ServerActionException {
		invoke(new Object[]{bigCatagory});		
	}

	/**
	 * Both catagory listings send an empty array, while findAllSmallCatagorys sends one
	 * bigCatagory.
	 */
	@Override
	public Collection<String> findAllBigCatagorys()
			throws ServerActionException {
		return (Collection<String>)invoke(new Object[]{});
	}

	@Override
	public Collection<PartCatagoryVO> findAllPartCatagorys()
			throws ServerActionException {
		return (Collection<PartCatagoryVO>)invoke(new Object[]{});
	}

	@Override
	public Collection<String> findAllSmallCatagorys(String bigCatagory)
			throws ServerActionException {
		return (Collection<String>)invoke(new Object[]{bigCatagory});
	}

	@Override
	public PartCatagoryVO getPartCatagoryByPk(PartCatagoryPK pk)
			throws ServerActionException {
		return (PartCatagoryVO)invoke(new Object[]{pk});
	}

	@Override
	public void updatePartCatagory(PartCatagoryVO vo)
			throws ServerActionException {
		invoke(new Object[]{vo});		
	}

	/**
	 * ECN and ECR controls mirror each other. Add, delete and the recorded check take an employee
	 * id, while the finds take paging, or a user-name pattern plus paging.
	 */
	@Override
	public ECNReviewVO addECNControl(String employeeId)
			throws ServerActionException {
		return (ECNReviewVO)invoke(new Object[]{employeeId});
	}

	@Override
	public ECRReviewVO addECRControl(String employeeId)
			throws ServerActionException {
		return (ECRReviewVO)invoke(new Object[]{employeeId});
	}

	@Override
	public void deleteECNControl(String employeeId)
			throws ServerActionException {
		invoke(new Object[]{employeeId});		
	}

	@Override
	public void deleteECRControl(String employeeId)
			throws ServerActionException {
		invoke(new Object[]{employeeId});		
	}

	@Override
	public Collection<ECNReviewVO> findAllECNControl(int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<ECNReviewVO>)invoke(new Object[]{
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	@Override
	public Collection<ECRReviewVO> findAllECRControl(int firstIndex,
			int maxLength) throws ServerActionException {
		return (Collection<ECRReviewVO>)invoke(new Object[]{
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	@Override
	public Collection<ECNReviewVO> findECNControlByUserName(
			String userNameLike, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<ECNReviewVO>)invoke(new Object[]{userNameLike,Integer.valueOf(firstIndex), 
				Integer.valueOf(maxLength)});
	}

	@Override
	public Collection<ECRReviewVO> findECRControlByUserName(
			String userNameLike, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<ECRReviewVO>)invoke(new Object[]{userNameLike,
				Integer.valueOf(firstIndex), Integer.valueOf(maxLength)});
	}

	/**
	 * Both control counts send an empty array and unbox the Integer.
	 */
	@Override
	public int getAllECNControlCount() throws ServerActionException {
		return (Integer)invoke(new Object[]{});
	}

	@Override
	public int getAllECRControlCount() throws ServerActionException {
		return (Integer)invoke(new Object[]{});	
	}

	/**
	 * Despite the method name, the server matches the argument against the BizBox user name, as
	 * the parameter name says.
	 */
	@Override
	public ECNReviewVO getECNControlByBizBoxUserNumber(
			String bizboxUserName) throws ServerActionException {
		return (ECNReviewVO)invoke(new Object[]{bizboxUserName});
	}

	/**
	 * This lookup and getECNControlByUserName below each send one String, so passing the wrong
	 * kind of identifier compiles without error.
	 */
	@Override
	public ECNReviewVO getECNControlByEmployeeId(String employeeId)
			throws ServerActionException {
		return (ECNReviewVO)invoke(new Object[]{employeeId});
	}

	public ECNReviewVO getECNControlByUserName(String userName)
			throws ServerActionException {
		return (ECNReviewVO)invoke(new Object[]{userName});
	}

	@Override
	@SuppressWarnings("unchecked")
	public int getECNControlCountByUserName(String userNameLike)
			throws ServerActionException {
		return (Integer)invoke(new Object[]{userNameLike});
	}

	/**
	 * The ECR lookups mirror the ECN ones: a single String each, returning an ECRReviewVO.
	 */
	@Override
	public ECRReviewVO getECRControlByBizBoxUserNumber(String bizboxUserName)
			throws ServerActionException {
		return (ECRReviewVO)invoke(new Object[]{bizboxUserName});
	}

	@Override
	public ECRReviewVO getECRControlByEmployeeId(String employeeId)
			throws ServerActionException {
		return (ECRReviewVO)invoke(new Object[]{employeeId});
	}

	@Override
	public ECRReviewVO getECRControlByUserName(String userName)
			throws ServerActionException {
		return (ECRReviewVO)invoke(new Object[]{userName});
	}

	@Override
	public int getECRControlCountByUserName(String userNameLike)
			throws ServerActionException {
		return (Integer)invoke(new Object[]{userNameLike});
	}

	/**
	 * Answers by employee id and unboxes the Boolean result.
	 */
	@Override
	public boolean isECNControlRecorded(String employeeId)
			throws ServerActionException {
		return (Boolean)invoke(new Object[]{employeeId});
	}

	@Override
	public boolean isECRControlRecorded(String employeeId)
			throws ServerActionException {
		return (Boolean)invoke(new Object[]{employeeId});
	}

	@Override
	public void updateECNControl(ECNReviewVO vo) throws ServerActionException {
		invoke(new Object[]{vo});		
	}

	@Override
	public void updateECRControl(ECRReviewVO vo) throws ServerActionException {
		invoke(new Object[]{vo});		
	}

	/**
	 * Sends only the notice number and returns the EngineeringChangeVO the call yields.
	 * approvedECR below does the same for a request number.
	 */
	@Override
	public EngineeringChangeVO approveEngineeringChange(String ecNumber)
			throws ServerActionException {
		return (EngineeringChangeVO)invoke(new Object[]{ecNumber});
	}

	@Override
	public EngineeringChangeRequestVO approvedECR(String ecrNumber)
			throws ServerActionException {
		return (EngineeringChangeRequestVO)invoke(new Object[]{ecrNumber});
	}


}
