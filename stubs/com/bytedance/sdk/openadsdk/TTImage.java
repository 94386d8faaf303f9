// Stand-in for the CSJ (Pangle) ad SDK's TTImage: an image of a loaded ad.
package com.bytedance.sdk.openadsdk;

public interface TTImage {

    String getImageUrl();
}
