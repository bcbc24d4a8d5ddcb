/*
 * Lets the user tick which company units each account belongs to in a tree table, and sends every
 * tick or untick to the server as soon as it happens. A listener on the table's data box forwards
 * property changes to commitChange. The initing flag mutes that listener whenever the code itself
 * changes values: while loading through setVO, while ticking implied units, and while rolling back
 * a failed change. The OK button replaces this window with a freshly loaded
 * ChartOfAccountForCompanyUnitUI tab.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.CompanyUnitAccountPK;
import com.obriren.bb2.common.CompanyUnitAccountVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CancelwithWarnButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import twaver.Element;
import twaver.TWaverUtil;

public class ChartOfAccountForCompanyUnitEditUI extends ClientUI {
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
            "help|ok");
    private AccountForCompanyUnitTreeTable table = new AccountForCompanyUnitTreeTable(true);

    /**
     * True while values are being changed by the code itself; the property listener ignores events
     * during that time, so such changes are never sent back to the server.
     */
    private boolean initing = false;
    
    /** Creates a new instance of ChartOfAccountForCompanyUnitEditUI */
    public ChartOfAccountForCompanyUnitEditUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        buttonPane.getRightButtonPane().add(new CancelwithWarnButton());
        buttonPane.setUpdateBackground();

        setLayout(new BorderLayout(0, 5));
        add(buttonPane, BorderLayout.SOUTH);
        
        JPanel centerPane = new JPanel();
        centerPane.setBackground(ColorStore.BACKGROUND_UPDATE_UI);
        setBackground(ColorStore.BACKGROUND_UPDATE_UI);
        centerPane.setLayout(new BorderLayout());
        centerPane.setBorder(new EmptyBorder(10, 10, 0, 10));
        add(centerPane);
        centerPane.add(new JScrollPane(table), BorderLayout.CENTER);

        setTitle(AccountingUtil.getString("ChartOfAccountForCompanyUnitEditUI.ChartofAccounts"));
        
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (!initing) {
                    commitChange(evt);
                }
            }
        });
        
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateMe();
            }
        });
    }

    /**
     * Acts only on client properties whose new value is a Boolean, using the property name as the
     * unit ID. A tick adds the link for this account and for every ancestor account, each with the
     * unit and its parent units; an untick deletes only this one unit-account pair. If a server
     * call fails, the error is shown and the old value is put back with initing set, so the
     * restore does not fire another server call.
     */
    private void commitChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        if (propertyName.startsWith("CP:") && evt.getNewValue() instanceof Boolean) {
            String unitID = TWaverUtil.getPropertyName(evt);
            Element element = (Element)evt.getSource();
            String accountID = element.getID().toString();
            
            boolean add = (Boolean)evt.getNewValue();
            try {
                if (add) { // select company unit
                    checkParentAccount(element, unitID);
                } else { // deselect company unit
                    CompanyUnitAccountPK pk = new CompanyUnitAccountPK(unitID, accountID);
                    CompanySettingServerActionManager.getInstance().deleteCompanyUnitAccount(pk);
                }
            } catch (ServerActionException ex) {
                ClientUtil.showException(ChartOfAccountForCompanyUnitEditUI.this, ex);
                initing = true;
                element.putClientProperty(unitID, evt.getOldValue());
                initing = false;
            } 
        }
    }
    
    /**
     * Check and add parent account all the way up to root.
     * 
     * @param element
     * @param unitID
     * @throws ServerActionException 
     */
    private void checkParentAccount(Element element, String unitID) throws ServerActionException {
        // Recursion ends when the tree parent is null, after the top account has been handled;
        // each account on the way up gets the unit and all of its parent units.
        if (element == null) { // Reach root
            return;
        }
        
        String accountID = element.getID().toString();
        checkParentCompanyUnit(unitID, accountID);
        checkParentAccount(element.getParent(), unitID);
    }
    
    /**
     * Check and add parent company unit all the way up to root.
     * Set value to true.
     * 
     * @param unitID
     * @param accountID
     * @throws ServerActionException 
     */
    private void checkParentCompanyUnit(String unitID, String accountID) throws ServerActionException {
        // Unit IDs are treated as dot-separated paths ending at "0": for example, "0.1.2" is
        // checked, then "0.1", and "0" stops the recursion. Any ID other than "0" that has no dot
        // makes lastIndexOf return -1, and substring then throws.
        if (unitID.equalsIgnoreCase(("0"))) { // Reach the root
            return;
        }

        CompanyUnitAccountPK pk = new CompanyUnitAccountPK(unitID, accountID);
        // Existing links are left alone. A missing link is added on the server and the matching
        // cell is ticked with initing set, so the tick does not re-enter commitChange.
        boolean needAdd = !CompanySettingServerActionManager.getInstance().isCompanyUnitAccountExistent(pk);
        if (needAdd) { // Add record
            CompanyUnitAccountVO accountVO = new CompanyUnitAccountVO(pk);
            CompanySettingServerActionManager.getInstance().addCompanyUnitAccount(accountVO);
            initing = true;
            table.getDataBox().getElementByID(accountID).putClientProperty(unitID, true);
            initing = false;
        }
        checkParentCompanyUnit(unitID.substring(0, unitID.lastIndexOf('.')), accountID);
    }
    
    /**
     * Loads the rows with initing set, so filling the table sends nothing to the server.
     */
    public void setVO(ArrayList vo) throws ServerActionException {
        initing = true;
        table.setVO(vo);
        initing = false;
    }

    /**
     * Builds the overview screen from a fresh retrieveVO, shows it as a tab and disposes this
     * window only if loading succeeded; on failure the error is shown and this window stays open.
     */
    private void updateMe() {
        ChartOfAccountForCompanyUnitUI ui = new ChartOfAccountForCompanyUnitUI();
        try {
            ui.setVO((ArrayList)ui.retrieveVO(null));
            MainUI.getInstance().showTab(ui);
            dispose();
        } catch (ServerActionException ex) {
            ClientUtil.showException(ChartOfAccountForCompanyUnitEditUI.this, ex);
        }
    }
}
