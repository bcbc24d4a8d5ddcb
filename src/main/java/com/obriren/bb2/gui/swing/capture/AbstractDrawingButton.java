/*
 * A TWaver network toolbar toggle button that, when pressed, switches the network to an
 * interaction mode built from the input handlers a subclass supplies. Its tooltip and icon are
 * taken from the element class it is given.
 */
package com.obriren.bb2.gui.swing.capture;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import twaver.TUIManager;
import twaver.TWaverUtil;
import twaver.network.InteractionMode;
import twaver.network.TNetwork;
import twaver.network.inputhandler.InputHandler;
import twaver.network.toolbar.BaseNetworkToggleButton;

/**
 * <code>AbstractDrawingButton</code>
 * <p/>
 */
public abstract class AbstractDrawingButton extends BaseNetworkToggleButton {

    protected Class elementType = null;

    protected abstract InputHandler[] getInputHandler();

    public AbstractDrawingButton(Class elementType,TNetwork network) {
        super(network);
        this.elementType = elementType;
        setToolTipText(TWaverUtil.getClassNameWithoutPackage(elementType));
        setDefaultButtonGroup();
        setIcon(TUIManager.getIcon(elementType));
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // getInputHandler is called on every press, so each press builds a fresh
                // interaction mode from whatever the subclass returns then.
                network.setInteractionMode(new InteractionMode(getInputHandler()));
            }
        });
    }
}
