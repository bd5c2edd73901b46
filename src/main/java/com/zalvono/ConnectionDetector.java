package com.zalvono;

/**
 * Only the type of ShowRoundActivity's unused field; MyHelper.isNetworkConnected does the
 * checking.
 */
public class ConnectionDetector {
}
