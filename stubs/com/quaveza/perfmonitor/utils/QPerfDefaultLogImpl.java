// Stand-in for the perf monitor SDK (com.quaveza.perfmonitor): its default log.
package com.quaveza.perfmonitor.utils;

public class QPerfDefaultLogImpl {
}
