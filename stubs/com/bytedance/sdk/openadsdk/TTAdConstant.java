// Stand-in for the ad SDK's constants used by the project.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int VERTICAL = 1;
}
