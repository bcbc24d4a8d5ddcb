/*
 * Shows a customer's uninvoiced shippers and their items in a tree table, lets the user tick
 * items, and turns the ticked items into one receivable invoice. setVO must be called first: it
 * fills the table and the customer fields, and it keeps the data object whose currency addAR reads
 * later. Each change to a node's "selected" property reruns calculateTotal and calculateFreight,
 * which store the item sum and the freight sum in fields and display them. Pressing OK runs addAR,
 * which checks the terms and the selection, copies the stored sums and form values into the
 * MakeInvoiceAgent, asks the accounting server to create the invoice, opens it and closes this
 * window.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.MakeInvoiceAgent;
import com.obriren.bb2.common.ShipperItemPK;
import com.obriren.bb2.common.ShipperItemVO;
import com.obriren.bb2.common.ShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class AddARWithShipperItemsListUI extends ClientUI {
    AddressBrowserPane txtCustomerId = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);
    JTextField txtCustomerName = new DisplayTextField();
    JDatePicker txtDateInvoice = new JDatePicker();
    JTextField txtTerms = new JTextField();
    JTextField txtInvoiceTotal = new DisplayTextField();
    DisplayTextField txtFreight = new DisplayTextField();

    /**
     * Stays null until setVO runs; addAR reads data.getCurrency(), so setVO with non-null data
     * must come before OK is pressed.
     */
    AddARWithShipperItemsListUIData data = null;
    ShipperWithItemsTreeTable table = new ShipperWithItemsTreeTable();
    JPanel generalPane = new JPanel();
    JPanel mainPane = new JPanel(new BorderLayout());
    JTabbedPane tab = new JTabbedPane();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");
    /**
     * One agent serves every OK press; each press overwrites all the fields that addAR sets on it.
     */
    MakeInvoiceAgent agent = new MakeInvoiceAgent();

    /**
     * total and freight keep the last results of calculateTotal and calculateFreight, and addAR
     * sends them without recomputing; both stay zero until the first selection change.
     */
    private BigDecimal total = BigDecimal.ZERO;
    private BigDecimal freight = BigDecimal.ZERO;

    public AddARWithShipperItemsListUI() {
        super();
        setTitle(AddARWithShipperItemsPane.getAddTitle());
        setLayout(new BorderLayout());

        add(mainPane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));

        add(buttonPane, BorderLayout.SOUTH);

        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(tab);
        tab.addTab(AccountingUtil.getString("UWApPrepayItemPane.Items"), new JScrollPane(table));

        // Four columns and three rows hold two label/field pairs per row; the "column,row" strings
        // below place each component.
        TableLayoutEx layout = new TableLayoutEx(new double[]{-2, -1, -2, -1},
            new double[]{-2, -2, -2}, 5, 5);
        generalPane.setBorder(ClientUtil.createGeneralTitleBorder());
        generalPane.setLayout(layout);

        generalPane.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.CustomerID")), "0,0");
        generalPane.add(txtCustomerId, "1,0");
        generalPane.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.CustomerName")), "2,0");
        generalPane.add(txtCustomerName, "3,0");

        generalPane.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.DateInvoiced")), "0,1");
        generalPane.add(txtDateInvoice, "1,1");
        generalPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWShipperGeneralPane.Terms"))), "2,1");
        generalPane.add(txtTerms, "3,1");

        generalPane.add(new JLabel(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceTotal")), "0,2");
        generalPane.add(txtInvoiceTotal, "1,2");
        generalPane.add(new JLabel(BB2Translator.getString("TotalNumbersPane.Freight")), "2,2");
        generalPane.add(txtFreight, "3,2");

        // Any exception from addAR, including one from the server call, is shown to the user; the
        // window stays open because dispose is the last step of addAR.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    addAR();
                } catch (Exception ex) {
                    ClientUtil.showException(ex);
                }
            }
        });

        // Only "selected" changes, matched without regard to case, trigger the recalculation; both
        // sums are rebuilt from scratch each time.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if ("selected".equalsIgnoreCase(evt.getPropertyName())) {
                    calculateTotal();
                    calculateFreight();
                }
            }
        });
        ClientUtil.setupWindow(this);
    }

    /**
     * Adds getArTotal over every selected node that holds a ShipperItemVO, so selected shipper
     * rows add nothing. For example, with items of 10.00 and 5.50 ticked, the field shows 15.50.
     */
    private BigDecimal calculateTotal() {
        BigDecimal total = BigDecimal.ZERO;
        BB2Node node;
        for (Iterator<BB2Node> it = table.getDataBox().getSelectionModel().getAllSelectedElement().iterator(); it.hasNext(); ) {
            node = it.next();
            if (node.getUserObject() instanceof ShipperItemVO) {
                ShipperItemVO item = (ShipperItemVO) node.getUserObject();
                BigDecimal subTotal = item.getArTotal();
                total = total.add(subTotal);
            }
        }
        this.total = total;
        this.txtInvoiceTotal.setText(ClientUtil.getNumberStringWithTwoDigits(total));
        return total;
    }

    /**
     * Walks the root shipper nodes, reads each one's "freight" client property and adds it only
     * when every child item is selected. For example, shipper A has freight 12 and all 3 items
     * ticked, and shipper B has freight 8 with 1 of its 2 items ticked, so the result is 12.
     */
    private BigDecimal calculateFreight() {
        BigDecimal totalFreight = BigDecimal.ZERO;
        BB2Node node;
        for (Iterator<BB2Node> it = table.getDataBox().getRootElementsReverse().iterator(); it.hasNext(); ) {
            node = it.next();
            BigDecimal freight = (BigDecimal) node.getClientProperty("freight");
            // A missing or zero freight skips the child scan.
            if (freight == null || freight.compareTo(BigDecimal.ZERO) == 0) {
                continue;
            }
            // a shipper's freight counts only when all of its items are selected
            BB2Node child;
            // A shipper with no children keeps this true, so its freight is counted even though
            // none of its items is ticked.
            boolean calculate = true;
            for (Iterator<BB2Node> childIt = node.children(); childIt.hasNext(); ) {
                child = childIt.next();
                if (!child.isSelected()) {
                    calculate = false;
                    break;
                }
            }
            if (calculate) {
                totalFreight = totalFreight.add(freight);
            }
        }
        this.freight = totalFreight;
        this.txtFreight.setText(ClientUtil.getNumberStringWithTwoDigits(totalFreight));
        return totalFreight;
    }

    /**
     * Uses the same ShipperItemVO filter as calculateTotal, so the keys sent to the server cover
     * the same items as the total.
     */
    private ArrayList<ShipperItemPK> getSelectItemPks() {
        ArrayList<ShipperItemPK> itemPks = new ArrayList<ShipperItemPK>();
        BB2Node node;
        for (Iterator<BB2Node> it = table.getDataBox().getSelectionModel().getAllSelectedElement().iterator(); it.hasNext(); ) {
            node = it.next();
            if (node.getUserObject() instanceof ShipperItemVO) {
                ShipperItemVO item = (ShipperItemVO) node.getUserObject();
                itemPks.add(item.getPk());
            }
        }
        return itemPks;
    }

    private void addAR() throws Exception {
        // Only isEmpty is checked, so terms made of spaces pass.
        if (this.txtTerms.getText().isEmpty()) {
            CommonUI.showInputRequied(txtTerms, WareHouseUtil.getString("UWReceiverGeneralPane.Terms"));
            txtTerms.requestFocus();
            return;
        }

        // getSelectItemPks builds a new list on each call and never returns null; it is called
        // again when the agent is filled.
        if (getSelectItemPks() == null || getSelectItemPks().isEmpty()) {
            CommonUI.showMessage(this, AccountingUtil.getString("APAddWithReceiverItemsListUI.Noitemchecked"));
            return;
        }

        agent.setSubTotal(total);
        agent.setCurrency(data.getCurrency());
        agent.setDateInvoiced(txtDateInvoice.getDate());
        agent.setTerms(txtTerms.getText());
        agent.setFreight(freight);
        agent.setCustomId(txtCustomerId.getText());
        agent.setShipperItemPks(getSelectItemPks());
        // The server returns the new invoice number, which opens the invoice; the window is
        // disposed only after this succeeds.
        String arNumber = AccountingServerActionManager.getInstance().addARWithShipperItems(agent);
        ARInvoiceActionManager.showARInvoice(this, arNumber);
        this.dispose();
    }

    /**
     * With null data the table and fields stay as they were, but the stored data becomes null. The
     * customer name comes from an address lookup on the same id.
     */
    public void setVO(AddARWithShipperItemsListUIData data) throws Exception {
        this.data = data;
        if (this.data != null) {
            table.setVO(data.getShippers());
            txtCustomerId.setText(data.getId());
            CustomerVendorAddressVO cvvo = CVAddressActionManager.getAddressVO(this, Constant.CVAddressType.CUSTOMER, data.getId());
            txtCustomerName.setText(cvvo.getName());
        }
    }

    /**
     * Carries the criteria and search result from AddARWithShipperItemsPane into this window. The
     * defaults are empty strings and an empty list, so the getters return non-null values until a
     * setter is given null.
     */
    public static class AddARWithShipperItemsListUIData {
        String id = "";
        String currency = "";
        Date dateFrom = null;
        Date dateTo = null;
        Collection<ShipperVO> shippers = new ArrayList<ShipperVO>();

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public Date getDateFrom() {
            return dateFrom;
        }

        public void setDateFrom(Date dateFrom) {
            this.dateFrom = dateFrom;
        }

        public Date getDateTo() {
            return dateTo;
        }

        public void setDateTo(Date dateTo) {
            this.dateTo = dateTo;
        }

        public Collection<ShipperVO> getShippers() {
            return shippers;
        }

        public void setShippers(Collection<ShipperVO> shippers) {
            this.shippers = shippers;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


    }

}
