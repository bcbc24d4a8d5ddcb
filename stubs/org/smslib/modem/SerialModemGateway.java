// Stand-in for org.smslib.modem.SerialModemGateway of the SMSLib library (not served by any
// registry): a GSM modem on a serial port. No port is opened: messages are recorded (see AGateway).
package org.smslib.modem;

public class SerialModemGateway extends ModemGateway {
	private String comPort;

	private int baudRate;

	public SerialModemGateway(String gatewayId, String comPort, int baudRate, String manufacturer, String model) {
		super(gatewayId, manufacturer, model);
		this.comPort = comPort;
		this.baudRate = baudRate;
	}

	protected String describe() {
		return "serial modem " + getManufacturer() + " " + getModel() + " on " + comPort + " at " + baudRate;
	}
}
