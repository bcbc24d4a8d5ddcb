/*
 * Static helpers that open subcompany and report tabs and run subcompany changes against the
 * server. Updating goes through a one-step wizard whose finish action saves the object, refreshes
 * the structure view and shows the subcompany as read back from the server. Deletion asks for
 * confirmation first, and ping checks that a subcompany's server answers.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.AnotherServer;
import com.obriren.bb2.common.Spiderman;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JOptionPane;

public class MulticomUtil {
	
	/**
	 * subcompanyVO is final so the finish action can submit it and look it up again by its address
	 * ID.
	 */
	public static void showSubcompanyUpdateUI(Component parent, final SubcompanyVO subcompanyVO){
		Vector<UpdateStep> steps = new Vector<UpdateStep>();
		steps.addElement(new UWSubcompanyPane(subcompanyVO));
		
		UpdateFinishAction finishAction = new AbstractFinishAction(subcompanyVO, parent){

			// Refreshes the shared structure view, then reloads the subcompany by address ID so
			// the detail tab shows the stored state rather than the submitted object.
			public ClientUI getDetailUI() throws Exception {
				StructureManagementUI.getInstance().refresh();
				SubcompanyUI ui = new SubcompanyUI();
				SubcompanyVO vo = CompanySettingServerActionManager.getInstance().getSubcompanyById(subcompanyVO.getAddressID());
				ui.setVO(vo);
				return ui;
			}

			// Sends the update and returns the same object it was given.
			public Object submitToServer() throws Exception {
				CompanySettingServerActionManager.getInstance().updateSubcompany(subcompanyVO);
				return subcompanyVO;
			}};
			
			ClientUI ui = UpdateUIFactory.createUpdateUI(AccountingUtil.getString("SubcompanyUI.UpdateSubcompany", subcompanyVO.getAddressID()), steps, finishAction);
			MainUI.getInstance().showTab(ui);
	}
	
	public static void showAddSubcompanyUI(){
		ClientUI ui = AddUI.createAddDialog(new AddSubcompanyPane(), AccountingUtil.getString("StructureManagementUI.WindowTitle"));
		MainUI.getInstance().showTab(ui);
	}
	
	public static void showSubcompanyDetailUI(SubcompanyVO vo){
		SubcompanyUI ui = new SubcompanyUI();
		ui.setVO(vo);
		MainUI.getInstance().showTab(ui);
	}
	
	public static void showBalanceSheetReportUI(){
		BalanceSheetReportUI ui = new BalanceSheetReportUI();
		MainUI.getInstance().showTab(ui);
	}
	
	public static void showProfitLossStatementReportUI(){
		ProfitLossStatementReportUI ui = new ProfitLossStatementReportUI();
		MainUI.getInstance().showTab(ui);
	}
	
	/**
	 * Returns true only when the user confirms and the server delete succeeds; a declined prompt
	 * returns false, a ServerActionException is shown and returns false, and any other exception
	 * is not caught here.
	 */
	public static boolean deleteSubcompany(Component parent, SubcompanyVO vo){
		String id = vo.getAddressID();
		int answer = CommonUI.showWarningConfirm(parent, "Sure to delete company '"+id+"' ?", JOptionPane.YES_NO_OPTION);
		if(answer == JOptionPane.YES_OPTION){
			try{
				CompanySettingServerActionManager.getInstance().deleteSubcompanyById(id);
				return true;
			}catch(ServerActionException ex){
				ClientUtil.showException(parent, ex);
				return false;
			}
		}else{
			return false;
		}
	}
	
	public static void showUpdateSubcompanyUI(Component parent, SubcompanyVO vo){
		showSubcompanyUpdateUI(parent, vo);
	}
	
	/**
	 * Succeeds when a connection built from the subcompany's address, system and access account
	 * answers getServerTime; the time itself is discarded and any failure is thrown to the caller.
	 */
	public static void ping(SubcompanyVO vo) throws Exception{
		AnotherServer info = new AnotherServer(vo.getIpAddress(), vo.getSystem(), vo.getAccessUserName(), vo.getAccessPassword());
		Spiderman man = new Spiderman(info);
		man.getServerTime();
		man.distroy();
	}
}
