/*
 * Sets a value on an object by reflection, walking a dot-separated chain of no-argument getters to
 * the object that owns the setter.
 */
package com.obriren.bb2.biz;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class BizUtil {
  /**
   * For "getA.getB.setC", getA is called on source, getB on its result, then setC(value); any
   * failure, including a null value, prints the stack trace and returns false.
   */
  public static boolean setValueByReflection(Object source, String methodName, Object value) {
    
    try {
      StringTokenizer token = new StringTokenizer(methodName, ".");
      while (token.hasMoreTokens()) {
        methodName = token.nextToken();
        // Every token but the last is a getter called on the result of the one before.
        if (token.hasMoreTokens()) {
          // A set token before the end stops the walk and becomes the setter name.
          if (methodName.startsWith("set")) break;
          Class[] emptyTypes = new Class[0];
          Method method = source.getClass().getDeclaredMethod(methodName, emptyTypes);
          source = method.invoke(source);
        }
      }
      
      Class type = value.getClass();
      Class[] typeParam = {type};
      // getDeclaredMethod finds only methods declared on the runtime class itself whose parameter
      // type is exactly the value's class.
      Method method = source.getClass().getDeclaredMethod(methodName, typeParam);
      method.invoke(source, value);
      return true;
    } catch (Exception ex) {
      ex.printStackTrace();
      return false;
    }
  }
}
