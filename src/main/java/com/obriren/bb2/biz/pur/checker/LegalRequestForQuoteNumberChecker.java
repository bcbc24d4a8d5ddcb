/*
 * Rejects a request-for-quote number unless its trimmed form is RFQ or MRFQ followed by six or
 * seven digits. The parent check runs first. A mismatch throws ILLEGAL_REQUEST_FOR_QUOTE_NUMBER,
 * and IsRequestForQuoteExistChecker uses this as its format step.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * Request For Quoteの規定されている規格をチェック
 * 
 * @see NotEmptyStringChecker
 */
public class LegalRequestForQuoteNumberChecker extends NotEmptyStringChecker
{
    /** logger */
    private static Logger logger = Logger.getLogger(LegalRequestForQuoteNumberChecker.class);
    /**
     * コンストラクタ
     * @param name      このチェックロジックのname
     * @param value     チェックすべき検査値
     */
    public LegalRequestForQuoteNumberChecker(String name, String value)
    {
        super(name, value);
    }

    /**
     * チェック処理
     * <li> 規定されている見積依頼番号に適合しなければBizExceptionを投げる
     * @throws BizException   処理に失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        super.execute();

        String value = (String) this.getValue();
        // Examples: "RFQ123456" and "MRFQ1234567" pass. "MRF123456" and "RFQ12345678" (eight
        // digits) fail.
        if (!value.trim().matches("^(MRFQ|RFQ)[0-9]{6,7}$"))
        {
        	logger.debug("## LegalRequestForQuoteNumberChecker MRFQ or RFQ  : " + super.getName() + " isn't valid.");
            throw new BizException(this.getName(), BIZReason.ILLEGAL_REQUEST_FOR_QUOTE_NUMBER);
        }
    }
}
