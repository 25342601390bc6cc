package com.facebook;

/** Stand-in for the Facebook SDK 3.x token cache: only a parameter type (the game passes null). */
public abstract class TokenCachingStrategy {
}
