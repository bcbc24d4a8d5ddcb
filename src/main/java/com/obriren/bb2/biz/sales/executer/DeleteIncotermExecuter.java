/*
 * Deletes an incoterm record. The constructor queues a not-null check, an existence check on the
 * incoterm id and an in-use check, and `execute` removes the record through a `SalesAffixDao`
 * created for that call.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.sales.checker.IncotermBeUsingChecker;
import com.obriren.bb2.biz.sales.checker.IncotermExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.IncotermVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class DeleteIncotermExecuter extends Executer {
    private static Logger logger = Logger.getLogger(DeleteIncotermExecuter.class);
    private IncotermVO vo;

    public DeleteIncotermExecuter(IncotermVO incotermVo,
            BB2Account account) throws BizException {
        this.setAccount(account);
        // The in-use check is queued after the existence check.
        this.append(new NotNullChecker("INCOTERM_VO", incotermVo))
                .append(new IncotermExistChecker("ID", incotermVo.getId()))
                .append(new IncotermBeUsingChecker("INCOTERM", incotermVo));
        vo = incotermVo;
    }

    @Override
    public Object execute() throws BizException {
        try {
            // The DAO is created per call from the account. A database failure is reported on
            // `INCOTERM` as `SAVE_TO_DB_ERROR`, and success returns null.
            SalesAffixDao affDao = new SalesAffixDao(this.getAccount());
            affDao.deleteIncoterm(vo);
        } catch (DBAccessException e) {
            throw new BizException(e, "INCOTERM", BIZReason.SAVE_TO_DB_ERROR);
        }
        return null;
    }
}
