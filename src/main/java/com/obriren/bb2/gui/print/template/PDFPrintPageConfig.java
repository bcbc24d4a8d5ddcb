/*
 * Plain mutable holder whose fields are only read and written through their getters and setters,
 * with no checks, so zero or negative sizes and margins pass through unchanged.
 */
package com.obriren.bb2.gui.print.template;

/**
 * The page of a PDF print template: its size, margins (in points) and number of pages.
 */
public class PDFPrintPageConfig {
	/**
	 * Width and height stay zero until set; nothing here derives them from the margins or the
	 * margins from them.
	 */
	private float width;
	private float height;
	private float top;
	private float bottom;
	private float left;
	private float right;
	/**
	 * Starts at one so a configuration whose page count is never set still describes a single
	 * page.
	 */
	private int totalPageNumber = 1;

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float top) {
		this.top = top;
	}

	public float getBottom() {
		return bottom;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}

	public float getLeft() {
		return left;
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public float getRight() {
		return right;
	}

	public void setRight(float right) {
		this.right = right;
	}

	public int getTotalPageNumber() {
		return totalPageNumber;
	}

	public void setTotalPageNumber(int totalPageNumber) {
		this.totalPageNumber = totalPageNumber;
	}
}
