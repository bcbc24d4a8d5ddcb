/*
 * Rejects a return-to-vendor number whose trimmed form does not match the RTV pattern. The parent
 * check runs first. A mismatch throws ILLEGAL_RETURN_TO_VENDOR_NUMBER, and
 * IsReturnToVendorExistChecker inherits this format step.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * RTV番号の規定されている規格をチェック
 * 
 * @see NotEmptyStringChecker
 */
public class LegalReturnToVendorNumberChecker extends NotEmptyStringChecker
{
    /** logger */
    private static Logger logger = Logger.getLogger(LegalReturnToVendorNumberChecker.class);
    /**
     * コンストラクタ
     * @param name      このチェックロジックのname
     * @param value     チェックすべき検査値
     */
    public LegalReturnToVendorNumberChecker(String name, String value)
    {
        super(name, value);
    }

    /**
     * チェック処理
     * <li> 規定されているRTV番号に適合しなければBizExceptionを投げる
     * @throws BizException   処理に失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        super.execute();

        // Examples: "RTV123456" and "RTV1234567" pass. "RTV12345", "rtv123456" and "RT1234567"
        // fail.
        String value = (String) this.getValue();
        // 先頭はRTV番号の決まり文句、後ろ数字は6-7桁
        if (!value.trim().matches("^RTV[0-9]{6,7}$"))
        {
        	logger.debug("## LegalReturnToVendorNumberChecker : " + super.getName() + " isn't valid.");
            throw new BizException(this.getName(), BIZReason.ILLEGAL_RETURN_TO_VENDOR_NUMBER);
        }
    }
}
