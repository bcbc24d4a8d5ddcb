package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.ChangeStdCostDao;
import com.obriren.bb2.access.po.ChangeStdCostWorkSheet;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.ChangeStdCostWorkSheetExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Commits a standard cost change worksheet: each part of it takes its new standard cost, and the
 * worksheet turns COMMITTED with the variance (the change of the standard costs times the
 * quantities on hand), ready for OverCarryingChangeStdCostWorkSheetExecuter to book it.
 */
public class CommitChangeStdCostWorkSheetExecuter extends Executer
{
    private ChangeStdCostDao dao = null;

    private Long workSheetNumber = null;

    public CommitChangeStdCostWorkSheetExecuter(Long workSheetNumber, BB2Account account) throws BizException
    {
        super(account);
        dao = new ChangeStdCostDao(getAccount());
        this.workSheetNumber = workSheetNumber;
        this.append(new ChangeStdCostWorkSheetExistChecker("CHANGE_STD_COST_WORKSHEET", workSheetNumber));
    }

    @Override
    public Object execute() throws BizException
    {
        try
        {
            ChangeStdCostWorkSheet po = dao.getChangeStdCostWorkSheetPO(workSheetNumber);
            // The items are committed first; the variance the DAO returns for them is kept on the
            // worksheet.
            BigDecimal variance = dao.commitChangeStdCostWorkSheetItems(workSheetNumber);
            po.setVarianceAmount(variance);
            po.setStatus("COMMITTED");
            // The commit date comes from the JVM clock, not from BB2TimeFactory.
            po.setCommittedDate(new Date());
            // The worksheet is marked as committed by the account's legal name.
            po.setCommittedBy(getLegalName());
            dao.updateChangeStdCostWorkSheet(po);
            return null;
        }
        catch (DBAccessException e)
        {
            // Database failures keep their cause.
            throw new BizException(e, "CHANGE_STD_COST_WORKSHEET");
        }
    }
}
