/*
 * Dialog that edits one sales-order item held as the user object of a table node, either a new row
 * or an existing one. The constructor takes the VO from the node, fills the general pane and the
 * manufacturer table, and applies the change-approval rules. The OK button validates, copies every
 * field back into that same VO, derives the extended price and margin, and closes the dialog. It
 * then appends the node to the parent item table or refreshes it in place. That parent table is
 * shared state: it is also scanned for duplicate item numbers.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.RefdocVO;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DefaultItemUPdatePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class UpdateSalesOrderItemUI extends DefaultItemUPdatePane {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    BorderLayout mainPaneLayout = new BorderLayout();
    UpdateSalesOrderItemGeneralPane generalInfoPane = null;
    JTabbedPane tab = new JTabbedPane();
    JPanel pane = new JPanel();
    BorderLayout paneLayout = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    SOItemMfgTable table = new SOItemMfgTable();
    BB2Node node = null;
    SalesOrderItemVO vo = null;
    UWSalesOrderItemPane itemPane = null;
    boolean isAdd;
    /**
     * Divisor used to convert amounts to base currency for the margin. It stays 1 unless the
     * caller passes a positive rate, so it is never zero or negative.
     */
    BigDecimal exchange = new BigDecimal(1);
    JLabel lbNote = new JLabel(GeneralUtil.getString("OrderItemPane.onlychangehighligthneedtoapprove"));

    public UpdateSalesOrderItemUI(UWSalesOrderItemPane parent, BB2Node node,
                                  BigDecimal exchangeRate, String currency,
                                  UWSalesOrderItemPane itemPane, boolean isAdd) {
        super(parent);
        this.isAdd = isAdd;
        this.itemPane = itemPane;
        this.node = node;
        ClientUtil.getRelativeHeightForNode(itemPane.table, node);

        // The VO is the node's own user object, so the setters in confirmAction change the row
        // data directly and nothing has to be written back.
        this.vo = (SalesOrderItemVO) this.node.getUserObject();
        if (exchangeRate != null && exchangeRate.compareTo(BigDecimal.ZERO) > 0) {
            this.exchange = exchangeRate;
        }
        generalInfoPane = new UpdateSalesOrderItemGeneralPane(this);
        generalInfoPane.txtPart.bindMfgTable(table);
        generalInfoPane.txtPart.setLanguageCode(parent.vo.getLanguage());
        // Must run after generalInfoPane is created, because init places that pane in the layout.
        init();

        setTitle(SalesUtil.getString("UpdateSalesOrderItemUI.Title")); //update item

        // Everything below needs a VO; a node without a user object leaves the form empty, and
        // confirmAction then does nothing on OK.
        if (vo !=null){
            generalInfoPane.setVO(vo, currency);
            table.initData(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()),vo);
            if (!vo.getStatus().equalsIgnoreCase("OPEN")) {
                this.lbNote.setVisible(false);
            }
            // Under changed-order approval, an OPEN item that is not yet stored on the server gets
            // column 0 of the manufacturer table locked. A server failure is shown to the user and
            // the dialog still opens.
            if (CompanySettingsUtil.isUseChangedApproval(this)) {
                try {
                    if (!SalesServerActionManager.getInstance().isSalesOrderItemExist(vo.getPk()) && vo.getStatus().equalsIgnoreCase("OPEN")){
                        table.getColumnByIndex(0).setEditable(false);
                    }
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
            }
        }
        ClientUtil.setupWindow(this);
    }

    /**
     * Places the general pane on top and a single Manufacturer tab with the scrollable table in
     * the center. The buttons go at the bottom, and the approval note sits below the tab only when
     * the company uses order change approval.
     */
    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        pane.setLayout(paneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalInfoPane, BorderLayout.NORTH);
        this.add(buttonPane, BorderLayout.SOUTH);

        mainPane.add(this.tab, BorderLayout.CENTER);
        if (CompanySettingServerActionManager.getInstance().isUseOrderChangeApproval()) {
            mainPane.add(lbNote, BorderLayout.SOUTH);
        }
        tab.add(pane, SalesUtil.getString("UpdateSalesOrderItemUI.Manufacturer"));
        pane.add(scroll, BorderLayout.CENTER);
        scroll.getViewport().add(table, null);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The && stops at the first failed check, so confirmAction never runs and the
                // dialog stays open.
                if (generalInfoPane.checkData() && canCloseWithOK()) {
                    confirmAction();
                }
            }
        });
    }

    private void confirmAction() {
        // Fields are trimmed first, so the duplicate check and the values copied below carry no
        // stray spaces.
        ClientUtil.trimWindowTextFields(generalInfoPane);
        if (vo != null) {
            // A duplicate item number stops the save before anything in the VO changes.
            if (checkExist(generalInfoPane.txtItemNumber.getText())) {
                CommonUI.showMessage(this, (AddressUtil.getString("AddCVAddressMultilingualItemUI.DuplicateItem") + " " + generalInfoPane.txtItemNumber.getText()));
                return;
            }

            vo.setPartNumber(generalInfoPane.txtPart.getPartNumber());
            vo.setPartType(generalInfoPane.txtPart.getPartType());
            vo.setPartFrom(generalInfoPane.txtPart.getPartFrom());

            vo.getPk().setSalesOrderItemNumber(generalInfoPane.txtItemNumber.getText());
            vo.setRevision(generalInfoPane.txtRevision.getText());
            vo.setDwg(generalInfoPane.txtDwg.getText());
            vo.setSalesItemDescription(generalInfoPane.txtDescription.getText());
            vo.setArriveDate(generalInfoPane.txtArrivalDate.getSelectedDate());
            // The days field must hold a whole number, or parseInt throws. For example, arrival
            // day 20 with 5 delay days gives delivery day 15.
            vo.setDelayDays(Integer.parseInt(generalInfoPane.txtDays.getText()));
            vo.setDeliveryDate(BB2Util.getDateAfter(vo.getArriveDate(), 0 - vo.getDelayDays())); //remember to substract the delay days
            vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
            vo.setSalesOrderItemComments(generalInfoPane.txtComments.getText());
            // Thousands separators are stripped before parsing, so "1,250" becomes 1250.
            vo.setQuantityOrdered(new BigDecimal(generalInfoPane.txtQtyOrdered.getText().replaceAll(",", "")));
            vo.setQuantityShipped(new BigDecimal(generalInfoPane.txtQtyShipped.getText().replaceAll(",", "")));
            vo.setUnit(generalInfoPane.txtUnit.getText());
            vo.setPricePerUnit(ClientUtil.getDecimalControlledString(generalInfoPane.txtPricePerUnit.getText()));
            // An empty discount or tax rate becomes zero; any other text must parse as a decimal,
            // or the BigDecimal constructor throws.
            vo.setDiscount(!"".equals(generalInfoPane.txtDiscount.getText()) ? new BigDecimal(generalInfoPane.txtDiscount.getText()) : new BigDecimal(0.0));
            // the Extend Price= Price Per Unit * (Qty Ordered * (100-Discount)/100
            BigDecimal extendPrice = vo.getPricePerUnit().multiply(vo.getQuantityOrdered().multiply(new BigDecimal(100).subtract(vo.getDiscount())).divide(new BigDecimal(100)));
            // Example: price 10, quantity 5 and discount 20 give 5 × 80 / 100 = 4, times 10 = 40.
            // Dividing by 100 always terminates, so the unscaled divide cannot throw.
            vo.setExtendPrice(extendPrice);
            vo.setTaxRate(!"".equals(generalInfoPane.txtTaxRate.getText()) ? new BigDecimal(generalInfoPane.txtTaxRate.getText()) : new BigDecimal(0.0));
            vo.setCost(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtAvgCost.getText())));
            vo.setStdCost(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtStdCost.getText())));
            vo.setSalesOrderItemPrivateNotes(generalInfoPane.txtPrivateNotes.getText());
            vo.setShipVia(generalInfoPane.txtItemShipVia.getSelectedItem().toString().trim());
            vo.setOriginal(generalInfoPane.txtOriginal.getSelectedDate());
            // With extended price 40, exchange 2, cost 3 and quantity 5: 40 / 2 = 20.00, minus
            // 15.00, gives a margin of 5.00. Both terms are rounded half-up to two places before
            // subtracting.
            BigDecimal margin = extendPrice.divide(exchange, 2, BigDecimal.ROUND_HALF_UP).subtract(vo.getCost().multiply(vo.getQuantityOrdered()).setScale(2, BigDecimal.ROUND_HALF_UP)); //Cost is in base currency, cost should->vo.getCost().multiply(vo.getQuantityOrdered())
            vo.setMargin(margin);
            // When the extended price is zero or negative, the percentage is not recomputed, which
            // avoids division by zero. Otherwise 5.00 / 20.00 = 0.2500 at four places, shifted two
            // places to 25.00.
            if (vo.getExtendPrice() != null && vo.getExtendPrice().compareTo(BigDecimal.ZERO) > 0) {
                //if not ,the margin percent =0
                vo.setMarginPercent(margin.divide(vo.getExtendPrice().divide(exchange, 2, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
            }
            // Only the rows checked in the manufacturer table are stored on the item.
            vo.setSalesOrderItemManufacturer(table.getCheckedData());
            vo.getPk().setSalesOrderItemNumber(generalInfoPane.txtItemNumber.getText());
            // The reference documents are rebuilt from the pane, each restamped with the current
            // item and order numbers so they follow a renumbered item.
            Iterator it = generalInfoPane.refDocOnePane.getRefDocs().iterator();
            vo.getRefDocOnes().clear();
            while (it.hasNext()) {
                RefdocVO refdocVO = (RefdocVO) it.next();
                refdocVO.setTitemNumber(vo.getPk().getSalesOrderItemNumber());
                refdocVO.setTorderNumber(vo.getPk().getSalesOrderNumber());
                vo.getRefDocOnes().add(refdocVO);
            }

            // For a new item the node is appended only here, after the dialog closes, which is why
            // checkExist never meets it in add mode.
            this.dispose();
            if (isAdd) {
                itemPane.table.getDataBox().addElement(node);
            } else {
                node.updateUI();
            }
            ClientUtil.scrollToLastEditRow(itemPane.table);
        }
    }

    /**
     * Case-insensitive scan of the parent item table for another row with this item number, so
     * "a1" and "A1" collide. In add mode every row counts; in edit mode the edited node is skipped
     * by identity, so keeping an item's own number is not a duplicate.
     */
    private boolean checkExist(String itemNumber) {
        Iterator it = itemPane.table.getDataBox().getAllElementsReverse().iterator();
        if (isAdd) {
            while (it.hasNext()) {
                BB2Node node = (BB2Node) it.next();
                SalesOrderItemVO vo = (SalesOrderItemVO) node.getUserObject();
                if (vo.getPk().getSalesOrderItemNumber().equalsIgnoreCase(itemNumber)) {
                    return true;
                }
            }
        } else {
            while (it.hasNext()) {
                BB2Node node = (BB2Node) it.next();
                if (node == this.node) {
                    continue;
                }
                SalesOrderItemVO vo = (SalesOrderItemVO) node.getUserObject();
                if (vo.getPk().getSalesOrderItemNumber().equalsIgnoreCase(itemNumber)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lets outside code reach the average-cost field of the general pane.
     */
    public JTextField getCostTextField() {
        return generalInfoPane.txtAvgCost;
    }
}
