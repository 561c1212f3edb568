package com.norvarel.bridge.function.ad;

/**
 * The ad SDK's bidding ad API, loaded by BridgeUtil by class name.
 */
public interface IBiddingAdProvider {
}
