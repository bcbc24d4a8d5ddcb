/*
 * Shows one language's version of a manufacturer name and address. A language label sits at the
 * left, split by a vertical separator from a grid of seven labelled display fields. init builds
 * the layout once, with an English default label. setVO then replaces the label and all field
 * texts from a ManufacturerDescriptionVO.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.common.ManufacturerDescriptionVO;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class MfrAddressUIMultilingualItemPane extends JPanel {

	BorderLayout borderLayout1 = new BorderLayout();
	JLabel lbLanguage = new JLabel();
	JPanel jPanel1 = new JPanel();
	TableLayout borderLayout2 = new TableLayout(10,5);
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel5 = new JLabel();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JLabel jLabel8 = new JLabel();
	JTextField txtCountry = new DisplayTextField();
	JTextField txtState = new DisplayTextField();
	JTextField txtAddress2 = new DisplayTextField();
	JTextField txtCity = new DisplayTextField();
	JTextField txtAddress1 = new DisplayTextField();
	JTextField txtZip = new DisplayTextField();
	JTextField txtName = new DisplayTextField();
	ManufacturerDescriptionVO vo;
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JSeparator jPanel3 = new JSeparator();
	public MfrAddressUIMultilingualItemPane() {
		try {
			init();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Component initialization.
	 */
	private void init() {
		// The label sits in jPanel2's CENTER with the separator to its EAST, and jPanel2 goes into
		// this panel's WEST slot. The language column is therefore only as wide as the label plus
		// the separator and gap.
		lbLanguage.setHorizontalAlignment(SwingConstants.CENTER);
		lbLanguage.setHorizontalTextPosition(SwingConstants.CENTER);
		lbLanguage.setText(AddressUtil.getString("CVAddressUIMultilingualItemPane.EN"));
		this.setLayout(borderLayout1);
		jPanel1.setLayout(borderLayout2);
		jLabel2.setText(AddressUtil.getString("CVAddressUIMultilingualItemPane.Name"));
		jLabel3.setText(AddressUtil.getString("CVAddressUIMultilingualItemPane.Country"));
		jLabel4.setText(AddressUtil.getString("CVAddressUIMultilingualItemPane.Zip"));
		jLabel5.setText(AddressUtil.getString("CVAddressUIMultilingualItemPane.State"));
		jLabel6.setText(AddressUtil.getString("CVAddressUIMultilingualItemPane.City"));
		jLabel7.setText(AddressUtil.getString("CVAddressUIMultilingualItemPane.Address1"));
		jLabel8.setText(AddressUtil.getString("CVAddressUIMultilingualItemPane.Address2"));
		txtName.setOpaque(true);
		// The 10-pixel gaps on both BorderLayouts and the 10-pixel empty border keep the language
		// column apart from the fields, and each item pane apart from its neighbours in a stacked
		// list.
		borderLayout1.setHgap(10);
		borderLayout1.setVgap(10);
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		jPanel2.setLayout(borderLayout3);
		// A JSeparator is horizontal by default; vertical orientation makes it a dividing line
		// beside the label.
		jPanel3.setOrientation(SwingConstants.VERTICAL);
		borderLayout3.setHgap(10);
		borderLayout3.setVgap(10);
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jLabel2, null);
		jPanel1.add(txtName, null);
		jPanel1.add(jLabel7, null);
		jPanel1.add(txtAddress1, null);
		jPanel1.add(jLabel8, null);
		jPanel1.add(txtAddress2, null);
		jPanel1.add(jLabel6, null);
		jPanel1.add(txtCity, null);
		jPanel1.add(jLabel5, null);
		jPanel1.add(txtState, null);
		jPanel1.add(jLabel4, null);
		jPanel1.add(txtZip, null);
		jPanel1.add(jLabel3, null);
		jPanel1.add(txtCountry, null);
		this.add(jPanel2, BorderLayout.WEST);
		jPanel2.add(lbLanguage, BorderLayout.CENTER);
		jPanel2.add(jPanel3, BorderLayout.EAST);
	}
	
	/**
	 * The language code is upper-cased for the label, so "en" shows as "EN". vo, its getPk() and
	 * that language must all be non-null, or a NullPointerException is thrown before any text
	 * field is set.
	 */
	public void setVO( ManufacturerDescriptionVO vo) {
		this.vo = vo;
		lbLanguage.setText(vo.getPk().getLanguage().toUpperCase());
		txtAddress1.setText( vo.getAddressOne());
		txtAddress2.setText( vo.getAddressTwo());
		txtCity.setText( vo.getCity());
		txtCountry.setText(vo.getCountry());
		txtName.setText(vo.getName());
		txtState.setText(vo.getState());
		txtZip.setText(vo.getZip());
	}
}
