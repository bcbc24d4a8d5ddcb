/*
 * Edits one work center group. setVO loads the group's id, description and item rows into the form
 * and fetches load and type from the server. The add and remove buttons change the item table and
 * copy its contents back into vo after each change, and OK sends vo to the server and opens the
 * saved group. setVO must run before any button is used: confirmAction returns early without a
 * group, and the item handlers read vo without a null check. Each server error is shown to the
 * user and leaves the window open in its current state.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterGroupItemPK;
import com.obriren.bb2.common.WorkCenterGroupItemVO;
import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class WorkCenterGroupEditUI extends ClientUI
{
  /**
   * Standard edit-window buttons; only the OK button gets a listener here.
   */
  ButtonPane buttonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
  JTabbedPane tab = new JTabbedPane();
  WorkCenterGroupItemsTable table = new WorkCenterGroupItemsTable();
  JTextField txtWcg = new JTextField();
  JTextField txtDescription = new JTextField();
  JTextField txtWorkCenterGroupLoad = new DisplayTextField();
  WorkCenterTypeComboBox cbWorkCenterType = new WorkCenterTypeComboBox();

  /**
   * Group being edited. Only setVO sets it, and add, remove and OK all change this same object in
   * place.
   */
  WorkCenterGroupVO vo = null;

  JButton btnRemove = new BrowserButton(IconStore.DELETE_ICON);
  JPanel addItemPane = new JPanel();
  JTextField txtItemNumber = new JTextField();
  JTextField txtWorkCenter = new JTextField();
  JButton btnAdd = new BrowserButton(IconStore.ADD_ICON);

  Collection items=null;

  public WorkCenterGroupEditUI()
  {
    setTitle(ManufacturingUtil.getString("WorkCenterGroupEditUI.WorkCenterGroupProperties"));

    init();
  }

  private void init()
  {
    setLayout(new BorderLayout());

    JPanel mainPane = new JPanel();
    JPanel bodyPane = new JPanel();
    JPanel workCenterPane = new JPanel();
    add(mainPane,BorderLayout.CENTER);
    mainPane.setLayout(new BorderLayout());
    mainPane.add(bodyPane,BorderLayout.NORTH);
    mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
    bodyPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(0,10,0,10)));
    mainPane.add(workCenterPane,BorderLayout.CENTER);
    mainPane.add(addItemPane,BorderLayout.SOUTH);

    add(buttonPane,BorderLayout.SOUTH);
    workCenterPane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("WorkCenterGroupUI.Items")));

    JScrollPane jScrollPane1 = new JScrollPane();
    jScrollPane1.getViewport().add(table, null);

    workCenterPane.setLayout(new BorderLayout());
    // BorderLayout keeps one component per region, so the scrolled table takes the CENTER slot
    // that workCenterPane was given above.
    mainPane.add(jScrollPane1,BorderLayout.CENTER);

    // -2.0 = preferred size, -1.0 = fill
    bodyPane.setLayout(new TableLayoutEx(new double[]{-2.0,-2.0,-2.0,-1.0},new double[]{-2.0,-1.0},5,5));
    bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterGroupUI.WCG")),"0,0");
    bodyPane.add(txtWcg,"1,0");
    // The group id is the record's key, so it is shown but cannot be edited.
    txtWcg.setEditable(false);
    bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterGroupUI.Description")),"2,0");
    bodyPane.add(txtDescription,"3,0");

    bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterGroupUI.workLoad")),"0,1");
    bodyPane.add(txtWorkCenterGroupLoad,"1,1");
    // Load is filled from the server in setVO and is for display only.
    txtWorkCenterGroupLoad.setEditable(false);
    bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterGroupUI.workCenterType")),"2,1");
    bodyPane.add(cbWorkCenterType,"3,1");

    btnRemove.setText(ManufacturingUtil.getString("WorkCenterGroupEditUI.Remove"));
    btnRemove.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnRemove_actionPerformed(e);
      }
    });
    JPanel addItemTablePane = new JPanel();
    // One row of six columns: the remove button, the item label and field, the work center label
    // and field, and the add button. Only the work center field's column stretches.
    addItemTablePane.setLayout(new TableLayoutEx(new double[]{-2.0,-2.0,-2.0,-2.0,-1.0,-2.0},new double[]{-2.0},5,5)) ;
    addItemTablePane.add(btnRemove,"0,0");
    addItemTablePane.add(new JLabel(ManufacturingUtil.getString("WorkCenterGroupEditUI.Item")),"1,0");
    addItemTablePane.add(txtItemNumber,"2,0");
    addItemTablePane.add(new JLabel(ManufacturingUtil.getString("WorkCenterGroupEditUI.WC")),"3,0");
    addItemTablePane.add(txtWorkCenter,"4,0");
    addItemTablePane.add(btnAdd,"5,0");

    addItemPane.setLayout(new BorderLayout());
    addItemPane.add(addItemTablePane,BorderLayout.CENTER);

    btnAdd.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnAdd_actionPerformed(e);
      }
    });

    buttonPane.getOkButton().addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        confirmAction();
      }
    });
  }

  void confirmAction()
  {
    // Nothing to save when setVO was never called with a group.
    if (vo == null) return;

    vo.setGroupDescription(txtDescription.getText());
    // Only description and type are taken from the form here; the item set in vo was already kept
    // current by the add and remove handlers.
    vo.setWorkCenterType((String)cbWorkCenterType.getSelectedItem());

    try
    {
      // The group returned by the server supplies the id used to open the group view; on error the
      // edit window stays open with its edits.
      WorkCenterGroupVO wcg = ManServerActionManager.getInstance().updateWorkCenterGroup(vo);
      WorkCenterGroupActionManager.showWorkCenterGroup(this,wcg.getWorkCenterGroupId());
    }
    catch (ServerActionException se)
    {
      ClientUtil.showException(se);
    }

  }

  public void setVO(WorkCenterGroupVO vo)
  {
    // A null group is ignored, leaving any earlier vo and form contents unchanged.
    if (vo == null) return;
    this.vo = vo;
    items = vo.getWorkCenterGroupItem();
    this.txtWcg.setText(vo.getWorkCenterGroupId());
    this.txtDescription.setText(vo.getGroupDescription());
    try
    {

      // Load and type come from the work center record fetched under the group's own id. If the
      // lookup throws, the error is shown, the load and type fields keep their old values, and the
      // item table below still loads.
      WorkCenterVO wcpo=ManServerActionManager.getInstance().getWorkCenterById(vo.getWorkCenterGroupId(), true);
      this.txtWorkCenterGroupLoad.setText(ClientUtil.getNumberString(wcpo.getWorkLoad(),2));
      this.cbWorkCenterType.setSelectedItem(wcpo.getWorkCenterType());
    }
    catch (ServerActionException e)
    {
      ClientUtil.showException(e);
    }
    table.installTableData(vo.getWorkCenterGroupItem());
    // Suggests the next item number from the existing rows so the add row starts prefilled.
    txtItemNumber.setText(table.getNextItemNumber("pk.workCenterGroupItemNumber", 4));
    ClientUtil.setupWindow(this);




  }

  void btnRemove_actionPerformed(ActionEvent e)
  {
    // Acts only when the table reports a selection. It removes the last node in the data box's
    // selection, then rebuilds vo's item set from the rows that remain.
    if (table.getSelectedColumnCount() > 0) {
        table.getDataBox().removeElement(table.getDataBox().getSelectionModel().lastElement());
        vo.setWorkCenterGroupItem(table.getAllObject());
    }
  }

  void btnAdd_actionPerformed(ActionEvent e)
  {
    // Trims every text field in this window first, so a field holding only spaces counts as empty
    // below.
    ClientUtil.trimWindowTextFields(this);

    String itemNumber = txtItemNumber.getText();
    String wcNumber = txtWorkCenter.getText();
    if (itemNumber.equalsIgnoreCase(""))
    {
        CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterGroupEditUI.Missingitemnumberinputitplease"));
        txtItemNumber.requestFocus();
    }
    else if (wcNumber.equalsIgnoreCase(""))
    {
        CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterGroupEditUI.Missingworkcenternumberinputitplease"));
        txtWorkCenter.requestFocus();
    }
    else if (wcNumber.equalsIgnoreCase(vo.getWorkCenterGroupId()))
    {
        CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterGroupEditUI.Connotaddself"));
        txtWorkCenter.requestFocus();
    }
    else
    {
        WorkCenterGroupItemVO item = new WorkCenterGroupItemVO();

        WorkCenterGroupItemPK pk = new WorkCenterGroupItemPK();
        pk.setWorkCenterGroupId(vo.getWorkCenterGroupId());
        pk.setWorkCenterGroupItemNumber(txtItemNumber.getText());
        item.setPk(pk);

        // The work center id is stored in upper case, so "wc01" becomes "WC01" before canAddItem
        // looks it up.
        item.setWorkCenterId(txtWorkCenter.getText().toUpperCase());

        // canAddItem shows its own message for a duplicate item number or an unknown work center,
        // so nothing more is done here when it refuses.
        if (table.canAddItem(item))
        {
          BB2Node node = new BB2Node();
          node.setUserObject(item);
          table.getDataBox().addElement(node);
          // After a successful add the work center field is cleared, vo is rebuilt from the table
          // and the next item number is suggested; a refused add leaves both fields as typed.
          txtWorkCenter.setText("");
          vo.setWorkCenterGroupItem(table.getAllObject());
          txtItemNumber.setText(table.getNextItemNumber("pk.workCenterGroupItemNumber",4));
        }
     }
  }
}
