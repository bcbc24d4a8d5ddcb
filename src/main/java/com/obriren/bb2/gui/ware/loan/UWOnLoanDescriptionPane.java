/*
 * A wizard step that edits three free-text fields of an on-loan record: comments, private notes,
 * and the field labelled by the "BP" key. The constructor copies the record's values into three
 * word-wrapping text areas. beforeLeave writes the texts back into the same record object, so
 * edits reach the caller only through that shared object. Cancelling asks the user to confirm;
 * finishing is never blocked by this step.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWOnLoanDescriptionPane extends JPanel implements UpdateStep {
    /**
     * Configured in init() as one column and three rows with a 5-pixel vertical gap, so the three
     * sections get equal height.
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
    JLabel jLabel3 = new JLabel();
    OnLoanVO vo = null;

    public UWOnLoanDescriptionPane(OnLoanVO vo) {
        try {
            // init() runs first so the text areas are laid out before they are filled. If init()
            // throws, vo stays null: the areas stay empty and beforeLeave writes nothing.
            init();
            this.vo = vo;
            // A null record leaves all three areas empty and makes beforeLeave skip the
            // write-back.
            if( vo != null ) {
                txtBP.setText(vo.getBp());
                txtComments.setText(vo.getLoanComments());
                txtPrivateNotes.setText(vo.getLoanNotes());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() {
        layout.setColumns(1);
        layout.setRows(3);
        layout.setVgap(5);
        setLayout(layout);
        bpPane.setLayout(borderLayout1);
        notesPane.setLayout(borderLayout2);
        commentsPane.setLayout(borderLayout3);
        borderLayout3.setVgap(5);
        borderLayout2.setVgap(5);
        borderLayout1.setVgap(5);
        jLabel1.setText(SalesUtil.getString("UWSalesOrderDescriptionPane.Comments"));
        txtComments.setText("");
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setWrapStyleWord(true);
        txtPrivateNotes.setText("");
        txtPrivateNotes.setLineWrap(true);
        jLabel2.setText(SalesUtil.getString("UWSalesOrderDescriptionPane.PrivateNotes"));
        txtBP.setWrapStyleWord(true);
        txtBP.setText("");
        txtBP.setLineWrap(true);
        jLabel3.setText(SalesUtil.getString("UWSalesOrderDescriptionPane.BP"));
        // The add order sets the grid rows from top to bottom: comments, private notes, then BP.
        add(commentsPane, null);
        commentsPane.add(jLabel1, BorderLayout.NORTH);
        commentsPane.add(jScrollPane1, BorderLayout.CENTER);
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

    public void afterActive() {
    }

    public boolean beforeCancel() {
        // Returns true only for YES_OPTION; every other answer, including closing the dialog,
        // returns false.
        final int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * No validation is done here, so the text fields accept any content, including empty text.
     */
    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // Concatenates the localized prefix, the loan number and a closing double quote. It reads
        // vo with no null check, so it needs a non-null record.
        return WareHouseUtil.getString("UWOnLoanDescriptionPane.DescriptionInformationof") + vo.getLoanNumber() + "\"";
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWOnLoanDescriptionPane.DescriptionInformation");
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
        // ClientUtil.trimWindowTextFields runs on this panel before the texts are read, so any
        // change it makes to them is what gets stored.
        ClientUtil.trimWindowTextFields(this);
        if(vo != null) {
            // All three fields are overwritten on every leave, even when the text is unchanged.
            vo.setBp(txtBP.getText());
            vo.setLoanComments(txtComments.getText());
            vo.setLoanNotes(txtPrivateNotes.getText());
        }
        return true;
    }
}
