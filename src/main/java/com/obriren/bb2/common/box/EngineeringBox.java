/*
 * Declares the engineering service contract for design controls, parts, pictures, traceability,
 * bills of material and their items, engineering change notices and requests, drawings, materials,
 * vendor prices, cost roll-up, units, sharing and categories. Every operation declares a checked
 * Exception, so each caller must catch it or rethrow it. Most listings come in pairs: a find
 * method that takes start and count and returns one window of rows, and a get...Count method that
 * takes the same filters and returns the total. A caller usually asks for the total once and then
 * calls the finder once per page. Records are keyed either by the ...PK types or by plain ids
 * (String, Short or Long), and many mutators return the value object or key that results.
 */
package com.obriren.bb2.common.box;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Every member is a public abstract method with no body, so any implementation must supply all of
 * them. The comment markers group them by page, and those groups are the only structure here.
 */
public interface EngineeringBox {
    //Design Control Page
    public DesignControlVO addDC(DesignControlVO designControl) throws Exception;

    public DesignControlVO updateDC(DesignControlVO designControl) throws Exception;

    /**
     * Takes the whole value object rather than a dcNumber, so a caller needs a DesignControlVO in
     * hand first, such as one loaded through getDCByDcNumber.
     */
    public void deleteDc(DesignControlVO designControl) throws Exception;

    /**
     * Takes no filter, unlike the number, engineer, part, open and past-due counts below, so it
     * sizes the unfiltered set.
     */
    public int getAllDCsCount() throws Exception;

    /**
     * Overloaded with the no-argument form below. This form narrows by partNumber and passes an
     * orderBy string, and both return BB2DoubleString pairs rather than part keys.
     */
    public Collection<BB2DoubleString> findAllPartNumbers(String partNumber, String orderBy) throws Exception;

    public Collection<BB2DoubleString> findAllPartNumbers() throws Exception;

    /**
     * Returns at most one record for an exact dcNumber. findDCsByDcNumber returns a paged
     * collection of list rows for the same argument.
     */
    public DesignControlVO getDCByDcNumber(String dcNumber) throws Exception;

    /**
     * Pairs with getDCCountByDcNumber, which takes the same dcNumber. For example, if the count
     * returns 40 and the page size is 15, three calls to this finder cover every row.
     */
    public Collection<DesignControlListResult> findDCsByDcNumber(String dcNumber, int start, int count) throws Exception;

    public int getDCCountByDcNumber(String dcNumber) throws Exception;

    /**
     * Matches on an engineer name and pages through the results. getDCCountByEngineerNameLike
     * takes the same name, so the total and the windows describe one result set.
     */
    public Collection<DesignControlListResult> findDCsByEngineerNameLike(String engineerName, int start, int count) throws Exception;

    public int getDCCountByEngineerNameLike(String engineerName) throws Exception;

    /**
     * pnfrom and pnto bound a part number range and engGroup narrows it further.
     * getDCCountByPartLike takes the same three strings in the same order.
     */
    public Collection<DesignControlListResult> findDCsByPartLike(String pnfrom, String pnto, String engGroup, int start, int count) throws Exception;

    public int getDCCountByPartLike(String pnfrom, String pnto, String engGroup) throws Exception;

    /**
     * Open and past-due listings take no criteria beyond start and count. Their counts take no
     * arguments at all, so a caller sizes the pages without any filter state.
     */
    public Collection<DesignControlListResult> findOpenDCs(int start, int count) throws Exception;

    public int getOpenDCCount() throws Exception;

    public Collection<DesignControlListResult> findPastDueDCs(int start, int count) throws Exception;

    public int getPastDueDCCount() throws Exception;

    //Design Control Doc
    public Collection<DesignControlDocumentVO> uploadDCDoc(MiscDocAgent agent) throws Exception;

    public Collection<DesignControlDocumentVO> updateDCDoc(MiscDocAgent agent) throws Exception;

    /**
     * Returns the document content as a byte array rather than a value object, so the caller must
     * handle the raw content itself.
     */
    public byte[] downloadDCDoc(MiscDocAgent agent) throws Exception;

    public Collection<DesignControlDocumentVO> deleteDCDoc(MiscDocAgent agent) throws Exception;

    /**
     * Looks up a single document record by its Long serial rather than through a MiscDocAgent.
     */
    public DesignControlDocumentVO getDCDocByPk(Long serial) throws Exception;

    //END

    //Part Page
    public PartWithOnhandsVO getPartWithOnhands(PartPK partNumber) throws Exception;

    public void updatePartWithOnhands(PartWithOnhandsVO partVo) throws Exception;

    /**
     * Boolean existence check by key. A caller can test a PartPK here before addPart or copyPart
     * instead of handling a failure from those calls.
     */
    public boolean isPartExistent(PartPK partPk) throws Exception;

    public int getPartsCountByPartLike(String pnfrom, String pnto) throws Exception;

    public int getPartsCountByOnHold() throws Exception;

    /**
     * Filters by a BigDecimal commodity code and an engGroup. Each row is a
     * PartBasicInfoWithNewListPrice, so the listing carries a new list price next to the basic
     * part data.
     */
    public Collection<PartBasicInfoWithNewListPrice> findPartsByPartCommodityCode(BigDecimal commodityCode, String engGroup, int start, int count) throws Exception;

    /**
     * Returns an int and takes the same commodityCode and engGroup as
     * findPartsByPartCommodityCode, so it serves as that finder's total despite its name.
     */
    public int getPartsByPartCommodityCode(BigDecimal commodityCode, String engGroup) throws Exception;

    /**
     * Applies to a commodity code only, without the engGroup the preview finder accepts. The new
     * price is passed as a String, while the code is a BigDecimal.
     */
    public void batchUpdatePartsListPrice(BigDecimal commodityCode, String newListPrice) throws Exception;

    /**
     * Preview, total and batch update for the engineering group reassignment all take the same
     * pnfrom, pnto, engGroup and newEngGroup. This lets a caller list the rows, size the pages and
     * then apply the change with one set of filters.
     */
    public Collection<PartBasicInfoWithNewEngGroup> findPartsByPartEngGroup(String pnfrom, String pnto, String engGroup, String newEngGroup, int start, int count) throws Exception;

    public int getPartsByPartEngGroup(String pnfrom, String pnto, String engGroup, String newEngGroup) throws Exception;

    /**
     * Returns nothing, so a caller that wants the affected rows lists them through
     * findPartsByPartEngGroup before making this call.
     */
    public void batchUpdatePartsEngGroup(String pnfrom, String pnto, String engGroup, String newEngGroup) throws Exception;

    /**
     * Pairs with findPartsByDescriptionInside, declared further down. Both take a description, an
     * engGroup and a partType in that order.
     */
    public int getPartsCountByDescriptionInside(String description, String engGroup, String partType) throws Exception;

    public Collection<PartBasicInfo> findPartsByDescriptionStart(String description, int start, int count) throws Exception;

    public int getPartsCountByDescriptionStart(String description) throws Exception;

    /**
     * Takes a part range, an engGroup and four description ranges: descfrom with descto, then the
     * 1, 2 and 3 suffixed pairs. getPartsCountByPartAndDesc takes the same eleven strings in the
     * same order, so arguments swapped between the two calls would make the total disagree with
     * the pages.
     */
    public Collection<PartBasicInfo> findPartsByPartAndDesc(String pnfrom, String pnto, String engGorup, String descfrom, String descto, String descfrom1, String descto1, String descfrom2, String descto2, String descfrom3, String descto3, int start, int count) throws Exception;

    public int getPartsCountByPartAndDesc(String pnfrom, String pnto, String engGroup, String descfrom, String descto, String descfrom1, String descto1, String descfrom2, String descto2, String descfrom3, String descto3) throws Exception;

    /**
     * Takes an array of descriptions plus a language code. getPartsCountsByDescriptionAndLang
     * takes the same array and language for the total.
     */
    public Collection<PartBasicInfo> findPartsByDescriptionAndLang(String[] desciptions, String language, int start, int count) throws Exception;

    public int getPartsCountsByDescriptionAndLang(String[] desciptions, String language) throws Exception;

    public int getPartsCountByManufacturerPn(String manufacturerPn) throws Exception;

    public int getPartsCountByManufacturerId(String manufacturerId) throws Exception;

    /**
     * Returns the key of the added part rather than the full PartVO. findPart takes that key when
     * the whole record is needed.
     */
    public PartPK addPart(PartVO part) throws Exception;

    public PartPK updatePart(PartVO part) throws Exception;

    /**
     * Takes both the old and the new key and returns a PartPK. Because the part's key moves from
     * oldPn to newPn, later calls for the part should use the returned key.
     */
    public PartPK updatePartType(PartPK oldPn, PartPK newPn) throws Exception;

    /**
     * Sets two separate booleans, saleable and defaultSaleable, in one call on the part given by
     * pn.
     */
    public void updateSaleableFlag(PartPK pn, boolean saleable, boolean defaultSaleable) throws Exception;

    public void updateDeletedFlag(PartPK pn, boolean deleted) throws Exception;

    /**
     * Takes an array of part numbers and the acting employee id. The ToDelete finders and counts
     * below take only paging arguments or none, so the set they report on is never passed to them
     * by the caller.
     */
    public void initPartsToDeleteByPns(String[] pns, String currentEmployeeId) throws Exception;

    /**
     * The same candidate set is shown from several angles: sales order items, purchase order
     * items, work order item details, the parts with on-hand data, and bills with on-hand data.
     * Each view has its own count.
     */
    public Collection<SalesOrderItemListResult> findPartsToDeleteInSo(int start, int count) throws Exception;

    public int getPartsToDeleteInSoCount() throws Exception;

    public Collection<PurchaseOrderItemListResult> findPartsToDeleteInPo(int start, int count) throws Exception;

    public int getPartsToDeleteInPoCount() throws Exception;

    public Collection<WorkOrderItemPartDetail> findPartsToDeleteInWoItemDetail(int start, int count) throws Exception;

    public int getPartsToDeleteInWoItemDetailCount() throws Exception;

    public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsToDelete(int start, int count) throws Exception;

    public int getAllPartsToDeleteCount() throws Exception;

    public Collection<BillOnHandWithPartInfoResult> findAllBomsToDelete(int start, int count) throws Exception;

    public int getAllBomsToDeleteCount() throws Exception;

    /**
     * Returns a PartInventoryVO, and getPartInventoryByPk reads one back by key, so inventory can
     * be edited without loading the whole part.
     */
    public PartInventoryVO updatePartInventory(PartInventoryVO inventory) throws Exception;

    public void updatePartEngGroupAndLevel(PartPK pn, String engGroup, String level) throws Exception;

    /**
     * Receives the source key, a new part number both as a String and as a PartPK, a description,
     * and a saleable flag. It returns the resulting PartVO.
     */
    public PartVO copyPart(PartPK oldPart, String newPart, String description, PartPK newPartNumber, boolean isSaleable) throws Exception;

    public PartVO findPart(PartPK partPk) throws Exception;
    //END

    //New Part Security level
    public PartSecurityLevelVO addPartSecurityLevel(PartSecurityLevelVO personalSecurity) throws Exception;

    public void updatePartSecurityLevel(PartSecurityLevelVO personalSecurity) throws Exception;

    /**
     * Deletes by a user string rather than by a value object, unlike updatePartSecurityLevel.
     */
    public void deletePartSecurityLevel(String user) throws Exception;

    public PartSecurityLevelVO getPartSecurityLevelByPk(String employeeId) throws Exception;

    /**
     * Pages through security levels matched by an employee id, while getPartSecurityLevelByPk
     * returns a single exact match.
     */
    public Collection<PartSecurityLevelVO> findPartSecurityLevelById(String employeeId, int start, int count) throws Exception;

    public int getPartSecurityLevelByIdCount(String employeeId) throws Exception;

    public Collection<PartSecurityLevelVO> findAllPartSecurityLevel(int start, int count) throws Exception;

    public int getAllPartSecurityLevelCount() throws Exception;
    //END

    public EngGroupVO addEngGroup(EngGroupVO engGroup) throws Exception;

    public void updateEngGroup(EngGroupVO engGroup) throws Exception;

    public void deleteEngGroup(String engGroup) throws Exception;

    public EngGroupVO getEngGroupByPK(String id) throws Exception;

    public Collection<EngGroupVO> findAllEngGroup(int start, int count) throws Exception;

    public int getAllEngGroupCount() throws Exception;

    /**
     * Paged search by id, paired with getEngGroupListCount for the total. findAllEngGroup and
     * getAllEngGroupCount cover the unfiltered case.
     */
    public Collection<EngGroupVO> findEngGroupListById(String id, int start, int count) throws Exception;

    public int getEngGroupListCount(String id) throws Exception;

    public boolean isEngGroupExistent(String id) throws Exception;

    //Part Picture
    public Collection<BB2Picture> downloadAllPartPictureByPk(MiscDocAgent doc) throws Exception;

    public BB2Picture downloadMainPartPicture(MiscDocAgent doc) throws Exception;

    public void uploadPartPicture(MiscDocAgent doc) throws Exception;

    /**
     * Overloaded with deletePartPicture(Long) further down. This form is driven by a MiscDocAgent,
     * and the other takes a picture id directly.
     */
    public void deletePartPicture(MiscDocAgent doc) throws Exception;

    public Collection<PartPictureVO> getPartPictureByPk(PartPK partPk) throws Exception;

    public PartPictureVO getMainPartPicture(PartPK partPk) throws Exception;

    public void addPartPicture(PartPictureVO partPicture) throws Exception;

    public void deletePartPicture(Long partPictureId) throws Exception;

    /**
     * Takes only a picture id. Which part's main picture is affected is not passed separately, and
     * getMainPartPicture reads the result by PartPK.
     */
    public void resetMainPartPicture(Long partPictureId) throws Exception;
    //END

    public Collection<PartBasicInfo> findAllParts(int start, int count) throws Exception;

    public int getAllPartsCount() throws Exception;

    /**
     * Pairs with getPartsCountByPartLike, declared earlier, which takes the same pnfrom and pnto.
     */
    public Collection<PartBasicInfo> findPartsByPartLike(String pnfrom, String pnto, int start, int count) throws Exception;

    public PartWhereUsedResult findPartWhereIsUsed(PartPK partPk) throws Exception;

    public Collection<PartBasicInfo> findPartsOnHold(int start, int count) throws Exception;

    public Collection<PartBasicInfo> findPartsByDescriptionInside(String description, String engGroup, String partType, int start, int count) throws Exception;

    /**
     * Matching by manufacturer part number comes in two forms: this one and
     * findPartsByManufacturerPnStartWith. Each has its own count, getPartsCountByManufacturerPn
     * and getPartsCountByManufacturerPnStartWith.
     */
    public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerPn(String manufacturerPn, int start, int count) throws Exception;

    public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerPnStartWith(String manufacturerPn, int start, int count) throws Exception;

    public int  getPartsCountByManufacturerPnStartWith(String manufacturerPn) throws Exception;

    public Collection<PartWithManufacturerInfoResult> findPartsByManufacturerId(String manufacturerId, int start, int count) throws Exception;

    //kitting
    public Collection<PartOnHandWithPartBasicInfoResult> findAllPartsWithOnhandInfo(String pnfrom, String pnto, String engGroup, int start, int count) throws Exception;

    public int getAllPartsWithOnhandInfoCount(String pnfrom, String pnto, String engGroup) throws Exception;
    //END

    //Traceable************************************
    public TraceableCategoriesVO addTraceableCategories(TraceableCategoriesVO categories) throws Exception;

    /**
     * The id argument selects the existing record separately from newCategories. The returned VO
     * reflects the update.
     */
    public TraceableCategoriesVO updateTraceableCategories(String id, TraceableCategoriesVO newCategories) throws Exception;

    /**
     * Overloaded: delete by value object or by String id. The Short-keyed spec methods follow the
     * same pattern.
     */
    public void deleteTraceableCategories(TraceableCategoriesVO categories) throws Exception;

    public void deleteTraceableCategories(String id) throws Exception;

    public TraceableCategoriesVO getTraceableCategoriesByPk(String id) throws Exception;

    /**
     * Two different checks. isTraceableCategoriesIDExist asks whether the id is defined, while
     * isTraceableCategoriesIDUsed asks whether something refers to it. A caller can check use
     * before deleting a category.
     */
    public boolean isTraceableCategoriesIDExist(String id) throws Exception;

    public boolean isTraceableCategoriesIDUsed(String id) throws Exception;

    public Collection<TraceableCategoriesVO> findAllTraceableCategories(int start, int count) throws Exception;

    /**
     * Takes a part number, an engGroup, an int onHold, String category ids and Short spec ids.
     * getTraceableCategoriesByPartCount takes all five in the same order for the total.
     */
    public Collection<PartTraceableResult> findTraceableCategoriesByPart(String partno, String engGroup, int onHold, String[] categories, Short[] specs, int start, int count) throws Exception;

    public int getTraceableCategoriesByPartCount(String partno, String engGroup, int onHold, String[] categories, Short[] specs) throws Exception;

    public int getAllTraceableCategoriesCount() throws Exception;

    public TraceableSpecsVO addTraceableSpecs(TraceableSpecsVO specs) throws Exception;

    public TraceableSpecsVO updateTraceableSpecs(Short id, TraceableSpecsVO newSpecs) throws Exception;

    public void deleteTraceableSpecs(TraceableSpecsVO specs) throws Exception;

    public void deleteTraceableSpecs(Short id) throws Exception;

    public TraceableSpecsVO getTraceableSpecsByPk(Short id) throws Exception;

    public boolean isTraceableSpecsIDExist(Short id) throws Exception;

    public boolean isTraceableSpecsIDUsed(Short id) throws Exception;

    public Collection<TraceableSpecsVO> findAllTraceableSpecs(int start, int count) throws Exception;

    public int getAllTraceableSpecsCount() throws Exception;

    /**
     * Part-to-category and part-to-spec links have composite keys, PartTraceableCategoryPK and
     * PartTraceableSpecPK. The plural delete forms take a PartPK and remove links for a whole
     * part.
     */
    public PartTraceableCategoryVO addPartTraceableCategory(PartTraceableCategoryVO addCategory) throws Exception;

    public void deletePartTraceableCategory(PartTraceableCategoryVO deleteCategory) throws Exception;

    public PartTraceableCategoryVO getPartTraceableCategoryByPk(PartTraceableCategoryPK id) throws Exception;

    public void deletePartTraceableCategories(PartPK part) throws Exception;

    public PartTraceableSpecVO addPartTraceableSpec(PartTraceableSpecVO addSpec) throws Exception;

    public void deletePartTraceableSpec(PartTraceableSpecVO deleteSpec) throws Exception;

    public void deletePartTraceableSpec(PartTraceableSpecPK id) throws Exception;

    public PartTraceableSpecVO getPartTraceableSpecByPk(PartTraceableSpecPK id) throws Exception;

    public void deletePartTraceableSpecs(PartPK part) throws Exception;

    /**
     * Paired with findPartTraceableByPk, which returns the same PartTraceableInfoResult type. A
     * caller can load it, edit it and pass it back here.
     */
    public PartTraceableInfoResult updatePartTraceableInfoResult(PartTraceableInfoResult partTraceableInfoResult) throws Exception;

    public void deletePartTraceable(PartPK part) throws Exception;

    public PartTraceableInfoResult findPartTraceableByPk(PartPK partPk) throws Exception;

    /**
     * Pages traceable list rows by a starting part number and an engGroup.
     * getPartTraceabeListResultsCount takes the same two strings.
     */
    public Collection<PartTraceableListResult> findPartTraceableListResults(String pnFrom, String engGroup, int start, int count) throws Exception;

    public int getPartTraceabeListResultsCount(String partNumber, String engGroup) throws Exception;
    //END

    public Collection<PartBasicInfo> findPartsWithBom(int start, int count) throws Exception;

    public int getPartsWithBomCount() throws Exception;

    /**
     * Declared before its finder. findAllBomItems takes the same pns array and engGroup plus start
     * and count.
     */
    public int getAllBomItemsCount(String[] pns, String engGroup) throws Exception;

    public Collection<PartOnHandWithMfgInfoResult> findAllBomItems(String[] pns, String engGroup, int start, int count) throws Exception;

    //for BOM change logs
    public Collection<BillLogVO> findBillLog(String userName, String billNumber, String department, Date startDate, Date endDate, int start, int count) throws Exception;

    //for getting total number of BOM change logs
    public int getBillLogCount(String userName, String billNumber, String department, Date startDate, Date endDate) throws Exception;

    /**
     * Deleted, work instruction and drawing listings each take only start and count. Each has a
     * matching argument-free count.
     */
    public Collection<PartBasicInfo> findPartsWithDeleted(int start, int count) throws Exception;

    public int getPartsWithDeletedCount() throws Exception;

    public Collection<PartBasicInfo> findPartsWithWi(int start, int count) throws Exception;

    public int getPartsWithWiCount() throws Exception;

    public Collection<PartBasicInfo> findPartsWithDrawing(int start, int count) throws Exception;

    public int getPartsWithDrawingCount() throws Exception;

    /**
     * Overloaded. The second form adds a bomPart string, so the same part key can be looked up in
     * the context of a given bill.
     */
    public PartBasicInfo getPartBasicInfo(PartPK partPk) throws Exception;

    public PartBasicInfo getPartBasicInfo(PartPK partPk, String bomPart) throws Exception;

    //Engineering Change Page
    public int getEngineeringChangesCountByEcnNumberLike(String ecnNumber) throws Exception;

    public int getEngineeringChangesCountByPartLike(String pnfrom, String pnto) throws Exception;

    public Collection<EngineeringChangeListResult> findEngineeringChangeByPartPk(PartPK partNumber, String approver, int start, int count) throws Exception;

    public int getEngineeringChangesCountByPartPk(PartPK partNumber) throws Exception;

    public int getOpenEngineeringChangesCount() throws Exception;

    public int getDueEngineeringChangesCount() throws Exception;

    /**
     * Engineering changes are keyed by an ecnNumber string. Add, update and approve return the
     * resulting EngineeringChangeVO, while delete takes the whole VO.
     */
    public EngineeringChangeVO addEngineeringChange(EngineeringChangeVO engChangeVo) throws Exception;

    public EngineeringChangeVO getEngineeringChangeById(String ecnNumber) throws Exception;

    public Collection<EngineeringChangeListResult> findAllEngineeringChanges(String approver, int start, int count) throws Exception;

    public int getAllEngineeringChangesCount() throws Exception;

    public Collection<EngineeringChangeListResult> findEngineeringChangeByEcnNumberLike(String ecnNumber, String approver, int start, int count) throws Exception;

    public Collection<EngineeringChangeListResult> findEngineeringChangeByPartLike(String pnfrom, String pnto, String approver, int start, int count) throws Exception;

    public Collection<EngineeringChangeListResult> findOpenEngineeringChange(String approver, int start, int count) throws Exception;

    public Collection<EngineeringChangeListResult> findDueEngineerningChange(String approver, int start, int count) throws Exception;

    public EngineeringChangeVO updateEngineeringChange(EngineeringChangeVO engineeringChangeVO) throws Exception;

    public void deleteEngineeringChange(EngineeringChangeVO engineeringChangeVO) throws Exception;

    /**
     * Takes only the ecnNumber and returns the approved VO, so a caller does not need to load the
     * record first.
     */
    public EngineeringChangeVO approveEngineeringChange(String ecnNumber) throws Exception;

    /**
     * Builds an EcnCheckOrderResult from a BB2Part rather than from a PartPK or ecnNumber.
     */
    public EcnCheckOrderResult getEcnCheckOrderResult(BB2Part bb2Part) throws Exception;

    /**
     * Criteria search over ECN number, part range, status, requester, approver, reviewer and a due
     * date given as a String, ordered by sortBy. getEcnCountByConditions takes the same eight
     * filters without sortBy, start or count, since ordering and paging do not change a total.
     */
    public Collection<EngineeringChangeListResult> findEcnByConditions(String ecnNumber, String pnFrom, String pnTo, String status, String requester, String approver, String reviewer, String sqlDueDate, String sortBy, int start, int count) throws Exception;

    public int getEcnCountByConditions(String ecnNumber, String pnFrom, String pnTo, String status, String requester, String approver, String reviewer, String sqlDueDate) throws Exception;

    public Collection<ECNReviewVO> findAllECNControl(int start, int count) throws Exception;

    public int getAllECNControlCount() throws Exception;

    /**
     * ECN control records can be found by employee id, by user number or by user name. Add, delete
     * and isECNControlRecorded all use the user name.
     */
    public ECNReviewVO getECNControlByEmployeeId(String employeeId) throws Exception;

    public ECNReviewVO getECNControlByBizBoxUserNumber(String userNumber) throws Exception;

    public ECNReviewVO getECNControlByUserName(String userName) throws Exception;

    public boolean isECNControlRecorded(String userName) throws Exception;

    public Collection<ECNReviewVO> findECNControlByUserName(String userName, int start, int count) throws Exception;

    public int getECNControlCountByUserName(String userName) throws Exception;

    /**
     * Takes just a user name and returns the created ECNReviewVO. updateECNControl later takes
     * that whole VO.
     */
    public ECNReviewVO addECNControl(String userName) throws Exception;

    public void updateECNControl(ECNReviewVO ecnReviewVO) throws Exception;

    public void deleteECNControl(String userName) throws Exception;
    //END

    //BOM Page
    public BillVO addBill(BillVO billVo) throws Exception;

    /**
     * Takes the source and target bill keys and returns a BillPK, which a caller should use to
     * address the copy.
     */
    public BillPK copyBill(BillPK oldBill, BillPK newBill) throws Exception;

    public BillVO approvalBill(BillVO billVo) throws Exception;

    /**
     * The map's value type is a raw List, so the compiler does not check its element type. Each
     * key is one of the BillPKs passed in bomList.
     */
    public Map<BillPK, List> getPartUseds(ArrayList<BillPK> bomList, PartPK partNumber) throws Exception;

    /**
     * Takes a list of bills and the old and new part keys, and returns a PartPK. getPartUseds
     * takes the same bill list and part, so a caller can inspect usages before replacing.
     */
    public PartPK replacePartForBOM(ArrayList<BillPK> bomList, PartPK oldPart, PartPK newPart) throws Exception;

    public BillVO getBill(BillPK billPK) throws Exception;

    public String getMfgBillSetupInfo(BillPK billPK) throws Exception;

    public boolean isBillExistent(BillPK billPk) throws Exception;

    /**
     * Cost, part-info and on-hand views of one bill each take a languageCode along with the
     * BillPK.
     */
    public BillDetailCostResult getBillDetailCostResult(BillPK billPk, String languageCode) throws Exception;

    public BillWithPartInfoResult getBillWithPartInfoByBillPk(BillPK billPk, String languageCode) throws Exception;

    public BillOnHandWithPartInfoResult getBillOnHandWithPartInfoResultByBillPk(BillPK billPk, String languageCode) throws Exception;

    public Collection<BillWithPartInfoResult> findAllBillsWithPartInfo(String languageCode, int start, int count) throws Exception;

    public int getAllBillsWithPartInfoCount() throws Exception;

    /**
     * Filters on approval, effective and suspended dates, part range, engGroup, onhold,
     * description, requester and approver. getBillsCountByBillNumberLike is its total.
     */
    public Collection<BillWithPartInfoResult> findBillswithPartInfoByBillNumberLike(boolean isApproved, Date effectiveDate, Date suspendedDate, String pnfrom, String pnto, String engGroup, boolean onhold, String description, String requester, String approver, int start, int count) throws Exception;

    public int getBillsCountByBillNumberLike(boolean isApproved, Date effectiveDate, Date suspendedDate, String pnfrom, String pnto, boolean onhold, String description, String requester, String approver) throws Exception;

    public BillVO updateBill(BillVO billVo) throws Exception;

    public void deleteBill(BillVO billVo) throws Exception;
    //END

    //BillItem Page
    public void addBillItem(BillItemVO billItemVo) throws Exception;

    /**
     * Links an item to a bill by passing both value objects. getParentBill reads the bill back
     * from an item.
     */
    public void setParentBill(BillVO billVO, BillItemVO billItemVo) throws Exception;

    public BillItemVO getBillItems(BillItemPK billItemPk) throws Exception;

    public void updateBillItem(BillItemVO billItemVo) throws Exception;

    public void deleteBillItem(BillItemVO billItemVo) throws Exception;

    public BillVO getParentBill(BillItemVO billItemVo) throws Exception;

    /**
     * Takes only the BillPK, while the paged findBillItemWithPartInfoByBillPk also takes a
     * languageCode and an active flag.
     */
    public int getBillItemCount(BillPK billPK) throws Exception;

    /**
     * Overloaded. This form returns all matching items at once, and the form below adds start and
     * count for paging.
     */
    public Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(BillPK billPK, String languageCode, boolean active) throws Exception;

    public Collection<BillItemOnHandWithPartInfoResult> findBillItemOnHandWithPartInfoByBillPk(BillPK billPK, String languageCode, boolean active) throws Exception;

    public BillItemWithPartInfoResult getBillItemWithPartInfoByBillItemPk(BillItemPK billItemPk, String languageCode) throws Exception;

    public BillItemOnHandWithPartInfoResult getBillItemOnHandWithPartInfoByBillItemPk(BillItemPK billItemPk, String languageCode) throws Exception;

    public Collection<BillItemWithPartInfoResult> findBillItemWithPartInfoByBillPk(BillPK billPK, String languageCode, boolean active, int start, int count) throws Exception;
    //END

    //recursive bill******************************************
    public int getPartPKsCountForRecursiveBill(String pn) throws Exception;

    public Collection<PartPK> getRootBOMPartPKs(String pn) throws Exception;

    public Collection<RecursiveBillPath> getRecursiveBill(PartPK parent) throws Exception;

    public Collection<PartPK> getRecursivePartPKs(String partnumber) throws Exception;

    public Collection<BillItemUsageResult> getBillItemUsageResults(BillPK billPK) throws Exception;

    /**
     * Same BillPK input as getBillItemUsageResults. Only the name distinguishes the cost-bearing
     * variant, since both return BillItemUsageResult.
     */
    public Collection<BillItemUsageResult> getBillItemUsageResultsWitCost(BillPK billPK) throws Exception;

    public Collection<BillItemOnHandUsageResult> getBillItemOnHandUsageResults(BillPK billPK) throws Exception;

    public BomWithOEMResult getBomWithOEMResult(BillPK billPk, String languageCode) throws Exception;

    /**
     * Audit methods come in pairs: getPartToAuditFlagResultsFor... lists candidates for a part
     * number, and audit...Flag takes a HashSet of keys. Because it is a HashSet, duplicate keys
     * collapse according to PartPK's equals and hashCode before the call.
     */
    public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForBOM(String partNumber) throws Exception;

    public void auditPartBomFlag(HashSet<PartPK> partPKs) throws Exception;

    public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForPicture(String partNumber) throws Exception;

    public void auditPartPictureFlag(HashSet<PartPK> partPKs) throws Exception;

    /**
     * Lists bills without items for a language. deleteBillWithoutItems takes a list of BillPKs, so
     * a caller can pass on some or all of the keys it was shown.
     */
    public Collection<BillWithPartInfoResult> getBillWithoutItems(String languageCode) throws Exception;

    public void deleteBillWithoutItems(ArrayList<BillPK> billPKs) throws Exception;

    //Bill Approval
    public BomApprovalVO addBomApproval(String employeeId) throws Exception;

    public void updateBomApproval(BomApprovalVO bomApprovalVo) throws Exception;

    public void deleteBomApproval(String employeeId) throws Exception;

    public BomApprovalVO getBomApprovalByEmployeeId(String employeeId) throws Exception;

    public boolean isBomApprovalExistent(String employeeId) throws Exception;

    public Collection<BomApprovalVO> findAllBomApprovals(int start, int count) throws Exception;

    public int getAllBomApprovalsCount() throws Exception;
    //END

    //Eng Change Request
    public int getECRequestsCountByPartLike(String ecrNumber, String pnfrom, String pnto, String status, String requester, String approver, String reviewer, String dueDate) throws Exception;

    public EngineeringChangeRequestVO addECRequest(EngineeringChangeRequestVO ecrVO) throws Exception;

    /**
     * ECRs are keyed by an ecrNumber string. approvedECR and copyEcrToEcn likewise take only that
     * number.
     */
    public EngineeringChangeRequestVO getECRequest(String ecrNumber) throws Exception;

    public Collection<EngineeringChangeRequestListResult> findAllECRequests(String approver, int start, int count) throws Exception;

    public int getAllECRequestsCount() throws Exception;

    public Collection<EngineeringChangeRequestListResult> findECRequestByPartLike(String ecrNumber, String pnfrom, String pnto, String status, String requester, String approver, String reviewer, String dueDate, String sortBy, int start, int count) throws Exception;

    public Collection<EngineeringChangeRequestListResult> findOpenECRequest(String approver, int start, int count) throws Exception;

    public int getOpenECRequestsCount() throws Exception;

    public Collection<EngineeringChangeRequestListResult> findDueECRequest(String approver, int start, int count) throws Exception;

    public int getDueECRequestsCount() throws Exception;

    public Collection<EngineeringChangeRequestListResult> findECRequestByEcrNumberLike(String ecrNumber, String approver, int start, int count) throws Exception;

    public int getECRequestCountByEcrNumberLike(String ecrNumber) throws Exception;

    public EngineeringChangeRequestVO updateECRequest(EngineeringChangeRequestVO ecrVO) throws Exception;

    public void deleteECRequest(EngineeringChangeRequestVO ecrVO) throws Exception;

    public EngineeringChangeRequestVO approvedECR(String ecrNumber) throws Exception;

    /**
     * Returns a String rather than an EngineeringChangeVO. getEngineeringChangeById takes a String
     * when the full change record is needed.
     */
    public String copyEcrToEcn(String ecrNumber) throws Exception;
    //END

    //ECR Control
    public Collection<ECRReviewVO> findAllECRControl(int start, int count) throws Exception;

    public int getAllECRControlCount() throws Exception;

    public ECRReviewVO getECRControlByEmployeeId(String employeeId) throws Exception;

    public ECRReviewVO getECRControlByBizBoxUserNumber(String userNumber) throws Exception;

    public ECRReviewVO getECRControlByUserName(String userName) throws Exception;

    public boolean isECRControlRecorded(String userName) throws Exception;

    public Collection<ECRReviewVO> findECRControlByUserName(String userName, int start, int count) throws Exception;

    public int getECRControlCountByUserName(String userName) throws Exception;

    public ECRReviewVO addECRControl(String userName) throws Exception;

    public void updateECRControl(ECRReviewVO ecrReviewVO) throws Exception;

    public void deleteECRControl(String userName) throws Exception;
    //END

    //drawing
    public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForDrawing(String partNumber) throws Exception;

    /**
     * Unlike the BOM, picture and WI audit calls, this one takes a HashSet of BB2Part rather than
     * PartPK. Duplicates collapse by BB2Part's equals and hashCode.
     */
    public void  auditPartDwgFlag(HashSet<BB2Part> bb2Parts) throws Exception;

    /**
     * Pages mismatched drawing rows for a part number.
     * getMismatchedPartDrawingWithPartInfoResultsCount takes the same string.
     */
    public Collection<PartDwfWithPartInfoResult> findMismatchedPartDrawingWithPartInfoResults(String partNumber, int start, int count) throws Exception;

    public int getMismatchedPartDrawingWithPartInfoResultsCount(String partNumber) throws Exception;
    //END

    //PartInventory**********************************************
    public PartInventoryVO getPartInventoryByPk(PartPK partPk) throws Exception;
    //END

    //PartVendor*************************************************
    public Collection<PartVendorVO> findPartVendorsByPartPk(PartPK partPk) throws Exception;

    public PartVendorVO InitPartVendorVoByAddressId(PartPK partPk, String vendorId) throws Exception;

    /**
     * Overloaded with the single-VO form below. The set here is a raw HashSet, so its element type
     * is not checked at compile time, and it returns a collection for the part.
     */
    public Collection<PartVendorVO> updatePartVendor(HashSet partVendorVos, PartPK partPk) throws Exception;

    public PartVendorVO addPartVendor(PartVendorVO partVendorVo) throws Exception;

    public PartVendorVO updatePartVendor(PartVendorVO partVendorVo) throws Exception;
    //END

    //PartManufacturer*******************************************
    public PartManufacturerVO InitPartManufacturerVoByAddressId(PartPK partPk, String manufacturerId) throws Exception;

    public Collection<PartManufacturerVO> findPartManufacturersByPartPk(PartPK partNumber) throws Exception;

    /**
     * Bulk update takes a raw HashSet and the part key and returns the resulting collection of
     * PartManufacturerVO, like the vendor form.
     */
    public Collection<PartManufacturerVO> updatePartManufacturer(HashSet partManufacturerVos, PartPK partPk) throws Exception;

    public boolean isManufacturerPartExistent(String manufacturerId, String manufacturerInfo) throws Exception;
    //END

    //Part Material**********************************************
    public PartMaterialVO addPartMaterial(PartPK partPk) throws Exception;

    public PartMaterialVO updatePartMaterial(PartMaterialVO partMaterialVo) throws Exception;

    /**
     * Takes a target part key and an existing material VO to copy from, and returns the new VO.
     */
    public PartMaterialVO copyPartMaterial(PartPK partNumber, PartMaterialVO partMaterialVo) throws Exception;

    public PartMaterialVO getPartMaterialByPk(PartPK partPk) throws Exception;

    public void deletePartMaterial(PartPK partNumber) throws Exception;

    public Collection<PartMaterialListResult> findPartMaterialByPartLike(PartPK partNumber, int start, int count) throws Exception;

    public int getPartMaterialCountByPartLike(PartPK partNumber) throws Exception;

    public boolean isPartMaterialExist(PartPK partPk) throws Exception;

    /**
     * A PartMaterialReportAgent carries the filters. getPartMaterialCount takes the same agent, so
     * one agent instance should drive both calls.
     */
    public Collection<PartMaterialListResult> findPartMaterial(PartMaterialReportAgent agent, int start, int count) throws Exception;

    public int getPartMaterialCount(PartMaterialReportAgent agent) throws Exception;

    public PartMaterialListResult getPartMaterialInfo(PartPK partPk) throws Exception;

    /**
     * Pages material rows across a part range. getPartMaterialBomListResultsCount takes the same
     * pnfrom and pnto.
     */
    public Collection<PartMaterialBomListResult> findPartMaterialBomListResults(String pnfrom, String pnto, int start, int count) throws Exception;

    public int getPartMaterialBomListResultsCount(String pnfrom, String pnto) throws Exception;

    public PartMaterialWhereUsedResult getPartMaterialWhereUsedResult(PartPK partPk) throws Exception;
    //END

    public Collection<BillWhereUsedResult> getBillWhereUsedResults(ArrayList<PartPK> partPks, BillPK billPk) throws Exception;

    public BillWhereUsedResult getBillWhereUsedResult(PartPK partPk, BillPK billPk) throws Exception;

    /**
     * Sales views of a bill: item costs with a language and an active flag, an extended result
     * with a language, and a plain result by key only.
     */
    public Collection<BillItemSalesCostResult> findSalesBillItemWithPartInfoByBillPk(BillPK billPk, String languageCode, boolean isActiveBill) throws Exception;

    public BillSalesXResult getBillSalesXResult(BillPK billPk, String languageCode) throws Exception;

    public BillSalesResult getBillSalesResult(BillPK billPk) throws Exception;

    /**
     * Resolves a description for a BB2Part in a given localeCode, returned as a String.
     */
    public String getBB2PartDescription(BB2Part bb2Part, String localeCode) throws Exception;

    /**
     * Individual price breaks use VendorQtyPricePK. deleteVendorQtyPrices and getVendorQtyPrices
     * act on every break for one BB2Part and vendorId.
     */
    public void addVendorQtyPrice(VendorQtyPriceVO vendorQtyPriceVO) throws Exception;

    public void updateVendorQtyPrice(VendorQtyPriceVO vendorQtyPriceVO) throws Exception;

    public void deleteVendorQtyPrice(VendorQtyPricePK vendorQtyPricePK) throws Exception;

    public void deleteVendorQtyPrices(BB2Part bb2Part, String vendorId) throws Exception;

    public VendorQtyPriceVO getVendorQtyPrice(VendorQtyPricePK vendorQtyPricePK) throws Exception;

    public Collection<VendorQtyPriceVO> getVendorQtyPrices(BB2Part bb2Part, String vendorId) throws Exception;

    public void resetBB2PartAvgCost(BB2Part bb2Part) throws Exception;

    /**
     * Roll-up candidates are selected by engGroup and paged. getPartBasicInfoToRollUPCount takes
     * the same engGroup.
     */
    public Collection<PartBasicInfo> findPartBasicInfoToRollUP(String engGroup, int start, int count) throws Exception;

    public int getPartBasicInfoToRollUPCount(String engGroup) throws Exception;

    /**
     * Returns bill keys for an engGroup and an approval flag. getFullBOMTreeRollUPMap and
     * getPartsToRollUPunder each take one such key.
     */
    public Collection<BillPK> getBillPKsToRollUP(String engGroup, boolean isApproved) throws Exception;

    public BOMTreeRollUPMap getFullBOMTreeRollUPMap(BillPK billPK) throws Exception;

    public Collection<RollUPPartStandardCostResult> getPartsToRollUPunder(BillPK billPK) throws Exception;

    /**
     * Returns a collection of part keys rather than a cost value.
     */
    public Collection<PartPK> rollupPartStandardCost(PartPK partPK) throws Exception;

    //WI
    public Collection<PartToAuditFlagResult> getPartToAuditFlagResultsForWI(String partNumber) throws Exception;

    public void auditPartWIFlag(HashSet<PartPK> partPKs) throws Exception;
    //END

    //dwg
    public Collection<LogPartDwgVO> findPartDwgLog(String pnFrom, String pnto, String engGroup, String dwgNumber, String user, String status, String requester, String approver, String reviewer, Date startEffectDate, Date endEffectDate, int start, int count) throws Exception;

    public int getPartDwgLogCount(String pnfrom, String pnto, String engGroup, String dwgNumber, String user, String status, String requester, String approver, String reviewer, Date startEffectDate, Date endEffectDate) throws Exception;

    public boolean isPartDwgExist(PartDwgPK partDwgPk) throws Exception;

    public Collection<PartDwgWithPartInfoResult> findPartDwg(String pnfrom, String pnto, String engGroup, String dwgNumber, int start, int count) throws Exception;

    public int getPartDwgCount(String pnfrom, String pnto, String engGroup, String dwgNumber) throws Exception;

    public PartDwgWithPartInfoResult getPartDwgWithPartInfoResult(PartDwgPK partDwgPk) throws Exception;

    /**
     * Takes no arguments and returns nothing, and downLoadDWG likewise returns void, unlike the
     * DWF transfers that return bytes.
     */
    public void upLoadDWG() throws Exception;

    public void downLoadDWG(String dwgNumber) throws Exception;

    public void deleteFtpDWG(PartDwgAgent dwgAgent) throws Exception;
    //END

    //DWF
    public Collection<LogPartDwfVO> findPartDwfLog(String pnfrom, String pnto, String engGroup, String dwfNumber, String user, String status, String requester, String approver, String reviewer, Date startEffectDate, Date endEffectDate, int start, int count) throws Exception;

    public int getPartDwfLogCount(String pnfrom, String pnto, String engGroup, String dwfNumber, String user, String status, String requester, String approver, String reviewer, Date startEffectDate, Date endEffectDate) throws Exception;

    public boolean isPartDwfExist(PartDwfPK partDwfPk) throws Exception;

    /**
     * Adds an isActive flag to the part range, engGroup and number filters. getPartDwfCount takes
     * the same flag so that pages and total agree.
     */
    public Collection<PartDwfWithPartInfoResult> findPartDwf(String pnfrom, String pnto, String engGroup, String dwfNumber, boolean isActive, int start, int count) throws Exception;

    public int getPartDwfCount(String pnfrom, String pnto, String engGroup, String dwfNumber, boolean isActive) throws Exception;

    public PartDwfWithPartInfoResult getPartDwfWithPartInfoResult(PartDwfPK partDwfPk) throws Exception;

    public void uploadFtpDWF(PartDwfAgent dwfAgent) throws Exception;

    /**
     * Two download forms, this one and downloadFtpDWFForView, both take a PartDwfAgent and return
     * the content as a byte array.
     */
    public byte[] downloadFtpDWF(PartDwfAgent dwfAgent) throws Exception;

    public byte[] downloadFtpDWFForView(PartDwfAgent dwfAgent) throws Exception;

    public void deleteFtpDWF(PartDwfAgent dwfAgent) throws Exception;

    /**
     * Lists drawings for one part key and requester. getDwfDrawingCountByPartPk takes the same
     * pair.
     */
    public Collection<PartDwfWithPartInfoResult> findDwfDrawingByPartPk(PartPK partNumber, String requester, int start, int count) throws Exception;

    public int getDwfDrawingCountByPartPk(PartPK partNumber, String requester) throws Exception;
    //END

    //unit
    public UnitVO addUnit(UnitVO unitVo) throws Exception;

    public void deleteUnit(UnitVO unitVo) throws Exception;

    public UnitVO updateUnit(UnitVO unitVo) throws Exception;

    public UnitVO getUnitByPk(Long unitId) throws Exception;

    public boolean isUnitExist(String refUnit4ToUnit4) throws Exception;

    public Collection<UnitVO> findUnit(String refUnit4ToUnit4, int start, int count) throws Exception;

    public int getUnitsCount(String refUnit4ToUnit4) throws Exception;
    //END

    //Engineering Sharing
    public EngineeringSharingVO addEngineeringSharing(EngineeringSharingVO engineeringSharingVO) throws Exception;

    public void updateEngineeringSharing(EngineeringSharingVO engineeringSharingVO) throws Exception;

    public void deletedEngineeringSharing(String companyId) throws Exception;

    public EngineeringSharingVO getEngineeringSharingsById(String companyId) throws Exception;

    public Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyId(String companyId, int start, int count) throws Exception;

    public int getEngineeringSharingByCompanyIdCount(String companyId) throws Exception;

    public Collection<EngineeringSharingVO> findEngineeringSharingsByCompanyName(String companyName, int start, int count) throws Exception;

    public int getEngineeringSharingByCompanyNameCount(String companyName) throws Exception;
    //END

    public EngineeringSharingItemVO addEngineeringSharingItem(EngineeringSharingItemVO engineeringSharingItemVO) throws Exception;

    /**
     * Bulk add: every part key in the list is added for the one companyId.
     * addEngineeringSharingItemsByPart selects parts by range, engGroup and partType instead.
     */
    public void addEngineeringSharingItems(ArrayList<PartPK> partPKs, String companyId) throws Exception;

    public void updateEngineeringSharingItem(EngineeringSharingItemVO engineeringSharingItemVO) throws Exception;

    public void deletedEngineeringSharingItem(EngineeringSharingItemPK engineeringSharingItemPK) throws Exception;

    public EngineeringSharingItemVO getEngineeringSharingItemByPk(EngineeringSharingItemPK engineeringSharingItemPK) throws Exception;

    /**
     * Finder takes companyId, a part number range and a description.
     * getEngineeringSharingItemByCompanyIdCount takes companyId and the range only.
     */
    public Collection<EngineeringSharingItemVO> findEngineeringSharingItemByCompanyId(String companyId, String partNumberStart, String partNumberEnd, String description, int start, int count) throws Exception;

    public int getEngineeringSharingItemByCompanyIdCount(String companyId, String partNumberStart, String partNumberEnd) throws Exception;

    public boolean isEngineeringSharingItemExist(EngineeringSharingItemPK engineeringSharingItemPK) throws Exception;

    public void addEngineeringSharingItemsByPart(String companyId, String pnFrom, String pnTo, String engGroup, String partType) throws Exception;

    public void deleteEngineeringSharingItemByCompanyId(String companyId) throws Exception;

    /**
     * Deletes a list of item keys in one call. deleteEngineeringSharingItemByCompanyId removes by
     * company instead.
     */
    public void deletedBatchEngineeringSharingItem(ArrayList<EngineeringSharingItemPK> engineeringSharingItemPKs) throws Exception;

    /**
     * Lists parts for a company's sharing rule. getPartsCountByEngineeringSharingRule takes the
     * same companyId.
     */
    public Collection<PartBasicInfo> findPartsByEngineeringSharingRule(String companyId, int start, int count) throws Exception;

    public int getPartsCountByEngineeringSharingRule(String companyId) throws Exception;

    //Engineering Group user
    public Collection<String> findAllEngGroupId() throws Exception;

    //for engineering sharing Parts retrieve
    public Collection<PartBasicInfo> findEngSharingPartsByPnAndEngGroup(String pnFrom, String pnTo, String engGroup, String partType, int start, int count) throws Exception;

    /**
     * Pairs with findEngSharingPartsByPnAndEngGroup and takes the same part range, engGroup and
     * partType.
     */
    public int getEngSharingPartsCountByPnAndengGroup(String pnFrom, String pnTo, String engGroup, String partType) throws Exception;

    //ForeignKey Engineering Group User
    public Collection<String> findAllEngGroupId(boolean withDeleted) throws Exception;

    /**
     * Group membership uses the composite EngGroupUserPK for get, delete and exists checks. Add
     * and update take the full VO.
     */
    public EngGroupUserVO addEngGroupUser(EngGroupUserVO engGroupUser) throws Exception;

    public void updateEngGroupUser(EngGroupUserVO engGroupUser) throws Exception;

    public void deleteEngGroupUser(EngGroupUserPK pkObj) throws Exception;

    public EngGroupUserVO getEngGroupUserByPk(EngGroupUserPK pkObj) throws Exception;

    public boolean isEngGroupUserExist(EngGroupUserPK pkObj) throws Exception;

    /**
     * Filters by an engGroup and a user string. getEngGroupUserCountByEmpoyeeId takes the same
     * two.
     */
    public Collection<EngGroupUserVO> findEngGroupUserByEmployeeId(String engGroup, String user, int start, int count) throws Exception;

    public int getEngGroupUserCountByEmpoyeeId(String engGroup, String user) throws Exception;
    //END

    public boolean isCurrentUserHasEngGroupPermission(PartPK partPK) throws Exception;

    /**
     * A single call covers both upload and update. Download returns bytes, delete returns a
     * collection of documents, and a single record is read by its Long serial.
     */
    public Collection<EngineeringChangeDocumentVO> uploadOrUpdateFTPECDoc(MiscDocAgent agent) throws Exception;

    public byte[] downloadFTPECDoc(MiscDocAgent agent) throws Exception;

    public Collection<EngineeringChangeDocumentVO> deleteFTPECDoc(MiscDocAgent agent) throws Exception;

    public EngineeringChangeDocumentVO getEngineeringChangeDocumentByID(Long serial) throws Exception;

    /**
     * Request documents follow the same pattern as the change documents above, with
     * EngineeringChangeRequestDocumentVO in place of EngineeringChangeDocumentVO.
     */
    public Collection<EngineeringChangeRequestDocumentVO> uploadOrUpdateFTPECRDoc(MiscDocAgent agent) throws Exception;

    public byte[] downloadFTPECRDoc(MiscDocAgent agent) throws Exception;

    public Collection<EngineeringChangeRequestDocumentVO> deleteFTPECRDoc(MiscDocAgent agent) throws Exception;

    public EngineeringChangeRequestDocumentVO getEngineeringChangeRequestDocumentByID(Long serial) throws Exception;

    //part catagory
    public PartCatagoryVO addPartCatagory(PartCatagoryVO partCatagoryVO) throws Exception;

    public void updatePartCatagory(PartCatagoryVO partCatagoryVO) throws Exception;

    /**
     * Overloaded: delete by composite key, or by a part number string that names no category.
     */
    public void deletePartCatagory(PartCatagoryPK pkObj) throws Exception;

    public PartCatagoryVO getPartCatagoryByPk(PartCatagoryPK pkObj) throws Exception;

    public void deletePartCatagory(String partNumber) throws Exception;

    public Collection<PartCatagoryVO> findAllPartCatagorys() throws Exception;

    /**
     * Big categories come back as plain strings. findAllSmallCatagorys takes one of them, so a
     * caller lists the big values first and then the small values under a chosen one.
     */
    public Collection<String> findAllBigCatagorys() throws Exception;

    public Collection<String> findAllSmallCatagorys(String bigCatagory) throws Exception;
    //END
}
