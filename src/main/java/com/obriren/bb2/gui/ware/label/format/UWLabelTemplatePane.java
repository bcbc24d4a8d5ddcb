/*
 * Builds the step pane for editing a label template: a general pane with height, width and
 * orientation fields on top, and below it a split pane with the template canvas on the left and a
 * property sheet on the right. The sheet and the canvas share one data box, so a node selected or
 * edited in either place shows in both. Listeners on the general pane write edits straight into
 * the shared LabelTemplateVO and repaint the canvas. The property sheet gets its own column set
 * for each node class, and a data-box listener turns the integer font-size property into a real
 * font. beforeLeave asks both panes to write back before the step can be left.
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.gui.print.template.renderer.LabelNameRenderer;
import com.obriren.bb2.common.LabelTemplateVO;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTPropertySheet;
import com.obriren.bb2.gui.swing.UpdateStepPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.print.template.editor.PartLabelEditor;
import com.obriren.bb2.gui.print.template.editor.ShippingLabelEditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class UWLabelTemplatePane extends UpdateStepPane
{
	private LabelTemplateGeneralPane generalPane=new LabelTemplateGeneralPane(true);
	private LabelTemplateNetwork networkPane=new LabelTemplateNetwork(true);
	private HyperTPropertySheet sheet=new HyperTPropertySheet();
	
	/**
	 * Shared with both sub-panes through setVO and changed in place by the listeners in init.
	 */
	private LabelTemplateVO vo;

	/**
	 * vo must be assigned before init, because initSheet builds the attribute lists, which call
	 * getLabelEditor, which reads vo.getLabelType(); the sub-panes receive the VO only after the
	 * UI is built.
	 */
	public UWLabelTemplatePane(LabelTemplateVO vo){
		this.vo=vo;
		init();
		generalPane.setVO(vo);
		networkPane.setVO(vo);
	}
	private void init(){
		// The sheet has to be bound to the canvas's data box before any listener or attribute
		// registration that uses sheet.getDataBox().
		initSheet();
		networkPane.setPreferredSize(new Dimension(700,450));
	    setLayout(new BorderLayout());
	    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	    
	    add(generalPane,BorderLayout.NORTH);
	    JSplitPane splitPane=new JSplitPane();
	    // Gives 80% of any extra width to the canvas and 20% to the property sheet.
	    splitPane.setResizeWeight(0.8);
	    splitPane.setLeftComponent(networkPane);
	    splitPane.setRightComponent(new JScrollPane(sheet));
	    add(splitPane);
	    
	    // Commits the height only when the field loses focus; blank, non-numeric, zero or negative
	    // text is ignored, so "abc" or "0" leave the previous VO height unchanged.
	    generalPane.txtHeight.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
			}
			public void focusLost(FocusEvent e) {
				try{
					// new Integer(String) throws NumberFormatException for non-numeric text, which
					// the empty catch below swallows.
					int height=new Integer(generalPane.txtHeight.getText());
					if(height>0){
						UWLabelTemplatePane.this.vo.setHeight(height);
						UWLabelTemplatePane.this.networkPane.repaint();
					}
				}catch(NumberFormatException ex){
					
				}
			}});
	    generalPane.txtWidth.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
			}
			public void focusLost(FocusEvent e) {
				try{
					int width=new Integer(generalPane.txtWidth.getText());
					if(width>0){
						UWLabelTemplatePane.this.vo.setWidth(width);
						UWLabelTemplatePane.this.networkPane.repaint();
					}
				}catch(NumberFormatException ex){
					
				}
			}});
	    generalPane.cbOrientation.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// Selected index 0 means portrait; every other index sets landscape.
				UWLabelTemplatePane.this.vo.setPortraitOrientation(UWLabelTemplatePane.this.generalPane.cbOrientation.getSelectedIndex()==0);
				UWLabelTemplatePane.this.networkPane.repaint();
			}});
	}
	private void initSheet(){
		sheet.setDataBox(networkPane.getDataBox());
		sheet.setEditable(true);
		sheet.registerElementClassAttributes(TextNode.class, createTextNodeAttributes());
		sheet.registerElementClassAttributes(PropertyNode.class, createPropertyNodeAttributes());
		sheet.registerElementClassAttributes(BarCodeNode.class, createBarCodeNodeAttributes());
		// Reacts to property changes on any element in the shared data box, whether they come from
		// the sheet or the canvas.
		sheet.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
				if("label_font_size".equalsIgnoreCase(TWaverUtil.getPropertyName(evt))){
					LabelNode node=(LabelNode)evt.getSource();
					// The stored size is a step count scaled by 20, so a value of 3 gives a
					// 60-point plain font.
					int fontSize=((Integer)evt.getNewValue()).intValue()*20;
					node.putLabelFont(TWaverUtil.getFont(Font.PLAIN, fontSize));
					// The node grows so the font fits, but it never shrinks here: a 40-high node
					// with a 60-point font becomes 60 high, while a 100-high node stays 100.
					if(node.getHeight()<fontSize)
						node.setHeightSize(fontSize);
				}
			}});
	}
	/**
	 * Columns for TextNode: name, location, width, height, font size and label position, all
	 * editable, with the name edited as a plain bean property.
	 */
	private ArrayList<ElementAttribute> createTextNodeAttributes(){
		ArrayList<ElementAttribute> attributes=new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createJaveBean(
				"name", WareHouseUtil.getString("UWLabelTemplatePane.Name"), true));
		attributes.add(HyperElementTable.createJaveBean(
				"location", WareHouseUtil.getString("UWLabelTemplatePane.Location"), true));
		ElementAttribute attr = HyperElementTable.createJaveBean(
				"width", WareHouseUtil.getString("UWLabelTemplatePane.Width"), true);
		// Width edits go through setWidthSize rather than the default setter; height is handled
		// the same way below.
		attr.setWriteMethod("setWidthSize");
		attributes.add(attr);
		attr = HyperElementTable.createJaveBean(
				"height", WareHouseUtil.getString("UWLabelTemplatePane.Height"), true);
		attr.setWriteMethod("setHeightSize");
		attributes.add(attr);
		attributes.add(HyperElementTable.createClientProperty(
				"label_font_size", WareHouseUtil.getString("UWLabelTemplatePane.FontSize"), true));
		attributes.add(HyperElementTable.createClientProperty("label.position", 
				WareHouseUtil.getString("UWLabelTemplatePane.LabelPosition"), 
				true, null, LabelPositionRenderer.class.getName(), LabelPositionEditor.class.getName()));
		return attributes;
	}
	/**
	 * The same columns as for text nodes, except that the name column uses LabelNameRenderer and
	 * an editor chosen by the template's label type.
	 */
	private ArrayList<ElementAttribute> createPropertyNodeAttributes(){
		ArrayList<ElementAttribute> attributes=new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createJaveBean(
				"name", WareHouseUtil.getString("UWLabelTemplatePane.Name"), 
				true, null, LabelNameRenderer.class.getName(), getLabelEditor(), null ,null, null));
		attributes.add(HyperElementTable.createJaveBean(
				"location", WareHouseUtil.getString("UWLabelTemplatePane.Location"), true));
		ElementAttribute attr = HyperElementTable.createJaveBean(
				"width", WareHouseUtil.getString("UWLabelTemplatePane.Width"), true);
		attr.setWriteMethod("setWidthSize");
		attributes.add(attr);
		attr = HyperElementTable.createJaveBean(
				"height", WareHouseUtil.getString("UWLabelTemplatePane.Height"), true);
		attr.setWriteMethod("setHeightSize");
		attributes.add(attr);
		attributes.add(HyperElementTable.createClientProperty(
				"label_font_size", WareHouseUtil.getString("UWLabelTemplatePane.FontSize"), true));
		attributes.add(HyperElementTable.createClientProperty("label.position", 
				WareHouseUtil.getString("UWLabelTemplatePane.LabelPosition"), 
				true, null, LabelPositionRenderer.class.getName(), LabelPositionEditor.class.getName()));
		return attributes;
	}	
	/**
	 * Adds a Boolean label-visible column and uses BarCodeLabelPositionEditor instead of the usual
	 * position editor; the rest matches the property-node set.
	 */
	private ArrayList<ElementAttribute> createBarCodeNodeAttributes(){
		ArrayList<ElementAttribute> attributes=new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createJaveBean(
				"name", WareHouseUtil.getString("UWLabelTemplatePane.Name"), 
				true, null, LabelNameRenderer.class.getName(), getLabelEditor(), null ,null, null));
		attributes.add(HyperElementTable.createJaveBean(
				"location", WareHouseUtil.getString("UWLabelTemplatePane.Location"), true));
		ElementAttribute attr = HyperElementTable.createJaveBean(
				"width", WareHouseUtil.getString("UWLabelTemplatePane.Width"), true);
		attr.setWriteMethod("setWidthSize");
		attributes.add(attr);
		attr = HyperElementTable.createJaveBean(
				"height", WareHouseUtil.getString("UWLabelTemplatePane.Height"), true);
		attr.setWriteMethod("setHeightSize");
		attributes.add(attr);
		attributes.add(HyperElementTable.createClientProperty(
				"label_font_size", WareHouseUtil.getString("UWLabelTemplatePane.FontSize"), true));
		attributes.add(HyperElementTable.createClientProperty("label.position", 
				WareHouseUtil.getString("UWLabelTemplatePane.LabelPosition"), 
				true, null, LabelPositionRenderer.class.getName(), BarCodeLabelPositionEditor.class.getName()));
		attributes.add(HyperElementTable.createClientProperty("label.visible", 
				WareHouseUtil.getString("UWLabelTemplatePane.LabelVisible"), true, Boolean.class));
		return attributes;
	}
	/**
	 * Compares without regard to case; any other type, including null, falls back to
	 * PartLabelEditor.
	 */
	private String getLabelEditor(){
		if("Issuing".equalsIgnoreCase(vo.getLabelType()))
			return IssuingLabelEditor.class.getName();
		else if("Shipping".equalsIgnoreCase(vo.getLabelType()))
			return ShippingLabelEditor.class.getName();
		else if("Location".equalsIgnoreCase(vo.getLabelType()))
			return LocationLabelEditor.class.getName();
		else if("Asset".equalsIgnoreCase(vo.getLabelType()))
			return AssetLabelEditor.class.getName();
		else
			return PartLabelEditor.class.getName();
	}
	/**
	 * Both getVO calls return whether the pane's input was accepted. Because of short-circuiting,
	 * the network pane is not asked when the general pane already fails, and either failure
	 * returns false.
	 */
	public boolean beforeLeave() {
		if(!this.generalPane.getVO()||!this.networkPane.getVO())
			return false;
		return true;
	}
}
