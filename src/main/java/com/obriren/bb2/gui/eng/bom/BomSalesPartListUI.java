/*
 * Sets up a client window and places one empty JPanel in the center region of its border layout.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillWithPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;

import javax.swing.JPanel;

public class BomSalesPartListUI extends ClientUI {
    JPanel jPanel1 = new JPanel();

    public BomSalesPartListUI(BillWithPartInfoResult vo) {
        ClientUtil.setupWindow(this);
        this.init();
    }
    private void init() {
        this.add(this.jPanel1, java.awt.BorderLayout.CENTER);
    }
}
