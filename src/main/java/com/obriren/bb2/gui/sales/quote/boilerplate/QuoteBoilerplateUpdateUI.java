/*
 * Edits an existing quote boilerplate inside a QuoteBoilerPlateConnPanel, which holds both the
 * form fields and the VO being edited. setVO copies a VO into the panel, and OK runs UpdateBP.
 * UpdateBP writes the fields back into that same VO, saves it on the sales server and clears the
 * action manager cache. A fresh detail view is opened on the saved VO only when UpdateBP returns
 * true.
 */
package com.obriren.bb2.gui.sales.quote.boilerplate;

import com.obriren.bb2.common.QuoteBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class QuoteBoilerplateUpdateUI extends ClientUI {
	
	QuoteBoilerPlateConnPanel con = null;
	BorderLayout borderLayout1 = new BorderLayout();
	
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardEditUIButtonPane();
	
	public QuoteBoilerplateUpdateUI(boolean isUpdate){
		super(SalesUtil.getString("QuoteBoilerplateUpdateUI.QuoteBPUpdate"));
		try {
			con = new QuoteBoilerPlateConnPanel(isUpdate);
			this.init();
			ClientUtil.setupWindow(this);
			ClientUtil.setUpdateHighlightBorder(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setVO(QuoteBoilerplateVO vo){
		con.vo= vo;
		con.txtBPID.setText(con.vo.getBoilerplateId());
		con.txtBPDes.setText(con.vo.getDescription());
		con.txtBP.setText(con.vo.getQtBoilerplate());
		
	}
	
	private void init(){
		this.setLayout(borderLayout1);
		this.add(con, BorderLayout.CENTER);
		this.add(this.windowButtonPane, BorderLayout.SOUTH);
		// The ID is the key the update is sent under, so it is shown but cannot be typed over.
		con.txtBPID.setEditable(false);
		
		windowButtonPane.getOkButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if (UpdateBP()){
					QuoteBoilerPlateUI quoteBPShow= new QuoteBoilerPlateUI();
					quoteBPShow.setVO(con.vo);
					MainUI.getInstance().showTab(quoteBPShow);
				}
			}
		});
	}
	
	public boolean UpdateBP(){
		// Fields are trimmed first, so the values copied into the VO carry no surrounding spaces.
		ClientUtil.trimWindowTextFields(this);
		String id = con.txtBPID.getText().trim();
		
		con.vo.setBoilerplateId(id);
		con.vo.setDescription(con.txtBPDes.getText());
		con.vo.setQtBoilerplate(con.txtBP.getText());
		try{
			SalesServerActionManager.getInstance().updateQuoteBP(con.vo);
		
			if(con.vo!=null)
				{
					setVO(con.vo);
					// The cache is cleared only after the server call returns without error; a
					// ServerActionException skips this, shows the error and makes the method
					// return false.
					QuoteBoilerPlateActionManager.clearCache();
					return true;
				}
			else
					return false;
		}
			catch(ServerActionException ex){
				ex.printStackTrace();
				ClientUtil.showException(this, ex);
			}	
			return false;
		}
}
