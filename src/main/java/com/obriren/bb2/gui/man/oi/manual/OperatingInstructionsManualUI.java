/*
 * Read-only detail view of one manual, showing its ii and description with buttons for refresh,
 * edit, add, lookup and close. setVO fills the view and stores the VO. The edit button and
 * retrieveVO both use that stored VO, so setVO must run before they are used. getLookUpPK parses
 * the lookup field into an ii and retrieveVO reads that manual from the server.
 */
package com.obriren.bb2.gui.man.oi.manual;

import com.obriren.bb2.common.OperatingInstructionsManualVO;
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

public class OperatingInstructionsManualUI extends ClientUI implements DetailUI {
    private DisplayTextField txtId = new DisplayTextField();
    private DisplayTextField txtDescription = new DisplayTextField();

    /**
     * The button layout comes from this spec string, and the bar after "lookup" separates close
     * from the other buttons.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("refresh,edit,add,lookup|close");

    /**
     * Stays null until setVO runs. The edit handler and retrieveVO read it without checking for
     * null.
     */
    private OperatingInstructionsManualVO vo = null;

    public OperatingInstructionsManualUI() {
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

        topPane.add(new JLabel(ManufacturingUtil.getString("UWOperatingInstructionsManualPane.Id")));
        topPane.add(txtId);

        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsManualAddPane.Description")));
        topPane.add(txtDescription);


        add(mainPane);
        add(buttonPane, BorderLayout.SOUTH);

        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the update wizard for the manual currently shown, with this view as the
                // parent for error messages.
                MainUI.getInstance().showTab(OperatingInstructionsManualActionManager.createUpdateUI(OperatingInstructionsManualUI.this, vo.getIi()));
            }
        });
        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(OperatingInstructionsManualActionManager.createAddUI());
            }
        });
    }

    /**
     * The VO must not be null. The title, the lookup field and both display fields all show its
     * values.
     */
    public void setVO(OperatingInstructionsManualVO vo) {
        this.vo = vo;

        setTitle(ManufacturingUtil.getString("OperatingInstructionsManualUI.Title", vo.getIi() + ""));

        buttonPane.getLookUpPane().getTextField().setText(vo.getIi() + "");

        txtId.setText(vo.getIi() + "");
        txtDescription.setText(vo.getDescription());
    }

    /**
     * Validation checks the lookup text field, showing a message and returning null when it is not
     * an integer. The text argument is then converted with getStringNumber.
     */
    public Object getLookUpPK(String text) {

        if (!ClientUtil.isInteger(ManufacturingUtil.getString("UWOperatingInstructionsManualPane.Id"), buttonPane.getLookUpPane().getTextField(), this)) {
            return null;
        }

        return new Integer(ClientUtil.getStringNumber(text));
    }

    /**
     * A null key means reload the manual already shown, using the stored VO's ii.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        Integer ii = (Integer) key;
        if (ii == null) {
            ii = vo.getIi();
        }
        return ManServerActionManager.getInstance().getOperatingInstructionsManual(ii);
    }
}
