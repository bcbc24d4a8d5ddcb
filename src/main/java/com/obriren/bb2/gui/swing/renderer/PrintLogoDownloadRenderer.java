/*
 * Handles a click on a print logo cell: it reloads the full logo record by the clicked logo's
 * name, then writes the logo content to a file under that name and extension and opens it for the
 * user.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PrintLogoVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.printlogo.PrintLogoActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A renderer to download the file
 *
 */
public class PrintLogoDownloadRenderer extends CenteredHyperRenderer implements CustomRenderer {
    @Override
    public void actionPerformed(Component parent, Object value) {
        if(value instanceof PrintLogoVO){
            PrintLogoVO vo = (PrintLogoVO) value;
            // The cell value is replaced by a fresh lookup on its logo name. If no record is found
            // the click does nothing, and values of other types are ignored.
            vo = PrintLogoActionManager.getPrintLogoVOfromName(vo.getLogoName());
            if(vo==null)
                return;
            ClientUtil.createAndOpenFile(parent, vo.getLogoName(), vo.getExtension(), vo.getLogo());
        }
    }
}
