/*
 * Tree node that carries a Swing component, so that a tree table row can show that component in
 * place of plain cell values; the component can be swapped through its setter.
 */
package com.obriren.bb2.gui.wo.workorder.orderapproval;

import com.obriren.bb2.gui.base.BB2Node;

import javax.swing.JComponent;

/**
 * 扩展显示引伸表格的节点
 */
public class AccessoryElement extends BB2Node {
	
	private JComponent view;
	
	public AccessoryElement(JComponent view) {
		this.view = view;
	}

	public JComponent getView() {
		return view;
	}

	public void setView(JComponent view) {
		this.view = view;
	}

}
