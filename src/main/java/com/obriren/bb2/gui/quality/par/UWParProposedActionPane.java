/*
 * Edits who proposed and who approved a preventive action request, and the text of the proposed
 * action, as one step that implements UpdateStep. A one-row, two-column grid with a 10-pixel gap
 * holds the two name fields on the left and a wrapping, scrolling text area on the right. The
 * constructor loads the fields from the object, and beforeLeave writes the trimmed text back into
 * it.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.PreventiveActionRequestVO;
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

public class UWParProposedActionPane extends JPanel implements UpdateStep {
    BorderLayout layout = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField txtProposedBy = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtApprovedBy = new JTextField();
    JLabel jLabel3 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtProposedAction = new JTextArea();

    PreventiveActionRequestVO vo = null;
    JPanel panel1 = new JPanel();
    GridLayout layout1 = new GridLayout(1,2);
    JPanel panel2 = new JPanel();
    JPanel panel3 = new JPanel();
    TableLayout layout2=new TableLayout();
    TableLayout layout3 = new TableLayout(38, 5);

    public UWParProposedActionPane(PreventiveActionRequestVO vo) {
        // Any exception from init or from loading the values is shown to the user instead of being
        // thrown, so the pane is still created but may be partly built or empty.
        try {
            init();
            // vo is set after init, so if init throws, vo stays null and beforeLeave later writes
            // nothing.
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
        panel1.setLayout(layout1);
        layout1.setHgap(10);
        panel2.setLayout(layout3);
        panel3.setLayout(layout2);
        jLabel1.setText(QualityUtil.getString("UWParProposedActionPane.Proposedby"));
        this.setLayout(layout);
        jLabel2.setText(QualityUtil.getString("UWParProposedActionPane.Approvedby"));
        jLabel3.setText(QualityUtil.getString("UWParProposedActionPane.ProposedAction"));
        txtProposedBy.setText("");
        txtApprovedBy.setText("");
        // With line wrap and word-style wrapping, long text breaks at word boundaries instead of
        // widening the area. The 60 columns and 3 rows set its preferred size inside the 300 by 75
        // scroll pane.
        txtProposedAction.setMinimumSize(new Dimension(346, 18));
        txtProposedAction.setMargin(new Insets(0, 0, 0, 0));
        txtProposedAction.setText("");
        txtProposedAction.setColumns(60);
        txtProposedAction.setLineWrap(true);
        txtProposedAction.setRows(3);
        txtProposedAction.setWrapStyleWord(true);
        jScrollPane1.setPreferredSize(new Dimension(300, 75));
        this.add(panel1, BorderLayout.CENTER);

        panel1.add(panel2);
        panel1.add(panel3);

        panel2.add(jLabel1,null);
        panel2.add( txtProposedBy,null);
        panel2.add( jLabel2,null);
        panel2.add( txtApprovedBy,null);

        panel3.add( jLabel3,null);
        panel3.add( jScrollPane1,null);
        // The text area becomes the scroll pane's view, so text past three rows scrolls
        // vertically.
        jScrollPane1.getViewport().add(txtProposedAction, null);
    }

    public void afterActive() {
    }

    /**
     * Only a YES answer lets the cancel go ahead. Any other answer keeps the step open.
     */
    public boolean beforeCancel() {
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
        return QualityUtil.getString("UWParProposedActionPane.HeaderDescription", vo.getParNumber());
    }

    public String getTitle() {
        return QualityUtil.getString("UWParProposedActionPane.ReturnText");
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
     * The three texts are copied without any check, and the method always returns true, so this
     * step never blocks leaving.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {

            vo.setApprovedBy(txtApprovedBy.getText());
            vo.setProposedAction(txtProposedAction.getText());
            vo.setProposedBy(txtProposedBy.getText());

        }
        return true;
    }

}
