/*
 * Lets the user tick receiver items for one vendor and turn them into an accounts payable, or into
 * an estimated payable when constructed with isEP true. setVO loads the receivers into the tree
 * table and looks up the vendor name. Each change to a node's "selected" property reruns
 * calculateTotal and calculateFreight, which refresh the display fields and the cached total. On
 * OK, addAP validates the input and confirms any zero-cost items. It then fills the shared
 * MakeAccountPayableAgent from the fields, calls the server, opens the new payable and closes the
 * dialog. setVO must run before OK, because addAP reads the currency from data.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.common.ReceiverVO;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class APAddWithReceiverItemsListUI extends ClientUI
{
    /**
     * Vendor id, filled by setVO and read back in addAP as the vendor id sent to the server.
     */
    AddressBrowserPane txtId = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
    JTextField txtVendorName = new DisplayTextField();
    JTextField txtVendorInvoice = new JTextField();
    JDatePicker txtVendorInvoiceDate = new JDatePicker();
    JTextField txtTerms = new JTextField();
    /**
     * Read-only; calculateTotal writes the checked items' total here with two decimals, and addAP
     * parses this text back as the vendor invoice total.
     */
    JTextField txtVendorInvoiceTotal = new DisplayTextField();
    /**
     * Read-only; calculateFreight writes the qualifying freight here, and addAP parses this text
     * back as the agent's freight.
     */
    JTextField txtTotalFreight = new DisplayTextField();

    /**
     * Only the OK button is wired here, and it runs addAP.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");

    JPanel mainPane = new JPanel(new BorderLayout(0, 0));
    JPanel generalInfoPane = new JPanel();
    JPanel tablePane = new JPanel();



    ReceiverWithItemsTreeTable table = new ReceiverWithItemsTreeTable();
    JTabbedPane tab = new JTabbedPane();
    /**
     * One agent per dialog; addAP sets its fields just before each server call.
     */
    MakeAccountPayableAgent agent = new MakeAccountPayableAgent();

    /**
     * Null until setVO runs; addAP dereferences it for the currency.
     */
    APAddWithReceiverItemsListUIData data = null;
    /**
     * Cached by calculateTotal so the pay-this total sent to the server matches the displayed
     * figure; it stays zero until the first selection event.
     */
    private BigDecimal total = BigDecimal.ZERO;
    /**
     * Switches the title, the form fields, the required-field checks and the server call used to
     * create the payable.
     */
    private boolean isEP = false;

    public APAddWithReceiverItemsListUI()
    {
        this(false);
    }

    public APAddWithReceiverItemsListUI(boolean isEP)
    {
        super();
        this.isEP = isEP;

        init();
    }

    private void init()
    {
        setTitle(APAddWithReceiverItemsPane.getAddTitle());
        if (isEP)
        {
            setTitle(AccountingUtil.getString("APAddWithReceiverItemsPane.AddPAWithReceiverItems"));
        }
        this.setLayout(new BorderLayout());
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);

        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        mainPane.add(generalInfoPane, BorderLayout.NORTH);

        tab.addTab(AccountingUtil.getString("UWApPrepayItemPane.Items"), new JScrollPane(table));
        mainPane.add(tab);

        // Grid of four columns by four rows; the constraint strings below are "column,row", so the
        // vendor id sits at column 1, row 0.
        TableLayoutEx layout = new TableLayoutEx(
                new double[]
                {
                    -2.0, -1.0, -2.0, -1.0
                },
                new double[]
                {
                    -2.0, -2.0, -2.0, -2.0
                }, 5, 5);

        generalInfoPane.setBorder(ClientUtil.createGeneralTitleBorder());
        generalInfoPane.setLayout(layout);
        generalInfoPane.add(new JLabel(WareHouseUtil.getString("UWReceiverOverviewPane.VendorID")), "0,0");
        generalInfoPane.add(txtId, "1,0");

        generalInfoPane.add(new JLabel(WareHouseUtil.getString("UWReceiverOverviewPane.VendorName")), "2,0");
        generalInfoPane.add(txtVendorName, "3,0");

        // In the normal mode the form shows invoice number, invoice date, invoice total and terms.
        // The invoice number, invoice date and terms carry requisite labels, and addAP checks that
        // terms and invoice number are not empty. With isEP true only the total is shown, in row 3
        // beside the freight.
        if (!isEP)
        {
            generalInfoPane.add(new JLabel(
                ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoice"))),
                    "0,1");
            generalInfoPane.add(txtVendorInvoice, "1,1");

            generalInfoPane.add(new JLabel(
                ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceDate"))),
                    "2,1");
            generalInfoPane.add(txtVendorInvoiceDate, "3,1");

            generalInfoPane.add(new JLabel(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceTotal")), "0,2");
            generalInfoPane.add(txtVendorInvoiceTotal, "1,2");

            generalInfoPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString(
                    "UWReceiverGeneralPane.Terms"))), "2,2");
            generalInfoPane.add(txtTerms, "3,2");
        }
        else
        {
            generalInfoPane.add(new JLabel(AccountingUtil.getString("UWReceiverOverviewPane.Total")), "2,3");
            generalInfoPane.add(txtVendorInvoiceTotal, "3,3");
        }

        generalInfoPane.add(new JLabel(BB2Translator.getString("TotalNumbersPane.Freight")), "0,3");
        generalInfoPane.add(txtTotalFreight, "1,3");

        buttonPane.getOkButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                addAP();
            }
        });

        // Recalculates only on "selected" changes (matched ignoring case), so the total and
        // freight follow every check or uncheck in the tree.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                if ("selected".equalsIgnoreCase(evt.getPropertyName()))
                {
                    calculateTotal();
                    calculateFreight();
                }
            }
        });

        ClientUtil.setupWindow(this);
    }

    /**
     * Calculate total money of checked and show at the total text field.
     */
    private BigDecimal calculateTotal()
    {
        BigDecimal total = BigDecimal.ZERO;

        // Sums getApTotal over selected nodes holding a ReceiverItemVO, skipping receiver-level
        // nodes; for example, items of 10.50 and 4.25 give 14.75, shown as "14.75".
        for (BB2Node node : (Iterable<BB2Node>) table.getDataBox().getSelectionModel().getAllSelectedElement())
        {
            if (node.getUserObject() instanceof ReceiverItemVO)
            {
                ReceiverItemVO item = (ReceiverItemVO)(node.getUserObject());
                BigDecimal subTotal = item.getApTotal();
                total = total.add(subTotal);
            }
        }

        // Stored so that addAP sends the same figure the user sees.
        this.total = total;

        txtVendorInvoiceTotal.setText(ClientUtil.getNumberString(total, 2));
        return total;
    }

    /**
     * Calculate freight of the receivers whose items are all checked.
     */
    private BigDecimal calculateFreight()
    {
        BigDecimal totalFreight = BigDecimal.ZERO;

        // Walks the root (receiver) nodes and skips any whose "freight" client property is null or
        // compares equal to zero, so 0.00 is skipped too.
        for (Iterator<BB2Node> it = table.getDataBox().getRootElementsReverse().iterator(); it.hasNext();)
        {
            BB2Node node = it.next();
            BigDecimal freight = (BigDecimal)node.getClientProperty("freight");

            if ((freight == null) || (freight.compareTo(BigDecimal.ZERO) == 0))
            {
                continue;
            }

            // A receiver's freight counts only if every child is selected; with freight 20 and
            // three items of which two are checked it adds 0, and with all three it adds 20. A
            // receiver with no children leaves this true, so its freight counts.
            boolean calculate = true;
            for (Iterator<BB2Node> childIt = node.children(); childIt.hasNext();)
            {
                BB2Node child = childIt.next();

                if (!child.isSelected())
                {
                    calculate = false;
                    break;
                }
            }

            if (calculate)
            {
                totalFreight = totalFreight.add(freight);
            }
        }

        // Uses getNumberString without the explicit two-decimal scale given to the total.
        txtTotalFreight.setText(ClientUtil.getNumberString(totalFreight));

        return totalFreight;
    }

    /**
         * Shows the receivers and loads the vendor name.
         *
         * @param data
         * @throws Exception
         */
    public void setVO(APAddWithReceiverItemsListUIData data) throws Exception
    {
        // Kept for addAP, which takes the currency from it; any exception from the vendor lookup
        // below propagates to the caller.
        this.data = data;
        table.setVO(data.getReceivers());

        txtId.setText(data.getVendorId());

        CustomerVendorAddressVO cvvo =
            CVAddressActionManager.getAddressVO(this, Constant.CVAddressType.VENDOR,
                data.getVendorId());

        txtVendorName.setText(cvvo.getName());
    }

    /**
     * Collects the keys of selected item nodes in selection-model order; it returns an empty list,
     * not null, when nothing is checked.
     */
    private ArrayList<ReceiverItemPK> getSelectItemPks()
    {
        ArrayList<ReceiverItemPK> itemPks = new ArrayList<ReceiverItemPK>();

        for (BB2Node node : (Iterable<BB2Node>) table.getDataBox().getSelectionModel().getAllSelectedElement())
        {
            if (node.getUserObject() instanceof ReceiverItemVO)
            {
                ReceiverItemVO item = (ReceiverItemVO)(node.getUserObject());
                itemPks.add(item.getPk());
            }
        }

        return itemPks;
    }

    /**
     * Cost per unit is zero, show confirm box .
     *
     * @return If return true, means confirm option is yes; If return false, means confirm option is no
     */
    private boolean checkData()
    {
        // Builds a space-separated list of "receiverNumber.receiverItemNumber" for each selected
        // item whose cost per unit compares equal to zero; for example, receiver 12, item 3 gives
        // "12.3 ".
        String itemNumbers = "";

        for (BB2Node node : (Iterable<BB2Node>) table.getDataBox().getSelectionModel().getAllSelectedElement())
        {
            if (node.getUserObject() instanceof ReceiverItemVO)
            {
                ReceiverItemVO item = (ReceiverItemVO)(node.getUserObject());

                if (item.getCostPerUnit().compareTo(BigDecimal.ZERO) == 0)
                {
                    itemNumbers += item.getPk().getReceiverNumber() + "." + item.getPk().getReceiverItemNumber() + " ";
                }
            }
        }

        // Asks only when at least one zero-cost item is checked; any answer other than Yes cancels
        // the add.
        if (!itemNumbers.equalsIgnoreCase("")
                && CommonUI.showWarningConfirm(this,
                                               WareHouseUtil.getString("UWMakePayableItemPane.TheCostisZero",
                                                                       itemNumbers), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Steps run in order: in the normal mode terms, then invoice number; then at least one checked
     * item; then the zero-cost confirmation; and finally the agent is filled and the server
     * called. Each failed check returns early with the dialog still open, and any exception is
     * shown the same way.
     */
    private void addAP()
    {
        try
        {
            if (!isEP)
            {
                if (txtTerms.getText().isEmpty())
                {
                    CommonUI.showInputRequied(txtTerms, WareHouseUtil.getString("UWReceiverGeneralPane.Terms"));
                    return;
                }

                if (txtVendorInvoice.getText().isEmpty())
                {
                    CommonUI.showInputRequied(txtVendorInvoice,
                                              WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoice"));
                    return;
                }
            }

            if ((getSelectItemPks() == null) ||
                    getSelectItemPks().isEmpty())
            {
                CommonUI.showMessage(this,
                        AccountingUtil.getString("APAddWithReceiverItemsListUI.Noitemchecked"));
                return;
            }

            boolean checked = checkData();

            if (!checked)
            {
                return;
            }

            // Freight and vendor invoice total are parsed from the display text, so they equal
            // what the user saw, including the rounding.
            agent.setFreight(ClientUtil.getStringBigDeciaml(txtTotalFreight.getText()));

            agent.setPayThisTotal(total);
            agent.setCurrency(data.getCurrency());
            agent.setTerms(txtTerms.getText());
            // The item keys are rebuilt from the current selection, so they match the items behind
            // the cached total.
            agent.setReceiverItems(getSelectItemPks());
            agent.setVendorId(txtId.getText());

            String apNumber = "";

            // The normal mode also sends the invoice number and calls addPayableWithReceiverItems.
            // The other mode calls addEstimatedPayableWithReceiverItems. Both return the new
            // payable's number.
            if (!isEP)
            {
                agent.setTerms(txtTerms.getText());
                agent.setVendorInvoiceNumber(txtVendorInvoice.getText());
                agent.setVendorInvoiceTotal(ClientUtil.getStringBigDeciaml(txtVendorInvoiceTotal.getText()));
                agent.setVendorInvoiceDate(txtVendorInvoiceDate.getDate());

                apNumber = AccountingServerActionManager.getInstance().addPayableWithReceiverItems(agent);
            }
            else
            {
                agent.setVendorInvoiceTotal(ClientUtil.getStringBigDeciaml(txtVendorInvoiceTotal.getText()));
                agent.setVendorInvoiceDate(txtVendorInvoiceDate.getDate());
                apNumber = AccountingServerActionManager.getInstance().addEstimatedPayableWithReceiverItems(agent);
            }

            // Opens the created payable by its returned number; the dialog is disposed only after
            // a successful call.
            APActionManager.showAPayble(this, apNumber, isEP);
            dispose();
        }
        catch (Exception e)
        {
            ClientUtil.showException(e);
        }
    }

    /**
     * Plain holder filled by APAddWithReceiverItemsPane.getFollowingUI; it defaults to empty
     * strings, null dates and an empty receiver list.
     */
    public static class APAddWithReceiverItemsListUIData
    {
        String vendorId = "";
        String currency = "";
        Date dateFrom = null;
        Date dateTo = null;
        Collection<ReceiverVO> receivers = new ArrayList<ReceiverVO>();

        public String getCurrency()
        {
            return currency;
        }

        public void setCurrency(String currency)
        {
            this.currency = currency;
        }

        public Collection<ReceiverVO> getReceivers()
        {
            return receivers;
        }

        public void setReceivers(Collection<ReceiverVO> receivers)
        {
            this.receivers = receivers;
        }

        public Date getDateFrom()
        {
            return dateFrom;
        }

        public void setDateFrom(Date dateFrom)
        {
            this.dateFrom = dateFrom;
        }

        public Date getDateTo()
        {
            return dateTo;
        }

        public void setDateTo(Date dateTo)
        {
            this.dateTo = dateTo;
        }

        public String getVendorId()
        {
            return vendorId;
        }

        public void setVendorId(String vendorId)
        {
            this.vendorId = vendorId;
        }
    }
}
