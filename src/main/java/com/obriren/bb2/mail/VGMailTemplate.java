/*
 * Produces mail body text for a named template and a map of properties, logging the result and
 * wrapping any failure in BB2MessagingException. The one-argument form puts its text under the key
 * "text" and uses the vg.vm template.
 */
package com.obriren.bb2.mail;

import com.obriren.bb2.common.BB2MessagingException;

import java.io.StringWriter;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class VGMailTemplate {
	private static Logger logger = Logger.getLogger(VGMailTemplate.class);
	public static String genMailContext(String templateName, HashMap props) throws BB2MessagingException {
		try{
			  StringWriter writer = new StringWriter();

			logger.info("###VGMailTemplate.template value:" + writer.toString());
			System.out.println("###VGMailTemplate.template value:" + writer.toString());
			return writer.toString();
		}catch(Exception ex){
			throw new BB2MessagingException(ex);
		}
	}
	
	public static String genMailContext(String text) throws BB2MessagingException {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("text", text);
		return genMailContext("vg.vm", map);
	}
}
