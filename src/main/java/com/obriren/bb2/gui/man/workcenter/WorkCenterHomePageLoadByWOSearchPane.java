/*
 * Searches work center load for one work order item: two text fields take the order number and the
 * item number, both must be filled, and the item must exist on the server before a
 * WorkCenterLoadByWOUI is opened for it.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import javax.swing.JTextField;

public class WorkCenterHomePageLoadByWOSearchPane extends HomePageDoubleRowSearchPane
{
    public WorkCenterHomePageLoadByWOSearchPane()
    {
        super( ManufacturingUtil.getString("WorkCenterHomePageLoadByWOSearchPane.WorkOrder"), ManufacturingUtil.getString("WorkCenterHomePageLoadByWOSearchPane.WorkOrderItem"), new JTextField(), new JTextField(), ManufacturingUtil.getString("WorkCenterHomePageLoadByWOSearchPane.WorkCenterLoadforWO") );
        // Prefills both fields, the order field with ClientUtil's year-based search prefix for "W"
        // and the item field with "001".
        this.getWorkOrderTextField().setText( ClientUtil.getSearchPrefixWithYear("W") );
        this.getWorkOrderItemTextField().setText( "001" );
    }

    private JTextField getWorkOrderTextField() {
        // The casts hold because the constructor passed a JTextField as each of the two
        // components.
        return (JTextField) this.getComponentOne();
    }

    private JTextField getWorkOrderItemTextField() {
        return (JTextField) this.getComponentTwo();
    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        String woNumber = this.getWorkOrderTextField().getText().trim();
        String woiNumber = this.getWorkOrderItemTextField().getText().trim();
        // An empty field stops the search with a message, moves focus to that field and returns
        // null; the order number is checked first, so if both fields are blank only its message
        // shows.
        if( woNumber.equals("") )
        {
            CommonUI.showMessage( this, ManufacturingUtil.getString("WorkCenterHomePageLoadByWOSearchPane.Pleaseinputworkordernumber") );
            this.getWorkOrderTextField().requestFocus();
            return null;
        }
        if( woiNumber.equals("") )
        {
            CommonUI.showMessage( this, ManufacturingUtil.getString("WorkCenterHomePageLoadByWOSearchPane.WorkCenterHomePageLoadByWOSearchPane.Pleaseinputworkorderitemnumber") );
            this.getWorkOrderItemTextField().requestFocus();
            return null;
        }
        WorkOrderItemPK pk = new WorkOrderItemPK( woNumber, woiNumber );
        // The server check comes before the window is built, so an item that does not exist never
        // gets a load window.
        boolean exists = WorkOrderServerActionManager.getInstance().isWorkOrderItemExist( pk );
        if( exists )
        {
            return new WorkCenterLoadByWOUI( pk );
        }
        else
        {
            // The message names the item as order.item, so for example W123 with 001 appears as
            // W123.001.
            CommonUI.showMessage( this, ManufacturingUtil.getString("WorkCenterHomePageLoadByWOSearchPane.Workorderitem") + woNumber + "." + woiNumber + ManufacturingUtil.getString("WorkCenterHomePageLoadByWOSearchPane.doesnotexist") );
            return null;
        }
    }

}
