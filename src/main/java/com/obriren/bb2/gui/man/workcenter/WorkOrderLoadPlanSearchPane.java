/*
 * A home-page search pane with four inputs (part number, part type, work order number and status)
 * whose result view lists work order instruction sequences, with one column per work center. The
 * anonymous list view reads the four criteria by index and passes them unchanged to the work order
 * server manager for the total count, the paged query and the list of work center columns. Because
 * the set of work center columns depends on the criteria, the columns are built in createTable
 * from the live input components and rebuilt in checkInput from the current values. Results
 * default to the XLS print format.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.BB2DoubleString;
import com.obriren.bb2.common.WorkOrderWorkInstructionListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintFormatItem;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2RefDocEditor;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.BB2RefdocRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class WorkOrderLoadPlanSearchPane extends HomePageMultiRowSearchPane {

    public WorkOrderLoadPlanSearchPane() {
        // Labels and components pair up by array index. The result list's getters read values 0 to
        // 3 in this same order: part, type, work order number, status. The status combo box offers
        // four states plus ALL.
        super(new String[]{ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.Part"), ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.Type"), ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.WorkOrderNumber"),
                    ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.Status")}, new JComponent[]{new PartNumberBrowsePane(), new PartTypeComboBox(), new JTextField(), new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "NOT APPROVED",
                    "CANCELLED", "ALL"})}, ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.Title"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Each private getter casts its value to String, so positions 0 to 3 must each yield a
        // String, or the cast throws ClassCastException.
        return new AbstractListUI(false) {

            private String getPartNumber() {
                return (String) this.getValue(0);
            }

            private String getPartType() {
                return (String) this.getValue(1);
            }

            private String getWorkOrderNumber() {
                return (String) this.getValue(2);
            }

            private String getWorkOrderStatus() {
                return (String) this.getValue(3);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // The count uses the same four criteria as queryFromServer, so the paging total
                // matches the rows the query returns.
                return WorkOrderServerActionManager.getInstance().getWorkOrderInstructionSeqCount(getPartNumber(), getPartType(), getWorkOrderNumber(), getWorkOrderStatus());
            }

            @Override
            protected Class getVOClass() {
                return WorkOrderWorkInstructionListResult.class;
            }

            @Override
            public PrintFormatItem getDefaultPrintFormat() {
                return PrintFormatItem.XLS_FORMAT;
            }

            @Override
            public boolean checkInput() throws ServerActionException {
                // Always returns true. Its effect is to rebuild the table's columns, including the
                // per-work-center ones, from the current criteria.
                HyperElementTable table = (HyperElementTable) getTable();
                initTableColumns(table, getPartNumber(), getPartType(), getWorkOrderNumber(), getWorkOrderStatus());
                return true;
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                // firstIndex and maxLength are passed straight through, so the server returns one
                // page of rows.
                return WorkOrderServerActionManager.getInstance().findWorkOrderInstructionSeq(getPartNumber(), getPartType(), getWorkOrderNumber(), getWorkOrderStatus(), firstIndex, maxLength);
            }

            @Override
            protected TTable createTable() {
                HyperElementTable table = new HyperElementTable();
                // createTable reads the input components directly, casting each by position,
                // rather than going through getValue. Both combo boxes must have a selection,
                // because their selected items are converted with toString.
                initTableColumns(table, ((PartNumberBrowsePane) WorkOrderLoadPlanSearchPane.this.getInputComponent(0)).getText(), ((PartTypeComboBox) WorkOrderLoadPlanSearchPane.this.getInputComponent(1)).getSelectedItem().toString(),
                        ((JTextField) WorkOrderLoadPlanSearchPane.this.getInputComponent(2)).getText(), ((JComboBox) WorkOrderLoadPlanSearchPane.this.getInputComponent(3)).getSelectedItem().toString());
                return table;
            }

            // The column order is fixed: work order, item, refdoc, part, description and status,
            // then one column per work center in the order the server returns them, then required
            // date and ship date.
            private void initTableColumns(HyperElementTable table, String partNumber, String partType, String workOrderNumber, String status) {
                ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
                String prefix = "bb2.";
                //Work Order
                att.add(HyperElementTable.createClientProperty(prefix + "workOrderNumber", ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.TableWorkOrder"), false, new WORenderer()));

                // work order item
                att.add(HyperElementTable.createClientProperty(prefix + "workOrderItemNumber", ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.TableWorkOrderItem")));
                // refdoc
                att.add(HyperElementTable.createClientProperty(prefix + "refDoc2:refDoc", ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.TableRefdoc"),
                        true, null, new BB2RefdocRenderer(), BB2RefDocEditor.class.getName()));
                // part
                String key = prefix + "Object:com.obriren.bb2.common.PartPK(java.lang.String,java.lang.String):partNumber+partType";
                // The key names the PartPK class with two String parameters and the properties
                // partNumber and partType joined by "+". The work center keys below use the same
                // pattern with WorkOrderLoadPlanSearchPaneData's (Set, String) constructor.
                att.add(HyperElementTable.createClientProperty(key, ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.TablePart"), false, new PartRenderer()));
                // part description
                att.add(HyperElementTable.createClientProperty(prefix + "description", ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.TablePartDescription"), false, true));
                // status
                att.add(HyperElementTable.createClientProperty(prefix + "status", ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.TableStatus"), false, new StatusRenderer()));
                try {
                    // The server returns one BB2DoubleString per work center, giving an identifier
                    // and a description for each.
                    Collection<BB2DoubleString> tmp = WorkOrderServerActionManager.getInstance().getTotalWorkOrderInstructionSeq(partNumber, partType, workOrderNumber, status);
                    for (Iterator it = tmp.iterator(); it.hasNext();) {
                        BB2DoubleString workCenter = (BB2DoubleString) it.next();
                        String workCenterID = workCenter.getIdentifier();
                        String workCenterDescription = workCenter.getDescription();
                        // The key ends in "$" followed by the work center ID; for ID WC1 it ends
                        // "sequences+$WC1". The header is two-line centered HTML, with the ID
                        // above the description. The description is also stored on the attribute.
                        ElementAttribute attr = HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.gui.man.workcenter.WorkOrderLoadPlanSearchPaneData(java.util.Set,java.lang.String):sequences+$" + workCenterID, "<html><center>" + workCenterID + "<br>" + workCenterDescription + "</center></html>", false, new CenteredRenderer());
                        attr.setDescription(workCenterDescription);
                        att.add(attr);
                    }
                } catch (ServerActionException ex) {
                    // If the server call fails, the error is shown and the table is still
                    // registered, but with only the fixed and date columns and no work center
                    // columns.
                    ClientUtil.showException(this, ex);
                }
                //required date
                att.add(HyperElementTable.createClientProperty(prefix + "requiredDate", ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.RequiredDate"), false, new DateRenderer()));
                // ship date
                att.add(HyperElementTable.createClientProperty(prefix + "shipDate", ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.ShipDate"), false, new DateRenderer()));
                table.registerElementClassAttributes(BB2Node.class, att);
                // The model is reset each time attributes are re-registered, because checkInput
                // calls this method on a table that already exists.
                table.getTableModel().reset();
                table.initExtendColumn();
                // Editing is turned on for the whole table. Of the columns built here, only the
                // refdoc column is created with its editable flag set to true and an editor class.
                table.setEditable(true);
            }

            @Override
            public String getHeaderTitle() {
                return ManufacturingUtil.getString("WorkOrderLoadPlanSearchPane.Title");
            }
        };
    }
}
