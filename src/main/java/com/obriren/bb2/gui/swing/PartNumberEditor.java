/*
 * Table cell editor for a part-number cell that works through a button: clicking it opens the
 * engineering part picker, and the picked part number becomes the cell value.
 * getTableCellEditorComponent must run before editPerformed, because it stores the cell's original
 * text and the HyperElementTable that editPerformed relies on. When a paKeyWord is given, the
 * picked part's info and type are also stored on the row's BB2Node.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;

import java.awt.Component;

import javax.swing.JTable;

import twaver.table.editor.ButtonEditor;

public class PartNumberEditor extends ButtonEditor 
{
  /**
   * Cell text captured when editing starts; editPerformed falls back to it when no part is picked,
   * so cancelling the picker leaves the cell unchanged.
   */
  String text="";
  
  /**
   * Set only on the first getTableCellEditorComponent call whose table is a HyperElementTable; it
   * is needed to reach the row node whenever paKeyWord is set.
   */
  HyperElementTable table = null;
  
  //For part Search
  public static String PART_BASIC_INFO = "PartBasicInfo";
  
  //For part Search
  private String paKeyWord = "";
  
  public PartNumberEditor()
  {
  }
  
  /**
   * The picked part type is stored under "bb2." + paKeyWord; for example, "partType" gives
   * "bb2.partType".
   */
  public PartNumberEditor(String paKeyWord)
  {
    this.paKeyWord = paKeyWord;
  }
  
  public void editPerformed()
  {
    PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(button);
    String pn = "";
    String pa = "";
    if(info != null)
    {
      pn = info.getPartPk().getPartNumber();
      pa = info.getPartPk().getPartType();
    }
    button.setText(text);
    
    if(pn != null && !pn.toString().equals(""))
    {
      if(paKeyWord != null && !paKeyWord.isEmpty())
      {
        BB2Node node = (BB2Node)table.getElementByRowIndex(row);
        node.putClientProperty("PART_BASIC_INFO", info);
        node.putClientProperty("bb2." + paKeyWord, pa);
      }
      value = pn;
    }
    else
    {
      // No part was picked, or its number is empty, so the original cell text stays as the value.
      value = text;
    }
      
    if(value != null && !value.toString().equals(""))
      button.setText(value.toString());
  }

  public void okPerformed() { 
  }
  public void cancelPerformed() { }
  
  public Component getTableCellEditorComponent(JTable table,Object value,boolean isSelected ,int row,int column)
  {
    // A null cell value becomes an empty string.
    text = value == null ? "" : value.toString();
    if(this.table == null && table instanceof HyperElementTable)
    {
      this.table = (HyperElementTable)table;
    }
    return super.getTableCellEditorComponent(table,value,isSelected,row,column);
  }
}
