/*
 * Opens a tracking topology tab when the clicked value is a LogTrackingVO; any other value does
 * nothing.
 */
package com.obriren.bb2.gui.quality.tracking;

import com.obriren.bb2.common.LogTrackingVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

public class TrackingRenderer extends DefaultHyperRenderer
    implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        if (value instanceof LogTrackingVO) {
            TrackingTopoUI ui = new TrackingTopoUI();
            LogTrackingVO vo = (LogTrackingVO) value;
            // setVO clears the graph and explores from this VO's tracking number, so the tab opens
            // already populated.
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
        }
    }

}
