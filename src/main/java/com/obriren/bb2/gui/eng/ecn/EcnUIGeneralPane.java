/*
 * Lays out the read-only general data of one engineering change in a grid of three label and value
 * pairs per row. The constructor keeps the owning EcnUI and builds the layout once, in init. Every
 * value component is a package-visible field, so the owning window can reach each one directly to
 * set its value.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BooleanTextField;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.StatusPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UnderlineBorder;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * General information of the EcnUI: number, part, status, dates, people, references and the
 * import source of the change. EcnUI fills the fields.
 */
public class EcnUIGeneralPane extends JPanel {

	EcnUI ui = null;

	JTextField txtEcnNumber = new DisplayTextField();
	PartPKPane txtPart = new PartPKPane();
	BooleanTextField txtHold = new BooleanTextField();
	StatusPane txtStatus = new StatusPane();
	JTextField txtEcnDate = new DisplayTextField();
	JTextField txtDueDate = new DisplayTextField();
	JTextField txtOriginator = new DisplayTextField();
	JTextField txtApproved = new DisplayTextField();
	JTextField txtApprovedDate = new DisplayTextField();
	JTextField txtOldRev = new DisplayTextField();
	JTextField txtRefDoc1 = new DisplayTextField();
	JTextField txtRefDoc2 = new DisplayTextField();
	JTextField txtImportEcn = new DisplayTextField();
	JTextField txtImportCompany = new DisplayTextField();
	JTextField txtImportComments = new DisplayTextField();
	JTextField txtLastBy = new DisplayTextField();
	JTextField txtLastChangeDate = new DisplayTextField();
	/**
	 * The only plain text field here; init makes it read-only and gives it an underline border,
	 * like the display fields around it.
	 */
	JTextField txtPartDescription = new JTextField();

	public EcnUIGeneralPane(EcnUI ui) {
		this.ui = ui;
		init();
	}

	private void init() {
		// Set here because a plain JTextField is editable and boxed by default, unlike the display
		// fields.
		txtPartDescription.setBorder(UnderlineBorder.INSTANCE);
		txtPartDescription.setEditable(false);
		// The hold flag is shown but cannot be changed in this pane.
		txtHold.setEditable(false);

		// Six columns of label and value pairs; the part description spans the last row.
		setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
				new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 10));
		setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("EcnUIGeneralPane.PartInfo"),
				new Insets(0, 10, 0, 10)));

		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.ECN")), "0,0");
		add(txtEcnNumber, "1,0");
		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.Part")), "2,0");
		add(txtPart, "3,0");
		add(new JLabel(EngineeringUtil.getString("UWEcnGeneralPane.Hold")), "4,0");
		add(txtHold, "5,0");

		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.Status")), "0,1");
		add(txtStatus, "1,1");
		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.Date")), "2,1");
		add(txtEcnDate, "3,1");
		add(new JLabel(EngineeringUtil.getString("UWEcnGeneralPane.DueDate")), "4,1");
		add(txtDueDate, "5,1");

		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.Originator")), "0,2");
		add(txtOriginator, "1,2");
		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.Approved")), "2,2");
		add(txtApproved, "3,2");
		add(new JLabel(EngineeringUtil.getString("EcnUI.ApprovedDate")), "4,2");
		add(txtApprovedDate, "5,2");

		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.OldRev")), "0,3");
		add(txtOldRev, "1,3");
		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.RefDoc1")), "2,3");
		add(txtRefDoc1, "3,3");
		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.RefDoc2")), "4,3");
		add(txtRefDoc2, "5,3");

		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.ImportECN")), "0,4");
		add(txtImportEcn, "1,4");
		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.ImportCompany")), "2,4");
		add(txtImportCompany, "3,4");
		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.ImportComments")), "4,4");
		add(txtImportComments, "5,4");

		add(new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.PartDescription")), "0,5");
		// The description covers columns 1 to 3, the ECN's value, label and part value columns, so
		// long descriptions have room.
		add(txtPartDescription, "1,5,3,5");
		add(new JLabel(EngineeringUtil.getString("EcnUI.LastChange")), "4,5");
		// Who made the last change and when share one cell, side by side in two equal columns 5
		// pixels apart.
		JPanel lastPane = new JPanel(new java.awt.GridLayout(1, 2, 5, 0));
		lastPane.add(txtLastBy);
		lastPane.add(txtLastChangeDate);
		add(lastPane, "5,5");
	}
}
