/*
 * Shows a customer's uninvoiced sales-order items in a tree table and turns the checked items into
 * one receivable invoice. setVO must run first: it fills the table, shows the customer id and
 * looks up the customer name. Each change to a node's "selected" property recomputes the subtotal
 * from the checked item rows, and the freight from orders whose items are all checked. Both
 * figures are kept in fields, which the OK action copies into a MakeInvoiceAgent along with the
 * currency, invoice date, terms and item keys. The server returns the new invoice number, which is
 * passed to ARInvoiceActionManager.showARInvoice before the window is disposed.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.MakeInvoiceAgent;
import com.obriren.bb2.common.SalesOrderItemPK;
import com.obriren.bb2.common.SalesOrderItemVO;
import com.obriren.bb2.common.SalesOrderVO;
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

public class AddARWithSOItemsListUI extends ClientUI {
    AddressBrowserPane txtCustomerId = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);
    JTextField txtCustomerName = new DisplayTextField();
    JDatePicker txtDateInvoice = new JDatePicker();
    JTextField txtTerms = new JTextField();
    JTextField txtInvoiceTotal = new DisplayTextField();
    DisplayTextField txtFreight = new DisplayTextField();

    /**
     * Stays null until setVO supplies it; addAR reads its currency, so setVO must run before the
     * OK button is used.
     */
    AddARWithSOItemsListUIData data = null;
    SOWithItemsTreeTable table = new SOWithItemsTreeTable();
    JPanel generalPane = new JPanel();
    JPanel mainPane = new JPanel(new BorderLayout());
    JTabbedPane tab = new JTabbedPane();

    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");

    /**
     * Carries the customer id, currency, date range and found sales orders from the search pane
     * into setVO.
     */
    public static class AddARWithSOItemsListUIData {
        String id = "";
        String currency = "";
        Date dateFrom = null;
        Date dateTo = null;
        Collection<SalesOrderVO> salesOrders = new ArrayList<SalesOrderVO>();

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

        public Collection<SalesOrderVO> getSalesOrders() {
            return salesOrders;
        }

        public void setSalesOrders(Collection<SalesOrderVO> salesOrders) {
            this.salesOrders = salesOrders;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One agent per window, with its fields overwritten on every addAR call.
     */
    MakeInvoiceAgent agent = new MakeInvoiceAgent();

    /**
     * These hold the last values computed by the selection listener, so addAR sends the figures
     * currently shown rather than recomputing them.
     */
    private BigDecimal total = BigDecimal.ZERO;
    private BigDecimal freight = BigDecimal.ZERO;

    public AddARWithSOItemsListUI() {
        setTitle(AddARWithSOItemsPane.getAddTitle());

        setLayout(new BorderLayout());
        add(mainPane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        add(buttonPane, BorderLayout.SOUTH);

        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(tab);
        tab.addTab(AccountingUtil.getString("UWApPrepayItemPane.Items"), new JScrollPane(table));

        // Four columns hold label and field pairs on three rows; the cells below are addressed as
        // "column,row" strings.
        double[] columns = {-2.0, -1.0, -2.0, -1.0}; //Columns
        double[] rows = {-2.0, -2.0, -2.0}; //Rows
        int space = 5;
        TableLayoutEx layout = new TableLayoutEx(columns, rows, space, space);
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

        // Exceptions from addAR, such as a failing server call, are shown through
        // ClientUtil.showException, and the window then stays open.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    addAR();
                } catch (Exception ex) {
                    ClientUtil.showException(ex);
                }
            }
        });

        // Only property changes named "selected" (matched ignoring case) trigger work, and every
        // check or uncheck recomputes both the total and the freight.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if ("selected".equalsIgnoreCase(evt.getPropertyName())) {
                    calculateTotal();
                    calculateFreight();
                }
            }
        });

        ClientUtil.setupWindow(this);
    }

    private void addAR() throws Exception {
        // Terms are checked first: an empty field shows a message, moves focus there and returns
        // before any server call.
        if (txtTerms.getText().isEmpty()) {
            CommonUI.showInputRequied(txtTerms, WareHouseUtil.getString("UWReceiverGeneralPane.Terms"));
            txtTerms.requestFocus();
            return;
        }

        // getSelectItemPks builds a new list on each call; an empty selection stops here, before
        // the agent is filled.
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
        agent.setSalesItemPks(getSelectItemPks());
        // If the server call throws, the exception reaches the OK listener and the window is not
        // disposed.
        String arNumber = AccountingServerActionManager.getInstance().makeBillAndHoldInvoiceWithSOItems(agent);

        ARInvoiceActionManager.showARInvoice(this, arNumber);

        dispose();
    }

    /**
     * Sums getArTotal over the selected nodes whose user object is a SalesOrderItemVO; order nodes
     * are skipped by the instanceof test. For example, checked items of 10.50 and 4.25 give 14.75,
     * shown with two decimals. No selection gives zero.
     */
    private BigDecimal calculateTotal() {
        BigDecimal total = BigDecimal.ZERO;

        for (BB2Node node : (Iterable<BB2Node>) table.getDataBox().getSelectionModel().getAllSelectedElement()) {
            if (node.getUserObject() instanceof SalesOrderItemVO) {
                SalesOrderItemVO item = (SalesOrderItemVO) node.getUserObject();
                BigDecimal subTotal = item.getArTotal();
                total = total.add(subTotal);
            }
        }

        this.total = total;

        txtInvoiceTotal.setText(ClientUtil.getNumberString(total, 2));

        return total;
    }

    /**
     * Walks the root order nodes, reading each order's freight from the "freight" client property;
     * a null or zero freight is skipped. For an order with freight 12 and three items, two
     * checked, it adds nothing; checking the third adds 12. An order node with no children keeps
     * calculate true, so its freight counts.
     */
    private BigDecimal calculateFreight() {
        BigDecimal totalFreight = BigDecimal.ZERO;
        for (BB2Node node : (Iterable<BB2Node>) table.getDataBox().getRootElementsReverse()) {
            BigDecimal freight = (BigDecimal) node.getClientProperty("freight");
            if (freight != null && freight.compareTo(BigDecimal.ZERO) != 0) {
                // freight of an order counts only when all of its items are selected
                boolean calculate = true;

                for (Iterator<BB2Node> childIt = node.children(); childIt.hasNext();) {
                    BB2Node child = childIt.next();

                    if (!child.isSelected()) {
                        calculate = false;
                        break;
                    }
                }

                if (calculate) {
                    totalFreight = totalFreight.add(freight);
                }
            }
        }

        this.freight = totalFreight;

        txtFreight.setText(ClientUtil.getNumberString(totalFreight));

        return totalFreight;
    }

    /**
     * Collects the primary keys of the selected item rows in the order the selection model returns
     * them; order nodes contribute nothing.
     */
    private ArrayList<SalesOrderItemPK> getSelectItemPks() {
        ArrayList<SalesOrderItemPK> itemPks = new ArrayList<SalesOrderItemPK>();

        for (BB2Node node : (Iterable<BB2Node>) table.getDataBox().getSelectionModel().getAllSelectedElement()) {
            if (node.getUserObject() instanceof SalesOrderItemVO) {
                SalesOrderItemVO item = (SalesOrderItemVO) node.getUserObject();
                itemPks.add(item.getPk());
            }
        }

        return itemPks;
    }

    /**
     * A null argument leaves the table and fields unchanged; otherwise the customer name comes
     * from an address lookup by the stored id.
     */
    public void setVO(AddARWithSOItemsListUIData data) throws Exception {
        this.data = data;

        if (this.data != null) {
            table.setVO(data.getSalesOrders());
            txtCustomerId.setText(data.getId());
            CustomerVendorAddressVO cvvo = CVAddressActionManager.getAddressVO(this, Constant.CVAddressType.CUSTOMER, data.getId());
            txtCustomerName.setText(cvvo.getName());
        }
    }
}
