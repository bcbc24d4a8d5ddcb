/*
 * Business unit that carries a name and a value to be checked; its preExecute and execute do
 * nothing, and setValue lets the value be replaced after construction.
 */
package com.obriren.bb2.biz;

import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

public class BaseChecker extends SystemableUnitsBox implements BizUnit {
  private static Logger logger = Logger.getLogger(BaseChecker.class);

  private Object value = null;
  private String name;

  public BaseChecker(String name, Object value) {
    this.name = name;
    this.value = value;
  }

  public void preExecute() throws BizException {
  }
  public void execute() throws BizException {
  }
  public String getName() {
    return name;
  }
  
  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }
  
}
