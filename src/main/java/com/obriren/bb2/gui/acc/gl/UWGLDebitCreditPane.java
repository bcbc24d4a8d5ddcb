/*
 * A wizard step that edits a general ledger voucher, made of a header pane, debit and credit entry
 * tables and an info pane, all filled from one GeneralLedgerVO. With chinaAccount set, one
 * combined table holds both debits and credits. Otherwise a debit table and a credit table sit
 * side by side, and their format toggles are kept in step. Each table's total recalculation calls
 * alarm, which colours the totals while debit and credit differ. When the wizard leaves the step,
 * beforeLeave validates the input and copies it back into the same vo.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class UWGLDebitCreditPane extends JPanel implements UpdateStep {

	private GLInfoPane infoPane = new GLInfoPane();

	private GLGeneralPane generalPane = null;

	private JPanel centerPane = new JPanel();

	private boolean chinaAccount = false;
	
	private CreditDebitTablePane paneDebit = null;
	private CreditDebitTablePane paneCredit = null;
	private CreditDebitTablePane paneCreditDebit = null;
	private GeneralLedgerVO vo;

	private boolean isAdd = false;

	public UWGLDebitCreditPane(GeneralLedgerVO vo) {
		this(vo, false, false);
	}

	/**
	 * chinaAccount picks the table layout and is passed, along with isAdd, to GLGeneralPane. The
	 * table panes are built before init because init adds them and wires their buttons, which
	 * would fail on null fields.
	 */
	public UWGLDebitCreditPane(GeneralLedgerVO vo, boolean chinaAccount,
			boolean isAdd) {
		this.chinaAccount = chinaAccount;
		this.isAdd = isAdd;
		generalPane = new GLGeneralPane(this.chinaAccount, isAdd);
		
		if(chinaAccount){
			// Overriding recalculateTotal makes every total change re-check the debit and credit
			// balance after the base totals are updated.
			paneCreditDebit = new CreditDebitTablePane(true, true, chinaAccount) {
				@Override
				public void recalculateTotal() {
					super.recalculateTotal();
					alarm();
				}
			};
		}else{
			paneDebit = new CreditDebitTablePane(false, true, false) {
				@Override
				public void recalculateTotal() {
					super.recalculateTotal();
					alarm();
				}
			};
			paneCredit = new CreditDebitTablePane(true, true, false) {
				@Override
				public void recalculateTotal() {
					super.recalculateTotal();
					alarm();
				}
			};
		}
		init();
		this.vo = vo;
		// Filling from vo comes after init, once every pane exists and is laid out.
		generalPane.setVO(vo);
		infoPane.setVO(vo);
		if(chinaAccount){
			paneCreditDebit.setVO(vo);
		}else{
			paneDebit.setVO(vo);
			paneCredit.setVO(vo);
		}
	}

	private void init() {
		centerPane.setLayout(new GridLayout(1, 2, 10, 0));
		if(this.chinaAccount){
			centerPane.add(this.paneCreditDebit);
		}else{
			centerPane.add(paneDebit);
			centerPane.add(paneCredit);
		}

		this.setLayout(new BorderLayout(5, 5));
		this.add(centerPane);
		this.add(generalPane, BorderLayout.NORTH);
		this.add(infoPane, BorderLayout.SOUTH);

		if(chinaAccount){
			paneCreditDebit.btnformatConversion.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnformatCreditDebitConversion_actionPerformed(e);
				}
			});
		}else{
			paneDebit.btnformatConversion.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnformatDebitConversion_actionPerformed(e);
				}
			});
			paneCredit.btnformatConversion.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnformatCreditConversion_actionPerformed(e);
				}
			});
		}
	}

	/**
	 * With the single combined table, the toggle's own state sets the format, and packing is
	 * deferred as in the split case.
	 */
	void btnformatCreditDebitConversion_actionPerformed(ActionEvent e) {
		paneCreditDebit.btnformatConversion.setSelected(paneCreditDebit.btnformatConversion
				.isSelected());
		paneCreditDebit.changeFormat(paneCreditDebit.btnformatConversion.isSelected());
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				paneCreditDebit.table.packColumns();
				ClientUtil.packTable(paneCreditDebit);
			}
		});
	}

	/**
	 * Copies the debit toggle state to the credit toggle and applies it to both tables, so both
	 * show the same format. Column packing is deferred with invokeLater so that it runs after the
	 * current event has been handled and measures the reformatted cells.
	 */
	void btnformatDebitConversion_actionPerformed(ActionEvent e) {
		paneCredit.btnformatConversion.setSelected(paneDebit.btnformatConversion.isSelected());
		paneDebit.changeFormat(paneDebit.btnformatConversion.isSelected());
		paneCredit.changeFormat(paneDebit.btnformatConversion.isSelected());
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				paneDebit.table.packColumns();
				ClientUtil.packTable(paneDebit);

				paneCredit.table.packColumns();
				ClientUtil.packTable(paneCredit);
			}
		});
	}

	/**
	 * Mirrors the debit handler, driven by the credit toggle.
	 */
	void btnformatCreditConversion_actionPerformed(ActionEvent e) {
		paneDebit.btnformatConversion.setSelected(paneCredit.btnformatConversion.isSelected());
		paneDebit.changeFormat(paneCredit.btnformatConversion.isSelected());
		paneCredit.changeFormat(paneCredit.btnformatConversion.isSelected());
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				paneDebit.table.packColumns();
				ClientUtil.packTable(paneDebit);

				paneCredit.table.packColumns();
				ClientUtil.packTable(paneCredit);
			}
		});
	}

	/**
	 * Compares the total fields as text, not as numbers. For the combined table, any difference
	 * between the credit and debit totals gives both the warning colour; otherwise the foreground
	 * is set to null so the fields inherit their parent's colour. For split tables, totals that
	 * are equal ignoring case, such as "1,200.00" and "1,200.00", keep the default text field
	 * colour, while "1,200.00" against "900.00" shows the warning colour.
	 */
	private void alarm() {
		if(chinaAccount){
			boolean alarm = false;
			if(paneCreditDebit.getTxtCreditTotal().getText().compareTo(paneCreditDebit.getTxtDebitTotal().getText()) != 0){
				alarm = true;
			}
			Color color = alarm ? ColorStore.BACKGROUND_WARNING_FIELD : null;
			paneCreditDebit.getTxtCreditTotal().setForeground(color);
			paneCreditDebit.getTxtDebitTotal().setForeground(color);
		}else{
			boolean alarm = !paneDebit.getTxtTotal().getText().equalsIgnoreCase(
					paneCredit.getTxtTotal().getText());
			Color color = alarm ? ColorStore.BACKGROUND_WARNING_FIELD : (new JTextField())
					.getForeground();
	
			paneDebit.getTxtTotal().setForeground(color);
			paneCredit.getTxtTotal().setForeground(color);
		}
	}

	public void afterActive() {

	}

	/**
	 * Nothing is checked on finish; all validation happens in beforeLeave.
	 */
	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return AccountingUtil.getString("UWGLDebitCreditPane.Description", vo
				.getTransactionNumber());
	}

	public String getTitle() {
		return AccountingUtil.getString("UWGLDebitCreditPane.Title");
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Validates in a fixed order and returns false at the first failure: the ID is present; the ID
	 * is known as an address of any type or as an employee; the attachment number is an integer; a
	 * GL category is chosen when the header pane is in China mode; and, for split tables, the user
	 * confirms if the debit table is empty. With a null vo, nothing is checked and the method
	 * returns true.
	 */
	public boolean beforeLeave() {
		// Trimming first makes the empty and existence checks see the values without surrounding
		// spaces.
		ClientUtil.trimWindowTextFields(this);
		String id = StringUtil.removeVOID(generalPane.txtID.getTxtTextField()
				.getText());
		if (vo != null) {
			if (ClientUtil.isNullString(AccountingUtil
					.getString("GLGeneralPane.ID"),
					generalPane.txtID.getTxtTextField(), this)) {
				return false;
			}

			boolean exist = CVAddressActionManager.isAddressExistent(id,
					Constant.CVAddressType.ALL)
					|| EmployeeActionManager.isEmployeeExist(id);
			if (!exist) {
				CommonUI.showMessage(this, AccountingUtil.getString(
						"UWGLDebitCreditPane.iddoesnotexist", generalPane.txtID
								.getText()));
				return false;
			}

			// Attachment number must be digit
			if (!ClientUtil.isInteger(AccountingUtil
					.getString("GLHomePage.AttachmentNum"),
					generalPane.txtAttachmentNum, this)) {
				return false;
			}
			if(generalPane.chinaAccount){
				String glCategory = (String)generalPane.txtGLCategory.getSelectedItem();
				if(glCategory == null || glCategory.isEmpty()){
					CommonUI.showInputRequied(this, AccountingUtil.getString("GLDetailUIGeneralPane.GLCategory"));
					generalPane.txtGLCategory.requestFocus();
					return false;
				}
			}

			if(!chinaAccount){
				if (paneDebit.getTable().getDataBox().isEmpty()
						&& !CommonUI
								.showYesNoConfirm(this, AccountingUtil
										.getString("GLDetailUIGeneralPane.Itemequired"))) {
					return false;
				}
			}

			vo.setCustomerId(generalPane.txtID.getText());
			vo.setTransactionDate(generalPane.txtDateOfRecord
					.getSelectedDate());
			vo.setTransactionType(generalPane.txtTransType.getSelectedItem()
					.toString());
			vo.setDescription(generalPane.txtDescription.getText());

			// Empty attachment and sequence fields are stored as 0; otherwise the text passes
			// through getStringNumber before it is parsed.
			vo.setAttachmentNum(Integer.valueOf(ClientUtil
					.getStringNumber(generalPane.txtAttachmentNum.getText()
							.isEmpty() ? "0" : generalPane.txtAttachmentNum
							.getText())));
			vo.setGlCategory((String) generalPane.txtGLCategory
					.getSelectedItem());
			vo.setCategorySequence(Integer.valueOf(ClientUtil
					.getStringNumber(generalPane.txtSequence.getText()
							.isEmpty() ? "0" : generalPane.txtSequence
							.getText())));

			// Both totals must be decimals before they are turned into BigDecimal. The header
			// values above are already written to vo when this check fails.
			if (!ClientUtil.isDoubleDigit(AccountingUtil
					.getString("GLInfoPane.TotalPaid"),
					infoPane.txtTotalPaid, this, true)
					|| !ClientUtil.isDoubleDigit(AccountingUtil
							.getString("GLInfoPane.TotalReceived"),
							infoPane.txtTotalReceived, this, true)) {
				return false;
			}
			vo.setBatch(infoPane.txtBatch.getText());
			vo.setCurrency(infoPane.txtCurrency.getText() + "");
			vo.setCheckNumber(infoPane.txtCheckNumber.getText());
			vo.setCheckPrinted(infoPane.txtCheckPrinted.getText());
			vo.setBankReconsiled(infoPane.txtBankReconciled.getText());
			vo.setVendorInvoice(infoPane.txtVendorInvoice.getText());
			vo
					.setPaid(new BigDecimal(ClientUtil
							.getStringNumber(infoPane.txtTotalPaid.getText())));
			// Commas are stripped before parsing, so "1,234.50" becomes 1234.50.
			vo.setReceived(new BigDecimal(infoPane.txtTotalReceived.getText()
					.replaceAll(",", "")));
			vo.setCustomerPo(infoPane.txtCustomerPO.getText());

			// The combined table splits its rows into debit and credit lists itself, while split
			// mode takes every row of each table.
			if(chinaAccount){
				vo.setAccountDebit(paneCreditDebit.getTable().getAllDebitObject());
				vo.setAccountCredit(paneCreditDebit.getTable().getAllCreditObject());
			}else{
				vo.setAccountDebit(paneDebit.getTable().getAllObject());
				vo.setAccountCredit(paneCredit.getTable().getAllObject());
			}
		}
		return true;
	}
}
