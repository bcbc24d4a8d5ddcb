/*
 * Single step of the update wizard, showing the general pane in update mode so rate and comments
 * can be edited while the key stays fixed.
 */
package com.obriren.bb2.gui.sales.so.discount;

import com.obriren.bb2.common.PartDiscountVO;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

public class UWSalesOrderDiscountPane extends UpdateStepPane {
    private SalesOrderDiscountGeneralPane generalPane = new SalesOrderDiscountGeneralPane(
            true);

    public UWSalesOrderDiscountPane(PartDiscountVO vo) {
        init();
        generalPane.setVO(vo);
    }

    private void init() {
        setLayout(new BorderLayout());
        add(generalPane);
    }

    /**
     * Leaving the step is allowed only when the form validates; on success the edits are already
     * written into the object passed to the constructor.
     */
    public boolean beforeLeave() {
        return generalPane.getVO();
    }

}
