/*
 * Builds the window for receiving goods against one purchase order. setVO fills the header fields,
 * builds one item pane per receiving line, groups those panes by part, and gives their part
 * numbers to the search tab. When the receive button is pressed, okAction checks each line's
 * revision against the server and then takes one of two paths. One is a whole-order receive built
 * by getShipAgent when the receive-all boxes apply; the other is an itemized receive built by
 * getAgent from what each item pane reports. The server's answer opens a receiver view or a
 * receiver list and closes this window, and the loaded ReceivingResult is the shared state that
 * okAction, both agent builders, the vendor button and retrieveVO read.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceiverShipAgent;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.ReceiverSearchPartTabPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.browserpane.POBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * An instance is built empty and is only usable after setVO supplies a ReceivingResult; a receiver
 * number given through setReceiverNumber switches the itemized receive from opening new receivers
 * to opening the update view of that receiver.
 */
public class PurchaseOrderReceiveUI extends ClientUI implements DetailUI
{
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");
    BorderLayout mainPaneLayout = new BorderLayout();
    /**
     * Three rows match the three header rows filled in init: order data, vendor shipping data, and
     * freight.
     */
    double rows[] = {-2.0, -2.0, -2.0};
    /**
     * Eight columns alternate between two sizing constants, giving four label and field pairs per
     * row, which matches the "column,row" positions used in init.
     */
    double columns[] = {-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0};
    TableLayoutEx generalInfoPaneLayout = new TableLayoutEx(columns, rows);
    JPanel generalInfoPane = new JPanel(generalInfoPaneLayout);
    JPanel centerPane = new JPanel();
    BorderLayout centerPaneLayout = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JTextField txtChangeOrder = new JTextField();
    POBrowserPane txtPONumber = new POBrowserPane();
    JLabel jLabel3 = new JLabel();
    JPanel customerPane = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    DisplayTextField txtVendorID = new DisplayTextField();
    JButton btnCustomerDetail = new BrowserButton();
    JLabel jLabel6 = new JLabel();
    JTextField txtDebitAccount = new JTextField();
    JScrollPane scroll = new JScrollPane();
    JPanel pane = new JPanel();
    VerticalLayout paneLayout = new VerticalLayout(5);
    /**
     * Stays null until setVO receives a non-null value; the freight prompt and the vendor button
     * check for null, while okAction, the agent builders and retrieveVO do not.
     */
    private ReceivingResult result = null;
    JLabel lbSep = new JLabel();
    JCheckBox cbReceiveALL = new JCheckBox();
    JCheckBox cbSO = new JCheckBox();
    JCheckBox cbWO = new JCheckBox();
    JLabel lbVendorInvoiceNumber = new JLabel();
    JTextField txtVendorInvoiceNumber = new JTextField(8);
    JTextField txtVendorShipperNumber = new JTextField();
    JLabel lbVendorInvoiceDate = new JLabel();
    JDatePicker txtVendorInvoiceDate = new JDatePicker();
    JLabel lbFreightCost = new JLabel();
    JTextField txtFreightCost = new JTextField();
    JLabel lbVendorShipDate = new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveUI.VendorShipDate"));
    JDatePicker txtVendorShipDate = new JDatePicker();
    ReceiverSearchPartTabPane searchPane;
    /**
     * Cleared the first time the window is shown with a result loaded, so the freight prompt
     * appears at most once per instance.
     */
    private boolean isFirstTimeSetUpFreight = true;
    /**
     * Null means the itemized receive creates new receivers; a value means okAction hands off to
     * the update view of that receiver instead.
     */
    private String receiverNumber;

    /**
     * Maps each part (part key plus source) to the item panes for its receiving lines, in the
     * order setVO created them; setVO rebuilds it, and getItemPanes hands out this same map.
     */
    HashMap<BB2Part, ArrayList> itemPanes = new HashMap<BB2Part, ArrayList>();

    public PurchaseOrderReceiveUI()
    {
        init();
        // The freight offer is made when the window is shown, not in setVO, so the dialog appears
        // over a visible window; if setVO runs after the first showing, the prompt waits for the
        // next showing.
        addComponentListener(new ComponentAdapter()
        {
            @Override
            public void componentShown(ComponentEvent e)
            {
                // The flag is cleared before the dialog opens, so a second show event fired during
                // the dialog cannot prompt again.
                if (result != null && isFirstTimeSetUpFreight)
                {
                    isFirstTimeSetUpFreight = false;

                    // compareTo is used instead of equals so that a zero with any scale, such as
                    // 0.00, counts as no freight; a nonzero value is offered in a yes/no warning
                    // and copied into the freight field only on yes.
                    boolean hasFreight = (result.getFreight().compareTo(BigDecimal.ZERO) != 0);

                    if (hasFreight)
                    {
                        String freight = ClientUtil.getNumberString(result.getFreight(), 2);
                        String text = result.getOrderNumber() + " "
                                + WareHouseUtil.getString("PurchaseOrderReceiveUI.freightis") + " "
                                + freight + WareHouseUtil.getString("PurchaseOrderReceiveUI.Useit");

                        int answer = CommonUI.showWarningConfirm(PurchaseOrderReceiveUI.this, text, JOptionPane.YES_NO_OPTION);

                        if (answer == JOptionPane.YES_OPTION)
                        {
                            txtFreightCost.setText(freight);
                        }
                    }
                }
            }
        });
    }

    /**
     * A null argument is ignored and leaves the current contents in place. Otherwise the result is
     * stored and every per-line pane, the part map and the search tab are rebuilt from its
     * receiving items.
     */
    public void setVO(ReceivingResult result)
    {
        if (result == null)
        {
            return;
        }
        this.result = result;

        // The search tab, the item container and the part map are all cleared first, so calling
        // setVO again replaces the previous order's lines instead of adding to them.
        searchPane.clearPart();

        setTitle(WareHouseUtil.getString("PurchaseOrderReceiveUI.ReceivePurchasOrder") + " '" + result.getOrderNumber() + "'");

        txtChangeOrder.setText(result.getChangeOrder());
        String vendorValue = new StringBuilder("[").append(result.getVendorId()).append("], ").append(result.getVendorName()).toString();
        txtVendorID.setText(vendorValue);
        txtDebitAccount.setText(result.getDebitAccount());
        txtPONumber.setText(result.getOrderNumber());

        pane.removeAll();
        itemPanes.clear();

        Collection items = result.getReceivingItems();
        // A sorted set, so the search tab gets each part number once and in order, even when
        // several lines share a part.
        TreeSet<String> partNumbers = new TreeSet<String>();
        for (Iterator it = items.iterator(); it.hasNext();)
        {
            ReceivingItemResult item = (ReceivingItemResult) it.next();
            PurchaseOrderReceiveItemPane itemPane = new PurchaseOrderReceiveItemPane();
            itemPane.setUIData(item, result.getOrderNumber());
            // Lines whose part key and source form an equal BB2Part share one list; the first such
            // line creates the list and later lines are appended to it.
            BB2Part part = new BB2Part(item.getPartPk(), item.getPartFrom());
            if (itemPanes.get(part) == null)
            {
                ArrayList list = new ArrayList();
                list.add(itemPane);
                itemPanes.put(part, list);
            }
            else
            {
                itemPanes.get(part).add(itemPane);
            }

            // One line whose receive-to value is not "REFDOC" is enough to disable all three
            // receive-all boxes for the whole order. No code here enables them again, so they stay
            // disabled on later setVO calls.
            String txtReceiveTo = itemPane.receivingToPane.getReceivingToOrdersPane().getNaRecTo();
            if (!"REFDOC".equals(txtReceiveTo))
            {
                cbReceiveALL.setEnabled(false);
                cbSO.setEnabled(false);
                cbWO.setEnabled(false);
            }

            pane.add(itemPane);
            searchPane.addPart(item.getPartPk().getPartNumber());
            partNumbers.add(item.getPartPk().getPartNumber());

        }
        // Runs after the loop so the search tab is set up with the complete set of part numbers.
        searchPane.initData(partNumbers);
        pane.revalidate();
        // With tracking enabled in the company settings, the receive-all boxes are disabled no
        // matter what the lines contain, which forces okAction onto the itemized path.
        if (CompanySettingServerActionManager.getInstance().isEnableTracking())
        {

            cbReceiveALL.setEnabled(false);
            cbSO.setEnabled(false);
            cbWO.setEnabled(false);
        }
        ClientUtil.scrollOnTop(scroll);
        WindowUtil.setBackground(scroll);
        ClientUtil.setupWindow(this);
    }

    /**
     * Only the item panes present at the time of the call receive the number; panes built by a
     * later setVO do not, so this must be called after setVO.
     */
    public void setReceiverNumber(String receiverNumber)
    {
        this.receiverNumber = receiverNumber;
        for (int i = 0; i < pane.getComponentCount(); i++)
        {
            if (pane.getComponent(i) instanceof PurchaseOrderReceiveItemPane)
            {
                ((PurchaseOrderReceiveItemPane) pane.getComponent(i)).setReceiverNumber(receiverNumber);
            }
        }
    }

    /**
     * Builds the itemized request, or returns null when the freight text fails the numeric check.
     * Header fields come from the loaded result and the form; items come from each item pane.
     */
    private ReceiverAgent getAgent()
    {
        // Fields are trimmed before the freight check and before any text is read, so surrounding
        // spaces neither fail validation nor reach the agent.
        ClientUtil.trimWindowTextFields(this);
        if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("PurchaseOrderReceiveUI.FreightCost"), txtFreightCost, this))
        {
            return null;
        }

        ReceiverAgent agent = new ReceiverAgent();

        agent.setOrderNumber(result.getOrderNumber());
        agent.setReceivedDate(BB2TimeFactory.getBB2Time());

        // Orders whose number starts with "MP" are received into "TOOL ROOM"; every other order
        // goes to "INVENTORY". getShipAgent uses the same rule.
        String warehouse = result.getOrderNumber().startsWith("MP") ? "TOOL ROOM" : "INVENTORY";

        agent.setWareHouse(warehouse);

        agent.setVendorInvoice(txtVendorInvoiceNumber.getText());
        agent.setVendorInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
        // Commas are stripped before parsing, so a freight entry of "1,234.50" becomes 1234.50.
        agent.setFreight(new BigDecimal(txtFreightCost.getText().replaceAll(",", "")));
        agent.setVendorShipDate(txtVendorShipDate.getSelectedDate());
        agent.setVendorShipperNumber(txtVendorShipperNumber.getText());
        Set<ReceiverItemAgent> items = new HashSet<ReceiverItemAgent>();
        for (int i = 0; i < pane.getComponentCount(); i++)
        {
            // Each child of the item container is cast to the item pane type, so only item panes
            // may be added to it.
            PurchaseOrderReceiveItemPane itemPane = (PurchaseOrderReceiveItemPane) pane.getComponent(i);
            ReceiverItemAgent item = itemPane.getItemFromUI();
            // Lines with no receive-to details or a total received quantity of zero are skipped,
            // so an untouched line is not sent. If all lines are skipped, the set stays empty and
            // okAction reports that there is nothing to receive.
            if (item.getReceivedToDetails().isEmpty() || item.getTotalReceivedQty().compareTo(new BigDecimal(0)) == 0)
            {
                continue;
            }
            items.add(item);
        }
        agent.setItems(items);

        // Called only after the items have been set, so whatever refresh derives can see them.
        agent.refresh();

        return agent;
    }

    /**
     * Builds the whole-order request, or returns null when the freight check fails. Unlike
     * getAgent, it does not collect item agents; it passes this agent to every item pane so each
     * pane can apply its own line data to it.
     */
    public ReceiverShipAgent getShipAgent()
    {
        ClientUtil.trimWindowTextFields(this);
        if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("PurchaseOrderReceiveUI.FreightCost"), txtFreightCost, this))
        {
            return null;
        }

        ReceiverShipAgent agent = new ReceiverShipAgent();

        agent.setOrderNumber(result.getOrderNumber());
        agent.setFreight(new BigDecimal(txtFreightCost.getText().replaceAll(",", "")));
        agent.setVendorInvoice(txtVendorInvoiceNumber.getText());
        agent.setVendorInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
        agent.setVendorShipperNumber(txtVendorShipperNumber.getText());

        String warehouse = result.getOrderNumber().startsWith("MP") ? "TOOL ROOM" : "INVENTORY";

        agent.setWareHouse(warehouse);
        agent.setReceivedDate(BB2TimeFactory.getBB2Time());
        // Each flag is copied from its box, so the agent reflects every box separately even though
        // okAction only requires one of them to be ticked.
        agent.setReceiveAll(new Boolean(cbReceiveALL.isSelected()));
        agent.setReceiveAllSo(new Boolean(cbSO.isSelected()));
        agent.setReceiveAllWo(new Boolean(cbWO.isSelected()));

        for (int i = 0; i < pane.getComponentCount(); i++)
        {
            PurchaseOrderReceiveItemPane itemPane = (PurchaseOrderReceiveItemPane) pane.getComponent(i);
            itemPane.setReceiverShipAgent(agent);
        }

        return agent;
    }

    /**
     * Returns the first non-null flag from the item panes in display order, or null when none has
     * one. okAction treats a non-null value as a reason to refuse the receive-all path and shows
     * it in the message.
     */
    public String getCanReceiveAllFlag()
    {
        for (int i = 0; i < pane.getComponentCount(); i++)
        {
            PurchaseOrderReceiveItemPane itemPane = (PurchaseOrderReceiveItemPane) pane.getComponent(i);
            if (itemPane.receivingToPane.getCanReceiveAllFlag() != null)
            {
                return itemPane.receivingToPane.getCanReceiveAllFlag();
            }
        }
        return null;
    }

    /**
     * Called from the constructor. The field initializers have already run by then, so the scroll
     * pane and item container passed to the search tab exist.
     */
    private void init()
    {
        searchPane = new ReceiverSearchPartTabPane(scroll, pane, true);

        buttonPane.getLeftButtonPane().add(this.searchPane);

        generalInfoPaneLayout.setHGap(5);
        // Both vendor dates start empty, and the freight starts as "0.0000", which passes the
        // numeric check, so a user who never touches these fields can still receive.
        txtVendorShipDate.setSelectedDate(null);
        txtVendorInvoiceDate.setSelectedDate(null);
        txtFreightCost.setText("0.0000");

        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        centerPane.setLayout(centerPaneLayout);
        generalInfoPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PurchaseOrderReceiveUI.GeneralInformation")));
        cbReceiveALL.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.ReceiveALL"));
        cbSO.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.SO"));
        cbWO.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.WO"));
        lbVendorInvoiceNumber.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.VendorInvoice"));
        lbVendorInvoiceDate.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.VendorInvoiceDate"));
        lbFreightCost.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.FreightCost"));
        jLabel1.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.CO"));
        jLabel2.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.PO"));
        txtChangeOrder.setEditable(false);
        jLabel3.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.VendorID"));
        customerPane.setLayout(borderLayout5);
        btnCustomerDetail.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnCustomerDetail_actionPerformed(e);
            }
        });
        jLabel6.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.DebitAccount"));
        txtDebitAccount.setEditable(false);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        layout.setVgap(0);
        mainPaneLayout.setVgap(5);
        centerPaneLayout.setVgap(3);
        pane.setLayout(paneLayout);
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        mainPane.add(generalInfoPane, BorderLayout.NORTH);
        mainPane.add(centerPane, BorderLayout.CENTER);
        centerPane.add(scroll, BorderLayout.CENTER);
        centerPane.add(lbSep, BorderLayout.NORTH);
        scroll.getViewport().add(pane, null);
        scroll.getVerticalScrollBar().setUnitIncrement(10);

        pane.setBackground(Color.GRAY);
        pane.setBorder(BorderFactory.createEmptyBorder(3, 10, 10, 10));

        generalInfoPane.add(jLabel2, "0,0");
        generalInfoPane.add(txtPONumber, "1,0");

        generalInfoPane.add(jLabel1, "2,0");
        generalInfoPane.add(txtChangeOrder, "3,0");

        generalInfoPane.add(jLabel6, "4,0");
        generalInfoPane.add(txtDebitAccount, "5,0");

        generalInfoPane.add(jLabel3, "6,0");
        generalInfoPane.add(customerPane, "7,0");

        generalInfoPane.add(lbVendorShipDate, "0,1");
        generalInfoPane.add(txtVendorShipDate, "1,1");

        generalInfoPane.add(lbVendorInvoiceDate, "2,1");
        generalInfoPane.add(txtVendorInvoiceDate, "3,1");

        generalInfoPane.add(lbVendorInvoiceNumber, "4,1");
        generalInfoPane.add(txtVendorInvoiceNumber, "5,1");

        generalInfoPane.add(new JLabel(WareHouseUtil.getString("ReceiverUIGeneralPane.VendorShipper")), "6,1");
        generalInfoPane.add(txtVendorShipperNumber, "7,1");

        generalInfoPane.add(lbFreightCost, "0,2");
        generalInfoPane.add(txtFreightCost, "1,2");

        customerPane.add(txtVendorID, BorderLayout.CENTER);
        customerPane.add(btnCustomerDetail, BorderLayout.EAST);
        buttonPane.getRightLeftButtonPane().add(cbReceiveALL);
        buttonPane.getRightLeftButtonPane().add(cbSO);
        buttonPane.getRightLeftButtonPane().add(cbWO);
        buttonPane.getOkButton().setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.2Receive"));

        // Moving focus to the receive button when the pointer enters it takes focus away from any
        // field being edited before the click arrives.
        buttonPane.getOkButton().addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseEntered(MouseEvent e)
            {
                buttonPane.getOkButton().requestFocus();
            }
        });
        // The button is disabled while okAction runs so that repeated clicks cannot start a second
        // receive, and it is enabled again after okAction returns on every path.
        buttonPane.getOkButton().addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                buttonPane.getOkButton().setEnabled(false);
                okAction();
                buttonPane.getOkButton().setEnabled(true);
            }
        });

    }

    /**
     * Runs in three stages: a revision check for every line, then either the receive-all request
     * or the itemized request, then opening the matching result view and closing this window. Any
     * No answer, failed validation or server error returns early and leaves the window open.
     */
    private void okAction()
    {
        Collection items = result.getReceivingItems();
        Iterator it = items.iterator();
        while (it.hasNext())
        {
            // This local shadows the result field inside the loop only; code after the loop uses
            // the field again.
            ReceivingItemResult result = (ReceivingItemResult) it.next();
            // check if the same part number has different version
            if ("INVENTORY".equalsIgnoreCase(result.getPartFrom()))
            {
                try
                {
                    PartBasicInfo info = EngServerActionManager.getInstance().getPartBasicInfo(result.getPartPk());
                    // A null info, meaning the server returned no record, skips the comparison, so
                    // the line passes the check without a prompt.
                    if (info != null && !result.getRevision().equals(info.getRevision()))
                    {
                        int option = JOptionPane.showConfirmDialog(
                                this,
                                WareHouseUtil.getString("PurchaseOrderReceiveUI.Continue", result.getItemNumber()),
                                WareHouseUtil.getString("PurchaseOrderReceiveUI.Confirm"),
                                JOptionPane.YES_NO_OPTION);
                        if (option != JOptionPane.YES_OPTION)
                        {
                            return;
                        }
                    }
                }
                catch (ServerActionException e)
                {
                    // A server error during any revision lookup aborts the receive after the
                    // exception is shown.
                    buttonPane.getOkButton().setEnabled(true);
                    ClientUtil.showException(e);
                    return;
                }
            }
            else
            {
                try
                {
                    ToolBasicInfo info = ManServerActionManager.getInstance().getToolBasicInfo(result.getPartPk());
                    if (info != null && !result.getRevision().equals(info.getRevision()))
                    {
                        int option = JOptionPane.showConfirmDialog(
                                this,
                                WareHouseUtil.getString("PurchaseOrderReceiveUI.Continue", result.getItemNumber()),
                                WareHouseUtil.getString("PurchaseOrderReceiveUI.Confirm"),
                                JOptionPane.YES_NO_OPTION);
                        if (option != JOptionPane.YES_OPTION)
                        {
                            return;
                        }
                    }
                }
                catch (ServerActionException e)
                {
                    buttonPane.getOkButton().setEnabled(true);
                    ClientUtil.showException(e);
                    return;
                }
            }
        }

        // The receive-all path needs the main box enabled and at least one of the three boxes
        // ticked. For example, with the main box enabled but unticked and the SO box ticked, this
        // path is still taken.
        if (cbReceiveALL.isEnabled() && (cbReceiveALL.isSelected() || cbSO.isSelected() || cbWO.isSelected()))
        {
            String flag = this.getCanReceiveAllFlag();
            if (flag != null)
            {
                CommonUI.showMessage(this, WareHouseUtil.getString("PurchaseOrderReceiveUI.Itemcannotbereceived", flag));
                return;
            }

            // Null means the freight check failed, so the receive stops.
            ReceiverShipAgent agent = getShipAgent();
            if (agent == null)
            {
                return;
            }
            try
            {
                // Zero-cost checks here go over every line of the loaded order, because this path
                // does not filter lines by the entered quantities. A null or zero unit cost
                // prompts once per line, and No stops the receive.
                for (Iterator<ReceivingItemResult> iter = items.iterator(); iter.hasNext();)
                {
                    ReceivingItemResult itemAgent = iter.next();
                    if (itemAgent.getCostPerUnit() == null || itemAgent.getCostPerUnit().compareTo(BigDecimal.ZERO) == 0)
                    {
                        int option = JOptionPane.showConfirmDialog(
                                this,
                                WareHouseUtil.getString("PurchaseOrderReceiveUI.ZeroCostConfirm", itemAgent.getItemNumber()),
                                WareHouseUtil.getString("PurchaseOrderReceiveUI.Confirm"),
                                JOptionPane.YES_NO_OPTION);
                        if (option != JOptionPane.YES_OPTION)
                        {
                            return;
                        }
                    }
                }

                // On this path the server returns a single receiver number; null means nothing was
                // received.
                String receiverNumber = WarehouseServerActionManager.getInstance().makePurchaseOrderReceiver(agent);

                if (receiverNumber == null)
                {
                    CommonUI.showMessage(this, WareHouseUtil.getString("PurchaseOrderReceiveUI.NOItemstoreceive"));
                    return;
                }
                else
                {
                    ReceiverVO receiver = WarehouseServerActionManager.getInstance().getReceiverById(receiverNumber);
                    ReceiverUI ui = new ReceiverUI();
                    ui.setVO(receiver);
                    MainUI.getInstance().showTab(ui);

                    // The window is closed only after the new receiver is shown, so a server
                    // failure above leaves the entered data in place.
                    this.dispose();
                }
            }
            catch (ServerActionException e)
            {
                buttonPane.getOkButton().setEnabled(true);
                ClientUtil.showException(this, e);
                return;
            }

        }
        else
        {

            // Itemized path, also used whenever the receive-all boxes are disabled, for example
            // with tracking on or with a non-"REFDOC" line.
            ReceiverAgent agent = getAgent();
            if (agent == null)
            {
                return;
            }
            try
            {

                if (agent.getItems().isEmpty())
                {
                    CommonUI.showMessage(this, WareHouseUtil.getString("PurchaseOrderReceiveUI.NOItemstoreceive"));
                    return;
                }
                for (Iterator<ReceiverItemAgent> iter = agent.getItems().iterator(); iter.hasNext();)
                {
                    ReceiverItemAgent itemAgent = iter.next();
                    // Items from getAgent always have non-empty receive-to details, so each item
                    // with a null or zero cost gets a confirmation prompt, and No stops the
                    // receive.
                    if (itemAgent.getCost() == null || itemAgent.getCost().compareTo(BigDecimal.ZERO) == 0)
                    {
                        if (itemAgent.getReceivedToDetails() != null && !itemAgent.getReceivedToDetails().isEmpty())
                        {
                            int option = JOptionPane.showConfirmDialog(
                                    this,
                                    WareHouseUtil.getString("PurchaseOrderReceiveUI.ZeroCostConfirm", itemAgent.getOrderItemNumber()),
                                    WareHouseUtil.getString("PurchaseOrderReceiveUI.Confirm"),
                                    JOptionPane.YES_NO_OPTION);
                            if (option != JOptionPane.YES_OPTION)
                            {
                                return;
                            }
                        }
                    }
                }
                // For the itemized agent, the server's answer is cast to a list of receiver
                // numbers; this local list is what the result views below receive.
                final ArrayList<String> result = (ArrayList) WarehouseServerActionManager.getInstance().makePurchaseOrderReceiver(agent);

                // When no receiver number was set, new receivers were created. When one was set,
                // this window was editing an existing receiver, and the update view for that
                // receiver is opened instead.
                if (this.receiverNumber == null)
                {
                    // Exactly one new receiver opens directly. A null, empty or multi-entry result
                    // falls through to a list view limited to the returned numbers.
                    if (result != null && result.size() == 1)
                    {
                        ClientUI ui = ReceiverActionManager.createReceiver(this, result.get(0));
                        MainUI.getInstance().showTab(ui);
                    }
                    else
                    {
                        ReceiverListUI ui = new ReceiverListUI()
                        {
                            {
                                // The quick search is removed so the list stays limited to the
                                // receivers just created.
                                this.getOperationPane().deleteQuickSearchPane();
                            }

                            @Override
                            public int getTotalCount() throws ServerActionException
                            {
                                return WarehouseServerActionManager.getInstance().getReceiverInfoCountByReceiverNumber(result);
                            }

                            // The paging arguments are not used; every receiver in the returned
                            // list is fetched at once.
                            @Override
                            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
                            {
                                return WarehouseServerActionManager.getInstance().findReceiverInfoByReceiverNumber(result);
                            }
                        };
                        // this.result is the loaded order here, not the local list of receiver
                        // numbers, so the title names the purchase order.
                        ui.setTitle(WareHouseUtil.getString("PurchaseOrderReceiveUI.PurchaseOrderResult", this.result.getOrderNumber()));
                        ui.setHeaderTitle(WareHouseUtil.getString("PurchaseOrderReceiveUI.PurchaseOrderResult", this.result.getOrderNumber()));
                        MainUI.getInstance().showTab(ui);
                    }
                }
                else
                {
                    ReceiverActionManager.createUpdateUI(this, this.receiverNumber);
                }

                // Reached only when no server error occurred, so a failed receive keeps the window
                // and its entries.
                this.dispose();
            }
            catch (ServerActionException se)
            {
                buttonPane.getOkButton().setEnabled(true);
                ClientUtil.showException(this, se);
                return;
            }

        }

    }

    /**
     * Does nothing before setVO has loaded an order; otherwise it shows the address of the order's
     * vendor.
     */
    private void btnCustomerDetail_actionPerformed(ActionEvent e)
    {
        if (result == null)
        {
            return;
        }

        String vendorId = result.getVendorId();

        CVAddressActionManager.showCustomerVendorAddress(this, vendorId, false);
    }

    /**
     * Always returns null, so the key passed to retrieveVO carries no value from here.
     */
    public Object getLookUpPK(String text)
    {
        return null;
    }

    /**
     * Ignores the key and reloads the receiving data for the order number currently loaded, so it
     * needs a prior setVO.
     */
    public Object retrieveVO(Object key) throws ServerActionException
    {
        return WarehouseServerActionManager.getInstance().getPurchaseOrderReceivingResult(this.result.getOrderNumber());
    }

    /**
     * Returns the live map, not a copy; it reflects the latest setVO, and changes made by callers
     * affect this window's own grouping.
     */
    public HashMap<BB2Part, ArrayList> getItemPanes()
    {

        return itemPanes;
    }
}
