/*
 * Edits an existing fixed asset in a window. The constructor builds a three-section form and, when
 * given an asset record, copies it into the fields through setVO. While the user types, document
 * listeners keep the depreciation dates in step: a purchase date fills an empty start date, and
 * for straight-line assets the start date plus years and months of using life fills the end date.
 * The depreciation status combo locks or unlocks the depreciation inputs. Pressing OK runs
 * updateVO, which checks the fields (some through server lookups), writes the values back into the
 * same record and sends it to the server; on success the saved asset reopens in a detail tab and
 * this window closes.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.common.AssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AssetTypeComboBox;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AssetUpdateUI extends ClientUI
{
	/**
	 * The OK button of this pane is wired in init to run the save-and-reopen flow.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
	
	JPanel infoPane = new JPanel();
	JPanel rightPane = new JPanel();
	JTextField txtDescription = new JTextField();
	JTextField txtRefDoc2 = new JTextField();
	JTextField txtRefDoc1 = new JTextField();
	JTextField txtLocation = new JTextField();
	JTextField txtSerialNumber = new JTextField();
	CompanyUnitAccountPickPane txtGLAccountNumber = new CompanyUnitAccountPickPane();
	/**
	 * Holds the amortization expense account. setVO hands it the whole asset record, and updateVO
	 * reads back both its account list and its account text.
	 */
	AmortizationExpenseAccountNumberPane txtAmortizationExpenseAccountNumber = new AmortizationExpenseAccountNumberPane();
	CompanyUnitAccountPickPane txtAccumulatedDeprAccount = new CompanyUnitAccountPickPane();
	/**
	 * Start of depreciation. Changes to its text recompute the end date through changeEndDate.
	 */
	JDatePicker txtDepreciateStartDate = new JDatePicker();
	JDatePicker txtDepreciateEndDate = new JDatePicker();
	JTextField txtPurchaseOrder = new JTextField();
	JTextField txtPurchaseCost = new JTextField();
	/**
	 * Purchase date. Edits to its text can fill an empty depreciation start date through
	 * changeStartDate, and updateVO requires it for every asset.
	 */
	JDatePicker txtParchaseDate = new JDatePicker();
	CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
	JTextField txtForeignCost = new JTextField();
	AssetTypeComboBox cbAssetType = new AssetTypeComboBox();
	JTextField txtAssetType2 = new JTextField();
	DisplayTextField txtAssetNumber = new DisplayTextField();
	JTextField txtEstimateNetSalRate = new JTextField();
	/**
	 * Holds the whole years of using life. Together with txtUsingMonths it stands for the record's
	 * single month count.
	 */
	JTextField txtUsingLife = new JTextField(4);
	/**
	 * Holds the leftover months of using life. setVO loads 0 to 11 here, but a larger typed value
	 * is simply added on save, so 2 years and 14 months is stored as 38.
	 */
	JTextField txtUsingMonths = new JTextField(4);
	JTextField txtQty = new JTextField();
	/**
	 * The department list comes from the server in init, and the combo is made editable there so a
	 * value outside that list can be entered.
	 */
	JComboBox txtDepartment = new JComboBox();
	/**
	 * Initial undepreciated balance. On save it must lie between the salvage amount and the
	 * purchase cost, and it must not be below the depreciation already accumulated on the record.
	 */
	JTextField txtInitialBookValue = new JTextField(4);
	JLabel lbMfgID = new JLabel(AccountingUtil.getString("AssetUI.MfgID"));
	JTextField txtMfgID = new JTextField();
	JLabel lbModelNO = new JLabel(AccountingUtil.getString("AssetUI.ModelNO"));
	JTextField txtModelNO = new JTextField();
	JLabel lbReceiveDate = new JLabel(AccountingUtil.getString("AssetUI.ReceiveDate"));
	JDatePicker txtReceiveDate = new JDatePicker();
	JLabel lbDatePaid = new JLabel(AccountingUtil.getString("AssetUI.DatePaid"));
	JDatePicker txtDatePaid = new JDatePicker();
	JLabel lbProject = new JLabel(AccountingUtil.getString("AssetUI.Project"));
	JTextField txtProject = new JTextField();
	JLabel lbAssetStatus = new JLabel(AccountingUtil.getString("AssetUI.AssetStatus"));
	JTextField txtAssetStatus = new JTextField();
	JLabel lbMfgCode = new JLabel(AccountingUtil.getString("AssetUI.MfgCode"));
	JTextField txtMfgCode = new JTextField();
	JLabel lbAssignTo = new JLabel(AccountingUtil.getString("AssetUI.AssignTo"));
	JTextField txtAssignTo = new JTextField();
	JLabel lbComments = new JLabel(AccountingUtil.getString("AssetUI.Comments"));
	JTextArea txtComments = new JTextArea(3, 5);
	DepreciationTypeComboBox cbDepreciatedType = new DepreciationTypeComboBox();
	DepreciationUsingTypeComboBox cbUseType = new DepreciationUsingTypeComboBox(false);
  DepreciationStatusComboBox cbDepreciateStatus = new DepreciationStatusComboBox(false);
	/**
	 * The asset being edited. updateVO writes the form values into this same object and sends it,
	 * and the OK handler re-reads the asset by its number.
	 */
	AssetVO vo = null;

	public AssetUpdateUI(AssetVO vo)
	{
		// init must run before setVO, because setVO fills the components that init lays out and
		// its values pass through the listeners that init attaches.
		this.init();
      ClientUtil.setupWindow(this);
      ClientUtil.setUpdateHighlightBorder(this);
		// Stored before setVO because the OK handler and updateVO both read this field, not the
		// parameter.
		this.vo = vo;
		if (this.vo != null)
			setVO(vo);
	}

	/**
	 * Lays out three titled sections stacked above the buttons, loads the department list and
	 * attaches the listeners that tie the date and life fields together.
	 */
	private void init()
	{
		setTitle(AccountingUtil.getString("UpdateAssetUI.Title"));
		setLayout(new BorderLayout());

		buttonPane.setAlignmentX(0.5f);

		infoPane.setLayout(new VerticalLayout(5));
		infoPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JPanel topPane = new JPanel();
		topPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("AssetUI.GeneralInformation"), new Insets(0, 10, 0, 10)));
		// Eight columns used as four label-and-field pairs over four rows. Cells are addressed as
		// column,row, so labels sit in even columns and their inputs in the odd column to the
		// right.
		topPane.setLayout(new TableLayoutEx(new double[] { -2, -1, -2, -1, -2, -1, -2, -1 }, new double[] { -2, -2, -2, -2 }, 5, 0));

		JPanel cenPane = new JPanel();
		cenPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("AssetUI.EquipmentInformation"), new Insets(0, 10, 0, 10)));
		cenPane.setLayout(new TableLayoutEx(new double[] { -2, -1, -2, -1, -2, -1, -2, -1 }, new double[] { -2, -2, -2, -2 }, 5, 0));

		JPanel accPane = new JPanel();
		accPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil.getString("AssetUI.AccountingInformation"), new Insets(0, 10, 0, 10)));
		// Six columns, or three label-and-field pairs, over six rows for the accounting and
		// depreciation inputs.
		accPane.setLayout(new TableLayoutEx(new double[] { -2, -1, -2, -1, -2, -1 }, new double[] { -2, -2, -2, -2, -2, -2 }, 5, 0));

		infoPane.add(topPane);
		infoPane.add(cenPane);
		infoPane.add(accPane);

		this.add(infoPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		// Editable so that a department not offered by the server can still be typed in.
		txtDepartment.setEditable(true);
		try
		{
			// Fetched once per window. On a server failure the error is shown and the combo keeps
			// no items; unless something is typed, updateVO then saves a single space as the
			// department.
			Object[] items = AccountingServerActionManager.getInstance().getUsingDepartmentList().toArray();
			txtDepartment.setModel(new DefaultComboBoxModel(items));
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}

		// getRequisiteLabelString marks a label as required; the same call wraps every mandatory
		// field's label below.
		JLabel lbInitNotDeprectiatedBalance = new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.InitialUndepreciatedBalance")));
		lbInitNotDeprectiatedBalance.setToolTipText("This is the balance this asset still can be depreciated");

		JLabel lbStartDate = new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.DepreciateStartDate")));
		lbStartDate.setToolTipText("This is the Date which this asset start to be depreciated");

		JLabel lbUsingLife = new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.UsingLife")));
		lbUsingLife.setToolTipText("This means how many years this asset can be used");

		JLabel lbEndDate = new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.DepreciateEndDate")));
		lbEndDate.setToolTipText("This is the Date which this asset stop being depreciated");

		// The rate is entered as a percentage, so the percent sign sits beside it. updateVO
		// divides it by 100 for the salvage check.
		JPanel estimateNetSalRatePane = new JPanel(new BorderLayout());
		estimateNetSalRatePane.add(txtEstimateNetSalRate, BorderLayout.CENTER);
		estimateNetSalRatePane.add(new JLabel("%"), BorderLayout.EAST);

		topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Asset")), "0,0");
		topPane.add(txtAssetNumber, "1,0");

		topPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.Qty"))), "0,1");
		topPane.add(txtQty, "1,1");

		topPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.AssetType"))), "2,0");
		topPane.add(cbAssetType, "3,0");

		topPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.AssetType2"))), "2,1");
		topPane.add(txtAssetType2, "3,1");

		topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Location")), "4,0");
		topPane.add(txtLocation, "5,0");

		topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Department")), "4,1");
		topPane.add(txtDepartment, "5,1");

		topPane.add(new JLabel(AccountingUtil.getString("AssetUI.RefDocument1")), "6,0");
		topPane.add(txtRefDoc1, "7,0");

		topPane.add(new JLabel(AccountingUtil.getString("AssetUI.RefDocument2")), "6,1");
		topPane.add(txtRefDoc2, "7,1");

		topPane.add(new JLabel(AccountingUtil.getString("AssetUI.Description")), "0,2");
		// The four-part cell stretches the description from the first field column to the last one
		// on row 2, and the comments on row 3 below do the same.
		topPane.add(txtDescription, "1,2,7,2");

		topPane.add(lbComments, "0,3");
		topPane.add(new JScrollPane(txtComments), "1,3,7,3");

		cenPane.add(new JLabel(AccountingUtil.getString("AssetUI.PurchaseOrder")), "0,0");
		cenPane.add(txtPurchaseOrder, "1,0");

		cenPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.PurchaseDate"))), "0,1");
		cenPane.add(txtParchaseDate, "1,1");

		cenPane.add(lbReceiveDate, "2,0");
		cenPane.add(txtReceiveDate, "3,0");

		cenPane.add(new JLabel(AccountingUtil.getString("AssetUI.Serial")), "2,1");
		cenPane.add(txtSerialNumber, "3,1");

		cenPane.add(lbMfgCode, "4,1");
		cenPane.add(txtMfgCode, "5,1");

		cenPane.add(lbMfgID, "4,0");
		cenPane.add(txtMfgID, "5,0");

		cenPane.add(lbModelNO, "6,0");
		cenPane.add(txtModelNO, "7,0");

		cenPane.add(lbProject, "6,1");
		cenPane.add(txtProject, "7,1");

		cenPane.add(lbDatePaid, "0,2");
		cenPane.add(txtDatePaid, "1,2");

		cenPane.add(lbAssignTo, "2,2");
		cenPane.add(txtAssignTo, "3,2");

		cenPane.add(lbAssetStatus, "4,2");
		cenPane.add(txtAssetStatus, "5,2");

		accPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.GLAccount"))), "0,0");
		accPane.add(txtGLAccountNumber, "1,0");

		accPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.ExpenseAccount"))), "0,1");
		accPane.add(txtAmortizationExpenseAccountNumber, "1,1");

		accPane.add(new JLabel(AccountingUtil.getString("AssetUI.DepreciateStatus")), "2,0");
		accPane.add(cbDepreciateStatus, "3,0");

		accPane.add(new JLabel(AccountingUtil.getString("AssetUI.DepreciationType")), "2,1");
		accPane.add(cbDepreciatedType, "3,1");

		accPane.add(lbStartDate, "4,0");
		accPane.add(txtDepreciateStartDate, "5,0");

		accPane.add(lbEndDate, "4,1");
		accPane.add(txtDepreciateEndDate, "5,1");

		accPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.PurchaseCost"))), "0,2");
		accPane.add(txtPurchaseCost, "1,2");

		accPane.add(new JLabel(AccountingUtil.getString("AssetUI.Currency")), "0,3");
		accPane.add(txtCurrency, "1,3");

		accPane.add(new JLabel(AccountingUtil.getString("AssetUI.ForeignCurrencyCost")), "0,4");
		accPane.add(txtForeignCost, "1,4");

		accPane.add(new JLabel(AccountingUtil.getString("AssetUI.UseType")), "2,2");
		accPane.add(cbUseType, "3,2");

		accPane.add(lbUsingLife, "2,3");
		accPane.add(txtUsingLife, "3,3");

		accPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.accumulatedDeprAccount"))), "4,2");
		accPane.add(txtAccumulatedDeprAccount, "5,2");

		accPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("AssetUI.EstimateNetSalRate"))), "4,3");
		accPane.add(estimateNetSalRatePane, "5,3");

		accPane.add(lbInitNotDeprectiatedBalance, "4,4");
		accPane.add(txtInitialBookValue, "5,4");

		accPane.add(new JLabel(ClientUtil.getRequisiteLabelString(AccountingUtil.getString("UpdateAssetUI.Months"))), "2,4");
		accPane.add(txtUsingMonths, "3,4");

		// Saves first, then reloads the asset from the server so the detail tab shows the stored
		// state rather than the form's copy. The window is disposed only after the tab opens. If
		// the reload fails, the update has already been sent and the window stays open showing the
		// error.
		buttonPane.getOkButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				boolean success = updateVO(e);
				if (success)
				{
					try
					{
						AssetVO temp = AccountingServerActionManager.getInstance().findAssetByPk(vo.getAssetNumber());
						AssetUI detail = new AssetUI();
						detail.setVO(temp);
						MainUI.getInstance().showTab(detail);
						dispose();
					}
					catch (ServerActionException ex)
					{
						ClientUtil.showException(buttonPane, ex);
					}
				}
			}
		});
		cbDepreciateStatus.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Any status other than IN_DEPRECIATE locks the depreciation inputs. When setVO
				// selects the loaded status, it fires this listener too, so the locking follows
				// the loaded asset.
				depreciateControl(cbDepreciateStatus.getSelectedItem().toString().equals("IN_DEPRECIATE"));
			}
		});
		((JTextField)this.txtParchaseDate.getEditor()).getDocument().addDocumentListener(new DocumentListener()
		{
			public void changedUpdate(DocumentEvent e)
			{
				changeStartDate();
			}
			public void insertUpdate(DocumentEvent e)
			{
				changeStartDate();
			}
			public void removeUpdate(DocumentEvent e)
			{
				changeStartDate();
			}
		});
		((JTextField)this.txtDepreciateStartDate.getEditor()).getDocument().addDocumentListener(new DocumentListener()
		{
			public void changedUpdate(DocumentEvent e)
			{
				changeEndDate();
			}
			public void insertUpdate(DocumentEvent e)
			{
				changeEndDate();
			}
			public void removeUpdate(DocumentEvent e)
			{
				changeEndDate();
			}
		});
		// A change to either part of the using life recomputes the end date. setText in setVO
		// fires these listeners as well.
		this.txtUsingLife.getDocument().addDocumentListener(new DocumentListener()
		{
			public void changedUpdate(DocumentEvent e)
			{
				changeEndDate();
			}
			public void insertUpdate(DocumentEvent e)
			{
				changeEndDate();
			}
			public void removeUpdate(DocumentEvent e)
			{
				changeEndDate();
			}
		});
		// When setVO fills this field, the start date and the years are already set. For a
		// straight-line asset, the end date is then recomputed from them.
		this.txtUsingMonths.getDocument().addDocumentListener(new DocumentListener()
		{
			public void changedUpdate(DocumentEvent e)
			{
				changeEndDate();
			}
			public void insertUpdate(DocumentEvent e)
			{
				changeEndDate();
			}
			public void removeUpdate(DocumentEvent e)
			{
				changeEndDate();
			}
		});
	}

	// Defaults an empty depreciation start date to one month after the purchase date
	private void changeStartDate()
	{
		// A start date that is already present is never overwritten, so a loaded value or the
		// user's own choice is kept; this only fills a gap.
		if (this.txtDepreciateStartDate.getDate() != null)
			return;
		Date poDate = this.txtParchaseDate.getDate();
		if (poDate == null)
			return;
		Calendar cal = Calendar.getInstance();
		cal.setTime(poDate);
		// Calendar clamps the day of the month, so a purchase on the 31st, followed by a 30-day
		// month, gives a start on the 30th of that month.
		cal.add(Calendar.MONTH, 1);
		this.txtDepreciateStartDate.setSelectedDate(cal.getTime());
	}

	// For straight-line depreciation the end date is the start date plus the using life
	private void changeEndDate()
	{
		// For other depreciation types, the end date is left for the user to enter.
		boolean line = this.cbDepreciatedType.getSelectedItem().toString().equals("STRAIGHT_LINEMETHOD");
		if (line == false)
			return;
		Date startDate = this.txtDepreciateStartDate.getDate();
		if (startDate == null)
			return;
		// An empty part means the user is still typing, so nothing is computed and no message is
		// shown.
		if ("".equals(txtUsingLife.getText()))
			return;
		if ("".equals(txtUsingMonths.getText()))
			return;
		int year = 0;
		try
		{
			// This runs on every keystroke, so a non-numeric character typed into the years shows
			// the message at once and pulls focus back.
			year = Integer.valueOf(this.txtUsingLife.getText()).intValue();
		}
		catch (NumberFormatException ex)
		{
			CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalideUsingLife"));
			this.txtUsingLife.requestFocus();
			return;
		}
		int month = 0;
		if (!ClientUtil.isInteger(StringUtil.removeLastColon(AccountingUtil.getString("UpdateAssetUI.Months")), this.txtUsingMonths.getText(), this, false))
		{
			this.txtUsingMonths.requestFocus();
			return;
		}
		month = Integer.valueOf(this.txtUsingMonths.getText()).intValue();
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		// Years are added before months. A start on the 15th with 3 years and 6 months ends on the
		// 15th, three and a half years later, and months over 11 roll into further years.
		cal.add(Calendar.YEAR, year);
		cal.add(Calendar.MONTH, month);
		this.txtDepreciateEndDate.setSelectedDate(cal.getTime());
	}
	/**
	 * Switches the inputs that matter only while an asset is being depreciated. Text fields become
	 * read-only, while the date pickers, the type combo and the accumulated account pane are
	 * disabled.
	 */
	private void depreciateControl(boolean depreciate)
	{
		this.txtUsingLife.setEditable(depreciate);
		this.txtEstimateNetSalRate.setEditable(depreciate);
		this.txtDepreciateEndDate.setEnabled(depreciate);
		this.txtDepreciateStartDate.setEnabled(depreciate);
		this.txtAmortizationExpenseAccountNumber.setEditable(depreciate);
		this.cbDepreciatedType.setEnabled(depreciate);
		this.txtInitialBookValue.setEditable(depreciate);
		this.txtUsingMonths.setEditable(depreciate);
		this.txtAccumulatedDeprAccount.setEnable(depreciate);
	}
	/**
	 * Checks the form in a fixed order and stops at the first failure with a message, usually
	 * moving focus to the field at fault. It then copies the inputs into vo and calls updateAsset.
	 * It returns true only when every check passes and, for a non-null vo, the server accepts the
	 * update. With a null vo, the checks still run and true is returned without a server call.
	 */
	private boolean updateVO(ActionEvent e)
	{
		// Trimming first means the empty-text and numeric checks below see the values without
		// surrounding blanks.
		ClientUtil.trimWindowTextFields(this);
		// Several checks below apply only when the asset is being depreciated.
		boolean depreciate = cbDepreciateStatus.getSelectedItem().toString().equals("IN_DEPRECIATE");

		if (this.txtPurchaseOrder.getText().length() > 0)
		{
			// The number is upper-cased in the field itself, so the server lookup and the saved
			// value use the same text.
			txtPurchaseOrder.setText(txtPurchaseOrder.getText().toUpperCase());
			try
			{
				boolean exist = PurchasingServerActionManager.getInstance().isPurchaseOrderExistent(txtPurchaseOrder.getText());
				if (!exist)
				{
					String message = AccountingUtil.getString("UpdateAssetUI.PONotExist", txtPurchaseOrder.getText());
					CommonUI.showMessage(this, message);
					this.txtPurchaseOrder.requestFocus();
					return false;
				}
			}
			catch (ServerActionException ex)
			{
				ClientUtil.showException(this, ex);
				this.txtPurchaseOrder.requestFocus();
				return false;
			}
		}
    // Start and end dates are mandatory only for an asset in depreciation.
    if ((this.txtDepreciateStartDate.getDate() == null) && (depreciate))
    {
      CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.StartDateCanNotEmpty"));
      this.txtDepreciateStartDate.requestFocus();
      return false;
    }
    if ((this.txtDepreciateEndDate.getDate() == null) && (depreciate))
    {
      CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.EndDateCanNotEmpty"));
      this.txtDepreciateEndDate.requestFocus();
      return false;
    }
		try
		{
			// Parsed here only to check it; the stored quantity is built again from the same text
			// as a BigDecimal further down.
			Integer.valueOf(ClientUtil.getStringNumber(txtQty.getText())).intValue();
		}
		catch (NumberFormatException ex)
		{
			ClientUtil.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalidQty"));
			txtQty.requestFocus();
			return false;
		}
		try
		{
			Double.valueOf(ClientUtil.getStringNumber(txtForeignCost.getText())).doubleValue();
		}
		catch (NumberFormatException ex)
		{
			ClientUtil.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalidForeignCost"));
			txtForeignCost.requestFocus();
			return false;
		}

		String property = StringUtil.removeLastColon(AccountingUtil.getString("AssetUI.InitialUndepreciatedBalance"));

		// isDoubleDigit reports its own message, so this method just stops.
		if (ClientUtil.isDoubleDigit(property, this.txtInitialBookValue, this) == false)
		{
			return false;
		}

		try
		{
			Double.valueOf(ClientUtil.getStringNumber(txtPurchaseCost.getText())).doubleValue();
		}
		catch (NumberFormatException ex)
		{
			ClientUtil.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalidAcquisitionCost"));
			txtPurchaseCost.requestFocus();
			return false;
		}
		// The GL account must be filled in, must exist, and must have the account type AF exactly,
		// ignoring case.
		if (ClientUtil.isNullString(AccountingUtil.getString("UpdateAssetUI.GLAccountPropertyName"), this.txtGLAccountNumber.getTextField(),
				this))
		{
			return false;
		}

		try
		{
			boolean exist = AccountingServerActionManager.getInstance().isAccountsExist(txtGLAccountNumber.getText());
			if (!exist)
			{
				CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.AccountNotExist", txtGLAccountNumber.getText()));
				txtGLAccountNumber.requestFocus();
				return false;
			}
			// A second lookup fetches the chart entry so its type can be read once the account is
			// known to exist.
			String type = AccountingServerActionManager.getInstance().getAccountsChartByPk(txtGLAccountNumber.getText()).getAccountType();
			if (!type.equalsIgnoreCase("AF"))
			{
				CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.AFTypeNeeded"));
				txtGLAccountNumber.requestFocus();
				return false;
			}
		}
		catch (ServerActionException ex)
		{
			ClientUtil.showException(this, ex);
			txtGLAccountNumber.requestFocus();
			return false;
		}
		// The accumulated depreciation account is checked only while depreciating. Its type need
		// only begin with AF, and it must be a credit account, marked C.
		if (depreciate)
		{
			if (ClientUtil.isNullString(AccountingUtil.getString("UpdateAssetUI.AccumulatedDeprAccPropertyName"),
					this.txtAccumulatedDeprAccount.getTextField(), this))
			{
				return false;
			}
			try
			{
				boolean exist = AccountingServerActionManager.getInstance().isAccountsExist(txtAccumulatedDeprAccount.getText());
				if (!exist)
				{
					CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.AccountNotExist", txtAccumulatedDeprAccount.getText()));
					txtAccumulatedDeprAccount.requestFocus();
					return false;
				}
				AccountsChartVO accChart = AccountingServerActionManager.getInstance().getAccountsChartByPk(txtAccumulatedDeprAccount.getText());
				String type = accChart.getAccountType();
				if (!type.toUpperCase().startsWith("AF"))
				{
					CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.SartWithAFType", txtAccumulatedDeprAccount.getText()));
					txtAccumulatedDeprAccount.requestFocus();
					return false;
				}
				if (!accChart.getDebitOrCredit().equalsIgnoreCase("C"))
				{
					CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.CreditAccountNeeded", txtAccumulatedDeprAccount.getText()));
					txtAccumulatedDeprAccount.requestFocus();
					return false;
				}
			}
			catch (ServerActionException ex)
			{
				ClientUtil.showException(this, ex);
				txtAccumulatedDeprAccount.requestFocus();
				return false;
			}
		}
		// Using life years must be present and parse as an integer, the same rule changeEndDate
		// applies while typing.
		if (ClientUtil.isNullString(AccountingUtil.getString("UpdateAssetUI.UsingLifePropertyName"), this.txtUsingLife, this))
		{
			txtUsingLife.requestFocus();
			return false;
		}
		try
		{
			Integer.valueOf(this.txtUsingLife.getText()).intValue();
		}
		catch (NumberFormatException ex)
		{
			CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalideUsingLife"));
			this.txtUsingLife.requestFocus();
			return false;
		}
		// The months must also be an integer; isInteger shows its own message when they are not.
		if (ClientUtil.isInteger(StringUtil.removeLastColon(AccountingUtil.getString("UpdateAssetUI.Months")), this.txtUsingMonths, this) == false)
		{
			return false;
		}
		if (ClientUtil.isNullString(AccountingUtil.getString("UpdateAssetUI.EstimateNetSalRatePropertyName"), this.txtEstimateNetSalRate, this))
		{
			txtEstimateNetSalRate.requestFocus();
			return false;
		}
		try
		{
			Double.valueOf(this.txtEstimateNetSalRate.getText()).doubleValue();
		}
		catch (NumberFormatException ex)
		{
			CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalideEstimateNetSalRate"));
			this.txtEstimateNetSalRate.requestFocus();
			return false;
		}
		if (ClientUtil.isNullString(AccountingUtil.getString("UpdateAssetUI.PurCostPropertyName"), this.txtPurchaseCost, this))
		{
			txtPurchaseCost.requestFocus();
			return false;
		}
		try
		{
			Double.valueOf(ClientUtil.getStringNumber(this.txtPurchaseCost.getText())).doubleValue();
		}
		catch (NumberFormatException ex)
		{
			CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InvalidePurCost"));
			this.txtPurchaseCost.requestFocus();
			return false;
		}
		// Purchase cost must be at least the initial book value, so a cost of 1000 with a book
		// value of 1200 is refused.
		if (Double.valueOf(ClientUtil.getStringNumber(this.txtPurchaseCost.getText())).doubleValue() < Double.valueOf(
				ClientUtil.getStringNumber(this.txtInitialBookValue.getText())).doubleValue())
		{
			CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.InitialBookValueBiggerThenPurchaseCost"));
			this.txtInitialBookValue.requestFocus();
			return false;
		}
		// The book value cannot fall below what the record has already depreciated, so an asset
		// with 300 accumulated rejects a value of 250.
		if (Double.valueOf(ClientUtil.getStringNumber(this.txtInitialBookValue.getText())).doubleValue() < vo.getDepreciatedAccm().doubleValue())
		{
			CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.AccumulateDepreciatedBiggerThenInitialBookValue"));
			this.txtInitialBookValue.requestFocus();
			return false;
		}
		// The initial book value may not fall below the estimated salvage value
		if (Double.valueOf(ClientUtil.getStringNumber(this.txtInitialBookValue.getText())).doubleValue() < (Double
				.valueOf(ClientUtil.getStringNumber(this.txtEstimateNetSalRate.getText())).doubleValue() / 100)
				* Double.valueOf(ClientUtil.getStringNumber(this.txtPurchaseCost.getText())).doubleValue())
		{
			// For example, a cost of 10000 and a rate of 5 give a salvage amount of 500, so a book
			// value of 400 is stopped here.
			CommonUI.showMessage(this, AccountingUtil.getString("AssetUpdateUI.AccountLessThanSalvage"));
			this.txtInitialBookValue.requestFocus();
			return false;
		}
		// The purchase date is required for every asset. It is checked only after the amounts
		// pass, so a missing date is reported last.
		if (this.txtParchaseDate.getDate() == null)
		{
			CommonUI.showInputRequied(this, AccountingUtil.getString("UpdateAssetUI.PurDatePropertyName"));
			this.txtParchaseDate.requestFocus();
			return false;
		}
		if (depreciate)
		{
			Date poDate = this.txtParchaseDate.getDate();
			Date startDate = this.txtDepreciateStartDate.getDate();
			Date endDate = this.txtDepreciateEndDate.getDate();
			// Starting depreciation on the purchase day itself is allowed; only an earlier start
			// is refused.
			if (startDate.before(poDate))
			{
				CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.StartDateshouldnotbeforePurchaseDate"));
				return false;
			}
			// The end must be strictly later than the start, so equal start and end dates fail.
			if (!endDate.after(startDate))
			{
				CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.EndDateshouldafterStartDate"));
				return false;
			}
		}
		// Without a selected asset type there is no id to store, so the save stops here.
		if (this.cbAssetType.getSelectedAssetType() == null)
		{
			CommonUI.showMessage(this, AccountingUtil.getString("UpdateAssetUI.AssetTypeIsNull"));
			return false;
		}
		// Any NumberFormatException raised by these conversions is caught below and reported with
		// one generic message, and nothing is sent.
		if (vo != null)
		{
			try
			{
				vo.setPurchaseOrderNumber(txtPurchaseOrder.getText());
				vo.setAcquisitionDate(txtParchaseDate.getSelectedDate());
				vo.setAcquisitionCost(new BigDecimal(ClientUtil.getStringNumber(txtPurchaseCost.getText())));
				vo.setAssetType(cbAssetType.getSelectedAssetType().getId());
				vo.setQuantity(new BigDecimal(ClientUtil.getStringNumber(txtQty.getText())));
				vo.setForeignCurrency(txtCurrency.getSelectedItem().toString());
				vo.setForeignCurrencyCost(new BigDecimal(ClientUtil.getStringNumber(txtForeignCost.getText())));
				vo.setDepreciateStartDate(txtDepreciateStartDate.getSelectedDate());
				vo.setDepreciateEndDate(txtDepreciateEndDate.getSelectedDate());
				vo.setDepreciationType(cbDepreciatedType.getEditor().getItem().toString());
				vo.setDescription(txtDescription.getText());
				vo.setGlAccountNumber(txtGLAccountNumber.getText());
				vo.setCompanyUnitOfGlAcc(txtGLAccountNumber.getCompanyUnitID());
				vo.setAccumulatedDeprAccount(txtAccumulatedDeprAccount.getText());
				vo.setCoUnitOfAccumulatedDeprAcc(txtAccumulatedDeprAccount.getCompanyUnitID());
				vo.setLocation(txtLocation.getText());
				vo.setRefDoc1(txtRefDoc1.getText());
				vo.setRefDoc2(txtRefDoc2.getText());
				vo.setSerialNumber(txtSerialNumber.getText());
				vo.setEstimateNetSalRate(new BigDecimal(ClientUtil.getStringNumber(txtEstimateNetSalRate.getText())));
				// using life is stored in months
				vo.setUsingLife(Integer.valueOf(this.txtUsingLife.getText()).intValue() * 12 + Integer.valueOf(this.txtUsingMonths.getText()).intValue());
				vo.setUsingStatus(cbUseType.getSelectedItem().toString());
				vo.setDepreciateStatus(cbDepreciateStatus.getSelectedItem().toString());
				// This selected-item value replaces the editor text assigned a few lines above, so
				// it is what the record keeps.
				vo.setDepreciationType(cbDepreciatedType.getSelectedItem().toString());

				// With no department selected or typed, a single space is stored instead of null.
				vo.setDepartmentID(this.txtDepartment.getSelectedItem() == null ? " " : this.txtDepartment.getSelectedItem().toString());

				vo.setInitialDepreciateCost(new BigDecimal(ClientUtil.getStringNumber(this.txtInitialBookValue.getText())));
				vo.setAssetType2(this.txtAssetType2.getText());
				vo.setMfgID(this.txtMfgID.getText());
				vo.setModelNO(this.txtModelNO.getText());
				vo.setReceiveDate(this.txtReceiveDate.getDate());
				vo.setDatePaid(this.txtDatePaid.getDate());
				vo.setProject(this.txtProject.getText());
				vo.setAssetStatus(this.txtAssetStatus.getText());
				vo.setMfgCode(this.txtMfgCode.getText());
				vo.setAssignTo(this.txtAssignTo.getText());
				vo.setComments(this.txtComments.getText());

				// The pane supplies both the list of amortization expense accounts and the single
				// account text.
				vo.setAmortizationExpenseAccounts(this.txtAmortizationExpenseAccountNumber.getAssetAmortizationExpenseAccounts());
				vo.setAmortizationExpenseAccount(this.txtAmortizationExpenseAccountNumber.getAccountText());

			}
			catch (NumberFormatException ex)
			{
				ClientUtil.showMessage(this, "Please input valid number format.");
				return false;
			}
			try
			{
				// If the server refuses, the error is shown and the form stays open, while vo
				// already holds the edited values in memory.
				AccountingServerActionManager.getInstance().updateAsset(vo);
			}
			catch (ServerActionException ex)
			{
				ClientUtil.showException(this, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Copies the record into the form and ignores null. Because the listeners from init are live,
	 * loading can fire them: the status selection switches the depreciation inputs, and filling
	 * the months can rebuild a straight-line end date.
	 */
	public void setVO(AssetVO vo)
	{
		if (vo == null)
		{
			return;
		}
		txtAssetNumber.setText(vo.getAssetNumber());
		cbAssetType.setSelectedAssetType(vo.getAssetType());
		txtAssetType2.setText(vo.getAssetType2());
		txtQty.setText(ClientUtil.getNumberString(vo.getQuantity(), 0));
		txtDepreciateStartDate.setSelectedDate(vo.getDepreciateStartDate());
		txtDepreciateEndDate.setSelectedDate(vo.getDepreciateEndDate());
		txtDescription.setText(vo.getDescription());
		// The type is selected here and again further down. Its value at this point is what
		// changeEndDate sees while the life fields are being filled.
		cbDepreciatedType.setSelectedItem(vo.getDepreciationType().toString());
		txtGLAccountNumber.setText(vo.getGlAccountNumber());
		txtGLAccountNumber.setCompanyUnitID(vo.getCompanyUnitOfGlAcc());
		txtAmortizationExpenseAccountNumber.setAssetVO(vo);
		txtAccumulatedDeprAccount.setText(vo.getAccumulatedDeprAccount());
		txtAccumulatedDeprAccount.setCompanyUnitID(vo.getCoUnitOfAccumulatedDeprAcc());
		txtLocation.setText(vo.getLocation());
		txtPurchaseOrder.setText(vo.getPurchaseOrderNumber());
		// A missing acquisition cost is shown as zero with two decimals rather than left blank.
		txtPurchaseCost.setText(ClientUtil.getNumberString(vo.getAcquisitionCost() == null ? BigDecimal.ZERO : vo.getAcquisitionCost(), 2));
		txtParchaseDate.setSelectedDate(vo.getAcquisitionDate());
		txtCurrency.setSelectedItem(vo.getForeignCurrency());
		txtForeignCost.setText(ClientUtil.getNumberString(vo.getForeignCurrencyCost(), 2));
		txtRefDoc1.setText(vo.getRefDoc1());
		txtRefDoc2.setText(vo.getRefDoc2());
		txtSerialNumber.setText(vo.getSerialNumber());
		// A missing salvage rate shows as 0.00, so the required-field check on save passes unless
		// the user clears it.
		txtEstimateNetSalRate.setText(vo.getEstimateNetSalRate() == null ? "0.00" : vo.getEstimateNetSalRate().toString());
		// Splits the stored month count: 30 gives 2 years here and 6 months on the next line.
		txtUsingLife.setText(vo.getUsingLife() / 12 + "");
		txtUsingMonths.setText((vo.getUsingLife() % 12) + "");
		cbUseType.setSelectedItem(vo.getUsingStatus());
		cbDepreciateStatus.setSelectedItem(vo.getDepreciateStatus());
		cbDepreciatedType.setSelectedItem(vo.getDepreciationType());
		txtDepartment.setSelectedItem(vo.getDepartmentID());
		txtInitialBookValue.setText(ClientUtil.getNumberString(vo.getInitialDepreciateCost()));
		txtMfgID.setText(vo.getMfgID());
		txtModelNO.setText(vo.getModelNO());
		txtReceiveDate.setSelectedDate(vo.getReceiveDate());
		txtDatePaid.setSelectedDate(vo.getDatePaid());
		txtProject.setText(vo.getProject());
		txtAssetStatus.setText(vo.getAssetStatus());
		txtMfgCode.setText(vo.getMfgCode());
		txtAssignTo.setText(vo.getAssignTo());
		txtComments.setText(vo.getComments());

	}
}
