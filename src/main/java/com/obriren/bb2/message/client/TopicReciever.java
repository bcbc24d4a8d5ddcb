/*
 * Abstract one-shot subscriber: run looks up the topic by the name as given, subscribes, starts
 * the connection, blocks for a single message, hands it to handleMessage and closes everything.
 * The constructor opens a connection without credentials through the same factory name the other
 * clients use.
 */
package com.obriren.bb2.message.client;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public abstract class TopicReciever extends Thread{
	private static final Logger logger = Logger.getLogger(TopicReciever.class);
	private TopicConnection topicConn;
	private TopicSession topicSession;
	private InitialContext iniCtx;
	private String topicName;
	private static final String JNDI_CONNECTION_FACTORY = "UIL2ConnectionFactory";
	
	public TopicReciever(String topicName, InitialContext iniCtx) throws NamingException, JMSException{
		this.topicName = topicName;
		this.iniCtx = iniCtx;
		TopicConnectionFactory qcf = (TopicConnectionFactory) iniCtx.lookup(JNDI_CONNECTION_FACTORY);
		topicConn = qcf.createTopicConnection();
	}
	
	protected abstract void handleMessage(Message msg) throws JMSException;
	
	public void run(){
		logger.info("listen to topic "+topicName);
		try {
			Topic topic = (Topic) iniCtx.lookup(topicName);
			topicSession = topicConn.createTopicSession(false,Session.AUTO_ACKNOWLEDGE);
			// The subscriber exists before start, and as a non-durable subscriber it sees only
			// messages published after this point.
			TopicSubscriber recv  = topicSession.createSubscriber(topic);
			topicConn.start();
			handleMessage(recv.receive());
			// Reached only when handleMessage returns normally; a JMSException from it or from
			// receive goes to the catch below without closing.
			colse();
			logger.info("recieve message from topic "+topicName+" is done!");
		} catch (NamingException e) {
			e.printStackTrace();
		} catch (JMSException e) {
			e.printStackTrace();
		}
	}
	
	private void colse() throws JMSException{
		topicConn.stop();
		topicConn.close();
		topicSession.close();
	}

}
