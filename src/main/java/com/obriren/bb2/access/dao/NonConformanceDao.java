/*
 * Data access for quality records: non-conformance reports with their rejected quantities, codes
 * and pictures; inspection conformance reports and their items; part inspection definitions; and
 * PO survey reports, all through named-parameter HQL and the BaseDao helpers. Most searches come
 * in pairs, a paged listing and a count, and each pair shares one private condition builder that
 * writes the where text and fills the caller's parameter map in a single call, so both members
 * filter the same rows. Some listings project chosen columns into result classes through
 * findByHqlTransformer, and others turn persistent objects into VOs through PVFactory. A few
 * methods post-process the rows after the query, such as the scrap still to be booked and each
 * code's share of the rejected quantity. Order lookups for inspection reports create
 * PurchaseOrderDao and WorkOrderDao with this DAO's account.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.InspectionConformanceReport;
import com.obriren.bb2.access.po.InspectionConformanceReportItem;
import com.obriren.bb2.access.po.NCRPicture;
import com.obriren.bb2.access.po.NonConformanceCode;
import com.obriren.bb2.access.po.NonConformanceReport;
import com.obriren.bb2.access.po.POSurveyReport;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PartInspection;
import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.common.NCRPictureVO;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.common.NonConformanceReportResult;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.POSurveyReportVO;
import com.obriren.bb2.common.PartInspectionPK;
import com.obriren.bb2.common.PartInspectionVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.IcrItemListResult;
import com.obriren.bb2.common.IcrListResult;
import com.obriren.bb2.common.InspectionConformanceReportItemInfo;
import com.obriren.bb2.common.NCQRejectResult;
import com.obriren.bb2.common.NCRPictureListResult;
import com.obriren.bb2.common.NcrNeedToScrapListResult;
import com.obriren.bb2.common.NcrReportListResult;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Non-conformance reports (NCR), their codes and pictures, inspection conformance reports (ICR)
 * with their items, and PO survey reports.
 */
public class NonConformanceDao extends BaseDao {
	/**
	 * Only used to log a survey report number whose sequence part cannot be parsed in
	 * getNewSRNumber.
	 */
	private static Logger logger = Logger.getLogger(NonConformanceDao.class);

	public NonConformanceDao(BB2Account account) {
		super(account);
	}

	// ---------------------------------------------------------------- NCR

	public NonConformanceReportVO addNCR(NonConformanceReportVO vo) throws DBAccessException {
		NonConformanceReport po = (NonConformanceReport) PVFactory.getInstance().getPO(vo);
		// The NCR number is the id handed to add. The method returns the same VO object that was
		// passed in, not one read back from the database.
		add(po, po.getNcrNumber());
		return vo;
	}

	public void updateNCR(NonConformanceReport po) throws DBAccessException {
		update(po);
	}

	public NonConformanceReport getNCRPOById(String ncrNumber) throws DBAccessException {
		return (NonConformanceReport) findPoByPk(NonConformanceReport.class, ncrNumber);
	}

	public String getMaxNcrNumber() throws DBAccessException {
		// max on this string column uses string order, not numeric order, and an empty table gives
		// null.
		return (String) queryObject("select max(ncr.ncrNumber) from NonConformanceReport ncr");
	}

	public String getNCRStatus(String ncrNumber) throws DBAccessException {
		String hql = "select ncr.status from NonConformanceReport ncr where ncr.ncrNumber = :NCRNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("NCRNUMBER", ncrNumber);
		return (String) queryObject(hql, paraMap);
	}

	/**
	 * The stored version of the report; 0 when the report is not found.
	 */
	public int getNCRVersion(String ncrNumber) throws DBAccessException {
		String hql = "select ncr.version from NonConformanceReport ncr where ncr.ncrNumber = :NCRNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("NCRNUMBER", ncrNumber);
		return getVersion(hql, paraMap);
	}

	public boolean isNCRExist(String ncrNumber) throws DBAccessException {
		String hql = "select count(*) from NonConformanceReport ncr where ncr.ncrNumber = :NCRNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("NCRNUMBER", ncrNumber);
		return isExist(hql, paraMap);
	}

	public boolean isNcrExistChecker(String ncrNumber) throws DBAccessException {
		// Runs the same count query as isNCRExist.
		return isNCRExist(ncrNumber);
	}

	/**
	 * The quantity pulled from stock as stored before the current change.
	 */
	public BigDecimal getOldPullFromQty(String ncrNumber) throws DBAccessException {
		String hql = "select ncr.partsPulledFromStock from NonConformanceReport ncr where ncr.ncrNumber = :NCRNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("NCRNUMBER", ncrNumber);
		BigDecimal qty = (BigDecimal) queryObject(hql, paraMap);
		// A null quantity comes back as BigDecimal.ZERO, so callers can subtract the old value
		// without checking for null.
		return qty == null ? BigDecimal.ZERO : qty;
	}

	/**
	 * The quantity put back to stock as stored before the current change.
	 */
	public BigDecimal getOldPullBackQty(String ncrNumber) throws DBAccessException {
		String hql = "select ncr.partPutBackToStock from NonConformanceReport ncr where ncr.ncrNumber = :NCRNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("NCRNUMBER", ncrNumber);
		BigDecimal qty = (BigDecimal) queryObject(hql, paraMap);
		return qty == null ? BigDecimal.ZERO : qty;
	}

	public int getOpenNCRsCount() throws DBAccessException {
		String hql = "select count(*) from NonConformanceReport ncr where ncr.status = :STATUS";
		HashMap paraMap = new HashMap();
		paraMap.put("STATUS", Constant.Status.Open);
		// Counts only reports whose status equals Constant.Status.Open. Other statuses, whatever
		// their due date, are not counted.
		return getCount(hql, paraMap);
	}

	/**
	 * Open reports whose due date has passed.
	 */
	public int getDueNCRsCount() throws DBAccessException {
		String hql = "select count(*) from NonConformanceReport ncr where ncr.status = :STATUS"
				+ " and ncr.dueDate < :TODAY";
		HashMap paraMap = new HashMap();
		paraMap.put("STATUS", Constant.Status.Open);
		// The bound value is the current instant, not the start of today, so a report due earlier
		// today already counts as overdue.
		paraMap.put("TODAY", new Date());
		return getCount(hql, paraMap);
	}

	/**
	 * Total rejected quantity of the reports dated in [fromDate, toDate]; an empty code takes
	 * every non-conformance code.
	 */
	public BigDecimal getRejectQtyTotal(Date fromDate, Date toDate, String ncCode) throws DBAccessException {
		String hql = "select sum(ncq.rejectQuantity) from NonConformanceQuantity ncq, NonConformanceReport ncr"
				+ " where ncq.pk.ncrNumber = ncr.ncrNumber";
		HashMap paraMap = new HashMap();
		// A null bound leaves that side of the range open. With both dates null, every report is
		// included.
		if (fromDate != null) {
			hql += " and ncr.ncrDate >= :FROMDATE";
			paraMap.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and ncr.ncrDate <= :TODATE";
			paraMap.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(ncCode)) {
			hql += " and ncq.nonConformanceCode = :CODE";
			// The code is trimmed before it is bound and is matched exactly. An empty or null code
			// adds no condition.
			paraMap.put("CODE", ncCode.trim());
		}
		BigDecimal total = (BigDecimal) queryObject(hql, paraMap);
		return total == null ? BigDecimal.ZERO : total;
	}

	/**
	 * Quantities of the part pulled from stock by reports in the date range, each with the
	 * part's average cost.
	 */
	public List findPartPulledFromStockByDate(Date fromDate, Date toDate, String partNumber, String partType)
			throws DBAccessException {
		// The inner join with PartInventory on part number and type drops any report whose part
		// has no inventory row. Rows whose pulled quantity is zero or negative are skipped. The
		// dates are bound exactly as passed, with no widening of the day bounds.
		String hql = "select ncr.partsPulledFromStock as partsPulledFromStock, pt.averageCost as averageCost"
				+ " from NonConformanceReport ncr, PartInventory pt"
				+ " where ncr.partNumber = pt.pk.partNumber and ncr.partType = pt.pk.partType"
				+ " and ncr.partNumber = :PN and ncr.partType = :PT"
				+ " and ncr.partsPulledFromStock > 0"
				+ " and ncr.partsPulledFromStockDate >= :FROMDATE and ncr.partsPulledFromStockDate <= :TODATE";
		HashMap paraMap = new HashMap();
		paraMap.put("PN", partNumber);
		paraMap.put("PT", partType);
		paraMap.put("FROMDATE", fromDate);
		paraMap.put("TODATE", toDate);
		// Offset 0 with Integer.MAX_VALUE rows returns every match. The column aliases are the
		// names under which each value reaches NonConformanceReportResult.
		return findByHqlTransformer(hql, paraMap, NonConformanceReportResult.class, 0, Integer.MAX_VALUE, false);
	}

	/**
	 * Quantities of the part put back to stock by reports in the date range, each with the part's
	 * average cost.
	 */
	public List findpartPutBackToStockByDate(Date fromDate, Date toDate, String partNumber, String partType)
			throws DBAccessException {
		// Same shape as findPartPulledFromStockByDate, but it reads the put-back quantity and
		// put-back date, and the column name has no plural s.
		String hql = "select ncr.partPutBackToStock as partPutBackToStock, pt.averageCost as averageCost"
				+ " from NonConformanceReport ncr, PartInventory pt"
				+ " where ncr.partNumber = pt.pk.partNumber and ncr.partType = pt.pk.partType"
				+ " and ncr.partNumber = :PN and ncr.partType = :PT"
				+ " and ncr.partPutBackToStock > 0"
				+ " and ncr.partPutBackToStockDate >= :FROMDATE and ncr.partPutBackToStockDate <= :TODATE";
		HashMap paraMap = new HashMap();
		paraMap.put("PN", partNumber);
		paraMap.put("PT", partType);
		paraMap.put("FROMDATE", fromDate);
		paraMap.put("TODATE", toDate);
		return findByHqlTransformer(hql, paraMap, NonConformanceReportResult.class, 0, Integer.MAX_VALUE, false);
	}

	/**
	 * Empties reference document 1 of every report that points to the given document.
	 */
	public void clearNCRReferenceDocOne(String referenceDoc1) throws DBAccessException {
		// The matching column is set to the empty string, not to null, through updateByHql.
		String hql = "update NonConformanceReport set refDoc1 = '' where refDoc1 = :REF";
		HashMap params = new HashMap();
		params.put("REF", referenceDoc1);
		updateByHql(hql, params);
	}

	// ---------------------------------------------------------------- NCR pictures

	public NCRPicture getNCRPicturePO(Long ii) throws DBAccessException {
		return (NCRPicture) findPoByPk(NCRPicture.class, ii);
	}

	/**
	 * Saves a new picture row; its id is generated.
	 */
	public NCRPicture addNCRPicture(NCRPicture po) throws DBAccessException {
		return (NCRPicture) add(po, null);
	}

	public void updateNCRPicture(NCRPicture po) throws DBAccessException {
		update(po);
	}

	public void deleteNCRPicture(Long ii) throws DBAccessException {
		deletePO(NCRPicture.class, ii);
	}

	public Collection<NCRPictureVO> getNCRPictures(String ncrNumber) throws DBAccessException {
		// Loads whole NCRPicture rows, sorted by ii ascending. getNCRPictureListResults reads the
		// same rows but only a set of chosen columns.
		String hql = "from NCRPicture pic where pic.ncrNumber = :NCRNUMBER order by pic.ii asc";
		HashMap paraMap = new HashMap();
		paraMap.put("NCRNUMBER", ncrNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, paraMap));
	}

	// ---------------------------------------------------------------- NC codes

	public NonConformanceCodeVO addNCC(NonConformanceCodeVO vo) throws DBAccessException {
		NonConformanceCode po = (NonConformanceCode) PVFactory.getInstance().getPO(vo);
		add(po, po.getCode());
		return vo;
	}

	public void updateNCC(NonConformanceCodeVO vo) throws DBAccessException {
		// The stored code is loaded by the VO's code and the VO is copied onto it before the
		// update. Because the code is the lookup key, this cannot change a code; it only changes
		// the code's other fields.
		NonConformanceCode po = (NonConformanceCode) findPoByPk(NonConformanceCode.class, vo.getCode());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public void deleteNCC(NonConformanceCodeVO vo) throws DBAccessException {
		deletePO(NonConformanceCode.class, vo.getCode());
	}

	public NonConformanceCodeVO getNccById(String code) throws DBAccessException {
		// findByPk gives the VO form of the row, while findPoByPk, used by the PO getters, gives
		// the persistent object.
		return (NonConformanceCodeVO) findByPk(NonConformanceCode.class, code);
	}

	public boolean isNcCodeExist(String code) throws DBAccessException {
		String hql = "select count(*) from NonConformanceCode ncc where ncc.code = :CODE";
		HashMap paraMap = new HashMap();
		paraMap.put("CODE", code);
		return isExist(hql, paraMap);
	}

	/**
	 * Whether some report lists a rejected quantity under the code.
	 */
	public boolean isNcCodeBeenUsed(String code) throws DBAccessException {
		String hql = "select count(*) from NonConformanceQuantity ncq where ncq.nonConformanceCode = :CODE";
		HashMap paraMap = new HashMap();
		paraMap.put("CODE", code);
		return isExist(hql, paraMap);
	}

	// ---------------------------------------------------------------- ICR

	public InspectionConformanceReportVO addICR(InspectionConformanceReportVO vo) throws DBAccessException {
		InspectionConformanceReport po = (InspectionConformanceReport) PVFactory.getInstance().getPO(vo);
		add(po, po.getIcrNumber());
		return vo;
	}

	public void updateICR(InspectionConformanceReport po) throws DBAccessException {
		// Goes through replace with the class and the report number as key, the same way
		// updateICRItemPo does for items, not through update.
		replace(InspectionConformanceReport.class, po.getIcrNumber(), po);
	}

	public void updateICRItemPo(InspectionConformanceReportItem po) throws DBAccessException {
		replace(InspectionConformanceReportItem.class, po.getPk(), po);
	}

	public InspectionConformanceReportVO findIcrById(String icrNumber) throws DBAccessException {
		return (InspectionConformanceReportVO) findByPk(InspectionConformanceReport.class, icrNumber);
	}

	public InspectionConformanceReport findIcrPoById(String icrNumber) throws DBAccessException {
		return (InspectionConformanceReport) findPoByPk(InspectionConformanceReport.class, icrNumber);
	}

	public InspectionConformanceReportItemVO findIcrItemById(InspectionConformanceReportItemPK pk)
			throws DBAccessException {
		return (InspectionConformanceReportItemVO) findByPk(InspectionConformanceReportItem.class, pk);
	}

	public InspectionConformanceReportItem findIcrItemPoById(InspectionConformanceReportItemPK pk)
			throws DBAccessException {
		return (InspectionConformanceReportItem) findPoByPk(InspectionConformanceReportItem.class, pk);
	}

	public String getMaxIcrNumber() throws DBAccessException {
		// Like getMaxNcrNumber, this is the maximum in string order and null when there are no
		// reports.
		return (String) queryObject("select max(icr.icrNumber) from InspectionConformanceReport icr");
	}

	public String getIcrStatus(String icrNumber) throws DBAccessException {
		String hql = "select icr.status from InspectionConformanceReport icr where icr.icrNumber = :ICRNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("ICRNUMBER", icrNumber);
		return (String) queryObject(hql, paraMap);
	}

	public boolean isIcrExist(String icrNumber) throws DBAccessException {
		String hql = "select count(*) from InspectionConformanceReport icr where icr.icrNumber = :ICRNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("ICRNUMBER", icrNumber);
		return isExist(hql, paraMap);
	}

	public boolean isIcrItemExist(InspectionConformanceReportItemPK pk) throws DBAccessException {
		return isExist(InspectionConformanceReportItem.class, pk);
	}

	/**
	 * Whether the report on the purchase order or work order is closed, so its inspection is
	 * over.
	 */
	public boolean isIcrFinishedInspection(String purchaseOrder, String workOrder, String icrNumber)
			throws DBAccessException {
		// The ICR number and Closed status are always part of the query. The PO and WO filters are
		// added, trimmed, only when given, so with both blank this just checks that the report is
		// closed.
		String hql = "select count(*) from InspectionConformanceReport icr where icr.icrNumber = :ICRNUMBER"
				+ " and icr.status = :STATUS";
		HashMap paraMap = new HashMap();
		paraMap.put("ICRNUMBER", icrNumber);
		paraMap.put("STATUS", Constant.Status.Closed);
		if (BB2Util.isNotEmptyString(purchaseOrder)) {
			hql += " and icr.purchaseOrder = :PO";
			paraMap.put("PO", purchaseOrder.trim());
		}
		if (BB2Util.isNotEmptyString(workOrder)) {
			hql += " and icr.workOrder = :WO";
			paraMap.put("WO", workOrder.trim());
		}
		return isExist(hql, paraMap);
	}

	public Object[] getAvailableIcrItem(String purchaseOrder, String itemNumber) throws DBAccessException {
		// Passes a null work order, so the purchase order branch is taken unless purchaseOrder
		// itself is null.
		return getAvailableIcrItem(purchaseOrder, null, itemNumber);
	}

	/**
	 * The first item (oldest report first) inspected for the purchase order item, or with a null
	 * purchase order the work order item, whose qualified quantity is not yet used up by the
	 * receivers linked to it. Returns {item, quantity already linked}, or null when none is left.
	 */
	public Object[] getAvailableIcrItem(String purchaseOrder, String workOrder, String itemNumber)
			throws DBAccessException {
		String hql = "select item from InspectionConformanceReportItem item, InspectionConformanceReport icr"
				+ " where item.pk.icrNumber = icr.icrNumber and item.pk.icrItemNumber = :ITEMNUMBER";
		HashMap paraMap = new HashMap();
		paraMap.put("ITEMNUMBER", itemNumber);
		// The choice depends only on whether purchaseOrder is null. An empty purchase order string
		// is still bound and compared.
		if (purchaseOrder != null) {
			hql += " and icr.purchaseOrder = :ORDERNUMBER";
			paraMap.put("ORDERNUMBER", purchaseOrder);
		} else {
			hql += " and icr.workOrder = :ORDERNUMBER";
			paraMap.put("ORDERNUMBER", workOrder);
		}
		// Items are walked in ascending report number, so the first report with room left wins.
		hql += " order by icr.icrNumber asc";
		List items = queryWithOutOrderBy(hql, paraMap);
		for (Iterator it = items.iterator(); it.hasNext();) {
			InspectionConformanceReportItem item = (InspectionConformanceReportItem) it.next();
			// Adds up the quantities of the reference documents linked to the item, skipping null
			// quantities. For example, qualified 10 with links of 4 and 6 totals 10, which is not
			// above 10, so the next item is tried. Links of 4 and null total 4, so this item is
			// returned with 4.
			BigDecimal totalRefQty = BigDecimal.ZERO;
			Set refDocs = item.getRefDocOnes();
			if (refDocs != null) {
				for (Iterator refIt = refDocs.iterator(); refIt.hasNext();) {
					Refdoc ref = (Refdoc) refIt.next();
					if (ref.getQty() != null)
						totalRefQty = totalRefQty.add(ref.getQty());
				}
			}
			// A null qualified quantity counts as zero, so such an item is never available.
			BigDecimal qualified = item.getQtyQualified() == null ? BigDecimal.ZERO : item.getQtyQualified();
			if (qualified.compareTo(totalRefQty) > 0)
				return new Object[] { item, totalRefQty };
		}
		return null;
	}

	/**
	 * The inspections defined for the part, by item number.
	 */
	public Collection findPartInspectionByPartPk(String partNumber, String partType, String partFrom,
			int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from PartInspection pi where pi.pk.partNumber = :PN and pi.pk.partType = :PT"
				+ " and pi.pk.partFrom = :PF order by pi.pk.itemNumber asc";
		HashMap paraMap = new HashMap();
		paraMap.put("PN", partNumber);
		paraMap.put("PT", partType);
		paraMap.put("PF", partFrom);
		// Paged by firstIndex and maxLength. getPartInspectionCountByPartPK counts the same three
		// exact-match keys.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, paraMap, firstIndex, maxLength));
	}

	// ---------------------------------------------------------------- PO survey reports

	public void addPOSurveyReportPO(POSurveyReport po) throws DBAccessException {
		// The survey report number is the id handed to add. getNewSRNumber produces such numbers.
		add(po, po.getSrNumber());
	}

	/**
	 * The next survey report number: "SR", the two-digit year and a four-digit sequence that
	 * restarts each year, e.g. SR310001.
	 */
	public String getNewSRNumber() throws DBAccessException {
		// Characters 2 and 3 of the four-digit calendar year, that is, its last two digits.
		String yy = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(2, 4);
		String prefix = "SR" + yy;
		String hql = "select max(sr.srNumber) from POSurveyReport sr where sr.srNumber like :PREFIX";
		HashMap paraMap = new HashMap();
		paraMap.put("PREFIX", prefix + "%");
		// The highest number with this year's prefix, by string order. It is null when the year
		// has none yet.
		String max = (String) queryObject(hql, paraMap);
		int num = 1;
		// The sequence continues only from an existing number of this year that is longer than the
		// prefix. For example, a max of SR310041 gives 42 and so SR310042. A suffix that is not an
		// integer is logged, and the sequence restarts at 1.
		if (max != null && max.length() > prefix.length()) {
			try {
				num = Integer.parseInt(max.substring(prefix.length()).trim()) + 1;
			} catch (NumberFormatException e) {
				logger.error("Unexpected survey report number " + max);
			}
		}
		// The pattern pads to at least four digits, so 7 becomes 0007.
		DecimalFormat numberFormat = new DecimalFormat("0000");
		return prefix + numberFormat.format(num);
	}

	// ---------------------------------------------------------------- NCR searches

	public NonConformanceReportVO findNcrById(String ncrNumber) throws DBAccessException {
		return (NonConformanceReportVO) findByPk(NonConformanceReport.class, ncrNumber);
	}

	public void deleteNCR(NonConformanceReportVO vo) throws DBAccessException {
		// Deletes by the VO's NCR number. No other field of the VO is used.
		deletePO(NonConformanceReport.class, vo.getNcrNumber());
	}

	public void setNCRReferenceDocOne(String ncrNumber, String referenceDoc) throws DBAccessException {
		String hql = "update NonConformanceReport set refDoc1 = :REF where ncrNumber = :NCRNUMBER";
		HashMap params = new HashMap();
		params.put("REF", referenceDoc);
		params.put("NCRNUMBER", ncrNumber);
		// Unlike the clear methods, this sets one report's reference document by its NCR number
		// and goes through update.
		update(hql, params);
	}

	public void setNCRReferenceDocTwo(String ncrNumber, String referenceDoc) throws DBAccessException {
		String hql = "update NonConformanceReport set refDoc2 = :REF where ncrNumber = :NCRNUMBER";
		HashMap params = new HashMap();
		params.put("REF", referenceDoc);
		params.put("NCRNUMBER", ncrNumber);
		update(hql, params);
	}

	/**
	 * Empties reference document 2 of every report that points to the given document.
	 */
	public void clearNCRReferenceDocTwo(String referenceDoc2) throws DBAccessException {
		// Sets the column to the empty string, as clearNCRReferenceDocOne does, but goes through
		// update instead of updateByHql.
		String hql = "update NonConformanceReport set refDoc2 = '' where refDoc2 = :REF";
		HashMap params = new HashMap();
		params.put("REF", referenceDoc2);
		update(hql, params);
	}

	/**
	 * The where clause shared by the simple NCR listings and their counts. Blank values add no
	 * condition; the NCR number matches as a prefix.
	 */
	private String getNCRCondition(String ncrNumber, PartPK part, String status, boolean due, HashMap paraMap) {
		// Starting with "1=1" lets each optional condition begin with "and", whichever of them are
		// present.
		String hql = " where 1=1 ";
		if (BB2Util.isNotEmptyString(ncrNumber)) {
			hql += " and ncr.ncrNumber like :NCRNUMBER";
			// The NCR number is trimmed, upper-cased and given a trailing "%". For example, " nc12
			// " becomes "NC12%".
			paraMap.put("NCRNUMBER", ncrNumber.trim().toUpperCase() + "%");
		}
		if (part != null) {
			hql += " and ncr.partNumber = :PN";
			// The part number is bound exactly as stored in the PartPK, with no trimming or
			// upper-casing, unlike the NCR number.
			paraMap.put("PN", part.getPartNumber());
			// an empty type (the type box's "All") is any type
			if (BB2Util.isNotEmptyString(part.getPartType())) {
				hql += " and ncr.partType = :PT";
				paraMap.put("PT", part.getPartType());
			}
		}
		if (BB2Util.isNotEmptyString(status)) {
			hql += " and ncr.status = :STATUS";
			paraMap.put("STATUS", status);
		}
		if (due) {
			hql += " and ncr.dueDate < :TODAY";
			// Uses the current instant, like getDueNCRsCount, so findDueNCRs lists the same
			// reports that count covers.
			paraMap.put("TODAY", new Date());
		}
		return hql;
	}

	private Collection findNCRs(String ncrNumber, PartPK part, String status, boolean due, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap paraMap = new HashMap();
		// getNCRCondition fills this same paraMap while building the text. The condition and its
		// parameters therefore have to come from one call, and the map must not be shared between
		// queries.
		String hql = "from NonConformanceReport ncr" + getNCRCondition(ncrNumber, part, status, due, paraMap)
				+ " order by ncr.ncrNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, paraMap, firstIndex, maxLength));
	}

	private int getNCRsCount(String ncrNumber, PartPK part, String status, boolean due) throws DBAccessException {
		HashMap paraMap = new HashMap();
		String hql = "select count(*) from NonConformanceReport ncr" + getNCRCondition(ncrNumber, part, status, due, paraMap);
		return getCount(hql, paraMap);
	}

	public Collection<NonConformanceReportVO> findAllNCRs(int firstIndex, int maxLength) throws DBAccessException {
		// With all filters null and due false, the condition is only "1=1", so every report is
		// listed, newest number first.
		return findNCRs(null, null, null, false, firstIndex, maxLength);
	}

	public int getAllNCRsCount() throws DBAccessException {
		return getNCRsCount(null, null, null, false);
	}

	/**
	 * Open reports whose due date has passed; getDueNCRsCount counts them.
	 */
	public Collection<NonConformanceReportVO> findDueNCRs(int firstIndex, int maxLength) throws DBAccessException {
		return findNCRs(null, null, Constant.Status.Open, true, firstIndex, maxLength);
	}

	public Collection<NonConformanceReportVO> findOpenNCRs(int firstIndex, int maxLength) throws DBAccessException {
		return findNCRs(null, null, Constant.Status.Open, false, firstIndex, maxLength);
	}

	public Collection<NonConformanceReportVO> findNCRsByPart(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
		// Matches the part number exactly and the part type only when the PartPK has a non-empty
		// type.
		return findNCRs(null, pk, null, false, firstIndex, maxLength);
	}

	public int getNCRSCountByPart(PartPK pk) throws DBAccessException {
		return getNCRsCount(null, pk, null, false);
	}

	public Collection<NonConformanceReportVO> findOpenNCRsByPartPK(PartPK pk, int firstIndex, int maxLength) throws DBAccessException {
		return findNCRs(null, pk, Constant.Status.Open, false, firstIndex, maxLength);
	}

	public int getOpenNCRsCountByPartPK(PartPK pk) throws DBAccessException {
		return getNCRsCount(null, pk, Constant.Status.Open, false);
	}

	public Collection<NonConformanceReportVO> findNCRsByNcrNumber(String ncrNumber, int firstIndex, int maxLength) throws DBAccessException {
		return findNCRs(ncrNumber, null, null, false, firstIndex, maxLength);
	}

	public int getNCRsCountByNcrNumber(String ncrNumber) throws DBAccessException {
		return getNCRsCount(ncrNumber, null, null, false);
	}

	// ---------------------------------------------------------------- NC code listings

	public Collection<NonConformanceCodeVO> findAllNCCs(int firstIndex, int maxLength) throws DBAccessException {
		// No filter, sorted by code ascending, and paged.
		return PVFactory.getInstance().getVOList(query("from NonConformanceCode ncc order by ncc.code asc", firstIndex, maxLength));
	}

	public int getAllNCCsCount() throws DBAccessException {
		// A null parameter map is passed because the count has no parameters.
		return getCount("select count(*) from NonConformanceCode ncc", null);
	}

	// ---------------------------------------------------------------- inspection reports

	/**
	 * Whether a closed report exists for the purchase order or work order.
	 */
	public boolean isIcrFinishedInspection(String purchaseOrder, String workOrder) throws DBAccessException {
		// With both orders blank, this is true as soon as any closed report exists.
		String hql = "select count(*) from InspectionConformanceReport icr where icr.status = :STATUS";
		HashMap paraMap = new HashMap();
		paraMap.put("STATUS", Constant.Status.Closed);
		if (BB2Util.isNotEmptyString(purchaseOrder)) {
			hql += " and icr.purchaseOrder = :PO";
			paraMap.put("PO", purchaseOrder.trim());
		}
		if (BB2Util.isNotEmptyString(workOrder)) {
			hql += " and icr.workOrder = :WO";
			paraMap.put("WO", workOrder.trim());
		}
		return isExist(hql, paraMap);
	}

	// ---------------------------------------------------------------- part inspections

	public PartInspectionVO addPartInspection(PartInspectionVO vo) throws DBAccessException {
		PartInspection po = (PartInspection) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
		// Returns the VO that was passed in, not one read back after the insert.
		return vo;
	}

	public void updatePartInspection(PartInspectionVO vo) throws DBAccessException {
		// Converts the VO straight to a persistent object and updates that, without first loading
		// the stored row as updateNCC does.
		update(PVFactory.getInstance().getPO(vo));
	}

	public void deletePartInspection(PartInspectionPK pk) throws DBAccessException {
		deletePO(PartInspection.class, pk);
	}

	public PartInspectionVO getPartInspection(PartInspectionPK pk) throws DBAccessException {
		return (PartInspectionVO) findByPk(PartInspection.class, pk);
	}

	public boolean isPartInspectionExist(PartInspectionPK pk) throws DBAccessException {
		return isExist(PartInspection.class, pk);
	}

	public int getPartInspectionCountByPartPK(String partNumber, String partType, String partFrom) throws DBAccessException {
		// Counts the same exact three-part key match that findPartInspectionByPartPK pages
		// through.
		String hql = "select count(*) from PartInspection pi where pi.pk.partNumber = :PN and pi.pk.partType = :PT"
				+ " and pi.pk.partFrom = :PF";
		HashMap paraMap = new HashMap();
		paraMap.put("PN", partNumber);
		paraMap.put("PT", partType);
		paraMap.put("PF", partFrom);
		return getCount(hql, paraMap);
	}

	// ---------------------------------------------------------------- PO survey report searches

	public POSurveyReportVO getPOSurveyReport(String srNumber) throws DBAccessException {
		return (POSurveyReportVO) findByPk(POSurveyReport.class, srNumber);
	}

	public boolean isPOSurveyReportExist(String srNumber) throws DBAccessException {
		return isExist(POSurveyReport.class, srNumber);
	}

	public void deletePOSurveyReport(String srNumber) throws DBAccessException {
		deletePO(POSurveyReport.class, srNumber);
	}

	public POSurveyReportVO updatePOSurveyReport(POSurveyReportVO vo) throws DBAccessException {
		// Loads the stored report, copies the VO onto it and saves it. The report is then read
		// again, so the returned VO is the stored state, not the caller's object.
		POSurveyReport po = (POSurveyReport) findPoByPk(POSurveyReport.class, vo.getSrNumber());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
		return getPOSurveyReport(vo.getSrNumber());
	}

	private String getPOSurveyReportCondition(String srNumber, String purchaseOrderNumber, String vendorId, HashMap paraMap) {
		// All three filters are trimmed, upper-cased prefix matches. Blank values add no
		// condition.
		String hql = " where 1=1 ";
		if (BB2Util.isNotEmptyString(srNumber)) {
			hql += " and sr.srNumber like :SRNUMBER";
			paraMap.put("SRNUMBER", srNumber.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(purchaseOrderNumber)) {
			hql += " and sr.purchaseOrderNumber like :PO";
			paraMap.put("PO", purchaseOrderNumber.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and sr.vendorId like :VENDORID";
			paraMap.put("VENDORID", vendorId.trim().toUpperCase() + "%");
		}
		return hql;
	}

	public Collection<POSurveyReportVO> findPOSurveyReport(String srNumber, String purchaseOrderNumber, String vendorId,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap paraMap = new HashMap();
		String hql = "from POSurveyReport sr" + getPOSurveyReportCondition(srNumber, purchaseOrderNumber, vendorId, paraMap)
				+ " order by sr.srNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, paraMap, firstIndex, maxLength));
	}

	public int getPOSurveyReportCount(String srNumber, String purchaseOrderNumber, String vendorId) throws DBAccessException {
		HashMap paraMap = new HashMap();
		String hql = "select count(*) from POSurveyReport sr" + getPOSurveyReportCondition(srNumber, purchaseOrderNumber, vendorId, paraMap);
		return getCount(hql, paraMap);
	}

	// ---------------------------------------------------------------- NCR searches

	/**
	 * The report date column chosen by the date type of the search panes: "DUEDATE", "CLOSED DATE",
	 * else the NCR date.
	 */
	private String getNCRDateColumn(String dateType) {
		// Matching ignores case. Any other value, null included, falls back to the NCR date.
		if ("DUEDATE".equalsIgnoreCase(dateType))
			return "ncr.dueDate";
		if ("CLOSED DATE".equalsIgnoreCase(dateType))
			return "ncr.closedOutDate";
		return "ncr.ncrDate";
	}

	private boolean isFilter(String value) {
		// A blank value, or one equal to Constant.Status.ALL ignoring case and surrounding spaces,
		// means no filter.
		return BB2Util.isNotEmptyString(value) && !value.trim().equalsIgnoreCase(Constant.Status.ALL);
	}

	/**
	 * Each alias is the name under which findByHqlTransformer receives that column for
	 * NcrReportListResult. The text stops before "from", so a condition string starting with "
	 * from" is appended to it.
	 */
	private static final String NCR_LIST_SELECT = "select ncr.ncrNumber as ncrNumber, ncr.ncrDate as ncrDate,"
			+ " ncr.dueDate as dueDate, ncr.status as status, ncr.partNumber as partNumber, ncr.partType as partType,"
			+ " ncr.partFrom as partFrom, ncr.partDescription as partDescription, ncr.vendorId as vendorId,"
			+ " ncr.enteredBy as enteredBy, ncr.problemDescription as problemDescription,"
			+ " ncr.closedOutDate as closedOutDate";

	/**
	 * The where clause of the NCR search by date. Numbers and names match as prefixes, the free
	 * texts anywhere; blank values and "ALL" add no condition.
	 */
	private String getNCRsByDateCondition(String pnLike, String partType, String id, String ncCode,
			String purchaseOrderNumber, String workOrderNumber, String salesOrderNumber, String rtvNumber,
			String dateType, Date fromDate, Date toDate, String status, String enterBy, String responsibility,
			String problemDescription, String problemDisposition, String closedOutPrivateNotes, HashMap paraMap) {
		// Because the condition starts with " from", the same text can follow either
		// NCR_LIST_SELECT or "select count(*)".
		String hql = " from NonConformanceReport ncr where 1=1";
		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and ncr.partNumber like :PN";
			paraMap.put("PN", pnLike.trim().toUpperCase() + "%");
		}
		// The part type is compared exactly after a trim, with no upper-casing. The part number
		// above is an upper-cased prefix.
		if (isFilter(partType)) {
			hql += " and ncr.partType = :PT";
			paraMap.put("PT", partType.trim());
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and ncr.vendorId like :VENDORID";
			paraMap.put("VENDORID", id.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(ncCode)) {
			// An exists subquery keeps one row per report even when several of its quantity rows
			// carry the code, where a join would repeat the report.
			hql += " and exists (from NonConformanceQuantity ncq where ncq.pk.ncrNumber = ncr.ncrNumber"
					+ " and ncq.nonConformanceCode = :NCCODE)";
			paraMap.put("NCCODE", ncCode.trim());
		}
		if (BB2Util.isNotEmptyString(purchaseOrderNumber)) {
			hql += " and ncr.purchaseOrderNumber like :PO";
			paraMap.put("PO", purchaseOrderNumber.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(workOrderNumber)) {
			hql += " and ncr.workOrderNumber like :WO";
			paraMap.put("WO", workOrderNumber.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql += " and ncr.salesOrderNumber like :SO";
			paraMap.put("SO", salesOrderNumber.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(rtvNumber)) {
			hql += " and ncr.rtvNumber like :RTV";
			paraMap.put("RTV", rtvNumber.trim().toUpperCase() + "%");
		}
		// A column name cannot be a bound parameter, so the name chosen by getNCRDateColumn is
		// written into the text itself.
		String dateColumn = getNCRDateColumn(dateType);
		if (fromDate != null) {
			hql += " and " + dateColumn + " >= :FROMDATE";
			// The start and end dates go through getDateWithMinTime and getDateWithMaxTime before
			// they are bound. A null date leaves that side of the range open.
			paraMap.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and " + dateColumn + " <= :TODATE";
			paraMap.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (isFilter(status)) {
			hql += " and ncr.status = :STATUS";
			paraMap.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(enterBy)) {
			// Names keep their case: they are trimmed and given a trailing "%" but not
			// upper-cased, unlike the order numbers.
			hql += " and ncr.enteredBy like :ENTEREDBY";
			paraMap.put("ENTEREDBY", enterBy.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(responsibility)) {
			hql += " and ncr.responsibility like :RESPONSIBILITY";
			paraMap.put("RESPONSIBILITY", responsibility.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(problemDescription)) {
			hql += " and ncr.problemDescription like :DESCRIPTION";
			// Free text matches anywhere in the field, so " leak " becomes "%leak%".
			paraMap.put("DESCRIPTION", "%" + problemDescription.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(problemDisposition)) {
			hql += " and ncr.problemDisposition like :DISPOSITION";
			paraMap.put("DISPOSITION", "%" + problemDisposition.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(closedOutPrivateNotes)) {
			hql += " and ncr.closedOutPrivateNotes like :NOTES";
			paraMap.put("NOTES", "%" + closedOutPrivateNotes.trim() + "%");
		}
		return hql;
	}

	public Collection<NcrReportListResult> findNCRsByDate(String pnLike, String partType, String id, String ncCode,
			String purchaseOrderNumber, String workOrderNumber, String salesOrderNumber, String rtvNumber,
			String dateType, Date fromDate, Date toDate, String status, String enterBy, String responsibility,
			String problemDescription, String problemDisposition, String closedOutPrivateNotes, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap paraMap = new HashMap();
		String hql = NCR_LIST_SELECT + getNCRsByDateCondition(pnLike, partType, id, ncCode, purchaseOrderNumber,
				workOrderNumber, salesOrderNumber, rtvNumber, dateType, fromDate, toDate, status, enterBy,
				responsibility, problemDescription, problemDisposition, closedOutPrivateNotes, paraMap)
				+ " order by ncr.ncrNumber desc";
		return findByHqlTransformer(hql, paraMap, NcrReportListResult.class, firstIndex, maxLength, false);
	}

	public int getNCRsCountByDate(String pnLike, String partType, String id, String ncCode,
			String purchaseOrderNumber, String workOrderNumber, String salesOrderNumber, String rtvNumber,
			String dateType, Date fromDate, Date toDate, String status, String enterBy, String responsibility,
			String problemDescription, String problemDisposition, String closedOutPrivateNotes)
			throws DBAccessException {
		HashMap paraMap = new HashMap();
		// The condition begins with " from", so prefixing "select count(*)" gives a full count
		// over the same filters.
		String hql = "select count(*)" + getNCRsByDateCondition(pnLike, partType, id, ncCode, purchaseOrderNumber,
				workOrderNumber, salesOrderNumber, rtvNumber, dateType, fromDate, toDate, status, enterBy,
				responsibility, problemDescription, problemDisposition, closedOutPrivateNotes, paraMap);
		return getCount(hql, paraMap);
	}

	/**
	 * The reports with a rejected quantity under the code, dated in [dateFrom, dateTo].
	 */
	private String getNCRListByNCCodeCondition(String nCCode, Date dateFrom, Date dateTo, HashMap paraMap) {
		// Every filter except the code and the dates is null. The null date type selects ncrDate,
		// and the null status adds no status condition.
		return getNCRsByDateCondition(null, null, null, nCCode, null, null, null, null, null, dateFrom, dateTo,
				null, null, null, null, null, null, paraMap);
	}

	public Collection<NcrReportListResult> findNCRListByNCCode(String nCCode, Date dateFrom, Date dateTo,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap paraMap = new HashMap();
		String hql = NCR_LIST_SELECT + getNCRListByNCCodeCondition(nCCode, dateFrom, dateTo, paraMap)
				+ " order by ncr.ncrNumber desc";
		return findByHqlTransformer(hql, paraMap, NcrReportListResult.class, firstIndex, maxLength, false);
	}

	public int getNCRListByNCCodeCount(String nCCode, Date dateFrom, Date dateTo) throws DBAccessException {
		HashMap paraMap = new HashMap();
		return getCount("select count(*)" + getNCRListByNCCodeCondition(nCCode, dateFrom, dateTo, paraMap), paraMap);
	}

	/**
	 * Open reports of the part in the date range that are ready to close: with isListZero those
	 * without any rejected quantity, with isListEquals those whose scrap, rework, regrade and waiver
	 * quantities add up to the rejected quantity. Without either flag every open report is listed.
	 */
	private String getCanClosedNcrsCondition(String pnLike, String partType, String dateType, Date fromDate,
			Date toDate, boolean isListZero, boolean isListEquals, HashMap paraMap) {
		// Reuses the date search with the status fixed to Open, so the part, date type and range
		// filters keep their usual meaning.
		String hql = getNCRsByDateCondition(pnLike, partType, null, null, null, null, null, null, dateType,
				fromDate, toDate, Constant.Status.Open, null, null, null, null, null, paraMap);
		// True when no quantity row of the report has a non-zero rejected quantity. A report with
		// no quantity rows at all also passes.
		String zero = "not exists (from NonConformanceQuantity ncq where ncq.pk.ncrNumber = ncr.ncrNumber"
				+ " and ncq.rejectQuantity <> 0)";
		// coalesce counts a missing disposition quantity as 0. For example, scrap 3 and rework 2
		// with the others null sum to 5, which matches rejects of 2 and 3. A report with no
		// quantity rows has a null sum, so only the zero test can take it.
		String equals = "(coalesce(ncr.qtyScrap, 0) + coalesce(ncr.qtyRework, 0) + coalesce(ncr.qtyRegrade, 0)"
				+ " + coalesce(ncr.qtyWaiver, 0)) = (select sum(ncq.rejectQuantity) from NonConformanceQuantity ncq"
				+ " where ncq.pk.ncrNumber = ncr.ncrNumber)";
		// The parentheses keep the "or" inside one condition, so it does not weaken the "and"
		// chain built before it.
		if (isListZero && isListEquals)
			hql += " and (" + zero + " or " + equals + ")";
		else if (isListZero)
			hql += " and " + zero;
		else if (isListEquals)
			hql += " and " + equals;
		return hql;
	}

	public Collection<NcrReportListResult> findAllCanClosedNcrs(String pnLike, String partType, String dateType,
			Date fromDate, Date toDate, boolean isListZero, boolean isListEquals, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap paraMap = new HashMap();
		String hql = NCR_LIST_SELECT + getCanClosedNcrsCondition(pnLike, partType, dateType, fromDate, toDate,
				isListZero, isListEquals, paraMap) + " order by ncr.ncrNumber desc";
		return findByHqlTransformer(hql, paraMap, NcrReportListResult.class, firstIndex, maxLength, false);
	}

	public int getAllCanClosedNcrsCount(String pnLike, String partType, String dateType, Date fromDate,
			Date toDate, boolean isListZero, boolean isListEquals) throws DBAccessException {
		HashMap paraMap = new HashMap();
		return getCount("select count(*)" + getCanClosedNcrsCondition(pnLike, partType, dateType, fromDate, toDate,
				isListZero, isListEquals, paraMap), paraMap);
	}

	/**
	 * Reports in the date range whose scrap quantity is not yet covered by scrap ledger
	 * transactions (those carry the NCR number as their order number).
	 */
	private String getNCRsToCreateScrapGlCondition(String pnLike, String partType, Date fromDate, Date toDate,
			String status, HashMap paraMap) {
		// Keeps reports with a positive scrap quantity whose ledger total, counted as 0 when there
		// are no ledger rows, differs from that quantity. For example, scrap 5 with ledger 5 is
		// dropped, and scrap 5 with ledger 2 stays. The status goes through isFilter, so blank or
		// ALL lists every status.
		return getNCRsByDateCondition(pnLike, partType, null, null, null, null, null, null, null, fromDate,
				toDate, status, null, null, null, null, null, paraMap)
				+ " and ncr.qtyScrap > 0 and ncr.qtyScrap <> (select coalesce(sum(gl.received), 0)"
				+ " from GeneralLedger gl where gl.purchaseOrderNumber = ncr.ncrNumber)";
	}

	public Collection<NcrNeedToScrapListResult> findNCRsToCreateScrapGlByDate(String pnLike, String partType,
			Date fromDate, Date toDate, String status, int firstIndex, int maxLength) throws DBAccessException {
		HashMap paraMap = new HashMap();
		// qtyNeedtoScrap first holds the full scrap quantity and is reduced in the loop below.
		String hql = "select ncr.ncrNumber as ncrNumber, ncr.qtyScrap as qtyNeedtoScrap"
				+ getNCRsToCreateScrapGlCondition(pnLike, partType, fromDate, toDate, status, paraMap)
				+ " order by ncr.ncrNumber desc";
		List results = findByHqlTransformer(hql, paraMap, NcrNeedToScrapListResult.class, firstIndex, maxLength, false);
		// what is left to scrap: the scrap quantity less what the report's ledger transactions took
		String glHql = "select sum(gl.received) from GeneralLedger gl where gl.purchaseOrderNumber = :NCRNUMBER";
		// Runs one more query for each returned row. For example, scrap 5 with 2 received leaves
		// 3, and with no ledger rows the sum is null, so the full 5 stays.
		for (Iterator iter = results.iterator(); iter.hasNext();) {
			NcrNeedToScrapListResult result = (NcrNeedToScrapListResult) iter.next();
			HashMap glMap = new HashMap();
			glMap.put("NCRNUMBER", result.getNcrNumber());
			BigDecimal received = (BigDecimal) queryObject(glHql, glMap);
			if (received != null)
				result.setQtyNeedtoScrap(result.getQtyNeedtoScrap().subtract(received));
		}
		return results;
	}

	public int getNCRsToCreateScrapGlByDateCount(String pnLike, String partType, Date fromDate, Date toDate,
			String status) throws DBAccessException {
		HashMap paraMap = new HashMap();
		return getCount("select count(*)"
				+ getNCRsToCreateScrapGlCondition(pnLike, partType, fromDate, toDate, status, paraMap), paraMap);
	}

	// ---------------------------------------------------------------- rejected quantities by code

	/**
	 * Rejected quantity per non-conformance code over the reports dated in [dateFrom, dateTo], each
	 * with its share of all rejected quantity of the period; an empty array takes every code.
	 */
	public Collection<NCQRejectResult> findNCQsByNCCode(String[] nCCodes, Date dateFrom, Date dateTo,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap paraMap = new HashMap();
		// Grouped per code, and each alias names the NCQRejectResult value it feeds.
		String hql = "select ncq.nonConformanceCode as nonConformanceCode, sum(ncq.rejectQuantity) as rejectQuantity"
				+ getNCQCondition(dateFrom, dateTo, paraMap);
		// The array is bound as a list for the in clause. A null or empty array adds no code
		// filter.
		if (nCCodes != null && nCCodes.length > 0) {
			hql += " and ncq.nonConformanceCode in (:CODES)";
			paraMap.put("CODES", nCCodes);
		}
		hql += " group by ncq.nonConformanceCode order by ncq.nonConformanceCode asc";
		// Percentages are taken against the period's total over all codes, not just the chosen
		// ones, so for a filtered list they need not add up to 1.
		return getNCQRejectResults(hql, paraMap, dateFrom, dateTo, firstIndex, maxLength);
	}

	public Collection<NCQRejectResult> findNCQsByNCCode(String nCCode, Date dateFrom, Date dateTo, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap paraMap = new HashMap();
		String hql = "select ncq.nonConformanceCode as nonConformanceCode, sum(ncq.rejectQuantity) as rejectQuantity"
				+ getNCQCondition(dateFrom, dateTo, paraMap);
		// The single-code form trims the code and matches it exactly. A blank code groups every
		// code in the period.
		if (BB2Util.isNotEmptyString(nCCode)) {
			hql += " and ncq.nonConformanceCode = :CODE";
			paraMap.put("CODE", nCCode.trim());
		}
		hql += " group by ncq.nonConformanceCode order by ncq.nonConformanceCode asc";
		return getNCQRejectResults(hql, paraMap, dateFrom, dateTo, firstIndex, maxLength);
	}

	public int getNCQsByNCCodeCount(String nCCode, Date dateFrom, Date dateTo) throws DBAccessException {
		HashMap paraMap = new HashMap();
		// Counts distinct codes, which matches the number of grouped rows the single-code
		// findNCQsByNCCode returns for the same filters.
		String hql = "select count(distinct ncq.nonConformanceCode)" + getNCQCondition(dateFrom, dateTo, paraMap);
		if (BB2Util.isNotEmptyString(nCCode)) {
			hql += " and ncq.nonConformanceCode = :CODE";
			paraMap.put("CODE", nCCode.trim());
		}
		return getCount(hql, paraMap);
	}

	private String getNCQCondition(Date dateFrom, Date dateTo, HashMap paraMap) {
		String hql = " from NonConformanceQuantity ncq, NonConformanceReport ncr where ncq.pk.ncrNumber = ncr.ncrNumber";
		if (dateFrom != null) {
			hql += " and ncr.ncrDate >= :FROMDATE";
			paraMap.put("FROMDATE", BB2Util.getDateWithMinTime(dateFrom));
		}
		if (dateTo != null) {
			hql += " and ncr.ncrDate <= :TODATE";
			paraMap.put("TODATE", BB2Util.getDateWithMaxTime(dateTo));
		}
		return hql;
	}

	private Collection<NCQRejectResult> getNCQRejectResults(String hql, HashMap paraMap, Date dateFrom, Date dateTo,
			int firstIndex, int maxLength) throws DBAccessException {
		List results = findByHqlTransformer(hql, paraMap, NCQRejectResult.class, firstIndex, maxLength, false);
		// Passing a null code makes the total cover every code's rejects in the period, whatever
		// codes the listing was filtered to.
		BigDecimal total = getRejectQtyTotal(dateFrom, dateTo, null);
		for (Iterator iter = results.iterator(); iter.hasNext();) {
			NCQRejectResult result = (NCQRejectResult) iter.next();
			// A group whose rejected quantities are all null sums to null, and that null is shown
			// as zero.
			if (result.getRejectQuantity() == null)
				result.setRejectQuantity(BigDecimal.ZERO);
			// When the total is zero, the percent is left unset and no division happens. Otherwise
			// it is rounded half up to 4 places, so 1 of 3 gives 0.3333.
			if (total.signum() != 0)
				result.setRejectPercent(result.getRejectQuantity().divide(total, 4, BigDecimal.ROUND_HALF_UP));
		}
		return results;
	}

	// ---------------------------------------------------------------- parts in QA

	/**
	 * Parts received into QA that no NCR has been made for yet; the part number matches as a prefix.
	 */
	private String getPartInQAsToMakeNCRCondition(String partNumber, HashMap paraMap) {
		// A null or an empty-string NCR number both count as not yet reported.
		String hql = " from PartInQA qa where (qa.ncrNumber is null or qa.ncrNumber = '')";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and qa.partNumber like :PN";
			paraMap.put("PN", partNumber.trim().toUpperCase() + "%");
		}
		return hql;
	}

	public Collection<PartInQAVO> findAllPartInQAsToMakeNCR(String partNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap paraMap = new HashMap();
		// Newest receipt first, with ii breaking ties between rows received on the same date.
		String hql = getPartInQAsToMakeNCRCondition(partNumber, paraMap) + " order by qa.receivedDate desc, qa.ii desc";
		return PVFactory.getInstance().getVOList(query(hql, paraMap, firstIndex, maxLength));
	}

	public int getAllPartInQAsToMakeNCRCount(String partNumber) throws DBAccessException {
		HashMap paraMap = new HashMap();
		return getCount("select count(*)" + getPartInQAsToMakeNCRCondition(partNumber, paraMap), paraMap);
	}

	// ---------------------------------------------------------------- NCR picture list

	public Collection<NCRPictureListResult> getNCRPictureListResults(String ncrNumber) throws DBAccessException {
		// Only these columns are read into NCRPictureListResult, not whole NCRPicture rows as in
		// getNCRPictures.
		String hql = "select pic.ii as ii, pic.ncrNumber as ncrNumber, pic.pictureName as pictureName,"
				+ " pic.extension as extension, pic.pictureLength as pictureLength, pic.comments as comments"
				+ " from NCRPicture pic where pic.ncrNumber = :NCRNUMBER order by pic.ii asc";
		HashMap paraMap = new HashMap();
		paraMap.put("NCRNUMBER", ncrNumber);
		return findByHqlTransformer(hql, paraMap, NCRPictureListResult.class, 0, Integer.MAX_VALUE, false);
	}

	// ---------------------------------------------------------------- inspection report searches

	private static final String VENDOR_NAME = "(select addr.name from CustomerVendorAddress addr where addr.id = icr.vendorId)";

	public InspectionConformanceReportItemInfo getIcrItemInfoByPk(InspectionConformanceReportItemPK pk)
			throws DBAccessException {
		InspectionConformanceReportItemVO item = findIcrItemById(pk);
		// Returns null when the item does not exist. When only the report is missing, the info
		// holds the item with no order or vendor fields set.
		if (item == null)
			return null;
		InspectionConformanceReport icr = findIcrPoById(pk.getIcrNumber());
		InspectionConformanceReportItemInfo info = new InspectionConformanceReportItemInfo();
		info.setItem(item);
		if (icr != null) {
			info.setLastChangeUser(icr.getLastChangeUser());
			info.setPurchaseOrder(icr.getPurchaseOrder());
			info.setWorkOrder(icr.getWorkOrder());
			info.setVendorId(icr.getVendorId());
			HashMap paraMap = new HashMap();
			paraMap.put("ID", icr.getVendorId());
			// The vendor name is looked up separately by the report's vendor id. It stays null
			// when no address row matches.
			info.setVendorName((String) queryObject("select addr.name from CustomerVendorAddress addr where addr.id = :ID",
					paraMap));
		}
		return info;
	}

	private String getIcrItemsByDateCondition(String icrNumber, String vendorId, String pn, String inspector,
			String wo, String po, Date from, Date to, String status, HashMap paraMap) {
		// Joins each item to its report. Numbers, orders and dates filter on the report, while
		// part, inspector and status filter on the item, so the status is the item's status and
		// not the report's.
		String hql = " from InspectionConformanceReportItem item, InspectionConformanceReport icr"
				+ " where item.pk.icrNumber = icr.icrNumber";
		if (BB2Util.isNotEmptyString(icrNumber)) {
			hql += " and icr.icrNumber like :ICRNUMBER";
			paraMap.put("ICRNUMBER", icrNumber.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and icr.vendorId like :VENDORID";
			paraMap.put("VENDORID", vendorId.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(pn)) {
			hql += " and item.partNumber like :PN";
			paraMap.put("PN", pn.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(inspector)) {
			hql += " and item.inspector like :INSPECTOR";
			// The inspector keeps its case: it is trimmed and given a trailing "%" but not
			// upper-cased.
			paraMap.put("INSPECTOR", inspector.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(wo)) {
			hql += " and icr.workOrder like :WO";
			paraMap.put("WO", wo.trim().toUpperCase() + "%");
		}
		if (BB2Util.isNotEmptyString(po)) {
			hql += " and icr.purchaseOrder like :PO";
			paraMap.put("PO", po.trim().toUpperCase() + "%");
		}
		if (from != null) {
			hql += " and icr.icrDate >= :FROMDATE";
			paraMap.put("FROMDATE", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and icr.icrDate <= :TODATE";
			paraMap.put("TODATE", BB2Util.getDateWithMaxTime(to));
		}
		if (isFilter(status)) {
			hql += " and item.status = :STATUS";
			paraMap.put("STATUS", status.trim());
		}
		return hql;
	}

	public Collection<IcrItemListResult> findIcrItemsByDate(String icrNumber, String vendorId, String pn,
			String inspector, String wo, String po, Date from, Date to, String status, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap paraMap = new HashMap();
		// VENDOR_NAME is a subquery correlated on icr, so each row gets its vendor name without a
		// join, and items of vendors with no address row still appear.
		String hql = "select item.pk.icrItemNumber as icrItemNumber, icr.icrNumber as icrNumber, icr.icrDate as icrDate,"
				+ " icr.purchaseOrder as purchaseOrder, icr.workOrder as workOrder, icr.vendorId as vendorId, "
				+ VENDOR_NAME + " as vendorName, item.partNumber as partNumber, item.partType as partType,"
				+ " item.partFrom as partFrom, item.partRevision as partRevision, item.partDescription as partDescription,"
				+ " item.qtyCheck as qtyCheck, item.qtyQualified as qtyQualified, item.inspector as inspector,"
				+ " item.dateCheck as dateCheck, item.status as status, item.comments as comments"
				+ getIcrItemsByDateCondition(icrNumber, vendorId, pn, inspector, wo, po, from, to, status, paraMap)
				+ " order by icr.icrNumber desc, item.pk.icrItemNumber asc";
		// Rows come newest report first, and within one report by item number ascending.
		return findByHqlTransformer(hql, paraMap, IcrItemListResult.class, firstIndex, maxLength, false);
	}

	public int getIcrItemsCountByDate(String icrNumber, String vendorId, String pn, String inspector, String wo,
			String po, Date from, Date to, String status) throws DBAccessException {
		HashMap paraMap = new HashMap();
		return getCount("select count(*)"
				+ getIcrItemsByDateCondition(icrNumber, vendorId, pn, inspector, wo, po, from, to, status, paraMap),
				paraMap);
	}

	/**
	 * Shares the VENDOR_NAME subquery with the item listing. Each alias names the IcrListResult
	 * value it fills.
	 */
	private static final String ICR_LIST_SELECT = "select icr.icrNumber as icrNumber, icr.icrDate as icrDate,"
			+ " icr.purchaseOrder as purchaseOrder, icr.workOrder as workOrder, icr.vendorId as vendorId, "
			+ VENDOR_NAME + " as vendorName, icr.status as status, icr.closedOutDate as closedOutDate,"
			+ " icr.comments as comments";

	/**
	 * ICRs whose number (column "icrNumber") or vendor (column "vendorId") starts with the value.
	 */
	private String getIcrsCondition(String column, String value, HashMap paraMap) {
		// The column name is written into the text, not bound, so callers pass only the fixed
		// names "icrNumber" or "vendorId".
		String hql = " from InspectionConformanceReport icr where 1=1";
		if (BB2Util.isNotEmptyString(value)) {
			hql += " and icr." + column + " like :VALUE";
			paraMap.put("VALUE", value.trim().toUpperCase() + "%");
		}
		return hql;
	}

	public Collection<IcrListResult> findIcrsById(String icrNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap paraMap = new HashMap();
		String hql = ICR_LIST_SELECT + getIcrsCondition("icrNumber", icrNumber, paraMap) + " order by icr.icrNumber desc";
		return findByHqlTransformer(hql, paraMap, IcrListResult.class, firstIndex, maxLength, false);
	}

	public int getIcrsCountById(String icrNumber) throws DBAccessException {
		HashMap paraMap = new HashMap();
		return getCount("select count(*)" + getIcrsCondition("icrNumber", icrNumber, paraMap), paraMap);
	}

	public Collection<IcrListResult> findIcrsByVendorId(String vendorId, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap paraMap = new HashMap();
		String hql = ICR_LIST_SELECT + getIcrsCondition("vendorId", vendorId, paraMap)
				+ " order by icr.vendorId asc, icr.icrNumber desc";
		return findByHqlTransformer(hql, paraMap, IcrListResult.class, firstIndex, maxLength, false);
	}

	public int getIcrsCountByVendorId(String vendorId) throws DBAccessException {
		HashMap paraMap = new HashMap();
		return getCount("select count(*)" + getIcrsCondition("vendorId", vendorId, paraMap), paraMap);
	}

	/**
	 * The purchase order, with its items, that an inspection report is to be made for; null when
	 * it is not found.
	 */
	public PurchaseOrderVO getPurchaseOrderByPoNumberForIR(String poNumber) throws DBAccessException {
		// A blank number returns null at once. Otherwise a PurchaseOrderDao with this DAO's
		// account does the lookup with the number trimmed and upper-cased.
		if (!BB2Util.isNotEmptyString(poNumber))
			return null;
		return new PurchaseOrderDao(getBB2Account()).getPurchaseOrderByPoNumber(poNumber.trim().toUpperCase());
	}

	/**
	 * The work order, with its items, that an inspection report is to be made for; null when it is
	 * not found.
	 */
	public WorkOrderVO getWorkOrderByWoForIR(String id) throws DBAccessException {
		if (!BB2Util.isNotEmptyString(id))
			return null;
		// The work order id is passed on unchanged, without the trim and upper-casing applied to
		// purchase order numbers.
		return new WorkOrderDao(getBB2Account()).getWorkOrderByWo(id);
	}

	/**
	 * The customer or vendor of the document with this number, tried as a work order, sales order,
	 * purchase order, receiver, RMA and RTV in turn; "" when none of them has it.
	 */
	public String findCustomerVendorIDByOrderNumber(String orderNumber) throws DBAccessException {
		if (!BB2Util.isNotEmptyString(orderNumber))
			return "";
		// The queries run in this order and the first non-empty id wins. A number that exists both
		// as a work order and as a purchase order therefore gives the work order's vendor.
		String[] hqls = new String[] {
				"select wo.vendorId from WorkOrder wo where wo.workOrderNumber = :NUMBER",
				"select so.customerId from SalesOrder so where so.salesOrderNumber = :NUMBER",
				"select po.vendorId from PurchaseOrder po where po.purchaseOrderNumber = :NUMBER",
				"select rc.vendorId from Receiver rc where rc.receiverNumber = :NUMBER",
				"select rma.custID from RMAReceiver rma where rma.rmaNumber = :NUMBER",
				"select rtv.vendorId from ReturnToVendor rtv where rtv.returnToVendorNumber = :NUMBER" };
		HashMap paraMap = new HashMap();
		paraMap.put("NUMBER", orderNumber.trim().toUpperCase());
		for (int i = 0; i < hqls.length; i++) {
			// Reads at most one row per query. A null or empty id goes on to the next document
			// type.
			List ids = query(hqls[i], paraMap, 0, 1);
			if (!ids.isEmpty() && BB2Util.isNotEmptyString((String) ids.get(0)))
				return (String) ids.get(0);
		}
		return "";
	}
}
