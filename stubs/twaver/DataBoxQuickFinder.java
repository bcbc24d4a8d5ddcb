// Stand-in for the twaver widget kit (twaver.DataBoxQuickFinder), written from this project's callers.
package twaver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds the elements of a box by the value of a client property or of a bean property.
 */
public class DataBoxQuickFinder {

	private final TDataBox dataBox;
	private final Object key;
	private final Class elementClass;

	/** With a null element class the key is a client property key, else a bean property name. */
	public DataBoxQuickFinder(TDataBox dataBox, Object key, Class elementClass) {
		this.dataBox = dataBox;
		this.key = key;
		this.elementClass = elementClass;
	}

	public List find(Object value) {
		List result = new ArrayList();
		for (Iterator it = dataBox.iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			if (matches(element, value)) {
				result.add(element);
			}
		}
		return result;
	}

	public Element findFirst(Object value) {
		for (Iterator it = dataBox.iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			if (matches(element, value)) {
				return element;
			}
		}
		return null;
	}

	private boolean matches(Element element, Object value) {
		Object v;
		if (elementClass == null) {
			v = element.getClientProperty(key);
		} else {
			if (!elementClass.isInstance(element)) {
				return false;
			}
			v = TWaverUtil.getBeanProperty(element, (String) key);
		}
		return value == null ? v == null : value.equals(v);
	}
}
