package com.obriren.bb2.gui.swing;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * 根据关闭按钮的不同设置监听.
 *
 */


public class AbstractDialogWithCloseListener extends JDialog
{
	public AbstractDialogWithCloseListener(Window parent, boolean isModel)
	{
		super(parent);
		// The isModel argument is ignored; the dialog is always modal.
		this.setModal(true);
		this.add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getOkButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setIsAdd(true);
				// The flag stays true after dispose(); only a new showing of the dialog resets it.
				dispose();
			}
		});
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				setIsAdd(false);
			}
			@Override
			public void windowOpened(WindowEvent e)
			{
				// Each showing starts without the OK choice; the close that OK triggers keeps it.
				setIsAdd(false);
			}
		});
	}
	
	boolean isAdd=false;
	private void setIsAdd(boolean b){
		isAdd=b;
	}
	public boolean isAdd(){
		return this.isAdd;
	}
	
	/**
	 * Field initialisers run after super() returns and before the rest of the constructor body, so
	 * buttonPane is already set when it is added.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
	public ButtonPane getButtonPane()
	{
		return buttonPane;
	}



}
