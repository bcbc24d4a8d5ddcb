/*
 * Stores, reads, counts and deletes salesmen on the sg database chosen in the constructor,
 * converting each between its VO and persistent form through PVFactory. The listing and counting
 * methods all go through findSalesmen and getSalesmanCount. Both build their where clause with
 * getSalesmanCondition, so a page and its total use the same filter. List results come back in id
 * order.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.Salesman;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Salesmen, kept in the "sg" database of the account's system (where their mapping is
 * registered), keyed by a numeric id.
 */
public class SalesmanDao extends BaseDao {

	public SalesmanDao(BB2Account account) {
		super(account);
		// Set before any query runs, so every method of this DAO works on the sg session factory
		// rather than the main one.
		setDefaultSG(true);
	}

	public SalesmanVO addSalesman(SalesmanVO vo) throws DBAccessException {
		Salesman po = (Salesman) PVFactory.getInstance().getPO(vo);
		// add returns the stored object, which is converted back so the caller sees what was
		// saved.
		po = (Salesman) add(po, new Integer(po.getSalesmanId()));
		return (SalesmanVO) PVFactory.getInstance().getVO(po);
	}

	public void updateSalesman(SalesmanVO vo) throws DBAccessException {
		Salesman po = (Salesman) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public SalesmanVO getSalesmanByPk(int salesmanId) throws DBAccessException {
		return (SalesmanVO) findByPk(Salesman.class, new Integer(salesmanId));
	}

	public boolean isSalesmanExistent(Integer salesmanId) throws DBAccessException {
		String hql = "select count(*) from Salesman sm where sm.salesmanId = :ID ";
		HashMap map = new HashMap();
		map.put("ID", salesmanId);
		return isExist(hql, map);
	}

	/**
	 * One above the highest id in use, or 1 when there is none.
	 */
	public int getNextSalesmanId() throws DBAccessException {
		Object max = queryObject("select max(sm.salesmanId) from Salesman sm");
		// The max is read as a Number because its exact type depends on the mapping; an empty
		// table gives null and so 1, while ids 3 and 7 give 8.
		return max == null ? 1 : ((Number) max).intValue() + 1;
	}

	public List findAllSalesmen(int firstIndex, int maxLength) throws DBAccessException {
		return findSalesmen(null, null, firstIndex, maxLength);
	}

	public int getAllSalesmanCount() throws DBAccessException {
		return getSalesmanCount(null, null);
	}

	public List findSalesmanById(String idRegex, int firstIndex, int maxLength) throws DBAccessException {
		return findSalesmen(idRegex, null, firstIndex, maxLength);
	}

	public int getSalesmanCountById(String idRegex) throws DBAccessException {
		return getSalesmanCount(idRegex, null);
	}

	public List findSalesmanByLastName(String lastNameLike, int firstIndex, int maxLength) throws DBAccessException {
		return findSalesmen(null, lastNameLike, firstIndex, maxLength);
	}

	public int getSalesmanCountByLastName(String lastNameLike) throws DBAccessException {
		return getSalesmanCount(null, lastNameLike);
	}

	/**
	 * Id to "last name, first name" of the salesmen whose id starts with idRegex and whose last
	 * name starts with lastNameLike (blank filters match all), in id order.
	 */
	public Map<Integer, String> findSalesman(String idRegex, String lastNameLike, int firstIndex, int maxLength) throws DBAccessException {
		// The LinkedHashMap keeps the id order of the query, so callers can show the entries as
		// listed.
		Map<Integer, String> result = new LinkedHashMap<Integer, String>();
		Iterator it = findSalesmen(idRegex, lastNameLike, firstIndex, maxLength).iterator();
		while (it.hasNext()) {
			SalesmanVO vo = (SalesmanVO) it.next();
			result.put(new Integer(vo.getSalesmanId()), vo.getLastName() + ", " + vo.getFirstName());
		}
		return result;
	}

	public int getSalesmanCount(String idRegex, String lastNameLike) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from Salesman sm " + getSalesmanCondition(idRegex, lastNameLike, map), map);
	}

	public void deleteSalesman(SalesmanVO vo) throws DBAccessException {
		deletePO(Salesman.class, new Integer(vo.getSalesmanId()));
	}

	public String getCompanyUnitIDBySalesman(String salesmanId) throws DBAccessException {
		String hql = "select sm.companyUnitId from Salesman sm where str(sm.salesmanId) = :ID ";
		HashMap map = new HashMap();
		// The id is compared as text with an exact match after trimming, so " 12 " finds salesman
		// 12 but "12a" finds none.
		map.put("ID", salesmanId == null ? "" : salesmanId.trim());
		return (String) queryObject(hql, map);
	}

	private List findSalesmen(String idRegex, String lastNameLike, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The order by keeps paging stable, so page boundaries at firstIndex and maxLength follow
		// id order.
		String hql = "from Salesman sm " + getSalesmanCondition(idRegex, lastNameLike, map) + " order by sm.salesmanId ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	private String getSalesmanCondition(String idRegex, String lastNameLike, HashMap map) {
		// "1=1" lets each filter below start with "and" whether or not another filter came before
		// it.
		String where = " where 1=1 ";
		// Null or blank filters are left out and so match all. Each active filter also puts its
		// parameter into map, and the caller must pass that map together with this string.
		if (idRegex != null && !"".equals(idRegex.trim())) {
			where += " and str(sm.salesmanId) like :ID ";
			// Prefix match: " 12" becomes "12%", which matches ids 12, 120 and 1234 through their
			// text form.
			map.put("ID", idRegex.trim() + "%");
		}
		if (lastNameLike != null && !"".equals(lastNameLike.trim())) {
			where += " and sm.lastName like :LASTNAME ";
			map.put("LASTNAME", lastNameLike.trim() + "%");
		}
		return where;
	}
}
