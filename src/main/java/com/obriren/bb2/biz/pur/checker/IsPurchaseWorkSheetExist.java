/*
 * Validates a purchase work sheet key, given as a PurchaseWorkSheetPK, against the database. After
 * the parent check, execute hands an EmployeeIdExistChecker for the key's employee ID to addUnit.
 * It then asks PurchaseWorkSheetDao whether the key exists. A flag chooses whether existence is
 * required (the default) or forbidden, and each failing case throws with the key's work sheet
 * number as its value.
 */
package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.access.dao.PurchaseWorkSheetDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.biz.hr.checker.EmployeeIdExistChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PurchaseWorkSheetPK;

import org.apache.log4j.Logger;

/**
 * Purchase Work Sheetが存在しているかどうかのチェックロジック
 * @see NotNullChecker
 * <li> DBには当番号があるかどうかを確認
 */

public class IsPurchaseWorkSheetExist extends NotNullChecker
{
	/** logger */
	private static Logger logger = Logger.getLogger(IsPurchaseWorkSheetExist.class);
	
    /** Purchase Work Sheetが存在してほしいかどうか */
    private boolean existIsMyWish = true;
    
    /**
     * コンストラクタ
     * 
     * @param name PURCHASE_WORK_SHEETの名前
     * @param value チェックすべき検査値(主キー)
     */
    public IsPurchaseWorkSheetExist(String name, PurchaseWorkSheetPK value)
    {
    	// The two-argument form requires the work sheet to exist.
    	this(name, value, true);
    }
    
    /**
     * コンストラクタ
     * 
     * @param name PURCHASE_WORK_SHEETの名前
     * @param value チェックすべき検査値(主キー)
     * @param existIsMyWish 当番号が存在してほしいかどうか
     */
    public IsPurchaseWorkSheetExist(String name, PurchaseWorkSheetPK value, boolean existIsMyWish)
    {
        super(name, value);
        // Saved for execute: true makes absence an error, false makes presence an error.
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * checkする処理
     * 
     * @throws BizException 処理は失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        // The parent check runs before the cast below; a value that is not a PurchaseWorkSheetPK
        // would fail that cast with ClassCastException.
        super.execute();

        // DataCheck
        PurchaseWorkSheetPK pk = (PurchaseWorkSheetPK) this.getValue();
        
        // 主キーの社員IDの存在チェックを追加
        this.addUnit(new EmployeeIdExistChecker("PURCHASE_WORK_SHEET_EMPLOYEE", pk.getEmployeeId()));
        
        // The lookup uses the whole key, not only the work sheet number.
        boolean isExist = this.checkDB(pk);
        if (this.existIsMyWish && !isExist)
        {
        	logger.debug("## IsPurchaseWorkSheetExist " + this.getName() + " " + pk + " not exist");
            // The error name here is the fixed PURCHASE_WORK_SHEET, not getName(). The value
            // passed is only the work sheet number, while the log line prints the full key.
            throw new BizException("PURCHASE_WORK_SHEET", BIZReason.PURCHASE_WORK_SHEET_NOT_EXIST, pk.getWorkSheetNumber());
        }
        // With the flag false, an existing key throws PURCHASE_WORK_SHEET_HAS_EXIST and a missing
        // one passes.
        if (!this.existIsMyWish && isExist)
        {
        	logger.debug("## IsPurchaseWorkSheetExist " + this.getName() + " " + pk + " has exist");
			throw new BizException("PURCHASE_WORK_SHEET", BIZReason.PURCHASE_WORK_SHEET_HAS_EXIST, pk.getWorkSheetNumber());
        }
    }

    /**
     * DB上当番号が存在するかを確認
     * 
     * @param pk 当主キー
     * @return true あれば
     * @throws BizException チェック処理に失敗した場合
     */
    private boolean checkDB(PurchaseWorkSheetPK pk) throws BizException
    {
        try
        {
            PurchaseWorkSheetDao dao = new PurchaseWorkSheetDao(this.getAccount());
            boolean isExist = dao.isPurchaseWorkSheetExistent(pk);
            return isExist;
        }
        catch (DBAccessException ex)
        {
            // A query failure maps to CHECK_OBJECT_EXIST_ERROR, independent of the flag.
            throw new BizException(ex, "PURCHASE_WORK_SHEET", BIZReason.CHECK_OBJECT_EXIST_ERROR);
        }
    }
}
