package com.eltatia.bean;

import java.io.Serializable;

/**
 * Detail held by BeatStatus. No caller reads or writes a field of it yet.
 */
public class BeatStatusDetailBean implements Serializable {

}
