/*
 * A text field paired with a pick button for choosing a work center. The button opens a PickerUI
 * that offers work centers, plus work center groups when the pane was built with containGroup
 * true. A non-empty selection is then copied into the field. Every value and text accessor reads
 * or writes that same field.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.picker.PickerTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.picker.WorkCenterGroupTarget;
import com.obriren.bb2.gui.swing.picker.WorkCenterTarget;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class WorkCenterPickPane extends JPanel implements HomePageBrowsePane
{
    private JTextField textField = new JTextField(5);
    private BrowserButton btnPickWC = new BrowserButton( IconStore.PICK_PN_ICON );
    
    /**
     * Read only when the picker is opened, so it decides which targets the PickerUI offers.
     */
    private boolean containGroup=false;

    public WorkCenterPickPane() {
        this.init();
    }
    
    public WorkCenterPickPane(boolean containGroup) {
    	this.containGroup=containGroup;
        this.init();
    }
    
    private void init()
    {
        this.setLayout( new BorderLayout() );
        this.add( textField, BorderLayout.CENTER );
        this.add( btnPickWC, BorderLayout.EAST );
        btnPickWC.addActionListener( new ActionListener(){
                                         public void actionPerformed( ActionEvent e )
                                         {
                                             pickWC();
                                         }
                                     }
                                   );
    }

    void pickWC()
    {
    	PickerTarget[] targets = null;
    	if(this.containGroup){
    	   	targets = new PickerTarget[] {
    	            	new WorkCenterTarget(),
    	            	new WorkCenterGroupTarget()
    	            };
    	 }else{
    		 targets = new PickerTarget[] {
 	            	new WorkCenterTarget()
 	            };  
    	 }
        //获取PickerUI对象
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent( this ),targets);        	
 		ui.setVisible( true );
        // The selection is cast to String, so a picker target must return strings.
        String selected = (String)ui.getSelectedObject();
        // A null or empty selection leaves the current text untouched.
        if (selected != null && !selected.equals("")) {
            textField.setText( selected );
        }
    }

    public Object getValue()
    {
        return  textField.getText();
    }

    /**
     * A non-String value throws ClassCastException because of the cast.
     */
    public void setValue( Object value )
    {
        textField.setText( (String)value );
    }


    public void setText( String text )
    {
        textField.setText( text );
    }

    public String getText()
    {
        return textField.getText();
    }

    public javax.swing.JTextField getTextField()
    {
        return textField;
    }

    /**
     * Focus is redirected to the inner field, so callers that focus the pane land where typing
     * goes.
     */
    @Override
    public void requestFocus()
    {
        textField.requestFocus();
    }
}
