/*
 * Searches open sales order items for a fixed address id by a ship via text entered in a
 * single-field pane. The search returns a SalesOrderItemListUI whose count and paged query both
 * call the sales server with the same address id and ship via.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.SearchActionPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.Dimension;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * A UI pane help user search open SO's by ship via
 */
public class SalesOrderSearchOpenSoByShipViaPane extends SearchActionPane
{
    //the address id used to search
    private String addressId = null;
        
    VerticalLayout layout = new VerticalLayout(3);
    
    JLabel lbShipVia = new JLabel(SalesUtil.getString("SalesOrderSearchOpenSoByShipViaPane.ShipVia")); //$NON-NLS-1$
    JTextField txtShipVia = new JTextField(""); //$NON-NLS-1$
    
    
    /**
     * Package-private; the address id is fixed here and reused by every search from this pane.
     */
    SalesOrderSearchOpenSoByShipViaPane(String addressId)
    {
        this.addressId = addressId;
        init();
    }
    
    /**
     * Initial the user interface
     */
    public void init()
    {
    	this.setLayout(layout);
        txtShipVia.setPreferredSize(new Dimension(120, 22));
        
        this.add(lbShipVia, null);
        this.add(txtShipVia, null);

    }
  
    public ClientUI getSearchResultUI()
    {
        // Captured once as a final local, so the list UI keeps querying with this value even if
        // the field is edited later.
        final String shipVia = txtShipVia.getText().trim();

        SalesOrderItemListUI ui = new SalesOrderItemListUI() {
        	public int getTotalCount() throws ServerActionException
        	{
            	return SalesServerActionManager.getInstance().getAllOpenSoItemsCountByAddressIdandShipVia(addressId, shipVia);
        	}
        	// Paged fetch, with firstIndex and length supplied by the list UI.
        	public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
        	{
            	return SalesServerActionManager.getInstance().findAllOpenSoItemsByAddressIdandShipVia(addressId, shipVia, firstIndex, length);
        	}       
        };
        // The window title and header use the same message, formatted with the address id and ship
        // via as its arguments.
        ui.setTitle(SalesUtil.getString("SalesOrderSearchOpenSoByShipViaPane.ShipViatitle", new String[]{addressId, shipVia})); //$NON-NLS-1$
        ui.setHeaderTitle(SalesUtil.getString("SalesOrderSearchOpenSoByShipViaPane.ShipViatitle", new String[]{addressId, shipVia})); //$NON-NLS-1$
        return ui;
    }

	/**
	 * The help key is this class's name without its package.
	 */
	public String getHelpKey() {
		return ClientUtil.getClassNameWithoutPackage(this);
	}

}
