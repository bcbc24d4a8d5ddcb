/*
 * Arrow-shaped node for the capture editor, custom-drawn as a solid one-pixel line without 3D
 * effects. By default only the to-arrow is shown. setColor applies one color to the fill, the
 * outline and both arrowheads, while getColor reads back the fill color. The quick-setting panel
 * has two check boxes that turn each arrowhead on or off.
 */
package com.obriren.bb2.gui.swing.capture;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.ShapeNode;
import twaver.swing.LabelValueLayout;

public class LinkNode extends ShapeNode implements EditorElement {
    public LinkNode() {
        super();
        // Called before the custom-draw flags are set, so gray becomes the starting color for the
        // fill, the outline and both arrows.
        setColor(Color.gray);

        putCustomDraw(true);
        // The from-arrow gets the same style as the to-arrow even though it starts hidden, so
        // turning it on from the quick settings gives a matching arrowhead.
        putShapeNodeFromArrowStyle(4);
        putShapeNodeFromArrow(false);
        putCustomDrawDefaultBorder(false);
        setIcon("/com/obriren/bb2/gui/images/linkNode.PNG");
        putShapeNodeToArrowStyle(4);
        putShapeNodeToArrow(true);
        putShapeNodeJointPoint(1);
        setShapeNodeType(7);
        putCustomDrawOutlineStroke("solid.1");
        putCustomDrawOutline3D(false);
        putCustomDrawFill3D(false);
    }

    public void setColor(Color color){
        putCustomDrawFillColor(color);
        putCustomDrawOutlineColor(color);
        putShapeNodeFromArrowOutlineColor(color);
        putShapeNodeFromArrowColor(color);
        putShapeNodeToArrowOutlineColor(color);
        putShapeNodeToArrowColor(color);
        putCustomDrawOutlineColor(color);
        putCustomDrawFillColor(color);
    }

    public Color getColor(){
        return getCustomDrawFillColor();
    }

    @Override
    public Component getQuichSettingComponent() {
        // Each check box starts from the node's current arrow state and writes the change back to
        // the node on every click.
        final JCheckBox cbFromArrow = new JCheckBox();
        cbFromArrow.setSelected(isShapeNodeFromArrow());
        cbFromArrow.setText("Show From Arrow");
        cbFromArrow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                putShapeNodeFromArrow(cbFromArrow.isSelected());
            }
        });
        final JCheckBox cbToArrow = new JCheckBox();
        cbToArrow.setSelected(isShapeNodeToArrow());
        cbToArrow.setText("Show To Arrow");
        cbToArrow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                putShapeNodeToArrow(cbToArrow.isSelected());
            }
        });


        JPanel pane = new JPanel(new LabelValueLayout(10, 0, false));
        // A blank label goes before each check box, keeping the label-then-value order used by the
        // other quick-setting panels.
        pane.add(new JLabel(" "));
        pane.add(cbFromArrow);
        pane.add(new JLabel(" "));
        pane.add(cbToArrow);
        return pane;
    }
}
