/*
 * Collects the customer, bill-to and ship-to IDs for copying an existing quote into a new one,
 * with the fields prefilled from the source quote. add() requires all three fields and confirms
 * that each ID exists as an address. It then sends a Quote2QuoteAgent carrying the source quote
 * number to the server and keeps the returned number in quote. getFollowingUI() opens the update
 * wizard for that new quote, so it relies on add() having succeeded first.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.Quote2QuoteAgent;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CopyToNewQuotePane extends AddActionPane{

	  private JLabel lbCustomerId = new JLabel(SalesUtil.getString("CopyToNewQuotePane.CustomerID"));
	  private JTextField txtCustomerId = new JTextField();
	  private JLabel lbBillTo = new JLabel(SalesUtil.getString("CopyToNewQuotePane.BillToID"));
	  private JTextField txtBillTo = new JTextField();
	  private JLabel lbShipTo = new JLabel(SalesUtil.getString("CopyToNewQuotePane.ShipToID"));
	  private JTextField txtShipTo = new JTextField();

	  private JPanel mianPane = new JPanel();
	  /**
	   * Source quote; only its three IDs (for prefilling) and its quote number (for the copy
	   * request) are read.
	   */
	  QuoteVO vo = null;
	  /**
	   * Number of the new quote as returned by copyQuoteToQuote; it starts as an empty string, not
	   * null.
	   */
	  String quote = "";
	  public CopyToNewQuotePane(QuoteVO vo) {
		    this.vo = vo;
		    txtCustomerId.setText(vo.getCustomerId());
		    txtBillTo.setText(vo.getBillToId());
		    txtShipTo.setText(vo.getShipToId());
		    setLayout(new BorderLayout());
		    add(mianPane);
		    mianPane.setLayout(new TableLayout());

		    mianPane.add(lbCustomerId, null);
		    mianPane.add(txtCustomerId, null);
		    mianPane.add(lbBillTo, null);
		    mianPane.add(txtBillTo, null);
		    mianPane.add(lbShipTo, null);
		    mianPane.add(txtShipTo, null);
		    ClientUtil.setRequisiteLabel(new JLabel[] {
		         lbCustomerId, lbBillTo, lbShipTo});		    
		  }

		  /**
		   * add
		   *
		   * @throws Exception
		   * @return boolean
		   * @see com.obriren.bb2.gui.base.AddActionPane#add()
		   */	  
		  public boolean add() throws Exception {
			    // Each empty-field check returns false to stop the copy and passes the field's
			    // label text for the message; the checks run customer, bill-to, ship-to in that
			    // order.
			    if(ClientUtil.isNullString(SalesUtil.getString("CopyToNewQuotePane.CustomerID"),
			    		txtCustomerId, this)){
			      return false;
			    }
			    if(ClientUtil.isNullString(SalesUtil.getString("CopyToNewQuotePane.BillToID"),
			    		 txtBillTo, this)){
			      return false;
			    }
			    if(ClientUtil.isNullString(SalesUtil.getString("CopyToNewQuotePane.ShipToID"),
		    		 txtShipTo, this)){
		      return false;
		    }
			    
			    // All three IDs must exist as addresses; if any one is unknown, a single shared
			    // message is shown and nothing is sent to the server.
			    if(AddressServerActionManager.getInstance().isAddressExistent(txtCustomerId.getText())&&
			    		AddressServerActionManager.getInstance().isAddressExistent(txtBillTo.getText())&&
		    		AddressServerActionManager.getInstance().isAddressExistent(txtShipTo.getText())){   		
			    Quote2QuoteAgent agent = new Quote2QuoteAgent();
			    agent.setBillToId(txtBillTo.getText());
			    agent.setCustomerId(txtCustomerId.getText());
			    agent.setShipToId(txtShipTo.getText());
			    agent.setQuoteNumber(vo.getQuoteNumber());
			    quote = SalesServerActionManager.getInstance().copyQuoteToQuote(agent);
			    return true;
			    }else{
			    	CommonUI.showMessage(this,SalesUtil.getString("CopyToNewQuotePane.IDdoesnotExist"));
			    return false;
			    }
		  }
		  /**
		   * getFollowingUI
		   *
		   * @throws Exception
		   * @return ClientUI
		   * @see com.obriren.bb2.gui.base.AddActionPane#getFollowingUI()
		   */	  
		  public com.obriren.bb2.gui.base.ClientUI getFollowingUI() throws Exception {
			  // quote is non-null after construction unless copyQuoteToQuote returned null, in
			  // which case a no-data notice is shown and no UI is returned.
			  if(quote!=null)
			    return QuoteActionManager.createUpdateUI(this, quote);
			  else 
			  CommonUI.showNoData(this);
			  return null;
		  }		  
}
