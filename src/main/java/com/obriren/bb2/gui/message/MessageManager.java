/*
 * Sets up the client's JBoss JMS messaging through JNDI: one shared topic for broadcasts and one
 * queue per user for private messages. connect builds the naming context for the configured server
 * and opens topic and queue connections from a single factory. It routes each incoming message
 * from both to MessageHandler, marks the manager connected and announces the login on the topic.
 * The send methods call ensureConnect first, so the first send connects lazily; disconnect
 * announces the logout and then closes the connections. All state sits in static fields, giving
 * one messaging setup per JVM, and when USE_JMS is false every public method returns at once.
 */
package com.obriren.bb2.gui.message;

import com.obriren.bb2.common.BB2Event;
import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.I18nEvent;
import com.obriren.bb2.common.ServerException;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;

import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * MessageManager
 */
public class MessageManager {

	private static Context context = null;
	private static Topic topic = null;
	private static TopicPublisher publisher = null;
	private static TopicSession topicSession = null;
	private static TopicConnection topicConn = null;
	private static TopicSubscriber subscriber = null;
	private static Queue queue = null;
	private static QueueConnection queueConn = null;
	private static QueueSession queueSession = null;
	private static QueueReceiver receiver = null;
	private static final String JNDI_CONNECTION_FACTORY = "UIL2ConnectionFactory";
	private static final String JMS_PORT = "1099";
	private static boolean connected = false;

	private static boolean USE_JMS = true;

	/**
	 * Create initial context.
	 */
	private static void createInitialContext() throws Exception {
		// The JBoss UIL2 server address is set as a system property before any lookup or
		// connection.
		System.getProperties().put("org.jboss.mq.il.uil2.serverAddr", ClientContext.getServer());
		Hashtable<String, String> environment = new Hashtable<String, String>();
		environment.put(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
		environment.put(Context.URL_PKG_PREFIXES, "org.jboss.naming:org.jnp.interfaces");
		environment.put(Context.PROVIDER_URL, "jnp://" + ClientContext.getServer() + ":" + JMS_PORT);
		context = new InitialContext(environment);
	}

	/**
	 * Start the messaging.
	 */
	public static void connect() throws Exception {

		if (!USE_JMS)
			return;

		createInitialContext();
		// public topic
		Object o = context.lookup(JNDI_CONNECTION_FACTORY);
		// The same looked-up object is cast to QueueConnectionFactory below, so the factory must
		// implement both interfaces.
		TopicConnectionFactory tcf = (TopicConnectionFactory) o;
		topicConn = tcf.createTopicConnection();
		topic = (Topic) context.lookup("topic/bb2Topic");
		topicSession = topicConn.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
		topicConn.start();
		subscriber = topicSession.createSubscriber(topic);
		publisher = topicSession.createPublisher(topic);
		// private queue
		QueueConnectionFactory factory = (QueueConnectionFactory) o;
		queueConn = factory.createQueueConnection();
		// The queue name is built from the logged-in user's pair string; sendPrivateMessage finds
		// a recipient's queue with the same "queue/" prefix from BB2Util.
		queue = (Queue) context.lookup("queue/" + ClientContext.getBizBoxUserPairString());
		queueSession = queueConn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
		queueConn.start();
		receiver = queueSession.createReceiver(queue);
		receiver.setMessageListener(new MessageListener() {
			public void onMessage(Message msg) {
				MessageHandler.handleMessage(msg);
			}
		});
		subscriber.setMessageListener(new MessageListener() {
			public void onMessage(Message msg) {
				MessageHandler.handleMessage(msg);
			}
		});
		// Set before sendPublicMessage so that its ensureConnect sees a live connection and does
		// not call connect again recursively.
		connected = true;
		// notify other people you have logon
		String username = ClientContext.getLoginPrincipal();
		I18nEvent event = new I18nEvent(ClientUtil.getBB2ProductShortName());
		event.setActionI18nKey("MessageManager.Login");
		event.setMessageI18nKey("MessageManager.Welcome0login2BizBoxsystem");
		event.setMessageI18nParams(new String[] { username });
		sendPublicMessage(event);
	}

	/**
	 * Finish the messaging.
	 */
	public static void disconnect() throws Exception {
		
		if (!USE_JMS)
			return;

		// Only a connected manager has a publisher and sessions to notify through and close.
		if (connected) {
			// notify other people you have logoff
			String username = ClientContext.getLoginPrincipal();
			I18nEvent event = new I18nEvent(username);
			event.setActionI18nKey("MessageManager.logout");
			event.setMessageI18nKey("MessageManager.logout2BizBoxsystem");
			event.setMessageI18nParams(new String[] { username });
			// Published before the publisher and sessions are closed, while they can still send.
			sendPublicMessage(event);
			// close connections
			publisher.close();
			topicSession.close();
			topicConn.close();
			queueSession.close();
			queueConn.close();
		}
	}

	/**
	 * Send a public message.
	 */
	public static void sendPublicMessage(BB2Event event) throws Exception {

		if (!USE_JMS)
			return;

		// A first send can run the whole of connect, including the login announcement.
		ensureConnect();
			
		// send public message using topic
		try {
			Message message = topicSession.createObjectMessage(event);
			publisher.publish(message);
		} catch (JMSException ex) {
			// JMS failures are wrapped in ServerException; exceptions from ensureConnect propagate
			// unwrapped.
			throw new ServerException(ex);
		}
	}

	/**
	 * Send a private message.
	 */
	public static void sendPrivateMessage(BB2Event event, String userName, String companyName) throws Exception {

		if (!USE_JMS)
			return;
		
		ensureConnect();
		
		// send private message using queue
		try {
			// The recipient's queue is looked up on every call; because the catch takes any
			// Exception, a failed lookup is also wrapped in ServerException.
			Queue youQueue = (Queue) context.lookup("queue/" + BB2Util.getBizBoxUserPairString(userName, companyName));
			Message youMessage = queueSession.createObjectMessage(event);
			// A sender is created and closed for each private message rather than kept in a field.
			QueueSender youSender = queueSession.createSender(youQueue);
			youSender.send(youMessage);
			youSender.close();
		} catch (Exception ex) {
			throw new ServerException(ex);
		}
	}

	/**
	 * Ensure connect.
	 */
	private static void ensureConnect() throws Exception {
		//make sure we have setup jms
		if (!connected)
			connect(); 		
	}
}
