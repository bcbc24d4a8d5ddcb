/*
 * Keeps a static map from each logged in user's SessionInfo to the HTTP session holding it. The
 * container's attribute and lifecycle events keep the map current, and other code reads it through
 * getHttpSession and getAllSessionInfo.
 */
package com.obriren.bb2.login;

import com.obriren.bb2.common2.SessionInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Listener of the facade's servlet context that keeps the HTTP sessions of the logged in users,
 * found by the SessionInfo that FacadeServlet stores under its SESSION_KEY.
 */
public class SessionMonitor implements HttpSessionListener, HttpSessionAttributeListener {

	/**
	 * Shared by all listener instances and request threads; Hashtable synchronizes each call and
	 * rejects null keys.
	 */
	private static Hashtable<SessionInfo, HttpSession> sessions = new Hashtable<SessionInfo, HttpSession>();

	public static HttpSession getHttpSession(SessionInfo info) {
		// Null is answered here because Hashtable.get throws on a null key.
		return info == null ? null : sessions.get(info);
	}

	public static Collection<SessionInfo> getAllSessionInfo() {
		// A copy, so callers can iterate while sessions are being added or removed.
		return new ArrayList<SessionInfo>(sessions.keySet());
	}

	public void sessionCreated(HttpSessionEvent event) {
	}

	public void sessionDestroyed(HttpSessionEvent event) {
		// Removes the entry by its session value, since the SessionInfo is not at hand here.
		sessions.values().remove(event.getSession());
	}

	public void attributeAdded(HttpSessionBindingEvent event) {
		if (FacadeServlet.SESSION_KEY.equals(event.getName()) && event.getValue() instanceof SessionInfo) {
			sessions.put((SessionInfo) event.getValue(), event.getSession());
		}
	}

	public void attributeRemoved(HttpSessionBindingEvent event) {
		if (FacadeServlet.SESSION_KEY.equals(event.getName()) && event.getValue() instanceof SessionInfo) {
			sessions.remove(event.getValue());
		}
	}

	public void attributeReplaced(HttpSessionBindingEvent event) {
		if (FacadeServlet.SESSION_KEY.equals(event.getName())) {
			if (event.getValue() instanceof SessionInfo) {
				// On a replace the event carries the old value, so the old SessionInfo is dropped
				// and the new one is read back from the session.
				sessions.remove(event.getValue());
			}
			Object value = event.getSession().getAttribute(event.getName());
			if (value instanceof SessionInfo) {
				sessions.put((SessionInfo) value, event.getSession());
			}
		}
	}
}
