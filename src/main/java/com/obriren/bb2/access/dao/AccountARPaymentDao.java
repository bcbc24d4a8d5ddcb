/*
 * Stores and reads the payments received from customers, keyed by payment number. A payment can be
 * added from a stored object or from a value object. An update loads the stored payment and copies
 * the new values onto it, or builds a new one when none exists. Lists of all payments, or of
 * payments by number prefix, run highest number first. Lists by payment run run lowest first. Each
 * list has a count method with the same filter for paging.
 */
package com.obriren.bb2.access.dao;

import java.util.List;
import java.util.HashMap;
import com.obriren.bb2.common.AccountReceivablePaymentVO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.AccountReceivablePayment;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

/**
 * Data access for the payments received from customers.
 */
public class AccountARPaymentDao extends BaseDao {

	public AccountARPaymentDao(BB2Account account) {
		super(account);
	}

	public void addAccountReceivablePayment(AccountReceivablePayment po) throws DBAccessException {
		add(po, po.getPaymentNumber());
	}

	public AccountReceivablePaymentVO addAccountReceivablePayment(AccountReceivablePaymentVO vo) throws DBAccessException {
		// Converts the value object to a PO and adds it under its payment number.
		AccountReceivablePayment po = (AccountReceivablePayment) PVFactory.getInstance().getPO(vo);
		add(po, po.getPaymentNumber());
		// Returns a value object built from the PO after add, not the one passed in.
		return (AccountReceivablePaymentVO) PVFactory.getInstance().getVO(po);
	}

	public void updateAccountReceivablePayment(AccountReceivablePaymentVO vo) throws DBAccessException {
		// Loading first makes the instance already held under this payment number the one that is
		// changed and written. A new PO is built only when no stored payment has the number.
		AccountReceivablePayment po = (AccountReceivablePayment) findPoByPk(AccountReceivablePayment.class, vo.getPaymentNumber());
		if (po == null) {
			po = (AccountReceivablePayment) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	public void deleteAccountReceivablePayment(AccountReceivablePaymentVO vo) throws DBAccessException {
		// Only the payment number of the value object is used.
		deletePO(AccountReceivablePayment.class, vo.getPaymentNumber());
	}

	public int getAllAccountReceivablePaymentsCount() throws DBAccessException {
		return getObjectCount("AccountReceivablePayment");
	}

	public List findAllAccountReceivablePayments(int firstIndex, int maxLength) throws DBAccessException {
		// Payment numbers are compared as text, so the order is numeric only when numbers have
		// equal length.
		String hql = "from AccountReceivablePayment arp order by arp.paymentNumber desc ";
		return PVFactory.getInstance().getVOList(this.query(hql, new HashMap(), firstIndex, maxLength));
	}

	/** Payments whose number starts with the given text. */
	public int getARPaymentsCountByPaymentNumberLike(String paymentNumberLike) throws DBAccessException {
		String hql = "select count(*) from AccountReceivablePayment arp where arp.paymentNumber like :PAYMENT ";
		HashMap map = new HashMap();
		// The trailing % gives a prefix match: "P1" matches "P1" and "P100" but not "AP1".
		map.put("PAYMENT", paymentNumberLike + "%");
		return getCount(hql, map);
	}

	public List findARPaymentsByPaymentNumberLike(String paymentNumberLike, int firstIndex, int maxLength) throws DBAccessException {
		// Must use the same pattern as the count method so counts and pages agree.
		String hql = "from AccountReceivablePayment arp where arp.paymentNumber like :PAYMENT order by arp.paymentNumber desc ";
		HashMap map = new HashMap();
		map.put("PAYMENT", paymentNumberLike + "%");
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	public int getARPaymentsCountByPaymentRunNumber(String paymentRunNumber) throws DBAccessException {
		String hql = "select count(*) from AccountReceivablePayment arp where arp.paymentRunNumber = :PAYMENTRUN ";
		HashMap map = new HashMap();
		map.put("PAYMENTRUN", paymentRunNumber);
		return getCount(hql, map);
	}

	public List findARPaymentsByPaymentRunNumber(String paymentRunNumber, int firstIndex, int maxLength) throws DBAccessException {
		// Ascending, so the payments of a run come out in number order.
		String hql = "from AccountReceivablePayment arp where arp.paymentRunNumber = :PAYMENTRUN order by arp.paymentNumber ";
		HashMap map = new HashMap();
		map.put("PAYMENTRUN", paymentRunNumber);
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	public AccountReceivablePaymentVO getARPaymentByPk(String paymentNumber) throws DBAccessException {
		return (AccountReceivablePaymentVO) findByPk(AccountReceivablePayment.class, paymentNumber);
	}
}
