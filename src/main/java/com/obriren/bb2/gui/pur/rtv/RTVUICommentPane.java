/*
 * Tabbed panel holding three plain text areas, for comments, private notes and BP text, each on
 * its own tab. The areas are package-private fields, so callers in this package read and write
 * them directly.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class RTVUICommentPane extends JPanel {
    BorderLayout layout = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    JTextArea txtComments = new JTextArea();
    JTextArea txtPrivateNotes = new JTextArea();
    JTextArea txtBP = new JTextArea();

    public RTVUICommentPane() {
        // A failure during layout is shown to the user instead of being thrown out of the
        // constructor.
        try {
            init();
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        this.layout.setHgap(10);
        this.layout.setVgap(10);
        this.setLayout(layout);

        txtComments.setText("");
        txtPrivateNotes.setText("");
        this.add(tab, BorderLayout.CENTER);
        // JTabbedPane uses a String constraint as the tab title, so each localized string here
        // becomes a tab label.
        tab.add(txtComments, PurchasingUtil.getString("RTVUICommentPane.Comments"));
        tab.add(txtPrivateNotes, PurchasingUtil.getString("RTVUICommentPane.PrivateNotes"));
        tab.add(txtBP, PurchasingUtil.getString("RTVUICommentPane.BP"));

    }
}
