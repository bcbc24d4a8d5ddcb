/*
 * Lets the user start a new ICR from either a purchase order number or a work order number, chosen
 * with a pair of exclusive radio buttons. add() trims the fields and checks the chosen number
 * against the server: the order must exist and have status OPEN, and for purchase orders a company
 * setting can also require a finished inspection. It then hands the fetched order to an
 * IcrAddItemPane dialog. Whenever either button's state changes, updateEnable makes only the text
 * field beside the selected button editable.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IcrAddPane extends AddActionPane {
    /**
     * Selected at construction, so the purchase order path is the default choice.
     */
    private JRadioButton rbPONumber = new JRadioButton(QualityUtil.getString(
            "IcrAddPane.PONumber"), null, true);

    private JRadioButton rbWONumber = new JRadioButton(QualityUtil.getString(
            "IcrAddPane.WONumber"), null, false);

    /**
     * Grouping the two buttons makes them mutually exclusive, so add() can test each with its own
     * if statement and at most one branch runs.
     */
    ButtonGroup group = new ButtonGroup();

    JTextField txtPONumber = new JTextField();

    JTextField txtWONumber = new JTextField();

    JPanel mainPane = new JPanel();

    TableLayout mainLayout = new TableLayout(5, 5);

    public IcrAddPane() {
        super();
        mainPane.setLayout(mainLayout);
        setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);

        group.add(rbPONumber);
        group.add(rbWONumber);

        // Both buttons share this listener. A ChangeListener fires on any button model change,
        // including arm and press as well as select, so updateEnable may run several times per
        // click; that does no harm because it only sets editability.
        ChangeListener listener = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                updateEnable();
            }
        };
        
        mainPane.add(rbPONumber, null);
        mainPane.add(txtPONumber, null);

        mainPane.add(rbWONumber, null);
        mainPane.add(txtWONumber, null);

        rbPONumber.addChangeListener(listener);
        rbWONumber.addChangeListener(listener);
    }

    public boolean add() throws Exception {
        // Trimming first means the emptiness checks and server lookups below see the text without
        // leading or trailing spaces; for example, " P100 " is looked up as "P100".
        ClientUtil.trimWindowTextFields(this);
        VO object = null;
        if (rbPONumber.isSelected()) {
            // When isNullString reports the field as empty, add stops here and returns false
            // without calling the server.
            if (ClientUtil.isNullString(QualityUtil
                    .getString("IcrAddPane.PONumber"), txtPONumber, this)) {
                return false;
            }
            PurchaseOrderVO vo = QualityServerActionManager.getInstance()
                    .getPurchaseOrderByPoNumberForIR(txtPONumber.getText());
            if (vo == null) {
                CommonUI.showMessage(this, QualityUtil.getString(
                        "IcrAddPane.PONumberDoesNotExist", txtPONumber
                                .getText()));
                return false;
            }

            // The comparison ignores case, so "open" or "Open" also passes. Any other status shows
            // a message naming the number and returns false.
            if (!vo.getStatus().equalsIgnoreCase("OPEN")) {
                CommonUI.showMessage(this, QualityUtil.getString(
                        "IcrAddPane.PONumberDoesNotOpen", txtPONumber
                                .getText()));
                return false;
            }

            // The finished-inspection check runs only when the company setting asks for it;
            // otherwise an open purchase order is accepted directly.
            if (CompanySettingServerActionManager.getInstance()
                    .getCompanySettings().isReceiveNeedIr()) {
                boolean isIcrFinishInspection = QualityServerActionManager
                        .getInstance().isIcrFinishedInspection(
                                txtPONumber.getText(), "");
                if (!isIcrFinishInspection) {
                    CommonUI.showMessage(this, QualityUtil
                            .getString("IcrAddPane.PODoesNotFinishInspection"));
                    return false;
                }
            }

            object = vo;
        }

        if (rbWONumber.isSelected()) {
            if (ClientUtil.isNullString(QualityUtil
                    .getString("IcrAddPane.WONumber"), txtWONumber, this)) {
                return false;
            }
            WorkOrderVO vo = QualityServerActionManager.getInstance()
                    .getWorkOrderByWoForIR(txtWONumber.getText());
            if (vo == null) {
                // The work order branch repeats the purchase order checks for existence and OPEN
                // status, but has no inspection check.
                CommonUI.showMessage(this, ManufacturingUtil.getString(
                        "IcrAddPane.WONumberDoesNotExist", txtWONumber
                                .getText()));
                return false;
            }

            if (!vo.getStatus().equalsIgnoreCase("OPEN")) {
                CommonUI.showMessage(this, QualityUtil.getString(
                        "IcrAddPane.WONumberDoesNotOpen", txtWONumber
                                .getText()));
                return false;
            }

            object = vo;
        }
        // object is the PurchaseOrderVO or WorkOrderVO that passed its checks, and it is handed to
        // the item dialog as its starting data.
        IcrAddItemPane itemPane = new IcrAddItemPane();

        itemPane.showOpenAndSaveDialog(this, object);

        // Returns true once the dialog has been shown; each validation failure above returns false
        // after showing its message.
        return true;

    }

    /**
     * Editability follows selection, so choosing the work order button locks the purchase order
     * field and unlocks the work order field.
     */
    public void updateEnable() {
        txtPONumber.setEditable(rbPONumber.isSelected());
        txtWONumber.setEditable(rbWONumber.isSelected());
    }

    /**
     * Returns null, so this pane supplies no follow-up UI after an add.
     */
    public ClientUI getFollowingUI() throws Exception {
        return null;
    }

    /**
     * Static, so the home-page pane and the detail UI's add button can get the title without an
     * instance.
     */
    public static String getTitle() {
        return QualityUtil.getString("IcrAddPane.addIcr");
    }
}
