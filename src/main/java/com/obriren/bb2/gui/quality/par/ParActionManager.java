/*
 * Provides the add dialog, the detail view and a multi-step edit wizard for preventive action
 * requests listed in a ParListUI, plus static helpers used by other panes in the package. The
 * detail and edit paths use the row object only for its PAR number. They reload the full record
 * from the server with findPARByPk so the views start from current data. createUpdateUI builds
 * five wizard steps from one fetched VO. Its finish action sends that VO to updatePAR and then
 * fetches the record again, so the detail view receives the saved state.
 */
package com.obriren.bb2.gui.quality.par;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PreventiveActionRequestItemVO;
import com.obriren.bb2.common.PreventiveActionRequestVO;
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

public class ParActionManager extends AbstractActionManager {

	public ParActionManager(ParListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new ParAddPane(), QualityUtil.getString("ParActionManager.AddNewPAR"));
	}

	/**
	 * The row passed in is used only for its PAR number; any other fields it carries are ignored
	 * because the record is fetched again. A server failure propagates to the base class as
	 * ServerActionException.
	 */
	protected ClientUI getDetailUI(Object o) throws ServerActionException {
		PreventiveActionRequestVO vo = (PreventiveActionRequestVO)o;
		vo = QualityServerActionManager.getInstance().findPARByPk(vo.getParNumber());
		ParUI ui = new ParUI();
		ui.setVO(vo);
		return ui;
	}

	/**
	 * Delegates to the static createUpdateUI with the list UI as parent, so a failed fetch shows
	 * its error over the list and returns null instead of throwing.
	 */
	protected ClientUI getEditUI(Object vo) {
		PreventiveActionRequestVO par = (PreventiveActionRequestVO)vo;
        return createUpdateUI(getListUI(), par.getParNumber());
	}

    //=================================================================
    // static methods

    public static MiscDocAgent createAgent(PreventiveActionRequestItemVO vo){
        MiscDocAgent agent = new MiscDocAgent();
        agent.setControlNumber(vo.getParItemNumber());
        agent.setDocDescription(vo.getDescription());
        agent.setDocLength(vo.getDocLength());
        agent.setDocName(vo.getDocName());
        agent.setStatus(vo.getStatus());
        agent.setExtension(vo.getExtension());
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        agent.setOrderNumber(vo.getParNumber());
        return agent;
    }

    /**
     * Opens a PAR by number in a new main-window tab. A missing record shows the no-data notice
     * instead, and a server error is printed and reported over parentComp, so callers never
     * receive an exception.
     */
    public static void showPar(Component parentComp, String parNumber){
        try{
            PreventiveActionRequestVO vo = QualityServerActionManager.getInstance().findPARByPk(parNumber);
            if(vo == null){
                CommonUI.showNoData(parentComp);
            }else{
                ParUI ui = new ParUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        }catch(ServerActionException e){
            e.printStackTrace();
            CommonUI.showException(parentComp, e);
        }
    }

    /**
     * Returns null after showing the error over parent when the initial fetch fails, so callers
     * must handle a null result. Each step is constructed from the same fetched VO, which is also
     * handed to the finish action.
     */
    public static ClientUI createUpdateUI(Component parent, final String parNumber){
        try{
            PreventiveActionRequestVO vo = QualityServerActionManager.getInstance().findPARByPk(parNumber);
            // Steps go to the factory in this order: general, condition, proposed action,
            // close-out, item table.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.add(new UWParGeneralPane(vo));
            steps.add(new UWParConditionPane(vo));
            steps.add(new UWParProposedActionPane(vo));
            steps.add(new UWParCloseOutPane(vo));
            steps.add(new UWParItemTablePane(vo));

            // submitToServer saves the VO held by the action, then reads the record back by the
            // captured parNumber and returns that fresh copy. getDetailUI supplies a new empty
            // ParUI.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                public Object submitToServer() throws Exception {
                    QualityServerActionManager.getInstance().updatePAR((PreventiveActionRequestVO)this.vo);
                    return QualityServerActionManager.getInstance().findPARByPk(parNumber);
                }
                public ClientUI getDetailUI() {
                    return new ParUI();
                }
            };

            // The wizard title is formatted with the PAR number as its argument.
            return UpdateUIFactory.createUpdateUI(QualityUtil.getString("ParActionManager.UpdatePAR", parNumber),
                    steps, finishAction);

        }catch(ServerActionException se){
            ClientUtil.showException(parent, se);
            return null;
        }
    }

}
