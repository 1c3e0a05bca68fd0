/*
 * Holds ad reporting settings read from JSON: a post-type string, a UDP address string and a
 * nested ClickInfo of per-event ints. Gson fills ClickInfo from the object under its JSON key, and
 * it stays null when that key is absent.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class AdReport {

    @SerializedName("ad_log_post_type")
    private String adLogPostType;

    @SerializedName("udp_ip")
    private String udpIp;

    @SerializedName("ad_log_type")
    private ClickInfo clickInfo;

    /**
     * Four int fields, one for each ad event (click, down, install, show), each bound by its own
     * name and 0 when missing. It is a non-static inner class, so code outside Gson needs an
     * AdReport instance to create one, as in report.new ClickInfo().
     */
    public class ClickInfo {

        private int click;

        private int down;

        private int install;

        private int show;

        public int getClick() {
            return click;
        }

        public int getDown() {
            return down;
        }

        public int getInstall() {
            return install;
        }

        public int getShow() {
            return show;
        }

        public void setClick(int click) {
            this.click = click;
        }

        public void setDown(int down) {
            this.down = down;
        }

        public void setInstall(int install) {
            this.install = install;
        }

        public void setShow(int show) {
            this.show = show;
        }
    }

    public String getAdLogPostType() {
        return adLogPostType;
    }

    public ClickInfo getClickInfo() {
        return clickInfo;
    }

    public String getUdpIp() {
        return udpIp;
    }

    public void setAdLogPostType(String adLogPostType) {
        this.adLogPostType = adLogPostType;
    }

    public void setClickInfo(ClickInfo clickInfo) {
        this.clickInfo = clickInfo;
    }

    public void setUdpIp(String udpIp) {
        this.udpIp = udpIp;
    }
}
