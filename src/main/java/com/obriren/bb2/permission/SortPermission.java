/*
 * Reads a fixed properties file, copies its entries into a TreeMap so the keys come out in sorted
 * order, and writes them to a second file as plain "key=value" lines. Unlike Properties.store, it
 * adds no escaping and no header, and it writes in the platform's default charset.
 */
package com.obriren.bb2.permission;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Properties;
import java.util.TreeMap;

public class SortPermission {

	public static void main(String[] args) throws Exception{
		InputStream          in  = new FileInputStream(new File("E:\\workspace\\ejb\\permission_2.5.5.properties"));   
	    Properties       systemPermissions =  new Properties();   
	    systemPermissions.load(in);   
	    in.close();  
	    TreeMap<String, String> tree = new TreeMap<String,String>();
	    
	    // The TreeMap sorts keys by string order, which a Properties table does not keep.
	    for(Object item:systemPermissions.keySet()){
	    	tree.put(item.toString(), systemPermissions.getProperty(item.toString()));
	    }
	    
	    OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream("E:\\workspace\\ejb\\permission_2.5.5_new.properties"));
	    for (String key : tree.keySet()){
	    	writer.write(key + "=" + tree.get(key) + "\n");
	    }
	    writer.close();
	}

}
