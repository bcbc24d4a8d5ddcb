/*
 * Paints a barcode node as a row of black vertical bars of random widths inside fixed margins,
 * then a thin baseline along their bottom edge. The widths are drawn once and kept per UI
 * instance, so later repaints redraw the same pattern and only extend it when the node grows
 * wider.
 */
package com.obriren.bb2.gui.print.template.node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;

import twaver.TWaverUtil;
import twaver.network.TNetwork;
import twaver.network.ui.ResizableNodeUI;

/**
 * 条形码标签编辑器节点UI。
 */

public class BarCodeNodeUI extends ResizableNodeUI {

    private static final int V_GAP = 5;
    private static final int H_GAP = 10;
    private static final int MIN_BAR_CODE_WIDTH = 1;
    private static final int MAX_BAR_CODE_WIDTH = 3;
    private static final int MIN_GAP_WIDTH = 2;
    private static final int MAX_GAP_WIDTH = 5;

    /**
     * Flat list that alternates bar width, gap width, bar width and so on. Each loop pass consumes
     * or adds one whole pair, so the pairing never shifts.
     */
    private ArrayList<Integer> barAndGapWidthCache = new ArrayList<Integer> ();

    public BarCodeNodeUI(TNetwork network, BarCodeNode node) {
        super(network, node);
    }

    @Override
    public void paintBody(Graphics2D g2d) {
        super.paintBody(g2d);
        int width = element.getWidth();
        int height = element.getHeight();
        int nodeX = (int) element.getX();
        int nodeY = (int) element.getY();
        g2d.setColor(Color.BLACK);
        int barCodeHeight = height - 2 * V_GAP;
        // Below 23 pixels wide (1 + 2 + 2 * 10), or at 10 pixels high or less, nothing is drawn
        // beyond the superclass body.
        if (width < MIN_BAR_CODE_WIDTH + MIN_GAP_WIDTH + 2 * H_GAP || barCodeHeight <= 0) {
            return;
        }
        // bar and gap widths are cached so the random pattern stays the same between repaints
        Iterator<Integer> it = barAndGapWidthCache.iterator();
        ArrayList<Integer> newCache = new ArrayList<Integer> ();
        int gap;
        for (int x = H_GAP; x < width - H_GAP; x += gap) {
            int barCodeWidth = 0;
            if (it.hasNext()) {
                barCodeWidth = it.next();
            } else {
                barCodeWidth = TWaverUtil.getRandomInt(MAX_BAR_CODE_WIDTH);
                barCodeWidth = barCodeWidth < MIN_BAR_CODE_WIDTH ? MIN_BAR_CODE_WIDTH : barCodeWidth;
                newCache.add(barCodeWidth);
            }
            g2d.setStroke(TWaverUtil.createStroke(barCodeWidth));
            g2d.drawLine(x + nodeX, nodeY + V_GAP, x + nodeX, nodeY + V_GAP + barCodeHeight);
            gap = 0;
            if (it.hasNext()) {
                gap = it.next();
            } else {
                gap = TWaverUtil.getRandomInt(MAX_GAP_WIDTH);
                // Raising every gap to at least 2 keeps x advancing, so the loop always ends.
                gap = gap < MIN_GAP_WIDTH ? MIN_GAP_WIDTH : gap;
                newCache.add(gap);
            }
        }
        // Only widths drawn fresh in this pass are appended; a narrower node leaves the unused
        // tail cached for later.
        barAndGapWidthCache.addAll(newCache);
        Color elementBodyColor = getPaintBodyColor(color);
        g2d.setColor(elementBodyColor);
        g2d.setStroke(TWaverUtil.createStroke(1));
        // The baseline starts one pixel left of the first bar and lies at the bars' bottom y,
        // nodeY + height - 5.
        g2d.drawLine(nodeX + H_GAP - 1, nodeY + height - V_GAP, nodeX + width - H_GAP, nodeY + height - V_GAP);
    }

}
