/*
 * Client-side exception for failed server calls, built from a message, a cause, or both; one
 * constructor also records an AnotherServer value that getServerInfo returns.
 */
package com.obriren.bb2.gui;

import com.obriren.bb2.common.AnotherServer;
import com.obriren.bb2.gui.eng.EngineeringUtil;

/**
 * Describe the exception thrown by server
 */
public class ServerActionException extends ClientException {

   /**
    * Set only by the cause-plus-server constructor, so it stays null for every other constructor.
    */
   private AnotherServer serverInfo = null;

	/**
	 * With no arguments, the message is the localized text under the
	 * PartListUI.failtogetdatafromserver key.
	 */
	public ServerActionException() {
		super(EngineeringUtil.getString("PartListUI.failtogetdatafromserver"));
	}

	public ServerActionException(String inStrMessage) {
		super(inStrMessage);
	}

	public ServerActionException(String inStrMessage, Throwable inThwableCause) {
		super(inStrMessage, inThwableCause);
	}

	public ServerActionException(Throwable inThwableCause) {
		super(inThwableCause);
	}

   public ServerActionException(Throwable inThwableCause,AnotherServer inServerInfo) {
      super(inThwableCause);
      this.serverInfo = inServerInfo;
	}

   public AnotherServer getServerInfo() {
      return serverInfo;
   }
}
