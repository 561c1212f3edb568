// Stand-in for the H5 container's bridge API (com.norvarel.bridge.base): answers a page's bridge call.
package com.norvarel.bridge.base.apimodel;

public interface CompletionHandler {
}
