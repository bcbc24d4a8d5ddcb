/*
 * Checks that a work-instruction sequence number is non-empty and made only of digits, of exactly
 * the length set in company settings. The company settings are read on each execute through the
 * checker's account, so the account must be set first.
 */
package com.obriren.bb2.biz.man.wi.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.DBAccessException;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class LegalSequenceNumberChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(LegalSequenceNumberChecker.class);

	public LegalSequenceNumberChecker(String name, String sequenceNumber) {
		super(name, sequenceNumber);
	}

	public void execute() throws BizException {
		super.execute();
		String seqNumber = (String) this.getValue();
		CompanyVO vo = this.getCompanySettingsVO();
		// Three digits is the fallback when settings are missing or give zero or a negative
		// length.
		int num = 3;
		if (vo != null) {
			num = vo.getWiSeqLength();
			num = (num <= 0) ? 3 : num;
		}
		// Pattern.matches tests the whole string. With a length of 4, "0012" passes, while "12"
		// and "12345" fail.
		if (Pattern.matches("[0-9]{" + num + "}", seqNumber)) {
			logger.debug("##LegalSeqNumberCheck : " + super.getName() + " =" + seqNumber + " was matched ["
					+ "0-9]{" + num + "}");
		} else {
			logger.debug("##LegalSeqNumberCheck : " + super.getName() + " =" + seqNumber + " was not matched ["
					+ "0-9]{" + num + "}");
			throw new BizException(this.getName(), BIZReason.ILLEGAL_WORK_INSTRUCTION_SEQUENCE_NUMBER);
		}
	}

	private CompanyVO getCompanySettingsVO() throws BizException {
		try {
			return new CompanySettingsDao(this.getAccount()).getCompanySettings();
		} catch (DBAccessException ex) {
			// The database exception is not attached as the cause.
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
}
