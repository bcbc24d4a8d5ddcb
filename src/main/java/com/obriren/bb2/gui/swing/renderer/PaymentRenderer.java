/*
 * Payment column renderer built on the centered hyperlink renderer; its click handler responds
 * only to PaymentVO values.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PaymentVO;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class PaymentRenderer extends CenteredHyperRenderer implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        if ( value instanceof PaymentVO) {
            PaymentVO vo = (PaymentVO) value;
        }
    }

}
