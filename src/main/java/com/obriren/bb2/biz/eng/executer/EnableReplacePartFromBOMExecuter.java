/*
 * Finds, for each listed bill of materials, the open work order items that still reference a given
 * old part. The constructor registers a part-exists check for the old part. For every bill it also
 * registers a BOM-exists check and a part-exists check on the part that shares the bill's number
 * and type. execute then asks the work order DAO, bill by bill, for open item keys and collects
 * the non-empty results into a map keyed by bill.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.eng.checker.BomExistChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EnableReplacePartFromBOMExecuter extends Executer {

    private BillDao dao = null;
    
    private WorkOrderDao woDao=null;

    private PartPK oPartPk = null;

    private ArrayList<BillPK> list = null;

    public EnableReplacePartFromBOMExecuter(ArrayList<BillPK> list,
            PartPK oPartPk, BB2Account account) throws BizException {
        super.setAccount(account);
        this.dao = new BillDao(super.getAccount());   
        this.woDao = new WorkOrderDao(super.getAccount());
        super.append(new PartExistChecker("OLD_PART", oPartPk));
        if(null!=list){
            for(BillPK item: list){
                // A bill's number and type are copied into a part key so the part behind each bill
                // can be checked as well as the bill.
                PartPK pk = new PartPK(item.getBillNumber(), item.getBillType());
                super.append(new BomExistChecker("BOM",item))
                .append(new PartExistChecker("PART", pk));
            }
        }
        this.list = list;
        this.oPartPk = oPartPk;
    }

    public Object execute() throws BizException {
        HashMap<BillPK,List> results=new HashMap<BillPK, List>();
        List res;
        // A missing input yields an empty map, not null, so callers can iterate the result
        // directly.
        if (list == null  || oPartPk == null){
            return results;
        }
        Iterator it = this.list.iterator();
        while (it.hasNext()) {
            BillPK billPk = (BillPK) it.next();
            try {
                res=woDao.getOpenWorkOrderItemPKList(billPk, oPartPk);
                // Bills with no open items are left out, so a key's presence means the old part is
                // on an open work order for that bill; with two bills where only the second has
                // items, the map holds one entry.
                if(null!=res &&res.size()>0){
                    results.put(billPk, res);
                }
            } catch (DBAccessException e) {
                // The first database failure ends the loop, and the map built so far is not
                // returned.
                throw new BizException(e);
            }
        }        
        return results;
    }

}
