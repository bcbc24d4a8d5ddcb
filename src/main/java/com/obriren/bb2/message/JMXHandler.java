/*
 * Creates and destroys message queues and topics at runtime by invoking operations on the
 * destination manager MBean through an RMI adaptor looked up in JNDI. Both constructors resolve
 * the adaptor and the MBean name once. Each of the four methods then builds a signature array and
 * a matching argument array and makes one remote invoke call. Created destinations are bound under
 * "queue/" or "topic/" plus the name, the same prefixes the handler and listeners use for lookups.
 */
package com.obriren.bb2.message;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.jboss.jmx.adaptor.rmi.RMIAdaptor;

public class JMXHandler {
	private RMIAdaptor server;
	private ObjectName objName;
	/**
	 * Uses the caller's context for the adaptor lookup, so the handler shares its owner's context.
	 */
	public JMXHandler(InitialContext ctx) throws NamingException, MalformedObjectNameException {
		InitialContext ic = ctx;
		server = (RMIAdaptor)ic.lookup("jmx/rmi/RMIAdaptor");
		objName = new ObjectName("jboss.mq:service=DestinationManager");
	}
	
	public JMXHandler() throws NamingException, MalformedObjectNameException {
		InitialContext ic = new InitialContext();
		server = (RMIAdaptor)ic.lookup("jmx/rmi/RMIAdaptor");
		objName = new ObjectName("jboss.mq:service=DestinationManager");
	}
	
	//create a queue dynamically
	@SuppressWarnings("deprecation")
	public void createQueue(String queueName) throws Exception {
		String jndiLocation = "queue/"+queueName;
		// One type name per element of opArgs, in the same order; for queue "orders" the call
		// passes ("orders", "queue/orders").
		String[] sig = new String[]{"java.lang.String", "java.lang.String"};
		Object[] opArgs = new Object[]{queueName,jndiLocation};
		server.invoke(objName, "createQueue", opArgs, sig);
	}
	
	//create a topic dynamically
	@SuppressWarnings("deprecation")
	public void createTopic(String topicName) throws Exception {
		String jndiLocation = "topic/"+topicName;
		String[] sig = new String[]{"java.lang.String", "java.lang.String"};
		Object[] opArgs = new Object[]{topicName,jndiLocation};
		server.invoke(objName, "createTopic", opArgs, sig);
	}
	
	//remove queue
	@SuppressWarnings("deprecation")
	public void removeQueue(String queueName) throws Exception {
		String[] sig = new String[]{"java.lang.String"};
		Object[] opArgs = new Object[]{queueName};
		server.invoke(objName, "destroyQueue", opArgs, sig);
	}
	
	//remove topic
	@SuppressWarnings("deprecation")
	public void removeTopic(String topicName) throws Exception {
		String[] sig = new String[]{"java.lang.String"};
		Object[] opArgs = new Object[]{topicName};
		server.invoke(objName, "destroyTopic", opArgs, sig);
	}
	
}
