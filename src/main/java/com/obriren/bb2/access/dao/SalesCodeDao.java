/*
 * Stores sales codes through the BaseDao helpers and links customers to a code by writing the code
 * into the salesCodeId of each customer's address record, with no separate link table. Adding or
 * updating writes the code row first and then assigns the customers listed in the VO. Updating and
 * deleting first blank the code out of every address record that carries it. Reading one code
 * rebuilds its customer set with a query. The list and count searches share one condition builder,
 * so a page and its total always apply the same filters and bound values.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SalesCode;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Sales codes and the customers assigned to them. A customer's sales code is kept on its
 * address record (salesCodeId); a sales code VO carries those customers in salesCodeIds.
 */
public class SalesCodeDao extends BaseDao {

	public SalesCodeDao(BB2Account account) {
		super(account);
	}

	/**
	 * Returns a fresh read rather than the VO passed in, so the caller gets the customer set as
	 * the database now holds it. A customer already on another code moves to this one, because
	 * assignCustomers overwrites the column.
	 */
	public SalesCodeVO addSalesCode(SalesCodeVO vo) throws DBAccessException {
		SalesCode po = (SalesCode) PVFactory.getInstance().getPO(vo);
		add(po, po.getSalesCodeId());
		assignCustomers(vo.getSalesCodeId(), vo.getSalesCodeIds());
		return getSalesCodeByPk(vo.getSalesCodeId());
	}

	/**
	 * Updates the sales code and makes the customers in salesCodeIds the only ones that carry it.
	 */
	public void updateSalesCode(SalesCodeVO vo) throws DBAccessException {
		SalesCode po = (SalesCode) PVFactory.getInstance().getPO(vo);
		update(po);
		// The code is blanked to the empty string, not null, before the new set is assigned. Doing
		// the two steps in the other order would wipe the customers just assigned. With a null
		// customer set the code ends up with no customers at all.
		String hql = "update CustomerVendorAddressInfo set salesCodeId = '' where salesCodeId = :SALESCODEID ";
		HashMap map = new HashMap();
		map.put("SALESCODEID", vo.getSalesCodeId());
		update(hql, map);
		assignCustomers(vo.getSalesCodeId(), vo.getSalesCodeIds());
	}

	/**
	 * Runs one bulk update per customer, keyed by the address record's id. Each element must be a
	 * CustomerVendorAddressInfoVO or the cast fails. A null set returns at once and an empty set
	 * issues no update.
	 */
	private void assignCustomers(String salesCodeId, Set customers) throws DBAccessException {
		if (customers == null)
			return;
		String hql = "update CustomerVendorAddressInfo set salesCodeId = :SALESCODEID where id = :ID ";
		Iterator it = customers.iterator();
		while (it.hasNext()) {
			CustomerVendorAddressInfoVO customer = (CustomerVendorAddressInfoVO) it.next();
			HashMap map = new HashMap();
			map.put("SALESCODEID", salesCodeId);
			map.put("ID", customer.getId());
			update(hql, map);
		}
	}

	/**
	 * The sales code with the customers that carry it, or null.
	 */
	public SalesCodeVO getSalesCodeByPk(String salesCodeId) throws DBAccessException {
		SalesCodeVO vo = (SalesCodeVO) findByPk(SalesCode.class, salesCodeId);
		if (vo == null)
			return null;
		// The query sorts by id, but the rows are put into a HashSet, so salesCodeIds gives
		// callers no order.
		String hql = "from CustomerVendorAddressInfo cv where cv.salesCodeId = :SALESCODEID order by cv.id ";
		HashMap map = new HashMap();
		map.put("SALESCODEID", salesCodeId);
		vo.setSalesCodeIds(new HashSet(PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map))));
		return vo;
	}

	public boolean isSalesCodeExistent(String salesCodeId) throws DBAccessException {
		// Exact match on the id as given, with no trimming or upper-casing, unlike the prefix
		// search in getSalesCodeCondition.
		String hql = "select count(*) from SalesCode sc where sc.salesCodeId = :SALESCODEID ";
		HashMap map = new HashMap();
		map.put("SALESCODEID", salesCodeId);
		return isExist(hql, map);
	}

	/**
	 * True when the customer already carries a sales code.
	 */
	public boolean isExistSalesCodeCustomer(String customerId) throws DBAccessException {
		// Both null and the empty string count as no code, which matches the empty string that
		// updateSalesCode and deleteSalesCode write.
		String hql = "select count(*) from CustomerVendorAddressInfo cv where cv.id = :ID "
			+ " and cv.salesCodeId is not null and cv.salesCodeId <> '' ";
		HashMap map = new HashMap();
		map.put("ID", customerId);
		return isExist(hql, map);
	}

	public List findAllSalesCode(int firstIndex, int maxLength) throws DBAccessException {
		// Passing null for every filter turns all of them off, so the query keeps only "where 1=1"
		// and its id order.
		return findSalesCodeById(null, null, null, null, null, firstIndex, maxLength);
	}

	public int getAllSalesCodeCount() throws DBAccessException {
		return getSalesCodeCountById(null, null, null, null, null);
	}

	/**
	 * Sales codes matching every filter given: the texts as prefixes, the commission rate exactly.
	 */
	public List findSalesCodeById(String salesCodeId, String salesCodeName, String addressId, String employeeId,
			BigDecimal commissionRate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from SalesCode sc " + getSalesCodeCondition(salesCodeId, salesCodeName, addressId, employeeId, commissionRate, map)
			+ " order by sc.salesCodeId ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getSalesCodeCountById(String salesCodeId, String salesCodeName, String addressId, String employeeId,
			BigDecimal commissionRate) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from SalesCode sc "
			+ getSalesCodeCondition(salesCodeId, salesCodeName, addressId, employeeId, commissionRate, map), map);
	}

	private String getSalesCodeCondition(String salesCodeId, String salesCodeName, String addressId, String employeeId,
			BigDecimal commissionRate, HashMap map) {
		// "1=1" lets every filter append with " and " no matter which filters came before it. The
		// parameters go into the caller's map, so the list and the count bind the same values.
		// Blank or whitespace-only text skips its filter.
		String where = " where 1=1 ";
		if (salesCodeId != null && !"".equals(salesCodeId.trim())) {
			where += " and sc.salesCodeId like :SALESCODEID ";
			// Ids and address ids are upper-cased, names and employee ids are not. For example, "
			// ab1 " becomes "AB1%" as a salesCodeId but "ab1%" as a name.
			map.put("SALESCODEID", salesCodeId.trim().toUpperCase() + "%");
		}
		if (salesCodeName != null && !"".equals(salesCodeName.trim())) {
			where += " and sc.salesCodeName like :NAME ";
			map.put("NAME", salesCodeName.trim() + "%");
		}
		if (addressId != null && !"".equals(addressId.trim())) {
			where += " and sc.addressId like :ADDRESSID ";
			map.put("ADDRESSID", addressId.trim().toUpperCase() + "%");
		}
		if (employeeId != null && !"".equals(employeeId.trim())) {
			where += " and sc.employeeId like :EMPLOYEEID ";
			map.put("EMPLOYEEID", employeeId.trim() + "%");
		}
		if (commissionRate != null) {
			where += " and sc.commissionRate = :RATE ";
			map.put("RATE", commissionRate);
		}
		return where;
	}

	/**
	 * Deletes the sales code and clears it from the customers that carry it.
	 */
	public void deleteSalesCode(String salesCodeId) throws DBAccessException {
		// Customers are cleared before the row is deleted, so no address record is left pointing
		// at a code that no longer exists.
		String hql = "update CustomerVendorAddressInfo set salesCodeId = '' where salesCodeId = :SALESCODEID ";
		HashMap map = new HashMap();
		map.put("SALESCODEID", salesCodeId);
		update(hql, map);
		deletePO(SalesCode.class, salesCodeId);
	}

	/**
	 * Id and name of each sales code, in id order.
	 */
	public List findAllSalesCodeName(int firstIndex, int maxLength) throws DBAccessException {
		// Each row is [salesCodeId, salesCodeName] and is wrapped as one BB2DoubleString in the
		// same order.
		List rows = query("select sc.salesCodeId, sc.salesCodeName from SalesCode sc order by sc.salesCodeId ", firstIndex, maxLength);
		List result = new ArrayList();
		Iterator it = rows.iterator();
		while (it.hasNext()) {
			Object[] row = (Object[]) it.next();
			result.add(new BB2DoubleString((String) row[0], (String) row[1]));
		}
		return result;
	}

	public int getAllSalesCodeNameCount() throws DBAccessException {
		return getObjectCount("SalesCode");
	}

	/**
	 * The sales codes whose own address is addressId.
	 */
	public List getSalesCodeByAddressId(String addressId) throws DBAccessException {
		String hql = "from SalesCode sc where sc.addressId = :ADDRESSID order by sc.salesCodeId ";
		HashMap map = new HashMap();
		map.put("ADDRESSID", addressId);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * The customer address records of the given ids that carry a sales code.
	 */
	public List getSalesCodeCustomerByAddressIds(List addressIds) throws DBAccessException {
		// A null or empty list returns a new empty list at once, so no query runs with an empty
		// in-list. The ids are bound as an array.
		if (addressIds == null || addressIds.isEmpty())
			return new ArrayList();
		String hql = "from CustomerVendorAddressInfo cv where cv.id in (:IDS) and cv.salesCodeId is not null and cv.salesCodeId <> '' order by cv.id ";
		HashMap map = new HashMap();
		map.put("IDS", addressIds.toArray());
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}
}
