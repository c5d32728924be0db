/*
 * Interface for a pull-to-refresh control over a RecyclerView: attach to the list, set the refresh
 * listener, set or read the refreshing state, and enable or disable the control.
 */
package com.bytedance.minddance.android.ui.widget.allfeed.quick.status;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface RefreshController {

    void attach(RecyclerView recyclerView);

    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);

    void setRefreshing(boolean refreshing);

    boolean isRefreshing();

    void setEnabled(boolean enabled);

}
