/*
 * Accepts a request-for-quote number only if it passes the RFQ or MRFQ format check of
 * LegalRequestForQuoteNumberChecker and is found by RfqDao. execute runs the parent format check,
 * then the lookup. It throws REQUEST_FOR_QUOTE_NOT_EXIST with the number when the lookup returns
 * false.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.RfqDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * Rfqが存在しているかどうかのチェックロジック
 * <li> DBにその見積依頼番号があるかどうかチェック
 * @see LegalRequestForQuoteNumberChecker
 */
public class IsRequestForQuoteExistChecker extends LegalRequestForQuoteNumberChecker
{
    /** logger */
    private static Logger logger = Logger.getLogger(IsRequestForQuoteExistChecker.class);
    
    /**
     * コンストラクタ
     * @param name      このチェックロジックのname
     * @param rfq       チェックすべき検査値
     */
    public IsRequestForQuoteExistChecker(String name, String rfq)
    {
        super(name, rfq);
    }

    /**
     * チェック処理
     * <li> 空チェック、 フォーマットチェック、 DBにその見積依頼番号があるかどうかチェック
     * @throws BizException   処理に失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        // A malformed number such as "RFQ12345" (five digits) fails here with
        // ILLEGAL_REQUEST_FOR_QUOTE_NUMBER, so only well-formed values reach the database.
        super.execute();

        String rfq = (String) this.getValue();
        // The untrimmed value is passed to the lookup, although the format check matched the
        // trimmed one.
        boolean isExist = this.checkDB(rfq);
        if (!isExist)
        {
			logger.debug("## IsRequestForQuoteExistChecker : " + super.getName() + " " + rfq + " isn't exist.");
			throw new BizException(this.getName(), BIZReason.REQUEST_FOR_QUOTE_NOT_EXIST, rfq);
        }
    }

    /**
     * DB上見積依頼番号が存在するかを確認
     *
     * @param rfqNumber 見積依頼番号
     * @return true   既にrfqNumberが存在する場合
     *          false  見積依頼番号がDBに存在しない場合
     * @throws BizException  チェック処理に失敗した場合
     */
    private boolean checkDB(String rfqNumber) throws BizException
    {
        try
        {
            RfqDao dao = new RfqDao(this.getAccount());
            boolean isExist = dao.isRequestForQuoteExistent(rfqNumber);
            return isExist;
        }
        catch (DBAccessException ex)
        {
            // A query failure maps to CHECK_OBJECT_EXIST_ERROR under REQUEST_FOR_QUOTE, kept apart
            // from the not-exist reason.
            throw new BizException(ex, "REQUEST_FOR_QUOTE", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }
}
