package com.obriren.bb2.common;

import java.io.Serializable;

public class CustomEmployeeTrainVO extends VO implements Serializable {
}
