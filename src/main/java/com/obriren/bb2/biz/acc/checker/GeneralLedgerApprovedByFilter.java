/*
 * Validates a general-ledger entry and sets its approval details, based on the GL type passed as
 * the filter value. execute first rejects entries whose transaction date is outside the allowed
 * day window, on or before the locked date, or in a fiscal year that is not OPEN. When the local
 * settings are CHINA, it looks up the auto-approve settings for the type into the shared field vo.
 * It then fills blank credit and debit descriptions from those settings and checks the approver's
 * limit against the credit total. On creation, it also stamps the category, sequence, origin and
 * approval status; on update it only validates and fills descriptions.
 */
package com.obriren.bb2.biz.acc.checker;

import com.obriren.bb2.access.dao.AccountFiscalYearSettingsDao;
import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.AccountCredit;
import com.obriren.bb2.access.po.AccountDebit;
import com.obriren.bb2.access.po.AccountingSettings;
import com.obriren.bb2.access.po.GeneralLedger;
import com.obriren.bb2.access.po.GeneralLedgerSettings;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.common.GeneralLedgerApprovalVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * GeneralLedgerApprovedByFilter for setApprovedBy in GL category
 */
public class GeneralLedgerApprovedByFilter extends BaseFilter {

    //params
    private String approvedBy = "";
    /**
     * Category taken from the auto-approve settings on the create path; written onto the entry
     * together with the sequence the DAO returns for it.
     */
    private String glCategory = "";
    /**
     * Result of the most recent GL-type lookup; later steps read its description, approver and
     * category. It is an instance field, so if the value matches none of the eight type constants
     * it keeps whatever it held before (initially null).
     */
    private GLAutoApproveVO vo = null;
    /**
     * Recreated from getAccount() at the start of each execute; it serves the GL settings, type
     * lookups, approval records and category sequence.
     */
    private AccountGLDao glDao = null;
    /**
     * Selects the branch in execute: true validates and fills descriptions only, false may also
     * set category, sequence and approval status.
     */
    private boolean update = false;

    /**
     * Constructor for GeneralLedgerApprovedByFilter
     *
     * @param source Object
     * @param name   String
     * @param value  Object
     */
    public GeneralLedgerApprovedByFilter(Object source, String name, Object value) {
        // This constructor leaves update false, so execute takes the create path.
        super(source, name, "", value);
    }


    /**
     * Constructor for GeneralLedgerApprovedByFilter
     *
     * @param source Object
     * @param name   String
     * @param value  Object
     * @param update boolean
     */
    public GeneralLedgerApprovedByFilter(Object source, String name, Object value, boolean update) {
        super(source, name, "", value);
        // Passing true makes execute leave approval status, category and sequence untouched.
        this.update = update;
    }

    /**
     * setApprovedBy in GeneralLedger
     */
    @Override
    public void execute() throws BizException {

        // The source must be a GeneralLedger; a null source ends the filter with no checks and no
        // changes.
        GeneralLedger po = (GeneralLedger) getSource();
        if (po == null)
            return;

        if (update) {
            // Starts at 0, so when no accounting settings exist any interval above zero days is
            // rejected.
            int glNOkDays = 0;
            glDao = new AccountGLDao(getAccount());
            try {
                AccountingSettings accset = new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
                //Max number of days that general ledger transaction entered is allowed to have a differance from today
                if (accset != null)
                    glNOkDays = accset.getGlNdaysOk();

                Date today = new Date();
                // Holds the entry's current transaction date; both the "old" and the "new" date
                // checks below read this same value.
                Date oldGLDate = po.getTransactionDate();
                Date lockedDate = null;
                // lockedDate stays null when there are no GL settings, which skips both lock
                // checks.
                GeneralLedgerSettings glSet = glDao.getGSPo();
                if (glSet != null)
                    lockedDate = glSet.getLockedTransactionDate();
                
                if(oldGLDate!=null){
                	// The comparison is strict: with glNOkDays 30, an interval of 31 days throws
                	// TRANSACTION_IS_TOO_OLD, while exactly 30 passes.
                	if(BB2Util.intervalAbs(oldGLDate,today)>glNOkDays){
                		throw new BizException("GENERAL_LEDGER", BIZReason.TRANSACTION_IS_TOO_OLD);
                	}
                }
                
                if(po.getTransactionDate()!=null){
                	if(BB2Util.intervalAbs(po.getTransactionDate(), today) > glNOkDays)
                        throw new BizException("GENERAL_LEDGER",
                                BIZReason.NEW_TRANSACTION_DATE_OVER_GL_NDAYS_OK_OLD);
                }
                

                //locked Date
                if (lockedDate != null) {
                	//Locked transaction date, only >locked date is allowed
                	if(oldGLDate!=null){
                		// "<= 0" refuses a date on the locked day itself, with time ignored. With
                		// a locked date of the 31st, any time on the 31st throws and the 1st of
                		// the next month passes.
                		if(BB2Util.compareDateWithoutTime(oldGLDate,lockedDate)<=0)
                			throw new BizException("GENERAL_LEDGER",
                                    BIZReason.OLD_TRANSACTION_DATE_LOCKED);
                	}
                    if (po.getTransactionDate() != null
                            && BB2Util.compareDateWithoutTime(po.getTransactionDate(), lockedDate) <= 0) {
                        throw new BizException("GENERAL_LEDGER",
                                BIZReason.NEW_TRANSACTION_DATE_LOCKED);
                    }
                }
                //Fiscal Year Settings, only open is allowed
                if(oldGLDate!=null){
                	// The fiscal-year status is looked up through the BB2Account instance for
                	// getSystem(), not getAccount(). The match ignores case, so "open" passes and
                	// any other status throws with the transaction number.
                	String status=new AccountFiscalYearSettingsDao(BB2Account.getInstance(getSystem())).getFiscalYearSettingsStatusByDate(oldGLDate);
                	if (!status.equalsIgnoreCase("OPEN"))
						throw new BizException("GENERAL_LEDGER",
								BIZReason.OLD_FISCAL_YEAR_SETTINGS_CLOSED,po.getTransactionNumber());
                }
                
                if(po.getTransactionDate()!=null){
                	String status=new AccountFiscalYearSettingsDao(BB2Account.getInstance(getSystem())).getFiscalYearSettingsStatusByDate(po.getTransactionDate());
                	if (!status.equalsIgnoreCase("OPEN"))
                        throw new BizException("GENERAL_LEDGER", BIZReason.NEW_FISCAL_YEAR_SETTINGS_CLOSED, po.getTransactionNumber());

                }
                
                

                // On update, only the CHINA setting leads to type lookups; for any other setting,
                // or with no configuration, only the date checks above run.
                AccountingConfigurationVO conf = new CompanySettingsDao(getAccount()).getAccountingConfiguration();
                // The filter value is the GL type; it is trimmed before being compared with each
                // type constant.
                String type = (String) getValue();
                if(conf!=null&&conf.getLocalSettings().equals("CHINA")){
					//APDM
					if (type.trim().equals(Constant.GLApprovedType.APDM)) {
						// Each matching block replaces the field vo, and an empty lookup stops the
						// update with the type-specific reason. Only the lookup's existence is
						// required here, not its approver.
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.APDM);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.APDM_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//ARCM
					if (type.trim().equals(Constant.GLApprovedType.ARCM)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.ARCM);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.ARCM_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//ASSET
					if (type.trim().equals(Constant.GLApprovedType.ASSET)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.ASSET);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.ASSET_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//NCRSCRAP
					if (type.trim().equals(Constant.GLApprovedType.NCRSCRAP)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.NCRSCRAP);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.NCR_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//STDCOST
					if (type.trim().equals(Constant.GLApprovedType.STDCOST)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.STDCOST);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.STD_COST_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//WOREC
					if (type.trim().equals(Constant.GLApprovedType.WOREC)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.WOREC);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.WO_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//OVERCARRY
					if (type.trim().equals(Constant.GLApprovedType.OVERCARRY)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.OVERCARRY);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.OVER_CARRY_PROFIT_AND_LOSS_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//EXCHANGERATE
					if (type.trim().equals(Constant.GLApprovedType.EXCHANGERATE)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.EXCHANGERATE);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.EXCHANGERATE_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
                    //amt
                    BigDecimal gcTotal = BigDecimal.ZERO;
                    // Each credit line gets the settings description if its own is blank and is
                    // added to the running total. It is also collected into a new set that
                    // replaces the entry's credit collection. Null or non-AccountCredit elements
                    // are left out of that set; if no element qualifies, setAccountCredit never
                    // runs and the original collection stays.
                    Iterator gcIt = po.getAccountCredit().iterator();
                    Set gcs = new HashSet();
                    while (gcIt.hasNext()) {
                        Object obj = gcIt.next();
                        if (obj != null && obj instanceof AccountCredit) {
                            AccountCredit gc = (AccountCredit) obj;
                            if(gc.getDescription() == null || gc.getDescription().isEmpty())
                                gc.setDescription(vo.getDescription());
                            // Example: credits of 600 and 500 give gcTotal 1100.
                            gcTotal = gcTotal.add(gc.getCredit());
                            gcs.add(gc);
                            po.setAccountCredit(gcs);
                        }
                    }
                    // This local vo shadows the field, so this.vo.getApprovedBy() is the
                    // configured approver. On the update path, an approver with no approval record
                    // skips the limit check entirely.
                    GeneralLedgerApprovalVO vo = glDao.getGeneralLedgerApprovalByUserName(this.vo.getApprovedBy());
                    if(vo != null) {
                        // With a limit of 1000, a total of 1100 makes compareTo return -1 and
                        // throws; a total of exactly 1000 passes.
                        if(vo.getApproveLimit().compareTo(gcTotal) < 0)
                            throw new BizException("GENERAL_LEDGER", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);
                    }

                    // Debits are rebuilt the same way but not summed; this.vo is named explicitly
                    // because the local approval record shadows the field here.
                    Iterator gdIt = po.getAccountDebit().iterator();
                    Set gds = new HashSet();
                    while (gdIt.hasNext()) {
                        Object obj = gdIt.next();
                        if (obj != null && obj instanceof AccountDebit) {
                            AccountDebit gd = (AccountDebit) obj;
                            if(gd.getDescription() == null || gd.getDescription().isEmpty())
                                gd.setDescription(this.vo.getDescription());
                            gds.add(gd);
                            po.setAccountDebit(gds);
                        }
                    }

                }
            } catch (DBAccessException e) {
                // A database failure in any DAO call inside the try becomes FIND_DB_ERROR.
                throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
            }

        } else {
            // The create path repeats the same day-window, locked-date and fiscal-year checks as
            // the update path before deciding how to approve.
            int glNOkDays = 0;
            glDao = new AccountGLDao(getAccount());
            try {
                AccountingSettings accset = new CompanySettingsDao(getAccount()).getAccountingSettingsPo();
                //Max number of days that general ledger transaction entered is allowed to have a differance from today
                if (accset != null)
                    glNOkDays = accset.getGlNdaysOk();

                Date today = new Date();
                Date oldGLDate = po.getTransactionDate();
                Date lockedDate = null;
                GeneralLedgerSettings glSet = glDao.getGSPo();
                if (glSet != null)
                    lockedDate = glSet.getLockedTransactionDate();
                
                if(oldGLDate!=null){
                	if(BB2Util.intervalAbs(oldGLDate,today)>glNOkDays){
                		throw new BizException("GENERAL_LEDGER", BIZReason.TRANSACTION_IS_TOO_OLD);
                	}
                }
                
                if(po.getTransactionDate()!=null){
                	if(BB2Util.intervalAbs(po.getTransactionDate(), today) > glNOkDays)
                        throw new BizException("GENERAL_LEDGER",
                                BIZReason.NEW_TRANSACTION_DATE_OVER_GL_NDAYS_OK_OLD);
                }
                

                //locked Date
                if (lockedDate != null) {
                	//Locked transaction date, only >locked date is allowed
                	if(oldGLDate!=null){
                		if(BB2Util.compareDateWithoutTime(oldGLDate,lockedDate)<=0)
                			throw new BizException("GENERAL_LEDGER",
                                    BIZReason.OLD_TRANSACTION_DATE_LOCKED);
                	}
                    if (po.getTransactionDate() != null
                            && BB2Util.compareDateWithoutTime(po.getTransactionDate(), lockedDate) <= 0) {
                        throw new BizException("GENERAL_LEDGER",
                                BIZReason.NEW_TRANSACTION_DATE_LOCKED);
                    }
                }
                //Fiscal Year Settings, only open is allowed
                if(oldGLDate!=null){
                	String status=new AccountFiscalYearSettingsDao(BB2Account.getInstance(getSystem())).getFiscalYearSettingsStatusByDate(oldGLDate);
                	if (!status.equalsIgnoreCase("OPEN"))
						throw new BizException("GENERAL_LEDGER",
								BIZReason.OLD_FISCAL_YEAR_SETTINGS_CLOSED,po.getTransactionNumber());
                }
                
                if(po.getTransactionDate()!=null){
                	String status=new AccountFiscalYearSettingsDao(BB2Account.getInstance(getSystem())).getFiscalYearSettingsStatusByDate(po.getTransactionDate());
                	if (!status.equalsIgnoreCase("OPEN"))
                        throw new BizException("GENERAL_LEDGER", BIZReason.NEW_FISCAL_YEAR_SETTINGS_CLOSED, po.getTransactionNumber());

                }
                
                
                
                // The GL type is read before the configuration, but it is trimmed only inside the
                // CHINA branches.
                String type = (String) getValue();
                AccountingConfigurationVO conf = new CompanySettingsDao(getAccount()).getAccountingConfiguration();
                // There are three outcomes. CHINA with auto-approval gives an approved entry with
                // an approver. CHINA without it gives a numbered entry left NOT APPROVED. Any
                // other setting, or no configuration, approves the entry directly.
                if(conf!=null&&conf.getLocalSettings().equals("CHINA")&&conf.isUseAutoApprovalGl()){
                    //APDM
                    if (type.trim().equals(Constant.GLApprovedType.APDM)) {
                        vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.APDM);
                        // Stricter than the other branches: the settings for the type must also
                        // name a non-empty approver.
                        if (vo == null || !BB2Util.isNotEmptyString(vo.getApprovedBy()))
                            throw new BizException("ACCOUNT_SETTING",
                                    BIZReason.APDM_APPROVED_BY_CAN_NOT_BE_EMPTY);
                    }
                    //ARCM
                    if (type.trim().equals(Constant.GLApprovedType.ARCM)) {
                        vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.ARCM);
                        if (vo == null || !BB2Util.isNotEmptyString(vo.getApprovedBy()))
                            throw new BizException("ACCOUNT_SETTING",
                                    BIZReason.ARCM_APPROVED_BY_CAN_NOT_BE_EMPTY);
                    }
                    //ASSET
                    if (type.trim().equals(Constant.GLApprovedType.ASSET)) {
                        vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.ASSET);
                        if (vo == null || !BB2Util.isNotEmptyString(vo.getApprovedBy()))
                            throw new BizException("ACCOUNT_SETTING",
                                    BIZReason.ASSET_APPROVED_BY_CAN_NOT_BE_EMPTY);
                    }
                    //NCRSCRAP
                    if (type.trim().equals(Constant.GLApprovedType.NCRSCRAP)) {
                        vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.NCRSCRAP);
                        if (vo == null || !BB2Util.isNotEmptyString(vo.getApprovedBy()))
                            throw new BizException("ACCOUNT_SETTING",
                                    BIZReason.NCR_APPROVED_BY_CAN_NOT_BE_EMPTY);
                    }
                    //STDCOST
                    if (type.trim().equals(Constant.GLApprovedType.STDCOST)) {
                        vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.STDCOST);
                        if (vo == null || !BB2Util.isNotEmptyString(vo.getApprovedBy()))
                            throw new BizException("ACCOUNT_SETTING",
                                    BIZReason.STD_COST_APPROVED_BY_CAN_NOT_BE_EMPTY);
                    }
                    //WOREC
                    if (type.trim().equals(Constant.GLApprovedType.WOREC)) {
                        vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.WOREC);
                        if (vo == null || !BB2Util.isNotEmptyString(vo.getApprovedBy()))
                            throw new BizException("ACCOUNT_SETTING",
                                    BIZReason.WO_APPROVED_BY_CAN_NOT_BE_EMPTY);
                    }
                    //OVERCARRY
                    if (type.trim().equals(Constant.GLApprovedType.OVERCARRY)) {
                        vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.OVERCARRY);
                        if (vo == null || !BB2Util.isNotEmptyString(vo.getApprovedBy()))
                            throw new BizException("ACCOUNT_SETTING",
                                    BIZReason.OVER_CARRY_PROFIT_AND_LOSS_APPROVED_BY_BY_CAN_NOT_BE_EMPTY);
                    }
                    //EXCHANGERATE
                    if (type.trim().equals(Constant.GLApprovedType.EXCHANGERATE)) {
                        vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.EXCHANGERATE);
                        if (vo == null || !BB2Util.isNotEmptyString(vo.getApprovedBy()))
                            throw new BizException("ACCOUNT_SETTING",
                                    BIZReason.EXCHANGERATE_APPROVED_BY_BY_CAN_NOT_BE_EMPTY);
                    }

					// The approver and category come from whichever type block matched last.
					approvedBy = vo.getApprovedBy();
					glCategory = vo.getGlCat();
					// The date defaults to now only after the date checks have run, so an entry
					// with no date skips all of them and receives the current time.
					if (po.getTransactionDate() == null)
						po.setTransactionDate(new Date());
					// The sequence is fetched before the self-approval and limit checks, but it is
					// written onto the entry only after they pass.
					int sequence = glDao.getMaxSeqByCategoryId(glCategory, po.getTransactionDate());
					if (!BB2Util.isNotEmptyString(type))
						throw new BizException("GENERAL_LEDGER_APPROVAL", BIZReason.NOT_FOUND_APPROVED_BY_IN_SETTINGS);
					// The current user's legal name must differ from the configured approver,
					// ignoring case. For example, "clerk1" against "CLERK1" is refused.
					if (approvedBy.equalsIgnoreCase(getLegalName()))
						throw new BizException("GENERAL_LEDGER", BIZReason.CAN_NOT_APPROVE_GL_CREATED_BY_YOURSELF);

                    //amt
                    BigDecimal gcTotal = BigDecimal.ZERO;
                    // Same credit pass as the update path. Descriptions filled here stay on the
                    // lines even if the limit check below throws.
                    Iterator gcIt = po.getAccountCredit().iterator();
                    Set gcs = new HashSet();
                    while (gcIt.hasNext()) {
                        Object obj = gcIt.next();
                        if (obj != null && obj instanceof AccountCredit) {
                            AccountCredit gc = (AccountCredit) obj;
                            if(gc.getDescription() == null || gc.getDescription().isEmpty())
                                gc.setDescription(vo.getDescription());
                            gcTotal = gcTotal.add(gc.getCredit());
                            gcs.add(gc);
                            po.setAccountCredit(gcs);
                        }
                    }
                    // Here an approver without an approval record has no authorized limit, so the
                    // entry is refused as over the limit.
                    GeneralLedgerApprovalVO vo = glDao.getGeneralLedgerApprovalByUserName(this.vo.getApprovedBy());
					// Unlike the update path, this check refuses a missing approval record as well
					// as a limit below the credit total.
					if (vo == null || vo.getApproveLimit().compareTo(gcTotal) < 0)
						throw new BizException("GENERAL_LEDGER", BIZReason.EXCEED_AUTHORIZED_APPROVAL_LIMIT);

                    Iterator gdIt = po.getAccountDebit().iterator();
                    Set gds = new HashSet();
                    while (gdIt.hasNext()) {
                        Object obj = gdIt.next();
                        if (obj != null && obj instanceof AccountDebit) {
                            AccountDebit gd = (AccountDebit) obj;
                            if(gd.getDescription() == null || gd.getDescription().isEmpty())
                                gd.setDescription(this.vo.getDescription());
                            gds.add(gd);
                            po.setAccountDebit(gds);
                        }
                    }
					// The entry is stamped only after every check has passed; a refusal leaves its
					// category, sequence and status as they were.
					po.setGlCategory(glCategory);
					po.setCategorySequence(sequence);
					po.setOrigin(getLegalName());
                    po.setApprovedBy(approvedBy);
                    // The approval date is the current time, not the transaction date.
                    po.setApprovedDate(new Date());
                    po.setApprovalStatus("APPROVED");
                }else if(conf!=null&&conf.getLocalSettings().equals("CHINA")){
					//APDM
					if (type.trim().equals(Constant.GLApprovedType.APDM)) {
						// Without auto-approval, the lookup only has to exist; its approver is not
						// required, because no approver is recorded in this branch.
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.APDM);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.APDM_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//ARCM
					if (type.trim().equals(Constant.GLApprovedType.ARCM)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.ARCM);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.ARCM_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//ASSET
					if (type.trim().equals(Constant.GLApprovedType.ASSET)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.ASSET);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.ASSET_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//NCRSCRAP
					if (type.trim().equals(Constant.GLApprovedType.NCRSCRAP)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.NCRSCRAP);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.NCR_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//STDCOST
					if (type.trim().equals(Constant.GLApprovedType.STDCOST)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.STDCOST);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.STD_COST_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//WOREC
					if (type.trim().equals(Constant.GLApprovedType.WOREC)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.WOREC);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.WO_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//OVERCARRY
					if (type.trim().equals(Constant.GLApprovedType.OVERCARRY)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.OVERCARRY);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.OVER_CARRY_PROFIT_AND_LOSS_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//EXCHANGERATE
					if (type.trim().equals(Constant.GLApprovedType.EXCHANGERATE)) {
						vo = glDao.getGLAutoApproveByGlType(Constant.GLApprovedType.EXCHANGERATE);
						if (vo == null)
							throw new BizException("ACCOUNT_SETTING",
									BIZReason.EXCHANGERATE_SYSTEM_GL_TYPE_CAN_NOT_BE_EMPTY);
					}
					//amt
					BigDecimal gcTotal = BigDecimal.ZERO;
					// Rebuilds the credit set and fills blank descriptions exactly as the other
					// branches do; the running total is not compared with any approval limit here.
					Iterator gcIt = po.getAccountCredit().iterator();
					Set gcs = new HashSet();
					while (gcIt.hasNext()) {
						Object obj = gcIt.next();
						if (obj != null && obj instanceof AccountCredit) {
							AccountCredit gc = (AccountCredit) obj;
							if(gc.getDescription() == null || gc.getDescription().isEmpty())
								gc.setDescription(vo.getDescription());
							gcTotal = gcTotal.add(gc.getCredit());
							gcs.add(gc);
							po.setAccountCredit(gcs);
						}
					}
					Iterator gdIt = po.getAccountDebit().iterator();
					Set gds = new HashSet();
					while (gdIt.hasNext()) {
						Object obj = gdIt.next();
						if (obj != null && obj instanceof AccountDebit) {
							AccountDebit gd = (AccountDebit) obj;
							if(gd.getDescription() == null || gd.getDescription().isEmpty())
								gd.setDescription(vo.getDescription());
							gds.add(gd);
							po.setAccountDebit(gds);
						}
					}
					// The entry still gets its category, date and sequence here, but its status is
					// set to NOT APPROVED and no approver is recorded.
					glCategory = vo.getGlCat();
					po.setGlCategory(glCategory);
					if (po.getTransactionDate() == null)
						po.setTransactionDate(new Date());
					int sequence = glDao.getMaxSeqByCategoryId(glCategory, po.getTransactionDate());
					po.setCategorySequence(sequence);
					po.setApprovalStatus("NOT APPROVED");
					po.setOrigin(getLegalName());
				}else {
					// With any other local setting or no configuration, the entry is approved
					// directly, recording only its origin; the approver, category and sequence are
					// left unset.
					po.setApprovalStatus("APPROVED");
					po.setOrigin(getLegalName());
				}
            } catch (DBAccessException e) {
                // As on the update path, any DAO database failure is reported as FIND_DB_ERROR.
                throw new BizException("GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
            }
        }

    }
}
