/*
 * Sets or clears the deleted flag on an address, but only after confirming that no business
 * document or ledger still references it. The constructor registers the ID checks and stores the
 * inputs. execute then runs nine usage lookups in a fixed order and stops at the first hit,
 * throwing a reason that names where the address is used. Only when every lookup returns false
 * does it write the flag, stamped with the caller's legal name.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.AccountAPDao;
import com.obriren.bb2.access.dao.AccountARDao;
import com.obriren.bb2.access.dao.AddressDao;
import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.access.dao.SalesOrderDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdExistChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

public class UpdateCustomerVendorDeletedFlagExecuter extends Executer {

    private String addressID = "";
    private boolean isDeleted = false;
    /**
     * Holds only the result of the most recent usage lookup, because each check overwrites it.
     */
    private boolean isUsed = false;

    /**
     * @param addressID
     *            String: Address ID
     * @param isDeleted
     *            boolean: is Deleted
     * @param user
     *            BB2Account: current user
     * @throws BizException
     */
    public UpdateCustomerVendorDeletedFlagExecuter(String addressID,
            boolean isDeleted, BB2Account user) throws BizException {
        super(user);

        // The three checkers are chained in the order null, empty, existence, all on the same
        // ADDRESS_ID label.
        append(new NotNullChecker("ADDRESS_ID", addressID)).append(
                new NotEmptyStringChecker("ADDRESS_ID", addressID)).append(
                new AddressIdExistChecker("ADDRESS_ID", addressID));

        this.addressID = addressID;
        this.isDeleted = isDeleted;
    }

    /**
     * Returns the address ID on success. The usage checks run whatever the value of isDeleted, so
     * an address referenced anywhere cannot have its flag changed in either direction.
     */
    public Object execute() throws BizException {
        try {
            // Lookup order decides which reason is reported. An address used in both a sales order
            // and an AP entry fails with ADDRESS_ID_USED_IN_SO, because the sales order check
            // comes first and throws before AP is queried.
            isUsed = new PurchaseOrderDao(getAccount())
                    .isAddressIdUsedInPO(addressID);
            if (isUsed)
                throw new BizException("ADDRESS",
                        BIZReason.ADDRESS_ID_USED_IN_PO, addressID);

            isUsed = new SalesOrderDao(getAccount())
                    .isAddressIdUsedInSO(addressID);
            if (isUsed)
                throw new BizException("ADDRESS",
                        BIZReason.ADDRESS_ID_USED_IN_SO, addressID);

            isUsed = new WorkOrderDao(getAccount())
                    .isAddressIdUsedInWO(addressID);
            if (isUsed)
                throw new BizException("ADDRESS",
                        BIZReason.ADDRESS_ID_USED_IN_WO, addressID);

            isUsed = new QuoteDao(getAccount()).isAddressIdUsedInQT(addressID);
            if (isUsed)
                throw new BizException("ADDRESS",
                        BIZReason.ADDRESS_ID_USED_IN_QUOTE, addressID);

            // This check uses the same quote DAO type as the previous one, but queries RFQ usage
            // and gives its own reason code.
            isUsed = new QuoteDao(getAccount()).isAddressIdUsedInRFQ(addressID);
            if (isUsed)
                throw new BizException("ADDRESS",
                        BIZReason.ADDRESS_ID_USED_IN_RFQ, addressID);

            isUsed = new RtvDao(getAccount()).isAddressIdUsedInRTV(addressID);
            if (isUsed)
                throw new BizException("ADDRESS",
                        BIZReason.ADDRESS_ID_USED_IN_RTV, addressID);

            isUsed = new RmaDao(getAccount()).isAddressIdUsedInRMA(addressID);
            if (isUsed)
                throw new BizException("ADDRESS",
                        BIZReason.ADDRESS_ID_USED_IN_RMA, addressID);

            isUsed = new AccountARDao(getAccount())
                    .isAddressIdUsedInAR(addressID);
            if (isUsed)
                throw new BizException("ADDRESS", BIZReason.ADDRESS_ID_USED_IN_AR, addressID);

            isUsed = new AccountAPDao(getAccount())
                    .isAddressIdUsedInAP(addressID);
            if (isUsed)
                throw new BizException("ADDRESS",
                        BIZReason.ADDRESS_ID_USED_IN_AP, addressID);

            // The flag is written only after all nine lookups have returned false, and the update
            // carries the legal name from getLegalName().
            new AddressDao(getAccount()).updateAddressDeletedFlag(addressID,
                    isDeleted, getLegalName());

        } catch (DBAccessException e) {
            e.printStackTrace();
            // Any database failure, whether in a lookup or in the final update, is reported as
            // SAVE_TO_DB_ERROR with the original exception attached.
            throw new BizException(e, "ADDRESS", BIZReason.SAVE_TO_DB_ERROR);
        }
        return addressID;
    }
}
