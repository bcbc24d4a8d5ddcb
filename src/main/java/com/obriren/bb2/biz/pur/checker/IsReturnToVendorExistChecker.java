/*
 * Accepts a return-to-vendor number only if it matches the RTV format from
 * LegalReturnToVendorNumberChecker and RtvDao reports it as existing. execute runs the parent
 * format check, then the lookup. It throws RETURN_TO_VENDOR_NOT_EXIST with the number when the
 * lookup returns false.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.RtvDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * RTVが存在しているかどうかのチェックロジック
 * <li> DBにそのRTVがあるかどうかチェック
 * @see LegalReturnToVendorNumberChecker
 */
public class IsReturnToVendorExistChecker extends LegalReturnToVendorNumberChecker
{
    /** logger */
    private static Logger logger = Logger.getLogger(IsReturnToVendorExistChecker.class);
    
    /**
     * コンストラクタ
     * @param name      このチェックロジックのname
     * @param rtv       チェックすべき検査値
     */
    public IsReturnToVendorExistChecker(String name, String rtv)
    {
        super(name, rtv);
    }

    /**
     * チェック処理
     * <li> 空チェック、 フォーマットチェック、 DBにそのRTVがあるかどうかチェック
     * @throws BizException   処理に失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        // The parent format check runs first. "RTV12345" (five digits) fails here with
        // ILLEGAL_RETURN_TO_VENDOR_NUMBER and never reaches the database.
        super.execute();

        String rtv = (String) this.getValue();
        // The lookup gets the value without trimming.
        boolean isExist = this.checkDB(rtv);
        if (!isExist)
        {
        	logger.debug("## IsReturnToVendorExistChecker : " + super.getName() + " " + rtv + " isn't exist.");
        	throw new BizException(this.getName(), BIZReason.RETURN_TO_VENDOR_NOT_EXIST, rtv);
        }
    }

    /**
     * DB上RTVが存在するかを確認
     *
     * @param rtvNumber RTVのnumber
     * @return true   既にrtvNumberが存在する場合
     *          false  RTVがDBに存在しない場合
     * @throws BizException  チェック処理に失敗した場合
     */
    private boolean checkDB(String rtvNumber) throws BizException
    {
        try
        {
            RtvDao dao = new RtvDao(this.getAccount());
            boolean isExist = dao.isReturnToVendorExistent(rtvNumber);
            return isExist;
        }
        catch (DBAccessException ex)
        {
            // A query failure maps to CHECK_OBJECT_EXIST_ERROR under RETURN_TO_VENDOR, separate
            // from the not-exist reason.
            throw new BizException(ex, "RETURN_TO_VENDOR", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }
}
