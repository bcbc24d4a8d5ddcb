/*
 * Panel that shows and edits the header of a general-ledger entry: its category, sequence, date of
 * record, attachment count, transaction number and type, a customer or employee ID with its
 * resolved name, and a description. init lays the components out in a six-column table, and adds
 * an extra top row for category, sequence and attachment count when chinaAccount is true. setVO
 * fills every field from a GeneralLedgerVO, records the loaded category, date and sequence text,
 * and only then attaches listeners. After that, a change to the date or the category calls
 * changeSequence, which either restores the recorded sequence or asks the category box for a new
 * one.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.TransactionTypeComboBox;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.swing.AddressAndEmployeeBrowserAndPickPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class GLGeneralPane extends JPanel {
	JLabel lbID = new JLabel();

	JLabel lbDateofRecord = new JLabel();

	JLabel lbTransaction = new JLabel();

	JDatePicker txtDateOfRecord = new JDatePicker();

	JLabel lbTransactionType = new JLabel();

	JTextField txtTransactionNumber = new DisplayTextField();

	AddressAndEmployeeBrowserAndPickPane txtID = new AddressAndEmployeeBrowserAndPickPane();

	BorderLayout borderLayout7 = new BorderLayout();

	JTextArea txtDescription = new JTextArea();

	JTextField txtName = new DisplayTextField();

	TransactionTypeComboBox txtTransType = new TransactionTypeComboBox(true);

	JLabel lbDecription = new JLabel();

	JPanel jPanel9 = new JPanel();

	JLabel lbName = new JLabel();

	JPanel jPanel10 = new JPanel();

	/**
	 * Entry most recently passed to setVO; it stays null until setVO is called.
	 */
	GeneralLedgerVO vo;

	/**
	 * Chooses the five-row layout with category, sequence and attachment fields, and allows the
	 * category box to be locked for approved entries.
	 */
	boolean chinaAccount = false;

	GLCategoryComboBox txtGLCategory = new GLCategoryComboBox(false, false);

	NumberTextField txtAttachmentNum = new NumberTextField();

	NumberTextField txtSequence = new NumberTextField();

	JLabel jTypeWarn = new JLabel("");

	/**
	 * When true, setVO leaves the category box enabled whatever the entry's approval status is.
	 */
	private boolean isAdd = false;


	/**
	 * this constructor is for none-China account system
	 */
	public GLGeneralPane() {
		// Non-China layout, and not in add mode.
		this(false, false);
	}

	/**
	 *
	 * @param chinaAccount
	 *            true: China account system; false: none-China account system
	 * @param isAdd
	 */
	public GLGeneralPane(boolean chinaAccount, boolean isAdd) {
		this.isAdd = isAdd;
		this.chinaAccount = chinaAccount;
		// init runs after both flags are stored, because the layout it builds depends on
		// chinaAccount.
		init();
	}

	public void setVO(GeneralLedgerVO vo) {
		this.vo = vo;
		txtDateOfRecord.setSelectedDate(vo.getTransactionDate());
		// The category box gets the entry's date before setSequence may be called further down, so
		// a sequence it assigns belongs to that date.
		txtGLCategory.setTransactionDate(vo.getTransactionDate());
		// oldCat and oldDate are the baseline that changeSequence compares against.
		oldCat = vo.getGlCategory();
		oldDate = vo.getTransactionDate();
		txtDescription
				.setText(ClientUtil.getStringWithoutNull(vo.getDescription()));

		txtID.setText(vo.getCustomerId());

		// the ID is either an address or an employee
		boolean isAddressId = CVAddressActionManager.isAddressExistent(vo.getCustomerId());
		String customerName = "";
		if (!isAddressId) {
			customerName = EmployeeActionManager.getEmployeeName(vo.getCustomerId());
		} else {
			customerName = CVAddressActionManager.getNameNotShowDia(vo
					.getCustomerId());
		}
		// In the China system, an entry whose approval status is anything other than "NOT
		// APPROVED" (case ignored) gets a locked category, unless the pane is in add mode.
		if(chinaAccount && !vo.getApprovalStatus().equalsIgnoreCase("NOT APPROVED")&&!isAdd){
			txtGLCategory.setEnabled(false);
		}
		txtName.setText(customerName);

		txtTransactionNumber.setText(vo.getTransactionNumber());

		txtTransType.setSelectedItem(vo.getTransactionType());

		// These selections happen before the listeners are attached below, so filling the fields
		// does not trigger changeSequence.
		txtGLCategory.setSelectedItem(vo.getGlCategory());
		txtAttachmentNum.setText(ClientUtil.getNumberString(vo.getAttachmentNum()));
		txtSequence.setText(ClientUtil.getNumberString(vo.getCategorySequence()));
		try {
			// A stored sequence of 0 means none has been assigned yet, so the category box is
			// asked to produce one. A failure is shown to the user and not rethrown.
			if (vo.getCategorySequence() == 0) {
				txtGLCategory.setSequence();
			}
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		// Captured after any new sequence has been assigned, so a later restore brings back either
		// the stored value or the freshly assigned one.
		oldSeqText = txtSequence.getText();
		// The listeners are registered here rather than in init so that they fire only for user
		// changes made after loading. Every item event, whatever its state, runs changeSequence.
		txtDateOfRecord.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {

				changeSequence();
			}


		});
		txtGLCategory.addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
				changeSequence();
			}

		});

	}
	/**
	 * Baseline values recorded by setVO. changeSequence reads them, and the events that call it
	 * only exist after setVO has set them.
	 */
	private String oldCat = "";
	private Date oldDate = null;
	private String oldSeqText = "";
	/**
	 * Restores the sequence shown by setVO when the date stays in the same month and the category
	 * is unchanged (case ignored); otherwise a new sequence is requested for the new date. For
	 * example, moving a date from the 3rd to the 28th of the same month keeps the old sequence,
	 * and moving it into the next month requests a new one.
	 */
	private void changeSequence() {
		Date date = txtDateOfRecord.getDate();
		String cat = (String) txtGLCategory.getSelectedItem();
		// Reducing both dates to the first day of their month makes any two days in the same month
		// compare equal.
		Date oldMonthFirstDate = BB2Util.getMonthFirstDate(oldDate);
		Date newMonthFirstDate = BB2Util.getMonthFirstDate(date);
		if (oldMonthFirstDate.equals(newMonthFirstDate)
				&& cat.equalsIgnoreCase(oldCat)) {
			txtSequence.setText(oldSeqText);

		} else {

			try {
				// The new date is pushed to the category box before setSequence, so the sequence
				// it writes into txtSequence matches the new date.
				txtGLCategory.setTransactionDate(txtDateOfRecord.getDate());
				txtGLCategory.setSequence();
			} catch (Exception ex) {
				ClientUtil.showException(ex);
			}

		}
	}

	private void init() {

		txtDescription.setLineWrap(true);
		txtDescription.setWrapStyleWord(true);
		txtDescription.setRows(3);

		// -2.0: preferred size, -1.0: fill
		TableLayoutEx tbLayout = new TableLayoutEx(
				new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
				chinaAccount ? new double[] { -2.0, -2.0, -2.0, -2.0, -2.0 }
						: new double[] { -2.0, -2.0, -2.0, -2.0 }, 5, 0);
		this.setLayout(tbLayout);
		lbDecription.setText(AccountingUtil
				.getString("ExpenseAccountDetailUI.Description"));
		// Putting the description label at NORTH of its own panel keeps it at the top of the
		// taller description row.
		jPanel10.setLayout(new BorderLayout());
		jPanel10.add(lbDecription, BorderLayout.NORTH);

		if (chinaAccount) {
			this.add(new JLabel(AccountingUtil
					.getString("GLDetailUIGeneralPane.GLCategory")), "0,0");
			this.add(txtGLCategory, "1,0");
			// The category box is linked to the sequence field so it can write sequences into it;
			// users cannot edit that field (next lines).
			txtGLCategory.setGLSeqTextField(txtSequence);
			this.add(new JLabel(AccountingUtil
					.getString("GLHomePage.Sequence")), "2,0");
			this.add(txtSequence, "3,0");
			txtSequence.setEditable(false);
			this.add(lbDateofRecord, "4,0");
			this.add(txtDateOfRecord, "5,0");
			this.add(new JLabel(AccountingUtil
					.getString("GLHomePage.AttachmentNum")), "0,1");
			this.add(txtAttachmentNum, "1,1");

			this.add(lbTransaction, "2,1");
			this.add(txtTransactionNumber, "3,1");
			this.add(lbTransactionType, "4,1");
			this.add(txtTransType, "5,1");
			this.add(lbID, "0,2");
			this.add(txtID, "1,2");
			this.add(lbName, "2,2");
			// The name field spans columns 3 to 5 of row 2. "l,t" below aligns the label panel to
			// the left and top of its cell.
			this.add(txtName, "3,2,5,2");
			this.add(jPanel10, "0,3,l,t");
			this.add(new JScrollPane(txtDescription), "1,3,5,3");
			// The warning label spans the whole last row.
			this.add(jTypeWarn, "0,4,5,4");

		} else {
			// The non-China layout has no category, sequence or attachment fields, so every
			// remaining row moves up by one.
			this.add(lbTransaction, "0,0");
			this.add(txtTransactionNumber, "1,0");
			this.add(lbTransactionType, "2,0");
			this.add(txtTransType, "3,0");
			this.add(lbDateofRecord, "4,0");
			this.add(txtDateOfRecord, "5,0");
			this.add(lbID, "0,1");
			this.add(txtID, "1,1");
			this.add(lbName, "2,1");
			this.add(txtName, "3,1,5,1");
			this.add(jPanel10, "0,2,l,t");
			this.add(new JScrollPane(txtDescription), "1,2,5,2");
			this.add(jTypeWarn, "0,3,5,3");

		}

		lbTransaction
				.setText(AccountingUtil.getString("GLHomePage.Transaction"));
		lbID.setText(ClientUtil.getRequisiteLabelString(AccountingUtil
				.getString("GLHomePageSearchBalanceForEmployee.ID")));
		lbName.setText(AccountingUtil.getString("CustomerStatementUIInfoPane.Name"));
		lbDateofRecord.setText(ClientUtil.getRequisiteLabelString(AccountingUtil
				.getString("GLHomePage.DateofRecord")));
		lbTransactionType.setText(AccountingUtil
				.getString("GLHomePage.TransactionType"));
		// Each action on the type box updates the warning label through
		// txtTransType_actionPerformed.
		txtTransType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtTransType_actionPerformed(e);
			}
		});

	}

	void txtTransType_actionPerformed(ActionEvent e) {
		// Type "J" clears the warning; any other type sets the warning label's text.
		if (this.txtTransType.getSelectedItem().equals("J")) {
			this.jTypeWarn.setText("");
		} else {
			this.jTypeWarn.setText(AccountingUtil
					.getString(""));
		}
	}
}
