/*
 * TWaver sub-network element styled as a green, custom-drawn box with a bold label and a message
 * attachment. draw copies its shape and colours onto another instance. getPredifineSubNetWork
 * builds a small palette of unlabelled demo boxes, one per colour in WorkFlowNode.colors.
 */
package com.obriren.bb2.gui.company.workflow;

import java.awt.Color;
import java.awt.Font;

import twaver.SubNetwork;

public class WorkFLowSubNetwork extends SubNetwork {

  public WorkFLowSubNetwork() {
    // label positions and draw factories are TWaver numeric codes
    putLabelPosition(5);
    setName("Sub Page");
    setIcon(null);
    putCustomDraw(true);
    putLabelPosition(1);
    putCustomDrawShapeFactory(4);
    addAttachment("attachment.message");
    putMessageAutoAdjustDirection(true);
    putMessageClosable(false);
    putMessageMinimizable(true);
    putMessageShrinkable(true);

    putCustomDrawGradientFactory(20);
    putCustomDrawGradientColor(new Color(100, 255, 155));
    putCustomDrawFillColor(new Color(0, 153, 0));
    putLabelColor(Color.black);
    putLabelHighlightable(false);
    // The font is requested by family name; if that family is not installed, AWT substitutes a
    // default font.
    Font f = new Font("YouYuan", Font.BOLD, 18);
    putLabelFont(f);
    putCustomDrawOutline(false);
  }

  /**
   * Only the shape factory, gradient colour and fill colour are copied; the other instance keeps
   * its own label, size and gradient factory.
   */
  public void draw(WorkFLowSubNetwork other) {
    other.putCustomDrawShapeFactory(this.getCustomDrawShapeFactory());
    other.putCustomDrawGradientColor(this.getCustomDrawGradientColor());
    other.putCustomDrawFillColor(this.getCustomDrawFillColor());
  }

  /**
   * Only the shape and gradient factories are taken from sub; each box gets its own fill colour
   * with a white gradient.
   */
  public static WorkFLowSubNetwork[] getPredifineSubNetWork(WorkFLowSubNetwork sub) {
    Color[] colors = WorkFlowNode.colors;
    int len = colors.length;
    WorkFlowDemoSubNetwork[] workFlowSubNetworks = new WorkFlowDemoSubNetwork[len];
    // Boxes go in two columns, with row j = i / 2 and column k = i % 2, so i = 3 gives j = 1, k =
    // 1 and location (100, 70).
    for (int i = 0; i < len; i++) {
      int j = i / 2;
      int k = i % 2;
      WorkFlowDemoSubNetwork workFlowSubNetwork = new WorkFlowDemoSubNetwork();
      workFlowSubNetwork.putCustomDrawFillColor(colors[i]);
      workFlowSubNetwork.putCustomDrawGradientColor(Color.white);
      workFlowSubNetwork.putCustomDrawShapeFactory(sub.getCustomDrawShapeFactory());
      workFlowSubNetwork.putCustomDrawGradientFactory(sub.getCustomDrawGradientFactory());
      workFlowSubNetwork.setLocation(10 + k * 90, 10 + j * 60);
      workFlowSubNetworks[i] = workFlowSubNetwork;
    }
    return workFlowSubNetworks;
  }

  static class WorkFlowDemoSubNetwork extends WorkFLowSubNetwork {

    /**
     * Demo boxes are 60 by 30 and have an empty display name, so only their colour shows.
     */
    public WorkFlowDemoSubNetwork() {
      this.setDisplayName("");
      setSize(60, 30);
    }
  }
}
