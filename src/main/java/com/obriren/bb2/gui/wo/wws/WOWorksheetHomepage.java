/*
 * Builds the worksheet homepage: a group pane holding a pane for adding a worksheet and a pane
 * listing the current user's worksheets, under a localized title. The constructor also builds an
 * add pane whose search result checks that the user is an employee, asks for confirmation, and
 * then creates a worksheet on the server and shows it.
 */
package com.obriren.bb2.gui.wo.wws;

import com.obriren.bb2.common.WorkOrderWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Color;

import javax.swing.JOptionPane;

public class WOWorksheetHomepage
        extends BaseHomePage {

    public WOWorksheetHomepage() {
        super(1);
        // First group of the first tab, and both panes added below go there.
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        HomePageBaseSearchPane addWOPane = new HomePageBaseSearchPane(WorkOrderUtil.getString("WOWorksheetHomepage.2AddWorkSheet")){
            @Override
            public ClientUI getSearchResultUI() throws ServerActionException {
                // Non-employees get a message and a null result, so no UI opens.
                if (!ClientUtil.isEmployee()) {
                    CommonUI.showMessage(ClientUtil.getClientUIForComponent(this), WorkOrderUtil.getString("WOWorksheetHomepage.OnlyEmployeecanaddWorkSheet"));
                    return null;
                }
                // Only Yes creates a worksheet; any other answer, including closing the
                // dialog, creates nothing.
                int answer = CommonUI.showWarningConfirm(this, WorkOrderUtil.getString("WOWorksheetHomepage.CreateaWOWorksheetnow"), JOptionPane.YES_NO_OPTION);
                if (answer == JOptionPane.YES_OPTION) {
                    // A server failure here propagates out of getSearchResultUI through its throws
                    // clause.
                    WorkOrderWorkSheetVO vo = WorkOrderServerActionManager.getInstance().addWorkOrderWorkSheet();
                    WorkOrderSheetDetailUI ui = new WorkOrderSheetDetailUI();
                    ui.setVO(vo);
                    return ui;
                }
                return null;
            }
        };
        // Styles this pane with a blue background and puts the add icon on its button.
        addWOPane.setBackground(new Color(89, 163, 253));
        addWOPane.getSearchButton().setIcon(IconStore.ADD_ICON);
        group.addSearchPane(new WOWorksheetHomepageAddWOWorksheetPane());
        group.addSearchPane(new WOWorksheetHomepageMyWOWorksheetPane());
        setTitle(WorkOrderUtil.getString("WOWorksheetHomepage.WorkOrderWorksheet"));
    }
}
