package com.obriren.bb2.gui.main;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.FacadeWrapper;

import java.util.StringTokenizer;

/**
 * The server version information.
 */
public class SystemVersion {
	
	static{
		// Registering clearCache lets MainUIActionManager reset the cached version, so the next
		// call asks the server again.
		MainUIActionManager.registerCache(SystemVersion.class, "clearCache");
	}
	
	private static String  version = null;
	
	public static String getVersion(){
		
		if(version == null){
			// If the server call fails, the error is shown and the empty string is returned
			// without being cached, so the next call asks the server again.
			String serverInfo = "";
			
			try{
				serverInfo = FacadeWrapper.getInstance().getVersionInfo();
			}
			catch(ServerActionException e1){
				
				ClientUtil.showException(e1);
				return serverInfo;
			}
			
			StringTokenizer token=new StringTokenizer(serverInfo, "@");
			// Only the part before the first '@' of the server info is kept as the version.
			version = token.nextToken();
		}
		
		return version;
	}
	
	public static void clearCache(){
		
		version = null;
	}
}
