/*
 * Lists the items of one incident in a single-selection table with Add, Edit and Remove buttons.
 * Add opens the item dialog on a new item carrying the incident number, and Edit opens it on the
 * selected row. Remove sends a delete request to the server and reloads the table from the
 * collection returned. The item dialog reloads this pane's table field itself after saving, so
 * that field is shared with it. With a null incident, init is skipped and the pane stays empty.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.CustomerServiceIncidentItemVO;
import com.obriren.bb2.common.CustomerServiceIncidentVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.server.CSServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;

public class UWIncidentItemTablePane extends JPanel implements UpdateStep {
  BorderLayout layout = new BorderLayout();
  JTabbedPane tab = new JTabbedPane();
  JPanel generalPane = new JPanel();
  BorderLayout generalPaneLayout = new BorderLayout();
  JPanel buttonPane = new JPanel();
  JScrollPane scroll = new JScrollPane();
  FlowLayout buttonPaneLayout = new FlowLayout(FlowLayout.CENTER, 0, 0);
  JButton btnAdd = new BB2UIButton(CustomerServiceUtil.getString("UWIncidentItemTablePane.Add"));// NOI18N
  JButton btnEdit = new BB2UIButton(CustomerServiceUtil.getString("UWIncidentItemTablePane.Edit"));// NOI18N
  JButton btnRemove = new BB2UIButton(CustomerServiceUtil.getString("UWIncidentItemTablePane.Remove"));// NOI18N
  IncidentItemTable table = new IncidentItemTable();
  CustomerServiceIncidentVO vo = null;
  /**
   * The table is filled before init, and only when an incident is present; a null incident leaves
   * no tab, table or buttons.
   */
  public UWIncidentItemTablePane(CustomerServiceIncidentVO vo) {
    this.vo = vo;
    if (vo != null) {
      table.installTableData(vo.getIncidentItems());
      init();
    }
  }

  private void init() {
    btnAdd.setIcon(IconStore.ADD_ICON);
    btnEdit.setIcon(IconStore.UPDATE_ICON);
    btnRemove.setIcon(IconStore.DELETE_ICON);
    this.setLayout(layout);
    buttonPaneLayout.setAlignment(FlowLayout.RIGHT);
    generalPane.setLayout(generalPaneLayout);
    buttonPane.setLayout(buttonPaneLayout);
    btnAdd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        UWIncidentItemTablePane.this.btnAdd_actionPerformed();
      }
    });
    btnEdit.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        UWIncidentItemTablePane.this.btnEdit_actionPerformed();
      }
    });
    btnRemove.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        UWIncidentItemTablePane.this.btnRemove_actionPerformed();
      }
    });
    add(tab, BorderLayout.CENTER);
    tab.add(generalPane, CustomerServiceUtil.getString("UWIncidentItemTablePane.IncidentItems"));// NOI18N
    generalPane.add(buttonPane, BorderLayout.SOUTH);

    buttonPane.add(btnAdd, null);
    buttonPane.add(btnEdit, null);
    buttonPane.add(btnRemove, null);
    generalPane.add(scroll, BorderLayout.CENTER);
    scroll.getViewport().add(table, null);
    // Single selection matches the handlers, which each act on exactly one selected object.
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The table enables the Edit and Remove buttons only while a row is selected.
    table.setUpdateButton(btnEdit);
    table.setDeleteButton(btnRemove);
  }

  /**
   * Removes the selected item on the server and then replaces the whole table with the server's
   * returned collection rather than dropping the row locally. On a ServerActionException the error
   * is shown and the table keeps its old rows. No confirmation is asked.
   */
  private void btnRemove_actionPerformed() {
    CustomerServiceIncidentItemVO item = (CustomerServiceIncidentItemVO) table.getSelectedObject();
    MiscDocAgent agent = IncidentItemTable.createAgent(item);
    try {
      Collection result = CSServerActionManager.getInstance().deleteIncidentItemDoc(agent);
      table.installTableData(result);
    } catch (ServerActionException e) {
      ClientUtil.showException(this, e);
    }
  }

  private void btnEdit_actionPerformed() {
    // The dialog is modal, so this call blocks until it closes; by then the dialog has already
    // reloaded the table if it saved.
    new UpdateIncidentItemUI((CustomerServiceIncidentItemVO) table.getSelectedObject(), this).setVisible(true);
  }

  private void btnAdd_actionPerformed() {
    CustomerServiceIncidentItemVO itemVo = new CustomerServiceIncidentItemVO();
    // The new item has only the incident number set, so the dialog sees no ii value and opens in
    // add mode with that number displayed.
    itemVo.setIncidentNumber(vo.getIncidentNumber());
    new UpdateIncidentItemUI(itemVo, this).setVisible(true);
  }

  public void afterActive() {
  }

  public boolean beforeFinish() {
    return true;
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
   * Item changes go to the server directly from the buttons, so leaving this step has nothing to
   * save.
   */
  public boolean beforeLeave() {
    return true;
  }
  
}
