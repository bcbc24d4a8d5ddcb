package com.obriren.bb2.access.po;

import com.obriren.bb2.common.VO;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang.ClassUtils;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

/**
 * Turns persistent objects into value objects and back. The value object of access.po.X is
 * common.XVO; each property that both have (same bean property name) is copied. Nested persistent
 * or value objects, and collections of them, are turned into their counterparts; other values
 * (keys, strings, numbers, dates, ...) are copied as they are when the types fit.
 */
public class PVFactory {

	private static Logger logger = Logger.getLogger(PVFactory.class);

	private static final String PO_PACKAGE = "com.obriren.bb2.access.po.";
	private static final String VO_PACKAGE = "com.obriren.bb2.common.";

	/**
	 * Created eagerly; the single instance shares its property cache among all threads, which
	 * getProperties guards.
	 */
	private static final PVFactory instance = new PVFactory();

	/** Bean properties of each class, by property name. */
	private final Map<Class, Map<String, PropertyDescriptor>> properties = new HashMap<Class, Map<String, PropertyDescriptor>>();

	private PVFactory() {
	}

	public static PVFactory getInstance() {
		return instance;
	}

	/**
	 * The value object of the persistent object; null gives null.
	 */
	public VO getVO(PO po) {
		// A fresh identity map per call: an object reached twice in the graph gives one
		// counterpart, while equal but distinct objects each get their own.
		return (VO) convert(po, new IdentityHashMap<Object, Object>());
	}

	/**
	 * A new persistent object with the values of the value object; null gives null.
	 */
	public PO getPO(VO vo) {
		return (PO) convert(vo, new IdentityHashMap<Object, Object>());
	}

	/**
	 * Writes the values of the value object into the (usually loaded) persistent object.
	 */
	public void copyVOToPO(VO vo, PO po) {
		if (vo == null || po == null)
			return;
		Map<Object, Object> done = new IdentityHashMap<Object, Object>();
		// Mapping vo to po first makes a reference back to vo inside its own graph resolve to this
		// po instead of a second new one.
		done.put(vo, po);
		copyProperties(vo, po, done);
	}

	/**
	 * The list with each persistent object replaced by its value object, in the same order; other
	 * elements are kept as they are.
	 */
	public List getVOList(Collection pos) {
		ArrayList result = new ArrayList();
		if (pos == null)
			return result;
		// One map for the whole list, so an object shared between elements is converted once.
		Map<Object, Object> done = new IdentityHashMap<Object, Object>();
		for (Iterator it = pos.iterator(); it.hasNext();) {
			Object item = it.next();
			result.add(item instanceof PO ? convert(item, done) : item);
		}
		return result;
	}

	/**
	 * The class of the counterpart: access.po.X for common.XVO and common.XVO for access.po.X;
	 * null when there is none.
	 */
	private Class counterpartClass(Class clazz) {
		String name = clazz.getName();
		String target = null;
		// The check after the prefix keeps out subpackages. For example, access.po.OrderApproval
		// maps to common.OrderApprovalVO and back; common.OrderBoilerplatePK does not end in VO,
		// so it has no counterpart and is copied as it is.
		if (name.startsWith(PO_PACKAGE) && name.indexOf('.', PO_PACKAGE.length()) < 0) {
			target = VO_PACKAGE + name.substring(PO_PACKAGE.length()) + "VO";
		} else if (name.startsWith(VO_PACKAGE) && name.endsWith("VO") && name.indexOf('.', VO_PACKAGE.length()) < 0) {
			target = PO_PACKAGE + name.substring(VO_PACKAGE.length(), name.length() - 2);
		}
		if (target == null)
			return null;
		try {
			return Class.forName(target, true, clazz.getClassLoader());
		} catch (ClassNotFoundException e) {
			// With no such class, newCounterpart throws, while convertValue leaves the value as it
			// is.
			return null;
		}
	}

	/**
	 * A new counterpart of the persistent or value object, filled from it. Each object is
	 * converted once per call, so references between objects (also cycles) are kept.
	 */
	private Object convert(Object source, Map<Object, Object> done) {
		if (source == null)
			return null;
		if (done.containsKey(source))
			return done.get(source);
		Object target = newCounterpart(source);
		// Recorded before the copy, so a cycle met during it returns this half-filled target
		// instead of recursing without end.
		done.put(source, target);
		copyProperties(source, target, done);
		return target;
	}

	private Object newCounterpart(Object source) {
		// a lazy proxy is named after the real class
		Class sourceClass = realClass(source);
		Class targetClass = counterpartClass(sourceClass);
		if (targetClass == null)
			throw new IllegalArgumentException("No counterpart of " + sourceClass.getName());
		try {
			// Needs an accessible no-argument constructor; any failure surfaces as
			// IllegalArgumentException.
			return targetClass.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Can't create " + targetClass.getName(), e);
		}
	}

	private Map<String, PropertyDescriptor> getProperties(Class clazz) {
		synchronized (properties) {
			Map<String, PropertyDescriptor> map = properties.get(clazz);
			if (map == null) {
				map = new HashMap<String, PropertyDescriptor>();
				try {
					// Stopping at Object leaves out the "class" property.
					BeanInfo info = Introspector.getBeanInfo(clazz, Object.class);
					PropertyDescriptor[] descriptors = info.getPropertyDescriptors();
					for (int i = 0; i < descriptors.length; i++)
						map.put(descriptors[i].getName(), descriptors[i]);
				} catch (IntrospectionException e) {
					logger.error("Can't read the properties of " + clazz.getName(), e);
				}
				// After a failed introspection an empty map is cached, so that class copies
				// nothing and is not retried.
				properties.put(clazz, map);
			}
			return map;
		}
	}

	/**
	 * Copies the properties the target can take; with done null only the plain values (no
	 * collections and no nested objects), which is enough to compare keys.
	 */
	private void copyProperties(Object source, Object target, Map<Object, Object> done) {
		Class sourceClass = realClass(source);
		Map<String, PropertyDescriptor> sourceProps = getProperties(sourceClass);
		Map<String, PropertyDescriptor> targetProps = getProperties(target.getClass());
		for (Iterator<PropertyDescriptor> it = targetProps.values().iterator(); it.hasNext();) {
			PropertyDescriptor targetProp = it.next();
			Method write = targetProp.getWriteMethod();
			PropertyDescriptor sourceProp = sourceProps.get(targetProp.getName());
			// Only properties both sides have, with a setter on the target and a getter on the
			// source.
			if (write == null || sourceProp == null || sourceProp.getReadMethod() == null)
				continue;
			try {
				Object value = sourceProp.getReadMethod().invoke(source);
				Class type = targetProp.getPropertyType();
				Method read = targetProp.getReadMethod();
				Object current = read == null ? null : read.invoke(target);
				// done null is the probe mode of convertInto, which needs only the key values.
				if (done == null && (value instanceof Collection || value instanceof PO || value instanceof VO))
					continue;
				// a value object without its items leaves the items of the target alone
				if (value == null && current instanceof Collection)
					continue;
				if (value instanceof Collection && Collection.class.isAssignableFrom(type)) {
					if (current == value)
						continue;
					Collection converted = convertCollection((Collection) value, type,
							current instanceof Collection ? (Collection) current : null, done);
					// converted was built before this clear, from a snapshot of current, so loaded
					// elements could still be matched and reused.
					if (current instanceof Collection) {
						// keep the collection the target has (it may be a mapped one)
						((Collection) current).clear();
						((Collection) current).addAll(converted);
					} else {
						write.invoke(target, converted);
					}
					continue;
				}
				Object converted = convertValue(value, type, current, done);
				// A null can't go into a primitive setter; the target keeps its value.
				if (converted == null && type.isPrimitive())
					continue;
				// Autoboxing counts, so an Integer fits an int property. A value that still
				// doesn't fit is logged at debug and skipped, not treated as an error.
				if (converted != null && !ClassUtils.isAssignable(converted.getClass(), type, true)) {
					logger.debug("Not copied: " + targetProp.getName() + " of " + target.getClass().getName());
					continue;
				}
				write.invoke(target, converted);
			} catch (Exception e) {
				// Aborts the whole copy; properties already written stay written.
				throw new IllegalStateException("Can't copy " + targetProp.getName() + " to " + target.getClass().getName(), e);
			}
		}
	}

	private Class realClass(Object value) {
		return value instanceof PO ? Hibernate.getClass(value) : value.getClass();
	}

	/**
	 * The value for a property of the type: as it is when it fits, else its counterpart (for a
	 * persistent or value object) or the same number in the type's number class. When the target
	 * already holds an equal object (the same key), that object is filled and kept, so a loaded
	 * persistent object keeps its loaded children.
	 */
	private Object convertValue(Object value, Class type, Object current, Map<Object, Object> done) {
		if (value == null)
			return null;
		// The same instance goes in, so a Date or key object is shared by both sides.
		if (ClassUtils.isAssignable(value.getClass(), type, true))
			return value;
		if (value instanceof PO || value instanceof VO) {
			Class counterpart = counterpartClass(realClass(value));
			if (counterpart == null || !type.isAssignableFrom(counterpart))
				return value;
			return convertInto(value, current == null ? null : Collections.singleton(current), done);
		}
		if (value instanceof Number)
			return convertNumber((Number) value, type);
		return value;
	}

	/**
	 * The counterpart of the value: one of the candidates that equals it (has the same key),
	 * filled from the value, or else a new one.
	 */
	private Object convertInto(Object value, Collection candidates, Map<Object, Object> done) {
		if (done.containsKey(value))
			return done.get(value);
		if (candidates != null && !candidates.isEmpty()) {
			// A throwaway counterpart holding only plain values, enough for equals to compare
			// keys. For classes whose equality is identity it never matches, so a new object is
			// made.
			Object probe = newCounterpart(value);
			copyProperties(value, probe, null);
			for (Iterator it = candidates.iterator(); it.hasNext();) {
				Object candidate = it.next();
				if (candidate != null && candidate.equals(probe)) {
					done.put(value, candidate);
					copyProperties(value, candidate, done);
					return candidate;
				}
			}
		}
		return convert(value, done);
	}

	private Object convertNumber(Number value, Class type) {
		Class target = type.isPrimitive() ? ClassUtils.primitiveToWrapper(type) : type;
		// Going through toString makes a double 0.1 give 0.1, not its binary expansion; NaN or
		// infinity throws NumberFormatException.
		if (target == BigDecimal.class)
			return new BigDecimal(value.toString());
		if (target == BigInteger.class)
			return new BigDecimal(value.toString()).toBigInteger();
		// These narrow without a check: the long 3000000000 becomes the int -1294967296, and 70000
		// becomes the short 4464.
		if (target == Long.class)
			return Long.valueOf(value.longValue());
		if (target == Integer.class)
			return Integer.valueOf(value.intValue());
		if (target == Short.class)
			return Short.valueOf(value.shortValue());
		if (target == Byte.class)
			return Byte.valueOf(value.byteValue());
		if (target == Double.class)
			return Double.valueOf(value.doubleValue());
		if (target == Float.class)
			return Float.valueOf(value.floatValue());
		// Other targets get the number unchanged, and copyProperties then skips it if it does not
		// fit.
		return value;
	}

	/**
	 * A new collection of the kind the type asks for (a list or a set, sorted when the type is
	 * sorted) holding the converted elements in their order; elements equal to one the target
	 * already holds reuse that one.
	 */
	private Collection convertCollection(Collection values, Class type, Collection current, Map<Object, Object> done) {
		Collection result;
		// A TreeSet sorts by natural order, so elements must be Comparable and the source order is
		// lost. A LinkedHashSet keeps the order but drops an element equal to an earlier one, such
		// as one with the same key.
		if (SortedSet.class.isAssignableFrom(type))
			result = new TreeSet();
		else if (Set.class.isAssignableFrom(type))
			result = new LinkedHashSet();
		else
			result = new ArrayList();
		List existing = current == null ? null : new ArrayList(current);
		for (Iterator it = values.iterator(); it.hasNext();) {
			Object item = it.next();
			// Other elements, and persistent or value objects without a counterpart, are added as
			// they are.
			if ((item instanceof PO || item instanceof VO) && counterpartClass(realClass(item)) != null)
				result.add(convertInto(item, existing, done));
			else
				result.add(item);
		}
		return result;
	}
}
