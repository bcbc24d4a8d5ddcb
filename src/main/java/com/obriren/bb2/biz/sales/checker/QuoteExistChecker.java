/*
 * Confirms that a quote number names a stored quote. The inherited check runs first, then the
 * quote table is queried. A missing quote raises QUOTE_NOT_EXIST carrying the number, and a
 * database failure becomes a BizException labelled QUOTE.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.access.dao.QuoteDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

public class QuoteExistChecker extends NotEmptyStringChecker {

    private static Logger logger = Logger.getLogger(QuoteExistChecker.class);

    /**
     * Create a new QuoteExistChecker object.
     */
    public QuoteExistChecker(String name, String value) {
        super(name, value);
    }

    public void execute()
        throws BizException {
        // If the inherited check throws, no database query is made.
        super.execute();
        try {
            String value = (String) getValue();
            boolean isExist = false;
            isExist = new QuoteDao(getAccount()).isQuoteExist(value);
            if (!isExist) {
                logger.debug("## QuoteExistChecker : " + super.getName() + " doesn't exist ");
                throw new BizException(getName(), BIZReason.QUOTE_NOT_EXIST, value);
            }
        } catch (DBAccessException ex) {
            throw new BizException(ex, "QUOTE");
        }
    }
}
