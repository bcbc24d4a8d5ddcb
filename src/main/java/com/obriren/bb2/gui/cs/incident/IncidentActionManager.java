/*
 * Backs a list of customer-service incidents with actions that open, add and edit them, plus two
 * listeners that jump from the selected row to the related part, tool or customer address. Each
 * selected table row is a Vector whose last element is the row's result object: an incident list
 * result or an incident item list result. The handlers read the incident, customer or part keys
 * from that element. The detail and edit views both reload the incident from the server by its CSI
 * number. The edit view is a three-step update wizard whose finish action saves the incident and
 * then reads it back.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.CustomerServiceIncidentItemListResult;
import com.obriren.bb2.common.CustomerServiceIncidentListResult;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class IncidentActionManager extends AbstractActionManager {
    /**
     * Built in the constructor and returned by getPartAction; opens the part or tool screen for
     * the single selected row.
     */
    ActionListener partAction = null;
    /**
     * Built in the constructor and returned by getCustomerAction; opens the customer address for
     * the single selected row.
     */
    ActionListener customerAction = null;

    public IncidentActionManager(AbstractListUI ui) {
        super(ui);
        partAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Acts only when exactly one row is selected; with zero or several rows selected
                // the click does nothing.
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    // The row's last cell holds the result object itself, not a display value.
                    Object obj = currentRow.get(currentRow.size()-1);
                    // Only incident list results carry the part source read below, so any other
                    // row type ends the handler here.
                    if (!(obj instanceof CustomerServiceIncidentListResult)){
                        return;
                    }

                    CustomerServiceIncidentListResult vo = (CustomerServiceIncidentListResult)obj;
                    String partFrom = vo.getPartFrom();
                    // The part source, compared without case, picks the viewer: "INVENTORY" opens
                    // the part screen and "TOOL ROOM" opens the tool screen. A null or any other
                    // value opens nothing.
                    if (partFrom != null && partFrom.equalsIgnoreCase("INVENTORY")) {
                        PartActionManager.showPart(ui, new PartPK(vo.getPartNumber(), vo.getPartType()));
                    } else if (partFrom != null && partFrom.equalsIgnoreCase("TOOL ROOM")) {
                        ToolActionManager.showTool(ui, new PartPK(vo.getPartNumber(), vo.getPartType()));
                    }
                }
            }
        };

        customerAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ui.getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object obj = currentRow.get(currentRow.size()-1);
                    
                    // Item rows and incident rows each have their own customer ID getter; any row
                    // that is not an item result is read as an incident result.
                    String customerID = "";
                    if (obj instanceof CustomerServiceIncidentItemListResult){
                        customerID = ((CustomerServiceIncidentItemListResult)obj).getCustomerId();
                    }else{
                        customerID = ((CustomerServiceIncidentListResult)obj).getCustomerId();
                    }

                    // A null customer ID skips the address screen.
                    if (customerID != null) {
                    	CVAddressActionManager.showCustomerVendorAddress(ui, customerID, false);
                    }
                }
            }
        };
    }

    /**
     * Maps a list row to a detail view. It takes the CSI number from either result type, fetches
     * the full incident and returns a filled IncidentUI. It returns null when the server finds
     * nothing, or when the fetch throws, after showing the exception.
     */
    public ClientUI getDetailUI(Object obj) {
        String id = "";
        if (obj instanceof CustomerServiceIncidentItemListResult){
            id = ((CustomerServiceIncidentItemListResult)obj).getCsiNumber();
        }else{
            id = ((CustomerServiceIncidentListResult)obj).getCsiNumber();
        }
        if (obj != null) {
            IncidentUI ui = new IncidentUI();
            try {
                CustomerServiceIncidentVO vo = CSServerActionManager.getInstance().findIncidentByPk(id);
                if (vo == null) return null;
                ui.setVO(vo);
                return ui;
            } catch (Exception e) {
                ClientUtil.showException(e);
                return null;
            }
        }

        return null;
    }

    /**
     * Wraps a fresh IncidentAddPane in an add dialog; after a successful add, that pane supplies
     * the update wizard for the new incident.
     */
    public ClientUI getAddUI() {
        return AddUI.createAddDialog(new IncidentAddPane(), CustomerServiceUtil.getString("IncidentActionManager.AddNewIncident"));
    }

    /**
     * Reads the CSI number from either row type and builds the same update wizard that opens after
     * an add.
     */
    protected ClientUI getEditUI(Object obj) {
        String id = "";
        if (obj instanceof CustomerServiceIncidentItemListResult){
            id = ((CustomerServiceIncidentItemListResult)obj).getCsiNumber();
        }else{
            id = ((CustomerServiceIncidentListResult)obj).getCsiNumber();
        }
        return createUpdateUI(getListUI(), id);
    }

    protected void deleteVO(Object obj) throws ServerActionException {
    }

    public ActionListener getPartAction() {
        return partAction;
    }
    
    public ActionListener getCustomerAction() {
        return customerAction;
    }

    /**
     * Static entry point for other screens. It looks up the incident by number and opens it in a
     * new main-window tab, or shows a not-found message naming the number. Exceptions are shown to
     * the user, not thrown.
     */
    public static void showIncident(Component parentComp, String incidentNumber) {
        try {
            CustomerServiceIncidentVO vo = CSServerActionManager.getInstance().findIncidentByPk(incidentNumber);
            if (vo == null) {
                CommonUI.showMessage(parentComp, CustomerServiceUtil.getString("IncidentActionManager.NoIncidentfound", incidentNumber));
            } else {
                IncidentUI ui = new IncidentUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }
    
    /**
     * Fetches the incident and builds an update wizard with general, customer-info and item-table
     * steps, each given the same fetched VO. After showing the error, it returns null if the fetch
     * fails.
     */
    public static ClientUI createUpdateUI(Component parent, String csiNumber) {
        try {
            CustomerServiceIncidentVO vo = CSServerActionManager.getInstance().findIncidentByPk(csiNumber);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWIncidentGeneralPane(vo));
            steps.add(new UWIncidentCustomerInfoPane(vo));
            steps.add(new UWIncidentItemTablePane(vo));
            
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

                public Object submitToServer() throws ServerActionException {
                    // Saves first, then reads the incident back by number, so the value returned
                    // is the server's stored copy rather than the edited VO.
                    CSServerActionManager.getInstance().updateIncident((CustomerServiceIncidentVO)this.vo);
                    return CSServerActionManager.getInstance().findIncidentByPk(((CustomerServiceIncidentVO)this.vo).getIncidentNumber());
                }

                // Returns a new, empty IncidentUI on each call for the finish action to use as its
                // detail view.
                public ClientUI getDetailUI() {
                    return new IncidentUI();
                }
            };
            
            // The wizard title is the localized update caption, a space, then the CSI number.
            return UpdateUIFactory.createUpdateUI(CustomerServiceUtil.getString("IncidentActionManager.UpdateIncident") + " " + csiNumber, steps, finishAction);
        } catch (ServerActionException se) {
            ClientUtil.showException(parent, se);
            return null;
        }
    }
}
