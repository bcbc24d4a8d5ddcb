/*
 * Shows a modal dialog for adding or editing one AR prepay item. In edit mode the item comes from
 * the last selected row of the parent pane's table. The constructors build the layout, size the
 * window and then fill the fields, fetching the sales-order total from the server. Typing a
 * percent fills the prepay field with the total times that percent. OK validates the prepay amount
 * and refuses to close an item whose GL amount is below the prepay. It then writes the fields into
 * vo, refreshes or appends the table row, and disposes the dialog.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.common.ArPrepayItemPK;
import com.obriren.bb2.common.ArPrepayItemVO;
import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ArPrepayItemAddUI extends JDialog {
	// common data
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okwithoutclose,cancel");
	/**
	 * Pane whose vo and table the dialog reads and writes; it stays null when the view-only
	 * constructor is used.
	 */
	UWArPrepayItemPane parent = null;
	// UI data
	boolean isAdd = false;
	/**
	 * Starts as an empty item for add; in edit mode it is replaced by the selected row's user
	 * object, so OK writes into the same object that row shows.
	 */
	ArPrepayItemVO vo = new ArPrepayItemVO();
	ArPrepayVO prepayVo;
	// GUI variables
	private JPanel mainPane = new JPanel();
	private JLabel lbPrepay = new JLabel(AccountingUtil.getString("ApPrepayItemAddUI.Prepay"));
	private JTextField txtPrepay = new JTextField();
	private JLabel lbDateRequired = new JLabel(AccountingUtil.getString("ApPrepayItemAddUI.DateRequired"));
	private JDatePicker txtDateRequired = new JDatePicker();
	private JLabel lbComments = new JLabel(AccountingUtil.getString("ApPrepayItemAddUI.Comments"));
	private JTextArea txtComments = new JTextArea();
	private JLabel lbStatus = new JLabel(AccountingUtil.getString("ApPrepayItemAddUI.Status"));
	private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED" });
	private String arpNumber = "";
	private JLabel lbSOTotal = new JLabel(AccountingUtil.getString("ApPrepayItemAddUI.SOTotal"));
	private DisplayTextField txtSOTotal = new DisplayTextField();
	private NumberTextField txtPercent = new NumberTextField();
	private JPanel cacPane = new JPanel();

	/**
	 * Constructor, use for add or edit
	 * 
	 * @param parent
	 * @param title
	 * @param isAdd
	 * @param arpNumber
	 */
	public ArPrepayItemAddUI(UWArPrepayItemPane parent, String title, boolean isAdd, String arpNumber) {
		super(ClientUtil.getWindowForComponent(parent), title);
		setModal(true);
		this.parent = parent;
		this.isAdd = isAdd;
		this.arpNumber = arpNumber;
		this.prepayVo = parent.vo;
		// vo for edit
		if (!isAdd) {
			// Edit mode needs a selected row in the parent table; the last element of the
			// selection is the one edited.
			vo = (ArPrepayItemVO) parent.table.getDataBox().getSelectionModel().lastElement().getUserObject();
		}
		// initialization
		init();
		pack();
		ClientUtil.setupWindow(this);
		initData();
		ClientUtil.setRequisiteLabel(lbPrepay);
	}

	/**
	 * only for edit view
	 * 
	 * @param vo
	 * @param title
	 */
	public ArPrepayItemAddUI(ArPrepayItemVO vo, String title) {
		super(MainUI.getInstance(), title);
		setModal(true);
		isAdd = false;
		// The prepay number comes from the item's own key, so initData can look up the sales-order
		// total without a parent pane.
		arpNumber = vo.getPk().getArPrepayNumber();
		this.vo = vo;
		// initialization
		init();
		pack();
		ClientUtil.setupWindow(this);
		initData();
		ClientUtil.setRequisiteLabel(lbPrepay);
	}

	private void init() {
		setLayout(new BorderLayout());
		add(mainPane, BorderLayout.CENTER);
		mainPane.setLayout(new TableLayout(10, 0));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		this.txtComments.setRows(3);
		this.txtComments.setWrapStyleWord(true);
		this.txtComments.setLineWrap(true);
		mainPane.add(lbSOTotal, null);
		mainPane.add(cacPane, null);
		cacPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		cacPane.add(txtSOTotal);
		// Label between the total and the percent field, so the row reads as total * percent %.
		JLabel lb = new JLabel("<html><font size = 5>*");
		cacPane.add(lb);
		cacPane.add(txtPercent);
		cacPane.add(new JLabel("%"));
		mainPane.add(lbPrepay, null);
		txtPrepay.setColumns(30);
		mainPane.add(txtPrepay, null);
		mainPane.add(lbDateRequired, null);
		mainPane.add(txtDateRequired, null);
		mainPane.add(lbStatus, null);
		mainPane.add(txtStatus, null);
		mainPane.add(lbComments, null);
		mainPane.add(new JScrollPane(txtComments), null);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				okAction();
			}
		});
		// Only insertions recompute, so each typed character triggers cacPrepay; typing "25"
		// computes once at "2" and again at "25".
		this.txtPercent.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void changedUpdate(DocumentEvent e) {
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				cacPrepay();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
			}
		});
	}

	private void cacPrepay() {
		// The prepay field is changed only when the percent text passes the numeric check.
		if (ClientUtil.isDoubleDigit(AccountingUtil.getString("ApPrepayItemAddUI.Percent"), txtPercent.getText(), this, false)) {
			BigDecimal soTotal = ClientUtil.getStringBigDeciaml(txtSOTotal.getText());
			// Division by 100 always terminates, so BigDecimal.divide without a scale does not
			// throw; for a total of 800 and a percent of 12.5 the prepay is 800 × 0.125 = 100.000.
			BigDecimal percent = ClientUtil.getStringBigDeciaml(txtPercent.getText()).divide(BigDecimal.valueOf(100L));
			BigDecimal prepay = soTotal.multiply(percent);
			txtPrepay.setText(ClientUtil.getNumberString(prepay));
		}
	}

	private void initData() {
		if ((vo != null) && (!isAdd)) {
			// The stored prepay is shown with two decimals; the other fields are copied as they
			// are.
			this.txtPrepay.setText(ClientUtil.getNumberString(vo.getArpiPrepay(), 2));
			this.txtDateRequired.setSelectedDate(vo.getDateRequired());
			this.txtComments.setText(vo.getComments());
			this.txtStatus.setSelectedItem(vo.getStatus());
		}
		// The total falls back to zero when the server call fails or returns null, so the total
		// field and cacPrepay always have a number.
		BigDecimal soTotal = BigDecimal.ZERO;
		try {
			soTotal = AccountingServerActionManager.getInstance().getSOTotalByARPNumber(arpNumber);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		soTotal = soTotal == null ? BigDecimal.ZERO : soTotal;
		this.txtSOTotal.setText(soTotal);
	}

	private void okAction() {
		// Each check returns early and leaves the dialog open, because the OK button is created as
		// "okwithoutclose".
		if (ClientUtil.isNullString(AccountingUtil.getString("ApPrepayItemAddUI.Prepay"), this.txtPrepay, this)) {
			return;
		}
		if (!ClientUtil.isDoubleDigit(AccountingUtil.getString("ApPrepayItemAddUI.Prepay"), this.txtPrepay, this, false)) {
			return;
		}
		// The prepay text is converted through getStringNumber before parsing, and it has already
		// passed the numeric check.
		BigDecimal prepay = new BigDecimal(ClientUtil.getStringNumber(this.txtPrepay.getText()));
		// An item may only be closed once the GL amount covers the prepay; the check runs before vo
		// is changed, so a rejected edit leaves vo as it was.
		if (ClientUtil.getStringFromObject(this.txtStatus.getSelectedItem()).equalsIgnoreCase("CLOSED") && (prepay.compareTo(vo.getArpiPrepayGl()) > 0)) {
			CommonUI.showMessage(this, AccountingUtil.getString("ApPrepayItemAddUI.PrepayItemAmountHaveNotBeenPaidOff"));
			return;
		}
		if (isAdd) { // add
			// The key is set only for a new item, from the parent's prepay number and the table's
			// next item number; an edit keeps its existing key.
			this.vo.setPk(new ArPrepayItemPK(parent.vo.getArPrepayNumber(),parent.table.getNextItemNumber("pk.arPrepayItemNumber",3)));
		}
		vo.setSoNumber(this.prepayVo.getSalesOrderNumber());
		this.vo.setArpiPrepay(prepay);
		// The due amount is the prepay minus the GL amount: a prepay of 500 with a GL of 200 gives
		// 300 due.
		this.vo.setArpiPrepayDue(prepay.subtract(this.vo.getArpiPrepayGl()));
		this.vo.setStatus(ClientUtil.getStringFromObject(this.txtStatus.getSelectedItem()));
		this.vo.setDateRequired(this.txtDateRequired.getSelectedDate());
		this.vo.setComments(this.txtComments.getText());
		// For an edit, vo is already the selected node's user object, so redrawing that node shows
		// the change; a new item is appended as a row.
		if (!isAdd)
			parent.table.getDataBox().getSelectionModel().lastElement().updateUI();
		else {
			parent.table.addElement(vo);
		}
		this.dispose();
	}
}
