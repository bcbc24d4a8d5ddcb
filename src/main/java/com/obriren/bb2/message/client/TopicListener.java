/*
 * Abstract thread with a non-durable subscription to a topic that passes each message to
 * handleMessage. The constructor prefixes "topic/", connects with the given credentials,
 * subscribes, starts the connection and registers itself as listener, so delivery begins before
 * the thread starts. run only spins until cancel clears running, then stops and closes the
 * connection and session and clears both fields.
 */
package com.obriren.bb2.message.client;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public abstract class TopicListener extends Thread implements MessageListener{
	private static final Logger logger = Logger.getLogger(TopicListener.class);
	private static final String TOPIC_PREFIX = "topic/"; 
	private TopicConnection topicConn;
	private TopicSession topicSession;
	private InitialContext iniCtx;
	private String topicName;
	/**
	 * Volatile, so the spin loop in run observes the write made by cancel on another thread.
	 */
	private volatile boolean running = false;
	
	public TopicListener(String topicName, InitialContext iniCtx, String userName, String password) throws NamingException, JMSException{
		// For topic "alerts", the lookup name becomes "topic/alerts", matching the binding that
		// JMXHandler creates.
		this.topicName = TOPIC_PREFIX + topicName;
		this.iniCtx = iniCtx;
		init(userName,password);
	}
	public void onMessage(Message msg){
		handleMessage(msg);
	}
	/**
	 * handle on message when Topic reciever recieve the message
	 * @param msg
	 */
	public abstract void handleMessage(Message msg);
	
	private void init(String userName, String password) throws JMSException,NamingException {		
		TopicConnectionFactory tcf = (TopicConnectionFactory) iniCtx.lookup("UIL2ConnectionFactory");
		topicConn = tcf.createTopicConnection(userName,password);
		
		
		Topic topic = (Topic)iniCtx.lookup(topicName);
		topicSession = topicConn.createTopicSession(false,Session.AUTO_ACKNOWLEDGE);
		// A non-durable subscriber receives only messages published while it is connected.
		TopicSubscriber recv  = topicSession.createSubscriber(topic);
		topicConn.start();
		recv.setMessageListener(this);
	}
	
	public void run(){
		//keep the thread alive while the subscriber receives messages
		try {
			logger.info("begin to listen to topic: " + topicName);
			running = true;
			while(running){}
			try {
				topicConn.stop();
				topicConn.close();
				topicSession.close();
				topicConn = null;
				topicSession = null;
			} catch (JMSException e) {
				e.printStackTrace();
			}
			logger.info("listener for topic "+topicName+" is canceled!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public synchronized void cancel(){
		running = false;
	}
}
