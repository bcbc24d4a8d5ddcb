/*
 * Stacks three line-wrapping text areas vertically, for private notes, comments and a BP field, in
 * that order from top to bottom. Each area sits in its own panel with a borderless titled border
 * that carries its localized heading. The constructor catches any exception from init and prints
 * it, so construction always returns a pane even if part of the layout failed.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class WorkOrderUITextFieldPane extends JPanel
{
    JTextArea txtComments = new JTextArea();
    JTextArea txtBP = new JTextArea();
    JTextArea txtPrivateNode = new JTextArea();
    JPanel commentsPane = new JPanel();
    JPanel privateNodePane = new JPanel();
    BorderLayout commentsPaneLayout = new BorderLayout();
    BorderLayout privateNodePaneLayout = new BorderLayout();
    /**
     * A BoxLayout is bound to the one container given here, so it must be installed on this same
     * pane in init.
     */
    BoxLayout layout = new BoxLayout(this, BoxLayout.Y_AXIS);
    JPanel bpPane = new JPanel();
    BorderLayout bpPaneLayout = new BorderLayout();

    public WorkOrderUITextFieldPane()
    {
        try
        {
            init();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void init()
    {
        this.setLayout(layout);
        commentsPane.setLayout(commentsPaneLayout);
        privateNodePane.setLayout(privateNodePaneLayout);
        
        txtComments.setLineWrap(true);
        // With zero rows, JTextArea sizes its preferred height from its text, so each area grows
        // with its content.
        txtComments.setRows(0);
        txtPrivateNode.setLineWrap(true);
        txtPrivateNode.setRows(0);
        txtBP.setLineWrap(true);
        txtBP.setRows(0);
        
        commentsPane.setBorder(new TitledBorder(BorderFactory.createEmptyBorder(), WorkOrderUtil.getString("WorkOrderUITextFieldPane.Comments")));
        privateNodePane.setBorder(new TitledBorder(BorderFactory.createEmptyBorder(), WorkOrderUtil.getString("WorkOrderUITextFieldPane.PrivateNotes")));
        bpPane.setLayout(bpPaneLayout);
        bpPane.setBorder(new TitledBorder(BorderFactory.createEmptyBorder(), WorkOrderUtil.getString("WorkOrderUITextFieldPane.BP")));
        // Each panel is added to this pane before its text area is placed inside it; the add order
        // sets the vertical order.
        this.add(privateNodePane, null);
        privateNodePane.add(txtPrivateNode, BorderLayout.CENTER);
        this.add(commentsPane, null);
        commentsPane.add(txtComments, BorderLayout.CENTER);
        this.add(bpPane, null);
        bpPane.add(txtBP, BorderLayout.CENTER);
    }

}
