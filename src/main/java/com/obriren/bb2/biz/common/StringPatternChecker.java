/*
 * Checks a string value against a regular expression after StringChecker's type check. A null or
 * blank pattern turns the pattern check off.
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

public class StringPatternChecker extends StringChecker {
    private String patternText = "";

    public StringPatternChecker(String name, String value, String patternText) {
        super(name, value);
        this.patternText = (patternText == null) ? "" : patternText.trim();
    }

    public void execute() throws BizException {
        super.execute();

        String value = (String) this.getValue();
        // String.matches needs the whole value to match, so the pattern "[0-9]+" accepts "42" but
        // rejects "42a".
        if (!"".equals(this.patternText))
            if (!value.matches(this.patternText))
                throw new BizException(this.getName() + ", Pattern " + this.patternText, BIZReason.VALUE_NOT_MATCH_SUCH_PATTERN);
    }
}
