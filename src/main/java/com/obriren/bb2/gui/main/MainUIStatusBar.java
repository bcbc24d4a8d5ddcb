/*
 * Supplies the main window's status bar as a double-buffered panel laid out by a BorderLayout with
 * horizontal gap 1 and vertical gap 3.
 */
package com.obriren.bb2.gui.main;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MainUIStatusBar extends JPanel {

	public MainUIStatusBar(){
		super(new BorderLayout(1,3),true);
	}

	public void showMessage(String message){ }
	
	public void showTooltipMessage(String message){ }
	
	public JLabel getVersionLabel(){ return(null); }
	
	public MemoryBarChart getMemoryBar(){ return(null); }
	
}
