/*
 * Abstract thread that consumes a queue asynchronously, handing each message to handleMessage. The
 * constructor only opens the connection. run looks up "queue/" plus the name, creates the session
 * and receiver, registers this object as listener, and spins until cancel clears running. The
 * finally block stops and closes the connection and session whichever way run exits.
 */
package com.obriren.bb2.message.client;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public abstract class QueueListener extends Thread implements MessageListener{
	private static final Logger logger = Logger.getLogger(QueueListener.class);
	private QueueConnection queueConn;
	private QueueSession queueSession;
	private InitialContext iniCtx;
	private String queueName;
	/**
	 * Volatile, so the busy loop in run sees the write made by cancel.
	 */
	private volatile boolean running = false;
	
	public QueueListener(String queueName, InitialContext iniCtx, String userName, String password) throws NamingException, JMSException{
		this.queueName = queueName;
		this.iniCtx = iniCtx;
		QueueConnectionFactory qcf = (QueueConnectionFactory) iniCtx.lookup("UIL2ConnectionFactory");
		queueConn = qcf.createQueueConnection(userName, password);
	}
	public void onMessage(Message msg){
		handleMessage(msg);
	}
	
	protected abstract void handleMessage(Message msg);

	public void run(){
		try {
			Queue queue = (Queue) iniCtx.lookup("queue/"+queueName);
			queueSession = queueConn.createQueueSession(false,Session.AUTO_ACKNOWLEDGE);
			// The connection starts before the receiver exists; messages reach onMessage once the
			// listener is set.
			queueConn.start();
			QueueReceiver recv = queueSession.createReceiver(queue);
			recv.setMessageListener(this);
			logger.info("begin to listen to queue: "+queueName);
			running = true;
			while(running){}
			logger.info("listener for queue "+queueName+" is canceled!");
		} catch (Exception e){
			e.printStackTrace();
		}finally{
			try {
				queueConn.stop();
				queueConn.close();
				queueSession.close();
				queueConn = null;
				queueSession = null;
			} catch (JMSException e) {
				
				e.printStackTrace();
			}
		}
	}
	
	public synchronized void cancel(){
		running = false;
	}
	
}
