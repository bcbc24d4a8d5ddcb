/*
 * Applies the stock movement implied by editing a non-conformance report's pulled and put-back
 * quantities. It reads the previously stored pulled and put-back amounts for the report number and
 * computes the net change against the incoming values. If either amount changed, it subtracts that
 * net change from on-hand stock of the part or tool and adds it to the item's in-QA quantity. It
 * then writes an inventory log entry referencing the report number. If the stored row already
 * holds the incoming values, no stock or log change is made.
 */
package com.obriren.bb2.biz.qua.checker;

import com.obriren.bb2.access.dao.NonConformanceDao;
import com.obriren.bb2.access.dao.PartDao;
import com.obriren.bb2.access.dao.ToolDao;
import com.obriren.bb2.access.po.LogInventory;
import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.CommonUtil;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.DBAccessException;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.PartPK;

import java.math.BigDecimal;

/**
 * <p>Title: NCRInventoryQuantityFilter</p>
 *
 * <p>Description: NCRInventoryQuantityFilter</p>
 *
 *
 */
public class NCRInventoryQuantityFilter
    extends BaseFilter {

    /**
     * NCRInventoryQuantityFilter
     * @param ncrVo Object
     * @param name String
     */
    public NCRInventoryQuantityFilter(Object ncrVo, String name) {
        // Only the source object and name are used; the two remaining base arguments are empty
        // strings.
        super(ncrVo, name, "", "");
    }

    /**
     * execute
     * @throws BizException Exception
     */
    public void execute() throws BizException {
        // The source must be a NonConformanceReportVO, or the cast throws ClassCastException.
        NonConformanceReportVO ncrVo = (NonConformanceReportVO) getSource();
        // Both stored amounts are read by report number. The comparison below relies on the stored
        // row still holding the previous values when this filter runs.
        BigDecimal oldPullFrom = getOldPullFrom(ncrVo.getNcrNumber());
        BigDecimal oldPullBack = getOldPullBack(ncrVo.getNcrNumber());

        // The net change is (new pulled − old pulled) − (new put back − old put back). Example:
        // old pulled 10 and back 2, new pulled 15 and back 3, giving 15 − 3 − 10 + 2 = 4 more
        // units out of stock. A negative result moves units the other way.
        BigDecimal quantityFrom = ncrVo.getPartsPulledFromStock().subtract(
            ncrVo.getPartPutBackToStock()).subtract(oldPullFrom).add(oldPullBack);

        // The stock work runs when either stored amount differs from the incoming one. This
        // includes the case where both change by the same amount and the net change is 0.
        if (oldPullFrom.compareTo(ncrVo.getPartsPulledFromStock()) != 0 ||
            oldPullBack.compareTo(ncrVo.getPartPutBackToStock()) != 0) {
            try {
                PartPK partPk = new PartPK(ncrVo.getPartNumber(),
                                           ncrVo.getPartType());
                BB2Part part = new BB2Part(partPk, ncrVo.getPartFrom());
                // Any source other than INVENTORY, compared case-insensitively, is handled as a
                // tool.
                boolean isTool = !ncrVo.getPartFrom().equalsIgnoreCase("INVENTORY");

                // The log entry is prepared before the stock updates, with the part source as its
                // first reference document.
                String logRefDoc1 = ncrVo.getPartFrom();
                LogInventory logInventoryPo = CommonUtil.getNewInstanceOfLogInventory(
                    part, getLegalName(), logRefDoc1, getSystem()); //获得一个新的LogInventory的实例

                //要更新Part表、Tool表、LogInventory表
                CommonUtil.subtractOnHandQtyOfPart(partPk, ncrVo.getPartFrom(),
                                              quantityFrom,
                                              null, //subtractQuantityOnPO
                                              getSystem()); //更新part或tool的OnHand
                // The same net quantity subtracted from on-hand is added to in-QA, so units move
                // between the two pools rather than appearing or vanishing.
                if (isTool) {
                    new ToolDao(getAccount()).addPartInQAQty(partPk,
                        quantityFrom); //更新Tool的qty_in_qa
                }
                else {
                    new PartDao(getAccount()).addPartInQAQty(partPk,
                        quantityFrom); //更新Part的qty_in_qa
                }

                // The report number becomes the log's second reference document. The cost written
                // is the one the log instance carried when it was created.
                String logRefDoc2 = ncrVo.getNcrNumber();
                CommonUtil.saveLogInventory(logInventoryPo, //再更新LogInventory
                                       null, //oldOrdNo
                                       quantityFrom,
                                       null, //transferredTo
                                       logInventoryPo.getOldCost(), logRefDoc2,
                                       getSystem());
            }

            catch (DBAccessException ex) {
                // Any DAO failure in the block is replaced by a BizException with
                // MODIFY_ONHAND_INQA_ERROR. The original exception is not attached, and updates
                // already applied are not reversed here.
                throw new BizException("NCR", BIZReason.MODIFY_ONHAND_INQA_ERROR);
            }
        }

    }

    /**
     * getOldPullFrom
     * @param ncrNumber String
     * @throws BizException Exception
     * @return BigDecimal
     */
    private BigDecimal getOldPullFrom(String ncrNumber) throws BizException {
        // Returns whatever the DAO reports as the stored pulled-from-stock amount for this report,
        // with DB errors wrapped.
        BigDecimal result = null;
        try {
            result = new NonConformanceDao(getAccount()).getOldPullFromQty(ncrNumber);
        }
        catch (DBAccessException ex) {
            throw new BizException(ex);
        }
        return result;
    }

    /**
     * getOldPullBack
     * @param ncrNumber String
     * @throws BizException Exception
     * @return BigDecimal
     */
    private BigDecimal getOldPullBack(String ncrNumber) throws BizException {
        // Counterpart for the stored put-back amount. It feeds the same net-change formula with
        // the opposite sign.
        BigDecimal result = null;
        try {
            result = new NonConformanceDao(getAccount()).getOldPullBackQty(
                ncrNumber);
        }
        catch (DBAccessException ex) {
            throw new BizException(ex);
        }
        return result;
    }
}
