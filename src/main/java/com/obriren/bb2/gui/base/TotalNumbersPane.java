/*
 * Panel of order totals laid out as one row of label and number-field pairs: subtotal, optional
 * discount, tax, freight and grand total. An optional second row holds the margin figures. Every
 * public constructor funnels into the private one, which builds the layout in init and then
 * highlights the fields. Setters format amounts to two decimals, and getters read each field back
 * as a BigDecimal. When freight is editable, each edit to it recomputes the grand total from tax,
 * freight, subtotal and, if shown, discount.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ItemTotalObject;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.PermissionPanel;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TotalNumbersPane extends JPanel {

	NumberTextField txtSubTotal = new NumberTextField(false);

	NumberTextField txtFreight = new NumberTextField(false);

	NumberTextField txtGrantTotal = new NumberTextField(false);

	NumberTextField txtTax = new NumberTextField(false);

	NumberTextField txtMargin = new NumberTextField(false);

	NumberTextField txtDiscount = new NumberTextField(false);

	/**
	 * Both margin fields sit inside PermissionPanel wrappers named with VIEW_INVENTORY_COST; the
	 * wrappers, not the fields, are what get added to the layout.
	 */
	PermissionPanel marginPane = new PermissionPanel("VIEW_INVENTORY_COST",
	        txtMargin);

	NumberTextField txtMarginByStdCost = new NumberTextField(false);

	PermissionPanel marginStdCosPane = new PermissionPanel(
	        "VIEW_INVENTORY_COST", txtMarginByStdCost);

	JLabel lbSubTotal = new JLabel(BB2Translator
	        .getString("TotalNumbersPane.SubTotal"));

	JLabel lbDiscount = new JLabel(BB2Translator
	        .getString("TotalNumbersPane.Discount"));

	JLabel lbFreight = new JLabel(BB2Translator
	        .getString("TotalNumbersPane.Freight"));

	JLabel lbTax = new JLabel(BB2Translator.getString("TotalNumbersPane.Tax"));

	JLabel lbGrantTotal = new JLabel(BB2Translator
	        .getString("TotalNumbersPane.GrandTotal"));

	/**
	 * The recalculation checkboxes are added only when requested. Otherwise they stay unselected,
	 * so getReCalSubTotal and getReCalTax return false.
	 */
	JCheckBox cbSubTotal = new JCheckBox(BB2Translator
	        .getString("TotalNumbersPane.ReCalcSubTotal"));

	JCheckBox cbTax = new JCheckBox(BB2Translator
	        .getString("TotalNumbersPane.ReCalcTax"));

	public TotalNumbersPane(){
		this(false, false);
	}
	public TotalNumbersPane(boolean showDiscount) {
		this(false, showDiscount);
	}

	public TotalNumbersPane(boolean freightEditable, boolean showDiscount) {
		this(freightEditable, false, showDiscount);
	}

	/**
	 * Three booleans: the middle one enables the margin row; this is the only public route to
	 * showMargin.
	 */
	public TotalNumbersPane(boolean freightEditable, boolean showMargin,
	        boolean showDiscount) {
		this(freightEditable, showMargin, false, false, showDiscount);
	}

	public TotalNumbersPane(boolean freightEditable, boolean showReCalcSubTotal,
	        boolean showRecalcTax, boolean showDiscount) {
		this(freightEditable, false, showReCalcSubTotal, showRecalcTax, showDiscount);
	}
	
	private TotalNumbersPane(boolean freightEditable, boolean showMargin,
	        boolean showReCalcSubTotal, boolean showRecalcTax,
	        boolean showDiscount) {
		init(freightEditable, showMargin, showReCalcSubTotal, showRecalcTax,
		        showDiscount);
		ClientUtil.setHighlightComponent(txtFreight);
		ClientUtil.setHighlightComponent(txtGrantTotal);
		ClientUtil.setHighlightComponent(txtDiscount);
		ClientUtil.setHighlightComponent(txtSubTotal);
		ClientUtil.setHighlightComponent(txtTax);
		ClientUtil.setHighlightComponent(txtMargin);
		ClientUtil.setHighlightComponent(txtMarginByStdCost);
	}

	private void init(boolean freightEditable, boolean showMargin,
	        boolean showReCalcSubTotal, boolean showRecalcTax,
	        boolean showDiscount) {
		txtFreight.setEditable(freightEditable);
		// -2.0 = preferred size, -1.0 = fill remaining space
		Vector<Double> columnLayout = new Vector<Double>();
		int count = 0;
		// Columns follow the placement order below: subtotal label, optional checkbox, subtotal
		// field, optional discount label and field, tax label, optional checkbox, tax field, then
		// the freight and grand-total pairs. Labels and checkboxes take preferred width and fields
		// share the rest.
		columnLayout.addElement(-2.0);
		if (showReCalcSubTotal) {
			count++;
			columnLayout.addElement(-2.0);
		}
		count++;
		columnLayout.addElement(-1.0);
		if (showDiscount) {
			count++;
			columnLayout.addElement(-2.0);
			count++;
			columnLayout.addElement(-1.0);
		}
		count++;
		columnLayout.addElement(-2.0);
		if (showRecalcTax) {
			count++;
			columnLayout.addElement(-2.0);
		}
		count++;
		columnLayout.addElement(-1.0);
		count++;
		columnLayout.addElement(-2.0);
		count++;
		columnLayout.addElement(-1.0);
		count++;
		columnLayout.addElement(-2.0);
		count++;
		columnLayout.addElement(-1.0);
		double[] row = (double[]) null;
		// The margin row's cells below are hard-coded to columns 0 to 7, which match only the
		// eight base columns. So the row appears only when no checkbox or discount column is
		// added.
		if (showMargin && !showReCalcSubTotal && !showRecalcTax
		        && !showDiscount) {
			row = new double[] { -2.0, -2.0 };
		} else {
			row = new double[] { -2.0 };
		}
		// The vector is copied into the primitive array TableLayoutEx takes.
		double[] col = new double[columnLayout.size()];
		for (int i = 0; i < col.length; i++) {
			col[i] = columnLayout.get(i).doubleValue();
		}
		this.setLayout(new TableLayoutEx(col, row, 5, 5));
		count = 0;
		// Constraints are "column,row" strings built from a running column index that must advance
		// in the same order as columnLayout. With every option off the eight cells are: 0 subtotal
		// label, 1 subtotal, 2 tax label, 3 tax, 4 freight label, 5 freight, 6 grand-total label,
		// 7 grand total.
		this.add(lbSubTotal, new StringBuilder().append(count).append(",0")
		        .toString());
		if (showReCalcSubTotal) {
			count++;
			this.add(cbSubTotal, new StringBuilder().append(count).append(",0")
			        .toString());
		}
		count++;
		this.add(txtSubTotal, new StringBuilder().append(count).append(",0")
		        .toString());
		if (showDiscount) {
			count++;
			this.add(lbDiscount, new StringBuilder().append(count).append(",0")
			        .toString());
			count++;
			this.add(txtDiscount, new StringBuilder().append(count).append(",0")
			        .toString());
		}
		count++;
		this.add(lbTax, new StringBuilder().append(count).append(",0")
		        .toString());
		if (showRecalcTax) {
			count++;
			this.add(cbTax, new StringBuilder().append(count).append(",0")
			        .toString());
		}
		count++;
		this.add(txtTax, new StringBuilder().append(count).append(",0")
		        .toString());
		count++;
		this.add(lbFreight, new StringBuilder().append(count).append(",0")
		        .toString());
		count++;
		this.add(txtFreight, new StringBuilder().append(count).append(",0")
		        .toString());
		count++;
		this.add(lbGrantTotal, new StringBuilder().append(count).append(",0")
		        .toString());
		count++;
		this.add(txtGrantTotal, new StringBuilder().append(count).append(",0")
		        .toString());

		if (showMargin && !showReCalcSubTotal && !showRecalcTax
		        && !showDiscount) {
			this.add(
			        new JLabel(SalesUtil
			                .getString("SalesOrderUITablePane.Margin")),
			        "0,1");
			// In TableLayout's col1,row1,col2,row2 form this spans columns 1 to 3 of row 1, under
			// subtotal through tax; the standard-cost pane likewise spans 5 to 7.
			this.add(marginPane, "1,1,3,1");
			this.add(new JLabel(SalesUtil
			        .getString("SalesOrderUITablePane.MarginByStdCost")),
			        "4,1");
			this.add(marginStdCosPane, "5,1,7,1");
		}

		// Only an editable freight field gets this listener; every insert, remove or attribute
		// change recomputes the grand total, including changes made through setFreight. The grand
		// total lives in a separate document, so writing it does not re-trigger this listener.
		if (freightEditable) {
			this.getTxtFreight().getDocument().addDocumentListener(
			        new DocumentListener() {
				        public void changedUpdate(DocumentEvent e) {
					        if (showDiscount)
						        poReCalculate();
					        else
						        reCalculate();
				        }

				        public void insertUpdate(DocumentEvent e) {
					        if (showDiscount)
						        poReCalculate();
					        else
						        reCalculate();
				        }

				        public void removeUpdate(DocumentEvent e) {
					        if (showDiscount)
						        poReCalculate();
					        else
						        reCalculate();
				        }
			        });
		}
	}

	/**
	 * Grand total = tax + freight + subtotal; for example tax 8, freight 5 and subtotal 100 give
	 * 113.00.
	 */
	private void reCalculate() {
		setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(getTax().add(
		        getFreight()).add(getSubTotal())));
	}

	/**
	 * Discount variant, used whenever the discount column is shown: with discount 10 the same
	 * figures give 8 + 5 + (100 - 10) = 103.00.
	 */
	private void poReCalculate() {
		setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(getTax().add(
		        getFreight()).add(getSubTotal().subtract(getDiscount()))));
	}

	/**
	 * Each setter passes its text through format, so the string must be numeric after
	 * ClientUtil.getStringNumber or parseDouble throws NumberFormatException.
	 */
	public void setTax(String tax) {
		txtTax.setText(format(tax));
	}

	public void setSubTotal(String subTotal) {
		txtSubTotal.setText(format(subTotal));
	}

	public void setDiscount(String discount) {
		txtDiscount.setText(format(discount));
	}

	public void setGrantTotal(String grandTotal) {
		txtGrantTotal.setText(format(grandTotal));
	}

	public void setFreight(String freight) {
		txtFreight.setText(format(freight));
	}

	/**
	 * Builds "<currency> <margin>/<percent>%" with both numbers at two digits; the currency is
	 * fetched from CompanySettingServerActionManager on every call.
	 */
	public void setMarginByAvgCost(BigDecimal margin, BigDecimal marginPercent) {
		String curr = CompanySettingServerActionManager.getInstance()
		        .getCompanyCurrency();
		txtMargin.setText(new StringBuilder().append(curr).append(" ").append(
		        ClientUtil.getNumberString(margin, 2)).append("/").append(
		        ClientUtil.getNumberString(marginPercent, 2)).append("%")
		        .toString());
	}

	public void setMarginByStdCost(BigDecimal margin, BigDecimal marginPercent) {
		String curr = CompanySettingServerActionManager.getInstance()
		        .getCompanyCurrency();
		txtMarginByStdCost.setText(new StringBuilder().append(curr).append(" ")
		        .append(ClientUtil.getNumberString(margin, 2))
		        .append("/")
		        .append(ClientUtil.getNumberString(marginPercent, 2)).append(
		                "%").toString());
	}

	/**
	 * Validates only fields that are currently editable, in freight, subtotal, tax order, stopping
	 * at the first failure; each check receives the field's translated label and this pane.
	 * Discount is not checked here.
	 */
	public boolean checkInput() {
		if (txtFreight.isEditable()
		        && !ClientUtil.isDoubleDigit(BB2Translator
		                .getString("TotalNumbersPane.Freight"), txtFreight,
		                this, true))
			return false;
		if (txtSubTotal.isEditable()
		        && !ClientUtil.isDoubleDigit(BB2Translator
		                .getString("TotalNumbersPane.SubTotal"), txtSubTotal,
		                this, true))
			return false;
		if (txtTax.isEditable()
		        && !ClientUtil.isDoubleDigit(BB2Translator
		                .getString("TotalNumbersPane.Tax"), txtTax, this, true))
			return false;
		return true;
	}

	public BigDecimal getFreight() {
		return txtFreight.getTextNumberZero();
	}

	public BigDecimal getSubTotal() {
		return txtSubTotal.getTextNumberZero();
	}

	public BigDecimal getDiscount() {
		return txtDiscount.getTextNumberZero();
	}

	public BigDecimal getGrandTotal() {
		return txtGrantTotal.getTextNumberZero();
	}

	public BigDecimal getTax() {
		return txtTax.getTextNumberZero();
	}

	public boolean getReCalTax() {
		return cbTax.isSelected();
	}

	public boolean getReCalSubTotal() {
		return cbSubTotal.isSelected();
	}

	/**
	 * Parses through double and prints with exactly two fraction digits using the default locale's
	 * NumberFormat, grouping included, so "1234.5" becomes "1,234.50" under an English locale. A
	 * new formatter is made on each call.
	 */
	private String format(String value) {
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setMaximumFractionDigits(2);
		format.setMinimumFractionDigits(2);
		return format.format(Double.parseDouble(ClientUtil
		        .getStringNumber(value)));
	}

	/**
	 * @return the txtFreight
	 */
	public JTextField getTxtFreight() {
		return txtFreight;
	}

	/**
	 * @return the txtSubTotal
	 */
	public JTextField getTxtSubTotal() {
		return txtSubTotal;
	}

	/**
	 * @return the txtDiscount
	 */
	public JTextField getTxtDiscount() {
		return txtDiscount;
	}

	/**
	 * @return the txtTax
	 */
	public JTextField getTxtTax() {
		return txtTax;
	}

	/**
	 * @return the txtGrantTotal
	 */
	public NumberTextField getTxtGrantTotal() {
		return txtGrantTotal;
	}

	/**
	 * Writes grand total, subtotal and tax straight from the totals object via
	 * getNumberStringWithTwoDigits, bypassing format; freight and discount are left as they are.
	 */
	public void setDynamicData(ItemTotalObject total) {
		txtGrantTotal.setText(ClientUtil.getNumberStringWithTwoDigits(total.getGrandTotal()));
		txtSubTotal.setText(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()));
		txtTax.setText(ClientUtil.getNumberStringWithTwoDigits(total.getTaxTotal()));
	}

	/**
	 * Subtotal and tax start read-only; making them editable also brings them under checkInput's
	 * validation.
	 */
	public void setSubTotalEditable() {
		txtSubTotal.setEditable(true);
	}

	public void setTaxEditable() {
		txtTax.setEditable(true);
	}
}
