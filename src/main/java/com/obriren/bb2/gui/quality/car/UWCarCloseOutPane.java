/*
 * A wizard step for the close-out details of a corrective action request: who closed it out, the
 * date, comments and private notes. The constructor builds the layout with init, then copies the
 * four close-out values from the given CorrectiveActionRequestVO into the fields. beforeLeave
 * copies them back, so edits live only in the VO shared by the steps. With a null VO the fields
 * start empty and beforeLeave writes nothing back.
 */
package com.obriren.bb2.gui.quality.car;

import com.obriren.bb2.common.CorrectiveActionRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWCarCloseOutPane extends JPanel implements UpdateStep{
    TableLayout layout = new TableLayout(22, 5);
    JLabel jLabel1 = new JLabel();
    JTextField txtCloseOutBy = new JTextField();
    JLabel jLabel2 = new JLabel();
    JDatePicker txtCloseOutDate = new JDatePicker();
    JLabel jLabel3 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtComments = new JTextArea();
    JLabel jLabel4 = new JLabel();
    JScrollPane jScrollPane2 = new JScrollPane();
    JTextArea txtPrivateNotes = new JTextArea();

    CorrectiveActionRequestVO vo = null;

    /**
     * init runs before the VO is stored and read, so every field exists when it is filled. Any
     * exception from either step is shown through ClientUtil.showException and not rethrown, so
     * construction still returns a pane, possibly only partly filled.
     */
    public UWCarCloseOutPane(CorrectiveActionRequestVO vo) {
        try {
            init();
            this.vo = vo;
            if (vo != null) {
                txtCloseOutBy.setText(vo.getClosedOutBy());
                txtCloseOutDate.setSelectedDate(vo.getClosedOutDate());
                txtComments.setText(vo.getClosedOutComments());
                txtPrivateNotes.setText(vo.getClosedOutPrivateNotes());
            }
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        jLabel1.setText(QualityUtil.getString("UWCarCloseOutPane.CloseOutby"));
        this.setLayout(layout);
        jLabel2.setText(QualityUtil.getString("UWCarCloseOutPane.CloseOutDate"));
        jLabel3.setText(QualityUtil.getString("UWCarCloseOutPane.Comments"));
        txtComments.setText("");
        // Sixty columns by five rows sets the area's preferred size. Line wrap together with word
        // wrap breaks long text at word boundaries instead of letting it run sideways.
        txtComments.setColumns(60);
        txtComments.setLineWrap(true);
        txtComments.setRows(5);
        txtComments.setWrapStyleWord(true);
        jLabel4.setText(QualityUtil.getString("UWCarCloseOutPane.PrivateNotes"));
        txtPrivateNotes.setMinimumSize(new Dimension(660, 94));
        txtPrivateNotes.setColumns(60);
        txtPrivateNotes.setLineWrap(true);
        txtPrivateNotes.setRows(5);
        txtPrivateNotes.setWrapStyleWord(true);
        txtCloseOutBy.setText("");
        // The scroll panes' preferred sizes take over from the text areas' own. The wide areas
        // therefore show inside a 300 by 90 viewport, and because they wrap, they scroll
        // vertically once the text outgrows it.
        jScrollPane1.setPreferredSize(new Dimension(300, 90));
        jScrollPane2.setPreferredSize(new Dimension(300, 90));
        this.add(jLabel1, null);
        this.add(txtCloseOutBy, null);
        this.add(jLabel2, null);
        this.add(txtCloseOutDate, null);
        this.add(jLabel3, null);
        this.add(jScrollPane1, null);
        this.add(jLabel4, null);
        this.add(jScrollPane2, null);
        // Each text area is set as the view of its scroll pane. The scroll panes themselves were
        // already added to this panel above.
        jScrollPane2.getViewport().add(txtPrivateNotes, null);
        jScrollPane1.getViewport().add(txtComments, null);

    }


    public void afterActive() {
    }

    public boolean beforeCancel() {
        // Returns true, letting the cancel go ahead, only when the user picks Yes in the cancel
        // warning. Any other answer keeps the step open.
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
        return QualityUtil.getString("UWCarCloseOutPane.HeaderDescription", vo.getCarNumber());
    }

    public String getTitle() {
        return QualityUtil.getString("UWCarCloseOutPane.ReturnText");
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
        // Trimming runs first, so the VO receives the fields as ClientUtil.trimWindowTextFields
        // leaves them. Nothing is validated here, so leaving is always allowed.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            vo.setClosedOutBy(txtCloseOutBy.getText());
            vo.setClosedOutComments(txtComments.getText());
            vo.setClosedOutDate(txtCloseOutDate.getSelectedDate());
            vo.setClosedOutPrivateNotes(txtPrivateNotes.getText());
        }
        return true;
    }

}
