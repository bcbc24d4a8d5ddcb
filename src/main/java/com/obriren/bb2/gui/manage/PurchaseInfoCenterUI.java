/*
 * Shows the purchasing information box inside a titled, bordered pane, with help, print, refresh
 * and close buttons. retrieveVO fetches the summary from the server and setVO passes it to the
 * center pane. setVO also keeps a copy so the print generator can build its template from the same
 * data.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.PurchasingInfoCenterResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TabPaneHeader;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class PurchaseInfoCenterUI extends ClientUI implements PrintableDetailUI, DetailUI {
    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane windowButtonPane;
    TabPaneHeader headPane = new TabPaneHeader();
    JPanel mainPane = new JPanel();
    JPanel infoPane = new JPanel();
    PurchasingInfoCenterPane centerPane = new PurchasingInfoCenterPane();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    /**
     * Stays null until setVO runs, so a generator created earlier receives null.
     */
    PurchasingInfoCenterResult vo = null;

    public PurchaseInfoCenterUI() {
        jbInit();
    }

    void jbInit() {
        windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");

        infoPane.setLayout(borderLayout3);
        infoPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        centerPane.setBorder(ClientUtil.createTitleBorder(""));
        infoPane.add(centerPane, BorderLayout.CENTER);
        mainPane.setLayout(borderLayout2);
        mainPane.add(infoPane, BorderLayout.CENTER);
        mainPane.add(headPane, BorderLayout.NORTH);
        headPane.setTitle(ManagementUtil.getString("ManagementHomePagePurchasingPane.PurchasinginfoBox"));
        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);

        this.setTitle(ManagementUtil.getString("ManagementHomePagePurchasingPane.PurchasinginfoBox"));
    }

    /**
     * The pane is updated before the field, but both receive the same object, so the display and
     * the printout match.
     */
    public void setVO(PurchasingInfoCenterResult vo) {
        centerPane.setVO(vo);
        this.vo = vo;
    }

    public TemplateGenerator getConcretGenerator() {
        return new POInfoCenterPrintGenerator(vo);
    }

    public PrintSettingPane getConcretSettingPane() {
        // No print-setting pane is offered for this view.
        return null;
    }

    public JPanel getCenterPane() {
        return centerPane;
    }

    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * The key is ignored, and each call asks the server for the whole summary.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        return ManageServerActionManager.getInstance().getPurchasingInfoCenterResult();
    }
}
