/*
 * Accepts a drawing file extension after the inherited non-empty check. The constructor flag picks
 * the allowed set: dwg, pdf, zip or rar when true, and dwf, pdf, zip or rar when false. A mismatch
 * throws ILLEGAL_DRAWING_EXTENSION in either case.
 */
package com.obriren.bb2.biz.eng.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class LegalDrawinwgExtensionNameChecker extends NotEmptyStringChecker {
	private static Logger logger = Logger.getLogger(LegalDrawinwgExtensionNameChecker.class);
	/**
	 * Fixed at construction; the two branches differ only in whether dwg or dwf is allowed.
	 */
	private boolean isDwgDrawing = false;

	public LegalDrawinwgExtensionNameChecker(String name, String value , boolean isDwgDrawing ) {
		super(name, value);
		this.isDwgDrawing = isDwgDrawing;
	}

	@Override
	public void execute() throws BizException {
		super.execute();
		String value= (String)getValue();
		if (isDwgDrawing) {
			// Only lowercase matches: with the flag set, dwg passes, while dwf or DWG fails.
			if (!value.matches("^(dwg|pdf|zip|rar)$")) {
				logger.debug("## LegalDrawinwgExtensionNameChecker : " + getName() + " isn't a valid extension name for dwg drawing.");
				throw new BizException( getName() , BIZReason.ILLEGAL_DRAWING_EXTENSION);
			}
		} else {
			if (!value.matches("^(dwf|pdf|zip|rar)$")) {
				logger.debug("## LegalDrawinwgExtensionNameChecker : " + getName() + " isn't a valid extension name for dwf drawing.");
				throw new BizException( getName() , BIZReason.ILLEGAL_DRAWING_EXTENSION);
			}
		}
	}

}
