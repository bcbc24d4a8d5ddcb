/*
 * Provides a text field with a drop-down list for picking certificate numbers that belong to a
 * work order typed into a separate field. The refresh button checks that work order, asks the
 * quality server for its certificates and fills the list with one node per certificate number. OK
 * joins the selected names with commas into the text field, and Cancel just closes the drop-down.
 * Callers read and write the result only through getText and setText, which use the text field,
 * not the list.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.PartCertificateListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CancelwithWarnButton;
import com.obriren.bb2.gui.swing.OKButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.Node;
import twaver.list.TList;
import twaver.swing.TDropDownSelector;

public class SerialComboBox extends JPanel {

    private JTextField txtText = new JTextField();
    private TList list = new TList();
    private TDropDownSelector selector = null;
    /**
     * Owned by the caller and read only when refresh is clicked, so the list reflects the work
     * order typed at that moment.
     */
    private JTextField txtWorkOrderNumber = null;
    private BB2UIButton btnRefreshSerial = new BB2UIButton(IconStore.REFRESH_ICON);

    public SerialComboBox(JTextField txtWorkOrderNumber) {

        this.txtWorkOrderNumber = txtWorkOrderNumber;
        init();
    }

    private void init() {
        JPanel listPane = new JPanel(new BorderLayout(5, 5));
        JPanel optPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        // Joins the selected node names with commas and no trailing comma, so "A" and "B" give
        // "A,B"; with nothing selected the field is set to an empty string.
        JButton btnOk = new OKButton() {

            public void onClick() {
                String text = "";
                for (Iterator it = list.getDataBox().getSelectionModel().getAllSelectedElement().iterator(); it.hasNext();) {
                    Node n = (Node) it.next();
                    text += n.getName();

                    if (it.hasNext()) {
                        text += ",";
                    }
                }
                txtText.setText(text);

                selector.hideSelector();
            }
        };
        // Closes the drop-down and leaves the text field unchanged.
        CancelwithWarnButton btnCancel = new CancelwithWarnButton() {

            public void onClick() {
                selector.hideSelector();
            }
        };
        optPane.add(btnOk);
        optPane.add(btnCancel);
        listPane.add(new JScrollPane(list));
        listPane.add(optPane, BorderLayout.SOUTH);

        // The selector shows listPane as the drop-down of txtText; both buttons' handlers call it,
        // and they can only fire after this assignment.
        selector = new TDropDownSelector(txtText, listPane);
        setLayout(new BorderLayout());
        add(selector);
        add(btnRefreshSerial, BorderLayout.EAST);
        //add actionlistener
        btnRefreshSerial.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                refreshSerialAction();
            }
        });

        list.setIconVisible(false);
        list.setTListSelectionMode(1);
    }

    /**
     * when click btnRefreshSerial
     *
     */
    private void refreshSerialAction() {
        // Trims the window's text fields first so a work order number with stray spaces is
        // validated and looked up trimmed.
        try {
            ClientUtil.trimWindowTextFields(this);
            if (ClientUtil.isNullString(ManufacturingUtil.getString("OperatingInstructionsAddPane.WorkOrder"), txtWorkOrderNumber, this)) {
                return;
            }
            // An unknown work order shows a message and moves focus back to the work order field,
            // leaving the list as it was.
            if (!WorkOrderServerActionManager.getInstance().isWorkOrderExist(txtWorkOrderNumber.getText())) {
                CommonUI.showMessage(this, ManufacturingUtil.getString("OperatingInstructionsAddPane.WorkOrderDoesNotExist", txtWorkOrderNumber.getText()));
                txtWorkOrderNumber.requestFocus();
                return;
            }

            // The work order number is the only non-empty filter value passed, and the last two
            // arguments span 0 to Integer.MAX_VALUE.
            Collection<PartCertificateListResult> result = QualityServerActionManager.getInstance().findSerialNumbersBySerialNumber("", "", "", txtWorkOrderNumber.getText(), "", "", "", 0, Integer.MAX_VALUE);

            // The list is cleared first, so an empty result leaves no entries of an earlier work
            // order.
            list.getDataBox().clear();
            if (null == result || result.isEmpty()) {
                return;
            } else {
                // Each certificate number becomes the name of one node, and these names are what
                // OK later joins into the text.
                for (PartCertificateListResult cert : result) {
                    Node node = new Node();
                    node.setName(cert.getCertificateNumber());
                    list.getDataBox().addElement(node);
                }
            }
        } catch (ServerActionException e) {
            // A server failure shows an error dialog; if it happens after the clear, the list
            // stays empty.
            ClientUtil.showException(this, e);
        }

    }

    public void initData() {
    }

    /**
     * Focus goes to the inner text field rather than to the panel itself.
     */
    public void requestFocus() {
        txtText.requestFocus();
    }

    /**
     * Sets only the text field, so the value need not match any entry in the list.
     */
    public void setText(String text) {
        txtText.setText(text);
    }

    public String getText() {
        return txtText.getText();
    }
}
