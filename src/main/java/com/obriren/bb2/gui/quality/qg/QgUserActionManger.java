/*
 * Supplies the list actions for quality group records. Add opens a QgUserAddPane dialog, delete
 * sends the record to the quality server manager, and detail shows a QgUserUI; the generic update
 * is switched off. Updates go through createUpdateQualityGroupUserUI instead. It reloads the
 * record by key and builds a one-step update wizard whose finish action refuses to save while the
 * record's address is marked deleted.
 */
package com.obriren.bb2.gui.quality.qg;

import com.obriren.bb2.common.QualityGroupPK;
import com.obriren.bb2.common.QualityGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class QgUserActionManger
    extends AbstractActionManager
{
    public QgUserActionManger(AbstractListUI ui) {
        super(ui);
    }

    protected ClientUI getAddUI() {
        // A new add pane is built on each call, so no input carries over from an earlier dialog.
        return AddUI.createAddDialog(new QgUserAddPane(), QualityUtil.getString("QgUserHomepage.AddQGUser"));
    }

    protected boolean isDeletable() {
        return true;
    }

    protected void deleteVO(Object vo) throws ServerActionException {
        // The record is cast to QualityGroupVO, so passing any other type throws
        // ClassCastException before the server is called.
        QualityServerActionManager.getInstance().deleteQualityGroup((QualityGroupVO) vo);
    }
    
    protected boolean isUpdateable(){
    	// Returning false reports that the list's own update is not offered. Editing goes through
    	// the static wizard below instead.
    	return false;
    }

    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        QgUserUI ui = new QgUserUI();
        ui.setVO( (QualityGroupVO) vo);
        return ui;
    }
    
    /**
     * Returns null when pk is null, or when loading the record or building the wizard fails after
     * the error is shown to parent. Callers must handle a null result.
     */
    public static ClientUI createUpdateQualityGroupUserUI(Component parent,
                                                          final QualityGroupPK pk){
        if (pk != null) {
            try {
                // The wizard works on the record the server returns for pk, not on an object the
                // caller holds.
                QualityGroupVO vo = QualityServerActionManager.getInstance()
                    .findQualityGroupByPk(pk);
                Vector < UpdateStep > steps = new Vector < UpdateStep > ();
                steps.addElement(new UWQgUserGeneralPane(vo));
                UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                    public Object submitToServer() throws ServerActionException {
                    	// The deleted-address check runs at submit time, not when the wizard
                    	// opens. An address deleted while the wizard was open still blocks the
                    	// save: the message is shown and null is returned instead of the server
                    	// result.
                    	if(AddressServerActionManager.getInstance().isAddressDeleted(pk.getAddId())){
                    		CommonUI.showMessage(MainUI.getInstance(), QualityUtil.getString("QgUserAddPane.CustomerIDisinactive"));
                    		return null;
                    	}
                        // Sends the finish action's vo, cast back to QualityGroupVO, and returns
                        // whatever the update call returns.
                        return QualityServerActionManager.getInstance().
                            updateQualityGroup((QualityGroupVO) this.vo);
                    }

                    public ClientUI getDetailUI() {
                        return new QgUserUI();
                    }

                };
                // The wizard title comes from the UpdatePart text, with the user name from pk as
                // its argument.
                return UpdateUIFactory.createUpdateUI(QualityUtil.getString(
                    "UWQgUserGeneralPane.UpdatePart", pk.getUserName()), steps, finishAction);
            }
            catch (Exception ex1) {
                // Any exception, including a failed server lookup, is shown against parent and
                // turns into a null result.
                ClientUtil.showException(parent, ex1);
                return null;
            }
        }
        else {
            return null;
        }
    }
}
