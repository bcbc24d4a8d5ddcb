package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.ContractDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 *         Executer used to delete all contract price information from either
 *         here(contract price object) or directly by a given contract number
 *         string.
 */
public class DeleteContractPriceExecuter extends Executer {
    /**
     * Log4j helper
     */
    private static Logger logger = Logger.getLogger(DeleteContractPriceExecuter.class);

    /**
     * Dao.
     */
    private ContractDao dao = null;

    /**
     * The contract number
     */
    private String contractNumber = "";

    /**
     * Constructor.
     * 
     * @param contractNumber
     *            the contract number of a contract price which will be deleted,
     *            the validation won't be processed here.
     * @param account
     *            The account object, contained some validation information of a
     *            user.
     * @throws BizException
     *             if some exception happens.
     */
    public DeleteContractPriceExecuter(final String contractNumber, final BB2Account account) throws BizException {
        setAccount(account); // please put this at the beginning of every
                                // constructor
        this.dao = new ContractDao(getAccount());
        // This value is taken as given, with no check, trimming or upcasing, so null or empty goes
        // straight to the DAO.
        this.contractNumber = contractNumber;

    }

    /**
     * Constructor.
     * 
     * @param vo
     *            ContractPriceVO object, contained the information of contract
     *            price and the customer.
     * @param account
     *            The account object, contained some validation information of a
     *            user.
     * @throws BizException
     *             if vo is null or the information in vo isn't enough.
     */
    public DeleteContractPriceExecuter(final ContractPriceVO vo, final BB2Account account) throws BizException {
        setAccount(account); // please put this at the beginning of every
                                // constructor
        this.dao = new ContractDao(getAccount());
        // The next line reads vo directly, so a null vo throws NullPointerException in the
        // constructor before this checker ever runs.
        append(new NotNullChecker("CONTRACT_PRICE", vo));
        this.contractNumber = vo.getContractNumber();
    }

    /**
     * Execute the deletion of contract price, contract price items, and
     * contract price customers.
     * 
     * @see com.obriren.bb2.biz.Executer#execute()
     */
    public Object execute() throws BizException {
        try {
            // The header, items and customers are removed in three separate calls in this order. A
            // failure part way through leaves the later ones in place and raises a BizException.
            dao.deleteContractPrice(this.contractNumber);

            dao.deleteContractPriceItems(this.contractNumber);
            dao.deleteContractPriceCustomers(this.contractNumber);
            return null;
        } catch (DBAccessException ex) {
            throw new BizException(ex, "CONTRACE_PRICE");
        }
    }

}
