/*
 * A wizard step that edits a part's multilingual descriptions in a table. The constructor loads
 * the PartVO's descriptions into the table. The add and edit buttons open
 * PartMultiDescriptionEditUI with this pane. Delete removes the single selected row, and delete
 * all empties the table, each only after a yes in a confirm dialog. These changes live only in the
 * table until beforeLeave copies all table rows back into the shared PartVO. If the step is left
 * some other way, the vo keeps its old descriptions.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class UWPartDescriptionPane extends JPanel implements UpdateStep 
{
	BorderLayout layout = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	/**
	 * Holds the description rows being edited. These rows are the source written back to vo in
	 * beforeLeave.
	 */
	PartUIMultilingualDescriptionTable multiDescTable = new PartUIMultilingualDescriptionTable();
	JPanel jPanel10 = new JPanel();
	JLabel jLabel11 = new JLabel();
	BorderLayout borderLayout9 = new BorderLayout();
	JScrollPane jScrollPane3 = new JScrollPane();
	JPanel jPanel3 = new JPanel();
	JButton btnDelete = new BB2UIButton(IconStore.DELETE_ICON);
	JButton btnAdd = new BB2UIButton(IconStore.NEW_ICON);
	FlowLayout flowLayout1 = new FlowLayout();
	JButton btnDeleteAll = new BB2UIButton(IconStore.DELETEALL_ICON);
	JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
	/**
	 * The PartVO shared with the wizard. This pane changes it only in beforeLeave.
	 */
	PartVO vo = null;
	BorderLayout borderLayout1 = new BorderLayout();

	public UWPartDescriptionPane(final PartVO vo)
	{
		this.vo = vo;
		init();
		// The vo must not be null here, and the table rows come from its multilingual descriptions.
		multiDescTable.installTableData(vo.getMultiLanguage());
	}

	private void init()
	{
		this.setLayout(layout);
		jPanel2.setLayout(borderLayout1);
		jPanel10.setLayout(borderLayout9);
		jLabel11.setText(EngineeringUtil.getString("UWPartDescriptionPane.Multilingual_Descriptions"));
		btnDelete.setText(EngineeringUtil.getString("UWPartDescriptionPane.Delete"));
		btnDelete.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				btnDelete_actionPerformed(e);
			}
		});
		btnAdd.setText(EngineeringUtil.getString("UWPartDescriptionPane.Add"));
		btnAdd.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				btnAdd_actionPerformed(e);
			}
		});
		jPanel3.setLayout(flowLayout1);
		// Right alignment with zero gaps packs the buttons against the right edge.
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		btnDeleteAll.setText(EngineeringUtil.getString("UWPartDescriptionPane.Delete_All"));
		btnDeleteAll.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				btnDeleteAll_actionPerformed(e);
			}
		});
		btnEdit.setText(EngineeringUtil.getString("UWPartDescriptionPane.Edit"));
		btnEdit.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				btnEdit_actionPerformed(e);
			}
		});
		// The order of adding sets the left-to-right order: Edit, Add, Delete, Delete All.
		jPanel3.add(btnEdit, null);
		jPanel10.add(jScrollPane3, BorderLayout.CENTER);
		jPanel10.add(jLabel11, BorderLayout.NORTH);
		jPanel10.add(jPanel3, BorderLayout.SOUTH);
		jScrollPane3.getViewport().add(multiDescTable, null);
		jPanel3.add(btnAdd, null);
		jPanel3.add(btnDelete, null);
		jPanel3.add(btnDeleteAll, null);
		jPanel2.add(jPanel10, BorderLayout.CENTER);
		this.add(jPanel2, BorderLayout.CENTER);
		// The table enables the edit and delete buttons only while at least one row is selected.
		multiDescTable.setUpdateButton(btnEdit);
		multiDescTable.setDeleteButton(btnDelete);
	}

	public void afterActive()
	{
	}

	public boolean beforeFinish()
	{
		return true;
	}

	public void doHelp()
	{
	}

	public boolean isCancelable()
	{
		return true;
	}

	public boolean isFinishable()
	{
		return true;
	}

	public boolean beforeLeave()
	{
		// Copies every remaining table row into vo, including rows added or changed through the
		// dialog and minus deleted ones. It always returns true, so this step never holds the
		// wizard back.
		vo.setMultiLanguage(multiDescTable.getAllObject());
		return true;
	}

	public void btnEdit_actionPerformed(final ActionEvent e)
	{
		// Edit acts only when exactly one row is selected. With zero or several selected rows it
		// does nothing and shows no message.
		if (multiDescTable.getSelectedRowCount() != 1)
		{
			return;
		}
		// The second argument is false here and true in btnAdd_actionPerformed.
		final PartMultiDescriptionEditUI ui = new PartMultiDescriptionEditUI(this, false);
		ui.setVisible(true);
	}

	public void btnAdd_actionPerformed(final ActionEvent e)
	{
		// Add needs no selection.
		final PartMultiDescriptionEditUI ui = new PartMultiDescriptionEditUI(this, true);
		ui.setVisible(true);
	}

	public void btnDelete_actionPerformed(final ActionEvent e)
	{
		// Like edit, delete silently does nothing unless exactly one row is selected.
		if (multiDescTable.getSelectedRowCount() != 1)
		{
			return;
		}
		PartDescriptionVO desc = (PartDescriptionVO) multiDescTable.getSelectedObject();
		if (desc == null)
		{
			return;
		}
		// The row's language code fills the message placeholder, e.g. a row with code "fr" asks
		// about "fr".
		int result = JOptionPane.showConfirmDialog(this, EngineeringUtil.getString(
			"UWPartDescriptionPane.Areyousuretodeletedescriptionof0", desc.getPk().getLanguageCode()),
			EngineeringUtil.getString("UWPartDescriptionPane.ConfirmDialog"), JOptionPane.YES_NO_OPTION);
		// Any answer other than yes, including closing the dialog, keeps the row.
		if (result == JOptionPane.YES_OPTION)
		{
			multiDescTable.deleteSelectedRow();
		}
	}

	public void btnDeleteAll_actionPerformed(final ActionEvent e)
	{
		int result = JOptionPane.showConfirmDialog(this, EngineeringUtil
			.getString("UWPartDescriptionPane.Areyousuretodeleteall"), EngineeringUtil
			.getString("UWPartDescriptionPane.ConfirmDialog"), JOptionPane.YES_NO_OPTION);
		if (result == JOptionPane.YES_OPTION)
		{
			// Empties the table's data box whatever is selected. The confirm dialog still appears
			// when the table is already empty.
			multiDescTable.getDataBox().clear();
		}
	}
}
