/*
 * Keeps a list of reference-document links for one order item and lets the user add, edit and
 * remove them through a dialog. Each entry is a twaver Node in the shared TDataBox, with a
 * RefdocVO as its user object and an underlined blue HTML label. The isRefDoc1 flag picks the side
 * of the link the user types, From when true and To when false. The other side is filled from
 * orderNumber and itemNumber, set through setOrderNumber. Add and edit read their quantity ceiling
 * from the text field given to setTextField, so that field must be set before either button is
 * used.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.OrderPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BB2RefDocListPane;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.RefDocAddDialog;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import twaver.Node;
import twaver.TDataBox;
import twaver.list.TList;

public class RefDoc1ForPOPane extends BB2RefDocListPane {

  /**
   * Single store of entries: the list displays it, add, edit and delete change it, and getRefDocs
   * reads from it.
   */
  final TDataBox box = new TDataBox();
  TList list = new TList(box);
  AddButton btnAdd = new AddButton();
  JButton btnDelete = new BB2UIButton(IconStore.DELETE_ICON);
  EditButton btnEdit = new EditButton();
  JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
  /**
   * Order and item of the current record; they fill the side of each new RefdocVO that the user
   * does not type.
   */
  String orderNumber = "";
  String itemNumber = "";
  String[] otherItem = null;

  /**
   * True: the user enters the From order and item. False: the user enters the To order and item.
   * This choice drives label text, duplicate checks and which setters receive the typed values.
   */
  boolean isRefDoc1 = true;
  /**
   * Overwritten on each add or edit from the quantity text field; nothing else sets it.
   */
  private BigDecimal maxQty = new BigDecimal(0);
  ActionListener addListener = null;
  ActionListener deleteListener = null;
  private JTextField txtQty = null;
  PartPK pk = null;

  public RefDoc1ForPOPane(boolean isRefDoc1) {
    super(isRefDoc1);
    this.isRefDoc1 = isRefDoc1;
  }

  public RefDoc1ForPOPane(boolean isRefDoc1, PartPK pk) {
    super(isRefDoc1, pk);
    this.isRefDoc1 = isRefDoc1;
  }

  void init() {
    // The scroll pane goes in the centre and the right-aligned button row goes south;
    // removeBtnPane can later drop that row.
    setLayout(new BorderLayout());
    btnDelete.setText(SalesUtil.getString("UpdateSalesOrderItemGeneralPane.Remove"));
    JScrollPane scroll = new JScrollPane();
    scroll.setPreferredSize(new Dimension(20, 45));
    scroll.getViewport().add(list);
    add(scroll);
    add(btnPane, BorderLayout.SOUTH);
    btnPane.add(btnAdd);
    btnPane.add(btnEdit);
    btnPane.add(btnDelete);
    
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    // hand cursor only while the pointer is over a list cell
    list.addMouseMotionListener(new MouseMotionAdapter() {

      public void mouseMoved(MouseEvent e) {
        // The index returned may be a nearby cell rather than one under the pointer, so the cell
        // bounds are checked before the hand cursor is shown.
        int i = list.locationToIndex(e.getPoint());
        if (i >= 0) {
          Rectangle bound = list.getCellBounds(i, i);
          if (bound != null && bound.contains(e.getPoint())) {
            list.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
          } else {
            list.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          }
        } else {
          list.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
      }
    });
    // Add and delete listeners are kept in fields so that getAddActionListener and
    // getDelActionListener can hand them out.
    addListener = new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        btnAdd_actionPerformed();
      }
    };
    btnAdd.addActionListener(addListener);
    btnEdit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit_action();
      }
    });
    deleteListener = new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        btnDelete_actionPerformed();
      }
    };
    btnDelete.addActionListener(deleteListener);
  }

  /**
   * Replaces the selected entry with a new one built from the dialog input. The new node is
   * appended, so the edited entry moves to the end of the list. Returns without change when
   * nothing is selected, the quantity field is negative, or the dialog gives no input.
   */
  protected void edit_action() {
    Node element = (Node) list.getDataBox().getSelectionModel().lastElement();
    if (element == null) {
      return;
    }
    RefdocVO selectedVo = (RefdocVO) element.getUserObject();

    maxQty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));

    if (maxQty.compareTo(BigDecimal.ZERO) < 0) {
      return;
    }

    // Sum of every other entry's quantity; null when the box is empty, so it falls back to zero.
    BigDecimal allQty = null;
    if (getAllQtyWithoutEditOne(element) != null) {
      allQty = getAllQtyWithoutEditOne(element);
    } else {
      allQty = new BigDecimal(0);

    }
    // The dialog is prefilled with the entry's current order.item on the user-entered side.
    String defaultString = ""; 
    if (isRefDoc1){
      defaultString = selectedVo.getForderNumber() + "." + selectedVo.getFitemNumber();
    } else {
      defaultString = selectedVo.getTorderNumber() + "." + selectedVo.getTitemNumber();
    }
    // Example: field 10, other entries 4 and 3, so the dialog is offered 3.
    BigDecimal availableQty = maxQty.subtract(allQty);
    RefDocAddDialog dlg = new RefDocAddDialog(this, availableQty,
            isRefDoc1,defaultString,selectedVo.getQty());
    String inputString = dlg.getRefDocString();
    BigDecimal refQty = dlg.getQty();
    if (ClientUtil.isNullObject(inputString)) {
      return;
    }
    // Input is expected as ORDER.ITEM; it is upper-cased and split on the dot into order and item.
    String[] strs = inputString.toUpperCase().split("\\.");
    Iterator it = box.iterator();
    BigDecimal qty = new BigDecimal(0);
    while (it.hasNext()) {
      Node node = (Node) it.next();
      // The entry being edited is skipped so that keeping its own order and item is not flagged as
      // a duplicate.
      if (node.equals(element)){
        continue;
      }
      RefdocVO refVo = (RefdocVO) node.getUserObject();
      qty = qty.add(refVo.getQty());
      if (isRefDoc1) {
        // A duplicate needs the same order, ignoring case, and a numerically equal item. Unlike
        // add, this message is the literal "Duplicate" and is not translated.
        if (strs[0].equalsIgnoreCase(refVo.getForderNumber()) &&
                isItemEquals(strs[1], refVo.getFitemNumber())) {
          CommonUI.showMessage(this, "Duplicate");
          return;
        }
      } else {
        if (strs[0].equalsIgnoreCase(refVo.getTorderNumber()) &&
                isItemEquals(strs[1], refVo.getTitemNumber())) {
          CommonUI.showMessage(this, "Duplicate");
          return;
        }
      }
    }
    RefdocVO refVo = new RefdocVO();
    if (isRefDoc1) {
      refVo.setFitemNumber(strs[1]);          
      refVo.setForderNumber(strs[0]);
      refVo.setQty(refQty);
      refVo.setTorderNumber(orderNumber);
      refVo.setTitemNumber(itemNumber);
      String s = refVo.getForderNumber() + "." + refVo.getFitemNumber() + " :" + ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
      s = "<html><u><font color=blue>" + s + "</font></u><html>";
      Node node = new Node();
      node.setName(s);
      node.setUserObject(refVo);
      node.setIcon("-");
      // The old node is removed only after validation passes, so a rejected edit leaves the list
      // unchanged.
      list.getDataBox().removeElement(element);
      
      box.addElement(node);
    } else {
      refVo.setTitemNumber(strs[1]);
      refVo.setTorderNumber(strs[0]);
      refVo.setQty(refQty);
      refVo.setForderNumber(orderNumber);
      refVo.setFitemNumber(itemNumber);
      String s = refVo.getTorderNumber() + "." + refVo.getTitemNumber() + " :" + ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
      s = "<html><u><font color=blue>" + s + "</font></u><html>";
      Node node = new Node();
      node.setName(s);
      node.setUserObject(refVo);
      node.setIcon("-");
      list.getDataBox().removeElement(element);
      box.addElement(node);
    }
  }

  /**
   * Items are compared as numbers once ClientUtil.getStringNumber has converted them.
   * BigDecimal.compareTo ignores scale, so for example "1.0" and "1.00" match.
   */
  public boolean isItemEquals(String item1, String item2) {
    BigDecimal b1 = new BigDecimal(ClientUtil.getStringNumber(item1));
    BigDecimal b2 = new BigDecimal(ClientUtil.getStringNumber(item2));
    if (b1.compareTo(b2) == 0) {
      return true;
    }
    return false;
  }

  /**
   * Adds a new reference document.
   */
  public void btnAdd_actionPerformed() {
    // The quantity ceiling comes from the linked text field each time add is used.
    maxQty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));

    if (maxQty.compareTo(BigDecimal.ZERO) < 0) {
      return;
    }
    BigDecimal allQty = null;
    if (getAllQty() != null) {
      allQty = getAllQty();
    } else {
      allQty = new BigDecimal(0);

    }
    BigDecimal availableQty = maxQty.subtract(allQty);
    // Only To-side entries are capped. Example: field 5 with entries totalling 5 gives 0
    // available, so the message shows and nothing opens. From-side entries are never blocked here.
    if (availableQty.compareTo(BigDecimal.ZERO) <= 0 && !isRefDoc1) { 
      CommonUI.showMessage(this,BB2Translator.getString("RefDoc1ForPOPane.NomoreQtyAvailable"));
      return;
    }
    
    // From-side dialogs are offered a limit of 0, while To-side dialogs are offered the remaining
    // quantity.
    RefDocAddDialog dlg = new RefDocAddDialog(this,(isRefDoc1)?(new BigDecimal("0")):maxQty.subtract(allQty), isRefDoc1);
    String inputString = dlg.getRefDocString();
    BigDecimal refQty = dlg.getQty();

    if (ClientUtil.isNullObject(inputString)) {
      return;
    }


    // The same ORDER.ITEM parsing and duplicate rules as edit apply, but every existing entry is
    // checked.
    String[] strs = inputString.toUpperCase().split("\\.");
    Iterator it = box.iterator();
    BigDecimal qty = new BigDecimal(0);
    while (it.hasNext()) {
      Node node = (Node) it.next();
      RefdocVO refVo = (RefdocVO) node.getUserObject();
      qty = qty.add(refVo.getQty());
      if (isRefDoc1) {
        if (strs[0].equalsIgnoreCase(refVo.getForderNumber()) &&
                isItemEquals(strs[1], refVo.getFitemNumber())) {
          CommonUI.showMessage(this,BB2Translator.getString("RefDoc1ForPOPane.Duplicate"));
          return;
        }
      } else {
        if (strs[0].equalsIgnoreCase(refVo.getTorderNumber()) &&
                isItemEquals(strs[1], refVo.getTitemNumber())) {
          CommonUI.showMessage(this,BB2Translator.getString("RefDoc1ForPOPane.Duplicate"));
          return;
        }
      }
    }
    RefdocVO refVo = new RefdocVO();
    if (isRefDoc1) {
      refVo.setFitemNumber(strs[1]);          
      refVo.setForderNumber(strs[0]);
      refVo.setQty(refQty);
      refVo.setTorderNumber(orderNumber);
      refVo.setTitemNumber(itemNumber);
      // Label example: order PO1, item 2 and quantity 5 render as "PO1.2 :5" inside the HTML
      // wrapper.
      String s = refVo.getForderNumber() + "." + refVo.getFitemNumber() + " :" + ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
      s = "<html><u><font color=blue>" + s + "</font></u><html>";
      Node node = new Node();
      node.setName(s);
      node.setUserObject(refVo);
      node.setIcon("-");
      box.addElement(node);
    } else {
      refVo.setTitemNumber(strs[1]);
      refVo.setTorderNumber(strs[0]);
      refVo.setQty(refQty);
      refVo.setForderNumber(orderNumber);
      refVo.setFitemNumber(itemNumber);
      String s = refVo.getTorderNumber() + "." + refVo.getTitemNumber() + " :" + ClientUtil.getNumberStringWithoutEndZero(refVo.getQty());
      s = "<html><u><font color=blue>" + s + "</font></u><html>";
      Node node = new Node();
      node.setName(s);
      node.setUserObject(refVo);
      node.setIcon("-");
      box.addElement(node);
    }
  }

/**
 * Returns null, not zero, for an empty box. Callers check for null and substitute zero.
 */
public BigDecimal getAllQty(){
    Iterator it = box.iterator();
    BigDecimal qty = null;
    if (!box.isEmpty()){
       qty = new BigDecimal(0);
    }
    while (it.hasNext()) {
      Node node = (Node) it.next();
      RefdocVO refVo = (RefdocVO) node.getUserObject();
      qty = qty.add(refVo.getQty());
    }
    return qty;
  }

  /**
   * Same as getAllQty but leaves out editNode, matched with Node.equals. It returns null for an
   * empty box even if editNode was the only entry skipped.
   */
  public BigDecimal getAllQtyWithoutEditOne(Node editNode){
    Iterator it = box.iterator();
    BigDecimal qty = null;
    if (!box.isEmpty()){
       qty = new BigDecimal(0);
    }
    while (it.hasNext()) {
      Node node = (Node) it.next();
      if (node.equals(editNode)){
        continue;
      }
      RefdocVO refVo = (RefdocVO) node.getUserObject();
      qty = qty.add(refVo.getQty());
    }
    return qty;
  }

  /**
   * Deletes the currently selected reference documents.
   */
  public void btnDelete_actionPerformed() {
    // Removes every selected node. The list allows single selection, so this is at most one entry.
    list.getDataBox().removeSelectedElements();
  }

  /**
   * Sets the ref documents.
   *
   * @param refDocs A collection of ref documents.
   */
  public void setRefDoc(Collection refDocs) {
    Iterator it = refDocs.iterator();
    String s = "";
    while (it.hasNext()) {
      RefdocVO refDocvo = (RefdocVO) it.next();
      if (isRefDoc1) {
        s = refDocvo.getForderNumber() + "." + refDocvo.getFitemNumber() +" :"+ ClientUtil.getNumberStringWithoutEndZero(refDocvo.getQty());
        s = "<html><u><font color=blue>" + s + "</font></u><html>";
      } else {
        s = refDocvo.getTorderNumber() + "." + refDocvo.getTitemNumber() + " :"+ ClientUtil.getNumberStringWithoutEndZero(refDocvo.getQty());
        s = "<html><u><font color=blue>" + s + "</font></u><html>";
      }
      Node node = new Node();
      node.setUserObject(refDocvo);
      node.setName(s);
      node.setIcon("-");
      box.addElement(node);
    }
  }

  /**
   * Gets the ref documents.
   *
   * @return A collection of ref documents.
   */
  public Set getRefDocs() {
    // Collected into a HashSet, so entries that are equal under RefdocVO.equals are returned once.
    Iterator it = box.getAllElements().iterator();
    Set refDocSet = new HashSet();
    while (it.hasNext()) {
      Node node = (Node) it.next();
      refDocSet.add(node.getUserObject());
    }
    return refDocSet;
  }

  public void setOrderNumber(String orderNumber, String itemNumber) {
    this.orderNumber = orderNumber;
    this.itemNumber = itemNumber;
  }

  /**
   * The otherItem array is stored, not copied; only getOrderPKs reads it.
   */
  public void setOrderNumber(String orderNumber, String itemNumber, String[] otherItem) {
    this.orderNumber = orderNumber;
    this.itemNumber = itemNumber;
    this.otherItem = otherItem;
  }

  public void setMaxQty(BigDecimal maxQty) {
  }

  /**
   * Must be called before add or edit. Both read this field's text as the quantity ceiling.
   */
  public void setTextField(JTextField txtQty) {
    this.txtQty = txtQty;
  }

  public void setPartPK(PartPK pk) {
    this.pk = pk;
  }

  public void setPartPK(String pn, String pa) {
    this.pk = new PartPK(pn, pa);
  }

  /**
   * Removes only the button row. The listeners stay attached and are still available from the
   * getters.
   */
  public void removeBtnPane() {
    remove(btnPane);
  }

  public JButton getAddButton() {
    return btnAdd;
  }

  public JButton getDeleteButton() {
    return btnDelete;
  }

  public ActionListener getAddActionListener() {
    return addListener;
  }

  public ActionListener getDelActionListener() {
    return deleteListener;
  }

  public TDataBox getDataBox() {
    return this.box;

  }

  /**
   * Built from the values last given to setOrderNumber, which are empty strings if it was never
   * called.
   */
  public OrderPK getOrderPK() {
    return new OrderPK(orderNumber, itemNumber);
  }

  /**
   * Returns one OrderPK per otherItem entry, each sharing this pane's orderNumber. The list is
   * empty when otherItem is null or has no entries.
   */
  public ArrayList<OrderPK> getOrderPKs() {
    ArrayList<OrderPK> orderPKs = new ArrayList<OrderPK>();
    if (otherItem == null ||
            otherItem.length == 0) {
      return orderPKs;
    } else {
      int count = otherItem.length;
      for (int i = 0; i < count; i++) {
        orderPKs.add(new OrderPK(this.orderNumber, otherItem[i]));
      }
      return orderPKs;
    }

  }
}
