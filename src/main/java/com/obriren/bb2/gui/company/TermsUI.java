/*
 * Shows one terms-and-conditions record in a window built around a TermsGeneralPane, with buttons
 * to refresh, edit, add, close and download. The record arrives through setVO, which fills the
 * pane. The edit button and retrieveVO both read the stored record's order type, so setVO with a
 * non-null record must come before either is used. Adding opens a fresh add dialog as a
 * main-window tab, and download reuses the general pane's own button.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TermsConditionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class TermsUI extends ClientUI implements DetailUI {

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");
    JPanel mainPane = new JPanel(new BorderLayout());
    TermsGeneralPane generalPane = new TermsGeneralPane(false, false);
    /**
     * Null until setVO receives a non-null record; a later null call keeps the previous record and
     * pane contents.
     */
    private TermsConditionVO vo = null;
    BB2UIButton btnDownload = new BB2UIButton(CompanySettingsUtil.getString("TermsAddPane.Download"));

    public TermsUI() {
        init();
        setTitle(CompanySettingsUtil.getString("TermsUI.TermDetail"));
        ClientUtil.setupWindow(this);
    }

    private void init() {
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(mainPane);
        add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.add(generalPane);
        // Edit opens the update window keyed by the stored record's order type, not by anything
        // typed into the pane.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                TermsActionManager.showUpdateUI(TermsUI.this, vo.getOrderType());
            }
        });

        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {


                // Each click builds a new add pane and dialog, shown as a tab in the main window
                // rather than over this window.
                ClientUI ui = AddUI.createAddDialog(new TermsAddPane(), CompanySettingsUtil.getString("TermsAddPane.2AddTerms"));
                MainUI.getInstance().showTab(ui);
            }
        });
        btnDownload.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Download is done by clicking the general pane's btnLogo, so whatever that button
                // does runs here too.
                generalPane.btnLogo.doClick();

            }
        });

        btnDownload.setIcon(IconStore.DOWNLOAD_ICON);
        // The download button goes in the left part of the button row, apart from the buttons
        // named in the spec string.
        windowButtonPane.getLeftButtonPane().add(btnDownload);


    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // The key argument is ignored; the record is fetched again from the server by the stored
        // record's order type.
        return CompanySettingServerActionManager.getInstance().getTermsConditionsByOrderType(vo.getOrderType());
    }

    /**
     * No lookup key is derived from text; every input yields null.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    public void setVO(TermsConditionVO vo) {
        if (vo != null) {
            this.vo = vo;
            generalPane.setVO(vo);
        }
    }
}
