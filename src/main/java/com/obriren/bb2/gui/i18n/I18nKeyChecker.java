/*
 * Walks a source tree from a fixed relative path and collects the i18n keys it uses into a sorted
 * TreeMap of key to the absolute path of the file where the key was last seen. In .java files it
 * reads keys from .getString("...") calls. In .xml files it reads "module:key" values from name
 * attribute elements and displayName attributes. A module filter limits which keys are kept. An
 * exception stops the walk, but the keys gathered so far are still returned.
 */
package com.obriren.bb2.gui.i18n;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Map;
import java.util.TreeMap;

/**
 * Check whether the keys used are contained in the property files.
 * 
 */
public class I18nKeyChecker {
	/**
	 * Runs the scan for "general" and discards the result.
	 */
	public static void main(String[] args){
		fineFileKeys("general");
	}
	
	/**
	 * Collects each i18n key used under src/com/obriren/bb2/gui/ for the module, mapped to the last
	 * file that uses it; "server" always gives an empty map.
	 */
	public static Map fineFileKeys(String module){
		// Resolved against the working directory; if the path does not exist, the map comes back
		// empty.
		String path = "src/com/obriren/bb2/gui/";
		Map<String, String> result = new TreeMap<String, String>();
		if(module.equalsIgnoreCase("server")){
			return result;
		}
		File file = new File(path);
		try {
			processFile(file,result,module);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Recurses through directories depth first; files that are neither .java nor .xml are ignored.
	 */
	private static void processFile(File file,Map<String, String> result, String module) throws Exception{
		if(file.exists()){
			if(!file.isDirectory()){
				if(file.getName().toLowerCase().endsWith(".java")){
					String line = null;
					BufferedReader reader = new BufferedReader(new FileReader(file));
					line = reader.readLine();
					while(line != null){
						
						// A line is read again only when no .getString(" remains in it, so several
						// calls on one line are all examined.
						line = line.trim();
						String flag = ".getString(\"";
						if(line.indexOf(flag) != -1){
							int firstIndex = line.indexOf(flag);
							String header = line.substring(0,firstIndex);
							String moduleName = header;
							// The module is the run of letters and digits just before the call.
							// For example, "x = BB2Translator.getString(\"ok.label\")" gives
							// "BB2Translator", which is mapped to "general" below, and the key
							// "ok.label".
							for(int i = header.length()-1; i >=0; i--){
								char c = header.charAt(i);
								if(!Character.isLetterOrDigit(c)){
									moduleName = header.substring(i+1);
									break;
								}
							}
							if(moduleName.equalsIgnoreCase("BB2Translator")){
								moduleName = "general";
							}
							// keep scanning the rest of the line for further keys.
							line = line.substring(firstIndex+flag.length());
							// Java keys match by module prefix, ignoring case; a null module keeps
							// them all.
							if(module !=null && !moduleName.toLowerCase().startsWith(module.toLowerCase())){
								continue;
							}
							// A key without a closing quote on the same line is dropped.
							int lastIndex = line.indexOf("\"");
							if(lastIndex != -1){
								String key = line.substring(0,lastIndex);
								result.put(key, file.getAbsolutePath());
							}
							// Goes back to the same shortened line to look for the next call.
							continue;
						}
						line = reader.readLine();
					}
				}else if(file.getName().toLowerCase().endsWith(".xml")){
					String line = null;
					BufferedReader reader = new BufferedReader(new FileReader(file));
					line = reader.readLine();
					while(line != null){
						
						line = line.trim();
						// For example, "<attribute name=\"name\">general:some.key</attribute>"
						// gives module "general" and key "some.key".
						String flag = "<attribute name=\"name\">";
						if(line.indexOf(flag) != -1){
							line = line.substring(flag.length());
							if(line.indexOf(":") != -1){
								String moduleName = line.substring(0,line.indexOf(":"));
								// XML keys need an exact module match, ignoring case, unlike the
								// prefix match used for Java.
								if(module == null || moduleName.equalsIgnoreCase(module)){
									line = line.substring(line.indexOf(":") + 1);
									int endIndex = line.indexOf("</attribute>");
									String key = line.substring(0, endIndex);
									result.put(key, file.getAbsolutePath());
								}
							}
						}
						
						// The displayName check runs on whatever is left of the line after the
						// step above.
						flag = "displayName=\"";
						if(line.indexOf(flag) != -1){
							line = line.substring(line.indexOf(flag) + flag.length());
							if(line.indexOf(":") != -1){
								String moduleName = line.substring(0,line.indexOf(":"));
								if(module == null || moduleName.equalsIgnoreCase(module)){
									line = line.substring(line.indexOf(":") + 1);
									int endIndex = line.indexOf("\"");
									String key = line.substring(0, endIndex);
									result.put(key, file.getAbsolutePath());
								}
							}
						}
						line = reader.readLine();
					}
				}
			}else{
				File[] files = file.listFiles();
				// listFiles gives null when the directory cannot be read; such a directory is
				// skipped.
				if(files != null){
					for(int i=0; i< files.length; i++){
						processFile(files[i],result,module);
					}
				}
			}
		}
	}
}
