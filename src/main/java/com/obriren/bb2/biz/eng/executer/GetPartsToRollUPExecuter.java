/*
 * Builds the list of parts under a bill whose standard cost can be rolled up, pairing each part's
 * stored standard cost with its rolled-up cost. The constructor registers a null check on the bill
 * key and two filters that upper-case its number and type through the named setters. execute loads
 * a roll-up map for the bill from the bill DAO. For each part key in the map, it fetches the
 * part's result record from the part DAO and copies both costs from the map onto it.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.common.BOMTreeRollUPMap;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RollUPPartStandardCostResult;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Get the parts list to roll UP the std cost.
 */
public class GetPartsToRollUPExecuter extends Executer {
    private BillPK pk = null;

    private BillDao dao = null;

    private PartDao pDao = null;

    public GetPartsToRollUPExecuter(BillPK pk, BB2Account account) throws BizException {
        super(account);
        this.dao = new BillDao(super.getAccount());
        this.pDao = new PartDao(super.getAccount());

        // The filters read pk's current number and type while the chain is being built, so pk must
        // already be non-null when the constructor is called.
        super.append(new NotNullChecker("BILL", pk)).append(
            new ToUpcaseTextFilter(pk, "BILL_NUMBER", "setBillNumber", pk
                .getBillNumber())).append(
            new ToUpcaseTextFilter(pk, "BILL_TYPE", "setBillType", pk.getBillType()));
        this.pk = pk;
    }

    public Object execute() throws BizException {
        List<RollUPPartStandardCostResult> res = new ArrayList<RollUPPartStandardCostResult>();
        try {
            BOMTreeRollUPMap bm = this.dao.getBOMTreeRollUPMap(this.pk);
            if(!bm.isEmpty()){
                Iterator<PartPK> it = bm.getPartPKs();
                RollUPPartStandardCostResult i;
                while(it.hasNext()){
                    i = pDao.getRollUPPartStandardCostResult(it.next());
                    // A part is kept only when the part DAO finds it and its key is in the map; a
                    // part with no record is dropped without failing the whole list.
                    if(i!=null && bm.contain(i.getPk())){
                        i.setStandardCost(bm.getStdCost(i.getPk()));
                        i.setRollupStdCost(bm.getRollUPCost(i.getPk()));
                        res.add(i);
                    }
                }
            }
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
        // The list is empty when the bill's roll-up map is empty.
        return res;
    }
}
