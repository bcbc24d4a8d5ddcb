/*
 * Abstract table cell renderer drawn as one panel holding two text fields, a short ID field on the
 * west and a read-only name field filling the rest. Subclasses implement
 * getTableCellRendererComponent to fill txtID and txtName and return the panel.
 */
package com.obriren.bb2.gui.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

public abstract class TwoFieldsRenderer extends JPanel implements TableCellRenderer , Serializable{
	
	protected JTextField txtID;
	protected JTextField txtName;

	public TwoFieldsRenderer() {
		initComponents();
	}
	
	private void initComponents(){
		setLayout( new BorderLayout() );
		
		txtName = new JTextField();
		txtName.setEditable(false);
		txtName.setBackground(Color.white);
		
		// With no constraint, BorderLayout puts this field at CENTER, so it takes all width the ID
		// field leaves.
		add(txtName);

		txtID = new JTextField();
		// Six columns sets the ID field's preferred width, and its editable flag keeps the
		// default.
		txtID.setColumns( getFirstTxtColumn() );
		add(txtID, BorderLayout.WEST);
	}
	
	private int getFirstTxtColumn(){
		return 6;
	}
	
	public abstract Component getTableCellRendererComponent( JTable table,
		             Object value, boolean isSelected, boolean hasFocus,
		             int row, int column);
}
