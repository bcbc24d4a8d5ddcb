package com.obriren.bb2.biz.war.checker;

import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.PartPK;

import java.math.BigDecimal;

/**
 * Part on-demand filter,is used to update the on-demand quantity in the inventory
 * 
 */
public class PartOndemandFilter extends BaseFilter {

    /**
     * Both quantities are given to the DAO together; the adjustment from old to new is made there.
     */
    private BigDecimal oldQuantity;
    private BigDecimal newQuantity;

    /**
     * @param partPk
     *            PartPK - Part PK
     * @param name
     *            Part Filter's name
     * @param oldQty
     *            PART's ondemand old quantity
     * @param newQty
     *            PART's ondemand new quantity
     */
    public PartOndemandFilter(Object partPk, String name, BigDecimal oldQty, BigDecimal newQty) {
        super(partPk, name, "", "");
        oldQuantity = oldQty;
        newQuantity = newQty;
    }

    /**
     * @throws BizException -
     *             app biz excp
     */
    public void execute() throws BizException {
        PartPK pk = (PartPK) super.getSource();
        try {
            // The source must be a PartPK; any other object fails the cast above with
            // ClassCastException.
            new PartDao(getAccount()).updatePartOndemandQty(pk, oldQuantity, newQuantity);
        } catch (DBAccessException ex) {
            // Update failures are reported as UPDATE_ONDEMAND_ERROR under PART_INVENTORY.
            throw new BizException(ex, "PART_INVENTORY", BIZReason.UPDATE_ONDEMAND_ERROR);
        }
    }

}
