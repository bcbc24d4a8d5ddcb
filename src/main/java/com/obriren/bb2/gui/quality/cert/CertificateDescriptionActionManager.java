/*
 * Handles the certificate description list and builds the single-step wizard for editing one
 * description. Every change path, namely the delete here, the update in the wizard's finish
 * action, and the add in CertificateDescriptionAddPane, calls clearCnDescription, which drops the
 * shared static cnDescription map so that the stale cache is not reused. The finish action writes
 * the edited VO and then reloads it by id.
 */
package com.obriren.bb2.gui.quality.cert;

import com.obriren.bb2.common.CertificateDescriptionVO;
import com.obriren.bb2.gui.ClientUtil;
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
import java.util.HashMap;
import java.util.Vector;

public class CertificateDescriptionActionManager extends AbstractActionManager {
	
	/**
	 * Shared across all instances. In this class it is only ever reset to null, never filled.
	 */
	protected static HashMap<String, CertificateDescriptionVO> cnDescription = null;

	public CertificateDescriptionActionManager(CertificateDescriptionListUI ui) {
		super(ui);
	}

	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#isDeletable()
	 */
	protected boolean isDeletable() {
		return true;
	}
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getAddUI()
	 */
	protected ClientUI getAddUI() {
		return AddUI
				.createAddDialog(
						new CertificateDescriptionAddPane(),
						QualityUtil
								.getString("CertificateDescriptionActionManager.2AddCertificateDescription"));
	}
	
	/**
	 * The cache is cleared only after the delete succeeds; if the server call throws, the cache is
	 * left as it was.
	 */
	protected void deleteVO(Object o) throws ServerActionException{
		QualityServerActionManager.getInstance().deleteCertificateDescription((CertificateDescriptionVO)o);
		clearCnDescription();
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.base.AbstractActionManager#getDetailUI(java.lang.Object)
	 */
	protected ClientUI getDetailUI(Object o) {
		CertificateDescriptionVO vo = (CertificateDescriptionVO)o;
		
		CertificateDescriptionUI ui=new CertificateDescriptionUI();
		ui.setVO(vo);
		return ui;
	}
	
	/**
	 * Only the row's id is used; the description is reloaded fresh from the server by
	 * createEditUI.
	 */
	protected ClientUI getEditUI(Object o) {
    	CertificateDescriptionVO vo = (CertificateDescriptionVO)o;
    	return createEditUI(getListUI(), vo.getId());
	}


	public static void clearCnDescription() {
		cnDescription = null;
	}


	

	/**
	 * Returns null after showing the error if the description cannot be loaded by its primary key.
	 */
	public static ClientUI createEditUI(Component parent, int pk) {
        Vector<UpdateStep> steps = new Vector<UpdateStep>();
        try {
        	CertificateDescriptionVO vo = QualityServerActionManager.getInstance().findCertificateDescByPk(pk);
        	CertificateDescriptionEditUI panel = new CertificateDescriptionEditUI(vo);
        	steps.add(panel);
            // The finish action is given the same VO object as the edit panel. Because
            // CertificateDescriptionEditUI.beforeLeave writes into that object, submitToServer
            // sends the edited description.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws ServerActionException {
                	QualityServerActionManager.getInstance().updateCertificateDescription((CertificateDescriptionVO)this.vo);
                	clearCnDescription();
                	// The description is fetched again after the update, so the result is the
                	// server's stored copy rather than the edited object.
                	return QualityServerActionManager.getInstance().findCertificateDescByPk(((CertificateDescriptionVO)this.vo).getId());
                }

                // The detail view is created without any data set on it here.
                public ClientUI getDetailUI() {
                    return new CertificateDescriptionUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(QualityUtil.getString("CertificateDescriptionActionManager.UpdateTitle"), steps, finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
	}
	
}
