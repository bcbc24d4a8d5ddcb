package com.obriren.bb2.access.dao;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class WorkOrderDao extends BaseDao {

    /**
     * Wraps a single work order prefix in an array for the array-based overload, or passes null
     * when it is empty so that no work order filter is applied. Contact and relateDoc are left
     * empty.
     */
    public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String woLike, String dateType,
            Date fromDate, Date toDate, String partNumberLike, String partType, String vendId, String[] status,
            String project, String originator, boolean needLoadRefDoc, String accountNumber, String companyUnitId,
            int firstIndex, int maxLength) throws DBAccessException {

        String[] woLikes = null;
        if (BB2Util.isNotEmptyString(woLike)) {
            woLikes = new String[] { woLike };
        }

        return findWorkOrderItemListResultsByDate(woLikes, dateType, fromDate, toDate, partNumberLike, partType,
                vendId, status, project, originator, null, needLoadRefDoc, accountNumber, companyUnitId, "", firstIndex,
                maxLength);

    }

    /**
     * Lists open, not-on-hold work order items whose part has stock on hand in the source picked
     * by partFrom. Any value other than "INVENTORY" (case-insensitive) selects the tool room table
     * and its "TOOL ROOM" source.
     */
    @SuppressWarnings("unchecked")
    public Collection findWOItemsCanIssue(String partFrom, boolean isDueDateType, Date fromDate, Date toDate,
            boolean showAllIssued, int firstIndex, int maxLength) throws DBAccessException {

        Collection result = new ArrayList();
        String pt;
        String pf;
        if ("INVENTORY".equalsIgnoreCase(partFrom)) {
            pt = "pt";
            pf = "INVENTORY";
        } else {
            pt = "tp";
            pf = "TOOL ROOM";
        }

        // Widens the range to whole days, so a from and to date on the same day still match rows
        // at any time of that day.
        fromDate = fromDate == null ? null : BB2Util.getDateWithMinTime(fromDate);
        toDate = toDate == null ? null : BB2Util.getDateWithMaxTime(toDate);

        String sql = "select woi.wo, woi.wi, woi.pn, woi.pa, woi.pn_from, woi.description, woi.qty, woi.asm, woi.unit"
                + ", woi.start_date, wo.id, ab.name, woi.delivery, wo.originator, woi.comments, woi.status,  woi.man_status,  wo.comments,  woi.set_id,  max(woim.date_made) as competeDate ";

        // With showAllIssued, items are listed even when their full quantity is already issued.
        // Otherwise the wois join keeps only items where the issued amount is still below the
        // quantity.
        if (showAllIssued) {
            sql += " from  "
                    + pt
                    + " pt "
                    + ",wo LEFT JOIN  ab ON wo.id = ab.id, woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi"
                    + " where wo.wo = woi.wo "
                    + " and woi.pn = pt.pn "
                    + " and woi.pa = pt.pa "
                    + " and woi.pn_from = '"
                    + pf
                    + "' "
                    + " and pt.onhand > '0' "
                    + " and wo.status=woi.status and woi.status like 'OPEN%' ";
        } else {
            sql += "from "
                    + pt
                    + " pt "
                    + ",wo LEFT JOIN  ab ON wo.id = ab.id,woi LEFT JOIN woim ON woim.wo = woi.wo and woim.wi = woi.wi, wois "
                    + " where wo.wo = woi.wo " + " and woi.pn = pt.pn " + " and woi.pa = pt.pa "
                    + " and woi.pn_from = '" + pf + "' " + " and pt.onhand > '0' "
                    + " and wo.status=woi.status and woi.status like 'OPEN%' "
                    + " and wois.wo = woi.wo and wois.wi= woi.wi"
                    + " and wois.isu < wois.qty";
        }

        HashMap map = new HashMap();
        // Only the date bounds that are given are added. With neither bound given, the date column
        // is not filtered.
        if (fromDate != null && toDate != null) {
            if (isDueDateType) {
                sql += " and woi.delivery between :FROM_DATE and :TO_DATE ";
            } else {
                sql += " and woi.start_date between :FROM_DATE and :TO_DATE ";
            }
            map.put("FROM_DATE", new Timestamp(fromDate.getTime()));
            map.put("TO_DATE", new Timestamp(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            if (isDueDateType) {
                sql += " and woi.delivery >= :FROM_DATE ";
            } else {
                sql += " and woi.start_date >= :FROM_DATE ";
            }
            map.put("FROM_DATE", new Timestamp(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            if (isDueDateType) {
                sql += " and woi.delivery <= :TO_DATE ";
            } else {
                sql += " and woi.start_date <= :TO_DATE ";
            }
            map.put("TO_DATE", new Timestamp(toDate.getTime()));
        }
        // Grouping by work order and item collapses the woim join to one row per item, so
        // max(date_made) is the latest completion date.
        sql += " and wo.hold = false group by woi.wo,woi.wi order by woi.delivery asc,woi.wo desc,woi.wi asc";

        List list = nativeSqlQuery(sql, map, firstIndex, maxLength);

        WorkOrderItemListResult itemResult = null;
        WorkOrderItemPK itemPk;
        PartPK partPk;
        List result2 = new ArrayList();
        Iterator it = list.iterator();

        String woNum, itemNum, pn, pa, wiPartFrom, desc, unit, vendorId, vendorName, originator, comments, woiStatus, mfgStatus, woComments, setId;
        BigDecimal qty, asm;
        Date startDate, dueDate, competeDate;

        while (it.hasNext()) {

            // These indexes follow the column order of the select list above. Adding or moving a
            // column requires shifting every index below.
            Object[] item = (Object[]) (Object[]) it.next();

            woNum = (String) item[0];
            itemNum = (String) item[1];
            pn = (String) item[2];
            pa = (String) item[3];
            wiPartFrom = item[4].toString();
            desc = (String) item[5];
            qty = (BigDecimal) item[6];
            asm = (BigDecimal) item[7];
            unit = (String) item[8];
            startDate = (Date) item[9];
            vendorId = (String) item[10];
            vendorName = (String) item[11];
            dueDate = (Date) item[12];
            originator = (String) item[13];
            comments = (String) item[14];
            woiStatus = (String) item[15];
            mfgStatus = (String) item[16];
            woComments = (String) item[17];
            setId = (String) item[18];
            competeDate = (Date) item[19];

            itemResult = new WorkOrderItemListResult();
            itemPk = new WorkOrderItemPK();

            itemPk.setWorkOrderNumber(woNum);
            itemPk.setWorkOrderItemNumber(itemNum);

            partPk = new PartPK(pn, pa);
            itemResult.setWoItemPk(itemPk);
            itemResult.setPartPk(partPk);
            itemResult.setPartFrom(wiPartFrom);
            itemResult.setPartDesc(desc);
            itemResult.setOriginator(originator);
            itemResult.setComments(comments);
            itemResult.setDueDate(dueDate);
            itemResult.setQty(qty);
            itemResult.setAsm(asm);
            itemResult.setStatus(woiStatus);
            itemResult.setUnit(unit);
            itemResult.setVendorId(vendorId);
            itemResult.setVendorName(vendorName);
            itemResult.setStartDate(startDate);
            itemResult.setMfgStatus(mfgStatus);
            itemResult.setWoComments(woComments);
            itemResult.setSetId(setId);
            itemResult.setCompletedDate(competeDate);

            result2.add(itemResult);

        }

        result = result2;

        return result;
    }

    /**
     * Uses the prefix match for project, applies no related-document filter and adds no hold
     * filter.
     */
    @SuppressWarnings({ "unchecked" })
    public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String[] woLike, String dateType,
            Date fromDate, Date toDate, String partNumberLike, String partType, String vendId, String[] status,
            String project, String contact, String originator, boolean needLoadRefDoc, String accountNumber,
            String companyUnitId, String partNumbers, int firstIndex, int maxLength) throws DBAccessException {

        return findWorkOrderItemListResultsByDate(woLike, dateType, fromDate, toDate, partNumberLike, partType, vendId,
                status, project, true, originator, "", contact, needLoadRefDoc, accountNumber, companyUnitId,
                partNumbers, false, firstIndex, maxLength);
    }

    /**
     * Same as the overload above, except the caller chooses whether project is matched by prefix
     * or exactly.
     */
    @SuppressWarnings({ "unchecked" })
    public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String[] woLike, String dateType,
            Date fromDate, Date toDate, String partNumberLike, String partType, String vendId, String[] status,
            String project, boolean isProjectLike, String contact, String originator, boolean needLoadRefDoc,
            String accountNumber, String companyUnitId, String partNumbers, int firstIndex, int maxLength)
            throws DBAccessException {

        return findWorkOrderItemListResultsByDate(woLike, dateType, fromDate, toDate, partNumberLike, partType, vendId,
                status, project, isProjectLike, originator, "", contact, needLoadRefDoc, accountNumber, companyUnitId,
                partNumbers, false, firstIndex, maxLength);
    }

    /**
     * Sums the required and issued quantities per part and returns the lowest
     * issued-to-required ratio among the parts; zero when the list is empty or
     * a part has no required quantity.
     */
    @SuppressWarnings("unchecked")
    private BigDecimal getIssuedRate(List list) throws DBAccessException {

        // TEN marks that no ratio has been taken yet. It is turned into zero at the end when no
        // row produced a ratio.
        BigDecimal v = BigDecimal.TEN;

        // Quantities are summed per part key (number, type, source) first. This way, several rows
        // for the same part give one ratio, not one ratio per row.
        HashMap<BB2Part, BigDecimal[]> dataMap = new HashMap<BB2Part, BigDecimal[]>();

        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object[] o = (Object[]) it.next();
                BigDecimal qty = new BigDecimal(o[6].toString());
                BigDecimal issu = new BigDecimal(o[5].toString());
                qty = qty == null ? BigDecimal.ZERO : qty;
                issu = issu == null ? BigDecimal.ZERO : issu;

                String pn = o[2].toString();
                String pa = o[3].toString();
                String pf = o[4].toString();

                BB2Part part = new BB2Part(pn, pa, pf);

                BigDecimal[] qtyAndIssu = dataMap.get(part);
                if (qtyAndIssu == null) {
                    qtyAndIssu = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO };
                }
                qty = qty.add(qtyAndIssu[0]);
                issu = issu.add(qtyAndIssu[1]);
                qtyAndIssu = new BigDecimal[] { qty, issu };
                dataMap.put(part, qtyAndIssu);
            }
        }

        if (!list.isEmpty()) {
            Iterator it = list.iterator();

            while (it.hasNext()) {
                Object[] i = (Object[]) it.next();

                BigDecimal qty = new BigDecimal(i[6].toString());
                BigDecimal issu = new BigDecimal(i[5].toString());

                String pn = i[2].toString();
                String pa = i[3].toString();
                String pf = i[4].toString();

                BB2Part part = new BB2Part(pn, pa, pf);

                BigDecimal[] qtyAndIssu = dataMap.get(part);
                if (qtyAndIssu == null) {
                    continue;
                } else {
                    qty = qtyAndIssu[0];
                    issu = qtyAndIssu[1];
                }

                // A part with zero total required quantity forces the result to zero. The min
                // below can never raise it again.
                if (qty.compareTo(BigDecimal.ZERO) == 0) {

                    v = BigDecimal.ZERO;
                } else {

                    // Lowest issued/required ratio across parts, rounded up at 10 places. For
                    // example, part A with 5 of 10 issued gives 0.5 and part B with 4 of 4 gives
                    // 1, so the rate is 0.5.
                    v = v.min(issu.divide(qty, 10, BigDecimal.ROUND_CEILING));
                }
            }
        }

        if (v.compareTo(BigDecimal.TEN) == 0) {
            return BigDecimal.ZERO;
        } else {
            return v;
        }
    }


    /**
     * Groups consecutive rows of the same work order item and computes the
     * issued rate of each group.
     * 
     * @return issued rate per work order item
     */
    @SuppressWarnings("unchecked")
    private HashMap<WorkOrderItemPK, BigDecimal> getIssuedRates(List list) throws DBAccessException {

        HashMap<WorkOrderItemPK, BigDecimal> map = new HashMap<WorkOrderItemPK, BigDecimal>();
        if (list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            WorkOrderItemPK lastPk = new WorkOrderItemPK();
            ArrayList<Object[]> tempList = new ArrayList<Object[]>();
            while (it.hasNext()) {
                Object[] objs = (Object[]) it.next();
                String wo = (String) objs[0];
                String wi = (String) objs[1];
                WorkOrderItemPK pk = new WorkOrderItemPK(wo, wi);
                // A change of key closes the previous group. Its rows are rated and the buffer is
                // cleared before the current row starts the new group.
                if (!lastPk.equals(pk)) {

                    BigDecimal r = getIssuedRate(tempList);

                    map.put(lastPk, r);

                    tempList.clear();

                }

                tempList.add(objs);


                // The last group has no following key change to close it, so it is rated here,
                // after its final row has been added.
                if (!it.hasNext()) {
                    BigDecimal r = getIssuedRate(tempList);
                    map.put(pk, r);
                }

                lastPk = pk;

            }
        }

        return map;
    }


    /**
     * Runs two queries that share one filter fragment and one parameter map. The first query sums
     * issued and required quantities per part to derive each item's issued rate. The second query
     * returns the paged item rows, and the rate is applied to them to compute canAsm.
     */
    @SuppressWarnings({ "unchecked" })
    public Collection<WorkOrderItemListResult> findWorkOrderItemListResultsByDate(String[] woLike, String dateType,
            Date fromDate, Date toDate, String partNumberLike, String partType, String vendId, String[] status,
            String project, boolean isProjectLike, String originator, String relateDoc, String contact,
            boolean needLoadRefDoc, String accountNumber, String companyUnitId, String partNumbers, boolean hold,
            int firstIndex, int maxLength) throws DBAccessException {

        // The issue-rate query is not paged, so rates exist for every matching item and not just
        // for the page being returned.
        String issue_rate_sql = "select wois.wo as wo,wois.wi as wi,wois.pn as pn,wois.pa as pa,wois.pn_from as pf "
                + ",sum(isu) as isu ,sum(wois.qty) as qty"
                + " from " + "wo" + " left join " + "woi" + " on "
                + "wo.wo = woi.wo left join wois wois on wois.wo=woi.wo and woi.wi= wois.wi" + " " + "where "
                + "wois.wo" + " is not null ";


        String sql1 = "select woi.wo as workOrderNumber, woi.wi as workOrderItemNumber, woi.pn as partNumber, "
                + "woi.pa as partType, woi.pn_from as partFrom, woi.description as description, woi.qty as quantity, "
                + "woi.asm as quantityAsm, woi.unit as unit, woi.start_date as startDate, wo.id as vendorId, "
                + "ab.name as name, woi.delivery as dateRequired, wo.originator as originator, woi.comments as workOrderItemComments, woi.notes as workOrderItemPrivateNotes, woi.status as status,  "
                + "woi.priority as priority, wo.project as project, woi.man_status as mfgStatus, woi.reldoc as relatedDoc, woi.cost as costPerUnit, woi.wo_net as extendPrice, "
                + "wo.currency as currency, " + "wo.dacct1 as debitAccount," + "wo.co_unit_id as companyUnitId, "
                + "max(woim.date_made) as competeDate, (woi.qty - woi.asm) as toBeAsm,  '0' as canAsm, wo.reldoc as orderRelatedDoc "
                + " from " + "wo" + " LEFT JOIN  " + "ab" + " ON wo.id = ab.id, " + "woi" + " LEFT JOIN woim"
                + " ON woim.wo = woi.wo and woim.wi = woi.wi where wo.wo = woi.wo ";


        // Parameter names here must be unique across all filters, because the same map binds both
        // queries.
        HashMap map = new HashMap();
        java.sql.Date fDate = null;
        java.sql.Date tDate = null;

        if (fromDate != null) {
            // Dates are widened to the start and end of their days before being converted to SQL
            // dates.
            fDate = new java.sql.Date(BB2Util.getDateWithMinTime(fromDate).getTime());
        }

        if (toDate != null) {
            tDate = new java.sql.Date(BB2Util.getDateWithMaxTime(toDate).getTime());
        }

        String sql = "";

        if ((woLike != null) && (woLike.length > 0)) {
            int i = 0;
            // The always-false "1=2" seed lets every prefix be appended as "or ...". The group
            // then matches any of the given work order prefixes.
            sql += " and ( 1=2 ";
            for (String wo : woLike) {
                sql += " or wo.wo like :WO" + i + " ";
                map.put("WO" + i, wo + "%");
                i++;
            }
            sql += " )";
        }

        if ((vendId != null) && !vendId.trim().equalsIgnoreCase("")) {
            sql += " and wo.id like :ID";
            map.put("ID", vendId + "%");
        }

        if ((partNumberLike != null) && !partNumberLike.trim().equalsIgnoreCase("")) {
            sql += " and woi.pn like :PART";
            map.put("PART", partNumberLike + "%");
        }

        if (BB2Util.isNotEmptyString(partNumbers)) {
            sql += " and woi.pn in (:PARTS) ";
            // The comma-separated list is split into an array so it can bind the IN clause. Only
            // surrounding whitespace of the whole string is trimmed, not that of each entry.
            map.put("PARTS", partNumbers.trim().split(","));
        }

        if (partType != null && !partType.equalsIgnoreCase("") && !partType.equalsIgnoreCase("ALL")) {
            sql += " and woi.pa = :PARTTYPE";
            map.put("PARTTYPE", partType.trim().toUpperCase());
        }

        if ((status != null) && (status.length != 0)) {
            // Only the first element decides whether the status filter applies. If it is empty or
            // "ALL", no status filter is added, whatever the other elements hold.
            if ((status[0] != null) && !"".equals(status[0])) {
                if (!"ALL".equals(status[0])) {
                    sql += " and woi.status in (:STATUS) ";
                    map.put("STATUS", status);
                }
            }
        }

        String dateTypeCol = "";

        // An unrecognised or empty date type falls back to the delivery date.
        if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("WO DATE")) {

            dateTypeCol = "wo.entered";
        } else if (BB2Util.isNotEmptyString(dateType) && dateType.trim().equalsIgnoreCase("STARTDATE")) {
            dateTypeCol = "woi.start_date";
        } else {
            dateTypeCol = "woi.delivery";
        }

        if (dateTypeCol != null && !"".equals(dateTypeCol)) {
            if ((fDate != null) && (tDate != null)) {
                sql += " and " + dateTypeCol + " between :FDATE and :TDATE ";
                map.put("FDATE", fDate);
                map.put("TDATE", tDate);
            } else if ((fDate != null) && (toDate == null)) {
                sql += " and " + dateTypeCol + " >= :FDATE ";
                map.put("FDATE", fDate);
            } else if ((fDate == null) && (toDate != null)) {
                sql += " and " + dateTypeCol + " <= :TDATE ";
                map.put("TDATE", tDate);
            }
        }

        // A false hold value adds no condition, so on-hold and released orders are both returned.
        if (hold) {
            sql += " and wo.hold = :HOLD";
            map.put("HOLD", hold);
        }

        if ((project != null) && !project.trim().equalsIgnoreCase("")) {

            // The prefix match upper-cases the project. The exact match binds the value unchanged.
            if (isProjectLike) {
                sql += " and wo.project like :PROJECT";
                map.put("PROJECT", project.trim().toUpperCase() + "%");
            } else {
                map.put("PROJECT", project);
                sql += " and wo.project = :PROJECT";
            }
        }

        if ((originator != null) && !originator.trim().equalsIgnoreCase("")) {
            sql += " and wo.originator like :ORIGINATOR";
            map.put("ORIGINATOR", originator.trim().toUpperCase() + "%");
        }
        if ((relateDoc != null) && !"".equals(relateDoc)) {

            sql += " and wo.reldoc like :RELATEDOC";
            map.put("RELATEDOC", relateDoc.trim() + "%");

        }

        if ((contact != null) && !contact.trim().equalsIgnoreCase("")) {
            sql += " and wo.contact like :CONTACT";
            map.put("CONTACT", contact.trim().toUpperCase() + "%");
        }

        if (BB2Util.isNotEmptyString(accountNumber)) {
            sql += " and wo.dacct1 = :ACCOUNTNUMBER";
            map.put("ACCOUNTNUMBER", accountNumber);
        }


        // A company unit of "0" is treated as no company unit filter.
        if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
            sql += " and wo.co_unit_id = :COMPANYUNITID";
            map.put("COMPANYUNITID", companyUnitId);
        }

        // The shared filter fragment is appended to both queries, before each query's own group by
        // clause.
        issue_rate_sql += sql;
        issue_rate_sql += " group by wois.wo,wois.wi,wois.pn,wois.pa,wois.pn_from order by woi.wo desc,woi.wi asc";

        List issue_rate_list = queryWithSqlWithOutOrderBy(issue_rate_sql, map);

        sql1 += sql;

        sql1 += " group by woi.wo,woi.wi order by woi.wo desc,woi.wi asc";

        List list = nativeSqlQuery(sql1, map, firstIndex, maxLength);

        WorkOrderItemListResult itemResult = null;

        WorkOrderItemPK itemPk;
        PartPK partPk;

        List result = new ArrayList();
        Iterator it = list.iterator();

        String woNum, itemNum, pn, pa, partFrom, desc, unit, vendorId, vendorName, woOriginator, comments, privateNotes, woiStatus, priority, woProject, mfgStatus, relatedDoc, currency, accountNumber2, companyUnitId2;
        BigDecimal qty, asm, costPerUnit, extendPrice;
        Date startDate, dueDate, competeDate;
        BigDecimal toBeAsm;
        String orderRelatedDoc;

        HashMap<WorkOrderItemPK, BigDecimal> rMap = this.getIssuedRates(issue_rate_list);

        while (it.hasNext()) {
            // Indexes follow the select list of sql1. Index 28 is the constant '0' placeholder for
            // canAsm, which is skipped here because canAsm is computed below.
            Object[] item = (Object[]) (Object[]) it.next();
            woNum = (String) item[0];
            itemNum = (String) item[1];
            pn = (String) item[2];
            pa = (String) item[3];
            partFrom = item[4].toString();
            desc = (String) item[5];
            qty = new BigDecimal(item[6].toString());
            asm = new BigDecimal(item[7].toString());
            unit = (String) item[8];
            startDate = (Date) item[9];
            vendorId = (String) item[10];
            vendorName = (String) item[11];
            dueDate = (Date) item[12];
            woOriginator = (String) item[13];
            comments = (String) item[14];
            privateNotes = (String) item[15];
            woiStatus = (String) item[16];
            priority = (String) item[17];
            woProject = (String) item[18];
            mfgStatus = (String) item[19];
            relatedDoc = (String) item[20];
            costPerUnit = new BigDecimal(item[21].toString());
            extendPrice = new BigDecimal(item[22].toString());
            currency = (String) item[23];
            accountNumber2 = (String) item[24];
            companyUnitId2 = (String) item[25];
            competeDate = (Date) item[26];
            toBeAsm = new BigDecimal(item[27].toString());
            orderRelatedDoc = (String) item[29];

            LinkedHashSet refDoc1 = null;
            LinkedHashSet refDoc2 = null;
            if (needLoadRefDoc) {
                // Each call of RefDocDao runs once per returned row when reference documents are
                // requested. An empty result leaves the set null.
                List tempResult = new RefDocDao(getBB2Account()).getRefdocElementsforRefDocOne(woNum, itemNum);
                if (tempResult != null && tempResult.size() > 0) {
                    refDoc1 = new LinkedHashSet(tempResult);
                }
                tempResult = new RefDocDao(getBB2Account()).getRefdocElementsforRefDocTwo(woNum, itemNum);
                if (tempResult != null && tempResult.size() > 0) {
                    refDoc2 = new LinkedHashSet(tempResult);
                }
            }


            itemResult = new WorkOrderItemListResult();
            itemPk = new WorkOrderItemPK();
            itemPk.setWorkOrderNumber(woNum);
            itemPk.setWorkOrderItemNumber(itemNum);

            partPk = new PartPK(pn, pa);
            itemResult.setWoItemPk(itemPk);
            itemResult.setPartPk(partPk);
            itemResult.setPartFrom(partFrom);
            itemResult.setPartDesc(desc);
            itemResult.setOriginator(woOriginator);
            itemResult.setComments(comments);
            itemResult.setNotes(privateNotes);
            itemResult.setDueDate(dueDate);
            itemResult.setQty(qty);
            itemResult.setAsm(asm);
            itemResult.setStatus(woiStatus);
            itemResult.setUnit(unit);
            itemResult.setVendorId(vendorId);
            itemResult.setVendorName(vendorName);
            itemResult.setStartDate(startDate);
            itemResult.setProject(woProject);
            itemResult.setPriority(priority);
            itemResult.setRefDoc2(refDoc2);
            itemResult.setRefDoc1(refDoc1);
            itemResult.setMfgStatus(mfgStatus);
            itemResult.setRelatedDoc(relatedDoc);
            itemResult.setExtendPrice(extendPrice);
            itemResult.setCostPerUnit(costPerUnit);
            itemResult.setCurrency(currency);
            itemResult.setCompletedDate(competeDate);
            itemResult.setAccountNumber(accountNumber2);
            itemResult.setCompanyUnitId(companyUnitId2);
            itemResult.setToBeAsm(toBeAsm);
            BigDecimal issueRate = rMap.get(itemPk);
            itemResult.setOrderRelatedDoc(orderRelatedDoc);
            // An item with no issue-rate entry counts as having nothing issued.
            issueRate = issueRate == null ? BigDecimal.ZERO : issueRate;

            // Quantity that the issued material allows to assemble beyond what is already assembled
            BigDecimal canAsm = qty.multiply(issueRate).subtract(asm).setScale(4, BigDecimal.ROUND_HALF_UP);
            // Negative results are clamped to zero. For example, qty 10 with rate 0.5 and asm 3
            // gives 5 - 3 = 2.0000, while asm 7 gives -2, which becomes 0.
            canAsm = canAsm.max(BigDecimal.ZERO);
            itemResult.setCanAsm(canAsm);

            result.add(itemResult);
        }


        return result;
    }


}
