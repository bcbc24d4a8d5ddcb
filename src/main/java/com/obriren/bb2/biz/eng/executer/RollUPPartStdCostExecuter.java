/*
 * Writes previously computed rolled-up standard costs back to their parts. execute walks the given
 * set and stores each entry's roll-up cost as that part's standard cost through one part DAO. It
 * returns TRUE when done.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RollUPPartStandardCostResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.HashSet;

/**
 * Roll UP the std cost.
 */
public class RollUPPartStdCostExecuter extends Executer {
    private HashSet<RollUPPartStandardCostResult> sets;

    public RollUPPartStdCostExecuter(HashSet<RollUPPartStandardCostResult> sets, BB2Account account)
            throws BizException {
        super(account);
        this.sets = sets;
    }

    public Object execute() throws BizException {
        if(sets==null || sets.isEmpty()){
            // A null or empty set counts as success, and nothing is written.
            return Boolean.TRUE;
        }
        PartDao dao = new PartDao(super.getAccount());
        for (RollUPPartStandardCostResult res : sets) {
            // Entries without a key or roll-up cost are skipped, so a missing cost is never
            // written over a stored one.
            if (res == null || res.getPk() == null || res.getRollupStdCost()==null) {
                continue;
            }
            try {
                dao.setStdCost(res.getPk(), res.getRollupStdCost());
            } catch (DBAccessException e) {
                // The first failure ends the loop; parts written earlier in the iteration already
                // hold their new cost.
                throw new BizException(e);
            }
        }
        return Boolean.TRUE;
    }
}
