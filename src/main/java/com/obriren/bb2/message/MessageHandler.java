package com.obriren.bb2.message;

import com.obriren.bb2.common.BB2Event;

/**
 * Manages JMS destinations and sends BB2Event payloads to them. Destination names are given
 * without the "topic/" or "queue/" JNDI prefix.
 */
public interface MessageHandler {
	/**
	 * Create JMS topic destination by name 
	 * @param topicName - topicName
	 */
	public void createTopic(String topicName) throws JmsException;
	/**
	 * Remove JMS topic destination by topicName
	 * @param topicName - topicName
	 */
	public void removeTopic(String topicName) throws JmsException;
	/**
	 * Create JMS Queue destination by name
	 * @param queueName - queueName
	 */
	public void createQueue(String queueName)throws JmsException;
	/**
	 * Remove JMS Queue destination by name
	 * @param queueName - queueName
	 */
	public void removeQueue(String queueName) throws JmsException;
	/**
	 * Put the event on the topic/publish
	 * @param topicName - topicName
	 * @param msg -  payload as a BB2Event
	 * @throws JmsException 
	 */
	public void publishTopic(String topicName, BB2Event msg) throws JmsException;
	
	/**
	 * Publishes to the implementation's default topic.
	 */
	public void publishTopic(BB2Event msg) throws JmsException;
	/**
	 * Put the event on Queue
	 * @param queueName - queueName
	 * @param msg - payload as a BB2Event
	 */
	public void sendQueue(String queueName, BB2Event msg)throws JmsException;
	
	/**
	 * True when the name is bound in JNDI. In MessageHandlerImp, lookup failures give false rather
	 * than an exception.
	 */
	public boolean hasTopic(String topicName);
	public boolean hasQueue(String queueName);
}
