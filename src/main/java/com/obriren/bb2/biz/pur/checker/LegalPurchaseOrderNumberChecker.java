/*
 * Rejects a purchase order number unless its trimmed form is P or MP followed by six or seven
 * digits. The parent check runs first. A mismatch throws ILLEGAL_PURCHASE_ORDER_NUMBER, and
 * IsPurchaseOrderExistChecker relies on this class for its format step.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * 発注番号（P及びMPで始まるもの）の規定されている規格をチェック
 * 
 * @see NotEmptyStringChecker
 */
public class LegalPurchaseOrderNumberChecker extends NotEmptyStringChecker
{
    /** logger */
    private static Logger logger = Logger.getLogger(LegalPurchaseOrderNumberChecker.class);
    /**
     * コンストラクタ
     * @param name      このチェックロジックのname
     * @param value     チェックすべき検査値
     */
    public LegalPurchaseOrderNumberChecker(String name, String value)
    {
        super(name, value);
    }

    /**
     * チェック処理
     * <li> 規定されている発注番号に適合しなければBizExceptionを投げる
     * @throws BizException   処理に失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        super.execute();

        String value = (String) this.getValue();
        // The value fails only when both patterns miss. "P123456" and "MP1234567" pass; "MP12345"
        // and "XP123456" fail.
        if (!value.trim().matches("^P[0-9]{6,7}$") && !value.trim().matches("^MP[0-9]{6,7}$"))
        {
        	logger.debug("## LegalPurchaseOrderNumberChecker : " + super.getName() + " isn't valid.");
            throw new BizException(this.getName(), BIZReason.ILLEGAL_PURCHASE_ORDER_NUMBER);
        }
    }
}
