/*
 * Tree table of sub-networks with an extra read-only "Tool Tip" column, fed from each element's
 * toolTipText client property, and a tree column labelled "Home Page".
 */
package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class HomepageTable extends HyperTTreeTable
{

	public HomepageTable()
	{
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		ElementAttribute attrName = new ElementAttribute(); 
		attrName.setClientPropertyKey("toolTipText");
		attrName.setEditable(false);
		attrName.setDisplayName("Tool Tip");
		att.add(attrName);
		registerElementClassAttributes(BB2SubNetwork.class, att);
		setElementClass(BB2SubNetwork.class);
		getColumnByName("table.column.tree").setDisplayName("Home Page");
		// Extra columns are set up only after the attribute list is registered and the element
		// class is chosen, and then the whole tree is expanded.
		initExtendColumn();
		getTree().expandAll();
	}

}
