/*
 * Adds a part use type record, which the constructor validates before the insert. It rejects the
 * request if the part or the use type key is already taken, and fills the VO's description from
 * the part data. execute hands the VO to WorkOrderDao.addPartUseType and returns its result.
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

public class AddPartUseTypeExecuter extends Executer {
    private static Logger logger = Logger.getLogger(AddPartUseTypeExecuter.class);

    private WorkOrderDao dao = null;
    private PartUseTypeVO vo = null;

    public AddPartUseTypeExecuter(PartUseTypeVO vo, BB2Account account) throws BizException {
        setAccount(account);
        dao = new WorkOrderDao(this.getAccount());

        try {
            // The part is looked up by number, type and source, and any existing record for it is
            // rejected with PART_USE_TYPE_IS_EXIST.
            PartUseType po = dao.findPartUseTypePO(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()));
            if (po != null)
                throw new BizException("WORK_ORDER", BIZReason.PART_USE_TYPE_IS_EXIST);

            po = null;
            // The use type value is itself looked up as a key, so it must also be unused.
            po = dao.findPartUseTypePOByPK(vo.getUseType());
            if (po != null)
                throw new BizException("WORK_ORDER", BIZReason.USE_TYPE_IS_EXIST);
            String description = CommonUtil.getPartDescription(new PartPK(vo.getPartNumber(), vo.getPartType()), vo.getPartFrom(), this.getAccount().getSystem());
            vo.setDescription(description);
        } catch (DBAccessException e) {
            // Lookup failures during validation are reported as SAVE_TO_DB_ERROR, the same reason
            // execute uses for insert failures.
            throw new BizException(e, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
        }
        // Set only after both checks pass and the description has been filled.
        this.vo = vo;
    }

    @Override
    public Object execute() throws BizException {
        if (vo == null)
            return null;
        try {
            return dao.addPartUseType(vo);
        } catch (DBAccessException e) {
            throw new BizException(e, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
        }
    }

}
