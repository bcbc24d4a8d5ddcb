/*
 * Registry of Executer instances keyed by their runtime class, so adding a second executer of the
 * same class replaces the first and getExecuter returns null for an unregistered class; the
 * singleton is created lazily.
 */
package com.obriren.bb2.biz;

import java.util.Hashtable;

public class ExecuterFactory {
  private static ExecuterFactory instance = null;
  
  private static Hashtable executerCache = new Hashtable();

  private ExecuterFactory() {}

  public static ExecuterFactory getInstance() {
    if (instance == null)
      instance = new ExecuterFactory();
    return instance;
  }
  
  public static Executer getExecuter(Class clazz){
    return (Executer) executerCache.get(clazz);
  }
  
  public static void addExecuter(Executer builder){
    executerCache.put(builder.getClass(), builder);
  }
}
