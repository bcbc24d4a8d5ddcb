/*
 * Edits one ship list as a step of an UpdateStep flow: the header shows the list's name, owner,
 * status and description, and the table below holds its sales order items. The constructor copies
 * the ShipListVO into the fields and the table. The add and remove buttons change only the table.
 * beforeLeave writes status, description and all table rows back into the same VO. Single items
 * are added by typing an order and an item number; they are checked for blanks, for a duplicate
 * already in the table, and with the sales server before the planning server builds the row, while
 * batch adds open in a separate tab.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.ShipListItemVOResult;
import com.obriren.bb2.common.ShipListVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.server.PlanningServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWShipListPane  extends JPanel implements UpdateStep {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel topPane = new JPanel();
  JTabbedPane itemTabPane = new JTabbedPane();
  JLabel lbShipList = new JLabel(PlanningUtil.getString("ShipListUI.ShipList"));
  /**
   * Offers only OPEN and CLOSED; beforeLeave stores the selected item's string as the VO status.
   */
  GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED"});
  JLabel lbStatus = new JLabel(PlanningUtil.getString("ShipListUI.Status"));
  DisplayTextField txtShipList = new DisplayTextField();
  JLabel lbOwnerName = new JLabel(PlanningUtil.getString("ShipListUI.Owner"));
  DisplayTextField txtOwnerName = new DisplayTextField();
  JLabel lbDesc = new JLabel(PlanningUtil.getString("ShipListUI.Description"));
  JTextArea txtDesc = new JTextArea();
  JPanel itemPane = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel centerPane = new JPanel();
  JPanel operPane = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  JPanel addPane = new JPanel();
  JPanel otherBtnPane = new JPanel();
  BrowserButton btnDel = new BrowserButton();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel addTextpane = new JPanel();
  BrowserButton btnAdd = new BrowserButton();
  BrowserButton btnBatchAdd = new BrowserButton();
  GridLayout gridLayout1 = new GridLayout();
  JPanel soPane = new JPanel();
  JPanel soItemPane = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  JLabel lbSo = new JLabel(PlanningUtil.getString("UWShipListPane.SO"));
  JTextField txtSo = new JTextField();
  JLabel lbSoItem = new JLabel(PlanningUtil.getString("UWShipListPane.Itemnumber"));
  JTextField txtSoItem = new JTextField();
  BorderLayout borderLayout7 = new BorderLayout();

  /**
   * Ship list shown and edited here; read by initData and both add handlers, written by
   * beforeLeave. If the constructor receives null, initData leaves every field and the table
   * empty.
   */
  private ShipListVO vo = null;
  JScrollPane jScrollPane2 = new JScrollPane();
  /**
   * Columns come from the XML resource; rows are ShipListItemVOResult objects, as
   * btnAdd_actionPerformed casts them.
   */
  HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/ShipListItems.xml");
  public UWShipListPane(ShipListVO vo) {
    this.vo = vo;
    init();
    initData();
    // The sort requests on order number and item number come after initData, once the VO's items
    // are installed, and the table is made editable last.
    table.getTableModel().sortColumn("bb2.pk.SalesOrderNumber", 1, true);
    table.getTableModel().sortColumn("bb2.pk.SalesOrderItemNumber", 1, true);
    table.setEditable(true);
  }

  private void init() {
    setLayout(borderLayout1);
    // -2.0 = preferred size, -1.0 = fill
    topPane.setLayout(new TableLayoutEx(new double[]{-2.0,
                      -1.0, -2.0, -1.0, -2.0, -1.0},
                                        new double[]{-2.0, -2.0}));
    txtDesc.setLineWrap(true);

    // The Detail text is looked up through WareHouseUtil, unlike the other labels here, which use
    // PlanningUtil.
    String text = WareHouseUtil.getString("ShipListUI.Detail");
    table.addInitDataBoxListener("Detail", text, false);
    txtDesc.setWrapStyleWord(true);
    itemPane.setLayout(borderLayout2);
    operPane.setLayout(borderLayout3);
    otherBtnPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    btnDel.setText(PlanningUtil.getString("UWShipListPane.Remove"));
    btnDel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDel_actionPerformed(e);
      }
    });
    addPane.setLayout(borderLayout4);
    btnAdd.setToolTipText(PlanningUtil.getString("UWShipListPane.addaSoItem"));
    // The single add button shows only its icon; the tooltip set above carries its meaning.
    btnAdd.setText("");
    btnAdd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnAdd_actionPerformed(e);
      }
    });

    btnBatchAdd.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnBatchAdd_actionPerformed(e);
      }
    });
    borderLayout3.setHgap(10);
    addTextpane.setLayout(gridLayout1);


    gridLayout1.setColumns(2);
    gridLayout1.setHgap(5);
    soPane.setLayout(borderLayout5);
    soItemPane.setLayout(borderLayout6);
    centerPane.setLayout(borderLayout7);
    this.add(itemTabPane, java.awt.BorderLayout.CENTER);
    this.add(topPane, java.awt.BorderLayout.NORTH);
    // Six columns alternate label and field across the first row; in the second row, the
    // description's scroll pane spans columns 1 to 5.
    topPane.add(lbShipList, "0,0");
    topPane.add(txtShipList, "1,0");
    topPane.add(lbOwnerName, "2,0");
    topPane.add(txtOwnerName, "3,0");
    topPane.add(lbStatus, "4,0");
    topPane.add(txtStatus, "5,0");
    topPane.add(lbDesc, "0,1");
    topPane.add(new JScrollPane(txtDesc), "1,1,5,1");
    itemTabPane.add(itemPane, PlanningUtil.getString("UWShipListPane.Items"));
    itemPane.add(centerPane, BorderLayout.CENTER);
    // The table goes into jScrollPane2's viewport, and that scroll pane is placed in centerPane
    // further down.
    jScrollPane2.getViewport().add(table);
    itemPane.add(operPane, BorderLayout.SOUTH);
    operPane.add(addPane, java.awt.BorderLayout.CENTER);
    operPane.add(otherBtnPane, java.awt.BorderLayout.EAST);
    // Batch add and remove sit at the right of the operation row, while the order and item fields
    // and the single add button fill the rest.
    otherBtnPane.add(btnBatchAdd);
    otherBtnPane.add(btnDel);
    addPane.add(addTextpane, java.awt.BorderLayout.CENTER);
    addTextpane.add(soPane);
    addTextpane.add(soItemPane);
    addPane.add(btnAdd, java.awt.BorderLayout.EAST);
    soPane.add(lbSo, java.awt.BorderLayout.WEST);
    soPane.add(txtSo, java.awt.BorderLayout.CENTER);
    soItemPane.add(lbSoItem, java.awt.BorderLayout.WEST);
    soItemPane.add(txtSoItem, java.awt.BorderLayout.CENTER);
    centerPane.add(jScrollPane2, BorderLayout.CENTER);

    btnAdd.setIcon(IconStore.ADD_ICON);
    btnBatchAdd.setIcon(IconStore.ADD_ICON);
    btnBatchAdd.setText(PlanningUtil.getString("UWShipListPane.BatchAdd"));
    btnDel.setIcon(IconStore.DELETE_ICON);
    table.setDeleteButton(btnDel);
  }

  public void initData() {
    if(vo != null) {
      this.txtShipList.setText(vo.getShipList());
      this.txtStatus.setSelectedItem(vo.getStatus());
      this.txtDesc.setText(vo.getDescription());
      this.txtOwnerName.setText(vo.getOwnerName());

      // Replaces the table rows with the VO's items.
      table.installTableData(vo.getShipListItems());
    }
  }


  /**
   * These UpdateStep callbacks return fixed values: an empty title and description, and the step
   * is always finishable and cancelable. Activation, finish and help do no work; only beforeLeave
   * and beforeCancel act.
   */
  public String getTitle() {
    return "";
  }

  public String getDescription() {
    return "";
  }

  public boolean isFinishable() {
    return true;
  }
  public boolean isCancelable() {
    return true;
  }

  public void afterActive() {

  }

  public boolean beforeLeave() {
    // Copies the edits back into the VO: the status as the selected item's string, the trimmed
    // description, and the whole table content as the new item list in place of the old one. It
    // returns true, so leaving is never blocked.
    vo.setStatus(txtStatus.getSelectedItem().toString());
    vo.setDescription(txtDesc.getText().trim());
    vo.setShipListItems(table.getAllObject());
    return true;
  }

  public boolean beforeCancel() {
    // Cancel goes ahead only when the user answers yes to the warning; any other answer keeps the
    // step open.
    int answer = CommonUI.showCancelWarningMessage(this);
    if(answer == JOptionPane.YES_OPTION) {
      return true;
    }
    return false;
  }

  public boolean beforeFinish() {
    return true;
  }

  public void doHelp() {

  }

  public void btnDel_actionPerformed(ActionEvent e) {
    // The selected row is removed only after the user confirms with yes.
    if (CommonUI.showWarningConfirm(ClientUtil.getClientUIForComponent(this), PlanningUtil.getString("UWShipListPane.Areyousuretoremove"), JOptionPane.YES_OPTION) == JOptionPane.YES_OPTION) {
      table.deleteSelectedRow();
    }
  }

  public void btnBatchAdd_actionPerformed(ActionEvent e) {
    // Passes the ship list name, the owner and this pane to BatchAddShipListUI, which opens as a
    // main window tab instead of a dialog.
    BatchAddShipListUI ui = new BatchAddShipListUI(vo.getShipList(), vo.getOwnerName(), this);
    MainUI.getInstance().showTab(ui);
  }

  public void btnAdd_actionPerformed(ActionEvent e) {
    String soNumber = txtSo.getText().trim();
    String soItemNumber = txtSoItem.getText().trim();
    // Both inputs were trimmed, so a field holding only spaces counts as empty and focus returns
    // to that field.
    if(soNumber == null || soNumber.equals("")) {
      CommonUI.showMessage(this, PlanningUtil.getString("UWShipListPane.SONumbercanbeempty"));
      txtSo.requestFocus();
      return;
    }
    if(soItemNumber == null || soItemNumber.equals("")) {
      CommonUI.showMessage(this, PlanningUtil.getString("UWShipListPane.SOItemNumbercanbeempty"));
      txtSoItem.requestFocus();
      return;
    }

    // Matching ignores case. For example, if a row for order so100, item 1 is already in the
    // table, typing SO100 and 1 is rejected before any server call.
    Iterator it = table.getAllObject().iterator();
    while(it.hasNext()) {
      ShipListItemVOResult result = (ShipListItemVOResult) it.next();
      if(result.getPk().getSalesOrderNumber().equalsIgnoreCase(soNumber)
          && result.getPk().getSalesOrderItemNumber().equalsIgnoreCase(soItemNumber)) {
        CommonUI.showMessage(this, PlanningUtil.getString("UWShipListPane.duplicate"));
        return;
      }
    }
    SalesOrderItemPK itemPk = new SalesOrderItemPK(soNumber, soItemNumber);
    try {
      // Asks the sales server whether the order and the item are open; if not, the message names
      // both numbers and nothing is added.
      boolean isSaleExist = SalesServerActionManager.getInstance().isSalesOrderAndSoItemOpen(itemPk);
      if(!isSaleExist) {
        CommonUI.showMessage(this, PlanningUtil.getString("UWShipListPane.salesorderitemdoesnotexist", new String[]{itemPk.getSalesOrderNumber(), itemPk.getSalesOrderItemNumber()}));
        return;
      }
      // The planning server builds the new row for this ship list. The local vo hides the field,
      // so this.vo is needed to read the ship list name.
      ShipListItemVOResult vo = PlanningServerActionManager.getInstance().initShipListItem(this.vo.getShipList(), itemPk);
      table.addElement(vo);
    } catch(ServerActionException ex) {
      ClientUtil.showException(this, ex);
    }
  }
}
