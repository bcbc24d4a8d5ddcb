/*
 * Adds one counted line to a physical inventory work sheet. The constructor appends checks that
 * the agent, work sheet, part, location and new on-hand quantity are present and that the part
 * exists and is not deleted, with part number, part type and location upper-cased. It then rejects
 * a negative count. It builds the inventory row, keyed by the agent's work sheet and page plus the
 * next row number the DAO gives for that page, and records the current user as counter. execute
 * inserts the row and returns the key the DAO reports.
 */
package com.obriren.bb2.biz.war.executer;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.access.po.PhysicalInventory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.war.checker.PhysicalWorkSheetExistChecker;
import com.obriren.bb2.common.AddPhysicalInventoryAgent;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PhysicalInventoryPK;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

public class AddPhysicalInventoryExecuter extends Executer {

    private PhysicalInventoryDao dao = null;
    private PhysicalInventory po = null;

	public AddPhysicalInventoryExecuter(AddPhysicalInventoryAgent agent,			
			BB2Account account) throws BizException {
		super();
        this.setAccount(account);
        this.dao = new PhysicalInventoryDao(this.getAccount());
		append(new NotNullChecker("PHYSICAL_INVENTORY_AGENT", agent))
        .append(new PhysicalWorkSheetExistChecker("WORK_SHEET", agent.getWorkSheetNumber()))
		.append(new NotNullChecker("PART", agent.getPartPk()))
		.append(new NotEmptyStringChecker("PART_NUBMER", agent.getPartPk().getPartNumber()))
		.append(new ToUpcaseTextFilter(agent.getPartPk(), "PART_NUBMER", "setPartNumber",	agent.getPartPk().getPartNumber()))
		.append(new PartTypeNullEmptyFilter(agent.getPartPk(), "PART_TYPE", "setPartType",	agent.getPartPk().getPartType()))
		.append(new ToUpcaseTextFilter(agent.getPartPk(), "PART_TYPE", "setPartType",	agent.getPartPk().getPartType()))
		.append(new PartExistChecker("PART", agent.getPartPk()))
		.append(new PartDeletedChecker("PART", agent.getPartPk()))
        .append(new NotNullChecker("LOCATION", agent.getLocation()))
		.append(new ToUpcaseTextFilter(agent, "LOCATION", "setLocation", agent.getLocation()))
        .append(new NotNullChecker("NEW_ONHAND", agent.getNewOnhand()))
        ;
        // BigDecimal.compareTo ignores scale, so 0.00 passes and -0.5 throws
        // NUMBER_CAN_NOT_LESS_THEN_ZERO.
        if (agent.getNewOnhand().compareTo(BigDecimal.ZERO) < 0) {
            throw new BizException("PART_ONHAND", BIZReason.NUMBER_CAN_NOT_LESS_THEN_ZERO);            
        }

		this.po = new PhysicalInventory();
        // Text fields start as empty strings and the counter as unset; the counter and counted
        // date are filled in only once the row number has been obtained.
        po.setActive("");
        po.setCountedBy("");
        po.setCountedDate(null);
        po.setLocate(agent.getLocation());
        po.setNewLocation(agent.getLocation());
        po.setMn("");
        po.setNewOnhand(agent.getNewOnhand());
        // Recorded on-hand is 0 here, so the difference equals the new count: a count of 15 gives
        // a difference of 15.
        po.setOnhand(BigDecimal.ZERO);
        po.setPartNumber(agent.getPartPk().getPartNumber());
        po.setPartType(agent.getPartPk().getPartType());
        po.setPhysicalInventoryDate(new Date());
        po.setDiffCount(agent.getNewOnhand().subtract(po.getOnhand()));
        // A missing tag number is stored as an empty string.
        po.setTagNumber(agent.getTagNumber() == null ? "" : agent.getTagNumber());
        PhysicalInventoryPK pk = new PhysicalInventoryPK();
        pk.setPageNumber(agent.getPageNumber());
        pk.setWorkSheetNumber(agent.getWorkSheetNumber());
        try {
            // The row number comes from the DAO for this work sheet and page at construction time,
            // so the key is fixed before execute runs.
            Integer rowNumber = this.dao.getNextPhysicalWorkSheetPageRowNumber(agent.getWorkSheetNumber(), agent.getPageNumber());
            pk.setRowNumber(rowNumber);
            this.po.setCountedBy(this.getLegalName());
            this.po.setCountedDate(new Date(System.currentTimeMillis()));
        }
        catch (DBAccessException ex) {
            throw new BizException(ex);
        }
        po.setPk(pk);
	}

	public Object execute() throws BizException {
        if (this.po == null) {
            return null;
        }
        try {
            PhysicalInventoryPK pk = this.dao.addPhysicalInventory(this.po);
            return pk;
        }
        catch (DBAccessException ex) {
            throw new BizException(ex);
        }
	}

}
