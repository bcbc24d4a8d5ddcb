/*
 * Element whose "bb2."-prefixed client properties are stored on its wrapped user object instead of
 * on the element itself. The key after the prefix is passed through the getSpecialKey hook. The
 * result is a dotted property path, walked with ReflectUtil one bean property per segment. Reads
 * return the value at the end of the path; writes set the last property and fire a property
 * change. Keys without the prefix behave as in BaseElement.
 */
package com.obriren.bb2.permission;

import twaver.BaseElement;

public class PONode extends BaseElement
{
    public PONode()
    {
        super();
    }
    public PONode(Object id)
    {
        super(id);
    }

    public static final String PREFIX = "bb2.";

    public void putClientProperty(Object key,Object value)
    {
        // For "bb2.pk.methodId" the loop reaches the pk object, then methodId is read as the old
        // value and set; with no user object, or a null mapped key, the write is silently dropped.
        if (key.toString().startsWith(PREFIX))
        {
            if (getUserObject() == null)
            {
                return;
            }
            String keyName = getSpecialKey(key.toString().substring(PREFIX.length()));
            if (keyName == null)
            {
                return;
            }
            String[] keys = keyName.split("\\.");
            int i=0;
            Object subObject = getUserObject();
            Object oldValue = null;
            try{
                for (i = 0;i < keys.length -1 ;i += 1)
                {
                    subObject = ReflectUtil.getObjectBeanValue(subObject,keys[i]);
                }
                oldValue = ReflectUtil.getObjectBeanValue(subObject,keys[keys.length-1]);
                ReflectUtil.setBeanValue(subObject,keys[keys.length-1],value);
                // The event name carries the full prefixed key, e.g. "UserProperty:bb2.name".
                firePropertyChange("UserProperty:" + key,oldValue,value);
            }
            catch(Exception e)
            {
                // Reflection failures are printed and swallowed, so no event fires and the caller
                // sees no error.
                e.printStackTrace();
                
            }
        }
        else
        {
            super.putClientProperty(key,value);
        }
    }
    public Object getClientProperty(Object key)
    {
        if (key.toString().startsWith(PREFIX))
        {
            if (getUserObject() == null)
            {
                return null;
            }
            String keyName = getSpecialKey(key.toString().substring(PREFIX.length()));
            if (keyName == null)
            {
                return null;
            }
            return getSubObject(keyName);
        }
        return super.getClientProperty(key);
    }

    private Object getSubObject(String keyName)
    {
        try{

            String[] keys = keyName.split("\\.");
            Object subObject = getUserObject();
            for (int i = 0;i < keys.length;i += 1)
            {
                subObject = ReflectUtil.getObjectBeanValue(subObject,keys[i]);
                // A null anywhere along the path makes the whole read null instead of failing on
                // the next segment.
                if (subObject == null)
                    return null;
            }
            return subObject;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Identity by default; a subclass may rename a path, or return null so that both reads and
     * writes ignore the key.
     */
    protected String getSpecialKey(String key)
    {
        return key;
    }

}
