/*
 * Contract for a named business step with preparation and execution calls.
 */
package com.obriren.bb2.biz;

import com.obriren.bb2.common.BizException;

public interface BizUnit {
  public void preExecute() throws BizException;
  public void execute() throws BizException;
  public String getName();
}
