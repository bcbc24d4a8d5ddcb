package com.obriren.bb2.common;

import java.io.Serializable;

/**
 * The cost breakdown of a tool list.
 */
public class ToolListDetailCostResult implements Serializable {

}
