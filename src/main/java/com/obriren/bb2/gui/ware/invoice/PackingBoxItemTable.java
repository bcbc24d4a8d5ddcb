/*
 * Packing box item table whose columns come from an XML resource. The Edit and Delete button
 * columns are hidden when the table is not editable, and the table carries a ship-to ID set by its
 * owner.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.HyperElementTable;

public class PackingBoxItemTable extends HyperElementTable {

    /**
     * Only stored and returned here; it is null until setShipToId is called.
     */
    String shipToId ;

    public PackingBoxItemTable(boolean isEditable)    
    {
    	super ("/com/obriren/bb2/gui/conf/resource/PackingBoxItemVO.xml");
    	// The button columns stay defined and are only hidden, so the table keeps the same column
    	// set either way.
    	if(!isEditable)
    	{
    		getColumnByName("Edit").setVisible(false);
    		getColumnByName("Delete").setVisible(false);
    	}
    	String edit = BB2Translator.getString("EditButton.Update");
    	String delete = BB2Translator.getString("DeleteButton.Delete");
    	// Button labels are registered for both columns, even when those columns are hidden.
    	addInitDataBoxListener("Edit",edit,false);
    	addInitDataBoxListener("Delete",delete,false);
    }
    
	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String string) {
		shipToId = string;
	}

}
