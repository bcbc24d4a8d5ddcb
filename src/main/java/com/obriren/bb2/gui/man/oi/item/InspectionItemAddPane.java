/*
 * Collects a new inspection item for the operating instructions type shown in the list, validates
 * it, and sends it to the server through ManServerActionManager. The constructor takes the type id
 * and the HyperElementTable from the list, lays out the form, then fills in the read-only id and a
 * proposed item number. add() runs the required-field checks and the duplicate-number check in
 * turn and stops at the first failure. Only when all of them pass does it build and submit the VO.
 * After a successful add, getFollowingUI opens the edit wizard for the stored item.
 */
package com.obriren.bb2.gui.man.oi.item;

import com.obriren.bb2.common.InspectionItemPK;
import com.obriren.bb2.common.InspectionItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class InspectionItemAddPane extends AddActionPane {

    private DisplayTextField txtID = new DisplayTextField();

    private JTextField txtItemNumber = new JTextField(20);

    private JTextArea txtInspectionDescription = new JTextArea();

    private JTextArea txtInspectionRequest = new JTextArea();

    /**
     * Holds the item that add() built and then replaced with the server's returned copy. It stays
     * null until add() gets past its checks, and getFollowingUI returns no screen while it is
     * null.
     */
    private InspectionItemVO vo = null;

    private Integer id = null;

    private HyperElementTable table = null;

    public InspectionItemAddPane(InspectionItemListUI listUI) {
        id = listUI.getOperatingInstructionsTypeId();
        // The cast relies on InspectionItemListUI.createTable building a HyperElementTable, which
        // provides the next-number and duplicate lookups used here.
        table = (HyperElementTable) listUI.getTable();
        init();
        txtID.setText(id + "");
        // Proposes the next free item number from the table's "pk.itemNumber" column,
        // zero-padded to three digits.
        txtItemNumber.setText(table.getNextItemNumber("pk.itemNumber", 3));
    }

    private void init() {
        txtInspectionDescription.setLineWrap(true);
        txtInspectionDescription.setWrapStyleWord(true);
        txtInspectionDescription.setRows(5);

        txtInspectionRequest.setLineWrap(true);
        txtInspectionRequest.setWrapStyleWord(true);
        txtInspectionRequest.setRows(5);

        setLayout(new TableLayout());
        add(new JLabel(ManufacturingUtil.getString("InspectionItemAddPane.ID")));
        add(txtID);
        add(new JLabel(ClientUtil.getRequisiteLabelString(
                ManufacturingUtil.getString("InspectionItemAddPane.ItemNumber"))));
        add(txtItemNumber);
        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil
                .getString("InspectionItemAddPane.InspectionDescription"))));
        add(new JScrollPane(txtInspectionDescription));
        add(new JLabel(ClientUtil.getRequisiteLabelString(
                ManufacturingUtil.getString("InspectionItemAddPane.InspectionRequest"))));
        add(new JScrollPane(txtInspectionRequest));
    }

    public boolean add() throws Exception {
        // Trimming comes before the checks, so the checks and the values copied into the VO both
        // work on the trimmed text.
        ClientUtil.trimWindowTextFields(this);
        if (ClientUtil.isNullString(ManufacturingUtil.getString("InspectionItemAddPane.ItemNumber"),
                                    txtItemNumber, this)) {
            return false;
        }
        if (ClientUtil.isNullString(ManufacturingUtil
                .getString("InspectionItemAddPane.InspectionDescription"), txtInspectionDescription,
                                    this)) {
            return false;
        }
        if (ClientUtil.isNullString(
                ManufacturingUtil.getString("InspectionItemAddPane.InspectionRequest"),
                txtInspectionRequest, this)) {
            return false;
        }

        // The uniqueness of the item number is checked against the list's table rather than by a
        // server query.
        if (table.isValueExist("pk.itemNumber", txtItemNumber.getText())) {
            //该编号的检验点已经存在
            CommonUI.showMessage(
                    this,
                    ManufacturingUtil.getString("InspectionItemAddPane.DuplicateItemNumber",
                                                txtItemNumber.getText()));
            return false;
        }

        vo = new InspectionItemVO();
        InspectionItemPK pk = new InspectionItemPK();
        vo.setPk(pk);
        // The key combines the type id taken from the list with the typed item number. The ID
        // field is display-only and is never read back.
        pk.setOperatingInstructionsTypeId(id);
        pk.setItemNumber(txtItemNumber.getText());
        vo.setInspectionDescription(txtInspectionDescription.getText());
        vo.setInspectionRequest(txtInspectionRequest.getText());

        vo = ManServerActionManager.getInstance().addInspectionItem(vo);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        if (vo != null) {
            return InspectionItemActionManager.createUpdateUI(this, vo.getPk());
        }
        return null;
    }

}
