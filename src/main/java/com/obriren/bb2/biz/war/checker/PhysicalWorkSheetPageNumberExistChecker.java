/*
 * Verifies a work sheet and page pair against PhysicalInventoryDao, and fails when its existence
 * differs from what the caller asked for. The value is an Object array holding the sheet number
 * and then the page number, both as Integer.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

//检查 盘点单---页 存在性
public class PhysicalWorkSheetPageNumberExistChecker extends NotNullChecker {
    /**
     * True means the page must exist and false means it must not; the two-argument constructor
     * uses true.
     */
    private boolean existIsWish = true;

    public PhysicalWorkSheetPageNumberExistChecker(String name, Object[] value,
                                                   boolean existIsWish) {
        super(name, value);
        this.existIsWish = existIsWish;
    }
    public PhysicalWorkSheetPageNumberExistChecker(String name, Object[] value)
   {
      this(name,value,true);
   }
    public void execute() throws BizException {
        // Does its own null and length test instead of calling the inherited check, because it
        // needs at least two elements; any elements past the second are ignored.
        Object[] value = (Object[]) super.getValue();
        if (value == null || value.length < 2) {
            throw new BizException(new NullPointerException());
        }
        // Elements 0 and 1 are cast straight to Integer, so any other type raises
        // ClassCastException.
        int ws = ((Integer)value[0]).intValue();
        int page = ((Integer)value[1]).intValue();
        boolean isExist;
        try {
            isExist = new PhysicalInventoryDao(getAccount()).isPhysicalWorkSheetPageExist(
                    ws, page);
            // The error detail is the sheet and page joined by a dot, so sheet 7 and page 3 give
            // "7.3".
            if (isExist && !existIsWish) {
                throw new BizException("PHYSICAL_WORK_SHEET_PAGE_NUMBER",
                                       BIZReason.
                                       PHYSICAL_WORK_SHEET_PAGE_NUMBER_HAS_EXIST,
                                       ws + "." + page);
            } else if (!isExist && existIsWish) {
                throw new BizException("PHYSICAL_WORK_SHEET_PAGE_NUMBER",
                                       BIZReason.
                                       PHYSICAL_WORK_SHEET_PAGE_NUMBER_NOT_EXIST,
                                       ws + "." + page);
            }
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
    }
}
