/*
 * A wizard step that records the condition found on a corrective action request: who noted it, who
 * acknowledged it, and a description. The constructor lays out the controls with init, then loads
 * those three values from the shared CorrectiveActionRequestVO. beforeLeave trims the text fields
 * and writes the same three values back. With a null VO the fields start empty and nothing is
 * written back.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWCarConditionPane extends JPanel implements UpdateStep{
    BorderLayout layout = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField txtNotedBy = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtAcknowledgedBy = new JTextField();
    JLabel jLabel3 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtCondition = new JTextArea();

    CorrectiveActionRequestVO vo = null;
    /**
     * Splits the content panel into two equal cells side by side. The left cell holds the two name
     * fields and the right cell the condition text; init sets a 10-pixel gap between them.
     */
    GridLayout Layout = new GridLayout(1, 2);
    TableLayout layout1 = new TableLayout();
    TableLayout Layout2 = new TableLayout(40, 20);
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel panel3 = new JPanel();

    /**
     * The layout is built before the VO is read. An exception from either step is shown with
     * ClientUtil.showException and not rethrown, so construction always returns a pane.
     */
    public UWCarConditionPane(CorrectiveActionRequestVO vo) {
        try {
            init();
            this.vo = vo;
            if (vo != null) {
                txtAcknowledgedBy.setText(vo.getConditionAcknowledgedBy());
                txtCondition.setText(vo.getConditionDescription());
                txtNotedBy.setText(vo.getConditionNotedBy());
            }

        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        panel1.setLayout(Layout);
        panel2.setLayout(layout1);
        panel3.setLayout(Layout2);
        Layout.setHgap(10);
        jLabel1.setText(QualityUtil.getString("UWCarConditionPane.Notedby"));
        this.setLayout(layout);
        jLabel2.setText(QualityUtil.getString("UWCarConditionPane.Acknowledgedby"));
        jLabel3.setText(QualityUtil.getString("UWCarConditionPane.Condition"));
        txtNotedBy.setText("");
        txtAcknowledgedBy.setText("");
        txtCondition.setLineWrap(true);
        txtCondition.setRows(3);
        txtCondition.setWrapStyleWord(true);
        // Added with no constraint, panel1 lands in the center of the BorderLayout, so the
        // two-cell grid fills the whole step.
        this.add(panel1);

        panel1.add(panel2);
        panel1.add(panel3);
        panel2.add(jLabel1, null);
        panel2.add(txtNotedBy, null);
        panel2.add(jLabel2, null);
        panel2.add(txtAcknowledgedBy, null);
        panel3.add(jLabel3, null);
        panel3.add(jScrollPane1, null);
        // The text area becomes the scroll pane's view. Wrapping at word boundaries over three
        // rows keeps long descriptions inside the right-hand cell.
        jScrollPane1.getViewport().add(txtCondition, null);

    }


    public void afterActive() {
    }

    public boolean beforeCancel() {
        // Cancel goes ahead only on a Yes answer to the cancel warning. Every other answer returns
        // false and keeps the step.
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
        return QualityUtil.getString("UWCarConditionPane.HeaderDescription", vo.getCarNumber());
    }

    public String getTitle() {
        return QualityUtil.getString("UWCarConditionPane.ReturnText");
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
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            vo.setConditionAcknowledgedBy(txtAcknowledgedBy.getText());
            vo.setConditionDescription(txtCondition.getText());
            vo.setConditionNotedBy(txtNotedBy.getText());
        }
        return true;
    }

}
