/*
 * Form for creating a quote. The customer, bill-to and ship-to IDs are required and must each
 * exist as customer addresses, while the customer reference and contact are optional. add()
 * validates the fields, builds a QuoteVO and stores the quote the server returns. getFollowingUI()
 * then opens the update wizard for that quote's number.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressDynamicBrowserPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class QuoteAddPane extends AddActionPane {

  TableLayout layout = new TableLayout(5, 3);
  JLabel jLabel1 = new JLabel();
  JTextField txtCustomerRef = new JTextField();
  JLabel jLabel2 = new JLabel();
  JTextField txtCustomerContact = new JTextField();
  JLabel jLabel3 = new JLabel();
  AddressBrowserPickPane txtShipToID = new AddressBrowserPickPane();
  JLabel jLabel4 = new JLabel();
  AddressBrowserPickPane txtBillToID = new AddressBrowserPickPane();
  JLabel jLabel5 = new JLabel();
  /**
   * Customer picker; init hands it the ship-to and bill-to pickers through setOtherPanes.
   */
  AddressDynamicBrowserPane txtCustomerID = new AddressDynamicBrowserPane();

  /**
   * Quote returned by addQuote; it stays null until add() succeeds, and while null getFollowingUI
   * returns null.
   */
  QuoteVO quote;

  public QuoteAddPane() {
    try {
      init();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void init(){
    jLabel1.setText(SalesUtil.getString(
        "QuoteAddPane.CustomerID"));
    this.setLayout(layout);
    txtCustomerRef.setText("");
    jLabel2.setText(SalesUtil.getString(
        "QuoteAddPane.CustomerRef"));
    txtCustomerContact.setText("");
    jLabel3.setText(SalesUtil.getString(
        "QuoteAddPane.ShipToID"));
    txtShipToID.setText("");
    jLabel4.setText(SalesUtil.getString(
        "QuoteAddPane.BillToID"));
    txtBillToID.setText("");
    jLabel5.setText(SalesUtil.getString(
        "QuoteAddPane.CustomerContact"));
    txtCustomerID.setText("");
    txtCustomerID.setOtherPanes(new AddressBrowserPickPane[] {txtShipToID, txtBillToID});
    this.add(jLabel1, null);
    this.add(txtCustomerID, null);
    this.add(jLabel4, null);
    this.add(txtBillToID, null);
    this.add(jLabel3, null);
    this.add(txtShipToID, null);
    this.add(jLabel2, null);
    this.add(txtCustomerRef, null);
    this.add(jLabel5, null);
    this.add(txtCustomerContact, null);
    // Only the three ID labels are marked required, matching the checks in add().
    ClientUtil.setRequisiteLabel(jLabel1);
    ClientUtil.setRequisiteLabel(jLabel3);
    ClientUtil.setRequisiteLabel(jLabel4);


  }

  /**
   * add
   *
   * @throws Exception
   * @return boolean
   */
  public boolean add() throws Exception {
	  // The three arrays are indexed in parallel with idTextFields: 0 customer, 1 bill-to, 2
	  // ship-to.
	  String[] nullMsgs = {
		      SalesUtil.getString("QuoteAddPane.MissingcustomerIDMessage"),
		      SalesUtil.getString("QuoteAddPane.MissingBillToID"),
		      SalesUtil.getString("QuoteAddPane.MissingShipToID"),

		      };
		  // These are message keys, resolved later with the offending ID as an argument, whereas
		  // the missing-field messages are resolved up front.
		  String[] invalidMsgs = {
				  "QuoteAddPane.SorryinvalidcustomerIDMessage",
				  "QuoteAddPane.SorryinvalidbilltoIDMessage",
				  "QuoteAddPane.SorryinvalidshiptoIDMessage",
		  };
		  AddressBrowserPickPane[] idTextFields = {
		    txtCustomerID, txtBillToID, txtShipToID
		  };
		  for (int i = 0; i < 3; i++) {
		    // Only an exactly empty text counts as missing; text made of spaces goes on to the
		    // existence check.
		    if (idTextFields[i].getText().equalsIgnoreCase("")) {
		      CommonUI.showMessage(this, nullMsgs[i]);
		      // Focus returns to the customer ID field whichever field failed.
		      txtCustomerID.requestFocus();
		      return false;
		    }
		    // Bill-to and ship-to IDs are also checked against the customer address type; for
		    // example, a valid customer ID with an unknown bill-to ID stops at i = 1 with the
		    // bill-to message.
		    if (!CVAddressActionManager.isAddressExistent(idTextFields[i].getText(),
		                                            Constant.CVAddressType.
		                                            CUSTOMER)) {
		      CommonUI.showMessage(this, SalesUtil.getString(invalidMsgs[i],idTextFields[i].getText()));
		      txtCustomerID.requestFocus();
		      return false;
		    }
		  }
    QuoteVO vo = new QuoteVO();

    // IDs are stored upper-cased and trimmed, while the reference and contact are only trimmed.
    vo.setCustomerId(txtCustomerID.getText().toUpperCase().trim());
    vo.setBillToId(txtBillToID.getText().toUpperCase().trim());
    vo.setShipToId(txtShipToID.getText().toUpperCase().trim());

    vo.setCustomerRefNumber(txtCustomerRef.getText().trim());
    vo.setContact(txtCustomerContact.getText().trim());

    quote = SalesServerActionManager.getInstance().addQuote(vo);

    return true;
  }

  /**
   * getFollowingUI
   *
   * @throws Exception
   * @return ClientUI
   */
  public ClientUI getFollowingUI() throws Exception {
    if (quote != null) {
      return QuoteActionManager.createUpdateUI(this, quote.getQuoteNumber());
    }
    return null;
  }

  public static final String ADD_TITLE = SalesUtil.getString(
      "QuoteActionManager.AddNewQuote");
}
