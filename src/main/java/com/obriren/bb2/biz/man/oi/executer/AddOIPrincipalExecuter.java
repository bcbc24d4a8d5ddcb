/*
 * Turns an OIPrincipalVO into its persistent form when constructed, and inserts it when executed,
 * returning the VO that the DAO gives back.
 */
package com.obriren.bb2.biz.man.oi.executer;

import com.obriren.bb2.access.dao.OperatingInstructionDao;
import com.obriren.bb2.access.po.OIPrincipal;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OIPrincipalVO;
import com.obriren.bb2.common2.BB2Account;

public class AddOIPrincipalExecuter extends Executer {
	private OIPrincipal po = null;
	private OperatingInstructionDao dao = null;

	public AddOIPrincipalExecuter(OIPrincipalVO vo, BB2Account account) {
		super(account);
		// The VO is converted once here, so later changes to the VO do not reach the stored row.
		this.po = (OIPrincipal) PVFactory.getInstance().getPO(vo);
		dao = new OperatingInstructionDao(getAccount());
	}

	public Object execute() throws BizException {
		try {
			OIPrincipalVO vo = dao.addOIPrincipal(po);
			return vo;
		} catch (DBAccessException e) {
			// A failure is reported under GENERAL_LEDGER_APPROVAL with FIND_DB_ERROR, and the
			// DBAccessException is not passed on.
			throw new BizException("GENERAL_LEDGER_APPROVAL",
					BIZReason.FIND_DB_ERROR);
		}
	}
}
