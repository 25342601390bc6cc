package com.facebook;

/** Stand-in for the Facebook SDK 3.x request error: the game only null-checks it (a request without an open session gets one). */
public final class FacebookRequestError {
}
