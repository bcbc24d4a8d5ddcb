/*
 * A combo box of layout choices that lays out a TWaver network again each time it fires an action.
 * The model holds only integer layout codes, and a renderer shows each code's localized name from
 * the shared layouts map. layoutNetwork remembers and clears the current selection, then runs the
 * chosen layout through doLayoutNetwork. It hands the network a callback that selects that element
 * again, centres on it and, if fitToContent is set, fits the view.
 */
package com.obriren.bb2.gui.swing.topo;

import com.obriren.bb2.gui.base.GeneralUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import twaver.Element;
import twaver.network.TNetwork;

public class AutoLayoutComboBox extends JComboBox{
	/**
	 * Keys are the layout codes passed to doLayout, and the list shows them in insertion order: 1,
	 * 7, 4, 2.
	 */
	private LinkedHashMap<Integer, String> layouts = new LinkedHashMap<Integer, String>();
	private TNetwork network = null;
	private boolean animation = false;
	private boolean fitToContent = false;
	
	public AutoLayoutComboBox(TNetwork network, boolean animation, boolean fitToContent, int selectedLayout){
		layouts.put(1, GeneralUtil.getString("AutoLayoutComboBox.Circular"));
		layouts.put(7, GeneralUtil.getString("AutoLayoutComboBox.Hierarchic"));
		layouts.put(4, GeneralUtil.getString("AutoLayoutComboBox.Symmetric"));
		layouts.put(2, GeneralUtil.getString("AutoLayoutComboBox.Tree"));
		
		setModel(new DefaultComboBoxModel(layouts.keySet().toArray()));
		// This runs before the action listener is added, so the initial selection does not start a
		// layout.
		setSelectedItem(selectedLayout);
		this.network = network;
		this.animation = animation;
		this.fitToContent = fitToContent;
		//ShowText of layout
		setRenderer(new DefaultListCellRenderer(){
			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
				if(value instanceof Integer){
					String name = layouts.get(value).toString();
					setText(name);
				}
				return this;
			}

		});
		//Do layout
		addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent e) {
				layoutNetwork();
			}
		});
	}
	
	/**
	 * Layout the network and select the element before layout
	 */
	public void layoutNetwork(){
		// The last selected element is kept and the selection cleared, so the callback can select
		// and centre on it again after the layout; with nothing selected it stays null and only
		// the fit step can run.
		final Element selectedElement = network.getDataBox().getSelectionModel().lastElement();
		network.getDataBox().getSelectionModel().clearSelection();
		Runnable runnable = new Runnable(){
			public void run() {
				if(selectedElement != null){
					selectedElement.setSelected(true);
					network.ensureVisible(selectedElement);
					network.setLogicalCenterPoint(selectedElement.getLocation());
				}	
				if(fitToContent){
					network.layoutToOverview();
				}

			}			
		};
		doLayoutNetwork(runnable);
	}
	
	/**
	* Do layout
	*/
	protected void doLayoutNetwork(Runnable runnable){
		// This is protected so a subclass can change how the layout is started; the callback is
		// passed on to the network as is.
		network.doLayout(getSelectedLayout(), animation, runnable);
	}
	
	public int getSelectedLayout(){
		return (Integer)getSelectedItem();
	}
}
