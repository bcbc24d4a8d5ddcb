/*
 * Draws the items as one vertical stack of bars, each bar's height proportional to the item's
 * share of the summed values and labelled with its name, percentage and the total. On the first
 * paint the component measures the widest label, stores it as preferredWidth and revalidates so
 * layout can widen it; later paints reuse that width. Bar colors are picked at random and cached
 * in colors, and are kept while the item count stays the same. paintChildren draws the bars first
 * and the labels second, so the text lands on top of the fills.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

public class WorkInstructionChart extends JComponent {
	public static class Item {
		private String name = null;
		private float value = 0;
		public Item(String name, float value) {
			this.name = name;
			this.value = value;
		}
		public String getName()	{ return name; }
		public float getValue()	{ return value; }
	}

	/**
	 * May be null, in which case painting draws nothing; getTotalValue needs it set.
	 */
	private Item[] items = null;
	private Random random = new Random();
	/**
	 * The value 1 marks the width as not yet measured; paintChildren measures it only while it
	 * still holds 1.
	 */
	private int preferredWidth = 1;
	/**
	 * One cached color per item index; it is replaced whenever its length no longer matches the
	 * item count.
	 */
	private Color[] colors = null;

	public WorkInstructionChart() {
		this(null);
	}

	public WorkInstructionChart(Item[] items) {
		this.items = items;
		init();
	}

	private void init() {
		setBorder(BorderFactory.createEmptyBorder(10,0,10,0));
	}

	public void setItems(Item[] items) {
		this.items = items;
	}

	/**
	 * Plain float sum of every item's value; an empty array gives 0.
	 */
	public float getTotalValue() {
		float totalValue = 0;
 		for (int i = 0; i < items.length; i++) {
			Item item = (Item)items[i];
			totalValue += item.getValue();
		}
		return totalValue;
	}

    public void paintChildren(Graphics g) {
        super.paintChildren(g);
	    if (items != null) {
		    float totalValue = getTotalValue();
		    Insets insets = new Insets(10, 0,10,0);
			if (getBorder() != null && getBorder().getBorderInsets(this) != null) {
				insets = getBorder().getBorderInsets(this);
			}
			if (preferredWidth == 1) {
				// find longest label
			    for (int i = 0; i < items.length; i++) {
				    Item item = (Item)items[i];
				    String label = getItemLabel(item, totalValue);
				    Rectangle2D bounds = g.getFontMetrics().getStringBounds(label,g);
				    // Width is the widest label plus the left and right insets, so every label
				    // fits inside the bar.
				    preferredWidth = (int)Math.max(preferredWidth, bounds.getWidth() + insets.left + insets.right);
			    }
				if (preferredWidth != -1) {
					// getPreferredSize now reports the new width, so layout has to be asked to run
					// again.
					revalidate();
				}
			}
		    int y = insets.top;
		    // bar colors are picked once per item set
		    boolean firstTime = colors == null || colors.length != items.length;
			if (firstTime) {
				colors = new Color[items.length];
			}
		    for (int i = 0; i < items.length; i++) {
			    Item item = (Item)items[i];
			    // Share of the inner height: with height 120, insets 10 and 10, value 3 and total
			    // 4 this gives 100*3/4 = 75, then 74 after the one-pixel trim.
			    int height = (int)(((float)(((float)getHeight()-insets.top - insets.bottom) * ((float)item.getValue()))/((float)totalValue)));
			    height -= 1;
			    // Each bar is at least 2 pixels tall, even for a zero value.
			    height = Math.max(height, 2);
				if (firstTime) {
					// Each channel falls between 125 and 249, so the fills stay light under black
					// text.
					Color color = new Color(125 + random.nextInt(125),125 + random.nextInt(125),
	                        125 + random.nextInt(125));
		            g.setColor(color);
					colors[i] = color;
				}
				else {
		            g.setColor(colors[i]);
				}
	            g.fillRect(insets.left, y, preferredWidth-insets.left-insets.right-1, height);
	            g.setColor(Color.black);
		        g.drawRect(insets.left, y, preferredWidth-insets.left-insets.right-1, height);
			    y += height;
		    }
		    y = insets.top;
		    for (int i = 0; i < items.length; i++) {
			    Item item = (Item)items[i];
			    String label = getItemLabel(item, totalValue);
			    int height = (int)(((float)((float)(getHeight()-insets.top-insets.bottom) * ((float)item.getValue()))/((float)totalValue)));
			    height -= 1;
				Rectangle2D bounds = g.getFontMetrics().getStringBounds(label,g);
				// Horizontal offset that centres the label within the inner bar width.
				int xx = (int)((preferredWidth-insets.left-insets.right-bounds.getWidth())/2);
	            // Baseline at the bar's middle plus half the font size, which roughly centres the
	            // text vertically.
	            g.drawString(label, insets.left + xx, y+(height/2)+(g.getFont().getSize()/2));
			    y += height;
			}
	    }
	}

	/**
	 * Percentage is 100*value/total, e.g. 75 for a value of 3 out of 4, formatted to 2 places; the
	 * total is formatted to 4.
	 */
	public static String getItemLabel(Item item, double totalValue) {
        String percent = ClientUtil.getNumberString(100*(item.getValue()/totalValue), 2);
        return item.getName() + "(" + percent + "% of " + ClientUtil.getNumberString(totalValue, 4) +")";
	}

	public Dimension getPreferredSize() {
	    // Height is fixed at 100; only the width follows the labels.
	    return new Dimension(preferredWidth, 100);
	}

}
