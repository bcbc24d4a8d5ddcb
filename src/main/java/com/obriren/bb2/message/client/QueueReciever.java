/*
 * Abstract one-shot receiver: when run as a thread, it takes a single message from a queue, passes
 * it to handleMessage and closes its connection. The constructor opens a connection without
 * credentials. run looks up the queue by the name exactly as given and blocks until one message
 * arrives.
 */
package com.obriren.bb2.message.client;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public abstract class QueueReciever extends Thread{
	private QueueConnection queueConn;
	private QueueSession queueSession;
	private InitialContext iniCtx;
	private String queueName;
	
	public QueueReciever(String queueName, InitialContext iniCtx) throws NamingException, JMSException{
		this.queueName = queueName;
		this.iniCtx = iniCtx;
		QueueConnectionFactory qcf = (QueueConnectionFactory) iniCtx.lookup("UIL2ConnectionFactory");
		queueConn = qcf.createQueueConnection();
	}
	
	protected abstract void handleMessage(Message msg) throws JMSException;
	
	public void run(){
		try {
			Queue queue = (Queue) iniCtx.lookup(queueName);
			queueSession = queueConn.createQueueSession(false,Session.AUTO_ACKNOWLEDGE);
			QueueReceiver recv = queueSession.createReceiver(queue);
			queueConn.start();
			// receive has no timeout and blocks until a message arrives; only that one message is
			// handled.
			handleMessage(recv.receive());
			colse();
		} catch (NamingException e) {
			e.printStackTrace();
		} catch (JMSException e) {
			e.printStackTrace();
		}
	}
	
	private void colse() throws JMSException{
		queueConn.stop();
		queueConn.close();
		queueSession.close();
	}

}
