// Stand-in for twaver.network.ui.ElementUI of the twaver widget kit (no registry serves it),
// written from this project's callers: draws one element on a TNetwork (body, label, selection,
// attachments) and says which points hit it. Coordinates are the elements' own (unzoomed).
package twaver.network.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.UIManager;

import org.apache.log4j.Logger;

import twaver.Element;
import twaver.TUIManager;
import twaver.network.TNetwork;

public abstract class ElementUI<E extends Element> {
	private static Logger logger = Logger.getLogger(ElementUI.class);

	protected static final Color SELECTION_COLOR = new Color(0, 120, 215);

	protected TNetwork network;

	protected E element;

	/** The body colour of the paint in progress (the element's render colour, or null). */
	protected Color color;

	private List<Attachment> attachments = new ArrayList<Attachment>();

	private List<String> attachmentNames = new ArrayList<String>();

	protected ElementUI(TNetwork network, E element) {
		this.network = network;
		this.element = element;
		updateAttachments();
	}

	public TNetwork getNetwork() {
		return network;
	}

	public E getElement() {
		return element;
	}

	/** The bounds of the element's body. */
	public abstract Rectangle getBounds();

	/** The bounds of everything drawn for the element: body, label and attachments. */
	public Rectangle getFullBounds() {
		Rectangle r = new Rectangle(getBounds());
		Rectangle label = getLabelBounds();
		if (label != null)
			r.add(label);
		for (Attachment a : attachments)
			r.add(a.getBounds());
		r.grow(3, 3);
		return r;
	}

	public boolean contains(int x, int y) {
		if (getBounds().contains(x, y))
			return true;
		Rectangle label = getLabelBounds();
		return label != null && label.contains(x, y);
	}

	public void paint(Graphics2D g) {
		color = ElementStyles.getColor(element, "getRenderColor", null);
		paintBody((Graphics2D) g.create());
		paintLabel((Graphics2D) g.create());
		if (element.isSelected())
			paintSelection((Graphics2D) g.create());
		for (Attachment a : new ArrayList<Attachment>(attachments)) {
			Graphics2D ag = (Graphics2D) g.create();
			try {
				a.paint(ag);
			} finally {
				ag.dispose();
			}
		}
	}

	public abstract void paintBody(Graphics2D g);

	/** The colour to fill the body with: the alarm colour of the element where it has alarms, else c, else its body colour. */
	protected Color getPaintBodyColor(Color c) {
		Object alarm = TUIManager.getElementBodyColorGenerator() == null ? null
				: TUIManager.getElementBodyColorGenerator().generate(element);
		if (alarm instanceof Color)
			return (Color) alarm;
		if (c == null)
			c = ElementStyles.getColor(element, "getBodyColor", null);
		return c != null ? c : getDefaultBodyColor();
	}

	protected Color getDefaultBodyColor() {
		return new Color(200, 216, 240);
	}

	/** Sets a gentle top-to-bottom shading of the colour as the graphics' paint. */
	protected void setBodyPaint(Graphics2D g, Color c) {
		Color body = getPaintBodyColor(c);
		Rectangle b = getBounds();
		if (ElementStyles.getBoolean(element, "isBodyGradient", false))
			g.setPaint(new GradientPaint(b.x, b.y, body.brighter(), b.x, b.y + b.height, body));
		else
			g.setColor(body);
	}

	// ------------------------------------------------------------------ label

	protected Font getLabelFont() {
		Font f = ElementStyles.getFont(element, "getLabelFont", null);
		if (f != null)
			return f;
		f = UIManager.getFont("Label.font");
		return f != null ? f : new Font("Dialog", Font.PLAIN, 12);
	}

	protected String getLabelText() {
		if (!ElementStyles.getBoolean(element, "isLabelVisible", true))
			return null;
		String text = network.getElementLabel(element);
		if (text == null || text.length() == 0)
			return null;
		if (text.startsWith("<html>"))
			text = text.substring(6).replaceAll("(?i)<br>", "\n").replaceAll("<[^>]*>", "");
		return text;
	}

	/**
	 * Label lines under the body, centred; at the positions the callers name (see the label
	 * template's LabelPositionRenderer): 1 in the centre of the body, 12 and 13 inside it on the
	 * left and on the right, 2 above it.
	 */
	public Rectangle getLabelBounds() {
		String text = getLabelText();
		if (text == null)
			return null;
		FontMetrics fm = network.getFontMetrics(getLabelFont());
		String[] lines = text.split("\n");
		int w = 0;
		for (int i = 0; i < lines.length; i++)
			w = Math.max(w, fm.stringWidth(lines[i]));
		Rectangle b = getBounds();
		int h = fm.getHeight() * lines.length;
		switch (ElementStyles.getInt(element, "getLabelPosition", 0)) {
		case 1:
			return new Rectangle(b.x + (b.width - w) / 2, b.y + (b.height - h) / 2, w, h);
		case 2:
			return new Rectangle(b.x + (b.width - w) / 2, b.y - h - 2, w, h);
		case 12:
			return new Rectangle(b.x + 3, b.y + (b.height - h) / 2, w, h);
		case 13:
			return new Rectangle(b.x + b.width - w - 3, b.y + (b.height - h) / 2, w, h);
		default:
			return new Rectangle(b.x + (b.width - w) / 2, b.y + b.height + 2, w, h);
		}
	}

	protected void paintLabel(Graphics2D g) {
		String text = getLabelText();
		Rectangle r = getLabelBounds();
		if (text == null || r == null)
			return;
		Font font = getLabelFont();
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();
		g.setColor(ElementStyles.getColor(element, "getLabelColor", Color.black));
		String[] lines = text.split("\n");
		int y = r.y + fm.getAscent();
		for (int i = 0; i < lines.length; i++) {
			int x = r.x + (r.width - fm.stringWidth(lines[i])) / 2;
			g.drawString(lines[i], x, y);
			y += fm.getHeight();
		}
	}

	protected void paintSelection(Graphics2D g) {
		Rectangle b = getBounds();
		g.setColor(SELECTION_COLOR);
		g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 3f, 3f }, 0f));
		g.drawRect(b.x - 2, b.y - 2, b.width + 3, b.height + 3);
	}

	// ------------------------------------------------------------------ attachments

	public List<Attachment> getAttachments() {
		return new ArrayList<Attachment>(attachments);
	}

	/** Called by the network for each property change of the element. */
	public void elementPropertyChange(PropertyChangeEvent e) {
		updateAttachments();
		for (Attachment a : new ArrayList<Attachment>(attachments))
			a.elementPropertyChange(e);
	}

	/** Makes an attachment, of the class registered in TUIManager, for each attachment name of the element. */
	private void updateAttachments() {
		Object value = ElementStyles.get(element, "getAttachments");
		List<String> names = new ArrayList<String>();
		if (value instanceof Collection) {
			for (Iterator it = ((Collection) value).iterator(); it.hasNext();)
				names.add(String.valueOf(it.next()));
		}
		if (names.equals(attachmentNames))
			return;
		List<Attachment> kept = new ArrayList<Attachment>();
		for (String name : names) {
			Attachment found = null;
			for (Attachment a : attachments) {
				if (a.getName().equals(name))
					found = a;
			}
			if (found == null)
				found = createAttachment(name);
			if (found != null)
				kept.add(found);
		}
		attachments = kept;
		attachmentNames = names;
	}

	private Attachment createAttachment(String name) {
		Class c = TUIManager.getAttachmentClass(name);
		if (c == null)
			return null;
		try {
			return (Attachment) c.getConstructor(new Class[] { String.class, ElementUI.class }).newInstance(
					new Object[] { name, this });
		} catch (Exception e) {
			logger.error("Can not create attachment " + name + " of " + c.getName(), e);
			return null;
		}
	}

	/** The index of the attachment among those of this element at the same position. */
	int getAttachmentIndex(Attachment attachment) {
		int index = 0;
		for (Attachment a : attachments) {
			if (a == attachment)
				return index;
			if (a.getPosition() == attachment.getPosition())
				index++;
		}
		return index;
	}

	/** Called when the element leaves the network. */
	public void dispose() {
		attachments.clear();
	}
}
