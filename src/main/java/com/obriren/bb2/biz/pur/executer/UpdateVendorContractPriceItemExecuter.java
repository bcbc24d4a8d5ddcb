/*
 * Updates one vendor contract price item and returns the item as read back from storage. The
 * constructor binds the account and builds the contract DAO. It then queues a chain of filters and
 * checkers over the item and its key, and looks up the caller's true name. execute() writes the
 * item, reloads it by key, and stamps that name as last user on the parent contract price. The
 * name lookup runs at construction, so a lookup failure surfaces before any update is attempted.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.pur.checker.VendorContractPriceExistChecker;
import com.obriren.bb2.biz.pur.checker.VendorContractPriceItemExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.VendorContractPriceItemVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * <p>Title: UpdateVendorContractPriceItemExecuter</p>
 *
 * <p>Description: UpdateVendorContractPriceItemExecuter</p>
 *
 *
 */
public class UpdateVendorContractPriceItemExecuter
    extends Executer {

    private static Logger logger = Logger.getLogger(
        UpdateVendorContractPriceItemExecuter.class);
    private ContractDao dao = null;
    private VendorContractPriceItemVO cpiVO = null;
    private String trueName = "";

    /**
     * UpdateVendorContractPriceItemExecuter
     * @param vo VendorContractPriceItemVO
     * @param account BB2Account
     * @throws BizException Exception
     */
    public UpdateVendorContractPriceItemExecuter(VendorContractPriceItemVO vo,
                                           BB2Account account) throws
        BizException {
        setAccount(account);
        // The DAO is built from getAccount(), so setAccount must run first or the DAO would get
        // whatever account the base held before.
        dao = new ContractDao(getAccount());
        // Each key field (part number, part type, part source) gets its normalizing filter
        // appended ahead of the checker that reads the same field. The checkers receive field
        // values read at this moment. The final item checker is given true, which in the exist
        // checkers shown in this document means the record must already be present.
        this.append(new NotNullChecker("CONTRACT_PRICE_ITEM", vo))
            .append(new NotNullChecker("CONTRACT_PRICE_ITEM_PK", vo.getPk()))
            .append(new ToUpcaseTextFilter(vo.getPk(), "PART_NUMBER", "setPartNumber", vo.getPk().getPartNumber()))
            .append(new LegalPartNumberChecker("PART_NUMBER",
                                               vo.getPk().getPartNumber()))
            .append(new PartTypeNullEmptyFilter(vo.getPk(), "PART_TYPE", "setPartType", vo.getPk().getPartType()))
            .append(new ToUpcaseTextFilter(vo.getPk(), "PART_TYPE", "setPartType", vo.getPk().getPartType()))
            .append(new PartTypeExistChecker("PART_TYPE",
                                             vo.getPk().getPartType()))
            .append(new ToUpcaseTextFilter(vo.getPk(), "PART_FROM", "setPartFrom", vo.getPk().getPartFrom()))
            .append(new DefaultPartFromFilter(vo.getPk(), "PART_FROM", "setPartFrom", vo.getPk().getPartFrom()))
            .append(new VendorContractPriceExistChecker("CONTRACT_PRICE",
            vo.getPk().getContractNumber()))
            .append(new VendorContractPriceItemExistChecker(
            "CONTRACT_PRICE_ITEM", vo.getPk(), true));
        // A DBAccessException from the name lookup is rewrapped as a BizException tagged
        // USER_TRUE_NAME, so the constructor throws only BizException.
        try {
            trueName = new UserDao(getAccount()).findTrueName(getUserName());
        }
        catch (DBAccessException ex) {
            throw new BizException(ex, "USER_TRUE_NAME");
        }
        cpiVO = vo;
    }

    /**
     * execute
     * @throws BizException Exception
     * @return Object
     */
    public Object execute() throws BizException {
        // With no item or no key there is nothing to address in storage, so execute returns null
        // without touching the DAO.
        if (cpiVO == null || cpiVO.getPk() == null) {
            return null;
        }
        try {
            VendorContractPriceItemVO result = null;
            // The update comes before the read-back, so the returned object reflects the stored
            // row after this write. The last-user stamp goes on the parent contract price, keyed
            // by the item's contract number.
            dao.updateVendorContractPriceItem(cpiVO);
            result = dao.getVendorContractPriceItem(cpiVO.getPk());
            dao.setVendorContractPriceLastUserName(cpiVO.getPk().getContractNumber(),
                                              trueName);
            return result;
        }
        catch (DBAccessException ex) {
            // A DAO failure in any of the three steps becomes a BizException. Steps that already
            // succeeded are not reversed by this method.
            throw new BizException(ex, "VENDOR_CONTRACE_PRICE_ITEM");
        }
    }

}
