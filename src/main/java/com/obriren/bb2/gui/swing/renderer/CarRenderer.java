package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.quality.car.CarActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * 
 * CarRenderer
 *
 */


@SuppressWarnings("serial")
public class CarRenderer extends CenteredHyperRenderer implements ActionRenderer{

	@Override
	public void actionPerformed(Component parent, Object value) {
		// A null value would throw on toString.
		CarActionManager.showCar(parent, value.toString());
	}
}
