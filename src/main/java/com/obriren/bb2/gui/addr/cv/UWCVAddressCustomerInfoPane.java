/*
 * Edits the customer-side fields of a customer/vendor address VO in a form, as one step of a
 * multi-step UI that implements UpdateStep. The constructor lays out labels and inputs on an
 * eight-column grid, then copies the VO's customer values into them. When leaving the step,
 * beforeLeave validates the numeric entries and writes all fields back into the same VO only when
 * every check passes. A refused entry keeps the step open. The remaining UpdateStep hooks do
 * nothing or return true.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.common.CustomerVendorAddressVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.CVAddressCustomerTypeComboBox;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.SpecialCVCodeComboBox;
import com.obriren.bb2.gui.sales.IncotermComboBox;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWCVAddressCustomerInfoPane extends JPanel implements UpdateStep{
    JLabel jLabel1 = new JLabel();
    JComboBox txtCustomerType = new CVAddressCustomerTypeComboBox(true);
    JLabel jLabel2 = new JLabel();
    JTextField txtSalesman = new JTextField();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JTextField txtRegion = new JTextField();
    JTextField txtTerritory = new JTextField();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JTextField txtShippingDays = new JTextField();
    JTextField txtAccountNumber = new JTextField();
    JLabel jLabel7 = new JLabel();
    JLabel jLabel8 = new JLabel();
    JTextField txtTerms = new JTextField();
    JTextField txtDiscount = new JTextField();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JTextField txtTaxCode = new JTextField();
    JTextField txtTaxRate = new JTextField();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JTextField txtCreditLimit = new JTextField();
    JTextArea txtComments = new JTextArea();
    JCheckBox cbTax = new JCheckBox(AddressUtil.getString("UWCVAddressVendorInfoPane.UsethisTaxRate"));
    /**
     * Address being edited; when it is null the form starts empty and beforeLeave skips both
     * validation and writing.
     */
    CustomerVendorAddressVO vo = null;
    SpecialCVCodeComboBox txtSpecialCustomercode = new SpecialCVCodeComboBox();
    IncotermComboBox txtCustomerIncoterm = new IncotermComboBox();
    JTextField txtCustomerPlacePort = new JTextField();
    public UWCVAddressCustomerInfoPane(CustomerVendorAddressVO vo)
    {
        init();

        this.vo = vo;
        if (vo != null)
        {
        	// Null decimal values below (credit limit, discount, tax rate) are shown as empty text
        	// rather than the word null.
        	cbTax.setSelected(vo.isUseCTaxRate());
            txtCustomerType.setSelectedItem(vo.getCustomerFlag());
            txtAccountNumber.setText(vo.getCustomerAccount());
            txtComments.setText(vo.getCustomerComments());
            txtCreditLimit.setText(
            		vo.getCustomerCreditLimit() == null ? "" : vo.getCustomerCreditLimit().toString());
            txtDiscount.setText(
            		vo.getCustomerDiscount() == null ? "" : vo.getCustomerDiscount().toString());
            txtRegion.setText(vo.getRegion());
            txtSalesman.setText(vo.getSalesman());
            // Unlike the decimal fields, shipping days gets no null check here; its value is
            // turned into text by concatenation with an empty string.
            txtShippingDays.setText(vo.getCustomerShippingDays() + "");
            txtTaxCode.setText(vo.getCustomerTaxCode());
            txtTaxRate.setText(
            		vo.getCustomerTaxRate() == null ? "" : vo.getCustomerTaxRate().toString());
            txtTerms.setText(vo.getCustomerTerms());
            txtTerritory.setText(vo.getTerritory());
            txtSpecialCustomercode.setSelectedItem(vo.getSpecialCustomerCode());
            
            txtCustomerIncoterm.setSelectedItem(vo.getCustomerIncoterm());
            txtCustomerPlacePort.setText(vo.getCustomerIncotermPlacePort());
        }
    }

    private void init()
    {
        // Eight columns form four pairs: a preferred-width label column followed by a fill column
        // for its input. There are five preferred-height rows, with gaps of 5 both ways.
        // Constraint strings below give column then row, and a four-number form such as 4, 0, 5, 0
        // spans from the first cell to the second.
        TableLayoutEx layout = new TableLayoutEx(new double[] {TableLayoutEx.PREFERRED, TableLayoutEx.FILL,
                                                 TableLayoutEx.PREFERRED, TableLayoutEx.FILL,
                                                 TableLayoutEx.PREFERRED, TableLayoutEx.FILL,
                                                 TableLayoutEx.PREFERRED, TableLayoutEx.FILL},
                                             new double[] {TableLayoutEx.PREFERRED,
                TableLayoutEx.PREFERRED, TableLayoutEx.PREFERRED, TableLayoutEx.PREFERRED, TableLayoutEx.PREFERRED}, 5, 5);
        this.setLayout(layout);

        jLabel1.setText(AddressUtil.getString("UWCVAddressCustomerInfoPane.CustomerType"));
        jLabel2.setText(AddressUtil.getString("UWCVAddressCustomerInfoPane.Salesman"));
        jLabel3.setText(AddressUtil.getString("UWCVAddressCustomerInfoPane.Region"));
        jLabel4.setText(AddressUtil.getString("UWCVAddressCustomerInfoPane.Territory"));
        jLabel5.setText(AddressUtil.getString("CVAddressUICustomerPane.Standardshippingtimeindays"));
        jLabel6.setText(AddressUtil.getString("UWCVAddressCustomerInfoPane.AccountNumber"));
        jLabel7.setText(AddressUtil.getString("UWCVAddressCustomerInfoPane.Terms"));
        jLabel8.setText(AddressUtil.getString("UWCVAddressCustomerInfoPane.Discount"));
        jLabel9.setText(AddressUtil.getString("UWCVAddressCustomerInfoPane.TaxCode"));
        jLabel10.setText(AddressUtil.getString("UWCVAddressCustomerInfoPane.TaxRate"));
        jLabel11.setText(AddressUtil.getString("UWCVAddressCustomerInfoPane.CreditLimit"));
        jLabel12.setText(AddressUtil.getString("UWCVAddressCustomerInfoPane.Comments"));

        txtComments.setWrapStyleWord(true);
        // Three rows set the comments area's preferred height inside the bottom row of the grid.
        txtComments.setRows(3);

        // Columns 0 and 1 hold type, salesman, region and territory. Columns 2 and 3 hold
        // incoterm, place/port and shipping days. Columns 4 and 5 hold the tax checkbox, tax rate,
        // discount and tax code. Columns 6 and 7 hold terms, credit limit, account number and
        // special code.
        this.add(jLabel1, "0, 0");
        this.add(txtCustomerType, "1, 0");
        this.add(jLabel2, "0, 1");
        this.add(txtSalesman, "1, 1");
        this.add(jLabel3, "0, 2");
        this.add(txtRegion, "1, 2");
        this.add(jLabel4, "0, 3");
        this.add(txtTerritory, "1, 3");
        this.add(new JLabel(AddressUtil.getString("CVAddressUICustomerPane.CustomerIncoterm")), "2, 0");
        this.add(txtCustomerIncoterm, "3, 0");
        this.add(new JLabel(AddressUtil.getString("CVAddressUICustomerPane.CustomerPlacePort")), "2, 1");
        this.add(txtCustomerPlacePort, "3, 1");
        this.add(jLabel5, "2, 2");
        this.add(txtShippingDays, "3, 2");
        this.add(cbTax, "4, 0, 5, 0");
        this.add(jLabel10, "4, 1");
        this.add(txtTaxRate, "5, 1");
        this.add(jLabel8, "4, 2");
        this.add(txtDiscount, "5, 2");
        this.add(jLabel9, "4, 3");
        this.add(txtTaxCode, "5, 3");
        this.add(jLabel7, "6, 0");
        this.add(txtTerms, "7, 0");
        this.add(jLabel11, "6, 1");
        this.add(txtCreditLimit, "7, 1");
        this.add(jLabel6, "6, 2");
        this.add(txtAccountNumber, "7, 2");
        this.add(new JLabel(AddressUtil.getString("UWCVAddressCustomerInfoPane.SpecialCustomerCode")), "6, 3");
        this.add(txtSpecialCustomercode, "7, 3");
        
        // The comments label sits alone at the left of row 4, and its scrolling text area spans
        // columns 1 through 7 of that row.
        this.add(jLabel12, "0, 4, l, t");
        this.add(new JScrollPane(txtComments), "1, 4, 7, 4");
    }
	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}
    public boolean beforeLeave()
    {
        // This runs before any check and also when vo is null, so validation reads the text fields
        // as this call leaves them.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null)
        {
        	// Checks run in this order: credit limit, discount, tax rate, shipping days. The first
        	// failure returns false before any setter is called, so the VO is never left partly
        	// updated. Each check receives the field's label with its trailing colon removed.
        	if (!ClientUtil.isDoubleDigit(
        			StringUtil.removeLastColon(
        					AddressUtil.getString("UWCVAddressCustomerInfoPane.CreditLimit")),
        			txtCreditLimit, this))
        	{
        		return false;
        	}
        	if (!ClientUtil.isDoubleDigit(
        			StringUtil.removeLastColon(
                             AddressUtil.getString("UWCVAddressCustomerInfoPane.Discount")),
                             txtDiscount, this))
        	{
        		return false;
        	}
        	if (!ClientUtil.isDoubleDigit(
        			StringUtil.removeLastColon(
                             AddressUtil.getString("UWCVAddressCustomerInfoPane.TaxRate")),
                             txtTaxRate, this))
        	{
        		return false;
        	}
        	// Shipping days is stored as a byte, so only whole numbers from -128 to 127 fit; a
        	// value outside that range is refused with a message before anything is written.
        	if (!ClientUtil.isInteger(
        			StringUtil.removeLastColon(
                             AddressUtil.getString("UWCVAddressCustomerInfoPane.ShippingDays")),
                             txtShippingDays, this))
        	{
        		return false;
        	}
        	byte shippingDays;
        	try
        	{
        		// For example, 200 passes the whole-number check above but exceeds the byte
        		// maximum of 127. Byte.parseByte therefore throws, and the catch below shows the
        		// invalid-entry message.
        		shippingDays = Byte.parseByte(ClientUtil.getStringNumber(txtShippingDays.getText()));
        	}
        	catch (NumberFormatException e)
        	{
        		CommonUI.showMessage(this, GeneralUtil.getString("ClientUtil.InvalidEntry",
        				StringUtil.removeLastColon(AddressUtil.getString("UWCVAddressCustomerInfoPane.ShippingDays"))));
        		// Focus moves to the shipping-days field so it can be corrected, and returning
        		// false keeps the step open.
        		txtShippingDays.requestFocus();
        		return false;
        	}

        	// Every check has passed by this point, so all fields are written to the VO in one
        	// pass.
        	vo.setCustomerAccount(txtAccountNumber.getText());
            vo.setCustomerComments(txtComments.getText());
            // The three decimal fields are parsed from the text after ClientUtil.getStringNumber
            // has processed it, the same helper used for shipping days above.
            vo.setCustomerCreditLimit(new BigDecimal(
            		ClientUtil.getStringNumber(txtCreditLimit.getText())));
            vo.setCustomerDiscount(new BigDecimal(
            		ClientUtil.getStringNumber(txtDiscount.getText())));
            vo.setCustomerFlag(txtCustomerType.getSelectedItem().toString());
            vo.setCustomerTaxCode(txtTaxCode.getText());
            vo.setCustomerTaxRate(new BigDecimal(
            		ClientUtil.getStringNumber(txtTaxRate.getText())));
            vo.setCustomerTerms(txtTerms.getText());
            vo.setRegion(txtRegion.getText());
            vo.setSalesman(txtSalesman.getText());
            vo.setCustomerShippingDays(shippingDays);
            vo.setTerritory(txtTerritory.getText());
            vo.setSpecialCustomerCode(txtSpecialCustomercode.getSelectedItem().toString());
            
            // An empty incoterm selection is stored as an empty string instead of calling toString
            // on null.
            vo.setCustomerIncoterm(txtCustomerIncoterm.getSelectedItem() == null ? "" : txtCustomerIncoterm.getSelectedItem().toString());
            vo.setCustomerIncotermPlacePort(txtCustomerPlacePort.getText());
            vo.setUseCTaxRate(cbTax.isSelected());
        }
        // This is also reached when vo is null, in which case nothing was checked or written.
        return true;
    }

}
