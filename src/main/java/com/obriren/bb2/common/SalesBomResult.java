/*
 * Declares no fields, so every instance holds no data beyond its type.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class SalesBomResult implements Serializable
{

	public SalesBomResult() {}
}
