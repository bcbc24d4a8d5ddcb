/*
 * Creates, reads and runs standard-cost roll-up worksheets (RollUpBomStdCostWorkSheet rows). Most
 * methods are thin BaseDao calls, with PVFactory converting between VOs and POs. rollUpBomStdCost
 * does the real work in native SQL: it marks the sheet RUNNING, rebuilds this sheet's
 * rollup_cost_cart rows and the temp_rollup_cost_item table, resolves BOMs one level per pass, and
 * ends with the sheet FINISHED and its variance totals set. Every step appends text to the sheet's
 * log column through appendLog. commitRollUpBomStdCostWorkSheet reads the cart rows a run leaves
 * behind, so it is only useful after a run. temp_rollup_cost_item is emptied as a whole and has no
 * sheet column, so it holds one run's data at a time.
 */
package com.obriren.bb2.access.dao;

import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.RollUpBomStdCostWorkSheet;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetItemVO;
import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RollUpBomStdCostDao extends BaseDao {
    public RollUpBomStdCostDao(BB2Account account) {
        super(account);
    }

    /**
     * The key is read from the PO itself, so the same ii passed to add is returned unchanged.
     */
    public Long addRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheet po) throws DBAccessException {
        add(po, po.getIi());
        return po.getIi();
    }

    /**
     * The VO is turned into a PO and stored under the VO's ii; the result is the ii of the PO that
     * add hands back.
     */
    public Long addRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo) throws DBAccessException {
        RollUpBomStdCostWorkSheet po = (RollUpBomStdCostWorkSheet)add(PVFactory.getInstance().getPO(vo), vo.getIi());
        return po.getIi();
    }

    public void updateRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheet po) throws DBAccessException {
        update(po);
    }

    public void updateRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public RollUpBomStdCostWorkSheet getRollUpBomStdCostWorkSheetPO(Long ii) throws DBAccessException {
        return (RollUpBomStdCostWorkSheet)findPoByPk(RollUpBomStdCostWorkSheet.class, ii);
    }

    public RollUpBomStdCostWorkSheetVO getRollUpBomStdCostWorkSheet(Long ii) throws DBAccessException {
        return (RollUpBomStdCostWorkSheetVO)findByPk(RollUpBomStdCostWorkSheet.class, ii);
    }

    public boolean isRollUpBomStdCostWorkSheetExist(Long ii) throws DBAccessException {
        return isExist(RollUpBomStdCostWorkSheet.class, ii);
    }

    /**
     * Reads only the status column instead of loading and converting the whole sheet.
     */
    public String getRollUpBomStdCostWorkSheetStatus(Long ii) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("II", ii);
        return (String)queryObject("select status from RollUpBomStdCostWorkSheet where ii = :II", map);
    }

    public int getRollUpBomStdCostWorkSheetCount() throws DBAccessException {
        return getCount("select count(*) from RollUpBomStdCostWorkSheet", null);
    }

    /**
     * Pages run newest first, since rows are ordered by ii descending before firstIndex and
     * maxLength are applied.
     */
    public List<RollUpBomStdCostWorkSheetVO> findRollUpBomStdCostWorkSheet(int firstIndex, int maxLength) throws DBAccessException {
        return PVFactory.getInstance().getVOList(query("from RollUpBomStdCostWorkSheet order by ii desc", firstIndex, maxLength));
    }

    public int getRollUpBomStdCostWorkSheetItemCount(Long ii) throws DBAccessException {
        return getCount("select count(*) from RollUpBomStdCostWorkSheetItem where ii = \'" + ii + "\'", null);
    }

    /**
     * Items sort by billNumber, and by billType descending within one billNumber.
     */
    public List<RollUpBomStdCostWorkSheetItemVO> findRollUpBomStdCostWorkSheetItem(Long ii, int firstIndex, int maxLength) throws DBAccessException {
        return PVFactory.getInstance().getVOList(query("from RollUpBomStdCostWorkSheetItem where ii = \'" + ii + "\' order by pk.billNumber, pk.billType desc", firstIndex, maxLength));
    }

    /**
     * Finds WAITING sheets that are due: startDate must be set and not later than now. A WAITING
     * sheet dated tomorrow is skipped; among due sheets, the one with the highest ii is returned.
     */
    public Long getRunnableWorkSheetNumber() throws DBAccessException {
        String hql = "select ii from RollUpBomStdCostWorkSheet where status = :STATUS and startDate != null and startDate<= :STARTDATE order by ii desc";
        HashMap map = new HashMap();
        map.put("STATUS", "WAITING");
        map.put("STARTDATE", new Date());
        return (Long)queryObject(hql, map);
    }

    /**
     * Unlike getRunnableWorkSheetNumber, this ignores startDate and takes any WAITING sheet.
     */
    public Long getWaitingRollUpBomStdCostWorkSheetNumber() throws DBAccessException {
        String hql = "select ii from RollUpBomStdCostWorkSheet where status = :STATUS order by ii desc";
        HashMap map = new HashMap();
        map.put("STATUS", "WAITING");
        return (Long)queryObject(hql, map);
    }

    public Long getRunningRollUpBomStdCostWorkSheetNumber() throws DBAccessException {
        String hql = "select ii from RollUpBomStdCostWorkSheet where status = :STATUS order by ii desc";
        HashMap map = new HashMap();
        map.put("STATUS", "RUNNING");
        return (Long)queryObject(hql, map);
    }

    public void commitRollUpBomStdCostWorkSheet(Long ii) throws DBAccessException {
        // This insert must run first: it adds a pt row for each cart (bn, ba) that pt lacks (the
        // left join leaves pt.pn null), so the update below has a row to set for every cart entry.
        this.updateBySql("insert into pt (pn,pa) select bm.bn,bm.ba from rollup_cost_cart as bm left join pt on bm.bn=pt.pn and bm.ba=pt.pa where pt.pn is null and bm.ii = \'" + ii + "\'");
        // Copies each kept cart row's roll_up_cost into pt.std_cost, matching pn/pa to bn/ba.
        this.updateBySql("update pt, rollup_cost_cart as bm set pt.std_cost = bm.roll_up_cost where pt.pn=bm.bn and pt.pa=bm.ba and bm.ii = \'" + ii + "\'");
    }

    /**
     * Read-modify-write of the log column in two statements. A newline goes in front of val only
     * when addEnter is true and the log is not empty. For example, log "Roll Uping Level: 1" plus
     * val " , Count: 3" with addEnter false gives "Roll Uping Level: 1 , Count: 3".
     */
    private void appendLog(Long ii, String val, boolean addEnter) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("II", ii);
        String str = (String)queryObject("select log from RollUpBomStdCostWorkSheet where ii = :II", map);
        if (str == null || str.equalsIgnoreCase("")) {
            str = val;
        } else {
            str = str + (addEnter?"\n":"") + val;
        }

        String hql = "update RollUpBomStdCostWorkSheet set log = :LOG where ii = :II";
        map.clear();
        map.put("II", ii);
        map.put("LOG", str);
        this.updateByHql(hql, map);
    }

    public void rollUpBomStdCost(Long ii) throws DBAccessException {
        HashMap map = new HashMap();
        Date dt = new Date();
        map.put("STARTDATE", dt);
        map.put("STATUS", "RUNNING");
        // The sheet is marked RUNNING with its start time before any work, so status queries see
        // it as running for the whole run.
        this.updateByHql("update RollUpBomStdCostWorkSheet set startDate = :STARTDATE, status = :STATUS where ii = \'" + ii + "\'", map);
        this.appendLog(ii, "Start At: " + dt, true);
        // Both deletes clear leftovers of earlier runs; a rerun of the same ii starts from an
        // empty cart.
        this.updateBySql("delete from temp_rollup_cost_item");
        this.updateBySql("delete from rollup_cost_cart where ii = \'" + ii + "\'");
        this.appendLog(ii, "Initializing...", true);
        // Adds one cart row per bm row that has a matching ps row. The inserted values, in order,
        // are: ii, bn, ba, ps.ed, the pt std_cost (0.0000 when pt has no row), 0.0000 for MAKE
        // parts or else that same cost, on-hand (0.0000 if missing), 0, and 1 for MAKE or else 0.
        String temp_sql = "insert into rollup_cost_cart " + "select " + "\'" + ii + "\', " + "bm.bn, " + "bm.ba, " + "ps.ed, " + "if(pt.std_cost is null, \'0.0000\', pt.std_cost), " + "if(ps.make_buy=\'" + "MAKE" + "\', " + "\'0.0000\', " + "if(pt.std_cost is null, \'0.0000\', pt.std_cost)" + "), " + "if(pt.onhand is null, \'0.0000\', pt.onhand), " + "0, " + "if(ps.make_buy=\'" + "MAKE" + "\', " + "1, " + "0" + ") " + "from bm," + "ps left join pt on pt.pn=ps.pn and pt.pa=ps.pa " + "where bm.bn=ps.pn and bm.ba=ps.pa " + "order by bm.bn,bm.ba";
        this.updateBySql(temp_sql);
        // Copies each component line of the cart's BOMs from bn, with its bq, pn and pa. Its cost
        // is taken from pt, but it is 0.0000 when pt has no row or spare_part is 'Y'. The bom flag
        // starts at '0'.
        String temp_sql1 = "insert into temp_rollup_cost_item select bn.bn, bn.ba, bn.bi, bn.bq, if(pt.std_cost is null, \'0.0000\', if(bn.spare_part=\'Y\', \'0.0000\', pt.std_cost)), bn.pn, bn.pa, \'0\' from bn left join ps on bn.pn=ps.pn and bn.pa=ps.pa left join pt on pt.pn=ps.pn and pt.pa=ps.pa,rollup_cost_cart where rollup_cost_cart.ii = \'" + ii + "\' and bn.bn=rollup_cost_cart.bn and bn.ba=rollup_cost_cart.ba";
        this.updateBySql(temp_sql1);
        // Level 0 means not yet resolved; this is the number of BOMs left to roll up.
        int bom_count = this.getSqlCount("select count(*) from rollup_cost_cart where level=\'0\' and ii = \'" + ii + "\'");
        map.clear();
        map.put("BOMCOUNT", bom_count);
        this.appendLog(ii, "Total BOM Count: " + bom_count, true);
        this.updateByHql("update RollUpBomStdCostWorkSheet set bomCount = :BOMCOUNT where ii = \'" + ii + "\'", map);
        // BOMs with no component rows at all in temp_rollup_cost_item.
        List empty_bom = this.queryWithSqlWithOutOrderBy("select bm.bn,bm.ba,bm.ed from rollup_cost_cart as bm where (select count(*) from temp_rollup_cost_item as bn where bn.bn=bm.bn and bn.ba=bm.ba)=\'0\' and bm.level = \'0\' and bm.ii = \'" + ii + "\' order by bm.bn,bm.ba", null);
        int bom_index1;
        if(empty_bom != null && !empty_bom.isEmpty()) {
            StringBuilder bm_recusive = new StringBuilder();
            bm_recusive.append("Empty BOM Count:" + empty_bom.size() + "\n");
            Iterator itr_bom = empty_bom.iterator();

            while(itr_bom.hasNext()) {
                Object[] recu_bom_index = (Object[])itr_bom.next();
                // Each log line reads "bn,ba", a tab, then ed.
                bm_recusive.append(recu_bom_index[0] + "," + recu_bom_index[1] + "\t" + recu_bom_index[2]);
                if(itr_bom.hasNext()) {
                    bm_recusive.append("\n");
                }
            }

            this.appendLog(ii, bm_recusive.toString(), true);
            // BOMs without items keep their standard cost and are marked as level -1
            this.updateBySql("update rollup_cost_cart as bm set bm.roll_up_cost = bm.std_cost, bm.level=\'-1\' where (select count(*) from temp_rollup_cost_item as bn where bn.bn=bm.bn and bn.ba=bm.ba)=\'0\' and bm.level = \'0\' and bm.ii = \'" + ii + "\'");
            // Recounted because empty BOMs have just left level 0.
            bom_count = this.getSqlCount("select count(*) from rollup_cost_cart where level=\'0\' and ii = \'" + ii + "\'");
        }

        bom_index1 = 1;

        // Roll up one level per pass; stop when nothing is left or no progress is made (recursive BOMs)
        while(bom_count > 0) {
            this.appendLog(ii, "Roll Uping Level: " + bom_index1, true);
            // Flags component lines whose part is itself a BOM still at level 0. A parent with any
            // flagged line waits for a later pass.
            this.updateBySql("update temp_rollup_cost_item as bn, rollup_cost_cart as bm set bn.bom = \'1\' where bn.pn=bm.bn and bn.pa=bm.ba and bm.level = \'0\' and bm.ii = \'" + ii + "\'");
            this.updateBySql("update rollup_cost_cart as bm, (select bn as tempbn, ba as tempba, sum(round(bq*std_cost,4)) as temp_std_cost from temp_rollup_cost_item as bn group by bn,ba having sum(bom)=0) as tempbm set bm.level=\'" + bom_index1 + "\', bm.roll_up_cost=if(bm.make = \'0\',bm.std_cost,tempbm.temp_std_cost) " + "where tempbm.tempbn=bm.bn and tempbm.tempba=bm.ba and bm.level = \'0\' and bm.ii = \'" + ii + "\'");
            int new_bom_count = this.getSqlCount("select count(*) from rollup_cost_cart where level=\'0\' and ii = \'" + ii + "\'");
            map.clear();
            // The difference between the two counts is how many BOMs this pass resolved; it is
            // added to rollUpCount.
            map.put("ROLLUPCOUNT", bom_count - new_bom_count);
            this.updateByHql("update RollUpBomStdCostWorkSheet set rollUpCount = rollUpCount + :ROLLUPCOUNT where ii = \'" + ii + "\'", map);
            // addEnter is false, so the count ends the same log line as "Roll Uping Level".
            this.appendLog(ii, " , Count: " + (bom_count - new_bom_count), false);
            // No BOM was resolved in this pass, so each remaining BOM waits on another unresolved
            // one. They are listed in the log and stay at level 0.
            if(new_bom_count != 0 && new_bom_count == bom_count) {
                List recu_bom = this.queryWithSqlWithOutOrderBy("select bn,ba,ed from rollup_cost_cart where level=\'0\' and ii = \'" + ii + "\' order by bn,ba", null);
                StringBuilder recu_bom_log = new StringBuilder();
                recu_bom_log.append("Recusive BOM Count:" + new_bom_count + "\n");
                Iterator itr_recu_bom = recu_bom.iterator();

                while(itr_recu_bom.hasNext()) {
                    Object[] recu_bom_item = (Object[])itr_recu_bom.next();
                    recu_bom_log.append(recu_bom_item[0] + "," + recu_bom_item[1] + "\t" + recu_bom_item[2]);
                    if(itr_recu_bom.hasNext()) {
                        recu_bom_log.append("\n");
                    }
                }

                this.appendLog(ii, recu_bom_log.toString(), true);
                break;
            }

            // Pushes the costs just rolled up into the component lines that use those BOMs, so
            // parents resolved in the next pass add up rolled costs rather than pt costs.
            this.updateBySql("update temp_rollup_cost_item as bn, rollup_cost_cart as bm set bn.std_cost=bm.roll_up_cost where bn.pn=bm.bn and bn.pa=bm.ba and bm.level=\'" + bom_index1 + "\' and bm.ii = \'" + ii + "\'");
            // Resets every flag; the next pass recomputes them from the BOMs still at level 0.
            this.updateBySql("update temp_rollup_cost_item set bom = \'0\'");
            bom_count = new_bom_count;
            ++bom_index1;
        }

        // Only resolved rows whose rolled cost differs from the std cost are kept. varianceCount counts
        // them and commit copies them.
        this.updateBySql("delete from rollup_cost_cart where (std_cost=roll_up_cost or level=\'0\') and ii = \'" + ii + "\'");
        Integer variance_count = this.getSqlCount("select count(*) from rollup_cost_cart where ii = \'" + ii + "\'");
        // SQL SUM yields NULL when no rows remain, which the null check below turns into zero.
        // Example: roll_up_cost 12, std_cost 10, onhand 5 add 10.
        Object variance_value = this.queryObjectWithSql("select sum((roll_up_cost-std_cost)*onhand) from rollup_cost_cart where ii = \'" + ii + "\'");
        BigDecimal variance_amount = BigDecimal.ZERO;
        if(variance_value != null) {
            // Going through toString accepts whatever numeric type the driver returns.
            variance_amount = new BigDecimal(variance_value.toString());
        }

        map.clear();
        Date end_dt = new Date();
        map.put("ENDDATE", end_dt);
        map.put("STATUS", "FINISHED");
        map.put("VARIANCECOUNT", variance_count);
        map.put("VARIANCEAMOUNT", variance_amount);
        this.updateByHql("update RollUpBomStdCostWorkSheet set endDate = :ENDDATE, status = :STATUS, varianceCount = :VARIANCECOUNT, varianceAmount = :VARIANCEAMOUNT where ii = \'" + ii + "\'", map);
        this.appendLog(ii, "End At: " + end_dt, true);
    }
}
