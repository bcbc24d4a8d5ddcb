// Part of the stand-in for the twaver widget kit (charts), written from this project's callers:
// a chart over the elements of a TDataBox, each element one series (its chart values, colour
// and name). A panel with the drawing in the centre and a legend beside or under it.
package twaver.chart;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.MouseActionEvent;
import twaver.TDataBox;
import twaver.network.ui.ElementStyles;

public abstract class AbstractChart extends JPanel {
	private static final long serialVersionUID = 1L;

	/** Legend under the drawing, its entries in a row. */
	public static final int LEGEND_LAYOUT_HORIZONTAL = 1;

	/** Legend right of the drawing, its entries in a column. */
	public static final int LEGEND_LAYOUT_VERTICAL = 2;

	/** Colours of the elements that have no chart colour of their own. */
	protected static final Color[] COLORS = { new Color(79, 129, 189), new Color(192, 80, 77),
			new Color(155, 187, 89), new Color(128, 100, 162), new Color(75, 172, 198), new Color(247, 150, 70),
			new Color(170, 170, 170), new Color(44, 77, 117) };

	protected TDataBox box;

	private String title;

	private JPanel legendPane = new JPanel();

	private int legendLayout = LEGEND_LAYOUT_HORIZONTAL;

	private ChartCanvas canvas = new ChartCanvas();

	private boolean antialias = true;

	private boolean valueTextVisible = true;

	private Color valueTextColor = Color.darkGray;

	private Font valueTextFont;

	private int shadowOffset = 0;

	private Color shadowColor = new Color(0, 0, 0, 60);

	private int xGap = 10;

	private int yGap = 10;

	private boolean backgroundVisible = false;

	private Color backgroundFillColor = Color.white;

	private Color backgroundGradientColor;

	private Color highlightBackground;

	private Color highlightForeground;

	private int selectedOffset = 6;

	private Element highlighted;

	/** Shapes drawn for each element in the last paint, for hit tests. */
	private Map<Element, List<Shape>> hitShapes = new LinkedHashMap<Element, List<Shape>>();

	private EventListenerList actionListeners = new EventListenerList();

	private DataBoxListener boxListener = new DataBoxListener() {
		public void elementAdded(DataBoxEvent e) {
			dataChanged();
		}

		public void elementRemoved(DataBoxEvent e) {
			dataChanged();
		}

		public void elementsCleared(DataBoxEvent e) {
			dataChanged();
		}
	};

	private PropertyChangeListener elementListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if (!"selected".equals(evt.getPropertyName()))
				dataChanged();
		}
	};

	private DataBoxSelectionListener selectionListener = new DataBoxSelectionListener() {
		public void selectionChanged(DataBoxSelectionEvent e) {
			canvas.repaint();
		}
	};

	protected AbstractChart() {
		this(new TDataBox());
	}

	protected AbstractChart(TDataBox box) {
		super(new BorderLayout());
		setBackground(Color.white);
		legendPane.setOpaque(false);
		add(canvas, BorderLayout.CENTER);
		setLegendLayout(LEGEND_LAYOUT_HORIZONTAL);
		setDataBox(box);
	}

	// ------------------------------------------------------------------ data

	public TDataBox getDataBox() {
		return box;
	}

	public void setDataBox(TDataBox newBox) {
		if (newBox == null)
			newBox = new TDataBox();
		if (box != null) {
			box.removeDataBoxListener(boxListener);
			box.removeElementPropertyChangeListener(elementListener);
			box.getSelectionModel().removeDataBoxSelectionListener(selectionListener);
		}
		box = newBox;
		box.addDataBoxListener(boxListener);
		box.addElementPropertyChangeListener(elementListener);
		box.getSelectionModel().addDataBoxSelectionListener(selectionListener);
		dataChanged();
	}

	/** Called when the box or an element changed: the legend is made again and the chart repainted. */
	protected void dataChanged() {
		updateLegend();
		canvas.repaint();
	}

	/** Clears the highlight and the selection. */
	public void reset() {
		highlighted = null;
		box.getSelectionModel().clearSelection();
		dataChanged();
	}

	/** The elements the chart draws, in box order. */
	protected List<Element> getChartElements() {
		List<Element> result = new ArrayList<Element>();
		for (Iterator it = box.iterator(); it.hasNext();) {
			Element e = (Element) it.next();
			if (e.isVisible())
				result.add(e);
		}
		return result;
	}

	/** Whether the element is drawn; it counts in totals all the same. */
	protected boolean isAppearable(Element element) {
		return element.isVisible();
	}

	/** The element's single value. */
	protected double getChartValue(Element element) {
		if (element instanceof Item)
			return ((Item) element).getItemValue();
		return ElementStyles.getDouble(element, "getChartValue", 0);
	}

	/** The element's list of values (its single value when it has no list). */
	protected List<Double> getChartValues(Element element) {
		List<Double> result = new ArrayList<Double>();
		List values = element instanceof Item ? null : ElementStyles.getList(element, "getChartValues");
		if (values != null && !values.isEmpty()) {
			for (Iterator it = values.iterator(); it.hasNext();) {
				Object v = it.next();
				result.add(Double.valueOf(v instanceof Number ? ((Number) v).doubleValue() : 0));
			}
		} else {
			result.add(Double.valueOf(getChartValue(element)));
		}
		return result;
	}

	protected Color getChartColor(Element element) {
		if (element instanceof Item && ((Item) element).getItemColor() != null)
			return ((Item) element).getItemColor();
		Color c = ElementStyles.getColor(element, "getChartColor", null);
		if (c != null)
			return c;
		int index = box.getAllElements().indexOf(element);
		return COLORS[Math.max(0, index) % COLORS.length];
	}

	/** The line of the element: its chart stroke, else the chart's, as "solid.2" or "dash.1". */
	protected Stroke getChartStroke(Element element, String chartStroke) {
		String s = ElementStyles.getString(element, "getChartStroke");
		return parseStroke(s != null ? s : chartStroke);
	}

	static Stroke parseStroke(String s) {
		float width = 1.5f;
		boolean dash = false;
		if (s != null) {
			int dot = s.lastIndexOf('.');
			String kind = dot < 0 ? s : s.substring(0, dot);
			dash = kind.toLowerCase().startsWith("dash") || kind.toLowerCase().startsWith("dot");
			if (dot >= 0) {
				try {
					width = Float.parseFloat(s.substring(dot + 1));
				} catch (NumberFormatException e) {
					// keep the default width
				}
			}
		}
		return dash ? new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10f, new float[] { 5f, 4f },
				0f) : new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	}

	/** The value as shown on the chart: whole numbers without decimals, others with two. */
	protected String getFormatedText(Element element, double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return new DecimalFormat("#,##0").format(value);
		return new DecimalFormat("#,##0.00").format(value);
	}

	// ------------------------------------------------------------------ legend

	public JPanel getLegendPane() {
		return legendPane;
	}

	public void setLegendLayout(int layout) {
		legendLayout = layout;
		boolean ours = legendPane.getParent() == this || legendPane.getParent() == null;
		if (layout == LEGEND_LAYOUT_VERTICAL) {
			legendPane.setLayout(new BoxLayout(legendPane, BoxLayout.Y_AXIS));
			legendPane.setBorder(BorderFactory.createEmptyBorder(10, 4, 10, 8));
		} else {
			legendPane.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 2));
			legendPane.setBorder(BorderFactory.createEmptyBorder(2, 4, 4, 4));
		}
		if (ours) {
			remove(legendPane);
			add(legendPane, layout == LEGEND_LAYOUT_VERTICAL ? BorderLayout.EAST : BorderLayout.SOUTH);
		}
		updateLegend();
		revalidate();
	}

	public int getLegendLayout() {
		return legendLayout;
	}

	/** The legend text of the element; null leaves it out of the legend. */
	public String getLegendLabel(Element element) {
		return element.getName();
	}

	private void updateLegend() {
		legendPane.removeAll();
		if (box != null) {
			for (Element e : getChartElements()) {
				if (!isAppearable(e))
					continue;
				String label = getLegendLabel(e);
				if (label == null)
					continue;
				JLabel l = new JLabel(label, new ColorIcon(getChartColor(e)), JLabel.LEFT);
				l.setFont(getFont());
				legendPane.add(l);
			}
		}
		legendPane.revalidate();
		legendPane.repaint();
	}

	private static class ColorIcon implements Icon {
		private Color color;

		ColorIcon(Color color) {
			this.color = color;
		}

		public int getIconWidth() {
			return 10;
		}

		public int getIconHeight() {
			return 10;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(color);
			g.fillRect(x, y, 10, 10);
			g.setColor(Color.gray);
			g.drawRect(x, y, 9, 9);
		}
	}

	// ------------------------------------------------------------------ looks

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		canvas.repaint();
	}

	public void setAntialias(boolean antialias) {
		this.antialias = antialias;
		canvas.repaint();
	}

	public boolean isValueTextVisible() {
		return valueTextVisible;
	}

	public void setValueTextVisible(boolean visible) {
		valueTextVisible = visible;
		canvas.repaint();
	}

	public Color getValueTextColor() {
		return valueTextColor;
	}

	public void setValueTextColor(Color color) {
		valueTextColor = color;
		canvas.repaint();
	}

	public Font getValueTextFont() {
		return valueTextFont != null ? valueTextFont : getFont();
	}

	public void setValueTextFont(Font font) {
		valueTextFont = font;
		canvas.repaint();
	}

	public int getShadowOffset() {
		return shadowOffset;
	}

	public void setShadowOffset(int offset) {
		shadowOffset = offset;
		canvas.repaint();
	}

	public Color getShadowColor() {
		return shadowColor;
	}

	public void setShadowColor(Color color) {
		shadowColor = color;
		canvas.repaint();
	}

	public int getXGap() {
		return xGap;
	}

	/** Space left and right of the drawing. */
	public void setXGap(int gap) {
		xGap = gap;
		canvas.repaint();
	}

	public int getYGap() {
		return yGap;
	}

	/** Space above and below the drawing. */
	public void setYGap(int gap) {
		yGap = gap;
		canvas.repaint();
	}

	public void setBackgroundVisible(boolean visible) {
		backgroundVisible = visible;
		canvas.repaint();
	}

	public void setBackgroundFillColor(Color color) {
		backgroundFillColor = color;
		canvas.repaint();
	}

	public void setBackgroundGradientColor(Color color) {
		backgroundGradientColor = color;
		canvas.repaint();
	}

	/** Colours of the value text of the element under the mouse. */
	public void setHighlightBackground(Color color) {
		highlightBackground = color;
	}

	public void setHighlightForeground(Color color) {
		highlightForeground = color;
	}

	public int getSelectedOffset() {
		return selectedOffset;
	}

	/** How far a selected element stands out. */
	public void setSelectedOffset(int offset) {
		selectedOffset = offset;
		canvas.repaint();
	}

	public void setFont(Font font) {
		super.setFont(font);
		if (canvas != null) {
			updateLegend();
			canvas.repaint();
		}
	}

	// ------------------------------------------------------------------ mouse

	public void addElementClickedActionListener(ActionListener l) {
		actionListeners.add(ClickListener.class, new ClickListener(l, false));
	}

	public void addElementDoubleClickedActionListener(ActionListener l) {
		actionListeners.add(ClickListener.class, new ClickListener(l, true));
	}

	private static class ClickListener implements java.util.EventListener {
		ActionListener listener;

		boolean doubleClick;

		ClickListener(ActionListener listener, boolean doubleClick) {
			this.listener = listener;
			this.doubleClick = doubleClick;
		}
	}

	/** The element drawn at the point of the drawing, or null. */
	public Element getElementAt(int x, int y) {
		List<Element> elements = new ArrayList<Element>(hitShapes.keySet());
		for (int i = elements.size() - 1; i >= 0; i--) {
			for (Shape s : hitShapes.get(elements.get(i))) {
				if (s.contains(x, y))
					return elements.get(i);
			}
		}
		return null;
	}

	/** Remembers a shape drawn for the element, for clicks and the highlight. */
	protected void addHitShape(Element element, Shape shape) {
		List<Shape> list = hitShapes.get(element);
		if (list == null)
			hitShapes.put(element, list = new ArrayList<Shape>());
		list.add(shape);
	}

	protected boolean isHighlighted(Element element) {
		return element != null && element == highlighted;
	}

	// ------------------------------------------------------------------ painting

	/** Paints the chart's content (not the title or background) into the area. */
	protected abstract void paintChart(Graphics2D g, Rectangle area);

	/** Draws the text (HTML allowed) centred on x, with its top at y; highlighted for the element under the mouse. */
	protected void drawText(Graphics2D g, String text, Element element, int x, int y, Color color) {
		if (text == null || text.length() == 0)
			return;
		JLabel label = new JLabel(text);
		label.setFont(getValueTextFont());
		label.setForeground(color);
		Dimension size = label.getPreferredSize();
		int left = x - size.width / 2;
		if (isHighlighted(element) && highlightBackground != null) {
			g.setColor(highlightBackground);
			g.fillRoundRect(left - 2, y - 1, size.width + 4, size.height + 2, 6, 6);
		}
		if (isHighlighted(element) && highlightForeground != null)
			label.setForeground(highlightForeground);
		SwingUtilities.paintComponent(g, label, canvas, left, y, size.width, size.height);
	}

	protected Dimension getTextSize(String text) {
		JLabel label = new JLabel(text);
		label.setFont(getValueTextFont());
		return label.getPreferredSize();
	}

	/** A colour a little lighter for gradients. */
	protected static Color lighter(Color c) {
		return new Color(Math.min(255, c.getRed() + (255 - c.getRed()) / 2), Math.min(255, c.getGreen()
				+ (255 - c.getGreen()) / 2), Math.min(255, c.getBlue() + (255 - c.getBlue()) / 2), c.getAlpha());
	}

	/** The chart drawn into a component for the drawing; the title sits on top. */
	private class ChartCanvas extends JComponent {
		private static final long serialVersionUID = 1L;

		ChartCanvas() {
			setOpaque(false);
			MouseAdapter mouse = new MouseAdapter() {
				public void mouseMoved(MouseEvent e) {
					Element e2 = getElementAt(e.getX(), e.getY());
					if (e2 != highlighted) {
						highlighted = e2;
						repaint();
					}
					setToolTipText(e2 == null ? null : e2.getToolTipText() != null ? e2.getToolTipText() : e2.getName());
				}

				public void mouseExited(MouseEvent e) {
					if (highlighted != null) {
						highlighted = null;
						repaint();
					}
				}

				public void mouseClicked(MouseEvent e) {
					if (!SwingUtilities.isLeftMouseButton(e))
						return;
					Element element = getElementAt(e.getX(), e.getY());
					if (element == null) {
						box.getSelectionModel().clearSelection();
						return;
					}
					box.getSelectionModel().setSelection(element);
					MouseActionEvent action = new MouseActionEvent(element, e);
					Object[] list = actionListeners.getListenerList();
					for (int i = 0; i < list.length; i += 2) {
						ClickListener l = (ClickListener) list[i + 1];
						if (l.doubleClick == (e.getClickCount() == 2) && e.getClickCount() <= 2)
							l.listener.actionPerformed(action);
					}
				}
			};
			addMouseListener(mouse);
			addMouseMotionListener(mouse);
		}

		public Dimension getPreferredSize() {
			return new Dimension(200, 150);
		}

		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g.create();
			if (antialias) {
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			}
			Rectangle area = new Rectangle(0, 0, getWidth(), getHeight());
			if (backgroundVisible) {
				Color to = backgroundGradientColor != null ? backgroundGradientColor : lighter(backgroundFillColor);
				g2.setPaint(new GradientPaint(0, 0, backgroundFillColor, 0, getHeight(), to));
				g2.fill(area);
			}
			if (title != null && title.length() > 0) {
				Font font = getFont() != null ? getFont().deriveFont(Font.BOLD) : UIManager.getFont("Label.font");
				JLabel label = new JLabel(title, JLabel.CENTER);
				label.setFont(font);
				label.setForeground(AbstractChart.this.getForeground());
				Dimension size = label.getPreferredSize();
				SwingUtilities.paintComponent(g2, label, this, 0, 4, getWidth(), size.height);
				area.y += size.height + 6;
				area.height -= size.height + 6;
			}
			area.grow(-xGap, -yGap);
			if (area.width <= 0 || area.height <= 0)
				return;
			hitShapes.clear();
			paintChart(g2, area);
			g2.dispose();
		}
	}

	/** The font metrics of the value text. */
	protected FontMetrics getValueTextMetrics() {
		return canvas.getFontMetrics(getValueTextFont());
	}
}
