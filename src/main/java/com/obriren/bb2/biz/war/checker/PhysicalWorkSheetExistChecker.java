/*
 * Checks whether a physical-inventory work sheet number is present in the database, and fails when
 * that differs from what the caller asked for. The value passes the inherited not-null check, is
 * parsed to an integer and handed to PhysicalInventoryDao.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.PhysicalInventoryDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;

//盘点单存在性检查(PhysicalWorkSheet)
public class PhysicalWorkSheetExistChecker extends NotNullChecker {
    /**
     * True means the sheet must exist and false means it must not; the two-argument constructor
     * passes true.
     */
    private boolean existIsWish = true;

    public PhysicalWorkSheetExistChecker(String name, Object value,
                                         boolean existIsWish) {
        super(name, value);
        this.existIsWish = existIsWish;
    }

    public  PhysicalWorkSheetExistChecker(String name, Object value)
    {
      this( name, value, true );
    }

    public void execute() throws BizException {
        super.execute();
        // Parsing goes through toString, so an Integer or a String such as "12" both become 12;
        // non-numeric text makes Integer.valueOf throw NumberFormatException.
        Integer value = Integer.valueOf(getValue().toString());
        try {
            boolean isExist = new PhysicalInventoryDao(getAccount()).isPhysicalWorkSheetExist(
                    value.intValue());
            // When existence matches the wish, neither branch fires and the method returns
            // normally.
            if (isExist && !existIsWish) {
                throw new BizException("PHYSICAL_WORK_SHEET",
                                       BIZReason.PHYSICAL_WORK_SHEET_HAS_EXIST,
                                       value);
            } else if (!isExist && existIsWish) {
                throw new BizException("PHYSICAL_WORK_SHEET",
                        BIZReason.PHYSICAL_WORK_SHEET_NOT_EXIST,
                        Integer.valueOf(value.intValue()));
            }
        } catch (DBAccessException ex) {
            throw new BizException(ex);
        }
    }
}
