/*
 * Replaces the per-location on-hand rows of a tool part with a caller-supplied set, but only when
 * that set keeps the part's total on hand unchanged. The constructor queues validation and
 * uppercase filters and reads the current total from the warehouse inventory. It also stamps each
 * submitted item with the part number and type, and compares the sums, throwing at once on a
 * mismatch. execute then deletes the stored rows, inserts the submitted ones, reloads them and
 * writes the recomputed total back to the tool record.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.WareHouseInventoryDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartOnhandPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolOnhandVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class UpdateToolOnhandDetailExecuter extends Executer {

    /**
     * Submitted ToolOnhandVO items, each carrying a PartOnhandPK; kept from the constructor for
     * execute to insert.
     */
    private HashSet voList;

    /**
     * Total on hand stored before the update, read with the tool flag set.
     */
    private BigDecimal totalOnhand;

    private PartPK partPk;

    public UpdateToolOnhandDetailExecuter(HashSet toolOnhandVoList, PartPK partPk,
            BB2Account account) throws BizException {
        setAccount(account);
        append(new NotNullChecker("PART_PK", partPk)).append(
                new NotNullChecker("PART_ON_HAND", toolOnhandVoList)).append(
                new NotEmptyStringChecker("PART_NUMBER", partPk.getPartNumber())).append(
                new NotEmptyStringChecker("PART_TYPE", partPk.getPartType())).append(
                new ToUpcaseTextFilter(partPk, "PART_NUMBER", "setPartNumber", partPk
                        .getPartNumber())).append(
                new ToUpcaseTextFilter(partPk, "PART_TYPE", "setPartType", partPk.getPartType()))
                .append(new ToolExistChecker("PART_PK", partPk));

        totalOnhand = this.getTotalOnhand(partPk, true);
        BigDecimal userOnhandTotal = BigDecimal.ZERO;
        if (toolOnhandVoList != null && toolOnhandVoList.size() != 0) {

            Iterator iter = toolOnhandVoList.iterator();
            while (iter.hasNext()) {
                ToolOnhandVO item = (ToolOnhandVO) iter.next();
                PartOnhandPK itemPk = item.getPk();
                // Each item's key is overwritten with the part's number and type, so every row is
                // filed under the part being edited whatever the caller put there.
                itemPk.setPartNumber(partPk.getPartNumber());
                itemPk.setPartType(partPk.getPartType());

                append(
                          new ToUpcaseTextFilter(itemPk, "LOCATION", "setLocation", itemPk
                                  .getLocation())).append(
                        new ToUpcaseTextFilter(item, "MODEL_NUMBER", "setModelNumber", item
                                .getModelNumber()));
                userOnhandTotal = userOnhandTotal.add(item.getOnHandQuantity());

            }
        }

        // compareTo ignores scale, so 10 and 10.00 count as equal. Example: a stored total of 10
        // with items of 4 and 6 passes, while items of 4 and 5 sum to 9 and raise
        // YOU_CAN_NOT_CHANGE_TOTAL_ONHAND. A null or empty set sums to zero and passes only when
        // the stored total is zero.
        if (totalOnhand.compareTo(userOnhandTotal) != 0) {
            throw new BizException("PART_ONHAND", BIZReason.YOU_CAN_NOT_CHANGE_TOTAL_ONHAND);
        }
        this.voList = toolOnhandVoList;
        this.partPk = partPk;
    }

    public Object execute() throws BizException {
        List result = null;
        try {
            WareHouseInventoryDao dao = new WareHouseInventoryDao(this.getAccount());
            // Existing rows for the part are removed before the inserts, so the submitted items
            // replace the old rows instead of being added to them.
            dao.deletePartOnhandItems(partPk, true);

            Iterator iter = voList.iterator();

            while (iter.hasNext()) {
                ToolOnhandVO item = (ToolOnhandVO) iter.next();
                dao.addToolOnhand(item);
            }
            // The result is the rows as read back after the inserts, not the submitted objects.
            result = new WareHouseInventoryDao(this.getAccount()).findToolOnhandByPartPk(partPk);
            // The tool's own on-hand figure is refreshed from the newly stored rows.
            new ToolDao(this.getAccount()).setOnhand(partPk, dao.getTotalOnhand(partPk, true));
            return result;
        } catch (DBAccessException e) {
            // A database failure in the delete, inserts, reload or total update surfaces as
            // SAVE_TO_DB_ERROR under TOOL_ONHAND.
            throw new BizException(e, "TOOL_ONHAND", BIZReason.SAVE_TO_DB_ERROR);
        }
    }

    /**
     * Wraps a DBAccessException into a BizException with no field name or reason.
     */
    private BigDecimal getTotalOnhand(PartPK pk, boolean isTool) throws BizException {
        BigDecimal result = null;
        try {
            result = new WareHouseInventoryDao(this.getAccount()).getTotalOnhand(pk, isTool);
            return result;

        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
    }

}
