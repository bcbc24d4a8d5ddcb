/*
 * Lists the bill-of-materials paths in which a part appears, with each node's basic info reloaded
 * from the part table. The part key is reused as a bill key with the same number and type to ask
 * the bill DAO for recursive paths. Each returned path object is then emptied and refilled with
 * rebuilt copies of its own paths.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.BillDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RecursiveBillPath;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class GetRecursiveBillExecuter extends Executer {
    /**
     * Field initializers run after super(account) has returned, so these DAOs see whatever account
     * the superclass constructor stored.
     */
    private BillDao dao = new BillDao(super.getAccount());

    private PartPK pk;

    private PartDao pDao = new PartDao(super.getAccount());

    public GetRecursiveBillExecuter(PartPK pk, BB2Account account) throws BizException {
        super(account);
        super.append(new NotNullChecker("PART", pk));
        this.pk = pk;
    }

    public Object execute() throws BizException {
        if(this.pk==null){
            return null;
        }
        try {
            List<RecursiveBillPath> res=this.dao.getRecursiveBillIn(new BillPK(this.pk.getPartNumber(),this.pk.getPartType()));
            for(RecursiveBillPath NBP:res){
                // Rebuild each path with the part basic info loaded from the database.
                HashSet<ArrayList<PartBasicInfo>> paths=new HashSet<ArrayList<PartBasicInfo>>();
                Iterator<ArrayList<PartBasicInfo>> it = NBP.getPaths();
                while(it.hasNext()){
                    // Each rebuilt path keeps the node order of the path being copied.
                    ArrayList<PartBasicInfo> path=new ArrayList<PartBasicInfo>();
                    ArrayList<PartBasicInfo> pa = it.next();
                    PartBasicInfo p2;
                    for (PartBasicInfo p : pa) {
                        p2 = pDao.getPartBasicInfo(p.getPartPk());
                        // Falls back to the node already in the path when no basic info is found,
                        // so a rebuilt path has as many nodes as the original.
                        path.add(p2 == null ? p : p2);
                    }
                    // Paths are collected in a set, so two rebuilt paths whose lists compare equal
                    // end up as one entry.
                    paths.add(path);
                }
                // Clearing happens only after every old path has been read and copied, because the
                // rebuilt set is then the only copy kept.
                NBP.clear();
                NBP.addPath(paths);
            }
            return res;
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }
}
