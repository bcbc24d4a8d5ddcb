/*
 * A wizard step that shows three labelled, scrollable text areas side by side in one grid row. As
 * an UpdateStep it always allows finishing and always reports that it can be cancelled, but a
 * cancel goes through only when the user confirms the warning dialog. Its title is a fixed
 * resource string, and its description inserts the record's RFQ number into a resource string.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.RequestForQuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Wizard step that edits the free-text fields of a request for quote: comments, private
 * notes and the field shown as BP. The three text areas are loaded from the record when it is
 * built and copied back in beforeLeave.
 */
public class UWRfqDescriptionPane extends JPanel implements UpdateStep
{
    /**
     * Set in init to one row of three columns with a 10-pixel horizontal gap.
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
    /**
     * Kept so beforeLeave writes the edits into the same object passed to the constructor; when it
     * is null the areas stay empty and nothing is written back.
     */
    RequestForQuoteVO vo = null;

    public UWRfqDescriptionPane(RequestForQuoteVO vo)
    {
        try
        {
            // init runs before the record is read, so the text areas exist when they are filled;
            // any exception is shown through ClientUtil.showException instead of propagating, so
            // construction still completes.
            init();

            this.vo = vo;

            if (vo != null)
            {
                txtBP.setText(vo.getBp());
                txtComments.setText(vo.getRfqComments());
                txtPrivateNotes.setText(vo.getRfqPrivateNotes());
            }
        }
        catch (Exception ex)
        {
            ClientUtil.showException(ex);
        }
    }

    private void init()
    {
        layout.setColumns(3);
        layout.setRows(1);

        layout.setVgap(5);
        layout.setHgap(10);

        this.setLayout(layout);
        bpPane.setLayout(borderLayout1);
        notesPane.setLayout(borderLayout2);
        commentsPane.setLayout(borderLayout3);
        borderLayout3.setVgap(5);
        borderLayout2.setVgap(5);
        borderLayout1.setVgap(5);
        jLabel1.setText(PurchasingUtil.getString("UWRfqDescriptionPane.Comments"));
        txtComments.setText("");
        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setWrapStyleWord(true);
        txtPrivateNotes.setText("");
        jLabel2.setText(PurchasingUtil.getString("UWRfqDescriptionPane.PrivateNotes"));
        txtBP.setWrapStyleWord(true);
        txtBP.setText("");
        jLabel3.setText(PurchasingUtil.getString("UWRfqDescriptionPane.BP"));

        // Add order sets the column order: comments, private notes, then BP.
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

        this.setPreferredSize(new Dimension(800,200));
    }

    public void afterActive()
    {

    }

    public boolean beforeCancel()
    {
        // Returns true only for OK_OPTION; any other answer, including closing the dialog, keeps
        // the wizard open.
        int answer = CommonUI.showCancelWarningMessage(this);

        if (answer == JOptionPane.OK_OPTION)
            return true;
        else
            return false;
    }

    public boolean beforeFinish()
    {
        return true;
    }

    public String getDescription()
    {
        return PurchasingUtil.getString("UWRfqDescriptionPane.HeaderDescription",vo.getRequestForQuoteNumber());
    }

    public String getTitle()
    {
        return PurchasingUtil.getString("UWRfqDescriptionPane.ReturnText");
    }

    public void doHelp()
    {

    }

    public boolean isCancelable()
    {
        return true;
    }

    public boolean isFinishable()
    {
        return true;
    }

    public boolean beforeLeave()
    {
        // Runs on this panel before the areas are read, so whatever
        // ClientUtil.trimWindowTextFields changes is what gets stored.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null)
        {
            vo.setBp(txtBP.getText());
            vo.setRfqComments(txtComments.getText());
            vo.setRfqPrivateNotes(txtPrivateNotes.getText());
        }
        // Always true, so leaving this step is never blocked.
        return true;
    }
}
