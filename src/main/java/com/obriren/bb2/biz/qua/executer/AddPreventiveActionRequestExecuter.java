/*
 * Prepares and saves a new preventive action request, following the same steps as the corrective
 * action request. The constructor queues a not-null check. For a non-blank part number it also
 * queues upper-case and default filters on the part number, type and source, a legal-number check,
 * and part or tool existence checks. It then appends the default filter and stamps the change
 * user, change date and entered-by. execute hands the VO to the PAR DAO and returns its result.
 */
package com.obriren.bb2.biz.qua.executer;

import com.obriren.bb2.access.dao.PARDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.DefaultPartFromFilter;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.common.ToUpcaseTextFilter;
import com.obriren.bb2.biz.eng.checker.LegalPartNumberChecker;
import com.obriren.bb2.biz.eng.checker.PartDeletedChecker;
import com.obriren.bb2.biz.eng.checker.PartExistChecker;
import com.obriren.bb2.biz.eng.checker.PartTypeNullEmptyFilter;
import com.obriren.bb2.biz.man.tool.checker.ToolExistChecker;
import com.obriren.bb2.biz.qua.checker.NewPreventiveActionRequestFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PreventiveActionRequestVO;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

/**
 * AddPreventiveActionRequestExecuter
 */
public class AddPreventiveActionRequestExecuter extends Executer {

    private PreventiveActionRequestVO vo;

    public AddPreventiveActionRequestExecuter(PreventiveActionRequestVO parVo, BB2Account account)
            throws BizException {
        super();
        this.setAccount(account);
        this.append(new NotNullChecker("PAR_VO", parVo));
        // A null or whitespace-only part number skips every part filter and existence check.
        if (parVo.getPartNumber() != null && !("").equals(parVo.getPartNumber().trim())) {
            this.append(new ToUpcaseTextFilter(parVo, "PART_NUMBEER", "setPartNumber", parVo.getPartNumber())).append(
                    new LegalPartNumberChecker("PART_NUMBER", parVo.getPartNumber())).append(
                    new PartTypeNullEmptyFilter(parVo, "PART_TYPE", "setPartType", parVo.getPartType())).append(
                    new ToUpcaseTextFilter(parVo, "PART_TYPE", "setPartType", parVo.getPartType()));
            this.append(new DefaultPartFromFilter(parVo, "PART_FROM", "setPartFrom", parVo.getPartFrom())).append(
                    new ToUpcaseTextFilter(parVo, "PART_FROM", "setPartFrom", parVo.getPartFrom()));
            // The key is built from the part number and type as they read when the constructor
            // reaches this line.
            PartPK partPk = new PartPK(parVo.getPartNumber(), parVo.getPartType());
            // The part number NA, in any case, skips the existence checks; an INVENTORY source
            // requires that the part exist and not be deleted, and any other source is checked as
            // a tool.
            if (!parVo.getPartNumber().equalsIgnoreCase("NA")) {
                if (parVo.getPartFrom().equalsIgnoreCase("INVENTORY"))
                    this.append(new PartExistChecker("PARTPK", partPk)).append(
                            new PartDeletedChecker("PARTPK", partPk));
                else
                    this.append(new ToolExistChecker("PARTPK", partPk));
            }
        }
        System.out.println("3%%%%%%" + parVo.getParNumber());
        this.append(new NewPreventiveActionRequestFilter(parVo, "DEFAULT_FILTER"));
        System.out.println("1%%%%%%" + parVo.getParNumber());
        // setting last change user and date
        parVo.setLastChangeUser(this.getLegalName());
        parVo.setLastChangeDate(new Date());
        // This line must follow setLastChangeUser, because enteredBy copies that value.
        parVo.setEnteredBy(parVo.getLastChangeUser());
        this.vo = parVo;
        System.out.println("2%%%%%%" + vo.getParNumber());
    }

    @Override
    public Object execute() throws BizException {
        PreventiveActionRequestVO result = null;
        try {
            System.out.println("3%%%%%%" + vo.getParNumber());
            // The DAO receives the VO held in the field, with the stamps applied by the
            // constructor.
            result = new PARDao(this.getAccount()).addPAR(vo);
        } catch (DBAccessException e) {
            // A database failure becomes a save error with the original exception attached.
            throw new BizException(e, "PREVENTIVEaCTION_REQUEST", BIZReason.SAVE_TO_DB_ERROR);
        }
        return result;
    }
}
