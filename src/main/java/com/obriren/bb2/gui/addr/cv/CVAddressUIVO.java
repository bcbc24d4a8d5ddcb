package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressTotalInfo;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.AddressServerActionManager;

/**
 * CV Address UI VO , include CV VO
 */
public class CVAddressUIVO {

    /**
     * Common Customer and vendor address VO
     */
    private CustomerVendorAddressVO cvVO = null;

    /**
     * True if can edit customer quality, else false
     */
    private boolean qualityEditable = false;

    /**
     * Customer/vendor of edit pane
     */
    private String type = Constant.CVAddressType.CUSTOMER;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Create CVAddressUIVO without type(Customer/Vendor)
     * 
     * @param cvVO
     * @param qualityEditable
     */
    public CVAddressUIVO(CustomerVendorAddressVO cvVO, boolean qualityEditable) {
        this.cvVO = cvVO;
        this.qualityEditable = qualityEditable;
    }

    /**
     * Create CVAddressUIVO with type(Customer/Vendor)
     * 
     * @param cvVO
     * @param qualityEditable
     * @param type
     */
    public CVAddressUIVO(CustomerVendorAddressVO cvVO, boolean qualityEditable, String type) {
        this.cvVO = cvVO;
        this.qualityEditable = qualityEditable;
        this.type = type;
    }

    public CustomerVendorAddressVO getCVVO() {
        return cvVO;
    }

    public boolean getQualityEditable() {
        return qualityEditable;
    }

    public void setCVVO(CustomerVendorAddressVO cvVO) {
        this.cvVO = cvVO;
    }

    public void setQualityEditable(boolean qualityEditable) {
        this.qualityEditable = qualityEditable;
    }

    /**
     * Looks up the totals for this address directly. A server error is shown to the user and the
     * method returns null, so callers must check for null.
     */
    public CustomerVendorAddressTotalInfo getCVAdressTotalInfo() {
        try {
            return AddressServerActionManager.getInstance().getCVAddressTotalInfo(cvVO.getId());
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        return null;
    }

    /**
     * Get CV address total VO, to action Method
     * 
     * @param type
     * @return CustomerVendorAddressTotalInfo
     */
    public CustomerVendorAddressTotalInfo getCVAdressTotalInfo(String type) {
        // cvVO must be non-null, because its id is read here without a check.
        return CVAddressActionManager.getCVAddressTotalInfo(cvVO.getId(), type);
    }

    /**
     * Check the manufID is exist in the product table, to CV edit manufacturer tab
     * 
     * @return true, if create a manufacturer is available
     */
    public boolean isCanCreateMfr() {
        try {
            return !AddressServerActionManager.getInstance().isManufacturerIdExist(cvVO.getId());
        } catch (ServerActionException e) {
            // A server error is shown to the user and the method returns false, so creation is not
            // offered.
            ClientUtil.showException(e);
        }
        return false;
    }

}
