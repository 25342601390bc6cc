package com.facebook;

/** Stand-in for the Facebook SDK 3.x request error: the game only null-checks it. */
public final class FacebookRequestError {
}
