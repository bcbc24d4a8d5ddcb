/*
 * Window for creating a proforma receiver from a ProformaReceiverPackingBoxAgent shown in a tree
 * table, where each packing box item must be matched to a purchase order item. The constructor
 * builds and sizes the tree table, then init lays out the window and binds the OK button to doAdd.
 * doAdd checks every child row for a chosen purchase order item, stops at the first gap, and
 * otherwise sends the agent to the server, reloads the new receiver by the returned number, opens
 * it in a PRDetailUI tab and disposes this window.
 */
package com.obriren.bb2.gui.ware.pr;

import com.obriren.bb2.common.PfReceiverVO;
import com.obriren.bb2.common.PrPackingBoxItemVO;
import com.obriren.bb2.common.ProformaReceiverPackingBoxAgent;
import com.obriren.bb2.common.PurchaseOrderItemPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;

public class ProformaReceiverAgentUI extends ClientUI {

    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    ProformaReceiverTreeTable table;
    ProformaReceiverPackingBoxAgent vo;
    JPanel mainPane = new JPanel(new BorderLayout());
    AddButton btnCreatePr = new AddButton();

    public ProformaReceiverAgentUI(ProformaReceiverPackingBoxAgent vo) {
        this.vo = vo;

        // The tree table is built from the same agent that doAdd later sends to the server, so
        // choices made in the table are expected to reach the server through it.
        table = new ProformaReceiverTreeTable(vo);
        table.getColumnByName("table.column.tree").setPreferredWidth(130);
        table.packColumns();

        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(WareHouseUtil.getString("ProformaReceiverAgentUI.AddProformaReceiver"));
        add(buttonPane, BorderLayout.SOUTH);
        add(mainPane, BorderLayout.CENTER);
        mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        btnCreatePr.setText(WareHouseUtil.getString("ProformaReceiverAgentUI.CreateWorkOrderforCheckedItems"));
        buttonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                doAdd();
            }
        });
    }

    private void doAdd() {
        // every packing box item must have a purchase order item selected
        Iterator iterator = table.getDataBox().iterator();
        while (iterator.hasNext()) {
            Element element = (Element) iterator.next();
            if (element.getParent() == null) {
                continue;
            }

            Object obj = element.getUserObject();
            Vector vector = table.getRowDataByElementID(element.getID());
            // getSelectedPO takes a row index, so the element is first mapped to its row and then
            // to that row's index on the current page.
            int realRow = table.getTableModel().getRowIndexAtPage(vector);
            if (obj instanceof PrPackingBoxItemVO) {
                PurchaseOrderItemPK poItemPK = table.getSelectedPO(realRow);
                // On the first item with no purchase order, shows a message, selects only that row
                // so the user can find it, and returns before any server call.
                if (poItemPK == null) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("ProformaReceiverAgentUI.Allitemponumberneedtobeaccomplished"));
                    table.clearSelection();
                    element.setSelected(true);
                    return;
                }
            }
        }
        // If addPfReceiver fails nothing was created; if it succeeds but getPfReceiver fails, the
        // receiver exists yet no tab opens and this window stays open with the error shown.
        try {
            String number = PurchasingServerActionManager.getInstance().addPfReceiver(vo);
            PfReceiverVO prVO = PurchasingServerActionManager.getInstance().getPfReceiver(number);
            PRDetailUI ui = new PRDetailUI();
            ui.setVO(prVO);
            MainUI.getInstance().showTab(ui);
            // Closed only after the new receiver's tab is shown, so on any server error the user
            // keeps the window and the choices made in it.
            this.dispose();
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
        }
    }
}
