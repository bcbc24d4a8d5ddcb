package org.jnp.interfaces;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.Arrays;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;

/**
 * Stand-in for the JBoss naming client as the client's MessageManager uses it: a context on
 * "jnp://host:port" whose lookups give the JMS objects of the server on that host, reached over
 * the broker's TCP connector (port 61616): "UIL2ConnectionFactory" the connection factory,
 * "topic/name" and "queue/name" the destinations of that name. Nothing else is served.
 */
public class NamingContextFactory implements InitialContextFactory {

	/** The port of the broker's TCP connector that login/ServerMain opens. */
	public static final int BROKER_PORT = 61616;

	public Context getInitialContext(Hashtable environment) throws NamingException {
		Object url = environment == null ? null : environment.get(Context.PROVIDER_URL);
		final String host = url == null ? "localhost" : URI.create(url.toString()).getHost();
		// Unlike the JBoss client, no naming server is contacted: names map straight to ActiveMQ
		// objects, and only lookup and close work.
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class },
				new InvocationHandler() {

					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if ("close".equals(method.getName())) {
							return null;
						}
						if (!"lookup".equals(method.getName()) || args == null || args.length != 1) {
							throw new OperationNotSupportedException(method.getName());
						}
						String name = args[0].toString();
						if ("UIL2ConnectionFactory".equals(name)) {
							ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("tcp://" + host + ":" + BROKER_PORT);
							factory.setTrustedPackages(Arrays.asList("com.obriren.bb2", "java.lang", "java.util"));
							return factory;
						}
						if (name.startsWith("topic/")) {
							return new ActiveMQTopic(name.substring("topic/".length()));
						}
						if (name.startsWith("queue/")) {
							return new ActiveMQQueue(name.substring("queue/".length()));
						}
						throw new NameNotFoundException(name);
					}
				});
	}
}
