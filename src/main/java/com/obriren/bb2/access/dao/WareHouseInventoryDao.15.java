package com.obriren.bb2.access.dao;
import com.obriren.bb2.access.po.PartInQA;
import com.obriren.bb2.common.AuditPartInQAResult;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartByDateResult;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.HistoricalInventoryTotalResult;
import com.obriren.bb2.common.HistoricalInventoryVO;
import com.obriren.bb2.common.PartInQAVO;
import com.obriren.bb2.common.PartPK;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * <code>WareHouseInventoryDao</code> is the warehouse inventory Dao.
 *
 */
public class WareHouseInventoryDao extends BaseDao {

    /**
     * find all partsInQA total result count for given part
     *
     * @param part as BB2Part object
     * @return int
     */
    public int getAllPartInQAsCountFor(BB2Part part) throws DBAccessException {
        return this.getPartInQAsCount(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, null);
    }

    /**
     * find all partsInQA for given part and ncr number
     *
     * @param part      BB2Part
     * @param ncrNumber String
     * @return List
     */
    public List getAllPartInQAsfor(BB2Part part, String ncrNumber) throws DBAccessException {
        return this.findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, ncrNumber, 0, Integer.MAX_VALUE);
    }

    public List getAllPartInQAsWithoutNCR(BB2Part part) throws DBAccessException {
        return this.findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, "", 0, Integer.MAX_VALUE);
    }

    public List findAllPartInQAsWithoutNCR(BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
        return this.findPartInQAs(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, "", firstIndex, maxLength);
    }

    public int getAllPartInQAsWithoutNCRCount(BB2Part part) throws DBAccessException {
        return this.getPartInQAsCount(part.getPartNumber(), part.getPartType(), part.getPartFrom(), null, null, "");
    }

    public List<PartInQAVO> findAllPartInQAsWithoutNCR(String partNumber, int firstIndex, int maxLength) throws DBAccessException {
        return this.findPartInQAs(partNumber, null, null, null, null, "", firstIndex, maxLength);
    }

    public int getAllPartInQAsWithoutNCRCount(String partNumber) throws DBAccessException {
        return this.getPartInQAsCount(partNumber, null, null, null, null, "");
    }

    public Collection<AuditPartInQAResult> findTotalAuditPartInQA(String pnLike, String pnType, String pnFrom, int firstIndex, int maxLength) throws DBAccessException {

        // Any pnFrom other than "TOOL ROOM" (ignoring case), including null, is treated as
        // "INVENTORY", so the pn_from filter below is always applied. The inventory table is then
        // "tp" for tool room and "pt" otherwise.
        pnFrom = !"TOOL ROOM".equalsIgnoreCase(pnFrom) ? "INVENTORY" : "TOOL ROOM";
        String inventory = !"TOOL ROOM".equalsIgnoreCase(pnFrom) ? "pt" : "tp";

        // pnFrom is concatenated into the SQL as a literal column. This is only acceptable because
        // line 76 has reduced it to one of two fixed strings. Any other caller-supplied text must
        // go through the parameter map instead.
        String sql = " select pt.qa as inQAQty,temp_qa.sum as totalQty,pt.pn as partNumber, pt.pa as partType,'" + pnFrom + "' as partFrom"
                + " from " + inventory + " pt left join (select sum(qty) as sum,pn as pn,"
                + " pa as pa,pn_from as pf from pt_qa where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (pnLike != null && !"".equals(pnLike.trim())) {
            sql += " and pt_qa.pn like :PN";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }
        if (pnType != null && !"".equals(pnType.trim()) && !"ALL".equals(pnType.trim().toUpperCase())) {
            sql += " and pt_qa.pa = :PA";
            map.put("PA", pnType.trim().toUpperCase());
        }
        if (pnFrom != null) {
            sql += " and pt_qa.pn_from = :PF";
            map.put("PF", pnFrom.trim().toUpperCase());
        }
        // The outer "where temp_qa.sum != pt.qa" keeps only parts whose QA row total differs from
        // the inventory QA quantity. A part with no pt_qa rows has a null sum, and a comparison
        // with null is not true, so such parts are dropped despite the left join.
        sql += " group by pn,pa,pn_from)"
                + " temp_qa on temp_qa.pn = pt.pn and temp_qa.pa = pt.pa"
                + " where temp_qa.sum != pt.qa"
                + " order by pt.pn ";
        List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex, maxLength);
        List<AuditPartInQAResult> qaList = new ArrayList<AuditPartInQAResult>();
        Iterator iter = list.iterator();

        while (iter.hasNext()) {
            Object[] element = (Object[]) iter.next();
            AuditPartInQAResult result = new AuditPartInQAResult();
            BigDecimal inQAQty = (BigDecimal) element[0];
            // The sum column can come back as a non-BigDecimal numeric type, so it is converted
            // through its string form. A null is read as zero.
            BigDecimal totalQty = element[1] == null ? BigDecimal.ZERO : new BigDecimal(element[1].toString());
            String partNumber = (String) element[2];
            String partType = (String) element[3];
            String partFrom = element[4].toString();
            partFrom = Constant.PartFrom.filter(partFrom);
            result.setInQAQty(inQAQty);
            result.setTotalQty(totalQty);
            result.setPartNumber(partNumber);
            result.setPartType(partType);
            result.setPartFrom(partFrom);
            qaList.add(result);
        }
        return qaList;

    }

    public int getTotalAuditPartInQACount(String pnLike, String pnType, String pnFrom) throws DBAccessException {

        // This must stay identical to findTotalAuditPartInQA, which shares the same pnFrom
        // normalisation and SQL filters. If the two drift apart, the count will not match the
        // pages returned.
        pnFrom = !"TOOL ROOM".equalsIgnoreCase(pnFrom) ? "INVENTORY" : "TOOL ROOM";
        String inventory = !"TOOL ROOM".equalsIgnoreCase(pnFrom) ? "pt" : "tp";

        // This is the same inner query as findTotalAuditPartInQA with count(*) in place of the
        // column list. The trailing order by is kept so both statements share their text.
        String sql = "select count(*) from " + inventory + " pt left join (select sum(qty) as sum,pn as pn,"
                + " pa as pa,pn_from as pf from pt_qa where 1=1 ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (pnLike != null && !"".equals(pnLike.trim())) {
            sql += " and pt_qa.pn like :PN";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }
        if (pnType != null && !"".equals(pnType.trim()) && !"ALL".equals(pnType.trim().toUpperCase())) {
            sql += " and pt_qa.pa = :PA";
            map.put("PA", pnType.trim().toUpperCase());
        }
        if (pnFrom != null) {
            sql += " and pt_qa.pn_from = :PF";
            map.put("PF", pnFrom.trim().toUpperCase());
        }
        sql += " group by pn,pa,pn_from)"
                + " temp_qa on temp_qa.pn = pt.pn and temp_qa.pa = pt.pa"
                + " where temp_qa.sum != pt.qa"
                + " order by pt.pn ";
        return this.getSqlCount(sql, map, false);
    }

    /**
     * find audit partInQA for the given part number prefix, part type and part from
     *
     * @param pnLike part number prefix
     * @param pnType part type
     * @param pnFrom part from
     * @return Collection of AuditPartInQAResult
     * @throws DBAccessException DBAccessException
     */
    public Collection<AuditPartInQAResult> getAuditPartInQA(String pnLike, String pnType, String pnFrom) throws DBAccessException {

        // pnFrom is normalised the same way here, choosing between the "tp" and "pt" inventory
        // tables. pt_qa rows are then restricted to the matching pn_from.
        pnFrom = !"TOOL ROOM".equalsIgnoreCase(pnFrom) ? "INVENTORY" : "TOOL ROOM";
        String inventory = !"TOOL ROOM".equalsIgnoreCase(pnFrom) ? "pt" : "tp";

        // The left join to qn keeps QA rows whose NCR number has no qn record. For those rows
        // ncrStatus is null.
        String sql = "select pt_qa.pn as partNumber, pt_qa.pa as partType, pt.qa as inQAQty, pt_qa.qty as quantity, pt_qa.qn as ncrNumber, qn.status as ncrStatus from ";
        sql += inventory + " pt, pt_qa left join qn on pt_qa.qn=qn.qn "
                + " where pt_qa.pn = pt.pn and pt_qa.pa = pt.pa ";
        HashMap<String, String> map = new HashMap<String, String>();
        if (pnLike != null && !"".equals(pnLike.trim())) {
            sql += " and pt_qa.pn like :PN";
            map.put("PN", pnLike.trim().toUpperCase() + "%");
        }
        if (pnType != null && !"".equals(pnType.trim()) && !"ALL".equals(pnType.trim().toUpperCase())) {
            sql += " and pt_qa.pa = :PA";
            map.put("PA", pnType.trim().toUpperCase());
        }
        if (pnFrom != null) {
            sql += " and pt_qa.pn_from = :PF";
            map.put("PF", pnFrom.trim().toUpperCase());
        }
        sql += " order by pt_qa.pn,pt_qa.qn";
        return this.findBySqlTransformer(sql, map, AuditPartInQAResult.class);
    }

    /**
     * find partInQA for part and receivedFrom
     *
     * @param part         as BB2Part object
     * @param receivedFrom as String object
     * @return PartInQA object
     * @throws DBAccessException if failed
     */
    public PartInQA getPartInQAPOFor(BB2Part part, String receivedFrom) throws DBAccessException {
        // part and receivedFrom must be non-null, and so must the part's number, type and from,
        // because each is trimmed and upper-cased before binding. The rows are ordered by
        // receivedDate, oldest first, so queryObject's pick is the oldest matching row.
        String hql = "from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF order by receivedDate asc";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PN", part.getPartNumber().trim().toUpperCase());
        map.put("PA", part.getPartType().trim().toUpperCase());
        map.put("PF", part.getPartFrom().trim().toUpperCase());
        map.put("RF", receivedFrom.trim().toUpperCase());
        return (PartInQA) this.queryObject(hql, map);

    }

    /**
     * find partInQA for part, receivedFrom and ncr number
     *
     * @param part         as BB2Part object
     * @param receivedFrom as String object
     * @param nurNumber    ncr number
     * @return PartInQA object
     * @throws DBAccessException if failed
     */
    public PartInQA getPartInQAPOFor(BB2Part part, String receivedFrom, String nurNumber) throws DBAccessException {
        String hql = "from PartInQA where partNumber=:PN and partType=:PA and partFrom=:PF and receivedFrom=:RF and ncrNumber = :NCR order by receivedDate asc";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PN", part.getPartNumber().trim().toUpperCase());
        map.put("PA", part.getPartType().trim().toUpperCase());
        map.put("PF", part.getPartFrom().trim().toUpperCase());
        map.put("RF", receivedFrom.trim().toUpperCase());
        // Unlike the other keys, the NCR number is bound as given, without trimming or
        // upper-casing. It must already match the stored form exactly.
        map.put("NCR", nurNumber);
        return (PartInQA) this.queryObject(hql, map);

    }

    /**
     * get part keys of inventories moved in or out since the given start date
     *
     * @param start as java.util.Date
     * @return LinkedHashSet<PartPK> the result
     * @throws DBAccessException if failed
     */
    public Set<PartPK> getPartPKListOnUsage(Date start) throws DBAccessException {
        // A LinkedHashSet keeps the part-number order of the query and drops duplicate keys.
        Set<PartPK> result = new LinkedHashSet<PartPK>();
        // A null start falls back to BB2Util.getDateAfter(-1, 1).
        if (start == null) {
            start = BB2Util.getDateAfter(-1, 1);
        }
        String hql = "select pk from PartInventory where (lastOutDate>=:OUTSTART or lastInDate>=:INSTART ) order by pk.partNumber asc";
        // The date is converted to java.sql.Date, and the same value is bound to both the out-date
        // and in-date parameters. A part therefore qualifies if either date is on or after the
        // start.
        java.sql.Date date = new java.sql.Date(start.getTime());
        HashMap map = new HashMap();
        map.put("OUTSTART", date);
        map.put("INSTART", date);
        List temp = this.query(hql, map);
        if (temp != null) {
            Iterator iter = temp.iterator();
            while (iter.hasNext()) {
                PartPK item = (PartPK) iter.next();
                result.add(item);
            }
        }
        return result;
    }

    /**
     * get parts list in ShipperItem and WorkOrderItemIssue by given start date
     *
     * @param startDate as java.util.Date
     * @return LinkedHashSet<BB2Part> the result
     * @throws DBAccessException if failed
     */
    public Set<BB2Part> getAllPartsOnUsage(Date startDate) throws DBAccessException {
        return getAllPartsOnUsage(startDate, "INVENTORY");
    }

    /**
     * This collects parts shipped or issued after startDate that have a positive quantity,
     * excluding part number "NA". A null or blank pff means "INVENTORY". Shipped parts come first,
     * then issued parts, and the set drops parts found in both.
     */
    private Set<BB2Part> getAllPartsOnUsage(Date startDate, String pff) throws DBAccessException {
        Set<BB2Part> result = new LinkedHashSet<BB2Part>(2000);
        if (startDate == null) {
            startDate = BB2Util.getDateAfter(-1, 1);
        }
        java.sql.Date start = new java.sql.Date(startDate.getTime());
        pff = (pff == null || "".equals(pff.trim())) ? "INVENTORY" : pff.trim().toUpperCase();
        HashMap pmap = new HashMap();
        pmap.put("PF", pff);
        pmap.put("PN", "NA");
        pmap.put("FDATE", start);
        // The comparison is strictly after FDATE, so movements on the start date itself are
        // excluded. This differs from getPartPKListOnUsage, which uses >=.
        String hql = "select partNumber, partType, partFrom from ShipperItem where dateShipped>:FDATE and quantityShip>0 and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        List temp = this.queryWithOutOrderBy(hql, pmap);
        Object[] items;
        String pn, pa;
        String pf;
        BB2Part p;
        Iterator it = null;
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                items = (Object[]) it.next();
                if (items == null) {
                    continue;
                }
                // Defaults are reset on each row, so a short row cannot inherit the previous row's
                // values. A row with all three columns overwrites every default.
                pn = "";
                pa = "P/A";
                pf = "INVENTORY";
                if (items.length > 0) {
                    pn = items[0].toString().trim().toUpperCase();
                }
                if (items.length > 1) {
                    pa = items[1].toString().trim().toUpperCase();
                }
                if (items.length > 2) {
                    pf = items[2].toString().trim().toUpperCase();
                }
                p = new BB2Part(pn, pa, pf);
                result.add(p);
            }
        }
        // The same parameter map is reused for WorkOrderItemIssue, which has the same keys: PF, PN
        // and FDATE.
        hql = "select partNumber, partType, partFrom from WorkOrderItemIssue where dateIssued>:FDATE and issueQuantity>0 and partNumber!=:PN and partFrom=:PF group by partNumber, partType order by partNumber, partType";
        temp = this.queryWithOutOrderBy(hql, pmap);
        if (temp != null) {
            it = temp.iterator();
            while (it.hasNext()) {
                items = (Object[]) it.next();
                if (items == null) {
                    continue;
                }
                pn = "";
                pa = "P/A";
                pf = "INVENTORY";
                if (items.length > 0) {
                    pn = items[0].toString().trim().toUpperCase();
                }
                if (items.length > 1) {
                    pa = items[1].toString().trim().toUpperCase();
                }
                if (items.length > 2) {
                    pf = items[2].toString().trim().toUpperCase();
                }
                p = new BB2Part(pn, pa, pf);
                result.add(p);
            }
        }
        return result;
    }

    public List<BB2PartByDateResult> findPartByDate(Date dateFrom, int firstIndex,int maxLength) throws DBAccessException {

        List<BB2PartByDateResult> res = new ArrayList<BB2PartByDateResult>();
        // Parts are paged here with firstIndex and maxLength. The per-part queries below also
        // receive firstIndex and maxLength, so a firstIndex above 0 can skip their single grouped
        // row.
        String hql = "select ps.pk.partNumber as partNumber, ps.pk.partType as partType, pt.onhand as newOnhand, sum(pt.onhand*pt.averageCost) as newTotalCost from Part ps left join ps.partInventory as pt ";
        hql += " group by ps.pk.partNumber order by ps.pk.partNumber asc";
        List list = this.query(hql,firstIndex,maxLength);

        if (list != null) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] items = (Object[]) iter.next();
                String pn = (String) items[0];
                String pa = (String) items[1];
                BigDecimal newOnhand = (BigDecimal) items[2];
                BigDecimal newTotalCost = (BigDecimal) items[3];
                BB2PartByDateResult result = new BB2PartByDateResult();
                result.setNewOnhand(newOnhand);
                result.setNewTotalCost(newTotalCost);

                // The log, issue and receipt figures are looked up only for the "INVENTORY"
                // source, whatever the part's own from.
                String pf = "INVENTORY";
                String loghql = "select logpt.oldOnhand as oldOnhand,  sum(logpt.oldOnhand*logpt.oldCost) as oldTotalCost "
                        + "from LogInventory logpt where logpt.partNumber= :PN and logpt.partType = :PA "
                        + "and logpt.partFrom = :PF";

                // dateFrom is truncated to midnight. Milliseconds are not cleared, so up to 999 ms
                // may remain. Because dateFrom itself is reassigned, later iterations simply
                // truncate it again, which has no further effect.
                if (dateFrom != null) {
                    Calendar rightNow = Calendar.getInstance();
                    rightNow.setTime(dateFrom);//sets calendar time/date
                    rightNow.set(Calendar.HOUR_OF_DAY, 0);//sets hour in 24 hour format
                    rightNow.set(Calendar.MINUTE, 0);//sets minute in hour
                    rightNow.set(Calendar.SECOND, 0);//sets second in minute
                    dateFrom = rightNow.getTime();
                }
                HashMap logmap = new HashMap();
                logmap.put("PN", pn);
                logmap.put("PA", pa);
                logmap.put("PF", pf);
                loghql += " and logpt.lastChangeDate >= :FDATE ";
                // dateFrom is dereferenced unconditionally here, so a null dateFrom fails at this
                // line even though the block above and the issue and receipt queries allow null.
                logmap.put("FDATE", new Timestamp(dateFrom.getTime()));
                loghql += " group by logpt.partNumber order by logpt.partNumber asc";

                List loglist = this.query(loghql, logmap, firstIndex, maxLength);
                if (loglist != null) {
                    Iterator logiter = loglist.iterator();
                    while (logiter.hasNext()) {
                        Object[] logitems = (Object[]) logiter.next();
                        BigDecimal oldOnhand = (BigDecimal) logitems[0];
                        BigDecimal oldTotalCost = (BigDecimal) logitems[1];
                        BB2Part part = new BB2Part(pn, pa, pf);
                        // setPart is called only when a log row exists. A part with no log entries
                        // since dateFrom is still added to the list, but without a BB2Part.
                        result.setPart(part);
                        result.setOldOnhand(oldOnhand);
                        result.setOldTotalCost(oldTotalCost);
                    }

                }

                String issuehql = "select sum(pis.qtyIssued) as totalIssuedQty, sum(pis.cost*pis.qtyIssued) as totalIssuedCost "
                        + "from PartIssued pis where pis.partNumber= :PN and pis.partType = :PA "
                        + "and pis.partFrom = :PF";
                HashMap issuemap = new HashMap();

                if (dateFrom != null) {
                    // Issues and receipts are filtered by java.sql.Date, which compares on the
                    // date, while the log query above binds a full Timestamp.
                    issuemap.put("DATEFROM", new java.sql.Date(dateFrom.getTime()));
                    issuehql += " and pis.dateIssued  >= :DATEFROM ";
                }

                issuemap.put("PN", pn);
                issuemap.put("PA", pa);
                issuemap.put("PF", pf);
                issuehql += " group by pis.partNumber order by pis.partNumber asc";
                List issuelist = this.query(issuehql, issuemap, firstIndex,maxLength);
                if (issuelist != null) {
                    Iterator issueiter = issuelist.iterator();
                    while (issueiter.hasNext()) {
                        Object[] issueitem = (Object[]) issueiter.next();
                        BigDecimal totalIssuedQty = (BigDecimal) issueitem[0];
                        BigDecimal totalIssuedCost = (BigDecimal) issueitem[1];
                        result.setTotalIssuedQty(totalIssuedQty);
                        result.setTotalIssuedCost(totalIssuedCost);                    
                    }

                }
                
                // Receiver and ReceiverItem are listed without a join condition between them.
                String rechql = "select sum(pori.quantityReceived) as totalReceiveQty, sum(pori.costPerUnit*pori.quantityReceived) as totalReceivedCost "
                        + "from Receiver por, ReceiverItem pori where pori.partNumber= :PN and pori.partType = :PA "
                        + "and pori.partFrom = :PF";
                HashMap recmap = new HashMap();

                if (dateFrom != null) {
                    recmap.put("DATEFROM", new java.sql.Date(dateFrom.getTime()));
                    rechql += " and por.dateReceived  >= :DATEFROM ";
                }

                recmap.put("PN", pn);
                recmap.put("PA", pa);
                recmap.put("PF", pf);
                rechql += " group by pori.partNumber order by pori.partNumber asc";
                List reclist = this.query(rechql, recmap, firstIndex,maxLength);
                if (reclist != null) {
                    Iterator reciter = reclist.iterator();
                    while (reciter.hasNext()) {
                        Object[] recitems = (Object[]) reciter.next();
                        BigDecimal totalReceiveQty = (BigDecimal) recitems[0];
                        BigDecimal totalReceivedCost = (BigDecimal) recitems[1];
                        result.setTotalReceiveQty(totalReceiveQty);
                        result.setTotalReceivedCost(totalReceivedCost);                    
                    }

                }
                res.add(result);
            }
        }
        return res;
    }
    
    public int getPartCountByDate(Date dateFrom) throws DBAccessException {

        // Every LogInventory row since the date is counted for a matching part, so one part with
        // several log entries counts several times.
        String hql = "select count(*) from LogInventory logpt,Part ps left join ps.partInventory as pt "
                + "where ps.pk.partNumber=logpt.partNumber and ps.pk.partType = logpt.partType ";
        if (dateFrom != null) {
            Calendar rightNow = Calendar.getInstance();
            rightNow.setTime(dateFrom);//sets calendar time/date
            rightNow.set(Calendar.HOUR_OF_DAY, 0);//sets hour in 24 hour format
            rightNow.set(Calendar.MINUTE, 0);//sets minute in hour
            rightNow.set(Calendar.SECOND, 0);//sets second in minute
            dateFrom = rightNow.getTime();
        }
        HashMap map = new HashMap();

        hql += " and logpt.lastChangeDate >= :FDATE ";
        // Here too a null dateFrom fails when dereferenced.
        map.put("FDATE", new Timestamp(dateFrom.getTime()));
        hql += " order by ps.pk.partNumber asc";
        return getCount(hql, map);
    }

    public List findHistoricalInventoryDates(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "select distinct date from HistoricalInventory order by date desc";
        return this.query(hql, firstIndex, maxLength);
    }

    public int getHistoricalInventoryDatesCount() throws DBAccessException {
        String hql = "select count(distinct date) from HistoricalInventory ";
        return this.getCount(hql, null);
    }

    public List getPartsByHistoricalInventorys(String pnLike, String paLike,
            Date fDate, Date tDate) throws DBAccessException {

        List<PartPK> result = new ArrayList<PartPK>();
        // Only distinct part numbers are selected. Each one is returned with the fixed type "P/A",
        // whatever type filter was applied.
        String hql = "select distinct partNumber from HistoricalInventory where 1=1 ";
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (pnLike != null && !"".equals(pnLike.trim())) {
            hql += " and partNumber like :PN ";
            // Unlike the QA queries, the part-number prefix is not upper-cased. Matching follows
            // the stored case.
            map.put("PN", pnLike.trim() + "%");
        }
        if (BB2Util.isNotAllString(paLike)) {
            hql += " and partType = :PA";
            map.put("PA", paLike.trim());
        }
        if (fDate != null) {
            hql += " and date >= :FDATE";
            // The range covers whole days: fDate from its minimum time and tDate up to its maximum
            // time, with both ends inclusive.
            map.put("FDATE", new Timestamp(BB2Util.getDateWithMinTime(fDate).getTime()));
        }
        if (tDate != null) {
            hql += " and date <= :TDATE";
            map.put("TDATE", new Timestamp(BB2Util.getDateWithMaxTime(tDate).getTime()));
        }
        hql += " order by partNumber ";

        List list = this.query(hql, map);
        if (list != null && !list.isEmpty()) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                String pn = (String) iter.next();
                PartPK pk = new PartPK(pn, "P/A");
                result.add(pk);
            }
        }
        return result;
    }

    public List<HistoricalInventoryTotalResult> getHistoricalInventoryTotalResults(String pnLike, String paLike,
            Date fDate, Date tDate) throws DBAccessException {

        // The query returns one row per stored date, holding on-hand value at average cost and at
        // standard cost, summed over the filtered parts.
        String hql = "select date as date, sum(averageCost*onhand) as totalByAvgCost, sum(standardCost*onhand) as totalByStdCost from HistoricalInventory where 1=1";
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (pnLike != null && !"".equals(pnLike.trim())) {
            hql += " and partNumber like :PN";
            map.put("PN", pnLike.trim() + "%");
        }
        if (BB2Util.isNotAllString(paLike)) {
            hql += " and partType = :PA";
            map.put("PA", paLike.trim());
        }
        if (fDate != null) {
            hql += " and date >= :FDATE";
            map.put("FDATE", new Timestamp(BB2Util.getDateWithMinTime(fDate).getTime()));
        }
        if (tDate != null) {
            hql += " and date <= :TDATE";
            map.put("TDATE", new Timestamp(BB2Util.getDateWithMaxTime(tDate).getTime()));
        }
        hql += " group by date";
        return this.findByHqlTransformer(hql, map, HistoricalInventoryTotalResult.class);
    }

    public List<HistoricalInventoryVO> findAllHistoricalInventorys(String pnLike, String paLike,
            Date date, boolean isShowOnHand, int firstIndex, int maxlength) throws DBAccessException {
        // One date serves as both the from and the to bound, which selects the single day that
        // contains it.
        return this.findHistoricalInventorys(pnLike, paLike, date, date, isShowOnHand, firstIndex, maxlength);
    }

}
