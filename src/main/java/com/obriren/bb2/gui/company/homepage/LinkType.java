/*
 * Kinds of link a homepage document node can carry.
 */
package com.obriren.bb2.gui.company.homepage;

public enum LinkType
{
	TYPE_WEB_LINK,
	TYPE_DOCUMENT,
	TYPE_DEFAULT
}
