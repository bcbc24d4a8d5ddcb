/*
 * Makes a deep copy by reflection of bean objects whose classes are in the common or po packages.
 * It creates a new instance through the no-argument constructor, then reads each bean property
 * from the source and writes it, or a recursive copy of it, into the new object. Values whose
 * class is in either package are copied recursively. A Set becomes a new HashSet in which
 * package-class elements are copied, and any other value, such as a Date or a List, is shared by
 * reference. A per-thread identity map remembers the copies made during one top-level call, so
 * repeated references and cycles resolve to a single copy.
 */
package com.obriren.bb2.common;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CopyUtil {

	private final static String COMMON_PACKAGE="com.obriren.bb2.common";
	private final static String PO_PACKAGE="com.obriren.bb2.access.po";
	/**
	 * Per-thread map from each source object to its copy, present only while an outermost copy
	 * call runs; identity keys keep apart distinct VOs that equals would merge, since those
	 * classes compare by key only.
	 */
	private final static ThreadLocal<Map<Object, Object>> COPIES = new ThreadLocal<Map<Object, Object>>();
	
	public static Object copy(final Object object) {
		if (object == null) {
			return null;
		}

		String className = object.getClass().getName();
		// Objects from other packages are rejected at the top level, e.g. passing a java.util.Date
		// directly throws IllegalArgumentException.
		if (!className.startsWith(COMMON_PACKAGE) && !className.startsWith(PO_PACKAGE) ) {
			throw new IllegalArgumentException("CopyUtil.copy only apply to class in : " + COMMON_PACKAGE + " or " + PO_PACKAGE );
		}
		
		Map<Object, Object> copies = COPIES.get();
		// The first call on a thread creates and owns the map; nested calls reuse it and return
		// the existing copy of any object already seen.
		boolean outermost = copies == null;
		if (outermost) {
			copies = new IdentityHashMap<Object, Object>();
			COPIES.set(copies);
		} else if (copies.containsKey(object)) {
			return copies.get(object);
		}
		
		Method readMethod = null;
        Method writeMethod = null;
        String field =null;
        Object value = null;
        Object[] args = null;
        Object result = null;
		
		try {
			
			result = object.getClass().newInstance();
			// Registered before the properties are walked, so a back-reference to this object met
			// during the recursion returns this same result instead of recursing without end.
			copies.put(object, result);
			BeanInfo info= Introspector.getBeanInfo(object.getClass());
			PropertyDescriptor[] propDesrs=info.getPropertyDescriptors();
			
			for (int i=0; i< propDesrs.length ; i++) {
				field = propDesrs[i].getName();
				// Skips the class property that the Introspector reports for getClass.
				if (field.equalsIgnoreCase("class")) {
					continue;
				}
				
				readMethod = propDesrs[i].getReadMethod();
	            writeMethod = propDesrs[i].getWriteMethod();
	            
	            value = readMethod.invoke(object);
	            
	            // A null value is passed to the setter as one null argument.
	            if (value == null) {
	            	args = new Object[1];
	            }else if (value instanceof Set) {
	            	Set items = (Set)value;
	            	Set itemSet = new HashSet();
	            	Iterator it = items.iterator();
	            	while (it.hasNext()) {
	            		Object item = it.next();
	            		Object itemCopy = item;
	            		// Elements outside the two packages, and null elements, go into the new
	            		// set unchanged.
	            		if (item != null && (item.getClass().getName().startsWith(COMMON_PACKAGE) || item.getClass().getName().startsWith(PO_PACKAGE))) {
	            			itemCopy = CopyUtil.copy(item);
	            		}
	            		itemSet.add(itemCopy);
	            	}
	            	args = new Object[]{itemSet};
	            }else {
	            	
	            	className = value.getClass().getName();
	             	if (className.startsWith(COMMON_PACKAGE) || className.startsWith(PO_PACKAGE)) {
	             		args =  new Object[]{CopyUtil.copy(value)};
	            	}else {
	            		args = new Object[]{value};
	            	}
	            }
	            
	            writeMethod.invoke(result, args);
	           
			}
		}catch(Exception e) {
			// On any exception the stack trace is printed and execution falls through to return
			// result, which is null if construction failed and partly filled if a later property
			// failed.
			e.printStackTrace();
		} finally {
			if (outermost) {
				// Only the outermost call removes the map, so the next top-level copy on this
				// thread starts empty.
				COPIES.remove();
			}
		}
	
		
		return result;
	}
}
