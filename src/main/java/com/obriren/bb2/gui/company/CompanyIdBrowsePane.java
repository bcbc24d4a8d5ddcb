/*
 * Address browse field for the company ID that adds a second button for changing that ID. The
 * inherited browse button and the update button sit side by side in a one-row grid on the east
 * side. After a successful change, the displayed ID is refreshed either by reloading the enclosing
 * CompanyUI or by refetching the company settings.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.main.CompanyInitializeChecker;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public class CompanyIdBrowsePane extends AddressBrowserPane {

    public CompanyIdBrowsePane() {
        super(Constant.CVAddressType.DEPARTMENT);
        JPanel buttonPane = new JPanel(new GridLayout(1,2));
        buttonPane.add(this.getButton());
        BrowserButton btnUpdate = new BrowserButton(IconStore.UPDATE_ICON);
        btnUpdate.setToolTipText("Change Company Address ID");
        buttonPane.add(btnUpdate);

        btnUpdate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean success = CompanyInitializeChecker.showUpdateCompanyID(CompanyIdBrowsePane.this);
                if (success) {
                    // Finds the ClientUI that contains this pane to decide how the new ID gets
                    // shown.
                    ClientUI ui = ClientUtil.getClientUIForComponent(CompanyIdBrowsePane.this);

                    if (ui instanceof CompanyUI) {
                        CompanyUI companyUI = (CompanyUI)ui;
                        // Triggers the company screen's own refresh instead of updating only this
                        // field.
                        companyUI.getButtonPane().getRefreshButton().doClick();
                    } else {
                        try {
                            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
                            // Outside a CompanyUI only this field's text is updated, from the ID
                            // in freshly fetched company settings. A server failure is shown to
                            // the user and the text stays as it was.
                            setText(vo.getId());
                        } catch (ServerActionException se) {
                            ClientUtil.showException(se);
                        }
                    }
                }
            }
        });
        // The panel is added after the superclass constructor has built the component, so
        // revalidate and repaint are needed to make it appear.
        this.add(buttonPane, BorderLayout.EAST);
        this.revalidate();
        this.repaint();
    }

}
