/*
 * Empty serializable type that declares no fields or methods of its own.
 */
package com.obriren.bb2.common;

import java.io.Serializable;

public class InSipAudittListResult implements Serializable
{


}
