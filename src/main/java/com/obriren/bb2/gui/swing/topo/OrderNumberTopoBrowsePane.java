/*
 * A text field with a browse button beside it. Clicking the button loads the field's order number
 * as the root of the topology view and brings that view's tab forward.
 */
package com.obriren.bb2.gui.swing.topo;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class OrderNumberTopoBrowsePane extends JPanel {
	private DisplayTextField textField = new DisplayTextField();
	private BrowserButton btnBrowse = new BrowserButton();
	
	public OrderNumberTopoBrowsePane(){
		setLayout(new BorderLayout());
		add(textField);
		add(btnBrowse, BorderLayout.EAST);
		
		btnBrowse.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				browseTopo();
			}
		});
		
	}
	
	public void setText(String t) {
		textField.setText(t);
	}
	
	public String getText() {
		return textField.getText();
	}
	
	public JButton getButton() {
		return btnBrowse;
	}
	
	public DisplayTextField getTextField() {
		return textField;
	}
	
	/**
	 * Browse order topology
	 */
	private void browseTopo() {
		TopoUI ui = TopoUI.getInstance();
		// The text is passed unchanged; setRootOrder clears the current graph first and reports an
		// ID it cannot parse.
		ui.setRootOrder(getText());
		MainUI.getInstance().showTab(TopoUI.getInstance());
	}
		
}
