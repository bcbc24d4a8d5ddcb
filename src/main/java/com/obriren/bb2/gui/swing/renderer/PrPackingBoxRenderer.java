/*
 * Opens the packing-box screen for a clicked cell. It first resolves a packing-box key from an
 * in-situ item result, a key or a packing-box VO, then asks PRActionManager for the UI and shows
 * it as a tab.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2PartInSitItemResult;
import com.obriren.bb2.common.PrPackingBoxItemPK;
import com.obriren.bb2.common.PrPackingBoxPK;
import com.obriren.bb2.common.PrPackingBoxVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.pr.PRActionManager;

import java.awt.Component;

public class PrPackingBoxRenderer extends CenteredHyperRenderer implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        PrPackingBoxPK pk = null ;
        if ( value instanceof BB2PartInSitItemResult ) {
            PrPackingBoxItemPK itempk = ((BB2PartInSitItemResult) value).getPackBoxItemPk() ;
            // An item key is narrowed to its box by keeping only the receiver number and packing
            // box number.
            pk = new PrPackingBoxPK(itempk.getPfReceiverNumber(), itempk.getPackingBoxNumber()) ;
        } else if ( value instanceof PrPackingBoxPK ) {
            pk = (PrPackingBoxPK) value ;
        } else if ( value instanceof PrPackingBoxVO ) {
            pk = ((PrPackingBoxVO) value).getPk() ;
        }
        // Values of any other type leave pk null and nothing opens.
        if ( pk != null ) {
            ClientUI ui = PRActionManager.createPRPackingBoxUI(parent, pk ) ;
            // createPRPackingBoxUI may return null, in which case no tab is shown.
            if ( ui != null ) {
                MainUI.getInstance().showTab(ui);
            }
        }
    }

}
