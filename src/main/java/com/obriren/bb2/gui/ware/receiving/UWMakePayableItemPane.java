/*
 * Builds the item step of making a payable: a tab listing the receiver's items in a
 * ReceiverItemTable, with a TotalNumbersPane below for subtotal, tax, freight and grand total.
 * Editing subtotal, tax or freight, on Enter or on focus loss, recomputes the grand total and also
 * writes it into the overview step's receiver-total field, so this pane needs that overview pane.
 * beforeLeave warns about items with zero unit cost, validates the amounts, and then gives the
 * agent the item keys, the amounts and the recalculation flags.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.ReceiverItemPK;
import com.obriren.bb2.common.ReceiverItemVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * UWMakePayableItemPane.java<br>
 * make ap item pane: received items and totals
 */

public class UWMakePayableItemPane extends JPanel implements UpdateStep {
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	JTabbedPane tab = new JTabbedPane();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel tablePane = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane scroll = new JScrollPane();
	ReceiverItemTable table = new ReceiverItemTable(true);
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel southPane = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	/**
	 * Created in the constructor before init, because init adds this pane and attaches listeners
	 * to its fields.
	 */
	TotalNumbersPane numberPane;
	ReceiverVO vo = null;
	MakeAccountPayableAgent agent;
	/**
	 * The overview step, whose txtReceiverTotal is written directly by calculateTotal.
	 */
	UWMakePayableOverviewPane overPane;

	public UWMakePayableItemPane(ReceiverVO vo, MakeAccountPayableAgent agent, UWMakePayableOverviewPane overPane) {
		this.overPane = overPane;
		// The second and third flags are true when the receiver has an AP net set and an AP tax
		// set. vo is read here, so it must be non-null.
		numberPane = new TotalNumbersPane(true,
				!ClientUtil.isNullObject(vo.getApNetSet()),
				!ClientUtil.isNullObject(vo.getApTaxSet()),
				false);
		// Subtotal and tax are made editable, so the listeners added in init have user edits to
		// react to.
		numberPane.setTaxEditable();
		numberPane.setSubTotalEditable();
		init();
		this.vo = vo;
		this.agent = agent;
		if (vo != null) {
			// Missing amounts are shown as "0.000", so each field starts with a numeric value.
			numberPane.setSubTotal(vo.getSubTotal() == null ? "0.000" : vo.getSubTotal().toString());
			numberPane.setTax(vo.getTotalTax() == null ? "0.000" : vo.getTotalTax().toString());
			numberPane.setFreight(vo.getTotalFreight() == null ? "0.000" : vo.getTotalFreight().toString());
			numberPane.setGrantTotal(vo.getGrantTotal() == null ? "0.000" : vo.getGrantTotal().toString());
			// The table shows vo's receiver items, which is the same list beforeLeave walks.
			table.installTableData(vo.getReceiverItem());
		}
	}

	private void init() {
		this.setLayout(layout);
		mainPane.setLayout(borderLayout1);
		tablePane.setLayout(borderLayout2);
		layout.setVgap(10);

		southPane.setLayout(borderLayout6);
		borderLayout6.setHgap(5);

		this.numberPane.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(tab, BorderLayout.CENTER);
		tab.add(tablePane, WareHouseUtil.getString("UWMakePayableItemPane.ItemsReceived"));
		tablePane.add(scroll, BorderLayout.CENTER);
		tablePane.add(southPane, BorderLayout.SOUTH);

		scroll.getViewport().add(table, null);
		southPane.add(numberPane, BorderLayout.CENTER);

		// Each of freight, subtotal and tax gets a listener for Enter and a listener for focus
		// loss, both calling calculateTotal.
		numberPane.getTxtFreight().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				calculateTotal();
			}
		});
		numberPane.getTxtFreight().addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				calculateTotal();
			}
		});
		numberPane.getTxtSubTotal().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				calculateTotal();
			}
		});
		numberPane.getTxtSubTotal().addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				calculateTotal();
			}
		});
		numberPane.getTxtTax().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				calculateTotal();
			}
		});
		numberPane.getTxtTax().addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				calculateTotal();
			}
		});
	}

	/**
	 * The grand total is the sum of the three fields, for example 100.00 + 15.00 + 8.25 = 123.25.
	 * The sum goes both to this pane's grand total and to the overview's receiver total.
	 */
	protected void calculateTotal() {
		BigDecimal sub = this.numberPane.getSubTotal();
		BigDecimal freight = this.numberPane.getFreight();
		BigDecimal tax = this.numberPane.getTax();
		BigDecimal total = sub.add(freight).add(tax);
		this.overPane.txtReceiverTotal.setText(total);
		this.numberPane.getTxtGrantTotal().setText(total);
	}

	/**
	 * afterActive
	 *
	 * @see UpdateStep#afterActive()
	 */
	public void afterActive() {
	}

	/**
	 * beforeFinish
	 *
	 * @return boolean
	 * @see UpdateStep#beforeFinish()
	 */
	public boolean beforeFinish() {
		return true;
	}

	/**
	 * getDescription
	 *
	 * @return String
	 * @see UpdateStep#getDescription()
	 */
	public String getDescription() {
		return WareHouseUtil.
				getString("UWReceiverGeneralPane.MakePayableOverView", vo.getReceiverNumber());
	}

	/**
	 * getTitle
	 *
	 * @return String
	 * @see UpdateStep#getTitle()
	 */
	public String getTitle() {
		return WareHouseUtil.getString("ReceiverVO.MakePayableItem");
	}

	/**
	 * doHelp
	 *
	 * @see UpdateStep#doHelp()
	 */
	public void doHelp() {
	}

	/**
	 * isCancelable
	 *
	 * @return boolean
	 * @see UpdateStep#isCancelable()
	 */
	public boolean isCancelable() {
		return true;
	}

	/**
	 * isFinishable
	 *
	 * @return boolean
	 * @see UpdateStep#isFinishable()
	 */
	public boolean isFinishable() {
		return true;
	}

	/**
	 * beforeLeave
	 *
	 * @return boolean
	 * @see UpdateStep#beforeLeave()
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		// Collects the keys of every item in vo, not a table selection, and notes which items have
		// a zero unit cost.
		ArrayList<ReceiverItemPK> receiverItemPKs = new ArrayList<ReceiverItemPK>();
		String itemNumbers = "";
		for (Iterator it = vo.getReceiverItem().iterator(); it.hasNext();) {
			ReceiverItemVO item = (ReceiverItemVO)it.next();
			receiverItemPKs.add(item.getPk());
			// compareTo treats 0 and 0.000 alike. Zero-cost item numbers are joined with trailing
			// spaces, for example "3 7 ", for the warning text.
			if (item.getCostPerUnit().compareTo(BigDecimal.ZERO) == 0) {
				itemNumbers += item.getPk().getReceiverItemNumber() + " ";
			}
		}
		// If any item costs zero, the user must answer YES to continue; any other answer keeps the
		// wizard on this page.
		if (!itemNumbers.equalsIgnoreCase("")) {
			int result = CommonUI.showWarningConfirm(this,
					WareHouseUtil.getString("UWMakePayableItemPane.TheCostisZero", itemNumbers)
					, JOptionPane.YES_NO_OPTION);
			if (result != JOptionPane.YES_OPTION) {
				return false;
			}
		}
		if (agent != null) {
			// The amounts are checked before anything is stored, so a rejected input leaves the
			// agent unchanged.
			if (!numberPane.checkInput()) {
				return false;
			} else {
				agent.setReceiverItems(receiverItemPKs);
				agent.setSubTotal(numberPane.getSubTotal());
				agent.setFreight(numberPane.getFreight());
				agent.setTax(numberPane.getTax());
				// Each recalculation flag is sent as Boolean.TRUE or as null, never as
				// Boolean.FALSE.
				if (numberPane.getReCalSubTotal()) {
					agent.setReCalSubTotal(Boolean.TRUE);
				} else {
					agent.setReCalSubTotal(null);
				}
				if (numberPane.getReCalTax()) {
					agent.setReCalTax(Boolean.TRUE);
				} else {
					agent.setReCalTax(null);
				}
			}
		}
		// Without an agent the zero-cost warning still applies, but the amounts are neither
		// checked nor stored.
		return true;
	}

}
