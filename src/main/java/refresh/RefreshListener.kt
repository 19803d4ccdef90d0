package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

interface RefreshListener : SwipeRefreshLayout.OnRefreshListener
