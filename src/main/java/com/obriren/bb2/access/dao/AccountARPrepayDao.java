package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.ARPrepayInfoResult;
import java.util.List;
import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.ArPrepay;
import com.obriren.bb2.access.po.ArPrepayItem;
import com.obriren.bb2.common.ArPrepayItemPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for the receivable prepayments (prepayments from customers on sales orders) and their
 * items. The amounts received come from the general ledger entries that name the prepayment.
 */
public class AccountARPrepayDao extends BaseDao {

	public AccountARPrepayDao(BB2Account account) {
		super(account);
	}

	public void addArPrepayPo(ArPrepay po) throws DBAccessException {
		add(po, po.getArPrepayNumber());
	}

	public void updateArpByPo(ArPrepay po) throws DBAccessException {
		update(po);
	}

	public void updateArpItemByPo(ArPrepayItem po) throws DBAccessException {
		update(po);
	}

	public ArPrepay getArPrepayPoByPK(String arPrepayNumber) throws DBAccessException {
		return (ArPrepay) findPoByPk(ArPrepay.class, arPrepayNumber);
	}

	public ArPrepayItem getArPrepayItemPoByPK(ArPrepayItemPK pk) throws DBAccessException {
		return (ArPrepayItem) findPoByPk(ArPrepayItem.class, pk);
	}

	/** The status of the prepayment item; null when there is no such item. */
	public String getArPrepayItemStatus(String arPrepayNumber, String itemNumber) throws DBAccessException {
		String hql = "select item.status from ArPrepayItem item where item.pk.arPrepayNumber = :ARP and item.pk.arPrepayItemNumber = :ITEM ";
		HashMap map = new HashMap();
		map.put("ARP", arPrepayNumber);
		map.put("ITEM", itemNumber);
		return (String) queryObject(hql, map);
	}

	/** All that has been received on the prepayment; zero when nothing has. */
	public BigDecimal getArPrepayTotalReceived(String arPrepayNumber) throws DBAccessException {
		// The sum comes from the general ledger, not from the prepayment's own fields. With no
		// matching entries it is null, which is turned into zero below.
		String hql = "select sum(gl.received) from GeneralLedger gl where gl.arpNumber = :ARP ";
		HashMap map = new HashMap();
		map.put("ARP", arPrepayNumber);
		BigDecimal total = (BigDecimal) queryObject(hql, map);
		return total == null ? BigDecimal.ZERO : total;
	}

	/** All that has been received on the prepayment item; zero when nothing has. */
	public BigDecimal getArPrepayItemTotalReceived(ArPrepayItemPK pk) throws DBAccessException {
		String hql = "select sum(gl.received) from GeneralLedger gl where gl.arpNumber = :ARP and gl.arpItemNumber = :ITEM ";
		HashMap map = new HashMap();
		map.put("ARP", pk.getArPrepayNumber());
		map.put("ITEM", pk.getArPrepayItemNumber());
		BigDecimal total = (BigDecimal) queryObject(hql, map);
		return total == null ? BigDecimal.ZERO : total;
	}

	/** The date of the last payment received on the prepayment; null when nothing has been received. */
	public Date getArPrepayLastPaidDate(String arPrepayNumber) throws DBAccessException {
		// Entries with nothing received are left out so they cannot move the last paid date.
		String hql = "select max(gl.transactionDate) from GeneralLedger gl where gl.arpNumber = :ARP and gl.received <> 0 ";
		HashMap map = new HashMap();
		map.put("ARP", arPrepayNumber);
		return (Date) queryObject(hql, map);
	}

	/**
	 * The highest prepayment number of the prefix and year code with the given number of digits
	 * after the prefix (e.g. "ARP24____" for "ARP", "24" and 6); null when there is none.
	 */
	public String getMaxPrepayNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		String like = prefix + yearCode;
		// digits counts the year code too, so 6 digits with "24" add 4 underscores; when digits is
		// no larger than the year code, none are added. Each _ matches exactly one character, so
		// only numbers of exactly that length match, and among them text order is number order.
		for (int i = 1; i <= digits - yearCode.length(); i++) {
			like = like + "_";
		}
		String hql = "select arp.arPrepayNumber from ArPrepay arp where arp.arPrepayNumber like :PREFIX order by arp.arPrepayNumber desc ";
		HashMap map = new HashMap();
		map.put("PREFIX", like);
		return (String) queryObject(hql, map);
	}

	public ArPrepayVO getArPrepayByPK(String arPrepayNumber) throws DBAccessException {
		return (ArPrepayVO) findByPk(ArPrepay.class, arPrepayNumber);
	}

	/**
	 * Writes the prepayment's values into the stored one and gives back its number.
	 */
	public String updateArPrepay(ArPrepayVO vo) throws DBAccessException {
		ArPrepay po = getArPrepayPoByPK(vo.getArPrepayNumber());
		// When no stored prepayment has the number, a new persistent object is built from the
		// value object and passed to update.
		if (po == null) {
			po = (ArPrepay) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
		return po.getArPrepayNumber();
	}

	public BigDecimal getSOTotalByARPNumber(String arPrepayNumber) throws DBAccessException {
		String hql = "select arp.soTotal from ArPrepay arp where arp.arPrepayNumber = :NUMBER ";
		HashMap map = new HashMap();
		map.put("NUMBER", arPrepayNumber);
		return (BigDecimal) queryObject(hql, map);
	}

	/**
	 * Prepayments filtered by number prefix, customerId, status and a arpDate range; an empty or null
	 * value, or the status ALL, leaves its filter out.
	 */
	public List findArPrepay(String arPrepayNumber, String customerId, String status, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// "1=1" lets every condition the helper adds begin with "and", whichever ones are present.
		String hql = "from ArPrepay arp where 1=1 " + getArPrepayCondition(arPrepayNumber, customerId, status, fromDate, toDate, map)
			+ " order by arp.arPrepayNumber desc ";
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	public int getArPrepayCount(String arPrepayNumber, String customerId, String status, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		// Same condition as findArPrepay so the count and the pages agree.
		String hql = "select count(*) from ArPrepay arp where 1=1 " + getArPrepayCondition(arPrepayNumber, customerId, status, fromDate, toDate, map);
		return getCount(hql, map);
	}

	private String getArPrepayCondition(String arPrepayNumber, String customerId, String status, Date fromDate, Date toDate, HashMap map) {
		StringBuffer hql = new StringBuffer();
		if (arPrepayNumber != null && arPrepayNumber.trim().length() > 0) {
			hql.append(" and arp.arPrepayNumber like :NUMBER ");
			map.put("NUMBER", arPrepayNumber.trim() + "%");
		}
		if (customerId != null && customerId.trim().length() > 0) {
			// The customer must match exactly, while the prepayment number is a prefix match.
			hql.append(" and arp.customerId = :ADDRESSID ");
			map.put("ADDRESSID", customerId.trim());
		}
		if (BB2Util.isNotAllString(status)) {
			hql.append(" and arp.status = :STATUS ");
			map.put("STATUS", status.trim());
		}
		if (fromDate != null) {
			hql.append(" and arp.arpDate >= :FROMDATE ");
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql.append(" and arp.arpDate <= :TODATE ");
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return hql.toString();
	}

	/**
	 * The open prepay items still due, of the customers included and not excluded (empty lists leave
	 * the filter out), of the company unit ("0" or blank for every unit), required between the
	 * dates, for a batch receipt: each item's key and amount due and date required.
	 */
	public List findARPrepayToBatchReceivebyAddressIdSet(String[] includeCustomerId, String[] excludeCustomerId,
			String companyUnitId, Date fromDate, Date toDate) throws DBAccessException {
		// Unlike the payable version, this also returns each item's date required, as payDate.
		// Only items still owed are taken: status OPEN and an amount due above zero.
		StringBuffer hql = new StringBuffer("select arpi.pk as pk, arpi.arpiPrepayDue as arpiPrepayDue, arpi.dateRequired as payDate "
			+ " from ArPrepay arp, ArPrepayItem arpi "
			+ " where arpi.pk.arPrepayNumber = arp.arPrepayNumber "
			+ " and arpi.status = :STATUS and arpi.arpiPrepayDue > 0 ");
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		if (companyUnitId != null && !companyUnitId.trim().equals("") && !companyUnitId.trim().equals("0")) {
			hql.append(" and arp.companyUnitId = :COMPANYUNITID ");
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		// An empty array is skipped rather than bound, since SQL does not accept an empty "in ()"
		// list.
		if (includeCustomerId != null && includeCustomerId.length > 0) {
			hql.append(" and arp.customerId in (:INCLUDE) ");
			map.put("INCLUDE", includeCustomerId);
		}
		if (excludeCustomerId != null && excludeCustomerId.length > 0) {
			hql.append(" and arp.customerId not in (:EXCLUDE) ");
			map.put("EXCLUDE", excludeCustomerId);
		}
		if (fromDate != null) {
			hql.append(" and arpi.dateRequired >= :FDATE ");
			map.put("FDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql.append(" and arpi.dateRequired <= :TDATE ");
			map.put("TDATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// Sorted by customer first so that each customer's items come together in the batch.
		hql.append(" order by arp.customerId, arpi.pk.arPrepayNumber, arpi.pk.arPrepayItemNumber ");
		return findByHqlTransformer(hql.toString(), map, ARPrepayInfoResult.class, 0, Integer.MAX_VALUE);
	}
}
