/*
 * Gson model for login results. This code fills only status, set to -1 for failures, while data
 * mirrors the authorization string, expired_at and a nested switch object with a market flag.
 */
package com.dorroria.login;

import com.google.gson.annotations.SerializedName;

public class ResultBean {

    /**
     * Stays 0 when never set.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String authorization;
        private String expired_at;
        /**
         * switch is a Java keyword, so the JSON key switch is mapped onto the field switchX.
         */
        @SerializedName(value = "switch")
        private SwitchBean switchX;

        public String getAuthorization() {
            return authorization;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }

        public String getExpired_at() {
            return expired_at;
        }

        public void setExpired_at(String expired_at) {
            this.expired_at = expired_at;
        }

        public SwitchBean getSwitchX() {
            return switchX;
        }

        public void setSwitchX(SwitchBean switchX) {
            this.switchX = switchX;
        }

        public static class SwitchBean {

            private boolean market;

            public boolean isMarket() {
                return market;
            }

            public void setMarket(boolean market) {
                this.market = market;
            }
        }
    }
}
