/*
 * Detail window for one master work order item that turns checked nodes of its bill tree into sub
 * work orders. The constructor prefills the vendor from the parent work order and builds a
 * MasterWorkOrderTreeTable keyed by the item's part as a bill. It then lays out the controls and
 * clicks Set Vendor so every node starts with that vendor. A data box listener, guarded by
 * isUpdate, keeps vendor and check state equal across all nodes of the same part. Create Sub Work
 * Order groups checked nodes by vendor, sends them to the server, closes the window and shows
 * either the single new work order or a list of the created ones.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.MasterWorkOrderTreeItemResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkOrderItemAgent;
import com.obriren.bb2.common.WorkOrderItemListResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.RefreshAction;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.Element;
import twaver.TWaverUtil;

//MasterWorkOrder Item Detail UI: creates sub work orders from the checked tree items
public class MasterWorkOrderItemUI extends ClientUI {
  MasterWorkOrderItemUIGeneralPane generalPane = new MasterWorkOrderItemUIGeneralPane();
  ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
  MasterWorkOrderTreeTable table;
  /**
   * The master item being worked on: its PK is the source key for every sub work order, and its
   * quantity seeds txtNewWoQty.
   */
  WorkOrderItemVO vo;
  JPanel mainPane = new JPanel(new BorderLayout());
  BB2UIButton btnSelectAll = new BB2UIButton(WorkOrderUtil.getString("MasterWorkOrderItemUI.CheckAll"));
  BB2UIButton btnUnselectAll = new BB2UIButton(WorkOrderUtil.getString("MasterWorkOrderItemUI.UncheckAll"));
  BB2UIButton btnSelectAllBOM = new BB2UIButton(WorkOrderUtil.getString("MasterWorkOrderItemUI.CheckAllBOM"));
  AddButton btnCreateWO = new AddButton();
  JDatePicker txtDueDate = new JDatePicker(new Date(System.currentTimeMillis()));
  /**
   * Vendor address picker. Its text feeds setVendor(), and it takes focus whenever a vendor is
   * missing.
   */
  AddressBrowserPickPane txtAddressPane = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
  BB2UIButton btnSetVendor = new BB2UIButton(WorkOrderUtil.getString("MasterWorkOrderItemUI.SetVendor"));
  BB2UIButton btnRefreshWoQty = new BB2UIButton(IconStore.REFRESH_ICON);
  JTextField txtNewWoQty = new JTextField();
  WorkOrderUI parent;//Parent workOrderUI for refresh workOrderUI to workOrderListUI after finish one wo creating

  //CONSTRUCT MasterWorkOrder UI
  public MasterWorkOrderItemUI(WorkOrderItemVO vo, WorkOrderUI parent) {
    try {
      setTitle(WorkOrderUtil.getString("MasterWorkOrderItemUI.MasterWorkOrder") + vo.getPk().getWorkOrderNumber() + "." + vo.getPk().getWorkOrderItemNumber() + "\"");
      this.vo = vo;
      this.parent = parent;

      //Create detail UI and initialize it
      generalPane.setVO(vo);
      // The parent work order's vendor prefills the picker, so the later Set Vendor click applies
      // it to the whole tree.
      WorkOrderVO wo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(vo.getPk().getWorkOrderNumber());
      txtAddressPane.setText(wo.getVendorId());
      // The item's part number and type are reused as the bill number and bill type that key the
      // tree.
      BillPK pk = new BillPK();
      pk.setBillNumber(vo.getPartNumber());
      pk.setBillType(vo.getPartType());
      table = new MasterWorkOrderTreeTable(pk, this.vo);
      table.getTree().setTTreeSelectionMode(1);
      Collection myTree = table.getDataBox().getRootElements();
      // Only the first root becomes the tree root; an empty data box leaves the tree without one.
      if (myTree != null && myTree.size() > 0) {
        table.getTree().setRootElement((BB2Node) myTree.iterator().next());
      }
      table.getColumnByName("table.column.tree").setPreferredWidth(130);
      table.packColumns();
      // init must run before doClick, because the Set Vendor listener is only registered inside
      // init.
      init();
      btnSetVendor.doClick();
      ClientUtil.setupWindow(this);
    } catch (Exception e) {
      // Any failure in the constructor, including server errors while loading, is shown to the
      // user instead of propagating out.
      ClientUtil.showException(this, e);
    }
  }//End Of Construction

  //Initialize GUI
  private void init() {
    add(buttonPane, BorderLayout.SOUTH);
    add(mainPane, BorderLayout.CENTER);
    mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
    mainPane.add(generalPane, BorderLayout.NORTH);
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    JPanel leftPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JPanel rightPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    JPanel operationPane = new JPanel(new BorderLayout());
    operationPane.add(leftPane, BorderLayout.WEST);
    operationPane.add(rightPane, BorderLayout.CENTER);
    mainPane.add(operationPane, BorderLayout.SOUTH);
    txtAddressPane.getTextField().setColumns(6);

    rightPane.add(txtAddressPane);
    rightPane.add(btnSetVendor);
    rightPane.add(new javax.swing.JLabel(WorkOrderUtil.getString("MasterWorkOrderItemUI.DueDate")));
    rightPane.add(txtDueDate);
    rightPane.add(btnCreateWO);
    rightPane.add(Box.createHorizontalGlue());
    btnSetVendor.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setVendor();
      }
    });

    //Check All
    btnSelectAll.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Only checkable elements are selected; the others keep their current state.
        Iterator it = table.getDataBox().iterator();
        while (it.hasNext()) {
          Element element = (Element) it.next();
          if (table.getTree().isCheckable(element)) {
            element.setSelected(true);
          }
        }
      }
    });

    //Unselect All
    btnUnselectAll.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Clears the data box selection, which is the same selected state the check buttons set.
        table.getDataBox().getSelectionModel().clearSelection();
      }
    });

    //Check all BOM part
    btnSelectAllBOM.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Iterator it = table.getDataBox().iterator();
        while (it.hasNext()) {
          BB2Node element = (BB2Node) it.next();
          if (table.getTree().isCheckable(element)) {
            // A node counts as a BOM part when its bill value is not the empty string; the user
            // object must be a MasterWorkOrderTreeItemResult.
            if (!((MasterWorkOrderTreeItemResult) element.getUserObject()).getBill().equals("")) {
              element.setSelected(true);
            }
          }
        }
      }
    });

    btnCreateWO.setText(WorkOrderUtil.getString("MasterWorkOrderItemUI.CreateSubWorkOrder"));
    btnCreateWO.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        createWO();
      }
    });

    leftPane.add(btnSelectAll);
    leftPane.add(btnUnselectAll);
    leftPane.add(btnSelectAllBOM);

    txtNewWoQty.setColumns(6);
    // Starts from the master item's quantity; refreshQty later reads this field.
    txtNewWoQty.setText(vo.getQuantity().toString());
    btnRefreshWoQty.setText(WorkOrderUtil.getString("MasterWorkOrderItemUI.2RefreshWOQty"));
    btnRefreshWoQty.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        refreshQty();
      }
    });

    //Propagate vendor and check state to all nodes of the same part
    table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

      public void propertyChange(PropertyChangeEvent evt) {
        // Propagating sets properties on other nodes, which fires this listener again. The flag
        // drops those nested events, so one change is applied once instead of recursing.
        if (isUpdate) {
          return;
        }
        isUpdate = true;
        String propertyName = TWaverUtil.getPropertyName(evt);
        if (propertyName.equals("vendorId")) {
          BB2Node node = (BB2Node) evt.getSource();
          MasterWorkOrderTreeItemResult result = (MasterWorkOrderTreeItemResult) node.getUserObject();
          // Copies the new vendor to every node with the same part PK, so a part that appears
          // under several assemblies ends up with one vendor.
          setVendor((String) node.getClientProperty("vendorId"), result.getPartPk());
        }
        if (propertyName.equals("selected")) {
          BB2Node node = (BB2Node) evt.getSource();
          MasterWorkOrderTreeItemResult result = (MasterWorkOrderTreeItemResult) node.getUserObject();
          // In the same way, checking or unchecking one occurrence of a part applies that state to
          // all of its occurrences.
          setSelected(node.isSelected(), result.getPartPk());
        }
        isUpdate = false;
      }

    });
  }//end init

  /**
   * Re-entrancy guard for the property listener; it is true only while that listener is
   * propagating a change.
   */
  private boolean isUpdate = false;

  private void setSelected(boolean selected, PartPK pk) {
    // Walks every element of the data box, not just the branch of the changed node, and compares
    // PartPK with equals.
    Iterator<BB2Node> it = this.table.getDataBox().getAllElements().iterator();
    while (it.hasNext()) {
      BB2Node node = (BB2Node) it.next();
      MasterWorkOrderTreeItemResult result = (MasterWorkOrderTreeItemResult) node.getUserObject();
      if (result.getPartPk().equals(pk)) {
        node.setSelected(selected);
      }
    }
  }

  private void setVendor(String addressId, PartPK pk) {
    Iterator<BB2Node> it = this.table.getDataBox().getAllElements().iterator();
    while (it.hasNext()) {
      BB2Node node = (BB2Node) it.next();
      MasterWorkOrderTreeItemResult result = (MasterWorkOrderTreeItemResult) node.getUserObject();
      if (result.getPartPk().equals(pk)) {
        node.putClientProperty("vendorId", addressId);
      }
    }
  }

  private void setVendor() {
    try {
      // The text is trimmed first, so an address made only of spaces is treated as missing.
      String addressID = this.txtAddressPane.getText().trim();
      if (addressID == null || "".equalsIgnoreCase(addressID)) {
        CommonUI.showMessage(this, WorkOrderUtil.getString("MasterWorkOrderItemUI.Pleaseinputvendoraddressnumber"));
        this.txtAddressPane.getTextField().requestFocus();
        return;
      }
      // Existence is checked on the server before any node changes, so an unknown vendor leaves
      // all current vendors in place.
      boolean exist = AddressServerActionManager.getInstance().isAddressExistent(addressID);
      if (!exist) {
        CommonUI.showMessage(this, WorkOrderUtil.getString("MasterWorkOrderItemUI.Vendoraddressdoesnotexist", addressID));
        return;
      }
      // Every node gets the same vendor, overriding vendors set per part. Each put fires the
      // listener, which also propagates the value to nodes of the same part.
      Iterator<BB2Node> it = this.table.getDataBox().getAllElements().iterator();
      while (it.hasNext()) {
        BB2Node node = (BB2Node) it.next();
        node.putClientProperty("vendorId", addressID);
      }
    } catch (ServerActionException ex) {
      CommonUI.showException(this, ex);
      return;
    }
  }

  //create WO
  private void createWO() {
    // The master item's PK is the source key passed to the server for the new work orders.
    final WorkOrderItemPK pk = vo.getPk();
    // Groups parts by vendor address id; the number of keys later decides between opening one work
    // order and listing several.
    HashMap<String, HashSet<WorkOrderItemAgent>> map = new HashMap<String, HashSet<WorkOrderItemAgent>>();
    Iterator it = table.getDataBox().iterator();
    while (it.hasNext()) {
      Element element = (Element) it.next();
      if (!element.isSelected()) {
        continue;
      }
      // A checked root is skipped; only its descendants become parts.
      if (element.getParent() == null) {
        continue;//the very top element
      }

      Object userObject = element.getUserObject();
      if (userObject instanceof MasterWorkOrderTreeItemResult) {
        MasterWorkOrderTreeItemResult result = (MasterWorkOrderTreeItemResult) userObject;
        //get parts from each element
        WorkOrderItemAgent agent = new WorkOrderItemAgent();
        agent.setPartFrom("INVENTORY");
        agent.setPartPk(result.getPartPk());
        // The quantity comes from the result's orderQty, not from the bb2.orderQty client property
        // that refreshChild writes.
        agent.setQty(result.getOrderQty());
        String addressID = (String) element.getClientProperty("vendorId");
        // Any checked node without a vendor aborts the whole creation before the server is asked
        // to create anything. The message names that part as number.type.
        if (addressID == null || "".equalsIgnoreCase(addressID)) {
          CommonUI.showMessage(this, WorkOrderUtil.getString("MasterWorkOrderItemUI.Pleaseinputvendoraddressnumber", result.getPartPk().getPartNumber() + "." + result.getPartPk().getPartType()));
          this.txtAddressPane.getTextField().requestFocus();
          return;
        }
        try {
          // The server is asked once per checked node, so a vendor shared by several nodes is
          // checked again each time. A missing vendor or a server error also aborts everything.
          boolean exist = AddressServerActionManager.getInstance().isAddressExistent(addressID);
          if (!exist) {
            CommonUI.showMessage(this, WorkOrderUtil.getString("MasterWorkOrderItemUI.Vendoraddressdoesnotexist", addressID));
            return;
          }
        } catch (ServerActionException ex) {
          CommonUI.showException(this, ex);
          return;
        }
        // Example: three checked nodes, two with vendor A and one with vendor B, give key A
        // holding the agents of the first two nodes and key B holding the third.
        HashSet<WorkOrderItemAgent> parts = map.get(addressID);
        if (parts == null) {
          parts = new HashSet<WorkOrderItemAgent>();
          parts.add(agent);
          map.put(addressID, parts);
        } else {
          parts.add(agent);
        }
      }
    }

    //create WO
    Date dueDate = txtDueDate.getSelectedDate();
    if (dueDate == null) {
      dueDate = new Date(System.currentTimeMillis());
    }
    // Checked nodes whose user object is not a MasterWorkOrderTreeItemResult, or a checked root
    // alone, still leave the map empty and produce this message.
    if (map.isEmpty()) {
      CommonUI.showMessage(this, WorkOrderUtil.getString("MasterWorkOrderItemUI.Noitemchecked"));
      return;
    }
    try {
      final Collection wos = WorkOrderServerActionManager.getInstance().addWorkOrderFromMasterWorkOrder(dueDate, pk, map);
      // The window closes as soon as the server call succeeds, before the follow-up view is
      // scheduled. On failure it stays open and shows the error.
      dispose();
      // With exactly one vendor and at least one result, the first result's work order number is
      // opened; otherwise the results are listed.
      if (map.keySet().size() == 1 && wos != null && wos.size() > 0) {//only one
        Iterator<WorkOrderItemListResult> iter = wos.iterator();
        final String newWorkOrderID = iter.next().getWoItemPk().getWorkOrderNumber();

        RefreshAction action = new RefreshAction() {
          public void actionPerformed() {
            WorkOrderActionManager.showWorkOrder(MasterWorkOrderItemUI.this, newWorkOrderID);
          }
        };
        // Both branches hand their action to ClientUtil.invokeRefresh along with the parent
        // WorkOrderUI given to the constructor.
        ClientUtil.invokeRefresh(parent, action);
      } else {
        RefreshAction action = new RefreshAction() {
          public void actionPerformed() {
            // This list serves the returned collection instead of querying the server and reports
            // its size as the total count, or zero when it is null. It is also made locally
            // sortable.
            WorkOrderListUI ui = new WorkOrderListUI() {
              @Override
              public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return wos;
              }

              @Override
              public int getTotalCount() throws ServerActionException {
                return wos == null ? 0 : wos.size();
              }

            };
            ui.getTable().setLocalSortable(true);
            MainUI.getInstance().showTab(ui);
          }
        };
        ClientUtil.invokeRefresh(parent, action);
      }
    } catch (ServerActionException ex) {
      ClientUtil.showException(this, ex);
    }
  }//end createWO

  //update quantity
  private void refreshQty() {
    // Stops unless ClientUtil.isDoubleDigit accepts the field text.
    if (!ClientUtil.isDoubleDigit(WorkOrderUtil.getString("MasterWorkOrderItemUI.QtyforWO"), txtNewWoQty, this)) {
      return;
    }
    if (this.table.getDataBox().isEmpty()) {
      return;
    }

    // The text goes through ClientUtil.getStringNumber before parsing, and recalculation starts
    // from the first root element.
    BigDecimal qtyOrdered = new BigDecimal(ClientUtil.getStringNumber(this.txtNewWoQty.getText()));
    Element root = (Element) table.getDataBox().getRootElements().get(0);
    this.refreshChild(root, qtyOrdered);
  }

  //order quantity of each descendant = ordered quantity * its BOM quantity
  private void refreshChild(Element element, BigDecimal qtyOrdered) {
    // Leaves end the recursion. Only descendants of the root are rewritten; the root itself keeps
    // its value.
    if (element.childrenSize() == 0) {
      return;
    }
    List children = element.getChildren();
    Iterator it = children.iterator();
    while (it.hasNext()) {
      Element child = (Element) it.next();
      // Each child's "qty" client property must hold a BigDecimal. The product is rounded half up
      // to four places: ordered 3 with qty 0.33335 gives 1.00005, stored as 1.0001.
      BigDecimal bomQty = (BigDecimal) child.getClientProperty("qty");
      child.putClientProperty("bb2.orderQty", qtyOrdered.multiply(bomQty).setScale(4, BigDecimal.ROUND_HALF_UP));
      // The unchanged qtyOrdered is passed down rather than the child's own result, so a
      // grandchild's value is qtyOrdered times its own qty only.
      refreshChild(child, qtyOrdered);
    }
  }

}
