/*
 * Reads and writes three lookup tables, the customer and vendor types, the vendor categories and
 * the vendor critical levels, through the inherited BaseDao helpers, with each HQL query's named
 * parameters held in a HashMap. Adds and updates turn a VO into its persistent object with
 * PVFactory and store it. They then return a VO, either converted from what add returned or read
 * back by its key. Lists are paged by firstIndex and maxLength, and the two type lists each have a
 * count method with the same filter for sizing pages.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerVendorType;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.VendorCategories;
import com.obriren.bb2.access.po.VendorCriticalLevel;
import com.obriren.bb2.common.CustomerVendorTypeVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorCategoriesVO;
import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * DAO for the customer and vendor types, the vendor categories and the vendor critical levels.
 */
public class CustomerVendorTypeDao extends BaseDao {

	public CustomerVendorTypeDao(BB2Account account) {
		super(account);
	}

	/**
	 * The PO is stored as given, with null as the second argument of add, unlike the critical
	 * level and category adds, which pass their key.
	 */
	public CustomerVendorType addCustomerVendorTypePo(CustomerVendorType po) throws DBAccessException {
		return (CustomerVendorType) add(po, null);
	}

	/**
	 * Existence is a count on equality with the customer type, not a pattern match;
	 * isVendorTypeExist does the same on the vendor type column.
	 */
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

	/**
	 * The critical level, the key that getVendorCriticalLevelById looks up by, goes to add with
	 * the PO. The object add returns is turned back into a VO, so the caller gets what add handed
	 * back rather than its own input.
	 */
	public VendorCriticalLevelVO addVendorCriticalLevel(VendorCriticalLevelVO vo) throws DBAccessException {
		VendorCriticalLevel po = (VendorCriticalLevel) PVFactory.getInstance().getPO(vo);
		po = (VendorCriticalLevel) add(po, po.getCriticalLevel());
		return (VendorCriticalLevelVO) PVFactory.getInstance().getVO(po);
	}

	/**
	 * Number of addresses that carry the vendor category.
	 */
	public int getVendorCategoriesCount(String vendorCategory) throws DBAccessException {
		// Counts CustomerVendorAddress rows, not VendorCategories rows; deleteVendorCategories
		// does not consult this count itself.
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
		// A bulk HQL delete by category, so no entity is loaded first; an unknown category matches
		// no row.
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

	public CustomerVendorTypeVO getCustomerVendorTypeByID(int typeId) throws DBAccessException {
		// The int id is boxed to Integer for the primary key lookup.
		return (CustomerVendorTypeVO) findByPk(CustomerVendorType.class, Integer.valueOf(typeId));
	}

	public CustomerVendorTypeVO getCustomerTypeByType(String customerType) throws DBAccessException {
		// Loads the row matched by equality on the customer type and returns it as a VO;
		// getVendorTypeByType does the same on the vendor type.
		String hql = "from CustomerVendorType cvt where cvt.customerType = :TYPE ";
		HashMap map = new HashMap();
		map.put("TYPE", customerType);
		return (CustomerVendorTypeVO) getVo(hql, map);
	}

	public CustomerVendorTypeVO getVendorTypeByType(String vendorType) throws DBAccessException {
		String hql = "from CustomerVendorType cvt where cvt.vendorType = :TYPE ";
		HashMap map = new HashMap();
		map.put("TYPE", vendorType);
		return (CustomerVendorTypeVO) getVo(hql, map);
	}

	public void deleteCustomerVendorType(CustomerVendorTypeVO vo) throws DBAccessException {
		// Only the VO's ii value is used, as the primary key that getCustomerVendorTypeByID also
		// looks up by.
		deletePO(CustomerVendorType.class, Integer.valueOf(vo.getIi()));
	}

	public CustomerVendorTypeVO updateCustomerVendorType(CustomerVendorTypeVO vo) throws DBAccessException {
		CustomerVendorType po = (CustomerVendorType) PVFactory.getInstance().getPO(vo);
		update(po);
		// Read back by id after the update, so the caller gets the stored state as a fresh VO, not
		// the object it passed in.
		return getCustomerVendorTypeByID(po.getIi());
	}

	/**
	 * Customer types are the rows with a customer type set; vendor types the rows with a vendor type.
	 */
	public Collection<CustomerVendorTypeVO> findAllCustomerType(int firstIndex, int maxLength) throws DBAccessException {
		// The <> '' test also drops rows with a null customer type, since an SQL comparison with
		// null is not true. A row carrying both a customer and a vendor type appears here and in
		// the vendor list.
		String hql = "from CustomerVendorType cvt where cvt.customerType <> '' order by cvt.customerType ";
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	public int getAllCustomerTypeCount() throws DBAccessException {
		return getCount("select count(*) from CustomerVendorType cvt where cvt.customerType <> '' ", null);
	}

	public Collection<CustomerVendorTypeVO> findAllVendorType(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from CustomerVendorType cvt where cvt.vendorType <> '' order by cvt.vendorType ";
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	public int getAllVendorTypeCount() throws DBAccessException {
		return getCount("select count(*) from CustomerVendorType cvt where cvt.vendorType <> '' ", null);
	}

	/**
	 * Mirrors addVendorCriticalLevel, with the vendor category, the key getVendorCategoriesById
	 * uses, passed to add.
	 */
	public VendorCategoriesVO addVendorCategories(VendorCategoriesVO vo) throws DBAccessException {
		VendorCategories po = (VendorCategories) PVFactory.getInstance().getPO(vo);
		po = (VendorCategories) add(po, po.getVendorCategory());
		return (VendorCategoriesVO) PVFactory.getInstance().getVO(po);
	}

	public VendorCategoriesVO getVendorCategoriesById(String vendorCategory) throws DBAccessException {
		return (VendorCategoriesVO) findByPk(VendorCategories.class, vendorCategory);
	}

	public VendorCategoriesVO updateVendorCategories(VendorCategoriesVO vo) throws DBAccessException {
		VendorCategories po = (VendorCategories) PVFactory.getInstance().getPO(vo);
		update(po);
		return getVendorCategoriesById(po.getVendorCategory());
	}

	/**
	 * The text matches the category or its description as a substring; blank lists all.
	 */
	public Collection<VendorCategoriesVO> findVendorCategories(String nameOrId, int firstIndex, int maxLength) throws DBAccessException {
		// The 1=1 lets the optional text clause begin with "and" whether or not it is added.
		String hql = "from VendorCategories vc where 1=1 ";
		HashMap map = new HashMap();
		// Null, empty or all-space text adds no filter. Other text is trimmed and wrapped in % on
		// both sides, and the one TEXT parameter serves both like tests; "bolt" becomes %bolt%.
		if (nameOrId != null && !nameOrId.trim().equals("")) {
			hql += " and (vc.vendorCategory like :TEXT or vc.description like :TEXT) ";
			map.put("TEXT", "%" + nameOrId.trim() + "%");
		}
		hql += " order by vc.vendorCategory ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public VendorCriticalLevelVO getVendorCriticalLevelById(String criticalLevel) throws DBAccessException {
		return (VendorCriticalLevelVO) findByPk(VendorCriticalLevel.class, criticalLevel);
	}

	public VendorCriticalLevelVO updateVendorCriticalLevel(VendorCriticalLevelVO vo) throws DBAccessException {
		VendorCriticalLevel po = (VendorCriticalLevel) PVFactory.getInstance().getPO(vo);
		update(po);
		return getVendorCriticalLevelById(po.getCriticalLevel());
	}

	public Collection<VendorCriticalLevelVO> findVendorCriticalLevel(String nameOrId, int firstIndex, int maxLength) throws DBAccessException {
		// Same scheme as findVendorCategories on critical level and description: blank text lists
		// every level, other text is a trimmed substring match on either, ordered by critical
		// level.
		String hql = "from VendorCriticalLevel vcl where 1=1 ";
		HashMap map = new HashMap();
		if (nameOrId != null && !nameOrId.trim().equals("")) {
			hql += " and (vcl.criticalLevel like :TEXT or vcl.description like :TEXT) ";
			map.put("TEXT", "%" + nameOrId.trim() + "%");
		}
		hql += " order by vcl.criticalLevel ";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
}
