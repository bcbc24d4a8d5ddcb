package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * <b>Title:</b><br>
 * Credit Memo Look Up Pane<br>
 * <br>
 * <b>Description:</b><br>
 * Look up panel for credit memo responsible for invoking detail UI<br>
 * <br>
 */
public class CMHomePageLookUpPane extends HomePageSingleTextFieldSearchPane {

  /**
   * Constructor
   */
  public CMHomePageLookUpPane() {
    // The second constructor argument is false here, unlike the search pane's true; its meaning is
    // defined by the superclass.
    super(AccountingUtil.getString("CMHomePageLookUpPane.2LookUpCM"), false);
    // Pre-fills the field with the credit memo prefix so the user only types the rest of the
    // number.
    getTextField().setText("CM");
  }

  /**
   * Gets type of user entered prefix. Queries for detail UI and send it to Main
   * UI
   * @param input String typed by user
   * @return always null, the detail UI is shown by the started thread
   * @throws ServerActionException
   */
  protected ClientUI getSearchResultUI(final String input)
      throws ServerActionException {

    // CHECK IF USER ENTERED PREFIX FOR CREDIT MEMO OR INVOICE
    if (input.toUpperCase().startsWith("I")) { // INVOICE
      // Any input starting with "I" in either case is treated as an invoice number and opened in
      // the AR invoice detail UI.
      DetailThread invoiceThread = new DetailThread(this, new ARInvoiceUI()) {
        public Object queryFromServer() throws ServerActionException {
          // FIND INVOICE BY PK
          return AccountingServerActionManager.getInstance().findARByPk(input);
        }
      };
      // The query and the detail display run on this thread, so the method returns null right
      // away.
      invoiceThread.execute();
    }
    else { // CREDIT MEMO
      // LOAD CREDIT MEMO
      DetailThread cmThread = new DetailThread(this, new CMInvoiceUI()) {
        public Object queryFromServer() throws ServerActionException {
          // FIND CREDIT MEMO
          return AccountingServerActionManager.getInstance().getCMByPk(input);
        }
      };
      cmThread.execute();
    }
    return null;
  }
}
