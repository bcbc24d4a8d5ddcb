/*
 * Swing step panel that lists a receiver's line items in a table with totals, and lets the user
 * edit, remove or split items or jump to the purchase-order receive screen. The constructor fills
 * the table and totals from the shared ReceiverVO, and beforeLeave writes the freight and the
 * current table rows back into that same object. addAction calls beforeLeave on the overview,
 * general, this and description panes in that order. Only if all pass does it save the receiver,
 * fetch the purchase order's receiving result, open it in a new tab and dispose the enclosing
 * window.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUI;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;

public class UWReceiverItemPane extends JPanel implements UpdateStep {
  BorderLayout layout = new BorderLayout();
  JPanel mainPane = new JPanel();
  JTabbedPane tab = new JTabbedPane();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel tablePane = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JScrollPane scroll = new JScrollPane();
  ReceiverItemTable table = new ReceiverItemTable(true);
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  JPanel southPane = new JPanel();
  BorderLayout borderLayout6 = new BorderLayout();
  TotalNumbersPane numberPane = new TotalNumbersPane(true, false);
  GridLayout gridLayout1 = new GridLayout();
  BB2UIButton btnAdd = new BB2UIButton(StringUtil.removeLastColon(WareHouseUtil.getString("UWReceiverItemPane.2GoToPO")), null);
  DisplayTextField txtPONumber = new DisplayTextField();
  /**
   * Receiver shared with the sibling step panes; when null nothing is loaded and beforeLeave
   * writes nothing back.
   */
  ReceiverVO vo = null;
  /**
   * Sibling panes are held only so addAction can run their beforeLeave checks before saving.
   */
  UWReceiverOverviewPane overviewPane;
  UWReceiverGeneralPane generalPane;
  UWReceiverDescriptionPane desPane;
  /**
   * Its enabled state is driven by the table selection listener set up in init, starting disabled.
   */
  BB2UIButton btnSplitItem = new BB2UIButton();

  public UWReceiverItemPane(ReceiverVO vo, UWReceiverOverviewPane overviewPane, UWReceiverGeneralPane generalPane, UWReceiverDescriptionPane desPane) {
    this.init();
    this.vo = vo;
    this.overviewPane = overviewPane;
    this.generalPane = generalPane;
    this.desPane = desPane;
    if (vo != null) {
      this.txtPONumber.setText(vo.getPurchaseOrderNumber());
      // Missing totals are shown as "0.000" rather than left blank.
      numberPane.setSubTotal(vo.getSubTotal() == null ? "0.000" : vo.getSubTotal().toString());
      numberPane.setTax(vo.getTotalTax() == null ? "0.000" : vo.getTotalTax().toString());
      numberPane.setFreight(vo.getTotalFreight() == null ? "0.000" : vo.getTotalFreight().toString());
      numberPane.setGrantTotal(vo.getGrantTotal() == null ? "0.000" : vo.getGrantTotal().toString());
      table.installTableData(vo.getReceiverItem());
    }
  }

  private void init() {
    this.setLayout(layout);
    mainPane.setLayout(borderLayout1);
    tablePane.setLayout(borderLayout2);
    layout.setVgap(10);
    southPane.setLayout(borderLayout6);
    JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
    JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);
    btnEdit.setText(WareHouseUtil.getString("UWReceiverItemPane.Edit"));
    btnEdit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnEdit_actionPerformed(e);
      }
    });
    btnRemove.setText(WareHouseUtil.getString("UWReceiverItemPane.Remove"));
    btnRemove.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnRemove_actionPerformed(e);
      }
    });
    btnSplitItem.setText(WareHouseUtil.getString("UWReceiverItemPane.SplitItem"));
    btnSplitItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        splitItem();
      }
    });
    JPanel operationPane = new JPanel();
    operationPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    operationPane.add(btnEdit, null);
    operationPane.add(btnRemove, null);
    // The split button is placed in the toolbar only for China accounts, though the selection
    // listener still toggles its state in every case.
    if (CompanySettingsUtil.isChinaAccount()) {
      operationPane.add(btnSplitItem, null);
    }
    borderLayout6.setHgap(5);
    numberPane.setLayout(gridLayout1);
    gridLayout1.setColumns(4);
    gridLayout1.setHgap(10);
    numberPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    this.add(mainPane, BorderLayout.CENTER);
    mainPane.add(tab, BorderLayout.CENTER);
    tab.add(tablePane, WareHouseUtil.getString("UWReceiverItemPane.Items"));
    tablePane.add(scroll, BorderLayout.CENTER);
    tablePane.add(southPane, BorderLayout.SOUTH);
    scroll.getViewport().add(table, null);
    southPane.add(numberPane, BorderLayout.CENTER);
    southPane.add(operationPane, BorderLayout.EAST);

    JPanel addPane = new JPanel(new GridLayout(1, 2, 10, 0));
    this.add(addPane, BorderLayout.SOUTH);
    JPanel addSOPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0}, new double[]{-2.0}, 5, 5));
    addSOPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("UWReceiverItemPane.2AddItemsfromPO"), new Insets(0, 0, 0, 0)));
    addSOPane.add(new JLabel(WareHouseUtil.getString("UWReceiverItemPane.2GoToPO")), "0,0");
    addSOPane.add(txtPONumber, "1,0");
    addSOPane.add(btnAdd, "2,0");
    addPane.add(addSOPane, null);

    btnAdd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addAction();
      }
    });

    // The edit and remove buttons are handed to the table rather than wired to selection here.
    table.setUpdateButton(btnEdit);
    table.setDeleteButton(btnRemove);
    btnSplitItem.setEnabled(false);
    // Split is enabled only when exactly one row is selected, its item status is not "CLOSED" (any
    // case), and it has no accounts payable number; if the last selected element is null the
    // button keeps its previous state.
    table.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
      public void selectionChanged(DataBoxSelectionEvent event) {
        if (table.getSelectedRowCount() != 1) {
          btnSplitItem.setEnabled(false);
        } else {
          BB2Node node = (BB2Node) table.getDataBox().getSelectionModel().lastElement();
          if (node != null) {
            ReceiverItemVO item = (ReceiverItemVO) node.getUserObject();
            if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
              btnSplitItem.setEnabled(false);
            } else {
              if (item.getAccountPayableNumber() != null && !item.getAccountPayableNumber().isEmpty()) {
                btnSplitItem.setEnabled(false);
              } else {
                btnSplitItem.setEnabled(true);
              }
            }
          }
        }
      }
    });
  }

  /**
   * Splits the selected item into two rows: the original keeps received quantity minus the entered
   * amount, and a copy with a new suffixed item number takes the entered amount.
   */
  private void splitItem() {
    if (table.getSelectedRowCount() < 0) {
      return;
    }
    // The listener's status and accounts payable checks are repeated here on the last selected
    // node.
    BB2Node node = (BB2Node) table.getDataBox().getSelectionModel().lastElement();
    ReceiverItemVO item = (ReceiverItemVO) node.getUserObject();
    if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
      return;
    }
    if (item.getAccountPayableNumber() != null && !item.getAccountPayableNumber().isEmpty()) {
      return;
    }
    BigDecimal qtyrec = item.getQuantityReceived();
    String qtyStr = CommonUI.getInputText(this, WareHouseUtil.getString("UWReceiverItemPane.InputSplitItemQtyRecCantbebiggerthan", qtyrec + ""), "0");
    BigDecimal qty = ClientUtil.getStringBigDeciaml(qtyStr);
    // A null reply means the input dialog was dismissed, so nothing changes.
    if (qtyStr == null) {
      return;
    }
    // The amount must be numeric, non-zero and strictly less than the received quantity; with 10
    // received, entering 4 leaves 6 on the original and 4 on the new row, while entering 10 is
    // rejected.
    if (qtyStr.isEmpty() || !ClientUtil.isDoubleDigit(qtyStr, false) || qty.compareTo(qtyrec) >= 0 || qty.compareTo(BigDecimal.ZERO)==0) {
      CommonUI.showMessage(this, GeneralUtil.getString("General.InvalidInput"));
      return;
    }
    String itemNumber = item.getPk().getReceiverItemNumber();
    ReceiverItemVO newItem = new ReceiverItemVO();
    // All fields are copied first, then quantity and key are overridden so the new row gets its
    // own PK object with the same receiver number.
    ClientUtil.copyVO(item, newItem);
    item.setQuantityReceived(item.getQuantityReceived().subtract(qty));
    newItem.setQuantityReceived(qty);
    BB2Node newNode = new BB2Node();
    newNode.setUserObject(newItem);
    newItem.setPk(new ReceiverItemPK());
    newItem.getPk().setReceiverNumber(item.getPk().getReceiverNumber());
    newItem.getPk().setReceiverItemNumber(getSplitItem(itemNumber));
    // The new row goes only into the table; it reaches the receiver when beforeLeave collects all
    // table objects.
    table.getDataBox().addElement(newNode);
    // The original node is refreshed because its quantity was changed in place.
    node.updateUI();
  }

  // Builds the next item number for a split, e.g. "3" -> "3_A", then "3_B" if "3_A" exists
  private String getSplitItem(String itemNumber) {
    // Stripping any suffix makes splitting "3_A" produce another "3_x" sibling instead of "3_A_A".
    if (itemNumber.contains("_")) {
      itemNumber = itemNumber.substring(0, itemNumber.indexOf("_"));
    }
    // Each row whose number starts with the base and contains "_" has the letter after its first
    // underscore bumped by one, and the highest result is kept; with rows "3", "3_A" and "3_B"
    // this gives 'B', then 'C', so the result is "3_C", and with no suffixed rows it stays "3_A".
    Iterator it = table.getDataBox().getAllElementsReverse().iterator();
    char c = 'A';
    while (it.hasNext()) {
      BB2Node node = (BB2Node) it.next();
      ReceiverItemVO item = (ReceiverItemVO) node.getUserObject();
      String itemNum = item.getPk().getReceiverItemNumber();
      if (itemNum.startsWith(itemNumber) && itemNum.contains("_")) {
        char ch = itemNum.charAt(itemNum.indexOf("_") + 1);
        ch++;
        if (ch > c) {
          c = ch;
        }
      }
    }
    return itemNumber + "_" + c;
  }

  void btnRemove_actionPerformed(ActionEvent e) {
    // Rows are removed from the table only; the receiver sees the change when beforeLeave copies
    // the table back.
    table.getTableModel().removeSelectedRows();
  }

  void btnEdit_actionPerformed(ActionEvent e) {
    if (table.getSelectedRow() < 0) {
      return;
    }
    ReceiverItemVO item = (ReceiverItemVO) table.getSelectedObject();
    // This pane is passed to the edit screen along with the selected item.
    MainUI.getInstance().showTab(new UpdateReceiverItemUI(item, this));
  }

  private void addAction() {
    // Short-circuit order matters: each beforeLeave validates and pushes its fields into the
    // shared receiver, and the first false stops before any server call.
    if (overviewPane.beforeLeave() && generalPane.beforeLeave() && beforeLeave() && desPane.beforeLeave()) {
      try {
        // The receiver is saved before the purchase order's result is fetched.
        WarehouseServerActionManager.getInstance().updateReceiver(vo);
        ReceivingResult result = WarehouseServerActionManager.getInstance().getPurchaseOrderReceivingResult(vo.getPurchaseOrderNumber());
        if (result != null) {
          PurchaseOrderReceiveUI ui = new PurchaseOrderReceiveUI();
          ui.setVO(result);
          ui.setReceiverNumber(vo.getReceiverNumber());
          MainUI.getInstance().showTab(ui);
          // The enclosing window is closed once the receive tab is open; UpdateUI windows are
          // first marked as closed normally.
          ClientUI updateUi = ClientUtil.getClientUIForComponent(this);
          if (updateUi != null) {
            if(updateUi instanceof UpdateUI)
              ((UpdateUI)updateUi).setNormalClose(true);
            updateUi.dispose();
          }
        } else {
          // A null receiving result shows a no-data message and leaves the window open.
          CommonUI.showNoData(this);
        }
      } catch (ServerActionException e) {
        ClientUtil.showException(this, e);
      }
    }
  }

  public void afterActive() {
  }

  public boolean beforeFinish() {
    return true;
  }

  public String getDescription() {
    // The description reads vo, so it requires a non-null receiver.
    return WareHouseUtil.getString("UWReceiverItemPane.Description", vo.getReceiverNumber());
  }

  public String getTitle() {
    return WareHouseUtil.getString("UWReceiverItemPane.ReturnText");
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
   * Only freight and the item rows are written back from this pane; subtotal, tax and grand total
   * are displayed but not copied into vo.
   */
  public boolean beforeLeave() {
    ClientUtil.trimWindowTextFields(this);
    if (vo != null) {
      // A failed totals check returns false before anything is written, so vo keeps its previous
      // freight and items.
      if (!numberPane.checkInput())
        return false;
      vo.setTotalFreight(numberPane.getFreight());
      vo.setReceiverItem(table.getAllObject());
    }
    return true;
  }


}
