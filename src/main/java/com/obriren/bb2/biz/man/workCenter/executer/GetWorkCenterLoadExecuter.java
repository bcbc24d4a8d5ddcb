/*
 * Builds one load result per work center listed in a WCLoadAgent. Each id gets a result seeded
 * with that work center's department, description, maximum load and group flag when a record
 * exists. The results are keyed by id in a map, which is passed with the agent to wcload2 before
 * the map's values are returned as a list. Database failures surface as BizException.
 */
package com.obriren.bb2.biz.man.workCenter.executer;

import com.obriren.bb2.access.dao.WCLoadDao;
import com.obriren.bb2.access.dao.WorkCenterDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WCLoadAgent;
import com.obriren.bb2.common.WorkCenterAgent;
import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GetWorkCenterLoadExecuter extends Executer {

    /**
     * Field initializers run after super(account) returns, so both daos see the account state the
     * superclass constructor left.
     */
    private WCLoadDao wcDao = new WCLoadDao(getAccount());
    private WorkCenterDao dao = new WorkCenterDao(getAccount());
    private WCLoadAgent cAgent;

    public GetWorkCenterLoadExecuter(WCLoadAgent cAgent, BB2Account account) throws BizException {
        super(account);
        append(new NotNullChecker("WORK_CENTER_LOAD_OPTION", cAgent));
        // An agent with no items is rejected at construction with EMPTY_COLLECTION, before execute
        // can run.
        if (cAgent.isEmpty()) throw new BizException("WORK_CENTER", BIZReason.EMPTY_COLLECTION);
        this.cAgent = cAgent;
    }

    public Object execute() throws BizException {
        List<WorkCenterLoadListResult> res = new ArrayList<WorkCenterLoadListResult>();
        try {
            HashMap<String, WorkCenterLoadListResult> m = new HashMap<String, WorkCenterLoadListResult>();
            Iterator<WorkCenterAgent> it = cAgent.getItems();
            while (it.hasNext()) {
                WorkCenterAgent i = it.next();
                WorkCenterLoadListResult result = new WorkCenterLoadListResult();
                result.setWorkCenter(i.getWcID());
                // A work center id with no matching record gives a null vo, so its master data is
                // left unset.
                WorkCenterVO vo = dao.getWorkCentersById(i.getWcID());
                if (vo != null) {
                result.setDepartment(vo.getDepartment());
                result.setDescription(vo.getDescription());
                result.setMaxLoad(vo.getWorkLoad());
                result.setGroup("WCG".equalsIgnoreCase(vo.getWorkCenterGroupFlag()));
                }
                // Duplicate ids collapse to one entry: the later item's result replaces the
                // earlier one.
                m.put(i.getWcID(), result);
            }
            // When the iterator yielded no items, wcload2 is skipped and an empty list is
            // returned, not null.
            if (!m.isEmpty()) {
                wcDao.wcload2(cAgent, m);
                // The list order follows HashMap iteration, not the agent's item order.
                for (WorkCenterLoadListResult v : m.values())
                    res.add(v);
            }
            return res;
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }


}
