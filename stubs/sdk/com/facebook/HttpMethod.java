package com.facebook;

/** Stand-in for the Facebook SDK 3.x request method: only the one the game names. */
public enum HttpMethod {
    POST
}
