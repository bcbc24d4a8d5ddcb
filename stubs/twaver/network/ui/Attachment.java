// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: something drawn beside an element (an icon, a small component), placed at one of the
// positions around or inside the element's body and shifted by its offsets.
package twaver.network.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import twaver.Element;

public abstract class Attachment {
	/** Positions around the body, clockwise from the top; then the same inside the body. */
	public static final int POSITION_CENTER = 0;
	public static final int POSITION_TOP = 1;
	public static final int POSITION_TOPRIGHT = 2;
	public static final int POSITION_RIGHT = 3;
	public static final int POSITION_BOTTOMRIGHT = 4;
	public static final int POSITION_BOTTOM = 5;
	public static final int POSITION_BOTTOMLEFT = 6;
	public static final int POSITION_LEFT = 7;
	public static final int POSITION_TOPLEFT = 8;
	public static final int POSITION_INNER_TOP = 9;
	public static final int POSITION_INNER_TOPRIGHT = 10;
	public static final int POSITION_INNER_RIGHT = 11;
	public static final int POSITION_INNER_BOTTOMRIGHT = 12;
	public static final int POSITION_INNER_BOTTOM = 13;
	public static final int POSITION_INNER_BOTTOMLEFT = 14;
	public static final int POSITION_INNER_LEFT = 15;
	public static final int POSITION_INNER_TOPLEFT = 16;

	private String name;

	private ElementUI elementUI;

	private int position = -1;

	private int xOffset = 0;

	private int yOffset = 0;

	protected Attachment(String name, ElementUI elementUI) {
		this.name = name;
		this.elementUI = elementUI;
	}

	public String getName() {
		return name;
	}

	public ElementUI getElementUI() {
		return elementUI;
	}

	public Element getElement() {
		return elementUI.getElement();
	}

	/** The own position, else the element's attachment position, else inside at the top right. */
	public int getPosition() {
		if (position >= 0)
			return position;
		return ElementStyles.getInt(getElement(), "getAttachmentPosition", POSITION_INNER_TOPRIGHT);
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getXOffset() {
		return xOffset;
	}

	public void setXOffset(int xOffset) {
		this.xOffset = xOffset;
	}

	public int getYOffset() {
		return yOffset;
	}

	public void setYOffset(int yOffset) {
		this.yOffset = yOffset;
	}

	public abstract int getWidth();

	public abstract int getHeight();

	public Rectangle getBounds() {
		Rectangle b = elementUI.getBounds();
		int w = getWidth();
		int h = getHeight();
		int pos = getPosition();
		boolean inner = pos >= POSITION_INNER_TOP;
		int side = inner ? pos - 8 : pos;
		int left = inner ? b.x : b.x - w;
		int right = inner ? b.x + b.width - w : b.x + b.width;
		int top = inner ? b.y : b.y - h;
		int bottom = inner ? b.y + b.height - h : b.y + b.height;
		int cx = b.x + (b.width - w) / 2;
		int cy = b.y + (b.height - h) / 2;
		int x;
		int y;
		switch (side) {
		case POSITION_TOP:
			x = cx;
			y = top;
			break;
		case POSITION_TOPRIGHT:
			x = right;
			y = top;
			break;
		case POSITION_RIGHT:
			x = right;
			y = cy;
			break;
		case POSITION_BOTTOMRIGHT:
			x = right;
			y = bottom;
			break;
		case POSITION_BOTTOM:
			x = cx;
			y = bottom;
			break;
		case POSITION_BOTTOMLEFT:
			x = left;
			y = bottom;
			break;
		case POSITION_LEFT:
			x = left;
			y = cy;
			break;
		case POSITION_TOPLEFT:
			x = left;
			y = top;
			break;
		default:
			x = cx;
			y = cy;
		}
		int index = elementUI.getAttachmentIndex(this);
		boolean towardsLeft = side == POSITION_TOPRIGHT || side == POSITION_RIGHT || side == POSITION_BOTTOMRIGHT;
		x += (towardsLeft && inner ? -1 : 1) * index * (w + 1);
		return new Rectangle(x + xOffset, y + yOffset, w, h);
	}

	public abstract void paint(Graphics2D g);

	/** Called for each property change of the element. */
	public void elementPropertyChange(PropertyChangeEvent e) {
	}
}
