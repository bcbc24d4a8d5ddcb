/*
 * Declares the address service contract covering customer, vendor, department and manufacturer
 * addresses, carriers tied to an address id, customer and vendor types, vendor categories and
 * critical levels, and vendor group and Sg client program users. Most listings come as a paged
 * finder bounded by startRow and endRow plus a count method taking the same filters, letting a
 * caller show one page and the total. Most add and update methods take a VO and return one.
 * Customers, vendors, departments and manufacturers are removed through boolean deleted-flag
 * setters, with separate finders for flagged rows, while carriers, types, categories, critical
 * levels and users have their own delete methods.
 */
package com.obriren.bb2.common.box;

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

import java.util.Collection;
import java.util.Vector;

/**
 * The customer, vendor and department groups below each follow the same pattern: add, update,
 * deleted flag, exists, get by id, and paged finders with counts.
 */
public interface AddressBox {
	 /**
	  * Returns one page bounded by startRow and endRow; getAllCustomerVendorAddressCount gives the
	  * total for the same unfiltered set.
	  */
	 Collection<CustomerVendorAddressInfoVO> findAllCustomerVendorAddresses(int startRow,int endRow) throws Exception;
	 int getAllCustomerVendorAddressCount() throws Exception;
	 /**
	  * Returns the same VO type that the add and update methods accept, unlike the InfoVO lookups,
	  * which return the row type used by the finders.
	  */
	 CustomerVendorAddressVO getCustomerVendorAddressById(String addressId) throws Exception;
	 Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesById(String addressId,int startRow,int endRow) throws Exception;
	 /**
	  * Overload of the one-argument lookup declared below that adds a useIndex string; this
	  * contract does not define which values it accepts.
	  */
	 CustomerVendorAddressInfoVO getCustomerVendorInfoVoById(String addessId,String useIndex) throws Exception;
	 Collection<CustomerVendorAddressInfoVO> findCustomerVendorAddressesByName(String name,int startRow,int endRow) throws Exception;
	 /**
	  * Add and update return a VO rather than void, which lets the implementation hand the saved
	  * state back to the caller.
	  */
	 CustomerVendorAddressVO addCustomerVendorAddress(CustomerVendorAddressVO address)throws Exception;
	 CustomerVendorAddressVO updateCustomerVendorAddress(CustomerVendorAddressVO address) throws Exception;
	 /**
	  * Takes only a customer id and returns a VO, so the implementation assembles the address data
	  * instead of the caller supplying it.
	  */
	 CustomerVendorAddressVO constructCustomerVendorAddressForCRFQ(String customerId) throws Exception;
	 CustomerVendorAddressInfoVO getCustomerVendorInfoVoById(String addessId) throws Exception;
	 /**
	  * Existence and the deleted state are separate calls, so a caller that must skip deleted
	  * addresses needs both answers.
	  */
	 boolean isAddressExistent(String addressId) throws Exception;
	 public boolean isAddressDeleted(String addressId) throws Exception;
 	 public String copyCVFormCV(CV2CVAgent cv2cv) throws Exception;
	 /**
	  * Has no row bounds, unlike findAllCustomerVendorAddresses, so the whole result comes back in
	  * one collection.
	  */
	 Collection<CustomerVendorAddressInfoVO> findAllCVAddress() throws Exception;
	 public int getCustomerVendorsCountById(String id) throws Exception;
	 public int getCustomerVendorsCountByName(String name) throws Exception;
	 /**
	  * Seven-filter search; getCustomerVendorsCount takes the same seven strings in the same
	  * order, and both must get identical values for the count to match the rows paged here.
	  */
	 public Collection<CustomerVendorAddressInfoVO> findCustomerVendors(String id,String name,String city,String code,String phone,String state,String country,int startRow,int endRow) throws Exception;
	 public int getCustomerVendorsCount(String id, String name, String city, String code, String phone,String state,String country) throws Exception;
	 /**
	  * The role checks are separate methods, so the same address id can be asked about each role
	  * independently.
	  */
	 public boolean isCustomer(String addressId) throws Exception;
	 public boolean isVendor(String addressId) throws Exception;
	 public boolean isExtCustomerArTotalDue(String customerId) throws Exception;
	 /**
	  * Despite the is prefix this returns a CustomerCLimitResult object, so the caller reads the
	  * outcome from that object and not from a boolean; updateCustomerHold sets the hold state
	  * directly by customer id.
	  */
	 public CustomerCLimitResult isCustomerHold(String customerId) throws Exception;
     public void updateCustomerHold(String customerId, boolean hold) throws Exception;
 	
	 //customer
	 CustomerVendorAddressVO addCustomer(CustomerVendorAddressVO customer)throws Exception;
	 CustomerVendorAddressVO updateCustomer(CustomerVendorAddressVO customer)throws Exception;
	 public void updateCustomerToAllType(CustomerVendorAddressVO customer)throws Exception;
     /**
      * Because it takes a boolean, the same call both sets and clears the deleted flag;
      * findDeletedCustomersById and its count are the deleted-row finders for customers.
      */
     public void updateCustomerDeletedFlag(String customerId,boolean deleted) throws Exception;
     public boolean isCustomerExist(String customerId) throws Exception;
     public CustomerVendorAddressVO getCustomerById(String customerId) throws Exception;
     public Collection<CustomerVendorAddressInfoVO> findAllCustomers(int startRow,int endRow)throws Exception;
     public int getAllCustomersCount()throws Exception;
     /**
      * The ById, deleted ById and ByName finders below each have a count method that takes the
      * same filter without the row bounds.
      */
     public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesById(String customerId,int startRow,int endRow)throws Exception;
     public int getCustomerAddressesByIdCount(String customerId)throws Exception;
     public Collection<CustomerVendorAddressInfoVO> findDeletedCustomersById(String customerId,int startRow,int endRow)throws Exception;
     public int getDeletedCustomersCountById(String customerId)throws Exception;
     public Collection<CustomerVendorAddressInfoVO> findCustomerAddressesByName(String customerName,int startRow,int endRow)throws Exception;
     public int getCustomerAddressesByNameCount(String customerName)throws Exception;
     /**
      * getCustomersListCount takes the same id, name and city, in the same order.
      */
     public Collection<CustomerVendorAddressInfoVO> findCustomersList(String id,String name,String city,int startRow,int endRow)throws Exception;
     public int getCustomersListCount(String id,String name,String city)throws Exception;
 	    	
 	//customerandvendor
     CustomerVendorAddressVO addCustomerAndVendor(CustomerVendorAddressVO customer)throws Exception;
	 public void updateVendorToAllType(CustomerVendorAddressVO vendor)throws Exception;
     
	 /**
	  * Takes no id or filter, so the implementation alone decides which addresses it removes.
	  */
	 public void deleteAllAddresWhenInit()throws Exception;
         
	 //vendor
	 CustomerVendorAddressVO addVendor(CustomerVendorAddressVO vendor)throws Exception;
	 CustomerVendorAddressVO updateVendor(CustomerVendorAddressVO vendor)throws Exception;
	 /**
	  * Quality fields have their own update path, separate from updateVendor;
	  * updateAddressQualityInfo further down has the same shape for a general address.
	  */
	 CustomerVendorAddressVO updateVendorQualityInfo(CustomerVendorAddressVO vendor) throws Exception;
	 /**
	  * The boolean argument both sets and clears the flag; the deleted-vendor finder and count
	  * below take a vendor id.
	  */
	 void updateVendorDeletedFlag(String vendorId,boolean deleted) throws Exception;
	 boolean isVendorExist(String vendorId) throws Exception;
	 CustomerVendorAddressVO getVendorById(String vendorId) throws Exception;
	 Collection<CustomerVendorAddressInfoVO> findAllVendors(int startRow,int endRow)throws Exception;
	 int getAllVendorsCount()throws Exception;
	 Collection<CustomerVendorAddressInfoVO> findDeletedVendorsById(String vendorId,int startRow,int endRow)throws Exception;
	 int getDeletedVendorsCountById(String vendorId)throws Exception;
	 Collection<CustomerVendorAddressInfoVO> findVendorAddressesById(String vendorId,int startRow,int endRow)throws Exception;
	 int getVendorAddressesByIdCount(String vendorId)throws Exception;
	 Collection<CustomerVendorAddressInfoVO> findVendorAddressesByName(String vendorName,int startRow,int endRow)throws Exception;
	 int getVendorAddressesByNameCount(String vendorName)throws Exception;
	    
	 //Vendor list用
	 Collection<CustomerVendorAddressInfoVO> findVendorsList(String id,String name,String city,String state,String country,String code,int startRow,int endRow)throws Exception;
	 //AMR List用
	 Collection<CustomerVendorAddressInfoVO> findVendorsListForSeparate(String id,String name,String city,String state,String country,String code,int startRow,int endRow)throws Exception;
	 /**
	  * Counts pair by name: getVendorsListCount goes with findVendorsList and
	  * getVendorsListForSeparateCount with findVendorsListForSeparate, and all four take the same
	  * six filters in the same order.
	  */
	 int getVendorsListCount(String id,String name,String city,String state,String country,String code)throws Exception;
	 int getVendorsListForSeparateCount(String id,String name,String city,String state,String country,String code)throws Exception;
	    
	 //department
	 CustomerVendorAddressVO addDepartment(CustomerVendorAddressVO department)throws Exception;
	 CustomerVendorAddressVO updateDepartment(CustomerVendorAddressVO department)throws Exception;
     void updateDepartmentDeletedFlag(String departmentId,boolean deleted) throws Exception;
     boolean isDepartmentExist(String departmentId) throws Exception;
     CustomerVendorAddressVO getDepartmentById(String departmentId) throws Exception;
     /**
      * Department finders return the full CustomerVendorAddressVO rather than the InfoVO row type
      * that the customer and vendor finders return.
      */
     Collection<CustomerVendorAddressVO> findAllDepartments(int startRow,int endRow)throws Exception;
     int getAllDepartmentsCount()throws Exception;
     Collection<CustomerVendorAddressVO> findDeletedDepartmentsById(String departmentId,int startRow,int endRow)throws Exception;
     int getDeletedDepartmentsCountById(String departmentId)throws Exception;
     Collection<CustomerVendorAddressVO> findDepartmentsById(String departmentId,int startRow,int endRow)throws Exception;
     int getDepartmentsCountById(String departmentId)throws Exception;
     Collection<CustomerVendorAddressVO> findDepartmentsByName(String departmentName,int startRow,int endRow)throws Exception;
     int getDepartmentsCountByName(String departmentName)throws Exception;
    
     //manufacturer
     Collection<ManufacturerAddressInfoVO> findAllManufacturerAddresses(int startRow,int endRow) throws Exception;
     int getAllManufacturerAddressesCount() throws Exception;
     ManufacturerAddressVO getManufacturerAddressById(String addressId) throws Exception;
     ManufacturerAddressVO getManufacturerAddressById(String addressId,String useIndex)throws Exception;
     boolean isManufacturerIdExist(String addressId) throws Exception;
     /**
      * Unlike the other deleted-flag setters, which return nothing, this one returns a String.
      */
     String updateManufacturerAddressDeletedFlag(String manufacturerId, boolean deleted) throws Exception;
     /**
      * The deleted-manufacturer finder filters by id and name together, and its count takes the
      * same pair.
      */
     Collection<ManufacturerAddressInfoVO> findDeletedManufacturerAddresses(String id,String name,int startRow,int endRow) throws Exception;
     int getDeletedManufacturerAddressesCount(String id,String name) throws Exception;
     ManufacturerAddressVO updateManufacturerAddress(ManufacturerAddressVO address)throws Exception;
     ManufacturerAddressVO addManufacturerAddress(ManufacturerAddressVO address)throws Exception;
     Collection<ManufacturerAddressInfoVO> findManufacturerAddressesById(String id,int startRow,int endRow)throws Exception;
     Collection<ManufacturerAddressInfoVO> findManufacturerAddressesByName(String name,int startRow,int endRow)throws Exception;
     int getManufacturerAddressesCountById(String id)throws Exception;
     int getManufacturerAddressesCountByName(String name)throws Exception;
     /**
      * Carriers are looked up by address id; getCarriersCountByAddressId counts by the same id.
      */
     Collection<CarrierVO> findCarriersByAddressId(String addressId) throws Exception;
     int getCarriersCountByAddressId(String addressId) throws Exception;
     /**
      * Both updateCarrier overloads return a collection of carriers rather than the single one
      * passed in; the second takes a raw Vector together with an address id.
      */
     Collection<CarrierVO> updateCarrier(CarrierVO address) throws Exception;
     Collection<CarrierVO> updateCarrier(Vector c,String addressId) throws Exception;
     CarrierVO addCarrier(CarrierVO address) throws Exception;
     void deleteCarrier(CarrierVO address) throws Exception;
     /**
      * This lookup needs the composite CarrierPK, not an address id alone.
      */
     CarrierVO getCarrierByPk(CarrierPK id) throws Exception;
     /**
      * Takes an array of address ids, so carriers for several addresses come back in one call.
      */
     Collection<CarrierVO> findCarrierByAddressIds(String[] addressIds) throws Exception;
	 /**
	  * Total-info getters by address id: one generic and one each for customer, vendor and
	  * department, all returning CustomerVendorAddressTotalInfo.
	  */
	 CustomerVendorAddressTotalInfo getCVAddressTotalInfo(String addressId) throws Exception;
	 CustomerVendorAddressTotalInfo getCustomerTotalInfo(String addressId) throws Exception;
	 CustomerVendorAddressTotalInfo getVendorTotalInfo(String addressId) throws Exception;
	 CustomerVendorAddressTotalInfo getDepartmentTotalInfo(String addressId) throws Exception;
	 
	 public CustomerVendorAddressVO updateAddressQualityInfo(CustomerVendorAddressVO address) throws Exception;
	 /**
		 * 取相应cv type
		 * @param typeId cv type
		 * @return CustomerVendorTypeVO
		 * @throws Exception
		 */
		public CustomerVendorTypeVO getCustomerVendorTypeByID(int typeId)throws Exception;
		
		/**
		 * 取得cv type
		 * @param type search type
		 * @return CustomerVendorTypeVO
		 * @throws Exception
		 */
		public CustomerVendorTypeVO getCustomerTypeByType(String type)throws Exception;
		
		/**
		 * 取得cv type
		 * @param type search type
		 * @return CustomerVendorTypeVO
		 * @throws Exception
		 */
		public CustomerVendorTypeVO getVendorTypeByType(String type)throws Exception;
		
		/**
		 * 新增CUSTOMER TYPE 入库
		 * @return Integer
		 * @throws Exception
		 */
		public Integer addCustomerType(String type,String description)throws Exception;
		
		/**
		 * 新增VENDOR TYPE 入库
		 * @return Integer
		 * @throws Exception
		 */
		public Integer addVendorType(String type, String description)throws Exception;
	 
		/**
		 * Customer and vendor types share CustomerVendorTypeVO, so this single delete and
		 * updateCustomerVendorType below serve both kinds, while the adds and finders are split by
		 * kind.
		 */
		public void deleteCustomerVendorType(CustomerVendorTypeVO vo)throws Exception;
		
		/**
		 * Paged by start and end; getAllCustomerTypeCount and getAllVendorTypeCount give the
		 * totals for the matching finders.
		 */
		public Collection<CustomerVendorTypeVO> findAllCustomerType(int start, int end)throws Exception;
		
		public int getAllCustomerTypeCount()throws Exception;
		
		public Collection<CustomerVendorTypeVO> findAllVendorType(int start, int end)throws Exception;
		
		public int getAllVendorTypeCount()throws Exception;
		
		public CustomerVendorTypeVO updateCustomerVendorType(CustomerVendorTypeVO vo)throws Exception;
		
		//vendor categories 加入 维护,查找
		public VendorCategoriesVO addVendorCategories (VendorCategoriesVO bo)throws Exception;
	    public VendorCategoriesVO getVendorCategoriesById(String id) throws Exception;
		public VendorCategoriesVO updateVendorCategories(VendorCategoriesVO vcv) throws Exception;
		public void deleteVendorCategories(String id) throws Exception;
		/**
		 * The search uses one nameOrId string, and getVendorCategoriesCount takes the same string.
		 */
		public Collection<VendorCategoriesVO> findVendorCategories(String nameOrId, int startRow, int endRow)throws Exception;
		public int getVendorCategoriesCount(String nameOrId)throws Exception;
		
		//vendor critical level加入 维护,查找
		public VendorCriticalLevelVO addVendorCriticalLevel (VendorCriticalLevelVO bo)throws Exception;
	    public VendorCriticalLevelVO getVendorCriticalLevelById(String id) throws Exception;
		public VendorCriticalLevelVO updateVendorCriticalLevel(VendorCriticalLevelVO vcv) throws Exception;
		public void deleteVendorCriticalLevel(String id) throws Exception;
		public Collection<VendorCriticalLevelVO> findVendorCriticalLevel(String nameOrId, int startRow, int endRow)throws Exception;
		public int getVendorCriticalLevelCount(String nameOrId)throws Exception;
		
		//vendor group user加入 维护,查找
		public VendorGroupUserVO addVendorGroupUser(VendorGroupUserVO vo)throws Exception;
		public void updateVendorGroupUser(VendorGroupUserVO vo) throws Exception;
		public VendorGroupUserVO getVendorGroupUser(String vUserId)  throws Exception;
		boolean isVendorGroupUserExistent(String vUserId )throws Exception ;
		void deleteVendorGroupUser(String vUserId)throws Exception ;
		/**
		 * The reset returns a String, and what it holds is defined by the implementation.
		 */
		public String resetVendorGroupPassword(String vUserId)throws Exception ;
		/**
		 * Paged by name and type; getVgUserCount takes the same two filters.
		 */
		public Collection<VendorGroupUserVO> findVgUser(String name, String type, int startRow, int endRow)throws Exception;
		public int getVgUserCount(String name, String type)throws Exception;
		
		//sg client program user加入 维护,查找
		public SgClientProgramUserVO addSgClientProgramUser(SgClientProgramUserVO vo)throws Exception;
		public SgClientProgramUserVO getSgClientProgramUser(String userId)throws Exception;
		public void updateSgClientProgramUser(SgClientProgramUserVO vo)throws Exception;
		boolean isSgClientProgramUserExistent(String userId)throws Exception;
		void deleteSgClientProgramUser(String userId)throws Exception;
		public String resetSgClientProgramPassword(String userId)throws Exception;
		/**
		 * Unlike findSGClientProgramUsers below, this finder returns address info rows filtered by
		 * user id and type; getSgClientProgramUserCount takes the same pair.
		 */
		public Collection<CustomerVendorAddressInfoVO> findSgClientProgramUser(String userId,String type,int startRow, int endRow)throws Exception;
	 	public int getSgClientProgramUserCount(String userId, String type)throws Exception;
	 	public Collection<SgClientProgramUserVO> findSGClientProgramUsers(String LDI,String name,int startRow,int endRow)throws Exception;
	 	public int getSGClientProgramUsersCount(String LDI,String name)throws Exception;
	 	
	 	
	 	 /**
	 	  * Deleted-flag setter that takes any customer vendor id rather than one kind, with its
	 	  * own deleted finder and count keyed by tempId.
	 	  */
	 	 public void updateCustomerVendorDeletedFlag(String customerVendorId,boolean deleted) throws Exception;
	     public Collection<CustomerVendorAddressInfoVO> findDeletedCustomerVendorAddressesById(String tempId,int start,int end)throws Exception;
	     public int getDeletedCustomerVendorAddressesByIdCount(String tempId)throws Exception;
	 	 public Collection<CustomerVendorAddressInfoVO> findAllLockedCustomer(int start,int end)throws Exception;
		 public int getAllLockedCustomerCount()throws Exception;
}
