/*
 * Data access for customer, vendor, department and manufacturer address records, built on
 * BaseDao's HQL helpers. Almost every customer, vendor and department lookup, search and count
 * ends in one of two query builders, findCustomerVendors and getCustomerVendorsCount, which differ
 * only in type filter, deleted flag and paging. Manufacturer searches have their own pair of
 * builders. Add, update and delete calls for these records drop a static per-system cache, so the
 * next findAllCVAddress call reloads the id and name list. Language-aware getters read the base
 * record first, then lay any non-blank translated fields over it.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.CustomerVendorAddress;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.CustomerVendorDescription;
import com.obriren.bb2.access.po.ManufacturerAddress;
import com.obriren.bb2.access.po.ManufacturerDescription;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.Constant.CVAddressType;
import com.obriren.bb2.common.CustomerCLimitResult;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.CustomerVendorAddressTotalInfo;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorDescriptionPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ManufacturerAddressInfoVO;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common.ManufacturerDescriptionPK;
import com.obriren.bb2.common.Money;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;

/**
 * Each instance is bound to the BB2Account handed to BaseDao; getSystem() from that base class
 * keys the shared static caches, so accounts on different systems keep separate entries.
 */
public class AddressDao extends BaseDao {

    /**
     * Per-system cache of id and name pairs for customer, vendor and department addresses, filled
     * lazily by findAllCVAddress. It is shared by every AddressDao instance and cleared by the
     * add, update and delete methods for these records.
     */
    private static HashMap<String, List<BB2DoubleString>> cvAddressIds = new HashMap<>();

    /**
     * Per-system cache slot for manufacturer address id lists; the manufacturer add, update and
     * delete methods remove the current system's entry.
     */
    private static HashMap<String, List<BB2DoubleString>> mfrAddressIds = new HashMap<>();

    public AddressDao(BB2Account bb2Account) {
        super(bb2Account);
    }

    /**
     * Counts rows whose id equals the trimmed, upper-cased argument, with no type or deleted
     * filter, so a soft-deleted record still counts as existing.
     */
    public boolean isCustomerVendorIdExist(String vendorId) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddress ab "
                + " where ab.id = :ID ";

        HashMap map = new HashMap();
        map.put("ID", vendorId.trim().toUpperCase());

        return isExist(hql, map);
    }

    /**
     * Same id test as the one-argument form, narrowed by address type when one is given; a null or
     * empty addressType leaves the query unfiltered.
     */
    public boolean isCustomerVendorIdExist(String id, String addressType) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddress ab "
                + " where ab.id = :ID ";

        HashMap map = new HashMap();
        map.put("ID", id.trim().toUpperCase());

        if (BB2Util.isNotEmptyString(addressType)) {
            // A department lookup must match the type exactly. Any other type also accepts records
            // typed ALL, DEPARTMENT or empty, so asking for a vendor id finds a record added
            // through addCustomerAndVendor.
            if (addressType.equals(CVAddressType.DEPARTMENT)) {
                hql += " and ab.type= :TYPE ";
                map.put("TYPE", addressType);
            } else {
                // The two constants are spliced into the HQL text while the requested type is
                // bound as a parameter. Unlike findCustomerVendors, this variant also accepts an
                // empty type.
                hql += " and (ab.type= :TYPE or ab.type= '" + CVAddressType.ALL + "' or ab.type = '"
                        + CVAddressType.DEPARTMENT + "'  or ab.type = '')";
                map.put("TYPE", addressType);
            }
        }

        return isExist(hql, map);
    }

    public boolean isCustomer(String addressId) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddress ab "
                + " where ab.id = :ID and ab.customerFlag!='' ";

        HashMap map = new HashMap();
        map.put("ID", addressId.trim().toUpperCase());

        return isCustomerVendorIdExist(addressId);
    }

    public boolean isVendor(String addressId) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddress ab "
                + " where ab.id = :ID  and ab.vendorFlag!=''";

        HashMap map = new HashMap();
        map.put("ID", addressId.trim().toUpperCase());

        return isCustomerVendorIdExist(addressId);
    }

    /**
     * Returns the stored credit limit for the id, or zero when the id is blank or no row or value
     * comes back. A negative value is returned unchanged and is interpreted by the caller.
     */
    private BigDecimal getCustomerCredit(String customerId) throws DBAccessException {

        BigDecimal cclimit = BigDecimal.ZERO;

        if (customerId == null || customerId.trim().equalsIgnoreCase("")) {
            return cclimit;
        }

        String hql = "select CustomerCreditLimit from CustomerVendorAddress ab "
                + " where ab.id = :ID ";

        HashMap map = new HashMap();
        map.put("ID", customerId.trim().toUpperCase());

        Object obj = queryObject(hql, map);

        if (obj != null) {
            cclimit = (BigDecimal) obj;
        }
        return cclimit;
    }

    /**
     * Decides whether the customer's open receivables have reached the credit limit. It returns
     * false for a blank id and when the sum query yields nothing, for example when there are no
     * open rows.
     */
    public boolean isExtCustomerArTotalDue(String customerId) throws DBAccessException {

        if (customerId == null || customerId.trim().equalsIgnoreCase("")) {
            return false;
        }
        boolean isCustomerCredit = false;

        // Each open amount is divided by its exchange rate before summing, so rows in different
        // currencies add up in one base amount. Rows qualify when their status starts with OPEN.
        String hql = "select sum(ar.amountDue/ar.exchange) as totalDue from AccountsReceivable ar "
                + " where ar.status like 'OPEN%' and ar.customerId = :CUSTOMERID ";

        HashMap map = new HashMap();
        map.put("CUSTOMERID", customerId.trim().toUpperCase());

        BigDecimal result = BigDecimal.ZERO;
        Object obj = queryObject(hql, map);
        if (obj != null) {
            result = (BigDecimal) obj;
            BigDecimal cclimit = this.getCustomerCredit(customerId);
            // If the CCLimit is less than zero then we assume there is No credit limit for this customer
            if (cclimit.compareTo(BigDecimal.ZERO) < 0) {
                cclimit = BigDecimal.ZERO;
            }
            // Check against the Customer Credit Limit 
            // Only apply this if the credit limit is greater than Zero
            if (result.compareTo(cclimit) >= 0 && cclimit.compareTo(BigDecimal.ZERO) > 0) {
                isCustomerCredit = true;
            }
        }

        return isCustomerCredit;
    }

    /**
     * Returns null when no record has this id. Otherwise it reports two separate flags: the stored
     * hold flag and whether open receivables have reached the credit limit from
     * isExtCustomerArTotalDue.
     */
    public CustomerCLimitResult isCustomerHold(String customerId) throws DBAccessException {

        CustomerCLimitResult result = null;

        CustomerVendorAddress po = this.getCustomerVendorPOById(customerId);
        if (po != null) {
            result = new CustomerCLimitResult();
            boolean cHold = po.isCustomerHold();
            //..Check if there is an OPEN A/R totalling more than the customer's credit limit
            boolean isCustomerCredit = isExtCustomerArTotalDue(customerId);
            result.setCclimit(isCustomerCredit);
            result.setCHold(cHold);
        }
        return result;
    }

    /**
     * Writes only when the requested hold state differs from the stored one, so an unchanged state
     * leaves the last user untouched. A missing id is silently ignored.
     */
    public void updateCustomerHold(String id, boolean cHold, String userTrueName) throws DBAccessException {

        // Both sides are reduced to "Y" or "" so the comparison below is a plain string test; for
        // example, asking for a hold on an already held record compares "Y" with "Y" and skips the
        // update.
        String cHoldFlag = (cHold == true ? "Y" : "");

        CustomerVendorAddress po = this.getCustomerVendorPOById(id);
        if (po != null) {
            String poCHold = po.isCustomerHold() ? "Y" : "";
            if (!cHoldFlag.trim().equalsIgnoreCase(poCHold)) {
                po.setCustomerHold(cHold);
                po.setLastUser(userTrueName);
                update(po);
            }
        }
    }

    /**
     * Soft delete or restore: it flips the deleted flag and records the user only when the value
     * actually changes. Unknown ids are ignored.
     */
    public void updateAddressDeletedFlag(String addressId, boolean isDeleted, String userName) throws DBAccessException {
        CustomerVendorAddress po = this.getCustomerVendorPOById(addressId);
        if (po != null
                && isDeleted != po.isDeleted()) {
            po.setDeleted(isDeleted);
            po.setLastUser(userName);
            update(po);
        }
    }

    /**
     * The id is bound exactly as passed, with no trim or upper-casing, so the caller must pass the
     * stored form. The result is true only for an existing row whose deleted flag is 1.
     */
    public boolean isAddressIdDeleted(String addressId) throws DBAccessException {
        //if delete=0, return false; 
        String hql = "select count(*) from CustomerVendorAddress ab "
                + " where ab.id = :ID and ab.deleted = 1 ";

        HashMap map = new HashMap();
        map.put("ID", addressId);

        return isExist(hql, map);
    }

    /**
     * Returns an empty string, not null, when no record matches the trimmed, upper-cased id.
     */
    public String getCustomerVendorNameById(String vendorId) throws DBAccessException {
        String vendorName = "";
        String hql = "select ab.name from CustomerVendorAddress ab "
                + " where ab.id = :ID";
        HashMap map = new HashMap();
        map.put("ID", vendorId.trim().toUpperCase());

        Object obj = queryObject(hql, map);

        if (obj != null) {
            vendorName = (String) obj;
        }
        return vendorName;
    }

    /**
     * Returns the record's currency code, or an empty string when there is no match;
     * getCVAddressTotalInfo copies this value into its result.
     */
    public String getCustomerVendorOfCurrencyById(String vendorId) throws DBAccessException {
        String currency = "";
        String hql = "select ab.currency from CustomerVendorAddress ab where ab.id = :ID";
        HashMap map = new HashMap();
        map.put("ID", vendorId.trim().toUpperCase());

        Object obj = queryObject(hql, map);

        if (obj != null) {
            currency = (String) obj;
        }
        return currency;
    }
	
    /**
     * Converts the VO to a persistent object, stores it under its id, and returns a VO built from
     * the object that add returns. The system's cached id and name list is dropped so the new
     * record shows up on the next findAllCVAddress call.
     */
    public CustomerVendorAddressVO addCustomerVendor(CustomerVendorAddressVO vo) throws DBAccessException {
        CustomerVendorAddress po = (CustomerVendorAddress) PVFactory.getInstance().getPO(vo);
        CustomerVendorAddress po2 = (CustomerVendorAddress) add(po, po.getId());
        // Done after the insert so a failed add, which throws, leaves the cache as it was.
        cvAddressIds.remove(this.getSystem());
        return (CustomerVendorAddressVO) PVFactory.getInstance().getVO(po2);
    }

    /**
     * Replaces the stored record with the VO's contents and then clears this system's cached id
     * and name list, since the name may have changed.
     */
    public void updateCustomerVendor(CustomerVendorAddressVO vo) throws DBAccessException {
        CustomerVendorAddress po = (CustomerVendorAddress) PVFactory.getInstance().getPO(vo);
        update(po);
        cvAddressIds.remove(this.getSystem());
    }
	
    /**
     * Variant for callers that already hold the persistent object; it clears the cache the same
     * way.
     */
    public void updateCustomerVendor(CustomerVendorAddress po) throws DBAccessException {
        update(po);
        cvAddressIds.remove(this.getSystem());
    }
	
    /**
     * Empties the whole address table with one native SQL statement, bypassing the entity layer
     * and the cache.
     */
    public void deleteAllAddressWhenInit() throws DBAccessException {
        String sql = "delete from ab";
        this.updateBySql(sql);
    }
	
    /**
     * Removes the record by primary key as given, without trimming or upper-casing, then clears
     * this system's cached id list.
     */
    public void deleteCustomerVendor(String id) throws DBAccessException, HibernateException {
        deletePO(CustomerVendorAddress.class, id);
        cvAddressIds.remove(this.getSystem());
    }

    /**
     * Deletes through a persistent object rebuilt from the VO, then clears the cache.
     */
    public void deleteCustomerVendor(CustomerVendorAddressVO vo) throws DBAccessException {
        CustomerVendorAddress po = (CustomerVendorAddress) PVFactory.getInstance().getPO(vo);
        delete(po);
        cvAddressIds.remove(this.getSystem());
    }
	
    /**
     * Bulk HQL delete of every contact row whose add_id equals the id exactly as passed. Contacts
     * are removed separately from the address record itself.
     */
    public void deleteCustomerVendorContact(String addressId) throws DBAccessException {
        String hql = "delete from CustomerVendorContact "
                + " where add_id = :ID";

        HashMap map = new HashMap();
        map.put("ID", addressId);
        delete(hql, map);
    }
	
    /**
     * Bulk delete of every language description row for the address, matching add_id exactly as
     * passed.
     */
    public void deleteMultiDescription(String addressId) throws DBAccessException {
        String hql = "delete from CustomerVendorDescription "
                + " where add_id = :ID";

        HashMap map = new HashMap();
        map.put("ID", addressId);
        delete(hql, map);
    }

    /**
     * Pages through all non-deleted records of every type, ordered by id;
     * getAllCustomerVendorsCount gives the matching total.
     */
    public List findAllCustomerVendors(int firstIndex, int maxLength)
            throws DBAccessException {

        return findCustomerVendors(null, null, null, null, null, null, null, null, false, firstIndex, maxLength);
    }

    public int getAllCustomerVendorsCount()
            throws DBAccessException {
        return getCustomerVendorsCount(null, null, null, null, null, null, null, null, false);
    }

    /**
     * Primary-key lookup on the trimmed, upper-cased id; a null id throws before the lookup.
     */
    public CustomerVendorAddressVO getCustomerVendorById(String id) throws DBAccessException {
        return (CustomerVendorAddressVO) findByPk(CustomerVendorAddress.class, id.trim().toUpperCase());
    }

    public CustomerVendorAddress getCustomerVendorPOById(String id) throws DBAccessException {
        return (CustomerVendorAddress) findPoByPk(CustomerVendorAddress.class, id.trim().toUpperCase());
    }

    public CustomerVendorAddressInfo getCustomerVendorInfoPoById(String id) throws DBAccessException {
        return (CustomerVendorAddressInfo) findPoByPk(CustomerVendorAddressInfo.class, id.trim().toUpperCase());
    }

    /**
     * Returns full info rows limited to includeIds and outside excludeIds; a null or empty array
     * skips that filter, so passing neither returns every row.
     */
    public List<CustomerVendorAddressInfo> findCustomerVendorInfoPoById(String[] includeIds, String[] excludeIds) throws DBAccessException {
        String hql = "from CustomerVendorAddressInfo ab "
                + " where 1 = 1 ";

        HashMap map = new HashMap();

        if (includeIds != null && includeIds.length > 0) {
            hql += " AND ab.id IN (:INCLUDE) ";
            map.put("INCLUDE", includeIds);
        }

        if (excludeIds != null && excludeIds.length > 0) {
            hql += " AND ab.id NOT IN (:EXCLUDE) ";
            map.put("EXCLUDE", excludeIds);
        }

        return query(hql, map);
    }

    public CustomerVendorAddressInfoVO getCustomerVendorInfoVOById(String id) throws DBAccessException {
        return (CustomerVendorAddressInfoVO) findByPk(CustomerVendorAddressInfo.class, id.trim().toUpperCase());
    }
	
    /**
     * Loads the base record, then overlays the description stored for the same id and language.
     * Each overlay field replaces the base value only when it is non-blank, so a partial
     * translation keeps the base text for the rest.
     */
    public CustomerVendorAddressInfoVO getCustomerVendorInfoVOById(String id, String languageCode) throws DBAccessException {
        CustomerVendorAddressInfoVO vo = (CustomerVendorAddressInfoVO) findByPk(CustomerVendorAddressInfo.class, id.trim().toUpperCase());
        // Empty languageCode means default language (English)
		languageCode = languageCode == null || "".equals(languageCode.trim()) ? "en" : languageCode.trim().toLowerCase();
        id = id == null || "".equals(id.trim()) ? "" : id.trim().toUpperCase();
		CustomerVendorDescriptionPK pk = new CustomerVendorDescriptionPK(id, languageCode);
        // The description table is keyed by id plus language code. With no row for that pair, the
        // base record is returned unchanged.
        CustomerVendorDescription cd = (CustomerVendorDescription) findPoByPk(CustomerVendorDescription.class, pk);
        if (cd != null) {
            if (cd.getName() != null && !"".equals(cd.getName().trim())) {
                vo.setName(cd.getName());
            }
            if (cd.getAddressOne() != null && !"".equals(cd.getAddressOne().trim())) {
                vo.setAddress(cd.getAddressOne());
            }
            if (cd.getAddressTwo() != null && !"".equals(cd.getAddressTwo().trim())) {
                vo.setAddress2(cd.getAddressTwo());
            }
            if (cd.getCity() != null && !"".equals(cd.getCity().trim())) {
                vo.setCity(cd.getCity());
            }
            if (cd.getState() != null && !"".equals(cd.getState().trim())) {
                vo.setState(cd.getState());
            } 
			if (cd.getZip() != null && !"".equals(cd.getZip().trim())) {
                vo.setZip(cd.getZip());
            }
			if (cd.getCountry() != null && !"".equals(cd.getCountry().trim())) {
                vo.setCountry(cd.getCountry());
            }					
        }
		return vo;
    }
	
    public List findDeletedCustomerVendorsById(String customerId, int firstIndex, int maxLength)
            throws DBAccessException {

        return findCustomerVendors(customerId, null, null, null, null, null, null, null, true, firstIndex, maxLength);
    }
	
    public int getDeletedCustomerVendorsCountById(String customerId)
            throws DBAccessException {
        return getCustomerVendorsCount(customerId, null, null, null, null, null, null, null, true);
    }

    public List findCustomerVendorsById(String customerId, int firstIndex, int maxLength)
            throws DBAccessException {

        return findCustomerVendors(customerId, null, null, null, null, null, null, null, false, firstIndex, maxLength);
    }
	
    public int getCustomerVendorsCountById(String customerId)
            throws DBAccessException {
        return getCustomerVendorsCount(customerId, null, null, null, null, null, null, null, false);
    }
	
    public List findCustomerVendorsByName(String name, int firstIndex, int maxLength)
            throws DBAccessException {

        return findCustomerVendors(null, name, null, null, null, null, null, null, false, firstIndex, maxLength);
    }
	
    public int getCustomerVendorsCountByName(String name)
            throws DBAccessException {
        return getCustomerVendorsCount(null, name, null, null, null, null, null, null, false);
    }
	
    /**
     * Central search behind most customer, vendor and department list methods. Every non-blank
     * argument adds one AND predicate, the deleted flag picks one state, results are sorted by id
     * and cut to the page starting at firstIndex with at most maxLength rows.
     * getCustomerVendorsCount must add the same predicates so totals agree with the pages.
     */
    public List findCustomerVendors(
            String addrId,
            String name,
            String addressType,
            String customerType,
            String vendorType,
            String vendorCategory,
            String criticalLevel,
            String qualityStatus,
            boolean isDeleted,
            int firstIndex,
            int maxLength) throws DBAccessException {

        // The constant 1=1 lets every later condition be appended with a leading "and" whatever
        // filters come first.
        String hql = "from CustomerVendorAddressInfo as addr where 1=1 ";
        HashMap<String, String> map = new HashMap<>();

        // The id filter is a prefix match on the upper-cased value, so "ab" matches AB, AB1 and
        // ABC.
        if (addrId != null && !addrId.trim().equals("")) {
            map.put("ADDRID", addrId.trim().toUpperCase() + "%");
            hql += " and addr.id like :ADDRID ";
        }
        // The name filter is a substring match with the argument's case kept, so "corp" matches
        // any name containing those letters in that case.
        if (name != null && !name.trim().equals("")) {
            map.put("NAME", "%" + name.trim() + "%");
            hql += " and addr.name like :NAME ";
        }

        // Same type rule as isCustomerVendorIdExist, but records with an empty type are not
        // included here.
        if (BB2Util.isNotEmptyString(addressType)) {
            if (addressType.equals(CVAddressType.DEPARTMENT)) {
                hql += " and addr.type= :TYPE ";
                map.put("TYPE", addressType);
            } else {
                hql += " and (addr.type= :TYPE or addr.type= '" + CVAddressType.ALL + "' or addr.type = '"
                        + CVAddressType.DEPARTMENT + "')";
                map.put("TYPE", addressType);
            }
        }

		// Customer and vendor type filters are prefix matches on the flags, using the value as
		// passed without trimming.
		if (customerType != null && !customerType.trim().equalsIgnoreCase("")) {
            map.put("CUSTOMERTYPE", customerType + "%");
            hql += " and addr.customerFlag like :CUSTOMERTYPE ";
        }
        
		if (vendorType != null && !vendorType.trim().equalsIgnoreCase("")) {
            map.put("VENDORTYPE", vendorType + "%");
            hql += " and addr.vendorFlag like :VENDORTYPE ";
        }
        
		// Vendor category, critical level and quality status are trimmed and prefix-matched.
		if (vendorCategory != null && !vendorCategory.trim().equalsIgnoreCase("")) {
            map.put("VENDOR_CAT", vendorCategory.trim() + "%");
            hql += " and addr.vendorCategory like :VENDOR_CAT ";
        }
        
		if (criticalLevel != null && !criticalLevel.trim().equalsIgnoreCase("")) {
            map.put("VENDOR_CRETICAL", criticalLevel.trim() + "%");
            hql += " and addr.criticalLevel like :VENDOR_CRETICAL ";
        }
        
		if (qualityStatus != null && !qualityStatus.trim().equalsIgnoreCase("")) {
            map.put("VENDOR_QA", qualityStatus.trim() + "%");
            hql += " and addr.qualityStatus like :VENDOR_QA ";
        }

        // Deleted and active records are never mixed: true lists only records flagged 1, false
        // only records flagged 0.
        if (isDeleted) {
            hql += "and addr.deleted = 1 ";
        } else {
            hql += "and addr.deleted = 0 ";
        }

        hql += " order by addr.id asc";

        // The query helper applies the paging window, and PVFactory turns each persistent row into
        // its VO before the list is returned.
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    /**
     * Counting twin of findCustomerVendors: it builds the same predicates over the same entity,
     * without ordering or paging, and returns the number of matching rows.
     */
    public int getCustomerVendorsCount(
            String addrId,
            String name,
            String addressType,
            String customerType,
            String vendorType,
            String vendorCategory,
            String criticalLevel,
            String qualityStatus,
            boolean isDeleted) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddressInfo as addr where 1=1 ";
        HashMap map = new HashMap();

        if (addrId != null && !addrId.trim().equals("")) {
            map.put("ADDRID", addrId.trim().toUpperCase() + "%");
            hql += " and addr.id like :ADDRID ";
        }
        if (name != null && !name.trim().equals("")) {
            map.put("NAME", "%" + name.trim() + "%");
            hql += " and addr.name like :NAME ";
        }

        if (BB2Util.isNotEmptyString(addressType)) {
            if (addressType.equals(CVAddressType.DEPARTMENT)) {
                hql += " and addr.type= :TYPE ";
                map.put("TYPE", addressType);
            } else {
                hql += " and (addr.type= :TYPE or addr.type= '" + CVAddressType.ALL + "' or addr.type = '"
                        + CVAddressType.DEPARTMENT + "')";
                map.put("TYPE", addressType);
            }

        }
        
		if (customerType != null && !customerType.trim().equalsIgnoreCase("")) {
            map.put("CUSTOMERTYPE", customerType + "%");
            hql += " and addr.customerFlag like :CUSTOMERTYPE ";
        }
        
		if (vendorType != null && !vendorType.trim().equalsIgnoreCase("")) {
            map.put("VENDORTYPE", vendorType + "%");
            hql += " and addr.vendorFlag like :VENDORTYPE ";
        }

        if (vendorCategory != null && !vendorCategory.trim().equalsIgnoreCase("")) {
            map.put("VENDOR_CAT", vendorCategory.trim() + "%");
            hql += " and addr.vendorCategory like :VENDOR_CAT ";
        }
        
		if (criticalLevel != null && !criticalLevel.trim().equalsIgnoreCase("")) {
            map.put("VENDOR_CRETICAL", criticalLevel.trim() + "%");
            hql += " and addr.criticalLevel like :VENDOR_CRETICAL ";
        }
        
		if (qualityStatus != null && !qualityStatus.trim().equalsIgnoreCase("")) {
            map.put("VENDOR_QA", qualityStatus.trim() + "%");
            hql += " and addr.qualityStatus like :VENDOR_QA ";
        }

        if (isDeleted) {
            hql += "and addr.deleted = 1 ";
        } else {
            hql += "and addr.deleted = 0 ";
        }

        return getCount(hql, map);
    }

    /**
     * Fetches one record by exact id, as passed, narrowed by the same type rule as the search
     * methods. The single result from queryObject goes straight to PVFactory for conversion.
     */
    public CustomerVendorAddressVO getCustomerVendorById(String id, String addressType) throws DBAccessException {
        String hql = "from CustomerVendorAddress ab where ab.id = :ADDREDDID ";
        
		HashMap map = new HashMap();
        map.put("ADDREDDID", id);

        if (BB2Util.isNotEmptyString(addressType)) {
            if (addressType.equals(CVAddressType.DEPARTMENT)) {
                hql += " and ab.type= :TYPE ";
                map.put("TYPE", addressType);
            } else {
                hql = hql + " and (ab.type= :TYPE or ab.type= '" + CVAddressType.ALL + "' or ab.type = '"
                        + CVAddressType.DEPARTMENT + "')";
                map.put("TYPE", addressType);
            }
        }
        return (CustomerVendorAddressVO) PVFactory.getInstance().getVO((CustomerVendorAddress) queryObject(hql, map));
    }   
	
    /**
     * Returns the cached id and name list for this system, loading every record (deleted ones
     * included), sorted by id, on the first call after a cache clear.
     */
    public List findAllCVAddress() throws DBAccessException {

        if (cvAddressIds.get(this.getSystem()) == null) {
            String hql = "select addr.id as identifier, addr.name as description from CustomerVendorAddressInfo as addr order by addr.id asc";
            List result = this.findByHqlTransformer(hql, null, BB2DoubleString.class);
            // An empty result is cached as an empty list, so later calls return it without
            // querying again until an add, update or delete clears the entry.
            if (result == null) {
                result = new ArrayList();
            }
            cvAddressIds.put(this.getSystem(), result);
        }
        // The caller receives the cached list itself, so changing it changes what other callers of
        // this system see.
        return cvAddressIds.get(this.getSystem());
    }
	
    /**
     * Gathers currency and receivable and payable figures for one address from AccountARDao and
     * AccountAPDao, each built with this instance's account. Any figure that comes back null is
     * left unset in the result.
     */
    public CustomerVendorAddressTotalInfo getCVAddressTotalInfo(String cvAddressID) throws DBAccessException {
        CustomerVendorAddressTotalInfo result = new CustomerVendorAddressTotalInfo();

        result.setCurrency(this.getCustomerVendorOfCurrencyById(cvAddressID));

        //AR Current Balance
        Money money = new AccountARDao(getBB2Account()).getARCurrentBalance(cvAddressID);
        if (money != null && money.getValue() != null) {
            // Money values are rounded half-up to two decimals, so 12.345 becomes 12.35 and 12.344
            // becomes 12.34.
            result.setARCurrentBalance(money.getValue().setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        //AR Pase Due Balance
        money = new AccountARDao(getBB2Account()).getARPaseDueBalance(cvAddressID);
        if (money != null && money.getValue() != null) {
            result.setARPaseDueBalance(money.getValue().setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        // AR Sales Order 12 Months
        money = new AccountARDao(getBB2Account()).getARSalesOrder12Months(cvAddressID);
        if (money != null && money.getValue() != null) {
            result.setARSalesOrder12Months(money.getValue().setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        //Payment due for ar
        BigDecimal[] paymentDue = new AccountARDao(getBB2Account()).getARPaymentDue(cvAddressID);
        if (paymentDue != null) {
            if (paymentDue[0] != null) {
                result.setARPaymentDue(paymentDue[0].setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            if (paymentDue[1] != null) {
                result.setARPaymentDueDays(paymentDue[1].intValue());
            }
        }

        // The payable side repeats the receivable pattern: current balance, past-due balance,
        // twelve-month purchase orders and payment due, each scaled to two decimals.
        money = new AccountAPDao(getBB2Account()).getAPCurrentBalance(cvAddressID);
        if (money != null && money.getValue() != null) {
            result.setAPCurrentBalance(money.getValue().setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        money = new AccountAPDao(getBB2Account()).getAPPaseDueBalance(cvAddressID);
        if (money != null && money.getValue() != null) {
            result.setAPPaseDueBalance(money.getValue().setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        money = new AccountAPDao(getBB2Account()).getAPPurchaseOrder12Months(cvAddressID);
        if (money != null && money.getValue() != null) {
            result.setAPPurchaseOrder12Months(money.getValue().setScale(2, BigDecimal.ROUND_HALF_UP));
        }

        //Payment due for ap
        paymentDue = new AccountAPDao(getBB2Account()).getAPPaymentDue(cvAddressID);
        if (paymentDue != null) {
            if (paymentDue[0] != null) {
                result.setAPPaymentDue(paymentDue[0].setScale(2, BigDecimal.ROUND_HALF_UP));
            }
            if (paymentDue[1] != null) {
                result.setAPPaymentDueDays(paymentDue[1].intValue());
            }
        }

        return result;
    }

    /**
     * True when any record, deleted or not, uses this category, so the category is still
     * referenced.
     */
    public boolean isVendorCategoryExist(String vendorCategory) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddress"
                + " where vendorCategory = :VENDORCATEGORY ";

        HashMap map = new HashMap();
        map.put("VENDORCATEGORY", vendorCategory);

        return isExist(hql, map);
    }

    /**
     * True when any record, deleted or not, uses this critical level.
     */
    public boolean isVendorCriticalLevelUsed(String criticalLevel) throws DBAccessException {
        String hql = "select count(*) from CustomerVendorAddress"
                + " where criticalLevel = :VENDOR_CRITICAL_LEVEL ";

        HashMap map = new HashMap();
        map.put("VENDOR_CRITICAL_LEVEL", criticalLevel);

        return isExist(hql, map);
    }

    /**
     * Forces the type to CUSTOMER before the shared insert, overwriting whatever type the VO
     * carried. addVendor and addDepartment do the same with their own types.
     */
    public CustomerVendorAddressVO addCustomer(CustomerVendorAddressVO vo) throws DBAccessException {
        vo.setType(CVAddressType.CUSTOMER);
        return this.addCustomerVendor(vo);
    }

    /**
     * Plain delegate: unlike the add methods it leaves the VO's type as it is.
     */
    public void updateCustomer(CustomerVendorAddressVO vo) throws DBAccessException {
        this.updateCustomerVendor(vo);
    }

    /**
     * Because of the type rule, a record typed ALL, DEPARTMENT or empty also counts as an existing
     * customer.
     */
    public boolean isCustomerExist(String id) throws DBAccessException {
        return this.isCustomerVendorIdExist(id, CVAddressType.CUSTOMER);
    }

    public CustomerVendorAddressVO getCustomerById(String id) throws DBAccessException {
        return this.getCustomerVendorById(id, CVAddressType.CUSTOMER);
    }

    public List findAllCustomers(int firstIndex, int maxLength)
            throws DBAccessException {

        return this.findCustomerVendors(null, null, Constant.CVAddressType.CUSTOMER, null, null, null, null, null, false, firstIndex, maxLength);
    }

    public int getAllCustomersCount()
            throws DBAccessException {
        return this.getCustomerVendorsCount(null, null, Constant.CVAddressType.CUSTOMER, null, null, null, null, null, false);
    }
	
    public List findDeletedCustomersById(String customerId, int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findCustomerVendors(customerId, null, Constant.CVAddressType.CUSTOMER,
                null, null, null, null, null, true, firstIndex, maxLength);
    }
	
    public int getDeletedCustomersCountById(String customerId)
            throws DBAccessException {
        return this.getCustomerVendorsCount(customerId, null, Constant.CVAddressType.CUSTOMER,
                null, null, null, null, null, true);
    }
	
    public List findCustomersById(String customerId, int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findCustomerVendors(customerId, null, Constant.CVAddressType.CUSTOMER,
                null, null, null, null, null, false, firstIndex, maxLength);
    }
	
    public int getCustomersCountById(String customerId)
            throws DBAccessException {
        return this.getCustomerVendorsCount(customerId, null, Constant.CVAddressType.CUSTOMER,
                null, null, null, null, null, false);
    }
	
    public List findCustomersByName(String name, int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findCustomerVendors(null, name, Constant.CVAddressType.CUSTOMER,
                null, null, null, null, null, false, firstIndex, maxLength);
    }
	
    public int getCustomersCountByName(String name)
            throws DBAccessException {
        return this.getCustomerVendorsCount(null, name, Constant.CVAddressType.CUSTOMER,
                null, null, null, null, null, false);
    }
	
    public List findCustomers(String addrId, String name, String customerType, int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findCustomerVendors(addrId, name, Constant.CVAddressType.CUSTOMER,
                customerType, null, null, null, null, false, firstIndex, maxLength);
    }
	
    public int getCustomersCount(String addrId, String name, String customerType)
            throws DBAccessException {
        return this.getCustomerVendorsCount(addrId, name, Constant.CVAddressType.CUSTOMER,
                customerType, null, null, null, null, false);
    }

    /**
     * For each id, in list order, it runs an unpaged prefix search among active customers and
     * keeps only the first hit. Example: for "C1" with stored C1 and C10, sorting by id returns
     * C1; with only C10 stored, C10 is returned. Ids with no match are skipped, so the result may
     * be shorter than the input.
     */
    public List findCustomersByIds(List customerIds) throws DBAccessException {
        List list = new ArrayList();
        Iterator iter = customerIds.iterator();
        while (iter.hasNext()) {
            String customerId = (String) iter.next();
            List customerList = this.findCustomerVendors(customerId, null, CVAddressType.CUSTOMER,
                    null, null, null, null, null, false, 0, Integer.MAX_VALUE);
            if (!customerList.isEmpty()) {
                list.add(customerList.iterator().next());
            }
        }
        return list;
    }
	
    /**
     * Same per-id first-match lookup as findCustomersByIds but with no type filter, so any active
     * address type can be returned.
     */
    public List findCustomersVendorByIds(List customerIds) throws DBAccessException {
        List list = new ArrayList();
        Iterator iter = customerIds.iterator();
        while (iter.hasNext()) {
            String customerId = (String) iter.next();
            List customerList = this.findCustomerVendors(customerId, null, null,
                    null, null, null, null, null, false, 0, Integer.MAX_VALUE);
            if (!customerList.isEmpty()) {
                list.add(customerList.iterator().next());
            }
        }
        return list;
    }
	
    /**
     * Stores the record as type ALL, which the type rule lets customer and vendor lookups find
     * alike.
     */
    public CustomerVendorAddressVO addCustomerAndVendor(CustomerVendorAddressVO vo) throws DBAccessException {
        vo.setType(CVAddressType.ALL);
        return this.addCustomerVendor(vo);
    }
	
    /**
     * Rewrites the VO's type to ALL and saves it, turning a customer-only or vendor-only record
     * into one both sides find.
     */
    public void updateAddressToAllType(CustomerVendorAddressVO vo) throws DBAccessException {
        vo.setType(CVAddressType.ALL);
        this.updateCustomerVendor(vo);
    }
	
    public CustomerVendorAddressVO addVendor(CustomerVendorAddressVO vo) throws DBAccessException {
        vo.setType(CVAddressType.VENDOR);
        return this.addCustomerVendor(vo);
    }
	
    public void updateVendor(CustomerVendorAddressVO vo) throws DBAccessException {
        this.updateCustomerVendor(vo);
    }
	
    public boolean isVendorExist(String id) throws DBAccessException {
        return this.isCustomerVendorIdExist(id, CVAddressType.VENDOR);
    }
	
    public CustomerVendorAddressVO getVendorById(String id) throws DBAccessException {
        return this.getCustomerVendorById(id, CVAddressType.VENDOR);
    }
	
    public List findAllVendors(int firstIndex, int maxLength)
            throws DBAccessException {

        return this.findCustomerVendors(null, null, Constant.CVAddressType.VENDOR, null, null, null, null, null, false, firstIndex, maxLength);
    }
	
    public int getAllVendorsCount()
            throws DBAccessException {
        return this.getCustomerVendorsCount(null, null, Constant.CVAddressType.VENDOR, null, null, null, null, null, false);
    }
	
    public List findDeletedVendorsById(String vendorId, int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findCustomerVendors(vendorId, null, Constant.CVAddressType.VENDOR,
                null, null, null, null, null, true, firstIndex, maxLength);
    }
	
    public int getDeletedVendorsCountById(String vendorId)
            throws DBAccessException {
        return this.getCustomerVendorsCount(vendorId, null, Constant.CVAddressType.VENDOR,
                null, null, null, null, null, true);
    }
	
    public List findVendorsById(String vendorId, int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findCustomerVendors(vendorId, null, Constant.CVAddressType.VENDOR,
                null, null, null, null, null, false, firstIndex, maxLength);
    }
	
    public int getVendorsCountById(String vendorId)
            throws DBAccessException {
        return this.getCustomerVendorsCount(vendorId, null, Constant.CVAddressType.VENDOR,
                null, null, null, null, null, false);
    }
	
    public List findVendorsByName(String name, int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findCustomerVendors(null, name, Constant.CVAddressType.VENDOR,
                null, null, null, null, null, false, firstIndex, maxLength);
    }
	
    public int getVendorsCountByName(String name)
            throws DBAccessException {
        return this.getCustomerVendorsCount(null, name, Constant.CVAddressType.VENDOR,
                null, null, null, null, null, false);
    }
	
    /**
     * Vendor search that passes the vendor-specific filters through to findCustomerVendors and
     * leaves the customer type filter empty.
     */
    public List findVendors(String addrId, String name, String vendorType, String vendorCategory, String criticalLevel, String qualityStatus, int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findCustomerVendors(addrId, name, Constant.CVAddressType.VENDOR,
                null, vendorType, vendorCategory, criticalLevel, qualityStatus, false, firstIndex, maxLength);
    }
	
    public int getVendorsCount(String addrId, String name, String vendorType, String vendorCategory, String criticalLevel, String qualityStatus)
            throws DBAccessException {
        return this.getCustomerVendorsCount(addrId, name, Constant.CVAddressType.VENDOR,
                null, vendorType, vendorCategory, criticalLevel, qualityStatus, false);
    }
	
    public CustomerVendorAddressVO addDepartment(CustomerVendorAddressVO vo) throws DBAccessException {
        vo.setType(CVAddressType.DEPARTMENT);
        return this.addCustomerVendor(vo);
    }
	
    public void updateDepartment(CustomerVendorAddressVO vo) throws DBAccessException {
        this.updateCustomerVendor(vo);
    }
	
    public boolean isDepartmentExist(String id) throws DBAccessException {
        return this.isCustomerVendorIdExist(id, CVAddressType.DEPARTMENT);
    }
	
    public CustomerVendorAddressVO getDepartmentById(String id) throws DBAccessException {
        return this.getCustomerVendorById(id, CVAddressType.DEPARTMENT);
    }
	
    public Collection<CustomerVendorAddressVO> findAllDepartments(int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findCustomerVendors(null, null, Constant.CVAddressType.DEPARTMENT, null, null, null, null, null, false, firstIndex, maxLength);
    }
	
    public int getAllDepartmentsCount()
            throws DBAccessException {
        return this.getCustomerVendorsCount(null, null, Constant.CVAddressType.DEPARTMENT, null, null, null, null, null, false);
    }
	
    public List findDeletedDepartmentsById(String id, int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findCustomerVendors(id, null, Constant.CVAddressType.DEPARTMENT,
                null, null, null, null, null, true, firstIndex, maxLength);
    }
	
    public int getDeletedDepartmentsCountById(String id)
            throws DBAccessException {
        return this.getCustomerVendorsCount(id, null, Constant.CVAddressType.DEPARTMENT,
                null, null, null, null, null, true);
    }
	
    public List findDepartmentsById(String id, int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findCustomerVendors(id, null, Constant.CVAddressType.DEPARTMENT,
                null, null, null, null, null, false, firstIndex, maxLength);
    }
	
    public int getDepartmentsCountById(String id)
            throws DBAccessException {
        return this.getCustomerVendorsCount(id, null, Constant.CVAddressType.DEPARTMENT,
                null, null, null, null, null, false);
    }
	
    public List findDepartmentsByName(String name, int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findCustomerVendors(null, name, Constant.CVAddressType.DEPARTMENT,
                null, null, null, null, null, false, firstIndex, maxLength);
    }
	
    public int getDepartmentsCountByName(String name)
            throws DBAccessException {
        return this.getCustomerVendorsCount(null, name, Constant.CVAddressType.DEPARTMENT,
                null, null, null, null, null, false);
    }
    //Below are manufacturer address related DB methods

    public ManufacturerAddressVO addManufacturerAddress(ManufacturerAddressVO vo) throws DBAccessException {
        // Same insert pattern as addCustomerVendor: convert, store under the VO's id, clear this
        // system's manufacturer cache entry, return the stored row as a VO.
        ManufacturerAddress po = (ManufacturerAddress) PVFactory.getInstance().getPO(vo);
        ManufacturerAddress po2 = (ManufacturerAddress) add(po, po.getId());
        mfrAddressIds.remove(this.getSystem());
        return (ManufacturerAddressVO) PVFactory.getInstance().getVO(po2);
    }
	
    /**
     * Bulk-deletes every contact of a manufacturer; here the id is trimmed and upper-cased before
     * matching add_id.
     */
    public void deleteAllManuvacturerContact(String id) throws DBAccessException {
        String hql = "delete from ManufacturerContact "
                + " where add_id = :ID ";

        HashMap map = new HashMap();
        map.put("ID", id.trim().toUpperCase());
        delete(hql, map);
    }
	
    /**
     * Hard delete by the normalised id, followed by clearing the manufacturer cache entry.
     */
    public void deleteManufacturerAddress(String id) throws DBAccessException {
        deletePO(ManufacturerAddress.class, id.trim().toUpperCase());
        mfrAddressIds.remove(this.getSystem());
    }
	
    public void updateManufacturerAddress(ManufacturerAddressVO vo) throws DBAccessException {
        ManufacturerAddress po = (ManufacturerAddress) PVFactory.getInstance().getPO(vo);
        update(po);
        mfrAddressIds.remove(this.getSystem());
    }

    public boolean isManufacturerIdExist(String manufacturerId) throws DBAccessException {
        String hql = "select count(*) from ManufacturerAddress mab "
                + " where mab.id = :ID";
        HashMap map = new HashMap();
        map.put("ID", manufacturerId.trim().toUpperCase());
        return isExist(hql, map);
    }

    /**
     * The id is bound exactly as passed; true only for an existing manufacturer whose deleted flag
     * is 1.
     */
    public boolean isManufacturerIdDeleted(String manufacturerId) throws DBAccessException {
        //if delete=0, return false; 
        String hql = "select count(*) from ManufacturerAddress mab "
                + " where mab.id = :ID and mab.deleted = 1 ";
        HashMap map = new HashMap();
        map.put("ID", manufacturerId);
        return isExist(hql, map);
    }

    /**
     * Reads the name from the info entity by exact id and returns an empty string when nothing
     * matches.
     */
    public String getManufacturerNameById(String vendorId) throws DBAccessException {
        String manufacturerName = "";
        String hql = "select pma.name from ManufacturerAddressInfo pma "
                + " where pma.id = :ID";
        HashMap map = new HashMap();
        map.put("ID", vendorId);
        Object obj = queryObject(hql, map);
        if (obj != null) {
            manufacturerName = (String) obj;
        }
        return manufacturerName;
    }
	
    /**
     * Soft delete or restore for a manufacturer; on a real change it also stamps the current time
     * as the last change date, which the customer-vendor variant does not.
     */
    public void updateManufacturerAddressDeletedFlag(String id, boolean isDeleted, String userName) throws DBAccessException {
        ManufacturerAddress po = (ManufacturerAddress) this.findPoByPk(ManufacturerAddress.class, id);
        if (po != null
                && isDeleted != po.isDeleted()) {
            po.setDeleted(isDeleted);
            po.setLastChangeUser(userName);
            po.setLastChangeDate(new Date());
            update(po);
        }

    }

    public ManufacturerAddressVO getManufacturerAddress(String id) throws DBAccessException {
        return (ManufacturerAddressVO) this.findByPk(ManufacturerAddress.class, id);
    }
	
    /**
     * Manufacturer counterpart of the language-aware customer getter: the blank language becomes
     * "en", and each non-blank description field replaces the base value.
     */
    public ManufacturerAddressVO getManufacturerAddressById(String id, String languageCode) throws DBAccessException {
        ManufacturerAddressVO vo = (ManufacturerAddressVO) this.findByPk(ManufacturerAddress.class, id.trim().toUpperCase());
        // Empty languageCode means default language (English)
		languageCode = languageCode == null || "".equals(languageCode.trim()) ? "en" : languageCode.trim().toLowerCase();
        id = id == null || "".equals(id.trim()) ? "" : id.trim().toUpperCase();
		ManufacturerDescriptionPK pk = new ManufacturerDescriptionPK(id, languageCode);
        ManufacturerDescription cd = (ManufacturerDescription) findPoByPk(ManufacturerDescription.class, pk);
        if (cd != null) {
            if (cd.getName() != null && !"".equals(cd.getName().trim())) {
                vo.setName(cd.getName());
            }
            if (cd.getAddressOne() != null && !"".equals(cd.getAddressOne().trim())) {
                vo.setAddressOne(cd.getAddressOne());
            }
            if (cd.getAddressTwo() != null && !"".equals(cd.getAddressTwo().trim())) {
                vo.setAddressTwo(cd.getAddressTwo());
            }
            if (cd.getCity() != null && !"".equals(cd.getCity().trim())) {
                vo.setCity(cd.getCity());
            }
            if (cd.getState() != null && !"".equals(cd.getState().trim())) {
                vo.setState(cd.getState());
            } 
			if (cd.getZip() != null && !"".equals(cd.getZip().trim())) {
                vo.setZip(cd.getZip());
            }
			if (cd.getCountry() != null && !"".equals(cd.getCountry().trim())) {
                vo.setCountry(cd.getCountry());
            }					
        }
		return vo;
    }

    public List findAllManufacturerAddresses(int firstIndex, int maxLength)
            throws DBAccessException {
        return findManufacturerAddresses(null, null, false, firstIndex, maxLength);
    }

    public int getAllManufacturerAddressesCount()
            throws DBAccessException {
        return getManufacturerAddressesCount(null, null, false);
    }

    public List findManufacturerAddressesById(String id, int firstIndex, int maxLength)
            throws DBAccessException {
        return findManufacturerAddresses(id, null, false, firstIndex, maxLength);
    }

    public int getManufacturerAddressesCountById(String id)
            throws DBAccessException {
        return getManufacturerAddressesCount(id, null, false);
    }

    public List findManufacturerAddressesByName(String name, int firstIndex, int maxLength)
            throws DBAccessException {
        return findManufacturerAddresses(null, name, false, firstIndex, maxLength);
    }

    public int getManufacturerAddressesCountByName(String name)
            throws DBAccessException {
        return getManufacturerAddressesCount(null, name, false);
    }

    /**
     * Manufacturer search: optional id prefix and name filters, one deleted state, sorted by id
     * and paged. getManufacturerAddressesCount must keep the same predicates.
     */
    private List findManufacturerAddresses(String addrId, String name, boolean deleted, int firstIndex, int maxLength)
            throws DBAccessException {
        String hql = "from ManufacturerAddressInfo as pma where 1=1 ";

        HashMap map = new HashMap();

        if (addrId != null && !addrId.trim().equals("")) {
            map.put("ADDRID", addrId.trim().toUpperCase() + "%");
            hql += " and pma.id like :ADDRID ";
        }
        if (name != null && !name.trim().equals("")) {
            // Unlike the customer search, the name is a prefix match here, so "ac" matches names
            // starting with "ac" but not ones that merely contain it.
            map.put("NAME", name.trim() + "%");
            hql += " and pma.name like :NAME ";
        }

        if (deleted) {
            hql += " and pma.deleted = 1 ";
        } else {
            hql += " and pma.deleted = 0 ";
        }

        hql += " order by pma.id asc";

        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    /**
     * Counting twin of findManufacturerAddresses, used to size the pages it returns.
     */
    private int getManufacturerAddressesCount(String addrId, String name, boolean deleted)
            throws DBAccessException {
        String hql = "select count(*) from ManufacturerAddressInfo as pma where 1=1 ";

        HashMap map = new HashMap();

        if (addrId != null && !addrId.trim().equals("")) {
            map.put("ADDRID", addrId.trim().toUpperCase() + "%");
            hql += " and pma.id like :ADDRID ";
        }
        if (name != null && !name.trim().equals("")) {
            map.put("NAME", name.trim() + "%");
            hql += " and pma.name like :NAME ";
        }

        if (deleted) {
            hql += " and pma.deleted = 1 ";
        } else {
            hql += " and pma.deleted = 0 ";
        }

        return getCount(hql, map);
    }


    /**
     * Lists only soft-deleted manufacturers, optionally filtered by id and name prefixes; the
     * count method below gives the matching total.
     */
    public Collection<ManufacturerAddressInfoVO> findDeletedManufacturerAddresses(String manufacturerId, String name, int firstIndex, int maxLength)
            throws DBAccessException {
        return this.findManufacturerAddresses(manufacturerId, name, true, firstIndex, maxLength);
    }

    public int getDeletedManufacturerAddressesCount(String manufacturerId, String name)
            throws DBAccessException {
        return this.getManufacturerAddressesCount(manufacturerId, name, true);
    }
}
