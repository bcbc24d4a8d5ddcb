/*
 * Actions behind the quote list screen, plus static entry points for quote windows: a quote's
 * detail tab, the add dialog, the four-step update wizard, and list tabs of all quotes or only
 * open quotes for one address ID. The detail, edit and wizard paths each reload the full QuoteVO
 * from the server by quote number rather than using the list row. getDocAgent converts a stored
 * quote document into the MiscDocAgent form used for document uploads.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.QuoteDocumentVO;
import com.obriren.bb2.common.QuoteListResult;
import com.obriren.bb2.common.QuoteVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

public class QuoteActionManager extends AbstractActionManager {

  /**
   * Listener that opens the customer address view for the selected quote row; it is built in the
   * constructor and handed out by getCustomerAction.
   */
  private ActionListener customerAction = null;//add actionListener


  public QuoteActionManager(QuoteListUI ui) {
    super(ui);
    customerAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        AbstractListUI ui = getListUI();
        // Acts only when exactly one row is selected; zero or several selected rows do nothing.
        if (ui.getTable().getSelectedRowCount() == 1) {

          Vector currentRow = (Vector) getListUI().getTable().getTableModel().
                                        getSelectedRows().get(0);
          // The code expects the last cell of each table row to hold the row's QuoteListResult,
          // and reads the customer ID from that object rather than from a visible column.
          Object o = currentRow.get(currentRow.size() - 1);
          QuoteListResult vo = (QuoteListResult) o;
          String customerID = vo.getCustomerId();

          //show single customerPane
          CVAddressActionManager.showCustomerVendorAddress(ui, customerID, false);
        }

      }
    };

  }

  /**
   * getAddUI
   *
   * @return ClientUI
   */
  protected ClientUI getAddUI() {
    // Wraps a fresh QuoteAddPane in an add dialog titled with the localized add-new-quote text.
    return AddUI.createAddDialog(new QuoteAddPane(),
        SalesUtil.getString(
            "QuoteActionManager.AddNewQuote"));
  }

  /**
   * getDetailUI
   *
   * @param o Object
   * @return ClientUI
   */
  protected ClientUI getDetailUI(Object o) {
    // On any failure the stack trace is printed and null is returned, with no message to the user,
    // unlike showQuoteUI.
    QuoteListResult infoVO = (QuoteListResult) o;
    try {
      QuoteVO vo = SalesServerActionManager.getInstance().getQuoteById(infoVO.
          getQtNumber());
      QuoteUI ui = new QuoteUI();
      ui.setVO(vo);
      return ui;
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * showQuoteUI
   *
   * @param parent Component
   * @param quoteNumber String
   */
  public static void showQuoteUI(Component parent, String quoteNumber) {
    try {
      QuoteVO vo = SalesServerActionManager.getInstance().getQuoteById(
          quoteNumber);
      QuoteUI ui = new QuoteUI();
      ui.setVO(vo);
      MainUI.getInstance().showTab(ui);
    }
    catch (Exception ex) {
      ex.printStackTrace();
      CommonUI.showException(parent, ex);
    }
  }

  /**
   * deleteVO
   *
   * @param vo Object
   */
  protected void deleteVO(Object vo) throws ServerActionException {
    // Do nothing
  }

  /**
   * getEditUI
   *
   * @param vo Object
   * @return ClientUI
   */
  protected ClientUI getEditUI(Object vo) {
    QuoteListResult info = (QuoteListResult) vo;
    // Editing opens the same update wizard that follows an add, keyed by the row's quote number.
    return createUpdateUI(getListUI(), info.getQtNumber());

  }

  //interface method for clicking the button
  public ActionListener getCustomerAction() {
    return customerAction;
  }

  public static MiscDocAgent getDocAgent(QuoteDocumentVO vo) {
    MiscDocAgent agent = new MiscDocAgent();
    agent.setComments(vo.getComments());
    // The control number comes from getIi and the document name from getDt; the client's local IP
    // and hardware address are stamped on as well.
    agent.setControlNumber(vo.getIi());
    agent.setDocDescription(vo.getDocumentDescription());
    agent.setDocLength(vo.getDocLength());
    agent.setDocName(vo.getDt());
    agent.setDocumentDate(vo.getDocumentDate());
    agent.setExtension(vo.getExtension());
    agent.setLanIp(ClientUtil.getLocalIpAddress());
    agent.setMacAdd(ClientUtil.getHardwareAddress());
    agent.setOrderNumber(vo.getQuoteNumber());
    return agent;
  }

  /**
   * showAllOpenQuote
   *
   * @param id String
   */
  public static void showAllOpenQuote(final String id) {
    // The anonymous list captures id, so both the page query and the total count are limited to
    // the open quotes of that address.
    QuoteListUI ui = new QuoteListUI() {
      public Collection queryFromServer(int firstIndex, int length) throws
          ServerActionException {
        return SalesServerActionManager.getInstance().
            findOpenQuoteByAddressId(id, firstIndex, length);
      }

      public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance().
            getOpenQuotesCountByAddressId(id);
      }
    };
    // Title and header both take the address ID as a format argument.
    ui.setTitle(SalesUtil.getString("QuoteActionManager.OpenTitle", id));
    ui.setHeaderTitle(SalesUtil.getString("QuoteActionManager.OpenHeaderTitle", id));
    MainUI.getInstance().showTab(ui);
  }

  /**
   * showAllQuote
   *
   * @param id String
   */
  public static void showAllQuote(final String id) {
    // Same as showAllOpenQuote but without the open-only filter.
    QuoteListUI ui = new QuoteListUI() {
      @Override
	public Collection queryFromServer(int firstIndex, int length) throws
          ServerActionException {
        return SalesServerActionManager.getInstance().
            findQuoteByAddressId(id, firstIndex, length);
      }

      @Override
	public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance().
            getQuotesCountByAddressId(id);
      }
    };
    ui.setTitle(SalesUtil.getString("QuoteActionManager.AllTitle",id));
    ui.setHeaderTitle(SalesUtil.getString("QuoteActionManager.AllHeaderTitle",id));
    MainUI.getInstance().showTab(ui);
  }

  public static ClientUI createUpdateUI(final Component parent,
                                          String quoteNumber) {
	    try {
	      QuoteVO vo = SalesServerActionManager.getInstance().getQuoteById(quoteNumber);
	      // Wizard pages in display order: overview, general, items, description; all four receive
	      // the same QuoteVO instance.
	      Vector<UpdateStep> steps = new Vector<UpdateStep>();
	      steps.add(new UWQuoteOverviewPane(vo));
	      steps.add(new UWQuoteGeneralPane(vo));
	      steps.add(new UWQuoteItemPane(vo));
	      steps.add(new UWQuoteDescriptionPane(vo));

	      UpdateFinishAction finishAction = new AbstractFinishAction(vo,parent) {

	        // Saves the finish action's vo, then re-reads the quote by the number the update
	        // returned, so the detail view shows the server's stored state.
	        public Object submitToServer() throws ServerActionException {
	          QuoteVO result =
	              SalesServerActionManager.getInstance().updateQuote((QuoteVO) this.vo);
	          return SalesServerActionManager.getInstance().getQuoteById(result.getQuoteNumber());
	        }

	        public ClientUI getDetailUI() throws Exception {
	          return new QuoteUI();
	        }
	      };

	      return UpdateUIFactory.createUpdateUI(SalesUtil.getString("QuoteActionManager.Wizard",quoteNumber),
	                                            steps, finishAction);
	    }
	    catch (ServerActionException e1) {
	    	// A ServerActionException while building the wizard is shown to the user, and the
	    	// caller gets null.
	    	e1.printStackTrace();
	    	CommonUI.showException(parent, e1);
	      return null;
	    }
	  }

}
