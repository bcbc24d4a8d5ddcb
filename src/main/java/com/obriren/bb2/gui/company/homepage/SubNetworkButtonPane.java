/*
 * Toolbar panel that adds one drag-and-drop button per registered class to a given network view,
 * showing the class's registered icon with its short class name as the tooltip.
 */
package com.obriren.bb2.gui.company.homepage;

import javax.swing.JPanel;

import twaver.TUIManager;
import twaver.TWaverUtil;
import twaver.network.TNetwork;
import twaver.network.toolbar.BaseNetworkDnDButton;
import twaver.network.toolbar.NetworkUpButton;

public class SubNetworkButtonPane extends JPanel{
	
	private TNetwork network;
	
	public SubNetworkButtonPane(TNetwork network){
		this.network = network;
		// Registers two buttons in this order: BB2SubNetwork first, then NetworkUpButton.
		this.registerPalette(new Class[]{BB2SubNetwork.class,NetworkUpButton.class});
	}

	private void registerPalette(Class[] classes){
		BaseNetworkDnDButton button = null;
        for (int i = 0; i < classes.length; i++) {
            Class clazz = classes[i];
            button = new BaseNetworkDnDButton(network, clazz);
            button.setIcon(TUIManager.getIcon(clazz));
            // Borders are hidden so each button shows only its icon.
            button.setBorderPainted(false);
            button.setToolTipText(TWaverUtil.getClassNameWithoutPackage(clazz));
            this.add(button);
        }
	}

}
