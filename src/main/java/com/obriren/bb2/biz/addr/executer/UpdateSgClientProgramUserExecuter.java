/*
 * Saves changes to a client program user after checking its required fields and that each listed
 * customer ID belongs to a customer. The constructor splits the comma-separated customer IDs and
 * registers one customer checker per piece. execute writes the VO through a DAO built at
 * construction and returns null.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.SgClientProgramDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.AddressIdIsCustomerChecker;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.SgClientProgramUserVO;
import com.obriren.bb2.common2.BB2Account;

/**
 * Updates an SG client program user; every comma-separated customer ID
 * must belong to a customer.
 */
public class UpdateSgClientProgramUserExecuter extends Executer {

    private SgClientProgramDao dao = null;

    private SgClientProgramUserVO vo = null;

    public UpdateSgClientProgramUserExecuter(SgClientProgramUserVO vo,
            BB2Account user) throws BizException {
        super(user);
        append(new NotNullChecker("SGCLIENT_PROGRAM_USERVO", vo)) 
                .append(new NotEmptyStringChecker("ID", vo.getCustID()))
                .append(new NotEmptyStringChecker("PASSWORD", vo.getPassword()))
                .append(new NotEmptyStringChecker("FULLNAME", vo.getFullName()))
                .append(new NotEmptyStringChecker("USEREMAIL", vo.getUserEmail())); 
 
        dao = new SgClientProgramDao(getAccount());
         
        // Adds one AddressIdIsCustomerChecker per element returned for the comma separator, all
        // under the ID label, so a value that splits into two IDs adds two checkers.
        String [] customerIds = BB2Util.splitStrings(vo.getCustID(), ",");
        for(int i=0;i<customerIds.length;i++){
            append(new AddressIdIsCustomerChecker("ID", customerIds[i]));

        }
        
        this.vo = vo;
    }

    public Object execute() throws BizException {
        try {
            dao.updateSgClientProgramUser(vo);
        } catch (DBAccessException e) {
            // Database failures are reported under the VENDOR_CRITICAL_LEVEL label with
            // SAVE_TO_DB_ERROR, with the original exception attached.
            throw new BizException(e, "VENDOR_CRITICAL_LEVEL",
                    BIZReason.SAVE_TO_DB_ERROR);
        } 
        return null;
    }

}
