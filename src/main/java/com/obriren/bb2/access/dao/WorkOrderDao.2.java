package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.Refdoc;
import com.obriren.bb2.access.po.WorkOrderItem;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RefdocElement;
import com.obriren.bb2.common.WorkOrderItemInfoResult;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorkOrderDao extends BaseDao {

    public Collection<Object[]> findWorkOrderAllIssueParts(WorkOrderItemPK itemPK)
            throws DBAccessException {
        String hql = "select issue.issueQuantity,issue.cost,issue.referenceDoc1,issue.pk.workOrderNumber,issue.pk.workOrderItemNumber,"
                + "issue.quantity,issue.partNumber,issue.partType "
                + " from WorkOrderItemIssue issue where "
                + " 1=1 ";
        Map map = new HashMap();
        Set<WorkOrderItemPK> allSubWorkOrderItemPkSet = new HashSet();
        // The set always holds at least itemPK itself, so the issues of the item and of every work
        // order it references, at any depth, are read in one query.
        allSubWorkOrderItemPkSet = findAllSubWorkOrderByWorkOrderItemPK(
                itemPK, allSubWorkOrderItemPkSet,BigDecimal.ZERO);
        String hqlWhere = "";
        int paramIndex = 0;
        // Parameter names are numbered by position (WO0/WI0, WO1/WI1, ...) so that each pair binds
        // to the same sub item; the set order does not matter because every pair is
        // self-contained.
        for (WorkOrderItemPK subItemPk : allSubWorkOrderItemPkSet) {
            hqlWhere += "(issue.pk.workOrderNumber=:WO" + paramIndex;
            hqlWhere += " and issue.pk.workOrderItemNumber=:WI" + paramIndex + ") or";
            map.put("WO" + paramIndex, subItemPk.getWorkOrderNumber());
            map.put("WI" + paramIndex, subItemPk.getWorkOrderItemNumber());
            paramIndex++;
        }
        // Each sub item adds "(...) or", so the clause always ends in a dangling "or"; the closing
        // "(1=2)" is always false and completes it. With two items this reads "(WO0 and WI0) or
        // (WO1 and WI1) or (1=2)", and with no items it matches nothing.
        hql += " and (" + hqlWhere + " (1=2) " + ")";
        return queryWithOutOrderBy(hql, map);
    }

    public List<WorkOrderItemVO> getSubWorkOrderByWorkOrderItemPK(
            WorkOrderItemPK itemPK) throws DBAccessException {
        WorkOrderItem workOrderItem = getWorkOrderItemPoById(itemPK);
        Set<Refdoc> refdocs = workOrderItem.getRefDocOnes();
        List<WorkOrderItemVO> result = new ArrayList();
        for (Iterator it = refdocs.iterator(); it.hasNext();) {
            Refdoc refDoc = (Refdoc) it.next();
            WorkOrderItemPK pk = new WorkOrderItemPK();
            String orderNumber = refDoc.getForderNumber();
            if (orderNumber == null) {
                continue;
            }
            // A null order number is skipped above. A new pk is built for each reference, but it
            // is only filled and used for "W" references.
            if (orderNumber.toUpperCase().startsWith("W")) {
                pk.setWorkOrderItemNumber(refDoc.getFitemNumber());
                pk.setWorkOrderNumber(refDoc.getForderNumber());
                WorkOrderItemVO item = getWorkOrderItemById(pk);
                result.add(item);
            }
        }
        return result;
    }
    
    /**
     * 
     * @param dateType
     *            the date type
     * @param fromDate
     *            fromDate
     * @param toDate
     *            toDate
     * @param projectName
     *            project name
     * @param isProjectLike
     *            whether the projectName is matched in a like way
     * @param workOrderNumber
     *            work order number
     * @param partNumberIn
     *            part number
     * @param partType
     *            part type
     * @param isShowMainWO
     *            whether show the main work order in the query
     * @param status if it names a status, only the work orders in that status are returned
     * @return Set(WorkOrderitemListResult)
     * @throws DBAccessException --
     */
    public Set<WorkOrderItemListResult> findAllTopMainWorkOrder(
            String dateType, Date fromDate, Date toDate, String projectName,
            boolean isProjectLike, String[] workOrderNumber,
            String partNumberIn, String partType, boolean isShowMainWO,String status)
            throws DBAccessException {
        Set<WorkOrderItemListResult> result = new HashSet();
        String[] statuz =null;
        // A status that fails the check leaves statuz null, so no status filter is applied.
        if(BB2Util.isNotAllString(status)){
        	statuz =new String[]{status};
        }
        // The range 0 to Integer.MAX_VALUE reads every matching row without paging.
        Collection<WorkOrderItemListResult> topWorkOrder = findWorkOrderItemListResultsByDate(
                workOrderNumber,
                dateType,
                fromDate,
                toDate,
                null,
                partType,
                null, statuz, projectName,
                isProjectLike,
                null, null,
                true,
                null, null, partNumberIn, 0, Integer.MAX_VALUE);
        for (WorkOrderItemListResult workOrderItemResult : topWorkOrder) {
            Set<RefdocElement> refdocs = workOrderItemResult.getRefDoc2();
            // When main work orders are hidden, an item is kept if any of its second reference
            // docs is not a work order. The result is a Set, so adding the same item more than
            // once keeps one copy. Items with no such docs are always kept.
            if (refdocs != null && !refdocs.isEmpty() && !isShowMainWO) {
                for (RefdocElement refDoc : refdocs) {
                    // Unlike the first-reference checks, this one is case-sensitive and will throw
                    // if a doc has a null order number.
                    if (!refDoc.getOrderNumber().startsWith("W")) {
                        result.add(workOrderItemResult);
                    }
                }
            } else {
                result.add(workOrderItemResult);
            }
        }
        return result;
    }

    /**
     * Collects the given item and, recursively, every work order item referenced by it.
     */
    public Set<WorkOrderItemPK> findAllSubWorkOrderByWorkOrderItemPK(
            WorkOrderItemPK itemPK, Set<WorkOrderItemPK> result,BigDecimal woCost)
            throws DBAccessException {
        if (result == null) {
            result = new HashSet();
        }
        // Checking the set before recursing stops reference cycles and shared sub items: an item
        // already collected returns at once, so each key is visited at most once.
        if (result.contains(itemPK)) {
            return result;
        }
        // The key is added before the lookup, so it stays in the result even when no item exists
        // for it.
        result.add(itemPK);
        WorkOrderItem workOrderItem = getWorkOrderItemPoById(itemPK);
        // An item with no row ends this branch, but its key stays in the result.
        if (workOrderItem == null) {
            return result;
        }
        Set<Refdoc> refdocs = workOrderItem.getRefDocOnes();
        workOrderItem.getQuantity();
        for (Iterator it = refdocs.iterator(); it.hasNext();) {
            Refdoc refDoc = (Refdoc) it.next();
            refDoc.getQty();
            String orderNumber = refDoc.getForderNumber();
            if (orderNumber == null) {
                continue;
            }
            // Only references whose order number starts with "W", in any case, are followed as
            // work orders; all others are skipped.
            if (orderNumber.toUpperCase().startsWith("W")) {
                WorkOrderItemPK pk = new WorkOrderItemPK();
                pk.setWorkOrderItemNumber(refDoc.getFitemNumber());
                pk.setWorkOrderNumber(refDoc.getForderNumber());
                // The same set is passed down and filled in place; the returned value is the same
                // set, so the call's return value can be ignored.
                findAllSubWorkOrderByWorkOrderItemPK(pk, result,woCost);

            }
        }
        return result;
    }

    /**
     * @param workOrderNumber -
     * @return -
     * @throws DBAccessException -
     */
    private Set<String> findAllSubWorkOrderByWorkOrder(String workOrderNumber)
            throws DBAccessException {
        Set<String> result = new HashSet();
        // The empty string is always in the result, so the set is never empty even when the work
        // order has no items.
        result.add("");
        Set<WorkOrderItemPK> tempResult = new HashSet();
        List<WorkOrderItemListResult> list = findWorkOrderItemListResults(workOrderNumber);
        for (WorkOrderItemListResult item : list) {
            findAllSubWorkOrderByWorkOrderItemPK(item.getWoItemPk(),
                    tempResult,BigDecimal.ZERO);
        }
        // Only the work order numbers are kept, so items of the same order fold into one entry.
        for (WorkOrderItemPK itemPk : tempResult) {
            result.add(itemPk.getWorkOrderNumber());
        }
        return result;
    }

    public Collection<Object[]> findWorkOrderIssuePartsByDate(
            WorkOrderItemPK itemPK, Date fromDate, Date toDate)
            throws DBAccessException {
        // With no date bounds the unfiltered query is used. Its rows lack partFrom and have 8
        // columns, not 9, so callers must not read index 8 from that branch.
        if (fromDate == null && toDate == null) {
            return findWorkOrderAllIssueParts(itemPK);
        }
        Collection<Object[]> result = new ArrayList();
        String hql = "select issue.issueQuantity, issue.cost, issue.referenceDoc1, issue.pk.workOrderNumber, "
                + "issue.pk.workOrderItemNumber, issue.quantity, issue.partNumber, issue.partType, issue.partFrom "
                + " from WorkOrderItemIssue issue  where "
                + " 1=1 ";
        Map map = new HashMap();
        Set<WorkOrderItemPK> allSubWorkOrderItemPkSet = new HashSet();
        allSubWorkOrderItemPkSet = findAllSubWorkOrderByWorkOrderItemPK(
                itemPK, allSubWorkOrderItemPkSet,BigDecimal.ZERO);
        String hqlWhere = "";
        int paramIndex = 0;
        for (WorkOrderItemPK subItemPk : allSubWorkOrderItemPkSet) {
            hqlWhere += "(issue.pk.workOrderNumber=:WO" + paramIndex;
            hqlWhere += " and issue.pk.workOrderItemNumber=:WI" + paramIndex + ") or";
            map.put("WO" + paramIndex, subItemPk.getWorkOrderNumber());
            map.put("WI" + paramIndex, subItemPk.getWorkOrderItemNumber());
            paramIndex++;
        }
        hql += " and (" + hqlWhere + " (1=2) " + ")";
        List list = query(hql, map);
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object[] obj = (Object[]) it.next();
            BigDecimal issueQuantity = (BigDecimal) obj[0];
            BigDecimal cost = (BigDecimal) obj[1];
            String isHasSubWorkOrder = (String) obj[2];
            String workOrderNumber = (String) obj[3];
            String workOrderItemNumber = (String) obj[4];
            BigDecimal totalQuantity = (BigDecimal) obj[5];
            String partNumber = (String) obj[6];
            String partType = (String) obj[7];
            String partFrom = (String)obj[8];
            
            // The sum runs over the issue log within the date range. The stored issueQuantity in
            // obj[0] is replaced by it, and the array is changed in place.
            BigDecimal actualIssue = getIssueQtyByDate(new WorkOrderItemPK(workOrderNumber, workOrderItemNumber), partNumber, partType,partFrom, fromDate, toDate);
            // No log rows in the range gives null from the sum; it is taken as zero so the row
            // still appears with a zero quantity.
            actualIssue = (actualIssue == null) ? BigDecimal.ZERO : actualIssue;
            obj[0] = actualIssue;
            
            result.add(obj);
        }

        return result;
    }

    private BigDecimal getIssueQtyByDate(WorkOrderItemPK itemPK, String partNumber,
            String partType, String partFrom, Date fromDate, Date toDate)
            throws DBAccessException {
        String hql = "select sum(issue_log.qtyIssued) "
                + " from PartIssued issue_log where "
                + " issue_log.workOrderNumber = :WORKORDERNUMBER and issue_log.workOrderItemNumber = :WORKORDERITEMNUMBER "
                + " and issue_log.partNumber = :PARTNUMBER and issue_log.partType = :PARTTYPE and issue_log.partFrom = :PARTFROM";
        Map map = new HashMap();
        
        map.put("WORKORDERNUMBER", itemPK.getWorkOrderNumber());
        map.put("WORKORDERITEMNUMBER", itemPK.getWorkOrderItemNumber());
        map.put("PARTNUMBER", partNumber);
        map.put("PARTTYPE", partType);
        map.put("PARTFROM", partFrom);
        
        // Each bound is applied only when given, so a single bound leaves the other side open;
        // "between" includes both ends. The dates are turned into java.sql.Date before binding.
        if (fromDate != null && toDate != null) {
            hql += " and issue_log.dateIssued between :FROMDATE and :TODATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and issue_log.dateIssued >= :FROMDATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and issue_log.dateIssued <= :TODATE ";
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        }
        
        // Every grouping column is fixed by the where clause, so at most one row comes back and
        // queryObject can return a single sum or null.
        hql += " group by issue_log.workOrderNumber,issue_log.workOrderItemNumber,issue_log.partNumber,issue_log.partType,issue_log.partFrom ";

        
        return (BigDecimal)queryObject(hql, map);
    }

    public List<WorkOrderItemInfoResult> findMasterWorkOrderItemResult(
            String workOrderNumber, String workOrderItemNumber,
            boolean isMasterWorkOrder, String relatedDoc, String partNumber,
            String partType, int firstIndex, int maxLength)
            throws DBAccessException {
        String hql = " select woi.pk.workOrderNumber, "
                + " woi.pk.workOrderItemNumber, "
                + " woi.masterWorkOrder, "
                + " woi.relatedDoc, "
                + " woi.partNumber, "
                + " woi.partType, "
                + " woi.quantity, "
                + " woi.quantityAsm, "
                + " woi.description "
                + " from WorkOrderItem woi "
                + " where 1=1 ";
        Map map = new HashMap();
        // Text filters are prefix matches: "W12" becomes "W12%". Blank or whitespace-only values
        // add no condition.
        if (workOrderNumber != null && !workOrderNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderNumber like :WORKORDERNUMBER";
            map.put("WORKORDERNUMBER", workOrderNumber + "%");
        }

        if (workOrderItemNumber != null && !workOrderItemNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderItemNumber like :WORKORDERITEMNUMBER";
            map.put("WORKORDERITEMNUMBER", workOrderItemNumber + "%");
        }

        if (isMasterWorkOrder) {
            hql += " and woi.masterWorkOrder = :TRUEV";
            map.put("TRUEV", true);
        }

        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            hql += " and woi.relatedDoc like :RELATEDDOC";
            map.put("RELATEDDOC", relatedDoc + "%");
        }

        if (partNumber != null && !partNumber.trim().equals("")) {
            hql += " and woi.partNumber like :PARTNUMBER";
            map.put("PARTNUMBER", partNumber + "%");
        }

        // "ALL" in any case, or a blank value, means no part type filter; any other value must
        // match exactly.
        if (partType != null && !partType.trim().equals("") && !partType.equalsIgnoreCase("ALL")) {
            hql += " and woi.partType = :PARTTYPE";
            map.put("PARTTYPE", partType);
        }

        List list = query(hql, map, firstIndex, maxLength);
        List result = new ArrayList();
        for (Iterator it = list.iterator(); it.hasNext();) {
            Object[] item = (Object[]) it.next();
            String WONumber = (String) item[0];
            String WOItemNumber = (String) item[1];
            Boolean masterWorkOrder = (Boolean) item[2];
            String relDoc = (String) item[3];
            String partN = (String) item[4];
            String partT = (String) item[5];
            BigDecimal quantity = (BigDecimal) item[6];
            BigDecimal quantityAsm = (BigDecimal) item[7];
            String description = (String) item[8];
            WorkOrderItemInfoResult infoResult = new WorkOrderItemInfoResult();
            infoResult.setWorkOrderNumber(WONumber);
            infoResult.setWorkOrderItemNumber(WOItemNumber);
            infoResult.setMasterWorkOrder(masterWorkOrder);
            infoResult.setRelatedDoc(relDoc);
            infoResult.setPartNumber(partN);
            infoResult.setPartType(partT);
            infoResult.setQuantity(quantity);
            infoResult.setQuantityAsm(quantityAsm);
            infoResult.setDescription(description);
            result.add(infoResult);
        }
        return result;
    }

    /**
     * The filters here must stay identical to those in findMasterWorkOrderItemResult, so that this
     * count matches the paged rows.
     */
    public int getMasterWorkOrderItemResultCount(String workOrderNumber,
            String workOrderItemNumber, boolean isMasterWorkOrder,
            String relatedDoc, String partNumber, String partType)
            throws DBAccessException {
        String hql = " select count(*) "
                + " from WorkOrderItem woi  "
                + " where 1=1 ";
        Map map = new HashMap();
        if (workOrderNumber != null && !workOrderNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderNumber like :WORKORDERNUMBER";
            map.put("WORKORDERNUMBER", workOrderNumber + "%");
        }

        if (workOrderItemNumber != null && !workOrderItemNumber.trim().equals("")) {
            hql += " and woi.pk.workOrderItemNumber like :WORKORDERITEMNUMBER";
            map.put("WORKORDERITEMNUMBER", workOrderItemNumber + "%");
        }

        if (isMasterWorkOrder) {
            hql += " and woi.masterWorkOrder = :TRUEV";
            map.put("TRUEV", true);
        }

        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            hql += " and woi.relatedDoc like :RELATEDDOC";
            map.put("RELATEDDOC", relatedDoc + "%");
        }

        if (partNumber != null && !partNumber.trim().equals("")) {
            hql += " and woi.partNumber like :PARTNUMBER";
            map.put("PARTNUMBER", partNumber + "%");
        }

        if (partType != null && !partType.trim().equals("") && !partType.equalsIgnoreCase("ALL")) {
            hql += " and woi.partType = :PARTTYPE";
            map.put("PARTTYPE", partType);
        }
        return getCount(hql, map);
    }

    public BigDecimal getWorkOrderItemQuantityAsm(WorkOrderItemPK itemPk)
                throws DBAccessException {
        String hql = "select quantityAsm from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List poList = query(hql, map);
        // Null means no item; a found item whose column is null also returns null.
        if (poList == null || poList.size() == 0)
            return null;
        return (BigDecimal) (poList.get(0));
    }

    public BigDecimal getWorkOrderItemReceivedSumCost(WorkOrderItemPK itemPk)
            throws DBAccessException {
        String hql = "select quantityAsm, costPerUnit from WorkOrderItem "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List poList = query(hql, map);
        // No matching item gives zero, not null, so the result can be summed directly.
        if (poList == null || poList.size() == 0)
            return BigDecimal.ZERO;
        for(Iterator it = poList.iterator();it.hasNext();){
            Object[] item = (Object[])it.next();
            BigDecimal qtyAsm = (BigDecimal)item[0];
            BigDecimal cost = (BigDecimal)item[1];
            // Only the first row is used, since the key identifies one item. Its quantityAsm times
            // costPerUnit is returned, for example 4 × 2.50 = 10.00.
            return qtyAsm.multiply(cost);
        }
        return BigDecimal.ZERO;
    }
    
    public String getWorkOrderItemStatus(WorkOrderItemPK itemPk)
        throws DBAccessException {
        String hql = "select status from WorkOrderItem  "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List poList = query(hql, map);
        if(poList == null || poList.size() == 0){
            return null;
        }
        return (String)(poList.get(0));
    }
    
    public String getWorkOrderItemMfgStatus(WorkOrderItemPK itemPk)
        throws DBAccessException {
        String hql = "select mfgStatus from WorkOrderItem  "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List poList = query(hql, map);
        if(poList == null || poList.size() == 0){
            return null;
        }
        return (String)(poList.get(0));
    }
    
    public String getWorkOrderItemPartFrom(WorkOrderItemPK itemPk)
            throws DBAccessException {
        String hql = "select partFrom from WorkOrderItem  "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        List poList = query(hql, map);
        if(poList == null || poList.size() == 0){
            return null;
        }
        return (String)(poList.get(0));
    }
    
    /**
     * @param itemPk --
     * @return the set id of the item, "01" when it has none
     * @throws DBAccessException --
     */
    public String getWorkOrderItemSetID(WorkOrderItemPK itemPk)
            throws DBAccessException {
        String hql = "select setId from WorkOrderItem  "
                + " where pk.workOrderNumber = :WO and pk.workOrderItemNumber = :WI";

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", itemPk.getWorkOrderNumber());
        map.put("WI", itemPk.getWorkOrderItemNumber());
        Object obj = queryObject(hql, map);
        // Null, empty and blank set ids all become "01"; any other value is returned trimmed, so "
        // 02 " gives "02".
        return (obj == null) ? "01" : ("".equals(obj.toString().trim())) ? "01" : obj.toString().trim();
    }
    
    public void setWorkOrderItemReferenceDocOne(WorkOrderItemPK pk, String referenceDoc)
            throws DBAccessException {
        // This statement names the keys wo/wi, while the sibling update uses pk.workOrderNumber
        // and pk.workOrderItemNumber.
        String hql = "update WorkOrderItem "
                + "set referenceDoc1 = :REFDOC"
                + " where "
                + " wo = :WO"
                + " and wi = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", referenceDoc);
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        updateByHql(hql, map);
    }
    
    public void setWorkOrderItemReferenceDocTwo(WorkOrderItemPK pk, String referenceDoc)
            throws DBAccessException {
        String hql = "update WorkOrderItem "
            + "set referenceDoc2 = :REFDOC"
            + " where pk.workOrderNumber = :WO"
            + " and pk.workOrderItemNumber = :WI";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", referenceDoc);
        map.put("WO", pk.getWorkOrderNumber());
        map.put("WI", pk.getWorkOrderItemNumber());
        updateByHql(hql, map);
    }
    
    public void clearWorkOrderItemReferenceDocOne(String referenceDoc)
            throws DBAccessException {
        // Every item whose first reference doc equals the value is set to the empty string, not
        // null, so later lookups for it see "" rather than null.
        String hql = "update WorkOrderItem "
            + "set referenceDoc1 = ''"
            + " where ref_doc1 = :REFDOC";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", referenceDoc);
        updateByHql(hql, map);
    }
    
    public void clearWorkOrderItemReferenceDocTwo(String referenceDoc)
            throws DBAccessException {
        // This clears every item whose second reference doc equals the value, in the same way.
        String hql = "update WorkOrderItem "
            + "set referenceDoc2 = ''"
            + " where ref_doc2 = :REFDOC";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("REFDOC", referenceDoc);
        updateByHql(hql, map);
    }
    
    public Map getWOItemOrderQty(String woNumber) throws DBAccessException {
        // The open quantity per item is quantity - quantityAsm, for example 10 - 4 = 6.
        String hql = "select partNumber, partType, partFrom, quantity - quantityAsm as order from WorkOrderItem "
                + "where pk.workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        
        List list = query(hql, map);
        Map result = new HashMap();
        if(list != null){
            for(Iterator it = list.iterator();it.hasNext();){
                Object[] items = (Object[])it.next();
                String pn = (String)items[0];
                String pa = (String)items[1];
                String pf = (String)items[2];
                BigDecimal order = (BigDecimal)items[3];
                
                BB2Part part = new BB2Part(pn, pa, pf);
                
                // Items with the same part (number, type, from) are summed through BB2Part as the
                // map key. For example, open quantities 6 and 3 give 9 for that part.
                if (result.containsKey(part)) {
                    BigDecimal qty = (BigDecimal) result.get(part);
                    result.put(part, qty.add(order));
                } else {
                    result.put(part, order);
                }
            }
        }
        
        return result;
    }
    
    public int getWorkOrderItemCountByWoNumber(String woNumber) 
            throws DBAccessException{
        String hql = "select count(*) from WorkOrderItem where pk.workOrderNumber = :WO";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("WO", woNumber);
        return getCount(hql, map);
    }
    
    
}
