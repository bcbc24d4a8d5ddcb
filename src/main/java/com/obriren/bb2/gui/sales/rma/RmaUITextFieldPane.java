/*
 * Builds a vertical stack of three titled panels, each holding one line-wrapping text area:
 * private notes on top, then comments, then a third area titled from the "RmaUITextFieldPane.BP"
 * key. All three areas start empty, and no value is read from or written to any data object here.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.sales.SalesUtil;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class RmaUITextFieldPane extends JPanel {
    JTextArea txtComments = new JTextArea();
    JTextArea txtBP = new JTextArea();
    JTextArea txtPrivateNode = new JTextArea();
    JPanel commentsPane = new JPanel();
    JPanel privateNodePane = new JPanel();
    BorderLayout commentsPaneLayout = new BorderLayout();
    BorderLayout privateNodePaneLayout = new BorderLayout();
    /**
     * The BoxLayout is bound to this panel while the fields are initialised, so init() can install
     * it directly.
     */
    BoxLayout layout = new BoxLayout(this, BoxLayout.Y_AXIS);
    JPanel bpPane = new JPanel();
    BorderLayout bpPaneLayout = new BorderLayout();

    /**
     * If init() throws, the exception is only printed, so construction still returns a panel that
     * may be only partly built.
     */
    public RmaUITextFieldPane() {
        try {
            init();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        this.setLayout(layout);
        commentsPane.setLayout(commentsPaneLayout);
        privateNodePane.setLayout(privateNodePaneLayout);
        txtComments.setText("");
        txtComments.setLineWrap(true);
        // With zero rows, JTextArea takes its preferred height from its text, so each area grows
        // with its content rather than holding a fixed row count.
        txtComments.setRows(0);
        txtPrivateNode.setText("");
        txtPrivateNode.setLineWrap(true);
        txtPrivateNode.setRows(0);
        txtBP.setText("");
        txtBP.setLineWrap(true);
        txtBP.setRows(0);

            commentsPane.setBorder(new TitledBorder(BorderFactory.createEmptyBorder(),
                                                    SalesUtil.getString("RmaUITextFieldPane.RMAComments")));
        privateNodePane.setBorder(new TitledBorder(BorderFactory.createEmptyBorder(),
                SalesUtil.getString("RmaUITextFieldPane.RMAPrivateNotes")));
        bpPane.setLayout(bpPaneLayout);
        // Unlike the other two panels, which use an empty TitledBorder, this panel gets its border
        // from ClientUtil.createTitleBorder.
        bpPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString(
				"RmaUITextFieldPane.BP")));
        // The order of these add calls sets the top-to-bottom order in the vertical BoxLayout.
        add(privateNodePane, null);
        privateNodePane.add(txtPrivateNode, BorderLayout.CENTER);
        add(commentsPane, null);
        commentsPane.add(txtComments, BorderLayout.CENTER);
        add(bpPane, null);
        bpPane.add(txtBP, BorderLayout.CENTER);
   }
}
