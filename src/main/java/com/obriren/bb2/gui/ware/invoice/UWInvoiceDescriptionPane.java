/*
 * A wizard step panel for editing three free-text fields of a proforma invoice: comments, private
 * notes and BP. Each field is a word-wrapping text area in a scroll pane under a label, and the
 * three blocks are stacked top to bottom. The constructor builds the layout, then copies the
 * invoice's bp, comments and notes into the areas. beforeLeave writes the three texts back into
 * that same invoice object, so edits reach the caller only through the shared object. beforeCancel
 * asks the user to confirm cancelling.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.ProformaInvoiceVO;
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

public class UWInvoiceDescriptionPane extends JPanel implements UpdateStep {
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
     * The invoice being edited, shared by reference with the caller. It is read in the constructor
     * and written in beforeLeave. When it is null, the areas stay empty and nothing is written
     * back.
     */
    ProformaInvoiceVO vo = null;

    public UWInvoiceDescriptionPane(ProformaInvoiceVO vo) {
        try {
            // init must run before the texts are loaded, because init clears each area with
            // setText("") and would otherwise wipe the invoice values.
            init();
            this.vo = vo;
            if (vo != null) {
                txtBP.setText(vo.getBp());
                txtComments.setText(vo.getComments());
                txtPrivateNotes.setText(vo.getNotes());
            }
        } catch (Exception ex) {
            // Any exception from init or the invoice getters is printed and construction still
            // completes, possibly leaving some areas unfilled.
            ex.printStackTrace();
        }
    }

    private void init() {
        layout.setColumns(1);
        layout.setRows(3);
        layout.setVgap(5);
        // A one-column, three-row grid gives the three blocks equal height, with 5 px between
        // them.
        this.setLayout(layout);

        bpPane.setLayout(borderLayout1);
        notesPane.setLayout(borderLayout2);
        commentsPane.setLayout(borderLayout3);
        borderLayout3.setVgap(5);
        borderLayout2.setVgap(5);
        borderLayout1.setVgap(5);

        jLabel1.setText(SalesUtil.getString("UWSalesOrderDescriptionPane.Comments"));
        txtComments.setText("");
        txtComments.setRows(3);
        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setWrapStyleWord(true);
        txtPrivateNotes.setText("");
        txtPrivateNotes.setRows(3);
        txtPrivateNotes.setLineWrap(true);
        jLabel2.setText(SalesUtil.getString("UWSalesOrderDescriptionPane.PrivateNotes"));
        txtBP.setWrapStyleWord(true);
        txtBP.setText("");
        txtBP.setRows(3);
        txtBP.setLineWrap(true);
        jLabel3.setText(SalesUtil.getString("UWSalesOrderDescriptionPane.BP"));
        // The order of the add calls fixes the rows: comments on top, private notes in the middle,
        // BP at the bottom.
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

    public boolean beforeCancel() {
        // Only a YES answer returns true and lets the cancel go ahead; any other value keeps the
        // step open.
        int answer = com.obriren.bb2.gui.CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // Concatenates the localized prefix, the invoice number and a closing quote, so it needs a
        // non-null invoice.
        return WareHouseUtil.getString("UWInvoiceDescriptionPane.DescriptionInformationof") + vo.getPfInvoiceNumber() + "'";
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWInvoiceDescriptionPane.DescriptionInformation");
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
        // Runs before the texts are read, so anything it changes in the fields is what gets
        // stored.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            vo.setBp(txtBP.getText());
            vo.setComments(txtComments.getText());
            vo.setNotes(txtPrivateNotes.getText());
        }
        // Always returns true, so leaving this step is never blocked here.
        return true;
    }

}
