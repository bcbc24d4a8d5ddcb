/*
 * Declares the quality operations as one contract: creating, updating, deleting and finding
 * records, moving their files through MiscDocAgent, and bulk actions such as closing a list of
 * NCRs or making scrap GL entries. Every method throws Exception, so each caller must handle or
 * declare it. Paged finders take firstIndex and maxLength, and the paired count method usually
 * takes the same filters without those two, so a caller can size its paging from the count.
 */
package com.obriren.bb2.common.box;

import com.obriren.bb2.common.AddressQualityDocumentsVO;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.IcrItemListResult;
import com.obriren.bb2.common.IcrListResult;
import com.obriren.bb2.common.InspectionConformanceReportItemInfo;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.common.LogTrackingVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.NCQRejectResult;
import com.obriren.bb2.common.NCRPictureListResult;
import com.obriren.bb2.common.NCRPictureVO;
import com.obriren.bb2.common.NcrNeedToScrapListResult;
import com.obriren.bb2.common.NcrReportListResult;
import com.obriren.bb2.common.NcrScrapAgent;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.POSurveyReportAgent;
import com.obriren.bb2.common.POSurveyReportVO;
import com.obriren.bb2.common.PartCertificateListResult;
import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.PartInspectionPK;
import com.obriren.bb2.common.PartInspectionVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartTrackingVO;
import com.obriren.bb2.common.PreventiveActionRequestItemVO;
import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.QualityGroupPK;
import com.obriren.bb2.common.QualityGroupVO;
import com.obriren.bb2.common.SerialNumberPK;
import com.obriren.bb2.common.SerialNumberResult;
import com.obriren.bb2.common.SerialNumberVO;
import com.obriren.bb2.common.WorkOrderVO;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Quality: corrective and preventive action requests, non-conformance reports and codes, their
 * pictures and scrap entries, inspection conformance reports, part inspections, PO survey
 * reports, certificates and serial numbers, the quality group users and part tracking. Paged
 * finders come with matching count methods.
 */
public interface QualityBox {

	/**
	 * add and update return a CorrectiveActionRequestVO, while delete returns nothing and takes
	 * the whole VO rather than a CAR number.
	 */
	public CorrectiveActionRequestVO addCar(CorrectiveActionRequestVO vo) throws Exception;

	public void deleteCar(CorrectiveActionRequestVO vo) throws Exception;

	public CorrectiveActionRequestVO updateCar(CorrectiveActionRequestVO vo) throws Exception;

	/**
	 * Paged; getAllCarsCount gives the total for the same unfiltered set.
	 */
	public Collection<CorrectiveActionRequestVO> findAllCars(int firstIndex, int maxLength) throws Exception;

	public int getAllCarsCount() throws Exception;

	/**
	 * A lookup by key returns one VO, while the filtered finders that follow return a Collection.
	 */
	public CorrectiveActionRequestVO findCarByPk(String carNumber) throws Exception;

	/**
	 * pn and pa go together here and in getCarsCountByPn, so the count covers the same rows the
	 * pages come from.
	 */
	public Collection<CorrectiveActionRequestVO> findCarsByPn(String pn, String pa, int firstIndex, int maxLength) throws Exception;

	public int getCarsCountByPn(String pn, String pa) throws Exception;

	public Collection<CorrectiveActionRequestVO> findCarsByPastDue(int firstIndex, int maxLength) throws Exception;

	public int getCarsCountByPastDue() throws Exception;

	public Collection<CorrectiveActionRequestVO> findCarsByStatus(String status, int firstIndex, int maxLength) throws Exception;

	public int getCarsCountByStatus(String status) throws Exception;

	/**
	 * The widest CAR search, filtering by number, pn, pa, id and a date range. getCarsCount takes
	 * the same six filters in the same order, so the two must change together.
	 */
	public Collection<CorrectiveActionRequestVO> findCars(String carNumber, String pn, String pa, String id, Date fromDate, Date toDate, int firstIndex, int maxLength) throws Exception;

	public int getCarsCount(String carNumber, String pn, String pa, String id, Date fromDate, Date toDate) throws Exception;

	public Collection<CorrectiveActionRequestVO> findCarsByCarNumber(String carNumber, int firstIndex, int maxLength) throws Exception;

	public int getCarsCountByCarNumber(String carNumber) throws Exception;

	/**
	 * Unlike the CAR methods, deletePAR takes only the PAR number, while add and update take and
	 * return the full VO.
	 */
	public PreventiveActionRequestVO addPAR(PreventiveActionRequestVO vo) throws Exception;

	public void deletePAR(String parNumber) throws Exception;

	public PreventiveActionRequestVO updatePAR(PreventiveActionRequestVO vo) throws Exception;

	public Collection<PreventiveActionRequestVO> findAllPars(int firstIndex, int maxLength) throws Exception;

	public int getAllPARsCount() throws Exception;

	public PreventiveActionRequestVO findPARByPk(String pk) throws Exception;

	public Collection<PreventiveActionRequestVO> findPARsByParNumber(String parNumber, int firstIndex, int maxLength) throws Exception;

	public int getPARsCountByParNumber(String parNumber) throws Exception;

	public Collection<PreventiveActionRequestVO> findOpenPARs(int firstIndex, int maxLength) throws Exception;

	public int getOpenPARsCount() throws Exception;

	public Collection<PreventiveActionRequestVO> findPARsByPn(String pn, String pa, int firstIndex, int maxLength) throws Exception;

	public int getPARsCountByPn(String pn, String pa) throws Exception;

	/**
	 * Paired with getOpenPARsCountByDate, which takes the same five filters in the same order,
	 * without paging.
	 */
	public Collection<PreventiveActionRequestVO> findPARsByDate(String pn, String pa, String customerId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws Exception;

	public int getOpenPARsCountByDate(String pn, String pa, String customerId, Date fromDate, Date toDate) throws Exception;

	/**
	 * Returns every item of one PAR with no paging. getPARItemsByPAR, below, takes the same PAR
	 * number and returns an int.
	 */
	public Collection<PreventiveActionRequestItemVO> findPARItemsByPAR(String parNumber) throws Exception;

	public int getPARItemsByPAR(String parNumber) throws Exception;

	/**
	 * Paged, with getDuePARsCount as its count.
	 */
	public Collection<PreventiveActionRequestVO> findDuePARs(int firstIndex, int maxLength) throws Exception;

	public int getDuePARsCount() throws Exception;

	public CertificateDescriptionVO addCertificateDescription(CertificateDescriptionVO certDescription) throws Exception;

	public void deleteCertificateDescription(CertificateDescriptionVO certDescription) throws Exception;

	public CertificateDescriptionVO updateCertificateDescription(CertificateDescriptionVO certDescription) throws Exception;

	/**
	 * Certificate descriptions are keyed by int. findAllCertificateDescs returns them without
	 * paging, next to the paged findCertificateDescs.
	 */
	public CertificateDescriptionVO findCertificateDescByPk(int pk) throws Exception;

	public int getAllCertificateDescsCount() throws Exception;

	public Collection<CertificateDescriptionVO> findCertificateDescs(int firstIndex, int maxLength) throws Exception;

	public Collection<CertificateDescriptionVO> findAllCertificateDescs() throws Exception;

	/**
	 * Checks a certificate number on its own, so a caller can test it before adding.
	 */
	public boolean isCertificateNumberExist(String certificateNumber) throws Exception;

	/**
	 * Part certificate searches return PartCertificateListResult rows, not PartCertificateVO; the
	 * full VO comes from getPartCertificateByCertificateNumber or findPartCertificateByPk.
	 */
	public Collection<PartCertificateListResult> findAllPartCertificates(int firstIndex, int maxLength) throws Exception;

	public int getAllPartCertificatesCount() throws Exception;

	public PartCertificateVO getPartCertificateByCertificateNumber(String cnNumber) throws Exception;

	public PartCertificateVO findPartCertificateByPk(int pk) throws Exception;

	public Collection<PartCertificateListResult> findPartCertificatesByCn(String cn, int firstIndex, int maxLength) throws Exception;

	public int getPartCertificatesCountByCn(String cn) throws Exception;

	/**
	 * Takes a parameter named cn like the search by cn, but pairs with
	 * getPartCertificatesCountByCertificateDesc.
	 */
	public Collection<PartCertificateListResult> findPartCertificatesByCertificateDesc(String cn, int firstIndex, int maxLength) throws Exception;

	public int getPartCertificatesCountByCertificateDesc(String cn) throws Exception;

	public Collection<PartCertificateListResult> findPartCertificatesByRn(String rn, int firstIndex, int maxLength) throws Exception;

	public int getPartCertificatesCountByRn(String rn) throws Exception;

	/**
	 * The part number parameter is named partNumberRegex here, in its count and in the serial
	 * number search by pn, and it always travels with partType.
	 */
	public Collection<PartCertificateListResult> findPartCertificatesByPn(String partNumberRegex, String partType, int firstIndex, int maxLength) throws Exception;

	public int getPartCertificatesCountByPn(String partNumberRegex, String partType) throws Exception;

	public Collection<PartCertificateListResult> findPartCertificatesByWo(String wo, int firstIndex, int maxLength) throws Exception;

	public int getPartCertificatesCountByWo(String wo) throws Exception;

	public Collection<PartCertificateListResult> findPartCertificatesByPo(String po, int firstIndex, int maxLength) throws Exception;

	public int getPartCertificatesCountByPo(String po) throws Exception;

	public Collection<PartCertificateListResult> findPartCertificatesByRef(String ref, int firstIndex, int maxLength) throws Exception;

	public int getPartCertificatesCountByRef(String ref) throws Exception;

	/**
	 * add and update return the NonConformanceCodeVO, while delete takes it and returns nothing.
	 */
	public NonConformanceCodeVO addNCC(NonConformanceCodeVO vo) throws Exception;

	public NonConformanceCodeVO updateNCC(NonConformanceCodeVO vo) throws Exception;

	public void deleteNCC(NonConformanceCodeVO vo) throws Exception;

	public Collection<NonConformanceCodeVO> findAllNCCs(int firstIndex, int maxLength) throws Exception;

	public int getAllNCCsCount() throws Exception;

	/**
	 * Looks up a non-conformance code by a String code.
	 */
	public NonConformanceCodeVO findNccById(String code) throws Exception;

	/**
	 * addNCR returns a String rather than the VO; an overload further down also takes a
	 * HashSet<Integer>.
	 */
	public String addNCR(NonConformanceReportVO vo) throws Exception;

	public NonConformanceReportVO updateNCR(NonConformanceReportVO vo) throws Exception;

	public void deleteNCR(NonConformanceReportVO vo) throws Exception;

	/**
	 * Reference doc one and two each have a setter keyed by NCR number. Each clearer takes only
	 * the reference doc text, so clearing goes by document, not by NCR.
	 */
	public void setNCRReferenceDocOne(String ncrNumber, String referenceDoc) throws Exception;

	public void setNCRReferenceDocTwo(String ncrNumber, String referenceDoc) throws Exception;

	public void clearNCRReferenceDocOne(String referenceDoc) throws Exception;

	public void clearNCRReferenceDocTwo(String referenceDoc) throws Exception;

	/**
	 * Checks an NCR number on its own, in the same way as the other is...Exist methods here.
	 */
	public boolean isNCRExist(String ncrNumber) throws Exception;

	public Collection<NonConformanceReportVO> findAllNCRs(int firstIndex, int maxLength) throws Exception;

	public int getAllNCRsCount() throws Exception;

	public NonConformanceReportVO findNcrById(String ncrNumber) throws Exception;

	public Collection<NonConformanceReportVO> findDueNCRs(int firstIndex, int maxLength) throws Exception;

	public int getDueNCRsCount() throws Exception;

	public Collection<NonConformanceReportVO> findOpenNCRs(int firstIndex, int maxLength) throws Exception;

	public int getOpenNCRsCount() throws Exception;

	/**
	 * These part filters take a PartPK, while most other searches take part number and type as
	 * separate strings.
	 */
	public Collection<NonConformanceReportVO> findNCRsByPart(PartPK pk, int firstIndex, int maxLength) throws Exception;

	public int getNCRSCountByPart(PartPK pk) throws Exception;

	public Collection<NonConformanceReportVO> findOpenNCRsByPartPK(PartPK pk, int firstIndex, int maxLength) throws Exception;

	public int getOpenNCRsCountByPartPK(PartPK pk) throws Exception;

	/**
	 * The NCR number parameter is named ncrNumberRegexp in both this search and its count.
	 */
	public Collection<NonConformanceReportVO> findNCRsByNcrNumber(String ncrNumberRegexp, int firstIndex, int maxLength) throws Exception;

	public int getNCRsCountByNcrNumber(String ncrNumberRegexp) throws Exception;

	/**
	 * Takes seventeen filters plus paging and returns NcrReportListResult rows. getNCRsCountByDate
	 * lists the same seventeen in the same order; since most are Strings, a swapped argument still
	 * compiles, so call sites must keep the order.
	 */
	public Collection<NcrReportListResult> findNCRsByDate(String pnLike, String partType, String id, String ncCode, String purchaseOrderNumber, String workOrderNumber, String salesOrderNumber, String rtvNumber, String dateType, Date fromDate, Date toDate, String status, String enterBy, String responsibility, String problemDescription, String problemDisposition, String closedOutPrivateNotes, int firstIndex, int maxLength) throws Exception;

	public int getNCRsCountByDate(String pnLike, String partType, String id, String ncCode, String purchaseOrderNumber, String workOrderNumber, String salesOrderNumber, String rtvNumber, String dateType, Date fromDate, Date toDate, String status, String enterBy, String responsibility, String problemDescription, String problemDisposition, String closedOutPrivateNotes) throws Exception;

	/**
	 * This overload of addNCR also takes a HashSet<Integer> and, like the single-argument form,
	 * returns a String.
	 */
	public String addNCR(NonConformanceReportVO vo, HashSet<Integer> sets) throws Exception;

	/**
	 * Builds a serial number from a PartCertificateVO and returns a SerialNumberPK; an overload
	 * further down also passes originalCertificateNumber.
	 */
	public SerialNumberPK addSerialNumber(PartCertificateVO partCertificateVo) throws Exception;

	/**
	 * deleteSerialNumber and isSerialNumberExist take the serial number as a String, while
	 * findSerialNumberByPk takes a SerialNumberPK.
	 */
	public void deleteSerialNumber(String serialNumber) throws Exception;

	public SerialNumberVO updateSerialNumber(SerialNumberVO vo) throws Exception;

	public boolean isSerialNumberExist(String serialNumber) throws Exception;

	public SerialNumberVO findSerialNumberByPk(SerialNumberPK pk) throws Exception;

	public int getAllSerialNumberCount() throws Exception;

	public Collection<SerialNumberVO> findAllSerialNumbers(int firstIndex, int maxLength) throws Exception;

	/**
	 * Searches serial numbers by seven text filters but returns PartCertificateListResult rows.
	 * The count takes the same seven in the same order.
	 */
	public Collection<PartCertificateListResult> findSerialNumbersBySerialNumber(String serialNumberLike, String partNumber, String partType, String workerOrderNumber, String purchaseOrderNumber, String salesOrderNumber, String referenceNumber, int firstIndex, int maxLength) throws Exception;

	public int getSerialNumbersCountBySerialNumber(String serialNumberLike, String partNumber, String partType, String workerOrderNumber, String purchaseOrderNumber, String salesOrderNumber, String referenceNumber) throws Exception;

	/**
	 * Upload, update and delete of address quality documents go through MiscDocAgent and return a
	 * collection of AddressQualityDocumentsVO. The download returns a raw byte array rather than a
	 * BB2File.
	 */
	public Collection<AddressQualityDocumentsVO> uploadOrUpdateAddressQualityDocuments(MiscDocAgent agent) throws Exception;

	public Collection<AddressQualityDocumentsVO> deleteAddressQualityDocuments(MiscDocAgent agent) throws Exception;

	public byte[] downloadAddressQualityDocuments(MiscDocAgent agent) throws Exception;

	/**
	 * Part certificate files are driven by a MiscDocAgent: delete returns nothing, upload returns
	 * the PartCertificateVO and download returns a BB2File.
	 */
	public void deletePartCertificate(MiscDocAgent agent) throws Exception;

	public PartCertificateVO uploadPartCertificate(MiscDocAgent agent) throws Exception;

	public BB2File downloadPartCertificateFile(MiscDocAgent agent) throws Exception;

	/**
	 * Lists PartInQAVO rows for a part number, paged, with a count that takes the same number.
	 */
	public Collection<PartInQAVO> findAllPartInQAsToMakeNCR(String partNumber, int firstIndex, int maxLength) throws Exception;

	public int getAllPartInQAsToMakeNCRCount(String partNumber) throws Exception;

	/**
	 * Quality groups are keyed by QualityGroupPK.
	 */
	public QualityGroupVO addQualityGroup(QualityGroupVO vo) throws Exception;

	public void deleteQualityGroup(QualityGroupVO vo) throws Exception;

	public QualityGroupVO updateQualityGroup(QualityGroupVO vo) throws Exception;

	public QualityGroupVO findQualityGroupByPk(QualityGroupPK pk) throws Exception;

	public int getAllQualityGroupsCount() throws Exception;

	public Collection<QualityGroupVO> findAllQualityGroups(int firstIndex, int maxLength) throws Exception;

	/**
	 * Checks existence by userName and addId strings rather than by a QualityGroupPK.
	 */
	public boolean isQualityGroupExist(String userName, String addId) throws Exception;

	/**
	 * NCR pictures have two sets of methods. The MiscDocAgent ones return the resulting collection
	 * or a BB2File, and the VO ones further down are keyed by a Long id.
	 */
	public Collection<NCRPictureVO> uploadOrUpdateNCRPicture(MiscDocAgent agent) throws Exception;

	public Collection<NCRPictureVO> deleteNCRPicture(MiscDocAgent agent) throws Exception;

	public BB2File downLoadNCRPicture(MiscDocAgent agent) throws Exception;

	/**
	 * PAR documents follow the same MiscDocAgent pattern and return PreventiveActionRequestItemVO
	 * collections or a BB2File.
	 */
	public Collection<PreventiveActionRequestItemVO> uploadOrUpdatePARDoc(MiscDocAgent agent) throws Exception;

	public BB2File downloadPARDoc(MiscDocAgent agent) throws Exception;

	public Collection<PreventiveActionRequestItemVO> deletePARDoc(MiscDocAgent agent) throws Exception;

	/**
	 * findNCQsByNCCode is overloaded for an array of codes or a single code, but
	 * getNCQsByNCCodeCount takes only a single code.
	 */
	public Collection<NCQRejectResult> findNCQsByNCCode(final String[] nCCodes, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws Exception;

	public Collection<NCQRejectResult> findNCQsByNCCode(final String nCCode, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws Exception;

	public int getNCQsByNCCodeCount(String nCCode, Date dateFrom, Date dateTo) throws Exception;

	/**
	 * addNCRPicture and updateNCRPicture return nothing. deleteNCRPicture(Long) overloads the
	 * agent-based delete by taking an id.
	 */
	public void addNCRPicture(NCRPictureVO vo) throws Exception;

	public void updateNCRPicture(NCRPictureVO vo) throws Exception;

	public void deleteNCRPicture(Long id) throws Exception;

	public NCRPictureVO getNCRPicture(Long id) throws Exception;

	/**
	 * Returns list rows for one NCR number, without paging.
	 */
	public Collection<NCRPictureListResult> getNCRPictureListResults(String ncrNumber) throws Exception;

	/**
	 * Returns PartCertificateVO objects, not list rows, and pairs with getSerialNumbersCountByPn.
	 */
	public Collection<PartCertificateVO> findSerialNumberByPn(String partNumberRegex, String partType, int firstIndex, int maxLength) throws Exception;

	public int getSerialNumbersCountByPn(String partNumberRegex, String partType) throws Exception;

	/**
	 * Address quality documents also have methods keyed by a Long id.
	 * updateAddressQualityDocuments and updateAddressQualityDocumentsInfo are separate calls, and
	 * each returns the VO.
	 */
	public AddressQualityDocumentsVO addAddressQualityDocuments(AddressQualityDocumentsVO vo) throws Exception;

	public AddressQualityDocumentsVO getAddressQualityDocumentInfo(Long id) throws Exception;

	public AddressQualityDocumentsVO updateAddressQualityDocuments(AddressQualityDocumentsVO vo) throws Exception;

	public AddressQualityDocumentsVO updateAddressQualityDocumentsInfo(AddressQualityDocumentsVO vo) throws Exception;

	/**
	 * useLikeMatch goes to both this search and getAccressQualityDocumentsCount, so both calls
	 * need the same flag for the count to match the pages.
	 */
	public Collection<AddressQualityDocumentsVO> findAddressQualityDocumentsInfo(String addressId, boolean useLikeMatch, int firstIndex, int maxLength) throws Exception;

	public int getAccressQualityDocumentsCount(String addressId, boolean useLikeMatch) throws Exception;

	/**
	 * This Long overload returns nothing, while the MiscDocAgent overload returns a collection.
	 */
	public void deleteAddressQualityDocuments(Long id) throws Exception;

	public AddressQualityDocumentsVO getAddressQualityDocument(Long id) throws Exception;

	public Collection<NcrReportListResult> findNCRListByNCCode(String nCCode, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws Exception;

	public int getNCRListByNCCodeCount(String nCCode, Date dateFrom, Date dateTo) throws Exception;

	/**
	 * Takes the NCR numbers as a List<String> in a single call.
	 */
	public void batchCloseNcrs(List<String> ncrNumbers) throws Exception;

	/**
	 * isListZero and isListEquals sit side by side in both this search and its count, as do
	 * fromDate and toDate. Swapping either pair still compiles, so call sites must keep the order.
	 */
	public Collection<NcrReportListResult> findAllCanClosedNcrs(String pnLike, String partType, String dateType, Date fromDate, Date toDate, boolean isListZero, boolean isListEquals, int firstIndex, int maxLength) throws Exception;

	public int getAllCanClosedNcrsCount(String pnLike, String partType, String dateType, Date fromDate, Date toDate, boolean isListZero, boolean isListEquals) throws Exception;

	/**
	 * Returns GeneralLedgerVO rows for one NCR number, without paging.
	 */
	public Collection<GeneralLedgerVO> getTransactionByNCRNumber(String ncrNumber) throws Exception;

	/**
	 * Takes an NcrScrapAgent and returns a String.
	 */
	public String makeNcrScrapGl(NcrScrapAgent agent) throws Exception;

	/**
	 * This overload of addSerialNumber adds originalCertificateNumber to the PartCertificateVO
	 * and, like the other form, returns a SerialNumberPK.
	 */
	public SerialNumberPK addSerialNumber(PartCertificateVO partCertificateVo, String originalCertificateNumber) throws Exception;

	/**
	 * Paged, with a count that takes the same five filters.
	 */
	public Collection<NcrNeedToScrapListResult> findNCRsToCreateScrapGlByDate(String pnLike, String partType, Date fromDate, Date toDate, String status, int firstIndex, int maxLength) throws Exception;

	public int getNCRsToCreateScrapGlByDateCount(String pnLike, String partType, Date fromDate, Date toDate, String status) throws Exception;

	/**
	 * addICR returns a String, as addNCR does. ICR items are keyed by
	 * InspectionConformanceReportItemPK: findIcrItemByPk returns the VO and getIcrItemInfoByPk
	 * returns an InspectionConformanceReportItemInfo.
	 */
	public String addICR(InspectionConformanceReportVO vo) throws Exception;

	public InspectionConformanceReportVO findIcrById(String icrNumber) throws Exception;

	public InspectionConformanceReportItemVO findIcrItemByPk(InspectionConformanceReportItemPK pk) throws Exception;

	public InspectionConformanceReportItemInfo getIcrItemInfoByPk(InspectionConformanceReportItemPK pk) throws Exception;

	/**
	 * An item search with nine filters; getIcrItemsCountByDate takes the same nine in the same
	 * order, and the many adjacent Strings compile in any order.
	 */
	public Collection<IcrItemListResult> findIcrItemsByDate(String icrNumber, String vendorId, String pn, String inspector, String wo, String po, Date from, Date to, String status, int firstIndex, int maxLength) throws Exception;

	/**
	 * Header searches by ICR number or by vendor return IcrListResult rows, and each has its own
	 * count.
	 */
	public Collection<IcrListResult> findIcrsById(String icrNumber, int firstIndex, int maxLength) throws Exception;

	public Collection<IcrListResult> findIcrsByVendorId(String vendorId, int firstIndex, int maxLength) throws Exception;

	public int getIcrItemsCountByDate(String icrNumber, String vendorId, String pn, String inspector, String wo, String po, Date from, Date to, String status) throws Exception;

	public int getIcrsCountById(String icrNumber) throws Exception;

	public int getIcrsCountByVendorId(String vendorId) throws Exception;

	public boolean isIcrExist(String icrNumber) throws Exception;

	/**
	 * Takes a PO number and a WO number together in one check.
	 */
	public boolean isIcrFinishedInspection(String poNumber, String woNumber) throws Exception;

	/**
	 * Fetches a PurchaseOrderVO by PO number and, in the next method, a WorkOrderVO by id.
	 */
	public PurchaseOrderVO getPurchaseOrderByPoNumberForIR(String poNumber) throws Exception;

	public WorkOrderVO getWorkOrderByWoForIR(String id) throws Exception;

	/**
	 * updateICR and updateICRItem return nothing, unlike most updates here, which return the VO.
	 */
	public void updateICR(InspectionConformanceReportVO vo) throws Exception;

	public void updateICRItem(InspectionConformanceReportItemVO vo) throws Exception;

	/**
	 * Part inspections are keyed by PartInspectionPK. The search takes partNumber, partType and
	 * partFrom as strings, and its count takes the same three.
	 */
	public PartInspectionVO addPartInspection(PartInspectionVO vo) throws Exception;

	public void deletePartInspection(PartInspectionPK pk) throws Exception;

	public PartInspectionVO getPartInspection(PartInspectionPK pk) throws Exception;

	public boolean isPartInspectionExist(PartInspectionPK pk) throws Exception;

	public Collection<PartInspectionVO> findPartInspectionByPartPk(String partNumber, String partType, String partFrom, int firstIndex, int maxLength) throws Exception;

	public int getPartInspectionCountByPartPK(String partNumber, String partType, String partFrom) throws Exception;

	public void updatePartInspection(PartInspectionVO vo) throws Exception;

	/**
	 * Takes a POSurveyReportAgent and returns a String. The other survey methods go by the
	 * srNumber string or the VO.
	 */
	public String addPOSurveyReportWithPO(POSurveyReportAgent agent) throws Exception;

	public void deletePOSurveyReport(String srNumber) throws Exception;

	public POSurveyReportVO getPOSurveyReport(String srNumber) throws Exception;

	public boolean isPOSurveyReportExist(String srNumber) throws Exception;

	public POSurveyReportVO updatePOSurveyReport(POSurveyReportVO vo) throws Exception;

	/**
	 * The count comes before its finder here; both take srNumber, purchaseOrderNumber and vendorId
	 * in that order.
	 */
	public int getPOSurveyReportCount(String srNumber, String purchaseOrderNumber, String vendorId) throws Exception;

	public Collection<POSurveyReportVO> findPOSurveyReport(String srNumber, String purchaseOrderNumber, String vendorId, int firstIndex, int maxLength) throws Exception;

	/**
	 * operationType is an int in both this search and its count, and the other nine filters and
	 * their order match as well.
	 */
	public Collection<LogTrackingVO> findLogTrackings(String partNumber, String partType, String trackingNumber, String refDoc1, String refDoc2, String operator, String location, Date fromDate, Date toDate, int operationType, int firstIndex, int maxLength) throws Exception;

	public int getLogTrackingsCount(String partNumber, String partType, String trackingNumber, String refDoc1, String refDoc2, String operator, String location, Date fromDate, Date toDate, int operationType) throws Exception;

	/**
	 * Returns every tracking row for one PartPK, without paging.
	 */
	public Collection<PartTrackingVO> findPartTracking(PartPK pk) throws Exception;

	/**
	 * Takes an order number and returns a single String.
	 */
	public String findCustomerVendorIDByOrderNumber(String orderNumber) throws Exception;

}
