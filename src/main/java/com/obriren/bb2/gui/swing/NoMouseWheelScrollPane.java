/*
 * Scroll pane that passes every mouse wheel event on to its parent container. Because AWT delivers
 * wheel events only to the nearest component with wheel listeners, a pane that has such a listener
 * would otherwise keep them from the enclosing container.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollPane;

/**
 * 禁用鼠标滚动滚页
 */
public class NoMouseWheelScrollPane extends JScrollPane {

    public NoMouseWheelScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
        super(view, vsbPolicy, hsbPolicy);
        // Every constructor ends in init, so each instance gets the forwarding listener.
        init();
    }

    public NoMouseWheelScrollPane(Component view) {
        super(view);
        init();
    }

    public NoMouseWheelScrollPane(int vsbPolicy, int hsbPolicy) {
        super(vsbPolicy, hsbPolicy);
        init();
    }

    public NoMouseWheelScrollPane() {
        init();
    }

    private void init() {
        this.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent e) {
                // A pane not yet added to a container has no parent, and the event is dropped.
                if (NoMouseWheelScrollPane.this.getParent() != null) {
                    NoMouseWheelScrollPane.this.getParent().dispatchEvent(e);
                }
            }
        });
    }
}
