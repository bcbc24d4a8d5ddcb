/*
 * Builds the print-settings dialog for an MRP report, which takes its page range and data from the
 * MRPUI passed in. The constructor builds the range pane from the parent's current page and page
 * count, lays out the controls in init, and registers each input with addPrintOption under a fixed
 * key. Listeners tie the controls together: the all-items and selected-items radio buttons switch
 * which fields are active, and a yes for the summary option locks the other choices and forces XLS
 * output. Before printing, checkInputAndGetData requires the parent to hold data and a valid print
 * range.
 */
package com.obriren.bb2.gui.pur.mrp;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintFormatItem;
import com.obriren.bb2.gui.print.PrintListSettingUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class MrpPrintSettingPane extends PrintSettingPane {
	TableLayout layout = new TableLayout();
	JLabel lbPrintOnOrder = new JLabel(PurchasingUtil.getString("SingleMrpUITitle.PrintOnOrder"));
	JLabel lbPrintOnDemand = new JLabel(PurchasingUtil.getString("SingleMrpUITitle.PrintOnDemand"));
	JLabel lbPrintShortByMonth = new JLabel(PurchasingUtil.getString("SingleMrpUITitle.PrintShortByMonth"));
	JLabel lbPrintOrphaned = new JLabel(PurchasingUtil.getString("SingleMrpUITitle.PrintOrphaned"));
	JLabel lbPrintNotApproved = new JLabel(PurchasingUtil.getString("MrpPrintSettingPane.PrintNotApproved"));
	JLabel lbPrintTableTitle = new JLabel(PurchasingUtil.getString("MRPUIPartListTable.TableNumber"));
	/**
	 * The on-order, on-demand and short-by-month filters start as yes; orphaned, summary and
	 * not-approved start as no.
	 */
	YesNoComboBox checkBoxPrintOnOrder = new YesNoComboBox(true);
	YesNoComboBox checkBoxPrintOnDemand = new YesNoComboBox(true);
	YesNoComboBox checkBoxPrintShortByMonth = new YesNoComboBox(true);
	YesNoComboBox checkBoxPrintOrphaned = new YesNoComboBox(false);
	YesNoComboBox printSummary = new YesNoComboBox(false);
    YesNoComboBox cbPrintNotApproved = new YesNoComboBox(false);
	JRadioButton rbPrintSelectedItems = new JRadioButton(PurchasingUtil.getString("MrpPrintSettingPane.PrintSelectItem"));
	JRadioButton rbPrintAllItems = new JRadioButton(PurchasingUtil.getString("MrpPrintSettingPane.PrintAllItem"));
	ButtonGroup groupPrint = new ButtonGroup();
	JTextField txtTableTitle = new JTextField();
	JPanel allItemsPane = new JPanel();
	JPanel selectedItemsPane = new JPanel();
	JLabel lbLanguage = new JLabel();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	JLabel lbReportRange = new JLabel(PurchasingUtil.getString("MrpPrintSettingPane.PrintRange"));
	/**
	 * Built in the constructor because it needs the parent's currentPage and pageCount.
	 */
	PrintListSettingUI.PrintRangePane printRangePane;
	MRPUI parent = null;

	public MrpPrintSettingPane(MRPUI parent) {
		super(true);
		this.parent = parent;
		// This must come before init, which adds printRangePane to the layout.
		printRangePane = new PrintListSettingUI.PrintRangePane(parent.currentPage, parent.pageCount);
		init();
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		// txtPageType is inherited from PrintSettingPane; each key string is the name the control
		// is registered under, so renaming a key changes how that setting is identified.
		addPrintOption("TXTPAGETYPE", this.txtPageType);
		addPrintOption("TXTTABLETITLE", this.txtTableTitle);
		addPrintOption("PRINTONORDER", this.checkBoxPrintOnOrder);
		addPrintOption("PRINTONDEMAND", this.checkBoxPrintOnDemand);
		addPrintOption("PRINTSHORTBYMONTH", this.checkBoxPrintShortByMonth);
		addPrintOption("PRINTORPHANED", this.checkBoxPrintOrphaned);
		addPrintOption("PRINTSUMMARY", this.printSummary);
		addPrintOption("PRINTNOTAPPROVED", this.cbPrintNotApproved);
		addPrintOption("PRINTSELECTEDITEMS", rbPrintSelectedItems);
		addPrintOption("PRINTALLITEMS", rbPrintAllItems);
	}

	@Override
	protected String getID() {
		return "MRP";
	}

	void init() {
		// The outer grid has two columns and six rows with gaps of 5; rows 0 to 4 are filled
		// below.
		setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 },
				new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 },
				5, 5));
		selectedItemsPane.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 },
				new double[] { -2.0, -2.0 }, 5, 5));

		allItemsPane.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0 },
				new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 },
				5, 5));
		allItemsPane.setBorder(ClientUtil.createTitleBorder(""));
		selectedItemsPane.setBorder(ClientUtil.createTitleBorder(""));

		lbLanguage.setText(PurchasingUtil.getString("SingleMrpUITitle.Language"));

		// All items is the starting choice; the ButtonGroup makes the two radio buttons exclusive,
		// so selecting one clears the other.
		rbPrintAllItems.setSelected(true);
		groupPrint.add(rbPrintAllItems);
		groupPrint.add(rbPrintSelectedItems);

		// The selected-items panel holds its radio button on row 0 and the table-title label and
		// field on row 1.
		selectedItemsPane.add(rbPrintSelectedItems, "0,0");
		selectedItemsPane.add(lbPrintTableTitle, "0,1");

		selectedItemsPane.add(txtTableTitle, "1,1");
		// The all-items panel holds its radio button on row 0 and one label and yes/no filter pair
		// on each of rows 1 to 5.
		allItemsPane.add(rbPrintAllItems, "0,0");
		allItemsPane.add(lbPrintOnOrder, "0,1");
		allItemsPane.add(checkBoxPrintOnOrder, "1,1");
		allItemsPane.add(lbPrintOnDemand, "0,2");
		allItemsPane.add(checkBoxPrintOnDemand, "1,2");
		allItemsPane.add(lbPrintShortByMonth, "0,3");
		allItemsPane.add(checkBoxPrintShortByMonth, "1,3");
		allItemsPane.add(lbPrintOrphaned, "0,4");
		allItemsPane.add(checkBoxPrintOrphaned, "1,4");
		allItemsPane.add(lbPrintNotApproved, "0,5");
		allItemsPane.add(cbPrintNotApproved, "1,5");
		txtTableTitle.setColumns(12);

		// Both sub-panels span columns 0 to 1 on their own rows; the remaining settings use a
		// label in column 0 and a control in column 1.
		add(allItemsPane, "0,0,1,0");
		add(selectedItemsPane, "0,1,1,1");
		add(new JLabel(PurchasingUtil.getString("MrpPrintSettingPane.PrintSummary")), "0,2");
		add(printSummary, "1,2");
		add(lbLanguage, "0,3");
		add(txtLanguage, "1,3");
		add(lbReportRange, "0,4");
		add(printRangePane, "1,4");

		// Both radio buttons share one handler, so the enabled state is always recomputed from
		// whichever button is selected.
		rbPrintSelectedItems.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setComponentEditable();
			}
		});

		rbPrintAllItems.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setComponentEditable();
			}
		});

		// cbReportType is inherited; choosing summary disables it and every filter, radio button
		// and the table title, and sets the format to XLS. Choosing no again enables all of them.
		printSummary.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean printSummaryValue = printSummary.getValue();

				if (printSummaryValue) {
					cbReportType.setEnabled(false);

					checkBoxPrintOnOrder.setEnabled(false);
					checkBoxPrintOnDemand.setEnabled(false);
					checkBoxPrintShortByMonth.setEnabled(false);
					checkBoxPrintOrphaned.setEnabled(false);
					cbPrintNotApproved.setEnabled(false);

					txtTableTitle.setEditable(false);

					rbPrintAllItems.setEnabled(false);
					rbPrintSelectedItems.setEnabled(false);

					cbReportType.setSelectedItem(PrintFormatItem.XLS_FORMAT);

				} else {
					cbReportType.setEnabled(true);

					checkBoxPrintOnOrder.setEnabled(true);
					checkBoxPrintOnDemand.setEnabled(true);
					checkBoxPrintShortByMonth.setEnabled(true);
					checkBoxPrintOrphaned.setEnabled(true);
					cbPrintNotApproved.setEnabled(true);

					txtTableTitle.setEditable(true);

					rbPrintAllItems.setEnabled(true);
					rbPrintSelectedItems.setEnabled(true);
				}
			}
		});
	}

	/**
	 * The five filters are enabled only when all items is selected, and the table title is
	 * editable only when it is not. For example, clicking selected items disables all five filters
	 * and makes the title field editable.
	 */
	private void setComponentEditable() {
		this.checkBoxPrintOnOrder.setEnabled(this.rbPrintAllItems.isSelected());
		this.checkBoxPrintOnDemand.setEnabled(this.rbPrintAllItems.isSelected());
		this.checkBoxPrintShortByMonth.setEnabled(this.rbPrintAllItems.isSelected());
		this.checkBoxPrintOrphaned.setEnabled(this.rbPrintAllItems.isSelected());
		this.cbPrintNotApproved.setEnabled(this.rbPrintAllItems.isSelected());
		this.txtTableTitle.setEditable(!this.rbPrintAllItems.isSelected());
	}

	@Override
	public boolean checkInputAndGetData() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		if (parent.data == null || parent.data.isEmpty()) {
			CommonUI.showNoData(this);
			return false;
		}

		if (printRangePane.getPrintParas() == null)
			return false;

		this.data = parent.data;

		return true;
	}

	@Override
	public String getPrintFileName() {
		return "mrp";
	}

	@Override
	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	@Override
	public String getPrintDialogTitle() {
		return PurchasingUtil.getString("MrpPrintSettingPane.MRPReportPrint");
	}
}
