package com.obriren.bb2.gui.swing.topo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

import twaver.network.TNetwork;

/**
 * A toggle button that starts or stops the spring layouter of the network.
 *
 */
public class SpringLayoutButton extends JToggleButton {

	/**
	 * The layouter follows the toggle state: selected starts it and deselected stops it.
	 */
	public SpringLayoutButton(final TNetwork network){
		addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if(isSelected()){
					network.getSpringLayouter().start();
				}else{
					network.getSpringLayouter().stop();
				}
			}		
		});
	}
}
