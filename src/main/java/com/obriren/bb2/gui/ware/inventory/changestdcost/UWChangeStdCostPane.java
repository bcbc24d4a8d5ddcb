/*
 * One step of an update flow for a work sheet. It shows the general pane and an editable comments
 * box filled from the given VO. On leaving the step, it copies the comment text back into that
 * same VO object, so whoever passed the VO in sees the edit.
 */
package com.obriren.bb2.gui.ware.inventory.changestdcost;

import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.UpdateStepPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWChangeStdCostPane extends UpdateStepPane {
    private ChangeStdCostGeneralPane generalPane = new ChangeStdCostGeneralPane();
    private JTextArea txtComments = new JTextArea();
    private ChangeStdCostWorkSheetVO vo = null;

    /**
     * init runs before the VO is applied, so the components already exist when generalPane.setVO
     * and setText fill them.
     */
    public UWChangeStdCostPane(ChangeStdCostWorkSheetVO vo) {
        init();

        this.vo = vo;
        generalPane.setVO(vo);
        txtComments.setText(vo.getComments());
    }

    private void init() {
        setLayout(new BorderLayout());

        add(generalPane);

        JPanel commentsPane = new JPanel(new BorderLayout());
        commentsPane.add(new JLabel(WareHouseUtil.getString("AddChangeStdCostPane.Comments")), BorderLayout.NORTH);
        commentsPane.add(new JScrollPane(txtComments));
        add(commentsPane, BorderLayout.SOUTH);

        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        // Eight visible rows, and the scroll pane takes over beyond that.
        txtComments.setRows(8);
    }

    /**
     * trimWindowTextFields runs before the text is read, so its effect reaches the VO. Returning
     * true means this step never blocks leaving.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        vo.setComments(txtComments.getText());
        return true;
    }
}
