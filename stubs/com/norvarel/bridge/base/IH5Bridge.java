// Stand-in for the H5 container's bridge API (com.norvarel.bridge.base): the type of the app's
// answers to its web pages (IH5LocaleBridge is one).
package com.norvarel.bridge.base;

public interface IH5Bridge {
}
