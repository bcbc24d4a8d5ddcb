/*
 * Shows the vendor list of one part as a table with Edit, Add, Delete and Delete All buttons, as
 * one step of an update sequence. The constructor loads the part's vendors into the table. Button
 * listeners route to handlers that open the vendor edit dialog or remove rows after a Yes/No
 * confirmation. When the step is left, the table's rows are copied back into the part, so edits
 * reach the part only at that point.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.PermissionPanel;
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

public class UWPartVendorPane extends PermissionPanel implements UpdateStep {
  BorderLayout layout = new BorderLayout();
  JPanel buttonpane = new JPanel();
  JPanel vendorTablePane = new JPanel();
  JButton btnDelete = new BB2UIButton(IconStore.DELETE_ICON);
  FlowLayout buttonPaneLayout = new FlowLayout();
  JButton btnDeleteAll = new BB2UIButton(IconStore.DELETEALL_ICON);
  PartVendorTable table = new PartVendorTable(true, false, false, false);
  BorderLayout borderLayout2 = new BorderLayout();
  JScrollPane vendorTableScroll = new JScrollPane();
  JButton btnAdd = new BB2UIButton(IconStore.NEW_ICON);
  JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
  /**
   * Part being edited; the constructor reads its vendors and beforeLeave writes the table rows
   * back into it.
   */
  PartVO vo = null;

  public UWPartVendorPane(PartVO vo) {
    super("UPDATE_PART_VENDOR");
    this.vo = vo;
    // Layout and listeners are built before the rows are loaded. The vendor list is read from vo
    // right away, so a null part fails here even though beforeLeave checks for null.
    init();
    table.installTableData(vo.getVendors());
  }

  private void init() {
    this.setLayout(layout);
    buttonpane.setLayout(buttonPaneLayout);
    buttonpane.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
    vendorTablePane.setLayout(borderLayout2);
    btnDelete.setText(EngineeringUtil.getString("UWPartVendorPane.Delete"));
    btnDelete.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDelete_actionPerformed(e);
      }
    });
    // The buttons sit at the right edge with no gaps between them.
    buttonPaneLayout.setAlignment(FlowLayout.RIGHT);
    buttonPaneLayout.setHgap(0);
    buttonPaneLayout.setVgap(0);
    btnDeleteAll.setText(EngineeringUtil.getString("UWPartVendorPane.Delete_All"));
    btnDeleteAll.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDeleteAll_actionPerformed(e);
      }
    });
    btnAdd.setText(EngineeringUtil.getString("UWPartVendorPane.Add"));
    btnAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnAdd_actionPerformed(e);
      }
    });
    btnEdit.setText(EngineeringUtil.getString("UWPartVendorPane.Edit"));
    btnEdit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnEdit_actionPerformed(e);
      }
    });
    this.add(vendorTablePane, BorderLayout.CENTER);
    vendorTablePane.add(vendorTableScroll, BorderLayout.CENTER);
    vendorTablePane.add(buttonpane, BorderLayout.SOUTH);
    vendorTableScroll.getViewport().add(table);
    // With right alignment, the add order gives the left-to-right button order Edit, Add, Delete,
    // Delete All.
    buttonpane.add(btnEdit, null);
    buttonpane.add(btnAdd, null);
    buttonpane.add(btnDelete, null);
    buttonpane.add(btnDeleteAll, null);
    // The table is given the Edit and Delete buttons, which both act on a single selected row.
    table.setUpdateButton(btnEdit);
    table.setDeleteButton(btnDelete);
  }

  public void afterActive() {
  }

  /**
   * No check runs before finishing, so finishing is always allowed from this step.
   */
  public boolean beforeFinish() {
    return true;
  }

  public String getDescription() {
    // The description is formatted with the part number, which needs both vo and its primary key
    // to be non-null.
    return EngineeringUtil.getString("UWPartVendorPane.Vendor_Information",
        new String[]{vo.getPk().getPartNumber()});
  }

  public String getTitle() {
    return EngineeringUtil.getString("UWPartVendorPane.Title");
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
    // Rows are copied back only for a part with a key; otherwise false is returned and the part
    // keeps its previous vendor list.
    if (vo != null && vo.getPk() != null) {
      vo.setVendors(table.getAllObject());
      return true;
    } else {
      return false;
    }
  }

  public void btnEdit_actionPerformed(ActionEvent e) {
    // Does nothing unless exactly one row is selected, so zero or several selected rows are
    // ignored.
    if (table.getSelectedRowCount() == 1) {
      PartVendorEditUI ui = new PartVendorEditUI(this, EngineeringUtil
          .getString("UWPartVendorPane.EditPartVendors"), table, false);
      ui.setVisible(true);
    }
  }

  public void btnAdd_actionPerformed(ActionEvent e) {
    PartVendorEditUI ui = new PartVendorEditUI(this, EngineeringUtil
        .getString("UWPartVendorPane.AddPartVendors"), table, true);
    // The dialog is shown only when addVendor reports success; otherwise it is created but never
    // displayed.
    if (ui.addVendor()) {
      ui.setVisible(true);
    }
  }

  public void btnDelete_actionPerformed(ActionEvent e) {
    if (table.getSelectedRowCount() == 1) {
      // With exactly one selected row, the last element of the selection model is that row, and
      // its user object is the vendor whose id appears in the prompt.
      PartVendorVO item =
        (PartVendorVO)table.getDataBox().getSelectionModel().lastElement().getUserObject();
      String vendorID = item.getVendorId();
      int result =
        JOptionPane.showConfirmDialog(this, EngineeringUtil.getString("UWPartVendorPane.Areyousuretodelete0",
                                                                vendorID),
                                      EngineeringUtil.getString("UWPartVendorPane.ConfirmDialog"),
                                      JOptionPane.YES_NO_OPTION);
      // Answering No or closing the dialog leaves the row in place.
      if (result == JOptionPane.YES_OPTION) {
        table.deleteSelectedRow();
      }
    }
  }

  public void btnDeleteAll_actionPerformed(ActionEvent e) {
    int result =
      JOptionPane.showConfirmDialog(this, EngineeringUtil.getString("UWPartVendorPane.Areyousuretodeleteall"),
                                    EngineeringUtil.getString("UWPartVendorPane.ConfirmDialog"),
                                    JOptionPane.YES_NO_OPTION);
    if (result == JOptionPane.YES_OPTION) {
      // Clearing the data box removes every row at once; the prompt still appears when the table
      // is already empty.
      table.getDataBox().clear();
    }
  }
}
