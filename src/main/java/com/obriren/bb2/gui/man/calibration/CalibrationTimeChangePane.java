/*
 * Sets the last and next calibration dates on a chosen set of ToolCalibrationVO items and pushes
 * the result into the table of a UWCalibrationItemTablePane. Each date is applied only when its
 * check box is ticked. Pressing OK runs updateAction, which writes the dates into the item objects
 * themselves, reinstalls them in the pane's table and disposes the dialog. The button pane is
 * created with an OK that does not close, so disposal on OK comes from updateAction.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CalibrationTimeChangePane extends JDialog {

    /**
     * Items whose dates are changed; they are modified in place, so the caller's objects carry the
     * new dates.
     */
    private Set<ToolCalibrationVO> items = null;

    /**
     * Owner table pane; its pk locates the stored calibrations and its table receives the updated
     * items.
     */
    private UWCalibrationItemTablePane pane = null;

    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");

    JPanel mainPane = new JPanel();

    JLabel lbLast = new JLabel(ManufacturingUtil.getString("CalibrationTimeChangePane.lastcalibration"));

    JLabel lbNext = new JLabel(ManufacturingUtil.getString("CalibrationTimeChangePane.NextCalibration"));

    JDatePicker txtLast = new JDatePicker();

    JDatePicker txtNext = new JDatePicker();

    JCheckBox cbLast = new JCheckBox();

    JCheckBox cbNext = new JCheckBox();

    public CalibrationTimeChangePane(Set<ToolCalibrationVO> items, UWCalibrationItemTablePane pane) {
        setTitle(ManufacturingUtil.getString("CalibrationTimeChangePane.ChangeCalibrationDate"));
        this.items = items;
        this.pane = pane;

        init();

        // The preferred size is set before pack, so pack sizes the dialog to 300 by 200.
        setPreferredSize(new Dimension(300, 200));
        pack();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);

        // Both boxes start ticked, so pressing OK without changing them applies both picker dates.
        cbLast.setSelected(true);
        cbNext.setSelected(true);

        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPane.setLayout(new TableLayout());

        JPanel last = new JPanel();
        last.setLayout(new TableLayout());
        last.add(cbLast);
        last.add(lbLast);
        mainPane.add(last);
        mainPane.add(txtLast);

        JPanel next = new JPanel();
        next.setLayout(new TableLayout());
        next.add(cbNext);
        next.add(lbNext);
        mainPane.add(next);
        mainPane.add(txtNext);

        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateAction();
            }
        });
    }

    /**
     * Runs on each OK press and always ends by disposing the dialog.
     */
    private void updateAction() {
        // reinstall the items if they differ from the stored calibration data
        Collection vo = null;
        try {
            vo = ManServerActionManager.getInstance().findCalibrationByPart(pane.pk.getPartNumber(),
                    pane.pk.getPartType());
        } catch (ServerActionException e) {
            // On lookup failure vo stays null, the comparison step is skipped and the dates are
            // still applied.
            ClientUtil.showException(e);
        }

        if (vo != null && !vo.equals(items)) {
            pane.table.installTableData(items);
        }

        // With neither box ticked the dialog closes without touching any dates.
        if (!cbLast.isSelected() && !cbNext.isSelected()) {
            this.dispose();
            return;
        }

        Set<ToolCalibrationVO> newItems = new HashSet<ToolCalibrationVO>();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            ToolCalibrationVO item = (ToolCalibrationVO) it.next();
            // Each ticked box copies its picker's date into every item in the set.
            if (cbLast.isSelected()) {
                item.setLastInspection(txtLast.getSelectedDate());
            }
            if (cbNext.isSelected()) {
                item.setNextInspection(txtNext.getSelectedDate());
            }
            newItems.add(item);
        }

        // Replaces the table contents with the updated set.
        pane.table.installTableData(newItems);
        this.dispose();
    }
}
