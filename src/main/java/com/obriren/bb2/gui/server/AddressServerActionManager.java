/*
 * Gives client code one object for the address operations of the AddressBox interface: customers,
 * vendors, departments, manufacturers, carriers, customer and vendor types, vendor group users,
 * client program users, vendor categories and critical levels. Each public method is a single call
 * to a helper inherited from AbstractServerActionManager, such as invoke, getObject,
 * findAllObjects, findObjectsWithRestriction, getObjectsCountByRestriction, getAllCount,
 * addObject, updateObject or deleteObject, and it casts the untyped result to its declared type.
 * Callers reach one shared instance through getInstance, which a nested holder class creates
 * lazily. Paged finders take firstIndex and maxLength, and most have a count method that takes the
 * same filters without those two values. Many methods pass identical arguments to the same helper,
 * so their bodies alone do not tell them apart.
 */
package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.CV2CVAgent;
import com.obriren.bb2.common.CarrierPK;
import com.obriren.bb2.common.CarrierVO;
import com.obriren.bb2.common.CustomerCLimitResult;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.CustomerVendorAddressTotalInfo;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorTypeVO;
import com.obriren.bb2.common.ManufacturerAddressInfoVO;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common.SgClientProgramUserVO;
import com.obriren.bb2.common.VendorCategoriesVO;
import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.common.VendorGroupUserVO;
import com.obriren.bb2.common.box.AddressBox;
import com.obriren.bb2.gui.ServerActionException;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * Declares no fields, so it keeps no state of its own between calls. Apart from the shared
 * instance, all behaviour comes from the inherited helpers and the module name returned by
 * getModuleName.
 */
public class AddressServerActionManager extends AbstractServerActionManager implements AddressBox {

	/**
	 * SingletonHelper
	 *
	 */
	static class AddressServerActionManagerHolder {
		/**
		 * The JVM initializes this nested class, and so creates the instance, only on the first
		 * call to getInstance. The language serializes class initialization, so concurrent first
		 * callers all get the same object without explicit locking.
		 */
		static AddressServerActionManager instance = new AddressServerActionManager();
	}

	/**
	 * Each call returns the same reference, because the holder field is assigned once during class
	 * initialization and nothing in this file assigns it again.
	 */
	public static AddressServerActionManager getInstance() {
		return AddressServerActionManagerHolder.instance;
	}

	/**
	 * Overrides the base class hook with a constant, which is the only setting this manager
	 * supplies to its parent; every method below runs under this one module name.
	 */
	@Override
	protected String getModuleName() {
		return "AddressAccess";
	}

	public Collection<CustomerVendorAddressInfoVO> findAllCustomerVendorAddresses(int firstIndex, int maxLength) throws ServerActionException {
		// firstIndex and maxLength go to findAllObjects unchanged. The cast to a typed Collection
		// is unchecked, so a wrong element type fails only later, when an element is read as
		// CustomerVendorAddressInfoVO.
		return (Collection<CustomerVendorAddressInfoVO>) findAllObjects(firstIndex, maxLength);
	}
	
	/**
	 * Makes the same argument-free getAllCount call as getAllCustomerTypeCount,
	 * getAllVendorsCount, getAllCustomersCount and getAllLockedCustomerCount. Only the enclosing
	 * method differs, so check the inherited helper before merging these bodies.
	 */
	@Override
	public int getAllCustomerVendorAddressCount() throws ServerActionException {
		return getAllCount();
	}

	public boolean isAddressExistent(String id) throws ServerActionException {
		// The cast result is auto-unboxed to boolean. A null from getObject therefore throws
		// NullPointerException and a non-Boolean throws ClassCastException, and both are unchecked
		// exceptions rather than ServerActionException.
		return (Boolean) getObject(id);
	}

	public Collection<CustomerVendorAddressInfoVO> findAllCVAddress() throws ServerActionException {
		// Unpaged counterpart of findAllCustomerVendorAddresses: invoke receives no arguments at
		// all, so no offset or page size is sent.
		return (Collection<CustomerVendorAddressInfoVO>) invoke();
	}

	public CustomerVendorAddressVO getCustomerVendorAddressById(String id) throws ServerActionException {
		// A null result passes through the cast unchanged, so callers see null rather than an
		// exception when getObject returns none.
		return (CustomerVendorAddressVO) getObject(id);
	}

	public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesById(String idRegex, int firstIndex, int maxLength) throws ServerActionException {
		// Same helper call as findCustomerVendorAddressesByName; the id pattern and the name
		// pattern travel in the same single argument slot.
		return (Collection<CustomerVendorAddressInfoVO>) findObjectsWithRestriction(idRegex, firstIndex, maxLength);
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesByName(String nameRegex, int firstIndex,	int maxLength) throws ServerActionException {
		return (Collection<CustomerVendorAddressInfoVO>) findObjectsWithRestriction(nameRegex, firstIndex, maxLength);
	}

	public CustomerVendorAddressVO addCustomerVendorAddress(CustomerVendorAddressVO cvAddress) throws ServerActionException {
		// Returns whatever addObject produced, cast to the address type, not the cvAddress
		// argument itself; callers should keep the returned object.
		return (CustomerVendorAddressVO) addObject(cvAddress);
	}

	public CustomerVendorAddressVO updateCustomerVendorAddress(CustomerVendorAddressVO cvAddress) throws ServerActionException {
		return (CustomerVendorAddressVO) updateObject(cvAddress);
	}

	public CustomerVendorAddressInfoVO getCustomerVendorInfoVoById(String id) throws ServerActionException {
		// Same getObject(id) call as getCustomerVendorAddressById but cast to the info type; a
		// result of the other class fails here with ClassCastException.
		return (CustomerVendorAddressInfoVO) getObject(id);
	}

	public CustomerVendorAddressInfoVO getCustomerVendorInfoVoById(String id, String languageCode) throws ServerActionException {
		// Unlike the one-argument overload, this goes through invoke and sends the language code
		// as a second argument.
		return (CustomerVendorAddressInfoVO) invoke(id, languageCode);
	}

	public int getCustomerVendorsCountById(String customerId) throws ServerActionException {
		// Identical body to getCustomerVendorsCountByName; only the meaning of the single
		// restriction string differs between the two.
		return getObjectsCountByRestriction(customerId);
	}

	public int getCustomerVendorsCountByName(String name) throws ServerActionException {
		return getObjectsCountByRestriction(name);
	}

	public boolean isCustomer(String addressId) throws ServerActionException {
		// isVendor below has exactly the same body; the argument is a plain address id in both,
		// and the Boolean result is unboxed, so a null result throws NullPointerException.
		return ((Boolean) invoke(addressId)).booleanValue();
	}

	public boolean isVendor(String addressId) throws ServerActionException {
		return ((Boolean) invoke(addressId)).booleanValue();
	}

	/*********************** manufacturer ***************************/
	public Collection<ManufacturerAddressInfoVO> findAllManufacturerAddresses(int firstIndex, int maxLength) throws ServerActionException {
		// Manufacturer paging uses the same findAllObjects call as the customer/vendor version,
		// differing only in the element type of the unchecked cast.
		return (Collection<ManufacturerAddressInfoVO>) findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getAllManufacturerAddressesCount() throws ServerActionException {
		return getAllCount();
	}

	public ManufacturerAddressVO getManufacturerAddressById(String id) throws ServerActionException {
		// The two-argument overload further down uses invoke with a language code instead of
		// getObject.
		return (ManufacturerAddressVO) getObject(id);
	}

	public boolean isManufacturerIdExist(String manufacturerId) throws ServerActionException {
		// Implicit unboxing of the cast Boolean; a null reply throws NullPointerException instead
		// of returning false.
		return (Boolean) invoke(manufacturerId);
	}

	@Override
	public String updateManufacturerAddressDeletedFlag(String manufacturerId, boolean isDeleted) throws ServerActionException {
		// The argument array and the type array must line up position by position. isDeleted is
		// boxed to Boolean inside the Object array, so boolean.class is the only place the
		// primitive parameter type appears.
		return (String)invoke(new Object[]{manufacturerId, isDeleted}, new Class[]{String.class, boolean.class});
	}

	@Override
	public Collection<ManufacturerAddressInfoVO> findDeletedManufacturerAddresses(String id, String name, int firstIndex, int maxLength) throws ServerActionException {
		// firstIndex and maxLength are boxed to Integer when passed through invoke, and the result
		// is cast unchecked to a manufacturer info collection.
		return (Collection<ManufacturerAddressInfoVO>)invoke(id, name, firstIndex, maxLength);
	}

	@Override
	public int getDeletedManufacturerAddressesCount(String id, String name) throws ServerActionException {
		// Takes the same id and name filters as findDeletedManufacturerAddresses without the
		// paging pair; the Integer is unboxed, so a null reply throws NullPointerException.
		return (Integer)invoke(id, name);
	}

	public ManufacturerAddressVO addManufacturerAddress(ManufacturerAddressVO vo) throws ServerActionException {
		// As with the other add methods, the value returned is the helper's result, not the vo
		// argument.
		return (ManufacturerAddressVO) addObject(vo);
	}

	public ManufacturerAddressVO updateManufacturerAddress(ManufacturerAddressVO vo) throws ServerActionException {
		return (ManufacturerAddressVO) updateObject(vo);
	}

	public Collection<ManufacturerAddressInfoVO> findManufacturerAddressesById(String idRegex, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<ManufacturerAddressInfoVO>) findObjectsWithRestriction(idRegex, firstIndex, maxLength);
	}

	@Override
	public Collection<ManufacturerAddressInfoVO> findManufacturerAddressesByName(String nameRegex, int firstIndex, int maxLength)
			throws ServerActionException {
		// Same body as findManufacturerAddressesById: id and name patterns share the one
		// restriction argument.
		return (Collection<ManufacturerAddressInfoVO>) findObjectsWithRestriction(nameRegex, firstIndex, maxLength);
	}

	public int getManufacturerAddressesCountById(String id) throws ServerActionException {
		// Shares getObjectsCountByRestriction with getManufacturerAddressesCountByName, so the two
		// differ only by the method they sit in.
		return getObjectsCountByRestriction(id);
	}

	@Override
	public int getManufacturerAddressesCountByName(String name) throws ServerActionException {
		return getObjectsCountByRestriction(name);
	}

	@SuppressWarnings("unchecked")
	public Collection<CarrierVO> findCarriersByAddressId(String addressId) throws ServerActionException {
		// The unchecked cast means a collection holding other types is only detected when elements
		// are read as CarrierVO.
		return (Collection<CarrierVO>) invoke(addressId);
	}

	public int getCarriersCountByAddressId(String addressId) throws ServerActionException {
		// Counts through the restriction helper, whereas findCarriersByAddressId fetches through
		// invoke, so the count and the list come from different helpers.
		return getObjectsCountByRestriction(addressId);
	}

	@SuppressWarnings("unchecked")
	public Collection<CarrierVO> updateCarrier(CarrierVO vo) throws ServerActionException {
		// updateObject's result is cast to a collection of carriers rather than a single
		// CarrierVO, so callers get a list back from a one-object update.
		return (Collection<CarrierVO>) updateObject(vo);
	}

	@SuppressWarnings("unchecked")
	public Collection<CarrierVO> updateCarrier(Vector carrierVO, String addressId) throws ServerActionException {
		// Takes a raw Vector, so its element type is not checked here; it is passed to invoke
		// together with the address id as two arguments.
		return (Collection<CarrierVO>) invoke(carrierVO, addressId);
	}

	public CarrierVO addCarrier(CarrierVO vo) throws ServerActionException {
		return (CarrierVO) addObject(vo);
	}

	public void deleteCarrier(CarrierVO vo) throws ServerActionException {
		// Any result from deleteObject is discarded; only a thrown ServerActionException reports a
		// failure.
		deleteObject(vo);
	}

	public CarrierVO getCarrierByPk(CarrierPK pk) throws ServerActionException {
		// The composite CarrierPK is passed whole as the one getObject key.
		return (CarrierVO) getObject(pk);
	}

	/**
	 * A String[] is itself an Object[], so handed bare to a varargs Object parameter its elements
	 * would spread into separate arguments; the wrapping array keeps them together as one value.
	 */
	@SuppressWarnings("unchecked")
	public Collection<CarrierVO> findCarrierByAddressIds(String[] addressIds) throws ServerActionException {
		// the id array is sent as one single argument
		return (Collection<CarrierVO>) invoke(new Object[]{addressIds});
	}

	public CustomerVendorAddressTotalInfo getCVAddressTotalInfo(String vendorId) throws ServerActionException {
		// getCVAddressTotalInfo, getCustomerTotalInfo, getVendorTotalInfo and
		// getDepartmentTotalInfo all send just vendorId to invoke and cast to the same total-info
		// type.
		return (CustomerVendorAddressTotalInfo) invoke(vendorId);
	}

	public CustomerVendorAddressTotalInfo getCustomerTotalInfo(String vendorId) throws ServerActionException {
		return (CustomerVendorAddressTotalInfo) invoke(vendorId);
	}

	public CustomerVendorAddressTotalInfo getVendorTotalInfo(String vendorId) throws ServerActionException {
		return (CustomerVendorAddressTotalInfo) invoke(vendorId);
	}

	public CustomerVendorAddressTotalInfo getDepartmentTotalInfo(String vendorId) throws ServerActionException {
		return (CustomerVendorAddressTotalInfo) invoke(vendorId);
	}

	public CustomerVendorAddressVO constructCustomerVendorAddressForCRFQ(String crfqNumber) throws ServerActionException {
		// Uses the same getObject helper as the by-id lookups, with a CRFQ number as the key, and
		// casts the result to a full address VO.
		return (CustomerVendorAddressVO) getObject(crfqNumber);
	}

	public Integer addCustomerType(String customerType, String comments) throws ServerActionException {
		// Returns a boxed Integer without unboxing, so a null reply reaches the caller as null;
		// addVendorType has the same body.
		return (Integer) invoke(customerType, comments);
	}

	public Integer addVendorType(String vendorType, String comments) throws ServerActionException {
		return (Integer) invoke(vendorType, comments);
	}

	public CustomerVendorTypeVO getCustomerVendorTypeByID(int id) throws ServerActionException {
		// The only lookup here keyed by an int rather than a String or a primary key object.
		return (CustomerVendorTypeVO) getObject(id);
	}

	public CustomerVendorTypeVO getCustomerTypeByType(String customerType) throws ServerActionException {
		// getVendorTypeByType has the same body; only the meaning of the string differs.
		return (CustomerVendorTypeVO) getObject(customerType);
	}

	public CustomerVendorTypeVO getVendorTypeByType(String vendorType) throws ServerActionException {
		return (CustomerVendorTypeVO) getObject(vendorType);
	}

	public CustomerVendorTypeVO updateCustomerVendorType(CustomerVendorTypeVO vo) throws ServerActionException {
		// Type records update and delete through the generic updateObject and deleteObject
		// helpers, like addresses and carriers.
		return (CustomerVendorTypeVO) updateObject(vo);
	}

	public void deleteCustomerVendorType(CustomerVendorTypeVO vo) throws ServerActionException {
		deleteObject(vo);
	}

	public Collection<CustomerVendorTypeVO> findAllCustomerType(int firstIndex, int maxLength) throws ServerActionException {
		// findAllVendorType has the same body, so only the enclosing method separates customer
		// types from vendor types.
		return (Collection<CustomerVendorTypeVO>) findAllObjects(firstIndex, maxLength);
	}

	public int getAllCustomerTypeCount() throws ServerActionException {
		return getAllCount();
	}

	public Collection<CustomerVendorTypeVO> findAllVendorType(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerVendorTypeVO>) findAllObjects(firstIndex, maxLength);
	}

	public int getAllVendorTypeCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findCustomerVendors(String id, String name, String customerType, String vendorType,
						String vendorCategory, String creticalLevel, String qualityStatus, int firstIndex, int maxLength)
			throws ServerActionException {
		// Nine arguments are passed to invoke in declared order, including the boxed firstIndex
		// and maxLength; any of the seven filter strings may be passed through as given.
		return (Collection<CustomerVendorAddressInfoVO>) invoke(id, name, customerType, vendorType, vendorCategory, creticalLevel, qualityStatus, firstIndex, maxLength);
	}

	@Override
	public int getCustomerVendorsCount(String id, String name, String customerType, String vendorType, String vendorCategory,
										String creticalLevel, String qualityStatus) throws ServerActionException {
		// Uses the same seven filters as findCustomerVendors without the paging pair; the returned
		// Integer is unboxed, so a null reply throws NullPointerException.
		return (Integer)invoke(id, name, customerType, vendorType, vendorCategory, creticalLevel, qualityStatus);

	}

	@Override
	public VendorGroupUserVO addVendorGroupUser(VendorGroupUserVO vo) throws ServerActionException {
		// Vendor group users are created, updated and read only through invoke, never through
		// addObject or updateObject.
		return (VendorGroupUserVO) invoke(vo);
	}

	@Override
	public void updateVendorGroupUser(VendorGroupUserVO vo) throws ServerActionException {
		// The reply from invoke is ignored; this method reports failure only by throwing.
		invoke(vo);
	}

	@Override
	public VendorGroupUserVO getVendorGroupUser(String userName) throws ServerActionException {
		return (VendorGroupUserVO) invoke(userName);
	}

	@Override
	public void deleteVendorGroupUser(String userName) throws ServerActionException {
		invoke(userName);
	}

	@Override
	public String resetVendorGroupPassword(String userName) throws ServerActionException {
		// Returns the String that invoke produces; no other processing happens here.
		return (String) invoke(userName);
	}

	@Override
	public Collection<VendorGroupUserVO> findVgUser(String vcAddressID, String userId, int firstIndex, int maxLength) throws ServerActionException {
		// Paged search by address id and user id; getVgUserCount takes the same two filters
		// without the paging values.
		return (Collection<VendorGroupUserVO>) invoke(vcAddressID, userId, firstIndex, maxLength);
	}

	@Override
	public int getVgUserCount(String vcAddressID, String userId) throws ServerActionException {
		return (Integer)invoke(vcAddressID, userId);
	}

	@Override
	public boolean isVendorGroupUserExistent(String userName) throws ServerActionException {
		// Unboxes the cast Boolean, so a null reply throws NullPointerException.
		return ((Boolean) invoke(userName));
	}

	@Override
	public SgClientProgramUserVO addSgClientProgramUser(SgClientProgramUserVO vo) throws ServerActionException {
		return (SgClientProgramUserVO) invoke(vo);
	}

	@Override
	public void updateSgClientProgramUser(SgClientProgramUserVO vo) throws ServerActionException {
		invoke(vo);
	}

	@Override
	public boolean isSgClientProgramUserExistent(String vcAddressKey) throws ServerActionException {
		return ((Boolean) invoke(vcAddressKey));
	}

	@Override
	public void deleteSgClientProgramUser(String addressId) throws ServerActionException {
		invoke(addressId);
	}

	@Override
	public String resetSgClientProgramPassword(String addressId) throws ServerActionException {
		return (String) invoke(addressId);
	}

	@Override
	public Collection<SgClientProgramUserVO> findSGClientProgramUsers(String vcAddressID, String userName,
			int firstIndex, int maxLength) throws ServerActionException {
		// Casts to List although the declared return type is Collection, so the reply must be a
		// List or a ClassCastException is thrown here.
		return (List<SgClientProgramUserVO>) invoke(vcAddressID, userName, firstIndex, maxLength);
	}

	@Override
	public int getSGClientProgramUsersCount(String vcAddressID, String userName) throws ServerActionException {
		return (Integer)invoke(vcAddressID, userName);
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findSgClientProgramUser(String addressId, String addressName,
			int firstIndex, int maxLength) throws ServerActionException {
		// Although named after client program users, this returns address info objects, not
		// SgClientProgramUserVO.
		return (Collection<CustomerVendorAddressInfoVO>) invoke(addressId, addressName, firstIndex, maxLength);
	}

	@Override
	public int getSgClientProgramUserCount(String addressId, String addressName) throws ServerActionException {
		return (Integer) invoke(addressId, addressName);
	}

	@Override
	public SgClientProgramUserVO getSgClientProgramUser(String vendorAddressKey) throws ServerActionException {
		// Keyed by a vendor address key, whereas deleteSgClientProgramUser and
		// resetSgClientProgramPassword take an address id.
		return (SgClientProgramUserVO) invoke(vendorAddressKey);
	}

	@Override
	public VendorCategoriesVO addVendorCategories(VendorCategoriesVO vc) throws ServerActionException {
		// Vendor categories mix helpers: add, update and delete use the generic object helpers,
		// lookup and search use invoke, and counting uses the restriction count helper.
		return (VendorCategoriesVO)addObject(vc);
	}

	@Override
	public VendorCategoriesVO getVendorCategoriesById(String vendorCategory) throws ServerActionException {
		return (VendorCategoriesVO)invoke(vendorCategory);
	}

	@Override
	public VendorCategoriesVO updateVendorCategories(VendorCategoriesVO vc) throws ServerActionException {
		return (VendorCategoriesVO)updateObject(vc);
	}

	@Override
	public Collection<VendorCategoriesVO> findVendorCategories(String vendorCategoryId, int firstIndex, int maxLength) throws ServerActionException {
		// The List cast requires the reply to be a List; the Collection return type alone would
		// accept any collection.
		return (List<VendorCategoriesVO>)invoke(vendorCategoryId, firstIndex, maxLength);
	}

	@Override
	public int getVendorCategoriesCount(String vendorCategoryId) throws ServerActionException {
		return getObjectsCountByRestriction(vendorCategoryId);
	}

	@Override
	public void deleteVendorCategories(String vendorCategoryId) throws ServerActionException {
		// Deletes by the category id string, not by a VO as deleteCarrier and
		// deleteCustomerVendorType do.
		deleteObject(vendorCategoryId);
	}

	@Override
	public VendorCriticalLevelVO addVendorCriticalLevel(VendorCriticalLevelVO vc) throws ServerActionException {
		// Unlike vendor categories, every critical level operation, including add, update and
		// count, goes through invoke.
		return (VendorCriticalLevelVO)invoke(vc);
	}

	@Override
	public VendorCriticalLevelVO getVendorCriticalLevelById(String criticalLevel) throws ServerActionException {
		return (VendorCriticalLevelVO)invoke(criticalLevel);
	}

	@Override
	public VendorCriticalLevelVO updateVendorCriticalLevel(VendorCriticalLevelVO vc) throws ServerActionException {
		return (VendorCriticalLevelVO)invoke(vc);
	}

	@Override
	public void deleteVendorCriticalLevel(String vendorCriticalLevel) throws ServerActionException {
		invoke(vendorCriticalLevel);
	}

	@Override
	public Collection<VendorCriticalLevelVO> findVendorCriticalLevel(String criticalLevel, int firstIndex, int maxLength) throws ServerActionException {
		// Same List cast rule as findVendorCategories: a non-List reply fails here.
		return (List<VendorCriticalLevelVO>)invoke(criticalLevel, firstIndex, maxLength);
	}

	@Override
	public int getVendorCriticalLevelCount(String criticalLevel) throws ServerActionException{
		return (Integer) invoke(criticalLevel);
	}

	@Override
	public CustomerVendorAddressVO updateAddressQualityInfo(CustomerVendorAddressVO vo) throws ServerActionException {
		// The updated address comes back from invoke, not from updateObject as in
		// updateCustomerVendorAddress.
		return (CustomerVendorAddressVO)invoke(vo);
	}

	@Override
	public String copyCVFormCV(CV2CVAgent agent) throws ServerActionException {
		return (String)invoke(agent);
	}

	@Override
	public void updateCustomerHold(String id, boolean cHold) throws ServerActionException {
		// Boxes cHold explicitly with Boolean.valueOf, which gives the same value autoboxing would
		// produce.
		invoke(id, Boolean.valueOf(cHold));
	}

	@Override
	public CustomerCLimitResult isCustomerHold(String id) throws ServerActionException {
		// Despite the boolean-sounding name, this returns a CustomerCLimitResult object, not a
		// boolean.
		return (CustomerCLimitResult)invoke(id);
	}

	@Override
	public ManufacturerAddressVO getManufacturerAddressById(String id, String languageCode) throws ServerActionException {
		return (ManufacturerAddressVO)invoke(id, languageCode);
	}

	@Override
	public void updateCustomerVendorDeletedFlag(String cvKey, boolean isDeleted) throws ServerActionException {
		// Passes isDeleted through plain autoboxing without the explicit Class array used in
		// updateManufacturerAddressDeletedFlag.
		invoke(cvKey, isDeleted);
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findDeletedCustomerVendorAddressesById(String id, int firstIndex, int maxRowLength)
			throws ServerActionException {
		// Deleted customer/vendor addresses are searched through invoke, whereas
		// findDeletedCustomersById and findDeletedVendorsById use findObjectsWithRestriction.
		return (Collection<CustomerVendorAddressInfoVO>) invoke(id, firstIndex, maxRowLength);
	}

	@Override
	public int getDeletedCustomerVendorAddressesByIdCount(String idRegex) throws ServerActionException {
		return (Integer) invoke(idRegex);
	}

	@Override
	public boolean isAddressDeleted(String addressID) throws ServerActionException {
		return (Boolean)invoke(addressID);
	}

	@Override
	public CustomerVendorAddressVO addCustomer(CustomerVendorAddressVO cv) throws ServerActionException {
		return (CustomerVendorAddressVO) invoke(cv);
	}

	@Override
	public CustomerVendorAddressVO updateCustomer(CustomerVendorAddressVO cv) throws ServerActionException {
		return (CustomerVendorAddressVO) invoke(cv);
	}

	@Override
	public boolean isCustomerExist(String customerId) throws ServerActionException {
		return ((Boolean) invoke(customerId)).booleanValue();
	}

	@Override
	public boolean isExtCustomerArTotalDue(String addressNumber) throws ServerActionException {
		// Uses getObject rather than invoke and unboxes the Boolean, so a null reply throws
		// NullPointerException.
		return ((Boolean) getObject(addressNumber)).booleanValue();
	}

	@Override
	public CustomerVendorAddressVO getCustomerById(String addressNumber) throws ServerActionException {
		// getVendorById has the same getObject(addressNumber) body.
		return (CustomerVendorAddressVO) getObject(addressNumber);
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findAllCustomers(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerVendorAddressInfoVO>) findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getAllCustomersCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesById(String idRegex, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerVendorAddressInfoVO>) findObjectsWithRestriction(idRegex, firstIndex, maxLength);
	}
	
	@Override
	public int getCustomerAddressesByIdCount(String idRegex) throws ServerActionException {
		return getObjectsCountByRestriction(idRegex);
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesByName(String nameRegex, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<CustomerVendorAddressInfoVO>) findObjectsWithRestriction(nameRegex, firstIndex, maxLength);
	}

	@Override
	public int getCustomerAddressesByNameCount(String nameRegex) throws ServerActionException {
		return getObjectsCountByRestriction(nameRegex);
	}
	@Override
	public Collection<CustomerVendorAddressInfoVO> findCustomersList(String addrId, String addressName, String dropDownValue, int firstIndex, int maxLength) throws ServerActionException {
		// The finder passes five arguments to findObjectsWithRestriction, but its count method
		// below uses invoke with explicit types.
		return (Collection<CustomerVendorAddressInfoVO>) findObjectsWithRestriction(addrId, addressName, dropDownValue, firstIndex, maxLength);
	}

	@Override
	public int getCustomersListCount(String addrId, String addressName, String dropDownValue) throws ServerActionException {
		// A null element in the argument array carries no runtime class, so the explicit String
		// types keep the parameter list known when filters are null.
		return (Integer) invoke(new Object[]{addrId, addressName, dropDownValue},
				new Class[]{String.class, String.class, String.class});
	}

	@Override
	public CustomerVendorAddressVO getVendorById(String addressNumber) throws ServerActionException {
		return (CustomerVendorAddressVO) getObject(addressNumber);
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findAllVendors(int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerVendorAddressInfoVO>) findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getAllVendorsCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findDeletedCustomersById(String id, int firstIndex, int maxLength)
			throws ServerActionException {
		return (Collection<CustomerVendorAddressInfoVO>) findObjectsWithRestriction(id, firstIndex, maxLength);
	}
	
	@Override
	public int getDeletedCustomersCountById(String idRegex) throws ServerActionException {
		return getObjectsCountByRestriction(idRegex);
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findDeletedVendorsById(String id,
			int firstIndex, int maxLength) throws ServerActionException {
		// Unlike the sibling findDeletedCustomersById, this casts to List, so a non-List reply
		// throws ClassCastException.
		return (List<CustomerVendorAddressInfoVO>) findObjectsWithRestriction(id, firstIndex, maxLength);
	}

	@Override
	public int getDeletedVendorsCountById(String idRegex) throws ServerActionException {
		return getObjectsCountByRestriction(idRegex);
	}
	
	@Override
	public Collection<CustomerVendorAddressInfoVO> findVendorAddressesById(String idRegex, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerVendorAddressInfoVO>) findObjectsWithRestriction(idRegex, firstIndex, maxLength);
	}

	@Override
	public int getVendorAddressesByIdCount(String idRegex) throws ServerActionException {
		return getObjectsCountByRestriction(idRegex);
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findVendorAddressesByName(String nameRegex, int firstIndex, int maxLength) throws ServerActionException {
		return (Collection<CustomerVendorAddressInfoVO>) findObjectsWithRestriction(nameRegex, firstIndex, maxLength);
	}

	@Override
	public int getVendorAddressesByNameCount(String nameRegex) throws ServerActionException {
		return getObjectsCountByRestriction(nameRegex);
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findVendorsList(String id, String vendorName, String productsAndService, String ca, String cl, String qa, int firstIndex, int maxRowLength) throws ServerActionException {
		// int.class marks the paging values as primitives even though they are stored as boxed
		// Integer in the Object array; both arrays must stay the same length, eight here.
		return (Collection<CustomerVendorAddressInfoVO>) invoke(new Object[]{id, vendorName, productsAndService, ca, cl, qa, firstIndex, maxRowLength},
				new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class});
	}

	@Override
	public int getVendorsListCount(String id, String vendorName, String productsAndService, String ca, String cl, String qa) throws ServerActionException {
		// Uses the same six string filters as findVendorsList without the two paging values.
		return (Integer) invoke(new Object[]{id, vendorName, productsAndService, ca, cl, qa},
				new Class[]{String.class, String.class, String.class, String.class, String.class, String.class});
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findVendorsListForSeparate(String id, String name, String type, String ca, String cl, String qa, int firstIndex, int maxRowLength) throws ServerActionException {
		// Same shape as findVendorsList, with type in the third slot in place of products and
		// services.
		return (Collection<CustomerVendorAddressInfoVO>) invoke(new Object[]{id, name, type, ca, cl, qa, firstIndex, maxRowLength},
				new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, int.class, int.class});
	}

	@Override
	public int getVendorsListForSeparateCount(String id, String name, String type, String ca, String cl, String qa) throws ServerActionException {
		// Type array of six Strings matching the six filters of findVendorsListForSeparate.
		return (Integer) invoke(new Object[]{id, name, type, ca, cl, qa},
				new Class[]{String.class, String.class, String.class, String.class, String.class, String.class});
	}

	@Override
	public CustomerVendorAddressVO addCustomerAndVendor(CustomerVendorAddressVO cv) throws ServerActionException {
		// Customer, vendor and department creation and update all go through invoke with the
		// single VO.
		return (CustomerVendorAddressVO) invoke(cv);
	}

	@Override
	public CustomerVendorAddressVO addVendor(CustomerVendorAddressVO cv) throws ServerActionException {
		return (CustomerVendorAddressVO) invoke(cv);
	}

	@Override
	public CustomerVendorAddressVO updateVendor(CustomerVendorAddressVO cv) throws ServerActionException {
		return (CustomerVendorAddressVO) invoke(cv);
	}

	@Override
	public boolean isVendorExist(String vendorId) throws ServerActionException {
		return ((Boolean) invoke(vendorId)).booleanValue();
	}

	@Override
	public CustomerVendorAddressVO addDepartment(CustomerVendorAddressVO cv) throws ServerActionException {
		return (CustomerVendorAddressVO) invoke(cv);
	}

	@Override
	public Collection<CustomerVendorAddressVO> findAllDepartments(int firstIndex, int maxRowLenght) throws ServerActionException {
		// Department paging uses invoke with the two boxed ints, not findAllObjects as customers
		// and vendors do.
		return (Collection<CustomerVendorAddressVO>) invoke(firstIndex, maxRowLenght);
	}

	@Override
	public Collection<CustomerVendorAddressVO> findDeletedDepartmentsById(String id, int firstIndex, int maxRowLenght)	throws ServerActionException {
		return (Collection<CustomerVendorAddressVO>) invoke(id, firstIndex, maxRowLenght);
	}

	@Override
	public Collection<CustomerVendorAddressVO> findDepartmentsById(String id, int firstIndex, int maxRowLenght) throws ServerActionException {
		return (Collection<CustomerVendorAddressVO>) invoke(id, firstIndex, maxRowLenght);
	}

	@Override
	public Collection<CustomerVendorAddressVO> findDepartmentsByName(String names, int firstIndex, int maxRowLenght) throws ServerActionException {
		return (Collection<CustomerVendorAddressVO>) invoke(names, firstIndex, maxRowLenght);
	}

	@Override
	public int getAllDepartmentsCount() throws ServerActionException {
		// intValue is called on the cast result, so a null reply throws NullPointerException.
		return ((Integer) invoke()).intValue();
	}

	@Override
	public int getDeletedDepartmentsCountById(String idRegex) throws ServerActionException {
		return ((Integer) invoke(idRegex)).intValue();
	}

	@Override
	public CustomerVendorAddressVO getDepartmentById(String id) throws ServerActionException {
		return (CustomerVendorAddressVO) invoke(id);
	}

	@Override
	public int getDepartmentsCountById(String idRegex) throws ServerActionException {
		return ((Integer) invoke(idRegex)).intValue();
	}

	@Override
	public int getDepartmentsCountByName(String nameRegex) throws ServerActionException {
		return ((Integer) invoke(nameRegex)).intValue();
	}

	@Override
	public boolean isDepartmentExist(String deptKey) throws ServerActionException {
		// Unboxed explicitly with booleanValue, so a null reply throws NullPointerException.
		return ((Boolean) invoke(deptKey)).booleanValue();
	}

	@Override
	public CustomerVendorAddressVO updateDepartment(CustomerVendorAddressVO ca) throws ServerActionException {
		return (CustomerVendorAddressVO) invoke(ca);
	}

	@Override
	public void updateCustomerDeletedFlag(String ca, boolean isDeleted) throws ServerActionException {
		// updateDepartmentDeletedFlag and updateVendorDeletedFlag have the same body; only the
		// enclosing method differs.
		invoke(ca, isDeleted);
	}

	@Override
	public void updateDepartmentDeletedFlag(String ca, boolean isDeleted) throws ServerActionException {
		invoke(ca, isDeleted);
	}

	@Override
	public void updateVendorDeletedFlag(String ca, boolean isDeleted) throws ServerActionException {
		invoke(ca, isDeleted);
	}

	@Override
	public void updateCustomerToAllType(CustomerVendorAddressVO vo) throws ServerActionException {
		// The reply from invoke is discarded, so a caller sees only success or a thrown exception.
		invoke(vo);
	}

	@Override
	public void updateVendorToAllType(CustomerVendorAddressVO vo) throws ServerActionException {
		invoke(vo);
	}

	@Override
	public CustomerVendorAddressVO updateVendorQualityInfo(CustomerVendorAddressVO vo) throws ServerActionException {
		return (CustomerVendorAddressVO)invoke(vo);
	}

	@Override
	public Collection<CustomerVendorAddressInfoVO> findAllLockedCustomer(int firstIndex, int maxLength) throws ServerActionException {
		// Uses the same findAllObjects call as the other find-all methods; only the enclosing
		// method distinguishes locked customers.
		return (Collection<CustomerVendorAddressInfoVO>) findAllObjects(firstIndex, maxLength);
	}

	@Override
	public int getAllLockedCustomerCount() throws ServerActionException {
		return getAllCount();
	}

	@Override
	public void deleteAllAddresWhenInit() throws Exception {
		invoke();
		
	}
}
