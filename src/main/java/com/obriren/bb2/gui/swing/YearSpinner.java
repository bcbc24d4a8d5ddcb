/*
 * A spinner over a SpinnerDateModel whose editor formats the date as "yyyy", so only the year is
 * shown and typed. The model starts at the current date. getDate and setDate pass straight through
 * to the model.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientContext;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * 用于输入年，可调增减的组件。
 * 利用DateEditor中的"yyyy"转换器，实现只显示和输入年。
 *
 */
public class YearSpinner extends JSpinner implements HomePageBrowsePane, CloneableComonent
{
    private SpinnerDateModel model = new SpinnerDateModel();
    
    public YearSpinner()
    {
        super();
        this.setModel( model );
        JSpinner.DateEditor editor = new JSpinner.DateEditor( this ,"yyyy");
        // Uses the client locale for parsing and display instead of the JVM default.
        editor.setLocale(ClientContext.getLocale());
        this.setEditor( editor );
    }
    
    public Date getDate()
    {
        return model.getDate();
    }
    
    public void setDate( Date date )
    {
        model.setValue( date );
    }

 	/**
 	 * Builds a fresh spinner with its own model and copies only the current date into it.
 	 */
 	public JComponent cloneComponent() throws Exception {
 		YearSpinner component = new YearSpinner();
		component.setDate( getDate() );
 		return component;
 	}
}
