/*
 * Toolbar button for the drawing tool that creates RectangleNode elements on the given network,
 * shown with the rectangle.png icon and a Create Rectangle tooltip.
 */
package com.obriren.bb2.gui.swing.capture;

import com.obriren.bb2.gui.ClientUtil;

import twaver.network.TNetwork;
import twaver.network.inputhandler.CreateResizableNodeInputHandler;
import twaver.network.inputhandler.DefaultInputHandler;
import twaver.network.inputhandler.InputHandler;

public class RectangleNodeButton extends AbstractDrawingButton{
    public RectangleNodeButton(TNetwork network){
        super(RectangleNode.class, network);
        setToolTipText("Create Rectangle");
        setIcon(ClientUtil.getImageIcon("rectangle.png"));
    }
    /**
     * Each call builds a new pair: the network's default handler first, then a handler that
     * creates resizable RectangleNode instances.
     */
    @Override
    protected InputHandler[] getInputHandler(){
        return new InputHandler[]{new DefaultInputHandler(network), new CreateResizableNodeInputHandler(network, RectangleNode.class)};
    }
}
