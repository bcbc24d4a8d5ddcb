/*
 * Carries out the four MBean operations on an embedded ActiveMQ broker. create adds the
 * destination through the broker's admin context, rebinds it in the default JNDI context and
 * records the JNDI name. destroy removes the recorded name, unbinds it when one was found, and
 * then removes the destination from the broker. Both private methods are synchronized, so a create
 * and a destroy cannot interleave, and the map stays in step with JNDI.
 */
package com.obriren.bb2.login;

import java.util.Hashtable;

import javax.naming.InitialContext;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQDestination;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.log4j.Logger;

/**
 * Creates and destroys the queues and topics of the embedded broker and binds each under its JNDI
 * name, where message/MessageHandlerImp looks them up.
 */
public class DestinationManager implements DestinationManagerMBean {

	private static final Logger logger = Logger.getLogger(DestinationManager.class);

	private BrokerService broker;

	/** destination -> the JNDI name it is bound under */
	private Hashtable<ActiveMQDestination, String> names = new Hashtable<ActiveMQDestination, String>();

	public DestinationManager(BrokerService broker) {
		this.broker = broker;
	}

	public void createQueue(String name, String jndiName) throws Exception {
		create(new ActiveMQQueue(name), jndiName);
	}

	public void createTopic(String name, String jndiName) throws Exception {
		create(new ActiveMQTopic(name), jndiName);
	}

	public void destroyQueue(String name) throws Exception {
		destroy(new ActiveMQQueue(name));
	}

	public void destroyTopic(String name) throws Exception {
		destroy(new ActiveMQTopic(name));
	}

	private synchronized void create(ActiveMQDestination destination, String jndiName) throws Exception {
		broker.getBroker().addDestination(broker.getAdminConnectionContext(), destination, true);
		// rebind replaces any existing binding, so creating again under the same JNDI name does
		// not fail at this step.
		new InitialContext().rebind(jndiName, destination);
		names.put(destination, jndiName);
		logger.info("created " + destination.getQualifiedName() + " as " + jndiName);
	}

	private synchronized void destroy(ActiveMQDestination destination) throws Exception {
		String jndiName = names.remove(destination);
		// A destination with no recorded name, such as one not created through this object, is
		// only removed from the broker.
		if (jndiName != null) {
			new InitialContext().unbind(jndiName);
		}
		broker.getBroker().removeDestination(broker.getAdminConnectionContext(), destination, 0);
		logger.info("destroyed " + destination.getQualifiedName());
	}
}
