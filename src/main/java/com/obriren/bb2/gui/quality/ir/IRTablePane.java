/*
 * Panel that places a PartInspectionItemTable in a scroll pane on a single tab, and, when
 * editable, a right-aligned row of add, edit and delete buttons below it.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class IRTablePane extends JPanel
{
  BorderLayout layout = new BorderLayout(0,3);
  
  JTabbedPane tab = new JTabbedPane();
  
  JScrollPane scroll = new JScrollPane();
  
  /**
   * Built in the constructor with the same editable flag as the panel.
   */
  PartInspectionItemTable table;
  
  JPanel pane = new JPanel();
  
  BorderLayout paneLayout = new BorderLayout();
  
  AddButton btnAdd = new AddButton();
  
  EditButton btnEdit = new EditButton();
  
  DeleteButton btnDelete = new DeleteButton();
  
  JPanel buttonPane = new JPanel();
  
  /**
   * Create an instance
   * 
   * @param editable whether the table can be edited and the buttons are shown
   */
  public IRTablePane(boolean editable)
  {
    super();
    table = new PartInspectionItemTable(editable);
    this.setLayout(layout);
    pane.setLayout(paneLayout);
    tab.add(pane,QualityUtil.getString("IRTablePane.InspectItems"));
    pane.add(scroll,BorderLayout.CENTER);
    scroll.getViewport().add(table);
    this.add(tab,BorderLayout.CENTER);
    // A read-only panel leaves the button row out entirely.
    if(editable)
    {     
      buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
      buttonPane.add(btnAdd);
      buttonPane.add(btnEdit);
      buttonPane.add(btnDelete);
      // The edit and delete buttons are handed to the table, which controls them from there.
      table.setUpdateButton(btnEdit);
      table.setDeleteButton(btnDelete);
      this.add(buttonPane,BorderLayout.SOUTH);
    }
  }

}
