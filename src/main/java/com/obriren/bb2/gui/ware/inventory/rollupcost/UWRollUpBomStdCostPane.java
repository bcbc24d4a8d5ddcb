/*
 * Wraps RollUpBomStdCostGeneralPane, built with true, as one step of an update flow, filled from
 * the worksheet passed to the constructor.
 */
package com.obriren.bb2.gui.ware.inventory.rollupcost;

import com.obriren.bb2.common.RollUpBomStdCostWorkSheetVO;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

public class UWRollUpBomStdCostPane extends UpdateStepPane {

    private RollUpBomStdCostGeneralPane generalPane = new RollUpBomStdCostGeneralPane(true);

    public UWRollUpBomStdCostPane(RollUpBomStdCostWorkSheetVO vo) {
        init();
        generalPane.setVO(vo);
    }

    private void init() {

        setLayout(new BorderLayout());
        add(generalPane);
    }

    @Override
    public boolean beforeLeave() {
        // The pane's getVO result is discarded, and true lets the step always be left.
        generalPane.getVO();

        return true;
    }
}
