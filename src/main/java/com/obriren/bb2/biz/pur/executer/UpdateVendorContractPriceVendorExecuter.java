/*
 * Updates one vendor entry of a vendor contract price and returns that entry reloaded by key. The
 * constructor binds the account, creates the contract DAO and queues validation over the entry and
 * its key. It also resolves the caller's true name, which is held until execute(). execute()
 * writes the entry, reads it back, then records the true name as last user on the contract price
 * identified by the key's contract number.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdIsVendorChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.pur.checker.VendorContractPriceExistChecker;
import com.obriren.bb2.biz.pur.checker.VendorContractPriceVendorExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorContractPriceVendorVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * <p>Title: UpdateVendorContractPriceVendorExecuter</p>
 *
 * <p>Description: UpdateVendorContractPriceVendorExecuter</p>
 *
 *
 */
public class UpdateVendorContractPriceVendorExecuter
    extends Executer {

    private static Logger logger = Logger.getLogger(
        UpdateVendorContractPriceVendorExecuter.class);
    private ContractDao dao = null;
    private VendorContractPriceVendorVO cpcVO = null;
    private String userTrueName = "";

    /**
     * UpdateVendorContractPriceVendorExecuter
     * @param certificateCodeVO VendorContractPriceVendorVO
     * @param account BB2Account
     * @throws BizException Exception
     */
    public UpdateVendorContractPriceVendorExecuter(VendorContractPriceVendorVO
                                                   certificateCodeVO,
                                                   BB2Account account) throws
        BizException {
        setAccount(account);
        // The DAO depends on the account set on the previous line, so these two calls cannot swap.
        dao = new ContractDao(getAccount());
        // The ID is uppercased by the filter appended before both the non-empty check and the
        // vendor-address check. The contract price itself must exist, and the final checker is
        // given true for the entry, the flag the exist checkers in this document use for "must be
        // present".
        this.append(new NotNullChecker("CONTRACT_PRICE_VENDOR",
                                       certificateCodeVO))
            .append(new NotNullChecker("CONTRACT_PRICE_VENDOR_IDENTIFIER",
                                       certificateCodeVO.getPk()))
            .append(new ToUpcaseTextFilter(certificateCodeVO.getPk(),
                                           "CONTRACT_PRICE_VENDOR_ID",
                                           "setId",
                                           certificateCodeVO.getPk().getId()))
            .append(new NotEmptyStringChecker("CONTRACT_PRICE_VENDOR_ID",
                                              certificateCodeVO.getPk().getId()))
            .append(new VendorContractPriceExistChecker("CONTRACT_PRICE",
            certificateCodeVO.getPk().getContractNumber()))
            .append(new AddressIdIsVendorChecker("VENDOR",
                                                 certificateCodeVO.getPk().getId()))
            .append(new VendorContractPriceVendorExistChecker(
            "CONTRACT_PRICE_VENDOR",
            certificateCodeVO.getPk(), true));

        // The true name is fetched once here and reused by execute(). A DBAccessException is
        // turned into a BizException tagged USER_TRUE_NAME.
        try {
            userTrueName = new UserDao(getAccount()).findTrueName(getUserName());
        }
        catch (DBAccessException ex) {
            throw new BizException(ex, "USER_TRUE_NAME");
        }
        cpcVO = certificateCodeVO;
    }

    /**
     * execute
     * @throws BizException Exception
     * @return Object
     */
    public Object execute() throws BizException {
        // A null entry or key short-circuits to a null result, so no DAO call runs.
        if (cpcVO == null || cpcVO.getPk() == null) {
            return null;
        }
        try {
            VendorContractPriceVendorVO result = null;
            // The write is followed by a read of the same key, so the caller gets the stored entry
            // rather than the object it passed in. The contract-level last-user stamp is applied
            // after that read.
            dao.updateVendorContractVendor(cpcVO);
            result = dao.getVendorContractPriceVendor(
                cpcVO.getPk());
            dao.setVendorContractPriceLastUserName(cpcVO.getPk().getContractNumber(),
                                              userTrueName);
            return result;
        }
        catch (DBAccessException ex) {
            // Any DBAccessException from update, read or stamp is rethrown as a BizException.
            // Earlier successful calls are not rolled back here.
            throw new BizException(ex, "VENDOR_CONTRACE_PRICE_VENDOR");
        }
    }

}
