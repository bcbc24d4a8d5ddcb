/*
 * Wizard step that lists a part's manufacturers in a PartManufacturerTable, which is filled from
 * the PartVO when the step is built. The Edit, Add, Delete and Delete All buttons open
 * PartManufacturerEditUI or change the table's data box directly. The VO is not touched while the
 * user works; beforeLeave copies every table row into it as the new manufacturer list. The other
 * UpdateStep callbacks return fixed values or do nothing, apart from getDescription, which reads
 * the part number from the VO's key.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Manufacturer editing panel for Part.
 */
public class UWPartManufacturerPane extends JPanel implements UpdateStep {
    BorderLayout layout = new BorderLayout();
    JPanel buttonpane = new JPanel();
    JPanel manufacturerTablePane = new JPanel();
    JButton btnDelete = new BB2UIButton(IconStore.DELETE_ICON);
    FlowLayout buttonPaneLayout = new FlowLayout();

    JButton btnDeleteAll = new BB2UIButton(IconStore.DELETEALL_ICON);
    PartManufacturerTable table = new PartManufacturerTable(true,false);
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane manufacturerTableScroll = new JScrollPane();
    JButton btnAdd = new BB2UIButton(IconStore.NEW_ICON);
    JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);

    PartVO vo = null;

    /**
     * The VO is stored before init, and the table data is installed only after init has placed the
     * table inside its scroll pane.
     */
    public UWPartManufacturerPane(PartVO vo) {
        this.vo = vo;
        init();
        table.installTableData(vo);
    }

    private void init() {

        this.setLayout(layout);
        buttonpane.setLayout(buttonPaneLayout);
        buttonpane.setBorder(BorderFactory.createEmptyBorder(2,0,0,0));
        manufacturerTablePane.setLayout(borderLayout2);
        btnDelete.setText(EngineeringUtil.getString("UWPartManufacturerPane.Delete"));
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDelete_actionPerformed(e);
            }
        });
        buttonPaneLayout.setAlignment(FlowLayout.RIGHT);
        buttonPaneLayout.setHgap(0);
        buttonPaneLayout.setVgap(0);
        btnDeleteAll.setText(EngineeringUtil.getString("UWPartManufacturerPane.Delete_All"));
        btnDeleteAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDeleteAll_actionPerformed(e);
            }
        });
        btnAdd.setText(EngineeringUtil.getString("UWPartManufacturerPane.Add"));
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAdd_actionPerformed(e);
            }
        });
        btnEdit.setText(EngineeringUtil.getString("UWPartManufacturerPane.Edit"));
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnEdit_actionPerformed(e);
            }
        });
        this.add(manufacturerTablePane, BorderLayout.CENTER);
        manufacturerTablePane.add(manufacturerTableScroll, BorderLayout.CENTER);
        manufacturerTablePane.add(buttonpane, BorderLayout.SOUTH);
        // The table becomes the scroll pane's view, so long manufacturer lists scroll.
        manufacturerTableScroll.getViewport().add(table);
        buttonpane.add(btnEdit, null);
        buttonpane.add(btnAdd, null);
        buttonpane.add(btnDelete, null);
        buttonpane.add(btnDeleteAll,null);

        // The table enables the edit and delete buttons only while at least one row is selected.
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnDelete);
    }

    public void afterActive() {

    }

    public boolean beforeFinish() {
        return true;
    }

    public String getDescription() {
        // Reads vo.getPk(), so this needs a non-null VO with a key.
        return EngineeringUtil.getString("UWPartManufacturerPane.Manufacturer_Information", new String[] {vo.getPk().getPartNumber()});
    }

    public String getTitle() {
        return EngineeringUtil.getString("UWPartManufacturerPane.Title");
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
     * Blocks leaving the step when there is no VO or key. Otherwise it replaces the VO's
     * manufacturer list with everything currently in the table, which is what makes earlier adds,
     * edits and deletes take effect.
     */
    public boolean beforeLeave() {
        if (vo != null && vo.getPk() != null) {
            vo.setManufacturers(table.getAllObject());
            return true;
        }
        return false;
    }

    /**
     * Acts only when exactly one row is selected; with no rows or several rows selected, the click
     * does nothing. The dialog gets the table itself, so any changes are applied there.
     */
    public void btnEdit_actionPerformed(ActionEvent e) {

        if (table.getSelectedRowCount() == 1) {
            PartManufacturerEditUI ui  = new PartManufacturerEditUI(this, EngineeringUtil.getString("UWPartManufacturerPane.EditPartManufacturers"), table, false);
            ui.setVisible(true);
        }

    }

    /**
     * The dialog is created with the add flag set, and it is shown only if addMfr() returns true.
     */
    public void btnAdd_actionPerformed(ActionEvent e) {

        PartManufacturerEditUI ui =  new PartManufacturerEditUI(this, EngineeringUtil.getString("UWPartManufacturerPane.AddPartManufacturers"), table, true);

        if (ui.addMfr())  {
            ui.setVisible(true);
        }

    }

    public void btnDelete_actionPerformed(ActionEvent e) {

        if (table.getSelectedRowCount() == 1) {
            // With exactly one row selected, the last element of the selection model is that row,
            // and its user object is the manufacturer shown in the confirmation.
            PartManufacturerVO item = (PartManufacturerVO)table.getDataBox().getSelectionModel().lastElement().getUserObject();
            String manufID = item.getManufacturerId();
            int result = JOptionPane.showConfirmDialog(this, EngineeringUtil.getString("UWPartManufacturerPane.Areyousuretodelete0", manufID), EngineeringUtil.getString("UWPartManufacturerPane.ConfirmDialog"), JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
                // Removes the row from the table only; the VO still holds it until beforeLeave
                // copies the table back.
                table.getDataBox().removeSelectedElements();
            }
        }

    }
    /**
     * After confirmation every row is cleared from the table. Leaving the step then stores an
     * empty manufacturer list in the VO.
     */
    public void btnDeleteAll_actionPerformed(ActionEvent e) {

        int result = JOptionPane.showConfirmDialog(this, EngineeringUtil.getString("UWPartManufacturerPane.Areyousuretodeleteall"), EngineeringUtil.getString("UWPartManufacturerPane.ConfirmDialog"), JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.YES_OPTION) {
            table.getDataBox().clear();
        }

    }
}
