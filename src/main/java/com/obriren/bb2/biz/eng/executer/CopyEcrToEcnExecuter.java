/*
 * Creates an engineering change notice from an engineering change request. The constructor loads
 * the request and refuses it when its status is NOT APPROVED, when its part is unknown, or when
 * the part already has an open ECN. It then fills a new ECN from the request and from the part's
 * current revision, and registers true-name and ECN-number filters on it. execute saves the
 * request, which carries the ECN number, adds the ECN, and returns that number.
 */
package com.obriren.bb2.biz.eng.executer;

import com.obriren.bb2.access.dao.ECRequestDao;
import com.obriren.bb2.access.dao.EngineeringChangeDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.po.EngineeringChange;
import com.obriren.bb2.access.po.EngineeringChangeRequest;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.biz.eng.checker.EcrExistChecker;
import com.obriren.bb2.biz.eng.checker.NewEngineeringChangeNumberFilter;
import com.obriren.bb2.biz.hr.checker.UserNameToTrueNameFilter;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common2.BB2Account;

import java.util.Date;

public class CopyEcrToEcnExecuter extends Executer {
    private ECRequestDao ecrDao = null;

    private EngineeringChange ecn = new EngineeringChange();

    private EngineeringChangeDao ecDao;

    private EngineeringChangeRequest ecr = null;

    private PartDao pDao = null;

    private PartBasicInfo pinfo = null;

    /**
     * Prepares a new ECN from an approved ECR whose part has no open ECN.
     * 
     * @param ecrNumber
     * @throws BizException
     */
    public CopyEcrToEcnExecuter(String ecrNumber, BB2Account account) throws BizException {
        super(account);
        this.append(new NotEmptyStringChecker("ECR_NUMBER", ecrNumber))
                .append(new EcrExistChecker("ECR", ecrNumber));

        try {
            this.pDao = new PartDao(this.getAccount());
            this.ecrDao = new ECRequestDao(this.getAccount());
            this.ecr = this.ecrDao.getECRequestPo(ecrNumber);
            this.ecDao = new EngineeringChangeDao(this.getAccount());

            // Status is compared ignoring case, so only NOT APPROVED in any casing blocks the
            // copy, and every other status passes.
            if (this.ecr.getStatus().equalsIgnoreCase("NOT APPROVED")) {
                throw new BizException("ECR", BIZReason.CAN_NOT_COPY_NOT_APPROVED_ECR);
            }

            PartPK part = new PartPK(ecr.getPartNumber(), ecr.getPartType());

            this.pinfo = pDao.getPartBasicInfo(part);

            // The part is looked up by the request's number and type, and the error names it as
            // number.type.
            if (this.pinfo == null) {
                throw new BizException("PART", BIZReason.PART_NOT_EXIST, part.getPartNumber() + "."
                        + part.getPartType());
            }

            BB2Part bb2Part = new BB2Part(part, ecr.getPartFrom());
            // Any non-blank open ECN number for the part, matched by number, type and partFrom,
            // blocks a second notice.
            String openECN = this.ecDao.getOpenECNFor(bb2Part);
            if (openECN != null && !"".equals(openECN.trim())) {
                throw new BizException("ECN",
                        BIZReason.ENGINEERING_CHANGE_NOTICE_NOT_CLOSED_EXIST_FOR_THIS_PART,
                        bb2Part);
            }
        } catch (DBAccessException e) {
            // Every database error in these lookups is reported as FIND_DB_ERROR on ECR.
            throw new BizException("ECR", BIZReason.FIND_DB_ERROR);
        }
        this.initEcnFromEcr();
        // The old revision comes from the part's current record rather than the request, and the
        // request number is kept as the first reference document.
        this.ecn.setOldRev(this.pinfo.getRevision());
        this.ecn.setRefDoc1(this.ecr.getEngineeringChangeRequestNumber());

        // The same user name is registered for both lastUser and originator, and the number filter
        // is given the setter setEngineeringChangeNumber with false.
        this.append(
                new UserNameToTrueNameFilter(this.ecn, "USER_NAME", "setLastUser",
                        this.getUserName())).append(
                new UserNameToTrueNameFilter(this.ecn, "USER_NAME", "setOriginator",
                        this.getUserName()))
                .append(
                        new NewEngineeringChangeNumberFilter(this.ecn, "GEN_ECN_NUMBER",
                                "setEngineeringChangeNumber", false));
        // The request is linked to whatever ECN number the new notice holds at this point, and
        // execute saves that link.
        this.ecr.setEngineeringChangeNoticeNumber(this.ecn.getEngineeringChangeNumber());
    }

    @Override
    public Object execute() throws BizException {
        try {
            // The request update runs before the notice insert, and a database error in either
            // call surfaces as FIND_DB_ERROR on ECN.
            this.ecrDao.updateECRequestPo(ecr);
            new EngineeringChangeDao(this.getAccount()).addEngineeringChange(this.ecn);
            return this.ecn.getEngineeringChangeNumber();
        } catch (DBAccessException e) {
            throw new BizException("ECN", BIZReason.FIND_DB_ERROR);
        }
    }

    /**
     * Copies the part identity and the disposition text from the request into the notice, which
     * starts as NOT APPROVED with the current date as its change date. The due date comes from
     * BB2Util.getDateAfter(1, 2).
     */
    private void initEcnFromEcr() {
        this.ecn.setPartNumber(ecr.getPartNumber());
        this.ecn.setPartType(ecr.getPartType());
        this.ecn.setPartFrom(ecr.getPartFrom());
        this.ecn.setLastChangeDate(new Date());
        this.ecn.setStatus("NOT APPROVED");
        this.ecn.setEngineeringChangeDate(new Date());
        this.ecn.setDescription(ecr.getDispositionOfChange());
        this.ecn.setDueDate(BB2Util.getDateAfter(1, 2));
    }
}
