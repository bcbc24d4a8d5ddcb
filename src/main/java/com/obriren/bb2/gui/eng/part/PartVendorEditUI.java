/*
 * A modal dialog that adds or edits one PartVendorVO row in a part's vendor table. For an edit,
 * the constructor takes the record from the table's last selected row and initData fills the
 * fields from it. For an add, OK stays disabled until addVendor picks a vendor ID, asks the server
 * for a record built for the owner's part, and fills the form from it. OK validates price and lead
 * time, copies every field into the record, and appends the record when adding. It then keeps at
 * most one preferred vendor when the box is checked, refreshes the rows and closes.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UIHeader;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class PartVendorEditUI extends JDialog
{
	JPanel pane = new JPanel();
	BorderLayout layout = new BorderLayout();
	/**
	 * The OK button does not close the dialog by itself, so its listener calls dispose() on
	 * success, and its early returns keep the dialog open.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");
	JPanel centerPane = new JPanel();
	/**
	 * Two columns, label and field, and fourteen rows with 5-pixel gaps; the remark area spans
	 * rows 11 to 13.
	 */
	TableLayoutEx centerLayout = new TableLayoutEx(new double[] { -2, -1 }, new double[] { -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2 }, 5, 5);
	JLabel lbVendorId = new JLabel();
	JPanel vendorPane = new JPanel();
	JLabel lbQ = new JLabel();
	JTextField txtQualityCode = new JTextField();
	JLabel lbR = new JLabel();
	JTextField txtRatingCode = new JTextField();
	JLabel lbP = new JLabel();
	JLabel lbPrice = new JLabel();
	JTextField txtPrice = new JTextField();
	JLabel lbCurrency = new JLabel();
	JComboBox currencyComboBox = new CurrencyComboBox(false);
	JLabel lbDate = new JLabel();
	JDatePicker txtDate = new JDatePicker();
	JLabel lbOverDueDate = new JLabel(EngineeringUtil.getString("UWPartVendorPane.OverDueDate"));
	JDatePicker txtOverDueDate = new JDatePicker();
	JLabel lbLeadTime = new JLabel();
	JTextField txtLeadTime = new JTextField();
	JLabel lbRemark = new JLabel();
	JTextArea txtRemark = new JTextArea();
	BorderLayout vendorLayout = new BorderLayout();
	JTextField txtID = new JTextField();
	JLabel lbName = new JLabel();
	JTextField txtName = new JTextField();
	JLabel lbRFQ = new JLabel(EngineeringUtil.getString("PartVendorEditUI.RFQ"));
	JTextField txtRFQ = new JTextField();
	BrowserButton btnID = new BrowserButton();

	private HyperElementTable table = null;
	private boolean isAdd = false;
	JPanel jPanel1 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JCheckBox cbP = new JCheckBox();
	JPanel headerPane = new UIHeader(EngineeringUtil.getString("UWPartVendorPane.EditPartVendors"), EngineeringUtil.getString("UWPartVendorPane.EditPartVendors"));

	JScrollPane jScrollPane1 = new JScrollPane();

	String rfq = "";

	UWPartVendorPane owner;

	/**
	 * In add mode this stays null until addVendor succeeds, which is why OK is disabled until
	 * then. In edit mode it is the same object the table row holds, so OK's setters change that
	 * row directly.
	 */
	PartVendorVO partVendor;

	public PartVendorEditUI(UWPartVendorPane owner, String title, HyperElementTable table, boolean isAdd)
	{
		super(ClientUtil.getWindowForComponent(owner), title);
		setModal(true);
		this.table = table;
		this.isAdd = isAdd;
		if (!isAdd)
		{
			// Needs a selected row; the last element of the selection is the one edited.
			partVendor = (PartVendorVO) table.getDataBox().getSelectionModel().lastElement().getUserObject();
		}
		this.owner = owner;

		// init clears every text field, so initData must run after it or the loaded values would
		// be wiped.
		init();
		initData();
		pack();
		ClientUtil.setupWindow(this);
	}

	private void init()
	{
		txtName.setColumns(30);
		// In add mode there is no record to save yet, so OK starts disabled.
		buttonPane.getOkButton().setEnabled(!isAdd);
		// Enter in a plain field presses Cancel rather than saving.
		getRootPane().setDefaultButton(buttonPane.getCancelButton());
		this.setLocationRelativeTo(this.getOwner());

		pane.setLayout(layout);
		centerPane.setLayout(centerLayout);
		lbVendorId.setText(EngineeringUtil.getString("PartVendorEditUI.VendorID"));
		txtName.setText("");
		txtName.setEditable(false);
		lbQ.setText(EngineeringUtil.getString("PartVendorEditUI.Q"));
		txtQualityCode.setText("");
		lbR.setText(EngineeringUtil.getString("PartVendorEditUI.R"));
		txtRatingCode.setText("");
		lbP.setText(EngineeringUtil.getString("PartVendorEditUI.P"));
		lbPrice.setText(EngineeringUtil.getString("PartVendorEditUI.Price"));
		txtPrice.setText("");
		lbCurrency.setText(EngineeringUtil.getString("PartVendorEditUI.Currency"));
		lbDate.setText(EngineeringUtil.getString("PartVendorEditUI.EffectiveDate"));
		lbLeadTime.setText(EngineeringUtil.getString("PartVendorEditUI.LeadTime"));
		txtLeadTime.setText("");
		lbRemark.setText(EngineeringUtil.getString("PartVendorEditUI.Remarks"));
		txtRemark.setText("");
		txtRemark.setColumns(3);
		vendorPane.setLayout(vendorLayout);
		txtID.setEditable(false);
		txtID.setText("");
		lbName.setText(EngineeringUtil.getString("PartVendorEditUI.VendorName"));
		btnID.setText("");
		btnID.setIcon(IconStore.PICK_PN_ICON);
		btnID.addActionListener(new
			ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				PartVendorEditUI.this.btnID_actionPerformed(e);
			}
		});
		vendorLayout.setHgap(0);
		jPanel1.setLayout(gridLayout1);
		gridLayout1.setColumns(2);
		cbP.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		cbP.setText("");
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		this.add(pane);
		pane.add(buttonPane, BorderLayout.SOUTH);
		pane.add(centerPane, BorderLayout.CENTER);
		vendorPane.add(txtID, BorderLayout.CENTER);
		vendorPane.add(jPanel1, BorderLayout.EAST);
		jPanel1.add(btnID, null);
		centerPane.add(lbVendorId, "0,0");
		centerPane.add(vendorPane, "1,0");
		centerPane.add(lbName, "0,1");
		centerPane.add(txtName, "1,1");
		centerPane.add(lbQ, "0,2");
		centerPane.add(txtQualityCode, "1,2");
		centerPane.add(lbR, "0,3");
		centerPane.add(txtRatingCode, "1,3");
		centerPane.add(lbP, "0,4");
		centerPane.add(cbP, "1,4,l,c");
		centerPane.add(lbPrice, "0,5");
		centerPane.add(txtPrice, "1,5");
		centerPane.add(lbCurrency, "0,6");
		centerPane.add(currencyComboBox, "1,6");
		centerPane.add(lbDate, "0,7");
		centerPane.add(txtDate, "1,7");
		centerPane.add(lbOverDueDate, "0,8");
		centerPane.add(txtOverDueDate, "1,8");
		centerPane.add(lbLeadTime, "0,9");
		centerPane.add(txtLeadTime, "1,9");
		centerPane.add(lbRFQ, "0,10");
		centerPane.add(txtRFQ, "1,10");
		centerPane.add(lbRemark, "0,11");
		// Column 1, rows 11 through 13.
		centerPane.add(jScrollPane1, "1,11,1,13");
		jScrollPane1.getViewport().add(txtRemark, null);

		txtID.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e)
			{
				// txtID is not editable and gets text only from a pick. Consuming Enter keeps the
				// default Cancel button from firing, and the pick prompt opens again instead.
				if ((e.getKeyCode() == KeyEvent.VK_ENTER) && !txtID.getText().trim().isEmpty())
				{
					e.consume();
					btnID_actionPerformed(null);
				}
			}
		});

		buttonPane.getOkButton().addActionListener(new
			ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Trim first so the checks and the copy below see trimmed values.
				ClientUtil.trimWindowTextFields(PartVendorEditUI.this);
				// The label text, without its trailing colon, names the field in the error
				// message; a failed check leaves the dialog open for correction.
				if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(EngineeringUtil.getString("PartVendorEditUI.Price")), txtPrice, PartVendorEditUI.this))
				{
					return;
				}
				if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(EngineeringUtil.getString("PartVendorEditUI.LeadTime")), txtLeadTime, PartVendorEditUI.this))
				{
					return;
				}
				partVendor.setEffectiveDate(txtDate.getSelectedDate());
				partVendor.setOverdueDate(txtOverDueDate.getSelectedDate());

				partVendor.setVendorId(txtID.getText());
				partVendor.setVendorName(txtName.getText());
				partVendor.setQualityCode(txtQualityCode.getText());
				partVendor.setRatingCode(txtRatingCode.getText());
				partVendor.setPreferred(cbP.isSelected());
				// The BigDecimal constructor would throw on text that is not a number, so the
				// isDoubleDigit checks above must run first.
				partVendor.setVendorPrice(new BigDecimal(ClientUtil.getStringControlledDecimal(txtPrice.getText())));
				partVendor.setVendorCurrency(currencyComboBox.getSelectedItem() + "");
				// Lead time keeps one decimal, rounding half up: 2.45 becomes 2.5 and 2.44 becomes
				// 2.4.
				partVendor.setVendorLeadTime(new BigDecimal(ClientUtil.getStringNumber(txtLeadTime.getText())).setScale(1,
						BigDecimal.ROUND_HALF_UP));
				partVendor.setRequestForQuote(txtRFQ.getText());
				partVendor.setRemarks(txtRemark.getText());

				if (isAdd)
				{
					// A new record reaches the table only here, so cancelling an add leaves the
					// table unchanged.
					table.addElement(partVendor);
				}

				// a preferred vendor clears the preferred flag on all other vendors
				if (cbP.isSelected())
				{
					for (Object o : table.getDataBox().getAllElements())
					{
						BB2Node node = (BB2Node) o;
						PartVendorVO item = (PartVendorVO) node.getUserObject();
						if (partVendor.equals(item))
						{
							item.setPreferred(true);
						}
						else
						{
							item.setPreferred(false);
						}

						// Each row is redrawn because its flag may have changed.
						node.updateUI();
					}
				}

				if (!isAdd)
				{
					// After an edit, the selected row is redrawn to show the new values.
					table.getDataBox().getSelectionModel().lastElement().updateUI();
				}

				dispose();
			}
		});
	}

	public void initData()
	{
		if (!isAdd && partVendor != null)
		{
			txtID.setText(partVendor.getVendorId());
			txtName.setText(partVendor.getVendorName());
			txtQualityCode.setText(partVendor.getQualityCode());
			txtRatingCode.setText(partVendor.getRatingCode());
			cbP.setSelected(partVendor.isPreferred());
			// A missing price is shown as 0.
			txtPrice.setText(ClientUtil.getStringControlledDecimal(partVendor.getVendorPrice() == null ? "0" : partVendor.getVendorPrice().toString()));
			currencyComboBox.setSelectedItem(partVendor.getVendorCurrency());
			txtDate.setSelectedDate(partVendor.getEffectiveDate());
			txtOverDueDate.setSelectedDate(partVendor.getOverdueDate());
			txtLeadTime.setText(partVendor.getVendorLeadTime() + "");
			txtRemark.setText(partVendor.getRemarks());
			txtRFQ.setText(partVendor.getRequestForQuote());
		}
	}

	public void btnID_actionPerformed(ActionEvent e)
	{
		addVendor();
	}

	/**
	 * Returns true only when a vendor was found and the form was updated. In add mode, OK is
	 * switched off at the start, so a cancelled or failed pick leaves it off even after an earlier
	 * success.
	 */
	public boolean addVendor()
	{
		buttonPane.getOkButton().setEnabled(!isAdd);
		AddressBrowserPickPane addressBrowser = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
		ClientUtil.addStringPopupMenu(addressBrowser.getTextField());
		// Any answer other than OK, such as Cancel or closing the prompt, ends the pick without
		// changes.
		int result = CommonUI.getInputValue(this, EngineeringUtil.getString("PartVendorEditUI.PleaseinputvendorID"), addressBrowser);
		if (result != JOptionPane.OK_OPTION)
		{
			return false;
		}
		String id = addressBrowser.getText();
		if (id.trim().equals(""))
		{
			CommonUI.showMessage(this, EngineeringUtil.getString("PartVendorEditUI.IDRequired"));

			return false;
		}

		id = id.trim();

		// Checks that the address exists before asking the server for a vendor record.
		if (!CVAddressActionManager.isAddressExistent(this, id))
		{
			CommonUI.showMessage(this, AddressUtil.getString("CVAddressActionManager.addressid", id));
			return false;
		}

		try
		{
			// The server builds a vendor record from the owner's part key and the vendor ID. A
			// null record, or one with no key, counts as not found.
			PartVendorVO vendor = EngServerActionManager.getInstance().InitPartVendorVoByAddressId(owner.vo.getPk(), id);
			if (vendor == null || vendor.getPk() == null)
			{
				CommonUI.showMessage(this, EngineeringUtil.getString("PartVendorEditUI.Vendor0doesntexist", id));
				txtID.requestFocus();
				return false;
			}

			if (isAdd)
			{
				partVendor = vendor;
				// The new row's vendorItem key comes from the table's next item number for that
				// column and is stored as a Byte.
				partVendor.getPk().setVendorItem(new Byte(table.getNextItemNumber("pk.vendorItem", 3)));
				txtID.setText(vendor.getVendorId());
				txtName.setText(vendor.getVendorName());
				txtQualityCode.setText(vendor.getQualityCode());
				txtRatingCode.setText(vendor.getRatingCode());
				// A newly picked vendor always starts as not preferred, whatever the server record
				// says.
				cbP.setSelected(false);
				String price = vendor.getVendorPrice() != null ? ClientUtil.getNumberStringControlledDecimal(vendor.getVendorPrice()) : "0";
				txtPrice.setText(price);
				currencyComboBox.setSelectedItem(vendor.getVendorCurrency());
				txtDate.setSelectedDate(vendor.getEffectiveDate());
				txtOverDueDate.setSelectedDate(vendor.getOverdueDate());
				txtLeadTime.setText(vendor.getVendorLeadTime() + "");
				txtRemark.setText(vendor.getRemarks());
			}
			else
			{
				// When editing, only ID and name are replaced; the other fields keep what the user
				// typed, and OK later writes the new ID into the existing record.
				txtID.setText(vendor.getVendorId());
				txtName.setText(vendor.getVendorName());
			}

			buttonPane.getOkButton().setEnabled(true);
			return true;
		}
		catch (ServerActionException ex)
		{
			ClientUtil.showException(this, ex);
			txtID.requestFocus();
			return false;
		}
	}
}
