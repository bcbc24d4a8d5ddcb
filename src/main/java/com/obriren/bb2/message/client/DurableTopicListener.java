/*
 * Abstract thread that holds a durable subscription to a topic and passes each delivered message
 * to the subclass's handleMessage. The constructor does all JMS setup, so messages can arrive
 * before start is called. run only keeps the thread alive until cancel clears the running flag,
 * then stops and closes the connection and session. Unlike TopicListener, it looks up the topic
 * name exactly as given, with no prefix.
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

public abstract class DurableTopicListener extends Thread implements MessageListener{
	private static final Logger logger = Logger.getLogger(DurableTopicListener.class);
	private TopicConnection topicConn;
	private TopicSession topicSession;
	private InitialContext iniCtx;
	private String topicName;
	/**
	 * Volatile, so the spinning loop in run sees the write made by cancel on another thread.
	 */
	private volatile boolean running = false;
	
	public DurableTopicListener(String topicName, InitialContext iniCtx, String userName, String password) throws NamingException, JMSException{
		this.topicName = topicName;
		this.iniCtx = iniCtx;
		init(userName,password);
	}
	public void onMessage(Message msg){
		handleMessage(msg);
	}
	
	public abstract void handleMessage(Message msg);
	
	private void init(String userName, String password) throws JMSException,NamingException {		
		TopicConnectionFactory tcf = (TopicConnectionFactory) iniCtx.lookup("UIL2ConnectionFactory");
		topicConn = tcf.createTopicConnection(userName,password);
		Topic topic = (Topic)iniCtx.lookup(topicName);
		topicSession = topicConn.createTopicSession(false,Session.AUTO_ACKNOWLEDGE);
		// Registered under a fixed subscription name; JMS identifies a durable subscription by
		// that name together with the connection's client ID.
		TopicSubscriber recv  = topicSession.createDurableSubscriber(topic, "chap6-ex1dtps");
		topicConn.start();
		// From here on, delivery happens through onMessage on the provider's thread, not on this
		// Thread.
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
			} catch (JMSException e) {
				e.printStackTrace();
			}
			logger.info("listener for topic "+topicName+" is canceled!");
		} catch (Exception e) {
			System.out.println("run exception...............");
			e.printStackTrace();
		}		
	
	}
	public synchronized void cancel(){
		running = false;
	}
}
