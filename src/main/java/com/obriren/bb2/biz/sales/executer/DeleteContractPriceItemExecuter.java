/*
 * Deletes one contract price item and then records the acting user's real name as the last editor
 * of the contract that owned it. The constructor queues a chain of checks and normalising filters
 * on the item key and looks up the user's real name. `execute` then performs the delete and the
 * last-user update through the one `ContractDao` built from the account.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.sales.checker.ContractPriceItemExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class DeleteContractPriceItemExecuter extends Executer {
    private static Logger logger = Logger.getLogger(DeleteContractPriceItemExecuter.class);
    /**
     * Built once in the constructor and used by `execute` for both the delete and the last-user
     * update.
     */
    private ContractDao dao = null;

    private ContractPriceItemVO cpiVO = null;
    /**
     * Resolved once at construction, so every later `execute` writes the same name.
     */
    private String trueName = "";

    public DeleteContractPriceItemExecuter(ContractPriceItemVO vo,
            BB2Account account)
            throws BizException {
        // The account must be set first, because both `ContractDao` and `UserDao` are created from
        // `getAccount()`.
        this.setAccount(account);
        dao = new ContractDao(this.getAccount());

        // Order matters: a null or empty part type is filtered before it is uppercased and checked
        // for existence, part-from is uppercased before its default is applied, and the item
        // existence check comes last, after the key fields are normalised.
        this.append(new NotNullChecker("CONTRACT_PRICE_ITEM", vo))
                .append(new NotNullChecker("CONTRACT_PRICE_ITEM_IDENTIFIER",
                        vo.getPk()))
                .append(new ToUpcaseTextFilter(vo.getPk(), "PART_NUMBER",
                "setPartNumber", vo.getPk().getPartNumber()))
                .append(new LegalPartNumberChecker("PART_NUMBER",
                vo.getPk().getPartNumber()))
                .append(new PartTypeNullEmptyFilter(vo.getPk(),
                "PART_TYPE",
                "setPartType", vo.getPk().getPartType()))
                .append(new ToUpcaseTextFilter(vo.getPk(), "PART_TYPE",
                "setPartType", vo.getPk().getPartType()))
                .append(new PartTypeExistChecker("PART_TYPE", vo.getPk().getPartType()))
                .append(new ToUpcaseTextFilter(vo.getPk(), "PART_FROM",
                "setPartFrom", vo.getPk().getPartFrom()))
                .append(new DefaultPartFromFilter(vo.getPk(), "PART_FROM",
                "setPartFrom", vo.getPk().getPartFrom()))

                .append(new ContractPriceItemExistChecker("CONTRACT_PRICE_ITEM",
                vo.getPk(), true));

        // The name lookup runs at construction, so a database failure here fails construction with
        // the `USER_TRUE_NAME` key rather than failing later in `execute`.
        try {
            UserDao uDao = new UserDao(this.getAccount());
            this.trueName = uDao.findTrueName(this.getUserName());
        } catch (DBAccessException ex) {
            throw new BizException(ex, "USER_TRUE_NAME");
        }

        this.cpiVO = vo;
    }

    @Override
    public Object execute()
            throws BizException {
        // With no item or no key, both writes are skipped and null is returned without error.
        if (this.cpiVO != null && this.cpiVO.getPk() != null) {
            try {
                // The delete runs before the last-user stamp on the contract number, and both
                // share one catch, so a failure in either surfaces as the same `BizException`.
                this.dao.deleteContractPriceItem(this.cpiVO);
                dao.setContractPriceLastUserName(this.cpiVO.getPk().
                        getContractNumber(),
                        this.trueName);
            } catch (DBAccessException ex) {
                throw new BizException(ex, "CONTRACE_PRICE_ITEM");
            }
        }
        // Returns null on every path, so callers get no result value.
        return null;
    }
}
