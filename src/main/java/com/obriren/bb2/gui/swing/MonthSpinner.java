/*
 * Spinner that steps through dates and displays them as year and month. It uses the client locale,
 * and its date is read and written through its own SpinnerDateModel.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientContext;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

public class MonthSpinner extends JSpinner implements HomePageBrowsePane, CloneableComonent {

	private SpinnerDateModel model = new SpinnerDateModel();

	public MonthSpinner() {
		setModel(model);
		// The "yyyy-MM" pattern only controls display; the model still holds a full Date.
		JSpinner.DateEditor editor = new JSpinner.DateEditor(this,"yyyy-MM");
		editor.setLocale(ClientContext.getLocale());
		setEditor(editor);
	}

	public Date getDate(){
		return model.getDate();
	}

	public void setDate(Date date){
		model.setValue(date);
	}
	
	/** {@inheritDoc} */

    public JComponent cloneComponent() throws Exception {
        // The copy gets a new model and only the current date is carried over.
        MonthSpinner component = new MonthSpinner();
        component.setDate(getDate());
        return component;
    }

}
