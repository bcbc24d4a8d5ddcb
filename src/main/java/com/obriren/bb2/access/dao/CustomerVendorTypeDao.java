package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerVendorType;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.VendorCriticalLevel;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashMap;

/**
 * DAO for the customer and vendor types, the vendor categories and the vendor critical levels.
 */
public class CustomerVendorTypeDao extends BaseDao {

	public CustomerVendorTypeDao(BB2Account account) {
		super(account);
	}

	public CustomerVendorType addCustomerVendorTypePo(CustomerVendorType po) throws DBAccessException {
		return (CustomerVendorType) add(po, null);
	}

	public boolean isCustomerTypeExist(String customerType) throws DBAccessException {
		String hql = "select count(*) from CustomerVendorType cvt where cvt.customerType = :TYPE ";
		HashMap map = new HashMap();
		map.put("TYPE", customerType);
		return isExist(hql, map);
	}

	public boolean isVendorTypeExist(String vendorType) throws DBAccessException {
		String hql = "select count(*) from CustomerVendorType cvt where cvt.vendorType = :TYPE ";
		HashMap map = new HashMap();
		map.put("TYPE", vendorType);
		return isExist(hql, map);
	}

	public boolean isVendorCriticalLevelExist(String criticalLevel) throws DBAccessException {
		String hql = "select count(*) from VendorCriticalLevel vcl where vcl.criticalLevel = :LEVEL ";
		HashMap map = new HashMap();
		map.put("LEVEL", criticalLevel);
		return isExist(hql, map);
	}

	public VendorCriticalLevelVO addVendorCriticalLevel(VendorCriticalLevelVO vo) throws DBAccessException {
		VendorCriticalLevel po = (VendorCriticalLevel) PVFactory.getInstance().getPO(vo);
		po = (VendorCriticalLevel) add(po, po.getCriticalLevel());
		return (VendorCriticalLevelVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Number of addresses that carry the vendor category.
	 */
	public int getVendorCategoriesCount(String vendorCategory) throws DBAccessException {
		String hql = "select count(*) from CustomerVendorAddress cva where cva.vendorCategory = :CATEGORY ";
		HashMap map = new HashMap();
		map.put("CATEGORY", vendorCategory);
		return getCount(hql, map);
	}

	/**
	 * Number of addresses that carry the vendor critical level.
	 */
	public int getVendorCriticalLevelCount(String criticalLevel) throws DBAccessException {
		String hql = "select count(*) from CustomerVendorAddress cva where cva.criticalLevel = :LEVEL ";
		HashMap map = new HashMap();
		map.put("LEVEL", criticalLevel);
		return getCount(hql, map);
	}

	public void deleteVendorCategories(String vendorCategory) throws DBAccessException {
		String hql = "delete from VendorCategories vc where vc.vendorCategory = :CATEGORY ";
		HashMap map = new HashMap();
		map.put("CATEGORY", vendorCategory);
		delete(hql, map);
	}

	public void deleteVendorCriticalLevel(String criticalLevel) throws DBAccessException {
		String hql = "delete from VendorCriticalLevel vcl where vcl.criticalLevel = :LEVEL ";
		HashMap map = new HashMap();
		map.put("LEVEL", criticalLevel);
		delete(hql, map);
	}
}
