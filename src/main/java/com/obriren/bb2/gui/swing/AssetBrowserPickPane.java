/*
 * Puts a text field and an asset-choose button together in one panel, with the field in the centre
 * and the button on the right. The button is handed the same field. The value accessors all read
 * or write that field's text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AssetBrowserPickPane extends JPanel implements HomePageBrowsePane {
	
	protected JTextField textField = new JTextField();
	private ButtonAssetChoose button;
	
	public AssetBrowserPickPane(){
		init(true);
	}
	
	/**
	 * A field passed in from outside is made read-only by init(false). The other two constructors
	 * keep the field editable.
	 */
	public AssetBrowserPickPane(JTextField textField){
		this.textField = textField;
		init(false);
	}
	
	/**
	 * Uses the factory's must-input field in place of the default field, and keeps it editable.
	 */
	public AssetBrowserPickPane(int isMustinput){
		textField = BB2InPutTextFactory.getInPutMustTextField();
		init(true);
	}
	
	private void init(boolean isEdit){
		this.setLayout(new BorderLayout());
		button = new ButtonAssetChoose();
		textField.setEditable(isEdit);
		// Sets a narrow preferred width of 5 columns; BorderLayout still stretches the field to
		// fill the centre.
		textField.setColumns(5);
		this.add(textField, BorderLayout.CENTER);
		this.add(button, BorderLayout.EAST);
		button.setTxtComponent(textField);
	}

	public Object getValue() {
		return getText();
	}

	public void setValue(Object value) {
		// Concatenation turns null into the literal text "null" rather than clearing the field.
		textField.setText(value+"");
	}
	
	public JTextField getTextField(){
		return this.textField;
	}
	
	public JButton getButton(){
		return this.button;
	}
	
	public void setText(String str) {
		textField.setText(str);
	}

	public String getText() {
		return textField.getText();
	}

	public void setEditable(boolean b) {
		textField.setEditable(b);
	}

	public void requestFocus() {
		textField.requestFocus();
	}

}
