/*
 * Builds a purchase work sheet and adds it to the database. Two constructors fill in the sheet for
 * the signed-in employee, and a third takes a complete sheet from the caller. The first two ask
 * PurchaseWorkSheetDao for the employee's next sheet number and build the key from the employee
 * ID, "INVENTORY" and that number. One of them also adds a numbered item for each part in a list.
 * Every constructor queues an IsPurchaseWorkSheetExist check through append, and execute runs the
 * queued checks through super.execute before saving the sheet.
 */
package com.obriren.bb2.biz.pur.executer;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.pur.checker.IsPurchaseWorkSheetExist;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseWorkSheetItemPK;
import com.obriren.bb2.common.PurchaseWorkSheetItemVO;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common.WorkSheetPartAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class AddPurchaseWorkSheetExecuter extends Executer {
    private static Logger logger = Logger.getLogger(AddPurchaseWorkSheetExecuter.class);
    /**
     * The sheet that execute hands to the DAO, set by whichever constructor was used.
     */
    private PurchaseWorkSheetVO pwsVO = null;
    private PurchaseWorkSheetDao dao = null;
    
     /**
     * add an empty work sheet for the current employee
     *  
     */
    public AddPurchaseWorkSheetExecuter(BB2Account account) throws BizException {
        setAccount(account);
        
        dao = new PurchaseWorkSheetDao(getAccount());

        try {
            String employeeId = CommonUtil.getEmployeeID(getAccount());
            // The false argument is passed to every call in this class; the number is counted per
            // employee.
            Integer wsNumber = dao.getNextPurchaseWorkSheetNumber(false, employeeId);
            PurchaseWorkSheetPK pk = new PurchaseWorkSheetPK(employeeId,"INVENTORY", wsNumber);
            
            // Queued so the save is refused if a sheet with this key already exists.
            append(new IsPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", pk, false));
            
            pwsVO = new PurchaseWorkSheetVO();
            pwsVO.setPk(pk);
            
            HumanResourceDao hrDao= new HumanResourceDao(getAccount());
            String email = hrDao.getEmail(employeeId);
            // A missing email leaves the field at its default instead of storing null.
            if (email != null)
                pwsVO.setEmployeeEmail(email);
            
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PURCHASE_WORK_SHEET");
        }
    }
       /**
     * add a work sheet with one item per part in the given list
     *  
     */
    public AddPurchaseWorkSheetExecuter(ArrayList list, BB2Account account) throws BizException {
        setAccount(account);
        
        dao = new PurchaseWorkSheetDao(getAccount());

        try {
            String employeeId = CommonUtil.getEmployeeID(getAccount());
            Integer wsNumber = dao.getNextPurchaseWorkSheetNumber(false, employeeId);
            PurchaseWorkSheetPK pk = new PurchaseWorkSheetPK(employeeId,"INVENTORY", wsNumber);
            
            append(new IsPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", pk, false));
            
            pwsVO = new PurchaseWorkSheetVO();
            pwsVO.setPk(pk);
            // Only this constructor sets the company unit on the sheet.
            pwsVO.setCompanyUnitId(getCompanyUnitId());
            HumanResourceDao hrDao= new HumanResourceDao(getAccount());
            String email = hrDao.getEmail(employeeId);
            if (email != null)
                pwsVO.setEmployeeEmail(email);
           
            Set items = new HashSet();
            // Numbering starts at 1 and advances only for accepted parts, so item numbers stay
            // consecutive; for a list of [A, null, B], A gets 1 and B gets 2.
            int i =1;
            // A null or empty list still produces a sheet, with an empty item set.
            if (list != null && list.size() > 0) {
                for (Iterator it=list.iterator(); it.hasNext(); ) {
                    // Each element must be a WorkSheetPartAgent, or the cast throws
                    // ClassCastException; null agents and agents without a part key are skipped.
                    WorkSheetPartAgent agent = (WorkSheetPartAgent)it.next();
                    if (agent != null && agent.getPartPk() != null) {
                        PurchaseWorkSheetItemVO itemVo = new PurchaseWorkSheetItemVO();
                        // Every item key repeats the sheet key's employee, "INVENTORY" and sheet
                        // number, so the items belong to this sheet.
                        PurchaseWorkSheetItemPK itemPk = new PurchaseWorkSheetItemPK(employeeId, "INVENTORY", wsNumber, new Integer(i));
                        itemVo.setPk(itemPk);
                        itemVo.setDelivery(agent.getDelivery());
                        itemVo.setPartNumber(agent.getPartPk().getPartNumber());
                        itemVo.setPartType(agent.getPartPk().getPartType());
                        itemVo.setQuantity(agent.getQty());
                        itemVo.setMonthQty(agent.getQtyMonths());
                        itemVo.setMonths(agent.getMonths());
                        items.add(itemVo);
                        i++;
                    }
                }
            }
            pwsVO.setPurchaseWorkSheetItem(items);
            
            
        } catch (DBAccessException ex) {
            throw new BizException(ex, "PURCHASE_WORK_SHEET");
        }
    }
    
    /**
     * Constructor used for user to add a new PurchaseWorkSheet
     * 
     * @param vo PurchaseWorkSheetVO
     * @throws BizException
     */
    public AddPurchaseWorkSheetExecuter(PurchaseWorkSheetVO vo) throws BizException {
        
        // The caller's key is checked for existence in the same way the generated keys are.
        append(new NotNullChecker("PURCHASE_WORK_SHEET", vo))
                .append(new NotNullChecker("PURCHASE_WORK_SHEET_IDENTIFIER", vo.getPk())).append(
                        new IsPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", vo.getPk(), false));
        
        pwsVO = vo;
    }
    
    /**
     * Execute the Checkers and then add the VOs to BB2 Database.
     * 
     * @return Object Object that is specific to the change.
     * @throws BizException
     */
    @Override
    public Object execute() throws BizException {
        // Runs the queued checks first, so a failed check prevents the save.
        super.execute();
        PurchaseWorkSheetVO result = null;
        try {
            // Returns the sheet as the DAO gives it back after the insert, not the VO that was
            // passed in.
            result = dao.addPurchaseWorkSheet(pwsVO);
            return result;
        } catch (DBAccessException ex) {
            // The DAO exception is not attached; callers see only SAVE_TO_DB_ERROR.
            throw new BizException("PURCHASE_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
        }
    }

}
