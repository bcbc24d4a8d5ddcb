package com.obriren.bb2.common;

import java.io.Serializable;

public class EmployeeRecordsVO extends VO implements Serializable {
}
