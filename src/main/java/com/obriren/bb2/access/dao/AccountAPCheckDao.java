/*
 * Reads and writes payable check records through the BaseDao helpers, turning stored objects into
 * value objects with PVFactory on the way out. Checks are found by their Long key, by exact check
 * number, by a check-number prefix or by check run number. Each paged finder has a count method
 * with the same filter, so a caller can size its pages. Lists of all checks or by prefix run
 * highest number first, while lists of a check run run lowest first.
 */
package com.obriren.bb2.access.dao;

import java.util.List;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.AccountPayableCheck;
import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;

/**
 * Data access for the checks (and wire transfers) written to pay vendors.
 */
public class AccountAPCheckDao extends BaseDao {

	public AccountAPCheckDao(BB2Account account) {
		super(account);
	}

	public void addAccountPayableCheck(AccountPayableCheck po) throws DBAccessException {
		// Passes null as the second argument of add, where the other DAOs pass the record's own
		// number; this record is keyed by the Long ii used in the lookups.
		add(po, null);
	}

	public AccountPayableCheckVO getAccountPayableCheckByPk(Long ii) throws DBAccessException {
		return (AccountPayableCheckVO) findByPk(AccountPayableCheck.class, ii);
	}

	/** Whether a check with the check number has been written. */
	public boolean isAccountPayableCheckExist(String checkNumber) throws DBAccessException {
		String hql = "select count(*) from AccountPayableCheck ck where ck.checkNumber = :CHECKNUMBER ";
		HashMap map = new HashMap();
		map.put("CHECKNUMBER", checkNumber);
		return isExist(hql, map);
	}

	public void updateAccountPayableCheck(AccountPayableCheckVO vo) throws DBAccessException {
		// Loads the stored check first, so the instance already held under that key is the one
		// that is changed and written. A new PO is built from the value object only when no stored
		// check has the key.
		AccountPayableCheck po = (AccountPayableCheck) findPoByPk(AccountPayableCheck.class, vo.getIi());
		if (po == null) {
			po = (AccountPayableCheck) PVFactory.getInstance().getPO(vo);
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
		}
		update(po);
	}

	public void deleteAccountPayableCheck(AccountPayableCheckVO vo) throws DBAccessException {
		// Only the value object's key ii is used; its other fields are ignored.
		deletePO(AccountPayableCheck.class, vo.getIi());
	}

	/** The check with the check number; null when there is none. */
	public AccountPayableCheckVO getAccountPayableCheckByCheckNo(String checkNumber) throws DBAccessException {
		String hql = "from AccountPayableCheck ck where ck.checkNumber = :CHECKNUMBER ";
		HashMap map = new HashMap();
		map.put("CHECKNUMBER", checkNumber);
		return (AccountPayableCheckVO) getVo(hql, map);
	}

	public int getAllAccountPayableChecksCount() throws DBAccessException {
		return getObjectCount("AccountPayableCheck");
	}

	public List findAllAccountPayableChecks(int firstIndex, int maxLength) throws DBAccessException {
		// Sorts on the numeric checkNumberInt, not the text checkNumber: as text "10" sorts below
		// "9", but here check 10 comes before check 9.
		String hql = "from AccountPayableCheck ck order by ck.checkNumberInt desc ";
		return PVFactory.getInstance().getVOList(this.query(hql, new HashMap(), firstIndex, maxLength));
	}

	/** Checks whose number starts with the given text. */
	public int getAccountPayableChecksCountByCheckNumber(String checkNumber) throws DBAccessException {
		String hql = "select count(*) from AccountPayableCheck ck where ck.checkNumber like :CHECKNUMBER ";
		HashMap map = new HashMap();
		// The trailing % makes a prefix match: "10" matches "10", "105" and "1000" but not "210".
		map.put("CHECKNUMBER", checkNumber + "%");
		return getCount(hql, map);
	}

	public List findAccountPayableChecksByCheckNumber(String checkNumber, int firstIndex, int maxLength) throws DBAccessException {
		// Must keep the same pattern as the count method above, or page counts and pages disagree.
		String hql = "from AccountPayableCheck ck where ck.checkNumber like :CHECKNUMBER order by ck.checkNumberInt desc ";
		HashMap map = new HashMap();
		map.put("CHECKNUMBER", checkNumber + "%");
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}

	public int getAccountPayableChecksCountByCheckRunNumber(String checkRunNumber) throws DBAccessException {
		String hql = "select count(*) from AccountPayableCheck ck where ck.checkRunNumber = :CHECKRUNNUMBER ";
		HashMap map = new HashMap();
		map.put("CHECKRUNNUMBER", checkRunNumber);
		return getCount(hql, map);
	}

	public List findAccountPayableChecksByCheckRunNumber(String checkRunNumber, int firstIndex, int maxLength) throws DBAccessException {
		// Ascending, unlike the other lists, so a run's checks come out in the order they were
		// numbered.
		String hql = "from AccountPayableCheck ck where ck.checkRunNumber = :CHECKRUNNUMBER order by ck.checkNumberInt ";
		HashMap map = new HashMap();
		map.put("CHECKRUNNUMBER", checkRunNumber);
		return PVFactory.getInstance().getVOList(this.query(hql, map, firstIndex, maxLength));
	}
}
