/*
 * Table cell editor that starts editing after one click, using a borderless, zero-inset,
 * transparent text field with right-aligned text. The field takes its font from its own Painter.
 * Each paint first has that Painter draw with red, then paints the field's normal content on top.
 */
package com.obriren.bb2.gui.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

class MoneyEditor extends DefaultCellEditor {

    static class MyTextField extends JTextField {

        private Painter painter = new Painter();

        public MyTextField() {
            setBorder(null);
            setMargin(new Insets(0, 0, 0, 0));
            // Not opaque, so what the Painter draws stays visible behind the text.
            setOpaque(false);
            setFont(painter.getFont());
            setHorizontalAlignment(JTextField.RIGHT);
            addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    // Selecting everything on focus lets the first keystroke replace the whole old
                    // value.
                    selectAll();
                }
            });
        }

        public Insets getInsets() {
            return new Insets(0, 0, 0, 0);
        }

        public void paint(Graphics g) {
            Graphics2D g2d = (Graphics2D) g;
            painter.paint(this, g2d, Color.red);
            super.paint(g);
        }
    }

    public MoneyEditor() {
        super(new MyTextField());
        setClickCountToStart(1);
    }
}
