/*
 * Link cell that opens the NCR scrap dialog for a row whose quantity still to scrap is not zero.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.NcrNeedToScrapListResult;
import com.obriren.bb2.gui.quality.ncr.NcrScrapDialog;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;
import java.math.BigDecimal;

public class MakeNcrScrapGLRenderer
        extends CenteredHyperRenderer
        implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        if (value instanceof NcrNeedToScrapListResult) {
            NcrNeedToScrapListResult item = (NcrNeedToScrapListResult) value;
            // compareTo ignores scale, so a quantity of 0.00 counts as zero, while equals would
            // treat it as different from ZERO; negative quantities still open the dialog.
            if(item.getQtyNeedtoScrap().compareTo(BigDecimal.ZERO)!=0){
            	NcrScrapDialog scrapDialog=new NcrScrapDialog(parent,item);
            	scrapDialog.setVisible(true);
            }
        }
    }

}
