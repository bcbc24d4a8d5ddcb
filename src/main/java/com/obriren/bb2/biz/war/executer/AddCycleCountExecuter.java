/*
 * Prepares and saves a cycle-count record for one part at one location on a given work sheet page.
 * The constructor appends checks and upper-casing filters to the Executer chain and rejects a
 * negative counted quantity. It then fills a CycleCount object and gets a row number from
 * PhysicalInventoryDao. execute inserts that object and returns what the DAO gives back.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.access.po.CycleCount;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.war.checker.CycleWorkSheetExistChecker;
import com.obriren.bb2.biz.war.checker.CyclelWorkSheetPageNumberExistChecker;
import com.obriren.bb2.common.AddPhysicalInventoryAgent;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CycleCountPK;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

//添加循环盘点记录(CycleCount)
public class AddCycleCountExecuter extends Executer {
    /**
     * Shared by the constructor, which asks it for the next row number, and by execute, which
     * inserts the record.
     */
    private PhysicalInventoryDao dao = null;
    /**
     * Built entirely in the constructor; if it is still null, execute returns null without
     * touching the database.
     */
    private CycleCount po = null;

    public AddCycleCountExecuter(AddPhysicalInventoryAgent agent, BB2Account account)
            throws BizException {
        super(account);
        dao = new PhysicalInventoryDao(getAccount());
        // Part number and type get emptiness checks and are appended before the upper-case
        // filters. The existence and deleted checks come after those filters and work on the same
        // key object. Each filter receives the target object, a field label, a setter name and the
        // current value.
        this.append(new NotNullChecker("CYCLE_COUNT_AGENT", agent))
                .append(new CycleWorkSheetExistChecker("WORK_SHEET",
                agent.getWorkSheetNumber()))
                .append(new CyclelWorkSheetPageNumberExistChecker("WORK_SHEET",
                new Object[] {agent.getWorkSheetNumber(), agent.getPageNumber()}))
                //Part
                .append(new NotNullChecker("PART", agent.getPartPk()))
                .append(new NotEmptyStringChecker("PART_NUBMER",
                agent.getPartPk().getPartNumber()))
                .append(new ToUpcaseTextFilter(agent.getPartPk(),
                                               "PART_NUBMER",
                                               "setPartNumber",
                                               agent.getPartPk().getPartNumber()))
                .append(new PartTypeNullEmptyFilter(agent.getPartPk(),
                "PART_TYPE", "setPartType", agent.getPartPk().getPartType()))
                .append(new ToUpcaseTextFilter(agent.getPartPk(),
                                               "PART_TYPE",
                                               "setPartType",
                                               agent.getPartPk().getPartType()))
                .append(new PartExistChecker("PART", agent.getPartPk()))
                .append(new PartDeletedChecker("PART", agent.getPartPk()))
                        //location
                .append(new NotEmptyStringChecker("LOCATION",
                agent.getLocation()))
                .append(new ToUpcaseTextFilter(agent,
                                               "LOCATION",
                                               "setLocation",
                                               agent.getLocation()))
                        //onhand
                .append(new NotNullChecker("NEW_ONHAND", agent.getNewOnhand()));

        // The counted quantity may be zero but not negative. This test runs at once in the
        // constructor, not as part of the appended chain.
        if (agent.getNewOnhand().compareTo(BigDecimal.ZERO) < 0) {
            throw new BizException("PART_ONHAND", BIZReason.NUMBER_CAN_NOT_LESS_THEN_ZERO);
        }

//生成PO对象
        po = new CycleCount();
        // Fields that the counting step fills start out blank, and the recorded on-hand starts at
        // zero.
        po.setActive("");
        po.setCountedBy("");
        po.setCountedDate(null);
        po.setLocate(agent.getLocation());
        po.setNewLocation(agent.getLocation());
        po.setMn("");
        po.setNewOnhand(agent.getNewOnhand());
        po.setOnhand(BigDecimal.ZERO);
        po.setPartNumber(agent.getPartPk().getPartNumber());
        po.setPartType(agent.getPartPk().getPartType());
        po.setPhysicalInventoryDate(new Date());
        // The difference is the recorded on-hand minus the new count. With on-hand fixed at zero,
        // a new on-hand of 5 gives 0 - 5 = -5, and a count of 0 gives 0.
        po.setDiffCount(po.getOnhand().subtract(agent.getNewOnhand()));

        //生成CycleCount主键
        CycleCountPK pk = new CycleCountPK();
        pk.setPageNumber(agent.getPageNumber());
        pk.setWorkSheetNumber(agent.getWorkSheetNumber());
        //最好能够使用数据库的顺序发生器生成行号
        try {
            // The DAO supplies the row number for this sheet and page; together with those two
            // values it forms the three-part key.
            Integer rowNumber = this.dao.getNextCycleWorkSheetPageRowNumber(
                    agent.getWorkSheetNumber(),
                    agent.getPageNumber());
            pk.setRowNumber(rowNumber);
            // The blank counter name and empty date set earlier are replaced here with the
            // logged-in user's legal name and the current time.
            po.setCountedBy(getLegalName());
            po.setCountedDate(new Date(System.currentTimeMillis()));
            
            String pnClass = new PartDao(this.getAccount()).getPartClass(agent.getPartPk());
            // A part for which PartDao returns no class is stored with an empty string rather than
            // null.
            po.setPartClass(pnClass==null?"":pnClass);            
            
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
        // The key is attached last, after the row number is known. If the DAO fails above, the
        // constructor throws BizException before this line runs.
        po.setPk(pk);

    }

    /**
     * Returns whatever addCycleCount returns; database errors are rethrown as BizException.
     */
    public Object execute() throws BizException {
        if (po == null) {
            return null;
        }
        try {
            return dao.addCycleCount(po);
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
    }
}
