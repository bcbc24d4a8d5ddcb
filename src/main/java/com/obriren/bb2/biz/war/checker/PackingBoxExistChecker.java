/*
 * Checks whether a packing box with a given key is stored, and throws a BizException when the
 * answer contradicts the expectation set at construction. By default the box must exist; passing
 * false requires it to be absent. The inherited not-null check runs first, so the key can be
 * dereferenced when building messages. Database errors are wrapped in a BizException.
 */
package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.WareHouseShippingDao;
import com.obriren.bb2.biz.common.NotNullChecker;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PackingBoxPK;

/**
 * Check Whether a PackingBox can be found by its PackingBoxPK
 * 
 */
public class PackingBoxExistChecker extends NotNullChecker {
    /**
     * True requires the box to exist; false requires it to be absent.
     */
    private boolean existIsMyWish = true;

    /**
     * @param name
     *            Packing Box name
     * @param value
     *            PackingBox primary key
     */
    public PackingBoxExistChecker(String name, PackingBoxPK value) {
        // The two-argument form requires the box to exist.
        this(name, value, true);
    }

    /**
     * 
     * Constructor.
     * 
     * @param name
     *            String
     * @param value
     *            PackingBoxPK
     * @param existIsMyWish
     *            boolean
     */
    public PackingBoxExistChecker(String name, PackingBoxPK value, boolean existIsMyWish) {
        super(name, value);
        this.existIsMyWish = existIsMyWish;

    }

    public void execute() throws BizException {
        // A null key is rejected here, before the DAO is created or queried.
        super.execute();
        PackingBoxPK pbPk = (PackingBoxPK) getValue();
        // The DAO is built with the caller's account, taken from the inherited checker state.
        WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());
        try {
            boolean isExist = dao.isPackingBoxExistent(pbPk);

            if (existIsMyWish && !isExist) {
                // The detail joins invoice and box numbers with a dot, e.g. invoice "INV1" and box
                // "2" give "INV1.2".
                throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_NOT_EXIST, pbPk.getPfInvoiceNumber() + "."
                        + pbPk.getPackingBoxNumber());
            }

            if (!existIsMyWish && isExist) {
                throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_ALREADY_EXIST, pbPk.getPfInvoiceNumber()
                        + "." + pbPk.getPackingBoxNumber());
            }

        } catch (DBAccessException ex) {
            // The database error is wrapped without a field name or reason code.
            throw new BizException(ex);
        }

    }
}
