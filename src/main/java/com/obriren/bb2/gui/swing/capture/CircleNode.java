/*
 * Node for the editor's circle tool; it reports shape type 1 to AbstractShapeNode, where
 * RectangleNode reports 2.
 */
package com.obriren.bb2.gui.swing.capture;

public class CircleNode extends AbstractShapeNode {
    public CircleNode(){
        super();
    }
    public CircleNode(Object id){
        super(id);
    }
    public int getShapeType(){
        return 1;
    }
}
