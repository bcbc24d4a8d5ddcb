/*
 * Dialog that adds or edits one purchase order item. When editing, the constructor records the
 * selected row node of the owning item pane. It then builds the general pane, a manufacturer table
 * bound to the part field, and a part vendor table. It fills all three from the item and, when
 * changed-approval is on, asks the server whether the item exists. init shows tabs only for tables
 * that have rows. OK runs only when the general pane allows closing. confirmAction then copies
 * every field back into the item and either appends it to the item pane's table or refreshes the
 * recorded node. isPO chooses the purchasing or the manufacturing server manager for the existence
 * check.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.PurchaseOrderItemVO;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.part.PartVendorTable;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DefaultItemUPdatePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.apache.commons.lang.NumberUtils;

public class UpdatePurchaseOrderItemUI extends DefaultItemUPdatePane {
    JPanel mainPane = new JPanel();
    /**
     * Only the OK button gets a listener here, in init.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    BorderLayout mainPaneLayout = new BorderLayout();
    UpdatePurchaseOrderItemGeneralPane generalInfoPane = null;

    JTabbedPane tab = new JTabbedPane();
    JPanel pane = new JPanel();
    BorderLayout paneLayout = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    /**
     * Bound to the part field at construction; on OK, its checked rows become the item's
     * manufacturer list.
     */
    POItemMfgTable table = new POItemMfgTable();
    /**
     * Created in the constructor because its last flag depends on whether the item's part source
     * is TOOL ROOM.
     */
    PartVendorTable vendorTable;

    PurchaseOrderItemVO vo = null;
    UWPurchaseOrderItemPane itemPane = null;
    /**
     * Decides whether confirmAction appends the item as a new row or refreshes the existing node.
     */
    boolean isAdd;
    /**
     * Set only when editing, from the last element of the item table's selection.
     */
    BB2Node node = null;

    /**
     * Shown only when order change approval is on (see init), and hidden again when the item's
     * status is not OPEN.
     */
    JLabel lbNote = new JLabel(GeneralUtil.getString("OrderItemPane.onlychangehighligthneedtoapprove"));

    public UpdatePurchaseOrderItemUI(PurchaseOrderItemVO vo, String currency, UWPurchaseOrderItemPane itemPane, boolean isAdd) {
        // Without the extra flag, isPO is true, so the existence check goes to the purchasing
        // manager.
        this(vo, currency, itemPane, isAdd, true);
    }

    public UpdatePurchaseOrderItemUI(PurchaseOrderItemVO vo, String currency, UWPurchaseOrderItemPane itemPane, boolean isAdd, boolean isPO) {
        super(itemPane);
        this.isAdd = isAdd;
        this.itemPane = itemPane;
        this.vo = vo;
        // Editing requires a selected row; the last selected node is the one refreshed on OK.
        if (!isAdd) {
            node = (BB2Node) itemPane.table.getDataBox().getSelectionModel().lastElement();
        }

        ClientUtil.getRelativeHeightForNode(itemPane.table, node);

        // The last flag is true when the part source equals TOOL ROOM in any letter case.
        vendorTable = new PartVendorTable(false, false, false, "TOOL ROOM".equalsIgnoreCase(vo.getPartFrom()));
        generalInfoPane = new UpdatePurchaseOrderItemGeneralPane(this);
        generalInfoPane.txtPart.bindMfgTable(table);
        generalInfoPane.txtPart.setLanguageCode(itemPane.vo.getLanguage());

        setTitle(PurchasingUtil.getString("UpdatePurchaseOrderItemUI.Title"));
        if (vo != null) {
            generalInfoPane.setVO(vo, currency, isPO);
            table.initData(new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom()), vo);
            // The existence check uses the item's pk: the purchasing manager for a purchase order,
            // otherwise the manufacturing manager.
            if (CompanySettingsUtil.isUseChangedApproval(this)) {
                try {
                    boolean isExist = false;
                    if (isPO)
                        isExist = PurchasingServerActionManager.getInstance().isPurchaseOrderItemExistent(vo.getPk());
                    else
                        isExist = ManServerActionManager.getInstance().isPurchaseOrderItemExistent(vo.getPk());

                    // an open item not yet saved on the server keeps its first manufacturer column read-only
                    if (!isExist && vo.getStatus().equalsIgnoreCase("OPEN"))
                        table.getColumnByIndex(0).setEditable(false);
                } catch (ServerActionException e) {
                    // On a server error the exception is shown, the column stays editable and
                    // construction continues.
                    ClientUtil.showException(e);
                }
            }
            if (!vo.getStatus().equalsIgnoreCase("OPEN"))
                lbNote.setVisible(false);
        }
        // Filled with the same part triple as the manufacturer table, and before init, because
        // init lays out by whether each table is empty.
        vendorTable.installTableData(new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom()));
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(new BorderLayout());
        mainPane.setLayout(mainPaneLayout);
        pane.setLayout(paneLayout);

        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        // With both tables empty, the general pane fills the dialog and no tabs are added;
        // otherwise it sits on top, with the vendor tab and then the manufacturer tab below.
        if (table.getDataBox().isEmpty() && vendorTable.getDataBox().isEmpty())
            mainPane.add(generalInfoPane, BorderLayout.CENTER);
        else {
            mainPane.add(generalInfoPane, BorderLayout.NORTH);
            mainPane.add(tab, BorderLayout.CENTER);
        }

        if (!vendorTable.getDataBox().isEmpty())
            tab.add(new JScrollPane(vendorTable), PurchasingUtil.getString("OnOrderWOTable.Vendor"));

        if (!table.getDataBox().isEmpty())
            tab.add(pane, PurchasingUtil.getString("UpdatePurchaseOrderItemUI.Manufacturer"));
        // The server setting is read each time the dialog is built; the note goes at the bottom
        // only when it is on.
        if(CompanySettingServerActionManager.getInstance().isUseOrderChangeApproval())
            mainPane.add(lbNote,BorderLayout.SOUTH);

        pane.add(scroll, BorderLayout.CENTER);
        scroll.getViewport().add(table, null);

        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // If the general pane refuses, the dialog stays open and the item is left
                // untouched.
                if (!generalInfoPane.isCanClosed())
                    return;

                confirmAction(e);
                dispose();
            }
        });
    }

    /**
     * Every numeric field has its grouping commas removed before parsing, so "1,250" becomes 1250;
     * the cost per unit instead goes through getDecimalControlledString.
     */
    private void confirmAction(ActionEvent e) {
        ClientUtil.trimWindowTextFields(generalInfoPane);
        if (vo != null) {
            vo.getPk().setPurchaseOrderItemNumber(generalInfoPane.txtItemNumber.getText());
            vo.setPartFrom(generalInfoPane.txtPart.getPartFrom());
            vo.setPartType(generalInfoPane.txtPart.getPartType());
            vo.setPartNumber(generalInfoPane.txtPart.getPartNumber());

            vo.getPk().setPurchaseOrderItemNumber(generalInfoPane.txtItemNumber.getText());
            vo.setRevision(generalInfoPane.txtRevision.getText());
            vo.setDwg(generalInfoPane.txtDwg.getText());
            vo.setDescription(generalInfoPane.txtDescription.getText());
            vo.setArriveDate(generalInfoPane.txtArrivalDate.getSelectedDate());
            // Integer.parseInt throws NumberFormatException on empty or non-numeric text.
            vo.setDelayDays(Integer.parseInt( generalInfoPane.txtDays.getText().replaceAll(",","") ));
            // The delay is negated before it is passed, so a delay of 5 days passes -5 to
            // getDateAfter together with the arrival date.
            vo.setDateRequired(BB2Util.getDateAfter(vo.getArriveDate(),0-vo.getDelayDays()));
            vo.setOriginal(generalInfoPane.txtOriginalDate.getSelectedDate());
            vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
            vo.setItemComments(generalInfoPane.txtComments.getText());
            vo.setCostPerUnitWithTax(NumberUtils.createBigDecimal(generalInfoPane.txtIncludeTaxCost.getText().replaceAll(",","")));
            vo.setQuantityOrdered(NumberUtils.createBigDecimal(generalInfoPane.txtQtyOrdered.getText().replaceAll(",","")));
            // With PO units enabled, the PO quantity and unit come from their own fields;
            // otherwise they copy the ordered quantity and stock unit, so 12 ordered gives a PO
            // quantity of 12.
            if( generalInfoPane.cbEnablePoUnit.isSelected() ){
                vo.setPoUnitQty( NumberUtils.createBigDecimal(generalInfoPane.txtPoUnitQty.getText().replaceAll(",","")) );
                vo.setPoUnit(generalInfoPane.txtPoUnit.getText());
            }else{
                vo.setPoUnitQty(vo.getQuantityOrdered());
                vo.setPoUnit(generalInfoPane.txtUnit.getText());
            }
            vo.setQuantityReceived(NumberUtils.createBigDecimal(generalInfoPane.txtQtyReceived.getText().replaceAll(",", "")));
            vo.setUnit(generalInfoPane.txtUnit.getText());
            vo.setCostPerUnit(ClientUtil.getDecimalControlledString(generalInfoPane.txtPricePerUnit.getText()));
            vo.setDiscount(NumberUtils.createBigDecimal(generalInfoPane.txtDiscount.getText().replaceAll(",","")));
            vo.setApNet(NumberUtils.createBigDecimal(generalInfoPane.txtExtPrice.getText().replaceAll(",","")));
            vo.setTaxRate(NumberUtils.createBigDecimal( generalInfoPane.txtTaxRate.getText().replaceAll(",","")));

            // Both reference document lists are cleared and refilled in the pickers' order, so
            // entries removed in the dialog also disappear from the item.
            vo.getRefDocTwoes().clear();
            Iterator it = generalInfoPane.txtRefDoc2.getRefDocs().iterator();
            while (it.hasNext()) {
                RefdocVO o = (RefdocVO) it.next();
                vo.getRefDocTwoes().add(o);
            }
            it = generalInfoPane.txtRefDoc1.getRefDocs().iterator();
            vo.getRefDocOnes().clear();
            while (it.hasNext()) {
                RefdocVO o = (RefdocVO) it.next();
                vo.getRefDocOnes().add(o);
            }
            vo.setItemPrivateNotes(generalInfoPane.txtPrivateNotes.getText());
            vo.setPurchaseOrderItemManufacturer(table.getCheckedData());
            vo.setShippingStatus(generalInfoPane.txtShipStatus.getText());
            vo.setShipVia(generalInfoPane.txtShipVia.getText());
            dispose();
            // Adding appends the item to the owning table; editing only refreshes the node
            // recorded in the constructor.
            if (isAdd)
                itemPane.table.addElement(vo);
            else
                node.updateUI();

            // Afterwards the owning table scrolls so the edited row is visible.
            ClientUtil.scrollToLastEditRow(itemPane.table);
        }
    }
}
