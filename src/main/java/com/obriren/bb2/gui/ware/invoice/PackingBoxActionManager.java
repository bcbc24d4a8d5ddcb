/*
 * Lets users open and edit packing boxes from lists and other invoice views. getDetailUI turns a
 * selected packing box item row into its box's key, loads the box from the warehouse server and
 * returns a detail view; adding and list editing are turned off. showPackingBox opens a box in a
 * new tab and ties it to the proforma shipper view the caller sits in, if there is one.
 * showUpdatePackingBox builds a two-step update wizard whose finish action calls doFinish, which
 * saves the box, reloads it, and then either reopens it through the proforma shipper or returns
 * data for a fresh detail view.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.PackingBoxItemListResult;
import com.obriren.bb2.common.PackingBoxItemPK;
import com.obriren.bb2.common.PackingBoxPK;
import com.obriren.bb2.common.PackingBoxVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.Vector;

public class PackingBoxActionManager extends AbstractActionManager {
    
    /**
     * @param listui the list ui this manager acts for.
     */
    public PackingBoxActionManager(AbstractListUI listui) {
        super(listui);
    }
    
    /**
     * @see com.obriren.bb2.gui.base.AbstractActionManager#deleteVO(java.lang.Object)
     */
    protected void deleteVO(Object voToDelete) throws ServerActionException
    {
    }
    
    /**
     * @see com.obriren.bb2.gui.base.AbstractActionManager#getDetailUI(java.lang.Object)
     */
    public com.obriren.bb2.gui.base.ClientUI getDetailUI(Object selectedObject) throws ServerActionException
    {
        // A null selection gives no detail view.
        if (selectedObject==null)
            return null;
        // The selection must be a list result row, or the cast throws ClassCastException.
        PackingBoxItemListResult packingBoxItemListResult = (PackingBoxItemListResult)selectedObject;
        PackingBoxItemPK packingBoxItemPK = packingBoxItemListResult.getPackingBoxItemPk();
        
        // The item key's invoice number and box number form the box key, so the whole box is shown
        // rather than the single item.
        PackingBoxPK packingBoxPK = new PackingBoxPK( packingBoxItemPK.getPfInvoiceNumber(), packingBoxItemPK.getPackingBoxNumber());  
        PackingBoxVO packingBoxVO = WarehouseServerActionManager.getInstance().getPackingBoxByPk(packingBoxPK);

        PackingBoxUI pb = new PackingBoxUI();
        // Opened from a list, the box has no proforma shipper to link to.
        pb.setVO(new PackingBoxUI.PackingBoxUIData(packingBoxVO, null));
        return pb;
    }
    
    /**
     * @see com.obriren.bb2.gui.base.AbstractActionManager#getAddUI()
     */    
    public com.obriren.bb2.gui.base.ClientUI getAddUI()
    {
        // Adding is not offered from this list, in line with isAddable.
        return null;
    }
    
    /**
     * @see com.obriren.bb2.gui.base.AbstractActionManager#isAddable()
     */    
    public boolean isAddable() {
        return false;
    }
    
    /**
     * @see com.obriren.bb2.gui.base.AbstractActionManager#getEditUI(java.lang.Object)
     */
    protected com.obriren.bb2.gui.base.ClientUI getEditUI(Object voToEdit) {
        return null;
    }
    
    /**
     * @see com.obriren.bb2.gui.base.AbstractActionManager#isUpdateable()
     */    
    public boolean isUpdateable() {
        return false;
    }

    public static void showPackingBox(final Component parent, PackingBoxPK packingBoxPk)
    {
        try
        {
            PackingBoxVO packingBoxVO = (PackingBoxVO)WarehouseServerActionManager.getInstance().
                getPackingBoxByPk(packingBoxPk);
            // If no box matches the key, a localized not-found message is shown and no tab opens.
            if (packingBoxVO == null)
            {
                CommonUI.showMessage(parent,WareHouseUtil.getString("PackingBoxActionManager.NotFound"));
                return;
            }
                
            PackingBoxUI pb = new PackingBoxUI();
            ProformaShipperUI psUI = null;
            // A box opened from inside a proforma shipper view is linked to that view; otherwise
            // the link stays null.
            ClientUI ui = ClientUtil.getClientUIForComponent(parent);
            if(ui instanceof ProformaShipperUI)
            {
                psUI = (ProformaShipperUI)ui;
            }
            pb.setVO(new PackingBoxUI.PackingBoxUIData(packingBoxVO, psUI));
            MainUI.getInstance().showTab(pb);
        }
        catch (ServerActionException e) 
        {
            // Server failures are reported against the parent component and no tab opens.
            ClientUtil.showException(parent, e);
        }        
    }
    
    public static void showUpdatePackingBox(final Component parent, PackingBoxPK packingBoxPk) {
        
        try {
            
            // The shipper link comes from the parent view itself, or from a PackingBoxUI's own
            // link, so a box edited from a box view that was opened in a shipper still refreshes
            // that shipper. It is final so the anonymous finish action can capture it.
            ClientUI clientuiParent = ClientUtil.getClientUIForComponent(parent);
            final ProformaShipperUI pfUI;
            if (clientuiParent instanceof ProformaShipperUI) {
                pfUI = (ProformaShipperUI)clientuiParent;
            }
            else if(clientuiParent instanceof PackingBoxUI) {
                pfUI = ((PackingBoxUI)clientuiParent).getUi();
            }
            else
            {
                pfUI = null;
            }
            
            PackingBoxVO packingBoxVO = (PackingBoxVO)WarehouseServerActionManager.getInstance().
                getPackingBoxByPk(packingBoxPk);
            // The overview step is added before the item step, and both edit the same loaded
            // packing box object.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWPackingBoxOverviewPane(packingBoxVO));
            steps.add(new UWPackingBoxItemPane(packingBoxVO));
            
            // With a shipper link, getDetailUI returns null because doFinish reopens the box
            // through the shipper. Without one, the wizard gets a new PackingBoxUI for the data
            // doFinish returns.
            UpdateFinishAction finishAction = new AbstractFinishAction(packingBoxVO, parent) {
                
                public Object submitToServer() throws ServerActionException {
                    return doFinish(vo, pfUI);
                }

                public com.obriren.bb2.gui.base.ClientUI getDetailUI() {
                    return pfUI == null ? new PackingBoxUI() : null;
                }
            };

            // The tab title is the localized label plus invoice and box number; invoice 1200, box
            // 3 gives "<label> 1200.3".
            ClientUI updateUI = UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("PackingBoxActionManager.UpdatePackingBox")
                +" "+packingBoxPk.getPfInvoiceNumber()+"."+packingBoxPk.getPackingBoxNumber(), steps, finishAction);
            MainUI.getInstance().showTab(updateUI);            
        } catch (Exception e) {
            ClientUtil.showException(parent, e);
        }    
    }
    
    /**
     * Saves the packing box; when opened from a proforma shipper the box is reopened
     * there and null is returned, otherwise the data for a new detail view is returned.
     */
    static Object doFinish(Object vo, final ProformaShipperUI pfUI) throws ServerActionException  
    {
        // The save comes first and the box is then read back by its key, so the reopened view
        // shows the server's stored state.
        WarehouseServerActionManager.getInstance().updatePackingBox((PackingBoxVO)vo);
        final PackingBoxVO result = WarehouseServerActionManager.getInstance().getPackingBoxByPk(((PackingBoxVO)vo).getPk());
        // With a shipper link, the new box tab is opened inside a refresh action on the shipper,
        // and null is returned so the wizard opens no detail view of its own. result is final so
        // the action can use it.
        if (pfUI != null) {
            WindowUtil.invokeRefresh(pfUI, new RefreshAction(){
                public void actionPerformed()
                {
                    PackingBoxUI pb = new PackingBoxUI();
                    pb.setVO(new PackingBoxUI.PackingBoxUIData(result, pfUI));
                    MainUI.getInstance().showTab(pb); 
                }
            });
            return null;
        }
        
        // pfUI is null here, so the returned data carries no shipper link.
        return new PackingBoxUI.PackingBoxUIData(result, pfUI);    
    }    
}
