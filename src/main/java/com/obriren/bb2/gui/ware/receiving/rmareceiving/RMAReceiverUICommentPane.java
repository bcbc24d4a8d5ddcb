/*
 * Stacks the customer address pane above the comment and private-note pane, and lets adjustUI drop
 * the note pane when it holds nothing.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class RMAReceiverUICommentPane extends JPanel {
    BorderLayout layout = new BorderLayout();
    CommentNotePane commentNotePane = new CommentNotePane();
    RMAReceiverUIOrganizationPane addressPane = new RMAReceiverUIOrganizationPane();

    public RMAReceiverUICommentPane() {
        try {
            init();

        } catch (Exception ex) {
            // Any exception from init is printed, and construction continues with whatever was
            // already added.
            ex.printStackTrace();
        }
    }

    private void init() {
        this.setLayout(layout);
        addressPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("RMAReceiverUICommentPane.CustomerInformation"), new Insets(3, 10, 3, 10)));
        this.add(commentNotePane, BorderLayout.CENTER);
        this.add(addressPane, BorderLayout.NORTH);
    }

    /**
     * When there are no comments, the notes pane is removed and the address takes the whole area.
     * Otherwise the notes pane is put back below the address.
     */
    public void adjustUI() {
        boolean commentNotePaneIsEmpty = commentNotePane.isEmpty();
        if (commentNotePaneIsEmpty) {
            // RMAReceiverUI.setVO calls this after setting the comments, note and BP. Removing all
            // children first means each call starts from an empty panel, so repeated calls never
            // add a pane twice.
            this.removeAll();
            this.add(addressPane, BorderLayout.CENTER);
        } else {
            this.removeAll();
            this.add(commentNotePane, BorderLayout.CENTER);
            this.add(addressPane, BorderLayout.NORTH);
        }

    }
}
