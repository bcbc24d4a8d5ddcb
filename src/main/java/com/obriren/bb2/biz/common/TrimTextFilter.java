/*
 * Trims a string field twice over. The overridden getValue trims on every read, and
 * StringFilter.execute calls it, so the value it stores and first writes through the setter is
 * already trimmed. This class's execute then writes the trimmed text through the setter once more.
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BizUtil;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class TrimTextFilter extends StringFilter {
    private static Logger logger = Logger.getLogger(TrimTextFilter.class);

    public TrimTextFilter(Object source, String name, String methodName,
            String value) {
        super(source, name, methodName, value);
    }

    /**
     * Every read through this filter is trimmed. A null value is returned as null, which
     * StringFilter.execute turns into an empty string.
     */
    public Object getValue() throws BizException {
        if (super.getValue() == null) return null;
        logger.debug("## TrimTextFilter :" + super.getName() + " old value "+super.getValue());
        logger.debug("## TrimTextFilter :" + super.getName() + " new value "+((String)super.getValue()).trim());

        return ((String) super.getValue()).trim();
    }

    public void execute() throws BizException {
        super.execute();
        Object source = this.getSource();
        String methodName = this.getSetMethodName();
        // super.getValue skips this class's trimming override, but StringFilter.execute has
        // already stored the trimmed text, so the value read here is trimmed.
        String value = (String) super.getValue();
        String newValue = value;

        logger.debug("## TrimTextFilter :" + super.getName() + " old value "+super.getValue());
        logger.debug("## TrimTextFilter :" + super.getName() + " new value "+((String)super.getValue()).trim());

        // The value is already trimmed, so this trim leaves it unchanged and the same text is
        // written to the source a second time.
        newValue = value.trim();
        BizUtil.setValueByReflection(source,methodName,newValue);
    }
}
