package com.norvarel.bridge.function.ad;

/**
 * The ad SDK's native (CPC) ad API, loaded by BridgeUtil by class name.
 */
public interface ICpcNativeProvider {
}
