// Stand-in for the sign-in SDK's operator service: there is no operator network here, so every request fails.
package com.chuanglan.shanyan_sdk;

import java.io.IOException;

public class OperatorGateway {
    public static String request(String action, int type) throws IOException {
        throw new IOException("no operator network for " + action);
    }
}
