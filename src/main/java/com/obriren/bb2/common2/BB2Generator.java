/*
 * Maps a BOM node to the PartPK of its value, or null when the node or its value is missing.
 */
package com.obriren.bb2.common2;

import twaver.Generator;

/**
 * Bom专用
 *
 */
class BB2Generator implements Generator {

	public Object generate(Object obj) {
		if (obj == null) {
			return null;
		}
		BB2BoxNode t = (BB2BoxNode) obj;
		if (t.getValue() == null) {
			return null;
		}
		return t.getValue().getPk();
	}

}
