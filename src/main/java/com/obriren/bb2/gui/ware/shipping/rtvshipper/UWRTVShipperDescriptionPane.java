/*
 * Shows an RTV shipper's comments, private notes and BP text in three stacked, labeled text areas
 * as one step of an update flow. The constructor lays out the panel, then fills the areas from the
 * RtvShipperVO. beforeLeave trims the text fields and copies the three texts back into that same
 * VO. The other UpdateStep methods allow cancel and finish and do nothing else.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWRTVShipperDescriptionPane
    extends JPanel
    implements UpdateStep {
    GridLayout layout = new GridLayout();
    JPanel commentsPane = new JPanel();
    JPanel bpPane = new JPanel();
    JPanel notesPane = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtComments = new JTextArea();
    JTextArea txtPrivateNotes = new JTextArea();
    JScrollPane jScrollPane2 = new JScrollPane();
    JLabel jLabel2 = new JLabel();
    JTextArea txtBP = new JTextArea();
    JScrollPane jScrollPane3 = new JScrollPane();
    JLabel jLabel3 = new JLabel();
    /**
     * Held so beforeLeave edits this same object; it stays null when the pane is built without
     * one.
     */
    RtvShipperVO vo = null;

    public UWRTVShipperDescriptionPane(RtvShipperVO vo) {
        try {
            // init empties the text areas, so filling must come after it or the VO values would be
            // overwritten; any exception is printed and the pane stays as built.
            init();
            this.vo = vo;
            if (vo != null) {
                txtBP.setText(vo.getBp()); //set the content
                // Only the comments go through getStringWithoutNull; BP and notes are set as
                // returned.
                txtComments.setText(ClientUtil.getStringWithoutNull(vo.
                        getComments()));
                txtPrivateNotes.setText(vo.getNotes());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        // One column and three rows stack the comments, notes and BP panes from top to bottom in
        // the order they are added below.
        layout.setColumns(1);
        layout.setRows(3);
        layout.setVgap(5);
        this.setLayout(layout);
        bpPane.setLayout(borderLayout1);
        notesPane.setLayout(borderLayout2);
        commentsPane.setLayout(borderLayout3);
        borderLayout3.setVgap(5);
        borderLayout2.setVgap(5);
        borderLayout1.setVgap(5);
        jLabel1.setText(WareHouseUtil.getString(
                "UWShipperDescriptionPane.Comments"));
        txtComments.setText("");
        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setWrapStyleWord(true);
        txtPrivateNotes.setText("");
        jLabel2.setText(WareHouseUtil.getString("UWShipperDescriptionPane.PrivateNotes"));
        txtBP.setWrapStyleWord(true);
        txtBP.setText("");
        jLabel3.setText(WareHouseUtil.getString("UWShipperDescriptionPane.BP"));
        this.add(commentsPane, null);
        commentsPane.add(jLabel1, BorderLayout.NORTH);
        commentsPane.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(txtComments, null);
        this.add(notesPane, null);
        notesPane.add(jScrollPane2, BorderLayout.CENTER);
        notesPane.add(jLabel2, BorderLayout.NORTH);
        jScrollPane2.getViewport().add(txtPrivateNotes, null);
        this.add(bpPane, null);
        bpPane.add(jScrollPane3, BorderLayout.CENTER);
        bpPane.add(jLabel3, BorderLayout.NORTH);
        jScrollPane3.getViewport().add(txtBP, null);
    }

    public void afterActive() {
    }

    public boolean beforeFinish() {

        return true;
    }

    /**
     * Puts the VO's shipper number into the localized description text.
     */
    public String getDescription() {
            return WareHouseUtil.getString(
                    "UWShipperDescriptionPane.Description",vo.getRtvShipperNumber());
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperDescriptionPane.ReturnText");
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    public boolean beforeLeave() {
        // Trimming runs before the copy so the VO receives the trimmed text; a null VO skips the
        // copy, and true is returned either way, so leaving the step is never blocked here.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            vo.setBp(txtBP.getText());
            vo.setComments(txtComments.getText());
            vo.setNotes(txtPrivateNotes.getText());
        }
        return true;
    }

}
