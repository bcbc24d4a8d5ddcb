/*
 * Business unit that also exposes a source object and a setter method name.
 */
package com.obriren.bb2.biz;

public interface Filter extends BizUnit{
  public String getSetMethodName();
  public Object getSource();
}
