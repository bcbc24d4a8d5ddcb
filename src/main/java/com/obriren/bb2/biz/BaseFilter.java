/*
 * Business unit that, when executed, writes its value into a source object through a named setter
 * path, handing getSource, getSetMethodName and getValue to BizUtil.setValueByReflection.
 */
package com.obriren.bb2.biz;

import com.obriren.bb2.common.BizException;

public class BaseFilter extends SystemableUnitsBox implements Filter{
  private Object source = null;
  private String setMethodName = null;
  private Object value = null;
  private String name = null;
  
  public BaseFilter(Object source, String name, String setMethodName, Object value){
    this.source = source;
    this.setMethodName = setMethodName;
    this.value = value;
    this.name = name;
  }

  public String getSetMethodName() {
    return setMethodName;
  }

  public Object getSource() {
    return source;
  }
  
  public Object getValue() throws BizException {
    return value;
  }
  
  public void setValue(Object newValue) {
    this.value = newValue;
  }
  
  public String getName() {
    return name;
  }
  
  public void preExecute() throws BizException {
  }

  public void execute() throws BizException {
    Object source = getSource();
    String methodName = getSetMethodName();
    // The boolean result is ignored, so a reflection failure is only printed and execute finishes
    // without a BizException.
    BizUtil.setValueByReflection(source, methodName, getValue());
  }
  
}
