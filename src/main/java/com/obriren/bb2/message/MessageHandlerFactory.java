/*
 * Lazily creates and caches one handler; if construction fails, it prints the error, returns null
 * and tries again on the next call.
 */
package com.obriren.bb2.message;

public class MessageHandlerFactory {
	private static MessageHandler h;
	
	private MessageHandlerFactory(){
		
	}
	
	public static MessageHandler getHandler(){
		if(h == null){
			try {
				h = new MessageHandlerImp();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		return h;
	}
}
