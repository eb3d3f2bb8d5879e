// Stand-in for the outside library class com.xiaomi.push.service.g0_2 (transcodes a pooled bitmap resource).
package com.xiaomi.push.service;

import bitmap.PooledBitmapResource;
import engine.ImageResource;
import imageload.ImageEncoderOptions;

public class g0_2 {
    // An image resource wrapping the pooled one (null for null).
    public ImageResource n(PooledBitmapResource resource, ImageEncoderOptions options) {
        return resource == null ? null : resource::get;
    }
}
