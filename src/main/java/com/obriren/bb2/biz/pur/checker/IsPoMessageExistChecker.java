/*
 * Accepts a PO message number only when it both matches the format checked by
 * LegalPoMessageNumberChecker and exists in the database. execute lets the parent do the format
 * step, then asks VgDao by message number. When nothing is found it throws
 * PURCHASE_ORDER_MESSAGE_NOT_EXIST with the value.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * 発注メッセージ番号が存在しているかどうかのチェックロジック
 * <li> DBにその発注メッセージ番号があるかどうかチェック
 * @see LegalPoMessageNumberChecker
 */
public class IsPoMessageExistChecker extends LegalPoMessageNumberChecker
{
    /** logger */
    private static Logger logger = Logger.getLogger(IsPoMessageExistChecker.class);

    /**
     * コンストラクタ
     * @param name      このチェックロジックのname
     * @param value     チェックすべき検査値
     */
    public IsPoMessageExistChecker(String name, String value)
    {
        super(name, value);
    }

    /**
     * チェック処理
     * <li> 空チェック、 フォーマットチェック、 DBにその発注メッセージ番号があるかどうかチェック
     * @throws BizException   処理に失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        // The parent format check runs first. A value such as "VP12345" (five digits) fails here
        // with ILLEGAL_PO_MESSAGE_NUMBER before the database is touched.
        super.execute();

        String value = (String) this.getValue();
        // The lookup receives the value as stored, while the format check matched its trimmed
        // form.
        boolean isExist = this.checkDB(value);
        if (!isExist)
        {
        	logger.debug("## IsPoMessageExistChecker : " + super.getName() + " " + value + " isn't exist.");
        	throw new BizException(this.getName(), BIZReason.PURCHASE_ORDER_MESSAGE_NOT_EXIST, value);
        }
    }

    /**
     * DB上発注メッセージ番号が存在するかを確認
     *
     * @param poMessageNumber 発注メッセージ番号
     * @return true   既にpoMessageNumberがDBに存在する場合
     *          false  発注メッセージ番号がDBに存在しない場合
     * @throws BizException  チェック処理に失敗した場合
     */
    private boolean checkDB(String poMessageNumber) throws BizException
    {
        try
        {
            // A new VgDao is created per call from getAccount().
            VgDao dao = new VgDao(this.getAccount());
            boolean isExist = dao.isPoMessageExistentByPoMessageNumber(poMessageNumber); 
            return isExist;
        }
        catch (DBAccessException ex)
        {
            // A lookup failure becomes CHECK_OBJECT_EXIST_ERROR labelled PURCHASE_ORDER_MESSAGE
            // rather than a not-exist error.
            throw new BizException(ex, "PURCHASE_ORDER_MESSAGE", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }
}
