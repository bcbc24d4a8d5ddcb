/*
 * Lays out the customer side of an incident as a titled panel of label and value pairs. The left
 * side holds customer, name, location, email, part and revision, and the right side holds
 * reporter, original invoice, sales order, work order, shipper and serial. The part description
 * runs across the bottom. The constructor only sets the localized label texts and places the
 * widgets; it reads no incident data and sets no values in the package-private components.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.browserpane.AddressBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.EmailBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.InvoiceBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.RevisionBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.SOBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.ShipperBrowserPane;
import com.obriren.bb2.gui.swing.browserpane.WOBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class IncidentUICustomerPane extends JPanel {
   JPanel partDescriptionPane = new JPanel();
   JPanel jPanel2 = new JPanel();
   TableLayout borderLayout2 = new TableLayout(10, 2);
   JPanel northPane = new JPanel();
   GridLayout gridLayout1 = new GridLayout();
   JLabel lbID = new JLabel();
   JLabel lbLocation = new JLabel();
   
   JLabel lbEmail = new JLabel();
   EmailBrowserPane emailPane = new EmailBrowserPane();
   
   JTextField txtLocation = new DisplayTextField();
   JLabel lbPartRev = new JLabel();
   RevisionBrowserPane partRevisionPane = new RevisionBrowserPane();
   TableLayout borderLayout3 = new TableLayout(10, 2);
   JLabel lbPart = new JLabel();
   InvoiceBrowserPane txtOriginalInvoice = new InvoiceBrowserPane();
   JLabel lbInvoice = new JLabel();
   JPanel jPanel4 = new JPanel();
   BorderLayout borderLayout4 = new BorderLayout();
   DisplayTextField txtPartDescription = new DisplayTextField();
   JLabel lbPartDescription = new JLabel();
   JLabel lbReportor = new JLabel();
   JTextField txtReportor = new DisplayTextField();
   JLabel lbSerial = new JLabel();
   JTextField txtSerialNumber = new DisplayTextField();
   JLabel lbSO = new JLabel();
   JLabel lbWO = new JLabel();
   PartPKPane partPKPane = new PartPKPane();
   BorderLayout borderLayout6 = new BorderLayout();
   /**
    * The customer browser pane is built for the CUSTOMER address type.
    */
   AddressBrowserPane customerPane = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);
   JPanel jPanel6 = new JPanel();
   SOBrowserPane txtOriginalSONumber = new SOBrowserPane();
   WOBrowserPane txtOriginalWONumber = new WOBrowserPane();
   /**
    * Stored from the constructor argument; nothing else in this class reads it.
    */
   IncidentUI ui;
   JLabel lbName = new JLabel();
   JTextField txtName = new DisplayTextField();
   /**
    * Unlike the other labels, this one gets its text at field initialization, not in the
    * constructor.
    */
   JLabel lbShipperNumber = new JLabel(CustomerServiceUtil
         .getString("IncidentUICustomerPane.OriginalShipperNumber"));
   ShipperBrowserPane txtShipperNumber = new ShipperBrowserPane();
   JPanel jPanel5 = new JPanel();
   BorderLayout borderLayout5 = new BorderLayout();

   public IncidentUICustomerPane(IncidentUI ui) {
      this.ui = ui;
      // Seven row sizes and four column sizes give a grid of rows 0 to 6 and columns 0 to 3, which
      // matches the highest indexes used by the add calls below.
      double[] rows = { -2.0, -2.0, -2.0,
            -2.0, -2.0, -2.0, -2.0 };
      double[] columns = { -2.0, -1.0, -2.0,
            -1.0 };

      TableLayoutEx layout = new TableLayoutEx(columns, rows);
      // The horizontal gap is set on the layout before it is installed on the panel, spacing the
      // four columns apart.
      layout.setHGap(10);
      this.setLayout(layout);
      setBorder(ClientUtil.createTitleBorder(CustomerServiceUtil
            .getString("IncidentUICustomerPane.CustomerInformation")));

      lbID.setText(CustomerServiceUtil.getString("IncidentUICustomerPane.ID"));
      lbLocation.setText(CustomerServiceUtil.getString("IncidentUICustomerPane.Location"));
      lbEmail.setText(CustomerServiceUtil.getString("IncidentUICustomerPane.EMail"));
      lbPartRev.setText(CustomerServiceUtil.getString("IncidentUICustomerPane.Revision"));
      lbPart.setText(CustomerServiceUtil.getString("IncidentUICustomerPane.PartNumber"));
      lbInvoice.setText(CustomerServiceUtil.getString("IncidentUICustomerPane.OriginalInvoice"));
      lbPartDescription.setText(CustomerServiceUtil.getString("IncidentUICustomerPane.PartDescription"));
      lbReportor.setText(CustomerServiceUtil.getString("IncidentUICustomerPane.Reportor"));
      lbSerial.setText(CustomerServiceUtil.getString("IncidentUICustomerPane.Serial"));
      lbSO.setText(CustomerServiceUtil.getString("IncidentUICustomerPane.OriginalSO"));
      lbWO.setText(CustomerServiceUtil.getString("IncidentUICustomerPane.OriginalWO"));
      lbName.setText(CustomerServiceUtil.getString("IncidentUICustomerPane.Name"));

      // Each constraint reads as column,row. Labels go in column 0 or 2 and their value component
      // in the column just to their right, so rows 0 to 5 each hold two pairs.
      this.add(lbID, "0,0");
      this.add(customerPane, "1,0");
      this.add(lbName, "0,1");
      this.add(txtName, "1,1");
      this.add(lbLocation, "0,2");
      this.add(txtLocation, "1,2");
      this.add(lbEmail, "0,3");
      this.add(emailPane, "1,3");
      this.add(lbPart, "0,4");
      this.add(partPKPane, "1,4");
      this.add(lbPartRev, "0,5");
      this.add(partRevisionPane, "1,5");
      this.add(lbReportor, "2,0");
      this.add(txtReportor, "3,0");
      this.add(lbInvoice, "2,1");
      this.add(txtOriginalInvoice, "3,1");
      this.add(lbSO, "2,2");
      this.add(txtOriginalSONumber, "3,2");
      this.add(lbWO, "2,3");
      this.add(txtOriginalWONumber, "3,3");
      this.add(lbShipperNumber, "2,4");
      this.add(txtShipperNumber, "3,4");
      this.add(lbSerial, "2,5");
      this.add(txtSerialNumber, "3,5");
      // The description label alone takes row 6. "1,6,3,6" stretches its field from column 1
      // through column 3 of that row, across both value columns and the second label column.
      this.add(lbPartDescription, "0,6");
      this.add(txtPartDescription, "1,6,3,6");
   }
}
