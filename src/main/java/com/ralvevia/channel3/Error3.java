/*
 * Error passed to failure callbacks: numeric code plus message.
 */
package com.ralvevia.channel3;

public class Error3 {
	public int code;
	public String msg;
}
