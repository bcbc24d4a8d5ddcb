/*
 * Handles a click on a preventive action request item by downloading its document from the quality
 * server and offering the bytes in an open-or-save dialog. The item supplies two things: the
 * download agent, built by ParActionManager, and the file name and extension shown in the dialog.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PreventiveActionRequestItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.quality.par.ParActionManager;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.DownloadRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.Component;

public class ParDocumentRenderer extends DownloadRenderer implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        if (value instanceof PreventiveActionRequestItemVO) {
            PreventiveActionRequestItemVO vo = (PreventiveActionRequestItemVO) value;
            try {
                MiscDocAgent agent = ParActionManager.createAgent(vo);
                // The name is the doc name plus the extension, so "spec" and "pdf" give
                // "spec.pdf". When the doc name is reported missing, it falls back to the PAR
                // number and item number, so "P7" and 2 give "P7.2".
                String docName = vo.getDocName() + "." + vo.getExtension();
                if (ClientUtil.isNullObject(vo.getDocName())) {
                    docName = vo.getParNumber() + "." + vo.getParItemNumber();
                }
                BB2File document = QualityServerActionManager.getInstance().downloadPARDoc(agent);
                // A null file, null content or zero-length content shows the no-data message
                // instead of the dialog.
                if (document != null && document.getContext() != null && document.getContext().length != 0) {
                    OpenAndSaveDialog.showOpenAndSaveDialog(parent, document.getContext(), vo.getExtension(), docName);
                } else {
                    CommonUI.showNoData(parent);
                }
            } catch (ServerActionException ex) {
                ClientUtil.showDefaultCursor(parent);
                ClientUtil.showException(parent, ex);
            }
        }
    }
}
