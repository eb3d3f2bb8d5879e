// Stand-in for the outside library class com.vivo.push.PushConfig.
package com.vivo.push;

public class PushConfig {
    public final boolean agreePrivacyStatement;

    PushConfig(boolean agree) {
        agreePrivacyStatement = agree;
    }

    public static class Builder {
        private boolean agree;

        public Builder agreePrivacyStatement(boolean agree) {
            this.agree = agree;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(agree);
        }
    }
}
