/*
 * Item properties window built on DefaultItemUPdatePane, with a button bar at the bottom; pressing
 * OK sets the isAdd flag and calls the doChick hook, showing any exception it throws.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 根据关闭按钮的不同设置监听.
 *
 */
public class AbstractFrameWithCloseListener extends DefaultItemUPdatePane
{
	public AbstractFrameWithCloseListener(){
		this(null);
	}
	public AbstractFrameWithCloseListener(DefaultUIUpdateItemPane parent)
	{
		super(parent);
		this.setTitle("Item Properties");
		this.add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getOkButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// isAdd is set before the hook runs and nothing here clears it, so it stays true
				// even if doChick fails.
				setIsAdd(true);
					try {
						doChick();
					} catch (Exception ex) {
						ClientUtil.showException(buttonPane, ex); 
					}
			}
		});
	}
	
	
	/**
	 * Does nothing by default; subclasses put the OK-button work here.
	 */
	protected void doChick(){
		
	}
	boolean isAdd=false;
	private void setIsAdd(boolean b){
		isAdd=b;
	}
	public boolean isAdd(){
		return this.isAdd;
	}
	
	private ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
	public ButtonPane getButtonPane()
	{
		return buttonPane;
	}
	
	private AbstractItemOperatePane father;
	public void setFather(AbstractItemOperatePane pane){
		father=pane;
	}
	
	public AbstractItemOperatePane getFather(){
		return father;
	}



}
