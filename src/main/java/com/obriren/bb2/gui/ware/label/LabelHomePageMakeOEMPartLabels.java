/*
 * Reads a work order number and item number from a home page search row, plus a checkbox for
 * printing quantity. It then looks up the work order item on the server and opens a print-settings
 * dialog for OEM part labels. The details go into a PrintPartAgent, which the settings pane and
 * the label generator both use. The search never returns a result window; empty inputs or a
 * missing item show a message and put focus back on a field.
 */
package com.obriren.bb2.gui.ware.label;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.print.PrintDetailSettingUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class LabelHomePageMakeOEMPartLabels extends HomePageMultiRowSearchPane {

    /**
     * Constructor.
     */
    public LabelHomePageMakeOEMPartLabels() {
        // Input order matters: getSearchResultUI reads index 0 as the work order number, 1 as the
        // item and 2 as the checkbox, which starts selected.
        super(
                new String[]{
                        WareHouseUtil.getString("LabelHomePageMakePartLabels" +
                        ".WorkOrder"),
                        WareHouseUtil.getString("LabelHomePageMakePartLabels" +
                        ".Item"),
                        WareHouseUtil.getString("LabelHomePageMakePartLabels" +
                        ".Qty")
                },
                new JComponent[]{
                        new JTextField(),
                        new JTextField(),
                        new JCheckBox(null, null, true)
                },
                WareHouseUtil.getString("LabelHomePageMakeOEMPartLabels" +
                ".2MakeOEMPartLabel"));

        ((JCheckBox) getInputComponent(2)).setOpaque(false);
    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane
     * #getSearchResultUI()
     */
    public ClientUI getSearchResultUI() throws ServerActionException {

        PrintPartAgent agent = new PrintPartAgent();

        agent.setPrintType("OEM");
        // The checkbox only decides whether the quantity is printed; the number of labels is
        // worked out from the item below.
        agent.setPrintQty(((JCheckBox) getInputComponent(2)).isSelected());

        JTextField txtWONumber = (JTextField) getInputComponent(0);
        JTextField txtWOItemNumber = (JTextField) getInputComponent(1);

        // get woItem pk
        WorkOrderItemPK pk = new WorkOrderItemPK(txtWONumber.getText().
                toUpperCase(),
                txtWOItemNumber.getText());

        // Only a completely empty field counts as missing; a field holding spaces passes this
        // check.
        if ("".equalsIgnoreCase(txtWONumber.getText())) {
            CommonUI.showMessage(this,
                    WareHouseUtil.getString("LabelHomePageMakePartLabels" +
                    ".WOrequired"));
            txtWONumber.requestFocus();
            return null;
        }

        if ("".equalsIgnoreCase(txtWOItemNumber.getText())) {
            CommonUI.showMessage(this,
                    WareHouseUtil.getString("LabelHomePageMakePartLabels" +
                    ".WOItemrequired"));
            txtWOItemNumber.requestFocus();
            return null;
        }

        // A null result means the item does not exist, and the message shows it as "number.item".
        WorkOrderItemVO itemVo = WorkOrderServerActionManager.getInstance()
                .getWorkOrderItemByIdForWOLabel(pk);

        if (itemVo == null) {
            CommonUI.showMessage(this,
                    WareHouseUtil.getString("LabelHomePageMakePartLabels" +
                    ".WOItem") +
                    pk.getWorkOrderNumber() + "." +
                    pk.getWorkOrderItemNumber() +
                    WareHouseUtil.getString("LabelHomePageMakePartLabels" +
                    ".doesnotexist"));
            txtWONumber.requestFocus();
            return null;
        }

        agent.setWoItemPk(pk);

        // The label count rounds the item quantity up, looking only at the first decimal place.
        // For 2.3, value is 23, result 2, remainder 3, so 3 labels; for 2.0, 20 gives 2; for 2.05,
        // value is 20, so 2.
        int value = (int) (itemVo.getQuantity().doubleValue() * 10);
        int result = value / 10;
        if (value % 10 != 0) {
            result += 1;
        }

        agent.setLabelQty(result);

        agent.setPart(new BB2Part(itemVo.getMpn(),
                itemVo.getPartType(),
                itemVo.getPartFrom()));
        agent.setDescription(itemVo.getDescription());

        // The settings pane wraps the agent, and the generator is given that pane, so choices made
        // in the dialog reach the printout.
        PrintDetailSettingUI ui = new PrintDetailSettingUI(this);
        MakePartLabelsPrintSettingPane pane = new MakePartLabelsPrintSettingPane(
                agent);

        ui.setPrintSettingPane(pane);
        ui.setGenerator(new MakePartLabelsPrintGenarator(pane));
        ui.setVisible(true);

        // Always returns null; the print dialog is the only window this search opens.
        return null;
    }

}
