/*
 * Dialog body that asks for a free-text description in a four-row text area that wraps lines.
 * action copies the typed text into description, and getValue returns that copy. getValue
 * therefore yields null until action has run, and it does not reflect edits made after action.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.ActionDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ReviewWorkOrderOverCostDescriptionPane extends ActionDialog.ActionPane {
    private JLabel lbDescription = new JLabel("Description:");
    private JTextArea txtDescription = new JTextArea();

    String description = null;

    public ReviewWorkOrderOverCostDescriptionPane() {
        this.setLayout(new BorderLayout());
        this.add(lbDescription, BorderLayout.NORTH);
        this.add(new JScrollPane(txtDescription));

        txtDescription.setRows(4);
        txtDescription.setLineWrap(true);

        this.setBorder(ClientUtil.createTitleBorder(""));
        this.setPreferredSize(new Dimension(300, 200));
    }

    /**
     * Captures the text at the moment the dialog's action runs.
     */
    public void action() {
        description = txtDescription.getText();
    }

    public Object getValue() {
        return description;
    }
}
