/*
 * Builds a tabbed, read-only view of three word-wrapped text areas for comments, private notes and
 * BP text. Each area sits in its own scroll pane and tab, and all three start empty.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class ShipperUICommentPane extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JTabbedPane tab = new JTabbedPane();
    JScrollPane scrollComments = new JScrollPane();
    JTextArea txtComments = new JTextArea();
    JScrollPane scrollPrivateNote = new JScrollPane();
    JTextArea txtPrivateNote = new JTextArea();
    JScrollPane scrollBP = new JScrollPane();
    JTextArea txtBP = new JTextArea();

    /**
     * Any exception during init is printed and swallowed, so construction still returns, possibly
     * with a partly built pane.
     */
    public ShipperUICommentPane() {
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        this.setLayout(borderLayout1);
        txtComments.setEditable(false);
        txtComments.setText("");
        txtComments.setLineWrap(true);
        // Only the comments area sets a preferred height, of three rows.
        txtComments.setRows(3);
        txtComments.setWrapStyleWord(true);
        txtPrivateNote.setEditable(false);
        txtPrivateNote.setText("");
        txtPrivateNote.setLineWrap(true);
        txtPrivateNote.setWrapStyleWord(true);
        txtBP.setEditable(false);
        txtBP.setText("");
        txtBP.setLineWrap(true);
        txtBP.setWrapStyleWord(true);
        this.add(tab, BorderLayout.CENTER);
        // Tab titles come from translated strings, and the tabs appear in the order they are
        // added: comments, private notes, BP.
        tab.add(scrollComments, WareHouseUtil.getString("ShipperUICommentPane.Comments")); //NOI18N
        tab.add(scrollPrivateNote, WareHouseUtil.getString("ShipperUICommentPane.PrivateNotes")); //NOI18N
        tab.add(scrollBP, WareHouseUtil.getString("ShipperUICommentPane.BP")); //NOI18N
        // Each text area becomes the view of its scroll pane, so long text scrolls inside its tab.
        scrollBP.getViewport().add(txtBP, null);
        scrollPrivateNote.getViewport().add(txtPrivateNote, null);
        scrollComments.getViewport().add(txtComments, null);
    }
}
