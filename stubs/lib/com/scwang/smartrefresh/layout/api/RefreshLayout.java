// Stands in for SmartRefreshLayout 1.x's RefreshLayout, the type handed to the refresh and load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
