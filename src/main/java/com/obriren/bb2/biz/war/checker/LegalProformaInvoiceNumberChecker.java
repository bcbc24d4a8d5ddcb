package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * This class is to check proforma invoice number, which must be legal like 'PF010201' or 'PF0102010'.
 */
public class LegalProformaInvoiceNumberChecker extends NotEmptyStringChecker {
	
	/**
	 * Logger for this class.
	 */
	private static Logger logger = Logger.getLogger(LegalProformaInvoiceNumberChecker.class);
	
	public LegalProformaInvoiceNumberChecker(String name, String value) {
		super(name, value);
	}
	
	@Override
	public void execute() throws BizException {
		super.execute();
		String value = (String)getValue();
		// Leading and trailing spaces are ignored; "PF" in upper case must be followed by six or
		// seven digits, so "PF12345" fails.
		if(!value.trim().matches("^PF[0-9]{6,7}$")){
			logger.debug("## LegalProformaInvoiceNumberChecker : "+super.getName()+" isn't valid.");
			throw new BizException(getName(), BIZReason.ILLEGAL_PROFORMA_INVOICE_NUMBER);
		}
	}

}
