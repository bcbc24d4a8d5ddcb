/*
 * Builds a panel that lays out a sales order's general details above a pick-list table. The upper
 * block stacks a titled four-column strip of label and field groups, a row of three address panes
 * (customer, bill-to, ship-to) and a comment pane. The table pane takes all remaining space.
 * Everything is built once in the constructor, and nothing here fills the fields; they have
 * package access. The incoterm browser button is the only behaviour wired in: it opens the
 * incoterm named in its field.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.incoterm.IncotermActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PickListForSalesOrderUIGeneralPane extends JPanel{
    /**
     * Each of the three address panes gets its localized title at the end of init, once it has
     * been placed in centerPane.
     */
    OrderAddressPane customerPane = new OrderAddressPane();
    OrderAddressPane billToPane = new OrderAddressPane();
    OrderAddressPane shipToPane = new OrderAddressPane();
    JPanel centerPane = new JPanel();
    GridLayout centerPaneLayout = new GridLayout();
    BorderLayout layout = new BorderLayout();
    /**
     * Added to the CENTER of this panel, so it grows with the window while the header block keeps
     * its preferred height.
     */
    PickListSalesOrderUITablePane lowerPane = new PickListSalesOrderUITablePane();
    JPanel threePane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    CommentNotePane commentPane = new CommentNotePane();
    JTextField txtContact = new DisplayTextField();
    JTextField txtCustomerPO = new DisplayTextField();
    JLabel jLabel14 = new JLabel();
    JTextField txtReviewedBy = new DisplayTextField();
    /**
     * leftPaneLayout, leftPaneLayout1, leftPaneLayout2 and leftPaneLayout3 each drive one column
     * group of topPane; each group receives its children in label, field pairs.
     */
    TableLayout leftPaneLayout = new TableLayout(2,2);
    JPanel leftPane1 = new JPanel();
    JButton btnIncoterm = new BrowserButton();
    JTextField txtIncoterm = new DisplayTextField();
    JTextField txtSalesOrderDate = new DisplayTextField();
    JLabel jLabel23 = new JLabel();
    JLabel jLabel9 = new JLabel();
    TableLayout leftPaneLayout3 = new TableLayout(2,2);
    JTextField txtTerms = new DisplayTextField();
    JLabel jLabel16 = new JLabel();
    TableLayout leftPaneLayout2 = new TableLayout(2,2);
    JTextField txtRequester = new DisplayTextField();
    JLabel jLabel6 = new JLabel();
    JTextField txtSaleman = new DisplayTextField();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JPanel leftPane = new JPanel();
    JLabel jLabel8 = new JLabel();//carrier
    JLabel jLabel12 = new JLabel();
    JTextField txtCarrierAccount = new DisplayTextField();
    StatusPane txtStatus = new StatusPane();
    JPanel incotermPane = new JPanel();
    JLabel jLabel20 = new JLabel();
    JLabel jLabel1 = new JLabel();
    JLabel lbCustomerPO = new JLabel();
    JLabel lbProject = new JLabel();
    JTextField txtLanguage = new DisplayTextField();
    JPanel leftPane2 = new JPanel();
    JTextField txtProject = new DisplayTextField();
    JPanel leftPane3 = new JPanel();
    JLabel lbSO = new JLabel();
    JTextField txtChangeOrder = new DisplayTextField();
    JTextField txtReviewDate = new DisplayTextField();
    BorderLayout incotermPaneLayout = new BorderLayout();
    GridLayout topPaneLayout = new GridLayout();
    TableLayout leftPaneLayout1 = new TableLayout(2,2);
    JPanel topPane = new JPanel();
    JLabel jLabel19 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JTextField txtCarrier = new DisplayTextField();
    JLabel jLabel7 = new JLabel();//contact
    BorderLayout borderLayout3 = new BorderLayout();
    JLabel lbReviewDate = new JLabel();
    JTextField txtCurrency = new DisplayTextField();
    JTextField txtIncotermPlacePort = new DisplayTextField();
    JLabel lbReviewedBy = new JLabel();
    JTextField txtCreditAccount = new DisplayTextField();
    JTextField txtSONumber = new DisplayTextField();
    JLabel jLabel15 = new JLabel();
    JTextField txtRefSO = new DisplayTextField();

    /**
     * Any exception from init is printed and swallowed, so construction always returns, though the
     * panel may be only partly built.
     */
    public PickListForSalesOrderUIGeneralPane() {
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init(){
        this.setLayout(layout);
        centerPane.setLayout(centerPaneLayout);
        // With rows fixed at 1, the three address panes sit side by side in equal thirds of the
        // width.
        centerPaneLayout.setColumns(3);
        centerPaneLayout.setRows(1);
        centerPaneLayout.setVgap(0);
        threePane.setLayout(borderLayout2);
        jLabel14.setText(SalesUtil.getString("SalesOrderUIGeneralPane.IncotermPlacePort"));
        leftPane1.setLayout(leftPaneLayout1);
        btnIncoterm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnIncoterm_actionPerformed(e);
            }
        });
        jLabel23.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Salesman"));
        jLabel9.setText(SalesUtil.getString("SalesOrderUIGeneralPane.SODate"));
        jLabel16.setText(SalesUtil.getString("SalesOrderUIGeneralPane.CreditAccount"));
        jLabel6.setText(SalesUtil.getString("SalesOrderUIGeneralPane.CO"));
        jLabel5.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Language"));
        jLabel4.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Currency"));
        leftPane.setLayout(leftPaneLayout);
        jLabel8.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier"));
        jLabel12.setText(SalesUtil.getString("SalesOrderUIGeneralPane.RefSO"));
        incotermPane.setLayout(incotermPaneLayout);
        jLabel20.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Status"));
        jLabel1.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Terms"));
        lbCustomerPO.setText(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerPO"));
        lbProject.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Project"));
        leftPane2.setLayout(leftPaneLayout2);
        leftPane3.setLayout(leftPaneLayout3);
        lbSO.setText(SalesUtil.getString("SalesOrderUIGeneralPane.SalesOrder"));
        // GridLayout() starts with one row, so four columns put the four groups in a single
        // horizontal row with 10 pixels between them.
        topPaneLayout.setColumns(4);
        topPaneLayout.setHgap(10);
        topPaneLayout.setVgap(0);
        // The titled border with insets 3, 10, 10, 10 frames the four groups under one heading.
        topPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("SalesOrderUIGeneralPane.GeneralInformation"),new Insets(3, 10, 10, 10)));
        topPane.setLayout(topPaneLayout);
        jLabel19.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Requester"));
        jLabel11.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Incoterm"));
        jLabel7.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
        lbReviewDate.setText(SalesUtil.getString("SalesOrderUIGeneralPane.ReviewDate"));
        lbReviewedBy.setText(SalesUtil.getString("SalesOrderUIGeneralPane.ReviewedBy"));
        jLabel15.setText(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier_Account"));
        centerPane.add(customerPane, null);
        centerPane.add(billToPane, null);
        centerPane.add(shipToPane, null);
        // Addresses fill the middle of threePane, comments sit below them and the
        // general-information strip sits above.
        threePane.add(centerPane, BorderLayout.CENTER);
        threePane.add(commentPane, BorderLayout.SOUTH);
        threePane.add(topPane, java.awt.BorderLayout.NORTH);
        // Column order in topPane follows add order rather than field order: leftPane2 (order
        // numbers), leftPane1 (project, incoterm, carrier), leftPane3 (people and status), then
        // leftPane (contact and money terms).
        topPane.add(leftPane2, null);
        leftPane2.add(lbSO, null);
        leftPane2.add(txtSONumber, null);
        leftPane2.add(jLabel9, null);
        leftPane2.add(txtSalesOrderDate, null);
        leftPane2.add(jLabel6, null);
        leftPane2.add(txtChangeOrder, null);
        leftPane2.add(jLabel12,null);
        leftPane2.add(txtRefSO,null);
        leftPane2.add(lbCustomerPO, null);
        leftPane2.add(txtCustomerPO, null);
        // leftPane3 is filled here but added to topPane only after leftPane1, so it becomes the
        // third column.
        leftPane3.add(jLabel23, null);
        leftPane3.add(txtSaleman, null);
        leftPane3.add(jLabel19, null);
        leftPane3.add(txtRequester, null);
        leftPane3.add(lbReviewedBy, null);
        leftPane3.add(txtReviewedBy, null);
        leftPane3.add(lbReviewDate, null);
        leftPane3.add(txtReviewDate, null);
        leftPane3.add(jLabel20, null);
        leftPane3.add(txtStatus, null);
        topPane.add(leftPane1, null);
        topPane.add(leftPane3, null);
        leftPane1.add(lbProject, null);
        leftPane1.add(txtProject, null);
        leftPane1.add(jLabel11, null);
        // The incoterm cell is a nested panel, so the text field stretches and the browser button
        // keeps its width on the right.
        leftPane1.add(incotermPane, null);
        incotermPane.add(txtIncoterm, BorderLayout.CENTER);
        incotermPane.add(btnIncoterm, BorderLayout.EAST);
        leftPane1.add(jLabel14, null);
        leftPane1.add(txtIncotermPlacePort, null);
        // carrier, carrier account
        leftPane1.add(jLabel8, null);
        leftPane1.add(txtCarrier,null);
        leftPane1.add(jLabel15,null);
        leftPane1.add(txtCarrierAccount,null);

        // The fourth column holds contact, language, currency, credit account and terms.
        topPane.add(leftPane, null);
        leftPane.add(jLabel7, null);
        leftPane.add(txtContact, null);
        leftPane.add(jLabel5, null);
        leftPane.add(txtLanguage, null);
        leftPane.add(jLabel4, null);
        leftPane.add(txtCurrency, null);
        leftPane.add(jLabel16, null);
        leftPane.add(txtCreditAccount, null);
        leftPane.add(jLabel1, null);
        leftPane.add(txtTerms, null);
        // Order matters only for placement: the table goes in CENTER and the whole header block
        // goes in NORTH.
        this.add(lowerPane, BorderLayout.CENTER);
        this.add(threePane, java.awt.BorderLayout.NORTH);

        // Titles are set after the panes are laid out; setTitle on each pane replaces that pane's
        // border.
        customerPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerTitle"));
        billToPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.BillToTitle"));
        shipToPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.ShipToTitle"));
        // Revalidating after all adds asks Swing to lay the panel out again with the new children.
        this.revalidate();
    }

    /**
     * Runs on a click of btnIncoterm and passes the current incoterm text, with this panel as the
     * parent component.
     */
    void btnIncoterm_actionPerformed(ActionEvent e) {
        // An empty field opens nothing, so the button does nothing until an incoterm has been
        // filled in.
        if(!txtIncoterm.getText().equals("")){
            IncotermActionManager.showIncoterm(this,txtIncoterm.getText());
        }
    }
}
