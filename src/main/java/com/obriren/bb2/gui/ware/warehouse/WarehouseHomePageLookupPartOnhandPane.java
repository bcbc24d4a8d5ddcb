/*
 * Looks up on-hand stock for a single part. The search reads part number, type and source, and
 * requires a part number. It then checks that the item exists as a part when the source is
 * INVENTORY, or as a tool otherwise, and opens the on-hand view itself. All paths return null,
 * with any message or window shown from inside the method.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JComponent;

public class WarehouseHomePageLookupPartOnhandPane extends HomePageMultiRowSearchPane {

    public WarehouseHomePageLookupPartOnhandPane() {
        super( new String[]{
                EngineeringUtil.getString( "PartHomePageBaseSearchPane.PartNumber" ),
                EngineeringUtil.getString( "PartHomePageBaseSearchPane.PartType" ),
                WareHouseUtil.getString( "WarehouseHomePageLookupPartOnhandPane.PartFrom" )
        }, new JComponent[]{
                new PartNumberBrowsePane(),
                new PartTypeComboBox(),
                new PartFromComboBox(),
        }, WareHouseUtil.getString( "WarehouseHomePage.LookUpOnHandbyPN" ) );
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Inputs are read by child index 1, 3 and 5 rather than through getInputComponent, so this
        // method relies on the base class's child order.
        String pn = ( (PartNumberBrowsePane) getComponent( 1 ) ).getText();
        String type = ( (PartTypeComboBox) getComponent( 3 ) ).getSelectedItem().toString();
        String from =( ( (PartFromComboBox) getComponent( 5 ) ).getSelectedItem() ).toString();
        // The part is built before validation; its key is what both existence checks and the
        // on-hand view use.
        BB2Part part = new BB2Part( pn, type, from );

        if( ClientUtil.isNullObject( pn ) ) {
            CommonUI.showMessage( this, WareHouseUtil.getString( "WarehouseHomePageLookupPartOnhandPane.PartRequired" ) );
            return null;
        }

        // The match ignores case, and any source other than INVENTORY, including a blank one, is
        // checked as a tool.
        if( "INVENTORY".equalsIgnoreCase( from ) ) {
            if( !PartActionManager.isPartExistent( part.getPartPk() ) ) {
                EngineeringUtil.showPartNotExist( this, part.getPartPk() );
                return null;
            }
        } else {
            if( !ToolActionManager.isToolExistent( part.getPartPk() ) ) {
                ManufacturingUtil.showToolNotExist( this, part.getPartPk() );
                return null;
            }
        }

        MrpActionCenter.showOnHandUI( part, this );        
        return null;
    }
}
