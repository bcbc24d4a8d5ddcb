/*
 * Rejects a request-for-quote message number unless its trimmed form is VR followed by six or
 * seven digits. The parent check runs first. A mismatch throws ILLEGAL_RFQ_MESSAGE_NUMBER, and
 * IsRfqMessageExistChecker builds on this class.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * 見積依頼メッセージ番号の規定されている規格をチェック
 * 
 * @see NotEmptyStringChecker
 */
public class LegalRfqMessageNumberChecker extends NotEmptyStringChecker
{
    /** logger */
    private static Logger logger = Logger.getLogger(LegalRequestForQuoteNumberChecker.class);
    /**
     * コンストラクタ
     * @param name      このチェックロジックのname
     * @param value     チェックすべき検査値
     */
    public LegalRfqMessageNumberChecker(String name, String value)
    {
        super(name, value);
    }

    /**
     * チェック処理
     * <li> 規定されている見積依頼メッセージ番号に適合しなければBizExceptionを投げる
     * @throws BizException   処理に失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        super.execute();

        String value = (String) this.getValue();
        // Examples: "VR123456" and "VR1234567" pass. "VR12345", "VP123456" and "vr123456" fail.
        if (!value.trim().matches("^VR[0-9]{6,7}$"))
        {
        	logger.debug("## LegalRfqMessageNumberChecker : " + super.getName() + " isn't valid.");
            throw new BizException(this.getName(), BIZReason.ILLEGAL_RFQ_MESSAGE_NUMBER);
        }
    }
}
