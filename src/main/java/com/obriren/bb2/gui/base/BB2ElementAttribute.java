/*
 * Subclass of the twaver ElementAttribute that adds no members of its own.
 */
package com.obriren.bb2.gui.base;

import twaver.ElementAttribute;

public class BB2ElementAttribute extends ElementAttribute {
}
