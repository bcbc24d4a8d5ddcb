// Stand-in for org.smslib.modem.ModemGateway of the SMSLib library (not served by any registry):
// a GSM modem gateway. No device is opened: messages are recorded (see AGateway).
package org.smslib.modem;

import org.smslib.AGateway;

public abstract class ModemGateway extends AGateway {
	private String manufacturer;

	private String model;

	private String simPin;

	protected ModemGateway(String gatewayId, String manufacturer, String model) {
		super(gatewayId);
		this.manufacturer = manufacturer;
		this.model = model;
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

	/**
	 * The PIN is only kept; no SIM is unlocked.
	 */
	public void setSimPin(String simPin) {
		this.simPin = simPin;
	}
}
