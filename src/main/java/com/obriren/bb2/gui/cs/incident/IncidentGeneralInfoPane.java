/*
 * Lays out a titled general-information panel for an incident: incident, status and priority in a
 * left column, open, due and close dates in a right column, and a labelled detail-description area
 * below. init builds the layout, then the constructor adds a gray titled border. Every field
 * starts empty.
 */
package com.obriren.bb2.gui.cs.incident;

import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.quality.car.LabelAreaPane;
import com.obriren.bb2.gui.swing.TableLayoutPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class IncidentGeneralInfoPane extends JPanel {
    /**
     * Puts 5-pixel gaps between the top columns and the detail area.
     */
    BorderLayout layout = new BorderLayout(5,5);
    JLabel lbIncident = new JLabel(CustomerServiceUtil.getString("IncidentGeneralInfoPane.Incident"));
    JTextField txtIncident = new JTextField();
    JLabel lbStatus = new JLabel(CustomerServiceUtil.getString("IncidentGeneralInfoPane.Status"));
    JTextField txtStatus = new JTextField();
    JLabel lbPriority = new JLabel(CustomerServiceUtil.getString("IncidentGeneralInfoPane.Priority"));
    JTextField txtPriority = new JTextField();

    JLabel lbOpenDate = new JLabel(CustomerServiceUtil.getString("IncidentGeneralInfoPane.OpenDate"));
    JTextField txtOpenDate = new JTextField();
    JLabel lbDueDate = new JLabel(CustomerServiceUtil.getString("IncidentGeneralInfoPane.DueDate"));
    JTextField txtDueDate = new JTextField();
    JLabel lbCloseDate = new JLabel(CustomerServiceUtil.getString("IncidentGeneralInfoPane.CloseDate"));
    JTextField txtCloseDate = new JTextField();

    JLabel lbDetail = new JLabel(CustomerServiceUtil.getString("IncidentGeneralInfoPane.DetailDescription"));
    JTextArea areaDetail = new JTextArea();


    public IncidentGeneralInfoPane() {
        init();

        // Set after init: a 2-pixel gray line with the localized title and a 5-pixel inner margin,
        // built like the customer-info border except for the line colour.
        setBorder(BorderFactory.createCompoundBorder(
                                                     BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.GRAY, 2), CustomerServiceUtil.getString("IncidentGeneralInfoPane.GeneralInfo")),
                                                     BorderFactory.createEmptyBorder(5, 5, 5, 5)));
    }

    private void init() {
        setLayout(layout);

        // Each label shares its array position with its field, in the order incident, status,
        // priority.
        JLabel[] leftLabels = {
            lbIncident, lbStatus, lbPriority};

        JTextField[] leftFields = {
            txtIncident, txtStatus, txtPriority};

        JPanel leftPane = new TableLayoutPane(leftLabels, leftFields);

        JLabel[] rightLabels = {
            lbOpenDate, lbDueDate, lbCloseDate};

        JTextField[] rightFields = {
            txtOpenDate, txtDueDate, txtCloseDate};

        JPanel rightPane = new TableLayoutPane(rightLabels, rightFields);

        // One row of two equal-width columns, 5 pixels apart.
        JPanel upperPane = new JPanel(new GridLayout(1, 2, 5, 0));
        upperPane.add(leftPane);
        upperPane.add(rightPane);

        add(upperPane, BorderLayout.NORTH);

        // Placed in CENTER, the detail area takes all the height left below the field columns.
        JPanel lowerPane = new LabelAreaPane(lbDetail, areaDetail);

        add(lowerPane, BorderLayout.CENTER);
    }
}
