package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.OnLoanDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OnLoanItemListResult;
import com.obriren.bb2.common.OnLoanItemPK;
import com.obriren.bb2.common.OnLoanItemVO;

/**
 * Check the status of  a On-Loan Item <br/>.
 *
 */
public class OnLoanItemStatusChecker extends NotEmptyStringChecker {
    OnLoanItemVO lniVo = null;

    /**
     * @param name
     *            item name
     * @param lniVo
     *            OnLoanItemVO check object
     */
    public OnLoanItemStatusChecker(String name, OnLoanItemVO lniVo) {
        // lniVo is read here before the null check runs, so a null item fails in this constructor.
        super(name, lniVo.getStatus());
        this.lniVo = lniVo;
    }

    /**
     * @see com.obriren.bb2.biz.common.NotEmptyStringChecker#execute()
     * @throws BizException
     */
    public void execute() throws BizException {
        // The non-empty status check comes first, so getStatus() below is never null.
        super.execute();

        // check for status change
        OnLoanItemListResult oldItem = getOldOnLoanItemInfo(lniVo.getPk());
        // A null result means the item is not stored yet, so a new item may take any status.
        if (oldItem != null) {
            if (!lniVo.getStatus().equals(oldItem.getStatus())) {
                // From NOT REVIEWED or OPEN the only allowed change is to CLOSED; other old
                // statuses are not limited here.
                if ((oldItem.getStatus().equals("NOT REVIEWED") || oldItem.getStatus().equals("OPEN"))
                        && !lniVo.getStatus().equals("CLOSED")) {
                    // only can change to close status
                    throw new BizException(getName(), BIZReason.STATUS_ONLY_CAN_CHANGE_TO_CLOSE);
                }
            }
        }
    }

    /**
     * get old On-Loan Item info 
     * @param pk On-Loan Item's pk
     * @return Old On-Loan Item Infomation which is find from DB's On-Loan table by On-Loan Item PK
     * @throws BizException
     */
    private OnLoanItemListResult getOldOnLoanItemInfo(OnLoanItemPK pk) throws BizException {
        try {
            // Reads the stored copy of the item, so the change is judged against the stored
            // status, not the edited one.
            return new OnLoanDao(getAccount()).getOnLoanItemInfo(pk);
        } catch (DBAccessException e) {
            throw new BizException(e, "ON_LOAN_ITEM", BIZReason.FIND_ON_LOAN_ITEM_ERROR);
        }
    }
}
