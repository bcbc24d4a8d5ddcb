/*
 * Connects the serial-number list screen to the quality server. List rows
 * (PartCertificateListResult) are turned into SerialNumberPK keys made from company name and
 * certificate number, and these keys drive detail display, editing and deletion. The detail and
 * edit paths fetch records from QualityServerActionManager; when the server returns null they show
 * a "no data" notice instead of a UI. The static helpers are also called from SerialNumberUI, so
 * the detail tab and update wizard can open without a list. The update wizard runs a certificate
 * step, then an items step, and its finish action saves the SerialNumberVO and reloads the result
 * for display.
 */
package com.obriren.bb2.gui.quality.serial;

import com.obriren.bb2.common.PartCertificateListResult;
import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.common.SerialNumberItemPK;
import com.obriren.bb2.common.SerialNumberItemResult;
import com.obriren.bb2.common.SerialNumberItemVO;
import com.obriren.bb2.common.SerialNumberPK;
import com.obriren.bb2.common.SerialNumberResult;
import com.obriren.bb2.common.SerialNumberVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class SerialNumberActionManager extends AbstractActionManager {

	/**
	 * SerialNumberActionManager Constructor
	 * @param ui SerialNumberListUI
	 */
	public SerialNumberActionManager(SerialNumberListUI ui) {
		super(ui);
	}

	/** 
	 * Returns the serial number details interface for a list entry. 
	 * @param vo PartCertificateListResult
	 * @return ClientUI  
	 * @throws ServerActionException 
	 */
	public ClientUI getDetailUI(Object vo) throws ServerActionException {
		// The row's certificate number is used as the serial number in the key, paired with the
		// row's company name.
		PartCertificateListResult info = (PartCertificateListResult) vo;

		SerialNumberResult result = QualityServerActionManager
				.getInstance().getSerialNumberResult(
						new SerialNumberPK(info.getCompanyName(), info
								.getCertificateNumber()));

		// A null result means there is no serial number record for this key, so the user gets a
		// notice and the caller receives null rather than an empty detail UI.
		if (result == null) {
			CommonUI.showNoData(getListUI());
			return null;
		}
        
		SerialNumberUI ui = new SerialNumberUI();
		ui.setVO(result);
		return ui;
	}
    
	/**
	 * showSerailNumber from another ClientUI.
	 * @param parent Component
	 * @param pk SerialNumberPK
	 */
	public static void showSerailNumber(Component parent, SerialNumberPK pk) {
		// Server errors are shown to the user here rather than thrown, because callers of this
		// static entry point are other screens with no list manager to handle them.
		try {
			SerialNumberResult result = QualityServerActionManager
					.getInstance().getSerialNumberResult(pk);

			if (result == null) {
				CommonUI.showNoData(parent);
			} else {
				SerialNumberUI ui = new SerialNumberUI();
				ui.setVO(result);
				MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}
	
	public static ClientUI createUpdateUI(Component parent,SerialNumberPK pk){
		
		try{
			// Both records are needed: the serial number feeds the items step, and the part
			// certificate with the same number feeds the general step. If either is missing, no
			// wizard is built.
			SerialNumberVO vo = QualityServerActionManager.getInstance().findSerialNumberByPk(pk);
			PartCertificateVO cerVo = QualityServerActionManager.getInstance().getPartCertificateByCertificateNumber(pk.getSerialNumber());
			if(vo==null||cerVo==null){
				CommonUI.showNoData(parent);
				return null;
			}
			// Insertion order sets the wizard page order, with certificate data first and serial
			// items second.
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWSerialNumberGeneralPane(cerVo));
			steps.add(new UWSerialNumberItemsPane(vo));
			
			UpdateFinishAction finishAction = new AbstractFinishAction(vo,parent) {
				
				@Override
				public Object submitToServer() throws Exception {
					// Saves the edited VO, then rereads the full result so the detail UI from
					// getDetailUI shows what the server stored.
					QualityServerActionManager.getInstance().updateSerialNumber((SerialNumberVO)this.vo);
					return QualityServerActionManager.getInstance().getSerialNumberResult(((SerialNumberVO)this.vo).getPk());
				}
				
				@Override
				public ClientUI getDetailUI() throws Exception {
					return new SerialNumberUI();
				}
			};
			
			// The wizard title is the localized label with the serial number appended directly,
			// with no separator added here.
			return UpdateUIFactory.createUpdateUI(QualityUtil.getString("SerialNumberUpdate.UpdateSerialNumber")+pk.getSerialNumber(),
					steps, finishAction);
			
		}catch(ServerActionException se){
			ClientUtil.showException(parent, se);
		}
		// Reached only after a server error has already been shown to the user.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getAddUI()
	 */
	public ClientUI getAddUI() {
		return AddUI.createAddDialog(new AddSerialNumberPane(),
				QualityUtil.getString("SerialNumberActionManager.2AddSerialNumber"));
	}

	/*
	 * (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getEditUI(java.lang.Object)
	 */
	protected ClientUI getEditUI(Object vo) {
		PartCertificateListResult info = (PartCertificateListResult) vo;
		// Editing reuses the static wizard builder, with the list UI as the parent for notice and
		// error dialogs.
		return createUpdateUI(getListUI(),new SerialNumberPK(info.getCompanyName(),info.getCertificateNumber()));
	}

	/*
	 * (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#deleteVO(java.lang.Object)
	 */
	protected void deleteVO(Object vo) throws ServerActionException {
		PartCertificateListResult info = (PartCertificateListResult) vo;
		// Deletion passes only the certificate number; the company name is not sent.
		QualityServerActionManager.getInstance().deleteSerialNumber(info.getCertificateNumber());
	}

	/*
	 * (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#isDeletable()
	 */
	protected boolean isDeletable() {
		return true;
	}
	
	/**
	 * Builds a new item VO that belongs to the serial number identified by pk. The item key takes
	 * pk's serial number and company name plus the result's item number, and the result's own
	 * serial number becomes the item's certificate number. For example, item 2 of serial "A",
	 * copied with a pk for "B", gets the key (B, 2, pk's company) and certificate number "A".
	 */
	public static SerialNumberItemVO getSerialNumberItemVOFromSerialNumberItemResult(SerialNumberItemResult itemResult, SerialNumberPK pk) {
		SerialNumberItemVO itemVo = new SerialNumberItemVO();
		SerialNumberItemPK ItemPk = new SerialNumberItemPK();
		ItemPk.setSerialNumber(pk.getSerialNumber());
		ItemPk.setSerialNumberItemNumber(itemResult.getItemNumber());
		ItemPk.setCommanyName(pk.getCommanyName());
		itemVo.setCertificateNumber(itemResult.getSerialNumber());
		itemVo.setPk(ItemPk);
		return itemVo;
	}

}
