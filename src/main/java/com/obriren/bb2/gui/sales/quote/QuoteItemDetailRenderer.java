/*
 * Renders a cell as a centered hyperlink that, when activated, opens the quote item's property
 * window in a new main tab.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.QuoteItemVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

public class QuoteItemDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        // Values that are not QuoteItemVO, null included, are ignored.
        if (value instanceof QuoteItemVO) {
            QuoteItemVO item= (QuoteItemVO) value;
            QuoteItemUI ui=new QuoteItemUI();
            ui.setVO(item);
            MainUI.getInstance().showTab(ui);
        }
    }
}
