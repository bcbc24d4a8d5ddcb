/*
 * Accepts a design control document sequence only if, after the inherited non-empty check, it
 * equals one of five fixed stage names, ignoring case. Any other value is logged and throws
 * ILLEGAL_DESIGN_CONTROL_DOCUMENT_SEQUENCE.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalDesignControlDocumentSequenceChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(LegalDesignControlDocumentSequenceChecker.class);

	public LegalDesignControlDocumentSequenceChecker(String name, String value) {
		super(name, value);
	}

	@Override
	public void execute() throws BizException {
		super.execute();
		String value= (String)getValue();
		// Each match returns early, so reaching the end means no name matched. For example, design
		// review passes, but a value with a trailing space fails because nothing is trimmed.
		if (value.equalsIgnoreCase("DESIGN INPUT"))
			return;
		if (value.equalsIgnoreCase("DESIGN OUTPUT"))
			return;
		if (value.equalsIgnoreCase("DESIGN REVIEW"))
			return;
		if (value.equalsIgnoreCase("DESIGN VALIDATION"))
			return;
		if (value.equalsIgnoreCase("DESIGN VERIFICATION"))
			return;
		logger.debug("## LegalDesignControlSequenceChecker:" + getName() + " isn't a legal dc sequence.");
		throw new BizException(getName(), BIZReason.ILLEGAL_DESIGN_CONTROL_DOCUMENT_SEQUENCE);
	}

}
