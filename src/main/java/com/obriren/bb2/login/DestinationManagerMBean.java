package com.obriren.bb2.login;

/**
 * Management interface of the JMS destination manager, the operations that message/JMXHandler
 * invokes on "jboss.mq:service=DestinationManager".
 */
public interface DestinationManagerMBean {

	/**
	 * jndiName is the name the destination is bound under; the destroy operations take only the
	 * destination name.
	 */
	void createQueue(String name, String jndiName) throws Exception;

	void createTopic(String name, String jndiName) throws Exception;

	void destroyQueue(String name) throws Exception;

	void destroyTopic(String name) throws Exception;
}
