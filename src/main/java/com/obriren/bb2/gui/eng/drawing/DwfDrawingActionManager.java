/*
 * Handles the actions of a DWF drawing list whose rows carry a PartDwfWithPartInfoResult as their
 * last cell. Deletion builds a PartDwfAgent and asks the server to delete the stored file; there
 * is no edit, and the detail view is a DwfDrawingUI. The static download helpers can be called
 * from elsewhere: they reload the record from the server, check group permission, confirm a
 * revision mismatch, then either show the file in a viewer or offer to open or save it.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common.PartDwfPK;
import com.obriren.bb2.common.PartDwfWithPartInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

public class DwfDrawingActionManager extends AbstractActionManager {
	private ActionListener openDwfAction = null;
	
	public DwfDrawingActionManager(DwfDrawingListUI listUI) {
		super(listUI);
		
		// Built in the constructor, so getOpenDwfAction is non-null once the manager exists; it
		// does nothing unless exactly one row is selected.
		openDwfAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (getListUI().getTable().getSelectedRowCount() == 1) {
					Vector selectedRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
					// The value object is taken from the last element of the selected row's
					// Vector, so the table model must keep it there.
					Object o = selectedRow.get(selectedRow.size() - 1);
					PartDwfWithPartInfoResult infoVO = (PartDwfWithPartInfoResult) o;
					downLoadDwf(getListUI(), infoVO);
				}
			}
		};
	}

	@Override
	protected void deleteVO(Object vo)throws ServerActionException {
		PartDwfWithPartInfoResult infoVO = (PartDwfWithPartInfoResult) vo;
		// The agent identifies the file by part, revision, language and extension, and also
		// carries this client's IP and MAC address.
		PartDwfAgent agent = new PartDwfAgent();
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		agent.setPartFrom(infoVO.getPartFrom());
		agent.setPartNumber(infoVO.getPartNumber());
		agent.setDrawingRevision(infoVO.getRevision());
		agent.setPartType(infoVO.getPartType());
		agent.setLanguage(infoVO.getLanguage());
		agent.setExtension(infoVO.getDwfExtension());
		// The group permission check runs only when the company setting for showing engineering
		// group users is on; on denial a message is shown and the method returns without deleting
		// or throwing.
		if( CompanySettingsUtil.isShowEngGroupUser( MainUI.getInstance() ) ){
			boolean hasPermission = EngServerActionManager.getInstance().isCurrentUserHasEngGroupPermission(new PartPK(agent.getPartNumber(),agent.getPartType()));
			if(!hasPermission){
				CommonUI.showMessage(MainUI.getInstance(),EngineeringUtil.getString("UploadDwgUI.noPremission"));
				return;
			}
		}
		EngServerActionManager.getInstance().deleteFtpDWF(agent);
	}

	@Override
	protected boolean isDeletable() {
		return true;
	}

	@Override
	protected boolean isUpdateable() {
		return false;
	}

	@Override
	protected ClientUI getAddUI() {
		return new UploadDwfUI();
	}

	@Override
	protected ClientUI getDetailUI(Object rowVO)throws ServerActionException {
		PartDwfWithPartInfoResult infoVO = (PartDwfWithPartInfoResult) rowVO;
		return createDwfUI(infoVO);
	}

	/**
	 * Null here matches isUpdateable returning false.
	 */
	@Override
	protected ClientUI getEditUI(Object vo) {
		return null;
	}

	public ActionListener getOpenDwfAction() {
		return openDwfAction;
	}
	
	/**
	 * The key is built without the revision, so the other overload reloads the server's current
	 * record for this part and language.
	 */
	public static void downLoadDwf(Component parent, PartDwfWithPartInfoResult dwfInfoResult){
		PartDwfPK dwfPk = new PartDwfPK();
		dwfPk.setLanguage(dwfInfoResult.getLanguage());
		dwfPk.setPartFrom(dwfInfoResult.getPartFrom());
		dwfPk.setPartType(dwfInfoResult.getPartType());
		dwfPk.setPartNumber(dwfInfoResult.getPartNumber());
		
		downLoadDwf(parent,dwfPk);
	}
	/**
	 * Util for download the DWF Drawing.
	 * @param dwfPk
	 */
	public static void downLoadDwf(Component parent, PartDwfPK dwfPk) {
		// A null key returns silently with no message.
		if(dwfPk==null)
			return;
		try {
			PartDwfWithPartInfoResult infoVO = EngServerActionManager.getInstance().getPartDwfWithPartInfoResult(dwfPk);
			if (infoVO != null) {
				// Here the permission check applies only to parts whose trimmed partFrom equals
				// INVENTORY in any case, and only when the group setting is on.
				if( CompanySettingsUtil.isShowEngGroupUser( MainUI.getInstance() ) && ("INVENTORY").equalsIgnoreCase(infoVO.getPartFrom().trim()) ){
					boolean hasPermission = EngServerActionManager.getInstance().isCurrentUserHasEngGroupPermission(new PartPK(infoVO.getPartNumber(),infoVO.getPartType()));
					if(!hasPermission){  
						CommonUI.showMessage(MainUI.getInstance(),EngineeringUtil.getString("DocumentUtil.noPremission"));
						return;
					}
				}
				
				boolean sureToPrint = true;
				// The drawing revision is compared case-insensitively with the part's revision;
				// for example, part revision B with drawing revision A prompts the user, and
				// answering No stops the download, while a and A pass without a prompt.
				if(!infoVO.getRevision().equalsIgnoreCase(infoVO.getPartRevision())){
					int result = CommonUI.showWarningConfirm(parent, 
							EngineeringUtil.getString("DwfDrawingActionManager.RevisionDoesNotMatch", 
									new String[]{infoVO.getPartRevision(),infoVO.getRevision(),infoVO.getPartNumber()}), 
							JOptionPane.YES_NO_OPTION);
					sureToPrint = (result == JOptionPane.YES_OPTION);
				}
				if(!sureToPrint){
					return;
				}
				
				PartDwfAgent agent = new PartDwfAgent();
				agent.setLanguage(infoVO.getLanguage());
				agent.setPartNumber(infoVO.getPartNumber());
				agent.setPartFrom(infoVO.getPartFrom());
				agent.setPartType(infoVO.getPartType());
				agent.setLanIp(ClientUtil.getLocalIpAddress());
				agent.setMacAdd(ClientUtil.getHardwareAddress());
				agent.setDrawingRevision(infoVO.getRevision());
				agent.setExtension(infoVO.getDwfExtension());
				// For example, part 1234, revision A, language EN and extension pdf give
				// 1234_A_EN.pdf, used as the display and suggested file name.
				String name = infoVO.getPartNumber() + "_" + infoVO.getRevision() + "_" +
						infoVO.getLanguage() + "." + infoVO.getDwfExtension();
				
				// Without download permission, PDFs and images are only shown in a viewer
				if( !PermissionPanel.containPermission("DOWNLOAD_MFG_DRAWING") ){
					if( infoVO.getDwfExtension().equalsIgnoreCase( "pdf" ) ){
						// The view variant of the server download is used for these read-only
						// cases.
						byte[] bytes = EngServerActionManager.getInstance().downloadFtpDWFForView(agent);
						ClientUtil.openFileInPDFViewer( name, bytes );
						return;
					}
					else if( ClientUtil.isPic( infoVO.getDwfExtension() ) ){
						byte[] bytes = EngServerActionManager.getInstance().downloadFtpDWFForView(agent);
						ClientUtil.viewImage( name, bytes );
						return;
					}
				}
				
				// Reached with download permission, or for extensions that are neither PDF nor
				// image, and the full download is offered through the open/save dialog.
				byte[] bytes = EngServerActionManager.getInstance().downloadFtpDWF(agent);
				OpenAndSaveDialog.showOpenAndSaveDialog(parent,bytes, infoVO.getDwfExtension(),name);
			}
		}
		catch(Exception e){
		    // Any failure in the steps above, server or otherwise, is reported to the user here
		    // instead of propagating.
		    ClientUtil.showException(parent, e);
		}
	}
	
	/**
	 * Returns null for null input, so callers must check before showing the result.
	 */
	public static ClientUI createDwfUI(PartDwfWithPartInfoResult infoVO){
		if (infoVO != null) {
			DwfDrawingUI ui = new DwfDrawingUI();
			ui.setVO(infoVO);
			return ui;
		}
		else{
			return null;
		}
	}

	/**
	 * A null result is skipped, so nothing opens and no message is shown.
	 */
	public static void showDwfUI(PartDwfWithPartInfoResult infoVO){
		ClientUI ui = createDwfUI(infoVO);
		if(ui!=null){
			MainUI.getInstance().showTab(ui);
		}
	}
	
}
