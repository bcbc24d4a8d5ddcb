/*
 * Variant of SetupUI that shows only the purchase-tax and sales-tax pages under its own title. It
 * overrides initPages with those two pages and sets isCustom to true. It keeps its own copies of
 * the page-adding, alarm-icon and node-lookup logic, which work the same way as in SetupUI.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;

import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import twaver.AlarmSeverity;
import twaver.Element;

public class TaxAccountSetupUI extends SetupUI {
    private JLabel lbTitle = new JLabel();
    private JTextArea lbDescription = new JTextArea();

    /**
     * The implicit super() has already built the header and started SetupUI's page-loading thread
     * before initPages runs here; the title set afterwards replaces the one set in init.
     */
    public TaxAccountSetupUI() {
        initPages();
        setTitle(CompanySettingsUtil.getString("TaxAccountSetupUI.TaxAccountSetup"));
    }

    @Override
    protected void initPage() {
    }

    protected boolean isCustom() {
        return true;
    }

    protected void initPages() {
        // Purchase tax is added first and sales tax second; the last element of the data box is
        // then selected.
        addStepPane(new PagePurchaseTaxPane(this));
        addStepPane(new PageSalesTaxPane(this));
        ((Element) tree.getDataBox().iteratorReverse().next()).setSelected(true);
    }

    /**
     * The page is added before updateAlarm so that getSetupPaneNode can find its node; alarms
     * raised in the page constructor are picked up here.
     */
    protected void addStepPane(SetupPane pane) {
        addPage(pane.getTitle(), pane);
        updateAlarm(pane);
    }

    protected void showPage(Element element) {
        super.showPage(element);
        if (element != null && element.getUserObject() instanceof SetupPane) {
            SetupPane step = (SetupPane) element.getUserObject();
            lbTitle.setText(step.getTitle());
            lbDescription.setText(step.getDescription());
        }
    }

    /**
     * Clears the node's alarm state, then applies the highest severity with the error icon, or the
     * OK icon when the pane has no alarm.
     */
    public void updateAlarm(SetupPane pane) {
        Element treeNode = getSetupPaneNode(pane);
        if (treeNode != null) {
            AlarmSeverity highestSeverity = pane.getHighestAlarm();
            treeNode.getAlarmState().clear();
            if (highestSeverity != null) {
                treeNode.getAlarmState().addNewAlarm(highestSeverity);
                treeNode.setIcon(SetupUI.ICON_ERROR);
            } else {
                treeNode.setIcon(SetupUI.ICON_OK);
            }
        }
    }

    /**
     * Matches the user object by identity and returns null if the pane has not been added.
     */
    private Element getSetupPaneNode(SetupPane pane) {
        for (Iterator<Element> it = tree.getDataBox().iterator(); it.hasNext(); ) {
            Element element = it.next();
            if (element.getUserObject() == pane) {
                return element;
            }
        }
        return null;
    }

    public Object getLookUpPK(String text) {
        return null;
    }

    public void setVO(CompanyVO vo) {
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        CompanySettingServerActionManager.clearCache();
        return CompanySettingServerActionManager.getInstance().getCompanySettings();
    }

    public ButtonPane getButtonPane() {
        return buttonPane;
    }
}
