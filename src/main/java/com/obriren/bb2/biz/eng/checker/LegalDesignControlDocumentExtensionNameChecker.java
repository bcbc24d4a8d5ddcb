/*
 * Accepts a design control document extension only when, after the inherited non-empty check, it
 * is exactly pdf or zip; anything else throws ILLEGAL_DESIGN_CONTROL_DOCUMENT_EXTENSION.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalDesignControlDocumentExtensionNameChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(LegalDesignControlDocumentExtensionNameChecker.class);

	public LegalDesignControlDocumentExtensionNameChecker(String name, String value) {
		super(name, value);
	}

	@Override
	public void execute() throws BizException {
		super.execute();
		String value= (String)getValue();
		// There is no leading dot and no case folding: pdf passes, while PDF and .pdf fail.
		if (!value.matches("^(pdf|zip)$")) {
				logger.debug("## LegalDesignControlDocumentExtensionNameChecker: "+getName()+" isn't valid.");
				throw new BizException( getName() , BIZReason.ILLEGAL_DESIGN_CONTROL_DOCUMENT_EXTENSION);
		}
	}

}
