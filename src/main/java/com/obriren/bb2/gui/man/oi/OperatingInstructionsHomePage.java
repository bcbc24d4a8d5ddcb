/*
 * Builds the operating-instructions home page from preset panes. The first tab has two groups. One
 * group adds, looks up and searches instructions. The other holds fixed status lists. A second
 * Control tab holds add and search panes for the master data: types, manuals, output file types,
 * inspection standards and inspect methods. It also holds a principal pane. Each add entry is an
 * anonymous search pane whose result UI is the add form from the matching action manager, and each
 * one is also passed to setAddPane. Every caption, plus the tab and page titles, is looked up by
 * key through ManufacturingUtil.getString.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.oi.file.OperatingOutputFileTypeActionManager;
import com.obriren.bb2.gui.man.oi.file.OperatingOutputFileTypeHomepageSearchPane;
import com.obriren.bb2.gui.man.oi.manual.OperatingInstructionsManualActionManager;
import com.obriren.bb2.gui.man.oi.manual.OperatingInstructionsManualHomepageSearchPane;
import com.obriren.bb2.gui.man.oi.method.InspectionReportInspectMethodActionManager;
import com.obriren.bb2.gui.man.oi.method.InspectionReportInspectMethodHomepageSearchPane;
import com.obriren.bb2.gui.man.oi.std.OperatingInstructionsInspectStandardActionManager;
import com.obriren.bb2.gui.man.oi.std.OperatingInstructionsInspectStandardHomepageSearchPane;
import com.obriren.bb2.gui.man.oi.type.OperatingInstructionsTypeActionManager;
import com.obriren.bb2.gui.man.oi.type.OperatingInstructionsTypeHomepageSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class OperatingInstructionsHomePage extends BaseHomePage {

    public OperatingInstructionsHomePage() {
        super(1,2);

        // Reused for each group in turn and reassigned before every batch of addSearchPane calls,
        // so the null start value is never used.
        HomePageGroupPane group = null;

        // Group indexes 0 and 1 are both filled on the first tab, so the layout set up by the base
        // constructor must offer at least these two groups.
        group = getTabPane(0).getGroupPane(0);

        // This entry runs no search: its result UI is the blank add form from
        // OperatingInstructionsActionManager, and its caption is HTML text shown in blue.
        HomePageBaseSearchPane addPane = new HomePageBaseSearchPane("<html><font color=blue>" + ManufacturingUtil.getString("OperatingInstructionsActionManager.AddOperatingInstruction")) {
            public ClientUI getSearchResultUI() throws ServerActionException {
                return OperatingInstructionsActionManager.createAddUI();
            }
        };
        // Registered with the base page as well as placed in the group below; the same call
        // follows every add pane built in this constructor.
        setAddPane(addPane);

        group.addSearchPane(addPane);
        group.addSearchPane(new OperatingInstructionsHomepageLookUpPane());
        group.addSearchPane(new OperatingInstructionsHomepageSearchPane());
        group.addSearchPane(new OperatingInstructionsHomepageUserStatisticalSearchPane());

        // The second group of the first tab holds fixed status lists that take no user input, each
        // backed by its own server query.
        group = getTabPane(0).getGroupPane(1);
        group.addSearchPane(new OperatingInstructionsHomepageNotApprovedPane());
        group.addSearchPane(new OperatingInstructionsHomepageOpenPane());
        group.addSearchPane(new OperatingInstructionsHomepagePausedPane());
        group.addSearchPane(new OperatingInstructionsHomepageRequestInspectionPane());
        group.addSearchPane(new OperatingInstructionsHomepageCanClosePane());
        group.addSearchPane(new OperatingInstructionsAllMyOpenOPHomepageSearchPane());

        // Built on its own with the same 1,2 arguments as the page and filled with two groups; it
        // joins the page only through addTabPane at the end of the constructor.
        HomePageTabPane controlTab = new HomePageTabPane(1,2);
        group = controlTab.getGroupPane(0);
        HomePageBaseSearchPane addTypePane = new HomePageBaseSearchPane("<html><font color=blue>" + ManufacturingUtil.getString("OperatingInstructionsTypeActionManager.AddOperatingInstructionsType") + "</html>") {
            public ClientUI getSearchResultUI() throws ServerActionException {
                return OperatingInstructionsTypeActionManager.createAddUI();
            }
        };
        setAddPane(addTypePane);

        // A null pane with only a caption goes ahead of each add and search pair, so each
        // master-data section in this group begins with a caption-only entry.
        group.addSearchPane(null, ManufacturingUtil.getString("OperatingInstructionsHomePage.OperatingInstructionsType"));
        group.addSearchPane(addTypePane);
        group.addSearchPane(new OperatingInstructionsTypeHomepageSearchPane());

        HomePageBaseSearchPane addManualPane = new HomePageBaseSearchPane("<html><font color=blue>" + ManufacturingUtil.getString("OperatingInstructionsManualActionManager.AddOperatingInstructionsManual") + "</html>") {
            public ClientUI getSearchResultUI() throws ServerActionException {
                return OperatingInstructionsManualActionManager.createAddUI();
            }
        };
        setAddPane(addManualPane);

        group.addSearchPane(null, ManufacturingUtil.getString("OperatingInstructionsHomePage.OperatingInstructionsManual"));
        group.addSearchPane(addManualPane);
        group.addSearchPane(new OperatingInstructionsManualHomepageSearchPane());

        HomePageBaseSearchPane addFileTypePane = new HomePageBaseSearchPane("<html><font color=blue>" + ManufacturingUtil.getString("OperatingOutputFileTypeActionManager.AddOperatingOutputFileType") + "</html>") {
            public ClientUI getSearchResultUI() throws ServerActionException {
                return OperatingOutputFileTypeActionManager.createAddUI();
            }
        };
        setAddPane(addFileTypePane);

        group.addSearchPane(null, ManufacturingUtil.getString("OperatingInstructionsHomePage.OperatingOutputFileType"));
        group.addSearchPane(addFileTypePane);
        group.addSearchPane(new OperatingOutputFileTypeHomepageSearchPane());


        // Second group of the control tab: inspection standards and inspect methods, then the
        // principal pane, which gets no caption-only entry before it.
        group = controlTab.getGroupPane(1);
        HomePageBaseSearchPane addStandardPane = new HomePageBaseSearchPane("<html><font color=blue>" + ManufacturingUtil.getString("OperatingInstructionsInspectStandardActionManager.AddOperatingInstructionsInspectStandard") + "</html>") {
            public ClientUI getSearchResultUI() throws ServerActionException {
                return OperatingInstructionsInspectStandardActionManager.createAddUI();
            }
        };
        setAddPane(addStandardPane);

        group.addSearchPane(null, ManufacturingUtil.getString("OperatingInstructionsHomePage.OperatingInstructionsInspectStandard"));
        group.addSearchPane(addStandardPane);
        group.addSearchPane(new OperatingInstructionsInspectStandardHomepageSearchPane());

        HomePageBaseSearchPane addMethodPane = new HomePageBaseSearchPane("<html><font color=blue>" + ManufacturingUtil.getString("InspectionReportInspectMethodActionManager.AddInspectionReportInspectMethod") + "</html>") {
            public ClientUI getSearchResultUI() throws ServerActionException {
                return InspectionReportInspectMethodActionManager.createAddUI();
            }
        };
        setAddPane(addMethodPane);

        group.addSearchPane(null, ManufacturingUtil.getString("OperatingInstructionsHomePage.InspectionReportInspectMethod"));
        group.addSearchPane(addMethodPane);
        group.addSearchPane(new InspectionReportInspectMethodHomepageSearchPane());

        group.addSearchPane(new OperatingInstructionsPrincipalPane());

        // The control tab is attached only after both of its groups are filled, and it is titled
        // from the Control string key.
        addTabPane(controlTab, ManufacturingUtil.getString("OperatingInstructionsHomePage.Control"));

        setTitle(ManufacturingUtil.getString("OperatingInstructionsHomePage.OperatingInstruction"));
    }
}
