/*
 * Shows an item's comments and private notes as two non-editable text areas on separate tabs; the
 * owning window fills them directly through the package-visible fields.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.gui.sales.SalesUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class QuoteItemUICommentPane extends JPanel {
    BorderLayout layout = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    JScrollPane scrollComment = new JScrollPane();
    JScrollPane scrollPrivateNote = new JScrollPane();
    JTextArea txtComment = new JTextArea();
    JTextArea txtPrivateNote = new JTextArea();

    public QuoteItemUICommentPane() {
        // Any exception from init is printed and swallowed, so construction always completes,
        // possibly with a partly built panel.
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        this.setLayout(layout);
        txtPrivateNote.setEditable(false);
        txtPrivateNote.setText("");
        txtComment.setEditable(false);
        txtComment.setText("");
        // Five rows set the comment area's preferred height, which the tab pane follows.
        txtComment.setRows(5);
        this.add(tab, BorderLayout.CENTER);
        tab.add(scrollComment, SalesUtil.getString("QuoteItemUICommentPane.Comments"));
        tab.add(scrollPrivateNote, SalesUtil.getString("QuoteItemUICommentPane.PrivateNote"));
        scrollComment.getViewport().add(txtComment, null);
        scrollPrivateNote.getViewport().add(txtPrivateNote, null);
    }
}
