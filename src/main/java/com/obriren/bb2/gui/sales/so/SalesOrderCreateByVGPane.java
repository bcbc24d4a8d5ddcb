/*
 * Creates a sales order from exchange data pasted by the user. add() decodes the text into a
 * PO2SOExchange, asks the sales server to build an order from it and keeps the result.
 * getFollowingUI() then opens the update screen for that order's number, so it depends on a
 * successful add().
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.PO2SOExchange;
import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SalesOrderCreateByVGPane extends AddActionPane {

	JLabel lbData = new JLabel();
	  JTextArea txtData = new JTextArea();

	  private SalesOrderVO vo = null;

	  public SalesOrderCreateByVGPane() {
	    init();
	  }

	  private void init() {
	    this.lbData.setText(SalesUtil.getString("SalesOrderCreateByVGPane.VGData"));
	    this.setLayout(new BorderLayout());
	    this.txtData.setText("");
	    // Wrapping is off so pasted lines keep their exact layout; the scroll pane handles wide or
	    // long input.
	    this.txtData.setLineWrap(false);
	    this.txtData.setWrapStyleWord(false);
	    this.add(this.lbData, BorderLayout.NORTH);
	    this.add(new JScrollPane(this.txtData), BorderLayout.CENTER);
	    this.add(new JLabel(SalesUtil.getString("SalesOrderCreateByVGPane.NotePleasecopytheVGxchangedatafromyourcustomerVGwebsiteandpasteithere")), BorderLayout.SOUTH);
	    ClientUtil.setRequisiteLabel(this.lbData);
	    this.setPreferredSize(new Dimension(600, 400));
	  }

	  public boolean add() throws Exception {
	    // This runs before the text is read, so any trimming it does applies to the value checked
	    // and decoded below.
	    ClientUtil.trimWindowTextFields(this);

	    String data = this.txtData.getText();

	    if (data.equals ("") ) {
	      CommonUI.showMessage(this, SalesUtil.getString("SalesOrderCreateByVGPane.Inputdataplease" ) );
	      this.txtData.requestFocus();
	      return false;
	    }

	    PO2SOExchange object = null;
	    try {
	      // The text is turned into UTF-8 bytes and decoded into an object. A decode error or a
	      // result that is not an exchange object is caught, shown with the exception message, and
	      // ends add() with false.
	      object = (PO2SOExchange) BB2Util.readByBytes(data.getBytes("UTF-8"));
	    }
	    catch (Exception ex) {
	      CommonUI.showMessage(this, SalesUtil.getString("SalesOrderCreateByVGPane.Nodata" ) +
	                           ex.getMessage());
	      return false;
	    }

	    if (object == null) {
	      CommonUI.showMessage(this, SalesUtil.getString("SalesOrderCreateByVGPane.Nodataavailablefromyourinput" ) );
	    }

	    // The order returned by the server is stored for getFollowingUI(); a server error leaves
	    // add() through its throws clause.
	    this.vo = SalesServerActionManager.getInstance().
	        createSalesOrderByExchange(object);

	    return true;

	  }

	  public ClientUI getFollowingUI() throws Exception {
	    return SalesOrderActionManager.createUpdateUI(this, this.vo.getSalesOrderNumber());
	  }


	  public final static String ADD_TITLE = SalesUtil.getString("SalesOrderActionManager.AddNewSalesOrder");

}
