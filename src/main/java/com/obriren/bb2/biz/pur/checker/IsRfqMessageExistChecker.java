/*
 * Accepts a request-for-quote message number only if it matches the VR format of
 * LegalRfqMessageNumberChecker and VgDao finds it. execute runs the parent format check, then the
 * lookup. It throws RFQ_MESSAGE_NOT_EXIST carrying the number when the lookup returns false.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Rfqメッセージ番号が存在しているかどうかのチェックロジック
 * <li> DBにその見積依頼メッセージ番号があるかどうかチェック
 * @see LegalRfqMessageNumberChecker
 */
public class IsRfqMessageExistChecker extends LegalRfqMessageNumberChecker
{
    /** logger */
    private static Logger logger = Logger.getLogger(IsRfqMessageExistChecker.class);
    
    /**
     * コンストラクタ
     * @param name      このチェックロジックのname
     * @param value     チェックすべき検査値(見積依頼メッセージ番号)
     */
    public IsRfqMessageExistChecker(String name, String value)
    {
        super(name, value);
    }

    /**
     * チェック処理
     * <li> DBにその見積依頼メッセージ番号があるかどうかチェック
     * @throws BizException   処理に失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        // The format check runs first. "VR123456" passes on to the lookup, while "VP123456" fails
        // here with ILLEGAL_RFQ_MESSAGE_NUMBER.
        super.execute();

        String value = (String) this.getValue();
        // The untrimmed value goes to the lookup.
        boolean isExist = this.checkDB(value);
        if (!isExist)
        {
        	logger.debug("## IsRfqMessageExistChecker : " + super.getName() + " " + value + " isn't exist.");
        	throw new BizException(this.getName(), BIZReason.RFQ_MESSAGE_NOT_EXIST, value);
        }
    }

    /**
     * DB上見積依頼メッセージ番号が存在するかを確認
     *
     * @param rfqMessageNumber 見積依頼メッセージ番号
     * @return true   既にrfqMessageNumberが存在する場合
     *          false  見積依頼メッセージ番号がDBに存在しない場合
     * @throws BizException  チェック処理に失敗した場合
     */
    private boolean checkDB(String rfqMessageNumber) throws BizException
    {
        try
        {
        	VgDao dao = new VgDao(this.getAccount());
            boolean isExist = dao.isRfqMessageExistent(rfqMessageNumber);
            return isExist;
        }
        catch (DBAccessException ex)
        {
            // A query failure maps to CHECK_OBJECT_EXIST_ERROR under REQUEST_FOR_QUOTE_MESSAGE,
            // not to RFQ_MESSAGE_NOT_EXIST.
            throw new BizException(ex, "REQUEST_FOR_QUOTE_MESSAGE", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }
}
