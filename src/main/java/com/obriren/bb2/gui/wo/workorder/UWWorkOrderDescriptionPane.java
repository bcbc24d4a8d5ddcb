/*
 * Swing panel that shows a work order's public comments, private notes and boilerplate rows side
 * by side, and writes edits back into the WorkOrderVO it was built with. The constructor builds
 * the widgets through init and then loads the three values from the VO. The Add button appends a
 * boilerplate row keyed by the work order number and the next item id. A property listener
 * attaches the matching boilerplate object whenever a row's id changes. beforeLeave copies the
 * text and table rows back into the VO, and beforeFinish prunes boilerplates with an empty id from
 * it.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.OrderBoilerplatePK;
import com.obriren.bb2.common.OrderBoilerplateVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.wo.WorkOrderUtil;
import com.obriren.bb2.gui.wo.boilerplate.WOBoilerPlateActionManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import twaver.Element;

/**
 * 描述：意见和描述
 * */
public class UWWorkOrderDescriptionPane extends JPanel implements UpdateStep {
	GridLayout layout = new GridLayout();
	JPanel commentsPane = new JPanel();
	JPanel bpPane = new JPanel();
	JPanel notesPane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComments = new JTextArea();
	JTextArea txtPrivateNotes = new JTextArea();
	JScrollPane jScrollPane2 = new JScrollPane();
	JLabel jLabel2 = new JLabel();
	JScrollPane jScrollPane3 = new JScrollPane();
	JLabel jLabel3 = new JLabel();
	WorkOrderVO vo = null;
	HyperElementTable table = new HyperElementTable(
			"/com/obriren/bb2/gui/conf/resource/WorkOrderBP.xml");
	JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	AddButton btnAdd = new AddButton();
	DeleteButton btnDelete = new DeleteButton();

	public UWWorkOrderDescriptionPane(WorkOrderVO vo) {
		// init must run first so the table and text areas exist before the VO data is installed;
		// with a null VO the panel simply stays empty.
		init();
		this.vo = vo;
		if (vo != null) {
			table.installTableData(vo.getBoilerplates());
			txtComments.setText(vo.getWorkOrderComments());
			txtPrivateNotes.setText(vo.getWorkOrderPrivateNotes());
		}
		this.setPreferredSize(new Dimension(800, 300));
	}

	private void init() {
		// With the default single grid row, the three sub-panels added in init are laid out as
		// three equal columns.
		layout.setColumns(3);
		layout.setHgap(10);
		layout.setVgap(5);
		this.setLayout(layout);
		bpPane.setLayout(borderLayout1);
		notesPane.setLayout(borderLayout2);
		commentsPane.setLayout(borderLayout3);
		borderLayout3.setVgap(5);
		borderLayout2.setVgap(5);
		borderLayout1.setVgap(5);
		jLabel1.setText(WorkOrderUtil
				.getString("UWWorkOrderDescriptionPane.Comments"));
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setWrapStyleWord(true);
		txtPrivateNotes.setLineWrap(true);
		jLabel2.setText(WorkOrderUtil
				.getString("UWWorkOrderDescriptionPane.PrivateNotes"));
		jLabel3.setText(WorkOrderUtil
				.getString("UWWorkOrderDescriptionPane.BP"));
		this.add(commentsPane, null);
		commentsPane.add(jLabel1, BorderLayout.NORTH);
		commentsPane.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(txtComments, null);
		this.add(notesPane, null);
		notesPane.add(jScrollPane2, BorderLayout.CENTER);
		notesPane.add(jLabel2, BorderLayout.NORTH);
		jScrollPane2.getViewport().add(txtPrivateNotes, null);
		this.add(bpPane, null);
		jScrollPane3.getViewport().add(table, null);
		bpPane.add(jScrollPane3, BorderLayout.CENTER);
		bpPane.add(btnPane, BorderLayout.SOUTH);
		btnPane.add(btnAdd);
		btnPane.add(btnDelete);
		bpPane.add(jLabel3, BorderLayout.NORTH);
		btnAdd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAdd_actionPerformed(e);
			}
		});
		btnDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnRemove_actionPerformed(e);
			}
		});
		table.setEditable(true);
		// Whenever an element's bb2.bpId client property changes (name compared
		// case-insensitively), the element's bb2.bplate property is set to the boilerplate
		// resolved from the new id, so the row carries the full object and not just its id.
		table.getDataBox().addElementPropertyChangeListener(
				new java.beans.PropertyChangeListener() {
					public void propertyChange(
							java.beans.PropertyChangeEvent evt) {
						if (evt.getPropertyName().equalsIgnoreCase(
								"CP:bb2.bpId")) {
							// A cleared id (null) returns early, so the previously resolved
							// bb2.bplate value stays on the element.
							if (evt.getNewValue() == null)
								return;
							((Element) evt.getSource()).putClientProperty(
									"bb2.bplate", WOBoilerPlateActionManager
											.getBPFromID(evt.getNewValue()
													.toString()));
						}
					}
				});
	}

	void btnAdd_actionPerformed(ActionEvent e) {
		OrderBoilerplateVO bpVo = new OrderBoilerplateVO();

		// The key pairs the work order number with getMaxItemId, cast to byte; e.g. rows with item
		// ids 1 and 3 give a new row with id 4.
		OrderBoilerplatePK bpPk = new OrderBoilerplatePK(vo
				.getWorkOrderNumber(), new Byte((byte) getMaxItemId()));
		bpVo.setPk(bpPk);

		table.addElement(bpVo);
	}

	/**
	 * Scans every row in the table and returns the highest key item id plus one; an empty table
	 * yields 1, so numbering starts at 1.
	 */
	private int getMaxItemId() {
		int result = 0;
		for (Iterator it = table.getAllObject().iterator(); it.hasNext();) {
			OrderBoilerplateVO itemVo = (OrderBoilerplateVO) it.next();
			result = (itemVo.getPk().getIi().intValue()) > result ? itemVo
					.getPk().getIi().intValue() : result;
		}
		return result + 1;
	}

	void btnRemove_actionPerformed(ActionEvent e) {
		// Only the table's selected elements are dropped; the VO itself is not touched until
		// beforeLeave copies the table rows back.
		table.getDataBox().removeSelectedElements();
	}

	public void afterActive() {
	}

	public boolean beforeFinish() {
		// Works on the set stored in the VO, not on the table, and removes entries through the
		// iterator so the set is changed in place without a concurrent modification error.
		Set bpSet = vo.getBoilerplates();
		Iterator it = bpSet.iterator();
		boolean isBPEmpty = false;

		while (it.hasNext()) {
			OrderBoilerplateVO bp = (OrderBoilerplateVO) it.next();
			if (ClientUtil.stringIsEmpty(bp.getBpId())) {
				isBPEmpty = true;
				it.remove();
			}
		}

		// Only when something was dropped is the table cleared and refilled from the pruned set,
		// so the table again matches the VO; the step never blocks finishing.
		if (isBPEmpty) {
			table.getTableModel().clearRawData();
			table.installTableData(bpSet);
		}

		return true;
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	public boolean beforeLeave() {
		// Text is trimmed before being read so stored comments carry no surrounding whitespace.
		ClientUtil.trimWindowTextFields(this);

		if (vo != null) {
			// The table's full row list replaces the VO's boilerplates, so rows added, edited or
			// deleted in the table are what gets saved.
			vo.setBoilerplates(table.getAllObject());
			vo.setWorkOrderComments(txtComments.getText());
			vo.setWorkOrderPrivateNotes(txtPrivateNotes.getText());
		}
		return true;
	}
}
