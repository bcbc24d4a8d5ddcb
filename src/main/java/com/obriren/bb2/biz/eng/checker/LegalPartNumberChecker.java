/*
 * Validates a part number, upper-cased first, against a character class and a length range drawn
 * from company settings; the literal NA is also accepted. Without settings, the range defaults to
 * 3 to 10 characters. With settings, the company's min and max are widened to cover the sequence
 * length for SEQNO, or the summed category and sequence lengths for CATAGORY. In the CATAGORY
 * case, @ is also replaced by the split char.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.DBAccessException;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class LegalPartNumberChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(LegalPartNumberChecker.class);

	public LegalPartNumberChecker(String name, String pn) {
		super(name, pn);
	}

	@Override
	public void execute() throws BizException {
		super.execute();
		String	pn	= ((String)getValue()).toUpperCase();
		CompanyVO	co		= getCompanySettingsVO();
		
		// These defaults apply only when getCompanySettings returns null.
		String	split	= "";
		byte	pnMin	= 3;
		byte	pnMax	= 10;
		if (co != null) {
			split	= co.getPartSplitChar();
			pnMin	= co.getPartNumberMinLength();
			pnMax	= co.getPartNumberMaxLength();
		}
		if (co != null && co.getPartNumberGenerateType().equals(Constant.PartNumberGenerateType.SEQNO)) {
			int len = co.getPartNumberSeqLength();
			// The range only ever widens: min 3 and max 10 with a sequence length of 12 give 3 to
			// 12, and a length of 2 gives 2 to 10.
			pnMin	= (byte) (len < pnMin ? len : pnMin);
			pnMax	= (byte) (len > pnMax ? len : pnMax);
			
		} else if (co != null && co.getPartNumberGenerateType().equals(Constant.PartNumberGenerateType.CATAGORY)) {
			int len = co.getPartBigCatagoryLength()+co.getPartSmallCatagoryLength()+co.getPartNumberSeqLength();
			pnMin	= (byte) (len < pnMin ? len : pnMin);
			pnMax	= (byte) (len > pnMax ? len : pnMax);
			// @ stands for the company's split char; for example, with split char - the value
			// AB@0001 becomes AB-0001 before matching.
			pn	= pn.replace("@", split);
		}
		// With the default range, ABC123 fits the pattern, while AB is too short.
		String regexp	= "[\\.A-Z0-9-/()]{" + pnMin + "," + pnMax + "}";

		// NA is accepted whatever the range is, which matters because its two characters fall
		// below the default minimum of 3.
		if (!Pattern.matches(regexp, pn) && !pn.matches("^NA$")) {
			logger.debug("##LegalPartNumberCheck : " + super.getName() + " ="+pn+" was not matched "+regexp + "  and NA");
			throw new BizException(getName(), BIZReason.ILLEGAL_PART_NUMBER_FORMAT);
		}
		logger.debug("##LegalPartNumberCheck : " + super.getName() + " ="+pn+" was matched "+regexp + " and NA");
	}
	private CompanyVO getCompanySettingsVO() throws BizException {
		try {
			return new CompanySettingsDao(getAccount()).getCompanySettings();
		} catch (DBAccessException ex) {
			// The DAO exception is not chained, so only the reason code reaches the caller.
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}
}
