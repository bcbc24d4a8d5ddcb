/*
 * Collects the customer, bill-to, ship-to, customer PO and contact for a new sales order, and
 * creates the order through the sales server. add() first asks the address server whether the
 * bill-to customer is on hold or over its credit limit, and asks the user to confirm either case.
 * It then checks the required fields and that each address exists, and sends a new SalesOrderVO.
 * The order returned by the server is kept in a field. getFollowingUI() reads that field to open
 * the update screen, so it must come after a successful add().
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CustomerCLimitResult;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.browserpane.AddressDynamicBrowserPane;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class SalesOrderAddPane extends AddActionPane {

  public static final String ADD_TITLE = SalesUtil.getString("SalesOrderActionManager.AddNewSalesOrder");

  TableLayout layout = new TableLayout(5, 10);

  JLabel jLabel1 = new JLabel();
  JTextField txtCustomerPO = new JTextField();
  JLabel jLabel2 = new JLabel();
  JTextField txtCustomerContact = new JTextField();
  JLabel jLabel3 = new JLabel();
  /**
   * Both pick panes are built for the customer address type, which is the same type add() checks
   * them against.
   */
  AddressBrowserPickPane txtShipToID = new AddressBrowserPickPane(true, false,Constant.CVAddressType.CUSTOMER);
  JLabel jLabel4 = new JLabel();
  AddressBrowserPickPane txtBillToID = new AddressBrowserPickPane(true, false,Constant.CVAddressType.CUSTOMER);
  JLabel jLabel5 = new JLabel();
  /**
   * Typing here drives the ship-to and bill-to panes through setOtherPanes in init().
   */
  AddressDynamicBrowserPane txtCustomerID = new AddressDynamicBrowserPane();

  /**
   * Null until add() succeeds, then the order the server returned, which carries the number the
   * update screen needs.
   */
  private SalesOrderVO vo = null;

  public SalesOrderAddPane() {
    init();
  }

  private void init() {

    this.jLabel1.setText(SalesUtil.getString("SalesOrderAddPane.CustomerID"));
    this.setLayout(layout);
    this.txtCustomerPO.setText("");
    this.jLabel2.setText(SalesUtil.getString("SalesOrderAddPane.CustomerPO"));
    this.txtCustomerContact.setText("");
    this.jLabel3.setText(SalesUtil.getString("SalesOrderAddPane.ShipToID"));
    this.txtShipToID.setText("");
    this.jLabel4.setText(SalesUtil.getString("SalesOrderAddPane.BillToID"));
    this.txtBillToID.setText("");
    jLabel5.setText(SalesUtil.getString("SalesOrderAddPane.CustomerContact"));
    this.txtCustomerID.setText("");

    // Hands the ship-to and bill-to pick panes to the customer pane, so those two follow what is
    // entered for the customer.
    this.txtCustomerID.setOtherPanes(new AddressBrowserPickPane[] {txtShipToID, txtBillToID});

    // Labels and fields go in alternating label/field order into the table layout, so the order of
    // these calls sets the on-screen order.
    this.add(this.jLabel1,  null);

    this.add(this.txtCustomerID,  null);
    this.add(this.jLabel4, null);
    this.add(this.txtBillToID,  null);
    this.add(this.jLabel3,  null);
    this.add(this.txtShipToID, null);
    this.add(this.jLabel2,  null);
    this.add(this.txtCustomerPO,  null);
    this.add(this.jLabel5,  null);
    this.add(this.txtCustomerContact, null);

    // Only customer, bill-to and ship-to are marked as required, matching the empty checks in
    // add(); PO and contact may be left blank.
    ClientUtil.setRequisiteLabel(this.jLabel1);
    ClientUtil.setRequisiteLabel(this.jLabel3);
    ClientUtil.setRequisiteLabel(this.jLabel4);

  }

  public boolean add() throws Exception {
    String id =  this.txtCustomerID.getText().trim();
    String billId = this.txtBillToID.getText().trim();
    String shipId = this.txtShipToID.getText().trim();
    boolean isTotalDue = false;
    boolean isHold = false;
    try {
    	// The hold and credit lookup uses the bill-to id, not the customer id, and runs before the
    	// empty-field checks. If the server call fails, the error is shown and both flags stay
    	// false, so creation goes on without warnings.
    	CustomerCLimitResult arinfo = AddressServerActionManager.getInstance().isCustomerHold(billId);
		//check Accounts receivable( CHold)
    	if(arinfo != null) {
    		isTotalDue = arinfo.isCclimit();
    		isHold = arinfo.isCHold();
    	}
    }catch (ServerActionException e) {
    	ClientUtil.showException(e);
    }
    // Any answer other than Yes ends add() with false before anything is sent to the server.
    if (isHold==true) {
    	int option = CommonUI.showWarningConfirm(this,
        		SalesUtil.getString("SalesOrderUI.CustomerIsHold") + "," + SalesUtil.getString("SalesOrderAddPane.Continue"), JOptionPane.YES_NO_OPTION);
	      if (option!=JOptionPane.YES_OPTION) {
	    	  return false;
	      }
    }
    // This check is separate from the hold check, so a customer who is both on hold and over the
    // limit gets two prompts and must accept both.
    if (isTotalDue==true) {
      	int option = CommonUI.showWarningConfirm(this,
            		SalesUtil.getString("SalesOrderUI.Customerovercreditlimit")+ "," +SalesUtil.getString("SalesOrderAddPane.Continue"), JOptionPane.YES_NO_OPTION);
    	      if (option!=JOptionPane.YES_OPTION) {
    	    	  return false;
    	      }
    	}

    // The ids were trimmed above, so a field holding only spaces counts as missing; focus moves to
    // the first empty field.
    if(id.equals("")) {
      CommonUI.showMessage(this, SalesUtil.getString("SalesOrderAddPane.MissingcustomerIDMessage"));
      this.txtCustomerID.requestFocus();
      return false;
    }
    if(billId.equals("")) {
      CommonUI.showMessage(this, SalesUtil.getString("SalesOrderAddPane.MissingBilltoIDinputBilltoIDplease"));
      this.txtBillToID.requestFocus();
      return false;
    }
    if(shipId.equals("")) {
      CommonUI.showMessage(this, SalesUtil.getString("SalesOrderAddPane.MissingBilltoIDinputBilltoIDplease"));
      this.txtShipToID.requestFocus();
      return false;
    }
    // Existence is checked for customer, then bill-to, then ship-to, and the first failure stops
    // add() with false.
    if(!CVAddressActionManager.isAddressExistent(this, this.txtCustomerID.getTextField(),
    		Constant.CVAddressType.CUSTOMER)) {
      return false;
    }
    if(!CVAddressActionManager.isAddressExistent(this, this.txtBillToID.getTextField(),
    		Constant.CVAddressType.CUSTOMER)) {
      return false;
    }
    if(!CVAddressActionManager.isAddressExistent(this, this.txtShipToID.getTextField(),
    		Constant.CVAddressType.CUSTOMER)) {
      return false;
    }
    else {
      // This local shadows the field; only the server's returned order is stored in the field.
      SalesOrderVO vo = new SalesOrderVO();
      vo.setCustomerId(id);
      vo.setBillToId(billId);
      vo.setShipToId(shipId);
      vo.setCustomerPo(this.txtCustomerPO.getText().trim());
      vo.setContact(this.txtCustomerContact.getText().trim());
      // A server failure here leaves add() through its throws clause, and the field keeps its
      // earlier value.
      SalesOrderVO so =  SalesServerActionManager.getInstance().addSalesOrder(vo);
      this.vo = so;
      return true;
    }
  }

  public ClientUI getFollowingUI() throws Exception {
    // Needs the order number stored by a successful add(); called earlier, the field is null.
    return SalesOrderActionManager.createUpdateUI(this, this.vo.getSalesOrderNumber());
  }
}
