/*
 * Rejects a receipt number that has no matching record in the database. execute runs the inherited
 * check first, then looks the number up through VgDao. When the lookup returns false it throws
 * PROFORMA_RECEIVER_NOT_EXIST, carrying the value.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.VgDao;
import com.obriren.bb2.biz.common.NotEmptyStringChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * 受取書番号が存在しているかどうかのチェックロジック
 * <li> DBにその受取書番号があるかどうかチェック
 * @see NotEmptyStringChecker
 */
public class IsPfReceiverExistChecker extends NotEmptyStringChecker
{
    /** logger */
    private static Logger logger = Logger.getLogger(IsPfReceiverExistChecker.class);

    /**
     * コンストラクタ
     * @param name      このチェックロジックのname
     * @param value     チェックすべき検査値
     */
    public IsPfReceiverExistChecker(String name, String value)
    {
        super(name, value);
    }

    /**
     * チェック処理
     * <li> 空チェック、 DBにその受取書番号があるかどうかチェック
     * @throws BizException   処理に失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        // The inherited check runs before anything else; if it throws, no database lookup is made.
        super.execute();

        String value = (String) this.getValue();
        // The number goes to the lookup exactly as given, without trimming.
        boolean isExist = this.checkDB(value);
        if (!isExist)
        {
        	logger.debug("## IsPfReceiverExistChecker : " + super.getName() + " " + value + " isn't exist.");
        	throw new BizException(this.getName(), BIZReason.PROFORMA_RECEIVER_NOT_EXIST, value);
        }
    }

    /**
     * DB上受取書番号が存在するかを確認
     *
     * @param pfReceiverNumber 受取書番号
     * @return true   既にpfReceiverNumberに対応される受取書がDBに存在する場合
     *          false  受取書がDBに存在しない場合
     * @throws BizException  チェック処理に失敗した場合
     */
    private boolean checkDB(String pfReceiverNumber) throws BizException
    {
        try
        {
            // A fresh DAO is built for each lookup from the account returned by getAccount().
            VgDao dao = new VgDao(this.getAccount());
            boolean isExist = dao.isPfReceiverExistent(pfReceiverNumber);
            return isExist;
        }
        catch (DBAccessException ex)
        {
            // A database failure is reported as CHECK_OBJECT_EXIST_ERROR under the fixed label
            // PROFORMA_RECEIVER, so callers can tell a failed query apart from a missing receipt.
            throw new BizException(ex, "PROFORMA_RECEIVER", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }
}
