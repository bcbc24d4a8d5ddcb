package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxItemPK;

import org.apache.log4j.Logger;

/**
 * PackingBoxItemExists Checker
 * 
 */
public class PackingBoxItemExistChecker extends NotNullChecker {
    private Logger logger = Logger.getLogger(PackingBoxItemExistChecker.class);

    /**
     * true means the box item must exist; false means it must not exist yet.
     */
    private boolean existIsMyWish = true;

    /**
     * Constructor.
     * 
     * @param name
     *            String
     * @param value
     *            PackingBoxItemPK
     * @param existIsMyWish
     *            whether the item is expected to exist
     */
    public PackingBoxItemExistChecker(String name, PackingBoxItemPK value, boolean existIsMyWish) {
        super(name, value);
        this.existIsMyWish = existIsMyWish;
    }

    /**
     * @param name
     *            Item Name
     * @param value
     *            Packing Box Item PK
     */
    public PackingBoxItemExistChecker(String name, PackingBoxItemPK value) {
        this(name, value, true);
    }

    /**
     * @throws BizException -
     *             app biz excp
     */
    public void execute() throws BizException {
        // super.execute() rejects a null key before the lookup and message building.
        super.execute();
        PackingBoxItemPK value = (PackingBoxItemPK) getValue();
        try {
            boolean exist = new WareHouseShippingDao(getAccount()).isPackingBoxItemExist(value);
            if (existIsMyWish && !exist) {
                // The message holds only the invoice and box numbers, so items in the same box
                // give the same text.
                throw new BizException("PACKING_BOX_ITEM", BIZReason.PACKING_BOX_ITEM_NOT_EXIST, value
                        .getPfInvoiceNumber()
                        + "." + value.getPackingBoxNumber());
            }
            if (!existIsMyWish && exist) {
                throw new BizException("PACKING_BOX_ITEM", BIZReason.PACKING_BOX_ITEM_ALREADY_EXIST, value
                        .getPfInvoiceNumber()
                        + "." + value.getPackingBoxNumber());
            }

        } catch (DBAccessException ex) {
            // Database errors are rethrown with no item name or reason code.
            throw new BizException(ex);
        }
    }
}
