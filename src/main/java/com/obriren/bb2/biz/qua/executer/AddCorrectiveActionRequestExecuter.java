/*
 * Prepares and saves a new corrective action request. The constructor queues a not-null check.
 * When a part number is given, it also queues filters that upper-case the part number, type and
 * source and default the type and source, a legal-number check, and either part or tool existence
 * checks. It then stamps the change user, change date and entered-by on the VO. execute passes the
 * prepared VO to the CAR DAO and returns the DAO's result.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.CarDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.qua.checker.NewCorrectiveActionRequestFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * AddCorrectiveActionRequestExecuter
 */
public class AddCorrectiveActionRequestExecuter extends Executer {
    private CorrectiveActionRequestVO vo;

    public AddCorrectiveActionRequestExecuter(CorrectiveActionRequestVO carVo, BB2Account account)
            throws BizException {
        super();
        this.setAccount(account);
        this.append(new NotNullChecker("CAR_VO", carVo));
        // Part validation is attempted only for a non-blank part number; a null or whitespace-only
        // number skips every part filter and existence check.
        if (carVo.getPartNumber() != null && !("").equals(carVo.getPartNumber().trim())) {
            this.append(new ToUpcaseTextFilter(carVo, "PART_NUMBEER", "setPartNumber", carVo.getPartNumber())).append(
                    new LegalPartNumberChecker("PART_NUMBER", carVo.getPartNumber())).append(
                    new PartTypeNullEmptyFilter(carVo, "PART_TYPE", "setPartType", carVo.getPartType())).append(
                    new ToUpcaseTextFilter(carVo, "PART_TYPE", "setPartType", carVo.getPartType()));
            this.append(new DefaultPartFromFilter(carVo, "PART_FROM", "setPartFrom", carVo.getPartFrom())).append(
                    new ToUpcaseTextFilter(carVo, "PART_FROM", "setPartFrom", carVo.getPartFrom()));
            if (carVo.getPartNumber() != null && !("").equals(carVo.getPartNumber().trim())) {
                // The key is built from the part number and type as they stand when the
                // constructor reaches this line.
                PartPK partPk = new PartPK(carVo.getPartNumber(), carVo.getPartType());
                // The part number NA, in any case, bypasses the existence checks. Otherwise a
                // source of INVENTORY, in any case, requires that the part exist and not be
                // deleted, and any other source is checked against tools instead.
                if (!carVo.getPartNumber().equalsIgnoreCase("NA")) {
                    if (carVo.getPartFrom().equalsIgnoreCase("INVENTORY")) {
                        this.append(new PartExistChecker("PARTPK", partPk)).append(
                                new PartDeletedChecker("PARTPK", partPk));
                    } else {
                        this.append(new ToolExistChecker("PARTPK", partPk));
                    }
                }
            }
        }
        this.append(new NewCorrectiveActionRequestFilter(carVo, "DEFAULT_FILTER"));
        // setting last change user and date
        carVo.setLastChangeUser(this.getLegalName());
        carVo.setLastChangeDate(new Date());
        // enteredBy copies the last change user, so this line must stay after the one that sets
        // it.
        carVo.setEnteredBy(carVo.getLastChangeUser());
        this.vo = carVo;
    }

    @Override
    public Object execute() throws BizException {
        CorrectiveActionRequestVO result = null;
        try {
            // A database failure is rethrown as a save error with the original exception attached.
            result = new CarDao(this.getAccount()).addCar(vo);
        } catch (DBAccessException e) {
            throw new BizException(e, "CORRICTIVE_ACTION_REQUEST", BIZReason.SAVE_TO_DB_ERROR);
        }
        return result;
    }
}
