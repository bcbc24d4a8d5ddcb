/*
 * Builds an RMA from an invoice. The constructor appends a non-null check, normalises the invoice
 * number and appends an invoice existence check. It then appends filters that assign a new RMA
 * number and fill RMA defaults from the invoice, and it sets the user and the dates. execute
 * inserts the RMA through RmaDao and returns its number. The two-argument constructor delegates
 * with includeItems set to true.
 */
package com.obriren.bb2.biz.sales.executer;

import com.obriren.bb2.access.dao.RmaDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.InvoiceExistChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.sales.checker.NewRMANumberFilter;
import com.obriren.bb2.biz.sales.checker.RMADefaultValueFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * <p>Add RMA for a selected invoice.</p>
 * 
 * <p>Target is Add RMA by invoice number.</p>
 * 
 */
public class AddRmaExecuter extends Executer {

    private static Logger logger = Logger.getLogger(AddRmaExecuter.class);
    
    private ReturnMaterialAuthorizationVO rma = null;
    
    /**
     * add RMA for an invoice.
     * 
     * @param invoiceNumber invoice number
     * @param includeItems flag passed to the invoice default value mapping
     * @param account
     * @throws BizException
     */
    public AddRmaExecuter(String invoiceNumber, boolean includeItems, BB2Account account) throws BizException {
        super(account);
        
        this.append( new NotNullChecker("INVOIECE_NUMBER", invoiceNumber) );
        
        // The number is normalised before the existence checker and the default filter get it, so
        // both see the same form; for example "inv-7 " becomes "INV-7".
        invoiceNumber = invoiceNumber.trim().toUpperCase();
        this.append(new InvoiceExistChecker("RMA_INVOICE", invoiceNumber));
        
        // New RMA
        this.rma = new ReturnMaterialAuthorizationVO();
        this.append(new NewRMANumberFilter(rma, "NEW_RMA_NUMBER", "setRmaNumber", rma.getRmaNumber()))
                .append( new RMADefaultValueFilter(rma, "RMA_DEFAULT", invoiceNumber, includeItems) );
        
        String legalName = this.getLegalName();
        rma.setLastChangeUser(legalName);
        rma.setLastChangeDate(new Date());
        rma.setRmaDate(new Date());
        rma.setSalesman(legalName);
    }
    
    public AddRmaExecuter(String invoiceNumber, BB2Account account) throws BizException {
        // Callers that omit the flag get includeItems = true.
        this(invoiceNumber, true, account);
    }
    
    public Object execute() throws BizException {
        if (this.rma == null) {
            return null;
        }
        
        try {
            RmaDao dao = new RmaDao(this.getAccount());
            dao.addReturnMaterialAuthorization(this.rma);
            // The number returned is the one the RMA number filter wrote into the VO.
            return this.rma.getRmaNumber();
        } catch (DBAccessException e) {
            throw new BizException(e, "RMA", BIZReason.SAVE_TO_DB_ERROR);
        }
    }
}
