/*
 * Provides a three-row form for a WO number, an item number and a checkbox. Its search opens the
 * work order issue UI for that item instead of returning a result UI. The two texts form a
 * WorkOrderItemPK, and the checkbox is passed as the list flag to
 * WorkOrderItemActionManager.showWorkOrderIssueUI.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class WorkOrderIssueHomePageLookupSearchPane extends HomePageMultiRowSearchPane
{
    public WorkOrderIssueHomePageLookupSearchPane()
    {
        super(new String[]{
                WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.WO"),
                WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.Item"),
                WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.ListPartsinQA")
        }, new JComponent[]{
                new JTextField(),
                new JTextField(),
                new JCheckBox()
        }, WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.IssuePartsToWO"));
        ((JCheckBox) getInputComponent(2)).setOpaque(false);

    }

    public ClientUI getSearchResultUI() throws ServerActionException
    {
        String wo = ((JTextField) getInputComponent(0)).getText();
        String itemNumber = ((JTextField) getInputComponent(1)).getText();
        boolean isList = ((JCheckBox) getInputComponent(2)).isSelected();
        // The texts are used without trimming, so empty fields put empty strings into the key.
        WorkOrderItemPK woItemPk = new WorkOrderItemPK(wo, itemNumber);
        WorkOrderItemActionManager.showWorkOrderIssueUI(this, woItemPk, isList);
        // Null, because the issue UI is shown by the call above.
        return null;
    }
}
