package com.dorlatra.banliao.voicelive.model;

import java.io.Serializable;

public class AnchorActivity implements Serializable {

}
