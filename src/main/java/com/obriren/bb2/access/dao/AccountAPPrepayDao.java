package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.APPrepayInfoResult;
import java.util.List;
import com.obriren.bb2.common.ApPrepayVO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.ApPrepay;
import com.obriren.bb2.access.po.ApPrepayItem;
import com.obriren.bb2.common.ApPrepayItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for the payable prepayments (prepayments to vendors on purchase orders) and their
 * items. The amounts paid come from the general ledger entries that name the prepayment.
 */
public class AccountAPPrepayDao extends BaseDao {

	public AccountAPPrepayDao(BB2Account account) {
		super(account);
	}

	public void addApPrepayPo(ApPrepay po) throws DBAccessException {
		add(po, po.getApPrepayNumber());
	}

	public void updateAppByPo(ApPrepay po) throws DBAccessException {
		update(po);
	}

	public void updateAppItemByPo(ApPrepayItem po) throws DBAccessException {
		update(po);
	}

	public ApPrepay getApPrepayPoByPK(String apPrepayNumber) throws DBAccessException {
		return (ApPrepay) findPoByPk(ApPrepay.class, apPrepayNumber);
	}

	public ApPrepayItem getApPrepayItemPoByPK(ApPrepayItemPK pk) throws DBAccessException {
		return (ApPrepayItem) findPoByPk(ApPrepayItem.class, pk);
	}

	/** The status of the prepayment item; null when there is no such item. */
	public String getAPPItemStatus(String apPrepayNumber, String itemNumber) throws DBAccessException {
		String hql = "select item.status from ApPrepayItem item where item.pk.apPrepayNumber = :APP and item.pk.apPrepayItemNumber = :ITEM ";
		HashMap map = new HashMap();
		map.put("APP", apPrepayNumber);
		map.put("ITEM", itemNumber);
		return (String) queryObject(hql, map);
	}

	/** All that has been paid on the prepayment; zero when nothing has. */
	public BigDecimal getApPrepayTotalPaid(String apPrepayNumber) throws DBAccessException {
		// The sum comes from the general ledger, not from the prepayment's own fields. With no
		// matching entries it is null, which is turned into zero below.
		String hql = "select sum(gl.paid) from GeneralLedger gl where gl.appNumber = :APP ";
		HashMap map = new HashMap();
		map.put("APP", apPrepayNumber);
		BigDecimal total = (BigDecimal) queryObject(hql, map);
		return total == null ? BigDecimal.ZERO : total;
	}

	/** All that has been paid on the prepayment item; zero when nothing has. */
	public BigDecimal getApPrepayItemTotalPaid(ApPrepayItemPK pk) throws DBAccessException {
		String hql = "select sum(gl.paid) from GeneralLedger gl where gl.appNumber = :APP and gl.appItemNumber = :ITEM ";
		HashMap map = new HashMap();
		map.put("APP", pk.getApPrepayNumber());
		map.put("ITEM", pk.getApPrepayItemNumber());
		BigDecimal total = (BigDecimal) queryObject(hql, map);
		return total == null ? BigDecimal.ZERO : total;
	}

	/** The date of the last payment on the prepayment; null when nothing has been paid. */
	public Date getApPrepayLastPaidDate(String apPrepayNumber) throws DBAccessException {
		// Entries with nothing paid are left out so they cannot move the last paid date.
		String hql = "select max(gl.transactionDate) from GeneralLedger gl where gl.appNumber = :APP and gl.paid <> 0 ";
		HashMap map = new HashMap();
		map.put("APP", apPrepayNumber);
		return (Date) queryObject(hql, map);
	}

	/**
	 * The highest prepayment number of the prefix and year code with the given number of digits
	 * after the prefix (e.g. "APP24____" for "APP", "24" and 6); null when there is none.
	 */
	public String getMaxPrepayNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		String like = prefix + yearCode;
		// digits counts the year code too, so 6 digits with "24" add 4 underscores; when digits is
		// no larger than the year code, none are added. Each _ matches exactly one character, so
		// only numbers of exactly that length match, and among them text order is number order.
		for (int i = 1; i <= digits - yearCode.length(); i++) {
			like = like + "_";
		}
		String hql = "select app.apPrepayNumber from ApPrepay app where app.apPrepayNumber like :PREFIX order by app.apPrepayNumber desc ";
		HashMap map = new HashMap();
		map.put("PREFIX", like);
		return (String) queryObject(hql, map);
	}

	public ApPrepayVO getApPrepayByPK(String apPrepayNumber) throws DBAccessException {
		return (ApPrepayVO) findByPk(ApPrepay.class, apPrepayNumber);
	}

	/**
	 * Writes the prepayment's values into the stored one and gives back its number.
	 */
	public String updateApPrepay(ApPrepayVO vo) throws DBAccessException {
		ApPrepay po = getApPrepayPoByPK(vo.getApPrepayNumber());
		// When no stored prepayment has the number, a new persistent object is built from the
		// value object and passed to update.
		if (po == null) {
			po = (ApPrepay) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
		return po.getApPrepayNumber();
	}

	public BigDecimal getPOTotalByAPPNumber(String apPrepayNumber) throws DBAccessException {
		String hql = "select app.poTotal from ApPrepay app where app.apPrepayNumber = :NUMBER ";
		HashMap map = new HashMap();
		map.put("NUMBER", apPrepayNumber);
		return (BigDecimal) queryObject(hql, map);
	}

	/**
	 * Prepayments filtered by number prefix, vendorId, status and a appDate range; an empty or null
	 * value, or the status ALL, leaves its filter out.
	 */
	public List findApPrepay(String apPrepayNumber, String vendorId, String status, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// "1=1" lets every condition the helper adds begin with "and", whichever ones are present.
		String hql = "from ApPrepay app where 1=1 " + getApPrepayCondition(apPrepayNumber, vendorId, status, fromDate, toDate, map)
			+ " order by app.apPrepayNumber desc ";
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	public int getApPrepayCount(String apPrepayNumber, String vendorId, String status, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		// Same condition as findApPrepay so the count and the pages agree.
		String hql = "select count(*) from ApPrepay app where 1=1 " + getApPrepayCondition(apPrepayNumber, vendorId, status, fromDate, toDate, map);
		return getCount(hql, map);
	}

	private String getApPrepayCondition(String apPrepayNumber, String vendorId, String status, Date fromDate, Date toDate, HashMap map) {
		StringBuffer hql = new StringBuffer();
		if (apPrepayNumber != null && apPrepayNumber.trim().length() > 0) {
			hql.append(" and app.apPrepayNumber like :NUMBER ");
			map.put("NUMBER", apPrepayNumber.trim() + "%");
		}
		if (vendorId != null && vendorId.trim().length() > 0) {
			// The vendor must match exactly, while the prepayment number is a prefix match.
			hql.append(" and app.vendorId = :ADDRESSID ");
			map.put("ADDRESSID", vendorId.trim());
		}
		if (BB2Util.isNotAllString(status)) {
			hql.append(" and app.status = :STATUS ");
			map.put("STATUS", status.trim());
		}
		if (fromDate != null) {
			hql.append(" and app.appDate >= :FROMDATE ");
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql.append(" and app.appDate <= :TODATE ");
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return hql.toString();
	}

	/**
	 * The open prepay items still due, of the vendors included and not excluded (empty lists leave
	 * the filter out), of the company unit ("0" or blank for every unit), required between the
	 * dates, for a batch payment: each item's key and amount due.
	 */
	public List findAPPrepayToBatchPaymentbyAddressIdSet(String[] includeVendorId, String[] excludeVendorId,
			String companyUnitId, Date fromDate, Date toDate) throws DBAccessException {
		// Only items still owed: status OPEN and an amount due above zero.
		StringBuffer hql = new StringBuffer("select appi.pk as pk, appi.appiPrepayDue as appiPrepayDue "
			+ " from ApPrepay app, ApPrepayItem appi "
			+ " where appi.pk.apPrepayNumber = app.apPrepayNumber "
			+ " and appi.status = :STATUS and appi.appiPrepayDue > 0 ");
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		if (companyUnitId != null && !companyUnitId.trim().equals("") && !companyUnitId.trim().equals("0")) {
			hql.append(" and app.companyUnitId = :COMPANYUNITID ");
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// An empty array is skipped rather than bound, since SQL does not accept an empty "in ()"
		// list.
		if (includeVendorId != null && includeVendorId.length > 0) {
			hql.append(" and app.vendorId in (:INCLUDE) ");
			map.put("INCLUDE", includeVendorId);
		}
		if (excludeVendorId != null && excludeVendorId.length > 0) {
			hql.append(" and app.vendorId not in (:EXCLUDE) ");
			map.put("EXCLUDE", excludeVendorId);
		}
		if (fromDate != null) {
			hql.append(" and appi.dateRequired >= :FDATE ");
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql.append(" and appi.dateRequired <= :TDATE ");
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// Sorted by vendor first so that each vendor's items come together in the batch.
		hql.append(" order by app.vendorId, appi.pk.apPrepayNumber, appi.pk.apPrepayItemNumber ");
		return findByHqlTransformer(hql.toString(), map, APPrepayInfoResult.class, 0, Integer.MAX_VALUE);
	}
}
