/*
 * Yes/no box that controls a checkbox: the checkbox starts disabled, and each action event on the
 * box enables it exactly when getValue() is true.
 */
package com.obriren.bb2.gui.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

public class PrintMFGComboBox extends YesNoComboBox {	
	public PrintMFGComboBox(JCheckBox printMPN) {
		this(true,printMPN);
	}
	public PrintMFGComboBox(boolean yesSelected, final JCheckBox printMPN) {
		super(yesSelected);		
		printMPN.setEnabled(false);
		this.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent e) {				
				printMPN.setEnabled(getValue()); 
			}
		});		
	}	
}
