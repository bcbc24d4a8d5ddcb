/*
 * A table of part drawing rows, each a BB2Node, with a checkbox column followed by part, revision,
 * language, extension and drawing columns read from the node's bb2.-prefixed client properties.
 * The drawing column uses POItemDwfRenderer. When a cell holds a PartDwfAgent, a click downloads
 * that drawing and opens it as a local file, checking engineering group permission first when the
 * company setting asks for it.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PartDwfAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DownloadRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTable;

import twaver.ElementAttribute;

public class POPartDwfTable extends HyperElementTable {
    public POPartDwfTable(){
        ArrayList<ElementAttribute> attributes = getSelectableAttributes(PurchasingUtil.getString("POSendMailTable.Checked"), true, true);

        attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.common.PartPK:partNumber+partType", PurchasingUtil.getString("POPartDwfTable.Part"), false, new PartRenderer()));
        attributes.add(createClientProperty("bb2.drawingRevision", PurchasingUtil.getString("POPartDwfTable.Revision"), false));
        attributes.add(createClientProperty("bb2.language", PurchasingUtil.getString("POPartDwfTable.Language"), false));
        attributes.add(createClientProperty("bb2.extension", PurchasingUtil.getString("POPartDwfTable.Extension"), false));
        attributes.add(createClientProperty("bb2.drawing", PurchasingUtil.getString("POPartDwfTable.Drawing"), false, new POItemDwfRenderer()));

        registerElementClassAttributes(BB2Node.class, attributes);
        initExtendColumn();
    }

    /**
     * Renders the drawing cell as a link in every row, and actionPerformed does the download when
     * it is clicked.
     */
    public static class POItemDwfRenderer extends DownloadRenderer implements CustomRenderer {
        @Override
        public boolean isHyperLinkable(JTable table, int row, int column){
            return true;
        }

        public void actionPerformed(Component parent, Object value){           
            if( value instanceof PartDwfAgent){
                PartDwfAgent agent = ( PartDwfAgent) value;

                String partNumer = agent.getPartNumber();
                String revision = agent.getDrawingRevision();
                // A missing or empty extension falls back to dwf.
                String extension = ( agent.getExtension() == null || agent.getExtension().isEmpty() )? "dwf":agent.getExtension();
                String language = agent.getLanguage();
                // The file name is partNumber_revision_language; for example part A100, revision B
                // and language EN give A100_B_EN, and a null value appears as the text null in its
                // slot.
                String fileName = partNumer + "_" + revision +  "_" + language;
                byte[] content = null; 
                try {
                    // The permission check runs only when the company setting is on; without
                    // permission a message is shown and nothing is downloaded or opened.
                    if(CompanySettingsUtil.isShowEngGroupUser(MainUI.getInstance())) {
                        boolean hasPermission = EngServerActionManager.getInstance().isCurrentUserHasEngGroupPermission(new PartPK(agent.getPartNumber(), agent.getPartType()));
                        if(hasPermission == false) {
                            CommonUI.showMessage(MainUI.getInstance(), EngineeringUtil.getString("DocumentUtil.noPremission"));
                            return;
                        }
                    }
                    content = EngServerActionManager.getInstance().downloadFtpDWF(agent);
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
                ClientUtil.createAndOpenFile(parent, fileName, extension, content);
            }
        }
    }
}
