/*
 * Creates a new purchase work sheet. One constructor builds a key for the current user from three
 * parts: the employee id looked up by user name, the fixed value "TOOL ROOM" and the next
 * work-sheet number for that employee. The other constructor takes a caller's sheet as given. Both
 * queue a work-sheet existence checker on the key, and execute hands the sheet to the work-sheet
 * DAO and returns the sheet it gives back.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.man.mpur.checker.IsMPurchaseWorkSheetExist;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseWorkSheetPK;
import com.obriren.bb2.common.PurchaseWorkSheetVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * The Class AddMPurchaseWorkSheetExecuter.
 * @see Executer
 */
public class AddMPurchaseWorkSheetExecuter extends Executer
{

    /** The logger. */
    private static Logger logger = Logger.getLogger(AddMPurchaseWorkSheetExecuter.class);

    /** The pws vo. */
    private PurchaseWorkSheetVO pwsVO = null;

    /** The dao. */
    private PurchaseWorkSheetDao dao = null;

    /**
     * Instantiates a new AddMPurchaseWorkSheetExecuter.
     *
     * @param account the account
     * @throws BizException 
     */
    public AddMPurchaseWorkSheetExecuter(BB2Account account) throws BizException
    {
        super(account);
        dao = new PurchaseWorkSheetDao(getAccount());

        try
        {
            UserDao userDao = new UserDao(getAccount());
            // The employee id found for the current user name feeds both the number request and
            // the key, so the next number is asked for per employee.
            String employeeId = userDao.getUserIdByUserName(getUserName());
            Integer wsNumber = dao.getNextPurchaseWorkSheetNumber(true, employeeId);
            PurchaseWorkSheetPK pk = new PurchaseWorkSheetPK(employeeId, "TOOL ROOM", wsNumber);
            this.append(new IsMPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", pk, false));
            // Only the key is set; every other field of the new sheet stays as the no-argument
            // constructor left it.
            pwsVO = new PurchaseWorkSheetVO();
            pwsVO.setPk(pk);

        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "PURCHASE_WORK_SHEET");
        }
    }

    /**
     * Instantiates a new AddMPurchaseWorkSheetExecuter.
     *
     * @param vo the pws
     * @param account the account
     * @throws BizException 
     */
    public AddMPurchaseWorkSheetExecuter(PurchaseWorkSheetVO vo, BB2Account account) throws BizException
    {
        super(account);
        dao = new PurchaseWorkSheetDao(getAccount());

        // Here the caller supplies the key, so no number is taken, and the caller's own object is
        // kept and later stored.
        this.append(new NotNullChecker("PURCHASE_WORK_SHEET", vo)).append(new NotNullChecker("PURCHASE_WORK_SHEET_IDENTIFIER", vo.getPk()))
                .append(new IsMPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", vo.getPk(), false));

        pwsVO = vo;

    }

    /**
     * @see com.obriren.bb2.biz.Executer#execute()
     */
    @Override
    public Object execute() throws BizException
    {
        // The base execute runs before the insert; a BizException from it propagates and nothing
        // is stored.
        super.execute();

        PurchaseWorkSheetVO result = null;
        try
        {
            result = dao.addPurchaseWorkSheet(pwsVO);
        }
        catch (DBAccessException ex)
        {
            // Unlike the other executers here, the BizException is built from the SAVE_TO_DB_ERROR
            // reason alone, without the caught DBAccessException.
            throw new BizException("PURCHASE_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
        }

        return result;
    }
}
