/*
 * Paints a placeholder barcode inside a resizable node. It draws vertical black bars of varying
 * width, separated by varying gaps, between fixed margins, and then draws a body-colored baseline
 * at the bars' lower end. Widths are taken from a cache so later repaints reuse the same pattern.
 * Only the widths beyond what the cache covers are generated at random and appended.
 */
package com.obriren.bb2.gui.ware.label.format;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;

import twaver.TWaverUtil;
import twaver.network.TNetwork;
import twaver.network.ui.ResizableNodeUI;

public class BarCodeNodeUI extends ResizableNodeUI {

    private static final int V_GAP = 5;
    private static final int H_GAP = 10;
    private static final int MIN_BAR_CODE_WIDTH = 1;
    private static final int MAX_BAR_CODE_WIDTH = 3;
    private static final int MIN_GAP_WIDTH = 2;
    private static final int MAX_GAP_WIDTH = 5;
    /**
     * Holds alternating bar, gap, bar, gap widths in drawing order. The list only grows, so a node
     * that is widened later keeps its old bars and gets new random ones on the right, while a
     * narrowed node simply uses a prefix of the list.
     */
    private ArrayList<Integer> barAndGapWidthCache = new ArrayList<Integer>();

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
        // Bars are drawn only when the width fits both 10-pixel margins plus one widest bar (at
        // least 23) and the bar height is positive (height above 10). Otherwise only the
        // superclass body is painted.
        if (width >= 2 * H_GAP + MAX_BAR_CODE_WIDTH && barCodeHeight > 0) {
            // cached widths keep the random bars stable between repaints
            Iterator<Integer> it = barAndGapWidthCache.iterator();
            ArrayList<Integer> newCache = new ArrayList<Integer>();
            // x is measured from the node's left edge. Each pass draws one bar at x and then
            // advances x by the gap alone; the bar's own width is not added.
            for (int x = H_GAP; x < width - H_GAP; ) {
                int barCodeWidth = 0;
                if (it.hasNext()) {
                    barCodeWidth = it.next();
                } else {
                    // Any random value below the minimum is raised to it; for example 0 becomes 1,
                    // so every bar is at least 1 pixel wide.
                    barCodeWidth = TWaverUtil.getRandomInt(MAX_BAR_CODE_WIDTH);
                    barCodeWidth = barCodeWidth <  MIN_BAR_CODE_WIDTH ? MIN_BAR_CODE_WIDTH : barCodeWidth;
                    newCache.add(barCodeWidth);
                }
                g2d.setStroke(TWaverUtil.createStroke(barCodeWidth));
                g2d.drawLine(x + nodeX, nodeY + V_GAP, x + nodeX, nodeY + V_GAP + barCodeHeight);
                int gap = 0;
                if (it.hasNext()) {
                    gap = it.next();
                } else {
                    // Clamping the gap to at least 2 guarantees that x grows on every pass, which
                    // lets the loop end.
                    gap = TWaverUtil.getRandomInt(MAX_GAP_WIDTH);
                    gap = gap < MIN_GAP_WIDTH ? MIN_GAP_WIDTH : gap;
                    newCache.add(gap);
                }
                x += gap;
            }

            // New widths are appended only after the loop, so the cache is not modified while its
            // iterator is still in use.
            barAndGapWidthCache.addAll(newCache);

            // The baseline is 1 pixel wide in the node's body color. It runs from one pixel left
            // of the first bar to the right margin, at height - 5, the same y as the bars' lower
            // ends.
            Color elementBodyColor = getPaintBodyColor(color);
            g2d.setColor(elementBodyColor);
            g2d.setStroke(TWaverUtil.createStroke(1));
            g2d.drawLine(nodeX + H_GAP - 1, nodeY + height - V_GAP, nodeX + width - H_GAP, nodeY + height - V_GAP);
        }
    }
}
