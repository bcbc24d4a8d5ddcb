/*
 * Panel with a single text field for a comma-separated list of IDs. getIDs reads the list back as
 * an array, and setText(String[]) writes an array into the field.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.HomePageBrowsePane;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class CustomerVendorIDsPane extends JPanel implements HomePageBrowsePane{

	private JTextField textField = new JTextField();

	public CustomerVendorIDsPane() {
		super();
		setLayout(new BorderLayout());
		textField.setColumns(10);
		add(textField);
	}
	
	public String[] getIDs(){
		String sID = textField.getText();
		// Input that ClientUtil.isNullObject rejects yields an empty array rather than a single
		// empty ID.
		if(ClientUtil.isNullObject(sID)) return new String[0];
		// Parts are not trimmed, so "A, B" gives "A" and " B". split also drops trailing empty
		// parts, so "A," gives one ID.
		String[] ids = sID.split(",");
		
		return ids;
	}

	/**
	 * A null value shows as the text "null".
	 */
	public void setValue(Object value) {
		textField.setText(value+"");
	}

	public void setText(String str) {
		textField.setText(str);
	}

    public String getText() {
        return textField.getText();
    }

    public void setText(String[] ids){
	    // A null array leaves the field unchanged, while an empty array clears it.
	    if(ids==null) return;
	    String res = "";
	    for(int i=0;i<ids.length;i++){
		    if (i != 0) {
			    res += ",";
		    }
		    res += ids[i];
	    }
	    textField.setText(res);
    }

	public Object getValue() {
		return textField.getText();
	}

}
