/*
 * Lays out the read-only header of a contract price detail view above an empty tabbed area. A
 * two-column grid puts the contract number, name, start date, create date and origin on the left,
 * and currency, status, expire date, last changed and last changed by on the right. The
 * description sits beneath the grid, and the tabbed pane fills the rest of the panel. The fields
 * and the tab are package-private so ContractPriceUI can fill them and add its tabs.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class ContractPriceUIGeneralPane extends JPanel {
	BorderLayout layout = new BorderLayout();
	/**
	 * Layout for jPanel5, the outer panel holding the header and the tabs.
	 */
	BorderLayout borderLayout4 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	JPanel jPanel1 = new JPanel();
	/**
	 * Despite its name this is a TableLayout, and it lays out jPanel1, the right-hand column of
	 * the grid.
	 */
	TableLayout borderLayout1 = new TableLayout(2, 2);
	JLabel jLabel1 = new JLabel();
	DisplayTextField txtDescription = new DisplayTextField();
	JPanel jPanel2 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JLabel jLabel2 = new JLabel();
	JTextField txtCurrency = new DisplayTextField();
	JPanel jPanel3 = new JPanel();
	JLabel jLabel3 = new JLabel();
	JTextField txtNumber = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	JTextField txtName = new DisplayTextField();
	/**
	 * A TableLayout for jPanel3, the left-hand column of the grid.
	 */
	TableLayout borderLayout2 = new TableLayout(2, 2);
	JLabel jLabel8 = new JLabel();
	JTextField txtStartDate = new DisplayTextField();
	JLabel jLabel9 = new JLabel();
	/**
	 * The only field built as a StatusTextField; all the other value fields are DisplayTextField.
	 */
	JTextField txtStatus = new StatusTextField();
	JLabel jLabel10 = new JLabel();
	JTextField txtExpireDate = new DisplayTextField();
	JLabel lbLastChanged = new JLabel(SalesUtil
			.getString("ContractPriceUIGeneralPane.LastChanged"));
	DisplayTextField txtLastChanged = new DisplayTextField();
	JLabel lbCreateDate = new JLabel(SalesUtil
			.getString("ContractPriceUIGeneralPane.CreateDate"));
	JTextField txtCreateDate = new DisplayTextField();
	JLabel lbOrigin = new JLabel(SalesUtil
			.getString("ContractPriceUIGeneralPane.Origin"));
	JTextField txtOrigin = new DisplayTextField();
	JLabel lbLastChangedBy = new JLabel(SalesUtil
			.getString("ContractPriceUIGeneralPane.LastChangedBy"));
	DisplayTextField txtLastChangedBy = new DisplayTextField();
	/**
	 * Left empty here; ContractPriceUI.setVO removes its tabs and adds new ones for each record.
	 */
	JTabbedPane tab = new JTabbedPane();
	/**
	 * Holds the description label and field, placed below the two-column grid inside topPane.
	 */
	JPanel desPane = new JPanel(new TableLayout(5, 0));
	JPanel topPane = new JPanel(new BorderLayout());

	/**
	 * An exception from init is printed and swallowed, so the constructor still returns a panel
	 * that may be only partly built.
	 */
	public ContractPriceUIGeneralPane() {
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void init() {
		this.setLayout(layout);
		jPanel5.setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 10));
		// Sets the outer panel's preferred size to 600 by 603 pixels.
		jPanel5.setPreferredSize(new Dimension(600, 603));
		jPanel5.setLayout(borderLayout4);
		jPanel1.setLayout(borderLayout1);
		jLabel1.setText(SalesUtil.getString("ContractPriceUIGeneralPane.Currency"));
		jPanel2.setLayout(gridLayout1);
		// Two columns with 10-pixel gaps; because jPanel3 is added before jPanel1, jPanel3 becomes
		// the left column.
		gridLayout1.setColumns(2);
		gridLayout1.setHgap(10);
		gridLayout1.setVgap(10);
		jLabel2.setText(SalesUtil.getString("ContractPriceUIGeneralPane.ContractDescription"));
		jPanel3.setLayout(borderLayout2);
		jLabel3.setText(SalesUtil.getString("ContractPriceUIGeneralPane.ContractName"));
		jLabel4.setText(SalesUtil.getString("ContractPriceUIGeneralPane.ContractNumber"));
		txtName.setEnabled(true);
		jLabel8.setText(SalesUtil.getString("ContractPriceUIGeneralPane.StartDate"));
		jLabel9.setText(SalesUtil.getString("ContractPriceUIGeneralPane.Status"));
		jLabel10.setText(SalesUtil.getString("ContractPriceUIGeneralPane.ExpireDate"));
		// These four fields show the text "null" until setVO overwrites them with record values.
		txtLastChanged.setText("null"); // $NON-NLS-1$
		txtCreateDate.setText("null"); // $NON-NLS-1$
		txtOrigin.setText("null"); // $NON-NLS-1$
		txtLastChangedBy.setText("null"); // $NON-NLS-1$
		topPane.setBorder(ClientUtil.createTitleBorder(SalesUtil
				.getString("ContractPriceUIGeneralPane.GeneralInformation"),
				new Insets(0, 10, 0, 10)));
		// Within each column panel, each label is added directly before its field, so the order of
		// the add calls decides which label sits beside which value.
		jPanel1.add(jLabel1, null);
		jPanel1.add(txtCurrency, null);
		desPane.add(jLabel2);
		desPane.add(txtDescription);
		// The tabs go in CENTER and take the space left over once topPane has taken the NORTH
		// slot.
		jPanel5.add(tab, BorderLayout.CENTER);
		jPanel3.add(jLabel4, null);
		jPanel3.add(txtNumber, null);
		jPanel3.add(jLabel3, null);
		jPanel3.add(txtName, null);
		jPanel5.add(topPane, BorderLayout.NORTH);
		topPane.add(jPanel2, BorderLayout.NORTH);
		topPane.add(desPane);
		jPanel2.add(jPanel3, null);
		jPanel2.add(jPanel1, null);
		this.add(jPanel5, BorderLayout.CENTER);
		jPanel3.add(jLabel8, null);
		jPanel3.add(txtStartDate, null);
		jPanel1.add(jLabel9, null);
		jPanel1.add(txtStatus, null);
		jPanel1.add(jLabel10, null);
		jPanel1.add(txtExpireDate, null);
		jPanel1.add(lbLastChanged, null);
		jPanel1.add(txtLastChanged, null);
		jPanel3.add(lbCreateDate, null);
		jPanel3.add(txtCreateDate, null);
		jPanel3.add(lbOrigin, null);
		jPanel3.add(txtOrigin, null);
		jPanel1.add(lbLastChangedBy, null);
		jPanel1.add(txtLastChangedBy, null);
	}
}
