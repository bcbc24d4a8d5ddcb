/*
 * Modal dialog that asks which follow-up actions to take when an RFQ is accepted: update the part
 * master, update the user's purchasing worksheet, and create a new purchase order. A caller shows
 * the dialog and then reads the three check boxes through the query methods. The boxes start
 * unselected, and the dialog does nothing with the choices itself.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class RfqAcceptOptionUI extends JDialog{
    JPanel pane = new JPanel(new VerticalLayout(10, false));
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");
    /**
     * The shared OK button is relabelled in the constructor so that it reads as the accept button.
     */
    JButton btnOK = buttonPane.getOkButton();
    JCheckBox cbUpdatePart = new JCheckBox(PurchasingUtil.getString("RfqAcceptOptionUI.UpdatetoPartMaster"));
    JCheckBox cbWorksheet = new JCheckBox(PurchasingUtil.getString("RfqAcceptOptionUI.Updatetomypurchasingworksheet"));
    JCheckBox cbCreatePO  = new JCheckBox(PurchasingUtil.getString("RfqAcceptOptionUI.CreatenewPurchaseOrder"));

    public RfqAcceptOptionUI(Window parent) {
        super(parent);
        // Because the dialog is modal, a caller that shows it blocks until it closes and can then
        // read the check boxes.
        this.setModal(true);

        btnOK.setText(PurchasingUtil.getString("RfqAcceptOptionUI.Accept"));
        btnOK.setMnemonic('a');

        this.add(buttonPane, BorderLayout.SOUTH);


        this.setTitle(PurchasingUtil.getString("RfqAcceptOptionUI.AcceptRFQ"));
        this.setSize(400, 300);
        ClientUtil.setupWindow(this);

        pane.add(cbUpdatePart);
        pane.add(cbWorksheet);
        pane.add(cbCreatePO);
        pane.setBorder(ClientUtil.createTitleBorder(PurchasingUtil.getString("RfqAcceptOptionUI.AcceptOptions")));

        JPanel bigPane = new JPanel();

        // The empty border is 10 pixels on the top, left and right and none at the bottom, since
        // the button pane sits directly below.
        bigPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        bigPane.setLayout(new BorderLayout());
        bigPane.add(pane, BorderLayout.CENTER);
        this.add(bigPane, BorderLayout.CENTER);
    }

    /**
     * Each query reads the live check box state, so it stays valid after the dialog has closed.
     */
    public boolean isUpdateWorksheet(){
        return cbWorksheet.isSelected();
    }

    public boolean isUpdatePartMaster(){
        return cbUpdatePart.isSelected();
    }

    public boolean isCreatePO(){
        return cbCreatePO.isSelected();
    }

}
