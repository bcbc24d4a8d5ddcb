/*
 * Holds the vendor address pane and the comment and note pane for the receiver window. adjustUI
 * rebuilds the layout once comments are loaded: the address pane goes on top with the comments
 * below, or the address pane fills the panel by itself.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * comment and vendor address pane for ReceiverUI
 * 
 */
public class ReceiverUICommentPane extends JPanel {
    BorderLayout layout = new BorderLayout();
    CommentNotePane commentNotePane = new CommentNotePane();
    ReceiverUIOrganizationPane addressPane = new ReceiverUIOrganizationPane();
    
    public ReceiverUICommentPane() {
        try {
            init();
        } catch (Exception ex) {
            // An exception from init is printed and not rethrown, so the panel is still
            // constructed.
            ex.printStackTrace();
        }
    }
    
    private void init() {
        this.setLayout(layout);
        addressPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("ReceiverUIOrganizationPane.VendorInformation"), new Insets(3, 10, 3, 10)));
        this.add(commentNotePane, BorderLayout.CENTER);
        this.add(addressPane, BorderLayout.NORTH);
    }
    
    //show only the address pane when the comment note pane is empty
    public void adjustUI() {
        boolean commentNotePaneIsEmpty = commentNotePane.isEmpty();
        if (commentNotePaneIsEmpty) {
            // Both branches call removeAll before adding again, so repeated calls never add a pane
            // twice.
            this.removeAll();
            this.add(addressPane, BorderLayout.CENTER);            
        } else {
            this.removeAll();
            this.add(commentNotePane, BorderLayout.CENTER);
            this.add(addressPane, BorderLayout.NORTH);
        }
    }
}
