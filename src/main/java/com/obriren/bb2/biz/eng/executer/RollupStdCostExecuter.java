/*
 * Rolls up standard costs beneath one or more parts and stores them. Each part key is reused as a
 * bill key with the same number and type. The bill DAO returns a map from the parts under that
 * bill to their rolled-up costs, and each cost is written as that part's standard cost. The set of
 * all updated keys is returned.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

public class RollupStdCostExecuter extends Executer {
    /**
     * Initialised here so both constructors can add to it and it is never null.
     */
    private ArrayList<PartPK> pks = new ArrayList<PartPK>();

    private PartDao dao = new PartDao(super.getAccount());

    private BillDao bDao = new BillDao(super.getAccount());

    public RollupStdCostExecuter(PartPK pk, BB2Account account) throws BizException {
        super(account);
        if (pk != null) {
            pks.add(pk);
        }
    }

    public RollupStdCostExecuter(ArrayList<PartPK> pks, BB2Account account) throws BizException {
        super(account);
        // The keys are copied into this list, so later changes to the caller's list do not reach
        // this executer.
        if (pks != null) {
            this.pks.addAll(pks);
        }
    }

    public Object execute() throws BizException {
        HashSet<PartPK> res=new HashSet<PartPK>();
        if(pks==null || pks.isEmpty()){
            return res;
        }
        for (PartPK pk : this.pks) {
            try {
                Map<PartPK,BigDecimal> mt =this.bDao.getRollupCostUnder(new BillPK(pk.getPartNumber(),pk.getPartType()));
                for(PartPK p:mt.keySet()){
                    this.dao.setStdCost(p, mt.get(p));
                    // A part found under several requested parts is written each time it appears
                    // but shows up once in the returned set.
                    res.add(p);
                }
            } catch (DBAccessException e) {
                // The first failure ends processing, and costs already written for earlier parts
                // stay as written.
                throw new BizException(e);
            }
        }
        return res;
    }
}
