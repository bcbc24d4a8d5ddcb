/*
 * Updates the point-of-sale settings, using a change counter so one edit does not silently
 * overwrite another. The constructor registers existence checks and loads the stored record. It
 * rejects the update if the stored counter differs from the one sent in. Otherwise it advances the
 * counter and copies the incoming values onto the loaded record, which execute then saves through
 * CompanySettingsDao.
 */
package com.obriren.bb2.biz.company.executer;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.access.po.PointOfSale;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.company.checker.PointOfSaleExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PointOfSaleVO;
import com.obriren.bb2.common2.BB2Account;

public class UpdatePointOfSaleExecuter extends Executer {
    private CompanySettingsDao dao = null;
    private PointOfSale pos = null;

    public UpdatePointOfSaleExecuter(PointOfSaleVO vo, BB2Account account) throws BizException {
        super(account);
        dao = new CompanySettingsDao(account);
        append(new NotNullChecker("POS", vo)).append(new PointOfSaleExistChecker("POS", vo.getId()));
        pos = getPointOfSale();
        // Optimistic check: a stored counter of 3 accepts only a request that also carries 3; a
        // stored counter of null skips the comparison.
        if ((pos != null) && (pos.getLastChangeTimes() != null)) {
            if (pos.getLastChangeTimes().compareTo(vo.getLastChangeTimes()) != 0) {
                throw new BizException("POS_SETTING", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
            }
        }
        vo.setLastChangeUser(account.getTrueName());
        Integer lastChangeTimes = pos.getLastChangeTimes();
        // A null stored counter starts the sequence at 0; otherwise 3 becomes 4, so the next
        // editor must send 4.
        vo.setLastChangeTimes(lastChangeTimes==null?new Integer(0):lastChangeTimes+1);
        // The values are copied into the loaded record itself, and that record is what execute
        // saves.
        PVFactory.getInstance().copyVOToPO(vo, pos);
    }

    public Object execute() throws BizException {
        // With no stored record, nothing is written and null is returned.
        if (pos == null) {
            return null;
        }
        try {
            return dao.updatePointOfSalePO(pos);
        } catch (DBAccessException e) {
            throw new BizException(e);
        }
    }
    
    /**
     * getPointOfSalePO takes no key, so the record is fetched without the VO's id; a failed lookup
     * becomes FIND_POS_ERROR.
     */
    private PointOfSale getPointOfSale() throws BizException{
        try {
			return dao.getPointOfSalePO();
		} catch (DBAccessException e) {
			throw new BizException("POS_SETTING", BIZReason.FIND_POS_ERROR);
		}
    }
}
