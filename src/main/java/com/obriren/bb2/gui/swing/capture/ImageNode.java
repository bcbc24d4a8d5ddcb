/*
 * Resizable node for an image placed on the editor's "capture" layer, framed by a thin dash-dot
 * dark gray border inset by 2. Its quick-setting panel is an alpha slider, and its EditorElement
 * color is the border color.
 */
package com.obriren.bb2.gui.swing.capture;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import twaver.ResizableNode;
import twaver.swing.LabelValueLayout;

public class ImageNode extends ResizableNode implements EditorElement {
    public ImageNode(){
        super();
        putBorderColor(Color.darkGray);
        putBorderAntialias(false);
        putBorderStroke("dash.dot.thinnest");
        putBorderInsets(2);
        setLayerID("capture");
    }

  public Component getQuichSettingComponent() {
    // The slider works in percent and the cast truncates: a render alpha of 0.357 shows as 35, and
    // moving the slider to 80 sets the alpha to 0.8.
    final JSlider slider = new JSlider(0, 100, (int)(getRenderAlpha() * 100));
    slider.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        int value = slider.getValue();
        float alpha = value / 100f;
        putRenderAlpha(alpha);
      }
    });
    JPanel pane = new JPanel(new LabelValueLayout(10, 0, false));
    pane.add(new JLabel("Alpha:"));
    pane.add(slider);
    return pane;
  }

  public Color getColor() {
    return getBorderColor();
  }

  public void setColor(Color color) {
    putBorderColor(color);
  }
}
