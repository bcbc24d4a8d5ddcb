/*
 * A resizable TWaver node drawn as a custom, unfilled 3D outline whose shape a subclass picks
 * through getShapeType. Its color is read and written as the outline color, and it offers no quick
 * setting component.
 */
package com.obriren.bb2.gui.swing.capture;

import java.awt.Color;
import java.awt.Component;

import twaver.ResizableNode;

/**
 * <code>AbstractShapeNode</code>
 * <p/>
 */
public abstract class AbstractShapeNode extends ResizableNode implements EditorElement {

    public AbstractShapeNode() {
        super();
        init();
    }

    public AbstractShapeNode(Object id) {
        super(id);
        init();
    }

    private void init() {
        putBorderColor(Color.WHITE);
        putCustomDraw(true);
        // This calls the abstract getShapeType during construction, before subclass fields are
        // initialized, so an override must not depend on them.
        putCustomDrawShapeFactory(getShapeType());
        putCustomDrawOutline(true);
        putCustomDrawFill(false);
        putCustomDrawOutline3D(true);
        putCustomDrawOutlineStroke("solid.2");
    }

    public abstract int getShapeType();

    public Component getQuichSettingComponent() {
        return null;
    }

    public Color getColor() {
        return getCustomDrawOutlineColor();
    }

    public void setColor(Color c) {
        putCustomDrawOutlineColor(c);
    }
}
