// Stand-in for the ad SDK's constants used by the project.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int INTERACTION_TYPE_DOWNLOAD = 4;
    int VERTICAL = 1;
}
