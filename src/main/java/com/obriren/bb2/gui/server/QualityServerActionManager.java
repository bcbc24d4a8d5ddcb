/*
 * Client-side access point for quality records: corrective and preventive action requests,
 * certificate descriptions, part certificates, nonconformance codes and reports, serial numbers,
 * quality documents and pictures, inspection and survey reports, and tracking logs. Each
 * QualityBox method forwards its arguments to helpers inherited from AbstractServerActionManager
 * and casts the returned Object to the declared return type. The helpers are addObject,
 * updateObject, deleteObject, getObject, findAllObjects, findObjectsWithRestriction,
 * getObjectsCountByRestriction, getAllCount and invoke. Apart from building argument arrays and
 * casting, no method adds logic of its own, and each lets ServerActionException pass through
 * unchanged. Paged searches come in pairs: a find method that takes firstIndex and maxLength, and
 * a count method that takes the same filters without them. One shared instance is handed out by
 * getInstance.
 */
package com.obriren.bb2.gui.server;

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
import com.obriren.bb2.common.box.QualityBox;
import com.obriren.bb2.gui.ServerActionException;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * Declares no instance fields, so the shared instance needs no setup before use. Any exception
 * from a helper reaches the caller unchanged, and a cast that does not match the helper's result
 * throws ClassCastException in the calling method.
 */
public class QualityServerActionManager
        extends AbstractServerActionManager
        implements QualityBox {

    /**
     * Lazy holder: this nested class is initialised only when getInstance first reads it. The JVM
     * runs class initialisation once, so every caller receives the same object, and none is built
     * before it is first asked for.
     */
    static class QualityServerActionManagerHolder {

        /**
         * The single instance served by getInstance. It is created while the holder class is
         * initialised, not when the outer class is loaded.
         */
        static QualityServerActionManager instance = new QualityServerActionManager();
    }

    /**
     * Returns the same object on every call. The first call triggers initialisation of the holder
     * class.
     */
    public static QualityServerActionManager getInstance() {
        return QualityServerActionManagerHolder.instance;
    }

    /**
     * Supplies the module name that the base class asks for through this override. It is a
     * constant, so the value is the same for every call made through this instance.
     */
    @Override
    protected String getModuleName() {
        return "QualityAccess";
    }

    /**
     * addObject returns Object, and the cast narrows it to CorrectiveActionRequestVO. The caller
     * gets back whatever the helper returned, not the vo it passed in. A result of another type
     * throws ClassCastException here.
     */
    @Override
    public CorrectiveActionRequestVO addCar(CorrectiveActionRequestVO vo) throws ServerActionException {
        return (CorrectiveActionRequestVO) addObject(vo);
    }

    @Override
    public void deleteCar(CorrectiveActionRequestVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    @Override
    public CorrectiveActionRequestVO updateCar(CorrectiveActionRequestVO vo) throws ServerActionException {
        return (CorrectiveActionRequestVO) updateObject(vo);
    }

    /**
     * No cast is written here: the helper's result is accepted as
     * Collection<CorrectiveActionRequestVO> without a runtime check of its elements. An element of
     * another type would fail only when a caller reads it. firstIndex and maxLength go to the
     * helper unchanged, and getAllCarsCount takes no paging arguments.
     */
    @Override
    public Collection<CorrectiveActionRequestVO> findAllCars(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllCarsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * The car number string is the key given to getObject. The result is cast to the VO type.
     */
    @Override
    public CorrectiveActionRequestVO findCarByPk(String carNumber) throws ServerActionException {
        return (CorrectiveActionRequestVO) getObject(carNumber);
    }

    /**
     * Sends pn and pa, in that order, to the two-value restriction helper. getCarsCountByPn sends
     * the same two values in the same order, so both calls carry the same filter.
     */
    @Override
    public Collection<CorrectiveActionRequestVO> findCarsByPn(String pn, String pa, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pn, pa, firstIndex, maxLength);
    }

    @Override
    public int getCarsCountByPn(String pn, String pa) throws ServerActionException {
        return getObjectsCountByRestriction(pn, pa);
    }

    @Override
    public Collection<CorrectiveActionRequestVO> findCarsByPastDue(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getCarsCountByPastDue() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Sends the status string alone as the restriction, plus paging. The count partner sends the
     * status alone.
     */
    @Override
    public Collection<CorrectiveActionRequestVO> findCarsByStatus(String status, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(status, firstIndex, maxLength);
    }

    @Override
    public int getCarsCountByStatus(String status) throws ServerActionException {
        return getObjectsCountByRestriction(status);
    }

    /**
     * Values and types line up by position: eight each. Date.class is fifth and sixth, and
     * int.class is seventh and eighth. The Class array records declared types that the values
     * cannot show: firstIndex and maxLength are autoboxed to Integer in the Object array, and a
     * null String or Date has no runtime class at all.
     */
    @Override
    public Collection<CorrectiveActionRequestVO> findCars(String carNumber, String pn, String pa, String id, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<CorrectiveActionRequestVO>) invoke(new Object[]{carNumber, pn, pa, id, fromDate, toDate, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    /**
     * Same first six values and types as findCars, without the paging pair. The (Integer) cast
     * unboxes the result, so a null reply would throw NullPointerException.
     */
    @Override
    public int getCarsCount(String carNumber, String pn, String pa, String id, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{carNumber, pn, pa, id, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    /**
     * Restricts on the car number string with paging, whereas findCarByPk above fetches by the
     * same kind of value through getObject.
     */
    @Override
    public Collection<CorrectiveActionRequestVO> findCarsByCarNumber(String carNumber, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(carNumber, firstIndex, maxLength);
    }

    @Override
    public int getCarsCountByCarNumber(String carNumber) throws ServerActionException {
        return getObjectsCountByRestriction(carNumber);
    }

    /**
     * Same add pattern as addCar: the helper's result is cast to PreventiveActionRequestVO.
     */
    @Override
    public PreventiveActionRequestVO addPAR(PreventiveActionRequestVO vo) throws ServerActionException {
        return (PreventiveActionRequestVO) addObject(vo);
    }

    /**
     * Deletes by the PAR number string rather than by a VO, unlike deleteCar and deleteNCC.
     */
    @Override
    public void deletePAR(String parNumber) throws ServerActionException {
        deleteObject(parNumber);
    }

    @Override
    public PreventiveActionRequestVO updatePAR(PreventiveActionRequestVO vo) throws ServerActionException {
        return (PreventiveActionRequestVO) updateObject(vo);
    }

    @Override
    public Collection<PreventiveActionRequestVO> findAllPars(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllPARsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * The string key goes straight to getObject, and the cast assumes a PreventiveActionRequestVO
     * comes back.
     */
    @Override
    public PreventiveActionRequestVO findPARByPk(String pk) throws ServerActionException {
        return (PreventiveActionRequestVO) getObject(pk);
    }

    @Override
    public Collection<PreventiveActionRequestVO> findPARsByParNumber(String parNumber, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(parNumber, firstIndex, maxLength);
    }

    @Override
    public int getPARsCountByParNumber(String parNumber) throws ServerActionException {
        return getObjectsCountByRestriction(parNumber);
    }

    @Override
    public Collection<PreventiveActionRequestVO> findOpenPARs(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getOpenPARsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Two-value restriction in pn, pa order, mirrored by getPARsCountByPn.
     */
    @Override
    public Collection<PreventiveActionRequestVO> findPARsByPn(String pn, String pa, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pn, pa, firstIndex, maxLength);
    }

    @Override
    public int getPARsCountByPn(String pn, String pa) throws ServerActionException {
        return getObjectsCountByRestriction(pn, pa);
    }

    /**
     * new Integer boxes the paging values explicitly. This gives the same Integer values as
     * autoboxing, except that it always allocates a fresh object. The types array still declares
     * int.class for both. Seven values, seven types: three Strings, two Dates, two ints.
     */
    @Override
    public Collection<PreventiveActionRequestVO> findPARsByDate(String pn, String pa, String customerId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws ServerActionException {
        Object[] params = new Object[]{pn, pa, customerId, fromDate, toDate, new Integer(firstIndex), new Integer(maxLength)};
        Class<?>[] types = new Class<?>[]{String.class, String.class, String.class, Date.class, Date.class, int.class, int.class};
        return (Collection<PreventiveActionRequestVO>) invoke(params, types);
    }

    /**
     * Takes the same five filters, in the same order, as the first five arguments of
     * findPARsByDate, without paging. The (Integer) cast unboxes the result, so a null reply would
     * throw NullPointerException.
     */
    @Override
    public int getOpenPARsCountByDate(String pn, String pa, String customerId, Date fromDate, Date toDate) throws ServerActionException {
        Object[] params = new Object[]{pn, pa, customerId, fromDate, toDate};
        Class<?>[] types = new Class<?>[]{String.class, String.class, String.class, Date.class, Date.class};
        return (Integer) invoke(params, types);
    }

    /**
     * Takes no paging arguments and no Class array, so invoke receives only the single PAR number.
     * The cast to a Collection of item VOs is unchecked for its elements.
     */
    @Override
    public Collection<PreventiveActionRequestItemVO> findPARItemsByPAR(String parNumber) throws ServerActionException {
        Object[] param = new Object[]{parNumber};
        return (Collection<PreventiveActionRequestItemVO>) invoke(param);
    }

    /**
     * Returns an int count rather than items. It sends parNumber alone to
     * getObjectsCountByRestriction.
     */
    @Override
    public int getPARItemsByPAR(String parNumber) throws ServerActionException {
        return getObjectsCountByRestriction(parNumber);
    }

    @Override
    public Collection<PreventiveActionRequestVO> findDuePARs(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getDuePARsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Certificate descriptions use the same add, delete and update helpers as the request types
     * above. Each result is cast back to CertificateDescriptionVO.
     */
    @Override
    public CertificateDescriptionVO addCertificateDescription(CertificateDescriptionVO certDescription) throws ServerActionException {
        return (CertificateDescriptionVO) addObject(certDescription);
    }

    @Override
    public void deleteCertificateDescription(CertificateDescriptionVO certDescription) throws ServerActionException {
        deleteObject(certDescription);
    }

    @Override
    public CertificateDescriptionVO updateCertificateDescription(CertificateDescriptionVO certDescription) throws ServerActionException {
        return (CertificateDescriptionVO) updateObject(certDescription);
    }

    /**
     * The key is an int here, not a string, and it is passed to getObject as given.
     */
    @Override
    public CertificateDescriptionVO findCertificateDescByPk(int pk) throws ServerActionException {
        return (CertificateDescriptionVO) getObject(pk);
    }

    @Override
    public int getAllCertificateDescsCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<CertificateDescriptionVO> findCertificateDescs(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Calls invoke with an empty argument array and no paging. findCertificateDescs, by contrast,
     * goes through findAllObjects with firstIndex and maxLength.
     */
    @Override
    public Collection<CertificateDescriptionVO> findAllCertificateDescs() throws ServerActionException {
        return (Collection<CertificateDescriptionVO>) invoke(new Object[0]);
    }

    /**
     * The result is unboxed from Boolean, so a null reply would throw NullPointerException rather
     * than read as false.
     */
    @Override
    public boolean isCertificateNumberExist(String certificateNumber) throws ServerActionException {
        return (Boolean) invoke(new Object[]{certificateNumber});
    }

    /**
     * The elements come back as PartCertificateListResult, not PartCertificateVO. The
     * single-record lookups below return the VO instead.
     */
    @Override
    public Collection<PartCertificateListResult> findAllPartCertificates(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllPartCertificatesCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Looks up by certificate number string, while findPartCertificateByPk looks up by int key.
     * Both use getObject, and the key object that reaches the helper is what differs.
     */
    @Override
    public PartCertificateVO getPartCertificateByCertificateNumber(String cnNumber) throws ServerActionException {
        return (PartCertificateVO) getObject(cnNumber);
    }

    @Override
    public PartCertificateVO findPartCertificateByPk(int pk) throws ServerActionException {
        return (PartCertificateVO) getObject(pk);
    }

    /**
     * The find/count pairs from here through getPartCertificatesCountByRef share one shape. The
     * find sends a single filter string plus firstIndex and maxLength, and the count sends the
     * same string alone.
     */
    @Override
    public Collection<PartCertificateListResult> findPartCertificatesByCn(String cn, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(cn, firstIndex, maxLength);
    }

    @Override
    public int getPartCertificatesCountByCn(String cn) throws ServerActionException {
        return getObjectsCountByRestriction(cn);
    }

    /**
     * Same call shape as findPartCertificatesByCn: one string, whose parameter keeps the name cn,
     * plus paging.
     */
    @Override
    public Collection<PartCertificateListResult> findPartCertificatesByCertificateDesc(String cn, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(cn, firstIndex, maxLength);
    }

    @Override
    public int getPartCertificatesCountByCertificateDesc(String cn) throws ServerActionException {
        return getObjectsCountByRestriction(cn);
    }

    @Override
    public Collection<PartCertificateListResult> findPartCertificatesByRn(String rn, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(rn, firstIndex, maxLength);
    }

    @Override
    public int getPartCertificatesCountByRn(String rn) throws ServerActionException {
        return getObjectsCountByRestriction(rn);
    }

    /**
     * Two-value restriction: the part number pattern first, then the part type.
     * getPartCertificatesCountByPn forwards the same pair.
     */
    @Override
    public Collection<PartCertificateListResult> findPartCertificatesByPn(String partNumberRegex, String partType, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(partNumberRegex, partType, firstIndex, maxLength);
    }

    @Override
    public int getPartCertificatesCountByPn(String partNumberRegex, String partType) throws ServerActionException {
        return getObjectsCountByRestriction(partNumberRegex, partType);
    }

    @Override
    public Collection<PartCertificateListResult> findPartCertificatesByWo(String wo, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(wo, firstIndex, maxLength);
    }

    @Override
    public int getPartCertificatesCountByWo(String wo) throws ServerActionException {
        return getObjectsCountByRestriction(wo);
    }

    @Override
    public Collection<PartCertificateListResult> findPartCertificatesByPo(String po, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(po, firstIndex, maxLength);
    }

    @Override
    public int getPartCertificatesCountByPo(String po) throws ServerActionException {
        return getObjectsCountByRestriction(po);
    }

    @Override
    public Collection<PartCertificateListResult> findPartCertificatesByRef(String ref, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(ref, firstIndex, maxLength);
    }

    @Override
    public int getPartCertificatesCountByRef(String ref) throws ServerActionException {
        return getObjectsCountByRestriction(ref);
    }

    /**
     * Nonconformance codes follow the generic add, update and delete pattern, and each result is
     * cast to NonConformanceCodeVO.
     */
    @Override
    public NonConformanceCodeVO addNCC(NonConformanceCodeVO vo) throws ServerActionException {
        return (NonConformanceCodeVO) addObject(vo);
    }

    @Override
    public NonConformanceCodeVO updateNCC(NonConformanceCodeVO vo) throws ServerActionException {
        return (NonConformanceCodeVO) updateObject(vo);
    }

    @Override
    public void deleteNCC(NonConformanceCodeVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    @Override
    public Collection<NonConformanceCodeVO> findAllNCCs(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllNCCsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * Fetches by the code string through getObject.
     */
    @Override
    public NonConformanceCodeVO findNccById(String code) throws ServerActionException {
        return (NonConformanceCodeVO) getObject(code);
    }

    /**
     * Unlike the other add methods, this casts the addObject result to String instead of a VO. A
     * helper result of any other type throws ClassCastException here.
     */
    @Override
    public String addNCR(NonConformanceReportVO vo) throws ServerActionException {
        return (String) addObject(vo);
    }

    @Override
    public NonConformanceReportVO updateNCR(NonConformanceReportVO vo) throws ServerActionException {
        return (NonConformanceReportVO) updateObject(vo);
    }

    @Override
    public void deleteNCR(NonConformanceReportVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    /**
     * setNCRReferenceDocOne and setNCRReferenceDocTwo build identical two-element arrays
     * {ncrNumber, referenceDoc}, so nothing in the arguments tells the two calls apart. No types
     * array is sent, and the invoke result is discarded.
     */
    @Override
    public void setNCRReferenceDocOne(String ncrNumber, String referenceDoc) throws ServerActionException {
        invoke(new Object[]{ncrNumber, referenceDoc});
    }

    @Override
    public void setNCRReferenceDocTwo(String ncrNumber, String referenceDoc) throws ServerActionException {
        invoke(new Object[]{ncrNumber, referenceDoc});
    }

    /**
     * The clear methods send only the reference document string, with no NCR number, in a
     * one-element array. The One and Two variants again build identical arrays.
     */
    @Override
    public void clearNCRReferenceDocOne(String referenceDoc) throws ServerActionException {
        invoke(new Object[]{referenceDoc});
    }

    @Override
    public void clearNCRReferenceDocTwo(String referenceDoc) throws ServerActionException {
        invoke(new Object[]{referenceDoc});
    }

    /**
     * Unboxes a Boolean reply, so a null reply would throw NullPointerException.
     */
    @Override
    public boolean isNCRExist(String ncrNumber) throws ServerActionException {
        return (Boolean) invoke(new Object[]{ncrNumber});
    }

    @Override
    public Collection<NonConformanceReportVO> findAllNCRs(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllNCRsCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public NonConformanceReportVO findNcrById(String ncrNumber) throws ServerActionException {
        return (NonConformanceReportVO) getObject(ncrNumber);
    }

    @Override
    public Collection<NonConformanceReportVO> findDueNCRs(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getDueNCRsCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<NonConformanceReportVO> findOpenNCRs(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getOpenNCRsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * The PartPK object itself is the restriction value. findOpenNCRsByPartPK below sends the same
     * single value, and so do both count methods.
     */
    @Override
    public Collection<NonConformanceReportVO> findNCRsByPart(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pk, firstIndex, maxLength);
    }

    @Override
    public int getNCRSCountByPart(PartPK pk) throws ServerActionException {
        return getObjectsCountByRestriction(pk);
    }

    @Override
    public Collection<NonConformanceReportVO> findOpenNCRsByPartPK(PartPK pk, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(pk, firstIndex, maxLength);
    }

    @Override
    public int getOpenNCRsCountByPartPK(PartPK pk) throws ServerActionException {
        return getObjectsCountByRestriction(pk);
    }

    /**
     * The parameter is named as a regular expression, and it is forwarded unchanged as the one
     * restriction value.
     */
    @Override
    public Collection<NonConformanceReportVO> findNCRsByNcrNumber(String ncrNumberRegexp, int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(ncrNumberRegexp, firstIndex, maxLength);
    }

    @Override
    public int getNCRsCountByNcrNumber(String ncrNumberRegexp) throws ServerActionException {
        return getObjectsCountByRestriction(ncrNumberRegexp);
    }

    /**
     * Nineteen values and nineteen types, matched by position. Date.class is tenth and eleventh,
     * int.class is eighteenth and nineteenth, and every other entry is String.class. Adding a
     * filter means inserting it at the same position in both arrays here and in
     * getNCRsCountByDate.
     */
    @Override
    public Collection<NcrReportListResult> findNCRsByDate(String pnLike,
                                                          String partType, String id,
                                                          String ncCode,
                                                          String purchaseOrderNumber,
                                                          String workOrderNumber,
                                                          String salesOrderNumber,
                                                          String rtvNumber,
                                                          String dateType,
                                                          Date fromDate,
                                                          Date toDate,
                                                          String status,
                                                          String enterBy,
                                                          String responsibility,
                                                          String problemDescription,
                                                          String problemDisposition,
                                                          String closedOutPrivateNotes,
                                                          int firstIndex, int maxLength) throws ServerActionException {
        // The paging ints are autoboxed into the Object array, which is why the types array below
        // has to state int.class for them.
        Object[] params = {pnLike, partType, id, ncCode, purchaseOrderNumber, workOrderNumber, salesOrderNumber,
                rtvNumber, dateType, fromDate, toDate, status, enterBy, responsibility, problemDescription,
                problemDisposition, closedOutPrivateNotes, firstIndex, maxLength};
        Class<?>[] types = {String.class, String.class, String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, Date.class, Date.class, String.class, String.class,
                String.class, String.class, String.class, String.class, int.class, int.class};

        return (Collection<NcrReportListResult>) invoke(params, types);
    }

    /**
     * The same seventeen filters as findNCRsByDate, in the same order, with no paging pair.
     * Seventeen values and seventeen types.
     */
    @Override
    public int getNCRsCountByDate(String pnLike,
                                  String partType, String id,
                                  String ncCode,
                                  String purchaseOrderNumber,
                                  String workOrderNumber,
                                  String salesOrderNumber,
                                  String rtvNumber,
                                  String dateType,
                                  Date fromDate,
                                  Date toDate,
                                  String status,
                                  String enterBy,
                                  String responsibility,
                                  String problemDescription,
                                  String problemDisposition,
                                  String closedOutPrivateNotes) throws ServerActionException {
        Object[] params = {pnLike, partType, id, ncCode, purchaseOrderNumber, workOrderNumber, salesOrderNumber,
                rtvNumber, dateType, fromDate, toDate, status, enterBy, responsibility, problemDescription,
                problemDisposition, closedOutPrivateNotes};
        Class<?>[] types = {String.class, String.class, String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, Date.class, Date.class, String.class, String.class,
                String.class, String.class, String.class, String.class};
        // The (Integer) cast unboxes the reply, so a null reply would throw NullPointerException.
        return (Integer) invoke(params, types);
    }

    /**
     * This overload goes through invoke rather than addObject. It sends the VO and the HashSet as
     * two elements, with no types array, and casts the reply to String like the one-argument
     * addNCR.
     */
    @Override
    public String addNCR(NonConformanceReportVO vo, HashSet<Integer> sets) throws ServerActionException {
        return (String) invoke(new Object[]{vo, sets});
    }

    /**
     * Takes a PartCertificateVO, not a SerialNumberVO, and casts the addObject result to
     * SerialNumberPK.
     */
    @Override
    public SerialNumberPK addSerialNumber(PartCertificateVO partCertificateVo) throws ServerActionException {
        return (SerialNumberPK) addObject(partCertificateVo);
    }

    /**
     * Deletes by the serial number string. The lookup below uses a SerialNumberPK instead.
     */
    @Override
    public void deleteSerialNumber(String serialNumber) throws ServerActionException {
        deleteObject(serialNumber);
    }

    @Override
    public SerialNumberVO updateSerialNumber(SerialNumberVO vo) throws ServerActionException {
        return (SerialNumberVO) updateObject(vo);
    }

    /**
     * Unboxes a Boolean reply, so a null reply would throw NullPointerException.
     */
    @Override
    public boolean isSerialNumberExist(String serialNumber) throws ServerActionException {
        return (Boolean) invoke(new Object[]{serialNumber});
    }

    @Override
    public SerialNumberVO findSerialNumberByPk(SerialNumberPK pk) throws ServerActionException {
        return (SerialNumberVO) getObject(pk);
    }

    @Override
    public int getAllSerialNumberCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<SerialNumberVO> findAllSerialNumbers(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Nine values with no Class array, so firstIndex and maxLength reach invoke only as boxed
     * Integer objects, and a null filter carries no type. The elements are cast as
     * PartCertificateListResult, not SerialNumberVO.
     */
    @Override
    public Collection<PartCertificateListResult> findSerialNumbersBySerialNumber(String serialNumberLike,
                                                                                 String partNumber,
                                                                                 String partType,
                                                                                 String workerOrderNumber,
                                                                                 String purchaseOrderNumber,
                                                                                 String salesOrderNumber,
                                                                                 String referenceNumber,
                                                                                  int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartCertificateListResult>) invoke(new Object[]{serialNumberLike, partNumber, partType,
                workerOrderNumber, purchaseOrderNumber, salesOrderNumber, referenceNumber, firstIndex, maxLength});
    }

    /**
     * The same seven filters as findSerialNumbersBySerialNumber, in the same order, with no
     * paging.
     */
    @Override
    public int getSerialNumbersCountBySerialNumber(String serialNumberLike,
                                                   String partNumber,
                                                   String partType,
                                                   String workerOrderNumber,
                                                   String purchaseOrderNumber,
                                                   String salesOrderNumber,
                                                   String referenceNumber) throws ServerActionException {
        return (Integer) invoke(new Object[]{serialNumberLike, partNumber, partType,
                workerOrderNumber, purchaseOrderNumber, salesOrderNumber, referenceNumber});
    }

    public SerialNumberResult getSerialNumberResult(SerialNumberPK pk) throws ServerActionException {
        return (SerialNumberResult) invoke(new Object[]{pk});
    }

    /**
     * Sends the part and the language string in that order, and returns the reply cast to String.
     */
    public String getBB2PartDescription(BB2Part part, String language) throws ServerActionException {
        return (String) invoke(new Object[]{part, language});
    }

    /**
     * The address document upload and delete methods each take a MiscDocAgent as their only
     * argument and cast the reply to a collection of AddressQualityDocumentsVO.
     */
    @Override
    public Collection<AddressQualityDocumentsVO> uploadOrUpdateAddressQualityDocuments(MiscDocAgent agent) throws ServerActionException {
        return (Collection<AddressQualityDocumentsVO>) invoke(new Object[]{agent});
    }

    @Override
    public Collection<AddressQualityDocumentsVO> deleteAddressQualityDocuments(MiscDocAgent agent) throws ServerActionException {
        return (Collection<AddressQualityDocumentsVO>) invoke(new Object[]{agent});
    }

    /**
     * Returns raw bytes, whereas the part certificate and picture downloads below return a
     * BB2File. Casting a null reply to byte[] succeeds, so null reaches the caller.
     */
    @Override
    public byte[] downloadAddressQualityDocuments(MiscDocAgent agent) throws ServerActionException {
        return (byte[]) invoke(new Object[]{agent});
    }

    /**
     * Discards any invoke result. The upload below returns the PartCertificateVO from the reply.
     */
    @Override
    public void deletePartCertificate(MiscDocAgent agent) throws ServerActionException {
        invoke(new Object[]{agent});
    }

    @Override
    public PartCertificateVO uploadPartCertificate(MiscDocAgent agent) throws ServerActionException {
        return (PartCertificateVO) invoke(new Object[]{agent});
    }

    @Override
    public BB2File downloadPartCertificateFile(MiscDocAgent agent) throws ServerActionException {
        return (BB2File) invoke(new Object[]{agent});
    }

    /**
     * The reply is cast to List even though the method returns a Collection, so any other
     * Collection type throws ClassCastException here. The paging ints are autoboxed, and no types
     * array is sent.
     */
    @Override
    public Collection<PartInQAVO> findAllPartInQAsToMakeNCR(String partNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (List<PartInQAVO>) invoke(new Object[]{partNumber, firstIndex, maxLength});
    }

    /**
     * Sends partNumber alone and unboxes the Integer reply.
     */
    @Override
    public int getAllPartInQAsToMakeNCRCount(String partNumber) throws ServerActionException {
        return (Integer) invoke(new Object[]{partNumber});
    }

    /**
     * Quality groups use the generic add, delete, update and getObject helpers.
     */
    @Override
    public QualityGroupVO addQualityGroup(QualityGroupVO vo) throws ServerActionException {
        return (QualityGroupVO) addObject(vo);
    }

    @Override
    public void deleteQualityGroup(QualityGroupVO vo) throws ServerActionException {
        deleteObject(vo);
    }

    @Override
    public QualityGroupVO updateQualityGroup(QualityGroupVO vo) throws ServerActionException {
        return (QualityGroupVO) updateObject(vo);
    }

    @Override
    public QualityGroupVO findQualityGroupByPk(QualityGroupPK pk) throws ServerActionException {
        return (QualityGroupVO) getObject(pk);
    }

    /**
     * Calls invoke with an empty argument array rather than getAllCount, which the other
     * all-records counts use. The Integer reply is unboxed.
     */
    @Override
    public int getAllQualityGroupsCount() throws ServerActionException {
        return (Integer) invoke(new Object[0]);
    }

    @Override
    public Collection<QualityGroupVO> findAllQualityGroups(int firstIndex, int maxLength) throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    /**
     * Sends userName and addId in that order and unboxes a Boolean reply.
     */
    @Override
    public boolean isQualityGroupExist(String userName, String addId) throws ServerActionException {
        return (Boolean) invoke(new Object[]{userName, addId});
    }

    /**
     * Picture upload and delete take the agent alone and return a collection of NCRPictureVO. The
     * download returns a BB2File.
     */
    @Override
    public Collection<NCRPictureVO> uploadOrUpdateNCRPicture(MiscDocAgent agent) throws ServerActionException {
        return (Collection<NCRPictureVO>) invoke(new Object[]{agent});
    }

    @Override
    public Collection<NCRPictureVO> deleteNCRPicture(MiscDocAgent agent) throws ServerActionException {
        return (Collection<NCRPictureVO>) invoke(new Object[]{agent});
    }

    @Override
    public BB2File downLoadNCRPicture(MiscDocAgent agent) throws ServerActionException {
        return (BB2File) invoke(new Object[]{agent});
    }

    /**
     * The cast requires a List, not just any Collection, for the PAR document upload and delete
     * replies.
     */
    @Override
    public Collection<PreventiveActionRequestItemVO> uploadOrUpdatePARDoc(MiscDocAgent agent) throws ServerActionException {
        return (List<PreventiveActionRequestItemVO>) invoke(new Object[]{agent});
    }

    @Override
    public BB2File downloadPARDoc(MiscDocAgent agent) throws ServerActionException {
        return (BB2File) invoke(new Object[]{agent});
    }

    @Override
    public Collection<PreventiveActionRequestItemVO> deletePARDoc(MiscDocAgent agent) throws ServerActionException {
        return (List<PreventiveActionRequestItemVO>) invoke(new Object[]{agent});
    }

    /**
     * Overloaded with the method below on the first parameter: String[] here, String there. The
     * types arrays record String[].class and String.class, so the declared type is carried even
     * when the first value is null and has no runtime class.
     */
    @Override
    public Collection<NCQRejectResult> findNCQsByNCCode(final String[] nCCodes, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws ServerActionException {
        return (List<NCQRejectResult>) invoke(new Object[]{nCCodes, dateFrom, dateTo, firstIndex, maxLength}, new Class[]{String[].class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public Collection<NCQRejectResult> findNCQsByNCCode(final String nCCode, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws ServerActionException {
        return (List<NCQRejectResult>) invoke(new Object[]{nCCode, dateFrom, dateTo, firstIndex, maxLength}, new Class[]{String.class, Date.class, Date.class, int.class, int.class});
    }

    /**
     * There is only a single-code count. It sends three values and three types, and unboxes an
     * Integer reply.
     */
    @Override
    public int getNCQsByNCCodeCount(String nCCode, Date dateFrom, Date dateTo) throws ServerActionException {
        return (Integer) invoke(new Object[]{nCCode, dateFrom, dateTo}, new Class[]{String.class, Date.class, Date.class});
    }

    /**
     * The addObject result is discarded, so callers get nothing back from adding a picture.
     */
    @Override
    public void addNCRPicture(NCRPictureVO vo) throws ServerActionException {
        addObject(vo);
    }

    @Override
    public void updateNCRPicture(NCRPictureVO vo) throws ServerActionException {
        updateObject(vo);
    }

    /**
     * Overloads deleteNCRPicture(MiscDocAgent). Java picks between the two by the argument's
     * static type, so a bare null argument is ambiguous and will not compile.
     */
    @Override
    public void deleteNCRPicture(Long id) throws ServerActionException {
        deleteObject(id);
    }

    @Override
    public NCRPictureVO getNCRPicture(Long id) throws ServerActionException {
        return (NCRPictureVO) getObject(id);
    }

    /**
     * Sends the NCR number alone to the one-argument restriction helper, with no paging.
     */
    @Override
    public Collection<NCRPictureListResult> getNCRPictureListResults(String ncrNumber) throws ServerActionException {
        return findObjectsWithRestriction(ncrNumber);
    }

    /**
     * Same call shape as findPartCertificatesByPn, but the elements are typed as
     * PartCertificateVO.
     */
    @Override
    public Collection<PartCertificateVO> findSerialNumberByPn(String partNumberRegex, String partType, int firstIndex, int maxLength) throws ServerActionException{
        return findObjectsWithRestriction(partNumberRegex, partType, firstIndex, maxLength);
    }

    @Override
    public int getSerialNumbersCountByPn(String partNumberRegex, String partType) throws ServerActionException{
        return getObjectsCountByRestriction(partNumberRegex, partType);
    }

    /**
     * Address quality documents keyed by Long id use the generic add, get, update and delete
     * helpers alongside the MiscDocAgent methods above.
     */
    @Override
    public AddressQualityDocumentsVO addAddressQualityDocuments(AddressQualityDocumentsVO vo) throws ServerActionException{
        return (AddressQualityDocumentsVO) addObject(vo);
    }

    /**
     * Same call as getAddressQualityDocument: getObject with the Long id, with the reply cast to
     * AddressQualityDocumentsVO.
     */
    @Override
    public AddressQualityDocumentsVO getAddressQualityDocumentInfo(Long id) throws ServerActionException{
        return (AddressQualityDocumentsVO) getObject(id);
    }

    @Override
    public AddressQualityDocumentsVO updateAddressQualityDocuments(AddressQualityDocumentsVO vo) throws ServerActionException{
        return (AddressQualityDocumentsVO) updateObject(vo);
    }

    /**
     * Same call as updateAddressQualityDocuments: updateObject with the vo, with the reply cast
     * back.
     */
    @Override
    public AddressQualityDocumentsVO updateAddressQualityDocumentsInfo(AddressQualityDocumentsVO vo) throws ServerActionException{
        return (AddressQualityDocumentsVO) updateObject(vo);
    }

    /**
     * Sends the addressId and the boolean flag, autoboxed, as a two-value restriction.
     * getAccressQualityDocumentsCount sends the same pair.
     */
    @Override
    public Collection<AddressQualityDocumentsVO> findAddressQualityDocumentsInfo(String addressId, boolean useLikeMatch, int firstIndex, int maxLength) throws ServerActionException{
        return findObjectsWithRestriction(addressId, useLikeMatch, firstIndex, maxLength);
    }

    @Override
    public int getAccressQualityDocumentsCount(String addressId, boolean useLikeMatch) throws ServerActionException{
        return getObjectsCountByRestriction(addressId, useLikeMatch);
    }

    /**
     * Overloads deleteAddressQualityDocuments(MiscDocAgent) but returns nothing. A bare null
     * argument would be ambiguous between the two and will not compile.
     */
    @Override
    public void deleteAddressQualityDocuments(Long id) throws ServerActionException{
        deleteObject(id);
    }

    @Override
    public AddressQualityDocumentsVO getAddressQualityDocument(Long id) throws ServerActionException{
        return (AddressQualityDocumentsVO) getObject(id);
    }

    /**
     * Five values and five types. The reply is cast to List, so a non-List Collection throws
     * ClassCastException here.
     */
    @Override
    public Collection<NcrReportListResult> findNCRListByNCCode(String nCCode, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws ServerActionException{
        return (List<NcrReportListResult>) invoke(new Object[]{nCCode, dateFrom, dateTo, firstIndex, maxLength}, new Class[]{String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getNCRListByNCCodeCount(String nCCode, Date dateFrom, Date dateTo) throws ServerActionException{
        return (Integer) invoke(new Object[]{nCCode, dateFrom, dateTo}, new Class[]{String.class, Date.class, Date.class});
    }

    /**
     * The whole list of NCR numbers goes to updateObject as one object in a single call, and the
     * result is discarded.
     */
    @Override
    public void batchCloseNcrs(List<String> ncrNumbers) throws ServerActionException{
       updateObject(ncrNumbers);
    }

    /**
     * Nine values and nine types. The two booleans are sixth and seventh, boxed to Boolean in the
     * Object array, which is why boolean.class has to be stated.
     */
    @Override
    public Collection<NcrReportListResult> findAllCanClosedNcrs(String pnLike, String partType, String dateType, Date fromDate,
                                                                Date toDate, boolean isListZero, boolean isListEquals,
                                                                int firstIndex, int maxLength) throws ServerActionException{
        return (Collection<NcrReportListResult>) invoke(new Object[]{pnLike, partType, dateType, fromDate, toDate, isListZero, isListEquals, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, Date.class, Date.class, boolean.class, boolean.class, int.class, int.class});
    }

    /**
     * The same seven filters as findAllCanClosedNcrs, without paging, and an Integer reply that is
     * unboxed.
     */
    @Override
    public int getAllCanClosedNcrsCount(String pnLike, String partType, String dateType, Date fromDate, Date toDate, boolean isListZero, boolean isListEquals) throws ServerActionException{
        return (Integer) invoke(new Object[]{pnLike, partType, dateType, fromDate, toDate, isListZero, isListEquals},
                new Class[]{String.class, String.class, String.class, Date.class, Date.class, boolean.class, boolean.class});
    }

    /**
     * Sends the NCR number alone to the restriction helper, and the elements are typed as
     * GeneralLedgerVO.
     */
    @Override
    public Collection<GeneralLedgerVO> getTransactionByNCRNumber(String ncrNumber) throws ServerActionException{
       return findObjectsWithRestriction(ncrNumber);
    }

    /**
     * Sends the scrap agent alone and casts the reply to String.
     */
    @Override
    public String makeNcrScrapGl(NcrScrapAgent agent) throws ServerActionException{
        return (String) invoke(new Object[]{agent});
    }

    /**
     * This overload uses invoke with the original certificate number as a second element, not
     * addObject. Both addSerialNumber overloads cast their reply to SerialNumberPK.
     */
    @Override
    public SerialNumberPK addSerialNumber(PartCertificateVO partCertificateVo, String originalCertificateNumber) throws ServerActionException{
        return (SerialNumberPK) invoke(new Object[]{partCertificateVo, originalCertificateNumber});
    }

    /**
     * Seven values and seven types. status comes after the two dates, and the paging ints come
     * last.
     */
    @Override
    public Collection<NcrNeedToScrapListResult> findNCRsToCreateScrapGlByDate(String pnLike, String partType, Date fromDate,
                                                                               Date toDate, String status,
                                                                               int firstIndex, int maxLength) throws ServerActionException{
        return (Collection<NcrNeedToScrapListResult>) invoke(new Object[]{pnLike, partType, fromDate, toDate, status, firstIndex, maxLength},
                new Class[]{String.class, String.class, Date.class, Date.class, String.class, int.class, int.class});
    }

    /**
     * Same first five values and types as findNCRsToCreateScrapGlByDate.
     */
    @Override
    public int getNCRsToCreateScrapGlByDateCount(String pnLike, String partType, Date fromDate, Date toDate, String status) throws ServerActionException{
        return (Integer) invoke(new Object[]{pnLike, partType, fromDate, toDate, status},
                new Class[]{String.class, String.class, Date.class, Date.class, String.class});
    }

    /**
     * Every inspection conformance report method goes through invoke rather than the generic
     * helpers. addICR casts the reply to String.
     */
    @Override
    public String addICR(InspectionConformanceReportVO vo) throws ServerActionException{
        return (String) invoke(new Object[]{vo});
    }

    @Override
    public InspectionConformanceReportVO findIcrById(String icrNumber) throws ServerActionException{
        return (InspectionConformanceReportVO) invoke(new Object[]{icrNumber});
    }

    /**
     * Sends the item key alone. getIcrItemInfoByPk below sends the same key but casts to the item
     * info type instead.
     */
    @Override
    public InspectionConformanceReportItemVO findIcrItemByPk(InspectionConformanceReportItemPK pk) throws ServerActionException{
        return (InspectionConformanceReportItemVO) invoke(new Object[]{pk});
    }

    @Override
    public InspectionConformanceReportItemInfo getIcrItemInfoByPk(InspectionConformanceReportItemPK pk) throws ServerActionException{
        return (InspectionConformanceReportItemInfo) invoke(new Object[]{pk});
    }

    /**
     * Eleven values and eleven types. Date.class is seventh and eighth, status is ninth, and the
     * paging ints are last.
     */
    @Override
    public Collection<IcrItemListResult> findIcrItemsByDate(String icrNumber, String vendorId, String pn, String inspector,
                                                            String wo, String po, Date from, Date to, String status,
                                                            int firstIndex, int maxLength) throws ServerActionException{
        return (Collection<IcrItemListResult>) invoke(new Object[]{icrNumber, vendorId, pn, inspector, wo, po, from, to, status, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class,
                        String.class, int.class, int.class});
    }

    /**
     * No Class array, so the paging ints reach invoke only as boxed Integers. findIcrsByVendorId
     * has the same shape.
     */
    @Override
    public Collection<IcrListResult> findIcrsById(String icrNumber, int firstIndex, int maxLength) throws ServerActionException{
        return (Collection<IcrListResult>) invoke(new Object[]{icrNumber, firstIndex, maxLength});
    }

    @Override
    public Collection<IcrListResult> findIcrsByVendorId(String vendorId, int firstIndex, int maxLength) throws ServerActionException{
        return (Collection<IcrListResult>) invoke(new Object[]{vendorId, firstIndex, maxLength});
    }

    /**
     * The same nine filters as findIcrItemsByDate, in order, without paging.
     */
    @Override
    public int getIcrItemsCountByDate(String icrNumber, String vendorId, String pn, String inspector, String wo,
                                      String po, Date from, Date to, String status) throws ServerActionException{
        return (Integer) invoke(new Object[]{icrNumber, vendorId, pn, inspector, wo, po, from, to, status},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, String.class});
    }

    /**
     * Sends one string and unboxes an Integer reply, so a null reply would throw
     * NullPointerException.
     */
    @Override
    public int getIcrsCountById(String icrNumber) throws ServerActionException{
        return (Integer) invoke(new Object[]{icrNumber});
    }

    @Override
    public int getIcrsCountByVendorId(String vendorId) throws ServerActionException{
        return (Integer) invoke(new Object[]{vendorId});
    }

    @Override
    public boolean isIcrExist(String icrNumber) throws ServerActionException{
        return (Boolean) invoke(new Object[]{icrNumber});
    }

    /**
     * Sends the PO number, then the WO number, and unboxes a Boolean reply.
     */
    @Override
    public boolean isIcrFinishedInspection(String poNumber, String woNumber) throws ServerActionException{
        return (Boolean) invoke(new Object[]{poNumber, woNumber});
    }

    @Override
    public PurchaseOrderVO getPurchaseOrderByPoNumberForIR(String poNumber) throws ServerActionException{
        return (PurchaseOrderVO) invoke(new Object[]{poNumber});
    }

    @Override
    public WorkOrderVO getWorkOrderByWoForIR(String id) throws ServerActionException{
        return (WorkOrderVO) invoke(new Object[]{id});
    }

    /**
     * Both ICR update methods discard the invoke result and return nothing.
     */
    @Override
    public void updateICR(InspectionConformanceReportVO vo) throws ServerActionException{
        invoke(new Object[]{vo});
    }

    @Override
    public void updateICRItem(InspectionConformanceReportItemVO vo) throws ServerActionException{
        invoke(new Object[]{vo});
    }

    /**
     * Part inspections use addObject, deleteObject, getObject and updateObject keyed by
     * PartInspectionPK. Only the existence check goes through invoke.
     */
    @Override
    public PartInspectionVO addPartInspection(PartInspectionVO vo) throws ServerActionException{
        return (PartInspectionVO) addObject(vo);
    }

    @Override
    public void deletePartInspection(PartInspectionPK pk) throws ServerActionException{
        deleteObject(pk);
    }

    @Override
    public PartInspectionVO getPartInspection(PartInspectionPK pk) throws ServerActionException{
        return (PartInspectionVO) getObject(pk);
    }

    @Override
    public boolean isPartInspectionExist(PartInspectionPK pk) throws ServerActionException{
        return (Boolean) invoke(new Object[]{pk});
    }

    /**
     * Sends three part-key strings plus paging. getPartInspectionCountByPartPK sends the same
     * three strings.
     */
    @Override
    public Collection<PartInspectionVO> findPartInspectionByPartPk(String partNumber, String partType, String partFrom,
                                                                   int firstIndex, int maxLength) throws ServerActionException{
        return (Collection<PartInspectionVO>) invoke(new Object[]{partNumber, partType, partFrom, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, Integer.class, Integer.class});
    }

    @Override
    public int getPartInspectionCountByPartPK(String partNumber, String partType, String partFrom) throws ServerActionException{
        return (Integer) invoke(new Object[]{partNumber, partType, partFrom}, new Class[]{String.class, String.class, String.class});
    }

    @Override
    public void updatePartInspection(PartInspectionVO vo) throws ServerActionException{
        updateObject(vo);
    }

    /**
     * Every survey report method goes through invoke. The add method takes an agent and casts the
     * reply to String.
     */
    @Override
    public String addPOSurveyReportWithPO(POSurveyReportAgent agent) throws ServerActionException{
        return (String) invoke(new Object[]{agent});
    }

    @Override
    public void deletePOSurveyReport(String srNumber) throws ServerActionException{
        invoke(new Object[]{srNumber});
    }

    @Override
    public POSurveyReportVO getPOSurveyReport(String srNumber) throws ServerActionException{
        return (POSurveyReportVO) invoke(new Object[]{srNumber});
    }

    @Override
    public boolean isPOSurveyReportExist(String srNumber) throws ServerActionException{
        return (Boolean) invoke(new Object[]{srNumber});
    }

    @Override
    public POSurveyReportVO updatePOSurveyReport(POSurveyReportVO vo) throws ServerActionException{
        return (POSurveyReportVO) invoke(new Object[]{vo});
    }

    /**
     * Takes three filters and no types array. findPOSurveyReport sends the same three, in the same
     * order, plus paging.
     */
    @Override
    public int getPOSurveyReportCount(String srNumber, String purchaseOrderNumber, String vendorId) throws ServerActionException{
        return (Integer) invoke(new Object[]{srNumber, purchaseOrderNumber, vendorId});
    }

    @Override
    public Collection<POSurveyReportVO> findPOSurveyReport(String srNumber, String purchaseOrderNumber, String vendorId,
                                                           int firstIndex, int maxLength) throws ServerActionException{
        return (Collection<POSurveyReportVO>) invoke(new Object[]{srNumber, purchaseOrderNumber, vendorId, firstIndex, maxLength});
    }

    /**
     * Twelve values and twelve types. Date.class is eighth and ninth, and the last three are all
     * int.class: operationType, firstIndex, maxLength. Because these three share a type, swapping
     * two of them in both arrays would go unnoticed by the types.
     */
    @Override
    public Collection<LogTrackingVO> findLogTrackings(String partNumber, String partType, String trackingNumber,
                                                      String refDoc1, String refDoc2,
                                                      String operator, String location, Date fromDate, Date toDate,
                                                      int operationType, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<LogTrackingVO>) invoke(new Object[]{partNumber, partType, trackingNumber, refDoc1, refDoc2, operator, location,
                fromDate, toDate, operationType, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                        Date.class, Date.class, int.class, int.class, int.class});
    }

    /**
     * The same ten filters as findLogTrackings, ending with operationType, without the paging
     * pair.
     */
    @Override
    public int getLogTrackingsCount(String partNumber, String partType, String trackingNumber,
                                    String refDoc1, String refDoc2,
                                    String operator, String location, Date fromDate, Date toDate,
                                    int operationType) throws ServerActionException{
        return (Integer) invoke(new Object[]{partNumber, partType, trackingNumber, refDoc1, refDoc2, operator, location,
                fromDate, toDate, operationType}, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, Date.class, Date.class, int.class});
    }

    /**
     * Sends the PartPK alone, with no paging, and the element cast is unchecked.
     */
    @Override
    public Collection<PartTrackingVO> findPartTracking(PartPK pk) throws ServerActionException{
        return (Collection<PartTrackingVO>) invoke(new Object[]{pk});
    }

    /**
     * Sends the order number alone and casts the reply to String.
     */
    @Override
    public String findCustomerVendorIDByOrderNumber(String orderNumber) throws ServerActionException{
        return (String) invoke(new Object[]{orderNumber});
    }
}
