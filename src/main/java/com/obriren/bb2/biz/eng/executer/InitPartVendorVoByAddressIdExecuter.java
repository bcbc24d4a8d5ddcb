/*
 * Prepares a new part-vendor value object for a part and a vendor address id, carrying the part's
 * current version. The constructor reads the version through the part DAO and creates the object
 * with the id and version set. It then appends checks that the id is non-empty, the key is
 * non-null, and the address is a vendor and not deleted. It also appends filters that upper-case
 * the id and supply the vendor name and currency. execute returns the object unchanged.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdDeletedChecker;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.addr.checker.AddressNameNotEmptyFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.VendorCurrencyEmptyFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class InitPartVendorVoByAddressIdExecuter extends Executer {

    private static Logger logger = Logger
            .getLogger(InitPartVendorVoByAddressIdExecuter.class);

    private PartVendorVO vo = null;

    public InitPartVendorVoByAddressIdExecuter(PartPK partPk,
            String addressId, BB2Account account) throws BizException {
        super(account);
        // The version is read before the non-null check on partPk is appended, so the DAO is
        // queried with whatever key was passed, null included.
        Integer version = getPartVersion(partPk);
        this.vo = new PartVendorVO(partPk);
        this.vo.setVendorId(addressId);
        // A failed version lookup leaves the version null instead of stopping construction.
        this.vo
                .setVersion(version);

        super.append(new NotEmptyStringChecker("Vendor Id", addressId))
                .append(new NotNullChecker("PartVendor's PartPK", partPk))
                .append(
                        new ToUpcaseTextFilter(vo, "Vendor Id", "setVendorId",
                                vo.getVendorId()))
                .append(
                        new AddressIdIsVendorChecker("Vendor Address Id",
                                addressId)).append(
                        new AddressIdDeletedChecker("Vendor Id", addressId))
                .append(
                        new AddressNameNotEmptyFilter(vo, "Vendor Name",
                                "setVendorName", vo.getVendorName(),
                                vo.getVendorId())).append(
                        new VendorCurrencyEmptyFilter(vo, "Vendor Currency",
                                "setVendorCurrency", vo.getVendorId()));
    }

    public Object execute() throws BizException {
        return this.vo;
    }

    private Integer getPartVersion(PartPK partPk) throws BizException {
        try {
            // A new PartDao is created for this one lookup, using the account set by
            // super(account).
            return new PartDao(super.getAccount()).getPartVersion(partPk);
        } catch (DBAccessException ex) {
            // Any DAO failure becomes a null version.
            return null;
        }
    }
}
