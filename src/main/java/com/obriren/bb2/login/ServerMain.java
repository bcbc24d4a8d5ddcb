package com.obriren.bb2.login;

import com.obriren.bb2.access.dao.AccountGLDao;
import com.obriren.bb2.access.dao.AccountTransactionTypeDao;
import com.obriren.bb2.access.dao.BaseDao;
import com.obriren.bb2.access.dao.CompanySettingsDao;
import com.obriren.bb2.access.dao.PermissionDao;
import com.obriren.bb2.common.AccountingConfigurationVO;
import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.AccountingTransactionTypeVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.GeneralLedgerSettingsVO;
import com.obriren.bb2.common.PermissionVO;
import com.obriren.bb2.common.PointOfSaleVO;
import com.obriren.bb2.common.SmtpServerVO;
import com.obriren.bb2.common2.BB2Account;
import com.obriren.bb2.scheduler.BB2SchedulerManager;

import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import com.atomikos.icatch.jta.UserTransactionImp;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.jboss.jmx.adaptor.rmi.RMIAdaptor;
import org.jnp.interfaces.NamingContextFactory;

/**
 * Starts the server: FacadeServlet at http://&lt;host&gt;:&lt;port&gt;/core/FacadeServlet in an
 * embedded Jetty, and the document transfers (DocumentServlet) under /bb2/, with the names the
 * server code looks up in JNDI (jetty-jndi, served to any
 * new InitialContext()): the JTA UserTransaction of Atomikos ("java:comp/UserTransaction" and
 * "UserTransaction"), and for the JMS messages an embedded ActiveMQ broker ("UIL2ConnectionFactory",
 * "topic/..", "queue/..") whose destinations are made through the destination manager MBean
 * "jboss.mq:service=DestinationManager" behind "jmx/rmi/RMIAdaptor"; the clients reach the broker
 * over its TCP connector on the host, port 61616. FacadeServlet's init makes the
 * tables and the administrator of each organization (BaseDao.init); the blank company record is
 * added here.
 * Settings (system properties): bb2.server.host (default 127.0.0.1) and bb2.server.port (default
 * 80, the port gui/server/FacadeWrapper posts to).
 */
public class ServerMain {

	private static final Logger logger = Logger.getLogger(ServerMain.class);

	public static final String HOST = "bb2.server.host";
	public static final String PORT = "bb2.server.port";

	public static void main(String[] args) throws Exception {
		// A non-numeric port fails here with NumberFormatException; join blocks until Jetty stops.
		Server server = start(System.getProperty(HOST, "127.0.0.1"), Integer.parseInt(System.getProperty(PORT, "80")));
		server.join();
	}

	/**
	 * Starts the broker, binds the JNDI names and starts Jetty with FacadeServlet, whose init opens
	 * the organizations' databases (CompanyContext.initServer).
	 */
	public static Server start(String host, int port) throws Exception {
		// Jetty makes one ServerConnector for this address, hence the cast of connector 0 below.
		Server server = new Server(new InetSocketAddress(host, port));
		// the address is taken before the databases open, so a taken address fails at once
		((ServerConnector) server.getConnectors()[0]).open();
		InitialContext ic = new InitialContext();

		BrokerService broker = new BrokerService();
		broker.setBrokerName("bb2");
		// Not persistent: messages still queued at shutdown are lost.
		broker.setPersistent(false);
		broker.setUseJmx(false);
		// the clients' MessageManager reaches the broker over TCP (stubs/org/jnp/interfaces)
		broker.addConnector("tcp://" + host + ":" + NamingContextFactory.BROKER_PORT);
		broker.start();
		ic.rebind("UIL2ConnectionFactory", new ActiveMQConnectionFactory("vm://bb2?create=false"));
		subcontext(ic, "topic");
		subcontext(ic, "queue");
		MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
		// A second registration under this name throws, so start can run once per JVM.
		mbeanServer.registerMBean(new DestinationManager(broker), new ObjectName("jboss.mq:service=DestinationManager"));
		subcontext(subcontext(ic, "jmx"), "rmi").rebind("RMIAdaptor", adaptor(mbeanServer));

		// The same instance serves both java:comp/UserTransaction and UserTransaction.
		UserTransactionImp userTransaction = new UserTransactionImp();
		((Context) ic.lookup("java:comp")).rebind("UserTransaction", userTransaction);
		ic.rebind("UserTransaction", userTransaction);

		// Without SESSIONS the context has no HTTP sessions and SessionMonitor gets no events.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/core");
		context.addEventListener(new SessionMonitor());
		ServletHolder holder = context.addServlet(FacadeServlet.class, "/FacadeServlet");
		// Init order 1 runs FacadeServlet's init inside server.start, not at the first request, so
		// the databases are open before seedCompanies.
		holder.setInitOrder(1);
		ServletContextHandler documents = new ServletContextHandler();
		documents.setContextPath("/bb2");
		documents.addServlet(DocumentServlet.class, "/*");
		server.setHandler(new ContextHandlerCollection(context, documents));
		server.start();
		// Must follow server.start: the tables it fills are made by FacadeServlet's init.
		seedCompanies();
		// Last, so no scheduled task runs before the blank records exist.
		startScheduler();
		logger.info("FacadeServlet serves http://" + host + ":" + port + "/core/FacadeServlet");
		return server;
	}

	/**
	 * The ledger entry types the server's postings use (Constant.TransactionType), with the
	 * descriptions the screens translate under "GLType.".
	 */
	private static final String[][] TRANSACTION_TYPES = { { Constant.TransactionType.A, "Automatic" },
			{ Constant.TransactionType.E, "Payment" }, { Constant.TransactionType.F, "Year End" },
			{ Constant.TransactionType.I, "Payable" }, { Constant.TransactionType.J, "Journal" },
			{ Constant.TransactionType.M, "Manufacturing" }, { Constant.TransactionType.O, "Invoice" },
			{ Constant.TransactionType.R, "Receipt" } };

	/**
	 * The permissions the client asks for by name (PermissionPanel, containPermission), so that
	 * Security, Role lists them to give to a role; no ejb_method row names them, so they guard no
	 * server method.
	 */
	private static final String[] CLIENT_PERMISSIONS = { "ADD_OPERATING_INSTRUCTION", "DOWNLOAD_MFG_DRAWING",
			"EDIT_OPERATING_INSTRUCTION", "FIND_PRINT_TEMPLATE", "UPDATE_INSPECTION_REPORT",
			"UPDATE_PART_SHARE_COMPANY", "UPDATE_PART_VENDOR", "VIEW_INVENTORY_COST", "VIEW_PART_VENDOR" };

	/**
	 * Gives each organization whose database has no company settings record the blank one that
	 * the client's company initialization (CompanyInitializeChecker, gui/company/init) fills in,
	 * and likewise blank accounting settings, general ledger settings, accounting configuration, point of sale and mail server
	 * records, the ledger entry types and the client's permissions.
	 */
	private static void seedCompanies() throws Exception {
		LoginUtil.invokeInTransaction(new TransactionInvoker() {

			public Object invoke() throws Exception {
				// A copy of the system list is iterated, so a change to it during seeding cannot
				// break the loop.
				Iterator<String> it = new ArrayList<String>(BaseDao.getAvailableSystems()).iterator();
				while (it.hasNext()) {
					CompanySettingsDao dao = new CompanySettingsDao(BB2Account.getInstance(it.next()));
					// Every step adds only what is missing, so seeding on each start leaves
					// existing records as they are.
					if (dao.getCompanySettings() == null) {
						CompanyVO company = new CompanyVO();
						// what the screens take when there is nothing else: the decimal length the
						// company defaults pane starts at, the days overdue of the delivery rate panes,
						// the days current, the part number lengths (those AddPartPane starts at) and the
						// work instruction sequence length (that the company defaults pane starts at)
						company.setDecimalLength(Integer.valueOf(6));
						company.setDaysOverdue(Byte.valueOf((byte) 5));
						company.setDaysCurrent(Short.valueOf((short) 30));
						company.setPartNumberMinLength(Byte.valueOf((byte) 5));
						company.setPartNumberMaxLength(Byte.valueOf((byte) 20));
						company.setWiSeqLength(Integer.valueOf(3));
						dao.addCompanyVO(company);
					}
					if (dao.getAccountingSettings() == null) {
						dao.addSettings(new AccountingSettingsVO());
					}
					if (new AccountGLDao(dao.getBB2Account()).getGSPo() == null) {
						dao.addSettings(new GeneralLedgerSettingsVO());
					}
					AccountTransactionTypeDao types = new AccountTransactionTypeDao(dao.getBB2Account());
					for (String[] type : TRANSACTION_TYPES) {
						// Types are matched by code only; an existing type keeps its description.
						if (!types.isTransactionTypeExist(type[0])) {
							AccountingTransactionTypeVO vo = new AccountingTransactionTypeVO();
							vo.setTransactionType(type[0]);
							vo.setDescription(type[1]);
							types.addTransactionType(vo);
						}
					}
					PermissionDao permissions = new PermissionDao(dao.getBB2Account());
					for (String id : CLIENT_PERMISSIONS) {
						if (permissions.getPermissionByPk(id) == null) {
							PermissionVO vo = new PermissionVO();
							vo.setPermissionId(id);
							// True marks the row a permission, not a path of the permission tree.
							vo.setPermission(true);
							permissions.addPermission(vo);
						}
					}
					if (dao.getAccountingConfiguration() == null) {
						dao.addSettings(new AccountingConfigurationVO());
					}
					if (dao.getPointOfSale() == null) {
						PointOfSaleVO pos = new PointOfSaleVO();
						pos.setId("POS");
						dao.addSettings(pos);
					}
					if (dao.getSmtpServer() == null) {
						dao.addSettings(new SmtpServerVO());
					}
				}
				return null;
			}
		});
	}

	/**
	 * Ticks BB2SchedulerManager at the start of every minute, as the container's scheduler did:
	 * the scheduled tasks are timed to the minute.
	 */
	private static void startScheduler() {
		final BB2SchedulerManager scheduler = new BB2SchedulerManager("BB2Scheduler", "scheduled tasks");
		long now = System.currentTimeMillis();
		// Daemon timer, so it never keeps the JVM alive. The first tick comes at the next whole
		// minute: at now % 60000 = 15000 the delay is 45000 ms, and exactly on a minute it is a
		// full 60000.
		new Timer("BB2Scheduler", true).scheduleAtFixedRate(new TimerTask() {

			public void run() {
				// An exception escaping run would kill the Timer thread and end all later ticks.
				try {
					// scheduledExecutionTime gives the planned minute, not the late actual time,
					// so a delayed tick still reports its own minute.
					scheduler.perform(new Date(scheduledExecutionTime()), -1);
				} catch (Exception e) {
					logger.error("scheduler tick", e);
				}
			}
		}, 60000 - now % 60000, 60000);
	}

	/**
	 * Looks up first and creates only when absent, so repeated calls reuse the context; a name
	 * bound to a non-Context fails with ClassCastException.
	 */
	private static Context subcontext(Context parent, String name) throws Exception {
		try {
			return (Context) parent.lookup(name);
		} catch (NameNotFoundException e) {
			return parent.createSubcontext(name);
		}
	}

	/**
	 * The RMIAdaptor of this JVM: its MBeanServerConnection calls go to the platform MBean server.
	 */
	private static RMIAdaptor adaptor(final MBeanServer mbeanServer) {
		return (RMIAdaptor) Proxy.newProxyInstance(RMIAdaptor.class.getClassLoader(), new Class[] { RMIAdaptor.class },
				new InvocationHandler() {

					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						// Equals, hashCode and toString are answered by the handler itself rather
						// than forwarded.
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(this, args);
						}
						try {
							// Forwarded by name and parameter types; an RMIAdaptor method with no
							// such MBeanServer method throws NoSuchMethodException.
							return MBeanServer.class.getMethod(method.getName(), method.getParameterTypes()).invoke(mbeanServer, args);
						} catch (InvocationTargetException e) {
							// Unwrapped so callers see the MBean server's own exception.
							throw e.getCause();
						}
					}
				});
	}
}
