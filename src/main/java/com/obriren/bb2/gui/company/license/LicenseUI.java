/*
 * Shows the current license as a two-column table of property names and values, and opens an
 * update wizard for replacing the license. The constructor reads the properties through
 * LicenseUtil's cache. If reading fails, the error is reported on the event thread and the table
 * stays empty. updateVO fetches the company settings and shares that one CompanyVO between a
 * UWLicenseUI step and a finish action. The step writes the validated license bytes into it, and
 * the finish action uploads them, clears LicenseUtil's cache and supplies a new LicenseUI as the
 * detail view.
 */
package com.obriren.bb2.gui.company.license;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.ExceptionWorker;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdatePane;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import twaver.ElementAttribute;

public class LicenseUI extends ClientUI implements DetailUI {
    JPanel mainPane = new JPanel(new BorderLayout());
    /**
     * The update button of this pane is wired in the constructor to updateVO.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,edit|close");
    HyperElementTable table = new HyperElementTable();

    public LicenseUI(final Component parent) {
        super();
        this.setTitle((CompanySettingsUtil.getString("LicenseUI.Title")));
        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The ids "property" and "value" must match the client-property keys set on each row node
        // below, or the cells stay blank.
        attributes.add(HyperElementTable.createClientProperty("property", CompanySettingsUtil.getString("LicenseUI.Property")));
        attributes.add(HyperElementTable.createClientProperty("value", CompanySettingsUtil.getString("LicenseUI.Value")));
        table.registerElementClassAttributes(attributes);
        table.initExtendColumn();
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        // Stays null when reading fails, so construction still finishes and only the table is left
        // empty.
        HashMap map = null;
        try {
            map = LicenseUtil.getLicenseProperties();
        } catch (final Exception ex) {
            // The message is shown later on the event thread with the caller's parent as owner,
            // because this window is still being built.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ExceptionWorker worker = new ExceptionWorker(ex);
                    String message = CompanySettingsUtil.getString("LicenseUI.CanNotRead") + worker.getMessage();
                    ClientUtil.showMessage(parent, message);
                }
            });
        }
        if (map != null) {
            // Adds one row per license property; HashMap iteration gives the rows no fixed order.
            for (Iterator it = map.keySet().iterator(); it.hasNext();) {
                Object key = it.next();
                Object value = map.get(key);
                BB2Node node = new BB2Node();
                node.putClientProperty("property", key);
                node.putClientProperty("value", value);
                table.getDataBox().addElement(node);
            }
        }
        mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateVO();
            }
        });
    }

    public void setVO(CompanyVO cvo) {
    }

    /**
     * The argument is ignored; the current company settings are fetched from the server on each
     * call.
     */
    public Object retrieveVO(Object objBy) throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().getCompanySettings();
    }

    public Object getLookUpPK(String token) {
        return null;
    }

    private void updateVO() {
        try {
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            UWLicenseUI stepPane = new UWLicenseUI();
            // The same vo object goes to the step pane and the finish action: the step's
            // beforeLeave stores the checked license bytes in it, and submitToServer reads them
            // back.
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            stepPane.setVO(vo);
            steps.addElement(stepPane);
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, this) {
                public ClientUI getDetailUI() throws Exception {
                    return new LicenseUI(MainUI.getInstance());
                }

                public Object submitToServer() throws Exception {
                    CompanyVO companyVO = (CompanyVO) this.vo;
                    // Only the license field is sent. The cache is cleared afterwards so the next
                    // LicenseUtil call fetches the new license from the server.
                    CompanySettingServerActionManager.getInstance().updateLicense(companyVO.getLicense());
                    LicenseUtil.clearCache();
                    return companyVO;
                }
            };
            ClientUI ui = UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("UWLicenseUI.Title"), steps, finishAction);
            ClientUtil.removeUpdateUIScrollPane((UpdatePane) ui, stepPane);
            MainUI.getInstance().showTab(ui);
        } catch (Exception ex) {
            // Any failure while fetching settings or building the wizard is shown as an error, and
            // no tab is opened.
            ClientUtil.showException(this, ex);
            return;
        }
    }
}
