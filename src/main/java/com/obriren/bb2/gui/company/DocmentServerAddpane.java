/*
 * Add pane that only shows a localized text label. add() always returns false and getFollowingUI
 * returns null, so nothing is submitted and no screen follows.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public class DocmentServerAddpane extends AddActionPane {

	public boolean add() throws Exception {
		return false;
	}

	public DocmentServerAddpane(){
		
		
		setLayout(new BorderLayout());
		JLabel bbLabel = new JLabel();
		bbLabel.setText(CompanySettingsUtil.getString("PrintLogoAddPane.bb1noexample"));
		add(bbLabel,BorderLayout.CENTER);
		
	
	}
	
	

	public ClientUI getFollowingUI() throws Exception {
		return null;
	}

}
