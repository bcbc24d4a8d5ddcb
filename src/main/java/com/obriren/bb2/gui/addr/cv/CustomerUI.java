/*
 * Declares the customer address window as a CVAddressUI with no additions of its own.
 */
package com.obriren.bb2.gui.addr.cv;

public class CustomerUI extends CVAddressUI {}
