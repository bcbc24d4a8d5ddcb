/*
 * Stores and looks up customer service incidents and their items through BaseDao helpers, with
 * PVFactory converting value objects to persistent objects and back. It also reads the highest
 * existing incident number and feedback number for a prefix. Incident lists share one select that
 * projects the incident columns plus the part description in the account's language into result
 * rows, and each list has a matching count method. Every filter is a private builder that returns
 * an HQL where clause and puts its named parameters into the map the caller passes. A find and its
 * count call the same builder with a fresh map, so page contents and totals agree.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerServiceIncident;
import com.obriren.bb2.access.po.CustomerServiceIncidentItem;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.CustomerServiceIncidentItemListResult;
import com.obriren.bb2.common.CustomerServiceIncidentItemVO;
import com.obriren.bb2.common.CustomerServiceIncidentListResult;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * DAO for the customer service incidents and their items; also numbers the customer feedbacks.
 */
public class CustomerIncidentDao extends BaseDao {

	public CustomerIncidentDao(BB2Account account) {
		super(account);
	}

	public CustomerServiceIncidentVO addIncident(CustomerServiceIncidentVO vo) throws DBAccessException {
		CustomerServiceIncident po = (CustomerServiceIncident) PVFactory.getInstance().getPO(vo);
		// The incident number from the converted object is the key handed to add.
		po = (CustomerServiceIncident) add(po, po.getIncidentNumber());
		return (CustomerServiceIncidentVO) PVFactory.getInstance().getVO(po);
	}

	public void updateIncident(CustomerServiceIncidentVO vo) throws DBAccessException {
		CustomerServiceIncident po = (CustomerServiceIncident) PVFactory.getInstance().getPO(vo);
		replace(CustomerServiceIncident.class, po.getIncidentNumber(), po);
	}

	public CustomerServiceIncidentVO findIncidentByPk(String incidentNumber) throws DBAccessException {
		return (CustomerServiceIncidentVO) findByPk(CustomerServiceIncident.class, incidentNumber);
	}

	public boolean isCustomerServiceIncidentExist(String incidentNumber) throws DBAccessException {
		return isExist(CustomerServiceIncident.class, incidentNumber);
	}

	public CustomerServiceIncidentItemVO addIncidentItem(CustomerServiceIncidentItemVO vo) throws DBAccessException {
		CustomerServiceIncidentItem po = (CustomerServiceIncidentItem) PVFactory.getInstance().getPO(vo);
		// A null key is passed, so the item id ii is taken from the stored object that add
		// returns.
		po = (CustomerServiceIncidentItem) add(po, null);
		CustomerServiceIncidentItemVO result = (CustomerServiceIncidentItemVO) PVFactory.getInstance().getVO(po);
		// The new id is also written into the caller's vo, so the caller can keep using vo with
		// the stored key.
		vo.setIi(result.getIi());
		return result;
	}

	public void updateIncidentItem(CustomerServiceIncidentItemVO vo) throws DBAccessException {
		CustomerServiceIncidentItem po = (CustomerServiceIncidentItem) PVFactory.getInstance().getPO(vo);
		// replace is keyed by the item id, so vo must carry the ii of an existing item.
		replace(CustomerServiceIncidentItem.class, po.getIi(), po);
	}

	public void deleteIncidentItem(Long ii) throws DBAccessException {
		deletePO(CustomerServiceIncidentItem.class, ii);
	}

	public boolean isCustomerServiceIncidentItemExist(Long ii) throws DBAccessException {
		return isExist(CustomerServiceIncidentItem.class, ii);
	}

	public CustomerServiceIncidentItemVO getCustomerServiceIncidentItemInfoByPk(Long ii) throws DBAccessException {
		return (CustomerServiceIncidentItemVO) findByPk(CustomerServiceIncidentItem.class, ii);
	}

	public CustomerServiceIncidentItem getCustomerServiceIncidentItemPoByPk(Long ii) throws DBAccessException {
		return (CustomerServiceIncidentItem) findPoByPk(CustomerServiceIncidentItem.class, ii);
	}

	/**
	 * Extension of the item's document, or "" when the item does not exist.
	 */
	public String getCustomerServiceIncidentItemExtension(Long ii) throws DBAccessException {
		CustomerServiceIncidentItem po = getCustomerServiceIncidentItemPoByPk(ii);
		// An item that exists but has a null extension also gives "".
		if (po == null || po.getExtension() == null)
			return "";
		return po.getExtension();
	}

	public int findIncidentItemCountByCsi(String incidentNumber) throws DBAccessException {
		// Counts only the items whose incident number equals the given one exactly; no wildcards
		// are added.
		String hql = "select count(*) from CustomerServiceIncidentItem csii where csii.incidentNumber = :CSI ";
		HashMap map = new HashMap();
		map.put("CSI", incidentNumber);
		return getCount(hql, map);
	}

	/**
	 * Highest incident number made of the prefix and the digits that hqlLike stands for ("_" per
	 * digit), or null when there is none.
	 */
	public String getMaxCsiNumber(String csiPrefix, String hqlLike) throws DBAccessException {
		String hql = "select max(csi.incidentNumber) from CustomerServiceIncident csi where csi.incidentNumber like :LIKE ";
		HashMap map = new HashMap();
		// In LIKE, "_" matches exactly one character. Example: prefix "X" with "____" gives
		// "X____", which matches "X0042" but not "X00042". max compares strings, so fixed-width
		// digits are what make text order equal numeric order.
		map.put("LIKE", csiPrefix + hqlLike);
		return (String) queryObject(hql, map);
	}

	/**
	 * Highest feedback number that starts with the prefix, or null when there is none.
	 */
	public String getMaxCfbNumber(String cfbPrefix) throws DBAccessException {
		String hql = "select max(cf.feedbackNumber) from CustomerFeedback cf where cf.feedbackNumber like :LIKE ";
		HashMap map = new HashMap();
		// "%" lets a suffix of any length match. max compares text, so with suffixes of mixed
		// length, "X9" ranks above "X10".
		map.put("LIKE", cfbPrefix + "%");
		return (String) queryObject(hql, map);
	}

	public List findIncidentItemInfosByCsi(String incidentNumber) throws DBAccessException {
		// Returns all items of the incident in ascending id order, without paging.
		String hql = "from CustomerServiceIncidentItem csii where csii.incidentNumber = :CSI order by csii.ii asc";
		HashMap map = new HashMap();
		map.put("CSI", incidentNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	public List findAllIncidentItem(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from CustomerServiceIncidentItem csii order by csii.ii asc";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, firstIndex, maxLength));
	}

	public int getAllIncidentItemCount() throws DBAccessException {
		return getObjectCount("CustomerServiceIncidentItem");
	}

	/**
	 * Every open, due and non-history filter tests status <> CLOSED, so any other status value
	 * counts as not closed.
	 */
	private static final String STATUS_CLOSED = "CLOSED";

	/**
	 * The columns of the incident lists; the part description is the one in the account's
	 * language.
	 */
	private static final String INCIDENT_LIST_SELECT = "select csi.incidentNumber as csiNumber, "
		+ " csi.description as description, csi.partNumber as partNumber, csi.partType as partType, "
		+ " csi.partFrom as partFrom, "
		+ " (select pd.description from PartDescription pd where pd.pk.partNumber = csi.partNumber "
		+ "   and pd.pk.partType = csi.partType and pd.pk.languageCode = :LANGUAGE) as partDescription, "
		+ " csi.openDate as openDate, csi.dueDate as dueDate, csi.closedDate as closedDate, "
		+ " csi.priority as priority, csi.status as status, csi.customerId as customerId, "
		+ " csi.originalInvoice as originalInvoice, csi.originalShipperNumber as originalShipperNumber, "
		+ " csi.originalWorkOrderNumber as originalWorkOrderNumber, "
		+ " csi.originalSalesOrderNumber as originalSalesOrderNumber, csi.reportBy as reportBy "
		+ " from CustomerServiceIncident csi ";

	/**
	 * One page of the incidents that meet the condition, an HQL where clause over the alias csi
	 * (or ""), as rows of the given list class, newest incident first.
	 */
	private List findIncidentList(String condition, Map map, Class clazz, int firstIndex, int maxLength)
			throws DBAccessException {
		// The part-description subquery in the shared select needs LANGUAGE, so it is bound here
		// for every list. The count queries skip the select and never bind it. When no description
		// exists in that language, the subquery yields null for that row.
		map.put("LANGUAGE", getLanguage());
		// An empty condition lists all incidents. The order is always by incident number, highest
		// first.
		String hql = INCIDENT_LIST_SELECT + condition + " order by csi.incidentNumber desc ";
		return findByHqlTransformer(hql, map, clazz, firstIndex, maxLength);
	}

	private List findIncidentList(String condition, Map map, int firstIndex, int maxLength) throws DBAccessException {
		// Rows default to CustomerServiceIncidentListResult; only the first findIncidentsByDate
		// asks for CustomerServiceIncidentItemListResult.
		return findIncidentList(condition, map, CustomerServiceIncidentListResult.class, firstIndex, maxLength);
	}

	private int getIncidentCount(String condition, Map map) throws DBAccessException {
		// Counts use the same condition as the lists but without the projection, so their map
		// needs no LANGUAGE entry.
		return getCount("select count(*) from CustomerServiceIncident csi " + condition, map);
	}

	public List findAllIncidents(int firstIndex, int maxLength) throws DBAccessException {
		return findIncidentList("", new HashMap(), firstIndex, maxLength);
	}

	public int getAllIncidentsCount() throws DBAccessException {
		return getObjectCount("CustomerServiceIncident");
	}

	public List findIncidentsByCsiNumber(String incidentNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findIncidentList(getCsiNumberCondition(incidentNumber, map), map, firstIndex, maxLength);
	}

	public int getIncidentCountByCsiNumber(String incidentNumber) throws DBAccessException {
		HashMap map = new HashMap();
		return getIncidentCount(getCsiNumberCondition(incidentNumber, map), map);
	}

	private String getCsiNumberCondition(String incidentNumber, Map map) {
		// A null or blank number gives "%%", so every incident matches.
		map.put("CSI", "%" + (incidentNumber == null ? "" : incidentNumber.trim()) + "%");
		return " where csi.incidentNumber like :CSI ";
	}

	/**
	 * The incidents whose part number contains partNumber, of the part type (empty for all).
	 */
	public List findIncidentsByPartLike(String partNumber, String partType, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		return findIncidentList(getPartLikeCondition(partNumber, partType, map), map, firstIndex, maxLength);
	}

	public int getIncidentCountByPartLike(String partNumber, String partType) throws DBAccessException {
		HashMap map = new HashMap();
		return getIncidentCount(getPartLikeCondition(partNumber, partType, map), map);
	}

	private String getPartLikeCondition(String partNumber, String partType, Map map) {
		// The part number is always matched as contained text. The part type is matched exactly
		// after trimming, and only when it is not blank.
		String condition = " where csi.partNumber like :PARTNUMBER ";
		map.put("PARTNUMBER", "%" + (partNumber == null ? "" : partNumber.trim()) + "%");
		if (partType != null && !partType.trim().equals("")) {
			condition += " and csi.partType = :PARTTYPE ";
			map.put("PARTTYPE", partType.trim());
		}
		return condition;
	}

	public List findIncidentsByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findIncidentList(getCustomerIdCondition(customerId, map), map, firstIndex, maxLength);
	}

	public int getIncidentCountByCustomerId(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		return getIncidentCount(getCustomerIdCondition(customerId, map), map);
	}

	private String getCustomerIdCondition(String customerId, Map map) {
		map.put("CUSTOMER_ID", "%" + (customerId == null ? "" : customerId.trim()) + "%");
		return " where csi.customerId like :CUSTOMER_ID ";
	}

	/**
	 * Open incidents are those not closed yet (open or in progress).
	 */
	public List findOpenIncidents(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findIncidentList(getOpenCondition(map), map, firstIndex, maxLength);
	}

	public int getOpenIncidentCount() throws DBAccessException {
		HashMap map = new HashMap();
		return getIncidentCount(getOpenCondition(map), map);
	}

	private String getOpenCondition(Map map) {
		// Open means any status other than "CLOSED", including statuses such as in progress.
		map.put("CLOSED", STATUS_CLOSED);
		return " where csi.status <> :CLOSED ";
	}

	/**
	 * Incidents not closed whose due date has passed.
	 */
	public List findDueIncidents(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		return findIncidentList(getDueCondition(map), map, firstIndex, maxLength);
	}

	public int getDueIncidentCount() throws DBAccessException {
		HashMap map = new HashMap();
		return getIncidentCount(getDueCondition(map), map);
	}

	private String getDueCondition(Map map) {
		map.put("CLOSED", STATUS_CLOSED);
		// NOW is taken on each call, so a list and its count, called moments apart, compare
		// against slightly different instants.
		map.put("NOW", new Date());
		return " where csi.status <> :CLOSED and csi.dueDate < :NOW ";
	}

	/**
	 * Incidents by the search-by-date screen: parts of the incident number and customer id, the
	 * part (number contained, type exact; empty for all), priority and status (empty for all),
	 * parts of the shipper, work order and sales order numbers, and the open date (openDate true)
	 * or due date between fromDate and toDate (null leaves the bound open).
	 */
	public List findIncidentsByDate(String incidentNumber, PartPK partPk, String customerId, String priority,
			String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, boolean openDate,
			Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String condition = getDateCondition(incidentNumber, partPk, customerId, priority, status, shipperNumber,
				workOrderNumber, salesOrderNumber, openDate, fromDate, toDate, map);
		return findIncidentList(condition, map, CustomerServiceIncidentItemListResult.class, firstIndex, maxLength);
	}

	public int getIncidentCountByDate(String incidentNumber, PartPK partPk, String customerId, String priority,
			String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, boolean openDate,
			Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String condition = getDateCondition(incidentNumber, partPk, customerId, priority, status, shipperNumber,
				workOrderNumber, salesOrderNumber, openDate, fromDate, toDate, map);
		return getIncidentCount(condition, map);
	}

	private String getDateCondition(String incidentNumber, PartPK partPk, String customerId, String priority,
			String status, String shipperNumber, String workOrderNumber, String salesOrderNumber, boolean openDate,
			Date fromDate, Date toDate, Map map) {
		// The common number, customer and part filters come first; each extra filter is appended
		// with " and ".
		String condition = getCommonCondition(incidentNumber, partPk, customerId, map);
		if (!isEmpty(priority)) {
			condition += " and csi.priority = :PRIORITY ";
			map.put("PRIORITY", priority.trim());
		}
		if (!isEmpty(status)) {
			condition += " and csi.status = :STATUS ";
			map.put("STATUS", status.trim());
		}
		condition += getLikeCondition("csi.originalShipperNumber", "SHIPPER", shipperNumber, map);
		condition += getLikeCondition("csi.originalWorkOrderNumber", "WO", workOrderNumber, map);
		condition += getLikeCondition("csi.originalSalesOrderNumber", "SO", salesOrderNumber, map);
		// openDate picks the open date for the range, otherwise the due date.
		return condition + getDateRangeCondition(openDate ? "csi.openDate" : "csi.dueDate", fromDate, toDate, map);
	}

	/**
	 * Incidents by parts of the incident number and customer id, the part, a part of the serial
	 * number and the incident type (empty for all), opened between pastDate and currentDate (null
	 * leaves the bound open); closed ones only when includeHistory.
	 */
	public List findIncidentsByDate(String incidentNumber, PartPK partPk, String customerId, String serialNumber,
			String incidentType, boolean includeHistory, Date currentDate, Date pastDate, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Note the argument order: pastDate becomes the lower bound and currentDate the upper one.
		String condition = getDateCondition(incidentNumber, partPk, customerId, serialNumber, incidentType,
				includeHistory, currentDate, pastDate, map);
		return findIncidentList(condition, map, firstIndex, maxLength);
	}

	public int getIncidentCountByDate(String incidentNumber, PartPK partPk, String customerId, String serialNumber,
			String incidentType, boolean includeHistory, Date currentDate, Date pastDate) throws DBAccessException {
		HashMap map = new HashMap();
		String condition = getDateCondition(incidentNumber, partPk, customerId, serialNumber, incidentType,
				includeHistory, currentDate, pastDate, map);
		return getIncidentCount(condition, map);
	}

	private String getDateCondition(String incidentNumber, PartPK partPk, String customerId, String serialNumber,
			String incidentType, boolean includeHistory, Date currentDate, Date pastDate, Map map) {
		String condition = getCommonCondition(incidentNumber, partPk, customerId, map);
		condition += getLikeCondition("csi.serialNumber", "SERIAL_NUMBER", serialNumber, map);
		if (!isEmpty(incidentType)) {
			condition += " and csi.incidentType = :INCIDENT_TYPE ";
			map.put("INCIDENT_TYPE", incidentType.trim());
		}
		// Without history, closed incidents are left out; with it, every status is listed.
		if (!includeHistory) {
			condition += " and csi.status <> :CLOSED ";
			map.put("CLOSED", STATUS_CLOSED);
		}
		// Example: pastDate of the first of the month and currentDate of today list the incidents
		// opened in between, with both ends inclusive.
		return condition + getDateRangeCondition("csi.openDate", pastDate, currentDate, map);
	}

	private String getCommonCondition(String incidentNumber, PartPK partPk, String customerId, Map map) {
		// The incident number filter is always applied; a null or blank value becomes "%%". The
		// customer filter is added only when it is not blank.
		String condition = " where csi.incidentNumber like :CSI ";
		map.put("CSI", "%" + (incidentNumber == null ? "" : incidentNumber.trim()) + "%");
		condition += getLikeCondition("csi.customerId", "CUSTOMER_ID", customerId, map);
		// A null partPk skips both part filters. Otherwise a blank part number or part type skips
		// just that one filter.
		if (partPk != null)
			condition += getLikeCondition("csi.partNumber", "PARTNUMBER", partPk.getPartNumber(), map);
		if (partPk != null && !isEmpty(partPk.getPartType())) {
			condition += " and csi.partType = :PARTTYPE ";
			map.put("PARTTYPE", partPk.getPartType().trim());
		}
		return condition;
	}

	/**
	 * " and property like :name " with the value between wildcards, or "" for an empty value.
	 */
	private String getLikeCondition(String property, String name, String value, Map map) {
		if (isEmpty(value))
			return "";
		// The trimmed value goes between wildcards, so " 77 " matches any value containing "77".
		map.put(name, "%" + value.trim() + "%");
		return " and " + property + " like :" + name + " ";
	}

	private String getDateRangeCondition(String property, Date fromDate, Date toDate, Map map) {
		String condition = "";
		// The parameter names FROMDATE and TODATE are fixed, so one query can hold only one date
		// range. Both bounds are inclusive.
		if (fromDate != null) {
			condition += " and " + property + " >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			condition += " and " + property + " <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return condition;
	}

	private boolean isEmpty(String value) {
		// A value of only spaces counts as empty, so it adds no filter.
		return value == null || value.trim().equals("");
	}

}
