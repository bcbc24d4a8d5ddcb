/*
 * Builds the general tab of a quote window, made of localized labels and display fields with no
 * data loaded. The top of the tab is a titled grid of those labels and fields. Below it sit the
 * customer, bill-to and ship-to address panes side by side, with a comments pane under them, and
 * the quote's item and document tab pane fills the rest of the height. The constructor stores the
 * QuoteUI and builds the QuoteUITablePane from it before init() runs, so lowerPane already exists
 * when init places it. Fields carry no access modifier, so other classes in this package can reach
 * every field and label.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.ChageOrderDisplayPane;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountBrowserPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.CRFQBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.IncotermBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.QuoteBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class QuoteUIGeneralPane extends JPanel
{
  /**
   * The three address panes fill the single row of centerPane left to right in the order init adds
   * them: customer, bill-to, ship-to.
   */
  OrderAddressPane customerPane = new OrderAddressPane();
  OrderAddressPane billToPane = new OrderAddressPane();
  OrderAddressPane shippToPane = new OrderAddressPane();
  CommentNotePane commentsPane = new CommentNotePane("QuoteBP.xml", true);
  JPanel centerPane = new JPanel();
  /**
   * init sets this to three columns and one row, so each address pane gets an equal third of the
   * width.
   */
  GridLayout centerPaneLayout = new GridLayout();
  JPanel topPane = new JPanel();
  JLabel lbCurrency = new JLabel();
  JTextField txtCurrency = new DisplayTextField();
  JLabel lbLanguage = new JLabel();
  JTextField txtLanguage = new DisplayTextField();
  JTextField txtQuoteDate = new DisplayTextField();
  JLabel lbQuoteDate = new JLabel();
  JLabel lbCarrier = new JLabel();
  JLabel lbIncoterm = new JLabel();
  JTextField txtIncotermPlacePort = new DisplayTextField();
  JTextField txtCarrier = new DisplayTextField();
  JLabel lbIncotermPlacePort = new JLabel();
  JLabel lbTerms = new JLabel();
  JTextField txtTerms = new DisplayTextField();
  JLabel lbDebitAccount = new JLabel();
  CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
  JPanel upperPane = new JPanel();
  BorderLayout upperPaneLayout = new BorderLayout();
  JSeparator separator = new JSeparator();
  JLabel lbRequester = new JLabel();
  JTextField txtShipVia = new DisplayTextField();
  QuoteBrowserPane txtRefQuote = new QuoteBrowserPane();
  JLabel lbQuoteStatus = new JLabel();
  JLabel lbShipVia = new JLabel();
  JLabel lbReviewedBy = new JLabel();
  JTextField txtReviewedBy = new DisplayTextField();
  JTextField txtRequester = new DisplayTextField();
  JLabel lbReviewedDate = new JLabel();
  TableLayout leftPaneLayout2 = new TableLayout(5, 0);
  TableLayout leftPaneLayout3 = new TableLayout(5, 0);
  JLabel lbSalesMan = new JLabel();
  JTextField txtSalesman = new DisplayTextField();
  JTextField txtProject = new DisplayTextField();
  StatusPane txtStatus = new StatusPane();
  JLabel lbRefQuote = new JLabel();
  JTextField txtReviewedDate = new DisplayTextField();
  JLabel lbProject = new JLabel();

  /**
   * Created in the constructor rather than as a field initializer because the table pane needs the
   * QuoteUI passed in.
   */
  QuoteUITablePane lowerPane;
  JPanel bigPane = new JPanel();

  JLabel lbQuote = new JLabel();
  JTextField txtQuoteNumber = new DisplayTextField(true);

  JLabel lbContact = new JLabel();
  JTextField txtContact = new DisplayTextField();
  JLabel lbCustomerRef = new JLabel();
  CRFQBrowserPane txtCustomerRefNumber = new CRFQBrowserPane();

  JLabel lbCarrierAccount = new JLabel();
  JTextField txtCarrierAccount = new DisplayTextField();
  /**
   * Unlike most labels, this one and lbCO get their text at construction instead of in init.
   */
  JLabel lbValidThru = new JLabel(SalesUtil.getString("QuoteUIGeneralPane.Validthru"));
  DisplayTextField txtValidThru = new DisplayTextField();

  BrowserButton btnClose = new BrowserButton(IconStore.OK_ICON);

  IncotermBrowserPane txtIncoterm = new IncotermBrowserPane();

  /**
   * Wraps txtValidThru with btnClose on its east edge, so the field and the button share the one
   * grid cell at column 1, row 3.
   */
  JPanel validThruPane = new JPanel(new BorderLayout());
  /**
   * Change order display fields
   */
  JLabel lbCO = new JLabel(SalesUtil.getString("QuoteUIGeneralPane.CO"));
  ChageOrderDisplayPane txtCO = new ChageOrderDisplayPane();


  QuoteUI quoteUI;

  /**
   * The order matters: quoteUI must be set and lowerPane built before init, which adds lowerPane
   * to this panel.
   */
  public QuoteUIGeneralPane(QuoteUI quoteUI)
  {
    this.quoteUI = quoteUI;
    this.lowerPane = new QuoteUITablePane(quoteUI);
    init();
  }

  // Component initialization
  private void init()
  {
    setLayout(new BorderLayout());

    // The GridLayout object is changed after it is installed; because the same instance is shared,
    // the later column and row settings still take effect.
    centerPane.setLayout(centerPaneLayout);
    centerPaneLayout.setColumns(3);
    centerPaneLayout.setRows(1);
    centerPaneLayout.setVgap(0);
    // The top grid that follows has eight columns in four label/field pairs: the label columns
    // take their preferred width and the field columns share what is left. Its six rows all take
    // their preferred height.
    topPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("QuoteUIGeneralPane.GeneralInformation"), new Insets(0,10,0,10)));

    // -2.0 = preferred size, -1.0 = fill remaining space
    topPane.setLayout(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0,
                                                     -2.0, -1.0, -2.0, -1.0},
                                        new double[]{-2.0, -2.0, -2.0,
                                                     -2.0, -2.0, -2.0}, 5, 0));
    lbCurrency.setText(SalesUtil.getString("QuoteUIGeneralPane.Currency"));
    lbLanguage.setText(SalesUtil.getString("QuoteUIGeneralPane.Language"));
    lbQuoteDate.setText(SalesUtil.getString("QuoteUIGeneralPane.QuoteDate"));
    lbCarrier.setText(SalesUtil.getString("QuoteUIGeneralPane.Carrier"));
    lbIncoterm.setText(SalesUtil.getString("QuoteUIGeneralPane.Incoterm"));
    lbIncotermPlacePort.setText(SalesUtil.getString("QuoteUIGeneralPane.IncotermPlacePort"));
    lbTerms.setText(SalesUtil.getString("QuoteUIGeneralPane.Terms"));

    lbDebitAccount.setText(SalesUtil.getString("QuoteUIGeneralPane.DebitAccount"));

    upperPane.setLayout(upperPaneLayout);

    // Empty margin of 5 pixels on top, 10 on each side and none at the bottom around the whole
    // tab.
    this.setBorder(BorderFactory.createEmptyBorder(5,10,0,10));

    lbRequester.setText(SalesUtil.getString("QuoteUIGeneralPane.Requester"));
    lbQuoteStatus.setText(SalesUtil.getString("QuoteUIGeneralPane.QuoteStatus"));
    lbShipVia.setText(SalesUtil.getString("QuoteUIGeneralPane.ShipVia"));
    lbReviewedBy.setText(SalesUtil.getString("QuoteUIGeneralPane.Reviewedby"));
    lbReviewedDate.setText(SalesUtil.getString("QuoteUIGeneralPane.ReviewedDate"));
    lbSalesMan.setText(SalesUtil.getString("QuoteUIGeneralPane.Salesman"));
    lbRefQuote.setText(SalesUtil.getString("QuoteUIGeneralPane.RefQuote"));
    lbProject.setText(SalesUtil.getString("QuoteUIGeneralPane.Project"));

    bigPane.setLayout(new BorderLayout());

    lbQuote.setText(SalesUtil.getString("QuoteUIGeneralPane.Quote"));

    lbContact.setText(SalesUtil.getString("QuoteUIGeneralPane.Contact"));
    lbCustomerRef.setText(SalesUtil.getString("QuoteUIGeneralPane.CustomerRef"));

    lbCarrierAccount.setText(SalesUtil.getString("QuoteUIGeneralPane.CarrierAccount"));

    // The order of these calls decides the column each address pane lands in.
    centerPane.add(customerPane, null);
    centerPane.add(billToPane, null);
    centerPane.add(shippToPane, null);

    // The separator sits south of the top grid but is hidden later in init; BorderLayout skips
    // invisible components, so it takes no space.
    upperPane.add(separator, BorderLayout.SOUTH);
    // bigPane stacks the top grid (north, added below), the address row (center) and the comments
    // pane (south).
    bigPane.add(centerPane, BorderLayout.CENTER);
    bigPane.add(commentsPane, BorderLayout.SOUTH);

    validThruPane.add(txtValidThru, BorderLayout.CENTER);
    validThruPane.add(btnClose, BorderLayout.EAST);

    // Constraints read "column,row", so "1,0" puts the quote number in the second column of the
    // first row.
    topPane.add(lbQuote, "0,0");
    topPane.add(txtQuoteNumber, "1,0");

    topPane.add(lbIncoterm, "2,0");
    topPane.add(txtIncoterm, "3,0");
    topPane.add(lbSalesMan, "4,0");
    topPane.add(txtSalesman, "5,0");
    topPane.add(lbQuoteStatus, "6,0");
    topPane.add(txtStatus, "7,0");

    topPane.add(lbCO, "0,1");
    topPane.add(txtCO, "1,1");
    topPane.add(lbIncotermPlacePort, "2,1");
    topPane.add(txtIncotermPlacePort, "3,1");
    topPane.add(lbRequester, "4,1");
    topPane.add(txtRequester, "5,1");
    topPane.add(lbReviewedDate, "6,1");
    topPane.add(txtReviewedDate, "7,1");
    topPane.add(lbQuoteDate, "0,2");
    topPane.add(txtQuoteDate, "1,2");
    topPane.add(lbCarrier, "2,2");
    topPane.add(txtCarrier, "3,2");
    topPane.add(lbProject, "4,2");
    topPane.add(txtProject, "5,2");
    topPane.add(lbReviewedBy, "6,2");
    topPane.add(txtReviewedBy, "7,2");
    topPane.add(lbValidThru, "0,3");
    // The wrapper panel, not txtValidThru itself, goes into the cell, so the button stays beside
    // the field.
    topPane.add(validThruPane, "1,3");
    topPane.add(lbCarrierAccount, "2,3");
    topPane.add(txtCarrierAccount, "3,3");
    topPane.add(lbRefQuote, "4,3");
    topPane.add(txtRefQuote, "5,3");
    topPane.add(lbTerms, "6,3");
    topPane.add(txtTerms, "7,3");
    topPane.add(lbCustomerRef, "0,4");
    topPane.add(txtCustomerRefNumber, "1,4");
    topPane.add(lbShipVia, "2,4");
    topPane.add(txtShipVia, "3,4");
    topPane.add(lbContact, "4,4");
    topPane.add(txtContact, "5,4");
    topPane.add(lbCurrency, "6,4");
    topPane.add(txtCurrency, "7,4");
    // The last row fills only columns 4 to 7. Columns 0 to 3 of row 5 stay empty, leaving the
    // language and debit account fields in the right half.
    topPane.add(lbLanguage, "4,5");
    topPane.add(txtLanguage, "5,5");
    topPane.add(lbDebitAccount, "6,5");
    topPane.add(txtChartOfAccount, "7,5");

    upperPane.add(topPane, BorderLayout.CENTER);

    // BorderLayout gives bigPane only its preferred height at the north and all remaining height
    // to the table pane, so resizing the window grows only the items and documents area.
    this.add(lowerPane, BorderLayout.CENTER);
    this.add(bigPane, BorderLayout.NORTH);

    // Adding to bigPane after it is already in this panel is allowed; the revalidate at the end
    // lays the whole tree out again.
    bigPane.add(upperPane, BorderLayout.NORTH);

    separator.setVisible(false);

    customerPane.setTitle(SalesUtil.getString("QuoteUIGeneralPane.CustomerTitle"));
    billToPane.setTitle(SalesUtil.getString("QuoteUIGeneralPane.BillToTitle"));
    shippToPane.setTitle(SalesUtil.getString("QuoteUIGeneralPane.ShipToTitle"));

    // Marks the panel for a fresh layout pass so that all the components added above get placed.
    revalidate();
  }
}
