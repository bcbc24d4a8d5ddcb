/*
 * Shows parts with their current and proposed engineering group in a table, and offers a commit
 * button that asks the server to move a batch of parts to a new group. The table's columns are
 * bound to properties of PartBasicInfoWithNewEngGroup rows. The commit request takes its four
 * arguments from the inherited getValue slots 0 to 3. A successful commit shows a success notice
 * and disposes the view.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.PartBasicInfoWithNewEngGroup;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class BatchUpdateEngGroupListUI extends AbstractListUI {

	public BatchUpdateEngGroupListUI() {
		super(false);
	}

	@Override
	protected Class getVOClass() {
		return PartBasicInfoWithNewEngGroup.class;
	}

	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		String prefix = "bb2.";

		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// One column shows the composite part key: the property path joins partPk.partNumber and
		// partPk.partType with a plus sign, and PartRenderer draws the PartPK.
		att.add(HyperElementTable.createClientProperty(prefix + "Object:"
				+ "com.obriren.bb2.common.PartPK" + ":partPk.partNumber" + "+"
				+ "partPk.partType", EngineeringUtil
				.getString("BatchUpdateEngGroupListUI.Part"), false,
				new PartRenderer()));
		att
				.add(HyperElementTable.createClientProperty(prefix + "revision",
						EngineeringUtil
								.getString("BatchUpdateEngGroupListUI.Rev"),
						false, new CenteredRenderer()));

		att.add(HyperElementTable.createClientProperty(prefix + "description",
				EngineeringUtil
						.getString("BatchUpdateEngGroupListUI.Description"),
				false, new LeftRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix
				+ "securityLevel", EngineeringUtil
				.getString("BatchUpdateEngGroupListUI.SecurityLevel"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "engGroup",
				EngineeringUtil
						.getString("BatchUpdateEngGroupListUI.EngGroup"),
				false, new CenteredRenderer()));
		att
				.add(HyperElementTable.createClientProperty(
						prefix + "newEngGroup",
						EngineeringUtil
								.getString("BatchUpdateEngGroupListUI.NewEngGroup"),
						false, new CenteredRenderer()));
		// These attributes are registered for BB2Node elements, in the order they were added
		// above.
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();
		return table;
	}

	@Override
	protected boolean hasInfoPane() {
		return true;
	}

	@Override
	public Object getInfoPaneData() throws ServerActionException {
		// The pane's setData ignores its argument, so any non-null placeholder object will do.
		return new Object();
	}

	@Override
	public ListUIInfoPane getInfoPane() {
		return new InfoPane();
	}

	/**
	 * The request arguments come from fixed slots: index 2 is the part number, index 3 the part
	 * type, index 1 the current group and index 0 the new group.
	 */
	public String getPartNumber() {
		return (String) getValue(2);
	}

	public String getPartType() {
		return (String) getValue(3);
	}

	public String getEngGroup() {
		return (String) getValue(1);
	}

	/**
	 * Upper-cases the new group, so a value such as "eng" is sent as "ENG". Unlike the other
	 * getters, this one needs a non-null value, because calling toUpperCase on null throws
	 * NullPointerException.
	 */
	public String getNewEngGroup() {
		return ((String) getValue(0)).toUpperCase();
	}

	private class InfoPane extends JPanel implements ListUIInfoPane {

		/**
		 * The label reuses the BatchUpdateListPriceListUI.Commit key, so both batch views show the
		 * same commit text.
		 */
		BB2UIButton btnCommit = new BB2UIButton(EngineeringUtil
				.getString("BatchUpdateListPriceListUI.Commit"));

		public InfoPane() {
			setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
			this.add(this.btnCommit);
			this.btnCommit.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						EngServerActionManager.getInstance()
								.batchUpdatePartsEngGroup(
										getPartNumber(),
										getPartType(),
										getEngGroup(),
										getNewEngGroup());
						CommonUI
								.showSuccess(BatchUpdateEngGroupListUI.this);
						// The view is disposed only after the server call returns without error. A
						// ServerActionException is shown to the user and leaves the view open for
						// another attempt.
						dispose();
					} catch (ServerActionException se) {
						ClientUtil.showException(se);
					}
				}

			});
		}

		public String getLayoutLocation() {
			// Places the commit bar below the table.
			return BorderLayout.SOUTH;
		}

		public void setData(Object data) throws Exception {
		}
	}
}
