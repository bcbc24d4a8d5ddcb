/*
 * A 25 by 25 custom-drawn node for a user type, using the type as both id and name; the fill color
 * is random, so two nodes of one type usually differ in color.
 */
package com.obriren.bb2.gui.security.user;

import twaver.ResizableNode;
import twaver.TWaverUtil;

public class UserTypeNode extends ResizableNode {

    public UserTypeNode(String type) {
        super(type);
        setName(type);
        setSize(25, 25);
        putCustomDraw(true);
        putCustomDrawGradientFactory(10);
        putCustomDrawOutline(false);
        putCustomDrawShapeFactory(1);
        putCustomDrawFillColor(TWaverUtil.getRandomColor());
    }

}
