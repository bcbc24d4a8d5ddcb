/*
 * Reopens a finished operating instruction. Construction loads the stored row, requires an equal
 * version and a stored status of FINISHED, copies the client's VO over it, and sets it to OPEN.
 * execute() saves the row.
 */
package com.obriren.bb2.biz.man.oi.executer;

import com.obriren.bb2.access.dao.OperatingInstructionDao;
import com.obriren.bb2.access.po.OperatingInstructions;
import com.obriren.bb2.access.po.PVFactory;
import com.obriren.bb2.biz.Executer;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

public class CancelFinishOperatingInstructionExecuter extends Executer {

	private OperatingInstructionDao dao = null;
	private OperatingInstructions po = null;

	/**
	 * Returns a finished instruction to OPEN and clears its end date and elapsed time.
	 */
	public CancelFinishOperatingInstructionExecuter(
			OperatingInstructionsVO vo, BB2Account account)
			throws BizException {
		super(account);
		dao = new OperatingInstructionDao(getAccount());

		append(new NotNullChecker("OPERATING_INSTRUCTION",
				vo));

		try {
			po = dao.getOperatingInstructionsPO(vo
					.getOperatingInstructionsNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "OPERATING_INSTRUCTION",
					BIZReason.FIND_DB_ERROR);
		}

		if (po == null) {
			throw new BizException("OPERATING_INSTRUCTION",
					BIZReason.OPERATING_INSTRUCTION_NOT_EXIST, vo
							.getOperatingInstructionsNumber());
		}

		if (!po.getVersion().equals(vo.getVersion())) {
			throw new BizException("OPERATING_INSTRUCTION",
					BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
		}

		// Only a finished instruction goes back to OPEN; the stored status is read, since the
		// client sends its own status on the VO.
		if (!"FINISHED".equals(po.getStatus())) {
			throw new BizException("OPERATING_INSTRUCTION",
					BIZReason.CAN_NOT_CHANGE_STATUS, vo
							.getOperatingInstructionsNumber());
		}

		// The copy comes first, so the status and fields set below override anything the client
		// sent.
		PVFactory.getInstance().copyVOToPO(vo, po);

		po.setStatus("OPEN");
		po.setEndDate(new Date());
		// The VO must carry a start date, or this throws. Example: 9,000,000 ms divided by
		// 3,600,000 gives 2.5000 hours (four decimals, half-up), and with 0.5 paused hours that
		// leaves 2.0000.
		long time = po.getEndDate().getTime()
				- vo.getStartDate().getTime();
		BigDecimal elapsedTimeByHour = new BigDecimal(time).divide(new BigDecimal(3600000), 4, BigDecimal.ROUND_HALF_UP);
		po.setElapsedTimeByHour(elapsedTimeByHour.subtract(po
				.getPausedTimeByHour()));

		po.setLastChangeUser(getLegalName());
		// Clearing these replaces the values just computed, so the saved row always has no end
		// date and zero elapsed hours.
		po.setEndDate(null);
		po.setElapsedTimeByHour(BigDecimal.ZERO);
	}

	public Object execute() throws BizException {
		try {
			// Returns null once the update succeeds.
			dao.updateOperatingInstructions(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "OPERATING_INSTRUCTION",
					BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
