package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.MakeDebitMemoAgent;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.shipping.RTVShipperItemTable;

import java.awt.BorderLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The second pane for the use in Finish Wizard Pane to select the items for debitmemo.
 *
 */
public class UWMakeRTVDMItemPane extends JPanel implements UpdateStep {
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	JTabbedPane tab = new JTabbedPane();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel tablePane = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JScrollPane scroll = new JScrollPane();
	RTVShipperItemTable table = new RTVShipperItemTable(true);
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	List data = new LinkedList();
	JPanel southPane = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	TotalNumbersPane numberPane ;

	/**The vo intends to generate the debit memo for.*/
	RtvShipperVO vo = null;
	/**The agent object.*/
	MakeDebitMemoAgent agent = null;

	/**
	 * Constructor for this class.
	 * @param vo is the RTV shipper the debit memo is generated for.
	 * @param agent is the agent used to make the debit memo.
	 */
	public UWMakeRTVDMItemPane(RtvShipperVO vo, MakeDebitMemoAgent agent) {
		
		 // The number pane must exist before init() runs, since init() sets its border and adds
		 // it. The vo is dereferenced here before the null check below, so a null vo fails at this
		 // line.
		 numberPane = new TotalNumbersPane(true, !ClientUtil.isNullObject( vo.getApNetSet()),
				!ClientUtil.isNullObject(vo.getApTaxSet()), false);
		init();
		this.vo = vo;
		this.agent = agent;
		// Only with a shipper are the totals loaded and the subtotal and tax made editable; each
		// amount is shown with two digits.
		if (vo != null) {
			numberPane.setSubTotalEditable();
			numberPane.setTaxEditable();
			numberPane.setSubTotal(ClientUtil.getNumberStringWithTwoDigits(vo
					.getApNet()));
			numberPane.setTax(ClientUtil.getNumberStringWithTwoDigits(vo
					.getApTax()));
			numberPane.setFreight(ClientUtil.getNumberStringWithTwoDigits(vo
					.getApFreight()));
			numberPane.setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(vo
					.getApTotal()));
			// The item table is filled from the shipper's own item list, not from the data field.
			table.installTableData(vo.getRtvShipperItems());
		}
	}

	/**
	 * Initiate.
	 */
	private void init() {
		this.setLayout(layout);
		mainPane.setLayout(borderLayout1);
		tablePane.setLayout(borderLayout2);
		// The vertical gap of 10 pixels separates the tabbed pane from anything added above or
		// below it.
		layout.setVgap(10);
		southPane.setLayout(borderLayout6);
		borderLayout6.setHgap(5);
		numberPane.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(tab, BorderLayout.CENTER);
		tab.add(tablePane, WareHouseUtil.getString("UWShipperItemPane.Items"));
		tablePane.add(scroll, BorderLayout.CENTER);
		tablePane.add(southPane, BorderLayout.SOUTH);
		// The table goes into the scroll pane's viewport so long item lists scroll while the
		// totals stay visible below.
		scroll.getViewport().add(table, null);
		southPane.add(numberPane, BorderLayout.CENTER);
	}

	/**
	 * Override the parent method. Do nothing.
	 * @see com.obriren.bb2.gui.swing.UpdateStep#afterActive()
	 */
	public void afterActive() {

	}

	/**
	 * Override the parent method. Return true;
	 * @see com.obriren.bb2.gui.swing.UpdateStep#beforeFinish()
	 */
	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Override the parent method. Return the description of this UpdateStep.
	 * @see com.obriren.bb2.gui.swing.UpdateStep#getDescription()
	 */
	public String getDescription() {
		// The description embeds the RTV shipper number, so this needs a non-null vo.
		return WareHouseUtil.getString("UWShipperItemPane.Description", vo.getRtvShipperNumber());
	}

	/**
	 * Override the parent method. Return the title of this UpdateStep.
	 * @see com.obriren.bb2.gui.swing.UpdateStep#getTitle()
	 */
	public String getTitle() {
		return WareHouseUtil.getString("UWShipperItemPane.Title");
	}

	/**
	 * Override the parent method. Do nothing.
	 * @see com.obriren.bb2.gui.swing.UpdateStep#doHelp()
	 */
	public void doHelp() {
	}

	/**
	 * Override the parent method. Return true.
	 * @see com.obriren.bb2.gui.swing.UpdateStep#isCancelable()
	 */
	public boolean isCancelable() {
		return true;
	}

	/**
	 * Override the parent method. Return true.
	 * @see com.obriren.bb2.gui.swing.UpdateStep#isFinishable()
	 */
	public boolean isFinishable() {
		return true;
	}

	/**
	 * Override the parent method. Trims the text fields and returns true.
	 * @see com.obriren.bb2.gui.swing.UpdateStep#beforeLeave()
	 */
	public boolean beforeLeave() {
		// Text fields on this pane are trimmed each time the user leaves the step; leaving is
		// never blocked.
		ClientUtil.trimWindowTextFields(this);
		return true;
	}

}
