package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.access.dao.UserDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.sales.checker.ContractPriceCustomerExistChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 *         Executer used to delete contract price customer.
 */
public class DeleteContractPriceCustomerExecuter extends Executer {

    /**
     * Log4j helper
     */
    private static Logger logger = Logger.getLogger(DeleteContractPriceCustomerExecuter.class);

    /**
     * Dao.
     */
    private ContractDao dao = null;

    /**
     * The contract information object for which some customers will be deleted
     * from it.
     */
    private ContractPriceCustomerVO cpcVO = null;

    /**
     * True name of the login user's name.
     */
    private String trueName = "";

    /**
     * Constructor.
     * 
     * @param vo
     *            ContractPriceCustomerVO object, contained the information of
     *            contract price and the customer.
     * @param account
     *            The account object, contained some validation information of a
     *            user.
     * @throws BizException
     *             if vo is null or the information in vo isn't enough.
     */
    public DeleteContractPriceCustomerExecuter(final ContractPriceCustomerVO vo, final BB2Account account)
            throws BizException {
        setAccount(account); // please put this at the beginning of every
                                // constructor
        this.dao = new ContractDao(getAccount());
        // The next lines call vo.getPk() while appending, so a null vo or a null pk throws
        // NullPointerException here before these checkers run. The final flag passed to the exist
        // checker is true.
        append(new NotNullChecker("CONTRACT_PRICE_CUSTOMER", vo))
                .append(new NotNullChecker("CONTRACT_PRICE_CUSTOMER_IDENTIFIER", vo.getPk()))
                .append(new ToUpcaseTextFilter(vo.getPk(), "CONTRACT_PRICE_CUSTOMER_ID", "setId", vo.getPk().getId()))
                .append(new NotEmptyStringChecker("CONTRACT_PRICE_CUSTOMER_ID", vo.getPk().getId()))
                .append(new ContractPriceCustomerExistChecker("CONTRACT_PRICE_CUSTOMER", vo.getPk(), true));

        // get the user's true name from the database
        try {
            // The true name is read once, at construction, and is written as the contract price's
            // last user after the delete.
            trueName = new UserDao(getAccount()).findTrueName(getUserName());
        } catch (DBAccessException ex) {
            throw new BizException(ex, "USER_TRUE_NAME");
        }

        this.cpcVO = vo;
    }


    /**
     * 
     * @see com.obriren.bb2.biz.Executer#execute()
     */
    public Object execute() throws BizException {
        // Guards against a null vo or key, in which case nothing is deleted.
        if ((null == cpcVO) || (null == cpcVO.getPk()))
            return null;
        try {
            dao.deleteContractPriceCustomer(cpcVO);
            // The delete and the last-user update are two separate DAO calls. If the second one
            // fails, the first has already run.
            dao.setContractPriceLastUserName(cpcVO.getPk().getContractNumber(), trueName);
        } catch (DBAccessException ex) {
            throw new BizException(ex, "CONTRACE_PRICE_CUSTOMER");
        }
        return null;
    }
}
