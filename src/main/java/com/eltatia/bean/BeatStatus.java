/*
 * Pairs a BeatStatusDetailBean with a session id in one Serializable wrapper, and both are set and
 * read only through plain accessors.
 */
package com.eltatia.bean;

import java.io.Serializable;

public class BeatStatus implements Serializable {

    /**
     * Serializing this object also serializes the detail bean, which therefore must be
     * serializable too.
     */
    private BeatStatusDetailBean beatStatusDetailBeans;

    public BeatStatusDetailBean getBeatStatusDetailBeans() {
        return beatStatusDetailBeans;
    }

    public void setBeatStatusDetailBeans(BeatStatusDetailBean beatStatusDetailBeans) {
        this.beatStatusDetailBeans = beatStatusDetailBeans;
    }

    private String SessionId;

    public String getSessionId() {
        return SessionId;
    }


    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

}
