/*
 * A wizard step that edits three free-text fields of a return material authorization: comments,
 * private notes and the BP text. The constructor lays out the widgets and then copies the value
 * object's text into the areas. beforeLeave copies the edited text back. Only a Yes answer to the
 * cancel warning lets the wizard cancel, and every other check passes.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.common.ReturnMaterialAuthorizationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWRmaDescriptionPane extends JPanel implements UpdateStep{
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
     * May be null, in which case the areas stay empty and beforeLeave writes nothing back.
     */
    ReturnMaterialAuthorizationVO vo = null;

    public UWRmaDescriptionPane(ReturnMaterialAuthorizationVO vo) {
        try {
            init();
            // vo is assigned only after init() succeeds, so if init() throws, vo stays null and
            // the pane neither shows nor saves any data.
            this.vo = vo;
            if(vo != null){
                txtBP.setText(vo.getBp());
                txtComments.setText(vo.getRmaComments());
                txtPrivateNotes.setText(vo.getRmaPrivateNotes());
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        // A single column of three rows gives the comments, private notes and BP panels equal
        // heights, separated by 5 pixels.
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
        jLabel1.setText(SalesUtil.getString("UWRmaDescriptionPane.Comments"));
        txtComments.setText("");
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setWrapStyleWord(true);
        txtPrivateNotes.setText("");
        txtPrivateNotes.setLineWrap(true);
        jLabel2.setText(SalesUtil.getString("UWRmaDescriptionPane.PrivateNotes"));
        txtBP.setWrapStyleWord(true);
        txtBP.setText("");
        txtBP.setLineWrap(true);
        jLabel3.setText(SalesUtil.getString("UWRmaDescriptionPane.BP"));
        add(commentsPane, null);
        commentsPane.add(jLabel1, BorderLayout.NORTH);
        commentsPane.add(jScrollPane1, BorderLayout.CENTER);
        // Each text area is placed in its scroll pane's viewport, so long text scrolls inside its
        // grid cell instead of enlarging it.
        jScrollPane1.getViewport().add(txtComments, null);
        add(notesPane, null);
        notesPane.add(jScrollPane2, BorderLayout.CENTER);
        notesPane.add(jLabel2, BorderLayout.NORTH);
        jScrollPane2.getViewport().add(txtPrivateNotes, null);
        add(bpPane, null);
        bpPane.add(jScrollPane3, BorderLayout.CENTER);
        bpPane.add(jLabel3, BorderLayout.NORTH);
        jScrollPane3.getViewport().add(txtBP, null);
    }

    public void afterActive() {}

    public boolean beforeCancel() {
        int answer = CommonUI.showCancelWarningMessage(this);
        // Only Yes to the cancel warning confirms the cancel; any other answer keeps the
        // wizard open.
        if(answer == JOptionPane.YES_OPTION){
            return true;
        }
        return false;
    }

    public boolean beforeFinish() {
        return true;
    }

    /**
     * Uses the RMA number as a parameter of the header text, so it needs a non-null vo.
     */
    public String getDescription() {
        return SalesUtil.getString("UWRmaDescriptionPane.HeaderDescritption",vo.getRmaNumber());
    }

    public String getTitle() {
        return SalesUtil.getString("UWRmaDescriptionPane.ReturnText");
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
    	// The ClientUtil trim call runs on this pane before the text areas are read, so the saved
    	// values come from the fields after that call.
    	ClientUtil.trimWindowTextFields(this);
    	if(vo != null){
            // Copies back the same three properties that the constructor loaded, so a round trip
            // with no edits stores the text as it was shown.
            vo.setBp(txtBP.getText());
            vo.setRmaComments(txtComments.getText());
            vo.setRmaPrivateNotes(txtPrivateNotes.getText());
        }
        return true;
    }
}
