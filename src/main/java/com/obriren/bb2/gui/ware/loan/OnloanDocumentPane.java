/*
 * Manages the documents attached to one on-loan record and runs their server operations.
 * createAgent turns an OnloanDocumentVO into a MiscDocAgent. deleteObject and downloadFtpDoc pass
 * that agent to ManServerActionManager. getAddandEditPane opens OnloanDocumentAddandUpdatePane
 * bound to the same on-loan record.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.OnLoanVO;
import com.obriren.bb2.common.OnloanDocumentVO;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecn.DefaultDocumentAddandEditPane;
import com.obriren.bb2.gui.eng.ecn.DefaultDocumentPane;
import com.obriren.bb2.gui.server.ManServerActionManager;

public class OnloanDocumentPane  extends DefaultDocumentPane {

    OnLoanVO onLoanVO = null;

    public OnloanDocumentPane(OnLoanVO vo) {
        onLoanVO = vo;
    }

    @Override
    protected void deleteObject(Object o) throws ServerActionException {
        final ManServerActionManager man = ManServerActionManager.getInstance();
        // The object is cast to VO. createAgent returns null for any VO that is not an
        // OnloanDocumentVO, and that null is what deleteOnloanDoc then receives.
        man.deleteOnloanDoc(createAgent((VO) o));
    }

    @Override
    public String getTitle(boolean add) {
        if(add) {
            return EngineeringUtil.getString("OnloanDocumentPane.UploadOnloanDoc");
        } else {
            return EngineeringUtil.getString("OnloanDocumentPane.UpdateOnloanDoc");
        }
    }

    @Override
    public MiscDocAgent createAgent(VO vo) {
        // Only OnloanDocumentVO is converted; any other VO, and null (for which instanceof is
        // false), yields null.
        if(vo instanceof OnloanDocumentVO) {
            OnloanDocumentVO o = (OnloanDocumentVO) vo;
            MiscDocAgent agent = new MiscDocAgent();
            agent.setControlNumber(o.getIi());
            agent.setOrderNumber(o.getOnloanNumber());
            agent.setComments(o.getComments());
            agent.setDocDescription(o.getDocDescription());
            agent.setDocLength(o.getDocLength());
            agent.setDocName(o.getDocFileName());
            agent.setDocumentDate(o.getDocumentDate());
            agent.setExtension(o.getExtension());
            // Along with the document fields, the agent carries the client's local IP and hardware
            // address, read on every call.
            agent.setLanIp(ClientUtil.getLocalIpAddress());
            agent.setMacAdd(ClientUtil.getHardwareAddress());
            // The fixed tag "ONLOAN_DOC" is set on every agent built here, whatever the document's
            // extension or name.
            agent.setDocType("ONLOAN_DOC");
            return agent;
        }
        return null;
    }

    @Override
    public byte[] downloadFtpDoc(MiscDocAgent agent) throws ServerActionException {
        // Only the byte content from getContext is returned; the rest of the server reply is
        // discarded.
        return ManServerActionManager.getInstance().downloadOnloanDoc(agent).getContext();
    }

    @Override
    public DefaultDocumentAddandEditPane getAddandEditPane(VO v) {
        // This pane becomes the parent, and the stored on-loan record supplies the loan number
        // that the edit pane's constructor reads.
        return new OnloanDocumentAddandUpdatePane(this, v, onLoanVO);
    }

}
