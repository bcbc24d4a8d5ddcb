/*
 * Fills the AbstractActionManager hooks for the term list and offers static helpers that open a
 * term's detail tab and build its update wizard. Terms are fetched and updated by id, but deleted
 * by term value. The update wizard has a single UWTermUI step and a finish action that writes the
 * term and then reads it back.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TermVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class TermActionmanager extends AbstractActionManager {
    public TermActionmanager(TermListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new AddTermPane(), CompanySettingsUtil.getString("TaxPurTablePanel.2AddTerm"));
    }

    /**
     * Deletion uses getTermValue, not the id used for lookups.
     */
    protected void deleteVO(Object deleteVO) throws ServerActionException {
        CompanySettingServerActionManager.getInstance().deleteTerm(((TermVO) deleteVO).getTermValue());
    }

    /**
     * The detail view is built from the row's VO, with no server call.
     */
    protected ClientUI getDetailUI(Object vo) {
        TermUI ui = new TermUI();
        ui.setVO((TermVO) vo);
        return ui;
    }

    protected ClientUI getEditUI(Object originalVO) {
        return createUpdateUI(getListUI(), (TermVO) originalVO);
    }

    protected boolean isDeletable() {
        return true;
    }


    /**
     * If the server returns null, the no-data notice is shown; a ServerActionException is
     * reported, and in both cases no tab opens.
     */
    public static void showDetailUI(Component relative, int ii) {
        try {
            TermVO vo = CompanySettingServerActionManager.getInstance().getTerm(ii);
            if (vo == null) {
                CommonUI.showNoData(relative);
            } else {
                TermUI ui = new TermUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException sae) {
            ClientUtil.showException(sae);
        }
    }

    public static ClientUI createUpdateUI(Component relative, final TermVO originalVO) {
        Vector<UpdateStep> v = new Vector<UpdateStep>();

        UWTermUI pane1 = new UWTermUI(originalVO);
        v.add(pane1);

        UpdateFinishAction finishAction = new AbstractFinishAction(originalVO, relative) {
            public Object submitToServer() throws ServerActionException {
                CompanySettingServerActionManager.getInstance().updateTerm((TermVO) vo);
                // getIi is unboxed with intValue, so a term without an id throws a
                // NullPointerException here. The reload returns the stored term rather than the
                // edited copy.
                return CompanySettingServerActionManager.getInstance().getTerm(((TermVO) vo).getIi().intValue());
            }

            // Returns a fresh TermUI; setVO is not called on it here.
            public ClientUI getDetailUI() {
                return new TermUI();
            }
        };

        return UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("TaxPurTablePanel.UpdateTerm"), v, finishAction);
    }
}
