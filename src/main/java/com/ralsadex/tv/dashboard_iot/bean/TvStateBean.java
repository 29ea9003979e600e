/*
 * Holds two int flags read as booleans, each true only when its value is 1; @Keep stops code
 * shrinking from removing the class.
 */
package com.ralsadex.tv.dashboard_iot.bean;

import androidx.annotation.Keep;

@Keep
public class TvStateBean {

    public int state;
    public int tvCanBeClosed;

    public int getState() {
        return state;
    }

    public boolean isStateOpen(){
        return state == 1;
    }

    public boolean isNeedStateSwitchShow(){
        return tvCanBeClosed == 1;
    }

    public void setState(int state) {
        this.state = state;
    }
}
