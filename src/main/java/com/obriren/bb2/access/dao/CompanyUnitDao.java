/*
 * Reads and writes company units and the links between units and account numbers, using the
 * BaseDao helpers and the PVFactory singleton to turn value objects into persistent objects and
 * back. Each write converts the VO to a PO, hands it to add, update or deletePO, and converts the
 * result back where a VO is returned. Each lookup builds HQL with named parameters bound from a
 * fresh HashMap, so calls share no state. The filtered unit list and its count share one
 * where-clause builder, so a page and its total filter the same rows. Two methods fold joined rows
 * into in-memory maps keyed by unit id or account number.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CompanyUnit;
import com.obriren.bb2.access.po.CompanyUnitAccount;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Company units and the accounts linked to each unit.
 */
public class CompanyUnitDao extends BaseDao {

	/**
	 * Hands the account to BaseDao; this class keeps no fields of its own.
	 */
	public CompanyUnitDao(BB2Account acnt) {
		super(acnt);
	}

	public CompanyUnitVO addCompanyUnit(CompanyUnitVO vo) throws DBAccessException {
		CompanyUnit po = (CompanyUnit) PVFactory.getInstance().getPO(vo);
		// Converts the object that add returns under po.getId(), not po itself, so the VO reflects
		// what add gives back.
		return (CompanyUnitVO) PVFactory.getInstance().getVO((CompanyUnit) this.add(po, po.getId()));
	}

	/**
	 * Creates the default unit (Constant.DefaultCompanyUnitID, the company itself and the unit of
	 * users without one) when the system has none. It runs at start-up.
	 */
	public void addDefaultCompanyUnit() throws DBAccessException {
		// The existence check lets every start-up call this without adding a second unit under the
		// same id.
		if (isCompanyUnitExistent(Constant.DefaultCompanyUnitID))
			return;
		CompanyUnit po = new CompanyUnit();
		po.setId(Constant.DefaultCompanyUnitID);
		po.setName("Default Company Unit");
		// The change date is the server time at creation.
		po.setLastChangeDate(new Date());
		add(po, po.getId());
	}

	public CompanyUnitVO updateCompanyUnit(CompanyUnitVO vo) throws DBAccessException {
		CompanyUnit po = (CompanyUnit) PVFactory.getInstance().getPO(vo);
		// update returns nothing here, so the VO handed back is rebuilt from the PO made from the
		// caller's VO.
		this.update(po);
		return (CompanyUnitVO) PVFactory.getInstance().getVO(po);
	}

	public void deleteCompanyUnit(String id) throws DBAccessException {
		this.deletePO(CompanyUnit.class, id);
	}

	public boolean isCompanyUnitExistent(String id) throws DBAccessException {
		String hql = "select count(*) from CompanyUnit unit where unit.id = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist(hql, map);
	}

	/**
	 * True when some unit names the given unit as its upper level.
	 */
	public boolean isParentCompanyUnit(String id) throws DBAccessException {
		// Compares with upLevelUnitId, so only units directly under id count; a unit with no
		// children gives false.
		String hql = "select count(*) from CompanyUnit unit where unit.upLevelUnitId = :ID ";
		HashMap map = new HashMap();
		map.put("ID", id);
		return isExist(hql, map);
	}

	public Collection<String> findAllCompanyUnitId() throws DBAccessException {
		// Sorted by id; the unchecked cast relies on the select listing only unit.id.
		return (Collection<String>) query("select unit.id from CompanyUnit unit order by unit.id");
	}

	public CompanyUnitAccountVO addCompanyUnitAccount(CompanyUnitAccountVO vo) throws DBAccessException {
		CompanyUnitAccount po = (CompanyUnitAccount) PVFactory.getInstance().getPO(vo);
		return (CompanyUnitAccountVO) PVFactory.getInstance().getVO(this.addCompanyUnitAccountPO(po));
	}

	public CompanyUnitAccount addCompanyUnitAccountPO(CompanyUnitAccount po) throws DBAccessException {
		// Keyed by the composite pk of unit id and account number.
		return (CompanyUnitAccount) this.add(po, po.getPk());
	}

	public void deleteCompanyUnitAccount(CompanyUnitAccountPK pk) throws DBAccessException {
		this.deletePO(CompanyUnitAccount.class, pk);
	}

	public boolean isCompanyUnitAccountExistent(CompanyUnitAccountPK pk) throws DBAccessException {
		// Binds both parts of the composite key, so the result is true only for this exact unit
		// and account pair.
		String hql = "select count(*) from CompanyUnitAccount cua where cua.pk.companyUnitId = :UNITID "
				+ "and cua.pk.accountNumber = :ACCOUNTNUMBER ";
		HashMap map = new HashMap();
		map.put("UNITID", pk.getCompanyUnitId());
		map.put("ACCOUNTNUMBER", pk.getAccountNumber());
		return isExist(hql, map);
	}

	/**
	 * True when a unit directly under the given unit is linked to the account.
	 */
	public boolean isCompanyUnitAccountHasChild(String accountNumber, String companyUnitId) throws DBAccessException {
		// Joins each link to its unit so the filter tests the linked unit's parent; links of the
		// given unit itself or of deeper descendants do not count.
		String hql = "select count(*) from CompanyUnitAccount cua, CompanyUnit unit "
				+ "where cua.pk.companyUnitId = unit.id and unit.upLevelUnitId = :UNITID "
				+ "and cua.pk.accountNumber = :ACCOUNTNUMBER ";
		HashMap map = new HashMap();
		map.put("UNITID", companyUnitId);
		map.put("ACCOUNTNUMBER", accountNumber);
		return isExist(hql, map);
	}

	/**
	 * The ids of the units linked to the account.
	 */
	public List getCompanyUnitsByAccountNumber(String accountNumber) throws DBAccessException {
		// No order by, so the ids come back in whatever order the database gives.
		String hql = "select cua.pk.companyUnitId from CompanyUnitAccount cua where cua.pk.accountNumber = :ACCOUNTNUMBER ";
		HashMap map = new HashMap();
		map.put("ACCOUNTNUMBER", accountNumber);
		return query(hql, map);
	}

	public Collection<CompanyUnitAccountVO> getCompanyUnitAccountByCompanyUnit(String companyUnitId) throws DBAccessException {
		String hql = "from CompanyUnitAccount cua where cua.pk.companyUnitId = :UNITID ";
		HashMap map = new HashMap();
		map.put("UNITID", companyUnitId);
		return (Collection<CompanyUnitAccountVO>) PVFactory.getInstance().getVOList(query(hql, map));
	}

	public CompanyUnitVO getCompanyUnitByPk(String id) throws DBAccessException {
		return (CompanyUnitVO) findByPk(CompanyUnit.class, id);
	}

	public List findAllCompanyUnit(int firstIndex, int maxLength) throws DBAccessException {
		// Sorting is written into the HQL; firstIndex and maxLength select the page.
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from CompanyUnit unit order by unit.id ", firstIndex, maxLength));
	}

	public int getAllCompanyUnitCount() throws DBAccessException {
		return getObjectCount("CompanyUnit");
	}

	private String getCompanyUnitListWhere(String companyUnitId, String companyUnitName, String unitType, HashMap map) {
		// Fills map as a side effect, so the caller must bind this same map to the HQL returned.
		// Each filter gets a trailing %, so null or empty text becomes just "%", which in SQL
		// matches any non-null value; e.g. companyUnitId "AB" binds "AB%" and matches AB, AB1 and
		// ABC.
		map.put("UNITID", (companyUnitId == null ? "" : companyUnitId) + "%");
		map.put("UNITNAME", (companyUnitName == null ? "" : companyUnitName) + "%");
		String where = " where unit.id like :UNITID and unit.name like :UNITNAME ";
		// The type clause is added only for non-empty text, so units with a null type are still
		// listed when no type is asked for.
		if (unitType != null && unitType.length() > 0) {
			map.put("UNITTYPE", unitType + "%");
			where += " and unit.type like :UNITTYPE ";
		}
		return where;
	}

	/**
	 * Units whose id and name start with the given text, and whose type does when one is given
	 * (the third field of HomepageCompanyUnitSearchPane).
	 */
	public List findCompanyUnitList(String companyUnitId, String companyUnitName, String unitType, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The order by follows the shared where clause, so paging runs over id order.
		String hql = "from CompanyUnit unit " + getCompanyUnitListWhere(companyUnitId, companyUnitName, unitType, map) + " order by unit.id ";
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map, firstIndex, maxLength));
	}

	public int getCompanyUnitListCount(String companyUnitId, String companyUnitName, String unitType) throws DBAccessException {
		HashMap map = new HashMap();
		// Same where clause and parameters as findCompanyUnitList, without the order by, so the
		// count matches the rows that list pages through.
		String hql = "select count(*) from CompanyUnit unit " + getCompanyUnitListWhere(companyUnitId, companyUnitName, unitType, map);
		return getCount(hql, map);
	}

	public void updateCompanyUnitAccount(CompanyUnitAccountVO vo) throws DBAccessException {
		// Converts and updates; nothing is returned to the caller.
		update(PVFactory.getInstance().getPO(vo));
	}

	public CompanyUnitAccountVO getCompanyUnitAccountByPk(CompanyUnitAccountPK pk) throws DBAccessException {
		return (CompanyUnitAccountVO) findByPk(CompanyUnitAccount.class, pk);
	}

	public List findAllCompanyUnitAccount(int firstIndex, int maxLength) throws DBAccessException {
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy("from CompanyUnitAccount cua order by cua.pk.companyUnitId, cua.pk.accountNumber ", firstIndex, maxLength));
	}

	public int getAllCompanyUnitAccountCount() throws DBAccessException {
		return getObjectCount("CompanyUnitAccount");
	}

	/**
	 * The account numbers linked to each unit, by unit id.
	 */
	public Map<String, ArrayList<String>> getCompanyUnitAccountByAccount() throws DBAccessException {
		// Ordered by account number, so each unit's list comes out in ascending account order; the
		// HashMap itself has no key order.
		List list = queryWithOutOrderBy("select cua.pk.companyUnitId, cua.pk.accountNumber from CompanyUnitAccount cua order by cua.pk.accountNumber ");
		Map<String, ArrayList<String>> result = new HashMap<String, ArrayList<String>>();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			// The first row for a unit creates its list and later rows append to it; e.g. rows
			// (U1,A1), (U2,A1), (U1,A2) give U1 to [A1, A2] and U2 to [A1].
			ArrayList<String> accounts = result.get((String) row[0]);
			if (accounts == null) {
				accounts = new ArrayList<String>();
				result.put((String) row[0], accounts);
			}
			accounts.add((String) row[1]);
		}
		return result;
	}

	/**
	 * The units (id and name) linked to each account, by account number.
	 */
	public Map<String, Set<BB2DoubleString>> getAllCompanyUnitsByAccountNumber() throws DBAccessException {
		// The join in the where clause drops links whose unit row is absent, so such account
		// numbers do not appear.
		List list = queryWithOutOrderBy("select cua.pk.accountNumber, unit.id, unit.name from CompanyUnitAccount cua, CompanyUnit unit "
				+ "where cua.pk.companyUnitId = unit.id ");
		Map<String, Set<BB2DoubleString>> result = new HashMap<String, Set<BB2DoubleString>>();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			Set<BB2DoubleString> units = result.get((String) row[0]);
			if (units == null) {
				// A HashSet per account, so whether two entries with equal id and name merge
				// depends on BB2DoubleString's equals and hashCode.
				units = new HashSet<BB2DoubleString>();
				result.put((String) row[0], units);
			}
			units.add(new BB2DoubleString((String) row[1], (String) row[2]));
		}
		return result;
	}

	/**
	 * The account numbers of the unit that a unit directly under it is linked to as well.
	 */
	public List getCompanyUnitAccountWithChild(String companyUnitId) throws DBAccessException {
		// The subquery keeps only accounts the unit itself is linked to, and distinct removes
		// repeats when several children share an account; e.g. unit P linked to A1 and A2 with
		// child C linked to A2 and A3 gives [A2].
		String hql = "select distinct cua.pk.accountNumber from CompanyUnitAccount cua, CompanyUnit unit "
				+ "where cua.pk.companyUnitId = unit.id and unit.upLevelUnitId = :UNITID "
				+ "and cua.pk.accountNumber in (select own.pk.accountNumber from CompanyUnitAccount own where own.pk.companyUnitId = :UNITID) ";
		HashMap map = new HashMap();
		map.put("UNITID", companyUnitId);
		return queryWithOutOrderBy(hql, map);
	}
}
