/*
 * Adds, updates, finds, counts and deletes serial numbers keyed by a SerialNumberPK of a company
 * name and a number, and bulk-deletes their items. Lookups and deletes by a plain number ignore
 * the company part, so they span every company that uses the same number.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SerialNumber;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SerialNumberPK;
import com.obriren.bb2.common.SerialNumberVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * Serial numbers and their items (the certificates listed under a serial number).
 */
public class SerialNumberDao extends BaseDao {

	public SerialNumberDao(BB2Account account) {
		super(account);
	}

	public SerialNumberVO addSerialNumber(SerialNumberVO vo) throws DBAccessException {
		SerialNumber po = (SerialNumber) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
		// Returns the caller's own vo rather than converting the stored object back.
		return vo;
	}

	public void updateSerialNumber(SerialNumberVO vo) throws DBAccessException {
		// The stored object is loaded by the vo's key and overwritten with the vo's fields, so
		// update works on a persistent instance.
		SerialNumber po = (SerialNumber) findPoByPk(SerialNumber.class, vo.getPk());
		PVFactory.getInstance().copyVOToPO(vo, po);
		update(po);
	}

	public SerialNumberVO findSerialNumberByPk(SerialNumberPK pk) throws DBAccessException {
		return (SerialNumberVO) findByPk(SerialNumber.class, pk);
	}

	/**
	 * Removes every item of the serial number.
	 */
	public void deleteAllSerialNumberItems(SerialNumberPK pk) throws DBAccessException {
		// Both key parts must match, so items of the same number under another company stay.
		String hql = "delete from SerialNumberItem item where item.pk.commanyName = :COMPANY"
				+ " and item.pk.serialNumber = :SN";
		HashMap paraMap = new HashMap();
		paraMap.put("COMPANY", pk.getCommanyName());
		paraMap.put("SN", pk.getSerialNumber());
		delete(hql, paraMap);
	}

	/**
	 * Whether a serial number with this number is stored.
	 */
	public boolean isSerialNumberUsed(String serialNumber) throws DBAccessException {
		String hql = "select count(*) from SerialNumber sn where sn.pk.serialNumber = :SN";
		HashMap paraMap = new HashMap();
		paraMap.put("SN", serialNumber);
		return isExist(hql, paraMap);
	}

	/**
	 * Deletes every serial number stored under this number, with its items.
	 */
	public void deleteSerialNumber(String serialNumber) throws DBAccessException {
		HashMap paraMap = new HashMap();
		paraMap.put("SN", serialNumber);
		// Items go first so that none is left keyed to a serial number that is gone; both deletes
		// share the one parameter map.
		delete("delete from SerialNumberItem item where item.pk.serialNumber = :SN", paraMap);
		delete("delete from SerialNumber sn where sn.pk.serialNumber = :SN", paraMap);
	}

	public boolean isSerialNumberExist(String serialNumber) throws DBAccessException {
		return isSerialNumberUsed(serialNumber);
	}

	public int getAllSerialNumberCount() throws DBAccessException {
		return getCount("select count(*) from SerialNumber sn", null);
	}

	public Collection<SerialNumberVO> findAllSerialNumbers(int firstIndex, int maxLength) throws DBAccessException {
		// Sorted by number, so a page taken by firstIndex and maxLength is stable between calls.
		return PVFactory.getInstance().getVOList(query("from SerialNumber sn order by sn.pk.serialNumber asc", firstIndex, maxLength));
	}
}
