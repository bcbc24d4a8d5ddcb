/*
 * Replaces the items of a tool list, a bill of tools keyed by bill number and type. The
 * constructor adds checks for the user, the bill key and the list's existence. For each item it
 * adds checks on the item number, quantity, referenced tool and self-inclusion, and aligns the
 * item's bill number with the list. execute runs the inherited step and deletes all stored items.
 * With no items left it removes the list and clears the tool's BOM mark; otherwise it rewrites the
 * list, sets the mark and returns the reloaded list.
 */
package com.obriren.bb2.biz.man.tool.executer;

import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.dao.ToolListDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.BigDecimalChecker;
import com.obriren.bb2.biz.common.CharacterChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.NumberStringChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeExistChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.biz.man.tool.checker.NotIncludeToolListItselfChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.man.tool.checker.ToolListExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolListItemVO;
import com.obriren.bb2.common.ToolListVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class UpdateToolListExecuter extends Executer {

    private static Logger logger = Logger.getLogger(UpdateToolListExecuter.class);
    private ToolListVO bill = null;

    public UpdateToolListExecuter(ToolListVO vo, BB2Account account) throws BizException {
        this.setAccount(account);
        this.append(new NotEmptyStringChecker("USER_NAME", this.getUserName()))
                .append(new UserNameToTrueNameFilter(vo, "USER_NAME", "setLastChangeUser", this.getUserName()))
                .append(new NotNullChecker("BILL_PK", vo.getPk()))
                .append(new LegalPartNumberChecker("BILL_NUMBER", vo.getPk().getBillNumber()))
                .append(new PartTypeExistChecker("BILL_TYPE", vo.getPk().getBillType()))
                .append(new ToolListExistChecker("BILL", vo.getPk()));
        // getItems() must not be null here, because its iterator is taken unconditionally.
        Iterator it = vo.getItems().iterator();
        while (it.hasNext()) {
            ToolListItemVO item = (ToolListItemVO) it.next();
            this.append(new NotNullChecker("BILL_ITEM_PK", item.getPk()));
            // An item pointing at a different bill is moved onto this list. A number equal except
            // for case is kept, so "t-100" stays "t-100" under list "T-100".
            if (!item.getPk().getBillNumber().equalsIgnoreCase(vo.getPk().getBillNumber())) {
                item.getPk().setBillNumber(vo.getPk().getBillNumber());
            }
            this.append(new NotEmptyStringChecker("BILL_ITEM_NUMBER", item.getPk().getBillItemNumber()))
                    .append(new NumberStringChecker("BILL_ITEM_NUMBER", item.getPk().getBillItemNumber()))
                    .append(new CharacterChecker("BILL_C", item.getBc()))
                    .append(new BigDecimalChecker("BILL_QTY", item.getPartQuantity()))
                    .append(new ToUpcaseTextFilter(item, "PART_NUBMER", "setPartNumber", item.getPartNumber()))
                    .append(new LegalPartNumberChecker("PART_NUMBER", item.getPartNumber()))
                    .append(new PartTypeExistChecker("PART_TYPE", item.getPartType()))
                    .append(new ToolExistChecker("PART",
                    new PartPK(item.getPartNumber(), item.getPartType())))
                    .append(new NotIncludeToolListItselfChecker("BILL_ITEM", item));
        }

        this.bill = vo;
    }

    public Object execute() throws BizException {
        // The inherited step runs before any write; if it throws, the stored list is left
        // untouched.
        super.execute();
        ToolListVO result = null;
        try {
            ToolListDao dao = new ToolListDao(this.getAccount());
            ToolDao toolDao = new ToolDao(this.getAccount());
            // The list's own tool has the bill's number and type, so its BOM mark is set through
            // this key.
            PartPK partPk = new PartPK(this.bill.getPk().getBillNumber(), this.bill.getPk().getBillType());
            // Stored items are always deleted first, so the write below replaces the whole item
            // set instead of merging into it.
            dao.deleteToolListItems(this.bill.getPk());
            // if no items in the TOOL_LIST
            // set bom 'N'
            // delete the bom
            if (this.bill.getItems() == null || this.bill.getItems().size() == 0) {
                // An empty list removes the list row and marks the tool as having no BOM; result
                // stays null.
                toolDao.setToolBOM(partPk, false, this.bill.getLastChangeUser());
                dao.deleteToolList(this.bill);
            } else {
                // The change date is taken from the JVM clock at save time, not from the caller.
                this.bill.setLastChangeDate(new Date());
                dao.updateToolList(this.bill);
                toolDao.setToolBOM(partPk, true, this.bill.getLastChangeUser());
                result = dao.getToolListByPk(this.bill.getPk());
            }
        } catch (DBAccessException ex) {
            // A database failure is only printed, and execute returns null, the same value as in
            // the empty-list case.
            ex.printStackTrace();
        }
        return result;
    }
}
