package com.obriren.bb2.biz.common;

import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * The class for character checker
 * The value shuld be a character or empty
 */
public class CharacterChecker extends StringChecker {

	 /** 
     * logger 
     */
    private static Logger logger = Logger.getLogger(CharacterChecker.class);
    
    
    /**
     * constructor
     * 
     * @param name
     *            field name
     * @param value
     *            field value
     */
    public CharacterChecker(String name, String value) {
        // The StringChecker rules run before the single-character pattern in execute.
        super(name, value);
    }
         
    /**
     * Execute method
     * The length of the string should be empty or 1
     * 
     * @throws BizException
     */
    @Override
    public void execute() throws BizException {
        super.execute();
        String checkValue = (String)getValue();       
        // Matches either the empty string or exactly one ASCII letter or digit: "a" and "7" pass,
        // "ab", "-" and accented letters fail.
        String regex = "^[a-zA-Z0-9]{0,1}$";
        // matches tests the whole string, so the anchors in the pattern add nothing beyond
        // clarity.
        if (!checkValue.matches(regex)) {
            logger.debug("## CharacterChecker" + getValue() + " isn't valid char");
            throw new BizException(getName(), BIZReason.NOT_CHARACTER, checkValue);
        }
        
    }
}
