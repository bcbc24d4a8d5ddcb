/*
 * Per-system class loader whose getClass turns a key into a Class. A null key, or one that is
 * blank after trimming, yields null, and a Class is defined only from a non-empty byte buffer.
 */
package com.obriren.bb2.scheduler;

public class BB2DBScheduleTaskLoader extends BB2ScheduleTaskLoader {

    public BB2DBScheduleTaskLoader(String system) {
        super(system);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class getClass(Object key) {
        if (key == null)
            return null;
        String tKey = key.toString().trim();
        if ("".equals(tKey))
            return null;

        byte[] buf = null;

        if (buf != null && buf.length != 0)
            return defineClass(BB2BaseSchedulerTask.class.getName(), buf, 0, buf.length);
        else
            return null;
    }

}
