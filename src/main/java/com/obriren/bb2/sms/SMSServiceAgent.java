/*
 * Holds the settings of one short message gateway. The private constructor fixes the type, and
 * each of the three static factories fills only the fields its type uses, so the others keep their
 * defaults of empty strings and a baud rate of 0. Callers read getType first to know which getters
 * carry values. There are no setters, so an agent's fields stay as its factory left them. The
 * class is Serializable with a fixed serialVersionUID.
 */
package com.obriren.bb2.sms;

import java.io.Serializable;

/**
 * Settings of one short message gateway. The type chooses the service (see SMSServiceFactory):
 * a BulkSms or Clickatell HTTP account, or a serial modem.
 */
public class SMSServiceAgent implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * getType returns exactly one of these three codes, because only the factories below call the
	 * constructor.
	 */
	public static final String BULK_TYPE = "BULK";
	public static final String HTTP_TYPE = "HTTP";
	public static final String MODEM_TYPE = "MODEM";

	private String type;

	// HTTP gateways
	private String gateId = "";
	private String apiId = "";
	private String username = "";
	private String password = "";

	// serial modem
	private String comId = "";
	private String comPort = "";
	/**
	 * Zero, like the empty strings around it, is what a bulk or HTTP agent keeps in the modem
	 * fields.
	 */
	private int baudRate = 0;
	private String manufacturer = "";
	private String model = "";
	private String simPin = "";

	/**
	 * Private, so every agent comes from a factory and always has a type.
	 */
	private SMSServiceAgent(String type) {
		this.type = type;
	}

	/**
	 * A bulk agent leaves apiId empty; only the HTTP factory stores one.
	 */
	public static SMSServiceAgent getBulkSMSAgent(String gateId, String username, String password) {
		SMSServiceAgent agent = new SMSServiceAgent(BULK_TYPE);
		agent.gateId = gateId;
		agent.username = username;
		agent.password = password;
		return agent;
	}

	public static SMSServiceAgent getHttpSMSAgent(String gateId, String apiId, String username, String password) {
		SMSServiceAgent agent = new SMSServiceAgent(HTTP_TYPE);
		agent.gateId = gateId;
		agent.apiId = apiId;
		agent.username = username;
		agent.password = password;
		return agent;
	}

	/**
	 * No argument is checked, so a null passed here comes back unchanged from its getter.
	 */
	public static SMSServiceAgent getModemSMSAgent(String comId, String comPort, int baudRate,
			String manufacturer, String model, String simPin) {
		SMSServiceAgent agent = new SMSServiceAgent(MODEM_TYPE);
		agent.comId = comId;
		agent.comPort = comPort;
		agent.baudRate = baudRate;
		agent.manufacturer = manufacturer;
		agent.model = model;
		agent.simPin = simPin;
		return agent;
	}

	public String getType() {
		return type;
	}

	public String getGateId() {
		return gateId;
	}

	public String getApiId() {
		return apiId;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getComId() {
		return comId;
	}

	public String getComPort() {
		return comPort;
	}

	public int getBaudRate() {
		return baudRate;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getModel() {
		return model;
	}

	public String getSimPin() {
		return simPin;
	}
}
