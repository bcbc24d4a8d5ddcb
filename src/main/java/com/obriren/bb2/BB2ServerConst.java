package com.obriren.bb2;

/****************************************************************************
 * Purpose :
 *
 ****************************************************************************
 * This class defines all constant variables used in application entirely.
 *
 ****************************************************************************/
public class BB2ServerConst {
    /**
     * for internal use of the JBoss server
     */
    public static final String NAMING_FACTORY = "org.jnp.interfaces.NamingContextFactory";
    /**
     * JNDI name under which the server's remote JMX adaptor is bound; a lookup fails if the server
     * binds it elsewhere.
     */
    public static final String JMX_ADAPTOR_JNDI_NAME = "jmx/rmi/RMIAdaptor";
    public static final String URL_PKG_PREFIXES = "org.jboss.naming:org.jnp.interfaces";
    /**
     * JMX object names must keep the "domain:key=value" form, or constructing an ObjectName from
     * them throws.
     */
    public static final String DOCUMENT_SERVICE_OBJECT_NAME = "bb2.doc:service=DocumentCenterWorker";
    public static final String UIL2_SERVICE_OBJECT_NAME = "jboss.mq:service=InvocationLayer,type=UIL2";
}
