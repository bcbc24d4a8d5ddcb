/*
 * Shows the parts found by a batch-add search in a checkable table with select-all and
 * unselect-all buttons, and turns the checked parts into rows of the parent catalog's part table.
 * On the Add button each checked PartBasicInfo is copied into a new SGPartCatalogResult that
 * carries the parent catalog's ID. Parts already in the parent table are skipped and listed in a
 * message. The others are appended to the parent table as BB2Node rows. The window is disposed
 * before that message appears.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.SGPartCatalogResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public class CatalogBatchAddListPane extends ClientUI {
	/**
	 * Cast from the list UI's table in the constructor, so the AbstractListUI passed in must use
	 * an AvailablePartsForCatalogTable or construction fails with a ClassCastException.
	 */
	AvailablePartsForCatalogTable table = null;
	
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	JButton btnSelectAll = new BB2UIButton(BB2Translator.getString("HyperElementTable.SelectAll"));
	JButton btnUnSelectAll = new  BB2UIButton(BB2Translator.getString("HyperElementTable.UnSelectAll"));
	UWCatalogUI parent = null;
	AbstractListUI ui = null;
	Vector vector = null;
	/**
	 * Collects a label for each skipped duplicate, such as " [P1,T1] "; a non-empty value after
	 * the loop means at least one checked part was not added.
	 */
	String parts= "";
	
	public CatalogBatchAddListPane(UWCatalogUI parent, AbstractListUI ui) {
		this.parent = parent;
		this.ui = ui;
		// The list UI must already be built, because both getTable here and
		// getMainPaneWithoutTitle in init read its components.
		this.table = (AvailablePartsForCatalogTable) ui.getTable();
		init();
		ClientUtil.setupWindow(this);
	}
	
	
	private void init() {
		setLayout(new BorderLayout());
		JPanel tablePane = new JPanel(new BorderLayout());
		tablePane.add(ui.getMainPaneWithoutTitle());
		add(tablePane);
		this.add(buttonPane, BorderLayout.SOUTH);
		
		// The OK button keeps its handler below but is relabeled as Add.
		buttonPane.getOkButton().setText(BB2Translator.getString("AddButton.Add"));
		buttonPane.getRightLeftButtonPane().add(btnSelectAll);
		buttonPane.getRightLeftButtonPane().add(btnUnSelectAll);
		btnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				table.selectAll();
			}
		});
		btnUnSelectAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				table.unSelectAll();
			}
		});
		
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The checked rows are cast to PartBasicInfo one by one, so the table must hold
				// only that type.
				vector = table.getCheckedData();
				Iterator it = vector.iterator();
				while (it.hasNext()) {
					PartBasicInfo info = (PartBasicInfo) it.next();
					SGPartCatalogResult result = new SGPartCatalogResult();
					result.setPartNumber(info.getPartPk().getPartNumber());
					result.setPartType(info.getPartPk().getPartType());
					result.setBill(info.getBill());
					result.setCommodityCode(info.getCommodityCode());
					result.setRevision(info.getRevision());
					result.setDrawing(info.getDrawing());
					result.setHavePicture(info.getHavePicture());
					result.setUnit(info.getPartUnit());
					result.setWeight(info.getWeight());
					result.setDescription(info.getDescription());
					result.setCatalog(parent.getVO().getCatalogID());
					// Linear scan of every row already in the parent table, done once for each
					// checked part.
					Iterator iter = parent.getTable().getAllObject().iterator();
					boolean hasOne = false;
					while (iter.hasNext()) {
						SGPartCatalogResult oldresult = (SGPartCatalogResult) iter.next();
						// Duplicates are found by comparing getPart() values: if P1/T1 is checked
						// and already listed, hasOne becomes true and parts gains " [P1,T1] ".
						if(result.getPart().equals(oldresult.getPart())) {
							hasOne = true;
							parts=parts + " [" + result.getPartNumber()+","+result.getPartType() +"] ";
							break;
						}
					}
					if(!hasOne) {
						BB2Node node = new BB2Node();
						// New rows are wrapped in a BB2Node named "Add" whose user object is the
						// built result.
						node.setName("Add");
						node.setUserObject(result);
						parent.getTable().getDataBox().addElement(node);
					}
					
				}
				// The pane is closed first, so the message below opens over the parent catalog
				// window.
				dispose();
				if (!parts.equals("")) {
                    CommonUI.showMessage(parent, SalesUtil.getString("CatalogBatchAddListPane.ThePartsnotaddedbecauseofhaveaddedbefore") + parts);
                }
			}
		});
	}
}
