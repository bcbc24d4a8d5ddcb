/*
 * Adds a content string to the NoticeableUI contract.
 */
package com.obriren.bb2.gui.base;

public interface NoticeableWithContentUI extends NoticeableUI{

  public String getContent();
}
