/*
 * Wizard step that edits three free-text fields of an AccountsPayableVO: comments, private notes
 * and BP. Each sits in a labelled, scrolled text area, stacked in one column. The constructor
 * builds the layout and then copies the VO's values into the areas. beforeLeave writes the areas
 * back into the same VO, so edits reach it only when the step is left. With a null VO the areas
 * start empty and nothing is written back.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWAPDescriptionPane extends JPanel implements UpdateStep
{
    // Panels
    GridLayout layout = new GridLayout();
    JPanel commentsPane = new JPanel();
    JPanel bpPane = new JPanel();
    JPanel notesPane = new JPanel();
    // Layouts
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    // Labels
    JLabel jLabel1 = new JLabel();
    // Scroll Pane
    JScrollPane jScrollPane1 = new JScrollPane();
    // Text Areas
    JTextArea txtComments = new JTextArea();
    JTextArea txtPrivateNotes = new JTextArea();
    JScrollPane jScrollPane2 = new JScrollPane();
    JLabel jLabel2 = new JLabel();
    JTextArea txtBP = new JTextArea();
    JScrollPane jScrollPane3 = new JScrollPane();
    JLabel jLabel3 = new JLabel();

    /**
     * Shared by the constructor and beforeLeave; may be null.
     */
    AccountsPayableVO vo = null;

    public UWAPDescriptionPane(AccountsPayableVO vo)
    {
        super();
        // Any exception from init or from the VO getters is shown to the user, and the pane is
        // still returned, possibly half built.
        try
        {
            init();
            // Stored only after init succeeds, so if init throws, vo stays null and beforeLeave
            // writes nothing.
            this.vo = vo;

            if (vo != null)
            {
                txtBP.setText(vo.getBp());
                txtComments.setText(vo.getComments());
                txtPrivateNotes.setText(vo.getNotes());
            }
        }
        catch (Exception ex)
        {
            ClientUtil.showException(ex);
        }
    }

    private void init()
    {
        layout.setColumns(1);
        // Three equal rows, filled in the order the panels are added below: comments, notes, then
        // BP.
        layout.setRows(3);
        layout.setVgap(5);
        setLayout(layout);
        bpPane.setLayout(borderLayout1);
        notesPane.setLayout(borderLayout2);
        commentsPane.setLayout(borderLayout3);
        borderLayout3.setVgap(5);
        borderLayout2.setVgap(5);
        borderLayout1.setVgap(5);
        jLabel1.setText(AccountingUtil.getString("UWARDescriptionPane.Comments"));
        txtComments.setWrapStyleWord(true);
        txtPrivateNotes.setWrapStyleWord(true);
        jLabel2.setText(AccountingUtil.getString("UWARDescriptionPane.PrivateNotes"));
        txtBP.setWrapStyleWord(true);
        jLabel3.setText(AccountingUtil.getString("UWARDescriptionPane.BP"));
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

    /**
     * These UpdateStep hooks do nothing or return true, so this step never blocks finishing or
     * cancelling.
     */
    public void afterActive()
    {
    }

    public boolean beforeFinish()
    {
        return true;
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
        // Runs before the copy-back, so whatever it changes in the pane's fields is what the VO
        // receives.
        ClientUtil.trimWindowTextFields(this);

        if (vo != null)
        {
            vo.setBp(txtBP.getText());
            vo.setComments(txtComments.getText());
            vo.setNotes(txtPrivateNotes.getText());
        }

        // Always allows leaving; no field is validated.
        return true;
    }
}
