/*
 * Maintains the table of accounting transaction type codes through the inherited BaseDao helpers,
 * with PVFactory converting between AccountingTransactionType and its value object. Updates load
 * the row by code and copy the value object onto it, or build a new object when no row exists.
 * Deletes go by code alone. Listing and prefix search are paged by firstIndex and maxLength and
 * sorted by code.
 */
package com.obriren.bb2.access.dao;

import java.util.List;
import com.obriren.bb2.common.AccountingTransactionTypeVO;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.AccountingTransactionType;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;

/**
 * Data access for the accounting transaction types (the codes of general ledger entries).
 */
public class AccountTransactionTypeDao extends BaseDao {

	public AccountTransactionTypeDao(BB2Account account) {
		super(account);
	}

	public boolean isTransactionTypeExist(String transactionType) throws DBAccessException {
		// Existence is decided by counting rows with the exact code rather than by loading the
		// row.
		String hql = "select count(*) from AccountingTransactionType tt where tt.transactionType = :TYPE ";
		HashMap map = new HashMap();
		map.put("TYPE", transactionType);
		return isExist(hql, map);
	}

	public AccountingTransactionTypeVO addTransactionType(AccountingTransactionTypeVO vo) throws DBAccessException {
		AccountingTransactionType po = (AccountingTransactionType) PVFactory.getInstance().getPO(vo);
		add(po, po.getTransactionType());
		return (AccountingTransactionTypeVO) PVFactory.getInstance().getVO(po);
	}

	public void updateTransactionType(AccountingTransactionTypeVO vo) throws DBAccessException {
		// When the code is not stored yet, a new object is built from vo so update still receives
		// one.
		AccountingTransactionType po = (AccountingTransactionType) findPoByPk(AccountingTransactionType.class, vo.getTransactionType());
		if (po == null) {
			po = (AccountingTransactionType) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	public void deleteTransactionType(AccountingTransactionTypeVO vo) throws DBAccessException {
		deletePO(AccountingTransactionType.class, vo.getTransactionType());
	}

	public AccountingTransactionTypeVO findAccountingTransactionTypeByPk(String transactionType) throws DBAccessException {
		return (AccountingTransactionTypeVO) findByPk(AccountingTransactionType.class, transactionType);
	}

	public int getAllAccountingTransactionTypesCount() throws DBAccessException {
		return getObjectCount("AccountingTransactionType");
	}

	/**
	 * All types by code; without showJType the journal type "J" is left out.
	 */
	public List findAllAccountingTransactionTypes(boolean showJType, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountingTransactionType tt ";
		HashMap map = new HashMap();
		if (!showJType) {
			// The where clause is added only in this branch, which is why the order by is appended
			// afterwards as a separate step. With showJType true, every code is returned.
			hql += " where tt.transactionType <> :JTYPE ";
			map.put("JTYPE", "J");
		}
		hql += " order by tt.transactionType ";
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	public List findAccountingTransactionTypes() throws DBAccessException {
		// A first index of 0 and a page size of Integer.MAX_VALUE ask for every row, the J type
		// included.
		return findAllAccountingTransactionTypes(true, 0, Integer.MAX_VALUE);
	}

	/**
	 * Types whose code starts with the given text.
	 */
	public int getAccountingTransactionTypesCountByType(String transactionType) throws DBAccessException {
		String hql = "select count(*) from AccountingTransactionType tt where tt.transactionType like :TYPE ";
		HashMap map = new HashMap();
		// The trailing % makes a starts-with match: TR matches TR and TRX but not XTR. Wildcard
		// characters in the input pass through unchanged.
		map.put("TYPE", transactionType + "%");
		return getCount(hql, map);
	}

	public List findAccountingTransactionTypesByType(String transactionType, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from AccountingTransactionType tt where tt.transactionType like :TYPE order by tt.transactionType ";
		HashMap map = new HashMap();
		map.put("TYPE", transactionType + "%");
		// Uses the same pattern as the count above, so a page from this list lines up with that
		// total.
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}
}
