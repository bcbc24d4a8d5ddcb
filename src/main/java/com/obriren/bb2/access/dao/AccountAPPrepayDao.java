package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.ApPrepay;
import com.obriren.bb2.access.po.ApPrepayItem;
import com.obriren.bb2.common.ApPrepayItemPK;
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
		for (int i = 1; i <= digits - yearCode.length(); i++) {
			like = like + "_";
		}
		String hql = "select app.apPrepayNumber from ApPrepay app where app.apPrepayNumber like :PREFIX order by app.apPrepayNumber desc ";
		HashMap map = new HashMap();
		map.put("PREFIX", like);
		return (String) queryObject(hql, map);
	}
}
