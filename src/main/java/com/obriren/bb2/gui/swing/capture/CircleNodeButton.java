/*
 * Toolbar button for the drawing tool that creates CircleNode elements on the given network, shown
 * with the round.png icon and a Create Circle tooltip.
 */
package com.obriren.bb2.gui.swing.capture;

import com.obriren.bb2.gui.ClientUtil;

import twaver.network.TNetwork;
import twaver.network.inputhandler.CreateResizableNodeInputHandler;
import twaver.network.inputhandler.DefaultInputHandler;
import twaver.network.inputhandler.InputHandler;

public class CircleNodeButton extends AbstractDrawingButton{
    public CircleNodeButton(TNetwork network){
        super(CircleNode.class, network);
        setToolTipText("Create Circle");
        setIcon(ClientUtil.getImageIcon("round.png"));
    }
    /**
     * Each call builds a new pair: the network's default handler first, then a handler that
     * creates resizable CircleNode instances.
     */
    protected InputHandler[] getInputHandler(){
        return new InputHandler[]{new DefaultInputHandler(network), new CreateResizableNodeInputHandler(network, CircleNode.class)};
    }
}
