/*
 * Lets a user receive the items of an on-loan shipper and turn them into on-loan receivers. setVO
 * fills the header fields from a ReceivingResult and builds one OnLoanReceiveItemPane per
 * receiving item, grouping the panes by part in itemPanes. The OK button calls getAgent, which
 * checks the freight and gathers only items with received details and a nonzero total, then sends
 * them to makeOnloanReceiver. With no receiver number set, one returned receiver opens in its own
 * tab and any other outcome opens a list tab; with a receiver number set,
 * RMAReceiverActionManager.createUpdateUI is called instead.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.OnloanReceiverListResult;
import com.obriren.bb2.common.OnloanReceiverVO;
import com.obriren.bb2.common.ReceiverAgent;
import com.obriren.bb2.common.ReceiverItemAgent;
import com.obriren.bb2.common.ReceivingItemResult;
import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.ShipperBrowserPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverActionManager;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverListResultListUI;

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

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Used to receive on loan items.
 * 
 */
public class OnLoanReceiveUI extends ClientUI implements DetailUI
{
	JPanel mainPane = new JPanel();
	/**
	 * The OK button of this pane is relabeled in init and runs the whole receive action.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okwithoutclose,addCancel");

	BorderLayout mainPaneLayout = new BorderLayout();

	// general info pane (-2.0 = preferred size, -1.0 = fill)
	double[] rows = { -2.0 };
	/**
	 * Ten columns for five label and field pairs in one row; only the last column fills, so the
	 * customer name field takes the spare width.
	 */
	double[] columns = { -2.0, -2.0,
			-2.0, -2.0,
			-2.0, -2.0,
			-2.0, -2.0,
			-2.0, -1.0 };
	TableLayoutEx generalInfoPaneLayout = new TableLayoutEx(columns, rows);

	double[] southRows = { -2.0 };
	/**
	 * Three label and field pairs, each field column filling its share of the width.
	 */
	double[] southColumns = { -2.0, -1.0,
			-2.0, -1.0,
			-2.0, -1.0 };
	TableLayoutEx generalSouthPaneLayout = new TableLayoutEx(southColumns,
			southRows, 5, 0);

	JPanel generalInfoPane = new JPanel(new BorderLayout(0, 10));

	// center pane
	JPanel centerPane = new JPanel();
	BorderLayout centerPaneLayout = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	DisplayTextField txtChangeOrder = new DisplayTextField();
	ShipperBrowserPane txtOnloanShiperNumber = new ShipperBrowserPane();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	DisplayTextField txtCustomerName = new DisplayTextField();
	AddressBrowserPane txtCustomer = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);
	JLabel jLabel6 = new JLabel();
	JTextField txtDebitAccount = new JTextField();
	
	JScrollPane scroll = new JScrollPane();
	JPanel pane = new JPanel();
	VerticalLayout paneLayout = new VerticalLayout(5);

	/**
	 * Null until setVO; the freight prompt, getAgent and retrieveVO all read it, so setVO must run
	 * before those are used.
	 */
	private ReceivingResult result = null;
	JLabel lbSep = new JLabel();
	JLabel lbCustomerShipper = new JLabel();
	JTextField txtCustomerShipper = new JTextField();
	JLabel lbShipDate = new JLabel();
	JDatePicker txtShipDate = new JDatePicker();
	JLabel lbInvoiceNumber = new JLabel();
	JTextField txtInvoiceNumber = new JTextField();
	JLabel lbInvoiceDate = new JLabel();
	JDatePicker txtInvoiceDate = new JDatePicker();
	JLabel lbFreight = new JLabel(WareHouseUtil.getString("RmaReceiveUI.Freight"));
	/**
	 * Starts at zero and is overwritten only when the user accepts the order's freight in the
	 * first-show prompt.
	 */
	JTextField txtFreight = new JTextField("0.0000");

	/**
	 * Filled by setVO and returned live by getItemPanes; items of the same part share one list, in
	 * item order.
	 */
	HashMap<BB2Part, ArrayList> itemPanes = new HashMap<BB2Part, ArrayList>();

	/**
	 * Null unless setReceiverNumber was called; it decides whether a successful receive opens new
	 * receiver tabs or the update window.
	 */
	private String receiverNumber;
	/**
	 * Keeps the freight prompt to at most one showing per window.
	 */
	private boolean isFirstTimeSetUpFreight = true; 
	public OnLoanReceiveUI()
	{
		init();
		ClientUtil.setupWindow(this);
		addComponentListener(new ComponentAdapter()
		{
			public void componentShown(ComponentEvent e)
			{
				// The flag is cleared only once result is set, so a window shown before setVO can
				// still prompt on a later showing.
				if (result != null && isFirstTimeSetUpFreight)
				{
					isFirstTimeSetUpFreight = false; // init freight ,only need do once
					// compareTo ignores scale, so a freight of 0.00 counts as zero and no prompt
					// appears, while equals would treat it as different from ZERO.
					boolean hasFreight = result.getFreight().compareTo(BigDecimal.ZERO) != 0;
					if (hasFreight)
					{
						// The accepted freight is written with two decimals into txtFreight; on No
						// the field keeps its current text.
						String freight = ClientUtil.getNumberString(result.getFreight(), 2);
						String text = result.getOrderNumber() + " "
								+ WareHouseUtil.getString("PurchaseOrderReceiveUI.freightis")
								+ " " + freight + WareHouseUtil.getString("PurchaseOrderReceiveUI.Useit");
						int answer = CommonUI.showWarningConfirm(OnLoanReceiveUI.this, text, JOptionPane.YES_NO_OPTION);
						if (answer == JOptionPane.YES_OPTION)
						{
							txtFreight.setText(freight);
						}
					}
				}
			}
		});
	}

	/**
	 * Initialize the UI base on the incoming receiving information.
	 * 
	 * @param result
	 */
	public void setVO(ReceivingResult result)
	{
		// A null result changes nothing, leaving the previous order's fields and panes in place.
		if (result == null)
		{
			return;
		}
		this.result = result;
		setTitle(WareHouseUtil.getString("OnLoanReceiveUI.RecieveOnloanShipper", result
				.getOrderNumber()));

		txtChangeOrder.setText(result.getChangeOrder());
		txtCustomer.setText(result.getVendorId());
		txtCustomerName.setText(result.getVendorName());
		txtDebitAccount.setText(result.getDebitAccount());
		txtOnloanShiperNumber.setText(result.getOrderNumber());
		
		Collection items = result.getReceivingItems();
		// Clears the item rows and the part map before rebuilding, so calling setVO twice keeps
		// only the new panes.
		pane.removeAll();
		itemPanes.clear();
		// Item panes are added to pane in the collection's iteration order, which is also the
		// order getAgent reads them back in.
		for (Iterator it = items.iterator(); it.hasNext();)
		{
			ReceivingItemResult item = (ReceivingItemResult) it.next();
			OnLoanReceiveItemPane itemPane = new OnLoanReceiveItemPane();
			ClientUtil.setTextFieldBorderAndTextAreaAction(itemPane);
			itemPane.setUIData(item);
			// The key is built from the item's part pk and part source, so items of one part land
			// in one list.
			BB2Part part = new BB2Part(item.getPartPk(), item.getPartFrom());
			if (itemPanes.get(part) == null)
			{
				ArrayList list = new ArrayList();
				list.add(itemPane);
				itemPanes.put(part, list);
			} else
			{
				itemPanes.get(part).add(itemPane);
			};

			pane.add(itemPane);
		}
		// Revalidation is needed so the scroll pane lays out the newly added rows on a window that
		// may already be showing.
		pane.revalidate();
		ClientUtil.scrollOnTop(scroll);
		WindowUtil.setBackground(scroll);
	}
	
	/**
	 * Only panes present now get the number, so this must be called after setVO; panes rebuilt by
	 * a later setVO do not receive it.
	 */
	public void setReceiverNumber(String receiverNumber)
	{
		this.receiverNumber  = receiverNumber;
		for  (int i = 0; i < pane.getComponentCount();i++)
			{
				if (pane.getComponent(i) instanceof OnLoanReceiveItemPane)
				{
					((OnLoanReceiveItemPane)pane.getComponent(i)).setReceiverNumber(receiverNumber);
				}
			}
		
	}
	
	/**
	 * Returns null when the freight check fails, and otherwise an agent for the current order;
	 * text fields are trimmed first so the freight check and the copied values see no surrounding
	 * spaces.
	 */
	private ReceiverAgent getAgent()
	{
		ClientUtil.trimWindowTextFields(this);
		if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("RmaReceiveUI.Freight"), txtFreight,
				this))
		{
			return null;
		}
	
		
		ReceiverAgent agent = new ReceiverAgent();
	
		agent.setOrderNumber(result.getOrderNumber());
		agent.setReceivedDate(BB2TimeFactory.getBB2Time());
		// Every receive from this window goes to the INVENTORY warehouse, stamped with the current
		// time.
		agent.setWareHouse("INVENTORY");
	
		agent.setVendorShipperNumber(txtCustomerShipper.getText());
		agent.setVendorShipDate(txtShipDate.getSelectedDate());
	
		agent.setVendorInvoice(txtInvoiceNumber.getText());
		agent.setVendorInvoiceDate(txtInvoiceDate.getSelectedDate());
	
		// Commas are stripped first, so a grouped value such as 1,250.50 reaches getStringNumber
		// as 1250.50.
		agent.setFreight(new BigDecimal(ClientUtil.getStringNumber(txtFreight.getText().replaceAll(",",""))));
	
		// A HashSet does not keep the pane order.
		Set<ReceiverItemAgent> items = new HashSet();
		for (int i = 0; i < pane.getComponentCount(); i++)
		{
			// The cast assumes pane holds only item panes, which holds as long as setVO is the
			// only code adding to it.
			OnLoanReceiveItemPane itemPane = (OnLoanReceiveItemPane) pane.getComponent(i);
			ReceiverItemAgent item = itemPane.getItemFromUI();
		// Items with no received-to details, or whose total is zero in any scale such as 0.000,
		// are left out of the agent.
		if(!item.getReceivedToDetails().isEmpty() && item.getTotalReceivedQty().compareTo(new BigDecimal(0)) != 0)
				{
				items.add(item);
				}
		}
	
		agent.setItems(items);
	
		return agent;
	}

	private void init()
	{
		lbCustomerShipper.setText(WareHouseUtil.getString("RmaReceiveUI.CustomerShipper"));
		lbInvoiceDate.setText(WareHouseUtil.getString("RmaReceiveUI.CustomerInvoiceDate"));
		lbInvoiceNumber.setText(WareHouseUtil.getString("RmaReceiveUI.CustomerInvoiceDM"));
		lbShipDate.setText(WareHouseUtil.getString("RmaReceiveUI.CustomerShipperDate"));

		generalInfoPaneLayout.setHGap(5);
		mainPane.setLayout(mainPaneLayout);
		centerPane.setLayout(centerPaneLayout);
		JPanel generalCenterPane = new JPanel();
		generalCenterPane.setLayout(generalInfoPaneLayout);
		JPanel generalSouthPane = new JPanel(generalSouthPaneLayout);
		generalInfoPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil
				.getString("RmaReceiveUI.Generalnformation")));
		jLabel1.setText(WareHouseUtil.getString("RmaReceiveUI.CO"));
		jLabel2.setText(WareHouseUtil.getString("OnLoanReceiveUI.OnloanShipper"));
		txtChangeOrder.setColumns(4);
		jLabel3.setText(WareHouseUtil.getString("RmaReceiveUI.CustomerID"));
		jLabel4.setText(WareHouseUtil.getString("RmaReceiveUI.CustomerName"));
		jLabel6.setText(WareHouseUtil.getString("RmaReceiveUI.DebitAccount"));
		txtDebitAccount.setEditable(false);
		txtDebitAccount.setText("");
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		mainPaneLayout.setVgap(5);
		centerPaneLayout.setVgap(3);
		pane.setLayout(paneLayout);
		pane.setBorder(BorderFactory.createEmptyBorder(3, 10, 10, 10));
		pane.setBackground(Color.gray);
		lbSep.setText("");
		// add all panes
		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(generalInfoPane, BorderLayout.NORTH);
		mainPane.add(centerPane, BorderLayout.CENTER);
		centerPane.add(scroll, BorderLayout.CENTER);
		centerPane.add(lbSep, BorderLayout.NORTH);
		// The item rows sit in the scroll viewport; the unit increment makes each arrow or wheel
		// step move 10 pixels.
		scroll.getViewport().add(pane, null);
		scroll.getVerticalScrollBar().setUnitIncrement(10);

		generalInfoPane.add(generalCenterPane, BorderLayout.CENTER);
		generalInfoPane.add(generalSouthPane, BorderLayout.SOUTH);
		// center pane
		generalCenterPane.add(jLabel2, "0,0");
		generalCenterPane.add(txtOnloanShiperNumber, "1,0");
		generalCenterPane.add(jLabel1, "2,0");
		generalCenterPane.add(txtChangeOrder, "3,0");
		generalCenterPane.add(jLabel6, "4,0");
		generalCenterPane.add(txtDebitAccount, "5,0");
		generalCenterPane.add(jLabel3, "6,0");
		generalCenterPane.add(txtCustomer, "7,0");
		generalCenterPane.add(jLabel4, "8,0");
		generalCenterPane.add(txtCustomerName, "9,0");

		// south pane
		generalSouthPane.add(lbShipDate, "0,0");
		generalSouthPane.add(txtShipDate, "1,0");
		generalSouthPane.add(lbCustomerShipper, "2,0");
		generalSouthPane.add(txtCustomerShipper, "3,0");
		generalSouthPane.add(lbFreight, "4,0");
		generalSouthPane.add(txtFreight, "5,0");

		buttonPane.getOkButton().setText(WareHouseUtil.getString("RmaReceiveUI.2Receive"));
		buttonPane.getOkButton().addMouseListener(new java.awt.event.MouseAdapter()
		{
			// Focus moves to the OK button as soon as the pointer enters it, before any click.
			public void mouseEntered(MouseEvent e)
			{
				buttonPane.getOkButton().requestFocus();
			}
		});
		buttonPane.getOkButton().addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The button stays disabled during the server calls to block a second submit; the
				// finally block re-enables it after every path, including the early returns.
				buttonPane.getOkButton().setEnabled(false);
				try
				{
					ReceiverAgent agent = getAgent();
					if (agent == null)
					{
						return;
					}
					
				// With nothing to receive, a message is shown and no server call is made.
				if (agent.getItems().isEmpty())
					{
						CommonUI.showMessage(OnLoanReceiveUI.this, WareHouseUtil.getString("RmaReceiveUI.NOItemstoreceive"));
						return;
					}
				// This local result shadows the ReceivingResult field for the rest of the handler,
				// including inside the anonymous list UI below.
				Collection<OnloanReceiverListResult> result = WarehouseServerActionManager.getInstance().makeOnloanReceiver(agent);
				
				// No receiver number and exactly one returned receiver opens that receiver's
				// detail tab; any other count opens a list of the returned receivers.
				if(receiverNumber == null){
					if(result != null && result.size() == 1){
						OnloanReceiverVO receiver = WarehouseServerActionManager.getInstance()
							.getOnloanReceiver(result.iterator().next().getReceiverNumber());
						OnLoanReceiverUI  ui = new OnLoanReceiverUI();
						ui.setVO(receiver);
						MainUI.getInstance().showTab(ui);
					}
					else
					{
						// The list serves the collection already returned: the total count is its
						// size and every page query returns the whole collection whatever indexes
						// are asked for.
						RMAReceiverListResultListUI ui = new RMAReceiverListResultListUI(){
							public int getTotalCount()throws ServerActionException{
								return result.size();
							}
							
							public Collection queryFromServer(int firstIndex,int maxLength) throws ServerActionException{
								return result;
							}
						};
						ui.setHeaderTitle(WareHouseUtil.getString("ReceivingHomeSearchRmaPane.SearchRMAstoreceive"));
						ui.setTitle(WareHouseUtil.getString("ReceivingHomeSearchRmaPane.SearchRMAstoreceive"));
						MainUI.getInstance().showTab(ui);
					}
				}else{
				     RMAReceiverActionManager.createUpdateUI(OnLoanReceiveUI.this, receiverNumber);
				}
				
				// The window closes only after a successful receive; a ServerActionException skips
				// this, so the user's input stays for another try.
				OnLoanReceiveUI.this.dispose();
				}
				catch (ServerActionException se)
				{
					ClientUtil.showException(OnLoanReceiveUI.this, se);
				} finally
				{
					buttonPane.getOkButton().setEnabled(true);
				}
			}
		});
	}

	/**
	 * Always null, so this window offers no lookup by typed text.
	 */
	public Object getLookUpPK(String text)
	{
		return null;
	}

	public Object retrieveVO(Object key) throws ServerActionException
	{
		// The key is ignored; the receiving data is reloaded by the current order number.
		return WarehouseServerActionManager.getInstance().getOnloanReceivingResult(result.getOrderNumber());
	}

	public HashMap<BB2Part, ArrayList> getItemPanes()
	{
		// The live map is returned, so callers share the panes built by setVO.
		return itemPanes;
	}
}
