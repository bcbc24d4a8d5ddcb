/*
 * Routes every quality-screen request, covering corrective and preventive action requests,
 * certificates and their descriptions, non-conformance codes and reports with their pictures,
 * serial numbers, quality groups, inspection and survey reports, address quality documents and log
 * tracking, to a DAO or an executer and returns its result. Writes that carry business rules go
 * through an executer whose execute() result is cast to the method's return type, while reads and
 * plain writes call a DAO directly. Most searches come as a pair: a finder paged by firstIndex and
 * maxLength, and a count that takes the same filters without the paging pair. Picture and
 * address-document records cross between VO and PO form through PVFactory. getSerialNumberResult
 * and deleteSerialNumber are the only methods that combine more than one DAO class.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AddressQualityDocumentDao;
import com.obriren.bb2.access.dao.BB2CommonDao;
import com.obriren.bb2.access.dao.CarDao;
import com.obriren.bb2.access.dao.LogTrackingDao;
import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.PARDao;
import com.obriren.bb2.access.dao.QualityCertificateDao;
import com.obriren.bb2.access.dao.QualityGroupDao;
import com.obriren.bb2.access.dao.SerialNumberDao;
import com.obriren.bb2.access.po.AddressQualityDocuments;
import com.obriren.bb2.access.po.NCRPicture;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.qua.executer.AddCertificateDescriptionExecuter;
import com.obriren.bb2.biz.qua.executer.AddCorrectiveActionRequestExecuter;
import com.obriren.bb2.biz.qua.executer.AddInspectionConformanceReportExecuter;
import com.obriren.bb2.biz.qua.executer.AddNonConformanceCodeExecuter;
import com.obriren.bb2.biz.qua.executer.AddNonconformanceReportExecuter;
import com.obriren.bb2.biz.qua.executer.AddPreventiveActionRequestExecuter;
import com.obriren.bb2.biz.qua.executer.AddSerialNumberExecuter;
import com.obriren.bb2.biz.qua.executer.BatchCloseNcrsExecuter;
import com.obriren.bb2.biz.qua.executer.DeleteCertificateDescriptionExecuter;
import com.obriren.bb2.biz.qua.executer.DeleteConConformanceCodeExecuter;
import com.obriren.bb2.biz.qua.executer.MakeNcrScrapGlExecuter;
import com.obriren.bb2.biz.qua.executer.MakeSurveyReportWithPOExecuter;
import com.obriren.bb2.biz.qua.executer.UpdateCertificateDescriptionExecuter;
import com.obriren.bb2.biz.qua.executer.UpdateCorrectiveActionRequestExecuter;
import com.obriren.bb2.biz.qua.executer.UpdateInspectionConformanceItemReportExecuter;
import com.obriren.bb2.biz.qua.executer.UpdateInspectionConformanceReportExecuter;
import com.obriren.bb2.biz.qua.executer.UpdateNonConformanceCodeExecuter;
import com.obriren.bb2.biz.qua.executer.UpdateNonConformanceReportExecuter;
import com.obriren.bb2.biz.qua.executer.UpdatePreventiveActionRequestExecuter;
import com.obriren.bb2.biz.qua.executer.UpdateSerialNumberExecuter;
import com.obriren.bb2.common.AddressQualityDocumentsVO;
import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.IcrItemListResult;
import com.obriren.bb2.common.IcrListResult;
import com.obriren.bb2.common.InspectionConformanceReportItemInfo;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.common.InvokeException;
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
import com.obriren.bb2.common.SerialNumberItemResult;
import com.obriren.bb2.common.SerialNumberItemVO;
import com.obriren.bb2.common.SerialNumberPK;
import com.obriren.bb2.common.SerialNumberResult;
import com.obriren.bb2.common.SerialNumberVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common.box.QualityBox;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import com.obriren.bb2.doc.FTPAddressQualityDocumentsUploadExecuter;
import com.obriren.bb2.doc.FTPAddressQualityDocumentsDeleteExecuter;
import com.obriren.bb2.doc.FTPAddressQualityDocumentsDownloadExecuter;
import com.obriren.bb2.doc.FTPCertificateDeleteExecuter;
import com.obriren.bb2.doc.FTPCertificateUploadExecuter;
import com.obriren.bb2.doc.FTPCertificateDownloadExecuter;
import com.obriren.bb2.doc.FTPNCRPictureUploadExecuter;
import com.obriren.bb2.doc.FTPNCRPictureDeleteExecuter;
import com.obriren.bb2.doc.FTPNCRPictureDownloadExecuter;
import com.obriren.bb2.doc.FTPPARDocUploadExecuter;
import com.obriren.bb2.doc.FTPPARDocDownloadExecuter;
import com.obriren.bb2.doc.FTPPARDocDeleteExecuter;

/**
 * Facade for the qua module. Each call uses a new DAO or executer bound to the current
 * account. DAO and business failures both come out as InvokeException.
 */
public class QualityAccessBean extends BasicBean implements QualityBox {
	/**
	 * Hands the account to BasicBean. Every method below reads it back with getBB2Account() each
	 * time it builds a DAO or executer, so the account passed here scopes all work this bean does.
	 */
	public QualityAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Creation goes through an executer, and the execute() result is cast to
	 * CorrectiveActionRequestVO. A result of another type would raise ClassCastException, which is
	 * unchecked, so it passes through the BizException catch unwrapped. The same holds for every
	 * executer cast further down.
	 */
	@Override
	public CorrectiveActionRequestVO addCar(CorrectiveActionRequestVO vo) throws InvokeException {
		try {
			return (CorrectiveActionRequestVO) new AddCorrectiveActionRequestExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion bypasses the executer route that addCar and updateCar use and hands the whole VO to
	 * CarDao, so the catch here is for DBAccessException rather than BizException.
	 */
	@Override
	public void deleteCar(CorrectiveActionRequestVO vo) throws InvokeException {
		try {
			new CarDao(getBB2Account()).deleteCar(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same executer route as addCar. The VO handed back is the executer's result, not the
	 * argument, so a caller that keeps using its own VO will not see anything the executer
	 * changed.
	 */
	@Override
	public CorrectiveActionRequestVO updateCar(CorrectiveActionRequestVO vo) throws InvokeException {
		try {
			return (CorrectiveActionRequestVO) new UpdateCorrectiveActionRequestExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of all CARs. getAccressQualityDocumentsCount further down passes 0 and
	 * Integer.MAX_VALUE to fetch everything, which shows firstIndex is the starting offset and
	 * maxLength the most rows returned. With getAllCarsCount giving 45 and maxLength 20, pages
	 * start at 0, 20 and 40.
	 */
	@Override
	public Collection<CorrectiveActionRequestVO> findAllCars(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CarDao(getBB2Account()).findAllCars(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count that goes with findAllCars. It takes no filter, so it is the total used to size that
	 * paged list.
	 */
	@Override
	public int getAllCarsCount() throws InvokeException {
		try {
			return new CarDao(getBB2Account()).getAllCarsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single CAR by its number. Whatever CarDao gives back for a number it does not hold is
	 * returned as is, with no check here.
	 */
	@Override
	public CorrectiveActionRequestVO findCarByPk(String carNumber) throws InvokeException {
		try {
			return new CarDao(getBB2Account()).findCarByPk(carNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * pn and pa reach CarDao unchanged and in this order. getCarsCountByPn takes the same pair,
	 * and the two calls need identical values for the count to describe these pages.
	 */
	@Override
	public Collection<CorrectiveActionRequestVO> findCarsByPn(String pn, String pa, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CarDao(getBB2Account()).findCarsByPn(pn, pa, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCarsCountByPn(String pn, String pa) throws InvokeException {
		try {
			return new CarDao(getBB2Account()).getCarsCountByPn(pn, pa);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * No filter argument: the due-date test lives inside CarDao. getCarsCountByPastDue is the
	 * matching count.
	 */
	@Override
	public Collection<CorrectiveActionRequestVO> findCarsByPastDue(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CarDao(getBB2Account()).findCarsByPastDue(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCarsCountByPastDue() throws InvokeException {
		try {
			return new CarDao(getBB2Account()).getCarsCountByPastDue();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * status is passed straight through. getCarsCountByStatus takes the same value for the total.
	 */
	@Override
	public Collection<CorrectiveActionRequestVO> findCarsByStatus(String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CarDao(getBB2Account()).findCarsByStatus(status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCarsCountByStatus(String status) throws InvokeException {
		try {
			return new CarDao(getBB2Account()).getCarsCountByStatus(status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Widest CAR search: the number, part pair, id and date range go to CarDao in this order.
	 * getCarsCount takes the same list without the paging pair. Because most of the parameters are
	 * Strings, swapping two of them still compiles, so the order has to be kept by hand in both
	 * methods.
	 */
	@Override
	public Collection<CorrectiveActionRequestVO> findCars(String carNumber, String pn, String pa, String id, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CarDao(getBB2Account()).findCars(carNumber, pn, pa, id, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCarsCount(String carNumber, String pn, String pa, String id, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new CarDao(getBB2Account()).getCarsCount(carNumber, pn, pa, id, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged CAR list filtered by number. getCarsCountByCarNumber is its count.
	 */
	@Override
	public Collection<CorrectiveActionRequestVO> findCarsByCarNumber(String carNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CarDao(getBB2Account()).findCarsByCarNumber(carNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCarsCountByCarNumber(String carNumber) throws InvokeException {
		try {
			return new CarDao(getBB2Account()).getCarsCountByCarNumber(carNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * PAR creation through an executer, cast to PreventiveActionRequestVO as in addCar.
	 */
	@Override
	public PreventiveActionRequestVO addPAR(PreventiveActionRequestVO vo) throws InvokeException {
		try {
			return (PreventiveActionRequestVO) new AddPreventiveActionRequestExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike deleteCar, which hands over a whole VO, PAR deletion needs only the PAR number and
	 * goes straight to PARDao.
	 */
	@Override
	public void deletePAR(String parNumber) throws InvokeException {
		try {
			new PARDao(getBB2Account()).deletePAR(parNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through its own executer. The returned VO is the executer's result, so callers take
	 * it in place of the argument.
	 */
	@Override
	public PreventiveActionRequestVO updatePAR(PreventiveActionRequestVO vo) throws InvokeException {
		try {
			return (PreventiveActionRequestVO) new UpdatePreventiveActionRequestExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of every PAR. getAllPARsCount gives the total for it.
	 */
	@Override
	public Collection<PreventiveActionRequestVO> findAllPars(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PARDao(getBB2Account()).findAllPars(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllPARsCount() throws InvokeException {
		try {
			return new PARDao(getBB2Account()).getAllPARsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single PAR by key. The result of PARDao is returned without a null check.
	 */
	@Override
	public PreventiveActionRequestVO findPARByPk(String pk) throws InvokeException {
		try {
			return new PARDao(getBB2Account()).findPARByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged PAR search by number. getPARsCountByParNumber takes the same number for the total.
	 */
	@Override
	public Collection<PreventiveActionRequestVO> findPARsByParNumber(String parNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PARDao(getBB2Account()).findPARsByParNumber(parNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPARsCountByParNumber(String parNumber) throws InvokeException {
		try {
			return new PARDao(getBB2Account()).getPARsCountByParNumber(parNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open PARs, paged. What counts as open is decided in PARDao, and getOpenPARsCount is the
	 * paired total.
	 */
	@Override
	public Collection<PreventiveActionRequestVO> findOpenPARs(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PARDao(getBB2Account()).findOpenPARs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenPARsCount() throws InvokeException {
		try {
			return new PARDao(getBB2Account()).getOpenPARsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * pn and pa reach PARDao unchanged. getPARsCountByPn takes the same pair for the total.
	 */
	@Override
	public Collection<PreventiveActionRequestVO> findPARsByPn(String pn, String pa, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PARDao(getBB2Account()).findPARsByPn(pn, pa, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPARsCountByPn(String pn, String pa) throws InvokeException {
		try {
			return new PARDao(getBB2Account()).getPARsCountByPn(pn, pa);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged PAR search by part pair, customer and date range. The argument order here must match
	 * PARDao's, since most neighbouring parameters share a type and a swap would still compile.
	 */
	@Override
	public Collection<PreventiveActionRequestVO> findPARsByDate(String pn, String pa, String customerId, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PARDao(getBB2Account()).findPARsByDate(pn, pa, customerId, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenPARsCountByDate(String pn, String pa, String customerId, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new PARDao(getBB2Account()).getOpenPARsCountByDate(pn, pa, customerId, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns all items of one PAR with no paging. The facade says find, while the DAO call it
	 * uses is getPARItemsByPARNumber.
	 */
	@Override
	public Collection<PreventiveActionRequestItemVO> findPARItemsByPAR(String parNumber) throws InvokeException {
		try {
			return new PARDao(getBB2Account()).getPARItemsByPARNumber(parNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns a count, not items. It loads the full item list through the same DAO call as
	 * findPARItemsByPAR and returns its size, so a PAR holding 4 items gives 4.
	 */
	@Override
	public int getPARItemsByPAR(String parNumber) throws InvokeException {
		try {
			return new PARDao(getBB2Account()).getPARItemsByPARNumber(parNumber).size();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Due PARs, paged. The due test lives in PARDao, and getDuePARsCount is the matching total.
	 */
	@Override
	public Collection<PreventiveActionRequestVO> findDuePARs(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new PARDao(getBB2Account()).findDuePARs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuePARsCount() throws InvokeException {
		try {
			return new PARDao(getBB2Account()).getDuePARsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Certificate descriptions are created through an executer, and its result is cast to
	 * CertificateDescriptionVO.
	 */
	@Override
	public CertificateDescriptionVO addCertificateDescription(CertificateDescriptionVO certDescription) throws InvokeException {
		try {
			return (CertificateDescriptionVO) new AddCertificateDescriptionExecuter(certDescription, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike the CAR and PAR deletes, this one runs through an executer. Its execute() result is
	 * not used.
	 */
	@Override
	public void deleteCertificateDescription(CertificateDescriptionVO certDescription) throws InvokeException {
		try {
			new DeleteCertificateDescriptionExecuter(certDescription, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer. The returned VO is the executer's, not the argument.
	 */
	@Override
	public CertificateDescriptionVO updateCertificateDescription(CertificateDescriptionVO certDescription) throws InvokeException {
		try {
			return (CertificateDescriptionVO) new UpdateCertificateDescriptionExecuter(certDescription, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The key here is an int, while the part-certificate lookups below also accept a certificate
	 * number as a String.
	 */
	@Override
	public CertificateDescriptionVO findCertificateDescByPk(int pk) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getCertificateDescByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllCertificateDescsCount() throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getAllCertificateDescsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged counterpart of findAllCertificateDescs. getAllCertificateDescsCount is its total.
	 */
	@Override
	public Collection<CertificateDescriptionVO> findCertificateDescs(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findCertificateDescs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns every certificate description in one call with no paging.
	 */
	@Override
	public Collection<CertificateDescriptionVO> findAllCertificateDescs() throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findAllCertificateDescs();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Answers from QualityCertificateDao whether the given certificate number is already stored.
	 */
	@Override
	public boolean isCertificateNumberExist(String certificateNumber) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).isCertificateNumberExist(certificateNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of part certificates. The facade name differs from the DAO's findAllCertificates,
	 * and getAllPartCertificatesCount is the paired total.
	 */
	@Override
	public Collection<PartCertificateListResult> findAllPartCertificates(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findAllCertificates(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllPartCertificatesCount() throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getAllPartCertificatesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Looks up one part certificate by its certificate number. getSerialNumberResult uses the same
	 * DAO method to find both a serial number's own row and the row of each item.
	 */
	@Override
	public PartCertificateVO getPartCertificateByCertificateNumber(String cnNumber) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getPartCertificateByCertificateNumber(cnNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same kind of record as getPartCertificateByCertificateNumber, but found by an int key.
	 */
	@Override
	public PartCertificateVO findPartCertificateByPk(int pk) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findPartCertificateByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search by cn. getPartCertificatesCountByCn takes the same value for the total.
	 */
	@Override
	public Collection<PartCertificateListResult> findPartCertificatesByCn(String cn, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findPartCertificatesByCn(cn, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartCertificatesCountByCn(String cn) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getPartCertificatesCountByCn(cn);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The String is named cn here, yet QualityCertificateDao receives it as the description to
	 * search on. getPartCertificatesCountByCertificateDesc is the paired count.
	 */
	@Override
	public Collection<PartCertificateListResult> findPartCertificatesByCertificateDesc(String cn, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findPartCertificatesByCertificateDesc(cn, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartCertificatesCountByCertificateDesc(String cn) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getPartCertificatesCountByCertificateDesc(cn);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search by rn. getPartCertificatesCountByRn is its total.
	 */
	@Override
	public Collection<PartCertificateListResult> findPartCertificatesByRn(String rn, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findPartCertificatesByRn(rn, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartCertificatesCountByRn(String rn) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getPartCertificatesCountByRn(rn);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The part number goes to QualityCertificateDao as partNumberRegex, together with partType.
	 * getPartCertificatesCountByPn takes the same two values.
	 */
	@Override
	public Collection<PartCertificateListResult> findPartCertificatesByPn(String partNumberRegex, String partType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findPartCertificatesByPn(partNumberRegex, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartCertificatesCountByPn(String partNumberRegex, String partType) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getPartCertificatesCountByPn(partNumberRegex, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search by work order. getPartCertificatesCountByWo is the total.
	 */
	@Override
	public Collection<PartCertificateListResult> findPartCertificatesByWo(String wo, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findPartCertificatesByWo(wo, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartCertificatesCountByWo(String wo) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getPartCertificatesCountByWo(wo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search by purchase order. getPartCertificatesCountByPo is the total.
	 */
	@Override
	public Collection<PartCertificateListResult> findPartCertificatesByPo(String po, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findPartCertificatesByPo(po, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartCertificatesCountByPo(String po) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getPartCertificatesCountByPo(po);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search by reference. getPartCertificatesCountByRef is the total.
	 */
	@Override
	public Collection<PartCertificateListResult> findPartCertificatesByRef(String ref, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findPartCertificatesByRef(ref, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartCertificatesCountByRef(String ref) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getPartCertificatesCountByRef(ref);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Non-conformance codes are created through an executer, and its result is cast to
	 * NonConformanceCodeVO.
	 */
	@Override
	public NonConformanceCodeVO addNCC(NonConformanceCodeVO vo) throws InvokeException {
		try {
			return (NonConformanceCodeVO) new AddNonConformanceCodeExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer. The caller gets the executer's VO back.
	 */
	@Override
	public NonConformanceCodeVO updateNCC(NonConformanceCodeVO vo) throws InvokeException {
		try {
			return (NonConformanceCodeVO) new UpdateNonConformanceCodeExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletion runs through DeleteConConformanceCodeExecuter, and its execute() result is not
	 * used.
	 */
	@Override
	public void deleteNCC(NonConformanceCodeVO vo) throws InvokeException {
		try {
			new DeleteConConformanceCodeExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of all codes. getAllNCCsCount is the paired total.
	 */
	@Override
	public Collection<NonConformanceCodeVO> findAllNCCs(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findAllNCCs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllNCCsCount() throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getAllNCCsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The facade's find maps to the DAO's getNccById, and the code is passed through unchanged.
	 */
	@Override
	public NonConformanceCodeVO findNccById(String code) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getNccById(code);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike the other add methods, NCR creation hands back a String taken from the executer's
	 * result, not a VO.
	 */
	@Override
	public String addNCR(NonConformanceReportVO vo) throws InvokeException {
		try {
			return (String) new AddNonconformanceReportExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer, cast to NonConformanceReportVO.
	 */
	@Override
	public NonConformanceReportVO updateNCR(NonConformanceReportVO vo) throws InvokeException {
		try {
			return (NonConformanceReportVO) new UpdateNonConformanceReportExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * NCR deletion goes straight to NonConformanceDao with the whole VO, with no executer step.
	 */
	@Override
	public void deleteNCR(NonConformanceReportVO vo) throws InvokeException {
		try {
			new NonConformanceDao(getBB2Account()).deleteNCR(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Writes a reference document onto the first slot of one NCR, picked by its number.
	 * setNCRReferenceDocTwo below does the same for the second slot.
	 */
	@Override
	public void setNCRReferenceDocOne(String ncrNumber, String referenceDoc) throws InvokeException {
		try {
			new NonConformanceDao(getBB2Account()).setNCRReferenceDocOne(ncrNumber, referenceDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Second-slot twin of setNCRReferenceDocOne, with the same NCR number and document arguments.
	 */
	@Override
	public void setNCRReferenceDocTwo(String ncrNumber, String referenceDoc) throws InvokeException {
		try {
			new NonConformanceDao(getBB2Account()).setNCRReferenceDocTwo(ncrNumber, referenceDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike the setters, the clear takes no NCR number, only the reference document. Which NCRs
	 * it touches is decided in NonConformanceDao.
	 */
	@Override
	public void clearNCRReferenceDocOne(String referenceDoc) throws InvokeException {
		try {
			new NonConformanceDao(getBB2Account()).clearNCRReferenceDocOne(referenceDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Second-slot twin of clearNCRReferenceDocOne.
	 */
	@Override
	public void clearNCRReferenceDocTwo(String referenceDoc) throws InvokeException {
		try {
			new NonConformanceDao(getBB2Account()).clearNCRReferenceDocTwo(referenceDoc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns NonConformanceDao's answer on whether the NCR number is already present.
	 */
	@Override
	public boolean isNCRExist(String ncrNumber) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).isNCRExist(ncrNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of every NCR. getAllNCRsCount is the total.
	 */
	@Override
	public Collection<NonConformanceReportVO> findAllNCRs(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findAllNCRs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllNCRsCount() throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getAllNCRsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single NCR by its number, returned as NonConformanceDao gives it.
	 */
	@Override
	public NonConformanceReportVO findNcrById(String ncrNumber) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findNcrById(ncrNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Due NCRs, paged. The due test lives in NonConformanceDao, and getDueNCRsCount is the total.
	 */
	@Override
	public Collection<NonConformanceReportVO> findDueNCRs(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findDueNCRs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDueNCRsCount() throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getDueNCRsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open NCRs, paged. getOpenNCRsCount is the matching total.
	 */
	@Override
	public Collection<NonConformanceReportVO> findOpenNCRs(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findOpenNCRs(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenNCRsCount() throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getOpenNCRsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filters by a PartPK object rather than separate strings. getNCRSCountByPart takes the same
	 * key.
	 */
	@Override
	public Collection<NonConformanceReportVO> findNCRsByPart(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findNCRsByPart(pk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getNCRSCountByPart(PartPK pk) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getNCRSCountByPart(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open NCRs for one part, paged. getOpenNCRsCountByPartPK is its count.
	 */
	@Override
	public Collection<NonConformanceReportVO> findOpenNCRsByPartPK(PartPK pk, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findOpenNCRsByPartPK(pk, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getOpenNCRsCountByPartPK(PartPK pk) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getOpenNCRsCountByPartPK(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The number is passed on as a regular expression pattern, and getNCRsCountByNcrNumber takes
	 * the same pattern.
	 */
	@Override
	public Collection<NonConformanceReportVO> findNCRsByNcrNumber(String ncrNumberRegexp, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findNCRsByNcrNumber(ncrNumberRegexp, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getNCRsCountByNcrNumber(String ncrNumberRegexp) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getNCRsCountByNcrNumber(ncrNumberRegexp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Seventeen filters ahead of the paging pair reach NonConformanceDao in this exact order. The
	 * result is NcrReportListResult rows rather than NonConformanceReportVO. dateType is passed
	 * next to fromDate and toDate, and the DAO reads it with that range.
	 */
	@Override
	public Collection<NcrReportListResult> findNCRsByDate(String pnLike, String partType, String id, String ncCode, String purchaseOrderNumber, String workOrderNumber, String salesOrderNumber, String rtvNumber, String dateType, Date fromDate, Date toDate, String status, String enterBy, String responsibility, String problemDescription, String problemDisposition, String closedOutPrivateNotes, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findNCRsByDate(pnLike, partType, id, ncCode, purchaseOrderNumber, workOrderNumber, salesOrderNumber, rtvNumber, dateType, fromDate, toDate, status, enterBy, responsibility, problemDescription, problemDisposition, closedOutPrivateNotes, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findNCRsByDate: the same seventeen filters in the same order, without firstIndex
	 * and maxLength. Any change to one signature has to be made to both.
	 */
	@Override
	public int getNCRsCountByDate(String pnLike, String partType, String id, String ncCode, String purchaseOrderNumber, String workOrderNumber, String salesOrderNumber, String rtvNumber, String dateType, Date fromDate, Date toDate, String status, String enterBy, String responsibility, String problemDescription, String problemDisposition, String closedOutPrivateNotes) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getNCRsCountByDate(pnLike, partType, id, ncCode, purchaseOrderNumber, workOrderNumber, salesOrderNumber, rtvNumber, dateType, fromDate, toDate, status, enterBy, responsibility, problemDescription, problemDisposition, closedOutPrivateNotes);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload of addNCR that also hands a set of Integers to the executer. Like the plain form,
	 * it returns the executer's String result.
	 */
	@Override
	public String addNCR(NonConformanceReportVO vo, HashSet<Integer> sets) throws InvokeException {
		try {
			return (String) new AddNonconformanceReportExecuter(vo, sets, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds a serial number from a part certificate through an executer and returns its
	 * SerialNumberPK.
	 */
	@Override
	public SerialNumberPK addSerialNumber(PartCertificateVO partCertificateVo) throws InvokeException {
		try {
			return (SerialNumberPK) new AddSerialNumberExecuter(partCertificateVo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The certificate goes first. If that call throws, the serial number delete never runs and the
	 * caller gets InvokeException with the serial number still stored.
	 */
	@Override
	public void deleteSerialNumber(String serialNumber) throws InvokeException {
		try {
			// the serial number is listed as a certificate of its own, which goes with it
			new QualityCertificateDao(getBB2Account()).deletePartCertificate(serialNumber);
			new SerialNumberDao(getBB2Account()).deleteSerialNumber(serialNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part description lookup by language, passed straight to BB2CommonDao. getSerialNumberResult
	 * calls the DAO method itself rather than going through this wrapper.
	 */
	public String getBB2PartDescription(BB2Part part, String language) throws InvokeException {
		try {
			return new BB2CommonDao(getBB2Account()).getBB2PartDescription(part, language);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The serial number as its screens show it: its own certificate row and, in item order, the
	 * certificates it holds; null when there is no such serial number.
	 */
	public SerialNumberResult getSerialNumberResult(SerialNumberPK pk) throws InvokeException {
		// The serial number record is read first. Without it, no certificate or part lookup is
		// done at all.
		try {
			SerialNumberVO serial = new SerialNumberDao(getBB2Account()).findSerialNumberByPk(pk);
			if (serial == null)
				return null;
			// Both DAOs are made once and reused for the own row and for every item row in the
			// loop below.
			QualityCertificateDao certificates = new QualityCertificateDao(getBB2Account());
			BB2CommonDao parts = new BB2CommonDao(getBB2Account());
			SerialNumberResult result = new SerialNumberResult();
			// Company and serial number come from the key, so they are filled even when no own
			// certificate row exists.
			result.setCompanyName(pk.getCommanyName());
			result.setSerialNubmer(pk.getSerialNumber());
			// The serial number itself is used as a certificate number to find the serial number's
			// own certificate row.
			PartCertificateVO own = certificates.getPartCertificateByCertificateNumber(pk.getSerialNumber());
			// With no such row, control, description and part stay unset, and the items are still
			// listed.
			if (own != null) {
				result.setControl(own.getIi());
				result.setDescription(own.getCertificateDescription());
				result.setPart(new BB2Part(own.getPartNumber(), own.getPartType(), own.getPartFrom()));
				// Reads the part back from result just after setPart, so setPart has to come first
				// or the lookup would use an unset part.
				result.setPartDescription(parts.getBB2PartDescription(result.getPart(), ""));
			}
			// Copying into a new ArrayList lets the sort below reorder only this list, leaving the
			// order of the VO's own item collection untouched.
			List<SerialNumberItemVO> items = new ArrayList<SerialNumberItemVO>(serial.getSerialNumberItems());
			// Orders rows by item number using its natural compareTo, so items numbered 3, 1, 2
			// come out as 1, 2, 3.
			Collections.sort(items, new Comparator<SerialNumberItemVO>() {
				public int compare(SerialNumberItemVO a, SerialNumberItemVO b) {
					return a.getPk().getSerialNumberItemNumber().compareTo(b.getPk().getSerialNumberItemNumber());
				}
			});
			for (SerialNumberItemVO item : items) {
				SerialNumberItemResult row = new SerialNumberItemResult();
				row.setCompanyName(item.getPk().getCommanyName());
				row.setItemNumber(item.getPk().getSerialNumberItemNumber());
				// Each item's certificate number is shown as the row's serial number and is also
				// the key for the certificate lookup just below.
				row.setSerialNumber(item.getCertificateNumber());
				PartCertificateVO certificate = certificates.getPartCertificateByCertificateNumber(item.getCertificateNumber());
				// An item whose certificate is not found still gets a row, holding only company,
				// item number and serial number.
				if (certificate != null) {
					row.setControl(certificate.getIi());
					row.setDescription(certificate.getCertificateDescription());
					// Only item rows carry a length. The serial number's own row above sets none.
					row.setLength(Long.valueOf(certificate.getDocLength()));
					row.setPart(new BB2Part(certificate.getPartNumber(), certificate.getPartType(), certificate.getPartFrom()));
					row.setPartDescription(parts.getBB2PartDescription(row.getPart(), ""));
				}
				result.getItems().add(row);
			}
			return result;
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through an executer, cast to SerialNumberVO.
	 */
	@Override
	public SerialNumberVO updateSerialNumber(SerialNumberVO vo) throws InvokeException {
		try {
			return (SerialNumberVO) new UpdateSerialNumberExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Presence check done by SerialNumberDao, passed back as is.
	 */
	@Override
	public boolean isSerialNumberExist(String serialNumber) throws InvokeException {
		try {
			return new SerialNumberDao(getBB2Account()).isSerialNumberExist(serialNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the raw SerialNumberVO. getSerialNumberResult builds the display form from the same
	 * lookup.
	 */
	@Override
	public SerialNumberVO findSerialNumberByPk(SerialNumberPK pk) throws InvokeException {
		try {
			return new SerialNumberDao(getBB2Account()).findSerialNumberByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findAllSerialNumbers.
	 */
	@Override
	public int getAllSerialNumberCount() throws InvokeException {
		try {
			return new SerialNumberDao(getBB2Account()).getAllSerialNumberCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of serial number records from SerialNumberDao.
	 */
	@Override
	public Collection<SerialNumberVO> findAllSerialNumbers(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new SerialNumberDao(getBB2Account()).findAllSerialNumbers(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This search is served by QualityCertificateDao, not SerialNumberDao, and returns certificate
	 * list rows. getSerialNumbersCountBySerialNumber takes the same seven filters.
	 */
	@Override
	public Collection<PartCertificateListResult> findSerialNumbersBySerialNumber(String serialNumberLike, String partNumber, String partType, String workerOrderNumber, String purchaseOrderNumber, String salesOrderNumber, String referenceNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findSerialNumbersBySerialNumber(serialNumberLike, partNumber, partType, workerOrderNumber, purchaseOrderNumber, salesOrderNumber, referenceNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getSerialNumbersCountBySerialNumber(String serialNumberLike, String partNumber, String partType, String workerOrderNumber, String purchaseOrderNumber, String salesOrderNumber, String referenceNumber) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getSerialNumbersCountBySerialNumber(serialNumberLike, partNumber, partType, workerOrderNumber, purchaseOrderNumber, salesOrderNumber, referenceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer's result is cast to a generic Collection. That cast is unchecked, so element
	 * types are not tested here and a wrong element would fail only where it is read.
	 */
	@Override
	public Collection<AddressQualityDocumentsVO> uploadOrUpdateAddressQualityDocuments(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<AddressQualityDocumentsVO>) new FTPAddressQualityDocumentsUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes through the FTP executer and returns a collection, with the same unchecked cast as
	 * the upload.
	 */
	@Override
	public Collection<AddressQualityDocumentsVO> deleteAddressQualityDocuments(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<AddressQualityDocumentsVO>) new FTPAddressQualityDocumentsDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The download comes back as raw bytes, while certificate and picture downloads return
	 * BB2File.
	 */
	@Override
	public byte[] downloadAddressQualityDocuments(MiscDocAgent agent) throws InvokeException {
		try {
			return (byte[]) new FTPAddressQualityDocumentsDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Certificate removal by MiscDocAgent through an executer. deleteSerialNumber, by contrast,
	 * removes a certificate row through QualityCertificateDao directly.
	 */
	@Override
	public void deletePartCertificate(MiscDocAgent agent) throws InvokeException {
		try {
			new FTPCertificateDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Upload returns the stored PartCertificateVO cast from the executer result.
	 */
	@Override
	public PartCertificateVO uploadPartCertificate(MiscDocAgent agent) throws InvokeException {
		try {
			return (PartCertificateVO) new FTPCertificateUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the file as BB2File, cast from the executer's result.
	 */
	@Override
	public BB2File downloadPartCertificateFile(MiscDocAgent agent) throws InvokeException {
		try {
			return (BB2File) new FTPCertificateDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of part-in-QA records for a part number. getAllPartInQAsToMakeNCRCount takes the
	 * same number.
	 */
	@Override
	public Collection<PartInQAVO> findAllPartInQAsToMakeNCR(String partNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findAllPartInQAsToMakeNCR(partNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllPartInQAsToMakeNCRCount(String partNumber) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getAllPartInQAsToMakeNCRCount(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Quality groups have no executer: add, update and delete all call QualityGroupDao directly,
	 * and the VO returned is the DAO's.
	 */
	@Override
	public QualityGroupVO addQualityGroup(QualityGroupVO vo) throws InvokeException {
		try {
			return new QualityGroupDao(getBB2Account()).addQualityGroup(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteQualityGroup(QualityGroupVO vo) throws InvokeException {
		try {
			new QualityGroupDao(getBB2Account()).deleteQualityGroup(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public QualityGroupVO updateQualityGroup(QualityGroupVO vo) throws InvokeException {
		try {
			return new QualityGroupDao(getBB2Account()).updateQualityGroup(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by QualityGroupPK, returned as QualityGroupDao gives it.
	 */
	@Override
	public QualityGroupVO findQualityGroupByPk(QualityGroupPK pk) throws InvokeException {
		try {
			return new QualityGroupDao(getBB2Account()).findQualityGroupByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllQualityGroupsCount() throws InvokeException {
		try {
			return new QualityGroupDao(getBB2Account()).getAllQualityGroupsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of groups. getAllQualityGroupsCount is its total.
	 */
	@Override
	public Collection<QualityGroupVO> findAllQualityGroups(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QualityGroupDao(getBB2Account()).findAllQualityGroups(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The presence check takes a user name and an address id rather than a QualityGroupPK.
	 */
	@Override
	public boolean isQualityGroupExist(String userName, String addId) throws InvokeException {
		try {
			return new QualityGroupDao(getBB2Account()).isQualityGroupExist(userName, addId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unchecked generic cast of the executer's result, as with the address document upload.
	 */
	@Override
	public Collection<NCRPictureVO> uploadOrUpdateNCRPicture(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<NCRPictureVO>) new FTPNCRPictureUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This overload works through the FTP executer with an agent. deleteNCRPicture(Long) further
	 * down goes to NonConformanceDao with only an id.
	 */
	@Override
	public Collection<NCRPictureVO> deleteNCRPicture(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<NCRPictureVO>) new FTPNCRPictureDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BB2File downLoadNCRPicture(MiscDocAgent agent) throws InvokeException {
		try {
			return (BB2File) new FTPNCRPictureDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PreventiveActionRequestItemVO> uploadOrUpdatePARDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<PreventiveActionRequestItemVO>) new FTPPARDocUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BB2File downloadPARDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (BB2File) new FTPPARDocDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PreventiveActionRequestItemVO> deletePARDoc(MiscDocAgent agent) throws InvokeException {
		try {
			return (Collection<PreventiveActionRequestItemVO>) new FTPPARDocDeleteExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload taking several codes at once. Only the single-code form below has a paired count
	 * method.
	 */
	@Override
	public Collection<NCQRejectResult> findNCQsByNCCode(String[] nCCodes, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findNCQsByNCCode(nCCodes, dateFrom, dateTo, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single-code form. getNCQsByNCCodeCount takes the same code and date range.
	 */
	@Override
	public Collection<NCQRejectResult> findNCQsByNCCode(String nCCode, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findNCQsByNCCode(nCCode, dateFrom, dateTo, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getNCQsByNCCodeCount(String nCCode, Date dateFrom, Date dateTo) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getNCQsByNCCodeCount(nCCode, dateFrom, dateTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The VO is turned into its PO form by PVFactory and cast to NCRPicture before
	 * NonConformanceDao stores it.
	 */
	@Override
	public void addNCRPicture(NCRPictureVO vo) throws InvokeException {
		try {
			new NonConformanceDao(getBB2Account()).addNCRPicture((NCRPicture) PVFactory.getInstance().getPO(vo));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same VO-to-PO conversion as addNCRPicture, then an update.
	 */
	@Override
	public void updateNCRPicture(NCRPictureVO vo) throws InvokeException {
		try {
			new NonConformanceDao(getBB2Account()).updateNCRPicture((NCRPicture) PVFactory.getInstance().getPO(vo));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Removes the picture record by id through NonConformanceDao, with no FTP executer involved.
	 */
	@Override
	public void deleteNCRPicture(Long id) throws InvokeException {
		try {
			new NonConformanceDao(getBB2Account()).deleteNCRPicture(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the PO from NonConformanceDao and converts it back to an NCRPictureVO through
	 * PVFactory.
	 */
	@Override
	public NCRPictureVO getNCRPicture(Long id) throws InvokeException {
		try {
			return (NCRPictureVO) PVFactory.getInstance().getVO(new NonConformanceDao(getBB2Account()).getNCRPicturePO(id));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * List rows for one NCR's pictures, unpaged.
	 */
	@Override
	public Collection<NCRPictureListResult> getNCRPictureListResults(String ncrNumber) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getNCRPictureListResults(ncrNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns PartCertificateVO records, not list rows, for a part number pattern and type.
	 * getSerialNumbersCountByPn is the paired count.
	 */
	@Override
	public Collection<PartCertificateVO> findSerialNumberByPn(String partNumberRegex, String partType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).findSerialNumberByPn(partNumberRegex, partType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getSerialNumbersCountByPn(String partNumberRegex, String partType) throws InvokeException {
		try {
			return new QualityCertificateDao(getBB2Account()).getSerialNumbersCountByPn(partNumberRegex, partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The VO is converted to a PO, stored, and then the same PO object is converted back, so
	 * anything the DAO wrote onto that object comes back to the caller.
	 */
	@Override
	public AddressQualityDocumentsVO addAddressQualityDocuments(AddressQualityDocumentsVO vo) throws InvokeException {
		try {
			AddressQualityDocuments po = (AddressQualityDocuments) PVFactory.getInstance().getPO(vo);
			new AddressQualityDocumentDao(getBB2Account()).addAddressQualityDocuments(po);
			return (AddressQualityDocumentsVO) PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reads the PO by id and converts it through PVFactory. getAddressQualityDocument below runs
	 * the same steps.
	 */
	@Override
	public AddressQualityDocumentsVO getAddressQualityDocumentInfo(Long id) throws InvokeException {
		try {
			return (AddressQualityDocumentsVO) PVFactory.getInstance().getVO(new AddressQualityDocumentDao(getBB2Account()).getAddressQualityDocumentPo(id));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * After the update, a second DAO reloads the record using po.getIi(), so the VO returned
	 * reflects what the DAO reads back rather than the caller's input.
	 */
	@Override
	public AddressQualityDocumentsVO updateAddressQualityDocuments(AddressQualityDocumentsVO vo) throws InvokeException {
		try {
			AddressQualityDocuments po = (AddressQualityDocuments) PVFactory.getInstance().getPO(vo);
			new AddressQualityDocumentDao(getBB2Account()).updateAddressQualityDocumentsPo(po);
			return (AddressQualityDocumentsVO) PVFactory.getInstance().getVO(new AddressQualityDocumentDao(getBB2Account()).getAddressQualityDocumentPo(po.getIi()));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same steps as updateAddressQualityDocuments: convert, update, then reload by po.getIi() and
	 * convert back.
	 */
	@Override
	public AddressQualityDocumentsVO updateAddressQualityDocumentsInfo(AddressQualityDocumentsVO vo) throws InvokeException {
		try {
			AddressQualityDocuments po = (AddressQualityDocuments) PVFactory.getInstance().getPO(vo);
			new AddressQualityDocumentDao(getBB2Account()).updateAddressQualityDocumentsPo(po);
			return (AddressQualityDocumentsVO) PVFactory.getInstance().getVO(new AddressQualityDocumentDao(getBB2Account()).getAddressQualityDocumentPo(po.getIi()));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * useLikeMatch is passed to AddressQualityDocumentDao along with the address id and the paging
	 * pair.
	 */
	@Override
	public Collection<AddressQualityDocumentsVO> findAddressQualityDocumentsInfo(String addressId, boolean useLikeMatch, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AddressQualityDocumentDao(getBB2Account()).findAddressQualityDocumentsInfo(addressId, useLikeMatch, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Counts by fetching every match with firstIndex 0 and maxLength Integer.MAX_VALUE and taking
	 * the size, so 7 matching documents give 7 with the same filters as
	 * findAddressQualityDocumentsInfo.
	 */
	@Override
	public int getAccressQualityDocumentsCount(String addressId, boolean useLikeMatch) throws InvokeException {
		try {
			return new AddressQualityDocumentDao(getBB2Account()).findAddressQualityDocumentsInfo(addressId, useLikeMatch, 0, Integer.MAX_VALUE).size();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by id straight through the DAO. The agent overload above goes through the FTP
	 * executer.
	 */
	@Override
	public void deleteAddressQualityDocuments(Long id) throws InvokeException {
		try {
			new AddressQualityDocumentDao(getBB2Account()).deleteAddressQualityDocuments(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Identical steps to getAddressQualityDocumentInfo: read the PO by id, then convert it to a
	 * VO.
	 */
	@Override
	public AddressQualityDocumentsVO getAddressQualityDocument(Long id) throws InvokeException {
		try {
			return (AddressQualityDocumentsVO) PVFactory.getInstance().getVO(new AddressQualityDocumentDao(getBB2Account()).getAddressQualityDocumentPo(id));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * NCR list rows for one code and date range, paged. getNCRListByNCCodeCount is its total.
	 */
	@Override
	public Collection<NcrReportListResult> findNCRListByNCCode(String nCCode, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findNCRListByNCCode(nCCode, dateFrom, dateTo, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getNCRListByNCCodeCount(String nCCode, Date dateFrom, Date dateTo) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getNCRListByNCCodeCount(nCCode, dateFrom, dateTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Hands the whole list of NCR numbers to one executer run, and the execute() result is not
	 * used.
	 */
	@Override
	public void batchCloseNcrs(List<String> ncrNumbers) throws InvokeException {
		try {
			new BatchCloseNcrsExecuter(ncrNumbers, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The two booleans go to NonConformanceDao next to the date filters. getAllCanClosedNcrsCount
	 * takes the same seven filter values.
	 */
	@Override
	public Collection<NcrReportListResult> findAllCanClosedNcrs(String pnLike, String partType, String dateType, Date fromDate, Date toDate, boolean isListZero, boolean isListEquals, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findAllCanClosedNcrs(pnLike, partType, dateType, fromDate, toDate, isListZero, isListEquals, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllCanClosedNcrsCount(String pnLike, String partType, String dateType, Date fromDate, Date toDate, boolean isListZero, boolean isListEquals) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getAllCanClosedNcrsCount(pnLike, partType, dateType, fromDate, toDate, isListZero, isListEquals);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * General ledger rows linked to one NCR, read through AccountGLDao, unpaged.
	 */
	@Override
	public Collection<GeneralLedgerVO> getTransactionByNCRNumber(String ncrNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionByNCRNumber(ncrNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the scrap executer with the agent and returns its result as a String.
	 */
	@Override
	public String makeNcrScrapGl(NcrScrapAgent agent) throws InvokeException {
		try {
			return (String) new MakeNcrScrapGlExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload of addSerialNumber that also hands an original certificate number to the executer.
	 */
	@Override
	public SerialNumberPK addSerialNumber(PartCertificateVO partCertificateVo, String originalCertificateNumber) throws InvokeException {
		try {
			return (SerialNumberPK) new AddSerialNumberExecuter(partCertificateVo, originalCertificateNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged NCR rows by part, date range and status. getNCRsToCreateScrapGlByDateCount takes the
	 * same five filters.
	 */
	@Override
	public Collection<NcrNeedToScrapListResult> findNCRsToCreateScrapGlByDate(String pnLike, String partType, Date fromDate, Date toDate, String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findNCRsToCreateScrapGlByDate(pnLike, partType, fromDate, toDate, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getNCRsToCreateScrapGlByDateCount(String pnLike, String partType, Date fromDate, Date toDate, String status) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getNCRsToCreateScrapGlByDateCount(pnLike, partType, fromDate, toDate, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * ICR creation returns a String from the executer, like addNCR.
	 */
	@Override
	public String addICR(InspectionConformanceReportVO vo) throws InvokeException {
		try {
			return (String) new AddInspectionConformanceReportExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single ICR by number from NonConformanceDao.
	 */
	@Override
	public InspectionConformanceReportVO findIcrById(String icrNumber) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findIcrById(icrNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Maps to the DAO's findIcrItemById with the item key.
	 */
	@Override
	public InspectionConformanceReportItemVO findIcrItemByPk(InspectionConformanceReportItemPK pk) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findIcrItemById(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same key as findIcrItemByPk, but returns InspectionConformanceReportItemInfo rather than the
	 * item VO.
	 */
	@Override
	public InspectionConformanceReportItemInfo getIcrItemInfoByPk(InspectionConformanceReportItemPK pk) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getIcrItemInfoByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged item rows for nine filters. getIcrItemsCountByDate takes them in the same order.
	 */
	@Override
	public Collection<IcrItemListResult> findIcrItemsByDate(String icrNumber, String vendorId, String pn, String inspector, String wo, String po, Date from, Date to, String status, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findIcrItemsByDate(icrNumber, vendorId, pn, inspector, wo, po, from, to, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged ICR rows by number. getIcrsCountById is the total.
	 */
	@Override
	public Collection<IcrListResult> findIcrsById(String icrNumber, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findIcrsById(icrNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged ICR rows by vendor. getIcrsCountByVendorId is the total.
	 */
	@Override
	public Collection<IcrListResult> findIcrsByVendorId(String vendorId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findIcrsByVendorId(vendorId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getIcrItemsCountByDate(String icrNumber, String vendorId, String pn, String inspector, String wo, String po, Date from, Date to, String status) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getIcrItemsCountByDate(icrNumber, vendorId, pn, inspector, wo, po, from, to, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getIcrsCountById(String icrNumber) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getIcrsCountById(icrNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getIcrsCountByVendorId(String vendorId) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getIcrsCountByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * ICR presence check from NonConformanceDao.
	 */
	@Override
	public boolean isIcrExist(String icrNumber) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).isIcrExist(icrNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes both a purchase order and a work order number and returns the DAO's answer for that
	 * pair.
	 */
	@Override
	public boolean isIcrFinishedInspection(String poNumber, String woNumber) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).isIcrFinishedInspection(poNumber, woNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Purchase order read through NonConformanceDao rather than a purchase order DAO.
	 */
	@Override
	public PurchaseOrderVO getPurchaseOrderByPoNumberForIR(String poNumber) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getPurchaseOrderByPoNumberForIR(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Work order read through NonConformanceDao, keyed by id.
	 */
	@Override
	public WorkOrderVO getWorkOrderByWoForIR(String id) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getWorkOrderByWoForIR(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The ICR update runs through an executer whose result is not used, so nothing is returned.
	 */
	@Override
	public void updateICR(InspectionConformanceReportVO vo) throws InvokeException {
		try {
			new UpdateInspectionConformanceReportExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Item-level twin of updateICR, with its own executer and no return value.
	 */
	@Override
	public void updateICRItem(InspectionConformanceReportItemVO vo) throws InvokeException {
		try {
			new UpdateInspectionConformanceItemReportExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part inspections use NonConformanceDao directly, and the VO returned is the DAO's.
	 */
	@Override
	public PartInspectionVO addPartInspection(PartInspectionVO vo) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).addPartInspection(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by PartInspectionPK with no executer step.
	 */
	@Override
	public void deletePartInspection(PartInspectionPK pk) throws InvokeException {
		try {
			new NonConformanceDao(getBB2Account()).deletePartInspection(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single part inspection by key.
	 */
	@Override
	public PartInspectionVO getPartInspection(PartInspectionPK pk) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getPartInspection(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Presence check by key, answered by NonConformanceDao.
	 */
	@Override
	public boolean isPartInspectionExist(PartInspectionPK pk) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).isPartInspectionExist(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the part as three separate Strings, not a PartPK. getPartInspectionCountByPartPK takes
	 * the same three.
	 */
	@Override
	public Collection<PartInspectionVO> findPartInspectionByPartPk(String partNumber, String partType, String partFrom, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findPartInspectionByPartPk(partNumber, partType, partFrom, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getPartInspectionCountByPartPK(String partNumber, String partType, String partFrom) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getPartInspectionCountByPartPK(partNumber, partType, partFrom);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update returns nothing, unlike addPartInspection.
	 */
	@Override
	public void updatePartInspection(PartInspectionVO vo) throws InvokeException {
		try {
			new NonConformanceDao(getBB2Account()).updatePartInspection(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the survey report executer with the agent and returns its String result.
	 */
	@Override
	public String addPOSurveyReportWithPO(POSurveyReportAgent agent) throws InvokeException {
		try {
			return (String) new MakeSurveyReportWithPOExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by survey report number straight through NonConformanceDao.
	 */
	@Override
	public void deletePOSurveyReport(String srNumber) throws InvokeException {
		try {
			new NonConformanceDao(getBB2Account()).deletePOSurveyReport(srNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single survey report by number.
	 */
	@Override
	public POSurveyReportVO getPOSurveyReport(String srNumber) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getPOSurveyReport(srNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Presence check by survey report number.
	 */
	@Override
	public boolean isPOSurveyReportExist(String srNumber) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).isPOSurveyReportExist(srNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Direct DAO update, and the VO returned is the DAO's.
	 */
	@Override
	public POSurveyReportVO updatePOSurveyReport(POSurveyReportVO vo) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).updatePOSurveyReport(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total for findPOSurveyReport, taking the same three filters.
	 */
	@Override
	public int getPOSurveyReportCount(String srNumber, String purchaseOrderNumber, String vendorId) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).getPOSurveyReportCount(srNumber, purchaseOrderNumber, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged survey reports by report number, purchase order and vendor.
	 */
	@Override
	public Collection<POSurveyReportVO> findPOSurveyReport(String srNumber, String purchaseOrderNumber, String vendorId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findPOSurveyReport(srNumber, purchaseOrderNumber, vendorId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Ten filters, including an int operationType, go to LogTrackingDao in this order.
	 * getLogTrackingsCount takes the same ten.
	 */
	@Override
	public Collection<LogTrackingVO> findLogTrackings(String partNumber, String partType, String trackingNumber, String refDoc1, String refDoc2, String operator, String location, Date fromDate, Date toDate, int operationType, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new LogTrackingDao(getBB2Account()).findLogTrackings(partNumber, partType, trackingNumber, refDoc1, refDoc2, operator, location, fromDate, toDate, operationType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getLogTrackingsCount(String partNumber, String partType, String trackingNumber, String refDoc1, String refDoc2, String operator, String location, Date fromDate, Date toDate, int operationType) throws InvokeException {
		try {
			return new LogTrackingDao(getBB2Account()).getLogTrackingsCount(partNumber, partType, trackingNumber, refDoc1, refDoc2, operator, location, fromDate, toDate, operationType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unpaged tracking history for one PartPK.
	 */
	@Override
	public Collection<PartTrackingVO> findPartTracking(PartPK pk) throws InvokeException {
		try {
			return new LogTrackingDao(getBB2Account()).findPartTracking(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the id found for an order number, taken from NonConformanceDao.
	 */
	@Override
	public String findCustomerVendorIDByOrderNumber(String orderNumber) throws InvokeException {
		try {
			return new NonConformanceDao(getBB2Account()).findCustomerVendorIDByOrderNumber(orderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
