/*
 * Voids a stored general-ledger transaction by pairing it with a reversing entry. The constructor
 * looks the original up by its trimmed, upper-cased number. It appends "-VOID" to the original's
 * non-blank document numbers, customer id and line address ids. It then builds a new ledger whose
 * paid, received and every credit and debit amount are negated copies, so the two entries sum to
 * zero. Along the way it appends checkers and filters to the inherited chain, one of them aimed at
 * the new ledger's transaction number, and adds approval, bank-or-cash and empty-item checks only
 * when an order type is given. execute() then writes both records and returns the original's
 * number.
 */
package com.obriren.bb2.biz.acc.executer;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.CustomerVendorAddressInfo;
import com.obriren.bb2.access.po.EmployeeCard;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.acc.checker.BankOrCashAccountChecker;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerApprovedByFilter;
import com.obriren.bb2.biz.acc.checker.GeneralLedgerEmptyItemChecker;
import com.obriren.bb2.biz.acc.checker.NewTransactionNumberFilter;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.AccountCreditDebitPK;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 先根据输入的glNumber查找到数据库内对应的po. <br>
 * 如果找到然逆向创建po，创建一条glPo和对应的credit和debit。save。<br>
 * 这个操作完成整个事务操作。<br>
 */
public class VoidGlTransactionExecuter extends Executer {
    private Logger logger = Logger.getLogger(VoidGlTransactionExecuter.class);

    /**
     * DAO built in the constructor from the executer's account. It loads the original there and,
     * in execute(), updates the original and adds the reversal.
     */
    private AccountGLDao dao = null;

    /**
     * Original ledger loaded in the constructor and changed only in memory there (suffixes,
     * comments); it is written back only by execute().
     */
    private GeneralLedger glPo = null;

    /**
     * Reversing ledger assembled entirely in the constructor; if either ledger is null, execute()
     * returns null without writing anything.
     */
    private GeneralLedger newGlPo = null;

    private CustomerVendorAddressInfo addressInfo = null;

    private EmployeeCard empInfo = null;

    /**
     * Delegates with a null order type, so the approval, bank-or-cash and empty-item checks at the
     * end of the main constructor are not appended.
     */
    public VoidGlTransactionExecuter(String transactionNumber,
            BB2Account account) throws BizException {
        this(transactionNumber, null, account);
    }

    public VoidGlTransactionExecuter(String transactionNumber, String orderType, BB2Account account)
            throws BizException {
        super(account);

        // Created after super(account) so that getAccount() returns the account just passed in.
        dao = new AccountGLDao(getAccount());

        // Registers not-null and not-empty checks on the given number with the inherited chain;
        // each append returns a value that accepts the next append.
        append(new NotNullChecker("GENERAL_LEDGER_NUMBER", transactionNumber))
                .append(
                        new NotEmptyStringChecker("GENERAL_LEDGER_NUMBER",
                                transactionNumber));

        try {
            // The number is trimmed and upper-cased before lookup, so " gl001 " is looked up as
            // "GL001". A database error is reported as FIND_GENERAL_LEDGER_ERROR.
            glPo = dao.getGeneralLedger(transactionNumber.trim().toUpperCase());
        } catch (DBAccessException e) {
            throw new BizException("GENERAL_LEDGER", BIZReason.FIND_GENERAL_LEDGER_ERROR);
        }
        // Adds a not-null check on the loaded ledger and a TRUE_NAME filter that works on the
        // original's setLastChangeUser with the current user name.
        append(new NotNullChecker("GENERAL_LEDGER",glPo)).append(
        		new UserNameToTrueNameFilter(glPo,"TRUE_NAME",
				"setLastChangeUser",getUserName()));

        // 作废原来的单据号信息，保证单据号唯一性
        if (glPo.getSalesOrderNumber() != null
                && !glPo.getSalesOrderNumber().trim().equalsIgnoreCase("")) {
            // Only non-blank values get the suffix, so " SO100 " becomes "SO100-VOID" and null or
            // all-space numbers stay as they are. The suffixes are applied before the reversal
            // copies these fields, so the new ledger carries the suffixed numbers too.
            glPo.setSalesOrderNumber(glPo.getSalesOrderNumber().trim()
                    + "-VOID");
        }
        if (glPo.getShipperNumber() != null
                && !glPo.getShipperNumber().trim().equalsIgnoreCase("")) {
            glPo.setShipperNumber(glPo.getShipperNumber().trim() + "-VOID");
        }
        if (glPo.getInvoiceNumber() != null
                && !glPo.getInvoiceNumber().trim().equalsIgnoreCase("")) {
            glPo.setInvoiceNumber(glPo.getInvoiceNumber().trim() + "-VOID");
        }
        if (glPo.getAccountsPayableNumber() != null
                && !glPo.getAccountsPayableNumber().trim().equalsIgnoreCase("")) {
            glPo.setAccountsPayableNumber(glPo.getAccountsPayableNumber()
                    .trim()
                    + "-VOID");
        }
        if (glPo.getPurchaseOrderNumber() != null
                && !glPo.getPurchaseOrderNumber().trim().equalsIgnoreCase("")) {
            glPo.setPurchaseOrderNumber(glPo.getPurchaseOrderNumber().trim()
                    + "-VOID");
        }
        if (glPo.getReceiverNumber() != null
                && !glPo.getReceiverNumber().trim().equalsIgnoreCase("")) {
            glPo.setReceiverNumber(glPo.getReceiverNumber().trim() + "-VOID");
        }
        if (glPo.getCustomerId() != null
                && !glPo.getCustomerId().trim().equalsIgnoreCase("")) {
            glPo.setCustomerId(glPo.getCustomerId().trim() + "-VOID");
        }
        if (glPo.getAppNumber() != null
                && !glPo.getAppNumber().trim().equalsIgnoreCase("")) {
            glPo.setAppNumber(glPo.getAppNumber() + "-VOID");
        }
        if (glPo.getAppItemNumber() != null
                && !glPo.getAppItemNumber().trim().equalsIgnoreCase("")) {
            glPo.setAppItemNumber(glPo.getAppItemNumber() + "-VOID");
        }
        if (glPo.getArpNumber() != null
                && !glPo.getArpNumber().trim().equalsIgnoreCase("")) {
            glPo.setArpNumber(glPo.getArpNumber() + "-VOID");
        }
        if (glPo.getArpItemNumber() != null
                && !glPo.getArpItemNumber().trim().equalsIgnoreCase("")) {
            glPo.setArpItemNumber(glPo.getArpItemNumber() + "-VOID");
        }
        // These two sets are read once and used twice below: first to suffix the original lines'
        // address ids, then as the source for the reversing lines.
        Set<AccountCredit> credits = glPo.getAccountCredit();
        Set<AccountDebit> debits = glPo.getAccountDebit();
        if (credits != null && credits.size() > 0) {
            Iterator iter = credits.iterator();
            while (iter.hasNext()) {
                AccountCredit element = (AccountCredit) iter.next();
                if (element.getAddressId() != null
                        && !element.getAddressId().trim().equalsIgnoreCase("")) {
                    // Each credit line's address id follows the same non-blank rule. Because this
                    // runs before the copy, the reversing credit copies the "-VOID" form.
                    element.setAddressId(element.getAddressId().trim()
                            + "-VOID");
                }
            }
        }
        if (debits != null && debits.size() > 0) {
            Iterator iter = debits.iterator();
            while (iter.hasNext()) {
                AccountDebit element = (AccountDebit) iter.next();
                if (element.getAddressId() != null
                        && !element.getAddressId().trim().equalsIgnoreCase("")) {
                    element.setAddressId(element.getAddressId().trim()
                            + "-VOID");
                }
            }
        }

        // The reversal starts from an empty ledger and gets only the fields set below. Its credit
        // and debit sets are filled from the original lines further down.
        newGlPo = new GeneralLedger();

        newGlPo.setCustomerId(glPo.getCustomerId());
        newGlPo.setTransactionType(glPo.getTransactionType());
        newGlPo.setAccountsPayableNumber(glPo.getAccountsPayableNumber());
        newGlPo.setCheckNumber(glPo.getCheckNumber());
        newGlPo.setCurrency(glPo.getCurrency());
        newGlPo.setCustomerId(glPo.getCustomerId());
        newGlPo.setCustomerPo(glPo.getCustomerPo());
        newGlPo.setComments(glPo.getComments());
        newGlPo.setDescription(glPo.getDescription());
        newGlPo.setExchange(glPo.getExchange());
        newGlPo.setInvoiceNumber(glPo.getInvoiceNumber());
        // Transaction and change dates are the current time, not the original's dates.
        newGlPo.setLastChangeDate(new Date());
        newGlPo.setLastChangeUser(this.getLegalName());
        newGlPo.setName(glPo.getName());
        //如果原来是正数，就转成负数，若原来是负数，就转成正数，保证正负数之和为0
        newGlPo.setPaid(glPo.getPaid().negate());
        newGlPo.setPurchaseOrderNumber(glPo.getPurchaseOrderNumber());
        // Received is negated in the same way as paid; an original received of 250.00 is stored as
        // -250.00 on the reversal.
        newGlPo.setReceived(glPo.getReceived().negate());
        newGlPo.setReceiverNumber(glPo.getReceiverNumber());
        newGlPo.setSalesOrderNumber(glPo.getSalesOrderNumber());
        newGlPo.setShipperNumber(glPo.getShipperNumber());
        newGlPo.setTransactionDate(new Date());
        newGlPo.setTransactionType(glPo.getTransactionType());
        newGlPo.setVendorInvoice(glPo.getVendorInvoice());
        // The reversal starts with a change count of 1.
        newGlPo.setLastChangeTimes(1);

        // The reversal's last-change user goes through the same TRUE_NAME filter as the original.
        // NewTransactionNumberFilter is registered against the reversal's setTransactionNumber,
        // and the reversal's number is read here and again below for line keys and comments.
        append(new UserNameToTrueNameFilter(newGlPo,"TRUE_NAME",
				"setLastChangeUser",newGlPo.getLastChangeUser()
				)).append(
					
				new NewTransactionNumberFilter(newGlPo,"GL_NUMBER",
							"setTransactionNumber",newGlPo.getTransactionNumber())
								);
        if (credits != null && credits.size() > 0) {
            Iterator iter = credits.iterator();
            while (iter.hasNext()) {
                AccountCredit element = (AccountCredit) iter.next();
                AccountCredit newCredit = new AccountCredit();
                AccountCreditDebitPK pk = new AccountCreditDebitPK();
                pk.setTransactionNumber(newGlPo.getTransactionNumber());
                // Each reversing line keeps the original line's item number, so item 3 of the
                // original pairs with item 3 of the reversal; the transaction-number half of the
                // key comes from the reversal.
                pk.setItemNumber(element.getPk().getItemNumber());
                newCredit.setPk(pk);
                newCredit.setCompanyUnitId(element.getCompanyUnitId());
                newCredit.setAccountNumber(element.getAccountNumber());
                newCredit.setAddressId(element.getAddressId());
                newCredit.setTransactionDate(newGlPo.getTransactionDate());
                // Date and type come from the reversal ledger, not from the original line.
                newCredit.setTransactionType(newGlPo.getTransactionType());
                //如果原来是正数，就转成负数，若原来是负数，就转成正数，保证正负数之和为0
                newCredit.setCredit(element.getCredit().negate());
                // The original-currency amount is negated only when present; otherwise it stays
                // unset on the new line.
                if (element.getOriginalCredit() != null) {
                    newCredit.setOriginalCredit(element.getOriginalCredit()
                            .negate());
                }
                newCredit.setDescription(element.getDescription());
                newCredit.setExchange(element.getExchange());
                newCredit.setCurrency(element.getCurrency());

                // The new line reaches the ledger through the set that the ledger's getter
                // returns.
                newGlPo.getAccountCredit().add(newCredit);
            }
        }
        if (debits != null && debits.size() > 0) {
            Iterator iter = debits.iterator();
            while (iter.hasNext()) {
                // Debits mirror the credit loop: the same key rule, a negated debit and an
                // optional negated original debit.
                AccountDebit element = (AccountDebit) iter.next();
                AccountDebit newDebit = new AccountDebit();
                AccountCreditDebitPK pk = new AccountCreditDebitPK();
                pk.setTransactionNumber(newGlPo.getTransactionNumber());
                pk.setItemNumber(element.getPk().getItemNumber());
                newDebit.setPk(pk);
                newDebit.setCompanyUnitId(element.getCompanyUnitId());
                newDebit.setAccountNumber(element.getAccountNumber());
                newDebit.setAddressId(element.getAddressId());
                newDebit.setTransactionDate(newGlPo.getTransactionDate());
                newDebit.setTransactionType(newGlPo.getTransactionType());
                //如果原来是正数，就转成负数，若原来是负数，就转成正数，保证正负数之和为0
                newDebit.setDebit(element.getDebit().negate());
                if (element.getOriginalDebit() != null) {
                    newDebit
                            .setOriginalDebit(element.getOriginalDebit()
                                    .negate());
                }
                newDebit.setDescription(element.getDescription());
                newDebit.setExchange(element.getExchange());
                newDebit.setCurrency(element.getCurrency());

                newGlPo.getAccountDebit().add(newDebit);
            }
        }
        // Cross-links the two entries in their comments, placing the prefix directly before any
        // existing text. The reversal's comment was copied before this line changed the
        // original's, so the next line prefixes the original text once, not twice.
        glPo.setComments("VOID BY GL Transaction "+ newGlPo.getTransactionNumber()+glPo.getComments());
        newGlPo.setComments("VOID BY GL Transaction "+glPo.getTransactionNumber() +newGlPo.getComments());
        // The extra checks on the reversal are appended only when BB2Util finds the order type
        // non-empty.
        if(BB2Util.isNotEmptyString(orderType)){
        	append(new GeneralLedgerApprovedByFilter(newGlPo,"APPROVED_BY",orderType))
        	.append(new BankOrCashAccountChecker("GENERAL_LEDGER", newGlPo))
			.append(new GeneralLedgerEmptyItemChecker("GENERAL_LEDGER", newGlPo));
        }
    	
    }

    @Override
    public Object execute() throws BizException {
        // Writes nothing and returns null if either ledger is missing.
        if (glPo == null || newGlPo == null) {
            return null;
        }

        try {
            // The original is updated before the reversal is added. A database error at either
            // step becomes a BizException, and the result is the original's number, not the
            // reversal's.
            dao.updateGeneralLedgerPO(glPo);
            dao.addGeneralLedgerPo(newGlPo);
            return glPo.getTransactionNumber();
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
    }

}
