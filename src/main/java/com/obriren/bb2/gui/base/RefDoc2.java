/*
 * Wraps an insertion-ordered set of RefdocElement and exposes its reference strings in two forms.
 * getRefdoc2 returns them as a Vector, or null when the set is null or empty. toString joins them
 * with <br> inside <html> tags, which Swing components render as HTML.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.RefdocElement;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

public class RefDoc2 {
	private LinkedHashSet<RefdocElement> refdoc;
	
	public RefDoc2(LinkedHashSet<RefdocElement> refdoc) {
		this.refdoc = refdoc;
	}
	
	public LinkedHashSet<RefdocElement> getRefdoc() {
		return refdoc;
	}

	public void setRefdoc(LinkedHashSet<RefdocElement> refdoc) {
		this.refdoc = refdoc;
	}

	/**
	 * Each element contributes its getRefDocString, kept in the set's insertion order. Callers
	 * must handle a null result rather than an empty Vector.
	 */
	public Vector getRefdoc2() { 
        if( refdoc != null && !refdoc.isEmpty() ) { 
            Vector<String> result = new Vector<>();
            Iterator<RefdocElement> it = refdoc.iterator();
            while( it.hasNext() ) { 
                RefdocElement item = it.next();
                result.addElement(item.getRefDocString());
            }
            return result;
        }
        return null;
    }
	
	@Override
    public String toString() { 
        // An empty string, not a bare "<html></html>", for an absent or empty set.
        if( refdoc == null || refdoc.isEmpty() ) { 
            return "";
        }
        String result = "<html>";
        Iterator<RefdocElement> it = refdoc.iterator();
        while( it.hasNext() ) { 
            RefdocElement item = it.next();
            result += item.getRefDocString();
            // The separator goes only between entries, so elements A and B give
            // "<html>A<br>B</html>".
            if( it.hasNext() ) { 
                result += "<br>";
            }
        }
        result += "</html>";
        return result;
    }
	
}
