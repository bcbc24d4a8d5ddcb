/*
 * Prepares a work-order work sheet and saves it when executed. Two constructors create a new sheet
 * for the current employee, keyed by employee, "INVENTORY" and the next sheet number from the DAO.
 * The list variant also turns each part agent into a numbered sheet item. The third constructor
 * adopts a sheet supplied by the caller. Each constructor appends checkers; execute() runs the
 * base execute and then inserts pwsVO.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.HumanResourceDao;
import com.obriren.bb2.access.dao.WorkOrderWorkSheetDao;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.biz.wo.checker.WorkOrderWorkSheetExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.WorkOrderWorkSheetItemPK;
import com.obriren.bb2.common.WorkOrderWorkSheetItemVO;
import com.obriren.bb2.common.WorkOrderWorkSheetPK;
import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.common.WorkSheetPartAgent;
import com.obriren.bb2.common2.BB2Account;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class AddWorkOrderWorkSheetExecuter extends Executer
{
    private static Logger logger = Logger.getLogger(AddWorkOrderWorkSheetExecuter.class);

    /**
     * The sheet built or adopted by a constructor, which execute() inserts.
     */
    private WorkOrderWorkSheetVO pwsVO = null;
    private WorkOrderWorkSheetDao dao = null;

    /* constructors */

    public AddWorkOrderWorkSheetExecuter(BB2Account account) throws BizException
    {
        // The account must be set first, because the DAO and the employee lookups read it.
        setAccount(account);
        dao = new WorkOrderWorkSheetDao(getAccount());
        try
        {
            String employeeId = getEmployeeID();
            // The sheet number is taken from the DAO per employee before the key is built.
            Integer wsNumber = dao.getNextWorkOrderWorkSheetNumber(employeeId);
            WorkOrderWorkSheetPK pk = new WorkOrderWorkSheetPK(employeeId,
                "INVENTORY", wsNumber);
            // append returns the executer, so the sheet-existence check and the employee check are
            // chained in that order.
            this.append(new WorkOrderWorkSheetExistChecker("WORK_ORDER_WORK_SHEET",
                pk, false))
                .append(new EmployeeIdExistChecker(
                    "WORK_ORDER_WORK_SHEET_EMPLOYEE", pk.getEmployeeId()));
            pwsVO = new WorkOrderWorkSheetVO();
            pwsVO.setPk(pk);
            pwsVO.setCompanyUnitId(getCompanyUnitId());

            // When no email is found, the employee email field is left unset.
            String email = (new HumanResourceDao(getAccount())).getEmail(employeeId);
            if (email != null)
            {
                pwsVO.setEmployeeEmail(email);
            }
        }
        catch (DBAccessException ex)
        {
            // Database failures during setup are wrapped under the "WORK_WORK_SHEET" key.
            throw new BizException(ex, "WORK_WORK_SHEET");
        }
    }

    public AddWorkOrderWorkSheetExecuter(ArrayList wrkList,
        BB2Account account) throws BizException
    {
        setAccount(account);
        dao = new WorkOrderWorkSheetDao(getAccount());
        try
        {
            // Setup matches the account-only constructor, except that the employee ID comes from
            // CommonUtil for the account.
            String employeeId = CommonUtil.getEmployeeID(getAccount());
            Integer wsNumber = dao.getNextWorkOrderWorkSheetNumber(employeeId);
            WorkOrderWorkSheetPK pk = new WorkOrderWorkSheetPK(employeeId,
                "INVENTORY", wsNumber);
            this.append(new WorkOrderWorkSheetExistChecker("WORK_ORDER_WORK_SHEET",
                pk, false))
                .append(new EmployeeIdExistChecker(
                    "WORK_ORDER_WORK_SHEET_EMPLOYEE", pk.getEmployeeId()));
            pwsVO = new WorkOrderWorkSheetVO();
            pwsVO.setPk(pk);
            pwsVO.setCompanyUnitId(getCompanyUnitId());

            String email = (new HumanResourceDao(getAccount())).getEmail(employeeId);
            if (email != null)
            {
                pwsVO.setEmployeeEmail(email);
            }

            Set items = new HashSet();
            // Item numbers start at 1 and advance only for accepted agents. A list [a, null, b]
            // yields items 1 and 2.
            int i = 1;

            // loop through parts agent list
            if (wrkList != null && wrkList.size() > 0)
            {
                Iterator iter = wrkList.iterator();

                WorkSheetPartAgent agent = null;
                while (iter.hasNext())
                {
                    agent = (WorkSheetPartAgent) iter.next();
                    // Agents that are null or have no part key are skipped.
                    if (agent != null && agent.getPartPk() != null)
                    {
                        WorkOrderWorkSheetItemVO itemVo = new WorkOrderWorkSheetItemVO();
                        // Each item key repeats the sheet's employee, "INVENTORY" and sheet
                        // number, plus its own item number.
                        WorkOrderWorkSheetItemPK itemPk = new WorkOrderWorkSheetItemPK(employeeId, "INVENTORY", wsNumber,
                            new Integer(i));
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
            // A null or empty list still leaves an empty item set on the sheet.
            pwsVO.setWorkOrderWorkSheetItem(items);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "WORK_WORK_SHEET");
        }
    }

    /**
     * No database reads happen here; the caller's VO is used as is once checkers for a non-null
     * VO, a non-null key and the key's existence are appended.
     */
    public AddWorkOrderWorkSheetExecuter(WorkOrderWorkSheetVO vo,
        BB2Account account) throws BizException
    {
        setAccount(account);
        dao = new WorkOrderWorkSheetDao(getAccount());
        this.append(new NotNullChecker("WORK_ORDER_WORK_SHEET", vo)).append(
            new NotNullChecker("WORK_ORDER_WORK_SHEET_IDENTIFIER", vo.getPk()))
            .append(new WorkOrderWorkSheetExistChecker("WORK_ORDER_WORK_SHEET",
                vo.getPk(), false));
        pwsVO = vo;

    }

    public Object execute() throws BizException
    {
        // The base execute() runs before the insert.
        super.execute();
        WorkOrderWorkSheetVO result = null;
        try
        {
            result = this.dao.addWorkOrderWorkSheet(this.pwsVO);
        }
        catch (DBAccessException ex)
        {
            // Insert failures become SAVE_TO_DB_ERROR, and the original exception is not attached.
            throw new BizException("WORK_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
        }

        // Returns the sheet as handed back by the DAO's insert call.
        return result;
    }
}
