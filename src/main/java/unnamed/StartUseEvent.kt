package unnamed

/** Posted sticky once the start-up sequence knows the user: the 充电 tab refreshes its withdraw countdown row. */
class StartUseEvent
