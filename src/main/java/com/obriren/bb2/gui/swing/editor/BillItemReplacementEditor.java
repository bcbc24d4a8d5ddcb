/*
 * Edits a row's replacement set in a table cell through a button. getTableCellEditorComponent
 * stores the cell's HashSet and the row's user object in fields, labels the button from the set
 * and wires the button to BillItemReplacementsEditDialog. When that dialog reports an update, the
 * new set is written into the row object's "billItemReplacements" property and the row is
 * refreshed. getCellEditorValue returns whichever set the field holds at that moment.
 */
package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.common.BillItemReplacementVO;
import com.obriren.bb2.common.BillItemWithPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.eng.bom.BillItemReplacementsEditDialog;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class BillItemReplacementEditor extends AbstractCellEditor implements TableCellEditor
{

	/**
	 * Per-edit state: both fields are replaced on every call to getTableCellEditorComponent, so
	 * only the cell being edited is tracked.
	 */
	private HashSet set = null;
	private Object obj = null;

	@Override
	public Component getTableCellEditorComponent(final JTable table,
			Object value, boolean isSelected, final int row, final int column)
	{
		// A non-set value starts the edit with no set.
		this.set = (value instanceof HashSet) ? (HashSet) value : null;
		obj = ((HyperElementTable) table).getElementByRowIndex(row)
				.getUserObject();
		BillItemWithPartInfoResult item = null;
		if (table instanceof HyperElementTable) 
		{
			BB2Node selectedNode = (BB2Node) ((HyperElementTable) table)
					.getElementByRowIndex(row);
			item = (BillItemWithPartInfoResult) selectedNode.getUserObject();
		}
		final BillItemWithPartInfoResult finalItem = item;

		JPanel pane = new JPanel(new BorderLayout());
		final JButton btn = new BB2UIButton();
		pane.add(btn);

		setContent(btn, set);

		btn.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				BillItemReplacementsEditDialog dlg = new BillItemReplacementsEditDialog(
						table, finalItem);
				dlg.setVO(set);
				dlg.setVisible(true);
				// Only an updated dialog changes anything; otherwise the set field and the row
				// object keep their values.
				if (dlg.isUpdate()) 
				{
					try 
					{
						set = dlg.getSet();
						// A reflection failure is caught and shown through
						// ClientUtil.showException, but by then the set field already holds the
						// dialog's set.
						ReflectUtil.setBeanValue(obj, "billItemReplacements",
								set);
						((HyperElementTable) table)
								.getElementByRowIndex(row).updateUI();
					} catch (Exception e1) 
					{
						ClientUtil.showException(e1);
					}
					
				}

			}
		});

		return pane;
	}

	@Override
	public Object getCellEditorValue()
	{
		return set;
	}

	private void setContent(JButton btn, HashSet vo)
	{
		if (vo == null || vo.isEmpty())
			return;
		// HashSet has no defined order, so the button shows whichever replacement iteration yields
		// first; a null or empty set leaves the button without text.
		Iterator<BillItemReplacementVO> it = vo.iterator();
		if (it.hasNext())
		{
			BillItemReplacementVO obj = it.next();
			btn.setText(new StringBuilder().append(obj.getReplacePartNumber())
					.append(",").append(obj.getReplacePartType()).append(" : ")
					.append(obj.getRatio()).toString());
		}
	}
}
