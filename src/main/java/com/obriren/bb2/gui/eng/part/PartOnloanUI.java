/*
 * Shows one part's on-loan total and the shipper items behind it in a read-only detail window, and
 * supplies the print path. retrieveVO fetches the on-loan result for a part from the warehouse
 * server and keeps it in info. setVO then fills the header fields, the item table and the MRP
 * button from that result. getLookUpPK and a null-key retrieveVO both build on the part already
 * held in info, so a result must be loaded before either is used. The print generator reads info
 * and the table's sort order straight from this window.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.BB2PartOnLoanItemResult;
import com.obriren.bb2.common.BB2PartTotalOnloanDetailResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.JTextAreaLabel;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.MRPButton;

import java.awt.BorderLayout;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class PartOnloanUI extends ClientUI implements DetailUI, PrintableDetailUI {

	/**
	 * Last result loaded: null until retrieveVO or setVO stores one. Read by getLookUpPK, by the
	 * null-key branch of retrieveVO and by the print generator.
	 */
	BB2PartTotalOnloanDetailResult info = null;
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();

	/**
	 * The standard detail button bar without add or edit buttons, matching the non-editable fields
	 * below.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithoutAddEditButton(this);

	BorderLayout mainPaneLayout = new BorderLayout();
	JTabbedPane tab = new JTabbedPane();
	JPanel pane = new JPanel();
	BorderLayout paneLayout = new BorderLayout();
	JPanel generalPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0 }, new double[] { -2.0, -2.0, -2.0 }, 5, 0));
	JLabel jLabel1 = new JLabel();
	DisplayTextField txtTotal = new DisplayTextField();
	JLabel jLabel2 = new JLabel();
	JTextAreaLabel txtDescription = new JTextAreaLabel();
	JLabel jLabel3 = new JLabel();
	PartPKPane txtPart = new PartPKPane();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	PartOnloanTable onloanDetailTable = new PartOnloanTable();
	JScrollPane scroll = new JScrollPane();
	JPanel jPanel4 = new JPanel();
	JScrollPane scroll1 = new JScrollPane();
	BorderLayout borderLayout2 = new BorderLayout();
	MRPButton btnMrp = new MRPButton();

	public PartOnloanUI() {
		init();
		// Titles and labels in this window use the PartOnDemandUI resource keys.
		setTitle(EngineeringUtil.getString("PartOnDemandUI.Title"));
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(layout);
		mainPane.setLayout(mainPaneLayout);
		pane.setLayout(paneLayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		jLabel1.setText(EngineeringUtil.getString("PartOnDemandUI.Part"));
		jLabel2.setText(EngineeringUtil.getString("PartOnDemandUI.Total"));
		jLabel3.setToolTipText("");
		jLabel3.setText(EngineeringUtil.getString("PartOnDemandUI.Description"));
		pane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		paneLayout.setVgap(5);
		jPanel2.setLayout(borderLayout1);
		jPanel4.setLayout(borderLayout2);
		txtTotal.setEditable(false);
		txtDescription.setEditable(false);

		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(tab, BorderLayout.CENTER);
		tab.add(pane, EngineeringUtil.getString("PartOnDemandUI.General"));

		pane.add(scroll, BorderLayout.CENTER);
		// The table sits in the scroll pane's viewport, which fills the centre of the tab below
		// the header fields.
		scroll.getViewport().add(onloanDetailTable, null);

		pane.add(generalPane, BorderLayout.NORTH);
		// Cells are given as "column,row". The four-number form spans from the first cell to the
		// second, so the description covers columns 1 and 2.
		generalPane.add(jLabel1, "0,0");
		generalPane.add(txtPart, "1,0");
		generalPane.add(btnMrp, "2,0");
		generalPane.add(jLabel3, "0,1");
		generalPane.add(txtDescription, "1,1,2,1");
		generalPane.add(jLabel2, "0,2");
		generalPane.add(txtTotal, "1,2");
	}

	/**
	 * A null key re-fetches the part already shown, which needs info to be set. A null reply from
	 * the server leaves info unchanged and returns null.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		BB2Part pk = null;
		if (key == null) {
			pk = info.getPart();
		} else {
			pk = (BB2Part) key;
		}
		BB2PartTotalOnloanDetailResult tempvo = WarehouseServerActionManager.getInstance().getTotalOnLoanResult(pk);

		if (tempvo != null) {
			info = tempvo;
			return info;
		}

		return null;
	}

	/**
	 * The typed text becomes the part number, while type and origin come from the loaded part. For
	 * example, text "X" with a loaded part of type T gives a BB2Part for X of type T.
	 */
	public Object getLookUpPK(String text) {
		return new BB2Part(text, info.getPart().getPartPk().getPartType(), info.getPart().getPartFrom());
	}

	/**
	 * A null result is ignored, so the window keeps whatever it showed before.
	 */
	public void setVO(BB2PartTotalOnloanDetailResult info) {
		if (info == null) {
			return;
		}

		this.info = info;
		// Keeps the lookup box in step with the part now displayed.
		buttonPane.getLookUpPane().setLookupText(info.getPart().getPartPk().getPartNumber());
		String partNumber = info.getPart().getPartPk().getPartNumber();
		setTitle(StringUtil.removeLastColon(EngineeringUtil.getString("PartOnDemandUI.Part")) + " " + partNumber + " " + EngineeringUtil.getString("PartOnloanUI.Onloan"));
		txtDescription.setText(info.getDescription());
		txtPart.setBB2Part(info.getPart());
		onloanDetailTable.installTableData(info.getDetails());
		txtTotal.setText(info.getTotalOnloan());
		btnMrp.setBB2Part(info.getPart());

		// Sums the item quantities so they can be compared with the server's total. With no
		// details the sum stays zero, and each element is cast to BB2PartOnLoanItemResult.
		BigDecimal total = BigDecimal.ZERO;
		if (info.getDetails() != null) {
			for (Object o : info.getDetails()) {
				BB2PartOnLoanItemResult item = (BB2PartOnLoanItemResult) o;
				total = total.add(item.getQty());
			}
		}

		// the total field spans the last column when the item quantities add up to the total
		generalPane.remove(txtTotal);
		// compareTo ignores scale, so 5 and 5.00 count as equal. For example, items of 2 and 3
		// against a total of 5 take the spanning cell, while items of 2 and 2 do not.
		if (total.compareTo(info.getTotalOnloan()) == 0) {
			generalPane.add(txtTotal, "1,2,2,2");
		} else {
			generalPane.add(txtTotal, "1,2");
		}
	}

	/**
	 * The generator copies info when it is built, so it prints whatever was loaded at that moment.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new PartOnloanUIPrintGenerator(this);
	}

	public PrintSettingPane getConcretSettingPane() {
		return new DefaultPrintSettingPane(this);
	}

}
