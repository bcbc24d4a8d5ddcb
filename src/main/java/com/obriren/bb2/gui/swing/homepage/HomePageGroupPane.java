/*
 * Builds one etched-border group box for the home page that stacks search panes top to bottom.
 * Each pane can have a bold, centred title above it, and a separator goes before every entry
 * except the first. Every addSearchPane overload funnels into the four-argument form. That form
 * adds the separator, makes check boxes inside the pane non-opaque so the panel colour shows
 * through, adds the title label, applies the colour code, then adds the pane with a 10-pixel empty
 * border.
 */
package com.obriren.bb2.gui.swing.homepage;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.swing.VerticalLayout;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class HomePageGroupPane extends JPanel{
	/**
	 * Installed by init, so each child added later is stacked vertically in insertion order.
	 */
	VerticalLayout layout = new VerticalLayout();
	public HomePageGroupPane() {
		// A failure in init is only printed, so the panel is still created, possibly without its
		// background, layout or border.
		try {
			init();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void init() throws Exception {
		this.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
		// Records the background under the "Color" client property as well, so other code can read
		// it back with getClientProperty.
		this.putClientProperty("Color", ColorStore.BACKGROUND_HOMEPAGE);
		this.setLayout(layout);
		
		this.setBorder(BorderFactory.createEtchedBorder());
	}
	

	public void addSearchPane(JPanel pane) {
		addSearchPane(pane, null);
	}
	
	/**
	 * Colour codes for addSearchPane: 0 (or any unknown value) leaves the pane's background as it
	 * is, 1 gives red and 2 gives blueback. Code 3 is handled in the switch without a constant and
	 * gives FreeUtil.ALL_UI_BACKGROUD_COLOR.
	 */
	public static final int color_=0;
	public static final int color_red=1;
	public static final int color_blue=2;
	//共通的blue为#59a3fd
	public static final Color blueback=new Color(89, 163, 253);
	
	public void addSearchPane(JPanel pane,int color) {
		addSearchPane( pane,  null,  color);
	}

	public void addSearchPane(JPanel pane, String title) {
		addSearchPane(pane, title,0);
	}
	
	public void addSearchPane(String title, JLabel label) {
		addSearchPane(null, title,0,label);
	}
	
	public void addSearchPane(JPanel pane, String title , int color) {
		addSearchPane( pane,  title,  color,null);
	}
	
	public void addSearchPane(JPanel pane, String title, int color, JLabel label) {
		// No separator goes before the first entry. In the free version a separator is skipped
		// when the last child already is one; otherwise a new one is always appended.
		if( getComponentCount() > 0) {
			if(VersionManager.isFreeVersion()) {
				if( !(getComponent( getComponentCount()-1) instanceof JSeparator) )
					add( new JSeparator() );
			}
			else {
				add( new JSeparator() );
			}
		}
		
		if( pane != null)
			setHomePageSearchPaneOpaque(pane,false);
		
		// A null or empty title adds no label. A supplied label is reused and its text
		// overwritten, so the title "Sales" becomes "<html><b>Sales</b></html>".
		if(title != null && !title.equals("")) {
			JLabel titleLable = label==null?new JLabel():label;
			titleLable.setText("<html><b>" + title+"</b></html>");
			titleLable.setHorizontalAlignment( JLabel.CENTER );
			if(VersionManager.isFreeVersion()) {
				titleLable.setVerticalAlignment( JLabel.TOP );
			}
			add(titleLable,null);
		}
		if( pane != null){
			switch(color) {
			case color_red:
				pane.setBackground(Color.red);
				break;
			case color_blue:
				pane.setBackground(blueback);
				break;
			case 3:
				pane.setBackground(FreeUtil.ALL_UI_BACKGROUD_COLOR);
				break;	
			default:
				break;
			}
			add(pane);
			// The border is applied after the pane is added, and it replaces any border the caller
			// gave the pane.
			pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		}
	}
	
	/**
	 * Walks the pane recursively through nested JPanels and sets opacity only on JCheckBox
	 * children; other component types keep their setting. A null pane returns at once.
	 */
	public void setHomePageSearchPaneOpaque(JPanel pane,boolean isOpaque){
		if(pane == null) return;
		int count = pane.getComponentCount();
		for (int i = 0; i < count; i++) {
			Component c = pane.getComponent(i);
			if(c instanceof JComponent ){
				JComponent jc = (JComponent) c;
				if(jc instanceof JCheckBox) jc.setOpaque(isOpaque);
				else if(jc instanceof JPanel) setHomePageSearchPaneOpaque((JPanel)jc,isOpaque);
			}
		}
	}
	
}
