/*
 * Reads work center load from the database through HQL queries run by the inherited BaseDao
 * helpers. getWCLoadIDs builds WorkCenterAgent hierarchies from WorkCenter and WorkCenterGroupItem
 * rows using a twaver TDataBox tree. Those agents, with a from/to window carried in a WCLoadAgent,
 * drive getWCLoadDetailResults2. That method lists open, not fully assembled work order items with
 * unfinished instruction sequences and computes setup, hours, issued-material rate, quantity to
 * assemble and running state. Other entry points give the detail for one work order item, the
 * items and sequences for a work center agent, and the load on a date together with that date's
 * working time.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.Company;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.WorkCenter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WCLoadAgent;
import com.obriren.bb2.common.WCLoadByDateResult;
import com.obriren.bb2.common.WCLoadDetailResult;
import com.obriren.bb2.common.WCLoadOnDateResult;
import com.obriren.bb2.common.WorkCalendarVO;
import com.obriren.bb2.common.WorkCenterAgent;
import com.obriren.bb2.common.WorkCenterLoadListResult;
import com.obriren.bb2.common.WorkCenterOnDateAgent;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemSeqWCLoadResult;
import com.obriren.bb2.common.WorkOrderItemWCLoadResult;
import com.obriren.bb2.common.WorkOrderWorkInstructionSequencePK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import twaver.Node;
import twaver.TDataBox;

/**
 * Each instance works for the account given at construction. Its only data access is through the
 * inherited query, queryObject, getCount and isExist helpers. Every query binds status "OPEN"
 * where item status is checked.
 */
public class WCLoadDao extends BaseDao {

    public WCLoadDao(BB2Account account) {
        super(account);
    }

    /**
     * Looks a work center up by exact id, trimmed and upper-cased, so " m1 " finds "M1". The
     * entity is converted to a VO, and department, description, id and workLoad are copied into a
     * fresh result, with workLoad becoming the max load. Returns null when no row matches. The
     * load detail list is not filled here; wcload2 does that.
     */
    public WorkCenterLoadListResult getWorkCenterLoadListRestul(String wcID) throws DBAccessException {
        String hql = " from WorkCenter where workCenterId=:WC";
        HashMap<String, String> map = new HashMap<>();
        map.put("WC", wcID.trim().toUpperCase());
        Object obj = queryObject(hql, map);
        if (obj != null) {
            WorkCenterVO wc = (WorkCenterVO) PVFactory.getInstance().getVO((WorkCenter) obj);
            WorkCenterLoadListResult res = new WorkCenterLoadListResult();
            res.setDepartment(wc.getDepartment());
            res.setDescription(wc.getDescription());
            res.setWorkCenter(wc.getWorkCenterId());
            res.setMaxLoad(wc.getWorkLoad());
            return res;
        }
        return null;
    }

    /**
     * Builds one agent per root work center, each holding the ids of all work centers grouped below it.
     */
    private List<WorkCenterAgent> getWorkCenterAgents(String wcLike, String departLike) throws DBAccessException {
        // The comparator orders the returned list by root id. A TreeSet treats two agents with the
        // same id as one, so only the first of them is kept.
        TreeSet<WorkCenterAgent> res = new TreeSet<>(new Comparator<WorkCenterAgent>() {
            @Override
            public int compare(WorkCenterAgent o1, WorkCenterAgent o2) {
                return (o1.getWcID().compareTo(o2.getWcID()));
            }
        });
        // "1=1" lets each optional filter be appended as " and ...". Both filters are prefix
        // matches, so "M1" also selects "M10". A null or blank filter is skipped, and with both
        // skipped every work center is read.
        String hql = "select workCenterId, workCenterGroupId,workCenterGroupFlag from WorkCenter where 1=1 ";
        HashMap<String, String> map = new HashMap<>();
        if (wcLike != null && !"".equals(wcLike.trim())) {
            hql = hql + " and workCenterId like :WC ";
            map.put("WC", wcLike.trim().toUpperCase() + "%");
        }
        if (departLike != null && !"".equals(departLike.trim())) {
            hql = hql + " and department like :DEPART ";
            map.put("DEPART", departLike.trim().toUpperCase() + "%");
        }
        List h = query(hql, map);
        if (!h.isEmpty()) {
            // The box indexes nodes by upper-cased id. A node's user object holds its flag: the
            // row's group flag for a work center, "Y" for a node created as a group, and empty for
            // a group member. Roots of this tree become the agents.
            TDataBox box = new TDataBox();
            Iterator<Object[]> is = h.iterator();
            while (is.hasNext()) {
                Object[] i = is.next();
                if (i == null || i.length == 0) {
                    continue;
                }
                // Rows with a blank id are skipped. The group id and group flag columns are
                // optional and default to empty.
                String wc = i[0].toString().trim().toUpperCase();
                if ("".equals(wc.trim())) {
                    continue;
                }
                String wcg = "";
                String wcgf = "";
                if (i.length > 1) {
                    wcg = i[1].toString().trim().toUpperCase();
                }
                if (i.length > 2) {
                    wcgf = i[2].toString().trim().toUpperCase();
                }
                Node c = null;
                // A node is created once per id. Later rows overwrite its flag only when they
                // carry a non-blank flag, so a "Y" set earlier when the id appeared as a group
                // survives a row with an empty flag.
                if (!box.containsByID(wc)) {
                    c = new Node(wc);
                    c.setUserObject(wcgf);
                    box.addElement(c);
                }
                c = (Node) box.getElementByID(wc);
                if (!"".equals(wcgf.trim())) {
                    c.setUserObject(wcgf);
                }
                // When the row names a group, the group node is created on first sight with flag
                // "Y", and this work center becomes its child, so it is no longer a root. Example:
                // rows (A, G, "") and (B, G, "") produce one root G with children A and B.
                if (!"".equals(wcg)) {
                    Node z = null;
                    if (!box.containsByID(wcg)) {
                        z = new Node(wcg);
                        z.setUserObject("Y");
                        box.addElement(z);
                    }
                    z = (Node) box.getElementByID(wcg);
                    z.addChild(c);
                }
                // Only rows with a group flag or a group id trigger the membership lookup. Both
                // the work center id and its group id are passed as group ids, so a work center
                // that is itself a group pulls in its members.
                if ((wcgf != null && !"".equals(wcgf.trim())) || (wcg != null && !"".equals(wcg.trim()))) {
                    loadRelatedNodes(wc, wcg, box);
                }
            }

            // Each root becomes one agent. The boolean is true when the root's flag is non-blank,
            // which holds for group nodes ("Y") and flagged work centers. addSubtreeIds then fills
            // in the root and every node below it.
            for (Node t : (List<Node>) box.getRootElements()) {
                WorkCenterAgent a = new WorkCenterAgent(t.getID().toString(), !"".equals(t.getUserObject().toString().trim()));
                addSubtreeIds(t, a);
                res.add(a);
            }

            box.clear();
            box = null;
        }
        return new ArrayList<>(res);
    }

    /**
     * Reads the members of the group named wc, and of wcg when present, from WorkCenterGroupItem
     * and adds them to the caller's box. Each group id gets a node flagged "Y"; an existing node
     * is reflagged. Each member not yet in the box gets a node with an empty flag, parented to its
     * group. Members already in the box keep their current parent and flag.
     */
    private void loadRelatedNodes(String wc, String wcg, TDataBox box) throws DBAccessException {
        String hql = "select workCenterId, pk.workCenterGroupId from WorkCenterGroupItem where pk.workCenterGroupId in (:WCG)";
        List<String> w = new ArrayList<>();
        w.add(wc);
        if (wcg != null && !"".equals(wcg.trim())) {
            w.add(wcg.trim().toUpperCase());
        }
        // The ids are bound as an array for the in (:WCG) list. With wcg blank the list holds only
        // wc.
        HashMap map = new HashMap();
        map.put("WCG", w.toArray(new String[0]));
        List list = query(hql, map);
        Iterator it = list.iterator();
        Node c = null;
        Node z = null;
        String id = null;
        String id2 = null;
        while (it.hasNext()) {
            Object i = it.next();
            if (i == null) {
                continue;
            }
            Object[] items = (Object[]) i;
            if (items.length == 0) {
                continue;
            }
            c = null;
            z = null;
            id = items[0].toString().trim().toUpperCase();
            if (items.length > 1) {
                id2 = items[1].toString().trim().toUpperCase();
            }

            // Example: row (A, G). G is found or created and flagged "Y". A is added under G only
            // if the box holds no node with id A.
            if (id2 != null && !"".equals(id2)) {
                if (box.containsByID(id2)) {
                    z = (Node) box.getElementByID(id2);
                    z.setUserObject("Y");
                } else {
                    z = new Node(id2);
                    z.setUserObject("Y");
                    box.addElement(z);
                }
            }
            if (!box.containsByID(id)) {
                c = new Node(id);
                c.setUserObject("");
                if (z != null) {
                    c.setParent(z);
                }
                box.addElement(c);
            }
        }
    }

    // Adds the node and all of its descendants to the agent.
    private void addSubtreeIds(Node t, WorkCenterAgent a) {
        a.addAgent(t.getID().toString());
        if (t.childrenSize() > 0) {
            Iterator<Node> it = t.children();
            while (it.hasNext()) {
                Node z = it.next();
                addSubtreeIds(z, a);
            }
        }
    }

    /**
     * Public entry for the agent hierarchy, with the same prefix filters on work center id and
     * department.
     */
    public List<WorkCenterAgent> getWCLoadIDs(String wcLike, String departLike) throws DBAccessException {
        return getWorkCenterAgents(wcLike, departLike);
    }

    /**
     * Each key of val is used as a work center prefix to rebuild its agents. The caller's from and
     * to dates are copied into a new WCLoadAgent, and the detail list is stored on the map's own
     * result object. val is updated in place and nothing is returned. Because the key is a prefix,
     * key "M1" also loads "M10".
     */
    public void wcload2(WCLoadAgent cAgent, HashMap<String, WorkCenterLoadListResult> val) throws DBAccessException {
        for (String wcID : val.keySet()) {
            WorkCenterLoadListResult res = val.get(wcID);
            WCLoadAgent agent = new WCLoadAgent();
            agent.setFDate(cAgent.getFDate());
            agent.setTDate(cAgent.getTDate());
            List<WorkCenterAgent> wcAgents = getWCLoadIDs(wcID, null);
            agent.addItems(wcAgents);
            res.setLoadDetailList(getWCLoadDetailResults2(agent));
        }
    }

    /**
     * Runs one query per work center agent and appends all rows to one list. A null or empty agent
     * returns an empty list without querying.
     */
    public List<WCLoadDetailResult> getWCLoadDetailResults2(WCLoadAgent agent) throws DBAccessException {
        List<WCLoadDetailResult> res = new ArrayList<>();
        if (agent == null || agent.isEmpty()) {
            return res;
        }

        Timestamp from = new Timestamp(agent.getFDate().getTime());
        Timestamp to = new Timestamp(agent.getTDate().getTime());
        Iterator<WorkCenterAgent> it = agent.getItems();
        while (it.hasNext()) {
            WorkCenterAgent a = it.next();

            // A row qualifies when the item is open with quantity above assembled, the sequence is
            // unfinished, and its work center is in the agent's id list. The sequence span
            // [startDate, endDate] must also overlap [from, to]: from inside the span, to inside
            // it, start inside the window, or end inside it. Example window days 5–10: spans 1–6
            // and 7–8 match, 11–12 does not.
            String hql = "select seq.pk.workOrderNumber, seq.pk.workOrderItemNumber, seq.pk.workInstructionSequence,  seq.setId, seq.avgSetup, seq.stdSetup, seq.estSetup, seq.avgHrs, seq.stdHrs, seq.estHrs, seq.workCenterId,  woi.partNumber, woi.partType, woi.partFrom, woi.description, woi.quantity, woi.quantityAsm,woi.startDate,woi.dateRequired, "
                    + " seq.startDate, seq.endDate,seq.finishedDate,seq.beginDate,seq.finishPercent, seq.finished "
                    + " from WorkOrderItem as woi, WorkOrderWorkInstructionSequence as seq "
                    + " where woi.quantity>woi.quantityAsm and woi.status=:STATUS and woi.pk.workOrderNumber=seq.pk.workOrderNumber "
                    + " and woi.pk.workOrderItemNumber=seq.pk.workOrderItemNumber "
                    + " and seq.finished=0 and seq.workCenterId in (:WC) "
                    + " and (STR_TO_DATE(:STA,'%Y-%m-%d %H:%i:%s') between seq.startDate and seq.endDate  "
                    + " or STR_TO_DATE(:END,'%Y-%m-%d %H:%i:%s') "
                    + " between seq.startDate and seq.endDate"
                    + " or seq.startDate "
                    + " between STR_TO_DATE(:STA,'%Y-%m-%d %H:%i:%s') and STR_TO_DATE(:END,'%Y-%m-%d %H:%i:%s') "
                    + " or seq.endDate "
                    + " between STR_TO_DATE(:STA,'%Y-%m-%d %H:%i:%s') and STR_TO_DATE(:END,'%Y-%m-%d %H:%i:%s'))";
            HashMap<String, Object> map = new HashMap<>();
            map.put("STATUS", "OPEN");
            // WC binds every id in this agent's subtree, so a group root's load covers all of its
            // member work centers.
            map.put("WC", a.getAgentsArray());
            map.put("STA", from);
            map.put("END", to);

            List list = query(hql, map);
            if (!(list.isEmpty())) {
                Iterator<Object[]> iz = list.iterator();
                while (iz.hasNext()) {
                    Object[] i = iz.next();
                    if (i == null || i.length == 0) {
                        continue;
                    }
                    String woNum = i[0].toString();
                    String itemNum = i[1].toString();
                    String seqNum = i[2].toString();
                    String setID = i[3].toString();
                    BigDecimal avgS = new BigDecimal(i[4].toString());
                    BigDecimal stdS = new BigDecimal(i[5].toString());
                    BigDecimal estS = new BigDecimal(i[6].toString());
                    BigDecimal avgH = new BigDecimal(i[7].toString());
                    BigDecimal stdH = new BigDecimal(i[8].toString());
                    BigDecimal estH = new BigDecimal(i[9].toString());
                    String seqWC = i[10].toString();
                    String pn = i[11].toString();
                    String pa = i[12].toString();
                    String pf = i[13].toString();
                    String desc = i[14].toString();
                    BigDecimal qty = new BigDecimal(i[15].toString());
                    BigDecimal asm = new BigDecimal(i[16].toString());
                    Date startD = (Date) i[17];
                    Date requiredD = (Date) i[18];
                    Date seqStartD = (Date) i[19];
                    Date seqEndD = (Date) i[20];
                    // The select lists finishedDate at index 21 and beginDate at 22, which is why
                    // these two reads cross over.
                    Date seqActualBeginD = (Date) i[22];
                    Date seqActualFinishD = (Date) i[21];
                    BigDecimal finishPercent = new BigDecimal(i[23].toString());
                    boolean finished = (Boolean) i[24];

                    // Setup uses the average if positive, else the standard if positive, else the
                    // estimate, floored at zero. Example: avg 0, std 1.5, est 2 gives 1.5. All
                    // zero, or est -0.5 with the others zero, gives 0.
                    BigDecimal s = avgS.compareTo(BigDecimal.ZERO) > 0 ? avgS : (stdS.compareTo(BigDecimal.ZERO) > 0 ? stdS : estS);
                    s=s.max(BigDecimal.ZERO);

                    // Hours per piece use the same avg/std/est fallback and zero floor as setup.
                    BigDecimal h = avgH.compareTo(BigDecimal.ZERO) > 0 ? avgH : (stdH.compareTo(BigDecimal.ZERO) > 0 ? stdH : estH);
                    h=h.max(BigDecimal.ZERO);

                    WCLoadDetailResult item = new WCLoadDetailResult();
                    item.setWoNumber(woNum);
                    item.setItemNumber(itemNum);
                    item.setPartNumber(pn);
                    item.setPartType(pa);
                    item.setPartFrom(pf);
                    item.setDescription(desc);
                    // Not-assembled quantity is quantity minus assembled, e.g. 10 − 4 = 6.
                    item.setNotAsmQty(qty.subtract(asm));
                    item.setStartDate(startD);
                    item.setDelivery(requiredD);
                    // The issued rate is a percentage. qtyToAsm reads it back: quantity × rate/100
                    // − assembled. With qty 10, rate 75.00 and asm 4 that is 7.5000 − 4 = 3.5000.
                    // The rate must therefore be set before this line.
                    item.setIssuedRate(getIssuedRate(woNum, itemNum));
                    item.setQtyToAsm(qty.multiply(item.getIssuedRate().movePointLeft(2)).subtract(asm));
                    item.setRunning(isRunning(woNum, itemNum, seqNum));
                    // workCenter is the agent's root id, while seqWC is the sequence's own work
                    // center, so rows from group members are reported under their root.
                    item.setWorkCenter(a.getWcID());
                    item.setSeqNumber(seqNum);
                    item.setSeqWC(seqWC);
                    item.setSetup(s);
                    // Hours scale by the full quantity, not by the not-assembled quantity: 0.2 per
                    // piece × 10 = 2.0. Setup is not scaled. Total is setup plus hours.
                    item.setHours(h.multiply(qty));
                    item.setTotal(item.getSetup().add(item.getHours()));
                    item.setSeqActualBeginDate(seqActualBeginD);
                    item.setSeqActualFinishedDate(seqActualFinishD);
                    item.setSeqEndDate(seqEndD);
                    item.setSeqStartDate(seqStartD);

                    item.setFinishPercent(finishPercent);
                    item.setFinished(finished);
                    res.add(item);
                }
            }
        }
        return res;
    }

    /**
     * Lists every sequence of one work order item, provided both the item and its work order are
     * "OPEN" and the item is not fully assembled. There is no finished or date filter, so finished
     * sequences are included.
     */
    public List<WCLoadDetailResult> getWCLoadDetailResultsforWOItem(WorkOrderItemPK pk) throws DBAccessException {
        List<WCLoadDetailResult> res = new ArrayList<>();
        String hql = "select seq.pk.workOrderNumber, seq.pk.workOrderItemNumber, seq.pk.workInstructionSequence,  seq.setId, seq.avgSetup, seq.stdSetup, seq.estSetup, seq.avgHrs, seq.stdHrs, seq.estHrs, seq.workCenterId,  woi.partNumber, woi.partType, woi.partFrom, woi.description, woi.quantity, woi.quantityAsm, seq.startDate, seq.endDate, seq.finished "
                + " from WorkOrder as wo, WorkOrderItem as woi, WorkOrderWorkInstructionSequence as seq where wo.workOrderNumber=woi.pk.workOrderNumber "
                + " and woi.quantity>woi.quantityAsm and wo.status =woi.status and woi.status=:STATUS and woi.pk.workOrderNumber=seq.pk.workOrderNumber "
                + " and woi.pk.workOrderItemNumber=seq.pk.workOrderItemNumber "
                + " and woi.pk.workOrderNumber=:WO "
                + " and woi.pk.workOrderItemNumber=:WI ";
        HashMap<String, Object> map = new HashMap<>();
        map.put("STATUS", "OPEN");
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());

        List list = query(hql, map);
        if (!(list.isEmpty())) {
            boolean wowi = true;
            Iterator<Object[]> iz = list.iterator();
            while (iz.hasNext()) {
                Object[] i = iz.next();
                if (i == null || i.length == 0) {
                    continue;
                }
                String woNum = i[0].toString();
                String itemNum = i[1].toString();
                String seqNum = i[2].toString();
                String setID = i[3].toString();
                BigDecimal avgS = new BigDecimal(i[4].toString());
                BigDecimal stdS = new BigDecimal(i[5].toString());
                BigDecimal estS = new BigDecimal(i[6].toString());
                BigDecimal avgH = new BigDecimal(i[7].toString());
                BigDecimal stdH = new BigDecimal(i[8].toString());
                BigDecimal estH = new BigDecimal(i[9].toString());
                String seqWC = i[10].toString();
                String pn = i[11].toString();
                String pa = i[12].toString();
                String pf = i[13].toString();
                String desc = i[14].toString();
                BigDecimal qty = new BigDecimal(i[15].toString());
                BigDecimal asm = new BigDecimal(i[16].toString());
                Date startD = (Date) i[17];
                Date endD = (Date) i[18];
                boolean finished = (Boolean) i[19];

                BigDecimal s = avgS.compareTo(BigDecimal.ZERO) > 0 ? avgS : (stdS.compareTo(BigDecimal.ZERO) > 0 ? stdS : estS);
                s=s.max(BigDecimal.ZERO);
                BigDecimal h = avgH.compareTo(BigDecimal.ZERO) > 0 ? avgH : (stdH.compareTo(BigDecimal.ZERO) > 0 ? stdH : estH);
                h=h.max(BigDecimal.ZERO);

                WCLoadDetailResult item = new WCLoadDetailResult();
                item.setWoNumber(woNum);
                item.setItemNumber(itemNum);
                item.setSeqNumber(seqNum);
                item.setSeqWC(seqWC);
                item.setPartNumber(pn);
                item.setPartType(pa);
                item.setPartFrom(pf);
                item.setDescription(desc);
                // Setup and hours are both scaled by the not-assembled quantity here. Example:
                // setup 0.5, hours 0.2, qty 10, asm 4 gives notAsm 6, setup 3.0, hours 1.2, total
                // 4.2.
                item.setNotAsmQty(qty.subtract(asm));
                item.setStartDate(startD);
                // Delivery here takes the sequence end date (column 18), not the item's required
                // date.
                item.setDelivery(endD);
                item.setSetup(s.multiply(item.getNotAsmQty()));
                item.setHours(h.multiply(item.getNotAsmQty()));
                item.setTotal(item.getSetup().add(item.getHours()));
                item.setIssuedRate(getIssuedRate(woNum, itemNum));
                item.setQtyToAsm(qty.multiply(item.getIssuedRate().movePointLeft(2)).subtract(asm));
                item.setRunning(isRunning(woNum, itemNum, seqNum));
                // First counts earlier unfinished sequences in the same set with calcLoad "N",
                // then all earlier unfinished ones, then subtracts. notCompletedSeqBefore ends up
                // holding only the others: 3 earlier unfinished with 1 flagged "N" leaves 2. The
                // subtraction line reads both values, so this order is required.
                item.setNotCompletedSeqWithPOBefore(getNotCompletedSeqWithPOBefore(woNum, itemNum, setID, seqNum));
                item.setNotCompletedSeqBefore(getNotCompletedSeqBefore(woNum, itemNum, setID, seqNum));
                item.setNotCompletedSeqBefore(item.getNotCompletedSeqBefore() - item.getNotCompletedSeqWithPOBefore());
                // Records the latest purchase order arrival tied to an earlier sequence of this
                // item.
                item.setFinishDateOfSeqWithPOBefore(getMaxDateForNotCompletedSeqWithPOBefore(woNum, itemNum, seqNum));
                item.setFinished(finished);
                res.add(item);
            }
        }
        return res;
    }

    /**
     * Work center lookup is by prefix of wcID. Returns an empty list when nothing matches. The
     * agent gets the matched work centers but no dates of its own.
     */
    public List<WCLoadDetailResult> getWCLoadDetailResults2(String wcID) throws DBAccessException {

        List<WorkCenterAgent> wcAgents = getWCLoadIDs(wcID, null);
        if (wcAgents == null || wcAgents.size() == 0) {
            return new ArrayList<>();
        }

        WCLoadAgent agent = new WCLoadAgent();
        agent.addItems(wcAgents);
        return getWCLoadDetailResults2(agent);
    }

    /**
     * Counts unfinished sequences of the same item and set whose sequence number is below seqNum.
     */
    private int getNotCompletedSeqBefore(String woNum, String itemNum, String setID, String seqNum) throws DBAccessException {
        String hql = "select count(*) from WorkOrderWorkInstructionSequence where finished=0 "
                + " and pk.workOrderNumber=:WO and pk.workOrderItemNumber=:ITEM and setId=:SETID and pk.workInstructionSequence<:SEQ";
        HashMap<String, String> map = new HashMap<>();
        map.put("WO", woNum);
        map.put("ITEM", itemNum);
        map.put("SETID", setID);
        map.put("SEQ", seqNum);
        return getCount(hql, map);
    }

    /**
     * Same count as getNotCompletedSeqBefore, restricted to sequences with calcLoad "N".
     */
    private int getNotCompletedSeqWithPOBefore(String woNum, String itemNum, String setID, String seqNum) throws DBAccessException {
        String hql = "select count(*) from WorkOrderWorkInstructionSequence where finished=0 and calcLoad=:CL "
                + " and pk.workOrderNumber=:WO and pk.workOrderItemNumber=:ITEM and setId=:SETID and pk.workInstructionSequence<:SEQ";
        HashMap<String, String> map = new HashMap<>();
        map.put("CL", "N");
        map.put("WO", woNum);
        map.put("ITEM", itemNum);
        map.put("SETID", setID);
        map.put("SEQ", seqNum);
        return getCount(hql, map);
    }

    /**
     * Returns the latest arriveDate among purchase order items whose referenceDoc2 starts with
     * "wo.item." and sorts below "wo.item.seq". Example: wo W1, item 2, seq 30 admits "W1.2.10"
     * but not "W1.2.30". The max is SQL NULL when no row matches.
     */
    private Date getMaxDateForNotCompletedSeqWithPOBefore(String woNum, String itemNum, String seqNum) throws DBAccessException {
        String hql = "select max(arriveDate) as date from PurchaseOrderItem where referenceDoc2 like :REF1 and referenceDoc2<:REF2";
        HashMap<String, String> map = new HashMap<>();
        map.put("REF1", woNum + "." + itemNum + ".%");
        map.put("REF2", woNum + "." + itemNum + "." + seqNum);
        return (Date) queryObject(hql, map);
    }

    /**
     * Starts at 1. For each part group other than "NA" with a positive required quantity, takes
     * issued ÷ required rounded half-up to 4 places and keeps the smallest. The result is returned
     * ×100 as a percentage. Example: groups 30/40 and 50/50 give 0.7500 and 1.0000, so 75.00. No
     * groups gives 100. Starting at 1 keeps over-issue from pushing the rate above 100.
     */
    private BigDecimal getIssuedRate(String woNum, String itemNum) throws DBAccessException {
        BigDecimal v = BigDecimal.ONE;
        String hql = "select sum(quantity) as qty, sum(issueQuantity) as issu from WorkOrderItemIssue"
                + " where pk.workOrderNumber=:WO and pk.workOrderItemNumber=:ITEM and partNumber!=:PN group by partNumber,partType,partFrom";
        HashMap<String, String> map = new HashMap<>();
        map.put("WO", woNum);
        map.put("ITEM", itemNum);
        map.put("PN", "NA");
        List list = query(hql, map);
        if (!list.isEmpty()) {
            Iterator<Object[]> it = list.iterator();
            while (it.hasNext()) {
                Object[] i = it.next();
                BigDecimal qty = new BigDecimal(i[0].toString());
                if (qty.compareTo(BigDecimal.ZERO) <= 0) {
                    continue;
                }
                BigDecimal issu = new BigDecimal(i[1].toString());
                v = v.min(issu.divide(qty, 4, RoundingMode.HALF_UP));
            }
        }
        return v.movePointRight(2);
    }

    /**
     * The sequence counts as running when time cards are found for its work order, item and
     * sequence.
     */
    private boolean isRunning(String woNum, String itemNum, String seqNum) throws DBAccessException {
        String hql = "select count(*) from WorkOrderTimeCard where workOrderNumber=:WO and workOrderItemNumber=:ITEM and workInsctructionSequence=:SEQ";
        HashMap<String, String> map = new HashMap<>();
        map.put("WO", woNum);
        map.put("ITEM", itemNum);
        map.put("SEQ", seqNum);
        return isExist(hql, map);
    }

    /**
     * Lists open, not fully assembled items with at least one unfinished sequence. distinct
     * returns an item once even when several sequences match. The remaining quantity is computed
     * in the query as quantity − quantityAsm.
     */
    private List<WorkOrderItemWCLoadResult> getWOItemPKsOn(WorkCenterAgent agent) throws DBAccessException {
        List<WorkOrderItemWCLoadResult> res = new ArrayList<>();
        String hql = "select distinct woi.pk, woi.partNumber, woi.partType, woi.partFrom, woi.quantity-woi.quantityAsm, woi.startDate,woi.dateRequired,woi.description "
                + " from WorkOrderItem woi, WorkOrderWorkInstructionSequence as seq where woi.status=:STATUS "
                + " and woi.quantity>woi.quantityAsm "
                + " and woi.pk.workOrderNumber=seq.pk.workOrderNumber and woi.pk.workOrderItemNumber=seq.pk.workOrderItemNumber "
                + " and seq.finished=0 ";

        HashMap<String, Object> map = new HashMap<>();
        map.put("STATUS", "OPEN");

        // The date filter applies only when both dates are set. A row then needs either a sequence
        // lying wholly within [min, max], or an item starting on or after min and required
        // strictly before max.
        if (agent.getMinDate() != null && agent.getMaxDate() != null) {
            map.put("BDATE", agent.getMinDate());
            map.put("EDATE", agent.getMaxDate());

            hql += " and ((seq.startDate >=  :BDATE AND seq.endDate <=  :EDATE ) ";
            hql += " or (woi.startDate >=  :BDATE AND woi.dateRequired < :EDATE ))";
        }

        if (BB2Util.isNotEmptyString(agent.getWorkOrder())) {
            hql += " and woi.pk.workOrderNumber = :WORKORDER";
            map.put("WORKORDER", agent.getWorkOrder());
        }
        // Earliest required date first.
        hql += " order by woi.dateRequired";
        List list = query(hql, map);
        if (!list.isEmpty()) {
            Iterator<Object[]> it = list.iterator();
            while (it.hasNext()) {
                Object[] i = it.next();
                WorkOrderItemPK pk = (WorkOrderItemPK) i[0];
                String pn = (String) i[1];
                String pt = (String) i[2];
                String pf = (String) i[3];
                BigDecimal qty = new BigDecimal(i[4].toString());
                Date startD = (Date) i[5];
                Date endD = (Date) i[6];
                String desc = (String) i[7];
                WorkOrderItemWCLoadResult item = new WorkOrderItemWCLoadResult();
                item.setPk(pk);
                item.setPart(new BB2Part(pn, pt, pf));
                item.setQty(qty);
                item.setStartDate(startD);
                item.setDelivery(endD);
                item.setDescription(desc);

                res.add(item);
            }
        }
        return res;
    }

    /**
     * Returns all sequences of the item in sequence-number order, finished ones included. Hours
     * are set from the estimated hours plus estimated setup columns, per unit;
     * getWorkOrderItemWCLoadResults scales them by quantity.
     */
    private List<WorkOrderItemSeqWCLoadResult> getWorkOrderItemSeqWCLoadResults(WorkOrderItemPK pk) throws DBAccessException {
        ArrayList<WorkOrderItemSeqWCLoadResult> res = new ArrayList<>();
        String hql = "select pk.workInstructionSequence, workCenterId, startDate, endDate, finished,"
                + "avgSetup,stdSetup,estSetup ,avgHrs,stdHrs,estHrs, outSourcing,finishPercent,beginDate,finishedDate,workCenterItem"
                + " from WorkOrderWorkInstructionSequence "
                + " where pk.workOrderNumber=:WO and pk.workOrderItemNumber=:WI order by pk.workInstructionSequence";
        HashMap<String, String> map = new HashMap<>();
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        List list = query(hql, map);
        if (!list.isEmpty()) {
            Iterator<Object[]> it = list.iterator();
            while (it.hasNext()) {
                Object[] i = it.next();
                String seq = (String) i[0];
                String wc = (String) i[1];
                Date startD = (Date) i[2];
                Date endD = (Date) i[3];
                Boolean pf = (Boolean) i[4];
                BigDecimal avgS = new BigDecimal(i[5].toString());
                BigDecimal stdS = new BigDecimal(i[6].toString());
                BigDecimal estS = new BigDecimal(i[7].toString());
                BigDecimal avgH = new BigDecimal(i[8].toString());
                BigDecimal stdH = new BigDecimal(i[9].toString());
                BigDecimal estH = new BigDecimal(i[10].toString());
                String outSourcing = (String) i[11];
                BigDecimal completePercent = new BigDecimal(i[12].toString());
                Date beginD = (Date) i[13];
                Date finishD = (Date) i[14];
                Integer workCenterItem = (Integer) i[15];
                if (avgS.compareTo(BigDecimal.ZERO) <= 0) {
                    if (stdS.compareTo(BigDecimal.ZERO) > 0) {
                        avgS = stdS;
                    } else if (estS.compareTo(BigDecimal.ZERO) > 0) {
                        avgS = estS;
                    }
                }
                if (avgH.compareTo(BigDecimal.ZERO) <= 0) {
                    if (stdH.compareTo(BigDecimal.ZERO) > 0) {
                        avgH = stdH;
                    } else if (estH.compareTo(BigDecimal.ZERO) > 0) {
                        avgH = estH;
                    }
                }

                WorkOrderItemSeqWCLoadResult item = new WorkOrderItemSeqWCLoadResult();
                item.setPk(pk);
                item.setSeqNumber(seq);
                item.setWorkCenter(wc);
                item.setStartDate(startD);
                item.setEndDate(endD);
                item.setFinish(pf);
                item.setHours(estH.add(estS));
                item.setOutSourcing(outSourcing);
                item.setActualStartDate(beginD);
                item.setActualEndDate(finishD);
                item.setCompletePercent(completePercent.doubleValue());
                item.setWorkCenterItem(workCenterItem);
                res.add(item);
            }
        }
        return res;
    }

    /**
     * Items are queried first, using the agent's dates and work order. The agent's id list is then
     * cleared and refilled with the work center of every loaded sequence, so the caller's agent
     * afterwards lists the work centers these items pass through. Each sequence's hours are
     * multiplied by the item's remaining quantity: 1.5 × 4 = 6.0.
     */
    public List<WorkOrderItemWCLoadResult> getWorkOrderItemWCLoadResults(WorkCenterAgent agent) throws DBAccessException {
        List<WorkOrderItemWCLoadResult> res = getWOItemPKsOn(agent);
        agent.clearAgent();
        if (!res.isEmpty()) {
            for (WorkOrderItemWCLoadResult i : res) {
                i.setItems(getWorkOrderItemSeqWCLoadResults(i.getPk()));
                for (WorkOrderItemSeqWCLoadResult j : i.getItems()) {
                    j.setHours(j.getHours().multiply(i.getQty()));
                    agent.addAgent(j.getWorkCenter());
                    // An item with a delivery date is marked not finishable when a sequence's
                    // planned end is after delivery, or when delivery is already before now. A
                    // delivery earlier than now marks the item on its first sequence, whatever the
                    // sequence dates. Items without a delivery date are left untouched.
                    if (i.getDelivery() != null && ((j.getEndDate() != null && j.getEndDate().after(i.getDelivery())) || i.getDelivery().before(new Date()))) {
                        i.setFinishable(false);
                    }
                }
            }
        }
        return res;
    }

    /**
     * Work center load for a single date or a date range, together with the working time of that date.
     */
    public WCLoadOnDateResult getWCLoadOnDate(WorkCenterOnDateAgent agent) throws DBAccessException {
        // Returns null when no sequence matches; the working-time lookup runs only when rows were
        // found.
        WCLoadOnDateResult res = null;
        String hql = "select seq.pk, woi.partNumber, woi.partType, woi.partFrom, seq.startDate,seq.endDate,seq.estSetup,seq.workCenterId,seq.description,seq.beginDate,seq.finishedDate from WorkOrderItem woi, WorkOrderWorkInstructionSequence as seq where woi.status=:STATUS "
                + " and woi.quantity>woi.quantityAsm "
                + " and woi.pk.workOrderNumber=seq.pk.workOrderNumber and woi.pk.workOrderItemNumber=seq.pk.workOrderItemNumber "
                + " and seq.finished=0 and seq.workCenterId in (:WC) ";

        HashMap<String, Object> map = new HashMap<>();
        map.put("WC", agent.getAgentsArray());
        map.put("STATUS", "OPEN");

        // Both sides are formatted as yyyy-MM-dd strings before comparing, so the tests work by
        // day and ignore time of day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // The clause is built from whichever dates are set. The start date, then the end date, is
        // tested for falling inside the sequence span. With both set, a sequence starting or
        // ending within [date, endDate] also matches. Example range day 3 to day 6: a sequence
        // spanning days 4–5 matches by its start.
        hql += " and (";
        if (agent.getDate() != null) {
            hql += "  '" + sdf.format(agent.getDate()) + "' between date_format(seq.startDate,'%Y-%m-%d') and date_format(seq.endDate,'%Y-%m-%d') ";
        }
        if (agent.getEndDate() != null) {
            if (agent.getDate() != null) {
                hql += " or ";
            }
            hql += " '" + sdf.format(agent.getEndDate()) + "' between date_format(seq.startDate,'%Y-%m-%d') and date_format(seq.endDate,'%Y-%m-%d') ";
        }
        if (agent.getDate() != null && agent.getEndDate() != null) {
            hql += " or date_format(seq.startDate,'%Y-%m-%d') between '" + sdf.format(agent.getDate()) + "' and '" + sdf.format(agent.getEndDate()) + "'";
            hql += " or date_format(seq.endDate,'%Y-%m-%d') between '" + sdf.format(agent.getDate()) + "' and '" + sdf.format(agent.getEndDate()) + "'";
        }
        hql += " ) order by woi.startDate";
        List list = query(hql, map);
        if (!list.isEmpty()) {
            // Results go into a HashSet, so the query's order by item start date is not kept in
            // the result.
            Set set = new HashSet();
            Iterator<Object[]> it = list.iterator();
            while (it.hasNext()) {
                Object[] i = it.next();
                WorkOrderWorkInstructionSequencePK pk = (WorkOrderWorkInstructionSequencePK) i[0];
                String pn = (String) i[1];
                String pt = (String) i[2];
                String pf = (String) i[3];
                Date startD = (Date) i[4];
                Date endD = (Date) i[5];
                BigDecimal estSetup = new BigDecimal(i[6].toString());
                String wcId = (String) i[7];
                String description = (String) i[8];

                WCLoadByDateResult item = new WCLoadByDateResult();
                item.setPk(pk);
                item.setPart(new BB2Part(pn, pt, pf));
                item.setStartDate(startD);
                // Recorded actual begin and finish dates replace the planned start and end.
                if (i[9] != null) {
                    item.setStartDate((Date) i[9]);
                }
                item.setEndDate(endD);
                if (i[10] != null) {
                    item.setEndDate((Date) i[10]);
                }
                item.setEstSetup(estSetup);
                item.setWorkCenterId(wcId);
                item.setDescription(description);
                set.add(item);
            }

            res = new WCLoadOnDateResult();
            res.setSet(set);
            WorkCalendarVO vo = null;
            // The work calendar entry is looked up by the exact millisecond value of the date. If
            // it has time periods, those are used. Otherwise the company's work time string is
            // read as a map keyed by Calendar.DAY_OF_WEEK as text, "1" Sunday through "7"
            // Saturday, so Monday reads "2". A day missing from that map leaves the work time
            // unset. With no date set, neither source is read.
            if (agent.getDate() != null) {
                Long workDate = agent.getDate().getTime();
                vo = new WorkCalendarDao(getBB2Account()).getWorkCalendarByPK(workDate);
            }
            if (vo != null && vo.getTimePeriod() != null && !vo.getTimePeriod().isEmpty()) {
                Set timePeriod = vo.getTimePeriod();
                res.setTimePeriod(timePeriod);
            } else if (agent.getDate() != null) {
                Company po = new CompanySettingsDao(getBB2Account()).getCompanySettingsPO();
                Calendar c = Calendar.getInstance();
                c.setTime(agent.getDate());
                int day = c.get(Calendar.DAY_OF_WEEK);
                String timePeriod = po.getWorkTimePeriod();
                Map timeMap = BB2Util.getDayMatchTime(timePeriod, ";");
                String m = String.valueOf(day);
                if (timeMap.containsKey(m)) {
                    res.setWorkTime((String) timeMap.get(m));
                }
            }
        }
        return res;
    }

}
