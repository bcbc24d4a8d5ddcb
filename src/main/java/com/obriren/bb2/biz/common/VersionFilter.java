/*
 * Sets a new version number on a target. When the source is a Collection, every element gets the
 * value through the named setter by reflection. Otherwise BaseFilter's own execute handles the
 * single source object.
 */
package com.obriren.bb2.biz.common;

import com.obriren.bb2.biz.BaseFilter;
import com.obriren.bb2.biz.BizUtil;
import com.obriren.bb2.common.BizException;

import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class VersionFilter extends BaseFilter {
    private static Logger logger = Logger.getLogger(VersionFilter.class);

    public VersionFilter(Object source, String name, String methodName,
            Integer newVersion) {
        super(source, name, methodName, newVersion); 
    }

    public void execute() throws BizException {
        //如果是一个集合
        if (super.getSource() instanceof Collection) {
            logger.info("### version filter ## "+super.getName()+" is a Collection ");
            Collection collection = (Collection)super.getSource();
            Iterator iter = collection.iterator();
            // Elements are set one reflection call at a time, in the collection's iteration order.
            // An empty collection changes nothing.
            while(iter.hasNext()){
                Object item = iter.next();
                BizUtil.setValueByReflection(item,super.getSetMethodName(),super.getValue());
            }
        } else {
            // Non-collection sources, including null since null is not an instance of Collection,
            // go to BaseFilter.execute.
            super.execute();
        }
    }
}
