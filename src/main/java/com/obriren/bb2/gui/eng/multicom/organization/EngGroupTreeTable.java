/*
 * Shows engineering groups as a tree table. Each EngGroupVO becomes an OrganizationNode named by
 * its id, and the parent links are rebuilt from parent ids, so the group hierarchy appears under a
 * hidden root. Beside the tree column, which is captioned as the ID, sit a Name column and a
 * Detail hyperlink column; clicking a Detail link opens PartOrganizationUI for that row's group.
 * Only one row can be selected at a time.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.ListSelectionModel;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.Generator;

public class EngGroupTreeTable extends HyperTTreeTable {
	public EngGroupTreeTable() {
		// Column attributes are registered for BB2Node, the element type used for every row.
		this.registerElementClassAttributes(BB2Node.class, getElementAttribute());
		this.setElementClass(BB2Node.class);
		initExtendColumn();
		this.getColumnByName("table.column.tree").setDisplayName(EngineeringUtil.getString("OrganizationVO.ID"));
		this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		initExtendColumn();
		// The action key equals the Detail property name built in getElementAttribute, which ties
		// the click handler to that column; the clicked value is cast to EngGroupVO.
		setHyperAction("bb2.text:" + EngineeringUtil.getString("OrganizationVO.Detail"), new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				PartOrganizationUI ui = new PartOrganizationUI();
				ui.setVO((EngGroupVO) value);
				ui.setVisible();
			}
		});
		this.getTree().expandAll();
		this.setElementIconGenerator();
		// Tree labels show the display name, which OrganizationNode sets to the group id.
		this.getTree().setElementLabelGenerator(new Generator() {
			public Object generate(Object object) {
				return ((Element) object).getDisplayName();
			}
		});
	}

	/**
	 * Defines the two extra columns: Name, and a Detail column drawn by a centred hyperlink
	 * renderer; its property name contains the localized caption and must match the key given to
	 * setHyperAction.
	 */
	private ArrayList<ElementAttribute> getElementAttribute() {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		att.add(HyperElementTable.createClientProperty(prefix + "name", EngineeringUtil.getString("OrganizationVO.Name"), false, true));
		att.add(HyperElementTable.createClientProperty(prefix + "text:" + EngineeringUtil.getString("OrganizationVO.Detail"), EngineeringUtil.getString("OrganizationVO.Detail"), false, new CenteredHyperRenderer()));
		return att;
	}

	@SuppressWarnings("unchecked")
	public void setTableData(Collection<EngGroupVO> list) {
		// Clearing first makes each call replace the shown data rather than add to it.
		this.getDataBox().clear();
		// Two passes: every node exists before any parent lookup, so a child listed ahead of its
		// parent still links to it.
		for (Iterator it = list.iterator(); it.hasNext();) {
			EngGroupVO item = (EngGroupVO) it.next();
			this.getDataBox().addElement(new OrganizationNode(item));
		}
		for (Iterator it = list.iterator(); it.hasNext();) {
			EngGroupVO item = (EngGroupVO) it.next();
			// A null or empty parent id leaves the group at the top level.
			if (item.getParentId() == null || "".equals(item.getParentId()))
				continue;
			this.getDataBox().getElementByName(item.getId()).setParent(this.getDataBox().getElementByName(item.getParentId()));
		}
		this.packColumns();
		this.getTree().expandAll();
		// With the root hidden, top-level groups appear as the visible roots.
		this.getTree().setRootVisible(false);
	}

	/**
	 * The node name is the group id, which is the value setTableData searches with
	 * getElementByName when linking parents.
	 */
	public class OrganizationNode extends BB2Node {
		public OrganizationNode(EngGroupVO vo) {
			super(vo);
			this.setName(vo.getId());
			this.setDisplayName(vo.getId());
			this.setUserObject(vo);
		}
	}
}
