/*
 * Assigns a part to an existing part use type. The constructor loads the use type by code and
 * rejects an unknown code or a part already held by a different use type. It then copies the
 * part's number, type, source and description onto the record; execute saves it and returns the
 * use type re-read by code.
 */
package com.obriren.bb2.biz.wo.executer;

import com.obriren.bb2.access.dao.WorkOrderDao;
import com.obriren.bb2.access.po.PartUseType;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartUseTypeVO;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class UpdatePartUseTypeExecuter extends Executer {

    private static Logger logger = Logger.getLogger(UpdatePartUseTypeExecuter.class);

    private WorkOrderDao dao = null;

    private PartUseTypeVO vo = null;

    private PartUseType po = null;

    public UpdatePartUseTypeExecuter(PartUseTypeVO vo, BB2Account account) throws BizException {
        setAccount(account);
        this.dao = new WorkOrderDao(getAccount());
        try {
            po = dao.findPartUseTypePOByPK(vo.getUseType());
            // The part's current use type, if any; assigning the part again to the same use type
            // passes the check below.
            PartUseType result = dao.findPartUseTypePO(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()));
            if (po == null)
                throw new BizException("WORK_ORDER", BIZReason.PART_USE_TYPE_NOT_EXIST);
            if (result != null && !result.getUseType().equals(vo.getUseType()))
                throw new BizException("WORK_ORDER", BIZReason.PART_USE_TYPE_IS_EXIST);

            // The description is looked up from the part number, type and source through
            // CommonUtil, using the account's system.
            String description = CommonUtil.getPartDescription(new PartPK(vo.getPartNumber(), vo.getPartType()), vo.getPartFrom(),
                    getAccount().getSystem());
            if (vo != null) {
                po.setPartNumber(vo.getPartNumber());
                po.setPartType(vo.getPartType());
                po.setPartFrom(vo.getPartFrom());
                po.setDescription(description);
            }

        } catch (DBAccessException e) {
            // A database failure at any step is reported as SAVE_TO_DB_ERROR.
            throw new BizException(e, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
        }
        this.vo = vo;
    }

    @Override
    public Object execute() throws BizException {
        if (vo == null)
            return null;
        try {
            dao.updatePartUseTypePO(po);
            // The use type is read back after the update, so the caller gets the stored state
            // rather than the in-memory record.
            return dao.findPartUseTypeByPK(vo.getUseType());
        } catch (DBAccessException e) {
            throw new BizException(e, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
        }
    }
}
