/*
 * Shows the engineering summary counts as a property sheet of one node, inside a window with help,
 * refresh and close buttons. init registers one property per count for BB2Node, each with a label
 * from the EngineeringAccess strings and a renderer class. setVO then wraps a server result in a
 * single node so the sheet has something to display. Six of the counts use the nested renderers,
 * whose actionPerformed opens or searches the matching records; the two monthly drawing counts use
 * a plain integer renderer.
 */
package com.obriren.bb2.gui.eng;

import com.obriren.bb2.common.EngineeringInfoCenterResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2IntegerRenderer;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.dc.DesignControlHomePageOpenSearchPane;
import com.obriren.bb2.gui.eng.drawing.DwfHomePageSearchPane;
import com.obriren.bb2.gui.eng.ecn.EcnHomePageDueSearchPane;
import com.obriren.bb2.gui.eng.ecn.EcnHomePageOpenSearchPane;
import com.obriren.bb2.gui.eng.part.PartHomePageOnHoldPane;
import com.obriren.bb2.gui.quality.ncr.NcrHomePageOpenSearchPane;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTPropertySheet;
import com.obriren.bb2.gui.swing.RightHyperRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;
import twaver.table.Category;

public class EngineeringInfoCenterUI extends ClientUI implements DetailUI {
    static {
        // Registers, once at class load, the category that every property below names as its last
        // argument, together with its translated label.
        Category.registerCategory("Engineering_Info_Center", EngineeringUtil.getString("EngineeringInfoCenterUI.EngineeringInfoCenter"));
    }

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");

    HyperTPropertySheet sheet = new HyperTPropertySheet();
    JPanel mainPane = new JPanel(new BorderLayout());

    /**
     * Last result passed to setVO; it stays unchanged when setVO gets null.
     */
    EngineeringInfoCenterResult result;

    public EngineeringInfoCenterUI() {

        init();

        setTitle(EngineeringUtil.getString("EngineeringInfoCenterUI.EngineeringInfoCenter"));

        ClientUtil.setupWindow(this);
    }

    private void init() {
        // Padding of 10 on the top, left and right, and none at the bottom.
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);

        mainPane.add(new JScrollPane(sheet));

        // Each entry ties a bb2.* property name to a translated label and a renderer class name.
        // The false and null arguments are the same for all eight entries, and all of them share
        // the Engineering_Info_Center category.
        java.util.List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        //add ElementAttribute for each property
        attributes.add(HyperElementTable.createClientProperty("bb2.openEdcCount", EngineeringUtil.getString("EngineeringInfoCenterUI.OpenDesignControl"), false, null, OpenDCRenderer.class.getName(), null, "Engineering_Info_Center"));
        attributes.add(HyperElementTable.createClientProperty("bb2.pastDueEcnCount", EngineeringUtil.getString("EngineeringInfoCenterUI.ECNsPastDue"), false, null, PastDueECNRenderer.class.getName(), null, "Engineering_Info_Center"));
        attributes.add(HyperElementTable.createClientProperty("bb2.openEcnCount", EngineeringUtil.getString("EngineeringInfoCenterUI.OpenECNs"), false, null, OpenECNRenderer.class.getName(), null, "Engineering_Info_Center"));
        attributes.add(HyperElementTable.createClientProperty("bb2.partOnholdCount", EngineeringUtil.getString("EngineeringInfoCenterUI.PartsonHOLD"), false, null, PartOnHoldRenderer.class.getName(), null, "Engineering_Info_Center"));
        attributes.add(HyperElementTable.createClientProperty("bb2.openNcrCount", EngineeringUtil.getString("EngineeringInfoCenterUI.OpenNCRs"), false, null, OpenNCRRenderer.class.getName(), null, "Engineering_Info_Center"));
        attributes.add(HyperElementTable.createClientProperty("bb2.DwfCount", EngineeringUtil.getString("EngineeringInfoCenterUI.TotalDWGs"), false, null, AllDwfRenderer.class.getName(), null, "Engineering_Info_Center"));
        attributes.add(HyperElementTable.createClientProperty("bb2.DwfAddedCurrentMonthCount", EngineeringUtil.getString("EngineeringInfoCenterUI.TotalDWGsaddedThisMonth"), false, null, BB2IntegerRenderer.class.getName(), null, "Engineering_Info_Center"));
        attributes.add(HyperElementTable.createClientProperty("bb2.DwfAddedLastMonthCount", EngineeringUtil.getString("EngineeringInfoCenterUI.TotalDWGsaddedLastMonth"), false, null, BB2IntegerRenderer.class.getName(), null, "Engineering_Info_Center"));

        //register attributes
        sheet.registerElementClassAttributes(BB2Node.class, attributes);

    }

    /**
     * A null result is ignored, and the sheet keeps what it already shows. Otherwise the data box
     * is cleared first, so it holds exactly one node, which carries the new result as its user
     * object and is marked selected.
     */
    public void setVO(EngineeringInfoCenterResult result) {

        if (result == null)
            return;
        this.result = result;
        sheet.getDataBox().clear();

        BB2Node node = new BB2Node();
        node.setUserObject(result);
        node.setSelected(true);
        sheet.getDataBox().addElement(node);
    }

    /**
     * VOPK is ignored: the summary request takes no key and returns the current summary.
     */
    public Object retrieveVO(Object VOPK) throws ServerActionException {
        return ManageServerActionManager.getInstance().getEngineeringInfoCenterResult();
    }

    /**
     * This view has no lookup key, so null is returned for any id.
     */
    public Object getLookUpPK(String uniqueId) {
        return null;
    }

    /**
     * Renderer for the past-due ECN count. The cell value is ignored; a click opens the due-ECN
     * search result in a tab, and any server error is shown over the clicked component.
     */
    public static class PastDueECNRenderer extends RightHyperRenderer implements ActionRenderer {
        public PastDueECNRenderer() {
            super(0);
        }
        public void actionPerformed(Component comp, Object value) {
            try {
                MainUI.getInstance().showTab(new EcnHomePageDueSearchPane().getSearchResultUI());

            } catch (ServerActionException e) {
                ClientUtil.showException(comp, e);
            }
        }
    }

    /**
     * Same as PastDueECNRenderer, but opens the open-ECN search result.
     */
    public static class OpenECNRenderer extends RightHyperRenderer implements ActionRenderer {
        public OpenECNRenderer() {
            super(0);
        }
        public void actionPerformed(Component comp, Object value) {
            try {
                MainUI.getInstance().showTab(new EcnHomePageOpenSearchPane().getSearchResultUI());

            } catch (ServerActionException e) {
                ClientUtil.showException(comp, e);
            }
        }
    }

    /**
     * Same pattern, opening the open-NCR search result.
     */
    public static class OpenNCRRenderer extends RightHyperRenderer implements ActionRenderer {
        public OpenNCRRenderer() {
            super(0);
        }
        public void actionPerformed(Component comp, Object value) {
            try {
                MainUI.getInstance().showTab(new NcrHomePageOpenSearchPane().getSearchResultUI());
            } catch (ServerActionException e) {
                ClientUtil.showException(comp, e);
            }
        }
    }

    /**
     * Same pattern, opening the open design control search result.
     */
    public static class OpenDCRenderer extends RightHyperRenderer implements ActionRenderer {
        public OpenDCRenderer() {
            super(0);
        }
        public void actionPerformed(Component comp, Object value) {
            try {
                MainUI.getInstance().showTab(new DesignControlHomePageOpenSearchPane().getSearchResultUI());
            } catch (ServerActionException e) {
                ClientUtil.showException(comp, e);
            }
        }
    }

    /**
     * Unlike the other renderers, this one does not call showTab itself. It builds a drawing
     * search pane and clicks its search button, and it has no ServerActionException handling here.
     */
    public static class AllDwfRenderer extends RightHyperRenderer implements ActionRenderer {
        public AllDwfRenderer() {
            super(0);
        }
        public void actionPerformed(Component comp, Object value) {
            DwfHomePageSearchPane pane = new DwfHomePageSearchPane();
            pane.getSearchButton().doClick();
        }
    }

    /**
     * Same pattern, opening the parts-on-hold search result.
     */
    public static class PartOnHoldRenderer extends RightHyperRenderer implements ActionRenderer {
        public PartOnHoldRenderer() {
            super(0);
        }
        public void actionPerformed(Component comp, Object value) {
            try {
                MainUI.getInstance().showTab(new PartHomePageOnHoldPane().getSearchResultUI());
            } catch (ServerActionException e) {
                ClientUtil.showException(comp, e);
            }
        }
    }
}
