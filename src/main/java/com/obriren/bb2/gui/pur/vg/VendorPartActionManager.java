/*
 * Connects the vendor-part list to the warehouse server by building the add dialog, the read-only
 * detail view and the update wizard, and by deleting records by key. Record lookups go through the
 * WarehouseServerActionManager singleton with a VendorPartPK, so the detail and edit views show a
 * record fetched again by key, not the row object they were handed. The static helpers are also
 * called from the add pane, the general pane and the detail view. When a ServerActionException
 * occurs they show the error against the given parent component and return false or null instead
 * of throwing.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.common.VendorPartPK;
import com.obriren.bb2.common.VendorPartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class VendorPartActionManager extends AbstractActionManager
{
    public VendorPartActionManager(VendorPartListUI ui)
    {
        super(ui);
    }

    protected ClientUI getAddUI()
    {
        return AddUI.createAddDialog(new VendorPartAddPane(), PurchasingUtil.getString("VendorPartActionManager.2AddVendorPart"));
    }

    /**
     * Reads the record again by the row's key so the view shows what the server holds; the cast
     * requires the row object to be a VendorPartVO.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException
    {
        VendorPartUI ui = new VendorPartUI();
        VendorPartVO o = WarehouseServerActionManager.getInstance().getVendorPart(((VendorPartVO)vo).getPk());
        ui.setVO(o);
        return ui;
    }

    protected ClientUI getEditUI(Object vo) throws ServerActionException
    {
        // The list UI serves as the parent for any error dialog; the result is null if the initial
        // fetch fails.
        return showVendorPartUpdateUI(getListUI(), ((VendorPartVO)vo).getPk());
    }

    protected void deleteVO(Object vo) throws ServerActionException
    {
        WarehouseServerActionManager.getInstance().deleteVendorPart(((VendorPartVO)vo).getPk());
    }

    /**
     * Constant true, so whether a row can be deleted never depends on the row itself.
     */
    protected boolean isDeletable()
    {
        return true;
    }

    /**
     * Returns true when the server reports a record with this key; a server error is shown to the
     * user and then reported as false.
     */
    public static boolean isVendorPart(Component parent, VendorPartPK pk)
    {
        try
        {
            return WarehouseServerActionManager.getInstance().isVendorPartExistent(pk);    
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
            return false;
        }
    }

    /**
     * Opens the detail view as a tab; on a failed fetch only the error is shown and no tab opens.
     */
    public static void showVendorPartUI(Component parent, VendorPartPK pk)
    {
        try
        {
            VendorPartUI ui = new VendorPartUI();
            VendorPartVO vo = WarehouseServerActionManager.getInstance().getVendorPart(pk);
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);    
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Builds a one-step update wizard for the record with the given key; returns null after
     * showing the error if the fetch fails, so callers must check for null.
     */
    public static ClientUI showVendorPartUpdateUI(Component parent, final VendorPartPK pk)
    {
        try
        {
            VendorPartVO vo = WarehouseServerActionManager.getInstance().getVendorPart(pk);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.addElement(new UWPartVendorPane(vo));

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent)
            {
                // Saves the edited record and then reads it again by the captured key, so the
                // returned object reflects what the server stored.
                public Object submitToServer() throws ServerActionException
                {
                    WarehouseServerActionManager.getInstance().updateVendorPart((VendorPartVO)vo);
                    
                    //get updated vo
                    return WarehouseServerActionManager.getInstance().getVendorPart(pk);
                }

                public ClientUI getDetailUI()
                {
                    return new VendorPartUI();
                }
            };

            // The title is the localized prefix, then the four key parts joined by commas and a
            // closing quote, e.g. prefix + "V1,ABC,P/A,INVENTORY\"".
            return UpdateUIFactory.createUpdateUI(PurchasingUtil.getString("VendorPartActionManager.UpdateSupplyChainPart") + 
                    vo.getPk().getVendorId() + "," + vo.getPk().getVendorPartNumber() + "," + vo.getPk().getVendorPartType() + "," 
                    + vo.getPk().getVendorPartFrom() + "\"", steps, finishAction);
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
            return null;
        }
    }
}
