/*
 * A wizard step for the proposed corrective action: who proposed it, who approved it, and the
 * action text. The constructor lays out the controls with init, then loads the three values from
 * the shared CorrectiveActionRequestVO. beforeLeave trims the text fields and writes the values
 * back without any validation. With a null VO the fields start empty and nothing is written back.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWCarProposedActionPane extends JPanel implements UpdateStep{
    BorderLayout layout = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField txtProposedBy = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtApprovedBy = new JTextField();
    JLabel jLabel3 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtProposedAction = new JTextArea();

    CorrectiveActionRequestVO vo = null;
    /**
     * Splits the top row into two equal cells, proposer on the left and approver on the right;
     * init sets a 10-pixel gap between them.
     */
    GridLayout layout1 = new GridLayout(1, 2);
    TableLayout layout2 = new TableLayout(38, 0);
    TableLayout layout3 = new TableLayout();
    TableLayout Layout4 = new TableLayout(15, 0);
    JPanel panel = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel panel3 = new JPanel();
    JPanel panel4 = new JPanel();

    /**
     * init runs before the VO is read. Any exception is shown through ClientUtil.showException
     * rather than thrown, so the pane is still returned.
     */
    public UWCarProposedActionPane(CorrectiveActionRequestVO vo) {
        try {
            init();
            this.vo = vo;
            if (vo != null) {
                txtApprovedBy.setText(vo.getApprovedBy());
                txtProposedAction.setText(vo.getProposedAction());
                txtProposedBy.setText(vo.getProposedBy());
            }
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        panel.setLayout(layout1);
        panel2.setLayout(layout2);
        panel3.setLayout(layout3);
        panel4.setLayout(Layout4);
        layout1.setHgap(10);
        jLabel1.setText(QualityUtil.getString("UWCarProposedActionPane.Proposedby"));
        this.setLayout(layout);
        jLabel2.setText(QualityUtil.getString("UWCarProposedActionPane.Approvedby"));
        jLabel3.setText(QualityUtil.getString("UWCarProposedActionPane.ProposedAction"));
        txtProposedBy.setText("");
        txtApprovedBy.setText("");
        // Zero margins and the 300 by 75 scroll pane set the size of the three-row action area.
        // With line and word wrap on, long text wraps at word boundaries and scrolls vertically.
        txtProposedAction.setMinimumSize(new Dimension(346, 18));
        txtProposedAction.setMargin(new Insets(0, 0, 0, 0));
        txtProposedAction.setText("");
        txtProposedAction.setColumns(60);
        txtProposedAction.setLineWrap(true);
        txtProposedAction.setRows(3);
        txtProposedAction.setWrapStyleWord(true);
        jScrollPane1.setPreferredSize(new Dimension(300, 75));
        // The name fields go in the NORTH region and the action text in SOUTH. CENTER stays empty,
        // so any extra height becomes blank space between the two regions.
        this.add(panel, BorderLayout.NORTH);

        panel.add(panel2);
        panel.add(panel3);
        this.add(panel4, BorderLayout.SOUTH);
        panel2.add(jLabel1, null);
        panel2.add(txtProposedBy, null);
        panel3.add(jLabel2, null);
        panel3.add(txtApprovedBy, null);
        panel4.add(jLabel3, null);
        panel4.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(txtProposedAction, null);

    }


    public void afterActive() {
    }

    public boolean beforeCancel() {
        // Cancel goes ahead only when the user answers Yes to the cancel warning. Any other answer
        // returns false.
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION) {
            return true;
        }
        return false;
    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        return QualityUtil.getString("UWCarProposedActionPane.HeaderDescription", vo.getCarNumber());
    }

    public String getTitle() {
        return QualityUtil.getString("UWCarProposedActionPane.ReturnText");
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
        // Trimming runs before the texts are read, so the VO receives the fields as trimmed. This
        // step always allows leaving.
        ClientUtil.trimWindowTextFields(this);

        if (vo != null) {
            vo.setApprovedBy(txtApprovedBy.getText());
            vo.setProposedAction(txtProposedAction.getText());
            vo.setProposedBy(txtProposedBy.getText());
        }
        return true;
    }

}
