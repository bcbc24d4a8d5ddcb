/*
 * Collects the part number, part type and source for a new NCR and creates it on the server. The
 * part number is required. A source of INVENTORY needs an existing part, and TOOL ROOM needs an
 * existing tool; any other source skips the existence check. On success the new NCR number is kept
 * so getFollowingUI can open the update wizard for it.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * A panel to input values for adding a new NCR.
 */
public class NcrAddPane extends AddActionPane
{
	/**
	 * Uses the same resource key as the add dialog title in NcrActionManager.
	 */
	public static final String ADD_TITLE = QualityUtil.getString("NcrActionManager.AddNewNCR");

	TableLayout layout = new TableLayout(5, 5);
	JLabel jLabel1 = new JLabel();
	PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
	JLabel jLabel2 = new JLabel();
	PartTypeComboBox txtPartType = new PartTypeComboBox();
	JLabel jLabel3 = new JLabel();
	JComboBox txtPartFrom = new PartFromComboBox();

	/**
	 * Stays null until add succeeds, and getFollowingUI opens nothing while it is null.
	 */
	private String ncrNumber = null;

	public NcrAddPane()
	{
		init();
	}

	private void init()
	{
		txtPartNumber.setSize(80, 20);

		jLabel1.setText(QualityUtil.getString("NcrAddPane.PartNumber"));
		setLayout(layout);
		jLabel2.setText(QualityUtil.getString("NcrAddPane.PartType"));
		txtPartNumber.setText("");
		jLabel3.setText(QualityUtil.getString("NcrAddPane.PartFrom"));

		add(jLabel1, null);
		add(txtPartNumber, null);
		add(jLabel2, null);
		add(txtPartType, null);
		add(jLabel3, null);
		add(txtPartFrom, null);

		// Marks all three fields as required in the form.
		ClientUtil.setRequisiteLabel(jLabel1);
		ClientUtil.setRequisiteLabel(jLabel2);
		ClientUtil.setRequisiteLabel(jLabel3);
	}

	@Override
	public boolean add() throws Exception
	{
		// Trims the window's text fields before reading them, so padded input is neither validated
		// nor sent with surrounding spaces.
		ClientUtil.trimWindowTextFields(this);
		String pn = txtPartNumber.getText();
		String pa = txtPartType.getSelectedItem().toString();
		String from = txtPartFrom.getSelectedItem().toString();
		// The key is built before validation because both existence checks below use it.
		PartPK pk = new PartPK(pn, pa);
		// The checks run in order and stop at the first failure. Each failure shows a message,
		// returns focus to the part number and returns false so the dialog stays open.
		if (ClientUtil.isNullObject(pn))
		{
			CommonUI.showMessage(this, QualityUtil.getString("NcrAddPane.MissingPnMessage"));
			txtPartNumber.requestFocus();
			return false;
		}
		else if ("INVENTORY".equalsIgnoreCase(from) && !PartActionManager.isPartExistent(pk))
		{
			// The message is formatted with the part number and part type.
			CommonUI.showMessage(this, QualityUtil.getString("CarAddPane.t", new String[] { pn, pa }));
			txtPartNumber.requestFocus();
			txtPartNumber.getTextField().selectAll();
			return false;
		}
		else if ("TOOL ROOM".equalsIgnoreCase(from) && !ToolActionManager.isToolExistent(pk))
		{
			CommonUI.showMessage(this, QualityUtil.getString("NcrAddPane.r", new String[] { pn, pa }));
			txtPartNumber.requestFocus();
			txtPartNumber.getTextField().selectAll();
			return false;
		}
		else
		{
			NonConformanceReportVO vo = new NonConformanceReportVO();
			vo.setPartNumber(pn);
			vo.setPartType(pa);
			vo.setPartFrom(from);
			// addNCR returns the new report's number. If it throws, the exception leaves add() and
			// ncrNumber keeps its earlier value.
			ncrNumber = QualityServerActionManager.getInstance().addNCR(vo);
		}
		return true;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception
	{
		// After a successful add, the dialog is followed by the update wizard for the new NCR.
		if (ncrNumber != null)
			return NcrActionManager.createUpdateUI(this, ncrNumber);
		return null;
	}

}
