/*
 * Routes address-module requests from callers of AddressBox to the data and business layers.
 * Lookups, counts, paged lists and single-table writes go straight to a DAO (AddressDao,
 * SalesAffixDao, CustomerVendorTypeDao, VgDao, SgClientProgramDao or AccountARDao). Many adds and
 * updates, all deleted-flag changes and the copy run through an executer instead, whose Object
 * result is cast to the declared return type. Both kinds are built with the account from
 * getBB2Account(), the only state the bean reads; it keeps no fields of its own, so calls need no
 * set order and nothing carries from one call to the next. DAO calls catch DBAccessException and
 * executer calls catch BizException, and each rethrows an InvokeException built around the caught
 * exception; unchecked exceptions, including a failed cast, pass out unchanged.
 */
package com.obriren.bb2.access.bean;

import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.CustomerVendorTypeDao;
import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.access.dao.SgClientProgramDao;
import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.addr.executer.AddAddressIdExecuter;
import com.obriren.bb2.biz.addr.executer.AddCarrierExecuter;
import com.obriren.bb2.biz.addr.executer.AddCustomerVendorTypeExecuter;
import com.obriren.bb2.biz.addr.executer.AddManufacturerIdExecuter;
import com.obriren.bb2.biz.addr.executer.AddSgClientProgramUserExecuter;
import com.obriren.bb2.biz.addr.executer.AddVendorCriticalLevelExecuter;
import com.obriren.bb2.biz.addr.executer.ConstructAddressFromCustRFQExecuter;
import com.obriren.bb2.biz.addr.executer.CopyCustomerVendorAdressExecuter;
import com.obriren.bb2.biz.addr.executer.DeleteCarrierExecuter;
import com.obriren.bb2.biz.addr.executer.DeleteVendorCategoriesExecuter;
import com.obriren.bb2.biz.addr.executer.DeleteVendorCriticalLevelExecuter;
import com.obriren.bb2.biz.addr.executer.UpdateAddressCarrierExecuter;
import com.obriren.bb2.biz.addr.executer.UpdateAddressIdExecuter;
import com.obriren.bb2.biz.addr.executer.UpdateCustomerVendorDeletedFlagExecuter;
import com.obriren.bb2.biz.addr.executer.UpdateManufacturerAddressDeletedFlagExecuter;
import com.obriren.bb2.biz.addr.executer.UpdateManufacturerIdExecuter;
import com.obriren.bb2.biz.addr.executer.UpdateSgClientProgramUserExecuter;
import com.obriren.bb2.biz.sales.executer.UpdateCarrierExecuter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CV2CVAgent;
import com.obriren.bb2.common.CarrierPK;
import com.obriren.bb2.common.CarrierVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerCLimitResult;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.CustomerVendorAddressTotalInfo;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.CustomerVendorTypeVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InvokeException;
import com.obriren.bb2.common.ManufacturerAddressInfoVO;
import com.obriren.bb2.common.ManufacturerAddressVO;
import com.obriren.bb2.common.SgClientProgramUserVO;
import com.obriren.bb2.common.VendorCategoriesVO;
import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.common.VendorGroupUserVO;
import com.obriren.bb2.common.box.AddressBox;
import com.obriren.bb2.common2.BB2Account;

import java.util.Collection;
import java.util.Vector;

/**
 * Facade for the address module. Each call uses a new DAO or executer bound to the current
 * account. DAO and business failures both come out as InvokeException.
 */
public class AddressAccessBean extends BasicBean implements AddressBox {
	/**
	 * Hands the account to BasicBean; every method below reads it back through getBB2Account()
	 * when it builds its DAO or executer.
	 */
	public AddressAccessBean(BB2Account context) {
		super(context);
	}

	/**
	 * Returns one page of customer/vendor addresses, passing the row range to AddressDao
	 * unchanged; getAllCustomerVendorAddressCount gives the matching total for a pager.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findAllCustomerVendorAddresses(int startRow, int endRow) throws InvokeException {
		// Only DBAccessException is caught, so a RuntimeException raised inside the DAO leaves
		// this method as it is, not as InvokeException.
		try {
			return new AddressDao(getBB2Account()).findAllCustomerVendors(startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Companion count to findAllCustomerVendorAddresses, read through its own AddressDao instance.
	 */
	@Override
	public int getAllCustomerVendorAddressCount() throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getAllCustomerVendorsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Single customer/vendor record by id; what comes back for an unknown id is decided by
	 * AddressDao.getCustomerVendorById.
	 */
	@Override
	public CustomerVendorAddressVO getCustomerVendorAddressById(String addressId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCustomerVendorById(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search on the id; getCustomerVendorsCountById is the count for the same search.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesById(String addressId, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findCustomerVendorsById(addressId, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Forwards useIndex to the two-argument DAO method as given; the one-argument overload further
	 * down calls a different DAO overload instead.
	 */
	@Override
	public CustomerVendorAddressInfoVO getCustomerVendorInfoVoById(String addessId, String useIndex) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCustomerVendorInfoVOById(addessId, useIndex);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search by name; getCustomerVendorsCountByName gives the total.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesByName(String name, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findCustomerVendorsByName(name, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates an address through AddAddressIdExecuter built without a CVAddressType, whereas
	 * addCustomer, addVendor, addCustomerAndVendor and addDepartment each pass one.
	 */
	@Override
	public CustomerVendorAddressVO addCustomerVendorAddress(CustomerVendorAddressVO address) throws InvokeException {
		try {
			// If the executer returned any other type, the cast would throw ClassCastException,
			// which is not caught and is not wrapped in InvokeException.
			return (CustomerVendorAddressVO) new AddAddressIdExecuter(address, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same executer call as updateCustomer, updateVendor and updateDepartment, with the second
	 * argument false; updateVendorQualityInfo and updateAddressQualityInfo pass true.
	 */
	@Override
	public CustomerVendorAddressVO updateCustomerVendorAddress(CustomerVendorAddressVO address) throws InvokeException {
		try {
			return (CustomerVendorAddressVO) new UpdateAddressIdExecuter(address, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Builds a CustomerVendorAddressVO from a customer id with
	 * ConstructAddressFromCustRFQExecuter; the bean only casts and returns what the executer
	 * produces.
	 */
	@Override
	public CustomerVendorAddressVO constructCustomerVendorAddressForCRFQ(String customerId) throws InvokeException {
		try {
			return (CustomerVendorAddressVO) new ConstructAddressFromCustRFQExecuter(customerId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload without useIndex; it calls the one-argument DAO method rather than the two-argument
	 * one with a default value.
	 */
	@Override
	public CustomerVendorAddressInfoVO getCustomerVendorInfoVoById(String addessId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCustomerVendorInfoVOById(addessId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check through isCustomerVendorIdExist; the deleted state is a separate query in
	 * isAddressDeleted, so a caller needing both makes two DAO calls.
	 */
	@Override
	public boolean isAddressExistent(String addressId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).isCustomerVendorIdExist(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the deleted state AddressDao holds for this id, with no logic added here.
	 */
	@Override
	public boolean isAddressDeleted(String addressId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).isAddressIdDeleted(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs CopyCustomerVendorAdressExecuter on the CV2CVAgent and returns its result cast to
	 * String.
	 */
	@Override
	public String copyCVFormCV(CV2CVAgent cv2cv) throws InvokeException {
		try {
			return (String) new CopyCustomerVendorAdressExecuter(cv2cv, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes no row range, so the DAO hands back everything it selects in one collection.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findAllCVAddress() throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findAllCVAddress();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findCustomerVendorAddressesById.
	 */
	@Override
	public int getCustomerVendorsCountById(String id) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCustomerVendorsCountById(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findCustomerVendorAddressesByName.
	 */
	@Override
	public int getCustomerVendorsCountByName(String name) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCustomerVendorsCountByName(name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Multi-field search in which the DAO's third argument is fixed at null and its ninth at
	 * false, so callers cannot set them through this bean.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findCustomerVendors(String id, String name, String city, String code, String phone, String state, String country, int startRow, int endRow) throws InvokeException {
		try {
			// getCustomerVendorsCount passes the same null and false in the same places, which
			// keeps the count and the page on the same filter.
			return new AddressDao(getBB2Account()).findCustomerVendors(id, name, null, city, code, phone, state, country, false, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the same seven filters as findCustomerVendors; if one argument list changes, change
	 * the other too, or the total will describe a different filter than the page.
	 */
	@Override
	public int getCustomerVendorsCount(String id, String name, String city, String code, String phone, String state, String country) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCustomerVendorsCount(id, name, null, city, code, phone, state, country, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Customer test for one address; isVendor is a separate DAO query, so the two answers are
	 * independent.
	 */
	@Override
	public boolean isCustomer(String addressId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).isCustomer(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor test for one address, answered by AddressDao.isVendor.
	 */
	@Override
	public boolean isVendor(String addressId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).isVendor(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the DAO's boolean for this customer id unchanged.
	 */
	@Override
	public boolean isExtCustomerArTotalDue(String customerId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).isExtCustomerArTotalDue(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Despite the is-prefix, returns a CustomerCLimitResult from the DAO rather than a boolean, so
	 * callers read the hold state from that object.
	 */
	@Override
	public CustomerCLimitResult isCustomerHold(String customerId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).isCustomerHold(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Sets the hold flag for a customer and hands the DAO a third value taken from the current
	 * account.
	 */
	@Override
	public void updateCustomerHold(String customerId, boolean hold) throws InvokeException {
		try {
			// CommonUtil.getLegalName(getBB2Account()) is evaluated after the DAO is constructed
			// and before updateCustomerHold runs, then passed alongside the flag.
			new AddressDao(getBB2Account()).updateCustomerHold(customerId, hold, CommonUtil.getLegalName(getBB2Account()));
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds with CVAddressType.CUSTOMER; addVendor, addCustomerAndVendor and addDepartment differ
	 * only in the type constant.
	 */
	@Override
	public CustomerVendorAddressVO addCustomer(CustomerVendorAddressVO customer) throws InvokeException {
		try {
			return (CustomerVendorAddressVO) new AddAddressIdExecuter(customer, getBB2Account(), Constant.CVAddressType.CUSTOMER).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Identical to updateCustomerVendorAddress: nothing here restricts the record to the customer
	 * type.
	 */
	@Override
	public CustomerVendorAddressVO updateCustomer(CustomerVendorAddressVO customer) throws InvokeException {
		try {
			return (CustomerVendorAddressVO) new UpdateAddressIdExecuter(customer, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delegates to updateAddressToAllType, the same DAO method that updateVendorToAllType uses;
	 * the two entry points differ only in name.
	 */
	@Override
	public void updateCustomerToAllType(CustomerVendorAddressVO customer) throws InvokeException {
		try {
			new AddressDao(getBB2Account()).updateAddressToAllType(customer);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * One of four deleted-flag methods (customer, vendor, department, customer/vendor) that run
	 * the same executer with the same arguments, so the id alone decides which record changes.
	 */
	@Override
	public void updateCustomerDeletedFlag(String customerId, boolean deleted) throws InvokeException {
		try {
			new UpdateCustomerVendorDeletedFlagExecuter(customerId, deleted, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Customer-specific existence check via AddressDao.isCustomerExist, separate from
	 * isAddressExistent, which uses isCustomerVendorIdExist.
	 */
	@Override
	public boolean isCustomerExist(String customerId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).isCustomerExist(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Customer lookup via AddressDao.getCustomerById.
	 */
	@Override
	public CustomerVendorAddressVO getCustomerById(String customerId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCustomerById(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Page of customers; getAllCustomersCount gives the total.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findAllCustomers(int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findAllCustomers(startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllCustomersCount() throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getAllCustomersCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search on customer id through AddressDao.findCustomersById;
	 * getCustomerAddressesByIdCount gives its count.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesById(String customerId, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findCustomersById(customerId, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findCustomerAddressesById, read from getCustomersCountById.
	 */
	@Override
	public int getCustomerAddressesByIdCount(String customerId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCustomersCountById(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of deleted customers matching the id; getDeletedCustomersCountById counts them.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findDeletedCustomersById(String customerId, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findDeletedCustomersById(customerId, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findDeletedCustomersById.
	 */
	@Override
	public int getDeletedCustomersCountById(String customerId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getDeletedCustomersCountById(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search on customer name; getCustomerAddressesByNameCount gives the total.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesByName(String customerName, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findCustomersByName(customerName, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findCustomerAddressesByName, read from getCustomersCountByName.
	 */
	@Override
	public int getCustomerAddressesByNameCount(String customerName) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCustomersCountByName(customerName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Customer search on id, name and city; getCustomersListCount gives its total.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findCustomersList(String id, String name, String city, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findCustomers(id, name, city, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes the same three filters as findCustomersList, without the row range.
	 */
	@Override
	public int getCustomersListCount(String id, String name, String city) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCustomersCount(id, name, city);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds with CVAddressType.ALL, the only add method here that uses that constant.
	 */
	@Override
	public CustomerVendorAddressVO addCustomerAndVendor(CustomerVendorAddressVO customer) throws InvokeException {
		try {
			return (CustomerVendorAddressVO) new AddAddressIdExecuter(customer, getBB2Account(), Constant.CVAddressType.ALL).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as updateCustomerToAllType.
	 */
	@Override
	public void updateVendorToAllType(CustomerVendorAddressVO vendor) throws InvokeException {
		try {
			new AddressDao(getBB2Account()).updateAddressToAllType(vendor);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Takes no id, so which rows go is decided entirely inside AddressDao.deleteAllAddressWhenInit
	 * for the account the DAO was built with.
	 */
	@Override
	public void deleteAllAddresWhenInit() throws InvokeException {
		try {
			new AddressDao(getBB2Account()).deleteAllAddressWhenInit();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds with CVAddressType.VENDOR.
	 */
	@Override
	public CustomerVendorAddressVO addVendor(CustomerVendorAddressVO vendor) throws InvokeException {
		try {
			return (CustomerVendorAddressVO) new AddAddressIdExecuter(vendor, getBB2Account(), Constant.CVAddressType.VENDOR).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same executer call as updateCustomer, with the flag false.
	 */
	@Override
	public CustomerVendorAddressVO updateVendor(CustomerVendorAddressVO vendor) throws InvokeException {
		try {
			return (CustomerVendorAddressVO) new UpdateAddressIdExecuter(vendor, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The flag-true form of updateVendor; its body matches updateAddressQualityInfo.
	 */
	@Override
	public CustomerVendorAddressVO updateVendorQualityInfo(CustomerVendorAddressVO vendor) throws InvokeException {
		try {
			return (CustomerVendorAddressVO) new UpdateAddressIdExecuter(vendor, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same executer and arguments as updateCustomerDeletedFlag.
	 */
	@Override
	public void updateVendorDeletedFlag(String vendorId, boolean deleted) throws InvokeException {
		try {
			new UpdateCustomerVendorDeletedFlagExecuter(vendorId, deleted, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor existence check via AddressDao.isVendorExist, a different DAO method from the one
	 * isVendor calls.
	 */
	@Override
	public boolean isVendorExist(String vendorId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).isVendorExist(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor lookup via AddressDao.getVendorById.
	 */
	@Override
	public CustomerVendorAddressVO getVendorById(String vendorId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getVendorById(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Page of vendors; getAllVendorsCount gives the total.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findAllVendors(int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findAllVendors(startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllVendors.
	 */
	@Override
	public int getAllVendorsCount() throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getAllVendorsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of deleted vendors matching the id; getDeletedVendorsCountById counts them.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findDeletedVendorsById(String vendorId, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findDeletedVendorsById(vendorId, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findDeletedVendorsById.
	 */
	@Override
	public int getDeletedVendorsCountById(String vendorId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getDeletedVendorsCountById(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search on vendor id; getVendorAddressesByIdCount gives its count.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findVendorAddressesById(String vendorId, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findVendorsById(vendorId, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findVendorAddressesById, read from getVendorsCountById.
	 */
	@Override
	public int getVendorAddressesByIdCount(String vendorId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getVendorsCountById(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search on vendor name; getVendorAddressesByNameCount gives the total.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findVendorAddressesByName(String vendorName, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findVendorsByName(vendorName, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findVendorAddressesByName.
	 */
	@Override
	public int getVendorAddressesByNameCount(String vendorName) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getVendorsCountByName(vendorName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Six-filter vendor search; the arguments go to the DAO in the same order they arrive here:
	 * id, name, city, state, country, code.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findVendorsList(String id, String name, String city, String state, String country, String code, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findVendors(id, name, city, state, country, code, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as findVendorsList, so both return the same rows for the same arguments.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findVendorsListForSeparate(String id, String name, String city, String state, String country, String code, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findVendors(id, name, city, state, country, code, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findVendorsList with the same six filters in the same order.
	 */
	@Override
	public int getVendorsListCount(String id, String name, String city, String state, String country, String code) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getVendorsCount(id, name, city, state, country, code);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as getVendorsListCount, matching findVendorsListForSeparate.
	 */
	@Override
	public int getVendorsListForSeparateCount(String id, String name, String city, String state, String country, String code) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getVendorsCount(id, name, city, state, country, code);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds with CVAddressType.DEPARTMENT.
	 */
	@Override
	public CustomerVendorAddressVO addDepartment(CustomerVendorAddressVO department) throws InvokeException {
		try {
			return (CustomerVendorAddressVO) new AddAddressIdExecuter(department, getBB2Account(), Constant.CVAddressType.DEPARTMENT).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same executer call as updateCustomer, with the flag false.
	 */
	@Override
	public CustomerVendorAddressVO updateDepartment(CustomerVendorAddressVO department) throws InvokeException {
		try {
			return (CustomerVendorAddressVO) new UpdateAddressIdExecuter(department, false, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same executer and arguments as the other deleted-flag methods.
	 */
	@Override
	public void updateDepartmentDeletedFlag(String departmentId, boolean deleted) throws InvokeException {
		try {
			new UpdateCustomerVendorDeletedFlagExecuter(departmentId, deleted, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Department existence check via AddressDao.isDepartmentExist.
	 */
	@Override
	public boolean isDepartmentExist(String departmentId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).isDepartmentExist(departmentId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Department lookup via AddressDao.getDepartmentById.
	 */
	@Override
	public CustomerVendorAddressVO getDepartmentById(String departmentId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getDepartmentById(departmentId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike the customer and vendor lists, the department lists return CustomerVendorAddressVO
	 * rather than CustomerVendorAddressInfoVO.
	 */
	@Override
	public Collection<CustomerVendorAddressVO> findAllDepartments(int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findAllDepartments(startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllDepartments.
	 */
	@Override
	public int getAllDepartmentsCount() throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getAllDepartmentsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of deleted departments matching the id; getDeletedDepartmentsCountById counts
	 * them.
	 */
	@Override
	public Collection<CustomerVendorAddressVO> findDeletedDepartmentsById(String departmentId, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findDeletedDepartmentsById(departmentId, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findDeletedDepartmentsById.
	 */
	@Override
	public int getDeletedDepartmentsCountById(String departmentId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getDeletedDepartmentsCountById(departmentId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search on department id; getDepartmentsCountById gives its count.
	 */
	@Override
	public Collection<CustomerVendorAddressVO> findDepartmentsById(String departmentId, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findDepartmentsById(departmentId, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findDepartmentsById.
	 */
	@Override
	public int getDepartmentsCountById(String departmentId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getDepartmentsCountById(departmentId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search on department name; getDepartmentsCountByName gives the total.
	 */
	@Override
	public Collection<CustomerVendorAddressVO> findDepartmentsByName(String departmentName, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findDepartmentsByName(departmentName, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findDepartmentsByName.
	 */
	@Override
	public int getDepartmentsCountByName(String departmentName) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getDepartmentsCountByName(departmentName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Page of manufacturer addresses as ManufacturerAddressInfoVO;
	 * getAllManufacturerAddressesCount gives the total.
	 */
	@Override
	public Collection<ManufacturerAddressInfoVO> findAllManufacturerAddresses(int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findAllManufacturerAddresses(startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllManufacturerAddresses.
	 */
	@Override
	public int getAllManufacturerAddressesCount() throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getAllManufacturerAddressesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The one-argument lookup calls AddressDao.getManufacturerAddress, while the overload with
	 * useIndex calls getManufacturerAddressById, a different DAO method.
	 */
	@Override
	public ManufacturerAddressVO getManufacturerAddressById(String addressId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getManufacturerAddress(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes useIndex through unchanged.
	 */
	@Override
	public ManufacturerAddressVO getManufacturerAddressById(String addressId, String useIndex) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getManufacturerAddressById(addressId, useIndex);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Manufacturer existence check via AddressDao.isManufacturerIdExist.
	 */
	@Override
	public boolean isManufacturerIdExist(String addressId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).isManufacturerIdExist(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Changes the deleted flag through its own executer, which, unlike the customer/vendor one,
	 * returns a String that is cast and handed back.
	 */
	@Override
	public String updateManufacturerAddressDeletedFlag(String manufacturerId, boolean deleted) throws InvokeException {
		try {
			return (String) new UpdateManufacturerAddressDeletedFlagExecuter(manufacturerId, deleted, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deleted manufacturers filtered on both id and name; getDeletedManufacturerAddressesCount
	 * counts the same pair.
	 */
	@Override
	public Collection<ManufacturerAddressInfoVO> findDeletedManufacturerAddresses(String id, String name, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findDeletedManufacturerAddresses(id, name, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findDeletedManufacturerAddresses.
	 */
	@Override
	public int getDeletedManufacturerAddressesCount(String id, String name) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getDeletedManufacturerAddressesCount(id, name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through UpdateManufacturerIdExecuter, with the result cast to ManufacturerAddressVO.
	 */
	@Override
	public ManufacturerAddressVO updateManufacturerAddress(ManufacturerAddressVO address) throws InvokeException {
		try {
			return (ManufacturerAddressVO) new UpdateManufacturerIdExecuter(address, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creation through AddManufacturerIdExecuter, with the result cast to ManufacturerAddressVO.
	 */
	@Override
	public ManufacturerAddressVO addManufacturerAddress(ManufacturerAddressVO address) throws InvokeException {
		try {
			return (ManufacturerAddressVO) new AddManufacturerIdExecuter(address, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search on manufacturer id; getManufacturerAddressesCountById gives its count.
	 */
	@Override
	public Collection<ManufacturerAddressInfoVO> findManufacturerAddressesById(String id, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findManufacturerAddressesById(id, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged search on manufacturer name; getManufacturerAddressesCountByName gives its count.
	 */
	@Override
	public Collection<ManufacturerAddressInfoVO> findManufacturerAddressesByName(String name, int startRow, int endRow) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findManufacturerAddressesByName(name, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findManufacturerAddressesById.
	 */
	@Override
	public int getManufacturerAddressesCountById(String id) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getManufacturerAddressesCountById(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findManufacturerAddressesByName.
	 */
	@Override
	public int getManufacturerAddressesCountByName(String name) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getManufacturerAddressesCountByName(name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Carrier reads go to SalesAffixDao, not AddressDao; this returns the carriers the DAO finds
	 * for one address id.
	 */
	@Override
	public Collection<CarrierVO> findCarriersByAddressId(String addressId) throws InvokeException {
		try {
			return new SalesAffixDao(getBB2Account()).findCarriersByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findCarriersByAddressId.
	 */
	@Override
	public int getCarriersCountByAddressId(String addressId) throws InvokeException {
		try {
			return new SalesAffixDao(getBB2Account()).getCarriersCountByAddressId(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Updates a single carrier with UpdateCarrierExecuter from the sales executer package, yet
	 * returns a collection.
	 */
	@Override
	public Collection<CarrierVO> updateCarrier(CarrierVO address) throws InvokeException {
		try {
			// The cast to Collection<CarrierVO> is unchecked, so the element types are only
			// checked when a caller reads the elements.
			return (Collection<CarrierVO>) new UpdateCarrierExecuter(address, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Overload that takes a raw Vector and an address id and runs UpdateAddressCarrierExecuter;
	 * the bean does not inspect what the Vector holds.
	 */
	@Override
	public Collection<CarrierVO> updateCarrier(Vector c, String addressId) throws InvokeException {
		try {
			return (Collection<CarrierVO>) new UpdateAddressCarrierExecuter(c, addressId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creation through AddCarrierExecuter, with the result cast to CarrierVO.
	 */
	@Override
	public CarrierVO addCarrier(CarrierVO address) throws InvokeException {
		try {
			return (CarrierVO) new AddCarrierExecuter(address, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes through DeleteCarrierExecuter; the executer's return value is discarded.
	 */
	@Override
	public void deleteCarrier(CarrierVO address) throws InvokeException {
		try {
			new DeleteCarrierExecuter(address, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by CarrierPK through SalesAffixDao.
	 */
	@Override
	public CarrierVO getCarrierByPk(CarrierPK id) throws InvokeException {
		try {
			return new SalesAffixDao(getBB2Account()).getCarrierByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Carriers for several address ids in one DAO call; the array is handed over as it is.
	 */
	@Override
	public Collection<CarrierVO> findCarrierByAddressIds(String[] addressIds) throws InvokeException {
		try {
			return new SalesAffixDao(getBB2Account()).findCarrierByAddressIds(addressIds);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Totals for an address from AddressDao.getCVAddressTotalInfo; the customer, vendor and
	 * department total methods below call the same DAO method with the same argument.
	 */
	@Override
	public CustomerVendorAddressTotalInfo getCVAddressTotalInfo(String addressId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCVAddressTotalInfo(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as getCVAddressTotalInfo.
	 */
	@Override
	public CustomerVendorAddressTotalInfo getCustomerTotalInfo(String addressId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCVAddressTotalInfo(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as getCVAddressTotalInfo.
	 */
	@Override
	public CustomerVendorAddressTotalInfo getVendorTotalInfo(String addressId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCVAddressTotalInfo(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same DAO call as getCVAddressTotalInfo.
	 */
	@Override
	public CustomerVendorAddressTotalInfo getDepartmentTotalInfo(String addressId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getCVAddressTotalInfo(addressId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same executer call as updateVendorQualityInfo (flag true), reachable for any address type.
	 */
	@Override
	public CustomerVendorAddressVO updateAddressQualityInfo(CustomerVendorAddressVO address) throws InvokeException {
		try {
			return (CustomerVendorAddressVO) new UpdateAddressIdExecuter(address, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Type lookup by numeric id through CustomerVendorTypeDao.
	 */
	@Override
	public CustomerVendorTypeVO getCustomerVendorTypeByID(int typeId) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).getCustomerVendorTypeByID(typeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Customer-side type by its type string; getVendorTypeByType is the vendor-side query.
	 */
	@Override
	public CustomerVendorTypeVO getCustomerTypeByType(String type) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).getCustomerTypeByType(type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor-side counterpart of getCustomerTypeByType.
	 */
	@Override
	public CustomerVendorTypeVO getVendorTypeByType(String type) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).getVendorTypeByType(type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Creates a type with AddCustomerVendorTypeExecuter and its forCustomer selector;
	 * addVendorType passes forVendor instead. The Integer is the executer's return value, cast.
	 */
	@Override
	public Integer addCustomerType(String type, String description) throws InvokeException {
		try {
			return (Integer) new AddCustomerVendorTypeExecuter(AddCustomerVendorTypeExecuter.forCustomer, type, description, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same executer as addCustomerType, with the forVendor selector.
	 */
	@Override
	public Integer addVendorType(String type, String description) throws InvokeException {
		try {
			return (Integer) new AddCustomerVendorTypeExecuter(AddCustomerVendorTypeExecuter.forVendor, type, description, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes a type directly through the DAO, without an executer, unlike deleteVendorCategories
	 * and deleteVendorCriticalLevel.
	 */
	@Override
	public void deleteCustomerVendorType(CustomerVendorTypeVO vo) throws InvokeException {
		try {
			new CustomerVendorTypeDao(getBB2Account()).deleteCustomerVendorType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Page of customer types; getAllCustomerTypeCount gives the total.
	 */
	@Override
	public Collection<CustomerVendorTypeVO> findAllCustomerType(int start, int end) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).findAllCustomerType(start, end);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllCustomerType.
	 */
	@Override
	public int getAllCustomerTypeCount() throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).getAllCustomerTypeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Page of vendor types; getAllVendorTypeCount gives the total.
	 */
	@Override
	public Collection<CustomerVendorTypeVO> findAllVendorType(int start, int end) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).findAllVendorType(start, end);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllVendorType.
	 */
	@Override
	public int getAllVendorTypeCount() throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).getAllVendorTypeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The update goes straight to the DAO, and whatever VO the DAO returns is handed back.
	 */
	@Override
	public CustomerVendorTypeVO updateCustomerVendorType(CustomerVendorTypeVO vo) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).updateCustomerVendorType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor categories are added, read and updated directly in CustomerVendorTypeDao; only their
	 * delete goes through an executer.
	 */
	@Override
	public VendorCategoriesVO addVendorCategories(VendorCategoriesVO bo) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).addVendorCategories(bo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Category lookup by its String id.
	 */
	@Override
	public VendorCategoriesVO getVendorCategoriesById(String id) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).getVendorCategoriesById(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Category update; the DAO's returned VO is handed back.
	 */
	@Override
	public VendorCategoriesVO updateVendorCategories(VendorCategoriesVO vcv) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).updateVendorCategories(vcv);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by id through DeleteVendorCategoriesExecuter rather than the DAO.
	 */
	@Override
	public void deleteVendorCategories(String id) throws InvokeException {
		try {
			new DeleteVendorCategoriesExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * A single nameOrId string filters the search; getVendorCategoriesCount takes the same string.
	 */
	@Override
	public Collection<VendorCategoriesVO> findVendorCategories(String nameOrId, int startRow, int endRow) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).findVendorCategories(nameOrId, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findVendorCategories.
	 */
	@Override
	public int getVendorCategoriesCount(String nameOrId) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).getVendorCategoriesCount(nameOrId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Critical levels are created through AddVendorCriticalLevelExecuter, while their reads and
	 * updates use the DAO directly.
	 */
	@Override
	public VendorCriticalLevelVO addVendorCriticalLevel(VendorCriticalLevelVO bo) throws InvokeException {
		try {
			return (VendorCriticalLevelVO) new AddVendorCriticalLevelExecuter(bo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Critical-level lookup by its String id.
	 */
	@Override
	public VendorCriticalLevelVO getVendorCriticalLevelById(String id) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).getVendorCriticalLevelById(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Critical-level update straight through the DAO.
	 */
	@Override
	public VendorCriticalLevelVO updateVendorCriticalLevel(VendorCriticalLevelVO vcv) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).updateVendorCriticalLevel(vcv);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Deletes by id through DeleteVendorCriticalLevelExecuter.
	 */
	@Override
	public void deleteVendorCriticalLevel(String id) throws InvokeException {
		try {
			new DeleteVendorCriticalLevelExecuter(id, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Search on a single nameOrId string; getVendorCriticalLevelCount takes the same string.
	 */
	@Override
	public Collection<VendorCriticalLevelVO> findVendorCriticalLevel(String nameOrId, int startRow, int endRow) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).findVendorCriticalLevel(nameOrId, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findVendorCriticalLevel.
	 */
	@Override
	public int getVendorCriticalLevelCount(String nameOrId) throws InvokeException {
		try {
			return new CustomerVendorTypeDao(getBB2Account()).getVendorCriticalLevelCount(nameOrId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Vendor group users are handled entirely by VgDao, with no executers; this returns the VO the
	 * DAO produces on insert.
	 */
	@Override
	public VendorGroupUserVO addVendorGroupUser(VendorGroupUserVO vo) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).addVendorGroupUser(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through VgDao; nothing is returned.
	 */
	@Override
	public void updateVendorGroupUser(VendorGroupUserVO vo) throws InvokeException {
		try {
			new VgDao(getBB2Account()).updateVendorGroupUser(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by vUserId through VgDao.
	 */
	@Override
	public VendorGroupUserVO getVendorGroupUser(String vUserId) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getVendorGroupUser(vUserId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by vUserId.
	 */
	@Override
	public boolean isVendorGroupUserExistent(String vUserId) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).isVendorGroupUserExistent(vUserId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete by vUserId straight through the DAO.
	 */
	@Override
	public void deleteVendorGroupUser(String vUserId) throws InvokeException {
		try {
			new VgDao(getBB2Account()).deleteVendorGroupUser(vUserId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the String the DAO produces for the reset; the bean neither reads nor changes it.
	 */
	@Override
	public String resetVendorGroupPassword(String vUserId) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).resetVendorGroupPassword(vUserId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Filtered by name and type; getVgUserCount takes the same two.
	 */
	@Override
	public Collection<VendorGroupUserVO> findVgUser(String name, String type, int startRow, int endRow) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).findVgUser(name, type, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findVgUser.
	 */
	@Override
	public int getVgUserCount(String name, String type) throws InvokeException {
		try {
			return new VgDao(getBB2Account()).getVgUserCount(name, type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adds and updates of these users go through executers, while the get, exists, delete and
	 * password-reset methods call SgClientProgramDao directly.
	 */
	@Override
	public SgClientProgramUserVO addSgClientProgramUser(SgClientProgramUserVO vo) throws InvokeException {
		try {
			return (SgClientProgramUserVO) new AddSgClientProgramUserExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lookup by user id through SgClientProgramDao.
	 */
	@Override
	public SgClientProgramUserVO getSgClientProgramUser(String userId) throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).getSgClientProgramUser(userId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Update through UpdateSgClientProgramUserExecuter; its return value is discarded.
	 */
	@Override
	public void updateSgClientProgramUser(SgClientProgramUserVO vo) throws InvokeException {
		try {
			new UpdateSgClientProgramUserExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Existence check by user id.
	 */
	@Override
	public boolean isSgClientProgramUserExistent(String userId) throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).isSgClientProgramUserExistent(userId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Delete by user id straight through the DAO.
	 */
	@Override
	public void deleteSgClientProgramUser(String userId) throws InvokeException {
		try {
			new SgClientProgramDao(getBB2Account()).deleteSgClientProgramUser(userId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the String the DAO produces for the reset, unchanged.
	 */
	@Override
	public String resetSgClientProgramPassword(String userId) throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).resetSgClientProgramPassword(userId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns CustomerVendorAddressInfoVO rows, not SgClientProgramUserVO;
	 * findSGClientProgramUsers further down is the search that returns user VOs.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findSgClientProgramUser(String userId, String type, int startRow, int endRow) throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).findSgClientProgramUser(userId, type, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findSgClientProgramUser with the same id and type.
	 */
	@Override
	public int getSgClientProgramUserCount(String userId, String type) throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).getSgClientProgramUserCount(userId, type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Search on two strings; getSGClientProgramUsersCount takes the same pair.
	 */
	@Override
	public Collection<SgClientProgramUserVO> findSGClientProgramUsers(String LDI, String name, int startRow, int endRow) throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).findSGClientProgramUsers(LDI, name, startRow, endRow);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findSGClientProgramUsers.
	 */
	@Override
	public int getSGClientProgramUsersCount(String LDI, String name) throws InvokeException {
		try {
			return new SgClientProgramDao(getBB2Account()).getSGClientProgramUsersCount(LDI, name);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same executer and arguments as the customer, vendor and department deleted-flag methods.
	 */
	@Override
	public void updateCustomerVendorDeletedFlag(String customerVendorId, boolean deleted) throws InvokeException {
		try {
			new UpdateCustomerVendorDeletedFlagExecuter(customerVendorId, deleted, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of deleted customer/vendor records matching tempId;
	 * getDeletedCustomerVendorAddressesByIdCount counts them.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findDeletedCustomerVendorAddressesById(String tempId, int start, int end) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).findDeletedCustomerVendorsById(tempId, start, end);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findDeletedCustomerVendorAddressesById.
	 */
	@Override
	public int getDeletedCustomerVendorAddressesByIdCount(String tempId) throws InvokeException {
		try {
			return new AddressDao(getBB2Account()).getDeletedCustomerVendorsCountById(tempId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Locked customers come from AccountARDao rather than AddressDao, though the rows are still
	 * CustomerVendorAddressInfoVO.
	 */
	@Override
	public Collection<CustomerVendorAddressInfoVO> findAllLockedCustomer(int start, int end) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAllLockedCustomers(start, end);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for findAllLockedCustomer, read through AccountARDao.
	 */
	@Override
	public int getAllLockedCustomerCount() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getAllLockedCustomerCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
