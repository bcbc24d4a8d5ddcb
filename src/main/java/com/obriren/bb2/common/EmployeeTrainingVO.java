package com.obriren.bb2.common;

import java.io.Serializable;

public class EmployeeTrainingVO extends VO implements Serializable {
}
