/*
 * Checks a purchase order number for format, then for presence or absence in the database,
 * depending on a flag. The parent LegalPurchaseOrderNumberChecker accepts only P or MP followed by
 * six or seven digits. This class then queries PurchaseOrderDao. With the flag true (the default)
 * a missing order raises PURCHASE_ORDER_NOT_EXIST. With it false an existing order raises
 * PURCHASE_ORDER_HAS_EXIST, so the same class can also require that a number is still unused.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.PurchaseOrderDao;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

import org.apache.log4j.Logger;

/**
 * 発注IDが存在しているかどうかのチェックロジック。
 * 
 * <li> 発注IDのフォーマットをチェック
 * <li> DBにその発注IDがあるかどうかチェック
 * 
 * @see LegalPurchaseOrderNumberChecker
 */

public class IsPurchaseOrderExistChecker extends LegalPurchaseOrderNumberChecker
{
    /** logger */
    private static Logger logger = Logger.getLogger(IsPurchaseOrderExistChecker.class);
    
    /** 発注IDが存在してほしいかどうか */
    private boolean existIsMyWish = true;

	/**
	 * コンストラクタ
	 * @param name 発注IDが指定されているフィールド名
	 * @param value 発注ID
	 */
    public IsPurchaseOrderExistChecker(String name, String value)
    {
    	// The two-argument form fixes the flag to true, so the order must exist.
    	this(name, value, true);
    }
    
	/**
	 * コンストラクタ
	 * @param name 発注IDが指定されているフィールド名
	 * @param value 発注ID
	 * @param existIsMyWish 実行時存在してほしいかどうか
	 */
    public IsPurchaseOrderExistChecker(String name, String value, boolean existIsMyWish)
    {
        super(name, value);
        // Only execute reads this flag; it decides which lookup outcome counts as an error.
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * チェック処理
     * <li> 発注IDのフォーマットをチェック
     * <li> DBにその発注IDがあるかどうかチェック
     * @throws BizException 処理に失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        super.execute();

        // DataCheck
        String value = (String) this.getValue();
        // One lookup serves both directions of the check.
        boolean isExist = this.checkDB(value);
        
        // Example: flag true and "P123456" not in the table means the lookup is false, so
        // PURCHASE_ORDER_NOT_EXIST is thrown. Flag true with a found order passes silently.
        if (this.existIsMyWish && !isExist)
        {
			logger.debug("## IsPurchaseOrderExistChecker : " + super.getName() + " " + value + " isn't exist.");
			throw new BizException(this.getName(), BIZReason.PURCHASE_ORDER_NOT_EXIST, value);
        }
        // Example: flag false and a found order throws PURCHASE_ORDER_HAS_EXIST. Flag false with
        // no order passes.
        if (!this.existIsMyWish && isExist)
        {
			logger.debug("## IsPurchaseOrderExistChecker : " + super.getName() + " " + value + " has exist.");
			throw new BizException(this.getName(), BIZReason.PURCHASE_ORDER_HAS_EXIST, value);
        }
    }

    /**
     * DB上発注IDが存在するかを確認
     *
     * @param purchaseOrderNumber 発注ID
     * @return true   DBにpurchaseOrderNumberが存在する場合
     *          false  DBにはpurchaseOrderNumberが存在しない場合
     * @throws BizException  チェック処理に失敗した場合
     */
    private boolean checkDB(String purchaseOrderNumber) throws BizException
    {
        try
        {
            PurchaseOrderDao dao = new PurchaseOrderDao(this.getAccount());
            boolean isExist = dao.isPurchaseOrderExistent(purchaseOrderNumber); 
            return isExist;
        }
        catch (DBAccessException ex)
        {
            // A failed query maps to CHECK_OBJECT_EXIST_ERROR under PURCHASE_ORDER, whatever the
            // flag.
            throw new BizException(ex, "PURCHASE_ORDER", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }
}
