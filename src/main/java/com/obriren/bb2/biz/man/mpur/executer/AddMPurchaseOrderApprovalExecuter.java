/*
 * Records a user as an approver for purchase orders. The constructor queues checks on the approver
 * name and on the current user, then looks the approver up at once and builds an approval record
 * holding the approver name and that user's reference id. Execute later hands the record to the
 * purchase-order DAO and returns whatever the DAO returns.
 */
package com.obriren.bb2.biz.man.mpur.executer;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.man.mpur.checker.EligibleMPurchaseOrderApprovalUserNameChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseOrderApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * Class AddMPurchaseOrderApprovalExecuter.
 * @see Executer
 */
public class AddMPurchaseOrderApprovalExecuter extends Executer
{

    /** Log object. */
    private static Logger logger = Logger.getLogger(AddMPurchaseOrderApprovalExecuter.class);

    /** The pur order approval vo. */
    private PurchaseOrderApprovalVO approval = null;

    /** The dao. */
    private PurchaseOrderDao dao = null;

    /**
     * Instantiates a new AddMPurchaseOrderApprovalExecuter.
     *
     * @param approvalUserName the approval user name
     * @param account the account
     * @throws BizException 
     */
    public AddMPurchaseOrderApprovalExecuter(String approvalUserName, BB2Account account) throws BizException
    {
        super(account);
        dao = new PurchaseOrderDao(getAccount());

        this.append(new EligibleMPurchaseOrderApprovalUserNameChecker("PURCHASE_ORDER_APPROVAL_USER_NAME", approvalUserName))
                .append(new NotEmptyStringChecker("USER_NAME", getUserName()));

        try
        {
            UserDao userDao = new UserDao(getAccount());
            // The approver name doubles as the user's primary key; the lookup runs during
            // construction, so an unknown name fails here, before execute is ever called.
            BizboxUserVO user = userDao.findUserByPk(approvalUserName);
            if (user == null)
            {
                throw new BizException("BIZBOX_USER", BIZReason.BIZBOX_USER_NOT_EXIST, approvalUserName);
            }

            approval = new PurchaseOrderApprovalVO();

            approval.setUserName(approvalUserName);
            // The approval's employee id is the user's reference id, not the user name.
            approval.setEmployeeId(user.getRefId());
        }
        catch (DBAccessException ex)
        {
            // Database failures during the lookup surface as a BizException tagged BIZBOX_USER.
            throw new BizException(ex, "BIZBOX_USER");
        }
    }

    /**
     * @see com.obriren.bb2.biz.Executer#execute()
     */
    @Override
    public Object execute() throws BizException
    {
        // The base execute runs before the insert; a BizException from it propagates and no
        // approval is written.
        super.execute();
        if (approval == null)
        {
            return null;
        }

        Object result = null;

        try
        {
            // The DAO result is returned unchanged; a database failure becomes a BizException
            // tagged PURCHASE_ORDER_APPROVAL.
            result = dao.addPurchaseOrderApproval(approval);
        }
        catch (DBAccessException ex)
        {
            throw new BizException(ex, "PURCHASE_ORDER_APPROVAL");
        }

        return result;
    }

}
