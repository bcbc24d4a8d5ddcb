/*
 * A form panel for editing a boilerplate: an ID field plus short-description and boilerplate-text
 * areas, each in a scroll pane. It also holds a vo field, which UwWOBoilerplatePane replaces with
 * the record being edited and later writes back into. The constructor flag sets whether the three
 * inputs are editable and whether the text scroll pane is enabled.
 */
package com.obriren.bb2.gui.wo.boilerplate;

import com.obriren.bb2.common.WorkOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WOBoilerPlateConnPanel extends JPanel
{
	JLabel jLabel1 = new JLabel();
	JTextField txtBoilerplate = new JTextField();
	TableLayout flowLayout1 = new TableLayout(true);
	/**
	 * Starts as a blank record; UwWOBoilerplatePane assigns its own record before filling the
	 * fields.
	 */
	WorkOrderBoilerplateVO vo = new WorkOrderBoilerplateVO();
	JLabel jLabel2 = new JLabel();
	JTextArea txtDescription = new JTextArea();
	JLabel jLabel3 = new JLabel();
	JTextArea txtPO = new JTextArea();
	JScrollPane sTxtPO = new JScrollPane(txtPO);
	JScrollPane desScrp = new JScrollPane();


	public WOBoilerPlateConnPanel(boolean is)
	{
		try
		{
			jbInit(is);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public WOBoilerPlateConnPanel()
	{
		try
		{
			jbInit(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit(boolean is) throws Exception
	{

		jLabel1.setText(WorkOrderUtil.getString("WOBoilerPlateConnPanel.BoilerplateID"));
		jLabel2.setText(WorkOrderUtil.getString("WOBoilerPlateConnPanel.BPShortDescription"));
		jLabel3.setText(WorkOrderUtil.getString("WOBoilerPlateConnPanel.WOBoilerplate"));
		this.setLayout(flowLayout1);
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		txtBoilerplate.setColumns(18);
		txtPO.setEditable(is);
		txtPO.setLineWrap(true);
		txtPO.setRows(3);
		this.add(jLabel1, null);
		this.add(txtBoilerplate, null);
		this.add(jLabel2, null);
		// The description area goes in through the viewport of desScrp because that scroll pane
		// was built empty.
		desScrp.getViewport().add(txtDescription);
		this.add(desScrp,null);
		this.add(jLabel3, null);
		this.add(sTxtPO, null);
		txtDescription.setEditable(is);
		txtBoilerplate.setEditable(is);
		sTxtPO.setEnabled(is);
		ClientUtil.setRequisiteLabel(jLabel1);
		ClientUtil.setRequisiteLabel(jLabel2);

	}
}
