package com.obriren.bb2.gui.server;

import com.obriren.bb2.common.AnotherServer;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.OrderBy;
import com.obriren.bb2.common.ServerAction;
import com.obriren.bb2.common.Spiderman;
import com.obriren.bb2.common.ZippedByteArray;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Static helpers that wrap arguments into a ServerAction and send it through the synchronized
 * invokeImpl; every call from any thread is serialized there.
 */
public class ServerActionUtil {

  private static final ThreadLocal<OrderBy> threadLocal = new ThreadLocal();
  public static final Class[] TYPE_DOUBLE_INT = new Class[]{Integer.TYPE, Integer.TYPE};
  public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];
  public static final Class[] EMPTY_CLASS_ARRAY = new Class[0];
  public static final Collection EMPTYCOLLECTION = new HashSet();
  
  
  //=============================================================================================================================
  // Helper methods to invoke EJBs, minimal difference for location in code where exceptions are set.
  
  /**
   * It invoke BB2 EJB method to get an Object.
   *
   * @param mouduleClassName EJB name for BB2
   * @param methodName       BB2 EJB method name
   * @param key              Restriction value for retrieving objects
   * @return the object
   * @throws ServerActionException on error
   */
  static Object getObject(String mouduleClassName, String methodName, Object key) throws ServerActionException {
    ServerAction action = new ServerAction(mouduleClassName, methodName, createRestrictionArrays(key), new Class[]{key.getClass()});
    return invokeImpl(action);
  }

  /**
   * It invoke BB2 EJB method to get an Object.
   *
   * @param mouduleClassName EJB name for BB2
   * @param methodName       BB2 EJB method name
   * @param key1              Restriction parameter for retrieving an object
   * @param key2              Restriction parameter for retrieving an object
   * @return the object
   * @throws ServerActionException on error
   */
  static Object findObjectByRestrictions(String mouduleClassName, String methodName, Object key1,Object key2) throws ServerActionException {
    Class[] types = new Class[]{key1.getClass(), key2.getClass()};
    ServerAction action = new ServerAction(mouduleClassName, methodName, createRestrictionArrays(key1,key2), types );
    return invokeImpl(action);
  }
  

  /**
   * It invoke BB2 EJB method to get an integer.
   *
   * @param mouduleClassName EJB name for BB2
   * @param methodName       BB2 EJB method name
   * @return the integer
   * @throws ServerActionException on error
   */
  static int getObjectsCount(String mouduleClassName, String methodName) throws ServerActionException {
    ServerAction action = new ServerAction(mouduleClassName, methodName, EMPTY_OBJECT_ARRAY, EMPTY_CLASS_ARRAY);
    return (Integer) invokeImpl(action);
  }

  /**
   * It invoke BB2 EJB method to get an integer.
   *
   * @param mouduleClassName EJB name for BB2
   * @param methodName       BB2 EJB method name
   * @param key              Restriction parameter for retrieving objects
   * @return the integer
   * @throws ServerActionException on error
   */
  static int getObjectsCountByRestriction(String mouduleClassName, String methodName, Object key) throws ServerActionException {
    ServerAction action = new ServerAction(mouduleClassName, methodName, createRestrictionArrays(key), new Class[]{key.getClass()});
    return (Integer) invokeImpl(action);
  }  
  
  /**
   * It invoke BB2 EJB method to get an count.
   *
   * @param mouduleClassName EJB name for BB2
   * @param methodName       BB2 EJB method name
   * @param key1              Restriction date range parameter for retrieving objects
   * @param key2              Restriction date range parameter for retrieving objects
   * @return the integer
   * @throws ServerActionException on error
   */
  static int getObjectsCountByRestriction(String mouduleClassName, String methodName, Object key1, Object key2) throws ServerActionException {
    // A null key is sent with type Object, while the single-key overloads call key.getClass() and
    // fail on null.
    Object[] params = createRestrictionArrays(key1,key2);
    Class[] types = new Class[2];
    if (key1==null) 
      types[0]=Object.class;
    else types[0]=key1.getClass();
    if (key2==null)
      types[1]=Object.class;
    else types[1]=key2.getClass();
    ServerAction action = new ServerAction(mouduleClassName, methodName, params, types);
    return (Integer) invokeImpl(action);
  }  


  /**
   * It invoke BB2 EJB method.
   *
   * @param action BB2 each server action
   * @return result Object returned from server
   * @throws ServerActionException invocation failed
   */
  public static Object invokeImpl(ServerAction action) throws ServerActionException {
    return invokeImpl(null, action);
  }

  /**
   * It uses singleton facade to invoke the server action.
   *
   * @param anotherServer another BB2 server
   * @param action BB2 server action
   * @return server response
   * @throws ServerActionException if something went wrong
   */
  public static synchronized Object invokeImpl(AnotherServer anotherServer, ServerAction action) throws ServerActionException {
    // The action is rebuilt so the caller's params array is not rewritten by the quote escaping,
    // but the type array is converted in place and shared with the caller's action.
    action = new ServerAction(action.getModuleName(), action.getMethod(), escapedStringParamsConvertor(action.getParams()), paramsTypeConvertor(action.getParamTypes()));
    // getOrderBy clears the thread's value, so an order set by setOrderBy applies to the next call
    // on this thread only.
    action.setOrderBy(getOrderBy());
    Object result;
    try {
      result = null;
      // A null server means the main server through the FacadeWrapper singleton; otherwise a
      // Spiderman is created, used and destroyed for this one call.
      if (anotherServer == null) {
        result = FacadeWrapper.getInstance().invoke(action); // use the main server
      } else {
        Spiderman man = new Spiderman(anotherServer);
        result = man.invoke(action);
        man.distroy();
      }

      // Zipped results are unpacked before returning; a ZippedByteArray with a null byte array is
      // returned as it is.
      if (result instanceof ZippedByteArray) {
        ZippedByteArray vo = (ZippedByteArray) result;
        if (vo.getByteArray() != null) {
          try {
            result = BB2Util.unzipObject(vo.getByteArray());
          } catch (Exception ex) {
            throw new ServerActionException(ex);
          }
        }
      }
      return result;
    } catch (Exception ex) {
      ExceptionWorker worker = new ExceptionWorker(ex);
      // A "please_login_first" reason only logs in again while the main window is showing; the
      // call is not repeated, so the caller must retry.
      if (worker.getBB2Reason()!=null && worker.getBB2Reason().getReason().equalsIgnoreCase("please_login_first") && MainUI.isInstanced() && MainUI.getInstance().isShowing()) {
        FacadeWrapper.getInstance().login();
        throw new ServerActionException("Connection recovered. Please retry");
      } else {
        throw new ServerActionException(ex, anotherServer);
      }
    }
  }


  

  /** Method for receiving primitive types. This is to get rid of ambiguous warnings.
   To perform a particular server call from client, call this method with needed parameters.
   * @param moduleClassName
   * @param methodName
   * @param key
   * @return result of calling method return value
   * @throws ServerActionException
   */
  public static Object invoke(String moduleClassName, String methodName, Object[] key) throws ServerActionException {
    return invoke(moduleClassName,methodName, key, null);
  }

  /** Method for receiving primitive types. This is to get rid of ambiguous warnings.
   To perform a particular server call from client, call this method with needed parameters.
   * @param moduleClassName
   * @param methodName
   * @param key
   * @param someTypes If null, general key types for all parameters will be built up from key. If not null, then defined types used.
   * @return result of calling method return value
   * @throws ServerActionException
   */
  public static Object invoke(String moduleClassName, String methodName, Object[] key, Class[] someTypes) throws ServerActionException {
    Class[] types = someTypes;
    // Types derived from the values turn Integer and Boolean into int and boolean, and a null
    // value into String.
    if(types==null) types = getObjectTypes(key);
    ServerAction action = new ServerAction(moduleClassName, methodName, key, types);
    return invokeImpl(action);
  }
    
  static Object addObject(String mouduleClassName, String methodName, Object value) throws ServerActionException {
    ServerAction action = new ServerAction(mouduleClassName, methodName, createRestrictionArrays(value), new Class[]{value.getClass()});
    return invokeImpl(action);
  }

  //=============================================================================================================================
  // helper methods to invoke EJBs for finding or getting a collection of objects.


  static Collection findAllObjects(String mouduleClassName, String methodName, int first, int number) throws ServerActionException {
    // Paging calls pass first and number as two int parameters; a null collection from the server
    // becomes an empty list here only.
    ServerAction action = new ServerAction(mouduleClassName, methodName, createIntegerArrays(first, number), TYPE_DOUBLE_INT);
    Collection result = (Collection) invokeImpl(action);
    if(result==null) return new ArrayList<Object>();
    return result;
  }

  static Collection findObjectsWithRestriction(String mouduleClassName, String methodName, Object key, int first, int number) throws ServerActionException {
    Object[] params = createRestrictionAndIntegerArrays(key, first, number);
    ServerAction action = new ServerAction(mouduleClassName, methodName, params, new Class[]{key.getClass(), Integer.TYPE, Integer.TYPE});
    return (Collection) invokeImpl(action);
  }

  static Collection findObjectsWithRestriction(String mouduleClassName, String methodName, Object key) throws ServerActionException {
    Object[] params = createRestrictionArrays(key);
    ServerAction action = new ServerAction(mouduleClassName, methodName, params, new Class[]{key.getClass()});
    return (Collection) invokeImpl(action);
  }


  static Collection findObjectsWithRestriction(String mouduleClassName, String methodName, Object key1, Object key2, int first, int number) throws ServerActionException {
    Object[] params = createRestrictionAndIntegerArrays(key1, key2, first, number);
    // Types come from the values, so a null key is typed as String and the two Integers as int.
    ServerAction action = new ServerAction(mouduleClassName, methodName, params, getObjectTypes(params));
    return (Collection) invokeImpl(action);
  }

  static Collection findObjectsWithRestriction(String mouduleClassName, String methodName, Object key1, Object key2, Object key3, int first, int number) throws ServerActionException {
    Object[] params = createRestrictionAndIntegerArrays(key1, key2, key3,  first, number);
    ServerAction action = new ServerAction(mouduleClassName, methodName, params, getObjectTypes(params));
    return (Collection) invokeImpl(action);
  }


  //==============================================================================================================
  // create parameter arrays

  static Integer[] createIntegerArrays(int start, int limit) {
    return new Integer[]{new Integer(start), new Integer(limit)};
  }

  static Object[] createRestrictionAndIntegerArrays(Object key, int first, int number) {
    return new Object[]{key, new Integer(first), new Integer(number)};
  }  
  
  static Object[] createRestrictionAndIntegerArrays(Object key1, Object key2, int first, int number) {
    return new Object[]{key1, key2, new Integer(first), new Integer(number)};
  }  

  static Object[] createRestrictionAndIntegerArrays(Object key1, Object key2, Object key3,  int first, int number) {
    return new Object[]{key1, key2, key3, new Integer(first), new Integer(number)};
  }

  static Object[] createRestrictionArrays(Object key) {
    return new Object[]{key};
  }

  static Object[] createRestrictionArrays(Object key1, Object key2) {
    return new Object[]{key1, key2};
  }  
    
  /**
   * Here will just change value type from Integer to int, and from Boolean to boolean
   * @param type array
   * @return new array with all changed checked out types
   */
  private static Class[] paramsTypeConvertor(Class[] type){
    for(int i=0; i< type.length; i++){
      Class t = type[i];
      if(t.equals(java.lang.Integer.class)){
        type[i] = java.lang.Integer.TYPE;
      }else if(t.equals(java.lang.Boolean.class)){
        type[i] = java.lang.Boolean.TYPE;
      }
    }
      return type;
  }

  /**
   * It is used to populate type array of the object as a properly ordered paramter
   * type array for an ServerAction instance. For example, Integer=int, Boolean=boolean.
   *
   * @param objects value array where there are object values
   * @return type array that stands for a proper ordered parameter type array for ServerAction instance
   */
  public static Class[] getObjectTypes(Object[] objects) {
    Class[] result = new Class[objects.length];
    for (int i = 0; i < result.length; i++) {
      Object o = objects[i];
      // A null value is typed as String, which picks a String overload on the server side.
      Class oclass = o == null ? String.class : o.getClass(); // can be null passed down from client
      if (oclass.equals(Integer.class)) {
        result[i] = Integer.TYPE;
      } else if (oclass.equals(Boolean.class)) {
        result[i] = Boolean.TYPE;
      } else {
        result[i] = oclass;
      }
    }
    return result;
  }

  /**
   * This orderBy instance is shared within a thread, to send order by parameter to server.<br>
   * In general, client will call this method to set orderBy, and then invoke query service to get
   * an ordered result.
   * @param order order by configuration
   */
  public static void setOrderBy(OrderBy order){
    threadLocal.set(order);
  }

  /**
   * Reads and removes in one step so an order never leaks into a later call on the same thread.
   */
  private static OrderBy getOrderBy(){
    OrderBy result = threadLocal.get();
    threadLocal.remove();
    return result;
  }

  /**
   * To escape all ' signs to ''
   * @param param parameter array
   * @return new parameter array with all ' substituded to ''
   */
  private static Object[] escapedStringParamsConvertor(Object[] params){
    Object[] result = new Object[params.length];
    for(int i=0; i< params.length; i++){
      Object obj = params[i];
      if(obj instanceof String){
        String str = (String)obj;
        String resultStr =str.replaceAll("'","''");
        obj = resultStr;
      }
      result[i] = obj;
    }
    return result;
  }
}
