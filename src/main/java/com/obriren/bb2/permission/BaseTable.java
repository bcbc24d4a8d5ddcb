/*
 * Shows arbitrary objects in a TWaver element table by wrapping each one in a PONode, so columns
 * can read and write the wrapped object's bean properties through "bb2."-prefixed client-property
 * keys. The static createClientProperty overloads build column attributes. getSelectableAttributes
 * adds a Boolean check-box column and a data-box listener that presets that column on each newly
 * added element. installTableData fills the box, and getSelectedObjects later collects the objects
 * whose rows are ticked. The select column must be set up before data is installed, or the
 * existing rows get no initial value.
 */
package com.obriren.bb2.permission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.ElementCallbackHandler;
import twaver.table.TElementTable;

public class BaseTable extends TElementTable
{
    /**
     * Plain client-property key of the check-box column; it lacks the "bb2." prefix, so PONode
     * stores it on the element rather than on the wrapped object.
     */
    public static final String SELECT = "BaseTable.Select";

    public BaseTable()
    {
        this(null);
    }

    public BaseTable(ArrayList attributes)
    {
        // Every row element is a PONode, which is what routes prefixed keys to the user object;
        // attributes are registered only for a non-null, non-empty list.
        setElementClass(PONode.class);
        if (attributes != null && !attributes.isEmpty())
        {
            registerElementClassAttributes(PONode.class,attributes);
        }
    }

    public void installTableData(Collection data)
    {
        // Replaces rather than appends: the box is emptied first, and a null collection leaves the
        // table empty.
        getDataBox().clear();
        if (data == null)
        {
            return;
        }
        for(Object o : data)
        {
            PONode element = new PONode();
            element.setUserObject(o);
            getDataBox().addElement(element);
        }
    }

    public void addInitDataBoxListener(String property,Object value,boolean isPONodeProperty)
    {
        // With the flag set, a property "Select" becomes "bb2.Select" and is written into the
        // wrapped object's bean property instead of onto the element. The listener only sees
        // elements added after this call, and each call adds another listener.
        final String propertyName = isPONodeProperty?"bb2." + property:property;
        getDataBox().addDataBoxListener(new DataBoxAdapter()
        {
            public void elementAdded(DataBoxEvent event)
            {
                event.getElement().putClientProperty(propertyName,value);
            }
        });
    }

    public ArrayList<ElementAttribute> getSelectableAttributes(String displayName,boolean editable,boolean initValue)
    {
        addInitDataBoxListener(SELECT,initValue,false);
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Built with isPOValue false, so this column's key is the SELECT key that the listener and
        // getSelectedObjects use.
        attributes.add(createClientProperty(false,SELECT,displayName,editable,Boolean.class));
        return attributes;
    }

    public Vector<Object> getSelectedObjects()
    {
        final Vector<Object> result = new Vector<Object>();
        getDataBox().iteratorReverse(new ElementCallbackHandler()
        {
            public boolean processElement(Element element)
            {
                // Reads the element's own SELECT property, so rows never ticked or preset hold
                // null and are left out; the result follows the reverse walk's order.
                if (Boolean.TRUE.equals(element.getClientProperty(SELECT)))
                {
                    result.addElement(element.getUserObject());
                }
                return true;
            }
        });
        return result;
    }


    /**
     * With isPOValue true the key gets PONode.PREFIX, e.g. "name" becomes "bb2.name" and is read
     * and written as the user object's name property; a null javaClass leaves the attribute's
     * class unset. The shorter overloads default isPOValue to true, editable to false and
     * javaClass to null.
     */
    public static ElementAttribute createClientProperty(boolean isPOValue,String key,String displayName,boolean editable,Class javaClass)
    {
        ElementAttribute attribute = new ElementAttribute();
        attribute.setClientProperty(true);
        if (isPOValue)
        {
            attribute.setClientPropertyKey(PONode.PREFIX + key);
        }
        else
        {
            attribute.setClientPropertyKey(key);
        }
        attribute.setDisplayName(displayName);
        attribute.setEditable(editable);
        if (javaClass != null)
        {
            attribute.setJavaClass(javaClass);
        }
        return attribute;
    }


    public static ElementAttribute createClientProperty(String key,String displayName,boolean editable,Class javaClass)
    {
        return createClientProperty(true, key, displayName, editable, javaClass);
    }

    public static ElementAttribute createClientProperty(boolean isPOValue,String key,String displayName,boolean editable)
    {
        return createClientProperty(isPOValue, key, displayName, editable, null);
    }


    public static ElementAttribute createClientProperty(String key,String displayName,boolean editable)
    {
        return createClientProperty(true, key, displayName, editable, null);
    }

    public static ElementAttribute createClientProperty(boolean isPOValue,String key,String displayName)
    {
        return createClientProperty(isPOValue, key, displayName, false);
    }

    public static ElementAttribute createClientProperty(String key,String displayName)
    {
        return createClientProperty(true, key, displayName, false);
    }

}
