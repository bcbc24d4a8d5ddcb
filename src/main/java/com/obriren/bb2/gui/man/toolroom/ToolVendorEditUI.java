/*
 * Modal dialog that adds a vendor to a tool's vendor table or edits one of its rows. In edit mode
 * the constructor takes the VO behind the table's last selected node, and initData copies it into
 * the fields. In add mode the fields stay blank until addVendor, reached through the browser
 * button or Enter in the ID field, fetches a vendor record from the server for the owning tool and
 * the chosen address. OK is enabled once there is a record; its handler validates price and lead
 * time, writes every field back into that VO, appends it when adding, clears Preferred on other
 * rows when ticked, and closes the dialog.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.ToolVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartVendorTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.JTextFieldInputVerifier;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UIHeader;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.commons.lang.NumberUtils;

public class ToolVendorEditUI extends JDialog {
	JPanel pane = new JPanel();
	BorderLayout layout = new BorderLayout();
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");
	JPanel centerPane = new JPanel();
	TableLayout centerLayout = new TableLayout(3, 3, true);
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
	CurrencyComboBox currencyComboBox = new CurrencyComboBox(false);
	JLabel lbDate = new JLabel();
	JDatePicker txtDate = new JDatePicker();
	JLabel lbLeadTime = new JLabel();
	JTextField txtLeadTime = new JTextField();
	JLabel lbRFQ = new JLabel(ManufacturingUtil.getString("ToolVendorEditUI.RFQ#"));
	JTextField txtRFQ = new JTextField();
	JLabel lbRemark = new JLabel();
	JTextArea txtRemark = new JTextArea();

	BorderLayout vendorLayout = new BorderLayout();
	JTextField txtID = new JTextField();
	JLabel lbName = new JLabel();
	JTextField txtName = new JTextField();
	BrowserButton btnID = new BrowserButton();
	private PartVendorTable table = null;
	private boolean isAdd = false;
	JPanel jPanel1 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JCheckBox cbP = new JCheckBox();
	JPanel headerPane = new UIHeader(ManufacturingUtil.getString("ToolVendorEditUI.AddNewVendor"), ManufacturingUtil.getString("ToolVendorEditUI.AddNewVendorForTool"));
	JScrollPane jScrollPane1 = new JScrollPane();
	UWToolVendorPane owner;
	ToolVendorVO partVendor;

	public ToolVendorEditUI(UWToolVendorPane owner, String title, PartVendorTable table, boolean isAdd) {
		super(ClientUtil.getWindowForComponent(owner), title);
		setModal(true);
		this.table = table;
		this.isAdd = isAdd;
		this.owner = owner;
		// Edit mode works on the VO of the last selected row itself, so values saved by OK show up
		// in the table row; this needs at least one row to be selected.
		if (!this.isAdd)
			partVendor = (ToolVendorVO) table.getDataBox().getSelectionModel().lastElement().getUserObject();
		// init must run before initData because initData fills components that init sets up; the
		// fixed size set after pack replaces the packed size.
		init();
		initData();
		pack();
		this.setSize(500, 550);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		// Adding starts with OK disabled because there is no VO to write into until addVendor
		// loads one and enables the button.
		buttonPane.getOkButton().setEnabled(!isAdd);
		// Cancel is the default button, so pressing Enter in a field never saves by accident.
		getRootPane().setDefaultButton(buttonPane.getCancelButton());
		this.setLocationRelativeTo(this.getOwner());
		pane.setLayout(layout);
		centerPane.setLayout(centerLayout);
		lbVendorId.setText(ManufacturingUtil.getString("ToolVendorEditUI.VendorID"));
		txtName.setText("");
		txtName.setEditable(false);
		lbQ.setText(ManufacturingUtil.getString("ToolVendorEditUI.Q"));
		txtQualityCode.setText("");
		lbR.setText(ManufacturingUtil.getString("ToolVendorEditUI.R"));
		txtRatingCode.setText("");
		lbP.setText(ManufacturingUtil.getString("ToolVendorEditUI.P"));
		lbPrice.setText(ManufacturingUtil.getString("ToolVendorEditUI.Price"));
		txtPrice.setText("");
		lbCurrency.setText(ManufacturingUtil.getString("ToolVendorEditUI.Currency"));
		lbDate.setText(ManufacturingUtil.getString("ToolVendorEditUI.EffectiveDate"));
		lbLeadTime.setText(ManufacturingUtil.getString("ToolVendorEditUI.LeadTime"));
		txtLeadTime.setText("");
		lbRemark.setText(ManufacturingUtil.getString("ToolVendorEditUI.Remarks"));
		txtRemark.setText("");
		vendorPane.setLayout(vendorLayout);
		txtID.setEditable(false);
		txtID.setText("");
		lbName.setText(ManufacturingUtil.getString("ToolVendorEditUI.VendorName"));
		btnID.setText("");
		btnID.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnID_actionPerformed(e);
			}
		});
		vendorLayout.setHgap(0);
		jPanel1.setLayout(gridLayout1);
		gridLayout1.setColumns(2);
		cbP.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
		cbP.setText("");
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		centerPane.add(lbVendorId);
		centerPane.add(vendorPane);
		this.add(pane);
		pane.add(buttonPane, BorderLayout.SOUTH);
		pane.add(centerPane, BorderLayout.CENTER);
		vendorPane.add(txtID, BorderLayout.CENTER);
		vendorPane.add(jPanel1, java.awt.BorderLayout.EAST);
		jPanel1.add(btnID, null);
		centerPane.add(lbName);
		centerPane.add(txtName);
		centerPane.add(lbQ);
		centerPane.add(txtQualityCode);
		centerPane.add(lbR);
		centerPane.add(txtRatingCode);
		centerPane.add(lbP);
		centerPane.add(cbP, null);
		centerPane.add(lbPrice);
		centerPane.add(txtPrice);
		centerPane.add(lbCurrency);
		centerPane.add(currencyComboBox);
		centerPane.add(lbDate);
		centerPane.add(txtDate);
		centerPane.add(lbLeadTime);
		centerPane.add(txtLeadTime);
		centerPane.add(lbRFQ);
		centerPane.add(txtRFQ);
		centerPane.add(lbRemark);
		centerPane.add(jScrollPane1, null);
		jScrollPane1.getViewport().add(txtRemark, null);
		pane.add(headerPane, java.awt.BorderLayout.NORTH);
		// Enter in the ID field re-runs the vendor lookup only when an ID is already shown;
		// consuming the event keeps the default Cancel button from firing as well.
		txtID.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					if (!txtID.getText().trim().isEmpty()) {
						btnID_actionPerformed(null);
						e.consume();
					}
				}
			}

		});
		// Price must be digits with an optional fraction, e.g. 12 and 12.50 pass while .5 and 12.
		// fail; lead time accepts only digits, and an empty field also matches.
		txtPrice.setInputVerifier(new JTextFieldInputVerifier("^\\d+(\\.\\d+)?$"));
		txtLeadTime.setInputVerifier(new JTextFieldInputVerifier("^[0-9]*$"));
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Fields are trimmed first, so the checks and the stored values see no surrounding
				// spaces; a failed check returns with nothing written and the dialog still open.
				ClientUtil.trimWindowTextFields(ToolVendorEditUI.this);
				if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("ToolVendorEditUI.Price"), txtPrice, ToolVendorEditUI.this)) {
					return;
				}
				if (!ClientUtil.isInteger(ManufacturingUtil.getString("ToolVendorEditUI.LeadTime"), txtLeadTime, ToolVendorEditUI.this)) {
					return;
				}
				// partVendor is the selected row's VO when editing, or the server-built VO when
				// adding.
				partVendor.setEffectiveDate(txtDate.getSelectedDate());
				partVendor.setVendorId(txtID.getText());
				partVendor.setVendorName(txtName.getText());
				partVendor.setQualityCode(txtQualityCode.getText());
				partVendor.setRatingCode(txtRatingCode.getText());
				partVendor.setPreferred(cbP.isSelected());
				partVendor.setVendorPrice(NumberUtils.createBigDecimal(ClientUtil.getStringNumber(txtPrice.getText())));
				partVendor.setVendorCurrency("" + currencyComboBox.getSelectedItem());
				// The cast to short keeps only the low 16 bits, so a lead time of 40000 would be
				// stored as -25536.
				partVendor.setVendorLeadTime((short) NumberUtils.stringToInt(ClientUtil.getStringNumber(txtLeadTime.getText())));
				partVendor.setRequestForQuote(txtRFQ.getText());
				partVendor.setRemarks(txtRemark.getText());
				if (isAdd) {
					// The row is appended only in add mode, because in edit mode the VO is already
					// in the table.
					table.addElement(partVendor);
				}
				if (cbP.isSelected()) {
					// 如果选择了当前vendor to preferred(首选的) 那么 当前vendor以外的其他vendor的preferred属性都要设为false

					for (Object o : table.getDataBox().getAllElements()) {
						BB2Node n = (BB2Node) o;
						ToolVendorVO pv = (ToolVendorVO) n.getUserObject();
						if (partVendor.equals(pv)) {
							pv.setPreferred(true);
						} else {
							pv.setPreferred(false);
						}
						n.updateUI();
					}
				}
				if (!isAdd)
					table.getDataBox().getSelectionModel().lastElement().updateUI();
				table.packColumns();

				// Disposes only after the table is updated, because the button pane is built with
				// okWithoutClose.
				ToolVendorEditUI.this.dispose();
			}
		});

	}

	public void initData() {
		// Only edit mode has values to show; a null price is shown as 0, and the short lead time
		// is turned into text.
		if (!isAdd && partVendor != null) {
			txtID.setText(partVendor.getVendorId());
			txtName.setText(partVendor.getVendorName());
			txtQualityCode.setText(partVendor.getQualityCode());
			txtRatingCode.setText(partVendor.getRatingCode());
			cbP.setSelected(partVendor.isPreferred());
			txtPrice.setText(ClientUtil.getStringControlledDecimal(partVendor.getVendorPrice() == null ? "0" : partVendor.getVendorPrice().toString()));
			currencyComboBox.setSelectedItem(partVendor.getVendorCurrency());
			txtDate.setSelectedDate(partVendor.getEffectiveDate());
			txtLeadTime.setText(partVendor.getVendorLeadTime() + "");
			txtRemark.setText(partVendor.getRemarks());
			txtRFQ.setText(partVendor.getRequestForQuote());
		}
	}

	public void btnID_actionPerformed(ActionEvent e) {
		addVendor();
	}

	/**
	 * Add Vendor.
	 *
	 */
	public boolean addVendor() {
		// While adding, OK is disabled again, so a cancelled or failed lookup leaves nothing to
		// save; in edit mode OK stays enabled and the existing VO is kept.
		buttonPane.getOkButton().setEnabled(!isAdd);
		AddressBrowserPickPane addressBrowser = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
		// Asks for a vendor through an address browser limited to vendor addresses; any answer
		// other than OK falls through to return false.
		int result = CommonUI.getInputValue(ToolVendorEditUI.this, EngineeringUtil.getString("PartVendorEditUI.PleaseinputvendorID"), addressBrowser);
		if (result == JOptionPane.OK_OPTION) {
			String id = addressBrowser.getText();

			if (id.trim().equals("")) {
				CommonUI.showMessage(ToolVendorEditUI.this, ManufacturingUtil.getString("ToolVendorEditUI.IDRequired"));
				return false;
			} else {
				id = id.trim();
				// An address that does not exist ends the lookup with false and leaves the fields
				// unchanged.
				if (!CVAddressActionManager.isAddressExistent(this, id)) {
					return false;
				}
				try {
					// The server builds a vendor VO from the owning tool's key and the address ID;
					// a null result, or one without a key, counts as not found.
					ToolVendorVO vendor = ManServerActionManager.getInstance().InitToolVendorVoByAddressId(owner.vo.getPk(), id);
					if (vendor == null || vendor.getPk() == null) {
						CommonUI.showMessage(ToolVendorEditUI.this, EngineeringUtil.getString("PartVendorEditUI.Vendor0doesntexist", id));
						txtID.requestFocus();
						return false;
					}
					if (isAdd) {
						// Adding adopts the server VO as the record to save and gives it the
						// table's next vendor item number, then fills every field from it with
						// Preferred cleared.
						partVendor = vendor;
						partVendor.getPk().setVendorItem(new Byte(table.getNextItemNumber("pk.vendorItem", 3)));
						txtID.setText(vendor.getVendorId());
						txtName.setText(vendor.getVendorName());
						txtQualityCode.setText(vendor.getQualityCode());
						txtRatingCode.setText(vendor.getRatingCode());
						cbP.setSelected(false);
						String price = vendor.getVendorPrice() != null ? ClientUtil.getNumberStringControlledDecimal(vendor.getVendorPrice()) : "0";
						txtPrice.setText(price);
						currencyComboBox.setSelectedItem(vendor.getVendorCurrency());
						txtDate.setSelectedDate(vendor.getEffectiveDate());
						txtLeadTime.setText(vendor.getVendorLeadTime() + "");
						txtRemark.setText(vendor.getRemarks());
					} else {
						// Editing replaces only the vendor ID and name and keeps the other values
						// the user has entered.
						txtID.setText(vendor.getVendorId());
						txtName.setText(vendor.getVendorName());

					}
					buttonPane.getOkButton().setEnabled(true);
					return true;
				} catch (ServerActionException ex) {
					ClientUtil.showException(ToolVendorEditUI.this, ex);
					txtID.requestFocus();
				}
			}
		}
		return false;
	}

}
