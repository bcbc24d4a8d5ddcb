/*
 * Sends BB2Event payloads as object messages to topics and queues, checks whether a destination is
 * bound, and creates or removes destinations through JMXHandler. Each send opens its own
 * connection and session, looks up the destination as "topic/" or "queue/" plus the name, sends,
 * and tears the connection down. The connection and session fields are shared by the setup, send
 * and stop steps, so the methods that use them are synchronized.
 */
package com.obriren.bb2.message;

import com.obriren.bb2.common.BB2Event;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.management.MalformedObjectNameException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

class MessageHandlerImp implements MessageHandler {
	private static final Logger logger = Logger.getLogger(MessageHandlerImp.class);
	/**
	 * Topic used by the single-argument publishTopic.
	 */
	private static final String DEFAULT_TOPIC = "bb2Topic";
	private static final String TOPIC = "topic/";
	private static final String QUEUE = "queue/";
	private static final String USER_NAME = "jms";
	private static final String PASSWORD = "JMS_PASSWORD_PLACEHOLDER";
	/**
	 * Created once and used for every lookup, including the adaptor lookup in JMXHandler.
	 */
	private InitialContext ic;

	private TopicConnection topicConn = null;
	private TopicSession topicSession = null;
	private QueueConnection queueConn = null;
	private QueueSession queueSession = null;
	private JMXHandler jmx;
	

	
	public MessageHandlerImp() throws NamingException, MalformedObjectNameException{
		ic = new InitialContext();
		jmx = new JMXHandler(ic);
	}
	//initiate pub
	private void setupPub() throws JMSException,NamingException {		
		// Leaves topicConn and topicSession set for publishTopic, which must end with stopPub or
		// with the close in its finally block.
		TopicConnectionFactory tcf = (TopicConnectionFactory) ic.lookup("UIL2ConnectionFactory");
		topicConn = tcf.createTopicConnection(USER_NAME, PASSWORD);
		topicSession = topicConn.createTopicSession(false,Session.AUTO_ACKNOWLEDGE);
		topicConn.start();
	}
	//initiate ptp
	private void setupPTP() throws JMSException,NamingException {		
		QueueConnectionFactory qcf = (QueueConnectionFactory) ic.lookup("UIL2ConnectionFactory");	
        queueConn = qcf.createQueueConnection(USER_NAME, PASSWORD);
        queueSession = queueConn.createQueueSession(
                           false, Session.AUTO_ACKNOWLEDGE);
        queueConn.start();
	}
	//close pub
	private void stopPub()throws JMSException{
		// Resetting both fields to null tells the finally block in publishTopic that the
		// connection is already closed.
		topicSession.close();
		topicConn.stop();
		topicConn.close();
		topicConn=null;
		topicSession = null;
	}
	//close ptp
	private void stopPTP()throws JMSException{
		queueConn.stop();
		queueSession.close();
		queueConn.close();
	}
	public synchronized boolean hasTopic(String topicName){
		try {
			// Returns true only when the JNDI lookup returns a non-null object; a missing binding
			// throws, is printed and yields false.
			return null != ic.lookup(TOPIC+topicName);
		} catch (Exception e) {
			System.out.println(e);
		}
		return false;
	}
	
	public synchronized boolean hasQueue(String queueName){
		try {
			return null != ic.lookup(QUEUE+queueName);
		} catch (Exception e) {
			System.out.println(e);
		}
		return false;
	}
	public synchronized void publishTopic(String topicName, BB2Event msg) throws JmsException{
		try {
		// Must run first, because the publisher and the message are created from the session it
		// fills in.
		setupPub();
			Topic topic = (Topic) ic.lookup(TOPIC+topicName);
			TopicPublisher sender = topicSession.createPublisher(topic);
			ObjectMessage om = topicSession.createObjectMessage(msg);
			sender.publish(om);
			logger.info("send message["+topicName+"]: " + om.getObject());
			sender.close();
			stopPub();
		} catch (Exception e) {
			// Naming, cast and JMS failures all reach the caller wrapped in JmsException.
			throw new JmsException(e);
		} finally {
			// The connection is non-null here only when a step failed before stopPub ran; closing
			// a connection also closes its sessions.
			if (topicConn != null) {
				try { topicConn.close(); } catch (JMSException ignore) {}
				topicConn = null;
				topicSession = null;
			}
		}
	}
	public void publishTopic(BB2Event msg) throws JmsException{
		publishTopic(DEFAULT_TOPIC, msg);
	}
	
	public synchronized void sendQueue(String queueName, BB2Event msg) throws JmsException {
		try {
			setupPTP();
				Queue queue = (Queue) ic.lookup(QUEUE+queueName);
				QueueSender sender = queueSession.createSender(queue);
				ObjectMessage om = queueSession.createObjectMessage(msg);
				sender.send(om);
				logger.info("send message["+queueName+"]: " + om.getObject());
				sender.close();
				stopPTP();
			} catch (Exception e) {
				throw new JmsException(e);
			} finally {
				// stopPTP keeps the queueConn reference, so this close also runs after a
				// successful send; JMS treats closing an already-closed connection as a no-op.
				if (queueConn != null) {
					try { queueConn.close(); } catch (JMSException ignore) {}
				}
			}
	}
	/**
	 * The four destination methods delegate to JMXHandler and log only after the remote call
	 * succeeds; on failure, nothing is logged and the error is wrapped.
	 */
	public synchronized void createTopic(String topicName) throws JmsException{
		try{
			jmx.createTopic(topicName);
			logger.info("create topic: "+topicName);
		}catch(Exception e){
			throw new JmsException(e);
		}
	}
	public synchronized void removeTopic(String topicName) throws JmsException{
		try{
			jmx.removeTopic(topicName);
			logger.info("remove topic: "+topicName);
		}catch (Exception e) {
			throw new JmsException(e);
		}
	}

	public synchronized void createQueue(String queueName) throws JmsException{
		try{
			jmx.createQueue(queueName);
			logger.info("create queue: "+queueName);
		}catch(Exception e){
			throw new JmsException(e);
		}
	}
	public synchronized void removeQueue(String queueName) throws JmsException{
		try{
			jmx.removeQueue(queueName);
			logger.info("remove queue: "+queueName);
		}catch(Exception e){
			throw new JmsException(e);
		}
	}
	
		
}
