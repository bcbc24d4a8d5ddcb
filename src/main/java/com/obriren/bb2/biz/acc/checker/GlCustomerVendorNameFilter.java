package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

/**
 * Resolves an address id to a customer/vendor name, falling back to the
 * employee name.
 */
public class GlCustomerVendorNameFilter extends BaseFilter {

    public GlCustomerVendorNameFilter(Object source, String name, String addressId) {
        super(source, name, "setName", addressId);
    }

    @Override
    public Object getValue() throws BizException {
        String addressName = "";
        String addressId = (String) super.getValue();
        addressName = getAddressNameById(addressId);
        if (addressName == null || addressName.trim().equalsIgnoreCase("")) {
            addressName = getEmployeeNameById(addressId);
        }
        // A blank or null result from both lookups becomes the empty string.
        if (addressName == null || addressName.trim().equalsIgnoreCase("")) {
            addressName = "";
        }
        return addressName;
    }

    /**
     * <p>
     * Get the customer or vendor name of an address by id.
     * </p>
     * 
     * @param addressId
     *            address id
     * @return the customer or vendor name
     * @throws BizException
     */
    private String getAddressNameById(String addressId) throws BizException {
        try {
            return (new AddressDao(this.getAccount())).getCustomerVendorNameById(addressId);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ADDRESS", BIZReason.FIND_VENDOR_ID_ERROR);
        }
    }

    /**
     * <p>
     * Get the name of an employee by id.
     * </p>
     * 
     * @param employeeId
     *            Employee id
     * @return the name of the employee
     * @throws BizException
     */
    private String getEmployeeNameById(String employeeId) throws BizException {
        try {
            return (new HumanResourceDao(this.getAccount())).getTrueNameByEmployeeId(employeeId);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "ADDRESS", BIZReason.FIND_VENDOR_ID_ERROR);
        }
    }
}
