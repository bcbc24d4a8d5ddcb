/*
 * Rejects a purchase order item number unless, after trimming, it is three or four digits followed
 * by zero or more uppercase letters. The parent check runs first. A mismatch throws
 * ILLEGAL_PURCHASE_ORDER_ITEM_NUMBER.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * 発注番号のItem Noの規定されている規格をチェック
 * 
 * @see NotEmptyStringChecker
 */
public class LegalPurchaseOrderItemNumberChecker extends NotEmptyStringChecker
{
    /** logger */
    private static Logger logger = Logger.getLogger(LegalPurchaseOrderItemNumberChecker.class);
    /**
     * コンストラクタ
     * @param name      このチェックロジックのname
     * @param value     チェックすべき検査値
     */
    public LegalPurchaseOrderItemNumberChecker(String name, String value)
    {
        super(name, value);
    }

    /**
     * チェック処理
     * <li> 規定されている発注Item Noに適合しなければBizExceptionを投げる
     * @throws BizException   処理に失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        super.execute();

        String value = (String) this.getValue();
        // Examples: "100" and "1000A" pass. "1000a" (lowercase), "A100" (letter first) and "12345"
        // (five digits) fail.
        if (!value.trim().matches("^[0-9]{3,4}[A-Z]{0,}$"))
        {
        	logger.debug("## LegalPurchaseOrderItemNumberChecker : " + super.getName() + " isn't valid.");
            throw new BizException(this.getName(), BIZReason.ILLEGAL_PURCHASE_ORDER_ITEM_NUMBER);
        }
    }
}
