/*
 * A text field with a button that picks a zip code through CompanySettingsUtil.pickZipCode. Any
 * non-null code the picker returns replaces the field text. The int constructor swaps in a
 * must-input field from BB2InPutTextFactory before layout. The value accessors all go through the
 * field, and the button itself is public and also exposed through getPickButton.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ZipBrowserPickPane extends JPanel implements HomePageBrowsePane {

	private JTextField textField = new JTextField();
	public JButton btnPickZip = new BB2UIButton( IconStore.PICK_PN_ICON );
	public ZipBrowserPickPane() {
		init(true);
	}
	public ZipBrowserPickPane(int isMustinput) {
		// The field must be replaced before init, because init adds the current textField to the
		// layout and attaches nothing to a later one.
		textField = BB2InPutTextFactory.getInPutMustTextField();
		init(true);
		
	}
	private void init( boolean isEdit ) {
		this.setLayout( new BorderLayout() );
		this.add( textField, BorderLayout.CENTER );
		this.add( btnPickZip, BorderLayout.EAST );
		btnPickZip.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e){
				btnPickZip_actionPerformed(e);
			}
		});
	}
	
	void btnPickZip_actionPerformed( ActionEvent e ) {
		String code = CompanySettingsUtil.pickZipCode( this );
		// Only null leaves the text unchanged; an empty code would clear the field.
		if( code != null ) {
			textField.setText( code );
		}
	}

	public Object getValue() {
		return textField.getText();
	}

	public void setValue( Object value ) {
		// A null value clears the field.
		textField.setText( value == null ? "" : "" + value );
	}


	public void setText( String str ) {
		textField.setText( str );
	}

	public String getText() {
		return textField.getText();
	}

	public JTextField getTextField() {
		return textField;
	}
	
	public JButton getPickButton(){
		return btnPickZip;
	}
}
