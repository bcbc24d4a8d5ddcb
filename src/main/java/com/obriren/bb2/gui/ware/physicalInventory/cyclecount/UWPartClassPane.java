/*
 * Shows one part class's cycle-count settings in a labelled two-column form and writes the edits
 * back into the PartClassVO given to the constructor. The constructor fills the fields from the VO
 * once. beforeLeave checks the period, then copies every field back into that same VO. The
 * auto-set checkbox decides whether the next count date is taken from the form. isAutoSet reports
 * the choice made during the last successful beforeLeave, so callers should read it only after
 * beforeLeave has returned true.
 */
package com.obriren.bb2.gui.ware.physicalInventory.cyclecount;

import com.obriren.bb2.common.PartClassVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.PeriodUnitComboBox;
import com.obriren.bb2.gui.message.notice.ReceiverPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Wizard-style step whose beforeLeave gates leaving the page, while the other UpdateStep callbacks
 * always allow it or do nothing.
 */
public class UWPartClassPane extends JPanel implements UpdateStep {
    private JLabel lbId = new JLabel(WareHouseUtil.getString("PartClassDetailUI.ID")); //$NON-NLS-1$
    private JTextField txtId = new DisplayTextField();
    private JLabel lbOwner = new JLabel(WareHouseUtil.getString("PartClassDetailUI.Owner")); //$NON-NLS-1$
    private ReceiverPickPane txtOwner = new ReceiverPickPane();
    private JLabel lbPeriod = new JLabel(WareHouseUtil.getString("PartClassDetailUI.Period")); //$NON-NLS-1$
    private JTextField txtPeriod = new JTextField();
    private JLabel lbPeriodUnit = new JLabel(WareHouseUtil.getString("PartClassDetailUI.PeriodUnit")); //$NON-NLS-1$
    private PeriodUnitComboBox txtPeriodUnit = new PeriodUnitComboBox();
    private JLabel lbLastCycleCount = new JLabel(WareHouseUtil.getString("PartClassDetailUI.LastCycleCount")); //$NON-NLS-1$
    private JDatePicker txtLastCycleCount = new JDatePicker();
    private JLabel lbNextCycleCount = new JLabel(WareHouseUtil.getString("PartClassDetailUI.NextCycleCount")); //$NON-NLS-1$
    private JDatePicker txtNextCycleCount = new JDatePicker();
    private JCheckBox cbAutoSet = new JCheckBox(WareHouseUtil.getString("PartClassDetailUI.AutoSet"), true);
    private JLabel lbLocked = new JLabel(WareHouseUtil.getString("PartClassDetailUI.Locked")); //$NON-NLS-1$
    private JCheckBox cbLocked = new JCheckBox();
    private JLabel lbComments = new JLabel(WareHouseUtil.getString("PartClassDetailUI.Comments")); //$NON-NLS-1$
    private JTextArea txtComments = new JTextArea();
    // -2.0 = preferred size, -1.0 = fill remaining space
    TableLayoutEx tablelayout = new TableLayoutEx(new double[]{-2.0, -1.0},
            new double[]{-2.0, -2.0, -2.0, -2.0, -2.0,
                         -2.0, -2.0, -2.0}, 5, 5);
    /**
     * Shared with the caller and changed in place by beforeLeave, so the caller sees the edits
     * without any copy being returned.
     */
    private PartClassVO vo = null;
    /**
     * Stays false until beforeLeave succeeds, even though the checkbox starts out selected.
     */
    private boolean isAutoSet = false;

    public UWPartClassPane(PartClassVO vo) {
        this.vo = vo;
        init();
    }

    /**
     * Lays out eight rows with labels in column 0 and editors in column 1, wires the auto-set
     * toggle, then loads the VO values.
     */
    private void init() {
        setLayout(tablelayout);
        // The next-count date picker goes in the centre of this panel and the auto-set checkbox on
        // its east side, so both share row 5.
        JPanel pane = new JPanel(new BorderLayout());
        pane.add(txtNextCycleCount);
        pane.add(cbAutoSet, BorderLayout.EAST);
        txtComments.setRows(3);

        add(lbId, "0,0"); //$NON-NLS-1$
        add(txtId, "1,0"); //$NON-NLS-1$
        add(lbOwner, "0,1"); //$NON-NLS-1$
        add(txtOwner, "1,1"); //$NON-NLS-1$
        add(lbPeriod, "0,2"); //$NON-NLS-1$
        add(txtPeriod, "1,2"); //$NON-NLS-1$
        add(lbPeriodUnit, "0,3"); //$NON-NLS-1$
        add(txtPeriodUnit, "1,3"); //$NON-NLS-1$
        add(lbLastCycleCount, "0,4"); //$NON-NLS-1$
        add(txtLastCycleCount, "1,4"); //$NON-NLS-1$
        add(lbNextCycleCount, "0,5"); //$NON-NLS-1$
        add(pane, "1,5"); //$NON-NLS-1$
        add(lbLocked, "0,6"); //$NON-NLS-1$
        add(cbLocked, "1,6"); //$NON-NLS-1$
        // "l,t" anchors the Comments label to the top left, so it lines up with the first line of
        // the three-row text area instead of its middle.
        add(lbComments, "0,7,l,t"); //$NON-NLS-1$
        add(new JScrollPane(txtComments), "1,7"); //$NON-NLS-1$
        // Disabled to match cbAutoSet, which is constructed already selected; the listener below
        // keeps the two in step after that.
        txtNextCycleCount.setEnabled(false);
        cbAutoSet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                txtNextCycleCount.setEnabled(!cbAutoSet.isSelected());
            }
        });
        txtId.setText(vo.getId());
        txtOwner.getRecieverTextField().setText(vo.getOwner());
        txtPeriod.setText(ClientUtil.getNumberString(vo.getPeriod()));
        txtPeriodUnit.setSelectedItem(vo.getPeriodUnit());
        txtNextCycleCount.setSelectedDate(vo.getNextCycleCount());
        txtLastCycleCount.setSelectedDate(vo.getLastCycleCount());
        cbLocked.setSelected(vo.isLocked());
        txtComments.setText(vo.getComments());
    }

    /**
     * Returns false and leaves the VO untouched when the period is not an integer, so a failed
     * check never leaves it half-updated.
     */
    public boolean beforeLeave() {
        if(!ClientUtil
                .isInteger(StringUtil.removeLastColon(WareHouseUtil.getString("PartClassDetailUI.Period")), txtPeriod, this)) { //$NON-NLS-1$
            return false;
        }
        Integer period;
        try {
            // getStringNumber turns the displayed text back into a plain number string; a value
            // that passes isInteger but still cannot be parsed (for example, one beyond the int
            // range) lands in the catch.
            period = Integer.valueOf(ClientUtil.getStringNumber(txtPeriod.getText()));
        } catch (NumberFormatException e) {
            txtPeriod.requestFocus();
            return false;
        }
        vo.setComments(txtComments.getText());
        vo.setLocked(cbLocked.isSelected());
        // The period was parsed as a whole number above, before any field was copied.
        vo.setPeriod(period);
        // Calls toString on the selected item, so the combo box must have a selection at this
        // point.
        vo.setPeriodUnit(txtPeriodUnit.getSelectedItem().toString());
        vo.setLastCycleCount(txtLastCycleCount.getDate());
        vo.setOwner(txtOwner.getReceiver());
        // With auto-set on, the VO keeps its old next-count date, even if one was entered while
        // the picker was enabled, and only the flag is raised for the caller.
        if(cbAutoSet.isSelected()) {
            isAutoSet = true;
        } else {
            isAutoSet = false;
            vo.setNextCycleCount(txtNextCycleCount.getDate());
        }
        return true;
    }

    public boolean beforeFinish() {
        return true;
    }

    public void afterActive() {
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }

    public boolean isAutoSet() {
        return isAutoSet;
    }
}
