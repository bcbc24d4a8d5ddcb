/*
 * Edit form for the operating instructions principal record. The VO constructor loads the record's
 * two names into text fields, and the OK button runs add(). add() checks the QC field, writes both
 * values back into the same VO and sends it to the server. On success it opens a read-only
 * OperatingInstructionsPrincipalUI tab showing that VO and disposes this pane. A
 * ServerActionException is shown in a message instead, and the pane stays open with the entered
 * text.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.OIPrincipalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OperatingInstructionsPrincipalEditPane extends ClientUI {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    JPanel infoPane = new JPanel();
    JPanel info2Pane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();

    JLabel lbItem = new JLabel(ManufacturingUtil.getString("OperatingInstructionsPrincipalEditPane.Responsibility"));
    JTextField txtItem = new JTextField();
    JLabel lbQC = new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingInstructionsPrincipalEditPane.ResolveResultSign")));
    JTextField txtQC = new JTextField();


    private OIPrincipalVO vo = null;

    /**
     * Builds the layout without loading any record.
     */
    public OperatingInstructionsPrincipalEditPane() {
        init();
    }

    public OperatingInstructionsPrincipalEditPane(OIPrincipalVO vo) {
        this.vo = vo;
        // setVO reads from its argument, so the VO passed here must not be null. The fields are
        // filled before init lays them out.
        setVO(vo);
        init();
    }

    public void init() {
        setLayout(layout);
        add(mainPane, BorderLayout.CENTER);
        setTitle(ManufacturingUtil.getString("OperatingInstructionsPrincipalPane.title"));
        mainPane.setBorder(BorderFactory.createEtchedBorder());
        mainPane.setLayout(new BorderLayout());
        mainPane.add(infoPane, BorderLayout.CENTER);
        infoPane.setLayout(new BorderLayout());
        infoPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        infoPane.add(info2Pane);
        info2Pane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("OperatingInstructionsPrincipalPane.GeneralInformation"), new Insets(10, 10, 0, 10)));
        // -2.0 = preferred size, -1.0 = fill remaining space
        info2Pane.setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0}, new double[]{-2.0, -2.0}));
        info2Pane.add(lbItem, "0,0");
        info2Pane.add(txtItem, "1,0");
        info2Pane.add(lbQC, "0,1");
        info2Pane.add(txtQC, "1,1");

        add(buttonPane, BorderLayout.SOUTH);
        // The OK button runs add(), which validates and then saves.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                add();
            }
        });
        WindowUtil.setRequestFocus(txtItem);

        ClientUtil.setUpdateHighlightBorder(this);
    }


    public void setVO(OIPrincipalVO vo) {
        this.vo = vo;
        txtItem.setText(vo.getItemPrincipal());
        txtQC.setText(vo.getQCPrincipal());
    }

    public void add() {
        ClientUtil.trimWindowTextFields(this);
        // The fields first pass through trimWindowTextFields, and the values are trimmed again
        // when copied into vo below.
        if (txtQC.getText().equals("")) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("OperatingInstructionsPrincipalEditPane.pleaseinputResolveResultSign"));
            txtQC.requestFocus();
            return;
        }

        // Mutates the VO given at construction in place. This same object is later shown by the
        // display tab.
        vo.setItemPrincipal(txtItem.getText().trim());
        vo.setQCPrincipal(txtQC.getText().trim());
        try {
            ManServerActionManager.getInstance().updateOIPrincipal(vo);
            ManServerActionManager.getInstance().getOIPrincipal();
            // The display tab gets the locally updated vo, not the object read back from the
            // server.
            OperatingInstructionsPrincipalUI ui = new OperatingInstructionsPrincipalUI();
            ui.setVO(vo);
            MainUI.getInstance().showTab(ui);
            // Reached only after the update and showTab succeed. If the update throws, the pane is
            // not disposed.
            dispose();
        } catch (ServerActionException ex) {
            CommonUI.showException(this, ex);
        }
    }

}
