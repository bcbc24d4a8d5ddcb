package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.SalesCode;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Sales codes and the customers assigned to them. A customer's sales code is kept on its
 * address record (salesCodeId); a sales code VO carries those customers in salesCodeIds.
 */
public class SalesCodeDao extends BaseDao {

	public SalesCodeDao(BB2Account account) {
		super(account);
	}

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
		String hql = "update CustomerVendorAddressInfo set salesCodeId = '' where salesCodeId = :SALESCODEID ";
		HashMap map = new HashMap();
		map.put("SALESCODEID", vo.getSalesCodeId());
		update(hql, map);
		assignCustomers(vo.getSalesCodeId(), vo.getSalesCodeIds());
	}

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
		String hql = "from CustomerVendorAddressInfo cv where cv.salesCodeId = :SALESCODEID order by cv.id ";
		HashMap map = new HashMap();
		map.put("SALESCODEID", salesCodeId);
		vo.setSalesCodeIds(new HashSet(PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map))));
		return vo;
	}

	public boolean isSalesCodeExistent(String salesCodeId) throws DBAccessException {
		String hql = "select count(*) from SalesCode sc where sc.salesCodeId = :SALESCODEID ";
		HashMap map = new HashMap();
		map.put("SALESCODEID", salesCodeId);
		return isExist(hql, map);
	}

	/**
	 * True when the customer already carries a sales code.
	 */
	public boolean isExistSalesCodeCustomer(String customerId) throws DBAccessException {
		String hql = "select count(*) from CustomerVendorAddressInfo cv where cv.id = :ID "
			+ " and cv.salesCodeId is not null and cv.salesCodeId <> '' ";
		HashMap map = new HashMap();
		map.put("ID", customerId);
		return isExist(hql, map);
	}
}
