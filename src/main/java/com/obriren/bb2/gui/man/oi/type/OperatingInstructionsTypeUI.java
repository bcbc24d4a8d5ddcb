/*
 * Read-only detail screen for one operating-instruction type. setVO must be called before use: it
 * fills the id, description and serial-number-type fields, the title and the lookup box, and loads
 * this type's inspection items into an embedded list. The update and add buttons open the update
 * wizard or the add dialog. getLookUpPK validates the lookup field's text as an integer id, and
 * retrieveVO reads a type by id, falling back to the one shown.
 */
package com.obriren.bb2.gui.man.oi.type;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.OperatingInstructionsTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.oi.item.InspectionItemListUI;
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
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class OperatingInstructionsTypeUI extends ClientUI implements DetailUI {

    private DisplayTextField txtId = new DisplayTextField();
    private DisplayTextField txtDescription = new DisplayTextField();
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("refresh,edit,add,lookup|close");
    /**
     * Set only by setVO; the update button and retrieveVO read its id.
     */
    private OperatingInstructionsTypeVO vo = null;
    private InspectionItemListUI listUI = new InspectionItemListUI();
    private JTextField txtSerialNumberType = new DisplayTextField();

    public OperatingInstructionsTypeUI() {
        super();
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(new BorderLayout());
        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        JPanel topPane = new JPanel(new TableLayout());
        mainPane.add(topPane, BorderLayout.NORTH);
        topPane.setBorder(ClientUtil.createGeneralTitleBorder());
        topPane.add(new JLabel(ManufacturingUtil.getString("UWOperatingInstructionsTypePane.Id")));
        topPane.add(txtId);
        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsTypeAddPane.Description")));
        topPane.add(txtDescription);
        topPane.add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsTypeAddPane.SerialNumberType")));
        topPane.add(txtSerialNumberType);
        this.add(mainPane);

        this.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getUpdateButton().setText(ManufacturingUtil.getString("OperatingInstructionsTypeUI.UpdateOperatingInstructionType"));
        buttonPane.getAddButton().setText(ManufacturingUtil.getString("OperatingInstructionsTypeUI.AddOperatingInstructionType"));

        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the wizard for the type currently shown, as stored by setVO.
                MainUI.getInstance().showTab(OperatingInstructionsTypeActionManager.createUpdateUI(OperatingInstructionsTypeUI.this, vo.getIi()));
            }
        });

        buttonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MainUI.getInstance().showTab(OperatingInstructionsTypeActionManager.createAddUI());
            }
        });

        JTabbedPane centerPane = new JTabbedPane();
        // The embedded inspection item list's edit and add buttons are relabeled for this screen.
        listUI.getOperationPane().getEditButton().setText(ManufacturingUtil.getString("OperatingInstructionsTypeUI.UpdateInspectItem"));
        listUI.getOperationPane().getAddButton().setText(ManufacturingUtil.getString("OperatingInstructionsTypeUI.AddInspectItem"));
        centerPane.add(ManufacturingUtil.getString("OperatingInstructionsTypeUI.InspectionItem"), listUI.getMainPaneWithoutTitle());
        // The inspection item tab is added hidden, though setVO still loads its data.
        centerPane.setVisible(false);
        mainPane.add(centerPane);
    }

    public void setVO(OperatingInstructionsTypeVO vo) {
        this.vo = vo;
        setTitle(ManufacturingUtil.getString("OperatingInstructionsTypeUI.Title", vo.getIi() + ""));
        buttonPane.getLookUpPane().getTextField().setText(vo.getIi() + "");
        txtId.setText(vo.getIi() + "");
        txtDescription.setText(vo.getDescription());
        // The serial-number type is shown through a resource key built from its value; when the
        // value is empty the field is left untouched.
        if (BB2Util.isNotEmptyString(vo.getSerialNumberType())) {
            txtSerialNumberType.setText(ManufacturingUtil.getString("OITypeSerialNumberTypeComboBox." + vo.getSerialNumberType()));
        }

        // The item list is filtered by this type's id, which must be set before initData loads it.
        listUI.setOperatingInstructionsTypeId(vo.getIi());
        listUI.initData();
    }

    public Object getLookUpPK(String text) {
        // Validation reads the lookup field itself and reports errors against this screen,
        // returning null on failure.
        if (!ClientUtil.isInteger(ManufacturingUtil.getString("UWOperatingInstructionsTypePane.Id"), buttonPane.getLookUpPane().getTextField(), this)) {
            return null;
        }
        return new Integer(ClientUtil.getStringNumber(text));
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        Integer ii = (Integer) key;
        // A null key means the current type, so this re-reads the VO set by setVO.
        if (ii == null) {
            ii = vo.getIi();
        }
        return ManServerActionManager.getInstance().getOperatingInstructionsType(ii);
    }

}
