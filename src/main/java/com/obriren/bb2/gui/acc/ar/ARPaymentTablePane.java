/*
 * Shows the payments made against one receivable invoice in a scrolling table, with the paid and
 * due totals and a receive-payment button along the bottom. The constructor builds the layout
 * once. setVO stores the value object, fetches that invoice's account entries from the accounting
 * server and loads them and the totals into the pane. The button opens a payment dialog that is
 * given this pane and the stored vo, so until setVO has run the dialog receives null.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.NumberwithTwo_ColorDisField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This pane displays the account received payments table, some summary payment
 * informations, and a button which can be used to add a new payment.
 * 
 */
public class ARPaymentTablePane extends JPanel {
	/**
	 * Built with isPrint false and type "AR", so this table includes the void column that
	 * ARPaymentTable adds only in that case.
	 */
	ARPaymentTable table = new ARPaymentTable("AR");

	JPanel totalPane = new JPanel();

	JScrollPane accountingInfoPane = new JScrollPane();

	GridLayout totalPaneLayout = new GridLayout();

	JPanel jPanel1 = new JPanel();

	JPanel jPanel2 = new JPanel();

	TableLayout tableLayout1 = new TableLayout(5, 0);

	TableLayout tableLayout2 = new TableLayout(5, 0);

	JLabel jLabel1 = new JLabel();

	NumberwithTwo_ColorDisField txtTotalPaid = new NumberwithTwo_ColorDisField(1);

	JLabel jLabel2 = new JLabel();

	NumberwithTwo_ColorDisField txtTotalDue = new NumberwithTwo_ColorDisField(1);

	JButton btnAdd = new BB2UIButton(IconStore.NEW_ICON);

	/**
	 * Set by setVO and handed to each payment dialog; null until setVO is first called.
	 */
	AccountsReceivableVO vo;
	/**
	 * create a order ARPaymentTablePane
	 *
	 */
	public ARPaymentTablePane() {
		init();
	}
	
	/**
	 * Creates the components and set values
	 */
	private void init() {
		this.setLayout(new BorderLayout());

		totalPane.setLayout(totalPaneLayout);
		// A default GridLayout puts every child in one row, so the paid and due panels split the
		// width equally with a 5 pixel gap between them.
		totalPaneLayout.setHgap(5);
		jPanel1.setLayout(tableLayout1);
		jPanel2.setLayout(tableLayout2);
		jLabel1.setText(AccountingUtil.getString("ARPaymentAddUI.TotalPaid"));

		jLabel2.setText(AccountingUtil.getString("ARPaymentTablePane.TotalDue"));

		btnAdd.setText(AccountingUtil.getString("ARPaymentTablePane.2ReceivePayment"));
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAdd_actionPerformed(e);
			}
		});

		// Bottom strip: with no constraint, the totals panel goes to the centre of this
		// BorderLayout and takes the spare width, while the button at the east keeps its preferred
		// width.
		JPanel downPane = new JPanel();
		downPane.setLayout(new BorderLayout(5, 0));
		downPane.add(totalPane);
		downPane.add(btnAdd, BorderLayout.EAST);
		btnAdd.setBackground(Color.white);
		this.add(downPane, BorderLayout.SOUTH);
		downPane.setBackground(Color.white);
		totalPane.setBackground(Color.white);

		totalPane.add(jPanel1, null);
		jPanel1.add(jLabel1, null);
		jPanel1.add(txtTotalPaid, null);
		jPanel1.setBackground(Color.white);

		totalPane.add(jPanel2, null);
		jPanel2.add(jLabel2, null);
		jPanel2.add(txtTotalDue, null);
		jPanel2.setBackground(Color.white);

		this.add(accountingInfoPane, BorderLayout.CENTER);
		// Placing the table in the viewport makes it the scrolled view of the centre area.
		accountingInfoPane.getViewport().add(table);
	}

	/**
	 * Set the accounts receivable value object and fill in the table with data
	 * 
	 * @param vo
	 *            accountsReceivableVO
	 */
	public void setVO(AccountsReceivableVO vo) {
		this.vo = vo;
		// vo must not be null, because its invoice number is read before any server call.
		try {
			// Requests rows from index 0 with a length of Integer.MAX_VALUE, which fetches every
			// entry for the invoice in a single call instead of one page.
			Collection result = AccountingServerActionManager.getInstance().findARAccountInfo(vo.getInvoiceNumber(), 0, Integer.MAX_VALUE);
			table.installTableData(result);

			// The totals are taken from the value object as it stands, not summed from the rows
			// just fetched.
			txtTotalDue.setText(vo.getAmountDue());
			txtTotalPaid.setText(vo.getPaid());
		} catch (ServerActionException ex) {
			// On a server failure the error is shown, and the table and totals keep their previous
			// contents even though this.vo has already been replaced.
			ClientUtil.showException(ex);
		}
	}

	void btnAdd_actionPerformed(ActionEvent e) {
		// Each click creates a new dialog from this pane and the current vo.
		ARPaymentAddUI ui = new ARPaymentAddUI(this,vo);
		ui.setTitle(AccountingUtil.getString("ARPaymentTablePane.Receivepayment"));
		ui.setVisible(true);
	}
}
