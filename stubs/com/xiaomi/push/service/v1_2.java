// Stand-in for the outside library class com.xiaomi.push.service.v1_2.
package com.xiaomi.push.service;

public interface v1_2 {
}
