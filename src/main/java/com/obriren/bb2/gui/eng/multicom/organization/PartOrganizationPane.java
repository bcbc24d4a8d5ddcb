/*
 * Browser field for an engineering group id whose tooltip shows the group's name from the shared
 * cache in PartOrganizationActionManger.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.BrowserPane;

public class PartOrganizationPane extends BrowserPane {

    /**
     * Default Constructor.
     */
    public PartOrganizationPane() {
        super(IconStore.UPDATE_ICON);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // Each setText looks the id up in the cache, which loads from the server on first use; an
        // unknown id clears the tooltip, and the button is enabled whatever the text.
        final EngGroupVO vo = (EngGroupVO) PartOrganizationActionManger
            .getEngGroups()
            .get(text);
        if (vo != null) {
            setToolTipText(vo.getName());
        }
        else {
            setToolTipText("");
        }
        getButton().setEnabled(true);
    }

}
