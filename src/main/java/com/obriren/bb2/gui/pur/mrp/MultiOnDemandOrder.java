/*
 * Holds the sales-order and work-order on-demand results for one entry and renders them as an HTML
 * label. toString lists every sales-order item, then every work-order item, each as order number,
 * a dot and item number, followed by a line break.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderOnDemandResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderOnDemandResult;
import com.obriren.bb2.gui.ClientUtil;

import java.util.ArrayList;

public class MultiOnDemandOrder {
    ArrayList<SalesOrderOnDemandResult> soDetails = new ArrayList<SalesOrderOnDemandResult>();

    ArrayList<WorkOrderOnDemandResult> woDetails = new ArrayList<WorkOrderOnDemandResult>();


    /**
     * The lists passed in replace the empty ones created in the field initialisers.
     */
    public MultiOnDemandOrder(ArrayList<SalesOrderOnDemandResult> soDetails,
                              ArrayList<WorkOrderOnDemandResult> woDetails) {
        this.soDetails = soDetails;
        this.woDetails = woDetails;
    }

    @Override
    public String toString() {
        // For sales order 100 item 2 and work order 7 item 1, the result is
        // <html>100.2<br>7.1<br></html>.
        StringBuffer builder = new StringBuffer();
        builder.append("<html>");
        // A list that ClientUtil.isNullObject reports as null is skipped, so with both lists
        // skipped the result is just <html></html>.
        if (!ClientUtil.isNullObject(soDetails)) {
            for (SalesOrderOnDemandResult so : soDetails) {
                SalesOrderItemPK soPk = so.getSalesOrderItemPk();
                builder.append(soPk.getSalesOrderNumber()).append(".").append(soPk.getSalesOrderItemNumber()).append("<br>");
            }
        }

        if (!ClientUtil.isNullObject(woDetails)) {
            for (WorkOrderOnDemandResult wo : woDetails) {
                WorkOrderItemPK woPk = wo.getWorkOrderItemPk();
                builder.append(woPk.getWorkOrderNumber()).append(".").append(woPk.getWorkOrderItemNumber()).append("<br>");
            }
        }

        builder.append("</html>");

        return builder.toString();
    }
}
