/*
 * Shows one inspection item read-only, with an edit button that opens the update wizard. setVO
 * fills the fields and the tab title from a VO and keeps that VO. The edit button and retrieveVO
 * both read the stored key, so setVO must have run before either is used. The labels reuse the
 * InspectionItemAddPane resource keys, so the add, detail and edit screens show the same captions.
 */
package com.obriren.bb2.gui.man.oi.item;

import com.obriren.bb2.common.InspectionItemVO;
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class InspectionItemUI extends ClientUI implements DetailUI {

    private DisplayTextField txtID = new DisplayTextField();

    private DisplayTextField txtItemNumber = new DisplayTextField();

    private JTextArea txtInspectionDescription = new JTextArea();

    private JTextArea txtInspectionRequest = new JTextArea();

    /**
     * Of the buttons in this spec, only edit is given a listener in this class.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("refresh,edit|close");

    private InspectionItemVO vo = null;

    public InspectionItemUI() {
        init();
    }

    private void init() {
        txtInspectionDescription.setEditable(false);
        // Borrowing a JLabel's background makes the non-editable text areas look like plain labels
        // rather than input fields.
        txtInspectionDescription.setBackground(new JLabel().getBackground());
        txtInspectionDescription.setLineWrap(true);
        txtInspectionDescription.setWrapStyleWord(true);
        txtInspectionDescription.setRows(5);

        txtInspectionRequest.setEditable(false);
        txtInspectionRequest.setBackground(new JLabel().getBackground());
        txtInspectionRequest.setLineWrap(true);
        txtInspectionRequest.setWrapStyleWord(true);
        txtInspectionRequest.setRows(5);

        setLayout(new BorderLayout());
        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        JPanel topPane = new JPanel(new TableLayout());
        mainPane.add(topPane);
        topPane.setBorder(ClientUtil.createGeneralTitleBorder());
        topPane.add(new JLabel(ManufacturingUtil.getString("InspectionItemAddPane.ID")));
        topPane.add(txtID);
        topPane.add(new JLabel(ManufacturingUtil.getString("InspectionItemAddPane.ItemNumber")));
        topPane.add(txtItemNumber);
        topPane.add(new JLabel(ManufacturingUtil
                .getString("InspectionItemAddPane.InspectionDescription")));
        topPane.add(new JScrollPane(txtInspectionDescription));
        topPane.add(new JLabel(ManufacturingUtil.getString("InspectionItemAddPane.InspectionRequest")));
        topPane.add(new JScrollPane(txtInspectionRequest));

        add(mainPane);
        add(buttonPane, BorderLayout.SOUTH);

        buttonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The update wizard is keyed by the stored item, so it reloads the item from the
                // server rather than editing this view's copy.
                MainUI.getInstance().showTab(
                        InspectionItemActionManager.createUpdateUI(InspectionItemUI.this, vo.getPk()));
            }
        });
    }

    public void setVO(InspectionItemVO vo) {
        this.vo = vo;
        // The title takes the item number as its argument. For example, item number 007 gives the
        // InspectionItemUI.Title text filled with "007".
        setTitle(ManufacturingUtil.getString("InspectionItemUI.Title", String.valueOf(vo.getPk().getItemNumber())));
        txtID.setText(vo.getPk().getOperatingInstructionsTypeId() + "");
        txtItemNumber.setText(vo.getPk().getItemNumber());
        txtInspectionDescription.setText(vo.getInspectionDescription());
        txtInspectionRequest.setText(vo.getInspectionRequest());
    }

    public Object getLookUpPK(String text) {
        // Always returns null, so this view offers no lookup by typed text.
        return null;
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // The key argument is ignored, and the item is re-read using the key of the VO last passed
        // to setVO.
        return ManServerActionManager.getInstance().getInspectionItem(vo.getPk());
    }

}
