/*
 * Adds either a customer type or a vendor type, chosen by the forWhat flag. The constructor
 * normalises the inputs and throws at once for an unknown flag or a type that already exists. It
 * then builds the CustomerVendorType record with only one of its two type columns set. execute
 * inserts that record through the shared DAO and returns its getIi() value.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.CustomerVendorTypeDao;
import com.obriren.bb2.access.po.CustomerVendorType;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class AddCustomerVendorTypeExecuter extends Executer {

	/**
	 * The only two accepted forWhat values, compared after trimming and upper-casing.
	 */
	public static final String forCustomer = "FOR_CUSTOMER";
	public static final String forVendor = "FOR_VENDOR";
	private CustomerVendorTypeDao dao = null;
	private CustomerVendorType po = null;

	public AddCustomerVendorTypeExecuter(String forWhat, String type, String comments, BB2Account account) throws BizException {
		super(account);
		dao = new CustomerVendorTypeDao(getAccount());
		this
	        .append(new NotEmptyStringChecker("FOR_WHAT", forWhat))
	        .append(new NotEmptyStringChecker("CUSTOMER_VENDOR_TYPE", type))
	        ;
		// Normalising means " for_customer " becomes "FOR_CUSTOMER" and matches forCustomer; the
		// type is stored trimmed and upper-cased as well.
		forWhat = forWhat.trim().toUpperCase();
		type = type.trim().toUpperCase();
        if(!forCustomer.equals(forWhat) && !forVendor.equals(forWhat)) {
            throw new BizException("CUSTOMER_VENDOR_TYPE", BIZReason.NOT_RIGHT_SPECIFY_FOR_WHAT_TO_ADD_TYPE, forWhat);
        }

        // The duplicate check runs against the database in the constructor, not in execute, and
        // uses the normalised type.
        boolean isExist = false;
        try {
            if (forWhat.equals(forCustomer)) {
                isExist = dao.isCustomerTypeExist(type);
            } else {
            	isExist = dao.isVendorTypeExist(type);
            }
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
        if(isExist) {
            throw new BizException("CUSTOMER_VENDOR_TYPE", BIZReason.CUSTOMER_VENDOR_TYPE_ALREADY_EXIST, type);
        }
        po = new CustomerVendorType();
        // Null comments become an empty string; any other value is trimmed and upper-cased.
        po.setComments((comments==null) ? "" : comments.trim().toUpperCase());
        if (forWhat.equals(forCustomer)) {
        	po.setCustomerType(type);
        	po.setVendorType(null);
        } else {
        	po.setCustomerType(null);
        	po.setVendorType(type);
        }
	}

	@Override
	public Object execute() throws BizException {
        try {
            // po is assigned whenever the constructor finishes without throwing.
            if(po == null) {
                return null;
            }
            return dao.addCustomerVendorTypePo(po).getIi();
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
	}

}
