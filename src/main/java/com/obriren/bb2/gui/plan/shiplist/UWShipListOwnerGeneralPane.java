/*
 * Editing step of an update wizard for one ship list owner. The name is read-only, the description
 * is editable, and an editable ShipOwnerAttributeTable lists the owner's attribute rows with Add
 * and Remove buttons. initData copies the record passed to the constructor into the widgets.
 * beforeLeave writes the trimmed description and every table row back to the same ShipListOwnerVO.
 * A property listener on the table's data box normalises customer, vendor and work-center ids as
 * they change and clears any the lookups reject. New rows get the owner's name and the next item
 * number as their key.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.common.ShipListOwnerAttributePK;
import com.obriren.bb2.common.ShipListOwnerAttributeVO;
import com.obriren.bb2.common.ShipListOwnerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.workcenter.WorkCenterActionManager;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWShipListOwnerGeneralPane extends UpdateStepPane
{
  JPanel topPane = new JPanel();
  TableLayout topLayout = new TableLayout(10,5);
  JLabel lbName = new JLabel();
  JTextField txtName = new JTextField();
  JLabel lbDesc = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea txtDesc = new JTextArea();
  JTabbedPane tabPane = new JTabbedPane();
  JPanel itemsPane = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JScrollPane jScrollPane2 = new JScrollPane();
  ShipOwnerAttributeTable table = new ShipOwnerAttributeTable(true);
  JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT,0,0));
  BrowserButton btnRemove = new BrowserButton();
  BrowserButton btnAdd = new BrowserButton();
  /**
   * The record being edited. beforeLeave changes it in place.
   */
  private ShipListOwnerVO vo = null;

  public UWShipListOwnerGeneralPane(ShipListOwnerVO vo)
  {
    super();
    this.vo = vo;    
    init();
    // initData needs the widgets built by init. The listener below is registered only after
    // initData has installed the existing rows.
    initData();
    
    table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener()
    {
    
      public void propertyChange(PropertyChangeEvent evt)
      {
        // Each block handles one client property, named with a CP: prefix. The new value is
        // trimmed and upper-cased. A value equal to the old one, ignoring case, is stored without
        // a lookup.
        if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.customerId")
            && !ClientUtil.isNullObject(evt.getNewValue()))
        {
          String newValue = ((String)evt.getNewValue()).trim().toUpperCase();
            // Example: typing " abc12 " becomes "ABC12". If isCustomer rejects it, the cell is
            // cleared to an empty string; otherwise "ABC12" is stored back.
            if (!newValue.equalsIgnoreCase((String) evt.getOldValue())
                && !CVAddressActionManager.isCustomer(table, newValue))
            {
              ((BB2Node) evt.getSource()).putClientProperty("bb2.customerId", "");
              // Returning after clearing skips the later blocks, which could not match anyway
              // because each tests a different property name.
              return;
            } else
            {
              ((BB2Node) evt.getSource()).putClientProperty("bb2.customerId", newValue);
            }
        }
        // Vendor ids follow the same rule, checked with CVAddressActionManager.isVendor.
        if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.vendorId")
            && !ClientUtil.isNullObject(evt.getNewValue()))
        {
          String newValue = ((String)evt.getNewValue()).trim().toUpperCase();
            if (!newValue.equalsIgnoreCase((String) evt.getOldValue())
                && !CVAddressActionManager.isVendor(table, newValue))
            {
              ((BB2Node) evt.getSource()).putClientProperty("bb2.vendorId", "");
              return;
            } else
            {
              ((BB2Node) evt.getSource()).putClientProperty("bb2.vendorId", newValue);
            }
        }
        if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.workCenterId")
            && !ClientUtil.isNullObject(evt.getNewValue()))
        {
          String newValue = ((String)evt.getNewValue()).trim().toUpperCase();
            // Work-center ids follow the same rule, checked with
            // WorkCenterActionManager.isWorkCenterExist with true as its third argument.
            if (!newValue.equalsIgnoreCase((String) evt.getOldValue())
                && !WorkCenterActionManager.isWorkCenterExist(table, newValue,Boolean.valueOf(true)))
            {
              ((BB2Node) evt.getSource()).putClientProperty("bb2.workCenterId", "");
              return;
            } else
            {
              ((BB2Node) evt.getSource()).putClientProperty("bb2.workCenterId", newValue);
            }
        }
      }
    });    
  }
  
  private void init()
  {    
    topPane.setLayout(topLayout);
    lbName.setText(PlanningUtil.getString("ShipListUI.Owner"));
    txtName.setEditable(false);
    txtName.setText("");
    lbDesc.setText(PlanningUtil.getString("ShipListUI.Description"));
    txtDesc.setText("");
    txtDesc.setLineWrap(true);
    txtDesc.setRows(2);
    txtDesc.setWrapStyleWord(true);
    itemsPane.setLayout(borderLayout1);
    btnRemove.setText(PlanningUtil.getString("UWShipListPane.Remove"));
    btnRemove.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        btnRemove_actionPerformed(e);
      }
    });
    btnAdd.setText(PlanningUtil.getString("UWShipListOwnerGeneralPane.Add"));
    btnAdd.addActionListener(new ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        btnAdd_actionPerformed(e);
      }
    });
    topPane.add(lbName);
    topPane.add(txtName);
    topPane.add(lbDesc);
    topPane.add(jScrollPane1);
    jScrollPane1.getViewport().add(txtDesc);
    add(topPane, BorderLayout.NORTH);
    add(tabPane, BorderLayout.CENTER);
    tabPane.add(itemsPane, PlanningUtil.getString("UWShipListPane.Items"));
    jScrollPane2.getViewport().add(table);
    itemsPane.add(jScrollPane2, BorderLayout.CENTER);
    itemsPane.add(buttonPane, BorderLayout.SOUTH);
    buttonPane.add(btnAdd);
    buttonPane.add(btnRemove);
    btnRemove.setIcon(IconStore.DELETE_ICON);
    btnAdd.setIcon(IconStore.ADD_ICON);    
  }
  
  public void btnRemove_actionPerformed(ActionEvent e)
  {
    // Only a single selected row is removed, and only after the user answers Yes. With no row or
    // several rows selected, the button does nothing and asks nothing.
    if(table.getSelectedRowCount() == 1  && 
        CommonUI.showWarningConfirm(ClientUtil.getClientUIForComponent(this),
            PlanningUtil.getString("UWShipListPane.Areyousuretoremove"),
            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
    {
      table.deleteSelectedRow();
    }
  }
  
  public void btnAdd_actionPerformed(ActionEvent e)
  {
    // The new row's key combines the owner name with an item number. The key is attached before it
    // is filled, which works because attr holds that same pk object.
    ShipListOwnerAttributeVO attr = new ShipListOwnerAttributeVO();
    ShipListOwnerAttributePK pk = new ShipListOwnerAttributePK();
    attr.setPk(pk);
    pk.setOwnerName(vo.getOwnerName());
    // getNextItemNumber on the pk.ii column, with argument 3, supplies the number, wrapped in a
    // Byte for the key.
    pk.setIi(new Byte(table.getNextItemNumber("pk.ii",3)));    
    table.addElement(attr);
  }
  
  public void initData()
  {
    if (vo == null)
      return;
    txtName.setText(vo.getOwnerName());
    txtDesc.setText(vo.getDescription());
    // With a null vo nothing is loaded, and beforeLeave will later refuse to leave.
    table.installTableData(vo.getShipListOwnerAttributes());
  }
  
  public String getDescription()
  {
    String ownerName = "";
    if(vo != null)
      ownerName = vo.getOwnerName();
    // With no record, the owner name argument is an empty string rather than null.
    return PlanningUtil.getString("UWShipListOwnerGeneralPane.SetAttributesfor",ownerName);
  }

  public String getTitle()
  {
    String ownerName = "";
    if(vo != null)
      ownerName = vo.getOwnerName();
    return PlanningUtil.getString("UWShipListOwnerGeneralPane.shiplistownerattributes",ownerName);
  }
  
  public boolean beforeLeave()
  {
    // Leaving is refused when the owner name is missing or blank after trimming, for example "
    // ". In that case the record is not updated.
    if  ( vo == null || vo.getOwnerName() == null || vo.getOwnerName().trim().equals(""))
    {
      return false;
    }
    // Only the description and the attribute rows are written back. The name field is not editable
    // and is never read.
    vo.setDescription(txtDesc.getText().trim());
    
    // The record's list is replaced by the table's current rows. Rows deleted with Remove are
    // simply absent.
    vo.setShipListOwnerAttributes(table.getAllObject());
    return true;
  }

}
