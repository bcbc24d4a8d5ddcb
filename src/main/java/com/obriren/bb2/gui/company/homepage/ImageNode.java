/*
 * Resizable image element on the homepage that opens an optional web link. It starts with its
 * border hidden. In edit mode it shows the border and the label highlight, and its openURL does
 * nothing when the URL is null or blank.
 */
package com.obriren.bb2.gui.company.homepage;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Component;

import twaver.ResizableNode;

public class ImageNode extends ResizableNode 
	implements HomepageElement
{
	private String url = null;
	
	public ImageNode()
	{
		init();
	}
	
	public ImageNode(Object id)
	{
		super(id);
		init();
	}
	
	private void init()
	{
		putBorderVisible(false);
	}	
	
	@Override
	public void updateElement(boolean editable, boolean focused) 
	{
		// Only the edit flag matters here, so hovering on the read-only page does not change an
		// image's look.
		putBorderVisible(editable);
		putLabelHighlightable(editable);
	}

	@Override
	public void openURL(Component parent) throws Exception 
	{
		if (url != null && !"".equalsIgnoreCase(url.trim()))
		{
			ClientUtil.openHttpUrl(parent, url);
		}
	}

	public String getURL() 
	{
		return url;
	}

	public void setURL(String url) 
	{
		this.url = url;
	}
}
