package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PartInventory;
import com.obriren.bb2.access.po.ToolInventory;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.InventoryMonthReport;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.WorkOrderItemVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WareHouseInventoryDao extends BaseDao {

    public int getPartWithoutLocationCount(PartPK pk) throws DBAccessException {
        // Counts parts that have no on-hand location. The left join keeps parts without any
        // location row, and those match the is null test.
        String hql = "select count(*) from PartWithLocation ps left join ps.onHandLocations pt_onhand " +
                "left join ps.partInventory pt  where (pt_onhand.pk.location = '' or pt_onhand.pk.location is null) ";
        HashMap map = new HashMap();
        // The part number filter is a prefix match. An "ABC" input becomes "ABC%".
        if (pk.getPartNumber()!=null && !pk.getPartNumber().trim().equalsIgnoreCase("")) {
            hql +=" and ps.pk.partNumber like :PARTNUMBER ";
            map.put("PARTNUMBER", pk.getPartNumber()+"%");
        }
        // A blank type or "ALL" in any case means no type filter.
        if (pk.getPartType()!=null && !pk.getPartType().trim().equalsIgnoreCase("") && !pk.getPartType().trim().toUpperCase().equalsIgnoreCase("ALL")) {
            hql +=" and ps.pk.partType= :PARTTYPE ";
            map.put("PARTTYPE", pk.getPartType());
        }
        return this.getCount(hql, map);
    }

    /**
     * Rebuilds the rows of one month for the current user in inventory_month_report and
     * temp_log_inventory. Only the month of bDate is used, and eDate only bounds the
     * after-end-date lookup. partNumberLike and partTypeLike are not read, so every undeleted part
     * is built. Each step depends on the one before it, so the order must stay. The method is
     * synchronized on this dao, so two rebuilds through the same instance cannot interleave. Rows
     * are keyed by user, so one user's rebuild never touches another user's rows.
     */
    private synchronized void initInventoryMonthReport(Date bDate, Date eDate, String partNumberLike, String partTypeLike) throws DBAccessException  {
        //= Transfer date to YYYY-MM format
        String yearMonth = BB2Util.getYearMonthLocalString(bDate);
        //= Step 1: init table "inventory_month_report"
        HashMap map;
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        // Clears this user's rows for the month so the insert below starts empty. Without it a
        // second run would duplicate every part.
        updateBySql("delete from inventory_month_report where rmonth=:MONTH and user=:USERNAME", map);
        //= 2. Init inventory category
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        //= get all part in pt
        String sql = "insert into inventory_month_report select :USERNAME,:MONTH,pt.pn,pt.pa,pt.onhand,pt.avg_cost," +
                     "round(pt.onhand*pt.avg_cost,2),'0','0','0','0','0','0'," +
                     "pt.onhand,pt.avg_cost,round(pt.onhand*pt.avg_cost,2),'0','0','0','0','0','0','0','0' " +
                     "from pt,ps where pt.pn=ps.pn and pt.pa=ps.pa and ps.isdeleted='0' ";
        updateBySql(sql, map);
        //= 3.update start qa, end qa
        sql = "update inventory_month_report as report, (select pn,pa,sum(qty) as total_qty,sum(round(qty*cost,2)) as total_amount from pt_qa where pn_from='INVENTORY' group by pn,pa) as temp " +
              "set report.start_qa=temp.total_qty, report.start_qa_amount=temp.total_amount, report.end_qa=temp.total_qty, report.end_qa_amount=temp.total_amount where " +
              "report.pn=temp.pn and report.pa=temp.pa and report.rmonth=:MONTH and report.user=:USERNAME";
        updateBySql(sql, map);
        //= 4.update start wip, end wip
        sql = "update inventory_month_report as report, " +
                "(select pn,pa,sum(wip) as total_qty,sum(round(wip*avg_cost,2)) as total_amount from " +
                "(select wois.pn,wois.pa,wois.pn_from,sum(wois.isu - round(wois.qty * (woi.asm/woi.qty),4)) as wip,round(sum(wois.isu*wois.cost)/sum(wois.isu),4) as avg_cost from woi,wois where wois.wo=woi.wo and wois.wi=woi.wi " +
                "and wois.pn_from='INVENTORY' and woi.status='OPEN' and wois.qty>'0' and wois.isu>'0' group by wois.wo,wois.wi,wois.pn,wois.pa,wois.pn_from) as temp_wip " +
                "group by temp_wip.pn,temp_wip.pa,temp_wip.pn_from) as temp " +
              "set report.start_wip=temp.total_qty, report.start_wip_amount=temp.total_amount, report.end_wip=temp.total_qty, report.end_wip_amount=temp.total_amount where " +
              "report.pn=temp.pn and report.pa=temp.pa and report.rmonth=:MONTH and report.user=:USERNAME";
        updateBySql(sql, map);
        //= Step 2: init table "temp_log_inventory"
        //=  Clear temp_log_inventory
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        updateBySql("delete from temp_log_inventory where rmonth=:MONTH and user=:USERNAME", map);
        //= 1. Sum monthly in/out quantities and amounts from log_inventory
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        // A row whose ref_doc1 starts with INVENTORY, other than INVENTORY_ADJUST, takes in_qty
        // and out_qty as logged. Any other row counts only the onhand change: 7 to 10 adds 3 to
        // in, 10 to 7 adds 3 to out. A zero change lands in both branches but adds 0 to each.
        sql = "insert into temp_log_inventory select :USERNAME as user,DATE_FORMAT(log_inventory.LDATE,'%Y-%m')" +
              " as rmonth,pn as pn,pa as pa,'0' as start_qty,'0' as start_cost," +
              "sum(case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then in_qty when (new_onhand-old_onhand)>=0 then new_onhand-old_onhand else '0' end) as in_qty," +
              "sum(round((case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then in_qty when (new_onhand-old_onhand)>=0 then new_onhand-old_onhand else '0' end)*log_inventory.in_cost,2)) as in_amount," +
              "sum(case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then out_qty when (new_onhand-old_onhand)<=0 then old_onhand-new_onhand else '0' end) as out_qty," +
              "sum(round((case when ref_doc1 like 'INVENTORY%' and ref_doc1 != 'INVENTORY_ADJUST' then out_qty when (new_onhand-old_onhand)<=0 then old_onhand-new_onhand else '0' end)*log_inventory.out_cost,2)) as out_amount" +
              ",'0' as end_qty,'0' as end_cost" +
              ",min(ii) as start_ii,max(ii) as end_ii" +
              " from log_inventory group by rmonth,pn,pa having rmonth=:MONTH";
        updateBySql(sql, map);
        //= 2. get start_qty, start_cost  and end_qty,end_cost
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        updateBySql("update temp_log_inventory temp,log_inventory log set temp.start_qty=log.old_onhand,temp.start_cost=log.old_cost where " +
                     "temp.start_ii=log.ii and temp.rmonth=:MONTH and temp.user=:USERNAME" , map);
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        updateBySql("update temp_log_inventory temp,log_inventory log set temp.end_qty=log.new_onhand,temp.end_cost=log.new_cost where " +
                     "temp.end_ii=log.ii and temp.rmonth=:MONTH and temp.user=:USERNAME", map);
        //= 3.take quantities and costs from the first log entry after the end date
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        // Rows after the end date exist only when the part moved later, so old_onhand of the first
        // later row is the balance at month end, reused as both start and end. For a part with no
        // later row, start and end stay at the pt values from the insert.
        updateBySql("update inventory_month_report as report, log_inventory as log, (select min(ii) as ii from log_inventory where LDATE > '" +
                new java.sql.Date(eDate.getTime()) + "' "+
                "group by pn,pa) as temp " +
                "set report.start_qty=log.old_onhand,"+
                    "report.start_cost=log.old_cost,"+
                    "report.start_amount=round(log.old_onhand*log.old_cost,2),"+
                    "report.end_qty=log.old_onhand,"+
                    "report.end_cost=log.old_cost,"+
                    "report.end_amount=round(log.old_onhand*log.old_cost,2), "+
                    "report.start_qa=log.old_qa, "+
                    "report.start_qa_amount=round(log.old_qa*log.old_cost,2), "+
                    "report.start_wip=log.old_wip, "+
                    "report.start_wip_amount=round(log.old_wip*log.old_cost,2) "+
                "where report.rmonth=:MONTH and report.user=:USERNAME " +
                "and report.pn=log.pn and report.pa=log.pa and temp.ii=log.ii", map);
        //= 4.update start,end,in,out qty and cost
        map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        // Must run after the after-end-date update: parts that moved inside the month get their
        // start and end replaced by the first and last log rows of that month. Parts with no log
        // row this month keep the earlier values.
        sql = "update inventory_month_report as report,temp_log_inventory as temp set " +
                    "report.in_qty=temp.in_qty,report.out_qty=temp.out_qty," +
                    "report.in_amount=temp.in_amount,report.out_amount=temp.out_amount," +
                    "report.start_qty=temp.start_qty,report.start_cost=temp.start_cost,report.start_amount=round(temp.start_qty*temp.start_cost,2), " +
                    "report.end_qty=temp.end_qty,report.end_cost=temp.end_cost,report.end_amount=round(temp.end_qty*temp.end_cost,2) " +
              "where report.pn=temp.pn and report.pa=temp.pa and report.rmonth=temp.rmonth and report.user=temp.user and report.rmonth=:MONTH and report.user=:USERNAME";
        updateBySql(sql, map);
        // The map still holds the same two keys, so these puts only overwrite them with equal
        // values.
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        // Unit cost comes from amount over quantity, rounded to 4 places. The != '0' filter avoids
        // dividing by zero for parts with no movement, which keep '0'.
        sql = "update inventory_month_report set in_cost = round(in_amount/in_qty,4) where in_qty != '0' and rmonth=:MONTH and user=:USERNAME";
        updateBySql(sql, map);
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        sql = "update inventory_month_report set out_cost = round(out_amount/out_qty,4) where out_qty != '0' and rmonth=:MONTH and user=:USERNAME";
        updateBySql(sql, map);
    }

    public synchronized Collection<InventoryMonthReport> findInventoryMonthReportTotal(Date bDate, Date eDate, String partNumberLike, String partTypeLike) throws DBAccessException  {
        // This read-only query expects the table already rebuilt by getInventoryMonthReportCount.
        // Grouping by rmonth gives at most one row.
        String sql = "select sum(start_amount),sum(in_amount),sum(out_amount),sum(end_amount), sum(start_qa_amount),sum(end_qa_amount),sum(start_wip_amount),sum(end_wip_amount) " +
                     "from inventory_month_report report where rmonth = :MONTH and user=:USERNAME and (start_qty != '0' or in_qty != '0' or out_qty != '0' or end_qty != '0' or start_qa != '0' or start_wip != '0' or end_qa != '0' or end_wip != '0') ";
        //= Transfer date to YYYY-MM format
        String yearMonth = BB2Util.getYearMonthLocalString(bDate);
        HashMap map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        if (BB2Util.isNotEmptyString(partNumberLike)) {
            map.put("PARTNUMBER", partNumberLike + "%");
            sql += (" and report.pn like :PARTNUMBER ");
        }
        if (BB2Util.isNotAllString(partTypeLike)) {
            map.put("PARTTYPE", partTypeLike);
            sql += (" and report.pa = :PARTTYPE ");
        }
        sql += " group by report.rmonth ";
        Object items[] = (Object[])queryObjectWithSql(sql, map);
        Collection result = new ArrayList();
        // The empty result comes back when no row matches. A null sum on any column would fail in
        // toString, so every summed column must be non-null.
        if (items!=null && items.length==8) {
            BigDecimal startAmount = new BigDecimal(items[0].toString());
            BigDecimal inAmount = new BigDecimal(items[1].toString());
            BigDecimal outAmount = new BigDecimal(items[2].toString());
            BigDecimal endAmount = new BigDecimal(items[3].toString());
            BigDecimal startQaAmount = new BigDecimal(items[4].toString());
            BigDecimal endQaAmount = new BigDecimal(items[5].toString());
            BigDecimal startWipAmount = new BigDecimal(items[6].toString());
            BigDecimal endWipAmount = new BigDecimal(items[7].toString());
            InventoryMonthReport item = new InventoryMonthReport();
            item.setStartAmount(startAmount);
            item.setInAmount(inAmount);
            item.setOutAmount(outAmount);
            item.setEndAmount(endAmount);
            item.setStartQaAmount(startQaAmount);
            item.setEndQaAmount(endQaAmount);
            item.setStartWipAmount(startWipAmount);
            item.setEndWipAmount(endWipAmount);
            result.add(item);
        }
        return result;
    }

    /**
     * Reads one page of the table built by getInventoryMonthReportCount. ps supplies the
     * description in ps.ed, and parts with no ps row are dropped. The order by pn and pa keeps
     * paging stable.
     */
    public synchronized Collection<InventoryMonthReport> findInventoryMonthReport(Date bDate, Date eDate, String partNumberLike, String partTypeLike, int firstIndex, int maxLength) throws DBAccessException  {
        String sql = "select report.pn,report.pa,start_qty,start_cost,start_amount,in_qty,in_cost,in_amount,out_qty,out_cost,out_amount,end_qty,end_cost,end_amount,ps.ed," +
                "start_qa,start_qa_amount,end_qa,end_qa_amount,start_wip,start_wip_amount,end_wip,end_wip_amount " +
                "from inventory_month_report report, ps where report.pn=ps.pn and report.pa=ps.pa and rmonth = :MONTH and user=:USERNAME and (start_qty != '0' or in_qty != '0' or out_qty != '0' or end_qty != '0' or start_qa != '0' or start_wip != '0' or end_qa != '0' or end_wip != '0') ";
        //= Transfer date to YYYY-MM format
        String yearMonth = BB2Util.getYearMonthLocalString(bDate);
        HashMap map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        if (BB2Util.isNotEmptyString(partNumberLike)) {
            map.put("PARTNUMBER", partNumberLike + "%");
            sql += (" and report.pn like :PARTNUMBER ");
        }
        if (BB2Util.isNotAllString(partTypeLike)) {
            map.put("PARTTYPE", partTypeLike);
            sql += (" and report.pa = :PARTTYPE ");
        }
        sql +=  " order by report.pn,report.pa ";
        List list = queryWithSqlWithOrderBy(sql, map, null, firstIndex, maxLength);
        Collection result = new ArrayList();
        if (list!=null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Column positions follow the select list above, so both must change together.
                Object items[] = (Object[])it.next();
                String pn = (String)items[0];
                String pa = (String)items[1];
                BigDecimal startQty = new BigDecimal(items[2].toString());
                BigDecimal startCost = new BigDecimal(items[3].toString());
                BigDecimal startAmount = new BigDecimal(items[4].toString());
                BigDecimal inQty = new BigDecimal(items[5].toString());
                BigDecimal inCost = new BigDecimal(items[6].toString());
                BigDecimal inAmount = new BigDecimal(items[7].toString());
                BigDecimal outQty = new BigDecimal(items[8].toString());
                BigDecimal outCost = new BigDecimal(items[9].toString());
                BigDecimal outAmount = new BigDecimal(items[10].toString());
                BigDecimal endQty = new BigDecimal(items[11].toString());
                BigDecimal endCost = new BigDecimal(items[12].toString());
                BigDecimal endAmount = new BigDecimal(items[13].toString());
                String description = (String)items[14];
                BigDecimal startQaQty = new BigDecimal(items[15].toString());
                BigDecimal startQaAmount = new BigDecimal(items[16].toString());
                BigDecimal endQaQty = new BigDecimal(items[17].toString());
                BigDecimal endQaAmount = new BigDecimal(items[18].toString());
                BigDecimal startWipQty = new BigDecimal(items[19].toString());
                BigDecimal startWipAmount = new BigDecimal(items[20].toString());
                BigDecimal endWipQty = new BigDecimal(items[21].toString());
                BigDecimal endWipAmount = new BigDecimal(items[22].toString());
                InventoryMonthReport item = new InventoryMonthReport();
                item.setPartNumber(pn);
                item.setPartType(pa);
                item.setDescription(description);
                item.setStartQty(startQty);
                item.setStartCost(startCost);
                item.setStartAmount(startAmount);
                item.setInQty(inQty);
                item.setInCost(inCost);
                item.setInAmount(inAmount);
                item.setOutQty(outQty);
                item.setOutCost(outCost);
                item.setOutAmount(outAmount);
                item.setEndQty(endQty);
                item.setEndCost(endCost);
                item.setEndAmount(endAmount);
                item.setStartQaQty(startQaQty);
                item.setStartQaAmount(startQaAmount);
                item.setEndQaQty(endQaQty);
                item.setEndQaAmount(endQaAmount);
                item.setStartWipQty(startWipQty);
                item.setStartWipAmount(startWipAmount);
                item.setEndWipQty(endWipQty);
                item.setEndWipAmount(endWipAmount);
                result.add(item);
            }
        }
        return result;
    }

    public synchronized int getInventoryMonthReportCount(Date bDate, Date eDate, String partNumberLike, String partTypeLike) throws DBAccessException  {
        //= Initial InventoryMonthReport before getting count
        String yearMonth = BB2Util.getYearMonthLocalString(bDate);
        // This is the only call that rebuilds the report. The page and total queries read the
        // table as left here, so this count must run first for the same month and user.
        initInventoryMonthReport(bDate, eDate, partNumberLike, partTypeLike);
        // A row counts only if some quantity is nonzero. The page and total queries use the same
        // filter, so their results agree with this count.
        String sql = "select count(*) from inventory_month_report where rmonth=:MONTH  and user=:USERNAME  and (start_qty != '0' or in_qty != '0' or out_qty != '0' or end_qty != '0' or start_qa != '0' or start_wip != '0' or end_qa != '0' or end_wip != '0')";
        HashMap map = new HashMap();
        map.put("MONTH", yearMonth);
        map.put("USERNAME", this.getBB2Account().getUserName());
        if (BB2Util.isNotEmptyString(partNumberLike)) {
            map.put("PARTNUMBER", partNumberLike + "%");
            sql += (" and pn like :PARTNUMBER ");
        }
        if (BB2Util.isNotAllString(partTypeLike)) {
            map.put("PARTTYPE", partTypeLike);
            sql += (" and pa = :PARTTYPE ");
        }
        return getSqlCount(sql, map);
    }

    /**
     * Lowers on-order by the part still outstanding on this line, ordered minus received. For
     * example, 10 ordered and 4 received lowers on-order by 6. Tool room lines go to
     * subtractToolOnOder instead.
     */
    public void subtractPartOnOder(PurchaseOrderItemVO item) throws DBAccessException {
        String pnFrom = item.getPartFrom();
        if (pnFrom !=null && pnFrom.trim().equalsIgnoreCase("TOOL ROOM")) {
            subtractToolOnOder(item);
            return;
        }
        String pn = item.getPartNumber();
        String pa = item.getPartType();
        BigDecimal qty = item.getQuantityOrdered();
        BigDecimal recQty = item.getQuantityReceived();
        BigDecimal onOrder = qty.subtract(recQty);
        //== update onOrder
        if (pn != null && !pn.trim().equalsIgnoreCase("NA")) {
            PartInventory inventory = new PartDao(this.getBB2Account()).getPartInventoryPoByPk(new PartPK(pn, pa));
            if (inventory != null) {
                inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
                this.update(inventory);
            }
        }
    }

    /**
     * Mirrors subtractPartOnOder for tool room lines. A line that is not tool room is handed back,
     * and each method only hands a line to the other when the other will keep it.
     */
    public void subtractToolOnOder(PurchaseOrderItemVO item) throws DBAccessException {
        String pnFrom = item.getPartFrom();
        if (pnFrom !=null && pnFrom.trim().equalsIgnoreCase("TOOL ROOM")) {
            String pn = item.getPartNumber();
            String pa = item.getPartType();
            BigDecimal qty = item.getQuantityOrdered();
            BigDecimal recQty = item.getQuantityReceived();
            BigDecimal onOrder = qty.subtract(recQty);
            //== update onOrder
            if (pn != null && !pn.trim().equalsIgnoreCase("NA")) {
                ToolInventory inventory = new ToolDao(this.getBB2Account()).getToolInventoryPoByPk(new PartPK(pn, pa));
                if (inventory != null) {
                    inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
                    this.update(inventory);
                }
            }
        } else {
            this.subtractPartOnOder(item);
        }
    }

    /**
     * Takes a direct quantity instead of a line, and the caller decides the amount.
     */
    public void subtractPartOnOder(PartPK pk, BigDecimal qty) throws DBAccessException {
        if (pk != null && pk.getPartNumber()!=null && !pk.getPartNumber().trim().equalsIgnoreCase("NA")) {
            PartInventory inventory = new PartDao(this.getBB2Account()).getPartInventoryPoByPk(pk);
            if (inventory != null) {
                inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(qty));
                this.update(inventory);
            }
        }
    }

    public void subtractToolOnOder(PartPK pk, BigDecimal qty) throws DBAccessException {
        if (pk != null && pk.getPartNumber()!=null && !pk.getPartNumber().trim().equalsIgnoreCase("NA")) {
            ToolInventory inventory = new ToolDao(this.getBB2Account()).getToolInventoryPoByPk(pk);
            if (inventory != null) {
                inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(qty));
                this.update(inventory);
            }
        }
    }

    /**
     * The counterpart of subtractPartOnOder: adds the outstanding quantity, ordered less received.
     * It always targets part inventory, whatever getPartFrom returns.
     */
    public void addPartOnOder(PurchaseOrderItemVO item) throws DBAccessException {
        String pn = item.getPartNumber();
        String pa = item.getPartType();
        item.getPartFrom();
        BigDecimal qty = item.getQuantityOrdered();
        BigDecimal recQty = item.getQuantityReceived();
        BigDecimal onOrder = qty.subtract(recQty);
        //== update onOrder
        if (pn != null && !pn.trim().equalsIgnoreCase("NA")) {
            PartInventory inventory = new PartDao(this.getBB2Account()).getPartInventoryPoByPk(new PartPK(pn, pa));
            if (inventory != null) {
                inventory.setOnOrderQty(inventory.getOnOrderQty().add(onOrder));
                this.update(inventory);
            }
        }
    }

     public void addToolOnOder(PurchaseOrderItemVO item) throws DBAccessException {
        String pn = item.getPartNumber();
        String pa = item.getPartType();
        item.getPartFrom();
        BigDecimal qty = item.getQuantityOrdered();
        BigDecimal recQty = item.getQuantityReceived();
        BigDecimal onOrder = qty.subtract(recQty);
            //== update onOrder
        if (pn != null && !pn.trim().equalsIgnoreCase("NA")) {
                ToolInventory inventory = new ToolDao(this.getBB2Account()).getToolInventoryPoByPk(new PartPK(pn, pa));
                if (inventory != null) {
                    inventory.setOnOrderQty(inventory.getOnOrderQty().add(onOrder));
                    this.update(inventory);
                }
            }
    }

    /**
     * For work order items the outstanding quantity is qty less assembled. For example, 8 with 3
     * assembled lowers on-order by 5.
     */
    public void subtractPartOnOder(WorkOrderItemVO item) throws DBAccessException {
        String pn = item.getPartNumber();
        String pa = item.getPartType();
        item.getPartFrom();
        BigDecimal qty = item.getQuantity();
        BigDecimal recQty = item.getQuantityAsm();
        BigDecimal onOrder = qty.subtract(recQty);
        //== update onOrder
        if (pn != null && !pn.trim().equalsIgnoreCase("NA")) {
            PartInventory inventory = new PartDao(this.getBB2Account()).getPartInventoryPoByPk(new PartPK(pn, pa));
            if (inventory != null) {
                inventory.setOnOrderQty(inventory.getOnOrderQty().subtract(onOrder));
                this.update(inventory);
            }
        }
    }

}
