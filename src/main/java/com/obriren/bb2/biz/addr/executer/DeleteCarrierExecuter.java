/*
 * Deletes one carrier record. The constructor registers a null check on the VO, an existence check
 * on its key and an in-use check on the carrier, then keeps the VO. execute passes it to
 * SalesAffixDao.deleteCarrier and returns null.
 */
package com.obriren.bb2.biz.addr.executer;

import com.obriren.bb2.access.dao.SalesAffixDao;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.addr.checker.CarrierBeUsingChecker;
import com.obriren.bb2.biz.addr.checker.CarrierExistChecker;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CarrierVO;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common2.BB2Account;

import org.apache.log4j.Logger;

public class DeleteCarrierExecuter extends Executer {
	private static Logger logger = Logger.getLogger(DeleteCarrierExecuter.class);

	private CarrierVO vo;

	public DeleteCarrierExecuter(CarrierVO carrierVo, BB2Account account) throws BizException {
		super(account);

		this.append(new NotNullChecker("CARRIER_VO", carrierVo)).append(
				new CarrierExistChecker("ID", carrierVo.getPk())).append(
						new CarrierBeUsingChecker("CARRIER", carrierVo));

		this.vo = carrierVo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			SalesAffixDao dao = new SalesAffixDao(this.getAccount());

			dao.deleteCarrier(this.vo);

			return null;
		} catch (DBAccessException e) {
			// A database failure is reported with the CARRIER field and the SAVE_TO_DB_ERROR
			// reason, even though the operation is a delete.
			throw new BizException(e, "CARRIER",
					BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
