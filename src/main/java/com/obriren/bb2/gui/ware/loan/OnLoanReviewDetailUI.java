/*
 * Read-only detail window for one on-loan review setting, showing it in a non-editable
 * OnLoanReviewGeneralPane above a button bar. setVO fills the pane and sets the title, and
 * retrieveVO re-reads the record from the warehouse server by employee id. The edit and add
 * buttons open the update and add dialogs from OnLoanReviewActionManager as new tabs of the main
 * window.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnloanReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class OnLoanReviewDetailUI extends ClientUI implements DetailUI  {

	private OnLoanReviewGeneralPane generalPane = new OnLoanReviewGeneralPane(false);
	  
	/**
	 * The spec string lists the buttons to create; getUpdateButton and getAddButton below rely on
	 * edit and add being in it.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
			"help,refresh,edit,add|close");
	
	private OnloanReviewVO vo = null;
	
	public OnLoanReviewDetailUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		this.setLayout(new BorderLayout());
		
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		this.add(mainPane, BorderLayout.CENTER);
		
		mainPane.add(this.generalPane, BorderLayout.CENTER);
		
		this.add(buttonPane, BorderLayout.SOUTH);
		
		buttonPane.getUpdateButton().addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				// Uses the record currently held, so a record must have been loaded through setVO
				// or retrieveVO before the edit button is used.
				MainUI.getInstance().showTab(
						OnLoanReviewActionManager.createUpdateUI(
								OnLoanReviewDetailUI.this,
								vo.getEmployeeId()));
			}
			
		});
		
		buttonPane.getAddButton().addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				MainUI.getInstance().showTab(
						OnLoanReviewActionManager.createAddUI());
			}
			
		});
	}
	
	/**
	 * set the value object from server
	 * @param vo -- OnloanReviewVO object
	 */
	public void setVO(OnloanReviewVO vo){
		// A null record is ignored, leaving the previous title and fields in place.
		if (vo == null)
			return;
		this.vo = vo;
		this.setTitle(WareHouseUtil.getString("OnLoanReviewDetailUI.Title", vo.getEmployeeId()));
		generalPane.setVO(vo);
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		OnloanReviewVO temp = null;
		// With no key, the held record's employee id is reused, so this branch needs vo to be set.
		if (key == null)
			temp = WarehouseServerActionManager.getInstance().
			getOnloanControlByEmployeeId(vo.getEmployeeId());
		else 
			temp = WarehouseServerActionManager.getInstance().
				getOnloanControlByEmployeeId(key.toString());
				
		// When the server finds nothing, the held record stays as it was and null is returned.
		if (temp != null){
			vo = temp;
			return vo;
		}
		else{
			return null;
		}
			
	}

	/**
	 * Typed lookup text is passed on unchanged as the employee id key for retrieveVO.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

}
