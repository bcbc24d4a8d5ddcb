/*
 * Node for the editor's rectangle tool; it reports shape type 2 to AbstractShapeNode, where
 * CircleNode reports 1.
 */
package com.obriren.bb2.gui.swing.capture;

public class RectangleNode extends AbstractShapeNode {
    public RectangleNode(){
        super();
    }
    public RectangleNode(Object id){
        super(id);
    }
    public int getShapeType(){
        return 2;
    }
}
