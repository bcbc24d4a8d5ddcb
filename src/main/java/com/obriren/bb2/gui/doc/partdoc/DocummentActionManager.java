/*
 * Wires the actions of the part-document list: a detail action that opens a properties tab and a
 * download action. It also supplies the add, detail and delete hooks that AbstractActionManager
 * calls. Both listeners act only when exactly one table row is selected, take the
 * AllPartDocumentsVO held as that row's last element, and refetch the full record from the server
 * by its primary key before showing or downloading it. Deletion builds a DocumentInfoAgent from
 * the row's key plus this machine's LAN address and hardware address and asks the server to delete
 * the file.
 */
package com.obriren.bb2.gui.doc.partdoc;

import com.obriren.bb2.common.AllPartDocumentsPK;
import com.obriren.bb2.common.AllPartDocumentsVO;
import com.obriren.bb2.common.DocumentInfoAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.server.DocumentServerActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class DocummentActionManager extends AbstractActionManager {
    /**
     * Both listeners are created once in the constructor and handed out through the getters, so
     * every caller shares the same instances.
     */
    private ActionListener detailAction=null,  downLoadAction=null;

    public DocummentActionManager(DocumentListUI ui) {
        super(ui);
        detailAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (DocummentActionManager.this.getListUI().getTable().getSelectedRowCount() == 1) {
                    Vector<Object> currentRow = (Vector) DocummentActionManager.this.getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    // The row vector's last element holds the VO itself rather than a displayed
                    // cell; this cast fails if the table model stops placing it there.
                    Object o = currentRow.get(currentRow.size() - 1);
                    AllPartDocumentsVO infoVO = (AllPartDocumentsVO) o;

                    showDocument(DocummentActionManager.this.getListUI(), infoVO.getPk());
                }
            }
        };
        downLoadAction = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (DocummentActionManager.this.getListUI().getTable().getSelectedRowCount() == 1) {
                    Vector<Object> currentRow = (Vector) DocummentActionManager.this.getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get(currentRow.size() - 1);
                    AllPartDocumentsVO infoVO = (AllPartDocumentsVO) o;
                    try {
                        // The row VO is refetched by key so the download uses the server's current
                        // record; a server failure is shown to the user instead of escaping the
                        // event handler.
                        AllPartDocumentsVO vo = DocumentServerActionManager.getInstance().getPartDocumentInfo(infoVO.getPk());
                        DocumentUtil.downloadDocument(DocummentActionManager.this.getListUI(), vo);
                    } catch (ServerActionException e1) {
                        ClientUtil.showException(e1);
                    }
                }
            }
        };
    }

    /**
     * Protected and static so subclasses and other classes in the package can open the same
     * properties tab; a null result from the server opens nothing, and a server error is shown
     * against parentWindow.
     */
    static protected void showDocument(Component parentWindow, AllPartDocumentsPK pk) {
        try {
            AllPartDocumentsVO vo = DocumentServerActionManager.getInstance().getPartDocumentInfo(pk);
            if (vo != null) {
                DownloadDocumentUI ui = new DownloadDocumentUI();
                ui.setVO(vo);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException ex) {
            ClientUtil.showException(parentWindow, ex);
        }
    }

    @Override
    protected ClientUI getDetailUI(Object o) throws ServerActionException{
        AllPartDocumentsVO vo = (AllPartDocumentsVO) o;
        // Unlike showDocument there is no null check: if the server returns null, the UI is built
        // anyway and setVO leaves its fields unset.
        vo = DocumentServerActionManager.getInstance().getPartDocumentInfo(vo.getPk());
        DownloadDocumentUI ui = new DownloadDocumentUI();
        ui.setVO(vo);
        return ui;
    }

    @Override
    protected ClientUI getAddUI() {
        return new UploadDocumentUI();
    }

    public ActionListener getDetailAction() {
        return detailAction;
    }

    public ActionListener getDownLoadAction() {
        return downLoadAction;
    }

    @Override
    protected boolean isUpdateable() {
        // Documents can be added and deleted through this manager but never edited.
        return false;
    }

    @Override
    protected void deleteVO(Object vo) throws ServerActionException{
        AllPartDocumentsVO docVo = (AllPartDocumentsVO) vo;
        DocumentInfoAgent agent = new DocumentInfoAgent();
        agent.setDocumentType(docVo.getPk().getDocumentType());
        agent.setLanguage(docVo.getPk().getLanguage());
        agent.setExtention(docVo.getExtension());
        // LAN IP and MAC describe the client issuing the delete, not the document; the document's
        // version goes into the part-revision slot.
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        agent.setPartNumber(docVo.getPk().getPartNumber());
        agent.setPartRevision(docVo.getPk().getDocVersion());
        agent.setPublic(docVo.isPublicDoc());
        DocumentServerActionManager.getInstance().deleteFtpDocument(agent);
    }

    @Override
    protected boolean isDeletable() {
        return true;
    }

}
