/*
 * Read-only detail screen for one inspect standard, with refresh, edit, add, lookup and close
 * buttons. setVO fills the fields, the title and the lookup box, and remembers the VO. The edit
 * button, and retrieveVO with a null key, both use that remembered ii, so setVO must run before
 * either is used. getLookUpPK validates the lookup text as an integer, and retrieveVO loads the
 * resulting key.
 */
package com.obriren.bb2.gui.man.oi.std;

import com.obriren.bb2.common.OperatingInstructionsInspectStandardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Operating instructions inspect standard's detail pane.
 */
public class OperatingInstructionsInspectStandardUI extends ClientUI implements DetailUI {
    private DisplayTextField txtId = new DisplayTextField();
    private DisplayTextField txtDescription = new DisplayTextField();

    /**
     * init attaches listeners through getUpdateButton and getAddButton, and setVO writes to the
     * lookup pane, so this spec string must produce those parts.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("refresh,edit,add,lookup|close");

    private OperatingInstructionsInspectStandardVO vo = null;

    public OperatingInstructionsInspectStandardUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setLayout(new BorderLayout());

        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        JPanel topPane = new JPanel(new TableLayout());
        mainPane.add(topPane);
        topPane.setBorder(ClientUtil.createGeneralTitleBorder());

        // The labels reuse message keys from the update and add panes, so changing those texts
        // changes all three screens.
        topPane.add(new JLabel(ManufacturingUtil.getString("UWOperatingInstructionsInspectStandardPane.Id")));
        topPane.add(txtId);
        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsInspectStandardAddPane.Description")));
        topPane.add(txtDescription);

        add(mainPane);
        add(buttonPane, BorderLayout.SOUTH);

        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the update screen for the VO last passed to setVO.
                MainUI.getInstance().showTab(OperatingInstructionsInspectStandardActionManager.createUpdateUI(OperatingInstructionsInspectStandardUI.this, vo.getIi()));
            }
        });

        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(OperatingInstructionsInspectStandardActionManager.createAddUI());
            }
        });
    }

    public void setVO(OperatingInstructionsInspectStandardVO vo) {
        this.vo = vo;
        setTitle(ManufacturingUtil.getString("OperatingInstructionsInspectStandardUI.Title", vo.getIi() + ""));
        // Putting the ii into the lookup box means a lookup without typing reloads the same
        // standard.
        buttonPane.getLookUpPane().getTextField().setText(vo.getIi() + "");

        txtId.setText(vo.getIi() + "");
        txtDescription.setText(vo.getDescription());
    }

    public Object getLookUpPK(String text) {
        // Returns null when the lookup text fails the integer check. Otherwise it converts the
        // text through ClientUtil.getStringNumber into an Integer.
        if (!ClientUtil.isInteger(ManufacturingUtil.getString("UWOperatingInstructionsInspectStandardPane.Id"),
                buttonPane.getLookUpPane().getTextField(), this))
            return null;
        return (new Integer(ClientUtil.getStringNumber(text)));
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        Integer ii = (Integer) key;
        // A null key falls back to the current VO's ii, so the shown standard is reread.
        if (ii == null)
            ii = vo.getIi();
        return ManServerActionManager.getInstance().getOperatingInstructionsInspectStandard(ii);
    }
}
