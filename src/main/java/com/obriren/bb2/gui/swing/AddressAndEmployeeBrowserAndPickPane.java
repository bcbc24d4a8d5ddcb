/*
 * Text field for an address or employee identifier, with a browse button and a picker button. The
 * picker offers address and employee targets together and writes the chosen id into the field.
 * Browsing opens the customer/vendor address when the text names an existing address, and
 * otherwise opens the employee card for that text.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.swing.picker.EmployeeTarget;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddressAndEmployeeBrowserAndPickPane extends JPanel implements CloneableComonent 
{
	private JTextField textField;
	private BrowserButton button = new BrowserButton(IconStore.PICK_PN_ICON);
	private BrowserButton btnBrowser = new BrowserButton();
	
	public AddressAndEmployeeBrowserAndPickPane()
	{
		// Three columns: the text field, then the browse button and then the pick button.
		TableLayoutEx tableLayout = new TableLayoutEx(new double[]{-1.0, -2.0, -2.0}, new double[]{-2.0});
		setLayout(tableLayout);
		textField = new JTextField();
		textField.setColumns(8);
		add(textField, "0,0");
		add(btnBrowser, "1,0");
		add(button, "2,0");
		
		
		button.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) 
			{
				@SuppressWarnings("unchecked")
		        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(button), new PickerTarget[]
		        {
		        		new CVAddressTarget(), new EmployeeTarget()
		        }, false);
		        
		        ui.setVisible(true);
		        // The chosen id is written into the field directly, so a cancelled picker whose
		        // result is null leaves the field empty.
		        String id = (String)ui.getSelectedObject();
		        textField.setText(id);
			}
			
		});
		
		btnBrowser.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) 
			{
				// Address lookup is tried first, so an id that exists as an address opens the
				// address view rather than an employee card.
				boolean isAddress = CVAddressActionManager.isAddressExistent(getText());
				if(isAddress)
				{
					CVAddressActionManager.showCustomerVendorAddress(AddressAndEmployeeBrowserAndPickPane.this, getText(), false);
				}
				else
				{
					EmployeeActionManager.showEmployeeCard(AddressAndEmployeeBrowserAndPickPane.this, getText());
				}
			}
			
		});
	}


	public String getText() 
	{
		return textField.getText();
	}
	
	public void setText(String text) 
	{
		textField.setText(text);
		// The browse button is enabled only when the text is not empty.
		btnBrowser.setEnabled(!ClientUtil.stringIsEmpty(text));
	}


	public JTextField getTxtTextField() 
	{
		return textField;
	}


	public JComponent cloneComponent() throws Exception 
	{
		// The clone is a new pane whose text is copied through setText, so its browse button state
		// follows that text.
		AddressAndEmployeeBrowserAndPickPane clone = new AddressAndEmployeeBrowserAndPickPane();
		clone.setText(getText());
		return clone;
	}
	
}
