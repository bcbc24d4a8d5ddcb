/*
 * Wizard step that shows the comments, private notes and BP text of an RtvShipperVO in three
 * read-only text areas. The areas are stacked in one column, each with its label above a scroll
 * pane. The text is copied from the record once, in the constructor, and nothing is written back.
 * Cancelling asks for confirmation, while finishing and leaving the step are always allowed.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWMakeRTVDMDescriptionPane extends JPanel implements UpdateStep{
    /**
     * init sets this to one column and three rows, which the comments, notes and BP panes fill in
     * the order they are added.
     */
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

    /**
     * May be null, and then the text areas stay empty. getDescription reads the shipper number
     * from it.
     */
    RtvShipperVO vo = null;
    JLabel jLabel3 = new JLabel();

    public UWMakeRTVDMDescriptionPane(RtvShipperVO vo) {
        try {
            // init runs first because it sets every text area to empty text; filling them
            // afterwards keeps the record's values from being cleared.
            init();
            this.vo = vo;
            if (vo != null) {
                txtBP.setText(vo.getBp());
                txtComments.setText(vo.getComments());
                txtPrivateNotes.setText(vo.getNotes());
            }
        } catch (Exception ex) {
            // Setup errors are only printed, and the pane is still constructed with whatever was
            // filled before the failure.
            ex.printStackTrace();
        }
    }

    private void init(){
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
        jLabel1.setText(WareHouseUtil.getString("UWShipperDescriptionPane.Comments"));
        // Each area is non-editable because this step only displays the shipper's text.
        txtComments.setEditable(false);
        txtComments.setText("");
        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setWrapStyleWord(true);
        txtPrivateNotes.setEditable(false);
        txtPrivateNotes.setText("");
        jLabel2.setText(WareHouseUtil.getString("UWShipperDescriptionPane.PrivateNotes"));
        txtBP.setWrapStyleWord(true);
        txtBP.setEditable(false);
        txtBP.setText("");
        jLabel3.setText(WareHouseUtil.getString("UWShipperDescriptionPane.BP"));
        this.add(commentsPane, null);
        commentsPane.add(jLabel1, BorderLayout.NORTH);
        commentsPane.add(jScrollPane1, BorderLayout.CENTER);
        // The text area is added to the viewport so that it becomes the scroll pane's scrolled
        // view.
        jScrollPane1.getViewport().add(txtComments, null);
        this.add(notesPane, null);
        // Here the center component is added before the north label, unlike the comments pane;
        // BorderLayout places components by constraint, so the order makes no difference.
        notesPane.add(jScrollPane2, BorderLayout.CENTER);
        notesPane.add(jLabel2, BorderLayout.NORTH);
        jScrollPane2.getViewport().add(txtPrivateNotes, null);
        this.add(bpPane, null);
        bpPane.add(jScrollPane3, BorderLayout.CENTER);
        bpPane.add(jLabel3, BorderLayout.NORTH);
        jScrollPane3.getViewport().add(txtBP, null);
    }

    /**
     * Nothing needs refreshing when the step becomes active.
     */
    public void afterActive() {
    }

    public boolean beforeCancel() {
        int answer = CommonUI.showCancelWarningMessage(this);
        // Only the Yes answer to the cancel warning allows cancelling; any other answer, or
        // closing the dialog, keeps the wizard open.
        if (answer == JOptionPane.YES_OPTION) {
        return true;
    }


        return false;
    }

    /**
     * Always true, because this step collects no input to validate.
     */
    public boolean beforeFinish() {
        return true;
    }

    /**
     * Formats the RTV shipper number into the localized step description.
     */
    public String getDescription() {
        return WareHouseUtil.getString("UWShipperDescriptionPane.Description", vo.getRtvShipperNumber());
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

    /**
     * Always true, because leaving a display-only step needs no checks.
     */
    public boolean beforeLeave() {
    return true;
  }
}
