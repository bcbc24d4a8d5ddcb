/*
 * Defines a four-field home-page search for master work orders, filtering by work order number,
 * part number, part type and related document. When a search runs, getSearchResultUI builds a
 * MasterWorkOrderItemListUI. Its overrides read the field values by position through getValue and
 * pass them to WorkOrderServerActionManager, once for the total count and once for each page of
 * rows. The label array and the component array in the constructor pair up by index, so the
 * positions 0 to 3 used by the getters depend on that order.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemInfoResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class WorkOrderHomePageMasterWorkOrderSearchPane extends HomePageMultiRowSearchPane {

    public WorkOrderHomePageMasterWorkOrderSearchPane() {
        super(new String[]{WorkOrderUtil.getString("WorkOrderHomePageMasterWorkOrderSearchPane.WONumber"),WorkOrderUtil.getString("WorkOrderHomePageMasterWorkOrderSearchPane.PartNumber"), WorkOrderUtil.getString("WorkOrderHomePageMasterWorkOrderSearchPane.partType"), WorkOrderUtil.getString("WorkOrderHomePageMasterWorkOrderSearchPane.relatedDoc")},
                new JComponent[]{new JTextField(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new JTextField()},
                WorkOrderUtil.getString("WorkOrderHomePageMasterWorkOrderSearchPane.2SearchMasterWO"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {

        // The anonymous list calls getValue each time a count or query runs instead of keeping the
        // values, so both calls use whatever getValue returns at that moment.
        MasterWorkOrderItemListUI result = new MasterWorkOrderItemListUI() {

            private String getWorkOrderNumber() {
                return (String) getValue(0);
            }

            private String getPartNumber() {
                return (String) getValue(1);
            }

            private String getPartType() {
                return (String) getValue(2);
            }

            private String getRelatedDoc() {
                return (String) getValue(3);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // The search values are copied into a WorkOrderItemInfoResult and then read back
                // from it to form the arguments of the count call.
                WorkOrderItemInfoResult agent = new WorkOrderItemInfoResult();
                agent.setWorkOrderNumber(getWorkOrderNumber());
                agent.setPartNumber(getPartNumber());
                agent.setPartType(getPartType());
                agent.setRelatedDoc(getRelatedDoc());
                // The server call takes number, related document, part number and part type in
                // that order, which is not the order of the setters above.
                int count = WorkOrderServerActionManager.getInstance().getAllMasterWorkOrderCount(agent.getWorkOrderNumber(), agent.getRelatedDoc(), agent.getPartNumber(), agent.getPartType());
                return count;
            }

            @Override
            public Collection queryFromServer(int start, int max) throws ServerActionException {
                // Uses the same four filters as getTotalCount, plus start and max to pick the
                // page, so the row pages and the total count agree.
                WorkOrderItemInfoResult agent = new WorkOrderItemInfoResult();
                agent.setWorkOrderNumber(getWorkOrderNumber());
                agent.setPartNumber(getPartNumber());
                agent.setPartType(getPartType());
                agent.setRelatedDoc(getRelatedDoc());
                return WorkOrderServerActionManager.getInstance().findAllMasterWorkOrder(agent.getWorkOrderNumber(), agent.getRelatedDoc(), agent.getPartNumber(), agent.getPartType(), start, max);
            }

            @Override
            public String getHeaderTitle() {
                return WorkOrderUtil.getString("WorkOrderHomePageMasterWorkOrderSearchPane.MasterWO");
            }
        };

        return result;
    }
}
