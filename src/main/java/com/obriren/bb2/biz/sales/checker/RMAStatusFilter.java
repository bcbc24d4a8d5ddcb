/*
 * Derives an RMA's header status from its items' statuses and returns it from getValue instead of
 * setting it on the RMA.
 */
package com.obriren.bb2.biz.sales.checker;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.common.BizException;
import com.obriren.bb2.common.ReturnMaterialAuthorizationItemVO;
import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;

import java.util.Iterator;

public class RMAStatusFilter extends BaseFilter {

    /**
     * methodName and oldStatus are only handed to BaseFilter.
     */
    public RMAStatusFilter(Object rmaVo, String name, String methodName, String oldStatus) {
        super(rmaVo, name, methodName, oldStatus);
    }

    public Object getValue() throws BizException {
        ReturnMaterialAuthorizationVO rmaVo = (ReturnMaterialAuthorizationVO) getSource();
        int openItems = 0;
        int closedItems = 0;
        String filtedStatus = rmaVo.getStatus();

        // A NOT REVIEWED RMA, or one without items, keeps its own status.
        if (!rmaVo.getStatus().equals("NOT REVIEWED")) {
            if (rmaVo.getRmaItem() != null && rmaVo.getRmaItem().size() > 0) {
                Iterator iter = rmaVo.getRmaItem().iterator();
                while (iter.hasNext()) {
                    ReturnMaterialAuthorizationItemVO rmaItemVo = (ReturnMaterialAuthorizationItemVO) iter
                            .next();
                    // Items in any status other than OPEN or CLOSED are counted in neither total.
                    if (rmaItemVo.getStatus().equals("CLOSED")) {
                        closedItems++;
                    } else {
                        if (rmaItemVo.getStatus().equals("OPEN")) {
                            openItems++;
                        }
                    }
                }

                // Any OPEN item makes the RMA OPEN, and it becomes CLOSED only when every item is
                // CLOSED; otherwise the header status stands. Example: CLOSED, CLOSED, OPEN gives
                // OPEN, while CLOSED plus NOT REVIEWED keeps the header status.
                if (openItems > 0) {
                    filtedStatus = "OPEN";
                } else {
                    if (closedItems > 0 && closedItems == rmaVo.getRmaItem().size()) {
                        filtedStatus = "CLOSED";
                    }
                }
            }
        }

        return filtedStatus;
    }
}
