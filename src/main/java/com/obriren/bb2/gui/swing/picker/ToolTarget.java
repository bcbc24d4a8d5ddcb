/*
 * Supplies the picker with tools, searched by tool number or by description and narrowed by a part
 * type chosen in a combo box. The radio buttons set ifByNum, which decides whether the filter text
 * is sent as the number pattern or as the description pattern, with the other left empty.
 * getObjects and getObjectsCount both read ifByNum, so a page and its total use the same criteria.
 * setupComponent must run after the PickerUI map holds this target's TargetPane, because it adds
 * its controls to that pane and reloads it on each change.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.ToolBasicInfo;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.ManServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import twaver.ElementAttribute;

public class ToolTarget implements PickerTarget {
	
	private JPanel searchBy = new JPanel(new BorderLayout());
	private JRadioButton rbByToolNum =
			new JRadioButton(EngineeringUtil.getString("PartTraceableResultListUI.ToolNumber"));
	private JRadioButton rbByDes =
			new JRadioButton(EngineeringUtil.getString("BomDetailPrintUI.PartColumn.Description"));
	private ButtonGroup group = new ButtonGroup();
	private PartTypeWithAllComboBox txtToolType = new PartTypeWithAllComboBox();
	/**
	 * Tracks the number radio button; true until the user picks description.
	 */
	private boolean ifByNum = true;
	
	public ToolTarget() {
		group.add(rbByToolNum);
		group.add(rbByDes);
		rbByToolNum.setSelected(true);
		searchBy.add(rbByToolNum, BorderLayout.WEST);
		searchBy.add(rbByDes, BorderLayout.EAST);
	}
	
	private String getPartType() {
		// Needs a selected item in the combo; its text is sent as the part type filter.
		return txtToolType.getSelectedItem().toString();
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.picker.PickerTarget#getColumns()
	 */
	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.partPk.partNumber",
				BB2Translator.getString("ToolTarget.Tool"), false));
		
		columns.add(PickerUI.createColumn("bb2.partPk.partType",
				BB2Translator.getString("ToolTarget.Type"), false));
		
		columns.add(PickerUI.createColumn("bb2.description",
				BB2Translator.getString("ToolTarget.Description"), true));
		return columns;
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.picker.PickerTarget#getObjects(java.lang.String, int)
	 */
	public Collection getObjects(String input, int pageCount) throws Exception {
		if (ifByNum) {
			// The offset is pageCount * SIZE and the limit is SIZE, so page 2 starts at row 2 *
			// SIZE.
			return ManServerActionManager.getInstance().findToolsByToolLike(input, "",
					getPartType(), pageCount * SIZE, SIZE);
		}
		return ManServerActionManager.getInstance().findToolsByToolLike("", input,
				getPartType(), pageCount * SIZE, SIZE);
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.picker.PickerTarget#getObjectsCount(java.lang.String)
	 */
	public int getObjectsCount(String input) throws Exception {
		if (ifByNum) {
			return ManServerActionManager.getInstance().getToolsCountByToolLike(input, "",
					getPartType());
		}
		return ManServerActionManager.getInstance().getToolsCountByToolLike("", input,
				getPartType());
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.picker.PickerTarget#getResult(java.lang.Object)
	 */
	public Object getResult(Object selectedObject) {
		// Returns the picked object itself when it is a ToolBasicInfo; rows of any other type give
		// null.
		if (selectedObject instanceof ToolBasicInfo) {
			return (ToolBasicInfo) selectedObject;
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.picker.PickerTarget#getWindowTitle()
	 */
	public String getWindowTitle() {
		return BB2Translator.getString("ToolTarget.PickTool");
	}
	
	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.picker.PickerTarget#setupComponent(com.obriren.bb2.gui.swing.picker.PickerUI)
	 */
	public void setupComponent(final PickerUI ui) {
		ui.getMap().get(this).getInputPane().add(searchBy, BorderLayout.WEST);
		ui.getMap().get(this).getInputPane().add(txtToolType, BorderLayout.EAST);
		
		// A new part type returns to page 0 and reloads the pane.
		txtToolType.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				ui.getMap().get(ToolTarget.this).resetPageCount();
				ui.getMap().get(ToolTarget.this).updateData();
			}
		});
		// Both radio buttons share one group, so choosing either changes this button's state and
		// fires this listener. One listener therefore covers both directions, and each switch
		// returns to page 0 and reloads.
		rbByToolNum.addItemListener(new ItemListener() {
			
			public void itemStateChanged(ItemEvent e) {
				if (rbByToolNum.isSelected()) {
					ifByNum = true;
				} else {
					ifByNum = false;
				}
				ui.getMap().get(ToolTarget.this).resetPageCount();
				ui.getMap().get(ToolTarget.this).updateData();
			}
			
		});
	}
	
}
