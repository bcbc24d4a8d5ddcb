/*
 * Shows one vendor critical level as a wizard step in which the level is read-only and only the
 * description can be edited. The constructor fills both fields from the value object, and
 * beforeLeave writes the trimmed description back into that same object before the wizard moves
 * on. Every other step callback either does nothing or returns true, so this step never blocks
 * finishing or cancelling.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.VendorCriticalLevelVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Critical level UI of Update wizard.
 * 
 */
public class UWCriticalLevelUI extends JPanel implements UpdateStep {

    JLabel lbCriticalLevel = new JLabel();
    JTextField txtCriticalLevel = new DisplayTextField();
    JLabel lbDescription = new JLabel();
    JTextArea txtDescription = new JTextArea();
    /**
     * Kept so beforeLeave can write the edited description back into the caller's object; it is
     * set once in the constructor and never replaced.
     */
    VendorCriticalLevelVO vo = null;

    /**
     * Initialize this pane.
     * 
     * @param vo
     *            the object being modified, not null
     */
    public UWCriticalLevelUI(VendorCriticalLevelVO vo) {
        this.vo = vo;
        // Labels and layout are built first, then the fields are filled from vo, which must be
        // non-null because getCriticalLevel and getDescription are called on it directly.
        init();
        txtCriticalLevel.setText(vo.getCriticalLevel());
        txtDescription.setText(vo.getDescription());
    }

    private void init() {
        lbCriticalLevel.setText(CompanySettingsUtil.getString("AddCriticalLevelPane.CriticalLevel"));
        lbDescription.setText(CompanySettingsUtil.getString("AddCriticalLevelPane.Description"));
        // The critical level is display-only here and beforeLeave never reads it back, so the
        // object keeps the level it came in with.
        txtCriticalLevel.setEditable(false);
        txtDescription.setRows(3);

        setLayout(new TableLayout());
        add(lbCriticalLevel);
        add(txtCriticalLevel);
        add(lbDescription);
        add(new JScrollPane(txtDescription));
    }

    /**
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeLeave()
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        // Only the description is copied back; the step always reports success, so leaving it can
        // never be refused from here.
        vo.setDescription(txtDescription.getText());
        return true;
    }

    /**
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#isFinishable()
     */
    public boolean isFinishable() {
        return true;
    }

    /**
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#isCancelable()
     */
    public boolean isCancelable() {
        return true;
    }

    /**
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#afterActive()
     */
    public void afterActive() {

    }

    /**
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeFinish()
     */
    public boolean beforeFinish() {
        return true;
    }

    /**
     * 
     * @see com.obriren.bb2.gui.swing.UpdateStep#doHelp()
     */
    public void doHelp() {

    }
}
