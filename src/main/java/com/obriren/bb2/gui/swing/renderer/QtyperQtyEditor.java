/*
 * Table cell editor that edits a pair of quantities side by side in two text fields and writes
 * them back to the row's object by bean property name. When editing starts it remembers the table
 * and the row's user object, and fills both fields from the QtyperQty cell value. Pressing Enter
 * in either field stops editing and returns focus to the table. On stop, getCellEditorValue parses
 * the text into two BigDecimals, stores them on the row object through reflection under the two
 * property names, and returns them as a QtyAndQty.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.QtyAndQty;
import com.obriren.bb2.gui.base.QtyperQty;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.AbstractCellEditor;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class QtyperQtyEditor extends AbstractCellEditor implements
		TableCellEditor
{
	private JPanel pane;
	private JTextField txtQty1;
	private JTextField txtQty2;
	/**
	 * Row user object captured in getTableCellEditorComponent; getCellEditorValue reads from it
	 * and writes to it, so it must be set before a value is requested.
	 */
	private Object item;
	private JTable table;
	/**
	 * Bean property names on the row object that receive the first and second quantity.
	 */
	private String property1;
	private String property2;
	/**
	 * Both fields are editable with this constructor.
	 */
	public QtyperQtyEditor(String property1, String property2)
	{
		this("true","true",property1, property2);
	}
	/**
	 * 
	 * @param qty1Editable
	 * @param qty2Editable
	 * @param property1
	 * @param property2
	 */
	public QtyperQtyEditor(String qty1Editable, String qty2Editable,String property1, String property2)
	{
		this(qty1Editable,qty2Editable,"false",property1,property2);
	}
	/**
	 * 
	 * @param qty1Editable
	 * @param qty2Editable
	 * @param qty2TowDigits
	 * @param property1
	 * @param property2
	 */
	public QtyperQtyEditor(String qty1Editable, String qty2Editable,String qty2TowDigits,String property1, String property2)
	{
		this.property1=property1;
		this.property2=property2;
		pane = new JPanel();		
		BoxLayout boxLayout = new BoxLayout(pane, BoxLayout.X_AXIS);		
		pane.setLayout(boxLayout);		 
		// As a focus cycle root, the panel keeps Tab traversal cycling between the two fields
		// inside the editor.
		pane.setFocusCycleRoot(true);
		txtQty1 = new JTextField();	
		txtQty1.addActionListener(new ActionListener(){
			/* (non-Javadoc)
			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			 */
			public void actionPerformed(ActionEvent e)
			{
				// stopCellEditing makes the table fetch getCellEditorValue, which commits both
				// fields. The table used is the one stored by the latest
				// getTableCellEditorComponent call.
				stopCellEditing();
				table.requestFocus();
			}		
		});	
	
		txtQty2 = new JTextField();		
		txtQty2.addActionListener(new ActionListener(){
			/* (non-Javadoc)
			 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
			 */
			public void actionPerformed(ActionEvent e)
			{
				stopCellEditing();
				table.requestFocus();
			}		
		});		
					
		// Editability flags are strings compared to "true" ignoring case, so any other value,
		// including null, makes that field read-only.
		if(!"true".equalsIgnoreCase(qty1Editable))
			txtQty1.setEditable(false);
		if(!"true".equalsIgnoreCase(qty2Editable))
			txtQty2.setEditable(false);
		pane.add(Box.createVerticalGlue());
		pane.add(txtQty1);	
		
		
		pane.add(txtQty2);	
		
		pane.add(Box.createVerticalGlue());
		
		ClientUtil.setTextFieldBorderAndTextAreaAction(pane);
	}
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column)
	{
		// Requires a HyperElementTable. The row's user object is kept so the edited values can be
		// written back to it later.
		item = ((HyperElementTable) table).getElementByRowIndex(row)
			.getUserObject();	
		this.table = table;
		QtyperQty qty=(QtyperQty) value;		
		txtQty1.setText(ClientUtil.getNumberString(qty.getQty1()));		
		txtQty2.setText(ClientUtil.getNumberString(qty.getQty2()));	
		
		return pane;
	}	
	public Object getCellEditorValue()
	{
		 // A blank field, as judged by ClientUtil.isNullObject, yields zero.
		 BigDecimal qty1=BigDecimal.ZERO;
		 BigDecimal qty2=BigDecimal.ZERO;
		try{
			if(!ClientUtil.isNullObject(txtQty1.getText()))
				qty1=new BigDecimal(txtQty1.getText().replaceAll(",", ""));
			if(!ClientUtil.isNullObject(txtQty2.getText()))
				qty2=new BigDecimal(txtQty2.getText().replaceAll(",", ""));		
		}catch(Exception e)	{
			// fall back to the values currently held by the item
			try 
			{
				// If either field fails to parse, both quantities are reread from the row object,
				// so one bad field also discards the other field's edit. If this reread fails too,
				// whatever was assigned before the failure is kept.
				qty1=(BigDecimal)ReflectUtil.getObjectBeanValue(item,property1);
				qty2=(BigDecimal)ReflectUtil.getObjectBeanValue(item, property2);
			} catch (Exception e1)  
			{
				e1.printStackTrace();
			} 
		}
		QtyAndQty result=new QtyAndQty(qty1,qty2);	
		try 
		{
			// The row object is updated here, as a side effect of reading the value. A failure on
			// the first property skips the second, and the error is only printed.
			ReflectUtil.setBeanValue(item, property1, qty1);
			ReflectUtil.setBeanValue(item, property2, qty2);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	
		return result;
	}	
	/**
	 * Same panel that getTableCellEditorComponent returns for editing.
	 */
	public JPanel getPane(){
		return pane;
	}



}
