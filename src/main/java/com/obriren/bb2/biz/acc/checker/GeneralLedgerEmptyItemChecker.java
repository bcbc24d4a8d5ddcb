/*
 * Decides whether a general ledger may be kept with no items or with zero amounts. The value may
 * be a GeneralLedger, or a GeneralLedgerVO that PVFactory converts to one. The rules apply only
 * when company settings forbid empty ledgers and checkGL finds all four linking numbers empty.
 * Such a ledger must have at least one credit and one debit item, and no item may be zero.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.Company;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.BaseChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GeneralLedgerVO;

import java.math.BigDecimal;
import java.util.Iterator;

/**
 * General ledger checker: rejects empty general ledgers and zero items
 * unless the company settings allow them.
 */
public class GeneralLedgerEmptyItemChecker extends BaseChecker {

    public GeneralLedgerEmptyItemChecker(String name, Object value) {
        super(name, value);
    }

    @Override
    public void execute() throws BizException {
        try {
            Object v = getValue();
            GeneralLedger gl = null;
            if (v instanceof GeneralLedger) {
                gl = (GeneralLedger) v;
            } else {
                GeneralLedgerVO vo = (GeneralLedgerVO) v;
                // Any value that is not a GeneralLedger is cast to GeneralLedgerVO, so other types
                // fail with a ClassCastException.
                gl = (GeneralLedger) PVFactory.getInstance().getPO(vo);
            }
            
            Company vo = (new CompanySettingsDao(getAccount())).getCompanySettingsPO();
            // A ledger with a non-empty accounts payable, Arp, invoice or App number skips every
            // rule below.
            if (!vo.isAllowEmptyGL() && this.checkGL(gl)) {
                // Both lists must exist and be non-empty; a ledger with credits but no debits is
                // rejected the same as an empty one.
                if (gl.getAccountCredit() == null || gl.getAccountCredit().isEmpty()
                        || gl.getAccountDebit() == null || gl.getAccountDebit().isEmpty()) {
                    throw new BizException("GENERAL_LEDGER", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
                }
                Iterator cit = gl.getAccountCredit().iterator();
                while (cit.hasNext()) {
                    AccountCredit credit = (AccountCredit) cit.next();
                    // BigDecimal.compareTo ignores scale, so 0, 0.00 and 0.000 all count as zero
                    // here.
                    if (credit.getCredit().compareTo(BigDecimal.ZERO) == 0) {
                        throw new BizException("GENERAL_LEDGER", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
                    }
                }
                Iterator dit = gl.getAccountDebit().iterator();
                while (dit.hasNext()) {
                    AccountDebit debit = (AccountDebit) dit.next();
                    if (debit.getDebit().compareTo(BigDecimal.ZERO) == 0) {
                        throw new BizException("GENERAL_LEDGER", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
                    }
                }
                
                
            }
        } catch (DBAccessException e) {
            // Database errors are wrapped as they are, without a general ledger reason.
            throw new BizException(e);
        }
    }

    /**
     * Returns true only when the accounts payable, Arp, invoice and App numbers are all empty
     * strings.
     */
    private boolean checkGL(GeneralLedger gl) throws DBAccessException {
        if (gl.getAccountsPayableNumber().isEmpty() && gl.getArpNumber().isEmpty()
                && gl.getInvoiceNumber().isEmpty() && gl.getAppNumber().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }
}
