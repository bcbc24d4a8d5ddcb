/*
 * Lays out a titled customer-information panel: two side-by-side columns of labelled fields across
 * the top, and a labelled part-description area filling the rest. The left column holds ID/name,
 * location, email with an email button, reporter and serial. The right column holds part number,
 * revision, original invoice, sales order and work order. Only the layout is built here, so every
 * field starts empty.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.quality.car.LabelAreaPane;
import com.obriren.bb2.gui.swing.EmailButton;
import com.obriren.bb2.gui.swing.TableLayoutPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class IncidentCustomerInfoPane extends JPanel {
    /**
     * Puts 5-pixel gaps, horizontal and vertical, between the top columns and the description
     * area.
     */
    BorderLayout layout = new BorderLayout(5,5);

    JLabel lbIdName = new JLabel(CustomerServiceUtil.getString("IncidentCustomerInfoPane.IDName"));
    JTextField txtIdName = new JTextField();

    JLabel lbLocation = new JLabel(CustomerServiceUtil.getString("IncidentCustomerInfoPane.Location"));
    JTextField txtLocation = new JTextField();

    JLabel lbEmail = new JLabel(CustomerServiceUtil.getString("IncidentCustomerInfoPane.EMail"));
    /**
     * Keeps the email text field in the centre and the email button on the east edge, so the pair
     * fills one cell of the left column.
     */
    JPanel emailPane = new JPanel(new BorderLayout());
    JTextField txtEmail = new JTextField();
    EmailButton btnEmail = new EmailButton();

    JLabel lbReportor = new JLabel(CustomerServiceUtil.getString("IncidentCustomerInfoPane.Reportor"));
    JTextField txtReporter = new JTextField();

    JLabel lbSerial = new JLabel(CustomerServiceUtil.getString("IncidentCustomerInfoPane.Serial"));
    JTextField txtSerial = new JTextField();

    JLabel lbPartNumber = new JLabel(CustomerServiceUtil.getString("IncidentCustomerInfoPane.PartNumber"));
    JTextField txtPartNumber = new JTextField();

    JLabel lbPartRevision = new JLabel(CustomerServiceUtil.getString("IncidentCustomerInfoPane.Revision")); 
    JTextField txtPartRevision = new JTextField();

    JLabel lbOriginalInvoice = new JLabel(CustomerServiceUtil.getString("IncidentCustomerInfoPane.OriginalInvoice")); 
    JTextField txtOriginalInvoice = new JTextField();

    JLabel lbOriginalSo = new JLabel(CustomerServiceUtil.getString("IncidentCustomerInfoPane.OriginalSO"));
    JTextField txtOriginalSo = new JTextField();

    JLabel lbOriginalWo = new JLabel(CustomerServiceUtil.getString("IncidentCustomerInfoPane.OriginalWO")); 
    JTextField txtOriginalWo = new JTextField();

    JLabel lbDescription = new JLabel(CustomerServiceUtil.getString("IncidentCustomerInfoPane.PartDescription")); 
    JTextArea areaDescription = new JTextArea();

    public IncidentCustomerInfoPane() {
        // Compound border: outside, a 2-pixel white line carrying the localized title; inside, a
        // 5-pixel empty margin.
        setBorder(BorderFactory.createCompoundBorder(
                                                     BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.WHITE, 2), CustomerServiceUtil.getString("IncidentCustomerInfoPane.CustomerInfo")),
                                                     BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        setLayout(layout);

        emailPane.add(txtEmail, BorderLayout.CENTER);
        emailPane.add(btnEmail, BorderLayout.EAST);

        // Each label sits at the same array position as its field. The email entry is the nested
        // emailPane rather than a text field, so the left fields are typed as JComponent.
        JLabel[] leftLabels = {
            lbIdName, lbLocation, lbEmail, lbReportor, lbSerial};

        JComponent[] leftFields = {
            txtIdName, txtLocation, emailPane, txtReporter, txtSerial};

        JPanel leftPane = new TableLayoutPane(leftLabels, leftFields);

        JLabel[] rightLabels = {
            lbPartNumber, lbPartRevision, lbOriginalInvoice, lbOriginalSo, lbOriginalWo};

        // The right column holds plain text fields only.
        JTextField[] rightFields = {
            txtPartNumber, txtPartRevision, txtOriginalInvoice, txtOriginalSo, txtOriginalWo};

        JPanel rightPane = new TableLayoutPane(rightLabels, rightFields);

        // One row of two equal-width columns, 5 pixels apart horizontally.
        JPanel upperPane = new JPanel(new GridLayout(1, 2, 5, 0));
        upperPane.add(leftPane);
        upperPane.add(rightPane);

        add(upperPane, BorderLayout.NORTH);

        // CENTER takes the space left below NORTH, so the description area grows with the panel
        // while the field columns keep their preferred height.
        add(new LabelAreaPane(lbDescription, areaDescription), BorderLayout.CENTER);
    }
}
